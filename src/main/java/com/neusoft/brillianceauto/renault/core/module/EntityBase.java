/*
 * Serializable base for entities with an int id, which is 0 until set.
 */
package com.neusoft.brillianceauto.renault.core.module;

import java.io.Serializable;

/**
 * 实体基类：主键 id（数据库 ORM 以名为 id 的字段作主键）
 */
public abstract class EntityBase implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
