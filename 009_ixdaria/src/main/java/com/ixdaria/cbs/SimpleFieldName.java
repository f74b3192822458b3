/*
 * Key whose comparison string is the stored name itself, so it equals any SharePointFieldKey whose
 * toString gives the same text.
 */
package com.ixdaria.cbs;

public class SimpleFieldName
	extends SharePointFieldKey
{
	/**
	 * Value for field name.
	 */
	protected String name;

	public SimpleFieldName(String aName)
	{
		name = aName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return name;
	}

}
