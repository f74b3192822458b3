/*
 * Wraps submitCalendar in call() so that CalendarService.createCalendar can create the calendar
 * through its ServiceCache; the callable keeps only the service and the name.
 */
package com.ixdaria.sharepoint;

class CreateCalendarCallable extends RetryableGraphCall
{
	final CalendarService calendarService;
	final String sCalendarName;

	CreateCalendarCallable( CalendarService calendarService, String sCalendarName )
	{
		this.calendarService = calendarService;
		this.sCalendarName = sCalendarName;
	}

	public ResourceIdentity createCalendar()
	{
		return calendarService.submitCalendar( sCalendarName );
	}

	@Override
	public Object call()
	{
		return createCalendar();
	}
}
