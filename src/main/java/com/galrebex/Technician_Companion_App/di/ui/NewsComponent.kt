/*
 * Controller-scoped subcomponent that fills a NewsController's injected members from NewsModule.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.ui.home.news.NewsController

import dagger.Subcomponent

@ControllerScope
@Subcomponent(
    modules = [NewsModule::class]
)
interface NewsComponent {
    fun inject(newsController: NewsController)
}
