package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for xUtils 2's DbUtils: a small ORM over android.database.sqlite. The table is @Table(name)
 * (or the class name), made on first use; the columns are the fields of the class and its superclasses
 * of type String, int, long, boolean, float or double (boxed too), named by @Column(column) or the
 * field name, except static, synthetic and @Transient ones. The @Id field, or else the one named "id"
 * or "_id", is the INTEGER PRIMARY KEY AUTOINCREMENT; save() sets it back into the entity. Values go
 * as bind parameters.
 */
public class DbUtils {

	private final SQLiteDatabase db;
	private final Map<Class<?>, TableInfo> tables = new HashMap<Class<?>, TableInfo>();
	private boolean allowTransaction;
	private boolean debug;

	private DbUtils(SQLiteDatabase db) {
		this.db = db;
	}

	public static DbUtils create(Context context, String dbName) {
		return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
	}

	/** Kept only: every call is a single statement. */
	public DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}

	/** Logs the statements. */
	public DbUtils configDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	public void save(Object entity) throws DbException {
		try {
			TableInfo t = table(entity.getClass());
			ContentValues values = t.values(entity, null);
			log("INSERT INTO " + t.name + " " + values);
			long rowId = db.insertOrThrow(t.name, null, values);
			Class<?> type = t.id.getType();
			t.id.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/** Writes the given columns (all if none are given) of the row with the entity's id. */
	public void update(Object entity, String... updateColumnNames) throws DbException {
		try {
			TableInfo t = table(entity.getClass());
			ContentValues values = t.values(entity, updateColumnNames);
			log("UPDATE " + t.name + " " + values);
			db.update(t.name, values, "\"" + t.idColumn + "\" = ?", new String[] { String.valueOf(t.id.get(entity)) });
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public <T> T findFirst(Selector selector) throws DbException {
		List<T> list = query(selector, " LIMIT 1");
		return list.isEmpty() ? null : list.get(0);
	}

	public <T> List<T> findAll(Selector selector) throws DbException {
		return query(selector, "");
	}

	public long count(Class<?> entityType) throws DbException {
		try {
			String sql = "SELECT COUNT(*) FROM \"" + table(entityType).name + "\"";
			log(sql);
			Cursor c = db.rawQuery(sql, null);
			try {
				return c.moveToFirst() ? c.getLong(0) : 0;
			} finally {
				c.close();
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> query(Selector selector, String limit) throws DbException {
		try {
			TableInfo t = table(selector.getEntityType());
			String sql = selector.toSql(t.name) + limit;
			log(sql);
			List<T> list = new ArrayList<T>();
			Cursor c = db.rawQuery(sql, selector.getArgs());
			try {
				while (c.moveToNext()) {
					list.add((T) t.read(c));
				}
			} finally {
				c.close();
			}
			return list;
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private synchronized TableInfo table(Class<?> type) {
		TableInfo t = tables.get(type);
		if (t == null) {
			t = new TableInfo(type);
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(t.name).append("\" (\"")
					.append(t.idColumn).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
			for (int i = 0; i < t.fields.size(); i++) {
				sql.append(", \"").append(t.columns.get(i)).append("\" ").append(sqlType(t.fields.get(i).getType()));
			}
			log(sql.append(")").toString());
			db.execSQL(sql.toString());
			tables.put(type, t);
		}
		return t;
	}

	private void log(String sql) {
		if (debug) {
			LogUtils.d(sql);
		}
	}

	/** The SQLite type of a field type, or null if it is not stored. */
	static String sqlType(Class<?> c) {
		if (c == String.class) {
			return "TEXT";
		}
		if (c == int.class || c == Integer.class || c == long.class || c == Long.class || c == boolean.class
				|| c == Boolean.class) {
			return "INTEGER";
		}
		if (c == float.class || c == Float.class || c == double.class || c == Double.class) {
			return "REAL";
		}
		// Any other field type, such as java.util.Date or byte[], gives null here, so the field is
		// silently left out of the table and never saved or read, unlike xUtils, which stores
		// those types through its column converters.
		return null;
	}

	/** The mapping of one entity class. */
	static final class TableInfo {
		final Class<?> type;
		final String name;
		final Field id;
		final String idColumn;
		final List<Field> fields = new ArrayList<Field>();
		final List<String> columns = new ArrayList<String>();

		TableInfo(Class<?> type) {
			this.type = type;
			Table table = type.getAnnotation(Table.class);
			name = table != null && table.name().length() > 0 ? table.name() : type.getName().replace('.', '_');
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || f.isAnnotationPresent(Transient.class)
							|| sqlType(f.getType()) == null) {
						continue;
					}
					f.setAccessible(true);
					Column column = f.getAnnotation(Column.class);
					Id idOf = f.getAnnotation(Id.class);
					String col = column != null && column.column().length() > 0 ? column.column() : f.getName();
					fields.add(f);
					columns.add(idOf != null && idOf.column().length() > 0 ? idOf.column() : col);
				}
			}
			int k = -1;
			for (int i = 0; i < fields.size() && k < 0; i++) {
				k = fields.get(i).isAnnotationPresent(Id.class) ? i : -1;
			}
			k = k >= 0 ? k : columns.indexOf("id") >= 0 ? columns.indexOf("id") : columns.indexOf("_id");
			if (k < 0) {
				throw new IllegalArgumentException(type + " has no id field");
			}
			id = fields.remove(k);
			idColumn = columns.remove(k);
		}

		/** The values of the named columns, or of all but the id if names is null or empty. */
		ContentValues values(Object entity, String[] names) throws IllegalAccessException {
			ContentValues values = new ContentValues();
			for (int i = 0; i < fields.size(); i++) {
				String col = columns.get(i);
				if (names != null && names.length > 0 && !contains(names, col)) {
					continue;
				}
				Object v = fields.get(i).get(entity);
				if (v == null) {
					values.putNull(col);
				} else if (v instanceof Boolean) {
					values.put(col, (Boolean) v ? 1 : 0);
				} else if (v instanceof Float || v instanceof Double) {
					values.put(col, ((Number) v).doubleValue());
				} else if (v instanceof Number) {
					values.put(col, ((Number) v).longValue());
				} else {
					values.put(col, v.toString());
				}
			}
			if (names != null && values.size() < names.length) {
				throw new IllegalArgumentException("unknown column in " + java.util.Arrays.toString(names));
			}
			return values;
		}

		private static boolean contains(String[] names, String col) {
			for (String n : names) {
				if (col.equals(n)) {
					return true;
				}
			}
			return false;
		}

		Object read(Cursor c) throws Exception {
			Constructor<?> ctor = type.getDeclaredConstructor();
			ctor.setAccessible(true);
			Object entity = ctor.newInstance();
			readColumn(c, entity, id, idColumn);
			for (int i = 0; i < fields.size(); i++) {
				readColumn(c, entity, fields.get(i), columns.get(i));
			}
			return entity;
		}

		private static void readColumn(Cursor c, Object entity, Field f, String col) throws IllegalAccessException {
			int i = c.getColumnIndex(col);
			if (i < 0 || c.isNull(i)) {
				return;
			}
			Class<?> t = f.getType();
			Object v;
			if (t == String.class) {
				v = c.getString(i);
			} else if (t == int.class || t == Integer.class) {
				v = c.getInt(i);
			} else if (t == long.class || t == Long.class) {
				v = c.getLong(i);
			} else if (t == boolean.class || t == Boolean.class) {
				v = c.getInt(i) != 0;
			} else if (t == float.class || t == Float.class) {
				v = c.getFloat(i);
			} else {
				v = c.getDouble(i);
			}
			f.set(entity, v);
		}
	}
}
