/*
 * Base for Microsoft 365 backup path filters. getStatus checks a Filterable's path against each
 * top dir in the config-values cache: isApplicable decides whether the path falls under that top
 * dir, and isFiltered decides whether it matches the filter's patterns. Settings such as
 * top-dir-virtual and target-type live in the key/value store, and each setter invalidates the
 * shared filterCache so values derived from them are rebuilt. processVirtualDir and
 * removeUnrelatedDirs add and trim the virtual dirs and top dirs that the cache holds. Subclasses
 * supply the class name used in debug logs and the clone and copy methods, and may swap the
 * config-values object through initCfv.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Filterable;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.ItemType;
import com.ixdaria.sharepoint.PathFilter;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class defines the filtering configuration
 *
 */
public abstract class M365Filter extends AbstractFilter implements PathFilter {
    /**
     * Debug logging is on when the base filter's DEBUG flag is set, or when the system property
     * named after this class plus ".debug" is "true" in any letter case.
     */
    public final static boolean debugEnabled = AbstractFilter.DEBUG || "true".equalsIgnoreCase(System.getProperty(M365Filter.class.getName() + ".debug"));
 
    protected M365Filter(String sID, String sName, String sDesc, String sKeyword, String sTopDirVirtual, String sTargetType, String sApplyTo, boolean bIsInclude, boolean bIsOnly, boolean bMatchPatternRecursively, boolean bMatchPatternAgainstName, List lPattern) {
        super(sID, sName, sDesc, sKeyword, sApplyTo, bIsInclude, bIsOnly, bMatchPatternRecursively, bMatchPatternAgainstName, lPattern, true, true, true);        
        setTopDirVirtual(sTopDirVirtual);
        setTargetType(sTargetType);
    }

    /**
     * True only for the four target types that getTopDir maps to a top directory; getTopDir throws
     * for every other type.
     */
    public static boolean isTopDataNodeTargetType(String sTargetType) {
        if ("USERS".equals(sTargetType) ||
            "GROUPS".equals(sTargetType) ||
            "PUBLIC_FOLDERS".equals(sTargetType) ||
            "SITE_COLLECTIONS".equals(sTargetType)) {
            return true;
        } else {
            return false;
        }
    }
    
    public static String getTopDir(String sTargetType) {
        if ("USERS".equals(sTargetType)) {
            return "Office 365/Users";
        } else if ("GROUPS".equals(sTargetType)) {
            return "Office 365/Groups";
        } else if ("PUBLIC_FOLDERS".equals(sTargetType)) {
            return "Office 365/Public Folders";
        } else if ("SITE_COLLECTIONS".equals(sTargetType)) {
            return "Office 365/Site Collections";
        }
        
        throw new IllegalArgumentException("[M365Filter.getTopDir] Invalid target type: " + sTargetType); 
    }
    
    /**
     * Looks in lFilter for another include filter with the same target type. Entries that are null
     * or share filter's ID are skipped, so filter itself never counts when it is in the list. A
     * null or exclude filter, or a null or empty list, gives false.
     */
    public static boolean hasSameTargetIncludeFilter(M365Filter filter, List lFilter) {
        if (filter == null || !filter.isInclude() || lFilter == null || lFilter.isEmpty()) {
            return false;
        }
        
        String sTargetType = filter.getTargetType();
        for (Iterator iter = lFilter.iterator(); iter.hasNext();) {
            // Each element must be an AbstractFilter, or the cast throws.
            AbstractFilter f = (AbstractFilter) iter.next();
            if (f == null || StringUtil.isEqual(f.getID(), filter.getID())) {
                continue;
            }
            
            if ((f instanceof M365Filter) && f.isInclude() && StringUtil.isEqual(((M365Filter)f).getTargetType(), sTargetType)) {
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    protected void initCfv() {
        filterCache = new FilterConfigValues(this);
    }

    @Override
    protected FilterConfigValues getCfv() {
        return (FilterConfigValues)filterCache;
    }

    public String getTopDirVirtual() {
        try {
            // Unlike getTargetType, no default is passed here; a wrong-typed stored value reads as
            // an empty string.
            return getStringValue("top-dir-virtual");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setTopDirVirtual(String sTopDirVirtual) {
        updateValue("top-dir-virtual", sTopDirVirtual);
        filterCache.invalidate();
    }
    
    public String getTargetType() {
        try {
            // FILES_OR_FOLDERS is the default passed in, and it is also what a wrong-typed stored
            // value yields.
            return getStringValue("target-type", "FILES_OR_FOLDERS");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "FILES_OR_FOLDERS";
        }
    }
    
    public void setTargetType(String sTargetType) {
        updateValue("target-type", sTargetType);
        filterCache.invalidate();
    }
        
    /**
     * Returns -1 when the filter does not apply: a null filterable or path, a hidden SharePoint
     * path, no top dir under which isApplicable accepts the path, or no match on a filter that is
     * not 'only'. A match under an applicable top dir returns 0 for an include filter and 1 for an
     * exclude filter. With no match, an 'only' filter returns the reverse, so an include-only
     * filter whose patterns miss a path under its top dir returns 1.
     */
    public int getStatus(Filterable filterable, boolean ignoreCase) {
        final String METHOD_NAME = "getStatus";
        
        if (filterable == null) {
            logDebug(METHOD_NAME, "Not applicable, filterable is null");
            return -1; 
        }

        String sPath = filterable.getPath();
        if (sPath == null) {
            logDebug(METHOD_NAME, "Not applicable, sPath is null");
            return -1; 
        }

        // Skip SharePoint hidden folder
        if (isSharePointHiddenPath(sPath)) {
            // e.g. "Office 365/Site Collections/Test Backup Set (Site) - 365080587761/_catalogs"
            logDebug(METHOD_NAME, "Not applicable, SharePoint hidden path. sPath=" + sPath);
            return -1; 
        }
        
        // Only this local copy is lowercased; isFiltered still reads the original path from
        // filterable.
        if (ignoreCase) {
            sPath = sPath.toLowerCase();
        }

        boolean bHasApplicable = false;
        Set sTopDir = getCfv().getTopDirs();
        // The first applicable top dir that yields a match decides the result; applicable top dirs
        // without a match only set bHasApplicable.
        for (Iterator iter = sTopDir.iterator(); iter.hasNext();) {
            String sTopDirItem = (String) iter.next();
            if (!isApplicable(sPath, sTopDirItem, ignoreCase)) {            
                continue;
            }

            bHasApplicable = true;

            if (isFiltered(filterable, sTopDirItem, ignoreCase)) {
                logDebug(METHOD_NAME, "Filtered. sPath=" + sPath + ", sTopDir=" + sTopDirItem);
                return getCfv().isInclude() ? 0 : 1;
            }
        }

        if (!bHasApplicable) {
            logDebug(METHOD_NAME, "Not applicable, no applicable top dir. sPath=" + sPath);
            return -1;
        }
        
        if (isOnly()) {            
            return getCfv().isInclude() ? 1 : 0;
        } else {
            return -1;  // not applicable
        }
    }

    @Override
    public boolean isApplicable(String sPath, String sTopDir, boolean ignoreCase) {
        final String METHOD_NAME = "isApplicable";

        // Skip SharePoint hidden folder
        if (isSharePointHiddenPath(sPath)) {
            // e.g. "Office 365/Site Collections/Test Backup Set (Site) - 365080587761/_catalogs"
            logDebug(METHOD_NAME, "Not applicable, SharePoint hidden path. sPath=" + sPath + ", sTopDir=" + sTopDir);
            return false;
        }

        if (ignoreCase) {
            // Support different case when compare top dir
            sPath = sPath.toLowerCase();
            sTopDir = sTopDir.toLowerCase();
        }

        // First check it is regarding the given top dir
        if (!(sPath.equals(sTopDir) || sPath.startsWith(sTopDir + '/'))) {
            logDebug(METHOD_NAME, "Not applicable. sPath=" + sPath + ", sTopDir=" + sTopDir); 
            return false;
        }

        // Then check it is applicable for the matchPatternRecursively setting, e.g. Office 365/Users/986140444281/Calendar
        if (!isMatchPatternRecursively()) { 
            // For example, with top dir "Office 365/Users" (two elements), "Office
            // 365/Users/986140444281" has three elements and passes. "Office
            // 365/Users/986140444281/Calendar" has four, a difference of 2, and is rejected; the
            // top dir itself gives 0 and is rejected as well.
            String[] asPathElemTopDir = StringUtil.split(sTopDir, "/");
            String[] asPathElem = StringUtil.split(sPath, "/");
            int nDiff = asPathElem.length - asPathElemTopDir.length;
            if (nDiff != 1) {                
                logDebug(METHOD_NAME, "Not applicable by non-recursive setting. sPath=" + sPath + ", sTopDir=" + sTopDir);                
                return false;
            }
        }

        // Then check any of the deselected dir is not matching the current path
        Set sDeselectedDir = getCfv().getDeselectedDirs();
        for (Iterator iter = sDeselectedDir.iterator(); iter.hasNext();) {
            String sDeselectedDirItem = (String) iter.next();
            if (ignoreCase) {
                sDeselectedDirItem = sDeselectedDirItem.toLowerCase();
            }
            // The appended '/' stops a sibling such as "A/Bc" from matching a deselected "A/B".
            if (sPath.equals(sDeselectedDirItem) || sPath.startsWith(sDeselectedDirItem + '/')) {
                logDebug(METHOD_NAME, "Not applicable due to being deselected. sPath=" + sPath + ", sTopDir=" + sTopDir + ", sDeselectedDir=" + sDeselectedDirItem); 
                return false;   // matches given deselected dir, so it is not applicable
            }
        }

        logDebug(METHOD_NAME, "Applicable. sPath=" + sPath + ", sTopDir=" + sTopDir);
        return true; // otherwise is applicable
    }

    // Skip SharePoint hidden folder
    private boolean isSharePointHiddenPath(String sPath) {
        // Only paths under site collections can count as hidden here, and a null path never does.
        return sPath != null && sPath.startsWith("Office 365/Site Collections/") && ItemType.isHiddenPath(sPath);
    }

    private boolean isSharePointListFileItemPath(String sPath) {
        if (sPath != null && sPath.startsWith("Office 365/Site Collections/")) {
            // Looks only at the last path element; isFiltered then treats such an item like a file
            // and matches against its parent.
            return ItemType.fromName(FileUtil.getName(sPath)) == ItemType.LIST_ITEM; // e.g. 3_.000
        }

        return false;
    }

    // Support different case when compare top dir
    protected boolean isFiltered(Filterable filterable, String sTopDir, boolean ignoreCase) {
        final String METHOD_NAME = "isFiltered";        
        String sPath = filterable.getPath();

        // First check if a hidden top dir is being filtered by '*'

        if (StringUtil.isEqualIgnoreCase(sPath, sTopDir, ignoreCase)) {
            List lDirFilterPattern = filterCache.getPatterns();
            for (Iterator iter = lDirFilterPattern.iterator(); iter.hasNext();) {
                String sDirFilterPattern = (String) iter.next();
                if ("*".equals(sDirFilterPattern)) {
                    logDebug(METHOD_NAME, "Top dir filtered by '*'. sTopDir=" + sTopDir + ", sPath=" + sPath);
                    return true;
                }
            }
        }

        // For site-collection paths, only names that carry an ItemType prefix are tested, and only
        // after the prefix is removed; names without a prefix never match there.
        boolean isSharePointColPath = sPath.startsWith("Office 365/Site Collections/");

        // getPath() returns a path if filterable is a file
        String sDirPath = filterable.isDir() && !isSharePointListFileItemPath(sPath) ? sPath : FileUtil.getParent(sPath);

        if (filterCache.getFilterType().equals("CUSTOM")) {
            List lPattern = filterCache.getRegexPatterns();
            for (Iterator iter = lPattern.iterator(); iter.hasNext();) {
                java.util.regex.Pattern pattern = (java.util.regex.Pattern) iter.next();
                // Against the full path the regex must cover all of sDirPath, because
                // Matcher.matches anchors both ends.
                if (isMatchPatternAgainstFullPath() && pattern.matcher(sDirPath).matches()) {
                    logDebug(METHOD_NAME, "Filtered by regex. sTopDir=" + sTopDir + ", sDirPath=" + sDirPath + ", pattern=" + pattern.pattern());
                    return true; // if a dir path matches the pattern, it is filtered
                }
                if (isMatchPatternAgainstName()) {
                    // For example, sDirPath "T/a/b" with top dir "T" strips to "a/b". The loop
                    // tests "b" (only when recursive), then "a", and stops once getParent returns
                    // null.
                    String sDirPathItem = StringUtil.stripPrefix(sDirPath, new StringBuilder(sTopDir).append("/").toString());                    
                    while (sDirPathItem != null) {
                        if (isMatchPatternRecursively() || !sDirPathItem.contains("/")) {
                            String sDirName = FileUtil.getName(sDirPathItem);

                            if (isSharePointColPath) {
                                String sPrefixRemovedDirName = ItemType.removePrefix(sDirName);
                                if (!sPrefixRemovedDirName.equals(sDirName) && pattern.matcher(sPrefixRemovedDirName).matches()) {
                                    logDebug(METHOD_NAME, "Filtered by regex. sTopDir=" + sTopDir + ", sPrefixRemovedDirName=" + sPrefixRemovedDirName + ", pattern=" + pattern.pattern());
                                    return true;
                                }
                            } else if (pattern.matcher(sDirName).matches()) {
                                logDebug(METHOD_NAME, "Filtered by regex. sTopDir=" + sTopDir + ", sDirName=" + sDirPath + ", pattern=" + pattern.pattern());
                                return true;
                            }
                        }
                        sDirPathItem = FileUtil.getParent(sDirPathItem);
                    }
                }
            }
            
            // No regex matched; a CUSTOM filter never falls through to the plain-pattern checks
            // below.
            logDebug(METHOD_NAME, "Not filtered by regex. sTopDir=" + sTopDir + ", sDirPath=" + sDirPath);
            return false;
        }
        
        List lPattern = filterCache.getPatterns();
        for (Iterator iter = lPattern.iterator(); iter.hasNext();) {
            String sPattern = (String) iter.next();
            // Recomputed for each pattern so that every pattern walks the full chain from the
            // deepest element.
            String sDirPathItem = StringUtil.stripPrefix(sDirPath, sTopDir + '/');
            while (sDirPathItem != null) {
                if (isMatchPatternRecursively() || !sDirPathItem.contains("/")) {
                    String sDirName = FileUtil.getName(sDirPathItem);

                    if (isSharePointColPath) {
                        String sPrefixRemovedDirName = ItemType.removePrefix(sDirName);
                        if (!sPrefixRemovedDirName.equals(sDirName) && matches(sPrefixRemovedDirName, sPattern, ignoreCase)) {
                            logDebug(METHOD_NAME, "Filtered by " + getType() + ". sTopDir=" + sTopDir + ", sPrefixRemovedDirName=" + sPrefixRemovedDirName + ", sPattern=" + sPattern);
                            return true;
                        }
                    } else if (matches(sDirName, sPattern, ignoreCase)) {
                        logDebug(METHOD_NAME, "Filtered by " + getType() + ". sTopDir=" + sTopDir + ", sDirName=" + sDirName + ", sPattern=" + sPattern);
                        return true;
                    }

                }
                sDirPathItem = FileUtil.getParent(sDirPathItem);
            }
        }
        
        logDebug(METHOD_NAME, "Not filtered by " + getType() + ". sTopDir=" + sTopDir + ", sDirPath=" + sDirPath);
        return false;
    }

    /**
     * Process the virtual dir and top dir virtual
     *     
     * @param sPath - path of the virtual dir
     * @param sVirtualPath - Returned virtual path
     * @param vdt - virtual dir type
     */
    public void processVirtualDir(String sPath, String sVirtualPath, VirtualDirType vdt) {
        final String METHOD_NAME = "processVirtualDir";
        
        // Routes sVirtualPath by the cache's scope. When the scope covers the entry (all users or
        // groups, or one user or group whose dir contains sPath), the path becomes a virtual dir.
        // For a site-collections scope (and, for OneDrive, a user personal site scope), it becomes
        // a top dir virtual instead. Other combinations add nothing.
        VirtualDirScope scope = getCfv().getScope();
        logDebug(METHOD_NAME, "scope=" + scope + ", sPath=" + sPath + ", sVirtualPath=" + sVirtualPath + ", type=" + vdt);
        
        if (VirtualDirType.ONEDRIVE == vdt) {
            if (VirtualDirScope.USERS == scope || (VirtualDirScope.USER == scope && sPath.startsWith(getTopDir() + "/"))) {
                getCfv().addVirtualDir(sVirtualPath);
            } else if (VirtualDirScope.USER_PERSONAL_SITE == scope || VirtualDirScope.SITE_COLLECTIONS == scope) {
                getCfv().addTopDirVirtual(sVirtualPath);
            }
        } else if (VirtualDirType.PERSONAL_SITE == vdt) {
            if (VirtualDirScope.USERS == scope || (VirtualDirScope.USER == scope && sPath.startsWith(filterCache.getUserDir() + "/"))) {
                getCfv().addVirtualDir(sVirtualPath);
            } else if (VirtualDirScope.SITE_COLLECTIONS == scope) {
                getCfv().addTopDirVirtual(sVirtualPath);
            }
        } else if (VirtualDirType.GROUP_SITE == vdt || VirtualDirType.GROUP_PRIVATE_CHANNEL_SITE == vdt) {
            if (VirtualDirScope.GROUPS == scope || (VirtualDirScope.GROUP == scope && sPath.startsWith(getTopDir() + "/")) 
                || (VirtualDirScope.GROUP_SITE == scope && sPath.startsWith(FileUtil.getParent(getTopDir()) + "/"))) {
                getCfv().addVirtualDir(sVirtualPath);
            } else if (VirtualDirScope.SITE_COLLECTIONS == scope) {
                getCfv().addTopDirVirtual(sVirtualPath);
            }
        }
    }
    
    /**
     * Remove the unrelated sub directories which are not included in the current path
     *     
     * @param sPath - current path
     */
    public void removeUnrelatedDirs(String sPath) {
        getCfv().removeUnrelatedDirs(sPath);
    }
    
    protected abstract String getClassName();
    
    protected boolean isDebug() {
        return debugEnabled;
    }
    
    protected void logDebug(String sMethodName, String sMsg) {
        if (isDebug()) {
            // Tagged with the subclass's getClassName so log lines name the concrete filter.
            DebugLog.printDebug(getClassName(), sMethodName, sMsg);
        }
    }
    
    /**
     * Filters of the same target type are ordered first by include flag, with exclude before
     * include because Boolean.compare puts false first; ties and mixed types go to the base
     * comparison.
     */
    public int compareTo(Object o) {
        if ((o instanceof M365Filter) && StringUtil.isEqual(getTargetType(), ((M365Filter)o).getTargetType())) {
            int nCompare = Boolean.compare(this.getCfv().isInclude(), ((M365Filter)o).getCfv().isInclude());

            if (nCompare != 0) {
                return nCompare;
            }
        }
        
        return super.compareTo(o);
    }
    
    /**
     * Top dir virtual and target type must both match before the base equality is consulted.
     */
    public boolean equals(Object o) {
        if (!(o instanceof M365Filter))
            return false;

        M365Filter filter = (M365Filter) o;
        if (!StringUtil.isEqual(getTopDirVirtual(), filter.getTopDirVirtual())) {
            return false;
        }
        
        if (!StringUtil.isEqual(getTargetType(), filter.getTargetType())) {
            return false;
        }
        
        return super.equals(o);
    }

    protected String getDetails() {
        return super.getDetails() + ", Top Dir Virtual = " + getTopDirVirtual() + ", Target Type = " + getTargetType();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClassName()).append(": ").append(getDetails());
        return sb.toString();
    }

    public abstract M365Filter clone();
    
    public abstract M365Filter copy(IKey key);

    /**
     * With a non-null argument, passes that to the base copy, then calls copy on this object's
     * cache with that's cache, and returns that itself rather than this object.
     */
    public M365Filter copy(M365Filter that) {
        if (that == null)
            return clone();

        super.copy(that);
        getCfv().copy(that.getCfv());
        
        return that;
    }

    public IKey copy_2(IKey key) {
        return copy(key);
    }
}
