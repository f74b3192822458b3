/*
 * Pairs a name, kept by NamedItem, with an int value fixed at construction.
 */
package com.ixdaria.cbs;

public class NamedIntItem extends NamedItem
{
    private int value;
  
    public NamedIntItem(String mname, int value)
    {
        super(mname);
        this.value = value;
    }
  
    public int getValue()
    {
        return value;
    }
}
