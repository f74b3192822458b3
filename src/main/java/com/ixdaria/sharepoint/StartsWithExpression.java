/*
 * Holds one startswith clause, rendered as startswith(name, value), with the value quoted and
 * passed through XmlEscaper2.escapeLiteral at construction. toString always encodes the property
 * name with XmlEscaper2.encode. It also encodes the quoted value unless encodeValue was set to
 * false.
 */
package com.ixdaria.sharepoint;

public class StartsWithExpression implements FilterExpression {

    private String propertyName;
    private String value;

    private boolean encodeValue = true;

    public StartsWithExpression(String propertyName, String value, boolean encodeValue) {
        // Runs the two-argument constructor first, so its null checks happen before the flag is
        // stored.
        this(propertyName, value);
        this.encodeValue = encodeValue;
    }

    public StartsWithExpression(String propertyName, String value) {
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
        String value = "";
        if (encodeValue) {
            value = XmlEscaper2.encode(this.value);
        }
        else {
            value = this.value;
        }
        return "startswith(" + XmlEscaper2.encode(propertyName) + ", " + value + ")";
    }
}
