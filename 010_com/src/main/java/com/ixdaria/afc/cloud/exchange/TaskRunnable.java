/*
 * Runs a RetryableTask through the manager's executor on behalf of a PipeBuffer. Because run()
 * cannot throw checked exceptions, it records any failure on that buffer with setIOException: an
 * IOException as it is, anything else wrapped in a new IOException.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.util.RetryableTask;
import com.ixdaria.cbs.Trace;

import java.io.IOException;

class TaskRunnable implements Runnable
{
	final RetryableTask task;
	final PipeBuffer result;
	final ExchangeManager manager;
	
	TaskRunnable(ExchangeManager manager, RetryableTask task, PipeBuffer result)
	{
		this.manager = manager;
		this.task = task;
		this.result = result;
	}
	
	public void run()
	{
		try
		{
			manager.executor.execute(Trace.currentMethod(), task);
		}
		catch (IOException e)
		{								
			result.setIOException(e);
		}
		catch (Throwable e)
		{
			result.setIOException(new IOException(e));
		}
	}
}
