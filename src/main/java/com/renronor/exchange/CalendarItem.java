// Written for this build (in no file): holds only what its callers use (CloudSourceExplorer's calendar
// rows: start and end time columns).
package com.renronor.exchange;

import java.util.Date;

import com.ixdaria.sharepoint.ExchangeItem;

/**
 * A calendar item: its start (getStart) and end (getEnd) times.
 */
public class CalendarItem extends ExchangeItem {

    private final Date start;
    private final Date end;

    public CalendarItem(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    /** The start time. */
    public Date getStart() {
        return start;
    }

    /** The end time. */
    public Date getEnd() {
        return end;
    }
}
