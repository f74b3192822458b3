/*
 * Answers each CacheLogOptions query by reading a boolean field inherited from SqlStatementLogger,
 * so those logger flags set the cache logging options.
 */
package com.ixdaria.sharepoint;

/**
 * Exposes flags inherited from SqlStatementLogger through the CacheLogOptions interface.
 */
public class ColumnSpec extends SqlStatementLogger implements CacheLogOptions
{
    @Override
    public boolean isTimed()
    {
        // The field is read on every call, so later changes to it show up here.
        return logAccessTime;
    }

    @Override
    public boolean isSummaryEnabled()
    {
        return printSummary;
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
