/*
 * Records a local item's changed metadata in the backup index without uploading its content again.
 * The constructor picks an error-code base and an attribute label from the backup set type and the
 * platform. run() reports progress, stores the original size, calls saveFileInfo, logs a "pmt"
 * request with any label change, adds fixed block stats and marks the file updated in the tracker.
 * saveFileInfo either writes a changed copy of the existing "Current" record or, when no suitable
 * record exists, inserts a new one with the same values.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexError;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.BlockStats;
import com.ixdaria.cbs.ProgressEvent;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.lang.MessageBundle;
import com.ixdaria.obx.core.profile.BackupFileLocal;

/**
 * 
 * This is used to process local file that had metadata updated and don't need to be backup again to actual cloud 
 * 
 * Only the metadata of the file is saved.
 * 
 */
public class FileAttributeUpdateTask extends FileBackupRequestTask
{
	/**
	 * Error code base value for the backup operations of the class.
	 */
	protected int errorCodeBase = 14;
	
	/**
	 * File attribute type label for the metadata of the class.
	 */
	protected String attributeType = "ATTRIBUTE";

    /**
     * The defaults stay 14 and ATTRIBUTE unless the set type is the MAPI mail type (30,
     * MAIL_PROPERTY) or, for any other type, the code runs on a Mac (16, RESOURCE).
     */
    public FileAttributeUpdateTask(RequestGenerator backupRequestGenerator, BackupFileLocal localFile, CloudBasic cloudMgr, com.ixdaria.afc.adt.Filter filter, BackupPathResolver pathResolver)
    {
		super(backupRequestGenerator, localFile, cloudMgr, filter, pathResolver);
		
	    // Determine the error code base depending on the plan type.
	    //
		
        String backupSetType = backupSet.getType();
		if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType))
		{
			// The MAPI type is checked first, so a MAPI set on a Mac still gets this base.
			this.errorCodeBase = 30;
			// attributeType is looked up as a message key in run() to label the progress entry.
			this.attributeType = "MAIL_PROPERTY";
		}
		else if (SystemInfo.IS_MAC)
		{
			this.errorCodeBase = 16;
			this.attributeType = "RESOURCE";
		}
    }

	/**
	 * The record is looked up in the "Current" tree by the local full path and a type built from
	 * the T/F directory flag; index errors propagate to run(), which logs them.
	 */
	protected void saveFileInfo() throws BackupSetIndexError
    {
        // Retrieve the metadata for the local file item being backed up.
        //
    	
		String localFullPath = localFile.getFullPath();
        String displayName   = localFile.getDisplayName();
        // The directory flag is kept as the string T or F, the form that both
        // BackupFileType.getInstance and insertFile take.
        String isDir         = localFile.isDir() ? "T" : "F";
        String permission    = localFile.getFilePermission();
        String extType       = localFile.getExtType();
        
        String exchangeId      = localFile.getExMailId();
        String exchangeFrom    = localFile.getExMailFrom();
        String exchangeTo      = localFile.getExMailTo();
        String exchangeSubject = localFile.getExMailSubject();
        String exchangeRecDate = localFile.getExMailReceivedDate();
        String exchangeSndDate = localFile.getExMailSentDate();
        String exchangeCC        = localFile.getExMailCCs();
        String exchangeBCC       = localFile.getExMailBCCs();
        String exchangeClass   = localFile.getExMailClass();
        
        String indexLink       = localFile.getIndexLink();
        String quotaInfo       = localFile.getQuotaInfo();
        
        String latestBackupJob         = localFile.getLatestBackupJob();
        String lastModifiedTime        = localFile.getLastModified();

        byte fileSystemObjectType = localFile.getFileSystemObjectType();
        byte fileSystemObjectTargetType = localFile.getFileSystemObjectTargetType();
        String fileSystemObjectTargetPath = localFile.getFileSystemObjectTargetPath();
        String fileSystemObjectTargetCanonicalPath = localFile.getFileSystemObjectTargetCanonicalPath();
        
        String siteID = localFile.getSiteID();
        String listID = localFile.getListID();
        String itemID = localFile.getItemID();

        String changeToken = localFile.getChangeToken();
        long changeTime = localFile.getChangeTime();
        String preview = localFile.getPreview();
        
        IConstant.BackupFileType type = IConstant.BackupFileType.getInstance(isDir);
        
		// Try an update first.
		//
		BackupFile file = cloudMgr.getBackupFile("Current", localFullPath, type);
		// Only an existing record that has a physical file and for which isIFDv3() holds is
		// updated; a missing record or any other record goes to insertFile.
		if (file != null && file.hasPhysicalFileCfs() && file.isIFDv3())
		{
			// Update the attribute on local if file exists on local temp dir
			//
			BackupFile updatedFile = new BackupFile(file);
			// The copy keeps the old record's other fields and takes the local version; file
			// itself is left unmodified, so updateFile gets both the old and the new state.
			updatedFile.setVersion(localFile.getVersion());
			updatedFile.setDisplayName(displayName);
	        updatedFile.setFilePermission(permission);
	        updatedFile.setExtType(extType);
	        
	        updatedFile.setExMailId(exchangeId);
	        updatedFile.setExMailFrom(exchangeFrom);
	        updatedFile.setExMailTo(exchangeTo);
	        updatedFile.setExMailSubject(exchangeSubject);
	        updatedFile.setExMailReceivedDate(exchangeRecDate);
	        updatedFile.setExMailSentDate(exchangeSndDate);
	        updatedFile.setExMailCCs(exchangeCC);
	        updatedFile.setExMailBCCs(exchangeBCC);
	        updatedFile.setExMailClass(exchangeClass);
	        
	        updatedFile.setIndexLink(indexLink);
	        updatedFile.setQuotaInfo(quotaInfo);
	        
	        // tempDir is recorded both as the exist-after value and, further down, as the backup
	        // job.
	        updatedFile.setExistAfter(tempDir);

	        updatedFile.setLatestBackupJob(latestBackupJob);
	        updatedFile.setLastModified(lastModifiedTime);

	        updatedFile.setFileSystemObjectType(fileSystemObjectType);
	        updatedFile.setFileSystemObjectTargetType(fileSystemObjectTargetType);
	        updatedFile.setFileSystemObjectTargetPath(fileSystemObjectTargetPath);
	        updatedFile.setFileSystemObjectTargetCanonicalPath(fileSystemObjectTargetCanonicalPath);

	        updatedFile.setSiteID(siteID);
	        updatedFile.setPreview(preview);

	        updatedFile.setListID(listID);
	        updatedFile.setItemID(itemID);
	        updatedFile.setChangeToken(changeToken);
	        updatedFile.setChangeTime(changeTime);

	        updatedFile.setBackupJob(tempDir);

			// The index entry is written only after updateFile returns, so a failing update leaves
			// no new entry.
			cloudMgr.updateFile(file, updatedFile, tempDir, cloudMetaCache);
			cloudMgr.writeIndex("hdt", updatedFile, 0L);
			
			// Since file was never modified, it still holds the permission from before this
			// update.
			cloudMetaCache.setOldPermission(file.getFilePermission());
			cloudMetaCache.setNewPermission(permission);
		}
		else
		{
			// Otherwise insert the metadata of a new file.
			//
	        cloudMgr.insertFile(
					   "Current",
					   localFullPath,
					   isDir,
					   displayName,
					   permission,
					   extType,
					   exchangeId,
					   exchangeFrom,
					   exchangeTo,
					   exchangeSubject,
					   exchangeRecDate,
					   exchangeSndDate,
					   exchangeCC,
					   exchangeBCC,
					   exchangeClass,
					   indexLink,
					   quotaInfo,
					   tempDir,
					   latestBackupJob,
					   lastModifiedTime,
                       fileSystemObjectType,
                       fileSystemObjectTargetType,
                       fileSystemObjectTargetPath,
                       fileSystemObjectTargetCanonicalPath,
                       siteID,
                       listID,
                       itemID,
					   changeToken,
					   cloudMetaCache,
					   "hdt",
					   false,
					   changeTime,
					   localFile.getVersion(),
					   preview);
		}
    }

    /**
     * Runs this task's logic.
     */
    @Override
    public void run()
    {
        String displayPath = getDisplayPath(localFile);
        // The label joins two translated messages: the UPDATE text and the text for ATTRIBUTE,
        // MAIL_PROPERTY or RESOURCE.
        String processKey = MessageBundle.getMessage("UPDATE", context.getLocale()) + " " + MessageBundle.getMessage(attributeType, context.getLocale());
        
        ProgressEvent e = new ProgressEvent("hdt", processKey, displayPath, "", 100);
        
        logger.setCurrentFile(localFile);
        logger.startProgress(e);
        
        try
        {
            // Record the original size of the file.
            //
            localFile.setDedupeOriginalSize(cloudMgr.getOriginalSize(localFile));
            
            // Save the metadata of the current local file item.
            //
			saveFileInfo();
			
			// Built after saveFileInfo, with the "pmt" action and the constructor that takes the
			// backup set's application manager.
			BackupFileRequest br = new BackupFileRequest("pmt", localFile, backupSet, backupMgr, context.getLocale());
			// Labels are attached only when cloudMetaCache holds differing old and new labels.
			if (!cloudMetaCache.getOldLabel().equals(cloudMetaCache.getNewLabel()))
				br.setLabels(cloudMetaCache.getOldLabel(), cloudMetaCache.getNewLabel());
			 
			logger.logRequest(new LogMessage(br, false, true));
			
			// Add the metadata size to the progress.
			//
			BlockStats bs = new BlockStats();
			// The same fixed offset is added for every file, whatever its size.
			bs .offset = 1536L;
			logger.addBlockStats(bs);
			
			// Reached only if every step above succeeded; on either catch the tracker is not told
			// that the file was updated.
			fileTracker.markUpdated(localFile);
        }
        catch(BackupFileException e1)
        {
        	// The message names the parent directory of the failing path and the required size
        	// followed by B.
        	String temp    = FileUtil.getParent(e1.getPath());
        	String message = com.ixdaria.afc.util.SizeFormatter.formatSize(e1.getRequiredSize(), 0) + "B";
        	
            String msg = MessageBundle.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", context.getLocale(), new Object[] { temp, message });
        	logger.logDiskFull(msg);
        }
        catch (Throwable t)
        {
            String cause = ThrowableFormatter.describeThrowable(t);
        	
        	// With the default base of 14 this logs under getProcessKey(15); the MAPI base gives
        	// 31 and the Mac base 17.
        	String msg = MessageBundle.getMessage(getProcessKey(errorCodeBase + 1), context.getLocale(), new Object[] { displayPath, cause });
        	logger.logError(msg);
        }
    }

}
