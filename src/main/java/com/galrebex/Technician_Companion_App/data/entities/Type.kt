package com.galrebex.Technician_Companion_App.data.entities

/**
 * The possible types of the 'TranslationToken' which can be either 'STRING' or 'VARIABLE'
 * */
enum class Type {
    /**
     * These names are persisted as strings in TranslationToken.type, so renaming a constant makes
     * getEnum throw for stored tokens.
     */
    STRING, VARIABLE
}
