// Written for this build: a page of Graph events.
package com.ixdaria.afc.cloud.microsoft.graph.resource.calendar;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;

public class ListEventsResponse extends ListResourceResponse<Event>
{
}
