/*
 * Fills a temporary table with calendar attributes read page by page from the Calendar API, for
 * the cache layer to iterate. An empty path lists the account's calendars as directories. Any
 * other path is taken as a calendar id and lists that calendar's events as files. Cancelled
 * occurrences of recurring events are held back until all pages are in, then added only when their
 * recurring event is in the table, titled after it and the original date. withTable and
 * createIterator build a new iterator over another row iterator while sharing the same table.
 */
package com.ixdaria.afc.cloud.google.workspace.calendar;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;

import java.util.ArrayList;
import java.util.List;

public class CalendarIterator extends FileAttributeIterator implements IConstant
{
	public CalendarIterator(String parent, CalendarManager cloudStorageManager)
	{
		super(parent, cloudStorageManager, false, false, CalendarAttribute.class, 64);
	}

	private CalendarIterator(CalendarManager cloudStorageManager, String parent, String pattern,
			String filterExtention, Class<CalendarAttribute> clazz, boolean loadFromCache, boolean valid,
			TemporaryTable<CalendarAttribute> fileAttributeTable, RowIterator<CalendarAttribute> fileAttributeIterator,
			boolean objectInSysTmp)
	{
		super(parent, pattern, filterExtention, cloudStorageManager, clazz, loadFromCache, valid, fileAttributeTable,
				fileAttributeIterator, objectInSysTmp);
	}

	public CalendarManager getManager()
	{
		return (CalendarManager) manager;
	}

	protected CalendarIterator withTable(RowIterator<CalendarAttribute> fileAttributeIterator)
	{
		return new CalendarIterator(getManager(), fileId, path, filter, attributeClass, gzip,
				encrypt, table, fileAttributeIterator, cached);
	}

	public CalendarAttribute copyAttribute(CalendarAttribute fileAttribute)
	{
		return fileAttribute.copy();
	}

	// an empty calendar id lists the calendars, otherwise the events of that calendar
	@Override
	protected void load()
	{
		if (path.isEmpty())
		{
			loadCalendarList();
		}
		else
		{
			loadEvents(path);
		}
	}

	/**
	 * Follows nextPageToken until the API returns none; a page with no items still advances to the
	 * next token.
	 */
	private void loadCalendarList()
	{
		CalendarService svc = getManager().getCalendarService();
		String nextPageToken = null;

		do
		{
			CalendarList list = svc.listCalendarList(nextPageToken);

			List<CalendarListEntry> calendarListEntries = list.getItems();

			if (calendarListEntries != null)
			{
				for (CalendarListEntry entry : calendarListEntries)
				{
					CalendarAttribute fileAttribute = new CalendarAttribute(entry);
					initAttribute(fileAttribute);
					table.insert(fileAttribute);
				}
			}

			nextPageToken = list.getNextPageToken();
		}
		while (nextPageToken != null);
	}

	/**
	 * Non-cancelled events are inserted as they arrive. Cancelled ones with a recurring event id
	 * are kept for the second pass, and cancelled ones without such an id are dropped.
	 */
	private void loadEvents(String calendarId)
	{
		CalendarService svc = getManager().getCalendarService();
		String nextPageToken = null;

		// Treat cancelled exception as a special case
		List<Event> cancelledEvents = new ArrayList<>();

		do
		{
			Events eventList = svc.listEvents(calendarId, nextPageToken);
			// A null page ends paging and keeps what was inserted so far; the cancelled
			// occurrences already collected are still processed below.
			if (eventList == null)
			{
				break;
			}

			List<Event> evetnItems = eventList.getItems();

			if (evetnItems != null)
			{
				for (Event event : evetnItems)
				{
					// The constant is compared first, so an event with a null status counts as not
					// cancelled.
					if (!"cancelled".equals(event.getStatus()))
					{
						String summary = CalendarUtil.getTitle(event);
						CalendarAttribute fileAtttribute = new CalendarAttribute(event, summary);
						initAttribute(fileAtttribute);
						table.insert(fileAtttribute);
					}
					else if (event.getRecurringEventId() != null)
					{
						cancelledEvents.add(event);
					}
				}
			}

			nextPageToken = eventList.getNextPageToken();
		}
		while (nextPageToken != null);

		// handle cancelled events
		for (Event event : cancelledEvents)
		{
			// This pass runs after every page is inserted, because a recurring event may arrive on
			// a later page than its cancelled occurrence.
			String recurringEventId = event.getRecurringEventId();
			String originalStartDateString = CalendarUtil.getOriginalDate(event);

			// get the primary event

			CalendarAttribute primaryEvent = (CalendarAttribute) table
					.find(new CalendarAttribute(recurringEventId, FileSystemObjectType.FILE, 0L));
			// The lookup key is a bare attribute named by the recurring event id. An occurrence
			// whose recurring event was not listed, or was itself cancelled, is skipped.
			if (primaryEvent == null)
			{
				continue;
			}

			// The title joins the recurring event's display name with the occurrence's original
			// start date, so several cancelled dates of one series stay distinguishable.
			String cancelledSummary = CalendarUtil.buildCancelledTitle(primaryEvent.getDisplayName(),
					originalStartDateString);

			CalendarAttribute atttribute = new CalendarAttribute(event, cancelledSummary);
			initAttribute(atttribute);
			table.insert(atttribute);
		}
	}

	/**
	 * Bridges the generic signature to the typed copy; the parsed API objects are shared, not
	 * cloned.
	 */
	@Override
	public FileAttribute copyAttribute(FileAttribute fileAttribute)
	{
		return copyAttribute((CalendarAttribute) fileAttribute);
	}

	@Override
	public CloudStorage getCloudStorage()
	{
		return getManager();
	}

	/**
	 * The raw row iterator goes straight to withTable, so its rows are expected to be
	 * CalendarAttribute instances.
	 */
	@Override
	protected FileAttributeIterator createIterator(RowIterator fileAttributeIterator)
	{
		return withTable(fileAttributeIterator);
	}

}
