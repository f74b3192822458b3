/*
 * Pairs a RecurrencePattern3 with a RecurrenceEnd2, giving one full recurrence; both are read-only
 * here.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class RecurrenceRule implements Serializable {

    private RecurrencePattern3 recurrence;

    private RecurrenceEnd2 end;

    public RecurrencePattern3 getRecurrence()
    {
        return recurrence;
    }

    public RecurrenceEnd2 getEnd()
    {
        return end;
    }

}
