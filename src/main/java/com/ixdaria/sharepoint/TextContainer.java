/*
 * Serializable holder of a JSON-wrapped text value, with a default empty label and priority -1.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public abstract class TextContainer implements Serializable
{

	protected JsonObjectWrapper value = new JsonObjectWrapper();

	public TextContainer()
	{
		super();
	}

	public void setValue(String value)
	{
		// Null or empty text gives an empty wrapper, so setValue never leaves value null.
		this.value = value != null && !"".equals(value) ? new JsonObjectWrapper(value)
				: new JsonObjectWrapper();
	}

	public String getLabel()
	{
		return "";
	}

	public long getPriority()
	{
		return -1;
	}

	@Override
	public String toString()
	{
		return value.toString();
	}

	public JsonObjectWrapper getValue()
	{
		return value;
	}

}
