/*
 * Pairs a name, kept by NamedItem, with an int value fixed at construction.
 */
package com.ixdaria.sharepoint;

public class NamedIntValue extends NamedItem
{
    private int value;

    public NamedIntValue(String name, int value)
    {
        super(name);
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
