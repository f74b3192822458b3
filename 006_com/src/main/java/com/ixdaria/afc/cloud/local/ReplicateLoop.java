/*
 * Drives one replication job for a configured user and backup set. run() acquires a storage
 * manager, runs a resync pass when the config asks for one, then a replay pass. It repeats the
 * whole round after a 10-second pause while a round has failed and the job stays enabled and not
 * stopped, and a failed round forces the next one to start with resync. cancel() can come from
 * another thread: it sets the volatile stopped flag, cancels whichever resync or replay task is
 * stored in the fields, and shuts the config down. conflictsWith orders this loop against other
 * loops by user name, then by job name.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.rps.RpsManager;
import com.ixdaria.afc.util.ConflictAwareTask;
import com.ixdaria.afc.util.ManagedTask;

/**
 * Class to manage local replication.
*/
public class ReplicateLoop
implements ConflictAwareTask
{
	/**
	 * Set by cancel() and cleared at the start of run(); while it is true, cancel() returns at
	 * once, so repeated calls do nothing.
	 */
	private volatile boolean stopped = false;
	/**
	 * True only while run() is between its enabled check and its final cleanup.
	 */
	private volatile boolean running = false;
	private volatile ManagedTask replayJob;
	private volatile ManagedTask resyncJob;
	private final ReplicateConfig config;

	/**
	 * Create ReplicateLoop for replication.
	 */
	public ReplicateLoop(ReplicateConfig config)
	{
		this.config = config;
		// Registers this loop with the config, so the config holds a reference back to it.
		config.setLoop(this);
	}

	/**
	 * This method is to indicate the replication loop is stopped.
	 */
	public void cancel()
	{
		if (stopped) return;
		stopped = true;
		try
		{
			if (replayJob != null)
			{ replayJob.cancel(); }

			if (resyncJob != null)
			{ resyncJob.cancel(); }

			config.getMonitor().onCancel();
		}
		finally
		{
			// Shutdown runs even if cancelling a task or notifying the monitor throws; a failure
			// in shutdown itself is logged, not rethrown.
			try
			{ config.shutdown(); }
			catch (Throwable t)
			{ config.getLocalDisk().getEventManager().logError(t); }
		}
	}

	/**
	 * Runs resync and replay, repeating while the replication has failed and is still enabled.
	 */
	public void run()
	{
		// Clears a stop left by an earlier cancel(), so the same loop object can be run again.
		stopped = false;
		if (!config.isEnabled()) return;
		running = true;

		CloudEventManager events = config.getLocalDisk().getEventManager();
		events.notifyCancelled("");
		try
		{
			CloudStorage manager = config.acquireManager();
			try
			{
				if (manager instanceof RpsManager)
				{ ((RpsManager) manager).logReplicationStart(); }

				do
				{
					if (config.isFailed()) // force a resync
					{ config.setMode(ReplicateConfig$Mode.RESYNC); }

					config.setFailed(false); // reset the failed flag first
					try
					{
						if (config.isResync())
						{
							config.startReplication();
							try
							{
								events.notifyProgress(ReplicateConfig$Mode.RESYNC.name());
								runResync(manager);
							}
							finally
							{
								try
								{
									// The monitor hears of completion only when the pass did not
									// fail; stopReplication() runs in every case.
									if (!config.isFailed())
										config.getMonitor().onResyncCompleted();
								}
								finally
								{
									config.stopReplication();
								}
							}
						}

						// Replay follows only a resync that did not fail, or runs alone when no
						// resync was needed, and it is skipped once the loop is cancelled or
						// disabled.
						if (!config.isFailed() && !isStopped() && config.isEnabled())
						{
							events.notifyProgress(ReplicateConfig$Mode.REPLAY.name());
							config.setMode(ReplicateConfig$Mode.REPLAY);
							config.prepareReplay();
							runReplay(manager);
						}
					}
					catch (Throwable t)
					{
						if (com.ixdaria.afc.cloud.IConstant.debug) t.printStackTrace();
						config.setFailed(true);
						events.logError(t);
					}
					finally
					{
						// A stop or disable leaves the loop at once, without cancelling tasks,
						// resetting the config or pausing.
						if (stopped || !config.isEnabled())
							break;

						if (config.isFailed())
						{
							// After a failure both stored tasks are cancelled and the config is
							// reset before waiting 10 000 ms (1000 * 10); an interrupt ends
							// retrying and restores the thread's interrupt flag.
							if (resyncJob != null) resyncJob.cancel();
							if (replayJob != null) replayJob.cancel();
							config.reset();
							try
							{ Thread.sleep(1000L * 10); }
							catch (InterruptedException e)
							{
								Thread.currentThread().interrupt();
								break;
							}
						}
					}
				}
				while (config.isFailed() && config.isEnabled() && !stopped);
			}
			finally
			{
				try
				{
					// The end marker is logged only for RPS managers; a failure here is logged,
					// and the manager is released regardless.
					if (manager instanceof RpsManager)
					{
						((RpsManager) manager).logReplicationEnd();
					}
				}
				catch (Throwable t)
				{ events.logError(t); }
				finally
				{ config.releaseManager(manager); }
			}
		}
		catch (Throwable b)
		{ events.logError(b); }
		finally
		{
			// Cleared in finally, so isRunning() turns false even when acquiring the manager
			// throws.
			running = false;
			events.notifyRenamed("");
		}
	}

	/**
	 * This method is to do ResyncTask job.
	 */
	private void runResync(CloudStorage manager)
	{
		// logging step...
		try
		{
			if (manager instanceof RpsManager)
			{ ((RpsManager) manager).logReplicationMode(ReplicateConfig$Mode.RESYNC.name()); }
		}
		catch (Throwable t)
		{
			config.getLocalDisk().getEventManager().logError(t);
		}
		// The start time is recorded before the task is built, and the task is kept in resyncJob
		// so cancel() on another thread can reach it while this thread runs it; a failure to log
		// the mode is only logged and does not skip the resync.
		config.setResyncStartTime(System.currentTimeMillis());
		resyncJob = new ResyncTask(config, manager);
		resyncJob.run();
	}

	/**
	 * This method is to do ReplayTask job.
	 */
	private void runReplay(CloudStorage manager)
	{
		// logging step...
		try
		{
			if (manager instanceof RpsManager)
			{ ((RpsManager) manager).logReplicationMode(ReplicateConfig$Mode.REPLAY.name()); }
		}
		catch (Throwable t)
		{
			config.getLocalDisk().getEventManager().logError(t);
		}
		// Kept in replayJob before it runs, so cancel() can stop it while this thread is inside
		// run().
		replayJob = new ReplayTask(config, manager);
		replayJob.run();
	}

	public ReplicateConfig getConfig()
	{
		return config;
	}

	public boolean isStopped()
	{
		return stopped;
	}

	public boolean isRunning()
	{
		return running;
	}
	/**
	 * This method deals with conflict of task scheduling
	 */
	@Override
	public boolean conflictsWith(ManagedTask task)
	{
		// Replication tasks never conflict with a loop. Another loop conflicts unless its user
		// name sorts after this one's, or the users are equal and its job name sorts after. For
		// example, with this user "b", another user "c" gives compareTo > 0 and so false, another
		// user "a" gives true, and equal user and job names give true.
		if (task instanceof ReplicateTask)
		{
			return false;
		}
		else if (task instanceof ReplicateLoop)
		{
			// order loops by user name, then by job name
			int loopCompare = ((ReplicateLoop) task).getConfig().getUserName().compareTo(getConfig().getUserName());
			if (loopCompare > 0)
			{ return false; }
			else if (loopCompare < 0)
			{ return true; }
			else
			{
				return ((ReplicateLoop) task).getConfig().getJobName().compareTo(getConfig().getJobName()) > 0 ?
					false : true;
			}
		}

		// any other task is treated as conflicting
		return true;
	}

	@Override
	public boolean isExclusive()
	{ return false; }
}
