// Stand-in for Realm's io.realm.RealmAsyncTask (Realm's native database is not loadable on a JVM): the in-memory transactions finish at once.
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
