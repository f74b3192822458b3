/*
 * Holds a named setting entry with its own list of Attribute children and two flags. It writes
 * itself either as raw XML text to a Writer or as a JDOM element, and reads the flags back from
 * SAX attributes. Subclasses supply getType and their own data; they call writeValue or
 * write(Writer, int) first for the shared name, flags, type and attribute output, then close the
 * element themselves. Once a non-empty template name is set, output switches to template mode: the
 * template name replaces the real name, the flags are left out, and a stored template comment is
 * emitted ahead of the element. Deep copies go through clone(Value), which copies state into an
 * existing instance so cloneList can reuse matching entries.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Platform;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

import org.jdom.Element;
import org.xml.sax.Attributes;

public abstract class Value
	implements IConstants, IValue, IXMLable
{
	protected String name;

	/* transient variables */
	private String templateName = null;
	/**
	 * Only written out in template mode, by writeComment and write(Element, Element).
	 */
	private Comment templateComment = null;
	/**
	 * Checked by subclass writers; StringValue's Writer output skips the whole element when this
	 * is false.
	 */
	protected boolean visible = true;

	protected ArrayList<Attribute> attributes;
	protected boolean inheritParentAttribs;
	protected boolean readOnly;

	public Value(final String strName) {
		// Defaults: attributes are inherited from the parent and the value is writable.
		this(strName, true, false);
	}

	public Value(final String strName, final boolean inheritParentAttib, final boolean inReadOnly)
	{
		this.name = strName;
		// Starts empty, so write(Writer, int) takes the self-closing path until attributes are
		// added.
		this.attributes = new ArrayList<Attribute>(4);
		this.inheritParentAttribs = inheritParentAttib;
		this.readOnly = inReadOnly;
	}

	protected Value(final String strName, final ArrayList<Attribute> inAttrList, final boolean inheritParentAttrib, final boolean inReadOnly)
	{
		this.name = strName;
		if (inAttrList != null)
		{
			this.attributes = new ArrayList<Attribute>(inAttrList.size());
			for (Attribute a : inAttrList) {
				// The list itself is new; each entry comes from newInstance on the matching source
				// attribute.
				this.attributes.add(a.newInstance());
			}
		}
		this.inheritParentAttribs = inheritParentAttrib;
		this.readOnly = inReadOnly;
	}

	public String getName() {
		return name;
	}

	public void addAttribute(final Attribute attr) {
		attributes.add(attr);
	}

	/**
	 * Returns the live list, so changes made by the caller alter this value's attributes directly.
	 */
	public ArrayList<Attribute> getAttributes() {
		return attributes;
	}

	public void removeAttribute(final Attribute attr) {
		attributes.remove(attr);
	}

	public Iterator<Attribute> getAttributeIterator() {
		return attributes.iterator();
	}

	public int getAttributeSize() {
		return attributes.size();
	}

	public boolean isInheritParentAttribs() {
		return inheritParentAttribs;
	}

	public void setInheritParentAttribs(boolean inheritParentAttribs) {
		this.inheritParentAttribs = inheritParentAttribs;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void parse(String url, String localname, String qname, Attributes attributes)
	{
		// A missing attribute yields null, so inheritance stays on unless the value is exactly
		// "N", and read-only is set only by exactly "Y"; for example readOnly="y" leaves the value
		// writable.
		this.setInheritParentAttribs(!"N".equals(attributes.getValue("inheritParentAttribute")));
		this.setReadOnly("Y".equals(attributes.getValue("readOnly")));
	}

	public void writeComment(Writer writer, int outlineLevel) {
		if (isWritingToTemplate() && templateComment != null) {
			templateComment.writeComment(writer, outlineLevel);
		}
	}

	public void write(Writer writer, int outlineLevel)
		throws IOException
	{
		String type = this.getType();
		// Normal mode writes the real name plus each flag only when it differs from its default;
		// template mode writes just the template name.
		if (!isWritingToTemplate())
		{
			String str = StringUtil.escapeXml(name);
			writer.write(" " +  "name" +"=\""+ str +"\"");

			if (!inheritParentAttribs) {
				writer.write(" "+ "inheritParentAttribute" +"=\"N\"");
			}
			if (readOnly) {
				writer.write(" "+ "readOnly" +"=\"Y\"");
			}
		}
		else
		{
			String str = StringUtil.escapeXml(this.templateName);
			writer.write(" "+ "name" +"=\""+ str +"\"");
		}
		String str = StringUtil.escapeXml(type);
		writer.write(" "+ "type" +"=\""+ str +"\"");

		// With no attributes the tag is left open without '>', and the caller finishes it as a
		// self-closing tag; otherwise the opening tag is closed here and the caller must write the
		// end tag after the nested attributes.
		if (attributes.isEmpty()) return;

		writer.write(">");
		writer.write(Platform.LINE_SEPARATOR);

		// Nested attributes are indented one level deeper than the element itself.
		outlineLevel++;
		Iterator<Attribute> it = attributes.iterator();
		while (it.hasNext()) {
			Attribute attr = it.next();
			attr.writeAttributes(writer, outlineLevel);
		}
	}

	/**
	 * Write Value class structure to XML element
	 * @param parent XML Element parent node
	 */
	protected void writeValue(Element parent) {
		// Write parent information to XML Element. (Name and type)
		Element e = parent;
		if (!isWritingToTemplate())
		{
			e.setAttribute(new org.jdom.Attribute("name", name));
			if (!inheritParentAttribs) {
				e.setAttribute(new org.jdom.Attribute("inheritParentAttribute", "N"));
			}
			if (readOnly) {
				e.setAttribute(new org.jdom.Attribute("readOnly", "Y"));
			}
		}
		else
		{
			e.setAttribute(new org.jdom.Attribute("name", templateName));
		}

		// Attributes are written in both modes, and the type is set after them.
		Iterator<Attribute> it = attributes.iterator();
		while (it.hasNext()) {
			Attribute attr = it.next();
			attr.write(e);
		}

		String type = this.getType();
		e.setAttribute(new org.jdom.Attribute("type", type));
	}

	protected void write(Element parent, Element elm) {
		// The template comment is added to the parent before the element, so it comes first in
		// document order.
		if (isWritingToTemplate() && templateComment!=null) {
			templateComment.write(parent);
		}
		parent.addContent(elm);
	}

	/**
	 * Copies this value's state onto the given instance and returns it; a null target falls back
	 * to the subclass's no-argument clone, which calls back here with a fresh instance.
	 */
	protected Value clone(final Value value) {
		if (value == null) return this.clone();
		value.name = this.name;
		value.templateName = this.templateName;
		value.templateComment = Comment.copy(this.templateComment);
		value.visible = this.visible;
		// Attribute lists are combined through Attribute.merge rather than replaced outright.
		value.attributes = Attribute.merge(this.attributes, value.attributes);
		value.inheritParentAttribs = this.inheritParentAttribs;
		value.readOnly = this.readOnly;
		return value;
	}

	/**
	 * Return a deep copy clone of this object<br>
	 * DO NOT use clone() and casting to products a deep copy
	 * @return Value - deep copy clone of this object
	 */
	protected abstract Value clone();

	/**
	 * This utility method is used to clone a list of <code>Value</code> object ensuring that any existing list element will be retained. Furthermore, all
	 * <code>Value</code> object in the list will be cloned.
	 * @param source the source <code>ArrayList</code>
	 * @param target the target <code>ArrayList</code>
	 * @return the target list which GUARANTEES containing all the cloned Value object.
	 */
	public static ArrayList<Value> cloneList(ArrayList<Value> source, ArrayList<Value> target) {
		if (source == null) return null;
		if (target == null) target = new ArrayList<Value>(source.size());
		ArrayList<Value> tempList = new ArrayList<Value>(source.size());
		Value v, cloned;
		int index;
		Iterator<Value> src = source.iterator();
		while (src.hasNext()) {
			v = src.next();
			// indexOf uses equals, which compares names only, so a target entry with the same name
			// becomes the clone destination; for example source [a, b] and target [b, c] gives a
			// fresh clone of a, b cloned into the old target b, and c is dropped by the clear
			// below.
			index = target.indexOf(v);
			if (index == -1)
				cloned = v.clone();
			else
				cloned = v.clone(target.remove(index));
			tempList.add(cloned);
		}

		// The target keeps its identity as a list, but its contents are replaced by the clones in
		// source order.
		target.clear();
		target.addAll(tempList);
		return target;
	}

	public boolean equals(final Object o)
	{
		// Equality depends on the name alone; cloneList relies on this to match entries.
		if (!(o instanceof Value)) return false;
		return StringUtil.isEqual(this.name, ((Value) o).name);
	}

	public void setTemplateInfo(final String tempName, final Comment comment)
	{
		this.templateName = tempName;
		this.templateComment = comment;
	}

	/**
	 * Template mode is on only for a non-null, non-empty template name.
	 */
	protected boolean isWritingToTemplate() {
		return (this.templateName != null && !"".equals(this.templateName));
	}

	public void setVisible(final boolean visible) {
		this.visible = visible;
	}
}
