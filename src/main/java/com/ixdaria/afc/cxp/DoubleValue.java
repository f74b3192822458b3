/*
 * A double member of the Value hierarchy, with the number fixed at construction. clone(String)
 * rebuilds it under a new name with the same metadata. Both write paths emit the number as the
 * data attribute of a Value element through Double.toString and then defer to the base class.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.SystemInfo;

import java.util.List;

import org.jdom.Element;

public class DoubleValue extends Value
{
	private final double doubleValue;

	public DoubleValue(DoubleValue v)
	{
		this(v, v.valueAlias, v.comment, v.doubleValue);
	}

	public DoubleValue(DoubleValue v, boolean isVisible)
	{
		super(v, isVisible);
		this.doubleValue = v.doubleValue;
	}

	public DoubleValue(DoubleValue v, String name, Comment comment)
	{
		this(v, name, comment, v.doubleValue);
	}

	public DoubleValue(DoubleValue v, String name, Comment comment, double value)
	{
		super(v, name, comment);
		this.doubleValue = value;
	}

	public DoubleValue(String name, double doubleValue)
	{
		super(name);
		this.doubleValue = doubleValue;
	}

	public DoubleValue(String name, boolean isVisible, List attributes, boolean inheritParentAttribs, boolean readOnly, String valueAlias, Comment comment, double doubleValue)
	{
		super(name, isVisible, attributes, inheritParentAttribs, readOnly, valueAlias, comment);
		this.doubleValue = doubleValue;
	}

	public DoubleValue clone(String name)
	{
		return new DoubleValue(name, visible, getAttributes(), inheritParentAttribs, readOnly, valueAlias, comment, doubleValue);
	}
	
	public DoubleValue clone()
	{
		return this;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		if (!(obj instanceof DoubleValue))
			return false;

		// The != comparison on doubles means that NaN never matches itself, so two NaN values
		// compare unequal, while 0.0 and -0.0 compare equal.
		if (this.doubleValue != ((DoubleValue)obj).doubleValue)
			return false;

		return super.equals(obj);
	}

	public void write(Element root)
	{
		Element e = new Element("Value");

		super.writeValue(e);

		// Double.toString switches to exponent form for large magnitudes: 0.1 writes as "0.1",
		// while 1e10 writes as "1.0E10".
		org.jdom.Attribute attrib = new org.jdom.Attribute("data", Double.toString(doubleValue));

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
		// Uses the same formatting as the JDOM path, so both outputs agree on the number's text.
		output.append(' ').append("data").append("=\"").append(Double.toString(doubleValue)).append('\"');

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
		return "double";
	}

	public double getDouble()
	{
		return doubleValue;
	}
}
