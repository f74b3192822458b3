/*
 * A second-stage task queue paired with a sibling queue. It counts as done only when the sibling
 * is idle as well. When the shared counter reaches zero, it reports the sibling's id to the parent
 * rather than its own.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.backup.file.BrmLogger;

import java.util.concurrent.atomic.AtomicInteger;

class StagedTaskRunner$3 extends TaskQueue<SecondStageTask, SecondStageResult> {
	final TaskQueue sibling;

	final AtomicInteger remaining;

	final TaskQueue parent;

	StagedTaskRunner$3(final StagedTaskRunner runner, final BrmLogger logger, final Class taskClass, final Class resultClass, final int type, 
			final int id, final long timeout, final String name, final TaskQueue sibling, final AtomicInteger remaining, final TaskQueue parent) {
		super(logger, taskClass, resultClass, type, id, timeout, name);
		this.sibling = sibling;
		this.remaining = remaining;
		this.parent = parent;
	}

	@Override
	public synchronized boolean isDone() {
		// This queue's own completion is not enough: any pending or running task in the sibling
		// keeps it not done.
		return super.isDone() && sibling.getPendingCount() == 0 && sibling.getRunningCount() == 0;
	}

	@Override
	public void finish() {
		super.finish();

		if (remaining.decrementAndGet() <= 0) {
			// The parent is told about the sibling's id, so both stages finish under that one id.
			parent.onStageFinished(sibling.getId());
		}
	}

}
