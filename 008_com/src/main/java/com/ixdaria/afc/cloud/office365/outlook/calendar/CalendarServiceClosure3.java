/*
 * Supplies pages of events from one calendar to the inherited EventIterator. fetchPage calls
 * listEvents, which passes sCalendarID and the inherited iSkip to CalendarService.access$800. It
 * makes that call directly, or inside a ListEventsTask run by service.executor when one is set.
 */
package com.ixdaria.afc.cloud.office365.outlook.calendar;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.EventIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.ListEventsResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class CalendarServiceClosure3 extends EventIterator
{
	/**
	 * Fixed for the iterator's lifetime, so every page comes from the same calendar.
	 */
	final String sCalendarID;
	final CalendarService service;

	CalendarServiceClosure3(CalendarService service, String sCalendarID)
	{
		this.service = service;
		this.sCalendarID = sCalendarID;
	}

	protected ListEventsResponse listEvents() throws RestClientException
	{
		String sMethod = "CalendarService.listEvents";
		String sErrPrefix = "[" + sMethod + "] Failed. ";

		try
		{
			if (service.executor == null)
				return CalendarService.access$800(service, sCalendarID, iSkip);
			else
				return service.executor.run(sMethod, new ListEventsTask(this));
		}
		catch (RestClientException re)
		{
			// Rethrown as is so callers see the original RestClientException.
			throw re;
		}
		catch (Throwable t)
		{
			// Other failures become a RestClientException. An error with message "x" reads
			// "[CalendarService.listEvents] Failed. x".
			throw new RestClientException(sErrPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchPage() throws RestClientException
	{
		return listEvents();
	}
}
