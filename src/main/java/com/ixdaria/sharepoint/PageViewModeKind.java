package com.ixdaria.sharepoint;

/**
 * {@code PageViewModeKind} is an enumeration representing possible modes how a page
 * is presented.
 */
public enum PageViewModeKind {

    /**
     * These constants are in mixed case, unlike the other enums, and fromString looks them up by
     * code, not by name.
     */
    Uninitialized("0"),
    Direct("1"),
    OrganizationView("2"),
    OrganizationEdit("3"),
    AnonymousView("4"),
    AnonymousEdit("5"),
    Flexible("6"),
    UNKNOWN("Unknown"),
    ;

    final String value;

    public static PageViewModeKind[] getAll() {
        return PageViewModeKind.values().clone();
    }

    PageViewModeKind(String value) {
        this.value = value;
    }

}
