/*
 * Reads the BDC attributes of one field element from a StAX reader into fields and exposes some of
 * them through getters; readXml is the only method that assigns the fields, so they hold null or
 * false until it has run.
 */
package com.ixdaria.sharepoint;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Holds the BDC (external data) attributes of a field, read from XML.
 */
public class BdcFieldDefinition extends SerializableXmlEntity
{
  private String sourceId;

  private String displayName;

  private boolean canToggleHidden;

  private boolean fromBaseType;

  private String systemInstance;

  private String entityNamespace;

  private String entityName;

  private String bdcField;

  private String secondaryFieldBdcNames;

  private String relatedFieldWssStaticName;

  private String secondaryFieldsWssStaticNames;

  @Override
  protected void readXml(SerializationMode theMode, XMLStreamReader theReader) throws XMLStreamException
  {
    // Steps one event forward before reading, so the caller must leave the reader just before this
    // element; the attribute reads need that next event to be a start element, and the reader is
    // left on it.
    theReader.next();
    sourceId = theReader.getAttributeValue(null, "SourceID");
    displayName = theReader.getAttributeValue(null, "DisplayName");

    String value = theReader.getAttributeValue(null, "CanToggleHidden");
    // Absent or empty keeps false; otherwise Boolean.parseBoolean yields true only for "true" in
    // any letter case, so "1" or "yes" read as false.
    if (value != null && value.length() > 0)
    {
      canToggleHidden = Boolean.parseBoolean(value);
    }

    value = theReader.getAttributeValue(null, "FromBaseType");
    if (value != null && value.length() > 0)
    {
      fromBaseType = Boolean.parseBoolean(value);
    }

    // The remaining attributes are copied as raw strings and stay null when absent.
    systemInstance = theReader.getAttributeValue(null, "SystemInstance");
    entityNamespace = theReader.getAttributeValue(null, "EntityNamespace");
    entityName = theReader.getAttributeValue(null, "EntityName");
    bdcField = theReader.getAttributeValue(null, "BdcField");
    secondaryFieldBdcNames = theReader.getAttributeValue(null, "SecondaryFieldBdcNames");
    relatedFieldWssStaticName = theReader.getAttributeValue(null, "RelatedFieldWssStaticName");
    secondaryFieldsWssStaticNames = theReader.getAttributeValue(null, "SecondaryFieldsWssStaticNames");
  }//readXml()

  public String getSourceId()
  {
    return sourceId;
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public boolean getCanToggleHidden()
  {
    return canToggleHidden;
  }

  public boolean getFromBaseType()
  {
    return fromBaseType;
  }
  
  public String getEntityNamespace()
  {
    return entityNamespace;
  }
  
  public String getEntityName()
  {
    return entityName;
  }
  
  public String getRelatedFieldWssStaticName()
  {
    return relatedFieldWssStaticName;
  }
}
