package com.ixdaria.obs.www.user.bean;

/**
 * <p>Store a version entry as a name and a value.
 */
public class EditBackupSetForm$VersionBean
{
	/**
	 * Both fields are set only by the constructor and have no setters, so the entry cannot change.
	 */
	private String name;
	private String value;

	public EditBackupSetForm$VersionBean(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}

}// End of class VersionBean
