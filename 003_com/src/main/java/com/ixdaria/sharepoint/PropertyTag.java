package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

public class PropertyTag extends PropTag
{
	private short id;

	protected PropertyTag(int id, PropertyType type)
	{
		// The int id is narrowed to short, keeping only its low 16 bits, so 0x1003A becomes
		// 0x003A.
		this((short)id, type);
	}

	public PropertyTag(short id, PropertyType type)
	{
		super(type);
		this.id = id;
	}

	public short getId()
	{
		return id;
	}

	public boolean matchesTag(PropertyTag t)
	{
		// Compares id and type directly, whereas equals defers to PropTag first.
		return id == t.getId() && type.equals(t.getType());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (super.equals(obj) && obj instanceof PropertyTag)
		{
			return id == ((PropertyTag)obj).id;
		}
		return false;
	}

	@Override
	public String toString()
	{
		// The short id is sign-extended before hex formatting, so id 0x8000 prints as ffff8000.
		return super.toString() + " 0x" + Integer.toHexString(id) + " (" + TagNameResolver.getTagName(id) + ")";
	}
}
