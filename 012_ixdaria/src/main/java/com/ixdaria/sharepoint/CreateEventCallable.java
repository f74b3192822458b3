/*
 * Runs submitEvent for CalendarService.createEvent under its ServiceCache. call() first resets the
 * in-memory body to the mark set by createEvent, so every run, including a repeated one, sends the
 * whole event JSON.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;

class CreateEventCallable extends RetryableGraphCall
{
	final CalendarService calendarService;
	final ByteArrayInputStream isEvent;
	final String sCalendarID;

	CreateEventCallable( CalendarService calendarService, ByteArrayInputStream isEvent, String sCalendarID )
	{
		this.calendarService = calendarService;
		this.isEvent = isEvent;
		this.sCalendarID = sCalendarID;
	}

	public ObsAccountInfo createEvent()
	{
		this.isEvent.reset();
		return calendarService.submitEvent( sCalendarID, this.isEvent );
	}

	@Override
	public Object call()
	{
		return createEvent();
	}
}
