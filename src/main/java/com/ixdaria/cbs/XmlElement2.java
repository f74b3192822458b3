package com.ixdaria.cbs;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A class for representing a parsed XML element.
 * This class is used by XmlParser2 to build elements
 * representing the parse tree.
 */
public class XmlElement2
	implements XmlNode
{
	/**
	 * Used for sharing and efficiency of empty children and attribute lists.
	 */
	private static final Vector EMPTY_CHILDREN = new Vector();
	/**
	 * Shared empty defaults. An element gets its own collection only when it needs one, so these
	 * shared instances must never be modified.
	 */
	private static final Hashtable EMPTY_ATTRIBUTES = new Hashtable();
	private int type; // node kind, e.g. 1 = tag, 4 = text
	private String name = null;
	private Hashtable attributes = EMPTY_ATTRIBUTES;
	private Vector children = EMPTY_CHILDREN;
	private String text = null;
	
	
	/**
	 * Constructor for XmlElement2 class.
	 */
	XmlElement2(int type)
	{
		// Types set by XmlParser2 are 0 document holder, 1 tag, 2 doctype, 4 text, 8 CDATA, 16
		// processing instruction and 32 comment.
		this.type = type;
	}


	int getType()
	{
		return type;
	}


	void setName(String name)
	{
		this.name = name;
	}


	void setText(String text)
	{
		this.text = text;
	}


	@Override
	public String getName()
	{
		return name;
	}

	/** The tag name (getName), as the profile node loaders ask for it. */
	public String getTagName() { return getName(); }


	@Override
	public String getText()
	{
		return text;
	}


	public boolean isLeaf()
	{
		return children.size() == 0;
	}


	void addChild(XmlElement2 child)
	{
		// The first child swaps in a private vector, so the shared empty one is never changed.
		if (children == EMPTY_CHILDREN)
			children = new Vector();

		children.addElement(child);
	}


	@Override
	public Enumeration getChildren()
	{
		return children.elements();
	}


	void setAttributes(Hashtable attributes)
	{
		// Null maps to the shared empty table, so getAttributeNames and getAttribute never see
		// null.
		if (attributes == null)
			this.attributes = EMPTY_ATTRIBUTES;
		else
			this.attributes = attributes;
	}


	@Override
	public Enumeration getAttributeNames()
	{
		return attributes.keys();
	}


	@Override
	public String getAttribute(String name)
	{
		return (String)attributes.get(name);
	}
}
