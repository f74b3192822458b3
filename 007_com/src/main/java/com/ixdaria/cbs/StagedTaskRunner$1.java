/*
 * Orders task queues by type, then by id, both ascending. So (type 1, id 5) sorts before (type 2,
 * id 0), and (type 1, id 3) before (type 1, id 5). Integer.compare avoids the overflow that
 * subtracting the values could cause.
 */
package com.ixdaria.cbs;

import java.util.Comparator;

class StagedTaskRunner$1 implements Comparator {
	StagedTaskRunner$1(StagedTaskRunner runner) {
		super();
	}

	public int compareFiles(TaskQueue first, TaskQueue second) {
		TaskQueue f1 = (TaskQueue) first;
		TaskQueue f2 = (TaskQueue) second;

		int compareType = Integer.compare(f1.getType(), f2.getType());
		if (compareType == 0) {
			// same type: order by id
			return Integer.compare(f1.getId(), f2.getId());
		}

		return compareType;
	}

	@Override
	public int compare(Object first, Object second) {
		// Both arguments are cast, so any element that is not a TaskQueue throws
		// ClassCastException.
		return compareFiles((TaskQueue) first, (TaskQueue) second);
	}
}
