/*
 * Backs up one newly found item, either a file-system link, a directory, or a regular file or mail
 * item, and chooses progress text, log messages and the backup call by kind. backupNewItem does
 * the work and turns most failures into log entries plus a failed mark on the progress listener,
 * so callers normally see only Office365Exception. Before a stream is stored for a local item,
 * backupStream makes sure the parent directory entries exist in the destination, walking up the
 * path with makeDirectoryTop. isLocalFile and getCloudNode are the hooks subclasses override to
 * change when parents are built and where directory metadata comes from.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.SharingViolationException;
import com.ixdaria.afc.io.StreamProvider;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.WorkItem;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.sharepoint.NotAFileException;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.ProgressEntry;
import com.ixdaria.cbs.QuotaExceededReporter;
import com.ixdaria.afc.adt.RequestQueue;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.bfs.cloud.CloudContext;
import com.ixdaria.afc.bfs.cloud.NotEnoughDiskSpaceException;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class NewFileTask extends BackupRequestTask2
{

	public NewFileTask(RequestGenerator generator, BackupFileLocal bfn, CloudBasic driver, RequestQueue sh, BackupSettings bs)
	{
		super(generator, bfn, driver, sh, bs);
	}

	@Override
	public boolean matchesItem(WorkItem item)
	{
		// A match by the superclass rule wins; otherwise the item matches when FileTaskMatcher
		// relates it by path.
		if (super.matchesItem(item))
		{
			return true;
		}
		return FileTaskMatcher.isRelatedItem(this, item);
	}

	@Override
	public void run()
	{
		try
		{
			// No export stream is supplied here; RetryFileTask passes one when it calls
			// backupNewItem directly.
			InputStream sandbox = null;
			backupNewItem(fileRecord, sandbox);
		}
		catch (Throwable e)
		{
			// Reached mainly by the Office365Exception that backupNewItem rethrows; it is logged
			// as a failure under this task's path key.
			String errMsg = DebugLog.getStackTraceText(e, true);
			errMsg = ObxResources.resources.getMessage(getMessageKey(1), platform.getLocale(), new Object[]{pathKey, errMsg});
			logger.logFailure(errMsg);
		}
	}

	protected void backupNewItem(final BackupFileLocal backupFile, final InputStream sandbox) throws Office365Exception
	{
		// A cancelled task stores nothing and reports nothing to the progress listener.
		if (cancelled)
		{
			return;
		}

		final String path = getDefaultPath(backupFile);

		try
		{
			// The stat values overwrite those captured when the record was built, so a file
			// changed since scanning is stored with its current time, size and permission.
			if ("FILE".equals(backupSet.getType()))
			{
				// only FILE type need to use 'stat()' to refresh the original file system permission
				FileEntry2 fe = FileUtil.getFileStat(backupFile.getFilePath(), true);
				backupFile.setLongLastModified(fe.getLastModified());
				backupFile.setActualOrgFileSizeLong(fe.getActualFileSize());
				backupFile.setFileSize(fe.getSize());
				backupFile.setFilePermission(fe.getFilePermission());
			}

			prepareLogger(backupSet, logger);
			String msgPrefix = ObxResources.resources.getMessage("NEW", platform.getLocale()) + " ";

			BackupFileDescription BFD = new BackupFileDescription("new", backupFile, backupSet, manager, platform.getLocale());

			if (backupFile.isFileSystemObject())
			{
				DebugLog.debug("BackupToLocal", "seedBackupLink");

				msgPrefix = msgPrefix + ObxResources.resources.getMessage("LINK", platform.getLocale());

				ProgressEntry entry = new ProgressEntry("new", msgPrefix, path, "", 0);
				backupDeltaFile(entry, BFD, "new");
				logger.startProgress(entry);
				logger.record(new LogMessage(BFD, false, true));
			}
			else if (backupFile.isDir())
			{
				DebugLog.debug("BackupToLocal", "seedBackupDir");

				msgPrefix = msgPrefix + ObxResources.resources.getMessage("DIRECTORY", platform.getLocale());

				// When a directory path is already active in the progress listener, its delta is
				// stored without a progress entry or log line, so the directory is not shown
				// twice.
				if (progressListener.isPathActive(backupFile.getFullPath()))
				{
					backupDeltaFile(null, BFD, "new");
				}
				else
				{
					ProgressEntry entry = new ProgressEntry("new", msgPrefix, path, "", 0);
					backupDeltaFile(entry, BFD, "new");
					logger.startProgress(entry);
					logger.record(new LogMessage(BFD, false, true));

				}
			}
			else
			{
				if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()))
				{
					DebugLog.debug("BackupToLocal", "seedBackupMAPIMail");

					msgPrefix = msgPrefix + ObxResources.resources.getMessage("MAIL", platform.getLocale());
				}
				else
				{
					DebugLog.debug("BackupToLocal", "doNewFiles backupFile", backupFile.getFile().getAbsolutePath());

					msgPrefix = msgPrefix + ObxResources.resources.getMessage("FILE", platform.getLocale());
				}

				ProgressEntry pm = new ProgressEntry("new", msgPrefix, path, "", 0);

				// Regular files get the largest int as block sequence before their ranges are
				// read.
				int mode = Integer.MAX_VALUE;
				backupFile.setBlockSeq(mode);

				backupFile.getRanges();

				if (MacUtil.IS_SUPPORTED && "FILE".equals(backupSet.getType()))
				{
					MacUtil fsu = AbstractCommandInfo.getMacUtil();

					if (fsu != null)
					{
						long resSize = 0;
						long dataSize = 0;
						long size = 0;

						// Where MacUtil is supported on FILE sets, the stored size includes the
						// resource fork: for a 1000-byte data fork and a 200-byte resource fork
						// the original size becomes 1000 and the file size 1200.
						dataSize = fsu.getDataSize(path);
						resSize = fsu.getResourceSize(path);

						size = dataSize + resSize;
						backupFile.setOriginalFileSize(dataSize);
						backupFile.setActualOrgFileSize(Long.toString(dataSize));
						backupFile.setFileSize(size);
					}
				}

				// The log line and the Current mark are written only after backupWithRetry
				// returns; a thrown error skips both and lands in the handlers below.
				backupWithRetry(pm, BFD, backupFile, sandbox);

				logger.record(new LogMessage(BFD, false, true));
				destCloudManager.markCurrent("Current", backupFile.getFullPath());
			}

		}
		catch (Office365Exception ex)
		{
			// Rethrown here, ahead of the Throwable handler that would otherwise swallow it, so
			// run logs it as a task failure.
			throw ex;
		}
		catch (QuotaExceededException ex)
		{
			progressListener.processFile(backupFile, false);

			// A disk-full cause is only a warning; a real quota breach is reported and also
			// answered with a quota-exceeded reply.
			if (ex.getCause() instanceof DiskFullException)
			{
				String errMsg = ObxResources.resources.getMessage("DISK_FULL_ERROR", platform.getLocale());
				logger.warn(errMsg);
			}
			else
			{
				QuotaExceededReporter.reportQuotaExceeded(logger, ex, platform.getLocale());
				String errMsg = "<Reply><QUOTA_EXCEEDED/></Reply>";
				logger.reply(errMsg);
			}
		}
		catch (DiskFullException ex)
		{
			// Each disk-space handler first marks the file as not backed up, then warns without a
			// stack trace.
			progressListener.processFile(backupFile, false);

			String errMsg = ObxResources.resources.getMessage("DISK_FULL_ERROR", platform.getLocale());
			logger.warn(errMsg);
		}
		catch (NotEnoughDiskSpaceException e)
		{
			progressListener.processFile(backupFile, false);

			String errMsg = ObxResources.resources.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", platform.getLocale(), new Object[]{FileUtil.toDisplayName(e.getPath()), LongByteConverter.formatSize(e.getRequiredSize(), 0) + "B"});
			logger.warn(errMsg);
		}
		catch (SkipItemException ex)
		{
			// the item is skipped silently
		}
		catch (FileNotFoundException ex)
		{
			// A file that vanished after the scan is recorded as removed for file, cloud file,
			// Office 365 Exchange Online and MAPI sets; other set types log it as an error.
			progressListener.processFile(backupFile, false);

			String type = backupSet.getType();
			if ("FILE".equals(type) || "Cloud File".equals(type) || "Office 365 Exchange Online".equals(type))
			{
				logger.record(ObxResources.resources.getMessage("BS_FILE_REMOVED_AFTER_BACKUP_STARTED", platform.getLocale(), new Object[]{path}));
			}
			else if ("Microsoft Exchange Mail (MAPI)".equals(type))
			{
				logger.record(ObxResources.resources.getMessage("BS_FILE_REMOVED_AFTER_BACKUP_STARTED", platform.getLocale(), new Object[]{path}));
			}
			else
			{
				String errMsg = DebugLog.getStackTraceText(ex, true);
				errMsg = normalizePath(ObxResources.resources.getMessage(getMessageKey(1), platform.getLocale(), new Object[]{path, errMsg}));
				logger.error(errMsg);
			}
		}
		catch (Throwable e)
		{
			// The file is marked failed before any of the quiet returns below, so even unlogged
			// failures count as not backed up.
			progressListener.processFile(backupFile, false);

			if (e instanceof NotAFileException)
			{
				// if it is not a file and it's not explicitly selected
				// as one of the source directories, do not log it
				if (!backupSet.getSelectedSourceList().contains(backupFile.getFilePath()))
				{
					return;
				}
			}

			// exceptions configured to be hidden from the backup log are not reported
			if (CloudStorage.hasCause(e, IConstant.deltaClasses))
			{
				return;
			}

			if (e instanceof SharingViolationException)
			{
				// A sharing violation on a path in the mount list is logged as a skip with its
				// reason instead of an error.
				if (FileUtil.isInMountList(backupFile.getFullPath()))
				{
					String detail = ObxResources.resources.getMessage("SKIP_BACKUP_ONEDRIVE_FILE", platform.getLocale(), new Object[]{path});
					String msgWithReason = ObxResources.resources.getMessage("MSG_WITH_REASON", platform.getLocale(), new Object[]{detail, e.getMessage()});
					logger.skip(msgWithReason);
					return;
				}
			}

			String errMsg = DebugLog.getStackTraceText(e, true);
			String type = backupSet.getType();
			// The message key follows the item kind: 19 for links, 11 for directories, 25 for MAPI
			// mail, which also appends the actual path in debug mode, and 1 for everything else.
			if (backupFile.isFileSystemObject())
			{
				errMsg = ObxResources.resources.getMessage(getMessageKey(19), platform.getLocale(), new Object[]{path, errMsg});
			}
			else if (backupFile.isDir())
			{
				errMsg = ObxResources.resources.getMessage(getMessageKey(11), platform.getLocale(), new Object[]{path, errMsg});
			}
			else if ("Microsoft Exchange Mail (MAPI)".equals(type))
			{
				errMsg = ObxResources.resources.getMessage(getMessageKey(25), platform.getLocale(), new Object[]{path, errMsg});
				if (debug)
				{
					errMsg += " Actual path=\"" + backupFile.getFullPath() + "\"";
				}
			}
			else
			{
				errMsg = ObxResources.resources.getMessage(getMessageKey(1), platform.getLocale(), new Object[]{path, errMsg});
			}
			report(normalizePath(errMsg));
		}

	}

	@Override
	protected void backupStream(String inBackupJob, String job, final BackupFile bfs, StreamProvider sp, String srcPath, String dstPath, ProgressEntry pm, CloudContext ctx, boolean isZip, boolean replaceIfDifferentSeedDate, String message) throws NotAFileException
	{
		// Only local items get parent directory entries built, and only when the manager is an
		// AbstractCloudBackupMgr; any other manager goes straight to the superclass.
		if (isLocalFile())
		{
			// make sure the parent directory entry of the file exists
			if (manager instanceof AbstractCloudBackupMgr)
			{
				AbstractCloudBackupMgr auV2Mgr = (AbstractCloudBackupMgr) manager;
				makeDirectoryTop(auV2Mgr, bfs.getInBackupJob(), bfs.getBackupJob(), bfs.getFullPath());
			}
		}

		super.backupStream(inBackupJob, job, bfs, sp, srcPath, dstPath, pm, ctx, isZip, replaceIfDifferentSeedDate, message);
	}

	/**
	 * Makes sure the parent directory entry of the given path exists, creating missing parents recursively.
	 */
	protected boolean makeDirectoryTop(AbstractCloudBackupMgr cloudMgr, String inBackupJob, String job, String srcPath) throws NotAFileException
	{
		String parentPath = BackupFile.getParent(srcPath);// Get parent directory
		// A path with no parent, or an empty one, needs nothing and returns false.
		if (parentPath != null && !"".equals(parentPath))
		{
			try
			{
				BackupFile parentDir = destCloudManager.findBackupFile(inBackupJob, parentPath, BackupFileType.DIR, "", false, false, true);
				if (parentDir != null)
				{
					// The parent directory already exists, do not create again.
					return false;
				}

				// The parent directory does not exist in that InBackupJob, try to create it.
				String errMsg = "[NewFileTask.Cloud.makeDirectoryTop] Create parent directory for path \"" + srcPath + "\" because it doesn't exist in InJob " + inBackupJob;
				logger.info(errMsg);
				// The recursion runs first, so ancestors are created top-down: if the parent of
				// c.txt is /a/b and only /a is stored, the call for /a/b finds /a and returns
				// false, and then /a/b is created here. The recursive result is not used.
				makeDirectoryTop(cloudMgr, inBackupJob, job, parentPath);

				// For a job other than Current, the Current entry of the parent serves as the
				// template; for Current itself the failed lookup above already showed it is
				// missing.
				if (!"Current".equals(inBackupJob))
				{
					parentDir = destCloudManager.findBackupFile("Current", parentPath, BackupFileType.DIR, "", false, false, true);
				}

				if (parentDir == null)
				{
					// With no stored template the directory metadata comes from the source through
					// getCloudNode; a missing node aborts the whole file with NotAFileException,
					// which the catch below rethrows.
					FileEntry directory = getCloudNode(cloudMgr, parentPath);

					if (directory == null)
					{
						throw new NotAFileException("[NewFileTask.Cloud.mkdirs] Cannot get cloudFileNode of path: " + parentPath);
					}
					else
					{
						parentDir = cloudMgr.convertToBackupFile(directory, directory.getPath(), parentPath, logger);
						parentDir.setCompleted(true);
					}
				}

				// Create the parent directory
				BackupFile createDir = destCloudManager.createBackupFileEntry(inBackupJob, parentPath, BackupFileType.getInstance(parentDir.getType()), job, job, parentDir, true);
				errMsg = "";
				if (createDir != null)
				{
					errMsg = "[NewFileTask.Cloud.makeDirectoryTop] Create parent directory for path \"" + srcPath + "\" successfully";
				}
				else
				{
					errMsg = "[NewFileTask.Cloud.makeDirectoryTop] Create parent directory for path \"" + srcPath + "\" failed";
				}
				logger.info(errMsg);
				// True only when a new entry was created; backupStream and the recursion ignore
				// the value.
				return createDir != null;
			}
			catch (NotAFileException ne)
			{
				throw ne;
			}
			catch (Throwable t)
			{
				// Other errors only log at info level and return false, so the file backup
				// continues even without its parent entry.
				String errMsg = "";
				if (t.getCause() != null)
				{
					errMsg = ". Cause=" + t.getCause().getMessage();
				}
				logger.info("[NewFileTask.Cloud.mkdirs] Cannot create parent directory for path: " + srcPath + ". Reason=" + t.getMessage() + errMsg);
				return false;
			}
		}
		else
			return false;
	}

	protected boolean isLocalFile()
	{
		return "FILE".equals(backupSet.getType());
	}

	protected FileEntry getCloudNode(AbstractCloudBackupMgr cloudMgr, String path) throws CloudException2
	{
		// A CachedLocalBackupManager is asked through lookupFile with the set's upload-permission
		// flag; any other manager through getBackupFile.
		return (cloudMgr instanceof CachedLocalBackupManager) ? ((CachedLocalBackupManager) cloudMgr).lookupFile(path, backupSet.isUploadPermission()) : cloudMgr.getBackupFile(path);
	}
}
