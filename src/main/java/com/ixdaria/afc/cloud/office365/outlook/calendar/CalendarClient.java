package com.ixdaria.afc.cloud.office365.outlook.calendar;

import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.Calendar;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.CalendarIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.Event;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.EventIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.ListCalendarsResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.ListEventsResponse;
import com.ixdaria.afc.cloud.office365.GraphService2;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.NonClosingInputStream;

import jakarta.ws.rs.core.MediaType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Outlook calendars and events of one user through Microsoft Graph (the client CalendarManager
 * uses). Requests and field sets as in the 008 CalendarService pieces (CalendarServiceClosure*,
 * List*Task) and the flattened CalendarService; each call goes through the retry controller.
 */
public class CalendarClient extends GraphService2
{
	private final String userId;

	/**
	 * @param userId the calendar owner; null or empty for the signed-in user
	 */
	public CalendarClient(RestClient restClient, CloudConnection accessInfo, AbstractCachedCloudManager manager, String userId, boolean debug, CloudOptions cloudEvent, boolean tryAtServiceLevel)
	{
		super(restClient.getRestClientConfig(), accessInfo, manager, debug, cloudEvent, tryAtServiceLevel);
		this.userId = userId;
	}

	private String getUserPrefix()
	{
		return userId == null || userId.isEmpty() ? "me" : "users/" + userId;
	}

	/** Runs the request through the retry controller; anything but a RestClientException is wrapped. */
	private <T> T call(String mn, Callable<T> request) throws RestClientException
	{
		try
		{
			return cache.execute(mn, request);
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (Throwable t)
		{
			throw new RestClientException("[" + mn + "] Failed. " + t.getMessage(), t);
		}
	}

	public CalendarIterator listCalendars()
	{
		Pages<Calendar> pages = new Pages<>("CalendarClient.listCalendars", this::fetchCalendars);
		return new CalendarIterator()
		{
			@Override
			public boolean hasNext()
			{
				return pages.hasNext();
			}

			@Override
			public Calendar next()
			{
				return pages.next();
			}
		};
	}

	private ListCalendarsResponse fetchCalendars(int skip) throws RestClientException
	{
		String[] uriComps = {"v1.0", getUserPrefix(), "calendars"};
		Map<String, Object> odataOptions = new HashMap<>();
		odataOptions.put("$select", "*");
		addPageSizeParam(odataOptions);
		if (skip > 0)
		{
			odataOptions.put("$skip", skip);
		}
		return performRequest(Constant$RestRequest.GET, ListCalendarsResponse.class, null, baseUrl, uriComps, null, odataOptions, null, null);
	}

	/** Returns the calendar, or null when it does not exist. */
	public Calendar getCalendar(String sCalendarID) throws RestClientException
	{
		final String mn = "CalendarClient.getCalendar";
		checkNotEmpty(mn + ".sCalendarID", sCalendarID);
		return call(mn, () -> {
			String[] uriComps = {"v1.0", getUserPrefix(), "calendars", sCalendarID};
			Map<String, Object> odataOptions = new HashMap<>();
			odataOptions.put("$select", "*");
			return getOrNull(Calendar.class, uriComps, odataOptions);
		});
	}

	public Calendar createCalendar(String sName) throws RestClientException
	{
		final String mn = "CalendarClient.createCalendar";
		checkNotEmpty(mn + ".sName", sName);
		return call(mn, () -> {
			String[] uriComps = {"v1.0", getUserPrefix(), "calendars"};
			Map<String, Object> odataOptions = new HashMap<>();
			odataOptions.put("$select", "*");
			InputStream in = new ByteArrayInputStream(new JSONObject().put("name", sName).toString().getBytes(StandardCharsets.UTF_8));
			try
			{
				return performRequest(Constant$RestRequest.POST, Calendar.class, null, baseUrl, uriComps, null, odataOptions, in, MediaType.APPLICATION_JSON_TYPE);
			}
			finally
			{
				IOUtils.closeQuietly(in, null);
			}
		});
	}

	/** Lists the events of a calendar (summary fields, attachment metadata). */
	public EventIterator listEvents(String sCalendarID)
	{
		Pages<Event> pages = new Pages<>("CalendarClient.listEvents", skip -> fetchEvents(sCalendarID, skip));
		return new EventIterator()
		{
			@Override
			public boolean hasNext()
			{
				return pages.hasNext();
			}

			@Override
			public Event next()
			{
				return pages.next();
			}
		};
	}

	private ListEventsResponse fetchEvents(String sCalendarID, int skip) throws RestClientException
	{
		String[] uriComps = {"v1.0", getUserPrefix(), "calendars", sCalendarID, "events"};
		Map<String, Object> odataOptions = new HashMap<>();
		addPageSizeParam(odataOptions);
		addEventOptions(odataOptions);
		if (skip > 0)
		{
			odataOptions.put("$skip", skip);
		}
		return performRequest(Constant$RestRequest.GET, ListEventsResponse.class, null, baseUrl, uriComps, null, odataOptions, null, null);
	}

	/** Returns the event with its owning calendar expanded, or null when it does not exist. */
	public Event getEvent(String sEventID) throws RestClientException
	{
		final String mn = "CalendarClient.getEvent";
		checkNotEmpty(mn + ".sEventID", sEventID);
		return call(mn, () -> {
			String[] uriComps = {"v1.0", getUserPrefix(), "events", sEventID};
			Map<String, Object> odataOptions = new HashMap<>();
			addEventOptions(odataOptions);
			// the owning calendar replaces the attachment expansion: CalendarManager takes the parent id from it
			odataOptions.put("$expand", "calendar");
			return getOrNull(Event.class, uriComps, odataOptions);
		});
	}

	/** Returns the full event JSON (all fields, attachments with content); the caller closes the stream. */
	public InputStream openEventStream(String sEventID) throws RestClientException
	{
		final String mn = "CalendarClient.openEventStream";
		checkNotEmpty(mn + ".sEventID", sEventID);
		return call(mn, () -> {
			String[] uriComps = {"v1.0", getUserPrefix(), "events", sEventID};
			Map<String, Object> odataOptions = new HashMap<>();
			odataOptions.put("$select", "*");
			odataOptions.put("$expand", "attachments($select=*)");
			return performRequest(Constant$RestRequest.GET, InputStream.class, null, baseUrl, uriComps, null, odataOptions, null, null);
		});
	}

	/** Creates an event in the calendar from its JSON; in is read to the end but not closed. */
	public Event createEvent(String sCalendarID, InputStream in) throws RestClientException
	{
		final String mn = "CalendarClient.createEvent";
		checkNotEmpty(mn + ".sCalendarID", sCalendarID);
		checkNotNull(mn + ".isEvent", in);

		InputStreamReader reader = new InputStreamReader(new NonClosingInputStream(in), StandardCharsets.UTF_8);
		try
		{
			// parsed and re-serialised, so malformed JSON fails before any request
			byte[] body = new JSONObject(new JSONTokener(reader)).toString().getBytes(StandardCharsets.UTF_8);
			return call(mn, () -> {
				String[] uriComps = {"v1.0", getUserPrefix(), "calendars", sCalendarID, "events"};
				Map<String, Object> odataOptions = new HashMap<>();
				addEventOptions(odataOptions);
				// a fresh stream per try, so a retry resends the whole body
				return performRequest(Constant$RestRequest.POST, Event.class, null, baseUrl, uriComps, null, odataOptions, new ByteArrayInputStream(body), MediaType.APPLICATION_JSON_TYPE);
			});
		}
		catch (RestClientException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw new RestClientException("[" + mn + "] Failed. " + e.getMessage(), e);
		}
		finally
		{
			IOUtils.closeQuietly(reader, null);
		}
	}

	/** GET that answers null for a missing (404) item. */
	private <T> T getOrNull(Class<T> cls, String[] uriComps, Map<String, Object> odataOptions) throws RestClientException
	{
		try
		{
			return performRequest(Constant$RestRequest.GET, cls, null, baseUrl, uriComps, null, odataOptions, null, null);
		}
		catch (RestClientException e)
		{
			if (e.getStatusCode() == 404)
			{
				return null;
			}
			throw e;
		}
	}

	private void addEventOptions(Map<String, Object> odataOptions)
	{
		odataOptions.put("$select", "bodyPreview,end,id,lastModifiedDateTime,start,subject");
		odataOptions.put("$expand", "attachments($select=contentType,id,isInline,lastModifiedDateTime,name,size)");
	}

	private interface PageFetcher<T>
	{
		ListResourceResponse<T> fetch(int skip) throws RestClientException;
	}

	/**
	 * Lazy paging by offset: each page is fetched through the retry controller with $skip set to the
	 * number of items already returned, while the previous page carried a nextLink.
	 */
	private final class Pages<T>
	{
		private final String mn;
		private final PageFetcher<T> fetcher;
		private List<T> page;
		private boolean more = true;
		private int index;
		private int skip;

		Pages(String mn, PageFetcher<T> fetcher)
		{
			this.mn = mn;
			this.fetcher = fetcher;
		}

		@lombok.SneakyThrows
		boolean hasNext()
		{
			while ((page == null || index >= page.size()) && more)
			{
				ListResourceResponse<T> response = call(mn, () -> fetcher.fetch(skip));
				page = response.value();
				index = 0;
				skip += page.size();
				more = response.nextLink() != null && !page.isEmpty();
			}
			return page != null && index < page.size();
		}

		T next()
		{
			if (!hasNext())
			{
				throw new NoSuchElementException();
			}
			return page.get(index++);
		}
	}
}
