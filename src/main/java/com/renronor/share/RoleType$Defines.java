package com.renronor.share;

/**
 * Role codes carried as strings; NONE is "0", not a missing value.
 */
public enum RoleType$Defines {
    GUEST("1"),
    READER("2"),
    CONTRIBUTOR("3"),
    WEB_DESIGNER("4"),
    ADMINISTRATOR("5"),
    NONE("0"),              //No roles
    UNKNOWN("Unknown");     //Fallback for values matching no other constant

    final String value;

    RoleType$Defines(String value) {
        this.value = value;
    }
}
