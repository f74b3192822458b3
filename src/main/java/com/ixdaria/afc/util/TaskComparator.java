/*
 * Orders waiting entries so that plain tasks come before conflict tasks. A conflict task comes
 * ahead of another that conflicts with it when the reverse does not hold; otherwise entries go by
 * timestamp. Equal timestamps compare as equal before any other test.
 */
package com.ixdaria.afc.util;

import java.util.Comparator;

final class TaskComparator implements Comparator {
	public int compareTasks(TaskEntry t1, TaskEntry t2) {
		if (t1.timestamp == t2.timestamp) {
			return 0;
		}
		boolean t1c = (t1.task instanceof ConflictTask);
		boolean t2c = (t2.task instanceof ConflictTask);
		if (t1c && !t2c) {
			return 1;
		}
		if (!t1c && t2c) {
			return -1;
		}
		if (t1c && t2c) {
			final ConflictTask r1 = (ConflictTask) (t1.task);
			final ConflictTask r2 = (ConflictTask) (t2.task);
			boolean t1t2c = r1.conflictsWith(r2);
			boolean t2t1c = r2.conflictsWith(r1);
			if (!t1t2c && t2t1c) {
				return -1;
			}
			if (t1t2c && !t2t1c) {
				return 1;
			}
		}
		final long t1Time = t1.timestamp;
		final long t2Time = t2.timestamp;
		// A gap beyond Integer.MAX_VALUE flips the result: t1 2147483647 and t2 -2147483648 differ
		// by 4294967295, so t1 sorts first although its value is larger.
		final boolean timeReversed = (Integer.MAX_VALUE < Math.max(t1Time, t2Time) - Math.min(t1Time, t2Time));
		if (t1.timestamp < t2.timestamp) {
			return (timeReversed ? 1 : -1);
		} else if (t1.timestamp > t2.timestamp) {
			return (timeReversed ? -1 : 1);
		} else {
			return 0;
		}
	}
	
	public int compare(Object o1, Object o2) {
		final TaskEntry t1 =  (TaskEntry) o1;
		final TaskEntry t2 =  (TaskEntry) o2;
		return compareTasks(t1, t2);
	}	

}
