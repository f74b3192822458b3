/*
 * Holds a personalization scope as a Defines constant or a custom string. getValue returns the
 * string that equals compares.
 */
package com.renronor.share;

import java.io.Serializable;

public class PersonalizationScope implements Serializable {

    public static enum Defines {

        USER("0"),
        SHARED("1"),
        UNKNOWN("Unknown");

        final String value;

        private Defines(String value) {
            this.value = value;
        }

    };

    private Defines kind;
    private String customValue;

    public String getValue() {
        // A non-null customValue wins, otherwise the constant's value is used: USER gives "0".
        return (customValue != null) ? customValue : kind.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PersonalizationScope) {
            // Comparison uses only the values, so a custom "1" equals a SHARED instance.
            return getValue().equals(((PersonalizationScope) obj).getValue());
        }
        return false;
    }

}
