/*
 * Base for file filters: each subclass decides one condition in accepts, and matchesAll passes a
 * file only when every criterion in the array accepts it, stopping at the first refusal.
 */
package com.ixdaria.obs.core.job;

import java.io.File;

abstract class LogFileCriteria
{
    public abstract boolean accepts(File f, long nowInMillis);

    public static boolean matchesAll(File f, LogFileCriteria[] criteria, long nowInMillis)
    {
        if (f == null)
        {
            throw new IllegalArgumentException("[LogFileCriteria.isSatisfy] File f cannot be null.");
        }

        // A null or empty criteria array accepts any non-null file.
        if (criteria != null)
        {
            for (LogFileCriteria crt : criteria)
            {
                if (!crt.accepts(f, nowInMillis))
                {
                    return false;
                }
            }
        }
        return true;
    }
}
