/*
 * Per-file restore target: turns decoded chunks into bytes on disk through a RawWriter that
 * subclasses create, and finalizes the restored file. start opens the writer, and restoreChunk
 * writes, reports progress and, when output logging is on, records the segment. finish checks
 * segments and sizes, notifies the completion handler and calls complete, which moves the result
 * into place or discards it on error. Failures are stored in error rather than thrown from start
 * and finish, and checkState rejects writes after an error, after completion or before opening.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public abstract class OutputFileWriter
{
	protected final RestoreLogger2 logger;
	protected final RestoreDataListener completionHandler;
	protected final LongKeyCache pathMapper;
	protected final int bufferSize;
	protected RawWriter writer;
	protected RestoreFileEntry restoreInfo;
	protected String fileName;
	protected ProgressListener progressListener;
	private Throwable error = null;
	protected volatile long restoredSize = 0;
	/**
	 * Maps segment start offset to length (both Long); only filled when isLogEnabled() is true and
	 * only read by finish for validation.
	 */
	protected TreeMap segments = new TreeMap();
	protected long fileSize = 0;
	protected long lastUpdateTime = 0;
	protected long startTime = 0;
	protected volatile boolean completed = false;
	protected volatile long writtenSize = 0;

	public OutputFileWriter(RestoreLogger2 logger, RestoreDataListener completionHandler, LongKeyCache pathMapper, int bufferSize, RestoreFileEntry restoreInfo)
	{
		this.logger = logger;
		this.completionHandler = completionHandler;
		this.pathMapper = pathMapper;
		this.bufferSize = bufferSize;
		this.restoreInfo = restoreInfo;
		fileName = restoreInfo.getFileName();
		progressListener = restoreInfo.getRestoreLog();
		fileSize = restoreInfo.getFileSize();
		lastUpdateTime = System.currentTimeMillis();
		startTime = lastUpdateTime;
	}
	
	protected String getWriterName()
	{
		return "OutputFileWriter";
	}
	
	protected boolean isLogEnabled()
	{
		return RestoreManagerConstants.DEBUG || RestoreManagerConstants.DOWNLOAD_OUTPUT_DEBUG;
	}

	protected boolean isDetailLogEnabled()
	{
		return RestoreManagerConstants.DEBUG || RestoreManagerConstants.DOWNLOAD_OUTPUT_STACK_DEBUG;
	}
	
	protected void logEvent(String method, String msg, boolean isNewLine)
	{
		logger.logDebug(LogFormatter.formatLogMessage(getWriterName(), this, method, msg, isNewLine));
	}
	
	public RestoreFileEntry getRestoreInfo()
	{
		return restoreInfo;
	}

	public boolean isCompleted()
	{
		return completed;
	}

	public void cleanup()
	{
	}

	/**
	 * Returns false without retrying if an earlier error was recorded or the file already
	 * finished; an open failure is stored and reported as false.
	 */
	public synchronized boolean start()
	{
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
			open();
		}
		catch (Throwable e)
		{
			setError(e);
			return false;
		}
		return true;
	}

	/**
	 * Order matters: any mapped new name must be set on the backup source before createWriter
	 * builds the output from it, and progress is reset before writer.open starts writing.
	 */
	protected void open() throws IOException
	{
		BackupFileSet bs = restoreInfo.getBackupSource();
		bs.onComplete();

		// restore to a different file name if one is mapped for this file id
		String newName = pathMapper.get(restoreInfo.getFileId());
		if (newName != null)
		{
			File outFile = bs.getRestoreFile();
			File parent = outFile.getParentFile();
			bs.setRestoreFile(new File(parent, newName));
		}

		writer = createWriter();

		resetProgress();
		writer.open();
	}

	protected abstract RawWriter createWriter() throws IOException;

	/**
	 * Does nothing when never opened or already closed; writtenSize is taken from the writer
	 * before the reference is dropped.
	 */
	public void close() throws IOException
	{
		if (writer == null)
		{
			return;
		}
		writer.close();
		if (!RestoreManagerConstants.TEST_MODE_SKIP_WRITE)
		{
			writtenSize = writer.getWrittenSize();
		}
		writer = null;
	}

	public void reserve(long pos) throws IOException
	{
	}

	/**
	 * pos is not used to seek here; bytes go to the writer in call order and pos is only recorded
	 * as a segment.
	 */
	public void restoreChunk(long pos, DataBuffer buffer) throws IOException
	{
		writeBytes(buffer.getBuffer(), buffer.getOffset(), buffer.getLength(), buffer.isZero());
		onProgress(buffer.getLength(), buffer.getChunkId());
		addSegment(pos, buffer.getLength(), false);
		lastUpdateTime = System.currentTimeMillis();
	}

	/**
	 * restoredSize grows even when TEST_MODE_SKIP_WRITE skips the real write, so size checks still
	 * see the full count.
	 */
	protected void writeBytes(byte[] buf, int off, int len, boolean isZero) throws IOException
	{
		checkState();

		if (!RestoreManagerConstants.TEST_MODE_SKIP_WRITE)
		{
			writer.writeBytes(buf, off, len, isZero);
		}
		this.restoredSize += len;
	}

	public void onProgress(long increment, long offset)
	{
		progressListener.addProgress(increment, offset);
	}

	public String getName()
	{
		return fileName;
	}

	public long getFileId()
	{
		return restoreInfo.getFileId();
	}

	public void setError(Throwable t)
	{
		error = t;
	}

	public boolean hasError()
	{
		return (error != null);
	}

	public Throwable getError()
	{
		return error;
	}

	protected void resetProgress()
	{
		BackupFileSet bs = restoreInfo.getBackupSource();
		bs.finishRestore();
		bs.setProgress(0);
		progressListener.start();
	}

	/**
	 * With merging, adjacent segments are joined in place. For example {0:100, 100:50, 200:10}
	 * becomes {0:150, 200:10}, because 100 equals the previous end of 0+100.
	 */
	protected TreeMap getSegments(boolean mergeSegments)
	{
		synchronized (segments)
		{
			if (!mergeSegments || segments.size() <= 0)
			{
				return segments;
			}

			// merge each segment that starts where the previous one ends
			long key1 = -1;
			long key2 = -1;
			Iterator it = segments.entrySet().iterator();
			while (it.hasNext())
			{
				Map.Entry e = (Map.Entry) it.next();
				long k = ((Long) e.getKey()).longValue();
				long v = ((Long) e.getValue()).longValue();
				long end = k + v;

				if (k == key2)
				{
					long v1 = ((Long) segments.get(key1)).longValue();
					// put on an existing key only replaces the value, so the live iterator stays
					// valid; the merged entry then becomes the previous segment for the next step.
					segments.put(key1, v1 + v);
					it.remove();
					k = key1;
				}

				key1 = k;
				key2 = end;
			}

			return segments;
		}
	}

	/**
	 * With checkOverlap, the new range is joined to a segment ending at pos and to one starting at
	 * its end. For example {0:100, 150:50} plus (100,50) gives {0:150}, then {0:200}.
	 */
	protected void addSegment(long pos, int len, boolean checkOverlap)
	{
		if(!isLogEnabled())
		{
			return;
		}
		synchronized (segments)
		{
			if (!checkOverlap)
			{
				segments.put(pos, (long) len);
				return;
			}

			boolean checkPassed = false;
			long position = pos;
			long length = len;
			Map.Entry entry = segments.lowerEntry(position);

			if (entry != null)
			{
				long prevPosition = ((Long) entry.getKey()).longValue();
				long prevLength = ((Long) entry.getValue()).longValue();
				if (prevPosition + prevLength == position)
				{
					position = ((Long) entry.getKey()).longValue();
					length = prevLength + length;
					segments.put(position, length);
					checkPassed = true;
				}
			}
			// join with the segment that starts right after this one
			Long nextLength = (Long) segments.remove(position + length);
			if (nextLength != null)
			{
				length = length + nextLength;
				segments.put(position, length);
				checkPassed = true;
			}

			if (!checkPassed)
			{
				segments.put(position, length);
			}
		}
	}

	protected void checkState() throws IOException
	{
		if (hasError())
		{
			throw new IOException("[" + getWriterName() + "] Writer " + fileName + " has error: " + DebugLog.getStackTraceText(getError(), true), getError());
		}

		if (completed)
		{
			throw new RuntimeException("[" + getWriterName() + "] Writer " + fileName + " is completed already");
		}

		if (writer == null)
		{
			throw new RuntimeException("[" + getWriterName() + "] Writer " + fileName + " is not opened yet");
		}
	}

	/**
	 * Without an earlier error, it finalizes the backup source, by moving the link-type file or
	 * replacing the target with the temp file, and reports success. A failure there becomes the
	 * error and falls through to the error path.
	 */
	protected void complete(String event)
	{
		if (error == null)
		{
			try
			{
				BackupFileSet bs = restoreInfo.getBackupSource();
				if (BackupFileLocal.isLinkType(bs.getBackupSet().getType()))
				{
					bs.moveEfsFile();
				}
				else
				{
					bs.replaceWithTmp();
				}
				bs.postFinishRestore();
				bs.setProgress(100);
				progressListener.finish(!bs.isRestored(), null);
			}
			catch (Exception e)
			{
				error = e;
				logger.logException(new Exception(ObxResources.resources.getMessage("RESTORE_MGR_ERROR", getName(), e.getMessage()), e));
			}
		}

		if (error != null)
		{
			// writer can be null when open() failed
			if (!isLogEnabled() && writer != null)
			{
				writer.discard();
			}
			progressListener.finish(!restoreInfo.getBackupSource().isRestored(), error);
		}

		// Always copies the outcome to the backup source, null on success.
		restoreInfo.getBackupSource().setError(error);
		
		if(event != null)
		{
			logEvent("restoreCompleted", "info='" + event + "'" + ", lRestoredSize='" + restoredSize + "', lFileSize='" + fileSize + 
					(error != null ? "', failStack='" + DebugLog.getStackTraceText(error, true) : "") +
					"', callStack='" + DebugLog.getStackTraceText(new Exception(""), true) +
				"'", false);
		}
	}

	public void lock()
	{
		// Nothing to do yet.
		// the method is override in childs such like: RandomAccessOutputFileWriter
	}

	public void unlock()
	{
		// Nothing to do yet.
		// the method is override in childs such like: RandomAccessOutputFileWriter
	}

	/**
	 * Segment checks only run with output logging on and no prior error. The data must form
	 * exactly one segment from 0 to fileSize.
	 */
	public void finish()
	{
		String event = "";

		if (isLogEnabled() && getError() == null)
		{	
			TreeMap segments = getSegments(false);
			if (segments != null && segments.size() > 0)
			{
				event = event + ", segments:" + segments;
			}

			segments = getSegments(true);
			if (segments != null && segments.size() > 0)
			{
				event = event + ", segmentsMerged:" + segments;
			}

			if (segments != null && segments.size() > 0)
			{
				if (segments.size() > 1)
				{
					setError(new IOException("Failed to restore file \"" + fileName + "\" , reason = mSegments size > 1, Expected file size = " + fileSize + ", actual restore size = " + restoredSize + event));
				}
				else
				{
					Map.Entry entry = segments.firstEntry();
					if (((Long) entry.getKey()).longValue() != 0 || ((Long) entry.getKey()).longValue() + ((Long) entry.getValue()).longValue() != fileSize)
					{
						setError(new IOException("Failed to restore file \"" + fileName + "\" , reason = mSegments offset+length != FileSize, Expected file size = " + fileSize + ", actual restore size = " + restoredSize + event));
					}
				}
			}
		}

		// Marked completed before the handler runs, so checkState rejects any further writes from
		// the handler on.
		completed = true;

		try
		{
			completionHandler.onDataReceived(this);
			// A size mismatch is thrown here only to share the catch that records and logs it.
			if (getError() == null && restoredSize != fileSize && !RestoreManagerConstants.TEST_MODE_SKIP_WRITE)
			{
				throw new IOException("File size incorrect, Expected file size = " + fileSize + ", actual restore size = " + restoredSize + ", written size = " + writtenSize + event);
			}
		}
		catch (Throwable t)
		{
			setError(t);
			logger.logException(new Exception(ObxResources.resources.getMessage("RESTORE_MGR_ERROR", getName(), t.getMessage()), t));
		}

		complete(isDetailLogEnabled() ? toString() : null);
	}
}
