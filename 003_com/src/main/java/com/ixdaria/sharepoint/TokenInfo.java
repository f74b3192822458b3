/*
 * Base for change-token descriptions; subclasses supply toString and toHeaderValue and can use
 * describeToken. The type starts at the NONE kind rather than null, so describeToken can read its
 * kind name without a null check.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Date;

public abstract class TokenInfo implements Serializable
{
	protected ChangeToken token;
	protected ChangeEntityType type = ChangeEntityType.of( ChangeEntityKind.NONE );
	protected String siteId;
	protected Date time;
	
	protected TokenInfo()
	{
		// not meant to instantiate directly
	}
	
	public ChangeToken getToken() { return token; }
	
	public ChangeEntityType getType() { return type; }
	
	@Override
	public abstract String toString();
	
	public abstract String toHeaderValue();
	
	public void setType( ChangeEntityType type ) { this.type = type; }
	
	/**
	 * With a token present its own text is used; otherwise the result is assembled from type,
	 * siteId and time, with EMPTY_ placeholders for missing values.
	 */
	protected static String describeToken( TokenInfo token )
	{
		if ( token.token != null )
		{
			return token.token.toString();
		}
		else
		{
			return "EMPTY_TOKEN" +
			       ", type=" + token.type.getKindName() +
			       ", siteId=" + ( token.siteId != null ? token.siteId : "EMPTY_SITE_ID" ) +
			       ", time=" + ( token.time != null ? token.time.toString() : "EMPTY_TIME" );
		}
	}
}
