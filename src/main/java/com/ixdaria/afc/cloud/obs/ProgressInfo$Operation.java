// Written for this build: the kind of job a backup set is checked or run for; constants taken from its callers (no file gives it).
package com.ixdaria.afc.cloud.obs;

/**
 * The operation a backup set is validated for (BackupSet.validateBackupSetRunnable) or that a
 * profile runs (RestoreSet/DecryptSet.getOperation). UNKNOWN is used where no particular
 * operation is meant.
 */
public enum ProgressInfo$Operation
{
	BACKUP,
	RESTORE,
	DELETE,
	INTEGRITY_CHECK,
	SPACE_FREE_UP,
	DECRYPT,
	UNKNOWN
}
