/*
 * Wraps a FieldTypeAsStringKind with optional raw text taken from the TypeAsString schema value,
 * such as "HTML" or "TaxonomyFieldType". Recognised names map to their constant, and any other
 * text is kept under UNKNOWN. getSpTypeName returns the constant's SP type name.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * {@link FieldTypeAsString} represents field type as exposed
 * under {@code TypeAsString} element of schema.xml file.
 */
public class FieldTypeAsString implements Serializable {

    private FieldTypeAsStringKind kind;
    private String value;

    public FieldTypeAsString() {
        super();
    }

    private FieldTypeAsString(FieldTypeAsStringKind kind) {
        this(kind, null);
    }

    private FieldTypeAsString(FieldTypeAsStringKind kind, String value) {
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
        if (o instanceof FieldTypeAsString) {
            // Comparison is by text only, so of(HTML) equals fromString("HTML").
            return this.getValue().equals(((FieldTypeAsString) o).getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        String v = getValue();
        return v == null ? 0 : v.hashCode();
    }

    public boolean matches(FieldTypeAsStringKind kind) {
        // The kind and the text must both agree. fromString("Unknown") matches UNKNOWN, but
        // UNKNOWN holding any other text does not.
        return this.kind.ordinal() == kind.ordinal() && this.getValue().equals(kind.value);
    }

    public static FieldTypeAsString of(FieldTypeAsStringKind kind) {
        return new FieldTypeAsString(kind);
    }

    public static FieldTypeAsString fromString(String value) {
        // Matching is case-sensitive through String.equals. "Html" finds no constant and becomes
        // UNKNOWN holding "Html", with SP type SP.Field.
        for (FieldTypeAsStringKind kind : FieldTypeAsStringKind.getAll()) {
            if (kind.ordinal() != FieldTypeAsStringKind.UNKNOWN.ordinal() && kind.value.equals(value)) {
                return new FieldTypeAsString(kind);
            }
        }
        return new FieldTypeAsString(FieldTypeAsStringKind.UNKNOWN, value);
    }

    @Override
    public String toString() {
        // value shows null for recognised names, because only the UNKNOWN fallback stores raw
        // text.
        return "FieldTypeAsString{" +
                "type=" + kind +
                ", value='" + value + '\'' +
                '}';
    }

}
