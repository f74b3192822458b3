/*
 * Reads the Type and Value attributes of a FormatDef element from an XML stream and then skips the
 * rest of that element.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class FormatDefinition
	implements Serializable
{
	private String type;
	private String value;
	
	public FormatDefinition() { }
	
	FormatDefinition( XMLStreamReader reader )
	    throws XMLStreamException	
	{
		readFrom( reader );
	}
	
	
	/**
	 * Attributes must be read first, while the reader still sits on the start element. The loop
	 * then advances until the FormatDef end element in the dataservices namespace, leaving the
	 * reader on it, or until the stream has no more events.
	 */
	private void readFrom( XMLStreamReader reader ) throws XMLStreamException
	{
		this.type = reader.getAttributeValue( null, "Type" );
		this.value = reader.getAttributeValue( null, "Value" );
		
		while ( reader.hasNext() )
		{
			if (    reader.isEndElement()
			     && reader.getLocalName() != null
			     && reader.getNamespaceURI() != null
			     && reader.getLocalName().equals( "FormatDef" )
			     && reader.getNamespaceURI().equals( "http://schemas.microsoft.com/ado/2007/08/dataservices" ) )
			{
				break;
			}
			
			reader.next();
		}
	}
}
