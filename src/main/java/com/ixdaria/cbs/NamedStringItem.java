/*
 * Pairs a name, kept by NamedItem, with a String value fixed at construction; null is accepted
 * unchecked.
 */
package com.ixdaria.cbs;

public class NamedStringItem extends NamedItem
{
    private String value;

    public NamedStringItem(String mname, String value)
    {
        super(mname);
        this.value = value;
    }
  
    public String getValue()
    {
        return value;
    }
}
