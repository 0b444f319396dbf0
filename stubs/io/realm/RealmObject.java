// Stand-in for Realm's io.realm.RealmObject (Realm's native database is not loadable on a JVM): a model object kept in the in-memory Realm.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
