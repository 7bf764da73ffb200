package com.galrebex.Technician_Companion_App.data.repository

import android.util.ArrayMap
import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.common.Constants
import com.galrebex.Technician_Companion_App.data.VistaService
import com.galrebex.Technician_Companion_App.data.entities.Translation
import com.galrebex.Technician_Companion_App.data.entities.TranslationStrings
import com.galrebex.Technician_Companion_App.data.entities.Type
import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider
import com.galrebex.Technician_Companion_App.systemLocale
import com.galrebex.Technician_Companion_App.ui.markdownToPlainText
import io.reactivex.Observable
import io.realm.Realm
import java.util.regex.Pattern

/**
 * Serves UI strings from the single Translation stored in Realm, refreshing it from the server
 * through getTranslationForLanguage.
 */
class TranslationManager(val vistaService: VistaService,
                         private val vistaApplication: VistaApplication) : TranslationProvider {
    private var currentLang = ""
    /**
     * Set inside doOnNext and read by the following map, so each emission reports whether that
     * response was written locally.
     */
    private var languageUpdated = false

    override fun getTranslationForLanguage(isoCode:String?): Observable<Boolean> {
        currentLang = if (isoCode.isNullOrEmpty()) { // if a language isn't supplied, we assume device system language is being updated
            vistaApplication.resources.configuration.systemLocale().language
        } else isoCode

        // The system locale can report an empty language code, so English is the last fallback.
        if(currentLang.isEmpty()) currentLang = "en" // we'll default to english if all else fails

        return vistaService.getTranslations(currentLang).doOnNext {
            val realm = Realm.getDefaultInstance()  // store the translation results for local use
            // Only the first stored Translation is compared, so at most one language is cached at
            // a time.
            val translation = realm.where(Translation::class.java).findFirst()

            // Rewrite when nothing is stored, when the server's lastModified differs in either
            // direction, or when the language changed.
            if(translation?.language == null ||                                     // no local version means we need to fetch new translations
                    it.lastModified.compareTo(translation.lastModified) != 0 ||     // a different lastModified means the version on the server differs from what we have
                    translation.language != it.language) {                          // when switching between languages, we need to download translations for each

                languageUpdated = true
                realm.beginTransaction()
                realm.copyToRealmOrUpdate(it) // save the translation to our local db for later
                realm.commitTransaction()
            }
            else {
                languageUpdated = false
            }
            // A Realm instance is opened and closed for every server emission, on whichever thread
            // delivers it.
            realm.close()
        }.map { languageUpdated }
    }

    /**
     * translateMultiple avoids a call to Realm.getDefaultInstance() for every key
     * so it is preferred over using the singular translate function
     *
     * @Calls translateKey for each incoming key
     */
    override fun translateMultiple(keys: Array<String>) : ArrayMap<String, String> {
        val realm = Realm.getDefaultInstance()
        val arrayMap = ArrayMap<String, String>()

        keys.forEach { arrayMap[it] = translateKey(it, realm) }
        realm.close()

        return arrayMap
    }

    /**
     * Translate using the locally stored translations
     * @param key, String the key that corresponds to the value to fetch from our local db
     * @return String The translation the key represents
     */
    override fun translate(key: String): String {
        Realm.getDefaultInstance().run {
            val translation = translateKey(key, this)
            close()
            return translation
        }
    }

    private fun translateKey(key: String, realm: Realm): String {
        val translationStrings = realm.where(TranslationStrings::class.java).equalTo(Constants.REALM_TRANSLATION_KEY, key).findFirst()

        if (translationStrings != null) {

            val tokens = translationStrings.value.tokens
            val newVal = StringBuilder()
            // The brackets make the dot literal rather than "any character".
            val pattern = Pattern.compile("[.]")

            // see if this is markdown
            val isMarkdown = translationStrings.type == "md" || translationStrings.type == "inline-md"

            // parse through and translate key in people:
            //      "key": "These are your people"
            // and key in people.youTab:
            //      "key": "my People"
            loop@ for (token in tokens) {
                when (token.getEnum()) {
                    // Plain STRING tokens are copied unchanged; only other tokens containing a dot
                    // are treated as references.
                    Type.STRING -> {newVal.append(token.value); continue@loop}
                    else -> if (token.value.contains(".")) {
                        val nkey = StringBuilder(token.value).insert(0, "/")
                        // For example, "people.youTab" becomes "/people.youTab" and then
                        // "/people/youTab", which is looked up through translate with its own
                        // Realm instance.
                        val translated = translate(pattern.matcher(nkey).replaceAll("/"))
                        newVal.append(translated); continue@loop
                    } else {newVal.append(token.value); continue@loop}
                }
            }
            // Markdown is stripped after referenced values are inserted, so their markup is
            // converted too.
            return if(isMarkdown) markdownToPlainText(newVal.toString()) else newVal.toString()
        }
        // An unknown key is returned unchanged, so callers always get a displayable string.
        return key
    }
}
