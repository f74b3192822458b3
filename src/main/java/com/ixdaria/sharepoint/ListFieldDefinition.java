package com.ixdaria.sharepoint;

import java.io.Serializable;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class ListFieldDefinition
  implements Serializable
{
  private String name;
  private String showField;
  private String type;
  private String listName;
  private String fieldRef;
  
  public ListFieldDefinition() {}
  
  ListFieldDefinition(XMLStreamReader reader)
    throws XMLStreamException
  {
    readFromXml(reader);
  }
  
  /**
   * Reads the Field attributes. Any that are missing stay null.
   */
  private void readFromXml(XMLStreamReader reader)
    throws XMLStreamException
  {
    this.name = reader.getAttributeValue(null, "Name");
    this.showField = reader.getAttributeValue(null, "ShowField");
    this.type = reader.getAttributeValue(null, "Type");
    this.listName = reader.getAttributeValue(null, "List");
    this.fieldRef = reader.getAttributeValue(null, "FieldRef");
    
    // skip ahead to the closing Field element
    while ((reader.hasNext()) && ((!reader.isEndElement()) || (reader.getLocalName() == null) || (reader.getNamespaceURI() == null) || (!reader.getLocalName().equals("Field")) || (!reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices")))) {
      reader.next();
    }
  }
}
