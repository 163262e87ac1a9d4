// Stand-in for LitePal's DataSupport (LitePal is not served here): base class of the app's models and a small
// ORM on one SQLite file. Each model class gets a table named after it (created on first use), with an autoincrement id and one column per non-static, non-transient field of type String, int,
// double, float or boolean. The row id is kept on the object; conditions are a WHERE clause with ? and
// its values, which are always bound.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {
    /**
     * The database name is fixed here. LitePal takes it from the app's litepal.xml.
     */
    private static final String DB_NAME = "gongjiao.db";
    /**
     * Only these five field types become columns. LitePal also stores long, short, char, Date,
     * byte arrays and boxed types, which this stub silently leaves out of the table and never
     * saves or reads.
     */
    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class, int.class, double.class,
            float.class, boolean.class);
    private static SQLiteDatabase sDb;
    private static Context sDbContext;
    private static final Set<String> sTables = new HashSet<>();

    private long baseObjId;

    /** Inserts the object, or updates its row when it has one; false when the database refused. */
    public boolean save() {
        try {
            SQLiteDatabase db = open(getClass());
            List<Field> fields = columns(getClass());
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            StringBuilder sets = new StringBuilder();
            for (int i = 0; i < fields.size(); i++) {
                String c = (i > 0 ? "," : "") + quote(fields.get(i).getName());
                names.append(c);
                marks.append(i > 0 ? ",?" : "?");
                sets.append(c).append("=?");
            }
            if (baseObjId > 0 && !fields.isEmpty()) {
                SQLiteStatement update = db.compileStatement("UPDATE " + table(getClass()) + " SET " + sets
                        + " WHERE id=?");
                bind(update, fields).bindLong(fields.size() + 1, baseObjId);
                if (update.executeUpdateDelete() > 0) {
                    return true;
                }
            }
            SQLiteStatement insert = db.compileStatement("INSERT INTO " + table(getClass())
                    + (fields.isEmpty() ? " DEFAULT VALUES" : " (" + names + ") VALUES (" + marks + ")"));
            long id = bind(insert, fields).executeInsert();
            if (id > 0) {
                setId(this, id);
            }
            return id > 0;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int count = open(getClass()).delete(table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return count;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    /** The row with the lowest id, or null when the table is empty. */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static boolean saveAll(Collection<? extends DataSupport> collection) {
        if (collection.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = open(collection.iterator().next().getClass());
        boolean ok = true;
        db.beginTransaction();
        try {
            for (DataSupport model : collection) {
                ok &= model.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ok;
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return open(modelClass).update(table(modelClass), values, clause(conditions), args(conditions));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return open(modelClass).delete(table(modelClass), clause(conditions), args(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        SQLiteDatabase db = open(modelClass);
        List<Field> fields = columns(modelClass);
        StringBuilder cols = new StringBuilder("id");
        for (Field f : fields) {
            cols.append(',').append(quote(f.getName()));
        }
        String where = clause(conditions);
        String sql = "SELECT " + cols + " FROM " + table(modelClass) + (where == null ? "" : " WHERE " + where)
                + (orderBy == null ? "" : " ORDER BY " + orderBy) + (limit == null ? "" : " LIMIT " + limit);
        List<T> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args(conditions));
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (int i = 0; i < fields.size(); i++) {
                    read(fields.get(i), model, cursor, i + 1);
                }
                setId(model, cursor.getLong(0));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("LitePal cannot build " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The open database, with the model's table made. */
    private static synchronized SQLiteDatabase open(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (sDb == null || !sDb.isOpen() || context != sDbContext) {
            if (sDb != null && sDb.isOpen()) {
                sDb.close();
            }
            sDb = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            sDbContext = context;
            sTables.clear();
        }
        if (sTables.add(modelClass.getName())) {
            List<Field> fields = columns(modelClass);
            // The table is made only if it is missing, so a field added to a model whose table
            // already exists never gets a column. LitePal adds and drops columns when the version
            // in litepal.xml is raised.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields) {
                sql.append(',').append(quote(f.getName())).append(' ').append(sqlType(f));
            }
            sDb.execSQL(sql.append(')').toString());
        }
        return sDb;
    }

    /** Stored fields from the model class up to (not including) DataSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()
                        && TYPES.contains(f.getType()) && seen.add(f.getName().toLowerCase())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private SQLiteStatement bind(SQLiteStatement statement, List<Field> fields) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object value = fields.get(i).get(this);
                DatabaseUtils.bindObjectToProgram(statement, i + 1, value);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return statement;
    }

    private static void read(Field f, Object model, Cursor cursor, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (cursor.isNull(i)) {
            if (!t.isPrimitive()) {
                f.set(model, null);
            }
        } else if (t == String.class) {
            f.set(model, cursor.getString(i));
        } else if (t == int.class) {
            f.set(model, cursor.getInt(i));
        } else if (t == double.class) {
            f.set(model, cursor.getDouble(i));
        } else if (t == float.class) {
            f.set(model, cursor.getFloat(i));
        } else {
            f.set(model, cursor.getInt(i) != 0);
        }
    }

    private static void setId(Object model, long id) {
        ((DataSupport) model).baseObjId = id;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String sqlType(Field f) {
        Class<?> t = f.getType();
        return t == String.class ? "TEXT" : t == double.class || t == float.class ? "REAL" : "INTEGER";
    }

    private static String table(Class<?> modelClass) {
        return quote(modelClass.getSimpleName());
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
