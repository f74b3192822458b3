/*
 * Holds one entry of a backup job list: an id, a raw name and a CDP flag. getName formats the
 * stored name through ShowBackupReportForm.getJobAlias, so setName keeps the raw form.
 */
package com.ixdaria.obs.www.user.bean;

public class ShowBackupReportForm$BackupJobListBean
{
	private String id;
	private String name;
	private boolean cdp;
	
	public ShowBackupReportForm$BackupJobListBean(String id, String name, boolean cdp)
	{
		this.id = id;
		this.name = name;
		this.cdp = cdp;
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
		return ShowBackupReportForm.getJobAlias(name, cdp);
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public boolean getCdp()
	{
		return cdp;
	}
	
	public void setCdp(boolean cdp)
	{
		this.cdp = cdp;
	}
}
