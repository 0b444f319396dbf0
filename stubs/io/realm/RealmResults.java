// Stand-in for Realm's io.realm.RealmResults (Realm's native database is not loadable on a JVM): the rows a query found.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final List<E> rows;

    /**
     * Fixed when the query ran, unlike Realm's auto-updating results.
     */
    RealmResults(List<E> rows) {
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
}
