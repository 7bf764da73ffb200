/*
 * Declares the paired accessors Realm uses for one translation string: a text key and type, plus a
 * linked TranslationValue.
 */
package io.realm;

import com.galrebex.Technician_Companion_App.data.entities.TranslationValue;

public interface TranslationStringsRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public TranslationValue realmGet$value();
    public void realmSet$value(TranslationValue value);
}
