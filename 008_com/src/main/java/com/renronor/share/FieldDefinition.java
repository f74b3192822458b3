/*
 * Holds one field's internal name, kind and type name. It is built either empty, with NONE
 * defaults, or from a map of named OData values. The field's SchemaXml text is not kept in a field
 * here; it is stored through the inherited putProperty.
 */
package com.renronor.share;

import java.util.Map;

public class FieldDefinition extends BdcFieldDefinition {

    private FieldType fieldType = FieldType.fromDefines(FieldType.Defines.NONE);
    private FieldTypeAsString fieldTypeAsString = FieldTypeAsString.fromDefines(FieldTypeAsString.Defines.NONE);
    private String internalName;

    public FieldDefinition() {

    }

    /**
     * Each of the four keys must be present and hold an ODataPrimitiveValue. A missing key ends in
     * a NullPointerException on getRawValue, and any other value type in a ClassCastException.
     */
    FieldDefinition(Map<String, NamedItem> values) {
        internalName = ((ODataPrimitiveValue) values.get("InternalName")).getRawValue();
        fieldType = FieldType.fromValue(((ODataPrimitiveValue) values.get("FieldTypeKind")).getRawValue());
        fieldTypeAsString = FieldTypeAsString.fromValue(((ODataPrimitiveValue) values.get("TypeAsString")).getRawValue());

        String schemaXml = ((ODataPrimitiveValue) values.get("SchemaXml")).getRawValue();
        putProperty(schemaXmlField, schemaXml);
    }

    public FieldTypeAsString getFieldTypeAsString() {
        return fieldTypeAsString;
    }

    public String toString() {
        return "FieldDefinition{" +
                "type=" + fieldType +
                ", typeAsString=" + fieldTypeAsString +
                ", internalName='" + internalName + '\'' +
                '}';
    }
}
