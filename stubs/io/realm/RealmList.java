// Stand-in for Realm's RealmList (io.realm): a plain list; the stand-in Realm stores its elements
// together with the object holding it.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
