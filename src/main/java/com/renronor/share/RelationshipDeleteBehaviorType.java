/*
 * Holds a relationship delete behavior as a Defines constant or a custom string. Instances come
 * from of() or fromString. equals and hashCode use getValue, and matches also requires the same
 * constant.
 */
package com.renronor.share;

import java.io.Serializable;

public class RelationshipDeleteBehaviorType implements Serializable {

    public static enum Defines {

        CASCADE("1"),
        RESTRICT("2"),
        NONE("0"),
        UNKNOWN("Unknown");

        final String value;

        private Defines(String value) {
            this.value = value;
        }

    };

    private Defines kind;
    private String customValue;

    private RelationshipDeleteBehaviorType(Defines kind) {
        this(kind, null);
    }

    private RelationshipDeleteBehaviorType(Defines kind, String customValue) {
        this.kind = kind;
        this.customValue = customValue;
    }

    public String getValue() {
        return (customValue != null) ? customValue : kind.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RelationshipDeleteBehaviorType) {
            return getValue().equals(((RelationshipDeleteBehaviorType) obj).getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    public boolean matches(Defines other) {
        // Both the constant and its value must agree, so of(CASCADE).matches(CASCADE) is true,
        // while fromString("7").matches(UNKNOWN) is false because "7" differs from "Unknown".
        boolean result = (kind.ordinal() == other.ordinal()) && getValue().equals(other.value);
        return result;
    }

    public static RelationshipDeleteBehaviorType of(Defines kind) {
        return new RelationshipDeleteBehaviorType(kind);
    }

    /**
     * Matches the input exactly against CASCADE, RESTRICT and NONE, skipping UNKNOWN. For example,
     * "2" gives RESTRICT. Any other text becomes kind UNKNOWN carrying that text, and null input
     * leaves getValue returning "Unknown".
     */
    public static RelationshipDeleteBehaviorType fromString(String value) {
        for (Defines define : Defines.values()) {
            if ((define.ordinal() != Defines.UNKNOWN.ordinal()) && define.value.equals(value)) {
                return new RelationshipDeleteBehaviorType(define);
            }
        }
        return new RelationshipDeleteBehaviorType(Defines.UNKNOWN, value);
    }

}
