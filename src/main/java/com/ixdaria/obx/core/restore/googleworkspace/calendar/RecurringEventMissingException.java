/*
 * Signals a cancelled instance whose recurring series was not converted first, keeping the
 * calendar name and series ID for reporting.
 */
package com.ixdaria.obx.core.restore.googleworkspace.calendar;

/**
 * Extends CalendarAccessDeniedException, so catching that type also catches this.
 */
public class RecurringEventMissingException extends CalendarAccessDeniedException
{
    private final String calendarName;
    private final String recurringEventId;

    public RecurringEventMissingException(String calendarName, String recurringEventId)
    {
        super("The exception must be restored when the main recurring event \"" + recurringEventId + "\" is selected");
        this.calendarName = calendarName;
        this.recurringEventId = recurringEventId;
    }

    public String getCalendarName()
    {
        return calendarName;
    }

    public String getRecurringEventId()
    {
        return recurringEventId;
    }
}
