/*
 * A custom filter bound to a backup set that gives one verdict for every file it applies to:
 * include when it is an include filter, exclude otherwise. getStatus decides whether a file is
 * covered through the inherited isApplicable, using the filter's top directory.
 */
package com.ixdaria.obx.cxp.cloud;

import java.io.File;
import java.util.ArrayList;

/** Custom filter that includes or excludes every file it applies to under its top directory.
 */
public class BackupSet$ReadOnlySource extends Filter
{
    /**
     * Kept so that clone can build its copy against the same backup set.
     */
    final BackupSet backupSet;

    protected BackupSet$ReadOnlySource(BackupSet backupSet)
    {
        // Defaults are the source name ReadOnlySource, an empty top directory and include turned
        // on.
        this(backupSet, "ReadOnlySource", "", true);
    }

    public BackupSet$ReadOnlySource(BackupSet backupSet, String source, String topDir, boolean include)
    {
        super(source, topDir, "CUSTOM", include, true, true, true, new ArrayList<Pattern>());
        this.backupSet = backupSet;
    }

    public BackupSet$ReadOnlySource clone()
    {
        return clone(new BackupSet$ReadOnlySource(backupSet));
    }

    public BackupSet$ReadOnlySource clone(BackupSet$ReadOnlySource clone)
    {
        // A null target falls back to clone(), whose new instance shares this filter's backup set.
        if (clone == null)
            return clone();
        
        super.clone(clone);
    
        return clone;
    
    }

    // -1: not applied, 0: include, 1: exclude
    @Override
    public int getStatus(File srcFile, boolean isDirectory)
    {
        // A null file, or one the filter does not cover, gets -1 and leaves the decision to other
        // filters.
        if (srcFile == null)
            return -1;

        if (isApplicable(srcFile, getTopDir(), isDirectory) == false)
            return -1;

        return (isInclude())
                ? 0
                : 1;
    }
}
