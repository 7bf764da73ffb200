/*
 * Realm-persisted translation set holding a language, a modification date and a list of keyed
 * strings.
 */
package com.galrebex.Technician_Companion_App.data.entities

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class Translation : RealmObject {

    /**
     * Neither constructor sets id, so every instance keeps primary key 1 unless assigned
     * afterwards.
     */
    @PrimaryKey
    var id: Int = 1
    var language: Language? = null
    lateinit var lastModified: Date
    lateinit var resources: RealmList<TranslationStrings>

    constructor(language: Language, lastModified: Date, resources: RealmList<TranslationStrings>) : this() {
        this.language = language
        this.lastModified = lastModified
        this.resources = resources
    }

    /**
     * Realm requires this no-arg constructor; lateinit fields stay unset until assigned.
     */
    constructor() {}
}
