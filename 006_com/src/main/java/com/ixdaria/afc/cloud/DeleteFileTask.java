/*
 * A deletion unit that deleteTree queues on the concurrency manager, one per file and one per
 * folder. It declares itself exclusive and reports a conflict with any other delete task whose
 * path begins with its own, leaving the scheduling to the manager. Errors in run are caught, kept
 * in error and reported on the log instead of being thrown.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.ConflictAwareTask;
import com.ixdaria.afc.util.ManagedTask;

class DeleteFileTask implements ConflictAwareTask
{
	private volatile Throwable error;
	private String parentPath;
	private String name;
	private CloudStorage cloudManager;
	private CloudEventManager log;
	final CloudStorage owner;
	
	public DeleteFileTask(CloudStorage cm, CloudStorage c, String sp, String n)
	{
		this.owner = cm;
		this.error = null;
		this.parentPath = sp;
		this.name = n;
		this.cloudManager = c;
		this.log = c.getLog();
	}

	/**
	 * Stops the shared event log, not something held by this task alone.
	 */
	@Override
	public void cancel()
	{
		if (!log.isStopped())
		{
			log.stop();
		}
	}

	/**
	 * A plain string prefix test in one direction: with this task at "/a", tasks for "/a/x" and
	 * "/ab" conflict, while one for "/b" does not.
	 */
	@Override
	public boolean conflictsWith(ManagedTask other)
	{
		if (other instanceof DeleteFileTask)
		{
			DeleteFileTask odft = (DeleteFileTask)other;
			if (odft.getFullPath().startsWith(getFullPath()))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * A null parent gives the name alone; "/a/" or "/a" with "x" both give "/a/x" under a "/"
	 * separator.
	 */
	public String getFullPath()
	{
		return
			parentPath == null ? name :
				(parentPath.endsWith(owner.getSeparator()) ? (parentPath + name) :
					(parentPath + owner.getSeparator() + name));
	}
	
	@Override
	public void run()
	{
		try
		{
			cloudManager.createDirectory(parentPath, name);
		}
		catch (Throwable e)
		{
			error = e;
			String msg = "[CloudManager.DeleteFileTask] Failed to delete sParent='" + parentPath + "', sName='" + name + "'." + " Error='" + e.getMessage() + "'";
			log.fireError(msg);
			log.notifyResumed(e);
			
			if (IConstant.DEBUG)
			{
				System.out.print(msg);
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean isExclusive()
	{
		return true;
	}
	
	@Override
	public String toString()
	{
		return "DeleteFileTask{" + 
				", cldmgr='" + cloudManager + '\'' + 
				", sParent='" + parentPath + '\'' +
				", sName='" + name + '\'' + 
				'}';
	}
}
