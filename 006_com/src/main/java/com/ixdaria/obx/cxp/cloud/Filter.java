/*
 * Decides whether a file or directory is included or excluded by one rule held in a settings key:
 * string values for id, name, type and top directory, boolean flags for include, only,
 * apply-to-dir and apply-to-file, and Pattern sub-keys. getStatus(File, boolean) first checks
 * through isApplicable and startWith that the item lies at or under each top directory. It then
 * tests each pattern against the file name and against the directory names between the item and
 * the top directory, and for the CUSTOM type also against the full path as a Java regular
 * expression. It returns 0 for an include match, 1 for an exclude match, 2 for an applicable
 * unmatched directory of an include or only filter, and -1 when it makes no decision. The static
 * getStatus merges these codes over a list so the matching filter with the longest top-directory
 * string wins, and isChildRelevant tells a directory walk whether to descend.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ExcludedPaths;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Platform;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="@class")
public class Filter extends Key
{
    // debug output, also switched on by system property
    public final static boolean debug = PrintoutDebug.DEBUG || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.profile.Filter.debug")) ? true : false;
    /**
     * Kept as a plain field, not as a key value through updateValue, so clone(Filter) copies it by
     * hand. It is only read in the CUSTOM branch of getStatus, where true skips the
     * per-directory-name walk and leaves only the file name and full-path regex tests.
     */
    protected boolean matchAgainstFullPathOnly = false;
    
    public Filter()
    {
        // Defaults are a START_WITH filter named "Filter" on C:\ with every flag off, so
        // isApplicable returns false for it until apply-to-file or apply-to-dir is set.
        this("Filter", "C:\\", "START_WITH", false, false, false, false, new ArrayList<Pattern>());
    }
    
    public Filter(String name, String sTopDir, String sType, boolean bInclude, boolean bOnly, boolean bApply2Dir, boolean bApply2File, ArrayList<Pattern> patternList)
    {
        // The id is the current time in milliseconds as a decimal string, so two filters built in
        // the same millisecond get equal ids.
        this(Long.toString(System.currentTimeMillis()), name, sTopDir, sType, bInclude, bOnly, bApply2Dir, bApply2File, patternList);
    }
    
    public Filter(String id, String name, String sTopDir, String sType, boolean bInclude, boolean bOnly, boolean bApply2Dir, boolean bApply2File, ArrayList<Pattern> patternList)
    {
        this(id, name, sTopDir, sType, bInclude, bOnly, bApply2Dir, bApply2File, patternList, false);
    }
    
    public Filter(String id, String name, String sTopDir, String sType, boolean bInclude, boolean bOnly, boolean bApply2Dir, boolean bApply2File, ArrayList<Pattern> patternList, boolean matchAgainstFullPathOnly)
    {
        // Public construction always uses the Filter namespace as key name, which validate
        // requires.
        this("com.ixdaria.obx.cxp.cloud.Filter", id, name, sTopDir, sType, bInclude, bOnly, bApply2Dir, bApply2File, patternList, matchAgainstFullPathOnly);
    }
    
    protected Filter(String keyName, String id, String name, String sTopDir, String sType, boolean bInclude, boolean bOnly, boolean bApply2Dir, boolean bApply2File, ArrayList<Pattern> patternList, boolean matchAgainstFullPathOnly)
    {
        super(keyName, false, true);
        
        setID(id);
        setName(name);
        setType(sType);
        setTopDir(sTopDir);
        setInclude(bInclude);
        setOnly(bOnly);
        setApplyToDir(bApply2Dir);
        setApplyToFile(bApply2File);
        // setPatternList ignores null, so passing null yields a filter with no patterns instead of
        // failing.
        setPatternList(patternList);
        // Set through the field setter because this flag is not stored among the key values.
        setMatchPatternAgainstFullPathOnly(matchAgainstFullPathOnly);
    }
    
    public void setID(String value)
    {
        updateValue("id", value);
    }
    
    /**
     * These getters return "" (false for the flags) when the stored value has the wrong type, so
     * matches, equals and getStatus get no exception from a badly typed value.
     */
    public String getName()
    {
        try
        {
            return getStringValue("name");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }
    
    public void setName(String value)
    {
        updateValue("name", value);
    }
    
    /**
     * The type selects the matching mode: START_WITH, END_WITH and CONTAIN go through matches, and
     * CUSTOM treats patterns as Java regular expressions. With any other value only a "*" pattern
     * can match.
     */
    public String getType()
    {
        try
        {
            return getStringValue("type");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }
    
    public void setType(String value)
    {
        updateValue("type", value);
    }
    
    /**
     * An empty value or "*" makes getStatus test every root path from ExcludedPaths, and makes
     * isChildRelevant treat every directory as relevant for include or only filters.
     */
    public String getTopDir()
    {
        try
        {
            return getStringValue("top-dir");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }
    
    public void setTopDir(String value)
    {
        updateValue("top-dir", value);
    }
    
    public boolean isInclude()
    {
        try
        {
            return getBooleanValue("include");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return false;
        }
    }
    
    public void setInclude(boolean value)
    {
        updateValue("include", value);
    }
    
    /**
     * When set, an applicable file that no pattern matches gets the opposite of a match: 1 for an
     * include filter, 0 for an exclude filter. It also lets an exclude filter report 2 for
     * applicable directories.
     */
    public boolean isOnly()
    {
        try
        {
            return getBooleanValue("only");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return false;
        }
    }
    
    public void setOnly(boolean value)
    {
        updateValue("only", value);
    }
    
    /**
     * With both this and apply-to-file off, isApplicable returns false, so the filter never
     * decides anything.
     */
    public boolean isApplyToDir()
    {
        try
        {
            return getBooleanValue("apply-dir");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return false;
        }
    }
    
    public void setApplyToDir(boolean value)
    {
        updateValue("apply-dir", value);
    }
    
    public boolean isApplyToFile()
    {
        try
        {
            return getBooleanValue("apply-file");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return false;
        }
    }
    
    public void setApplyToFile(boolean value)
    {
        updateValue("apply-file", value);
    }
    
    /**
     * Builds a fresh list on each call, so adding or removing entries in the returned list does
     * not change the filter. A missing namespace or null result gives an empty list, and sub-keys
     * of other classes are skipped.
     */
    public ArrayList<Pattern> getPatternList()
    {
        Collection<Key> subKeys;
        try
        {
            subKeys = getSubKeys("com.ixdaria.obx.cxp.cloud.Pattern");

        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return new ArrayList<Pattern>();
        }
        
        if (subKeys == null)
        {
            return new ArrayList<Pattern>();
        }
        
        ArrayList<Pattern> patternList = new ArrayList<Pattern>();
        for (Key key : subKeys)
        {
            if (!(key instanceof Pattern))
            {
                continue;
            }
            
            patternList.add((Pattern)key);
        }
        
        return patternList;
    }
    
    /**
     * A null list leaves the current patterns untouched. Otherwise every existing Pattern sub-key
     * is removed first so the new list replaces rather than adds to them, and having none to
     * remove is not an error.
     */
    public void setPatternList(ArrayList<Pattern> patternList)
    {
        if (patternList == null)
        {
            return;
        }
        
        try
        {
            removeSubKeys("com.ixdaria.obx.cxp.cloud.Pattern");
        }
        catch (SettingRuntimeException.ElementNotFoundExpt expt)
        {
            // do nothing
        }
        
        setSubKeys(patternList);
    }

    /**
     * Returns the first pattern whose text equals value exactly, case included, or null. value
     * must not be null because equals is called on it.
     */
    public Pattern getPattern(String value)
    {
        for (Pattern pattern : getPatternList())
        {
            if (value.equals(pattern.getPattern()))
            {
                return pattern;
            }
        }

        return null;
    }
    
    public void addPattern(Pattern pattern)
    {
        if (pattern == null)
        {
            return;
        }
        
        addSubKey(pattern);
    }
    
    public void removePattern(Pattern pattern)
    {
        if (pattern == null)
        {
            return;
        }
        
        removeSubKey(pattern);
    }

    @Override
    public void validate() throws SettingException
    {
        // The key name is compared exactly, so a subclass built through the protected constructor
        // with another key name fails here unless it overrides validate.
        if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.Filter"))
        {
            throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.Filter");
        }
    }

    /**
     * Compares every stored setting, the pattern lists through ListUtil.areEqual, and the
     * full-path flag. Because the getters fall back to "" or false, a badly typed value compares
     * equal to an empty one.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Filter))
        {
            return false;
        }
        
        Filter that = (Filter)obj;
        
        if (!StringUtil.isEqual(this.getID(), that.getID()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(this.getName(), that.getName()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(this.getType(), that.getType()))
        {
            return false;
        }

        if (!StringUtil.isEqual(this.getTopDir(), that.getTopDir()))
        {
            return false;
        }
        
        if (this.isInclude() != that.isInclude())
        {
            return false;
        }
        
        if (this.isOnly() != that.isOnly())
        {
            return false;
        }
        
        if (this.isApplyToDir() != that.isApplyToDir())
        {
            return false;
        }

        if (this.isApplyToFile() != that.isApplyToFile())
        {
            return false;
        }        
        if (!ListUtil.areEqual(this.getPatternList(), that.getPatternList()))
        {
            return false;
        }
        if (this.isMatchPatternAgainstFullPathOnly() != that.isMatchPatternAgainstFullPathOnly())
        {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString()
    {
        return "Filter: ID = " + getID() + ", Name = " + getName() + ", Type = " + getType() + ", Top Dir = " + getTopDir() + ", Include = " + isInclude() + ", Only = " + isOnly() + ", Apply To Dir = " + isApplyToDir() + ", Apply To File = " + isApplyToFile() + ", Pattern List = [" + ListUtil.toDisplayString(getPatternList()) + "], Match Pattern Against Full Path Only = " + isMatchPatternAgainstFullPathOnly();
    }
    
    @Override
    public Filter clone() 
    {
        return clone(new Filter());
    }
    
    public Filter clone(Filter that) 
    {
        if (that == null)
        {
            // A null target gives null, unlike FilterSettings.clone(FilterSettings), which then
            // makes a new object.
            return null;
        }
        
        super.clone(that);
        
        // Copied separately because the flag lives in a field, not in the key values.
        that.matchAgainstFullPathOnly = this.matchAgainstFullPathOnly;
        
        return that;
    }
    
    /**
     * Tells whether the item is sTopDir itself or lies under it; getStatus calls it once per top
     * directory before testing any pattern.
     */
    public boolean isApplicable(File file, String sTopDir, boolean bIgnoreNameCase)
    {
        // Drive roots A:\ and B:\ are never applicable; the path string is compared ignoring case.
        if (file.toString().equalsIgnoreCase("a:\\"))
        {
            return false;
        }

        if (file.toString().equalsIgnoreCase("b:\\"))
        {
            return false;
        }

        // A filter that applies to neither files nor directories matches nothing, even when the
        // top directory is empty.
        if (!isApplyToFile() && !isApplyToDir())
        {
            return false;
        }

        // An empty top directory covers every path; sTopDir must not be null.
        if (sTopDir.equals(""))
        {
            return true;
        }

        String sFilter = file.toString();
        
        String sTD = sTopDir;

        // Remove the trailing "\" unless the top directory is a drive root
        if (Platform.IS_WINDOWS && sTD.endsWith("\\") && (sTD.length() != 3 || sTD.charAt(1) != ':' || sTD.charAt(2) != '\\'))
        {
            // For example, C:\Data\ becomes C:\Data while C:\ stays as it is. sTD still equals
            // sTopDir at this point, so taking the length from either gives the same result.
            sTD = sTD.substring(0, sTopDir.length()-1);
        }

        // Lower-casing affects the parent and name comparisons below; startWith already ignores
        // case on Windows and NetWare regardless of this flag.
        if (bIgnoreNameCase)
        {
            sFilter = sFilter.toLowerCase();
            sTD = sTD.toLowerCase();
        }
        
        boolean bStartWith = false;
        // A path shorter than the top directory cannot be that directory or lie under it, so the
        // recursive startWith is skipped.
        if (sTD.length() <= sFilter.length())
        {
            // e.g. path /home/user/test2 under top directory /home
            // it will return true in order to include the directory entry for filter to treverse further
            if (startWith(new File(sFilter), sTD))
            {
                bStartWith = true;
            }
        }
        
        if (bStartWith)
        {
            // When both parents match, the item sits beside the top directory and is applicable
            // only if its name matches too. For example, with top /home, the item /home passes
            // that check, while /home/user/test2 has parent /home/user, differs, and returns true
            // below. A null parent for the top directory also leads to true.
            String sParentTopDir = PlatformFileUtil.getParentPath(sTD);
            String sParentFilter = PlatformFileUtil.getParentPath(sFilter);

            if (sParentTopDir != null && sParentTopDir.equals(sParentFilter))
            {
                String sFileNameTopDir = PlatformFileUtil.getLastPathComponent(sTD);
                String sFileNameFilter = PlatformFileUtil.getLastPathComponent(sFilter);

                if (sFileNameTopDir != null && sFileNameTopDir.equals(sFileNameFilter))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return true;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * The first pattern hit under any applicable top directory returns at once. The later checks
     * only turn the provisional 2 into the final code.
     */
    public int getStatus(File file, boolean bIgnoreNameCase)
    {
        // file must not be null, since it is dereferenced here. isDirectory reads the file system,
        // so a path that does not exist is treated as a file.
        boolean bIsDir = file.isDirectory();

        String sFilename = file.getName();

        // Shortcut for the top directory itself: a "*" pattern decides it at once by the include
        // flag, if the filter applies to its kind. For example, with top D:\Work, include and
        // apply-to-dir set and pattern "*", D:\Work returns 0.
        if (file != null && file.equals(new File(getTopDir())))
        {
            for (Pattern p : getPatternList())
            {
                if ("*".equals(p.getPattern()))
                {
                    if (isApplyToFile() && !bIsDir)
                    {
                        return isInclude() ? 0 : 1;
                    }
                    else if (isApplyToDir() && bIsDir)
                    {
                        return isInclude() ? 0 : 1;
                    }
                }
            }
        }

        // Top directories to check; all root paths when none is given
        String[] sLsTopDirs;
        // For example, "*" makes each root path from ExcludedPaths.getRootPaths its own top
        // directory for the loop below.
        if ("*".equals(getTopDir()) || "".equals(getTopDir()))
        {
            List<String> rootPaths = ExcludedPaths.getRootPaths();
            sLsTopDirs = rootPaths.toArray(new String[0]);
        }
        else
        {
            sLsTopDirs = new String[]{ getTopDir() };
        }
        
        // Check whether the file or directory matches the filter
        if (file == null)
        {
            return -1;
        }

        // -1: not matched
        int iStatus = -1;
        
        // A top directory that is not applicable is skipped; the item is not checked against its
        // patterns there.
        for (String sTopDir : sLsTopDirs)
        {
            if (!isApplicable(file, sTopDir, bIgnoreNameCase))
            {
                continue;
            }
            
            // An applicable item of an include or only filter starts as 2, kept if no pattern
            // matches. For other filters it stays -1, so only a pattern hit can decide.
            if (isInclude())
            {
                iStatus = 2;
            }
            else if (isOnly())
            {
                iStatus = 2;
            }
    
            // CUSTOM patterns are matched with case kept as given; bIgnoreNameCase here only
            // affects isApplicable.
            if (getType().equals("CUSTOM"))
            {
                for (Pattern p : getPatternList())
                {
                    PrintoutDebug.log("[Filter.getStatus] RegExp checking.... Pattern='" + p.getPattern() + "'");
    
                    // Item level
                    if (isApplyToFile() && !bIsDir)       // check item only
                    {
                        // Regular expression
                        // Note: java.util.regex.Pattern.matches() compile the pattern against the whole string
                        //       it is not metching subsequences of the string
                        //       e.g fp_.ca-x86_64-1.2 matches  fp_.*ca-.*64-\d\.2
                        //           But fp_.ca-x86_64-1.2 doest not match  ca-.*   or   .*64
                        if (java.util.regex.Pattern.matches(p.getPattern(), sFilename))
                        {
                            return isInclude() ? 0 : 1;
                        }
                        else
                        {
                            PrintoutDebug.log("[Filter.getStatus] RegExp not matched. Pattern='" + p.getPattern() + "'");
                        }
                    }
    
                    // check full path for this item
                    if (isApplyToDir())
                    {
                        String sAbsolutePath = bIsDir ? file.getAbsolutePath() : file.getParent();
                        
                        if (sAbsolutePath != null && java.util.regex.Pattern.matches(p.getPattern(), sAbsolutePath))
                        {
                            return isInclude() ? 0 : 1;
                        }                    
                                       
                        // With the full-path flag set, a single directory name alone can never
                        // match.
                        if (!matchAgainstFullPathOnly)
                        {
                            // check each directory name, from the item up to the top directory
                            File f = new File(sTopDir);
                            File currentFile = file;
                            while (currentFile != null)
                            {
                                // Only existing directories are tested, so a file item is skipped.
                                // The walk stops before the top directory, whose own name is never
                                // tested, or at the file system root when the top directory is not
                                // found among the ancestors.
                                if (currentFile.isDirectory())
                                {
                                    // stop at the top directory
                                    if (currentFile.equals(f))
                                    {
                                        break;
                                    }
                                    
                                    String sPathName = currentFile.getName();
    
                                    if (sPathName != null && java.util.regex.Pattern.matches(p.getPattern(), sPathName))
                                    {
                                        return isInclude() ? 0 : 1;
                                    }
                                }
                                
                                // move to direct parent
                                currentFile = currentFile.getParentFile();
                            }
                        }
                    }
                }
            }
            else
            {
                // Non-CUSTOM types test the file name and each directory name through matches,
                // with no full-path test; the full-path flag has no effect here.
                for (Pattern p : getPatternList())
                {
                    String sPattern = p.getPattern();
    
                    // Item level
                    if (isApplyToFile() && !bIsDir && matches(sFilename, sPattern))
                    {
                        if (debug)
                        {
                            PrintoutDebug.printDebug("Filter", "getStatus(File, boolean)", "sFilename='" + sFilename + "' sPattern='" + sPattern + "' ReturnStatus='" + (isInclude() ? 0 : 1) + "'");
                        }
    
                        return isInclude() ? 0 : 1;
                    }
    
                    // check full path for this item
                    if (isApplyToDir())
                    {
                        // check each directory name, from the item up to the top directory
                        File f = new File(sTopDir);
                        File currentFile = file;
                        // Example with top /data, START_WITH pattern "tmp" and item
                        // /data/tmp_1/x.log: x.log fails the name test and is skipped in the walk
                        // as a file, then tmp_1 matches and returns 0 for an include filter.
                        while (currentFile != null)
                        {
                            if (currentFile.isDirectory())
                            {
                                // stop at the top directory
                                if (currentFile.equals(f))
                                {
                                    break;
                                }
                                
                                String sPathName = currentFile.getName();
    
                                if (sPathName != null && matches(sPathName, sPattern))
                                {
                                    if (debug)
                                    {
                                        PrintoutDebug.printDebug("Filter", "getStatus(File, boolean)", "sDirName='" + sPathName + "' sPattern='" + sPattern + "' ReturnStatus='" + (isInclude() ? 0 : 1) + "'");
                                    }
    
                                    return isInclude() ? 0 : 1;
                                }
                            }
                            
                            // move to direct parent
                            currentFile = currentFile.getParentFile();
                            
                        }
                    }
                }
            }
        }
        
        // Reached when no top directory was applicable, or when a filter that neither includes nor
        // is only had no pattern hit: no decision.
        if (iStatus == -1)
        {
            if (debug)
            {
                PrintoutDebug.printDebug("Filter", "getStatus(File, boolean)", "ReturnStatus='" + iStatus + "'");
            }

            return iStatus;
        }

        if (debug)
        {
            PrintoutDebug.printDebug("Filter", "getStatus(File, boolean)", "Path='" + file.getPath() + "' isDir=" + bIsDir + "' bApply2Dir=" + isApplyToDir() + "' bOnly=" + isOnly() + "' bInclude=" + (isInclude() ? 1:0) + "' iStatus=" + iStatus + "'");
        }

        // if it's a directory and apply to directory is turn off, return the original status without doing the following checking
        if (bIsDir && !isApplyToDir())
        {
            return iStatus;
        }
        else if (!bIsDir)
        {
            // An unmatched file under an only filter is decided the opposite way. For example, an
            // include-only END_WITH filter with pattern *.txt returns 1 for report.doc; without
            // only, the file gets -1.
            if (isOnly())
            {
                return isInclude() ? 1 : 0;
            }
            else
            {                
                return -1;
            }
        }

        // Reached only for a directory with apply-to-dir set, which keeps its 2.
        return iStatus;
    }

    /**
     * "*" matches any name before the type is even looked at.
     */
    private boolean matches(String sPathName, String sPattern)
    {
        if ("*".equals(sPattern))
        {
            return true;
        }
        
        // On Windows both sides are lower-cased whatever bIgnoreNameCase says.
        if (Platform.IS_WINDOWS) // matching for default filters. Not for Java regular expression
        {
            sPattern = sPattern.toLowerCase();
            sPathName = sPathName.toLowerCase();
        }

        // For example, START_WITH "tmp*" tests startsWith("tmp") after StringUtil.rTrim with "*",
        // END_WITH "*.bak" tests endsWith(".bak"), and CONTAIN "*cache*" tests for "cache"
        // anywhere in the name.
        if (getType().equals("START_WITH"))
        {
            return sPathName.startsWith(StringUtil.rTrim(sPattern, "*")) ? true : false;
        }
        else if (getType().equals("END_WITH"))
        {
            return sPathName.endsWith(StringUtil.lTrim(sPattern, "*")) ? true : false;
        }
        else if (getType().equals("CONTAIN"))
        {
            if (sPathName.indexOf(StringUtil.lTrim(StringUtil.rTrim(sPattern, "*"), "*")) != -1)
            {
                return true;
            }
        }

        return false;
    }
    
    public static int getStatus(ArrayList filterList, File file)
    {
        // Names are compared ignoring case exactly when running on Windows.
        return getStatus(filterList, file, Platform.IS_WINDOWS);
    }

    /**
     * Skips -1 results, and takes 2 only while no 0 or 1 has been found. A 0 or 1 replaces the
     * result only when its top-directory string is strictly longer than the longest one matched so
     * far, so the more specific top directory wins and ties keep the earlier filter.
     */
    public static int getStatus(ArrayList filterList, File file, boolean bIgnoreNameCase)
    {
        int iStatus = -1;
        int iMatchDepth = -1;

        // A null list skips the loop and yields -1; every element must be a Filter.
        for (int i = 0; filterList != null && i < filterList.size(); i++)
        {
            Filter filter = (Filter)filterList.get(i);

            int iCurrentStatus = filter.getStatus(file, bIgnoreNameCase);

            if (debug)
            {
                PrintoutDebug.printDebug("Filter", "getStatus(ArrayList, File, boolean)", "Path='" + file.getPath() + "' Filter='" + filter.toString() + "' TopDir='" + filter.getTopDir() + "' iStatus='" + iCurrentStatus + "'");
            }

            // Depth is the raw string length, so "*" counts as 1 and "" as 0. For example, an
            // exclude filter on C:\ (3) and an include filter on C:\Data (7) that both match
            // C:\Data\a.txt give 0 in either list order.
            int iCurrentTopDirDepth = filter.getTopDir().length();

            if (iCurrentStatus == -1)
            {
                continue;
            }

            // A 2 never updates the depth and never overrides an earlier 0 or 1.
            if (iCurrentStatus == 2 && iStatus != 1 && iStatus != 0)
            {
                iStatus = 2;
            }
            else if (iCurrentStatus == 0 && iMatchDepth < iCurrentTopDirDepth)
            {
                iStatus = 0;
                iMatchDepth = iCurrentTopDirDepth;
            }
            else if (iCurrentStatus == 1 && iMatchDepth < iCurrentTopDirDepth)
            {
                iStatus = 1;
                iMatchDepth = iCurrentTopDirDepth;
            }

        }

        if (debug)
        {
            PrintoutDebug.printDebug("Filter", "getStatus(ArrayList, File, boolean)", "Path='" + file.getPath() + "' ReturnStatus='" + iStatus + "'");
        }

        return iStatus;
    }

    public static boolean isChildRelevant(ArrayList filterList, String sCurrentPath)
    {
        return isChildRelevant(filterList, new File(sCurrentPath));
    }

    public static boolean isChildRelevant(ArrayList filterList, File currentFile)
    {
        // Returns true on the first filter that finds the directory relevant; an empty list gives
        // false, and the list must not be null.
        for (int i = 0; i < filterList.size(); i++)
        {
            Filter filter = (Filter)filterList.get(i);
            if (filter.isChildRelevant(currentFile))
            {
                return true;
            }
        }

        return false;
    }

    public boolean isChildRelevant(File currentFile)
    {
        // Children are relevant when the current path and the top directory lie on the same branch
        // and the filter includes or is an "only" filter. Floppy drive roots A:\ and B:\ never are.
        String path = currentFile.getAbsolutePath();

        // it should be case-sensitive in *nix system
        if (Platform.IS_WINDOWS && path.length() == 3)
        {
            char c[] = path.toCharArray();
            if (c[1] == ':' && c[2] == '\\' && (c[0] == 'a' || c[0] == 'A' || c[0] == 'b' || c[0] == 'B'))
            {
                return false;
            }
        }

        // Child of files will never be relevant, so return false at beginning after drive letter root path checking
        if (currentFile.isFile())
            return false;

        String sTopDir;
        // Windows compares lower-cased strings and other systems keep case. A path that does not
        // exist passes the isFile check above and is still compared.
        if (Platform.IS_WINDOWS)
        {
            path = path.toLowerCase();
            sTopDir = getTopDir().toLowerCase();
        }
        else
        {
            sTopDir = getTopDir();
        }

        // The directory is relevant when it lies under the top directory or is an ancestor that
        // must be passed to reach it, by string prefix either way. For example, top C:\Data\Docs
        // makes C:\Data relevant, and an empty top directory makes every directory relevant.
        if ("*".equals(sTopDir) || path.startsWith(sTopDir) || sTopDir.startsWith(path))
        {
            // A filter that neither includes nor is only can only ever yield 1 or -1 from
            // getStatus.
            if (!isInclude() && !isOnly())
            {
                return false;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Appends the smallest non-negative number that gives an unused name, even when sOriginalName
     * itself is free. For example, with Filter0 and Filter1 taken, "Filter" yields Filter2, and
     * "Backup" with no clashes yields Backup0.
     */
    public static String getAvailbleFilterName(ArrayList filterList, String sOriginalName)
    {
        // Automatically generate a new filter name
        HashMap<String, String> hmFilterName = new HashMap<String, String>(filterList.size());
        Filter filter;
        
        for (int i = 0; i < filterList.size(); i++)
        {
            filter = (Filter)filterList.get(i);
            hmFilterName.put(filter.getName(), "");
        }
        
        int i = 0;
        while (hmFilterName.containsKey(sOriginalName + i))
        {
            i++;
        }
        
        return sOriginalName + i;
    }

    public boolean isMatchPatternAgainstFullPathOnly()
    {
        return matchAgainstFullPathOnly;
    }

    public void setMatchPatternAgainstFullPathOnly(boolean matchAgainstFullPathOnly)
    {
        this.matchAgainstFullPathOnly = matchAgainstFullPathOnly;
    }

    /**
     * To judge that if fPath is sParentPath or lies under it
     * 
     * @param fPath
     * @param sParentPath
     * @return
     * */
    private boolean startWith(File fPath, String sParentPath)
    {
        // The recursion walks up through getParentFile, comparing each ancestor with sParentPath;
        // running out of parents gives null and so false.
        if (fPath == null || sParentPath == null)
        {
            return false;
        }

        // The path is compared as given, so a relative item is not made absolute except for the
        // drive-root test below.
        String sPath = fPath.getPath();

        if (Platform.IS_WINDOWS)
        {
            // Case-insensitive to MS Windows OS
            if (sPath.equalsIgnoreCase(sParentPath))
            {
                return true;
            }

            // A drive root such as C:\ is compared with a drive letter given as C:
            if (fPath.getAbsolutePath().length() == 3 && fPath.getAbsolutePath().charAt(1) == ':' && fPath.getAbsolutePath().charAt(2) == '\\')
            {
                // For example, sParentPath C: becomes C:\ and is compared with a drive-root item.
                // The result is returned directly and ends the walk.
                String sTmpPath = sParentPath;
                sTmpPath += File.separator; // padding with "\" such that C: will become C:\ to compare with sPath

                if (sParentPath.length() == 2 && sParentPath.charAt(1) == ':')
                {
                    return sPath.equalsIgnoreCase(sTmpPath);
                }
            }
        }
        else if (Platform.IS_NETWARE)
        {
            // Case-insensitive to NetWare
            if (sPath.equalsIgnoreCase(sParentPath))
            {
                return true;
            }
        }
        else
        {
            // Other systems compare case-sensitively.
            if (sPath.equals(sParentPath))
            {
                return true;
            }
        }

        return startWith(fPath.getParentFile(), sParentPath);
    }
}
