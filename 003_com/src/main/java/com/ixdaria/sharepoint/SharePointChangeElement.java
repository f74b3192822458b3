/*
 * Element for a change record. The token's header value goes to the base as the element's first
 * value, and the token itself is kept for getChangeSource. createIterator returns null.
 */
package com.ixdaria.sharepoint;

public class SharePointChangeElement extends ElementBase
{

	private TokenInfo token;

	public SharePointChangeElement()
	{}

	public SharePointChangeElement(TokenInfo t, String siteUrl, String listName,
			String cmd, String nextToken, SharePointManager manager)
	{
		super(t.toHeaderValue(),
				siteUrl,
				listName,
				cmd,
				nextToken,
				manager);

		this.token = t;
	}

	@Override
	public String getTypeName()
	{
		return "SharePointChangeElement";
	}

	public TokenInfo getChangeSource()
	{
		return token;
	}

	@Override
	public AbstractCloudIterator createIterator()
	{
		return null;
	}

}
