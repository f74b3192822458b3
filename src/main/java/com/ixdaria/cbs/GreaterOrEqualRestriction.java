/*
 * Renders a "property ge value" filter term for a long value. Property Size and 10 give "Size ge
 * 10", and the property name is neither escaped nor quoted.
 */
package com.ixdaria.cbs;

public class GreaterOrEqualRestriction implements Restriction
{
    private String propertyName;

    private String value;

    public GreaterOrEqualRestriction(String propertyName, long value)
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
        return propertyName + " ge " + value;
    }
}
