/*
 * Restores one backed-up entry to a local target path and supplies the paths, streams and prompts
 * that the restore tasks call back for. The constructor registers the object with the shared
 * RestoreContext, and start() records the task manager before restore() picks a route by entry
 * kind: links, entries of file type "T" (only directories and timestamps are applied), or ordinary
 * files through prepareTarget() and restoreDelta(). restoreDelta() picks a baseline snapshot and
 * runs RestoreTaskNew, DeltaFetcher and MergeRestoreTask on the queue from getTaskQueueSink().
 * Those tasks come back here for output files, checksum-wrapped streams and the final move. The
 * target in restoreFile is mutable: rename mode, a RENAME answer or setRestoreFile replace it, and
 * every later call uses the new path.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.io.EfsOutputStream;
import com.ixdaria.afc.io.GzipInputStream;
import com.ixdaria.afc.io.OutputStreamFactory;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.DirectoryIterator;
import com.ixdaria.ani.util.CancelledException;
import com.ixdaria.ani.util.FileInfo;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;

public class RestoreFileSet implements Cancellable {
	protected RestoreContext context;

	protected RestoreEntry entry;

	protected File restoreFile;

	protected File tempFile;

	protected String fileName;

	/**
	 * FileNode objects that are not baselines, appended by restoreDelta(); once it is non-empty,
	 * openOutputStream writes straight to restoreFile and wrapChecksumStream skips temporary
	 * outputs.
	 */
	protected ArrayList deltaFiles = new ArrayList();

	/**
	 * When set, restoreByType() removes this entry's full path from it as the entry is processed.
	 */
	private ArchiveWriter requestMap;

	/**
	 * When set, preRestore() fills it with the names of the target's current children, and it is
	 * handed to the PostRestoreTask.
	 */
	private ArchiveWriter outputMap;

	private String backupSetName = "";

	private String owner;

	protected AbstractCommandInfo settings;

	/**
	 * Receives the PreRestoreTask from enqueue() and is passed to FileUtil.createDirs when
	 * directory attributes are restored.
	 */
	protected BackupSession taskQueue = new BackupSession();

	/**
	 * Set by start(); when null, getTaskQueueSink() falls back to the context's task manager.
	 */
	protected ConcurrencyManager taskList = null;

	protected RestoreConfig config = null;

	private boolean completed = false;

	private RestoreListener2 verifier = null;

	public RestoreFileSet(RestoreContext context, RestoreEntry entry, File restoreFile, String fileName) {
		this(context, entry, restoreFile, fileName, null, null);
	}

	/**
	 * Both map writers may be null; preRestore() then does nothing and restoreByType() skips the
	 * request bookkeeping.
	 */
	public RestoreFileSet(RestoreContext context, RestoreEntry entry, File restoreFile, String fileName, ArchiveWriter requestMap, ArchiveWriter outputMap) {
		this.context = context;
		settings = context.getSettings();
		this.entry = entry;
		this.restoreFile = restoreFile;
		this.fileName = fileName;

		this.requestMap = requestMap;
		this.outputMap = outputMap;

		// With a null entry, backupSetName stays "" and owner stays null.
		if (entry != null) {
			backupSetName = entry.getBackupSetName();
			owner = entry.getOwner();
		}
		// init() runs before register(), so the hook finishes before the object is added to the
		// context; an override runs before any subclass field initializers.
		init();
		register();
	}

	public void register() {
		context.addFileSet(this);
	}

	public void enqueue() {
		taskQueue.add(new PreRestoreTask(this));
	}

	protected void init() {}

	/**
	 * Stored times come in two forms: a value above 19700000000000000 is read as the digits of the
	 * yyyyMMddHHmmssSSS pattern, and anything smaller is taken as epoch milliseconds.
	 */
	public static Date parseFileDate(File f) {

		String modifiedDateString = String.valueOf(FileUtil.getLastModified(f));
		long longDate = Long.parseLong(modifiedDateString);
		if (longDate > 19700000000000000L) {
			Date fDate = DateUtil.parse(modifiedDateString, "yyyyMMddHHmmssSSS");
			return fDate;
		} else {
			return new Date(longDate);
		}
	}

	/**
	 * Builds the name once and caches it; the method is synchronized, so concurrent callers get
	 * the same File.
	 */
	public synchronized File getTempFile() {

		if (tempFile != null) {
			return tempFile;
		}
		File parent = restoreFile.getParentFile();

		// Uses the target's own name, not the fileName field, so the temp file is a sibling of the
		// target.
		String fileName = restoreFile.getName();
		CRC32 crc32 = new CRC32();
		crc32.update(fileName.getBytes());
		String crc = Long.toHexString(crc32.getValue());
		String tempName = fileName + "_" + crc + ".tmp";

		// Keeps the name within 255 characters by cutting the original name and keeping the
		// suffix. With a 300-character name and an 8-digit hex CRC, the suffix "_" + crc + ".tmp"
		// is 13 characters, so the first 242 characters are kept and the result is exactly 255
		// long.
		if (tempName.length() > 255) {
			tempName = "_" + crc + ".tmp";
			tempName = fileName.substring(0, Math.min(fileName.length(), (255 - tempName.length()))) + tempName;
		}

		tempFile = new File(parent, tempName);

		return tempFile;
	}

	public static File buildRestoreFile(String sRestoreFileName, String sRestoreSelected, String sRestoreToFolder) {
		return new File(buildRestorePath(sRestoreFileName, sRestoreSelected, sRestoreToFolder));
	}

	/**
	 * Maps a backed-up path under the destination folder. An empty destination returns the source
	 * name unchanged. Otherwise drive colons become "_" on Windows, a trailing backslash and one
	 * leading separator are stripped, and the remainder is appended. For example, "C:\data\a.txt"
	 * under "D:\out" becomes "D:\out\C_\data\a.txt".
	 */
	public static String buildRestorePath(String sRestoreFileName, String sRestoreSelected, String sRestoreToFolder) {
		String sPath = sRestoreFileName;
		String sTempRestoreSelected = "";

		ExceptionUtil.debug("Restoring  sSelectFromDir", sTempRestoreSelected);

		// On a backslash platform, forward slashes in the stored name are converted first, so the
		// prefix and separator checks below see a single style.
		if ((File.separator.equals("\\")) && (sRestoreFileName.indexOf("/") != -1)) {
			sRestoreFileName = StringUtil.replace(sRestoreFileName, "/", "\\");
			sTempRestoreSelected = StringUtil.replace(sTempRestoreSelected, "/", "\\");

			ExceptionUtil.debug("SystemInfo.IS_WINDOWS && (sRestoreFileName.indexOf(/) != -1)", "");
			ExceptionUtil.debug("Restoring  sRestoreFileName", sRestoreFileName);
			ExceptionUtil.debug("Restoring  sRestoreSelected", sTempRestoreSelected);
		}

		if ("".equals(sRestoreToFolder)) {
			ExceptionUtil.debug("\"\".equals(sRestoreSelected) && \"\".equals(fRestoreToDir.getPath()", "");
			return sRestoreFileName;
		} else if (("".equals(sTempRestoreSelected)) && !("".equals(sRestoreToFolder))) {
			if (SystemInfo.IS_WINDOWS) {
				sRestoreFileName = StringUtil.replace(sRestoreFileName, ":", "_");

				if (sRestoreFileName.endsWith("\\")) {
					sRestoreFileName = sRestoreFileName.substring(0, sRestoreFileName.length() - 1);
				}
			}

			if ((sRestoreFileName.startsWith("/")) || (sRestoreFileName.startsWith("\\"))) {
				sRestoreFileName = sRestoreFileName.substring(1);
			}

			// Each appended relative part goes through checkRelativePath, so a stored name
			// containing a ".." segment cannot point outside the destination folder.
			sPath = sRestoreToFolder + File.separator + checkRelativePath(sRestoreFileName);

			ExceptionUtil.debug("\"\".equals(sRestoreSelected) && !\"\".equals(fRestoreToDir.getPath()", "");
			ExceptionUtil.debug("Restoring  sRestoreFileName", sRestoreFileName);
			ExceptionUtil.debug("Restoring  sRestoreSelected", sTempRestoreSelected);

			return sPath;
		} else if (!(sRestoreFileName.startsWith(sTempRestoreSelected))) {
			if (SystemInfo.IS_WINDOWS) {
				sRestoreFileName = StringUtil.replace(sRestoreFileName, ":", "_");
			}

			if ((sRestoreFileName.startsWith("/")) || (sRestoreFileName.startsWith("\\"))) {
				sRestoreFileName = sRestoreFileName.substring(1);
			}

			sPath = sRestoreToFolder + File.separator + checkRelativePath(sRestoreFileName);

			ExceptionUtil.debug("!sRestoreFileName.startsWith(sRestoreSelected)", "");
			ExceptionUtil.debug("Restoring  sRestoreFileName", sRestoreFileName);
			ExceptionUtil.debug("Restoring  sRestoreSelected", sTempRestoreSelected);

			return sPath;
		} else {
			if (sRestoreFileName.equals(sTempRestoreSelected)) {
				sPath = sRestoreToFolder + File.separator + checkRelativePath(FileUtil.getName(sTempRestoreSelected));

				ExceptionUtil.debug("sRestoreFileName.equals(sRestoreSelected)", "");
				ExceptionUtil.debug("Restoring  sRestoreFileName", sRestoreFileName);
				ExceptionUtil.debug("Restoring  sRestoreSelected", sTempRestoreSelected);

				return sPath;
			} else {
				String sRelativePath = sRestoreFileName.substring(sTempRestoreSelected.length());

				if ((sRelativePath.startsWith("/")) || (sRelativePath.startsWith("\\"))) {
					sRelativePath = sRelativePath.substring(1);
				}
				ExceptionUtil.debug("sRelativePath.startsWith(/) || sRelativePath.startsWith(\\)", "");
				sPath = sRestoreToFolder + File.separator + checkRelativePath(sRelativePath);

				ExceptionUtil.debug("Restoring  sRestoreFileName", sRestoreFileName);
				ExceptionUtil.debug("Restoring  sRestoreSelected", sTempRestoreSelected);

				return sPath;
			}
		}
	}

	/**
	 * Splits on "/" after converting the platform separator and rejects any segment that is
	 * exactly "..". "a/../b" throws IllegalArgumentException, while "a..b" and "..x" pass
	 * unchanged.
	 */
	private static String checkRelativePath(String sRelativePath) {
		String[] segments = sRelativePath.replace(File.separatorChar, '/').split("/");
		for (String segment : segments) {
			if ("..".equals(segment)) {
				throw new IllegalArgumentException("Invalid restore path: " + sRelativePath);
			}
		}
		return sRelativePath;
	}

	/**
	 * An entry flagged post-restore-only runs just the post-restore step when the context requires
	 * it. Every other case first snapshots the existing children and then restores by type.
	 */
	protected void restore() throws CloudOperationException, IOException, InterruptedException {
		if (entry.isPostRestoreOnly() && PostRestoreTask.isRequired(context, entry)) {
			postRestore();
		} else {
			preRestore();
			restoreByType();
		}
	}

	public FileRestoreTask createFileTask(FileNode fileNode, File tmpFile, File deltaFile, String owner, boolean isDelta) {
		return new FileRestoreTask(context, fileNode, this, tmpFile, deltaFile, owner, isDelta);
	}

	@SneakyThrows
	protected void preRestore() {
		if (outputMap == null) {
			return;
		}
		try {
			// Lists the existing contents of the target and records each child's bare name with an
			// empty row, so the post-restore step can tell what was already there.
			DirectoryIterator files = DirectoryIterator.open(restoreFile.getAbsolutePath());
			try {
				while (files.hasNext()) {
					ChildFile f = (ChildFile) files.next();
					String fileName = FileUtil.getName(f.getName());
					SimpleKey key = new SimpleKey(fileName);
					SimpleRow value = new SimpleRow("");
					outputMap.put(key, value);
				}
			} finally {
				files.close();
			}
		} catch (Throwable e) {
			String msg = "[RestoreFileSet.preRestore] Unexpected error. " + e.getMessage();
			IOException ex = new IOException(msg);
			ex.initCause(e);
			throw ex;
		}
	}

	protected PostRestoreTask createPostRestore(RestoreContext restoreContext, RestoreEntry restoreEntry, String fileName, File restoreFile, ArchiveWriter mapWriter) {
		return new PostRestoreTask(restoreContext, restoreEntry, fileName, restoreFile, mapWriter);
	}

	/**
	 * Runs the post-restore task synchronously on the calling thread through the overridable
	 * factory, and wraps any failure into an IOException.
	 */
	protected void postRestore() throws IOException {
		try {
			createPostRestore(context, entry, fileName, restoreFile, outputMap).run();
		} catch (Throwable e) {
			String msg = "[RestoreFileSet.postRestore] Unexpected error. " + e.getMessage();
			throw new IOException(msg, e);
		}
	}

	protected void restoreAttributes(FileNode fileNode) throws BackupException2 {
		FileUtil.createDirs(restoreFile, true, true, taskQueue);
		// The node's modification time is stored as text; a non-numeric value throws
		// NumberFormatException.
		FileUtil.setLastModified(restoreFile, Long.parseLong(fileNode.getLastModifiedTime()));
	}

	/**
	 * Returns true when the target already exists, meaning an existing item has to be dealt with
	 * before attributes are applied.
	 */
	protected boolean isRestoreNeeded(FileNode fileNode) {
		return FileUtil.exists(restoreFile);
	}

	/**
	 * A plain restore writes to the temporary output file. With delta files it writes to the final
	 * target, which the merge step rebuilds.
	 */
	public java.io.OutputStream openOutputStream() throws IOException {
		java.io.OutputStream os;
		if (deltaFiles.isEmpty()) {
			os = OutputStreamFactory.open(this.getOutputFile().getAbsolutePath());
		} else { // write delta
			os = OutputStreamFactory.open(restoreFile.getAbsolutePath());
		}

		return os;
	}

	/**
	 * Removes this entry from the request map before dispatching, and does so whichever restore
	 * route follows.
	 */
	protected void restoreByType() throws CloudOperationException, BackupException2, InterruptedException {
		if (requestMap != null) {
			String fn = entry.getFullPath();
			SimpleKey key = new SimpleKey(fn);
			SimpleRow tmp = (SimpleRow) requestMap.get(key);
			if (tmp != null) {
				requestMap.remove(key);
			}
		}

		if (LinkTypes.isLink(entry.getLinkType())) {
			restoreLink(entry, context.restoreSet, restoreFile, getSourceName());
		} else {
			// File type "T" entries only get directories created and timestamps set; no content is
			// downloaded.
			if ("T".equals(entry.getFileType())) {
				restoreDeltaFiles();
			} else {
				restoreIfNeeded();
			}
		}
	}

	protected void restoreIfNeeded() throws CloudOperationException, InterruptedException {
		if (prepareTarget()) {
			restoreDelta();
		}
	}

	/**
	 * Returns true when the target is clear and content should be downloaded. On every exit,
	 * including skips and exceptions, the finally block reports the current target to the restored
	 * listener.
	 */
	@SneakyThrows
	public boolean prepareTarget() {
		boolean bRet = false;
		try {

			if (needsRename()) {
				// In rename mode, a latest snapshot that does not match the context redirects the
				// restore to the entry's renamed file, and the checks below apply to that path.
				restoreFile = entry.getRenamedFile(restoreFile);
			}

			if (FileUtil.exists(restoreFile)) { // exist
				Date snaptime = entry.getLastModified();
				Date md = parseFileDate(restoreFile);

				byte filetype = getLinkType();
				// A link type other than 2 goes straight to the overwrite prompt and deletion,
				// without the same-file comparison.
				if (filetype != 2) {
					boolean isOkToContinue = handleLinkType(filetype);
					if (!isOkToContinue) {
						return false;
					}
				} else {
					// The existing file counts as unchanged only when both its parsed modification
					// time and its length equal the backup's; then the download is skipped, and
					// only the post-restore step runs when required.
					boolean isSame = (md.getTime() == snaptime.getTime() && (restoreFile.length() == entry.getSize() ? true : false));
					if (isSame) {
						if (PostRestoreTask.isRequired(context, entry)) {
							postRestore();
						}

						String msg = Messages2.DEFAULT.getMessage("ONLINE_RESTORE_CMD_SAME_FILE_MSG", settings.getLocale(), new Object[] {restoreFile.getAbsolutePath()});
						context.listener.logInfo(msg);
						context.listener.updateProgress(msg, "", -1);
						return bRet;
					} else {
						// confirmOverwrite may switch restoreFile to a revision path that does not
						// exist yet; deleting that path fails quietly, and since it does not
						// exist, no exception follows.
						boolean isOkToContinue = confirmOverwrite(restoreFile.getAbsolutePath());
						if (!isOkToContinue) {
							return bRet;
						}
					}
				}

				// Throws only when the delete reports failure and the file is still there, so a
				// file removed by someone else in the meantime is not an error.
				if (!FileUtil.delete(restoreFile) && FileUtil.exists(restoreFile)) {
					throw new Exception(Messages2.DEFAULT.getMessage("SPACE3UP_DELETE_PROFILE_FAILED", restoreFile.getAbsolutePath()));
				}

			} else {
				File parentDir = restoreFile.getParentFile();
				if (!FileUtil.exists(parentDir)) {
					// A missing parent directory is created so that later tasks can write beside
					// the target.
					createDirectory(parentDir);
				}
			}
			bRet = true;

		} finally {
			notifyRestored();
		}
		return bRet;
	}

	/**
	 * Uses the same test as prepareTarget: equal parsed modification time and equal length.
	 */
	protected boolean isSameAsSource(File outputFile) {
		Date snaptime = entry.getLastModified();
		Date md = parseFileDate(outputFile);
		return (md.getTime() == snaptime.getTime() && (outputFile.length() == entry.getSize() ? true : false));
	}

	/**
	 * Searches for a free name. Each existing candidate is first compared with the source; a match
	 * returns that file with shouldRestore false. Otherwise revision numbers 1, 2, ... are tried
	 * in turn. If the renamed file and revision 1 both exist and differ, revision 2 is returned
	 * with shouldRestore true, as long as it does not exist.
	 */
	protected OutputFileChoice resolveOutputFile(File renameedFile) {
		File newFile = renameedFile;
		int revision = 0;
		while (FileUtil.exists(newFile)) {
			String msgOutputFileExists = Messages2.DEFAULT.getMessage("RESTORE_OUTPUT_FILE_EXIST", settings.getLocale(), new Object[] {newFile});
			context.listener.logInfo(msgOutputFileExists);

			revision++;
			if (isSameAsSource(newFile)) {
				String msg = Messages2.DEFAULT.getMessage("RESTORE_SKIP_RESTORE_SAME_SIZE_AND_LAST_MODIFIED", settings.getLocale(), new Object[] {entry.getFileNode().getName(), newFile});
				context.listener.logInfo(msg);
				return new OutputFileChoice(newFile, false);
			}

			newFile = RestoreEntry.getRevisionFile(renameedFile, revision);
		}

		String renameMsg = Messages2.DEFAULT.getMessage("RESTORE_RENAME_OUTPUT_FILE", settings.getLocale(),
				new Object[] {renameedFile, newFile});
		context.listener.logInfo(renameMsg);
		return new OutputFileChoice(newFile, true);
	}

	/**
	 * Skipped when there is no target or no listener. It is called with the old path before a
	 * rename takes effect, so the listener is told about both paths.
	 */
	private void notifyRestored() {
		if (restoreFile != null && context.restoredListener != null) {
			context.restoredListener.onRestored(restoreFile.getAbsolutePath(), entry.isDir());
		}
	}

	/**
	 * Only in rename mode, and only when the context does not match the newest snapshot.
	 */
	protected boolean needsRename() {

		if (!context.isRenameMode()) {
			return false;
		}

		FileNode fileNode = getLatestSnapshot();

		return !context.matchesSnapshot(fileNode);
	}

	protected MergeRestoreTask createMergeTask(RestoreContext restoreContext, RestoreFileSet fRestoreFileSet, ArrayList deltaTmpFiles, File snapShotToMergeFile, String owner) {
		return new MergeRestoreTask(restoreContext, fRestoreFileSet, deltaTmpFiles, snapShotToMergeFile, owner);
	}

	/**
	 * True when nothing exists at the target and exactly one node is present, so the single node
	 * can be downloaded straight to the output file.
	 */
	protected boolean isSingleNewFile(ArrayList deltaFiles) {
		return (!FileUtil.exists(restoreFile) && deltaFiles.size() == 1);
	}

	protected void createDirectory(File f) {
		FileUtil.makeDir(f);
	}

	protected boolean shouldSkip(String book, File file) {
		return false;
	}

	public void showDownloading(boolean hasChecksum) {
		String msg = buildDownloadMessage(hasChecksum);
		context.listener.logStatus(new StatusMessage(msg, true, false));
	}

	public void showProgress(int percentage) {

		String header = Messages2.DEFAULT.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", settings.getLocale(), new Object[] {Messages2.DEFAULT.getMessage("BS_RESTORE_FILE", settings.getLocale())});

		context.listener.updateProgress(header, getRestorePath(), percentage);

	}

	/**
	 * Picks a baseline snapshot, then downloads it alone or with its deltas. Chain validation and
	 * the baseline lookup both end with a DELTA_CORRUPT message and a plain return, not an
	 * exception.
	 */
	protected void restoreDelta() throws CloudOperationException, InterruptedException {

		FileNode baseline = null;

		ArrayList deltaDates = entry.getFileNodes();

		File tmpFile = null;

		File parent = restoreFile.getParentFile();

		// The download size and the opening status message are sent before validation, so a
		// corrupt set still shows the download attempt.
		context.listener.setDownloadSize(new Long(entry.getDownloadSize()));

		showDownloading(hasChecksumPair());
		showProgress(0);

		// In-file delta entries skip chain validation here.
		if (!entry.isInFileDelta() && !isDeltaSetValid(deltaDates) // for non-delta file
		) {
			String errorMsg = Messages2.DEFAULT.getMessage("DELTA_CORRUPT", settings.getLocale());
			String msg = Messages2.DEFAULT.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", settings.getLocale(), new Object[] {errorMsg, getRestorePath()});
			context.listener.logError(msg);
			context.listener.updateProgress(errorMsg, getRestorePath(), -1);
			return;
		}

		createDirectory(parent);

		// A single new file or an in-file delta uses the first node as baseline and downloads it
		// to the output file.
		if (isSingleNewFile(deltaDates) || isDelta()) {
			baseline = (FileNode) deltaDates.get(0);
			tmpFile = getOutputFile();
		} else { // more than one from the deltaDates
			for (int j = 0; j < deltaDates.size(); j++) {
				if (context.isInterrupted()) {
					throw new CloudOperationException(Messages2.DEFAULT.getMessage("USER_INTERRUPTED", settings.getLocale()));
				}

				FileNode f = (FileNode) deltaDates.get(j);

				long fd = f.getFileSize();
				long adj_size = f.getAdjustedSize();

				// A node whose adjusted size is -1 or equals its file size is a full copy. If
				// several qualify, the last one is the baseline, and every other node is queued as
				// a delta.
				if (adj_size == -1 || fd == adj_size) { // original
					baseline = f;
					tmpFile = getDeltaTmpFile(f.getDeltaName());
				} else {
					deltaFiles.add(f);
				}

			}
		}

		if (baseline == null) {
			String errorMsg = Messages2.DEFAULT.getMessage("DELTA_CORRUPT", settings.getLocale());
			String msg = Messages2.DEFAULT.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", settings.getLocale(), new Object[] {errorMsg, getRestorePath()});
			context.listener.logError(msg);
			context.listener.updateProgress(errorMsg, getRestorePath(), -1);
			return;
		}

		// An in-file delta is restored from the entry's own file node straight to restoreFile in
		// one task.
		if (isDelta()) {
			if (context.isInterrupted()) {
				throw new CloudOperationException(Messages2.DEFAULT.getMessage("USER_INTERRUPTED", settings.getLocale()));
			}

			// When shouldSkip is true, the task gets a null temp file.
			if (shouldSkip(context.request.getName(), restoreFile)) {
				tmpFile = null;
			}

			FileNode outFileNode = entry.getFileNode();

			RestoreTaskNew restoreTask = new RestoreTaskNew(context, getTaskQueueSink(), this, outFileNode, tmpFile, restoreFile, false);

			restoreTask.execute();
		} else {
			if (statsEnabled) {
				long totalSize = entry.getTotalSize(this);

				context.stats.updateTotalSize(StatType.ADD, totalSize);
			}
			if (this.deltaFiles.size() == 0) {
				if (context.isInterrupted()) {
					throw new CloudOperationException(Messages2.DEFAULT.getMessage("USER_INTERRUPTED", settings.getLocale()));
				}

				if (shouldSkip(context.request.getName(), restoreFile)) {
					tmpFile = null;
				}
				RestoreTaskNew restoreTask = new RestoreTaskNew(context, getTaskQueueSink(), this, baseline, tmpFile, restoreFile, false);

				restoreTask.execute();
			} else {
				RestoreFileSet targetSet = getMergeTarget();
				// The baseline goes to its delta temp file with no final target, and the task gets
				// flag true; the target set comes from getMergeTarget so subclasses can redirect
				// it.
				RestoreTaskNew baseLineTask = new RestoreTaskNew(context, getTaskQueueSink(), targetSet, baseline, tmpFile, null, true);

				baseLineTask.execute();

				DeltaFetcher earger = new DeltaFetcher(context, getTaskQueueSink(), targetSet, deltaFiles);

				// The temp files of the fetched deltas, which the merge applies to the baseline
				// file.
				ArrayList deltaTmpFiles = earger.fetch();

				// wait up to five times for a restore task of this file to show up
				for (int num = 0; num < 5; num++) {
					// Polls for a queued FileRestoreTask with this file name, sleeping 5 seconds
					// each time, which gives at most 25 seconds before the merge goes ahead
					// anyway.
					if (!hasActiveTask()) {
						Thread.sleep(5000);
					} else {
						break;
					}
				}

				if (isSkipDeltaMerge() || isSkipVerify()) {
					context.listener.logInfo("Test mode is running, SKIP run delta merge on '" + this.fileName + "' (" + deltaFiles.size() + ")");
				} else {
					MergeRestoreTask mergeTask = createMergeTask(context, this, deltaTmpFiles, tmpFile, fileName);
					// submitAndWait blocks until the merge finishes, so the interrupt check below
					// runs after the merge.
					getTaskQueueSink().submitAndWait(mergeTask, "[" + mergeTask.getClass().getSimpleName() + "] " + fileName, false);
				}

				if (context.isInterrupted()) {
					throw new CloudOperationException(Messages2.DEFAULT.getMessage("USER_INTERRUPTED", settings.getLocale()));
				}
			}
		}
	}

	/**
	 * Unless the context restores in place, output goes to a file in the restore set's temp
	 * directory named from the target path; otherwise it goes to the ".tmp" sibling from
	 * getTempFile().
	 */
	public File getOutputFile() {
		if (!context.isTempInPlace() && restoreFile != null) {
			// file in the restore set's temp folder
			String folderName = FileUtil.toTempName(restoreFile.getPath());
			return new File(context.restoreSet.getTempDir(), folderName);
		}
		return getTempFile();
	}

	/**
	 * The title depends on whether a checksum pair exists. Progress is fixed at 0, and the
	 * formatted download size is appended in parentheses.
	 */
	protected String buildDownloadMessage(boolean hasChecksumPair) {

		String msgTitle = null;

		if (hasChecksumPair) {
			msgTitle = Messages2.DEFAULT.getMessage("DOWNLOADING_IN_FILE_DELTA_BACKUP_FILE", settings.getLocale());
		} else {
			msgTitle = Messages2.DEFAULT.getMessage("DOWNLOADING", settings.getLocale());
		}

		String info = Messages2.DEFAULT.getMessage("DOWNLOADING_START_INFO", settings.getLocale(), new Object[] {SizeFormatter.format(entry.getDownloadSize())});

		String msgDown = Messages2.DEFAULT.getMessage("BS_GENERAL_PROCESS_SMSG", settings.getLocale(), new Object[] {msgTitle, 0, fileName});

		msgDown = msgDown + " (" + info + ")";

		return msgDown;
	}

	public RestoreEntry getEntry() {
		return entry;
	}

	public String getFileName() {
		return this.fileName;
	}

	public File getRestoreFile() {
		return restoreFile;
	}

	/**
	 * Returns 1 when no file info can be read for the target; otherwise returns the link type code
	 * reported for it.
	 */
	public byte getLinkType() {
		FileInfo fileinfo = FileUtil.getFileInfo(this.restoreFile.getAbsolutePath(), false);
		byte filetype = 1;
		if (fileinfo != null) {
			filetype = fileinfo.getLinkType();
		}

		return filetype;
	}

	/**
	 * Asks for confirmation first. Type 0 is removed with deleteLink, and any other type with an
	 * ordinary delete. A declined prompt returns false and leaves the item alone.
	 */
	protected boolean handleLinkType(byte filetype) {
		boolean isOkToContinue = confirmOverwrite(getRestorePath());
		if (isOkToContinue) {
			// delete link
			if (filetype == 0) {
				FileUtil.deleteLink(restoreFile);
			} else {
				FileUtil.delete(restoreFile);
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Applies directory creation and timestamps for each stored node. The finally block reports
	 * the target even when the loop returns early or throws.
	 */
	protected void restoreDeltaFiles() throws CloudOperationException, BackupException2 {
		if (!entry.isRestorable()) {
			return;
		}

		try {
			ArrayList lisFileNodes = entry.getFileNodes();

			for (int i = 0; i < lisFileNodes.size(); i++) {
				if (context.isInterrupted()) {
					throw new CloudOperationException(Messages2.DEFAULT.getMessage("USER_INTERRUPTED", settings.getLocale()));
				}

				FileNode fileNode = (FileNode) lisFileNodes.get(i);
				// A path the platform check rejects stops the whole loop, not just this node.
				if (!isValidPath(restoreFile.getAbsolutePath())) {
					return;
				}

				if (isRestoreNeeded(fileNode)) {
					// need process link type
					byte filetype = getLinkType();
					// An existing item of link type 0 is left as it is, and this node is skipped.
					if (filetype == 0) {
						continue;
					} else {
						boolean isOkToContinue = handleLinkType(filetype);
						if (!isOkToContinue) {
							continue;
						}
					}
				}

				ExceptionUtil.debugTagged("RestoreFileBackupSet", "createDir mkdirs", restoreFile.getAbsolutePath());

				restoreAttributes(fileNode);
			}
		} finally {
			notifyRestored();
		}
	}

	/**
	 * Applet mode and unsupported platforms skip the link with a message and counters of -1. Types
	 * 49 and 34 are created at once on this thread; every other type is handed to an asynchronous
	 * LinkRestoreTask.
	 */
	@SneakyThrows
	protected void restoreLink(RestoreEntry aentry, RestoreSet vSets, File linkFile, String file) {
		try {
			if (AppFlags.IS_APPLET) {
				String message = Messages2.DEFAULT.getMessage("APPLET_RESTORE_SKIP_LINK_MSG", settings.getLocale(), new Object[] {file});
				context.listener.logWarning(message);
				context.listener.updateProgress(message, "", -1);
				context.listener.updateCounters(new Long(-1), new Long(-1), new Long(-1));
				return;
			} else {
				boolean isLinkTypeAllowed = isLinkTypeAllowed(aentry.getLinkType());
				if (!isLinkTypeAllowed) {
					String message = Messages2.DEFAULT.getMessage("LINK_INVALID_PLATFORM_MSG", settings.getLocale(), new Object[] {file});
					context.listener.logInfo(message);
					context.listener.updateProgress(message, "", -1);
					context.listener.updateCounters(new Long(-1), new Long(-1), new Long(-1));
					return;
				}
			}

			aentry.resolveLink();

			// Any existing item is deleted without a prompt before the link is created.
			if (aentry.getLinkType() == 49 || aentry.getLinkType() == 34) {
				if (FileUtil.exists(linkFile)) {
					FileUtil.delete(linkFile);
				}

				context.listener.logInfo(Messages2.DEFAULT.getMessage("RESTORE_MGR_CREATE_LINK", settings.getLocale(), new Object[] {linkFile.getAbsolutePath()}));
	
				String msg = Messages2.DEFAULT.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", settings.getLocale(), new Object[] {Messages2.DEFAULT.getMessage("RESTORE_MGR_CREATE_LINK", settings.getLocale(), new Object[]{linkFile.getAbsolutePath()})});
	
				context.listener.updateProgress(msg, linkFile.getAbsolutePath(), 0);
	
				FileUtil.createLink(aentry.getLinkType(), linkFile.getAbsolutePath());
	
				return;
	
			} else {
				if (FileUtil.exists(linkFile)) {
					byte filetype = getLinkType();
					// An existing item of a different link type must be confirmed and removed
					// first; one of the same type is left for the task to handle.
					if (filetype != aentry.getLinkType()) {
						boolean isOkToContinue = handleLinkType(filetype);
						if (!isOkToContinue) {
							return;
						}
					}
				} else {
					FileUtil.makeDirs(linkFile.getParentFile(), true);
				}
	
				LinkRestoreTask task = new LinkRestoreTask(context, linkFile, aentry, this);
				// submit does not wait, so the link may still be pending when this method returns.
				getTaskQueueSink().submit(task, "[RestoreFileSet.restoreLink] " + linkFile.getAbsolutePath());
			}
		} catch (java.lang.Exception ex) {
			throw ex;
		} catch (Throwable th) {
			StringWriter writer = new StringWriter();
			PrintWriter pw = new PrintWriter(writer);
			th.printStackTrace(pw);
			throw new java.lang.Exception(th.getClass().getName() + ":" + th.getMessage() + "\n" + writer.toString());
		}
	}

	/**
	 * Maps each known link type code to the platform flag that permits it. Code 113 is allowed
	 * everywhere, and any code not listed is refused.
	 */
	private static boolean isLinkTypeAllowed(byte linkType) {
		switch (linkType) {
		case 16:
			return SystemInfo.IS_MAC;

		case 17:
		case 18:
			return SystemInfo.IS_WINDOWS && !SystemInfo.IS_WINDOWS_NT && !SystemInfo.IS_WINDOWS_2000 && !SystemInfo.IS_WINDOWS_XP && !SystemInfo.IS_WINDOWS_2003 && !SystemInfo.IS_WINDOWS_9X;

		case 49:
		case 50:
			return SystemInfo.IS_UNIX;

		case 34:
		case 33:
			return SystemInfo.IS_LINUX;

		case 113:
			return true;

		default:
			break;
		}
		return false;
	}

	/**
	 * Rethrows only CancelledException and IOExceptions whose message contains "NotInGZipFormat";
	 * for every other exception it returns normally, so the caller can keep going.
	 */
	@SneakyThrows
	public static void rethrowIfFatal(Exception e) {
		String msg = e.getMessage();
		// Do not catch cancellable exception
		if (e instanceof CancelledException) {
			throw e;
		}
		if (e instanceof IOException && msg != null && msg.indexOf("NotInGZipFormat") != -1) {
			throw e;
		}
	}

	/**
	 * The prompt and log text always use getRestorePath(), whatever is passed in. Locking the
	 * shared context lets only one thread at a time, among those that lock it, ask or answer.
	 */
	public boolean confirmOverwrite(String restoreFileName) {

		boolean isOKToContinue = true;

		restoreFileName = getRestorePath();

		synchronized (context) {
			if (context.isInterrupted()) {
				String interrupted = Messages2.DEFAULT.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", settings.getLocale(), new Object[] {Messages2.DEFAULT.getMessage("RESTORE_INTERRUPTED", settings.getLocale())});
				context.listener.logInfo(Messages2.DEFAULT.getMessage("BS_GENERAL_MSG", settings.getLocale(), new Object[] {interrupted, restoreFileName}));
				context.listener.updateProgress(interrupted, restoreFileName, -1);
				isOKToContinue = false;
				return isOKToContinue;
			}

			String title = Messages2.DEFAULT.getMessage("CONFIRM_FOUND_DUPLICATE", settings.getLocale());

			ConfirmAnswer ask;

			// Destination type "FILE" uses the plain prompt; other destinations add an explicit
			// overwrite question.
			if ("FILE".equals(context.restoreSet.getDestinationType())) {
				ask = context.confirm("overwrite", 3, title, restoreFileName);
			} else {
				ask = context.confirmWithQuestion("overwrite", 3, title, restoreFileName, Messages2.DEFAULT.getMessage("CONFIRM_ASK_OVERWRITE", settings.getLocale()));
			}

			// third option is to rename and restore file

			boolean isRename = ask == ConfirmAnswer.RENAME;

			// RENAME moves the target to a free revision path, or reports a skip when an identical
			// copy is found, and returns without the overwrite or skip handling below.
			if (isRename) {
				OutputFileChoice op = resolveOutputFile(restoreFile);
				if (op == null) {
					return false;
				}

				notifyRestored();

				restoreFile = op.file;
				return op.shouldRestore;
			}

			// option to overwrite file
			if (ConfirmAnswer.YES == ask || isRename) {
				String msg = Messages2.DEFAULT.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", settings.getLocale(), new Object[] {Messages2.DEFAULT.getMessage("RESTORE_EXISTING_ITEM_FOUND", settings.getLocale(), new Object[] {Messages2.DEFAULT.getMessage("RESTORE_OVERWRITE", settings.getLocale())})});
				context.listener.logInfo(Messages2.DEFAULT.getMessage("BS_GENERAL_MSG", settings.getLocale(), new Object[] {msg, restoreFileName}));
				context.listener.updateProgress(msg, restoreFileName, -1);
				return true;
			} else {
				// last option is to skip
				skipExisting(restoreFileName, entry.getDownloadSize(), entry.getSize());
				isOKToContinue = false;
				return isOKToContinue;
			}
		}
	}

	/**
	 * Checks that the nodes form a chain. Any self-contained node makes the set valid at once, and
	 * an empty list is valid. Each later node's base delta id or delta name must equal the
	 * previous node's delta id. For example, ids A then B with node 3 based on A and not named B
	 * fail. A second node named "current" in any case also fails.
	 */
	public static boolean isDeltaSetValid(ArrayList datalist) {
		// check deltaTypes consistency
		String lastFileType = "";
		int countCurrent = 0;
		for (int i = 0; i < datalist.size(); i++) {
			FileNode fnode = (FileNode) datalist.get(i);

			if (fnode.isSelfContained() == true) {
				return true;
			}

			// each node has to follow on from the one before it
			if (i != 0) {
				if (!lastFileType.equals(fnode.getBaseDeltaId()) && !lastFileType.equals(fnode.getDeltaName())) {
					return false;
				}
			}

			lastFileType = fnode.getDeltaId();

			// at most one current node is allowed
			if ("Current".toLowerCase().equals(fnode.getDeltaName().toLowerCase())) {
				if (countCurrent != 0) {
					return false;
				}
				countCurrent++;
			}
		}
		return true;
	}

	/**
	 * Both statistics updates use the item size passed in as getSize.
	 */
	protected void skipExisting(String restoreFileName, long startFileID, long getSize) {
		String interrupted = Messages2.DEFAULT.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", settings.getLocale(), new Object[] {Messages2.DEFAULT.getMessage("RESTORE_EXISTING_ITEM_FOUND", settings.getLocale(), new Object[] {Messages2.DEFAULT.getMessage("RESTORE_SKIP", settings.getLocale())})});
		String msg = Messages2.DEFAULT.getMessage("BS_GENERAL_MSG", settings.getLocale(), new Object[] {interrupted, restoreFileName});
		context.listener.logInfo(msg);
		context.listener.updateProgress(interrupted, restoreFileName, -1);
		context.stats.updateSize(StatType.REMOVE, getSize);
		context.stats.updateCount(StatType.REMOVE, 1);
	}

	/**
	 * Every delta of the same entry shares the CRC part and differs only by the delta name suffix,
	 * giving "_restore_<hex>_<deltaName>.tmp" in the restore set's temp directory.
	 */
	public File getDeltaTmpFile(String deltaName) {
		try {
			File tmpFolder = getTempDir();

			String s;
			CRC32 crc32 = new CRC32();
			// The temp name depends on the owner, the entry's full path and the delta name, so two
			// files with the same owner and delta name in one temp folder get different temp paths.
			crc32.update(this.entry.getOwner().getBytes("UTF-16"));
			crc32.update(this.entry.getFullPath().getBytes("UTF-16"));
			s = Long.toHexString(crc32.getValue());

			String tempFileName = "_restore_" + s + "_" + deltaName + ".tmp";

			return new File(tmpFolder, tempFileName);
		} catch (java.io.UnsupportedEncodingException ex) {
			RuntimeException newEx = new RuntimeException("[RestoreFileSet.getDeltaTmp] UnsupportedEncodingException");
			newEx.initCause(ex);
			throw newEx;
		}
	}

	public File getTempDir() {
		return context.restoreSet.getTempDir();
	}

	public String getRestorePath() {
		return restoreFile.getAbsolutePath();
	}

	public String getSourceName() {
		return fileName;
	}

	/**
	 * Matches only FileRestoreTask instances on the current queue whose file name equals this
	 * set's fileName.
	 */
	protected boolean hasActiveTask() {
		List tasks = getTaskQueueSink().getTasks();
		Iterator itbTasks = tasks.iterator();
		while (itbTasks.hasNext()) {
			ManagedTask task = (ManagedTask) itbTasks.next();
			if (task instanceof FileRestoreTask) {
				if (((FileRestoreTask) task).getFileName().equals(this.fileName)) {
					return true;
				}
			}
		}
		return false;
	}

	public String getBackupSetName() {
		return backupSetName;
	}

	public String getOwner() {
		return owner;
	}

	protected String getMessage(String key, String fileSetName) {
		return Messages2.DEFAULT.getMessage(key, settings.getLocale());
	}

	protected String getProcessMessage(String actionDesc, String progress, String fileSetName) {
		return Messages2.DEFAULT.getMessage("BS_GENERAL_PROCESS_SMSG", settings.getLocale(), new Object[] {actionDesc, progress, fileSetName});
	}

	/**
	 * Null is invalid. On Windows a path starting with "\\" must resolve to a share root; every
	 * other path passes.
	 */
	private static boolean isValidPath(String s) {
		if (s == null) {
			return false;
		}

		if (SystemInfo.IS_WINDOWS && s.startsWith("\\\\")) {
			if (FileUtil.getShareRoot(s) == null) {
				return false;
			}
		}
		return true;
	}

	// wrap the output stream to get checksum by data. if checksum not found or running on delta file,
	// nothing is done and return the original stream.
	public OutputStream wrapChecksumStream(OutputStream out, String fileName, boolean isTmpFile) throws ChunkException {
		String origin = "[RestoreFileSet.getChecksumOutputStream] ";
		boolean isDeltaFile = deltaFiles.size() > 0;

		// Intermediate files of a delta chain are not verified; only the merged output can match
		// the stored checksums.
		if (isTmpFile && isDeltaFile) { // intermediate, skip
			if (ChecksumCalculator.DEBUG) {
				logDebug(origin, "Skip intermediate file output stream.", fileName, null);
			}

			return out;
		}

		if (isDelta()) {
			if (ChecksumCalculator.DEBUG) {
				logDebug(origin, "Skip IFDv3 output stream.", fileName, null);
			}

			return out;
		}

		ChecksumPair pair = new ChecksumPair();

		try {
			// With no pair file, the stream is returned unwrapped. A plain file logs that no check
			// is needed; a delta file notes this only in debug output.
			BackupFile pairFile = findChecksumPair((BackupFile) entry.getFileNode());
			if (pairFile == null) {
				if (!isDeltaFile) {
					context.listener.logInfo(Messages2.DEFAULT.getMessage("RESTORE_DELTA_FILE_VERIFY_CHECKSUM_NOT_REQUIRED", settings.getLocale(), new Object[] {fileName}));
				} else {
					if (ChecksumCalculator.DEBUG) {
						logDebug(origin, Messages2.DEFAULT.getMessage("RESTORE_DELTA_FILE_NO_CHECKSUM_FILE_FOUND", settings.getLocale()), fileName, null);
					}
				}

				return out;
			} else if (ChecksumCalculator.DEBUG) {
				logDebug(origin, "Found matched checksum pair file.", fileName, pairFile.toString());
			}

			// read the checksum pair file through the file lookup
			FileLookup lookup = context.restoreSet.getFileLookup();
			// The pair file is gzip-compressed and read through the restore set's lookup; the
			// stream is closed before any parse error is passed on.
			InputStream fis = new GzipInputStream(lookup.openStream(pairFile));

			try {
				try {
					pair.load(fis);
				} finally {
					fis.close();
				}
			} catch (IOException e) {
				if (ChecksumCalculator.DEBUG) {
					e.printStackTrace();

					logDebug(origin, "Fail to parse checksum pair file.", fileName, e.getMessage());
				}

				throw e;
			}
		} catch (IOException e) {
			String msg = Messages2.DEFAULT.getMessage("FAILED_TO_VERIFY_DELTA_FILE_CHECKSUM", settings.getLocale(), new Object[] {fileName, e.getMessage()});

			throw new ChunkException(msg);
		}

		long size = entry.getSize();

		int chunkSize = getChecksumType();
		// The chunk size comes from the full snapshot found by getChecksumType(), and the expected
		// size from the entry's size.
		return new ChecksumStreamBuilder(this, fileName, size, chunkSize, pair, false).wrap(out);
	}

	/**
	 * Backup type "I" searches for the last match and other types for the first. Full backups
	 * search without a delta name filter. A link result is followed once to its target.
	 */
	public BackupFile findChecksumPair(BackupFile bf) throws BackupFileException {
		try {
			SearchOrder order = SearchOrder.FIRST;
			if ("I".equals(bf.getBackupType())) {
				order = SearchOrder.LAST;
			}

			FileLookup lookup = context.restoreSet.getFileLookup();

			String filter = bf.isFull() ? null : bf.getDeltaName();

			BackupFile filtered = lookup.find(bf.getBaseDeltaId(), bf.getName(), order, filter);

			if (filtered != null && filtered.isLink()) {
				filtered = lookup.get(filtered.getLinkTarget());
			}

			return filtered;
		} catch (IOException e) {
			if (ChecksumCalculator.DEBUG) {
				e.printStackTrace();

				logDebug("[RestoreFileSet.getChecksumPairFile] ", "Fail to find checksum pair file.", fileName, null);
			}

			throw e;
		}
	}

	/**
	 * The node list must not be empty, since get(0) throws on an empty list. Among several nodes,
	 * the one kept is the greatest under SNAPSHOT_COMPARATOR, and a node that compares equal
	 * replaces the earlier one.
	 */
	private FileNode getLatestSnapshot() {
		ArrayList fileNodeList = entry.getFileNodes();

		FileNode result = null;
		if (fileNodeList.size() <= 1) {
			result = (FileNode) fileNodeList.get(0);
		} else {
			Iterator<FileNode> ite = fileNodeList.iterator();
			while (ite.hasNext()) {
				FileNode node = (FileNode) ite.next();

				if (result != null && RestoreContext.SNAPSHOT_COMPARATOR.compare(node, result) < 0) {
					continue;
				}

				result = node;
			}
		}

		return result;
	}

	/**
	 * Returns a chunk size, not a type. It uses the last full node, picked by the same
	 * adjusted-size rule as restoreDelta, and throws when none exists. In-file delta entries use
	 * the in-file delta chunk rule; others use block checksums of the node's hash type.
	 */
	protected int getChecksumType() {
		BackupFile lastNode = null;

		ArrayList list = entry.getFileNodes();

		if (list.size() <= 1) {
			lastNode = (BackupFile) list.get(0);
		} else {
			Iterator<FileNode> ite = list.iterator();
			while (ite.hasNext()) {
				FileNode node = (FileNode) ite.next();

				long adj_size = node.getAdjustedSize();
				if (adj_size == -1 || node.getFileSize() == adj_size) {
					lastNode = node;
				}
			}
		}

		if (lastNode == null) {
			throw new RuntimeException("Cannot find full snapshot when restore " + fileName);
		}

		int type = lastNode.getHashType();
		return (entry.isInFileDelta() ? new InFileDeltaChecksum() : new BlockChecksum(type)).getChunkSize(lastNode.getChecksumBlockSize());
	}

	/**
	 * A failed lookup counts as "no pair", so the download message never fails for that reason.
	 */
	private boolean hasChecksumPair() {
		try {
			return null != findChecksumPair((BackupFile) entry.getFileNode());
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Writes straight to standard output, with the detail appended only when it is non-null.
	 */
	private void logDebug(String origin, String msg, String fileName, String detail) {
		System.out.println(origin + msg + " Path=" + fileName + (detail != null ? ", info=" + detail : ""));
	}

	public boolean isDelta() {
		return entry.isInFileDelta();
	}

	protected RestoreFileSet getMergeTarget() {
		return this;
	}

	public void runRestore() {
		runPreRestore();

	}

	public void finishRestore() throws IOException {
		finishWithDate();
	}

	protected void runPreRestore() {
		preRestore();
	}

	/**
	 * The timestamp is set before the post-restore step runs, so that step sees the restored
	 * modification time.
	 */
	protected void finishWithDate() throws IOException {
		Date mdate = entry.getLastModified();
		FileUtil.setLastModified(getRestoreFile(), mdate.getTime());
		postRestore();
	}

	/**
	 * The task manager and config must be stored before restore(), because getTaskQueueSink()
	 * reads taskList while tasks are being queued.
	 */
	public void start(ConcurrencyManager taskList, RestoreConfig config) throws CloudOperationException, IOException, InterruptedException {
		this.taskList = taskList;
		this.config = config;

		restore();
	}

	/**
	 * Copies the output file into the target through an EFS stream in 4 KiB blocks. A failure to
	 * open the target closes the input and rethrows. The output file is deleted only after both
	 * streams are closed.
	 */
	public void copyEfsFile() throws IOException {
		File toFile = getRestoreFile();
		if (!OsInfo.IS_WINDOWS) {
			throw new IOException("EFS file only support on Windows, path = " + toFile.getAbsolutePath());
		}
		File fromFile = getOutputFile();

		InputStream is = new java.io.FileInputStream(fromFile);
		java.io.OutputStream os;
		try {
			os = EfsOutputStream.open(toFile.getAbsolutePath());
		} catch (Throwable e) {
			is.close();
			throw e;
		}

		int BLOCK_SIZE = 4 * 1024;
		byte b[] = new byte[BLOCK_SIZE];
		try {
			int read;
			while ((read = is.read(b)) != -1) {
				os.write(b, 0, read);
			}
		} finally {
			is.close();
			os.close();
		}

		fromFile.delete();
	}

	public void moveToTarget() {
		File toFile = getRestoreFile();

		File fromFile = getOutputFile();

		// When output and target are the same path there is nothing to move; otherwise an existing
		// target is deleted before the move.
		if (StringUtil.isSame(toFile.getAbsolutePath(), fromFile.getAbsolutePath())) {
			return;
		}
		if (toFile.exists()) {
			FileUtil.delete(toFile);
		}

		FileUtil.move(fromFile, toFile);
	}

	protected ConcurrencyManager getTaskQueueSink() {
		if (taskList != null) {
			return taskList;
		}
		return context.taskManager;
	}

	public VerifyTask createVerifyTask(RestoreContext restoreContext, FileNode fNode, String srcName, long fileSize, String fileName) {
		return new VerifyTask(restoreContext, fNode, srcName, fileSize, fileName, getVerifier());
	}

	protected boolean isSkipDeltaMerge() {
		return TestMode.SKIP_DELTA_MERGE;
	}

	protected boolean isSkipVerify() {
		return TestMode.SKIP_VERIFY;
	}

	protected boolean allowsRestore() {
		return true;
	}

	public final void setRestoreFile(File file) {
		this.restoreFile = file;
	}

	public final void markFlagged() {
		this.completed = true;
	}

	public final boolean isCompleted() {
		return this.completed;
	}

	/**
	 * Must be called before createVerifyTask, which otherwise passes a null verifier.
	 */
	public final void initVerifier() {
		this.verifier = new RestoreListener2(context, this);
	}

	public final RestoreListener2 getVerifier() {
		return this.verifier;
	}

}
