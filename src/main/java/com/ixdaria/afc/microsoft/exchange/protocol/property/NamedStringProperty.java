/*
 * Named property tag keyed by a property set id string plus a string value, with the set id stored
 * as the NamedProperty name. Equality needs an equal type and a set id equal ignoring case. It
 * also needs a value string equal with case counted.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

public class NamedStringProperty
		extends NamedProperty
{
	private String value;

	public NamedStringProperty(PropertyType type, PropertySet guid, String value)
	{
		this(type, guid.getId(), value);
	}

	public NamedStringProperty(PropertyType type, String guid, String value)
	{
		super(type, guid);
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if ( super.equals(obj) && obj instanceof NamedStringProperty )
		{
			return value.equals(((NamedStringProperty)obj).value);
		}
		return false;
	}	

	@Override
	public String toString()
	{
		return super.toString() + " \"" + value + "\", \"" + getName() + "\"";
	}
}
