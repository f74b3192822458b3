/*
 * Pairs a ListTemplateTypeKind with optional raw text, and instances come only from of and
 * fromString because both constructors are private. Unrecognised text is kept under UNKNOWN.
 * equals and hashCode compare only getValue, which is the raw text or else the kind's value.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * {@link ListTemplateType} represents the base type of list
 */
public class ListTemplateType implements Serializable {

    private ListTemplateTypeKind kind;
    private String value;

    private ListTemplateType(ListTemplateTypeKind kind) {
        this(kind, null);
    }

    private ListTemplateType(ListTemplateTypeKind kind, String value) {
        super();

        this.kind = kind;
        this.value = value;

    }

    public String getValue() {
        if (value != null) {
            return value;
        } else {
            return kind.value;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ListTemplateType) {
            return this.getValue().equals(((ListTemplateType) o).getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        String v = getValue();
        return v == null ? 0 : v.hashCode();
    }

    /**
     * Both the kind and the text must agree, so text kept under UNKNOWN matches UNKNOWN only when
     * it equals UNKNOWN's own value. fromString("abc") therefore does not match UNKNOWN.
     */
    public boolean matches(ListTemplateTypeKind kind) {
        return this.kind.ordinal() == kind.ordinal() && this.getValue().equals(kind.value);
    }

    public static ListTemplateType of(ListTemplateTypeKind kind) {
        return new ListTemplateType(kind);
    }

    public static ListTemplateType fromString(String value) {
        for (ListTemplateTypeKind kind : ListTemplateTypeKind.getAll()) {
            if (kind.ordinal() != ListTemplateTypeKind.UNKNOWN.ordinal() && kind.value.equals(value)) {
                return new ListTemplateType(kind);
            }
        }
        return new ListTemplateType(ListTemplateTypeKind.UNKNOWN, value);
    }

}
