/*
 * Thin wrapper over the Google Calendar client. Each method casts the inherited client to Calendar
 * and runs one request through the inherited execute with an operation name. listEvents also
 * passes a handler that calls ignoreStatus(404).
 */
package com.ixdaria.gsuite;

import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;

public class CalendarService extends BaseDirectoryService
{
	public CalendarService(Calendar client, GwsCache cache, boolean isDebugMode,
  				ErrorReporter er)
	{
		super(client, cache, isDebugMode, er);
	}

	@Override
	protected String getServiceName()
	{
		return "CalendarService";
	}

	public com.google.api.services.calendar.model.Calendar getPrimaryCalendar()
	{
		// "primary" is the API's alias for the signed-in user's primary calendar.
		return execute(
		        "getPrimaryCalendar",
		        () -> ((Calendar)client).calendars().get("primary").execute());
	}

	public CalendarListEntry getCalendarListEntry(String calendarId)
	{
		return execute(
		        "getCalendarListEntry",
		        () -> ((Calendar)client).calendarList().get(calendarId).execute());
	}

	public Event getEvent(String calendarId, String eventId)
	{
		return execute(
		        "getEvent",
		        () -> ((Calendar)client).events().get(calendarId, eventId).execute());
	}

	public CalendarList listCalendars(String pageToken)
	{
		return execute(
		        "getCalendarList",
		        () -> {
		        	// Hidden calendars are included, at up to 250 entries a page; a null pageToken
		        	// asks for the first page.
		        	Calendar.CalendarList.List request = ((Calendar)client).calendarList().list();
		        	request.setShowHidden(true);
		        	request.setMaxResults(250);
		        	request.setPageToken(pageToken);
		        	return request.execute();
	    		}
		);
	}

	public Events listEvents(String calendarId, String pageToken)
	{
		return execute(
		        "listEvents",
		        () -> {
		        	Calendar.Events.List request = ((Calendar)client).events().list(calendarId);
		        	// Up to 2500 events per page, and a 404 status is handed to ignoreStatus
		        	// instead of being treated like other errors.
		        	request.setMaxResults(2500);
		        	request.setPageToken(pageToken);
		        	return request.execute();
	    		},
				h -> h.ignoreStatus(404)
		);
	}

	/**
	 * sPath is a calendar id; the delete goes through calendarList rather than calendars, and the
	 * lambda returns null to fit execute's result shape.
	 */
	public void deleteCalendar(String sPath)
	{
		execute(
				"deleteCalendar",
				() -> { 
					((Calendar)client).calendarList().delete(sPath).execute();
					return null;
				}
		);			
	}

	/**
	 * aPath is the calendar id and aChildPath the event id.
	 */
	public void deleteEvent(String aPath, String aChildPath)
	{
		execute(
				"deleteEvent",
				() -> { 
					((Calendar)client).events().delete(aPath, aChildPath).execute();
					return null;
				}
		);	
	}


}
