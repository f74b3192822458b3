/*
 * Runs an AbstractCloudFileSystem's pending cloud tasks on a daemon thread started by
 * startMonitor, with 5000L handed to PeriodicAction. Each doAction2 pass locks the owner, walks
 * pendingTasks from last to first and skips tasks that are still delayed. The remaining tasks are
 * removed and executed, and any failure is reported to the owner's event log so the other tasks
 * still run.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.util.PeriodicAction;

import java.util.Iterator;

public class ShareBlockMonitor extends PeriodicAction
{
	private DatabaseConfig backupSet;
	
	private CloudContext context;
	
	private Thread monitorThread = null;
	
	final AbstractCloudFileSystem owner;
	
	public ShareBlockMonitor(AbstractCloudFileSystem owner, DatabaseConfig backupSet, CloudContext context)
	{
		super(5000L);
		this.owner     = owner;
		this.backupSet = backupSet;
		this.context   = context;
	}

	@Override
	protected void doAction2()
	{
		// This check happens without the lock, so an empty queue costs no synchronization.
		if(owner.pendingTasks.size() <= 0)
			return;
		
		// get exclusive access on whole file system to do check
		synchronized(owner)
		{
			// One timestamp serves the whole pass, so every task is judged against the same
			// instant.
			long currentTime = System.currentTimeMillis();

			for(Iterator i = owner.pendingTasks.descendingIterator(); i.hasNext(); )
			{
				CloudTask task = (CloudTask) i.next();
				if(task.isDelayed(currentTime))
					continue;

				// The task is removed before execution, and this loop does not re-add it when
				// execute throws.
				i.remove();

				try
				{
					try
					{
						owner.execute(task,null);
						// remove cloud context from this task after all blocks in the task are processed
						if(task.getBlocks().isEmpty())
							task.removeContext(context);
					}
					catch(CodedCloudException e)
					{
						// The task is detached from this context before the error reaches the
						// outer catch for logging. Other exception types leave it attached.
						task.removeContext(context);
						throw e;
					}
				}
				catch(Throwable t)
				{
					// catch all exceptions to continue with the rest of the pending tasks
					owner.eventLog.fireErrorEvent(t.getMessage());
				}
			}
		}
	}
	
	@Override
	public String toString()
	{
		long dest = owner.accessList.getCurrentDestID();
		if(0 == dest && owner.accessList.getDestCount() > 0)
			dest = owner.accessList.getDestID(0);
		
		return "[ShareBlockMonitor]" +
				"[BSetType=" + backupSet.getBackupSetType() + "]" +
				"[IndexKey=" + backupSet.getIndexKey() + "]" +
				"[Dest=" + dest + "]"; 
	}

	public void startMonitor()
	{
		// A second call while a thread is set does nothing. stop clears the field, so a new thread
		// can be started afterwards.
		if (monitorThread != null)
			return;

		monitorThread = new Thread(this, this.toString());
		monitorThread.setDaemon(true);
		monitorThread.start();
	}

	@Override
	public void stop()
	{
		super.stop();
		monitorThread = null;	
	}

}
