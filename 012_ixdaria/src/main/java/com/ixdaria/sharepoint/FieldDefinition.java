/*
 * Describes one field by its internal name, FieldType and FieldTypeAsString. An instance is built
 * either with NONE defaults or from a parsed OData property map.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

/**
 * {@link FieldDefinition} defines a field.
 */
public class FieldDefinition extends SpObject {

    private FieldType type;
    private FieldTypeAsString typeAsString;
    private String internalName;

    public FieldDefinition() {
        super();

        type = FieldType.of(FieldTypeKind.NONE);
        typeAsString = FieldTypeAsString.of(FieldTypeAsStringKind.NONE);
    }

    /**
     * InternalName, FieldTypeKind, TypeAsString and SchemaXml must each be present as an
     * ODataPrimitive; a value of another type throws ClassCastException. The two type texts go
     * through fromString, so unrecognised text becomes an UNKNOWN value that keeps that text.
     */
    FieldDefinition(Map map) {
        super();

        internalName = ((ODataPrimitive) map.get("InternalName")).getValue();
        type = FieldType.fromString(((ODataPrimitive) map.get("FieldTypeKind")).getValue());
        typeAsString = FieldTypeAsString.fromString(((ODataPrimitive) map.get("TypeAsString")).getValue());
        setProperty(schemaXml, ((ODataPrimitive) map.get("SchemaXml")).getValue()); // Perform last
    }

    public FieldTypeAsString getTypeAsString() {
        return typeAsString;
    }

    /**
     * Returns string representation of this object.
     *
     * @return string containing type, typeAsString, and internalName.
     */
    @Override
    public String toString() {
        return "FieldDefinition{" +
                "type=" + type +
                ", typeAsString=" + typeAsString +
                ", internalName='" + internalName + '\'' +
                "}";
    }

}
