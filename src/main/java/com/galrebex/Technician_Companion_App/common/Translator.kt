package com.galrebex.Technician_Companion_App.common

import android.util.ArrayMap

import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider

import javax.inject.Inject

/**
 * Forwards every call to the injected provider.
 */
class Translator @Inject constructor (private val translationProvider: TranslationProvider) {

  companion object {
    /**
     * Companion property: one mutable value shared by all instances.
     */
    var IS_RTL = false
  }

  /**
   * Normal translation method.
   * @param key The translation key
   */
  fun translate(key: String) : String {
    return translationProvider.translate(key)
  }

  /**
   * Request multiple translations at once.
   * @param keys The translation keys
   */
  fun translate(keys: Array<String>) : ArrayMap<String, String>{
    return translationProvider.translateMultiple(keys)
  }

  @JvmName("translateAll")
  fun translate(vararg keys: String) : ArrayMap<String, String> = translate(arrayOf(*keys))
}
