/*
 * Next-page info for token-based paging, holding a start token and an offset.
 */
package com.ixdaria.sharepoint;

public class TokenNextInfo extends NextInfo
{
	String startToken;
	int offset;

	public TokenNextInfo(String token)
	{
		super(0);
		startToken = token;
		offset = 0;
	}

	/**
	 * Listings of all changes continue from the changes' next offset and carry no start token.
	 */
	private TokenNextInfo(ChangesSinceTokenAll changes, int last, int current)
	{
		super(last, current);
		startToken = null;
		offset = changes.getNextOffset();
	}

	TokenNextInfo(ChangesSinceTokenDifferential cstd, int last)
	{
		super(last);
		// A null or empty token from a differential change set throws instead of producing paging
		// info.
		if (cstd.getToken() == null
			|| "".equals(cstd.getToken()))
			throw new RuntimeException("Unknown token");

		startToken = cstd.getToken();
		offset = 0;
	}

	@Override
	public String toString()
	{
		return "[NextInfo.ByToken] sStartToken=" + startToken + ", iOffset=" + offset;
	}

}
