/*
 * Serializable form bean holding one sharing entry as four strings (id, directory, password and
 * privilege), each of which starts as the empty string. The full constructor fills all four at
 * once, and the setters replace them one at a time.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

public class EditAcbBackupSetForm$SharingBean extends SerializableActionForm {
	private String id = "";
	private String directory = "";
	private String password = "";
	private String privilege = "";
	
	public EditAcbBackupSetForm$SharingBean() {}
	/**
	 * Arguments are stored as given, so a null passed here replaces the empty-string default.
	 */
	public EditAcbBackupSetForm$SharingBean(String id, String directory, String password, String privilege) {
		this.id = id;
		this.directory = directory;
		this.password = password;
		this.privilege = privilege;
	}
	public String getId() {
		return this.id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDirectory() {
		return this.directory;
	}
	public void setDirectory(String directory) {
		this.directory = directory;
	}
	public String getPassword() {
		return this.password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getPrivilege() {
		return this.privilege;
	}
	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}
	/**
	 * The setter is named setPrivileger; bean population by the property name "privilege" goes
	 * through setPrivilege above.
	 */
	public void setPrivileger(String privilege) {
		this.privilege = privilege;
	}
}
