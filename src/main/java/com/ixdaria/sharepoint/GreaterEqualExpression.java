/*
 * Holds one clause rendered as name ge value, with the long stored as decimal digits, for example
 * Size ge 100. A null property name throws IllegalArgumentException.
 */
package com.ixdaria.sharepoint;

public class GreaterEqualExpression implements FilterExpression {

    private String propertyName;
    private String value;

    public GreaterEqualExpression(String propertyName, long value) {
        if (propertyName == null) {
            throw new IllegalArgumentException("propertyName");
        }

        this.propertyName = propertyName;
        this.value = Long.toString(value);
    }

    public String toString() {
        return propertyName + " ge " + value;
    }
}
