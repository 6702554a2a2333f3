/*
 * Stand-in for Realm, the mobile database: an in-memory store that lives as long as the process
 * and that init starts empty. It holds the objects themselves, so a change to a stored object is
 * seen by every query after it. Each read and write locks the store, so the worker threads that
 * ApiClient and the background job write from can share it with the main thread; transactions
 * mark nothing.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static Realm defaultInstance;

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

    public static synchronized void init(Context context) {
        defaultInstance = new Realm();
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return defaultInstance;
    }

    /**
     * Releases nothing: the store holds no native resources and lives as long as the process.
     */
    public void close() {
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public synchronized <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            table(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A stored object with the same @PrimaryKey value as a new one is replaced by it.
     */
    public synchronized <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copied = new ArrayList<>();
        for (E object : objects) {
            List<RealmObject> table = table(object.getClass());
            Field primaryKey = primaryKey(object.getClass());
            if (primaryKey != null) {
                Object key = RealmQuery.valueOf(object, primaryKey.getName());
                table.removeIf(stored -> key != null && key.equals(RealmQuery.valueOf(stored, primaryKey.getName())));
            }
            table.add(object);
            copied.add(object);
        }
        return copied;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> all(Class<E> clazz) {
        return new ArrayList<>((List<E>) table(clazz));
    }

    synchronized void delete(RealmObject object) {
        table(object.getClass()).removeIf(stored -> stored == object);
    }

    private List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }
}
