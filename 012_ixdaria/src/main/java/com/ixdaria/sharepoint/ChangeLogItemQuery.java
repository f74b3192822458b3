/*
 * Builds the request body for a change-log item query by collecting optional parts in fields and
 * writing them out in toJson. Each part that is set adds one quoted property after the fixed
 * metadata header. Parts that produce XML, and the view name, pass through UrlEncoder.encode,
 * while the change token is written as its semicolon string.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.codec.UrlEncoder;

/**
 * {@link ChangeLogItemQuery} builds the JSON of an {@code SP.ChangeLogItemQuery}.
 */
public class ChangeLogItemQuery {

    private ChangeToken changeToken;

    private CamlContains contains;
    private CamlQuery query;
    private CamlQueryOptions queryOptions;

    /**
     * Zero, the default, leaves RowLimit out; a limit of 100 is written as 'RowLimit':'100',
     * quoted like the other values.
     */
    private int rowLimit;

    private CamlViewFields viewFields;

    private String viewName;

    public ChangeLogItemQuery() {
    }

    public String toJson() {
        String json = "{ 'query': { '__metadata':{ 'type': 'SP.ChangeLogItemQuery' }";

        if (changeToken != null) {
            json += ", 'ChangeToken':'" + changeToken.toString() + "'";
        }

        if (contains != null) {
            json += ", 'Contains':'" + UrlEncoder.encode(contains.toXml()) + "'";
        }

        if (query != null) {
            json += ", 'Query':'" + UrlEncoder.encode(query.toXml()) + "'";
        }

        if (queryOptions != null) {
            json += ", 'QueryOptions':'" + UrlEncoder.encode(queryOptions.toXml()) + "'";
        }

        if (rowLimit > 0) {
            json += ", 'RowLimit':'" + rowLimit + "'";
        }

        if (viewFields != null) {
            json += ", 'ViewFields':'" + UrlEncoder.encode(viewFields.toXml()) + "'";
        }

        // Both null and empty names are skipped.
        if (viewName != null && viewName.length() > 0) {
            json += ", 'ViewName':'" + UrlEncoder.encode(viewName) + "'";
        }

        // Closes the inner query object and then the outer wrapper.
        return json + " }}";
    }

    public ChangeToken getChangeToken() {
        return changeToken;
    }

    public void setChangeToken(ChangeToken changeToken) {
        this.changeToken = changeToken;
    }

    public void setQuery(CamlQuery query) {
        this.query = query;
    }

    public void setQueryOptions(CamlQueryOptions queryOptions) {
        this.queryOptions = queryOptions;
    }

    public void setRowLimit(int rowLimit) {
        this.rowLimit = rowLimit;
    }

    public void setViewFields(CamlViewFields viewFields) {
        this.viewFields = viewFields;
    }

}
