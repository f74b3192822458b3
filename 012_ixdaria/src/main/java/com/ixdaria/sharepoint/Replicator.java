/*
 * Runs one replication cycle for a login and backup set as a schedulable task. run acquires the
 * destination storage and resyncs it through a SystemReplicator when the config asks for it. It
 * then replays through a FileReplicator2 and finally ends any RpsCloudManager session and releases
 * the storage. The loop repeats only while the config is both paused and enabled, which happens
 * after a caught failure; it sleeps 10 seconds between attempts. stop may come from another
 * thread: it cancels whichever tasks exist, saves snapshot state and stops the config. precedes
 * orders Replicators by login, then by backup set ID.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.SchedulableTask;
import com.ixdaria.afc.util.TimeUtil;
import java.util.Locale;
import com.ixdaria.afc.cloud.CloudStorage;

public class Replicator implements SchedulableTask
{
	private ReplicateConfig replicationCfg;
	private volatile boolean running;
	/**
	 * Written by stop and cleared at the start of run. It is volatile so the running loop sees a
	 * stop issued from another thread.
	 */
	private volatile boolean stopped;
	/**
	 * Holds the latest replay task. It stays null until replay first runs, and is kept so stop and
	 * the retry branch can cancel it.
	 */
	private volatile ManagedTask replayTask;
	/**
	 * Holds the latest resync task, with the same null-until-first-use and cancel rules as
	 * replayTask.
	 */
	private volatile ManagedTask resyncTask;

	public Replicator(ReplicateConfig replicationCfg)
	{
		this.replicationCfg = replicationCfg;
	}

	/**
	 * Halt all running tasks immediately
	 */
	@Override
	public void stop()
	{
		// Only the first call after a run starts does the work, because run resets stopped to
		// false.
		if ( stopped )
		{
			return;
		}
		else
		{
			stopped = true;
		}
		
		try
		{
		    if(replayTask!=null) {
		        replayTask.cancel();
		    }
		    if(resyncTask!=null) {
		        resyncTask.cancel();
		    }
		    
			// Snapshot state is saved after both cancels, so it reflects the halted tasks.
			this.replicationCfg.getSnapshotStore().saveState();
			
		}
		finally
		{
			try
			{
				// This sits in finally so the config is stopped even if a cancel or saveState
				// throws. Its own error is logged, not propagated.
				replicationCfg.stop();
			}
			catch ( Throwable e )
			{
				this.replicationCfg.getReplayManager().getLogger().logError(e);
			}
		}
	}

    @Override
    public void run()
    {
        final String METHOD = "[Replicator.run]";
        String threadName = Thread.currentThread().getName();

        // Log prefix built from the thread name and the login, backup set and destination IDs of
        // this config.
        String sLog = "[" + threadName + "]" + METHOD + "[Login: " + replicationCfg.getLogin() + ", BSetID: " + replicationCfg.getBSetId() + ", DestID: " + replicationCfg.getDestId() + "]";

        ProgressListener2 logger = replicationCfg.getReplayManager().getLogger();

        if(ReplicationActions.DEBUG)
            logger.logDebug(sLog + TimeUtil.getTimestamp(Locale.US) + " Start replicator...");

        // stopped is cleared before the enabled check, so a previously stopped Replicator can run
        // again. A disabled config returns here without calling onStart or onFinish.
        stopped = false;

        if (!replicationCfg.isEnabled()) {
            return;
        }

        running = true;
        logger.onStart("");
        CloudStorage destStorage = null;

        try {

            // Acquired inside the outer try, so a failure here is logged there and onFinish still
            // runs.
            destStorage = replicationCfg.acquireCloudDest();

            try {

                // beginSession here is paired with endSession in the finally below.
                if (destStorage instanceof RpsCloudManager) {
                    ((RpsCloudManager) destStorage).beginSession();
                }

                while (true) {

                    // A pause left by the previous failed pass records RESYNC as the state before
                    // the flag is cleared for this attempt.
                    if (replicationCfg.isPaused()) {
                        replicationCfg.setState(ReplicateState.RESYNC);
                    }
                    replicationCfg.setPaused(false);

                    try {

                        // check resync
                        if (replicationCfg.isResync()) {

                            // The config is reset before a resync pass starts.
                            replicationCfg.reset();

                            try {
                                logger.onPhase(ReplicateState.RESYNC.name());
                                resync(destStorage);
                            }
                            finally {
                                // Snapshots are flushed even when resync throws.
                                replicationCfg.flushSnapshots();
                            }
                        }

                        // Replay runs only if resync left the config unpaused, the Replicator
                        // unstopped and replication enabled. The REPLAY state is saved before the
                        // replay task starts.
                        if(!replicationCfg.isPaused() && !isStopped() && replicationCfg.isEnabled())
                        {
                            logger.onPhase(ReplicateState.REPLAY.name());
                            replicationCfg.setState(ReplicateState.REPLAY);
                            replicationCfg.saveConfig();
                            replay(destStorage);
                        }

                    }
                    catch (Throwable e)
                    {
                        if(ReplicationActions.DEBUG)
                            e.printStackTrace();

                        // Any failure in resync or replay pauses the config instead of ending run,
                        // so the finally branch below retries.
                        replicationCfg.setPaused(true);
                        logger.logError(e);
                    }
                    finally
                    {
                        if(ReplicationActions.DEBUG)
                            logger.logDebug(sLog + "[" + TimeUtil.getTimestamp(Locale.US) + "]  bInterrupted: " + stopped + ", repCfg.isEnableReplication(): " + replicationCfg.isEnabled() + ", repCfg.getRestart(): " + replicationCfg.isPaused());

                        // A stop or disable ends the loop at once, even after a failure.
                        if ( stopped || !replicationCfg.isEnabled() )
                        {
                            break;
                        }

                        // Retry path: both tasks are cancelled, the config is reloaded and the
                        // thread waits 10 s. An interrupt restores the thread's flag and exits.
                        if ( replicationCfg.isPaused() )
                        {
                            // cancel all running tasks
                            if ( resyncTask != null ) {
                                resyncTask.cancel();
                            }
                            if ( replayTask != null ) {
                                replayTask.cancel();
                            }
                            replicationCfg.load();
                            try {
                                Thread.sleep(10000);
                            }
                            catch ( InterruptedException e )
                            {
                                Thread.currentThread().interrupt();
                                break;
                            }
                        }
                    }
                    // The loop ends unless the config is both paused and enabled; a clean pass
                    // therefore runs once. Waiting statuses left by an earlier sleep are cleared
                    // on the way out.
                    if ( !replicationCfg.isPaused() || !replicationCfg.isEnabled())
                    {

                        if ( "Waiting for replaying files".equals( replicationCfg.getProgressListener().getStatus() )
                                ||
                                "Waiting for resyncing files".equals( replicationCfg.getProgressListener().getStatus() ) )
                        {
                            replicationCfg.getProgressListener().setStatus("");
                        }

                        break;
                    }

                }
            }
            catch ( BackupException2 e )
            {
                // A BackupException2 that escapes the catch-all, which covers only resync and
                // replay, ends this run in SLEEP state. The resync waiting status is chosen if a
                // resync is pending or the last status already said so; otherwise the replay one
                // is used.
                if(!replicationCfg.isResync() && !"Waiting for resyncing files".equals(replicationCfg.getProgressListener().getStatus()))
                {
                    replicationCfg.getProgressListener().setStatus("Waiting for replaying files");
                }
                else
                {
                    replicationCfg.getProgressListener().setStatus("Waiting for resyncing files");
                }
                replicationCfg.setState(ReplicateState.SLEEP);
                return;
            }
            finally
            {
                try
                {
                    // endSession failures are logged, and the storage is released in the nested
                    // finally anyway.
                    if ( destStorage instanceof RpsCloudManager )
                    {
                        ((RpsCloudManager) destStorage).endSession();
                    }
                }
                catch ( Throwable e2 )
                {
                	logger.logError(e2);
                }
                finally
                {
                    if(ReplicationActions.DEBUG)
                        logger.logDebug(sLog + "[" + TimeUtil.getTimestamp(Locale.US) + "] BEGIN repCfg.freeCloudManagerDest...");

                    replicationCfg.releaseCloudDest(destStorage);
                }
            }
        }
        catch ( Throwable e )
        {
            // Errors are logged through the listener only while replication is enabled; otherwise
            // the stack text goes to standard output.
            if ( replicationCfg.isEnabled() )
            {
                logger.logError(e);
            }
            else
            {
                System.out.println("Exception logged when replication is disabled. Exception=" + DebugMessages.getStackMessages(e, true));
            }
            return;
        }
        finally
        {
            // onFinish is called on every exit after onStart, including the SLEEP return and
            // logged errors.
            logger.onFinish("");
        }
    }

	private void resync(CloudStorage destStorage) {

        try
        {
            // A setPhase failure is logged and does not stop the resync.
            if (destStorage instanceof RpsCloudManager)
            {
                ((RpsCloudManager) destStorage).setPhase(ReplicateState.RESYNC.name());
            }
        }
        catch (Throwable e)
        {
            replicationCfg.getReplayManager().getLogger().logError(e);
        }

        replicationCfg.setSleepTime(System.currentTimeMillis());

        // The task is stored before it runs, so stop or the retry branch can cancel it while it
        // runs synchronously on this thread.
        resyncTask = new SystemReplicator(replicationCfg, destStorage);

        resyncTask.run();

    }

    private void replay(CloudStorage destStorage) {

        try
        {
            // As in resync, a setPhase failure is only logged.
            if (destStorage instanceof RpsCloudManager)
            {
                ((RpsCloudManager) destStorage).setPhase(ReplicateState.REPLAY.name());
            }
        }
        catch (Throwable e)
        {
            replicationCfg.getReplayManager().getLogger().logError(e);
        }

        // Stored before running, for the same cancel reason as resyncTask.
        replayTask = new FileReplicator2(replicationCfg, destStorage);

        replayTask.run();

    }

	/**
	 * Get replication configuration attached to the current running replicator
	 * @return replication configuration
	 */
	public ReplicateConfig getReplicationCfg()
	{
		return replicationCfg;
	}

    /**
     * Replicator is stopped
     */
	public boolean isStopped() {
        return stopped;
    }

    @Override
    public boolean precedes(ManagedTask rival)
    {

	    // A Replicator never precedes a ReplicateTask.
	    if(rival instanceof ReplicateTask)
        {
            return false;
        }

        if (rival instanceof Replicator)
        {
            // comp is the rival's login compared with this one. It returns true when the rival's
            // login sorts first, for example rival "alice" against this "bob".
            int comp = ((Replicator) rival).getReplicationCfg().getLogin()
                                           .compareTo(getReplicationCfg().getLogin());
            if (comp != 0)
            {
                // compare login names
                return (comp < 0);
            }
            else
            {
                // compare backup set IDs
                return ( ((Replicator) rival).getReplicationCfg().getBSetId()
                         .compareTo(getReplicationCfg().getBSetId()) <= 0 );
            }
        }

        // Any other kind of task is preceded.
        return true;
    }

    @Override
    public String describe()
    {
        // Produces "[Replicator]" + login + "+" + backup set ID.
        return "[Replicator]" + replicationCfg.getLogin() + "+" + replicationCfg.getBSetId();
    }

    @Override
    public boolean isBlocking()
    {
        return false;
    }

}
