/*
 * Restores one backed-up entry, a file, a directory or a link-type item, to a target path on disk,
 * using the owning RestoreTask for prompts, progress, statistics and the temp directory.
 * restoreFileSet picks the route. Folders with post-restore support go to PostRestoreFileTask.
 * Other entries are prepared by preRestore and restoreByType, which branch to restoreLink,
 * restoreDirectories or restoreFile. For files, prepareRestoreTarget settles conflicts with an
 * existing target through confirmOverwrite, then restoreDeltaFiles splits the backup chain into
 * one full item plus delta items. It submits full-restore, delta-restore and merge tasks to the
 * task container, and those tasks call back here for output streams, checksum verification and
 * temp paths.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.afc.io.EfsStreamFactory;
import com.ixdaria.afc.io.OutputStreamFactory;
import com.ixdaria.afc.io.WrappedInputStream;
import com.ixdaria.afc.util.ContainerTask;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TaskContainer;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.ChildIterator;
import com.ixdaria.ani.util.FileEntry2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import lombok.SneakyThrows;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class RestoreFileSet implements RestoreFileConfig
{
	protected RestoreTask context;	
	protected RestoreFile backupSet;	
	protected File restoreFile;
	protected File tmpFile;
	protected String fileSetName;
	/**
	 * Filled by restoreDeltaFiles with the chain items whose range marks them as deltas; a
	 * non-empty list makes getOutputStream write straight to restoreFile and makes
	 * getChecksumOutputStream skip verification for intermediate output.
	 */
	protected ArrayList deltaFiles = new ArrayList();
	/**
	 * Only used in restoreByType, which removes this entry's encoded path from it when present.
	 */
	private BlockDb preRestoreHandler;
	/**
	 * Filled by preRestore with the base names of children already under restoreFile, then handed
	 * to PostRestoreFileTask by postRestore.
	 */
	private BlockDb postRestoreHandler;
	
	private String sourceName = "";
	private String sourcePath;

	protected AbstractCommandInfo messageSource;
	/**
	 * Passed to FileUtil.mkdirs by createDirectory; scheduleRestore adds a DirCreateErrorListener
	 * to it.
	 */
	protected Logger3 taskQueue = new Logger3();
	/**
	 * Set by runRestore; when null, getTaskContainer falls back to the task's own container.
	 */
	protected TaskContainer progressMonitor = null;
	protected RestoreStreamFactory restoreListener = null;
	
	/**
	 * Set only through markRestored and read through isRestored.
	 */
	private boolean restoreMarked = false;
	/**
	 * Stays null until initDeltaMergeHandler runs, so createFileRestoreJob passes null before that
	 * call.
	 */
	private ResultWaiter deltaMergeHandler = null;
	
	/**
	 * onInit and registerWithContext run inside the constructor, so an overriding onInit in a
	 * subclass executes before that subclass's own field initializers. With a null backupSet,
	 * sourceName keeps its empty default and sourcePath stays null.
	 */
	public RestoreFileSet(RestoreTask task, RestoreFile backupSet, File restoreFile, String fileSetName, BlockDb pre_handler, BlockDb post_handler)
	{
		context = task;
		messageSource = context.getTaskInfo();
		this.backupSet = backupSet;
		this.restoreFile = restoreFile;
		this.fileSetName = fileSetName;
		this.preRestoreHandler = pre_handler;
		this.postRestoreHandler = post_handler;
		if (backupSet != null)
		{
			sourceName = backupSet.getSizeText();
			sourcePath = backupSet.getFullPath();
		}

		onInit();
		registerWithContext();
	}

	public void registerWithContext()
	{
		context.closeOnce(this);
	}

	public void scheduleRestore()
	{
		taskQueue.addListener(new DirCreateErrorListener(this));
	}

	/**
	 * Reads the stored last-modified value, which can be in one of two forms. A 17-digit number
	 * written as yyyyMMddHHmmssSSS is always above the threshold and is parsed as that pattern. An
	 * epoch-millisecond value has about 13 digits, falls below the threshold and becomes new
	 * Date(value) directly.
	 */
	public static Date parseSnapshotDate(File file)
	{
		String strModifiedDate = String.valueOf(FileUtil.getLastModified(file));
		long nDate = Long.parseLong(strModifiedDate);
		if(nDate>19700000000000000L)
			return LogPrefixProvider.parseDate(strModifiedDate, "yyyyMMddHHmmssSSS");
		return new Date(nDate);
	}
	
	/**
	 * Lazily builds and caches a sibling temp file named after the target; synchronized so
	 * concurrent callers get the same File.
	 */
	public synchronized File getTmpFile()
	{
		if (tmpFile != null)
		{
			return tmpFile;
		}
		File parent = restoreFile.getParentFile();
		String oriName = restoreFile.getName();
    	// The CRC32 of the name (default charset bytes) makes the suffix depend on the name
    	// itself, so one target always maps to the same temp name.
    	CRC32 crc = new java.util.zip.CRC32();
    	crc.update(oriName.getBytes());
		String target = oriName +  "_" +  Long.toHexString(crc.getValue()) + ".tmp";
		// Keeps the name within 255 characters while preserving the suffix. With an 8-digit hex
		// CRC the suffix "_xxxxxxxx.tmp" is 13 characters, so a 260-character name is cut to its
		// first 242 characters plus the suffix, giving 255.
		if (target.length() > 255)
		{
			String remain = "_" +  Long.toHexString(crc.getValue()) + ".tmp";
			target = oriName.substring(0, Math.min(oriName.length(), 255-remain.length())) + remain;
		}
		tmpFile = new File(parent, target);
		return tmpFile;
	}
	
	public static File resolveRestoreFile(String restoreFileName, String selectedDir, String restoreTo) 
	{
		return new File(buildRestorePath(restoreFileName, selectedDir, restoreTo));
	}
	
	/**
	 * Maps a backed-up path to where it should be written. An empty restoreTo returns the original
	 * path unchanged. Otherwise the path is made relative and joined under restoreTo. For example,
	 * on Windows "C:\data\a.txt" with restoreTo "D:\r" becomes "C_\data\a.txt" and then
	 * "D:\r\C_\data\a.txt".
	 */
	public static String buildRestorePath(String restoreFileName, String selectedDir, String restoreTo)
	{
		// the selected directory is not used; paths are always resolved against an empty selection
		String sRestoreSelected = "";         
		String sRestoreFileName = restoreFileName;  
		DebugLog.debug("Restoring  sSelectFromDir", sRestoreSelected);
		
		// When the platform separator is a backslash, forward slashes in the stored name are
		// converted first so later prefix checks see one separator style.
		if (File.separator.equals("\\") && sRestoreFileName.indexOf("/") != -1)
		{
			sRestoreFileName = StringUtil.replace(sRestoreFileName, "/", "\\");
			sRestoreSelected = StringUtil.replace(sRestoreSelected, "/", "\\");
			DebugLog.debug("SystemInfo.IS_WINDOWS && (sRestoreFileName.indexOf(/) != -1)", "");
			DebugLog.debug("Restoring  sRestoreFileName", sRestoreFileName);
			DebugLog.debug("Restoring  sRestoreSelected", sRestoreSelected);
		}
		
		if("".equals(restoreTo)) // restore to original location
		{
			DebugLog.debug("\"\".equals(sRestoreSelected) && \"\".equals(fRestoreToDir.getPath()", "");
			return sRestoreFileName;
		}
		else if(!"".equals(restoreTo) && "".equals(sRestoreSelected))
		{
			// On Windows the drive colon is replaced with "_" so the old drive letter becomes an
			// ordinary folder name under restoreTo. A trailing backslash is dropped so the joined
			// path does not end in a separator.
			if (SystemInfo.IS_WINDOWS)
			{
				sRestoreFileName = StringUtil.replace(sRestoreFileName, ":", "_");
				if (sRestoreFileName.endsWith("\\"))
				{
					sRestoreFileName = sRestoreFileName.substring(0, sRestoreFileName.length() - 1);
				}
			}
			// The leading separator is removed so the name is appended below restoreTo rather than
			// treated as a root.
			if (sRestoreFileName.startsWith("/") || sRestoreFileName.startsWith("\\")) 
			{
				sRestoreFileName = sRestoreFileName.substring(1);
			}
			DebugLog.debug("\"\".equals(sRestoreSelected) && !\"\".equals(fRestoreToDir.getPath()", "");
			DebugLog.debug("Restoring  sRestoreFileName", sRestoreFileName);
			DebugLog.debug("Restoring  sRestoreSelected", sRestoreSelected);
			return resolveWithin(restoreTo, sRestoreFileName);
		}
		else if(sRestoreFileName.startsWith(sRestoreSelected)) 
		{
			if(sRestoreFileName.equals(sRestoreSelected))
			{
				DebugLog.debug("sRestoreFileName.equals(sRestoreSelected)", "");
				DebugLog.debug("Restoring  sRestoreFileName", sRestoreFileName);
				DebugLog.debug("Restoring  sRestoreSelected", sRestoreSelected);
				return resolveWithin(restoreTo, FileUtil.getBaseName(sRestoreSelected));
			}

			String sRelativePath = sRestoreFileName.substring(sRestoreSelected.length());
			if (sRelativePath.startsWith("/") || sRelativePath.startsWith("\\")) 
			{
				sRelativePath = sRelativePath.substring(1);
			}
			DebugLog.debug("sRelativePath.startsWith(/) || sRelativePath.startsWith(\\)", "");
			DebugLog.debug("Restoring  sRestoreFileName", sRestoreFileName);
			DebugLog.debug("Restoring  sRestoreSelected", sRestoreSelected);
			return resolveWithin(restoreTo, sRelativePath);
		} 
		else 
		{
			if (SystemInfo.IS_WINDOWS)
			{
				sRestoreFileName = StringUtil.replace(sRestoreFileName, ":", "_");
			}
			if (sRestoreFileName.startsWith("/") || sRestoreFileName.startsWith("\\")) 
			{
				sRestoreFileName = sRestoreFileName.substring(1);
			}
			DebugLog.debug("!sRestoreFileName.startsWith(sRestoreSelected)", "");
			DebugLog.debug("Restoring  sRestoreFileName", sRestoreFileName);
			DebugLog.debug("Restoring  sRestoreSelected", sRestoreSelected);
			return resolveWithin(restoreTo, sRestoreFileName);
		}
	}
	
	/**
	 * Joins restoreTo and the relative path with the platform separator, then normalizes both to
	 * absolute form. It rejects any result whose normalized path does not start with the
	 * normalized base. For example, restoreTo "/r" with "../x" normalizes to "/x", which is
	 * outside "/r", so an IllegalArgumentException is thrown. The returned string is the
	 * un-normalized joined path.
	 */
	private static String resolveWithin(String restoreTo, String relativePath)
	{
		String path = restoreTo + File.separator + relativePath;
		Path base = Paths.get(restoreTo).toAbsolutePath().normalize();
		Path target = Paths.get(path).toAbsolutePath().normalize();
		if (!target.startsWith(base))
		{
			throw new IllegalArgumentException("Restore path is outside the restore folder: " + path);
		}
		return path;
	}
	
	/**
	 * A folder whose post-restore step is allowed goes straight to postRestore. Everything else
	 * first records existing children in preRestore, then dispatches on entry type.
	 */
	protected void restoreFileSet() throws CommandException, IOException, InterruptedException
	{
		if (backupSet.isFolder() && PostRestoreFileTask.canRestore(context, backupSet))
		{
			postRestore();
		}
		else
		{
			preRestore();
			restoreByType();
		}
	}
	
	public Restorer createRestorer(ParticipantNode item, File source, File target, String altTarget, boolean realOnly)
	{
		return new Restorer(context, item, this, source, target, altTarget, realOnly);
	}
	
	@SneakyThrows
	protected void preRestore()
	{
		if (postRestoreHandler == null)
		{
			return;
		}
		try
		{
			ChildFile child;
			ChildIterator itr = ChildIterator.open(restoreFile.getAbsolutePath());
			try
			{
				while(itr.hasNext())
				{
					child = (ChildFile)itr.next();
					String path = FileUtil.getBaseName(child.getPath());
					SimpleKey key = new SimpleKey(path);
					SimpleRow record = new SimpleRow("");
					postRestoreHandler.put(key, record);
				}
			}
			finally
			{
				// Closes the iterator even when a put fails, before the failure is wrapped.
				itr.close();
			}
		}
		catch (Throwable e)
		{
			// Any Throwable, including runtime errors from the iterator or the handler, is
			// rethrown as an IOException carrying the original as cause.
			String msg = "[RestoreFileSet.preRestore] Unexpected error. " + e.getMessage();
			IOException t = new IOException(msg);
			t.initCause(e);
			throw t;
		}
	}
	protected PostRestoreFileTask createPostRestoreTask(RestoreTask c, RestoreFile f, String p, File fRestored, BlockDb h)
	{
		return new PostRestoreFileTask(c, f, p, fRestored, h);
	}
	/**
	 * Runs the post-restore task synchronously on the calling thread; any failure is wrapped in an
	 * IOException with the original as cause.
	 */
	protected void postRestore() throws IOException
	{
		try
		{
			createPostRestoreTask(context, backupSet, fileSetName, restoreFile, postRestoreHandler).run();
		}
		catch (Throwable e)
		{
			String msg = "[RestoreFileSet.postRestore] Unexpected error. " + e.getMessage();
			throw new IOException(msg, e);
		}
	}

	/**
	 * Creates the target directory and its parents, then sets its modification time from the item.
	 * getModifiedTime must be a numeric string or Long.parseLong throws NumberFormatException.
	 */
	protected void createDirectory(ParticipantNode last)
	{
		FileUtil.mkdirs(restoreFile, true, true, taskQueue);
		FileUtil.setLastModified(restoreFile, Long.parseLong(last.getModifiedTime()));
	}

	protected boolean directoryExists(ParticipantNode last)
	{
		return FileUtil.exists2(restoreFile);
	}

	/**
	 * Chooses the write target for the restored bytes. Without delta files it writes to
	 * getRestoreOutputFile, a temp location. With delta files it writes directly to restoreFile.
	 * The result therefore depends on restoreDeltaFiles having filled deltaFiles first.
	 */
	public OutputStream getOutputStream() throws IOException
	{
		if (deltaFiles.isEmpty())
		{
			return OutputStreamFactory.create(getRestoreOutputFile().getAbsolutePath());
		}
		else
		{
			return OutputStreamFactory.create(restoreFile.getAbsolutePath());
		}
	}

	protected void restoreByType() throws CommandException, InterruptedException
	{
		if (preRestoreHandler != null)
		{
			// Removing this entry's key from the pre-restore handler happens before the type
			// dispatch, so it runs for links, directories and files alike.
			String path = backupSet.getEncodedPath();
			SimpleKey key = new SimpleKey(path);
			SimpleRow record = (SimpleRow)preRestoreHandler.get(key);
			if (record != null)
			{
				preRestoreHandler.deleteKey(key);
			}
		}
		// Special file flags are checked before the "T" type, so a special entry never reaches
		// restoreDirectories or restoreFile.
		if (ByteClassifier.isSpecial(backupSet.getFileFlag()))
		{
			restoreLink(backupSet, context.restoreSet, restoreFile, getFileSetNameAlias());
		} 
		else if ("T".equals(backupSet.getFileType())) 
		{
			restoreDirectories();
		} 
		else 
		{
			restoreFile();
		}
	}

	/**
	 * File data is only written when prepareRestoreTarget reports the target ready; a skipped or
	 * declined overwrite returns false and nothing is downloaded.
	 */
	protected void restoreFile() throws CommandException, InterruptedException
	{
		if (prepareRestoreTarget())
		{
			restoreDeltaFiles();
		}
	}

	@SneakyThrows
	public boolean prepareRestoreTarget()
	{
		try
		{
			// In show-all mode an item that is not in the current backup gets a suffixed target,
			// so it does not overwrite the live file of the same name.
			if (useAlternateTarget())
			{
				restoreFile = backupSet.suffixedFile(restoreFile);
			}
			if (FileUtil.exists2(restoreFile))
			{
				// getLinkType falls back to 1 when no stat is available, which sends the entry
				// through replaceExisting with a plain file delete.
				byte linkType = getLinkType();
				if(linkType != 2)
				{
					if(!replaceExisting(linkType))
						return false;
				} 
				else
				{
					// For link type 2, an existing file with the same length and modification time
					// as the backup is left alone. The post-restore step still runs when allowed,
					// and the skip is logged.
					if (isSameFile(restoreFile))
					{
						if (PostRestoreFileTask.canRestore(context, backupSet))
						{
							postRestore();
						}
						String msg = ObxResources.resources.getMessage("ONLINE_RESTORE_CMD_SAME_FILE_MSG", messageSource.getLocale(), new Object[] { restoreFile.getAbsolutePath() });
						context.reporter.logInfo(msg);
						context.reporter.updateProgress(msg, "", -1);
						return false;
					}
					
					if (!confirmOverwrite(restoreFile.getAbsolutePath()))
					{
						return false;
					}
				}
				
				// confirmOverwrite may have moved restoreFile to a new, non-existing name, so a
				// failed delete only counts as an error if the file is still there afterwards.
				if (!FileUtil.deleteFile(restoreFile))
				{
					if (FileUtil.exists2(restoreFile))
					{
						throw new Exception(ObxResources.resources.getMessage("SPACE3UP_DELETE_PROFILE_FAILED", restoreFile.getAbsolutePath()));
					}
				}
			} 
			else
			{
				File parent = restoreFile.getParentFile();
				if (!FileUtil.exists2(parent))
				{
					createParentDirs(parent);
				}
			}
			return true;
		}
		finally 
		{
			recordRestorePath();
		}
	}

	/**
	 * Two files count as the same only when both length and modification time match; content is
	 * not compared.
	 */
	protected boolean isSameFile(File file)
	{
		return isSameSize(file) && isSameModifiedTime(file);
	}

	protected boolean isSameSize(File file)
	{
		return file.length() == backupSet.getFileSize();
	}

	/**
	 * Compares exact milliseconds. The disk value goes through parseSnapshotDate, so either stored
	 * form of the modification time is handled.
	 */
	protected boolean isSameModifiedTime(File file)
	{
		Date lastModOfBackupFile = backupSet.getModifiedDate();
		Date lastModOfFstableFile = parseSnapshotDate(file);
		return lastModOfFstableFile.getTime() == lastModOfBackupFile.getTime();
	}

	/**
	 * Searches for a free name for a renamed restore. Indices are always applied to originalFile,
	 * giving the first free index rather than stacked suffixes. For example, if "a.txt" exists and
	 * differs, index 1 is tried. If that candidate is identical to the backup, it is returned with
	 * overwrite false, meaning skip. The first non-existing candidate is returned with overwrite
	 * true.
	 */
	protected FileTarget findAvailableTarget(File originalFile)
	{
		File targetFile = originalFile;
		int i = 0;
		while (FileUtil.exists2(targetFile))
		{
			String msg = ObxResources.resources.getMessage("RESTORE_OUTPUT_FILE_EXIST", messageSource.getLocale(), new Object[] { targetFile });
			context.reporter.logInfo(msg);			
			i++;
			if (isSameFile(targetFile))
			{
				String skipmsg = ObxResources.resources.getMessage("RESTORE_SKIP_RESTORE_SAME_SIZE_AND_LAST_MODIFIED", messageSource.getLocale(), new Object[]{backupSet.getLatestItem().getFullPath(), targetFile});
				context.reporter.logInfo(skipmsg);
				return new FileTarget(targetFile, false);
			}
			targetFile = RestoreFile.addIndex(originalFile, i);
		}
		String msg = ObxResources.resources.getMessage("RESTORE_RENAME_OUTPUT_FILE", messageSource.getLocale(), new Object[]{originalFile, targetFile});
		context.reporter.logInfo(msg);
		return new FileTarget(targetFile, true);
	}
	
	/**
	 * Adds the target path and whether the entry is a directory to the task's restored-path list,
	 * when the task keeps one.
	 */
	private void recordRestorePath()
	{
		if (restoreFile != null && context.restoredPaths != null)
		{
			context.restoredPaths.add(restoreFile.getAbsolutePath(), backupSet.isDir());
		}
	}
	
	/**
	 * True only in show-all mode and only when the chain's current item does not exist in the
	 * backup; otherwise false.
	 */
	protected boolean useAlternateTarget()
	{
		boolean result = false;
		if (context.isShowAll())
		{
			boolean currentExists = context.existsInBackup(getCurrentItem());
			result = !currentExists;
		}
		return result;
	}

	protected DeltaMergeTask createDeltaMergeTask(RestoreTask _context, RestoreFileSet current, ArrayList deltaFiles, File target, String fileSetName1)
	{
		return new DeltaMergeTask(_context, current, deltaFiles, target, fileSetName1);
	}
	
	/**
	 * A target that is absent on disk with a single-item chain needs no delta handling, so
	 * restoreDeltaFiles restores that one item directly to the output file.
	 */
	protected boolean isNewFileFullRestore(ArrayList deleteEntries)
	{
		return !FileUtil.exists2(restoreFile) && deleteEntries.size() == 1;
	}
	
	protected void createParentDirs(File parent)
	{
		FileUtil.mkdirs(parent);
	}
	
	/**
	 * Returns false in this class, so restoreDeltaFiles always keeps its restoreTo output here.
	 */
	protected boolean isSameTarget(String targetFilePath, File lockedFile)
	{
		return false;
	}
	
	public void logDownloadStart(boolean hasLock)
	{
		String lockString = getDownloadMessage(hasLock);
		context.reporter.log(new LogMessage(lockString, true, false));
	}
	
	public void updateProgress(int percentage)
	{
		context.reporter.updateProgress(ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", messageSource.getLocale(), new Object[]{ObxResources.resources.getMessage("BS_RESTORE_FILE", messageSource.getLocale())}), getRestoreFilePath(), percentage);
	}
	
	/**
	 * Drives the data restore for one file. The chain is validated and the parent directory
	 * created. The chain is then split into the full item to restore (param) and the delta items
	 * (deltaFiles), and RestoreFullFileTask, DeltaRestoreTask and DeltaMergeTask are started as
	 * needed. Errors in the chain are reported through the reporter and end the method without
	 * throwing. A true context.isRestoreEnabled() result at the checkpoints throws a
	 * USER_INTERRUPTED CommandException.
	 */
	protected void restoreDeltaFiles() throws CommandException, InterruptedException
	{
		RestoreFullFileTask fullRestore = null;
		ArrayList chain = backupSet.getItems();
		File targetDir = restoreFile.getParentFile();			
		context.reporter.setTotalSize(backupSet.getTotalSize());
		ParticipantNode param = null;
		File restoreTo = null;
		logDownloadStart(hasChecksumPairFile());
		updateProgress(0);
		
		// The chain check only applies when there is no delta source, since isIfdV3 treats a
		// delta-source set as self-restoring.
		if (!backupSet.hasDeltaSource() && !isChainValid(chain))
		{// no usable source chain, show error message
			String errorMessage = ObxResources.resources.getMessage("DELTA_CORRUPT", messageSource.getLocale());
			String infoMessage = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", messageSource.getLocale(), new Object[]{errorMessage, getRestoreFilePath()});
			context.reporter.logError(infoMessage);
			context.reporter.updateProgress(errorMessage, getRestoreFilePath(), -1);			
			return;
		}
		createParentDirs(targetDir);
		// In both cases the first chain item is the one restored, written to getRestoreOutputFile.
		if (isNewFileFullRestore(chain) || isIfdV3())// either new file full restore or IFDv3 full restore
		{
			param = (ParticipantNode) chain.get(0);
			restoreTo = getRestoreOutputFile();
		}
		else
		{
			// Classifies each item by its range: an end of -1 or start equal to end marks a full
			// item, anything else is a delta. If several full items appear, the last one wins as
			// param, and its job name picks the delta temp file. For example, ranges (0,-1),
			// (0,100), (5,5) give param the third item and deltaFiles the second.
			for (int i = 0; i < chain.size(); i++)
			{
				if (context.isRestoreEnabled())
				{
					throw new CommandException(ObxResources.resources.getMessage("USER_INTERRUPTED", messageSource.getLocale()));
				}

				ParticipantNode item = (ParticipantNode) chain.get(i);
				long start = item.getRangeStart();
				long end = item.getRangeEnd();
				
				if (end == -1 || start == end) 
				{// store this one to restore if full type item is encountered 
					param = item;
					restoreTo = getDeltaTmpFile(item.getJob());
				} 
				else 
				{
					deltaFiles.add(item);
				}
			}
		}
		// A chain with no full item cannot be restored, so it is reported as corrupt instead.
		if (param == null)
		{
			String errorMessage = ObxResources.resources.getMessage("DELTA_CORRUPT", messageSource.getLocale());
			String infoMessage = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", messageSource.getLocale(), new Object[]{errorMessage, getRestoreFilePath()});
			context.reporter.logError(infoMessage);
			context.reporter.updateProgress(errorMessage, getRestoreFilePath(), -1);
			return;
		}
		else 
		{
			// The IFDv3 route restores the latest item straight into restoreFile; deltaFiles is
			// not used.
			if(isIfdV3())
			{
        		if (context.isRestoreEnabled())
        		{
        			throw new CommandException(ObxResources.resources.getMessage("USER_INTERRUPTED", messageSource.getLocale()));
        		}      		
        		if(isSameTarget(context.destination.getPath(), restoreFile))// but same file, no need to output
        			restoreTo = null;
        		ParticipantNode local = backupSet.getLatestItem(); 
				fullRestore = new RestoreFullFileTask(
						context, getTaskContainer(), this, local, restoreTo, restoreFile, false);
				fullRestore.startRestore();
			}
			else
			{	
				// Counts the set's related entries into the ADD statistics before any data is
				// written.
				if(showRelatedFileStat)
				{
					long countDelCount = backupSet.countEntries(this);
			        context.statistics.updateEntries(ChangeKind.ADD, countDelCount);
				}
				
				// With deltas, the full item is first restored as an intermediate (final target
				// null, realOnly true). Delta restore is then prepared on the same file set
				// returned by getRestoreFileSet, and the merge runs as a separate task.
				if (deltaFiles.size() != 0)
				{
					RestoreFileSet proxy = getRestoreFileSet();
					fullRestore = new RestoreFullFileTask(
							context, getTaskContainer(), proxy, param, restoreTo, null, true);
					fullRestore.startRestore();
					DeltaRestoreTask deltaRestore = new DeltaRestoreTask(context, getTaskContainer(), proxy, deltaFiles);
					ArrayList deltaParams = null;
						
					deltaParams = deltaRestore.prepareDeltaRestore();
						
					// wait for delta merge
					for(int i = 0; i < 5; i++)
					{
						// Polls at most five times with 5-second sleeps, about 25 seconds in
						// total, while a Restorer for the same file set name is still queued. The
						// merge is submitted after that whether or not the queue cleared.
						if(!this.isDeltaMergePending())
							break;
						Thread.sleep(5000);
					}
					// Either test-mode switch skips the merge task and only logs how many delta
					// files were found.
					if( !isTestMode() && !isTestModeSkipMerge())
					{
						DeltaMergeTask mergeTask = createDeltaMergeTask(context, this, deltaParams, restoreTo, fileSetName);
						getTaskContainer().submit(mergeTask, "[" + mergeTask.getClass().getSimpleName() + "] " + fileSetName, false);
					}	
					else
					{
						context.reporter.logInfo("Test mode is running, SKIP run delta merge on '" + fileSetName +"' (" + deltaFiles.size() + ")");
					}
					if (context.isRestoreEnabled())
					{
						throw new CommandException(ObxResources.resources.getMessage("USER_INTERRUPTED", messageSource.getLocale()));
					}
				} 
				else 
				{
					if (context.isRestoreEnabled())
				    {
						throw new CommandException(ObxResources.resources.getMessage("USER_INTERRUPTED", messageSource.getLocale()));
				    }
					if(isSameTarget(context.destination.getPath(), restoreFile))// but same file, no need to output
						restoreTo = null;
					// Without deltas, the single full item is restored directly, with restoreFile
					// as the final target.
					fullRestore = new RestoreFullFileTask(
							context, getTaskContainer(), this, param, restoreTo, restoreFile, false);
					fullRestore.startRestore();
				}
			}	
		}
	}
		
	/**
	 * In the normal case the target's full path is escaped into a single file name inside the
	 * restore set's temp directory. When the task needs a raw restore, or there is no target, the
	 * sibling temp file from getTmpFile is used instead.
	 */
	public File getRestoreOutputFile()
	{
		if (!context.needsRawRestore() && restoreFile != null)
		{
			String encodedName = FileUtil.escapeFileName(restoreFile.getPath());
			return new File(context.restoreSet.getTempDir(), encodedName);
		}
		else 
		{
			return getTmpFile();
		}	
	}

	/**
	 * The flag only chooses between the in-file-delta and plain downloading wording;
	 * restoreDeltaFiles passes whether a checksum pair file was found. The message also carries
	 * the set's total size.
	 */
	protected String getDownloadMessage(boolean isDelta)
	{
		String typeMsg = null;
		if(isDelta)
		{
			typeMsg = ObxResources.resources.getMessage("DOWNLOADING_IN_FILE_DELTA_BACKUP_FILE", messageSource.getLocale());
		}
		else
		{
			typeMsg = ObxResources.resources.getMessage("DOWNLOADING", messageSource.getLocale());
		}
		String detailedMsg = ObxResources.resources.getMessage("DOWNLOADING_START_INFO", messageSource.getLocale(), new Object[]{LongByteConverter.format(backupSet.getTotalSize())});
		String message = ObxResources.resources.getMessage("BS_GENERAL_PROCESS_SMSG", messageSource.getLocale(), new Object[]{typeMsg, Integer.valueOf(0), fileSetName}) + " (" + detailedMsg + ")";
		return message;
	}

	public RestoreFile getBackupSet()
	{
		return backupSet;
	}

	public String getFileSetName()
	{
		return fileSetName;
	}

	public File getRestoreFile()
	{
		return restoreFile;
	}

	/**
	 * Reads the link type from a stat of restoreFile without following links, returning 1 when no
	 * stat is available.
	 */
	public byte getLinkType()
	{
		FileEntry2 fs = FileUtil.getFileStat(restoreFile.getAbsolutePath(), false);
		if (fs != null)
		{
			return fs.getLinkType();
		}
		else 
		{
			return (byte) 1;	
		}
	}
	
	/**
	 * Asks confirmOverwrite first, which may rename restoreFile, so the delete below acts on
	 * whatever restoreFile is afterwards. Link type 0 removes a whole tree; every other type
	 * removes a single file.
	 */
	protected boolean replaceExisting(byte linkType)
	{
		if(!confirmOverwrite(getRestoreFilePath()))
		{
			return false;
		}
		if(linkType == 0)
		{
			FileUtil.deleteTree(restoreFile);
		}
		else
		{
			FileUtil.deleteFile(restoreFile);
		}
		return true;
	}

	/**
	 * Only delta-mode directory entries are created here; otherwise the method returns without
	 * creating anything. The finally block records the path even when the loop stops early or
	 * throws.
	 */
	protected void restoreDirectories() throws CommandException
	{
		if (!backupSet.isDeltaMode())
		{
			return;	
		}

		try
		{
			ArrayList chain = backupSet.getItems();
			for (int i = 0; i < chain.size(); i++)
			{
				if (context.isRestoreEnabled())
				{
					throw new CommandException(ObxResources.resources.getMessage("USER_INTERRUPTED", messageSource.getLocale()));
				}
				ParticipantNode item = (ParticipantNode) chain.get(i);
				// An unresolvable Windows UNC path ends the loop without creating anything.
				if(!isValidPath(restoreFile.getAbsolutePath()))
					return;
				if(directoryExists(item))
				{
					// An existing directory with link type 0 is kept as is; for any other type the
					// user is asked, and declining moves on to the next item.
					byte linkType = getLinkType();
					if(linkType == 0 || !replaceExisting(linkType))
						continue;
				}
				DebugLog.debug("RestoreFileBackupSet", "createDir mkdirs", restoreFile.getAbsolutePath());
				createDirectory(item);
			}
		}
		finally 
		{
			recordRestorePath();
		}
	}
	
	@SneakyThrows
	protected void restoreLink(RestoreFile backupSet, RestoreSet set, File restoreLinkFile, String aliasFileSetName)
	{
		try
		{
			if (BuildFlags.IS_APPLET)
			{
				String appletSkipMsg = ObxResources.resources.getMessage("APPLET_RESTORE_SKIP_LINK_MSG", messageSource.getLocale(), new Object[] { aliasFileSetName });
				context.reporter.logWarning(appletSkipMsg);
				context.reporter.updateProgress(appletSkipMsg, "", -1);
				context.reporter.updateCounts(Long.valueOf(-1), Long.valueOf(-1), Long.valueOf(-1));
				return;
			}
			if (!restoreLinkAllowed(backupSet.getFileFlag()))
			{
				// not on the right platform
				String invalidMsg = ObxResources.resources.getMessage("LINK_INVALID_PLATFORM_MSG", messageSource.getLocale(), new Object[]{aliasFileSetName});
				context.reporter.logInfo(invalidMsg);
				context.reporter.updateProgress(invalidMsg, "", -1);
				context.reporter.updateCounts(Long.valueOf(-1), Long.valueOf(-1), Long.valueOf(-1));
				return;
			}		
			backupSet.getContentHash();
			
			if (backupSet.getFileFlag() == 49 || backupSet.getFileFlag() == 34)
			{
				// For these two flags any existing entry at the target is deleted without asking
				// before the new one is created.
				if (FileUtil.exists2(restoreLinkFile))
				{
					FileUtil.deleteFile(restoreLinkFile);
				}
				String strRestoreLink = ObxResources.resources.getMessage("RESTORE_MGR_CREATE_LINK", messageSource.getLocale(), new Object[]{restoreLinkFile.getAbsolutePath()});
				context.reporter.logInfo(strRestoreLink);
				strRestoreLink = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", messageSource.getLocale(), new Object[]{strRestoreLink});
				context.reporter.updateProgress(strRestoreLink, restoreLinkFile.getAbsolutePath(), 0);
				FileUtil.setNamedPipe(backupSet.getFileFlag(), restoreLinkFile.getAbsolutePath());
				return;
			}			
			// An existing entry is kept, and the link restore abandoned, only when its link type
			// differs from the backup flag and the user declines replacement. A missing target
			// gets its parent directories created first.
			if (FileUtil.exists2(restoreLinkFile))
			{
				byte linkType = getLinkType();
				if (linkType != backupSet.getFileFlag() && !replaceExisting(linkType))
				{
					return;
				}
			}
			else
			{
				FileUtil.mkdirs(restoreLinkFile.getParentFile(), true);
			}
			LinkRestorer task = new LinkRestorer(context, restoreLinkFile, backupSet, this);
			// The LinkRestorer runs through the task container's execute, which may complete after
			// this method returns.
			getTaskContainer().execute(task, "[RestoreFileSet.restoreLink] " + restoreLinkFile.getAbsolutePath());
		}
		catch(Exception e)
		{
			throw e;
		}
		catch(Throwable t)
		{
			StringWriter sw = new StringWriter();
			t.printStackTrace(new PrintWriter(sw));
			throw new Exception(t.getClass().getName() + ":" + t.getMessage() + "\n" +sw.toString());
		}
	}
		
	/**
	 * Gates each flag on a platform capability. Flag 16 needs Cygwin. Flags 17 and 18 need Windows
	 * but none of the listed older versions. Flags 49 and 50 need symlink support, and 33 and 34
	 * need special-file support. Flag 113 is always allowed, and any other flag is refused.
	 */
	private static boolean restoreLinkAllowed(byte fileFlag)
	{
		if (fileFlag == 16)
		{
			return SystemInfo.IS_CYGWIN;
		} 
		else if (fileFlag == 17 || fileFlag == 18) 
		{
			return SystemInfo.IS_WINDOWS && !SystemInfo.IS_WINDOWS_95 && !SystemInfo.IS_WINDOWS_98 && !SystemInfo.IS_WINDOWS_ME && 
				!SystemInfo.IS_WINDOWS_NT && !SystemInfo.IS_WINDOWS_2000;
		} 
		else if (fileFlag == 49 || fileFlag == 50)
		{
			return SystemInfo.SUPPORTS_SYMLINK;
		} 
		else if(fileFlag == 34 || fileFlag == 33) 
		{
			return SystemInfo.SUPPORTS_SPECIAL_FILE;
		} 
		else if(fileFlag == 113)
		{
			return true;
		}
		else 
		{
			return false;	
		}
	}

	/**
	 * Decides what happens to an existing target and returns true when writing may proceed. It
	 * synchronizes on the shared task, so prompts from file sets running in parallel are asked one
	 * at a time. A set interrupt flag returns false before any prompt is shown.
	 */
	public boolean confirmOverwrite(String restoreLinkFilePath)
	{
		String restoreFilePath = getRestoreFilePath();
		synchronized (context)
		{
			if (context.isRestoreEnabled())
			{
				String errMsg = ObxResources.resources.getMessage("RESTORE_INTERRUPTED", messageSource.getLocale());
				errMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", messageSource.getLocale(), new Object[]{errMsg});
				context.reporter.logInfo(ObxResources.resources.getMessage("BS_GENERAL_MSG", messageSource.getLocale(), new Object[]{errMsg, restoreFilePath}));
				context.reporter.updateProgress(errMsg, restoreFilePath, -1);
				return false;
			}
			DuplicateAction existOption = null;
			boolean isOverwrite = true;
			
			// The "FILE" output type uses the plain confirm; other output types ask with an added
			// overwrite question.
			if("FILE".equals(context.restoreSet.getOutputType()))
			{
				existOption = context.confirm("overwrite", 3, ObxResources.resources.getMessage("CONFIRM_FOUND_DUPLICATE", messageSource.getLocale()), restoreFilePath);
			}
			else 
			{
				existOption = context.confirmWithQuestion("overwrite", 3, ObxResources.resources.getMessage("CONFIRM_FOUND_DUPLICATE", messageSource.getLocale()), restoreFilePath, ObxResources.resources.getMessage("CONFIRM_ASK_OVERWRITE", messageSource.getLocale()));				
			}
			// A RENAME answer keeps the existing file and picks a new name. The old path is
			// recorded before restoreFile is switched to the new one. The returned flag is false
			// when an identical copy was found at one of the indexed names, so that copy is used
			// and nothing is written.
			boolean isOverwriting = DuplicateAction.RENAME == existOption;
			if (isOverwriting)
			{
				FileTarget target = findAvailableTarget(restoreFile);
				if (target == null)
				{
					return false;
				}
				else 
				{
					recordRestorePath();
					restoreFile = target.file;
					isOverwrite = target.overwrite;
					return isOverwrite;
				}
			}
			else if(DuplicateAction.YES == existOption || isOverwriting)
			{
				String overwriteMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", messageSource.getLocale(), new Object[]{ObxResources.resources.getMessage("RESTORE_EXISTING_ITEM_FOUND", messageSource.getLocale(), new Object[]{ObxResources.resources.getMessage("RESTORE_OVERWRITE", messageSource.getLocale())})});
				context.reporter.logInfo(ObxResources.resources.getMessage("BS_GENERAL_MSG", messageSource.getLocale(), new Object[]{overwriteMsg, restoreFilePath}));
				context.reporter.updateProgress(overwriteMsg, restoreFilePath, -1);
				return true;
			}
			else 
			{
				// Any other answer, including a null one, counts as a skip and adds the entry's
				// file size to the REMOVE statistics.
				logSkipped(restoreFilePath, backupSet.getTotalSize(), backupSet.getFileSize());
				return false;
			}
		}
	}

	/**
	 * Checks that a backup chain forms one unbroken sequence. An empty chain passes. The first
	 * self-contained item makes the whole chain valid at once. Each later item must name the
	 * previous item's linked job as its in-backup job or as its job. At most one item may have the
	 * job "current", compared case-insensitively. For example, [job "Current" linked to "j1", job
	 * "j1"] passes, but a second item with job "j2" and another in-backup job fails.
	 */
	public static boolean isChainValid(ArrayList chain)
	{
		ParticipantNode last;
		ParticipantNode current;
		String name = "";
		boolean foundFull = false;
		for(int i = 0; i < chain.size(); i++)
		{
			current = (ParticipantNode) chain.get(i);
			// This early return ignores every item after the self-contained one, including any
			// later break in the sequence.
			if(current.isSelfContained()) 
			{
				return true;
			}
			if(i == 0 || name.equals(current.getInBackupJob()) || name.equals(current.getJob()))
			{// path names continued
				
			}
			else
			{// path name changed, hence corrupt
				return false;
			}
			last = current;
			name = last.getLinkedJob(); 
			// A second "current" item makes the chain invalid even when the names still link up.
			if("Current".toLowerCase().equals(current.getJob().toLowerCase()))
			{
				if(foundFull == false)
					foundFull = true;
				else
				{
					return false;
				}
			}
		}	
		return true;
	}

	/**
	 * Hook called from the constructor before registerWithContext; empty here.
	 */
	protected void onInit()
	{
	}
	
	/**
	 * Logs and shows the skip, then counts one item and skipSize bytes as REMOVE in the task
	 * statistics.
	 */
	protected void logSkipped(String path, long totalSize, long skipSize)
	{
		String ambiguous = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", messageSource.getLocale(),
				new Object[]{ObxResources.resources.getMessage("RESTORE_EXISTING_ITEM_FOUND", messageSource.getLocale(),
						new Object[]{ObxResources.resources.getMessage("RESTORE_SKIP", messageSource.getLocale())})});
		context.reporter.logInfo(ObxResources.resources.getMessage("BS_GENERAL_MSG", messageSource.getLocale(), new Object[]{ambiguous, path}));
		context.reporter.updateProgress(ambiguous, path, -1);

		context.statistics.updateSize(ChangeKind.REMOVE, skipSize);
		context.statistics.updateCount(ChangeKind.REMOVE, 1L);
	}

	/**
	 * Builds a temp file name from the CRC32 of the backup path's UTF-16 bytes plus the given job
	 * name. The same entry and job always map to the same file, and different jobs of one entry
	 * map to different files. UTF-16 is a charset every Java platform must support, so the catch
	 * only converts the checked exception.
	 */
	public File getDeltaTmpFile(String stat)
	{
		try
		{
			File tmpDir = getTmpDir();
			String encodedName = "";		
			java.util.zip.CRC32 crc = new java.util.zip.CRC32();
			crc.update(backupSet.getFullPath().getBytes("UTF-16"));
			encodedName = "_restore_" + Long.toHexString( crc.getValue() ) + "_" + stat + ".tmp";
			return new File(tmpDir, encodedName);
		}
		catch (UnsupportedEncodingException e)
		{
			RuntimeException u = new RuntimeException("[RestoreFileSet.getDeltaTmp] UnsupportedEncodingException");
			u.initCause(e);
			throw u;
		}
	}
			
	public File getTmpDir()
	{
		return context.restoreSet.getTempDir();
	}
	
	public String getRestoreFilePath() {
		return restoreFile.getAbsolutePath();
	}

	public String getFileSetNameAlias() {
		return fileSetName;
	}

	/**
	 * True when any Restorer in the task container has this file set's name; other task types are
	 * ignored.
	 */
	protected boolean isDeltaMergePending()
	{
		boolean pending = false;
		List queue = getTaskContainer().getTasks();
		for (Iterator it = queue.iterator(); it.hasNext();)
		{
			ContainerTask action = (ContainerTask)it.next();
			if (action instanceof Restorer)
			{
				Restorer restorer = (Restorer)action;
				if (restorer.getFileSetName().equals(fileSetName))
				{
					pending = true;
					break;
				}
			}
		}
		return pending;
	}
	public String getSourceName()
	{
		return sourceName;
	}
	public String getSourcePath()
	{
		return sourcePath;
	}

	protected String getMessageText(String msgKey, String name)
	{
		return ObxResources.resources.getMessage(msgKey, messageSource.getLocale());
	}

	protected String formatProcessMessage(String code, String value, String name)
	{
		return ObxResources.resources.getMessage("BS_GENERAL_PROCESS_SMSG", messageSource.getLocale(), new Object[] { code, value, name });
	}

	/**
	 * A null path is refused. On Windows a UNC path passes only when FileUtil can resolve its
	 * share part; any other path passes.
	 */
	private static boolean isValidPath(String path)
	{
		if (path == null)
		{
			return false;
		}
		if (SystemInfo.IS_WINDOWS && path.startsWith("\\\\"))
		{
			if (FileUtil.getUncSharePath(path) == null)
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Wraps out in a DeltaChecksumVerifier when a checksum pair file exists, and otherwise returns
	 * out unchanged. Verification is also skipped for the intermediate output of a delta restore
	 * (realOnly with deltas present) and for IFDv3 sets. Failures to find or parse the pair file
	 * become a VerificationException carrying the path and cause message.
	 */
	public OutputStream getChecksumOutputStream(OutputStream out, String restoreLinkFilePath, boolean realOnly) throws VerificationException
	{
		String prefix = "[RestoreFileSet.getChecksumOutputStream] ";
		boolean isDelta = deltaFiles.size() > 0 ? true : false;
		
		if (realOnly && isDelta)
		{
			if (DeltaConstants.DEBUG) debugOutput(prefix, "Skip intermediate file output stream.", restoreLinkFilePath, null);
			return out;
		} 
		else if (isIfdV3())// no verification for IFDv3.0
		{
			if (DeltaConstants.DEBUG) debugOutput(prefix, "Skip IFDv3 output stream." , restoreLinkFilePath, null);
			return out;
		}
		
		FullPairs pairsFile = new FullPairs();
		
		try 
		{
			// The pair file is looked up for the latest chain item, not for the item being
			// written.
			BackupFile2 _f = getChecksumPairFile((BackupFile2) backupSet.getLatestItem());
			
			// A missing pair file never fails the restore. For delta restores it is only reported
			// in debug output; for full restores an informational line is logged.
			if (_f == null)
			{
				if (isDelta) // need to verify checksum but cannot find checksum pair file
				{
					if (DeltaConstants.DEBUG) debugOutput(prefix, ObxResources.resources.getMessage("RESTORE_DELTA_FILE_NO_CHECKSUM_FILE_FOUND", messageSource.getLocale()), restoreLinkFilePath, null);
					return out;
				}
				else // skip checksum verification
				{
					context.reporter.logInfo(ObxResources.resources.getMessage("RESTORE_DELTA_FILE_VERIFY_CHECKSUM_NOT_REQUIRED", messageSource.getLocale(), new Object[] { restoreLinkFilePath }));
					return out;
				}
			}
			
			if (DeltaConstants.DEBUG) debugOutput(prefix, "Found matched checksum pair file." , restoreLinkFilePath, _f.toString());
			
			CloudBasic stRead = context.restoreSet.getFileReader();
			InputStream in = new WrappedInputStream(stRead.openStream(_f));
			// The input stream is closed before a parse failure propagates.
			try
			{
				try
				{
					pairsFile.load(in);
				}
				finally
				{
					in.close();
				}
			}
			catch (IOException e)
			{
				if (DeltaConstants.DEBUG)
				{
					e.printStackTrace();
					debugOutput(prefix, "Fail to parse checksum pair file." , restoreLinkFilePath, e.getMessage());
				}
				throw e;
			}
		} 
		catch (IOException e)
		{
			String errorMsg = ObxResources.resources.getMessage("FAILED_TO_VERIFY_DELTA_FILE_CHECKSUM", messageSource.getLocale(), new Object[] { restoreLinkFilePath, e.getMessage()});
			throw new VerificationException(errorMsg);
		}

		// The verifier needs the final file size and the compression level of the last full chain
		// item.
		long fileSize = backupSet.getFileSize();
		int dbz = getCompressionLevel();
		return new DeltaChecksumVerifier(this, restoreLinkFilePath, fileSize, dbz, pairsFile, false).wrap(out);
	}
	
	/**
	 * Finds the checksum pair file in the backup store for the given item. Type "I" takes the last
	 * match and every other type takes the first. A partial file searches without a job filter. A
	 * compressed result is replaced by the file its target refers to. The result may be null when
	 * nothing matches.
	 */
	public BackupFile2 getChecksumPairFile(BackupFile2 file) throws BackupFileException
	{
		try
		{
			SearchOrder tag = SearchOrder.FIRST;
			if ("I".equals(file.getTypeName()))
			{
				tag = SearchOrder.LAST;
			}
			
			CloudBasic bfs = context.restoreSet.getFileReader();
			String job = file.isPartialFile() ? null : file.getJob();
			BackupFile2 result = bfs.findFile(file.getInBackupJob(), file.getFullPath(), tag, job);
			if (result != null && result.isCompressedType())
			{
				result = bfs.getFile(result.getTarget());
			}
			return result;
		}
		catch (IOException e)
		{
			if (DeltaConstants.DEBUG)
			{
				e.printStackTrace();
				debugOutput("[RestoreFileSet.getChecksumPairFile] ", "Fail to find checksum pair file.", fileSetName, null);
			}
			throw e;
		}
	}
	
	/**
	 * A chain of one item returns that item, and an empty chain throws from get(0). Otherwise the
	 * loop skips only items that compare strictly lower than the current pick, so on ties the
	 * later item in the list wins.
	 */
	private ParticipantNode getCurrentItem()
	{
		ParticipantNode currentItem = null;
		ArrayList chain = backupSet.getItems();
		if (chain.size() <= 1)
		{
			currentItem = (ParticipantNode) chain.get(0);
		}
		else
		{
			// keep the newest item according to the task's item order
			for (Iterator it = chain.iterator(); it.hasNext();)
			{
				ParticipantNode item = (ParticipantNode) it.next();
				if (currentItem != null && RestoreTask.ITEM_COMPARATOR.compare(item, currentItem) < 0) 
				{
					continue;
				}
				currentItem = item;
			}
		}
		return currentItem;
	}

	/**
	 * Takes the last full item in the chain (end -1 or start equal to end), or the only item of a
	 * one-item chain, and throws when a longer chain has none. A delta-source set uses
	 * DiskDeltaConfig; other sets use a DeltaConfig built from that item's dbz value. Either way
	 * the level is derived from the item's original size.
	 */
	protected int getCompressionLevel()
	{
		BackupFile2 currentItem = null;
		ArrayList chain = backupSet.getItems();
		if (chain.size() <= 1)
		{
			currentItem = (BackupFile2) chain.get(0);
		}
		else
		{
			for (Iterator it = chain.iterator(); it.hasNext();)
			{
				ParticipantNode item = (ParticipantNode) it.next();
				long end = item.getRangeEnd();
				if (end != -1 && item.getRangeStart() != end) // delta file
				{
					continue;
				}
				currentItem = item;
			}
		}
		if (currentItem == null)
		{
			throw new RuntimeException("Cannot find full snapshot when restore " + fileSetName);
		}
		int xdbz = currentItem.getDbz();
		DeltaConfig config = backupSet.hasDeltaSource() 
				? new DiskDeltaConfig() : new DeltaConfig(xdbz); 
		return config.getLevel(currentItem.getOriginalSize());
	}

	/**
	 * Reports true unless the lookup returns null or throws an IOException.
	 */
	private boolean hasChecksumPairFile()
	{
		boolean found = true;
		try
		{
			BackupFile2 file = (BackupFile2) backupSet.getLatestItem();
			BackupFile2 checksumFile = getChecksumPairFile(file);
			if (checksumFile == null)
			{
				found = false;
			}
		}
		catch (IOException e)
		{
			found = false;
		}
		return found;
	}

	/**
	 * Debug lines go to standard output rather than the task reporter.
	 */
	private void debugOutput(String prefix, String msg, String path, String info)
	{
		System.out.println(prefix + msg + " Path=" + path + (info != null ? ", info=" + info : ""));
	}
	
	/**
	 * The IFDv3 route is taken exactly when the set has a delta source.
	 */
	public boolean isIfdV3()
	{
		return backupSet.hasDeltaSource();
	}

	/**
	 * Returns the file set that takes the full and delta restore.
	 * 
	 * @return this file set by default; sub-classes may return another one
	 */
	protected RestoreFileSet getRestoreFileSet()
	{
		return this;
	}
	
	public void preRestoreFolder()
	{
		onPreRestoreFolder();
	}				
			
	public void postRestoreFolder() throws IOException
	{
		onPostRestoreFolder();
	}
	
	protected void onPreRestoreFolder()
	{
		preRestore();
	}
	
	/**
	 * The folder's modification time is set from the backup before the post-restore task runs.
	 */
	protected void onPostRestoreFolder() throws IOException
	{
		Date date = backupSet.getModifiedDate();
		FileUtil.setLastModified(getRestoreFile(), date.getTime());
		postRestore();
	}
	
	/**
	 * The container and listener must be stored before restoreFileSet, because getTaskContainer
	 * reads progressMonitor while the restore submits its tasks.
	 */
	public void runRestore(TaskContainer l, RestoreStreamFactory restoreListener1) throws CommandException, IOException, InterruptedException
	{
		progressMonitor = l;
		restoreListener = restoreListener1;
		restoreFileSet();
	}
	
	/**
	 * Copies the restored output file into a stream from EfsStreamFactory for the target path in
	 * 4096-byte chunks, then deletes the source; the result of that delete is not checked.
	 * Non-Windows platforms get an IOException before anything is opened.
	 */
	public void moveEfsFile() throws IOException
	{
		File targetFile = getRestoreFile();
		if (!JavaVersionInfo.IS_WINDOWS)
		{
			throw new IOException("EFS file only support on Windows, path = " + targetFile.getAbsolutePath());
		}
		
		File srcFile = getRestoreOutputFile();
		InputStream in = new FileInputStream(srcFile);
		OutputStream out;
		try
		{
			out = EfsStreamFactory.create(targetFile.getAbsolutePath());
		}
		catch (Throwable e)
		{
			// Closes the already opened input when the output cannot be created, so only the
			// creation error escapes.
			in.close();
			throw e;
		}
		
		int readCount = 0;
		byte[] buf = new byte[4096];
		try
		{
			while ((readCount = in.read(buf)) != -1)
			{
				out.write(buf, 0, readCount);
			}
		}
		finally
		{
			in.close();
			out.close();
		}
		srcFile.delete();
	}
	
	/**
	 * Moves the restored output onto the final target. It does nothing when both are the same
	 * path, as happens when getRestoreOutputFile falls back to a path equal to the target. An
	 * existing target is deleted first so the rename does not collide.
	 */
	public void replaceWithTmp() 
	{
		File target = getRestoreFile();
		File srcFile = getRestoreOutputFile();
		
		if( StringUtil.isEqual(target.getAbsolutePath(), srcFile.getAbsolutePath()) )
		{
			return;
		}
		
		if( target.exists() )
			FileUtil.deleteFile(target);
		
		FileUtil.renameFile(srcFile, target);
	}
	
	/**
	 * Tasks go to the container given to runRestore when there is one, otherwise to the task's
	 * shared container.
	 */
	protected TaskContainer getTaskContainer()
	{
		if (progressMonitor != null)
			return progressMonitor;
		else
			return context.taskContainer;
	}
	
	/**
	 * The job receives the current delta merge handler, which is null unless initDeltaMergeHandler
	 * was called earlier.
	 */
	public FileRestoreJob createFileRestoreJob(RestoreTask context, ParticipantNode node, String productName, long clientHostID,
			String restoreFileName)
	{
		return new FileRestoreJob(context, node, productName, clientHostID, restoreFileName, getDeltaMergeHandler());
	}
	
	/**
	 * Both test-mode switches come from static constants; either one being true stops
	 * restoreDeltaFiles from submitting the merge task.
	 */
	protected boolean isTestMode()
	{
		return RestoreManagerConstants.TEST_MODE_SKIP_READ;
	}
	
	protected boolean isTestModeSkipMerge()
	{
		return RestoreManagerConstants.TEST_MODE_SKIP_WRITE;
	}
	
	protected boolean isRestoreEnabled()
	{
		return true;
	}
	
	/**
	 * Replaces the target used by every later step, including getOutputStream, getTmpFile and
	 * recordRestorePath. getTmpFile keeps any temp file it already cached.
	 */
	public final void setRestoreFile(File f)
	{
		restoreFile = f;
	}
	
	public final void markRestored()
	{
		restoreMarked = true;
	}
	
	public final boolean isRestored()
	{
		return restoreMarked;
	}
	
	/**
	 * Must be called before createFileRestoreJob for jobs to receive a handler.
	 */
	public final void initDeltaMergeHandler()
	{
		deltaMergeHandler = new ResultWaiter(context, this);
	}
	
	public final ResultWaiter getDeltaMergeHandler()
	{
		return deltaMergeHandler;
	}
	
	/**
	 * Completion and error callbacks are empty here.
	 */
	public void onComplete()
	{
	}
	
	public void onError(Throwable e)
	{
	}
}
