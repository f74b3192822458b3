// Written for this build: walks the calendars of a user; the calendar client's lister gives the paging (as the 007 TaskService does for its iterators).
package com.ixdaria.afc.cloud.microsoft.graph.resource.calendar;

import java.util.Iterator;

public abstract class CalendarIterator implements Iterator<Calendar>
{
}
