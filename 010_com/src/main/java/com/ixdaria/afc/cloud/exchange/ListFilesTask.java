/*
 * Runs manager.listFiles for one path, with the recursion, hidden and deleted flags fixed at
 * construction, and returns its FolderIterator. Failures are sorted by cause: a
 * CloudOperationException caused by a RuntimeException becomes RetryException, any other becomes
 * CloudException, and unchecked exceptions pass through.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOperationException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.RetryException;
import com.ixdaria.afc.util.RetryableTask;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.Trace;

class ListFilesTask extends RetryableTask
{
	final ExchangeManager manager;
	final String path;
	final boolean recursive;
	final boolean includeHidden;
	final boolean includeDeleted;
	
	ListFilesTask(ExchangeManager manager, String path, boolean recursive, boolean includeHidden, boolean includeDeleted)
	{
		super();
		this.manager = manager;
		this.path = path;
		this.recursive = recursive;
		this.includeHidden = includeHidden;
		this.includeDeleted = includeDeleted;
	}
	
	public FolderIterator<FileAttribute> listFiles()
	throws RetryException, CloudException
	{
		try
		{
			return manager.listFiles(path, recursive, includeHidden, includeDeleted);
		}
		catch (CloudOperationException e)
		{
			// For example, a listing failure wrapping an IllegalStateException surfaces as
			// RetryException, while one wrapping an IOException surfaces as CloudException.
			if (e.getCause() instanceof RuntimeException)
				throw new RetryException(Trace.message(e.getMessage()), e);

			throw new CloudException(Trace.message(e.getMessage()), e);
		}
		catch (RuntimeException e)
		{
			// Kept separate so runtime errors are not wrapped by the Throwable catch below.
			throw e;
		}
		catch (Throwable e)
		{
			throw new CloudException(Trace.message(e.getMessage()), e);
		}
	}

	public Object call()
	throws RetryException, CloudException
	{
		return listFiles();
	}	
}
