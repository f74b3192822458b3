/*
 * Holds the settings shared by every attribute kind (type, priority, merge rule, inheritance
 * flags) and moves them between SAX input, XML output and other instances. parse reads only the
 * XML attributes that are present. Both writers emit the same names with Y/N booleans, so written
 * output parses back to equal fields. equals compares all six fields and drives indexOf, which
 * merge uses to pair entries of two lists; subclasses supply newInstance for fresh objects.
 */
package com.ixdaria.afc.cxp;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class Attribute implements IAttribute, IConstants, IXMLable
{
	public String type;
	
	protected int priority;
	
	protected int mergeRule;

	protected boolean loadInheritable;

	protected byte inheritability;
	
	protected boolean recursive;
	
	protected abstract Attribute newInstance();
	
	public Attribute(String type, int priority, int mergeRule, boolean loadInheritable, byte inheritability, boolean recursive)
	{
		this.type = type;
		this.priority = priority;
		this.mergeRule = mergeRule;
		this.loadInheritable = loadInheritable;
		this.inheritability = inheritability;
		this.recursive = recursive;
	}
	
	/**
	 * Each field changes only when its XML attribute is present, so missing ones keep their
	 * constructor values. A boolean becomes true only for exactly "Y". A non-numeric priority,
	 * mergeRule or inheritability throws NumberFormatException.
	 */
	public void parse(String namespaceURI, String localName, String qName, org.xml.sax.Attributes atts)
	{
		if (atts.getValue("type") != null)
			this.type = atts.getValue("type");
		if (atts.getValue("priority") != null)
			this.priority = Integer.parseInt(atts.getValue("priority"));
		if (atts.getValue("mergeRule") != null)
			this.mergeRule = Integer.parseInt(atts.getValue("mergeRule"));
		if (atts.getValue("loadInheritable") != null)
			this.loadInheritable = "Y".equals(atts.getValue("loadInheritable"));
		if (atts.getValue("inheritability") != null)
			this.inheritability = Byte.parseByte(atts.getValue("inheritability"));
		if (atts.getValue("recursive") != null)
			this.recursive = "Y".equals(atts.getValue("recursive"));
	}
	
	protected void writeAttributes(org.jdom.Element element)
	{
		element.setAttribute(new org.jdom.Attribute("type", this.type));
		element.setAttribute(new org.jdom.Attribute("priority", Integer.toString(this.priority)));
		element.setAttribute(new org.jdom.Attribute("mergeRule", Integer.toString(this.mergeRule)));
		element.setAttribute(new org.jdom.Attribute("loadInheritable", this.loadInheritable ? "Y" : "N"));
		element.setAttribute(new org.jdom.Attribute("inheritability", Integer.toString(this.inheritability)));
		element.setAttribute(new org.jdom.Attribute("recursive", this.recursive ? "Y" : "N"));
	}
		
	/**
	 * Writes the same six name="value" pairs as the JDOM variant, each with a leading space, for
	 * callers building a start tag by hand; level is not used here.
	 */
	public void writeAttributes(java.io.Writer writer, int level) throws java.io.IOException
	{
		writer.write(" type=\"" + this.type + "\"");
		writer.write(" priority=\"" + Integer.toString(this.priority) + "\"");
		writer.write(" mergeRule=\"" + Integer.toString(this.mergeRule) + "\"");
		writer.write(" loadInheritable=\"" + (this.loadInheritable ? "Y" : "N") + "\"");
		writer.write(" inheritability=\"" + Integer.toString(this.inheritability) + "\"");
		writer.write(" recursive=\"" + (this.recursive ? "Y" : "N") + "\"");
	}
		
	/**
	 * Uses only fields that equals also compares, so equal attributes hash alike; type and
	 * mergeRule do not contribute.
	 */
	public int hashCode()
	{
		return priority ^ (loadInheritable ? 0x80000000 : 0x0) ^ inheritability ^ (recursive ? 0x80000000 : 0x0);
	}
	
	public boolean equals(Object obj)
	{
		// A null obj gives false before the cast.
		if (obj == null) return false;
		try
		{
			Attribute attr = (Attribute)obj;
			return
				this.type.equals(attr.type) &&
				this.priority == attr.priority &&
				this.mergeRule == attr.mergeRule &&
				this.loadInheritable == attr.loadInheritable &&
				this.inheritability == attr.inheritability &&
				this.recursive == attr.recursive;
		}
		catch (ClassCastException cce)
		{
			return false;
		}
	}
	
	/**
	 * Overwrites the target's fields with this one's and returns the target; a null target yields
	 * newInstance() with none of these fields copied.
	 */
	protected Attribute copyTo(Attribute attr)
	{
		if (attr == null)
			return newInstance();

		attr.type = this.type;
		attr.priority = this.priority;
		attr.mergeRule = this.mergeRule;
		attr.loadInheritable = this.loadInheritable;
		attr.inheritability = this.inheritability;
		attr.recursive = this.recursive;
		
		return attr;
	}
	
    /**
     * Rebuilds a2 in a1's order: each a1 entry reuses an equal a2 entry, updated through copyTo,
     * or else becomes a newInstance(). a2 entries with no match are dropped. For a1=[X,Y] and
     * a2=[Y2,Z] with Y2 equal to Y, a2 becomes [X.newInstance(), Y2]. The same a2 list is cleared,
     * refilled and returned, and a null a1 returns null.
     */
    public static ArrayList<Attribute> merge(ArrayList<Attribute> a1, ArrayList<Attribute> a2)
    {
        if (a1 == null)
            return null;

        if (a2 == null)
            a2 = new ArrayList<Attribute>(a1.size());

        ArrayList<Attribute> merged = new ArrayList<Attribute>(a1.size());
        Iterator<Attribute> it = a1.iterator();
        while(it.hasNext())
        {
            Attribute attr1 = it.next();

            int a2Index = indexOf(a2, attr1);
            // Removing the match keeps a later equal a1 entry from pairing with it again.
            Attribute attr2 = (a2Index == -1 ? attr1.newInstance() : attr1.copyTo(a2.remove(a2Index)));

            merged.add(attr2);
        }
        a2.clear();
        a2.addAll(merged);

        return a2;
    }
    
	public static int indexOf(ArrayList<Attribute> attributes, Attribute attr)
	{
	    if (attributes == null || attributes.isEmpty() || attr == null)
	        return -1;
	    
	    for (int i = 0; i < attributes.size(); i++)
	    {
	        if (attr.equals(attributes.get(i)))
	            return i;
	    }
	    return -1;
	}
	
	protected Object clone()
	{
		return newInstance();
	}

}
