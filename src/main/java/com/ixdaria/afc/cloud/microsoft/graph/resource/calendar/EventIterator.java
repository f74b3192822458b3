// Written for this build: walks the events of a calendar; the calendar client's lister gives the paging (as the 007 TaskService does for its iterators).
package com.ixdaria.afc.cloud.microsoft.graph.resource.calendar;

import java.util.Iterator;

public abstract class EventIterator implements Iterator<Event>
{
}
