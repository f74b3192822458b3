/*
 * Wraps one manager.getFileAttribute call, whose arguments are fixed at construction, as a
 * RetryableTask. Unchecked exceptions pass through unchanged and every other failure becomes
 * CloudException; this code itself never raises RetryException.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.util.RetryableTask;
import com.ixdaria.cbs.Trace;

class FileAttributeTask extends RetryableTask
{
	final ExchangeManager manager;
	final String parentPath;
	final String name;
	final FileSystemObjectType type;
	final boolean checkExists;
	final boolean skipErrors;
	
	FileAttributeTask(ExchangeManager manager, String parentPath, String name, FileSystemObjectType type, boolean checkExists, boolean skipErrors)
	{
		super();
		this.manager = manager;
		this.parentPath = parentPath;
		this.name = name;
		this.type = type;
		this.checkExists = checkExists;
		this.skipErrors = skipErrors;
	}

	public FileAttribute getFileAttribute()
	throws CloudException
	{
		try
		{					
			// Arguments go through in the order the constructor received them, so the task adds no
			// lookup behaviour of its own.
			return manager.getFileAttribute(parentPath, name, type, checkExists, skipErrors);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new CloudException(Trace.message(e.getMessage()), e);
		}
	}
	
	public Object call()
	throws CloudException
	{
		return getFileAttribute();
	}
}
