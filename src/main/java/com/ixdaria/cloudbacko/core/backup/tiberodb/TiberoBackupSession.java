/*
 * Drives one Tibero backup run: it builds the backup description of the database, prepares the
 * lists of files to send and opens their streams for the upload layer. prepareTablespaceBackup and
 * prepareBackup put every file they return into itemIndex, keyed by path. openStream looks paths
 * up there, so a data file puts its tablespace into backup mode before it is read and releases it
 * when its stream closes. unlockAll ends any mode still held, and reset clears the locks and the
 * index. A session built from a previous description is resumed, and it prepares only archive
 * logs.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.tiberodb.Logger;
import com.ixdaria.cloudbacko.core.bset.tiberodb.Logger.LogCtrl;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.file.InputStreamProvider;
import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants;
import com.ixdaria.obx.core.backup.tiberodb.TiberoFile;
import com.ixdaria.obx.core.backup.tiberodb.TiberoInfo;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class TiberoBackupSession implements InputStreamProvider, BackupApplicationManager
{
	private final TiberoDatabase database;
	private List<TiberoTablespace> tablespaces = new LinkedList();

	private final com.ixdaria.obx.core.backup.tiberodb.TiberoDatabase backupWorker;
	/**
	 * True when the session was built from a previous backup description; the data file, control
	 * file and configuration steps are then skipped.
	 */
	private final boolean resumed;
	private List<TablespaceBackupLock> locks = new LinkedList();
	/**
	 * Maps each prepared path to its file object; a path must be indexed as a backup item for
	 * openStream to lock and wrap it.
	 */
	private volatile Map<String, TiberoFile> itemIndex = new HashMap();
	/**
	 * First control file path of a new session; prepareBackup names its temporary copies after it,
	 * and it stays null for a resumed session.
	 */
	private String controlPath = null;
	private String filePermission = "";

	public TiberoBackupSession(TiberoDatabase pDb, String lastResetLogsId, List<TiberoTablespace> tablespaces, List<TiberoTablespace> selectedTablespace,
							   com.ixdaria.obx.core.backup.tiberodb.TiberoDatabase previousBackupDb) throws SQLException
	{
		// Both null checks run before any state is set.
		if (pDb == null) {
			throw new RuntimeException("[TiberoBackupUtil] TiberoDB is NULL");
		}
		if (lastResetLogsId == null) {
			throw new RuntimeException("[TiberoBackupUtil] ResetLogsID is NULL");
		}

		this.database = pDb;
		// Only the selected tablespaces are prepared later; the full list is used only to build
		// the description.
		this.tablespaces.addAll(selectedTablespace);

		if (previousBackupDb != null) {
			this.backupWorker = previousBackupDb;
			this.resumed = true;
		}
		else {
			// Only the first control file is used, both for its path and for the file permission
			// stored in the description.
			Iterator<TiberoFile> filesControlPath = pDb.getControlFiles().iterator();
			if (filesControlPath.hasNext()) {
				controlPath = filesControlPath.next().getPath();
				filePermission = readFilePermission(controlPath);
			}

			if (controlPath == null) {
				throw new RuntimeException("[TiberoBackupUtil] Fail to locate control path");
			}

			this.resumed = false;
			this.backupWorker = new com.ixdaria.obx.core.backup.tiberodb.TiberoDatabase(
					pDb.getDbName(), pDb.getHomePath(), pDb.getPort(), readLicenseInfo(pDb), // TiberoDatabaseInfo -> built obx TiberoDatabase (012 twin TiberoBackupInfo: name, home, port, licence, ...)
					lastResetLogsId, tablespaces, selectedTablespace, pDb.getTempFileInfo(),
					pDb.listDatabaseUsers(), filePermission);
		}
	}

	/**
	 * The Tibero product licence of the home (its licence tool output), stored in the backup
	 * description as the 012 twin engine read it at connect time.
	 */
	@lombok.SneakyThrows
	private static com.ixdaria.obx.core.backup.tiberodb.TiberoLicInfo readLicenseInfo(TiberoDatabase pDb)
	{
		// A manager for this platform, home and SID reads the licence lines, and init runs
		// afterwards in finally even when the read throws.
		TiberoCmdLineTool$TbrManager tbAdmin = TiberoCmdLineTool$TbrManager.getInstance(pDb.workingDir, pDb.getHomePath(), pDb.getSid());
		try {
			return tbAdmin.getLicenseInfo();
		}
		finally {
			tbAdmin.init();
		}
	}

	public List<String> listFiles(String pDir, String pMask, boolean pRecursive)
	{
		return this.database.listSystemFiles(pDir, pMask, pRecursive); // 012 twin TiberoDB.listDatabases = built listSystemFiles
	}

	public void cleanup()
	{
		this.database.release(); // 012 twin TiberoBackup.release -> db.release
	}

	public boolean isApplicable(BackupSet pBs)
	{
		return this.database.isConnectable(pBs); // built member of the role
	}

	@Override
	public InputStream openRangeStream(String pPath, long pPrevCheckSum) throws Exception // getInputStream -> the provider's range opener (012 twin openStreamAt)
	{
		// The whole file is opened first, which locks the tablespace for a data file, and then the
		// first pPrevCheckSum bytes are skipped. skipNBytes throws EOFException if the file is
		// shorter. A value of 0 or less reads from the start.
		InputStream stream = openStream(pPath);
		if (pPrevCheckSum > 0) stream.skipNBytes(pPrevCheckSum);
		return stream;
	}

	@Override
	public InputStream openStream(String pPath) throws Exception // openInputStream -> the provider's opener
	{
		// Only paths indexed as backup items get the lock and the wrapping stream; other indexed
		// files and unknown paths are opened plainly.
		TiberoFile file = this.itemIndex.get(pPath);
		if ((file instanceof TiberoBackupItem)) {
			((TiberoBackupItem) file).backup(this.database);
			InputStream stream = BackupInputStream.open(pPath, false);
			return new BackupEntryStream(this, stream, (TiberoBackupItem) file);
		}
		return BackupInputStream.open(pPath, false);
	}

	public TiberoDatabase getDatabase()
	{
		return this.database;
	}

	public boolean isResumed()
	{
		return this.resumed;
	}

	public boolean addLocalFileIfValid(BackupFileLocal pFileLocal)
	{
		// The full path is compared with the backup-set label. On a match, the entry's extended
		// type is set to the whole backup description, tagged with its type.
		if (matchesResetLogsId(pFileLocal.getFullPath()))
		{
			setExtType(pFileLocal, new TiberoInfo(this.backupWorker.getType(), this.backupWorker.toString()).toString(), true);
			return true;
		}
		return false;
	}

	public void addFileEntry(BackupFileLocal pFileLocal, TiberoFile pFile)
	{
		// Each file entry carries its type and its JSON form, so the file object can be rebuilt
		// from the entry.
		setExtType(pFileLocal, new TiberoInfo(pFile.getType(), pFile.toJson()).toString(), false);
	}

	public String getFilePermission2()
	{
		return this.filePermission;
	}

	public void reset()
	{
		// The locks are dropped without ending any backup mode, so unlockAll must run before this
		// if any tablespace may still be in that mode.
		this.locks.clear();
		this.itemIndex.clear();
	}

	public List<TiberoFile> prepareTablespaceBackup(boolean pIsFullBs, BackupSetEvent eve) throws SQLException
	{
		List items = new LinkedList();

		this.database.getLogger();

		// A resumed session returns an empty list and creates no locks.
		if (!this.resumed) {
			for (TiberoTablespace tablespace : this.tablespaces) {
				if (tablespace.isTemp())
					continue;
				// For a non-full backup set, only system tablespaces are taken. In that case each
				// data file of a non-system tablespace is logged as a warning and not indexed, and
				// the lock for that tablespace is dropped. Temp tablespaces are never taken.
				boolean skipped = (!pIsFullBs) && (!tablespace.isSystem());

				List<TiberoDataFile> dataFiles = this.database.getDataFiles(tablespace);
				// With threshold 1, each item's stream must be closed once before the tablespace
				// is released.
				TablespaceBackupLock lock = new TablespaceBackupLock(tablespace, 1);
				for (TiberoDataFile dataFile : dataFiles) {
					if (skipped) {
						eve.fireLogWarnEvent(ObcRes.resources.getMessage("BS_TIBERO_NOT_ENABLED", dataFile.getPath()));
					}
					else {
						TiberoBackupItem item = new TiberoBackupItem(dataFile);
						// Registration must come before the item is indexed and opened, since
						// backup and markBackedUp go through the lock it sets.
						lock.registerItem(item);
						this.itemIndex.put(item.getPath(), item);
						items.add(item);
					}
				}
				if (skipped)
					continue;
				this.locks.add(lock);
			}
		}

		return items;
	}

	public void unlockAll()
	{
		this.database.getLogger();
		// A null item forces each lock to end its backup mode if it entered it, whatever streams
		// are still open.
		for (TablespaceBackupLock lock : this.locks)
			lock.onItemBackedUp(this.database, null, null);
		this.locks.clear();
	}

	public List<TiberoFile> prepareBackup(File pTmpDir) throws Exception
	{
		List items = new LinkedList();

		Logger logger = this.database.getLogger();
		// The log switch runs for resumed sessions too, and the sequence it returns picks the
		// archive logs listed at the end.
		long logSequence = this.database.switchLogfile(); // 012 twin: the switch time marks the archive logs to take
		if (!this.resumed)
		{
			if (!FileUtil.exists(pTmpDir))
			{
				FileUtil.mkdirs(pTmpDir);
			}

			logger.log(ObcRes.resources.getMessage("ORA_BACKUP_CONTROL_FILE"));

			if (this.controlPath == null) {
				throw new RuntimeException("[TiberoBackupUtil.backupLogStart] Fail to locate control path");
			}

			// The binary control file copy is always named cf.dat in the temp folder. An old copy
			// is deleted first, so the existence check below passes only for a new copy.
			File controlFile = new File(pTmpDir, "cf.dat");
			if (FileUtil.exists(controlFile)) {
				FileUtil.delete(controlFile);
			}

			// find a temporary file name next to the control file that is not taken yet
			int suffix = 0;
			// Tries controlPath plus .tmp.bak0, then .tmp.bak1 and so on, until the name is not on
			// disk. The empty body is intended, because the update expression does the work. If
			// .tmp.bak0 exists, the loop stops at .tmp.bak1.
			File tmpFile;
			for (tmpFile = null; (tmpFile == null) || (FileUtil.exists(tmpFile)); tmpFile = new File(this.controlPath + ".tmp.bak" + String.valueOf(suffix++))) {
			}

			// The database writes the control file backup to the temporary name. A file it returns
			// is copied into the temp folder and then deleted from beside the control file.
			File backupFile = this.database.backupControlFile(tmpFile.getCanonicalPath());
			if (backupFile != null)
			{
				FileUtil.copy(backupFile, controlFile);
				FileUtil.delete(backupFile);
			}

			// A missing copy fails the whole preparation, so no partial control file set is
			// uploaded.
			if (!FileUtil.exists(controlFile)) {
				throw new Exception(ObcRes.resources.getMessage("ORA_UNABLE_TO_CREATE_TRACE_FILE"));
			}

			String controlFilePath = controlFile.getCanonicalPath();
			// The file is listed under its short name, and the spool file keeps the real temp
			// path. It is indexed by that temp path so that openStream can find it.
			TiberoSpoolFile controlSpoolFile = new TiberoSpoolFile(
					new TiberoFile(controlFile.getName(), TiberoConstants.Type.BackupControlFile), controlFilePath);

			this.itemIndex.put(controlFilePath, controlSpoolFile);
			items.add(controlSpoolFile);

			File traceFile = new File(pTmpDir, "tracecf.dat");
			if (FileUtil.exists(traceFile)) {
				FileUtil.delete(traceFile);
			}

			// The same temporary name is reused for the trace, so a leftover file is removed
			// first.
			if (FileUtil.exists(tmpFile)) {
				FileUtil.delete(tmpFile);
			}

			File traceBackupFile = this.database.traceControlFile(tmpFile.getCanonicalPath());
			if (traceBackupFile != null)
			{
				FileUtil.copy(traceBackupFile, traceFile);
				FileUtil.delete(traceBackupFile);
			}

			if (!FileUtil.exists(traceFile))
			{
				throw new Exception(ObcRes.resources.getMessage("ORA_UNABLE_TO_CREATE_TRACE_FILE"));
			}

			String traceFilePath = traceFile.getCanonicalPath();
			TiberoSpoolFile traceSpoolFile = new TiberoSpoolFile(new TiberoFile(traceFile.getName(), TiberoConstants.Type.TraceBackupControlFile), traceFilePath);

			this.itemIndex.put(traceFilePath, traceSpoolFile);
			items.add(traceSpoolFile);
			// Configuration files are indexed under their own paths and opened in place.
			for (TiberoFile file : this.database.getConfigFiles())
			{
				this.itemIndex.put(file.getPath(), file);
				items.add(file);
			}
		}

		logger.log(ObcRes.resources.getMessage("ORA_BEGIN_ARCHIVED_LOG_BACKUP"));
		// Archive logs are added for both new and resumed sessions.
		for (TiberoFile file : this.database.getArchiveLogFiles(logSequence))
		{
			this.itemIndex.put(file.getPath(), file);
			items.add(file);
		}

		return items;
	}

	public void endArchivedLogBackup()
	{
		this.database.getLogger().log(ObcRes.resources.getMessage("ORA_END_ARCHIVED_LOG_BACKUP"));
	}

	public static String readFilePermission(String pPath)
	{
		return FileUtil.getFile(pPath, true).getFilePermission();
	}

	public static boolean isValidLogBackup(TiberoDatabase pDb, String reqResetLogsId, String foundResetLogsId, String foundSeq)
	{
		// The backup is invalid if any argument is null, if the reset logs ids differ, or if the
		// database has no archive log for that sequence. The three values are then logged at debug
		// level when normal logging is enabled.
		if ((reqResetLogsId == null) || (foundResetLogsId == null) || (foundSeq == null) || (!reqResetLogsId.equals(foundResetLogsId)) || (!pDb.hasArchiveLog(reqResetLogsId, foundSeq)))
		{
			Logger logger = pDb.getLogger();
			if (logger.isEnabled(Logger.LogCtrl.NORMAL)) {
				logger.debug("[TiberoBackupUtil.isValidLogBackup] False : " + reqResetLogsId + " : " + foundResetLogsId + " : " + foundSeq);
			}
			return false;
		}
		return true;
	}

	public static boolean matchesResetLogsId(String pResetLogsId) {
		return TiberoDatabase.backupSetLabel.equals(pResetLogsId); // 012 twin TiberoDB.checkLogMode() = the backup-set label
	}

	private static void setExtType(BackupFile fVer, String pExtType, boolean isLocal)
	{
		// A null entry is ignored.
		if (fVer == null) {
			return;
		}
		fVer.setExtType(pExtType);
	}

	public static String getExtType(BackupFile pRev)
	{
		// A null entry gives an empty string rather than an exception.
		if (pRev == null) {
			return "";
		}
		return pRev.getExtType();
	}

	public static String getRestoreExtType(RestoreSelection pSel)
	{
		// A null selection gives an empty string.
		return pSel != null ? pSel.getExtType() : "";
	}

	public static String getPathSeparator(String pFilename)
	{
		// The separator FileUtil reports is kept only when the name actually contains it;
		// otherwise, or for a null name, the platform separator is used.
		String sep = FileUtil.getFileSeparatorString(pFilename);
		if ((pFilename == null) || (!pFilename.contains(sep))) {
			sep = File.separator;
		}
		return sep;
	}
}
