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
import com.ixdaria.sharepoint.ExtType;
import com.ixdaria.sharepoint.RowID;
import com.ixdaria.sharepoint.DeltaConfig;
import com.ixdaria.sharepoint.ChecksumType;
import com.ixdaria.sharepoint.ChunkHeader;
import com.ixdaria.sharepoint.TaskInfo;
import com.ixdaria.sharepoint.FileRangeInfo;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.MapiBackupManagerHolder;
import com.ixdaria.sharepoint.DriveSharedDriveMgr;
import com.ixdaria.sharepoint.SharePointBackupMgr;
import com.ixdaria.sharepoint.TeamsBackupMgr;
import com.ixdaria.sharepoint.Office365ExchangeOnlineBackupMgr;
import com.ixdaria.sharepoint.OneDrivePersonalBackupMgr;
import com.ixdaria.sharepoint.OutlookBackupMgr;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.FileChangeType;
import com.ixdaria.sharepoint.ProxmoxAppVersions;
import com.ixdaria.sharepoint.ProxmoxFileType;
import com.ixdaria.sharepoint.FileType;
import com.ixdaria.sharepoint.TaskContext;
import com.ixdaria.sharepoint.CloudBasic;
import com.ixdaria.sharepoint.CloudFileSystem;
import com.ixdaria.sharepoint.FileEntry2;
import com.ixdaria.sharepoint.BlockType;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.sharepoint.CipherMode;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.sharepoint.ChecksumMismatchException3;
import com.ixdaria.sharepoint.NotAFileException;
import com.ixdaria.sharepoint.FileAttribute;
import com.ixdaria.sharepoint.ProgressInputStream;
import com.ixdaria.sharepoint.ContentTypeInputStream;
import com.ixdaria.sharepoint.DriveFileAttribute;
import com.ixdaria.sharepoint.DriveManager;
import com.ixdaria.sharepoint.PathUtil2;
import com.ixdaria.sharepoint.ShareFileException;
import com.ixdaria.sharepoint.CopyFileException;
import com.ixdaria.sharepoint.MissingFileException;
import com.ixdaria.sharepoint.GwsDocCopyDestGDriveManager;
import com.ixdaria.sharepoint.BackupFile2;
import com.ixdaria.sharepoint.Chunk2;
import com.ixdaria.sharepoint.ByteFileChunk;
import com.ixdaria.sharepoint.BackupFileKey;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.sharepoint.UploadException;
import com.ixdaria.sharepoint.TaskOptions;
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
 * File backup task that uploads each record through destCloudManager. deltaTracker is shared by
 * all uploads of one task instance.
 */
public abstract class BackupRequestTask2 extends BackupRequestTask
{
	protected CloudBasic destCloudManager;
	protected TaskContext deltaTracker = new TaskContext();

	/**
	 * Same as the full constructor with no backup content.
	 */
	public BackupRequestTask2(BackupPlatform platform, BackupFileLocal fileRecord, CloudBasic destCloudManager, TaskOptions context)
	{
		this(platform, fileRecord, destCloudManager, context, null);
	}

	public BackupRequestTask2(BackupPlatform platform, BackupFileLocal fileRecord, CloudBasic destCloudManager, TaskOptions context, BackupContent backupContent)
	{
		super(platform, fileRecord, context, null, backupContent);
		this.destCloudManager = destCloudManager;
	}

	/**
	 * The destination cloud manager is closed after the base cleanup. A null manager is skipped.
	 */
	@Override
	public void cleanup()
	{
		super.cleanup();

		if (destCloudManager != null)
		{
			destCloudManager.close();
		}
	}

	protected void backupWithRetry(TaskInfo taskInfo, TaskSummary taskSummary, BackupFileLocal fileRecord, InputStream srcStream) throws InterruptedException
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
				// A cancelled task ends quietly and swallows the failure instead of rethrowing it.
				if (cancelled)
				{
					break;
				}

				// Assume stream is transient and cannot be reset.
				if (srcStream != null)
				{
					throw e;
				}

				if (context.isRetryable(e))
				{
					// Retries continue while the count is at most maxRetryCount, so there are up
					// to maxRetryCount + 1 attempts. For example, with a maximum of 3 there is the
					// first try plus 3 retries. The message shows the delay in whole seconds, so
					// 1500 ms is shown as 1.
					if (currentRetryCount <= maxRetryCount)
					{
						String msg = ObxResources.messages.getMessage("BS_GENERAL_MSG" + "",
																platform.getLocale(),
																new Object[]{"Failed to backup file \"" + fileRecord.getPath() + "\". Reason=" + e.getMessage(),
																			  ObxResources.messages.getMessage("WILL_RETRY_AFTER" + "",
																					  					platform.getLocale(),
																					  					new Object[]{retryDelayInMilli / 1000, currentRetryCount, maxRetryCount})
																			});
						logger.warn(msg);
						Thread.sleep(retryDelayInMilli);
						currentRetryCount++;
						continue;
					}
				}
				// Non-retryable errors and errors after the last retry both end up here.
				throw e;
			}
		} // while end
	}

	/**
	 * SneakyThrows lets checked exceptions such as IOException leave this method without a throws
	 * clause.
	 */
	@SneakyThrows
	protected void backupFile(TaskInfo taskInfo, TaskSummary taskSummary, BackupFileLocal fileRecord, InputStream srcStream)
	{
		if (cancelled)
		{
			return;
		}

		boolean isRowBackupFile = fileRecord.isRowBackupFile();
		boolean isReference = BackupFileLocal.isReferenceDisk(fileRecord.getDisk());
		boolean useEncryptedRAF = backupSet.useEncryptedRAF();
		BackupInputStream backupStream = null;
		File cloudTempFile = null;
		Throwable pendingException = null;
		try
		{
			String includePath = fileRecord.getLocalPath();
			long fileSize = fileRecord.getLength();
			int expDataVersion = - 1;
			FileAttribute faFile = null;

    		// Prepare backup stream
    		String backupSetType = backupSet.getType();
    		if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType) ||
    			"Office 365 Exchange Online".equals(backupSetType))
			{
				File cloudBackupTempDir = new File(backupSet.getWorkingDir() + File.separator + backupSet.getID());
				if (!cloudBackupTempDir.exists())
				{
					FileUtil.mkdirs(cloudBackupTempDir, true);
				}
				String parentFolderName = new File(fileRecord.getPath()).getParent();

				String targetPath = cloudBackupTempDir.getAbsolutePath();
				// The name is startTime followed by the task id in hex. For example, if startTime
				// prints as 1000 and the task id is 255, the name is 1000ff_upload.
				String tmpFileName = startTime + Integer.toHexString(taskListener.getTaskId()) + "_upload";
				// MAPI
				if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType) &&
					!"EWS".equals(backupSet.getExchangeServerMailMode()))
	            {
					MAPIExMessageBackupManager mm = null;

			        if (manager instanceof MapiBackupManagerHolder) {
			            mm = ((MapiBackupManagerHolder) manager).getMapiManager();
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
						        // The message is saved to a temp file, and the backup then reads
						        // that file. This is why the size comes from the file on disk and
						        // the row-file flag is forced on.
						        includePath = mm.saveMessage(parentFolderName, fileRecord.getMessageId(), targetPath, tmpFileName);

						        isRowBackupFile = true;
								cloudTempFile = new File(includePath);
								fileSize = cloudTempFile.length();
						}
						catch (MapiException e)
						{
						    String msg = "[BackupRequestTask.backupFile] " + ObxResources.messages.getMessage("UNEXPECTED_EXCEPTION" + "", platform.getLocale()) + ": " + e.getMessage() + ", " +
											ObxResources.messages.getMessage("MAIL" + "", platform.getLocale()) + " = \"" + getDefaultPath(fileRecord) + "\", " +
											ObxResources.messages.getMessage("DESTINATION" + "", platform.getLocale()) + " = \"" + targetPath + "\"";
							// Both branches skip the file without adding it to the failed list.
							// They differ only in the log level. The session is still closed in
							// the finally below, and the temp file is removed in the outer
							// finally.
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
				else if (manager instanceof Office365ExchangeOnlineBackupMgr ||
						 manager instanceof TeamsBackupMgr ||
						 manager instanceof SharePointBackupMgr ||
						 manager instanceof OneDrivePersonalBackupMgr ||
						 manager instanceof OutlookBackupMgr)
				{
				    try
					{
						// A stream passed in by the caller is used as is. Otherwise the context is
						// asked first, and the backup manager opens one only if the context has
						// none.
						if (srcStream == null)
						{
							StreamWithLength sl = context.getSourceStream(fileRecord);
							if (sl != null)
							{
								srcStream = sl.getStream();
								fileSize = sl.getLength();
							}

							if (srcStream == null)
							{
								try
								{
									srcStream = ((StreamingBackupManager) manager).openStream(includePath);
								}
								catch (MissingFileException e) // File no longer exists
								{
									// The source was removed after it was listed, so the file is
									// skipped without an error.
									return;
								}

								// Teams content must arrive as a ContentTypeInputStream, because
								// its content length is stored on the record. Any other stream
								// type aborts the file.
								if (manager instanceof TeamsBackupMgr)
								{
									if (srcStream instanceof ContentTypeInputStream)
									{
										long bytesTransferred = ((ContentTypeInputStream) srcStream).getContentLength();
										fileRecord.setContentLength(bytesTransferred);
									}
									else
									{
										throw new RuntimeException("[BackupRequestTask.backupFile] Invalid InputStream, FireBytesTransferInputStream.ContentTypeInputStream is expected.");
									}
								}

								if (srcStream instanceof ProgressInputStream)
								{
									long size = ((ProgressInputStream) srcStream).getLength();
									// A negative length means the stream does not know its size,
									// so the earlier value is kept.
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
			        	throw e;
			        }
					catch (IOException e)
					{
						String reason = e.toString();
						// A disk-full error is the only case here that adds the path to the
						// failed-file list. Other IO errors are logged and the file is skipped.
						if (e.getMessage() != null && e.getMessage().contains("There is not enough space on the disk"))
						{
							String msg = ObxResources.messages.getMessage("BACKUP_FILE_ERROR" + "",
																	platform.getLocale(),
																	new Object[]{getDefaultPath(fileRecord), fileRecord.getPath(), fileRecord.getBackupType()});
							logger.severe(ObxResources.messages.getMessage("MSG_WITH_REASON" + "", platform.getLocale(), new Object[]{msg, reason}));
							logger.addFailedFile(fileRecord.getPath());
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
				        String errorMsg = e.getMessage();
				        // A "Null response" error skips the file. Every other exception
				        // propagates.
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
					throw new RuntimeException("[BackupRequestTask.backupFile] Microsoft 365 exchange / sharepoint online backup manager is not available.");
				}

				// emit file size to statistics service
				progressListener.recordEntry(fileRecord, false);
				fileRecord.setLength(fileSize);
				fileRecord.setOriginalLength(fileSize);
				progressListener.recordEntry(fileRecord, true);
			}
			else if ("Google Workspace".equals(backupSetType) && srcStream == null)
			{
				// If the context has no stream, srcStream stays null and the file goes through the
				// local branch below.
				StreamWithLength sl = context.getSourceStream(fileRecord);
				if (sl != null)
				{
					srcStream = sl.getStream();
					fileSize = sl.getLength();

					// emit file size to statistics service
					progressListener.recordEntry(fileRecord, false);
					fileRecord.setLength(fileSize);
					fileRecord.setOriginalLength(fileSize);
					progressListener.recordEntry(fileRecord, true);
				}
			}

	    	int deltaBlockSize = computeDeltaBlockSize();

			DeltaConfig deltaConfig = platform.getDeltaConfig(true,
												 backupSet.getType(),
												 fileRecord.getTargetPath(),
												 deltaBlockSize,
												 backupSet.getDeduplicationSettings());
			boolean fullFile = context.isDeltaBackup(fileRecord, fileSize);
			fileRecord.setDelta(fullFile);

			// From here on, fullFile holds the inverse of what isDeltaBackup returned. The record
			// keeps the original value through setDelta above.
			fullFile = !fullFile;

			CloudFileCryptoHelper cryptoHelper = backupSet.getCrypto(platform, context.sessionKey, includePath, fileSize);
			// An empty Cloud File is backed up from an in-memory empty stream rather than by
			// opening the source.
			if ("Cloud File".equals(backupSetType) &&
				fileSize == 0)
			{
				// Zero length file: back up an empty stream
				InputStream bufferedInputStream = new ByteArrayInputStream(new byte[0]);
				backupStream = backupSet.getUserInputStream(cryptoHelper,
															bufferedInputStream,
															deltaConfig,
															fileRecord,
															fileRecord.getPath(),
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
				// Without a source stream, backupStream stays null here, and the check below turns
				// this into an IOException.
				if (srcStream != null)
				{
					// Streaming task
					long usrInputStreamSize = BackupFile2.estimateStreamSize(fileSize);
					backupStream = backupSet.getUserInputStream(cryptoHelper,
																srcStream,
																deltaConfig,
																fileRecord,
																fileRecord.getPath(),
																usrInputStreamSize,
																null,
										                        expDataVersion,
										                        useEncryptedRAF,
										                        fullFile,
																context.statistics,
																context.getBlockListener());

					if (manager instanceof Office365ExchangeOnlineBackupMgr)
					{
						faFile = ((Office365ExchangeOnlineBackupMgr) manager).getFileAttribute(includePath);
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

			// Every branch above can leave the stream unset. Failing here keeps uploadFile from
			// being called without a stream.
			if (backupStream == null)
			{
				String msg = ObxResources.messages.getMessage("FAILED_TO_GET_INPUTSTREAM" + "",
														platform.getLocale(),
														new Object[]{includePath});
				throw new IOException(msg);
			}

			String crypto = cryptoHelper.getCrypto();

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

			if ("ProxmoxVE".equals(backupSetType))
			{
				// For a Proxmox VM disk, the size of the prepared stream replaces the recorded
				// size on both records before upload. The change is then reported as a new file of
				// that size.
				if (backupStream instanceof ChunkHeader &&
					ProxmoxFileType.VMDISK_FILE == ProxmoxAppVersions.getFileType(fileRecord))
				{
					// Use the current size of the virtual disk stream
					fileSize = backupStream.getStreamLength();
					fileRecord.setLength(fileSize);
					fileRecord.setOriginalLength(fileSize);
					bkpFile.setLength(fileSize);
					bkpFile.setOriginalLength(fileSize);

					progressListener.recordChange(FileChangeType.NEW_FILE, fileSize);
				}
			}

			// Upload file
			if (DebugLog.enabled)
			{
				logger.debug("[BackupRequestTask.Cloud.backupFile] Crypto for " + bkpFile.getPath() + " is " + crypto);
			}
			bkpFile.setOwnerKey(deviceName);
			uploadFile(bkpFile.getPath(), bkpFile, backupStream, taskInfo, taskSummary, "new".equals(taskInfo.getType()) ? "new" : "upd");

			// After a cancelled upload, the upload metadata is not copied back to fileRecord.
			if (cancelled)
			{
				return;
			}

			// update FileRecord with new backup metadata so that it can be reused in re-upload
			fileRecord.setUploadedSize(bkpFile.getUploadedSize());
			fileRecord.setCompressedSize(bkpFile.getCompressedSize());
			fileRecord.setEncryptedSize(bkpFile.getEncryptedSize());
			fileRecord.setUploadInfo(bkpFile.getUploadInfo());
			fileRecord.setUploadTime(bkpFile.getUploadTime());
		}
		catch (BackupFileException e)
		{
			// Only one re-upload is attempted per task instance. This method never resets
			// errorCount, so a second BackupFileException records the path as failed and propagates.
			if(errorCount > 0)
			{
				logger.addFailedFile(fileRecord.getPath());
				throw e;
			}
			else
			{
				errorCount++;
				logger.info("Re-Upload file, reason = " + e.getMessage());

				File tmpFile = new File(fileRecord.getLocalPath());
				File tmpDir = new File(backupSet.getWorkingDir(), backupSet.getID());
				// nameUUIDFromBytes is deterministic, so the same local path always maps to the
				// same temp file name in the working directory.
				String tmpFileName = UUID.nameUUIDFromBytes(fileRecord.getLocalPath().getBytes("UTF8")).toString();

				File tmpFile1 = new File(tmpDir, tmpFileName);
				FileUtil.copy(tmpFile, tmpFile1);
				fileRecord.setLocalPath(tmpFile1.getAbsolutePath());

				long tmpSize = tmpFile1.length();
				fileRecord.setLength(tmpSize);
				fileRecord.setOriginalLength(tmpSize);
				fileRecord.setSourceFileLength(Long.toString(tmpSize));

				logger.info("Copy " + tmpFile.getAbsolutePath() + " (" + fileRecord.getLength() + " bytes) to " + tmpFile1.getAbsolutePath() + " (" + tmpSize + " bytes)");

				// Re-upload from the copy, which is removed afterwards
				try
				{
					backupFile(taskInfo, taskSummary, fileRecord, srcStream);
				}
				finally
				{
					FileUtil.delete(tmpFile1);
				}
			}
		}
		catch (Throwable e)
		{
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
					// A close failure is rethrown only when the body finished without an
					// exception. Otherwise the body's exception propagates and the close error is
					// dropped.
					if (pendingException == null)
					{
					    throw ex;
					}
				}
			}

			// Clean up temp file...
			if (cloudTempFile != null && FileUtil.exists(cloudTempFile))
			{
				FileUtil.delete(cloudTempFile);
			}
		}
	}

	protected void backupDelta(File localSrcFile, BackupFileLocal fileRecord, TaskSummary taskSummary, long originalSize, BackupInputStream srcStream,
							   CloudFileCryptoHelper crypto) throws BackupTaskException, IOException, InterruptedException
	{
		if (cancelled)
		{
			return;
		}

		DeltaConfig deltaConfig = platform.getDeltaConfig(true,
											 backupSet.getType(),
											 fileRecord.getPath(),
											 computeDeltaBlockSize(),
											 backupSet.getDeduplicationSettings());
		boolean fullFile = !fileRecord.isDelta();

		// A non-null overrideFlag takes precedence over the record's own delta flag.
		if (overrideFlag != null)
		{
			fullFile = !overrideFlag;
		}
		// When a stream is supplied, fullFile becomes false whatever the delta flag or override
		// said. For example, if isDelta is false, there is no override and no stream, then the
		// method throws.
		fullFile = fullFile && srcStream == null; // no stream in case of delta backup else unexpected case
		if (fullFile)
		{
			throw new RuntimeException("[BackupRequestTask.backupDelta] Unexpected case to backup delta without delta stream");
		}
		// When a stream is supplied, the length comes from the record, otherwise from the local
		// file on disk.
		long srcLen = (srcStream != null ? fileRecord.getLength() : localSrcFile.length());
		int expDataVersion = 0;

		boolean useEncryptedRAF = backupSet.useEncryptedRAF();
		String pathForReport = getDefaultPath(fileRecord);
		String blockSize = getDeltaBlockSize2();
		TaskInfo taskInfo = new TaskInfo("upd", blockSize, pathForReport, "", 0);

		String tmpSrcPath = localSrcFile.getAbsolutePath();
		String srcPath = fileRecord.getPath();
		String dName = "Current";

		backupSet.getCrypto(platform,
							context.sessionKey,
							tmpSrcPath,
							srcLen);
		if (srcStream == null)
		{
			// In local mode a FILE backup set reads the file through a plain FileInputStream.
			// Every other case opens it by path through the delta provider.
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
			// A full version is marked with Integer.MAX_VALUE, and any other version with -1.
			bkpFile.setFullVersion(fileRecord.isFullVersion() ? Integer.MAX_VALUE : - 1); //mark as full

	    	// The delta flag is copied only when the record has a delta source. overrideFlag wins
	    	// when set.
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
			fileRecord.setUploadedSize(bkpFile.getUploadedSize());
			fileRecord.setCompressedSize(bkpFile.getCompressedSize());
			fileRecord.setEncryptedSize(bkpFile.getEncryptedSize());
			fileRecord.setUploadInfo(bkpFile.getUploadInfo());
			fileRecord.setUploadTime(bkpFile.getUploadTime());
		}
		finally
		{
			// This closes the stream in every case, including one passed in by the caller.
			srcStream.close();
		}
	}

	protected void backupLocalFile(String pathName, File file, TaskInfo taskInfo, String prvKeyID, TaskSummary taskSummary) throws BackupTaskException, IOException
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
			// A key id of "-1" is replaced by the device name.
			if (expFlag.equals(prvKeyID))
			{
				prvKeyID = deviceName;
			}

			String lMTime = Long.toString(file.lastModified());
			int fStatus = -1;
			int expired = -1;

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
			// Files backed up this way are always marked as full versions.
			bkpFile.setFullVersion(Integer.MAX_VALUE);

	    	uploadFile(pathName, bkpFile, backupStream, taskInfo, taskSummary, "new".equals(type) ? "new" : "upd");
		}
		finally
		{
			backupStream.close();
		}
	}

	protected void backupStream(TaskInfo taskInfo, TaskSummary taskSummary, String storePassword) throws NotAFileException, BackupTaskException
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

		baFile.setLatestVersion(true); // with latest version
		// The flag is rewritten only when the record already has one. It becomes "T" when there
		// are no versions and "F" otherwise.
		if (baFile.hasDeletedFlag())
		{
			baFile.setDeletedFlag(baFile.getVersionCount() == 0 ? "T" : "F");
		}

		String fileName = baFile.getPath();
    	String reportName = getDefaultPath(baFile);

    	if (taskInfo != null)
    	{
    		taskInfo.reportPath = reportName;
    	}

    	taskSummary.addFile(baFile, backupSet, manager, platform.getLocale());
		try
		{
			DeltaConfig deltaConfig = platform.getDeltaConfig(true,
												 backupSet.getType(),
												 fileName,
												 computeDeltaBlockSize(),
												 backupSet.getDeduplicationSettings());
	        // No stream is passed and isFullBackup is false, so the upload is driven entirely by
	        // baFile and the delta tracker.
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
	          storePassword);

			progressListener.recordCompleted(baFile);
		}
		catch (ChecksumMismatchException3 e)
		{
			throw new BackupTaskException(ObxResources.messages.getMessage("BS_DELTA_FILE_CHECKSUM_INCORRECT" + "",
												   platform.getLocale(),
												   new Object[]{fileName, e.getExpected(), e.getActual()}));
		}
	}

	private void uploadFile(String fileName, BackupFileLocal fileRecord, BackupInputStream srcStream, TaskInfo taskInfo, TaskSummary taskSummary,
				            String task) throws UploadException, NotAFileException, BackupTaskException
	{
		if (cancelled)
		{
			return;
		}

		fileRecord.setBackupFileKey(new BackupFileKey(deviceName, fileRecord, false));
		// The row id is cleared before the record is added to the summary and uploaded.
		fileRecord.setRowId((RowID)null);

    	taskSummary.addFile(fileRecord, backupSet, manager, platform.getLocale());
    	taskSummary.setCurrentFile(fileRecord.getBackupType(), getDefaultPath(fileRecord));
    	FileType.fromBackupType(fileRecord.getBackupType());

    	// The value passed as isFullBackup is the record's delta flag.
    	boolean isFullBackup = fileRecord.isDelta();
 		DeltaConfig deltaConfig = platform.getDeltaConfig(true,
 				 							 backupSet.getType(),
 				 							 fileName,
 				 							 computeDeltaBlockSize(),
 				 							 backupSet.getDeduplicationSettings());
		try
		{
			// 5242880 bytes is 5 × 1024 × 1024. Smaller files upload synchronously and report
			// transfer once afterwards.
			if (fileRecord.getLength() < 5242880L) // less than 5MB use normal mode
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
				// No transferred bytes are reported when isFullBackup is set and nothing was
				// uploaded.
				if (isFullBackup &&
					fileRecord.getUploadedSize() <= 0)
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
    		if (srcStream instanceof ChunkHeader)
    		{
    			if (BackupSet.isZeroOutVirtualDiskSwapFile(deltaConfig, backupSet.getType()) ||
                    BackupSet.isZeroOutVirtualDiskUnAllocatedClusters(deltaConfig, backupSet.getType()))
    			{
        			long startingPos = ((ChunkHeader) srcStream).getSwapFileZeroOutLength();
        			long unallocatedClustersZeroOutLen = ((ChunkHeader) srcStream).getUnallocatedClustersZeroOutLength();

            		// A length of -1 means that kind of zeroing did not apply to this stream. The
            		// message is logged if either kind did.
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
		catch (ChecksumMismatchException3 e)
		{
			throw new BackupTaskException(ObxResources.messages.getMessage("BS_DELTA_FILE_CHECKSUM_INCORRECT" + "",
												   platform.getLocale(),
												   new Object[]{fileName, e.getExpected(), e.getActual()}));
		}

		// A cancelled upload skips the size fix-up and the summary totals below.
		if (cancelled)
		{
			return;
		}

		// For SharePoint raw and history files, the original length becomes the number of bytes
		// actually read from the stream.
		if (manager instanceof SharePointBackupMgr)
		{
			String extType = fileRecord.getExtType();
			if (ExtType.RAW_FILE.name().equals(extType) ||
				ExtType.HISTORY_FILE.name().equals(extType))
			{
				// Update file record size to actual file size
				fileRecord.setOriginalLength(srcStream.getBytesRead());
			}
		}
		taskSummary.addBytes(srcStream.getTransferredBytes(), srcStream.getBytesRead());

		taskSummary.addStatus(fileRecord.getTransferSummary());
	}

	protected void uploadToCloud(String tableName,
		   String key,
		   BackupFile2 file,
		   BackupInputStream srcStream,
		   String prvKeyID,
		   String backupType,
		   TaskInfo taskInfo,
		   TaskContext deltaTracker,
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
			// The counter goes up after every upload attempt, whether it succeeded or failed. The
			// value passed to upload is the one before the increment.
			warningCount++;
		}
	}

	@SneakyThrows
	protected void backupGwsDoc(TaskInfo taskInfo, TaskSummary taskSummary, BackupFileLocal fileRecord)
	{
    	String parentPathId = CloudManager.getFileName(FileUtil.normalizePath(fileRecord.getParentPath()));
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

		String task = "new".equals(taskInfo.getType()) ? "new" : "upd";

		baFile.setBackupFileKey(new BackupFileKey(deviceName, baFile, false));
    	baFile.setRowId((RowID)null);

    	taskSummary.addFile(baFile, backupSet, manager, platform.getLocale());
    	taskSummary.setCurrentFile(baFile.getBackupType(), getDefaultPath(baFile));

    	// This local startTime hides the field of the same name. It stamps the backup and upload
    	// times below.
    	long startTime = System.currentTimeMillis();
    	baFile.setUsedQuota(destCloudManager.getUsedQuota());
		baFile.setExpired(0);

    	// gdCld is bound only when the destination manager is a GwsDocCopyDestGDriveManager. Any
    	// other manager aborts the document.
    	if (!(destCloudManager.getCloudManager(0L) instanceof GwsDocCopyDestGDriveManager gdCld))
    	{
			throw new Exception("[BackupRequestTask.backupGwsDoc] destCldMgr is jnot GwsDocCopyDestGDriveManager");
    	}

		String fullPath = CloudFileSystem.buildPath(destCloudManager.getRootPath(),
				    							deviceName,
				    							baFile.getBackupPath(),
				    							0,
				    							false,
				    							true,
				    							(byte) 0);
		String normalizedPath = FileUtil.normalizePath(fullPath);
		// The backup folder is created first, so its id can be read back as the parent of the
		// copy.
		gdCld.createFolder(normalizedPath);

    	FileAttribute faBakParent = gdCld.getFileAttribute(normalizedPath);
    	if (!(faBakParent instanceof DriveFileAttribute))
    	{
			throw new Exception("[BackupRequestTask.backupGwsDoc] faBakParent not found or is not GDriveFileAttribute");
    	}
    	String gdParentFolderId = ((DriveFileAttribute) faBakParent).getId();

		if (!(manager instanceof DriveSharedDriveMgr))
		{
			throw new Exception("[BackupRequestTask.backupGwsDoc] abMgr is not DriveBackupMgr.SingleDrive");
		}

    	DriveManager sgMgr = (DriveManager) ((DriveSharedDriveMgr) manager).getDriveManager();
    	String srcPath = FileUtil.normalizePath(baFile.getPath());
    	// The source path is switched between its encoded and plain forms before it is passed to
    	// the drive manager.
    	String targetPath = PathUtil2.isEncoded(srcPath) ? PathUtil2.decode(srcPath) : PathUtil2.encode(srcPath);

    	// Share the source file with the destination account so it can be copied
    	String sharedFileId;
		try
		{
			sharedFileId = sgMgr.shareFile(targetPath, gdCld.getAccount());
		}
		catch (ShareFileException e)
		{
	    	String errMsg = ObxResources.messages.getMessage("MSG_WITH_REASON",
	    			ObxResources.messages.getMessage("GWS_DOC_SHARE_FILE_FAILED", parentPathId, gdCld.getAccount()),
	    			e.getMessage());
	    	logger.notice(errMsg);
	    	// If sharing fails, the document is skipped with a notice. Nothing was shared, so
	    	// there is nothing to undo.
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
			catch (CopyFileException e)
			{
		    	String errMsg = ObxResources.messages.getMessage("MSG_WITH_REASON",
		    			ObxResources.messages.getMessage("GWS_DOC_COPY_FILE_FAILED", parentPathId),
		    			e.getMessage());
		    	logger.error(errMsg);
		    	// This return still runs the finally below, which unshares the source file.
		    	return;
			}
    		// A missing size is treated as 0.
    		srcLen = (gdFile.getSize() == null) ? 0 : gdFile.getSize();

    		// Retry until the copied file reports its size
	    	if (fileRecord.getCloudSize() > 1)
			{
				Retryer retryer = new Retryer(1000L, 2, 30, 32000L);

		    	while (srcLen <= 1)
				{
					if (retryer.isExhausted())
					{
						throw new Exception("Failed to get copied file size after " +
								retryer.getRetryCount() +
								" retries for a total of " +
								retryer.getTotalSleepTime() / 1000L +
								" seconds.");
					}

					retryer.sleep(this);

					gdFile = gdCld.getFile(gdFile.getId());
		    		srcLen = (gdFile.getSize() == null) ? 0 : gdFile.getSize();
				}
			}
		}
		finally
		{
    		// Sharing is always undone, even when the copy or size polling fails. A failure to
    		// restore the modified time is only logged.
    		if (sharedFileId != null)
    		{
				sgMgr.unshareFile(targetPath, sharedFileId);

				try
				{
					// Restore the modified time changed by sharing
					sgMgr.updateFile(targetPath, new com.google.api.services.drive.model.File().setModifiedTime(new DateTime(fileRecord.getModifiedTime())));
				}
				catch (CloudException2 e)
				{
			    	logger.info("Failed to reset modified time after unsharing file '" + parentPathId + "'. Reason=" + e);
				}
		    }
		}

		taskInfo.progress = 100;
		logger.publish(taskInfo);

		// The copied document is recorded as a single chunk of srcLen bytes at offset 0, with
		// dummy checksums.
		FileRangeInfo fileRangeInfo = new FileRangeInfo();
		fileRangeInfo.length = srcLen;
		logger.publish(fileRangeInfo);

		ByteFileChunk fileChunk = ByteFileChunk.create(-1L,
							    		                  0L,
							    		                  baFile.getTableName(),
							    		                  baFile.getBackupPath(),
							    		                  baFile.getVersion(),
							    		                  (int) srcLen,
							    		                  (int) srcLen,
							    		                  new byte[0],
							    		                  ChecksumType.DUMMY.getValue(),
							    		                  new byte[0],
							    		                  ChecksumType.DUMMY.getValue(),
							    		                  fileRecord.getChecksumType(),
							    		                  0L,
							    		                  srcLen,
							    		                  srcLen,
							    		                  -1L,
							    		                  (byte) 0,
							    		                  BlockType.UNKNOWN,
							    		                  CipherMode.UNKNOWN,
							    		                  0L,
							    		                  destCloudManager.getDestinationId(),
							    		                  destCloudManager.getRootPath(),
							    		                  true,
							    		                  false,
							    		                  false);

		destCloudManager.addChunk(fileChunk);
		// The chunk is added and then committed before its block and chunk ids are read back into
		// baFile.
		destCloudManager.commitChunk(fileChunk.getChunkId(), true, true);

		baFile.setBlockId(Long.valueOf(fileChunk.getBlockId()));
		baFile.setBlockSize((int) srcLen);
		baFile.setUploadedSize(srcLen);
		baFile.setChunkId(Long.valueOf(fileChunk.getChunkId()));
		// Compressed, encrypted and original sizes all equal srcLen, because the copy is recorded
		// as stored unchanged.
		baFile.setCompressedSize(srcLen);
		baFile.setEncryptedSize(srcLen);
		baFile.setLength(srcLen);
		baFile.setCloudSize(srcLen);
		baFile.setOriginalLength(srcLen);
		baFile.setBackupTime(startTime);
		baFile.setUploadTime(startTime);
		baFile.setTableName("Current");
		baFile.setLatestVersion(true);
		baFile.setUploaded(true);
		baFile.setVerified(true);

		List<Chunk2> lCheckList = new ArrayList<>(1);
		lCheckList.add(new Chunk2(0L, (int) srcLen, (byte) 0));
		baFile.setChunks(lCheckList);

		destCloudManager.addFileEntry("Current", baFile.getPath(), FileType.fromBackupType(baFile.getBackupType()), baFile.getVersionId(), deviceName, baFile, false);

		List<FileEntry2> fileEntryList = Collections.singletonList(new FileEntry2(task, baFile));
		destCloudManager.addFileEntries(fileEntryList, baFile.getBackupPath(), baFile.getCreatedTime());
		// One file of srcLen bytes is added to the destination statistics.
		destCloudManager.updateStatistics(srcLen, srcLen, 1L, srcLen);

		progressListener.recordTransfer(baFile, srcLen, srcLen);
		progressListener.recordCompleted(baFile);
		taskSummary.addBytes(srcLen, srcLen);
		taskSummary.addStatus(baFile.getTransferSummary());

		// update FileRecord with new backup metadata so that it can be reused in re-upload
		fileRecord.setUploadedSize(baFile.getUploadedSize());
		fileRecord.setCompressedSize(baFile.getCompressedSize());
		fileRecord.setEncryptedSize(baFile.getEncryptedSize());
		fileRecord.setUploadInfo(baFile.getUploadInfo());
		fileRecord.setUploadTime(baFile.getUploadTime());
	}
}
