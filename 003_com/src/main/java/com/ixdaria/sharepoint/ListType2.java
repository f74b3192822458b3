/*
 * Same name-based wrapper as ContentType2, over ListKind. getName prefers an override name and
 * equals compares names. fromName maps a name to the first non-UNKNOWN kind with that typeName,
 * falling back to UNKNOWN carrying the name.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ListType2 implements Serializable {

    private ListKind kind;
    private String overrideName;

    public ListType2() {
    }

    private ListType2(ListKind kind) {
        this(kind, null);
    }

    private ListType2(ListKind kind, String overrideName) {
        this.kind = kind;
        this.overrideName = overrideName;
    }

    public String getName() {
        return (overrideName != null) ? overrideName : kind.typeName;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ListType2) {
            return getName().equals(((ListType2) obj).getName());
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Unlike getName, this tolerates an instance from the no-arg constructor: with neither
        // override nor kind the name is null and the hash is 0.
        String name = (overrideName != null || kind == null) ? overrideName : kind.typeName;
        return (name != null) ? name.hashCode() : 0;
    }

    public static ListType2 of(ListKind kind) {
        return new ListType2(kind);
    }

    public static ListType2 fromName(String name) {
        ListKind[] values = ListKind.all();

        for (ListKind value : values) {
            if (value.ordinal() != ListKind.UNKNOWN.ordinal() &&
                value.typeName.equals(name)) {
                return new ListType2(value);
            }
        }
        // If not found, return a ListType2 instance with UNKNOWN and its name
        return new ListType2(ListKind.UNKNOWN, name);
    }
}
