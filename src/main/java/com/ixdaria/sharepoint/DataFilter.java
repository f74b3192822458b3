/*
 * Holds one name and value pair read from a Filter element in a dataservices XML stream.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class DataFilter implements Serializable
{
    private String name;
    private String value;

    public DataFilter(){}

    DataFilter(
        XMLStreamReader reader ) throws XMLStreamException{
        parseFilter(reader);
    }

    // <d:Filter d:Name="SortFieldTitleFromServer" d:Value="D95288F8-A7AE-4E11-BC56-0E0E4A7C6DB9" p:DataServiceMetadata="Filter" p:DataServiceRelated="true" />
    private void parseFilter(XMLStreamReader reader ) throws XMLStreamException{
        // The reader must be on the Filter start element, where StAX allows attribute lookups; a
        // null namespace argument matches by local name alone.
        name = reader.getAttributeValue(null, "Name");
        value = reader.getAttributeValue(null, "Value");

        // Advances to the next Filter end tag in the dataservices namespace and leaves the reader
        // on it; without one, the stream is read to its end.
        while(reader.hasNext()){
            if(reader.isEndElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null &&
               reader.getLocalName().equals("Filter") &&
               reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices")){
                    break;
            }
            reader.next();
        }
    }
}
