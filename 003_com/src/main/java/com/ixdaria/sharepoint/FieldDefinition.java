/*
 * Describes a field by internal name, numeric type, string type and schema attributes, read from a
 * map of OData primitives; the no-arg constructor keeps the NONE defaults.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

/**
 * A field definition.
 */
public class FieldDefinition extends BdcFieldDefinition {

  private FieldTypeValue2 fieldType = FieldTypeValue2.ofType(FieldTypeKind.NONE);
  private FieldTypeString typeAsString = FieldTypeString.ofType(FieldTypeNameKind.NONE);
  private String internalName;

  public FieldDefinition() {
  }

  /**
   * Requires InternalName, FieldTypeKind, TypeAsString and SchemaXml entries; a missing key gives
   * null and the getRawValue call fails. SchemaXml is parsed into the inherited schemaAttributes.
   */
  FieldDefinition(Map map) throws IOException, XMLStreamException {
    internalName = ((ODataPrimitive) map.get("InternalName")).getRawValue();
    fieldType = FieldTypeValue2.fromValue(((ODataPrimitive) map.get("FieldTypeKind")).getRawValue());
    typeAsString = FieldTypeString.fromValue(((ODataPrimitive) map.get("TypeAsString")).getRawValue());
    parseSchemaXml(schemaAttributes, ((ODataPrimitive) map.get("SchemaXml")).getRawValue());
  }

  public FieldTypeString getTypeAsString() {
    return typeAsString;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("FieldDefinition");
    sb.append("{type=").append(fieldType);
    sb.append(", typeAsString=").append(typeAsString);
    sb.append(", internalName='").append(internalName).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
