package com.ixdaria.cloudbacko.ui.backup;

/**
 * The backup types a ShadowProtect set runs (JBackupTypePanel's full / differential /
 * incremental choice, BackupSet.setShadowProtectBackupType). The values are the backup type keys
 * the schedules use ("DIFFERENTIAL" as in AbstractSchedule). Written for this build from the
 * caller (in no file).
 */
public final class BackupSetEnum
{
	public static final String FULL = "FULL";
	public static final String DIFFERENTIAL = "DIFFERENTIAL";
	public static final String INCREMENTAL = "INCREMENTAL";

	private BackupSetEnum()
	{
	}
}
