/*
 * Ways a recurrence can end; RecurrenceEnd2 stores one in its endType field.
 */
package com.ixdaria.sharepoint;

public enum EndType {

    END_DATE, NO_END, NUMBERED;

}
