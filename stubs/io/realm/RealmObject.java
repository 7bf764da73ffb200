// Stand-in for Realm's RealmObject (io.realm): base class of the objects the in-memory stand-in
// Realm stores.
package io.realm;

public abstract class RealmObject {

    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
