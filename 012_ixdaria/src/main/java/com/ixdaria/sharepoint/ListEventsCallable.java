/*
 * Fetches one event page for ListEventsTask, reading the task's calendar ID and current skip when
 * call() runs.
 */
package com.ixdaria.sharepoint;

class ListEventsCallable extends RetryableGraphCall
{
	final ListEventsTask listTask;

	ListEventsCallable( ListEventsTask listTask )
	{
		this.listTask = listTask;
	}

	public ObsDeleteRequest listEvents()
	{
		return listTask.calendarService.listEvents( listTask.sCalendarID, listTask.skip );
	}

	@Override
	public Object call()
	{
		return listEvents();
	}
}
