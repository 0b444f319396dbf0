// Stand-in for Realm's io.realm.RealmConfiguration (Realm's native database is not loadable on a JVM): names one in-memory store.
package io.realm;

public class RealmConfiguration {
    private final String name;

    RealmConfiguration(String name) {
        this.name = name;
    }

    public String getRealmFileName() {
        return name;
    }
}
