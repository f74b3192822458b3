/*
 * Bundles a source name with the iterator of BackupFileLocal entries that a listing yields, plus a
 * path list. close2 closes the iterator only when it is a FileIterator and otherwise does nothing.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;
import java.util.Iterator;

public class FileListing
{
	private String sourceName;

	private Iterator<BackupFileLocal> fileIterator;

	private ArrayList<String> pathList;

	public FileListing(String sourceName, Iterator<BackupFileLocal> fileIterator, ArrayList<String> pathList)
	{
		this.sourceName = sourceName;
		this.fileIterator = fileIterator;
		this.pathList = pathList;
	}

	public String getSourceName()
	{
		return sourceName;
	}

	public Iterator<BackupFileLocal> getFileIterator()
	{
		return fileIterator;
	}

	public void close2()
	{
		if (fileIterator instanceof FileIterator)
		{
			((FileIterator) fileIterator).close();
		}
	}
}
