/*
 * Drill outcomes; findCsvFile accepts jobs marked SUCCESS, UNVERIFIABLE_DETECTED or
 * INVALID_DETECTED.
 */
package com.ixdaria.sharepoint;

public enum DetectionStatus
{
    SUCCESS,
    UNVERIFIABLE_DETECTED,
    INVALID_DETECTED,
    WARN,
    INTERRUPTED,
    ERROR,
    ;
}
