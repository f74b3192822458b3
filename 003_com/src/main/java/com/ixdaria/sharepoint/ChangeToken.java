package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Date;

public class ChangeToken implements Serializable
{
	private Date timestamp;
	private ChangeScope scope = ChangeScope.of(ChangeScopeType.SITE);
	/**
	 * These defaults remain unless a 5-part value is parsed, and timestamp then stays null.
	 */
	private int changeNumber = -1;
	private int version = 1;
	private String scopeId;
	
	public ChangeToken()
	{
	}
	
	public ChangeToken(String value)
	{
		parse(value);
	}

	private void parse(String value)
	{
		if(value != null)
		{
			// 1;<scope>;<scopeId>;<time>;<change-number>
			String[] tokens = value.split(";");
			// Other part counts are ignored without error. A non-numeric version, time or change
			// number throws NumberFormatException.
			if(tokens.length == 5)
			{
				this.version = Integer.parseInt(tokens[0]);
				this.scope = ChangeScope.fromName(tokens[1]);
				this.scopeId = tokens[2];
				//a time expressed as the number of ticks to represent a moment in time as the number of 100-nanoseconds intervals represented by the Gregorian date January 1, 0001, 00:00:00 midnight. ticks = BaseTimestamp + this.timestamp.getTime()*10000.
				long ticks = Long.parseLong(tokens[3]);
		        long baseTimestamp = 621355968000000000L;
		        // Integer division drops the sub-millisecond digits, so ticks 621355968000012345
		        // give Date(1), and writing it back yields 621355968000010000.
		        this.timestamp = new Date((ticks - baseTimestamp) / 10000);
		        this.changeNumber = Integer.parseInt(tokens[4]);
			}
		}
	}
	
	/**
	 * Needs timestamp to be set. Always writes version 1, whatever version was parsed.
	 */
	public String toString()
	{
		// <M>;<scope>;<scopeId>;<time>;<change-number>
        long ticks = 621355968000000000L + (timestamp.getTime() * 10000);
		String strOut = 1 + ";" + scope.getName() + ";" + scopeId + ";" + ticks + ";" + changeNumber;
		return strOut;
	}
	
	public String toJson() {
		String json = "{ '__metadata':{ 'type': 'SP.ChangeToken' }";
		json += ", 'StringValue':'" + this.toString() + "'";
		json += " }";
		return json;
	}	
}
