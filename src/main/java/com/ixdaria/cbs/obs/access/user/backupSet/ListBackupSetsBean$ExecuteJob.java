/*
 * Lists the jobs that can be run on a backup set. Each pairs a message key for its label with a
 * progress-info token, and the two VM jobs carry null instead of a token.
 */
package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.cbs.MessageLookup;

import jakarta.servlet.http.HttpServletRequest;

public enum ListBackupSetsBean$ExecuteJob
{
	BACKUP("jsp.obs.access.user.backupSets.ExecuteJob.Backup", "backup"),
	RESTORE("jsp.obs.access.user.backupSets.ExecuteJob.Restore", "restore"),
	DATA_INTEGRITY_CHECK("jsp.obs.access.user.backupSets.ExecuteJob.DataIntegrityCheck", "dataIntegrityCheck"),
	SPACE_FREEING_UP("jsp.obs.access.user.backupSets.ExecuteJob.SpaceFreeingUp", "space-free-up"),
	DELETE_BACKUP_DATA("jsp.obs.access.user.backupSets.ExecuteJob.DeleteBackupData", "delete"),
	RESTART_VM("jsp.obs.access.user.backupSets.ExecuteJob.RestartVM", null),
	SHUTDOWN_VM("jsp.obs.access.user.backupSets.ExecuteJob.ShutdownVM", null);

	private String sDisplayName;
	private String sProgressInfo;
	
	private ListBackupSetsBean$ExecuteJob(String sDisplayName, String sProgressInfo) {
		this.sDisplayName = sDisplayName;
		this.sProgressInfo = sProgressInfo;
	}
	
	/**
	 * Resolves the stored key to text through MessageLookup for this request, while
	 * getDisplayNameKey returns the raw key.
	 */
	public String getDisplayName(HttpServletRequest request)
	{
		return MessageLookup.getMessage(request, sDisplayName);
	}
	
	public String getDisplayNameKey()
	{
		return sDisplayName;
	}
	
	/**
	 * Returns null for RESTART_VM and SHUTDOWN_VM.
	 */
	public String getProgressInfo()
	{
		return sProgressInfo;
	}
}
