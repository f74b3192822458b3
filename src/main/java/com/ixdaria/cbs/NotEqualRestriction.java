/*
 * Renders a "property ne 'value'" filter term for text, and both arguments are required. The value
 * is escaped with OdataEncoder.escape and quoted once at construction, while the property name is
 * written as given.
 */
package com.ixdaria.cbs;

import com.renronor.share.OdataEncoder;

public class NotEqualRestriction implements Restriction
{
    private String propertyName;

    private String value;

    public NotEqualRestriction(String propertyName, String value)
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
        this.value = "'" + OdataEncoder.escape(value) + "'";
    }

    public String toString()
    {
        return propertyName + " ne " + value;
    }
}
