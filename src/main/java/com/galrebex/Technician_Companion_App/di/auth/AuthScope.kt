/*
 * Defines the scope annotation for objects living with one AuthComponent.
 */
package com.galrebex.Technician_Companion_App.di.auth

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope

@Retention(AnnotationRetention.RUNTIME)
annotation class AuthScope()
