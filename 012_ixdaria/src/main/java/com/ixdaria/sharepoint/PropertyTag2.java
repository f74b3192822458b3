/*
 * Extends a property tag with a 16-bit id, folding id and type into one int key and counting two
 * more bytes in its size.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

public class PropertyTag2 extends PropertyTag
{
    private short id;

    protected PropertyTag2(int id, PropertyType type)
    {
        this((short)id, type);
    }

    public PropertyTag2(short id, PropertyType type)
    {
        super(type);

        this.id = id;
    }

    public short getId()
    {
        return this.id;
    }

    public int getKey()
    {
        // Id 0x0037 with type code 0x001F yields 0x0037001F; the id fills the high 16 bits.
        return (id << 16) | type.getCode();
    }

    @Override
    public long getSize()
    {
        return 2 + super.getSize();
    }

    /**
     * Compares only id and type, unlike equals, which also requires the base class's equals to
     * hold.
     */
    public boolean matches(PropertyTag2 uk)
    {
        return (this.id == uk.getId()) && (this.type.equals(uk.getType()));
    }

    @Override
    public boolean equals(Object o)
    {
        if (super.equals(o) && o instanceof PropertyTag2)
            return (this.id == ((PropertyTag2)o).id);
        else
            return false;
    }

    @Override
    public String toString()
    {
        return super.toString() + " 0x" + Integer.toHexString(id);
    }
}
