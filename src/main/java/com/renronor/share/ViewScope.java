/*
 * Wraps a view scope define and keeps unmatched raw text. Equality and hashing use getValue, while
 * isType also requires the same define.
 */
package com.renronor.share;

import java.io.Serializable;

public class ViewScope implements Serializable {
    private ViewScope$Defines type;
    private String rawValue;

    public ViewScope() {
    }

    private ViewScope(ViewScope$Defines type) {
        this(type, null);
    }

    private ViewScope(ViewScope$Defines type, String rawValue) {
        this.type = type;
        this.rawValue = rawValue;
    }

    public String getValue() {
        return rawValue != null ? rawValue : type.value;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof ViewScope) {
            ViewScope other = (ViewScope) object;
            return getValue().equals(other.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    public boolean isType(ViewScope$Defines type) {
        // fromString("FilesOnly") satisfies isType(FILES_ONLY), but matching is case-sensitive, so
        // "filesonly" becomes UNKNOWN and fails it.
        return this.type.ordinal() == type.ordinal() && getValue().equals(type.value);
    }

    public static ViewScope fromDefines(ViewScope$Defines type) {
        return new ViewScope(type);
    }

    public static ViewScope fromString(String raw) {
        for (ViewScope$Defines definedType : ViewScope$Defines.values()) {
            // UNKNOWN is skipped, so its text is never matched as a define; NONE matches only the
            // lowercase "none".
            if (definedType.ordinal() != ViewScope$Defines.UNKNOWN.ordinal() &&
                    definedType.value.equals(raw)) {
                return new ViewScope(definedType);
            }
        }
        return new ViewScope(ViewScope$Defines.UNKNOWN, raw);
    }
}
