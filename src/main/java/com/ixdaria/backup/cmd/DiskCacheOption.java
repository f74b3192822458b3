/*
 * Pairs a test for which disk options a cache policy replaces with the text that replaces them.
 */
package com.ixdaria.backup.cmd;

public abstract class DiskCacheOption
{
    public abstract boolean isSupported(String options);
    public abstract String getCacheOptions();
}
