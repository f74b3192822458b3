/*
 * Models a named settings value that holds one long, kept in the XML as a "data" attribute. It
 * reads that attribute during SAX parsing and writes it back either into a JDOM element or as
 * hand-built indented XML text. The two clone methods copy it by filling a fresh or given
 * instance. A missing "data" attribute leaves the current value unchanged, and an empty one parses
 * as 0.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.cbs.Platform;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import org.jdom.Element;
import org.xml.sax.Attributes;

public class LongValue extends Value
{
	private long value;

	private LongValue()
	{
		this(null);
	}

	public LongValue(String sName)
	{
		// A value created with only a name holds -1 until parse or setLong changes it.
		this(sName, -1);
	}

	public LongValue(String sName, long lValue)
	{
		super(sName);
		value = lValue;
	}

	private LongValue(long lValue, String sName, ArrayList<Attribute> attribs, boolean bVisible, boolean bReadOnly)
	{
		super(sName, attribs, bVisible, bReadOnly);
		value = lValue;
	}

	@Override
	public void parse(String uri, String localName, String qName, Attributes attributes)
	{
		super.parse(uri, localName, qName, attributes);
		if (attributes.getValue("data") != null)
		{
			// An empty "data" attribute becomes 0 instead of reaching Long.parseLong. Any other
			// text that is not a decimal long makes parseLong throw NumberFormatException.
			if ("".equals(attributes.getValue("data")))
			{
				value = 0;
			}
			else
			{
				value = Long.parseLong(attributes.getValue("data"));
			}
		}
	}

	@Override
	public void write(Element parent)
	{
		Element e = new Element("Value");
		super.writeValue(e);
		// The data attribute is added after the base class has filled the element and before the
		// base class attaches it to the parent.
		e.setAttribute(new org.jdom.Attribute("data", Long.toString(value)));
		super.write(parent, e);
	}

	@Override
	public void write(Writer writer, int depth) throws IOException
	{
		// A value that is not visible writes nothing at all to the text output, not even its
		// comment.
		if (!visible)
		{
			return;
		}

		super.writeComment(writer, depth);
		for (int i = 0; i < depth; i++)
		{
			writer.write("\t");
		}
		writer.write("<Value");
		writer.write(" data=\"" + Long.toString(value) + "\"");
		super.write(writer, depth);
		// With an empty inherited attribute list the element is self-closed. Otherwise a separate
		// closing tag is written, indented to the same depth.
		if (attributes.isEmpty())
		{
			writer.write(" />");
		}
		else
		{
			for (int i = 0; i < depth; i++)
			{
				writer.write("\t");
			}
			writer.write("</Value>");
		}
		writer.write(Platform.LINE_SEPARATOR);
		return;
	}

	@Override
	public final String getType()
	{
		return "long";
	}

	public long getLong()
	{
		return value;
	}

	public void setLong(long lValue)
	{
		value = lValue;
	}

	@Override
	protected LongValue clone()
	{
		return clone(new LongValue());
	}

	@Override
	protected LongValue clone(Value v)
	{
		// A null target falls back to clone(), which makes a fresh instance and comes back here
		// with it. A target of any other Value type throws a RuntimeException.
		if (v == null)
		{
			return clone();
		}
		if (v instanceof LongValue)
		{
			LongValue lv = (LongValue) v;
			super.clone(lv);
			lv.value = value;
			return lv;
		}
		throw new RuntimeException("Incompatible type for cloning, LongValue object is required.");
	}
}
