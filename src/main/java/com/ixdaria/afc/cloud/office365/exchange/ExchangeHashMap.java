/*
 * HashMap that lowercases String keys on put and the toString of any key on get, so lookups ignore
 * case; put("Inbox", x) then get("INBOX") returns x.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import java.util.HashMap;

class ExchangeHashMap extends HashMap
{
	final ExchangeOnlineManager owner;

	ExchangeHashMap( ExchangeOnlineManager owner )
	{
		this.owner = owner;
	}

	public Object get( Object s )
	{
		return super.get( s.toString().toLowerCase() );
	}

	public Object putIgnoreCase( String s, Object obj )
	{
		return super.put( s.toLowerCase(), obj );
	}

	public Object put( Object s, Object obj )
	{
		return putIgnoreCase( (String) s, obj );
	}
}
