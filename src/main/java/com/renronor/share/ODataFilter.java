/*
 * Holds one filter's Name and Value attributes read from an XML stream. The reader must be on the
 * Filter start element, because attributes are read from the current event. It is then advanced to
 * the closing Filter element in the data services namespace.
 */
package com.renronor.share;

import java.io.Serializable;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class ODataFilter
	implements Serializable
{
	private String name;
	private String value;

	public ODataFilter() { }
	
	ODataFilter(XMLStreamReader xsr) throws XMLStreamException
	{
		readFilter(xsr);
	}

	private void readFilter(XMLStreamReader xsr) throws XMLStreamException
	{
		name = xsr.getAttributeValue(null, "Name");
		value = xsr.getAttributeValue(null, "Value");

		// With no such end element, the loop stops only at the end of the document.
		while (xsr.hasNext())
		{
			if (xsr.isEndElement() && xsr.getLocalName() != null && xsr.getNamespaceURI() != null && xsr.getLocalName().equals("Filter") && xsr.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices"))
			{
				break;
			}
			xsr.next();
		}
	}
}
