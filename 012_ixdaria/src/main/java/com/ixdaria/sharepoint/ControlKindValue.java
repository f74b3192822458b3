/*
 * Wraps a ControlKind together with optional raw text, so values that match no known kind survive
 * as UNKNOWN with their original text. Equality and hashing both use getValue, so of(kind) equals
 * fromString of that kind's text.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ControlKindValue implements Serializable {

    private ControlKind kind;
    private String value;

    public ControlKindValue() {
        super();
    }

    private ControlKindValue(ControlKind kind) {
        this(kind, null);
    }

    private ControlKindValue(ControlKind kind, String value) {
        super();

        this.kind = kind;
        this.value = value;
    }

    /**
     * Raw text, when present, takes precedence over the kind's own value.
     */
    public String getValue() {
        if (value != null) {
            return value;
        } else {
            return kind.value;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ControlKindValue) {
            return this.getValue().equals(((ControlKindValue) o).getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        String text = getValue();
        return text == null ? 0 : text.hashCode();
    }

    public static ControlKindValue of(ControlKind kind) {
        return new ControlKindValue(kind);
    }

    public static ControlKindValue fromString(String value) {
        for (ControlKind kind : ControlKind.getAll()) {
            // UNKNOWN is skipped so that its "Unknown" text, or null, falls through to the
            // raw-text branch below.
            if (kind.ordinal() != ControlKind.UNKNOWN.ordinal() && kind.value.equals(value)) {
                return new ControlKindValue(kind);
            }
        }
        return new ControlKindValue(ControlKind.UNKNOWN, value);
    }

}
