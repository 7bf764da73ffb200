package com.galrebex.Technician_Companion_App.di.ui

import dagger.Subcomponent

/**
 * No modules; anything it supplies comes from the parent graph.
 */
@ControllerScope
@Subcomponent
interface NewsDetailComponent {
    fun inject(newsDetailComponent: NewsDetailComponent)
}
