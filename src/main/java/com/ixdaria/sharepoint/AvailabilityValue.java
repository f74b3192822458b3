/*
 * Wraps an Availability with optional raw text, so values other than "0", "1" and "2" are kept
 * under UNKNOWN with the text as received. getValue returns the raw text if it is set, or else the
 * constant's value, and equals compares that.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class AvailabilityValue implements Serializable {

    private Availability kind;
    private String value;

    public AvailabilityValue() {
        super();
    }

    private AvailabilityValue(Availability kind) {
        this(kind, null);
    }

    private AvailabilityValue(Availability kind, String value) {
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
        if (o instanceof AvailabilityValue) {
            return this.getValue().equals(((AvailabilityValue) o).getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same value text that equals compares.
        String text = value != null ? value : (kind != null ? kind.value : null);
        // kind is checked because the public no-argument constructor leaves both fields null; in
        // that case the hash is 0.
        return text != null ? text.hashCode() : 0;
    }

    public static AvailabilityValue of(Availability kind) {
        return new AvailabilityValue(kind);
    }

    public static AvailabilityValue fromString(String value) {
        for (Availability kind : Availability.getAll()) {
            // Example: "1" gives OFFLINE, while "5" or null falls through to UNKNOWN holding "5"
            // or null.
            if (kind.ordinal() != Availability.UNKNOWN.ordinal() &&
                    kind.value.equals(value)) {
                return new AvailabilityValue(kind);
            }
        }

        return new AvailabilityValue(Availability.UNKNOWN, value);
    }

}
