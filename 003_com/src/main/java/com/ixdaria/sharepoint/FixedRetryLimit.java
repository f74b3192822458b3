/*
 * Supplies the fixed limit of 10 that AbstractRecordLogger asks for.
 */
package com.ixdaria.sharepoint;

public class FixedRetryLimit extends AbstractRecordLogger
{
    @Override
    protected int getLimit()
    {
        return 10;
    }
}
