/*
 * Background writer that drains a message queue into a log file. Producers call addMessage,
 * directly or through info, error, warn and debug, while a thread in run sleeps for writeInterval
 * and then appends every queued message as a UTF-8 line, rotating the file once it reaches
 * maxFileSize. stop waits for run to start, sets the stop flag, wakes the timer and blocks until
 * the loop signals stopLock. flush polls until the queue is empty or the writer has stopped or
 * failed after abort. flushLock guards started, and flushMonitor serializes adders with flush.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileLogger extends LogQueue2 implements Runnable
{
	/**
	 * Both flags are read once at class load, and only the text true, in any case, turns them on.
	 */
	public static final String debugProperty = System.getProperty("com.ixdaria.afc.log.FileLogger.debug");
	public static final boolean debug = "true".equalsIgnoreCase(debugProperty);
	public static final String noStackTraceProperty = System.getProperty("com.ixdaria.afc.log.FileLogger.NoPrintStackTrace");
	public static final boolean noStackTrace = "true".equalsIgnoreCase(noStackTraceProperty);
	private static final String lineSeparator = System.getProperty("line.separator");
	/**
	 * Size at which rotateFiles rolls the file over; a negative value turns rotation off.
	 */
	private long maxFileSize;
	private int maxBackups;
	private long writeInterval;
	private boolean stopRequested;
	private File logFile;
	private Sleeper timer = new Sleeper();
	private Object stopLock = new Object();
	private Object flushLock = new Object();
	private Object writeLock = new Object();
	private Object runLock = new Object();
	private int errorCount = 0;
	private boolean started = false;
	/**
	 * Once set, the existence check and directory creation are skipped on later batches.
	 */
	private boolean fileCreated = false;
	private Object flushMonitor = new Object();
	private boolean abortRequested = false;
	/**
	 * Last write failure, which lets flush give up once abort has been requested.
	 */
	private Exception lastException = null;

	public FileLogger(File file)
	{
		// Defaults are 262144 for maxFileSize, 10 backups and 3072 for writeInterval.
		this(file, 262144l, 10, 3072);
	}

	public FileLogger(File file, long maxFileSize, int maxBackups, long writeInterval)
	{
		this.logFile = file;
		this.maxFileSize = maxFileSize;
		this.maxBackups = maxBackups;
		this.writeInterval = writeInterval;
		this.stopRequested = false;
	}

	public File getFile()
	{
		return logFile;
	}

	@Override
	public void run()
	{
		// runLock admits one loop at a time. The flags are reset on each entry, so a logger that
		// was stopped can run again.
		synchronized (runLock)
		{
			if (debug)
			{
				System.out.println("Starting FileLogger (" + hashCode() + ") ThreadName=" + Thread.currentThread().getName() + " ...");
				Thread.dumpStack();
			}
			stopRequested = false;
			abortRequested = false;
			lastException = null;
			timer.reset();
			LogMessage logMessage = null;
			// Marks the logger started and notifies, so a stop that is waiting up to 15 seconds
			// for startup can go on.
			synchronized (flushLock)
			{
				started = true;
				flushLock.notifyAll();
			}

			do
			{
				if (debug)
					System.out.println("Inside while loop thread " + Thread.currentThread().getName());
				try
				{
					timer.sleep(this.writeInterval);

					// A message held from a failed pass is retried before any new one is taken.
					if (logMessage == null)
						logMessage = takeMessage();

					if (logMessage != null)
					{
						// File Rotation
						rotateFiles();

						// First Flush
						if (!fileCreated)
						{
							if (!FileUtil.exists(logFile))
							{
								File parentDir = logFile.getParentFile();
								if (parentDir != null)
									FileUtil.mkdirs(parentDir, true);
								FileUtil.createFile(logFile);
							}

							fileCreated = true;
						}
						// The file is opened in append mode for each batch and closed in finally,
						// so no handle stays open while the loop sleeps or rotates.
						FileOutputStream fos = new FileOutputStream(logFile, true);
						OutputStreamWriter writer = new OutputStreamWriter(fos, "UTF8");
						Writer out = new BufferedWriter(writer, 32 * 1024);
						try
						{
							// Writes the held message and keeps taking more until takeMessage
							// returns null, so one pass drains the whole queue.
							do
							{
								writeLine(out, logMessage.toString());
							}
							while ((logMessage = takeMessage()) != null);
						}
						finally
						{
							out.close();
						}

						errorCount = 0;
						logMessage = null;
					}
				}
				catch (Exception e)
				{
					// With stack traces off, a failure empties the queue, and the error is neither
					// counted nor recorded.
					if (noStackTrace)
					{
						this.clearMessages();
						continue;
					}
					errorCount++;
					// Prints only every 16th consecutive failure (count 16, 32, ...), where the
					// low four bits are zero; the count resets after a successful batch.
					if ((errorCount & 0xf) == 0 && !noStackTrace)
						e.printStackTrace(System.err);
					lastException = e;
				}
			}
			while (!stopRequested);

			// Notify oStopped
			synchronized (stopLock)
			{
				if (debug)
					System.out.println("Notifying oStopped...");
				stopLock.notifyAll();
			}
		}
	}

	private void writeLine(Writer out, String line) throws IOException
	{
		out.write(line);
		out.write(lineSeparator);
	}

	public void stop()
	{
		if (debug)
			System.out.println("Stopping FileLogger (" + hashCode() + ") ...");
		// A repeated stop returns at once, without waiting for the loop to end.
		if (stopRequested)
			return;
		synchronized (stopLock)
		{
			boolean wasStarted;
			synchronized (flushLock)
			{
				// Waits up to 15 seconds for run to mark itself started, then clears started so
				// flush treats the logger as stopping.
				if (!started)
				{
					try
					{
						flushLock.wait(15 * 1000l);
					}
					catch (InterruptedException ie)
					{
					}
				}
				wasStarted = started;
				started = false;
			}

			stopRequested = true;

			if (debug)
				System.out.println("lWriteInterval = " + writeInterval + ", bTerminated is set to " + stopRequested + ", interrupting idle...");
			// Cuts short the interval sleep, so the loop reaches its stopRequested check without
			// waiting out writeInterval.
			timer.wake();
			// Only a run that has started notifies when it leaves its loop.
			if (wasStarted)
			{
				try
				{
					// stopLock has been held since before stopRequested was set, so run's final
					// notify cannot happen until this wait releases the lock, and the signal is
					// not missed.
					stopLock.wait();
				}
				catch (InterruptedException e)
				{
					System.err.println(e.getMessage());
				}
			}
		}
		if (debug)
			System.out.println("FileLogger (" + hashCode() + ") stopped! ");
	}

	public void abort()
	{
		this.abortRequested = true;
	}

	private void rotateFiles()
	{
		// file rotation disabled
		if (this.maxFileSize < 0)
			return;

		// not reach boundary, just return
		if (logFile.length() < maxFileSize)
			return;

		String baseFilename = logFile.getPath();
		File f1, f2;
		// Shifts from the highest backup down so none is lost before it moves: .maxBackups-1
		// replaces .maxBackups, down to .1 going to .2, so at most maxBackups are kept.
		for (int i = maxBackups - 1; i >= 1; i--)
		{
			f1 = new File(baseFilename + "." + i);
			f2 = new File(baseFilename + "." + (i + 1));
			if (f1.exists())
			{
				if (f2.exists())
					f2.delete();
				f1.renameTo(f2);
			}
		}

		// The live file becomes .1 and an empty file is created at the original path, so the next
		// append starts from size zero.
		f1 = new File(baseFilename + ".1");
		logFile.renameTo(f1);
		fileCreated = false;
		logFile = new File(baseFilename); // new log file
		FileUtil.createFile(logFile);
		fileCreated = true;
		if (debug)
			System.out.println("new log file created");
	}

	@Override
	public void addMessage(String message)
	{
		// Shares flushMonitor with flush, so adders block while a flush is waiting and the queue
		// cannot grow during it.
		synchronized (this.flushMonitor)
		{
			super.addMessage(message);
		}
	}

	public void flush()
	{
		synchronized (this.flushMonitor)
		{
			Sleeper s = new Sleeper();

			// Polls in 100-step sleeps until the writer has taken everything. It gives up if run
			// never started, if stop was called, or if abort was requested and a write has failed,
			// so a dead writer does not hold callers forever.
			while (this.getMessageCount() > 0)
			{
				if (debug)
					System.out.println("flush logs, remain : " + this.getMessageCount());
				if (!started || stopRequested)
					break;
				if (abortRequested && lastException != null)
					break;

				// try to wake up the idle if sleeping
				timer.wake();
				timer.reset();
				s.sleep(100);
			}
		}
	}

	public boolean isStopped()
	{
		return stopRequested;
	}

	public void info(String message)
	{
		addMessage(DateUtil.getTimestamp() + "[Info] " + message);
	}

	public void error(String message)
	{
		addMessage(DateUtil.getTimestamp() + "[Error] " + message);
	}

	public void warn(String message)
	{
		addMessage(DateUtil.getTimestamp() + "[Warn] " + message);
	}

	public void debug(String message)
	{
		// Debug lines are queued only when the debug system property is true.
		logIf(message, debug);
	}

	protected void logIf(String message, boolean flag)
	{
		if (flag)
			addMessage(DateUtil.getTimestamp() + "[Debug] " + message);
	}
}
