/*
 * Wraps a byte array in the Value hierarchy. The constructors either take the bytes directly or
 * copy metadata from another BinaryValue, and clone(String) deep-copies the array under a new
 * name. Both write methods emit a Value element whose data attribute carries the Base64 text, then
 * hand over to the base class for the shared parts.
 */
package com.ixdaria.afc.cxp;

import java.util.Base64;
import com.ixdaria.afc.SystemInfo;

import java.util.Arrays;
import java.util.List;

import org.jdom.Element;

/**
 * Raw bytes, stored in the data attribute as Base64 text.
 */
public class BinaryValue extends Value
{
	private final byte[] bytes;

	public BinaryValue(BinaryValue v)
	{
		this(v, v.valueAlias, v.comment, v.bytes);
	}

	public BinaryValue(BinaryValue v, boolean isVisible)
	{
		super(v, isVisible);
		// The array reference is shared with v, not copied.
		this.bytes = v.bytes;
	}
	
	public BinaryValue(BinaryValue v, byte[] bytes)
	{
		this(v, v.valueAlias, v.comment, bytes);
	}

	public BinaryValue(BinaryValue v, String name, Comment comment)
	{
		this(v, name, comment, v.bytes);
	}

	public BinaryValue(BinaryValue v, String name, Comment comment, byte[] bytes)
	{
		super(v, name, comment);
		this.bytes = bytes;
	}

	public BinaryValue(String name, byte[] bytes)
	{
		super(name);
		this.bytes = bytes;
	}

	public BinaryValue(String name, boolean isVisible, List attributes, boolean inheritParentAttribs, boolean readOnly, String valueAlias, Comment comment, byte[] bytes)
	{
		super(name, isVisible, attributes, inheritParentAttribs, readOnly, valueAlias, comment);
		this.bytes = bytes;
	}

	public BinaryValue clone(String name)
	{
		// Null bytes stay null rather than becoming an empty array.
		byte[] clonedBytes = null;

		if (bytes != null)
		{
			clonedBytes = new byte[bytes.length];
			System.arraycopy(bytes, 0, clonedBytes, 0, bytes.length);
		}

		return new BinaryValue(name, visible, getAttributes(), inheritParentAttribs, readOnly, valueAlias, comment, clonedBytes);
	}
	
	public BinaryValue clone()
	{
		return this;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		
		if (!(obj instanceof BinaryValue))
			return false;

		// Arrays.equals compares contents, so two distinct arrays holding the same bytes count as
		// equal; base-class fields are checked only after this.
		if (!Arrays.equals(this.bytes, ((BinaryValue)obj).bytes))
			return false;

		return super.equals(obj);
	}

	public void write(Element root)
	{
		Element e = new Element("Value");

		super.writeValue(e);

		org.jdom.Attribute attrib;

		// This is standard Base64 with padding: for example, the bytes 1, 2, 3 encode to "AQID".
		String value = Base64.getEncoder().encodeToString(bytes);

		attrib = new org.jdom.Attribute("data", value);

		e.setAttribute(attrib);

		super.write(root, e);
	}

	public void write(StringBuilder output, int depth)
	{
		// A hidden value writes nothing in text form, not even its comment.
		if (visible == false)
			return;

		super.writeComment(output, depth);

		for (int i = 0; i < depth; i++)
			output.append('\t');

		output.append("<Value");

		String value = Base64.getEncoder().encodeToString(bytes);
		
		output.append(" data=\"" + value + "\"");

		super.write(output, depth);

		if (attributes == null || attributes.isEmpty())
		{
			output.append(" />");
		}
		else
		{
			for (int i = 0; i < depth; i++)
				output.append('\t');

			output.append("</Value>");
		}

		output.append(SystemInfo.LINE_SEPARATOR);
	}

	public final String getType()
	{
		return "binary";
	}

	public byte[] getRaw()
	{
		// Hands back a copy, so callers cannot alter the stored bytes; null stays null.
		if (bytes == null)
			return null;

		byte[] clonedBytes = new byte[bytes.length];
		System.arraycopy(bytes, 0, clonedBytes, 0, bytes.length);
		
		return clonedBytes;
	}
}
