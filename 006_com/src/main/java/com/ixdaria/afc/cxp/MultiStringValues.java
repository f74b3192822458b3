/*
 * Models a named settings value that holds an ordered list of strings, stored in the XML as
 * numbered attributes data0, data1 and so on. Parsing appends each numbered attribute it finds to
 * the list. JDOM output replaces invalid characters with '?'. Text output runs each entry through
 * StringUtil.decrypt before that replacement. Cloning copies the list contents into the target's
 * own list, which the static cloneStringList helper does. The getters and setters hand the list
 * object over directly.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Platform;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import org.jdom.Element;
import org.xml.sax.Attributes;

public class MultiStringValues extends Value
{
	private ArrayList<String> list;

	/**
	 * This chains to the one-name constructor with a null name, so the instance starts with an
	 * empty list that clone can then fill.
	 */
	private MultiStringValues()
	{
		this(null);
	}

	public MultiStringValues(String sName)
	{
		this(sName, new ArrayList<String>());
	}

	/**
	 * The given list is stored as is, not copied, so later changes through the caller's reference
	 * show up in this value.
	 */
	public MultiStringValues(String sName, ArrayList<String> alList)
	{
		super(sName);
		list = alList;
	}

	/**
	 * This constructor copies the given list. If alList is null the list field stays null.
	 */
	private MultiStringValues(ArrayList<String> alList, String sName, ArrayList<Attribute> alAttribs, boolean bVisible, boolean bReadOnly)
	{
		super(sName, alAttribs, bVisible, bReadOnly);
		if (alList != null)
		{
			list = new ArrayList<String>(alList);
		}
	}

	@Override
	public void parse(String uri, String localName, String qName, Attributes attributes)
	{
		// Entries are appended to the existing list, so parsing into a non-empty instance keeps
		// the old entries. For example, with attributes name, type, data0 and data1 the count is
		// 4, the loop tries data0 to data3, and two strings are added.
		super.parse(uri, localName, qName, attributes);
		// Lookup starts at "data0", and only indexes below the total attribute count are tried.
		// Names that are not present are skipped.
		for (int i = 0; i < attributes.getLength(); i++)
		{
			String sValue = attributes.getValue("data" + Integer.toString(i));
			if (sValue != null)
			{
				add(sValue);
			}
		}
	}

	@Override
	public void write(Element parent)
	{
		Element eValue = new Element("Value");
		super.writeValue(eValue);
		// The index starts at 0 so the keys written here are the same ones parse looks up, data0
		// first.
		int index = 0;
		for (Object o : list)
		{
			String sKey = "data" + Integer.toString(index);
			String sValue = o.toString();
			sValue = sValue == null ? "" : StringUtil.replaceInvalidChars(sValue, '?');
			eValue.setAttribute(new org.jdom.Attribute(sKey, sValue));
			index++;
		}
		super.write(parent, eValue);
	}

	@Override
	public void write(Writer writer, int depth) throws IOException
	{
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
		int index = 0;
		for (Object o : list)
		{
			String sKey = "data" + Integer.toString(index);
			String sDecryptValue = o.toString();
			// Text output decrypts each entry first. A null or empty result is written as an empty
			// attribute, and anything else has invalid characters replaced with '?'.
			sDecryptValue = StringUtil.decrypt(sDecryptValue);
			{
				sDecryptValue = sDecryptValue == null || "".equals(sDecryptValue) ? "" : StringUtil.replaceInvalidChars(sDecryptValue, '?');
			}
			writer.write(" " + sKey + "=\"" + sDecryptValue + "\"");
			index++;
		}
		super.write(writer, depth);
		// This closes the element the same way as the other value types: self-closed when there
		// are no inherited attributes, otherwise with an indented closing tag.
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
	public String getType()
	{
		return "multi-string";
	}

	/**
	 * This returns the live list, so changes made by the caller change this value.
	 */
	public ArrayList<String> getList()
	{
		return list;
	}

	public void setList(ArrayList<String> aList)
	{
		list = aList;
	}

	public void add(String s)
	{
		list.add(s);
	}

	/**
	 * Only the first entry equal to s is removed. The method returns false when there is no such
	 * entry.
	 */
	public boolean remove(String s)
	{
		return list.remove(s);
	}

	@Override
	protected MultiStringValues clone()
	{
		return clone(new MultiStringValues());
	}

	@Override
	protected MultiStringValues clone(Value v)
	{
		if (v == null)
		{
			return clone();
		}
		if (v instanceof MultiStringValues)
		{
			MultiStringValues mv = (MultiStringValues) v;
			super.clone(mv);
			// The target's existing list is reused when it has one, so that list object stays the
			// same while its contents are replaced.
			mv.list = cloneStringList(list, mv.list);
			return mv;
		}
		throw new RuntimeException("Incompatible type for cloning, MultiStringValues object is required.");
	}

	/**
	 * A null source returns null, and the target then ends up with no list. Otherwise dest is
	 * created at the source's size, or cleared, and refilled. The strings themselves are shared,
	 * not duplicated.
	 */
	protected static ArrayList<String> cloneStringList(ArrayList<String> src, ArrayList<String> dest)
	{
		if (src == null)
		{
			return null;
		}
		if (dest == null)
		{
			dest = new ArrayList<String>(src.size());
		}
		else
		{
			dest.clear();
		}
		dest.addAll(src);
		return dest;
	}
}
