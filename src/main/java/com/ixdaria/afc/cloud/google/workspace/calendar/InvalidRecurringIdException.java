/*
 * Reports a recurring-event exception whose recurring event was not found when inserting, keeping
 * the event id as detail.
 */
package com.ixdaria.afc.cloud.google.workspace.calendar;

public class InvalidRecurringIdException extends CalendarEventException {
	
	public InvalidRecurringIdException(String message) {
		super("The recurring id for this exception (" + message + ") is invalid", message);
	}

}
