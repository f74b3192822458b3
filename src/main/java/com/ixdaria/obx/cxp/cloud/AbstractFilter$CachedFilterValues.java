/*
 * Lazily caches an AbstractFilter's include, only, apply-to-file, apply-to-dir, type and top-dir
 * settings, plus its pattern texts and their compiled regexes, so AbstractFilter.getStatus does
 * not reread settings for every file entry. Each getter loads its value from the filter on the
 * first call after a reset and returns the stored value until the next reset. The AbstractFilter
 * setters for those settings and for the pattern list call reset, which clears every cached value
 * at once so the next getter rereads from the filter.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.DriveUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches frequently accessed values of an AbstractFilter
 */
public class AbstractFilter$CachedFilterValues
{
    /**
     * Holds one compiled regex per Pattern, in pattern-list order; getStatus uses these only for
     * filters of type CUSTOM.
     */
    List<java.util.regex.Pattern> compiledPatterns;

    /**
     * The Boolean wrappers use null to mean "not loaded since the last reset", a state a primitive
     * boolean could not represent.
     */
    Boolean cachedInclude;

    Boolean cachedOnly;

    Boolean cachedApplyToFile;

    Boolean cachedApplyToDir;

    /**
     * Holds either the drive paths or a one-element list holding the configured top dir; getStatus
     * tests the entry against each of these.
     */
    List<String> topDirs;

    String cachedTopDir;

    String cachedType;

    List<String> patternStrings;

    /**
     * The filter whose settings are cached; it is set once and never changes.
     */
    final AbstractFilter filter;

    public AbstractFilter$CachedFilterValues(AbstractFilter filter)
    {
        this.filter = filter;
        reset();
    }

    public void reset()
    {
        compiledPatterns = null;
        cachedApplyToDir = null;
        cachedApplyToFile = null;
        cachedOnly = null;
        cachedInclude = null;
        topDirs = null;
        cachedType = null;
        cachedTopDir = null;
        patternStrings = null;
    }

    public List<java.util.regex.Pattern> getCompiledPatterns()
    {
        if (compiledPatterns == null)
        {
            List<Pattern> patterns = filter.getPatternList();
            compiledPatterns = new ArrayList<java.util.regex.Pattern>(patterns.size());
            for (Pattern p : patterns)
            {
                // An invalid regex text makes compile throw a PatternSyntaxException on the first
                // call.
                java.util.regex.Pattern rxPattern = java.util.regex.Pattern.compile(p.getPattern());
                compiledPatterns.add(rxPattern);
            }
        }
        return compiledPatterns;
    }

    public List<String> getTopDirs()
    {
        if (topDirs == null)
        {
            // A top dir of "*" or empty covers all drive roots
            if ("*".equals(getTopDir()) || "".equals(getTopDir()))
            {
                // For example, a top dir of "*" yields every path in the drive list rather than a
                // single entry.
                topDirs = DriveUtil.getDrivePaths();
            }
            else
            {
                topDirs = new ArrayList<String>(1);
                topDirs.add(getTopDir());
            }
        }
        return topDirs;
    }

    public List<String> getPatternStrings()
    {
        if (patternStrings == null)
        {
            List<Pattern> patterns = filter.getPatternList();
            patternStrings = new ArrayList<String>(patterns.size());
            for (Pattern p : patterns)
            {
                String pStr = p.getPattern();
                patternStrings.add(pStr);
            }
        }
        return patternStrings;
    }

    public boolean isInclude()
    {
        if (cachedInclude == null)
        {
            cachedInclude = filter.isInclude();
        }
        return cachedInclude;
    }

    public boolean isOnly()
    {
        if (cachedOnly == null)
        {
            cachedOnly = filter.isOnly();
        }
        return cachedOnly;
    }

    public boolean isApplyToFile()
    {
        if (cachedApplyToFile == null)
        {
            cachedApplyToFile = filter.isApplyToFile();
        }
        return cachedApplyToFile;
    }

    public boolean isApplyToDir()
    {
        if (cachedApplyToDir == null)
        {
            cachedApplyToDir = filter.isApplyToDir();
        }
        return cachedApplyToDir;
    }

    public String getType()
    {
        if (cachedType == null)
        {
            cachedType = filter.getType();
        }
        return cachedType;
    }

    public String getTopDir()
    {
        if (cachedTopDir == null)
        {
            cachedTopDir = filter.getTopDir();
        }
        return cachedTopDir;
    }
}
