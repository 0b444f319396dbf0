// Stand-in for Realm's io.realm.RealmObject (Realm's native database is not loadable on a JVM): a model object kept in the in-memory Realm.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The Realm store holding this object, or null while unmanaged. */
    transient Realm.Store store;

    public final boolean isManaged() {
        return store != null;
    }

    public final boolean isValid() {
        return store == null || store.contains(this);
    }

    public final void deleteFromRealm() {
        if (store != null) {
            store.remove(this);
            store = null;
        }
    }

    public static void deleteFromRealm(RealmModel object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).deleteFromRealm();
        }
    }
}
