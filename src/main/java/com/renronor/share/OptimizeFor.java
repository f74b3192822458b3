/*
 * Holds an optimize-for option built from a Defines constant through of(). getValue reduces it to
 * the constant's text. equals and hashCode compare only that text, while matches also checks that
 * the kind is the same constant.
 */
package com.renronor.share;

import java.io.Serializable;

public class OptimizeFor implements Serializable {

    public static enum Defines {

        ITEM_IDS("ItemIds"),
        FOLDER_URLS("FolderUrls"),
        NONE("None"),
        UNKNOWN("Unknown");

        final String value;

        private Defines(String value) {
            this.value = value;
        }

    };

    private Defines kind;
    private String customValue;

    /**
     * Both constructors are private, and of() always passes a null customValue, so instances made
     * through of() report the constant's own value.
     */
    private OptimizeFor(Defines kind) {
        this(kind, null);
    }

    private OptimizeFor(Defines kind, String customValue) {
        this.kind = kind;
        this.customValue = customValue;
    }

    public String getValue() {
        return (customValue != null) ? customValue : kind.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OptimizeFor) {
            return getValue().equals(((OptimizeFor) obj).getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    public boolean matches(Defines other) {
        // Both the constant and the value must agree, so an instance with a custom value fails
        // even when its kind matches. For example, of(NONE).matches(NONE) is true because the
        // ordinals are equal and "None" equals "None".
        boolean result = (kind.ordinal() == other.ordinal()) && getValue().equals(other.value);
        return result;
    }

    public static OptimizeFor of(Defines kind) {
        return new OptimizeFor(kind);
    }

}
