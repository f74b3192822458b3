/*
 * Wraps a ChoiceDisplayKind with optional raw text read from a schema value. The recognised codes
 * "0", "1" and "-1" map to their constant, and any other text is kept under UNKNOWN. equals,
 * hashCode and matches all rely on getValue.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * {@link ChoiceDisplay} represents display format choices
 * as exposed under {@code ChoiceDisplay} element of schema.xml file.
 */
public class ChoiceDisplay implements Serializable {

    private ChoiceDisplayKind kind;
    private String value;

    private ChoiceDisplay(ChoiceDisplayKind kind) {
        this(kind, null);
    }

    private ChoiceDisplay(ChoiceDisplayKind kind, String value) {
        super();

        this.kind = kind;
        this.value = value;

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
        if (o instanceof ChoiceDisplay) {
            return this.getValue().equals(((ChoiceDisplay) o).getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.getValue().hashCode();
    }

    public boolean matches(ChoiceDisplayKind kind) {
        // Both the kind and the text must agree. fromString("1") matches RADIO_BUTTONS, while
        // fromString("2") holds UNKNOWN with "2" and does not match UNKNOWN.
        return this.kind.ordinal() == kind.ordinal() && this.getValue().equals(kind.value);
    }

    public static ChoiceDisplay of(ChoiceDisplayKind kind) {
        return new ChoiceDisplay(kind);
    }

    public static ChoiceDisplay fromString(String value) {
        for (ChoiceDisplayKind kind : ChoiceDisplayKind.getAll()) {
            // Skipping UNKNOWN means its "Unknown" text never counts as a recognised code.
            if (kind.ordinal() != ChoiceDisplayKind.UNKNOWN.ordinal() && kind.value.equals(value)) {
                return new ChoiceDisplay(kind);
            }
        }
        return new ChoiceDisplay(ChoiceDisplayKind.UNKNOWN, value);
    }

}
