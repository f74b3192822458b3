package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.MigrationFlags;
import com.ixdaria.obx.cxp.obs.BackupSet;

/**
 * Holds the old and new flags of one resolution; all fields are set once in the constructor, and a
 * null user turns off the change log.
 */
public class MigrationFlagsChange
{
	/**
	 * User object
	 */
	private User user;

	/**
	 * Backup Set object/root
	 */
	private BackupSet backupSet;

	/**
	 * Old migration flags
	 * <br>Type: {@link MigrationFlags}
	 */
	private MigrationFlags oldFlags;

	/**
	 * Resolved new migration flags
	 * <br>Type: {@link MigrationFlags}
	 */
	private MigrationFlags newFlags;

	/**
	 * Build the change containing detail to migration status changes.
	 * 
	 * @param user The user
	 * @param backupSet The backup set
	 * @param oldFlags Old Migration Flags
	 * @param newFlags New Migration Flags
	 */
	public MigrationFlagsChange(User user, BackupSet backupSet, MigrationFlags oldFlags, MigrationFlags newFlags)
	{
		// No null checks here; repairMigrationFlags handles a null user by skipping the log.
		this.user = user;
		this.backupSet = backupSet;
		this.oldFlags = oldFlags;
		this.newFlags = newFlags;
	}

	/**
	 * Get user of this change.
	 * 
	 * @return user the user
	 */
	public User getUser()
	{
		return user;
	}

	/**
	 * Get the backup set of this change.
	 * 
	 * @return backup set the backup set
	 */
	public BackupSet getBackupSet()
	{
		return backupSet;
	}

	/**
	 * Get the old migration flags.
	 * 
	 * @return old migration flags
	 */
	public MigrationFlags getOldFlags()
	{
		return oldFlags;
	}

	/**
	 * Get the new migration flags.
	 * 
	 * @return new migration flags
	 */
	public MigrationFlags getNewFlags()
	{
		return newFlags;
	}
}
