/*
 * Renders a "property eq value" filter term. The value is formatted once at construction according
 * to its Java type.
 */
package com.ixdaria.cbs;

import com.renronor.share.OdataEncoder;

public class EqualRestriction implements Restriction
{
    private String propertyName;

    private String value;

    public EqualRestriction(String propertyName, int value)
    {
        if (propertyName == null)
        {
            throw new IllegalArgumentException("propertyName");
        }
        this.propertyName = propertyName;
        // Integers are written as plain decimal, so Status and 5 give "Status eq 5".
        this.value = Integer.toString(value);
    }

    public EqualRestriction(String propertyName, boolean value)
    {
        if (propertyName == null)
        {
            throw new IllegalArgumentException("propertyName");
        }
        this.propertyName = propertyName;
        // Booleans become true or false in lowercase.
        this.value = Boolean.toString(value).toLowerCase();
    }

    public EqualRestriction(String propertyName, String value)
    {
        if (propertyName == null)
        {
            throw new IllegalArgumentException("propertyName");
        }
        if (value == null)
        {
            throw new IllegalArgumentException("value");
        }

        this.propertyName = propertyName;
        // Strings are escaped with OdataEncoder.escape and wrapped in single quotes, so getValue
        // returns this quoted form, not the raw argument.
        this.value = "'" + OdataEncoder.escape(value) + "'";
    }

    public String toString()
    {
        return propertyName + " eq " + value;
    }

    public String getPropertyName()
    {
        return propertyName;
    }

    public String getValue()
    {
        return value;
    }

}
