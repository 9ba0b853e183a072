package net.sourceforge.rennonor.test;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/** Test parent class: its city is a criterion only the clusterized introspector sees. */
@MappedSuperclass
public abstract class Party implements Serializable {
	@Id
	@GeneratedValue
	Long id;
	@Column
	String city;

	public Long getId() {
		return id;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
