/*
 * Named property tag keyed by a property set id string and an integer id. The set id is passed up
 * as the NamedProperty name, so getName returns it. Equality needs an equal type, a set id equal
 * ignoring case, and an equal id.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

public class NamedIdProperty
		extends NamedProperty
{

	private int id;

	public NamedIdProperty(PropertyType type, PropertySet guid, int id)
	{
		this(type, guid.getId(), id);
	}

	public NamedIdProperty(PropertyType type, String guid, int id)
	{
		super(type, guid);
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	@Override
	public boolean equals(Object obj)
	{
		if ( super.equals(obj) && obj instanceof NamedIdProperty )
		{
			return id == ((NamedIdProperty)obj).id;
		}
		return false;
	}

	@Override
	public String toString()
	{
		// Example: id 0x8101 prints as the type name, then " 0x8101", then the quoted set id.
		return super.toString() + " 0x" + Integer.toHexString(id) + ", \"" + getName() + "\"";
	}
}
