/*
 * Base heap item tied to an owning property tag; its size is the tag's size, which subclasses
 * extend with their payload.
 */
package com.ixdaria.sharepoint;

public abstract class HeapItem extends HeapItemBase
{
    protected PropertyTag2 owner;

    protected HeapItem( PropertyTag2 owner )
    {
        this.owner = owner;
    }

    @Override
    public long getSize()
    {
        return this.owner.getSize();
    }

    public PropertyTag2 getOwner()
    {
        return this.owner;
    }

    public abstract ByteSlice getData();

    public abstract boolean fitsIn( int maxSize );
}
