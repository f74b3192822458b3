/*
 * Holds a named string kept exactly as given and written to the "data" attribute. The two write
 * paths prepare it differently. The JDOM path replaces characters that XML cannot hold with '?'.
 * The raw writer normalizes the string, then escapes it for XML with '?' as the replacement
 * character.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Platform;

import java.util.ArrayList;

public class ExpandStringValue extends Value implements IConstants
{
	@SuppressWarnings("unused")
	private ExpandStringValue()
	{
		this(null);
	}
	
	public ExpandStringValue(String name)
	{
		this(name, null);
	}
	
	public ExpandStringValue(String name, String str)
	{
		super(name);
		this.str = str;
	}
	
	private ExpandStringValue(String str, String name, ArrayList<Attribute> attributes, boolean comment, boolean visible)
	{
		super(name, attributes, comment, visible);
		this.str = str;
	}
	
	public void parse(String namespaceURI, String localName, String qName, org.xml.sax.Attributes atts)
	{
		super.parse(namespaceURI, localName, qName, atts);
		
		if (atts.getValue("data") != null)
		{
			this.str = atts.getValue("data");
		}
	}
	
	public void write(org.jdom.Element parent)
	{
		org.jdom.Element element = new org.jdom.Element("Value");
		super.writeValue(element);
		
		// A null string is written as an empty data attribute.
		String value = (this.str == null) ? "" : StringUtil.replaceInvalidXmlChars(this.str, '?');
		element.setAttribute(new org.jdom.Attribute("data", value));
		
		super.write(parent, element);
	}
	
	public void write(java.io.Writer writer, int level) throws java.io.IOException
	{
		if (!visible)
			return;

		super.writeComment(writer, level);

		for (int i = 0; i < level; i++)
			writer.write("\t");
		writer.write("<Value");
		
		String str = StringUtil.normalize(this.str);
        // Text that is null or empty after normalize gives data=""; any other text goes through
        // escapeXml.
        String value = (str == null || "".equals(str)) ? "" : StringUtil.escapeXml(str, '?');
		
		writer.write(" data=\"" + value + "\"");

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
		return "expand-string";
	}
	
	private String str;
	
	public String getExpandString()
	{
		return this.str;
	}

	/**
	 * Returns the stored string unchanged, the same result as getExpandString.
	 */
	public String getExpandedValue()
	{
		return this.str;
	}

	public void setString(String data)
	{
		this.str = data;
	}
	
	protected ExpandStringValue clone()
	{
		return clone(new ExpandStringValue());
	}
	
	/**
	 * A null target falls back to clone(), and a target that is not an ExpandStringValue throws
	 * RuntimeException. After the base fields are copied, the copy refers to the same String
	 * object.
	 */
	protected ExpandStringValue clone(Value v)
	{
		if (v == null)
			return clone();
		
		if (!(v instanceof ExpandStringValue))
			throw new RuntimeException("Incompatible type for cloning, ExpandStringValue object is required.");
		
		ExpandStringValue value = (ExpandStringValue)v;
		
		super.clone(value);

		// clone string
		value.str = this.str;
		
		return value;
	}

}
