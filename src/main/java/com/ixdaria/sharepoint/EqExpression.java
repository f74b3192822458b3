/*
 * Holds one equality clause, rendered as name eq value. Each constructor stores the value already
 * formatted for the query: an int as decimal digits, a boolean as true or false, and a string in
 * single quotes after XmlEscaper2.escapeLiteral.
 */
package com.ixdaria.sharepoint;

public class EqExpression implements FilterExpression {

    private String propertyName;
    private String value;

    public EqExpression(String propertyName, int value) {
        if (propertyName == null) {
            throw new IllegalArgumentException("propertyName");
        }

        this.propertyName = propertyName;
        this.value = Integer.toString(value);
    }

    public EqExpression(String propertyName, boolean value) {
        if (propertyName == null) {
            throw new IllegalArgumentException("propertyName");
        }

        this.propertyName = propertyName;
        this.value = Boolean.toString(value).toLowerCase();
    }

    /**
     * Only the string form can receive a null value, so only it checks one.
     */
    public EqExpression(String propertyName, String value) {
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
        return propertyName + " eq " + value;
    }

    public String getPropertyName() {
        return propertyName;
    }

    /**
     * Returns the formatted value, with quotes included for strings, not the raw argument.
     */
    public String getValue() {
        return value;
    }
}
