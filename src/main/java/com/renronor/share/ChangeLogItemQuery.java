/*
 * Builds the JSON request body for an SP.ChangeLogItemQuery and writes only the parts that have
 * been set. Clause, option and field objects are first rendered to XML by their own toXml. That
 * XML goes through OdataEncoder.encodeOdata before it is placed in a single-quoted string, so the
 * XML's own characters cannot end the JSON string early.
 */
package com.renronor.share;

import com.ixdaria.backup.cmd.ContainsClause;
import com.ixdaria.backup.cmd.QueryClause;

public class ChangeLogItemQuery
{
	private ChangeToken		changeToken;
	private ContainsClause	contains;
	private QueryClause		query;
	private QueryOptions	queryOptions;
	private int				rowLimit;
	private ViewFields		viewFields;
	private String			viewName;

	public String toJson()
	{
		String json = "{ 'query': { '__metadata':{ 'type': 'SP.ChangeLogItemQuery' }";
		if (changeToken != null)
			json += ", 'ChangeToken':'" + changeToken.toString() + "'";
		if (contains != null)
			json += ", 'Contains':'" + OdataEncoder.encodeOdata(contains.toXml()) + "'";
		if (query != null)
			json += ", 'Query':'" + OdataEncoder.encodeOdata(query.toXml()) + "'";
		if (queryOptions != null)
			json += ", 'QueryOptions':'" + OdataEncoder.encodeOdata(queryOptions.toXml()) + "'";
		// Zero or a negative value sends no limit. A set value is written as a quoted string; for
		// example, 100 gives 'RowLimit':'100'.
		if (rowLimit > 0)
			json += ", 'RowLimit':'" + rowLimit + "'";
		if (viewFields != null)
			json += ", 'ViewFields':'" + OdataEncoder.encodeOdata(viewFields.toXml()) + "'";
		// Null and empty view names are both left out.
		if (viewName != null && viewName.length() > 0)
			json += ", 'ViewName':'" + OdataEncoder.encodeOdata(viewName) + "'";
		return json + " }}";
	}

	public ChangeToken getChangeToken()
	{
		return changeToken;
	}

	public void setChangeToken(ChangeToken changeToken)
	{
		this.changeToken = changeToken;
	}

	public void setQuery(QueryClause query)
	{
		this.query = query;
	}

	public void setQueryOptions(QueryOptions queryOptions)
	{
		this.queryOptions = queryOptions;
	}

	public void setRowLimit(int rowLimit)
	{
		this.rowLimit = rowLimit;
	}

	public void setViewFields(ViewFields viewFields)
	{
		this.viewFields = viewFields;
	}
}
