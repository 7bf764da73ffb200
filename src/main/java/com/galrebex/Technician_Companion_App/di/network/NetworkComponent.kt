/*
 * Declares an empty interface with no members in the network DI package.
 */
package com.galrebex.Technician_Companion_App.di.network

interface NetworkComponent
