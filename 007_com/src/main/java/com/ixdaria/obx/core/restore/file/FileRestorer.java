/*
 * Restores one backup file as a queued task: it opens the backup data, decrypts it when needed,
 * copies it into a temporary file or an output stream supplied by the handler, and then moves the
 * temporary file onto the target path. Control runs from run through restoreWithRetry and
 * restoreOnce into openBackupStream, decryptStream and saveFile, and then into postRestore. Each
 * failure type is turned into a log entry through context.restoreEvent. The context's stopping
 * flag is checked before each stage and before each chunk is copied. The key, the retry delay and
 * any write error found while skipping sparse blocks are kept in fields that carry across retries.
 * Static helpers work out which cloud to read from and what size a backup file has.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.delta.DeltaFormatException;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.DecryptException;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.EncryptedFileOutputStream;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.afc.io.SparseOutputStream;
import com.ixdaria.afc.util.ErrorUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.QueueTask;
import com.ixdaria.afc.util.WindowsFileUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.cbs.CmdFailedException;
import com.ixdaria.cbs.RestoreInterruptedException;
import com.ixdaria.cbs.TaskListener;
import com.ixdaria.cbs.TaskListenerAdapter;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.ifdv3.StackTraceUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException;
import com.ixdaria.obx.core.restore.file.ifdv3.io.BoundedInputStream;
import com.ixdaria.obx.core.restore.file.ifdv3.io.CorruptedDataInfo;
import com.ixdaria.obx.core.restore.file.ifdv3.io.EventListenerAdapter;
import com.ixdaria.obx.core.restore.file.ifdv3.io.ProgressSource;
import com.ixdaria.obx.core.restore.file.ifdv3.io.RecordReader;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * File restorer.
 */
public class FileRestorer implements QueueTask, RestoreFileConstants {
    /**
     * Shared option object: supplies the stopping flag, the restoreEvent log sink, the restore
     * set, the task queue, the filter setting and the default key through pickFile.
     */
    protected final FileRestoreOption context;

    // Task for execution during interrupt().
    private IdleTask interrupter = new IdleTask();

    protected WindowsFileUtil backupSet = null;

    // Interrupt flag.
    private boolean interrupted = false;
    /**
     * Used as the message of the IOException that checkInterrupted throws when the context is not
     * stopping.
     */
    private String errorMessage = null;

    // Restoring file information.
    protected RestoreFile restoreFile;

    /**
     * Handler for this file: it supplies the path, file name and download set, wraps output
     * streams, creates the progress tracker, holds the skip flags and the block cache, and is told
     * when the restore starts, fails or finishes.
     */
    protected DownloadTask restoreHandler;

    // Restoring file path.
    private String filePath;

    /**
     * True only when a download set exists and that set asks for a delta merge.
     */
    private boolean mergeDelta;

    /**
     * Passed through saveFile to the progress tracker as its crypto argument; the key used for
     * decryption comes from cryptoInfo instead.
     */
    protected String cryptoKey;
    /**
     * Picked lazily from context.pickFile(null, null) and replaced by retryHandler when a restore
     * attempt fails with a key error.
     */
    private EncryptionKey cryptoInfo = null;

    // Handles key errors when retrying.
    private KeyRequestHandler retryHandler;

    // Temporary file the restored data is written to.
    protected File tempFile;

    /**
     * When true, run skips restoreHandler.finish and applyLastModified leaves the file timestamp
     * unchanged.
     */
    private boolean skipFinalize;

    // Target file path for restoring to.
    protected File targetFile;

    /**
     * Holds the first error recorded either by run's general catch or by postRestore; postRestore
     * does not overwrite an earlier value.
     */
    private Throwable lastError;

    // Source download set.
    protected DownloadFileSet downloadSet;

    /**
     * Separate from interrupter, so the wait between retries uses its own IdleTask.
     */
    private IdleTask retrySleeper = new IdleTask();

    /**
     * Starts at five seconds and doubles after each retry wait, up to a 30000 ms cap; it is not
     * reset between retries, so later waits stay long.
     */
    private long retryDelayMs = 5000L;

    /**
     * Owner of the option object; its locale is used for every localized message.
     */
    protected AbstractCommandInfo profile = null;

    /**
     * Copied from the download set. It selects the block-cache source, turns off decryption in
     * restoreOnce and enables sparse zero-block skipping in saveFile.
     */
    protected boolean ifdv3 = false;

    protected TaskListener eventListener = new TaskListenerAdapter() {
    };

    /**
     * Set at most once by the zero-block listener in saveFile; the copy loop throws it before its
     * next write, so a failed sparse skip stops the restore.
     */
    IOException writeError = null;

    /**
     * The download set must not be null here, because isIFDv3 is called on it directly even though
     * mergeDelta guards against null.
     */
    public FileRestorer(final FileRestoreOption context, RestoreFile restoreFile, final DownloadTask restoreHandler, final File tempFile, final File targetFile, String cryptoKey, final boolean skipFinalize) {
        this.profile = context.getOwner();
        this.context = context;
        this.restoreFile = restoreFile;
        this.restoreHandler = restoreHandler;
        this.filePath = restoreHandler.getFilePath();
        this.downloadSet = restoreHandler.getDownloadFileSet();
        this.mergeDelta = downloadSet != null && downloadSet.isMergeDelta();
        this.tempFile = tempFile;
        this.targetFile = targetFile;
        this.skipFinalize = skipFinalize;
        this.cryptoKey = cryptoKey;

        backupSet = AbstractCommandInfo.getWinUtil();
        ifdv3 = downloadSet.isIFDv3();
        interrupted = false;
        retryHandler = new KeyRequestHandler(context);

        // Called last, so subclass overrides of initialize see every field already set.
        initialize();
    }

    @Override
    public boolean isExclusive() {
        // Tells the task queue that this restorer does not need to run alone.
        return false;
    }

    @Override
    public boolean dependsOn(Interruptible task) {
        // Only another FileRestorer can be a dependency; its resource id is its file path.
        if (!(task instanceof FileRestorer)) {
            return false;
        }

        FileRestorer ft = (FileRestorer) task;
        String parent = ft.getResourceId();

        // Walk up the parent paths of this file looking for the other task's path.
        String tempParent = FileUtil.getParent(filePath);
        // Climbs this file's parent chain while it stays under the other path. Example: this
        // "/a/b/c.txt" and other "/a" gives "/a/b", which starts with "/a", then "/a", which is
        // equal, so true; with other "/x", "/a/b" does not match and the loop stops with false.
        while (tempParent != null) {
            if (tempParent.equals(parent)) {
                return true;
            } else if (tempParent.startsWith(parent) && tempParent.length() >= parent.length()) {
                tempParent = FileUtil.getParent(tempParent);
            } else {
                break;
            }
        }

        return false;
    }

    /**
     * Interrupt itself.
     */
    @Override
    public void interrupt() {
        // Clears the current-file display before waking or stopping whatever the interrupter
        // IdleTask is running.
        context.restoreEvent.setCurrentFile(null);
        interrupter.interrupt();
    }

    /**
     * Starts to restore the file.
     */
    @Override
    public void run() {
        // Becomes true once restoreWithRetry returns, so a later failure in postRestore or finish
        // is logged without the restore-drill note.
        boolean failedRecovered = false;
        String restoredSuspect = null;
        // The note is built only when the restore-drill status of this file requires action; it is
        // added to the success warning and to the failure messages.
        if (IRestoreDrillConstants.Status.isActionRequired(restoreFile.getRestoreDrillStatus())) {
            restoredSuspect = " It was found to be " + restoreFile.getRestoreDrillStatus() + " due to " + restoreFile.getRestoreDrillStatusReason() + " in restore drill job " + BackupFile.decodeBackupJob(restoreFile.getRestoreDrillJob()) + ".";
        }
        try {
            // Marked before the first attempt, so the handler sees the start even if every attempt
            // fails.
            restoreHandler.markStarted();
            try {
                restoreWithRetry();
                failedRecovered = true;

                if (restoredSuspect != null) {
                    String suspectMsg = "File is restored but may be corrupted. " + restoreFile.getFullPath() + "." + restoredSuspect;
                    this.context.restoreEvent.logWarning(suspectMsg);
                }

                // When restoreWithRetry returned after an interruption, postRestore finds the
                // context stopping and throws RestoreInterruptedException, which the quiet catch
                // below absorbs.
                postRestore();

                if (!skipFinalize) {
                    restoreHandler.finish();
                }
                // Clears any error from an earlier run of this handler once finishing succeeds.
                restoreHandler.setError(null);
            } catch (Throwable t) {
                // Every failure is recorded on the handler first and then rethrown, so the catches
                // below only decide how it is logged.
                restoreHandler.setError(t);
                throw t;
            }
        } catch (CmdFailedException e) {
            // A skipped file is logged as a warning, or as an error when the restore drill had
            // already flagged it; a non-empty exception message is put in front of the localized
            // text.
            String message = ObxMessages.MessageBundle.getMessage("SKIPPED_RESTORING_THE_FILE", profile.getLocale(), new Object[]{filePath});
            String restoreSuspectMsg = e.getMessage();
            if (restoreSuspectMsg != null && !restoreSuspectMsg.isEmpty()) {
                message = restoreSuspectMsg + " " + message;
            }

            if (restoredSuspect != null) {
                this.context.restoreEvent.logError(message + restoredSuspect);
            } else {
                this.context.restoreEvent.logWarning(message);
            }
        } catch (RestoreDataException e) {
            // RestoreDataException comes from saveFile turning a DiskFullException into it, so it
            // is logged as a critical disk-full message.
            String message = ObxMessages.MessageBundle.getMessage("DISK_FULL_ERROR", profile.getLocale());
            this.context.restoreEvent.logCritical(message);
        } catch (RestoreInterruptedException e) {
            // Due to user interruption, so just quit restoring.
        } catch (Throwable e) {
            // General failures are logged with path, drill note and formatted throwable, and kept
            // in lastError.
            String error = ThrowableFormatter.format(e, SHOW_STACK_TRACE);
            String message = "[Restorer.run] Path=" + filePath + ".";
            if (restoredSuspect != null && !failedRecovered) {
                message += restoredSuspect;
            }
            message = message + "Throwable= " + error;

            if (e instanceof DeltaFormatException) {
                // A DeltaFormatException's own message replaces the composed text and is also
                // logged as detail.
                message = e.getMessage();
                this.context.restoreEvent.logDetail(message, "", -1);
            }
            this.context.restoreEvent.logError(message);
            lastError = e;
        }
    }

    /**
     * Performs single restoration.
     *
     * @throws RestoreInterruptedException
     */
    @SneakyThrows
    protected void restoreOnce() throws RestoreInterruptedException {

        // Check for interruption.
        if (context.isStopping()) {
            throw new RestoreInterruptedException(ObxMessages.MessageBundle.getMessage("USER_INTERRUPTED", profile.getLocale()));
        }

        // One attempt: it picks the source, decrypts it if needed, copies it with saveFile and
        // then reads the source to its end; both streams are closed whatever the outcome.
        WrappedStream sourceStream = null;

        InputStream sourceDecryptInputStream = null;

        // Taken from the file metadata; it sizes the bounded stream when the download is skipped
        // and drives the progress tracker and the zero-length branch in saveFile.
        long originalFileSize = getOriginalSize(restoreFile);

        if (cryptoInfo == null) {
            cryptoInfo = context.pickFile(null, null);
        }
        try {
            // Decryption is on by default only for non-IFDv3 files; IFDv3 data comes through the
            // block cache without this step.
            final boolean[] shouldDecrypt = {!ifdv3};

            if (restoreHandler.isSkipDownload() && !ifdv3) {
                // With skip-download on a non-IFDv3 file, the data is read from a
                // BoundedInputStream sized to the original file rather than from the backup set,
                // and it is not decrypted.
                sourceStream = new WrappedStream(new BoundedInputStream(originalFileSize));
                shouldDecrypt[0] = false;
            } else {

                // InputStream to read the file from backup set.
                sourceStream = openBackupStream();
            }
            // CryptoSettings to decrypt file in backup set.
            sourceDecryptInputStream = sourceStream;
            if (shouldDecrypt[0]) {
                // Uses the file's own crypto settings together with the key currently held in
                // cryptoInfo.
                sourceDecryptInputStream = decryptStream(sourceStream, restoreFile.getCrypto(), cryptoInfo.getKey());
            }
            try {
                saveFile(sourceDecryptInputStream, restoreHandler.getFileName(), cryptoKey, sourceStream, originalFileSize);
                // Drain the rest of the source stream.
                byte[] b = new byte[64];
                // Reads 64 bytes at a time until -1, so the source is consumed to its end after
                // the decrypted copy finishes.
                while (sourceStream.read(b) != -1) {
                }
            } finally {
                // The decrypting stream is closed in the inner finally and the raw source in the
                // outer one, so the source is closed even when decryption setup throws.
                sourceDecryptInputStream.close();
            }

        } finally {
            // Null when openBackupStream threw before returning a stream.
            if (sourceStream != null) {
                sourceStream.close();
            }
        }
    }

    /**
     * Repeats restoreOnce until it succeeds, is interrupted or fails in a way that cannot be
     * retried; interruption ends the loop quietly rather than with an exception.
     */
    public void restoreWithRetry() {
        boolean retry = true;
        String message = "";
        // Captured once before the loop and passed on every key request, so each prompt refers to
        // the key in use when the restore began.
        EncryptionKey preKey = getCryptoInfo();
        while (retry) {
            retry = false;
            try {
                restoreOnce();
            } catch (RestoreInterruptedException e) {
                // ok quit the restorer normally
                return;
            } catch (Exception e) {
                // A non-empty key-error description means the key was wrong; a new key is
                // requested and the attempt is repeated at once, with no delay.
                String keyErr = retryHandler.describeKeyError(e, restoreHandler.getFileName());
                if (keyErr != null && !"".equals(keyErr)) {
                    retry = true;
                    cryptoInfo = retryHandler.requestKey(keyErr, preKey);
                    continue;
                } else {
                    if (e instanceof RestoreException) {
                        throw e;
                    } else if (e instanceof DeltaFormatException) {
                        throw e;
                    } else if (e instanceof IOException) {
                        // Errors caused by the cloud service, and compressed data that failed with
                        // IndexOutOfBoundsException or ZipException, are not retried.
                        if (ErrorUtil.isCausedBy(e, CloudServiceException.class)) {
                            throw e;
                        }

                        CryptoSettings crypto = new CryptoSettings();
                        crypto.setSettings(restoreFile.getCrypto());

                        if (crypto.isCompressEnabled() && ErrorUtil.isCausedByAny(e, new Class[]{IndexOutOfBoundsException.class, ZipException.class})) {
                            throw e;
                        }

                        // Retry only when not stopping and a non-local destination is involved.
                        if (context.isStopping() || !hasNonLocalCloud()) {
                            // Transient IO errors are retried only while the job is running and at
                            // least one destination is not a local disk.
                            throw e;
                        }

                        String errMessage = e.getMessage();
                        if (errMessage != null) {
                            // A non-null exception message is used as a key into the message
                            // bundle; a null one is replaced by the formatted throwable.
                            errMessage = ObxMessages.MessageBundle.getMessage(errMessage, profile.getLocale());
                        } else {
                            errMessage = ThrowableFormatter.format(e, SHOW_STACK_TRACE);
                        }

                        retry = true;
                        message = ObxMessages.MessageBundle.getMessage("BS_RETRY_BLOCK", profile.getLocale(), new Object[]{retryDelayMs / 1000});

                        this.context.restoreEvent.logInfo(message + ", Reason = " + errMessage);
                        this.context.restoreEvent.logDetail(errMessage, "", -1);
                        this.context.restoreEvent.logDetail(message, "", -1);

                        // Wait before retrying, doubling the delay up to 30 seconds.
                        retrySleeper.sleep(retryDelayMs);
                        if (retryDelayMs != 30000L) {
                            retryDelayMs *= 2;
                            if (retryDelayMs > 30000L) {
                                retryDelayMs = 30000L;
                            }
                        }
                    } else {
                        // Exceptions that are not IO errors, key errors, RestoreException or
                        // DeltaFormatException are rethrown without a retry.
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Never returns normally: it throws RestoreInterruptedException while the context is stopping,
     * and otherwise an IOException carrying errorMessage.
     */
    protected void checkInterrupted() throws RestoreInterruptedException, IOException {
        if (this.context.isStopping()) {
            throw new RestoreInterruptedException(ObxMessages.MessageBundle.getMessage("USER_INTERRUPTED", profile.getLocale()));
        } else {
            throw new IOException(errorMessage);
        }
    }

    /**
     * Save decrypted input stream to target file.
     *
     * @param decryptInputStream - decrypted input stream of source file
     */
    @SneakyThrows
    protected void saveFile(InputStream decryptInputStream, final String keyRestoreInfo, final String crypto, final WrappedStream sourceStream, final long originalSize) {
        // Created before the stopping check, so every exit path can report completion or failure
        // through rpu.finish.
        RestoreProgressUtil rpu = createProgressTracker(keyRestoreInfo, originalSize, crypto);
        try {
            if (this.context.isStopping()) {
                throw new RestoreInterruptedException(ObxMessages.MessageBundle.getMessage("USER_INTERRUPTED", profile.getLocale()));
            }
            // Stays true until the first chunk is read; a decryption failure while it is still
            // true is reported as not-GZIP data instead of a general restore error.
            boolean noBuffer = true;
            CRC32 checksum = new CRC32();
            checksum.update(keyRestoreInfo.getBytes());

            rpu.setCompleted(false);

            boolean finished = false;
            // Open target output stream.
            OutputStream targetOutputStream = openOutputStream();

            // Wrap the target stream with a filter stream if needed.
            OutputStream origOutputStream = targetOutputStream;
            if (needsFilter(keyRestoreInfo)) {
                // Passes true when the download set is not IFDv3.
                boolean ifdv3InputStream = !downloadSet.isIFDv3();
                targetOutputStream = restoreHandler.wrapOutputStream(targetOutputStream, keyRestoreInfo, ifdv3InputStream);
            }
            if (targetOutputStream == null) {
                throw new RuntimeException("[Restorer.saveFile] OutputStream cannot be NULL.");
            }
            // Sparse skipping depends on the unwrapped stream; a filter wrapper does not hide a
            // SparseOutputStream underneath it.
            SparseOutputStream target = origOutputStream instanceof SparseOutputStream ? (SparseOutputStream) origOutputStream : null;

            if (target != null && ifdv3) {
                InputStream inputStream = decryptInputStream;
                if (inputStream instanceof WrappedStream) {
                    // Unwraps WrappedStream so that a ProgressSource from the block cache can be
                    // found underneath.
                    inputStream = ((WrappedStream) inputStream).getSource();
                }

                ProgressSource source = null;
                if (inputStream instanceof ProgressSource) {
                    source = (ProgressSource) inputStream;
                    // Skip zero blocks in the sparse target instead of writing them.
                    source.addListener(new EventListenerAdapter() {
                        @Override
                        public void onEvent(EventModel.ModelObject object) {
                            if (object.getObject() instanceof RecordReader) {
                                RecordReader recordReader = (RecordReader) object.getObject();
                                try {
                                    // Moves the sparse target past the zero record instead of
                                    // writing zeros; offset 1048576 with length 65536 skips to
                                    // 1114112 and adds 65536 to progress.
                                    target.skipTo(recordReader.getOffset() + recordReader.getLength());
                                    rpu.addProgress(recordReader.getLength(), 0L);
                                } catch (Throwable e) {
                                    // Only the first failure is kept to be thrown by the copy
                                    // loop, but every failure is logged.
                                    if (writeError == null) {
                                        if (e instanceof IOException) {
                                            writeError = (IOException) e;
                                        } else {
                                            writeError = new IOException("Failed to skip zero block at " + recordReader.getOffset() + " for " + recordReader.getLength(), e);
                                        }
                                    }
                                    context.restoreEvent.logInfo("Failed to skip zero block at " + recordReader.getOffset() + " for " + recordReader.getLength() + ". Reason=" + e.getMessage());
                                }
                            }
                        }
                    });
                }
            }

            try {
                // Save file according to file size.
                if (originalSize > 0) {
                    int readBytes;
                    byte[] b = new byte[65536];

                    while (true) {
                        // Checked before every 64 KiB chunk, so a stop request ends the copy
                        // within one chunk.
                        if (this.context.isStopping() || interrupted) {
                            checkInterrupted();
                        }

                        try {
                            if ((readBytes = decryptInputStream.read(b, 0, b.length)) == -1) {
                                // Reach end of file.
                                break;
                            }

                            // At least one block has been read.
                            if (noBuffer) {
                                noBuffer = false;
                            }

                            try {
                                // When writes are skipped, the data is still read and counted
                                // toward progress.
                                if (!restoreHandler.isSkipWrite()) {
                                    if (writeError != null) {
                                        throw writeError;
                                    }
                                    targetOutputStream.write(b, 0, readBytes);
                                }
                                rpu.addProgress(readBytes, 0L);
                                rpu.update(sourceStream);
                            } catch (IOException e) {
                                // A full disk becomes RestoreDataException, a delta error passes
                                // through unchanged, and any other write error becomes
                                // RestoreException with a readable message.
                                if (e instanceof DiskFullException) {
                                    throw new RestoreDataException(e.getMessage());
                                } else if (e instanceof DeltaFormatException) {
                                    throw e;
                                } else {
                                    throw new RestoreException(getErrorMessage(e));
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while reading or writing closes out the tracker with the
                            // error before the failure is rethrown.
                            rpu.finish(hasTargetFile(), e);
                            // A decryption failure before any block was read is reported as not in GZIP format.
                            if (noBuffer && CloudStorage.hasCause(e, new Class[]{IllegalBlockSizeException.class, BadPaddingException.class, DecryptException.class})) {
                                throw new UtilException.NotInGZIPFormatException(getErrorMessage(e));
                            }

                            if (ThrowableFormatter.DEBUG) {
                                ThrowableFormatter.debug("Restorer", "saveFile RestoreOutputStream", e.getMessage());
                            }
                            throw e;
                        }
                    }
                } else {
                    // Writing an empty array lets the output stream create the empty file.
                    targetOutputStream.write(new byte[0], 0, 0);
                }
                finished = true;
                rpu.finish(hasTargetFile(), null);
            } finally {
                try {
                    // Errors on close are handled like write errors, except that a generic close
                    // error is raised only after a complete copy; otherwise the earlier exception
                    // keeps priority.
                    targetOutputStream.close();
                } catch (IOException e) {
                    if (e instanceof DiskFullException) {
                        throw new RestoreDataException(e.getMessage());
                    }
                    if (e instanceof DeltaFormatException) {
                        throw e;
                    }
                    if (finished) {
                        throw new RestoreException(getErrorMessage(e));
                    }
                }

            }
        } catch (Throwable e) {
            // Remove incomplete file in temporary directory.
            if (tempFile != null && tempFile.exists()) {
                // Any failure removes the partial temporary file so it is never renamed into
                // place.
                tempFile.delete();
            }

            if (e instanceof IOException) {
                // An IOException whose message is exactly "NotInGZipFormat" is turned into the
                // dedicated not-GZIP exception.
                if ("NotInGZipFormat".equals(((IOException) e).getMessage())) {
                    throw new UtilException.NotInGZIPFormatException();
                }
                throw (IOException) e;
            } else if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            } else if (e instanceof Exception) {
                throw (Exception) e;
            } else {
                // Throwables that are not Exceptions are wrapped so the method only throws
                // Exceptions.
                throw new Exception(e);
            }
        }
    }

    protected RestoreProgressUtil createProgressTracker(final String fileName, long originalFileSize, String crypto) {
        // Progress tracking is delegated to the handler, which knows the file and the option
        // object.
        final RestoreProgressUtil pt = restoreHandler.createProgressUtil(context, restoreFile, fileName, originalFileSize, crypto);
        return pt;
    }

    protected InputStream decryptStream(InputStream sourceStream, String settings, String currentCrypto) throws IOException {
        // CryptoSettings to decrypt file in backup set.
        CryptoSettings crypto = new CryptoSettings();
        crypto.setSettings(settings);
        // A null key leaves the key from the settings string unchanged; the returned stream reads
        // through a 65536-byte buffer.
        if (currentCrypto != null) {
            crypto.setKey(currentCrypto);
        }

        // Prepare InputStream to read the file from backup set with decryption.
        return crypto.getInputStream(sourceStream, 65536);
    }

    /**
     * Returns input stream of backup file.
     *
     * @return InputStream - input stream of backup file.
     * @throws DirectDownloadException
     * @throws IOException
     */
    protected WrappedStream openBackupStream() throws DirectDownloadException, IOException {
        // IFDv3 files with a block cache are read through that cache; all others are fetched from
        // the cloud by backup job, path, type and backup job.
        RestoreSet settings = context.restoreSet;
        CloudBasic cloudBasic = settings.getCloudBasic();
        String inBackupJob = restoreFile.getInBackupJob();
        String fullPath = restoreFile.getFullPath();
        String type = restoreFile.getType();
        String backupJob = restoreFile.getBackupJob();

        // The cloud client is pointed at the restore set's work directory before any stream is
        // opened.
        cloudBasic.setWorkDir(settings.getWorkDir().getPath());

        InputStream sourceStream;

        if (restoreHandler.blockCache != null && ifdv3) {
            sourceStream = restoreHandler.blockCache.openStream(restoreFile, downloadSet, context.filterEnabled, restoreHandler.getCacheOption());

            if (sourceStream instanceof ProgressSource) {
                ProgressSource ps = (ProgressSource) sourceStream;
                // Report corrupted data that is skipped while reading.
                ps.addListener(new EventListenerAdapter() {
                    @Override
                    public void onEvent(EventModel.ModelObject model) {
                        if (model.getObject() instanceof CorruptedDataInfo) {
                            CorruptedDataInfo corrupted = (CorruptedDataInfo) model.getObject();
                            int index = corrupted.getBlockIndex();
                            String relativePath = restoreHandler.getFileName();

                            // Corrupted blocks are skipped rather than failing the restore, and
                            // each one is logged as a warning with block index, offset, length,
                            // relative path and formatted cause.
                            String msg = ObxMessages.MessageBundle.getMessage("MSG_WITH_REASON", ObxMessages.MessageBundle.getMessage("RESTORE_IGNORE_CORRUPTED_DATA_MSG", profile.getLocale(), new Object[]{index, corrupted.getOffset(), corrupted.getLength(), relativePath}), StackTraceUtil.format(corrupted.getError()));
                            context.restoreEvent.logWarning(msg);
                        }
                    }
                });
            }
        } else {
            sourceStream = cloudBasic.getInputStream(inBackupJob, fullPath, type, backupJob);
        }

        try {
            return new WrappedStream(sourceStream);
        } catch (Exception e) {
            // Closes the raw stream if wrapping fails, so it is not left open after the exception.
            sourceStream.close();
            throw e;
        }
    }

    protected void initialize() {
        // Hook run at the end of the constructor; it does nothing here.
        return;
    }

    /**
     * Returns true if any destination is not a local disk.
     */
    protected boolean hasNonLocalCloud() {
        // Reads destinations by index until get throws IndexOutOfBoundsException; it returns true
        // at the first one that is not a LocalDiskManager, and false when every destination is
        // local or there are none.
        CloudManagerRegistry destinyCloud = context.restoreSet.getDestinations();
        boolean isOnlyLocalCloud = false;
        int n = 0;
        while (true) {
            try {
                if (!(destinyCloud.get(n) instanceof LocalDiskManager)) {
                    isOnlyLocalCloud = true;
                    break;
                }
                n++;
            } catch (IndexOutOfBoundsException e) {
                break;
            }
        }

        return isOnlyLocalCloud;
    }

    protected boolean shouldSkip(String restorePath, File tempOrTarget) {
        // Hook for subclasses; returning true makes postRestore delete the target rather than
        // rename the temporary file onto it.
        return false;
    }

    /**
     * Moves the finished temporary file onto the target, or keeps it in place, and reports the
     * result; errors are logged here rather than thrown, so run treats the file as restored.
     */
    protected void postRestore() throws RestoreInterruptedException {
        if (this.context.isStopping()) {
            throw new RestoreInterruptedException(ObxMessages.MessageBundle.getMessage("USER_INTERRUPTED", profile.getLocale()));
        }
        try {
            // Stream output has no file to move, so nothing more is done.
            if (tempFile == null || targetFile == null) {
                return;
            }

            if (shouldSkip(this.context.backupSetInfo.getRestorePath(), targetFile)) {
                targetFile.delete();
                // Also tries to remove the parent directory; java.io.File only deletes a directory
                // when it is empty.
                targetFile.getParentFile().delete();
                return;
            }

            // The timestamp is set on the temporary file before the rename, so the target carries
            // it.
            applyLastModified();
            if (needsRename()) {

                try {
                    // Validate the target path before renaming.
                    targetFile.toPath();
                    targetFile.getCanonicalPath();
                } catch (Throwable t) {
                    FileUtil.delete(tempFile);
                    throw new IOException(ObxMessages.MessageBundle.getMessage("RESTORE_MGR_ERROR", profile.getLocale(), new Object[]{filePath, ObxMessages.MessageBundle.getMessage("UNABLE_TO_RENAME_FILE", profile.getLocale()) + " from \"" + tempFile.getAbsolutePath() + "\" to \"" + targetFile.getAbsolutePath() + "\", Error = " + t.getMessage()}));
                }

                // Delete original file if exists before rename.
                if (FileUtil.exists(targetFile)) {
                    // An existing target is deleted first, so the rename does not fail because the
                    // destination exists.
                    FileUtil.delete(targetFile);
                }

                // Rename downloaded file after download completion.
                if (!FileUtil.renameTo(tempFile, targetFile)) {
                    FileUtil.delete(tempFile);
                    throw new IOException(ObxMessages.MessageBundle.getMessage("RESTORE_MGR_ERROR", profile.getLocale(), new Object[]{filePath, ObxMessages.MessageBundle.getMessage("UNABLE_TO_RENAME_FILE", profile.getLocale()) + " from \"" + tempFile.getAbsolutePath() + "\" to \"" + targetFile.getAbsolutePath() + "\"."}));
                }
            } else {
                // redirect target location to temporary file
                targetFile = tempFile;
            }

            this.context.restoreEvent.fileRestored(targetFile.getAbsolutePath());
            // Minus one values go to updateProgress after each restored file.
            this.context.restoreEvent.updateProgress(-1L, -1L, -1L);

        } catch (Throwable e) {
            if (lastError == null) {
                lastError = e;
            }
            String message = "[Restorer.postRestoreTask.run] Path=" + filePath + " Throwable= " + e.getMessage();
            this.context.restoreEvent.logError(message);
            String error = ObxMessages.MessageBundle.getMessage("FAIL_TO_DELETE_FOR_SYNC", profile.getLocale());
            this.context.restoreEvent.logDetail(error, e.getMessage(), -1);
        }
    }

    /**
     * Copies the backed-up modification time onto the temporary file, unless finalizing is
     * skipped.
     */
    protected void applyLastModified() {
        if (skipFinalize) {
            return;
        }
        Date lastModifiedTime = downloadSet.getLastModified();
        FileUtil.setLastModified(tempFile, lastModifiedTime.getTime());
    }

    /**
     * No rename when target and temporary file are the same file, or when a queued DeltaMergeTask
     * uses the temporary file as its full file; that task then receives the target path and
     * handles it.
     */
    private boolean needsRename() {
        if (targetFile.equals(tempFile)) {
            return false;
        }
        // A pending delta merge on the temporary file takes over the target file.
        for (Interruptible task : context.taskQueue.getTasks()) {
            if (task instanceof DeltaMergeTask) {
                DeltaMergeTask mergeTask = (DeltaMergeTask) task;
                if (tempFile.equals(mergeTask.getFullFile())) {
                    mergeTask.setTargetFile(targetFile);
                    return false;
                }
            }
        }

        return true;
    }


    @Override
    public String getResourceId() {
        // The file path also serves as the key that dependsOn compares against parent paths.
        return filePath;
    }

    /**
     * Creates output stream for restoring file.
     */
    protected OutputStream openOutputStream() {
        OutputStream outputStream = null;

        long originalFileSize = restoreFile.getOriginalFileSize();

        // EFS files go through the encrypted-file stream, a missing temporary file means the
        // handler's stream is used, and all other files go to a RestoreOutputStream on the
        // temporary path.
        if (BackupFileLocal.isEFSFile(restoreFile.getFileSystemObjectType())) {
            outputStream = EncryptedFileOutputStream.open(tempFile.getAbsolutePath());
        } else if (tempFile == null) {
            outputStream = restoreHandler.getOutputStream();
        } else {
            // 160 * 1024 * 1024 = 167772160 is passed as the second argument, and the original
            // size as the last.
            outputStream = RestoreOutputStream.open(tempFile.getPath(), 160 * 1024 * 1024, false, RestoreOutputStream.DEFAULT_MODE, originalFileSize);
        }
        return outputStream;
    }

    protected boolean hasTargetFile() {
        // Stream output has no target file even when targetFile is set.
        return !restoreHandler.isStreamOutput() && targetFile != null;
    }

    protected File getTempFile() {
        return tempFile;
    }

    /**
     * Returns a printable representation of the error message.
     *
     * @param e - Exception.
     * @return String - printable representation of the error message.
     */
    public static String getErrorMessage(Throwable e) {
        // Uses the exception's message, then the direct cause's message, then the class name; for
        // example, a messageless exception with no cause gives "Error from class
        // \"java.io.IOException\"".
        String eMessage = e.getMessage();
        if (eMessage == null || "".equals(eMessage)) {
            Throwable cause = e.getCause();
            eMessage = cause != null ? cause.getMessage() : null;
        }
        if (eMessage == null || "".equals(eMessage)) {
            eMessage = "Error from class \"" + e.getClass().getName() + "\"";
        }

        return eMessage;
    }

    protected boolean needsFilter(String fileName) {
        // Same answer for every file name here; subclasses may decide per file.
        return context.filterEnabled;
    }

    public EncryptionKey getCryptoInfo() {
        // Same lazy pick as in restoreOnce, so the key is shared whichever method runs first.
        if (cryptoInfo == null) {
            cryptoInfo = context.pickFile(null, null);
        }
        return cryptoInfo;
    }

    public static RemoteBDB$Cloud getCloud(RestoreSet retoreSet, BackupFileMetadata file) {
        RemoteBDB$Cloud cloud;

        // Multi-host and sub-index backup sets keep files under child clouds, so the child closest
        // to the file is used; a null file always uses the root cloud.
        if (file != null && (retoreSet.getBackupSet().isMultipleHostBackupSet() || retoreSet.getBackupSet().isSubIndexType())) {
            cloud = retoreSet.getCloud().findClosestChild(file);
        } else {
            cloud = retoreSet.getCloud();
        }
        return cloud;
    }

    public static CloudBasic getCloudBasic(RestoreSet args, BackupFileMetadata file) {

        CloudBasic cloudBasic = getCloud(args, file).getCloudBasic();
        return cloudBasic;
    }

    /**
     * Non-files count as 0 and IFDv3 files use their original size; other files sum the original
     * sizes of every item in their download list, falling back to getActualSize if building that
     * list fails.
     */
    public static long getBackupSize(RestoreSet args, BackupFile backupFile) {
        if (!backupFile.isFile()) {
            return 0;
        }

        long originalBackupSize = 0;

        if (backupFile.isIFDv3()) {
            originalBackupSize = getOriginalSize(backupFile);
        } else {
            // fetch the download file set.
            try {
                CloudBasic cloud = getCloudBasic(args, backupFile);

                DownloadFileSet downloadJob = DownloadFileSet.getInstance(cloud, new RestoreFile(backupFile));
                for (RestoreFile downloadFile : downloadJob.getDownloadList()) {
                    originalBackupSize += getOriginalSize(downloadFile);
                }
            } catch (Throwable e) {
                // Fall back to the size recorded in the backup file.
                originalBackupSize = getActualSize(backupFile);
            }
        }
        return originalBackupSize;
    }

    protected static long getOriginalSize(BackupFileMetadata file) {

        return file.getOriginalFileSize();
    }

    public static long getActualSize(BackupFileMetadata file) {
        // IFDv3 files use the original size; other files use the actual original size, or the
        // original size when that value is 0.
        if (file.isIFDv3()) {
            return file.getOriginalFileSize();
        }

        long size = file.getActualOrgFileSizeLong();
        if (size == 0) {
            size = file.getOriginalFileSize();
        }

        return size;
    }

    public static long getMailSubjectSize(BackupFile file) {
        // Only Teams messages count their mail subject length; every other file gives 0.
        long mailSubjectSize = 0;
        if (file.isTeamsMessage()) {
            mailSubjectSize = file.getExMailSubject().length();
        }
        return mailSubjectSize;
    }
}
