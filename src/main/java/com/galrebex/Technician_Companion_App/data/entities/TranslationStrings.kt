/*
 * Realm-persisted translation entry keyed by a string, holding a type and a TranslationValue.
 */
package com.galrebex.Technician_Companion_App.data.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TranslationStrings : RealmObject {

    @PrimaryKey
    var key: String = ""
    lateinit var type: String
    lateinit var value: TranslationValue

    constructor(key: String, type: String, value: TranslationValue) : this() {
        this.key = key
        this.type = type
        this.value = value
    }

    /**
     * Realm requires this no-arg constructor; type and value stay uninitialized until set.
     */
    constructor() {}
}
