/*
 * Rejects events that Gmail generated, which insertEvent refuses to create, keeping the event id
 * as detail.
 */
package com.ixdaria.afc.cloud.google.workspace.calendar;

public class GmailEventException extends CalendarEventException {
	
	public GmailEventException(String message) {
		super("The event (" + message + ") is from Gmail, this type of event cannot be created.", message);
	}

}
