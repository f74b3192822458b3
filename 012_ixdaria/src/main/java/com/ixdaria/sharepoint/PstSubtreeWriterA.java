/*
 * Passes its category, calendar type and recurrence end straight to the BlockWriter constructor
 * and adds nothing.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class PstSubtreeWriterA extends BlockWriter
{
    public PstSubtreeWriterA(PstFileSectionA category, CalendarType calendar, RecurrenceEnd end) throws IOException
    {
        super(category, calendar, end);
    }
}
