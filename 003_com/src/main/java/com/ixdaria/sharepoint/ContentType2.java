/*
 * Wraps a ContentKind as a serializable type whose identity is its name. getName returns the
 * override name when one was set and the kind's typeName otherwise, and equals and hashCode both
 * use that name. of wraps a kind directly. fromName picks the first non-UNKNOWN kind whose
 * typeName equals the given name, and otherwise returns UNKNOWN carrying that name.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ContentType2 implements Serializable{

    private ContentKind type;
    private String overrideName;

    public ContentType2() {
    }

    private ContentType2(ContentKind type) {
        this(type, null);
    }

    private ContentType2(ContentKind type, String overrideName) {
        this.type = type;
        this.overrideName = overrideName;
    }

    public String getName() {
        return (overrideName != null) ? overrideName : type.typeName;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ContentType2) {
            return getName().equals(((ContentType2) obj).getName());
        } else {
            return false;
        }
    }

    public int hashCode() {
        return getName().hashCode();
    }

    public boolean matches(ContentKind type) {
        // Needs both the same kind and a matching name, so an UNKNOWN built by fromName("Foo")
        // matches UNKNOWN only if "Foo" is UNKNOWN's own typeName.
        return this.type.ordinal() == type.ordinal() && getName().equals(type.typeName);
    }

    public static ContentType2 of(ContentKind type) {
        return new ContentType2(type);
    }

    public static ContentType2 fromName(String name) {
        ContentKind[] values = ContentKind.all();

        for (ContentKind value : values) {
            if (value.ordinal() != ContentKind.UNKNOWN.ordinal() &&
                value.typeName.equals(name)) {
                return new ContentType2(value);
            }
        }
        // If not found, return a ContentType2 instance with UNKNOWN and its name
        return new ContentType2(ContentKind.UNKNOWN, name);
    }
}
