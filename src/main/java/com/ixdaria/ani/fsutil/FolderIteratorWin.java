package com.ixdaria.ani.fsutil;

import java.io.IOException;
import java.util.NoSuchElementException;

/*
 * Iterator of file names under given root folder <br> 
 */
class FolderIteratorWin extends FolderIterator
{

	// handle of open directory, return by findFirstFile
	private long fileHandle = -1;
	
	// file name of next element	
	private String nextFileName = null;
	
	// true once hasNext() has been called
	private boolean started = false;

	// true if all elements already be returned from iterator
	private boolean exhausted = false;
	
	// path of folder that currently iterate in windows style
	private String rootPath;
	
	public FolderIteratorWin(String rootPath)
	{
		super(rootPath, true);

		if (debug)
		{
			System.out.println("[FolderIteratorWin.init] Using Windows native implementation for " + rootPath + "  which loads only the current file object into memory");
		}
		
		// Kept exactly as given, unlike the Unix versions, which make the path absolute.
		this.rootPath = rootPath;
		exhausted = false;
	}
	
	/**
	 * Check whether there is a next child element under the target folder.
	 * @return true if there is a next file name, false if no more element
	 */
	@Override
	public boolean hasNext()
	{
		// Marks that hasNext() has been called, so next() does not call it again.
		started = true;
		
		if (nextFileName != null)
		{
			return true;
		}
		
		if (exhausted)
		{
			return false;
		}

		if (fileHandle == -1)
		{
			//first request after initial
			StringBuffer outStringBuffer = new StringBuffer(32);
			
			try
			{
				fileHandle = getFirstFile(rootPath, outStringBuffer);
			}
			catch (IOException e){ return false;}
			
			if (fileHandle != -1)
			{
				nextFileName = outStringBuffer.toString();
			}
		}
		else
		{
			// On Windows the native call needs only the handle, not the root path.
			nextFileName = getNextFile(fileHandle);
			if (nextFileName == null)
			{
				exhausted  = true;
			}
		}

		if (nextFileName != null)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * only call when iterate done , either reach end or iterate was stopped before reach the end
	 * <li>must call this method when stop iterate to release native resources
	 */
	@Override
	public final void close()
	{
		//handle return by FindFirstFile could not be double close
		if (fileHandle != -1)
		{
			closeFileHandle(fileHandle);
			
			//clean up java side resource
			fileHandle = -1;
			exhausted = true;
		}
	}

	/**
	 * Return next file name of this folder
	 * @return an Object of file name of next element 
	 */
	@Override
	public Object next()
	{
		// Lets next() work without a prior hasNext() call.
		if (nextFileName == null)
		{
			hasNext();
		}
		
		if (nextFileName == null)
		{
			//no elements left
			throw new NoSuchElementException("[FolderIteratorWin.next] No more elements");
		}
		
		String retval = nextFileName;
		
		nextFileName = null;
		
		return retval;
	}
	
	/**
	 * Returns the file name of the first file under the specified root directory
	 * @param sRootPath root directory
	 * @param out string buffer that will receive the file name of the first file
	 * @return handle of directory , -1 if target folder be empty
	 */
	public native long getFirstFile(String sRootPath, StringBuffer out) throws IOException;

	/**
	 * @param handle FindFirstFile handle.
	 * @return the file name that has been found, null if no more file
	 */
	public native String getNextFile(long handle);
	
	/**
	 * close java handle of files
	 * <li>This call should be invoked if iteration stop before got last file
	 * @param handle FindFirstFile handle.
	 */
	public native void closeFileHandle(long handle);

}
