/*
 * Stores a language as a Realm object; two instances with the same name and isoCode compare equal
 * and hash alike, whatever their id or other fields.
 */
package com.galrebex.Technician_Companion_App.data.entities

import io.realm.RealmObject

open class Language: RealmObject {
    var id: Int = 0
    /**
     * Must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException; the no-argument constructor leaves it unset.
     */
    lateinit var name: String
    lateinit var isoCode: String
    var displayName: String? = null
    var locale: String? = null
    var rtl: Boolean = false
    var master: Boolean = false
    lateinit var effectiveDisplayName: String
    
    /**
     * Delegates to the no-argument constructor, then assigns every field.
     */
    constructor(
        id: Int,
        name: String,
        isoCode: String,
        displayName: String,
        locale: String,
        rtl: Boolean,
        master: Boolean,
        effectiveDisplayName: String
    ) : this() {
        this.id = id
        this.name = name
        this.isoCode = isoCode
        this.displayName = displayName
        this.locale = locale
        this.rtl = rtl
        this.master = master
        this.effectiveDisplayName = effectiveDisplayName
    }
    
    constructor() {
        // Required for RealmObject
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Language) return false
        
        if (name != other.name) return false
        if (isoCode != other.isoCode) return false
        return true
    }
    
    /**
     * Combines the two equality fields as 31 * hash(name) + hash(isoCode), so objects that are
     * equal also hash equal in sets and maps.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + isoCode.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "Language(id=$id, name='$name', isoCode='$isoCode', displayName=$displayName, locale=$locale, rtl=$rtl, master=$master, effectiveDisplayName='$effectiveDisplayName')"
    }
}
