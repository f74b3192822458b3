/*
 * Retryable task that fetches the events for one calendar id and time range; call delegates to
 * getEvents so the retry handler can run the fetch.
 */
package com.ixdaria.cloud;

import com.google.api.services.calendar.model.Events;

class CalendarEventsTask extends RateLimitRetryHandler {
	final CalendarClient calendarService;

	final String calendarId;

	final String timeRange;

	CalendarEventsTask(CalendarClient service, String calendarId, String timeRange) {
		this.calendarService = service;

		this.calendarId = calendarId;

		this.timeRange = timeRange;
	}

	public Events getEvents() {
		return calendarService.fetchEvents(calendarId, timeRange);
	}

	@Override
	public Object call() {
		return getEvents();
	}
}
