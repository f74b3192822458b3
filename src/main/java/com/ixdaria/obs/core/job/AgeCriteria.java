package com.ixdaria.obs.core.job;

import java.io.File;

class AgeCriteria extends LogFileCriteria
{
    private final long maxAgeMillis;

    /**
     * Matches files last modified at least the given number of days ago.
     * @param numDaysToKeep -- number of days
     */
    public AgeCriteria(int numDaysToKeep)
    {
        this.maxAgeMillis = 86400000L * numDaysToKeep;
    }

    @Override
    public boolean accepts(File f, long nowInMillis)
    {
        long fileTime = f.lastModified();
        // A lastModified of 0 never matches. numDaysToKeep = 3 gives 259200000 ms.
        return fileTime > 0 && nowInMillis >= fileTime + maxAgeMillis;
    }

}
