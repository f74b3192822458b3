package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.EditEffectivePolicyBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.ListPoliciesBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fills the effective-policy tables of a backup user: each row pairs a setting's path and value
 * with the policy and user group it came from. Every row builder returns without output when its
 * inputs are null.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{

   private void listGuiSettings(Policy policy, List<String> policyGroupNameList, HttpServletRequest request, EditEffectivePolicyBean editEffectivePolicyBean)
   {
      if (policy != null && request != null && editEffectivePolicyBean != null)
      {
         ListPoliciesBean listPoliciesBean = new ListPoliciesBean();
         // The bean is attached before any rows exist, so the caller always gets a table once the
         // guards pass, even an empty one.
         editEffectivePolicyBean.setListGuiSettings(listPoliciesBean);

         ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
         GuiSettings guiSettings = policy.getGuiSettings();

         // Walks the full default privilege set of a backup user rather than the policy's own
         // list. That way every privilege gets a row, including ones the policy does not mention.
         for (Privilege defaultPrivege : PrivilegeConstant.getPrivileges(User.Type.BACKUP_USER).values())
         {
            // Check exclude selected or deselected sources
            if (PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getID().equals(defaultPrivege.getID()))
            {
               continue;
            }
            else if (PrivilegeConstant$Privilege.AllowedIPTab.getID().equals(defaultPrivege.getID()))
            {
               continue;
            }
            else if (PrivilegeConstant$Privilege.AllowedIPSettings.getID().equals(defaultPrivege.getID()))
            {
               continue;
            }
            else if (PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID().equals(defaultPrivege.getID()))
            {
               continue;
            }
            Privilege privege = guiSettings.getPrivilegeByID(defaultPrivege.getID());
            String pName = "";
            String pGroupName = "";
            // A privilege the policy does not hold falls back to the built-in default. Its row
            // shows "Default settings" as the policy name and an empty group name.
            if (privege != null)
            {
               Policy policy_ = PolicyUtil.getPolicy(privege);
               pName = getPolicyName(policy_);
               pGroupName = getUserGroupName(policyGroupNameList, policy_);
            }
            else
            {
               privege = defaultPrivege;
               pName = "Default settings";
            }
            // Row path is "<privilege group> > <privilege>", both resolved from resource keys in
            // the request's language.
            String values = WebResources.getRequestMessage(request, privege.getPrivilegeGroup().getResourceKey()) + " > ";
            values += WebResources.getRequestMessage(request, privege.getResourceKey());
            String name = WebResources.getRequestMessage(request, "jsp.obs.policy.View") + "=" + getValue(privege.isEnableRead(), request);
            // Edit is shown only for privileges that show a write flag. Only when there is no
            // write flag is a stored value shown instead, so a row never shows both. With read on
            // and write off the row reads "View=Yes, Edit=No".
            if (privege.isShowWrite())
            {
               name += ", " + WebResources.getRequestMessage(request, "jsp.obs.policy.Edit") + "=" + getValue(privege.isEnableWrite(), request);
            }
            else if (privege.hasValue())
            {
               name += ", " + WebResources.getRequestMessage(request, "jsp.obs.policy.Value") + "=" + privege.getValue();
            }

            addRow(values, name, pGroupName, pName, rows);
         }
         // All privilege rows go to the bean in a single call after the loop.
         listPoliciesBean.addRows(rows);
      }
   }

   private void listDefValues(EditUserBean userBean, Policy policy, List<String> policyNameList, HttpServletRequest request, boolean isG5FullSupport,
                              EditEffectivePolicyBean editEffectivePolicyBean)
   {
      if (policy != null && request != null && editEffectivePolicyBean != null)
      {
         ListPoliciesBean listPoliciesBean = new ListPoliciesBean();
         editEffectivePolicyBean.setListDefValues(listPoliciesBean);
         // Always false here. It is handed unchanged to every settings lookup below.
         boolean isOfflineSettingsThrowableType = false;
         DefaultValues defaultValues = policy.getDefaultValues();
         // Each section adds its rows to the same bean. The sequence of these calls is the
         // sequence of addRows calls on it.
         listGeneral(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
         listSource(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
         listSchedule(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
         listCDP(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
         // Only the destination section also needs the user bean and the G5 flag.
         listDest(userBean, defaultValues, isOfflineSettingsThrowableType, policyNameList, request, isG5FullSupport, listPoliciesBean);
         listInFileDelta(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
         listRetentionPolicy(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
         listCommand(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
         listReminder(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
         listBandwidthControl(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
         listAllowedIP(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
         listOthers(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
      }
   }

   /**
    * Maps a flag to the localized Yes or No text used in the policy tables.
    */
   private String getValue(boolean val, HttpServletRequest request)
   {
      return val ?  WebResources.getRequestMessage(request, "GLOBAL.General.Yes")
                 : WebResources.getRequestMessage(request, "GLOBAL.General.No");
   }

   /**
    * Lists general options and puts all rows to the bean
    *
    * @param defaultValues The default values settings
    * @param isOfflineSettingsThrowableType Passed on to the settings lookup
    * @param policyNameList The policy name list
    * @param request Holds HTTP request parameters
    * @param listPoliciesBean The ListPoliciesBean
    */
   private void listGeneral(DefaultValues defaultValues, boolean isOfflineSettingsThrowableType, List<String> policyNameList,
                            HttpServletRequest request, ListPoliciesBean listPoliciesBean)
   {
      // Each sub-lister guards its own inputs and returns quietly when its module has no matching
      // settings. A module without settings just adds no row.
      listName(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
      listDomino(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
      listNotes(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
      listWinSysBkp(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
      listWinSysStateBkp(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
      listMySQL(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
      listMariaDB(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
      listOracle(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
      listPostgreSQL(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
      listTibero(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
      listVMware(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
      listShadowProtect(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
      listWinUserAuth(defaultValues, isOfflineSettingsThrowableType, policyNameList, request, listPoliciesBean);
   }

   private void listName(DefaultValues defaultValues, boolean isOfflineSettingsThrowableType, List<String> policyNameList,
                         HttpServletRequest request, ListPoliciesBean listPoliciesBean)
   {
      if (defaultValues != null && request != null && listPoliciesBean != null)
      {
         Locale locale = WebResources.getRequestLocale(request);
         // One lookup per module. Module.ALL is skipped, so each row names one concrete module.
         for (IConstant$Module module : IConstant$Module.values())
         {
            if (module == IConstant$Module.ALL)
            {
               continue;
            }
            // A fresh list is built per module. It is added only when that module resolves to
            // NameSettings, so modules without a name setting add nothing.
            ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
            AbstractSettings abstractSettings = PolicySettingsLoader.findEffectiveSettings(defaultValues.getNameSettingsList(),
                                                                                           isOfflineSettingsThrowableType,
                                                                                           new String[]{module.getName()});
            if (abstractSettings instanceof NameSettings)
            {
               NameSettings nameSettings = (NameSettings) abstractSettings;
               Policy policy = PolicyUtil.getPolicy(nameSettings);
               String pName = getPolicyName(policy);
               String pGroupName = getUserGroupName(policyNameList, policy);
               String resourceKey = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > ";
               resourceKey += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Name");
               // Value reads "<applied module>=<module name>, <name>=<configured name>". The
               // module name comes from the OBX bundle in the request's locale.
               String value = WebResources.getRequestMessage(request, "jsp.obs.policy.AppliedModule") + "=" + ObxMessages.messageBundle.getMessage(module.getResKey(), locale) + ", ";
               value += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Name") + "=" + nameSettings.getName();
               addRow(resourceKey, value, pGroupName, pName, rows);
               listPoliciesBean.addRows(rows);
            }
         }
      }
   }

   private void listDomino(DefaultValues defaultValues, boolean isOfflineSettingsThrowableType, List<String> policyNameList,
                           HttpServletRequest request, ListPoliciesBean listPoliciesBean)
   {
      if (defaultValues != null && request != null && listPoliciesBean != null)
      {
         ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
         AbstractSettings abstractSettings = PolicySettingsLoader.findEffectiveSettings(defaultValues.getLotusDominoSettingsList(),
                                                                                        isOfflineSettingsThrowableType,
                                                                                        new String[]{IConstant$Module.DOMINO.getName()});
         // The instanceof test also catches a null lookup result. Nothing is added unless the
         // effective setting is of the expected type.
         if (! (abstractSettings instanceof LotusDominoSettings))
         {
            return;
         }
         LotusDominoSettings lotusDominoSettings = (LotusDominoSettings) abstractSettings;
         Policy policy = PolicyUtil.getPolicy(lotusDominoSettings);
         String pName = getPolicyName(policy);
         String pGroupName = getUserGroupName(policyNameList, policy);
         String resourceKey = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > ";
         resourceKey += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Lotus") + " > ";
         resourceKey += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.lotus.Path");
         // Only the notes.ini path is listed for this module.
         addRow(resourceKey, lotusDominoSettings.getNotesIniPath(), pGroupName, pName, rows);
         listPoliciesBean.addRows(rows);
      }
   }

   private void listNotes(DefaultValues defaultValues, boolean isOfflineSettingsThrowableType, List<String> policyNameList,
                          HttpServletRequest request, ListPoliciesBean listPoliciesBean)
   {
      if (defaultValues != null && request != null && listPoliciesBean != null)
      {
         ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
         AbstractSettings abstractSettings = PolicySettingsLoader.findEffectiveSettings(defaultValues.getLotusNotesSettingsList(),
                                                                                        isOfflineSettingsThrowableType,
                                                                                        new String[]{IConstant$Module.NOTES.getName()});
         // A null result or any other settings type ends the method without adding a row.
         if (! (abstractSettings instanceof LotusNotesSettings))
         {
            return;
         }
         LotusNotesSettings notes5
            = (LotusNotesSettings) abstractSettings;
         Policy policy = PolicyUtil.getPolicy(notes5);
         String pName = getPolicyName(policy);
         String pGroupName = getUserGroupName(policyNameList, policy);
         // The row path uses the same Lotus resource keys as the Domino row.
         String resourceKey = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > ";
         resourceKey += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Lotus") + " > ";
         resourceKey += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.lotus.Path");
         // Only the notes.ini path is listed for this module.
         addRow(resourceKey, notes5.getNotesIniPath(), pGroupName, pName, rows);
         listPoliciesBean.addRows(rows);
      }
   }

   private void listWinSysBkp(DefaultValues defaultValues, boolean isOfflineSettingsThrowableType, List<String> policyNameList,
                              HttpServletRequest request, ListPoliciesBean listPoliciesBean)
   {
      if (defaultValues != null && request != null && listPoliciesBean != null)
      {
         ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
         AbstractSettings abstractSettings = PolicySettingsLoader.findEffectiveSettings(defaultValues.getMSWindowsSystemSettingsList(),
                                                                                        isOfflineSettingsThrowableType,
                                                                                        new String[]{IConstant$Module.MSWINSERVER2008_BARE_METAL.getName()});
         // A null result or any other settings type ends the method without adding a row.
         if (! (abstractSettings instanceof MSWindowsSystemSettings))
         {
            return;
         }
         MSWindowsSystemSettings msSys = (MSWindowsSystemSettings) abstractSettings;
         Policy policy = PolicyUtil.getPolicy(msSys);
         String pName = getPolicyName(policy);
         String pGroupName = getUserGroupName(policyNameList, policy);
         String resourceKey = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > ";
         resourceKey += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.MSSystem") + " > ";
         resourceKey += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.msSystem.Location");
         // The backup target location is the only value shown for bare-metal system backup.
         addRow(resourceKey, msSys.getBackupTarget(), pGroupName, pName, rows);
         listPoliciesBean.addRows(rows);
      }
   }

   private void listWinSysStateBkp(DefaultValues defaultValues, boolean isOfflineSettingsThrowableType, List<String> policyNameList,
                                   HttpServletRequest request, ListPoliciesBean listPoliciesBean)
   {
      if (defaultValues != null && request != null && listPoliciesBean != null)
      {
         ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
         AbstractSettings abstractSettings = PolicySettingsLoader.findEffectiveSettings(defaultValues.getMSWindowsSystemStateSettingsList(),
                                                                                        isOfflineSettingsThrowableType,
                                                                                        new String[]{IConstant$Module.SYS_STATE.getName()});
         // A null result or any other settings type ends the method without adding a row.
         if (! (abstractSettings instanceof MSWindowsSystemStateSettings))
         {
            return;
         }
         MSWindowsSystemStateSettings msSys = (MSWindowsSystemStateSettings) abstractSettings;
         Policy policy = PolicyUtil.getPolicy(msSys);
         String pName = getPolicyName(policy);
         String pGroupName = getUserGroupName(policyNameList, policy);
         String resourceKey = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > ";
         resourceKey += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.MSSystemState") + " > ";
         resourceKey += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.msSystemState.Location");
         // The backup target location is the only value shown for system state backup.
         addRow(resourceKey, msSys.getBackupTarget(), pGroupName, pName, rows);
         listPoliciesBean.addRows(rows);
      }
   }

   private void listMySQL(DefaultValues defaultValues, boolean isOfflineSettingsThrowableType, List<String> policyNameList,
                          HttpServletRequest request, ListPoliciesBean listPoliciesBean)
   {
      if (defaultValues != null && request != null && listPoliciesBean != null)
      {
         ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
         AbstractSettings abstractSettings = PolicySettingsLoader.findEffectiveSettings(defaultValues.getMySQLSettingsList(),
                                                                                        isOfflineSettingsThrowableType,
                                                                                        new String[]{IConstant$Module.MYSQL.getName()});
         // A null result or any other settings type ends the method without adding a row.
         if (! (abstractSettings instanceof MySQLSettings))
         {
            return;
         }
         MySQLSettings mySql = (MySQLSettings) abstractSettings;
         Policy policy = PolicyUtil.getPolicy(mySql);
         String pName = getPolicyName(policy);
         String pGroupName = getUserGroupName(policyNameList, policy);
         String resourceKey = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > ";
         resourceKey += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.MYSQL");
         Locale locale = WebResources.getRequestLocale(request);
         // Labels here come from the OBX bundle in the request's locale, not from web resources.
         // The values are joined as "label=value" pairs split by ", ".
         String setting = ObxMessages.messageBundle.getMessage("HOST_TYPE", locale) + "=" + mySql.getHostType() + ", ";
         setting += ObxMessages.messageBundle.getMessage("HOST", locale) + "=" + mySql.getHost() + ", ";
         setting += ObxMessages.messageBundle.getMessage("PORT", locale) + "=" + mySql.getPort() + ", ";
         setting += ObxMessages.messageBundle.getMessage("LOGIN_ID", locale) + "=" + mySql.getUsername() + ", ";
         // The PATH_TO_FILE label takes the tool name as its argument, so the label names
         // mysqldump.
         setting += ObxMessages.messageBundle.getMessage("PATH_TO_FILE", locale, new Object[]{"mysqldump"}) + "=" + mySql.getMysqldumpPath();
         addRow(resourceKey, setting, pGroupName, pName, rows);
         listPoliciesBean.addRows(rows);
      }
   }

   private void listMariaDB(DefaultValues defaultValues, boolean isOfflineSettingsThrowableType, List<String> policyNameList,
                           HttpServletRequest request, ListPoliciesBean listPoliciesBean)
   {
      if (defaultValues != null && request != null && listPoliciesBean != null)
      {
         ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
         AbstractSettings abstractSettings = PolicySettingsLoader.findEffectiveSettings(defaultValues.getMariaDBSettingsList(),
                                                                                    isOfflineSettingsThrowableType,
                                                                                    new String[]{IConstant$Module.MARIADB.getName()});
         // A null result or any other settings type ends the method without adding a row.
         if (! (abstractSettings instanceof MariaDBSettings))
         {
            return;
         }
         MariaDBSettings mariaDB = (MariaDBSettings) abstractSettings;
         Policy policy = PolicyUtil.getPolicy(mariaDB);
         String pName = getPolicyName(policy);
         String pGroupName = getUserGroupName(policyNameList, policy);
         String resourceKey = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > ";
         resourceKey += WebResources.getRequestMessage(request, "jsp.obs.policy.values.general.MariaDBServer");
         Locale locale = WebResources.getRequestLocale(request);
         String setting = ObxMessages.messageBundle.getMessage("HOST_TYPE", locale) + "=" + mariaDB.getHostType() + ", ";
         setting += ObxMessages.messageBundle.getMessage("HOST", locale) + "=" + mariaDB.getHost() + ", ";
         setting += ObxMessages.messageBundle.getMessage("PORT", locale) + "=" + mariaDB.getPort() + ", ";
         setting += ObxMessages.messageBundle.getMessage("LOGIN_ID", locale) + "=" + mariaDB.getUsername() + ", ";
         // The tool argument names both dump tools, because the stored path is read through
         // getMysqldumpPath.
         setting += ObxMessages.messageBundle.getMessage("PATH_TO_FILE", locale, new Object[]{"mariadb-dump / mysqldump"}) + "=" + mariaDB.getMysqldumpPath();
         addRow(resourceKey, setting, pGroupName, pName, rows);
         listPoliciesBean.addRows(rows);
      }
   }

   private void listOracle(DefaultValues defaultValues, boolean isOfflineSettingsThrowableType, List<String> policyNameList,
                           HttpServletRequest request, ListPoliciesBean listPoliciesBean)
   {
      if (defaultValues != null && request != null && listPoliciesBean != null)
      {
         ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
         AbstractSettings abstractSettings = PolicySettingsLoader.findEffectiveSettings(defaultValues.getOracleSettingsList(),
                                                                                        isOfflineSettingsThrowableType,
                                                                                        new String[]{IConstant$Module.ORACLE_DB.getName()});
         // A null result or any other settings type ends the method without adding a row.
         if (! (abstractSettings instanceof OracleSettings))
         {
            return;
         }
         OracleSettings oracle = (OracleSettings) abstractSettings;
         Policy policy = PolicyUtil.getPolicy(oracle);
         String pName = getPolicyName(policy);
         String pGroupName = getUserGroupName(policyNameList, policy);
         // The row path ends at the login ID label, while the value lists login ID, host, port and
         // SID together.
         String resourceKey = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > ";
         resourceKey += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Oracle") + " > ";
         resourceKey += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.oracle.LoginID");
         String setting = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.oracle.LoginID") + "=" + oracle.getLoginID() + ", ";
         setting += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.oracle.Host") + "=" + oracle.getHost() + ", ";
         setting += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.oracle.Port") + "=" + oracle.getPort() + ", ";
         setting += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.oracle.SID") + "=" + oracle.getSID();
         addRow(resourceKey, setting, pGroupName, pName, rows);
         listPoliciesBean.addRows(rows);
      }
   }

   private void listPostgreSQL(DefaultValues defaultValues, boolean isOfflineSettingsThrowableType, List<String> policyNameList,
                               HttpServletRequest request, ListPoliciesBean listPoliciesBean)
   {
      if (defaultValues != null && request != null && listPoliciesBean != null)
      {

         ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
         AbstractSettings abstractSettings = PolicySettingsLoader.findEffectiveSettings(defaultValues.getTiberoSettingsList(),
                                                                                        isOfflineSettingsThrowableType,
                                                                                        new String[]{IConstant$Module.POSTGRESQL.getName()});
         // Only a PostgreSQLSettings result produces a row. A null result or any other type
         // returns here.
         if (! (abstractSettings instanceof PostgreSQLSettings))
         {
            return;
         }
         Locale locale = WebResources.getRequestLocale(request);
         PostgreSQLSettings postgres = (PostgreSQLSettings) abstractSettings;
         Policy policy = PolicyUtil.getPolicy(postgres);
         String pName = getPolicyName(policy);
         String pGroupName = getUserGroupName(policyNameList, policy);
         String resourceKey = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > ";
         // The section title comes from the OBX bundle, not from web resources.
         resourceKey += ObxMessages.messageBundle.getMessage("POSTGRESQL_SERVER", locale);
         String setting = ObxMessages.messageBundle.getMessage("HOST_TYPE", locale) + "=" + postgres.getHostType() + ", ";
         setting += ObxMessages.messageBundle.getMessage("HOST", locale) + "=" + postgres.getHost() + ", ";
         setting += ObxMessages.messageBundle.getMessage("PORT", locale) + "=" + postgres.getPort() + ", ";
         setting += ObxMessages.messageBundle.getMessage("LOGIN_ID", locale) + "=" + postgres.getUsername() + ", ";
         // The PATH_TO_FILE label is formatted with "pg_dump" as its argument.
         setting += ObxMessages.messageBundle.getMessage("PATH_TO_FILE", locale, new Object[]{"pg_dump"}) + "=" + postgres.getPostgreSQLDumpPath();
         addRow(resourceKey, setting, pGroupName, pName, rows);
         listPoliciesBean.addRows(rows);
      }
   }

   private void listTibero(DefaultValues defaultValues, boolean isOfflineSettingsThrowableType, List<String> policyNameList,
                           HttpServletRequest request, ListPoliciesBean listPoliciesBean)
   {
      if (defaultValues != null && request != null && listPoliciesBean != null)
      {
         ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
         AbstractSettings abstractSettings = PolicySettingsLoader.findEffectiveSettings(defaultValues.getTiberoSettingsList(),
                                                                                        isOfflineSettingsThrowableType,
                                                                                        new String[]{IConstant$Module.TIBERO_DB.getName()});
         // A null result or any other settings type ends the method without adding a row.
         if (! (abstractSettings instanceof TiberoSettings))
         {
            return;
         }
         TiberoSettings tibero = (TiberoSettings) abstractSettings;
         Policy policy = PolicyUtil.getPolicy(tibero);
         String pName = getPolicyName(policy);
         String pGroupName = getUserGroupName(policyNameList, policy);
         // The row path ends at the login ID label, while the value lists login ID, host, port and
         // SID together.
         String resourceKey = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > ";
         resourceKey += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Tibero") + " > ";
         resourceKey += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.tibero.LoginID");
         String setting = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.tibero.LoginID") + "=" + tibero.getLoginID() + ", ";
         setting += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.tibero.Host") + "=" + tibero.getHost() + ", ";
         setting += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.tibero.Port") + "=" + tibero.getPort() + ", ";
         setting += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.tibero.SID") + "=" + tibero.getSID();
         addRow(resourceKey, setting, pGroupName, pName, rows);
         listPoliciesBean.addRows(rows);
      }
   }

   private void listVMware(DefaultValues defaultValues, boolean isOfflineSettingsThrowableType, List<String> policyNameList,
                           HttpServletRequest request, ListPoliciesBean listPoliciesBean)
   {
      if (defaultValues != null && request != null && listPoliciesBean != null)
      {
         ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
         // Indexed by version position in step with the IConstants flag arrays below.
         ArrayList<Boolean> autoCBTEnableList = getAutoEnableCBTList();
         int i = 0;
         for (LocationOption key : IConstants.VERSION_OPTIONS)
         {
            // VERSION_OPTIONS, VERSION_HIDDEN, VERSION_SHOW_PORT, VERSION_SHOW_SSH_PORT and
            // autoCBTEnableList are read by the same index i. So i has to rise on every path
            // through the loop, skips included, or a later version would read another version's
            // flags. For example, if option 0 is hidden, i becomes 1 before option 1 is looked up,
            // and option 1 then reads VERSION_SHOW_PORT[1]. Each of these lists must be at least
            // as long as VERSION_OPTIONS.
            if (IConstants.VERSION_HIDDEN[i])
            {
               i++;
               continue;
            }
            // Unlike the other lookups, this one passes the module name and the version key as
            // separate arguments, so each VMware version resolves its own effective settings.
            AbstractSettings abstractSettings = PolicySettingsLoader.findEffectiveSettings(defaultValues.getVMwareSettingsList(),
                                                                                           isOfflineSettingsThrowableType,
                                                                                           IConstant$Module.VMWARE.getName(),
                                                                                           key.getKey());

            if (! (abstractSettings instanceof VMwareSettings))
            {
               i++;
               continue;
            }
            VMwareSettings vmWare = (VMwareSettings) abstractSettings;
            Policy policy = PolicyUtil.getPolicy(vmWare);
            String pName = getPolicyName(policy);
            String pGroupName = getUserGroupName(policyNameList, policy);
            String resourceKey = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > ";
            resourceKey += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.VMware");
            String setting = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.vmware.Username") + "=" + vmWare.getUsername() + ", ";
            setting += WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.vmware.Host") + "=" + vmWare.getHost();
            // Port, SSH port and auto-CBT are shown only where that version's flag is set.
            // Username, host and version are always shown. A version with only the port flag set
            // gives "Username=u, Host=h, Port=p, Version=v", with labels in the request's
            // language.
            if (IConstants.VERSION_SHOW_PORT[i])
            {
               setting += ", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.vmware.Port") + "=" + vmWare.getPort();
            }
            if (IConstants.VERSION_SHOW_SSH_PORT[i])
            {
               setting += ", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.vmware.SSHPort") + "=" + vmWare.getSSHPort();
            }
            if (autoCBTEnableList.get(i))
            {
               setting += ", " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt") + "=" + getValue(vmWare.isAutoEnableCBT(), request);
            }
            setting += ", " + WebResources.getRequestMessage(request, "jsp.obs.policy.Version") + "=" + key.getVersion();
            addRow(resourceKey, setting, pGroupName, pName, rows);
            i++;
         }
         // Rows for all shown versions are gathered first and added in one call. That call runs
         // even when no version had settings and the list is empty.
         listPoliciesBean.addRows(rows);
      }
   }

}
