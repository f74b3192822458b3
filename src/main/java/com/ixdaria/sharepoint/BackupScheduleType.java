/*
 * Enumerates three backup schedule types, NONE, FULL and PERIODIC, with no extra state.
 */
package com.ixdaria.sharepoint;

public enum BackupScheduleType {
    NONE, FULL, PERIODIC;
}
