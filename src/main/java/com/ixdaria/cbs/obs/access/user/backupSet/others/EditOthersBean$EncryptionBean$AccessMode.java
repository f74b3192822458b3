package com.ixdaria.cbs.obs.access.user.backupSet.others;

/**
 * Who opened the backup set's encryption form and how: a backup user or a system user, adding a
 * new backup set or editing one (EditEncryption / EditBackupSet set it; EditOthersBean$EncryptionBean
 * asks it). getAccessMode is the value the form keeps.
 */
public enum EditOthersBean$EncryptionBean$AccessMode
{
	BACKUP_USER_ADD, BACKUP_USER_EDIT, SYSTEM_USER_ADD, SYSTEM_USER_EDIT;

	public String getAccessMode()
	{
		return name();
	}
}
