/*
 * Declares the paired accessors Realm uses for a stored translation: an int id, a RealmList of
 * TranslationStrings, a last-modified Date, and a link to one Language record.
 */
package io.realm;

import com.galrebex.Technician_Companion_App.data.entities.Language;
import com.galrebex.Technician_Companion_App.data.entities.TranslationStrings;

import java.util.Date;

public interface TranslationRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public RealmList<TranslationStrings> realmGet$resources();
    public void realmSet$resources(RealmList<TranslationStrings> value);
    public Date realmGet$lastModified();
    public void realmSet$lastModified(Date value);
    public Language realmGet$language();
    public void realmSet$language(Language value);
}
