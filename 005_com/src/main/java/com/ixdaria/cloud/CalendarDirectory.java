/*
 * Represents one level of the Calendar tree and fills it from the API. At the top level, where the
 * id is empty, each calendar becomes a directory entry; inside a calendar, each event becomes a
 * file entry. load picks the level, and the two list methods page through results using the next
 * page token. Every CalendarItem is added both to this directory and to the shared cache config.
 * copyWith builds a twin that keeps path, id, name and flags but swaps in another
 * FileSystemConfig.
 */
package com.ixdaria.cloud;

import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;

import java.util.List;

public class CalendarDirectory
    extends CloudDirectory
    implements FileSystemLoader {

  public CalendarDirectory(String path, CalendarManager csm) {
    super(path, csm, false, false, CalendarItem.class, 64);
  }

  /** For copyWith */
  private CalendarDirectory(
      CalendarManager csm,
      String path,
      String id,
      String name,
      Class clazzE,
      boolean isRoot,
      boolean isLoaded,
      CacheConfig cacheConfig,
      FileSystemConfig manager,
      boolean loadSubFolders) {
    super(path, id, name, csm, clazzE, isRoot, isLoaded, cacheConfig, manager, loadSubFolders);
  }

  public CalendarManager getCalendarManager() {
    // Storage was set from the CalendarManager passed to the constructors, so the cast holds for
    // directories built here.
    return (CalendarManager)storage;
  }

  protected CalendarDirectory copyWith(FileSystemConfig manager) {
    return
        new CalendarDirectory(
            getCalendarManager(),
            path,
            id,
            name,
            entryClass,
            isRoot,
            isLoaded,
            cacheConfig,
            manager,
            loadSubFolders);
  }

  public CalendarItem copyItem(CalendarItem ci) {
    return ci.duplicate();
  }

  /** Queries Google Calendar Events */
  private void listEvents(String calendarId) {
    CalendarClient calendarClient = getCalendarManager().getCalendarService();
    String nextPageToken = null;

    do {
      Events events = calendarClient.listEvents(calendarId, nextPageToken);

      List<Event> eventItems = events.getItems();

      // A page with no items ends the listing even if a next page token was returned.
      if (eventItems == null) break;

      for (Event event : eventItems) {
        CalendarItem ci = new CalendarItem(event);
        addEntry(ci);
        cacheConfig.add(ci);
      }

      // A null token means the last page was read; otherwise the loop asks for the following page.
      nextPageToken = events.getNextPageToken();

    } while (nextPageToken != null);
  }

  /** Queries Google Calendar List */
  private void listCalendars() {
    CalendarClient calendarClient = getCalendarManager().getCalendarService();
    String nextPageToken = null;

    do {
      CalendarList calendarList = calendarClient.getCalendarList(nextPageToken);

      for (CalendarListEntry calendar : calendarList.getItems()) {
        CalendarItem ci = new CalendarItem(calendar);
        addEntry(ci);
        cacheConfig.add(ci);
      }

      // As with events, a null token stops paging; any other token fetches the next page of
      // calendars.
      nextPageToken = calendarList.getNextPageToken();

    } while (nextPageToken != null);
  }

  /** An empty id lists the calendars, otherwise the events of that calendar. */
  @Override
  protected void load() {
    if (id.isEmpty()) {
      listCalendars();
    } else {
      listEvents(id);
    }
  }

  @Override
  public CloudEntryCopy copyChild(CloudEntryCopy obj) {
    // Entries of this directory are CalendarItems; any other CloudEntryCopy type makes the cast
    // throw ClassCastException.
    return copyItem((CalendarItem)obj);
  }

  @Override
  public CloudStorage getStorage() {
    return getCalendarManager();
  }

  @Override
  protected CloudDirectory withConfig(FileSystemConfig config) {
    return copyWith(config);
  }
}
