/*
 * Background thread that walks util's file list and adds up the count and restore size of plain
 * files and Teams messages, then hands the totals to util and reports that the list is finished.
 * Stopping does not use the thread's real interrupt status: interrupt() only sets a volatile flag,
 * and the loop checks that flag before each item.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.restore.file.FileRestorer2;

class RestoreJobListUtilClosure3 extends Thread
{
	private volatile boolean stopRequested = false;
	final RestoreJobListUtil util;

	RestoreJobListUtilClosure3(RestoreJobListUtil util)
	{
		this.util = util;
		super();
	}
	
	@Override
	public void run()
	{
		long lCount = 0;
		long lSize = 0;
		
		try
		{
			try
			{
				BackupFile backupFile;
				
				while (true)
				{
					// interrupt() is also synchronized on this thread object, so a stop request
					// cannot land while one item is being counted. It takes effect at the next
					// pass.
					synchronized(this)
					{
						if (isInterrupted()){
							break;
						} else if (!util.hasNextFile())
							break;

						if ((backupFile = util.nextFile()) == null)
							break;

						if (backupFile.isFile())
						{
							++lCount;						
							// Only files and Teams messages count toward the totals. Entries of
							// any other kind are fetched and skipped.
							lSize += FileRestorer2.getRestoreSize(util.restoreSettings, backupFile);
						}
						else if (backupFile.isTeamsMessage())
						{
							++lCount;						
							lSize += FileRestorer2.getTeamsMessageSize(backupFile);
						}
					}
				}
			}
			catch (Throwable ex)
			{
				if (util.errorHandler != null){
					util.errorHandler.handleError(ex);
				}
			}
			finally
			{
				// A stopped run does not publish its partial counts, but onListFinished still runs
				// whether the loop ended, failed or was stopped.
				if (!isInterrupted()){
					util.setTotals(lCount, lSize);
				}
				
				util.onListFinished();
			}
		}
		catch (Throwable ex)
		{
			// Catches anything thrown by the error handler, setTotals or onListFinished, so those
			// failures never escape the thread.
			ex.printStackTrace();
		}
	}

	@Override
	public synchronized void interrupt(){
		stopRequested = true;
	}

	@Override
	public boolean isInterrupted(){
		return stopRequested;
	}
}
