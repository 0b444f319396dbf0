// Stand-in for Realm's io.realm.internal.OsSharedRealm (Realm's native database is not loadable on a JVM): the shared handle of one store.
package io.realm.internal;

import io.realm.RealmConfiguration;

public final class OsSharedRealm {
    private final RealmConfiguration configuration;

    /**
     * Only keeps the configuration, where Realm's class wraps a native handle.
     */
    public OsSharedRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public static final class VersionID {
        public final long version;
        public final long index;

        public VersionID(long version, long index) {
            this.version = version;
            this.index = index;
        }
    }
}
