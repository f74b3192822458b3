/*
 * Pairs a name, kept by NamedItem, with a string value fixed at construction.
 */
package com.ixdaria.sharepoint;

public class NamedStringValue extends NamedItem
{
    private String value;

    public NamedStringValue(String name, String value)
    {
        super(name);
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
