/*
 * Background log writer. Callers queue lines through addMessage and the log helpers, and run, on
 * its own thread, wakes every writeInterval milliseconds to drain the queue into the log file as
 * UTF-8 lines, rotating to numbered backups once the file reaches maxFileSize. stop sets
 * terminated, interrupts the sleeper and waits on stoppedLock until run leaves its loop. flush
 * keeps waking the writer until the queue is empty or the writer is stopped or failing.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileLogger extends LotusLogBase implements Runnable
{
	public static final String DEBUG_PROPERTY = System.getProperty( "com.ixdaria.afc.log.FileLogger.debug");
	public static final boolean DEBUG = "true".equalsIgnoreCase( DEBUG_PROPERTY);
	public static final String NO_PRINT_STACK_TRACE_PROPERTY = System.getProperty( "com.ixdaria.afc.log.FileLogger.NoPrintStackTrace");
	public static final boolean NO_PRINT_STACK_TRACE = "true".equalsIgnoreCase( NO_PRINT_STACK_TRACE_PROPERTY);
	private static final String LINE_SEPARATOR = System.getProperty( "line.separator");
	/**
	 * Size in bytes at which the file rotates; a negative value turns rotation off. Default
	 * 262144.
	 */
	private long maxFileSize;
	/**
	 * Highest backup suffix kept: with 10, backups run from .1 to .10.
	 */
	private int maxBackups;
	/**
	 * Milliseconds run sleeps before each drain; default 3072.
	 */
	private long writeInterval;
	private boolean terminated;
	private File logFile;
	/**
	 * Sleep used by run; stop and flush call interrupt on it to wake the writer early.
	 */
	private IdleTask sleeper = new IdleTask();
	private Object stoppedLock = new Object();
	/**
	 * Guards started: run sets it and notifies, and stop waits up to 15 seconds for it.
	 */
	private Object idleLock = new Object();
	private Object queueLock = new Object();
	/**
	 * Held for the whole of run, so a second run on the same logger waits until the first one
	 * ends.
	 */
	private Object runLock = new Object();
	/**
	 * Failed drains since the last good one; every 16th failure prints a stack trace.
	 */
	private int errorCount = 0;
	private boolean started = false;
	private boolean logFileReady = false;
	/**
	 * Shared by addMessage and flush, so no message can be queued while flush waits for the queue
	 * to empty.
	 */
	private Object flushLock = new Object();
	/**
	 * Set by a failed drain and cleared by the next good one; flush gives up while it is set.
	 */
	private boolean failed = false;
	private Exception lastError = null;

	public FileLogger(File fLogFile)
	{
		this( fLogFile, 262144L, 10, 3072L);
	}

	public FileLogger(File fLogFile, long maxFileSize, int maxBackups, long writeInterval)
	{
		logFile = fLogFile;
		this.maxFileSize = maxFileSize;
		this.maxBackups = maxBackups;
		this.writeInterval = writeInterval;
		terminated = false;
	}

	public File getFile()
	{
		return logFile;
	}

	@Override
	public void run()
	{
		LotusLogEntry logEntry = null;

		synchronized ( runLock)
		{
			if (DEBUG)
			{
				System.out.println( "Starting FileLogger (" + hashCode() + ") ThreadName=" + Thread.currentThread().getName() + " ...");
				Thread.dumpStack();
			}

			// The flags are reset on each start, so a stopped logger can be run again.
			terminated = false;
			failed = false;
			lastError = null;
			sleeper.reset();

			synchronized (idleLock)
			{
				started = true;
				idleLock.notifyAll();
			}

			do
			{

				if (DEBUG)
				{
					System.out.println( "Inside while loop thread " + Thread.currentThread().getName());
				}

				try
				{

					// The sleep comes first, so a queued message waits up to writeInterval unless
					// the sleeper is interrupted.
					sleeper.sleep( writeInterval);
					// After an exception, logEntry still holds the entry that was being written,
					// so it is tried again on the next pass.
					if ( logEntry == null)
						logEntry = nextMessage();

					if ( logEntry != null)
					{
						OutputStreamWriter writer;

						// Rotation is checked once per drain, not per line, so the file can grow
						// past maxFileSize by one batch.
						rotateIfNeeded();
						if (!logFileReady)
						{
							if (!FileUtil.exists( logFile))
							{
								File logFileParent = logFile.getParentFile();
								if (logFileParent != null)
								{
									FileUtil.mkdirs( logFileParent, true);
								}
								FileUtil.createFile( logFile);
							}
							logFileReady = true;
						}
						// The file is opened in append mode and closed after each batch, so it is
						// not held open while run sleeps.
						FileOutputStream os = new FileOutputStream( logFile, true);
						writer = new OutputStreamWriter( os, "UTF8");
						Writer out = new BufferedWriter( writer, 32768);
						try
						{
							do
							{
								writeLine( out, logEntry.toString());
							} while ((logEntry = nextMessage()) != null);
						} finally
						{
							out.close();
						}
						errorCount = 0;
						failed = false;
						logEntry = null;
					}
				} catch (Exception ex)
				{
					// With NoPrintStackTrace set, a failure calls clear() and records no error
					// state; otherwise the error is counted and kept for flush to see.
					if (NO_PRINT_STACK_TRACE)
					{
						clear();
					} else
					{
						errorCount++;
						// The low four bits are zero on the 16th, 32nd and later consecutive
						// failures, which limits output while the file cannot be written.
						if ((errorCount & 0xF) == 0)
						{
							ex.printStackTrace( System.err);
						}
						lastError = ex;
						failed = true;
					}
				}
			} while (!terminated);

			// stop holds stoppedLock from setting terminated until it waits, and run only exits
			// its loop after terminated is set, so this notify cannot come before stop is waiting.
			synchronized (stoppedLock)
			{
				if (DEBUG)
				{
					System.out.println( "Notifying oStopped...");
				}
				stoppedLock.notifyAll();
			}
		}
	}

	private void writeLine(Writer out, String msg) throws IOException
	{
		out.write( msg);
		out.write( LINE_SEPARATOR);
	}

	public void stop()
	{
		if (DEBUG)
		{
			System.out.println( "Stopping FileLogger (" + hashCode() + ") ...");
		}

		// Once terminated is set, later calls return at once.
		if (terminated)
		{
			return;
		}
		synchronized (stoppedLock)
		{
			boolean wasStarted;
			synchronized (idleLock)
			{
				// If run has not set started yet, this waits up to 15 seconds for it; wasStarted
				// records whether it did.
				if (!started)
				{
					try
					{
						idleLock.wait( 15000L);
					} catch (InterruptedException ex)
					{
					}
				}
				wasStarted = started;
				// Clearing started makes flush stop waiting and keeps a later stop from waiting on
				// a finished run.
				started = false;
			}
			terminated = true;
			if (DEBUG)
			{
				System.out.println( "lWriteInterval = " + writeInterval + ", bTerminated is set to " + terminated + ", interrupting idle...");
			}
			// Waking the sleeper lets run leave its sleep early and see terminated.
			sleeper.interrupt();
			// Only a run that has started notifies from its final block.
			if (wasStarted)
			{
				try
				{
					stoppedLock.wait();
				} catch (InterruptedException ex)
				{
					System.err.println( ex.getMessage());
				}
			}
		}

		if (DEBUG)
		{
			System.out.println( "FileLogger (" + hashCode() + ") stopped! ");
		}
	}

	private void rotateIfNeeded()
	{
		if (maxFileSize < 0L)
		{
			return;
		}
		// With maxFileSize 262144, a file of 262144 bytes or more rotates and one of 262143 does
		// not.
		long size = logFile.length();
		if (size < maxFileSize)
		{
			return;
		}
		String path = logFile.getPath();
		// Shifts from the highest index down so each file moves before its name is reused. With 10
		// backups, .9 replaces .10 and .1 becomes .2, then the live file becomes .1.
		for (int i = maxBackups - 1; i >= 1; i--)
		{
			File fI = new File( path + "." + i);
			File fIP1 = new File( path + "." + (i + 1));
			if (fI.exists())
			{
				if (fIP1.exists())
				{
					fIP1.delete();
				}
				fI.renameTo( fIP1);
			}
		}
		// The live file becomes .1 and a new empty file is created at the same path for later
		// appends.
		logFile.renameTo( new File( path + ".1"));
		logFileReady = false;
		logFile = new File( path);
		FileUtil.createFile( logFile);
		logFileReady = true;

		if (DEBUG)
		{
			System.out.println( "new log file created");
		}
	}

	@Override
	public void addMessage(String logMsg)
	{
		synchronized (flushLock)
		{
			// Holding flushLock makes new messages wait while a flush is running, so flush only
			// waits for what was queued before it.
			super.addMessage( logMsg);
		}
	}

	public void flush()
	{
		synchronized (flushLock)
		{
			IdleTask idle = new IdleTask();

			// Each 100 ms pass interrupts the sleeper so run drains now; the loop ends early if
			// run is not running or the last drain failed with an error.
			while (size() > 0)
			{
				if (DEBUG)
				{
					System.out.println( "flush logs, remain : " + size());
				}
				if ((!started) || (terminated))
				{
					break;
				}
				if ((failed) && (lastError != null))
				{
					break;
				}
				sleeper.interrupt();
				sleeper.reset();
				idle.sleep( 100L);
			}
		}
	}

	public boolean isTerminated()
	{
		return terminated;
	}

	public void logInfo(String info)
	{
		addMessage( DateUtil.getLogTime() + "[Info] " + info);
	}

	public void logWarn(String warn)
	{
		addMessage( DateUtil.getLogTime() + "[Warn] " + warn);
	}

	public void logDebug(String debug)
	{
		// Written only when the FileLogger debug system property is "true".
		logDebugIf( debug, DEBUG);
	}

	protected void logDebugIf(String debug, boolean cond)
	{
		if (cond)
			addMessage( DateUtil.getLogTime() + "[Debug] " + debug);
	}
}
