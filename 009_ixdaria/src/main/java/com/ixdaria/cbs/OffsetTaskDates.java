/*
 * TaskDates variant whose DATE_RANGE_OFFSET value comes from its own offset field instead of the
 * base class's constant 0.
 */
package com.ixdaria.cbs;

public class OffsetTaskDates extends TaskDates {

	private int offset;

	public OffsetTaskDates(DateTime startDate, DateTime endDate, boolean allDay) {
		super(startDate, endDate, allDay);
	}

	@Override
	protected int getOffset() {
		return offset;
	}
}
