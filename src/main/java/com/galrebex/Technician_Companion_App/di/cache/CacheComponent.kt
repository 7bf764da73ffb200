/*
 * Declares a Dagger component that has no modules and no members.
 */
package com.galrebex.Technician_Companion_App.di.cache

import dagger.Component

@Component
interface CacheComponent {
}
