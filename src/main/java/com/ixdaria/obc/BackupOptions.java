// Written for this build: the local copy options of a backup set; members taken from their callers (JOBMLocalCopySettingPanel, and the backup dialogs' isLocalCopy/isLocalCopyEnabled).
package com.ixdaria.obc;

import com.ixdaria.core.ProjectInfo;

/**
 * Whether each backup also leaves a copy in a local folder, where (copyToPath), whether the
 * off-site upload is then skipped, and how long local copies are kept: retentionValue units
 * ("DAYS" or "JOBS") when the retention policy is on.
 */
public class BackupOptions
{
	private final ProjectInfo projectInfo;

	private boolean enabled = false;

	private String copyToPath = "";

	private boolean skipOffsiteBackup = false;

	private boolean retentionPolicyEnabled = false;

	private int retentionValue = 7;

	private String retentionUnit = "DAYS";

	public BackupOptions(ProjectInfo projectInfo)
	{
		this.projectInfo = projectInfo;
	}

	public ProjectInfo getProjectInfo()
	{
		return projectInfo;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	/** Other names of isEnabled that the backup dialogs call. */
	public boolean isLocalCopy()
	{
		return enabled;
	}

	public boolean isLocalCopyEnabled()
	{
		return enabled;
	}

	public String getCopyToPath()
	{
		return copyToPath;
	}

	public void setCopyToPath(String copyToPath)
	{
		this.copyToPath = copyToPath;
	}

	public boolean isSkipOffsiteBackup()
	{
		return skipOffsiteBackup;
	}

	public void setSkipOffsiteBackup(boolean skipOffsiteBackup)
	{
		this.skipOffsiteBackup = skipOffsiteBackup;
	}

	public boolean isRetentionPolicyEnabled()
	{
		return retentionPolicyEnabled;
	}

	public void setRetentionPolicyEnabled(boolean retentionPolicyEnabled)
	{
		this.retentionPolicyEnabled = retentionPolicyEnabled;
	}

	public int getRetentionValue()
	{
		return retentionValue;
	}

	public void setRetentionValue(int retentionValue)
	{
		this.retentionValue = retentionValue;
	}

	public String getRetentionUnit()
	{
		return retentionUnit;
	}

	public void setRetentionUnit(String retentionUnit)
	{
		this.retentionUnit = retentionUnit;
	}
}
