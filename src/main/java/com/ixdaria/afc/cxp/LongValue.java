/*
 * A long member of the Value hierarchy, with the number fixed at construction. clone(String)
 * rebuilds it under a new name with the same metadata. Both write paths emit the number in decimal
 * as the data attribute of a Value element, and the base class then adds the shared parts.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.SystemInfo;

import java.util.List;

import org.jdom.Element;

public class LongValue extends Value
{
	private final long longValue;

	public LongValue(LongValue v)
	{
		this(v, v.valueAlias, v.comment, v.longValue);
	}

	public LongValue(LongValue v, boolean isVisible)
	{
		super(v, isVisible);
		this.longValue = v.longValue;
	}

	public LongValue(LongValue v, String name, Comment comment)
	{
		this(v, name, comment, v.longValue);
	}

	public LongValue(LongValue v, String name, Comment comment, long longValue)
	{
		super(v, name, comment);
		this.longValue = longValue;
	}

	public LongValue(String name, long longValue)
	{
		super(name);
		this.longValue = longValue;
	}

	public LongValue(String name, boolean isVisible, List attributes, boolean inheritParentAttribs, boolean readOnly, String valueAlias, Comment comment, long longValue)
	{
		super(name, isVisible, attributes, inheritParentAttribs, readOnly, valueAlias, comment);
		this.longValue = longValue;
	}

	public LongValue clone(String name)
	{
		return new LongValue(name, visible, getAttributes(), inheritParentAttribs, readOnly, valueAlias, comment, longValue);
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		if (!(obj instanceof LongValue))
			return false;

		// A number mismatch returns false before the base-class fields are compared.
		if (this.longValue != ((LongValue)obj).longValue)
			return false;

		return super.equals(obj);
	}

	public void write(Element root)
	{
		Element e = new Element("Value");

		super.writeValue(e);

		// Plain decimal text with no suffix, so 1500 is written as data="1500".
		org.jdom.Attribute attrib = new org.jdom.Attribute("data", Long.toString(longValue));

		e.setAttribute(attrib);

		super.write(root, e);
	}

	public void write(StringBuilder output, int depth)
	{
		// Hidden values emit no text at all.
		if (visible == false)
			return;

		super.writeComment(output, depth);

		for (int i = 0; i < depth; i++)
			output.append('\t');

		output.append('<').append("Value");
		// Uses the same Long.toString form as the JDOM path, so the two outputs agree.
		output.append(' ').append("data").append("=\"").append(Long.toString(longValue)).append('\"');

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
		return "long";
	}

	public long getLong()
	{
		return longValue;
	}
	
	public LongValue clone()
	{
		return this;
	}
}
