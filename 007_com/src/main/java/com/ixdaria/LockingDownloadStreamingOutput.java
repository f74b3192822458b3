/*
 * Streams a file download while holding an access lock on its path. write locks the path, wraps
 * the response stream in a throttle context when one is given, hands the copy to the parent class
 * and always unlocks afterwards. The thread info returned by the lock is kept so that onChunk,
 * called by the parent for each chunk, can check for interruption. Failures become HTTP errors.
 */
package com.ixdaria;

import com.ixdaria.afc.cloud.DownloadFileStreamingOutput;
import com.ixdaria.afc.io.ContextOutputStream;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.AccessControl;
import com.ixdaria.afc.util.ErrorUtil;
import com.ixdaria.afc.util.ThreadInfo2;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Response.Status;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class LockingDownloadStreamingOutput extends DownloadFileStreamingOutput
{
	private AccessControl accessControl;
	
	private ThreadInfo2 threadInfo;
	
	private ThrottleSetting fileContext;
	
	public LockingDownloadStreamingOutput(String path, boolean zipOp, long downloadStartPos, AccessControl accessControl, ThrottleSetting fileContext) 
	{
		super(path, zipOp, downloadStartPos);
		
		this.accessControl = accessControl;
		this.fileContext = fileContext;
	}
	
	@Override
	public void write(OutputStream outputStream)
	{
		try 
		{
			// The lock is taken before the inner try, so if lock itself throws, unlock is not
			// called.
			threadInfo =  accessControl.lock(path);
			
			try
			{
			
				// wrap the underlying output stream with the file context
				if (fileContext != null)
				{
					outputStream = new ContextOutputStream(outputStream, fileContext);
				}
				
				super.write(outputStream);
				
			}
			finally 
			{
				accessControl.unlock(path);
			}
		}
		catch(InterruptedException e)
		{
			// An interruption maps to 409 Conflict.
			throw new WebApplicationException(e, Status.CONFLICT);
		}
		catch (IOException e) 
		{
			// A FileNotFoundException anywhere in the cause chain gives 404; any other I/O failure
			// gives 500.
			if(ErrorUtil.isCausedBy(e, FileNotFoundException.class))
			{
				throw new WebApplicationException(e, Status.NOT_FOUND);
			}
			
			throw new WebApplicationException(e, Status.INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * Checks whether the thread has been interrupted.
	 */
	@Override
	protected void onChunk()
	{
		// threadInfo is set only inside write, so this depends on the parent calling onChunk from
		// within that write.
		threadInfo.checkInterrupt();
	}
}
