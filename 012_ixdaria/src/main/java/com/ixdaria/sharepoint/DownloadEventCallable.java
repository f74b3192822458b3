/*
 * Wraps fetchEventContent in call() so that CalendarService.downloadEvent can run it through its
 * ServiceCache; the raw event stream is returned as an Object.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

class DownloadEventCallable extends RetryableGraphCall
{
	final CalendarService calendarService;
	final String sEventID;

	DownloadEventCallable( CalendarService calendarService, String sEventID )
	{
		this.calendarService = calendarService;
		this.sEventID = sEventID;
	}

	public InputStream downloadEvent()
	{
		return calendarService.fetchEventContent( sEventID );
	}

	@Override
	public Object call()
	{
		return downloadEvent();
	}
}
