package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import lombok.SneakyThrows;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.afc.bfs.BackupFileSystem;

public class BackupSetIndex implements DeltaConstants, BackupFileSystem, BfsConfig, SchemaColumns {

	/**
	 * Both flags are read once, when the class loads. Changing the system properties later has no
	 * effect.
	 */
	protected static final String debugProperty =
		System.getProperty("com.ixdaria.afc.bfs.BackupSetIndex.debug");
	/**
	 * debug6 implies info, so turning on debug also turns on the info-level messages.
	 */
	protected static final boolean debug6 = bfsDebug || "true".equalsIgnoreCase(debugProperty);

	protected static final String infoProperty =
		System.getProperty("com.ixdaria.afc.bfs.BackupSetIndex.info");
	protected static final boolean info = debug6 || "true".equalsIgnoreCase(infoProperty);

	public static final boolean tuning =
		"true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.afc.bfs.BackupSetIndex.tuning"));

	protected FileSystem storage;

	protected Logger3 logger;

	protected CorruptedIndexEventSource errorHandler;

	protected File indexDir;

	protected String backupSetName;

	protected String userId;

	protected String backupSetHome;

	protected String accessMode;

	// Once marked invalid, this index can not be reused
	protected volatile boolean invalid = false;

	protected volatile boolean closed = false;

	protected BlockStore database;

	protected String invalidReason = null;

	/**
	 * Creates an index for the specified backup set in the directory <code>indexDir</code>.
	 * Any parent directory of <code>indexDir</code> that does not exist will be created.
	 *
	 * @param userId ID of the user owning the backup set
	 * @param backupSetName name of the backup set
	 * @param bBackupSetHomeIncludeUserID true to prefix the backup set home with the user ID
	 * @param indexDir the directory where the index will be saved
	 * @param accessMode the access mode of the index. Valid values are those used by
	 *    RandomAccessFile, namely, "r", "rw", "rws" and "rwd"
	 * @param logger the logger
	 * @throws IndexInitException for errors in creating the Index object
	 */
	protected BackupSetIndex(
		String userId,
		String backupSetName,
		String ownerEmail,
		boolean bBackupSetHomeIncludeUserID,
		File indexDir,
		String accessMode,
		Logger3 logger,
		CorruptedIndexEventSource errHandler,
		boolean b2b,
		boolean objectOnDisk)
		throws BpTreeIoException, BpTreeStateException, BpTreeFormatException,
			IndexInitException {
		this(backupSetName, ownerEmail,
			getBackupSetHome(userId, backupSetName, bBackupSetHomeIncludeUserID), indexDir, 
			accessMode, logger, errHandler, b2b, objectOnDisk);
	}

	/**
	 * Creates an index in the specified directory.
	 *
	 * @param backupSetName name of the backup set
	 * @param backupSetHome the base directory of this backup set to store the files being backup
	 * @param indexDir the directory where the index will be saved
	 * @param accessMode the access mode of the index. Valid values are those used by
	 *    RandomAccessFile, namely, "r", "rw", "rws" and "rwd"
	 * @param logger the logger
	 * @throws BpTreeIoException for errors in creating the Index object
	 */
	protected BackupSetIndex(
		String backupSetName,
		String ownerEmail,
		String backupSetHome,
		File indexDir,
		String accessMode,
		Logger3 logger,
		CorruptedIndexEventSource errHandler)
		throws BpTreeIoException, BpTreeStateException, BpTreeFormatException,
			IndexInitException {
		this(backupSetName, ownerEmail, backupSetHome, indexDir, accessMode, logger, errHandler, true);
	}

	protected BackupSetIndex(
		String backupSetName,
		String ownerEmail,
		String backupSetHome,
		File indexDir,
		String accessMode,
		Logger3 logger,
		CorruptedIndexEventSource errHandler,
		boolean b2b)
		throws BpTreeIoException, BpTreeStateException, BpTreeFormatException,
			IndexInitException {
		this(backupSetName, ownerEmail, backupSetHome, indexDir, accessMode, logger, errHandler, b2b, false);
	}
	
	protected BackupSetIndex(
			String backupSetName,
			String ownerEmail,
			String backupSetHome,
			File indexDir,
			String accessMode,
			Logger3 logger,
			CorruptedIndexEventSource errHandler,
			boolean b2b,
			boolean objectOnDisk)
			throws BpTreeIoException, BpTreeStateException, BpTreeFormatException,
				IndexInitException {
			this.backupSetName = backupSetName;
			// The userId field holds the ownerEmail argument, not the userId used to build the
			// home.
			this.userId = ownerEmail;
			this.indexDir = indexDir;
			this.backupSetHome = backupSetHome;

			// Only the parent of indexDir is created here, and the mkdirs result is not checked. A
			// failure there surfaces later, when initialize opens the index.
			if (!indexDir.exists()) {
				File topDir = indexDir.getParentFile();
				if (topDir != null) { // perhaps we ought to throw an exception if this is a root
									  // directory
					if (!topDir.exists()) {
						topDir.mkdirs(); // just assume this works
					}
				}
			}

			this.logger = logger;
			this.errorHandler = errHandler;
			this.accessMode = accessMode;
			
			// Must run after logger, errorHandler and accessMode are set, because initialize and
			// openIndex read them.
			this.initialize(accessMode, b2b, objectOnDisk);
		}

	/**
	 * Unlike toFilesDir, this path also ends with the backup set name. For example, home "h/"
	 * gives "h/files/s", and a home that normalizes to null gives "/files/s".
	 */
	protected static String buildFilesPath(String backupSetHome, String backupSetName) {
		String pathHome = FileUtil.normalizePath(backupSetHome);

		if (pathHome == null) {
			return "/files/" + backupSetName;
		} else if (pathHome.endsWith("/")) {
			return pathHome + "files/" + backupSetName;
		} else {
			return pathHome + "/files/" + backupSetName;
		}
	}
	
	public static String getBackupSetHome(String userId, String backupSetName, boolean bBackupSetHomeIncludeUserID) {
		// A backup set named "0" always gets the user ID prefix, whatever the flag says. For
		// example, user "u1" with set "5" gives "u1-5" when the flag is true and "5" when it is
		// false, while set "0" always gives "u1-0".
		boolean includeUserID = bBackupSetHomeIncludeUserID | StringUtil.isEqual("0", backupSetName);
		
		// The prefix needs a non-empty user ID. Null or "" is rejected here rather than producing
		// a home like "null-5" or "-5".
		if (includeUserID && (userId == null || "".equals(userId))) { 
			throw new IllegalArgumentException("[BackupSetIndex.getBackupSetHome] If bBackupSetHomeIncludeUserID is true, sUserID cannot be NULL.");
		}
		
		return (includeUserID ? userId + "-" : "") + backupSetName;
	}

	public static String getFilesDir(String userId, String backupSetName, boolean bBackupSetHomeIncludeUserID) {
		return BackupSetIndex.toFilesDir(getBackupSetHome(userId, backupSetName, bBackupSetHomeIncludeUserID));
	}

	public static String getBlocksDir(String userId, String backupSetName, boolean bBackupSetHomeIncludeUserID) {
		return BackupSetIndex.toBlocksDir(getBackupSetHome(userId, backupSetName, bBackupSetHomeIncludeUserID));
	}

	/**
	 * Plain concatenation. For example, "u1-5" gives "u1-5/files", and toBlocksDir gives
	 * "u1-5/blocks".
	 */
	public static String toFilesDir(String backupSetHome) {
		return backupSetHome + "/files";
	}

	public static String toBlocksDir(String backupSetHome) {
		return backupSetHome + "/blocks";
	}
	
	/**
	 * Splits on every '-' and keeps the first piece when there are at least two. For example,
	 * "u1-5" gives "u1", and "5" gives "" because there is no prefix.
	 */
	public static String extractUserId(String backupSetHome) {
		String[] arr = backupSetHome.split("-");
		return arr.length > 1 ? arr[0] : "";
	}
	
	/**
	 * Keeps everything after the first '-'. With no '-', indexOf returns -1 and the whole string
	 * comes back. For example, "u1-5" gives "5" and "5" gives "5".
	 */
	public static String extractBackupSetName(String backupSetHome) {
		return backupSetHome.substring(backupSetHome.indexOf("-") + 1);
	}
	
	/**
	 * Gets the <code>FileSystem</code> of this index.
	 */
	@Override
	public FileSystem getFileSystem() {
		return storage;
	}

	/**
	 * Gets the name of this backup set.
	 */
	public String getBackupSetName() {
		return backupSetName;
	}
	
	public String getUserId() {
		return userId;
	}

	/**
	 * Gets the base directory for storing files for this backup set.
	 */
	@Override
	public String getBackupSetHome() {
		return backupSetHome;
	}

	public String getFilesPath() {
		return buildFilesPath(backupSetHome, backupSetName);
	}

	public String getFilesDir() {
		return BackupSetIndex.toFilesDir(backupSetHome);
	}

	public String getBlocksDir() {
		return BackupSetIndex.toBlocksDir(backupSetHome);
	}

	/**
	 * Updates the size of the bdb and lock files.
	 */
	public void updateBdbLockFiles(long bdbSize) throws IOException {
		if (debug6) {
			String message = "[BackupSetIndex.updateBdbLockFiles][" + this.indexDir.getPath() + "]";
			logger.logDebug(message);
		}

		// The bdb file is truncated to bdbSize bytes.
		if (invalid) {
			throw new IndexClosedException(invalidReason);
		}

		this.database.truncate(bdbSize);
	}

	/**
	 * Commits the changes (if any) to this index.
	 */
	@SneakyThrows
	public void commit() {
		if (debug6) {
			String message = "[BackupSetIndex.commit][" + this.indexDir.getPath() + "]";
			logger.logDebug(message);
		}

		if (invalid) {
			throw new IndexClosedException(invalidReason);
		}

		// Commit closes the database. Only BpTreeException is wrapped, and @SneakyThrows lets
		// other checked exceptions pass through undeclared.
		try {
			this.database.close();
		} catch (BpTreeException ex) {
			String message = "[BackupSetIndex.commit] Unable to commit " + this.database.getPath();
			throw new BackupException4(message, ex);
		}

	}

	/**
	 * Deletes this index on disk. All the data in this index will be lost. However, this object
	 * of the <code>Index</code> in memory will be still accessible. The caller is responsible for
	 * properly closing down this in-memory <code>Index</code> object.
	 */
	public void deleteIndex() throws BackupException4, IndexClosedException {
		if (info) {
			String message = "[BackupSetIndex.deleteIndex][" + this.indexDir.getPath() + "]";
			logger.logDebug(message);
		}

		if (invalid) {
			throw new IndexClosedException(invalidReason);
		}

		try {
			// With no database object open, the file index.bdb is deleted directly from indexDir.
			// Any failure is wrapped in BackupException4.
			if (database != null) {
				database.flush();
			} else {
				new File(indexDir, "index.bdb").delete();
			}
		} catch (Throwable t) {
			throw new BackupException4("[BackupSetIndex.delete]", t);
		}
	}

	public boolean isClosed() {
		return this.closed;
	}

	/**
	 * Closes this index. After calling this method, this object of <code>Index</code> is unusable
	 * and cannot be reopen.
	 *
	 * To use the index again, another <code>Index</code> has to be created.
	 */
	public void closeIndex(boolean useCheckpoint) throws IndexClosedException {
		if (info) {
			String message = "[BackupSetIndex.closeIndex][" + this.indexDir.getPath() + "]";
			logger.logDebug(message);
		}

		if (invalid) {
			throw new IndexClosedException(invalidReason);
		}

		try {
			// A second close returns quietly. The invalid check above comes first, so an invalid
			// index still throws.
			if (closed) {
				return;
			}

			// Failures are logged, not thrown. Closed stays false in that case, so a later call
			// tries again.
			if (useCheckpoint) {
				database.compact();
			} else {
				database.checkpoint();
			}

			closed = true;
		} catch (Throwable e) {
			String message = "[BackupSetIndex.closeIndex] Unable to close " + database.getPath() +
				". Error=" + e.getMessage();
			BackupFileException ex = new BackupFileException(message, e);
			logger.logError(new ExceptionEvent(ex, ""));
		}
	}

	/**
	 * Gets the <code>BlockStore</code> implementation used by this index.
	 */
	public BlockStore getBlockStore() {
		return database;
	}

	@Override
	public boolean hasPathMapping() {
		return false;
	}

	@Override
	public String mapPath(String path) {
		return path;
	}

	/*********************** BSFileTable  methods **********************/

	/**
	 * Prints the content of this index in HTML to file, the path of which is labeled as "(index).htm".
	 * This is a debug method.
	 */
	public void printHTML(byte flags, byte flags2) throws IndexClosedException {
		if (debug6) {
			String message = "[BackupSetIndex.printHTML][" + this.indexDir.getPath() + "]";
			logger.logDebug(message);
		}

		if (invalid) {
			throw new IndexClosedException(invalidReason);
		}

		try {
			BufferedWriter w = new BufferedWriter(new FileWriter(database.getPath() + ".htm"));

			try {
				database.dump(w, flags, flags2);
			} finally {
				// So that we won't hold on to the file handle
				w.close();
			}

		} catch (Throwable e) {
			BackupFileException be =
				new BackupFileException(
					"[BackupSetIndex.printHTML] Error in printing " + database.getPath(), e);
			logger.logError(new ExceptionEvent(be, ""));
		}
	}

	public BackupFileIterator listAllFiles() throws BackupException4 {
		Iterator it = database.iterate(null, Tree.MIN_KEY, true);
		return new BackupFileIterator(it, null, null);
	}

	/**
	 * List backup files with WholeFile BlockInfo.
	 */
	public BackupFileIterator listWholeFileTable(long limit) {
		throw new RuntimeException("[BackupSetIndex.listWholeFileTable] unsupported method");
	}

	public BackupFileIterator listWholeFileAndDirTable(long limit, AtomicLong keptFileRowId) throws BackupException4 {
		throw new RuntimeException("[BackupSetIndex.listWholeFileAndDirTable] unsupported method");
	}

	public BackupFileIterator listBackupFiles() throws BackupException4 {
		return listBackupFiles(database);
	}

	public BackupFileIterator listBackupFiles(BlockStore database) {
		Iterator it = database.iterate(null, Tree.MIN_KEY, true);
		return new BackupFileIterator(it, null, null, false);
	}

	/**
	 * Gets a reference to the first <code>backup file</code> that is logically grouped at the same
	 * location with the specified one. Here, the term <code>logical group</code> means all the
	 * different backup versions of the same file belong to the same group. Moreover, all
	 * directories (with different timestamps) are considered to belong to the same group.
	 *
	 * @return a reference to the first matching BackupFile
	 * @throws IndexClosedException if this index has been closed
	 * @throws BackupException4 for all other errors; details of the error is stored
	 *    inside the exception object
	 */
	protected BackupFile2 getFirstBackupFile(String sBackupJob, BackupFile2 bf)
		throws BackupException4 {
		if (debug6) {
			String message = MessageFormat.format("[BackupSetIndex.getFirstBackupFile][{0}] "
					+ "sBackupJob={1} bf=''{2}''", 
					this.indexDir.getPath(), sBackupJob, bf.getClientPath());
			logger.logDebug(message);
		}

		try {
			return getFirstBackupFile(sBackupJob, bf, true);
		} catch (BackupException4 e) {
			throw e;
		} catch (Throwable e) {
			String message = "[BackupSetIndex.getFirstBackupFile] sBackupJob=" + sBackupJob +
				" bf=" + ((null == bf) ? "null" : bf.describe((PathFormatter) null)) +
				" bRefreshIndex=true Error=" + e.getMessage();
			throw new BackupException4(message, e);
		}
	}

	@SneakyThrows
	protected synchronized boolean deleteBackupFile(String sBackupJob, BackupFile2 bf) {
		if (info) {
			String message = MessageFormat.format("[BackupSetIndex.deleteBackupFile][{0}] "
					+ "sBackupJob={1} bf=''{2}'' ", 
					this.indexDir.getPath(), sBackupJob, bf.getClientPath());
			logger.logDebug(message);
		}

		// deleteFileRecord checks the invalid flag, so a closed index shows up here as a wrapped
		// BackupException4, not as IndexClosedException. On success this always returns true.
		try {
			deleteFileRecord(bf);
		} catch (Throwable e) {
			String message = "[BackupSetIndex.deleteBackupFile] sBackupJob=" + sBackupJob +
				" bf=" + ((null == bf) ? "null" : bf.describe((PathFormatter) null));
			throw new BackupException4(message, e);
		}

		return true;
	}

	@SneakyThrows
	protected synchronized void updateBackupFile(BackupFile2 bf) {
		if (info) {
			String message = MessageFormat.format("[BackupSetIndex.updateBackupFile][{0}] "
					+ "sBackupJob={1} bf=''{2}'' ", 
					this.indexDir.getPath(), bf.getInBackupJob(), bf.getClientPath());
			logger.logDebug(message);
		}

		if (invalid) {
			throw new IndexClosedException(invalidReason);
		}

		try {
			// A file with no previous entry is inserted under a new key. Otherwise its record is
			// replaced by a copy. In both cases a copy is stored, not bf itself.
			if (bf.getPreviousEntry() == null) {
				// No previous entry
				insertBackupFile(bf.getInBackupJob(), bf.copyObject());
			} else {
				database.replace2(bf, bf.copyObject());
			}
		} catch (Throwable e) {
			String message = "[BackupSetIndex.updateBackupFile] sBackupJob=" + bf.getInBackupJob() +
				" bf=" + ((null == bf) ? "null" : bf.describe((PathFormatter) null));
			throw new BackupException4(message, e);
		}

	}

	protected synchronized void purgeBackupFile(BackupFile2 bf) throws BackupException4,
		IndexClosedException {
	}

	protected synchronized void replaceBackupFile(BackupFile2 oldBf, BackupFile2 newBf)
		throws BackupException4, IndexClosedException {
		throw new RuntimeException("[BackupSetIndex.updateBackupFile] unsupported method");
	}

	protected synchronized void updateLinkAttributes(BackupFile2 oldLinkBf,
		BackupFile2 newLinkBf, boolean parentisFileInsert)
		throws BackupException4, IndexClosedException {
		throw new RuntimeException("[BackupSetIndex.updateLinkAttributes] unsupported method");
	}

	/**
	 * mark file with a special retention tag
	 */
	protected synchronized void retainBackupFile(BackupFile2 bf, String rootPath, String delayStr,
		String reason) throws BackupException4, IndexClosedException {
		throw new RuntimeException("[BackupSetIndex.retainBackupFile] unsupported method");
	}

	protected synchronized void updateBlockInfo(BackupFile2 bf)
		throws BackupException4, IndexClosedException {
		throw new RuntimeException("[BackupSetIndex.updateBlockInfo] unsupported method");
	}

	protected synchronized void moveBackupFile(BackupFile2 oldBf, BackupFile2 newBf) {
		throw new RuntimeException("[BackupSetIndex.moveBackupFile] unsupported method");
	}

	/**
	 * Inserts the backup information of a new file into this index.
	 * @throws IndexClosedException if this index has been closed
	 * @throws BackupException4 for all other errors; details of the error is stored
	 *    inside the exception object
	 */
	@SneakyThrows
	protected synchronized void insertBackupFile(String sBackupJob, BackupFile2 bf)
		throws BackupException4 {
		if (info) {
			String message = MessageFormat.format("[BackupSetIndex.insertBackupFile][{0}] "
					+ "sBackupJob={1} bf=''{2}''", 
					this.indexDir.getPath(), sBackupJob, bf.getClientPath());
			logger.logDebug(message);
		}

		// Thrown before the try block, so IndexClosedException is not wrapped in BackupException4.
		if (invalid) {
			throw new IndexClosedException(invalidReason);
		}

		try {
			database.put(buildMinKey(sBackupJob, bf), bf);

		} catch (Throwable e) {
			String message = "[BackupSetIndex.insertBackupFile] sBackupJob=" + sBackupJob + " bf=" +
				((null == bf) ? "null" : bf.describe((PathFormatter) null));
			throw new BackupException4(message, e);
		}
	}

	protected BackupFile2 getFirstBackupFile(String sBackupJob, BackupFile2 bf,
		boolean bRefreshIndex) throws BackupException4, IndexClosedException {
		if (debug6) {
			String message = MessageFormat.format("[BackupSetIndex.getFirstBackupFile][{0}] "
					+ "sBackupJob={1} bf=''{2}'' bRefreshIndex={3}", 
					this.indexDir.getPath(), sBackupJob, bf.getClientPath(), bRefreshIndex);
			logger.logDebug(message);
		}
		
		if (invalid) {
			throw new IndexClosedException(invalidReason);
		}

		try {
			BackupFile2 result =
				(BackupFile2) database.lookup(buildMinKey(sBackupJob, bf));

			// Each record found is bound to this index's storage before it is returned. A miss
			// returns null.
			if (result != null) {
				result.setFileAccessor(storage);
			}

			return result;
		} catch (Throwable t) {
			String message = "[BackupSetIndex.getFirstBackupFile] sBackupJob=" + sBackupJob +
				" bf=" + ((null == bf) ? "null" : bf.describe((PathFormatter) null)) + " bRefreshIndex=" + bRefreshIndex +
				" Error=" + t.getMessage();
			throw new BackupException4(message, t);
		}
	}
	
	protected void deleteFileRecord(BackupFile2 ff) throws IndexClosedException {
		if (invalid) {
			throw new IndexClosedException(invalidReason);
		}

		database.remove(ff);
	}
	
	/**
	 * Lists all backup files under a specified path, including all versions of all the backup files.
	 *
	 * @param sBackupJob limit the backup files to only those which were backed up in the specified job.
	 * @param sFullPath limit the backup files to the the specified path and imediate children if
	 *          bListPathChildren is true. Path of root dir is "" or "/".
	 * @param bListPathChildren true to include all immediate children.
	 * @param ff only the files which can be accepted by <code>ff</code> will be listed in the result.
	 *          Set to null to list all files.
	 * @param bListDirs true to include directories
	 * @param bListFiles true to include all files
	 * @param bExcludeMax true to exclude the backup files with the same key as the upper bound
	 * @return an iterator over the matching backup files.
	 * @throws IndexClosedException if this index has been closed
	 * @throws BackupException4 for all other errors; details of the error is stored
	 *    inside the exception object
	 */
	public BackupFileIterator listFiles(String sBackupJob, String sFullPath,
			boolean bListPathChildren, FileFilter2 ff, boolean bListDirs, boolean bListFiles,
			long lRightAfterJob, boolean bExcludeMax, long lLimit) {
		if (info) {
			String message = "[{0}][{1}] sBackupJob={2} sFullPath=''{3}'' bListPathChildren={4} " +
				"ff=''{5}'' bListDirs={6} bListFiles={7} lRightAfterJob={8} bExcludeMax={9}";

			message = MessageFormat.format(message, "BackupSetIndex.listFiles", 
					this.indexDir.getPath(), sBackupJob, sFullPath, bListPathChildren, 
					(ff == null) ? "null" : ff.toString(), bListDirs, bListFiles,
					lRightAfterJob, bExcludeMax);
			logger.logDebug(message);
		}

		// A null path is treated as the root.
		if (sFullPath == null) {
			sFullPath = "";
		}

		// Append the separator when listing children, so that a search for /etc/rc.local
		// matches the children of the directory /etc/rc.local/ only.
		
		String sSearchPath = sFullPath;
		// An empty path (the root) is left empty and gets no separator. A path that already ends
		// with its own separator is not given a second one.
		if (sFullPath.length() > 0) {
			char sep = FileUtil.getSeparator(sFullPath);
			if (sFullPath.length() == 0 || sFullPath.charAt(sFullPath.length() - 1) != sep) {
				if (bListPathChildren) {
					// add sep at the end, only when we want to list child files/dirs
					sSearchPath += sep;
				}
			}
		}

		if (debug6) {
			String message = "[{0}][{1}] sSearchPath=''{2}''";
			message = MessageFormat.format(message, "BackupSetIndex.listFiles", 
					this.indexDir.getPath(), sSearchPath);
			logger.logDebug(message);
		}

		String sSearchPathStart = sSearchPath + (bListPathChildren ? "\0" : "");
		String sSearchPathEnd = sSearchPath + (bListPathChildren
				? "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"
				: "");

		// Return iterator above path_MIN_KEY to path_MAX_KEY.
		// Even when bListFiles && bListDirs are false, we still need to return an iterator
		// instead of null so that the caller knows that error hasn't occurred.
		ArrayList<BackupFileIterator> list = new ArrayList<BackupFileIterator>(4);

		// Directories and files are separate key ranges, one per BackupFileType code. Each is listed
		// only when its flag is set.
		if (bListDirs) {
			list.add(listFileRange(sBackupJob,
				buildMinKey(sBackupJob, sSearchPathStart, BackupFileType.DIR.getCode()),
				buildMaxKey(sBackupJob, sSearchPathEnd, BackupFileType.DIR.getCode()),
				bExcludeMax, ff));
		}

		if (bListFiles) {
			list.add(listFileRange(sBackupJob,
				buildMinKey(sBackupJob, sSearchPathStart, BackupFileType.FILE.getCode()),
				buildMaxKey(sBackupJob, sSearchPathEnd, BackupFileType.FILE.getCode()),
				bExcludeMax, ff));
		}

		return new CompositeIterator(list);
	}


	protected BackupFileIterator listFileRange(String sBackupJob, BackupFileKey bfkMin,
			BackupFileKey bfkMax, boolean bExcludeMax, FileFilter2 ff) {
        // A precision of 0 at both ends is the default used for plain path ranges.
        return listFileRange(sBackupJob, bfkMin, bfkMax, bExcludeMax, ff, (byte) 0, (byte) 0);
	}
	
	/**
	 * Generalized method to list BackupFile objects sorted by path and creation time.
	 * @param sBackupJob list backup files related to the specified |main| or sub-|backup| job.
	 * @param bfkMin list backup files with key >= bfkMin.
	 * @param bfkMax list backup files with key <= bfkMax.
	 * @param bExcludeMax Exclude BackupFile with the same key value as bfkMax.
	 * @param ff only the files which can be accepted by <code>ff</code> will be listed in the result.
	 */
	@SneakyThrows
	protected BackupFileIterator listFileRange(String sBackupJob, BackupFileKey bfkMin,
			BackupFileKey bfkMax, boolean bExcludeMax, FileFilter2 ff, byte minPrecision, byte maxPrecision) {
		
		if (invalid) {
			throw new IndexClosedException(invalidReason);
		}

		try {
			Iterator it = database.iterateRange(bfkMin, bfkMax, bExcludeMax, minPrecision, maxPrecision);
			return new BackupFileIterator(it, this, ff);
		} catch (Throwable t) {
			String message = "[BackupSetIndex.listBackupFiles] sBackupJob=" + sBackupJob +
				" bfkMin=" + ((bfkMin == null) ? "null" : bfkMin.toString()) +
				" bfkMax=" + ((bfkMax == null) ? "null" : bfkMax.toString()) +
				" bExcludeMax=" + bExcludeMax + " ff=" + ((ff == null) ? "null" : ff.toString());
			throw new BackupException4(message, t);
		}
	}

	/**
	 * @return true if empty. False otherwise
	 * @throws BackupException4
	 * @throws IndexClosedException
	 */
	public boolean isEmpty() throws BackupException4, IndexClosedException {
		if (invalid) {
			throw new IndexClosedException(invalidReason);
		}

		return database.isOpen();
	}
	
	/**
	 * Rebuilds the bdb index file.
	 */
	public void recoverIndex(Logger3 logger2) throws IOException, InterruptedException {
		BlockFile2 db;
		try {
			db = openDatabase();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}

		// Steps run in this order because the old files can be deleted only after the source db is
		// closed. The rebuilt files can move in only after rkdb is compacted.
		File recoverDir = new File(indexDir, "recover");

		try {
			// rkdb index file created in a subdirectory "recover"
			BlockDB rkdb = openBdb("index", true, "rw", true, recoverDir);
			try {
				BlockDB.rebuildKeys(db, rkdb, logger2);
			} finally {
				rkdb.compact();
			}
		} finally {
			// Close the db
			db.close(false, false);
		}

		// Copy the rebuilt files to replace the old ones
		File files[];
		File file;

		// Delete the old index files
		files = indexDir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			file = files[i];
			if (!file.isDirectory()) {
				FileUtil.deleteFile(file);
			}
		}

		files = recoverDir.listFiles();
		
		for (int i = 0; files != null && i < files.length; i++) {
			file = files[i];
			if (!file.isDirectory()) {
				File newOne = new File(indexDir, file.getName());
				// An existing target is deleted before the rename, so the rename does not run into
				// a file already in place. The renameTo result is not checked.
				if (FileUtil.exists2(newOne)) {
					FileUtil.deleteFile(newOne);
				}
				file.renameTo(newOne);
			}
		}
		
		// Succeeds only if every rebuilt file was moved out and the directory is empty.
		recoverDir.delete();
		
		// Reopens in "rw" mode with b2b and objectOnDisk false, whatever mode the index was first
		// created with.
		this.initialize("rw", false, false);
	}

	protected void initialize(String accessMode, boolean b2b, boolean objectOnDisk)
		throws BpTreeIoException, BpTreeStateException, BpTreeFormatException,
			IndexInitException {
		if (info) {
			String message = "[BackupSetIndex.initB2B][{0}] sAccessMode={1}";
			message = MessageFormat.format(message, this.indexDir.getPath(), accessMode);
			LogInfo li = new LogInfo(message, "");
			logger.logInfo(li);
		}
		
		// An empty access mode opens nothing and marks the index closed. The database stays null,
		// so getDatabaseName returns null.
		if ("".equals(accessMode)) {
			closed = true;
			return;
		}
		
		try {
			database = openIndex("index", objectOnDisk, accessMode, b2b);
			closed = false;
		} catch (BpTreeIoException e) {
			throw e;

		} catch (BpTreeStateException e) {
			// Not a primary index issue. Don't notify the error handler
			try {
				if (database != null) {
					database.compact();
				}
			} catch (IOException ex) {
				//Don't do anything
			}
			throw e;

		} catch (BpTreeFormatException e) {
			throw e;

		} catch (Throwable t) {
			String message = "[BackupSetIndex.init]";
			try {
				deleteIndex();
			} catch (Throwable e1) {
				throw new IndexInitException(message, e1);
			}
			throw new IndexInitException(message, t);
		}
	}

	private BlockFile2 openDatabase() throws BpTreeException, ClassNotFoundException {
		boolean allowsUpdates = true;
		TableConfig dbconfig = loadIndexConfig(indexDir, "index");
		
		Class keyClass = Class.forName(dbconfig.getKeyClassName());
		Class valueClass = Class.forName(dbconfig.getValueClassName());
		
		return new BlockFile2(storage, dbconfig, indexDir, "rw", 128, 19, (byte)9, (short)128, keyClass, valueClass, allowsUpdates, 4, 1, true, 16, 1, logger, false, true);
	}

	public BlockDB openIndex(String baseName, boolean bWriteThrough) {
		return openIndex(baseName, bWriteThrough, accessMode);
	}

	public BlockDB openIndex(String baseName, boolean bWriteThrough, String accessMode) {
		return openIndex(baseName, bWriteThrough, accessMode, true);
	}

	public BlockDB openIndex(String baseName, boolean bWriteThrough, String accessMode, boolean b2b) {
		return openBdb(baseName, bWriteThrough, accessMode, b2b, indexDir);
	}

	/**
	 * Open a BlockDB in the specified dir.
	 *
	 * @param baseNameIn name of the bdb file without the .bdb extension.
	 * @param bWriteThroughIn true to save changes to disk ASAP. false to buffer changes in memory.
	 * @param accessModeIn mode to access the index. "rw", "r", "rwd", rws are supported.
	 * Please reference JDK doc for RandomAccessFile for a description of such params.
	 * @param fIndexDir dir to hold index.
	 */
	@SneakyThrows
	public BlockDB openBdb(String baseNameIn, boolean bWriteThroughIn, String accessModeIn,
			boolean b2b, File fIndexDir) {
		boolean bUseCheckpoint = true;
		long lDefaultHashSlots = 128;
		int nLockBits = 19;
		short nMaxSlotSize = 128;

		int cFileExtent = 9;
		int cCacheSlots = 16;

		int cBtreePageSize = 128;
		int cHeapPageSize = 4;
		int cRootPageSize = 1;
		int cAccessCount = 0;

		
		// The tuning values below are used only if the stored config allows them. The config is
		// read from fIndexDir first, so an existing index opens with its own settings.
		try {
			// Try to get the actual tuning parameters from the file, so that
			// we can control the open.  Otherwise open might fail.
			TableConfig tableConfig = loadIndexConfig(fIndexDir, baseNameIn);

			return new BlockDB(storage, tableConfig, fIndexDir, baseNameIn, bWriteThroughIn, bUseCheckpoint,
				accessModeIn, lDefaultHashSlots, cBtreePageSize, nMaxSlotSize,
				nLockBits, (byte) cFileExtent, cHeapPageSize, cRootPageSize,
				cAccessCount, 0, cCacheSlots, 1, logger, b2b);

		} catch (BpTreeIoException e) {
			// Journal files are looked up in fIndexDir, the directory that failed to open. Any
			// error while removing them is dropped so that the original IO exception reaches the
			// caller.
			try {
				TableConfig tableConfig = loadIndexConfig(fIndexDir, baseNameIn);
				BlockDB.removeJournalFiles(tableConfig);
			} catch (BpTreeException ex) {
				//Don't do anything here. Just throw the original exception
			}
			throw e;

		} catch (BpTreeStateException e) {
			// State errors are rewrapped as the same exception type, so callers that catch
			// BpTreeStateException still catch them.
			String message = "[BackupSetIndex.getBfsBbd] Unable to open index file";
			throw new BpTreeStateException(message, e);

		} catch (BpTreeFormatException e) {
			throw e;

		} catch (Throwable t) {
			// This diagnostic goes to standard output, not the logger, and only when debug6 is on.
			if (debug6) {
				System.out.println(
					"********************************* Failed to open bdb. fIndexDir exists = " +
					fIndexDir.exists());

				try {
					System.out.println("******************************** fIndexDir.getAbsolutePath() " +
						fIndexDir.getAbsolutePath() + " fIndexDir.getCanonicalPath " +
						fIndexDir.getCanonicalPath());
				} catch (Exception e1) {
				}
			}

			throw new IndexInitException("[BackupSetIndex.getBfsBbd] Unable to open index file", t);
		}
	}

	private TableConfig getIndexConfig(String baseName) throws BpTreeException {
		return loadIndexConfig(indexDir, baseName);
	}

	private TableConfig loadIndexConfig(File indexDir, String index) throws BpTreeException {
		File xmlFile = new File(indexDir, index + ".xml");
		String xmlPath = xmlFile.getPath();
		TableConfig iconfig = null;
		
		// Names stored in an existing config are rebased onto indexDir, so an index directory that
		// was moved still opens. For example, "/old/index.bdb" with indexDir "/new" becomes
		// "/new/index.bdb". A name without a parent keeps only its base name.
		if (xmlFile.exists()) {
			iconfig = new TableConfig(xmlPath);

			// Relocate the file entries of the config into the index directory
			for (OrderedName record : (Iterable<OrderedName>) iconfig.getOrderedNames()) {
				String name = record.getName();
				File f = new File(name);
				File parentDir = f.getParentFile();
				
				if (!indexDir.equals(parentDir)) {
					String filename = (parentDir != null
						? name.substring(parentDir.getPath().length() + 1)
						: FileUtil.getBaseName(name));
					f = new File(indexDir, filename);
					record.setName(f.getAbsolutePath());
				}
			}

			for (JournalFileInfo journal : (Iterable<JournalFileInfo>) iconfig.getJournalFiles()) {
				String name = journal.getPath();
				File f = new File(name);
				File parentDir = f.getParentFile();
				
				if (!indexDir.equals(parentDir)) {
					String filename = (parentDir != null
						? name.substring(parentDir.getPath().length() + 1)
						: FileUtil.getBaseName(name));
					f = new File(indexDir, filename);
					journal.setPath(f.getAbsolutePath());
				}
			}

			for (LabelledEntry label : (Iterable<LabelledEntry>) iconfig.getLabelledEntries()) {
				String name = label.getLabel();
				File f = new File(name);
				File parentDir = f.getParentFile();
				
				if (!indexDir.equals(parentDir)) {
					String filename = (parentDir != null
						? name.substring(parentDir.getPath().length() + 1)
						: FileUtil.getBaseName(name));
					f = new File(indexDir, filename);
					label.setLabel(f.getAbsolutePath());
				}
			}

			// Every auto-extend directory that is not already indexDir is pointed at indexDir.
			for (AutoExtendEntry ext : (Iterable<AutoExtendEntry>) iconfig.getAutoExtendEntries()) {
				String name = ext.getDir();
				File f = new File(name);
				if (indexDir.equals(f)) {
					continue;
				}
				ext.setDir(indexDir.getAbsolutePath());
			}
		} else {
			// With no stored config, one is made from the template. The directory path is
			// XML-escaped because it is placed inside the XML text.
			String configXml = bdbConfigXml.replace("${top-dir}",
				StringUtil.escapeXml(indexDir.getAbsolutePath())).replace("${index}", index);
			iconfig = new TableConfig(xmlPath, configXml);
		}

		return iconfig;
	}

	/**
	 * Lists backups that were backed up in the specified job.
	 *
	 * @param sBackupJob the backup job
	 * @param limit the max record you want to return
	 * @return BackupFileIterator interator of BackupFile2
	 * @throws BackupException4 for all other errors; details of the error is stored
	 *    inside the exception object
	 */
	public BackupFileIterator getBackupFiles(String sBackupJob, int limit, long lRightAfterJob)
		throws BackupException4 {
		throw new RuntimeException("[BackupSetIndex.getBackupFiles] Unsupported method");
	}

	public BackupFileIterator getBackupFilesByJob(String job) throws BackupException4 {
		throw new RuntimeException("[BackupSetIndex.getBackupFilesByByJob] Unsupported method");
	}

	public void checkAndUpdateMaxBlockSeq(String job, int seqNo) throws BackupException4 {
		throw new RuntimeException("[BackupSetIndex.checkAndUpdateMaxBlockSeq] Unsupported method");
	}

	public BackupJobInfoIterator getBackupJobInfo(String job) throws BackupException4 {
		throw new RuntimeException("[BackupSetIndex.getBackupJobInfo] Unsupported method");
	}

	protected BackupFileKey buildMinKey(String job, BackupFile2 bf) {
		return buildMinKey(job, bf, -1L);
	}

	protected BackupFileKey buildMinKey(String job, BackupFile2 bf, long clientPathId) {
		BackupFileKey min = new BackupFileKey(job, bf);
		return min;
	}

	protected BackupFileKey buildMinKey(String job, String path, String fileType) {
		return buildMinKey(job, path, -1L, fileType);
	}

	protected BackupFileKey buildMaxKey(String job, String path, String fileType) {
		return buildMaxKey(job, path, -1L, fileType);
	}

	protected BackupFileKey buildMinKey(String job, String path, long clientPathId,
		String fileType) {
		BackupFileKey min = buildMinKey(job, BackupFile2.create(path, fileType), clientPathId);
		return min;
	}

	/**
	 * The max key is built from createLatest and the min key from create for the same path. So a
	 * range from min to max spans every version of that path, and bExcludeMax drops only the
	 * latest-keyed entry.
	 */
	protected BackupFileKey buildMaxKey(String job, String path, long clientPathId,
		String fileType) {
		// Use latest for the right boundary path queries (including exclusives)
		BackupFileKey max = buildMinKey(job,
			BackupFile2.createLatest(path, fileType), clientPathId);
		return max;
	}

	
	/**
	 * Checks whether a file should be excluded during a restore.
	 */
	public static boolean isExcludedPath(String path, boolean isDir) {
		// Paths to exclude from backup & restore
		if (!isDir &&

			(indexDbTempPattern.matcher(path).matches()
				|| indexB2bPattern.matcher(path).matches()
				|| dbFilePattern.matcher(path).matches()
				|| b2bFilePattern.matcher(path).matches())) {
			return true;
		}

		return false;
	}



	/*********************** Other methods ***********************/

	/**
	 * * This should be true if the filesystem is remote
	 * @return true if the filesystem is remote
	 */
	public boolean isRemote() {
		return false;
	}

	@Override
	public String toString() {
		return "BackupSetIndex{" + "fIndexDir=" + indexDir + ", sBackupSetHome='" + backupSetHome +
			'\'' + ", sBackupSetName='" + userId + '\'' + '}';
	}

	public BackupFileIterator getBackupFiles(String sBackupJob, String sParentPath, String sEqualPath, String sFileType)
		throws BackupException4 {
		throw new RuntimeException("[BackupSetIndex.getBackupFiles] unsupported method");
	}

	public long getDirRowId(long rowId, String sEqualPath) throws BackupException4 {
		throw new RuntimeException("[BackupSetIndex.getDirRowID] unsupported method");
	}
	
	public String getIndexName() {
		return null;
	}
	
    public String getDatabaseName() {
        if (this.database != null) {
            return this.database.getPath();
        }
        
        return null;
    }
}
