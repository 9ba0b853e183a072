/*
 * A JPA entity with a generated id and two string columns, owner and email; nothing here ties
 * owner to a signed-in user or checks the format of the address.
 */
package example;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/** The signed-in user's own object: owner holds the user's name. */
@Entity
public class Profile implements Serializable {
	@Id
	@GeneratedValue
	private Long id;
	@Column
	private String owner;
	@Column
	private String email;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
