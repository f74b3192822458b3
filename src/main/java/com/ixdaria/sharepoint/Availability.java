package com.ixdaria.sharepoint;

/**
 * {@code Availability} is an enumeration of online and offline states.
 */
public enum Availability {

    ONLINE("0"),
    OFFLINE("1"),
    /**
     * NONE is the code "2", not "0" as in several other enums here.
     */
    NONE("2"),
    UNKNOWN("Unknown"),
    ;

    final String value;

    public static Availability[] getAll() {
        return Availability.values().clone();
    }

    Availability(String value) {
        this.value = value;
    }

}
