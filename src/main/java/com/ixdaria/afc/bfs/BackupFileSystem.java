// Written for this build: in no file. The backup file system that the cloud index (007
// afc.bfs.cloud.BackupSetIndex) and the cloud engine (AbstractCloudFileSystem, abstract) implement
// and that RestoreXmlWriter and the file cursors read from. Its members are the ones the concrete
// implementer, BackupSetIndex, marks @Override; neither built interface (BackupLocation,
// BackupSetLocator) declares them together, so none is pointed at.
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.cbs.FileStorage;

import java.util.List;

public interface BackupFileSystem
{
	/** The storage the backup set's files are read from and written to. */
	FileStorage getFileSystem();

	/** The home folder of the backup set on that storage. */
	String getBackupSetHome();

	/** Whether the set is open for reading only. */
	boolean isReadOnly();

	/** The given path in the form the set stores it in. */
	String normalizePath(String path);

	// The listing API RestoreXmlWriter (007 afc.bfs.cloud) reads a set through. No copy of the
	// class declares it; BackupSetIndex writes it over its keyed listing, the cloud engine over
	// its index (backend) and its job list.

	/** The names of the backup jobs (in-job folders, "Current" included) the set holds; the caller sorts them. */
	List<String> getBackupJobs();

	/** Every version of one path in one backup job, entries of the given type, as a list in backup job order. */
	EntryList<BackupFile> listFileVersions(String inBackupJob, String fullPath, String type, boolean listDirs, boolean listFiles);

	/**
	 * One page (pageSize -1: all) of the entries at fullPath, or of the children of parentPath when
	 * listChildren is set, in every backup job from fromJob to toJob ("" = unbounded).
	 */
	BackupFileSearchResult listFiles(String parentPath, BackupFileFilter filter, long pageNo, long pageSize, String fullPath, boolean listChildren, String fromJob, String toJob, boolean listDirs, boolean listFiles);

	/** The children of parentPath in every backup job from fromJob to toJob ("" = unbounded); types "ALL", or the type code listed. */
	BackupFileCursor iterateAll(String parentPath, BackupFileFilter filter, String fromJob, String toJob, String types);

	/** The children of parentPath in one backup job; types "ALL", or the type code listed. */
	BackupFileCursor iterateJob(String backupJob, String parentPath, BackupFileFilter filter, String types);

	/** The children (dirs and files) of path in one backup job. */
	BackupFileCursor listJobFiles(String backupJob, String path);
}
