package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.bfs.cloud.BackupFileMismatchException;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.CloudFileStatistics;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.cloud.CbfsException;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.PendingFile;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.cloud.CrcMismatchException;
import com.ixdaria.afc.cloud.JobInterruptedException;
import com.ixdaria.afc.cloud.CloudCauseException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudQuotaException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.NamedInputStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.CloudFileNotFoundException;
import com.ixdaria.afc.cloud.CountingInputStream;
import com.ixdaria.afc.cloud.gdrive.GDriveFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.event.BackupFileEvent;
import com.ixdaria.afc.event.UploadSizeEvent;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.RangeInputStream;
import com.ixdaria.afc.io.SizedInputStream;
import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.afc.microsoft.MAPIConstants;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.afc.microsoft.MSExMessageExpt$StgFileAlreadyExistsExpt;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.RetryController;
import com.ixdaria.afc.util.RetryPolicy;
import com.ixdaria.cbs.ChunkIterator;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.backup.cmd.GwsDocCopyDestGDriveManager;
import com.ixdaria.backup.cmd.MapiBackupBase;
import com.ixdaria.cbs.Office365OneDrivePersonalBackupMgr;
import com.ixdaria.cbs.OutlookRestoreTarget;
import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.googleworkspace.SingleDriveBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupFileLocal$UploadType;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSet$Staging;
import com.google.api.client.util.DateTime;

import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Class which implements a single task which backups user files to the destination cloud.
 *
 */
public abstract class BackupFileTask extends BackupRequestTask
{

	protected CloudBackupFileIndex cloudManager;

	// for accumulating statistics before updating into destination cloud
	protected CloudFileStatistics cloudTracker = new CloudFileStatistics();

	// Number of the next upload of this task; backupToCloud hands it to the cloud index and advances it after every attempt (declared in no form).
	protected int uploadSequence = 0;

	/**
	 * Constructor which accepts RequestGenerator, BackupFileLocal and BackupFileManager object.
	 *
	 * @param generator RequestGenerator object
	 * @param template BackupFileLocal object which stores information of the file this task is going to backup
	 * @param cloudManager BackupFileManager object
	 */
	public BackupFileTask(RequestGenerator generator, BackupFileLocal template, CloudBackupFileIndex cloudManager, com.ixdaria.afc.adt.ProgressTracker tracker)
	{
		this(generator, template, cloudManager, tracker, null);
	}

	/**
	 * Constructor which accepts RequestGenerator, BackupFileLocal and BackupFileManager object.
	 *
	 * @param generator RequestGenerator object
	 * @param template BackupFileLocal object which stores information of the file this task is going to backup
	 * @param cloudManager BackupFileManager object
	 */
	public BackupFileTask(RequestGenerator generator, BackupFileLocal template, CloudBackupFileIndex cloudManager, com.ixdaria.afc.adt.ProgressTracker tracker, BackupApplicationManager appMgr)
	{
		super(generator, template, tracker, null, appMgr);
		this.cloudManager = cloudManager;
	}

	/**
	 * Method called to stop a BackupFileTask.
	 */
	@Override
	public void release()
	{
		super.release();
		if (cloudManager != null)
		{
			cloudManager.release();
		}
	}

	/**
	 * Method to backup file, retrying while the failure is retryable.
	 *
	 * @param logEntry BackupFileLogEntry object
	 * @param local BackupFileLocal object
	 * @param inputStream InputStream object
	 */
	protected void backupWithRetry(BackupFileEvent event, BackupFileLogEntry logEntry, BackupFileLocal local, InputStream inputStream) throws InterruptedException
	{
		int retry = 1;
		int maxRetry = RetryController.retryMinutes;
		int interval = RetryController.defaultRetrySleepTime;

		while (true)
		{
			try
			{
				backupFile(event, logEntry, local, inputStream);
				break;
			}
			catch (Throwable t)
			{
				// A stop requested while the upload was failing ends the task silently instead of
				// reporting the failure.
				if (interrupted)
				{
					// == return from request processing on stop.
					return;
				}
				if (inputStream != null)
				{
					// A caller-supplied stream may already be partly consumed, so a retry could
					// upload truncated data. Only streams this task opens itself are retried.
					throw t; // == inputStream is supplied by client of this class and cannot be read again for retry.
				}
				if (backupSession.isTransient(t))
				{
					// retry starts at 1, so with maxRetry = 3 the backup runs at most four times:
					// the first attempt plus three retries, each after waiting interval
					// milliseconds.
					if (retry <= maxRetry)
					{
						String msg = ObxResources.Messages.getMessage("BS_GENERAL_MSG", context.getLocale(), new Object[] { "Failed to backup file \"" + local.getFullPath() + "\". Reason=" + t.getMessage(), ObxResources.Messages.getMessage("WILL_RETRY_AFTER", context.getLocale(), new Object[] { interval / 1000, retry, maxRetry }) });
						logger.fireLogInfoIfChanged(msg);
						Thread.sleep(interval);
						retry++;
					}
					else
					{
						throw t; // no more retry
					}
				}
				else
				{
					throw t; // not retriable
				}
			}
		}
	}

	/**
	 * Method to backup file.
	 *
	 * @param logEntry logEntry a BackupFileLogEntry object.
	 * @param local BackupFileLocal object
	 * @param inputStream InputStream object
	 */
	@SneakyThrows
	protected void backupFile(BackupFileEvent event, BackupFileLogEntry logEntry, BackupFileLocal local, InputStream inputStream)
	{
		if (interrupted)
		{
			// == return from request processing on stop.
			return;
		}

		boolean isLocalFile = local.isLocalFile();
		boolean isEFS = BackupFileLocal.isEFSFile(local.getFileSystemObjectType());
		boolean useEncryptedRAF = backupSet.useEncryptedRAF();
		BaseCacheStream bis = null;
		File fromTmpFile = null;
		Throwable tx = null;

		try
		{
			CryptoSettings crypto = null;
			String fromPath = local.getFilePath();
			long originalFileSize = local.getFileSize();
			int deltaPathIndex = -1;

			FileAttribute attr = null;
			String backupSetType = backupSet.getType();
			if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType) || "Office 365 Exchange Online".equals(backupSetType))
			{
				// Exchange items are staged in a per-backup-set folder under the working
				// directory, which is created on demand.
				File wd = new File(backupSet.getWorkingDir() + File.separator + backupSet.getID());
				if (!wd.exists())
				{
					FileUtil.mkdirs(wd, true);
				}
				String dir = new File(local.getFullPath()).getParent();
				String saveToPath = wd.getAbsolutePath();
				// A fresh hex sequence number keeps concurrent tasks of the same set from writing to
				// the same staging file.
				String saveToFileName = taskId + Integer.toHexString(progressTracker.nextSequence()) + "_upload";

				if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType) && !"EWS".equals(backupSet.getExchangeServerMailMode()))
				{
					MAPIExMessageBackupManager mapiBackupMgr = null;

					if (backupMgr instanceof MapiBackupBase)
					{
						mapiBackupMgr = ((MapiBackupBase) backupMgr).getMapiBackupManager();
					}
					if (mapiBackupMgr == null)
					{
						throw new UnsupportedRequestException("MAPIExMessageBackupManager is not created");
					}
					// COM is initialised on this thread only around the message save.
					// termThreadCOM in finally pairs with it even when the save fails.
					mapiBackupMgr.initThreadCOM();
					try
					{
						// save email message to working directory
						fromPath = mapiBackupMgr.saveToMessage(dir, local.getExMailId(), saveToPath, saveToFileName);
						// The saved message is now a file on local disk, whatever the original
						// item was, so it is read as a local file from here on.
						isLocalFile = true;
					}
					catch (MSExMessageExpt e)
					{
						String msg = "[BackupRequestTask.backupFile] " + ObxResources.Messages.getMessage("UNEXPECTED_EXCEPTION", context.getLocale()) + ": " + e.getMessage() + ", " + ObxResources.Messages.getMessage("MAIL", context.getLocale()) + " = \"" + getDisplayPath(local) + "\", " + ObxResources.Messages.getMessage("DESTINATION", context.getLocale()) + " = \"" + saveToPath + "\"";

						// An already-existing staged message is logged at info level only when
						// MAPIConstants.suppressStgFileExists is set. In both cases the item is
						// skipped without failing the task.
						if (MAPIConstants.suppressStgFileExists && (e instanceof MSExMessageExpt$StgFileAlreadyExistsExpt))
						{
							logger.fireLogInfoIfChanged(msg);
							return; // == return from request processing.
						}
						else
						{
							logger.fireLogWarn(msg);
							return; // == return from request processing.
						}
					}
					finally
					{
						mapiBackupMgr.termThreadCOM();
					}
					// The staged file is deleted in the outer finally, and its real length
					// replaces the size recorded before the save.
					fromTmpFile = new File(fromPath);
					originalFileSize = fromTmpFile.length();
				}
				else
				{
					if (!(backupMgr instanceof ExchangeAppManager) && !(backupMgr instanceof TeamsFileBackup) && !(backupMgr instanceof Office365SharePointOnlineBackupMgr) && !(backupMgr instanceof Office365OneDrivePersonalBackupMgr) && !(backupMgr instanceof OutlookRestoreTarget))
					{
						throw new RuntimeException("[BackupRequestTask.backupFile] Microsoft 365 exchange / sharepoint online backup manager is not available.");
					}
					try
					{
						if (inputStream == null)
						{
							SizedStream sis = backupSession.getSizedStream(local);
							if (sis != null)
							{
								inputStream = sis.getStream();
								originalFileSize = sis.getLength();
							}

							if (inputStream == null)
							{
								try
								{
									// Used only when the generator supplies no sized stream. The
									// backup manager is expected to implement ContentReader,
									// and a cast failure here would surface as a
									// ClassCastException.
									inputStream = ((ContentReader) backupMgr).openFileStream(fromPath);
								}
								catch (CloudFileNotFoundException tException)
								{
									// An item missing at the source ends the request without
									// any log entry or error.
									return; // == return from request processing.
								}
								if (backupMgr instanceof TeamsFileBackup)
								{
									// == put class type in backup file local
									if (inputStream instanceof NamedInputStream)
									{
										local.setExMailClass(((NamedInputStream) inputStream).getName());
									}
									else
									{
										throw new RuntimeException("[BackupRequestTask.backupFile] Invalid InputStream, FireBytesTransferInputStream.ContentTypeInputStream is expected.");
									}
								}

								// A negative expected length means the size is unknown, so the
								// earlier estimate is kept.
								if (inputStream instanceof CountingInputStream)
								{
									long len = ((CountingInputStream) inputStream).getExpectedLength();
									if (len >= 0)
									{
										originalFileSize = len;
									}
								}
							}
						}
					}
					catch (JobInterruptedException cldEx)
					{
						// An abort must propagate, so it is caught before the generic IOException
						// and Exception handlers that would otherwise swallow it.
						throw (cldEx);
					}
					catch (IOException ioe)
					{
						String msg = ioe.toString();
						if (ioe.getMessage() != null && ioe.getMessage().contains("There is not enough space on the disk"))
						{
							String detail = ObxResources.Messages.getMessage("BACKUP_FILE_ERROR", context.getLocale(), new Object[] { getDisplayPath(local), local.getFullPath(), local.getType() });
							logger.fireLogError(ObxResources.Messages.getMessage("MSG_WITH_REASON", context.getLocale(), new Object[] { detail, msg }));
							// The change token is removed on a disk-full failure so the item is
							// retried on the next run instead of being treated as backed up.
							logger.fireRemoveChangeToken(local.getFullPath());
							return; // == return from request processing.
						}
						else
						{
							msg = "[BackupRequestTask.backupFile] " + ObxResources.Messages.getMessage("UNEXPECTED_EXCEPTION", context.getLocale()) + ": " + msg + ", " + ObxResources.Messages.getMessage("MAIL", context.getLocale()) + " = \"" + getDisplayPath(local) + "\", " + ObxResources.Messages.getMessage("DESTINATION", context.getLocale()) + " = \"" + saveToPath + "\"";

							logger.fireLogWarn(msg);
							return; // == return from request processing.
						}
					}
					catch (Exception e)
					{
						String msg = e.getMessage();
						if ((msg != null) && msg.contains("Null response"))
						{
							msg = "[BackupRequestTask.backupFile] Null response";
							logger.fireLogWarn(msg);
							return; // == return from request processing.
						}
						throw e;
					}
				}

				// The total is withdrawn with the old size and added back with the new one. The
				// reverse order would count the item twice.
				fileTracker.addFile(local, false);
				local.setFileSize(originalFileSize);
				local.setOriginalFileSize(originalFileSize);
				fileTracker.addFile(local, true);
			}
			else if ("Google Workspace".equals(backupSetType) && inputStream == null)
			{
				SizedStream sis = backupSession.getSizedStream(local);
				if (sis != null)
				{
					inputStream = sis.getStream();
					originalFileSize = sis.getLength();
					fileTracker.addFile(local, false);
					local.setFileSize(originalFileSize);
					local.setOriginalFileSize(originalFileSize);
					fileTracker.addFile(local, true);
				}
			}

			int blockSize = getDeltaBlockSize();
			DeltaSettings deltaConfig = context.createDeltaEngine(true, backupSet.getType(), local.getName(), blockSize, backupSet.getDeduplicationSettings(), isExcludeDeletedFiles(backupSet), isExcludeSwapFiles(backupSet));
			boolean useSharedBlock = backupSession.isSharedBlockEligible(local, originalFileSize);
			local.setUseSharedBlock(useSharedBlock);
			boolean isIFD = !useSharedBlock;
			crypto = backupSet.getCrypto(context, backupSession.destination, fromPath, originalFileSize);

			// Zero-byte cloud files skip delta and stream fetching and upload an empty stream.
			// CryptoSettings and the block settings still apply.
			if ("Cloud File".equals(backupSetType) && originalFileSize == 0)
			{
				// == bypass all processes for the zero valued file.
				ByteArrayInputStream emptyStream = new ByteArrayInputStream(new byte[0]);
				bis = backupSet.getUserInputStream(crypto, emptyStream, deltaConfig, local, local.getFullPath(), originalFileSize, null, deltaPathIndex, useEncryptedRAF, isIFD, backupSession.deltaEngine, backupSession.getJobId());
			}
			else if ("Office 365 Exchange Online".equals(backupSetType) || ("Microsoft Exchange Mail (MAPI)".equals(backupSetType) && "EWS".equals(backupSet.getExchangeServerMailMode())))
			{
				if (inputStream != null)
				{
					DataOutputStream bset = null;
					// Office 365 items are uploaded with an estimated size rather than the raw
					// size reported by the source.
					originalFileSize = BackupFile.getOffice365ItemEstimatedFileSize(originalFileSize); // == use estimated size.
					bis = backupSet.getUserInputStream(crypto, inputStream, deltaConfig, local, local.getFullPath(), originalFileSize, bset, deltaPathIndex, useEncryptedRAF, isIFD, backupSession.deltaEngine, backupSession.getJobId());
					if (backupMgr instanceof ExchangeAppManager)
					{
						attr = ((ExchangeAppManager) backupMgr).getFileAttribute(fromPath);
					}
				}
			}
			else
			{
				bis = backupSet.getUserInputStream(fromPath, isLocalFile, isEFS, crypto, originalFileSize, useEncryptedRAF, backupSession.getDeltaSinkFor(local, deltaConfig, inputStream), null, local.getRanges(), backupSession.destination, deltaConfig, local, isIFD, backupSession.deltaEngine, backupSession.getJobId());
			}

			// A null stream is reached when none of the branches produced one, for example an
			// Office 365 item with no input stream, and it fails the file with an IOException.
			if (bis == null)
			{
				String msg = ObxResources.Messages.getMessage("FAILED_TO_GET_INPUTSTREAM", context.getLocale(), new Object[] { fromPath });
				throw new IOException(msg);
			}

			String orgEncryptKey = crypto.getCryptoString();
			// Upload metadata is written to a copy, so local keeps its own job fields. Only the
			// dedupe and size results are copied back after the upload.
			BackupFileLocal uploadLocal = new BackupFileLocal(local);
			uploadLocal.setBackupJob(tempDir);
			uploadLocal.setCrypto(orgEncryptKey);
			uploadLocal.setInBackupJob("Current");
			// deltaPathIndex stays -1 in this method, so full-file uploads record a delta block
			// size of -1.
			uploadLocal.setDeltaBlockSize(deltaPathIndex);
			if (attr != null)
			{
				uploadLocal.setLastModified(Long.toString(attr.getLastModified()));
				uploadLocal.setActualOrgFileSize(Long.toString(attr.getSize()));
			}

			if ("ProxmoxVE".equals(backupSetType))
			{
				// == update actual file size if backing up VMDISK file
				if (bis instanceof ChunkIterator)
				{
					PveConstant.NodeType pveNodeType = PveConstant.getNodeType((BackupFileMetadata) local);
					if (PveConstant.NodeType.VMDISK_FILE == pveNodeType)
					{
						// For a Proxmox VMDISK file the stream's expected raw total replaces the
						// listed size, and it is also counted as new upload size.
						long actualFileSize = bis.getTotalLength();
						local.setFileSize(actualFileSize);
						local.setOriginalFileSize(actualFileSize);
						uploadLocal.setFileSize(actualFileSize);
						uploadLocal.setOriginalFileSize(actualFileSize);
						fileTracker.setFileSize(BackupFileLocal$UploadType.NEW_FILE, actualFileSize);
					}
				}

			}

			if (DebugLog.debugEnabled)
			{
				logger.fireInfoEvent("[BackupRequestTask.Cloud.backupFile] Crypto for " + uploadLocal.getFullPath() + " is " + orgEncryptKey);
			}
			uploadLocal.setFullBackupJob(tempDir);
			uploadFile(uploadLocal.getFullPath(), uploadLocal, bis, event, logEntry, "new".equals(event.getType()) ? "new" : "upd");

			// A stop during upload leaves local without the post-upload sizes, so partial results
			// are not recorded.
			if (interrupted)
			{
				return;
			}

			/**
			 * These processes are done after uploading files
			 */
			local.setDedupeDataSize(uploadLocal.getDedupeDataSize());
			local.setDedupeOriginalSize(uploadLocal.getDedupeOriginalSize());
			local.setActualCompressedFileSize(uploadLocal.getActualCompressedFileSize());
			local.setZeroDataSize(uploadLocal.getZeroDataSize());
			local.setDedupSizeUpdated(uploadLocal.isDedupSizeUpdated());

		}
		catch (BackupFileMismatchException reuploadEx)
		{
			// Only one re-upload is attempted per task. A second mismatch removes the change token
			// so the item is picked up again next time, and then rethrows.
			if (errorCount > 0)
			{
				logger.fireRemoveChangeToken(local.getFullPath());
				throw (reuploadEx);
			}
			errorCount++;

			logger.fireHideInfoEvent("Re-Upload file, reason = " + reuploadEx.getMessage());
			String path = local.getFilePath();
			File orgFile = new File(path);
			File modifiedFile = new File(backupSet.getWorkingDir(), backupSet.getID());
			String modifiedFileName = UUID.nameUUIDFromBytes(path.getBytes("UTF8")).toString();
			modifiedFile = new File(modifiedFile, modifiedFileName);

			// The re-upload reads from a copy in the backup set working directory, named by a UUID
			// derived from the source path bytes. The same source path always maps to the same
			// copy name, so a later run overwrites it instead of leaving stray copies.
			FileUtil.copy(orgFile, modifiedFile);
			local.setFilePath(modifiedFile.getAbsolutePath());
			local.setFileSize(modifiedFile.length());
			local.setOriginalFileSize(modifiedFile.length());
			local.setActualOrgFileSize(Long.toString(modifiedFile.length()));
			logger.fireHideInfoEvent("Copy " + orgFile.getAbsolutePath() + " (" + local.getFileSize() + " bytes) to " + modifiedFile.getAbsolutePath() + " (" + modifiedFile.length() + " bytes)");

			// == the copied file must be deleted even after exception is thrown.
			try
			{
				// The recursive call goes through the full backup path again with the copied file.
				// Because errorCount is now above zero, a repeated mismatch cannot recurse a
				// second time.
				backupFile(event, logEntry, local, inputStream);
			}
			finally
			{
				local.setFilePath(path);
				FileUtil.delete(modifiedFile);
			}
		}
		catch (Throwable t)
		{
			tx = t;
			throw (t);
		}
		finally
		{
			try
			{
				// The stream is closed before the staged temp file is deleted, because the stream
				// may still hold that file open.
				if (bis != null)
				{
					bis.close();
				}
			}
			catch (Throwable t2)
			{
				// Rethrowing the original failure keeps the error that stopped the backup. The
				// close failure is dropped rather than attached to it.
				if (tx != null)
				{
					throw (tx); // no addSuppressed to be added between try blocks.
				}
				throw (t2);
			}
			if ((fromTmpFile != null) && FileUtil.exists(fromTmpFile))
			{
				FileUtil.delete(fromTmpFile);
			}
		}
	}

	/**
	 * Method to backup the delta of file.
	 *
	 * @param filePatch file holding the delta
	 * @param local BackupFileLocal object
	 * @param logEntry BackupFileLogEntry object
	 * @param offset offset passed to the uploaded file entry
	 * @param stream BaseCacheStream object, or null to read from filePatch
	 * @param filePatchCrypto CryptoSettings object of the delta
	 */
	@SneakyThrows
	protected void backupDelta(File filePatch, BackupFileLocal local, BackupFileLogEntry logEntry, long offset, BaseCacheStream stream, CryptoSettings filePatchCrypto)
	{
		if (interrupted)
		{
			// == return from request processing on stop.
			return;
		}

		DeltaSettings deltaConfig = context.createDeltaEngine(true, backupSet.getType(), local.getFullPath(), getDeltaBlockSize(), backupSet.getDeduplicationSettings(), isExcludeDeletedFiles(backupSet), isExcludeSwapFiles(backupSet));
		boolean isIFD = !local.isUseSharedBlock();
		// A set overrideFlag takes precedence over the file's own shared-block flag, both
		// here and when the upload entry is built below.
		if (overrideFlag != null)
		{
			isIFD = !overrideFlag.booleanValue();
		}

		// Without shared blocks the delta can only come from an existing delta stream. A file
		// patch alone is not enough.
		if (isIFD && (stream == null))
		{
			throw new RuntimeException("[BackupRequestTask.backupDelta] Unexpected case to backup delta without delta stream");
		}

		// If a stream is given, the size comes from local. Otherwise it comes from the patch file
		// on disk.
		long fileSize = (stream == null) ? filePatch.length() : local.getFileSize();
		int deltaPathIndex = 0;
		String inBackupJob = "Current";
		boolean useEncryptedRAF = backupSet.useEncryptedRAF();
		String displayName = getDisplayPath(local);
		String event = "upd";
		String uploadId = getUpdateLabel();
		String jobId = "";
		BackupFileEvent jhEvent = new BackupFileEvent(event, uploadId, displayName, jobId, 0);
		String detaFilePath = filePatch.getAbsolutePath();
		String linkTarget = local.getFullPath();

		// The returned crypto is not used; the patch is encrypted with filePatchCrypto.
		backupSet.getCrypto(context, backupSession.destination, detaFilePath, fileSize);
		BaseCacheStream bis = stream;

		if (stream == null)
		{
			if (MacUtil.IS_SUPPORTED && "FILE".equals(backupSet.getType()))
			{
				bis = backupSet.getUserInputStream(filePatchCrypto, new FileInputStream(detaFilePath), deltaConfig, local, linkTarget, fileSize, null, deltaPathIndex, useEncryptedRAF, isIFD, backupSession.deltaEngine, backupSession.getJobId());
			}
			else
			{
				BackupSet$Staging bset = null;
				bis = backupSet.getUserInputStream(detaFilePath, true, false, filePatchCrypto, fileSize, useEncryptedRAF, backupSession.getDeltaSink(local, deltaConfig), bset, "", backupSession.destination, deltaConfig, local, isIFD, backupSession.deltaEngine, backupSession.getJobId());
			}
		}
		BaseCacheStream fin = bis;
		Throwable tx = null;
		try
		{
			String orgEncryptKey = filePatchCrypto.getCryptoString();
			BackupFileLocal uploadLocal = new BackupFileLocal(local.getType(), tempDir, linkTarget, local.getLastModified(), local.getChecksum(), orgEncryptKey, false, "400", fileSize, fileSize, inBackupJob, -1, -1, local.getFullBackupJob(), local.getExMailId(), local.getExMailFrom(), local.getExMailTo(), local.getExMailSubject(), local.getExMailReceivedDate(), local.getExMailSentDate(), local.getExMailCCs(), local.getExMailBCCs(), local.getExMailClass(), local.getFilePermission(), local.getExtType(), local.getActualOrgFileSize(), local.getEncryptKey(), local.getDisplayName(), linkTarget, local.getFileSystemObjectType(), local.getFileSystemObjectTargetPath(), local.getFileSystemObjectTargetCanonicalPath(), local.getFileSystemObjectTargetType(), local.getRanges(), offset, "", null, local.getSiteID(), local.getListID(), local.getItemID(), local.getChangeToken(), "", local.getPreview());
			uploadLocal.setPreview(local.getPreview());
			uploadLocal.setChangeTime(local.getChangeTime());
			uploadLocal.setUploadType(local.getUploadType());
			// Block data entries get Integer.MAX_VALUE as their sequence. All other delta entries
			// get -1.
			if (local.isBlockData())
			{
				uploadLocal.setBlockSeq(Integer.MAX_VALUE);
			}
			else
			{
				uploadLocal.setBlockSeq(-1);
			}
			// The shared-block flag is copied only when the file has a checksum file. Otherwise
			// the entry keeps its constructor default.
			if (local.getChecksumFile() != null)
			{
				if (overrideFlag != null)
				{
					uploadLocal.setUseSharedBlock(overrideFlag.booleanValue());
				}
				else
				{
					uploadLocal.setUseSharedBlock(local.isUseSharedBlock());
				}
			}
			uploadLocal.setIFDv3Migrated(local.isIFDv3Migrated());

			uploadFile(linkTarget, uploadLocal, bis, jhEvent, logEntry, "upd");

			/**
			 * These processes are done after uploading files
			 */
			local.setDedupeDataSize(uploadLocal.getDedupeDataSize());
			local.setDedupeOriginalSize(uploadLocal.getDedupeOriginalSize());
			local.setActualCompressedFileSize(uploadLocal.getActualCompressedFileSize());
			local.setZeroDataSize(uploadLocal.getZeroDataSize());
			local.setDedupSizeUpdated(uploadLocal.isDedupSizeUpdated());
		}
		catch (Throwable t)
		{
			tx = t;
			throw (t);
		}
		finally
		{
			try
			{
				if (fin != null)
				{
					fin.close();
				}
			}
			catch (Throwable t2)
			{
				if (tx != null)
				{
					throw (tx); // == don't addSuppressed here.
				}
				throw (t2);
			}
		}
	}

	/**
	 * Method to backup new file.
	 *
	 * @param targetPath
	 * @param filePatch
	 * @param event
	 * @param backupJobId
	 * @param logEntry
	 * @throws BackupFileException, IOException
	 */
	protected void backupNewFile(String targetPath, File filePatch, BackupFileEvent event, String backupJobId, BackupFileLogEntry logEntry) throws BackupFileException, IOException
	{

		String uploadType = event.getType();

		// Upload size is counted before the stop check, so a stopped task has already added the
		// patch length to the statistics.
		if ("new".equals(uploadType))
		{
			fileTracker.setFileSize(BackupFileLocal$UploadType.NEW_FILE, filePatch.length());
		}
		else if ("upd".equals(uploadType))
		{
			fileTracker.setFileSize(BackupFileLocal$UploadType.UPDATE_FILE, filePatch.length());
		}

		if (interrupted)
		{
			return;
		}

		int deltaPathIndex = 0;
		String backupJob = "Current";
		long originalFileSize = filePatch.length();
		// The stream is capped at the length read here. If the patch file grows afterwards, only
		// originalFileSize bytes are uploaded.
		BaseCacheStream inputStream = new SizedInputStream(new RangeInputStream(BackupInputStream.open(filePatch.getAbsolutePath(), false), 0L, originalFileSize), originalFileSize);

		try
		{
			String originalFileSizeStr = Long.toString(originalFileSize);
			int numOfDeltaMade = -1;
			int deltaBlockSize = -1;
			String checksum = "562949953429505";

			// A "-1" job id means "use this task's current job" for the full backup job of the
			// entry.
			if ("-1".equals(backupJobId))
			{
				backupJobId = this.tempDir;
			}

			String lastModified = Long.toString(filePatch.lastModified());
			BackupFileLocal local = new BackupFileLocal("DC", this.tempDir, targetPath, lastModified, 0L, checksum, false, "400", filePatch.length(), originalFileSize, backupJob, numOfDeltaMade, deltaBlockSize, backupJobId, "", "", "", "", "", "", "", "", "", "", "", originalFileSizeStr, "", "", filePatch.getAbsolutePath(), "");

			local.setUploadType(localFile.getUploadType());
			local.setBlockSeq(Integer.MAX_VALUE);

			uploadFile(targetPath, local, inputStream, event, logEntry, "new".equals(uploadType) ? "new" : "upd");
		}
		finally
		{
			inputStream.close();
		}
	}

	/**
	 * Method to backup the file entry of the template without data.
	 *
	 * @param event a BackupFileEvent object.
	 * @param logEntry a BackupFileLogEntry object.
	 * @param localFilePath String
	 * @throws JobInterruptedException
	 */
	protected void backupDeltaFile(BackupFileEvent event, BackupFileLogEntry logEntry, String localFilePath) throws JobInterruptedException, BackupFileException
	{

		if (interrupted)
		{
			// == return from request processing on stop.
			return;
		}

		BackupFileLocal local = new BackupFileLocal(localFile);
		local.setBackupJob(tempDir);
		local.setInBackupJob("Current");
		local.setNumOfDeltaMade(-1);
		local.setDeltaBlockSize(-1);
		local.setFullBackupJob(tempDir);
		local.setCompleted(true);
		if (local.isFileSystemObject())
		{
			// A file system object is stored as type T when its target type is 0, and as F
			// otherwise.
			local.setType(local.getFileSystemObjectTargetType() == 0 ? "T" : "F");
		}

		String path = local.getFullPath();

		String msg = getDisplayPath(local);
		if (event != null)
		{
			event.displayName = msg;
		}
		logEntry.initialize(local, backupSet, backupMgr, context.getLocale());
		try
		{
			String parent = "Current";

			DeltaSettings deltaConfig = context.createDeltaEngine(true, backupSet.getType(), path, getDeltaBlockSize(), backupSet.getDeduplicationSettings(), isExcludeDeletedFiles(backupSet), isExcludeSwapFiles(backupSet));
			// The entry is written with no stream, so only metadata is uploaded; localFilePath is
			// passed in the event-type position.
			backupToCloud(parent, path, local, null, tempDir, local.getType(), event, cloudTracker, false, deltaConfig.isCdcDisabled() && deltaConfig.isBackupUnallocated(), localFilePath);
			fileTracker.completeFile(local, true);
		}
		catch (CrcMismatchException caex)
		{
			msg = ObxResources.Messages.getMessage("BS_DELTA_FILE_CHECKSUM_INCORRECT", context.getLocale(), new Object[] { path, caex.getExpectedCrc(), caex.getActualCrc() });
			throw new BackupFileException(msg);
		}
	}

	/**
	 * Method to upload the target file to cloud storage with given information.
	 *
	 * @param targetPath targetPath
	 * @param local local
	 * @param inputStream inputStream
	 * @param event event
	 * @param logEntry logEntry
	 * @param eventType eventType
	 * @throws JobInterruptedException
	 */
	private void uploadFile(String targetPath, BackupFileLocal local, BaseCacheStream inputStream, BackupFileEvent event, BackupFileLogEntry logEntry, String eventType) throws JobInterruptedException, BackupFileException, CbfsException
	{
		if (interrupted)
		{
			// == return from request processing on stop.
			return;
		}

		local.setKey(new BackupFileKey(tempDir, local, false));
		local.setRowID(null);
		logEntry.initialize(local, backupSet, backupMgr, context.getLocale());
		logEntry.setDisplayPath(local.getType(), getDisplayPath(local));

		IConstant.BackupFileType.getInstance(local.getType());
		boolean isIFD = local.isUseSharedBlock();
		DeltaSettings deltaConfig = context.createDeltaEngine(true, backupSet.getType(), targetPath, getDeltaBlockSize(), backupSet.getDeduplicationSettings(), isExcludeDeletedFiles(backupSet), isExcludeSwapFiles(backupSet));

		try
		{
			// Files under 5 MB (5 * 1024 * 1024 = 5,242,880 bytes) report transfer once at the
			// end. Larger files get a daemon thread that reports read progress during the upload.
			if (local.getFileSize() < 5 * 1024 * 1024)
			{
				backupToCloud("Current", targetPath, local, inputStream, tempDir, local.getType(), event, cloudTracker, isIFD, deltaConfig.isCdcDisabled() && deltaConfig.isBackupUnallocated(), eventType);
				long dataSize = inputStream.getUploadedLength();
				// With shared blocks, a dedupe data size of 0 or less means every block already
				// existed, so nothing new was transferred.
				if (isIFD && local.getDedupeDataSize() <= 0)
				{
					dataSize = 0; // == no new data uploaded for a fully deduplicated file.
				}
				fileTracker.addUploadedSize(local, dataSize, inputStream.getReadLength());
				fileTracker.completeFile(local, true);
			}
			else
			{
				// == report read progress in a separate thread for large files
				ReadProgressTask readProgressTask = new ReadProgressTask(inputStream, fileTracker, local);
				String runnableName = "[CloudBackupStatUpdater]" + targetPath;
				Thread readProgressTaskThread = new Thread(BackupRequestTask.threadGroup, readProgressTask, runnableName);
				readProgressTaskThread.setDaemon(true);
				readProgressTaskThread.start();

				try
				{
					backupToCloud("Current", targetPath, local, inputStream, tempDir, local.getType(), event, cloudTracker, isIFD, deltaConfig.isCdcDisabled() && deltaConfig.isBackupUnallocated(), eventType);
					fileTracker.completeFile(local, true);
				}
				finally
				{
					// The progress thread is stopped even when the upload fails, so it does not
					// keep polling a closed stream.
					readProgressTask.stop();
				}
			}

			if (inputStream instanceof ChunkIterator)
			{
				if (BackupSet.isZeroOutVirtualDiskSwapFile(deltaConfig, backupSet.getType()) || BackupSet.isZeroOutVirtualDiskUnAllocatedClusters(deltaConfig, backupSet.getType()))
				{
					long virtualDiskSwapSize = ((ChunkIterator) inputStream).getAllocatedClusterLength();
					long virtualDiskUnAllocatedSize = ((ChunkIterator) inputStream).getUnallocatedClusterLength();

					// -1 means that kind of area was not zeroed out; the message is logged if
					// either size was measured.
					if (virtualDiskSwapSize != -1 || virtualDiskUnAllocatedSize != -1)
					{
						logger.fireLogInfoIfChanged(ObxResources.Messages.getMessage("SKIP_VIRTUAL_DISK_DATA", context.getLocale(), ByteUtil.formatSize(virtualDiskSwapSize), ByteUtil.formatSize(virtualDiskUnAllocatedSize)));
					}
				}
			}
		}
		catch (CrcMismatchException caex)
		{
			String msg = ObxResources.Messages.getMessage("BS_DELTA_FILE_CHECKSUM_INCORRECT", context.getLocale(), new Object[] { targetPath, caex.getExpectedCrc(), caex.getActualCrc() });
			throw new BackupFileException(msg);
		}

		// A stop after the upload skips the log size updates below.
		if (interrupted)
		{
			return;
		}

		if (backupMgr instanceof Office365SharePointOnlineBackupMgr)
		{
			// == use the raw read size as original size of raw and history files
			String extType = local.getExtType();
			if (Constant.FileType.RAW_FILE.name().equals(extType) || Constant.FileType.HISTORY_FILE.name().equals(extType))
			{
				local.setOriginalFileSize(inputStream.getReadLength());
			}
		}

		logEntry.updateReadSize(inputStream.getUploadedLength(), inputStream.getReadLength());
		logEntry.updateUploadSize(local.getUploadSize());

	}

	/**
	 * Method to upload the file to cloud storage through the cloud manager.
	 *
	 * @param parent String
	 * @param targetPath File target path
	 * @param local BackupFile object
	 * @param inputStream BaseCacheStream object
	 * @param backupJobId backup job id
	 * @param type - a String indicates type of the file
	 * @param event a BackupFileEvent object containing information passed from the invoker.
	 * @param cloudTracker statistics tracker
	 * @param isIFD boolean
	 * @param isSaveEntry boolean
	 * @param eventType String
	 * @throws JobInterruptedException
	 */
	protected void backupToCloud(String parent, String targetPath, BackupFile local, BaseCacheStream inputStream, String backupJobId, String type, BackupFileEvent event, CloudFileStatistics cloudTracker, boolean isIFD, boolean isSaveEntry, String eventType) throws JobInterruptedException, CrcMismatchException
	{
		try
		{
			// Each call takes the current uploadSequence, and the finally block advances it even
			// when the upload fails, so no number is used twice.
			cloudManager.backupFile(parent, targetPath, local, inputStream, backupJobId, type, event, cloudTracker, isIFD, isSaveEntry, uploadSequence, eventType, backupSession.getCompletionTask());
		}
		finally
		{
			uploadSequence++;
		}
	}

	/**
	 * Method to copy gws online doc (i.e. gdoc, gsheet and gslide) to backup destination.
	 *
	 * @param event a BackupFileEvent object
	 * @param logEntry a BackupFileLogEntry object
	 * @param local a BackupFileLocal object
	 */
	@SneakyThrows
	protected void backupGwsDoc(BackupFileEvent event, BackupFileLogEntry logEntry, BackupFileLocal local)
	{
		String destRelLink = CloudStorage.toStoragePath(FileUtil.getParent(local.getItemID()));
		// Docs are copied in full within the destination, so they are always stored as
		// shared-block entries with an empty encryption key.
		local.setUseSharedBlock(true);
		CryptoSettings crypto = CryptoSettings.newInstance();
		crypto.setKey("");
		String orgEncryptKey = crypto.getCryptoString();
		BackupFileLocal bakFile = new BackupFileLocal(local);
		bakFile.setBackupJob(tempDir);
		bakFile.setCrypto(orgEncryptKey);
		bakFile.setInBackupJob("Current");
		bakFile.setDeltaBlockSize(-1);
		bakFile.setFullBackupJob(tempDir);

		String uploadType = "new".equals(event.getType()) ? "new" : "upd";
		bakFile.setKey(new BackupFileKey(tempDir, bakFile, false));
		bakFile.setRowID(null);
		logEntry.initialize(bakFile, backupSet, backupMgr, context.getLocale());
		logEntry.setDisplayPath(bakFile.getType(), getDisplayPath(bakFile));
		long startTime = System.currentTimeMillis();

		long endOffset = 0;
		int blockSeq = cloudManager.nextBlockSeq();
		int blockStart = 0;
		bakFile.setBlockSeq(blockSeq);
		bakFile.setBlockStart(blockStart);

		// Only a Google Drive destination that can copy files server-side supports docs. Any other
		// destination fails the item.
		if (!(cloudManager.getCloudManager(0L) instanceof GwsDocCopyDestGDriveManager destCldMgr))
		{
			throw new Exception("[BackupRequestTask.backupGwsDoc] destCldMgr is jnot GwsDocCopyDestGDriveManager");
		}

		String modLink = CloudFileSystem.buildPhysicalPath(cloudManager.getBackupSetID(), tempDir, bakFile.getBlockSeq(), 0, false, true, (byte) 0);

		String faBakParent = FileUtil.getParent(modLink);
		destCldMgr.mkdirs(faBakParent);
		FileAttribute faBakParent2 = destCldMgr.getAttribute(faBakParent);
		if (!(faBakParent2 instanceof GDriveFileAttribute))
		{
			throw new Exception("[BackupRequestTask.backupGwsDoc] faBakParent not found or is not GDriveFileAttribute");
		}
		String destFoldId = ((GDriveFileAttribute) faBakParent2).getFileId();

		if (!(backupMgr instanceof SingleDriveBackupMgr))
		{
			throw new Exception("[BackupRequestTask.backupGwsDoc] abMgr is not DriveBackupMgr.SingleDrive");
		}
		DriveManager hbm = ((SingleDriveBackupMgr) backupMgr).getDriveManager();
		String linkFile = FileUtil.getParent(bakFile.getFullPath());
		String rawLinkFile = PathUtil.isUserDrivePath(linkFile) ? PathUtil.getUserAppInnerPath(linkFile) : PathUtil.getSharedDriveInnerPath(linkFile);
		com.google.api.services.drive.model.File modFromFile = null;
		String linkFileURL = null;

		// == share the source doc with the destination account so that it can be copied there
		try
		{
			// Sharing the source doc grants the destination account access for the copy. The
			// finally block below restores the previous sharing whenever sharing succeeded.
			linkFileURL = hbm.shareFileForCopy(rawLinkFile, destCldMgr.getEmailAddress());
		}
		catch (CloudCauseException e)
		{
			String msg = ObxResources.Messages.getMessage("MSG_WITH_REASON", ObxResources.Messages.getMessage("GWS_DOC_SHARE_FILE_FAILED", destRelLink, destCldMgr.getEmailAddress()), e.getMessage());
			this.logger.fireInterruptedByWarning(msg);
			return;
		}

		try
		{
			try
			{
				modFromFile = destCldMgr.createCopy(FileUtil.getName(rawLinkFile), destFoldId, FileUtil.getName(modLink));
			}
			catch (CloudQuotaException e)
			{
				String msg = ObxResources.Messages.getMessage("MSG_WITH_REASON", ObxResources.Messages.getMessage("GWS_DOC_COPY_FILE_FAILED", destRelLink), e.getMessage());
				logger.fireLogWarn(msg);
				return;
			}

			endOffset = (modFromFile.getSize() == null) ? 0 : modFromFile.getSize();

			// A copy of a doc larger than 1 byte may at first report a size of 0 or 1. Polling
			// continues with backoff from 1 s, doubling, for at most 30 tries and waits of up to
			// 32 s each, until a larger size is reported.
			if (local.getActualOrgFileSizeLong() > 1)
			{
				// == wait until the copied file reports its size.
				RetryPolicy retry = new RetryPolicy(1000, 2, 30, 32000);
				while (endOffset <= 1)
				{
					if (retry.isExhausted())
					{
						// we give up after exceeding retry limit.
						throw new Exception("Failed to get copied file size after " + retry.getRetryCount() + " retries for a total of " + (retry.getTotalWaitMillis() / 1000) + " seconds.");
					}
					retry.waitNext(this);
					modFromFile = destCldMgr.getDriveFile(modFromFile.getId());
					endOffset = (modFromFile.getSize() == null) ? 0 : modFromFile.getSize();
				}
			}
		}
		finally
		{
			if (linkFileURL != null)
			{
				hbm.shareFile(rawLinkFile, linkFileURL);
				try
				{
					com.google.api.services.drive.model.File updateMetadata = new com.google.api.services.drive.model.File().setModifiedTime(new DateTime(local.getLongLastModified()));
					// Changing the share alters the source's modified time, so it is set back to
					// the value recorded in local.
					hbm.updateFile(rawLinkFile, updateMetadata);
				}
				catch (CloudException e)
				{
					logger.fireHideInfoEvent("Failed to reset modified time after unsharing file '" + destRelLink + "'. Reason=" + e);
				}
			}
		}
		event.progress = 100;
		logger.fireSystemInfoEvent(event);

		UploadSizeEvent stats = new UploadSizeEvent();
		stats.size = endOffset;
		logger.fireSystemInfoEvent(stats);

		// == the data was copied inside the destination, so the block and file entries are created here directly
		FileChunk blockKeys = FileChunk.create(-1L, 0L, bakFile.getLongBackupJob(), bakFile.getBlockSeq(), bakFile.getBlockStart(), (int) endOffset, (int) endOffset, new byte[0], DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode(), new byte[0], DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode(), local.getCryptoLong(), 0L, endOffset, endOffset, -1L, (byte) 0, IRestoreDrillConstants.Status.UNKNOWN, IRestoreDrillConstants.StatusReason.UNKNOWN, 0L, cloudManager.getDatabaseName(), cloudManager.getBackupSetID(), true, false, false);
		cloudManager.saveFileChunk(blockKeys);
		cloudManager.addBlockMetadata(blockKeys.getBlockID(), true, true);

		bakFile.setDataID(blockKeys.getChunkID());
		bakFile.setBlockLength((int) endOffset);
		bakFile.setDedupeDataSize(endOffset);
		bakFile.setBlockID(blockKeys.getBlockID());
		bakFile.setDedupeOriginalSize(endOffset);
		bakFile.setActualCompressedFileSize(endOffset);
		bakFile.setFileSize(endOffset);
		bakFile.setUploadSize(endOffset);
		bakFile.setOriginalFileSize(endOffset);
		bakFile.setBackupStartTime(startTime);
		bakFile.setLastCrcCheck(startTime);
		bakFile.setExistAfter("Current");
		bakFile.setCompleted(true);
		bakFile.setDedupSizeUpdated(true);
		bakFile.setIFDv3Migrated(true);
		ArrayList<ChunkInfo> blockChunk = new ArrayList<>(1);
		blockChunk.add(new ChunkInfo(0L, (int) endOffset, (byte) 0));
		bakFile.setChunks(blockChunk);

		cloudManager.createFile("Current", bakFile.getFullPath(), IConstant.BackupFileType.getInstance(bakFile.getType()), bakFile.getBackupJob(), tempDir, bakFile, false);
		List<PendingFile> list = Collections.singletonList(new PendingFile(uploadType, bakFile));
		cloudManager.addPendingFiles(list, bakFile.getBlockSeq(), bakFile.getChecksum());
		cloudManager.updateStatistics(endOffset, endOffset, 1L, endOffset);

		fileTracker.addUploadedSize(bakFile, endOffset, endOffset);
		fileTracker.completeFile(bakFile, true);

		logEntry.updateReadSize(endOffset, endOffset);
		logEntry.updateUploadSize(bakFile.getUploadSize());

		// As in the other upload paths, only the dedupe and size results are copied back to local.
		local.setDedupeDataSize(bakFile.getDedupeDataSize());
		local.setDedupeOriginalSize(bakFile.getDedupeOriginalSize());
		local.setActualCompressedFileSize(bakFile.getActualCompressedFileSize());
		local.setZeroDataSize(bakFile.getZeroDataSize());
		local.setDedupSizeUpdated(bakFile.isDedupSizeUpdated());
	}
}
