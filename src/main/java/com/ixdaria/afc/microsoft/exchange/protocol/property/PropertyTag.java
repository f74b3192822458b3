/*
 * Base for property tags keyed by a PropertyType. Equality compares types, and compareTo orders
 * tags by their type's data size.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

public abstract class PropertyTag
    implements Comparable
{
	protected PropertyType type;

	protected PropertyTag(PropertyType type)
	{
		this.type = type;
	}

	public PropertyType getType()
	{
		return type;
	}

	public long getEntrySize()
	{
		return type.getEntrySize();
	}

	/**
	 * The local names are swapped: toSize holds this tag's size. The method returns -1 when this
	 * tag's size is smaller, 0 when the sizes are equal, and 1 when it is larger.
	 */
	public int compareSize(PropertyTag to)
	{
		int dataSize = 0;
		int toSize = 0;
		dataSize = to.type.getDataSize();
		toSize = type.getDataSize();
		return (toSize < dataSize ? -1 : (toSize == dataSize ? 0 : 1));
	}

	@Override
	public boolean equals(Object obj)
	{
		if ( !(obj instanceof PropertyTag) )
		{
			return false;
		}
		else
		{
			return type.equals(((PropertyTag)obj).type);
		}
	}

	@Override
	public String toString()
	{
		return type.name();
	}

    @Override
    public int compareTo(Object obj)
    {
        // The argument is cast without a check, so a non-PropertyTag argument throws
        // ClassCastException.
        return compareSize((PropertyTag)obj);
    }
}
