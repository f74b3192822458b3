package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * Buffers log lines in a file so they can later be passed to a listener in a batch.
 */
public abstract class FileLogger2 extends AbstractLogger
{
	private final File file;

	private FileWriter writer = null;

	private final Object writerLock = new Object();

	private long entryCount = 0;

	private final Object redirectLock = new Object();

	public FileLogger2(File file, long seqNo)
	{
		super(seqNo);

		this.file = file;
	}

	@Override
	public void onStop()
	{
		// Takes the lock on writerLock, so drainTo can call this while it already holds that lock.
		synchronized (writerLock)
		{
			if (writer != null)
			{
				try
				{
					writer.close();
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
				writer = null;
			}
			super.onStop();
		}
	}

	@Override
	protected void logFormatted(Object source, String className, int level, String s)
	{
		print(new LogEntry2(className + "-" + source.hashCode(), level, s).toString());
	}

	@Override
	protected void print(String line)
	{
		try
		{
			synchronized (writerLock)
			{
				// The file is opened lazily, so the first write after a drain creates a new log
				// file.
				if (writer == null)
				{
					if (!FileUtil.exists(file))
						FileUtil.createFile(file);

					writer = new FileWriter(file, true);
				}

				writer.write(line + "\n");

				entryCount++;
			}

			// Level 1 also echoes the line through the parent logger.
			if (isTimedOut(1L))
				super.print(line);
		}
		catch (Throwable t)
		{
			t.printStackTrace();

			// When the file write fails, the line still goes to the parent logger.
			super.print(line);
		}
	}

	/**
	 * Moves the logged entries to the given listener without blocking logging from other threads:<br>
	 * <ol>
	 * <li>Under the <i>writer lock</i>, close the <b>log file</b> and rename it to a <b>temporary file</b>.
	 * <li>Other threads go on logging to a new <b>log file</b>, while the entries of the <b>temporary file</b> are sent to the listener.
	 * <li>Remove the <b>temporary file</b> and return.
	 * </ol>
	 *
	 * @param dst the listener that receives the entries
	 * @param minEntries the least number of entries to redirect, or 0 for any
	 * @return the number of entries redirected
	 */
	public long drainTo(LogListener dst, int minEntries)
	{
		synchronized (this.redirectLock)
		{
			// Returns 0 without touching the file if fewer than minEntries lines are pending;
			// minEntries of 0 means any amount.
			if (dst == null || entryCount == 0 || !FileUtil.exists(file) || minEntries > 0 && entryCount < minEntries)
				return 0;

			File tmpFile = new File(file.getPath() + ".tmp");

			if (FileUtil.exists(tmpFile))
				FileUtil.delete(tmpFile);

			int flushThreshold = 20;

			long count = 0;

			try
			{
				synchronized (writerLock)
				{
					onStop();

					FileUtil.renameTo(file, tmpFile);

					// The count resets together with the rename, so lines written after the rename
					// are counted for the next drain.
					entryCount = 0;
				}

				// Read from the temp file and send to listener

				if (FileUtil.exists(tmpFile))
				{
					BufferedReader r = new BufferedReader(new FileReader(tmpFile));

					try
					{
						String line;

						while ((line = r.readLine()) != null)
						{
							try
							{
								LogEntry2 e = new LogEntry2(line);

								// The listener returns its pending count; at 20 or more it is
								// flushed.
								if (dst.log(e.getTime(), e.getCategory(), e.getLevel(), e.getMessage()) >= flushThreshold)
									dst.flush();
							}
							catch (Throwable t)
							{
								// Lines that cannot be parsed are forwarded unchanged at level 1
								// instead of being dropped.
								if (dst.log(0, "FileLogger", 1, line) >= flushThreshold)
									dst.flush();
							}
							count++;
						}
					}
					finally
					{
						r.close();
					}

					FileUtil.delete(tmpFile);
				}
			}
			catch (Throwable t)
			{
				if (dst.log(0, "FileLogger", 3, formatMessage("Fail to redirect log", t, true)) >= flushThreshold)
					dst.flush();
			}
			dst.flush();

			return count;
		}
	}
}
