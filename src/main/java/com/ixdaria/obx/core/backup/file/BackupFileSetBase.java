package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.cloud.BackupSetIndex;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Base of the index file sets RemoteBDB.destroy takes along (the set handed in before the index is
 * closed, and the per-job KeyedSourceBackup entries). A set is made for a backup set, or from its
 * mode flags alone; then the backup set of the index it is resolved against is used.
 * resolveKey gives the storage path of a key: under the blocks folder of the backup set home, or,
 * for a direct set, straight under the backup set home.
 */
public class BackupFileSetBase
{
	/** The backup set the files belong to; null when the set was made from its flags. */
	protected final BackupSet backupSet;

	protected final boolean deltaMode;

	protected final boolean sortFile;

	/** True when keys resolve straight under the backup set home; false from every constructor here. */
	protected boolean direct = false;

	public BackupFileSetBase(BackupSet backupSet)
	{
		this.backupSet = backupSet;
		this.deltaMode = false;
		this.sortFile = false;
	}

	public BackupFileSetBase(boolean isDeltaMode)
	{
		this(isDeltaMode, false);
	}

	public BackupFileSetBase(boolean isDeltaMode, boolean sortFile)
	{
		this.backupSet = null;
		this.deltaMode = isDeltaMode;
		this.sortFile = sortFile;
	}

	/** The storage path of this set with no key of its own: the folder keys resolve under. */
	protected String resolveKey(RemoteBDB$Cloud cloud, CloudStorage<? extends FileAttribute, ?> cloudMgr)
	{
		return resolveKey(cloud, cloudMgr, null);
	}

	/**
	 * The storage path of key on cloudMgr: the backup set home is built as the integrity check
	 * builds it (owner's user ID, set ID, read-only flag), with the account's base path in front.
	 * A null or empty key gives the folder itself.
	 */
	protected String resolveKey(RemoteBDB$Cloud cloud, CloudStorage<? extends FileAttribute, ?> cloudMgr, String key)
	{
		BackupSet bset = backupSet != null ? backupSet : cloud.getBackupSet();
		String home = BackupSetIndex.buildBackupSetHome(cloud.getCommandInfo().getUser().getID(), bset.getID(), bset.isReadOnly());
		String dir = direct ? home : BackupSetIndex.toBlocksDir(home);
		if (key == null || key.length() == 0)
			return cloudMgr.withBasePath(dir);
		return cloudMgr.resolvePath(dir, key);
	}
}
