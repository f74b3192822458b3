/*
 * Backs up one new item (a file, directory, link or mail) as a queued task, and is the base class
 * for the Exchange, simple and SharePoint tasks. run calls processFile without a stream.
 * processFile refreshes file metadata, builds a BackupFileRequest and an event, and hands them to
 * the inherited backup routines. It then maps each kind of failure to a tracker update plus a
 * localized log message. Before a cloud upload, uploadFileToCloud makes sure the parent folder
 * exists through makeParentDirectory, which uses getCloudFileNode for folder metadata; subclasses
 * change this step by overriding isFileBackup and getCloudFileNode.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.TaskQueue;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.CloudContext;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudSkipException;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.SharingViolationException;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cbs.BackupEvent;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.QuotaExceededReporter;
import com.ixdaria.obx.core.ObxUtil;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import lombok.SneakyThrows;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class NewFileTask2 extends FileBackupRequestTask {

    public NewFileTask2(RequestGenerator reqGen, BackupFileLocal localFile, CloudBasic bfs, TaskQueue queue,
                        BackupTaskBase backupTask)
    {
        super(reqGen, localFile, bfs, queue, backupTask);
    }

    @Override
    public boolean accepts(Interruptible task)
    {
        if (super.accepts(task))
        {
            return true;
        }

        // Falls back to ConflictChecker.isOverlapping when the inherited check says no.
        return ConflictChecker.isOverlapping(this, task);
    }

    @Override
    public void run()
    {
        try
        {
            // No stream is passed here; ExchangeItemsTask calls processFile with one.
            processFile(localFile, (InputStream)null);
        }
        catch (Throwable cfe)
        {
            // Anything that escapes processFile, including a rethrown Office365Exception, is
            // logged as fatal rather than passed on.
            String stackTrace = DebugLog2.describeThrowable(cfe, true);
            String errMsg = MessageBundle.getMessage(getProcessKey(1), context.getLocale(), new Object[] {localFullPath, stackTrace});

            logger.fatal(errMsg);
        }
    }

    @SneakyThrows
    protected void processFile(BackupFileLocal file, InputStream inputStream)
    {
        if (interrupted)
        {
            return;
        }

        String item = getDisplayPath(file);

        try
        {
            // For plain file backup sets, the modification time, sizes and permissions are read
            // again from disk right before the backup.
            if ("FILE".equals(backupSet.getType()))
            {
                NativeFile currFile = FileUtil.getFile(file.getFilePath(), true);

                file.setLongLastModified(currFile.getLastModified());
                file.setActualOrgFileSizeLong(currFile.getActualFileSize());
                file.setFileSize(currFile.getSize());
                file.setFilePermission(currFile.getFilePermission());
            }

            enablePrivilegeForBackup(backupSet, logger);

            String prefix = MessageBundle.getMessage("NEW", context.getLocale()) + " ";
            // One request carries the file and the backup set through the whole attempt. It is
            // also the content that LogMessage logs.
            BackupFileRequest backupFileRequest = new BackupFileRequest("new", file, backupSet, backupMgr, context.getLocale());
            BackupEvent event;
            String eventType = "new";

            // The order of checks matters. An item flagged as a file-system object takes the link
            // branch even if it is also a directory.
            if (file.isFileSystemObject())
            {
                DebugLog2.debug("BackupToLocal", "seedBackupLink");

                String eventDesc = prefix + MessageBundle.getMessage("LINK", context.getLocale());

                event = new BackupEvent("new", eventDesc, item, "", 0);
                backupFileByPath(event, backupFileRequest, eventType);
                logger.logEvent(event);
                logger.log(new LogMessage(backupFileRequest, false, true));
            }
            else if (file.isDir())
            {
                DebugLog2.debug("BackupToLocal", "seedBackupDir");

                String eventDesc = prefix + MessageBundle.getMessage("DIRECTORY", context.getLocale());

                // Directories under a system path are backed up with no event and no log entries.
                if (fileTracker.isUnderSystemPath(file.getFullPath()))
                {
                    backupFileByPath(null, backupFileRequest, eventType);
                }
                else
                {
                    event = new BackupEvent("new", eventDesc, item, "", 0);
                    backupFileByPath(event, backupFileRequest, eventType);
                    logger.logEvent(event);
                    logger.log(new LogMessage(backupFileRequest, false, true));
                }
            }
            else
            {
                String eventDesc;
                // Mail and other files differ only in the event label. Both go through the same
                // upload below.
                if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()))
                {
                    DebugLog2.debug("BackupToLocal", "seedBackupMAPIMail");

                    eventDesc = prefix + MessageBundle.getMessage("MAIL", context.getLocale());
                }
                else
                {
                    DebugLog2.debugFiltered("BackupToLocal", "doNewFiles backupFile", file.getFile().getAbsolutePath());

                    eventDesc = prefix + MessageBundle.getMessage("FILE", context.getLocale());
                }

                event = new BackupEvent("new", eventDesc, item, "", 0);
                file.setBlockSeq(Integer.MAX_VALUE);

                file.getRanges();
                // On supported Mac systems, the original size is the data size and the file size
                // is the data size plus the resource size. For example, 1000 data bytes and 200
                // resource bytes give an original size of 1000 and a file size of 1200.
                if (MacUtil.IS_SUPPORTED && "FILE".equals(backupSet.getType()))
                {
                    MacUtil mac = ObxUtil.getMacUtil();

                    if (mac != null)
                    {
                        long dataSize = mac.getDataSize(item);
                        long totalSize = dataSize + mac.getResourceSize(item);

                        file.setOriginalFileSize(dataSize);

                        file.setActualOrgFileSize(Long.toString(dataSize));
                        file.setFileSize(totalSize);
                    }
                }

                // The stream, if there is one, is passed to the retrying upload. markCurrent runs
                // only after the upload returns normally.
                backupFileWithRetry(event, backupFileRequest, file, inputStream);
                logger.log(new LogMessage(backupFileRequest, false, true));

                cloudMgr.markCurrent("Current", file.getFullPath());
            }
        }
        catch (Office365Exception cfe)
        {
            // Rethrown without updating the tracker, so the caller can treat it as a temporary
            // error and retry the item.
            throw cfe;
        }
        catch (CodedCloudException cde)
        {
            fileTracker.updateTracker(file, false);

            // A coded error caused by a full disk reports disk full. Any other coded error is
            // reported as quota exceeded.
            if (cde.getCause() instanceof DiskFullException)
            {
                String errMsg = MessageBundle.getMessage("DISK_FULL_ERROR", context.getLocale());

                logger.logFailure(errMsg);
            }
            else
            {
                QuotaExceededReporter.reportQuotaExceeded(logger, cde, context.getLocale());
                logger.logReply("<Reply><QUOTA_EXCEEDED/></Reply>");
            }
        }
        catch (DiskFullException dfe)
        {
            fileTracker.updateTracker(file, false);

            String errMsg = MessageBundle.getMessage("DISK_FULL_ERROR", context.getLocale());

            logger.logFailure(errMsg);
        }
        catch (BackupFileException bfe)
        {
            fileTracker.updateTracker(file, false);

            // The message names the parent folder of the failing path, and the needed size as
            // formatted by ByteUtil.formatSize followed by "B".
            String errMsg = MessageBundle.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", context.getLocale(), new Object[] {
                FileUtil.getParent(bfe.getPath()), ByteUtil.formatSize(bfe.getSize(), 0) + "B"
            });

            logger.logFailure(errMsg);
        }
        catch (ReplaceFileTask left)
        {
            // A ReplaceFileTask thrown during the backup is logged as a general processing error
            // with its stack trace.
            fileTracker.updateTracker(file, false);

            String stackTrace = DebugLog2.describeThrowable(left, true);
            String errMsg = MessageBundle.getMessage(getProcessKey(1), context.getLocale(), new Object[] {item, stackTrace});

            logError(normalizePath(errMsg));
        }
        catch (FileNotFoundException fnfe)
        {
            fileTracker.updateTracker(file, false);

            String bsType = backupSet.getType();

            // For file, cloud file, Exchange Online and MAPI mail sets, a source that vanished is
            // only a warning. Other set types log it as an error with a stack trace.
            if ("FILE".equals(bsType) || "Cloud File".equals(bsType) ||
                "Office 365 Exchange Online".equals(bsType))
            {
                String errMsg = MessageBundle.getMessage("BS_FILE_REMOVED_AFTER_BACKUP_STARTED", context.getLocale(),
                        new Object[] { item });

                logger.warn(errMsg);
            }
            else if ("Microsoft Exchange Mail (MAPI)".equals(bsType))
            {
                String errMsg = MessageBundle.getMessage("BS_FILE_REMOVED_AFTER_BACKUP_STARTED", context.getLocale(),
                        new Object[] { item });

                logger.warn(errMsg);
            }
            else
            {
                String stackTrace = DebugLog2.describeThrowable(fnfe, true);
                String errMsg = normalizePath(MessageBundle.getMessage(getProcessKey(1), context.getLocale(), new Object[] {item, stackTrace}));

                logger.error(errMsg);
            }
        }
        catch (Throwable e)
        {
            // Every remaining throwable first marks the file as not backed up, even when it is
            // then dropped without a message.
            fileTracker.updateTracker(file, false);

            if (e instanceof CloudSkipException)
            {
                // A skip is silent unless the file is one of the set's selected source paths. A
                // selected path falls through and is logged as an error.
                if (!backupSet.getSelectedSourceList().contains(file.getFilePath()))
                {
                    return;
                }
            }

            // An error whose cause chain includes any of IConstant.deltaClasses is dropped without
            // a message.
            if (CloudStorage.hasCause(e, IConstant.deltaClasses))
            {
                return;
            }
            else if (e instanceof SharingViolationException)
            {
                // A sharing violation on a local OneDrive path only notifies the user that the
                // file was skipped. On any other path it is logged as an error.
                if (FileUtil.isLocalOneDrivePath(file.getFullPath()))
                {
                    String errMsg = MessageBundle.getMessage("MSG_WITH_REASON", context.getLocale(), new Object[] {
                        MessageBundle.getMessage("SKIP_BACKUP_ONEDRIVE_FILE", context.getLocale(), new Object[] { item }), e.getMessage()
                    });

                    logger.notifyUser(errMsg);

                    return;
                }
            }

            String stackTrace = DebugLog2.describeThrowable(e, true);
            String bsType = backupSet.getType();
            String errMsg;

            // The message key depends on the kind of item, checked in the same order as above:
            // link, directory, MAPI mail, then any other file.
            if (file.isFileSystemObject())
            {
                errMsg = MessageBundle.getMessage(getProcessKey(19), context.getLocale(), new Object[] {item, stackTrace});
            }
            else if (file.isDir())
            {
                errMsg = MessageBundle.getMessage(getProcessKey(11), context.getLocale(), new Object[] {item, stackTrace});
            }
            else if ("Microsoft Exchange Mail (MAPI)".equals(bsType))
            {
                errMsg = MessageBundle.getMessage(getProcessKey(25), context.getLocale(), new Object[] {item, stackTrace});

                if (debugEnabled)
                {
                    // Adds the full path, because item holds the display path.
                    errMsg += (" Actual path=\"" + file.getFullPath() + "\"");
                }
            }
            else
            {
                errMsg = MessageBundle.getMessage(getProcessKey(1), context.getLocale(), new Object[] {item, stackTrace});
            }

            logError(normalizePath(errMsg));
        }
    }

    @Override
    protected void uploadFileToCloud(String path, String newPath, BackupFile metaFile, BaseCacheStream cache,
                                               String localPath, String metaLocalPath, BackupEvent event, CloudContext bfsContext,
                                               boolean compressionFlag, boolean encryptionFlag, String msgId)
        throws CloudSkipException
    {
        // Make sure the parent directory exists in the cloud before uploading new backup data
        if (isFileBackup() && backupMgr instanceof AbstractCloudBackupMgr)
        {
            makeParentDirectory((AbstractCloudBackupMgr<?, ?>)backupMgr, metaFile.getInBackupJob(), metaFile.getBackupJob(), metaFile.getFullPath());
        }

        // The upload goes ahead even when the parent could not be created, because
        // makeParentDirectory logs most failures instead of throwing. Only a CloudSkipException
        // stops it.
        super.uploadFileToCloud(path, newPath, metaFile, cache, localPath, metaLocalPath, event,
                bfsContext, compressionFlag, encryptionFlag, msgId);
    }

    /**
     * Create missing parent directory in cloud for a file.
     *
     * @param mgr The cloud backup manager.
     * @param inBackupJob Specify to create parent directory into which backup job.
     * @param backupJob Specify the backup job for the backup file. It can be Current or a snapshot.
     * @param fullPath The cloud path of the file.
     */
    protected boolean makeParentDirectory(AbstractCloudBackupMgr<?, ?> mgr, String inBackupJob, String backupJob, String fullPath)
        throws CloudSkipException
    {
        boolean isCreated = false;
        // The recursion ends at a path whose parent is null or empty.
        String parent = BackupFile.getParent(fullPath);

        if (parent != null && !"".equals(parent))
        {
            try
            {
                // Check whether the parent directory already exists in the backup job
                BackupFile folder = cloudMgr.findBackupFile(inBackupJob, parent, BackupFileType.DIR, "", false, false, true);

                if (folder != null)
                {
                    // An existing parent means there is nothing to do. Returning false here does
                    // not signal a failure.
                    return false;
                }

                String msg = "[NewFileTask.Cloud.makeDirectoryTop] Create parent directory for path " +  "\"" + fullPath + "\"" + " because it doesn't exist in InJob " + inBackupJob;

                logger.info(msg);

                // Missing ancestors are created first, from the top down as the calls unwind, so
                // each entry is added after its own parent. The returned flag is ignored.
                makeParentDirectory(mgr, inBackupJob, backupJob, parent);

                // For any job other than Current, the folder's details are taken from Current when
                // the folder exists there.
                if (!"Current".equals(inBackupJob))
                {
                    folder = cloudMgr.findBackupFile("Current", parent, BackupFileType.DIR, "", false, false, true);
                }

                if (folder == null)
                {
                    // Otherwise the folder metadata comes from getCloudFileNode, which subclasses
                    // can redirect to another source.
                    FileEntry cf = getCloudFileNode(mgr, parent);

                    if (cf != null)
                    {
                        // Convert CloudFile dir to BackupFile dir
                        folder = mgr.convertToBackupFile(cf, cf.getPath(), parent, logger);
                        folder.setCompleted(true);
                    }
                    else
                    {
                        // Without cloud metadata the folder cannot be added. CloudSkipException is
                        // the only error passed on to the caller, and it stops the pending upload.
                        throw new CloudSkipException("[NewFileTask.Cloud.mkdirs] Cannot get cloudFileNode of path: " + parent);
                    }
                }

                BackupFile bf = cloudMgr.createBackupFileEntry(inBackupJob, parent, BackupFileType.getInstance(folder.getType()), backupJob, backupJob, folder, true);

                String createdString = "";
                // isCreated becomes true only when an entry comes back non-null.
                if (bf != null)
                {
                    isCreated = true;
                    createdString = "[NewFileTask.Cloud.makeDirectoryTop] Create parent directory for path " +  "\"" + fullPath + "\"" + " successfully";
                }
                else
                {
                    createdString = "[NewFileTask.Cloud.makeDirectoryTop] Create parent directory for path " +  "\"" + fullPath + "\"" + " failed";
                }

                logger.info(createdString);

            }
            catch (CloudSkipException e)
            {
                throw e;
            }
            catch (Throwable e)
            {
                // Any other failure is logged with its message and cause and then swallowed. The
                // method returns false and the file upload still goes ahead.
                String causeString = "";
                if (e.getCause() != null)
                {
                    causeString = ". Cause=" + e.getCause().getMessage();
                }
                logger.info("[NewFileTask.Cloud.mkdirs] Cannot create parent directory for path: " + fullPath + ". Reason=" + e.getMessage() + causeString);
            }
        }

        return isCreated;
    }

    protected boolean isFileBackup()
    {
        // Decides whether uploadFileToCloud runs the parent-folder check. Subclasses override it
        // to enable the check for other set types.
        return "FILE".equals(backupSet.getType());
    }

    protected FileEntry getCloudFileNode(AbstractCloudBackupMgr<?, ?> mgr, String fullPath)
    {
        // A CachedLocalFileBackupMgr is asked for the node by path, using the set's
        // upload-permission setting. Any other manager returns its cloud object.
        return (mgr instanceof CachedLocalFileBackupMgr?
                ((CachedLocalFileBackupMgr)mgr).getBackupFile(fullPath, this.backupSet.isUploadPermission()):
                mgr.getCloudObject(fullPath));
    }
}
