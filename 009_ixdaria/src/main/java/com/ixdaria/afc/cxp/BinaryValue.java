/*
 * Holds a named setting value whose payload is a byte array and writes it as a Value element whose
 * data attribute is the ByteEncoder form of the bytes. The constructors keep the given array as
 * is, so a copy made through them shares the array with its source. Only clone(String) and getRaw
 * produce new arrays. The name, attributes, comment and flags belong to the Value base class,
 * which the write methods call before and after the data attribute.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cbs.ByteEncoder;

import java.util.Arrays;
import java.util.List;

import org.jdom.Element;

public class BinaryValue extends Value
{
	/**
	 * May be null; equals, clone(String) and getRaw each handle that case.
	 */
	private final byte[] data;

	public BinaryValue(BinaryValue v)
	{
		this(v, v.version, v.comment, v.data);
	}

	public BinaryValue(BinaryValue v, boolean bIsReadOnly)
	{
		super(v, bIsReadOnly);
		this.data = v.data;
	}

	public BinaryValue(BinaryValue v, byte[] data)
	{
		this(v, v.version, v.comment, data);
	}

	public BinaryValue(BinaryValue v, String strName, Comment commentObject)
	{
		this(v, strName, commentObject, v.data);
	}

	public BinaryValue(BinaryValue v, String strName, Comment commentObject, byte[] data)
	{
		super(v, strName, commentObject);
		this.data = data;
	}

	public BinaryValue(String strName, byte[] data)
	{
		super(strName);
		this.data = data;
	}

	public BinaryValue(String strName, boolean bIsEncrypted, List<Attribute> attrList, boolean bHidden, boolean bIsReadOnly, String strVersion, Comment commentObject, byte[] data)
	{
		super(strName, bIsEncrypted, attrList, bHidden, bIsReadOnly, strVersion, commentObject);
		this.data = data;
	}

	/**
	 * Copies the bytes into a new array of the same length, so changes to the clone's array leave
	 * this one untouched; a null array stays null.
	 */
	@Override
	public BinaryValue clone(String strName)
	{
		byte abData[] = null;
		if (data != null)
		{
			abData = new byte[data.length];
			System.arraycopy(data, 0, abData, 0, data.length);
		}

		BinaryValue vClone = new BinaryValue(strName, enabled, this.getAttributes(), hidden, readOnly, version, comment, abData);
		return vClone;
	}

	@Override
	public BinaryValue clone()
	{
		return this;
	}

	/**
	 * Arrays.equals compares the contents element by element and treats two null arrays as equal;
	 * only after that are the base-class fields compared.
	 */
	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}

		if (!(object instanceof BinaryValue))
		{
			return false;
		}

		BinaryValue value = (BinaryValue) object;
		if (!Arrays.equals(data, value.data))
		{
			return false;
		}

		return super.equals(object);
	}

	@Override
	public void write(Element parent)
	{
		Element self = new Element("Value");
		super.writeValue(self);

		String strData = ByteEncoder.encode(data);

		self.setAttribute(new org.jdom.Attribute("data", strData));

		super.write(parent, self);
	}

	/**
	 * A disabled value writes nothing, not even its comment. The opening tag is left open so the
	 * base class can append its own attributes and any nested content before the tag is closed.
	 */
	@Override
	public void write(StringBuilder sb, int iSpace)
	{
		if (!enabled)
		{
			return;
		}

		super.writeComment(sb, iSpace);

		for (int i = 0; i < iSpace; i++)
		{
			sb.append("\t");
		}

		sb.append("<Value");

		String strData = ByteEncoder.encode(data);
		sb.append(" data=\"" + strData + "\"");

		super.write(sb, iSpace);

		// With nested content an indented closing tag is written; otherwise the element is closed
		// in place as a self-closing tag.
		if (content != null && !content.isEmpty())
		{
			for (int i = 0; i < iSpace; i++)
			{
				sb.append("\t");
			}
			sb.append("</Value>");
		}
		else
		{
			sb.append(" />");
		}

		sb.append(SystemInfo.LINE_SEPARATOR);

	}

	@Override
	public final String getType()
	{
		return "binary";
	}

	/**
	 * Returns a copy of the raw byte[] data, or null if there is none.
	 */
	public byte[] getRaw()
	{
		if (data == null)
		{
			return null;
		}

		byte[] aData = new byte[data.length];
		System.arraycopy(data, 0, aData, 0, data.length);

		return aData;
	}
}
