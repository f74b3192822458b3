/*
 * Unix helper that passes the load flag straight to TaskScheduler; getInstance creates it with
 * true for SunOS.
 */
package com.ixdaria.autoupdate;

public class NixVariantUtil extends TaskScheduler
{
    public NixVariantUtil(boolean loadNativeLib)
    {
        super(loadNativeLib);
    }
}
