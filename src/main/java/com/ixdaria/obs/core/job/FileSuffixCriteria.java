/*
 * Matches a file that exists and whose name, taken by FileUtil.getName from its absolute path,
 * ends with the main suffix or, when one was given, the alternative suffix.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;

class FileSuffixCriteria extends LogFileCriteria
{
    private String suffix;
    private final String altSuffix;

    public FileSuffixCriteria(String suffix)
    {
        // A null altSuffix is skipped by accepts, so only the main suffix counts.
        this(suffix, null);
    }

    public FileSuffixCriteria(String suffix, String altSuffix)
    {
        this.suffix = suffix;
        this.altSuffix = altSuffix;
    }

    @Override
    public boolean accepts(File f, long nowInMillis)
    {
        String filename = FileUtil.getName(f.getAbsolutePath());
        return FileUtil.exists(f) && (filename.endsWith(suffix) || (altSuffix != null && filename.endsWith(altSuffix)));
    }

}
