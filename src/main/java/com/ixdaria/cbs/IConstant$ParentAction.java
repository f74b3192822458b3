/*
 * Maps named actions to fixed Struts path strings under /cbs or /ubs. Each constant stores its
 * path once, in the constructor, and getUrl hands that string back unchanged. getUrlList collects
 * the paths of several constants into a new list, so callers can pass a set of actions and get the
 * matching URLs in one call. Constants hold no other state and need no call order.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;

/**
 * Each constant binds a Struts action path under /cbs or /ubs. Paths are not unique: SYSTEM_CONFIG
 * and SYSTEM_SHOWCONFIGURATION share one, so a lookup from URL back to a constant would be
 * ambiguous.
 */
public enum IConstant$ParentAction
{
    /**
     * Entry and sign-in actions sit directly under /cbs, with no module segment between /cbs and
     * the action name.
     */
    LOGON("/cbs/Logon.do"),
    ADD_PHONE("/cbs/AddPhone.do"),
    VERIFY_PASSCODE("/cbs/VerifyPasscode.do"),
    SMS_LOGIN("/cbs/SmsLogin.do"),
    /**
     * The file part of this path is lower-case index.do, while the monitor, config and redirect
     * indexes below use Index.do. Copy paths exactly as written.
     */
    INDEX("/cbs/index.do"),
    MONITOR_LIVE_INDEX("/cbs/monitor/live/Index.do"),
    MONITOR_CBS_INDEX("/cbs/monitor/cbs/Index.do"),
    SYSTEM_SHOWCONFIGURATION("/cbs/system/ShowConfiguration.do"),
    /**
     * From here through SYSTEM_EDITSSL, every path starts with /cbs/system. The constant names do
     * not always repeat the folders: SYSTEM_NEWSSL points into /config/cert/.
     */
    SYSTEM_CONFIG_EMAIL_EDITEMAILSERVERSETTING("/cbs/system/config/email/editEmailServerSetting.do"),
    SYSTEM_CONFIG_EMAIL_EDITADMINCONTACT("/cbs/system/config/email/editAdminContact.do"),
    SYSTEM_CONFIG_DESTINATION_EDITDESTINATION("/cbs/system/config/destination/EditDestination.do"),
    SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER("/cbs/system/config/accounts/EditSysUser.do"),
    SYSTEM_CONFIG("/cbs/system/ShowConfiguration.do"),
    SYSTEM_SHOWADVANCED("/cbs/system/ShowAdvanced.do"),
    SYSTEM_SHOWLICENSE("/cbs/system/ShowLicense.do"),
    SYSTEM_NEWSSL("/cbs/system/config/cert/NewSsl.do"),
    SYSTEM_EDITSSL("/cbs/system/config/cert/EditSsl.do"),
    OBS_BILL_BILLINGINDEX("/cbs/obs/bill/BillingIndex.do"),
    OBS_BILL_BILLPACKAGE_EDITPACKAGE("/cbs/obs/bill/billPackage/EditPackage.do"),
    OBS_CONFIG_INDEX("/cbs/obs/config/Index.do"),
    OBS_ACCESS_SHOWACCESS("/cbs/obs/access/ShowAccess.do"),
    OBS_ACCESS_USER_EDITUSER("/cbs/obs/access/user/EditUser.do"),
    OBS_ACCESS_USER_PROFILE_EDITCONTACT("/cbs/obs/access/user/profile/EditContact.do"),
    OBS_ACCESS_USER_PROFILE_EDITPASSWORD("/cbs/obs/access/user/profile/EditPassword.do"),
    /**
     * The add-wizard steps share the prefix /cbs/obs/access/user/backupSet/addWizard/. Only the
     * final segment differs, and each step has its own constant.
     */
    OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITGENERAL("/cbs/obs/access/user/backupSet/addWizard/EditGeneral.do"),
    /**
     * The last path segment here is EditSource.do, not EditBackupSource.do, so search for this
     * action by its path rather than by its constant name.
     */
    OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITBACKUPSOURCE("/cbs/obs/access/user/backupSet/addWizard/EditSource.do"),
    OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITSCHEDULE("/cbs/obs/access/user/backupSet/addWizard/EditSchedule.do"),
    OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITDESTINATION("/cbs/obs/access/user/backupSet/addWizard/EditDestination.do"),
    OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITGRANULARRESTORE("/cbs/obs/access/user/backupSet/addWizard/EditGranularRestore.do"),
    OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITENCRYPTION("/cbs/obs/access/user/backupSet/addWizard/EditEncryption.do"),
    OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITRECYCLEBIN("/cbs/obs/access/user/backupSet/addWizard/EditRecycleBin.do"),
    OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITWINUSERAUTH("/cbs/obs/access/user/backupSet/addWizard/EditWinUserAuth.do"),
    OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET("/cbs/obs/access/user/backupSet/EditBackupSet.do"),
    OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITFILTER("/cbs/obs/access/user/backupSet/source/EditFilter.do"),
    OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITM365FILTER("/cbs/obs/access/user/backupSet/source/EditM365Filter.do"),
    OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITGWSFILTER("/cbs/obs/access/user/backupSet/source/EditGwsFilter.do"),
    OBS_ACCESS_USER_BACKUPSET_SCHEDULE_EDITSCHEDULE("/cbs/obs/access/user/backupSet/schedule/EditSchedule.do"),
    OBS_ACCESS_USER_BACKUPSET_CDP_EDITEXCLUDEFILTER("/cbs/obs/access/user/backupSet/cdp/EditExcludeFilter.do"),
    OBS_ACCESS_USER_BACKUPSET_DESTINATION_EDITDESTINATION("/cbs/obs/access/user/backupSet/destination/EditDestination.do"),
    OBS_ACCESS_USER_BACKUPSET_RETENTIONPOLICY_EDITADVANCEDPOLICY("/cbs/obs/access/user/backupSet/retentionPolicy/EditAdvancedPolicy.do"),
    OBS_ACCESS_USER_BACKUPSET_RESTORE_ALTERNATESITE("/cbs/obs/access/user/backupSet/restore/AlternateSite.do"),
    OBS_ACCESS_USER_BACKUPSET_RESTORE_DESTINATION("/cbs/obs/access/user/backupSet/restore/RestoreDestination.do"),
    OBS_ACCESS_USER_BACKUPSET_MS365_RESTORE_DESTINATION("/cbs/obs/access/user/backupSet/restore/MS365RestoreDestination.do"),
    OBS_ACCESS_USER_EXPORT_EDITEXPORT("/cbs/obs/access/user/export/EditExport.do"),
    OBS_ACCESS_USERGROUP_EDITUSERGROUP("/cbs/obs/access/userGroup/EditUserGroup.do"),
    OBS_POLICY_EDITPOLICY("/cbs/obs/policy/EditPolicy.do"),
    OBS_POLICY_USERSETTINGS_EDITBCCCONTACT("/cbs/obs/policy/userSettings/EditBccContact.do"),
    OBS_POLICY_USERSETTINGS_EDITCUSTOMDESTINATION("/cbs/obs/policy/userSettings/EditCustomDestination.do"),
    OBS_POLICY_BSETSETTINGS_EDITCLOUDBACKUPSOURCE("/cbs/obs/policy/bsetSettings/EditCloudBackupSource.do"),
    OBS_POLICY_USERSETTINGS_EDITADVERTISEMENT("/cbs/obs/policy/userSettings/EditAdvertisement.do"),
    OBS_POLICY_VALUES_GENERAL_EDITSHADOWPROTECT("/cbs/obs/policy/values/general/EditShadowProtect.do"),
    OBS_POLICY_VALUES_GENERAL_EDITVMWARE("/cbs/obs/policy/values/general/EditVMware.do"),
    OBS_POLICY_VALUES_GENERAL_EDITWINWUSERAUTH("/cbs/obs/policy/values/general/EditWinUserAuth.do"),
    OBS_POLICY_VALUES_GENERAL_EDITNAME("/cbs/obs/policy/values/general/EditName.do"),
    OBS_POLICY_VALUES_SOURCE_EDITFILTERS("/cbs/obs/policy/values/source/EditFilters.do"),
    OBS_POLICY_VALUES_SOURCE_EDITFILTER("/cbs/obs/policy/values/source/EditFilter.do"),
    /**
     * This path ends in EditSourceShortcut.do, a name that the constant's own name does not
     * repeat.
     */
    OBS_POLICY_VALUES_SOURCE_EDITWIN("/cbs/obs/policy/values/source/EditSourceShortcut.do"),
    OBS_POLICY_VALUES_SOURCE_EDITADVANCED("/cbs/obs/policy/values/source/EditAdvanced.do"),
    OBS_POLICY_VALUES_SCHEDULE_EDITSCHEDULES("/cbs/obs/policy/values/schedule/EditSchedules.do"),
    OBS_POLICY_VALUES_SCHEDULE_EDITSCHEDULE("/cbs/obs/policy/values/schedule/EditSchedule.do"),
    OBS_POLICY_VALUES_CDP_EDITCDP("/cbs/obs/policy/values/cdp/EditCdp.do"),
    OBS_POLICY_VALUES_CDP_EDITEXCLUDEFILTER("/cbs/obs/policy/values/cdp/EditExcludeFilter.do"),
    OBS_POLICY_VALUES_DESTINATION_EDITDESTINATIONS("/cbs/obs/policy/values/destination/EditDestinations.do"),
    OBS_POLICY_VALUES_RETENTIONPOLICY_EDITRETENTIONPOLICY("/cbs/obs/policy/values/retentionPolicy/EditRetentionPolicy.do"),
    OBS_POLICY_VALUES_RETENTIONPOLICY_EDITADVANCEDPOLICY("/cbs/obs/policy/values/retentionPolicy/EditAdvancedPolicy.do"),
    OBS_POLICY_VALUES_COMMAND_EDITCOMMANDS("/cbs/obs/policy/values/command/EditCommands.do"),
    OBS_POLICY_VALUES_BANDWIDTHCONTROL_EDITBANDWIDTHCONTROLS("/cbs/obs/policy/values/bandwidthControl/EditBandwidthControls.do"),
    OBS_POLICY_VALUES_ALLOWEDIP_EDITALLOWEDIPS("/cbs/obs/policy/values/allowedIP/EditAllowedIPs.do"),
    /**
     * Unlike the other OBS_POLICY_VALUES_ constants, this path has no /values/ segment; it sits
     * directly under /cbs/obs/policy/.
     */
    OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET("/cbs/obs/policy/preemptedBSets/EditPreemptedBSet.do"),
    OBS_REPLICATE_INDEX("/cbs/obs/replicate/Index.do"),
    OBS_REPLICATE_EDITTRAFFICLIMIT("/cbs/obs/replicate/EditTrafficLimit.do"),
    OBS_REDIRECT_INDEX("/cbs/obs/redirect/Index.do"),
    /**
     * Despite the OBS_ prefix, this path and the next one live under /cbs/system, beside the
     * SYSTEM_ actions.
     */
    OBS_SYSTEM_SHOWCONFIG("/cbs/system/ShowConfig.do"),
    OBS_SYSTEM_CONFIG_EDITDESTINATION("/cbs/system/config/EditDestination.do"),
    RPS_CONFIG_INDEX("/cbs/rps/config/Index.do"),
    RPS_CONFIG_RECEIVER_EDITRECEIVER("/cbs/rps/config/receiver/EditReceiver.do"),
    RPS_CONFIG_RECEIVER_EDITIPRESTRICTION("/cbs/rps/config/receiver/EditIPRestriction.do"),
    RPS_CONFIG_RECEIVER_EDITTRAFFICLIMIT("/cbs/rps/config/receiver/EditTrafficLimit.do"),
    RDR_CONFIG_INDEX("/cbs/rdr/config/Index.do"),
    RDR_CONFIG_SYSTEM_EDITBACKUPSERVER("/cbs/rdr/config/system/EditBackupServer.do"),
    /**
     * The path nests under the user access area and uses lower-case index.do, like INDEX above.
     */
    RUN_DIRECT_INDEX("/cbs/obs/access/user/runDirect/index.do"),

    // UBS actions
    UBS_NETWORK("/ubs/Network.do"),
    /**
     * The /ubs paths sit at one level with no subfolders, unlike the nested /cbs paths above.
     */
    UBS_POWER_SCHEDULE("/ubs/PowerSchedule.do"),
    UBS_SETTINGS("/ubs/Settings.do"),
    /**
     * The semicolon ends the constant list. Any new constant must go before it, or the enum will
     * not compile.
     */
    UBS_STORAGE("/ubs/Storage.do");

    /**
     * Each enum constant exists once per class loader, so every caller of a constant reads this
     * same field value.
     */
    private String sUrl;

    /**
     * The URL is fixed when the constant is built, and nothing shown here ever reassigns it.
     */
    private IConstant$ParentAction(String sUrl)
    {
        // The argument is stored as passed. A constant built with null would make getUrl return
        // null and make getUrlList add a null entry.
        this.sUrl = sUrl;
    }

    public String getUrl()
    {
        // Each call returns the same stored reference, so repeated calls on one constant give
        // equal strings.
        return sUrl;
    }

    /**
     * Builds the URL list in the order the actions are passed, and keeps duplicates. A call with
     * no arguments returns an empty list. A null array or a null element throws
     * NullPointerException inside the loop.
     */
    public static ArrayList<String> getUrlList(IConstant$ParentAction... actions)
    {
        // A new list is built on every call, so callers may change it without affecting later
        // calls.
        ArrayList<String> list = new ArrayList<String>();

        // The varargs array is walked from first to last. For example, getUrlList(LOGON, INDEX)
        // yields ["/cbs/Logon.do", "/cbs/index.do"], and getUrlList(LOGON, LOGON) yields the Logon
        // path twice.
        for (IConstant$ParentAction action : actions)
        {
            // Each URL comes from getUrl, so this list holds the same string references that the
            // constants store.
            list.add(action.getUrl());
        }
        // The list always has exactly as many entries as there were arguments, because no entry is
        // skipped or merged.
        return list;
    }
}
