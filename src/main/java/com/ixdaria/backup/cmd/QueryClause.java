package com.ixdaria.backup.cmd;

/**
 * The Query part of a change-log item query: a CAML fragment that renders itself as XML
 * (ChangeLogItemQuery puts it, OData-escaped, under 'Query').
 */
public interface QueryClause
{
	String toXml();
}
