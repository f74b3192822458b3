/*
 * Backs up one local item to the destination set as a queued task: run calls backupItem with no
 * stream, and backupItem adds the item to the index when needed, uploads it either chunk by chunk
 * or as one region, and then updates the item's state in "Current". Chunked and delta items can
 * also carry a companion config file, which is uploaded after the main data and then deleted. Most
 * failure types are mapped to a progress reset and a localized report, and BackupAbortedException
 * is the one exception rethrown.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.CryptoInfo;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.SharingViolationException;
import com.ixdaria.afc.microsoft.MicrosoftException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.MacFileUtil;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.sharepoint.BackupAbortedException;
import com.ixdaria.sharepoint.ChunkHeader;
import com.ixdaria.sharepoint.BackupRegion;
import com.ixdaria.sharepoint.CfgFileWriter;
import com.ixdaria.sharepoint.PathInfo;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.LogMessage;
import com.ixdaria.sharepoint.QuotaExceededNotifier;
import com.ixdaria.sharepoint.BfsConfig;
import com.ixdaria.sharepoint.FileType;
import com.ixdaria.sharepoint.VersionPosition;
import com.ixdaria.sharepoint.UpdateStrategy;
import com.ixdaria.sharepoint.StorageFullException;
import com.ixdaria.sharepoint.TempDirNotEnoughDiskFreeException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.NotAFileException;
import com.ixdaria.sharepoint.BackupFileEntry;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupContext;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.ani.util.FileEntry2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

/**
 * <b>This class is used to create the backup task for local file.</b>
 */
public class LocalFileBackupTask extends FileBackupRequestTask implements BfsConfig
{
	/**
	 * Root directory given at construction, used as the backup name when chunk headers are built.
	 */
	protected String backupName;
	
	public LocalFileBackupTask(RequestGenerator inputGen, BackupFileLocal inputFile, String rootDir,CloudBasic destCloudMgr,
	        BackupContext backupContext,BackupSettings backupSettings){
		super(inputGen, inputFile, destCloudMgr, backupContext, backupSettings);
		backupName = rootDir;
	}

	// -------------------------------------------------------

	@Override
	public void run()
	{
		try
        {
            backupItem(fileRecord, (InputStream) null);
        }
        catch (Throwable t)
        {
            // Anything that escapes backupItem, an abort included, ends here and is logged as an
            // error with the full stack trace under message key 3, so run itself does not throw.
            String stackTrace  = DebugLog.getStackTrace(t, true);
            String errorMessage =
                ObxResources.resources.getMessage(
                        getMessageKey(3),
                        jobContext.getLocale(),
                        new Object[] { displayPath, stackTrace });
            
            reporter.logError(errorMessage);
        }
	}
	
    protected void backupItem(BackupFileLocal item, InputStream inputStream) throws BackupAbortedException
    {
        // A cancelled task returns before any index, upload or progress change, so the item is
        // left untouched.
        if (cancelled)
        {
            // Backup canceled.
            return;
        }

        String itemPath = item.getPath();
        String fullPath = getDisplayPath(item);
        
        try
        {
            ChunkHeader chunkHeader = null;
            CryptoInfo crypto = null;
                        
            // Only chunk backups get encryption info and a chunk header; for other items both stay
            // null, which later selects the whole-file branch unless the item is a delta file.
            if (item.isChunkBackup())
            {
                int ephemeralType = !item.isSecured() ? 1 : 0;
                
    			crypto = backupSource.getCrypto(jobContext, chunkBuilder.settings, item.getFile().getAbsolutePath(), item.getSize());
                
    			chunkHeader = chunkBuilder.createChunkHeader(item, backupName, crypto);
            }

            checkSource(backupSource, reporter);

            String incomingItemFullPath = item.getFile().getAbsolutePath();
            String incomingItemType = item.getFileType();
            String sourceType = backupSource.getType();

            // refresh the file attributes from the source file
            if (!item.isDeltaFile() && "FILE".equals(sourceType))
            {
                FileEntry2 fileEntry = FileUtil.getFileStat(item.getSourcePath(), true);
                item.setLastModified(fileEntry.getLastModified());
                item.setActualSize(fileEntry.getActualFileSize());
                item.setSize(fileEntry.getSize());
                item.setFilePermission(fileEntry.getFilePermission());
            }

            String msgPrefix = ObxResources.resources.getMessage("UPDATE", jobContext.getLocale()) + " ";

            FileType incomingItemFileType = FileType.parse(incomingItemType);
            boolean isDeltaInc = incomingItemFileType == FileType.DELTA_INC;
            String srcBackupPath = item.getBackupPath();
            String targetItemPath;

            // Delta-increment items and paths already marked as indexed skip this step, so a path
            // is added to the index once through here.
            if(!isDeltaInc && !isIndexed(itemPath))
            {
                String tempBackupPath = "";

                if (item.isDeltaFile())
                {
                    // A delta file with an empty backup path falls back to the current version
                    // key.
                    tempBackupPath = "".equals(srcBackupPath) ? versionKey : srcBackupPath;
                }

                List backupKey = destCloudManager.addBackupFile(item, currentJob, versionKey, tempBackupPath);

                // Marking right after addBackupFile keeps a later task for the same path from
                // adding it again.
                markIndexed(itemPath);

                if (jobContext.isTraceEnabled())
                {
                	progressTracker.flush(currentJob);
                }

                // For a delta-diff item that was added, both the "Current" record and the first
                // version of the path are moved from the item path key to the current version key,
                // each as a copy whose exist-after value is replaced by the fixed marker string.
                if (!backupKey.isEmpty() && incomingItemFileType == FileType.DELTA_DIFF)
                {
                    BackupFileEntry item_Current = destCloudManager.getFile("Current", itemPath);
                    if (item_Current != null)
                    {
                        targetItemPath = versionKey;
                        String oldVerKey = itemPath;
                        String newVerKey = versionKey;
                        UpdateStrategy occStrategy = new UpdateStrategy();
                        BackupFileEntry oldFile = item_Current;
                        BackupFileEntry newFile = oldFile.copyObject();
                        newFile.setExistAfter("9999-01-01-00-00-00");
                        destCloudManager.updateVersion(targetItemPath, oldVerKey, oldFile, newVerKey, occStrategy, newFile);
                    }

                    BackupFileEntry item_Version = destCloudManager.findVersion("Current", itemPath, VersionPosition.FIRST, null);
                    if (item_Version != null)
                    {
                        targetItemPath = versionKey;
                        String oldVerKey = itemPath;
                        String newVerKey = versionKey;
                        UpdateStrategy occStrategy = new UpdateStrategy();
                        BackupFileEntry oldFile = item_Version;
                        BackupFileEntry newFile = oldFile.copyObject();
                        newFile.setExistAfter("9999-01-01-00-00-00");
                        destCloudManager.updateVersion(targetItemPath, oldVerKey, oldFile, newVerKey, occStrategy, newFile);
                    }
                }
            }

            item.setPriority(Integer.MAX_VALUE);
            
            long resourceSize = 0;
			// When MacFileUtil.isMac is set and the source is "FILE", size becomes data size plus
			// resource size while sizeInfo keeps the data size alone; for example 1000 data and
			// 200 resource bytes give size 1200 and sizeInfo "1000".
			if (MacFileUtil.isMac)
			{
			    if ("FILE".equals(backupSource.getType()))
			    {
			        MacFileUtil macFileUtil = AbstractCommandInfo.getSystemUtil();
			        
			        if (macFileUtil != null)
			        {
			            long dataSize = macFileUtil.getDataSize(itemPath);
			            
			            resourceSize = macFileUtil.getResourceSize(itemPath);

			            item.setDataSize(dataSize);
			            item.setSizeInfo(Long.toString(dataSize));
			            item.setSize(dataSize + resourceSize);  // update item size with data + resource
			        }
			    }
			}
			
			
            // This description backs the log entry for the main upload in either branch below.
            BackupFileDescription backupFileDescription = new BackupFileDescription("upd", item, backupSource, backupSetInfo,jobContext.getLocale());
            // Delta files and items with a chunk header go through the chunked upload; everything
            // else is uploaded as one region with retries.
            if (item.isDeltaFile() || chunkHeader != null)
            {
                File incomingItem = new File(incomingItemFullPath);
                backupChunkedFile(incomingItem, item, backupFileDescription,item.getChunkInfo(),chunkHeader,crypto);
                reporter.addLogMessage(new LogMessage(backupFileDescription, false, true));

                targetItemPath = item.getPath();
                BackupFileDescription backupFileDescriptionDelta = new BackupFileDescription("upd", item,backupSource,backupSetInfo, jobContext.getLocale());                
                                
                // A delta file is added to "Current", while a chunked full file only has its
                // pending mark removed.
                if (item.isDeltaFile())
                {
                    destCloudManager.addToCurrent("Current", targetItemPath);
                }
                else
                {
                    destCloudManager.removePending("Current", targetItemPath);
                }
                
                // delta file backup    
                File deltaFile = new File(CfgFileWriter.toCfgPath(incomingItem.getAbsolutePath()));
                // The companion config file sits at the path CfgFileWriter.toCfgPath gives for the
                // incoming file; when it exists and is non-empty it is uploaded under the version
                // key, its length replaces sizeInfo, the item is flagged "DC" and the file is
                // deleted.
                if (FileUtil.fileExists(deltaFile) && deltaFile.length() > 0)
                {
                    String displayName = ObxResources.resources.getMessage("DELTA_INFO_FILE", jobContext.getLocale());
                    BackupRegion region = new BackupRegion("upd", displayName, fullPath, "", 0);
                    BackupFileDescription backupFileDescriptionDeltaLog = new BackupFileDescription("upd", item, backupSource, backupSetInfo, jobContext.getLocale());
                    
                    backupFile(targetItemPath, deltaFile, region, versionKey, backupFileDescriptionDelta);

                    item.setSizeInfo(Long.toString(deltaFile.length()));
                    item.setFlag("DC");

                    reporter.addLogMessage(new LogMessage(backupFileDescriptionDeltaLog, false, true));
                    FileUtil.deleteFile(deltaFile);
                }

                // A non-chunk item in this branch is a delta file, whose incoming file is deleted
                // once uploaded.
                if (!item.isChunkBackup())
                {
                    FileUtil.deleteFile(new File(incomingItemFullPath));
                }
            }
            else
            {
                String type = null;
                // The region label is localized: directory for folders, mail for an Exchange MAPI
                // source and file otherwise, each after the "UPDATE" prefix.
                if(item.isDir())
                {
                    type = ObxResources.resources.getMessage("DIRECTORY", jobContext.getLocale());
                }
                else if ("Microsoft Exchange Mail (MAPI)".equals(backupSource.getType()))
                {
                    DebugLog.debug("BackupToLocal", "seedBackupMAPIMail");
                    type = ObxResources.resources.getMessage("MAIL", jobContext.getLocale());
                }
                else
                {
                    type = ObxResources.resources.getMessage("FILE", jobContext.getLocale());                    
                }

                if (DebugLog.debugEnabled) DebugLog.debug("BackupToLocal","doNewFiles backupFile",item.getFile().getAbsolutePath());

                backupWithRetry(new BackupRegion("upd", msgPrefix + type, fullPath, "", 0), backupFileDescription, item,
                		inputStream);
                reporter.addLogMessage(new LogMessage(backupFileDescription, false, true));                
                // The pending mark is cleared only after the upload and its log entry succeed; a
                // failed upload leaves it in place.
                destCloudManager.removePending("Current", itemPath);
            }
        }
        catch (BackupAbortedException e)
        {
            // Rethrown so the abort reaches the caller instead of falling into the catch-all
            // below.
            throw e;
        }
        catch (StorageFullException e)
        {
            // Every failure branch except the skipped-path one first marks the item as not done.
            progressTracker.setDone(item, false);

            // A storage-full error caused by a full local disk gets the disk-full message; any
            // other cause is treated as a quota limit and is also answered with a QUOTA_EXCEEDED
            // reply.
            if (e.getCause() instanceof DiskFullException)
            {
                String errorMsg = ObxResources.resources.getMessage("DISK_FULL_ERROR", jobContext.getLocale());
            
                reporter.logCriticalError(errorMsg);
            }
            else
            {
                QuotaExceededNotifier.notifyQuotaExceeded(reporter, e, jobContext.getLocale());
                reporter.sendReply("<Reply><QUOTA_EXCEEDED/></Reply>");
            }
        }
        catch (DiskFullException e)
        {
            progressTracker.setDone(item, false);

            String errorMsg = ObxResources.resources.getMessage("DISK_FULL_ERROR", jobContext.getLocale());
        
            reporter.logCriticalError(errorMsg);
        }
        catch (TempDirNotEnoughDiskFreeException e)
        {
            progressTracker.setDone(item, false);

            // The message names the parent folder of the temp path and the required size,
            // formatted by LongByteConverter with a "B" suffix.
            String errorMsg = ObxResources.resources.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", jobContext.getLocale(),
            		new Object[]{
            			FileUtil.getParentPath(e.getPath()), 
            			LongByteConverter.format(e.getRequiredSize(), 0) + "B"});
        
            reporter.logCriticalError(errorMsg);
        }
        catch (FileNotFoundException e)
        {
            progressTracker.setDone(item, false);

            // A file deleted after the backup began is reported as info rather than an error, and
            // is also recorded as a path entry with an empty description and index -1.
            String errorMessage = formatMessage(ObxResources.resources.getMessage("BS_FILE_REMOVED_AFTER_BACKUP_STARTED", jobContext
                    .getLocale(), new Object[] { fullPath }));

            PathInfo pathInfo = new PathInfo();
            pathInfo.name = errorMessage;
            pathInfo.description = "";
            pathInfo.index = -1;

            reporter.addPathInfo(pathInfo);
            reporter.logInfo(errorMessage);
        }
        catch (PathSkippedException pse)
        {
            // No action needed
            return;
        }
        catch (MicrosoftException e)
        {
            progressTracker.setDone(item, false);

            // Exchange-side errors report only the exception message, not a stack trace.
            reportError(
            		ObxResources.resources.getMessage(getMessageKey(3), jobContext.getLocale(), 
            		new Object[]{fullPath, e.getMessage()}));
        }
        catch (Throwable t3)
        {
            progressTracker.setDone(item, false);

            // A missing item is skipped without a report unless it is itself one of the selected
            // sources, in which case it falls through to the error below.
            if (t3 instanceof NotAFileException)
            {
            	if (!backupSource.getSelectedSourceList().contains(item.getSourcePath()))
                {                    
                    return;
                }
            }
            
            // Errors caused by the configured ignored type or by a VddkException end the item
            // without any report.
            if (CloudStorage.isCausedBy(t3,ignoredErrorType))
            {
                return;
            }
            
            if (CloudStorage.isCausedBy(t3, VddkException.class))
            {
                return;
            }
            
            // A sharing violation on a OneDrive path is only a warning, and the warning includes
            // the exception text.
            if (t3 instanceof SharingViolationException && FileUtil.isOneDrivePath(item.getPath()))
            {
                String errorMessage = ObxResources.resources.getMessage("SKIP_BACKUP_ONEDRIVE_FILE", jobContext.getLocale(), new Object[]{fullPath});
                String errorMessageWithException = ObxResources.resources.getMessage("MSG_WITH_REASON", jobContext.getLocale(), new Object[]{errorMessage, t3.getMessage()});
                reporter.logWarning(errorMessageWithException);
                return;
            }
            
            
            String stackTrace  = DebugLog.getStackTrace(t3, true);
            String errorMessage = null;
            String sourceType = backupSource.getType();
            
            // Message key 21 is used for special items, 27 for MAPI mail sources (with the actual
            // path appended in debug mode) and 3 otherwise, each filled with the display path and
            // stack trace.
            if (item.isSpecialItem())
            {
                errorMessage = ObxResources.resources.getMessage(
                	getMessageKey(21), jobContext.getLocale(),
                    new Object[] { fullPath, stackTrace });
            }
            else if ("Microsoft Exchange Mail (MAPI)".equals(sourceType))
            {
                errorMessage = ObxResources.resources.getMessage(
                        getMessageKey(27), jobContext.getLocale(),
                        new Object[] { fullPath, stackTrace });

                if (BackupRequestTask.debug)
                {
                    errorMessage += " Actual path=\"" + item.getPath() + "\"";
                }
            }
            else
            {
                errorMessage = ObxResources.resources.getMessage(
                    getMessageKey(3), jobContext.getLocale(),
                    new Object[] { fullPath, stackTrace });
            }

            reportError(formatMessage(errorMessage));
        }
    }
}
