package com.ixdaria.cbs.rdr.config.system;

import com.ixdaria.atl.jsp.SelectOption;

import org.apache.struts.action.ActionForm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The redirector's server settings form: whether redirection is on, the backup servers it
 * redirects to (EditServerConfigBean$BackupServerBean rows, as InitFile.convertCfgParamToForm
 * builds them from the config hosts) and the id of the server that takes new free trials
 * (InitFile.migrateRdrFreeTrialSettings). Held by InitFile/Config.getSystemParam.
 */
public class EditServerConfigBean extends ActionForm
{
	private boolean enableRdr;
	private int freeTrialServer;
	private ArrayList<EditServerConfigBean$BackupServerBean> backupServers = new ArrayList<>();

	public EditServerConfigBean()
	{
	}

	public boolean isEnableRdr()
	{
		return enableRdr;
	}

	public void setEnableRdr(boolean enableRdr)
	{
		this.enableRdr = enableRdr;
	}

	/** Id of the backup server that gets new free-trial users (0: none chosen). */
	public int getFreeTrialServer()
	{
		return freeTrialServer;
	}

	public void setFreeTrialServer(int freeTrialServer)
	{
		this.freeTrialServer = freeTrialServer;
	}

	/** The backup server rows (LicenseCheck, EditLicense, UpdateServerConfig size and copy it). */
	public ArrayList<EditServerConfigBean$BackupServerBean> getBackupServers()
	{
		return backupServers;
	}

	/** The backup server rows as the list itself (InitFile walks it in place). */
	public Collection<EditServerConfigBean$BackupServerBean> getBackupServersCol()
	{
		return backupServers;
	}

	public void setBackupServers(Collection<EditServerConfigBean$BackupServerBean> backupServers)
	{
		this.backupServers = backupServers == null ? new ArrayList<>() : new ArrayList<>(backupServers);
	}

	private ListBackupServersBean listBackupServers;

	private ArrayList<SelectOption> freeTrialServers = new ArrayList<>();

	/** The settings page's list of the backup server rows (rdr.config.Index fills it; null until then, so the redirector's own settings load no page class). */
	public ListBackupServersBean getListBackupServers()
	{
		return listBackupServers;
	}

	public void setListBackupServers(ListBackupServersBean listBackupServers)
	{
		this.listBackupServers = listBackupServers;
	}

	/** The choices of the free-trial server on the settings page: the enabled servers (host, id). */
	public ArrayList<SelectOption> getFreeTrialServers()
	{
		return freeTrialServers;
	}

	public void setFreeTrialServers(ArrayList<SelectOption> freeTrialServers)
	{
		this.freeTrialServers = freeTrialServers;
	}
}
