/*
 * Caches values read from an AbstractFilter so each is fetched from the filter at most once. Every
 * getter fills its field on the first call. reset clears all caches to null so the next calls read
 * the filter again. Pattern strings are turned into compiled regular expressions lazily.
 * getTopDirs expands a wildcard or empty top dir into all drive paths.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.DriveUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilterWrapper
{
    /**
     * Source of every cached value, fixed at construction.
     */
    final AbstractFilter filter;
    
    // cache results for efficiency
    List compiledPatterns = null;

    /**
     * Boolean wrappers let null mean not yet read, which is distinct from false.
     */
    Boolean include = null;
    Boolean only = null;
    Boolean applyToFile = null;
    Boolean applyToDir = null;

    List topDirs = null;

    String topDir = null;
    String type = null;

    List patternStrings = null;

    public FilterWrapper(AbstractFilter filter)
    {
        this.filter = filter;
        // Runs subclass overrides of reset before the subclass constructor body. Fields that a
        // subclass sets in reset must not get explicit initializers, because those would run
        // afterwards and overwrite the values.
        reset();
    }

    public void reset()
    {
        compiledPatterns = null;

        applyToDir = null;
        applyToFile = null;
        only = null;
        include = null;

        topDirs = null;

        type = null;
        topDir = null;
        patternStrings = null;
    }

    public List getCompiledPatterns()
    {
        if (compiledPatterns == null)
        {
            List patternList = (List) filter.getPatternList();
            compiledPatterns = new ArrayList(patternList.size());

            for (Iterator it = patternList.iterator(); it.hasNext();)
            {
                // Pattern here is this package's class; the regex type is written fully qualified
                // to avoid the name clash.
                Pattern pattern = (Pattern) it.next();
                String patternString = pattern.getPattern();

                // Compiled in the filter's list order, so index i matches pattern i of the filter.
                java.util.regex.Pattern p = java.util.regex.Pattern.compile(patternString);

                compiledPatterns.add(p);
            }
        }

        return compiledPatterns;
    }

    public List getTopDirs()
    {
        if (topDirs == null)
        {
            // A top dir of "*" or empty expands to every drive path from DriveUtil; otherwise the
            // list holds just that one top dir.
            if ("*".equals(getTopDir()) || "".equals(getTopDir()))
                topDirs = DriveUtil.getDrivePaths();
            else
            {
                topDirs = new ArrayList(1);
                topDirs.add(getTopDir());
            }
        }

        return topDirs;
    }

    public List getPatternStrings()
    {
        if (patternStrings == null)
        {
            List patternList = (List) filter.getPatternList();
            patternStrings = new ArrayList(patternList.size());

            for (Iterator it = patternList.iterator(); it.hasNext();)
            {
                Pattern pattern = (Pattern) it.next();
                String patternString = pattern.getPattern();

                patternStrings.add(patternString);
            }
        }

        return patternStrings;
    }

    public boolean isInclude()
    {
        // Stored as Boolean.TRUE or Boolean.FALSE so the filter is asked only once until reset.
        if (include == null)
            include = filter.isInclude() ? Boolean.TRUE : Boolean.FALSE;

        return include.booleanValue();
    }

    public boolean isOnly()
    {
        if (only == null)
            only = filter.isOnly() ? Boolean.TRUE : Boolean.FALSE;

        return only.booleanValue();
    }

    public boolean isApplyToFile()
    {
        if (applyToFile == null)
            applyToFile = filter.isApplyToFile() ? Boolean.TRUE : Boolean.FALSE;

        return applyToFile.booleanValue();
    }

    public boolean isApplyToDir()
    {
        if (applyToDir == null)
            applyToDir = filter.isApplyToDir() ? Boolean.TRUE : Boolean.FALSE;

        return applyToDir.booleanValue();
    }

    public String getType()
    {
        if (type == null)
            type = filter.getType();

        return type;
    }

    public String getTopDir()
    {
        if (topDir == null)
            topDir = filter.getTopDir();

        return topDir;
    }
}
