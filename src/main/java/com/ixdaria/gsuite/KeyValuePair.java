/*
 * Holds a key string and a value string, each readable through a getter.
 */
package com.ixdaria.gsuite;

public class KeyValuePair
{
    private String key;
    private String value;

    public String getKey()
    {
        return this.key;
    }

    public String getValue()
    {
        return this.value;
    }
}
