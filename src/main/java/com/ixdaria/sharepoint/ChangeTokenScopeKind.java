package com.ixdaria.sharepoint;

/**
 * {@code ChangeTokenScopeKind} is an enumeration representing types of token scope.
 */
public enum ChangeTokenScopeKind {

    /**
     * Content database.
     */
    CONTENT_DB("0"),

    /**
     * Site collection.
     */
    SITE_COLLECTION("1"),

    /**
     * Site.
     */
    SITE("2"),

    /**
     * List.
     */
    LIST("3"),

    /**
     * This is used only as the fallback for unrecognised scope text; it is never matched by
     * fromString.
     */
    UNKNOWN("Unknown"),
    ;

    final String value;

    /**
     * Returns a copy of values(), so callers cannot alter the enum's lookup order.
     */
    public static ChangeTokenScopeKind[] getAll() {
        return ChangeTokenScopeKind.values().clone();
    }

    ChangeTokenScopeKind(String value) {
        this.value = value;
    }

}
