// Stand-in for the bundled EWS library's CalendarView (a FindItem paging view over a date range); the EWS client only tells it apart and writes it.
package com.ixdaria.sharepoint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A FindItem view of the calendar items between two instants; order is the most entries returned
 * (written only when positive), as in FindRequest.
 */
public class CalendarView extends PagedRequest
{
	private final Date startDate;
	private final Date endDate;

	public CalendarView(Date startDate, Date endDate)
	{
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	public String convert(String name)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		String s = " StartDate=\"" + format.format(startDate) + "\" EndDate=\"" + format.format(endDate) + "\"";
		if (this.order > 0)
			s = s + " MaxEntriesReturned=\"" + this.order + "\"";
		return "<" + name + s + "/>";
	}
}
