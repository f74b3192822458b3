/*
 * Writes a restored file at arbitrary offsets. It seeks to each buffer's offset before writing and
 * completes itself once the restored byte count reaches the file size. It can be closed
 * mid-restore and started again: close marks it closed, and the next start reopens a raw writer at
 * the last written size instead of repeating the full open. start holds a write lock as well as
 * the object monitor. lockWriter and unlockWriter hold a per-file lock in the AccessControl, keyed
 * by file ID.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.AccessControl;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.OutputFileNameCache;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.DataBuffer;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RandomAccessOutputFileWriter extends OutputFileWriter
{
	private final ReentrantReadWriteLock rwLock;

	private final Lock writeLock;

	private final AccessControl lockManager;
	
	private final RandomAccessWriterFactory writerFactory;

	/**
	 * Set by close and cleared by reopen. open uses it to decide whether to resume or to open from
	 * scratch.
	 */
	private boolean closed;

	/**
	 * Filled only with segment tracking on. Its detail is added to the error thrown when writing
	 * to a closed writer.
	 */
	private Throwable closeStack;

	public RandomAccessOutputFileWriter(DownloadLogger manager,
			RestoreCallback callback,
			OutputFileNameCache pathResolver,
			int index,
			AccessControl lockManager,
			RandomAccessWriterFactory writerFactory,
			RestoreFileInfo fileInfo)
	{
		super(manager, callback, pathResolver, index, fileInfo);
		this.rwLock = new ReentrantReadWriteLock();
		this.writeLock = this.rwLock.writeLock();
		this.closed = false;
		this.closeStack = null;
		this.lockManager = lockManager;
		this.writerFactory = writerFactory;
	}
	
	protected String getWriterName()
	{
		return "RandomAccessOutputFileWriter";
	}

	@Override
	public void onClose()
	{
		
	}

	@Override
	public synchronized boolean start()
	{
		writeLock.lock();

		try
		{
			// Unlike the base class, an already open writer counts as started, so repeated start
			// calls do not open again.
			if (writer != null)
			{
				return true;
			}
			else if (hasError())
			{
				return false;
			}
			else if (completed)
			{
				return false;
			}
			
	        try 
	        {
	        	open();
	        	return true;
			}
	        catch (Throwable e)
			{
	        	setError(e);
	        	return false;
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}
	
    @Override
	protected void open() throws Exception
    {
    	if(closed)
    	{
    		reopen();
    	}
    	else
    	{
    		super.open();
    	}
    }

    /**
     * When there is no factory, or it returns null, this falls back to RawRandomAccessWriter on
     * the temp restore file.
     */
    protected RandomAccessWriter createRawWriter() throws IOException
    {
    	RandomAccessWriter outputWriter = null;
    	
    	if(writerFactory != null)
		{
    		outputWriter = writerFactory.createWriter(manager, fileInfo);
    	}
    	
    	return outputWriter != null ? outputWriter : new RawRandomAccessWriter(manager, fileInfo);
    }
    
	public void close() throws IOException 
	{
		super.close();
		
		closed = true;
		
		if (isSegmentTrackingEnabled())
		{
			closeStack = new Exception("[" + getWriterName() + ".close] close writer " + fullPath + "(err=" + (hasError() ? DebugLog.getExceptionDetail(getError(), true) : "null") + ")");
		}
	}

	public void seek(long seekOffset) throws IOException 
	{
		checkWritable();
		
		if(!IRestoreManagerConstants.testModeSkipWrite)
        {
			((RandomAccessWriter) writer).seek(seekOffset);
	    }
	}

	/**
	 * The write is positioned at offset first. verifyAndComplete runs in finally, even when the
	 * write throws. Example with fileSize 1000: after buffers of 600 and 400, restoredSize is 1000
	 * and complete runs.
	 */
	public void write(long offset, DataBuffer response) throws IOException 
	{
		seek(offset);

		try
		{
			super.write(offset, response);
		}
		finally
		{
			verifyAndComplete();
		}
	}

	public boolean isClosed()
	{
		return closed;
	}

	/**
	 * Skips the prepareDownload, rename and progress reset done by the first open, and resumes the
	 * new raw writer at writtenSize.
	 */
	protected void reopen() throws IOException
    {
    	if (isSegmentTrackingEnabled())
    	{
			logEvent("reOpen", "\"" + (writer != null ? ((RandomAccessWriter) writer).getPath() : null) + "\". WrittenSize = " + writtenSize + ", RestoredSize = " + restoredSize + ", FileSize = " + fileSize, true);
    	}

		writer = createRawWriter();
		
		((RandomAccessWriter) writer).reopen(writtenSize);

		closed = false;
    }

	@Override
	protected void checkWritable() throws IOException
	{
        if (hasError())
        {
            throw new IOException("[" + getWriterName() + "] Writer " + fullPath + " has error: " + DebugLog.getExceptionDetail(getError(), true), getError());
        }
        else if (completed)
        {
            throw new RuntimeException("[" + getWriterName() + "] Writer " + fullPath + " is completed already");
        }
        else if (isClosed())
        {
            throw new RuntimeException("[" + getWriterName() + "] Writer " + fullPath + " is already closed" + (closeStack != null ? DebugLog.getExceptionDetail(closeStack, true) : ""));
		}
        else if (writer == null)
        {
            throw new RuntimeException("[" + getWriterName() + "] Writer " + fullPath + " is not opened yet");
        }
	}
	
	@Override
    public void lockWriter()
    {
        // Retries after each InterruptedException until the AccessControl reports interruption. In
        // that case it returns without holding the lock.
        while (!lockManager.isInterrupted())
        {
            try
            {
                // Lock on the file ID so no other writer can write to the same file
                lockManager.lock(Long.valueOf(getFileID()));
                return;
            }
            catch (InterruptedException e)
            {
                System.out.println(DebugLog.getExceptionDetail(new Exception("Writer " + getFullPath() + " cannot be locked"), true));
            }
        }
    }
   
	@Override
    public void unlockWriter()
    {
        try
        {
            lockManager.unlock(getFileID());
        }
        catch (Throwable e)
        {
            // Ignored
        }
    }
    
	/**
	 * Completes when an error is stored or when restoredSize reaches fileSize. A count above
	 * fileSize is first turned into an error, except in test mode.
	 */
	private void verifyAndComplete()
	{
		if (getError() == null)
		{
			// Not all data received yet.
			if (restoredSize < fileSize) 
			{
				return;
			}
			else if (restoredSize > fileSize && !IRestoreManagerConstants.testModeSkipWrite)
			{
				setError(new IOException("Failed to restore file \"" + fullPath + "\" , reason = File size incorrect, Expected file size = " + fileSize + ", actual restore size = " + restoredSize));
			}
		}

		complete();
	}

	@Override
	protected RawWriter createWriter() throws IOException 
	{
		return createRawWriter();
	}
}
