/*
 * Serializable description of when a recurrence starts and ends. It holds a start date, an
 * occurrence count, an end date and an EndType, all read-only here.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Date;

public class RecurrenceEnd2 implements Serializable {

    private Date startDate;

    private int occurrences;

    private Date endDate;

    private EndType endType;

    public Date getStartDate()
    {
        return startDate;
    }

    public int getOccurrences()
    {
        return occurrences;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public EndType getEndType()
    {
        return endType;
    }

}
