package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.backup.cmd.DebugLog;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.File;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public abstract class AbstractFilter extends Key
{
	protected boolean cacheable = true;
	
	protected boolean enabled = true;
	
	protected boolean active = true;

    public final static boolean DEBUG = DebugLog.debugEnabled || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.profile.Filter.debug"));

    protected AbstractFilter$CachedFilterValues cachedValues;

    protected AbstractFilter(String keyName, String filterID, String name, String topDir, String type, boolean bInclude, boolean bOnly, boolean bApply2Dir, boolean bApply2File, List<Pattern> aPatterns, boolean bMatchPatternAgainstFullPath, boolean bMatchPatternAgainstName, boolean bMatchPatternRecursively)
    {
        super(keyName, false, true);
        initCfv();
        
        setID(filterID, false);

        setName(name);

        setType(type);

        setTopDir(topDir);
        
        setInclude(bInclude);
        
        setOnly(bOnly);
        
        setApplyToDir(bApply2Dir);
        
        setApplyToFile(bApply2File);
        
        setPatternList(aPatterns);

        setMatchPatternAgainstFullPath(bMatchPatternAgainstFullPath);

        setMatchPatternAgainstName(bMatchPatternAgainstName);

        setMatchPatternRecursively(bMatchPatternRecursively);
    }

    protected void initCfv()
    {
        cachedValues = new AbstractFilter$CachedFilterValues(this);
    }

    /**
     * Get the cached values of this file filter
     * 
     * @return - the CachedFilterValues object
     */
    protected AbstractFilter$CachedFilterValues getCfv()
    {
        return cachedValues;
    }

    /**
     * Get the file filter name
     * 
     * @return - the filter name
     */
    public String getName()
    {
        try
        {
            return getStringValue("name");
        }
        catch (DefaultSettingException _ex)
        {
            return "";
        }
    }

    /**
     * Set the file filter name
     * 
     * @param name - the filter name to set to
     */
    public void setName(String name)
    {
        updateValue("name", name);
    }

    /**
     * Get the file filter type
     * 
     * @return - the file filter type
     */
    public String getType()
    {
        try
        {
            return getStringValue("type");
        }
        catch (DefaultSettingException _ex)
        {
            return "";
        }
    }

    /**
     * Set the file filter type
     * 
     * @param type - the file filter type to set to
     */
    public void setType(String type)
    {
        updateValue("type", type);
        cachedValues.reset();
    }

    /**
     * Get the file filter top dir
     * 
     * @return - the top dir which the file filter used in
     */
    public String getTopDir()
    {
        try
        {
            return getStringValue("top-dir");
        }
        catch (DefaultSettingException _ex)
        {
            return "";
        }
    }

    /**
     * Set the file filter top dir
     * 
     * @param topDir - the top dir to set the file filter to
     */
    public void setTopDir(String topDir)
    {
        updateValue("top-dir", topDir);
        cachedValues.reset();
    }

    /**
     * Get the Include flag of the File Filter Object
     * 
     * @return The include flag
     * 
     */
    public boolean isInclude()
    {
        try
        {
            return getBooleanValue("include");
        }
        catch (DefaultSettingException _ex)
        {
            return false;
        }
    }

    /**
     * Set the include flag of the File Filter Object
     * 
     * @param bInclude - the include flag to set to
     */
    public void setInclude(boolean bInclude)
    {
        updateValue("include", bInclude);
        cachedValues.reset();
    }

    /**
     * Get the Only flag of the File Filter Object
     * 
     * @return The Only flag
     */
    public boolean isOnly()
    {
        try
        {
            return getBooleanValue("only");
        }
        catch (DefaultSettingException _ex)
        {
            return false;
        }
    }

    /**
     * Set the Only flag of the File Filter Object
     * 
     * @param bOnly - the flag to set to
     */
    public void setOnly(boolean bOnly)
    {
        updateValue("only", bOnly);
        cachedValues.reset();
    }

    /**
     * Get the Apply to Dir flag of the File Filter Object
     * 
     * @return The Apply to Dir flag
     */
    public boolean isApplyToDir()
    {
        try
        {
            return getBooleanValue("apply-dir");
        }
        catch (DefaultSettingException _ex)
        {
            return false;
        }
    }

    /**
     * Set the Apply to Dir flag of the File Filter Object
     * 
     * @param bApply2Dir - the flag to set to
     */
    public void setApplyToDir(boolean bApply2Dir)
    {
        updateValue("apply-dir", bApply2Dir);
        cachedValues.reset();
    }

    /**
     * Get the Apply to File flag of the File Filter Object
     * 
     * @return The Apply To File flag
     */
    public boolean isApplyToFile()
    {
        try
        {
            return getBooleanValue("apply-file");
        }
        catch (DefaultSettingException _ex)
        {
            return false;
        }
    }

    /**
     * Set the Apply to File flag of the File Filter Object
     * 
     * @param bApply2File - the flag to set to
     */
    public void setApplyToFile(boolean bApply2File)
    {
        updateValue("apply-file", bApply2File);
        cachedValues.reset();
    }

    /**
     * Get the patterns used in the File Filter Object
     * 
     * @return The patterns used
     */
    public List<Pattern> getPatternList()
    {
        return getSubKeys(Pattern.class);
    }

    /**
     * Set the Pattern strings for the File Filter Object
     * 
     * @param aPatterns - the patterns to set to
     */
    public void setPatternList(List<Pattern> aPatterns)
    {
        if (aPatterns == null)
            return;
        replaceAllSubKeys(aPatterns);
        cachedValues.reset();
    }

    /**
     * Retrieves the object Pattern from this Object such that the getPattern() method returns the patternText passed
     * in. If there is no such Pattern, null is returned
     * 
     * @param patternText String
     * @return Pattern
     */
    public Pattern getPattern(String patternText)
    {
        List<Pattern> aPatterns = getPatternList();
        for (Pattern pattern : aPatterns)
        {
            if (patternText.equals(pattern.getPattern()))
                return pattern;
        }
        return null;
    }

    /**
     * Add a single pattern to this Object
     * 
     * @param pattern Pattern
     */
    public void addPattern(Pattern pattern)
    {
        if (pattern == null)
            return;
        addSubKey(pattern);
        cachedValues.reset();
    }

    /**
     * Remove a single pattern from this Object
     * 
     * @param pattern Pattern
     */
    public void removePattern(Pattern pattern)
    {
        if (pattern == null)
            return;
        removeSubKeys(pattern);
        cachedValues.reset();
    }

    /**
     * Checks if this file filter is equal to another file filter
     * 
     * @param obj - the file filter to compare with
     * @return - true if filters are found to be equal, otherwise false.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof AbstractFilter))
            return false;

        AbstractFilter af = (AbstractFilter) obj;

        if (!StringUtil.isEqual(getID(), af.getID()))
            return false;

        if (!StringUtil.isEqual(getName(), af.getName()))
            return false;

        if (!StringUtil.isEqual(getType(), af.getType()))
            return false;

        if (!StringUtil.isEqual(getTopDir(), af.getTopDir()))
            return false;

        if (isInclude() != af.isInclude())
            return false;

        if (isOnly() != af.isOnly())
            return false;

        if (isApplyToDir() != af.isApplyToDir())
            return false;

        if (isApplyToFile() != af.isApplyToFile())
            return false;

        if (!ListUtil.isEqual(getPatternList(), af.getPatternList()))
            return false;

        if (isMatchPatternAgainstFullPath() != af.isMatchPatternAgainstFullPath())
            return false;

        if (isMatchPatternAgainstName() != af.isMatchPatternAgainstName())
            return false;

        if (isMatchPatternRecursively() != af.isMatchPatternRecursively())
            return false;

        return true;
    }

    protected String getDetails()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("ID = ").append(getID());
        sb.append(", Name = ").append(getName());
        sb.append(", Type = ").append(getType());
        sb.append(", Top Dir = ").append(getTopDir());
        sb.append(", Include = ").append(isInclude());
        sb.append(", Only = ").append(isOnly());
        sb.append(", Apply To Dir = ").append(isApplyToDir());
        sb.append(", Apply To File = ").append(isApplyToFile());
        sb.append(", Pattern List = [").append(ListUtil.toString(getPatternList())).append("]");
        sb.append(", Match Items Against Full Path = ").append(isMatchPatternAgainstFullPath());
        sb.append(", Match Items Against Name = ").append(isMatchPatternAgainstName());
        sb.append(", Match Pattern Recursively = ").append(isMatchPatternRecursively());

        return sb.toString();
    }

    /**
     * Returns a string representing the state of this object.
     */
    @Override
    public abstract String toString();

    /**
     * Creates and returns a copy of this filter.
     */
    @Override
    public abstract AbstractFilter clone();

    /**
     * Determines whether the filter is applicable to a specified directory based on its top-dir property
     * 
     * @param sEntryDir - the directory under check
     * @param sTopDir - the top dir of the directory
     * @param bIgnoreCase - determine whether to compare ignoring case or not
     * @return true - if the filter is applicable. false otherwise.
     */
    public boolean isApplicable(String sEntryDir, String sTopDir, boolean bIgnoreCase)
    {
        if (sEntryDir.equalsIgnoreCase("a:\\"))
        {
            return false;
        }

        if (sEntryDir.equalsIgnoreCase("b:\\"))
        {
            return false;
        }

        if (!isApplyToFile() && !isApplyToDir())
        {
            return false;
        }

        if (sTopDir.equals(""))
        {
            return true;
        }

        String sEntryDir_pp = sEntryDir;
        String sTopDir_pp = sTopDir;

        if ((SystemInfo.IS_WINDOWS) && (sTopDir_pp.endsWith("\\")))
        {
            if (!((sTopDir_pp.length() == 3) && (sTopDir_pp.charAt(1) == ':') && (sTopDir_pp.charAt(2) == '\\')))
            {
                sTopDir_pp = sTopDir_pp.substring(0, sTopDir.length() - 1);
            }
        }

        if (bIgnoreCase)
        {
            sEntryDir_pp = sEntryDir_pp.toLowerCase();
            sTopDir_pp = sTopDir_pp.toLowerCase();
        }

        boolean bStartWith = ((sTopDir_pp.length() <= sEntryDir_pp.length()) && (startWith(sEntryDir_pp, sTopDir_pp, bIgnoreCase) == true));

        if (bStartWith)
        {
            String sParentTopDir = FileUtil.getParent(sTopDir_pp);
            String sParentDir = FileUtil.getParent(sEntryDir_pp);

            if ((sParentTopDir == null) || (!sParentTopDir.equals(sParentDir)))
            {
                return true;
            }

            String sName = FileUtil.getName(sTopDir_pp);
            String sDirName = FileUtil.getName(sEntryDir_pp);
            return (sName != null) && (sName.equals(sDirName));
        }

        return false;
    }

    /*
     * The getStatus method is to help determine whether the file is to be ignored or included. Return Values: -1 =
     * unknown; 2 = include; check for subitems; 0 = include; don't check for subitems; 1 = exclude; don't check for
     * subitems;
     */

    public int getStatus(FileEntry2 fe, boolean bIgnoreCase)
    {
        if (fe == null)
        {
            return -1;
        }

        String sPath = fe.getPath();
        boolean bIsDir = fe.isDir();

        if (sPath == null)
        {
            return -1;
        }

        String sName = FileUtil.getName(sPath);

        if (StringUtil.isEqual(sPath, cachedValues.getTopDir(), bIgnoreCase))
        {
            for (String pattern : cachedValues.getPatternStrings())
            {
                if ("*".equals(pattern))
                {
                    if (((!bIsDir) && (cachedValues.isApplyToFile())) || ((bIsDir) && (cachedValues.isApplyToDir())))
                    {
                        return cachedValues.isInclude() ? 0 : 1;
                    }
                }
            }
        }

        int iStatus = -1;
        for (String sTopDir : cachedValues.getTopDirs())
        {
            if (!isApplicable(sPath, sTopDir, bIgnoreCase))
            {
                continue;
            }

            if ((cachedValues.isInclude()) || (cachedValues.isOnly()))
            {
                iStatus = 2;
            }

            if (cachedValues.getType().equals("CUSTOM"))
            {
                for (java.util.regex.Pattern rxPattern : cachedValues.getCompiledPatterns())
                {
                    if (DEBUG)
                    {
                        DebugLog.writeDebug("[AbstractFilter.getStatus] RegExp checking.... Pattern='" + rxPattern.pattern() + "'");
                    }

                    String sMatchPath = null;
                    if ((!bIsDir) && (cachedValues.isApplyToFile()))
                    {
                        boolean isMatch = rxPattern.matcher(sName).matches();
                        if (isMatch)
                        {
                            return cachedValues.isInclude() ? 0 : 1;
                        }
                        if (DEBUG)
                        {
                            DebugLog.writeDebug("[AbstractFilter.getStatus] RegExp not matched. Pattern='" + rxPattern.pattern() + "'");
                        }
                    }

                    if (!cachedValues.isApplyToDir())
                    {
                        continue;
                    }

                    String sSep = FileUtil.getFileSeparatorString(sPath);
                    sMatchPath = bIsDir ? sPath : FileUtil.getParent(sPath); // No matter directory or file, always use the path of the directory
                    if ((isMatchPatternAgainstFullPath()) && (sMatchPath != null) && (rxPattern.matcher(sMatchPath).matches()))
                    {
                        return cachedValues.isInclude() ? 0 : 1;
                    }
                    else if (isMatchPatternAgainstName())
                    {
                        sMatchPath = StringUtil.lTrim(sPath, sTopDir + sSep);
                        while (sMatchPath != null)
                        {
                            if ((isMatchPatternRecursively()) || (!sMatchPath.contains(sSep)))
                            {
                                boolean isMatch = rxPattern.matcher(FileUtil.getName(sMatchPath)).matches();
                                if (isMatch)
                                {
                                    return cachedValues.isInclude() ? 0 : 1;
                                }
                            }
                            sMatchPath = FileUtil.getParent(sMatchPath);
                        }
                    }
                }
            }
            else
            {
                for (String sPattern : cachedValues.getPatternStrings())
                {
                    if ((!bIsDir) && (cachedValues.isApplyToFile()))
                    {
                        boolean isMatch = matches(sName, sPattern, bIgnoreCase);
                        if (isMatch)
                        {
                            if (DEBUG)
                            {
                                DebugLog.printDebugLine("AbstractFilter", "getStatus(File, boolean)", "sFilename='" + sName + "' sPattern='" + sPattern + "' ReturnStatus='" + (cachedValues.isInclude() ? 0 : 1) + "'");
                            }
                            return cachedValues.isInclude() ? 0 : 1;
                        }
                    }
                    
                    if (!cachedValues.isApplyToDir())
                    {
                        continue;
                    }
                        
                    String sTry = sPath;
                    do
                    {
                        if ((sTry == null) || ((StringUtil.isEqual(sTry, sTopDir, bIgnoreCase))))
                            break;

                        String sDirName = FileUtil.getName(sTry);
                        boolean isMatch = matches(sDirName, sPattern, bIgnoreCase);
                        if (isMatch)
                        {
                            if (DEBUG)
                            {
                                DebugLog.printDebugLine("AbstractFilter", "getStatus(File, boolean)", "sDirName='" + sDirName + "' sPattern='" + sPattern + "' ReturnStatus='" + (cachedValues.isInclude() ? 0 : 1) + "'");
                            }
                            return cachedValues.isInclude() ? 0 : 1;
                        }
                        sTry = FileUtil.getParent(sTry);
                    }
                    while (true);
                }
            }
        }

        if (iStatus == -1)
        {
            if (DEBUG)
            {
                DebugLog.printDebugLine("AbstractFilter", "getStatus(File, boolean)", "ReturnStatus='" + iStatus + "'");
            }

            return iStatus;
        }

        if (DEBUG)
        {
            DebugLog.printDebugLine("AbstractFilter", "getStatus(File, boolean)", "Path='" + sPath + "' isDir=" + bIsDir + "' bApply2Dir=" + cachedValues.isApplyToDir() + "' bOnly=" + cachedValues.isOnly() + "' bInclude=" + (cachedValues.isInclude() ? 1 : 0) + "' iStatus=" + iStatus + "'");
        }

        if ((!bIsDir) || (cachedValues.isApplyToDir()))
        {
            if (bIsDir)
            {
                return iStatus;
            }

            if (cachedValues.isOnly())
            {
                return cachedValues.isInclude() ? 1 : 0;
            }

            return -1;
        }

        return iStatus;
    }

    protected final boolean matches(String sText, String sPattern, boolean bIgnoreCase)
    {
        if ("*".equals(sPattern))
            return true;

        if (bIgnoreCase)
        {
            sPattern = sPattern.toLowerCase();
            sText = sText.toLowerCase();
        }

        if (getType().equals("START_WITH"))
        {
            return sText.startsWith(StringUtil.rTrim(sPattern, "*"));
        }
        else if (getType().equals("END_WITH"))
        {
            return sText.endsWith(StringUtil.lTrim(sPattern, "*"));
        }
        else if (getType().equals("CONTAIN"))
        {
            return sText.contains(StringUtil.lTrim(StringUtil.rTrim(sPattern, "*"), "*"));
        }

        return false;
    }

    public static int getStatus(List<? extends AbstractFilter> filters, FileEntry2 fe, boolean bIgnoreCase)
    {
        String path = fe.getPath();
        int iReturnStatus = -1;
        int iTopDirLength = -1;
        if (filters != null)
        {
            for (AbstractFilter f : filters)
            {
                int iStatus = f.getStatus(fe, bIgnoreCase);
                if (DEBUG)
                {
                    DebugLog.printDebugLine("AbstractFilter", "getStatus(ArrayList, File, boolean)", "Path='" + path + "' Filter='" + f.toString() + "' TopDir='" + f.getTopDir() + "' iStatus='" + iStatus + "'");
                }

                int iTopDirActualLenght = f.getTopDir().length();

                if (iStatus == -1)
                {
                    continue;
                }
                else if (iStatus == 2)
                {
                    if ((iReturnStatus == 0) || (iReturnStatus == 1))
                        continue;

                    iReturnStatus = 2;
                }
                else if (iStatus == 0)
                {
                    if (iTopDirLength >= iTopDirActualLenght)
                        continue;

                    iTopDirLength = iTopDirActualLenght;
                    iReturnStatus = 0;
                }
                else if (iStatus == 1)
                {
                    if (iTopDirLength >= iTopDirActualLenght)
                        continue;

                    iTopDirLength = iTopDirActualLenght;
                    iReturnStatus = 1;
                }
            }
        }

        if (DEBUG)
        {
            DebugLog.printDebugLine("AbstractFilter", "getStatus(ArrayList, File, boolean)", "Path='" + path + "' ReturnStatus='" + iReturnStatus + "'");
        }

        return iReturnStatus;
    }

    public static boolean isChildRelevant(List<? extends AbstractFilter> filters, String sDir)
    {
        return isChildRelevant(filters, new File(sDir));
    }

    public static boolean isChildRelevant(List<? extends AbstractFilter> filters, File dir)
    {
        for (AbstractFilter af : filters)
        {
            boolean bRelevant = af.isChildRelevant(dir.getAbsolutePath(), SystemInfo.IS_WINDOWS, dir.isDirectory());
            if (bRelevant)
            {
                return true; // a filter covers this dir or is underneath this dir
            }
        }
        return false; // none of the filters cover this dir or underneath
    }

    public boolean isChildRelevant(String sDir, boolean bIgnoreCase, boolean bIsDir)
    {
        if ((SystemInfo.IS_WINDOWS) && (sDir.length() == 3))
        {
            char[] cDir = sDir.toCharArray();
            if (cDir[1] == ':' && cDir[2] == '\\' && (cDir[0] == 'a' || cDir[0] == 'A' || cDir[0] == 'b' || cDir[0] == 'B'))
            {
                return false;
            }
        }

        // It is a file type, so it doesn't have any children
        if (!bIsDir)
        {
            return false;
        }

        String sDirPP = sDir;
        String sTopDir = getTopDir();
        if (bIgnoreCase)
        {
            sDirPP = sDirPP.toLowerCase();
            sTopDir = sTopDir.toLowerCase();
        }

        boolean bStartWith = sDirPP.startsWith(sTopDir) || sTopDir.startsWith(sDirPP);
        if (bStartWith && (isInclude() || isOnly()))
        {
            return true;
        }
        return false;
    }

    public static String getAvailableFilterName(List<? extends AbstractFilter> filters, String prefix)
    {
        int max = -1;
        for (AbstractFilter f : filters)
        {
            String name = f.getName();

            if (!name.startsWith(prefix))
            {
                continue;
            }

            String numString = name.substring(prefix.length());

            try
            {
                int cur = Integer.parseInt(numString);
                max = cur > max ? cur : max;
            }
            catch (NumberFormatException ex)
            {
                // ignore if cannot be converted to int
            }
        }
        return prefix + (max + 1);
    }

    /**
     * Get a boolean flag to determine whether pattern of current file filter should matched against full path
     * 
     * @return true if pattern of current file filter to matched against full path
     */
    public boolean isMatchPatternAgainstFullPath()
    {
        try
        {
            return getBooleanValue("match-fullpath", true);
        }
        catch (DefaultSettingException _ex)
        {
            return true;
        }
    }

    /**
     * Set a boolean flag to determine whether pattern of current file filter should matched against full path
     * 
     * @param matchFullPath - the flag to determine pattern of current file filter should matched against full path
     */
    public void setMatchPatternAgainstFullPath(boolean matchFullPath)
    {
        updateValue("match-fullpath", matchFullPath);
        cachedValues.reset();
    }

    /**
     * Get a boolean flag to determine whether pattern of current file filter should matched against file name
     * 
     * @return true if pattern of current file filter to matched against file name
     */
    public boolean isMatchPatternAgainstName()
    {
        try
        {
            return getBooleanValue("match-name", true);
        }
        catch (DefaultSettingException _ex)
        {
            return true;
        }
    }

    /**
     * Set a boolean flag to determine whether pattern of current file filter should matched against file name
     * 
     * @param matchName - the flag to determine pattern of current file filter should matched against file name
     */
    public void setMatchPatternAgainstName(boolean matchName)
    {
        updateValue("match-name", matchName);
        cachedValues.reset();
    }

    /**
     * Get a boolean flag to determine whether pattern of current file filter should matched recursively level by level.
     * 
     * @return true if pattern of current file filter should matched recursively level by level.
     */
    public boolean isMatchPatternRecursively()
    {
        try
        {
            return getBooleanValue("match-recursive", true);
        }
        catch (DefaultSettingException _ex)
        {
            return true;
        }
    }

    /**
     * Set a boolean flag to determine whether pattern of current file filter should matched recursively level by level.
     * 
     * @param matchRecursive - the flag to determine pattern of current file filter should matched recursively level by
     *            level.
     */
    public void setMatchPatternRecursively(boolean matchRecursive)
    {
        updateValue("match-recursive", matchRecursive);
        cachedValues.reset();
    }

    /**
     * Determine that a path is the same as the given top directory, or lies underneath it (checked by walking up the
     * parents of the path recursively).
     * 
     * @param sPath is the Path to check.
     * @param sTopDir is the top directory.
     * @param bIgnoreCase true if path check ignores case, false otherwise.
     * @return true if the path is the same as the top directory or one of its descendants,
     *         false otherwise. Returns false, if either one of the parameters is null.
     */
    private boolean startWith(String sPath, String sTopDir, boolean bIgnoreCase)
    {
        if (sPath == null || sTopDir == null)
        {
            return false;
        }

        if (SystemInfo.IS_WINDOWS)
        {
            if (StringUtil.isEqual(sPath, sTopDir, bIgnoreCase))
            {
                return true;
            }
            else if ((sPath.length() == 3) && (sPath.charAt(1) == ':') && (sPath.charAt(2) == '\\') && (sTopDir.length() == 2) && (sTopDir.charAt(1) == ':'))
            {
                return StringUtil.isEqual(sPath, sTopDir + File.separator, bIgnoreCase);
            }
        }
        else if (SystemInfo.IS_MAC)
        {
            if (StringUtil.isEqual(sPath, sTopDir, bIgnoreCase))
            {
                return true;
            }

        }
        else
        {
            if (StringUtil.isEqual(sPath, sTopDir, bIgnoreCase))
            {
                return true;
            }
        }

        return startWith(FileUtil.getParent(sPath), sTopDir, bIgnoreCase);
    }

    @Override
    public AbstractFilter copy(Key2 profSetDef)
    {
        if (profSetDef == null)
        {
            return clone();
        }
        else if (profSetDef instanceof AbstractFilter)
        {
            return copy(((AbstractFilter) profSetDef));
        }
        throw new IllegalArgumentException("[AbstractFilter.copy] Incompatible type, AbstractFilter object is required.");
    }

    public AbstractFilter copy(AbstractFilter profSetDef)
    {
        if (profSetDef == null)
        {
            return clone();
        }
        super.copy(profSetDef);
        profSetDef.cacheable = this.cacheable;
        
        profSetDef.enabled = this.enabled;
        profSetDef.active = this.active;

        return profSetDef;
    }
    
}
