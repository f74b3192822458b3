/*
 * Collects log records in a LogQueue that groups them per file, and writes them on a background
 * loop. run() sleeps until the next interval boundary, then calls flushCycle(), which wraps
 * flushQueue() in the beforeFlush/afterFlush hooks; stop() ends that loop. read() opens a file
 * (zip, gz, plain or through a LoggedFileSystem), parses each CSV record with the subclass's
 * parseRecord, filters by matches() and time range, and pages the results into the caller's
 * collection. activePaths lets only one stream per absolute path be open at a time: the open
 * methods wait up to 30 s for a path and mark it, and the close methods unmark it and wake
 * waiters.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.GZipInputStream;
import com.ixdaria.afc.io.IOConstants;
import com.ixdaria.afc.io.lfs.LoggedFileSystem;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.UnZipUtil;
import com.ixdaria.afc.util.ZipUtil;
import com.ixdaria.afc.adt.BackupFileBatch;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Collection;

import lombok.SneakyThrows;

/**
 * Superclass for writting records to a log file.
 *
 */
public abstract class AbstractLogFile<L extends LogRecord>
implements Runnable
{

	/**
	 * Read once at class load, so setting the property later has no effect.
	 */
	public final static String debugProperty = System.getProperty("com.ixdaria.afc.db.csv.AbstractLogFile.debug");

	/**
	 * False when the property is missing; any case of "true" enables it.
	 */
	public final static boolean debug = "true".equalsIgnoreCase(debugProperty);

	/**
	 * Read buffer for read(); the constructor's bufferSize argument is passed to LogQueue instead.
	 */
	static final int bufferSize = IOConstants.BUFFER_SIZE;

	/**
	 * Reset by every read() and counts records accepted by matches() whatever their time, so it is
	 * per instance, not per call.
	 */
	private int
		matchCount = 0;

	/**
	 * Volatile so that a stop() from another thread is seen by the run() loop.
	 */
	private volatile boolean
		stopped = false;

	/**
	 * Absolute paths with an open stream; its own monitor guards it and carries the wait/notifyAll
	 * hand-off between openers and closers.
	 */
	private final BackupFileBatch<String>
		activePaths = new BackupFileBatch<String>(null, BackupFileBatch.DEFAULT_MODE, 256);

	/**
	 * Held by run() for the whole loop, so stop() can block on it until the loop has ended.
	 */
	private final Object
		lock = new Object();

	private final Sleeper
		sleeper = new Sleeper();

	private final LogQueue queue;

	/**
	 * Milliseconds, and must not be zero, since run() takes the current time modulo it.
	 */
	private final long interval;

	final String encoding;

	private final LoggedFileSystem fileSystem;

	public AbstractLogFile()
	{
		// 30 s flush interval, queue capacity 1024, UTF8.
		this(30000, 1024);
	}

	public AbstractLogFile(long interval, int bufferSize)
	{
		this(interval, bufferSize, "UTF8");
	}

	public AbstractLogFile(long interval, int bufferSize, String encoding)
	{
		this(interval, bufferSize, encoding, null);
	}

	public AbstractLogFile(long interval, int bufferSize, String encoding, LoggedFileSystem fileSystem)
	{
		queue = new LogQueue(this, bufferSize);
		this.interval = interval;
		this.encoding = encoding;
		// A null file system means local java.io files are used.
		this.fileSystem = fileSystem;
	}

	// Don't override this one. Use flushCycle().
	public void run()
	{
		synchronized(lock)
		{
			while(!stopped)
			{
				// Round off the interval to the next 1s
                long timeToWait = interval - System.currentTimeMillis() % interval;
                // Rounds the wait up to whole seconds; with interval 30000 and the time at 12345
                // ms into the interval, 17655 becomes 18000, and an exact 18000 becomes 19000.
                timeToWait += 1000 - timeToWait % 1000;
                
                // Always wait for at least 1.5 seconds.
                if (timeToWait < 1500) {
                    // For example, a computed 1000 ms just before a boundary becomes 1500, so that
                    // interval is skipped.
                    timeToWait = 1500;
                }
                
                sleeper.sleep(timeToWait);
                // Runs once more after a wake-up by stop(), before the loop test sees stopped.
                flushCycle();
			}

			// Clears stopped and resets the sleeper so the same instance can be run again.
			prepareRun();
		}
	}

	/**
	 * afterFlush runs even when flushQueue throws after the retry limit.
	 */
	public final void flushCycle()
	{
		beforeFlush();

		try
		{
			flushQueue();
		}
		finally
		{
			afterFlush();
		}
	}

	protected int maxRetries()
	{
		// -1 turns off the retry limit, because flushQueue only checks it when it is positive.
		return -1;
	}

	public void stop()
	{
		// Ask thread to complete current log-entry and then exit.
		stopped = true;

		// After stopped is set, wakeUp is called so that run() does not wait out the full
		// interval; the empty synchronized block then returns only once run() has released lock.
		sleeper.wakeUp();

		// Wait until current log-entry completed then return.
		synchronized(lock) {}
	}

	public void write(L L)
	{
		try
		{
			// Enqueueing does not throw; this keeps the handler below compilable.
			if (false) throw (InterruptedException) null;
			// Merges the record into the queued entry for its file; nothing reaches disk until the
			// next flush.
			queue.enqueueRecord(L);
		}
		catch(InterruptedException x)
		{
			throw new RuntimeException("[AbstractLogFile.write] Failed to write log to " + L.getFile());
		}
	}

	// Override this method to provide logic before writing to files.
	@SuppressWarnings("EmptyMethod")
	public void beforeFlush()
	{
	}

	// Override this method to provide logic after writing to files.
	@SuppressWarnings("EmptyMethod")
	public void afterFlush()
	{
	}

	private void flushQueue()
	{
		LogFileEntry entry = null;

		int errorCount = 0;

		// pollNext removes and returns entries one at a time; starting from null gives the first.
		while((entry = queue.pollNext(entry)) != null)
		{
			if(debug)
			{
				String aPath = entry.getFile().getAbsolutePath();
				String sLogMsg = DateUtil.getLogTimestamp() + "[AbstractLogFile.flush] Flushing sLogPath="+aPath;
				System.out.print(sLogMsg);
			}

			try
			{
				entry.flush();
				// Reset after each success, so errorCount counts consecutive failures only.
				errorCount = 0;
			}
			catch(Exception x)
			{
				// With maxRetries() of 3 the fifth consecutive failure throws, out of flushCycle
				// and run(); entries not yet polled stay queued.
				if((maxRetries() > 0) && (errorCount > maxRetries()))
				{
					throw new RuntimeException(x.getMessage(), x);
				}

				errorCount++;

				String aThreadName = Thread.currentThread().getName();

				System.out.println(aThreadName + " " + x.getMessage());

				try
				{
					// Enqueueing does not throw; this keeps the handler below compilable.
					if (false) throw (InterruptedException) null;
					// Unlocked and requeued; enqueue merges it into any entry for the same file
					// that arrived meanwhile.
					entry.locked = false;
					queue.enqueue(entry);
				}
				catch(InterruptedException y) {}
			}
			finally
			{
				if(debug) System.out.println(" completed");
			}
		}
	}

	public int read(File LogFile, Collection<L> oCollection, int gotogrow, int nitems)
			throws IOException
	{
		// Whole time range and empty filters.
		return read(LogFile, oCollection, gotogrow, nitems, Long.MIN_VALUE, Long.MAX_VALUE, "", "");
	}

	public int read(File LogFile, Collection<L> oCollection, int gotogrow, int nitems, long fromTime, long toTime)
			throws IOException
	{
		return read(LogFile, oCollection, gotogrow, nitems, fromTime, toTime, "", "");
	}

	/**
	 * A time of -1 is always in range.
	 */
	protected boolean isInRange(long timeToCheck, long fromTime, long toTime) {
		if (timeToCheck == -1L) {
			return true;
		}
		// Half-open range: with from 100 and to 200, 199 is in and 200 is out.
		return (timeToCheck >= fromTime && timeToCheck < toTime);
	}

	/**
	 * gotogrow is how many in-range matches to skip and hopecnt is how many to take. The return
	 * value counts every in-range match, not only the ones added.
	 */
	public int read(File LogFile, Collection<L> oCollection, int gotogrow, int hopecnt, long fromTime, long toTime,
			String filter1, String filter2)
					throws IOException
	{
		String path = LogFile.getPath();
		if(debug) System.out.println("[AbstractLogFile.read] Reading sPath="+path);

		// A missing file returns 0 without touching activePaths.
		if(fileSystem == null && !LogFile.exists()) return 0;
		else if(fileSystem != null && !fileSystem.exists(path)) return 0;

		int nrecs = 1,
			nparsed = 0,
			ntaken = 0;

		BufferedInputStream bis = null;

		try
		{
			// The path is marked busy here and released by closeInput in the outer finally, even
			// when opening fails.
			bis = new BufferedInputStream(getInputStream(LogFile), bufferSize);
			InputStreamReader reader = new InputStreamReader(bis, encoding);
			CsvReader csvReader = new CsvReader(reader);

			try
			{
				csvReader.setCommentChars("#;!"); // define comment-started char
				csvReader.setEscapeChars("nrtf", "\n\r\t\f"); // convert those especial chars
				matchCount = 0;

				String[] rec = null;

				while((rec = csvReader.readRecord()) != null)
				{
					nrecs++;

					L oLR;

					try
					{
						oLR = parseRecord(LogFile, rec);
					}
					catch(LogParseException x)
					{
						// A rethrown LogParseException is caught below and wrapped again with the
						// record counter.
						if (skipCorruptLines()) continue;
						else throw x;
					}

					// A record with a null timestamp fails here and is reported as a corrupted
					// line.
					long timestamp = oLR.getTimestamp().getTime();
					boolean inRange = isInRange(timestamp, fromTime, toTime);
					boolean matches = matches(filter1, filter2, oLR);

					if(matches)
					{
						// Checkpoint #1: Is this LogRecord eligible to be returned?
						matchCount++;

						if(inRange)
						{
							// Checkpoint #2: Is it within the time range?
							nparsed++;

							// gotogrow of -1 keeps only the last page of matching records.
							if (gotogrow == -1) {
								// With hopecnt 10 and 25 matches, the collection is cleared at the
								// 11th and 21st, leaving records 21–25.
								if (ntaken >= hopecnt)
								{
									oCollection.clear();
									ntaken = 0;
								}

								ntaken++;

								oCollection.add(oLR);
							}
							else if (nparsed > gotogrow && ntaken < hopecnt) // normal case of paging
							{
								// With gotogrow 20 and hopecnt 10, matches 21–30 are added; later
								// matches still raise nparsed.
								ntaken++;
								oCollection.add(oLR);
							}
						}
					}
				}
			}
			catch(Exception x)
			{
				// Any failure inside the loop, including an unchecked one, becomes a
				// LogParseException.
				throw new LogParseException("[AbstractLogFile.read] Line " + nrecs + " of '" + LogFile.getPath() + "' is corrupted. Error=" + x.getMessage(), x);
			}
			finally
			{
				csvReader.close();
			}
		}
		catch(LogParseException x)
		{
			if(debug)
			{
				System.out.println(x.getMessage());
				x.printStackTrace();
			}

			// Rethrown unchanged; as an IOException it fits the method's throws clause.
			throw x;
		}
		catch(Throwable x)
		{
			String sLogMsg = DateUtil.getLogTimestamp() + Thread.currentThread().getName() + " [AbstractLogFile.read] File '" + LogFile.getPath() + "' is corrupted. Error=" + x.getMessage();

			if(debug)
			{
				System.out.println(sLogMsg);
				x.printStackTrace();
			}

			// Other failures, such as an unsupported encoding or a failed open, become
			// IOException.
			throw new IOException(sLogMsg, x);
		}
		finally
		{
			closeInput(bis, LogFile);
		}

		return nparsed;
	}

	public LogRecordIterator<L> iterate(InputStream oInputStream)
	{
		return new LogRecordIterator<L>(this, oInputStream, Long.MIN_VALUE, Long.MAX_VALUE);
	}

	protected void onFileOpen(File file)
	{
	}

	/**
	 * Throw LogParseException for a bad line so that skipCorruptLines() can decide whether to skip
	 * it.
	 */
	protected abstract L parseRecord(File source, String[] fields) throws LogParseException;

	private void prepareRun()
	{
		stopped = false;
		sleeper.reset();
	}

	protected boolean matches(String filter1, String filter2, L oLR)
	{
		// Accepts everything, so the filter strings do nothing unless a subclass overrides this.
		return true;
	}

	/**
	 * Never forget to close returned OutputStream. Use closeOutput().
	 */
	@SneakyThrows
	private OutputStream getOutputStream(File file)
	{
		final String prefix = "[AbstractLogFile.getOutputStream] ";

		String path = file.getAbsolutePath();

		synchronized(activePaths)
		{
			// The deadline is fixed before the loop and only checked after each wake, so notifyAll
			// for other paths does not restart it.
			long timeoutMillis = System.currentTimeMillis()+30000L;

			while(activePaths.contains(path))
			{
				if(timeoutMillis < System.currentTimeMillis())
				{
					throw new IOException(prefix + "Failed to obtain OutputStream for '" + path + "' within 30000ms");
				}
				else
				{
					try { activePaths.wait(30000L); }
					catch(InterruptedException x)
					{
						IOException y = new IOException(prefix + "Failed to obtain OutputStream for '" + path + "'");
						y.initCause(x);
						throw y;
					}
				}
			}

			// Readers and writers of the same path exclude each other through this mark.
			activePaths.add(path);
		}

		if(fileSystem == null)
		{
			// Since the parent folder may not exist yet, check it and create it.
	    	File parent = file.getParentFile();

	    	if(!parent.exists() && !FileUtil.mkdirs(parent))
			{
	            throw new IOException(prefix + "Failed to obtain OutputStream for '"+path+"'");
	        }

			if(!FileUtil.exists(file) && !FileUtil.createFile(file))
			{
				throw new IOException(prefix + "Failed to obtain OutputStream for '"+path+"'");
			}

			// Opens in append mode.
			return new FileOutputStream(file, true);
		}
		else
		{
			String parentPath = FileUtil.getParent(path);

			if(!fileSystem.exists(parentPath))
			{
				fileSystem.mkdirs(parentPath);
			}

			return fileSystem.getOutputStream(path, true, true, "AbstractLogFile.write");
		}
	}

	/**
	 * Never forget to close returned InputStream. Use closeInput().
	 */
	@SneakyThrows
	private InputStream getInputStream(File file)
	{
		final String prefix = "[AbstractLogFile.getInputStream] ";
		String path = file.getAbsolutePath();

		synchronized(activePaths)
		{
			long timeoutMillis = System.currentTimeMillis()+30000L;

			while(activePaths.contains(path))
			{
				if(timeoutMillis < System.currentTimeMillis())
				{
					throw new IOException(prefix + "Failed to obtain inputstream for '"+path + "' within 30000ms");
				}
				else
				{
					try { activePaths.wait(30000L); }
					catch(InterruptedException x)
					{
						IOException y = new IOException(prefix + "Failed to obtain inputstream for '"+path + "'");
						y.initCause(x);
						throw y;
					}
				}
			}

			activePaths.add(path);
		}

		// Checked before the file-system branch, so .zip files are read from local disk even when
		// a LoggedFileSystem is set; zipAndDelete writes archives of this form.
		if (FileUtil.getName(file.getAbsolutePath()).endsWith(".zip")) {
			return UnZipUtil.openFirstEntry(file);
		}
		else if(fileSystem == null)
		{
			// Only local .gz files are decompressed; through a LoggedFileSystem they are returned
			// raw.
			if (FileUtil.getName(file.getAbsolutePath()).endsWith(".gz"))
			{
				FileInputStream fis = new FileInputStream(file);
				try
				{
					return new GZipInputStream(fis);
				}
				catch(Throwable x)
				{
					// Closes the file if the GZip stream cannot be built; the path mark is still
					// released by the caller's closeInput.
					fis.close();
					throw x;
				}
			}
			else
			{
				return new FileInputStream(file);
			}
		}
		else
		{
			return fileSystem.getInputStream(path);
		}
	}

	private void closeInput(InputStream stream, File file)
	throws IOException
	{
		try
		{
			// Call once your finished to prevent resource leak.
			if(stream != null) stream.close();
		}
		finally
		{
			synchronized(activePaths)
			{
				// Remove path from list.
				String sPath = file.getAbsolutePath();
				// An unknown path is only reported in debug mode; waiters are woken in either
				// case.
				int id = activePaths.indexOf(sPath);
				if (id > -1) {
					activePaths.remove(sPath);
				}
				else {
					if(debug) System.out.println(DateUtil.getLogTimestamp() + Thread.currentThread().getName() + " [AbstractLogFile.close] Invalid path: " + sPath);
				}
				// Inform waiting threads expecting to obtain stream.
				activePaths.notifyAll();
			}
		}
	}

	private void closeReader(CsvReader oReader, File file)
	{
		try
		{
			// Call once your finished to prevent resource leak.
			oReader.close();
		}
		finally
		{
			synchronized(activePaths)
			{
				// Remove path from list.
				String path = file.getAbsolutePath();
				// Removed without checking that the path is present.
				activePaths.remove(path);
				// Inform waiting threads expecting to obtain stream.
				activePaths.notifyAll();
			}
		}
	}

	private void closeOutput(OutputStream stream, File file)
	throws IOException
	{
		try
		{
			// Call once your finished to prevent resource leak.
			if(stream != null) stream.close();
		}
		finally
		{
			synchronized(activePaths)
			{
				// Remove path from list.
				String path = file.getAbsolutePath();
				activePaths.remove(path);
				// Inform waiting threads expecting to obtain stream.
				activePaths.notifyAll();
			}
		}
	}

	public static void zipAndDelete(File log)
	throws IOException
	{
		if (log != null)
		{
				String in = log.getAbsolutePath();
				String name = FileUtil.getName(in);
				// The archive sits beside the log, named with ".zip" added, and holds one entry
				// with the original file name; the original is deleted afterwards.
				ZipUtil.zip(log, new File(FileUtil.getParent(in), name+".zip"), name);
				FileUtil.delete(log);
		}
	} // end of zipAndDelete

	/**
	 * Override to return true to skip lines that fail to parse.
	 */
	protected boolean skipCorruptLines()
	{
		// Default false: a bad line aborts the whole read().
		return false;
	}

} // end of AbstractLogFile
