package com.renronor.share;

/**
 * Scope names are matched by exact, case-sensitive string comparison.
 */
public enum ViewScope$Defines {
    RECURSIVE("Recursive"),
    RECURSIVE_ALL("RecursiveAll"),
    FILES_ONLY("FilesOnly"),
    NONE("none"),
    UNKNOWN("Unknown");             //Fallback for values matching no other constant
    final String value;

    ViewScope$Defines(String value) {
        this.value = value;
    }
}
