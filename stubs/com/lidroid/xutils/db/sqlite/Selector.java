package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for xUtils 2's Selector: a SELECT on an entity's table with one where term and an order; the value is a bind parameter. */
public class Selector {

	private final Class<?> entityType;
	private String where;
	private final List<String> args = new ArrayList<String>();
	private String orderBy;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/** op is an SQL comparison such as "=", "<", "like". */
	public Selector where(String columnName, String op, Object value) {
		where = "\"" + columnName + "\" " + op + " ?";
		args.clear();
		// A null value is bound as the text "null", while xUtils' WhereBuilder writes IS NULL for
		// "=".
		args.add(String.valueOf(value));
		return this;
	}

	public Selector orderBy(String columnName, boolean desc) {
		orderBy = "\"" + columnName + "\"" + (desc ? " DESC" : "");
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public String[] getArgs() {
		return args.toArray(new String[0]);
	}

	public String toSql(String tableName) {
		return "SELECT * FROM \"" + tableName + "\"" + (where == null ? "" : " WHERE " + where)
				+ (orderBy == null ? "" : " ORDER BY " + orderBy);
	}
}
