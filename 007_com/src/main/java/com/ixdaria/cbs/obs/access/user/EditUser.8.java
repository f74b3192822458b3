package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.core.pol.PrivilegeHelper;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.BocResponseTableView;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.deduplication.EditDeduplicationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.serverJobRunner.EditServerJobRunnerBean;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edit page for a user. The static helpers apply policy privileges to the backup set setting
 * beans. In each helper a null privilege means read and write are both allowed. Read-only is OR-ed
 * with the existing flag, so a helper can set it but never clear it.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant {

  private static void setBSetDeduplicationPriv(Privilege inPrivilege,
      EditDeduplicationBean inDedupBean) {
    if (inDedupBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inDedupBean.setEnableRead(isEnableRead);
    inDedupBean.setReadOnly(inDedupBean.isReadOnly() || !isEnableWrite);
  }

  private static void setBSetRetPriv(Privilege inPrivilege, EditRetentionPolicyBean inRetPolBean) {
    if (inRetPolBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inRetPolBean.setEnableRead(isEnableRead);
    inRetPolBean.setReadOnly(inRetPolBean.isReadOnly() || !isEnableWrite);

    // Each advanced policy entry is also tightened, so the list must not be null.
    for (EditAdvancedPolicyBean bean : inRetPolBean.getEditAdvancedPolicyBeanList()) {
      bean.setReadOnly(bean.isReadOnly() || !isEnableWrite);
    }
  }

  private static void setBSetCommandPriv(Privilege inPrivilege, EditCommandsBean inCmdsBean) {
    if (inCmdsBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inCmdsBean.setEnableRead(isEnableRead);
    inCmdsBean.setReadOnly(inCmdsBean.isReadOnly() || !isEnableWrite);

    // Pre-commands and post-commands are tightened in the same way.
    for (EditCommandBean bean : inCmdsBean.getEditPreCommandBeanList()) {
      bean.setReadOnly(bean.isReadOnly() || !isEnableWrite);
    }

    for (EditCommandBean bean : inCmdsBean.getEditPostCommandBeanList()) {
      bean.setReadOnly(bean.isReadOnly() || !isEnableWrite);
    }
  }

  private static void setBSetReminderPriv(Privilege inPrivilege, EditReminderBean inRemindBean) {
    if (inRemindBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inRemindBean.setEnableRead(isEnableRead);
    inRemindBean.setReadOnly(inRemindBean.isReadOnly() || !isEnableWrite);
    // These two are set straight from the write privilege instead of being OR-ed with their old
    // state. A later call with write allowed switches them back on.
    inRemindBean.getOfflineBackup().getComputerName().setEnable(isEnableWrite);
    inRemindBean.getLogoutReminder().getComputerName().setEnable(isEnableWrite);
  }

  private static void setBSetBandCtrPriv(Privilege inPrivilege,
      EditBandwidthControlsBean inBandCtrsBean) {
    if (inBandCtrsBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inBandCtrsBean.setEnableRead(isEnableRead);
    inBandCtrsBean.setReadOnly(inBandCtrsBean.isReadOnly() || !isEnableWrite);

    // Each bandwidth control entry follows the list's write privilege.
    for (EditBandwidthControlBean bean : inBandCtrsBean.getEditBandwidthControlBeanList()) {
      bean.setReadOnly(bean.isReadOnly() || !isEnableWrite);
    }
  }

  private static void setBSetAllowedIPPriv(Privilege inPrivilege,
      EditAllowedIPsBean inAllowedIPsBean) {
    if (inAllowedIPsBean == null) return;

    boolean isEnableRead = true;
    if (inPrivilege != null) isEnableRead = inPrivilege.isEnableRead();

    inAllowedIPsBean.setEnableRead(isEnableRead);
    // Allowed IPs are read-only in every case. The write privilege is never consulted here.
    inAllowedIPsBean.setReadOnly(true);

    for (EditAllowedIPBean bean : inAllowedIPsBean.getEditAllowedIPBeanList())
      bean.setReadOnly(true);
  }

  private static void setBSetServerJobRunnerPriv(Privilege inPrivilege,
      EditServerJobRunnerBean inServerJobRunnerBean) {
    if (inServerJobRunnerBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inServerJobRunnerBean.setEnableRead(isEnableRead);
    inServerJobRunnerBean.setReadOnly(inServerJobRunnerBean.isReadOnly() || !isEnableWrite);
  }

  private static void setBSetOthersPriv(Policy inPolicy, EditGeneralBean inGeneralBean,
      EditOthersBean inOthersBean, boolean inIsViewOthers, boolean boolSet) {
    if (inPolicy != null && inGeneralBean != null && inOthersBean != null) {
      Privilege privilege = null;
      privilege = PrivilegeHelper.getPrivilege(inPolicy,
          PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getID());
      // Volume shadow copy is applied before the boolSet check, so it is the only setting that
      // changes when boolSet is true.
      setBSetVSCPriv(privilege, inOthersBean.getVolumeShadowCopy(), inIsViewOthers, boolSet);

      // only the volume shadow copy privilege applies if parameter boolSet is true
      if (boolSet) return;

      privilege = PrivilegeHelper.getPrivilege(inPolicy,
          PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getID());
      setBSetTempDirPriv(privilege, inOthersBean.getTempDir());

      privilege = PrivilegeHelper.getPrivilege(inPolicy,
          PrivilegeConstant$Privilege.OthersSettingsFollowLink.getID());
      setBSetFollowLinkPriv(privilege, inOthersBean.getFollowLink());

      privilege = PrivilegeHelper.getPrivilege(inPolicy,
          PrivilegeConstant$Privilege.OthersSettingsNtfsVmBackupOptions.getID());
      setBSetNtfsPriv(privilege, inOthersBean.getNtfsVmSettings());

      privilege = PrivilegeHelper.getPrivilege(inPolicy,
          PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getID());
      setBSetPermPriv(privilege, inOthersBean.getFilePermissions());

      privilege = PrivilegeHelper.getPrivilege(inPolicy,
          PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getID());
      setBSetALDPriv(privilege, inOthersBean.getArchivedLogDeletion());

      privilege = PrivilegeHelper.getPrivilege(inPolicy,
          PrivilegeConstant$Privilege.OthersSettingsOpenDirect.getID());
      setBSetOpenDirectPriv(privilege, inGeneralBean, inOthersBean.getOpenDirect());

      privilege = PrivilegeHelper.getPrivilege(inPolicy,
          PrivilegeConstant$Privilege.OthersSettingsGranularRestore.getID());
      setBSetGranularRestorePriv(privilege, inGeneralBean, inOthersBean.getGranularRestore());

      privilege = PrivilegeHelper.getPrivilege(inPolicy,
          PrivilegeConstant$Privilege.OthersSettingsCompressions.getID());
      // This reads the open direct and granular restore beans that were adjusted just above.
      setBSetCompressionsPriv(privilege, inGeneralBean, inOthersBean.getOpenDirect(),
          inOthersBean.getGranularRestore(), inOthersBean.getCompressions());

      privilege = PrivilegeHelper.getPrivilege(inPolicy,
          PrivilegeConstant$Privilege.OthersSettingsEncryption.getID());
      setBSetEncryptionPriv(privilege, inOthersBean.getEncryption());

      privilege = PrivilegeHelper.getPrivilege(inPolicy,
          PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getID());
      setBSetRecycleBinPriv(privilege, inOthersBean.getRecycleBin());

      privilege = PrivilegeHelper.getPrivilege(inPolicy,
          PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getID());
      setBSetRestoreDrillPriv(privilege, inOthersBean.getRestoreDrill());

      privilege = PrivilegeHelper.getPrivilege(inPolicy,
          PrivilegeConstant$Privilege.OthersSettingsFileViewer.getID());
      setBSetFileViewerPriv(privilege, inOthersBean.getFileViewer());
    }
  }

  private static void setBSetTempDirPriv(Privilege inPrivilege,
      EditOthersBean.TempDirBean inTempDirBean) {
    if (inTempDirBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inTempDirBean.setEnableRead(isEnableRead);
    inTempDirBean.setReadOnly(inTempDirBean.isReadOnly() || !isEnableWrite);
  }

  private static void setBSetFollowLinkPriv(Privilege inPrivilege,
      EditOthersBean.FollowLinkBean inFollowLinkBean) {
    if (inFollowLinkBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inFollowLinkBean.setEnableRead(isEnableRead);
    inFollowLinkBean.setReadOnly(inFollowLinkBean.isReadOnly() || !isEnableWrite);
  }

  private static void setBSetVSCPriv(Privilege inPrivilege,
      EditOthersBean.VolumeShadowCopyBean inVSCBean, boolean inIsViewOthers, boolean boolSet) {
    if (inVSCBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    // Visibility needs both the view-others flag and read. For example, view-others true with read
    // false hides it.
    inVSCBean.setView(inIsViewOthers && isEnableRead);

    // do not modify readonly if parameter boolSet is true
    if (boolSet) return;

    // Only reached when boolSet is false.
    inVSCBean.setReadOnly(inVSCBean.isReadOnly() || !isEnableWrite);
  }

  private static void setBSetNtfsPriv(Privilege inPrivilege,
      EditOthersBean.NtfsVmSettingsBean inNtfsVmSettingsBean) {
    if (inNtfsVmSettingsBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inNtfsVmSettingsBean.setEnableRead(isEnableRead);
    inNtfsVmSettingsBean.setReadOnly(inNtfsVmSettingsBean.isReadOnly() || !isEnableWrite);
  }

  private static void setBSetPermPriv(Privilege inPrivilege,
      EditOthersBean.FilePermissionsBean inFilePermsBean) {
    if (inFilePermsBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inFilePermsBean.setEnableRead(isEnableRead);
    inFilePermsBean.setReadOnly(inFilePermsBean.isReadOnly() || !isEnableWrite);
  }

  private static void setBSetALDPriv(Privilege inPrivilege,
      EditOthersBean.ArchivedLogDeletionBean inArchivedLogDeletionBean) {
    if (inArchivedLogDeletionBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inArchivedLogDeletionBean.setEnableRead(isEnableRead);
    inArchivedLogDeletionBean.setReadOnly(inArchivedLogDeletionBean.isReadOnly() || !isEnableWrite);
  }

  private static void setBSetOpenDirectPriv(Privilege inPrivilege,
      EditGeneralBean inGeneralBean, EditOthersBean.OpenDirectBean inOpenDirectBean) {
    if (inGeneralBean == null || inOpenDirectBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      // When a privilege exists, open direct is readable only for "FILE" sets. With a null
      // privilege it stays readable whatever the type.
      isEnableRead = inPrivilege.isEnableRead() && "FILE".equals(inGeneralBean.getType());
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inOpenDirectBean.setEnableRead(isEnableRead);
    inOpenDirectBean.setReadOnly(inOpenDirectBean.isReadOnly() || !isEnableWrite);
  }

  private static void setBSetGranularRestorePriv(Privilege inPrivilege,
      EditGeneralBean inGeneralBean, EditOthersBean.GranularRestoreBean inGranularRestoreBean) {
    if (inGeneralBean == null || inGranularRestoreBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      // When a privilege exists, granular restore is readable only for the two virtualization
      // types. With a null privilege it stays readable whatever the type.
      isEnableRead =
          inPrivilege.isEnableRead() && ("Microsoft Windows Virtualization".equals(inGeneralBean.getType())
              || "VMware Virtualization".equals(inGeneralBean.getType()));
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inGranularRestoreBean.setEnableRead(isEnableRead);
    inGranularRestoreBean.setReadOnly(inGranularRestoreBean.isReadOnly() || !isEnableWrite);
  }

  private static void setBSetCompressionsPriv(Privilege inPrivilege,
      EditGeneralBean inGeneralBean, EditOthersBean.OpenDirectBean inOpenDirectBean,
      EditOthersBean.GranularRestoreBean inGranularRestoreBean,
      EditOthersBean.CompressionsBean inCompressionsBean) {
    if (inGeneralBean == null || inOpenDirectBean == null || inGranularRestoreBean == null
        || inCompressionsBean == null) {
      return;
    }

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inCompressionsBean.setEnableRead(isEnableRead);

    // Compressions also become read-only when the matching feature is on: open direct for "FILE",
    // granular restore for the virtualization types. No other type adds this restriction.
    boolean isReadonly = false;
    if ("FILE".equals(inGeneralBean.getType())) {
      isReadonly = inOpenDirectBean.isEnable();
    } else if ("Microsoft Windows Virtualization".equals(inGeneralBean.getType())
        || "VMware Virtualization".equals(inGeneralBean.getType())) {
      isReadonly = inGranularRestoreBean.isEnable();
    }

    inCompressionsBean.setReadOnly(inCompressionsBean.isReadOnly() || !isEnableWrite || isReadonly);
  }

  private static void setBSetEncryptionPriv(Privilege inPrivilege,
      EditOthersBean.EncryptionBean inEncryptionBean) {
    if (inEncryptionBean == null) return;

    // only the read privilege is applied; readonly is left unchanged
    boolean isEnableRead = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
    }

    inEncryptionBean.setEnableRead(isEnableRead);
  }

  private static void setBSetRecycleBinPriv(Privilege inPrivilege,
      EditOthersBean.RecycleBinBean inRecycleBinBean) {
    if (inRecycleBinBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inRecycleBinBean.setEnableRead(isEnableRead);
    inRecycleBinBean.setReadOnly(inRecycleBinBean.isReadOnly() || !isEnableWrite);
  }

  private static void setBSetRestoreDrillPriv(Privilege inPrivilege,
      EditOthersBean.RestoreDrillBean inRestoreDrillBean) {
    if (inRestoreDrillBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    inRestoreDrillBean.setEnableRead(isEnableRead);
    inRestoreDrillBean.setReadOnly(inRestoreDrillBean.isReadOnly() || !isEnableWrite);
  }

  private static void setBSetFileViewerPriv(Privilege inPrivilege,
      EditOthersBean.FileViewerBean inFileViewerBean) {
    if (inFileViewerBean == null) return;

    boolean isEnableRead = true;
    boolean isEnableWrite = true;
    if (inPrivilege != null) {
      isEnableRead = inPrivilege.isEnableRead();
      isEnableWrite = inPrivilege.isEnableWrite();
    }

    // The file viewer uses setView rather than setEnableRead, so read controls whether it is shown
    // at all.
    inFileViewerBean.setView(isEnableRead);
    inFileViewerBean.setReadOnly(inFileViewerBean.isReadOnly() || !isEnableWrite);
  }

  private void listBackupSets(String inKey, boolean inIsViewOthers, Policy inPolicy,
      HttpServletRequest inServletRequest, EditUserBean inEditUserBean, String inJobKey) {
    // Without a key, request or user bean the existing list is left untouched.
    if (inKey == null || inServletRequest == null || inEditUserBean == null) return;

    /* Set backup set list */
    ListBackupSetsBean listBackupSetsBean = inEditUserBean.getListBackupSets();
    // Creates the list bean on first use so the later calls always have one.
    if (listBackupSetsBean == null) {
      listBackupSetsBean = new ListBackupSetsBean();
      inEditUserBean.setListBackupSets(listBackupSetsBean);
    }

    // Apply add / remove backup set privileges
    boolean isEnableEditBackupSet = setListBSetPriv(inIsViewOthers, inPolicy,
        listBackupSetsBean.getRows(), inServletRequest);
    List<ListTableRow> rowList = new ArrayList<ListTableRow>();
    listBackupSetsBean.setRows(rowList);

    List<EditBackupSetBean> bsetBeanList = inEditUserBean.getEditBackupSetBeanList();
    // An empty or missing list leaves the rows cleared and the current view unchanged.
    if (bsetBeanList == null || bsetBeanList.isEmpty()) return;

    listBackupSetsBean.setCurrentView((inIsViewOthers) ? BocResponseTableView.allBackupSetsView
        : BocResponseTableView.compactBackupSetsView);

    // The count only advances for rows actually added, so the job and style indices stay
    // contiguous. For example, if the second of three beans is skipped, the third row gets index
    // 1.
    int count = 0;
    // One map is shared by every row's job HTML for this listing.
    Map<String, Object> jobRunnerMap = new HashMap<String, Object>();
    for (EditBackupSetBean bsetBean : bsetBeanList) {
      ListTableRow row = getBSetRow(jobRunnerMap, bsetBean, count, inServletRequest, inJobKey,
          isEnableEditBackupSet, inIsViewOthers);

      if (row == null) continue;

      rowList.add(row);
      count++;
    }
  }

  private boolean setListBSetPriv(boolean inIsViewOthers, Policy inPolicy,
      List<ListTableRow> inRowList, HttpServletRequest inServletRequest) {
    // Viewing others, or having no request, always allows editing the list.
    if (inIsViewOthers || inServletRequest == null) return true;
    // With no policy the previous state is kept. If there were no earlier rows this is true;
    // otherwise it copies row 0's checkable flag.
    if (inPolicy == null) return (inRowList == null || inRowList.isEmpty()) || inRowList.get(0).isCheckable();

    HttpSession session = inServletRequest.getSession();
    Collection grantedPrivileges =
        (Collection) session.getAttribute("GRANTED_PRIVILEGES");
    boolean isEnableAdd =
        EditBackupSet.isEnableRead(inIsViewOthers, inPolicy, PrivilegeConstant$Privilege.AddBackupSet.getID());
    EditBackupSet.setEnableRead(isEnableAdd, grantedPrivileges,
        PrivilegeConstant$Privilege.AddBackupSet.getID());

    boolean isEnableRemove =
        EditBackupSet.isEnableRead(inIsViewOthers, inPolicy, PrivilegeConstant$Privilege.RemoveBackupSet.getID());
    EditBackupSet.setEnableRead(isEnableRemove, grantedPrivileges,
        PrivilegeConstant$Privilege.RemoveBackupSet.getID());
    // Both add and remove are recorded in the session's granted privileges, but only the remove
    // result is returned. Every row is built with that returned flag.
    return isEnableRemove;
  }

  private ListTableRow getBSetRow(Map<String, Object> inJobRunnerMap, EditBackupSetBean bsetBean,
      int count, HttpServletRequest inServletRequest, String inJobKey, boolean inIsEnableEditBackupSet, boolean inIsViewOthers) {
    EditGeneralBean generalBean = bsetBean.getGeneral();

    // A backup set with no general settings produces no row and takes no index.
    if (generalBean == null) return null;

    /* Create column list of backup set row */
    List<ListTableColumn> columnList = new ArrayList<ListTableColumn>();

    columnList.add(new ListTableColumn(
        new IConstant$Column(BocResponseTableView.idColumn, false, true), generalBean.getId()));

    String bsetId = generalBean.getId();
    // Shows the name with the id, for example "Daily (1234)".
    ListTableColumn bsetNameColumn = new ListTableColumn(
        new IConstant$Column(BocResponseTableView.nameColumn, true, false),
        generalBean.getName() + " (" + bsetId + ")");

    columnList.add(bsetNameColumn);

    String bsetTypeId = IConstant$BackupSetType.getImageId(generalBean.getType());
    ListTableColumn typeColumn = new ListTableColumn(
        new IConstant$Column(BocResponseTableView.typeColumn, true, false), bsetTypeId);
    columnList.add(typeColumn);

    columnList.add(new ListTableColumn(
        new IConstant$Column(BocResponseTableView.versionColumn, true, false),
        generalBean.getDisplayVersion()));

    // Sets run on the server show the localized server label instead of host names.
    String computerName = (generalBean.isServerRun()) ? WebResources.getRequestMessage(
        inServletRequest, "jsp.obs.access.user.backupSets.destination.CBS")
        : getDisplayComputerNames(bsetBean);
    columnList.add(new ListTableColumn(
        new IConstant$Column(BocResponseTableView.ownerColumn, true, false), computerName));

    // The time zone column only appears in the all-backup-sets view chosen by the same flag.
    if (inIsViewOthers) {
      // for show time zone column
      columnList.add(new ListTableColumn(
          new IConstant$Column(BocResponseTableView.timeZoneColumn, true, false),
          DateUtil.formatTimeZone(generalBean.getTimeZone(), 1)));
    }

    // Only server-run or Proxmox VE sets get an executable job column. Every other set gets a "--"
    // placeholder whose style is keyed by the row index.
    if (bsetBean.getGeneral().isServerRun() || bsetBean.getGeneral().isProxmoxVEType()) {
      String jobHtml = getJobHtml(inJobRunnerMap, count, inJobKey, generalBean.getId(), bsetBean.getGeneral().isServerRun(), inServletRequest);
      columnList.add(new ListTableColumn(
          new IConstant$Column(BocResponseTableView.executeJobColumn, true, false), jobHtml));
    } else {
      columnList.add(
          new ListTableColumn(
              new IConstant$Column(
                  BocResponseTableView.createNoJobRunColumn(getStyle("ExecuteJob" + count)),
                  true, BocResponseTableView.executeJobColumn),
              "--", DEFAULT_LOCALE, BocResponseTableView.noJobRunTypeMap));
    }

    // The id must parse as a long. A non-numeric id throws NumberFormatException and aborts the
    // whole listing.
    ListTableRow row =
        new ListTableRow(columnList, Long.parseLong(generalBean.getId()), generalBean.getName(),
            false, inIsEnableEditBackupSet, true, new ArrayList<>());
    return row;
  }

  /**
   * Joins the host names of a backup set with ", ", skipping "-" entries. The result is "--" when
   * nothing remains. For example, values PC1, -, PC2 give "PC1, PC2"; the order follows the
   * HashMap and is not fixed.
   */
  private static String getDisplayComputerNames(EditBackupSetBean inBsetBean) {
    Map<String, String> hostInfoMap = new HashMap<String, String>();
    inBsetBean.addHostListToSet(hostInfoMap, SystemInfo.getLocalhostName());

    if (hostInfoMap.isEmpty()) return "--";

    String hostNames = "";
    for (String hostName : hostInfoMap.values()) {
      if ("-".equals(hostName)) {
        continue;
      }
      hostNames += ((hostNames.length() > 0) ? ", " : "") + hostName;
    }

    if ("".equals(hostNames)) hostNames = "--";

    return hostNames;
  }
}
