/*
 * Wraps fetchCalendar in call() for the cached path of CalendarService.getCalendar. The result is
 * the calendar, or null for a 404, and any other ServiceException propagates from call().
 */
package com.ixdaria.sharepoint;

class GetCalendarCallable extends RetryableGraphCall
{
	final CalendarService calendarService;
	final String sCalendarID;

	GetCalendarCallable( CalendarService calendarService, String sCalendarID )
	{
		this.calendarService = calendarService;
		this.sCalendarID = sCalendarID;
	}

	public ResourceIdentity getCalendar() throws ServiceException
	{
		return calendarService.fetchCalendar( sCalendarID );
	}

	@Override
	public Object call() throws ServiceException
	{
		return getCalendar();
	}
}
