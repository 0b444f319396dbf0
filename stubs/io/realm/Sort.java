// Stand-in for Realm's io.realm.Sort (Realm's native database is not loadable on a JVM).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
