/*
 * Holds a change token that is read from, or written as, a five-part semicolon-separated string:
 * version, scope, list id, time in .NET ticks, and change number. toJson wraps that string in an
 * SP.ChangeToken object for request bodies.
 */
package com.renronor.share;

import com.ixdaria.sharepoint.ChangeTokenScope;
import com.ixdaria.sharepoint.ChangeTokenScopeKind;

import java.io.Serializable;
import java.util.Date;

public class ChangeToken implements Serializable
{
	private int				version			= 1;

	private ChangeTokenScope scope			= ChangeTokenScope.of(ChangeTokenScopeKind.SITE);

	private String			listId;

	private Date			time;

	/**
	 * -1 marks a token that has not been parsed from a string.
	 */
	private int				changeNumber	= -1;

	public ChangeToken()
	{
	}

	public ChangeToken(String changeToken)
	{
		parse(changeToken);
	}

	private void parse(String changeToken)
	{
		if (changeToken == null)
			return;
		String[] parts = changeToken.split(";");
		// Null, and strings that split into any other number of parts, keep the defaults: version
		// 1, site scope, no list id, no time and change number -1.
		if (parts.length == 5)
		{
			version = Integer.parseInt(parts[0]);
			scope = ChangeTokenScope.fromString(parts[1]);
			listId = parts[2];
			long ticks = Long.parseLong(parts[3]);
			// .NET ticks (100 ns units since year 1) to Java epoch milliseconds
			time = new Date((ticks - 621355968000000000L) / 10000);
			changeNumber = Integer.parseInt(parts[4]);
		}
	}

	@Override
	public String toString()
	{
		// Reverses the conversion in parse. Because parse divides with integers, a round trip
		// gives the tick count rounded down to a whole millisecond. The version is always written
		// as 1, whatever was parsed.
		long ticks = 621355968000000000L + time.getTime() * 10000L; 
		return "1;" + scope.getValue() + ";" + listId + ";" + ticks
				+ ";" + changeNumber;
	}

	public String toJson()
	{
		String json = "{ '__metadata':{ 'type': 'SP.ChangeToken' }" + ", 'StringValue':'" + toString() + "'";
		return json + " }";
	}
}
