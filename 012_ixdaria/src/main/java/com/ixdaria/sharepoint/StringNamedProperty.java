/*
 * Identifies a named property by a GUID plus a string name, adding the name to the inherited
 * equality checks.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

public class StringNamedProperty extends NamedProperty
{
	private String name;

	public StringNamedProperty(PropertyType type, PropName propName, String name)
	{
		this(type, propName.getGuid(), name);
	}

	public StringNamedProperty(PropertyType type, String guid, String name)
	{
		super(type, guid);

		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public boolean equals(Object o)
	{
		// Names compare case-sensitively while the GUID compares ignoring case, so "Foo" and "foo"
		// differ; a null name throws NullPointerException here.
		if (super.equals(o) && o instanceof StringNamedProperty)
			return (this.name.equals(((StringNamedProperty)o).name));
		else
			return false;
	}

	@Override
	public String toString()
	{
		return super.toString() + " \"" + name + "\", \"" + getGuid() + "\""; 
	}
}
