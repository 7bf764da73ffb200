// Stand-in for Realm's RealmQuery (io.realm): filters the rows of one class held by the in-memory
// stand-in Realm, comparing field values read by reflection.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final List<RealmObject> rows;

    RealmQuery(List<RealmObject> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        List<RealmObject> kept = new ArrayList<>();
        for (RealmObject row : rows) {
            Object fieldValue = Realm.valueOf(row, fieldName);
            if (value == null ? fieldValue == null : value.equals(fieldValue)) {
                kept.add(row);
            }
        }
        return new RealmQuery<>(kept);
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        return rows.isEmpty() ? null : (E) rows.get(0);
    }
}
