/*
 * Shows a fixed list of NewsUI items as rows of one layout. Each row loads the item's first image,
 * or a placeholder drawable when there is none, through the same Picasso pipeline: resized to 72
 * dp square, center-cropped and rounded with a 36 dp radius, which makes it a circle. The row also
 * shows the date and title, and a tap passes the item to the listener.
 */
package com.galrebex.Technician_Companion_App.ui.home.news

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.common.toPx
import com.galrebex.Technician_Companion_App.data.entities.NewsUI

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class NewsAdapter(private val news: List<NewsUI>,
                          private val context: Context,
                          private val picasso: Picasso,
                          internal val newsSelectedListener: NewsSelectedListener) :
        RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.bind(news[position])
    }

    override fun getItemCount(): Int {
        return news.size
    }

    /**
     * The second parameter is really the view type, and it is ignored because every row uses one
     * layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): NewsViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.list_item_news, viewGroup, false)
        return NewsViewHolder(root)
    }

    inner class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val newsDate: TextView = itemView.findViewById(R.id.newsDate)

        private val title: TextView = itemView.findViewById(R.id.title)

        private val image: ImageView = itemView.findViewById(R.id.image)

        fun bind(news: NewsUI) {

            // An empty image list takes the placeholder branch.
            if (news.images.firstOrNull() != null) {
                picasso.load(news.images.first().url)
                        .resize(72.toPx, 72.toPx)
                        .centerCrop()
                        .transform(RoundedCornersTransformation(36.toPx, 0))
                        .into(image)
            } else {
                picasso.load(R.drawable.news_ph)
                        .resize(72.toPx, 72.toPx)
                        .centerCrop()
                        .transform(RoundedCornersTransformation(36.toPx, 0))
                        .into(image)
            }


            newsDate.text = news.date
            title.text = news.title

            // The click listener is set again on every bind because holders are recycled, so it
            // always captures the item currently shown.
            itemView.setOnClickListener {
                newsSelectedListener.onArticleSelected(news)
            }
        }
    }


}
