/*
 * Backs up one local file to the destination and keeps its "Current" cloud record in step,
 * reporting failures through the job logger rather than throwing. run calls backupLocalFile, which
 * may build a delta stream and refreshes metadata from disk for FILE sets. Unless the type is
 * DELTA_INC or the path is already marked, it removes the previous Current record. It then uploads
 * either the whole file or the delta file and commits the record. Backup set, session, cloud
 * manager, file tracker, tempDir and meta cache come from the FileBackupRequestTask base. Every
 * handled failure marks the file as not backed up, except Office365AbortException, which is
 * rethrown, and TaskAbortedException, which is ignored.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.FileTracker;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.PathNotFoundException;
import com.ixdaria.afc.cloud.office365.Office365AbortException;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.SharingViolationException;
import com.ixdaria.afc.microsoft.DeltaFailureException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cbs.BackupEvent;
import com.ixdaria.cbs.CfgFileWriter;
import com.ixdaria.cbs.ChunkIterator;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.DisplayItem;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.QuotaExceededReporter;
import com.ixdaria.cbs.VddkSectorException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

public class LocalFileBackupTask extends FileBackupRequestTask implements IConstant {
    /**
     * Directory passed to backupSession.generateDelta when a delta piped stream is built;
     * LocalDeltaBackupTask passes its value through unchanged.
     */
    protected String deltaStorePath;

    public LocalFileBackupTask(RequestGenerator requestGenerator, BackupFileLocal localFile, String deltaStorePath, CloudBasic cloudBasic, FileTracker fileTracker, BackupPathResolver pathResolver) {
        super(requestGenerator, localFile, cloudBasic, fileTracker, pathResolver);
        this.deltaStorePath = deltaStorePath;
    }

    @Override
    public void run() {
        try {
            // A null stream is passed, so backupFileWithRetry receives null for its stream
            // argument.
            backupLocalFile(localFile, (InputStream) null);
        } catch (Throwable e) {
            // Catches whatever escapes backupLocalFile, such as the rethrown
            // Office365AbortException, and logs it as a warning using the message for process key
            // 3, so run itself never throws.
            final String errMsg = DebugLog2.toErrorMessage(e, true);
            String msg = ObxMessages.MessageBundle.getMessage(getProcessKey(3), context.getLocale(), new Object[] {localFullPath, errMsg});
            logger.warn(msg);
        }
    }

    @SneakyThrows
    protected void backupLocalFile(BackupFileLocal localFile, InputStream is) {
        // An interrupted task does nothing: no upload, no logging and no file tracker update.
        if (!interrupted) {
            BackupEvent srEvent;
            String fullPath = localFile.getFullPath();

            final String displayPath = getDisplayPath(localFile);

            try {
                ChunkIterator pipedStream = null;
                CryptoSettings cipher = null;

                // generate the delta stream if it is required
                if (localFile.isUseDeltaPipedStream()) {
                    boolean exclusive = !localFile.isUseSharedBlock();
                    // The crypto settings depend on the destination, the absolute path and the
                    // file size. They are kept for backupDeltaFile; both they and the stream stay
                    // null when no delta piped stream is used.
                    cipher = backupSet.getCrypto(context, backupSession.destination, localFile.getFile().getAbsolutePath(), localFile.getFileSize());
                    pipedStream = backupSession.generateDelta(localFile, deltaStorePath, cipher);
                }
                enablePrivilegeForBackup(backupSet, logger);

                String absLocalPath = localFile.getFile().getAbsolutePath();

                String sType = localFile.getType();
                String bsType = backupSet.getType();

                // recollect the file information from the file system
                if (!localFile.isDeltaFile() && "FILE".equals(bsType)) {
                    // Only whole files of a FILE backup set are refreshed here. Last-modified
                    // time, actual size, size and permissions are read again, so the record
                    // reflects the file as it is at upload time rather than when it was queued.
                    NativeFile nativeFile = FileUtil.getFile(localFile.getFilePath(), true);
                    localFile.setLongLastModified(nativeFile.getLastModified());
                    localFile.setActualOrgFileSizeLong(nativeFile.getActualFileSize());
                    localFile.setFileSize(nativeFile.getSize());
                    localFile.setFilePermission(nativeFile.getFilePermission());
                }

                String prefix = ObxMessages.MessageBundle.getMessage("UPDATE", context.getLocale()) + " ";
                BackupFileType ft = BackupFileType.getInstance(sType);
                // Only DELTA_INC skips the record removal below; every other type, DELTA_DIFF
                // included, goes through it.
                boolean isDelta = ft == BackupFileType.DELTA_INC;

                String fullBackupJob = localFile.getFullBackupJob();

                // Removal runs only while isDeltaCached is false for the full path, and
                // markDeltaCached is called right after it, so a later task for the same path
                // skips the removal.
                if (!isDelta && !isDeltaCached(fullPath)) {
                    String srcMs = "";
                    if (localFile.isDeltaFile()) {
                        // For a delta file the source is its full backup job, or tempDir when that
                        // job is the empty string; whole files pass an empty source.
                        srcMs = "".equals(fullBackupJob) ? tempDir : fullBackupJob;
                    }

                    // remove the backup cloud info of "current"
                    List<?> blocks = cloudMgr.removeFile(localFile, cloudMetaCache, tempDir, srcMs);
                    markDeltaCached(fullPath);
                    // With the file tracker enabled, it is given the same meta cache that was just
                    // passed to removeFile.
                    if (context.isFileTrackerEnabled()) {
                        fileTracker.addMetaCache(cloudMetaCache);
                    }

                    if (!blocks.isEmpty()) {
                        // Only for DELTA_DIFF with removed blocks: the current record, and then
                        // the first checksum match still found in Current, are each moved to
                        // history. Each move uses a clone whose exist-after value is set to the
                        // fixed far-future stamp, and a fresh FileStatistics.
                        if (ft == BackupFileType.DELTA_DIFF) {
                            BackupFile backupFile = cloudMgr.getFile("Current", fullPath);
                            if (backupFile != null) {
                                BackupFile histFile = backupFile.clone();
                                histFile.setExistAfter("9999-01-01-00-00-00");
                                cloudMgr.moveToHistory(tempDir, fullPath, backupFile, tempDir, new FileStatistics(), histFile);
                            }

                            // Searched with ChecksumSearchType.FIRST and no further criterion; a
                            // null result skips the second move.
                            BackupFile newFile = cloudMgr.findFile("Current", fullPath, ChecksumSearchType.FIRST, null);
                            if (newFile != null) {
                                BackupFile histFile = newFile.clone();
                                histFile.setExistAfter("9999-01-01-00-00-00");
                                cloudMgr.moveToHistory(tempDir, fullPath, newFile, tempDir, new FileStatistics(), histFile);
                            }
                        }
                    }
                }
                // Every file that gets this far has its block sequence set to Integer.MAX_VALUE,
                // whichever upload path follows.
                localFile.setBlockSeq(Integer.MAX_VALUE);

                // update the localFile's size to include the resource size
                if (MacUtil.IS_SUPPORTED && "FILE".equals(backupSet.getType())) {
                    MacUtil macUtil = AbstractCommandInfo.getMacUtil();
                    if (macUtil != null) {
                        long dataSize = macUtil.getDataSize(fullPath);
                        long resourceSize = macUtil.getResourceSize(fullPath);

                        // Example: 1,000 data bytes and 200 resource bytes give a file size of
                        // 1,200, while the original size and the actual original size stay at
                        // 1,000.
                        long fileSize = dataSize + resourceSize;

                        // update the original filesize also
                        localFile.setOriginalFileSize(dataSize);
                        localFile.setActualOrgFileSize(Long.toString(dataSize));

                        // update the total files size
                        localFile.setFileSize(fileSize);
                    }
                }

                // This "upd" request is the one backupFileWithRetry and the log entry receive on
                // the whole-file path.
                BackupFileRequest copyReq = new BackupFileRequest("upd", localFile, backupSet, backupMgr, context.getLocale());

                // The whole-file path is taken only for a file that is not a delta file and has no
                // delta stream; everything else goes to the delta branch.
                if (!localFile.isDeltaFile() && pipedStream == null) {

                    // The event label is chosen by kind: directory first, then mail for a MAPI
                    // set, otherwise file, each behind the localized UPDATE prefix.
                    if (localFile.isDir()) {
                        srEvent = new BackupEvent("upd", prefix + ObxMessages.MessageBundle.getMessage("DIRECTORY", context.getLocale()), displayPath, "", 0);
                    } else if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType())) {
                        DebugLog2.debug("BackupToLocal", "seedBackupMAPIMail");
                        srEvent = new BackupEvent("upd", prefix + ObxMessages.MessageBundle.getMessage("MAIL", context.getLocale()), displayPath, "", 0);
                    } else {
                        srEvent = new BackupEvent("upd", prefix + ObxMessages.MessageBundle.getMessage("FILE", context.getLocale()), displayPath, "", 0);
                    }
                    if (DebugLog2.debugEnabled)
                        DebugLog2.debugFiltered("BackupToLocal", "doNewFiles backupFile", localFile.getFile().getAbsolutePath());

                    // The Current record is committed only after the upload returns and the
                    // request is logged; an exception from the upload skips both.
                    backupFileWithRetry(srEvent, copyReq, localFile, is);
                    logger.logRequest(new LogMessage(copyReq, false, true));

                    // update backup cloud info of "current"
                    cloudMgr.commitFile("Current", fullPath);

                } else {
                    // delta files
                    File localFileObj = new File(absLocalPath);

                    // Receives the raw checksum, the delta stream and the cipher; when the file is
                    // a delta file without a piped stream, both of the latter are null.
                    backupDeltaFile(localFileObj, localFile, copyReq, localFile.getRawFileChecksumValue(), pipedStream, cipher);
                    logger.logRequest(new LogMessage(copyReq, false, true));

                    // update backup cloud info of "current"
                    String backupPath = localFile.getFullPath();
                    // copyReq is replaced with a new request, and this new object is the one
                    // uploadFile receives below.
                    copyReq = new BackupFileRequest("upd", localFile, backupSet, backupMgr, context.getLocale());
                    // Delta files commit through commitDeltaFile; whole files sent as a delta
                    // stream use commitFile.
                    if (localFile.isDeltaFile()) {
                        cloudMgr.commitDeltaFile("Current", backupPath);
                    } else {
                        cloudMgr.commitFile("Current", backupPath);
                    }

                    // The info file's location comes from CfgFileWriter.cfgPath applied to the
                    // local file's absolute path.
                    File deltaInfoFile = new File(CfgFileWriter.cfgPath(localFileObj.getAbsolutePath()));

                    // upload the delta info file if one was written
                    if (FileUtil.exists(deltaInfoFile) && (deltaInfoFile.length() > 0)) {
                        String tx = ObxMessages.MessageBundle.getMessage("DELTA_INFO_FILE", context.getLocale());
                        srEvent = new BackupEvent("upd", tx, displayPath, "", 0);
                        BackupFileRequest request = new BackupFileRequest("upd", localFile, backupSet, backupMgr, context.getLocale());

                        // Uploaded under the same backup path as the file it belongs to.
                        uploadFile(backupPath, deltaInfoFile, srEvent, tempDir, copyReq);

                        localFile.setActualOrgFileSize(Long.toString(deltaInfoFile.length()));
                        localFile.setType("DC");
                        logger.logRequest(new LogMessage(request, false, true));

                        FileUtil.delete(deltaInfoFile);
                    }

                    // Without a piped stream the file at absLocalPath is deleted after the commit;
                    // when a piped stream was used it is left in place.
                    if (!localFile.isUseDeltaPipedStream()) {
                        java.io.File curF = new java.io.File(absLocalPath);
                        FileUtil.delete(curF);
                    }
                }

            } catch (Office365AbortException e) {
                // Rethrown untouched, without updating the file tracker.
                throw e;
            } catch (CodedCloudException e2) {
                fileTracker.setBackedUp(localFile, false);
                // A coded cloud error counts as disk full when its direct cause is
                // DiskFullException, and as quota exceeded otherwise; the quota case also sends a
                // QUOTA_EXCEEDED reply.
                if (e2.getCause() instanceof DiskFullException) {
                    String msg = ObxMessages.MessageBundle.getMessage("DISK_FULL_ERROR", context.getLocale());
                    logger.error(msg);
                } else { // i.e. QUOTA_EXCEED
                    QuotaExceededReporter.reportQuotaExceeded(logger, e2, context.getLocale());
                    logger.sendReply("<Reply><QUOTA_EXCEEDED/></Reply>");
                }
            } catch (DiskFullException e2) {
                fileTracker.setBackedUp(localFile, false);
                String msg = ObxMessages.MessageBundle.getMessage("DISK_FULL_ERROR", context.getLocale());
                logger.error(msg);
            } catch (BackupFileException bfe) {
                fileTracker.setBackedUp(localFile, false);
                // Reports the parent directory of the path in the exception and its size,
                // formatted by SizeUtil with a "B" suffix, as a temp-space shortage.
                String parent = FileUtil.getParent(bfe.getPath());
                long current = bfe.getSize();
                String currentFormatted = SizeUtil.formatSize(current, 0) + "B";
                String text = ObxMessages.MessageBundle.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", context.getLocale(), new Object[] {parent, currentFormatted});
                logger.error(text);

            } catch (FileNotFoundException fnf) {
                // A file that vanished after the backup started is shown as a display item with
                // index -1 and logged as a message, not as an error.
                fileTracker.setBackedUp(localFile, false);
                // the local file is no longer available
                String msg0 = ObxMessages.MessageBundle.getMessage("BS_FILE_REMOVED_AFTER_BACKUP_STARTED", context.getLocale(), new Object[] {displayPath});
                msg0 = normalizePath(msg0);

                DisplayItem item = new DisplayItem();
                item.name = msg0;
                item.description = "";
                item.index = -1;
                logger.addDisplayItem(item);
                logger.logMessage(msg0);
            } catch (TaskAbortedException e) {
                // no action
            } catch (DeltaFailureException ide) {
                fileTracker.setBackedUp(localFile, false);
                // Logged as an error with the delta failure's own message, using the message for
                // process key 3.
                String msg = ObxMessages.MessageBundle.getMessage(getProcessKey(3), context.getLocale(), new Object[] {displayPath, ide.getMessage()});
                logError(msg);
            } catch (Throwable e) {
                fileTracker.setBackedUp(localFile, false);
                // skip missing paths that are not selected sources
                if (e instanceof PathNotFoundException && !backupSet.getSelectedSourceList().contains(localFile.getFilePath())) {
                    return;
                }

                // Failures caused by one of deltaClasses or by a VddkSectorException also end here
                // without a log entry.
                if (CloudStorage.hasCause(e, deltaClasses)) {
                    return;
                }

                if (CloudStorage.hasCause(e, VddkSectorException.class)) {
                    return;
                }

                // A sharing violation on a local OneDrive path is logged as skipped, with the
                // exception message as the reason.
                if (e instanceof SharingViolationException && FileUtil.isLocalOneDrivePath(localFile.getFullPath())) {
                    String msg = ObxMessages.MessageBundle.getMessage("SKIP_BACKUP_ONEDRIVE_FILE", context.getLocale(), new Object[] {displayPath});
                    msg = ObxMessages.MessageBundle.getMessage("MSG_WITH_REASON", context.getLocale(), new Object[] {msg, e.getMessage()});
                    logger.logSkipped(msg);
                    return;
                }

                String tx;
                final String errMsg = DebugLog2.toErrorMessage(e, true);
                String bsType = backupSet.getType();

                // The message key depends on the object: process key 21 for file-system objects,
                // 27 for MAPI mail (with the actual path appended when debug is on), and 3
                // otherwise.
                if (localFile.isFileSystemObject()) {
                    tx = ObxMessages.MessageBundle.getMessage(getProcessKey(21), context.getLocale(), new Object[] {displayPath, errMsg});
                } else if ("Microsoft Exchange Mail (MAPI)".equals(bsType)) {
                    tx = ObxMessages.MessageBundle.getMessage(getProcessKey(27), context.getLocale(), new Object[] {displayPath, errMsg});
                    //supply actual path
                    if (BackupRequestTask.debugEnabled) {
                        tx += " Actual path=\"" + localFile.getFullPath() + "\"";
                    }
                } else {
                    tx = ObxMessages.MessageBundle.getMessage(getProcessKey(3), context.getLocale(), new Object[] {displayPath, errMsg});
                }

                // normalizePath is applied to the finished text before it is logged as an error.
                tx = normalizePath(tx);

                logError(tx);
            }
        }
    }

} // end class LocalFileBackupTask
