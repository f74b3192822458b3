// Stand-in for the bundled EWS library's named extended property path (NamedPropertyPath in the flattened package): a string property known by its name, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * A named string property of the public-strings property set. This build writes and reads it only
 * on the items it backs up (the original item id of moved-item tracking). toString gives the EWS
 * ExtendedFieldURI element.
 */
public class NamedPropertyPath extends FieldPath
{
	private final String name;

	public NamedPropertyPath(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof NamedPropertyPath && name.equals(((NamedPropertyPath)obj).name);
	}

	@Override
	public int hashCode()
	{
		return name.hashCode();
	}

	@Override
	public String toString()
	{
		return "<t:ExtendedFieldURI DistinguishedPropertySetId=\"PublicStrings\" PropertyName=\"" + XmlEscaper2.escapeXml(name) + "\" PropertyType=\"String\" />";
	}
}
