/*
 * Declares the paired accessors Realm uses for a stored photo record: uri, filename, url and
 * fileType as text, and size, width and height as int, each with a realmGet$ and realmSet$ method.
 */
package io.realm;

public interface PhotoRealmProxyInterface {
    public String realmGet$uri();
    public void realmSet$uri(String value);
    public String realmGet$filename();
    public void realmSet$filename(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public int realmGet$size();
    public void realmSet$size(int value);
    public int realmGet$width();
    public void realmSet$width(int value);
    public int realmGet$height();
    public void realmSet$height(int value);
    public String realmGet$fileType();
    public void realmSet$fileType(String value);
}
