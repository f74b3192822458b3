/*
 * Reads and creates calendars and events for one user through Microsoft Graph style requests, each
 * built from path elements plus OData query parameters and sent with performRequest from
 * GraphService. Each public read or create method first checks its argument. It then calls the
 * matching package-private fetch or submit method directly when no ServiceCache is set, or
 * otherwise hands cache.submit a small callable wrapping that same method. ServiceException passes
 * through unchanged, and any other throwable is wrapped with a "[method] Failed." header. Listing
 * is paged: the tasks from listCalendarsTask and listEventsTask call back into listCalendars and
 * listEvents with their current skip offset.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import jakarta.ws.rs.core.MediaType;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.ixdaria.afc.io.InputStreamProxy;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.CloudConnection;

public class CalendarService extends GraphService
{
	/**
	 * Target user ID; null or empty makes every request address the signed-in user as "me" instead
	 * of "users/<id>".
	 */
	private final String userId;

	public CalendarService( OAuthCredentials credentials, CloudConnection storage, ServiceCache cache, String userId, boolean debugMode, ProgressListener2 logger, boolean useCacheDuringBackup )
	{
		super( credentials, storage, cache, debugMode, logger, useCacheDuringBackup );
		this.userId = userId;
	}

	private String userPath()
	{
		// For userId "abc" this yields "users/abc", so a calendar listing uses the elements v1.0,
		// users/abc, calendars; for null or "" it yields "me".
		return userId != null && !userId.isEmpty() ? "users/" + userId : "me";
	}

	/*
	 * Returns a paged task that lists the calendars of the user.
	 */
	public AbstractObsRequest listCalendarsTask()
	{
		return new ListCalendarsTask( this );
	}

	/**
	 * Fetches one page of calendars starting at iSkip; ListCalendarsTask calls it directly or
	 * through ListCalendarsCallable.
	 */
	ObsCreateRequest listCalendars( int iSkip )
	{
		final String reqElements[] =
		{ "v1.0", userPath(), "calendars" };

		Map< String, Object > queryParams = new HashMap< String, Object >();
		queryParams.put( "$select", "*" );
		putTopParam( queryParams );
		// $skip is left out for the first page and for negative values; iSkip 10 sends $skip=10.
		if( iSkip > 0 )
		{
			queryParams.put( "$skip", iSkip );
		}

		ObsCreateRequest xReq = performRequest( HttpMethod.GET, ObsCreateRequest.class, null, this.baseUrl, reqElements, queryParams );
		return xReq;
	}

	public ResourceIdentity getCalendar( String sCalendarID ) throws ServiceException
	{
		String sMethodName = "CalendarService.getCalendar";
		String sErrMsgHeader = "[" + sMethodName + "] Failed. ";
		checkNotEmpty( sMethodName + ".sCalendarID", sCalendarID );
		try
		{
			// With no cache the fetch runs on the calling thread; otherwise GetCalendarCallable
			// runs the same fetchCalendar under cache.submit, which is given the method name.
			if( this.cache == null )
			{
				return fetchCalendar( sCalendarID );
			}
			else
			{
				return (ResourceIdentity) this.cache.submit( sMethodName, new GetCalendarCallable( this, sCalendarID ) );
			}
		}
		catch( ServiceException e )
		{
			throw e;
		}
		catch( Throwable e )
		{
			throw new ServiceException( sErrMsgHeader + e.getMessage(), e );
		}
	}

	/**
	 * Shared by getCalendar and GetCalendarCallable; a 404 returns null, so a missing calendar is
	 * not an error, while every other ServiceException is rethrown.
	 */
	final ResourceIdentity fetchCalendar( String sCalendarID ) throws ServiceException
	{
		final String reqElements[] =
		{ "v1.0", userPath(), "calendars", sCalendarID };

		Map< String, Object > queryParams = new HashMap< String, Object >();
		queryParams.put( "$select", "*" );

		try
		{
			ResourceIdentity calendar = performRequest( HttpMethod.GET, ResourceIdentity.class, null, this.baseUrl, reqElements, queryParams );
			return calendar;
		}
		catch( ServiceException e )
		{
			if( e.getStatusCode() == 404 )
			{
				return null;
			}
			else
			{
				throw e;
			}
		}
	}

	/*
	 * Returns a paged task that lists the events of the given calendar.
	 */
	public AbstractObsResponse listEventsTask( String sCalendarID )
	{
		return new ListEventsTask( this, sCalendarID );
	}

	/**
	 * Fetches one page of events in the calendar; ListEventsTask calls it directly or through
	 * ListEventsCallable.
	 */
	ObsDeleteRequest listEvents( String sCalendarID, int iSkip )
	{
		final String reqElements[] =
		{ "v1.0", userPath(), "calendars", sCalendarID, "events" };

		Map< String, Object > queryParams = new HashMap< String, Object >();
		queryParams.put( "$select", "*" );
		putTopParam( queryParams );
		// selectEventFields replaces the "*" select put just above with a fixed field list and
		// adds the attachments expansion, so the final $select is the narrow list.
		selectEventFields( queryParams );
		if( iSkip > 0 )
		{
			queryParams.put( "$skip", iSkip );
		}

		ObsDeleteRequest xReq = performRequest( HttpMethod.GET, ObsDeleteRequest.class, null, this.baseUrl, reqElements, queryParams );
		return xReq;
	}

	/*
	 * Returns the event with the given ID, or null when it does not exist.
	 */
	public ObsAccountInfo getEvent( String sEventID ) throws ServiceException
	{
		String sMethodName = "CalendarService.getEvent";
		String sErrMsgHeader = "[" + sMethodName + "] Failed. ";
		checkNotEmpty( sMethodName + ".sEventID", sEventID );
		try
		{
			// Null reaches the caller from fetchEvent's 404 handling on both the direct and the
			// cached path.
			if( this.cache == null )
			{
				return fetchEvent( sEventID );
			}
			else
			{
				return (ObsAccountInfo) this.cache.submit( sMethodName, new GetEventCallable( this, sEventID ) );
			}
		}
		catch( ServiceException e )
		{
			throw e;
		}
		catch( Throwable e )
		{
			throw new ServiceException( sErrMsgHeader + e.getMessage(), e );
		}
	}

	final ObsAccountInfo fetchEvent( String sEventID ) throws ServiceException
	{
		final String reqElements[] =
		{ "v1.0", userPath(), "events", sEventID };

		Map< String, Object > queryParams = new HashMap< String, Object >();
		selectEventFields( queryParams );
		// This $expand replaces the attachments expansion set by selectEventFields, so a single
		// event is fetched with its calendar expanded instead of its attachments.
		queryParams.put( "$expand", "calendar" );

		try
		{
			ObsAccountInfo event = performRequest( HttpMethod.GET, ObsAccountInfo.class, null, this.baseUrl, reqElements, queryParams );
			return event;
		}
		catch( ServiceException e )
		{
			if( e.getStatusCode() == 404 )
			{
				return null;
			}
			else
			{
				throw e;
			}
		}
	}

	/**
	 * Returns the raw stream from fetchEventContent; there is no 404-to-null mapping here, so
	 * whatever performRequest raises for a missing event propagates.
	 */
	public InputStream downloadEvent( String sEventID ) throws ServiceException
	{
		String sMethodName = "CalendarService.downloadEvent";
		String sErrMsgHeader = "[" + sMethodName + "] Failed. ";
		checkNotEmpty( sMethodName + ".sEventID", sEventID );
		try
		{
			if( this.cache == null )
			{
				return fetchEventContent( sEventID );
			}
			else
			{
				return (InputStream) this.cache.submit( sMethodName, new DownloadEventCallable( this, sEventID ) );
			}
		}
		catch( ServiceException e )
		{
			throw e;
		}
		catch( Throwable e )
		{
			throw new ServiceException( sErrMsgHeader + e.getMessage(), e );
		}
	}

	/**
	 * Requests every event field and every attachment field and returns the body as an InputStream
	 * rather than a parsed object; the caller owns the stream and must close it.
	 */
	final InputStream fetchEventContent( String sEventID )
	{
		final String reqElements[] =
		{ "v1.0", userPath(), "events", sEventID };

		Map< String, Object > queryParams = new HashMap< String, Object >();
		selectEventContentFields( queryParams );

		InputStream is = performRequest( HttpMethod.GET, InputStream.class, null, this.baseUrl, reqElements, queryParams );
		return is;
	}

	/*
	 * Creates a calendar with the given name.
	 */
	public ResourceIdentity createCalendar( String sName ) throws ServiceException
	{
		String sMethodName = "CalendarService.createCalendar";
		String sErrMsgHeader = "[" + sMethodName + "] Failed. ";
		checkNotEmpty( sMethodName + ".sName", sName );

		try
		{
			if( this.cache == null )
			{
				return submitCalendar( sName );
			}
			else
			{
				return (ResourceIdentity) this.cache.submit( sMethodName, new CreateCalendarCallable( this, sName ) );
			}
		}
		catch( ServiceException e )
		{
			throw e;
		}
		catch( Throwable e )
		{
			throw new ServiceException( sErrMsgHeader + e.getMessage(), e );
		}

	}

	@SneakyThrows
	final ResourceIdentity submitCalendar( String sName )
	{
		final String reqElements[] =
		{ "v1.0", userPath(), "calendars" };

		Map< String, Object > queryParams = new HashMap< String, Object >();
		queryParams.put( "$select", "*" );

		ResourceIdentity calendar = null;
		// The body is a one-field JSON object, e.g. the name "Work" gives {"name":"Work"}, sent as
		// UTF-8 with an application/json content type.
		JSONObject jCalendar = new JSONObject().put( "name", sName );
		try( ByteArrayInputStream is = new ByteArrayInputStream( jCalendar.toString().getBytes( "UTF-8" ) ); )
		{
			// Try-with-resources closes the body stream whether the POST returns or fails.
			calendar = performRequest( HttpMethod.POST, ResourceIdentity.class, null, this.baseUrl, reqElements, queryParams, null, is, MediaType.APPLICATION_JSON_TYPE );
		}

		return calendar;
	}

	/*
	 * Creates an event in the given calendar from its JSON representation.
	 */
	@SneakyThrows
	public ObsAccountInfo createEvent( String sCalendarID, InputStream isEvent )
	{
		String sMethodName = "CalendarService.createEvent";
		String sErrMsgHeader = "[" + sMethodName + "] Failed. ";
		checkNotEmpty( sMethodName + ".sCalendarID", sCalendarID );
		checkNotNull( sMethodName + ".isEvent", isEvent );
		// The caller's JSON is parsed and re-serialized, so invalid JSON fails before any request
		// is sent, and the body sent is a compact UTF-8 copy held in memory.
		InputStreamReader isr = new InputStreamReader( new InputStreamProxy( isEvent ) );
		try
		{
			JSONObject jEvent = new JSONObject( new JSONTokener( isr ) );
			try( ByteArrayInputStream is = new ByteArrayInputStream( jEvent.toString().getBytes( "UTF-8" ) ); )
			{
				ObsAccountInfo event = null;
				if( this.cache == null )
				{
					event = submitEvent( sCalendarID, is );
				}
				else
				{
					// Marks position 0 of the in-memory body so that CreateEventCallable can reset
					// to it before each submitEvent run; ByteArrayInputStream ignores the read
					// limit.
					is.mark( is.available() );
					event = (ObsAccountInfo) this.cache.submit( sMethodName, new CreateEventCallable( this, is, sCalendarID ) );
				}
				return event;
			}
		}
		catch( ServiceException e )
		{
			throw e;
		}
		catch( Throwable e )
		{
			throw new ServiceException( sErrMsgHeader + e.getMessage(), e );
		}
		finally
		{
			// The reader over the caller's stream is closed quietly whether creation succeeded or
			// not.
			IOUtils.closeQuietly( isr, null );
		}
	}

	/**
	 * POSTs the JSON body to the calendar's events collection and asks for the same narrow fields
	 * as listings; isEvent is read from its current position.
	 */
	final ObsAccountInfo submitEvent( String sCalendarID, InputStream isEvent )
	{
		final String reqElements[] =
		{ "v1.0", userPath(), "calendars", sCalendarID, "events" };

		Map< String, Object > queryParams = new HashMap< String, Object >();
		selectEventFields( queryParams );

		ObsAccountInfo event = performRequest( HttpMethod.POST, ObsAccountInfo.class, null, this.baseUrl, reqElements, queryParams, null, isEvent, MediaType.APPLICATION_JSON_TYPE );
		return event;
	}

	/**
	 * Narrow projection: six event fields plus attachment metadata, with no attachment content
	 * field selected.
	 */
	private void selectEventFields( Map< String, Object > queryParams )
	{
		queryParams.put( "$select", "bodyPreview,end,id,lastModifiedDateTime,start,subject" );
		queryParams.put( "$expand", "attachments($select=contentType,id,isInline,lastModifiedDateTime,name,size)" );
	}

	/**
	 * Full projection used for downloads: all event fields and all attachment fields.
	 */
	private void selectEventContentFields( Map< String, Object > queryParams )
	{
		queryParams.put( "$select", "*" );
		queryParams.put( "$expand", "attachments($select=*)" );
	}
}
