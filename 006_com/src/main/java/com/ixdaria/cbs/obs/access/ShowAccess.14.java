package com.ixdaria.cbs.obs.access;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Each edit section follows one pattern: a private editX method creates the section's ValuesBean
 * on the default-values bean if it is absent, copies the list's enable flag, then replaces the
 * section's bean list. The public static getX and getXList helpers build one bean per settings
 * entry and can be called without an instance.
 */
public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
    /**
     * Returns an empty list rather than null when the request or the settings list is missing, so
     * callers can assign the result directly. Every entry is built in "edit" mode.
     */
    public static ArrayList<EditSourceBean> getEditFilterBeanList(HttpServletRequest request, FilterSettingsList filterSettingsList)
    {
        ArrayList<EditSourceBean> list = new ArrayList();

        // The request is checked because the bean builders read OS and Windows type lists from it.
        if (request == null || filterSettingsList == null)
        {
            return list;
        }

        for (com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings _filterSettings: filterSettingsList.getList())
        {
            EditSourceBean editQuotaBean = new EditSourceBean();
            editQuotaBean.setFilterSettings(getFilterSettingsBean(request, "edit", _filterSettings));
            list.add(editQuotaBean);
        }

        return list;
    }

    /**
     * Builds the filter bean for one filter entry in the given mode. Unlike the advanced, schedule
     * and CDP beans, its applied module gets empty MS Exchange, version and VMware beans and an
     * empty OS value, because the filter form does not expose those module details.
     */
    public static EditSourceBean.FilterSettingsBean getFilterSettingsBean(
        HttpServletRequest request, String mode,
        com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings filterSettings)
    {
        // filterSettings is dereferenced without a check, so a null element in the settings list
        // throws NullPointerException. The list-level null guard in the caller does not cover
        // elements.
        AppliedValueSettings appliedValueSettings = filterSettings.getAppliedValueSettings();

        EditSourceBean.FilterSettingsBean filterBean = new EditSourceBean.FilterSettingsBean();
        filterBean.setEnable(filterSettings.isEnabled());
        filterBean.setEditFilterBeanList(EditUser.getEditFilterBeanList(false, request, filterSettings.getFilterList()));
        filterBean.setMode(mode);
        // Only the first applied module ID is passed. An AppliedValueSettings with an empty ID
        // list makes get(0) throw IndexOutOfBoundsException, so every settings entry must carry at
        // least one module ID.
        filterBean.setAppliedModule(new AppliedModuleBean(
            appliedValueSettings.getID(),
            appliedValueSettings.getName(),
            appliedValueSettings.getType(),
            appliedValueSettings.getAppliedModuleIDList().get(0),
            EditUser.getWindowsTypeList(request, "OBM"),
            false,
            new AppliedModuleBean.MSExServerBean(),
            new AppliedModuleBean.VersionBean(),
            new AppliedModuleBean.VersionBean(),
            new AppliedModuleBean.VMwareBean(),
            new AppliedModuleBean.ModeBean(false, appliedValueSettings.getMode()),
            new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))));
        filterBean.setReadOnly(filterSettings.isReadOnly());
        return filterBean;
    }

    /**
     * Refreshes the source/advanced section of the default-values bean from defaultValues.
     * Existing source and advanced beans are reused, and only the enable flag and the advanced
     * bean list are overwritten.
     */
    private void editAdvanced(DefaultValues defaultValues, HttpServletRequest request,
        EditDefaultValuesBean editDefaultValuesBean)
    {
        // Unlike editSchedule and editCdp, this does not check editDefaultValuesBean for null, so
        // callers must pass a non-null bean. The same holds for editDestination, editInFileDelta
        // and editRetentionPolicy.
        if (defaultValues == null || defaultValues.getAdvancedSettingsList() == null)
        {
            return;
        }

        EditDefaultValuesBean.SourceBean sourceBean = editDefaultValuesBean.getSource();
        if (sourceBean == null)
        {
            sourceBean = new EditDefaultValuesBean.SourceBean();
            editDefaultValuesBean.setSource(sourceBean);
        }

        ValuesBean advanced = sourceBean.getAdvanced();
        if (advanced == null)
        {
            advanced = new ValuesBean();
            sourceBean.setAdvanced(advanced);
        }

        AdvancedSettingsList advancedSettingsList = defaultValues.getAdvancedSettingsList();
        advanced.setEnable(advancedSettingsList.isEnable());
        sourceBean.setEditAdvancedBeanList(getEditAdvancedBeanList(request, advancedSettingsList));
    }

    /**
     * Same contract as getEditFilterBeanList: an empty list for null input, and "edit" mode for
     * each entry.
     */
    public static ArrayList<EditSourceBean> getEditAdvancedBeanList(HttpServletRequest request, AdvancedSettingsList advancedSettingsList)
    {
        ArrayList<EditSourceBean> list = new ArrayList();

        if (request == null || advancedSettingsList == null)
        {
            return list;
        }

        for (AdvancedSettings advancedSettings: advancedSettingsList.getList())
        {
            EditSourceBean editQuotaBean = new EditSourceBean();
            editQuotaBean.setAdvanced(getAdvancedBean(request, "edit", advancedSettings));
            list.add(editQuotaBean);
        }

        return list;
    }

    public static EditSourceBean.AdvancedBean getAdvancedBean(
        HttpServletRequest request, String mode, AdvancedSettings advancedSettings)
    {
        AppliedValueSettings appliedValueSettings = advancedSettings.getAppliedValueSettings();

        EditSourceBean.AdvancedBean advancedBean = new EditSourceBean.AdvancedBean();

        // Select and deselect lists come from the same AdvancedSettings and are told apart only by
        // the class name string. That string has to match the type name EditUser looks for, or the
        // list comes back without the intended entries.
        advancedBean.setEditSelectSourceBeanList(EditUser.getEditBackupSourceBean(false,
            "com.ixdaria.obx.cxp.cloud.SelectedSource", advancedSettings));
        advancedBean.setEditDeselectSourceBeanList(EditUser.getEditBackupSourceBean(false,
            "com.ixdaria.obx.cxp.cloud.DeselectedSource", advancedSettings));
        advancedBean.setMode(mode);

        // The flag after the Windows type list is true here and false in the filter bean. The OS
        // bean is also seeded with the entry's own OS, so the advanced form shows the
        // module-specific version, Exchange and VMware details and the current OS.
        advancedBean.setAppliedModule(new AppliedModuleBean(
            appliedValueSettings.getID(),
            appliedValueSettings.getName(),
            appliedValueSettings.getType(),
            appliedValueSettings.getAppliedModuleIDList().get(0),
            EditUser.getWindowsTypeList(request, "OBM"),
            true,
            AppliedModuleBean.getMSExServerBean(appliedValueSettings),
            AppliedModuleBean.getVersionBean(
                appliedValueSettings.isMsExMail(),
                appliedValueSettings.getVersion(),
                EditUser.getMSExMailVersionList()),
            AppliedModuleBean.getVersionBean(
                appliedValueSettings.isMsHyperV(),
                appliedValueSettings.getVersion(),
                EditUser.getMSHyperVVersionList()),
            AppliedModuleBean.getVMwareBean(appliedValueSettings),
            new AppliedModuleBean.ModeBean(true, appliedValueSettings.getMode()),
            new AppliedModuleBean.OSBean(true, false, appliedValueSettings.getOS(), EditUser.getOSList(request))));
        return advancedBean;
    }

    /**
     * enableDailyOnly and isLocal are passed through unchanged to each schedule bean. The whole
     * schedule section therefore shares one setting for both.
     */
    private void editSchedule(DefaultValues defaultValues, HttpServletRequest request,
        boolean enableDailyOnly, boolean isLocal, EditDefaultValuesBean editDefaultValuesBean)
    {
        if (defaultValues == null || defaultValues.getScheduleSettingsList() == null ||
            request == null || editDefaultValuesBean == null)
        {
            return;
        }

        ValuesBean backupSchedule = editDefaultValuesBean.getBackupSchedule();
        if (backupSchedule == null)
        {
            backupSchedule = new ValuesBean();
            editDefaultValuesBean.setBackupSchedule(backupSchedule);
        }

        ScheduleSettingsList scheduleSettingsList = defaultValues.getScheduleSettingsList();
        backupSchedule.setEnable(scheduleSettingsList.isEnable());
        editDefaultValuesBean.setEditBackupScheduleBeanList(
            getEditBackupScheduleBeanList(request, enableDailyOnly, isLocal, scheduleSettingsList));
    }

    public static ArrayList<EditSchedulesBean> getEditBackupScheduleBeanList(HttpServletRequest request,
        boolean enableDailyOnly, boolean isLocalDest, ScheduleSettingsList scheduleSettingsList)
    {
        ArrayList<EditSchedulesBean> list = new ArrayList();

        if (request == null || scheduleSettingsList == null)
        {
            return list;
        }

        for (com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings scheduleSettings: scheduleSettingsList.getList())
        {
            list.add(getEditSchedulesBean(request, "edit", enableDailyOnly, isLocalDest, scheduleSettings));
        }

        return list;
    }

    public static EditSchedulesBean getEditSchedulesBean(HttpServletRequest request, String mode,
        boolean enableDailyOnly, boolean isLocal,
        com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings scheduleSettings)
    {
        AppliedValueSettings appliedValueSettings = scheduleSettings.getAppliedValueSettings();

        EditSchedulesBean bean = new EditSchedulesBean();
        // The schedule fields must be filled before mode and applied module are set, so that
        // editSchedules cannot leave its own values in those two fields. The null first argument
        // and false flag are the policy-default context shared with the CDP and destination calls.
        EditUser.editSchedules(null,
            appliedValueSettings.getAppliedModuleIDList().get(0),
            appliedValueSettings.getVersion(),
            false,
            enableDailyOnly,
            isLocal,
            scheduleSettings, request, bean);

        bean.setMode(mode);
        bean.setAppliedModule(new AppliedModuleBean(
            appliedValueSettings.getID(),
            appliedValueSettings.getName(),
            appliedValueSettings.getType(),
            appliedValueSettings.getAppliedModuleIDList().get(0),
            EditUser.getWindowsTypeList(request, "OBM"), true,
            AppliedModuleBean.getMSExServerBean(appliedValueSettings),
            AppliedModuleBean.getVersionBean(
                appliedValueSettings.isMsExMail(),
                appliedValueSettings.getVersion(),
                EditUser.getMSExMailVersionList()),
            AppliedModuleBean.getVersionBean(
                appliedValueSettings.isMsHyperV(),
                appliedValueSettings.getVersion(),
                EditUser.getMSHyperVVersionList()),
            AppliedModuleBean.getVMwareBean(appliedValueSettings),
            new AppliedModuleBean.ModeBean(true, appliedValueSettings.getMode()),
            new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))));
        // The read-only flag is set last, after EditUser has filled the bean, so it is not
        // overwritten by the edit call.
        bean.setReadOnly(scheduleSettings.isReadOnly());
        return bean;
    }

    private void editCdp(DefaultValues defaultValues, HttpServletRequest request,
        boolean enableDailyOnly, boolean isLocalDest, EditDefaultValuesBean editDefaultValuesBean)
    {
        if (defaultValues == null || defaultValues.getCdpSettingsList() == null ||
            request == null || editDefaultValuesBean == null)
        {
            return;
        }

        ValuesBean cdpBean = editDefaultValuesBean.getCdp();
        if (cdpBean == null)
        {
            cdpBean = new ValuesBean();
            editDefaultValuesBean.setCdp(cdpBean);
        }

        CdpSettingsList cdpSettingsList = defaultValues.getCdpSettingsList();
        cdpBean.setEnable(cdpSettingsList.isEnable());
        editDefaultValuesBean.setEditCdpBeanList(
            getEditCdpBeanList(request, enableDailyOnly, isLocalDest, cdpSettingsList));
    }

    /**
     * The parameter is named dailyToWeekOnly, while callers pass enableDailyOnly. It is forwarded
     * positionally as enableDailyOnly to getEditCdpBean.
     */
    public static ArrayList<EditCdpBean> getEditCdpBeanList(HttpServletRequest request,
        boolean dailyToWeekOnly, boolean isLocalDest, CdpSettingsList cdpSettingsList)
    {
        ArrayList<EditCdpBean> list = new ArrayList();

        if (request == null || cdpSettingsList == null)
        {
            return list;
        }

        for (com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings cdpSettings: cdpSettingsList.getList())
        {
            list.add(getEditCdpBean(request, "edit", dailyToWeekOnly, isLocalDest, cdpSettings));
        }

        return list;
    }

    public static EditCdpBean getEditCdpBean(HttpServletRequest request, String mode,
        boolean enableDailyOnly, boolean isLocalDest,
        com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings cdpSettings)
    {
        AppliedValueSettings appliedValueSettings = cdpSettings.getAppliedValueSettings();

        EditCdpBean bean = new EditCdpBean();
        // The mode is set before editCdp here, the reverse of the schedule builder. If editCdp
        // assigns a mode, its value wins over the one passed in.
        bean.setMode(mode);
        EditUser.editCdp(cdpSettings, appliedValueSettings.getAppliedModuleIDList().get(0),
            appliedValueSettings.getVersion(), false, enableDailyOnly, isLocalDest, request, bean);
        bean.setAppliedModule(new AppliedModuleBean(
            appliedValueSettings.getID(),
            appliedValueSettings.getName(),
            appliedValueSettings.getType(),
            appliedValueSettings.getAppliedModuleIDList().get(0),
            EditUser.getWindowsTypeList(request, "OBM"), true,
            AppliedModuleBean.getMSExServerBean(appliedValueSettings),
            AppliedModuleBean.getVersionBean(
                appliedValueSettings.isMsExMail(),
                appliedValueSettings.getVersion(),
                EditUser.getMSExMailVersionList()),
            AppliedModuleBean.getVersionBean(
                appliedValueSettings.isMsHyperV(),
                appliedValueSettings.getVersion(),
                EditUser.getMSHyperVVersionList()),
            AppliedModuleBean.getVMwareBean(appliedValueSettings),
            new AppliedModuleBean.ModeBean(false, appliedValueSettings.getMode()),
            new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))));
        return bean;
    }

    /**
     * systemDestinationBeans and customDestinationBeans are handed to every destination entry
     * unchanged. The same lists are shared, not copied per entry.
     */
    private void editDestination(DefaultValues defaultValues, HttpServletRequest request,
        EditDefaultValuesBean editDefaultValuesBean,
        ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestinationBeans,
        ArrayList<EditCustomDestinationBean> customDestinationBeans)
    {
        if (defaultValues == null || defaultValues.getDestinationSettingsList() == null)
        {
            return;
        }

        ValuesBean destination = editDefaultValuesBean.getDestination();
        if (destination == null)
        {
            destination = new ValuesBean();
            editDefaultValuesBean.setDestination(destination);
        }

        DestinationSettingsList destinationSettingsList = defaultValues.getDestinationSettingsList();
        destination.setEnable(destinationSettingsList.isEnable());
        editDefaultValuesBean.setEditDestinationsBeanList(
            getEditDestinationsBeanList(request, destinationSettingsList,
                systemDestinationBeans, customDestinationBeans));
    }

    public static ArrayList<EditDestinationsBean> getEditDestinationsBeanList(HttpServletRequest request,
        DestinationSettingsList destinationSettingsList,
        ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestinationBeans,
        ArrayList<EditCustomDestinationBean> customDestinationBeans)
    {
        ArrayList<EditDestinationsBean> list = new ArrayList();

        if (request == null || destinationSettingsList == null)
        {
            return list;
        }

        for (com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings destinationSettings: destinationSettingsList.getList())
        {
            list.add(getEditDestinationsBean(request, destinationSettings,
                systemDestinationBeans, customDestinationBeans));
        }

        return list;
    }

    public static EditDestinationsBean getEditDestinationsBean(HttpServletRequest request,
        com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings destinationSettings,
        ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestinationBeans,
        ArrayList<EditCustomDestinationBean> customDestinationBeans)
    {
        AppliedValueSettings appliedValueSettings = destinationSettings.getAppliedValueSettings();

        EditDestinationsBean editDest = new EditDestinationsBean();
        // The four trailing flags and the null are fixed for policy defaults. Every destination
        // entry is edited with the same options.
        EditUser.editDestination(
            false, destinationSettings, request, editDest,
            systemDestinationBeans, customDestinationBeans, true, false, false, null);
        // Destinations and in-file delta use AppliedModulesBean with one boolean per module type
        // instead of a single module ID. These entries can apply to several module types at once,
        // and they avoid the get(0) requirement.
        editDest.setAppliedModules(new AppliedModulesBean(
            appliedValueSettings.getID(),
            appliedValueSettings.getName(),
            appliedValueSettings.getType(),
            appliedValueSettings.isFile(),
            appliedValueSettings.isDomino(),
            appliedValueSettings.isNotes(),
            appliedValueSettings.isMsExServer(),
            appliedValueSettings.isMsExMail(),
            appliedValueSettings.isMssql(),
            appliedValueSettings.isMysql(),
            appliedValueSettings.isOracle(),
            appliedValueSettings.isShadowProtect(),
            appliedValueSettings.isWinSysBkp(),
            appliedValueSettings.isWinSysStateBkp(),
            appliedValueSettings.isVmware(),
            appliedValueSettings.isMsHyperV(),
            new AppliedModulesBean.ModeBean(false, appliedValueSettings.getMode()),
            new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));
        return editDest;
    }

    private void editInFileDelta(DefaultValues defaultValues, HttpServletRequest request,
        EditDefaultValuesBean editDefaultValuesBean)
    {
        if (defaultValues == null || defaultValues.getInFileDeltaSettingsList() == null)
        {
            return;
        }

        ValuesBean inFileDeltaBean = editDefaultValuesBean.getInFileDelta();
        if (inFileDeltaBean == null)
        {
            inFileDeltaBean = new ValuesBean();
            editDefaultValuesBean.setInFileDelta(inFileDeltaBean);
        }

        InFileDeltaSettingsList inFileDeltaSettingsList = defaultValues.getInFileDeltaSettingsList();
        inFileDeltaBean.setEnable(inFileDeltaSettingsList.isEnable());
        editDefaultValuesBean.setEditInFileDeltaBeanList(
            getEditInFileDeltaBeanList(request, inFileDeltaSettingsList));
    }

    public static ArrayList<EditInFileDeltaBean> getEditInFileDeltaBeanList(HttpServletRequest request,
        InFileDeltaSettingsList inFileDeltaSettingsList)
    {
        ArrayList<EditInFileDeltaBean> list = new ArrayList();

        if (request == null || inFileDeltaSettingsList == null)
        {
            return list;
        }

        for (com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings inFileDeltaSettings: inFileDeltaSettingsList.getList())
        {
            list.add(getEditInFileDeltaBean(request, inFileDeltaSettings));
        }

        return list;
    }

    /**
     * Same module-flag layout as the destination bean. Keep the two constructor argument lists in
     * the same order if AppliedModulesBean changes.
     */
    public static EditInFileDeltaBean getEditInFileDeltaBean(HttpServletRequest request,
        com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings inFileDeltaSettings)
    {
        AppliedValueSettings appliedValueSettings = inFileDeltaSettings.getAppliedValueSettings();

        EditInFileDeltaBean editInFileDeltaBean = new EditInFileDeltaBean();
        EditUser.editInFileDelta(false, inFileDeltaSettings, request, editInFileDeltaBean);
        editInFileDeltaBean.setAppliedModules(new AppliedModulesBean(
            appliedValueSettings.getID(),
            appliedValueSettings.getName(),
            appliedValueSettings.getType(),
            appliedValueSettings.isFile(),
            appliedValueSettings.isDomino(),
            appliedValueSettings.isNotes(),
            appliedValueSettings.isMsExServer(),
            appliedValueSettings.isMsExMail(),
            appliedValueSettings.isMssql(),
            appliedValueSettings.isMysql(),
            appliedValueSettings.isOracle(),
            appliedValueSettings.isShadowProtect(),
            appliedValueSettings.isWinSysBkp(),
            appliedValueSettings.isWinSysStateBkp(),
            appliedValueSettings.isVmware(),
            appliedValueSettings.isMsHyperV(),
            new AppliedModulesBean.ModeBean(false, appliedValueSettings.getMode()),
            new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));
        return editInFileDeltaBean;
    }

    private void editRetentionPolicy(DefaultValues defaultValues, HttpServletRequest request,
        EditDefaultValuesBean editDefaultValuesBean)
    {
        if (defaultValues == null || defaultValues.getRetentionPolicySettingsList() == null)
        {
            return;
        }

        ValuesBean retentionPolicyBean = editDefaultValuesBean.getRetentionPolicy();
        if (retentionPolicyBean == null)
        {
            retentionPolicyBean = new ValuesBean();
            editDefaultValuesBean.setRetentionPolicy(retentionPolicyBean);
        }

        RetentionPolicySettingsList retentionPolicySettingsList = defaultValues.getRetentionPolicySettingsList();
        retentionPolicyBean.setEnable(retentionPolicySettingsList.isEnable());
        editDefaultValuesBean.setEditRetentionPolicyBeanList(
                getEditRetentionPolicyBeanList(request, retentionPolicySettingsList));
    }

    /**
     * Builds one retention policy bean per entry through getEditRetentionPolicyBean. Like the
     * other list builders, it returns an empty list when either argument is null.
     */
    public static ArrayList<EditRetentionPolicyBean> getEditRetentionPolicyBeanList(
        HttpServletRequest request,
        RetentionPolicySettingsList retentionPolicySettingsList)
    {
        ArrayList<EditRetentionPolicyBean> list = new ArrayList();

        if (request == null || retentionPolicySettingsList == null)
        {
            return list;
        }

        for (com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings retentionPolicySettings: retentionPolicySettingsList.getList())
        {
            list.add(ShowAccess.getEditRetentionPolicyBean(request, retentionPolicySettings));
        }

        return list;
    }

}
