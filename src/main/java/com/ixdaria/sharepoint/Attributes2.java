package com.ixdaria.sharepoint;

/**
 * The named values of a stored SharePoint index entry (a dependency key, an indexed content), kept
 * as one JSON object as the 10.1 client's DependencyKey keeps them in a JsonObjectWrapper. This
 * program writes the text (toString) and reads it back (the String constructor).
 */
public class Attributes2 extends JsonObjectWrapper
{
	public Attributes2()
	{
		super();
	}

	public Attributes2(String text)
	{
		super(text);
	}

	public void put(String key, String value)
	{
		putString(key, value);
	}

	/**
	 * Null for a missing key or a null value.
	 */
	public String get(String key)
	{
		return getStringOr(key, null);
	}
}
