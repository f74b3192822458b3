/*
 * An int member of the Value hierarchy, with the number fixed at construction. clone(String)
 * rebuilds it under a new name with the same metadata. Both write paths emit the number in decimal
 * as the data attribute of a Value element and then defer to the base class for the shared
 * attributes and comment.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.SystemInfo;

import java.util.List;

import org.jdom.Element;

public class IntegerValue extends Value
{
	private final int integerValue;
	
	public IntegerValue(IntegerValue v)
	{
		this(v, v.valueAlias, v.comment, v.integerValue);
	}

	public IntegerValue(IntegerValue v, boolean isVisible)
	{
		super(v, isVisible);
		this.integerValue = v.integerValue;
	}

	public IntegerValue(IntegerValue v, String name, Comment comment)
	{
		this(v, name, comment, v.integerValue);
	}

	public IntegerValue(IntegerValue v, String name, Comment comment, int value)
	{
		super(v, name, comment);
		this.integerValue = value;
	}

	public IntegerValue(String name, int integerValue)
	{
		super(name);
		this.integerValue = integerValue;
	}

	public IntegerValue(String name, boolean isVisible, List attributes, boolean inheritParentAttribs, boolean readOnly, String valueAlias, Comment comment, int integerValue)
	{
		super(name, isVisible, attributes, inheritParentAttribs, readOnly, valueAlias, comment);
		this.integerValue = integerValue;
	}

	public IntegerValue clone(String name)
	{
		return new IntegerValue(name, visible, getAttributes(), inheritParentAttribs, readOnly, valueAlias, comment, integerValue);
	}
	
	public IntegerValue clone()
	{
		return this;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		if (!(obj instanceof IntegerValue))
			return false;

		// The numbers are compared first, and only matching numbers go on to the base-class
		// comparison.
		if (this.integerValue != ((IntegerValue)obj).integerValue)
			return false;

		return super.equals(obj);
	}

	public void write(Element root)
	{
		Element e = new Element("Value");

		super.writeValue(e);

		// Plain decimal text, so -42 is written as data="-42".
		org.jdom.Attribute attrib = new org.jdom.Attribute("data", Integer.toString(integerValue));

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
		// Uses the same Integer.toString form as the JDOM path, so the two outputs agree.
		output.append(' ').append("data").append("=\"").append(Integer.toString(integerValue)).append('\"');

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
		return "integer";
	}

	public int getInteger()
	{
		return integerValue;
	}
}
