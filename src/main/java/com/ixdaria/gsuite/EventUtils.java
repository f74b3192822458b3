/*
 * Static helpers for Google Calendar events: the range of one occurrence from its original start,
 * a text key for that start, a title with a fallback, and the title format for cancelled
 * instances.
 */
package com.ixdaria.gsuite;

import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;

import java.time.LocalDate;

public class EventUtils {

	// Returns [start, end] for a given occurrence
	public static EventDateTime[] getOccurrenceRange(Event event) {
		// The event must have an original start time. A timed start gives an end exactly
		// 86,400,000 ms later, an all-day start gives the next date, and with neither set both
		// results stay empty.
		EventDateTime start = new EventDateTime();
		EventDateTime end = new EventDateTime();

		EventDateTime originalStart = event.getOriginalStartTime();
		DateTime dateTime = originalStart.getDateTime();
		DateTime date = originalStart.getDate();

		if (dateTime != null) {
			start.setDateTime(dateTime);
			end.setDateTime(new DateTime(dateTime.getValue() + 24 * 60 * 60 * 1000));
		} else if (date != null) {
			start.setDate(date);
			// The date's text form is parsed as an ISO local date, so an all-day start ends one
			// calendar day later.
			LocalDate nextDay = LocalDate.parse(date.toString()).plusDays(1);
			end.setDate(new DateTime(nextDay.toString()));
		}

		return new EventDateTime[] { start, end };
	}

	public static String getOriginalStartKey(Event event) {
		if (event == null) {
			throw new IllegalArgumentException("Event cannot be null");
		}
		EventDateTime originalStart = event.getOriginalStartTime();
		// The all-day date is preferred over a date-time; the key is the value's string form.
		Object startValue = originalStart.getDate() != null ? originalStart.getDate() : originalStart.getDateTime();
		return startValue.toString();
	}

	public static String getTitle(Event event) {
		if (event == null) {
			throw new IllegalArgumentException("Event cannot be null");
		}
		String title = event.getSummary();
		// A null or empty summary becomes "(no title)".
		return (title != null && !title.isEmpty()) ? title : "(no title)";
	}

	public static String formatCancelledTitle(String mainEventTitle, String originalStartKey) {
		return "Cancelled: " + mainEventTitle + " - " + originalStartKey;
	}
}
