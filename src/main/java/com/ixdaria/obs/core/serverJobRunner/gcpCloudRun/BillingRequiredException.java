/*
 * Checked exception for missing billing; its message holds the billing console link.
 */
package com.ixdaria.obs.core.serverJobRunner.gcpCloudRun;

public class BillingRequiredException extends Exception
{
    public BillingRequiredException(String link)
    {
        super(link);
    }
}
