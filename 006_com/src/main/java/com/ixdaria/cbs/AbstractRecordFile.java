package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.afc.util.PlatformFileUtil;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Base for queued CSV-style record files: write() queues records per target file, and run()
 * flushes them on a timer until stop() is called.
 */
public abstract class AbstractRecordFile implements Runnable
{
	public final static String DEBUG_PROP = "com.ixdaria.afc.db.csv.AbstractRecordFile.debug";

	public final static String DEBUG_VALUE = System.getProperty(DEBUG_PROP);

	/**
	 * Debug tracing is on only when the system property is exactly "true", ignoring case.
	 */
	public final static boolean DEBUG = "true".equalsIgnoreCase(DEBUG_VALUE);

	public static final long LOG_INTERVAL = 30 * 1000;

	public static final int AVERAGE_FILE_QUEUE = 1024;

	/**
	 * False means every flush opens the target with FileOutputStream truncation rather than
	 * appending.
	 */
	public static final boolean APPEND = false;

	/**
	 * Maximum time in milliseconds to wait for another reader or writer to
	 * release a file.
	 */
	public static final long MAX_WAIT_FOR_IO_TIME = 30 * 1000;

	/**
	 * File extension used for log file names.
	 */
	public static final String DB_FILE_EXT = ".log";

	/**
	 * Flag to indicate this log file writer is stopped
	 */
	private volatile boolean stopped = false;

	/**
	 * Paths currently opened for reading or writing, used to serialize IO on
	 * the same file.
	 */
	private final RepBSetList openPaths = new RepBSetList(null, RepBSetList.DEFAULT, ObjectList.class);

	private final Object lock = new Object();

	/**
	 * Sleeper used to pause between flushes.
	 */
	private final MessageQueue sleeper = new MessageQueue();

	/**
	 * List of log files being written to their log queues.
	 */
	private final LogFileSet2 fileSets;

	private final long interval;

	final String charset;

	private final FileCache store;

	public AbstractRecordFile()
	{
		this(30 * 1000, 1024);
	}

	public AbstractRecordFile(long interval, int capacity)
	{
		this(interval, capacity, "UTF8");
	}

	public AbstractRecordFile(long interval, int capacity, String charset)
	{
		this(interval, capacity, charset, null);
	}

	/**
	 * A null store means plain files on disk; otherwise all IO goes through the FileCache and its
	 * cached state decides whether a file exists.
	 */
	public AbstractRecordFile(long interval, int capacity, String charset, FileCache store)
	{
		fileSets = new LogFileSet2(this, capacity);
		this.interval = interval;
		this.charset = charset;
		this.store = store;
	}

	/**
	 * Periodically flushes the queued log entries to the log files until
	 * stopped.
	 */
	public void run()
	{
		long iWaitTime;

		while (!stopped)
		{
			// Wait until the next interval boundary, rounded up to the next second
			iWaitTime = interval - (System.currentTimeMillis() % interval);
			// A wait that is already a whole second still gains a full second, so 17000 becomes
			// 18000.
			iWaitTime = iWaitTime + (1000 - (iWaitTime % 1000));
			if (iWaitTime < 1500) iWaitTime = 1500; // Wait for ~ 1.5s at least
			sleeper.sleep(iWaitTime);

			// A flush still happens after stop() interrupts the sleep, so entries queued before
			// stopping get written.
			flushLog();
		}
		// Clearing the stop flag and the sleeper on exit lets the same instance run again after
		// stop().
		resetState();
	}

	/**
	 * Try to flush any log entries queued, surrounded by the pre- and
	 * post-flush hooks.
	 */
	public void flushLog()
	{
		preFlush();
		try
		{
			// postFlush runs even if flush throws, so the hooks stay paired.
			flush();
		}
		finally
		{
			postFlush();
		}
	}

	public void stop()
	{
		stopped = true;
		sleeper.interrupt();
	}

	public void write(final LogRecord entry)
	{
		fileSets.add(entry);
	}

	public void preFlush()
	{
		// Nothing to do yet.
	}

	public void postFlush()
	{
		// Nothing to do yet.
	}

	/**
	 * Flushes the queued log entries to the actual log files.
	 */
	public final void flush()
	{
		LogFileQueue2 queue;
		ArrayList<LogFileQueue2> failed = new ArrayList<LogFileQueue2>();

		// Queues added by write() during this loop are taken as well, so the loop runs until the
		// set is empty.
		while ((queue = fileSets.takeFirst()) != null)
		{
			if (DEBUG)
			{
				String sPath = queue.getFile().getAbsolutePath();
				String sLog = DateUtil.getLogPrefix() + Thread.currentThread().getName() + "[AbstractRecordFile.flush] Flushing sLogPath=" + sPath;
				System.out.print(sLog);
			}
			try
			{
				// On failure the queue goes back and is merged with any records queued for the
				// same path in the meantime.
				queue.flush();
				// No exception occurred, so the queue has been flushed, and there's
				// no need to put it back into the set of queues to be processed.
			}
			catch (Exception e)
			{
				// Get here on error. The queue is put back after the loop.
				failed.add(queue);
			}
			finally
			{
				if (DEBUG) System.out.println(" completed");
			}
		}
		for (LogFileQueue2 failedQueue : failed)
		{
			fileSets.replaceQueue(failedQueue);
		}
	}

	private void resetState()
	{
		stopped = false;
		sleeper.reset();
	}

	protected File[] listFiles(long startTime, long endTime)
	{
		return new File[0];
	}

	/**
	 * Turns one tokenized line into a record; it must not return null, because the range check
	 * calls getDate() on the result.
	 */
	protected abstract LogRecord parseLine(File file, String[] line);

	protected LogRecord readFile(File file)
	{
		return readRange(file, Long.MIN_VALUE, Long.MAX_VALUE);
	}

	protected LogRecord readFiltered(File file, String filterKey, String filterValue)
	{
		return readRangeFiltered(file, Long.MIN_VALUE, Long.MAX_VALUE, filterKey, filterValue);
	}

	protected LogRecord readBetween(File file, Date startDate, Date endDate, String filterKey, String filterValue)
	{
		return readRangeFiltered(file, startDate.getTime(), endDate.getTime(), filterKey, filterValue);
	}

	protected LogRecord readRange(File file, long startTime, long endTime)
	{
		return readRangeFiltered(file, startTime, endTime, "", "");
	}

	/**
	 * Returns the first record that passes accept() with a time in [startTime, endTime), or null
	 * if there is none.
	 */
	@SneakyThrows
	protected LogRecord readRangeFiltered(File file, long startTime, long endTime, String filterKey, String filterValue)
	{
		String path;

		LogRecord found = null;

		path = file.getPath();

		if (DEBUG)
		{
			String sLog = DateUtil.getLogPrefix() + Thread.currentThread().getName() + "[AbstractRecordFile.read] Reading sPath=" + path;
			System.out.println(sLog);
		}

		// A missing file, or an uncached path when a store is used, gives null without opening
		// anything.
		if ((store == null) && (!file.exists())) return found;
		if ((store != null) && (!store.isCached(path))) return found;

		BufferedInputStream stream = new BufferedInputStream(openInput(file), 65536);
		try
		{
			InputStreamReader reader = new InputStreamReader(stream, charset);

			LogLineReader lineReader = new LogLineReader(reader);
			lineReader.setCommentChars("#;!");
			lineReader.setEscapes("nrtf", "\n\r\t\f");
			try
			{
				String[] tokens;

				while ((tokens = lineReader.readTokens()) != null)
				{
					found = parseLine(file, tokens);

					// Make sure this log record contains the filter criteria we're looking for
					if (accept(filterKey, filterValue, found))
					{
						long iTime = found.getDate().getTime();
						// An accepted record out of range is dropped so it is not returned.
						if (iTime >= startTime && iTime < endTime)
						{
							// We found the first one that satisfy the criteria
							break;
						}
						found = null;
					}
					else
					{
						found = null;
					}
				}
			}
			finally
			{
				lineReader.close();
			}
		}
		finally
		{
			closeInput(stream, file);
		}

		return found;
	}

	/**
	 * Fills result from every file listFiles returns and returns the total match count, which can
	 * be larger than result.size().
	 */
	protected <T> int readMatching(ArrayList<T> result, RecordQuery<T> query) throws RecordParseException,
			 UnsupportedEncodingException
	{
		// Starts at 0 for each file and is raised before each line is parsed, so the error
		// message names the line that failed.
		int lineCount = 0;
		int valMatches = 0;
		int valAdded = 0;
		long startTime = query.getStartTime();
		long endTime = query.getEndTime();
		int startIdx = query.getStartIdx();
		int length = query.getLength();

		for (File file : listFiles(startTime, endTime))
		{
			String path = file.getPath();
			lineCount = 0;

			if (DEBUG)
			{
				String sLog =
						DateUtil.getLogPrefix() + Thread.currentThread().getName() + " " + "[AbstractRecordFile.read] Reading sPath="
								+ path;
				System.out.println(sLog);
			}

			// A missing or uncached file is skipped and the scan goes on with the next file.
			if ((store == null) && (!file.exists())) continue;
			if ((store != null) && (!store.isCached(path))) continue;

			BufferedInputStream stream = new BufferedInputStream(openInput(file), 65536);
			try
			{
				InputStreamReader reader = new InputStreamReader(stream, charset);

				LogLineReader lineReader = new LogLineReader(reader);

				try
				{
					lineReader.setCommentChars("#;!");
					lineReader.setEscapes("nrtf", "\n\r\t\f");
					String[] tokens;

					while ((tokens = lineReader.readTokens()) != null)
					{
						lineCount++; // Increment the count first
						T target = query.transform(tokens);
						if (!query.matches(target)) continue;
						// The startIdx and length feature works in this way
						// startIdx = -1
						//			  then return the last matched log records up to the length specified
						// startIdx = n
						//			  then skip the first n matches and return up to the length specified

						// Increment the matched value for each successful match
						valMatches++;
						if (startIdx == -1)
						{
							// Example: length 3 and 7 matches keep matches 7 only, because the
							// list is cleared at 4 and again at 7; the last batch ends up holding
							// between 1 and length records.
							if (valAdded >= length)
							{
								// The result is full; start over so that only the last
								// set defined by the length parameter remains
								result.clear();
								valAdded = 0;
							}
							valAdded++;
							result.add(target);
						}
						else
						{
							// Example: startIdx 2 and length 3 return matches 3, 4 and 5.
							if ((valMatches > startIdx) && (valAdded < length))
							{
								// Matched items above the startIdx
								valAdded++;
								result.add(target);
							}
						}
					}
				}
				catch (Exception err)
				{
					String sError =
							"[AbstractLogFile.read] Line " + lineCount + " of '" + file.getPath() + "' is corrupted. Error="
									+ err.getMessage();
					// Any failure while reading or matching, including one from query, ends up
					// wrapped with the file path and line count.
					throw new RecordParseException(sError, err);
				}
				finally
				{
					lineReader.close();
				}
			}
			finally
			{
				closeInput(stream, file);
			}
		}

		return valMatches; // This count is the rows that matched, not the rows returned
	}

	protected boolean accept(String filterKey, String filterValue, LogRecord record)
	{
		// Always return true from this overridable method
		// if nothing to filter on
		return true;
	}

	@SneakyThrows
	OutputStream openOutput(File file)
	{
		String sPrefix = "[AbstractRecordFile.getOutputStream] ";

		String key = file.getAbsolutePath();

		// openPaths gives each absolute path to one reader or writer at a time; every open must be
		// followed by closeInput or closeOutput, or later callers time out.
		synchronized (openPaths)
		{
			long iTimeout = System.currentTimeMillis() + MAX_WAIT_FOR_IO_TIME;
			while (openPaths.contains(key))
			{
				// The deadline is set once before the loop, so the total wait stays near
				// MAX_WAIT_FOR_IO_TIME even across repeated wakeups.
				if (iTimeout < System.currentTimeMillis())
				{
					String sErr =
							sPrefix + "Failed to obtain OutputStream for '" + key + "' within "
									+ Long.toString(MAX_WAIT_FOR_IO_TIME) + "ms";
					throw new IOException(sErr);
				}
				try
				{
					openPaths.wait(MAX_WAIT_FOR_IO_TIME);
				}
				catch (InterruptedException error)
				{
					String sError = sPrefix + "Failed to obtain OutputStream for '" + key + "'";
					IOException except = new IOException(sError);
					except.initCause(error);
					throw except;
				}
			}
			// The path is claimed before the stream is created; if creation then throws, the claim
			// is released again.
			openPaths.add(key);
		}

		try
		{
			if (store == null)
			{
				File dir = file.getParentFile();

				if (!dir.exists()) PlatformFileUtil.mkdirs(dir);
				if (!file.exists()) PlatformFileUtil.createFile(file);

				return new FileOutputStream(file, APPEND);
			}
			else
			{
				String sPath = PlatformFileUtil.getParentPath(key);
				// An uncached parent directory is marked dirty before the file inside it is written.
				if (!store.isCached(sPath))
				{
					store.markDirty(sPath);
				}
				return store.openTaggedOutput(key, false, true, "AbstractRecordFile.write");
			}
		}
		catch (Throwable error)
		{
			releasePath(key);
			throw error;
		}
	}

	@SneakyThrows
	private InputStream openInput(File file)
	{
		String sPrefix = "[AbstractRecordFile.getInputStream] ";

		// The absolute path serves as the key for concurrent I/O on the same file
		String key = file.getAbsolutePath();

		synchronized (openPaths)
		{
			long iTimeout = System.currentTimeMillis() + MAX_WAIT_FOR_IO_TIME;
			while (openPaths.contains(key))
			{
				if (iTimeout < System.currentTimeMillis())
				{
					String sErr =
							sPrefix + "Failed to obtain inputstream for '" + key + "' within "
									+ Long.toString(MAX_WAIT_FOR_IO_TIME) + "ms";
					throw new IOException(sErr);
				}
				try
				{
					openPaths.wait(MAX_WAIT_FOR_IO_TIME);
				}
				catch (InterruptedException error)
				{
					String sError = sPrefix + "Failed to obtain inputstream for '" + key + "'";
					IOException except = new IOException(sError);
					except.initCause(error);
					throw except;
				}
			}
			openPaths.add(key);
		}
		try
		{
			if (store == null)
			{
				return new FileInputStream(file);
			}
			else
			{
				return store.openInput(key);
			}
		}
		catch (Throwable error)
		{
			releasePath(key);
			throw error;
		}
	}

	private void releasePath(String key)
	{
		synchronized (openPaths)
		{
			openPaths.remove(key);
			openPaths.notifyAll();
		}
	}

	@SneakyThrows
	private void closeInput(InputStream stream, File file)
	{
		try
		{
			stream.close();
		}
		finally
		{
			synchronized (openPaths)
			{
				String key = file.getAbsolutePath();
				openPaths.remove(key);
				openPaths.notifyAll();
			}
		}
	}

	void closeOutput(OutputStream stream, File file) throws IOException
	{
		try
		{
			stream.close();
		}
		finally
		{
			synchronized (openPaths)
			{
				String key = file.getAbsolutePath();
				openPaths.remove(key);
				openPaths.notifyAll();
			}
		}
	}

	/**
	 * Hook called before each queue flush opens its file.
	 */
	protected void prepareFile(File file)
	{

	}
}
