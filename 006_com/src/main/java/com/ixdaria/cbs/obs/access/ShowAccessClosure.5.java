package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obx.cxp.cpf.IConstant;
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

final class ShowAccessClosure
  implements ITrigger<ShowAccess>
{
  /**
   * Builds one settings object from the form bean for the general settings list type given. The
   * list is used only to choose the branch, by its runtime type. The method returns null when
   * either argument is null, when the sub-bean or applied module for that type is absent, or when
   * the list type is not one handled here. The ModeBean of the applied module is not null-checked.
   */
  private AbstractSettings createGeneralSettings(EditGeneralBean paramEditGeneralBean, AbstractSettingsList paramAbstractSettingsList) {
    if (paramEditGeneralBean == null || paramAbstractSettingsList == null) return null;
    if (paramAbstractSettingsList instanceof NameSettingsList) {
      AppliedModulesBean localAppliedModulesBean = paramEditGeneralBean.getAppliedModules();
      if (localAppliedModulesBean == null) return null;
      // Name and Windows user authentication settings can apply to several modules, so their
      // module list is built from the selected flags. Every other branch records a single fixed
      // module name.
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModulesBean.getId(), localAppliedModulesBean.getName(), getAppliedModuleNames(localAppliedModulesBean), "", "", 
        localAppliedModulesBean.getType(), localAppliedModulesBean.getModeBean().getMode());
      NameSettings localNameSettings = new NameSettings(localAppliedValueSettings, paramEditGeneralBean.getName());

      return localNameSettings;
    }if (paramAbstractSettingsList instanceof LotusDominoSettingsList) {
      EditGeneralBean.LotusDominoBean localLotusDominoBean = paramEditGeneralBean.getLotusDomino();
      if (localLotusDominoBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localLotusDominoBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      ArrayList localArrayList = new ArrayList();
      // The applied module's version is passed to the settings constructor, not to
      // AppliedValueSettings, whose version argument stays "".
      localArrayList.add(IConstant$Module.DOMINO.getName());
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, "", "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      LotusDominoSettings localLotusDominoSettings = new LotusDominoSettings(localAppliedValueSettings, localAppliedModuleBean.getVersion(), localLotusDominoBean.getPath());

      return localLotusDominoSettings;
    }if (paramAbstractSettingsList instanceof LotusNotesSettingsList) {
      EditGeneralBean.LotusNotesBean localLotusNotesBean = paramEditGeneralBean.getLotusNotes();
      if (localLotusNotesBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localLotusNotesBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(IConstant$Module.NOTES.getName());
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, "", "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      LotusNotesSettings localLotusNotesSettings = new LotusNotesSettings(localAppliedValueSettings, localAppliedModuleBean.getVersion(), localLotusNotesBean.getPath());

      return localLotusNotesSettings;
    }if (paramAbstractSettingsList instanceof MSWindowsSystemSettingsList) {
      EditGeneralBean.MSSystemBean localMSSystemBean = paramEditGeneralBean.getMsSystem();
      if (localMSSystemBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localMSSystemBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(IConstant$Module.MSWINSERVER2008_BARE_METAL.getName());
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, "", "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      MSWindowsSystemSettings localMSWindowsSystemSettings = new MSWindowsSystemSettings(localAppliedValueSettings, localAppliedModuleBean.getVersion(), localMSSystemBean.getLocation());

      return localMSWindowsSystemSettings;
    }if (paramAbstractSettingsList instanceof MSWindowsSystemStateSettingsList) {
      EditGeneralBean.MSSystemStateBean localMSSystemStateBean = paramEditGeneralBean.getMsSystemState();
      if (localMSSystemStateBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localMSSystemStateBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(IConstant$Module.SYS_STATE.getName());
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, "", "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      MSWindowsSystemStateSettings localMSWindowsSystemStateSettings = new MSWindowsSystemStateSettings(localAppliedValueSettings, localAppliedModuleBean.getVersion(), localMSSystemStateBean.getLocation());

      return localMSWindowsSystemStateSettings;
    }if (paramAbstractSettingsList instanceof MySQLSettingsList) {
      EditGeneralBean.MySQLBean localMySQLBean = paramEditGeneralBean.getMySQL();
      if (localMySQLBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localMySQLBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(IConstant$Module.MYSQL.getName());
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, "", "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      MySQLSettings localMySQLSettings = new MySQLSettings(localAppliedValueSettings, localAppliedModuleBean.getVersion(), localMySQLBean.getLoginID(), localMySQLBean.getPassword(), localMySQLBean.getHost(), localMySQLBean.getPort(), localMySQLBean.getPath());

      return localMySQLSettings;
    }if (paramAbstractSettingsList instanceof OracleSettingsList) {
      EditGeneralBean.OracleBean localOracleBean = paramEditGeneralBean.getOracle();
      if (localOracleBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localOracleBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(IConstant$Module.ORACLE_DB.getName());
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, "", "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      OracleSettings localOracleSettings = new OracleSettings(localAppliedValueSettings, localAppliedModuleBean.getVersion(), localOracleBean.getLoginID(), localOracleBean.getPassword(), localOracleBean.getHost(), localOracleBean.getPort(), localOracleBean.getSid(), localOracleBean.getLastArchivedLogName());

      return localOracleSettings;
    }if (paramAbstractSettingsList instanceof VMwareSettingsList) {
      EditGeneralBean.VMwareBean localVMwareBean = paramEditGeneralBean.getVmware();
      if (localVMwareBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localVMwareBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      // The VMware version is passed into AppliedValueSettings, where every other module passes
      // "". It is dereferenced by equals below, so a null version throws instead of returning
      // null.
      String version = localVMwareBean.getVersion();
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(IConstant$Module.VMWARE.getName());
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, version, "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      // Connection details depend on the selected VMware product version
      String username = ""; String password = ""; String host = ""; String port = ""; String sshPort = "";
      // The version string selects which sub-bean supplies the connection details, and only ESX
      // and ESXi provide an SSH port. Workstation and Player supply only a host, and Fusion has no
      // port. An unrecognised version leaves every field as "". The sub-bean for the chosen
      // version is dereferenced without a null check.
      if (version.equals("APPVERSION_ESX_V2")) {
        username = localVMwareBean.getEsx().getUsername();
        password = localVMwareBean.getEsx().getPassword();
        host = localVMwareBean.getEsx().getHost();
        port = localVMwareBean.getEsx().getPort();
        sshPort = localVMwareBean.getEsx().getSshPort();
      } else if (version.equals("APPVERSION_ESXI_V2")) {
        username = localVMwareBean.getEsxi().getUsername();
        password = localVMwareBean.getEsxi().getPassword();
        host = localVMwareBean.getEsxi().getHost();
        port = localVMwareBean.getEsxi().getPort();
        sshPort = localVMwareBean.getEsxi().getSshPort();
      } else if (version.equals("APPVERSION_VMSERVER1")) {
        username = localVMwareBean.getServer1().getUsername();
        password = localVMwareBean.getServer1().getPassword();
        host = localVMwareBean.getServer1().getHost();
        port = localVMwareBean.getServer1().getPort();
      } else if (version.equals("APPVERSION_VMSERVER2")) {
        username = localVMwareBean.getServer2().getUsername();
        password = localVMwareBean.getServer2().getPassword();
        host = localVMwareBean.getServer2().getHost();
        port = localVMwareBean.getServer2().getPort();
      } else if (version.equals("APPVERSION_WORKSTATION")) {
        host = localVMwareBean.getWorkstation().getHost();
      } else if (version.equals("APPVERSION_WORKSTATION8")) {
        username = localVMwareBean.getWorkstation8().getUsername();
        password = localVMwareBean.getWorkstation8().getPassword();
        host = localVMwareBean.getWorkstation8().getHost();
        port = localVMwareBean.getWorkstation8().getPort();
      } else if (version.equals("APPVERSION_PLAYER")) {
        host = localVMwareBean.getPlayer().getHost();
      } else if (version.equals("APPVERSION_FUSION")) {
        username = localVMwareBean.getFusion().getUsername();
        password = localVMwareBean.getFusion().getPassword();
        host = localVMwareBean.getFusion().getHost();
      } else if (version.equals("APPVERSION_FUSION5")) {
        username = localVMwareBean.getFusion5().getUsername();
        password = localVMwareBean.getFusion5().getPassword();
        host = localVMwareBean.getFusion5().getHost();
      } else if (version.equals("APPVERSION_VCENTER_V2")) {
        username = localVMwareBean.getVcenter().getUsername();
        password = localVMwareBean.getVcenter().getPassword();
        host = localVMwareBean.getVcenter().getHost();
        port = localVMwareBean.getVcenter().getPort();
      }
      VMwareSettings localVMwareSettings = new VMwareSettings(localAppliedValueSettings, localAppliedModuleBean.getVersion(), username, password, host, port, sshPort, localVMwareBean.isAutoEnableCBT());

      return localVMwareSettings;
    }if (paramAbstractSettingsList instanceof ShadowProtectSettingsList) {
      EditGeneralBean.ShadowProtectBean localShadowProtectBean = paramEditGeneralBean.getShadowProtect();
      if (localShadowProtectBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localShadowProtectBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(IConstant$Module.SHADOWPROTECT_BARE_METAL.getName());
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, "", "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      // With encryption disabled the algorithm is stored as 0 whatever the bean holds, while the
      // encryption password is passed on either way.
      ShadowProtectSettings localShadowProtectSettings = new ShadowProtectSettings(localAppliedValueSettings, localAppliedModuleBean.getVersion(), localShadowProtectBean.getPath(), localShadowProtectBean.isEncryptionEnabled() ? localShadowProtectBean.getEncryptionAlgorithm() : 0, localShadowProtectBean.getEncryptionPassword());

      return localShadowProtectSettings;
    }if (paramAbstractSettingsList instanceof WinUserAuthSettingsList) {
      EditGeneralBean.WinUserAuthBean localWinUserAuthBean = paramEditGeneralBean.getWinUserAuth();
      if (localWinUserAuthBean == null) return null;
      AppliedModulesBean localAppliedModulesBean = localWinUserAuthBean.getAppliedModules();
      if (localAppliedModulesBean == null) return null;
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModulesBean.getId(), localAppliedModulesBean.getName(), getAppliedModuleNames(localAppliedModulesBean), "", "", 
        localAppliedModulesBean.getType(), localAppliedModulesBean.getModeBean().getMode());
      WinUserAuthSettings localWinUserAuthSettings = new WinUserAuthSettings(localAppliedValueSettings, localWinUserAuthBean.getDomain(), localWinUserAuthBean.getUsername(), localWinUserAuthBean.getPassword());

      return localWinUserAuthSettings;
    }

    return null;
  }

  /**
   * Returns a new list, which is empty when the bean is null or no flag is set. Names are appended
   * in this fixed order, whatever order they were selected in. For example, file and MySQL
   * selected gives [FILE, MYSQL] by their getName values.
   */
  private ArrayList<String> getAppliedModuleNames(AppliedModulesBean paramAppliedModulesBean) {
    ArrayList localArrayList = new ArrayList();

    if (paramAppliedModulesBean == null) return localArrayList;
    if (paramAppliedModulesBean.isFile()) {
      localArrayList.add(IConstant$Module.FILE.getName());
    }
    if (paramAppliedModulesBean.isDomino()) {
      localArrayList.add(IConstant$Module.DOMINO.getName());
    }
    if (paramAppliedModulesBean.isNotes()) {
      localArrayList.add(IConstant$Module.NOTES.getName());
    }
    if (paramAppliedModulesBean.isMsExServer()) {
      localArrayList.add(IConstant$Module.MSEXCHANGE.getName());
    }
    if (paramAppliedModulesBean.isMsExMail()) {
      localArrayList.add(IConstant$Module.MSEXCHANGE_MAIL.getName());
    }
    if (paramAppliedModulesBean.isMssql()) {
      localArrayList.add(IConstant$Module.MSSQL.getName());
    }
    if (paramAppliedModulesBean.isMsHyperV()) {
      localArrayList.add(IConstant$Module.MSVM.getName());
    }
    // The system backup flag maps to the same module name used by the MS Windows system branch
    // above, so the two must stay consistent.
    if (paramAppliedModulesBean.isMsSysBkp()) {
      localArrayList.add(IConstant$Module.MSWINSERVER2008_BARE_METAL.getName());
    }
    if (paramAppliedModulesBean.isMysql()) {
      localArrayList.add(IConstant$Module.MYSQL.getName());
    }
    if (paramAppliedModulesBean.isOracle()) {
      localArrayList.add(IConstant$Module.ORACLE_DB.getName());
    }
    if (paramAppliedModulesBean.isShadowProtect()) {
      localArrayList.add(IConstant$Module.SHADOWPROTECT_BARE_METAL.getName());
    }
    if (paramAppliedModulesBean.isMsSysStateBkp()) {
      localArrayList.add(IConstant$Module.SYS_STATE.getName());
    }
    if (paramAppliedModulesBean.isVmware()) {
      localArrayList.add(IConstant$Module.VMWARE.getName());
    }

    return localArrayList;
  }

  /**
   * Applies the file, filter and advanced source defaults in turn. Each sub-step is skipped
   * independently when its own section bean is absent.
   */
  private void applySourceDefaults(DefaultValues paramDefaultValues, HttpServletRequest paramHttpServletRequest, EditDefaultValuesBean.SourceBean paramSourceBean) {
    if (paramDefaultValues == null || paramHttpServletRequest == null || paramSourceBean == null) return;

    applyFileSourceDefaults(paramDefaultValues, paramHttpServletRequest, paramSourceBean);
    applyFilterSourceDefaults(paramDefaultValues, paramHttpServletRequest, paramSourceBean);
    applyAdvancedSourceDefaults(paramDefaultValues, paramHttpServletRequest, paramSourceBean);
  }

  private void applyFileSourceDefaults(DefaultValues paramDefaultValues, HttpServletRequest paramHttpServletRequest, EditDefaultValuesBean.SourceBean paramSourceBean) {
    if (paramDefaultValues == null || paramHttpServletRequest == null || paramSourceBean == null || paramSourceBean.getWin() == null) return;

    FileSettingsList localFileSettingsList = paramDefaultValues.getFileSettingsList();
    // The enable flag is written before syncing, so it is updated even when the sync returns early
    // because one of the bean lists is null.
    localFileSettingsList.setEnable(paramSourceBean.getWin().isEnable());
    // The first list holds the beans submitted in the form. The second is derived from the request
    // and the stored list, and syncSourceSettings removes entries from it, so it must be a list
    // that may be modified.
    syncSourceSettings(paramSourceBean.getEditWinBeanList(), ShowAccess.getEditWinBeanList(paramHttpServletRequest, localFileSettingsList), paramHttpServletRequest, localFileSettingsList);
  }

  private void applyFilterSourceDefaults(DefaultValues paramDefaultValues, HttpServletRequest paramHttpServletRequest, EditDefaultValuesBean.SourceBean paramSourceBean) {
    if (paramDefaultValues == null || paramHttpServletRequest == null || paramSourceBean == null || paramSourceBean.getFilter() == null) return;

    FilterSettingsList localFilterSettingsList = paramDefaultValues.getFilterSettingsList();
    localFilterSettingsList.setEnable(paramSourceBean.getFilter().isEnable());
    syncSourceSettings(paramSourceBean.getEditFilterBeanList(), ShowAccess.getEditFilterBeanList(paramHttpServletRequest, localFilterSettingsList), paramHttpServletRequest, localFilterSettingsList);
  }

  private void applyAdvancedSourceDefaults(DefaultValues paramDefaultValues, HttpServletRequest paramHttpServletRequest, EditDefaultValuesBean.SourceBean paramSourceBean) {
    if (paramDefaultValues == null || paramHttpServletRequest == null || paramSourceBean == null || paramSourceBean.getAdvanced() == null) return;

    AdvancedSettingsList localAdvancedSettingsList = paramDefaultValues.getAdvancedSettingsList();
    localAdvancedSettingsList.setEnable(paramSourceBean.getAdvanced().isEnable());
    syncSourceSettings(paramSourceBean.getEditAdvancedBeanList(), ShowAccess.getEditAdvancedBeanList(paramHttpServletRequest, localAdvancedSettingsList), paramHttpServletRequest, localAdvancedSettingsList);
  }

  // Adds settings for newly submitted beans, copies stored settings for matching ones,
  // and removes stored settings whose beans were not submitted.
  private void syncSourceSettings(ArrayList<EditSourceBean> paramArrayList1, ArrayList<EditSourceBean> paramArrayList2, HttpServletRequest paramHttpServletRequest, AbstractSettingsList paramAbstractSettingsList) {
    if (paramArrayList1 == null || paramArrayList2 == null || paramHttpServletRequest == null || paramAbstractSettingsList == null) return;

    for (EditSourceBean localEditSourceBean1 : paramArrayList1) {
      boolean found = false;
      // The settings are built before matching, whether or not they end up being added or copied.
      AbstractSettings localAbstractSettings1 = buildSourceSettings(localEditSourceBean1, paramHttpServletRequest, paramAbstractSettingsList);
      for (Iterator localIterator1 = paramArrayList2.iterator(); localIterator1.hasNext(); ) { EditSourceBean localEditSourceBean2 = (EditSourceBean)localIterator1.next();
        // Matching is by applied module id only. The id comes from a different sub-bean depending
        // on the list type, so a list type not handled in getSourceModuleId gives "" for every
        // bean and makes all of them match one another.
        if (getSourceModuleId(localEditSourceBean2, paramAbstractSettingsList).equals(getSourceModuleId(localEditSourceBean1, paramAbstractSettingsList))) {
          found = true;
          localIterator1.remove();
          break;
        }
      }
      if (found) {
        AbstractSettings existingSettings = null;
        try {
          // The lookup uses the id carried by the built settings rather than the bean's module id.
          // Both must agree for the copy to reach the entry that matched.
          existingSettings = paramAbstractSettingsList.get(localAbstractSettings1.getAppliedValueSettings().getID());
        }
        catch (SettingRuntimeException.ElementNotFoundExpt localElementNotFoundExpt) {
        }
        // If the id matched in the bean lists but the settings list has no entry under it, the
        // submitted bean is skipped and nothing is added, so a mismatch between the two sources
        // silently drops that submission.
        if (existingSettings == null) {
          continue;
        }
        // For a submitted bean that matches a stored one, the settings built from the request are
        // copied into the existing entry in place, which keeps its position in the list; nothing
        // new is added.
        localAbstractSettings1.copy(existingSettings);
      } else {
        paramAbstractSettingsList.add(localAbstractSettings1);
      }
    }

    // Whatever is left here was stored but not submitted, so its settings are deleted. An id that
    // is already gone is ignored rather than treated as an error.
    for (EditSourceBean localEditSourceBean3 : paramArrayList2) {
      AbstractSettings localAbstractSettings2 = null;
      try {
        localAbstractSettings2 = paramAbstractSettingsList.get(getSourceModuleId(localEditSourceBean3, paramAbstractSettingsList));
      }
      catch (SettingRuntimeException.ElementNotFoundExpt localElementNotFoundExpt2) {
      }
      if (localAbstractSettings2 == null) {
        continue;
      }
      paramAbstractSettingsList.remove(localAbstractSettings2);
    }
  }

  /**
   * Returns "" for a null bean or an unhandled list type. For handled types, the nested backup
   * source, filter or advanced bean and its applied module are dereferenced without null checks.
   */
  private String getSourceModuleId(EditSourceBean paramEditSourceBean, AbstractSettingsList paramAbstractSettingsList) {
    if (paramEditSourceBean == null) return "";
    if ((paramAbstractSettingsList instanceof FileSettingsList)) {
      return paramEditSourceBean.getBackupSource().getAppliedModule().getId();
    }
    if ((paramAbstractSettingsList instanceof FilterSettingsList)) {
      return paramEditSourceBean.getFilterSettings().getAppliedModule().getId();
    }
    if ((paramAbstractSettingsList instanceof AdvancedSettingsList)) {
      return paramEditSourceBean.getAdvanced().getAppliedModule().getId();
    }

    return "";
  }
}
