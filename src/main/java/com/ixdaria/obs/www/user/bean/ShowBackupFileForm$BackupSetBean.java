/*
 * Holds one backup set entry for the form, with an id and name set by the constructor and a
 * selection flag.
 */
package com.ixdaria.obs.www.user.bean;

public class ShowBackupFileForm$BackupSetBean
{
	private String id;
	private String name;
	/**
	 * Neither constructor sets this, so it stays false until setSelected is called.
	 */
	private boolean selected= false;

	public ShowBackupFileForm$BackupSetBean(String id, String name)
	{
		this.id= id;
		this.name= name;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id= id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name= name;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected= selected;
	}
}
