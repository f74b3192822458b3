/*
 * Base for times that report a file time and can copy themselves; clone delegates to copy.
 */
package com.ixdaria.sharepoint;

import java.util.Calendar;

public abstract class FtsTime {

    // Convert Calendar to millis since 1970
    static long toMillis(Calendar cal) {
        return cal.getTime().getTime();
    }

    public abstract long getFileTime();

    public abstract FtsTime copy();

    @Override
    public Object clone() {
        return copy();
    }
}
