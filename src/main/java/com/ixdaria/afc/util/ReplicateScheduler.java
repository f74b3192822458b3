package com.ixdaria.afc.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Runs tasks on at most a given number of threads at a time, the rest waiting in a queue of a
 * given size, and lets the caller wait until all have finished or stop them. A task that is
 * {@link Interruptible} is interrupted when the scheduler is stopped.
 *
 * The threads are started for the tasks as they are taken from the queue and end with them; a
 * submit to a full queue waits until there is room (or, with bNoWait, throws).
 *
 * Callers name the submit and the wait in several ways (submit, execute, schedule; awaitCompletion,
 * waitForCompletion, waitForTasks, ...); each has one body and the other names are aliases.
 */
public class ReplicateScheduler {

	private final int maxRunning;
	private final int maxQueued;
	/** How long a submit to a full queue waits between its checks, in milliseconds. */
	private final long submitPollMillis;
	/** How long a wait for completion waits between its checks, in milliseconds. */
	private final long waitPollMillis;

	private final LinkedList<Runnable> queue = new LinkedList<>();
	private final Map<Runnable, String> names = new IdentityHashMap<>();
	private final Map<Runnable, Thread> running = new IdentityHashMap<>();
	private boolean stopped = false;
	private boolean interrupted = false;

	/** At most iMaxRunning tasks at a time, with no limit on the waiting ones. */
	public ReplicateScheduler(int iMaxRunning) {
		this(iMaxRunning, Integer.MAX_VALUE, 100L, 100L);
	}

	/** At most iMaxRunning tasks at a time and iMaxQueued waiting. */
	public ReplicateScheduler(int iMaxRunning, int iMaxQueued) {
		this(iMaxRunning, iMaxQueued, 100L, 100L);
	}

	public ReplicateScheduler(int iMaxRunning, int iMaxQueued, long lSubmitPollMillis, long lWaitPollMillis) {
		this.maxRunning = Math.max(1, iMaxRunning);
		this.maxQueued = Math.max(1, iMaxQueued);
		this.submitPollMillis = Math.max(1L, lSubmitPollMillis);
		this.waitPollMillis = Math.max(1L, lWaitPollMillis);
	}

	// ------------------------------------------------------------------ submitting

	/**
	 * Queues the task to run on a thread named sName. When the queue is full it waits for room,
	 * or throws IllegalStateException when bNoWait is set. A stopped scheduler takes no task.
	 */
	public synchronized void submit(Runnable task, String sName, boolean bNoWait) {
		if (stopped)
			throw new IllegalStateException("Scheduler is stopped, task '" + sName + "' is not run");
		while (queue.size() >= maxQueued) {
			if (bNoWait)
				throw new IllegalStateException("Task queue is full (" + maxQueued + "), task '" + sName + "' is not run");
			try {
				wait(submitPollMillis);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			if (stopped)
				throw new IllegalStateException("Scheduler is stopped, task '" + sName + "' is not run");
		}
		queue.add(queuePosition(task), task);
		names.put(task, sName);
		startTasks();
	}

	/**
	 * Where a new task joins the queue: ahead of the first waiting task it does not come after
	 * ({@link InterruptibleTask#comesAfter}), else at the end.
	 */
	private int queuePosition(Runnable task) {
		if (task instanceof InterruptibleTask) {
			int i = 0;
			for (Runnable waiting : queue) {
				if (waiting instanceof Interruptible && !((InterruptibleTask) task).comesAfter((Interruptible) waiting))
					return i;
				i++;
			}
		}
		return queue.size();
	}

	private static boolean isExclusive(Runnable task) {
		return task instanceof InterruptibleTask && ((InterruptibleTask) task).isExclusive();
	}

	public void submit(Runnable task, String sName) { submit(task, sName, false); }
	public void submit(Runnable task) { submit(task, String.valueOf(task), false); }
	public void execute(Runnable task, String sName) { submit(task, sName, false); }
	public void schedule(Runnable task, String sName) { submit(task, sName, false); }
	public void addTask(Runnable task, String sName) { submit(task, sName, false); }
	public void start(Runnable task, String sName) { submit(task, sName, false); }
	/** The name the 007 temporary table uses for its drop tasks: {@link #runTask}. */
	public void start(Runnable task, String sName, boolean bNoWait) throws InterruptedException { runTask(task, sName, bNoWait); }
	/** The name the 007 replicable manager uses to wake its replicator: {@link #runTask}. */
	public void schedule(Runnable task, String sName, boolean bNoWait) throws InterruptedException { runTask(task, sName, bNoWait); }
	/** The name the sharepoint table store uses (its drop tasks); an interrupt while waiting is passed on. */
	public void runTask(Runnable task, String sName, boolean bNoWait) throws InterruptedException {
		submit(task, sName, bNoWait);
		if (Thread.interrupted())
			throw new InterruptedException("Task '" + sName + "' is not run");
	}

	/** Takes a task out of the queue before it runs; false when it is not waiting there. */
	public synchronized boolean remove(Runnable task) {
		names.remove(task);
		return queue.remove(task);
	}

	/** True when the task waits in the queue or runs. */
	public synchronized boolean isScheduled(Runnable task) {
		return queue.contains(task) || running.containsKey(task);
	}

	/**
	 * Waits until no waiting or running task equals the given one (ReplayTask passes a PendingFile,
	 * which equals the FileReplicator of the same destination). Returns early when the waiting
	 * thread is interrupted (the interrupt is kept on the thread).
	 */
	public synchronized void waitForFile(Runnable key) {
		while (queue.contains(key) || running.keySet().stream().anyMatch(key::equals)) {
			try {
				wait(waitPollMillis);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	private synchronized void startTasks() {
		while (!stopped && running.size() < maxRunning && !queue.isEmpty()) {
			// An exclusive task starts only on an idle pool, and nothing starts beside it.
			if (!running.isEmpty() && (isExclusive(queue.getFirst()) || running.keySet().stream().anyMatch(ReplicateScheduler::isExclusive)))
				break;
			final Runnable task = queue.removeFirst();
			String sName = names.remove(task);
			Thread thread = new Thread(() -> runTask(task), sName == null ? "ReplicateScheduler" : sName);
			thread.setDaemon(true);
			running.put(task, thread);
			thread.start();
		}
		notifyAll();
	}

	private void runTask(Runnable task) {
		try {
			task.run();
		} catch (Throwable t) {
			System.out.println("[ReplicateScheduler.runTask][" + Thread.currentThread().getName() + "] " + t);
		} finally {
			synchronized (this) {
				running.remove(task);
				startTasks();
			}
		}
	}

	// ------------------------------------------------------------------ counts

	/** The tasks that wait or run. */
	public synchronized int getTaskCount() {
		return queue.size() + running.size();
	}

	public int getCount() { return getTaskCount(); }

	public synchronized int getRunningCount() {
		return running.size();
	}

	public int getActiveCount() { return getRunningCount(); }

	/** The tasks not finished yet, waiting or running (CopyTask waits on it for its transfers to end). */
	public synchronized int getPendingCount() {
		return queue.size() + running.size();
	}

	/** The most tasks that run at a time. */
	public int getMaxCount() {
		return maxRunning;
	}

	public int getThreadCount() { return maxRunning; }

	/** The tasks that run now. */
	public synchronized Collection<Runnable> getRunningTasks() {
		return new ArrayList<>(running.keySet());
	}

	/** The tasks that run now, then those that wait. */
	public synchronized List<Runnable> getAllTasks() {
		List<Runnable> lTasks = new ArrayList<>(running.keySet());
		lTasks.addAll(queue);
		return lTasks;
	}

	/** The running and waiting tasks that are {@link Task2}s. */
	public synchronized List<Task2> getTasks() {
		List<Task2> lTasks = new ArrayList<>();
		for (Runnable task : getAllTasks()) {
			if (task instanceof Task2)
				lTasks.add((Task2) task);
		}
		return lTasks;
	}

	// ------------------------------------------------------------------ waiting

	/**
	 * Waits until no task waits or runs. Returns early when the waiting thread is interrupted
	 * (the interrupt is kept on the thread).
	 */
	public synchronized void awaitCompletion() {
		while (!queue.isEmpty() || !running.isEmpty()) {
			try {
				wait(waitPollMillis);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** Waits as {@link #awaitCompletion()}; the caller passes itself, for the log of a long wait. */
	public void waitForCompletion(Object caller) { awaitCompletion(); }
	public void waitForCompletion() { awaitCompletion(); }
	public void waitFor(Object caller) { awaitCompletion(); }
	public void waitForTasks(Object caller) { awaitCompletion(); }
	public void awaitAll(Object caller) { awaitCompletion(); }
	public void awaitTermination(Object caller) { awaitCompletion(); }

	// ------------------------------------------------------------------ stopping

	/**
	 * Interrupts the running tasks that are {@link Interruptible} and, with bClearQueue, drops
	 * the waiting ones. The scheduler still takes new tasks.
	 */
	public synchronized void interrupt(boolean bClearQueue) {
		interrupted = true;
		if (bClearQueue) {
			queue.clear();
			names.clear();
		}
		for (Runnable task : running.keySet()) {
			if (task instanceof Interruptible)
				((Interruptible) task).interrupt();
		}
		notifyAll();
	}

	/**
	 * Stops the scheduler: it takes no new task, interrupts the running ones (when bInterrupt is
	 * set) and drops the waiting ones; with bWait it waits until the running ones have ended.
	 */
	public void stop(boolean bInterrupt, boolean bWait) {
		synchronized (this) {
			stopped = true;
			queue.clear();
			names.clear();
			if (bInterrupt)
				interrupt(true);
			notifyAll();
		}
		if (bWait)
			awaitCompletion();
	}

	public void shutdown(boolean bInterrupt, boolean bWait) { stop(bInterrupt, bWait); }
	public void shutdown(boolean bInterrupt) { stop(bInterrupt, false); }
	public void cancel(boolean bInterrupt) { stop(bInterrupt, false); }

	public synchronized boolean isStopped() {
		return stopped;
	}

	public boolean isShutdown() { return isStopped(); }

	public synchronized boolean isInterrupted() {
		return interrupted;
	}
}
