/*
 * Holds a principal kind as a Defines constant or a custom string. Instances come from of() or
 * fromString, and equals and hashCode both use getValue.
 */
package com.renronor.share;

import java.io.Serializable;

public class PrincipalType implements Serializable {

    public static enum Defines {

        USER("1"),
        DISTRIBUTION_LIST("2"),
        SECURITY_GROUP("4"),
        SHARE_POINT_GROUP("8"),
        /**
         * ALL's "15" is the sum of the four single kinds: 1 + 2 + 4 + 8.
         */
        ALL("15"),
        NONE("0"),
        UNKNOWN("Unknown");

        final String value;

        private Defines(String value) {
            this.value = value;
        }

    };

    private Defines kind;
    private String customValue;

    private PrincipalType(Defines kind) {
        this(kind, null);
    }

    private PrincipalType(Defines kind, String customValue) {
        this.kind = kind;
        this.customValue = customValue;
    }

    public String getValue() {
        return (customValue != null) ? customValue : kind.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PrincipalType) {
            return getValue().equals(((PrincipalType) obj).getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    public static PrincipalType of(Defines kind) {
        return new PrincipalType(kind);
    }

    /**
     * Looks for an exact, case-sensitive match against every constant except UNKNOWN. An unmatched
     * "3" yields kind UNKNOWN with custom value "3", so getValue returns "3". Null input leaves
     * customValue null, so getValue then returns "Unknown".
     */
    public static PrincipalType fromString(String value) {
        for (Defines define : Defines.values()) {
            if ((define.ordinal() != Defines.UNKNOWN.ordinal()) && define.value.equals(value)) {
                return new PrincipalType(define);
            }
        }
        return new PrincipalType(Defines.UNKNOWN, value);
    }

}
