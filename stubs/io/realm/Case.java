// Stand-in for Realm's io.realm.Case (Realm's native database is not loadable on a JVM).
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
