/*
 * Frequencies held by RecurrencePattern3, with the same six names as RecurrencePattern.Type but no
 * JSON mapping.
 */
package com.ixdaria.sharepoint;

public enum Frequency {

    DAILY, //
    WEEKLY, //
    ABSOLUTE_MONTHLY, //
    RELATIVE_MONTHLY, //
    ABSOLUTE_YEARLY, //
    RELATIVE_YEARLY;

}
