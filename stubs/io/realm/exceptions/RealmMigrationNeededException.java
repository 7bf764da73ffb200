// Stand-in for Realm's RealmMigrationNeededException (io.realm.exceptions): the in-memory stand-in
// Realm has no schema to migrate, so it never throws it.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
}
