package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

/**
 * <p>Store sharing settings such as directory, password and privilege.
 */
public class EditBackupSetForm$SharingBean extends SerializableActionForm
{
	/**
	 * Every field starts as an empty string rather than null, so a bean built with the no-argument
	 * form never returns null.
	 */
	private String recordId = "";
	private String directory = "";
	private String password = "";
	private String privilege = "";

	public EditBackupSetForm$SharingBean()
	{
	}

	/**
	 * The arguments are stored as given. Null arguments are not replaced with empty strings.
	 */
	public EditBackupSetForm$SharingBean(String id, String dir, String pass, String priv)
	{
    this.recordId = id;
		this.directory = dir;
		this.password = pass;
		this.privilege = priv;
  }

	public String getId()
	{
		return this.recordId;
	}

	public void setId(String id)
	{
		this.recordId = id;
	}

	public String getDirectory()
	{
		return this.directory;
	}

	public void setDirectory(String dir)
	{
		this.directory = dir;
	}

	public String getPassword()
	{
		return this.password;
	}

	public void setPassword(String pass)
	{
		this.password = pass;
	}

	public String getPrivilege()
	{
		return this.privilege;
	}

	public void setPrivilege(String priv)
	{
		this.privilege = priv;
	}

	/**
	 * The setter name ends in "Privileger", so bean introspection also exposes a write-only property
	 * "privileger" alongside the writable "privilege".
	 */
	public void setPrivileger(String priv)
	{
		this.privilege = priv;
	}

} // End of class SharingBean
