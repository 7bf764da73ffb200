/*
 * Callback for when the user picks a single news item.
 */
package com.galrebex.Technician_Companion_App.ui.home.news

import com.galrebex.Technician_Companion_App.data.entities.NewsUI

interface NewsSelectedListener{
    fun onArticleSelected(news: NewsUI)
}
