/*
 * Holds one sharing entry's id, directory, password and privilege as strings, each starting as an
 * empty string. The getters and setters expose them under shorter property names (id, directory,
 * password, privilege) than the fields.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

public class EditBackupSetForm$SharingBean extends SerializableActionForm
{
	private String sharingId = "";

	private String sharedDirectory = "";

	private String sharingPassword = "";

	private String sharingPrivilege = "";

	public EditBackupSetForm$SharingBean()
	{
		super();
	}

	/**
	 * Assigns the arguments as given, so a null argument replaces the empty-string default.
	 */
	public EditBackupSetForm$SharingBean(String id, String dir, String password, String privilege)
	{
		super();
		this.sharingId = id;
		this.sharedDirectory = dir;
		this.sharingPassword = password;
		this.sharingPrivilege = privilege;
	}

	public String getId()
	{
		return sharingId;
	}

	public void setId(String id)
	{
		this.sharingId = id;
	}

	public String getDirectory()
	{
		return sharedDirectory;
	}

	public void setDirectory(String dir)
	{
		this.sharedDirectory = dir;
	}

	public String getPassword()
	{
		return sharingPassword;
	}

	public void setPassword(String password)
	{
		this.sharingPassword = password;
	}

	public String getPrivilege()
	{
		return sharingPrivilege;
	}

	public void setPrivilege(String privilege)
	{
		this.sharingPrivilege = privilege;
	}
}
