/*
 * A test entity extending Party with name, age and a many-to-one parent of its own type, so that
 * query by example can be tested over inherited and related fields.
 */
package net.sourceforge.rennonor.test;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;

@Entity
public class Person extends Party {
	@Column
	String name;
	@Column
	Integer age;
	/**
	 * Points at another Person; when set, the parent's fields become criteria in a query by
	 * example.
	 */
	@ManyToOne
	Person parent;

	public Person() {
	}

	public Person(String name, Integer age, String city) {
		this.name = name;
		this.age = age;
		this.city = city;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Person getParent() {
		return parent;
	}

	public void setParent(Person parent) {
		this.parent = parent;
	}
}
