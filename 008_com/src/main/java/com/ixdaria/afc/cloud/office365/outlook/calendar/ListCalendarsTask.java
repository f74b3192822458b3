/*
 * Wraps one calendar page request as an ExchangeTask for an executor. call returns fetchCalendars,
 * which reads the parent's service and iSkip when it runs, not when the task is built.
 */
package com.ixdaria.afc.cloud.office365.outlook.calendar;

import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.ListCalendarsResponse;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeTask;

class ListCalendarsTask extends ExchangeTask
{
	final CalendarServiceClosure parent;

	ListCalendarsTask(CalendarServiceClosure parent)
	{
		this.parent = parent;
	}

	public ListCalendarsResponse fetchCalendars()
	{
		return CalendarService.access$300(parent.service, parent.iSkip);
	}

	@Override
	public Object call()
	{
		return fetchCalendars();
	}
}
