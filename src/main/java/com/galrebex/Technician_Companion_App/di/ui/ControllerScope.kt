/*
 * Scope giving one instance per subcomponent that carries this annotation.
 */
package com.galrebex.Technician_Companion_App.di.ui

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ControllerScope
