/*
 * Lets a screen hand over a selected news item so that its detail screen can be shown.
 */
package com.galrebex.Technician_Companion_App.ui.home.news

import com.galrebex.Technician_Companion_App.data.entities.NewsUI

interface NewsArticlePresenter {
    fun presentArticle(news: NewsUI)
}
