package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.EditEffectivePolicyBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.ListPoliciesBean;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.AbstractBackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds effective-policy rows for a backup user. Each row holds a label, a value, the user group
 * name and the policy name. Every lookup goes through the PolicyList passed in.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
    private void listExcludeFile(PolicyList list, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        // Any null argument means nothing is listed and no row is added.
        if (list == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = ExcludeFileSettings.class.getName();
        // Only enabled policies count toward the effective exclude-file setting.
        Key key = list.getEffective(className, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));

        // This also covers a null result: with no enabled exclude-file policy, no row is added.
        if (!(key instanceof ExcludeFileSettings)) {
            return;
        }

        ExcludeFileSettings ef = (ExcludeFileSettings) key;
        Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the rows
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.policy.backupSetSettings.ExcludeFile");
        String value = "";

        if (ef.isExcludeMappedDrive()) {
            value = MessageBundle.getRequestMessage(request, "jsp.obs.policy.backupSetSettings.excludeFile.MappedDrive");
        }

        // Each enabled part after the first is prefixed with ", ", so the joined text never starts
        // with a separator.
        if (ef.isExcludeFileSize()) {
            value += ("".equals(value) ? "" : ", ") + MessageBundle.getRequestMessage(request, "jsp.obs.policy.backupSetSettings.excludeFile.FileSize") + " " + NumberUtil.formatSize(ef.getFileSize());
        }

        if (ef.isExcludeLastModified()) {
            value += ("".equals(value) ? "" : ", ") + MessageBundle.getRequestMessage(request, "jsp.obs.policy.backupSetSettings.excludeFile.LastModified");

            // The period form joins the count and the period type name with no space between them,
            // then appends the ago text. A count of 3 is written as 3 directly followed by the
            // type name.
            if (ExcludeFileSettings.LastModifiedType.PERIOD == ef.getLastModifiedType()) {
                value += " " + ef.getLastModifiedPeriod() + ef.getLastModifiedPeriodType().getName() + MessageBundle.getRequestMessage(request, "jsp.obs.policy.backupSetSettings.excludeFile.lastModified.Ago");
            }
            else if (ExcludeFileSettings.LastModifiedType.DATE == ef.getLastModifiedType()) {
                // The stored value is taken as milliseconds since the epoch, as
                // java.util.Date(long) expects. It is printed as a two-digit day, short month name
                // and four-digit year.
                Date dt = new Date(ef.getLastModifiedDate());
                value += " " + DateUtil.formatDate(dt, "dd-MMM-yyyy");
            }
        }

        // One row is added even when no exclusion is enabled; its value is then the empty string.
        addRow(tableName, value, userGroupName, policyName, rowList);

        rowListBean.addRows(rowList);
    }

    private void listBkpSetType(PolicyList list, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        // Any null argument means nothing is listed and no row is added.
        if (list == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = BackupSetTypeSettings.class.getName();
        // Only enabled policies count toward the effective backup set type setting.
        Key key = list.getEffective(className, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));

        // A null or mismatched result adds nothing to the bean.
        if (!(key instanceof BackupSetTypeSettings)) {
            return;
        }

        BackupSetTypeSettings bst = (BackupSetTypeSettings) key;
        Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the rows
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.policy.backupSetSettings.BackupSetType");
        String value = "";

        // One row per backup set type, all sharing the same label, policy name and user group. An
        // empty type list adds no rows.
        for (AbstractBackupSetType bt : bst.getBackupSetTypeList()) {
            addRow(tableName, getDisplayType(request, bt.getName()), userGroupName, policyName, rowList);
        }

        rowListBean.addRows(rowList);
    }

    private void listGuiSettings(PolicyList list, ArrayList<String> userGroupList, HttpServletRequest request, EditEffectivePolicyBean effectivePolicyBean) {

        // Null arguments return before the bean is attached, so effectivePolicyBean is then left
        // unchanged.
        if (list == null || request == null || effectivePolicyBean == null) {
            return;
        }

        // The bean is attached before any rows are built, so effectivePolicyBean holds a GUI
        // settings list even when no rows end up in it.
        ListPoliciesBean rowListBean = new ListPoliciesBean();
        effectivePolicyBean.setListGuiSettings(rowListBean);

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Rows follow the iteration order of this LinkedHashMap, which is its insertion order.
        LinkedHashMap<String, Privilege> privilegeMap = PrivilegeConstant.getPrivilegeMap(User.Type.BACKUP_USER);

        for (Privilege p : privilegeMap.values()) {
            // These privileges are not listed
            if (PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getID().equals(p.getID()) ||
                    PrivilegeConstant$Privilege.AllowedIPTab.getID().equals(p.getID()) ||
                    PrivilegeConstant$Privilege.AllowedIPSettings.getID().equals(p.getID())) {
                continue;
            }

            // Get policy
            String className = Privilege.class.getName();
            // Matched by privilege ID only. Unlike the settings lookups, no ENABLE criterion is
            // passed here.
            Key key = list.getEffective(className, new Policy$Criteria(Privilege.CriteriaType.ID.getName(), p.getID()));
            String userGroupName = "";

            Privilege privilege = null;
            String policyName;

            if (key instanceof Privilege) {
                privilege = (Privilege) key;
                Policy policy = PolicyHelper.findPolicy(key);

                policyName = getPolicyName(policy);
                userGroupName = getUserGroupName(userGroupList, policy);
            }
            else {
                privilege = p;
                policyName = "Default settings";
            }

            // Print row
            String name = MessageBundle.getRequestMessage(request, privilege.getPrivilegeGroup().getResourceKey()) + " > " + MessageBundle.getRequestMessage(request, privilege.getResourceKey());
            String value = MessageBundle.getRequestMessage(request, "jsp.obs.policy.View") + "=" + getValue(privilege.isEnableRead(), request);

            // Edit and Value never appear together: a privilege that shows write access never
            // shows its value. A typical result reads View=Yes, Edit=No, with each word localized.
            if (privilege.isShowWrite()) {
                value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.Edit") + "=" + getValue(privilege.isEnableWrite(), request);
            }
            else if (privilege.hasValue()) {
                value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.Value") + "=" + privilege.getValue();
            }

            addRow(name, value, userGroupName, policyName, rowList);
        }

        rowListBean.addRows(rowList);
    }

    private void listDefValues(PolicyList list, ArrayList<String> userGroupList, HttpServletRequest request, EditEffectivePolicyBean effectivePolicyBean) {
        if (list == null || request == null || effectivePolicyBean == null) {
            return;
        }

        ListPoliciesBean rowListBean = new ListPoliciesBean();
        // Attached first for the same reason: the defaults list exists even if every section below
        // adds nothing.
        effectivePolicyBean.setListDefValues(rowListBean);

        // Every section uses the DEFAULT value type. The call order here is the order in which the
        // rows appear.
        listGeneral(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listSource(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listSchedule(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listCDP(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listDest(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listInFileDelta(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listRetentionPolicy(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listCommand(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listReminder(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listBandwidthControl(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listAllowedIP(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listOthers(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
    }

    // args: class name, module, value type, then optionally version and OS
    private Key getKey(PolicyList list, String... args) {
        // Fewer than three args cannot name the class, module and value type. Returning null makes
        // every caller's instanceof check skip that section.
        if (list == null || args == null || args.length < 3) {
            return null;
        }

        // The OS criterion is used only with exactly five args and a non-null OS. The version in
        // args[3] is then passed as given, even if it is null.
        if (args.length == 5 && args[4] != null) {
            return list.getEffective(args[0], new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), args[4]),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), args[1]),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), args[2]),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.VERSION.getName(), args[3]));
        }
        else if (args.length == 4 && args[3] != null) {
            // With four args and a version, the lookup is pinned to the all-OS entry rather than
            // to any OS-specific one.
            return list.getEffective(args[0], new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), com.ixdaria.obx.cxp.cpf.IConstant$OS.ALL.getName()),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), args[1]),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), args[2]),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.VERSION.getName(), args[3]));
        }

        // Fallback lookup with no version criterion and the OS fixed to all. It is also reached
        // with five args and a null OS, so a supplied version is then ignored as well. It is also
        // reached with four args and a null version.
        return list.getEffective(args[0], new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
                new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), com.ixdaria.obx.cxp.cpf.IConstant$OS.ALL.getName()),
                new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), args[1]),
                new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), args[2]));
    }

    /**
     * Turns a flag into the localized yes or no text used in privilege rows.
     */
    private String getValue(boolean b, HttpServletRequest request) {
        return b ? MessageBundle.getRequestMessage(request, "GLOBAL.General.Yes") : MessageBundle.getRequestMessage(request, "GLOBAL.General.No");
    }

    /**
     * Lists the general-section default values. Each helper adds only its own rows, in the order
     * called here, and quietly adds nothing when its setting is absent.
     */
    private void listGeneral(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        // Name
        listName(list, valueType, userGroupList, request, rowListBean);
        listDomino(list, valueType, userGroupList, request, rowListBean);
        listNotes(list, valueType, userGroupList, request, rowListBean);
        listWinSysBkp(list, valueType, userGroupList, request, rowListBean);
        listWinSysStateBkp(list, valueType, userGroupList, request, rowListBean);
        listMySQL(list, valueType, userGroupList, request, rowListBean);
        listOracle(list, valueType, userGroupList, request, rowListBean);
        listVMware(list, valueType, userGroupList, request, rowListBean);
        listShadowProtect(list, valueType, userGroupList, request, rowListBean);
        listWinUserAuth(list, valueType, userGroupList, request, rowListBean);
    }

    private void listName(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        // A null value type or other argument lists nothing for any module.
        if (list == null || valueType == null || request == null || rowListBean == null) {
            return;
        }

        for (com.ixdaria.obx.cxp.cpf.IConstant$Module m : com.ixdaria.obx.cxp.cpf.IConstant$Module.values()) {
            // ALL gets no lookup of its own; only the specific modules are queried, one lookup
            // each.
            if (m == com.ixdaria.obx.cxp.cpf.IConstant$Module.ALL) {
                continue;
            }

            // A fresh row list per module, so each pass adds only its own row.
            ArrayList<ListTableRow> rowList = new ArrayList();

            // Get policy
            String className = "com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList";
            // The lookup names the list class, but the result must be a single NameSettings. A
            // null or any other type means this module has no name setting, and the module is
            // skipped.
            Key key = getKey(list, className, m.getName(), valueType);

            if (!(key instanceof NameSettings)) {
                continue;
            }

            NameSettings ns = (NameSettings) key;
            Policy p = PolicyHelper.findPolicy(key);

            String policyName = getPolicyName(p);
            String userGroupName = getUserGroupName(userGroupList, p);

            // Print the row
            String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Name");
            String value = MessageBundle.getRequestMessage(request, "jsp.obs.policy.AppliedModule") + "=" + m.getName() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Name") + "=" + ns.getName();

            addRow(tableName, value, userGroupName, policyName, rowList);

            rowListBean.addRows(rowList);
        }
    }

    private void listDomino(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        if (list == null || valueType == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = "com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList";
        Key key = getKey(list, className, com.ixdaria.obx.cxp.cpf.IConstant$Module.DOMINO.getName(), valueType);

        if (!(key instanceof LotusDominoSettings)) {
            return;
        }

        LotusDominoSettings lds = (LotusDominoSettings) key;
        Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the row
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Lotus") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.lotus.Path");
        String value = lds.getNotesIniPath();

        addRow(tableName, value, userGroupName, policyName, rowList);

        rowListBean.addRows(rowList);
    }

    private void listNotes(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        if (list == null || valueType == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = "com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList";
        Key key = getKey(list, className, com.ixdaria.obx.cxp.cpf.IConstant$Module.NOTES.getName(), valueType);

        if (!(key instanceof LotusNotesSettings)) {
            return;
        }

        LotusNotesSettings lns = (LotusNotesSettings) key;
        Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the row
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Lotus") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.lotus.Path");
        // Notes uses the same label keys as Domino, so rows from both carry the same name.
        String value = lns.getNotesIniPath();

        addRow(tableName, value, userGroupName, policyName, rowList);

        rowListBean.addRows(rowList);
    }

    private void listWinSysBkp(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        if (list == null || valueType == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = "com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList";
        // System backup settings are looked up under the MSWINSERVER2008_BARE_METAL module.
        Key key = getKey(list, className, com.ixdaria.obx.cxp.cpf.IConstant$Module.MSWINSERVER2008_BARE_METAL.getName(), valueType);

        if (!(key instanceof MSWindowsSystemSettings)) {
            return;
        }

        MSWindowsSystemSettings mss = (MSWindowsSystemSettings) key;
        Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the row
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.MSSystem") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.msSystem.Location");
        String value = mss.getBackupTarget();

        addRow(tableName, value, userGroupName, policyName, rowList);

        rowListBean.addRows(rowList);
    }

    private void listWinSysStateBkp(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        if (list == null || valueType == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = "com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList";
        Key key = getKey(list, className, com.ixdaria.obx.cxp.cpf.IConstant$Module.SYS_STATE.getName(), valueType);

        if (!(key instanceof MSWindowsSystemStateSettings)) {
            return;
        }

        MSWindowsSystemStateSettings mss = (MSWindowsSystemStateSettings) key;
        Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the row
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.MSSystemState") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.msSystemState.Location");
        String value = mss.getBackupTarget();

        addRow(tableName, value, userGroupName, policyName, rowList);

        rowListBean.addRows(rowList);
    }

    private void listMySQL(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        if (list == null || valueType == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = "com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList";
        Key key = getKey(list, className, com.ixdaria.obx.cxp.cpf.IConstant$Module.MYSQL.getName(), valueType);

        if (!(key instanceof MySQLSettings)) {
            return;
        }

        MySQLSettings mss = (MySQLSettings) key;
        Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the row
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.MYSQL") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.mysql.LoginID");
        // The label ends with the login ID key, while the value also carries host, port and dump
        // path, each as label=value joined by ", ".
        String value = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.mysql.LoginID") + "=" + mss.getUsername() + ", " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.mysql.Host") + "=" + mss.getHost() + ", " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.mysql.Port") + "=" + mss.getPort() + ", " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.mysql.Path") + "=" + mss.getMysqldumpPath();

        addRow(tableName, value, userGroupName, policyName, rowList);

        rowListBean.addRows(rowList);
    }

    private void listOracle(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        if (list == null || valueType == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = "com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList";
        Key key = getKey(list, className, com.ixdaria.obx.cxp.cpf.IConstant$Module.ORACLE_DB.getName(), valueType);

        if (!(key instanceof OracleSettings)) {
            return;
        }

        OracleSettings os = (OracleSettings) key;
        Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the row
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Oracle") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.oracle.LoginID");
        // The label ends with the login ID key, while the value lists login ID, host, port and
        // SID, each as label=value joined by ", ".
        String value = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.oracle.LoginID") + "=" + os.getLoginID() + ", " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.oracle.Host") + "=" + os.getHost() + ", " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.oracle.Port") + "=" + os.getPort() + ", " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.oracle.SID") + "=" + os.getSID();

        addRow(tableName, value, userGroupName, policyName, rowList);

        rowListBean.addRows(rowList);
    }

}
