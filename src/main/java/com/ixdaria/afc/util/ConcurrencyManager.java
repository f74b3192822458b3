/*
 * Limits how many submitted tasks run at once on one thread pool shared by every manager.
 * Submissions go into a bounded waiting queue. When fewer than maxRunning tasks are in the running
 * queue, nextWaitingTask picks the first entry that may start, and its task moves to the running
 * queue while a TaskRunner is handed to the pool. When the task ends, TaskRunner removes it under
 * this manager's lock, starts the next waiting task and calls notifyAll, waking blocked submitters
 * and callers of the await methods. All queue changes happen while this object's monitor is held.
 */
package com.ixdaria.afc.util;

import com.ixdaria.cbs.RepBSetList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ConcurrencyManager {
	final static AtomicInteger sequence = new AtomicInteger(Integer.MIN_VALUE);
	private final static ThreadGroup threadGroup = new ThreadGroup("[ConcurrencyManager]");
	/**
	 * Read once from a system property; when true, each submission prints a stack trace and queue
	 * events are printed to standard output.
	 */
	final static boolean debug;
	
	static {
		debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.ConcurrencyManager.debug"));
	}
	
	/**
	 * Static, so every manager shares one pool; maxRunning limits only this manager's count of
	 * running tasks.
	 */
	private final static ExecutorService executor = new ConcurrencyThreadPool(threadGroup, "ConcurrencyManager");
	private final static Class arrayListClass = new ArrayList().getClass();
	private final static Comparator comparator = new TaskComparator();
	
	/**
	 * Capacity of the waiting queue; enqueue blocks while the queue holds exactly this many
	 * entries.
	 */
	private final int maxWaiting;
	
	/**
	 * Holds TaskEntry objects and is built with TaskComparator, which nextWaitingTask relies on to
	 * see earlier entries first.
	 */
	final RepBSetList waitingQueue = new RepBSetList(null, comparator, arrayListClass);
	/**
	 * Holds ManagedTask objects handed to the pool and not yet removed by TaskRunner.
	 */
	final ConcurrentLinkedQueue runningQueue = new ConcurrentLinkedQueue();
	
	private volatile int maxRunning;
	/**
	 * Longest single wait in enqueue and submitAndWait before rechecking; retryMillis plays the
	 * same part for the await methods.
	 */
	private final long waitMillis;
	private final long retryMillis;
	
	volatile boolean stopped = false;
	
	/**
	 * The waiting queue may hold twice as many entries as there are running slots, e.g. 4 threads
	 * allow 8 waiting.
	 */
	public ConcurrencyManager(int numThreads) {
		this(numThreads, numThreads * 2);
	}

	public ConcurrencyManager(int numThreads, int maxQueueSize) {
		// Defaults to waits of 5000 ms and retries of 1000 ms.
		this(numThreads, maxQueueSize, 5 * 1000, 1000);
	}
	
	public ConcurrencyManager(int numThreads, int maxQueueSize, long waitMillis, long retryMillis) {
		maxRunning = numThreads;
		maxWaiting = maxQueueSize;
		this.waitMillis = waitMillis;
		this.retryMillis = retryMillis;
	}
	
	public synchronized int count() {
		return runningQueue.size() + waitingQueue.size();
	}
	
	public synchronized boolean isStopped() {
		return stopped;
	}
	
	public synchronized void stop(boolean shouldStop) {
		stopTasks(shouldStop, true);
	}
	
	/**
	 * Passing false only clears the flag. Otherwise every running and waiting task is cancelled
	 * and the waiting queue emptied; the running queue is cleared too only when removeWaiting is
	 * true, else TaskRunner removes each task as it ends.
	 */
	public synchronized void stopTasks(boolean shouldStop, boolean removeWaiting) {
		this.stopped = shouldStop;
		if (!shouldStop) {
			return;
		}
		for (final Iterator it = runningQueue.iterator(); it.hasNext();) {
			final ManagedTask task = (ManagedTask) it.next();
			task.cancel();
		}
		if (removeWaiting) {
			runningQueue.clear();
		}
		for (final Iterator it = waitingQueue.iterator(); it.hasNext();) {
			final TaskEntry entry = (TaskEntry) it.next();
			entry.task.cancel();
		}
		
		waitingQueue.clear();
		
		// Wakes threads blocked in enqueue, which then throw, and callers of the await methods.
		notifyAll();	
	}
	
	/**
	 * Returns a new list, running tasks first, then waiting tasks in queue order.
	 */
	public synchronized List getTasks() {
		final List list = new LinkedList();
		for (final Iterator it = runningQueue.iterator(); it.hasNext();) {
			final ManagedTask task = (ManagedTask) it.next();
			list.add(task);
		}
		for (final Iterator it = waitingQueue.iterator(); it.hasNext();) {
			final TaskEntry entry = (TaskEntry) it.next();
			list.add(entry.task);
		}
		return list;
	}
	
	public synchronized boolean contains(final ManagedTask task) {
		if (task == null) {
			return false;
		}

		for (final Iterator it = runningQueue.iterator(); it.hasNext();) {
			final ManagedTask current = (ManagedTask) it.next();
			if (current.equals(task)) {
				return true;
			}
		}
		for (final Iterator it = waitingQueue.iterator(); it.hasNext();) {
			final TaskEntry entry = (TaskEntry) it.next();
			if (entry.equals(task)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Matches with equals and returns the queued instance rather than the argument.
	 */
	private synchronized ManagedTask findRunning(ManagedTask task) {
		if (task != null) {
			for (final Iterator it = runningQueue.iterator(); it.hasNext();) {
				final ManagedTask mgdTask = (ManagedTask) it.next();
				if (task.equals(mgdTask)) {
					return mgdTask;
				}
			}
		}
		return null;
	}
	
	/**
	 * A waiting task is dropped without cancel; a running one is cancelled and the call blocks
	 * until TaskRunner takes it off the running queue. Returns null when the task is in neither
	 * queue.
	 */
	public synchronized ManagedTask removeTask(ManagedTask task) {
		if (task != null) {
			for (final Iterator it = waitingQueue.iterator(); it.hasNext();) {
				final TaskEntry entry = (TaskEntry) it.next();
				if (task.equals(entry.task)) {
					it.remove();
					notifyAll();
					return entry.task;
				}
			}
			ManagedTask mgdTask = findRunning(task);
			if (mgdTask != null) {
				mgdTask.cancel();
				// The wait inside releases this monitor, so the runner thread can enter its
				// synchronized block and remove the task.
				awaitNotRunning(mgdTask);
				return mgdTask;
			}
		}
		return null;
	}
	
	public synchronized void submit(ManagedTask task, String name) {
		submitAndWait(task, name, true);
	}
	
	/**
	 * Queues the task and starts at most one waiting task if a slot is free. When waitForAllTasks
	 * is true, it then waits until the given task has left the waiting queue, by starting or by
	 * removal. A null task only tries to start the next waiting one, which is how TaskRunner
	 * refills a freed slot.
	 */
	public synchronized void submitAndWait(ManagedTask task, String name, boolean waitForAllTasks) {
		try {
			if (debug) {
				if (task != null && name != null) {
					System.out.println("Starting task " + task.toString() + ", name = " + name);
				}
				Exception e = new Exception();
				e.printStackTrace();
			}
			// Once stopped, submissions are dropped without notice.
			if (stopped) {
				return;
			}
			if (task != null) {
				enqueue(new TaskEntry(task, name));
			}
			// Only one task starts per call; further waiting tasks start as running ones end and
			// TaskRunner calls back in.
			if (hasCapacity()) {
				TaskEntry entry = nextWaitingTask();
				if (entry != null) {
					startTask(entry.task, entry.name);
				}
			}
			while (waitForAllTasks && !isFinished(task)) {
				if (debug) {
					String s = DateUtil.logTimestamp() + Thread.currentThread() + "[ConcurrencyManager.run] Sleeping " + waitMillis + "ms";
					System.out.println(s);
				}
				// Waits at most waitMillis per round so the loop rechecks even without a
				// notifyAll.
				wait(waitMillis);
				if (debug) {
					String s = DateUtil.logTimestamp() + Thread.currentThread() + "[ConcurrencyManager.run] Woken up";
					System.out.println(s);
				}
			}
		} catch (NoTaskException ex) {
			// the waiting queue is empty
		} catch (InterruptedException ex) {
			// An interrupted wait, or enqueue finding the manager stopped, is rethrown without
			// being declared.
			throw sneakyThrow(ex);
		} finally {
			// Wakes other waiters whatever the outcome, e.g. submitters blocked on a full queue
			// after an entry left it.
			notifyAll();
		}
	}
	
	/**
	 * A slot is free when fewer than maxRunning tasks are running: with maxRunning 2 and two
	 * running, no new task starts.
	 */
	private boolean hasCapacity() {
		if (runningQueue.size() >= maxRunning) {
			return false;
		} else {
			return true;
		}
	}
	
	private boolean startTask(ManagedTask task, String name) {
		if (stopped) {
			return false;
		}
		Runnable r = new TaskRunner(this, task, name);
		// Added before the pool runs it so count() and isFinished see it at once; TaskRunner
		// removes it when done.
		runningQueue.add(task);
		if (debug) {
			String s = DateUtil.logTimestamp() + " [ConcurrencyManager.runTask] Starting " + name;
			System.out.println(s);
		}
		executor.execute(r);
		return true;
	}

	private synchronized void enqueue(TaskEntry entry)
		throws InterruptedException {
		// Each wait lasts at most waitMillis and ends early on a notifyAll from a dequeue, removal
		// or stop.
		while (!stopped && waitingQueue.size() == maxWaiting) {
			wait(waitMillis);
		}
		if (stopped) {
			throw new InterruptedException();
		}
		waitingQueue.add(entry);
	}
	
	/**
	 * Removes and returns the first entry that may start, or returns null when every waiting entry
	 * is blocked by a conflict; throws NoTaskException on an empty queue. Example: if conflict
	 * task A waits ahead of B and B conflicts with A, B is skipped while A is blocked.
	 */
	private synchronized TaskEntry nextWaitingTask() throws NoTaskException {
		if (waitingQueue.isEmpty()) {
			throw new NoTaskException();
		}
		// If no tasks are conflict tasks, we can just return the first one.
		
		searchWaitingQueue:
		for (final Iterator it = waitingQueue.iterator(); it.hasNext();) {
			final TaskEntry entry = (TaskEntry) it.next();
			if (!(entry.task instanceof ConflictTask)) {
				it.remove();
				notifyAll();
				return entry;
			} else {
				// If this task is a conflict task and if we need to check for running tasks,
				// loop through the running queue to see if there is any task that conflicts with this.
				
				final ConflictTask c = (ConflictTask) entry.task;
				// Running tasks are consulted only when checksRunning is true; otherwise only
				// earlier waiting entries can block this one.
				if (c.checksRunning()) {
					for (final Iterator it2 = runningQueue.iterator(); it2.hasNext();) {
						final ManagedTask task2 = (ManagedTask) it2.next();
						if (c.conflictsWith(task2)) {
							continue searchWaitingQueue;
						}
					}
				}
				// Assume no running conflict exists, continue searching the waiting queue
				// to see if any existing task conflicts with this.
				
				for (final Iterator it2 = waitingQueue.iterator(); it2.hasNext();) {
					final TaskEntry entry2 = (TaskEntry) it2.next();
					if (entry == entry2) {
						// Since the entries are sorted by timestamp, once we
						// found the current entry we can immediately conclude
						// there are no other conflicting entries in the waiting queue.
						// (Any tasks that conflict with this task would have been in
						// the waiting queue earlier than this task.)
						it.remove();
						notifyAll();
						return entry;
					}
					if (c.conflictsWith(entry2.task)) {
						// This task conflicts with another task in the waiting queue,
						// we cannot start this task.
						// Jump back to the main loop to see if the next task
						// can be started.
						continue searchWaitingQueue;
					}
				}
				it.remove();
				notifyAll();
				return entry;
			}
		}
		// Every entry is blocked, so submitAndWait starts nothing this time.
		return null;
	}
	
	/**
	 * True when the task is running or in neither queue, false only while it waits; compares by
	 * identity, unlike the equals checks elsewhere.
	 */
	private boolean isFinished(ManagedTask task) {
		for (final Iterator it = runningQueue.iterator(); it.hasNext();) {
			ManagedTask current = (ManagedTask) it.next();
			if (current == task) {
				return true;
			}
		}
		for (final Iterator it = waitingQueue.iterator(); it.hasNext();) {
			TaskEntry currentEntry = (TaskEntry) it.next();
			if (currentEntry.task == task) {
				return false;
			}
		}
		return true;
	}
	
	public void awaitIdle() {
		awaitLock(this);
	}
	
	public void awaitLock(Object obj) {
		awaitLock(obj, retryMillis);
	}

	/**
	 * Polls count() and waits on obj up to retryMillis between checks, returning once both queues
	 * are empty. A notifyAll on obj ends a wait early, and TaskRunner notifies this manager, so
	 * awaitIdle wakes promptly.
	 */
	public void awaitLock(Object obj, long retryMillis) {
		try {
			while (count() > 0) {
				synchronized (obj) {
					obj.wait(retryMillis);
				}
			}
		} catch (InterruptedException ex) {
			throw sneakyThrow(ex);
		}
	}
	
	/**
	 * Interrupts are swallowed and the wait goes on until the task leaves the running queue.
	 */
	private synchronized void awaitNotRunning(ManagedTask mgdTask) {
		while (isRunning(mgdTask)) {
			try {
				wait(retryMillis);
			} catch (InterruptedException ex) {
				// ignore
			}
		}
	}
		
	/**
	 * Waits for the task to leave the waiting queue, then the running queue. A task moves between
	 * them within one synchronized call, so it is not missed in between; a task in neither queue
	 * returns at once.
	 */
	public synchronized void awaitFinish(ManagedTask mgdTask) {
		while (isWaiting(mgdTask)) {
			try {
				wait(retryMillis);
			} catch (InterruptedException ex) {
				// ignore
			}
		}
		awaitNotRunning(mgdTask);
	}
	
	public synchronized boolean isWaiting(ManagedTask task) {
		if (task != null) {
			for (final Iterator it = waitingQueue.iterator(); it.hasNext();) {
				TaskEntry entry = (TaskEntry) it.next();
				if (task.equals(entry.task)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public synchronized boolean isRunning(ManagedTask task) {
		return (findRunning(task) != null);
	}
	
	/**
	 * Shuts the thread pool of all managers down (the server calls it when it stops) and waits up
	 * to the given time for the running tasks to end. Returns whether they all ended.
	 */
	public static boolean shutdown(long timeout, TimeUnit unit) throws InterruptedException {
		executor.shutdown();
		return executor.awaitTermination(timeout, unit);
	}

	public synchronized int getMaxRunning() {
		return maxRunning;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
