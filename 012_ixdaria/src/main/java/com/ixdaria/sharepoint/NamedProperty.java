/*
 * Adds a GUID string to a property tag and makes equality require the base tag match plus that
 * GUID.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

public abstract class NamedProperty extends PropertyTag
{
	private String guid;

	protected NamedProperty(PropertyType type, String guid)
	{
		super(type);

		this.guid = guid;
	}

	public String getGuid()
	{
		return guid;
	}

	@Override
	public boolean equals(Object o)
	{
		// The GUID comparison ignores case; a null guid here throws NullPointerException once the
		// base tags match.
		if (super.equals(o) && o instanceof NamedProperty)
			return (this.guid.equalsIgnoreCase(((NamedProperty)o).guid));
		else
			return false;
	}
}
