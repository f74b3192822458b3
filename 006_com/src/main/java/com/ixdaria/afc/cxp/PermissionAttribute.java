/*
 * An Attribute that is serialised as a "Value" element, either into a JDOM parent or as a single
 * self-closing line of text. Parsing and the attribute fields belong entirely to the base class.
 * copy, newInstance and clone each produce a new PermissionAttribute whose fields are filled
 * through the base class's copyTo.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.cbs.Platform;

import java.io.IOException;
import java.io.Writer;

import org.jdom.Element;
import org.xml.sax.Attributes;

public class PermissionAttribute extends Attribute
{
	public PermissionAttribute()
	{
		// The defaults are an empty name, merge and inherit rules of -1, not read-only,
		// inheritable 0 and not exportable.
		this("", -1, -1, false, (byte) 0, false);
	}

	public PermissionAttribute(String sName, int iMergeRule, int iInheritRule, boolean bReadOnly, byte bInheritable, boolean bExportable)
	{
		super(sName, iMergeRule, iInheritRule, bReadOnly, bInheritable, bExportable);
	}

	@Override
	public void parse(String uri, String localName, String qName, Attributes attributes)
	{
		super.parse(uri, localName, qName, attributes);
	}

	@Override
	public void write(Element parent)
	{
		Element eAttribute = new Element("Value");
		super.writeAttributes(eAttribute);

		parent.addContent(eAttribute);
	}

	/**
	 * The element is written on one line and self-closed, with the base class writing the
	 * attributes between the tag name and "/>".
	 */
	@Override
	public void writeAttributes(Writer writer, int iDepth) throws IOException
	{
		for (int i = 0; i < iDepth; i++)
		{
			writer.write("\t");
		}
		writer.write("<Value");
		super.writeAttributes(writer, iDepth);
		writer.write("/>");
		writer.write(Platform.LINE_SEPARATOR);
	}

	protected PermissionAttribute copy()
	{
		return copy(new PermissionAttribute());
	}

	/**
	 * A null target makes copy() build a fresh instance and return here with it. Otherwise the
	 * base fields are copied into attr and attr itself is returned.
	 */
	protected PermissionAttribute copy(PermissionAttribute attr)
	{
		if (attr == null)
		{
			return copy();
		}

		super.copyTo(attr);
		return attr;
	}

	@Override
	protected Attribute newInstance()
	{
		// newInstance returns a copy of this attribute, not a blank one.
		return copy();
	}

	@Override
	protected Object clone()
	{
		return copy();
	}
}
