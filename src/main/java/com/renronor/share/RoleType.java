/*
 * Wraps a role define and keeps the raw text when a string matches no define, so getValue returns
 * unknown values unchanged. Equality and hash code both use getValue, so two instances are equal
 * exactly when their texts match.
 */
package com.renronor.share;

import java.io.Serializable;

public class RoleType implements Serializable {
    private RoleType$Defines type;
    private String rawValue;

    private RoleType(RoleType$Defines type) {
        this(type, null);
    }

    private RoleType(RoleType$Defines type, String rawValue) {
        this.type = type;
        this.rawValue = rawValue;
    }

    public String getValue() {
        // A raw value wins over the define's text, and fromString(null) stores a null raw value,
        // so getValue gives "Unknown".
        return rawValue != null ? rawValue : type.value;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof RoleType) {
            RoleType other = (RoleType) object;
            return getValue().equals(other.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    public static RoleType fromDefines(RoleType$Defines type) {
        return new RoleType(type);
    }

    public static RoleType fromString(String raw) {
        for (RoleType$Defines definedType : RoleType$Defines.values()) {
            // UNKNOWN is skipped, so fromString("3") gives CONTRIBUTOR, while fromString("9")
            // gives UNKNOWN holding "9".
            if (definedType.ordinal() != RoleType$Defines.UNKNOWN.ordinal() &&
                    definedType.value.equals(raw))
                return new RoleType(definedType);
        }
        return new RoleType(RoleType$Defines.UNKNOWN, raw);
    }
}
