/*
 * Metadata for a time zone field: string choices plus label, visibility, read-only and required
 * flags.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class TimeZoneMetaDataProperty(val options: List<String>,
                                    val label: String,
                                    val visible: Boolean,
                                    val readOnly: Boolean,
                                    val required: Boolean)
