/*
 * Default setting returned by getDefault: both checks answer true for any argument, including
 * null, so nothing is excluded.
 */
package com.ixdaria.afc.microsoft;

final class MAPIExMessageBackupManager$BackupSetting$1 extends MAPIExMessageBackupManager$BackupSetting
{
	MAPIExMessageBackupManager$BackupSetting$1(MAPIExMessageBackupManager manager) {
		super(manager);
	}

	@Override
	public final boolean isRelated(String path)
	{
		return true;
	}

	@Override
	public final boolean isRunSchedule(String email)
	{
		return true;
	}
	
	
}
