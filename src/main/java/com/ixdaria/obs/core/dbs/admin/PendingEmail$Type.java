package com.ixdaria.obs.core.dbs.admin;

/**
 * The kinds of job whose report e-mails wait in the pending records (PendingEmail's Type: its
 * callers name BACKUP_JOB and RESTORE_JOB and a display name of each). In no file; the display
 * names are this build's own form.
 */
public enum PendingEmail$Type
{
	BACKUP_JOB("Backup Job"),
	RESTORE_JOB("Restore Job");

	private final String displayName;

	private PendingEmail$Type(String displayName)
	{
		this.displayName = displayName;
	}

	public String getDisplayName()
	{
		return displayName;
	}
}
