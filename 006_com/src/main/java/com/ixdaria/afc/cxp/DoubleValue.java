/*
 * Holds a named double, stored in the "data" attribute as Double.toString text and read back with
 * Double.parseDouble.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.cbs.Platform;

import java.util.ArrayList;

public class DoubleValue extends Value
{
	@SuppressWarnings("unused")
	private DoubleValue()
	{
		this(null);
	}
	
	public DoubleValue(String name)
	{
		// Data stays -1 until parse or setDouble replaces it.
		this(name, -1);
	}
	
	public DoubleValue(String name, double data)
	{
		super(name);
		this.data = data;
	}
	
	private DoubleValue(double data, String name, ArrayList<Attribute> attributes, boolean comment, boolean visible)
	{
		super(name, attributes, comment, visible);
		this.data = data;
	}
	
	public void parse(String namespaceURI, String localName, String qName, org.xml.sax.Attributes atts)
	{
		super.parse(namespaceURI, localName, qName, atts);
		
		// An empty data string sets 0.0, and an absent one leaves the field unchanged. Text such
		// as "2.5" parses to 2.5, while non-numeric text throws NumberFormatException.
		if (atts.getValue("data") != null)
		{
			if ("".equals(atts.getValue("data")))
			{
				this.data = 0.0;
			}
			else
			{
				this.data = Double.parseDouble(atts.getValue("data"));
			}
		}
	}

	public void write(org.jdom.Element parent)
	{
		org.jdom.Element element = new org.jdom.Element("Value");
		super.writeValue(element);

		element.setAttribute(new org.jdom.Attribute("data", Double.toString(this.data)));
		
		super.write(parent, element);
	}

	/**
	 * Writes one Value tag indented by level tabs, self-closed when there are no attributes; for
	 * data 2.5 it starts as <Value data="2.5".
	 */
	public void write(java.io.Writer writer, int level) throws java.io.IOException
	{
		if (!visible)
			return;

		super.writeComment(writer, level);

		for (int i = 0; i < level; i++)
			writer.write("\t");
		writer.write("<Value");
		writer.write(" data=\"" + Double.toString(this.data) + "\"");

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
		return "double";
	}

	private double data;
	
	public double getDouble()
	{
		return this.data;
	}
	
	public void setDouble(double data)
	{
		this.data = data;
	}
	
	protected DoubleValue clone()
	{
		return clone(new DoubleValue());
	}
	
	/**
	 * A null target falls back to clone(), and a target that is not a DoubleValue throws
	 * RuntimeException; the base fields are copied before the number.
	 */
	protected DoubleValue clone(Value v)
	{
		if (v == null)
			return clone();
		
		if (!(v instanceof DoubleValue))
			throw new RuntimeException("Incompatible type for cloning, DoubleValue object is required.");
		
		DoubleValue value = (DoubleValue)v;
		
		super.clone(value);

		// clone double
		value.data = this.data;		
		
		return value;
	}

}
