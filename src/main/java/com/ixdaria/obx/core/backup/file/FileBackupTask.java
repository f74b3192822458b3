/*
 * Writes the metadata of one local entry into the cloud index as a new record for its path. run
 * logs an update event, stores the dedupe original size, and calls saveFileInfo. saveFileInfo
 * copies the current record when that record has a physical file and is IFDv3, and otherwise
 * creates a fresh one. On success, run logs a completion record, fires a local process event and
 * updates file statistics. A disk-space shortage is reported as an interrupting error, and any
 * other failure as a per-file error.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.ProgressTracker;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.NotEnoughDiskSpaceException;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.event.LocalProcessEvent;
import com.ixdaria.afc.event.BackupFileEvent;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class FileBackupTask extends BackupFileTask
{
	/**
	 * The error key passed to getProcessKey is this base plus one; the constructor moves it
	 * to 30 for the MAPI mail type and to 16 on Mac.
	 */
	protected int errorKeyBase = 14;
	/**
	 * Resource key for the item kind in the action text: ATTRIBUTE by default, MAIL_PROPERTY for
	 * MAPI mail, RESOURCE on Mac.
	 */
	protected String itemTypeLabel = "ATTRIBUTE";
		
	public FileBackupTask(RequestGenerator tb, BackupFileLocal bsf, CloudBackupFileIndex cloudIndex, ProgressTracker errorHandler, BackupApplicationManager appManager)
	{
		super(tb, bsf, cloudIndex, errorHandler, appManager);

		// The MAPI check comes first, so a MAPI backup set on Mac still uses base 30 and passes 31
		// to getProcessKey.
		if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()))
		{
			errorKeyBase = 30;
			itemTypeLabel = "MAIL_PROPERTY";
		}
		else if (SystemInfo.isMac)
		{
			errorKeyBase = 16;
			itemTypeLabel = "RESOURCE";
		}
	} // End public FileBackupTask(RequestGenerator, BackupFileLocal, CloudBackupFileIndex, ErrorHandler, BackupApplicationManager)
	
	protected void saveFileInfo()
		throws Exception
	{
			// All values are read from the local entry up front and reused by both save branches.
			BackupFileLocal backupFile = localFile;
			String fileName           = backupFile.getFullPath();
			String displayName        = backupFile.getDisplayName();
			String isDirectory        = backupFile.isDir() ? "T" : "F";
			String filePermission     = backupFile.getFilePermission();
			String extType            = backupFile.getExtType();
			String exMailId           = backupFile.getExMailId();
			String exMailFrom         = backupFile.getExMailFrom();
			String exMailTo           = backupFile.getExMailTo();
			String exMailSubject      = backupFile.getExMailSubject();
			String exMailReceivedDate = backupFile.getExMailReceivedDate();
			String exMailSentDate     = backupFile.getExMailSentDate();
			String exMailCCs          = backupFile.getExMailCCs();
			String exMailBCCs         = backupFile.getExMailBCCs();
			String exMailClass        = backupFile.getExMailClass();
			String indexLink          = backupFile.getIndexLink();
			String quotaInfo          = backupFile.getQuotaInfo();
			String latestBackupJob    = backupFile.getLatestBackupJob();
			String lastModified       = backupFile.getLastModified();
			byte fileSystemObjectType = backupFile.getFileSystemObjectType();
			byte fileSystemObjectTargetType = backupFile.getFileSystemObjectTargetType();
			String fileSystemObjectTargetPath = backupFile.getFileSystemObjectTargetPath();
			String fileSystemObjectTargetCanonicalPath = backupFile.getFileSystemObjectTargetCanonicalPath();
			String siteID      = backupFile.getSiteID();
			String listID      = backupFile.getListID();
			String itemID      = backupFile.getItemID();
			String changeToken = backupFile.getChangeToken();
			long changeTime    = backupFile.getChangeTime();
			String preview     = backupFile.getPreview();
			
			// The directory flag is "T" or "F"; the same string selects the index entry type and
			// is passed on when creating a record.
			IConstant.BackupFileType type = IConstant.BackupFileType.getInstance(isDirectory);
			BackupFile sourceFile = cloudManager.findBasic("Current", fileName, type);
			// A copy is used only when a current record exists, has a physical file and is IFDv3;
			// in every other case a record is created.
			if (sourceFile != null && sourceFile.hasPhysicalFileCfs() && sourceFile.isIFDv3()) // source is IFD: update a copy of it
			{
				// Starts from the found record; the setters below overwrite its metadata with the
				// local values.
				BackupFile targetFile = new BackupFile(sourceFile);
				targetFile.setVersion(backupFile.getVersion());
				targetFile.setDisplayName(displayName);
				targetFile.setFilePermission(filePermission);
				targetFile.setExtType(extType);
				targetFile.setExMailId(exMailId);
				targetFile.setExMailFrom(exMailFrom);
				targetFile.setExMailTo(exMailTo);
				targetFile.setExMailSubject(exMailSubject);
				targetFile.setExMailReceivedDate(exMailReceivedDate);
				targetFile.setExMailSentDate(exMailSentDate);
				targetFile.setExMailCCs(exMailCCs);
				targetFile.setExMailBCCs(exMailBCCs);
				targetFile.setExMailClass(exMailClass);
				targetFile.setIndexLink(indexLink);
				targetFile.setQuotaInfo(quotaInfo);
				// Both the exist-after marker here and the backup job further down are set to
				// tempDir.
				targetFile.setExistAfter(tempDir);
				targetFile.setLatestBackupJob(latestBackupJob);
				targetFile.setLastModified(lastModified);
				targetFile.setFileSystemObjectType(fileSystemObjectType);
				targetFile.setFileSystemObjectTargetType(fileSystemObjectTargetType);
				targetFile.setFileSystemObjectTargetPath(fileSystemObjectTargetPath);
				targetFile.setFileSystemObjectTargetCanonicalPath(fileSystemObjectTargetCanonicalPath);
				targetFile.setSiteID(siteID);
				targetFile.setPreview(preview);
				targetFile.setListID(listID);
				targetFile.setItemID(itemID);
				targetFile.setChangeToken(changeToken);
				targetFile.setChangeTime(changeTime);
				targetFile.setBackupJob(tempDir);

				// The copy is made before the new record is saved under the hdt tag; cloudTracker
				// then holds the old and new permissions.
				cloudManager.copyBackupFile(sourceFile, targetFile, tempDir, cloudTracker);
				cloudManager.saveBackupFile("hdt", targetFile, 0L);
				cloudTracker.setSourcePermission(sourceFile.getFilePermission());
				cloudTracker.setTargetPermission(filePermission);
			}
			else
			{
				// A new Current record is created from the same values, with hdt as the tag and
				// false for the flag before changeTime.
				cloudManager.createBackupFile("Current", fileName, isDirectory, displayName, filePermission, extType, 
							exMailId, exMailFrom, exMailTo, exMailSubject,
							exMailReceivedDate, exMailSentDate, exMailCCs, exMailBCCs, exMailClass, 
							indexLink, quotaInfo, tempDir, latestBackupJob, lastModified,
							fileSystemObjectType, fileSystemObjectTargetType,
							fileSystemObjectTargetPath, fileSystemObjectTargetCanonicalPath, siteID,
							listID, itemID, changeToken, cloudTracker, "hdt", false, changeTime, backupFile.getVersion(), preview);
			}
	} // End protected void saveFileInfo() throws Exception

	@Override
	public void run()
	{
		BackupFileLocal backupFile = localFile;
		String fileName = getDisplayPath(backupFile);
		String action = ObxResources.resources.getMessage("UPDATE", context.getLocale());
		String item = ObxResources.resources.getMessage(itemTypeLabel, context.getLocale());

		// Action text is the localized UPDATE word, a space and the localized item label.
		action += " " + item;
		
		BackupFileEvent pe = new BackupFileEvent("hdt", action, fileName, "",
				                      100);
	    logger.fireUpdateHeaderLocal(backupFile);
	    logger.fireLogUpload(pe);
	    try
	    {
	        // Runs before saveFileInfo, so a failure here skips the save and goes to the error
	        // handlers.
	        backupFile.setDedupeOriginalSize(cloudManager.getBackupFileDedupOriginalSize(backupFile));
			saveFileInfo();
			
			// Completion record uses action pmt, with its paths from resolveDisplayPath unless
			// setPaths is called below.
			BackupFileLogEntry logEntry = new BackupFileLogEntry("pmt", backupFile, backupSet, backupMgr, context.getLocale());

			if (!cloudTracker.getSourcePath().equals(cloudTracker.getTargetPath()))
			{
				// log from & to path when they differ
				logEntry.setPaths(cloudTracker.getSourcePath(), cloudTracker.getTargetPath());
			}
			
	        logger.fireInfoEvent(new InfoMessage(logEntry, false, true));
	        LocalProcessEvent lpe = new LocalProcessEvent();
	        // Local process event type 1536 is fired on the session's backup set event source
	        // after the info record.
	        lpe.processType = 1536L;
	        backupSession.backupSetEvent.fireSetLocalProcessEvent(lpe);

	        fileTracker.updateStatistics(backupFile); // counted as a completed entry: 007 twin FileAttributeUpdateTask ends with fileTracker.markUpdated, 003 UpdateAttributeTask with backupStatistics.addEntry (= updateStatistics(entry))
	    }
	    catch (NotEnoughDiskSpaceException me)
	    {
			// temp folder is out of free space
	    	String message = ObxResources.resources.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", context.getLocale(), 
	    			new Object[] {
	    				FileUtil.getParent(me.getPath()),
	    				ByteUtil.toSizeString(me.getRequiredSize(), 0) + "B"});

	    	// The message names the parent of the full path and the required size from
	    	// ByteUtil.toSizeString with argument 0, plus a B suffix.
	    	logger.fireInterruptedByError(message);
	    }
	    catch (Throwable t)
	    {
	    		String errMsg = DebugLog.getExceptionDetail(t);
	    		// The error key is errorKeyBase + 1, so 15 by default, 31 for MAPI and 17 on Mac;
	    		// the message receives the display path and the exception detail.
	    		String message = ObxResources.resources.getMessage(getProcessKey(errorKeyBase + 1), context.getLocale(), new Object[] {fileName, errMsg});
	    		logger.fireLogError(message);
	    }
	} // End public void run()
} // End public class FileBackupTask
