package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.backup.cmd.CloudException2;

import java.util.Collection;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SubCmdScheduler {
	private final CmdLogger manager;
	private final Map running = new ConcurrentHashMap();
	private final Queue pending = new ConcurrentLinkedQueue();
	private int concurrencyLimit;
	private final int sizeLimit;
	private final long minFreeHeap;
	private String name;
	/**
	 * Starts true so the first memory shortage is logged. It is cleared after logging and reset
	 * once memory suffices, so each shortage logs once.
	 */
	private boolean heapWarned = true;
	// Set by close(); once set, an empty scheduler is considered finished.
	private volatile boolean closing = false;

	public SubCmdScheduler(CmdLogger manager, int concurrencyLimit, int sizeLimit,
	                       long minFreeHeap, String name) {
		this.manager = manager;
		this.concurrencyLimit = concurrencyLimit;
		this.sizeLimit = sizeLimit;
		this.minFreeHeap = minFreeHeap;
		this.name = name;
	}

	public String toString() {

		// Renders as name (concurrency/size @ formatted minFreeHeap).
		return name + " (" +
			getConcurrencyLimit() + "/" + getSizeLimit() +
			" @" + BackupResourceManager.formatMemory(minFreeHeap) +
			")";
	}

	public long getMinFreeHeap() { return minFreeHeap; }

	public synchronized int runningCount() {

		return running.size();
	}

	public synchronized int pendingCount() {

		return pending.size();
	}

	public Collection runningSubCmds() {

		return running.values();
	}

	/**
	 * Removes the subCommand from the running set.
	 *
	 * @param subCmd Target subCommand.
	 * @return true if the target subCommand was running
	 */
	public boolean stopSubCmd(SharedBlockSubCmd subCmd) {

		if (subCmd == null) return false;
		// The map is keyed by the SharedBlockSubCmd itself. A null or non-running subCommand gives
		// false.
		RunningSubCmd sub = (RunningSubCmd) running.remove(subCmd);
		if (sub == null) return false;

		manager.logToMainCmd("Stop subCmd : " + sub.key +
			" (P=" + pending.size() + ", R=" + running.size() +
			", @" + (System.currentTimeMillis() - sub.startTime) + "ms)");
		if (isFinished())
			onIdle();

		return true;
	}

	public int enqueue(SubCmdSupplier supplier) {

		pending.add(supplier);

		// Returns the queue length right after adding, read without the lock.
		return pending.size();
	}

	/** Signals that no more work is expected. Fires onIdle() if nothing is
	 *  pending or running.
	 */
	public void close() {

		closing = true;
		if (isFinished())
			onIdle();
	}

	/** Invoked when the scheduler is closed and nothing is pending or running.
	 *  Default is a no-op. */
	public void onIdle() { }

	/** Takes the next pending supplier, registers its subCommand as running
	 *  and records its start time. Returns null if there is nothing to start. */
	public RunningSubCmd startSubCmd(double avgCpuLoad, long currHeapSize) throws CloudException2 {
		RunningSubCmd sub;
		// Poll and put happen under the lock so the counts never miss a subCommand moving between
		// queues. A supplier that yields no subCommand is dropped.
		synchronized (this) {
			SubCmdSupplier supplier = (SubCmdSupplier) pending.poll();
			if (supplier == null) return null;
			sub = new RunningSubCmd(supplier.nextSubCmd());
			if (sub.key != null) running.put(sub.key, sub);
		}
		if (sub.key == null) {
			if (isFinished())
				onIdle();
			return null;
		}
		sub.startTime = System.currentTimeMillis();

		manager.logToMainCmd("Start subCmd : " + sub.key + " (P=" + pending.size() + ", R=" + running.size() +
			", AvgCpuLoad=" + avgCpuLoad + ", CurrHeapSize=" + currHeapSize + ")");

		return sub;
	}

	public synchronized boolean canStart() {


		return pendingCount() > 0 && // has pending in que
			runningCount() < concurrencyLimit;
	}

	public boolean hasEnoughMemory(long maxHeapSize, long currHeapSize) {

		// Example: max 1024, current 900 and minFreeHeap 200 leave 124 free, so nothing starts.
		// Memory is only checked when checkMemory is on.
		if (BackupResourceManager.checkMemory && (maxHeapSize - currHeapSize) < minFreeHeap) {
			if (heapWarned) {
				manager.logToMainCmd("Not enough mem to run a new subCmd (" +
					"MaxHeapSize=" + maxHeapSize +
					", CurrHeapSize=" + currHeapSize + ")");
				heapWarned = false;
			}
			return false;

		} else {

			heapWarned = true;
			return true;
		}
	}

	public int getConcurrencyLimit() { return concurrencyLimit;}

	public int getSizeLimit() { return sizeLimit; }

	public int getActiveCount() { return runningCount(); }

	public synchronized void adjustConcurrencyLimit(int delta) {

		// Delta may be negative. mainCmd is notified while this lock is held.
		concurrencyLimit += delta;
		manager.mainCmd.onConcurrencyChanged();
	}

	/** True when close() has been called and nothing is pending or running.
	 *  Both counts are read under this scheduler's lock.
	 */
	public boolean isFinished() {

		if (!closing) return false;
		synchronized (this) {
			return pendingCount() + runningCount() <= 0;
		}
	}
}
