// Written for this build (in no file): holds only what its callers use (CloudSourceExplorer's calendar
// rows: start and end time columns).
package com.renronor.exchange;

import java.util.Date;

import com.ixdaria.sharepoint.ExchangeItem;

/**
 * A calendar item: its start (h) and end (i) times.
 */
public class h extends ExchangeItem {

    private final Date start;
    private final Date end;

    public h(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    /** The start time. */
    public Date h() {
        return start;
    }

    /** The end time. */
    public Date i() {
        return end;
    }
}
