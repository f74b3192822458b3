/*
 * Builds a ViewFields XML fragment that names the fields to return.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ViewFields
{
	private List fieldRefs = new LinkedList();  // String of each item in list should be name of the field, e.g. "Title", "Created by", "Modified"
	private boolean includeProperties;
	
	public ViewFields() { }
	
	/**
	 * Each entry must be a String and is XML-escaped; an empty list yields an element with no
	 * FieldRef children. The Properties attribute is written only when true.
	 */
	public String toXml()
	{
		String properties = "";
		if ( includeProperties )
		{
			properties = " Properties=\"true\"";
		}
		
		String returnValue = "<ViewFields" + properties + ">";
		for ( Iterator i = fieldRefs.iterator(); i.hasNext(); )
		{
			returnValue = returnValue + "<FieldRef Name=\"" + XmlEscaper2.escapeXml( ( String )( i.next() ) ) + "\"/>";
		}
		returnValue = returnValue + "</ViewFields>";
		
		return returnValue;
	}
	
	public void setIncludeProperties( boolean includeProperties ) { this.includeProperties = includeProperties; }
	
	/**
	 * The given list is stored as is, so later changes to it show up in toXml.
	 */
	public void setFieldRefs( List fieldRefs ) { this.fieldRefs = fieldRefs; }
}
