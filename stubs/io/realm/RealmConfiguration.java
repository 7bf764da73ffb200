// Stand-in for Realm's RealmConfiguration (io.realm): the stand-in Realm keeps one in-memory store,
// so a configuration carries no settings.
package io.realm;

public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {
        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
