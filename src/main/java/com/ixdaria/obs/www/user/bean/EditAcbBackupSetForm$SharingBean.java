/*
 * Form bean holding one sharing entry as four strings: id, directory, password and privilege. All
 * four start empty. The no-argument constructor lets the framework fill them through setters,
 * while the four-argument constructor sets them in that order.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

public class EditAcbBackupSetForm$SharingBean extends SerializableActionForm
{
	private String id = "";
	private String directory = "";
	private String password = "";
	private String privilege = "";
	
	public EditAcbBackupSetForm$SharingBean() {
		
	}
	
	/**
	 * Stores the arguments as given, null included; nothing here checks or trims them.
	 */
	public EditAcbBackupSetForm$SharingBean(String id, String directory, String password, String privilege) {
		this.id = id;
		this.directory = directory;
		this.password = password;
		this.privilege = privilege;
	}
	
	public String getId()
	{
		return id;
	}


	public void setId(String id)
	{
		this.id = id;
	}

	public String getDirectory()
	{
		return directory;
	}

	public void setDirectory(String directory)
	{
		this.directory = directory;
	}
	
	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getPrivilege()
	{
		return privilege;
	}

	public void setPrivilege(String privilege)
	{
		this.privilege = privilege;
	}
}
