/*
 * Runs one load step as a managed runnable: run skips the work when the subclass reports it done,
 * otherwise calls prepare then execute, and keeps any thrown error for getError instead of
 * propagating it.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import com.ixdaria.obx.core.backup.file.BackupException;

// base class for load tasks.
public abstract class AbstractLoadTask implements com.ixdaria.afc.util.ManagedRunnable
{
	private Throwable error;
	private boolean done;
	
	public abstract boolean isDone();
	
	public Throwable getError()
	{
		return error;
	}

	protected void prepare()
	{
		// intentional pass-through
	}
	
	protected abstract void execute() throws ServiceException2, BackupException, InterruptedException, SQLException;
	
	@Override
	public void run()
	{
		// Clearing state first means a rerun never reports an error left over from an earlier
		// attempt.
		error = null;
		done = false;

		if (isDone())
			return; // task already done, do not try again
		
		try
		{
			prepare();
			execute();
		}
		catch (Throwable e)
		{
			// Catches every Throwable, InterruptedException and runtime errors included, so run
			// itself never throws.
			error = e;
		}
		
		done = true;
	}
	
	@Override
	public boolean handle(com.ixdaria.afc.util.ManagedTask task)
	{
		return false;
	}
	
	@Override
	public boolean isCancelable()
	{
		return true;
	}
	
	@Override
	public abstract String getDescription();
	
	@Override
	public void cancel()
	{
		// intentional pass-through
	}
}
