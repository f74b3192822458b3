/*
 * Holds one inequality clause rendered as name ne 'value', with the string put in single quotes
 * after XmlEscaper2.escapeLiteral. A null name or value throws IllegalArgumentException.
 */
package com.ixdaria.sharepoint;

public class NotEqualExpression implements FilterExpression {

    private String propertyName;
    private String value;

    public NotEqualExpression(String propertyName, String value) {
        if (propertyName == null) {
            throw new IllegalArgumentException("propertyName");
        }

        if (value == null) {
            throw new IllegalArgumentException("value");
        }

        this.propertyName = propertyName;
        this.value = "'" + XmlEscaper2.escapeLiteral(value) + "'";
    }

    public String toString() {
        return propertyName + " ne " + value;
    }
}
