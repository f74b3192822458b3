package com.renronor.share;

/**
 * Template page kinds carried as numeric strings.
 */
public enum TemplateFileType$Defines {
    STANDARD_PAGE("0"),     //Standard page
    WIKI_PAGE("1"),         //Wiki page
    FORM_PAGE("2"),         //Form page
    UNKNOWN("Unknown");     //Fallback for values matching no other constant
    final String value;

    TemplateFileType$Defines(String value) {
        this.value = value;
    }
}
