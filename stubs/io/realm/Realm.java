// Stand-in for Realm (io.realm), which cannot run on a JVM: an in-memory store kept for the process.
// Objects are stored as copies together with the RealmObjects and RealmList elements they link to;
// an object whose @PrimaryKey value is already stored replaces that one.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static RealmConfiguration defaultConfiguration;

    private Realm() {
    }

    /**
     * The context is ignored here, while Realm's own init uses it to set up storage on the device.
     */
    public static void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before Realm.getDefaultInstance()");
        }
        return new Realm();
    }

    /**
     * The configuration is ignored and the whole shared store is emptied, while Realm deletes only
     * that configuration's files.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORE) {
            STORE.clear();
        }
        return true;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        // The rows are copied when where is called, so later writes never reach this query, unlike
        // Realm, whose queries read the data when they run.
        synchronized (STORE) {
            List<RealmObject> rows = STORE.get(clazz);
            return new RealmQuery<>(rows == null ? new ArrayList<RealmObject>() : new ArrayList<>(rows));
        }
    }

    /**
     * Writes made outside a transaction are not rejected in this stub, unlike Realm, which throws
     * IllegalStateException.
     */
    public void beginTransaction() {
        WRITE_LOCK.lock();
    }

    public void commitTransaction() {
        WRITE_LOCK.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    public void deleteAll() {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // A class without a @PrimaryKey field is accepted here and its objects are just added,
        // while Realm throws IllegalArgumentException.
        synchronized (STORE) {
            return (E) copy(object, true);
        }
    }

    public void insertOrUpdate(RealmObject object) {
        copyToRealmOrUpdate(object);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        synchronized (STORE) {
            return (E) copy(object, false);
        }
    }

    /**
     * Closing does nothing here, unlike Realm, where it releases the instance.
     */
    @Override
    public void close() {
    }

    static void remove(RealmObject object) {
        synchronized (STORE) {
            List<RealmObject> rows = STORE.get(object.getClass());
            if (rows != null) {
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i) == object) {
                        rows.remove(i);
                        return;
                    }
                }
            }
        }
    }

    static Object valueOf(RealmObject object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return get(field, object);
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + fieldName);
    }

    /** Copies object and what it links to; when store is true every copy is also put in the store. */
    private static RealmObject copy(RealmObject object, boolean store) {
        RealmObject copy;
        try {
            copy = object.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A RealmObject needs a no-argument constructor", e);
        }
        Field primaryKey = null;
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = copy((RealmObject) value, store);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmObject ? copy((RealmObject) element, store) : element);
                }
                value = list;
            }
            try {
                field.set(copy, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                primaryKey = field;
            }
        }
        if (store) {
            put(copy, primaryKey);
        }
        return copy;
    }

    private static void put(RealmObject object, Field primaryKey) {
        List<RealmObject> rows = STORE.get(object.getClass());
        if (rows == null) {
            rows = new ArrayList<>();
            STORE.put(object.getClass(), rows);
        }
        if (primaryKey != null) {
            Object key = get(primaryKey, object);
            for (int i = 0; i < rows.size(); i++) {
                Object stored = get(primaryKey, rows.get(i));
                if (key == null ? stored == null : key.equals(stored)) {
                    rows.set(i, object);
                    return;
                }
            }
        }
        rows.add(object);
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
