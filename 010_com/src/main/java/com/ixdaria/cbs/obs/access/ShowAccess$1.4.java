package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

final class ShowAccess$1 implements ITrigger<ShowAccess>
{
    /**
     * Rebuilds the GuiSettings privilege list from the submitted privilege beans, replacing
     * whatever was there before.
     */
    private void copyPrivileges(GuiSettings a_guiSettings, EditGuiSettingsBean a_editGuiSettnigsBean)
    {
        // If either side is null, the method returns before clearPrivileges, so the existing
        // privileges stay unchanged.
        if (a_guiSettings == null || a_guiSettings.getPrivilegeList() == null)
        {
            return;
        }

        if (a_editGuiSettnigsBean == null || a_editGuiSettnigsBean.getPrivilegeList() == null)
        {
            return;
        }

        a_guiSettings.clearPrivileges();
        // The list is fetched after clearing, so it starts from the cleared state and holds only
        // privileges from this request.
        ArrayList<Privilege> privilegeList = a_guiSettings.getPrivilegeList();

        for (EditGuiSettingsBean.PrivilegeBean privilegeBean : a_editGuiSettnigsBean.getPrivilegeList())
        {
            // Group rows and rows not marked apply are left out, so they end up absent from the
            // cleared list.
            if (!privilegeBean.isGroup() && privilegeBean.isApply())
            {
                Privilege privilege = PrivilegeConstant.getPrivilege(privilegeBean.getPrivilegeId());

                if (privilege == null)
                {
                    // Privilege not found with matching privilege id, skip and continue
                    continue;
                }

                // Clone privilege
                privilege = privilege.clone();

                // Initial setting of access mode
                privilege.setAccessMode(Privilege.getAccessMode(privilegeBean.isView(), privilegeBean.isShowEdit(), privilegeBean.isEdit()));

                // Only privileges that carry a value take one from the bean; others keep the value
                // of the clone.
                if (privilege.hasValue())
                {
                    // Explicitly set specific and differentiating value
                    privilege.setValue(privilegeBean.getValue());
                }

                privilegeList.add(privilege);
            }
        }

        a_guiSettings.setPrivilegeList(privilegeList);
    }

    /**
     * Copies every section of the edited default values into a_subjectDefault, one section at a
     * time. The destination lists are used only by the destination step. A null subject, request
     * or model leaves the subject untouched.
     */
    private void applyDefaultValues(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean a_modelDefault, ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> a_systemDestList, ArrayList<EditCustomDestinationBean> a_customDestList)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null)
        {
            return;
        }

        applyGeneralSettings(a_subjectDefault, a_request, a_modelDefault.getGeneral());
        applySourceDefaults(a_subjectDefault, a_request, a_modelDefault.getSource());
        applyBackupScheduleDefaults(a_subjectDefault, a_request, a_modelDefault);
        applyContinuousBackupDefaults(a_subjectDefault, a_request, a_modelDefault);
        applyDestinationDefaults(a_subjectDefault, a_request, a_modelDefault, a_systemDestList, a_customDestList);
        applyInFileDeltaDefaults(a_subjectDefault, a_request, a_modelDefault);
        applyRetentionPolicyDefaults(a_subjectDefault, a_request, a_modelDefault);
        applyCommandLineToolDefaults(a_subjectDefault, a_request, a_modelDefault);
        applyReminderDefaults(a_subjectDefault, a_request, a_modelDefault);
        applyBandwidthControlDefaults(a_subjectDefault, a_request, a_modelDefault);
        applyEncryptionDefaults(a_subjectDefault, a_request, a_modelDefault);
        applyOthersDefaults(a_subjectDefault, a_request, a_modelDefault.getOthers());
    }

    /**
     * Applies each general-settings list in turn. Each helper sets the list's enable flag and then
     * syncs its modules; a helper whose sub-bean is null leaves that list as it is.
     */
    private void applyGeneralSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean.GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null)
        {
            return;
        }

        applyNameSettings(a_subjectDefault, a_request, a_modelDefault);
        applyLotusDominoSettings(a_subjectDefault, a_request, a_modelDefault);
        applyLotusNotesSettings(a_subjectDefault, a_request, a_modelDefault);
        applyMSWindowsSystemSettings(a_subjectDefault, a_request, a_modelDefault);
        applyMSWindowsSystemStateSettings(a_subjectDefault, a_request, a_modelDefault);
        applyMySQLSettings(a_subjectDefault, a_request, a_modelDefault);
        applyOracleSettings(a_subjectDefault, a_request, a_modelDefault);
        applyVMwareSettings(a_subjectDefault, a_request, a_modelDefault);
        applyShadowProtectSettings(a_subjectDefault, a_request, a_modelDefault);
        applyWinUserAuthSettings(a_subjectDefault, a_request, a_modelDefault);
    }

    private void applyNameSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean.GeneralBean a_modelDefault)
    {
        // The enable flag is set only when the name sub-bean exists, and it is set even if the
        // sync below returns early on a null edit list.
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getName() == null)
        {
            return;
        }

        NameSettingsList subjectNames = a_subjectDefault.getNameSettingsList();
        subjectNames.setEnable(a_modelDefault.getName().isEnable());

        // The old bean list is built from subjectNames before syncEditList runs, so it reflects
        // the list's content before this request. Only this helper takes the list before the
        // request; the other get*BeanList helpers take the request first.
        syncEditList(a_modelDefault.getEditNameList(), ShowAccess.getEditNameBeanList(subjectNames, a_request), subjectNames);
    }

    private void applyLotusDominoSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean.GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getLotusDomino() == null)
        {
            return;
        }

        LotusDominoSettingsList subjectLotusDominoList = a_subjectDefault.getLotusDominoSettingsList();
        subjectLotusDominoList.setEnable(a_modelDefault.getLotusDomino().isEnable());

        syncEditList(a_modelDefault.getEditLotusDominoList(), ShowAccess.getEditDominoBeanList(a_request, subjectLotusDominoList), subjectLotusDominoList);
    }

    private void applyLotusNotesSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean.GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getLotusNotes() == null)
        {
            return;
        }

        LotusNotesSettingsList subjectNotesList = a_subjectDefault.getLotusNotesSettingsList();
        subjectNotesList.setEnable(a_modelDefault.getLotusNotes().isEnable());

        syncEditList(a_modelDefault.getEditLotusNotesList(), ShowAccess.getEditNotesBeanList(a_request, subjectNotesList), subjectNotesList);
    }

    private void applyMSWindowsSystemSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean.GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getMsSysBkp() == null)
        {
            return;
        }

        MSWindowsSystemSettingsList subjectMSSysBkpList = a_subjectDefault.getMSWindowsSystemSettingsList();
        subjectMSSysBkpList.setEnable(a_modelDefault.getMsSysBkp().isEnable());

        syncEditList(a_modelDefault.getEditMSSysBkpList(), ShowAccess.getEditMSSysBeanList(a_request, subjectMSSysBkpList), subjectMSSysBkpList);
    }

    private void applyMSWindowsSystemStateSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean.GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getMsSysStateBkp() == null)
        {
            return;
        }

        MSWindowsSystemStateSettingsList subjectMSSysStateList = a_subjectDefault.getMSWindowsSystemStateSettingsList();
        subjectMSSysStateList.setEnable(a_modelDefault.getMsSysStateBkp().isEnable());

        syncEditList(a_modelDefault.getEditMSSysStateBkpList(), ShowAccess.getEditMSSysStateBeanList(a_request, subjectMSSysStateList), subjectMSSysStateList);
    }

    private void applyMySQLSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean.GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getMySQLServer() == null)
        {
            return;
        }

        MySQLSettingsList subjectMySQLList = a_subjectDefault.getMySQLSettingsList();
        subjectMySQLList.setEnable(a_modelDefault.getMySQLServer().isEnable());

        syncEditList(a_modelDefault.getEditMySQLServerList(), ShowAccess.getEditMySQLBeanList(a_request, subjectMySQLList), subjectMySQLList);
    }

    private void applyOracleSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean.GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getOracleDbServer() == null)
        {
            return;
        }

        OracleSettingsList subjectOracleList = a_subjectDefault.getOracleSettingsList();
        subjectOracleList.setEnable(a_modelDefault.getOracleDbServer().isEnable());

        syncEditList(a_modelDefault.getEditOracleDbServerList(), ShowAccess.getEditOracleBeanList(a_request, subjectOracleList), subjectOracleList);
    }

    private void applyVMwareSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean.GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getVmwareHost() == null)
        {
            return;
        }

        VMwareSettingsList subjectVMwareList = a_subjectDefault.getVMwareSettingsList();
        subjectVMwareList.setEnable(a_modelDefault.getVmwareHost().isEnable());

        syncEditList(a_modelDefault.getEditVMwareHostList(), ShowAccess.getEditVMwareBeanList(a_request, subjectVMwareList), subjectVMwareList);
    }

    private void applyShadowProtectSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean.GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getShadowProtect() == null)
        {
            return;
        }

        ShadowProtectSettingsList subjectShadowProtectList = a_subjectDefault.getShadowProtectSettingsList();
        subjectShadowProtectList.setEnable(a_modelDefault.getShadowProtect().isEnable());

        syncEditList(a_modelDefault.getEditShadowProtectList(), ShowAccess.getEditShadowProtectBeanList(a_request, subjectShadowProtectList), subjectShadowProtectList);
    }

    private void applyWinUserAuthSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean.GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getWinUserAuth() == null)
        {
            return;
        }

        WinUserAuthSettingsList subjectWinUserAuthList = a_subjectDefault.getWinUserAuthSettingsList();
        subjectWinUserAuthList.setEnable(a_modelDefault.getWinUserAuth().isEnable());

        syncEditList(a_modelDefault.getEditWinUserAuthList(), ShowAccess.getEditWinUserAuthBeanList(a_request, subjectWinUserAuthList), subjectWinUserAuthList);
    }

    /**
     * Reconciles a settings list with the modules selected in the request. Newly selected modules
     * are added, modules selected before and now keep their stored entry, and modules no longer
     * selected are removed. If any argument is null, nothing changes. a_oldEditBeanList is emptied
     * of matched beans as a side effect.
     */
    private void syncEditList(ArrayList<EditGeneralBean> a_newEditBeanList, ArrayList<EditGeneralBean> a_oldEditBeanList, AbstractSettingsList a_settingsList)
    {
        if (a_newEditBeanList == null || a_oldEditBeanList == null || a_settingsList == null)
        {
            return;
        }

        for (EditGeneralBean newEditBean : a_newEditBeanList)
        {
            boolean hasThis = false;

            // Build new settings
            AbstractSettings newSettings = buildAppliedSettings(newEditBean, a_settingsList);

            // The removal goes through the iterator, which avoids a
            // ConcurrentModificationException, and the loop breaks right after it because at most
            // one old bean is consumed per new bean.
            for (Iterator<EditGeneralBean> ni = a_oldEditBeanList.iterator(); ni.hasNext(); )
            {
                EditGeneralBean oldEditBean = ni.next();
                String oldModuleId = resolveModuleId(oldEditBean, a_settingsList);
                String newModuleId = resolveModuleId(newEditBean, a_settingsList);
                // Matching is by module id from resolveModuleId. A matched old bean is removed
                // from the old list, so after this loop that list holds only modules the new list
                // no longer selects. A second new bean with the same id finds no old bean left and
                // is added as a new entry.
                if (oldModuleId.equals(newModuleId))
                {
                    hasThis = true;
                    ni.remove();
                    break;
                }
            }

            // A module that was already present keeps its existing entry in the settings list.
            // newSettings is not added here; it only copies from the stored entry. If no stored
            // entry is found under the applied ID, the module is left as it is.
            if (hasThis)
            {
                AbstractSettings originSettings = null;

                try
                {
                    originSettings = a_settingsList.get(newSettings.getAppliedValueSettings().getID());
                }
                catch (SettingRuntimeException.ElementNotFoundExpt e)
                {
                    // A missing stored entry means there is nothing to carry over, so this bean is
                    // skipped.
                    continue;
                }

                if (originSettings != null)
                {
                    // Sync detail setting to retain the value
                    newSettings.copy(originSettings);
                }
                else
                {
                    continue;
                }
            }
            else
            {
                // Apply to list
                a_settingsList.add(newSettings);
            }
        }

        // Remove deselected detail settings
        for (EditGeneralBean oldEditBean : a_oldEditBeanList)
        {
            AbstractSettings originSettings = null;

            try
            {
                originSettings = a_settingsList.get(resolveModuleId(oldEditBean, a_settingsList));
            }
            catch (SettingRuntimeException.ElementNotFoundExpt e)
            {
                // A module with no stored entry has nothing to remove.
                continue;
            }

            if (originSettings != null)
            {
                // Remove from list
                a_settingsList.remove(originSettings);
            }
        }
    }

    /**
     * Returns the module id of a bean for the given list type. A null bean, or a list type not
     * listed here, gives an empty string rather than null, so the equals call in syncEditList
     * never throws on the result. The name and WinUserAuth lists read getAppliedModules; the
     * others read getAppliedModule.
     */
    private String resolveModuleId(EditGeneralBean a_editBean, AbstractSettingsList a_settingsList)
    {
        if (a_editBean == null)
        {
            return "";
        }

        String moduleId = "";

        if (a_settingsList instanceof NameSettingsList)
        {
            moduleId = a_editBean.getAppliedModules().getId();
        }
        else if (a_settingsList instanceof LotusDominoSettingsList)
        {
            moduleId = a_editBean.getLotusDomino().getAppliedModule().getId();
        }
        else if (a_settingsList instanceof LotusNotesSettingsList)
        {
            moduleId = a_editBean.getLotusNotes().getAppliedModule().getId();
        }
        else if (a_settingsList instanceof MSWindowsSystemSettingsList)
        {
            moduleId = a_editBean.getMsSystem().getAppliedModule().getId();
        }
        else if (a_settingsList instanceof MSWindowsSystemStateSettingsList)
        {
            moduleId = a_editBean.getMsSystemState().getAppliedModule().getId();
        }
        else if (a_settingsList instanceof MySQLSettingsList)
        {
            moduleId = a_editBean.getMySQL().getAppliedModule().getId();
        }
        else if (a_settingsList instanceof OracleSettingsList)
        {
            moduleId = a_editBean.getOracle().getAppliedModule().getId();
        }
        else if (a_settingsList instanceof VMwareSettingsList)
        {
            moduleId = a_editBean.getVmware().getAppliedModule().getId();
        }
        else if (a_settingsList instanceof ShadowProtectSettingsList)
        {
            moduleId = a_editBean.getShadowProtect().getAppliedModule().getId();
        }
        else if (a_settingsList instanceof WinUserAuthSettingsList)
        {
            moduleId = a_editBean.getWinUserAuth().getAppliedModules().getId();
        }

        return moduleId;
    }
}
