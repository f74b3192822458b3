/*
 * Wraps a FieldTypeKind with optional raw text taken from the FieldTypeKind schema value; known
 * codes map to their constant and any other text is kept under UNKNOWN. getKind, getValue and
 * getSpTypeName read the constant's name, its code and its SP type name. Equality uses the code
 * text only.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * {@link FieldType} represents field type as exposed
 * under {@code FieldTypeKind} element of schema.xml file.
 */
public class FieldType implements Serializable {

    private FieldTypeKind kind;
    private String value;

    public FieldType() {
        super();
    }

    private FieldType(FieldTypeKind kind) {
        this(kind, null);
    }

    private FieldType(FieldTypeKind kind, String value) {
        super();

        this.kind = kind;
        this.value = value;

    }

    public String getKind() {
        return kind.name();
    }

    public String getValue() {
        if (value != null) {
            return value;
        } else {
            return kind.value;
        }
    }

    public String getSpTypeName() {
        return kind.spTypeName;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FieldType) {
            return this.getValue().equals(((FieldType) o).getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Gives the same text as getValue, but tolerates the null kind left by the public
        // no-argument constructor and hashes that case to 0.
        String v = value != null || kind == null ? value : kind.value;
        return v != null ? v.hashCode() : 0;
    }

    public boolean matches(FieldTypeKind kind) {
        return this.kind.ordinal() == kind.ordinal() && this.getValue().equals(kind.value);
    }

    public static FieldType of(FieldTypeKind kind) {
        return new FieldType(kind);
    }

    public static FieldType fromString(String value) {
        for (FieldTypeKind kind : FieldTypeKind.getAll()) {
            if (kind.ordinal() != FieldTypeKind.UNKNOWN.ordinal() && kind.value.equals(value)) {
                return new FieldType(kind);
            }
        }
        // Example: "9" yields NUMBER with SP type SP.FieldNumber, while "99" yields UNKNOWN
        // holding "99", whose SP type name is the SP.Field default.
        return new FieldType(FieldTypeKind.UNKNOWN, value);
    }

    @Override
    public String toString() {
        return "FieldType{" +
                "type=" + kind +
                ", value='" + value + '\'' +
                '}';
    }

}
