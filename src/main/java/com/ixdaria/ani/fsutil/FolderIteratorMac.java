package com.ixdaria.ani.fsutil;

import java.io.File;
import java.io.IOException;
import java.util.NoSuchElementException;

public class FolderIteratorMac extends FolderIterator
{
	// handle of open directory, return by opendir call
	private long fileHandle = -1;
	
	// file name of next element	
	private String nextFileName = null;
	
	// true once hasNext() has been called
	private boolean started = false;

	// true if all elements already be returned from iterator
	private boolean exhausted = false;
	
	// path of folder that currently iterate
	private String rootPath;
	
	public FolderIteratorMac(String rootPath)
	{
		super(rootPath, true);
		
		if (debug)
		{
			System.out.println("[FolderIteratorMac.init] Using Mac native implementation for " + rootPath + " which loads only the current file object into memory");
		}
		
		//absolute path
		this.rootPath = new File(rootPath).getAbsolutePath();
		exhausted = false;
	}
	
	/**
	 * Check whether there is a next child element under the target folder. <br>
	 * Mac native implementation
	 * @return true if there is a next file name, false if no more element
	 */
	@Override
	public boolean hasNext()
	{
		// Marks that hasNext() has been called, so next() does not call it again.
		started = true;
		
		// A name that hasNext() fetched but next() has not yet returned is kept, so repeated
		// hasNext() calls do not skip entries.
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
			// A null result marks the end. If getFirstFile returned -1, the folder is instead
			// treated as empty on every later call.
			nextFileName = getNextFile(fileHandle, rootPath);
			
			if (nextFileName == null)
			{
				exhausted = true;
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
		// Also runs once exhausted is set, so a handle left open at the end of listing is released.
		if (fileHandle != -1)
		{
			closeFileHandle(fileHandle);
			
			//detach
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
			throw new NoSuchElementException("[FolderIteratorMac.next] No more elements");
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
	 * 
	 * @param handle Directory handle return by getFirstFile()
	 * @param sRootPath root directory
	 * @return string of file name of next file, null if no more file
	 */
	public native String getNextFile(long handle, String sRootPath);
	
	/**
	 * close directory
	 * @param handle Directory handle return by getFirstFile()
	 */
	public native void closeFileHandle(long handle);
}
