/*
 * Wraps fetchEvent in call() for the cached path of CalendarService.getEvent, returning the event,
 * or null when the service answers 404.
 */
package com.ixdaria.sharepoint;

class GetEventCallable extends RetryableGraphCall
{
	final CalendarService calendarService;
	final String sEventID;

	GetEventCallable( CalendarService calendarService, String sEventID )
	{
		this.calendarService = calendarService;
		this.sEventID = sEventID;
	}

	public ObsAccountInfo getEvent() throws ServiceException
	{
		return calendarService.fetchEvent( sEventID );
	}

	@Override
	public Object call() throws ServiceException
	{
		return getEvent();
	}
}
