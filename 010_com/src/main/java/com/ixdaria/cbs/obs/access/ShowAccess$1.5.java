package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.core.policy.DefaultAdvertisements;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$LotusDominoBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$LotusNotesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemStateBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MySQLBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$OracleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ShadowProtectBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$WinUserAuthBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$SourceBean;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Turns edited form beans into policy settings entries, and merges the edited source lists into a
 * DefaultValues object.
 */
final class ShowAccess$1 implements ITrigger<ShowAccess> {

   // Builds the settings entry matching the kind of the given list from the general bean.
   private AbstractSettings buildAppliedSettings(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean, AbstractSettingsList list) {
      // A null bean or list gives null, as does a missing sub-bean, a missing applied module or a
      // list of a kind not handled below.
      if (bean != null && list != null) {
         Object settings;
         // Name and Windows user authentication entries take their module list from the ticked
         // checkboxes. Every other branch fixes the list to the one module of its own kind.
         if (list instanceof NameSettingsList) {
            AppliedModulesBean appliedModules = bean.getAppliedModules();
            if (appliedModules == null) {
               return null;
            }

            // getModeBean must not be null here. The empty strings fill AppliedValueSettings
            // fields that this entry kind does not use.
            AppliedValueSettings appliedValues = new AppliedValueSettings(appliedModules.getId(), appliedModules.getName(), this.getEnabledModules(appliedModules), "", "", appliedModules.getType(), appliedModules.getModeBean().getMode(), "");
            settings = new NameSettings(appliedValues, bean.getName());
         } else if (list instanceof LotusDominoSettingsList) {
            EditGeneralBean$LotusDominoBean lotusDomino = bean.getLotusDomino();
            if (lotusDomino == null) {
               return null;
            }

            AppliedModuleBean appliedModule = lotusDomino.getAppliedModule();
            if (appliedModule == null) {
               return null;
            }

            // The module list is built from this one module name only, whatever else is ticked
            // elsewhere in the bean.
            ArrayList modules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.DOMINO.getName()});
            AppliedValueSettings appliedValues = new AppliedValueSettings(appliedModule.getId(), appliedModule.getName(), modules, "", "", appliedModule.getType(), appliedModule.getModeBean().getMode(), "");
            settings = new LotusDominoSettings(appliedValues, appliedModule.getVersion(), lotusDomino.getPath());
         } else if (list instanceof LotusNotesSettingsList) {
            EditGeneralBean$LotusNotesBean lotusNotes = bean.getLotusNotes();
            if (lotusNotes == null) {
               return null;
            }

            AppliedModuleBean appliedModule = lotusNotes.getAppliedModule();
            if (appliedModule == null) {
               return null;
            }

            ArrayList modules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.NOTES.getName()});
            AppliedValueSettings appliedValues = new AppliedValueSettings(appliedModule.getId(), appliedModule.getName(), modules, "", "", appliedModule.getType(), appliedModule.getModeBean().getMode(), "");
            settings = new LotusNotesSettings(appliedValues, appliedModule.getVersion(), lotusNotes.getPath());
         } else if (list instanceof MSWindowsSystemSettingsList) {
            EditGeneralBean$MSSystemBean msSystem = bean.getMsSystem();
            if (msSystem == null) {
               return null;
            }

            AppliedModuleBean appliedModule = msSystem.getAppliedModule();
            if (appliedModule == null) {
               return null;
            }

            // The Windows system entry uses the same module name that getEnabledModules maps from
            // the MsSysBkp checkbox.
            ArrayList modules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.MSWINSERVER2008_BARE_METAL.getName()});
            AppliedValueSettings appliedValues = new AppliedValueSettings(appliedModule.getId(), appliedModule.getName(), modules, "", "", appliedModule.getType(), appliedModule.getModeBean().getMode(), "");
            settings = new MSWindowsSystemSettings(appliedValues, appliedModule.getVersion(), msSystem.getLocation());
         } else if (list instanceof MSWindowsSystemStateSettingsList) {
            EditGeneralBean$MSSystemStateBean msSystemState = bean.getMsSystemState();
            if (msSystemState == null) {
               return null;
            }

            AppliedModuleBean appliedModule = msSystemState.getAppliedModule();
            if (appliedModule == null) {
               return null;
            }

            ArrayList modules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.SYS_STATE.getName()});
            AppliedValueSettings appliedValues = new AppliedValueSettings(appliedModule.getId(), appliedModule.getName(), modules, "", "", appliedModule.getType(), appliedModule.getModeBean().getMode(), "");
            settings = new MSWindowsSystemStateSettings(appliedValues, appliedModule.getVersion(), msSystemState.getLocation());
         } else if (list instanceof MySQLSettingsList) {
            EditGeneralBean$MySQLBean mySQL = bean.getMySQL();
            if (mySQL == null) {
               return null;
            }

            AppliedModuleBean appliedModule = mySQL.getAppliedModule();
            if (appliedModule == null) {
               return null;
            }

            ArrayList modules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.MYSQL.getName()});
            AppliedValueSettings appliedValues = new AppliedValueSettings(appliedModule.getId(), appliedModule.getName(), modules, "", "", appliedModule.getType(), appliedModule.getModeBean().getMode(), "");
            settings = new MySQLSettings(appliedValues, appliedModule.getVersion(), mySQL.getLoginID(), mySQL.getPassword(), mySQL.getHost(), mySQL.getPort(), mySQL.getPath());
         } else if (list instanceof OracleSettingsList) {
            EditGeneralBean$OracleBean oracle = bean.getOracle();
            if (oracle == null) {
               return null;
            }

            AppliedModuleBean appliedModule = oracle.getAppliedModule();
            if (appliedModule == null) {
               return null;
            }

            ArrayList modules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.ORACLE_DB.getName()});
            AppliedValueSettings appliedValues = new AppliedValueSettings(appliedModule.getId(), appliedModule.getName(), modules, "", "", appliedModule.getType(), appliedModule.getModeBean().getMode(), "");
            settings = new OracleSettings(appliedValues, appliedModule.getVersion(), oracle.getLoginID(), oracle.getPassword(), oracle.getHost(), oracle.getPort(), oracle.getSid(), oracle.getLastArchivedLogName());
         } else if (list instanceof VMwareSettingsList) {
            EditGeneralBean$VMwareBean vmware = bean.getVmware();
            if (vmware == null) {
               return null;
            }

            AppliedModuleBean appliedModule = vmware.getAppliedModule();
            if (appliedModule == null) {
               return null;
            }

            // This version both goes into the applied values and picks the connection bean below.
            // It must not be null, since equals is called on it.
            String version = vmware.getVersion();
            ArrayList modules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.VMWARE.getName()});
            AppliedValueSettings appliedValues = new AppliedValueSettings(appliedModule.getId(), appliedModule.getName(), modules, version, "", appliedModule.getType(), appliedModule.getModeBean().getMode(), "");
            // Fields the chosen version does not supply stay as empty strings. Only ESX and ESXi
            // fill sshPort, Workstation and Player fill only host, and the Fusion kinds leave port
            // empty. A version not listed leaves all five empty.
            String username = "";
            String password = "";
            String host = "";
            String port = "";
            String sshPort = "";
            // Connection details come from the bean that matches the selected VMware version
            if (version.equals("APPVERSION_ESX_V2")) {
               username = vmware.getEsx().getUsername();
               password = vmware.getEsx().getPassword();
               host = vmware.getEsx().getHost();
               port = vmware.getEsx().getPort();
               sshPort = vmware.getEsx().getSshPort();
            } else if (version.equals("APPVERSION_ESXI_V2")) {
               username = vmware.getEsxi().getUsername();
               password = vmware.getEsxi().getPassword();
               host = vmware.getEsxi().getHost();
               port = vmware.getEsxi().getPort();
               sshPort = vmware.getEsxi().getSshPort();
            } else if (version.equals("APPVERSION_VMSERVER1")) {
               username = vmware.getServer1().getUsername();
               password = vmware.getServer1().getPassword();
               host = vmware.getServer1().getHost();
               port = vmware.getServer1().getPort();
            } else if (version.equals("APPVERSION_VMSERVER2")) {
               username = vmware.getServer2().getUsername();
               password = vmware.getServer2().getPassword();
               host = vmware.getServer2().getHost();
               port = vmware.getServer2().getPort();
            } else if (version.equals("APPVERSION_WORKSTATION")) {
               host = vmware.getWorkstation().getHost();
            } else if (version.equals("APPVERSION_WORKSTATION8")) {
               username = vmware.getWorkstation8().getUsername();
               password = vmware.getWorkstation8().getPassword();
               host = vmware.getWorkstation8().getHost();
               port = vmware.getWorkstation8().getPort();
            } else if (version.equals("APPVERSION_PLAYER")) {
               host = vmware.getPlayer().getHost();
            } else if (version.equals("APPVERSION_FUSION")) {
               username = vmware.getFusion().getUsername();
               password = vmware.getFusion().getPassword();
               host = vmware.getFusion().getHost();
            } else if (version.equals("APPVERSION_FUSION5")) {
               username = vmware.getFusion5().getUsername();
               password = vmware.getFusion5().getPassword();
               host = vmware.getFusion5().getHost();
            } else if (version.equals("APPVERSION_VCENTER_V2")) {
               username = vmware.getVcenter().getUsername();
               password = vmware.getVcenter().getPassword();
               host = vmware.getVcenter().getHost();
               port = vmware.getVcenter().getPort();
            }

            // The applied module's version is passed here, while the bean's own version went into
            // the applied values above.
            settings = new VMwareSettings(appliedValues, appliedModule.getVersion(), username, password, host, port, sshPort, vmware.isAutoEnableCBT());
         } else if (list instanceof ShadowProtectSettingsList) {
            EditGeneralBean$ShadowProtectBean shadowProtect = bean.getShadowProtect();
            if (shadowProtect == null) {
               return null;
            }

            AppliedModuleBean appliedModule = shadowProtect.getAppliedModule();
            if (appliedModule == null) {
               return null;
            }

            ArrayList modules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.SHADOWPROTECT_BARE_METAL.getName()});
            AppliedValueSettings appliedValues = new AppliedValueSettings(appliedModule.getId(), appliedModule.getName(), modules, "", "", appliedModule.getType(), appliedModule.getModeBean().getMode(), "");
            // The algorithm is passed only when encryption is enabled, otherwise 0. The encryption
            // password is passed either way.
            settings = new ShadowProtectSettings(appliedValues, appliedModule.getVersion(), shadowProtect.getPath(), shadowProtect.isEncryptionEnabled() ? shadowProtect.getEncryptionAlgorithm() : 0, shadowProtect.getEncryptionPassword());
         } else {
            // An unhandled list kind gives null rather than an exception.
            if (!(list instanceof WinUserAuthSettingsList)) {
               return null;
            }

            EditGeneralBean$WinUserAuthBean winUserAuth = bean.getWinUserAuth();
            if (winUserAuth == null) {
               return null;
            }

            AppliedModulesBean appliedModules = winUserAuth.getAppliedModules();
            if (appliedModules == null) {
               return null;
            }

            // The same as the Name branch: the module list reflects the checkboxes ticked under
            // this bean's applied modules.
            AppliedValueSettings appliedValues = new AppliedValueSettings(appliedModules.getId(), appliedModules.getName(), this.getEnabledModules(appliedModules), "", "", appliedModules.getType(), appliedModules.getModeBean().getMode(), "");
            settings = new WinUserAuthSettings(appliedValues, winUserAuth.getDomain(), winUserAuth.getUsername(), winUserAuth.getPassword());
         }

         return (AbstractSettings)settings;
      } else {
         return null;
      }
   }

   // Starts from all modules disabled and enables each one ticked in the bean.
   private ArrayList<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> getEnabledModules(AppliedModulesBean bean) {
      // Each call starts from a new all-disabled list, and a null bean returns it unchanged. For
      // example, if only File and MySQL are ticked, FILE and MYSQL are enabled and every other
      // module stays disabled.
      ArrayList modules = DefaultAdvertisements.getAllDisabledModules();
      if (bean == null) {
         return modules;
      } else {
         // Every checkbox getter below must return non-null, since isEnable is called on each
         // result.
         if (bean.getFile().isEnable()) {
            DefaultAdvertisements.enableModules(modules, new String[]{IConstant$Module.FILE.getName()});
         }

         if (bean.getDomino().isEnable()) {
            DefaultAdvertisements.enableModules(modules, new String[]{IConstant$Module.DOMINO.getName()});
         }

         if (bean.getNotes().isEnable()) {
            DefaultAdvertisements.enableModules(modules, new String[]{IConstant$Module.NOTES.getName()});
         }

         if (bean.getMsExServer().isEnable()) {
            DefaultAdvertisements.enableModules(modules, new String[]{IConstant$Module.MSEXCHANGE.getName()});
         }

         if (bean.getMsExMail().isEnable()) {
            DefaultAdvertisements.enableModules(modules, new String[]{IConstant$Module.MSEXCHANGE_MAIL.getName()});
         }

         if (bean.getMssql().isEnable()) {
            DefaultAdvertisements.enableModules(modules, new String[]{IConstant$Module.MSSQL.getName()});
         }

         // The checkbox names differ from the module names: Hyper-V enables MSVM and MsSysBkp
         // enables the bare-metal Windows server module.
         if (bean.getMsHyperV().isEnable()) {
            DefaultAdvertisements.enableModules(modules, new String[]{IConstant$Module.MSVM.getName()});
         }

         if (bean.getMsSysBkp().isEnable()) {
            DefaultAdvertisements.enableModules(modules, new String[]{IConstant$Module.MSWINSERVER2008_BARE_METAL.getName()});
         }

         if (bean.getMysql().isEnable()) {
            DefaultAdvertisements.enableModules(modules, new String[]{IConstant$Module.MYSQL.getName()});
         }

         if (bean.getOracle().isEnable()) {
            DefaultAdvertisements.enableModules(modules, new String[]{IConstant$Module.ORACLE_DB.getName()});
         }

         if (bean.getShadowProtect().isEnable()) {
            DefaultAdvertisements.enableModules(modules, new String[]{IConstant$Module.SHADOWPROTECT_BARE_METAL.getName()});
         }

         if (bean.getMsSysStateBkp().isEnable()) {
            DefaultAdvertisements.enableModules(modules, new String[]{IConstant$Module.SYS_STATE.getName()});
         }

         if (bean.getVmware().isEnable()) {
            DefaultAdvertisements.enableModules(modules, new String[]{IConstant$Module.VMWARE.getName()});
         }

         if (bean.getCloudFile().isEnable()) {
            DefaultAdvertisements.enableModules(modules, new String[]{IConstant$Module.CLOUD_FILE.getName()});
         }

         if (bean.getOffice365ExchangeOnline().isEnable()) {
            DefaultAdvertisements.enableModules(modules, new String[]{IConstant$Module.OFFICE365_EXCHANGE_ONLINE.getName()});
         }

         return modules;
      }
   }

   /**
    * The file, filter and advanced lists are updated one after another, each on its own. Any null
    * argument leaves the values untouched.
    */
   private void applySourceDefaults(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$SourceBean bean) {
      if (values != null && request != null && bean != null) {
         this.applyFileSettings(values, request, bean);
         this.applyFilterSettings(values, request, bean);
         this.applyAdvancedSettings(values, request, bean);
      }

   }

   private void applyFileSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$SourceBean bean) {
      // When the Windows sub-bean is null, the file list is left as it was, including its enable
      // flag.
      if (values != null && request != null && bean != null && bean.getWin() != null) {
         FileSettingsList fileSettingsList = values.getFileSettingsList();
         // The enable flag is set before syncing, so it still changes even if the edited list
         // turns out to be null and the sync does nothing.
         fileSettingsList.setEnable(bean.getWin().isEnable());
         ArrayList editedList = bean.getEditWinBeanList();
         // syncSourceList removes matched beans from this list, so the list returned here is
         // changed by the call.
         ArrayList currentList = ShowAccess.getEditWinBeanList(request, fileSettingsList);
         this.syncSourceList(editedList, currentList, request, fileSettingsList);
      }

   }

   private void applyFilterSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$SourceBean bean) {
      if (values != null && request != null && bean != null && bean.getFilter() != null) {
         FilterSettingsList filterSettingsList = values.getFilterSettingsList();
         // The same pattern as the file list: the flag is set first, then the entries are synced.
         filterSettingsList.setEnable(bean.getFilter().isEnable());
         ArrayList editedList = bean.getEditFilterBeanList();
         ArrayList currentList = ShowAccess.getEditFilterBeanList(request, filterSettingsList);
         this.syncSourceList(editedList, currentList, request, filterSettingsList);
      }

   }

   private void applyAdvancedSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$SourceBean bean) {
      if (values != null && request != null && bean != null && bean.getAdvanced() != null) {
         AdvancedSettingsList advancedSettingsList = values.getAdvancedSettingsList();
         // The same pattern as the file list: the flag is set first, then the entries are synced.
         advancedSettingsList.setEnable(bean.getAdvanced().isEnable());
         ArrayList editedList = bean.getEditAdvancedBeanList();
         ArrayList currentList = ShowAccess.getEditAdvancedBeanList(request, advancedSettingsList);
         this.syncSourceList(editedList, currentList, request, advancedSettingsList);
      }

   }

   // Adds or updates entries for the edited beans, then removes entries whose beans are no longer present.
   private void syncSourceList(ArrayList<EditSourceBean> editedList, ArrayList<EditSourceBean> currentList, HttpServletRequest request, AbstractSettingsList settingsList) {
      // With any null argument nothing is added, updated or removed.
      if (editedList != null && currentList != null && request != null && settingsList != null) {
         Iterator sourceIterator = editedList.iterator();

         EditSourceBean sourceBean;
         AbstractSettings settings;
         while(sourceIterator.hasNext()) {
            sourceBean = (EditSourceBean)sourceIterator.next();
            boolean found = false;
            // The settings are built before matching, because they are needed both to add a new
            // entry and to update a stored one.
            settings = this.createSourceSettings(sourceBean, request, settingsList);
            Iterator currentIterator = currentList.iterator();

            while(currentIterator.hasNext()) {
               EditSourceBean currentBean = (EditSourceBean)currentIterator.next();
               // Matching is by source id only. A null bean or an unhandled list kind gives an
               // empty id, and empty ids match each other.
               if (this.getSourceId(currentBean, settingsList).equals(this.getSourceId(sourceBean, settingsList))) {
                  found = true;
                  // Each match consumes one current bean. Whatever is left in currentList
                  // afterwards is treated as deleted. A second edited bean with the same id finds
                  // no match and is added as a new entry.
                  currentIterator.remove();
                  break;
               }
            }

            if (found) {
               AbstractSettings existing = null;

               try {
                  // The stored entry is looked up by the new settings' applied id, not by the
                  // source id used for matching. If nothing is stored under it, the bean is
                  // neither copied nor added.
                  existing = settingsList.get(settings.getAppliedValueSettings().getID());
               } catch (SettingRuntimeException.ElementNotFoundExpt expt) {
                  // a missing entry leaves existing as null
               }

               if (existing == null) {
                  continue;
               }

               // A matched bean goes through copy with the stored entry instead of being added
               // again.
               settings.copy(existing);
            } else {
               settingsList.add(settings);
            }
         }

         // Current beans that no edited bean matched are removed from the settings list.
         sourceIterator = currentList.iterator();

         while(sourceIterator.hasNext()) {
            sourceBean = (EditSourceBean)sourceIterator.next();
            settings = null;

            try {
               settings = settingsList.get(this.getSourceId(sourceBean, settingsList));
            } catch (SettingRuntimeException.ElementNotFoundExpt expt) {
               // a missing entry leaves settings as null
            }

            // A bean with no stored entry has nothing to remove and is skipped.
            if (settings == null) {
               continue;
            }

            settingsList.remove(settings);
         }

      }
   }

   private String getSourceId(EditSourceBean bean, AbstractSettingsList list) {
      // Only file, filter and advanced lists yield an id. For them, the nested bean and its
      // applied module must not be null.
      if (bean == null) {
         return "";
      } else if (list instanceof FileSettingsList) {
         return bean.getBackupSource().getAppliedModule().getId();
      } else if (list instanceof FilterSettingsList) {
         return bean.getFilterSettings().getAppliedModule().getId();
      } else {
         return list instanceof AdvancedSettingsList ? bean.getAdvanced().getAppliedModule().getId() : "";
      }
   }
}
