// Stand-in for Realm's io.realm.internal.ObjectServerFacade (Realm's native database is not loadable on a JVM): only the two factory interfaces the app implements.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class ObjectServerFacade {
    public interface RealmInstanceFactory {
        Realm createInstance(OsSharedRealm sharedRealm);
    }

    public interface RealmCacheAccessor {
        Realm createRealmOrGetFromCache(RealmConfiguration configuration, OsSharedRealm.VersionID versionID);
    }
}
