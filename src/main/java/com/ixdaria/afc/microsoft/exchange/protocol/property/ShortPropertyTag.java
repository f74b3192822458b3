/*
 * Property tag identified by a 16-bit id plus a type. It packs both into one 32-bit tag value and
 * counts 2 extra bytes for the id in its entry size.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

public class ShortPropertyTag
		extends PropertyTag
{
	private short id;

	protected ShortPropertyTag(int id, PropertyType type)
	{
		// The int keeps only its low 16 bits, so 0x18001 becomes 0x8001.
		this((short)id, type);
	}

	public ShortPropertyTag(short id, PropertyType type)
	{
		super(type);
		this.id = id;		
	}

	public short getId()
	{
		return id;
	}

	public int getPropertyTag()
	{
		// Widening a negative short fills the high bits with ones, but the shift pushes them out.
		// For example, id 0x8001 with type id 0x001F gives 0x8001001F.
		return (((int)id) << 16) | type.getId();
	}
	
	@Override
	public long getEntrySize()
	{
		return 2L + super.getEntrySize();
	}

	public boolean matches(ShortPropertyTag other)
	{
		return id == other.getId() && type.equals(other.getType());
	}

	@Override
	public boolean equals(Object obj)
	{
		if ( super.equals(obj) && obj instanceof ShortPropertyTag )
		{
			return id == ((ShortPropertyTag)obj).id;
		}
		return false;
	}

	@Override
	public String toString()
	{
		return super.toString() + " 0x" + Integer.toHexString(id) + " (" + PropertyConstants$StandardPropertyTagType
				.parse(id) + ")";
	}
}
