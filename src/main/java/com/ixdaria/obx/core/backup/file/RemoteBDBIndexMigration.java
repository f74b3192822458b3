// RemoteBDBIndexMigration (= 008 IntegrityCheck's MigrateCloudBDB): the new-format index an old-format index's entries are migrated into during a data integrity check; written for this build, in no file.
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cbs.BackupSetEventDispatcher;

import java.io.File;
import java.io.IOException;

public class RemoteBDBIndexMigration extends RemoteBDB$Cloud
{
	/**
	 * A main index over the same backup set and destination as source, cached in a "migrate"
	 * folder beside source's index cache, so the old index stays untouched until commit.
	 */
	public RemoteBDBIndexMigration(RemoteBDB$Cloud source)
	{
		super(null, source.indexKey, source.commandInfo, source.backupSet, source.destinationId,
			new File(new File(source.getIndexCachedPath()).getParentFile(), "migrate").getAbsolutePath(),
			source.getBackupSetEvent(), source.configPath, source.getWorkingDir().getAbsolutePath(), source.progressMessage,
			source.cloudEvent, source.progressInfo, source.validationLevel, true, false, false);
		this.dest2Cloud = source.dest2Cloud;
	}

	/** A sub-index of a migration index, in the parent's "migrate" folder (RemoteBDB$Cloud.findChild's child form). */
	protected RemoteBDBIndexMigration(RemoteBDBIndexMigration parent, String key, BackupSetEventDispatcher event)
	{
		super(parent, key, parent.commandInfo, parent.backupSet, parent.destinationId, parent.destDir, event, parent.configPath,
			parent.getWorkingDir().getAbsolutePath(), parent.progressMessage, parent.cloudEvent, parent.progressInfo, parent.validationLevel,
			parent.exclusive, false, parent.autoCacheIndex);
	}

	/** The sub-indexes of a migration index are migration indexes too (IntegrityCheck migrates each sub-index into its child). */
	@Override
	protected RemoteBDB$Cloud newChild(String key, BackupSetEventDispatcher event)
	{
		return new RemoteBDBIndexMigration(this, key, event);
	}

	/** Writes one entry of the old index into this index (IntegrityCheck.migrateBackupFile). */
	public boolean migrate(BackupFile bf) throws IOException
	{
		getCloudBasic().addIndexFile(bf.getInBackupJob(), bf);
		return true;
	}

	/**
	 * Makes the migrated index the index of target. The migrated entries are saved first; putting
	 * this index in the place of target's old-format index (and uploading it when upload is set)
	 * has no form in any file, so the commit stops there and IntegrityCheck discards the migration.
	 */
	public void commit(RemoteBDB$Cloud target, boolean upload)
	{
		getCloudBasic().save();
		throw new UnsupportedOperationException("IFDv3 index migration commit: replacing the old-format index of "
			+ target.getIndexCachedPath() + " with the migrated index " + getIndexCachedPath() + (upload ? " and uploading it" : "")
			+ " is in no file of this build");
	}
}
