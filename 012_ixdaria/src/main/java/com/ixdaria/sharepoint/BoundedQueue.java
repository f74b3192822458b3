package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.DateTimeUtil;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Thread-safe queue implementation
 *
 */
public class BoundedQueue implements SimpleQueue {

	// Instance variables
	private LinkedList items = new LinkedList();

	private int capacity;

	// Stop flag and debug output stream.
	private boolean stopped = false;
	private OutputStream debugWriter;

	// Constructor

	public BoundedQueue(int capacity) {
		this.capacity = capacity;
		if (DEBUG_MODE) {
			try {
				new File("com.ixdaria.afc.adt.Queue.debug").delete();
			} catch (Exception e) {

			}
		}
	}

	// Standard methods

	private synchronized boolean isFull() {
		// At or above capacity counts as full; enqueue can push the list past capacity while a
		// caller waits.
		return items.size() >= capacity;
	}

	/**
	 * Returns true if this Queue has no items in it.
	 */
	public final synchronized boolean isEmpty() {
		return items.size() == 0;
	}

	/**
	 * Add an object to the end of the queue, and wait if the Queue is
	 * full.
	 *
	 */
	@Override
	public synchronized void enqueue(Object oItem) throws InterruptedException {
		enqueue(oItem, -1);
	}

	/**
	 * Add an object to the end of the queue, and wait if the Queue is
	 * full.  If a timeout is specified, and this method waits for the
	 * full timeout period, an InterruptedException is thrown and this
	 * object is not added to the queue.
	 *
	 */
	public synchronized void enqueue(Object oItem, long lTimeOut)
			throws InterruptedException {
		if (DEBUG_MODE) {
			try {
				Thread thread = Thread.currentThread();
				String message = DateTimeUtil.getTimestamp() + thread.getName() + thread.hashCode() + "[Queue.enqueue] ";
				File file = new File("com.ixdaria.afc.adt.Queue.debug");
				if (!file.exists()) {
					FileUtil.createFile(file);
				}
				// The debug file is reopened in append mode for every call and closed in the
				// finally block, so entries survive across calls.
				debugWriter = new FileOutputStream(file, true);
				try {
					debugWriter.write(message.getBytes());
					debugWriter.write(oItem.toString().getBytes());
					debugWriter.write(SystemInfo.lineSeparator.getBytes());
				} finally {
					debugWriter.close();
				}
			} catch (Exception e) {
				e.printStackTrace(System.err);
			}
		}

		if (!isFull()) {
			items.add(oItem);
		} else if (lTimeOut == -1) {
			items.add(oItem);
			// The caller may return only once its item sits at an index below capacity, i.e.
			// enough items ahead of it were dequeued. With capacity 3 and the item at index 4, two
			// dequeues are needed.
			while (!stopped && items.lastIndexOf(oItem) > (capacity - 1)) {
				try {
					wait();
				} catch (InterruptedException e) {
					items.removeLastOccurrence(oItem);
					throw e;
				}
			}
		} else {
			items.add(oItem);
			// Deadline is absolute so spurious or early wakeups shorten the remaining wait rather
			// than restart it.
			long finishTime = System.currentTimeMillis() + lTimeOut;
			while (!stopped && items.lastIndexOf(oItem) > (capacity - 1)) {
				long time = finishTime - System.currentTimeMillis();
				if (time <= 0L) {
					// On timeout the item is taken back out so a failed enqueue leaves no trace in
					// the queue.
					items.removeLastOccurrence(oItem);
					throw new InterruptedException("Enqueue timeout!");
				} else {
					try {
						wait(time);
					} catch (InterruptedException e) {
						items.removeLastOccurrence(oItem);
						throw e;
					}
				}
			}
		}

		// Wakes waiting enqueuers whose position may now be valid, and any thread waiting for
		// items.
		notifyAll();
	}

	/**
	 * Remove an object from the front of the queue.
	 * Returns the first object at the front of the queue,
	 * or null if this queue is empty.
	 */
	@Override
	public synchronized Object dequeue() {
		if (!isEmpty()) {
			Object data = items.removeFirst();
			// Each removal shifts every waiting item one place forward, so all blocked enqueuers
			// must recheck their index.
			notifyAll();

			if (DEBUG_MODE) {
				try {
					Thread thread = Thread.currentThread();
					String message = DateTimeUtil.getTimestamp() + thread.getName() + thread.hashCode() + "[Queue.dequeue] ";
					File file = new File("com.ixdaria.afc.adt.Queue.debug");
					if (!file.exists()) {
						FileUtil.createFile(file);
					}
					debugWriter = new FileOutputStream(file, true);
					try {
						debugWriter.write(message.getBytes());
						debugWriter.write(data.toString().getBytes());
						debugWriter.write(SystemInfo.lineSeparator.getBytes());
					} finally {
						debugWriter.close();
					}
				} catch (Exception e) {
					e.printStackTrace(System.err);
				}
			}

			return data;
		} else
			return null;
	}

	/**
	 * returns an <code>Iterator</code> of the queue items.
	 * Only valid until next queue change.
	 *
	 * @return Iterator of queue items.
	 */
	@Override
	public synchronized Iterator iterator() {
		// The iterator reads the live list without holding the lock, so any later enqueue or
		// dequeue invalidates it.
		return items.iterator();
	}

	/**
	 * Make the queue empty.  Any waiting enqueue requests are
	 * woken up.
	 */
	@Override
	public synchronized void clear() {
		// Goes through dequeue so each removal notifies waiting enqueuers.
		while (!isEmpty()) {
			dequeue();
		}
	}

	/**
	 * Returns the number of items in the queue.
	 */
	@Override
	public synchronized int size() {
		return items.size();
	}
}
