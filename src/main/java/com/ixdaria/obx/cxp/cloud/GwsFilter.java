/*
 * Decides how a Google Workspace backup entry relates to one filter. getStatus first asks
 * isApplicable whether the path lies under the filter's top directory, then asks isFiltered
 * whether the entry's name, folder segments, display path or Gmail labels match the patterns, and
 * turns the answers into a status code. Patterns, predicates and labels come from a
 * GwsFilter$CachedFilterValues that initCfv installs, and setters reset it after each change.
 * Subclasses supply the class name used in logs, clone and the IKey copy.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailAttribute;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabels;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailUtil;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileItem;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceFileNode;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public abstract class GwsFilter extends AbstractFilter implements WorkspaceResourceTypes, GmailLabels {
  /**
   * Debugging is on when DEBUG is set or the system property "<class name>.debug" equals "true",
   * ignoring case.
   */
  public static final boolean debug = DEBUG || "true".equalsIgnoreCase(System.getProperty(GwsFilter.class.getName() + ".debug"));

  /**
   * isFiltered never reports entries of these ext types as filtered.
   */
  private static final Set<String> hiddenExtTypes = new HashSet<>(Arrays.asList(
      "DRIVE_FILE_JSON",
      "DRIVE_FOLDER_JSON",
      "DRIVE_SHORTCUT_JSON",
      "DRIVE_REVISIONS",
      "DRIVE_REVISION",
      "DRIVE_REVISION_CONTENT",
      "DRIVE_REVISION_JSON",
      "CONTACTS_PERSON_PHOTO"
  ));

  protected GwsFilter(String className, String id, String title, String sTopDir, String topDirDisplay, String targetType, String type, boolean enabled, boolean active, boolean only, boolean recursive, List<Pattern> incExcList) {
    super(className, id, title, sTopDir, type, enabled, active, only, recursive, incExcList, true, true, true);
    this.setTopDirDisplay(topDirDisplay);
    this.setTargetType(targetType);
  }

  /**
   * Only USERS and SHARED_DRIVES count as top data node target types.
   */
  public static boolean isTopDataNodeTargetType(String targetType) {
    return "USERS".equals(targetType) || "SHARED_DRIVES".equals(targetType);
  }

  /**
   * Any other target type, including null, throws IllegalArgumentException.
   */
  public static String getTopDir(String targetType) {
    if ("USERS".equals(targetType)) {
      return "Google Workspace/Users";
    }

    if ("SHARED_DRIVES".equals(targetType)) {
      return "Google Workspace/Shared Drives";
    }

    throw new IllegalArgumentException("[GwsFilter.getTopDir] Invalid target type: " + targetType);
  }

  public static boolean hasSameTargetIncludeFilter(GwsFilter inwFilter, List<? extends AbstractFilter> iwlFilters) {
    // Returns false for a null or non-include filter and for a null or empty list.
    if (inwFilter == null || !inwFilter.isInclude() || iwlFilters == null || iwlFilters.isEmpty()) {
      return false;
    }

    String sInwTargetType = inwFilter.getTargetType();

    for (AbstractFilter iwFilter : iwlFilters) {
      // Entries with the same ID as inwFilter are skipped, so a filter never matches itself.
      // Entries that are not GwsFilter are also skipped.
      if (iwFilter != null && !StringUtil.isEqual(iwFilter.getID(), inwFilter.getID())) {
        if (iwFilter instanceof GwsFilter && iwFilter.isInclude()) {
          if (StringUtil.isEqual(((GwsFilter) iwFilter).getTargetType(), sInwTargetType)) {
            return true;
          }
        }
      }
    }

    return false;
  }

  @Override
  protected void initCfv() {
    // getCfv casts filterCache to this subclass, so it depends on this initialization.
    this.filterCache = new GwsFilter$CachedFilterValues(this);
  }

  @Override
  @JsonIgnore
  protected GwsFilter$CachedFilterValues getCfv() {
    return (GwsFilter$CachedFilterValues) this.filterCache;
  }

  public String getTopDirDisplay() {
    try {
      return getStringValue("top-dir-display");
    }
    catch (SettingException$InvalidValueTypeExpt e) {
      return "";
    }
  }

  public void setTopDirDisplay(String topDirDisplay) {
    this.updateValue("top-dir-display", topDirDisplay);
    // The cache is reset so values derived from the old settings are rebuilt.
    this.filterCache.reset();
  }

  public String getTargetType() {
    // A Gmail system label filter always reports GMAIL_SYSTEM_LABELS, whatever target type is
    // stored.
    if ("GMAIL_SYSTEM_LABEL".equals(getType())) {
      return "GMAIL_SYSTEM_LABELS";
    }

    try {
      // FILES_OR_FOLDERS is used when the value is absent or has the wrong type.
      return getStringValue("target-type", "FILES_OR_FOLDERS");
    }
    catch (SettingException$InvalidValueTypeExpt e) {
      return "FILES_OR_FOLDERS";
    }
  }

  public void setTargetType(String targetType) {
    this.updateValue("target-type", targetType);
    this.filterCache.reset();
  }

  public boolean isEffective(String sPath) {
    String sType = getCfv().getType();
    String sTopDir = getCfv().getTopDir();

    // A Gmail system label filter is effective for any user Gmail path. Any other filter uses a
    // case-sensitive isApplicable check.
    if ("GMAIL_SYSTEM_LABEL".equals(sType)) {
      return PathUtil.isUserGmailPath(sPath);
    }

    return isApplicable(sPath, sTopDir, false);
  }

  /**
   * The list form (AbstractFilter.getStatus(List, ..)) asks each filter with a FileItem; it gets
   * the same Google Workspace answer.
   */
  @Override
  public int getStatus(FileItem fileItem, boolean ignoreCase) {
    return getStatus((IFilterable) fileItem, ignoreCase);
  }

  @Override
  public int getStatus(IFilterable filterable, boolean ignoreCase) {
    String sMN = "getStatus";

    // -1 is returned for a null entry, a null path, or a path outside the filter's scope.
    if (filterable == null) {
      logDebug(sMN, "Not applicable, filterable is null");
      return -1;
    }

    String sPath = filterable.getPath();
    if (sPath == null) {
      logDebug(sMN, "Not applicable, sPath is null");
      return -1;
    }

    String sTopDir = getCfv().getTopDir();
    if (!isApplicable(sPath, sTopDir, ignoreCase)) {
      logDebug(sMN, "Not applicable. sPath=" + sPath);
      return -1;
    }

    if (isFiltered(filterable, sTopDir, ignoreCase)) {
      logDebug(sMN, "Filtered. sPath=" + sPath + ", sTopDir=" + sTopDir);
      // For a matched entry, an include filter returns 0 and an exclude filter returns 1.
      return getCfv().isInclude() ? 0 : 1;
    }

    // With only set, an unmatched entry gets the opposite value. Otherwise the result is -1.
    if (isOnly()) {
      return getCfv().isInclude() ? 1 : 0;
    }

    return -1;
  }

  @Override
  public boolean isApplicable(String sPath, String sTopDir, boolean ignoreCase) {
    String sMN = "isApplicable";
    String[] aSplittedPath = PathUtil.splitPath(sPath);

    // Root and top-level paths are never applicable.
    if (PathUtil.isRootPath(aSplittedPath) || PathUtil.isTopLevelPath(aSplittedPath)) {
      return false;
    }

    if ("GMAIL_SYSTEM_LABEL".equals(getCfv().getType())) {
      if (!PathUtil.isUserGmailChildPath(aSplittedPath)) {
        return false;
      }
    }

    // Both the path and the top dir are lowercased, so the prefix test below ignores case.
    if (ignoreCase) {
      sPath = sPath.toLowerCase();
      sTopDir = sTopDir.toLowerCase();
    }

    // Adding "/" keeps sibling names out: for top dir "a/b", the path "a/bc" fails and "a/b/c"
    // passes.
    if (sPath.equals(sTopDir) || sPath.startsWith(sTopDir + "/")) {
      if (!isMatchPatternRecursively()) {
        String[] topPath = PathUtil.splitPath(sTopDir);
        // Without recursion, only direct children apply. For a top dir of 3 segments, a 4-segment
        // path passes and a 5-segment path fails.
        if ((aSplittedPath.length - topPath.length) != 1) {
          logDebug(sMN, "Not applicable by non-recursive setting. sPath=" + sPath + ", sTopDir=" + sTopDir);
          return false;
        }
      }

      logDebug(sMN, "Applicable. sPath=" + sPath + ", sTopDir=" + sTopDir);
      return true;
    }

    logDebug(sMN, "Not applicable. sPath=" + sPath + ", sTopDir=" + sTopDir);
    return false;
  }

  private boolean isFiltered(IFilterable filterable, String sTopDir, boolean ignoreCase) {
    String sMN = "isFiltered";
    GwsFilter$CachedFilterValues cfv = getCfv();
    String sPath = filterable.getPath();
    String sExtType = filterable.getExtType();

    if (hiddenExtTypes.contains(sExtType)) {
      logDebug(sMN, "Filtered by hidden ext_type. sTopDir=" + sTopDir + ", sPath=" + sPath + ", sExtType=" + sExtType);
      return false;
    }

    String sType = cfv.getType();

    if ("GMAIL_SYSTEM_LABEL".equals(sType)) {
      return isFilteredByGmailSystemLabel(filterable);
    }

    // Check top dir pattern match first as the top dir is not compared in following logic.
    if (StringUtil.isEqual(sPath, sTopDir, ignoreCase)) {
      // The top dir entry itself is filtered only when some pattern is exactly "*". Later steps
      // only look at segments below the top dir.
      boolean bMatchByTopDir = cfv.getPatternStrings().stream().anyMatch(sPattern -> "*".equals(sPattern));
      if (bMatchByTopDir) {
        logDebug(sMN, "Top dir filtered by '*'. sTopDir=" + sTopDir + ", sPath=" + sPath);
        return true;
      }
    }

    boolean bCustom = "CUSTOM".equals(sType);
    LinkedList<String> toMatchList = new LinkedList<>();
    // Directories whose ext type is an item resource type are treated as items, not folders.
    boolean bFolder = filterable.isDir() && !WorkspaceResourceTypes.isItemResourceType(sExtType);

    // Check file name of files only, excluding top dir
    if (!bFolder && cfv.isApplyToFile()) {
      // Check name
      String sName = FileUtil.getName(sPath);
      toMatchList.add(sName);

      // Check display name
      String sDisplayName = getDisplayName(filterable);
      // The display name is added only when it is non-empty and differs from the path name, which
      // avoids testing the same text twice.
      if (sDisplayName != null && !sDisplayName.isEmpty() && !sName.equals(sDisplayName)) {
        toMatchList.add(sDisplayName);
      }
    }

    // Check folder paths, excluding top dir
    if (cfv.isApplyToDir()) {
      // Check path
      String sParent = bFolder ? sPath : FileUtil.getParent(sPath);

      // Check display path
      String[] aDpPath = null;
      String[] aRawPath = getDisplayPath(filterable);
      if (aRawPath != null) {
        // For a file the last display element is dropped, because it is the file's own name.
        aDpPath = new String[bFolder ? aRawPath.length : aRawPath.length - 1];
        for (int i = 0; i < aDpPath.length; i++) {
          aDpPath[i] = CloudStorage.restoreUnsafeChars(aRawPath[i]);
        }
      }

      // Full-path matching applies only to CUSTOM filters and adds both the raw parent path and
      // the joined display path.
      if (bCustom && isMatchPatternAgainstFullPath()) {
        // Add full path
        toMatchList.add(sParent);
        if (aDpPath != null) {
          toMatchList.add(StringUtil.merge(aDpPath, "/"));
        }
      }

      if (!bCustom || isMatchPatternAgainstName()) {
        // Add split paths
        int dirDepth = PathUtil.splitPath(sTopDir).length;
        String[] aSplitParent = PathUtil.splitPath(sParent);
        // With recursion, only the first segment below the top dir is tested. With top-dir depth 3
        // and parent segments [a,b,c,d,e], only "d" is added.
        if (isMatchPatternRecursively()) {
          if (dirDepth < aSplitParent.length) {
            toMatchList.add(aSplitParent[dirDepth]);
          }

          if (aDpPath != null && dirDepth < aDpPath.length) {
            toMatchList.add(aDpPath[dirDepth]);
          }
        }
        else {
          // Without recursion, every segment from the top-dir depth on is added. With
          // isApplicable's one-level rule, this is at most the folder's own name.
          for (int i = dirDepth; i < aSplitParent.length; i++) {
            toMatchList.add(aSplitParent[i]);
          }

          if (aDpPath != null) {
            for (int i = dirDepth; i < aDpPath.length; i++) {
              toMatchList.add(aDpPath[i]);
            }
          }
        }
      }
    }

    // Null and empty candidates are dropped. If none remain, the entry is not filtered.
    toMatchList.removeIf(val -> val == null || val.isEmpty());

    if (toMatchList.isEmpty()) {
      return false;
    }

    Map<String, Predicate<String>> patternPredicates = cfv.getPatternPredicates(ignoreCase);

    // The first predicate that matches any candidate makes the entry filtered.
    for (Map.Entry<String, Predicate<String>> entry : patternPredicates.entrySet()) {
      String sKey = entry.getKey();
      Predicate<String> predicate = entry.getValue();
      for (String toMatch : toMatchList) {
        if (predicate.test(toMatch)) {
          logDebug(sMN, "Filtered by pattern match. sTopDir=" + sTopDir + ", sToMatch=" + toMatch + ", pattern=" + sKey);
          return true;
        }

        logDebug(sMN, "Not filtered by pattern match. sTopDir=" + sTopDir + ", sToMatch=" + toMatch + ", pattern=" + sKey);
      }
    }

    return false;
  }

  /**
   * Expects a path with at least five segments, because the label folder is read at index 4.
   */
  private boolean isFilteredByGmailSystemLabel(IFilterable filterable) {
    boolean bInclude = getCfv().isInclude();

    String[] aPath = PathUtil.splitPath(filterable.getPath());
    HashSet<String> labelSet = getCfv().getLabelSet();
    if (labelSet == null || labelSet.isEmpty()) {
      // When no labels are configured, the result is simply the include flag.
      return bInclude;
    }

    String sLabelSetting = aPath[4];

    if ("All Mail".equals(sLabelSetting)) {
      // All mail
      if (aPath.length < 6) {
        // The All Mail folder itself follows the include flag. A message inside it with no label
        // IDs is never filtered.
        return bInclude;
      }

      String sLabelIDs = getLabelIDs(filterable);
      if (sLabelIDs == null || sLabelIDs.isEmpty()) {
        return false;
      }

      List<String> messageLabelList = Arrays.asList(StringUtil.split(sLabelIDs, ","));

      // Example: labels {INBOX, SPAM} and a message labelled INBOX,STARRED. An include filter
      // matches it, and an exclude filter does not, because STARRED is not in the set.
      if (bInclude) {
        // Include when message is in any of the specified labels
        return messageLabelList.stream()
            .anyMatch(labelSet::contains);
      }
      else {
        // Exclude when all labels of the message are among the specified labels
        return labelSet.containsAll(messageLabelList);
      }
    }
    else if ("Categories".equals(sLabelSetting)) {
      // Categories
      if (aPath.length < 6) {
        // Categories or Categories/
        return bInclude && labelSet.stream().anyMatch(label -> label.startsWith("CATEGORY_"));
      }

      // Below Categories, the subfolder name at index 5 is used as the label.
      sLabelSetting = aPath[5];
    }

    // Folder names starting with "Label_" are never matched.
    if (sLabelSetting.startsWith("Label_")) {
      return false;
    }

    // Any other folder is filtered when its name is in the label set.
    return labelSet.contains(sLabelSetting);
  }

  protected abstract String getClassName();

  protected boolean isDebug() {
    return debug;
  }

  protected void logDebug(String sMN, String sMsg) {
    if (isDebug()) {
      DebugLog.printDebugLine(getClassName(), sMN, sMsg);
    }
  }

  @Override
  public int compareTo(Object obj) {
    if (obj instanceof GwsFilter) {
      GwsFilter aFilter = (GwsFilter) obj;

      // Compare target type
      if (StringUtil.isEqual(getTargetType(), aFilter.getTargetType())) {
        // When both filters share a target type, Boolean.compare orders the non-include filter
        // first. In every other case the base ordering decides.
        int nTypeDiff = Boolean.compare(getCfv().isInclude(), aFilter.getCfv().isInclude());
        if (nTypeDiff != 0) {
          return nTypeDiff;
        }
      }
    }

    return super.compareTo(obj);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof GwsFilter)) {
      return false;
    }

    GwsFilter aFilter = (GwsFilter) obj;

    // Compare top directory display
    if (!StringUtil.isEqual(this.getTopDirDisplay(), aFilter.getTopDirDisplay())) {
      return false;
    }

    // Compare target type
    if (!StringUtil.isEqual(this.getTargetType(), aFilter.getTargetType())) {
      return false;
    }

    return super.equals(obj);
  }

  @Override
  protected String getDetails() {
    String sSuper = super.getDetails();

    StringBuilder sb = new StringBuilder(sSuper);
    sb.append(", ").append("Top Dir Display").append(" = ").append(getTopDirDisplay());
    sb.append(", ").append("Target Type").append(" = ").append(getTargetType());

    return sb.toString();
  }

  @Override
  public String toString() {
    return getClassName() + ": " + getDetails();
  }

  @Override
  public abstract GwsFilter clone();

  /**
   * clone and set to a key
   *
   * @param oKey key to be a copy from original key
   *
   * @return Key
   */
  @Override
  public abstract GwsFilter copy(IKey oKey);

  public GwsFilter copy(GwsFilter gfSource) {
    if (gfSource == null) {
      return clone();
    }

    super.copy(gfSource);
    // The source's built predicates and labels are shared so they need not be rebuilt. The object
    // returned is gfSource itself.
    getCfv().copyFrom(gfSource.getCfv());

    return gfSource;
  }

  /**
   * Only BackupFileMetadata and GoogleWorkspaceFileNode supply a display name. Any other type
   * gives null.
   */
  private static String getDisplayName(IFilterable filterable) {
    if (filterable == null) {
      return null;
    }

    if (filterable instanceof BackupFileMetadata) {
      BackupFileMetadata entry = (BackupFileMetadata) filterable;
      return entry.getDisplayName();
    }

    if (filterable instanceof GoogleWorkspaceFileNode) {
      GoogleWorkspaceFileNode node = (GoogleWorkspaceFileNode) filterable;
      return node.getDisplayName();
    }

    return null;
  }

  /**
   * Returns the display path split into parts, with the ID suffix removed from the name of a Gmail message
   * and from the items of Calendar, Tasks and Contacts.
   *
   * @param filterable entry to get display path
   */
  private static String[] getDisplayPath(IFilterable filterable) {
    if (filterable == null) {
      return null;
    }

    String sDisplayPath = null;
    if (filterable instanceof BackupFileMetadata) {
      BackupFileMetadata entry = (BackupFileMetadata) filterable;
      // For backup metadata, the display path is taken from getItemID.
      sDisplayPath = entry.getItemID();
    }
    else if (filterable instanceof GoogleWorkspaceFileNode) {
      GoogleWorkspaceFileNode node = (GoogleWorkspaceFileNode) filterable;
      sDisplayPath = node.getDisplayPath();
    }

    if (sDisplayPath == null || sDisplayPath.isEmpty()) {
      return null;
    }

    String[] aPath = PathUtil.splitPath(sDisplayPath);
    int len = aPath.length;

    String sExtType = filterable.getExtType();
    if ("GMAIL_MESSAGE".equals(sExtType) || "GMAIL_MESSAGE_LINK".equals(sExtType)) {
      // Exclude message ID from path
      aPath[len - 1] = removeIdSuffix(aPath[len - 1]);
    }
    else if (len > 4 && "Users".equals(aPath[1])) {
      // For Users paths, index 3 holds the service name, and every element from index 4 on has its
      // ID suffix removed.
      String sService = aPath[3];
      if ("Calendar".equals(sService)
          || "Tasks".equals(sService)
          || "Contacts".equals(sService)) {
        for (int i = 4; i < len; i++) {
          aPath[i] = removeIdSuffix(aPath[i]);
        }
      }
    }

    return aPath;
  }

  private static String removeIdSuffix(String sVal) {
    if (sVal == null) {
      return sVal;
    }

    // The text is cut at the last " (ID=", so "Meeting (ID=abc)" becomes "Meeting". Text without
    // that marker is returned unchanged.
    int pos = sVal.lastIndexOf(" (ID=");
    if (pos != -1) {
      // Exclude ID from path
      return sVal.substring(0, pos);
    }

    return sVal;
  }

  /**
   * Returns the label IDs as one comma-separated string, or null when none can be found.
   */
  private static String getLabelIDs(IFilterable filterable) {
    if (filterable == null) {
      return null;
    }

    if (filterable instanceof BackupFileMetadata) {
      BackupFileMetadata entry = (BackupFileMetadata) filterable;
      return entry.getListID();
    }

    if (filterable instanceof GoogleWorkspaceFileNode) {
      GoogleWorkspaceFileNode node = (GoogleWorkspaceFileNode) filterable;

      if (node.getAttribute() instanceof GmailAttribute attr) {
        return GmailUtil.getLabelList(attr.getMessage());
      }
    }

    return null;
  }
}
