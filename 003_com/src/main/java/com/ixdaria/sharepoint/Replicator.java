/*
 * Runs replication for one login and backup set as a cancellable scheduled task. run acquires a
 * cloud manager and loops through passes: an optional resync, then a replay, repeated after a wait
 * while the config stays paused and enabled. A failing pass marks the config paused so the loop
 * retries it, and a CacheException that reaches the outer handler puts the job into the SLEEP
 * phase with a waiting status. cancel, which may come from another thread, sets the interrupted
 * flag, cancels the running child task and pauses replication. shouldRunAfter orders replicators
 * by login and then by backup set id.
 */
package com.ixdaria.sharepoint;

import java.util.Locale;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.util.ExceptionUtil;

public class Replicator implements com.ixdaria.afc.util.ScheduledTask {
    private ReplicateConfig config = null;
    /**
     * Each pass creates a new resync or replay task; volatile so cancel on another thread sees the
     * current one.
     */
    private volatile com.ixdaria.afc.util.CancellableTask resyncTask = null;
    private volatile com.ixdaria.afc.util.CancellableTask replayTask = null;
    private volatile boolean interrupted = false;
    private volatile boolean running = false;

    public Replicator(ReplicateConfig config) {
        this.config = config;
    }

    @Override
    public void cancel() {
        // Repeated cancels do nothing until run clears the flag again.
        if (interrupted) {
            return;
        }

        interrupted = true;
        try {
            // tell resyncTask & replayTask to stop
            if (replayTask != null) {
                replayTask.cancel();
            }
            if (resyncTask != null) {
                resyncTask.cancel();
            }

            // Waiters held by the replicable manager are released so threads blocked on it can
            // notice the cancellation.
            config.getReplicableManager().releaseWaiters();
        }
        finally {
            try {
                // Pausing is attempted even when cancelling a task throws; a failure here is only
                // logged.
                config.pauseReplication();
            }
            catch (Throwable t) {
                config.getReplicaWorker().getProgressListener().logError(t);
            }
        }
    }

    @Override
    public void run() {
        String threadName = Thread.currentThread().getName();
        threadName = "[" + threadName + "][Replicator.run][Login: " + config.getLogin() + ", BSetID: " + config.getBackupSetId() + ", DestID: " + config.getDestId()+ "]";
        ProgressListener2 listener = config.getReplicaWorker().getProgressListener();
        if (DebugFlags2.DEBUG) {
            listener.logDebug(threadName + com.ixdaria.afc.util.LogPrefixProvider.getPrefix(Locale.US) + " Start replicator...");
        }

        // Clearing the flag lets a previously cancelled replicator run again. A disabled config
        // returns before onStart, so no onEnd is reported either.
        interrupted = false;
        if (!config.isEnabled()) {
            return;
        }

        running = true;
        listener.onStart("");
        try {
            final CloudManager dest = config.acquireCloudManager();
            try {
                // The result of isImmutableEnabled is discarded here.
                if (dest instanceof RpsManager) {
                    ((RpsManager) dest).isImmutableEnabled();
                }
                do {
                    // A pause left by the previous pass sends this pass back to the RESYNC phase;
                    // the pause is then cleared for the new attempt.
                    if (config.isPaused()) {
                        config.setPhase(ReplayState.RESYNC);
                    }
                    config.setPaused(false);
                    try {
                        try {
                            // run resync first if needed
                            if (config.isResyncing()) {
                                // runReplication is called in finally, so replication resumes even
                                // when the resync throws.
                                config.resetDirectories();
                                try {
                                    listener.onStage(ReplayState.RESYNC.name());
                                    runResync(dest);
                                } finally {
                                    config.runReplication();
                                }
                            }
                            // Replay runs only if the resync did not pause the config, no cancel
                            // arrived and replication is still enabled; the REPLAY phase is saved
                            // before it starts.
                            if (!config.isPaused() && !isInterrupted() && config.isEnabled()) {
                                listener.onStage(ReplayState.REPLAY.name());
                                config.setPhase(ReplayState.REPLAY);
                                config.saveState();
                                runReplay(dest);
                            }
                        }
                        catch (Throwable t) {
                            if (DebugFlags2.DEBUG) t.printStackTrace();
                            // Any failure in a pass, including a CacheException from a task, is
                            // caught here and turned into a pause, which keeps the loop going for
                            // another attempt.
                            config.setPaused(true);
                            listener.logError(t);
                        }
                    }
                    finally {
                        if (DebugFlags2.DEBUG) {
                            listener.logDebug(threadName + "[" + com.ixdaria.afc.util.LogPrefixProvider.getPrefix(Locale.US) + "]"
                                             + "  bInterrupted: " + interrupted
                                             + ", repCfg.isEnableReplication(): " + config.isEnabled()
                                             + ", repCfg.getRestart(): " + config.isPaused());
                        }
                        // Returning from this finally ends run at once when cancelled or disabled;
                        // the cloud manager is still released by the outer finally.
                        if (!interrupted && config.isEnabled()) {
                            // not interrupted, sleep
                            if (config.isPaused()) {
                                // Before retrying, both tasks are cancelled and the config is
                                // reloaded, then the thread waits 10000 ms = 10 s. An interrupted
                                // sleep keeps the interrupt flag and exits.
                                if (resyncTask != null) {
                                    resyncTask.cancel();
                                }
                                if (replayTask != null) {
                                    replayTask.cancel();
                                }
                                config.load();
                                try {
                                    Thread.sleep(10000);
                                }
                                catch (InterruptedException ex) {
                                    Thread.currentThread().interrupt();
                                    return;
                                }
                            }
                        }
                        else {
                            // interrupted, exit
                            return;
                        }
                    }
                }
                while (config.isPaused() && config.isEnabled());

                // clear a pending waiting status
                if("Waiting for replaying files".equals(config.getListener().getStatus()) || "Waiting for resyncing files".equals(config.getListener().getStatus())) {
                    // After the loop ends normally, a waiting status left by an earlier sleep is
                    // cleared.
                    config.getListener().setStatus("");
                }
            }
            catch (CacheException ex) {
                // go to sleep mode and keep the matching waiting status
                if(!config.isResyncing() && !"Waiting for resyncing files".equals(config.getListener().getStatus())) {
                    config.getListener().setStatus("Waiting for replaying files");
                } else {
                    config.getListener().setStatus("Waiting for resyncing files");
                }
                config.setPhase(ReplayState.SLEEP);
            }
            finally {
                // For an RpsManager the replication log is ended first, and the manager is
                // released in finally even if that step fails.
                if (dest instanceof RpsManager) {
                    try {
                        ((RpsManager) dest).endReplicationLog();
                    } catch (Throwable e) {
                        listener.logError(e);
                    } finally {
                        if (DebugFlags2.DEBUG) listener.logDebug(threadName + "[" + com.ixdaria.afc.util.LogPrefixProvider.getPrefix(Locale.US) + "] BEGIN repCfg.freeCloudManagerDest...");
                        config.releaseCloudManager(dest);
                    }
                } else {
                    if (DebugFlags2.DEBUG) listener.logDebug(threadName + "[" + com.ixdaria.afc.util.LogPrefixProvider.getPrefix(Locale.US) + "] BEGIN repCfg.freeCloudManagerDest...");
                    config.releaseCloudManager(dest);
                }
            }
        }
        catch (Throwable t) {
            // Errors are sent to the listener only while replication is enabled; otherwise the
            // stack trace goes to standard output.
            if (config.isEnabled()) {
                listener.logError(t);
            } else {
                System.out.println("Exception logged when replication is disabled. Exception=" + ExceptionUtil.getStackTrace(t, true));
            }
        }
        finally {
            // Pairs with onStart, so every started run reports its end.
            listener.onEnd("");
        }
    }

    /**
     * Switching the destination to resync mode is best effort: a failure is logged and the resync
     * still runs. The task runs on the calling thread, and the sync time is recorded just before
     * it starts.
     */
    private void runResync(final CloudManager dest) throws CacheException  {
        try {
            if (dest instanceof RpsManager) {
                ((RpsManager) dest).setReplicationMode(ReplayState.RESYNC.name());
            }
        } catch (Throwable t) {
            //failed to initiate sync mode in replicator, - bypass
            config.getReplicaWorker().getProgressListener().logError(t);
        }
        config.setLastSyncTime(System.currentTimeMillis());
        resyncTask = new ResyncTask(config, dest);
        resyncTask.run();
    }

    private void runReplay(final CloudManager dest) throws CacheException {
        try {
            if (dest instanceof RpsManager) {
                ((RpsManager) dest).setReplicationMode(ReplayState.REPLAY.name());
            }
        } catch (Throwable t) {
            //failed to initiate sync mode in replicator, - bypass
            config.getReplicaWorker().getProgressListener().logError(t);
        }
        // Like the resync, the replay task runs on this thread and blocks run until it finishes or
        // is cancelled.
        replayTask = new ReplayTask(config, dest);
        replayTask.run();
    }

    public ReplicateConfig getConfig() {
        return config;
    }

    public boolean isInterrupted() {
        return interrupted;
    }

	@Override
	public boolean shouldRunAfter(com.ixdaria.afc.util.CancellableTask task) {
		// This task never waits behind a ReplicationStopTask, and it runs after any task that is
		// not a Replicator.
		if (task instanceof ReplicationStopTask) {
        	return false;
        } else if(task instanceof Replicator) {
        	// Logins are compared first, e.g. another task's login "a" against this login "b"
        	// gives a negative result, so this replicator runs after that one.
        	int loginCheck = ((Replicator) task).getConfig().getLogin().compareTo(getConfig().getLogin());
        	if(loginCheck != 0) {
        		return loginCheck < 0;
        	}
        	// With equal logins, this replicator runs after one whose backup set id is smaller or
        	// equal.
        	return ((Replicator) task).getConfig().getBackupSetId().compareTo(getConfig().getBackupSetId()) <= 0;
        } else {
            return true;
        }
	}

	@Override
	public String getKey() {
		// The key combines login and backup set id, so two replicators for the same login and
		// backup set share one key.
		return "[Replicator]" + config.getLogin() + "+" + config.getBackupSetId();
	}

	@Override
	public boolean isUrgent() {
		return false;
	}
}
