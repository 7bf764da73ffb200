/*
 * Toolbar that extends under the status bar and shows a blurred team photo behind a title page
 * indicator. It is an MVI view for TeamPresenter: photoIntent emits one true, newPhotoIntent emits
 * nothing, and the presenter answers through showPhoto. Only the two-argument constructor inflates
 * the layout, binds the views and injects the presenter and Picasso, so onAttachedToWindow,
 * onSizeChanged and showPhoto rely on the view having been built that way, as from layout XML.
 */
package com.galrebex.Technician_Companion_App.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.squareup.picasso.Picasso
import com.viewpagerindicator.TitlePageIndicator
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.MviToolbar
import com.galrebex.Technician_Companion_App.di.ui.TeamModule
import com.galrebex.Technician_Companion_App.domain.interactor.TeamPhotoState
import com.galrebex.Technician_Companion_App.ui.home.vista.TeamPresenter
import com.galrebex.Technician_Companion_App.ui.home.vista.TeamView

import io.reactivex.Observable

import java.io.File

import javax.inject.Inject

import jp.wasabeef.picasso.transformations.BlurTransformation

class BlurredVistaNav : MviToolbar<TeamView, TeamPresenter>, TeamView {

    /**
     * Set by injection in the two-argument constructor and handed back unchanged by
     * createPresenter.
     */
    @Inject
    lateinit var presenter: TeamPresenter
    @Inject
    lateinit var picasso: Picasso
    @BindView(R.id.titles)
    lateinit var titles: TitlePageIndicator
    @BindView(R.id.imgContainer)
    lateinit var frame: FrameLayout
    @BindView(R.id.header)
    lateinit var header: ImageView

    /**
     * Emits a single true on subscription, so the presenter gets exactly one photo request from
     * this view.
     */
    override fun photoIntent(): Observable<Boolean> {
        return Observable.just(true)
    }

    /**
     * Completes at once without emitting; this view offers no way to pick a new photo.
     */
    override fun newPhotoIntent(): Observable<File> {
        return Observable.empty()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this toolbar
     * before ButterKnife binds them. Injection uses the user component plus TeamModule, which must
     * already exist on the application or the !! throws.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_vista_nav, this, true)
        ButterKnife.bind(view, this)
        (context.applicationContext as VistaApplication).userComponent!!
                .plus(TeamModule()).inject(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Extend the toolbar beneath the status bar
        val params = layoutParams
        val statusBarH: Int = statusBarHeight
        // Adds the status bar to the height so the content area keeps its size. For example, 56px
        // + 24px = 80px. Only once (a later attach finds the padding set), and only to a fixed
        // height: a wrap or match height takes the padding in by itself.
        if (params.height > 0 && paddingTop != statusBarH) params.height += statusBarH
        // Reassigning the layout params makes the view lay out again with the new height.
        layoutParams = params
        setPadding(0, statusBarH, 0, 0)
        // Indicator styling is set in code on every attach, so these values override any set in
        // the layout.
        titles.selectedColor = Color.BLACK
        titles.isSelectedBold = false
        titles.footerLineHeight = 0f
        titles.textColor = ContextCompat.getColor(context, R.color.tab_text_color)
        titles.footerColor = Color.BLACK
        titles.footerIndicatorHeight = 6f
    }

    override fun createPresenter(): TeamPresenter {
        return presenter
    }

    /**
     * Scales the title padding with the width: a 1080px toolbar gets 108px.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        titles.titlePadding = w * 0.1f
    }

    /**
     * The URL doubles as Picasso's stable cache key. fit and centerCrop size the image to the
     * header's bounds, and the blur (radius 30, sampling 3) then runs on that smaller bitmap.
     */
    override fun showPhoto(teamPhotoState: TeamPhotoState) {
        picasso.load(teamPhotoState.photoUrl)
                .stableKey(teamPhotoState.photoUrl)
                .fit()
                .centerCrop()
                .transform(BlurTransformation(context, 30, 3))
                .into(header)
    }

    /**
     * Looks up the platform's status_bar_height dimension by name, giving 0 when it is missing, so
     * onAttachedToWindow then adds no height or padding.
     */
    private val statusBarHeight: Int
        get() {
            val resources = resources!!
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

}
