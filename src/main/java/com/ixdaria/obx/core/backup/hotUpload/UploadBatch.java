/*
 * Bundles the path a batch was started for, the iterator that yields its BackupFileLocal items,
 * and a list of sub-paths. Closing the batch releases the iterator only when it is a FileIterator.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;
import java.util.Iterator;

public class UploadBatch
{
	private String path;
	
	private Iterator<BackupFileLocal> iterator;
	
	private ArrayList<String> subPaths;
	
	public UploadBatch( String aPath, Iterator<BackupFileLocal> aIterator, ArrayList<String> aSubPaths )
	{
		path = aPath;
		iterator = aIterator;
		subPaths = aSubPaths;
	}
	
	public String getPath()
	{
		return path;
	}
	
	public Iterator<BackupFileLocal> getIterator()
	{
		return iterator;
	}
	
	/**
	 * Only FileIterator instances hold resources to close. Any other iterator is left as is.
	 */
	public void close()
	{
		if(iterator instanceof FileIterator)
		{
			((FileIterator) iterator).close();
		}
	}
}
