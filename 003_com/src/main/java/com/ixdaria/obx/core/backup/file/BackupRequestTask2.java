/*
 * Uploads one backup file record per task to a destination cloud manager, choosing how to get the
 * source bytes from the backup set type and the source manager. backupWithRetry wraps backupFile,
 * which gets the source (a MAPI message saved to a temp file, a Microsoft 365 or Google Workspace
 * stream, or a local path), wraps it in a BackupInputStream with crypto and delta settings, and
 * hands a copy of the record to uploadFile. uploadFile and backupStream both end in uploadToCloud,
 * which forwards to destCloudManager.upload and bumps the shared warningCount; backupDelta and
 * backupLocalFile are further routes into uploadFile. backupGwsDoc streams nothing: the
 * destination Google Drive account copies a shared document, and the chunk and file entries are
 * then written here directly. The cancelled flag is checked before and after uploads, and sizes
 * and upload metadata are copied back onto the caller's record so a later re-upload can reuse
 * them.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.CloudFileCryptoHelper;
import com.ixdaria.afc.io.FileAccess;
import com.ixdaria.afc.io.RandomAccessFileInputStream;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiConfig;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiStoreNotFoundException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RetryPolicy;
import com.ixdaria.afc.util.Retryer;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.afc.util.SystemInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.sharepoint.RowID;
import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum.ChecksumTypes;
import com.ixdaria.cbs.ChunkIterator;
import com.ixdaria.cbs.UploadProgress;
import com.ixdaria.sharepoint.FileRangeInfo;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.cbs.MAPIBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleDriveBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.cbs.Office365OneDrivePersonalBackupMgr;
import com.ixdaria.cbs.OutlookRestoreTarget;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.FileChangeType;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.afc.pve.PveConstant.NodeType;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.CloudContext;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.sharepoint.FileEntry2;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CrcMismatchException;
import com.ixdaria.sharepoint.NotAFileException;
import com.ixdaria.sharepoint.FileAttribute;
import com.ixdaria.sharepoint.ProgressInputStream;
import com.ixdaria.afc.cloud.NamedInputStream;
import com.ixdaria.afc.cloud.gdrive.GDriveFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.CloudWrappedException;
import com.ixdaria.afc.cloud.CopyFailedException;
import com.ixdaria.afc.cloud.CloudFileNotFoundException;
import com.ixdaria.backup.cmd.GwsDocCopyDestGDriveManager;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ChunkRange;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.afc.cloud.UploadException;
import com.ixdaria.afc.adt.RequestQueue;
import com.google.api.client.util.DateTime;
import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Adds destination-cloud upload paths to BackupRequestTask; the destination manager given at
 * construction is closed by cleanup.
 */
public abstract class BackupRequestTask2 extends BackupRequestTask
{
	/**
	 * Receives every upload, chunk and file entry of this task; closing it in cleanup ends its use
	 * for any other holder as well.
	 */
	protected CloudBasic destCloudManager;
	/**
	 * The same instance goes to every uploadToCloud call from uploadFile and backupStream, so
	 * whatever the destination keeps in it is shared across this task's uploads.
	 */
	protected CloudContext deltaTracker = new CloudContext();

	/**
	 * For tasks without a BackupContent; delegates with backupContent null.
	 */
	public BackupRequestTask2(BackupPlatform platform, BackupFileLocal fileRecord, CloudBasic destCloudManager, RequestQueue context)
	{
		this(platform, fileRecord, destCloudManager, context, null);
	}

	/**
	 * Passes null as the superclass's fourth argument; only destCloudManager is kept here.
	 */
	public BackupRequestTask2(BackupPlatform platform, BackupFileLocal fileRecord, CloudBasic destCloudManager, RequestQueue context, BackupContent backupContent)
	{
		super(platform, fileRecord, context, null, backupContent);
		this.destCloudManager = destCloudManager;
	}

	@Override
	public void cleanup()
	{
		// Superclass cleanup runs first, then the destination manager is closed; a null manager is
		// skipped.
		super.cleanup();

		if (destCloudManager != null)
		{
			destCloudManager.close();
		}
	}

	/**
	 * Runs backupFile and repeats it when context.isRetryable accepts the failure, sleeping
	 * RetryPolicy.retryDelay between tries. The counter starts at 1 and a retry is allowed while
	 * it is at most maxRetryCount, so with maxRetryCount 3 backupFile runs up to four times before
	 * the last error is rethrown. Once cancelled, the loop ends quietly and the error is dropped.
	 */
	protected void backupWithRetry(UploadProgress taskInfo, TaskSummary taskSummary, BackupFileLocal fileRecord, InputStream srcStream) throws InterruptedException
	{
		int currentRetryCount = 1;
		int maxRetryCount = RetryPolicy.maxRetryCount;
		int retryDelayInMilli = RetryPolicy.retryDelay;

		while (true)
		{
			try
			{
				backupFile(taskInfo, taskSummary, fileRecord, srcStream);
				break;
			}
			catch (Throwable e)
			{
				if (cancelled)
				{
					break;
				}

				// Assume stream is transient and cannot be reset.
				if (srcStream != null)
				{
					// Only uploads where backupFile opens the source itself reach the retry check
					// below.
					throw e;
				}

				if (context.isRetryable(e))
				{
					if (currentRetryCount <= maxRetryCount)
					{
						// The delay shows in whole seconds through integer division: 5000 ms shows
						// 5 and 1500 ms shows 1. The message also carries the attempt number and
						// the maximum.
						String msg = ObxResources.messages.getMessage("BS_GENERAL_MSG" + "",
																platform.getLocale(),
																new Object[]{"Failed to backup file \"" + fileRecord.getFullPath() + "\". Reason=" + e.getMessage(),
																			  ObxResources.messages.getMessage("WILL_RETRY_AFTER" + "",
																					  					platform.getLocale(),
																					  					new Object[]{retryDelayInMilli / 1000, currentRetryCount, maxRetryCount})
																			});
						logger.warn(msg);
						// An interrupt during the sleep ends the retries with
						// InterruptedException, which this method declares.
						Thread.sleep(retryDelayInMilli);
						currentRetryCount++;
						continue;
					}
				}
				throw e;
			}
		} // while end
	}

	@SneakyThrows
	protected void backupFile(UploadProgress taskInfo, TaskSummary taskSummary, BackupFileLocal fileRecord, InputStream srcStream)
	{
		if (cancelled)
		{
			return;
		}

		boolean isRowBackupFile = fileRecord.isRowBackupFile();
		boolean isReference = BackupFileLocal.isReferenceDisk(fileRecord.getDisk());
		boolean useEncryptedRAF = backupSet.useEncryptedRAF();
		// The finally block releases backupStream and cloudTempFile. If closing also fails,
		// pendingException lets it keep the original error.
		BackupInputStream backupStream = null;
		File cloudTempFile = null;
		Throwable pendingException = null;
		try
		{
			String includePath = fileRecord.getLocalPath();
			long fileSize = fileRecord.getFileSize();
			// -1 goes to both stream-wrapping calls below and is set as the uploaded copy's data
			// version.
			int expDataVersion = - 1;
			FileAttribute faFile = null;

    		// Prepare backup stream
    		String backupSetType = backupSet.getType();
    		if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType) ||
    			"Office 365 Exchange Online".equals(backupSetType))
			{
				// Temp files go under workingDir/<backup set ID>, the same folder the re-upload
				// copy further down uses.
				File cloudBackupTempDir = new File(backupSet.getWorkingDir() + File.separator + backupSet.getID());
				if (!cloudBackupTempDir.exists())
				{
					FileUtil.mkdirs(cloudBackupTempDir, true);
				}
				// The message's folder is the parent of its full path; saveMessage gets it along
				// with the message ID.
				String parentFolderName = new File(fileRecord.getFullPath()).getParent();

				String targetPath = cloudBackupTempDir.getAbsolutePath();
				// The temp name is startTime, then the task ID in hex, then "_upload"; a task ID
				// of 255 contributes "ff".
				String tmpFileName = startTime + Integer.toHexString(taskListener.getTaskId()) + "_upload";
				// MAPI
				if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType) &&
					!"EWS".equals(backupSet.getExchangeServerMailMode()))
	            {
					MAPIExMessageBackupManager mm = null;

			        // Only MAPIBackupMgr yields the message manager. Any other manager leaves mm
			        // null and fails the request.
			        if (manager instanceof MAPIBackupMgr) {
			            mm = ((MAPIBackupMgr) manager).getManager();
			         }

			         if(mm == null)
			         {
			            throw new RequestFailedException("MAPIExMessageBackupManager is not created");
			         }
			         else
			         {
						// 1 open mapi session
						mm.openSession();


						// 2 stream the mail into a temp file in the working directory
						try
						{
						        // From here the saved temp file is the source: includePath points
						        // to it, it is read as a row backup file, and its length replaces
						        // the record's size.
						        includePath = mm.saveMessage(parentFolderName, fileRecord.getMessageId(), targetPath, tmpFileName);

						        isRowBackupFile = true;
								// Setting cloudTempFile makes the outer finally delete the temp
								// file whatever happens later.
								cloudTempFile = new File(includePath);
								fileSize = cloudTempFile.length();
						}
						catch (MapiException e)
						{
						    String msg = "[BackupRequestTask.backupFile] " + ObxResources.messages.getMessage("UNEXPECTED_EXCEPTION" + "", platform.getLocale()) + ": " + e.getMessage() + ", " +
											ObxResources.messages.getMessage("MAIL" + "", platform.getLocale()) + " = \"" + getDefaultPath(fileRecord) + "\", " +
											ObxResources.messages.getMessage("DESTINATION" + "", platform.getLocale()) + " = \"" + targetPath + "\"";
							// Both branches log and return without uploading; quietOnStoreNotFound
							// only lowers a missing store to a warning. closeSession still runs in
							// the finally.
							if (MapiConfig.quietOnStoreNotFound &&
								e instanceof MapiStoreNotFoundException)
							{
								logger.warn(msg);
								return;
							}
							else
							{
								logger.error(msg);
								return;
							}
						}
						finally
						{
							// 3 close mapi session
							mm.closeSession();
						}
			         }
	            }
				// Microsoft 365 backup managers stream the content from the cloud api
				else if (manager instanceof ExchangeAppManager ||
						 manager instanceof TeamsFileBackup ||
						 manager instanceof Office365SharePointOnlineBackupMgr ||
						 manager instanceof Office365OneDrivePersonalBackupMgr ||
						 manager instanceof OutlookRestoreTarget)
				{
				    try
					{
						// A stream given by the caller is used as is. Otherwise the context's
						// prepared stream is tried before the manager is asked to open one.
						if (srcStream == null)
						{
							StreamWithLength sl = context.getSourceStream(fileRecord);
							if (sl != null)
							{
								srcStream = sl.getStream();
								// The context supplies the length together with the stream, so it
								// overrides the record's size.
								fileSize = sl.getLength();
							}

							if (srcStream == null)
							{
								try
								{
									// The cast throws ClassCastException for any manager in this
									// branch that does not implement StreamingBackupManager.
									srcStream = ((StreamingBackupManager) manager).openStream(includePath);
								}
								catch (CloudFileNotFoundException e) // File no longer exists
								{
									// A file that no longer exists at the source is skipped
									// without an error.
									return;
								}

								// Teams content must arrive as a NamedInputStream, because
								// its content length is stored on the record. Any other stream
								// type aborts the file.
								if (manager instanceof TeamsFileBackup)
								{
									if (srcStream instanceof NamedInputStream)
									{
										long bytesTransferred = ((NamedInputStream) srcStream).getContentLength();
										fileRecord.setContentLength(bytesTransferred);
									}
									else
									{
										throw new RuntimeException("[BackupRequestTask.backupFile] Invalid InputStream, FireBytesTransferInputStream.ContentTypeInputStream is expected.");
									}
								}

								// A ProgressInputStream with a length of zero or more replaces
								// fileSize; a negative length keeps the earlier value.
								if (srcStream instanceof ProgressInputStream)
								{
									long size = ((ProgressInputStream) srcStream).getLength();
									if (size >= 0)
									{
										fileSize = size;
									}
								}
							}
						}
					}
			        catch (NotAFileException e)
			        {
			        	// Passed on unchanged instead of being handled by the handlers below.
			        	throw e;
			        }
					catch (IOException e)
					{
						String reason = e.toString();
						// A disk-full message marks the file as failed in the log; any other I/O
						// error is only logged. Both end the method without an upload.
						if (e.getMessage() != null && e.getMessage().contains("There is not enough space on the disk"))
						{
							String msg = ObxResources.messages.getMessage("BACKUP_FILE_ERROR" + "",
																	platform.getLocale(),
																	new Object[]{getDefaultPath(fileRecord), fileRecord.getFullPath(), fileRecord.getBackupType()});
							logger.severe(ObxResources.messages.getMessage("MSG_WITH_REASON" + "", platform.getLocale(), new Object[]{msg, reason}));
							logger.addFailedFile(fileRecord.getFullPath());
							return;
						}
						else
						{
							String msg = "[BackupRequestTask.backupFile] " + ObxResources.messages.getMessage("UNEXPECTED_EXCEPTION" + "", platform.getLocale()) + ": " + reason + ", " +
											ObxResources.messages.getMessage("MAIL" + "", platform.getLocale()) + " = \"" + getDefaultPath(fileRecord) + "\", " +
											ObxResources.messages.getMessage("DESTINATION" + "", platform.getLocale()) + " = \"" + targetPath + "\"";
				            logger.error(msg);
							return;
						}
					}
				    catch (Exception e)
				    {
				        // Only a "Null response" message is logged and skipped; anything else
				        // propagates to the outer handlers.
				        String errorMsg = e.getMessage();
				        if (errorMsg != null &&
				            errorMsg.contains("Null response"))
				        {
				            logger.error("[BackupRequestTask.backupFile] Null response");

				            return;
				        }
				        else
				        {
				            throw e;
				        }
				    }
				}
				else
				{
					// Reached when the set is Exchange Online, or MAPI in EWS mode, and the
					// manager is none of the listed types.
					throw new RuntimeException("[BackupRequestTask.backupFile] Microsoft 365 exchange / sharepoint online backup manager is not available.");
				}

				// emit file size to statistics service
				progressListener.recordEntry(fileRecord, false);
				// The listener is called before and after the size update, so it sees the record
				// first with its old size and then with the new one.
				fileRecord.setFileSize(fileSize);
				fileRecord.setOriginalFileSize(fileSize);
				progressListener.recordEntry(fileRecord, true);
			}
			else if ("Google Workspace".equals(backupSetType) && srcStream == null)
			{
				// When the context has no stream, srcStream stays null and the file falls through
				// to the path-based branch below.
				StreamWithLength sl = context.getSourceStream(fileRecord);
				if (sl != null)
				{
					srcStream = sl.getStream();
					fileSize = sl.getLength();

					// emit file size to statistics service
					progressListener.recordEntry(fileRecord, false);
					fileRecord.setFileSize(fileSize);
					fileRecord.setOriginalFileSize(fileSize);
					progressListener.recordEntry(fileRecord, true);
				}
			}

	    	// The block size feeds the delta configuration together with the record's target path
	    	// and the set's deduplication settings.
	    	int deltaBlockSize = computeDeltaBlockSize();

			DeltaConfig deltaConfig = platform.getDeltaConfig(true,
												 backupSet.getType(),
												 fileRecord.getTargetPath(),
												 deltaBlockSize,
												 backupSet.getDeduplicationSettings());
			// isDeltaBackup's answer becomes the record's delta flag, and fullFile is then its
			// negation, so a delta backup passes fullFile false to the stream factories.
			boolean fullFile = context.isDeltaBackup(fileRecord, fileSize);
			fileRecord.setDelta(fullFile);

			fullFile = !fullFile;

			// Crypto is set up per file from the session key, source path and size; its crypto
			// string is stored on the uploaded copy later.
			CloudFileCryptoHelper cryptoHelper = backupSet.getCrypto(platform, context.sessionKey, includePath, fileSize);
			if ("Cloud File".equals(backupSetType) &&
				fileSize == 0)
			{
				// Zero length file: back up an empty stream
				InputStream bufferedInputStream = new ByteArrayInputStream(new byte[0]);
				backupStream = backupSet.getUserInputStream(cryptoHelper,
															bufferedInputStream,
															deltaConfig,
															fileRecord,
															fileRecord.getFullPath(),
															fileSize,
															null,
										                    expDataVersion,
										                    useEncryptedRAF,
										                    fullFile,
															context.statistics,
															context.getBlockListener());
			}
			else if ("Office 365 Exchange Online".equals(backupSetType) ||
					("Microsoft Exchange Mail (MAPI)".equals(backupSetType) && "EWS".equals(backupSet.getExchangeServerMailMode())))
			{
				// If no source stream was obtained, backupStream stays null and the check below
				// throws IOException.
				if (srcStream != null)
				{
					// Streaming task
					long usrInputStreamSize = BackupFile.estimateStreamSize(fileSize);
					// The exact size is not passed; estimateStreamSize derives the length given to
					// the stream wrapper from fileSize.
					backupStream = backupSet.getUserInputStream(cryptoHelper,
																srcStream,
																deltaConfig,
																fileRecord,
																fileRecord.getFullPath(),
																usrInputStreamSize,
																null,
										                        expDataVersion,
										                        useEncryptedRAF,
										                        fullFile,
																context.statistics,
																context.getBlockListener());

					// Only ExchangeAppManager supplies a FileAttribute; its create time and length
					// go onto the uploaded copy.
					if (manager instanceof ExchangeAppManager)
					{
						faFile = ((ExchangeAppManager) manager).getFileAttribute(includePath);
					}
				}
			}
			else
			{
				// Local backup task
				backupStream = backupSet.getUserInputStream(includePath,
															isRowBackupFile,
															isReference,
					                                        cryptoHelper,
					                                        fileSize,
					                                        useEncryptedRAF,
															context.getDeltaProvider(fileRecord, deltaConfig, srcStream),
															null,
					                                        fileRecord.getSourceChecksum(),
					                                        context.sessionKey,
					                                        deltaConfig,
					                                        fileRecord,
															fullFile,
															context.statistics,
															context.getBlockListener());
			}

			// The resulting IOException goes to the outer handlers and, through backupWithRetry,
			// may be retried.
			if (backupStream == null)
			{
				String msg = ObxResources.messages.getMessage("FAILED_TO_GET_INPUTSTREAM" + "",
														platform.getLocale(),
														new Object[]{includePath});
				throw new IOException(msg);
			}

			String crypto = cryptoHelper.getCrypto();

			// Work is done on a copy, so the fields set here and in uploadFile (key, row ID,
			// crypto) stay off fileRecord. Only chosen sizes are copied back at the end.
			BackupFileLocal bkpFile = new BackupFileLocal(fileRecord);
			bkpFile.setDeviceKey(deviceName);
			bkpFile.setCrypto(crypto);
			bkpFile.setDName("Current");
			bkpFile.setDataVersion(expDataVersion);

			if (faFile != null)
			{
				bkpFile.setCreateTime(Long.toString(faFile.getCreateTime()));
				bkpFile.setSourceFileLength(Long.toString(faFile.getLength()));
			}

			// For Proxmox VE disk images read through a ChunkIterator, the stream's length
			// replaces the listed size on both records and is reported as a new-file change.
			if ("ProxmoxVE".equals(backupSetType))
			{
				if (backupStream instanceof ChunkIterator &&
					NodeType.VMDISK_FILE == PveConstant.getNodeType(fileRecord))
				{
					// Use the current size of the virtual disk stream
					fileSize = backupStream.getStreamLength();
					fileRecord.setFileSize(fileSize);
					fileRecord.setOriginalFileSize(fileSize);
					bkpFile.setFileSize(fileSize);
					bkpFile.setOriginalFileSize(fileSize);

					progressListener.recordChange(FileChangeType.NEW_FILE, fileSize);
				}
			}

			// Upload file
			if (DebugLog.enabled)
			{
				logger.debug("[BackupRequestTask.Cloud.backupFile] Crypto for " + bkpFile.getFullPath() + " is " + crypto);
			}
			bkpFile.setOwnerKey(deviceName);
			// Task type "new" is passed through; any other type, including null, becomes "upd".
			uploadFile(bkpFile.getFullPath(), bkpFile, backupStream, taskInfo, taskSummary, "new".equals(taskInfo.getType()) ? "new" : "upd");

			// A cancelled upload returns before the record's sizes are updated, so the previous
			// values stay.
			if (cancelled)
			{
				return;
			}

			// update FileRecord with new backup metadata so that it can be reused in re-upload
			fileRecord.setUploadedSize(bkpFile.getDedupeDataSize());
			// Field mapping: dedupe data size becomes uploaded size, dedupe original size becomes
			// compressed size, and actual compressed size becomes encrypted size.
			fileRecord.setCompressedSize(bkpFile.getDedupeOriginalSize());
			fileRecord.setEncryptedSize(bkpFile.getActualCompressedFileSize());
			fileRecord.setUploadInfo(bkpFile.getUploadInfo());
			fileRecord.setUploadTime(bkpFile.getLastCrcCheck());
		}
		catch (BackupFileException e)
		{
			// Only one re-upload is attempted per task instance. This method never resets
			// errorCount, so a second BackupFileException records the path as failed and propagates.
			if(errorCount > 0)
			{
				logger.addFailedFile(fileRecord.getFullPath());
				throw e;
			}
			else
			{
				errorCount++;
				logger.info("Re-Upload file, reason = " + e.getMessage());

				// The original path is saved so the finally below can restore it after the copy is
				// deleted.
				String origLocalPath = fileRecord.getLocalPath();
				File tmpFile = new File(fileRecord.getLocalPath());
				File tmpDir = new File(backupSet.getWorkingDir(), backupSet.getID());
				// A name-based UUID of the path's UTF-8 bytes, so the same source path always maps
				// to the same temp name.
				String tmpFileName = UUID.nameUUIDFromBytes(fileRecord.getLocalPath().getBytes("UTF8")).toString();

				File tmpFile1 = new File(tmpDir, tmpFileName);
				FileUtil.copy(tmpFile, tmpFile1);
				fileRecord.setLocalPath(tmpFile1.getAbsolutePath());

				// The record's three size fields take the copy's length and keep it after the
				// re-upload.
				long tmpSize = tmpFile1.length();
				fileRecord.setFileSize(tmpSize);
				fileRecord.setOriginalFileSize(tmpSize);
				fileRecord.setSourceFileLength(Long.toString(tmpSize));

				logger.info("Copy " + tmpFile.getAbsolutePath() + " (" + fileRecord.getFileSize() + " bytes) to " + tmpFile1.getAbsolutePath() + " (" + tmpSize + " bytes)");

				// Re-upload from the copy, which is removed afterwards
				try
				{
					// The nested call sees errorCount 1, so a second BackupFileException there
					// marks the file as failed and propagates out of this handler.
					backupFile(taskInfo, taskSummary, fileRecord, srcStream);
				}
				finally
				{
					fileRecord.setLocalPath(origLocalPath);
					FileUtil.delete(tmpFile1);
				}
			}
		}
		catch (Throwable e)
		{
		    // Saved so that a failure while closing the stream below does not replace this error.
		    pendingException = e;
		    throw e;
		}
		finally
		{
			if (backupStream != null)
			{
				try
				{
					backupStream.close();
				}
				catch (Throwable ex)
				{
					// A close failure is raised only when nothing else is pending; otherwise it is
					// dropped in favour of the first error.
					if (pendingException == null)
					{
					    throw ex;
					}
				}
			}

			// Clean up temp file...
			if (cloudTempFile != null && FileUtil.exists(cloudTempFile))
			{
				// Deletes the saved MAPI message, also after an early return or a failure.
				FileUtil.delete(cloudTempFile);
			}
		}
	}

	/**
	 * Uploads an update of fileRecord from a delta stream, or builds one from localSrcFile when
	 * none is given. The stream, whether given or built, is closed in the finally block, so the
	 * caller hands over ownership. The new record copies the source record's fields, uses srcLen
	 * for both size arguments and carries originalSize separately.
	 */
	protected void backupDelta(File localSrcFile, BackupFileLocal fileRecord, TaskSummary taskSummary, long originalSize, BackupInputStream srcStream,
							   CloudFileCryptoHelper crypto) throws BackupTaskException, IOException, InterruptedException
	{
		if (cancelled)
		{
			return;
		}

		DeltaConfig deltaConfig = platform.getDeltaConfig(true,
											 backupSet.getType(),
											 fileRecord.getFullPath(),
											 computeDeltaBlockSize(),
											 backupSet.getDeduplicationSettings());
		// Full mode is the opposite of the record's delta flag unless overrideFlag is set, and
		// then the override wins: overrideFlag true gives fullFile false.
		boolean fullFile = !fileRecord.isDelta();

		if (overrideFlag != null)
		{
			fullFile = !overrideFlag;
		}
		fullFile = fullFile && srcStream == null; // no stream in case of delta backup else unexpected case
		// Only full mode without a stream is rejected; a given stream always proceeds with
		// fullFile false.
		if (fullFile)
		{
			throw new RuntimeException("[BackupRequestTask.backupDelta] Unexpected case to backup delta without delta stream");
		}
		// With a stream the size comes from the record, otherwise from the local file on disk.
		long srcLen = (srcStream != null ? fileRecord.getFileSize() : localSrcFile.length());
		int expDataVersion = 0;

		boolean useEncryptedRAF = backupSet.useEncryptedRAF();
		String pathForReport = getDefaultPath(fileRecord);
		String blockSize = getDeltaBlockSize2();
		UploadProgress taskInfo = new UploadProgress("upd", blockSize, pathForReport, "", 0);

		String tmpSrcPath = localSrcFile.getAbsolutePath();
		String srcPath = fileRecord.getFullPath();
		String dName = "Current";

		backupSet.getCrypto(platform,
							context.sessionKey,
							tmpSrcPath,
							srcLen);
		if (srcStream == null)
		{
			// Local-mode FILE sets read the file through a FileInputStream wrapped by the crypto
			// and delta layers. Otherwise the path-based factory opens it with isRowBackupFile
			// true and isReference false, matching the argument order of the path-based call in
			// backupFile.
			if (SystemInfo.localMode &&
				"FILE".equals(backupSet.getType()))
			{
				// 1. Local backup - read the file directly
				srcStream = backupSet.getUserInputStream(crypto,
														 new FileInputStream(tmpSrcPath),
														 deltaConfig,
														 fileRecord,
														 srcPath,
														 srcLen,
														 null,
											             expDataVersion,
											             useEncryptedRAF,
											             fullFile,
														 context.statistics,
														 context.getBlockListener());
			}
			else
			{
				// 2. Otherwise - open the file by path
				srcStream = backupSet.getUserInputStream(tmpSrcPath,
		                                                 true,
		                                                 false,
														 crypto,
														 srcLen,
														 useEncryptedRAF,
														 context.getDeltaProvider(fileRecord, deltaConfig),
														 null,
														 "",
														 context.sessionKey,
														 deltaConfig,
														 fileRecord,
														 fullFile,
														 context.statistics,
														 context.getBlockListener());
			}
		}

		try
		{
			// Upload file
			String cryType = crypto.getCrypto();
			// srcLen fills both size arguments, and originalSize goes into a later slot.
			BackupFileLocal bkpFile = new BackupFileLocal(fileRecord.getBackupType(),
														  deviceName,
														  srcPath,
														  fileRecord.getLastModified(),
														  fileRecord.getCreatedTime(),
														  cryType,
														  false,
														  "400",
														  srcLen,
														  srcLen,
														  dName,
														  -1,
														  -1,
														  fileRecord.getPrvKeyId(),
														  fileRecord.getMessageId(),
														  fileRecord.getFolderId(),
														  fileRecord.getOwnerId(),
														  fileRecord.getGroupId(),
														  fileRecord.getPermissions(),
														  fileRecord.getAttributes(),
														  fileRecord.getLinkTarget(),
														  fileRecord.getThreadId(),
														  fileRecord.getSessionId(),
														  fileRecord.getFooter(),
														  fileRecord.getExtType(),
														  fileRecord.getSourceLength(),
														  fileRecord.getSourceCreateTime(),
														  fileRecord.getUploadLength(),
														  srcPath,
														  fileRecord.getDisk(),
														  fileRecord.getUploadStartPos(),
														  fileRecord.getUploadEndPos(),
														  fileRecord.getVersionCount(),
														  fileRecord.getSourceChecksum(),
														  originalSize,
														  "",
														  null,
														  fileRecord.getCloudFileId(),
														  fileRecord.getCloudParentId(),
														  fileRecord.getParentPath(),
														  fileRecord.getMimeType(),
														  "",
														  fileRecord.getOriginalPath());

			bkpFile.setOriginalPath(fileRecord.getOriginalPath());
			bkpFile.setExtraInfo(fileRecord.getExtraInfo());
			bkpFile.setBackupOptions(fileRecord.getBackupOptions());
			// Integer.MAX_VALUE marks a full version; -1 leaves it unmarked.
			bkpFile.setFullVersion(fileRecord.isFullVersion() ? Integer.MAX_VALUE : - 1); //mark as full

	    	// The delta flag is copied only when the record names a delta source, and
	    	// overrideFlag, when set, takes precedence.
	    	if (fileRecord.getDeltaSource() != null)
	    	{
	    		if (overrideFlag != null)
		    	{
	    			bkpFile.setDelta(overrideFlag);
		    	}
	    		else
	    		{
	    			bkpFile.setDelta(fileRecord.isDelta());
	    		}
	    	}

			bkpFile.setRetentionInfo(fileRecord.getRetentionInfo());

			uploadFile(srcPath, bkpFile, srcStream, taskInfo, taskSummary, "upd");

			// update FileRecord with new backup metadata so that it can be reused in re-upload
			fileRecord.setUploadedSize(bkpFile.getDedupeDataSize());
			fileRecord.setCompressedSize(bkpFile.getDedupeOriginalSize());
			fileRecord.setEncryptedSize(bkpFile.getActualCompressedFileSize());
			fileRecord.setUploadInfo(bkpFile.getUploadInfo());
			fileRecord.setUploadTime(bkpFile.getLastCrcCheck());
		}
		finally
		{
			// Closes the stream even when the caller supplied it.
			srcStream.close();
		}
	}

	/**
	 * Uploads a plain local file under pathName as a "DC" record with no delta layer, reading it
	 * through a random-access stream of its current length. Change statistics are recorded before
	 * the cancellation check, so a cancelled call is still counted.
	 */
	protected void backupLocalFile(String pathName, File file, UploadProgress taskInfo, String prvKeyID, TaskSummary taskSummary) throws BackupTaskException, IOException
	{
    	String type = taskInfo.getType();
    	if ("new".equals(type))
    	{
			progressListener.recordChange(FileChangeType.NEW_FILE, file.length());
    	}
    	else if ("upd".equals(type))
    	{
			progressListener.recordChange(FileChangeType.UPDATE_FILE, file.length());
    	}

    	if (cancelled)
    	{
    		return;
    	}

		int expDataVersion = 0;
		String dName = "Current";
		long srcLen = file.length();
		BackupInputStream backupStream = new RandomAccessFileInputStream(FileAccess.open(file.getAbsolutePath(), false), srcLen);

		try
		{
			String fileSize = Long.toString(srcLen);

			String crypt = "562949953429505";
			String expFlag = "-1";
			// A private key ID of "-1" is replaced by the device name.
			if (expFlag.equals(prvKeyID))
			{
				prvKeyID = deviceName;
			}

			String lMTime = Long.toString(file.lastModified());
			int fStatus = -1;
			int expired = -1;

			// Creation time is 0 and most text fields are empty. The file length serves as the
			// size and, as a string, as the source length.
			BackupFileLocal bkpFile = new BackupFileLocal("DC",
				 									deviceName,
													pathName,
													lMTime,
													0L,
													crypt,
													false,
													"400",
													file.length(),
													srcLen,
													dName,
													fStatus,
													expired,
													prvKeyID,
													"",
													"",
													"",
													"",
													"",
													"",
													"",
													"",
													"",
													"",
													"",
													fileSize,
													"",
													"",
													file.getAbsolutePath(),
													"");

			bkpFile.setBackupOptions(fileRecord.getBackupOptions());
			// Always stored as a full version.
			bkpFile.setFullVersion(Integer.MAX_VALUE);

	    	uploadFile(pathName, bkpFile, backupStream, taskInfo, taskSummary, "new".equals(type) ? "new" : "upd");
		}
		finally
		{
			backupStream.close();
		}
	}

	/**
	 * Uploads the task's own fileRecord with a null input stream, so the destination works from
	 * the record alone. The copy is marked completed, and an existing deleted flag becomes "T"
	 * when there are no versions and "F" otherwise. taskInfo may be null, and then the task type
	 * falls back to "upd". A CRC mismatch becomes a BackupTaskException naming the expected and
	 * actual values.
	 */
	protected void backupStream(UploadProgress taskInfo, TaskSummary taskSummary, String storePassword) throws NotAFileException, BackupTaskException
	{
		if (cancelled)
		{
			return;
		}

		BackupFileLocal baFile = new BackupFileLocal(fileRecord);
		baFile.setDeviceKey(deviceName);
		baFile.setDName("Current");
		baFile.setFileStatus(-1);
		baFile.setDataVersion(-1);
		baFile.setOwnerKey(deviceName);

		baFile.setCompleted(true); // with latest version
		if (baFile.hasDeletedFlag())
		{
			baFile.setDeletedFlag(baFile.getVersionCount() == 0 ? "T" : "F");
		}

		String fileName = baFile.getFullPath();
    	String reportName = getDefaultPath(baFile);

    	if (taskInfo != null)
    	{
    		taskInfo.reportPath = reportName;
    	}

    	// Registered with the summary before the upload, so a failed upload is still listed there.
    	taskSummary.addFile(baFile, backupSet, manager, platform.getLocale());
		try
		{
			DeltaConfig deltaConfig = platform.getDeltaConfig(true,
												 backupSet.getType(),
												 fileName,
												 computeDeltaBlockSize(),
												 backupSet.getDeduplicationSettings());
	        uploadToCloud("Current",
	          fileName,
	          baFile,
	          null,
	          deviceName,
	          baFile.getBackupType(),
	          taskInfo,
	          deltaTracker,
	          false,
	          (deltaConfig.isDeltaEnabled() && deltaConfig.isDeltaSupported()),
	          (taskInfo != null && "new".equals(taskInfo.getType())) ? "new" : "upd");

			// Reached only after a successful upload.
			progressListener.recordCompleted(baFile);
		}
		catch (CrcMismatchException e)
		{
			throw new BackupTaskException(ObxResources.messages.getMessage("BS_DELTA_FILE_CHECKSUM_INCORRECT" + "",
												   platform.getLocale(),
												   new Object[]{fileName, e.getExpected(), e.getActual()}));
		}
	}

	/**
	 * Registers the record with the task summary and uploads it through uploadToCloud. It then
	 * reports progress and adds the transferred and read byte counts to the summary. Files below
	 * the size threshold report progress once afterwards; larger ones run a TransferProgressTask
	 * thread during the upload, stopped in a finally block. Cancellation before or after the
	 * upload returns early and skips the summary update.
	 */
	private void uploadFile(String fileName, BackupFileLocal fileRecord, BackupInputStream srcStream, UploadProgress taskInfo, TaskSummary taskSummary,
				            String task) throws UploadException, NotAFileException, BackupTaskException
	{
		if (cancelled)
		{
			return;
		}

		// Each upload gets a fresh key built from the device name and the record. The row ID is
		// cleared so none is carried over from the source record.
		fileRecord.setBackupFileKey(new BackupFileKey(deviceName, fileRecord, false));
		fileRecord.setRowId((RowID)null);

    	taskSummary.addFile(fileRecord, backupSet, manager, platform.getLocale());
    	taskSummary.setCurrentFile(fileRecord.getBackupType(), getDefaultPath(fileRecord));
    	IConstant.BackupFileType.getInstance(fileRecord.getBackupType());

    	// The record's delta flag is what goes to the destination as isFullBackup and decides the
    	// transfer count below.
    	boolean isFullBackup = fileRecord.isDelta();
 		DeltaConfig deltaConfig = platform.getDeltaConfig(true,
 				 							 backupSet.getType(),
 				 							 fileName,
 				 							 computeDeltaBlockSize(),
 				 							 backupSet.getDeduplicationSettings());
		try
		{
			if (fileRecord.getFileSize() < 5242880L) // less than 5MB use normal mode
			{
		        uploadToCloud("Current",
		          fileName,
		          fileRecord,
		          srcStream,
		          deviceName,
		          fileRecord.getBackupType(),
		          taskInfo,
		          deltaTracker,
		          isFullBackup,
		          (deltaConfig.isDeltaEnabled() && deltaConfig.isDeltaSupported()),
		          task);

				long transferByte;
				// When that flag is set and no dedupe data size was recorded, zero transferred
				// bytes are reported; otherwise the stream's count is used.
				if (isFullBackup &&
					fileRecord.getDedupeDataSize() <= 0)
				{
					transferByte = 0;
				}
				else
				{
					transferByte = srcStream.getTransferredBytes();
				}

				progressListener.recordTransfer(fileRecord, srcStream.getBytesRead(), transferByte);
				progressListener.recordCompleted(fileRecord);
			}
			else
			{
				// Update the progress in a background thread while a large file is uploaded
				TransferProgressTask progressUpdateTask = new TransferProgressTask(srcStream, progressListener, fileRecord);
				String trackingThd = "[CloudBackupStatUpdater]" + fileName;
				Thread threadProgressUpdate = new Thread(BackupRequestTask.threadGroup, progressUpdateTask, trackingThd);
				threadProgressUpdate.setDaemon(true);
				threadProgressUpdate.start();

				try
				{
		            uploadToCloud("Current",
		              fileName,
		              fileRecord,
		              srcStream,
		              deviceName,
		              fileRecord.getBackupType(),
		              taskInfo,
		              deltaTracker,
		              isFullBackup,
		              (deltaConfig.isDeltaEnabled() && deltaConfig.isDeltaSupported()),
		              task);

					progressListener.recordCompleted(fileRecord);
				}
				finally
				{
					progressUpdateTask.stop();
				}
			}

			// Log the volume of zeroed out virtual disk data
    		if (srcStream instanceof ChunkIterator)
    		{
    			if (BackupSet.isZeroOutVirtualDiskSwapFile(deltaConfig, backupSet.getType()) ||
                    BackupSet.isZeroOutVirtualDiskUnAllocatedClusters(deltaConfig, backupSet.getType()))
    			{
        			long startingPos = ((ChunkIterator) srcStream).getSwapFileZeroOutLength();
        			long unallocatedClustersZeroOutLen = ((ChunkIterator) srcStream).getUnallocatedClustersZeroOutLength();

            		// -1 from either getter means nothing was zeroed. A warning is logged when
            		// either length is set, with both lengths formatted alongside pathKey.
            		if (startingPos != -1 ||
                		unallocatedClustersZeroOutLen != -1)
            		{
						String msg = ObxResources.messages.getMessage("SKIP_VIRTUAL_DISK_DATA",
				                   							    pathKey,
				                   							    SizeFormatter.format(startingPos),
				                   							    SizeFormatter.format(unallocatedClustersZeroOutLen));
						logger.warn(msg);
            		}
        		}
    		}
		}
		catch (CrcMismatchException e)
		{
			throw new BackupTaskException(ObxResources.messages.getMessage("BS_DELTA_FILE_CHECKSUM_INCORRECT" + "",
												   platform.getLocale(),
												   new Object[]{fileName, e.getExpected(), e.getActual()}));
		}

		if (cancelled)
		{
			return;
		}

		// Only SharePoint Online raw and history files take the bytes actually read as their
		// original length.
		if (manager instanceof Office365SharePointOnlineBackupMgr)
		{
			String extType = fileRecord.getExtType();
			if (Constant.FileType.RAW_FILE.name().equals(extType) ||
				Constant.FileType.HISTORY_FILE.name().equals(extType))
			{
				// Update file record size to actual file size
				fileRecord.setOriginalLength(srcStream.getBytesRead());
			}
		}
		// The totals come from the stream's counters, and a cancelled upload never reaches this
		// line.
		taskSummary.addBytes(srcStream.getTransferredBytes(), srcStream.getBytesRead());

		taskSummary.addStatus(fileRecord.getTransferSummary());
	}

	/**
	 * Forwards the upload to destCloudManager together with the context's upload options and the
	 * current warningCount. The finally increments warningCount after every call, successful or
	 * not, so each call passes a value one higher than the one before.
	 */
	protected void uploadToCloud(String tableName,
		   String key,
		   BackupFile file,
		   BackupInputStream srcStream,
		   String prvKeyID,
		   String backupType,
		   UploadProgress taskInfo,
		   CloudContext deltaTracker,
		   boolean isFullBackup,
		   boolean enableDelta,
				   String task)
		      throws NotAFileException
	{
		try
		{
			destCloudManager.upload(tableName, key, file, srcStream, prvKeyID, backupType, taskInfo, deltaTracker, isFullBackup, enableDelta, warningCount, task, context.getUploadOptions());
		}
		finally
		{
			warningCount++;
		}
	}

	@SneakyThrows
	protected void backupGwsDoc(UploadProgress taskInfo, TaskSummary taskSummary, BackupFileLocal fileRecord)
	{
    	// Used only in log messages.
    	String parentPathId = CloudStorage.getBaseName(FileUtil.normalizePath(fileRecord.getParentPath()));
    	// The caller's record is marked delta before it is copied, so both records carry the flag.
    	fileRecord.setDelta(true);
		CloudFileCryptoHelper cr = CloudFileCryptoHelper.create();
		cr.setPassword("");
		String crypto = cr.getCrypto();
		BackupFileLocal baFile = new BackupFileLocal(fileRecord);
		baFile.setDeviceKey(deviceName);
		baFile.setCrypto(crypto);
		baFile.setDName("Current");
		baFile.setDataVersion(- 1);
		baFile.setOwnerKey(deviceName);

		// Any task type other than "new" is recorded as "upd" in the file entry.
		String task = "new".equals(taskInfo.getType()) ? "new" : "upd";

		baFile.setBackupFileKey(new BackupFileKey(deviceName, baFile, false));
    	baFile.setRowId((RowID)null);

    	taskSummary.addFile(baFile, backupSet, manager, platform.getLocale());
    	taskSummary.setCurrentFile(baFile.getBackupType(), getDefaultPath(baFile));

    	// A local start time, used below as both the backup start time and the last CRC check
    	// time.
    	long startTime = System.currentTimeMillis();
    	// A new block sequence from the destination names the copy's folder and is stored on the
    	// chunk and file entries.
    	baFile.setBlockSeq(destCloudManager.nextBlockSeq());
		baFile.setBlockStart(0);

    	// The pattern binding gdCld gives the typed destination manager for the Drive calls; any
    	// other manager type throws.
    	if (!(destCloudManager.getCloudManager(0L) instanceof GwsDocCopyDestGDriveManager gdCld))
    	{
			throw new Exception("[BackupRequestTask.backupGwsDoc] destCldMgr is jnot GwsDocCopyDestGDriveManager");
    	}

		// The physical path for this block sequence is created as a folder, and its Drive file ID
		// becomes the copy's parent.
		String fullPath = CloudFileSystem.buildPhysicalPath(destCloudManager.getBackupSetID(),
				    							deviceName,
				    							baFile.getBlockSeq(),
				    							0,
				    							false,
				    							true,
				    							(byte) 0);
		String normalizedPath = FileUtil.normalizePath(fullPath);
		gdCld.createFolder(normalizedPath);

    	FileAttribute faBakParent = gdCld.getFileAttribute(normalizedPath);
    	if (!(faBakParent instanceof GDriveFileAttribute))
    	{
			throw new Exception("[BackupRequestTask.backupGwsDoc] faBakParent not found or is not GDriveFileAttribute");
    	}
    	String gdParentFolderId = ((GDriveFileAttribute) faBakParent).getFileId();

		// The source manager must be SingleDriveBackupMgr; its DriveManager shares, unshares and
		// updates the source file.
		if (!(manager instanceof SingleDriveBackupMgr))
		{
			throw new Exception("[BackupRequestTask.backupGwsDoc] abMgr is not DriveBackupMgr.SingleDrive");
		}

    	DriveManager sgMgr = (DriveManager) ((SingleDriveBackupMgr) manager).getDriveManager();
    	String srcPath = FileUtil.normalizePath(baFile.getFullPath());
    	// User-drive paths and shared-drive paths are turned into inner paths by different
    	// helpers.
    	String targetPath = PathUtil.isUserDrivePath(srcPath) ? PathUtil.getUserAppInnerPath(srcPath) : PathUtil.getSharedDriveInnerPath(srcPath);

    	// Share the source file with the destination account so it can be copied
    	String sharedFileId;
		try
		{
			// The returned ID is needed to unshare later; the finally below unshares only when it
			// is non-null.
			sharedFileId = sgMgr.shareFile(targetPath, gdCld.getAccount());
		}
		catch (CloudWrappedException e)
		{
	    	String errMsg = ObxResources.messages.getMessage("MSG_WITH_REASON",
	    			ObxResources.messages.getMessage("GWS_DOC_SHARE_FILE_FAILED", parentPathId, gdCld.getAccount()),
	    			e.getMessage());
	    	// A share failure is only a notice and skips the file entirely.
	    	logger.notice(errMsg);
	    	return;
		}

		long srcLen;
		try
		{
			com.google.api.services.drive.model.File gdFile;
			try
			{
				gdFile = gdCld.copyFile(FileUtil.getName(targetPath), gdParentFolderId, FileUtil.getName(fullPath));
			}
			catch (CopyFailedException e)
			{
		    	// A copy failure is logged as an error and returns, but the finally still unshares
		    	// the source.
		    	String errMsg = ObxResources.messages.getMessage("MSG_WITH_REASON",
		    			ObxResources.messages.getMessage("GWS_DOC_COPY_FILE_FAILED", parentPathId),
		    			e.getMessage());
		    	logger.error(errMsg);
		    	return;
			}
    		// A missing size counts as 0.
    		srcLen = (gdFile.getSize() == null) ? 0 : gdFile.getSize();

    		// Retry until the copied file reports its size
	    	if (fileRecord.getActualOrgFileSizeLong() > 1)
			{
				// Only when the record expects more than one byte does the loop wait for the copy
				// to report a size above 1. A record of 0 or 1 byte accepts whatever was reported.
				Retryer retryer = new Retryer(1000L, 2, 30, 32000L);

		    	while (srcLen <= 1)
				{
					// Once the Retryer is exhausted the backup fails, reporting how many retries
					// ran and the total sleep in whole seconds.
					if (retryer.isExhausted())
					{
						throw new Exception("Failed to get copied file size after " +
								retryer.getRetryCount() +
								" retries for a total of " +
								retryer.getTotalSleepTime() / 1000L +
								" seconds.");
					}

					// Sleeps on the Retryer's schedule, then reads the copy again by its ID.
					retryer.sleep(this);

					gdFile = gdCld.getFile(gdFile.getId());
		    		srcLen = (gdFile.getSize() == null) ? 0 : gdFile.getSize();
				}
			}
		}
		finally
		{
    		// Runs after success, after a copy failure and after a size timeout, so the source is
    		// unshared on each of these paths.
    		if (sharedFileId != null)
    		{
				sgMgr.unshareFile(targetPath, sharedFileId);

				// Unsharing has already happened; a failure to reset the time is only logged.
				try
				{
					// Restore the modified time changed by sharing
					sgMgr.updateFile(targetPath, new com.google.api.services.drive.model.File().setModifiedTime(new DateTime(fileRecord.getLongLastModified())));
				}
				catch (CloudException2 e)
				{
			    	logger.info("Failed to reset modified time after unsharing file '" + parentPathId + "'. Reason=" + e);
				}
		    }
		}

		// Progress jumps straight to 100 and the copied length is published, since no bytes pass
		// through this process.
		taskInfo.progress = 100;
		logger.publish(taskInfo);

		FileRangeInfo fileRangeInfo = new FileRangeInfo();
		fileRangeInfo.length = srcLen;
		logger.publish(fileRangeInfo);

		// The chunk carries empty checksum arrays of the DUMMY type and srcLen in every length
		// field.
		FileChunk fileChunk = FileChunk.create(-1L,
							    		                  0L,
							    		                  baFile.getTableName(),
							    		                  baFile.getBlockSeq(),
							    		                  baFile.getVersion(),
							    		                  (int) srcLen,
							    		                  (int) srcLen,
							    		                  new byte[0],
							    		                  ChecksumTypes.DUMMY.getTypeCode(),
							    		                  new byte[0],
							    		                  ChecksumTypes.DUMMY.getTypeCode(),
							    		                  fileRecord.getCryptoLong(),
							    		                  0L,
							    		                  srcLen,
							    		                  srcLen,
							    		                  -1L,
							    		                  (byte) 0,
							    		                  IRestoreDrillConstants.Status.UNKNOWN,
							    		                  IRestoreDrillConstants.StatusReason.UNKNOWN,
							    		                  0L,
							    		                  destCloudManager.getDestinationID(),
							    		                  destCloudManager.getBackupSetID(),
							    		                  true,
							    		                  false,
							    		                  false);

		// The chunk is added and committed before its block and chunk IDs are read onto the
		// record.
		destCloudManager.addChunk(fileChunk);
		destCloudManager.commitChunk(fileChunk.getBlockID(), true, true);

		baFile.setBlockId(Long.valueOf(fileChunk.getBlockID()));
		baFile.setBlockLength((int) srcLen);
		baFile.setDedupeDataSize(srcLen);
		baFile.setChunkId(Long.valueOf(fileChunk.getChunkID()));
		baFile.setDedupeOriginalSize(srcLen);
		baFile.setActualCompressedFileSize(srcLen);
		baFile.setFileSize(srcLen);
		baFile.setCloudSize(srcLen);
		baFile.setOriginalFileSize(srcLen);
		baFile.setBackupStartTime(startTime);
		baFile.setLastCrcCheck(startTime);
		// The record is marked current, completed, uploaded and verified without reading any data
		// back.
		baFile.setExistAfter("Current");
		baFile.setCompleted(true);
		baFile.setUploaded(true);
		baFile.setVerified(true);

		// A single range starting at offset 0 covers the whole copy.
		List<ChunkRange> lCheckList = new ArrayList<>(1);
		lCheckList.add(new ChunkRange(0L, (int) srcLen, (byte) 0));
		baFile.setChunks(lCheckList);

		// The file entry is added to the Current table and then listed with the task type under
		// the block sequence, after which the statistics are updated with srcLen.
		destCloudManager.addFileEntry("Current", baFile.getFullPath(), IConstant.BackupFileType.getInstance(baFile.getBackupType()), baFile.getBackupJob(), deviceName, baFile, false);

		List<FileEntry2> fileEntryList = Collections.singletonList(new FileEntry2(task, baFile));
		destCloudManager.addFileEntries(fileEntryList, baFile.getBlockSeq(), baFile.getChecksum());
		destCloudManager.updateStatistics(srcLen, srcLen, 1L, srcLen);

		// Progress and the summary count the copy's length as both read and transferred.
		progressListener.recordTransfer(baFile, srcLen, srcLen);
		progressListener.recordCompleted(baFile);
		taskSummary.addBytes(srcLen, srcLen);
		taskSummary.addStatus(baFile.getTransferSummary());

		// update FileRecord with new backup metadata so that it can be reused in re-upload
		fileRecord.setDedupeDataSize(baFile.getDedupeDataSize());
		fileRecord.setDedupeOriginalSize(baFile.getDedupeOriginalSize());
		fileRecord.setActualCompressedFileSize(baFile.getActualCompressedFileSize());
		fileRecord.setUploadInfo(baFile.getUploadInfo());
		fileRecord.setLastCrcCheck(baFile.getLastCrcCheck());
	}
}
