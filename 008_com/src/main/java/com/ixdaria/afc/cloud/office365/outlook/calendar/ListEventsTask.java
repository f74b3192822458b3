/*
 * Wraps one event page request as an ExchangeTask. call returns fetchEvents, which reads the
 * parent's service, sCalendarID and iSkip at run time and passes them to
 * CalendarService.access$800.
 */
package com.ixdaria.afc.cloud.office365.outlook.calendar;

import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.ListEventsResponse;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeTask;

class ListEventsTask extends ExchangeTask
{
	final CalendarServiceClosure3 parent;

	ListEventsTask(CalendarServiceClosure3 parent)
	{
		this.parent = parent;
	}

	public ListEventsResponse fetchEvents()
	{
		return CalendarService.access$800(parent.service, parent.sCalendarID, parent.iSkip);
	}

	@Override
	public Object call()
	{
		return fetchEvents();
	}
}
