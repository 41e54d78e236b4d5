/*
 * Sample audited JPA entity with a generated id, a name and a free-form tags value. The session
 * stamps and dates that the tests read come from its superclass.
 */
package com.ai.abc.jpa.example;

import com.ai.abc.jpa.model.AbstractEntity;
import com.ai.abc.jpa.model.EntityToJsonConverter;

import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.Filter;
import org.hibernate.envers.Audited;

/**
 * 示例实体
 *
 */
@Entity
@Audited
@Filter(name = "tenantCodeFilter")
public class Item extends AbstractEntity<Item> {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue
	private Long id;
	private String name;
	/**
	 * tags may hold any object; the converter stores it as JSON together with its class name, so
	 * the same type comes back on load.
	 */
	@Convert(converter = EntityToJsonConverter.class)
	private Object tags; // 以json保存

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getTags() {
		return tags;
	}

	public void setTags(Object tags) {
		this.tags = tags;
	}
}
