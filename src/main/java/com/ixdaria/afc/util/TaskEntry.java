package com.ixdaria.afc.util;

/**
 * A task waiting in ConcurrencyManager's queue, with the name its thread takes and a sequence
 * stamp. The stamp comes from ConcurrencyManager.sequence, which may wrap around: TaskComparator
 * reads a gap wider than Integer.MAX_VALUE as reversed order.
 */
final class TaskEntry {
	final ManagedTask task;
	final String name;
	final long timestamp;

	TaskEntry(ManagedTask task, String name) {
		this.task = task;
		this.name = name;
		this.timestamp = ConcurrencyManager.sequence.getAndIncrement();
	}
}
