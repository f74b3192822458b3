// Stand-in for the bundled EWS library's extended property collection of an item, members taken from its callers.
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The extended properties an item was read with, looked up by path.
 */
public class ExtendedProperties
{
	private final List properties = new ArrayList();

	public void add(ExtendedProperty property)
	{
		properties.add(property);
	}

	/** The property of the given path, or null when the item was read without it. */
	public ExtendedProperty find(FieldPath path)
	{
		for (Object o : properties)
		{
			ExtendedProperty property = (ExtendedProperty)o;
			if (property.getPath().equals(path))
				return property;
		}
		return null;
	}
}
