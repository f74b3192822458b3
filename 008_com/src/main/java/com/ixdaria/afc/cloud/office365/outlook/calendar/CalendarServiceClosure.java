/*
 * Supplies pages of calendars to the inherited CalendarIterator. fetchPage hands off to
 * listCalendars. With no executor on the service, that calls CalendarService.access$300 directly.
 * Otherwise it wraps the call in a ListCalendarsTask and runs it through service.executor. Both
 * paths pass the inherited iSkip value, so each page follows the iterator's own state.
 */
package com.ixdaria.afc.cloud.office365.outlook.calendar;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.CalendarIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.ListCalendarsResponse;
import com.ixdaria.afc.cloud.restclient.RestClientException;

class CalendarServiceClosure extends CalendarIterator
{
	/**
	 * Shared with ListCalendarsTask, which reaches the service through this object when it runs.
	 */
	final CalendarService service;

	CalendarServiceClosure(CalendarService service)
	{
		this.service = service;
	}

	protected ListCalendarsResponse listCalendars() throws RestClientException
	{
		String sMethod = "CalendarService.listCalendars";
		String sErrPrefix = "[" + sMethod + "] Failed. ";

		try
		{
			// Without an executor the request is sent directly
			if (service.executor == null)
			{
				return CalendarService.access$300(service, iSkip);
			}
			else
			{
				return service.executor.run(sMethod, new ListCalendarsTask(this));
			}
		}
		catch (RestClientException re)
		{
			// A RestClientException passes through unchanged, so it is not wrapped twice.
			throw re;
		}
		catch (Throwable t)
		{
			// Any other Throwable is wrapped with the method prefix. A message of "timeout"
			// becomes "[CalendarService.listCalendars] Failed. timeout", and a null message ends
			// in "Failed. null".
			throw new RestClientException(sErrPrefix + t.getMessage(), t);
		}
	}

	@Override
	protected ListResourceResponse fetchPage() throws RestClientException
	{
		return listCalendars();
	}
}
