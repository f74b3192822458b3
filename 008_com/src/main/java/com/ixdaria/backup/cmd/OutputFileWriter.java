/*
 * Drives the restore of one file from downloaded data buffers into a RawWriter that each subclass
 * creates. start opens the writer: it prepares the FileRestorer, may rename the local target and
 * resets progress. Each write then sends a buffer through the raw writer and the progress tracker,
 * and in debug mode into a map of written segments. complete checks the segments and the byte
 * count, marks the writer completed and notifies the callback. finishWriting then either moves the
 * result into place or deletes it and records the failure. While an error is recorded, start
 * refuses to open and checkWritable rejects writes.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.restore.file.FileRestoreProgress;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreLogFormatter;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.OutputFileNameCache;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.DataBuffer;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public abstract class OutputFileWriter<W extends RawWriter>
{
    /**
     * Maps each written start offset to its length in bytes. It is filled only when segment
     * tracking is on, and addSegment and mergeSegments synchronize on the map itself.
     */
    protected TreeMap<Long, Long> mSegments;

    protected final DownloadLogger manager;

    protected final OutputFileNameCache pathResolver;

    protected final RestoreCallback callback;
    
    protected final int index;
    
    protected W writer;

    protected RestoreFileInfo fileInfo;

    protected String fullPath;

    protected FileRestoreProgress progressUtil;

    /**
     * Holds the latest recorded failure. While it is non-null, start returns false and
     * checkWritable throws.
     */
    private Throwable error = null;

    /**
     * Counts the bytes passed to writeBytes, including in test mode when nothing is written, so
     * the size checks still compare against fileSize.
     */
    protected volatile long restoredSize = 0;

    protected long fileSize = 0;

    protected long lastUpdateTime = 0;

    protected long startTime = 0;

    /**
     * Set by complete before the callback runs. After that, start returns false and checkWritable
     * rejects writes.
     */
    protected volatile boolean completed = false;

    /**
     * Holds the byte count the raw writer reported at its last close. It appears in the
     * size-mismatch message, and RandomAccessOutputFileWriter uses it as the reopen offset.
     */
    protected volatile long writtenSize = 0;

    public OutputFileWriter(DownloadLogger manager, RestoreCallback callback, OutputFileNameCache pathResolver, int index, RestoreFileInfo fileInfo)
    {
        this.mSegments = new TreeMap<Long, Long>();
        this.manager = manager;
        this.callback = callback;
        this.pathResolver = pathResolver;
        this.index = index;
        this.fileInfo = fileInfo;
        this.fullPath = fileInfo.getFullPath();
        this.progressUtil = fileInfo.getProgressUtil();
        this.fileSize = fileInfo.getOriginalFileSize();
        // startTime and lastUpdateTime start from one clock reading. write refreshes
        // lastUpdateTime after each buffer.
        this.lastUpdateTime = System.currentTimeMillis();
        this.startTime = this.lastUpdateTime;
    }
    
	protected String getWriterName()
	{
		return "OutputFileWriter";
	}
	
	/**
	 * Tracking turns on with either debug flag. It gates segment recording, the segment checks in
	 * complete, and whether a failed output is kept.
	 */
	protected boolean isSegmentTrackingEnabled()
	{
		return IRestoreManagerConstants.debug || IRestoreManagerConstants.downloadOutputDebug;
	}

	protected boolean isDetailLogEnabled()
	{
		return IRestoreManagerConstants.debug || IRestoreManagerConstants.downloadOutputStackDebug;
	}

	protected void logEvent(String event, String value, boolean debug)
    {
        manager.logInfo(RestoreLogFormatter.format(getWriterName(), this, event, value, debug));
    }

    public RestoreFileInfo getFileInfo()
    {
        return fileInfo;
    }

    public boolean isCompleted()
    {
        return completed;
    }
    
    public void onClose()
    {
    	
    }

    /**
     * Returns false instead of throwing. A failure inside open is stored through setError, so
     * callers must check the result or hasError.
     */
    public synchronized boolean start()
    {
        if (hasError())
        {
            return false;
        }
        else if (completed)
        {
            return false;
        }
        
        try 
        {
        	open();
        	return true;
		}
        catch (Throwable e)
		{
        	setError(e);
        	return false;
		}
    }

    /**
     * prepareDownload runs before the local file is read. createWriter runs only after any rename,
     * and initRestoreSet resets progress before the raw writer itself opens.
     */
    protected void open() throws Exception
    {
        FileRestorer fileRestorer = fileInfo.getRestoreFileSet();

        fileRestorer.prepareDownload();

        // A cached name from pathResolver replaces only the file name and keeps the parent
        // directory of the current local file. A null name leaves the local file unchanged.
        String fname = pathResolver.getFileName(fileInfo.getFileID());

        if (fname != null)
        {
            File origFile = fileRestorer.getLocalFile();
            fileRestorer.setLocalFile(new File(origFile.getParentFile(), fname));
        }
        
        writer = createWriter();
        
        initRestoreSet();
        
       	writer.open();
    }
    
    protected abstract W createWriter() throws IOException;

    /**
     * Returns at once when no writer is held, so repeated close calls do nothing further.
     */
    public void close() throws IOException
    {
    	if(writer == null)
    	{
    		return;
    	}
 
    	writer.close();
    	
        if(!IRestoreManagerConstants.testModeSkipWrite)
        {
            // Kept from the writer; a reopened writer resumes at this offset.
        	writtenSize = writer.getWrittenSize();
        }
        
        // Dropping the writer makes checkWritable reject writes until a new open.
        writer = null; 
    }
    
    /**
     * The base class ignores seek, so bytes land at the raw writer's current position.
     * RandomAccessOutputFileWriter overrides this to position first.
     */
    public void seek(long seekOffset) throws IOException 
    {
    	return;
    }

    /**
     * The bytes are written first, so a failed write throws before progress, segments or
     * lastUpdateTime change. The offset argument feeds segment tracking, while response.getOffset
     * goes to progress.
     */
    public void write(long offset, DataBuffer response) throws IOException
    {
        writeBytes(response.getBuffer(), response.getStart(), response.getLength(), response.isInvalid());

        updateProgress(response.getLength(), response.getOffset());

        addSegment(offset, response.getLength(), false);

        lastUpdateTime = System.currentTimeMillis();
    }
    
    protected void writeBytes(byte buffers[], int offset, int length, boolean emulateWrite) throws IOException
    {
        checkWritable();
        
        // In test mode the raw writer is skipped but restoredSize still grows, so completion logic
        // runs as if the data were written.
        if(!IRestoreManagerConstants.testModeSkipWrite)
        {
        	writer.writeBytes(buffers, offset, length, emulateWrite);
        }
        
        restoredSize += length;
    }

    public void updateProgress(long processSize, long fileOffset)
    {
        progressUtil.addBytes(processSize, fileOffset);
    }

    public String getFullPath()
    {
        return fullPath;
    }

    public long getFileID()
    {
        return fileInfo.getFileID();
    }

    public void setError(Throwable thr)
    {
    	error = thr;
    }

    public boolean hasError()
    {
    	return error != null;
    }

    public Throwable getError()
    {
        return error;
    }

    /**
     * Resets the restorer's reported progress to 0 and starts the progress tracker. open calls it
     * before the raw writer opens.
     */
    protected void initRestoreSet() 
    {
        FileRestorer fileRestorer = fileInfo.getRestoreFileSet();
        fileRestorer.onRestoreDone();
        fileRestorer.reportProgress(0);

        progressUtil.start();
    }

    /**
     * A null debugMsg means no completion log. On success the file is put in place, with
     * restoreEfsFile for EFS objects and renameToTarget otherwise, and progress is then reported
     * at 100. Any exception here becomes the error, is logged, and falls into the failure branch
     * below.
     */
    protected void finishWriting(String debugMsg)
    {
        if (error == null) {
            try {
                FileRestorer fileRestorer = fileInfo.getRestoreFileSet();

                if (BackupFileLocal.isEFSFile(fileRestorer.getDownloadFileSet().getFileSystemObjectType()))
                {
                    fileRestorer.restoreEfsFile();
                }
                else
                {
                    fileRestorer.renameToTarget();
                }

                fileRestorer.onRestoreFinished();
                fileRestorer.reportProgress(100);

                progressUtil.complete(!fileRestorer.isDone(), null);
            } catch (Exception ex) {
                error = ex;
                manager.logError(new Exception(ObxResources.resources.getMessage("RESTORE_MGR_ERROR", getFullPath(), ex.getMessage()), ex));
            }
        }

        // On failure the output is deleted only while a writer is still held and segment tracking
        // is off. Progress is closed with the error in either case.
        if (error != null) {
        	if (!isSegmentTrackingEnabled() && writer != null)
        	{
        		writer.deleteOutput();
            }

            progressUtil.complete(!fileInfo.getRestoreFileSet().isDone(), error);
        }

        // Runs on both paths, and error may be null here.
        fileInfo.getRestoreFileSet().rethrowIfGzipError(error);

        if (debugMsg != null)
        {
            logEvent("restoreCompleted",
                     "info='" + debugMsg
                     + "', lRestoredSize='" + restoredSize
                     + "', lFileSize='" + fileSize
                     + (error != null ? "', failStack='" + DebugLog.getExceptionDetail(error, true) : "")
                     + "', callStack='" + DebugLog.getExceptionDetail(new Exception(""), true) + "'",
                     false);
        }
    }

    /**
     * With mergeSegment false, returns the live map untouched. Otherwise, in key order, each entry
     * that starts where the previous one ends is folded into that previous entry. Example: {0=100,
     * 100=50, 200=10} becomes {0=150, 200=10}. Key 100 equals end 100, so 0 grows to 150 and 100
     * is removed; 200 does not equal 150, so it stays.
     */
    protected TreeMap<Long, Long> mergeSegments(boolean mergeSegment)
    {
        synchronized (mSegments)
        {
            if (!mergeSegment || mSegments.size() <= 0)
            {
                return mSegments;
            }

            long lastSegmentOffset = -1;
            long lastSegmentEnd = -1;

            Iterator<Map.Entry<Long, Long>> it = mSegments.entrySet().iterator();

            while (it.hasNext())
            {
                Map.Entry<Long, Long> segment = it.next();

                long segmentOffset = segment.getKey();

                long segmentEnd = segmentOffset + segment.getValue();

                if (segmentOffset == lastSegmentEnd)
                {
                    // Updating an existing key is not a structural change to a TreeMap, so the
                    // iterator stays valid; only it.remove deletes.
                    long lastSegmentLength = mSegments.get(lastSegmentOffset).longValue();

                    mSegments.put(lastSegmentOffset, lastSegmentLength + segment.getValue());
                    it.remove();

                    // The merged run keeps its first offset, so a third touching segment also
                    // folds into it.
                    segmentOffset = lastSegmentOffset;
                }

                lastSegmentOffset = segmentOffset;
                lastSegmentEnd = segmentEnd;
            }

            return mSegments;
        }
    }

    /**
     * With checkSegment false, the entry is stored as is and replaces any earlier entry at the
     * same offset; write uses this mode and leaves merging to mergeSegments. With true, neighbours
     * are joined at once. Given {0=100, 150=20}, adding (100, 50) first extends 0 to 150, then
     * removes key 150 and extends 0 to 170.
     */
    protected void addSegment(long offset, int length, boolean checkSegment)
    {
        if (!isSegmentTrackingEnabled())
        {
            return;
        }

        synchronized (mSegments)
        {
            if (!checkSegment)
            {
                mSegments.put(offset, (long) length);
            }
            else
            {
                boolean merge = false;

                long mergedOffset = offset;

                long mergedLength = length;

                Map.Entry<Long, Long> previous = mSegments.lowerEntry(mergedOffset);

                if (previous != null)
                {
                    if (previous.getKey() + previous.getValue() == mergedOffset)
                    {
                        merge = true;

                        mergedOffset = previous.getKey();

                        mergedLength += previous.getValue();

                        mSegments.put(mergedOffset, mergedLength);
                    }
                }

                // Looks for a segment that starts exactly where the merged run ends.
                Long nextLength = mSegments.remove((Long) (mergedOffset + mergedLength));

                if (nextLength != null)
                {
                    merge = true;

                    mergedLength += nextLength.longValue();

                    mSegments.put(mergedOffset, mergedLength);
                }

                if (!merge)
                {
                    mSegments.put(mergedOffset, mergedLength);
                }
            }
        }
    }

	/**
	 * The checks run in this order, so an error wins over completed. Only the error case throws
	 * IOException, with the stored error as its cause.
	 */
	protected void checkWritable() throws IOException
	{
        if (hasError())
        {
            throw new IOException("[" + getWriterName() + "] Writer " + fullPath + " has error: " + DebugLog.getExceptionDetail(getError(), true), getError());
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

    public void lockWriter()
    {
        // Does nothing by default; RandomAccessOutputFileWriter overrides it.
    }
    
    public void unlockWriter()
    {
        // Does nothing by default; RandomAccessOutputFileWriter overrides it.
    }
    
    /**
     * With tracking on and no error yet, the merged map must hold one segment that starts at 0 and
     * ends at fileSize. Example with fileSize 150: {0=150} passes, {0=100, 120=30} fails with more
     * than one segment, and {10=140} fails the offset check.
     */
    public void complete()
    {
        String segmentsInfo = "";

        if (isSegmentTrackingEnabled() && getError() == null)
        {
            // mergeSegments(false) returns the same map that is later merged in place, so the
            // unmerged text is captured into segmentsInfo before merging.
            TreeMap<Long, Long> segments = mergeSegments(false);

            if (segments != null && segments.size() > 0)
            {
                segmentsInfo += ", segments:" + segments;
            }

            TreeMap<Long, Long> mergedSegments = mergeSegments(true);

            if (mergedSegments != null && mergedSegments.size() > 0)
            {
                segmentsInfo += ", segmentsMerged:" + mergedSegments;
            }

            if (mergedSegments != null && mergedSegments.size() > 0)
            {
                if (mergedSegments.size() > 1)
                {
                    setError(new IOException("Failed to restore file \"" + fullPath +
                                             "\" , reason = mSegments size > 1, Expected file size = " + fileSize +
                                             ", actual restore size = " + restoredSize +
                                             segmentsInfo));
                }
                else
                {
                    Map.Entry<Long, Long> segmentsMap = mergedSegments.firstEntry();

                    if (segmentsMap.getKey() != 0 || segmentsMap.getKey() + segmentsMap.getValue() != fileSize)
                    {
                        setError(new IOException("Failed to restore file \"" + fullPath +
                                                 "\" , reason = mSegments offset+length != FileSize, Expected file size = " + fileSize +
                                                 ", actual restore size = " + restoredSize +
                                                 segmentsInfo));
                    }
                }
            }
        }

        // Set before the callback, so the writer already refuses further writes when onComplete
        // runs.
        completed = true;

        try
        {
            callback.onComplete(this);

            // Checked only when there is no earlier error, and restoredSize must equal fileSize
            // exactly. A callback exception or this mismatch is stored and logged, not rethrown.
            if (getError() == null && restoredSize != fileSize && !IRestoreManagerConstants.testModeSkipWrite)
            {
                throw new IOException("File size incorrect, Expected file size = " + fileSize + ", actual restore size = " + restoredSize + ", written size = " + writtenSize + segmentsInfo);
            }
        }
        catch (Throwable e)
        {
            setError(e);
            manager.logError(new Exception(ObxResources.resources.getMessage("RESTORE_MGR_ERROR", getFullPath(), e.getMessage()), e));
        }

        // Always runs, on success or failure, to move or discard the output and close progress.
        finishWriting(isDetailLogEnabled() ? toString() : null);
    }
}
