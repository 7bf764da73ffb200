package com.galrebex.Technician_Companion_App.common

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {

    /**
     * Returns a context whose configuration uses the given language. Both "en_GB" and "en-GB"
     * forms are accepted.
     */
    fun wrap(context: Context, language: String): Context {
        val locale = Locale.forLanguageTag(language.replace('_', '-'))
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}
