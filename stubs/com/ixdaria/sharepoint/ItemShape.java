// Stand-in for the bundled EWS library's ItemShape: base shape plus additional property paths, members taken from its callers.
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The ItemShape of an EWS GetItem/FindItem request, built like the tree's FolderShape: a base
 * shape and a live list of additional property paths that callers trim before toString.
 */
public class ItemShape
{
	private BaseShape baseShape = BaseShape.ID;
	private List properties = new ArrayList();

	public ItemShape(BaseShape baseShape)
	{
		this.baseShape = baseShape;
	}

	/** A null list leaves out the AdditionalProperties block. */
	public ItemShape(BaseShape baseShape, List properties)
	{
		this.baseShape = baseShape;
		this.properties = properties;
	}

	public BaseShape getBaseShape()
	{
		return baseShape;
	}

	/** The live list: callers remove paths from it before the request is written. */
	public List getProperties()
	{
		return properties;
	}

	/** The EWS ItemShape element (BaseShape values IdOnly, Default, AllProperties). */
	@Override
	public String toString()
	{
		StringBuilder xml = new StringBuilder("<ItemShape><t:BaseShape>").append(format(baseShape)).append("</t:BaseShape>");
		if (properties != null && properties.size() > 0)
		{
			xml.append("<t:AdditionalProperties>");
			for (Object path : properties)
				xml.append(((FieldPath)path).toString());
			xml.append("</t:AdditionalProperties>");
		}
		return xml.append("</ItemShape>").toString();
	}

	private static String format(BaseShape shape)
	{
		switch (shape)
		{
			case ALL_PROPERTIES: return "AllProperties";
			case DEFAULT: return "Default";
			default: return "IdOnly";
		}
	}
}
