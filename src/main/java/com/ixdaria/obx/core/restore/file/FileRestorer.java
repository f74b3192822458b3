/*
 * Restores a single entry of a backup download set to a local path, choosing between directory
 * creation, link recreation and file content restore. start stores the runtime context, then
 * restoreEntry either runs only the post-restore task for an eligible directory or records
 * existing children in a block database and dispatches on the entry's type. For file content,
 * prepareTarget settles overwrite, rename or skip with the user through confirmOverwrite, and
 * restoreDelta rebuilds the file from a full base plus any intermediate entries through
 * FullFileRestorer, DeltaFileRestorer and a merge task submitted to the runtime context. The
 * restorer also serves those workers: it hands out temp and delta temp paths, output streams,
 * checksum verification wrappers and the final rename into place. localFile is shared mutable
 * state that a rename or view-all naming can repoint, and progress and the restored-file tracker
 * are updated on the shared RestoreContext.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb2.IBptree$SimpleValue;
import com.ixdaria.afc.delta.ChecksumList;
import com.ixdaria.afc.delta.DeltaChecksumStream;
import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.delta.DeltaFileSource;
import com.ixdaria.afc.delta.StreamDeltaConfig;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.StreamReader;
import com.ixdaria.afc.io.EfsOutputStream;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.afc.microsoft.MSExMessageExpt$ServerNotFoundExpt;
import com.ixdaria.afc.microsoft.MSExMessageExpt$UserNotFoundExpt;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.cbs.CloudBackupFileSystem; // BackupOptions: the restore set's backup file index (RestoreSet.getCloudBasic)
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.ani.ApplicationInfo;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.ByteClassifier;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.CRC32;

public class FileRestorer
	implements RestoreFileConstants
{
	/**
	 * Event that createDirectory forwards made-directory paths to; nothing listens on it until
	 * addEventListener attaches a RestoreLogListener.
	 */
	protected GeneralEvent event = new GeneralEvent();
	
	public RestoreContext context;
	public AbstractCommandInfo commandInfo;
	
	public DownloadFileSet downloadFileSet;
	/**
	 * Entries of the download set that are not the full base, collected by restoreDelta's scan;
	 * when non-empty, openOutputStream writes straight to localFile and getChecksumOutputStream
	 * treats the restore as a delta restore.
	 */
	protected ArrayList<RestoreFile> intermediateFiles = new ArrayList<RestoreFile>();
	/**
	 * Target path; prepareTarget, confirmOverwrite (on rename) and setLocalFile can repoint it, so
	 * later steps read it afresh rather than keeping an earlier value.
	 */
	protected File localFile;
	protected String restorePath;
	/**
	 * Cached by getTempFile on first use and kept even if localFile is repointed afterwards.
	 */
	protected File tempFile;
	/**
	 * Set by start; getEventListener prefers it over the context's own runtime context when
	 * submitting tasks.
	 */
	protected RuntimeContext runtimeContext = null;
	protected RestoreHandler restoreHandler = null;
	
	private boolean restoreDone = false;

	/**
	 * Quiet mode: a file of this restorer is restored without the message thread that shows its
	 * progress messages (FullFileRestorer; the 007 twin RestoreFileTask reads it as isSilentMode).
	 * Off unless the restore command turns it on.
	 */
	private boolean quiet = false;

	public boolean isQuiet()
	{
		return quiet;
	}

	public void setQuiet(boolean quiet)
	{
		this.quiet = quiet;
	}
	
	/**
	 * Optional; when set, restoreFile deletes this item's name from it before restoring.
	 */
	private BlockDB firstBlockDb;
	/**
	 * Optional; when set, preRestore fills it with the names of the children already under
	 * localFile, and postRestore hands it to PostRestoreFileTask.
	 */
	private BlockDB blockDb;
	
	private RestoreResultQueue progressHandler = null;

	/**
	 * Stays empty, and fullPath stays null, when the constructor gets no download set.
	 */
	private String backupJob = "";

	private String fullPath;

	public FileRestorer(RestoreContext context, DownloadFileSet downloadFileSet, File localFile, String restorePath)
	{
		this(context, downloadFileSet, localFile, restorePath, null, null);
	}

	/**
	 * Copies the job and path from the set, then calls onInit and registers with the context;
	 * onInit runs before a subclass's own field initializers, so an override must not rely on
	 * them.
	 */
	public FileRestorer(RestoreContext context, DownloadFileSet downloadFileSet, File localFile, String restorePath, BlockDB firstBlockDb, BlockDB blockDb)
	{
		this.context = context;
		this.commandInfo = context.getCommandInfo();
		
		this.downloadFileSet = downloadFileSet;
		this.localFile = localFile;
		this.restorePath = restorePath;
		this.firstBlockDb = firstBlockDb;
		this.blockDb = blockDb;

		if (downloadFileSet != null)
		{
			this.backupJob = downloadFileSet.getBackupJob();
			this.fullPath = downloadFileSet.getFullPath();
		}
		
		onInit();
		
		attach();
	}
	
	public void attach()
	{
		this.context.addFileRestorer(this);
	}
	
	public void addEventListener()
	{
		event.addListener(new RestoreLogListener(this));
	}

	/**
	 * Converts through a decimal string so both forms of FileUtil.lastModified's result can be
	 * parsed; e.g. 1500000000000 is below the threshold and becomes epoch milliseconds.
	 */
	public static Date getLastModifiedDate(File file)
	{
		String sRtn = String.valueOf(FileUtil.lastModified(file));

		long lRtn = Long.parseLong(sRtn);

		if (lRtn > 19700000000000000L)
		{ // the value is a yyyyMMddHHmmssSSS timestamp rather than epoch milliseconds
			return DateUtil.parse(sRtn, "yyyyMMddHHmmssSSS");
		}

		return new Date(lRtn);
	}

	/**
	 * Builds, once, a sibling of localFile named name + "_" + CRC32 hex of the name + ".tmp";
	 * synchronized so concurrent callers share one instance.
	 */
	public synchronized File getTempFile()
	{
		if (tempFile != null)
		{
			return tempFile;
		}
		File parent = localFile.getParentFile();
		String filename = localFile.getName();
		CRC32 crc = new CRC32();
		// getBytes uses the platform default charset, so the same name can hash differently on
		// hosts with different default encodings.
		crc.update(filename.getBytes());
		String name = Long.toHexString(crc.getValue());
		String tmp = filename + "_" + name + ".tmp";
		// Caps the name at 255 characters by trimming only the original name; e.g. a 250-character
		// name with an 8-digit hex value gets a 13-character suffix, so its first 242 characters
		// are kept.
		if (tmp.length() > 255)
		{
			String suffix = "_" + name + ".tmp";
			tmp = filename.substring(0, Math.min(filename.length(), 255 - suffix.length())) + suffix;
		}
		tempFile = new File(parent, tmp);
		return tempFile;
	}

	public static File getOutputFile(String sRestoreFileName, String sSelectFromDir, String sRestoreToDir)
	{
		
		String sRtn = resolveRestorePath(sRestoreFileName, sSelectFromDir, sRestoreToDir);
		
		return new File(sRtn);
	}
	
	/**
	 * Maps a backed-up path to its path under the restore target; an empty target directory keeps
	 * the original path unchanged.
	 */
	public static String resolveRestorePath(String sRestoreFileName, String sSelectFromDir, String sRestoreToDir)
	{
		String sRestoreSelected = "";
		String sRslt = "";
		
		DebugLog.debugLog("Restoring  sSelectFromDir", sRestoreSelected);
		
		if (File.separator.equals("\\"))
		{
			// On Windows, backed-up paths written with forward slashes are converted before the
			// prefix handling below.
			if (sRestoreFileName.indexOf("/") != -1)
			{
				// Change / to \ for Windows
				// e.g. /C/Restore/RestoreFileSet.txt
				sRestoreFileName = StringUtil.StringReplace(sRestoreFileName, "/", "\\");
				sRestoreSelected = StringUtil.StringReplace(sRestoreSelected, "/", "\\");
				
				DebugLog.debugLog("SystemInfo.IS_WINDOWS && (sRestoreFileName.indexOf(/) != -1)", "");
				DebugLog.debugLog("Restoring  sRestoreFileName", sRestoreFileName);
				DebugLog.debugLog("Restoring  sRestoreSelected", sRestoreSelected);
			}
		}

		if ("".equals(sRestoreToDir))
		{
			// Restore to original location
			sRslt = sRestoreFileName;
			
			DebugLog.debugLog("\"\".equals(sRestoreSelected) && \"\".equals(fRestoreToDir.getPath()", "");
		}
		else if ("".equals(sRestoreSelected) && !"".equals(sRestoreToDir))
		{
			// Handle select F: to restore to D:\Target\F
			if (SystemInfo.IS_WINDOWS)
			{
				sRestoreFileName = StringUtil.StringReplace(sRestoreFileName, ":", "_");
			
				if (sRestoreFileName.endsWith("\\"))
				{
					sRestoreFileName = sRestoreFileName.substring(0, sRestoreFileName.length() - 1);
				}
			}
			
			// Only one leading separator is dropped, so a path starting with two separators still
			// keeps one after the target directory.
			if (sRestoreFileName.startsWith("/") || sRestoreFileName.startsWith("\\"))
			{
				sRestoreFileName = sRestoreFileName.substring(1);
			}
			
			sRslt = sRestoreToDir + File.separator + sRestoreFileName;
			
			DebugLog.debugLog("\"\".equals(sRestoreSelected) && !\"\".equals(fRestoreToDir.getPath()", "");
			DebugLog.debugLog("Restoring  sRestoreFileName", sRestoreFileName);
			DebugLog.debugLog("Restoring  sRestoreSelected", sRestoreSelected);
		}
		else if (!sRestoreFileName.startsWith(sRestoreSelected))
		{
			// Handle restore to different OS cross root D: and restore to D:\Target
			if (SystemInfo.IS_WINDOWS)
			{
				sRestoreFileName = StringUtil.StringReplace(sRestoreFileName, ":", "_");
			}
			
			if (sRestoreFileName.startsWith("/") || sRestoreFileName.startsWith("\\"))
			{
				sRestoreFileName = sRestoreFileName.substring(1);
			}
			
			sRslt = sRestoreToDir + File.separator + sRestoreFileName;
			
			DebugLog.debugLog("!sRestoreFileName.startsWith(sRestoreSelected)", "");
			DebugLog.debugLog("Restoring  sRestoreFileName", sRestoreFileName);
			DebugLog.debugLog("Restoring  sRestoreSelected", sRestoreSelected);
		}
		else if (sRestoreFileName.equals(sRestoreSelected))
		{
			// Handle a single file case, e.g. /Commands/ConfigReader.java
			sRslt = sRestoreToDir + File.separator + FileUtil.getName(sRestoreSelected);
			
			DebugLog.debugLog("sRestoreFileName.equals(sRestoreSelected)", "");
			DebugLog.debugLog("Restoring  sRestoreFileName", sRestoreFileName);
			DebugLog.debugLog("Restoring  sRestoreSelected", sRestoreSelected);
		}
		else
		{
			String sRelativePath = sRestoreFileName.substring(sRestoreSelected.length());

			if (sRelativePath.startsWith("/") || sRelativePath.startsWith("\\"))
			{
				sRelativePath = sRelativePath.substring(1);
			}

			sRslt  = sRestoreToDir + File.separator + sRelativePath;

			DebugLog.debugLog("sRelativePath.startsWith(/) || sRelativePath.startsWith(\\)", "");
			DebugLog.debugLog("Restoring  sRestoreFileName", sRestoreFileName);
			DebugLog.debugLog("Restoring  sRestoreSelected", sRestoreSelected);
		}
		
		return sRslt;
	}

	/**
	 * Dispatches one item: an eligible directory gets only the post-restore task; everything else
	 * first records existing children, then restores.
	 */
	protected void restoreEntry()
	{
		if (downloadFileSet.isDirectory() && PostRestoreFileTask.isEligible(context, downloadFileSet))
		{
			postRestore();
		}
		else
		{
			preRestore();
			restoreFile();
		}
	}
	
	/**
	 * Factory for the per-file worker; subclasses can override it to supply their own
	 * FileRestorer2.
	 */
	public FileRestorer2 createFileRestorer(RestoreFile restoreFile, File localFile, File dstFile, String restorePath, boolean isTempRestore)
	{
		return new FileRestorer2(context,  restoreFile, this, localFile, dstFile, restorePath, isTempRestore);
	}

	@SneakyThrows
	protected void preRestore()
	{
		// Without a block database there is nothing to record.
		if (blockDb == null) return;

		try
		{
			FolderIterator iter;
			
			iter = FolderIterator.getInstance(localFile.getAbsolutePath());
			try
			{
				// Each child's base name is stored as a key with an empty value.
				while (iter.hasNext())
				{
					ChildFile file = (ChildFile) iter.next();
					String sFileName = file.getName();
					sFileName = FileUtil.getName(sFileName);
					IBptree$SimpleKey key = new IBptree$SimpleKey(sFileName);
					IBptree$SimpleValue value = new IBptree$SimpleValue("");
					blockDb.insert(key, value);
				}
			}
			finally
			{
				iter.close();
			}
		}
		catch (Throwable e)
		{
			// Any failure, including an Error, is rethrown as an IOException with the cause kept;
			// @SneakyThrows lets the checked exception leave a method that declares none.
			IOException ioe = new IOException("[RestoreFileSet.preRestore] Unexpected error. " + e.getMessage());
			ioe.initCause(e);
			throw ioe;
		}
	}
	
	protected PostRestoreFileTask createPostRestoreTask(RestoreContext context, DownloadFileSet downloadFileSet, String restorePath, File localFile, BlockDB blockDb)
	{
		return new PostRestoreFileTask(context, downloadFileSet, restorePath, localFile, blockDb);
	}

	@SneakyThrows
	protected void postRestore()
	{
		try
		{
			PostRestoreFileTask task;
			task = createPostRestoreTask(context, downloadFileSet, restorePath, localFile, blockDb);
			// The task runs on the calling thread, so postRestore returns only after it finishes.
			task.run();
		}
		catch (Throwable e)
		{
			throw new IOException("[RestoreFileSet.postRestore] Unexpected error. " + e.getMessage(), e);
		}
	}

	protected void createDirectory(RestoreFile restoreFile) throws CloudException
	{
		// The built FileUtil.mkdirs reports each directory it makes on a cbs.GeneralEvent; the
		// paths are passed on to this restorer's event, where RestoreLogListener logs them.
		com.ixdaria.cbs.GeneralEvent dirEvent = new com.ixdaria.cbs.GeneralEvent();
		dirEvent.addListener(new com.ixdaria.cbs.GeneralEventListener()
		{
			@Override
			public void doInfo(com.ixdaria.ani.event.EventModel.ModelObject<?> mo)
			{
				event.fireInfoEvent(mo.getObject());
			}
		});
		FileUtil.mkdirs(localFile, true, true, dirEvent);
	}

	protected boolean targetExists(RestoreFile restoreFile) throws MSExMessageExpt$ServerNotFoundExpt, MSExMessageExpt$UserNotFoundExpt, IOException
	{
		// Checks the current localFile, which confirmOverwrite may have repointed on rename.
		return FileUtil.exists(localFile);
	}
	
	public OutputStream openOutputStream()
		throws IOException
	{
		// No intermediate files means a plain full restore, which writes through the temp restore
		// file; with intermediate files the stream writes localFile itself.
		if (intermediateFiles.isEmpty())
		{
			File tmp = getTempRestoreFile();
			String sTmpFile = tmp.getAbsolutePath();
			return RestoreOutputStream.open(sTmpFile);
		}
		else
		{
			return RestoreOutputStream.open(localFile.getAbsolutePath());
		}
	}

	protected void restoreFile()
	{
		// The removal happens before the type dispatch, so it applies to links, directories and
		// files alike.
		if (firstBlockDb != null)
		{
			String sFileName = downloadFileSet.getName();
			IBptree$SimpleKey key = new IBptree$SimpleKey(sFileName);
			IBptree$SimpleValue value = (IBptree$SimpleValue)firstBlockDb.getValue(key);

			// getValue gives the first row at or after the key, so only a row under this very name
			// is deleted.
			if (value != null && key.equals(value.getKey()))
			{
				firstBlockDb.deleteRow(value);
			}
		}
		 
		// Link-style object types go to restoreLink, and only type F entries add one to the
		// restored count here; type T goes to directory creation.
		if (ByteClassifier.isAllowedByte(downloadFileSet.getFileSystemObjectType()))
		{
			restoreLink(downloadFileSet, context.restoreSet, localFile, this.getPath());

			if ("F".equals(downloadFileSet.getType()))
			{
				context.progressManager.updateRestoredCount(RestoreProgressManager$CTRL.ADD, 1L);
			}
		}
		else if ("T".equals(downloadFileSet.getType()))
		{
			restoreDirectory();
		}
		else
		{
			restoreFileIfNeeded();
		}
	}

	protected void restoreFileIfNeeded()
	{
		if (prepareTarget())
		{
			// prepareTarget returns false when the item was skipped, found unchanged, or the user
			// declined, and then nothing is downloaded.
			restoreDelta();
		}
	}
	
	@SneakyThrows
	protected void restoreDelta()
	{
		RestoreFile fulBak = null;
		ArrayList<RestoreFile> downloadList = downloadFileSet.getDownloadList();
		File tmpFile = localFile.getParentFile();
		// Locked because restorers for other items add to the same progress record.
		synchronized (context.progressInfo) // addDownloadSize -> the restore job's progress record (original sizes of the set's files)
		{
			context.progressInfo.setDownloadFileUncompressedSize(context.progressInfo.getDownloadFileUncompressedSize() + downloadFileSet.getTotalSize());
		}
		
		File deltaTmp = null;
		boolean iFDv3 = this.downloadFileSet.isIFDv3();
		
		boolean hasChecksumPair = hasChecksumPair();
		// The downloading message names a delta download when a checksum-pair file can be found
		// for the current file.
		reportDownloading(hasChecksumPair);
		
		reportProgress(0);
		
		// Chain validation applies only to non-IFDv3 sets; a broken chain is reported against the
		// target path and the item is abandoned without throwing.
		if (iFDv3 == false && this.isDeltaSetValid(downloadList) == false)
		{
			String sRtn = ObxResources.resources.getMessage("DELTA_CORRUPT", commandInfo.getLocale());
			String sRtn2 = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", commandInfo.getLocale(), new Object[] { sRtn, getAbsolutePath2() });
			context.reporter.logError(sRtn2);
			context.reporter.updateStatus(sRtn, getAbsolutePath2(), -1);

			return;
		}
		
		makeDirs(tmpFile);
		
		// A single entry for a missing target, or any IFDv3 set, uses the first list entry as the
		// base and writes it to the temp restore file.
		if (isSingleMissingFile(downloadList) || isIFDv3())
		{
			fulBak = downloadList.get(0);
			deltaTmp = getTempRestoreFile();
		}
		else
		{
			// Otherwise each entry whose full job is -1 or equals its own job is a full base, the
			// last such winning and naming the delta temp file after its job; every other entry is
			// queued as an intermediate file.
			for (int i = 0; i < downloadList.size(); i++)
			{
				if (context.isInterrupted())
				{
					throw new CloudException2(ObxResources.resources.getMessage("USER_INTERRUPTED", commandInfo.getLocale()));
				}

				RestoreFile rFile = downloadList.get(i);
				long defaultJob = rFile.getLongBackupJob();
				long fullJob = rFile.getLongFullBackupJob();
				if (fullJob == -1 || defaultJob == fullJob)
				{
					fulBak = rFile;
					deltaTmp = getDeltaTmp(rFile.getBackupJob());
				}
				else
				{
					this.intermediateFiles.add(rFile);
				}
			}
		}

		// No full base found means the chain cannot be rebuilt, so the item is reported as
		// corrupt.
		if (fulBak == null)
		{
			String sRtn = ObxResources.resources.getMessage("DELTA_CORRUPT", commandInfo.getLocale());
			String sRtn2 = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", commandInfo.getLocale(), new Object[] { sRtn, getAbsolutePath2() });
			context.reporter.logError(sRtn2);
			context.reporter.updateStatus(sRtn, getAbsolutePath2(), -1);

			return;
		}

		if (isIFDv3())
		{
			RestoreFile currentRestoreFile = null;

			if (context.isInterrupted())
			{
				throw new CloudException2(ObxResources.resources.getMessage("USER_INTERRUPTED", commandInfo.getLocale()));
			}

			// shouldSkip returns false unless a subclass overrides it; true drops the temp path
			// handed to FullFileRestorer.
			if (shouldSkip(context.getRestoreLocation().getPath(), localFile))
			{
				deltaTmp = null;
			}

			// IFDv3 restores from the set's current file rather than the base chosen above.
			currentRestoreFile = this.downloadFileSet.getCurrentFile();
			new FullFileRestorer(context, getEventListener(), this, currentRestoreFile, deltaTmp, localFile, false).restore();
		}
		else
		{
			if (showRelatedFileStat)
			{
				// The related-file count is added to progress only when showRelatedFileStat is
				// set.
				long logCount = this.downloadFileSet.getRelatedFileCount(this);
				context.progressManager.updateRelatedCount(RestoreProgressManager$CTRL.ADD, logCount);
			}

			if (intermediateFiles.size() == 0)
			{
				if (context.isInterrupted())
				{
					throw new CloudException2(ObxResources.resources.getMessage("USER_INTERRUPTED", commandInfo.getLocale()));
				}

				if (shouldSkip(context.getRestoreLocation().getPath(), localFile))
				{
					deltaTmp = null;
				}
				// With no intermediate files the base is restored straight to localFile.
				new FullFileRestorer(context, getEventListener(), this, fulBak, deltaTmp, localFile, false).restore();
			}
			else
			{
				FileRestorer fileRestorer = getSelf();
				RuntimeContext listener = getEventListener();
				// With intermediate files the base is written only to the delta temp file (no
				// local file, last flag true), then DeltaFileRestorer restores the intermediate
				// entries and returns their delta sources for merging.
				new FullFileRestorer(context, listener, fileRestorer, fulBak, deltaTmp, null, true).restore();
				DeltaFileRestorer deltaFileRestorer = new DeltaFileRestorer(context, listener, fileRestorer, intermediateFiles);
				ArrayList<DeltaFileSource> deltaFiles = deltaFileRestorer.restore();
				
				// Checks at most five times, sleeping 5 seconds after each positive check, so it
				// waits up to 25 seconds for FileRestorer2 tasks on this path and then goes on
				// whether or not they finished.
				for (int i = 0; i < 5; i++) // wait for pending delta tasks
				{
					boolean pendingDeltaTask = hasPendingDeltaTask();
					if (pendingDeltaTask == false)
					{
						break;
					}
					else
					{
						Thread.sleep(5000);
					}
				}
				
				// Either test-mode flag skips the merge and only logs the number of intermediate
				// files.
				if (isTestModeSkipRead() || isTestModeSkipping())
				{
					context.reporter.logInfo("Test mode is running, SKIP run delta merge on '" + restorePath + "' (" + intermediateFiles.size() + ")");
				}
				else
				{
					// The merge is submitted to the runtime context rather than run here, so
					// restoreDelta can return before the merged file exists.
					MergeRestoreTask task = createMergeTask(context, this, deltaFiles, deltaTmp, restorePath);
					listener.submit(task, "[" +
							task.getClass().getSimpleName() + "] " + restorePath, false);
				}

				if (context.isInterrupted())
				{
					throw new CloudException2(ObxResources.resources.getMessage("USER_INTERRUPTED", commandInfo.getLocale()));
				}
			}
		}
	}
	
	public File getTempRestoreFile()
	{
		File tmpFile;
		// By default the temp file goes into the restore set's cache working directory under a
		// name FileUtil.getWinSafeDirName derives from the whole target path; when the context
		// asks for temp files in the target directory, getTempFile's sibling is used.
		if (!context.isTempFileInTargetDir() && localFile != null)
		{
			String fileName = FileUtil.getWinSafeDirName(localFile.getPath());
			tmpFile = new File(context.restoreSet.getCloudCacheWorkingDir(), fileName);
		}
		else
		{
			tmpFile = getTempFile();
		}
		
		return tmpFile;
	}
	
	/**
	 * Checks the chain in list order: each entry after the first must name the previous entry's
	 * full job as its in-job or as its own job, and at most one entry may have the job "current";
	 * a V6-migrated entry ends the check with true.
	 */
	public static boolean isDeltaSetValid(ArrayList<RestoreFile> downloadList)
	{
		String pJobId = "";
		int currentRestoreFileCount = 0;
		for (int i = 0; i < downloadList.size(); i++)
		{
			RestoreFile restoreFile = downloadList.get(i);
			if (restoreFile.isV6Migrated())
			{
				// V6 migrated files are not checked
				return true;
			}

			// Example: a first entry with full job 100 followed by one whose in-job is 100 passes;
			// if the second's in-job and job were both 200, the set is invalid.
			if (i != 0)
			{
				if (!pJobId.equals(restoreFile.getInBackupJob()))
				{
					if (!pJobId.equals(restoreFile.getBackupJob()))
					{
						return false;
					}
				}
			}
			pJobId = restoreFile.getFullBackupJob();

			// Compared in lower case, so "Current" and "CURRENT" both count as the current job.
			String type = "Current".toLowerCase();
			String currentBackupJob = restoreFile.getBackupJob().toLowerCase();
			if (type.equals(currentBackupJob))
			{
				if (currentRestoreFileCount == 0)
				{
					currentRestoreFileCount++;
				}
				else
				{
					return false;
				}
			}
		}
		return true;
	}
	
	public void reportDownloading(boolean isDeltaRestore)
	{
		String sMsg = getDownloadingMessage(isDeltaRestore);
		context.reporter.info(new InfoMessage(sMsg, true, false));
	}

	public void reportProgress(int progress)
	{
		context.reporter.updateStatus(
			ObxResources.resources.getMessage(
				"BS_GENERAL_MSG_WITH_SYMBOL", 
				commandInfo.getLocale(),
				new Object[] {ObxResources.resources.getMessage("BS_RESTORE_FILE", commandInfo.getLocale())}),
			getAbsolutePath2(),
			progress
        );
	}
	
	@SneakyThrows
	public static void rethrowIfGzipError(Exception ex)
	{
		String sMsg = ex.getMessage();
		// Only gzip-format failures are rethrown, as the original exception; any other exception
		// returns so the caller can carry on.
		if (ex instanceof UtilException.NotInGZIPFormatException ||
			(ex instanceof IOException && sMsg != null && sMsg.indexOf("NotInGZipFormat") != -1))
		{
			throw ex;
		}

		return;
	}

	protected String getDownloadingMessage(boolean isDeltaRestore)
	{
		Object[] params = new Object[1];
		
		// The size shown is the set's total size, formatted by ByteUtil.
		String sTotalSize = ByteUtil.format(downloadFileSet.getTotalSize());
		String type;
		if (isDeltaRestore)
		{
			type = ObxResources.resources.getMessage("DOWNLOADING_IN_FILE_DELTA_BACKUP_FILE", commandInfo.getLocale());
		}
		else
		{
			type = ObxResources.resources.getMessage("DOWNLOADING", commandInfo.getLocale());
		}
		params[0] = sTotalSize;

		String sDownload = ObxResources.resources.getMessage("DOWNLOADING_START_INFO", commandInfo.getLocale(), params);

		sDownload = ObxResources.resources.getMessage("BS_GENERAL_PROCESS_SMSG", commandInfo.getLocale(), new Object[] {type, Integer.valueOf(0), restorePath}) + " (" + sDownload + ")";

		return sDownload;
	}
	
	public DownloadFileSet getDownloadFileSet()
	{
		return downloadFileSet;
	}
	
	public String getRestorePath()
	{
		return restorePath;
	}

	public File getLocalFile()
	{
		return localFile;
	}

	public byte getLinkType()
	{
		// Falls back to 1 when no native file info is available for the path.
		NativeFile fe = FileUtil.getFile(localFile.getAbsolutePath(), false);
		return (fe != null) ? fe.getLinkType() : (byte)1;
	}
	
	/**
	 * Deletes the existing item after the user agrees: a whole tree for type 0, a single entry
	 * otherwise. confirmOverwrite may repoint localFile on rename, and the deletion then acts on
	 * the new path.
	 */
	protected boolean prepareLinkTarget(byte linkType)
	{
		boolean rtn = false;
		
		if (confirmOverwrite(getAbsolutePath2()))
		{
			rtn = true;

			if (linkType == 0) // directory
			{
				FileUtil.deleteTree(localFile);
			}
			else
			{
				FileUtil.delete(localFile);
			}
		}
		
		return rtn;
	}
	
	@SneakyThrows
	protected void restoreDirectory()
	{
		// Only the start directory entry of a set creates directories; other entries return at
		// once.
		if (!downloadFileSet.isStartDir())
		{
			return;
		}

		try
		{
			ArrayList<RestoreFile> list = downloadFileSet.getDownloadList();
			for (int i = 0; i < list.size(); i++)
			{
				if (context.isInterrupted())
				{
					throw new CloudException2(ObxResources.resources.getMessage("USER_INTERRUPTED", commandInfo.getLocale()));
				}

				RestoreFile restoreFile = list.get(i);

				// A Windows UNC path whose share cannot be resolved stops the whole loop.
				if (!isPathValid(localFile.getAbsolutePath()))
				{
					return;
				}

				// An existing directory is kept as is; any other existing type must be confirmed
				// and deleted first, or the entry is skipped.
				if (targetExists(restoreFile))
				{
					byte linkType = getLinkType();
					if (linkType == 0) // directory
					{
						continue;
					}

					if (!prepareLinkTarget(linkType))
					{
						continue;
					}
				}

				DebugLog.debugLogFiltered("RestoreFileBackupSet", "createDir mkdirs", localFile.getAbsolutePath());

				createDirectory(restoreFile);
			}
		}
		finally
		{
			// Runs on interruption or failure too, so the target path is recorded whenever a
			// tracker is present.
			updateProgress();
		}
	}
	
	protected boolean isSameSize(File target)
	{
		// Compares with the set's actual size, not its total size.
		return (target.length() == downloadFileSet.getActualSize());
	}

	protected boolean isSameModified(File target)
	{
		Date sourceLastModified = this.downloadFileSet.getLastModified();

		// Needs an exact millisecond match, parsing the target's time the same way as
		// getLastModifiedDate.
		return getLastModifiedDate(target).getTime() == sourceLastModified.getTime();
	}
	
	protected boolean isSameFile(File target)
	{
		// Size is checked first, so the timestamp is read only when the sizes match.
		return isSameSize(target) && isSameModified(target);
	}

	protected AvailableFile findAvailableFile(File localFile)
	{
		AvailableFile rtn = null;
		
		File outputFile = localFile;
		int counter = 0;

		// Each pass returns the candidate with shouldRestore false if it already matches the
		// backup by size and time; otherwise it tries localFile with suffix counter 1, 2 and so
		// on, each built from the original name, until a name is free.
		while (FileUtil.exists(outputFile))
		{
			// Retry with a different name instead of overwrite.
			String msg = ObxResources.resources.getMessage("RESTORE_OUTPUT_FILE_EXIST", commandInfo.getLocale(), new Object[] {outputFile});
			context.reporter.logInfo(msg);

			counter++;

			if (isSameFile(outputFile))
			{
				msg = ObxResources.resources.getMessage("RESTORE_SKIP_RESTORE_SAME_SIZE_AND_LAST_MODIFIED", commandInfo.getLocale(), new Object[] {
					downloadFileSet.getCurrentFile().getFullPath(), 
					outputFile});

				context.reporter.logInfo(msg);

				return new AvailableFile(outputFile, false);
			}

			outputFile = DownloadFileSet.appendCountingSuffix2File(localFile, counter);
		}

		String sMsg = ObxResources.resources.getMessage("RESTORE_RENAME_OUTPUT_FILE", commandInfo.getLocale(), new Object[] {localFile, outputFile});
		context.reporter.logInfo(sMsg);
		
		// Reaching here means a free name was found and the restore goes ahead into it.
		rtn = new AvailableFile(outputFile, true);

		return rtn;
	}

	public String getAbsolutePath2()
	{
		return localFile.getAbsolutePath();
	}

	public String getPath()
	{
		return restorePath;
	}

	/**
	 * A FileRestorer2 task in the runtime context whose path equals restorePath counts as pending
	 * delta work for this item.
	 */
	protected boolean hasPendingDeltaTask()
	{
		for (Task2 task : getEventListener().getTasks())
		{
			if (task instanceof FileRestorer2)
			{
				FileRestorer2 restorer2 = (FileRestorer2)task;
				if (restorer2.getPath().equals(restorePath))
				{
					return true;
				}
			}
		}
		
		return false;
	}

	public String getBackupJob()
	{
		return this.backupJob;
	}

	public String getFullPathOfJob()
	{
		return this.fullPath;
	}

	private void updateProgress()
	{
		// Records the current localFile, so calls before and after a rename record different
		// paths.
		if (localFile != null && context.restoredFileTracker != null)
		{
			context.restoredFileTracker.add(localFile.getAbsolutePath(), this.downloadFileSet.isDir());
		}
	}
	

	protected String getMessage(String key, String name)
	{
		return ObxResources.resources.getMessage(key, commandInfo.getLocale());
	}

	public boolean isRestorable()
	{
		boolean isRestorable = true;
		
		return isRestorable;
	}

	protected String getProcessMessage(String sActionName, String sSourceName, String destName)
	{
		return ObxResources.resources.getMessage("BS_GENERAL_PROCESS_SMSG", commandInfo.getLocale(), new Object[] {sActionName, sSourceName, destName});
	}

	/**
	 * True only when the target is absent and the set holds exactly one entry.
	 */
	protected boolean isSingleMissingFile(ArrayList<RestoreFile> downloadList)
	{
		return !FileUtil.exists(localFile)
				&& (downloadList.size() == 1);
	}

	/**
	 * Maps a file-system object type to whether this platform can recreate it; 113 is accepted
	 * everywhere and any unlisted code is rejected.
	 */
	private static boolean isLinkTypeSupported(byte linkType)
	{
		boolean isLinkTypeSupported = false;
		switch (linkType)
		{
			case 16:
				isLinkTypeSupported = SystemInfo.IS_NTFS5_OS;
				break;
			
			case 17:
			case 18:
				isLinkTypeSupported = SystemInfo.IS_WINDOWS && 
										!(SystemInfo.isWinNT || 
										  SystemInfo.isWin2000 || 
										  SystemInfo.isWinXP ||
										  SystemInfo.isWin2003); break; // isWin2003 includes 2003 R2
			
			case 49:
			case 50:
				isLinkTypeSupported = SystemInfo.IS_MAC; break;
			
			case 34:
			case 33:
				isLinkTypeSupported = SystemInfo.IS_LINUX_RELATED; break;

			case 113:
				isLinkTypeSupported = true; break;
			
			default:
				isLinkTypeSupported = false;
		}
		
		return isLinkTypeSupported;
	}
	
	@SneakyThrows
	protected void restoreLink(DownloadFileSet downloadFileSet, RestoreSet backupSet, File localFile, String restorePath)
	{
		try
		{
			// Return directly for applet mode
			if (ApplicationInfo.IS_APPLET)
			{
				String msg = ObxResources.resources.getMessage("APPLET_RESTORE_SKIP_LINK_MSG", commandInfo.getLocale(), new Object[] {restorePath});
				context.reporter.logWarning(msg);
				context.reporter.updateStatus(msg, "", -1);

				// Both early returns pass counters of -1 for the skipped link item.
				context.reporter.updateCounters(Long.valueOf(-1), Long.valueOf(-1), Long.valueOf(-1));
				return;
			}
		
			if (!isLinkTypeSupported(downloadFileSet.getFileSystemObjectType()))
			{
				String msg = ObxResources.resources.getMessage("LINK_INVALID_PLATFORM_MSG", commandInfo.getLocale(), new Object[] {restorePath});
				context.reporter.logInfo(msg);
				context.reporter.updateStatus(msg, "", -1);

				context.reporter.updateCounters(Long.valueOf(-1), Long.valueOf(-1), Long.valueOf(-1));
				return;
			}

			downloadFileSet.getFilePermission();
			// Types 49 and 34 are recreated in place through FileUtil.setNamedPipe after deleting
			// whatever exists there, with no confirmation asked.
			if (downloadFileSet.getFileSystemObjectType() == 49 || downloadFileSet.getFileSystemObjectType() == 34)
			{
				//---------------------------------------------------------
				//if file exists
				//delete it
				//---------------------------------------------------------
	
				if (FileUtil.exists(localFile))
				{
					FileUtil.delete(localFile);
				}
	
				// Create link
	
				String msgLnk = ObxResources.resources.getMessage("RESTORE_MGR_CREATE_LINK", commandInfo.getLocale(), new Object[] {localFile.getAbsolutePath()});
				context.reporter.logInfo(msgLnk);
				msgLnk = ObxResources.resources.getMessage(
					"BS_GENERAL_MSG_WITH_SYMBOL", 
					commandInfo.getLocale(),
					new Object[] {ObxResources.resources.getMessage("RESTORE_MGR_CREATE_LINK", commandInfo.getLocale(), new Object[] {localFile.getAbsolutePath()})});
				context.reporter.updateStatus(msgLnk, localFile.getAbsolutePath(), 0);

				FileUtil.setNamedPipe(downloadFileSet.getFileSystemObjectType(), localFile.getAbsolutePath());
			}
			else
			{
				//---------------------------------------------------------
				//if link type is invalid
				//delete the local existing path
				//---------------------------------------------------------
								
				if (FileUtil.exists(localFile))
				{
					// An existing item of the same type is left for the task; a different type
					// must be confirmed and deleted first, or the link is not restored.
					byte localPathType = getLinkType();
					if (localPathType != downloadFileSet.getFileSystemObjectType()) //delete invalid link type
					{
						if (!prepareLinkTarget(localPathType))
						{
							return;
						}
					}
				}
				else
				{
					// prepare parent directory
					FileUtil.mkdirs(localFile.getParentFile(), true);
				}

				// Other types are created by SymlinkRestoreTask on the runtime context, so the
				// link may not exist yet when this method returns.
				SymlinkRestoreTask task = new SymlinkRestoreTask(context, localFile, downloadFileSet, this);
				getEventListener().submit(task, "[RestoreFileSet.restoreLink] " + localFile.getAbsolutePath());
			}
		}
		catch (Exception e)
		{
			// Exceptions pass through unchanged; Errors are turned into an Exception whose message
			// carries the stack trace text.
			throw e;
		}
		catch (Throwable t)
		{
			StringWriter sw = new StringWriter();
			t.printStackTrace(new PrintWriter(sw));
			throw new Exception(t.getClass().getName() + ":" + t.getMessage() + "\n" + sw.toString());
		}
	}
	
	@SneakyThrows
	public boolean prepareTarget()
	{
		try
		{
			// In view-all mode an entry that is not the latest version gets a job-based name from
			// appendByJob2File, and the older version is written under that name.
			if (needsDownload())
			{
				this.localFile = this.downloadFileSet.appendByJob2File(this.localFile);
			}
			
			if (FileUtil.exists(localFile))
			{
				// Only type 2 targets are compared for sameness; other types go straight to
				// confirmation and deletion through prepareLinkTarget.
				byte linkType = getLinkType();
				if (linkType != 2)
				{
					if (!prepareLinkTarget(linkType))
					{
						return false;
					}
				}
				else if (isSameFile(localFile))
				{
					// An unchanged file still gets the post-restore task when eligible, then is
					// reported as the same file and not restored.
					if (PostRestoreFileTask.isEligible(context, downloadFileSet))
					{
						postRestore();
					}
					
					String msg = ObxResources.resources.getMessage("ONLINE_RESTORE_CMD_SAME_FILE_MSG", commandInfo.getLocale(), new Object[] {localFile.getAbsolutePath()});
					context.reporter.logInfo(msg);

					context.reporter.updateStatus(msg, "", -1);
					return false;
				}
				else if (!confirmOverwrite(localFile.getAbsolutePath()))
				{
					return false;
				}

				// Throws only when the delete fails and the file is still there; after
				// prepareLinkTarget has already removed it, the failed second delete does not
				// throw because the file is gone.
				if (!FileUtil.delete(localFile) && FileUtil.exists(localFile))
				{
					throw new Exception(ObxResources.resources.getMessage("SPACE3UP_DELETE_PROFILE_FAILED", localFile.getAbsolutePath()));
				}
			}
			else
			{
				File parentDir = localFile.getParentFile();
				if (!FileUtil.exists(parentDir))
				{
					try
					{
						makeDirs(parentDir);
					}
					catch (SecurityException ex)
					{
						// A SecurityException while creating the parent is rethrown with a
						// localized message that includes the reason.
						String message = ObxResources.resources.getMessage("VMWARE_RESTORE_ERROR", localFile.getAbsolutePath());
						message = ObxResources.resources.getMessage("MSG_WITH_REASON", message, ex.getMessage());
						throw new SecurityException(message);
					}
				}
			}
		}
		finally
		{
			// Records the target even when the method returns false or throws.
			updateProgress();
		}
		
		return true;
	}

	protected boolean needsDownload()
	{
		return context.isViewAll() && !getLargestRestoreFile().getLatest(); // the latest flag the restore listing sets on each entry (RestoreListUtil.setLatest)
	}

	protected void makeDirs(File parentDir)
	{
		FileUtil.mkdirs(parentDir);
	}

	protected boolean shouldSkip(String sPath, File localFile)
	{
		return false;
	}

	/**
	 * Asks whether an existing item may be overwritten or the restored item renamed.
	 *
	 * @return true to go on with the restore.
	 */
	public boolean confirmOverwrite(String sPath)
	{
		// Locked on the shared context so prompts from restorers running at the same time are
		// asked one at a time.
		synchronized (context)
		{
			String sOutputFile = getAbsolutePath2();
			
			// An interrupted restore declines without prompting and reports the interruption.
			if (context.isInterrupted())
			{
				String sMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", commandInfo.getLocale(), new Object[] {ObxResources.resources.getMessage("RESTORE_INTERRUPTED", commandInfo.getLocale())});
				context.reporter.logInfo(ObxResources.resources.getMessage("BS_GENERAL_MSG", commandInfo.getLocale(), new Object[] {sMsg, sOutputFile}));

				context.reporter.updateStatus(sMsg, sOutputFile, -1);

				return false;
			}
	
			AdvancedConfirmController.OPTION option = null;
			// FILE backup sets get the prompt without the extra overwrite question.
			if ("FILE".equals(context.restoreSet.getBackupSetType()))
			{
				option = context.confirmOption(
					"overwrite",
					3,
					ObxResources.resources.getMessage("CONFIRM_FOUND_DUPLICATE", commandInfo.getLocale()),
					sOutputFile
				);
			}
			else
			{
				option = context.confirmOption(
					"overwrite",
					3,
					ObxResources.resources.getMessage("CONFIRM_FOUND_DUPLICATE", commandInfo.getLocale()),
					sOutputFile,
					ObxResources.resources.getMessage("CONFIRM_ASK_OVERWRITE", commandInfo.getLocale())
				);
			}
			
			boolean isRenameCase = AdvancedConfirmController.OPTION.RENAME == option;
			
			// Check if rename is choosen
			if (isRenameCase)
			{
				// On rename the old path is recorded before localFile moves to the new name; the
				// restore goes ahead only if that name is not already the same file.
				AvailableFile availableFile = findAvailableFile(localFile);
				
				if (availableFile == null)
				{
					return false;
				}
				else
				{
					updateProgress();
					
					localFile = availableFile.file;
					
					return availableFile.shouldRestore;
				}
			}
			
			if (AdvancedConfirmController.OPTION.YES == option || isRenameCase)
			{
				String sMsg = ObxResources.resources.getMessage(
					"BS_GENERAL_MSG_WITH_SYMBOL", 
					commandInfo.getLocale(),
					new Object[] {
						ObxResources.resources.getMessage("RESTORE_EXISTING_ITEM_FOUND", commandInfo.getLocale(), new Object[] {ObxResources.resources.getMessage("RESTORE_OVERWRITE", commandInfo.getLocale())})});
	
				context.reporter.logInfo(ObxResources.resources.getMessage("BS_GENERAL_MSG", commandInfo.getLocale(), new Object[] {sMsg, sOutputFile}));
				context.reporter.updateStatus(sMsg, sOutputFile, -1);
	
				return true;
			}
			else
			{
				// Any other answer is reported as skipped and removes this item from the progress
				// totals.
				reportSkipped(sOutputFile, downloadFileSet.getTotalSize(), downloadFileSet.getActualSize());
			}
		}
		
		return false;
	}
	
	/**
	 * Hook run from the constructor before the restorer registers with the context; empty by
	 * default.
	 */
	protected void onInit()
	{

	}
	
	protected void reportSkipped(String outputFile, long progress, long restoredSize)
	{
		String sMsg = ObxResources.resources.getMessage(
			"BS_GENERAL_MSG_WITH_SYMBOL", 
			commandInfo.getLocale(),
			new Object[] {
                ObxResources.resources.getMessage("RESTORE_EXISTING_ITEM_FOUND", commandInfo.getLocale(), new Object[] {ObxResources.resources.getMessage("RESTORE_SKIP", commandInfo.getLocale())})
            }
        );

		String sFullMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", commandInfo.getLocale(), new Object[] {sMsg, outputFile});
		context.reporter.logInfo(sFullMsg);
		context.reporter.updateStatus(sMsg, outputFile, -1);

		// Removes the set's actual size and one item from the expected totals.
		context.progressManager.updateTotalSize(RestoreProgressManager$CTRL.REMOVE, restoredSize);
		
		context.progressManager.updateTotalCount(RestoreProgressManager$CTRL.REMOVE, 1L);
	}


	protected MergeRestoreTask createMergeTask(RestoreContext context, FileRestorer fileRestorer, ArrayList<DeltaFileSource> deltaFiles, File tmpFile, String absolutePath)
	{
		return new MergeRestoreTask(context, fileRestorer, deltaFiles, tmpFile, absolutePath);
	}
	
	public File getDeltaTmp(String jobId)
	{
		try
		{
			File deltaDir = getDeltaDir();
			CRC32 crc = new CRC32();
			// Named from the CRC32 of the set's full path in UTF-16 plus the job id, in the cache
			// working directory, e.g. _restore_<crc hex>_<job>.tmp, so each job of a path gets its
			// own file.
			crc.update(downloadFileSet.getFullPath().getBytes("UTF-16"));
			String name = "_restore_" + Long.toHexString(crc.getValue()) + "_" + jobId + ".tmp";
			return new File(deltaDir, name);
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF-16 is a charset every Java platform must support, so this branch is not expected
			// to run.
			RuntimeException e2 = new RuntimeException("[RestoreFileSet.getDeltaTmp] UnsupportedEncodingException");
			e2.initCause(e);
			throw e2;
		}
	}

	public File getDeltaDir()
	{
		return context.restoreSet.getCloudCacheWorkingDir();
	}
	
	private static boolean isPathValid(String sPath)
    {
		if (sPath == null) return false;

		// Check for UNC if it is an OS_WINDOWS and path starting with "\\".
		if (SystemInfo.IS_WINDOWS && sPath.startsWith("\\\\"))
		{
			return (FileUtil.getUNCSharePath(sPath) != null);
		}
		
		return true;
    }
	
	public OutputStream getChecksumOutputStream(final OutputStream output, String sPath, boolean isIFDv3)
		throws DeltaException
	{
		String sHeader = "[RestoreFileSet.getChecksumOutputStream] ";
	
		// A delta restore is one with intermediate files queued by restoreDelta.
		final boolean isDeltaRestore = intermediateFiles.size() > 0;

		if (isIFDv3 && isDeltaRestore)
		{
			if (DeltaConstants.DEBUG) logDebug(sHeader, "Skip intermediate file output stream.", sPath, null);

			return output;
		}
		
		// Any IFDv3 set skips checksum verification, delta or not.
		if (isIFDv3())
		{
			if (DeltaConstants.DEBUG) logDebug(sHeader, "Skip IFDv3 output stream.", sPath, null);
			return output;
		}
		
		// Find the corresponding checksum-pair file
		BackupFile checksumFile;
		final ChecksumList reader = new ChecksumList();
		try
		{
			checksumFile = getChecksumPairFile((BackupFile)this.downloadFileSet.getCurrentFile());
			
			// No checksum-pair file found
			if (checksumFile == null)
			{
				// Without a checksum-pair file the output goes unwrapped: a delta restore only
				// mentions it in debug output, while a full restore logs that verification is not
				// needed.
				if (isDeltaRestore)
				{
					if (DeltaConstants.DEBUG)
					{
						String sMsg = ObxResources.resources.getMessage("RESTORE_DELTA_FILE_NO_CHECKSUM_FILE_FOUND", commandInfo.getLocale());
						logDebug(sHeader, sMsg, sPath, null);
					}
				}
				else
				{
					String sMsg = ObxResources.resources.getMessage("RESTORE_DELTA_FILE_VERIFY_CHECKSUM_NOT_REQUIRED", commandInfo.getLocale(), new Object[] {sPath});
					context.reporter.logInfo(sMsg);

					return output;
				}

				return output;
			}
			else
			{
				if (DeltaConstants.DEBUG) logDebug(sHeader, "Found matched checksum pair file.", sPath, checksumFile.toString());
			}

			CloudBackupFileSystem backupOptions = context.restoreSet.getCloudBasic();

			InputStream input = new StreamReader(backupOptions.getInputStream(checksumFile));
			try
			{
				try
				{
					// The whole checksum list is read and the stream closed before wrapping, so
					// verification holds no open cloud stream.
					reader.readChecksums(input);
				}
				finally
				{
					input.close();
				}
			}
			catch (IOException e)
			{
				if (DeltaConstants.DEBUG)
				{
					e.printStackTrace();
					logDebug(sHeader, "Fail to parse checksum pair file.", sPath, e.getMessage());
				}

				throw e;
			}
		}
		catch (IOException e)
		{
			// Any IO failure in finding or reading the checksums becomes a DeltaException with a
			// localized message.
			String sMsg = ObxResources.resources.getMessage("FAILED_TO_VERIFY_DELTA_FILE_CHECKSUM", commandInfo.getLocale(), new Object[] {sPath, e.getMessage()});
			throw new DeltaException(sMsg);
		}

		long rawSize = this.downloadFileSet.getActualSize();
		int checksumBlockSize = getDeltaBlockSizeValue();

		// The wrapper checks written data against the list, using the file's actual size and the
		// chunk size from getDeltaBlockSizeValue.
		return new DeltaChecksumStream(sPath, rawSize, checksumBlockSize, reader, false)
		{
		}.wrap(output);
	}

	public BackupFile getChecksumPairFile(BackupFile fRestORInfo)
		throws IOException
	{
		try
		{
			IConstant.ChecksumSearchType ct = IConstant.ChecksumSearchType.FIRST;
			if ("I".equals(fRestORInfo.getType()))
			{
				ct = IConstant.ChecksumSearchType.LAST;
			}

			CloudBackupFileSystem backupOptions = context.restoreSet.getCloudBasic();
			
			String backupJob = fRestORInfo.isFullBackupFile() ? null : fRestORInfo.getBackupJob();
			BackupFile checksumFile = backupOptions.findChecksumBackupFile(fRestORInfo.getInBackupJob(), fRestORInfo.getFullPath(), ct, backupJob);

			// A link checksum file is followed one step to its target.
			if (checksumFile != null && checksumFile.isLinkChecksumFile())
			{
				checksumFile = backupOptions.findLinkTarget(checksumFile.getTarget());
			}
			
			return checksumFile;
		}
		catch (Exception e)
		{
			if (DeltaConstants.DEBUG)
			{
				e.printStackTrace();
				logDebug("[RestoreFileSet.getChecksumPairFile] ", "Fail to find checksum pair file.", restorePath, null);
			}
			throw e;
		}
	}
	
	private RestoreFile getLargestRestoreFile()
	{
		// Pick the last restore file in comparator order

		RestoreFile fLargest = null;
		// An empty list throws from get(0). With the >= test ties go to the later entry, e.g. of
		// two entries that compare equal the second is returned.
		ArrayList<RestoreFile> downloadList = downloadFileSet.getDownloadList();
		if (downloadList.size() <= 1)
		{
			fLargest = downloadList.get(0);
		}
		else
		{
			for (RestoreFile fResotre : downloadList)
			{
				if (fLargest == null || RestoreContext.RESTORE_FILE_COMPARATOR.compare(fResotre, fLargest) >= 0)
				{
					fLargest = fResotre;
				}
			}
		}
		
		return fLargest;
	}

	protected int getDeltaBlockSizeValue()
	{
		// The block size comes from the last full snapshot in the download list
		
		BackupFile fLargest = null;
		ArrayList<RestoreFile> downloadList = downloadFileSet.getDownloadList();
		if (downloadList.size() <= 1)
		{
			fLargest = downloadList.get(0);
		}
		else
		{
			// The last entry whose full job is -1 or equals its own job supplies the block size;
			// if none does, a RuntimeException is thrown.
			for (RestoreFile fResotre : downloadList)
			{
				long lLastBackupJob = fResotre.getLongFullBackupJob();
				if (lLastBackupJob == -1 || fResotre.getLongBackupJob() == lLastBackupJob) // full only or Full case
				{
					// Just need the last Full
					fLargest = fResotre;
				}
			}
		}

		if (fLargest == null)
		{
			throw new RuntimeException("Cannot find full snapshot when restore " + restorePath);
		}
		
		// Return value for checksum block size
		int delta_block_size = fLargest.getDeltaBlockSize();

		// IFDv3 sets use StreamDeltaConfig, others a DeltaConfig built from the entry's block
		// size; either picks the chunk size for the entry's original file size.
		int checksumBlockSize = (this.downloadFileSet.isIFDv3() ? new StreamDeltaConfig() : new DeltaConfig(delta_block_size))
				.getChunkSizeFor(fLargest.getOriginalFileSize());
		
		return checksumBlockSize;
	}
	
	private boolean hasChecksumPair()
	{
		// Any IOException counts as no checksum pair, so the plain downloading message is shown.
		try
		{
			BackupFile checksumPairFile = getChecksumPairFile((BackupFile)this.downloadFileSet.getCurrentFile());
			
			return checksumPairFile != null;
		}
		catch (IOException e)
		{
			return false;
		}
	}
	
	private void logDebug(String sHeader, String sMsg, String sPath, String sDetail)
	{
		// Writes to standard output, not to the restore reporter.
		System.out.println(sHeader + sMsg + " Path=" + sPath + ((sDetail != null) ? ", info=" + sDetail : ""));
	}

	public boolean isIFDv3()
	{
		return downloadFileSet.isIFDv3();
	}

	/**
	 * Lets a subclass pass a different restorer to the workers restoreDelta creates.
	 */
	protected FileRestorer getSelf()
	{
		return this;
	}
	public void onRestoreDone()
	{
		// Runs preRestore again, adding the children now under localFile to the block database.
		preRestoreOnly();
	}
	
	public void onRestoreFinished() {
		postRestoreOnly();
	}

	protected void preRestoreOnly() {
		preRestore();
	}

	protected void postRestoreOnly() {
		// Sets the target's modified time from the set before the post-restore task runs.
		Date lastModifiedDate = downloadFileSet.getLastModified();
		FileUtil.setLastModified(getLocalFile(), lastModifiedDate.getTime());
		postRestore();
	}
	
	public void start(RuntimeContext context, RestoreHandler restoreHandler)
	{
		// Stores the runtime context and handler before restoreEntry, so tasks submitted during
		// the restore go through this runtime context; restoreEntry itself runs on the calling
		// thread.
		this.runtimeContext = context; 
		this.restoreHandler = restoreHandler;

		restoreEntry();
	}

	public void restoreEfsFile() throws IOException
	{
		// get the destination file
		File file = getLocalFile();
		
		// Only Windows can write EFS files; elsewhere an IOException is thrown before anything is
		// opened.
		if (!SystemInfo.isWindows)
		{
			throw new IOException("EFS file only support on Windows, path = " + file.getAbsolutePath());
		}

		File temp = getTempRestoreFile();
		InputStream input = new FileInputStream(temp);
		OutputStream output;
		try
		{
			// If opening the EFS stream fails, the input is closed before the error is rethrown.
			output = EfsOutputStream.open(file.getAbsolutePath());
		}
		catch (Throwable e)
		{
			input.close();
			throw e;
		}
		// Copies in 4 KiB blocks; the temp file is deleted only after the copy and both closes
		// finish without an error.
		byte[] buffer = new byte[1024 * 4];
		try
		{
			int read;
			while ((read = input.read(buffer)) != -1)
			{
				output.write(buffer, 0, read);
			}
		}
		finally
		{
			input.close();
			output.close();
		}

		temp.delete();
	}
	
	public void renameToTarget()
	{
		File target = getLocalFile();
		File from = getTempRestoreFile();
		// Nothing to move when the temp path is the target itself.
		if (StringUtil.isEqual(target.getAbsolutePath(), from.getAbsolutePath()))
		{
			return;
		}

		// An existing target is deleted first so the rename can take its place.
		if (target.exists()) 
		{
			FileUtil.delete(target);
		}

		FileUtil.renameTo(from, target);
	}

	protected RuntimeContext getEventListener()
	{
		// Falls back to the context's runtime context when start was never called.
		return runtimeContext != null ? runtimeContext : context.runtimeContext;
	}

	public FileRestoreProgress createProgress(RestoreContext context2, RestoreFile restoreFile, String absolutePath, long fileSize,
		String msg)
	{
		// The progress handler is null until createProgressHandler runs.
		return new FileRestoreProgress(context2, restoreFile, absolutePath, fileSize, msg, getProgressHandler());
	}
	
	protected boolean isTestModeSkipRead()
	{
		return IRestoreManagerConstants.TEST_MODE_SKIP_READ;
	}

	protected boolean isTestModeSkipping()
	{
		return IRestoreManagerConstants.TEST_MODE_SKIP_WRITE;
	}

	/**
	 * The last flag of the IFDv3 restore stream FileRestorer2 opens through restoreHandler (zero
	 * chunks filled with zeroes); true as the flattened twin RestoreFileSet.isRestoreEnabled.
	 */
	protected boolean getReaderOptions()
	{
		return true;
	}
	
	final public void setLocalFile(File localFile)
	{
		this.localFile = localFile;
	}

	final public void markDone()
	{
		this.restoreDone  = true;
	}
	
	final public boolean isDone()
	{
		return this.restoreDone ;
	}
	
	final public void createProgressHandler()
	{
		this.progressHandler = new RestoreResultQueue(context, this);
	}
	
	final public RestoreResultQueue getProgressHandler()
	{
		return this.progressHandler;
	}

	/**
	 * What the progress handler hands to whoever waits on this restore when it completes: the file
	 * it wrote (a delta merge's reader opens it as the merged file).
	 */
	public Object getResult()
	{
		return getLocalFile();
	}

	public void onStart()
		throws Exception
	{
	}

	public void onError(Throwable e)
	{
	}
}
