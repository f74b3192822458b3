/*
 * Passes its pattern, calendar type and recurrence end straight to the BlockWriter constructor and
 * adds nothing.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class PstSubtreeWriterB extends BlockWriter
{

    public PstSubtreeWriterB(AbsoluteYearlyPattern pattern, CalendarType calendar, RecurrenceEnd end) throws IOException
    {
        super(pattern, calendar, end);
    }
}
