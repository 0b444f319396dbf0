// Stand-in for Realm's io.realm.Realm (Realm's native database is not loadable on a JVM): an in-memory object store per configuration name.
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public class Realm implements java.io.Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The objects of one configuration, by model class. */
    static final class Store {
        final Map<Class<?>, List<Object>> tables = new HashMap<>();

        synchronized List<Object> table(Class<?> type) {
            List<Object> rows = tables.get(type);
            if (rows == null) {
                rows = new ArrayList<>();
                tables.put(type, rows);
            }
            return rows;
        }

        synchronized boolean contains(Object object) {
            List<Object> rows = tables.get(object.getClass());
            if (rows == null) return false;
            for (Object row : rows) if (row == object) return true;
            return false;
        }

        synchronized void remove(Object object) {
            List<Object> rows = tables.get(object.getClass());
            if (rows == null) return;
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == object) {
                    rows.remove(i);
                    return;
                }
            }
        }
    }

    private static final Map<String, Store> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    final Store store;
    private boolean inTransaction;
    private boolean closed;

    Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store s = STORES.get(configuration.getRealmFileName());
            if (s == null) {
                s = new Store();
                STORES.put(configuration.getRealmFileName(), s);
            }
            this.store = s;
        }
    }

    /**
     * The context is ignored and nothing reaches disk: stores live in a static map for the life of
     * the process, unlike Realm, which opens a file under the app's files directory.
     */
    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration("default.realm");
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            if (defaultConfiguration == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            configuration = defaultConfiguration;
        }
        return new Realm(configuration);
    }

    /**
     * Rows are copied when where() is called, so objects added later never show in this query or
     * its results, unlike Realm, whose queries track later writes.
     */
    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<>(type, snapshot(type));
    }

    <E> List<E> snapshot(Class<E> type) {
        synchronized (store) {
            List<E> rows = new ArrayList<>();
            for (Object row : store.table(type)) rows.add(type.cast(row));
            return rows;
        }
    }

    /**
     * An exception thrown inside the transaction leaves its earlier writes in place here, unlike
     * Realm, which cancels the transaction.
     */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        inTransaction = true;
        try {
            synchronized (store) {
                transaction.execute(this);
            }
        } finally {
            inTransaction = false;
        }
    }

    private <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        Object key = primaryKeyOf(object);
        if (key != null && findByPrimaryKey(object.getClass(), key) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        add(object);
        return object;
    }

    /**
     * The caller's own object is stored and returned, so later edits to it change the store even
     * outside a transaction, unlike Realm, which stores a copy and returns a managed object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Object key = primaryKeyOf(object);
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        Object old = findByPrimaryKey(object.getClass(), key);
        if (old != null && old != object) removeRow(old);
        if (old != object) add(object);
        return object;
    }

    public void insertOrUpdate(RealmModel object) {
        if (primaryKeyOf(object) == null) {
            copyToRealm(object);
        } else {
            copyToRealmOrUpdate(object);
        }
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) insertOrUpdate(object);
    }

    public <E extends RealmModel> E createObject(Class<E> type, Object primaryKeyValue) {
        checkInTransaction();
        if (findByPrimaryKey(type, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = newInstance(type);
        Field key = primaryKeyField(type);
        if (key == null) throw new IllegalArgumentException(type + " has no @PrimaryKey");
        try {
            key.set(object, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        add(object);
        return object;
    }

    public void delete(Class<? extends RealmModel> type) {
        checkInTransaction();
        for (Object row : snapshot(type)) removeRow(row);
    }

    /** An unmanaged copy whose changes stay out of the store. */
    private <E extends RealmModel> E copyFromRealm(E object) {
        E copy = newInstance(object.getClass());
        for (Field field : fields(object.getClass())) {
            try {
                field.set(copy, field.get(object));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return copy;
    }

    /**
     * Copies are one level deep, so lists and linked objects stay shared, and unmanaged input is
     * accepted, unlike Realm, which copies deeply and rejects unmanaged objects.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E object : objects) out.add(copyFromRealm(object));
        return out;
    }

    @Override
    public void close() {
        closed = true;
    }

    private void add(Object object) {
        synchronized (store) {
            if (!store.contains(object)) store.table(object.getClass()).add(object);
        }
    }

    private void removeRow(Object row) {
        store.remove(row);
    }

    private Object findByPrimaryKey(Class<?> type, Object key) {
        Field field = primaryKeyField(type);
        if (field == null) return null;
        for (Object row : snapshot(type)) {
            try {
                if (key.equals(field.get(row))) return row;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    private static Object primaryKeyOf(Object object) {
        Field field = primaryKeyField(object.getClass());
        if (field == null) return null;
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKeyField(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    /** The persisted fields of a model class: all instance fields that are neither static nor transient. */
    static List<Field> fields(Class<?> type) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) continue;
                field.setAccessible(true);
                out.add(field);
            }
        }
        return out;
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static <E> E newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (E) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A RealmObject needs a public no-argument constructor: " + type, e);
        }
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
