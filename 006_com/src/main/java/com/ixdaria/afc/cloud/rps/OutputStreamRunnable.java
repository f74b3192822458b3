/*
 * Runs one upload on a worker thread. Bytes written into the pipe are read from its input side
 * through a ProgressInputStream that reports to the manager's listener, and pathMapper.uploadFile
 * sends them to the path. On success, a FILE attribute with the current time and the given size is
 * cached for that path. A failure is wrapped in a CloudException and handed to the pipe.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.restclient.StreamEntity;
import com.ixdaria.afc.cloud.restclient.RestException;
import com.ixdaria.afc.io.PipedStreamPair;

import java.util.Date;
import java.util.TreeMap;

class OutputStreamRunnable implements Runnable
{
	final RpsManager manager;
	final PipedStreamPair pipe;
	final String path;
	final long size;
	final boolean overwrite;
	final String fileName;
	
	private StreamEntity outputStream;
	
	OutputStreamRunnable(final RpsManager manager, final PipedStreamPair pipe, final String path1, final long size, final boolean overwrite, final String fileName) 
	{
		this.manager = manager;
		this.pipe = pipe;
		this.path = path1;
		this.size = size;
		this.overwrite = overwrite;
		this.fileName = fileName;
		
		// The entity is built once, so every attempt in run() reads from the same pipe stream.
		this.outputStream = new StreamEntity(new ProgressInputStream(this.pipe.getPipedInputStream(), this.manager.listener));
	}

	@Override
	public void run()
	{
		boolean success = false;
		boolean toRetry = false;
		int retryCount = 0;
		// Each catch below sets retryCount to this cap, so the first failure ends the loop.
		final int MAX_RETRY_COUNT = 4;
		CloudException ce = null;

		try
		{
			// Paired with the manager call in the outer finally, which runs even if the loop
			// throws.
			RpsManager.access$6300(this.manager, this);
			
			do
			{
				try
				{
					this.manager.pathMapper.uploadFile(this.path, this.outputStream, this.size, new TreeMap(), this.overwrite);
					success = true;
					
					// Both branches cache the same values, because size is 0 in the else branch.
					if(this.size != 0)
					{
						final FileAttribute attribute = new FileAttribute(this.fileName, FileSystemObjectType.FILE, new Date().getTime(), this.size, -1);
						this.manager.cache.putAttribute(this.path, attribute);
					}
					else
					{
						final FileAttribute attribute = new FileAttribute(this.fileName, FileSystemObjectType.FILE, new Date().getTime(), 0, -1);
						this.manager.cache.putAttribute(this.path, attribute);						
					}							

					// Clears an error left by an earlier attempt, so the pipe is not given an
					// exception after a successful upload.
					ce = null;	
				}
				catch (final RestException e)
				{
					// any error ends the attempts
					toRetry = true;
					retryCount = MAX_RETRY_COUNT;
					final String errMsg = "Failed to get OutputStream of file: " + this.path;
					
					if(IConstant.DEBUG)
					{
						e.printStackTrace();
					}
					ce = new CloudException(errMsg + ", " + e.getMessage(), e);
				}
				catch (final Exception e)
				{
					toRetry = true;
					retryCount = MAX_RETRY_COUNT;
					
					final String errMsg = "Failed to get OutputStream of file: " + this.path;
					this.manager.logInfo("RpsManager.getOutputStream$Runnable.run()", errMsg + ", " + e.getMessage());
					if(IConstant.DEBUG)
					{
						e.printStackTrace();
					}
					ce = new CloudException(errMsg + ", " + e.getClass().getCanonicalName() + ": " + e.getMessage(), e);
				}
				finally
				{
					if(!success && retryCount != 0 && !toRetry && (retryCount < MAX_RETRY_COUNT))
					{
						this.manager.logInfo("RpsManager.getOutputStream$Runnable.run()", "This request will be retry soon, sPath: " + this.path);
					}
				}

			}
			while(!success && retryCount < MAX_RETRY_COUNT);
		}
		finally
		{
			// Only a failed run sets the pipe's exception.
			if(ce != null)
			{
				this.pipe.setIOException(ce);
			}
			try
			{
				// Close errors are swallowed so the manager call and the log line below still run.
				this.outputStream.closeUnderlying();
			}
			catch(Exception e)
			{
			}

			RpsManager.access$6600(this.manager, this);
			// The running-task count is read after the manager call above.
			this.manager.logInfo("RpsManager.getOutputStream$Runnable.run()",  "Upload path: " + this.path + (success?" successfully,":" with error!") + " still " + this.manager.runningTasks.size() + " upload tasks are running.");
		}
	}
}
