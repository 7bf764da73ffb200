/*
 * Translates one key or a batch synchronously, the batch into an ArrayMap, while loading a
 * language by nullable ISO code is asynchronous.
 */
package com.galrebex.Technician_Companion_App.domain.provider

import android.util.ArrayMap

import io.reactivex.Observable

interface TranslationProvider {
    fun translate(key: String): String

    fun translateMultiple(keys: Array<String>): ArrayMap<String, String>

    fun getTranslationForLanguage(isoCode: String?): Observable<Boolean>
}
