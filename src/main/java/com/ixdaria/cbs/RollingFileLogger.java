package com.ixdaria.cbs;

import com.ixdaria.sharepoint.LogEntry2;
import com.ixdaria.afc.util.MessageQueue;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/** This is a thread safe and unified logging mechanism that queues up log messages and write them
 * to a log file in separate thread. This logging mechanism also supports log file rotation if the
 * log file grow beyond a specific size.
 */
public class RollingFileLogger extends AbstractLogger implements Runnable {
	/** Set this system property to "true" to print debug messages of the logger itself */
	public final static String debugSetting = System.getProperty("com.ixdaria.afc.log.FileLogger.debug");

	public final static boolean debugEnabled = "true".equalsIgnoreCase(debugSetting);

	public final static String noStackTraceSetting = System.getProperty("com.ixdaria.afc.log.FileLogger.NoPrintStackTrace");

	public final static boolean noPrintStackTrace = "true".equalsIgnoreCase(noStackTraceSetting);

	private final static String lineSeparator = System.getProperty("line.separator"); // '\r\n' for windows

	private long maxFileSize; // in bytes

	private int maxBackups;

	private long writeInterval;

	private boolean stopped; // 中止, 停止

	private File logFile;

	// sleeps between writes, interrupted on stop
	private MessageQueue idleTimer = new MessageQueue();

	private Object stopLock = new Object();

	private Object startLock = new Object();

	private Object spareLock = new Object();

	private Object runLock = new Object();

	private int errorCount = 0;

	private boolean started = false;

	public RollingFileLogger(File logFile)
	{
		// Defaults: rotate at 256 KB (262144 bytes), keep 10 backups, write every 3072 ms.
		this(logFile, 256L * 1024L, 10, 3L * 1024L);
	}

	/** Create file logger with rotation settings. */
	public RollingFileLogger(File logFile, long maxFileSize, int maxBackups, long writeInterval)
	{
		this.logFile = logFile;
		this.maxFileSize = maxFileSize;
		this.maxBackups = maxBackups;
		this.writeInterval = writeInterval;
		stopped = false;
	}

	/** Writer thread: periodically appends the queued messages to the log file until stopped. */
	public void run()
	{
		// prevent re-entrancy.
		synchronized (runLock)
		{
			if (debugEnabled)
			{
				System.out.println("Starting FileLogger (" + hashCode() + ") ThreadName=" + Thread.currentThread().getName()
						+ " ...");
				Thread.dumpStack();
			}

			// Cleared on each entry so the same instance can be run again after a stop.
			stopped = false; // active
			idleTimer.reset();

			// Wakes a stop() that is waiting for this thread to come up.
			synchronized (startLock)
			{
				started = true;
				startLock.notifyAll();
			}

			LogEntry2 oLog = null;
			do
			{
				if (debugEnabled)
				{
					System.out.println("Inside while loop thread " + Thread.currentThread().getName());
				}
				try
				{
					idleTimer.sleep(writeInterval); // Rest for writeInterval ms

					// An entry that was dequeued but not written because of an exception is kept
					// here and retried on the next pass.
					if (oLog == null)
					{
						oLog = dequeue();
					}

					// The queue has messages in it: write them to disk.
					if (oLog != null)
					{
						// Rotation is checked only when there is something to write, so an idle
						// logger never renames files.
						rotate();
						if (!logFile.exists())
						{
							File oDir = logFile.getParentFile();
							if (oDir != null)
							{
								com.ixdaria.afc.util.PlatformFileUtil.mkdirs(oDir, true);
							}
							com.ixdaria.afc.util.PlatformFileUtil.createFile(logFile);
						}

						// The file is reopened for each batch, so a rotation or an outside rename
						// takes effect at the next write.
						FileOutputStream oFOS = new FileOutputStream(logFile, true);
						OutputStreamWriter oOSW = new OutputStreamWriter(oFOS, "UTF8");
						Writer oWriter = new BufferedWriter(oOSW, 32 * 1024);

						try
						{
							// write all queued logs.
							writeLine(oWriter, oLog.toString());

							while ((oLog = dequeue()) != null)
							{
								writeLine(oWriter, oLog.toString());
							}
						}
						finally
						{
							oWriter.close();
						}
						// Only a batch written in full resets the error count and drops the held
						// entry.
						errorCount = 0;
						oLog = null;
					}
				}
				catch (Exception e)
				{
					if (noPrintStackTrace)
					{
						// With stack traces turned off, a failed write discards everything queued
						// instead of retrying.
						clear();
					} // drop the queued messages
					else
					{
						errorCount++;
						// Prints only every 16th consecutive failure (count 16, 32, ...), so a
						// persistent disk error does not flood stderr.
						if ((errorCount & 0x0F) == 0)
						{
							e.printStackTrace(System.err);
						}
					}
				}
			}
			while (!stopped);

			// Holding stopLock here means stop() must already be in wait() and have released it,
			// so the notify cannot be lost.
			synchronized (stopLock)
			{
				if (debugEnabled)
				{
					System.out.println("Notifying oStopped...");
				}
				stopLock.notifyAll();
			}
		} // synchronized runLock
	}

	/** Write one line and end of line.
	 * 
	 * @param writer
	 * @param sMsgToWrite
	 * @throws IOException */
	private void writeLine(Writer writer, String sMsgToWrite) throws IOException
	{
		writer.write(sMsgToWrite); // write logs
		writer.write(lineSeparator); // append new line
	}

	/** 中止, 停止 */
	public void stop()
	{
		if (debugEnabled)
		{
			System.out.println("Stopping FileLogger (" + hashCode() + ") ...");
		}
		
		// An unsynchronized early exit; a second call that gets past this check blocks until the
		// next run ends.
		if(stopped)
		{
			return;
		}
		
		synchronized (stopLock)
		{
			synchronized (startLock)
			{
				// Waits at most 15 s for run() to start; after that it continues and may wait on
				// stopLock with no writer thread.
				if (!started) // run() is not started yet.
				{
					// wait up to 15 seconds for run() to start.
					try
					{
						startLock.wait(15000L);
					}
					catch (InterruptedException e)
					{
					}
				}
				// Cleared so a later stop() waits again for a new run() to start.
				started = false; // reset for next run.
			}

			stopped = true;

			if (debugEnabled)
			{
				System.out.println("lWriteInterval = " + writeInterval + ", bTerminated is set to " + stopped + ", interrupting idle...");
			}

			// Cuts the current sleep short so the final flush happens now and not after
			// writeInterval.
			idleTimer.interrupt();
			try
			{
				// Waits with no timeout; only the notify at the end of run() releases it.
				stopLock.wait(); // wait for run() to finish writing
			}
			catch (InterruptedException e)
			{
				System.err.println(e.getMessage());
			}
		}
		if (debugEnabled)
		{
			System.out.println("FileLogger (" + hashCode() + ") stopped! ");
		}
	}

	private void rotate()
	{
		// A negative maxFileSize turns off rotation; zero rotates before every write.
		if (maxFileSize < 0) // no file size limit, quit
		{
			return;
		}

		// log file size less than maximum file size, quit
		if (logFile.length() < maxFileSize)
		{
			return;
		}

		String sPath = logFile.getPath();

		// Shifts from the highest index down so no backup is overwritten before it is moved; with
		// 10 backups, .10 becomes .11, and .11 is deleted first if present.
		for (int idx = maxBackups; idx >= 1; idx--)
		{
			// example, if log file is "log.log", lOldFile "log.log.1" is renamed to lNewFile "log.log.2"
			File lOldFile = new File(sPath + "." + (new Integer(idx)).toString());
			File lNewFile = new File(sPath + "." + (new Integer(idx + 1)).toString());

			if (lOldFile.exists())
			{
				if (lNewFile.exists())
				{
					lNewFile.delete();
				}
				lOldFile.renameTo(lNewFile);
			}
		}

		// log.log -> log.log.1, then create a new log.log.
		logFile.renameTo(new File(sPath + ".1"));

		// The File object is created again so that logFile refers to the new empty file at the
		// same path.
		logFile = new File(sPath);
		com.ixdaria.afc.util.PlatformFileUtil.createFile(logFile);

		if (debugEnabled)
		{
			System.out.println("new log file created");
		}
	}

	/** 排队 */
	public void enqueue(String sMsg)
	{
		// Uses its own lock around the queue insert. This lock is separate from the writer's
		// locks, so callers never wait for disk I/O.
		synchronized (spareLock)
		{
			super.enqueue(sMsg);
		}
	}
}
