package com.ixdaria.afc.bfs;

import java.sql.SQLException;

/**
 * What a backup job's index offers the job while it runs: updating the stored attributes of a
 * directory or file (optionally finding the row by lookup), mapping a file id of the current
 * backup to the file of a restore snapshot, and closing or shutting the index down. Written from
 * its implementor, the sqlite BlockDB, because no file in the tree holds it.
 */
public interface BackupContext
{
	void updateDirAttributes(BackupFile file, boolean useLookup) throws SQLException;

	void updateFileAttributes(BackupFile file, boolean useLookup) throws SQLException;

	long getRestoreSnapshotFileID(long lSnapshotBackupByJob, long lFileIdOnCurrentBackup) throws SQLException;

	void close();

	void shutdown();
}
