/*
 * Holds one date entry of a job list, an id and a display name, both returned as stored with no
 * formatting.
 */
package com.ixdaria.obs.www.user.bean;

public class ShowBackupReportForm$BackupJobListBeanYearMonthDay
{
	private String id;
	private String name;
	
	public ShowBackupReportForm$BackupJobListBeanYearMonthDay(String id, String name)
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
