/*
 * Abstract result of a changes-since-token request that keeps the token string and the
 * ChangeContext it was made with. Subclasses decide through hasMoreChanges whether more changes
 * remain.
 */
package com.renronor.share;

import java.io.Serializable;

public abstract class ChangesSinceToken implements Serializable
{
    private String changeToken;
    private ChangeContext context;
	    
    public ChangesSinceToken(String changeToken, ChangeContext context)
    {
        this.changeToken = changeToken;
        this.context = context;
    }

    public String getChangeToken() {
        return changeToken;
    }

    public ChangeContext getContext() {
        return context;
    }

	public abstract boolean hasMoreChanges();

	protected String describeToken()
	{
		return "changeToken='" + changeToken + "'";
	}
}
