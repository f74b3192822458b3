/*
 * Holds a named true/false value, stored in the "data" attribute as Y or N. Writing and cloning
 * follow the same base-class steps as the other Value kinds.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.cbs.Platform;

import java.util.ArrayList;

public class BooleanValue extends Value
{
	/**
	 * Target instance for clone(); name is null and flag false.
	 */
	@SuppressWarnings("unused")
	private BooleanValue()
	{
		this(null);
	}
	
	public BooleanValue(String name)
	{
		this(name, false);
	}
	
	public BooleanValue(String name, boolean data)
	{
		super(name);
		this.flag = data;
	}
	
	private BooleanValue(boolean data, String name, ArrayList<Attribute> attributes, boolean comment, boolean visible)
	{
		super(name, attributes, comment, visible);
		this.flag = data;
	}
	
	public void parse(String namespaceURI, String localName, String qName, org.xml.sax.Attributes atts)
	{
		super.parse(namespaceURI, localName, qName, atts);
		
		// Any data value other than exactly "Y", including "y" or "true", sets the flag false; an
		// absent attribute leaves it unchanged.
		if (atts.getValue("data") != null)
			this.flag = "Y".equals(atts.getValue("data"));
	}

	public void write(org.jdom.Element parent)
	{
		org.jdom.Element element = new org.jdom.Element("Value");
		super.writeValue(element);

		element.setAttribute(new org.jdom.Attribute("data", this.flag ? "Y" : "N"));
		
		super.write(parent, element);
	}

	/**
	 * Skips all output, comments included, when the value is not visible.
	 */
	public void write(java.io.Writer writer, int level) throws java.io.IOException
	{
		if (!visible)
			return;

		super.writeComment(writer, level);

		for (int i = 0; i < level; i++)
			writer.write("\t");
		writer.write("<Value");
		writer.write(" data=\"" + (this.flag ? "Y" : "N") + "\"");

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
		return "boolean";
	}

	private boolean flag;
	
	public boolean getBoolean()
	{
		return this.flag;
	}
	
	public void setBoolean(boolean data)
	{
		this.flag = data;
	}
	
	protected BooleanValue clone()
	{
		return clone(new BooleanValue());
	}
	
	/**
	 * A null target falls back to clone(), and a target that is not a BooleanValue throws
	 * RuntimeException; otherwise the base fields are copied, then the flag.
	 */
	protected BooleanValue clone(Value v)
	{
		if (v == null)
			return clone();

		if (!(v instanceof BooleanValue))
			throw new RuntimeException("Incompatible type for cloning, BooleanValue object is required.");

		BooleanValue value = (BooleanValue)v;

		super.clone(value);

		// clone flag
		value.flag = this.flag;

		return value;
	}

}
