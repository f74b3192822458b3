/*
 * Runs one file restore through an AbstractRestoreManager, which is created on the first request
 * and reused by every later stream or task call. Logging, interruption and cancellation queries
 * are all forwarded to the RestoreLogger. Local random-access files opened here share one
 * FileHandleCache built with 50. keepAlive touches the logger on every call but writes a state
 * dump at most once per two minutes. close destroys the reader, while closeReader only prints its
 * statistics.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.io.RandomAccessInput;
import com.ixdaria.afc.io.RandomAccessible;
import com.ixdaria.backup.cmd.ArchiveContext;
import com.ixdaria.cbs.OutputFileWriter;
import com.ixdaria.obx.core.restore.file.ifdv3.AbstractRestoreManager;
import com.ixdaria.obx.core.restore.file.ifdv3.FileProcessor;
import com.ixdaria.obx.core.restore.file.ifdv3.IfdV3RestoreFileSet;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileTask;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFolderTask;
import com.ixdaria.obx.core.restore.file.ifdv3.ReaderContext;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreCallbackFactory;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.StateDumper;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.FileHandleCache;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalRandomAccessStream;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalRandomAccessStream.MODE;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.Map;

public class FileRestoreSession implements ArchiveContext, ReaderContext, NfsContext
{
	protected final RestoreLogger sessionContext;

	protected final RestoreFileHandler dataSource;

	protected AbstractRestoreManager reader;

	protected final RestoreContext restoreJob;

	protected final RestoreCallbackFactory cacheProvider;

	protected final FileProcessor metadataSource;

	/**
	 * The reader's isDirectRestore reports true whenever this list is non-empty.
	 */
	protected final LinkedList<Object> pendingItems = new LinkedList<Object>();

	protected final File baseFile;

	/**
	 * Returned by getSize and also used as the reader's maximum cache size.
	 */
	protected final long size;

	protected final FileHandleCache bufferPool;

	/**
	 * Guards only lastKeepAliveTime, separately from the monitor that the synchronized methods use
	 * for the reader.
	 */
	private final Object lock = new Object();

	/**
	 * Starting at 0 makes the first keepAlive pass the two-minute check and dump.
	 */
	private long lastKeepAliveTime = 0;

	public FileRestoreSession(RestoreLogger sessionContext, RestoreFileHandler dataSource, RestoreContext restoreJob, RestoreCallbackFactory cacheProvider, FileProcessor metadataSource, File baseFile, long size)
	{
		this.sessionContext = sessionContext;
		this.dataSource = dataSource;
		this.restoreJob = restoreJob;
		this.cacheProvider = cacheProvider;
		this.metadataSource = metadataSource;
		this.baseFile = baseFile;
		this.size = size;

		bufferPool = new FileHandleCache(50);
	}

	/**
	 * This shares the monitor with getReader, so it cannot interleave with lazy creation. destroy
	 * is skipped if no request ever created a reader, but the logger is touched either way.
	 */
	public synchronized void close()
	{
		if (reader != null)
			reader.destroy();

		this.sessionContext.touch();
	}

	/**
	 * The anonymous subclass reads size and pendingItems from this session at each call, so the
	 * reader sees later changes to pendingItems.
	 */
	private synchronized AbstractRestoreManager getReader()
	{
		// Create the restore manager on first use
		if (reader == null)
		{
			reader = new AbstractRestoreManager(this, dataSource, restoreJob, cacheProvider, metadataSource, baseFile)
			{
				@Override
				protected long getMaxCacheSize()
				{
					return FileRestoreSession.this.size;
				}

				@Override
				protected boolean isDirectRestore()
				{
					return pendingItems.size() > 0;
				}
			};
		}

		return reader;
	}

	public RestoreContext getRestoreJob()
	{
		return restoreJob;
	}

	public File getBaseFile()
	{
		return baseFile;
	}

	public RestoreLogger getSessionContext()
	{
		return sessionContext;
	}

	public FileHandleCache getBufferPool()
	{
		return bufferPool;
	}

	/**
	 * Returns false until a reader exists, then whatever its isRestoreComplete reports.
	 */
	public boolean isReading()
	{
		return reader != null && reader.isRestoreComplete();
	}

	/**
	 * Does nothing if no request has created a reader yet; it never creates one.
	 */
	public void pauseReader()
	{
		if (reader != null)
			reader.waitForCompletion();
	}

	public void submitRequest(RestoreFolderTask request)
	{
		getReader().restoreFolder(request);
	}

	public void addListener(RestoreFileTask listener)
	{
		getReader().restoreFile(listener);
	}

	/**
	 * The task is passed to the reader's restoreFileDirect; nothing is removed here.
	 */
	public void removeListener(RestoreFileTask listener)
	{
		getReader().restoreFileDirect(listener);
	}

	public RandomAccessInput openRestoreStream(RestoreFile f)
	{
		return getReader().getRandomAccessRestoreStream(new IfdV3RestoreFileSet(f));
	}

	/**
	 * Wraps the file in an IfdV3RestoreFileSet and reads sequentially, passing the job's
	 * wrapOutput setting and true.
	 */
	public InputStream openCachedInputStream(RestoreFile f) throws CloudException, DirectDownloadException
	{
		return getReader().getSequentialRestoreStream(new IfdV3RestoreFileSet(f), restoreJob.wrapOutput, true);
	}

	public InputStream openInputStream(RestoreFile f) throws IOException, InterruptedException
	{
		return getReader().getNonIFDv3RestoreStream(f);
	}

	@Override
	public RandomAccessible openRandomAccessFile(File file, String mode) throws IOException
	{
		// Any mode other than "rw" in any letter case, such as "r" or "rws", opens read-only.
		LocalRandomAccessStream.MODE m = mode.equalsIgnoreCase("rw") ? MODE.RW : MODE.RO;
		return new LocalRandomAccessStream(this, file, m, bufferPool);
	}

	@Override
	public boolean isInterrupted()
	{
		return sessionContext.isInterrupted();
	}

	@Override
	public boolean isStopped()
	{
		return sessionContext.isStopped();
	}

	@Override
	public boolean logMessage(String msgId, String... args)
	{
		return sessionContext.logMessage(msgId, args);
	}

	@Override
	public void logInfo(String msg)
	{
		sessionContext.logInfo(msg);
	}

	@Override
	public void logError(String msg, Throwable t)
	{
		sessionContext.logError(msg, t);
	}

	@Override
	public void logDebug(String msg)
	{
		sessionContext.logDebug(msg);
	}

	@Override
	public void logWarning(String msg)
	{
		sessionContext.logWarning(msg);
	}

	@Override
	public void logWarningWithCause(String msg, Throwable t)
	{
		sessionContext.logWarningWithCause(msg, t);
	}

	@Override
	public void log(Object obj)
	{
		sessionContext.log(obj);
	}

	@Override
	public boolean isCancelled()
	{
		return sessionContext.isCancelled();
	}

	@Override
	public void keepAlive()
	{
		// The logger is touched even on throttled calls; only the dump is rate-limited.
		synchronized (lock)
		{
			// Call the log to update the expiration time
			this.sessionContext.touch();

			long currentTime = System.currentTimeMillis();
			// With calls at 0 s and 100 s, the second is within 120000 ms and returns after the
			// touch. A call at 130 s dumps and becomes the new reference time.
			if (currentTime - lastKeepAliveTime < 2 * 60 * 1000l)
			{
				// Ignore this request as it called too frequently
				return;
			}
			lastKeepAliveTime = currentTime;
		}

		// The dump runs outside the lock, so concurrent callers wait only for the timestamp check.
		StateDumper keepAlive = new StateDumper()
		{
			@Override
			protected void writeLine(String message)
			{
				sessionContext.logInfo(message);
			}
		};

		keepAlive.dumpAll(16);
	}

	/**
	 * Unlike close, this leaves the reader alive and only dumps its statistics.
	 */
	public void closeReader()
	{
		sessionContext.touch();

		if (reader != null)
		{
			reader.dumpStatistics();
		}
	}

	/*
	 * ReaderContext: the restore log of the reader (built ifdv3.RestoreLogger) and the receiver of
	 * its local file I/O events, on this session's members (007 twin FileRestoreSession bodies).
	 */

	@Override
	public boolean isTraceEnabled()
	{
		return sessionContext.isTraceEnabled();
	}

	@Override
	public boolean isDebugEnabled2()
	{
		return isTraceEnabled();
	}

	@Override
	public boolean isLogFiltered(String msg, String... filters)
	{
		// Forwards to logMessage with the filters as its arguments and returns its result.
		return logMessage(msg, filters);
	}

	@Override
	public void logError(String msg)
	{
		// Passes a null cause to the two-argument logger form.
		sessionContext.logError(msg, null);
	}

	@Override
	public void logException(String msg, Throwable t)
	{
		logError(msg, t);
	}

	@Override
	public void dispatch(Object event)
	{
		log(event);
	}

	@Override
	public boolean isEventEnabled()
	{
		// File I/O events are trace output.
		return isTraceEnabled();
	}

	/**
	 * The reader's flush: keeps the session alive and dumps the state at most every 2 minutes.
	 */
	@Override
	public void flush()
	{
		keepAlive();
	}

	@Override
	public long getSize()
	{
		return size;
	}

	public void setRanges(Map<Long, OutputFileWriter> ranges)
	{
		// Needs a reader already created by an earlier request, because this reads the field
		// instead of calling getReader.
		reader.setBlockIdMap(ranges);
	}

}
