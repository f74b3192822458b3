package com.ixdaria.autoupdate;

import com.ixdaria.backup.cmd.XmlReader;

import org.xml.sax.Attributes;

/**
 * a tree node with a data tag that is intended for storing arbitrary data
 * i.e. normally not fixed tags dictated by version compatibility
 * e.g. <user data="userId"></user> 
 */
public class DataElement extends XmlElement
{
   private String data;
   
   public DataElement(XmlReader aParent)
   {
      this(aParent, null, null);
   }
   
   public DataElement(XmlReader aParent, String aName, String aData)
   {
   	super(aParent);
   	setName(aName);
   	this.data = aData;
   }

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		super.startElement(uri, localName, qName, attributes);
		
		// handle data Attribute
		final String dataAttr = "data";
		// The attribute is read only when present, so an earlier value survives if a later element
		// omits it.
		if (attributes.getValue(dataAttr) != null)
			data = attributes.getValue(dataAttr);	
		
		// Only the exact value "Y" turns inheritance on; a missing or other value turns it off.
		final boolean toInheritParentAttibute = "Y".equals(attributes.getValue("inheritParentAttribute")); 
		setInheritParentAttribute(toInheritParentAttibute);
	}

	public String getData()
	{
		return data;
	}
}
