/*
 * Item record that keeps its size as text and converts it to a long only when getSize is called.
 */
package com.ixdaria.gsuite;

public class ItemRecordImpl implements ItemRecord
{
    private String id;
    private String name;
    private String sizeText;

    @Override
    public String getId()
    {
        return this.id;
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    public String getSizeText()
    {
        return this.sizeText;
    }

    @Override
    public long getSize()
    {
        // Long.parseLong throws NumberFormatException when the text is null or not a valid long.
        return Long.parseLong( this.getSizeText() );
    }
}
