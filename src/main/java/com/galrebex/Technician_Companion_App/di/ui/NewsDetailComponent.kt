/*
 * Controller-scoped subcomponent with no modules that injects a NewsDetailController from
 * inherited bindings.
 */
package com.galrebex.Technician_Companion_App.di.ui

import com.galrebex.Technician_Companion_App.ui.home.news.NewsDetailController

import dagger.Subcomponent

@ControllerScope
@Subcomponent
interface NewsDetailComponent {
    fun inject(newsDetailController: NewsDetailController)
}
