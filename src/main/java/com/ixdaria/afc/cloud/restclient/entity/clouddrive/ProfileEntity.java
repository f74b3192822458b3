package com.ixdaria.afc.cloud.restclient.entity.clouddrive;

/**
 * The CloudDrive user profile: the user's id, name and e-mail address.
 */
public class ProfileEntity {
	private String id;
	private String name;
	private String email;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
