/*
 * Holds one backup set entry, an id and a display name, which the getters return exactly as
 * stored.
 */
package com.ixdaria.obs.www.user.bean;

public class ShowBackupReportForm$BackupSetListBean
{
	private String id;
	private String name;
	
	public ShowBackupReportForm$BackupSetListBean(String id, String name)
	{
		this.id = id;
		this.name = name;
	}
	
	public String getId()
	{
		return id;
	}
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
}
