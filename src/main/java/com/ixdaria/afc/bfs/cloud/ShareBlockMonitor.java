/*
 * Timer action that goes through the file system's queued shared-block streams in descending
 * order. It takes out each stream that has been idle longer than its inactive time, runs it
 * through owner.runTask and records statistics. Each failure is reported through the owner's
 * context and the loop moves on. start runs the action on one daemon thread named after toString.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.util.ActionTimer;

import java.util.Iterator;

public class ShareBlockMonitor extends ActionTimer
{
	private DatabaseConfig bsetType;
	private CloudFileStatistics recycler;
	private Thread thread = null;
	final AbstractCloudFileSystem owner;
	
	public ShareBlockMonitor(AbstractCloudFileSystem fileSystem, DatabaseConfig type, CloudFileStatistics statistics)
	{
		super(5 * 1000L);
		
		owner = fileSystem;
		bsetType = type;
		recycler = statistics;
	}
	
	@Override
    protected void doAction()
	{
		// This size check runs without the lock, so nothing is locked when the queue is empty.
		if (owner.pendingTasks.size() <= 0)
			return;
		
		// The scan runs with the owner's monitor held, and removal goes through the iterator
		// itself.
		synchronized(owner)
		{
			long ts = System.currentTimeMillis();
			for (Iterator<SharedBlockOutputStream> i = owner.pendingTasks.descendingIterator(); i.hasNext();)
			{
				SharedBlockOutputStream stream = i.next();
				// Streams written to within the inactive window stay queued for a later pass.
				if (stream.isActive(ts))
					continue;
				
				i.remove();
				
				try
				{
					try
					{
						owner.runTask(stream, null);
						
						// After a successful run, statistics are added only when no pending file
						// is left on the stream.
						if (stream.getPendingFiles().isEmpty())
							stream.updateStatistics(recycler);
					}
					catch (CloudException e)
					{
						// On a CloudException the stream's data is still counted, then the
						// exception is rethrown to the outer handler. By then the stream has
						// already been removed from the queue.
						stream.updateStatistics(recycler);
						
						throw e;
					}
				}
				catch (Throwable t)
				{
					// Every failure, including the rethrown CloudException, becomes an error
					// event, and the loop continues with the next stream.
					owner.context.fireErrorEvent(t.getMessage());
				}
			}
		}
	}

	@Override
	public String toString()
	{
		long destID = owner.accessList.getCurrentDestID();
		// When there is no current destination, the first one in the access list is shown instead,
		// if the list has any.
		if (destID == 0 && owner.accessList.size() > 0)
			destID = owner.accessList.getDestID(0);
		
		return "[ShareBlockMonitor][BSetType=" + bsetType.getBackupSetType() + "][IndexKey=" + bsetType.getSettings() + "][Dest=" + destID + "]";
	}
	
	public void start()
	{
		// A second start while a thread is recorded does nothing; stop clears the field so a later
		// start can create a new thread.
		if (thread != null)
			return;
		
		thread = new Thread(this, toString());
		thread.setDaemon(true);
		thread.start();
	}
	
	@Override
	public void stop()
	{
		super.stop();
		
		thread = null;
	}
}
