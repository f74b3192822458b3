/*
 * Identifies a named property by a GUID plus an integer id; equality adds the id to the GUID and
 * base-tag checks.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

public class NumericNamedProperty extends NamedProperty
{
	private int id;

	public NumericNamedProperty(PropertyType type, PropName propName, int id)
	{
		this(type, propName.getGuid(), id);
	}

	public NumericNamedProperty(PropertyType type, String guid, int id)
	{
		super(type, guid);

		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	@Override
	public boolean equals(Object o)
	{
		if (super.equals(o) && o instanceof NumericNamedProperty)
			return id == ((NumericNamedProperty)o).id;
		else
			return false;
	}

	@Override
	public String toString()
	{
		// The id prints in unpadded lowercase hex, so id 10 appears as 0xa, followed by the quoted
		// GUID.
		return super.toString() + " 0x" + Integer.toHexString(id) + ", \"" + getGuid() + "\""; 
	}
}
