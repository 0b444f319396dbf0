// Stand-in for Realm's io.realm.RealmQuery (Realm's native database is not loadable on a JVM): filters a snapshot of the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E> {
    private interface Condition {
        boolean test(Object row);
    }

    private final Realm realm;
    private final Class<E> type;
    private final List<E> rows;
    /** Conditions joined by or(): each inner list holds conditions that must all hold. */
    private final List<List<Condition>> groups = new ArrayList<>();
    private Comparator<E> order;
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> type, List<E> rows) {
        this.realm = realm;
        this.type = type;
        this.rows = rows;
        groups.add(new ArrayList<>());
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        Field field = Realm.field(type, fieldName);
        groups.get(groups.size() - 1).add(row -> {
            try {
                return condition.test(field.get(row));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        return this;
    }

    private static boolean same(Object value, Object wanted) {
        if (value == null || wanted == null) return value == wanted;
        if (value instanceof Number && wanted instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) wanted).doubleValue();
        }
        return value.equals(wanted);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        if (casing != Case.INSENSITIVE) return equalTo(fieldName, value);
        return add(fieldName, v -> v != null && value != null && v.toString().equalsIgnoreCase(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return add(fieldName, v -> {
            for (String value : values) if (same(v, value)) return true;
            return false;
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, v -> v != null && v.toString().contains(value));
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (casing != Case.INSENSITIVE) return contains(fieldName, value);
        return add(fieldName, v -> v != null
                && v.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT)));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return add(fieldName, v -> v != null && v.toString().startsWith(value));
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() > value);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() < value);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, v -> v != null);
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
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

    public RealmQuery<E> limit(long limit) {
        this.limit = limit;
        return this;
    }

    private List<E> run() {
        List<E> out = new ArrayList<>();
        for (E row : rows) {
            for (List<Condition> group : groups) {
                boolean all = true;
                for (Condition condition : group) {
                    if (!condition.test(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    out.add(row);
                    break;
                }
            }
        }
        if (order != null) Collections.sort(out, order);
        if (limit >= 0 && out.size() > limit) return new ArrayList<>(out.subList(0, (int) limit));
        return out;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, type, run());
    }

    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> out = run();
        return out.isEmpty() ? null : out.get(0);
    }

    public long count() {
        return run().size();
    }
}
