package com.ixdaria.cbs.obs.policy;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleColumns;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

import java.util.ArrayList;
import org.apache.struts.action.ActionForward;

// Builds the "others" value tabs of a default or preempted policy: each tab gets its add and
// remove triggers and a list of its rows.
@SuppressWarnings("unchecked")
public class EditPolicy extends EditTabs<EditPolicy> implements IConstant
{

    public static final ITrigger<EditPolicy> addTempDirTrigger =
        (action, mapping, form, request, response) -> {
            ActionForward forward = getActionForward(mapping, "addTempDir", request, response);
            // The path is extended with "?", so the mapped forward must not already have a query
            // string. Every add trigger sends id=0 plus a type name. The default and preempted
            // groups differ only in that type.
            forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
            return forward;
        };

    public static final ITrigger<EditPolicy> addFollowLinkTrigger =
        (action, mapping, form, request, response) -> {
            ActionForward forward = getActionForward(mapping, "addFollowLink", request, response);
            forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
            return forward;
        };
    public static final ITrigger<EditPolicy> addVolumeShadowCopyTrigger =
        (action, mapping, form, request, response) -> {
            ActionForward forward =
                getActionForward(mapping, "addVolumeShadowCopy", request, response);
            forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
            return forward;
        };

    public static final ITrigger<EditPolicy> addFilePermissionsTrigger =
        (action, mapping, form, request, response) -> {
            ActionForward forward =
                getActionForward(mapping, "addFilePermissions", request, response);
            forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
            return forward;
        };

    public static final ITrigger<EditPolicy> addArchivedLogDeletionTrigger =
        (action, mapping, form, request, response) -> {
            ActionForward forward =
                getActionForward(mapping, "addArchivedLogDeletion", request, response);
            forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
            return forward;
        };

    public static final ITrigger<EditPolicy> addOpenDirectTrigger =
        (action, mapping, form, request, response) -> {
            ActionForward forward = getActionForward(mapping, "addOpenDirect", request, response);
            forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
            return forward;
        };

    public static final ITrigger<EditPolicy> addGranularRestoreTrigger =
        (action, mapping, form, request, response) -> {
            ActionForward forward =
                getActionForward(mapping, "addGranularRestore", request, response);
            forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
            return forward;
        };

    public static final ITrigger<EditPolicy> addCompressionsTrigger =
        (action, mapping, form, request, response) -> {
            ActionForward forward =
                getActionForward(mapping, "addCompressions", request, response);
            forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
            return forward;
        };

    public static final ITrigger<EditPolicy> addRecycleBinTrigger =
        (action, mapping, form, request, response) -> {
            ActionForward forward = getActionForward(mapping, "addRecycleBin", request, response);
            forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.DEFAULT.getName());
            return forward;
        };

    // Preempted
    public static final ITrigger<EditPolicy> addFollowLinkTrigger2 =
        (action, mapping, form, request, response) -> {
            // Uses the same forward names as the default triggers above. Only type=PREEMPTED in
            // the query separates a preempted add from a default one.
            ActionForward forward = getActionForward(mapping, "addFollowLink", request, response);
            forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.PREEMPTED.getName());
            return forward;
        };

    public static final ITrigger<EditPolicy> addVolumeShadowCopyTrigger2 =
        (action, mapping, form, request, response) -> {
            ActionForward forward =
                getActionForward(mapping, "addVolumeShadowCopy", request, response);
            forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.PREEMPTED.getName());
            return forward;
        };

    public static final ITrigger<EditPolicy> addFilePermissionsTrigger2 =
        (action, mapping, form, request, response) -> {
            ActionForward forward =
                getActionForward(mapping, "addFilePermissions", request, response);
            forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.PREEMPTED.getName());
            return forward;
        };

    public static final ITrigger<EditPolicy> addArchivedLogDeletionForward =
        (action, mapping, form, request, response) -> {
            ActionForward forward =
                getActionForward(mapping, "addArchivedLogDeletion", request, response);
            forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.PREEMPTED.getName());
            return forward;
        };

    public static final ITrigger<EditPolicy> addCompressionsForward =
        (action, mapping, form, request, response) -> {
            ActionForward forward =
                getActionForward(mapping, "addCompressions", request, response);
            forward.setPath(forward.getPath() + "?id=0&type=" + ValueType.PREEMPTED.getName());
            return forward;
        };

    /**
     * Builds every "others" tab of the default value set, in the order called below. The methods
     * that take a type can also serve preempted tabs. Temp dir, open direct, granular restore and
     * encryption are called without a type.
     */
    private void listOthers(EditDefaultValuesBean$OthersBean others)
    {
        // A null bean leaves every tab unbuilt instead of creating empty ones.
        if (others == null) {
            return;
        }

        listTempDir(others);
        listFollowLink(others, ValueType.DEFAULT);
        listVolumeShadowCopy(others, ValueType.DEFAULT);
        listFilePermissions(others, ValueType.DEFAULT);
        listArchivedLogDeletion(others, ValueType.DEFAULT);
        listOpenDirect(others);
        listGranularRestore(others);
        listCompressions(others, ValueType.DEFAULT);
        listEncryption(others);
        listRecycleBin(others, ValueType.DEFAULT);
        listRestoreDrill(others, ValueType.DEFAULT);
        listFileViewer(others, ValueType.DEFAULT);
    }

    /**
     * Builds the temporary directory tab, always as DEFAULT, with one row per entry that has
     * applied modules.
     */
    private void listTempDir(EditDefaultValuesBean$OthersBean others)
    {
        if (others == null) {
            return;
        }

        ValuesBean temporaryDirectory = others.getTemporaryDirectory();
        if (temporaryDirectory == null) {
            // The new ValuesBean is stored back on others. So this call changes the caller's bean,
            // and later reads of getTemporaryDirectory return the built tab.
            others.setTemporaryDirectory(temporaryDirectory = new ValuesBean());
        }

        // Ids are prefixed with the type name, so a default and a preempted tab of the same value
        // get distinct checkbox and div ids.
        temporaryDirectory.setCheckboxId(ValueType.DEFAULT.getName() + "TempDirEnable");
        temporaryDirectory.setDivId(ValueType.DEFAULT.getName() + "TempDir");

        // The column set must match the row source. APPLIED_MODULES_COLUMNS goes with rows read
        // through getAppliedModules, and APPLIED_MODULE_COLUMNS with getAppliedModule. Keep the
        // two in step when changing either. The edit link carries the same type as the add
        // trigger.
        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTempDirTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png",
                        removeTempDirectoryRowsTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULES_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditTempDir.do?type=" + ValueType.DEFAULT.getName(),
                null, Integer.MAX_VALUE, Integer.MAX_VALUE);
        temporaryDirectory.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        // Entries whose applied modules are null are skipped, so the table can hold fewer rows
        // than the bean list. An empty list gives an empty table. getTempDir() itself is not
        // checked and must be non-null for every entry.
        for (EditOthersBean editOthers : others.getEditTemporaryDirectoryBeanList()) {
            AppliedModulesBean appliedModules = editOthers.getTempDir().getAppliedModules();
            if (appliedModules == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModules));
        }
    }

    /**
     * Builds the follow link tab for the given type, creating its ValuesBean on others if absent.
     * A null others or type builds nothing.
     */
    private void listFollowLink(EditDefaultValuesBean$OthersBean others, ValueType type)
    {
        if (others == null || type == null) {
            return;
        }

        ValuesBean followLink = others.getFollowLink();
        if (followLink == null) {
            others.setFollowLink(followLink = new ValuesBean());
        }

        // Any type other than DEFAULT selects the preempted triggers.
        ITrigger<EditPolicy> addButtonTrigger =
            ValueType.DEFAULT == type ? addFollowLinkTrigger : addFollowLinkTrigger2;
        // Default and preempted tables get different delete triggers. This one uses
        // removeFollowLinkRowsTrigger for DEFAULT and deleteFollowLinkTrigger otherwise.
        ITrigger<EditPolicy> deleteButtonTrigger =
            ValueType.DEFAULT == type ? removeFollowLinkRowsTrigger : deleteFollowLinkTrigger;
        followLink.setCheckboxId(type.getName() + "FollowLinkEnable");
        followLink.setDivId(type.getName() + "FollowLink");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addButtonTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteButtonTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULE_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditFollowLink.do?type=" + type.getName(), null,
                Integer.MAX_VALUE, Integer.MAX_VALUE);
        followLink.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        // Rows come from getAppliedModule (singular), matching APPLIED_MODULE_COLUMNS.
        // getFollowLink() must be non-null for each entry.
        for (EditOthersBean editOthers : others.getEditFollowLinkBeanList()) {
            AppliedModuleBean appliedModuleBean = editOthers.getFollowLink().getAppliedModule();
            if (appliedModuleBean == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModuleBean));
        }
    }

    /**
     * Builds the volume shadow copy tab for the given type. It follows the same pattern as follow
     * link, with single applied-module rows.
     */
    private void listVolumeShadowCopy(EditDefaultValuesBean$OthersBean others, ValueType type)
    {
        if (others == null || type == null) {
            return;
        }

        ValuesBean volumeShadowCopy = others.getVolumeShadowCopy();
        if (volumeShadowCopy == null) {
            others.setVolumeShadowCopy(volumeShadowCopy = new ValuesBean());
        }

        ITrigger<EditPolicy> addButtonTrigger =
            ValueType.DEFAULT == type ? addVolumeShadowCopyTrigger : addVolumeShadowCopyTrigger2;
        // DEFAULT pairs with removeVolumeShadowCopyRowsTrigger, and any other type with
        // deleteVolumeShadowCopyTrigger.
        ITrigger<EditPolicy> deleteButtonTrigger = ValueType.DEFAULT == type
                ? removeVolumeShadowCopyRowsTrigger : deleteVolumeShadowCopyTrigger;

        volumeShadowCopy.setCheckboxId(type.getName() + "VolumeShadowCopyEnable");
        volumeShadowCopy.setDivId(type.getName() + "VolumeShadowCopy");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addButtonTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteButtonTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULE_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditVolumeShadowCopy.do?type=" + type.getName(), null,
                Integer.MAX_VALUE, Integer.MAX_VALUE);
        volumeShadowCopy.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        for (EditOthersBean editOthers : others.getEditVolumeShadowCopyBeanList()) {
            AppliedModuleBean appliedModuleBean =
                editOthers.getVolumeShadowCopy().getAppliedModule();
            if (appliedModuleBean == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModuleBean));
        }
    }

    /**
     * Builds the file permissions tab for the given type, with single applied-module rows.
     */
    private void listFilePermissions(EditDefaultValuesBean$OthersBean others, ValueType type)
    {
        if (others == null || type == null) {
            return;
        }

        ValuesBean filePermissions = others.getFilePermissions();
        if (filePermissions == null) {
            others.setFilePermissions(filePermissions = new ValuesBean());
        }

        ITrigger<EditPolicy> addButtonTrigger =
            ValueType.DEFAULT == type ? addFilePermissionsTrigger : addFilePermissionsTrigger2;
        // DEFAULT pairs with removeFilePermissionsRowsTrigger, and any other type with
        // removeFilePermissionsTrigger.
        ITrigger<EditPolicy> deleteButtonTrigger = ValueType.DEFAULT == type
                ? removeFilePermissionsRowsTrigger : removeFilePermissionsTrigger;

        filePermissions.setCheckboxId(type.getName() + "FilePermissionsEnable");
        filePermissions.setDivId(type.getName() + "FilePermissions");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addButtonTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteButtonTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULE_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditFilePermissions.do?type=" + type.getName(), null,
                Integer.MAX_VALUE, Integer.MAX_VALUE);
        filePermissions.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        for (EditOthersBean editOthers : others.getEditFilePermissionsBeanList()) {
            AppliedModuleBean appliedModuleBean = editOthers.getFilePermissions().getAppliedModule();
            if (appliedModuleBean == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModuleBean));
        }
    }

    /**
     * Builds the archived log deletion tab. Only others is checked here. type must be non-null,
     * because its name builds the ids and the edit link.
     */
    private void listArchivedLogDeletion(EditDefaultValuesBean$OthersBean others, ValueType type)
    {
        if (others == null) {
            return;
        }

        ValuesBean archivedLogDeletion = others.getArchivedLogDeletion();
        if (archivedLogDeletion == null) {
            others.setArchivedLogDeletion(archivedLogDeletion = new ValuesBean());
        }

        // The preempted add trigger here is addArchivedLogDeletionForward, not a ...Trigger2
        // field.
        ITrigger<EditPolicy> addButtonTrigger =
            ValueType.DEFAULT == type ? addArchivedLogDeletionTrigger
                    : addArchivedLogDeletionForward;
        ITrigger<EditPolicy> deleteButtonTrigger = ValueType.DEFAULT == type
                ? removeArchivedLogDeletionRowsTrigger : removeArchivedLogDeletionTrigger;
        archivedLogDeletion.setCheckboxId(type.getName() + "ArchivedLogDeletionEnable");
        archivedLogDeletion.setDivId(type.getName() + "ArchivedLogDeletion");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addButtonTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteButtonTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULE_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditArchivedLogDeletion.do?type=" + type.getName(), null,
                Integer.MAX_VALUE, Integer.MAX_VALUE);
        archivedLogDeletion.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        for (EditOthersBean editOthers : others.getEditArchivedLogDeletionBeanList()) {
            AppliedModuleBean appliedModuleBean =
                editOthers.getArchivedLogDeletion().getAppliedModule();
            if (appliedModuleBean == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModuleBean));
        }
    }

    /**
     * Open direct has only a default form. Its ids, add trigger, delete trigger and edit link all
     * use DEFAULT.
     */
    private void listOpenDirect(EditDefaultValuesBean$OthersBean others)
    {
        if (others == null) {
            return;
        }

        ValuesBean openDirect = others.getOpenDirect();
        if (openDirect == null) {
            others.setOpenDirect(openDirect = new ValuesBean());
        }

        openDirect.setCheckboxId(ValueType.DEFAULT.getName() + "OpenDirectEnable");
        openDirect.setDivId(ValueType.DEFAULT.getName() + "OpenDirect");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addOpenDirectTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeOpenDirectRowsTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULE_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditOpenDirect.do?type=" + ValueType.DEFAULT.getName(),
                null, Integer.MAX_VALUE, Integer.MAX_VALUE);
        openDirect.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        // Rows come from getAppliedModule (singular), matching APPLIED_MODULE_COLUMNS.
        for (EditOthersBean editOthers : others.getEditOpenDirectBeanList()) {
            AppliedModuleBean appliedModuleBean = editOthers.getOpenDirect().getAppliedModule();
            if (appliedModuleBean == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModuleBean));
        }
    }

    /**
     * Granular restore has only a default form. Its rows come from getAppliedModules, hence
     * APPLIED_MODULES_COLUMNS.
     */
    private void listGranularRestore(EditDefaultValuesBean$OthersBean others)
    {
        if (others == null) {
            return;
        }

        ValuesBean granularRestore = others.getGranularRestore();
        if (granularRestore == null) {
            others.setGranularRestore(granularRestore = new ValuesBean());
        }

        granularRestore.setCheckboxId(ValueType.DEFAULT.getName() + "GranularRestoreEnable");
        granularRestore.setDivId(ValueType.DEFAULT.getName() + "GranularRestore");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addGranularRestoreTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeGranularRestoreRowsTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULES_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditGranularRestore.do?type="
                        + ValueType.DEFAULT.getName(),
                null, Integer.MAX_VALUE, Integer.MAX_VALUE);
        granularRestore.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        for (EditOthersBean editOthers : others.getEditGranularRestoreBeanList()) {
            AppliedModulesBean appliedModules = editOthers.getGranularRestore().getAppliedModules();
            if (appliedModules == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModules));
        }
    }

    /**
     * Builds the compressions tab for the given type, with rows read through getAppliedModules.
     */
    private void listCompressions(EditDefaultValuesBean$OthersBean others, ValueType type)
    {
        if (others == null || type == null) {
            return;
        }

        ValuesBean compressions = others.getCompressions();
        if (compressions == null) {
            others.setCompressions(compressions = new ValuesBean());
        }

        // The preempted add trigger is addCompressionsForward. DEFAULT uses
        // addCompressionsTrigger.
        ITrigger<EditPolicy> addButtonTrigger =
            ValueType.DEFAULT == type ? addCompressionsTrigger : addCompressionsForward;
        ITrigger<EditPolicy> deleteButtonTrigger = ValueType.DEFAULT == type
                ? removeCompressionsRowsTrigger : removeCompressionsTrigger;

        compressions.setCheckboxId(type.getName() + "CompressionsEnable");
        compressions.setDivId(type.getName() + "Compressions");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addButtonTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteButtonTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULES_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditCompressions.do?type=" + type.getName(), null,
                Integer.MAX_VALUE, Integer.MAX_VALUE);
        compressions.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        for (EditOthersBean editOthers : others.getEditCompressionsBeanList()) {
            AppliedModulesBean appliedModules = editOthers.getCompressions().getAppliedModules();
            if (appliedModules == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModules));
        }
    }

    /**
     * Builds the recycle bin tab for the given type, with rows read through getAppliedModules.
     */
    private void listRecycleBin(EditDefaultValuesBean$OthersBean others, ValueType type)
    {
        if (others == null || type == null) {
            return;
        }

        ValuesBean recycleBin = others.getRecycleBin();
        if (recycleBin == null) {
            others.setRecycleBin(recycleBin = new ValuesBean());
        }

        // The preempted add trigger is addRecycleBinForward. DEFAULT uses addRecycleBinTrigger.
        ITrigger<EditPolicy> addButtonTrigger =
            ValueType.DEFAULT == type ? addRecycleBinTrigger : addRecycleBinForward;
        // Here DEFAULT pairs with deleteRecycleBinTrigger and any other type with
        // removeRecycleBinTrigger. This does not follow the ...RowsTrigger naming of the other
        // default tabs, so check both when renaming.
        ITrigger<EditPolicy> deleteButtonTrigger =
            ValueType.DEFAULT == type ? deleteRecycleBinTrigger : removeRecycleBinTrigger;
        recycleBin.setCheckboxId(type.getName() + "RecycleBinEnable");
        recycleBin.setDivId(type.getName() + "RecycleBin");

        ListTableBean listTableBean = new ListTableBean(
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addButtonTrigger),
                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteButtonTrigger),
                null, new ArrayList(), AppliedModuleColumns.APPLIED_MODULES_COLUMNS, 1, 1, null, EMPTY_CALL_TRIGGER,
                "/obs/policy/values/others/EditRecycleBin.do?type=" + type.getName(), null,
                Integer.MAX_VALUE, Integer.MAX_VALUE);
        recycleBin.setListTable(listTableBean);

        ArrayList tableStyle1Rows = new ArrayList();
        listTableBean.setRows(tableStyle1Rows);
        // getRecycleBin() must be non-null for each entry. Only a null applied-modules value is
        // skipped.
        for (EditOthersBean editOthers : others.getEditRecycleBinBeanList()) {
            AppliedModulesBean appliedModules = editOthers.getRecycleBin().getAppliedModules();
            if (appliedModules == null) {
                continue;
            }

            tableStyle1Rows.add(getValueRow(appliedModules));
        }
    }

}
