/*
 * Wraps a ChangeType with optional raw text, so codes outside the enum keep their text under
 * UNKNOWN. getKind gives the constant's name and getValue gives the code text; equals compares
 * only the code text.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * {@link ChangeTypeValue} represents the change type of an item.
 */
public class ChangeTypeValue implements Serializable {

    private ChangeType kind;
    private String value;

    private ChangeTypeValue(ChangeType kind) {
        this(kind, null);
    }

    private ChangeTypeValue(ChangeType kind, String value) {
        super();

        this.kind = kind;
        this.value = value;

    }

    public String getKind() {
        return kind.name();
    }

    public String getValue() {
        if (value != null) {
            return value;
        } else {
            return kind.value;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ChangeTypeValue) {
            return this.getValue().equals(((ChangeTypeValue) o).getValue());
        }
        return false;
    }

    /**
     * Example: fromString("2") matches UPDATE. fromString("99") holds UNKNOWN with text "99", so
     * it matches neither UPDATE nor UNKNOWN, whose text is "Unknown".
     */
    public boolean matches(ChangeType kind) {
        return this.kind.ordinal() == kind.ordinal() && this.getValue().equals(kind.value);
    }

    public static ChangeTypeValue of(ChangeType kind) {
        return new ChangeTypeValue(kind);
    }

    public static ChangeTypeValue fromString(String value) {
        for (ChangeType kind : ChangeType.getAll()) {
            // Null input matches no code and yields UNKNOWN with null text, whose getValue then
            // returns "Unknown".
            if (kind.ordinal() != ChangeType.UNKNOWN.ordinal() && kind.value.equals(value)) {
                return new ChangeTypeValue(kind);
            }
        }
        return new ChangeTypeValue(ChangeType.UNKNOWN, value);
    }

}
