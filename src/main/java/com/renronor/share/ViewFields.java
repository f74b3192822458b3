/*
 * Renders a list of field names as a ViewFields XML fragment of FieldRef elements, with an
 * optional Properties attribute, for ChangeLogItemQuery to embed.
 */
package com.renronor.share;

import java.util.LinkedList;
import java.util.List;

public class ViewFields
{
	private List<String>	fieldNames		= new LinkedList<String>();
	private boolean			includeProperties;

	public String toXml()
	{
		String properties = "";
		if (includeProperties)
			properties += " Properties=\"true\"";
		String xml = "<ViewFields" + properties + ">";
		// Names are escaped and kept in list order; an empty list gives <ViewFields></ViewFields>.
		for (String fieldName : fieldNames)
		{
			xml += "<FieldRef Name=\"" + OdataEncoder.encodeXml(fieldName) + "\"/>";
		}
		return xml + "</ViewFields>";
	}

	public void setIncludeProperties(boolean includeProperties)
	{
		this.includeProperties = includeProperties;
	}

	public void setFieldNames(List<String> fieldNames)
	{
		this.fieldNames = fieldNames;
	}
}
