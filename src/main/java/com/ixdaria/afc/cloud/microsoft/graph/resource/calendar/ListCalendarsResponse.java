// Written for this build: a page of Graph calendars.
package com.ixdaria.afc.cloud.microsoft.graph.resource.calendar;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListResourceResponse;

public class ListCalendarsResponse extends ListResourceResponse<Calendar>
{
}
