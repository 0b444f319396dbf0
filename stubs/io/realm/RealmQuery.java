// Stand-in for Realm's io.realm.RealmQuery (Realm's native database is not loadable on a JVM): filters a snapshot of the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E> {
    private interface Condition {
        boolean test(Object row);
    }

    private final Class<E> type;
    private final List<E> rows;
    /** Conditions that must all hold. */
    private final List<Condition> conditions = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Class<E> type, List<E> rows) {
        this.type = type;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = Realm.field(type, fieldName);
        conditions.add(row -> {
            try {
                Object v = field.get(row);
                return v == null || value == null ? v == value : v.equals(value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = Realm.field(type, fieldName);
        Comparator<E> byField = (a, b) -> {
            try {
                Comparable x = (Comparable) field.get(a);
                Comparable y = (Comparable) field.get(b);
                if (x == null || y == null) return x == y ? 0 : x == null ? -1 : 1;
                return x.compareTo(y);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        };
        Comparator<E> next = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    private List<E> run() {
        List<E> out = new ArrayList<>();
        for (E row : rows) {
            boolean all = true;
            for (Condition condition : conditions) {
                if (!condition.test(row)) {
                    all = false;
                    break;
                }
            }
            if (all) out.add(row);
        }
        if (order != null) Collections.sort(out, order);
        return out;
    }

    /**
     * findAll filters and sorts the rows once, when it is called, and returns a new list, so rows
     * added to or removed from the store afterwards never show up in it or drop out of it. This
     * differs from Realm, whose RealmResults stay live and update as the data changes.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(run());
    }

    public E findFirst() {
        List<E> out = run();
        return out.isEmpty() ? null : out.get(0);
    }
}
