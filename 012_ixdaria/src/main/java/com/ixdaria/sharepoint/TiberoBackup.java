/*
 * Supplies backup content from a TiberoDB. When no backup info is passed in, the constructor finds
 * the first control file and builds the info from the database. collectLogs and fileExists(File)
 * gather data files, control-file copies, config files and archived logs, and record each by path
 * in pathMap. validateHomePath and openStreamAt look paths up there, so those two calls must come
 * first for data file items to be wrapped. releaseLogs finishes the tablespace jobs, and clear
 * empties the shared lists and map.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.io.InputStreamPool;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.file.DatabaseLister;
import com.ixdaria.obx.core.backup.file.FileContentProvider;

import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TiberoBackup implements FileContentProvider, DatabaseLister
{
	private final TiberoDB db;
	/**
	 * Tablespace definitions copied from defList; collectLogs walks them.
	 */
	private List logDefs = new LinkedList();
	/**
	 * Jobs added by collectLogs; releaseLogs finishes each one and then empties the list.
	 */
	private List logGroups = new LinkedList();
	/**
	 * Maps a path to the item handed out for it; validateHomePath uses it to decide whether to
	 * wrap the stream.
	 */
	private volatile Map pathMap = new HashMap();
	private final TiberoBackupInfo external;
	/**
	 * True when backup info was supplied; collectLogs and the control-file part of
	 * fileExists(File) then do nothing.
	 */
	private final boolean hasControl;
	/**
	 * Path of the first listed control file; stays null when backup info was supplied.
	 */
	private String controlPath = null;
	private String permission = "";

	/**
	 * Rejects a null db or logId. defList is copied with addAll, so it must not be null.
	 */
	public TiberoBackup(TiberoDB db, String logId, List dataFiles, List defList, TiberoBackupInfo external) throws SQLException
	{
		if (db == null)
			throw new RuntimeException("[TiberoBackupUtil] TiberoDB is NULL");
		if (logId == null)
			throw new RuntimeException("[TiberoBackupUtil] ResetLogsID is NULL");

		this.db = db;
		logDefs.addAll(defList);
		if (external != null) {
			hasControl = true;
			this.external = external;
		} else {
			// Only the first control file returned is used; its permission string is kept for the
			// built info.
			List list = db.listControlFiles();
			Iterator iterator = list.iterator();
			if (iterator.hasNext()) {
				controlPath = ((TiberoFile) iterator.next()).getPath();
				permission = fileExists(controlPath);
			}
			// An empty control file list leaves controlPath null, so construction fails here.
			if (controlPath == null)
				throw new RuntimeException("[TiberoBackupUtil] Fail to locate control path");

			hasControl = false;
			this.external = new TiberoBackupInfo( db.getDatabaseName(), db.getHomePath()
					, 	db.getPort(), db.getDbInfo(), logId, dataFiles, defList
					, db.getTempFileInfo(), db.listDatabaseUsers(), permission
					);
		}
	}

	@Override
	public List listDatabases(String username, String password, boolean force)
	{
		return this.db.listDatabases(username, password, force);
	}

	@Override
	public void release() { this.db.release(); }

	@Override
	public InputStream openStreamAt(String path, long position)
	{
		// Skips to position. skip may return 0 before the end, so one byte is read to tell a short
		// skip from end of stream. At the end the loop stops and the stream is returned at its
		// end. Example: position 10, skip gives 4 and then 0, and read succeeds, so 5 bytes
		// remain.
		InputStream in = validateHomePath(path);
		try {
			long remaining = position;
			while (remaining > 0) {
				long n = in.skip(remaining);
				if (n <= 0) {
					if (in.read() < 0)
						break;
					n = 1;
				}
				remaining -= n;
			}
		} catch (Throwable t) {
			// Checked exceptions leave unchecked through sneakyThrow.
			throw sneakyThrow(t);
		}
		return in;
	}

	@Override
	public InputStream validateHomePath(String homePath)
	{
		// A path not in the map gives null, which fails the instanceof test and is opened
		// directly.
		TiberoFile group = (TiberoFile) this.pathMap.get(homePath);
		if ((group instanceof TablespaceBackupItem)) {
			((TablespaceBackupItem) group).onEvent(this.db);
			// Data file items get onEvent first, and then a stream whose close reports back to the
			// item.
			InputStream openFile = InputStreamPool.open(homePath, false);
			return new TiberoBackupStream(this, openFile, (TablespaceBackupItem) group);
		}
		return InputStreamPool.open(homePath, false);
	}

	public TiberoDB checkLogMode()
	{
		return this.db;
	}

	public boolean countArchivedLogs() { return this.hasControl; }

	public boolean backupLog(BackupFileLocal entry)
	{
		// Tags the entry only when its application name equals the product name string from
		// TiberoDB.checkLogMode.
		if (executeSql(entry.getApplicationName())) {
			ArchiveMessage archiveMessage = new ArchiveMessage(this.external.getType(), this.external.toString());
			setAttribute(entry, archiveMessage.toString(), true);
			return true;
		}
		return false;
	}

	public void backupFile(BackupFileLocal entry, TiberoFile file)
	{
		ArchiveMessage archiveMessage = new ArchiveMessage(file.getType(), file.toJson());
		setAttribute(entry, archiveMessage.toString(), false);
	}
	

	public String getPermission() {
		return this.permission;
	}

	public void clear()
	{
		this.logGroups.clear();
		this.pathMap.clear();
	}

	public List collectLogs(boolean enabled, BackupTimestamp bset) throws SQLException
	{
		List backupItems = new LinkedList();
		// The database has no logger result used here; the call is made for its own effect only.
		this.db.getDelegate();
		if (!this.hasControl)
			for (Iterator iter = this.logDefs.iterator(); iter.hasNext();) {
				TiberoTablespace def = (TiberoTablespace) iter.next();
				if (!def.isTemp()) {
					// With enabled false, only system tablespaces are collected. Each data file of
					// the others is logged as not enabled, and their job is not kept.
					boolean exclude = (!enabled) && (!def.isSystem());
					List dataFiles = this.db.listDataFiles(def);
					TablespaceBackupJob grp = new TablespaceBackupJob(def, 1);
					TablespaceBackupItem item;
					for (Iterator it = dataFiles.iterator(); it.hasNext();) {
						TiberoDataFile dataFile = (TiberoDataFile) it.next();
						if (exclude) {
							bset.logEntry(Messages.bundle.getMessage("BS_TIBERO_NOT_ENABLED", dataFile.getPath()));
						} else {
							item = new TablespaceBackupItem(dataFile);
							grp.registerItem(item);
							// Registering the path here is what makes validateHomePath wrap this
							// file's stream.
							this.pathMap.put(item.getPath(), item);
							backupItems.add(item);
						}
					}
					if (exclude)
						continue;
					this.logGroups.add(grp);
				}
			}
		return backupItems;
	}

	public void releaseLogs()
	{
		this.db.getDelegate();

		for (Iterator iterator = this.logGroups.iterator(); iterator.hasNext();) {
			TablespaceBackupJob tablespace = (TablespaceBackupJob) iterator.next();
			tablespace.itemDone(this.db, null, null);
		}
		// Emptying the list stops a second call from finishing the same jobs again.
		this.logGroups.clear();
	}

	public List fileExists(File dir)
	{
		try {
			List result = new LinkedList();
			BackupLogger delegate = this.db.getDelegate();
			// The sequence returned here is the starting point for listing archived logs at the
			// end.
			long nextRollLogSeq = this.db.switchLogfile();
			if (!this.hasControl) {
				if (!FileUtil.exists(dir)) {
					FileUtil.mkdirs(dir);
				}
				delegate.logInfo(Messages.bundle.getMessage("ORA_BACKUP_CONTROL_FILE"));
				TiberoFile fi;
				if (this.controlPath != null) {
					int count = 0;
					File tmpDir = null;
					// Picks the first unused temporary name: controlPath + ".tmp.bak0", then
					// ".tmp.bak1" if that exists, and so on.
					while ((tmpDir == null) || (FileUtil.exists(tmpDir))) {
						tmpDir = new File(this.controlPath + ".tmp.bak" + String.valueOf(count++));
					}
					File backupFile = new File(dir, "cf.dat");
					// A stale cf.dat is removed first, so the existence check after the copy
					// reflects this run only.
					if (FileUtil.exists(backupFile)) {
						FileUtil.delete(backupFile);
					}

					String dstFile = tmpDir.getCanonicalPath();
					File tmpFile = this.db.backupControlFile(dstFile);
					if (tmpFile != null) {
						FileUtil.copy(tmpFile, backupFile);
						FileUtil.delete(tmpFile);
					}
					// Fails when the database produced no file to copy.
					if (!FileUtil.exists(backupFile)) {
						throw new Exception(Messages.bundle.getMessage("ORA_UNABLE_TO_CREATE_TRACE_FILE"));
					}
					dstFile = backupFile.getCanonicalPath();
					TiberoFile fi1 = new TiberoFile(backupFile.getName(), TiberoFileType.BackupControlFile);
					TiberoSpool spool = new TiberoSpool(fi1, dstFile);
					// Stored under its canonical path, the same path later passed to
					// validateHomePath.
					this.pathMap.put(dstFile, spool);
					result.add(spool);

					backupFile = new File(dir, "tracecf.dat");
					if (FileUtil.exists(backupFile)) {
						FileUtil.delete(backupFile);
					}
					// The temporary name is cleared again before it is reused for the trace copy.
					if (FileUtil.exists(tmpDir)) {
						FileUtil.delete(tmpDir);
					}
					tmpFile = this.db.backupControlFileToTrace(tmpDir.getCanonicalPath());
					if (tmpFile != null) {
						FileUtil.copy(tmpFile, backupFile);
						FileUtil.delete(tmpFile);
					}
					if (!FileUtil.exists(backupFile)) {
						throw new Exception(Messages.bundle.getMessage("ORA_UNABLE_TO_CREATE_TRACE_FILE"));
					}
					dstFile = backupFile.getCanonicalPath();
					fi1 = new TiberoFile(backupFile.getName(), TiberoFileType.TraceBackupControlFile);
					spool = new TiberoSpool(fi1, dstFile);
					this.pathMap.put(dstFile, spool);
					result.add(spool);
					// Config files are added with their own paths, with no copying.
					List configFiles = this.db.listConfigFiles();
					for (Iterator iter = configFiles.iterator(); iter.hasNext();) {
						fi = (TiberoFile) iter.next();
						this.pathMap.put(fi.getPath(), fi);
						result.add(fi);
					}
				} else {
					throw new RuntimeException("[TiberoBackupUtil.backupLogStart] Fail to locate control path");
				}
			}
			delegate.logInfo(Messages.bundle.getMessage("ORA_BEGIN_ARCHIVED_LOG_BACKUP"));

			// Lists archived logs from the sequence obtained by the log switch above.
			List fileList = this.db.listArchivedLogs(nextRollLogSeq);
			TiberoFile fi;
			for (Iterator iter = fileList.iterator(); iter.hasNext();)  {
				fi = (TiberoFile) iter.next();
				this.pathMap.put(fi.getPath(), fi);
				result.add(fi);
			}
			return result;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public void getDelegate()
	{
		BackupLogger delegate = this.db.getDelegate();
		// Logs the end of the archived log backup.
		delegate.logInfo(Messages.bundle.getMessage("ORA_END_ARCHIVED_LOG_BACKUP"));
	}

	public static String fileExists(String dir)
	{
		// Returns the permission string of the given path, as recorded in the constructor.
		return FileUtil.getFileInfo(dir, true).getFilePermission();
	}

	public static boolean isValidLogBackup(TiberoDB db, String srcSid, String dstSid, String arcLogName)
	{
		// result means invalid: any null argument, different SIDs, or an archive log the database
		// rejects. Short-circuiting means isValidArchivelog runs only when both SIDs are non-null
		// and equal.
		boolean result = ((srcSid == null) || (dstSid == null) || (arcLogName == null) || (!srcSid.equals(dstSid)) || (!db.isValidArchivelog(srcSid, arcLogName)));
		if (result) {
			BackupLogger logger = db.getDelegate();
			// The warning is written only when NORMAL logging is on; the method returns the
			// negation of result.
			if (logger.isEnabled(LogLevel2.NORMAL)) {
				logger.logWarning( new StringBuilder()
						.append("[TiberoBackupUtil.isValidLogBackup] False : ")
						.append(srcSid).append(" : ").append(dstSid).append(" : ")
						.append(arcLogName).toString());
			}
		}
		return !result;
	}

	public static boolean executeSql(String specBackup)
	{
		// A null argument gives false, because String.equals(null) is false.
		return TiberoDB.checkLogMode().equals(specBackup);
	}

	/**
	 * A null entry is a no-op; otherwise the message becomes the entry's extended type.
	 */
	private static void setAttribute(BackupFile entry, String message, boolean clip)
	{
		if (entry == null)
			return;

		entry.setExtType(message);
	}

	public static String getExtTypeOf(BackupFile entry)
	{
		// A null entry reads as the empty string.
		if (entry == null)
			return "";

		return entry.getExtType();
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
