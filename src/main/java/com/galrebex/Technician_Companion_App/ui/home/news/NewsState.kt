/*
 * Screen snapshot passed to render; the news list and the error are both nullable.
 */
package com.galrebex.Technician_Companion_App.ui.home.news

import com.galrebex.Technician_Companion_App.data.entities.NewsUI

data class NewsState(
    val isLoading: Boolean,
    val news: List<NewsUI>?,
    val error: Throwable?
)
