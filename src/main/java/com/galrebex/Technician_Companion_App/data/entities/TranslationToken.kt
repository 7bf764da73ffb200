package com.galrebex.Technician_Companion_App.data.entities

import io.realm.RealmObject

/**
 * An object that links to the TranslationValue's variables and the user input values.
 * */
open class TranslationToken: RealmObject() {
    /**
     * Type is an enum that is 'STRING' or 'VARIABLE'.
     * It states the type of the value in the 'TranslationToken' object.
     * */
    lateinit var type: String

    /**
     * Is the value of the 'TranslationToken' which could correspond to the variable
     * or the text that doesn't change. Example: 'simple text {variable with value on input} }'
     *                                                               ^__ TranslationToken VARIABLE
     *                                  ^__ TranslationToken STRING
     * */
    lateinit var value: String

    /**
     * valueOf throws IllegalArgumentException unless type holds the exact name of a Type constant,
     * for example "VARIABLE".
     */
    fun getEnum(): Type {
        return Type.valueOf(type)
    }

    /**
     * Stores the constant's name, so getEnum can always read back a value written here.
     */
    fun setEnum(type: Type) {
        this.type = type.name
    }

    override fun toString(): String {
        return "TranslationToken(typeEnum='$type', value='$value')"
    }
}
