package com.ixdaria.backup.cmd;

/**
 * The Contains part of a change-log item query: a CAML fragment that renders itself as XML
 * (ChangeLogItemQuery puts it, OData-escaped, under 'Contains').
 */
public interface ContainsClause
{
	String toXml();
}
