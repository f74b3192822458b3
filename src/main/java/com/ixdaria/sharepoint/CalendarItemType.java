package com.ixdaria.sharepoint;

/**
 * An enumeration of the different calendar item types.
 */
public enum CalendarItemType
{

    SINGLE,
    OCCURRENCE,
    EXCEPTION,
    RECURRING_MASTER,
    /**
     * NONE comes last, after the four calendar item kinds.
     */
    NONE
}
