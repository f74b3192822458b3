package com.renronor.share;

/**
 * NONE uses "-1" because "0" already belongs to HYPERLINK.
 */
public enum UrlFieldDisplayFormat$Defines {
    HYPERLINK("0"),     //Display as hyperlink
    IMAGE("1"),         //Display as image
    NONE("-1"),
    UNKNOWN("Unknown"); //Fallback for values matching no other constant
    final String value;

    UrlFieldDisplayFormat$Defines(String value) {
        this.value = value;
    }
}
