/*
 * Property tag that adds a name string to its type. Equality first checks the type through
 * PropertyTag, then compares the names ignoring case.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

public abstract class NamedProperty
		extends PropertyTag
{

	private String name;

	protected NamedProperty(PropertyType type, String name)
	{
		super(type);
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public boolean equals(Object obj)
	{
		if ( super.equals(obj) && obj instanceof NamedProperty )
		{
			return name.equalsIgnoreCase(((NamedProperty)obj).name);
		}
		return false;
	}

}
