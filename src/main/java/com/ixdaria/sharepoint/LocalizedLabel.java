// Written for this build: one label of a managed metadata term in one language (its object identity and text), as Term.getDefaultLabel/getNonDefaultLabels build it.
package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * A term label: the "_ObjectIdentity_" the term store gives it and its "Value" text.
 */
public class LocalizedLabel implements Serializable
{
	private final String identity;
	private final String value;

	public LocalizedLabel(String identity, String value)
	{
		this.identity = identity;
		this.value = value;
	}

	public String getIdentity()
	{
		return identity;
	}

	public String getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		return value;
	}
}
