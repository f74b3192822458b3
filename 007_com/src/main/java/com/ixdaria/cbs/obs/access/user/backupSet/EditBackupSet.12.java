package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditExcludeFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.deduplication.EditDeduplicationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationColumns;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.BackupSetFilterView;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListFiltersBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.apache.struts.action.ActionForward;

/**
 * Static helpers behind the backup set edit tabs: one group resets the sub-beans of an
 * EditBackupSetBean to the defaults of a new backup set, another builds the exclude-filter and
 * destination tables or drop-down lists.
 */
public class EditBackupSet extends EditTabs<EditBackupSet> implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant {
    /**
     * Returns null unchanged when no "addSource" forward is mapped. Otherwise the query is
     * appended to the forward path.
     */
    public static ITrigger<EditBackupSet> addSourceTrigger = (action, mapping, form, req, res) -> {
        ActionForward forward = getActionForward(mapping, "addSource", req, res);
        if (forward != null) {
            forward.setPath(forward.getPath() + "?id=" + 0 + "&type=deselected");
        }

        return forward;
    };

    /**
     * Returns null unchanged when no "addCDPFilter" forward is mapped.
     */
    public static ITrigger<EditBackupSet> addCdpFilterTrigger = (action, mapping, form, req, res) -> {
        ActionForward forward = getActionForward(mapping, "addCDPFilter", req, res);
        if (forward != null) {
            forward.setPath(forward.getPath() + "?id=" + 0);
        }

        return forward;
    };

    private static void editDeduplication(HttpServletRequest request, EditBackupSetBean ssBean) {
        if (request == null || ssBean == null) {
            return;
        }
        EditDeduplicationBean editDedupBean = ssBean.getDeduplication();
        // The defaults below are set on the bean held by ssBean, not on the new instance. They
        // follow the clone call so that anything it writes to editDedupBean cannot replace them.
        new EditDeduplicationBean().clone(editDedupBean);
        editDedupBean.setEnable(true);
        editDedupBean.setBlockSize(DeduplicationSettings.DEFAULT_BLOCK_SIZE);
        editDedupBean.setBlockSizeList(EditUser.getBlockSizeList(request));
        editDedupBean.setEditInFileDeltaBean(ssBean.getInFileDelta());
    }

    private static void editRetentionPolicy(HttpServletRequest request, EditBackupSetBean ssBean) {
        if (request == null || ssBean == null) {
            return;
        }
        EditRetentionPolicyBean editRPBean = ssBean.getRetentionPolicy();
        new EditRetentionPolicyBean().clone(editRPBean);
        editRPBean.setUnitList(EditUser.getUnitList(request));
        editRPBean.setDayList(EditUser.getRetentionDayList(request));
    }

    private static void editCommandLineTool(EditBackupSetBean ssBean) {
        if (ssBean == null) {
            return;
        }
        EditCommandsBean editCommandsBean = ssBean.getCommands();
        new EditCommandsBean().clone(editCommandsBean);
    }

    private static void editReminder(HttpServletRequest request, EditBackupSetBean ssBean) {
        if (request == null || ssBean == null) {
            return;
        }
        EditReminderBean editReminderBean = ssBean.getReminder();
        new EditReminderBean().clone(editReminderBean);
        EditReminderBean.OfflineBackupBean bean = editReminderBean.getOfflineBackup();
        bean.setBackupIntervalDayList(EditUser.getOfflineBackupDayList());
        bean.setBackupIntervalHourList(EditUser.getOfflineBackupHourList());
    }

    private static void editBandwidthControl(EditBackupSetBean ssBean) {
        if (ssBean == null) {
            return;
        }
        EditBandwidthControlsBean editBCBean = ssBean.getBandwidthControls();
        new EditBandwidthControlsBean().clone(editBCBean);
        editBCBean.setMode("share");
    }

    private static void editAllowedIP(EditBackupSetBean ssBean) {
        if (ssBean == null) {
            return;
        }
        EditAllowedIPsBean editAllowedIPsBean = ssBean.getAllowedIPs();
        new EditAllowedIPsBean().clone(editAllowedIPsBean);
    }

    /**
     * Each sub-default runs after the clone call so its values are not replaced by it.
     */
    private static void editOthers(HttpServletRequest request, EditBackupSetBean ssBean) {
        if (request == null || ssBean == null) {
            return;
        }
        EditOthersBean editOthersBean = ssBean.getOthers();
        new EditOthersBean().clone(editOthersBean);
        // Set default compression option
        editCompressions(request, editOthersBean);
        // Set default encryption option
        editEncryption(request, editOthersBean);
        editRecycleBin(request, editOthersBean);
        editRestoreDrill(request, editOthersBean);
        editArchivedLogDeletion(request, editOthersBean);
    }

    /**
     * Replaces any existing network source settings with a new instance.
     */
    private static void editNetworkSourceSettings(EditBackupSetBean bsBean) {
        if (bsBean == null) {
            return;
        }

        bsBean.setNetworkSourceSettings(new NetworkSourceSettings());
    }

    private static void editCompressions(HttpServletRequest request, EditOthersBean editOthersBean) {
        if (request == null || editOthersBean == null) {
            return;
        }

        EditOthersBean.CompressionsBean compressionsBean = editOthersBean.getCompressions();
        compressionsBean.setType("SnappyDefaultCompression");
        compressionsBean.setTypeList(EditUser.getCompressionTypeList(request));
    }

    private static void editEncryption(HttpServletRequest request, EditOthersBean editOthersBean) {
        if (request == null || editOthersBean == null) {
            return;
        }
        // Encryption gets a new bean in place of the existing one. The other sub-beans are
        // modified where they are.
        EditOthersBean.EncryptionBean editEncsBean = new EditOthersBean.EncryptionBean();
        editOthersBean.setEncryption(editEncsBean);
        editEncsBean.setEnable(true);
        editEncsBean.setType("DEFAULT");
        editEncsBean.setAlgorithm("AES");
        editEncsBean.setMethod("CBC");
        editEncsBean.setLength(Integer.toString(256));
        editEncsBean.setTypeList(EditUser.getEncryptionTypeList(request));
        editEncsBean.setAlgorithmList(EditUser.getEncryptionAlgorithmList(request));

        editEncsBean.setKeyNKeyType("", EncryptionSettings.KeyType.PLAIN_TEXT.getType());
    }

    private static void editRecycleBin(HttpServletRequest request, EditOthersBean editOthersBean) {
        if (request == null || editOthersBean == null) {
            return;
        }
        EditOthersBean.RecycleBinBean rbBean = editOthersBean.getRecycleBin();
        rbBean.setRecycleIntervals(EditUser.getRecycleBinIntervalList());
        rbBean.setEnable(true);
    }
    
    private static void editRestoreDrill(HttpServletRequest request, EditOthersBean editOthersBean) {
        if (request == null || editOthersBean == null) {
            return;
        }
        EditOthersBean.RestoreDrillBean rdBean = editOthersBean.getRestoreDrill();
        rdBean.setEnabled(true);
        rdBean.setRestoreDrillIntervals(EditUser.getRestoreDrillIntervalList());
    }
    
    private static void editArchivedLogDeletion(HttpServletRequest request, EditOthersBean editOthersBean) {
        if (request == null || editOthersBean == null) {
            return;
        }
        editOthersBean.getArchivedLogDeletion().setDayList(EditUser.getArchivedLogDeletionDayList());
    }

    /**
     * Builds the CDP exclude-filter table on the file bean. Returns without changes if any
     * argument or the file bean is null. Filter IDs must parse as longs. A filter row is editable
     * only when the filter is not read-only.
     */
    public static void listExcludeFilters(List<EditExcludeFilterBean> list, EditCdpBean cdpBean) {
        if (list == null || cdpBean == null || cdpBean.getFile() == null) {
            return;
        }

        EditCdpBean.FileBean fileBean = cdpBean.getFile();
        ListFiltersBean listFiltersBean = new ListFiltersBean();
        listFiltersBean.setCurrentView(BackupSetFilterView.ALL_VIEW);

        ButtonInfo addButtonInfo = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addCdpFilterTrigger, true, PrivilegeConstant$Privilege.ContinuousBackupSettings.getReadName(), PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
        listFiltersBean.setCreateRowButton(addButtonInfo);

        ButtonInfo removeButtonInfo = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeCdpFilters, true, PrivilegeConstant$Privilege.ContinuousBackupSettings.getReadName(), PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
        listFiltersBean.setDeleteRowButton(removeButtonInfo);

        listFiltersBean.setEditAction("/obs/access/user/backupSet/cdp/EditExcludeFilter.do");

        List<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (EditExcludeFilterBean filterBean: list) {
            List<ListTableColumn> cols = new ArrayList<ListTableColumn>();
            cols.add(new ListTableColumn(new IConstant$Column(BackupSetFilterView.ID_COLUMN, false, true), filterBean.getExcludeFilterId()));
            cols.add(new ListTableColumn(new IConstant$Column(BackupSetFilterView.NAME_COLUMN, true, false), filterBean.getName()));

            ListTableRow listTableBean = new ListTableRow(cols, Long.parseLong(filterBean.getExcludeFilterId()), false, !filterBean.isReadOnly(), true);
            rows.add(listTableBean);
        }

        listFiltersBean.setRows(rows);
        fileBean.setListFilters(listFiltersBean);

        // Runs after setListFilters because it reads the table back from fileBean.
        if (cdpBean.isReadOnly()) {
            setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addCdpFilterTrigger,
                                "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeCdpFilters, true,
                                getListTableButtonsPrivName(PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.WRITE), null, fileBean.getListFilters());
        }
    }

    /**
     * Fills destsBean with a drop-down list in server-run mode, or with table rows otherwise.
     * Returns without changes when destBeanList, request or destsBean is null, or when the
     * configuration has no destination list. predefinedDestBeanList is not null-checked but is
     * iterated in both modes, so it must be non-null.
     */
    public static void listAllDestinations(List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> destBeanList,
                                           List<EditDestinationBean> predefinedDestBeanList,
                                           HttpServletRequest request, EditDestinationsBean destsBean,
                                           String rebuildUrl, String value, boolean isServerRun, Policy policy) {
        if (destBeanList == null || request == null || destsBean == null) {
            return;
        }

        ListDestinationsBean listDestsBean = new ListDestinationsBean();
        List<ListTableRow> rows = new ArrayList<ListTableRow>();
        List<SelectOption> serverRunDestinationList = new ArrayList<SelectOption>();

        if (!isServerRun) {
            listDestsBean.setSysDest2BSet(true);
            listDestsBean.setCurrentView(DestinationColumns.DEFAULT_VIEW);
            if(rebuildUrl != null){
                listDestsBean.setCurrentView(DestinationColumns.REBUILD_VIEW);
            }
        }

        List<EditDestinationBean> allDestBeanList = null;
        CbsConfig cbsConfig = CbsConfig.getInstance();

        if ((allDestBeanList = cbsConfig.getDestinationsCol()) == null) {
            return;
        }

        BackupDestinationSettings bset = null;
        if (policy != null) {
            bset = policy.getUserSettings().getBackupDestinationSettings();
        }

        // With enabled policy destination settings, configured destinations are offered only if
        // they are in the policy's system list. RPS, Local, Pooled and those restricted for, or
        // conflicting with, the owning admin's settings are skipped.
        if (isServerRun) {
            if (bset != null && bset.isEnable()) {
                boolean isExistCbsDest = false;
                for (EditDestinationBean bean : allDestBeanList) {
                    Admin myAdmin = AccountManager.getAdminByPolicyOwner(policy); //myAdmin is the owner of the the user/owner/sharedpolicy
                    // A policy without an owning admin falls back to the default admin's
                    // restrictions.
                    if (myAdmin == null) {
                        myAdmin = AccountManager.getDefaultAdmin();
                    }
                    Admin.DestinationSettings destSettings = myAdmin.getDestinationSettings();
                    if (IConstant$Cloud.RPS.name().equals(bean.getDestination())) { //do not allow user/owner/sharedpolicy to use RPS destination
                        continue;
                    }

                    if (AccountManager.isAdminRestricted(myAdmin, bean.getOwner()) ||
                        Admin.DestinationSettings.isConflWithPredefDest(bean, destSettings)) { //ignore predef dest restricted by the admin
                        continue;
                    }

                    if (IConstant$Cloud.Local.name().equals(bean.getDestination()) ||
                        IConstant$Cloud.Pooled.name().equals(bean.getDestination())) {
                        continue;
                    }

                    if (isSystemDestAvailable(bean, bset.getSystemDestinationList())) {
                        SelectOption option = new SelectOption(bean.getName(), bean.getID());
                        serverRunDestinationList.add(option);
                    }
                }
                // At most one CBS option is added, from the first enabled OBS custom destination.
                // Otherwise it comes from the first OBS predefined destination. In both cases the
                // option value is the destination type, not an ID.
                List<EditCustomDestinationBean> cusDestList = ShowAccess.getEditCustomDestinationBeanList(request, bset.getCustomDestinationList());
                for (EditCustomDestinationBean editCusDestBean : cusDestList) {
                    if (IConstant$Cloud.OBS.name().equals(editCusDestBean.getDestination()) && editCusDestBean.isEnable()) {
                        isExistCbsDest = true;
                        serverRunDestinationList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"), editCusDestBean.getDestination()));
                        break;
                    }
                }
                if (!isExistCbsDest) {
                    for (EditDestinationBean predefDestBean : predefinedDestBeanList) {
                        if (IConstant$Cloud.OBS.name().equals(predefDestBean.getDestination())) {
                            serverRunDestinationList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"), predefDestBean.getDestination()));
                            break;
                        }
                    }
                }
            }
            else {
                SelectOption option = new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"), IConstant$Cloud.OBS.name());
                serverRunDestinationList.add(option);
            }

            destsBean.setServerRunDestinationList(serverRunDestinationList);
            // The initial selection is the first destination already on the backup set, else the
            // first predefined destination's type. If both lists are empty, none is set.
            if (!destBeanList.isEmpty()) {
                destsBean.setServerRunDestination(destBeanList.get(0).getDestinationId());
            }
            else {
              if (!predefinedDestBeanList.isEmpty()) {
                  destsBean.setServerRunDestination(predefinedDestBeanList.get(0).getDestination());
              }
            }
        }
        else {
            for (EditBSetSettingsBean.DestOptBean.SystemDestinationBean sysDestBean : destBeanList) {
                for (EditDestinationBean destBean : allDestBeanList) {
                    // Preempted destination IDs are mapped back to their original ID before
                    // matching. Only the first matching configured destination makes a row, and
                    // entries without a match get no row.
                    if (!(User.isPreemptedDestination(sysDestBean.getDestinationId()) ?
                          User.getPreemptedDestinationOriginalID(sysDestBean.getDestinationId()) :
                          sysDestBean.getDestinationId()).equals(destBean.getID())) {
                        continue;
                    }

                    // Column order is ID, type, name, then optional rebuild.
                    // getDestCountInListTable reads index 1 as the type, so the type column must
                    // stay second.
                    List<ListTableColumn> cols = new ArrayList<ListTableColumn>();
                    cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.ID_COLUMN, false, true), destBean.getID()));
                    cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.getTypeColumn(request), true, DestinationColumns.DATA_COLUMN_FLAG),
                                                              DestinationType.PREDEFINED_DEST.getId()));
                    cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.NAME_COLUMN, true, DestinationColumns.DATA_COLUMN_FLAG), destBean.getName()));
                    if (rebuildUrl != null) {
                        String str="--";
                        if("-102".equals(destBean.getID()) && destBean.isV6Index2Migrate()){
                            str = getRebuildButton("cbs-grey_button", WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rebuild"), rebuildUrl, value);
                        }
                        cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.REBUILD_COLUMN, true, false),str));
                    }
                    // Destination IDs must parse as longs, or NumberFormatException ends the whole
                    // listing.
                    ListTableRow listTableBean = new ListTableRow(cols, Long.parseLong(destBean.getID()),
                        false, !destsBean.isReadOnly(), false);
                    rows.add(listTableBean);

                    break;
                }
            }
        }
        // Predefined destination rows always follow the system destination rows.
        if (!isServerRun) {
            for (EditDestinationBean predefDestBean : predefinedDestBeanList) {
                List<ListTableColumn> cols = new ArrayList<ListTableColumn>();
                cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.ID_COLUMN, false, true), predefDestBean.getID()));
                cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.getTypeColumn(request), true, DestinationColumns.DATA_COLUMN_FLAG),
                                                             DestinationType.getImageId(predefDestBean.getDestination())));
                cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.NAME_COLUMN, true, DestinationColumns.DATA_COLUMN_FLAG), predefDestBean.getName()));
                if(rebuildUrl!= null){
                    String str="--";
                    if("100".equals(predefDestBean.getID()) && predefDestBean.isV6Index2Migrate()){
                        str = getRebuildButton("cbs-grey_button", WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rebuild"), rebuildUrl, value);
                    }
                    cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.REBUILD_COLUMN, true, false),str));
                }
                ListTableRow listTableBean = new ListTableRow(cols, Long.parseLong(predefDestBean.getID()), false,
                    !destsBean.isReadOnly(), true);
                rows.add(listTableBean);
            }
        }

        listDestsBean.setRows(rows);
        destsBean.setListAllDestinations(listDestsBean);

        if (destsBean.isReadOnly()) {
            setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addDestination,
                                "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteDestinationsTrigger, true,
                                getListTableButtonsPrivName(PrivilegeConstant$Privilege.DestinationSettings, PrivilegeConstant$Mode.WRITE), null, destsBean.getListSystemDestinations());
        } else {
            // Must run after setRows, because the check counts the rows just built. The create
            // button is hidden once the table holds as many permitted destinations as the policy
            // allows.
            if (!isDestAvailable(policy, allDestBeanList, listDestsBean)) {
                listDestsBean.setCreateRowButton(null);
            }
        }
    }

    /**
     * True only if the destination's ID appears in the policy's system list. systemDests must be
     * non-null.
     */
    private static boolean isSystemDestAvailable(EditDestinationBean editDestBean, List<SystemDestination> systemDests){
        for (SystemDestination sysDest : systemDests) {
            if (sysDest.getDestinationID().equals(editDestBean.getID())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Defaults checkCbsDest to true.
     */
    public static boolean isDestAvailable(Policy myPolicy, List<EditDestinationBean> destBeans, ListDestinationsBean listDestsBean) {
        return isDestAvailable(myPolicy, destBeans, listDestsBean, true);
    }

    /**
     * Checks whether another destination may still be added under the specified policy.
     * @param myPolicy
     * @param destBeans
     * @param listDestsBean
     * @param checkCbsDest Set TRUE to count the first custom destination as available.
     */
    public static boolean isDestAvailable(Policy myPolicy, List<EditDestinationBean> destBeans, ListDestinationsBean listDestsBean, boolean checkCbsDest) {
        if (myPolicy == null) {
            return true;
        }

        BackupDestinationSettings bset = myPolicy.getUserSettings().getBackupDestinationSettings();
        List<SystemDestination> systemDestinations = bset.getSystemDestinationList();
        List<CloudDestination> customDestinations = bset.getCustomDestinationList();

        HashSet<String> avalDestSet = new HashSet<String>();
        int allowedCount = 0;
        // allowedCount only counts policy system destinations that also exist in destBeans.
        // avalDestSet takes every policy ID, so rows for unknown IDs can still be counted. A
        // policy ID listed twice is counted twice.
        if (bset.isEnable()) {
            // system destination list
            for (SystemDestination sysDest : systemDestinations) {
                avalDestSet.add(sysDest.getDestinationID());
                for (EditDestinationBean bean : destBeans) {
                    if (bean.getID().equals(sysDest.getDestinationID())) {
                        allowedCount++;
                        break;
                    }
                }
            }

            // custom destination list
            for (CloudDestination cusDest : customDestinations) {
                // When checking, consider there is a custom destination
                if (checkCbsDest) {
                    avalDestSet.add(cusDest.getName());
                    allowedCount++;
                    return getDestCountInListTable(avalDestSet, listDestsBean) < allowedCount;
                }
                else if (IConstant$Cloud.OBS.name().equals(cusDest.getName()) && cusDest.isEnable()) {
                    avalDestSet.add(cusDest.getName());
                    allowedCount++;
                    break;
                }
            }
        }
        else {
            // With destination settings disabled, exactly one CBS destination is allowed. System
            // rows are never counted because avalDestSet holds only the OBS name. One CBS row
            // gives 1 < 1, which is false.
            allowedCount = 1;
            avalDestSet.add(IConstant$Cloud.OBS.name());
        }

        return getDestCountInListTable(avalDestSet, listDestsBean) < allowedCount;
    }

    /**
     * Counts the table rows that use up the allowance in isDestAvailable. A row counts as a system
     * destination when its id is negative and that id, as a string, is in avalDestSet. It counts
     * as a CBS row when its type column equals the OBS type id and avalDestSet holds the OBS name.
     * A null list counts 0. Every row must have at least two columns, because column 1 is read as
     * the type.
     */
    private static int getDestCountInListTable(HashSet<String> avalDestSet, ListDestinationsBean listDestsBean) {
        int count = 0;
        if (listDestsBean == null) {
            return 0;
        }

        for (ListTableRow row : listDestsBean.getRows()) {
            @SuppressWarnings("unchecked")
            String type = (String) ((ListTableColumn)row.getCols().get(1)).getData();
            // Negative row ids mark system destinations, so predefined rows with non-negative ids
            // are never counted here.
            if (row.getId() < 0 && avalDestSet.contains(Long.toString(row.getId()))) {
                // system destination row
                count++;
            }
            else if (DestinationType.OBS.getId().equals(type) && avalDestSet.contains(IConstant$Cloud.OBS.name())) {
                // CBS destination row
                count++;
            }
        }

        return count;
    }
}
