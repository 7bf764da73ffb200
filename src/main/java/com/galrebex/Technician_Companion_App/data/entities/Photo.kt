/*
 * Realm-stored, serializable photo record: location strings, file name and type, size and
 * dimensions.
 */
package com.galrebex.Technician_Companion_App.data.entities

import io.realm.RealmObject

import java.io.Serializable

open class Photo : RealmObject(), Serializable {

    lateinit var uri: String

    lateinit var fileType: String

    lateinit var filename: String

    /**
     * Size, width and height hold -1 until assigned.
     */
    var size: Int = -1

    var width: Int = -1

    var height: Int = -1

    lateinit var url: String
}
