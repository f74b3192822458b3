/*
 * Checked exception carrying only a message, reporting denied calendar access.
 */
package com.ixdaria.obx.core.restore.googleworkspace.calendar;

public class CalendarAccessDeniedException extends Exception
{
    public CalendarAccessDeniedException(String message)
    {
        super(message);
    }
}
