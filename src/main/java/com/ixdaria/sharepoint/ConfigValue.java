/*
 * Holds one string setting that callers can read but this class never assigns.
 */
package com.ixdaria.sharepoint;

public class ConfigValue
{
    private String value;

    public String getValue()
    {
        return value;
    }
}
