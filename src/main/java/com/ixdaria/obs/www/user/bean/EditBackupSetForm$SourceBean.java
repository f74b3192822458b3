/*
 * Maps a backup source path and optional credentials onto one EditDestinationBean$LocalBean. Every
 * getter and setter reads or writes that single object under a form property name. The source path
 * is stored as its top directory.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$LocalBean;
import com.ixdaria.obx.util.netshare.NetShareConstants$Type;
import com.fasterxml.jackson.annotation.JsonIgnore;

import org.apache.struts.action.ActionForm;

public class EditBackupSetForm$SourceBean extends ActionForm
{
	private EditDestinationBean$LocalBean localShare = new EditDestinationBean$LocalBean();

	public EditBackupSetForm$SourceBean()
	{
		this("");
	}

	/**
	 * Starts as a Local share with no credential required, whatever source path is given.
	 */
	public EditBackupSetForm$SourceBean(String source)
	{
		super();
		localShare.setTopDir(source);
		localShare.setRequireCredential(false);
		localShare.setType(NetShareConstants$Type.Local.name());
	}

	public String getNetshareType()
	{
		return localShare.getType();
	}

	public void setNetshareType(String netShareType)
	{
		localShare.setType(netShareType);
	}

	public String getSrc()
	{
		return localShare.getTopDir();
	}

	public void setSrc(String normalizedSource)
	{
		localShare.setTopDir(normalizedSource);
	}

	public String getUsername()
	{
		return localShare.getUsername();
	}

	/**
	 * The username also sets the credential flag: "alice" makes it true, while null or "" makes it
	 * false. Setting a password alone does not change the flag.
	 */
	public void setUsername(String username)
	{
		localShare.setUsername(username);
		localShare.setRequireCredential((username != null && !username.isEmpty()));
	}

	public String getPassword()
	{
		return localShare.getPassword();
	}

	public void setPassword(String password)
	{
		localShare.setPassword(password);
	}

	public String getSMBVersion()
	{
		return localShare.getVersion();
	}

	public void setSMBVersion(String smbVersion)
	{
		localShare.setVersion(smbVersion);
	}

	/**
	 * Excluded from Jackson output because it is derived from the username.
	 */
	@JsonIgnore
	public boolean isCredentialsRequired()
	{
		return localShare.isRequireCredential();
	}
}
