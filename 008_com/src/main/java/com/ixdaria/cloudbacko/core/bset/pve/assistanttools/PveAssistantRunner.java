/*
 * Runnable that owns a PveAssistantToolsManager subclass and turns its hooks into abstract
 * callbacks. The manager's markStopped becomes onStart, disconnect becomes onStop, and job
 * requests go to runBackupJob and runCustomJob. run() starts the manager, blocks until stop() is
 * called from another thread, then stops the manager. The other public methods delegate straight
 * to the manager.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.backup.cmd.JobEventDispatcher;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunBackupJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunCustomJob;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.util.List;

public abstract class PveAssistantRunner implements Runnable
{
	/**
	 * Volatile so the unlocked loop check in run() sees a value set by stop() on another thread.
	 */
	private volatile boolean stopped = false;

	private final PveAssistantToolsManager worker;

	private final Sleeper lock = new Sleeper();

	public PveAssistantRunner(PveAssistantToolsSettings settings, File logDir) throws Exception
	{
		super();
		// The anonymous subclass calls super first in markStopped and disconnect so the manager's
		// own handling completes before the subclass callbacks run.
		worker = new PveAssistantToolsManager(new File(settings.appHome.getPath()), logDir)
		{
			@Override
			protected void markStopped()
			{
				super.markStopped();
				PveAssistantRunner.this.onStart();
			}

			@Override
			public void disconnect()
			{
				super.disconnect();
				PveAssistantRunner.this.onStop();
			}

			@Override
			public void runBackupJob(String api, PveRunBackupJob job) throws Exception
			{
				PveAssistantRunner.this.runBackupJob(api, job);
			}

			@Override
			public void runCustomJob(String api, PveRunCustomJob job) throws Exception
			{
				PveAssistantRunner.this.runCustomJob(api, job);
			}
		};
	}

	public void suspend()
	{
		worker.runPendingAction();
	}

	public void resume()
	{
		worker.checkReady();
	}

	public boolean checkBackupSet(BackupSet bSet, String productID)
	{
		return worker.isAvmInList(bSet, productID);
	}

	public void log(String groupName, String data)
	{
		worker.closeJobIndexForUser(groupName, data);
	}

	public void logEvent(String key, String message, Object exception, List<String> argu, JobEventDispatcher dispatcher)
	{
		worker.onJobStart(key, message, exception, argu, dispatcher);
	}

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract void runBackupJob(String api, PveRunBackupJob job) throws Exception;

	protected abstract void runCustomJob(String api, PveRunCustomJob job) throws Exception;

	@Override
	public void run()
	{
		// Runs on the caller's thread; the blocking loop below starts only after start2 returns.
		worker.start2();
		try
		{
			// Block until stop() is called
			while (!stopped)
			{
				// Same monitor that stop() holds while setting the flag, so the check and the wait
				// below cannot interleave with it.
				synchronized (lock)
				{
					try
					{
						// Rechecked under the lock: if stop() ran after the loop test but before
						// this point, waiting now could block with no later wake-up.
						if (!stopped)
							lock.wait();
					}
					catch (Throwable ignored)
					{}
				}
			}
		}
		finally
		{
			// In finally so the manager is stopped even if start2 or the wait loop throws.
			worker.stop();
		}
	}

	public void stop()
	{
		// Sets the flag and wakes the sleeper under the monitor that run() waits on.
		synchronized (lock)
		{
			stopped = true;
			lock.wakeUp();
		}
	}
}
