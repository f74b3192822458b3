// Written for this build: the query condition and result of LogManager.queryStatus, members taken from its callers.
package com.ixdaria.cbs.core.dbs.admin;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the status log rows a query reads, at most getLimit() of them (no limit unless set).
 */
public class StatusLogResult
{
    private int limit = Integer.MAX_VALUE;
    private final List<StatusLogRow> rows = new ArrayList<StatusLogRow>();

    public int getLimit()
    {
        return limit;
    }

    public void setLimit(int limit)
    {
        this.limit = limit;
    }

    /** How many more rows the result takes. */
    public int getRemaining()
    {
        return Math.max(0, limit - rows.size());
    }

    public List<StatusLogRow> getRows()
    {
        return rows;
    }
}
