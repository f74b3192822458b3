/*
 * Rejects birthday events so that Contacts restore handles them, keeping the event id as detail.
 */
package com.ixdaria.afc.cloud.google.workspace.calendar;

public class BirthdayEventException extends CalendarEventException {
	
	public BirthdayEventException(String message) {
		super("the birthday event (" + message + ") should be handled by Contacts restore", message);
	}

}
