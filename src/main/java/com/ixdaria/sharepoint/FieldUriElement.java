/*
 * Renders a single field reference as a t:FieldURI XML element; with the no-argument constructor
 * the URI stays null and is printed as "null".
 */
package com.ixdaria.sharepoint;

public class FieldUriElement extends FieldPath
{
	private String fieldUri;

	public FieldUriElement()
	{
		super();
	}

	public FieldUriElement(String fieldUri)
	{
		this.fieldUri = fieldUri;
	}
	
	public String toString()
	{
		return "<t:FieldURI FieldURI=\"" + this.fieldUri + "\" />";
	}

	public String getFieldUri()
	{
		return fieldUri;
	}
}
