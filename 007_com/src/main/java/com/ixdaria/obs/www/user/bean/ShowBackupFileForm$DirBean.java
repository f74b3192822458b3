/*
 * Holds one directory entry for a backup-file form: its full path, display name, optional link
 * target, two job strings and a selection flag, with getters that also return the path and link
 * target passed through UrlEncoder.toSafePath.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.codec.UrlEncoder;

public class ShowBackupFileForm$DirBean
{

	private String fullPath;

	private String name;

	/**
	 * Neither constructor sets this or inBackupJob, so both stay null until their setters run.
	 */
	private String backupByJob;

	private String inBackupJob;

	/**
	 * Only setSelected changes this flag.
	 */
	private boolean selected= false;

	private String linkTarget;

	public ShowBackupFileForm$DirBean(String fullPath, String name)
	{

		// Passes an empty link target so that linkTarget is not left null.
		this(fullPath, name, "");
	}

	public ShowBackupFileForm$DirBean(String fullPath, String name, String linkTarget)
	{

		this.fullPath = fullPath;
		this.name = name;
		this.linkTarget = linkTarget;
	}

	public String getSafeFullPath()
	{
		return UrlEncoder.toSafePath(fullPath);
	}

	public String getFullPath()
	{
		return fullPath;
	}

	public void setFullPath(String fullPath)
	{
		this.fullPath= fullPath;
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

	public String getBackupByJob()
	{
		return backupByJob;
	}

	public void setBackupByJob(String job)
	{
		backupByJob = job;
	}

	public String getInBackupJob()
	{
		return inBackupJob;
	}

	public void setInBackupJob(String inBackupJob)
	{
		this.inBackupJob = inBackupJob;
	}

	public String getLinkTarget()
	{
		return this.linkTarget;
	}

	public String getSafeLinkTarget()
	{
		// linkTarget has no setter, so this always encodes the value given at construction.
		return UrlEncoder.toSafePath(linkTarget);
	}

}
