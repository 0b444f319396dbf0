// Stand-in for Realm's io.realm.RealmModel (Realm's native database is not loadable on a JVM).
package io.realm;

public interface RealmModel {
}
