/*
 * Writes one restored file to local disk and decides when it is complete. A caller opens the
 * writer, which prepares the FileRestorer and a concrete RestoreWriter supplied by the subclass.
 * The caller then feeds DataBuffer chunks through write, which checks state, writes the bytes,
 * reports progress and, when tracing is on, records the written range. finishRestore marks the
 * writer completed, hands it to the ChunkConsumer and compares the restored byte count with the
 * original size; finish then moves the file into place or deletes it. Errors are stored on the
 * instance instead of being thrown from open or finishRestore, and checkState turns them into
 * exceptions on later writes.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.restore.file.FileRestoreProgress;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.LogFormatter;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.OutputFileNameCache;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.DataBuffer;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class OutputFileWriter<W extends RestoreWriter>
{

    protected final DownloadLogger downloadManager;
    protected final ChunkConsumer writerCallback;
    protected final OutputFileNameCache fileNameResolver;
    protected final int slot;
    /**
     * Set only between a successful doOpen and close; checkState refuses writes while it is null.
     */
    protected W writer;
    protected RestoreFileInfo fileInfo;

    protected String fullPath;
    protected FileRestoreProgress progressUtil;
    /**
     * Holds the recorded failure; open, checkState and finish consult it, and setError overwrites
     * any earlier value.
     */
    private Throwable error = null;
    /**
     * Sum of all lengths passed to writeBytes, counted even when skip-write test mode suppresses
     * the real write.
     */
    protected AtomicLong restoredSize = new AtomicLong(0);
    /**
     * Maps a range start offset to its length. It is filled only when tracing is on and is guarded
     * by synchronizing on the map itself.
     */
    protected TreeMap<Long, Long> segments = new TreeMap<Long, Long>();

    protected long fileSize = 0;

    protected long lastUpdateTime = 0;
    protected long startTime = 0;
    /**
     * Set by finishRestore; once true, open returns false and checkState rejects further writes.
     */
    protected volatile boolean completed = false;
    /**
     * Byte count taken from the writer at close; it keeps its previous value in skip-write test
     * mode.
     */
    protected volatile long writtenSize = 0;

    public OutputFileWriter(DownloadLogger downloadContext, ChunkConsumer writerCallback, OutputFileNameCache fileNameResolver, int slot, RestoreFileInfo fileInfo)
    {
        super();
        this.downloadManager = downloadContext;
        this.writerCallback = writerCallback;
        this.fileNameResolver = fileNameResolver;
        this.slot = slot;
        this.fileInfo = fileInfo;
        this.fullPath = fileInfo.getFullPath();
        this.progressUtil = fileInfo.getProgressUtil();
        this.fileSize = fileInfo.getOriginalFileSize();

        lastUpdateTime = System.currentTimeMillis();
        startTime = lastUpdateTime;
    }

    protected String getWriterName()
    {
        return "OutputFileWriter";
    }

    protected boolean isTraceEnabled()
    {
        // Tracing depends on global constants, so it is on or off for every writer at once.
        return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.DOWNLOAD_OUTPUT_DEBUG;
    }

    protected boolean isProfileEnabled()
    {
        return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.DOWNLOAD_OUTPUT_STACK_DEBUG;
    }

    protected void logEvent(String subsystem, String error, boolean queue)
    {
        downloadManager.logInfo(LogFormatter.format(getWriterName(), this, subsystem, error, queue));
    }

    public RestoreFileInfo getFileInfo()
    {
        return fileInfo;
    }

    public boolean isCompleted()
    {
        return completed;
    }

    public void cleanup()
    {

    }

    /**
     * Open internal file writer to write to local disk
     */
    public synchronized boolean open()
    {
        // A writer that has failed or completed is never reopened; the caller sees false and can
        // read getError.
        if (hasError())
        {
            return false;
        }
        if (completed)
        {
            return false;
        }

        try
        {
            doOpen();
            return true;
        }
        catch (Throwable t)
        {
            // Failures are kept rather than rethrown, so open reports them only through its false
            // result and getError.
            setError(t);
        }

        return false;
    }

    protected void doOpen() throws Exception
    {
        // onStart runs before the output path is changed, and the writer is created only after the
        // file set points at its final local file name.
        FileRestorer fileSet = fileInfo.getRestoreFileSet();
        fileSet.onStart();
        String useFileName = fileNameResolver.getFileName(fileInfo.getFileID());
        // When the name cache holds a name for this file ID, the local file keeps its parent
        // directory but takes the cached name.
        if (useFileName != null)
        {
            File outFile = fileSet.getLocalFile();
            fileSet.setLocalFile(new File(outFile.getParentFile(), useFileName));
        }
        writer = createWriter();
        // prepareFileSet runs after the writer exists and before openFile, so progress starts at
        // zero before any bytes are written.
        prepareFileSet();
        writer.openFile();
    }

    protected abstract W createWriter() throws IOException;

    public void close() throws IOException
    {
        if (writer == null)
        {
            return;
        }

        writer.closeFile();

        if (!IRestoreManagerConstants.TEST_MODE_SKIP_WRITE)
        {
            // writtenSize is read before the writer reference is dropped, because afterwards it is
            // the only record of what the writer reported.
            writtenSize = writer.getWrittenSize();
        }

        // Dropping the reference makes checkState report "not opened yet" until open runs again.
        writer = null;
    }

    /**
     * Notify writer to prepare to write from this offset
     * 
     * @param offset
     */
    public void seek(long offset) throws IOException
    {

    }

    /**
     * Write data to the target offset
     * 
     * @param offset
     * @param data
     * @throws IOException
     */
    public void write(long offset, DataBuffer data) throws IOException
    {
        // Writes the buffer's bytes, then records progress and the range starting at offset
        // without merging; lastUpdateTime marks the latest write that did not throw.
        writeBytes(data.getData(), data.getCapacity(), data.getCount(), data.isZeroOrCorrupted());

        updateProgress(data.getCount(), data.getStart());

        addSegment(offset, data.getCount(), false);

        lastUpdateTime = System.currentTimeMillis();
    }

    protected void writeBytes(byte[] data, int offset, int length, boolean keepDeleteMark) throws IOException
    {
        checkState();

        if (!IRestoreManagerConstants.TEST_MODE_SKIP_WRITE)
        {
            writer.writeBytes(data, offset, length, keepDeleteMark);
        }

        // Counted only after the write returns, so a throwing write leaves restoredSize unchanged.
        restoredSize.addAndGet(length);
    }

    /**
     * After writing the data, invoke this method to record the consumed for progress report.
     * 
     * @param restoredSize
     *            Actual restored data size which has been written to the target file
     * @param consumeSize
     *            Actual consumed data size.
     */
    public void updateProgress(long restoredSize, long consumeSize)
    {
        progressUtil.addBytes(restoredSize, consumeSize);
    }

    public String getFullPath()
    {
        return fullPath;
    }

    public long getFileID()
    {
        return fileInfo.getFileID();
    }

    public void setError(Throwable t)
    {
        this.error = t;
    }

    public boolean hasError()
    {
        return error != null;
    }

    public Throwable getError()
    {
        return error;
    }

    protected void prepareFileSet()
    {
        FileRestorer fileSet = fileInfo.getRestoreFileSet();
        fileSet.onRestoreDone();
        fileSet.reportProgress(0);
        progressUtil.start();
    }

    /**
     * With no prior error, EFS objects go through restoreEfsFile and other files are renamed to
     * the target, then completion is reported at 100 percent; any exception in those steps becomes
     * the error. onError is called in every case, with null on success.
     */
    protected void finish(String profile)
    {
        if (error == null)
        {
            try
            {
                FileRestorer fileSet = fileInfo.getRestoreFileSet();
                
                if (BackupFileLocal.isEFSFile(fileSet.getDownloadFileSet().getFileSystemObjectType()))
                {
                    fileSet.restoreEfsFile();
                }
                else
                {
                    fileSet.renameToTarget();
                }
                
                fileSet.onRestoreFinished();
                fileSet.reportProgress(100);
                progressUtil.complete(!fileSet.isDone(), null);
            }
            catch (Exception e)
            {
                error = e;
                downloadManager.logError(new Exception(CoreMessages.bundle.getMessage("RESTORE_MGR_ERROR", getFullPath(), e.getMessage()), e));
            }
        }

        if (error != null)
        {
            // On error, the partial file is deleted unless tracing is on, and only while writer is
            // still set, which close clears.
            if (! isTraceEnabled() && writer != null)
            {
                writer.deleteFile();
            }
            progressUtil.complete(!fileInfo.getRestoreFileSet().isDone(), error);
        }
        fileInfo.getRestoreFileSet().onError(error);
        // With profiling on, one log line records the restored and expected sizes, the failure
        // stack if there is one, and the current call stack.
        if (profile != null)
        {
            StringBuilder sb = new StringBuilder("info='");
            sb.append(profile);
            sb.append("', lRestoredSize='");
            sb.append(restoredSize.get());
            sb.append("', lFileSize='");
            sb.append(fileSize);

            if (error != null)
            {
                sb.append("', failStack='");
                sb.append(ThrowableFormatter.describeThrowable(error, true));
            }
            sb.append("', callStack='");
            sb.append(ThrowableFormatter.describeThrowable(new Exception(""), true));
            sb.append('\'');
            logEvent("restoreCompleted", sb.toString(), false);
        }
    }

    /**
     * Without merge, returns the live map unchanged. With merge, it rewrites the map in place,
     * folding each entry that starts where the previous one ends into that earlier entry; for
     * example, {0=100, 100=50, 200=10} becomes {0=150, 200=10}. Callers get the shared map itself.
     */
    protected TreeMap<Long, Long> getSegments(boolean merge)
    {
        synchronized (segments)
        {
            if (!merge || segments.size() <= 0)
            {
                return segments;
            }

            long preStart = -1, preEnd = -1;

            for (Iterator<Map.Entry<Long, Long>> iter = segments.entrySet().iterator(); iter.hasNext();)
            {
                Map.Entry<Long, Long> entry = iter.next();
                long currentStart = entry.getKey();
                long currentEnd = currentStart + entry.getValue();

                // After a merge preEnd is still correct, because currentEnd was computed from the
                // entry's own start, which equals the old end of the merged run.
                if (currentStart == preEnd) // contiguous, merge
                {
                    long totalLength = segments.get(preStart) + entry.getValue();
                    segments.put(preStart, totalLength);
                    iter.remove();
                    currentStart = preStart;
                }

                preStart = currentStart;
                preEnd = currentEnd;
            }

            return segments;
        }
    }

    /**
     * To track file restoration status
     * 
     * @param segmentStart
     * @param segmentLength
     * @param mergeContiguousSegments
     *            <br>
     *            true : merge the new segment with contiguous segments<br>
     *            false : no segments merging
     */
    protected void addSegment(long segmentStart, int segmentLength, boolean mergeContiguousSegments)
    {
        // Nothing is tracked unless tracing is on, so segments stays empty otherwise.
        if (!isTraceEnabled())
        {
            return;
        }

        synchronized (segments)
        {
            if (!mergeContiguousSegments)
            {
                // Without merging, a second write at the same start replaces the earlier length.
                segments.put(segmentStart, (long) segmentLength);
                return;
            }

            boolean merged = false; // flag to check if merged whithin segments
            long lowerStartPos = segmentStart;
            long lowerRangeLength = segmentLength;

            // With merging and {0=100, 150=50}, adding start 100 and length 50 first joins the
            // lower entry to give 0=150. It then finds 150 as the upper neighbour, removes it and
            // stores 0=200.
            Map.Entry<Long, Long> lowerMapEntry = segments.lowerEntry(lowerStartPos);

            if (lowerMapEntry != null)
            {
                if (lowerMapEntry.getKey() + lowerMapEntry.getValue() == lowerStartPos)
                // a contiguous range whose end is the start of the new range
                // reset the start and length of the new range
                {
                    lowerStartPos = lowerMapEntry.getKey();
                    lowerRangeLength += lowerMapEntry.getValue();
                    segments.put(lowerStartPos, lowerRangeLength);
                    merged = true;
                }
            }

            long upperStartPos = lowerStartPos + lowerRangeLength;
            Long upperRangeLength = segments.remove(upperStartPos);

            if (upperRangeLength != null)
            // a contiguous range whose start is the end of the new range
            // reset the length of the new range
            {
                lowerRangeLength += upperRangeLength;
                segments.put(lowerStartPos, lowerRangeLength);
                merged = true;
            }

            // Only an isolated range is stored under its own start; a merged range has already
            // been stored under the lower start.
            if (!merged)
            {
                segments.put(lowerStartPos, lowerRangeLength);
            }

        }
    }

    /**
     * The checks run in the order error, completed, not opened, so a failed writer reports its
     * error even after completion; only the error case throws a checked IOException.
     */
    protected void checkState() throws IOException
    {
        if (hasError())
        {
            throw new IOException("[" + getWriterName() + "] Writer " + fullPath + " has error: " + ThrowableFormatter.describeThrowable(getError(), true), getError());
        }
        else if (completed)
        {
            throw new RuntimeException("[" + getWriterName() + "] Writer " + fullPath + " is completed already");
        }
        else if (writer == null)
        {
            throw new RuntimeException("[" + getWriterName() + "] Writer " + fullPath + " is not opened yet");
        }
    }

    /**
     * Acquire exclusive lock for write to the same file
     */
    public void acquire()
    {

    }

    /**
     * Release exclusive lock for write to the same file
     */
    public void release()
    {

    }

    /**
     * Complete the restoration and close all resources
     */
    public void finishRestore()
    {
        // When tracing is on and no error has been recorded, the written ranges must merge into
        // one range that starts at 0 and ends at fileSize, or an IOException is stored. With
        // fileSize 1000, {0=600, 600=400} passes, while {0=600, 700=300} fails because two
        // segments remain.
        String tracerMsg = "";

        if (isTraceEnabled() && getError() == null)
        {
            // The unmerged view is turned into text before getSegments(true) merges the same map
            // in place.
            TreeMap<Long, Long> segments = getSegments(false);
            if (segments != null && segments.size() > 0)
            {
                tracerMsg += ", segments:" + segments;
            }
            
            TreeMap<Long, Long> mergedSegments = getSegments(true);
            
            if (mergedSegments != null && mergedSegments.size() > 0)
            {
                tracerMsg += ", segmentsMerged:" + mergedSegments;
            }
            
            if (mergedSegments != null && mergedSegments.size() > 0)
            {
                if (mergedSegments.size() > 1)
                {
                    setError(new IOException(
                                             "Failed to restore file \"" + fullPath + "\" , reason = mSegments size > 1, Expected file size = " + fileSize + ", actual restore size = " + restoredSize.get() + tracerMsg));
                }
                else
                {
                    Map.Entry<Long, Long> entry = mergedSegments.firstEntry();
                    
                    if (entry.getKey() != 0 || (entry.getKey() + entry.getValue()) != fileSize)
                    {
                        setError(new IOException(
                                                 "Failed to restore file \"" + fullPath + "\" , reason = mSegments offset+length != FileSize, Expected file size = " + fileSize + ", actual restore size = " + restoredSize.get() + tracerMsg));
                    }
                }
            }
        }

        // completed is set before the callback, so the consumer sees a finished writer and later
        // writes are refused.
        completed = true;
        try
        {
            writerCallback.consume(this);

            // Even without tracing, the byte total must equal the original size unless skip-write
            // test mode is on; a mismatch is caught below and stored as the error.
            if (getError() == null && restoredSize.get() != fileSize && !IRestoreManagerConstants.TEST_MODE_SKIP_WRITE)
            {
                throw new IOException("File size incorrect, Expected file size = " + fileSize + ", actual restore size = " + restoredSize.get() + ", written size = " + writtenSize + tracerMsg);
            }
        }
        catch (Throwable t)
        {
            // Any failure from the consumer or the size check is stored and logged instead of
            // rethrown, and finish still runs.
            setError(t);
            downloadManager.logError(new Exception(CoreMessages.bundle.getMessage("RESTORE_MGR_ERROR", getFullPath(), t.getMessage()), t));
        }        
        
        finish((isProfileEnabled()) ? toString() : null);
    }



}
