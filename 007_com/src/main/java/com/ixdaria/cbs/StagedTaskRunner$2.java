/*
 * A first-stage task queue that counts down a counter it shares with other queues each time it
 * finishes. Once that counter drops to zero, it tells the parent queue that the stage under its
 * own id is done.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.backup.file.BrmLogger;

import java.util.concurrent.atomic.AtomicInteger;

class StagedTaskRunner$2 extends TaskQueue<FirstStageTask, FirstStageResult> {
	final AtomicInteger remaining;

	final TaskQueue parent;

	StagedTaskRunner$2(final StagedTaskRunner runner, final BrmLogger logger, final Class taskClass, final Class resultClass, final int type, 
			final int id, final long timeout, final String name, final AtomicInteger remaining, final TaskQueue parent) {
		super(logger, taskClass, resultClass, type, id, timeout, name);
		this.remaining = remaining;
		this.parent = parent;
	}

	@Override
	public void finish() {
		super.finish();

		// With remaining at 2, the first finish leaves 1 and does nothing, and the second reaches
		// 0 and notifies the parent. Because the test is <= 0, a later finish notifies again.
		if (remaining.decrementAndGet() <= 0) {
			parent.onStageFinished(getId());
		}
	}

}
