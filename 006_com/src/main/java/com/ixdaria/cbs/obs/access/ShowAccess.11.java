package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.acp.brand.IConstant.SupportedLanguages;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.monitor.live.obs.backup.ShowBackupStatus;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.AbstractBackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileEncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractCustomDestination;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant {

    public static ITrigger<ShowAccess> accessPageTrigger = new ShowAccessClosure2();

    /**
     * Options appear as days, months, then years; each label comes from the request's message
     * bundle and each value is the period type's name.
     */
    public static ArrayList<SelectOption> getExcludePeriodList(HttpServletRequest request) {
        ArrayList<SelectOption> periodList = new ArrayList<SelectOption>();

        periodList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.obs.policy.backupSetSettings.excludeFile.lastModified.Days"), ExcludeFileSettings.LastModifiedPeriodType.DAY.getName()));
        periodList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.obs.policy.backupSetSettings.excludeFile.lastModified.Months"), ExcludeFileSettings.LastModifiedPeriodType.MONTH.getName()));
        periodList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.obs.policy.backupSetSettings.excludeFile.lastModified.Years"), ExcludeFileSettings.LastModifiedPeriodType.YEAR.getName()));

        return periodList;
    }

    /**
     * Copies the backup set type restriction from the policy into the form bean, creating the bean
     * part when it is absent; the settings object must hold non-null backup set type settings.
     */
    private void editBSetType(BackupSetSettings bSetSettings, HttpServletRequest request, EditBSetSettingsBean bsetSettings) {
        if (bSetSettings == null || request == null || bsetSettings == null) {
            return;
        }

        EditBSetSettingsBean.BSetTypeBean bsetType = bsetSettings.getBsetType();
        if (bsetType == null) {
            bsetType = new EditBSetSettingsBean.BSetTypeBean();
            bsetSettings.setBsetType(bsetType);
        }

        BackupSetTypeSettings bSetTypeSettings = bSetSettings.getBackupSetTypeSettings();
        bsetType.setEnable(bSetTypeSettings.isEnable());
        bsetType.setBackupSetTypeList(getBSetTypeList(bSetTypeSettings.getBackupSetTypeList()));
    }

    /**
     * A null source gives an empty list; entries are assumed non-null.
     */
    private ArrayList<String> getBSetTypeList(ArrayList<AbstractBackupSetType> srcList) {
        ArrayList<String> list = new ArrayList<String>();
        if (srcList == null) {
            return list;
        }

        for (AbstractBackupSetType type : srcList) {
            list.add(type.getName());
        }

        return list;
    }

    /**
     * All three mobile sections read policy.getMobileSettings(); if that returns null each
     * sub-step returns at once and leaves its bean part unchanged.
     */
    private void editMobileSettings(Policy policy, HttpServletRequest request, EditPolicyBean editPolicyBean) {
        if (policy == null || request == null || editPolicyBean == null) {
            return;
        }

        EditMobileSettingsBean editMobileSettings = editPolicyBean.getMobileSettings();
        if (editMobileSettings == null) {
            editMobileSettings = new EditMobileSettingsBean();
            editPolicyBean.setMobileSettings(editMobileSettings);
        }

        editMobileDestOpt(policy.getMobileSettings(), request, editMobileSettings);
        editMobileEncryptionKey(policy.getMobileSettings(), request, editMobileSettings);
        editMobileDefaultValue(policy.getMobileSettings(), request, editMobileSettings);
    }

    private void editMobileDestOpt(MobileBackupSettings mbSettings, HttpServletRequest request, EditMobileSettingsBean editMobileSettings) {
        if (mbSettings == null || request == null || editMobileSettings == null) {
            return;
        }

        EditBSetSettingsBean.DestOptBean destOpt = editMobileSettings.getDestOpt();
        if (destOpt == null) {
            destOpt = new EditBSetSettingsBean.DestOptBean();
            editMobileSettings.setDestOpt(destOpt);
        }

        MobileBackupDestinationSettings mbDSettings = mbSettings.getBackupDestinationSettings();
        destOpt.setEnable(mbDSettings.isEnable());
        destOpt.setSystemDestinationList(getSystemDestinationBeanList(mbDSettings.getSystemDestinationList()));
        destOpt.setEditCustomDestinationList(getMobileEditCustomDestinationBeanList(request, mbDSettings.getCustomDestinationList()));
        // The customize checkbox is on only when an application name is set and not blank.
        destOpt.setCustomizeApplicationName(!CbsFileUtil.isBlank(mbDSettings.getApplicationName()));
        destOpt.setApplicationName(mbDSettings.getApplicationName());
    }

    /**
     * The list argument must not be null; destinations for which no edit bean can be built are
     * dropped, so the result may be shorter than the input.
     */
    public static ArrayList<EditCustomDestinationBean> getMobileEditCustomDestinationBeanList(HttpServletRequest request, ArrayList<AbstractCustomDestination> list) {
        ArrayList<EditCustomDestinationBean> editCustomDestinationList = new ArrayList<EditCustomDestinationBean>();

        for (AbstractCustomDestination abstractCustomDestination : list) {
            EditCustomDestinationBean editCustomDestination = getEditCustomDestinationBean(request, abstractCustomDestination);
            if (editCustomDestination == null) {
                continue;
            }
            editCustomDestinationList.add(editCustomDestination);
        }

        return editCustomDestinationList;
    }

    private void editMobileEncryptionKey(MobileBackupSettings mbSettings, HttpServletRequest request, EditMobileSettingsBean editMobileSettings) {
        if (mbSettings == null || request == null || editMobileSettings == null) {
            return;
        }

        EditUserSettingsBean.EncryptionKeyBean mobileEncryptionKey = editMobileSettings.getEncryptionKey();
        if (mobileEncryptionKey == null) {
            mobileEncryptionKey = new EditUserSettingsBean.EncryptionKeyBean();
            editMobileSettings.setEncryptionKey(mobileEncryptionKey);
        }

        MobileEncryptionKeySettings mbEncryptionKeySettings = mbSettings.getEncryptionKeySettings();
        mobileEncryptionKey.setEnable(mbEncryptionKeySettings.isEnable());
        mobileEncryptionKey.setUpload(mbEncryptionKeySettings.isUpload());
    }

    /**
     * The default value bean is created if absent, but its src and sch parts are used as they
     * come, so DefaultValueBean is expected to create both.
     */
    private void editMobileDefaultValue(MobileBackupSettings mbSettings, HttpServletRequest request, EditMobileSettingsBean editMobileSettings) {
        if (mbSettings == null || request == null || editMobileSettings == null) {
            return;
        }

        if (editMobileSettings.getDefaultValue() == null) {
            editMobileSettings.setDefaultValue(new EditMobileSettingsBean.DefaultValueBean());
        }

        EditMobileSettingsBean.DefaultSrcBean defaultSrcBean = editMobileSettings.getDefaultValue().getSrc();
        MobileDefaultSrcSettings mobileDefaultSrcSettings = mbSettings.getMobileDefaultValueSettings().getMobileDefaultSrcSettings();
        defaultSrcBean.setEnable(mobileDefaultSrcSettings.isEnabled());
        // A preempted setting is shown read only in the form.
        defaultSrcBean.setReadOnly(mobileDefaultSrcSettings.isPreempted());
        defaultSrcBean.setBackupAudio(mobileDefaultSrcSettings.isBackupAudios());
        defaultSrcBean.setBackupBookmark(mobileDefaultSrcSettings.isBackupBookmarks());
        defaultSrcBean.setBackupContact(mobileDefaultSrcSettings.isBackupContacts());
        defaultSrcBean.setBackupPhoto(mobileDefaultSrcSettings.isBackupPhotos());
        defaultSrcBean.setBackupSms(mobileDefaultSrcSettings.isBackupSms());
        defaultSrcBean.setBackupVideo(mobileDefaultSrcSettings.isBackupVideos());
        defaultSrcBean.setBackupWhatsapp(mobileDefaultSrcSettings.isBackupWhatsapp());

        EditMobileSettingsBean.DefaultScheduleBean defaultSchBean = editMobileSettings.getDefaultValue().getSch();
        // The hour and minute choices are filled on each call so the drop-downs are ready even for
        // a new bean.
        defaultSchBean.setHourList(EditUser.getHourList());
        defaultSchBean.setMinuteList(EditUser.getMinuteList());
        MobileDefaultSchSettings mobileDefaultSchSettings = mbSettings.getMobileDefaultValueSettings().getMobileDefaultSchSettings();
        defaultSchBean.setEnable(mobileDefaultSchSettings.isEnabled());
        defaultSchBean.setReadOnly(mobileDefaultSchSettings.isPreempted());
        // days are ordered Sunday to Saturday
        boolean[] daysOfWeek = mobileDefaultSchSettings.getDays();
        defaultSchBean.setSun(daysOfWeek[0]);
        defaultSchBean.setMon(daysOfWeek[1]);
        defaultSchBean.setTue(daysOfWeek[2]);
        defaultSchBean.setWed(daysOfWeek[3]);
        defaultSchBean.setThu(daysOfWeek[4]);
        defaultSchBean.setFri(daysOfWeek[5]);
        defaultSchBean.setSat(daysOfWeek[6]);
        defaultSchBean.setHour(mobileDefaultSchSettings.getHour());
        defaultSchBean.setMinute(mobileDefaultSchSettings.getMinute());
    }

    public static void editGuiSettings(GuiSettings guiSettings, String privilegeType, String country, HttpServletRequest request, EditPolicyBean editPolicyBean) {
        // guiSettings may be null: the bean still gets a fresh, empty privilege list, so the page
        // renders no rows instead of rows left from an earlier call.
        if (privilegeType == null || request == null || editPolicyBean == null) {
            return;
        }

        EditGuiSettingsBean editGuiSettings = editPolicyBean.getGuiSettings();
        if (editGuiSettings == null) {
            editGuiSettings = new EditGuiSettingsBean();
            editPolicyBean.setGuiSettings(editGuiSettings);
        }

        // A new list replaces any earlier one on every call, so repeated calls never add rows
        // twice.
        ArrayList<EditGuiSettingsBean.PrivilegeBean> privilegeList = new ArrayList<EditGuiSettingsBean.PrivilegeBean>();
        editGuiSettings.setPrivilegeList(privilegeList);

        if (guiSettings == null) {
            return;
        }

        // Empty start value means the first privilege that passes the filter always starts a group
        // header, since its group key differs from "".
        String curGroup = "";
        for (PrivilegeConstant$Privilege privilegeConstant : PrivilegeConstant$Privilege.values()) {
            // Only privileges of the requested type are listed; the selected/deselected source,
            // both allowed-IP entries and the social media parent are always left out here, even
            // when their type matches.
            if (privilegeConstant.getType().getName().equals(privilegeType)
                && PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource != privilegeConstant
                && PrivilegeConstant$Privilege.AllowedIPTab != privilegeConstant
                && PrivilegeConstant$Privilege.AllowedIPSettings != privilegeConstant
                && PrivilegeConstant$Privilege.SocialMedia != privilegeConstant) {

                String group = privilegeConstant.getGroup().getResourceKey();
                ArrayList<String> clientTypeList = getClientTypeUrlList(request, privilegeConstant);

                // a group header row precedes the first privilege of each group
                if (!group.equals(curGroup)) {
                    // A header row is a PrivilegeBean flagged true, with an empty ID, every
                    // checkbox flag false and an empty value; it takes the client type icons of
                    // the privilege that opened the group.
                    privilegeList.add(new EditGuiSettingsBean.PrivilegeBean(true, "", MessageBundle.getMessage(request, group), clientTypeList, false, false, false, false, false, ""));
                    curGroup = group;
                }

                Privilege privilege = guiSettings.getPrivilegeByID(privilegeConstant.getID());

                // A privilege missing from the policy shows unselected, with read, write and value
                // all off or empty, but its row is still listed.
                boolean hasSelect = privilege != null;
                boolean writeDisplay = PrivilegeConstant.getPrivilege(privilegeConstant).isShowWrite();
                // Write is only reported as on when the privilege constant allows a write column,
                // so a stored write flag is ignored for privileges that hide it.
                boolean hasWrite = privilege != null && writeDisplay && privilege.isEnableWrite();
                boolean valueDisplay = PrivilegeConstant.getPrivilege(privilegeConstant).hasValue();
                String privilegeValue = getValue(privilege, valueDisplay, country, request);
                boolean hasRead = privilege != null && privilege.isEnableRead();

                privilegeList.add(new EditGuiSettingsBean.PrivilegeBean(false, privilegeConstant.getID(), MessageBundle.getMessage(request, privilegeConstant.getResourceKey()), clientTypeList, hasSelect, hasRead, writeDisplay, hasWrite, valueDisplay, privilegeValue));
            }
        }
    }

    /**
     * Returns "" when the policy lacks the privilege or the privilege carries no value; in edit
     * mode it returns the stored value as is.
     */
    private static String getValue(Privilege privilege, boolean valueDisplay, String country, HttpServletRequest request) {
        if (privilege == null || !valueDisplay) {
            return "";
        }

        // Here the country argument is compared with "edit" to choose between the stored value and
        // the branding value; any other string, including null, takes the branding path.
        if ("edit".equals(country)) {
            return privilege.getValue();
        }

        // Outside edit mode only the five social media privileges have a value, read from the
        // system branding link; any other privilege gets "".
        String socialMediaPropKey;
        if (PrivilegeConstant$Privilege.SocialMediaFacebook.getID().equals(privilege.getID())) {
            socialMediaPropKey = CustomProperties.BrandingInfo.SOCIAL_MEDIA_LINK_FACEBOOK_SYSTEM.getKey();
        }
        else if (PrivilegeConstant$Privilege.SocialMediaTwitter.getID().equals(privilege.getID())) {
            socialMediaPropKey = CustomProperties.BrandingInfo.SOCIAL_MEDIA_LINK_TWITTER_SYSTEM.getKey();
        }
        else if (PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID().equals(privilege.getID())) {
            socialMediaPropKey = CustomProperties.BrandingInfo.SOCIAL_MEDIA_LINK_GOOGLE_PLUS_SYSTEM.getKey();
        }
        else if (PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID().equals(privilege.getID())) {
            socialMediaPropKey = CustomProperties.BrandingInfo.SOCIAL_MEDIA_LINK_LINKEDIN_SYSTEM.getKey();
        }
        else if (PrivilegeConstant$Privilege.SocialMediaYouTube.getID().equals(privilege.getID())) {
            socialMediaPropKey = CustomProperties.BrandingInfo.SOCIAL_MEDIA_LINK_YOUTUBE_SYSTEM.getKey();
        }
        else {
            return "";
        }

        // The link is always read in English for the host name of this request, so each branded
        // host can show its own link.
        String socialMediaPropVal = CbsServer.copyUtilityToConfig().getBrandingProperty(request.getServerName(), CustomProperties.BrandingInfo.getBrandingInfo(socialMediaPropKey), SupportedLanguages.ENGLISH.getAbbrev(), true);

        // Side effect: an empty branding link disables read on the privilege object, and any other
        // value enables it, so hasRead is computed after this call, which sees the updated flag.
        if ("".equals(socialMediaPropVal)) {
            privilege.setReadDisable();
        }
        else {
            privilege.setReadEnable();
        }

        return socialMediaPropVal;
    }

    /**
     * Returns one image URL for each client type of the privilege, in declared order; a null
     * request, privilege or client type array gives an empty list.
     */
    private static ArrayList<String> getClientTypeUrlList(HttpServletRequest request, PrivilegeConstant$Privilege privilege) {
        ArrayList<String> clientTypeUrlList = new ArrayList<String>();
        if (request == null || privilege == null || privilege.getClientTypes() == null) {
            return clientTypeUrlList;
        }

        User.ClientType[] clientTypeArr = privilege.getClientTypes();
        for (User.ClientType clientType : clientTypeArr) {
            String imgUrl = ShowBackupStatus.getClientTypeImageUrl(request, clientType.name());
            clientTypeUrlList.add(imgUrl);
        }

        return clientTypeUrlList;
    }

    /**
     * Order matters: the destination step reads the destination options already placed in the
     * backup set settings bean, so the bean must hold them before this runs, or a
     * NullPointerException follows.
     */
    private void editDefValues(Policy policy, HttpServletRequest request, EditPolicyBean editPolicyBean) {
        if (policy == null || request == null || editPolicyBean == null) {
            return;
        }

        EditDefaultValuesBean edvBean = editPolicyBean.getDefaultValues();
        if (edvBean == null) {
            edvBean = new EditDefaultValuesBean();
            editPolicyBean.setDefaultValues(edvBean);
        }

        DefaultValues defVal = policy.getDefaultValues();
        editGeneral(defVal, request, edvBean);
        editSource(defVal, request, edvBean);
        // The two true flags are passed the same way to the schedule, CDP and reminder steps.
        editSchedule(defVal, request, true, true, edvBean);
        editCdp(defVal, request, true, true, edvBean);
        editDestination(defVal, request, edvBean, editPolicyBean.getBsetSettings().getDestOpt().getSystemDestinationList(), editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
        editInFileDelta(defVal, request, edvBean);
        editRetentionPolicy(defVal, request, edvBean);
        editCommands(defVal, request, edvBean);
        editReminder(defVal, true, true, request, edvBean);
        editBandwidthControl(defVal, request, edvBean);
        editAllowedIP(defVal, request, edvBean);
        editOthers(defVal, request, edvBean);
    }

    private void editGeneral(DefaultValues defVal, HttpServletRequest request, EditDefaultValuesBean edvBean) {
        if (defVal == null || request == null || edvBean == null) {
            return;
        }

        editName(defVal, request, edvBean);
        editLotusDomino(defVal, request, edvBean);
        editLotusNotes(defVal, request, edvBean);
        editMSSys(defVal, request, edvBean);
        editMSSysState(defVal, request, edvBean);
        editMySQL(defVal, request, edvBean);
        editOracle(defVal, request, edvBean);
        editVMware(defVal, request, edvBean);
        editShadowProtect(defVal, request, edvBean);
        editWinUserAuth(defVal, request, edvBean);
    }

    /**
     * A missing name list leaves the bean unchanged; edvBean itself is not checked for null here.
     */
    private void editName(DefaultValues defVal, HttpServletRequest request, EditDefaultValuesBean edvBean) {
        if (defVal == null || defVal.getNameSettingsList() == null || request == null) {
            return;
        }

        EditDefaultValuesBean.GeneralBean generalBean = edvBean.getGeneral();
        if (generalBean == null) {
            generalBean = new EditDefaultValuesBean.GeneralBean();
            edvBean.setGeneral(generalBean);
        }

        ValuesBean nameBean = generalBean.getName();
        if (nameBean == null) {
            nameBean = new ValuesBean();
            generalBean.setName(nameBean);
        }

        NameSettingsList list = defVal.getNameSettingsList();

        nameBean.setEnable(list.isEnable());
        generalBean.setEditNameList(getEditNameBeanList(list, request));
    }

    /**
     * Each name entry becomes an edit bean whose applied modules copy every module flag of its
     * applied value settings; the mode and OS parts start unselected, and the OS part holds the
     * request's OS list.
     */
    public static ArrayList<EditGeneralBean> getEditNameBeanList(NameSettingsList list, HttpServletRequest request) {
        ArrayList<EditGeneralBean> editNameBeanList = new ArrayList<EditGeneralBean>();
        if (list == null) {
            return editNameBeanList;
        }

        for (NameSettings nameSettings : list.getList()) {
            AppliedValueSettings avSettings = nameSettings.getAppliedValueSettings();
            EditGeneralBean nameBean = new EditGeneralBean();
            nameBean.setId(avSettings.getID());
            nameBean.setName(nameSettings.getName());
            nameBean.setAppliedModules(new AppliedModulesBean(avSettings.getID(), avSettings.getName(), avSettings.getType(), avSettings.isFile(), avSettings.isDomino(), avSettings.isNotes(), avSettings.isMsExServer(), avSettings.isMsExMail(), avSettings.isMssql(), avSettings.isMysql(), avSettings.isOracle(), avSettings.isShadowProtect(), avSettings.isWinSysBkp(), avSettings.isWinSysStateBkp(), avSettings.isVmware(), avSettings.isMsHyperV(), new AppliedModulesBean.ModeBean(false, avSettings.getMode()), new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));
            editNameBeanList.add(nameBean);
        }

        return editNameBeanList;
    }

    /**
     * Unlike the name step this does not check request; a null list leaves the Lotus Domino bean
     * untouched.
     */
    private void editLotusDomino(DefaultValues defVal, HttpServletRequest request, EditDefaultValuesBean edvBean) {
        if (defVal == null || defVal.getLotusDominoSettingsList() == null) {
            return;
        }

        EditDefaultValuesBean.GeneralBean generalBean = edvBean.getGeneral();
        if (generalBean == null) {
            generalBean = new EditDefaultValuesBean.GeneralBean();
            edvBean.setGeneral(generalBean);
        }

        ValuesBean lotusDominoBean = generalBean.getLotusDomino();
        if (lotusDominoBean == null) {
            lotusDominoBean = new ValuesBean();
            generalBean.setLotusDomino(lotusDominoBean);
        }

        LotusDominoSettingsList list = defVal.getLotusDominoSettingsList();

        lotusDominoBean.setEnable(list.isEnable());
        generalBean.setEditLotusDominoList(getEditDominoBeanList(request, list));
    }

}
