package com.ixdaria.sharepoint;

import java.util.Calendar;
import java.util.Date;

public class FtsTimestamp extends FtsTime {

    private FtsContext context;
    private Calendar calendar;

    /**
     * Holds the calendar itself, so later changes through add or set alter the caller's calendar
     * too.
     */
    public FtsTimestamp(FtsContext context, Calendar calendar) {
        this.context = context;
        this.calendar = calendar;
    }

    public void add(int calField, int val) {
        calendar.add(calField, val);
    }

    public void set(int calField, int val) {
        calendar.set(calField, val);
    }

    public int get(int calField) {
        return calendar.get(calField);
    }

    public int getMaximum(int calField) {
        return calendar.getActualMaximum(calField);
    }

    @Override
    public long getFileTime() {
        // Milliseconds since 1601 in this context. A fresh epoch calendar, with its millisecond
        // field zeroed, is built on each call.
        return toMillis(calendar) - toMillis(context.getEpochCalendar());
    }

    public FtsTimestamp copy2() {
        // The new timestamp gets its own Calendar copy; changes through either copy do not show in
        // the other.
        return new FtsTimestamp(context, (Calendar) calendar.clone());
    }

    @Override
    public String toString() {
        return calendar.getTime().toString();
    }

    /**
     * Builds a timestamp from milliseconds counted from the context's 1601 epoch.
     */
    public static FtsTimestamp fromMillis(FtsContext context, long timestamp) {
        final Calendar cal = context.getCalendar();
        cal.setTimeInMillis(timestamp + toMillis(context.getEpochCalendar()));

        return new FtsTimestamp(context, cal);
    }

    public Date getDate() {
        return calendar.getTime();
    }

    @Override
    public FtsTime copy() {
        return copy2();
    }

    @Override
    public Object clone() {
        return copy2();
    }
}
