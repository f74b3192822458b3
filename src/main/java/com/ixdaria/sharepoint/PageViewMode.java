/*
 * Wraps a PageViewModeKind with optional raw text, so modes other than "0" to "6" are kept under
 * UNKNOWN with their text. getValue returns that text or else the constant's code, and equals
 * compares it.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * {@link PageViewMode} represents possible values how a page
 * is presented.
 */
public class PageViewMode implements Serializable {

    private PageViewModeKind kind;
    private String value;

    public PageViewMode() {
        super();
    }

    private PageViewMode(PageViewModeKind kind) {
        this(kind, null);
    }

    private PageViewMode(PageViewModeKind kind, String value) {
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
        if (o instanceof PageViewMode) {
            return this.getValue().equals(((PageViewMode) o).getValue());
        }

        return false;
    }

    /**
     * Builds every populated instance, since both kind-taking constructors are private; the public
     * constructor leaves both fields null.
     */
    public static PageViewMode fromString(String value) {
        for (PageViewModeKind kind : PageViewModeKind.getAll()) {
            if (kind.ordinal() != PageViewModeKind.UNKNOWN.ordinal() && kind.value.equals(value)) {
                return new PageViewMode(kind);
            }
        }
        return new PageViewMode(PageViewModeKind.UNKNOWN, value);
    }

}
