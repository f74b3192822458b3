package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.util.CalendarUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ReleasableIterator;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.PathEntry;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BlockDbListener;
import com.ixdaria.sharepoint.CloudException;
import com.ixdaria.sharepoint.CloudException2;
import com.ixdaria.sharepoint.CloudFileEntry;
import com.ixdaria.sharepoint.DeltaConfig;
import com.ixdaria.sharepoint.ListAllSitesPolicy;
import com.ixdaria.sharepoint.ListAllUsersPolicy;
import com.ixdaria.sharepoint.Office365BackupMgr;
import com.ixdaria.obx.cxp.IConstant;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant {
  private boolean allowed = true;
  private Boolean allowEmptyPathSource = null;

  private static final String metadataKey;

  private void reviseM365SelectedTopDataNodesPath(
      Office365BackupMgr mgr, CloudFileEntry cloudEntry)
      throws CloudException, CloudException2 {

    String cloudPath = cloudEntry.getPath();

    boolean matchSelf = false;
    Set<String> childrenSelectedPathSet = new HashSet<>();
    // Selected paths under cloudPath are taken out here and later re-added per child, which lets a
    // selected top node be expanded into its children. matchSelf records whether cloudPath itself
    // was one of the selected paths.
    List<String> selectedPathList = removeChildrenSelectedSource(cloudPath, false);
    for (String selectedPath : selectedPathList) {
      if (StringUtil.isEqual(selectedPath, cloudPath)) {
        matchSelf = true;
      }
      else {
        childrenSelectedPathSet.add(selectedPath);
      }
    }

    Set<String> childrenDeselectedPathSet = new HashSet<>();
    List<String> deselectedPathList = removeChildrenDeselectedSource(cloudPath, false);
    for (String deselectedPath : deselectedPathList) {
      // A path that is both selected and deselected is treated as selected, so it is not used to
      // skip a child.
      if (!childrenSelectedPathSet.contains(deselectedPath)) {
        childrenDeselectedPathSet.add(deselectedPath);
      }
    }

    Iterator<CloudFileEntry> iterator;
    // The Site Collections node lists user groups as its children instead of child items.
    if ("Office 365/Site Collections".equals(cloudPath)) {
      iterator = mgr.listUserGroups(cloudEntry);
    }
    else {
      iterator = mgr.listChildItems(cloudEntry);
    }
    try {
      while (iterator.hasNext()) {
        CloudFileEntry childCloudEntry = iterator.next();
        String childCloudPath = childCloudEntry.getPath();

        // Skip children that are filtered out, not selected or deselected
        int filStatus = calculateFilStatus(childCloudEntry);
        if (filStatus == 1) {
          continue;
        }
        else if (!matchSelf && filStatus != 0 && !childrenSelectedPathSet.contains(childCloudPath)) {
          continue;
        }
        else if (childrenDeselectedPathSet.contains(childCloudPath)) {
          continue;
        }

        addSelectedSource(childCloudPath);
      }
    }
    finally {
      // The iterator is released even if listing or adding throws, because it may hold resources.
      if (iterator instanceof ReleasableIterator) {
        ((ReleasableIterator) iterator).release();
      }
    }
  }

  public static String getOffice365MigrationPath(String cloudPath) {
    // Null, empty and already-migrated paths come back unchanged, so calling this twice on the
    // same path is harmless.
    if (cloudPath == null || "".equals(cloudPath)) {
      return cloudPath;
    }
    else if ("Office 365".equals(cloudPath) || cloudPath.startsWith("Office 365/")) {
      return cloudPath;
    }
    else {
      // Converts an old-style path to the "Office 365/..." layout. For example, "Office 365
      // Exchange Online/Mailboxes/user1/Inbox" becomes "Office 365/Users/user1/Outlook/Inbox", and
      // "X/user1/Inbox" becomes "Office 365/Users/user1/Outlook/Inbox".
      String[] tokens = StringUtil.split(cloudPath, "/");
      // A single-token path maps to the root alone, and the first token is always dropped.
      if (tokens.length == 1) {
        return "Office 365";
      }
      List<String> cloudPathList = new ArrayList<>();
      cloudPathList.add("Office 365");
      // Public folders keep their own branch, so "X/Public Folders/A" becomes "Office 365/Public
      // Folders/A".
      if (tokens[1].equals("Public Folders")) {
        cloudPathList.add(tokens[1]);
        if (tokens.length > 2) {
          for (int i = 2; i < tokens.length; i++) {
            cloudPathList.add(tokens[i]);
          }
        }
      }
      else {
        cloudPathList.add("Users");
        // Under "Mailboxes" the user name is the third token, so "X/Mailboxes" alone yields just
        // "Office 365/Users".
        if (tokens[1].equals("Mailboxes")) {
          if (tokens.length > 2) {
            cloudPathList.add(tokens[2]);
          }
          if (tokens.length > 3) {
            cloudPathList.add("Outlook");
            for (int i = 3; i < tokens.length; i++) {
              cloudPathList.add(tokens[i]);
            }
          }
        }
        else {
          cloudPathList.add(tokens[1]);
          if (tokens.length > 2) {
            cloudPathList.add("Outlook");
            for (int i = 2; i < tokens.length; i++) {
              cloudPathList.add(tokens[i]);
            }
          }
        }
      }
      return StringUtil.join(cloudPathList.toArray(), "/");
    }
  }

  public boolean isOffice365AllV3Paths() {
    return !isOffice365PathFormatOutdated(false);
  }

  public boolean isOffice365PathFormatOutdated(boolean premigrateMode) {
    if (!"Office 365 Exchange Online".equals(getType())) {
      return false;
    }
    else if (!(getApplicationSettings() instanceof Office365ExchangeOnlineSettings)) {
      throw new RuntimeException(
          "[BackupSet.isOffice365PathFormatOutdated] applicationSettings is not instance of Office365ExchangeOnlineSettings for backup set '" +
              getName() + " (" + getID() + ")'");
    }
    else {
      List<AbstractSource> sourceList = getSubKeys(AbstractSource.class);
      for (AbstractSource source : sourceList) {
        if (source == null) {
          continue;
        }
        String path = source.getPath();
        if (path == null) {
          continue;
        }
        // Any source still under the old "Office 365 Exchange Online" root marks the set as
        // outdated. In premigrate mode, old OneNote names count as outdated too.
        if (path.startsWith("Office 365 Exchange Online")) {
          return true;
        }
        else if (premigrateMode && isOldOneNoteFormat(path)) {
          return true;
        }
      }
    }

    return false;
  }

  public String getBackupSeparator() {
    String backupType = getType();
    if ("FILE".equals(backupType)) {
      return FILE_SEPARATOR;
    }
    else if ("Cloud File".equals(backupType)) {
      return "/";
    }
    else if ("Google Workspace".equals(backupType)) {
      return "/";
    }
    else if ("Linux Bare Metal".equals(backupType)) {
      return "/";
    }
    else if ("Lotus Domino".equals(backupType)) {
      return LOTUS_DOMINO_SEPARATOR;
    }
    else if ("Lotus Notes".equals(backupType)) {
      return LOTUS_NOTES_SEPARATOR;
    }
    else if ("Microsoft Exchange Server".equals(backupType)) {
      return "\\";
    }
    else if ("Microsoft Exchange Mail".equals(backupType)) { // MFILE
      return "\\";
    }
    else if ("Microsoft Exchange Mail (MAPI)".equals(backupType)) { // MAPI
      // The MAPI type uses "/" only in EWS mode and "\\" otherwise.
      return "EWS".equals(getExchangeServerMailMode()) ? "/" : "\\"; // EWS : MAPI/MFILE
    }
    else if ("Microsoft SQL Server".equals(backupType)) {
      return "1".equals(getMSSQLBackupMode()) ? "\\" : "\\";
    }
    else if ("Microsoft Windows Virtualization".equals(backupType)) {
      return "\\";
    }
    else if ("Microsoft Windows System Backup".equals(backupType)) {
      return WINDOWS_SYSTEM_BACKUP_SEPARATOR;
    }
    else if ("MySQL".equals(backupType)) {
      return MYSQL_SEPARATOR;
    }
    else if ("MariaDB".equals(backupType)) {
      return MARIADB_SEPARATOR;
    }
    else if ("Office 365 Exchange Online".equals(backupType)) {
      return "/";
    }
    else if ("Oracle Database Server".equals(backupType)) {
      return ORACLE_SEPARATOR;
    }
    else if ("PostgreSQL".equals(backupType)) {
      return POSTGRESQL_SEPARATOR;
    }
    else if ("Tibero Database Server".equals(backupType)) {
      return TIBERO_SEPARATOR;
    }
    else if ("ShadowProtect Bare Metal".equals(backupType)) {
      return SHADOW_PROTECT_SEPARATOR;
    }
    else if ("System State".equals(backupType)) {
      return SYSTEM_STATE_SEPARATOR;
    }
    else if ("VMware Virtualization".equals(backupType)) {
      return "/";
    }
    else if ("ProxmoxVE".equals(backupType)) {
      return "/";
    }
    else {
      // Unknown set types throw, so a new backup type needs an entry here.
      throw new RuntimeException(
          "[BackupSet.getBackupSeparator] Unclassified backup set type: " + backupType);
    }
  }

  public boolean isPreemptedBackupSet() {
    return isPreemptedBackupSetID(getID());
  }

  public static boolean isPreemptedBackupSetID(String id) {
    // A leading '-' marks a preempted backup set, as in "-1234567890123".
    return id != null && id.length() >= 1 && id.charAt(0) == '-';
  }

  public long getCreationTime() {
    String sId = getID();
    if (isPreemptedBackupSetID(sId)) {
      // The '-' is stripped before parsing, so "-1234567890123" yields 1234567890123. Any other
      // non-numeric ID makes this throw a RuntimeException.
      sId = sId.substring(1);
    }

    try {
      return Long.parseLong(sId);
    }
    catch (NumberFormatException ex) {
      throw new RuntimeException("[BackupSet.getCreationTime] Invalid backup set ID: " + sId);
    }
  }

  public BlockDbListener getBackupSetIndexInfo(
      AbstractCommandInfo commandInfo, String blockDbLockDir, String backupSourceDir) {

    String bsetType = getType();
    // The EWS mode is passed only for the MAPI type, and is empty for every other type.
    String ewsPrivateMode =
        "Microsoft Exchange Mail (MAPI)".equals(bsetType) ? getExchangeServerMailMode() : "";
    return new BlockDbListener(
        bsetType, ewsPrivateMode, getBackupSeparator(), isSubIndexType(), blockDbLockDir,
        commandInfo.getCloudType(), backupSourceDir);
  }

  public boolean isSubIndexType() {
    return false;
  }

  public static boolean isSubIndexType(String backupType, String ewsPrivateMode) {
    return false;
  }

  public boolean isEWSType() {
    String bsType = getType();
    return BackupSet.isEWSType(
        bsType, "Microsoft Exchange Mail (MAPI)".equals(bsType) ? getExchangeServerMailMode() : null);
  }

  public static boolean isEWSType(String bsType, String ewsMode) {
    // ewsMode is consulted only for the MAPI type. Office 365 Exchange Online is always treated as
    // EWS.
    return "Office 365 Exchange Online".equals(bsType)
        || ("Microsoft Exchange Mail (MAPI)".equals(bsType) && "EWS".equals(ewsMode));
  }

  public List getNetworkResourcePathInUseList() {
    List<String> pathList = new LinkedList<>();
    // The working directory is always first, whatever the type.
    pathList.add(getWorkingDir());
    if ("FILE".equals(getType())) {
      NetworkSourceSettings nwSettings = getNetworkSourceSettings();
      // toStringList may return a different list, so the result is reassigned rather than assumed
      // to be the same list.
      pathList = nwSettings.getNetworkResourceList().toStringList(pathList);
      pathList.addAll(getSelectedSourceList());
      pathList.addAll(getDeselectedSourceList());

      FilterSettings fSettings = getFilterSettings();
      List<AbstractFilter> filterList = fSettings.getFilterList();
      for (AbstractFilter filter : filterList) {
        pathList.add(filter.getTopDir());
      }

      pathList = getCDPNetworkResourcePathInUseList(pathList);
    }
    List<AbstractDestination> destList = getDestinationSettings().getDestinationList();
    for (AbstractDestination dest : destList) {
      // A pooled destination adds the top directory of each member, not of the pool itself.
      if (dest instanceof PooledDestination) {
        List<AbstractDestination> poolDestList = ((PooledDestination) dest).getDestinationList();
        for (AbstractDestination destination : poolDestList) {
          pathList.add(destination.getTopDir());
        }
      }
      else {
        pathList.add(dest.getTopDir());
      }
    }

    List<Command> preCmdList = getPreCommandList();
    for (Command cmd : preCmdList) {
      pathList.add(cmd.getWorkingDir());
    }

    List<Command> postCmdList = getPostCommandList();
    for (Command cmd : postCmdList) {
      pathList.add(cmd.getWorkingDir());
    }

    return pathList;
  }

  protected List getCDPNetworkResourcePathInUseList(List pathList) {
    // A null list is replaced by a new one, so callers may pass null.
    if (pathList == null) {
      pathList = new LinkedList();
    }
    AbstractCDPSettings cdpSettings = getCdpSettings();
    if (cdpSettings instanceof FileCDPSettings) {
      List<AbstractFilter> filterList = ((FileCDPSettings) cdpSettings).getFilterList();
      for (AbstractFilter filter : filterList) {
        pathList.add(filter.getTopDir());
      }
    }
    return pathList;
  }

  public boolean migrateCdpSettingsToPeriodicSchedule() {
    boolean b = false;
    AbstractCDPSettings cdpSettings = getCdpSettings();
    DailySchedule migratedPeriodicSchedule = null;
    ScheduleSettings scheduleSettings = getScheduleSettings();
    List<DailySchedule> dailyScheduleList = scheduleSettings.getDailyScheduleList();
    for (DailySchedule dailySchedule : dailyScheduleList) {
      // If several schedules carry the CDP migration mark, the last one in the list is reused.
      if (dailySchedule.isMigratedFromCdp()) {
        migratedPeriodicSchedule = dailySchedule;
      }
    }

    // CDP only counts as active when it is enabled with a positive interval. Otherwise any
    // schedule left from an earlier migration is removed, which makes repeated calls converge.
    if (cdpSettings.isEnable() && cdpSettings.getBackupInterval() > 0) {
      Calendar now = CalendarUtil.getCalendar();
      if (migratedPeriodicSchedule == null) {
        String newNameOfPeriodicSchedule =
            "Periodic Schedule migrated from CDP created on " + now.getTime().toString();
        Set<String> scheduleNameSet = new HashSet<>();
        for (AbstractSchedule schedule : (List<AbstractSchedule>) scheduleSettings.getScheduleList()) {
          scheduleNameSet.add(schedule.getName());
        }
        // The name holds the current time. On a clash the current milliseconds are appended,
        // giving for example "...(1700000000000)".
        if (scheduleNameSet.contains(newNameOfPeriodicSchedule)) {
          newNameOfPeriodicSchedule = newNameOfPeriodicSchedule + "(" +
              System.currentTimeMillis() + ")";
        }
        // Use OBS DailySchedule for OBS backup sets
        if (this instanceof com.ixdaria.obx.cxp.obs.BackupSet) {
          migratedPeriodicSchedule = new com.ixdaria.obx.cxp.obs.DailySchedule();
        }
        else {
          migratedPeriodicSchedule = new DailySchedule();
        }
        migratedPeriodicSchedule.setName(newNameOfPeriodicSchedule);
        scheduleSettings.addDailySchedule(migratedPeriodicSchedule);
      }
      migratedPeriodicSchedule.setMigratedFromCdp(true);
      migratedPeriodicSchedule.setBackupInterval(cdpSettings.getBackupInterval());
      // The periodic schedule starts from the current hour and minute.
      migratedPeriodicSchedule.setTime(new TimeOfDay(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), -1, 0));
      // Use database CDP backup type if available
      if (cdpSettings instanceof DatabaseCDPSettings) {
        migratedPeriodicSchedule.setBackupType(((DatabaseCDPSettings) cdpSettings).getBackupType());
      }
      else if (cdpSettings instanceof CdpSettings &&
          migratedPeriodicSchedule instanceof com.ixdaria.obx.cxp.obs.DailySchedule) {
        // Set v6 backup type
        String backupType = ((CdpSettings) cdpSettings).getBackupType();
        migratedPeriodicSchedule.setBackupType(backupType);
        migratedPeriodicSchedule.setV6BackupType(backupType);
      }

      // When scheduling is disabled, the migrated schedule replaces every other schedule, and the
      // CDP computer name is copied across.
      if (!scheduleSettings.isEnable()) {
        scheduleSettings.removeAllSubKeys();
        scheduleSettings.addDailySchedule(migratedPeriodicSchedule);
        scheduleSettings.setComputerName(cdpSettings.getComputerName());
      }
      setScheduleSettings(scheduleSettings);
      // The CDP settings are dropped only after the schedule holds their interval.
      removeSubKeys(AbstractCDPSettings.class);
      // Returns true whenever the settings were changed and need saving.
      b = true;
    }
    else if (migratedPeriodicSchedule != null) {
      scheduleSettings.removeDailySchedule(migratedPeriodicSchedule);
      b = true;
    }

    return b;
  }

  protected static boolean isOldOneNoteFormat(String cloudPath) {
    String baseName = FileUtil.getBaseName(cloudPath);
    // Only the last path segment is checked for the metadataKey prefix.
    return baseName.startsWith(metadataKey);
  }

  public List getSelectedShortcutKeyList() {
    LinkedList shortcutList = new LinkedList();
    List<SelectedSource> selectedKeyList = getSelectedSourceKeyList();
    for (SelectedSource selectedSource : selectedKeyList) {
      // Shortcut selections are recognized only by the "[shortcut]" prefix on their path.
      if (selectedSource.getPath().startsWith("[shortcut]")) {
        shortcutList.add(selectedSource);
      }
    }
    return shortcutList;
  }

  /**
   * Check if the given type of backup set supported in file delta V3.
   * @param backupSetType
   * @return
   */
  public static final boolean isSupportInFileDeltaV3(String backupSetType) {
    return true;
  }

  /**
   * Check if the given backup set type and backup destination storage supports ignore corrupted data.
   * @param backupSetType
   * @param localStorage
   *   "1"=Local/Primary Destination,
   *   "2"=Secondary Destination,
   *   "3"=Offline Destination
   * @return
   */
  public static final boolean isSupportIgnoreCorruptedData(
      String backupSetType, String localStorage) {
    return true;
  }

  public static boolean isSupportCBT(String s) {
    boolean b =
        "VMware Virtualization".equals(s) ||
            "Microsoft Windows Virtualization".equals(s) ||
            "ProxmoxVE".equals(s) ||
            "Microsoft SQL Server".equals(s);
    return b;
  }

  public void checkSupportMultipleHostMigration() {
    try {
      String bsetType = getType();
      String ver = getApplicationVersion();
      // Only MAPI-mode sets on a legacy application version are refused. EWS mode is exempt.
      if ("Microsoft Exchange Mail (MAPI)".equals(bsetType) && MAPIExMessageBackupManager.isLegacyVersion(ver) && !"EWS"
          .equals(getExchangeServerMailMode())) {
        throw new Exception("This backup set does not support to operate in current backup client version.");
      }
    }
    catch (Throwable t) {
      // The checked Exception is rethrown as it is, without wrapping, even though this method
      // declares no throws clause.
      throw sneakyThrow(t);
    }
  }

  /**
   * Perform the migration of the backup source path of Cloud File backup set.
   */
  public void migrateCloudFileSource() {
    if (!"Cloud File".equals(getType())) {
      return;
    }

    boolean isMigrated = false;

    // Migrate selected sources

    List<SelectedSource> selectedList = getSelectedSourceKeyList();
    List<SelectedSource> revisedSelectedList = new ArrayList<>(selectedList.size());
    for (SelectedSource s : selectedList) {
      // A null result means the path already starts with "/", so it is kept as it is.
      String newPath = migrateCloudFileSourcePath(s.getPath());
      if (newPath != null) {
        s.setPath(newPath);
        isMigrated = true;
      }
      revisedSelectedList.add(s);
    }
    setSelectedSourceKeyList(revisedSelectedList);

    // Migrate deselected sources

    List<DeselectedSource> deselectedList = getDeselectedSourceKeyList();
    List<DeselectedSource> revisedDeselectedList = new ArrayList<>();
    for (DeselectedSource d : deselectedList) {
      String newPath = migrateCloudFileSourcePath(d.getPath());
      if (newPath != null) {
        d.setPath(newPath);
        isMigrated = true;
      }
      revisedDeselectedList.add(d);
    }
    setDeselectedSourceKeyList(revisedDeselectedList);

    // The refresh below is skipped when no path changed.
    if (!isMigrated) {
      return;
    } // No migration performed at all

    // Refresh the selected sources

    for (SelectedSource s : revisedSelectedList) {
      String oldPath = s.getPath();
      SelectedSource oldSelected = removeSelectedSource(oldPath);
      if (oldSelected == null) {
        continue;
      }
      if (!isSelected(new PathEntry(oldPath), false)) {
        addSelectedSource(oldPath); // Add it back
      }
      // Else it is still selected, no addition is required
    }
  }

  /**
   * Returns the migrated path, or null if the input path needs no migration
   * @param cloudEntryPath
   * @return
   */
  private static String migrateCloudFileSourcePath(String cloudEntryPath) {
    if (cloudEntryPath == null) {
      return "";
    }
    else if (cloudEntryPath.startsWith("/")) {
      // Start with a slash means its migrated before, no more migration is required
      return null;
    }
    else {
      return "/" + cloudEntryPath;
    }
  }

  public String getLastBackupJobID() {
    String lastBackupJobID = "";
    List<AbstractDestination> destinationList = getDestinationSettings().getDestinationList();
    for (AbstractDestination destination : destinationList) {
      if (
          destination.getStatistics().getLastBackupJobID().compareTo(lastBackupJobID) > 0) {
        lastBackupJobID = destination.getStatistics().getLastBackupJobID();
      }
    }
    return lastBackupJobID;
  }

  /**
   * Checks if listing M365 Organization is allowed
   *
   * @param backupListFirst whether the backup list is taken first
   * @return True if listing M365 Organization is allowed
   */
  public boolean isListingM365OrganizationAllowed(boolean backupListFirst) {
    return isListingM365OrganizationAllowed(getOffice365ExchangeOnlineDestination(), backupListFirst);
  }

  /*
  - Without backup list first, it always return false.
  - Otherwise return true only if list all users or list all sites is allowed
    on the destination
   */
  public static boolean isListingM365OrganizationAllowed(final Office365ExchangeOnlineDestination dest, boolean backupListFirst) {
    if (!backupListFirst) {
      return false;
    }
    return (dest != null) &&
        ((dest.getListAllUsersStatus() == ListAllUsersPolicy.ALLOW) ||
            (dest.getListAllSitesStatus() == ListAllSitesPolicy.ALLOW));
  }

  public StatisticsBean getDataAreaStatistic() {
    return getDataAreaStatistic(true);
  }

  public StatisticsBean getDataAreaStatistic(boolean isClient) {
    List<AbstractDestination> destList = getDestinationSettings().getDestinationList();
    long compressedSize = 0;
    long uncompressedSize = 0;
    long fileCount = 0;
    for (AbstractDestination dest : destList) {
      // Local destinations are left out when the totals are not for the client, and a missing area
      // counts as zero.
      if ((dest instanceof LocalDestination) && !isClient) {
        continue;
      }
      StatisticsBean messageStatistics = dest.getStatistics().getDataArea();
      compressedSize += (messageStatistics == null ? 0 : messageStatistics.getCompressedSize());
      uncompressedSize += (messageStatistics == null ? 0 : messageStatistics.getUncompressedSize());
      fileCount += (messageStatistics == null ? 0 : messageStatistics.getFileCount());
    }
    return new StatisticsBean(StatisticsTypes.DATA_AREA, compressedSize, uncompressedSize, fileCount);
  }

  public StatisticsBean getRecycleBinStatistic() {
    return getRecycleBinStatistic(true);
  }

  public StatisticsBean getRecycleBinStatistic(boolean isClient) {
    List<AbstractDestination> destList = getDestinationSettings().getDestinationList();
    long compressedSize = 0;
    long uncompressedSize = 0;
    long fileCount = 0;
    for (AbstractDestination dest : destList) {
      if ((dest instanceof com.ixdaria.obx.cxp.obs.LocalDestination) && !isClient) {
        continue;
      }
      StatisticsBean messageStatistics = dest.getStatistics().getRecycleBin();
      compressedSize += (messageStatistics == null ? 0 : messageStatistics.getCompressedSize());
      uncompressedSize += (messageStatistics == null ? 0 : messageStatistics.getUncompressedSize());
      fileCount += (messageStatistics == null ? 0 : messageStatistics.getFileCount());
    }
    return new StatisticsBean(StatisticsTypes.RECYCLE_BIN, compressedSize, uncompressedSize, fileCount);
  }

  public StatisticsBean getRetentionAreaStatistic() {
    return getRetentionAreaStatistic(true);
  }

  public StatisticsBean getRetentionAreaStatistic(boolean isClient) {

    List<AbstractDestination> destList = getDestinationSettings().getDestinationList();
    long compressedSize = 0;
    long uncompressedSize = 0;
    long fileCount = 0;
    for (AbstractDestination dest : destList) {

      if ((dest instanceof LocalDestination) && !isClient) {
        continue;
      }
      StatisticsBean retentionStatistics = dest.getStatistics().getRetentionArea();
      compressedSize += (retentionStatistics == null ? 0 : retentionStatistics.getCompressedSize());
      uncompressedSize += (retentionStatistics == null ? 0 : retentionStatistics.getUncompressedSize());
      fileCount += (retentionStatistics == null ? 0 : retentionStatistics.getFileCount());
    }
    return new StatisticsBean(StatisticsTypes.RETENTION_AREA, compressedSize, uncompressedSize, fileCount);
  }

  public void resetLastOffice365DSCTime() {
    // Only Office 365 Exchange Online and Google Workspace sets are reset. Every destination gets
    // -1.
    if (!"Office 365 Exchange Online".equals(getType()) && !"Google Workspace".equals(getType())) {
      return;
    }
    List<AbstractDestination> destList = getDestinationSettings().getDestinationList();
    for (AbstractDestination dest : destList) {
      resetLastOffice365DSCTime(dest);
    }
  }

  public void resetLastOffice365DSCTime(final AbstractDestination dest) {
    dest.getStatistics().setLastOffice365DSCTime(-1);
  }

  public static boolean isZeroOutVirtualDiskSwapFile(DeltaConfig deltaConfig, String bsetType) {
    if (!"Microsoft Windows Virtualization".equals(bsetType) && !"VMware Virtualization".equals(bsetType)) {
      return false;
    }
    // For the two virtualization types, a null config enables zeroing out by default. Other types
    // never zero out.
    return deltaConfig == null || deltaConfig.isSwapFileEnabled();
  }

  public static boolean isZeroOutVirtualDiskUnAllocatedClusters(DeltaConfig deltaConfig, String bsetType) {
    if (!"Microsoft Windows Virtualization".equals(bsetType) && !"VMware Virtualization".equals(bsetType)) {
      return false;
    }
    return deltaConfig == null || deltaConfig.isUnallocatedEnabled();
  }

  /**
   * To obtain if the source is allowed to be empty
   * @return true if the source is allowed to be empty, false otherwise
   */
  public boolean isAllowEmptyPathSource() {
    // The result is cached on the first call, so a later change of type is not reflected.
    if (allowEmptyPathSource != null) {
      return allowEmptyPathSource;
    }
    else {
      // For OBS/Cloud backup set, only Cloud File backup set allows no defined path
      allowEmptyPathSource = "Cloud File".equals(getType());

      return allowEmptyPathSource;
    }
  }

  /**
   * Sets the enabled flag of the retention policy settings from the schedule settings
   * if the retention policy settings do not have one yet.
   */
  public boolean migrateRetentionPolicySettings() {
    RetentionPolicySettings retentionPolicySettings = getRetentionPolicySettings();
    ScheduleSettings scheduleSettings = getScheduleSettings();
    return migrateRetentionPolicySettings(retentionPolicySettings, scheduleSettings);
  }

  public static boolean migrateRetentionPolicySettings(RetentionPolicySettings retentionPolicySettings,
      ScheduleSettings scheduleSettings) {
    // An explicit retention setting is kept. The value is copied from the schedule only when none
    // was stored, and true reports that a change was made.
    if (retentionPolicySettings.getEnableValue() != null) {
      // Keep the retention setting from configuration
      return false;
    }

    retentionPolicySettings.setEnabled(scheduleSettings.isRetentionPolicyEnabled());
    return true;
  }

  public static boolean isValidBackupSetID(String sBSetID) {
    // Null is rejected with an exception rather than being reported as invalid.
    if (sBSetID == null) {
      throw new IllegalArgumentException("[BackupSet.isValidBackupSetID] sBSetID is null.");
    }
    else {
      // A valid ID is "0" or exactly 13 digits with an optional leading '-'. For example,
      // "-1234567890123" is valid, while a 12-digit ID or "+1234567890123" is not.
      return StringUtil.isEqual("0", sBSetID) || sBSetID.matches("^[-]?[0-9]{13}$");
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
