/*
 * Abstract result of fetching changes since a token. It keeps the token string and its ChangeSet,
 * and each subclass decides through hasMoreChanges whether another fetch is needed.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public abstract class ChangesSinceToken implements Serializable {

    private String token;
    private ChangeSet context;

    public ChangesSinceToken(String token, ChangeSet context) {
        super();

        this.token = token;
        this.context = context;
    }

    public String getToken() {
        return token;
    }

    public ChangeSet getContext() {
        return context;
    }

    public abstract boolean hasMoreChanges();

    protected String describeToken() {
        return "changeToken='" + token + '\'';
    }

}
