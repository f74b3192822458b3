package com.ixdaria.afc.util;

/**
 * The task pool of a running job, as the cloud managers and the restore and replication jobs
 * name it: a {@link ReplicateScheduler} with the extra names these callers use, and the
 * job's interrupt flag, which the long loops poll through {@link #isInterrupted()}.
 */
public class RuntimeContext extends ReplicateScheduler {

	public RuntimeContext(int iMaxRunning) {
		super(iMaxRunning);
	}

	public RuntimeContext(int iMaxRunning, int iMaxQueued) {
		super(iMaxRunning, iMaxQueued);
	}

	public RuntimeContext(int iMaxRunning, int iMaxQueued, long lSubmitPollMillis, long lWaitPollMillis) {
		super(iMaxRunning, iMaxQueued, lSubmitPollMillis, lWaitPollMillis);
	}

	/** A pool of its own for one part of a job, as wide as the job's pool. */
	public RuntimeContext(ReplicateScheduler parent) {
		super(parent == null ? 1 : parent.getMaxCount());
	}

	public void add(Runnable task, String sName) { submit(task, sName, false); }
	public void addUnit(Runnable task, String sName, boolean bNoWait) { submit(task, sName, bNoWait); }

	/**
	 * Waits as {@link #awaitCompletion()}; an interrupt of the waiting thread ends the wait with an
	 * InterruptedException (the interrupt flag is then cleared), which every caller catches.
	 */
	public void waitForAll(Object caller) throws InterruptedException {
		awaitCompletion();
		if (Thread.interrupted())
			throw new InterruptedException("Interrupted while waiting for the tasks of " + caller);
	}
	public void waitForIdle(Object caller) { awaitCompletion(); }

	/** Waits until the task has left the queue and finished running. */
	public synchronized void waitForTask(Runnable task) {
		while (isScheduled(task)) {
			try {
				wait(100L);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	public int pendingCount() { return getPendingCount(); }

	public void stop(boolean bInterrupt) { stop(bInterrupt, false); }

	public void interruptAll(boolean bClearQueue, boolean bWait) {
		interrupt(bClearQueue);
		if (bWait)
			awaitCompletion();
	}

	/** Sets the job's interrupt: the running tasks are interrupted and the waiting ones dropped. */
	public void setInterrupted(boolean bInterrupted) {
		if (bInterrupted)
			interrupt(true);
	}

	public void setCancelled(boolean bCancelled) { setInterrupted(bCancelled); }
}
