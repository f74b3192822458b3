/*
 * Uploads the current file of a backup task, and its helper files, to cloud storage through a
 * CloudBfsManager. backupFile chooses an input stream by backup set type: an exported MAPI mail,
 * an Office 365 stream, a stream that also writes a .bfs checksum file, an empty stream for
 * zero-size cloud files, or a plain file stream. It then builds the record and passes both to
 * uploadWithStats. uploadFile, uploadDeltaFile and uploadDataChunk follow the same route for other
 * uploads, and finalizeBackup sends a record with no content. uploadWithStats sets the key,
 * updates the status entry and uploads; files of 5 MB or more get a background progress thread.
 * The stopped flag is checked before work begins, and close also closes the CloudBfsManager.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.AdtContext;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.bfs.cloud.CloudBfsManager;
import com.ixdaria.afc.bfs.cloud.UploadContext;
import com.ixdaria.afc.cloud.ChecksumMismatchException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.ItemNotFoundException;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.CheckedInputStream2;
import com.ixdaria.afc.io.CompressedInputStream;
import com.ixdaria.afc.io.PlainInputStream;
import com.ixdaria.afc.microsoft.ExMessageBackupManager;
import com.ixdaria.afc.microsoft.MapiException;
import com.ixdaria.afc.microsoft.MapiItemSkippedException;
import com.ixdaria.afc.microsoft.MapiSettings;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cbs.DebugConfig2;
import com.ixdaria.cbs.DeltaBlockSizer;
import com.ixdaria.cbs.Messages;
import com.ixdaria.cbs.Office365ExchangeBackupMgr;
import com.ixdaria.cbs.UploadInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class CloudBackupRequestTask extends BackupRequestTask
{
	/**
	 * close() closes this manager, so the task takes ownership of the instance passed to the
	 * constructor.
	 */
	protected CloudBfsManager cloudBfsMgr;
	/**
	 * One context per task, shared by every upload call this task makes.
	 */
	protected UploadContext cloudFileContext = new UploadContext();
	
	public CloudBackupRequestTask(RequestGenerator backupContext,
								  BackupFileLocal bfl,
								  CloudBfsManager cloudBfsMgr,
								  ExMessageBackupManager microsoftEngine,
								  AdtContext adt,
								  VMHost vmHost,
								  AbstractCloudBackupMgr bkMgr)
	{
		super(backupContext, 
			  bfl, 
			  adt, 
			  null, 
			  microsoftEngine,
			  vmHost,
			  bkMgr);

		this.cloudBfsMgr = cloudBfsMgr;
	}
	
	@Override
	public void close()
	{
		super.close();
		if (cloudBfsMgr != null)
			cloudBfsMgr.close();
	}
	
	/**
	 * Uploads the current file to cloud storage. When a .bfs file is given and the checksum
	 * of the current file has not been generated yet, the checksum is written to that file
	 * while the content is read.
	 * 
	 * @param originalBfsF the .bfs file to write the checksum to, or null
	 */
	protected void backupFile(File originalBfsF, UploadInfo uploadInfo, BackupFileStatUpdater statUpdater)
	throws BackupFileException, IOException
	{
		boolean isLocal = currentFile.isLocalFile();
		boolean isEFS = BackupFileLocal.isEFSFile(currentFile.getFileSystemObjectType());
		boolean useEncryptedRAF = backupSet.useEncryptedRAF();

		CheckedInputStream2 actual = null;
		
		DataOutputStream bfsOutput = null;

		File plainText = null;
		InputStream strInputStream = null;

		try
		{
			String filePath = currentFile.getFilePath();
			long lactualFileSize = currentFile.getFileSize();
			int deltaBlockSize = -1;

			String type = backupSet.getType();
			if("Microsoft Exchange Mail (MAPI)".equals(type) || "Office 365 Exchange Online".equals(type))
			{
				// Exported mail and temp files live under the working directory plus the backup
				// set ID, which is created if missing.
				File tempDir = new File(backupSet.getWorkingDir() + File.separator + backupSet.getID());
				if (!tempDir.exists())
				{
					LocalFileUtil.mkdirs(tempDir, true);
				}
				String mailFolderName = new File(currentFile.getFullPath()).getParent();
				String tempFolderPath = tempDir.getAbsolutePath();
				// The worker ID in hex keeps names apart between workers; for example, a worker ID
				// of 26 gives taskName + "1a_upload".
				String tempFileName = taskName + Integer.toHexString(worker.getId()) + "_upload";
				if("Microsoft Exchange Mail (MAPI)".equals(type))
				{
					if (mailBackupMgr == null)
					{
						throw new ManagerNotCreatedException("MAPIExMessageBackupManager is not created");
					}
					
					// Access to the MAPI manager is serialized across workers; the finally block
					// unlocks even when a failed export returns early.
					mailBackupMgr.lock();
					try
					{
						filePath = mailBackupMgr.exportMail(mailFolderName, currentFile.getExMailId(), tempFolderPath, tempFileName);
						// The exported copy is a local file whatever the original location was.
						isLocal = true;
					}
					catch (MapiException ex)
					{
						String errMsg = new StringBuilder()
							.append("[BackupRequestTask.backupFile] ")
							.append(Messages.BUNDLE.getMessage("UNEXPECTED_EXCEPTION", userProfile.getLocale()))
							.append(": ")
							.append(ex.getMessage())
							.append(", ")
							.append(Messages.BUNDLE.getMessage("MAIL", userProfile.getLocale()))
							.append(" = \"")
							.append(getDisplayPath(currentFile))
							.append("\"")
							.append(", ")
							.append(Messages.BUNDLE.getMessage("DESTINATION", userProfile.getLocale()))
							.append(" = \"")
							.append(tempFolderPath)
							.append("\"")
							.toString();
						
						// A skipped item is only a warning when that setting is on. In every case
						// the method returns without uploading, and since plainText is still null
						// the finally block deletes nothing.
						if (MapiSettings.WARN_ON_SKIPPED_ITEM && ex instanceof MapiItemSkippedException)
						{
							logger.warn(errMsg);
						}
						else
						{
							logger.error(errMsg);
						}
						return;
					}
					finally
					{
						mailBackupMgr.unlock();
					}
					
					// Setting plainText makes the finally block delete the exported file, and the
					// size now comes from that file rather than from the record.
					plainText = new File(filePath);
					lactualFileSize = plainText.length();
				}
				else if(backupMgr instanceof Office365ExchangeBackupMgr)
				{
					try
					{
						try
						{
							strInputStream = ((Office365ExchangeBackupMgr)backupMgr).openInputStream(filePath);
						}
						catch (ItemNotFoundException ex)
						{
							// A mail item that no longer exists is skipped silently, with nothing
							// logged or uploaded.
							return;
						}
						// The length is trusted only from a CloudInputStream; any other stream
						// type is rejected.
						if (strInputStream instanceof CloudInputStream)
							lactualFileSize = ((CloudInputStream)strInputStream).getLength();
						else
							throw new RuntimeException("[BackupRequestTask.backupFile] Invalid InputStream, FireBytesTransferInputStream is expected.");
					}
					catch (IOException e)
					{
						String errMsg = new StringBuilder()
							.append("[BackupRequestTask.backupFile] ")
							.append(Messages.BUNDLE.getMessage("UNEXPECTED_EXCEPTION", userProfile.getLocale()))
							.append(": ")
							.append(e.getMessage())
							.append(", ")
							.append(Messages.BUNDLE.getMessage("MAIL", userProfile.getLocale()))
							.append(" = \"")
							.append(getDisplayPath(currentFile))
							.append("\"")
							.append(", ")
							.append(Messages.BUNDLE.getMessage("DESTINATION", userProfile.getLocale()))
							.append(" = \"")
							.append(tempFolderPath)
							.append("\"")
							.toString();
						
						logger.error(errMsg);
						return;
					}
					
				}
				else
				{
					throw new RuntimeException("[BackupRequestTask.backupFile] Office 365 exchange online backup manager is not available.");
				}
				
				// The tracker is told about the file before and after its size is replaced, so
				// totals follow the exported or streamed length.
				progressTracker.updateTotal(currentFile, false);
				currentFile.setFileSize(lactualFileSize);
				currentFile.setOriginalFileSize(lactualFileSize);
				progressTracker.updateTotal(currentFile, true);
			}

			if(originalBfsF != null && currentFile.isChecksumGenerated() == false)
			{
				// The delta block size is derived from the file size; it stays -1 in every branch
				// that does not write a .bfs file.
				int blockSize = getBlockSize();
				DeltaBlockSizer fsc32 = new DeltaBlockSizer(blockSize);
				deltaBlockSize = fsc32.getDeltaBlockSize(currentFile.getFileSize());
				File tmpF = originalBfsF.getParentFile();
				if (tmpF != null && !tmpF.exists())
				{
					LocalFileUtil.mkdirs(tmpF, true);
				}

				// create the new .bfs file
				bfsOutput = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(
				originalBfsF), 64 * 0x400));
				if(backupMgr instanceof Office365ExchangeBackupMgr)
				{
					// A null Office 365 stream leaves actual null, which ends in the IOException
					// below.
					if(strInputStream != null)
					{
						actual = backupSet.getUserInputStream(userProfile, 
								strInputStream, 
								lactualFileSize, 
								bfsOutput, 
								deltaBlockSize, 
								useEncryptedRAF, 
								jobSettings.encryptionKey);
					}
				}
				else
				{
					actual = backupSet.getUserInputStream(userProfile, 
							filePath,
						isLocal, 
						isEFS, 
						lactualFileSize, 
						bfsOutput,
						deltaBlockSize, 
						useEncryptedRAF, 
						adtContext, 
						null, 
						currentFile.getRanges(), 
						jobSettings.encryptionKey,
						backupMgr);
				}
			}
			else if("Cloud File".equals(type) && currentFile.getFileSize() == 0)
			{
				// Zero-byte cloud files are read from an empty in-memory array instead of opening
				// the source, and no .bfs output is attached.
				InputStream is = new ByteArrayInputStream(new byte[0]);
				actual = backupSet.getUserInputStream(userProfile,
												is,
												lactualFileSize,
												null,
												deltaBlockSize,
												useEncryptedRAF,
												jobSettings.encryptionKey);
			}
			else if("Office 365 Exchange Online".equals(type))
			{
				if(strInputStream != null)
				{
					actual = backupSet.getUserInputStream(userProfile,
										strInputStream,
										lactualFileSize,
										null,
										deltaBlockSize,
										useEncryptedRAF,
										jobSettings.encryptionKey);
				}
			}
			else
			{
				actual =
					backupSet.getUserInputStream(userProfile, 
										   filePath, 
										   isLocal, 
										   isEFS, 
										   lactualFileSize, 
										   useEncryptedRAF, 
										   adtContext, 
										   null, 
										   currentFile.getRanges(), 
										   jobSettings.encryptionKey,
										   backupMgr);
			}

			// The finally block still runs, so an unwrapped Office 365 stream is closed before the
			// exception reaches the caller.
			if(actual == null)
			{
				String message = Messages.BUNDLE.getMessage("FAILED_TO_GET_INPUTSTREAM", userProfile.getLocale(), new Object[]{filePath});
				throw new IOException(message);
			}

			String tmpCrypto = backupSet.getCrypto(userProfile, jobSettings.encryptionKey).getCryptoString();
			// The record is a copy, so the job, crypto and delta settings below do not alter
			// currentFile.
			BackupFileLocal originalBfsFL = new BackupFileLocal(currentFile);
			originalBfsFL.setBackupJob(jobId);
			originalBfsFL.setCrypto(tmpCrypto);
			originalBfsFL.setInBackupJob("Current");
			originalBfsFL.setDeltaBlockSize(deltaBlockSize);

			if(DebugConfig2.DEBUG)
				logger.debug("[BackupRequestTask.Cloud.backupFile] Crypto for "
							   + originalBfsFL.getFullPath()
							   + " is "
							   + tmpCrypto);

			originalBfsFL.setFullBackupJob(jobId);

			// write stream content to the current output stream
			uploadWithStats(originalBfsFL.getFullPath(), originalBfsFL, actual, uploadInfo, statUpdater);
			
			if(stopped) return;
		}
		finally
		{
			// Cleanup order is: release the input stream, close the .bfs output, delete the
			// exported temp file, then close a mailbox stream that was never wrapped.
			if(actual != null)
			{
				actual.release();
			}

			if(bfsOutput != null) 
			{
				bfsOutput.close();
			}

			if(plainText != null && LocalFileUtil.exists(plainText))
			{
				LocalFileUtil.delete(plainText);
			}

			if(actual == null && strInputStream != null)
			{
				strInputStream.close();
			}
		}
	}
	
	/**
	 * Uploads a local file to cloud storage under the given relative path and registers
	 * the path with the cloud .bfs manager.
	 */
	protected void uploadFile(String relativePath, File targetFile, String type, UploadInfo uploadInfo, String jobID, BackupFileStatUpdater statUpdater)
	throws BackupFileException, IOException
	{
		String uploadType = uploadInfo.getUploadType();
		// Only "new" and "upd" add to the upload size; other upload types upload without being
		// counted. The size is counted even when the task is stopped right after.
		if(new String("new").equals(uploadType))
		{
			progressTracker.addUploadSize(BackupFileLocal.UploadType.NEW_FILE, targetFile.length());
		}
		else if(new String("upd").equals(uploadType))
		{
			progressTracker.addUploadSize(BackupFileLocal.UploadType.UPDATE_FILE, targetFile.length());
		}
		
		if(stopped) return;

		CheckedInputStream2 cos;
		
		String inBackupJob = "Current";
		BackupFileLocal targetBfsFL = null;
		
		{
			String notAvailable = "-1";
			String crypto = "8193";
			int numOfDeltaMade = -1;
			int deltaBlockSize = -1;
			
			// The target file is read through a compressing stream; uploadDataChunk, by contrast,
			// sends its payload plainly.
			cos = new CompressedInputStream(targetFile.getAbsolutePath(), targetFile.length(), false);

			try
			{
				long lfileSize = targetFile.length();
				long lorgFileSize = lfileSize;
				String sthreashold = Long.toString(lorgFileSize);

				// A job ID of "-1" is replaced by the current job before it is used as the
				// record's full backup job.
				if(notAvailable.equals(jobID)) jobID = jobId;
				String sLastModified = Long.toString(targetFile.lastModified());
				// The record uses the remote relative path as its full path and the local absolute
				// path as its peer path; the crypto and "400" values are fixed here, as in
				// uploadDeltaFile and uploadDataChunk.
				targetBfsFL = 
					new BackupFileLocal(
							type,
							jobId,
							relativePath,
							sLastModified,
							0,
							crypto,
							false,
							"400",
							targetFile.length(),
							lorgFileSize,
							inBackupJob,
							numOfDeltaMade,
							deltaBlockSize,
							jobID,
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							"",
							sthreashold,
							"",
							"",
							targetFile.getAbsolutePath(),
							"");
				// The upload type comes from currentFile, not from uploadInfo, even though the
				// record describes the target file.
				targetBfsFL.setUploadType(currentFile.getUploadType());
				targetBfsFL.setType(type);
				targetBfsFL.setBlockSeq(Integer.MAX_VALUE);
				// write stream content to the current output stream
				uploadWithStats(relativePath, targetBfsFL, cos, uploadInfo, statUpdater);
				
				// The path is registered only after the upload returns normally. "C" files go to
				// the checksum list and all other types to the file list.
				if ("C".equals(type))
					cloudBfsMgr.addChecksumFile(inBackupJob, relativePath);
				else
					cloudBfsMgr.addFile(inBackupJob, relativePath);
			}
			finally
			{
				if(cos != null)
						cos.release();
			}
		}
	}
	
	protected void uploadDeltaFile(
								   File cosSource, 
								   String type, 
								   File targetFile, 
								   BackupFileStatUpdater statUpdater, 
								   long deltaFileSize) 
	throws BackupFileException, IOException
	{

		// Checked before the parent directory is created or any stream is opened, so a stopped
		// task leaves no side effects.
		if (stopped) return;
		
		long lactualFileSize = cosSource.length();
		int numOfDeltaMade = 0;
		boolean useEncryptedRAF = backupSet.useEncryptedRAF();

		String displayPath = getDisplayPath(currentFile);
		String deltaChecksum = getDeltaChecksum();
		// Delta uploads are always reported as updates, with zero deltas made and the delta
		// checksum taken from the task.
		UploadInfo uploadInfo = new UploadInfo("upd", deltaChecksum, displayPath, "", numOfDeltaMade);

		File tmpF = targetFile.getParentFile();
		if (tmpF != null && !tmpF.exists())
		{
			LocalFileUtil.mkdirs(tmpF, true);
		}

		String sfile = cosSource.getAbsolutePath();
		String sfullpath = currentFile.getFullPath();

		String inBackupJob = "Current";
		String fullBackupJob = currentFile.getFullBackupJob();

		CheckedInputStream2 actual = null;
		// On supported Mac systems a "FILE" backup set reads the delta through a plain
		// FileInputStream. Elsewhere the path form is used with the file marked as local and not
		// EFS, with no ranges.
		if(MacUtil.IS_SUPPORTED && "FILE".equals(backupSet.getType()))
		{
			actual = backupSet.getUserInputStream(userProfile, 
											new FileInputStream(sfile), 
											cosSource.length(),
											null,
											0, 
											useEncryptedRAF, 
											jobSettings.encryptionKey);
		}
		else
		{
			actual = backupSet.getUserInputStream(userProfile, 
											sfile,
											true, 
											false, 
											lactualFileSize, 
											useEncryptedRAF, 
											adtContext, 
											null,
											"", 
											jobSettings.encryptionKey,
											null);
		}
		try
		{
			String tmpCrypto = backupSet.getCrypto(userProfile, jobSettings.encryptionKey).getCryptoString();

			// Most metadata is carried over from currentFile, but the sizes are the delta file's
			// length, and deltaFileSize and the ranges go into the record as well.
			BackupFileLocal currentBfsFL = 
				new BackupFileLocal(
							type,
							jobId,
							sfullpath,
							currentFile.getLastModified(),
							currentFile.getChecksum(),
							tmpCrypto,
							false,
							"400",
							lactualFileSize,
							lactualFileSize,
							inBackupJob,
							-1,
							-1,
							fullBackupJob,
							currentFile.getExMailId(),
							currentFile.getExMailFrom(),
							currentFile.getExMailTo(),
							currentFile.getExMailSubject(),
							currentFile.getExMailRecievedDate(),
							currentFile.getExMailSentDate(),
							currentFile.getFilePermission(),
							currentFile.getExtType(),
							currentFile.getActualOrgFileSize(),
							currentFile.getEncryptKey(),
							currentFile.getDisplayName(),
							sfullpath,
							currentFile.getFileSystemObjectType(), 
							currentFile.getFileSystemObjectTargetPath(), 
							currentFile.getFileSystemObjectTargetCanonicalPath(), 
							currentFile.getFileSystemObjectTargetType(), 
							currentFile.getRanges(), // move over ranges from backup file
							deltaFileSize,
							"");
			currentBfsFL.setUploadType(currentFile.getUploadType());
			// Block-data files mark the record with Integer.MAX_VALUE, like uploadFile and
			// uploadDataChunk; other files use -1.
			if (currentFile.isBlockData())
			{
				currentBfsFL.setBlockSeq(Integer.MAX_VALUE);
			}
			else
			{
				currentBfsFL.setBlockSeq(-1);
			}
			// write stream content to the current output stream
			uploadWithStats(sfullpath, currentBfsFL, actual, uploadInfo, statUpdater);
		}
		finally
		{
			if(actual != null)
				actual.release();
		}
	}
	
	protected void uploadDataChunk(String remoteKey, File payload, UploadInfo uploadInfo, String lastFullJobID, BackupFileStatUpdater statUpdater) 
	throws BackupFileException, IOException
	{
		String opType = uploadInfo.getUploadType();
		if( "new".equals(opType) )
		{
			progressTracker.addUploadSize(BackupFileLocal.UploadType.NEW_FILE, payload.length());
		}
		else if( "upd".equals(opType) )
		{
			progressTracker.addUploadSize(BackupFileLocal.UploadType.UPDATE_FILE, payload.length());
		}
		if(stopped)
			return;

		CheckedInputStream2 actual;

		String inBackupJob = "Current";
		long lactualFileSize = payload.length();

		// The payload is opened without compression, and the record is typed "DC" whatever the
		// caller's upload type.
		actual = new PlainInputStream(BackupInputStream.openStream(payload.getAbsolutePath(), false), lactualFileSize);
		try
		{
			BackupFileLocal targetBfsFL = null;
			{
				String notAvailable = "-1";
				String crypto = "8193";
				int numOfDeltaMade = -1;
				int deltaBlockSize = -1;

				// As in uploadFile, "-1" means the last full job is this job.
				if(notAvailable.equals(lastFullJobID)) lastFullJobID = jobId;

				String sLastModified = Long.toString(payload.lastModified());

				targetBfsFL = new BackupFileLocal(
					"DC", 
					jobId,
					remoteKey,
					sLastModified,
					0,
					crypto,
					false,
					"400",
					payload.length(),
					lactualFileSize,
					inBackupJob,
					numOfDeltaMade,
					deltaBlockSize,
					lastFullJobID,
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					Long.toString(lactualFileSize),
					"",
					"",
					payload.getAbsolutePath(),
					"");
				targetBfsFL.setUploadType(currentFile.getUploadType());
				targetBfsFL.setBlockSeq(Integer.MAX_VALUE);
				
				// write stream content to the current output stream
				uploadWithStats(remoteKey, targetBfsFL, actual, uploadInfo, statUpdater);
			}
		}
		finally
		{
			if(actual != null)
				actual.release();
		}
	}

	/**
	 * Sends the record of the current file to cloud storage without any content
	 * and marks it as completed.
	 */
	protected void finalizeBackup(UploadInfo uploadInfo, BackupFileStatUpdater statUpdater)
	throws BackupFileException, IOException
	{
		if(stopped) return;

		BackupFileLocal localBFS = new BackupFileLocal(currentFile);
		localBFS.setBackupJob(jobId);
		localBFS.setInBackupJob("Current");
		localBFS.setNumOfDeltaMade(-1);
		localBFS.setDeltaBlockSize(-1);
		localBFS.setFullBackupJob(jobId);
		localBFS.setCompleted(true);
		// For file-system objects the type follows the target: target type 0 becomes "T" and
		// anything else "F".
		if(localBFS.isFileSystemObject())
		{
			localBFS.setType((localBFS.getFileSystemObjectTargetType() == 0) ? "T" : "F");
		}

		String sfullpath = localBFS.getFullPath();

		// The display name is set on uploadInfo before the upload, so the cloud manager reports
		// the same path as the status entry.
		String keyDispName = getDisplayPath(localBFS);
		uploadInfo.displayName = keyDispName;
		statUpdater.updateStat(localBFS, backupSet.getType(), mailBackupMgr);
		try
		{
			// A null stream sends only the record; the file is marked complete only if the upload
			// does not throw.
			cloudBfsMgr.upload("Current", sfullpath, localBFS, null, jobId, localBFS.getType(), uploadInfo, cloudFileContext);
			progressTracker.complete(localBFS);
		}
		catch (ChecksumMismatchException e)
		{
			throw new BackupFileException(
				Messages.BUNDLE.getMessage(
					"BS_DELTA_FILE_CHECKSUM_INCORRECT", userProfile.getLocale(), new Object[]{
						sfullpath, e.getExpected(), e.getActual()}));
		}
	}
	
	private void uploadWithStats(String keyName,
			  BackupFileLocal targetBfsFL,
			  CheckedInputStream2 readerNwriterStream,
			  UploadInfo uploadInfo, 
			  BackupFileStatUpdater statUpdater) 
	throws BackupFileException, IOException
	{
		CloudBackupStatUpdater cloudStatUpdater;

		if (stopped) return;
		
		// The key is derived from the job ID and the finished record, so every field the record's
		// key uses must already be set by the caller.
		targetBfsFL.setKey(new BackupFileKey(jobId, targetBfsFL));
		targetBfsFL.setRowID(null);		// reset the row ID before sending the record
	    statUpdater.updateStat(targetBfsFL, backupSet.getType(), mailBackupMgr);
	    // This overrides the display text that updateStat just set, using the record's own type as
	    // the prefix.
	    statUpdater.setDisplayPath(targetBfsFL.getType(), getDisplayPath(targetBfsFL));
	    
	    try
	    {
	    	// files of 5 MB or more report their progress from a background thread during upload
	   	    if (targetBfsFL.getFileSize() < 5242880L)
		    {
		    	// small file
		  	    cloudBfsMgr.upload("Current", keyName, targetBfsFL, readerNwriterStream, jobId, targetBfsFL.getType(), uploadInfo, cloudFileContext);
				progressTracker.addProgress(targetBfsFL, readerNwriterStream.getRawSize(), readerNwriterStream.getProcessedSize());
				progressTracker.complete(targetBfsFL);
		    }
		    else
		    {
	    	    // The updater reports progress every period while the upload blocks this thread.
	    	    // As a daemon it cannot keep the JVM alive if it is not stopped.
	    	    cloudStatUpdater = new CloudBackupStatUpdater(readerNwriterStream, progressTracker, targetBfsFL);
            	String threadName = "[CloudBackupStatUpdater]" + keyName;
            	Thread thread = new Thread(threadGroup, cloudStatUpdater, threadName);
            	thread.setDaemon(true);
            	thread.start();
    	    
		    	try 
		    	{
		    		// big file
		  	    	cloudBfsMgr.upload("Current", keyName, targetBfsFL, readerNwriterStream, jobId, targetBfsFL.getType(), uploadInfo, cloudFileContext);
		    	}
		    	finally
		    	{
		    		// Stopping in finally ends the reporting even when the upload throws; the
		    		// updater's stop hook then marks the file complete.
		    		cloudStatUpdater.stop();
		    	}
		    }
	    }
	    catch (ChecksumMismatchException e)
	    {
	    	throw new BackupFileException(
					Messages.BUNDLE.getMessage(
						"BS_DELTA_FILE_CHECKSUM_INCORRECT", userProfile.getLocale(), new Object[]{
							keyName, e.getExpected(), e.getActual()}));
	    }
	
		// Reached only when the upload did not throw, so a failed upload leaves the sizes from
		// updateStat in place.
		statUpdater.setSizes(readerNwriterStream.getProcessedSize(), readerNwriterStream.getRawSize());
	}
}
