/*
 * Adds meeting: and calendar: property paths to the message and item handles inherited from
 * ItemProperties2. Callers can reach every inherited static constant through this class as well.
 */
package com.renronor.exchange;

public class MeetingProperties
    extends ItemProperties2
{
    public static final PropertyPath associatedCalendarItemId = new PropertyPath("meeting:AssociatedCalendarItemId");
    public static final PropertyPath isDelegated = new PropertyPath("meeting:IsDelegated");
    public static final PropertyPath isOutOfDate = new PropertyPath("meeting:IsOutOfDate");
    public static final PropertyPath hasBeenProcessed = new PropertyPath("meeting:HasBeenProcessed");
    public static final PropertyPath responseType = new PropertyPath("meeting:ResponseType");
    /**
     * The last three paths use the calendar: prefix rather than meeting:.
     */
    public static final PropertyPath calendarUid = new PropertyPath("calendar:UID");
    public static final PropertyPath recurrenceId = new PropertyPath("calendar:RecurrenceId");
    public static final PropertyPath dateTimeStamp = new PropertyPath("calendar:DateTimeStamp");
}
