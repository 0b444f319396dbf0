// Stand-in for Realm's io.realm.RealmResults (Realm's native database is not loadable on a JVM): the rows a query found.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> type;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> type, List<E> rows) {
        this.realm = realm;
        this.type = type;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public E first() {
        return rows.get(0);
    }

    public E last() {
        return rows.get(rows.size() - 1);
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, type, rows);
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public boolean deleteAllFromRealm() {
        if (!realm.isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        if (rows.isEmpty()) return false;
        for (E row : rows) realm.removeRow(row);
        rows.clear();
        return true;
    }

    public boolean deleteFirstFromRealm() {
        if (rows.isEmpty()) return false;
        realm.removeRow(rows.remove(0));
        return true;
    }

    public boolean deleteLastFromRealm() {
        if (rows.isEmpty()) return false;
        realm.removeRow(rows.remove(rows.size() - 1));
        return true;
    }
}
