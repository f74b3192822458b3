/*
 * Base for a position in a change log. It keeps the token string and the ChangeLogSource it came
 * from, and leaves each subclass to decide whether more changes remain. describeToken supplies a
 * shared fragment for subclass toString output.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public abstract class ChangesSinceToken implements Serializable
{
	private String token;
	private ChangeLogSource source;

	public ChangesSinceToken(String token, ChangeLogSource source)
	{
		this.token = token;
		this.source = source;
	}

	public String getToken()
	{
		return this.token;
	}

	public ChangeLogSource getSource()
	{
		return this.source;
	}
	
	public abstract boolean hasMoreChanges();

	protected String describeToken()
	{
		return "changeToken='" + this.token + "'";
	}
}
