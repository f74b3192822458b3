/*
 * Reads one field reference from a StAX reader: the constructor copies the element's attributes
 * into fields, then advances the reader to the matching end element and leaves it positioned
 * there.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Holds a list field reference.
 */
public class FieldRef implements Serializable
{
  private String name;
  private String id;
  private String showField;
  /**
   * Stays NONE when RefType is absent or empty; an unrecognised value becomes an UNKNOWN entry
   * that keeps the raw string.
   */
  private FieldRefTypeValue refType = FieldRefTypeValue.ofType(FieldRefType.NONE);
  private String createUrl;
  private String key;
  private String displayName;

  public FieldRef()
  {
    super();
  }

  FieldRef(final XMLStreamReader theReader) throws XMLStreamException
  {
    super();
    readAttributes(theReader);
  }

  private void readAttributes(final XMLStreamReader theReader) throws XMLStreamException
  {
    // Attributes must be read before the loop below moves the reader, because StAX only serves
    // them while the reader is on the start element.
    name = theReader.getAttributeValue(null, "Name");
    id = theReader.getAttributeValue(null, "ID");
    showField = theReader.getAttributeValue(null, "ShowField");
    createUrl = theReader.getAttributeValue(null, "CreateURL");
    key = theReader.getAttributeValue(null, "Key");
    displayName = theReader.getAttributeValue(null, "DisplayName");

    final String value = theReader.getAttributeValue(null, "RefType");
    if (value != null && value.length() > 0)
    {
      refType = FieldRefTypeValue.fromValue(value);
    }

    // Read up to the FieldRef end element
    while (theReader.hasNext())
    {
      // Stops only on an end element named FieldRef in the dataservices namespace; every other
      // event is skipped, so without such a match the loop runs until the stream is exhausted.
      if (theReader.isEndElement() && theReader.getLocalName() != null && theReader.getNamespaceURI() != null)
      {
        if (theReader.getLocalName().equals("FieldRef") && theReader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices")) break;
      }
      theReader.next();
    }
  }//readAttributes()
}
