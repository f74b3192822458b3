/*
 * A boolean member of the Value hierarchy, with the flag fixed at construction. clone(String)
 * rebuilds the value under a new name with the same metadata. Both write paths serialise the flag
 * as the data attribute of a Value element and then let the base class add the shared parts.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.SystemInfo;

import java.util.List;

import org.jdom.Element;

public class BooleanValue extends Value
{
	private final boolean booleanValue;

	public BooleanValue(BooleanValue v)
	{
		this(v, v.valueAlias, v.comment, v.booleanValue);
	}

	public BooleanValue(BooleanValue v, boolean isVisible)
	{
		super(v, isVisible);
		this.booleanValue = v.booleanValue;
	}

	public BooleanValue(BooleanValue v, String name, Comment comment)
	{
		this(v, name, comment, v.booleanValue);
	}

	public BooleanValue(BooleanValue v, String name, Comment comment, boolean booleanValue)
	{
		super(v, name, comment);
		this.booleanValue = booleanValue;
	}

	public BooleanValue(String name, boolean booleanValue)
	{
		super(name);
		this.booleanValue = booleanValue;
	}

	public BooleanValue(String name, boolean isVisible, List attributes, boolean inheritParentAttribs, boolean readonly, String valueAlias, Comment comment, boolean booleanValue)
	{
		super(name, isVisible, attributes, inheritParentAttribs, readonly, valueAlias, comment);
		this.booleanValue = booleanValue;
	}

	public BooleanValue clone(String name)
	{
		return new BooleanValue(name, visible, getAttributes(), inheritParentAttribs, readOnly, valueAlias, comment, booleanValue);
	}

	public BooleanValue clone()
	{
		return this;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		if (!(obj instanceof BooleanValue))
			return false;

		// The flags are compared first, and only matching flags go on to the base-class comparison
		// of name and metadata.
		if (this.booleanValue != ((BooleanValue) obj).booleanValue)
			return false;

		return super.equals(obj);
	}

	public void write(Element root)
	{
		Element e = new Element("Value");

		super.writeValue(e);

		// Booleans are written as "Y" or "N", not "true" or "false", so a reader must map them
		// back the same way.
		org.jdom.Attribute attrib = new org.jdom.Attribute("data", booleanValue ? "Y" : "N");
		e.setAttribute(attrib);

		super.write(root, e);
	}

	public void write(StringBuilder output, int depth)
	{
		// Hidden values emit no text, including their comment lines.
		if (visible == false)
			return;

		super.writeComment(output, depth);

		for (int i = 0; i < depth; i++)
			output.append('\t');

		output.append('<').append("Value");
		// Matches the JDOM path exactly, so true becomes data="Y".
		output.append(' ').append("data").append("=\"").append(booleanValue ? "Y" : "N").append('\"');

		super.write(output, depth);

		if (attributes == null || attributes.isEmpty())
		{
			output.append(" />");
		}
		else
		{
			for (int i = 0; i < depth; i++)
				output.append('\t');

			output.append("</").append("Value").append('>');
		}

		output.append(SystemInfo.LINE_SEPARATOR);
	}

	public final String getType()
	{
		return "boolean";
	}

	public boolean getBoolean()
	{
		return booleanValue;
	}
}
