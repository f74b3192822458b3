/*
 * Holds one clause rendered as name le value, with the long stored as decimal digits, for example
 * Size le 100. A null property name throws IllegalArgumentException.
 */
package com.ixdaria.sharepoint;

public class LessEqualExpression implements FilterExpression {

    private String propertyName;
    private String value;

    public LessEqualExpression(String propertyName, long value) {
        if (propertyName == null) {
            throw new IllegalArgumentException("propertyName");
        }

        this.propertyName = propertyName;
        this.value = Long.toString(value);
    }

    public String toString() {
        return propertyName + " le " + value;
    }
}
