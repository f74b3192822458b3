/*
 * Wraps a view type define and keeps unmatched raw text; equals and hashCode both use getValue.
 */
package com.renronor.share;

import java.io.Serializable;

public class ViewType implements Serializable {
    private ViewType$Defines type;
    private String rawValue;

    public ViewType() {
    }

    private ViewType(ViewType$Defines type) {
        this(type, null);
    }

    private ViewType(ViewType$Defines type, String rawValue) {
        this.type = type;
        this.rawValue = rawValue;
    }

    public String getValue() {
        // A raw value wins; without one, the define's name is returned, for example "CALENDAR".
        return rawValue != null ? rawValue : type.value;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof ViewType) {
            ViewType other = (ViewType) object;
            return getValue().equals(other.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    public static ViewType fromDefines(ViewType$Defines type) {
        return new ViewType(type);
    }

    public static ViewType fromString(String raw) {
        for (ViewType$Defines definedType : ViewType$Defines.values()) {
            // Input is compared with the name, not the number: "GRID" gives GRID, "None" gives
            // NONE, and "2048" gives UNKNOWN holding "2048".
            if (definedType.ordinal() != ViewType$Defines.UNKNOWN.ordinal() &&
                    definedType.value.equals(raw)) {
                return new ViewType(definedType);
            }
        }
        return new ViewType(ViewType$Defines.UNKNOWN, raw);
    }
}
