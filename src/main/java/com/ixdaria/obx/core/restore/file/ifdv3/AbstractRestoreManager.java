/*
 * Coordinates a restore of files. The constructor empties and recreates a working folder, builds a
 * task pool and a download manager, then attaches either its own chunk cache or one supplied by
 * the caller, and registers the download manager with that cache. Each restore task goes to the
 * download manager's IFD, streamed or non-IFD path, depending on whether the task is valid and
 * whether the file is chosen for IFD. The stream getters build sequential or random-access streams
 * over the same cache and handle. Every logging, stop and cancel callback forwards to one
 * RestoreLogger, and destroy must run last to release everything.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.RandomAccessInput;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cbs.ChunkStreamContext;
import com.ixdaria.cbs.DownloadTask;
import com.ixdaria.cbs.DownloadTaskFactory;
import com.ixdaria.cbs.OutputFileWriter;
import com.ixdaria.cbs.RandomAccessRestoreStream;
import com.ixdaria.cbs.SequentialRestoreStream;
import com.ixdaria.backup.cmd.RestoreListener;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.restore.file.BufferedRestoreStream;
import com.ixdaria.obx.core.restore.file.CryptoInfo;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFileConstants;
import com.ixdaria.obx.core.restore.file.RestoreHandler;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.file.RestoreResultQueue;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.CacheListener;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.RestoreChunkCache;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.FileSourceProvider;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreDownloadManager;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements the restore callback interfaces itself, so the constructor passes this same instance
 * to the download manager as its listener, logger and source provider, and restore streams get it
 * as their context.
 */
public abstract class AbstractRestoreManager implements DownloadTaskFactory, RestoreListener, RestoreHandler, CacheListener, DownloadLogger, FileSourceProvider,
    com.ixdaria.obx.core.restore.file.ifdv3.cache.RestoreLogger, ChunkStreamContext
{
    /**
     * Checked only by createOutput (the IFDv2 delta merge), which throws when this is false.
     */
    static private boolean ifdv2DeltaSupported = true; // whether IFDv2 delta files may be restored as merged files

    /**
     * Sole sink for the manager. Every logging override and the isStopped, isCancelled and
     * log-filter queries forward to it.
     */
    private final RestoreLogger log;

    /**
     * Decides which files and selections are restorable, and supplies the restorers for
     * getFileSource and the download tasks for create.
     */
    private final RestoreFileHandler fileSelector;
    private final RestoreContext restoreContext;

    // temporary working folder

    private final File tempDir;

    // download manager

    private final RestoreDownloadManager downloadManager;

    // cache manager

    private final RestoreChunkCache cacheManager;
    /**
     * Handle returned by registerCache for this manager's download manager. It is given to every
     * restore stream built here and unregistered in destroy.
     */
    private final int            cacheHandle;
    /**
     * True when the cache came from CacheManagerSettings. destroy then only flushes it instead of
     * destroying it, and the cache statistics summary receives this flag.
     */
    private final boolean        externalCache;

    // task tracker

    private final RuntimeContext taskTracker;

    /**
     * Created on the first non-IFDv3 stream request and reused by later ones.
     */
    private CryptoInfo keyProvider = null;

    // the restore request statistics

    private final RequestStatistics requestStats = new RequestStatistics();

    /**
     * The order of steps matters. The log must be set before the init debug event, and the
     * download manager must exist before the cache registers it and before setup receives the
     * handle. If the cache reports its backup source as enabled, the cache is also handed over as
     * the backup source; otherwise null is passed.
     */
    @SneakyThrows
    public AbstractRestoreManager(RestoreLogger log, RestoreFileHandler fileSelector, RestoreContext restoreContext, RestoreCallbackFactory callbackFactory,
                                  FileProcessor cacheSettings, File workingDir)
    {
        this.log = log;

        this.fileSelector = fileSelector;
        this.restoreContext = restoreContext;

        if (isDebugLogEnabled())
        {
            logEvent("init", null, false);
        }

        // Any folder left from an earlier run is deleted before it is recreated, so no old
        // temporary files carry over.
        tempDir = new File(workingDir, "_rm");
        if (FileUtil.exists(tempDir))
        {
            FileUtil.deleteTree(tempDir);
        }

        FileUtil.mkdirs(tempDir);

        // A task pool of its own, as wide as the restore's task queue (the 007 twin builds its
        // scheduler with the task queue's thread count).
        taskTracker = new RuntimeContext(restoreContext.taskQueue);

        // setup download manager

        downloadManager = new RestoreDownloadManager(this, callbackFactory, this, this, restoreContext, tempDir);

        // setup cache manager

        if (cacheSettings instanceof CacheControl)
        {
            externalCache = false;

            cacheManager = new RestoreChunkCache(this, (CacheControl) cacheSettings, tempDir);
        }
        else if (cacheSettings instanceof CacheManagerSettings)
        {
            externalCache = true;

            cacheManager = ((CacheManagerSettings) cacheSettings).getCacheManager();
        }
        else
        {
            // Any other FileProcessor type, or null, fails construction; @SneakyThrows rethrows
            // the checked exception unwrapped.
            throw new Exception("Invalid cache manager settings");
        }

        // This needs the download manager built above; the returned handle links the cache entries
        // to this manager.
        cacheHandle = cacheManager.registerCache(downloadManager);

        downloadManager.setup(cacheHandle, cacheManager, cacheManager.isBakSrcEnabled() ? cacheManager : null);
    }

    /**
     * Turns on per-file route logging when either the global DEBUG flag or the manager-level flag
     * is set.
     */
    private boolean isFileLogEnabled()
    {
        return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.MANAGER_DEBUG;
    }

    /**
     * Turns on the wider debug events (init, cleanUp, folder restores) when DEBUG or
     * MANAGER_DEBUG_ALL is set.
     */
    private boolean isDebugLogEnabled()
    {
        return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.MANAGER_DEBUG_ALL;
    }

    /**
     * Formats the event through LogFormatter with this manager as its source, then logs it at info
     * level; type and message may be null.
     */
    private void logEvent(String type, String message, boolean suppressed)
    {
        logInfo(LogFormatter.format("RestoreManager", this, type, message, suppressed));
    }

    /**
     * The restore is complete only when no pool task is active and the download manager reports
     * that it is idle.
     */
    public boolean isRestoreComplete()
    {
        if (taskTracker.getActiveCount() > 0)
        {
            return false;
        }

        return downloadManager.isIdle();
    }

    /**
     * Polls once per second until the restore is complete or the log reports a stop. On a stop it
     * returns with work still pending, and it never releases resources; that is left to destroy.
     */
    public void waitForCompletion()
    {
        Sleeper sleeper = new Sleeper();

        while (!isRestoreComplete() && !isStopped())
        {
            sleeper.sleep(1000L);
        }
    }

    /**
     * Destroy the manager, release all resources and delete the temporary folder.
     */
    public void destroy()
    {
        // Steps run in this order: stop the pool, log the statistics, clean up the download
        // manager, release the cache, delete the working folder.
        if (isDebugLogEnabled())
        {
            logEvent("cleanUp", null, false);
        }

        // stop running tasks before destroying the other resources

        taskTracker.shutdown(true, false);
        // Waiting for the pool to end is best effort. Any throwable is swallowed so that cleanup
        // still runs.
        try
        {
            taskTracker.awaitTermination(this);
        }
        catch (Throwable ex)
        {
            /*ignore*/
        }

        // write statistics

        String[] data = requestStats.getSummary();
        // Logged after the pool has stopped, so the request counts no longer change.
        for (String datum : data)
        {
            logEvent(null, datum, false);
        }

        // destroy download manager

        if (downloadManager != null)
        {
            // A failure here is logged and does not prevent the cache and the folder from being
            // released.
            try
            {
                downloadManager.cleanUp();
            }
            catch (Throwable ex)
            {
                logInfo(LogFormatter.formatError("Failed to destroy download manager", ex));
            }
        }

        // destroy cache manager

        if (cacheManager != null)
        {
            // Unregistered first, so the cache drops this manager's handle whether the cache is
            // shared or owned.
            cacheManager.unregisterCache(cacheHandle);

            // A cache supplied by the caller outlives this manager, so it is only flushed. This
            // manager listens during the flush and is removed in finally, even when flush throws.
            if (externalCache)
            {
                cacheManager.addListener(this);
                try
                {
                    cacheManager.flush();
                }
                finally
                {
                    cacheManager.removeListener(this);
                }
            }
            else
            {
                // An owned cache is destroyed. A failure is logged, and folder removal still
                // happens.
                try
                {
                    cacheManager.destroy();
                }
                catch (Throwable ex)
                {
                    logInfo(LogFormatter.formatError("Failed to destroy cache manager", ex));
                }
            }
        }

        // remove temporary files

        if (FileUtil.exists(tempDir))
        {
            FileUtil.deleteTree(tempDir);
        }
    }

    /**
     * Logs the request summary and then the cache summary, and leaves all resources in place.
     */
    public void dumpStatistics()
    {
        String[] data = requestStats.getSummary();
        for (String datum : data)
        {
            logEvent(null, datum, false);
        }

        if (cacheManager != null)
        {
            data = cacheManager.getStats().getSummary(externalCache);
            for (String datum : data)
            {
                logEvent(null, datum, false);
            }
        }
    }

    /*******************************************************************
     * File restore methods
     ******************************************************************/

    /**
     * Restores the folder of the given task when it refers to a directory.
     * @see RestoreFolderTask
     */
    public void restoreFolder(RestoreFolderTask task)
    {
        // A null task, or a task whose folder's local file is not a directory, is ignored without
        // logging.
        if ((task == null) || !task.folder.getLocalFile().isDirectory())
        {
            return;
        }

        if (isDebugLogEnabled())
        {
            logEvent("doFolderRestore", "[D-.-X] " + LogFormatter.formatFile(task.path), true);
        }

        // The folder work runs on this manager's pool, with this manager as its callback.
        task.folder.start(taskTracker, this);
    }

    /**
     * Restores the file of the given task, through IFD where the file is selected for it.
     * @see RestoreFileTask
     */
    public void restoreFile(RestoreFileTask task)
    {
        // (1) invalid task
        if (!task.isValid())
        {
            // In the log codes, the S or C suffix only records whether the file is a shared block.
            if (isFileLogEnabled())
            {
                if (task.file.isSharedBlock())
                {
                    logEvent("doFileRestore", "[F8.0S] " + LogFormatter.formatFile(task.file), true);
                }
                else
                {
                    logEvent("doFileRestore", "[F8.0C] " + LogFormatter.formatFile(task.file), true);
                }
            }

            // && binds tighter than ||. An invalid task therefore goes non-IFD when the file is
            // not a shared block, or when it is a v6-migrated file whose data is not in v7 format.
            if (!task.file.isSharedBlock() || task.file.isV6Migrated() && !task.file.isV6DataInV7Format())
            {
                downloadManager.restoreNonIfd(task.file, task.set, false);
                return;
            }

            // Any other invalid shared block still goes through IFD when shouldUseIfd allows it.
            boolean useIfd = shouldUseIfd(task.file);
            if (useIfd)
            {
                // EFS files are not restored through IFD
                if (useIfd && BackupFileLocal.isEFSFile(task.file.getFileSystemObjectType()))
                {
                    useIfd = false;
                }

                if (useIfd)
                {
                    downloadManager.restore(task.file, task.set, this);
                }
                else
                {
                    downloadManager.restoreNonIfd(task.file, task.set, false);
                }

                return;
            }

            // A shared block that is not chosen for IFD falls back to the non-IFD path.
            downloadManager.restoreNonIfd(task.file, task.set, false);
            return;
        }

        // (2) valid task

        boolean useIfd = shouldUseIfd(task.file);
        // EFS files are excluded from IFD for valid tasks too.
        if (useIfd && BackupFileLocal.isEFSFile(task.file.getFileSystemObjectType()))
        {
            useIfd = false;
        }

        // A valid file takes the IFD restore when chosen; otherwise it is streamed with the direct
        // flag false.
        if (useIfd)
        {
            if (isFileLogEnabled())
            {
                if (task.file.isSharedBlock())
                {
                    logEvent("doFileRestore", "[F9.7S] " + LogFormatter.formatFile(task.file), true);
                }
                else
                {
                    logEvent("doFileRestore", "[F9.7C] " + LogFormatter.formatFile(task.file), true);
                }
            }

            downloadManager.restore(task.file, task.set, this);
        }
        else
        {
            if (isFileLogEnabled())
            {
                if (task.file.isSharedBlock())
                {
                    logEvent("doFileRestore", "[F9.6S] " + LogFormatter.formatFile(task.file), true);
                }
                else
                {
                    logEvent("doFileRestore", "[F9.6C] " + LogFormatter.formatFile(task.file), true);
                }
            }

            // The last argument is false here and true in restoreFileDirect, which is the only
            // difference between the two streamed calls.
            downloadManager.restoreAsStream(task.file, task.set, this, false);
        }
    }

    /**
     * Restores the file of the given task, always as a sequential access stream.
     * @see RestoreFileTask
     */

    public void restoreFileDirect(RestoreFileTask task)
    {
        // (1) invalid task
        if (!task.isValid())
        {
            if (isFileLogEnabled())
            {
                if (task.file.isSharedBlock())
                {
                    logEvent("doFileRestore", "[F8.0S] " + LogFormatter.formatFile(task.file), true);
                }
                else
                {
                    logEvent("doFileRestore", "[F8.0C] " + LogFormatter.formatFile(task.file), true);
                }
            }

            // An invalid task always goes non-IFD with the direct flag set, with no shared-block
            // or selector checks.
            downloadManager.restoreNonIfd(task.file, task.set, true);
            return;
        }

        if (isFileLogEnabled())
        {
            if (task.file.isSharedBlock())
            {
                logEvent("doFileRestore", "[F9.6S] " + LogFormatter.formatFile(task.file), true);
            }
            else
            {
                logEvent("doFileRestore", "[F9.6C] " + LogFormatter.formatFile(task.file), true);
            }
        }

        // A valid task is always streamed, skipping the IFD selection that restoreFile makes.
        downloadManager.restoreAsStream(task.file, task.set, this, true);
    }

    @SneakyThrows
    public InputStream getSequentialRestoreStream(RestoreManagerFileSet fileSet, boolean isCompressed, boolean isRawStreamNeeded) throws CloudException, DirectDownloadException
    {
        if (!(fileSet instanceof IfdV3RestoreFileSet) || !fileSet.isIfdv3())
        {
            throw new Exception("Invalid RestoreManagerFileSet to get SequentialAccessRestoreStream");
        }

        if (isFileLogEnabled())
        {
            if (fileSet.restoreFile.isSharedBlock())
            {
                logEvent("getRestoreInputStream", "[F9.6S] " + LogFormatter.formatFile(fileSet.restoreFile), true);
            }
            else
            {
                logEvent("getRestoreInputStream", "[F9.6C] " + LogFormatter.formatFile(fileSet.restoreFile), true);
            }
        }

        return new SequentialRestoreStream(this, cacheManager, cacheHandle, restoreContext, fileSet.restoreFile, null, isCompressed, isRawStreamNeeded, getMaxCacheSize());
    }

    /**
     * Applies the same check as the sequential getter and throws the same way for any other file
     * set.
     */
    @SneakyThrows
    public RandomAccessInput getRandomAccessRestoreStream(RestoreManagerFileSet fileSet)
    {
        if (!(fileSet instanceof IfdV3RestoreFileSet) || !fileSet.isIfdv3())
        {
            throw new Exception("Invalid RestoreManagerFileSet to get RandomAccessRestoreStream");
        }

        if (isFileLogEnabled())
        {
            if (fileSet.restoreFile.isSharedBlock())
            {
                logEvent("getRestoreRandomAccessInputStream", "[F9.6S] " + LogFormatter.formatFile(fileSet.restoreFile), true);
            }
            else
            {
                logEvent("getRestoreRandomAccessInputStream", "[F9.6C] " + LogFormatter.formatFile(fileSet.restoreFile), true);
            }
        }

        // No checksum verify (localByPass false, as the 008 form's verify slot) and no stream pool:
        // this manager keeps none, so positioned reads through copies are not offered.
        return new RandomAccessRestoreStream(this, cacheManager, cacheHandle, restoreContext, fileSet.restoreFile, null, false, getMaxCacheSize(), null);
    }

    /**
     * Returns null for a null or IFDv3 file, and also when any file in its download set is IFDv3,
     * so callers must treat null as a cue to take another path. Otherwise it opens the file by
     * type from the cloud index and wraps it with CryptoSettings, using the file's crypto
     * algorithm and the provider's key.
     */
    public InputStream getNonIFDv3RestoreStream(RestoreFile rf) throws IOException, InterruptedException
    {
        if (rf == null || rf.isIFDv3())
        {
            return null;
        }

        CloudBackupFileIndex index = restoreContext.restoreSet.getCloud().getCloudBasic();

        // examine the download set of the file
        DownloadFileSet fileSet = DownloadFileSet.getInstance(index, rf);
        for (Iterator i = fileSet.getDownloadList().iterator(); i.hasNext(); )
        {
            RestoreFile file = (RestoreFile) i.next();

            // no stream if any file of the download set is an IFDv3 file
            if (file.isIFDv3())
            {
                return null;
            }
        }

        if (isFileLogEnabled())
        {
            if (rf.isSharedBlock())
            {
                logEvent("getNonIFDv3SequentialAccessRestoreStream", "[F8.0S] " + LogFormatter.formatFile(rf), true);
            }
            else
            {
                logEvent("getNonIFDv3SequentialAccessRestoreStream", "[F8.0C] " + LogFormatter.formatFile(rf), true);
            }
        }

        InputStream is = index.getInputStreamOfType(rf.getInBackupJob(), rf.getFullPath(), rf.getType(), rf.getBackupJob());

        BufferedRestoreStream in = new BufferedRestoreStream(is);
        String cryptoType = rf.getCrypto();
        // The key provider is created with null arguments on first use and kept for later calls.
        if (keyProvider == null) keyProvider = restoreContext.createCryptoInfo(null, null);

        try
        {
            String cryptoKey = keyProvider.getKey();
            // 65536 bytes, that is 64 KiB, of buffer for the wrapped stream.
            int bufferSize = 65536;

            CryptoSettings crypto = new CryptoSettings();

            crypto.setAlgorithm(cryptoType);
            // With a null key, only the algorithm is set on the crypto settings.
            if (cryptoKey != null)
            {
                crypto.setKey(cryptoKey);
            }

            return crypto.wrapInputStream(is, bufferSize);
        }
        catch (Exception e)
        {
            // On failure, the buffered wrapper around the opened stream is closed before the
            // exception is rethrown.
            in.close();
            throw e;
        }
    }


    /*******************************************************************
     * Helper methods
     ******************************************************************/

    private boolean shouldUseIfd(RestoreFile file)
    {
        // The checks run in order: the global chunk-level disable switch, then the EFS file type,
        // then the selector's own rule. The first two refuse without consulting the selector.
        if (IRestoreManagerConstants.CHUNK_LV_DISABLE)
        {
            return false;
        }
        if (BackupFileLocal.isEFSFile(file.getFileSystemObjectType()))
        {
            return false;
        }
        return fileSelector.isRestorable(file);
    }

    /**
     * Cache size limit passed to every restore stream this manager builds.
     */
    protected abstract long getMaxCacheSize();

    /**
     * Reported to the download side through isDirectRestoreMode.
     */
    protected abstract boolean isDirectRestore();

    /*******************************************************************
     * Logging methods
     ******************************************************************/

    @Override
    public void logWarning(String line)
    {
        log.logWarning(line);
    }

    @Override
    public void logInfo3(String line)
    {
        log.logWarning(line);
    }

    @Override
    public void logError(Throwable ex)
    {
        // Logged with no message, only the exception.
        log.logException(null, ex);
    }

    @Override
    public void logDetail(Object failedItem)
    {
        // A failed item goes to the logger's dispatch rather than to a log line.
        log.dispatch(failedItem);
    }

    @Override
    public void logInfo(String line)
    {
        log.logInfo(line);
    }

    @Override
    public boolean isStopped()
    {
        return log.isStopped();
    }

    @Override
    public boolean isCancelled()
    {
        return log.isCancelled();
    }

    @Override
    public synchronized void onStall()
    {
        // Synchronized, so concurrent stall reports flush the log one at a time.
        log.flush();
    }

    /*******************************************************************
     * Restore callbacks
     ******************************************************************/

    @Override
    public FileRestorer getFileSource(RestoreFile rf) throws Exception
    {
        // Returns null for files not chosen for IFD. A chosen file for which the selector gives no
        // restorer is an error, so a non-null result is always a restorer for that file.
        if (!shouldUseIfd(rf))
        {
            return null;
        }

        FileRestorer restorer = fileSelector.prepareDownload(rf);

        if (restorer == null)
        {
            throw new Exception("Invalid RestoreFileSet to run restore for '" + rf.getFullPath() + "'");
        }

        return restorer;
    }

    @Override
    public boolean isSelected(RestoreSelection selection)
    {
        return fileSelector.isSelectionRestorable(selection);
    }

    @Override
    public DownloadTask create(DownloadLogger logger, RestoreFileInfo info)
    {
        // Download tasks come from the selector, not from this manager.
        return fileSelector.createDownloadStream(logger, info);
    }

    @Override
    public boolean isCancelled2()
    {
        return log.isCancelled();
    }

    @Override
    public boolean isDirectRestoreMode()
    {
	    return isDirectRestore();
    }

    @Override
    public void logError(String msg, Throwable ex)
    {
        log.logException(msg, ex);
    }

    @Override
    public boolean isLogEnabled(String logType, String ... args)
    {
        // Answers from the logger's filter for the given log type and arguments.
        return log.isLogFiltered(logType, args);
    }

    @Override
    public void logTiming(String msg, long ms)
    {
        // ms is a start time, not a duration: a start of 1000 read when the clock shows 1250 logs
        // "(Time: 250ms)".
        logInfo(msg + " (Time: " + (System.currentTimeMillis() - ms) + "ms)");
    }

    @Override
    public void onChunkBegin()
    {
        // Each chunk start counts as one request in the statistics.
        requestStats.recordRequest();
    }

    @Override
    public void onPolled(long time, long id, boolean cached)
    {
        // time is the poll's start time; the statistics measure the elapsed time from it.
        requestStats.recordTime(time, id, cached);
    }

    @Override
    public InputStream getRestoreStream(RestoreFile rf, DownloadFileSet fileSet, boolean isCompressed, boolean isRawStreamNeeded) throws Exception
    {
        // Only IFDv3 files are accepted. Unlike the public sequential getter, this passes the
        // caller's download set to the stream.
        if (rf == null || !rf.isIFDv3())
        {
            throw new Exception("Invalid RestoreManagerFileSet to get restore stream for restorer");
        }
        else
        {
            if (isFileLogEnabled())
            {
                if (rf.isSharedBlock())
                {
                    logEvent("getRestoreInputStreamForRestorer", "[F9.6S] " + LogFormatter.formatFile(rf), true);
                }
                else
                {
                    logEvent("getRestoreInputStreamForRestorer", "[F9.6C] " + LogFormatter.formatFile(rf), true);
                }
            }

            return new SequentialRestoreStream(this, cacheManager, cacheHandle, restoreContext, rf, fileSet, isCompressed, isRawStreamNeeded, getMaxCacheSize());
        }
    }

    @Override
    public RestoreResultQueue createOutput(RestoreFile rfWithDeltaCompression) throws Exception
    {
        // The flag is static, so one switch covers every manager instance.
        if (!ifdv2DeltaSupported)
        {
            throw new Exception("IFDV2 delta file is not supported to be referenced. rf=" + rfWithDeltaCompression);
        }

        // getFileSource gives null for a file not chosen for IFD, and that case is reported here
        // as not restorable.
        FileRestorer fileRestorer = getFileSource(rfWithDeltaCompression);
        if (fileRestorer == null)
        {
            throw new Exception("RestoreFileSet is not restorable to be referenced. rf=" + rfWithDeltaCompression);
        }

        // write the merged result next to the output file with a ".v2merged" suffix
        File cRestoreFileOutputFile = fileRestorer.getTempRestoreFile();
        // Example: a temporary file a.dat becomes a.dat.v2merged, and the restorer then writes to
        // that file.
        cRestoreFileOutputFile = new File(cRestoreFileOutputFile.getAbsolutePath() + ".v2merged");
        fileRestorer.setLocalFile(cRestoreFileOutputFile);

        // The restorer is marked done and gets its result queue before the non-IFD download is
        // started with it, so the merge can report to that queue.
        fileRestorer.markDone();
        fileRestorer.createProgressHandler();


        // The restorer goes in the argument position that the other restoreNonIfd calls fill with
        // the task's set.
        downloadManager.restoreNonIfd(rfWithDeltaCompression, fileRestorer, false);

        // Returns the queue created just above, through which the merge reports.
        return fileRestorer.getProgressHandler();
    }

    /**
     * Adds the file and its related file to, or removes them from, the restore progress count.
     * @param file the main file being restored
     * @param isAdd add or remove
     */
    @Override
    public void markFile(RestoreFile file, boolean isAdd)
    {
        // When the related-file statistic is off, the progress count is left untouched.
        if (!RestoreFileConstants.showRelatedFileStat)
        {
            return;
        }

        // Example: a file with a checksum pair file counts 2, and a file without one counts 1.
        long numFile = 1;        // the main file
        // Any failure is swallowed, including the null restorer returned for a file not chosen for
        // IFD, and the count is then left unchanged.
        try
        {
            FileRestorer restorer = getFileSource(file);
            if (restorer.getChecksumPairFile(file) != null)
            {
                // the related file
                numFile++;
            }
            restoreContext.progressManager.updateCompleted(isAdd
                                                  ? RestoreProgressManager$CTRL.ADD
                                                  : RestoreProgressManager$CTRL.REMOVE, numFile);
        }
        catch (Throwable ignored) {}
    }

    /*******************************************************************
     * Restore stream callbacks: the restore streams and their chunk queue (cbs.ChunkStreamContext)
     * call these; each is the same-role RestoreListener member above.
     ******************************************************************/

    @Override
    public boolean isStopping()
    {
        // For the streams, stopping means cancelled; it does not consult isStopped.
        return isCancelled2();
    }

    @Override
    public boolean confirm(String title, String... msgs)
    {
        // Answers from the log filter; it does not prompt anyone.
        return isLogEnabled(title, msgs);
    }

    @Override
    public void logDebug(String msg)
    {
        logInfo(msg);
    }

    @Override
    public void logRequest(String msg, long requestTime)
    {
        logTiming(msg, requestTime);
    }

    @Override
    public void logObject(Object obj)
    {
        logDetail(obj);
    }

    @Override
    public void notifyWait()
    {
        onStall();
    }

    @Override
    public void onChunkSet()
    {
        onChunkBegin();
    }

    @Override
    public void recordPoll(long requestTime, long maxWaitTime, boolean success)
    {
        // The second value is recorded as the key that the statistics report beside the longest
        // time.
        onPolled(requestTime, maxWaitTime, success);
    }

    public void setBlockIdMap(Map<Long, OutputFileWriter> map)
    {
        downloadManager.setBlockIdMap(map);
    }
}
