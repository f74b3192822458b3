package com.ixdaria.sharepoint;

/**
 * Exposes flags inherited from SqlStatementLogger through the CacheLogOptions interface.
 */
public class ColumnSpec extends SqlStatementLogger implements CacheLogOptions
{
    @Override
    public boolean isTimed()
    {
        return timed;
    }

    @Override
    public boolean isSummaryEnabled()
    {
        return summaryEnabled;
    }

    @Override
    public boolean isCalcUsage() {
        return calcUsage;
    }

    @Override
    public boolean isTraceSwap() {
        return calcUsage;
    }

    @Override
    public boolean isTraceUsage() {
        return traceUsage;
    }
}
