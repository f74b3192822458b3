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
  
  ListFieldDefinition(XMLStreamReader paramXMLStreamReader)
    throws XMLStreamException
  {
    readFromXml(paramXMLStreamReader);
  }
  
  /**
   * Reads the Field attributes. Any that are missing stay null.
   */
  private void readFromXml(XMLStreamReader paramXMLStreamReader)
    throws XMLStreamException
  {
    this.name = paramXMLStreamReader.getAttributeValue(null, "Name");
    this.showField = paramXMLStreamReader.getAttributeValue(null, "ShowField");
    this.type = paramXMLStreamReader.getAttributeValue(null, "Type");
    this.listName = paramXMLStreamReader.getAttributeValue(null, "List");
    this.fieldRef = paramXMLStreamReader.getAttributeValue(null, "FieldRef");
    
    // skip ahead to the closing Field element
    while ((paramXMLStreamReader.hasNext()) && ((!paramXMLStreamReader.isEndElement()) || (paramXMLStreamReader.getLocalName() == null) || (paramXMLStreamReader.getNamespaceURI() == null) || (!paramXMLStreamReader.getLocalName().equals("Field")) || (!paramXMLStreamReader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices")))) {
      paramXMLStreamReader.next();
    }
  }
}
