/*
 * Holds a move-operation flag as either a Defines constant or a custom string, which getValue
 * reduces to one wire value. Equality and hashing both compare only that value.
 */
package com.renronor.share;

import java.io.Serializable;

public class MoveOperation implements Serializable {

    public static enum Defines {

        OVERWRITE("1"),
        ALLOW_BROKEN_THICKETS("8"),
        NONE("0"),
        UNKNOWN("Unknown");

        final String value;

        private Defines(String value) {
            this.value = value;
        }

    };

    private Defines kind;
    private String customValue;

    public String getValue() {
        // A non-null customValue overrides kind, so an instance with kind OVERWRITE and custom
        // value "8" reports "8".
        return (customValue != null) ? customValue : kind.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MoveOperation) {
            // Equality uses the wire value only, so a custom "1" equals OVERWRITE; hashCode uses the
            // same value.
            return getValue().equals(((MoveOperation) obj).getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

}
