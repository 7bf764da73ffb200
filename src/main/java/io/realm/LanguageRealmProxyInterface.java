/*
 * Declares the paired accessors Realm uses to read and write a stored language record: an int id,
 * five text fields and two boolean flags, master and rtl. Each accessor is named realmGet$ or
 * realmSet$ plus the field name.
 */
package io.realm;

public interface LanguageRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$displayName();
    public void realmSet$displayName(String value);
    public String realmGet$isoCode();
    public void realmSet$isoCode(String value);
    public String realmGet$locale();
    public void realmSet$locale(String value);
    public String realmGet$effectiveDisplayName();
    public void realmSet$effectiveDisplayName(String value);
    public boolean realmGet$master();
    public void realmSet$master(boolean value);
    public boolean realmGet$rtl();
    public void realmSet$rtl(boolean value);
}
