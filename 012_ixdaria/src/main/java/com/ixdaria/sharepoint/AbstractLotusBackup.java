/*
 * Base for Lotus backup jobs: it holds a backup root, a timestamp and a BackupTimestamp record,
 * and sends most work to a LotusBackupManager kept in backupManager. Nothing here assigns that
 * field, so a subclass must set it before any call that reaches getBackupManager, which throws
 * otherwise. The target folder comes from the manager's transaction log path, which is encoded and
 * resolved under backupRoot. The add* helpers first write a LogEntry to the record, then register
 * the path in an ignorable or a normal list.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.lotus.LotusDatabaseEntry;
import com.ixdaria.afc.lotus.LotusException;
import com.ixdaria.afc.util.FileLister;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.DatabaseLister;

import java.io.File;
import java.util.ArrayList;

public abstract class AbstractLotusBackup implements DatabaseLister {

	/**
	 * Lookup table for translateMessage, which scans it in order and returns the text for the
	 * first matching key; a key not found comes back unchanged.
	 */
	public static BackupTypeInfo[] errorMessages = new BackupTypeInfo[]{
			new BackupTypeInfo("AFC_LOTUS_ERR_DB_NOT_LOGGED", "Database is not currently logged"),
			new BackupTypeInfo("AFC_LOTUS_TRANSLOG_STYLE_UNKNOWN", "Unknown logging is in effect"),
			new BackupTypeInfo("AFC_LOTUS_TRANSLOG_STYLE_CIRCULAR", "Circular logging is in effect"),
			new BackupTypeInfo("AFC_LOTUS_TRANSLOG_STYLE_ARCHIVE", "Archive logging is in effect"),
			new BackupTypeInfo("AFC_LOTUS_TRANSLOG_STYLE_LINEAR", "Linear logging is in effect"),
			new BackupTypeInfo("AFC_LOTUS_TRANSLOG_STYLE_NOT_LOGGED", "Transactional Logging must be enabled for this function."),
			new BackupTypeInfo("AFC_LOTUS_NO_TRANSLOGS_TO_ARCHIVE", "No transaction log files are waiting to be archived.")};

	protected String backupRoot;

	protected long timestamp;

	protected FileLister fileLister = new FileLister();

	protected BackupTimestamp setting;

	protected LotusBackupManager backupManager = null;

	/**
	 * getFullPath returns an empty string when the manager has no relative log dir, and null when
	 * encoding fails; both cases skip preparation.
	 */
	public void prepareTarget() {
		String targetPath = getFullPath();
		if (targetPath == null || "".equals(targetPath)) {
			return;
		} else {
			FileUtil.prepare(new File(targetPath), timestamp, false);
		}
	}

	public abstract void doBackup(BackupSet backupSet, boolean includeRdbms, LotusPathMap fileMap,
			ArrayList databases, ArrayList filters) throws LotusException;

	/**
	 * Guards every manager-backed method so that a missing manager fails with a clear message
	 * instead of a NullPointerException.
	 */
	public LotusBackupManager getBackupManager() {
		if (backupManager == null) {
			throw new RuntimeException("[BackupManager.getLotusBackupManager] Lotus backup manager is not created");
		}
		return backupManager;
	}

	public LotusDatabaseEntry getRootFile() {
		return getBackupManager().createDirEntry();
	}

	/**
	 * The root and settings must be non-null; the timestamp is stored as given.
	 */
	public void setBackupSetting(String backupRoot, long timestamp, BackupTimestamp settings) {
		if (backupRoot == null || settings == null) {
			throw new RuntimeException("[" + getClass().getSimpleName() + ".setBackupSetting] " + "parameters cannot be null");
		}
		this.backupRoot = backupRoot;
		this.timestamp = timestamp;
		this.setting = settings;
	}

	/**
	 * Starts with an empty root, the current time and a fresh BackupTimestamp, so setBackupSetting
	 * is needed to point at a real target.
	 */
	public AbstractLotusBackup() {
		// default constructor
		this("", System.currentTimeMillis(), new BackupTimestamp());
	}

	public AbstractLotusBackup(String backupRoot, long timestamp, BackupTimestamp settings) {
		this.backupRoot = backupRoot;
		this.timestamp = timestamp;
		this.setting = settings;
	}

	public String getRelativeDir() {
		return getBackupManager().getTransLogPath();
	}

	/**
	 * On a Notes/Domino Unix host the manager creates the folders; elsewhere they are created
	 * locally through FileUtil.
	 */
	public void prepareDir(String dir) {
		if (SystemInfo.isNotesDominoNix) {
			getBackupManager().mkdirs(dir);
		} else {
			FileUtil.mkdirs(new File(dir), true);
		}
	}

	/**
	 * Changes ownership only on a Notes/Domino Unix host; on other platforms it does nothing.
	 */
	public void applyOwnership(String path) {
		if (SystemInfo.isNotesDominoNix) {
			getBackupManager().chownNotes(path);
		}
	}

	protected String getDataDir() {
		return getBackupManager().getIniPath();
	}

	/**
	 * Returns null if the path cannot be encoded; otherwise it returns the absolute path of the
	 * encoded path joined under backupRoot.
	 */
	protected String resolvePath(String relativePath) {
		String relativePath2 = LinkAwareHotUpload.encodePath(relativePath);
		if (relativePath2 == null)
			return null;
		File file = new File(backupRoot, relativePath2);
		return file.getAbsolutePath();
	}

	protected String getFullPath() {
		String relativePath = getRelativeDir();
		if (relativePath != null && !"".equals(relativePath)) {
			return resolvePath(relativePath);
		} else {
			return "";
		}
	}

	public String translateMessage(String errorMessage) {
		for (int i = 0; i < errorMessages.length; i++) {
			BackupTypeInfo info = errorMessages[i];
			if (info.getKey().equals(errorMessage)) {
				return info.getValue();
			}
		}
		return errorMessage;
	}

	public LotusDatabaseEntry[] listChildren(LotusDatabaseEntry parent) throws LotusException {
		return getBackupManager().getBackupFiles(parent);
	}

	public String getLogPath() {
		return getBackupManager().getDataDir();
	}

	public String getArchivePath() {
		return getBackupManager().getArchiveLogDir();
	}

	public void updateFile(LotusDatabaseEntry entry) throws LotusException {
		entry.applyDescriptor(getBackupManager().getDatabaseInfo(entry.getResolvedPath()));
	}

	/**
	 * Ends the manager through a static call, not through this instance's backupManager field.
	 */
	@Override
	public void release() {
		LotusBackupManager.terminate();
	}

	/**
	 * Pair with stopBackup: this loads the manager's runtime library and stopBackup ends its
	 * thread.
	 */
	public void startBackup() throws LotusException {
		getBackupManager().initRuntimeLib();
	}

	public void stopBackup() {
		getBackupManager().terminateRuntimeLibThread();
	}

	/**
	 * Each entry is recorded with code -1 and an empty detail before the path goes into the
	 * ignorable list or the normal file list.
	 */
	protected void addFile(String file, boolean ignorableError) {
		LogEntry entry = new LogEntry();
		entry.path = file;
		entry.detail = "";
		entry.code = -1;
		setting.addEntry(entry);

		if (ignorableError) {
			setting.addIgnorableFile(file);
		} else {
			setting.addFile(file);
		}
	}

	/**
	 * Same recording as addFile, but the path goes into the database lists.
	 */
	protected void addDatabase(String file, boolean ignorableError) {
		LogEntry entry = new LogEntry();
		entry.path = file;
		entry.detail = "";
		entry.code = -1;
		setting.addEntry(entry);

		if (ignorableError) {
			setting.addIgnorableDatabase(file);
		} else {
			setting.addDatabase(file);
		}
	}

	/**
	 * Same recording as addFile, but the path goes into the log-folder lists.
	 */
	protected void addLogFolder(String file, boolean ignorableError) {
		LogEntry entry = new LogEntry();
		entry.path = file;
		entry.detail = "";
		entry.code = -1;
		setting.addEntry(entry);

		if (ignorableError) {
			setting.addIgnorableLogFolder(file);
		} else {
			setting.addLogFolder(file);
		}
	}
}
