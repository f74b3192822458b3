/*
 * A list of strings in the Value hierarchy, written as one Value element with one numbered data
 * attribute per entry, in list order. clone(String) copies the list and getList hands out a copy,
 * while the other constructors keep the list they are given. If the list is null, both write
 * methods produce nothing.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.SystemInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class MultiStringValues extends Value
{
	/**
	 * Raw list whose entries are cast to String when written, so any other element type fails at
	 * write time.
	 */
	private final List values;
	
	public MultiStringValues(MultiStringValues v)
	{
		this(v, v.valueAlias, v.comment, v.values);
	}

	public MultiStringValues(MultiStringValues v, boolean isVisible)
	{
		super(v, isVisible);
		// The list reference is shared with v, not copied.
		this.values = v.values;
	}

	public MultiStringValues(MultiStringValues v, String name, Comment comment)
	{
		this(v, name, comment, v.values);
	}

	public MultiStringValues(MultiStringValues v, String name, Comment comment, List values)
	{
		super(v, name, comment);
		this.values = values;
	}

	public MultiStringValues(String name, List values)
	{
		super(name);
		this.values = values;
	}

	public MultiStringValues(String name, boolean isVisible, List attributes, boolean inheritParentAttribs, boolean readOnly, String valueAlias, Comment comment, List values)
	{
		super(name, isVisible, attributes, inheritParentAttribs, readOnly, valueAlias, comment);
		this.values = values;
	}

	public MultiStringValues clone(String name)
	{
		// Copies the list itself but not its strings, so adding to the clone's list leaves this
		// one unchanged.
		return new MultiStringValues(name, visible, getAttributes(), inheritParentAttribs, readOnly, valueAlias, comment, values == null ? null : new ArrayList(values));
	}

	public MultiStringValues clone()
	{
		return this;
	}
	
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		if (!(obj instanceof MultiStringValues))
			return false;

		// Objects.equals compares lists element by element in order, so the same strings in a
		// different order are not equal.
		if (!java.util.Objects.equals(this.values, ((MultiStringValues)obj).values))
			return false;

		return super.equals(obj);
	}

	public void write(Element root)
	{
		// A null list writes no element at all.
		if (values == null)
			return;
		
		Element e = new Element("Value");

		super.writeValue(e);

		Iterator i = values.iterator();
		
		int num = 0;
		
		while (i.hasNext())
		{
			// Attributes are numbered by position from 0: for example, the list "a", null, "b"
			// yields data0, data1 and data2, with data1 left empty.
			String attribName = "data" + Integer.toString(num);
			
			String v = (String)i.next();
			
			// Null entries become empty attributes, and the other strings pass through
			// StringUtil.replaceInvalidChars with '?' as the replacement.
			org.jdom.Attribute attrib = new org.jdom.Attribute(attribName, v == null ? "" : StringUtil.replaceInvalidChars(v, '?'));

			e.setAttribute(attrib);

			num++;
		}

		super.write(root, e);
	}

	public void write(StringBuilder output, int depth)
	{
		// A null list writes nothing in text form either.
		if (values == null)
			return;
		
		if (visible == false)
			return;

		super.writeComment(output, depth);

		for (int i = 0; i < depth; i++)
			output.append('\t');

		output.append('<').append("Value");

		int num = 0;

		Iterator i = values.iterator();

		while (i.hasNext())
		{
			String attribName = "data" + Integer.toString(num);
			
			String v = (String)i.next();
			// The text path builds markup by hand, so each string is escaped with
			// StringUtil.escapeXml here, whereas on the JDOM path JDOM escapes the attribute
			// values itself.
			v = StringUtil.escapeXml(v);

			output.append(' ').append(attribName).append("=\"").append(v).append('\"');

			num++;
		}

		super.write(output, depth);

		if (attributes == null || attributes.isEmpty())
		{
			output.append(" />");
		}
		else
		{
			for (int j = 0; j < depth; j++)
				output.append('\t');

			output.append("</").append("Value").append('>');
		}
		
		output.append(SystemInfo.LINE_SEPARATOR);
	}

	public String getType()
	{
		return "multi-string";
	}
	
	public List getList()
	{
		// Returns a copy, so callers cannot change the stored list; a null list stays null.
		return values == null ? null : new ArrayList(values);
	}
}
