// An Identifier made of one string key: written for this build, in no copy (from its one caller,
// backup.cmd.ItemContainer.createUtil: new StringIdentifier(getKey())). Equal keys are equal
// identifiers, as the built sharepoint.StringIdentifier compares its value.
package com.ixdaria.ani.util;

import java.util.Objects;

public class StringIdentifier implements Identifier
{
	private final String value;

	public StringIdentifier(String value)
	{
		this.value = value;
	}

	@Override
	public String getValue()
	{
		return value;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof StringIdentifier && Objects.equals(value, ((StringIdentifier) obj).value);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(value);
	}

	@Override
	public String toString()
	{
		return value;
	}
}
