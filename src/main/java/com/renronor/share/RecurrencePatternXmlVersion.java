/*
 * Holds a recurrence-pattern XML version as a Defines constant or a custom string, created through
 * of(). equals and hashCode use getValue, and matches checks both the constant and the value.
 */
package com.renronor.share;

import java.io.Serializable;

public class RecurrencePatternXmlVersion implements Serializable {

    public static enum Defines {

        /**
         * The value is the lowercase text "v3", which equals and matches compare exactly.
         */
        V3("v3"),
        NONE("None"),
        UNKNOWN("Unknown");

        final String value;

        private Defines(String value) {
            this.value = value;
        }

    };

    private Defines kind;
    private String customValue;

    private RecurrencePatternXmlVersion(Defines kind) {
        this(kind, null);
    }

    private RecurrencePatternXmlVersion(Defines kind, String customValue) {
        this.kind = kind;
        this.customValue = customValue;
    }

    public String getValue() {
        return (customValue != null) ? customValue : kind.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RecurrencePatternXmlVersion) {
            return getValue().equals(((RecurrencePatternXmlVersion) obj).getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    public boolean matches(Defines other) {
        // This is false whenever a custom value differs from the constant's text. For example,
        // of(V3).matches(V3) is true, but of(V3).matches(NONE) is false because the ordinals
        // differ.
        boolean result = (kind.ordinal() == other.ordinal()) && getValue().equals(other.value);
        return result;
    }

    public static RecurrencePatternXmlVersion of(Defines kind) {
        // The private constructors make this the only creation path here, and it never sets a
        // custom value.
        return new RecurrencePatternXmlVersion(kind);
    }

}
