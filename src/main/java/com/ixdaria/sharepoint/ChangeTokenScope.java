/*
 * Pairs a ChangeTokenScopeKind with optional raw text and serves as the scope part of a change
 * token. ChangeToken reads the second token segment through fromString and writes it back through
 * getValue. Text other than "0" to "3" is kept under UNKNOWN, so it is written back unchanged.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * {@link ChangeTokenScope} represents type of token scope.
 */
public class ChangeTokenScope implements Serializable {

    private ChangeTokenScopeKind kind;
    private String value;

    private ChangeTokenScope(ChangeTokenScopeKind kind) {
        this(kind, null);
    }

    private ChangeTokenScope(ChangeTokenScopeKind kind, String value) {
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
        if (o instanceof ChangeTokenScope) {
            return this.getValue().equals(((ChangeTokenScope) o).getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same text that equals compares, so equal scopes share a hash; of(SITE) and
        // fromString("2") both give "2".
        return this.getValue().hashCode();
    }

    public static ChangeTokenScope of(ChangeTokenScopeKind kind) {
        return new ChangeTokenScope(kind);
    }

    public static ChangeTokenScope fromString(String value) {
        for (ChangeTokenScopeKind kind : ChangeTokenScopeKind.getAll()) {
            if (kind.ordinal() != ChangeTokenScopeKind.UNKNOWN.ordinal() && kind.value.equals(value)) {
                return new ChangeTokenScope(kind);
            }
        }
        return new ChangeTokenScope(ChangeTokenScopeKind.UNKNOWN, value);
    }

}
