/*
 * Holds a named byte array, read from and written to a "data" attribute as Base64 and cloned with
 * its own copy of the array. The constructors copy the array they are given, while getRaw and
 * setRaw hand over the stored reference.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.Platform;

import java.util.ArrayList;

public class BinaryValue extends Value
{
	/**
	 * Used by clone() to get an empty target; name and raw stay null.
	 */
	@SuppressWarnings("unused")
	private BinaryValue()
	{
		this(null);
	}
	
	public BinaryValue(String name)
	{
		this(name, null);
	}
	
	public BinaryValue(String name, byte[] raw)
	{
		super(name);
		
		if (raw != null)
		{
			this.raw = new byte[raw.length];
			System.arraycopy(raw, 0, this.raw, 0, raw.length);
		}
	}
	
	private BinaryValue(byte[] raw, String name, ArrayList<Attribute> attributes, boolean comment, boolean visible)
	{
		super(name, attributes, comment, visible);
		
		if (raw != null)
		{
			this.raw = new byte[raw.length];
			System.arraycopy(raw, 0, this.raw, 0, raw.length);
		}
	}
	
	public void parse(String namespaceURI, String localName, String qName, org.xml.sax.Attributes atts)
	{
		super.parse(namespaceURI, localName, qName, atts);
		
		if (atts.getValue("data") != null)
			this.raw = Base64Codec.decode(atts.getValue("data"));
	}

	public void write(org.jdom.Element parent)
	{
		org.jdom.Element element = new org.jdom.Element("Value");
		super.writeValue(element);
		
		String data = Base64Codec.encode(this.raw);

		element.setAttribute(new org.jdom.Attribute("data", data));
		
		super.write(parent, element);
	}

	/**
	 * The body is wrapped in a try so an IOException from the writer can leave through
	 * sneakyThrow, since this signature declares no checked exception. Nothing is written when the
	 * value is not visible.
	 */
	public void write(java.io.Writer writer, int level)
	{
		try
		{
		if (!visible)
			return;

		super.writeComment(writer, level);

		for (int i = 0; i < level; i++)
			writer.write("\t");
		writer.write("<Value");
		String data = Base64Codec.encode(this.raw);
		writer.write(" data=\"" + data + "\"");

		super.write(writer, level);
		
		// With no attributes the start tag closes itself; otherwise a closing tag follows,
		// indented to the same level.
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
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	public final String getType()
	{
		return "binary";
	}

	private byte[] raw;
	
	public byte[] getRaw()
	{
		return this.raw;
	}
	public void setRaw(byte[] raw)
	{
		this.raw = raw;
	}
	
	protected BinaryValue clone()
	{
		return clone(new BinaryValue());
	}
	
	/**
	 * Fills the given target, or a fresh instance when it is null. super.clone copies the base
	 * fields, then raw gets a separate copy so the two objects share no bytes. A target of another
	 * Value subclass throws RuntimeException.
	 */
	protected BinaryValue clone(Value v)
	{
		if (v == null)
			return clone();
		
		if (!(v instanceof BinaryValue))
			throw new RuntimeException("Incompatible type for cloning, BinaryValue object is required.");
		
		BinaryValue value = (BinaryValue)v;
		
		super.clone(value);
		
		// clone raw
		value.raw = (this.raw == null) ? null : java.util.Arrays.copyOf(this.raw, this.raw.length);

		return value;
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
