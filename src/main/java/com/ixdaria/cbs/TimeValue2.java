/*
 * An abstract time value; clone delegates to copy, so a subclass needs only to implement copy to
 * support cloning.
 */
package com.ixdaria.cbs;

import java.util.Calendar;

public abstract class TimeValue2
{
    public abstract long getValue();

    public abstract TimeValue2 copy();

    private static long toMillis(Calendar calendar)
    {
        return calendar.getTime().getTime();
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }
}
