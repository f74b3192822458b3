/*
 * Random-access restore target. Each chunk is written at its own offset, the writer can be
 * reopened after close, and the file finishes by itself once restoredSize reaches fileSize. start
 * runs under a write lock and returns true if already open. restoreChunk positions the handler
 * through reserve, writes through the base class, then calls checkRestoreComplete. lock and unlock
 * guard the file id through a shared KeyedLock.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import com.ixdaria.afc.util.KeyedLock;

public class RandomAccessOutputFileWriter extends OutputFileWriter
{
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
	private final Lock writeLock = rwLock.writeLock();
	/**
	 * closed marks that close ran, so the next open goes through reOpen; closeTrace keeps where
	 * close happened, for the "already closed" error, when output logging is on.
	 */
	private boolean closed = false;
	private Throwable closeTrace = null;
	private final KeyedLock fileLock;
	private final RestoreOutputFactory ioFactory;

	public RandomAccessOutputFileWriter(RestoreLogger2 logger, RestoreDataListener completionHandler, LongKeyCache pathMapper, int bufferSize, KeyedLock fileLock, RestoreOutputFactory ioFactory, RestoreFileEntry restoreInfo)
	{
		super(logger, completionHandler, pathMapper, bufferSize, restoreInfo);
		this.fileLock = fileLock;
		this.ioFactory = ioFactory; // may be null, then RawRandomAccessWriter is used
	}
	
	@Override
	protected String getWriterName()
	{
		return "RandomAccessOutputFileWriter";
	}

	@Override
	public void cleanup()
	{
	}

	@Override
	public synchronized boolean start()
	{
		// The write lock plus synchronized keeps the already-open check and open() together for
		// concurrent callers.
		writeLock.lock();
		try
		{
			if (writer != null)
			{
				return true; // already opened
			}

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
		finally
		{
			writeLock.unlock();
		}
	}
	
	@Override
	protected void open() throws IOException
	{
		if(closed)
		{
			reOpen();
			return;
		}
		super.open();
	}

	/**
	 * Uses the factory's handler when there is a factory and it returns one; otherwise falls back
	 * to RawRandomAccessWriter.
	 */
	protected RestoreOutputHandler createRawWriter() throws IOException
	{
		RestoreOutputHandler out = null;
		if(ioFactory != null)
		{
			out = ioFactory.createHandler(logger, restoreInfo);
		}
		return out != null ? out : new RawRandomAccessWriter(logger, restoreInfo);
	}
	
	@Override
	public void close() throws IOException
	{
		super.close();
		closed = true;
		
		if(isLogEnabled())
			closeTrace = new Exception("[" + getWriterName() + ".close] close writer " + fileName + "(err=" + (hasError() ? DebugLog.getStackTraceText(getError(), true) : "null") + ")");
	}

	/**
	 * Moves the handler's position to pos before bytes are written; skipped in test mode.
	 */
	@Override
	public void reserve(long pos) throws IOException
	{
		checkState();
		if (!RestoreManagerConstants.TEST_MODE_SKIP_WRITE)
		{
			RestoreOutputHandler t = ((RestoreOutputHandler)writer);
			t.readChunk(pos);
		}
	}

	@Override
	public void restoreChunk(long pos, DataBuffer buffer) throws IOException
	{
		// The finally block runs the completion check even when writing throws, so a write error
		// also leads to finish.
		reserve(pos);
		try
		{
			super.restoreChunk(pos, buffer);
		}
		finally
		{
			checkRestoreComplete();
		}
	}

	public boolean isClosed()
	{
		return closed;
	}
	
	/**
	 * A fresh handler is given writtenSize through writeChunk instead of open, and in
	 * RawRandomAccessWriter that path does not delete the existing file.
	 */
	protected void reOpen() throws IOException
	{
		if (isLogEnabled())
		{
			logEvent("reOpen", "\""  + (writer != null ? ((RestoreOutputHandler)writer).getHandlerName() : fileName) + "\". WrittenSize = " + writtenSize + ", RestoredSize = " + restoredSize + ", FileSize = " + fileSize, true);
		}
		// continue writing after the data already written
		writer = createRawWriter();
		((RestoreOutputHandler)writer).writeChunk(writtenSize);
		closed = false;
	}
	
	@Override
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

		// The closed check comes before the writer check, so writes after close report where close
		// happened.
		if (isClosed())
		{
			throw new RuntimeException("[" + getWriterName() + "] Writer " + fileName + " is already closed" + (closeTrace != null ? DebugLog.getStackTraceText(closeTrace, true) : ""));
		}
		
		if (writer == null)
		{
			throw new RuntimeException("[" + getWriterName() + "] Writer " + fileName + " is not opened yet");
		}
	}

	@Override
	public void lock()
	{
		// Retries after interruption until the lock is taken; when the lock is disabled, it
		// returns without locking.
		while (!fileLock.isDisabled())
		{
			// lock on the file id
			try
			{
				fileLock.lock(getFileId());
				return;
			}
			catch (InterruptedException e)
			{
				System.out.println(DebugLog.getStackTraceText(new Exception("Writer " + getName() + " cannot be locked"), true));
			}
		}
	}
	
	@Override
	public void unlock()
	{
		try
		{
			// Any failure, such as unlocking a lock not held, is swallowed.
			fileLock.unlock(getFileId());
		}
		catch(Throwable t)
		{
			// ignored
		}
	}
	
	/**
	 * Finishes on error or once the size is reached. For example, with fileSize 300 and 100-byte
	 * chunks, the third chunk makes restoredSize 300 and calls finish, while 350 also sets a size
	 * error first.
	 */
	private void checkRestoreComplete()
	{
		if (getError() == null)
		{
			if (restoredSize < fileSize)
			{
				return;
			}
			if (restoredSize > fileSize && !RestoreManagerConstants.TEST_MODE_SKIP_WRITE)
			{
				setError(new IOException("Failed to restore file \"" + fileName + "\" , reason = File size incorrect, Expected file size = " + fileSize + ", actual restore size = " + restoredSize));
			}
		}
		finish();
	}

	@Override
	protected RawWriter createWriter() throws IOException
	{
		return createRawWriter();
	}
}
