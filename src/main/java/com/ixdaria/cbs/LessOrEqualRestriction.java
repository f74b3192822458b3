/*
 * Renders a "property le value" filter term for a long value written in decimal, so Size and -3
 * give "Size le -3".
 */
package com.ixdaria.cbs;

public class LessOrEqualRestriction implements Restriction
{
    private String propertyName;

    private String value;

    public LessOrEqualRestriction(String propertyName, long value)
    {
        if (propertyName == null)
        {
            throw new IllegalArgumentException("propertyName");
        }

        this.propertyName = propertyName;
        this.value = Long.toString(value);
    }

    public String toString()
    {
        return propertyName + " le " + value;
    }
}
