/*
 * Stores a user's profile as a Realm object keyed by id, with names, contact details, locale,
 * organisational ids and optional photos.
 */
package com.galrebex.Technician_Companion_App.data.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserData : RealmObject() {

    /**
     * As the Realm primary key, each stored user needs its own id; -1 only marks it unset.
     */
    @PrimaryKey
    var id: Int = -1
    /**
     * Reading any lateinit field before it is assigned throws.
     */
    lateinit var realName: String
    lateinit var userName: String
    lateinit var firstName: String
    lateinit var lastName: String
    lateinit var emailAddress: String
    lateinit var gender: String
    lateinit var locale: String
    lateinit var timezone: String
    lateinit var language: Language
    lateinit var professionKey: String
    lateinit var competitionClassTextId: String
    lateinit var districtTextId: String
    lateinit var districtName: String
    lateinit var marketTextId: String
    lateinit var teamName: String
    /**
     * These Int ids cannot be lateinit, so -1 stands for not yet set.
     */
    var districtId: Int = -1
    var marketId: Int = -1
    var countryId: Int = -1
    var teamId: Int = -1
    var profilePhoto: Photo?  = null
    var teamPhoto: Photo? = null
    var phoneNumber: String? = null
}
