/*
 * Named values that carry a list of Attribute objects and serialize themselves as XML.
 * Serialization either streams attribute text to a Writer or fills a JDOM Element. parse reads the
 * inheritParentAttribute and readOnly flags from SAX attributes, and both write paths emit them
 * again. A non-empty templateName switches the write paths into template mode: templateName
 * replaces the name, the flags are skipped and the template comment is written. Subclasses supply
 * getType and clone, while clone(Value) and cloneList copy state into existing instances, matched
 * by name through equals.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.EnvironmentFlags;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jdom.Element;
import org.xml.sax.Attributes;

public abstract class Value implements IConstants, IValue, IXMLable
{
	protected String							name;
	protected boolean							visible			= true;
	/**
	 * Copy-on-write list, so iterating it during writing sees a snapshot even if attributes are
	 * added or removed meanwhile.
	 */
	protected CopyOnWriteArrayList<Attribute>	attributes;

	protected boolean							inheritParentAttribs;
	protected boolean							readOnly;
	private String								templateName	= null;
	private Comment								templateComment	= null;

	@Override
	protected abstract Value clone();

	/**
	 * Get the type of value
	 *
	 * @return the type of this Value as a String
	 */
	public abstract String getType();

	public Value(final String name)
	{
		// Defaults to inheriting parent attributes and not being read-only.
		this(name, true, false);
	}

	public Value(final String name, final boolean inheritParentAttribs, final boolean readOnly)
	{
		this.name = name;
		this.attributes = new CopyOnWriteArrayList<Attribute>();
		this.inheritParentAttribs = inheritParentAttribs;
		this.readOnly = readOnly;
	}

	protected Value(final String name, final ArrayList<Attribute> attributes, final boolean inheritParentAttribs, final boolean readOnly)
	{
		this.name = name;
		if (attributes != null)
		{
			this.attributes = new CopyOnWriteArrayList<Attribute>();
			// Each attribute is copied, so this value does not share Attribute objects with the
			// caller's list.
			for (final Iterator<Attribute> iAttributes = attributes.iterator(); iAttributes.hasNext();)
			{
				final Attribute attribute = iAttributes.next();
				this.attributes.add(attribute.copy());
			}
		}
		this.inheritParentAttribs = inheritParentAttribs;
		this.readOnly = readOnly;
	}

	/**
	 * Get the name of the value
	 *
	 * @return the name of the value
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Add an Attribute to the value
	 *
	 * @param attribute the Attribute to add to the value
	 */
	public void addAttribute(final Attribute attribute)
	{
		this.attributes.add(attribute);
	}

	public CopyOnWriteArrayList<Attribute> getAttributes()
	{
		return this.attributes;
	}

	/**
	 * Remove an Attribute
	 *
	 * @param attribute the Attribute to remove
	 */
	public void removeAttribute(final Attribute attribute)
	{
		this.attributes.remove(attribute);
	}

	public Iterator getAttributeIterator()
	{
		return this.attributes.iterator();
	}

	public int getAttributeSize()
	{
		return this.attributes.size();
	}

	public boolean isInheritParentAttribs()
	{
		return inheritParentAttribs;
	}

	public void setInheritParentAttribs(final boolean inheritParentAttribs)
	{
		this.inheritParentAttribs = inheritParentAttribs;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(final boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public void parse(final String namespaceURI, final String localName, final String qName, final Attributes attributes)
	{
		// Any value other than exactly "N", including an absent attribute, means inherit. readOnly
		// is set only for exactly "Y".
		setInheritParentAttribs(!"N".equals(attributes.getValue("inheritParentAttribute")));
		setReadOnly("Y".equals(attributes.getValue("readOnly")));
	}

	public void writeComment(final Writer writer, final int indent)
	{
		// The template comment is written only in template mode and only when one was set.
		if (isWritingToTemplate())
		{
			if (this.templateComment != null)
			{
				templateComment.writeXml(writer, indent);
			}
		}
	}

	public void write(final Writer writer, final int indent) throws IOException
	{
		// Writes only the attribute text of a start tag that the caller has already opened.
		String type = getType();
		if (!isWritingToTemplate())
		{
			// The name is XML-escaped so quotes or ampersands in it cannot break the attribute
			// value.
			String nameStr = StringUtil.escapeXml(name);
			writer.write(" " + "name" + "=\"" + nameStr + "\"");
			if (!inheritParentAttribs)
			{
				writer.write(" " + "inheritParentAttribute" + "=\"N\"");
			}
			if (readOnly)
			{
				writer.write(" " + "readOnly" + "=\"Y\"");
			}
		}
		else
		{
			String templateNameStr = StringUtil.escapeXml(templateName);
			writer.write(" " + "name" + "=\"" + templateNameStr + "\"");
		}

		String typeStr = StringUtil.escapeXml(type);
		writer.write(" " + "type" + "=\"" + typeStr + "\"");

		// With attributes present the start tag is closed with ">" and each Attribute is written
		// one indent deeper. With none, the start tag is left unterminated.
		if (!this.attributes.isEmpty())
		{
			writer.write(">");
			writer.write(EnvironmentFlags.LINE_SEPARATOR);
			int newIndent = indent + 1;
			for (Iterator<Attribute> iAttribute = this.attributes.iterator(); iAttribute.hasNext();)
			{
				Attribute attribute = iAttribute.next();
				attribute.writeXml(writer, newIndent);
			}
		}
	}

	protected void writeValue(Element elem)
	{
		if (!isWritingToTemplate())
		{
			elem.setAttribute(new org.jdom.Attribute("name", name));
			if (inheritParentAttribs)
			{
				elem.setAttribute(new org.jdom.Attribute("inheritParentAttribute", "Y"));
			}
			if (readOnly)
			{
				elem.setAttribute(new org.jdom.Attribute("readOnly", "Y"));
			}
		}
		else
		{
			elem.setAttribute(new org.jdom.Attribute("name", templateName));
		}

		// Attributes are applied before type, and JDOM's setAttribute replaces a same-named
		// attribute, so the type set last takes precedence.
		for (Iterator<Attribute> attrItr = this.attributes.iterator(); attrItr.hasNext();)
		{
			Attribute attr = (Attribute) attrItr.next();
			attr.write(elem);
		}

		elem.setAttribute(new org.jdom.Attribute("type", getType()));
	}

	protected void write(Element parent, Element child)
	{
		// The comment is added to the parent before the child, so it precedes the child in the
		// output.
		if (isWritingToTemplate())
		{
			if (templateComment != null)
			{
				templateComment.write(parent);
			}
		}
		parent.addContent(child);
	}

	/**
	 * Copies the state of this instance into the given instance, cloning the attributes and the template comment.
	 *
	 * @param inst the instance to copy into; if null, a new clone is created
	 * @return the filled instance
	 */
	protected Value clone(Value inst)
	{
		// With no target instance, a fresh copy is made through the subclass clone.
		if (inst == null)
		{
			return clone();
		}

		inst.name = name;
		inst.templateName = this.templateName;
		inst.templateComment = Comment.copyOf(this.templateComment);

		inst.visible = this.visible;
		// Build the attributes list clone, reusing the existing destination list
		inst.attributes = Attribute.cloneList(this.attributes, inst.attributes);
		inst.inheritParentAttribs = this.inheritParentAttribs;
		inst.readOnly = this.readOnly;
		return inst;
	}

	/**
	 * Clones a list of value objects.
	 *
	 * @param srcList The list of object to clone from.
	 * @param dstList The destination list. Existing objects are reused.
	 * @return The cloned list.
	 */
	public static CopyOnWriteArrayList<Value> cloneList(final CopyOnWriteArrayList<Value> srcList, final CopyOnWriteArrayList<Value> dstList)
	{
		if (srcList == null)
		{
			return null;
		}

		// Example: src [A, B] and dst [B2, C], where B2 has B's name. A has no match, so A.clone()
		// is used. B matches B2, which is removed and refilled by B.clone(B2). dst is then
		// cleared, which drops C, and refilled with [copy of A, B2]. The result is the same list
		// object as dst.
		final CopyOnWriteArrayList<Value> clonedDstList = dstList == null ? new CopyOnWriteArrayList<Value>() : dstList;

		final CopyOnWriteArrayList<Value> clonedList = new CopyOnWriteArrayList<Value>();
		Value anObject, dstObject;
		int index;

		for (final Iterator<Value> i = srcList.iterator(); i.hasNext();)
		{
			anObject = i.next();
			// indexOf relies on equals, which compares names only.
			index = clonedDstList.indexOf(anObject);

			if (index == -1)
			{
				dstObject = anObject.clone();
			}
			else
			{
				// Removing the match means a second source value with the same name cannot reuse
				// the same destination object.
				dstObject = anObject.clone(clonedDstList.remove(index));
			}

			clonedList.add(dstObject);
		}

		// Clearing and refilling keeps the caller's list object rather than returning a new one.
		clonedDstList.clear();
		clonedDstList.addAll(clonedList);

		return clonedDstList;
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof Value))
			return false;
		// Equality depends only on the name, ignoring type, flags and attributes.
		return StringUtil.isEqual(this.name, ((Value) other).name);
	}

	public void setTemplateInfo(String templateName, Comment templateComment)
	{
		this.templateName = templateName;
		this.templateComment = templateComment;
	}

	protected boolean isWritingToTemplate()
	{
		// A null or empty templateName means normal, non-template writing.
		return this.templateName != null && !"".equals(this.templateName);
	}

	public void setVisible(final boolean visible)
	{
		this.visible = visible;
	}

	public Collection getAttributes_2()
	{

		return getAttributes();
	}

}
