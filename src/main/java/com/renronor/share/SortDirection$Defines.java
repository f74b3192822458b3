package com.renronor.share;

/**
 * Sort direction codes carried as strings, matched by exact string equality.
 */
public enum SortDirection$Defines {
    ASCENDING("0"),     //The direction is Ascending
    DESCENDING("1"),    //The direction is Descending.
    FQL_FORMULA("2"),
    UNKNOWN("Unknown"); //This sort direction is unknown to the protocol client.
    final String value;
    SortDirection$Defines(String value) {
        this.value = value;
    }
}
