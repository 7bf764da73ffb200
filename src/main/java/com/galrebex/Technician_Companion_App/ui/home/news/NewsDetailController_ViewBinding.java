/*
 * Connects NewsDetailController to its article layout. Five views are found by id and stored in
 * the controller, and the close button gets a click listener that calls closeArticle. unbind
 * reverses both steps, nulling the fields and detaching the listener, and can be called only once.
 */
package com.galrebex.Technician_Companion_App.ui.home.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

public final class NewsDetailController_ViewBinding implements Unbinder {
  private NewsDetailController target;

  /**
   * Holds the close button so unbind can later detach its listener.
   */
  private View view7f080076;

  public NewsDetailController_ViewBinding(final NewsDetailController target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.article = Utils.findRequiredViewAsType(source, R.id.articleTextView, "field 'article'", TextView.class);
    target.newsImage = Utils.findRequiredViewAsType(source, R.id.newsImage, "field 'newsImage'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.newsArticleContainer, "field 'container'", ConstraintLayout.class);
    View view = Utils.findRequiredView(source, R.id.closeBtn, "method 'closeArticle'");
    view7f080076 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap calls closeArticle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeArticle();
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date = null;
    target.article = null;
    target.newsImage = null;
    target.container = null;

    // The anonymous listener holds the controller through target, so leaving it attached would
    // keep the controller reachable from the button.
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
  }
}
