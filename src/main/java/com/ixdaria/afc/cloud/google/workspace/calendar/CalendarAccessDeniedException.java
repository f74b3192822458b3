/*
 * Rejects restoring into a calendar the account may not write to, keeping the calendar id as
 * detail.
 */
package com.ixdaria.afc.cloud.google.workspace.calendar;

public class CalendarAccessDeniedException extends CalendarEventException {
	
	public CalendarAccessDeniedException(String message) {
		super("Access denied to restore events to the calendar " + message, message);
	}

}
