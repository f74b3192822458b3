/*
 * Queues records in memory and periodically writes each file's batch as CSV; it also reads records
 * back within a time range through a subclass filter. run sleeps until the next interval boundary
 * and calls runCycle, which brackets flush with hooks. Reads and writes of one absolute path
 * exclude each other through the shared lockedPaths set: each open method adds the path, waiting
 * up to 30 seconds while it is taken, and closeStream removes it and wakes waiters. Files go to
 * the local file system unless a FileStorage is given.
 */
package com.ixdaria.aua;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.cbs.CsvReader;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.afc.util.LogUtil;
import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public abstract class RecordFileManager implements Runnable
{
	public static final String debugValue										= System.getProperty("com.ixdaria.afc.db.csv.AbstractRecordFile.debug");
	/**
	 * True only when the system property equals true, ignoring case; it enables trace output.
	 */
	public static final boolean debug=RecordFileManager.debugValue != null && "true".equalsIgnoreCase(RecordFileManager.debugValue);

	private volatile boolean stopped													= false;
	/**
	 * Absolute paths that have an open stream; its monitor guards the set and carries the wait and
	 * notifyAll handshake.
	 */
	private final EntryList lockedPaths										= new EntryList(null, EntryList.DEFAULT, 256);
	private final Idle idler												= new Idle();
	private final RecordBatchQueue batchQueue;

	private final long interval;

	final String charset;
	private final FileStorage storage;

	/**
	 * A RecordParseException thrown here reaches readRecords' callers wrapped in an IOException
	 * that reports the file as corrupted.
	 */
	protected abstract Record parseRecord(File file, String[] fields) throws RecordParseException;

	public RecordFileManager(long interval, int capacity, String charset, FileStorage storage)
	{
		batchQueue = new RecordBatchQueue(this, capacity);
		this.interval = interval;
		this.charset = charset;
		this.storage = storage;
	}

	public void run()
	{
		start();
		while (!stopped)
		{
			// wait until the next interval boundary, rounded up to a whole second
			long waitMs = interval - System.currentTimeMillis() % interval;
			// With an interval of 60000, at 58700 ms waitMs is 1300 and delay becomes 2000; a
			// waitMs of 200 gives 1000, raised to 1500; an exact 1000 gains a full second.
			long delay = waitMs + (1000 - waitMs % 1000);
			if (delay < 1500)
			{
				delay = 1500;
			}
			idler.sleep(delay);
			runCycle();
		}
	}

	public void runCycle()
	{
		onCycleStart();
		try
		{
			flush();
		}
		finally
		{
			// Runs even if flush throws.
			onCycleEnd();
		}
	}

	public void write(Record record)
	{
		try
		{
			// This only queues the record; the file is written in the next flush cycle.
			batchQueue.add(record);
		}
		catch (InterruptedException expt)
		{
			throw new RuntimeException("[AbstractRecordFile.write] Failed to write log to " + record.getFile());
		}
	}

	public void onCycleStart()
	{
		;
	}

	public void onCycleEnd()
	{
		;
	}

	/**
	 * Drains the queue once in path order. A failed batch is re-queued under the same path, so
	 * higher skips it and it waits for the next cycle.
	 */
	public final void flush()
	{
		RecordBatch batch = null;
		while((batch = batchQueue.nextBatch(batch)) != null)
		{
			if (debug)
			{
				String sLogPath = batch.getFile().getAbsolutePath();
				String sMsg = LogUtil.prefix() + Thread.currentThread().getName() + "[AbstractRecordFile.flush] Flushing sLogPath=" + sLogPath;
				System.out.print(sMsg);
			}

			try
			{
				batch.flush();
			}
			catch (Exception e)
			{
				// put the batch back into the queue so it is retried in the next cycle
				String tname = Thread.currentThread().getName();
				System.out.println(tname +" " + e.getMessage());
				try
				{
					// Reopening lets add accept records again, and addBatch merges this batch into
					// any batch made for the path meanwhile, keeping its older records first.
					batch.flushed = false;
					batchQueue.addBatch(batch);
				}
				catch (InterruptedException ie)
				{
				}
			}
			finally
			{
				if (debug)
				{
					System.out.println(" completed");
				}
			}
		}
	}

	private void start()
	{
		stopped = false;
		idler.reset();
	}

	protected Record readRecords(File theFile) throws IOException
	{
		// The end bound is exclusive, so every timestamp except Long.MAX_VALUE itself is admitted.
		return readRecords(theFile, Long.MIN_VALUE, Long.MAX_VALUE);
	}

	protected Record readRecords(File theFile, long startTimeMS, long endTimeMS) throws IOException
	{
		return readRecords(theFile, startTimeMS, endTimeMS, "", "");
	}

	protected Record readRecords(File theFile, long startTimeMS, long endTimeMS, String key, String value) throws IOException
	{
		Record theRet = null;
		String sPath = theFile.getPath();
		if (debug)
		{
			String sMsg = LogUtil.prefix() + Thread.currentThread().getName() + "[AbstractRecordFile.read] Reading sPath=" + sPath;
			System.out.println(sMsg);
		}

		// A missing file returns null without taking the path lock.
		if ((storage == null && !theFile.exists()) || (storage != null && !storage.exists(sPath)))
		{
			return theRet;
		}

		BufferedInputStream buffIs = null;
		try
		{
			buffIs = new BufferedInputStream(openInputStream(theFile), 65536);
			InputStreamReader charReader = new InputStreamReader(buffIs, charset);
			CsvReader reader = new CsvReader(charReader);
			reader.setQuote("#;!"); // comment characters
			reader.setSeparators("nrtf", "\n\r\t\f"); // escape sequences
			try
			{
				String[] values = null;
				while ((values = reader.nextRecord()) != null)
				{
					// The loop stops at the first record that accept passes and whose timestamp
					// lies in the half-open range from start to end.
					theRet = parseRecord(theFile, values);
					if (accept(key, value, theRet))
					{
						long timeStampMS = theRet.getDate().getTime();
						if (timeStampMS >= startTimeMS && timeStampMS < endTimeMS)
						{
							break;
						}
					}
					else
					{
						theRet = null;
					}
				}
			}
			finally
			{
				reader.close();
			}
		}
		catch (Throwable e)
		{
			// Any failure, including parse errors and path-lock timeouts, is rethrown as an
			// IOException naming the file.
			String msg = LogUtil.prefix() + Thread.currentThread().getName() +  " [AbstractRecordFile.read] File '" + theFile.getPath() + "' is corrupted. Error=" + e.getMessage();
			if (debug)
			{
				System.out.println(msg);
				e.printStackTrace();
			}
			throw new IOException(msg, e);
		}
		finally
		{
			// Releases the path lock taken in openInputStream; a failed open has released it already.
			if (buffIs != null) closeStream(buffIs, theFile);
		}
		return theRet;
	}

	/**
	 * SneakyThrows lets the checked IOExceptions below escape undeclared; RecordBatch.flush
	 * catches them as IOException.
	 */
	@SneakyThrows
	OutputStream openOutputStream(File file)
	{
		String logPrefix = "[AbstractRecordFile.getOutputStream] ";
		String path = file.getAbsolutePath();

		synchronized (lockedPaths)
		{
			// The deadline is fixed once; after each wait, which closeStream's notifyAll can end
			// early, the loop rechecks the path.
			long timeout = System.currentTimeMillis() + 30000;
			while (lockedPaths.contains(path))
			{
				if (timeout < System.currentTimeMillis())
				{
					throw new IOException(logPrefix + "Failed to obtain OutputStream for '"
							+ path + "' within " + 30000 + "ms");
				}
				try
				{
					lockedPaths.wait(30000);
				}
				catch (InterruptedException expt)
				{
					IOException toBeThrow = new IOException(logPrefix + "Failed to obtain OutputStream for '" + path + "'");
					toBeThrow.initCause(expt);
					throw toBeThrow;
				}
			}
			// The path stays locked until closeStream; if it is not removed there, later opens of
			// it time out.
			lockedPaths.add(path);
		}

		if (storage == null)
		{
			// Check for presence of parent
			File parent = file.getParentFile();
			if (!parent.exists())
			{
				FileUtil.mkdirs(parent);
			}

			// The file is opened without append, so its previous content is replaced by the batch.
			if (!file.exists())
			{
				FileUtil.createFile(file);
			}

			return new FileOutputStream(file, false);
		}

		String parentPath = FileUtil.getParentPath(path);
		if (!storage.exists(parentPath))
		{
			storage.mkdirs(parentPath);
		}
		return storage.getOutputStream(path, false, true, "AbstractRecordFile.write");
	}

	@SneakyThrows
	protected InputStream openInputStream(File file)
	{
		String logPrefix = "[AbstractRecordFile.getInputStream] ";
		String path = file.getAbsolutePath();
		synchronized (lockedPaths)
		{
			long timeout = System.currentTimeMillis() + 30000;
			while (lockedPaths.contains(path))
			{
				if (timeout < System.currentTimeMillis())
				{
					throw new IOException(logPrefix + "Failed to obtain inputstream for '" + path + "' within " + 30000 + "ms");
				}
				try
				{
					lockedPaths.wait(30000);
				}
				catch (InterruptedException expt)
				{
					IOException toBeThrow = new IOException(logPrefix + "Failed to obtain inputstream for '" + path + "'");
					toBeThrow.initCause(expt);
					throw toBeThrow;
				}
			}
			lockedPaths.add(path);
		}

		try
		{
			if (storage == null)
			{
				return new FileInputStream(file);
			}
			return storage.getInputStream(path);
		}
		catch (Throwable t)
		{
			// The open failed after the lock was taken; release it, since no stream reaches the caller.
			closeStream((InputStream) null, file);
			throw t;
		}
	}

	protected void closeStream(InputStream is, File file) throws IOException
	{
		try
		{
			if (is != null)
			{
				is.close();
			}
		}
		finally
		{
			// The lock is released in finally, so a failing close still frees the path.
			String path = file.getAbsolutePath();
			synchronized (lockedPaths)
			{
				boolean isRemoved = lockedPaths.remove(path);
				if (debug && !isRemoved)
				{
					System.out.println(LogUtil.prefix() + Thread.currentThread().getName() + " [AbstractRecordFile.close] Invalid path: " + path);
				}
				// This wakes waiters for every path; each one rechecks its own path.
				lockedPaths.notifyAll();
			}
		}
	}

	void closeStream(OutputStream os, File file) throws IOException
	{
		try
		{
			if (os != null)
			{
				os.close();
			}
		}
		finally
		{
			String path = file.getAbsolutePath();
			synchronized (lockedPaths)
			{
				boolean isRemoved = lockedPaths.remove(path);
				if (debug && !isRemoved)
				{
					System.out.println(LogUtil.prefix() + Thread.currentThread().getName() + " [AbstractRecordFile.close] Invalid path: " + path);
				}
				lockedPaths.notifyAll();
			}
		}
	}

	/**
	 * Hook that RecordBatch.flush calls for a non-empty batch before opening its stream; by
	 * default it does nothing.
	 */
	protected void onFileReady(File file)
	{

	}

	/**
	 * The default accepts every record, whatever the key and value.
	 */
	protected boolean accept(String key, String value, Record record)
	{
		return true;
	}
}
