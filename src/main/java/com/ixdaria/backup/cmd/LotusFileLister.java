package com.ixdaria.backup.cmd;

import com.ixdaria.afc.lotus.LotusFile;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.io.File;

/**
 * The application manager of a Lotus Domino / Lotus Notes backup set that must be set up before
 * the backup starts (RunBackupSetCmd starts it through BackupRetryRunner, with retries, and shuts
 * it down after the job). The built Lotus managers are native stand-ins that do not take part.
 */
public interface LotusFileLister extends BackupApplicationManager
{
	/**
	 * Prepares the Lotus session for a backup of the set.
	 *
	 * @param workingDir the working folder of the application
	 * @param backupSet the set to back up
	 * @param eventSource where progress is reported; null for none
	 */
	void initialize(File workingDir, BackupSet backupSet, Object eventSource) throws Exception;

	/**
	 * The top of the Lotus files the set can back up (the data directory, as the Lotus backup
	 * manager's getLotusFileDataDir); the backup source tree (LotusBackupRootNode) starts from it.
	 */
	LotusFile getRootFile();

	/** The Lotus files and folders directly under the given folder (the source tree's children). */
	LotusFile[] listFiles(LotusFile parentFile) throws Exception;

	/**
	 * Takes the lister for one listing: the Lotus session serves one call at a time, so callers
	 * (LotusTreeNode) hold it around listFiles and always release it with unlock in a finally.
	 */
	void lock();

	/** Releases what lock took. */
	void unlock();
}
