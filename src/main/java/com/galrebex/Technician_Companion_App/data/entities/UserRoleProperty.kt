/*
 * Pairs a role property's string id with its name, compared by value.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class UserRoleProperty(val id: String, val name: String)
