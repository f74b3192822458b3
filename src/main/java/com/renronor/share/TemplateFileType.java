/*
 * Holds a template file type define with optional raw text. Equality compares getValue, which
 * returns the raw text when it is set and the define's text otherwise.
 */
package com.renronor.share;

import java.io.Serializable;

public class TemplateFileType implements Serializable {
    private TemplateFileType$Defines type;
    private String rawValue;

    public String getValue() {
        return rawValue != null ? rawValue : type.value;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof TemplateFileType) {
            TemplateFileType other = (TemplateFileType) object;
            return getValue().equals(other.getValue());
        }
        return false;
    }
}
