/*
 * Keeps a backup set's file index in a block-based database (IBlockDB) under indexDir, storing
 * BackupFile records keyed by backup job plus file and offering insert, update, delete, lookup and
 * key-range listing. Each constructor sets the fields and ends in initIndex, which opens the
 * database named "index" through openDbInDir. That method gets its layout from loadDbConfig, which
 * reads index.xml or fills in the CONFIG template. Nearly every operation first checks the
 * volatile broken flag and throws BrokenIndexException. rebuildIndex recovers the database into a
 * "recover" subdirectory, swaps those files into indexDir and reopens; static helpers derive a
 * backup set's folder, files and blocks paths.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileList;
import com.ixdaria.afc.bfs.CompositeBackupFileList;
import com.ixdaria.afc.bfs.IBackupIndex;
import com.ixdaria.afc.bfs.RestoreFilter;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BdbIOException;
import com.ixdaria.afc.db.bdb.BdbOpenException;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.VersionGapException;
import com.ixdaria.afc.db.bdb2.BlockDB;
import com.ixdaria.afc.db.bdb2.BlockDBConfig;
import com.ixdaria.afc.db.bdb2.BlockFile;
import com.ixdaria.afc.db.bdb2.IBlockDB;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.cbs.BackupOptions;
import com.ixdaria.cbs.BackupSetLocation;
import com.ixdaria.cbs.ErrorMessage;
import com.ixdaria.cbs.EventSource;
import com.ixdaria.cbs.InfoMessage;
import com.ixdaria.cbs.PathUtil;
import lombok.SneakyThrows;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BackupSetIndex implements IBackupIndex, IConstant, BackupSetLocation
{
	private static final String debugProperty = System.getProperty("com.ixdaria.afc.bfs.BackupSetIndex.debug");
	/**
	 * Debug output is on when the interface-level GLOBAL_DEBUG is set or the system property
	 * equals "true" in any letter case.
	 */
	private static final boolean debug = GLOBAL_DEBUG || "true".equalsIgnoreCase(debugProperty);
	private static final String infoProperty = System.getProperty("com.ixdaria.afc.bfs.BackupSetIndex.info");
	/**
	 * Info logging follows debug, so enabling debug also enables every info-level message.
	 */
	private static final boolean info = debug || "true".equalsIgnoreCase(infoProperty);
	/**
	 * Read once at class load, like the flags above, so changing the property later has no effect.
	 */
	public static final boolean tuning = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.afc.bfs.BackupSetIndex.tuning"));

	protected PathUtil lfs;
	protected EventSource logger;
	protected BackupOptions context;
	protected File indexDir;
	protected String userId;
	protected String backupSetName;

	protected String backupSetHome; // relative path holding the user files and blocks data
	protected String accessMode;

	/**
	 * Volatile so a change made on one thread is seen by others; broken is checked at the start of
	 * most operations, and closed makes closeIndex return early on repeat calls.
	 */
	private volatile boolean broken = false;
	private volatile boolean closed = false;

	/**
	 * Stays null when initIndex gets an empty access mode, since no database is opened then.
	 */
	private IBlockDB db;
	/**
	 * Used as the message of every BrokenIndexException thrown here.
	 */
	private String errorMessage = null;

	/**
	 * backupSetHome is derived here, e.g. userId "u1", id "42", includeUserId true gives "u1-42";
	 * a null or empty userId with true throws IllegalArgumentException before anything is opened.
	 */
	protected BackupSetIndex(String userId, String backupSetId, String backupSetName, boolean includeUserId, File indexDir, String accessMode, EventSource logger, BackupOptions context, boolean bDelOldBfsBdb, boolean bLoadRepairMode) {
		this(backupSetId, backupSetName, getBackupSetFolderName(userId, backupSetId, includeUserId), indexDir, accessMode, logger, context, bDelOldBfsBdb, bLoadRepairMode);
	}

	/**
	 * Defaults to deleting old bdb files on open and to no repair mode.
	 */
	protected BackupSetIndex(String userId, String backupSetName, String backupSetHome, File indexDir, String accessMode, EventSource logger, BackupOptions context) {
		this(userId, backupSetName, backupSetHome, indexDir, accessMode, logger, context, true/*delete old bdb files*/);
	}

	protected BackupSetIndex(String userId, String backupSetName, String backupSetHome, File indexDir, String accessMode, EventSource logger, BackupOptions context, boolean bDelOldBfsBdb) {
		this(userId, backupSetName, backupSetHome, indexDir, accessMode, logger, context, bDelOldBfsBdb, false);
	}

	protected BackupSetIndex(String userId, String backupSetName, String backupSetHome, File indexDir, String accessMode, EventSource logger, BackupOptions context, boolean bDelOldBfsBdb,
					 boolean bLoadRepairMode) {
		this.userId = userId;
		this.backupSetName = backupSetName;
		this.backupSetHome = backupSetHome;
		this.indexDir = indexDir;
		// Only the missing parent of indexDir is created here; indexDir itself is not made by this
		// constructor.
		if (!indexDir.exists() && indexDir.getParentFile() != null && !indexDir.getParentFile().exists()) {
			indexDir.getParentFile().mkdirs();
		}
		this.logger = logger;
		this.context = context;
		this.accessMode = accessMode;
		// Must come last: initIndex logs with logger and opens the database in indexDir using
		// accessMode, all set above.
		initIndex(accessMode, bDelOldBfsBdb, bLoadRepairMode);
	}

	public static String getBackupSetPath(String userId, String backupSetName) {
		// With the flag false the folder name is backupSetName itself, so the result is built from
		// that name's parent path.
		return buildBackupSetFilesPath(getBackupSetFolderName(userId, backupSetName, false), backupSetName);
	}

	/**
	 * Gives "<parent>/files/<name>", skipping the extra slash when the parent already ends in "/",
	 * and "/files/<name>" when there is no parent; e.g. parent "a/b", name "s" gives
	 * "a/b/files/s", and parent "a/" gives "a/files/s".
	 */
	private static String buildBackupSetFilesPath(String backupSetFolderName, String backupSetName) {
		String parentPath = LocalFileUtil.getParentPath(backupSetFolderName);
		if (parentPath == null) {
			return "/files/" + backupSetName;
		}
		if (parentPath.endsWith("/")) {
			return parentPath + "files" + "/" + backupSetName;
		}
		else {
			return parentPath + "/" + "files" + "/" + backupSetName;
		}
	}

	/**
	 * e.g. ("u1", "42", true) gives "u1-42"; with false the result is just "42" and userId is
	 * ignored, even when null.
	 */
	public static String getBackupSetFolderName(String userId, String backupSetId, boolean backupSetHomeIncludeUserID) {
		if (backupSetHomeIncludeUserID && (userId == null || "".equals(userId))) {
			throw new IllegalArgumentException("[BackupSetIndex.getBackupSetHome] If bBackupSetHomeIncludeUserID is true, sUserID cannot be NULL.");
		}

		return (backupSetHomeIncludeUserID ? userId + "-" : "") + backupSetId;
	}

	/**
	 * Return the path for user files folder of a backup set.
	 */
	public static String getUserFilesPath(String userId, String backupSetId, boolean backupSetHomeIncludeUserID) {
		String backupSetHome = getBackupSetFolderName(userId, backupSetId, backupSetHomeIncludeUserID);
		return getFilesPath(backupSetHome);
	}

	public static String getUserBlocksPath(String userId, String backupSetId, boolean backupSetHomeIncludeUserID) {
		String backupSetHome = getBackupSetFolderName(userId, backupSetId, backupSetHomeIncludeUserID);
		return getBlocksPath(backupSetHome);
	}

	/**
	 * Appends a fixed subfolder to the home, e.g. "u1-42" gives "u1-42/files" here and
	 * "u1-42/blocks" from getBlocksPath.
	 */
	public static String getFilesPath(String backupSetHome) {
		return backupSetHome + "/" + "files";
	}

	public static String getBlocksPath(String backupSetHome) {
		return backupSetHome + "/" + "blocks";
	}

	public File getIndexDir() {
		return indexDir;
	}

	@Override
	public PathUtil getLfs() {
		return lfs;
	}

	public String getUserId() {
		return userId;
	}

	public String getBackupSetName() {
		return backupSetName;
	}

	@Override
	public String getBackupSetHome() {
		return backupSetHome;
	}

	public String getBackupSetFilesPath() {
		return buildBackupSetFilesPath(backupSetHome, userId);
	}

	public String getFilesDirectory() {
		return getFilesPath(backupSetHome);
	}

	public String getBlocksDirectory() {
		return getBlocksPath(backupSetHome);
	}

	public void updateLockFiles(long timeStamp) throws BrokenIndexException {
		if (debug) {
			String sDebugMsg = "[BackupSetIndex.updateBdbLockFiles][" + this.indexDir.getPath() + "]";
			logger.logDebug(sDebugMsg);
		}

		// Same guard as most methods here: a broken index rejects the call with the stored message
		// before the database is touched.
		if (broken) {
			throw new BrokenIndexException(this.errorMessage);
		}

		db.updateLockFiles(timeStamp);
	}

	public void commit() throws IndexException, BrokenIndexException {
		if (debug) {
			String sDebugMsg = "[BackupSetIndex.commit][" + this.indexDir.getPath() + "]";
			logger.logDebug(sDebugMsg);
		}

		if (broken) {
			throw new BrokenIndexException(this.errorMessage);
		}

		// Only BdbException is wrapped, with the database file path; runtime failures from commit
		// pass through unchanged.
		try {
			db.commit();
		} catch (BdbException e) {
			throw new IndexException("[BackupSetIndex.commit] Unable to commit " + db.getFilePath(), e);
		}
	}

	/**
	 * SneakyThrows lets the checked BrokenIndexException and IndexException leave without a throws
	 * clause, so callers receive them undeclared.
	 */
	@SneakyThrows
	public void deleteIndex() {
		if (info) {
			String sDebugMsg = "[BackupSetIndex.deleteIndex][" + this.indexDir.getPath() + "]";
			logger.logDebug(sDebugMsg);
		}

		if (broken) {
			throw new BrokenIndexException(this.errorMessage);
		}

		try {
			// When no database was ever opened, only the file index.bdb in indexDir is removed;
			// other files there stay.
			if (db != null) {
				db.delete();
			}
			else {
				File fDbFile = new File(indexDir, "index.bdb");
				fDbFile.delete();
			}
		} catch (Throwable e) {
			throw new IndexException("[BackupSetIndex.delete]", e);
		}
	}

	public boolean isClosed() {
		return closed;
	}

	/**
	 * Calling again after a successful close returns at once; a failed close is logged rather than
	 * thrown and leaves closed false, so a later call tries again. A broken index still throws
	 * before the closed check.
	 */
	@SneakyThrows
	public void closeIndex(boolean bHard) {
		if (info) {
			String sDebugMsg = "[BackupSetIndex.closeIndex][" + this.indexDir.getPath() + "]";
			logger.logDebug(sDebugMsg);
		}

		if (broken) {
			throw new BrokenIndexException(this.errorMessage);
		}

		try {
			if (closed) {
				return;
			}

			// bHard chooses forceClose over the normal close.
			if (bHard) {
				db.forceClose();
			}
			else {
				db.close();
			}
			closed = true;
		} catch (Throwable e) {
			CbfsException cei = new CbfsException("[BackupSetIndex.closeIndex] Unable to close " + db.getFilePath() + ". Error=" + e.getMessage(), e);
			logger.logError(new ErrorMessage(cei, ""));
		}
	}

	public IBlockDB getDb() {
		return this.db;
	}

	/**
	 * Reports writable regardless of accessMode.
	 */
	@Override
	public boolean isReadOnly() {
		return false;
	}

	// Returns the path unchanged; no normalization is done on this index
	@Override
	public String normalizePath(String path) {
		return path;
	}

	/**
	 * Writes a dump to the database file path plus ".htm", passing iCallerId and iMode straight to
	 * the database; write failures are logged, not thrown.
	 */
	public void printHtml(byte iCallerId, byte iMode) throws BrokenIndexException {
		if (debug) {
			String sDebugMsg = "[BackupSetIndex.printHTML][" + this.indexDir.getPath() + "]";
			logger.logDebug(sDebugMsg);
		}

		if (broken) {
			throw new BrokenIndexException(this.errorMessage);
		}

		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(db.getFilePath() + ".htm"));
			try {
				db.printHtml(writer, iCallerId, iMode);
			} finally {
				// Closed in finally so the file handle is released even when printing fails.
				writer.close();
			}
		} catch (Throwable e) {
			CbfsException cei = new CbfsException("[BackupSetIndex.printHTML] Error in printing " + db.getFilePath(), e);
			logger.logError(new ErrorMessage(cei, ""));
		}
	}

	/**
	 * Walks the whole key range from null up to IBptree.MAX_KEY, with no filter and no index
	 * reference.
	 */
	public BackupFileList listAll() {
		Iterator itBfs = db.iterator(null, IBptree.MAX_KEY, true);
		return new BackupFileList(itBfs, null, null);
	}

	/**
	 * Same range as listAll; only the list's fourth constructor argument differs, passed as false.
	 */
	public BackupFileList listAllIncludingMax() {
		Iterator itBfs = db.iterator(null, IBptree.MAX_KEY, true);
		return new BackupFileList(itBfs, null, null, false);
	}

	/**
	 * Find the first Backup File
	 */
	protected BackupFile getFirstBackupFile(String sBackupJob, BackupFile bf) throws IndexException {
		if (debug) {
			String sDebugMsg = MessageFormat.format("[BackupSetIndex.getFirstBackupFile][{0}] sBackupJob={1} bf=''{2}''", this.indexDir.getPath(), sBackupJob, bf.getFullPath());
			logger.logDebug(sDebugMsg);
		}

		try {
			BackupFile fileFound = fetchBackupFile(sBackupJob, bf, true);

			return fileFound;
		} catch (Throwable e) {
			throw new IndexException("[BackupSetIndex.getFirstBackupFile]", e);
		}
	}

	/**
	 * Synchronized with insert and update on this instance; the BackupFile itself is the removal
	 * key, not a BackupFileKey, and a broken index surfaces as a wrapped IndexException.
	 */
	protected synchronized void deleteBackupFile(String sBackupJob, BackupFile bf) throws IndexException {
		if (info) {
			String sDebugMsg = MessageFormat.format("[BackupSetIndex.deleteBackupFile][{0}] sBackupJob={1} bf=''{2}'' ", this.indexDir.getPath(), sBackupJob, bf.getFullPath());
			logger.logDebug(sDebugMsg);
		}

		try {
			removeBackupFile(bf);
		} catch (Throwable e) {
			String sMessage = "[BackupSetIndex.deleteBackupFile]"
					+ " sBackupJob=" + sBackupJob
					+ " bf=" + (bf == null ? "null" : bf.toString(null));
			throw new IndexException(sMessage, e);
		}
	}

	/**
	 * A null row id means the record has not been stored, so it is inserted under a BackupFileKey;
	 * otherwise bf is put as both key and value. The lock is reentrant, so the nested
	 * insertBackupFile call proceeds, and its IndexException gets wrapped again here.
	 */
	protected synchronized void updateBackupFile(String sBackupJob, BackupFile bf) throws IndexException, BrokenIndexException {
		if (info) {
			String sDebugMsg = MessageFormat.format("[BackupSetIndex.updateBackupFile][{0}] sBackupJob={1} bf=''{2}'' ", this.indexDir.getPath(), sBackupJob, bf.getFullPath());
			logger.logDebug(sDebugMsg);
		}

		if (broken) {
			throw new BrokenIndexException(this.errorMessage);
		}

		try {
			Object rowid = bf.getRowID();
			if (rowid == null) {
				insertBackupFile(sBackupJob, bf);
			}
			else {
				db.put(bf, bf);
			}
		} catch (Throwable e) {
			String sMessage = "[BackupSetIndex.updateBackupFile]"
					+ " sBackupJob=" + sBackupJob
					+ " bf=" + (bf == null ? "null" : bf.toString(null));
			throw new IndexException(sMessage, e);
		}
	}

	protected synchronized void insertBackupFile(String sBackupJob, BackupFile bf) throws IndexException, BrokenIndexException {
		if (info) {
			String sDebugMsg = MessageFormat.format("[BackupSetIndex.insertBackupFile][{0}] sBackupJob={1} bf=''{2}''", this.indexDir.getPath(), sBackupJob, bf.getFullPath());
			logger.logDebug(sDebugMsg);
		}

		if (broken) {
			throw new BrokenIndexException(this.errorMessage);
		}

		try {
			// The key combines the backup job and the file, the same form fetchBackupFile looks up
			// with.
			db.put(new BackupFileKey(sBackupJob, bf), bf);
		} catch (Throwable e) {
			String sMessage = "[BackupSetIndex.insertBackupFile]"
					+ " sBackupJob=" + sBackupJob
					+ " bf=" + (bf == null ? "null" : bf.toString(null));
			throw new IndexException(sMessage, e);
		}
	}

	/**
	 * bRefreshIndex only appears in log and error text; the lookup is the same either way. Returns
	 * null when no record matches, and a found record gets this index's lfs attached.
	 */
	private BackupFile fetchBackupFile(String sBackupJob, BackupFile bf, boolean bRefreshIndex) throws IndexException, BrokenIndexException {
		if (debug) {
			String sDebugMsg = MessageFormat.format("[BackupSetIndex.getFirstBackupFile][{0}] sBackupJob={1} bf=''{2}'' bRefreshIndex={3}", this.indexDir.getPath(), sBackupJob, bf.getFullPath(),
								   new Boolean(bRefreshIndex));
			logger.logDebug(sDebugMsg);
		}

		if (broken) {
			throw new BrokenIndexException(this.errorMessage);
		}

		try {
			BackupFile bfFound = (BackupFile) db.get(new BackupFileKey(sBackupJob, bf));
			if (bfFound != null) {
				bfFound.setLFS(lfs);
			}
			return bfFound;
		} catch (Throwable e) {
			String sMessage = "[BackupSetIndex.getFirstBackupFile]"
					+ " sBackupJob=" + sBackupJob
					+ " bf=" + (bf == null ? "null" : bf.toString(null)) + " bRefreshIndex=" + bRefreshIndex;
			throw new IndexException(sMessage, e);
		}
	}

	/**
	 * Throws without wrapping; its caller wraps failures in IndexException.
	 */
	private void removeBackupFile(BackupFile bf) throws BrokenIndexException {
		if (broken) {
			throw new BrokenIndexException(this.errorMessage);
		}

		db.remove(bf);
	}

	public BackupFileList listFiles(String sBackupJob, String sFullPath, boolean bListPathChildren, RestoreFilter ff, boolean bListDirs, boolean bListFiles, boolean bRefreshIndex, boolean bExcludeMax) {
		if (info) {
			String sDebugMsg = MessageFormat.format(
					"[BackupSetIndex.listFiles][{0}] sBackupJob={1} sFullPath=''{2}'' bListPathChildren={3} ff=''{4}'' bListDirs={5} bListFiles={6} bRefreshIndex={7} bExcludeMax={8}",
					this.indexDir.getPath(),
					sBackupJob,
					sFullPath,
					new Boolean(bListPathChildren), ff == null ? "null" : ff.toString(),
					new Boolean(bListDirs), new Boolean(bListFiles),
					new Boolean(bRefreshIndex), new Boolean(bExcludeMax));
			logger.logDebug(sDebugMsg);
		}

		BackupFile bfMin, bfMax;
		BackupFileKey bfkMin, bfkMax;
		if (sFullPath == null) {
			sFullPath = "";
		}
		String sSearchPath = sFullPath;
		char iPathSeparator = '\\';
		if (sSearchPath.length() > 0) {
			iPathSeparator = LocalFileUtil.getPathSeparator(sSearchPath);
			if (sSearchPath.length() == 0 || sSearchPath.charAt(sSearchPath.length() - 1) != iPathSeparator) {
				if (bListPathChildren) {
					sSearchPath += iPathSeparator;
				}
			}
		}

		if (debug) {
			String sDebugMsg = MessageFormat.format("[BackupSetIndex.listFiles][{0}] sSearchPath=''{1}''", this.indexDir.getPath(), sSearchPath);
			logger.logDebug(sDebugMsg);
		}

		// The directory range is added before the file range; when both flags are false the
		// composite is built from an empty list.
		List listOfBfMinMax = new ArrayList(4);
		if (bListDirs) {
			bfMin = BackupFile.getPathMin(sSearchPath + (bListPathChildren ? "\0" : ""), IConstant.BackupFileType.DIR.getType());
			bfMax = BackupFile.getPathMax(sSearchPath + (bListPathChildren ? "\uffff" : ""), IConstant.BackupFileType.DIR.getType());
			bfkMin = new BackupFileKey(sBackupJob, bfMin);
			bfkMax = new BackupFileKey(sBackupJob, bfMax);
			listOfBfMinMax.add(listBackupFiles(sBackupJob, bfkMin, bfkMax, bExcludeMax, ff));
		}
		if (bListFiles) {
			bfMin = BackupFile.getPathMin(sSearchPath + (bListPathChildren ? "\0" : ""), IConstant.BackupFileType.FILE.getType());
			bfMax = BackupFile.getPathMax(sSearchPath + (bListPathChildren ? "\uffff" : ""), IConstant.BackupFileType.FILE.getType());
			bfkMin = new BackupFileKey(sBackupJob, bfMin);
			bfkMax = new BackupFileKey(sBackupJob, bfMax);
			listOfBfMinMax.add(listBackupFiles(sBackupJob, bfkMin, bfkMax, bExcludeMax, ff));
		}

		BackupFileList bfilRet = new CompositeBackupFileList(listOfBfMinMax);

		return bfilRet;
	}

	/**
	 * Both range modes are zero here.
	 */
	private BackupFileList listBackupFiles(String sBackupJob, BackupFileKey bfkMin, BackupFileKey bfkMax, boolean bExcludeMax, RestoreFilter ff) {
		return listBackupFilesWithModes(sBackupJob, bfkMin, bfkMax, bExcludeMax, ff, (byte) 0, (byte) 0);
	}

	@SneakyThrows
	private BackupFileList listBackupFilesWithModes(String sBackupJob, BackupFileKey bfkMin, BackupFileKey bfkMax, boolean bExcludeMax, RestoreFilter ff, byte iMinMode, byte iMaxMode) {
		if (broken) {
			throw new BrokenIndexException(this.errorMessage);
		}

		try {
			// The list gets this index and the filter; on failure the message records both range
			// keys, bExcludeMax and the filter.
			Iterator it = db.rangeIterator(bfkMin, bfkMax, bExcludeMax, iMinMode, iMaxMode);
			return new BackupFileList(it, this, ff);
		} catch (Throwable e) {
			String sMessage = "[BackupSetIndex.listBackupFiles]"
					+ " sBackupJob=" + sBackupJob
					+ " bfkMin=" + (bfkMin == null ? "null" : bfkMin.toString())
					+ " bfkMax=" + (bfkMax == null ? "null" : bfkMax.toString())
					+ " bExcludeMax=" + bExcludeMax
					+ " ff=" + (ff == null ? "null" : ff.toString());
			throw new IndexException(sMessage, e);
		}
	}

	public boolean isEmpty() throws BrokenIndexException {
		if (broken) {
			throw new BrokenIndexException(this.errorMessage);
		}
		return db.isEmpty();
	}

	/**
	 * Opens the current database as a raw BlockFile, recovers its contents into a new database in
	 * indexDir/recover, then replaces indexDir's plain files with the recovered ones and reopens
	 * read-write. A ClassNotFoundException from loading the key or data class is rethrown as
	 * IOException.
	 */
	public void rebuildIndex(EventSource logger) throws IOException, InterruptedException {
		BlockFile bfsbf;
		// Open index bdb
		try {
			bfsbf = createBlockFile();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}

		File fRecoveryDir;
		try {
			// recover the index bdb
			fRecoveryDir = new File(indexDir, "recover");
			BlockDB bdb = openDbInDir("index", true, "rw", true, fRecoveryDir);
			try {
				// The target database and the source block file are each closed in a finally
				// block, so their handles are released before files are deleted and moved.
				BlockDB.recover(bfsbf, bdb, logger);
			} finally {
				bdb.forceClose();
			}
		} finally {
			bfsbf.close(false, false);
		}

		// copy recovered files over
		File[] files = indexDir.listFiles();
		// listFiles returns null when the directory cannot be read, hence the null check in the
		// loop condition; subdirectories, including recover, are kept.
		for (int i = 0; files != null && i < files.length; i++) {
			File f = files[i];
			//* directories are kept
			if (!f.isDirectory()) {
				LocalFileUtil.deleteFile(f);
			}
		}

		File[] recover_files = fRecoveryDir.listFiles();
		for (int i = 0; recover_files != null && i < recover_files.length; i++) {
			File f = recover_files[i];
			//* not copying directories
			if (!f.isDirectory()) {
				File fDst = new File(indexDir, f.getName());
				// A leftover target is deleted first because File.renameTo may not replace an
				// existing file.
				if (LocalFileUtil.exists2(fDst)) {
					LocalFileUtil.deleteFile(fDst);
				}
				f.renameTo(fDst);
			}
		}
		// File.delete removes the directory only if it is empty, so it stays when it held
		// subdirectories.
		fRecoveryDir.delete();
		// Reopens without deleting old files and without repair mode.
		initIndex("rw", false, false);
	}

	/**
	 * bLoadRepairMode is passed in the deleteOldIfOpenFailed slot and bDelOldBfsBdb as the
	 * trailing flag. An empty access mode opens nothing and marks the index closed.
	 */
	@SneakyThrows
	private void initIndex(String accessMode, boolean bDelOldBfsBdb, boolean bLoadRepairMode) {
		if (info) {
			String sDebugMsg = MessageFormat.format("[BackupSetIndex.init][{0}] sAccessMode={1}", this.indexDir.getPath(), accessMode);
			logger.logInfo(new InfoMessage(sDebugMsg, ""));
		}

		if ("".equals(accessMode)) {
			closed = true;
			return;
		}

		// Version-gap, open and I/O failures are rethrown as they are; for I/O, db still holds any
		// database opened before, which is force-closed first, ignoring a failure of that close.
		try {
			db = openDbWithModeAndFlag("index", bLoadRepairMode, accessMode, bDelOldBfsBdb);
			closed = false;
		} catch (VersionGapException vee) {
			throw vee;
		} catch (BdbIOException ioe) {
			try {
				if (db != null) {
					db.forceClose();
				}
			} catch (IOException e) {
			}
			throw ioe;
		} catch (BdbOpenException e) {
			throw e;
		} catch (Throwable e) {
			// Any other failure deletes the index (through db.delete when a database is held, else
			// the index.bdb file) and throws OpenIndexException; if deleting fails, that failure
			// becomes the cause instead.
			String sMessage = "[BackupSetIndex.init]";

			// For any other error, delete the index and report an OpenIndexException.
			try {
				deleteIndex();
			} catch (Throwable e1) {
				throw new OpenIndexException(sMessage, e1);
			}
			throw new OpenIndexException(sMessage, e);
		}
	}

	/**
	 * Key and data classes are loaded by the names in the config; the file is always opened
	 * read-write, and the numeric arguments go to BlockFile unchanged.
	 */
	private BlockFile createBlockFile() throws BdbException, ClassNotFoundException {
		boolean bEnableVirtualMemory = true;
		BlockDBConfig config = loadDbConfig(indexDir, "index");
		Class keyClassToUse = Class.forName(config.getKeyClassName());
		Class dataClassToUse = Class.forName(config.getDataClassName());
		return new BlockFile(lfs, config, indexDir, "rw",
				128, 19, (byte) 9, (short) 128,
				keyClassToUse, dataClassToUse,
				bEnableVirtualMemory, 4, 1, true,
				16, 1, false, true);
	}

	/**
	 * The open chain fills in defaults step by step: the constructor's accessMode, then flag true,
	 * then indexDir as the directory.
	 */
	public BlockDB openDb(String fileName, boolean deleteOldIfOpenFailed) {
		return openDbWithMode(fileName, deleteOldIfOpenFailed, accessMode);
	}

	public BlockDB openDbWithMode(String fileName, boolean deleteOldIfOpenFailed, String sAccessMode) {
		return openDbWithModeAndFlag(fileName, deleteOldIfOpenFailed, sAccessMode, true);
	}

	public BlockDB openDbWithModeAndFlag(String fileName, boolean deleteOldIfOpenFailed, String sAccessMode, boolean flag) {
		return openDbInDir(fileName, deleteOldIfOpenFailed, sAccessMode, flag, indexDir);
	}

	/**
	 * A version gap deletes the database files the config lists before rethrowing, ignoring
	 * failures of that delete; I/O failures are rewrapped, and anything other than an open failure
	 * becomes OpenIndexException. With debug on, the directory's existence and paths go to
	 * standard output.
	 */
	@SneakyThrows
	public BlockDB openDbInDir(String fileName, boolean deleteOldIfOpenFailed, String sAccessMode, boolean flag, File fDir) {
		try {
			BlockDBConfig config = loadDbConfig(fDir, fileName);
			return new BlockDB(lfs, config, fDir, fileName, deleteOldIfOpenFailed, true, sAccessMode,
					128, 128, (short) 128, 19, (byte) 9,
					4, 1, 0, 0, 16, 1, flag);

		} catch (VersionGapException vee) {
			try {
				BlockDB.deleteFiles(loadDbConfig(fDir, fileName));
			} catch (BdbException bfse) {
			}
			throw vee;
		} catch (BdbIOException ioe) {
			throw new BdbIOException("[BackupSetIndex.getBfsBbd] Unable to open index file", ioe);
		} catch (BdbOpenException jve) {
			throw jve;
		} catch (Throwable e) {
			if (debug) {
				System.out.println("********************************* Failed to open bdb. fIndexDir exists = " + fDir.exists());
				try {
					System.out.println("******************************** fIndexDir.getAbsolutePath() " + fDir.getAbsolutePath() + " fIndexDir.getCanonicalPath " + fDir.getCanonicalPath());
				} catch (Exception e1) {
				}
			}
			throw new OpenIndexException("[BackupSetIndex.getBfsBbd] Unable to open index file", e);
		}
	}

	private BlockDBConfig getDbConfig(String fileName) throws BdbException {
		return loadDbConfig(indexDir, fileName);
	}

	/**
	 * With <fileName>.xml present, each data, journal and free-node path whose parent is not fDir
	 * is moved into fDir by file name, and each auto-extend directory is set to fDir, so a config
	 * that travelled with its files still points at them; e.g. "/old/idx/index.dat" with fDir
	 * "/new/idx" becomes "/new/idx/index.dat".
	 */
	private BlockDBConfig loadDbConfig(File fDir, String fileName) throws BdbException {
		File fConfigFile = new File(fDir, fileName + ".xml");
		String sConfigFilePath = fConfigFile.getPath();
		BlockDBConfig config;

		if (fConfigFile.exists()) {
			config = new BlockDBConfig(sConfigFilePath);

			// point the config entries to files in fDir
			for (BlockDBConfig.DataFileConfigEntry dataCfgEntry: (Iterable<BlockDBConfig.DataFileConfigEntry>) config.getDataFileEntries()) {
				File fEntry = new File(dataCfgEntry.getPath());
				if (fDir.equals(fEntry.getParentFile())) {
					continue;
				}
				String fileOnly = fEntry.getName();
				dataCfgEntry.setPath(new File(fDir, fileOnly).getAbsolutePath());
			}

			for (BlockDBConfig.JournalConfigEntry journalCfgEntry: (Iterable<BlockDBConfig.JournalConfigEntry>) config.getJournalEntries()) {
				File fEntry = new File(journalCfgEntry.getPath());
				if (fDir.equals(fEntry.getParentFile())) {
					continue;
				}
				String fileOnly = fEntry.getName();
				journalCfgEntry.setPath(new File(fDir, fileOnly).getAbsolutePath());
			}

			for (BlockDBConfig.FreeNodeConfigEntry freenodeCfgEntry: (Iterable<BlockDBConfig.FreeNodeConfigEntry>) config.getFreeNodeEntries()) {
				File fEntry = new File(freenodeCfgEntry.getPath());
				if (fDir.equals(fEntry.getParentFile())) {
					continue;
				}
				String fileOnly = fEntry.getName();
				freenodeCfgEntry.setPath(new File(fDir, fileOnly).getAbsolutePath());
			}

			for (BlockDBConfig.AutoExtendConfigEntry autoExtendCfgEntry: (Iterable<BlockDBConfig.AutoExtendConfigEntry>) config.getAutoExtendEntries()) {
				String partialPath = autoExtendCfgEntry.getDirectory();
				// Auto-extend entries hold a directory, so the whole path is compared with fDir
				// rather than its parent.
				if (fDir.equals(new File(partialPath))) {
					continue;
				}
				autoExtendCfgEntry.setDirectory(fDir.getAbsolutePath());
			}
		}
		else {
			// With no config file yet, the CONFIG template gets ${top-dir} replaced by fDir's
			// absolute path and ${index} by the file name.
			String sIndexDir = fDir.getAbsolutePath();
			String sXmlConfigStr = BackupSetIndex.CONFIG.replace("${top-dir}", sIndexDir).replace("${index}", fileName);
			config = new BlockDBConfig(sConfigFilePath, sXmlConfigStr);
		}

		return config;
	}

	@Override
	public String toString() {
		return "BackupSetIndex{" +
				"fIndexDir=" + indexDir +
				", sBackupSetHome='" + backupSetHome + '\'' +
				", sBackupSetName='" + backupSetName + '\'' +
				'}';
	}
}
