/*
 * Holds the settings of a SharePoint change-log item query and renders them as a single-quoted,
 * JSON-like request body tagged SP.ChangeLogItemQuery. toJson appends one property for each field
 * that is set, in a fixed order, and leaves out unset fields. The XML clauses and the view name
 * pass through XmlEscaper2, and the change token is written in its string form.
 */
package com.ixdaria.sharepoint;

public class ChangeLogItemQuery
{
	private ChangeToken changeToken;
	
	private ContainsClause contains;
	
	private QueryClause query;
	
	private QueryOptions queryOptions;
	
	private int rowLimit;
	
	private ViewFields viewFields;
	
	private String viewName;

	public String toJson()
	{
		String json = "{ 'query': { '__metadata':{ 'type': 'SP.ChangeLogItemQuery' }";
		// ChangeToken.toString gives version;scope;scopeId;ticks;changeNumber, sent here as a
		// plain string, whereas ChangeQuery embeds the token's toJson object.
		if (changeToken != null)
			json += ", 'ChangeToken':'" + changeToken.toString() + "'";
		if (contains != null)
			json += ", 'Contains':'" + XmlEscaper2.escape(contains.toXml()) + "'";
		if (query != null)
			json += ", 'Query':'" + XmlEscaper2.escape(query.toXml()) + "'";
		if (queryOptions != null)
			json += ", 'QueryOptions':'" + XmlEscaper2.escape(queryOptions.toXml()) + "'";
		// A row limit of zero or below is left out, so it means no limit is sent.
		if (rowLimit > 0)
			json += ", 'RowLimit':'" + rowLimit + "'";
		if (viewFields != null)
			json += ", 'ViewFields':'" + XmlEscaper2.escape(viewFields.toXml()) + "'";
		// An empty view name is treated like null and omitted.
		if (viewName != null && viewName.length() > 0)
			json += ", 'ViewName':'" + XmlEscaper2.escape(viewName) + "'";
		// Closes the inner query object and then the outer wrapper opened at the start.
		json += " }}";
		return json;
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
