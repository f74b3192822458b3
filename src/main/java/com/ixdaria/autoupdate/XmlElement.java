package com.ixdaria.autoupdate;

import com.ixdaria.backup.cmd.XmlReader;

import java.util.ArrayList;
import java.util.Collection;

import org.xml.sax.Attributes;

// NOTE: a XML element is mainly composed name, attributes and children (parent is optional)
public abstract class XmlElement
{
	private String name;
	private XmlReader parent;
	private Collection children;
	private boolean inheritParentAttribute;
	private static final int INITIAL_CAPACITY = 4;
    
	public XmlElement(XmlReader aParent)
	{
		// By default the child list starts with room for four entries and inheritance is on.
		this(aParent, INITIAL_CAPACITY, true);
	}
    
	public XmlElement(XmlReader aParent, int capacity, boolean inheritParentAttribute)
	{
		parent = aParent;
		children = new ArrayList(capacity);
		this.inheritParentAttribute = inheritParentAttribute;
	}

	public String getName()
	{ 
		return name; 
	}
    
	public void setName(String aName)
	{ 
		name = aName; 
	}
	
	public void addChild(ChildNode child)
	{ 
		children.add(child); 
	}
    	
	public void setInheritParentAttribute(boolean inheritParentAttribute)
	{
		this.inheritParentAttribute = inheritParentAttribute;
	}
    
	// this default impl stores the name attribute (null if absent) and nothing else
	public void startElement(String nsURI, String localName, String qName, Attributes attributes)
	{
		final String nameAttr = "name";

       	// A missing name attribute sets the name to null and replaces any earlier name.
       	setName(attributes.getValue(nameAttr));
	}
}
