/*
 * Wraps a URL field display format define and keeps the raw text of unmatched input, so getValue
 * returns it unchanged. Instances come from fromDefines or fromString, and equals compares the
 * getValue texts.
 */
package com.renronor.share;

import java.io.Serializable;

public class UrlFieldDisplayFormat implements Serializable {
    private UrlFieldDisplayFormat$Defines type;
    private String rawValue;

    private UrlFieldDisplayFormat(UrlFieldDisplayFormat$Defines type) {
        this(type, null);
    }

    private UrlFieldDisplayFormat(UrlFieldDisplayFormat$Defines type, String rawValue) {
        this.type = type;
        this.rawValue = rawValue;
    }

    public String getValue() {
        return rawValue != null ? rawValue : type.value;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof UrlFieldDisplayFormat) {
            UrlFieldDisplayFormat other = (UrlFieldDisplayFormat) object;
            return getValue().equals(other.getValue());
        }
        return false;
    }

    public boolean isType(UrlFieldDisplayFormat$Defines type) {
        // Needs both the same define and the same text: fromString("1") satisfies isType(IMAGE),
        // while an UNKNOWN holding "7" fails isType(UNKNOWN) because "7" differs from "Unknown".
        return this.type.ordinal() == type.ordinal() && getValue().equals(type.value);
    }

    public static UrlFieldDisplayFormat fromDefines(UrlFieldDisplayFormat$Defines type) {
        return new UrlFieldDisplayFormat(type);
    }

    public static UrlFieldDisplayFormat fromString(String raw) {
        for (UrlFieldDisplayFormat$Defines definedType : UrlFieldDisplayFormat$Defines.values()) {
            // UNKNOWN is skipped, so "-1" gives NONE, while any other unmatched text, null
            // included, gives UNKNOWN holding that text.
            if (definedType.ordinal() != UrlFieldDisplayFormat$Defines.UNKNOWN.ordinal() &&
                    definedType.value.equals(raw)) {
                return new UrlFieldDisplayFormat(definedType);
            }
        }
        return new UrlFieldDisplayFormat(UrlFieldDisplayFormat$Defines.UNKNOWN, raw);
    }
}
