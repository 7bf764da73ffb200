/*
 * Dagger root component declared with no modules and no members.
 */
package com.galrebex.Technician_Companion_App.di.provider

import dagger.Component

@Component
interface ProviderComponent
