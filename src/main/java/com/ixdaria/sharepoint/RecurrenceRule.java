package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Read-only pair of a recurrence pattern and its end rule.
 */
public class RecurrenceRule implements Serializable {

    private RecurrencePattern recurrence;

    private RecurrenceEnd end;

    public RecurrencePattern getRecurrence()
    {
        return recurrence;
    }

    public RecurrenceEnd getEnd()
    {
        return end;
    }

}
