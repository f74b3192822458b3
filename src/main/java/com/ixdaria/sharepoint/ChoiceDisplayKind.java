package com.ixdaria.sharepoint;

/**
 * {@code ChoiceDisplayKind} is an enumeration representing
 * the possible display choices for a Choice field.
 */
public enum ChoiceDisplayKind {

    DROPDOWN("0"),
    RADIO_BUTTONS("1"),
    /**
     * NONE uses "-1", because "0" is already DROPDOWN.
     */
    NONE("-1"),
    UNKNOWN("Unknown"),
    ;

    final String value;

    public static ChoiceDisplayKind[] getAll() {
        return ChoiceDisplayKind.values().clone();
    }

    ChoiceDisplayKind(String value) {
        this.value = value;
    }

}
