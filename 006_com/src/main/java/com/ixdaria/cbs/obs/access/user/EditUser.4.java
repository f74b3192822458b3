package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.microsoft.HyperVServerTypes;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.NameValue;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListPatternsBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractSource;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.Filter;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Fills the edit-form beans for a backup set from its stored settings. Every helper creates a
 * missing sub-bean on demand and then reuses it, so repeated calls overwrite fields on the same
 * object rather than replacing it.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
    /**
     * A trigger that does nothing when fired.
     */
    public static final ITrigger<EditUser> editUserTrigger = new ITrigger<EditUser>()
    {
        @Override
        public void trigger(EditUser editUser)
        {
        }
    };

    private static void editWorkstation(VMwareSettings vmwareSettings, EditGeneralBean.VMwareBean vmwareBean, String formAction)
    {
        if (vmwareSettings != null && vmwareBean != null)
        {
            EditGeneralBean.VMwareBean.WorkstationBean workstationBean = vmwareBean.getWorkstation();
            if (workstationBean == null)
            {
                workstationBean = new EditGeneralBean.VMwareBean.WorkstationBean();
                vmwareBean.setWorkstation(workstationBean);
            }

            // On add, the host defaults to the loopback address. On edit, it is copied from the
            // stored VMware settings.
            if ("add".equals(formAction))
            {
                workstationBean.setHost("127.0.0.1");
            }
            else
            {
                workstationBean.setHost(vmwareSettings.getHost());
            }
        }
    }

    private static void editWorkstation8(VMwareSettings vmwareSettings, EditGeneralBean.VMwareBean vmwareBean, String formAction)
    {
        if (vmwareSettings != null && vmwareBean != null)
        {
            EditGeneralBean.VMwareBean.Workstation8Bean workstation8Bean = vmwareBean.getWorkstation8();
            if (workstation8Bean == null)
            {
                workstation8Bean = new EditGeneralBean.VMwareBean.Workstation8Bean();
                vmwareBean.setWorkstation8(workstation8Bean);
            }

            if ("add".equals(formAction))
            {
                workstation8Bean.setUsername("");
                workstation8Bean.setPassword("");
                workstation8Bean.setHost("127.0.0.1");
                workstation8Bean.setPort("443");
            }
            else
            {
                workstation8Bean.setUsername(vmwareSettings.getUsername());
                workstation8Bean.setPassword(vmwareSettings.getPassword());
                workstation8Bean.setHost(vmwareSettings.getHost());
                workstation8Bean.setPort(vmwareSettings.getPort());
            }
        }
    }

    private static void editPlayer(VMwareSettings vmwareSettings, EditGeneralBean.VMwareBean vmwareBean, String formAction)
    {
        if (vmwareSettings != null && vmwareBean != null)
        {
            EditGeneralBean.VMwareBean.PlayerBean playerBean = vmwareBean.getPlayer();
            if (playerBean == null)
            {
                playerBean = new EditGeneralBean.VMwareBean.PlayerBean();
                vmwareBean.setPlayer(playerBean);
            }

            // On add, the host defaults to the loopback address. On edit, it is copied from the
            // stored settings.
            if ("add".equals(formAction))
            {
                playerBean.setHost("127.0.0.1");
            }
            else
            {
                playerBean.setHost(vmwareSettings.getHost());
            }
        }
    }

    private static void editFusion(VMwareSettings vmwareSettings, EditGeneralBean.VMwareBean vmwareBean, String formAction)
    {
        if (vmwareSettings != null && vmwareBean != null)
        {
            EditGeneralBean.VMwareBean.FusionBean fusionBean = vmwareBean.getFusion();
            if (fusionBean == null)
            {
                fusionBean = new EditGeneralBean.VMwareBean.FusionBean();
                vmwareBean.setFusion(fusionBean);
            }

            // On add, the credentials start empty and the host is 127.0.0.1. No port is set for
            // this type.
            if ("add".equals(formAction))
            {
                fusionBean.setUsername("");
                fusionBean.setPassword("");
                fusionBean.setHost("127.0.0.1");
            }
            else
            {
                fusionBean.setUsername(vmwareSettings.getUsername());
                fusionBean.setPassword(vmwareSettings.getPassword());
                fusionBean.setHost(vmwareSettings.getHost());
            }
        }
    }

    private static void editFusion5(VMwareSettings vmwareSettings, EditGeneralBean.VMwareBean vmwareBean, String formAction)
    {
        if (vmwareSettings != null && vmwareBean != null)
        {
            EditGeneralBean.VMwareBean.Fusion5Bean fusion5Bean = vmwareBean.getFusion5();
            if (fusion5Bean == null)
            {
                fusion5Bean = new EditGeneralBean.VMwareBean.Fusion5Bean();
                vmwareBean.setFusion5(fusion5Bean);
            }

            // On add, the credentials start empty and the host is 127.0.0.1. No port is set for
            // this type.
            if ("add".equals(formAction))
            {
                fusion5Bean.setUsername("");
                fusion5Bean.setPassword("");
                fusion5Bean.setHost("127.0.0.1");
            }
            else
            {
                fusion5Bean.setUsername(vmwareSettings.getUsername());
                fusion5Bean.setPassword(vmwareSettings.getPassword());
                fusion5Bean.setHost(vmwareSettings.getHost());
            }
        }
    }

    private static void editVCenter(VMwareSettings vmwareSettings, EditGeneralBean.VMwareBean vmwareBean, String formAction)
    {
        if (vmwareSettings != null && vmwareBean != null)
        {
            EditGeneralBean.VMwareBean.VCenterBean vcenterBean = vmwareBean.getVcenter();
            if (vcenterBean == null)
            {
                vcenterBean = new EditGeneralBean.VMwareBean.VCenterBean();
                vmwareBean.setVcenter(vcenterBean);
            }

            if ("add".equals(formAction))
            {
                vcenterBean.setUsername("root");
                vcenterBean.setPassword("");
                vcenterBean.setHost("127.0.0.1");
                vcenterBean.setPort("443");
            }
            else
            {
                vcenterBean.setUsername(vmwareSettings.getUsername());
                vcenterBean.setPassword(vmwareSettings.getPassword());
                vcenterBean.setHost(vmwareSettings.getHost());
                vcenterBean.setPort(vmwareSettings.getPort());
            }
        }
    }

    public static ArrayList<SelectOption> getVMwareVersionList()
    {
        ArrayList<SelectOption> vmwareVersionList = new ArrayList();
        int i = 0;

        // The index i walks hiddenVersions in step with versionOptions. It must advance in both
        // branches, or every flag after the first hidden entry would apply to the wrong version.
        // hiddenVersions needs at least as many entries as versionOptions.
        for (NameValue vmwareVersionOption : IConstants.versionOptions)
        {
            // versions flagged as hidden are left out of the list
            if (IConstants.hiddenVersions[i])
            {
                ++i;
            }
            else
            {
                vmwareVersionList.add(new SelectOption(vmwareVersionOption.getValue(), vmwareVersionOption.getName()));
                ++i;
            }
        }

        return vmwareVersionList;
    }

    private static void editMSHyperV(BackupSet backupSet, EditGeneralBean generalBean, String formAction)
    {
        if (backupSet != null && generalBean != null)
        {
            EditGeneralBean.MSHyperVBean hyperVBean = generalBean.getMsHyperV();
            if (hyperVBean == null)
            {
                hyperVBean = new EditGeneralBean.MSHyperVBean();
                generalBean.setMsHyperV(hyperVBean);
            }

            // The mode and applied module are reset on every call, discarding any earlier values,
            // before the add or edit branch runs.
            hyperVBean.setMode("");
            hyperVBean.setAppliedModule(new AppliedModuleBean());
            // Adding a set starts with no version and lets the user pick one. Editing shows the
            // stored version with selection turned off.
            if ("add".equals(formAction))
            {
                hyperVBean.setVersion("");
                hyperVBean.setVersionList(getMSHyperVVersionList());
                hyperVBean.setSelectVersion(true);
            }
            else
            {
                editMSHyperV(backupSet.getApplicationSettings(), false, hyperVBean);
            }
        }
    }

    protected static void editMSHyperV(AbstractApplicationSettings applicationSettings, boolean isSelectVersion, EditGeneralBean.MSHyperVBean hyperVBean)
    {
        // Has no effect unless the settings are MSHypervSettings. For any other type the version
        // fields keep their previous values.
        if (applicationSettings instanceof MSHypervSettings && hyperVBean != null)
        {
            MSHypervSettings settings = (MSHypervSettings) applicationSettings;
            hyperVBean.setVersion(settings.getVersion());
            hyperVBean.setDisplayVersion(Util.getMsVmDisplayVersion(settings.getVersion()));
            hyperVBean.setVersionList(getMSHyperVVersionList());
            hyperVBean.setSelectVersion(isSelectVersion);
        }
    }

    /**
     * One option per known Hyper-V server type, in the same order. A new list is built on every
     * call.
     */
    public static ArrayList<SelectOption> getMSHyperVVersionList()
    {
        ArrayList<SelectOption> versionList = new ArrayList();

        for (NameValue vmwareVersionOption : HyperVServerTypes.knownServers)
        {
            versionList.add(new SelectOption(vmwareVersionOption.getValue(), vmwareVersionOption.getName()));
        }

        return versionList;
    }

    private static void editMSSystem(BackupSet backupSet, EditGeneralBean generalBean, String formAction)
    {
        if (backupSet != null && generalBean != null)
        {
            EditGeneralBean.MSSystemBean msSystemBean = generalBean.getMsSystem();
            if (msSystemBean == null)
            {
                msSystemBean = new EditGeneralBean.MSSystemBean();
                generalBean.setMsSystem(msSystemBean);
            }

            msSystemBean.setMode("");
            msSystemBean.setAppliedModule(new AppliedModuleBean());
            // On add, the location starts empty and the option is enabled. On edit, the location
            // comes from the stored backup target and the option is disabled.
            if ("add".equals(formAction))
            {
                msSystemBean.setLocation("");
                msSystemBean.setEnableOption(true);
            }
            else
            {
                editMSSystem(backupSet.getApplicationSettings(), false, msSystemBean);
            }
        }
    }

    protected static void editMSSystem(AbstractApplicationSettings applicationSettings, boolean isEnableOption, EditGeneralBean.MSSystemBean msSystemBean)
    {
        // Has no effect unless the settings are MSWindowsSystemSettings.
        if (applicationSettings instanceof MSWindowsSystemSettings && msSystemBean != null)
        {
            MSWindowsSystemSettings settings = (MSWindowsSystemSettings) applicationSettings;
            msSystemBean.setLocation(settings.getBackupTarget());
            msSystemBean.setEnableOption(isEnableOption);
        }
    }

    private static void editMSSystemState(BackupSet backupSet, EditGeneralBean generalBean, String formAction)
    {
        if (backupSet != null && generalBean != null)
        {
            EditGeneralBean.MSSystemStateBean msSystemStateBean = generalBean.getMsSystemState();
            if (msSystemStateBean == null)
            {
                msSystemStateBean = new EditGeneralBean.MSSystemStateBean();
                generalBean.setMsSystemState(msSystemStateBean);
            }

            msSystemStateBean.setMode("");
            msSystemStateBean.setAppliedModule(new AppliedModuleBean());
            if ("add".equals(formAction))
            {
                msSystemStateBean.setLocation("");
                msSystemStateBean.setEnableOption(true);
            }
            else
            {
                editMSSystemState(backupSet.getApplicationSettings(), false, msSystemStateBean);
            }
        }
    }

    protected static void editMSSystemState(AbstractApplicationSettings applicationSettings, boolean isEnableOption, EditGeneralBean.MSSystemStateBean msSystemStateBean)
    {
        // Has no effect unless the settings are MSWindowsSystemStateSettings.
        if (applicationSettings instanceof MSWindowsSystemStateSettings && msSystemStateBean != null)
        {
            MSWindowsSystemStateSettings settings = (MSWindowsSystemStateSettings) applicationSettings;
            msSystemStateBean.setLocation(settings.getBackupTarget());
            msSystemStateBean.setEnableOption(isEnableOption);
        }
    }

    private static void editMobile(BackupSet backupSet, EditGeneralBean generalBean)
    {
        if (backupSet != null && generalBean != null)
        {
            EditGeneralBean.MobileBean mobileBean = generalBean.getMobile();
            if (mobileBean == null)
            {
                mobileBean = new EditGeneralBean.MobileBean();
                generalBean.setMobile(mobileBean);
            }

            // For non-mobile settings the hardware fields and destination index are left as they
            // were.
            if (backupSet.getApplicationSettings() instanceof MobileSettings)
            {
                MobileSettings settings = (MobileSettings) backupSet.getApplicationSettings();
                mobileBean.setHwDisplayName(settings.getHardwareDisplayName());
                mobileBean.setHwId(settings.getHardwareId());
                // Position of the backup set's cloud name among the SP_TYPE constants. The match
                // is an exact, case-sensitive compare with the enum name. With no match the loop
                // runs out and the index equals values().length, one past the last constant. For
                // example, with 3 constants and no match the index is 3.
                int destinationIdx = 0;

                for (DestinationInfoBean.SP_TYPE spType : DestinationInfoBean.SP_TYPE.values())
                {
                    if (spType.name().equals(backupSet.getCloudName()))
                    {
                        break;
                    }

                    ++destinationIdx;
                }

                mobileBean.setDestinationIdx(destinationIdx);
            }
        }
    }

    private static void editSource(PolicyList policyList, BackupSet backupSet, HttpServletRequest request, EditBackupSetBean backupSetBean)
    {
        if (backupSet != null && request != null && backupSetBean != null)
        {
            EditSourceBean sourceBean = backupSetBean.getSource();
            if (sourceBean == null)
            {
                sourceBean = new EditSourceBean();
                backupSetBean.setSource(sourceBean);
            }

            // The set type is copied first. The filter step reads the type from the backup set
            // directly and fills data only for FILE sets.
            sourceBean.setBackupSetType(backupSet.getType());
            editBackupSource(policyList, backupSet.getApplicationSettings(), request, sourceBean);
            editFilterSettings(backupSet.getType(), backupSet.getFilterSettings(), backupSet.isReadOnly(), request, sourceBean);
            editAdvancedSettings(backupSet, sourceBean);
        }
    }

    private static void editBackupSource(PolicyList policyList, AbstractApplicationSettings applicationSettings, HttpServletRequest request, EditSourceBean sourceBean)
    {
        if (applicationSettings != null && request != null && sourceBean != null)
        {
            EditSourceBean.BackupSourceBean backupSourceBean = sourceBean.getBackupSource();
            if (backupSourceBean == null)
            {
                backupSourceBean = new EditSourceBean.BackupSourceBean();
                sourceBean.setBackupSource(backupSourceBean);
            }

            // The mode and applied module are reset before the settings-specific fields are
            // filled.
            backupSourceBean.setMode("");
            backupSourceBean.setAppliedModule(new AppliedModuleBean());
            editBackupSource(policyList, applicationSettings, backupSourceBean);
        }
    }

    protected static void editBackupSource(PolicyList policyList, AbstractApplicationSettings applicationSettings, EditSourceBean.BackupSourceBean backupSourceBean)
    {
        // Only mobile and file settings fill this bean. Other application settings leave its
        // fields unchanged.
        if (applicationSettings != null && backupSourceBean != null)
        {
            if (applicationSettings instanceof MobileSettings)
            {
                MobileSettings settings = (MobileSettings) applicationSettings;
                editMobileSrcSettings(policyList, settings, backupSourceBean);
            }
            else if (applicationSettings instanceof FileSettings)
            {
                FileSettings settings = (FileSettings) applicationSettings;
                editFileSettings(settings, backupSourceBean);
            }
        }
    }

    private static void editMobileSrcSettings(PolicyList policyList, MobileSettings mobileSettings, EditSourceBean.BackupSourceBean backupSourceBean)
    {
        if (mobileSettings != null && backupSourceBean != null)
        {
            boolean isReadOnly = false;
            MobileDefaultSrcSettings mobileDefaultSrcSettings = null;
            if (policyList != null)
            {
                // Only a policy whose enable criterion matches counts here. The source choices
                // lock only when that effective policy is itself enabled. In that case the values
                // shown come from the policy, not from the backup set.
                Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE));
                if (key != null && key instanceof MobileDefaultSrcSettings)
                {
                    mobileDefaultSrcSettings = (MobileDefaultSrcSettings) key;
                    if (mobileDefaultSrcSettings.isEnabled())
                    {
                        isReadOnly = true;
                    }
                }
            }

            backupSourceBean.setReadOnly(isReadOnly);
            if (isReadOnly && mobileDefaultSrcSettings != null)
            {
                backupSourceBean.setMobileVideo(mobileDefaultSrcSettings.isBackupVideos());
                backupSourceBean.setMobileAudio(mobileDefaultSrcSettings.isBackupAudios());
                backupSourceBean.setMobileSms(mobileDefaultSrcSettings.isBackupSms());
                backupSourceBean.setMobileBookmark(mobileDefaultSrcSettings.isBackupBookmarks());
                backupSourceBean.setMobilePhoto(mobileDefaultSrcSettings.isBackupPhotos());
                backupSourceBean.setMobileContact(mobileDefaultSrcSettings.isBackupContacts());
                backupSourceBean.setMobileWhatsapp(mobileDefaultSrcSettings.isBackupWhatsapp());
            }
            else
            {
                backupSourceBean.setMobileVideo(mobileSettings.isBackupVideos());
                backupSourceBean.setMobileAudio(mobileSettings.isBackupAudios());
                backupSourceBean.setMobileSms(mobileSettings.isBackupSms());
                backupSourceBean.setMobileBookmark(mobileSettings.isBackupBookmarks());
                backupSourceBean.setMobilePhoto(mobileSettings.isBackupPhotos());
                backupSourceBean.setMobileContact(mobileSettings.isBackupContacts());
                backupSourceBean.setMobileWhatsapp(mobileSettings.isBackupWhatsapp());
            }
        }
    }

    private static void editFileSettings(FileSettings fileSettings, EditSourceBean.BackupSourceBean backupSourceBean)
    {
        if (fileSettings != null && backupSourceBean != null)
        {
            backupSourceBean.setWinDesktop(fileSettings.isWindowsDesktop());
            backupSourceBean.setWinMyDocuments(fileSettings.isWindowsMyDocuments());
            backupSourceBean.setWinFavourites(fileSettings.isWindowsFavourites());
            backupSourceBean.setWinOutlook(fileSettings.isWindowsOutlook());
            backupSourceBean.setWinOutlookExpress(fileSettings.isWindowsOutlookExpress());
            backupSourceBean.setWinMail(fileSettings.isWindowsMail());
            backupSourceBean.setWinLiveMail(fileSettings.isWindowsLiveMail());
        }
    }

    private static void editFilterSettings(String backupSetType, FilterSettings filterSettings, boolean isReadOnly, HttpServletRequest request, EditSourceBean sourceBean)
    {
        // No null check on sourceBean here. The only caller has already ensured it is non-null.
        EditSourceBean.FilterSettingsBean settingsBean = sourceBean.getFilterSettings();
        if (settingsBean == null)
        {
            settingsBean = new EditSourceBean.FilterSettingsBean();
            sourceBean.setFilterSettings(settingsBean);
        }

        settingsBean.setMode("");
        settingsBean.setAppliedModule(new AppliedModuleBean());
        // Passes the bean just stored on sourceBean, which is settingsBean.
        editFilterSettings(backupSetType, filterSettings, isReadOnly, request, sourceBean.getFilterSettings());
    }

    private static void editFilterSettings(String backupSetType, FilterSettings filterSettings, boolean isReadOnly, HttpServletRequest request, EditSourceBean.FilterSettingsBean settingsBean)
    {
        // Only FILE backup sets get filter data. For other types the bean keeps whatever values it
        // already had, apart from the mode and applied module reset by the caller.
        if (backupSetType != null && "FILE".equals(backupSetType) && filterSettings != null && request != null && settingsBean != null)
        {
            settingsBean.setEnable(filterSettings.isEnabled());
            settingsBean.setEditFilterBeanList(getEditFilterBeanList(isReadOnly, request, filterSettings.getFilterList()));
            // Read-only when either the whole backup set or the filter settings are marked
            // read-only.
            settingsBean.setReadOnly(isReadOnly || filterSettings.isReadOnly());
        }
    }

    public static ArrayList<EditFilterBean> getEditFilterBeanList(boolean isReadOnly, HttpServletRequest request, ArrayList<? extends Filter> filters)
    {
        ArrayList<EditFilterBean> editFilterBeanList = new ArrayList();
        // With no filter list an empty, modifiable list is returned, never null.
        if (filters == null)
        {
            return editFilterBeanList;
        }
        else
        {
            for (Filter filter : filters)
            {
                // Only obs.Filter instances become rows. Any other Filter subtype in the list is
                // silently dropped.
                if (filter instanceof com.ixdaria.obx.cxp.obs.Filter)
                {
                    com.ixdaria.obx.cxp.obs.Filter globalFilter = (com.ixdaria.obx.cxp.obs.Filter) filter;
                    // A type of "CUSTOM" maps to the CUSTOM mode and every other type maps to
                    // DEFAULT. An empty top directory means DEFAULT and anything else means
                    // CUSTOM. Each row gets its own localized filter-type list built from the
                    // request.
                    editFilterBeanList.add(new EditFilterBean(globalFilter.getID(), globalFilter.getName(), globalFilter.getGlobalFilterSettings().getOwner(), globalFilter.getType(), "CUSTOM".equals(globalFilter.getType()) ? "CUSTOM" : "DEFAULT", globalFilter.getTopDir(), "".equals(globalFilter.getTopDir()) ? "DEFAULT" : "CUSTOM", globalFilter.isInclude() ? "INCLUDE" : "EXCLUDE", globalFilter.isOnly(), globalFilter.isApplyToDir(), globalFilter.isApplyToFile(), new ListPatternsBean(), true, getEditPatternBeanList(isReadOnly, globalFilter.getPatternList()), getFilterTypeList(request), isReadOnly || globalFilter.isReadOnly()));
                }
            }

            return editFilterBeanList;
        }
    }

    /**
     * The labels come from the request's message bundle, so they follow the user's locale. The
     * values START_WITH, END_WITH and CONTAIN are fixed, and their order sets the order of the
     * dropdown.
     */
    public static ArrayList<SelectOption> getFilterTypeList(HttpServletRequest request)
    {
        ArrayList<SelectOption> filterTypeList = new ArrayList();
        filterTypeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.filter.simple.StartsWith"), "START_WITH"));
        filterTypeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.filter.simple.EndsWith"), "END_WITH"));
        filterTypeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.filter.simple.Contain"), "CONTAIN"));
        return filterTypeList;
    }

    private static void editAdvancedSettings(BackupSet backupSet, EditSourceBean sourceBean)
    {
        if (backupSet != null && sourceBean != null)
        {
            EditSourceBean.AdvancedBean advancedBean = sourceBean.getAdvanced();
            if (advancedBean == null)
            {
                advancedBean = new EditSourceBean.AdvancedBean();
                sourceBean.setAdvanced(advancedBean);
            }

            // The whole panel is read-only if the set is, or if any single selected or deselected
            // source is. The per-row flags below use only the set's flag and each row's own flag.
            // So one locked source locks the panel but marks only its own row.
            boolean isReadOnly = backupSet.isReadOnly() || isSourceReadOnly(backupSet, "com.ixdaria.obx.cxp.cloud.SelectedSource") || isSourceReadOnly(backupSet, "com.ixdaria.obx.cxp.cloud.DeselectedSource");
            advancedBean.setReadOnly(isReadOnly);
            advancedBean.setEditSelectSourceBeanList(getEditBackupSourceBean(backupSet.isReadOnly(), "com.ixdaria.obx.cxp.cloud.SelectedSource", backupSet));
            advancedBean.setEditDeselectSourceBeanList(getEditBackupSourceBean(backupSet.isReadOnly(), "com.ixdaria.obx.cxp.cloud.DeselectedSource", backupSet));
        }
    }

    /**
     * Missing sub-keys, whether the element is not found or the result is null, count as not
     * read-only. Keys that are not AbstractSource are ignored.
     */
    private static boolean isSourceReadOnly(BackupSet backupSet, String subKeyName)
    {
        ArrayList<Key> subKeys;
        try
        {
            subKeys = backupSet.getSubKeys(subKeyName);
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return false;
        }

        if (subKeys == null)
        {
            return false;
        }
        else
        {
            for (Key key : subKeys)
            {
                if (key instanceof AbstractSource && key.isReadOnly())
                {
                    return true;
                }
            }

            return false;
        }
    }

    public static ArrayList<EditBackupSourceBean> getEditBackupSourceBean(boolean isReadOnly, String subKeyName, Key baseKey)
    {
        ArrayList<EditBackupSourceBean> editBackupSourceBeanList = new ArrayList();

        // A missing element is treated like an empty list, so the caller always gets a list back.
        ArrayList<Key> subKeys;
        try
        {
            subKeys = baseKey.getSubKeys(subKeyName);
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return editBackupSourceBeanList;
        }

        if (subKeys == null)
        {
            return editBackupSourceBeanList;
        }
        else
        {
            for (Key key : subKeys)
            {
                if (key instanceof AbstractSource)
                {
                    AbstractSource source = (AbstractSource) key;
                    String path = source.getPath();
                    // The row id is the decimal text of the path's hash code, so it can be
                    // negative. Two different paths with the same hash get the same id. Any
                    // sub-key name other than SelectedSource is labelled "deselected". A row is
                    // read-only if the caller passed true or the source itself is read-only.
                    EditBackupSourceBean editBackupSourceBean = new EditBackupSourceBean(Integer.toString(path.hashCode()), "com.ixdaria.obx.cxp.cloud.SelectedSource".equals(subKeyName) ? "selected" : "deselected", path, isReadOnly || source.isReadOnly());
                    editBackupSourceBeanList.add(editBackupSourceBean);
                }
            }

            return editBackupSourceBeanList;
        }
    }

}
