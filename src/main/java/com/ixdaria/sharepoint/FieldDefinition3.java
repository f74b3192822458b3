package com.ixdaria.sharepoint;

import java.io.Serializable;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class FieldDefinition3
		implements Serializable
{
	private String	name;
	
	private String	showField;
	
	private String	type;
	
	private String	list;
	
	private String	fieldRef;
	
	public FieldDefinition3()
	{}
	
	FieldDefinition3( XMLStreamReader rs ) throws XMLStreamException
	{
		readFields( rs );
	}
	
	/** Reads the attributes of the current Field element and advances the reader to its end tag */
	private void readFields( XMLStreamReader rs ) throws XMLStreamException
	{
		// Attributes missing from the element leave their fields null.
		name = rs.getAttributeValue( null, "Name" );
		showField = rs.getAttributeValue( null, "ShowField" );
		type = rs.getAttributeValue( null, "Type" );
		list = rs.getAttributeValue( null, "List" );
		fieldRef = rs.getAttributeValue( null, "FieldRef" );
		
		while( rs.hasNext() )
		{
			// Only the end tag of Field in the dataservices namespace stops the scan, leaving the
			// reader on that tag; other end tags are skipped. Without one it runs to the end of
			// the document.
			if( rs.isEndElement() && rs.getLocalName() != null && rs.getNamespaceURI() != null && rs.getLocalName().equals( "Field" ) &&
					rs.getNamespaceURI().equals( "http://schemas.microsoft.com/ado/2007/08/dataservices" ) )
			{
				return;
			}
			rs.next();
		}
	}
}
