/*
 * Pairs each view type name with a numeric string, where NONE and UNKNOWN both carry "0". ViewType
 * matches input only against the name.
 */
package com.renronor.share;

public enum ViewType$Defines {
    HTML("HTML", "1"),
    GRID("GRID", "2048"),
    CALENDAR("CALENDAR", "532481"),
    RECURRENCE("RECURRENCE", "8193"),
    CHART("CHART", "131072"),
    GANTT("GANTT", "67108864"),
    NONE("None", "0"),
    UNKNOWN("Unknown", "0");        //Fallback for values matching no other constant

    final String value;
    private final String enumValue;

    ViewType$Defines(String value, String enumValue) {
        this.value = value;
        this.enumValue = enumValue;
    }
}
