/*
 * Base failure for one calendar event, holding a short detail, such as an id, beside the message.
 */
package com.ixdaria.afc.cloud.google.workspace.calendar;

import com.ixdaria.afc.cloud.CloudException;

public class CalendarEventException extends CloudException {

	private final String detail;

	public CalendarEventException(String message, String detail) {
		super(message);
		this.detail = detail;
	}

}
