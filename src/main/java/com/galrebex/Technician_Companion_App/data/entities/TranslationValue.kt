package com.galrebex.Technician_Companion_App.data.entities

import io.realm.RealmList
import io.realm.RealmObject

/**
 * An object that contains all a text value with its respective variable names values.
 * */
open class TranslationValue: RealmObject {

    /**
     * The simple tranlation text.
     * */
    lateinit var rawValue: String

    /**
     * Concatenation of 'TranslationToken's (either Types: 'STRING' or 'VARIABLE',
     * in that case its value is the variable name).
     * */
    lateinit var tokens: RealmList<TranslationToken>

    // Default constructor for Realm
    constructor(): super()

    // Additional constructor for other use cases
    constructor(rawValue: String, variableNames:RealmList<RealmString>): this() {
        // Only rawValue is assigned and variableNames is not kept, so tokens must be set before it
        // is read.
        this.rawValue = rawValue
    }
}
