/*
 * Holds a named int, stored in the "data" attribute as decimal text written by Integer.toString
 * and read back with Integer.parseInt.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.cbs.Platform;

import java.util.ArrayList;

public class IntegerValue extends Value
{
	@SuppressWarnings("unused")
	private IntegerValue()
	{
		this(null);
	}
	
	public IntegerValue(String name)
	{
		// Data stays -1 until parse or setInteger sets it.
		this(name, -1);
	}
	
	public IntegerValue(String name, int data)
	{
		super(name);
		this.data = data;
	}
	
	private IntegerValue(int data, String name, ArrayList<Attribute> attributes, boolean comment, boolean visible)
	{
		super(name, attributes, comment, visible);
		this.data = data;
	}
	
	public void parse(String namespaceURI, String localName, String qName, org.xml.sax.Attributes atts)
	{
		super.parse(namespaceURI, localName, qName, atts);
		
		// Empty data sets 0, absent data keeps the current value and "42" gives 42. Text that is
		// not a decimal int, such as "4.2", throws NumberFormatException.
		if (atts.getValue("data") != null)
		{
			if ("".equals(atts.getValue("data")))
			{
				this.data = 0;
			}
			else
			{
				this.data = Integer.parseInt(atts.getValue("data"));
			}
		}
	}

	public void write(org.jdom.Element parent)
	{
		org.jdom.Element element = new org.jdom.Element("Value");
		super.writeValue(element);
		
		element.setAttribute(new org.jdom.Attribute("data", Integer.toString(this.data)));
		
		super.write(parent, element);
	}
	
	/**
	 * Writes nothing, comments included, when the value is hidden. Otherwise it writes one Value
	 * tag at level tabs, self-closed when there are no attributes.
	 */
	public void write(java.io.Writer writer, int level) throws java.io.IOException
	{
		if (!visible)
			return;

		super.writeComment(writer, level);

		for (int i = 0; i < level; i++)
			writer.write("\t");
		writer.write("<Value");
		writer.write(" data=\"" + Integer.toString(this.data) + "\"");

		super.write(writer, level);
		
		if (attributes.isEmpty())
			writer.write(" />");
		else
		{
			for (int i = 0; i < level; i++)
				writer.write("\t");
			writer.write("</Value>");
		}

		writer.write(Platform.LINE_SEPARATOR);
	}
	
	public final String getType()
	{
		return "integer";
	}
	
	private int data;
	
	public int getInteger()
	{
		return this.data;
	}

	public void setInteger(int data)
	{
		this.data = data;
	}
	
	protected IntegerValue clone()
	{
		return clone(new IntegerValue());
	}
	
	/**
	 * A null target falls back to clone(), and a target that is not an IntegerValue throws
	 * RuntimeException; the base fields are copied before the int.
	 */
	protected IntegerValue clone(Value v)
	{
		if (v == null)
			return clone();
		
		if (!(v instanceof IntegerValue))
			throw new RuntimeException("Incompatible type for cloning, IntegerValue object is required.");
		
		IntegerValue value = (IntegerValue)v;
		
		super.clone(value);

		// clone integer
		value.data = this.data;
		
		return value;
	}
}
