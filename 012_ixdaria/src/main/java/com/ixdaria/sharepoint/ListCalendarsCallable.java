/*
 * Fetches one calendar page for ListCalendarsTask, reading the task's skip when call() runs rather
 * than when the callable is built.
 */
package com.ixdaria.sharepoint;

class ListCalendarsCallable extends RetryableGraphCall
{
	final ListCalendarsTask listTask;

	ListCalendarsCallable( ListCalendarsTask listTask )
	{
		this.listTask = listTask;
	}

	public ObsCreateRequest listCalendars()
	{
		return listTask.calendarService.listCalendars( listTask.skip );
	}

	@Override
	public Object call()
	{
		return listCalendars();
	}
}
