/*
 * Holds a named setting value made of an ordered list of strings and writes it as one Value
 * element with numbered attributes: data0 for the first string, data1 for the next, and so on. The
 * constructors keep the given list by reference, while clone(String) and getList return new lists.
 * The name, attributes, comment and flags belong to the Value base class.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class MultiStringValues extends Value
{
	private final List<String> list;

	public MultiStringValues(MultiStringValues v)
	{
		this(v, v.version, v.comment, v.list);
	}

	public MultiStringValues(MultiStringValues v, boolean bIsReadOnly)
	{
		super(v, bIsReadOnly);
		this.list = v.list;
	}

	public MultiStringValues(MultiStringValues v, String strName, Comment commentObject)
	{
		this(v, strName, commentObject, v.list);
	}

	public MultiStringValues(MultiStringValues v, String strName, Comment commentObject, List<String> list)
	{
		super(v, strName, commentObject);
		this.list = list;
	}

	public MultiStringValues(String strName, List<String> list)
	{
		super(strName);
		this.list = list;
	}

	public MultiStringValues(String strName, boolean bIsEncrypted, List<Attribute> attrList, boolean bHidden, boolean bIsReadOnly, String strVersion, Comment commentObject, List<String> list)
	{
		super(strName, bIsEncrypted, attrList, bHidden, bIsReadOnly, strVersion, commentObject);
		this.list = list;
	}

	/**
	 * Copies the list itself, so adding or removing entries in the clone does not change this
	 * value; a null list stays null.
	 */
	@Override
	public MultiStringValues clone(String strName)
	{
		MultiStringValues vClone = new MultiStringValues(strName, enabled, this.getAttributes(), hidden, readOnly, version, comment, (list != null) ? new ArrayList<String>(list) : null);
		return vClone;
	}

	@Override
	public MultiStringValues clone()
	{
		return this;
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}

		if (!(object instanceof MultiStringValues))
		{
			return false;
		}

		MultiStringValues value = (MultiStringValues) object;
		if (!ListUtil.isEqual(list, value.list))
		{
			return false;
		}
		return super.equals(object);
	}

	/**
	 * A null list writes no element at all. For the list ["a", null] this sets data0="a" and
	 * data1="", and characters that are not allowed in XML are replaced by '?'.
	 */
	@Override
	public void write(Element parent)
	{
		if (list == null)
		{
			return;
		}

		Element self = new Element("Value");
		super.writeValue(self);

		int iDataIndex = 0;
		for (String str : list)
		{
			String strDataName = "data" + Integer.toString(iDataIndex++);
			self.setAttribute(new org.jdom.Attribute(strDataName, (str == null) ? "" : StringUtil.replaceUnsafeCharForXML(str, '?')));
		}

		super.write(parent, self);
	}

	/**
	 * Here the strings go through escapeXML instead of the '?' replacement used for the JDOM form,
	 * and a null list or a disabled value writes nothing.
	 */
	@Override
	public void write(StringBuilder sb, int iSpace)
	{
		if (list == null)
		{
			return;
		}

		if (!enabled)
		{
			return;
		}

		super.writeComment(sb, iSpace);

		for (int i = 0; i < iSpace; i++)
		{
			sb.append("\t");
		}

		sb.append("<").append("Value");

		int iDataIndex = 0;
		for (String str : list)
		{
			String strDataName = "data" + Integer.toString(iDataIndex++);
			String strDataValue = StringUtil.escapeXML(str);

			sb.append(" ").append(strDataName).append("=\"").append(strDataValue).append("\"");
		}

		super.write(sb, iSpace);

		if ((null != content) && !content.isEmpty())
		{
			for (int i = 0; i < iSpace; i++) sb.append("\t");

			sb.append("</").append("Value").append(">");
		}
		else
		{
			sb.append(" />");
		}

		sb.append(SystemInfo.LINE_SEPARATOR);
	}

	@Override
	public String getType()
	{
		return "multi-string";
	}

	/**
	 * Returns a new list, so callers cannot add or remove stored entries through it.
	 */
	public List<String> getList()
	{
		return (list != null) ? new ArrayList<String>(list) : null;
	}
}
