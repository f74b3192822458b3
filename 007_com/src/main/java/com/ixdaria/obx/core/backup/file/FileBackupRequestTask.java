/*
 * Uploads one backup item at a time to cloud storage: it turns a local file, an exported Exchange
 * message, a service stream or a Google Workspace document into a BackupFileLocal working copy
 * plus a read stream, and hands both to the cloud manager. backupFileWithRetry wraps
 * backupFileOnce, which picks the stream by backup set type and then goes through backupFileStream
 * to uploadFileToCloud. backupDeltaFile, backupLocalFile and backupFileByPath enter the same
 * upload path from other starting points, while backupGwsDoc copies a document server-side and
 * writes the chunk, block, file and index records itself. After an upload the dedupe and size
 * figures of the working copy are copied back onto the caller's item. All paths share the task's
 * cloud manager, the cloudMetaCache context, the tempDir job id and the skipCount counter.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ChunkRange;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.AbstractCloudFileSystem;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.bfs.cloud.FileIndexEntry;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudFileNotFoundException;
import com.ixdaria.afc.cloud.CloudPathUtil;
import com.ixdaria.afc.cloud.CloudWrappedException;
import com.ixdaria.afc.cloud.CopyFailedException;
import com.ixdaria.afc.cloud.CountingInputStream;
import com.ixdaria.afc.cloud.CrcMismatchException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.NamedInputStream;
import com.ixdaria.afc.cloud.gdrive.GDriveFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.WorkspacePathUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum.ChecksumTypes;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.SizedInputStream;
import com.ixdaria.afc.pve.PveConstant.NodeType;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.RetryController;
import com.ixdaria.afc.util.RetryTimer;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.cbs.BlockStats;
import com.ixdaria.cbs.ChunkIterator;
import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.cbs.ExchangeException;
import com.ixdaria.cbs.FileAlreadyExistsException;
import com.ixdaria.cbs.GwsDocCopyDestGDriveManager;
import com.ixdaria.cbs.MAPIBackupMgr;
import com.ixdaria.cbs.MapiConfig;
import com.ixdaria.cbs.MapiExMessageBackupManager;
import com.ixdaria.cbs.Office365OneDrivePersonalBackupMgr;
import com.ixdaria.cbs.OutlookRestoreTarget;
import com.ixdaria.cbs.UploadProgress;
import com.ixdaria.obx.core.Messages;
import com.ixdaria.obx.core.backup.googleworkspace.SingleDriveBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupFileLocal$UploadType;
import com.ixdaria.obx.cxp.cloud.BackupSet;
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

public abstract class FileBackupRequestTask extends BackupRequestTask {

    /**
     * Cloud manager that receives every upload and, in backupGwsDoc, the chunk, block, file and
     * index records directly; interrupt aborts it.
     */
    protected com.ixdaria.afc.bfs.cloud.CloudBasic cloudMgr;
    /**
     * One CloudContext created with the task and passed unchanged to each uploadFileToCloud call
     * made from this class, so all uploads of this task use the same context object.
     */
    protected com.ixdaria.afc.bfs.cloud.CloudContext cloudMetaCache = new com.ixdaria.afc.bfs.cloud.CloudContext();

    public FileBackupRequestTask(RequestGenerator localFileReq, BackupFileLocal localFile, com.ixdaria.afc.bfs.cloud.CloudBasic cloudMgr, com.ixdaria.afc.adt.RequestQueue requestQueue) {
        // Same as the full constructor with no path resolver.
        this(localFileReq, localFile, cloudMgr, requestQueue, null);
    }

    public FileBackupRequestTask(RequestGenerator localFileReq, BackupFileLocal localFile, com.ixdaria.afc.bfs.cloud.CloudBasic cloudMgr, com.ixdaria.afc.adt.RequestQueue requestQueue, BackupPathResolver pathResolver) {
        // The parent constructor gets null for its fourth argument and does not receive the cloud
        // manager, which is kept in this class's field instead.
        super(localFileReq, localFile, requestQueue, null, pathResolver);

        this.cloudMgr = cloudMgr;
    }

    /**
     * Extends the parent's interrupt by aborting the cloud manager, so an upload already in
     * progress is stopped as well as the later interrupted checks in these methods.
     */
    @Override
    public void interrupt() {
        super.interrupt();

        // The manager can be null when the task was built with a null one, hence the check.
        if (cloudMgr != null) {
            cloudMgr.abort();
        }
    }

    /**
     * Runs backupFileOnce until it returns, retrying only transient failures and only when the
     * caller supplied no stream. tryCount starts at 1 and a failure is thrown once tryCount
     * exceeds retryMinutes, so with retryMinutes = 3 the file is tried four times with sleepTime
     * milliseconds between tries. A non-transient failure is rethrown at once.
     */
    protected void backupFileWithRetry(UploadProgress uploadInfo, BackupFileRequest request, BackupFileLocal localFile, InputStream inputStream) throws InterruptedException {
        int tryCount = 1;
        int retryMinutes = RetryController.retryMinutes;
        int sleepTime = RetryController.defaultRetrySleepTime;

        while (true) {
            try {
                backupFileOnce(uploadInfo, request, localFile, inputStream);
                return;
            } catch (Throwable ex) {
                // After an interrupt there is neither retry nor error: the failure is dropped and
                // the method returns normally.
                if (interrupted) {
                    return;
                }
                // A supplied stream cannot be reopened by this method, so calls that pass one fail
                // on the first error instead of retrying.
                if (inputStream != null) {
                    throw ex;
                }
                if (backupSession.isTransient(ex)) {
                    if (tryCount > retryMinutes) {
                        throw ex;
                    }
                    // The warning shows the wait in seconds (sleepTime / 1000), the number of the
                    // failed try and the retry limit, e.g. 30000 ms shows as 30.
                    logger.fireWarnEvent(Messages.bundle.getMessage("BS_GENERAL_MSG", context.getLocale(), new Object[]{"Failed to backup file \"" + localFile.getFullPath() + "\". Reason=" + ex.getMessage(), Messages.bundle.getMessage("WILL_RETRY_AFTER", context.getLocale(), new Object[]{(sleepTime / 1000), tryCount, retryMinutes})}));
                    Thread.sleep(sleepTime);
                    tryCount++;
                    continue;
                }
                throw ex;
            }
        }
    }

    /**
     * Backs up a single file without retrying.
     *
     * @param uploadInfo
     *            UploadProgress
     * @param request
     *            BackupFileRequest
     * @param btlfl
     *            BackupFileLocal
     * @param inputStream
     *            InputStream
     */
    @SneakyThrows
    protected void backupFileOnce(UploadProgress uploadInfo, BackupFileRequest request, BackupFileLocal btlfl, InputStream inputStream) {
        // Prepares the stream for one item and uploads it once through backupFileStream. The
        // source depends on the backup set type: a MAPI message is exported to a temporary file,
        // Office 365 and EWS items come from a session-prepared stream or the backup manager,
        // Google Workspace items may use a prepared stream, and other types are read by path with
        // inputStream going to the delta sink. Expected failures such as a missing cloud file, an
        // export error or a full disk are logged and end the call without throwing; others
        // propagate through @SneakyThrows.
        if (interrupted) {
            return;
        }

        // Starts from the item's own flag; the MAPI export below switches it to true because the
        // exported message is then read from a local file.
        boolean localFile = btlfl.isLocalFile();
        boolean efsFile = BackupFileLocal.isEFSFile(btlfl.getFileSystemObjectType());
        boolean RAFOption = backupSet.useEncryptedRAF();
        com.ixdaria.afc.io.BaseCacheStream userInputStream = null;
        // Stays null except for Exchange Online and EWS items served by an ExchangeAppManager;
        // when set, its modification time and size override those on the upload copy.
        FileAttribute fa = null;
        Throwable throwable = null;
        // Set only for an exported MAPI message, so the finally block deletes that export and no
        // other file.
        File tmp = null;

        try {
            String localFullPath = btlfl.getFilePath();
            long fssz = btlfl.getFileSize();
            // Never changed from -1 in this method; it is passed to getUserInputStream and stored
            // as the upload copy's delta block size.
            int deltaSize = -1;
            String appType = backupSet.getType();
            /*
             * For Exchange Mail backup, we invoke getUserInputStream() after getting the input stream of
             * the email message.
             */
            if ("Microsoft Exchange Mail (MAPI)".equals(appType) || "Office 365 Exchange Online".equals(appType)) {

                // Exports go to the working directory under a folder named by the backup set ID,
                // the same folder the re-upload path below copies files into.
                File msgExportDir = new File(this.backupSet.getWorkingDir() + File.separator + this.backupSet.getID()); /* create folder for export outlook message */
                if (!msgExportDir.exists()) {
                    FileUtil.mkdirs(msgExportDir, true);
                }

                String msgExportPath = new File(btlfl.getFullPath()).getParent();
                // The name joins the task id with the next tracker sequence in hex, e.g. task id
                // "t" and sequence 26 give "t1a_upload".
                String exportName = taskId + Integer.toHexString(progressTracker.nextSequence()) + "_upload";

                // Only MAPI sets not in EWS mode export to a file; Office 365 Exchange Online and
                // EWS-mode MAPI take the stream branch below.
                if ("Microsoft Exchange Mail (MAPI)".equals(appType) && !"EWS".equals(backupSet.getExchangeServerMailMode())) {
                    MapiExMessageBackupManager mapiBackupManager = null;
                    if (backupMgr instanceof MAPIBackupMgr) {
                        mapiBackupManager = ((MAPIBackupMgr) backupMgr).getManager();
                    }
                    // The export needs the manager held by a MAPIBackupMgr; any other backup
                    // manager fails the item here.
                    if (mapiBackupManager == null) {
                        throw new BackupTaskBase("MAPIExMessageBackupManager is not created");
                    }

                    // open and close bracket the export, and close runs in finally even when
                    // exportMessage throws.
                    mapiBackupManager.open();
                    try {
                        // get message item from MAPIExMessageBackupManager
                        localFullPath = mapiBackupManager.exportMessage(msgExportPath, btlfl.getExMailId(), msgExportDir.getAbsolutePath(), exportName);

                        localFile = true;
                    } catch (ExchangeException e) {
                        String d = "[BackupRequestTask.backupFile] " + Messages.bundle.getMessage("UNEXPECTED_EXCEPTION", context.getLocale()) + ": " + e.getMessage() + ", " + Messages.bundle.getMessage("MAIL", context.getLocale()) + " = \"" + getDisplayPath(btlfl) + "\", " + Messages.bundle.getMessage("DESTINATION", context.getLocale()) + " = \"" + msgExportDir.getAbsolutePath() + "\"";

                        // When suppressStgFileExists is set, an export that already exists is
                        // logged as a warning rather than an error; either way the item is skipped
                        // without throwing, so the retry wrapper never sees it.
                        if (MapiConfig.suppressStgFileExists && e instanceof FileAlreadyExistsException) {
                            logger.fireWarnEvent(d);
                        } else {
                            logger.fireErrorEvent(d);
                        }
                        return;
                    } finally {
                        mapiBackupManager.close();
                    }
                    // the exported message is removed after the upload
                    tmp = new File(localFullPath);
                    // The exported file's length replaces the item's recorded size for the size
                    // and tracker updates below.
                    fssz = tmp.length();
                } else {
                    // Any other manager type stops the item with a RuntimeException before a
                    // stream is opened.
                    if (!(backupMgr instanceof ExchangeAppManager) && !(backupMgr instanceof TeamsFileBackup) && !(backupMgr instanceof Office365SharePointOnlineBackupMgr) && !(backupMgr instanceof Office365OneDrivePersonalBackupMgr) && !(backupMgr instanceof OutlookRestoreTarget)) {
                        throw new RuntimeException("[BackupRequestTask.backupFile] Microsoft 365 exchange / sharepoint online backup manager is not available.");
                    }

                    try {
                        // A caller-supplied stream is used as is; otherwise a session-prepared
                        // stream is preferred and its length replaces the size, and only when
                        // neither exists is the item opened through the backup manager.
                        if (inputStream == null) {
                            SizedStream sizedStream = backupSession.getSizedStream(btlfl);
                            if (sizedStream != null) {
                                inputStream = sizedStream.getStream();
                                fssz = sizedStream.getLength();
                            }

                            if (inputStream == null) {
                                try {
                                    // An item no longer present in the cloud is skipped silently,
                                    // with no failed-file entry.
                                    inputStream = ((ContentReader) backupMgr).openFileStream(localFullPath);
                                } catch (CloudFileNotFoundException nfe) {
                                    return;
                                }

                                // For Teams the stream's name is stored in the item's ExMailClass
                                // field, so a stream without a name is rejected.
                                if (backupMgr instanceof TeamsFileBackup) {
                                    if (!(inputStream instanceof NamedInputStream)) {
                                        throw new RuntimeException("[BackupRequestTask.backupFile] Invalid InputStream, FireBytesTransferInputStream.ContentTypeInputStream is expected.");
                                    }

                                    btlfl.setExMailClass(((NamedInputStream) inputStream).getName());
                                }

                                // use the stream's expected length when it is known
                                if (inputStream instanceof CountingInputStream) {
                                    long contentLength = ((CountingInputStream) inputStream).getExpectedLength();
                                    // A negative expected length is ignored and the recorded size
                                    // kept, e.g. -1 keeps fssz while 4096 replaces it.
                                    fssz = contentLength >= 0 ? contentLength : fssz;
                                }
                            }
                        }
                    } catch (com.ixdaria.afc.cloud.UploadException ae) {
                        // UploadException is rethrown before the IOException clause, so the
                        // disk-space and logging handling below never applies to it.
                        throw ae;
                    } catch (IOException ie) {
                        String d = ie.toString();
                        // Only an IOException whose message contains the disk-full text marks the
                        // item as failed and logs it as critical; other I/O errors are logged as
                        // errors and skipped without a failed-file entry.
                        if (ie.getMessage() != null && ie.getMessage().contains("There is not enough space on the disk")) {
                            String reason = Messages.bundle.getMessage("BACKUP_FILE_ERROR", context.getLocale(), new Object[]{getDisplayPath(btlfl), btlfl.getFullPath(), btlfl.getType()});
                            String msg = Messages.bundle.getMessage("MSG_WITH_REASON", context.getLocale(), new Object[]{reason, d});
                            logger.logCritical(msg);
                            logger.addFailedFile(btlfl.getFullPath());
                            return;
                        } else {
                            String reason = "[BackupRequestTask.backupFile] " + Messages.bundle.getMessage("UNEXPECTED_EXCEPTION", context.getLocale()) + ": " + d + ", " + Messages.bundle.getMessage("MAIL", context.getLocale()) + " = \"" + getDisplayPath(btlfl) + "\", " + Messages.bundle.getMessage("DESTINATION", context.getLocale()) + " = \"" + msgExportDir.getAbsolutePath() + "\"";
                            logger.fireErrorEvent(reason);
                            return;
                        }
                    } catch (Exception e) {
                        String d = e.getMessage();
                        // A "Null response" message is logged and the item skipped; any other
                        // exception propagates to the caller and, if transient and no stream was
                        // supplied, to the retry loop.
                        if (d != null && d.contains("Null response")) {
                            logger.fireErrorEvent("[BackupRequestTask.backupFile] Null response");
                            return;
                        } else {
                            throw e;
                        }
                    }
                }

                // update latest file size
                fileTracker.track(btlfl, false);
                btlfl.setFileSize(fssz);
                btlfl.setOriginalFileSize(fssz);
                fileTracker.track(btlfl, true);
            } else if ("Google Workspace".equals(appType) && inputStream == null) {
                // use the prepared stream of the item if there is one
                SizedStream sizedStream = backupSession.getSizedStream(btlfl);
                // Without a prepared stream a Google Workspace item keeps its recorded size and is
                // read by path below.
                if (sizedStream != null) {
                    inputStream = sizedStream.getStream();
                    fssz = sizedStream.getLength();
                    fileTracker.track(btlfl, false);
                    btlfl.setFileSize(fssz);
                    btlfl.setOriginalFileSize(fssz);
                    fileTracker.track(btlfl, true);
                }
            }

            // These delta settings, built from the set type, the item name and the task's delta
            // block size, feed both the stream creation and the delta sink below.
            int blockSize = getDeltaBlockSize();
            DeltaSettings deltaSettings = context.createDeltaEngine(true, backupSet.getType(), btlfl.getName(), blockSize, backupSet.getDeduplicationSettings(), isExcludeDeletedFiles(backupSet), isExcludeSwapFiles(backupSet));
            boolean useSharedBlock = backupSession.isSharedBlockEligible(btlfl, fssz);
            btlfl.setUseSharedBlock(useSharedBlock);
            useSharedBlock = !useSharedBlock;
            // The crypto settings are looked up with the session's cryptoCache, the path and the
            // size, and their setting string becomes the upload copy's crypto value.
            CryptoSettings crypto = backupSet.getCrypto(context, backupSession.cryptoCache, localFullPath, fssz);

            // Three ways to build the stream: an empty Cloud File reads a zero-byte array,
            // Exchange Online and EWS mail wrap the stream obtained above, and everything else is
            // opened by path.
            if ("Cloud File".equals(appType) && fssz == 0) {
                // an empty cloud file is uploaded from an empty stream
                ByteArrayInputStream emptyStream = new ByteArrayInputStream(new byte[0]);
                userInputStream = backupSet.getUserInputStream(crypto, emptyStream, deltaSettings, btlfl, btlfl.getFullPath(), fssz, fa, deltaSize, RAFOption, useSharedBlock, backupSession.streamOptions, backupSession.getStreamListener());
            } else if ("Office 365 Exchange Online".equals(appType) || ("Microsoft Exchange Mail (MAPI)".equals(appType) && "EWS".equals(backupSet.getExchangeServerMailMode()))) { // call for Office 365 Exchange Online and EWS based MAPI email
                // With no stream in this branch userInputStream stays null and the item fails with
                // FAILED_TO_GET_INPUTSTREAM just below.
                if (inputStream != null) {
                    // The stream is sized with the estimated item size from BackupFile rather than
                    // the raw size.
                    long fileSizeForOfficeBackupSet = BackupFile.getOffice365ItemEstimatedFileSize(fssz);
                    userInputStream = backupSet.getUserInputStream(crypto, inputStream, deltaSettings, btlfl, btlfl.getFullPath(), fileSizeForOfficeBackupSet, fa, deltaSize, RAFOption, useSharedBlock, backupSession.streamOptions, backupSession.getStreamListener());
                    if (backupMgr instanceof ExchangeAppManager) {
                        ExchangeAppManager eMgr = (ExchangeAppManager) backupMgr;
                        // fa is fetched only after the stream is built, so getUserInputStream
                        // above received null for it; it is used only on the upload copy.
                        fa = eMgr.getFileAttribute(localFullPath);
                    }
                }
            } else {
                // The delta sink is chosen by the session from the item, the delta settings and
                // any supplied stream, and the item's ranges are passed along.
                userInputStream = backupSet.getUserInputStream(localFullPath, localFile, efsFile, crypto, fssz, RAFOption, backupSession.getDeltaSinkFor(btlfl, deltaSettings, inputStream),
                        null, btlfl.getRanges(), backupSession.cryptoCache,
                        deltaSettings, btlfl, useSharedBlock,
                        backupSession.streamOptions, backupSession.getStreamListener());
            }

            if (userInputStream == null) {
                throw new IOException(Messages.bundle.getMessage("FAILED_TO_GET_INPUTSTREAM", context.getLocale(), new Object[]{localFullPath}));
            }

            String contentKey = crypto.getSetting();

            // create BackupFileLocal for backupFileStream
            BackupFileLocal localFile2 = new BackupFileLocal(btlfl);
            // The copy, not btlfl, is uploaded, tagged with this job (tempDir) and the current
            // state; its dedupe results are copied back onto btlfl afterwards.
            localFile2.setBackupJob(tempDir);
            localFile2.setCrypto(contentKey);
            localFile2.setInBackupJob("Current");
            localFile2.setDeltaBlockSize(deltaSize);

            if (fa != null) {
                localFile2.setLastModified(Long.toString(fa.getLastModified()));
                localFile2.setActualOrgFileSize(Long.toString(fa.getSize()));
            }

            // update file size for proxmox ve disk data, as the exact disk size is known after created the userInputStream
            if ("ProxmoxVE".equals(appType)
                    && (userInputStream instanceof ChunkIterator)
                    && NodeType.VMDISK_FILE == PveConstant.getNodeType((com.ixdaria.afc.bfs.BackupFileMetadata) btlfl)) {
                // Besides both sizes, the exact length is added to the tracker as new-file upload
                // size, whether the item is new or an update.
                long exactDiskSize = userInputStream.getTotalLength();
                btlfl.setFileSize(exactDiskSize);
                btlfl.setOriginalFileSize(exactDiskSize);
                localFile2.setFileSize(exactDiskSize);
                localFile2.setOriginalFileSize(exactDiskSize);
                fileTracker.addUploadSize(BackupFileLocal$UploadType.NEW_FILE, exactDiskSize);
            }

            if (DebugLog2.debugEnabled) {
                logger.fireDebugEvent("[BackupRequestTask.Cloud.backupFile] Crypto for " + localFile2.getFullPath() + " is " + contentKey);
            }

            localFile2.setFullBackupJob(tempDir);
            // Any action other than "new" is passed as "upd".
            backupFileStream(localFile2.getFullPath(), localFile2, userInputStream, uploadInfo, request, "new".equals(uploadInfo.getAction()) ? "new" : "upd");
            if (interrupted)
                return; // don't continue if the thread was interrupted

            // Dedupe, compressed and zero-data sizes measured on the copy are carried back so the
            // caller's item reports what was stored.
            btlfl.setDedupeDataSize(localFile2.getDedupeDataSize());
            btlfl.setDedupeOriginalSize(localFile2.getDedupeOriginalSize());
            btlfl.setActualCompressedFileSize(localFile2.getActualCompressedFileSize());
            btlfl.setZeroDataSize(localFile2.getZeroDataSize());
            btlfl.setDedupSizeUpdated(localFile2.isDedupSizeUpdated());

        } catch (com.ixdaria.afc.bfs.cloud.ReUploadException reue) {
            // errorCount allows one re-upload: the first ReUploadException increments it and
            // retries, and any later one while it is above zero marks the file failed and
            // rethrows. The counter is not reset here, so the limit holds for the rest of the
            // task.
            if (errorCount > 0) {
                // Stop re-upload file if re-upload file failed
                logger.addFailedFile(btlfl.getFullPath());
                throw reue;
            }
            errorCount++;
            String reason = "Re-Upload file, reason = " + reue.getMessage();
            logger.fireInfoEvent(reason);

            // upload a copy of the file from the working directory
            String oldFilePath = btlfl.getFilePath();
            File oldFile = new File(oldFilePath);
            File dstFldr = new File(backupSet.getWorkingDir(), backupSet.getID());
            // nameUUIDFromBytes derives the name only from the path bytes, so the same source path
            // always maps to the same copy name in that folder.
            String newName = UUID.nameUUIDFromBytes(oldFilePath.getBytes("UTF8")).toString();
            File newFile = new File(dstFldr, newName);
            // The item is repointed to the copy so the nested call below reads the copy instead of
            // the source.
            FileUtil.copy(oldFile, newFile);
            btlfl.setFilePath(newFile.getAbsolutePath());

            {
                // The item's three size fields are set from the copy's length before the retry.
                long sz = newFile.length();
                btlfl.setFileSize(sz);
                btlfl.setOriginalFileSize(sz);
                btlfl.setActualOrgFileSize(Long.toString(sz));
                logger.fireInfoEvent("Copy " + oldFile.getAbsolutePath() + " (" + btlfl.getFileSize() + " bytes)" + " to " + newFile.getAbsolutePath() + " (" + sz + " bytes)");
            }

            try {
                // The nested call runs with errorCount already 1, so a second ReUploadException
                // inside it goes to the failure branch above; the copy is deleted whatever the
                // outcome.
                backupFileOnce(uploadInfo, request, btlfl, inputStream);
            } finally {
                FileUtil.delete(newFile); // delete if possible
            }
        } catch (Throwable thr) {
            // Keeping the first failure lets the finally block rethrow it if closing the stream
            // also fails, rather than losing it to the close error.
            throwable = thr;
            throw thr;
        } finally {
            // The upload stream is closed here on every exit after it was built, including early
            // returns and failures.
            if (userInputStream != null) {
                try {
                    userInputStream.close();
                } catch (Throwable t2) {
                    throw throwable != null ? throwable : t2;
                }
            }

            // Deletes the MAPI export; tmp is only set in the export branch, so the item's own
            // file is not touched.
            if (tmp != null && FileUtil.exists(tmp)) {
                FileUtil.delete(tmp); // delete if possible
            }
        }
    }

    /**
     * Backs up the delta of a file, reading from the given stream or, if none is given, from the
     * file itself.
     * 
     * @param file
     *            File
     * @param btlf
     *            BackupFileLocal
     * @param request
     *            BackupFileRequest
     * @param fromOffset
     *            long
     * @param inputStream
     *            com.ixdaria.afc.io.BaseCacheStream inputStream
     * @param crypto
     *            CryptoSettings
     */
    @SneakyThrows
    protected void backupDeltaFile(File file, BackupFileLocal btlf, BackupFileRequest request, long fromOffset, com.ixdaria.afc.io.BaseCacheStream inputStream, CryptoSettings crypto) {
        // Uploads a delta against an earlier backup, taking the data from the supplied stream or,
        // when none is given, from a stream opened on file. The stream, supplied or opened, is
        // closed in the finally block around the upload, so callers must not reuse it. The upload
        // copy records fromOffset and the item's ranges, and its dedupe results are copied back to
        // btlf.
        if (interrupted)
            return;

        DeltaSettings deltaSettings = context.createDeltaEngine(true, backupSet.getType(), btlf.getFullPath(), getDeltaBlockSize(), backupSet.getDeduplicationSettings(), isExcludeDeletedFiles(backupSet), isExcludeSwapFiles(backupSet));

        // overrideFlag, when set, replaces the item's own shared-block flag in this computation.
        boolean useSharedBlock = !btlf.isUseSharedBlock();
        if (overrideFlag != null) {
            useSharedBlock = !overrideFlag;
        }
        // When the computed flag is true the caller must supply the stream; the method refuses to
        // open the file itself in that case.
        if (useSharedBlock && inputStream == null) // need to enforce inputStream is not null if using shared block for delta backup
            throw new RuntimeException("[BackupRequestTask.backupDelta] Unexpected case to backup delta without delta stream");

        // With a supplied stream the recorded item size is used, otherwise the file's current
        // length on disk.
        long fssz = (inputStream != null) ? btlf.getFileSize() : file.length();
        int dbsz = 0;
        boolean RAFOption = backupSet.useEncryptedRAF();
        String instr = getDisplayPath(btlf);
        String s = getUpdateLabel();
        String fileAction = "upd";
        UploadProgress uploadInfo = new UploadProgress(fileAction, s, instr, "", 0);
        String localFullPath = file.getAbsolutePath();
        String backupFilePath = btlf.getFullPath();
        String existAfter = "Current";

        backupSet.getCrypto(context, backupSession.cryptoCache, localFullPath, fssz);
        if (inputStream == null) {
            // on macOS, file backups are read through a FileInputStream
            if (MacUtil.IS_SUPPORTED && "FILE".equals(backupSet.getType())) {
                // On macOS, FILE sets read through a plain FileInputStream with no delta sink;
                // other platforms and types open by path with the session's delta sink for btlf.
                inputStream = backupSet.getUserInputStream(crypto, new FileInputStream(localFullPath), deltaSettings, btlf, backupFilePath, fssz, null, 0, RAFOption, useSharedBlock, backupSession.streamOptions, backupSession.getStreamListener());
            } else {
                boolean localFile = true;
                boolean efsFile = false;
                inputStream = backupSet.getUserInputStream(localFullPath, localFile, efsFile, crypto, fssz, RAFOption, backupSession.getDeltaSink(btlf, deltaSettings), null, "", backupSession.cryptoCache, deltaSettings, btlf, useSharedBlock, backupSession.streamOptions, backupSession.getStreamListener());
            }
        }
        Throwable throwable = null;

        try {
            String contentKey = crypto.getSetting();
            // The copy is built field by field: crypto from the settings, both sizes set to fssz,
            // the backup job set to tempDir while the item's full-backup job is kept, and
            // fromOffset recorded.
            BackupFileLocal localFile2 = new BackupFileLocal(btlf.getType(), tempDir, backupFilePath, btlf.getLastModified(), btlf.getChecksum(), contentKey, false, "400", fssz, fssz,
                    existAfter, -1, -1, btlf.getFullBackupJob(), btlf.getExMailId(), btlf.getExMailFrom(), btlf.getExMailTo(), btlf.getExMailSubject(),
                    btlf.getExMailReceivedDate(), btlf.getExMailSentDate(), btlf.getExMailCCs(), btlf.getExMailBCCs(), btlf.getExMailClass(), btlf.getFilePermission(),
                    btlf.getExtType(), btlf.getActualOrgFileSize(), btlf.getEncryptKey(), btlf.getDisplayName(), backupFilePath, btlf.getFileSystemObjectType(), btlf.getFileSystemObjectTargetPath(), btlf.getFileSystemObjectTargetCanonicalPath(), btlf.getFileSystemObjectTargetType(),
                    btlf.getRanges(), fromOffset, "", null, btlf.getSiteID(), btlf.getListID(), btlf.getItemID(), btlf.getChangeToken(), "", btlf.getPreview());
            localFile2.setPreview(btlf.getPreview());
            localFile2.setChangeTime(btlf.getChangeTime());
            localFile2.setUploadType(btlf.getUploadType());
            // Block data gets the largest sequence value and other items -1; backupLocalFile
            // always uses the largest.
            if (btlf.isBlockData()) {
                localFile2.setBlockSeq(Integer.MAX_VALUE);
            } else {
                localFile2.setBlockSeq(-1);
            }
            // The shared-block flag is set on the copy only for items that have a checksum file,
            // with overrideFlag again taking precedence.
            if (btlf.getChecksumFile() != null) {
                if (overrideFlag != null) {
                    localFile2.setUseSharedBlock(overrideFlag);
                } else {
                    localFile2.setUseSharedBlock(btlf.isUseSharedBlock());
                }
            }
            localFile2.setIFDv3Migrated(btlf.isIFDv3Migrated());
            backupFileStream(backupFilePath, localFile2, inputStream, uploadInfo, request, "upd");

            btlf.setDedupeDataSize(localFile2.getDedupeDataSize());
            btlf.setDedupeOriginalSize(localFile2.getDedupeOriginalSize());
            btlf.setActualCompressedFileSize(localFile2.getActualCompressedFileSize());
            btlf.setZeroDataSize(localFile2.getZeroDataSize());
            btlf.setDedupSizeUpdated(localFile2.isDedupSizeUpdated());
        } catch (Throwable t) {
            throwable = t;
            throw t;
        } finally {
            // Supplied streams are closed here too; if closing fails after an upload failure, the
            // upload failure is the one rethrown.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable t2) {
                    throw throwable != null ? throwable : t2;
                }
            }
        }
    }

    /**
     * This method will do full backup with the specified file input stream.
     * 
     * @param path
     *            String
     * @param file
     *            File
     * @param uploadInfo
     *            UploadProgress
     * @param localbackupjob
     *            String
     * @param request
     *            BackupFileRequest
     * @exception FileFilter2
     * @exception IOException
     */
    protected void backupLocalFile(String path, File file, UploadProgress uploadInfo, String localbackupjob, BackupFileRequest request) throws FileFilter2, IOException {
        // Uploads a plain file in full through a SizedInputStream sized to the file's length at
        // open time, describing it with a fresh BackupFileLocal of type "DC" rather than a copy of
        // the task's item. Only the upload type comes from the task's item, read through
        // this.localFile because the local variable of the same name shadows the field.
        String fileAction = uploadInfo.getAction();
        // Statistic for BackupFileInfo
        if ("new".equals(fileAction)) {
            fileTracker.addUploadSize(BackupFileLocal$UploadType.NEW_FILE, file.length());
        } else if ("upd".equals(fileAction)) {
            fileTracker.addUploadSize(BackupFileLocal$UploadType.UPDATE_FILE, file.length());
        }

        if (interrupted)
            return;

        int deltaSize = 0;
        String existAfter = "Current";
        long fssz = file.length();
        // The stream is opened before the try, so a failed open leaves nothing to close; once open
        // it is closed in the finally block.
        com.ixdaria.afc.io.BaseCacheStream inputStream = new SizedInputStream(com.ixdaria.afc.io.BackupInputStream.open(file.getAbsolutePath(), false), fssz);
        try {
            String upLen = Long.toString(fssz);
            int numOfDeltaMade = -1;
            int blockSeq = -1;
            String crypto = "562949953429505";
            String lastModified = Long.toString(file.lastModified());
            // "-1" as the local backup job stands for this job and is replaced by tempDir.
            if ("-1".equals(localbackupjob)) {
                localbackupjob = tempDir;
            }

            BackupFileLocal localFile = new BackupFileLocal("DC", tempDir, path, lastModified, 0, crypto, false, "400", file.length(), fssz, existAfter, numOfDeltaMade, blockSeq, localbackupjob, "", "", "", "", "", "", "", "", "", "", "", upLen, "", "", file.getAbsolutePath(), "");
            localFile.setUploadType(this.localFile.getUploadType()); // reserve the content for upload
            localFile.setBlockSeq(Integer.MAX_VALUE);
            backupFileStream(path, localFile, inputStream, uploadInfo, request, "new".equals(fileAction) ? "new" : "upd");

        } finally {
            inputStream.close();
        }
    }

    /**
     * Backs up the task's file by its path, without an input stream.
     * 
     * @param uploadInfo
     *            UploadProgress. Notifier to be used to update progress list.
     * @param request
     *            BackupFileRequest. The request object.
     * @param fileAction
     *            String
     */
    protected void backupFileByPath(UploadProgress uploadInfo, BackupFileRequest request, String fileAction) throws com.ixdaria.afc.cloud.UploadException, FileFilter2 {
        // Uploads the task's own item by path, passing a null stream to the cloud manager; unlike
        // the stream paths it marks the copy completed and records no transferred size in the
        // tracker.
        if (interrupted)
            return;

        // Method will be called directly without BackupFileOnce, need to create
        // BackupFileLocal here
        BackupFileLocal localFile2 = new BackupFileLocal(localFile);
        localFile2.setBackupJob(tempDir);
        localFile2.setInBackupJob("Current");
        // Delta count and delta block size are both -1, and the copy is marked completed before
        // the upload.
        localFile2.setNumOfDeltaMade(-1);
        localFile2.setDeltaBlockSize(-1);
        localFile2.setFullBackupJob(tempDir);
        localFile2.setCompleted(true);

        // File-system objects are uploaded with type "T" when their target type is 0 and "F"
        // otherwise; this type is also what uploadFileToCloud receives.
        if (localFile2.isFileSystemObject())
            localFile2.setType(localFile2.getFileSystemObjectTargetType() == 0 ? "T" : "F");

        String absolutePath = localFile2.getFullPath();
        String instr = getDisplayPath(localFile2);
        // uploadInfo may be null here; only when present is its display path set, and it is passed
        // on unchanged.
        if (uploadInfo != null) {
            uploadInfo.displayPath = instr;
        }

        request.initFrom(localFile2, backupSet, backupMgr, context.getLocale());

        try {
            int deltaBlockSize = getDeltaBlockSize();
            DeltaSettings dsI = context.createDeltaEngine(true, backupSet.getType(), absolutePath, deltaBlockSize, backupSet.getDeduplicationSettings(), isExcludeDeletedFiles(backupSet), isExcludeSwapFiles(backupSet));
            // zeroUnused is true only when content-defined chunking is disabled and unallocated
            // data is backed up, the same rule backupFileStream uses.
            uploadFileToCloud("Current", absolutePath, localFile2, null, tempDir, localFile2.getType(), uploadInfo, cloudMetaCache, false, dsI.isCdcDisabled() && dsI.isBackupUnallocated(), fileAction);
            // The copy is added to the tracker only after a successful upload.
            fileTracker.addFile(localFile2); // Statistic for BackupFileInfo
        } catch (CrcMismatchException e) {
            // A CRC mismatch becomes FileFilter2 carrying the path and the expected and actual
            // CRC.
            throw new FileFilter2(Messages.bundle.getMessage("BS_DELTA_FILE_CHECKSUM_INCORRECT", context.getLocale(), new Object[]{absolutePath, e.getExpectedCrc(), e.getActualCrc()}));
        }
    }

    /**
     * Common upload step for the stream paths: it gives the copy a fresh key and no row id,
     * prepares the request, uploads the stream, then adds transferred and upload sizes to the
     * request. Small files update the tracker after the upload, large ones through a
     * ReadProgressTask thread during it. cin must not be null, since its lengths are read after
     * the upload.
     */
    private void backupFileStream(String path, BackupFileLocal localFile, com.ixdaria.afc.io.BaseCacheStream cin, UploadProgress uploadInfo, BackupFileRequest request, String fileAction) throws com.ixdaria.afc.cloud.UploadException, FileFilter2 {
        if (interrupted) {
            return;
        }

        // The key is rebuilt from tempDir and the copy, and the row id cleared, before the request
        // reads the copy.
        localFile.setKey(new BackupFileKey(tempDir, localFile, false));
        localFile.setRowID(null);

        request.initFrom(localFile, backupSet, backupMgr, context.getLocale());

        request.setDisplayPath(localFile.getType(), getDisplayPath(localFile));

        IConstant.BackupFileType.getInstance(localFile.getType());
        // Shared-block use for the upload comes from the copy's own flag, which callers set
        // beforehand.
        boolean shared = localFile.isUseSharedBlock();
        try {
            DeltaSettings dsI = context.createDeltaEngine(true, backupSet.getType(), path, getDeltaBlockSize(), backupSet.getDeduplicationSettings(), isExcludeDeletedFiles(backupSet), isExcludeSwapFiles(backupSet));
            // 5242880 bytes is 5 × 1024 × 1024; a file of exactly that size takes the thread
            // branch.
            if (localFile.getFileSize() < 5242880L) { // files under 5 MB are uploaded without a progress thread
                {
                    uploadFileToCloud("Current", path, localFile, cin, tempDir, localFile.getType(), uploadInfo, cloudMetaCache, shared, dsI.isCdcDisabled() && dsI.isBackupUnallocated(), fileAction);

                    // The transferred offset is the stream's uploaded length, reset to 0 when
                    // shared blocks were used and no new dedupe data was stored, e.g. 300 bytes
                    // uploaded with shared true and dedupe size 0 records offset 0.
                    long offset = cin.getUploadedLength();

                    if (shared && localFile.getDedupeDataSize() <= 0) {
                        offset = 0;
                    }

                    fileTracker.addTransferredSize(localFile, cin.getReadLength(), offset);
                    fileTracker.addFile(localFile); // Statistic for BackupFileInfo
                }
            } else {
                // TransferProgressTask = built ReadProgressTask (same 500 ms read-progress timer; its finish = stop)
                ReadProgressTask pt = new ReadProgressTask(cin, fileTracker, localFile);
                String taskName = "[CloudBackupStatUpdater]" + path;
                // The daemon thread runs in the task thread group and does not keep the JVM alive;
                // stop is called in finally so it ends on failure too.
                Thread t = new Thread(BackupRequestTask.threadGroup, pt, taskName);
                t.setDaemon(true);
                t.start();
                try {
                    uploadFileToCloud("Current", path, localFile, cin, tempDir, localFile.getType(), uploadInfo, cloudMetaCache, shared, dsI.isCdcDisabled() && dsI.isBackupUnallocated(), fileAction);
                    // In this branch no transferred size is added to the tracker here; only the
                    // file itself is counted.
                    fileTracker.addFile(localFile); // Statistic for BackupFileInfo
                } finally {
                    pt.stop(); // Finish the thread.
                }
            }
            // report virtual disk data that was skipped
            if (cin instanceof ChunkIterator
                && (BackupSet.isZeroOutVirtualDiskSwapFile(dsI, backupSet.getType())
                || BackupSet.isZeroOutVirtualDiskUnAllocatedClusters(dsI, backupSet.getType()))) {
                // The lengths are read only for ChunkIterator streams when swap-file or
                // unallocated-cluster zeroing applies to the set type.
                long totalDiskAlllocatedClusterLength = ((ChunkIterator)cin).getAllocatedClusterLength();
                long totalDiskUnAlllocatedClusterLength = ((ChunkIterator)cin).getUnallocatedClusterLength();

                // -1 means the length is not available
                if (totalDiskAlllocatedClusterLength != -1 || totalDiskUnAlllocatedClusterLength != -1) {
                    String msg = Messages.bundle.getMessage("SKIP_VIRTUAL_DISK_DATA",
                            this.localFullPath,
                            SizeUtil.formatSize(totalDiskAlllocatedClusterLength),
                            SizeUtil.formatSize(totalDiskUnAlllocatedClusterLength));
                    logger.fireWarnEvent(msg);
                }
            }
        } catch (CrcMismatchException e) {
            throw new FileFilter2(Messages.bundle.getMessage("BS_DELTA_FILE_CHECKSUM_INCORRECT", context.getLocale(), new Object[]{path, e.getExpectedCrc(), e.getActualCrc()}));
        }

        // After an interrupt the request totals are left unchanged.
        if (interrupted) {
            return;
        }
        // Statistic for BackupFileInfo
        if (backupMgr instanceof Office365SharePointOnlineBackupMgr) {
            String extType = localFile.getExtType();
            if (Constant.FileType.RAW_FILE.name().equals(extType) || Constant.FileType.HISTORY_FILE.name().equals(extType)) { // calibrate the file with the actual file length which is stream length
                localFile.setOriginalFileSize(cin.getReadLength());
            }
        }

        // The request receives the uploaded and read lengths plus the copy's upload size, in both
        // size branches.
        request.addTransferredSize(cin.getUploadedLength(), cin.getReadLength());
        request.addUploadSize(localFile.getUploadSize());
    }

    /**
     * Uploads the file stream through the cloud manager.
     * 
     * @param existAfter
     *            {@link String}
     * @param path
     *            {@link String}
     * @param file
     *            {@link BackupFile}
     * @param inputStream
     *            {@link com.ixdaria.afc.io.BaseCacheStream}
     * @param localbackupjob
     *            {@link String}
     * @param type
     *            {@link String}
     * @param uploadInfo
     *            {@link UploadProgress}
     * @param cloudMetaCache
     *            {@link com.ixdaria.afc.bfs.cloud.CloudContext}
     * @param useSharedBlock
     *            boolean
     * @param zeroUnused
     *            boolean
     * @param fileAction
     *            String
     * @exception com.ixdaria.afc.cloud.UploadException
     */
    protected void uploadFileToCloud(String existAfter, String path, com.ixdaria.afc.bfs.BackupFile file, com.ixdaria.afc.io.BaseCacheStream inputStream, String localbackupjob, String type, UploadProgress uploadInfo, com.ixdaria.afc.bfs.cloud.CloudContext cloudMetaCache, boolean useSharedBlock, boolean zeroUnused, String fileAction) throws com.ixdaria.afc.cloud.UploadException {
        // Forwards to cloudMgr.upload with the task's skipCount and the session's upload options.
        // skipCount rises by one after every call, whether the upload succeeds or throws, so each
        // call sees one more than the previous one.
        try {
            cloudMgr.upload(existAfter, path, file, inputStream, localbackupjob, type, uploadInfo, cloudMetaCache, useSharedBlock, zeroUnused, skipCount, fileAction, backupSession.getUploadOptions());
        } finally {
            skipCount++;
        }
    }

    /**
     * Backs up a Google Workspace document by copying it into the backup destination on Google
     * Drive and recording it as a block with a single chunk.
     * 
     * @param uploadInfo
     *            {@link UploadProgress uploadInfo}
     * @param request
     *            {@link BackupFileRequest request}
     * @param btlfl
     *            {@link BackupFileLocal lfl}
     */
    @SneakyThrows
    protected void backupGwsDoc(UploadProgress uploadInfo, BackupFileRequest request, BackupFileLocal btlfl) {
        // Copies the document server-side instead of streaming it: the source is shared with the
        // destination account, copied into the folder of a new block on the destination drive,
        // then unshared. The copy's size, polled until known, becomes every size field of a
        // single-chunk block committed and indexed directly through cloudMgr, bypassing
        // backupFileStream. Share and copy failures are logged and skip the item; a wrong manager
        // type, a missing destination folder or a size that never appears throws.
        String parSrcPath = CloudPathUtil.toDisplayPath(FileUtil.getParent(btlfl.getItemID()));

        // The source item is marked as using shared blocks before the copy, so the mark stays even
        // if the document is skipped.
        btlfl.setUseSharedBlock(true);

        // Crypto settings are created fresh here instead of taken from the backup set, and their
        // setting string becomes the copy's crypto value.
        CryptoSettings crypto = CryptoSettings.newInstance();
        crypto.setKey("");
        String contentKey = crypto.getSetting();

        BackupFileLocal localFile2 = new BackupFileLocal(btlfl);
        localFile2.setBackupJob(tempDir);
        localFile2.setCrypto(contentKey);
        localFile2.setInBackupJob("Current");
        localFile2.setDeltaBlockSize(-1);
        localFile2.setFullBackupJob(tempDir);

        String fileAction = "new".equals(uploadInfo.getAction()) ? "new" : "upd";

        localFile2.setKey(new BackupFileKey(tempDir, localFile2, false));
        localFile2.setRowID(null);
        request.initFrom(localFile2, backupSet, backupMgr, context.getLocale());
        request.setDisplayPath(localFile2.getType(), getDisplayPath(localFile2));

        // ts, taken before the copy, becomes the record's backup start time and last CRC check
        // time.
        long ts = System.currentTimeMillis();

        // A fresh block sequence from cloudMgr, starting at offset 0, is reserved for the
        // document; its physical path gives both the copy's file name and its parent folder.
        localFile2.setBlockSeq(cloudMgr.nextBlockSeq());
        localFile2.setBlockStart(0);

        // The manager for destination 0 must be a GwsDocCopyDestGDriveManager, bound to destCldMgr
        // by the pattern match.
        if (!(cloudMgr.getCloudManager(0L) instanceof GwsDocCopyDestGDriveManager destCldMgr)) {
            throw new Exception("[BackupRequestTask.backupGwsDoc] destCldMgr is jnot GwsDocCopyDestGDriveManager");
        }

        String srcPath = AbstractCloudFileSystem.buildPhysicalPath(cloudMgr.getBackupSetID(), tempDir, localFile2.getBlockSeq(), 0, false, true, (byte) 0);
        String sadPath = FileUtil.getParent(srcPath);

        // The block's parent folder is created first, then looked up for its Drive file id, which
        // is the copy target.
        destCldMgr.createFolder(sadPath);

        FileAttribute srcFA = destCldMgr.getFileAttribute(sadPath);
        if (!(srcFA instanceof GDriveFileAttribute)) {
            throw new Exception("[BackupRequestTask.backupGwsDoc] faBakParent not found or is not GDriveFileAttribute");
        }

        String pid = ((GDriveFileAttribute) srcFA).getFileId();

        if (!(backupMgr instanceof SingleDriveBackupMgr)) {
            throw new Exception("[BackupRequestTask.backupGwsDoc] abMgr is not DriveBackupMgr.SingleDrive");
        }

        DriveManager bakMgr = (DriveManager)(((SingleDriveBackupMgr) backupMgr).getDriveManager());

        String bakPath = FileUtil.getParent(localFile2.getFullPath());
        // Prefixed and unprefixed paths are converted differently into the source drive path.
        bakPath = WorkspacePathUtil.hasPathPrefix(bakPath) ? WorkspacePathUtil.convertPrefixedPath(bakPath) : WorkspacePathUtil.convertPath(bakPath);

        // share the source document with the destination account
        String pbp;
        try {
            // pbp is what shareFile returns and is needed later to undo the share; a share failure
            // is logged only as a notice and skips the item.
            pbp = bakMgr.shareFile(bakPath, destCldMgr.getAccount());
        } catch (CloudWrappedException ex) {
            String msg = Messages.bundle.getMessage("MSG_WITH_REASON",
                    Messages.bundle.getMessage("GWS_DOC_SHARE_FILE_FAILED", parSrcPath, destCldMgr.getAccount()), ex.getMessage());
            logger.logNotice(msg);
            return;
        }

        long fileSize;
        try {
            com.google.api.services.drive.model.File resp;
            try {
                // A copy failure is logged as an error and skips the item; the finally block below
                // still unshares the source.
                resp = destCldMgr.copyFile(FileUtil.getName(bakPath), pid, FileUtil.getName(srcPath));
            } catch (CopyFailedException ex) {
                String msg = Messages.bundle.getMessage("MSG_WITH_REASON", Messages.bundle.getMessage("GWS_DOC_COPY_FILE_FAILED", parSrcPath), ex.getMessage());
                logger.fireErrorEvent(msg);
                return;
            }
            // A missing size counts as 0.
            fileSize = resp.getSize() == null ? 0 : resp.getSize();

            // wait until the copy reports its size
            if (btlfl.getActualOrgFileSizeLong() > 1) {
                // Polling applies only when the item's original size is above 1 byte; the loop
                // re-reads the copied file until its size exceeds 1 and throws once the timer
                // expires, reporting its retry count and total wait in seconds.
                RetryTimer tmr = new RetryTimer(1000, 2, 30, 32000);

                while (fileSize <= 1) {
                    if (tmr.isExpired()) {
                        throw new Exception("Failed to get copied file size after " + tmr.getRetryCount() + " retries for a total of " + tmr.getTotalWaitTime() / 1000 + " seconds.");
                    }
                    tmr.waitNext(this);

                    resp = destCldMgr.getFile(resp.getId());
                    fileSize = resp.getSize() == null ? 0 : resp.getSize();
                }
            }
        } finally {
            // Runs on every exit after the share, including copy failures and timeouts: the share
            // is revoked with pbp, then the source's modification time is set back to the item's
            // recorded time, and a failure there is only logged.
            if (pbp != null) {
                bakMgr.unshareFile(bakPath, pbp);

                try {
                    com.google.api.services.drive.model.File tc = new com.google.api.services.drive.model.File().setModifiedTime(new DateTime(btlfl.getLongLastModified()));
                    bakMgr.updateFile(bakPath, tc);
                } catch (CloudException ex) {
                    logger.fireInfoEvent("Failed to reset modified time after unsharing file '" + parSrcPath + "'. Reason=" + ex);
                }
            }
        }

        // Progress is reported complete only after the copy, and the block statistics carry the
        // copied size as their offset.
        uploadInfo.percent = 100;
        logger.notifyProgress(uploadInfo);

        BlockStats stats = new BlockStats();
        stats.offset = fileSize;
        logger.notifyProgress(stats);

        // the block file has only 1 chunk
        FileChunk chunk = FileChunk.create(-1, 0, localFile2.getLongBackupJob(), localFile2.getBlockSeq(), localFile2.getBlockStart(), (int) fileSize, (int) fileSize, new byte[0],
                ChecksumTypes.DUMMY.getTypeCode(),
                new byte[0],
                ChecksumTypes.DUMMY.getTypeCode(),
                btlfl.getCryptoLong(), 0, fileSize, fileSize, -1, (byte) 0, Status.UNKNOWN, StatusReason.UNKNOWN, 0,
                cloudMgr.getDestinationID(), cloudMgr.getBackupSetID(), true, false, false);

        // The chunk is added before its block is committed; the block id and chunk id of this
        // chunk go onto the copy below.
        cloudMgr.addChunk(chunk);
        cloudMgr.commitBlock(chunk.getBlockID(), true, true);

        localFile2.setDataID(chunk.getChunkID());
        localFile2.setBlockLength((int) fileSize);

        // Every size field takes the copied size, e.g. a 2048-byte copy gives dedupe, original,
        // compressed, file and upload sizes of 2048.
        localFile2.setDedupeDataSize(fileSize);
        localFile2.setBlockID(chunk.getBlockID());
        localFile2.setDedupeOriginalSize(fileSize);
        localFile2.setActualCompressedFileSize(fileSize);
        localFile2.setFileSize(fileSize); // uploaded size
        localFile2.setUploadSize(fileSize); // uploaded size

        localFile2.setOriginalFileSize(fileSize);

        localFile2.setBackupStartTime(ts);
        localFile2.setLastCrcCheck(ts);
        localFile2.setExistAfter("Current");
        localFile2.setCompleted(true);
        localFile2.setDedupSizeUpdated(true);
        localFile2.setIFDv3Migrated(true);

        // One chunk range from offset 0 covers the whole copied size.
        List<ChunkRange> chunkList = new ArrayList<>(1);
        chunkList.add(new ChunkRange(0L, (int) fileSize, (byte) 0));
        localFile2.setChunks(chunkList);

        // The file record is written before the index entry, and the index is written for the
        // block sequence with the item's checksum.
        cloudMgr.putFile("Current", localFile2.getFullPath(), IConstant.BackupFileType.getInstance(localFile2.getType()), localFile2.getBackupJob(), tempDir, localFile2, false);
        FileIndexEntry iWriter = new FileIndexEntry(fileAction, localFile2);

        List<FileIndexEntry> list = Collections.singletonList(iWriter);

        cloudMgr.writeIndex(list, localFile2.getBlockSeq(), localFile2.getChecksum());

        // Statistics count one file whose sizes all equal the copied size.
        cloudMgr.addStatistics(fileSize, fileSize, 1, fileSize);

        // Tracker and request totals are updated here because this path does not pass through
        // backupFileStream.
        fileTracker.addTransferredSize(localFile2, fileSize, fileSize);
        fileTracker.addFile(localFile2);
        request.addTransferredSize(fileSize, fileSize);
        request.addUploadSize(localFile2.getUploadSize());

        // As in the other paths, the copy's dedupe results are carried back to the source item.
        btlfl.setDedupeDataSize(localFile2.getDedupeDataSize());
        btlfl.setDedupeOriginalSize(localFile2.getDedupeOriginalSize());
        btlfl.setActualCompressedFileSize(localFile2.getActualCompressedFileSize());
        btlfl.setZeroDataSize(localFile2.getZeroDataSize());
        btlfl.setDedupSizeUpdated(localFile2.isDedupSizeUpdated());
    }
}
