/*
 * Copies one source file to a named destination through a CloudManager as a cancellable task.
 * run() calls replicate() and logs any Throwable, then hands it to the listener. Each attempt
 * copies the source fields under the object's lock and opens the input from a local path through
 * the session or from a view of the ReplicableFileSystem. It then opens an output picked by target
 * type and the zipped and compressed flags, and copies in 64 KiB blocks while crediting the
 * session's byte counters. A CacheException debits those counters and may lead to another attempt
 * after a backoff sleep.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import com.ixdaria.aua.CloudManager;

/**
 * Process that replicates a file from the source to the destination.
 */

class FileReplicator implements CloudConfig2, com.ixdaria.afc.util.CancellableTask
{
    /**
     * A name ending in one of these suffixes is flagged as excluded when the output comes from
     * RpsManager; the match is case-sensitive.
     */
    private static final String[] excludedSuffixes = { ".log", ".bdb", ".b2b", ".db" };

    private String parentDir;
    private String name;
    private String srcParentDir;
    private String srcName;
	/**
	 * When non-null, the source is read as a local file at this path; when null, it is read
	 * through source using srcParentDir and srcName.
	 */
	private String srcPath = null;
    private ReplicableFileSystem source;
    private ReplicateConfig session;
    private CloudManager target;
    private ReplayCallback listener;
    private boolean snapshotView;
	private boolean retryOnFailure;
    /**
     * Volatile because cancel() may run on another thread while replicate() polls this flag
     * between blocks and attempts.
     */
    private volatile boolean cancelled = false;
    private boolean active = true;
    private boolean zipped;
    private boolean compressed;

	/**
	* Creates a FileReplicator identified only by the destination parent path and name.
	*/
    FileReplicator(String parentDirectory, String filename)
    {
        // Only the two fields equals() compares are set here; an instance built this way has no
        // source, session or target.
        this.parentDir = parentDirectory;
        this.name = filename;
    }
 
    /**
     * Sets the destination through the two-argument form, then the source parent and name that
     * replicate uses while no source path has been set.
     */
    FileReplicator(String parentPath, String filename, String sPath, String sName, 
                  ReplicableFileSystem sourceFile, ReplicateConfig replicatorSession, 
                  CloudManager cloudManager, ReplayCallback cb, boolean snapshotReplica, boolean retry)
    {
        this(parentPath, filename);
		srcParentDir = sPath;
		srcName = sName;
        this.source = sourceFile;
        this.session = replicatorSession;
        this.target = cloudManager;
        this.listener = cb;
        this.snapshotView = snapshotReplica;
	    this.retryOnFailure = retry;
    }

    /**
     * Updates the path and derives its parent and base name under the lock. replicate reads all
     * three under the same lock, so an attempt never mixes an old path with a new name.
     */
    synchronized void setSourcePath(String sPath)
    {
        srcPath = sPath;
        srcParentDir = com.ixdaria.afc.util.FileUtil.getParentPath(srcPath);
        srcName = com.ixdaria.afc.util.FileUtil.getBaseName(srcPath);
    }
 
    public void setZipped(boolean b)
    {
        zipped = b;
    }

    public void setCompressed(boolean b)
    {
        compressed = b;
    }


    /**
     * Catches every Throwable, Errors included, so the failure is logged with the destination path
     * and passed to the listener instead of propagating out of run().
     */
    @Override
    public void run()
    {
        try
        {
            replicate();
        }
        catch (Throwable t)
        {
            if(DebugFlags2.debug5)
                t.printStackTrace();

            String msg = "Failed to replicate file '" + parentDir + "/" + name + "', Error: " + t.getMessage();
            source.getLogger().logError(msg);
            if(listener != null)
                listener.onError(t);
        }
    }

   /**
	* Replicate the specified file from the source to the target.
	*/
    private void replicate() throws IOException
    {
        // A task cancelled before it starts returns at once without logging or touching the
        // session.
        if (cancelled)
            return;

        // The loop runs one attempt. It is set back to 1 only when a CacheException will be
        // retried, and set to 0 once the copy loop finishes or no input stream is available.
        int retries = 1;

        boolean snapShotView = this.snapshotView;

        com.ixdaria.afc.util.BackoffTimer backoff = null;
        // The cancel flag and the session's enabled flag are rechecked before every attempt, so
        // disabling the session stops further retries.
        while (retries > 0 && !cancelled && session.isEnabled())
        {
            String replicaPath;
            String savedSrcPath, savedSrcParentDir, savedSrcName;
            
            InputStream is = null;
            // Takes the three source fields together so that setSourcePath on another thread
            // cannot change them during this attempt.
            synchronized (this) {
                savedSrcPath = srcPath;
                savedSrcParentDir = srcParentDir;
                savedSrcName = srcName;
            }
            long replicaSize = 0L, newSize = 0L, newTimeStamp = 0L;
            replicaPath = "";
            try
            {
                if (savedSrcPath != null) {
                    if (debug5)
                    {
                        String threadInfo = Thread.currentThread().getName() + " [FileReplicator.run]";
                        String sessionInfo = threadInfo + "[Login = " + session.getLoginName() + ", BSetID = " + session.getBackupSetId() + ", DestID = " + session.getDestinationId() + "] ";
                        System.out.println(sessionInfo + com.ixdaria.afc.util.LogPrefixProvider.getCurrentTime(Locale.US) + " Replicating " + savedSrcPath + " to " + parentDir + File.separator + name);
                    }

                    File srcFileLocal = new File(savedSrcPath);
                    // A local source that no longer exists ends replicate quietly; the finally
                    // below still runs and releases the tracked file.
                    if (!com.ixdaria.afc.util.FileUtil.exists2(srcFileLocal))
                        return;
                    replicaPath = savedSrcPath;
                    newSize = srcFileLocal.length();
                    newTimeStamp = srcFileLocal.lastModified();

                    if (debug5)
                    {
                        String threadInfo = Thread.currentThread().getName() + " [FileReplicator.run]";
                        String sessionInfo = threadInfo + "[Login = " + session.getLoginName() + ", BSetID = " + session.getBackupSetId() + ", DestID = " + session.getDestinationId() + "] ";
                        System.out.println(sessionInfo + com.ixdaria.afc.util.LogPrefixProvider.getCurrentTime(Locale.US) + " sRepPath = " + replicaPath + " lFileSize = " + newSize + " lTimestamp = " + newTimeStamp);
                    }

                    is = this.session.openAndTrack(savedSrcParentDir, savedSrcName, -1L, -1L, savedSrcPath);
                }
                else {
                    if (debug5)
                    {
                        String threadInfo = Thread.currentThread().getName() + " [FileReplicator.run]";
                        String sessionInfo = threadInfo + "[Login = " + session.getLoginName() + ", BSetID = " + session.getBackupSetId() + ", DestID = " + session.getDestinationId() + "] ";
                        System.out.println(sessionInfo + com.ixdaria.afc.util.LogPrefixProvider.getCurrentTime(Locale.US) + " Replicating " + savedSrcParentDir + File.separator + savedSrcName + " to " + parentDir + File.separator + name);
                    }

                    boolean b = source.existsInView(savedSrcParentDir, savedSrcName, snapshotView);
                    // snapShotView becomes false when the file is absent from the snapshot view,
                    // so the check below and the input stream use the live view.
                    snapShotView = b && snapshotView;
                    // When missing from the snapshot view, fall back to the live view
                    if (!b && (!snapshotView || !source.existsInView(savedSrcParentDir, savedSrcName, snapShotView)))
                        return;
                    // replicaPath is used only in log messages; its slashes are replaced by the
                    // platform separator.
                    replicaPath = session.getReplicaWorker().getRelativePath(savedSrcParentDir, savedSrcName).replace("/", File.separator);
                    FileAttribute oFile;
                    // With no attribute, size and timestamp stay 0, so progress shows 100% and a
                    // zipped or compressed upload name carries "0" for both.
                    if ((oFile = source.getFileAttribute(savedSrcParentDir, savedSrcName)) != null)
                    {
                        newSize = oFile.getSize();
                        newTimeStamp = oFile.getModifiedTime();

                        if (debug5)
                        {
                            String threadInfo = Thread.currentThread().getName() + " [FileReplicator.run]";
                            String sessionInfo = threadInfo + "[Login = " + session.getLoginName() + ", BSetID = " + session.getBackupSetId() + ", DestID = " + session.getDestinationId() + "] ";
                            System.out.println(sessionInfo + com.ixdaria.afc.util.LogPrefixProvider.getCurrentTime(Locale.US) + " lFileSize = " + newSize + " lTimestamp = " + newTimeStamp);
                        }
                    }

                    is = source.getInputStreamView(savedSrcParentDir, savedSrcName, snapShotView);
                }

                OutputStream os = null;
                CacheException excp;

                // Any Exception other than a CacheException raised while opening the output is
                // wrapped in a CacheException by the catches below, so the outer handler treats it
                // as retryable.
                try
                {
                    boolean gzipRequired = false;
                    if (target instanceof RpsManager)
                    {
                        boolean excluded = hasExcludedSuffix(name);
                        FileAttribute replicaFileAttr = source.getFileAttribute(savedSrcParentDir, savedSrcName);

                        if (((RpsManager)target).isShutdown())
                        {
                            AccountDestination ci = ((RpsManager)target).getServiceInfo();
                            throw new DeleteFailedException("RpsManager has been shutdown. Hostname: " + ci.getHostname() + ", Port: " + ci.getPort());
                        }

                        // For RpsManager the size argument is 0 and the timestamp is the source
                        // attribute's modified time, or newTimeStamp when no attribute is found.
                        os = ((RpsManager)target).createThrottledOutputStream(parentDir, name, 0L, excluded, (replicaFileAttr != null) ? replicaFileAttr.getModifiedTime() : newTimeStamp);
                    }
                    else
                    {
                        if (zipped)
                        {
                            // The name carries timestamp and size in hex: for name "a.txt",
                            // timestamp 255 and size 16 it is "a.txt.z.ff.10.zip", holding one
                            // entry named "a.txt".
                            String uploadName = name + ".z." + Long.toHexString(newTimeStamp) + "." + Long.toHexString(newSize) + ".zip";
		        		    os = target.openOutputStream(parentDir, uploadName, 0L, false);
                            os = new ZipOutputStream(new com.ixdaria.afc.io.OutputStreamWrapper(os));
                            ZipEntry entry = new ZipEntry(name);
                            // The entry time is set only when the timestamp is above -1.
                            if (newTimeStamp > -1L)
                                entry.setTime(newTimeStamp);
                            ((ZipOutputStream)os).putNextEntry(entry);
                        }
                        else if (compressed)
                        {
                            // Same name without ".zip", e.g. "a.txt.z.ff.10", opened with the
                            // expected size like the plain case below.
                            String uploadName = name + ".z." + Long.toHexString(newTimeStamp) + "." + Long.toHexString(newSize);
		        		    os = target.createOutputStreamAt(parentDir, uploadName, newSize);
                        }
                        else
                        {
                            os = target.createOutputStreamAt(parentDir, name, newSize);
                        }
                        if (debug5)
                        {
                            String threadInfo = Thread.currentThread().getName() + " [FileReplicator.run]";
                            String sessionInfo = threadInfo + "[Login = " + session.getLoginName() + ", BSetID = " + session.getBackupSetId() + ", DestID = " + session.getDestinationId() + "] ";
                            System.out.println(sessionInfo + com.ixdaria.afc.util.LogPrefixProvider.getCurrentTime(Locale.US) + " sParent = " + parentDir + " sName = " + name + " lFileSize = " + newSize + hashCode());
                        }
                        
                        if (gzipRequired)
                            os = new GZIPOutputStream(os);
                    }
                }
                catch (CacheException ce) {
                    excp = ce;
                    throw excp;
                }
                catch (Exception ex) {
                    excp = new CacheException(ex.getMessage(), ex);
                    throw excp;
                }

                if (is != null)
                {
                    try
                    {
                        // The pooled 64 KiB buffer goes back to the pool in the finally, even when
                        // a read or write fails.
                        byte[] block = com.ixdaria.afc.io.BufferPool.DEFAULT.acquire(65536);
                        try
                        {
                            int processed = 0;
                            int count;
                            // readBlock returns -1 at end of stream. A cancel also ends the loop,
                            // and either way execution reaches retries = 0 below.
                            while ((count = readBlock(is, block)) >= 0 && !cancelled)
                            {
                                // Report progress once every 16384 blocks
                                if ((processed & 0x3FFF) == 0)
                                    logProgress(replicaPath, newSize, replicaSize, newTimeStamp);

                                // processed counts the blocks already written, so progress is
                                // logged before the first block and then every 16384 blocks. That
                                // is every 1 GiB when each read fills the 65536-byte buffer.
                                processed++;
                                try
                                {
                                    os.write(block, 0, count);
                                }
                                catch (IOException e)
                                {
                                    excp = new CacheException(e.getMessage(), e);
                                    throw excp;
                                }
                                replicaSize += count;
                                // Written bytes are credited to the replicated count while
                                // resyncing or to the read count while replaying, and to neither
                                // otherwise. The failure handlers below debit the same count by
                                // replicaSize, undoing this attempt's credit.
                                if (session.isResyncing())
                                {
                                    session.addBytesReplicated(count);
                                }
                                else if (session.isReplaying())
                                {
                                    session.addBytesRead(count);
                                }
                            }
                        }
                        finally
                        {
                            com.ixdaria.afc.io.BufferPool.DEFAULT.release(block);
                        }
                        retries = 0;
                    }
                    finally
                    {
                        // Final progress is logged whether the copy ended normally or by
                        // exception. On cancel, an abortable stream is marked aborted and its
                        // underlying stream closed before os.close(). A close failure becomes a
                        // CacheException and can cause another attempt.
                        logProgress(replicaPath, newSize, replicaSize, newTimeStamp);
                        if (os != null)
                        {
                            if ((cancelled) && ((os instanceof com.ixdaria.afc.io.AbortableOutputStream)))
                            {
                                ((com.ixdaria.afc.io.AbortableOutputStream)os).setAborted(true);
                                ((com.ixdaria.afc.io.AbortableOutputStream)os).getUnderlyingStream().close();
                            }
                            try
                            {
                                os.close();
                            }
                            catch (IOException e)
                            {
                                excp = new CacheException(e.getMessage(), e);
                                throw excp;
                            }
                        }
                    }
                }
                else
                {
                    if (debug5)
                    {
                        System.out.println(Thread.currentThread().getName() + " [FileReplicator.run] Inputstream null, sParent = " + parentDir + ", sName = " + name + ", sSrcParent = " + savedSrcParentDir + ", sSrcName = " + savedSrcName + ", bSnapshotView = " + snapshotView + ", bTmpSnapshotView = " + snapShotView);
                    }
                    // With no input stream there is nothing to copy: the attempt ends without a
                    // retry, and the opened output is closed with no file data written.
                    retries = 0;
                    if (os != null)
                        os.close();
                }
            }
            catch (DeleteFailedException dfe)
            {
                // Logged as a warning, then this attempt's bytes are debited and the exception is
                // rethrown without a retry.
                source.getLogger().logWarning("Failed to replicate '" + replicaPath + "'. Error=" + dfe.getMessage());
                if (debug5)
                {
                    String threadInfo = Thread.currentThread().getName() + " [FileReplicator.run]";
                    String sessionInfo = threadInfo + "[Login = " + session.getLoginName() + ", BSetID = " + session.getBackupSetId() + ", DestID = " + session.getDestinationId() + "] ";
                    System.out.println(sessionInfo + com.ixdaria.afc.util.LogPrefixProvider.getCurrentTime(Locale.US));
                    dfe.printStackTrace();
                }
                if (session.isResyncing())
                {
                    session.addBytesReplicated(-replicaSize);
                }
                else if (session.isReplaying())
                {
                    session.addBytesRead(-replicaSize);
                }

                throw dfe;
            }
            catch (CacheException t)
            {
                // Created on the first failure and kept across attempts, so the retry count and
                // sleep carry over. The last argument is upperSleepLimit × 60 × 1000, so 5 gives
                // 300000.
                if (backoff == null)
                    backoff = new com.ixdaria.afc.util.BackoffTimer(com.ixdaria.afc.util.BackoffTimer.DEFAULT, 2, CloudManager.retryCount, CloudManager.upperSleepLimit * 60 * 1000);

                int retry = backoff.getRetryCount();
                long sleepInterval = backoff.getSleepInterval();
                // Nothing is logged once cancelled or disabled. Otherwise the message shows the
                // wait in seconds and the attempt as retry+1 out of CloudManager.retryCount.
                if (!cancelled && session.isEnabled())
                {
                    String msg = "Failed to replicate '" + replicaPath + "'. Error=" + t.getMessage();
                    if (retryOnFailure && !backoff.isMaxReached())
                        source.getLogger().logInfo(msg + ". Will retry " + (sleepInterval / 1000L) + " second later (" + (retry + 1) + "/" + CloudManager.retryCount + ").");
                    else
                    {
                        if (backoff.isMaxReached())
                            msg = msg + ". Max Sleep reached. (" + (retry + 1) + "/" + CloudManager.retryCount + ").";
                        source.getLogger().logWarning(msg);
                    }
                }
                if (debug5)
                {
                    String threadInfo = Thread.currentThread().getName() + " [FileReplicator.run]";
                    String sessionInfo = threadInfo + "[Login = " + session.getLoginName() + ", BSetID = " + session.getBackupSetId() + ", DestID = " + session.getDestinationId() + "] ";
                    System.out.println(sessionInfo + com.ixdaria.afc.util.LogPrefixProvider.getCurrentTime(Locale.US));
                    t.printStackTrace();
                }
                if (session.isResyncing())
                    session.addBytesReplicated(-replicaSize);
                else if (session.isReplaying())
                    session.addBytesRead(-replicaSize);
                // Retries only when retryOnFailure is set, the session is still enabled and the
                // backoff is not exhausted. An interrupted sleep ends the retries, keeping the
                // interrupt status. Otherwise the exception reaches run().
                if ((retryOnFailure) && (session.isEnabled()) && (!backoff.isMaxReached()))
                {
                    retries = 1;
                    try
                    {
                        backoff.sleep(this);
                    }
                    catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw t;
                    }
                }
                else
                {
                    throw t;
                }
            } finally {
                // The input is closed after every attempt, and the nested finally releases the
                // tracked file even if that close throws. closeTrackedFile is also called when the
                // source was read through a view.
                try
                {
                    if (is != null)
                        is.close();
                }
                finally
                {
                    session.closeTrackedFile(savedSrcParentDir, savedSrcName, savedSrcPath);
                }
            }
        }
    }
  
    /**
     * Two replicators are equal when their destination parent and name match; source, session and
     * flags are ignored.
     */
    @Override
    public boolean equals(Object obj)
    {
        return (((obj instanceof FileReplicator)) && (StringUtil.isEqual(parentDir, ((FileReplicator)obj).parentDir)) && (StringUtil.isEqual(name, ((FileReplicator)obj).name)));
    }
    
    /**
     * Only raises the flag; replicate notices it at its next loop check, so a read or write
     * already in progress completes first.
     */
    @Override
    public void cancel()
    {
        if (cancelled)
            return;
        cancelled = true;
    }
    
    /**
     * Turns a read IOException into a CacheException so that read failures take the same retry
     * path as write failures.
     */
    private static int readBlock(InputStream is, byte[] block) throws CacheException {
        try
        {
            return is.read(block, 0, block.length);
        }
        catch (IOException e)
        {
            throw new CacheException(e.getMessage(), e);
        }
    }

    private static boolean hasExcludedSuffix(String filename) {

        String[] suffixes = excludedSuffixes;

        for (String suffix : suffixes) {
            if (filename.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The percentage uses integer division and is 100 when the size is 0, so 150 of 400 bytes
     * gives 37%. The timestamp is shown as yyyy-MM-dd HH:mm.
     */
    private void logProgress(String replicaPath, long newSize, long replicaSize, long newTimeStamp) {

        String msg = "Replicating '" + replicaPath + "'...";
        String progress = "" + (newSize != 0L?replicaSize * 100L / newSize:100L);
        msg = msg + " (" + com.ixdaria.afc.util.LongByteConverter.toSizeString(replicaSize) + "/" + com.ixdaria.afc.util.LongByteConverter.toSizeString(newSize) + ", " + com.ixdaria.afc.util.LogPrefixProvider.formatDate(new Date(newTimeStamp), "yyyy-MM-dd HH:mm") + ", " + progress + "% complete)";
        this.source.getLogger().logInfo(msg);
        if(replicableManagerDebug) {
            System.out.println(msg);
        }

    }

}
