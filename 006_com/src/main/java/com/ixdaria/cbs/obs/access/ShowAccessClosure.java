/*
 * Applies a submitted access-management form to server state: it creates, updates and removes user
 * accounts and their backup sets, user groups, directory-service options and policies, then
 * answers the AJAX request. execute is the entry point and runs the stages in a fixed order:
 * users, user groups, directory options for non-reseller admins, then policies. It stops at the
 * first stage that reports an error. Each stage matches a submitted list of edit beans to the
 * stored objects by ID. A matching bean updates its stored entry, an unmatched bean creates a new
 * one, and stored entries that no bean matched are removed. The same pattern recurs for contacts,
 * commands, allowed IP ranges and every per-module value list of a policy, each through a pair of
 * build and sync methods. The user, group and policy stages write their shared registries, reached
 * through ServerContext and CbsContext, only after finishing their in-memory edits.
 */
package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.AjaxForwards;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.core.job.UsrModuleCheck;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.HistoryBean;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.RoutineJobSettings;
import com.ixdaria.obx.cxp.obs.UserLockSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.vmware.VmwareException;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.cbs.ForwardUtil;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.SystemLogin;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.settings.EditSettingsBean;
import com.ixdaria.cbs.obs.access.user.settings.EditSettingsBean.WinEventLogBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean.SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DataMigrationSettings;
import com.ixdaria.obx.cxp.obs.DedupSettings;
import com.ixdaria.obx.cxp.obs.DefaultBSetSettings;
import com.ixdaria.obx.cxp.obs.IndexSettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;
import com.ixdaria.obx.cxp.obs.V6Passwords;
import javax.servlet.ServletContext;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractCustomDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AliyunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonS3Destination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LocalDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OpenStackDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PooledDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SftpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureDestination;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$BSetTypeBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$ExcludeFileBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean$PrivilegeBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings$LastModifiedPeriodType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings$LastModifiedType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.FileType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.LotusDominoType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.LotusNotesType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MSExMailboxType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MSExchangeType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MSHypervType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MSSQLType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MSWindowsSystemStateType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MSWindowsSystemType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MySQLType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.OracleType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ShadowProtectType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.VMwareType;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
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
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.vmware.LiveBackupUserListView;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;

/**
 * Trigger for ShowAccess whose execute receives the Struts mapping, form, request and response.
 * Every other method here is a private step reached from execute. The class keeps no fields, so
 * each call works only on the form bean, the request and the shared server registries.
 */
final class ShowAccessClosure implements ITrigger<ShowAccess> {
    /**
     * Builds a brand-new User from the profile part of an edit bean and registers it; a missing
     * profile makes the call a no-op. The steps run in this order: contacts are converted, the
     * license check runs, the User is constructed, reseller ownership is set, and backup sets are
     * synced against the policies of the user's groups. Then event-log and host-limit settings are
     * copied and the home directory is created if absent. Only after all that is the user added to
     * the system user list and the recovery settings.
     */
    private void addUser(EditUserBean editUserBean, HttpServletRequest request, Admin admin) {
        EditUserProfileBean userProfileBean = editUserBean.getUserProfile();
        if (userProfileBean == null) {
            return;
        }
        // Each submitted contact becomes a Contact keyed by its contact ID. The email, encryption
        // flag and certificate come from the nested email bean, so that bean must be present on
        // every contact bean.
        ArrayList alContact = new ArrayList();
        ArrayList<EditContactBean> contactList = userProfileBean.getEditContactBeanList();
        Iterator<EditContactBean> it = contactList.iterator();
        while (it.hasNext()) {
            EditContactBean contact = it.next();
            Contact newContact = new Contact(
                    contact.getContactId(),
                    contact.getName(),
                    contact.getEmailBean().getEmail(),
                    contact.getEmailBean().isEncrypt(),
                    contact.getEmailBean().getCertificate(),
                    contact.getAddress(),
                    contact.getCompany(),
                    contact.getWebsite(),
                    contact.getPhone1(),
                    contact.getPhone2()
            );
            alContact.add(newContact);
        } // while
        // The license check runs before any object is built or registered. If it throws, the
        // exception travels to the catch around addUser in updateUsers, which logs it and returns
        // an error forward with nothing added for this user. The last two arguments are passed as
        // empty strings.
        ServerContext.getLicConfig().getLicense().checkUserType(
                userProfileBean.getClientType(),
                userProfileBean.getType(),
                "",
                ""
        );
        // The password history starts with a single entry holding the submitted password and -1L
        // as its second value. That list is handed to the PasswordHistory built below, together
        // with the registration date.
        ArrayList alPasswordHistory = new ArrayList();
        alPasswordHistory.add(new HistoryBean(userProfileBean.getPassword(), -1L));
        // The quota argument is the decimal quota string multiplied by the unit string, evaluated
        // in float before the cast to long: quota "1.5" with unit "1024" gives 1536. Fields the
        // form does not supply get empty strings, zeros or freshly constructed settings objects.
        // Group policy settings take the submitted group ID list, and suspend settings take the
        // enabled flag and the suspend date as epoch milliseconds.
        User newUser = new User(
                userProfileBean.getId(),
                userProfileBean.getLoginName(),
                userProfileBean.getPassword(),
                userProfileBean.getSecurityIdentifier(),
                userProfileBean.getLanguage(),
                true,
                userProfileBean.getAlias(),
                userProfileBean.getTimezone(),
                (long) (Float.valueOf(userProfileBean.getQuota()).floatValue() *
                        Long.parseLong(userProfileBean.getQuotaUnit())),
                userProfileBean.getType(),
                userProfileBean.getClientType(),
                userProfileBean.getStatus(),
                userProfileBean.getRegistrationDate(),
                "",
                userProfileBean.getNote(),
                "",
                userProfileBean.getHostName(),
                0L,
                userProfileBean.getLastLoginTime(),
                "",
                userProfileBean.getHomeDirectory(),
                userProfileBean.getUploadEncryptionKey().isEnable(),
                userProfileBean.getAccessToken(),
                0L,
                new LdapSettings(),
                new ModuleSettings(
                        userProfileBean.isMsExServer(),
                        0L,
                        userProfileBean.isMssql(),
                        userProfileBean.isOracle(),
                        userProfileBean.isLotusDomino(),
                        userProfileBean.isLotusNotes(),
                        userProfileBean.isMysql(),
                        userProfileBean.isInFileDelta(),
                        userProfileBean.isVolumeShadowCopy(),
                        userProfileBean.isMsExMail(),
                        userProfileBean.getMsExMailQuota(),
                        userProfileBean.isNasClient(),
                        userProfileBean.isDeltaMerge(),
                        userProfileBean.isCdp(),
                        userProfileBean.isMsWinSys(),
                        userProfileBean.isMsWinSysState(),
                        userProfileBean.isShadowProtect(),
                        userProfileBean.isMsHyperV(),
                        userProfileBean.getMsHyperVQuota(),
                        userProfileBean.isVmware(),
                        userProfileBean.getVmwareQuota(),
                        userProfileBean.getVmwareQuotaType(),
                        userProfileBean.getMsHyperVQuotaType(),
                        userProfileBean.isMobile(),
                        userProfileBean.getMobileQuota()
                ),
                new UserLockSettings(),
                new UserSuspendSettings(
                        userProfileBean.isSuspendEnable(), userProfileBean.getSuspendDateInDateFormat().getTime()
                ),
                new RoutineJobSettings(),
                new GroupPolicySettings(0L, 0L, 0L, false, userProfileBean.getUserGroupIDList()),
                new ProxySettings(),
                new WindowsEventLogSettings(),
                new ForgotPasswordSettings("", -1L, -1L),
                new PasswordHistory(userProfileBean.getRegistrationDate(), alPasswordHistory),
                alContact,
                new ArrayList<BackupSet>()
        );
        // Only a reseller admin copies the owner from the profile; for any other admin the owner
        // stays whatever the User constructor set.
        if (admin.isReseller()) {
            newUser.setOwner(userProfileBean.getOwner());
        } // if

        // Policies are looked up from the group IDs already stored in the new User rather than
        // from the bean. syncBackupSets therefore works with exactly the groups the user will
        // have, and reads the effective destination settings from this list.
        PolicyList policyList = PolicyHelper.loadPolicyList(
                newUser.getGroupPolicySettings().getUserGroupIDList(), false
        );
        // Backup sets are synced before registration, so they are already part of the User object
        // when it is stored below.
        syncBackupSets(editUserBean.getEditBackupSetBeanList(), request, policyList, newUser);
        updateWindowsEventLog(editUserBean.getSettings(), newUser);
        // Host limit values come from the profile's host limit bean and are set after
        // construction, because the User constructor has no host quota arguments.
        newUser.setHostQuotaEnabled(userProfileBean.getHostLimitBean().isEnable());
        newUser.setHostQuota(userProfileBean.getHostLimitBean().getMaxHost());
        // exists3 is checked first, so an existing home directory is left as it is; mkdirs runs
        // only when the path is absent.
        if (!PlatformFileUtil.exists3(new File(newUser.getHomeDir()))) {
            PlatformFileUtil.mkdirs(new File(newUser.getHomeDir()));
        }
        // Registration into the system user list and the recovery settings happens last, so a
        // failure in any earlier step leaves neither of them holding the new login name.
        ServerContext.getSystemUsers().addUser(newUser);
        ServerContext.getConfigRecoverySettings().addUser(newUser.getLongLoginName());
    } // addUser()

    /**
     * Removes the given users, by long login name, through the server's JSON RemoveUser endpoint,
     * sending one request for all of them. It returns at once for a null request or a null or
     * empty set. Every Throwable, checked or not, is passed to sneakyRethrow, so callers receive
     * the original exception even though this method declares none.
     */
    private void removeUsers(HttpServletRequest request,
                             HttpServletResponse response,
                             HashSet<String> hsDeleteUser,
                             Admin admin) {
        try {
            if (request == null || hsDeleteUser == null || hsDeleteUser.isEmpty()) {
                return;
            }
            String sLoginName = "";
            String sOwner = "";
            // Users whose owner ShowAccess.isSkip rejects for this admin are left out of both the
            // request and the recovery-settings removal.
            Iterator<String> iterator = hsDeleteUser.iterator();
            while (iterator.hasNext()) {
                String longLoginName = iterator.next();
                String owner = CbsServer.applySnmpDefaults().getOwner(longLoginName);
                if (ShowAccess.isSkip(admin, owner)) {
                    continue;
                }
                // Names and owners are joined with "*" in the same order. An empty owner is
                // written as a single space so the positions still line up: user a with no owner
                // and user b with owner r1 give LoginName "a*b" and Owner " *r1".
                sLoginName += (sLoginName.length() > 0) ? "*" : "";
                sLoginName += ServerContext.getLoginNameHelper().getLoginName(longLoginName);
                sOwner += (sOwner.length() > 0) ? "*" : "";
                sOwner += (owner.length() == 0) ? " " : owner;
                // The recovery-settings entry is dropped inside the loop, before the endpoint is
                // called, so it is gone even if the request below fails.
                ServerContext.getConfigRecoverySettings().removeUser(longLoginName);
            } // while
            // When every user was skipped, the lists are empty and no request is sent at all.
            if (sLoginName.length() > 0) { // at least one user
                // The request body starts from the basic parameters of the LoginContext stored
                // under the session attribute "system". The FromServlet flag and the joined name
                // and owner lists are then added to it.
                JSONObject jsonObj =
                        Util.getBasicReqParam((LoginContext) request.getSession().getAttribute("system"));
                jsonObj.put("FromServlet", "Y");
                jsonObj.put("LoginName", sLoginName);
                jsonObj.put("Owner", sOwner);
                // Util.getJSONResponse sends the body to the RemoveUser path within this servlet
                // context and returns the parsed reply object.
                JSONObject jsonRes = Util.getJSONResponse(
                        ContextListener.getServletContext(), request, response, jsonObj,
                        "/api/json/RemoveUser.do"
                );
                // Any status other than exactly "OK" becomes an exception carrying the server's
                // message with its brackets stripped. The catch below rethrows it unchanged, and
                // it ends up in the error handling of updateUsers.
                if (!jsonRes.getString("Status").equals("OK")) {
                    throw new Exception(Util.getMessageWithoutBracket(jsonRes.getString("Message")));
                } // if
            } // if
        } catch (Throwable undeclared) {
            throw sneakyRethrow(undeclared);
        }
    } // removeUsers()

    /**
     * Copies the editable profile fields onto an existing User in place. Password, suspension,
     * module, contact, group and destination-quota changes each go through a helper with its own
     * null checks and matching rules.
     */
    private void updateUserProfile(EditUserProfileBean userProfileBean, User user) {
        // A null or empty new password leaves the stored password and its history untouched; see
        // updatePassword.
        updatePassword(userProfileBean.getNewPassword(), user);
        user.setHostname(userProfileBean.getHostName());
        user.setAlias(userProfileBean.getAlias());
        user.setType(userProfileBean.getType());

        // Account suspension settings
        updateSuspendSettings(
                userProfileBean.isSuspendEnable(), userProfileBean.getSuspendDateInDateFormat(), user
        );

        user.setStatus(userProfileBean.getStatus());
        user.setLanguage(userProfileBean.getLanguage());
        user.setTimezone(userProfileBean.getTimezone());
        // A read-only upload encryption key setting is never copied, so when the form shows it as
        // read-only the stored flag cannot change.
        if (!userProfileBean.getUploadEncryptionKey().isReadOnly()) {
            user.setUploadEncryptionKey(userProfileBean.getUploadEncryptionKey().isEnable());
        }
        user.setNotes(userProfileBean.getNote());
        // Same float-times-unit rule as in addUser: quota "2" with unit "1024" stores 2048.
        user.setQuota((long) (Float.valueOf(userProfileBean.getQuota()) *
                Long.parseLong(userProfileBean.getQuotaUnit())));
        user.setClientType(userProfileBean.getClientType());

        // Host limit
        user.setHostQuotaEnabled(userProfileBean.getHostLimitBean().isEnable());
        user.setHostQuota(userProfileBean.getHostLimitBean().getMaxHost());

        // Add-on modules
        updateModuleSettings(userProfileBean, user);

        // Contacts
        updateContacts(userProfileBean.getEditContactBeanList(), user);

        // User groups
        updateUserGroupIds(userProfileBean.getUserGroupIDList(), user);

        // Destination quota
        updateDestinationQuotas(userProfileBean.getDestinationQuotaList(), user);
    } // updateUserProfile()

    /**
     * Stores the encoded form of a new password and records the change. StringUtil.encodePassword
     * runs first and its result is compared with the stored value, so resubmitting the current
     * password changes nothing: no history entry and no new modification time. Otherwise the
     * password, the last-modified time in current epoch milliseconds, and a history entry of the
     * new and old encoded passwords are written, in that order.
     */
    private void updatePassword(String newPassword, User user) {
        if (newPassword == null || "".equals(newPassword) || user == null) {
            return;
        }
        String oldPassword = user.getPassword();
        String password = StringUtil.encodePassword(newPassword);
        if (password.equals(oldPassword)) {
            return;
        }
        user.setPassword(password);
        user.getPasswordHistory().setPasswordLastModifiedTime(System.currentTimeMillis());
        user.getPasswordHistory().addHistory(password, oldPassword);
    } // updatePassword()

    /**
     * A null date returns before anything is set, so in that case the enabled flag is left
     * unchanged as well. Otherwise both the flag and the date, as epoch milliseconds, are written
     * into the user's existing suspend settings object.
     */
    private void updateSuspendSettings(final boolean enabled, final Date suspendDate, User user) {
        if (suspendDate == null || user == null) {
            return;
        }
        UserSuspendSettings suspendSettings = user.getUserSuspendSettings();
        suspendSettings.setEnabled(enabled);
        suspendSettings.setDate(suspendDate.getTime());
    } // updateSuspendSettings()

    /**
     * Overwrites every module flag and quota on the user's existing ModuleSettings from the
     * profile, so a module left unticked in the form is switched off. The quota types of the two
     * VM modules are written along with their quotas.
     */
    private void updateModuleSettings(EditUserProfileBean userProfileBean, User user) {
        if (userProfileBean == null || user == null) {
            return;
        }
        ModuleSettings moduleSettings = user.getModuleSettings();
        moduleSettings.setMSExchangeBackupEnabled(userProfileBean.isMsExServer());
        moduleSettings.setMSSQLBackupEnabled(userProfileBean.isMssql());
        moduleSettings.setMySQLBackupEnabled(userProfileBean.isMysql());
        moduleSettings.setOracleBackupEnabled(userProfileBean.isOracle());
        moduleSettings.setLotusDominoBackupEnabled(userProfileBean.isLotusDomino());
        moduleSettings.setLotusNotesBackupEnabled(userProfileBean.isLotusNotes());
        moduleSettings.setMSWindowsSystemBackupEnabled(userProfileBean.isMsWinSys());
        moduleSettings.setMSWindowsSystemStateBackupEnabled(userProfileBean.isMsWinSysState());
        moduleSettings.setVMwareBackupEnabled(userProfileBean.isVmware());
        moduleSettings.setVMwareVMQuota(userProfileBean.getVmwareQuota());
        moduleSettings.setMSHyperVBackupEnabled(userProfileBean.isMsHyperV());
        moduleSettings.setMSHyperVVMQuota(userProfileBean.getMsHyperVQuota());
        moduleSettings.setMSExchangeMailboxBackupEnabled(userProfileBean.isMsExMail());
        moduleSettings.setMSExMailboxQuota(userProfileBean.getMsExMailQuota());
        moduleSettings.setNasClientEnabled(userProfileBean.isNasClient());
        moduleSettings.setShadowProtectBackupEnabled(userProfileBean.isShadowProtect());
        moduleSettings.setShadowCopyEnabled(userProfileBean.isVolumeShadowCopy());
        moduleSettings.setCDPEnabled(userProfileBean.isCdp());
        moduleSettings.setInFileDeltaEnabled(userProfileBean.isInFileDelta());
        moduleSettings.setVMwareVMQuotaType(userProfileBean.getVmwareQuotaType());
        moduleSettings.setMSHypervVMQuotaType(userProfileBean.getMsHyperVQuotaType());
        moduleSettings.setMobileEnabled(userProfileBean.isMobile());
        moduleSettings.setMobileQuota(userProfileBean.getMobileQuota());
    } // updateModuleSettings()

    /**
     * Matches the user's contacts to the submitted list by contact ID. Each submitted contact that
     * matches removes its entry from a bean view of the stored contacts, so after the loop that
     * view holds only contacts that were not submitted. Example: stored c1 and c2, submitted c2
     * and c3, gives c2 refreshed, c3 added and c1 removed. A null list or user does nothing.
     */
    private void updateContacts(ArrayList<EditContactBean> editContactBeanList, User user) {
        if (editContactBeanList == null || user == null) {
            return;
        }
        // This bean list is separate from the user's Contact list, so removing entries from it
        // while matching does not touch stored contacts; the user changes only through addContact
        // and removeContact.
        ArrayList<EditContactBean> userContactList = ShowAccess.getEditContactBeanList(user.getContactList());
        Iterator<EditContactBean> it = editContactBeanList.iterator();
        while (it.hasNext()) {
            EditContactBean contact = it.next();
            boolean exist = false;
            Contact newContact = new Contact(
                    contact.getContactId(),
                    contact.getName(),
                    contact.getEmailBean().getEmail(),
                    contact.getEmailBean().isEncrypt(),
                    contact.getEmailBean().getCertificate(),
                    contact.getAddress(),
                    contact.getCompany(),
                    contact.getWebsite(),
                    contact.getPhone1(),
                    contact.getPhone2()
            );
            // The first stored bean with the same contact ID counts as the match and is removed,
            // so each stored contact is matched at most once.
            Iterator<EditContactBean> iter = userContactList.iterator();
            while (iter.hasNext()) {
                EditContactBean ecb = iter.next();
                if (ecb.getContactId().equals(contact.getContactId())) {
                    exist = true;
                    iter.remove();
                    break;
                } // if
            } // while
            // An unmatched submitted contact is new and is appended to the user.
            if (!exist) { // new contact
                user.addContact(newContact);
            } else { // existed contact
                Contact existedContact = null;
                // A matched contact that the user can no longer return is skipped rather than
                // failing the save. Otherwise the stored Contact is passed to clone on the rebuilt
                // one, so the list keeps one entry for that ID instead of gaining a duplicate.
                try {
                    existedContact = user.getContact(newContact.getID());
                } catch (SettingRuntimeException.ElementNotFoundExpt e) { // do nothing here
                } // try catch
                if (existedContact == null) {
                    continue;
                }
                newContact.clone(existedContact);
            } // if
        } // while

        // remaining are contacts which are to be removed
        Iterator<EditContactBean> iter = userContactList.iterator();
        // Each leftover ID is looked up again on the user and removed; an ID the user no longer
        // holds is ignored.
        while (iter.hasNext()) {
            EditContactBean removedContact = iter.next();
            Contact contact = null;
            try {
                contact = user.getContact(removedContact.getContactId());
            } catch (SettingRuntimeException.ElementNotFoundExpt e) { // do nothing here
            } // try catch
            if (contact == null) {
                continue;
            }
            user.removeContact(contact);
        } // while
    } // updateContacts()

    /**
     * Replaces the user's group ID list with a fresh copy of the submitted one, so later changes
     * to the form bean's list cannot alter the stored settings. The submitted list is iterated
     * without a null check, so it must not be null.
     */
    private void updateUserGroupIds(ArrayList<String> userGroupIdList, User user) {
        ArrayList<String> newList = new ArrayList<>();
        for (String s : userGroupIdList) {
            newList.add(s);
        }
        user.getGroupPolicySettings().setUserGroupIDList(newList);
    } // updateUserGroupIds()

    /**
     * Rebuilds the destination quota list from the form and replaces the stored list wholesale, so
     * a destination absent from the form loses its quota entry. The submitted list must not be
     * null.
     */
    private void updateDestinationQuotas(ArrayList<EditUserProfileBean.DestinationQuota> quotaList,
                                         User user) {
        ArrayList<DestinationQuotaBean> newQuotaList = new ArrayList<>();
        for (EditUserProfileBean.DestinationQuota quota : quotaList) {
            // The cast applies to the quota value alone, before the multiplication, and the
            // product is then computed in long arithmetic: quota 3 with unit "1024" gives 3072.
            newQuotaList.add(
                    new DestinationQuotaBean(
                            quota.isEnabled(),
                            quota.getDestinationKey(),
                            (long) quota.getQuota() * Long.parseLong(quota.getQuotaUnit())
                    )
            );
        } // for
        user.setDestinationQuotaList(newQuotaList);
    } // updateDestinationQuotas()

    /**
     * Entry point for saving the access page. A read-only admin gets null back and nothing
     * changes. Users are processed first and user groups second, and a forward returned by either
     * ends the request with that error. After that the reload flags are set, directory-service
     * options are sent for non-reseller admins, and the admin's policies are reconciled and saved.
     * Finally the AJAX OK response is returned.
     */
    @Override
    public ActionForward execute(StrutsAction action,
                                 ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) {
        HttpSession session = request.getSession();
        ShowAccessBean showAccessBean = (ShowAccessBean) form;
        // The session attribute "system" is cast to Admin here, so for this action it must hold an
        // Admin.
        Admin system = (Admin) session.getAttribute("system");
        if (system.isReadOnly()) {
            return null;
        }
        ActionForward forward = updateUsers(showAccessBean, request, response, system);
        if (forward != null) {
            return forward;
        }
        forward = updateUserGroups(showAccessBean, system);
        if (forward != null) {
            return forward;
        }
        // These flags are set on the form bean before the directory and policy steps, so they stay
        // set even if one of those steps returns an error.
        showAccessBean.setReloadUserList(true);
        showAccessBean.setReloadUserGroupList(true);
        showAccessBean.setLoadValues(true);
        // Directory-service options are sent only for admins that are not resellers. A failure is
        // logged as a GUI config error and its message is returned as an AJAX error.
        if (!system.isReseller()) {
            try {
                updateActiveDirectory(
                        request, response, system, showAccessBean.getActiveDirectory()
                );
            } catch (Exception e) {
                ServerContext.getSystemLog().logError(
                        e.getMessage(),
                        e,
                        "",
                        "",
                        SystemLog.Type.GUIConfigError
                );
                return AjaxForwards.errorForward(e.getMessage());
            }
        } // if

        // handle policy list updating
        try {
            // Starts with every policy ID this admin owns. Each ID found in the form is removed as
            // it is processed, so whatever remains afterwards names policies that the form
            // dropped.
            ArrayList<String> policyIdList = ServerContext.getPolicyList2().getPolicyIdList(system);
            Iterator<EditPolicyBean> itEditPolicyBean = showAccessBean.getEditPolicyBeanList().iterator();
            while (itEditPolicyBean.hasNext()) {
                EditPolicyBean editPolicyBean = itEditPolicyBean.next();
                EditGeneralBean general = editPolicyBean.getGeneral();
                // A policy bean without a general section has no ID and is skipped entirely.
                if (general == null) {
                    continue;
                }
                Policy policy = ServerContext.getPolicyList2().getPolicy(general.getId());
                // The overload is chosen by whether the ID is already registered. The two-argument
                // form builds and adds a new Policy, and the three-argument form edits the stored
                // one in place.
                if (policy == null) { // add new policy
                    updatePolicy(request, editPolicyBean);
                } else { // update policy
                    updatePolicy(policy, request, editPolicyBean);
                }
                // Removing the processed ID here is what keeps a submitted policy out of the
                // deletion loop below.
                policyIdList.remove(general.getId());
            } // while

            // delete policies of this admin which are absent on UI
            for (String pid : policyIdList) {
                // Removal runs only after every submitted policy has been added or updated, and
                // the whole policy list is then written out once.
                ServerContext.getPolicyList2().removePolicy(pid);
            }
            // save policies of this admin to policy list
            ServerContext.savePolicyListXml();
        } catch (Exception e) {
            // Any failure in the policy stage is printed, logged as a GUI config error and
            // returned as an AJAX error forward. Users and groups saved earlier in this request
            // stay saved.
            e.printStackTrace();
            ServerContext.getSystemLog().logError(
                    e.getMessage(),
                    e,
                    "",
                    "",
                    SystemLog.Type.GUIConfigError
            );
            return AjaxForwards.errorForward(e.getMessage());
        }
        showAccessBean.setReloadPolicyList(true);

        // On success the response gets its header through ShowAccess.executeNAddHeader, with the
        // index URL and the "ajaxOK" forward name.
        return ShowAccess
                .executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxOK");
    } // execute()

    /**
     * Do update for users
     *
     * @param bean     ShowAccessBean
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @param admin    Admin
     */
    private ActionForward updateUsers(ShowAccessBean bean,
                                      HttpServletRequest request,
                                      HttpServletResponse response,
                                      Admin admin) {
        // Returns null both on success and when the bean or request is null. Any non-null return
        // is an error forward, which execute passes straight back.
        if (bean == null || request == null) {
            return null;
        }
        // Maps each user ID that has an edit bean to the policy list of that user's groups. It is
        // filled for every such user, whether updated or not, and is handed to UsrModuleCheck at
        // the end.
        HashMap<String, PolicyList> userPolicyListConfig = new HashMap<String, PolicyList>();
        // Login names of the users added in this request, collected for the new-user reports that
        // start after the save.
        ArrayList<String> addedUserLoginNames = new ArrayList<String>();
        HashSet<String> hsDeleteUserLongLoginName = null;
        try {
            // This set holds every long login name the user list returns. It is only walked to
            // find existing users to update; deletions come from the form's delete list further
            // down.
            hsDeleteUserLongLoginName = (HashSet<String>) ServerContext.getUserList()
                    .getLongLoginNames(false);
        } catch (Exception e) {
            ServerContext.getSystemLog().logError(
                    e.getMessage(),
                    e,
                    "",
                    "",
                    SystemLog.Type.GUIConfigError
            );
            return AjaxForwards
                    .errorForward(e.getMessage());
        } // try catch
        // For a reseller, the submitted user list is checked against the reseller's user quota
        // before any change is made. A failure aborts the whole save with an error forward.
        if (admin.isReseller()) {
            try {
                ShowAccess
                        .checkSysUserQuota(admin, bean.getEditUserBeanList());
            } catch (Exception e) {
                e.printStackTrace();
                ServerContext.getSystemLog().logError(
                        e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError
                );
                return AjaxForwards
                        .errorForward(e.getMessage());
            } // try catch
        } // if
        User user;
        Iterator<String> iterator = hsDeleteUserLongLoginName.iterator();
        while (iterator.hasNext()) {
            String longLoginName = iterator.next();
            // A user that the list can no longer return is skipped, and so is a user with no edit
            // bean in the form.
            try {
                user = ServerContext.getUserList().getUser(longLoginName);
            } catch (Exception ex) {
                continue;
            } // try catch
            EditUserBean editUserBean = bean.getEditUserBean(user.getID());
            if (editUserBean == null) {
                continue;
            } // if
            // The policy list is loaded before the isUpdate check, so users that are not being
            // changed still appear in userPolicyListConfig.
            PolicyList policyList = PolicyHelper
                    .loadPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false);
            userPolicyListConfig.put(user.getID(), policyList);
            if (!editUserBean.isUpdate()) {
                continue;
            }
            // Users outside this admin's ownership are skipped by the same isSkip rule that
            // removal uses. Any failure while resolving the owner also skips the user.
            try {
                String owner = CbsServer.applySnmpDefaults().getOwner(longLoginName);
                if (ShowAccess.isSkip(admin, owner)) {
                    continue;
                }
            } catch (Exception ex) {
                continue;
            } // try catch
            // back up user for log changes
            User userBackup = user.clone();

            // user profile
            updateUserProfile(editUserBean.getUserProfile(), user);

            // backup sets
            syncBackupSets(editUserBean.getEditBackupSetBeanList(), request, policyList, user);

            // Event-log settings are copied after the profile and backup sets. logChanges then
            // compares the clone taken before any of these edits with the edited user, along with
            // the request's remote address.
            updateWindowsEventLog(editUserBean.getSettings(), user);

            // log changes of this user
            ShowAccess
                    .logChanges(userBackup, user, policyList, request.getRemoteAddr());
        } // while

        // handle user adding
        if (bean.getAddEditUserBeanList() != null) {
            // Each added bean is removed from the form's add list as soon as its user has been
            // added, so the list keeps only beans not yet processed. An error returns before the
            // save further down.
            Iterator<EditUserBean> itAddUserList = bean.getAddEditUserBeanList().iterator();
            while (itAddUserList.hasNext()) {
                EditUserBean editUserBean = itAddUserList.next();
                try {
                    addUser(editUserBean, request, admin);
                    // For a reseller, the report login name is the submitted login name plus "#"
                    // and the admin key; for example, "u1" with key "r1" becomes "u1#r1".
                    String loginName = editUserBean.getUserProfile().getLoginName();
                    if (admin.isReseller()) {
                        loginName += "#" + admin.getKey();
                    } // if
                    addedUserLoginNames.add(loginName); // for report
                    itAddUserList.remove();
                } catch (Exception e) {
                    e.printStackTrace();
                    ServerContext.getSystemLog().logError(
                            e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError
                    );
                    return AjaxForwards.errorForward(e.getMessage());
                } // try catch
            } // while
        } // if

        // handle user removing
        HashSet<String> removedUsers = new HashSet<String>();
        // Each user in the delete list is resolved by login name and owner to its long login name;
        // a user that cannot be found is silently skipped.
        if (bean.getDeleteEditUserBeanList() != null) {
            Iterator<EditUserBean> itDeleteUserList = bean.getDeleteEditUserBeanList().iterator();
            while (itDeleteUserList.hasNext()) {
                EditUserBean editUserBean = itDeleteUserList.next();
                EditUserProfileBean userProfileBean = editUserBean.getUserProfile();
                try {
                    user = ServerContext.getUserList().getUser(
                            userProfileBean.getLoginName(), userProfileBean.getOwner()
                    );
                } catch (Exception e) { // skip user whom can't be got
                    continue;
                } // try catch
                removedUsers.add(user.getLongLoginName());
            } // while
        } // if
        // remove permanently
        try {
            // removeUsers throws through sneakyRethrow, so its endpoint errors land in this catch
            // even though it declares no exception. In that case the delete list is not cleared,
            // nothing is saved and no reports start.
            removeUsers(request, response, removedUsers, admin);
            // The delete list is cleared only when it exists.
            if (bean.getDeleteEditUserBeanList() != null) {
                bean.getDeleteEditUserBeanList().clear();
            }
            // The system user list is saved once, covering both the updates and the additions
            // above. New-user reports start only after the save has succeeded.
            ServerContext.getSystemUsers().save();
            // new user report
            for (String loginName : addedUserLoginNames) {
                ReportLauncher.startNewUserReport(loginName);
            } // for
        } catch (Exception e) {
            e.printStackTrace();
            ServerContext.getSystemLog().logError(
                    e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError
            );
            return AjaxForwards.errorForward(e.getMessage());
        } // try catch

        // check and remove module
        new UsrModuleCheck(false, userPolicyListConfig).execute();
        // Null tells execute to continue with the user group stage.
        return null;
    } // updateUsers()
 /**
  * Matches a user's backup sets to the submitted backup set beans. It builds edit beans for the
  * sets the user has now and matches submitted beans to them by general ID. Each submitted bean
  * then updates or creates a set, and the sets whose beans were not submitted are removed.
  * policyCache must not be null, because its effective destination settings are read first.
  */
 private void syncBackupSets(ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean> editBackupSetBeanList, HttpServletRequest request, PolicyList policyCache, User user)
 {
  if (editBackupSetBeanList == null || request == null || user == null)
  {
   return;
  }
  
  ArrayList<String> systemDestinationList = new ArrayList<String>();
  com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings effectiveBackupDestinationSettings = null;
  
  // The effective BackupDestinationSettings is the policy value chosen under the ENABLE criteria
  // in match mode. When the result is not of that type, the destination settings stay null and the
  // system destination list stays empty.
  Key effectiveBackupDestinationSettingsKey = policyCache.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings", new com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria(com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType.ENABLE.getName(), com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria.MATCH_MODE));
  
  if (effectiveBackupDestinationSettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings)
  {
   effectiveBackupDestinationSettings = (com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings)effectiveBackupDestinationSettingsKey;
   systemDestinationList = effectiveBackupDestinationSettings.getSystemDestinationList();
  }
  
  ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean> preemptBackupSetSettingsBeanList = null;
  try
  {
   // Stored sets are turned into edit beans, using the user's client type and the effective
   // destination options, so they can be compared with the submitted beans. If this throws
   // VmwareException, the method returns with the user's backup sets unchanged.
   preemptBackupSetSettingsBeanList = EditUser.getEditBackupSetBeanList(user.getBackupSetList(policyCache, false, false), user.getClientType(), effectiveBackupDestinationSettings, request, ShowAccess.getSystemDestinationBeanList(systemDestinationList), null, policyCache, null);
  }
  catch (VmwareException ex)
  {
   return;
  }
  
  for (com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean editBackupSetBean : editBackupSetBeanList)
  {
   boolean isNewBackupSet = true;
   
   Iterator<com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean> editPreemptBackupSetSettingsBeanIt = preemptBackupSetSettingsBeanList.iterator();
   while (editPreemptBackupSetSettingsBeanIt.hasNext())
   {
    com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean preemptBackupSetSettingsBean = editPreemptBackupSetSettingsBeanIt.next();
    // Matching is by general ID. A matched stored bean is removed so that only unmatched stored
    // sets remain for the removal loop.
    if (preemptBackupSetSettingsBean.getGeneral().getId().equals(editBackupSetBean.getGeneral().getId()))
    {
     isNewBackupSet = false;
     editPreemptBackupSetSettingsBeanIt.remove();
     break;
    }
   }
   
   BackupSet backupSet = null; 
   
   // bReadOnly is true only when getBackupSet returns a set for the ID while hasBackupSet reports
   // none; that flag is passed to createBackupSet and ends up on the new set.
   backupSet = user.getBackupSet(editBackupSetBean.getGeneral().getId());
   boolean bHasBackupSet = user.hasBackupSet(editBackupSetBean.getGeneral().getId());
   boolean bReadOnly = backupSet != null && !bHasBackupSet;
   
   // Whether a stored bean matched or not, the same test decides the action. An ID the user holds
   // according to hasBackupSet is updated in place through ShowAccess.updateBackupSet; any other
   // ID is created.
   if (!isNewBackupSet)
   {
    if (backupSet != null && bHasBackupSet)
    {
     ShowAccess.updateBackupSet(editBackupSetBean, request, backupSet);
    }
    else
    {
     createBackupSet(editBackupSetBean, request, user, bReadOnly);  
    }
   }
   else
   {
    if (backupSet != null && bHasBackupSet)
    {
     ShowAccess.updateBackupSet(editBackupSetBean, request, backupSet);
    }
    else
    {
     createBackupSet(editBackupSetBean, request, user, bReadOnly);
    }
   }
  }
  
  // Sets left in the stored list were not submitted and are removed from the user. An ID that is
  // already gone, or that removeBackupSet reports as missing, is ignored.
  for (com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean preemptBackupSetSettingsBean : preemptBackupSetSettingsBeanList)
  {
   BackupSet backupSet = user.getBackupSet(preemptBackupSetSettingsBean.getGeneral().getId());
   if (backupSet == null)
   {
    continue;
   }
   
   try
   {
    user.removeBackupSet(backupSet);
   }
   catch (ElementNotFoundExpt ex)
   {
    // Suppress ElementNotFoundExpt
   }
  }
 }
 
 /**
  * Builds a BackupSet from a submitted bean and adds it to the user. The bean's general, Windows
  * user authentication, source, schedules, destinations, commands and others sections must all be
  * present. If any of them is null, the method returns without adding anything. Only the advanced
  * source section is optional.
  */
 private void createBackupSet(com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean editBackupSetBean, HttpServletRequest request, User user, boolean bReadOnly)
 {
  if (editBackupSetBean == null || request == null || user == null)
  {
   return;
  }
  
  com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean = editBackupSetBean.getGeneral();
  if (editGeneralBean == null)
  {
   return;
  } 
  
  com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.WinUserAuthBean winUserAuthBean = editGeneralBean.getWinUserAuth();
  if (winUserAuthBean == null)
  {
   return;
  }
  
  com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean editSourceBean = editBackupSetBean.getSource();
  if (editSourceBean == null)
  {
   return;
  }
  
  com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean.AdvancedBean advancedBean = editSourceBean.getAdvanced();
  // Without an advanced section, both the selected and the deselected source lists are empty
  // rather than null.
  ArrayList addedBackupSourceList = advancedBean == null ? new ArrayList() : ShowAccess.getBackupSourceList(advancedBean.getEditSelectSourceBeanList());
  ArrayList removedBackupSourceList = advancedBean == null ? new ArrayList() : ShowAccess.getBackupSourceList(advancedBean.getEditDeselectSourceBeanList());
  
  com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean editSchedulesBean = editBackupSetBean.getSchedules();
  if (editSchedulesBean == null)
  {
   return;
  }
  
  com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();
  if (editDestinationsBean == null)
  {
   return;
  }
  
  com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean editCommandsBean = editBackupSetBean.getCommands();
  if (editCommandsBean == null)
  {
   return;
  }
  
  com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean editOthersBean = editBackupSetBean.getOthers();
  if (editOthersBean == null)
  {
   return;
  }
  
  // Each edited part is converted by its ShowAccess helper. Parts the form does not edit, such as
  // run-backup, local copy, default set, index, dedup and data migration, start from new objects,
  // the older CDP slot gets CdpSettings("v6"), and the two unused string arguments are "".
  BackupSet backupSet = new BackupSet(editGeneralBean.getId(),
                                      editGeneralBean.getName(),
                                      262144L,
                                      editGeneralBean.getType(),
                                      editOthersBean.getTempDir().getPath(),
                                      60,
                                      winUserAuthBean.getDomain(),
                                      winUserAuthBean.getUsername(),
                                      winUserAuthBean.getPassword(),
                                      editOthersBean.getVolumeShadowCopy().isEnable(),
                                      "",
                                      editOthersBean.getTempDir().isRemove(),
                                      editOthersBean.getFilePermissions().isEnable(),
                                      editOthersBean.getCompressions().getType(),
                                      editOthersBean.getFollowLink().isEnable(), 
                                      "",
                                      false,
                                      ShowAccess.getApplicationSettings(editGeneralBean, editSourceBean.getBackupSource()),
                                      addedBackupSourceList,
                                      removedBackupSourceList,
                                      ShowAccess.getInFileDeltaSettings(editBackupSetBean.getInFileDelta()),
                                      ShowAccess.getScheduleSettings(editSchedulesBean, request, editGeneralBean.getType(), editGeneralBean.getVersion()),
                                      ShowAccess.getFilterSettings(request, editSourceBean.getFilterSettings()),
                                      ShowAccess.getRetentionPolicySettings(request, editBackupSetBean.getRetentionPolicy()),
                                      ShowAccess.getCommandList(editCommandsBean.getEditPreCommandBeanList()),
                                      ShowAccess.getCommandList(editCommandsBean.getEditPostCommandBeanList()),
                                      ShowAccess.getReminderSettings(editBackupSetBean.getReminder()),
                                      new RunBackupSettings(),
                                      ShowAccess.getCdpSettingsV7(request, editBackupSetBean.getCdp()),
                                      new CdpSettings("v6"),
                                      ShowAccess.getEncryptionSettings(editOthersBean.getEncryption()),
                                      ShowAccess.getDestinationSettings(editDestinationsBean, request),
                                      ShowAccess.getBandwidthControlSettings(request, editBackupSetBean.getBandwidthControls()),
                                      new LocalCopySettings(),
                                      ShowAccess.getAllowedIPList(editBackupSetBean.getAllowedIPs()),
                                      new DefaultBSetSettings(),
                                      new IndexSettings(),
                                      new DedupSettings(),
                                      new DataMigrationSettings(),
                                      new V6Passwords());
  // The read-only flag is set before the set is added, so the user never holds the set with the
  // flag unset.
  backupSet.setReadOnly(bReadOnly);
  
  // Replication below is called with the user and the new set's ID only after the set has become
  // part of the user.
  user.addBackupSet(backupSet);
  
  // Replicate the new backup set when replication is enabled, filtered by user type
  // when individual backup set replication is on
  if (CbsContext.getReplicationSettings().isEnableReplication())
  {
   // With individual replication on, only PAID and TRIAL users are replicated, each under its own
   // new-set switch; a user of any other type is not replicated. With individual replication off,
   // every new set is replicated.
   if (CbsContext.getReplicationSettings().isReplicateIndividualBset())
   {
    if ("PAID".equals(user.getType()))
    {
     if (CbsContext.getReplicationSettings().isReplicateNewPaidBSet())
     {
      CbsContext.replicateBackupSet(user, backupSet.getID());
     }
    }
    else if ("TRIAL".equals(user.getType()))
    {
     if (CbsContext.getReplicationSettings().isReplicateNewTrialBSet())
     {
      CbsContext.replicateBackupSet(user, backupSet.getID());
     }
    }
   }
   else
   {
    CbsContext.replicateBackupSet(user, backupSet.getID());
   }
  }
 }
 
 /**
  * Copies the Windows event log options from the settings bean onto the user's existing
  * WindowsEventLogSettings. A null bean or user does nothing.
  */
 private void updateWindowsEventLog(EditSettingsBean editSettingsBean, User user)
 {
  if (editSettingsBean == null || user == null)
  {
   return;
  }
  
  applyWinEventLogBean(editSettingsBean.getWinEventLog(), user.getWindowsEventLogSettings());
 }
 
 /**
  * Overwrites every flag on the settings object from the bean, so an option left unticked in the
  * form is switched off. A null bean or settings object leaves all flags as they were.
  */
 private void applyWinEventLogBean(WinEventLogBean winEventLogBean, WindowsEventLogSettings winEventLogSettings)
 {
  if (winEventLogBean == null || winEventLogSettings == null)
  {
   return;
  }
  
  winEventLogSettings.setEnabled(winEventLogBean.isEnable());
  winEventLogSettings.setLogError(winEventLogBean.isError());
  winEventLogSettings.setLogWarn(winEventLogBean.isWarning());
  winEventLogSettings.setLogInfo(winEventLogBean.isInfo());
  winEventLogSettings.setLogProfile(winEventLogBean.isProfile());
  winEventLogSettings.setLogBackup(winEventLogBean.isBackup());
  winEventLogSettings.setLogRestore(winEventLogBean.isRestore());
  winEventLogSettings.setLogServices(winEventLogBean.isService());
  winEventLogSettings.setLogSoftwareUpdate(winEventLogBean.isSoftwareUpdate());
  winEventLogSettings.setLogReport(winEventLogBean.isReport());
  winEventLogSettings.setLogUtilities(winEventLogBean.isUtilities());
  winEventLogSettings.setLogLoginLogout(winEventLogBean.isLoginLogout());
 }
 
 /**
  * Matches the user groups this account can see to the form, then writes the group manager to the
  * settings path. Returns null on success or when the form is null, and an error forward
  * otherwise. Only IDs returned for this account can be deleted, so groups outside that list are
  * never removed here.
  */
 private ActionForward updateUserGroups(ShowAccessBean showAccessBean, Admin loginAccount)
 {
  if (showAccessBean == null)
  {
   return null;
  }
  
  ArrayList<String> deletedUserGroupIDList = null;
  try
  {
   // The account's current group IDs. Each ID processed from the form is removed, leaving only the
   // groups the form dropped.
   deletedUserGroupIDList = CbsContext.getUserGroupManager().getUserGroupIDList(loginAccount);
  }
  catch (Exception e)
  {
   CbsContext.getSystemLog().logError(e.getMessage(),
                  e,
                  "",
                  "",
                  SystemLog.Type.GUIConfigError);
  
   return ForwardUtil.errorForward(e.getMessage());
  }
  
  for (com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean editUserGroupBean : showAccessBean.getEditUserGroupBeanList())
  {
   UserGroup userGroup = null;
   try
   {
    // A lookup that throws stops the whole stage with an error forward. A null result means the
    // group is new, so it is added.
    userGroup = CbsContext.getUserGroupManager().getUserGroup(editUserGroupBean.getGroupID());
   }
   catch (Exception e)
   {
    CbsContext.getSystemLog().logError(e.getMessage(),
                   e,
                   "",
                   "",
                   SystemLog.Type.GUIConfigError);
    return ForwardUtil.errorForward(e.getMessage());
   }
   
   if (userGroup == null)
   {
    addUserGroup(editUserGroupBean);
   }
   else
   {
    updateUserGroup(editUserGroupBean, userGroup);
   }
   
   // Removing an ID that is not in the list, as for a group just added, leaves the list unchanged.
   deletedUserGroupIDList.remove(editUserGroupBean.getGroupID());
  }
  
  try
  {
   // Deletion and the file write share one catch, so a failure in either is printed, logged and
   // returned as an error.
   deleteUserGroups(deletedUserGroupIDList);
   
   CbsContext.getUserGroupManager().write(CbsContext.getSettingsPath());
  }
  catch (Exception e)
  {
   e.printStackTrace();
   CbsContext.getSystemLog().logError(e.getMessage(),
                  e,
                  "",
                  "",
                  SystemLog.Type.GUIConfigError);
   return ForwardUtil.errorForward(e.getMessage());
  }
  
  return null;
 }
 
 /**
  * Creates and registers a new UserGroup. Its billing contacts are built with encryption set to
  * false and an empty certificate.
  */
 private void addUserGroup(com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean editUserGroupBean)
 {
  ArrayList<Contact> contactList = new ArrayList<Contact>();
  for (com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean editBillingContactBean : editUserGroupBean.getEditBillingContactBeanList())
  {
   contactList.add(new Contact(editBillingContactBean.getContactId(),
                               editBillingContactBean.getName(),
                               editBillingContactBean.getEmail(),
                               false,
                               "",
                               editBillingContactBean.getAddress(),
                               editBillingContactBean.getCompany(),
                               editBillingContactBean.getWebsite(),
                               editBillingContactBean.getPhone1(),
                               editBillingContactBean.getPhone2()));
  }
  
  // An owner of "--" is stored as an empty string, and the type string is converted with
  // User.Type.getType. The policy ID list and billing option are taken from the bean as given.
  CbsContext.getUserGroupManager().addUserGroup(new UserGroup(editUserGroupBean.getGroupID(),
                          editUserGroupBean.getName(),
                          com.ixdaria.afc.cpf.User.Type.getType(editUserGroupBean.getType()),
                          "--".equals(editUserGroupBean.getOwner()) ? "" : editUserGroupBean.getOwner(),
                          editUserGroupBean.getPolicyIDList(),
                          editUserGroupBean.getBillingOption(),
                          contactList));
 }
 
 /**
  * Updates the name, policy ID list, billing option and billing contacts of a stored group; owner
  * and type keep their stored values. A null bean or group does nothing.
  */
 private void updateUserGroup(com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean editUserGroupBean, UserGroup userGroup)
 {
  if (editUserGroupBean == null || userGroup == null)
  {
   return;
  }
  
  userGroup.setGroupName(editUserGroupBean.getName());
  userGroup.setPolicyIDList(editUserGroupBean.getPolicyIDList());
  userGroup.setBillingOption(editUserGroupBean.getBillingOption());
  
  updateBillingContacts(editUserGroupBean.getEditBillingContactBeanList(), userGroup);
 }
 
 /**
  * Matches a group's billing contacts to the form by contact ID, the same way updateContacts does
  * for a user. Matched contacts are refreshed through clone, unmatched submitted ones are added,
  * and stored ones that were not submitted are removed.
  */
 private void updateBillingContacts(ArrayList<com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean> editBillingContactBeanList, UserGroup userGroup)
 {
  if (editBillingContactBeanList == null || userGroup == null)
  {
   return;
  }
  
  // A bean view of the stored contacts. The loop removes each matched entry, so what remains lists
  // the contacts to delete.
  ArrayList<com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean> deletedEditBillingContactBeanList = ShowAccess.getEditBillingContactBeanList(userGroup);
  for (com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean editBillingContactBean : editBillingContactBeanList)
  {
   boolean isNewContact = true;
   
   // A Contact is rebuilt for every submitted bean, with encryption false and an empty
   // certificate, before it is known whether the contact is new.
   Contact contact = new Contact(editBillingContactBean.getContactId(),
                                 editBillingContactBean.getName(),
                                 editBillingContactBean.getEmail(),
                                 false,
                                 "",
                                 editBillingContactBean.getAddress(),
                                 editBillingContactBean.getCompany(),
                                 editBillingContactBean.getWebsite(),
                                 editBillingContactBean.getPhone1(),
                                 editBillingContactBean.getPhone2());
   
   Iterator<com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean> deletedEditBillingContactBeanIt = deletedEditBillingContactBeanList.iterator();
   while (deletedEditBillingContactBeanIt.hasNext())
   {
    com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean deletedEditBillingContactBean = deletedEditBillingContactBeanIt.next();
    if (deletedEditBillingContactBean.getContactId().equals(editBillingContactBean.getContactId()))
    {
     isNewContact = false;
     deletedEditBillingContactBeanIt.remove();
     break;
    }
   }
   
   // A matched contact that the group can no longer return is skipped; otherwise the stored
   // contact is passed to clone on the rebuilt one.
   if (!isNewContact)
   {
    Contact c = null;
    try
    {
     c = userGroup.getContact(contact.getID());
    }
    catch (ElementNotFoundExpt ex)
    {
     // Suppress ElementNotFoundExpt
    }
    
    if (c == null)
    {
     continue;
    }
    
    contact.clone(c);
   }
   else
   {
    userGroup.addContact(contact);
   }
  }
  
  // Leftover contacts are removed one at a time; an ID the group no longer holds is ignored.
  for (com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean deletedEditBillingContactBean : deletedEditBillingContactBeanList)
  {
   Contact c = null;
   try
   {
    c = userGroup.getContact(deletedEditBillingContactBean.getContactId());
   }
   catch (ElementNotFoundExpt ex)
   {
    // Suppress ElementNotFoundExpt
   }
   
   if (c == null)
   {
    continue;
   }
   userGroup.removeContact(c);
  }
 }
 
 /**
  * Removes each listed group ID from the group manager; a null list does nothing. Saving is left
  * to updateUserGroups, which writes the manager right afterwards.
  */
 private void deleteUserGroups(ArrayList<String> deletedUserGroupIDList)
 {
  if (deletedUserGroupIDList == null)
  {
   return;
  }
  
  for (String deletedUserGroupID : deletedUserGroupIDList)
  {
   CbsContext.getUserGroupManager().removeUserGroup(deletedUserGroupID);
  }
 }
 
 /**
  * Sends the directory-service options to the server's UpdateServerConfig JSON endpoint. If the
  * request, response, login or bean is missing, or the deleted-user or disabled-user section is
  * missing, it returns without sending. Only a reply status of exactly "Error" counts as failure.
  * That status becomes an AtlException, which the catch passes through sneakyRethrow to the catch
  * in execute.
  */
 private void updateActiveDirectory(HttpServletRequest request, HttpServletResponse response, SystemLogin obsLogin, com.ixdaria.cbs.obs.access.ShowAccessBean.ActiveDirectoryBean activeDirectoryBean)
 {
  try
  {
   if (request == null || response == null || obsLogin == null || activeDirectoryBean == null || activeDirectoryBean.getDeletedUsers() == null || activeDirectoryBean.getDisabledUsers() == null)
   {
    return;
   }
   
   JSONObject jsonObject = buildActiveDirectoryJson(obsLogin, activeDirectoryBean);
   
   ServletContext servletContext = ContextListener.getServletContext();
   
   jsonObject = Util.getJSONResponse(servletContext, request, response, jsonObject, "/api/json/UpdateServerConfig.do");
   
   String status = jsonObject.getString("Status");
   if (status.equals("Error"))
   {
    throw new AtlException(Util.getMessageWithoutBracket(jsonObject.getString("Message")));
   }
  }
  catch (Throwable thrown)
  {
   // Rethrow checked exceptions without declaring them
   throw sneakyRethrow(thrown);
  }
 }
 
 /**
  * Builds the request body for UpdateServerConfig. It holds the admin's user name and password,
  * the FromServlet flag, the enable flag, domain name and controller host, and the enable flag and
  * day count of both the deleted-user and disabled-user rules. A null login or bean gives an empty
  * object.
  */
 private JSONObject buildActiveDirectoryJson(SystemLogin obsLogin, com.ixdaria.cbs.obs.access.ShowAccessBean.ActiveDirectoryBean activeDirectoryBean)
 {
  if (obsLogin == null || activeDirectoryBean == null)
  {
   return new JSONObject();
  }
  
  // Both sections are dereferenced without checks; updateActiveDirectory guarantees they are
  // non-null before calling.
  com.ixdaria.cbs.obs.access.ShowAccessBean.ActiveDirectoryBean.RemoveUsersBean deletedUserBean = activeDirectoryBean.getDeletedUsers();
  com.ixdaria.cbs.obs.access.ShowAccessBean.ActiveDirectoryBean.RemoveUsersBean disabledUserBean = activeDirectoryBean.getDisabledUsers();
  
  JSONObject jsonObject = new JSONObject();
  jsonObject.put("SysUser", obsLogin.getUserName());
  jsonObject.put("SysPwd", obsLogin.getPassword());
  jsonObject.put("FromServlet", "Y");
  jsonObject.put("UseLdap", activeDirectoryBean.isEnable());
  jsonObject.put("DomainName", activeDirectoryBean.getDomainName());
  jsonObject.put("Host", activeDirectoryBean.getDomainControllerIP());
  jsonObject.put("EnableLdapDeleteUser", deletedUserBean.isEnable());
  jsonObject.put("LdapDeleteUserDays", deletedUserBean.getDays());
  jsonObject.put("EnableLdapDisableUser", disabledUserBean.isEnable());
  jsonObject.put("LdapDisableUserDays", disabledUserBean.getDays());
  
  return jsonObject;
 }
 
 /**
  * Creates a new Policy from a policy bean and adds it to the policy manager. The UserSettings is
  * built first and passed both to the Policy and to createBackupSetSettings, which writes the
  * destination options into that same object. The system and custom destination lists from the
  * backup set section feed the default, preempted and preempted backup set builders. Mobile
  * settings are applied only by the update overload.
  */
 private void updatePolicy(HttpServletRequest request, EditPolicyBean editPolicyBean)
 {
  if (request == null || editPolicyBean == null)
  {
   return;
  }
  
  EditGeneralBean editGeneralBean = editPolicyBean.getGeneral();
  if (editGeneralBean == null)
  {
   return;
  }
  // An owner of "--" is stored as an empty string, the same mapping addUserGroup uses.
  String owner = "--".equals(editGeneralBean.getOwner()) ? "" : editGeneralBean.getOwner();

  UserSettings userSettings = createUserSettings(request, editPolicyBean.getUserSettings());
  
  CbsContext.getPolicyManager().addPolicy(new Policy(editGeneralBean.getId(),
                      editGeneralBean.getName(),
                      owner,
                      Policy.Type.getType(editGeneralBean.getType()),
                      userSettings,
                      createGuiSettings(editPolicyBean.getGuiSettings()),
                      createDefaultValues(request,
                                          editPolicyBean.getDefaultValues(),
                                          editPolicyBean.getBsetSettings().getDestOpt().getSystemDestinationList(),
                                          editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList()),
                      createPreemptedValues(request,
                                            editPolicyBean.getPreemptedValues(),
                                            editPolicyBean.getBsetSettings().getDestOpt().getSystemDestinationList(),
                                            editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList()),
                      createPreemptedBSetSettings(request,
                                                  editPolicyBean.getPreemptedBSets(),
                                                  editPolicyBean.getBsetSettings().getDestOpt().getSystemDestinationList(),
                                                  editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList()), 
                      createBackupSetSettings(userSettings, request, editPolicyBean.getBsetSettings())));
 }
 /**
  * Returns a new UserSettings filled from the bean through updateUserSettings. When the request or
  * bean is null, it is returned at its defaults.
  */
 private UserSettings createUserSettings(HttpServletRequest request, EditUserSettingsBean editUserSettingsBean)
 {
  UserSettings userSettings = new UserSettings();
  
  if (request == null || editUserSettingsBean == null)
  {
   return userSettings;
  }
  
  updateUserSettings(userSettings, request, editUserSettingsBean);
  
  return userSettings;
 }
 
 /**
  * Returns a new GuiSettings whose privileges come from the bean, or an untouched new one when the
  * bean is null.
  */
 private GuiSettings createGuiSettings(EditGuiSettingsBean editGuiSettingsBean)
 {
  GuiSettings guiSettings = new GuiSettings();
  
  if (editGuiSettingsBean == null)
  {
   return guiSettings;
  }
  
  applyGuiSettings(guiSettings, editGuiSettingsBean);
  
  return guiSettings;
 }
 
 /**
  * Returns a new DefaultValues filled by applyDefaultValues. The two destination bean lists are
  * used only when the destination defaults are matched.
  */
 private DefaultValues createDefaultValues(HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean, ArrayList<SystemDestinationBean> systemDestinationBeanList, ArrayList<com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean> editCustomDestinationBeanList)
 {
  DefaultValues defaultValues = new DefaultValues();
  
  if (request == null || editDefaultValuesBean == null)
  {
   return defaultValues;
  }
  
  applyDefaultValues(defaultValues, request, editDefaultValuesBean, systemDestinationBeanList, editCustomDestinationBeanList);
  
  return defaultValues;
 }
 
 /**
  * Returns a new PreemptedValues filled by applyPreemptedValues, or left at its defaults when the
  * request or bean is null.
  */
 private PreemptedValues createPreemptedValues(HttpServletRequest request, EditPreemptedValuesBean editPreemptedValuesBean, ArrayList<SystemDestinationBean> systemDestinationBeanList, ArrayList<com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean> editCustomDestinationBeanList)
 {
  PreemptedValues preemptedValues = new PreemptedValues();
  
  if (request == null || editPreemptedValuesBean == null)
  {
   return preemptedValues;
  }
  
  applyPreemptedValues(preemptedValues, request, editPreemptedValuesBean, systemDestinationBeanList, editCustomDestinationBeanList);
  
  return preemptedValues;
 }
 /**
  * Returns a new PreemptedBackupSetSettings filled by mergeBackupSets from the bean's backup set
  * list, or left at its defaults when the request or bean is null.
  */
 private PreemptedBackupSetSettings createPreemptedBSetSettings(HttpServletRequest request, EditPreemptedBSetsBean editPreemptedBSetsBean, ArrayList<SystemDestinationBean> systemDestinationBeanList, ArrayList<com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean> editCustomDestinationBeanList)
 {
  PreemptedBackupSetSettings preemptedBackupSetSettings = new PreemptedBackupSetSettings();
  
  if (request == null || editPreemptedBSetsBean == null)
  {  
   return preemptedBackupSetSettings;
  }
  
  mergeBackupSets(preemptedBackupSetSettings, request, editPreemptedBSetsBean.getEditBackupSetBeanList(), systemDestinationBeanList, editCustomDestinationBeanList);
  
  return preemptedBackupSetSettings;
 }
   /**
    * Edits a stored Policy in place from the bean: name, user settings, GUI privileges, default
    * values, preempted values, preempted backup sets, backup set settings and mobile settings.
    * Owner and type are not changed. The bean's backup set section must be present, because
    * several of these steps read its destination lists.
    */
   private void updatePolicy(Policy policy, HttpServletRequest request, EditPolicyBean bean) {
      if (policy != null && request != null && bean != null) {
         policy.setName(bean.getGeneral().getName());
         this.updateUserSettings(policy.getUserSettings(), request, bean.getUserSettings());
         this.applyGuiSettings(policy.getGuiSettings(), bean.getGuiSettings());
         this.applyDefaultValues(policy.getDefaultValues(), request, bean.getDefaultValues(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
         this.applyPreemptedValues(policy.getPreemptedValues(), request, bean.getPreemptedValues(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
         this.mergeBackupSets(policy.getPreemptedBackupSetSettings(), request, bean.getPreemptedBSets().getEditBackupSetBeanList(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
         this.applyBackupSetSettings(policy.getUserSettings(), policy.getBackupSetSettings(), request, bean.getBsetSettings());
         // The mobile settings object is fetched, edited and then set back on the policy.
         MobileBackupSettings mobileSettings = policy.getMobileSettings();
         this.applyMobileSettings(mobileSettings, request, bean.getMobileSettings());
         policy.setMobileSettings(mobileSettings);
      }

   }
   /**
    * Returns a new BackupSetSettings. When the request and bean are present,
    * applyBackupSetSettings also writes the bean's destination options into the given
    * userSettings.
    */
   private BackupSetSettings createBackupSetSettings(UserSettings userSettings, HttpServletRequest request, EditBSetSettingsBean bean) {
      BackupSetSettings settings = new BackupSetSettings();
      if (request != null && bean != null) {
         this.applyBackupSetSettings(userSettings, settings, request, bean);
      }

      return settings;
   }
   /**
    * Applies each sub-bean of the user settings form to its matching settings object on the
    * policy. Every helper skips a null settings object or bean, so a missing form section leaves
    * its stored values unchanged.
    */
   private void updateUserSettings(UserSettings settings, HttpServletRequest request, EditUserSettingsBean bean) {
      if (settings != null && request != null && bean != null) {
         this.applyQuotaSettings(settings.getQuotaSettings(), bean.getQuota());
         this.applyInvalidLoginSettings(settings.getLogonSettings(), bean.getInvalidLogin());
         this.applyPasswordSettings(settings.getPasswordSettings(), bean.getPassword());
         this.applyMaxBackupSetsSettings(settings.getMaximumBackupSetsSettings(), bean.getMaxBSet());
         this.applyEmailReportSettings(settings.getEmailReportSettings(), bean.getEmailRpt());
         this.applyEncryptionKeySettings(settings.getEncryptionKeySettings(), bean.getEncryptionKey());
         this.applyHostLimitSettings(settings.getHostLimitSettings(), bean.getHostLimit());
         this.applyAdvertisementSettings(settings.getAdvertisementSettings(), bean.getAdvertisement());
      }

   }
   private void applyQuotaSettings(QuotaSettings settings, EditUserSettingsBean.QuotaBean bean) {
      if (settings != null && bean != null) {
         // Quota settings are always marked enabled when a bean is given, whatever the form shows.
         // For the byte conversion below, 5 gives 5 * 1024^3 = 5368709120.
         settings.setEnable(true);
         settings.setCompress(bean.isCompress());
         settings.setSharedQuotaEnable(bean.isSharedQuotaEnable());
         // the bean holds the quota in GB
         settings.setSharedQuota(bean.getQuota() * 1024L * 1024L * 1024L);
         settings.setMaxPercentage(bean.getPercentage());
      }

   }
   /**
    * Copies the invalid-login lockout rule: the number of failures and the period they must fall
    * in, the block type converted by LogonSettings.Type.getType, and the block minute and hour
    * values.
    */
   private void applyInvalidLoginSettings(LogonSettings settings, EditUserSettingsBean.InvalidLoginBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         settings.setNumOfInvalidLogin(bean.getLimit());
         settings.setInvalidLoginAttemptPeriod(bean.getPeriod());
         settings.setBlockType(LogonSettings.Type.getType(bean.getType()));
         settings.setBlockMinute(bean.getMin());
         settings.setBlockHour(bean.getHour());
      }

   }
   /**
    * Copies the password policy. The age option "NEVER_EXPIRE" is stored as -1, and any other
    * option stores the bean's age value. The history, pattern type, regex, character class flags
    * and minimum length are copied one to one.
    */
   private void applyPasswordSettings(PasswordSettings settings, EditUserSettingsBean.PasswordBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         settings.setPasswordAge("NEVER_EXPIRE".equals(bean.getAgeOption()) ? -1 : bean.getAge());
         settings.setEnforcePasswordHistory(bean.isHistory());
         settings.setType(PasswordSettings.Type.getType(bean.getType()));
         settings.setRegex(bean.getRegex());
         settings.setNumber(bean.isIncludeNumbers());
         settings.setUppercase(bean.isIncludeUppercase());
         settings.setLowercase(bean.isIncludeLowercase());
         settings.setMinimumLengthEnabled(bean.isIncludeMinLength());
         settings.setMinimumLength(bean.getMinLength());
         settings.setSpecialCharacters(bean.isIncludeSpecChars());
      }

   }
   /**
    * Copies the per-user limit on the number of backup sets, together with its enable flag.
    */
   private void applyMaxBackupSetsSettings(MaximumBackupSetsSettings settings, EditUserSettingsBean.MaxBSetBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         settings.setMaximumBackupSetsPerUser(bean.getMaxNo());
      }

   }
   /**
    * Replaces the system and custom destination lists with conversions of the bean's lists, so
    * destinations removed in the form disappear. Both bean lists must be non-null.
    */
   private void applyBackupDestinationSettings(BackupDestinationSettings settings, EditBSetSettingsBean.DestOptBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         settings.setSystemDestinationList(this.convertSystemDestinations(bean.getSystemDestinationList()));
         settings.setCustomDestinationList(this.convertCustomDestinations(bean.getEditCustomDestinationList()));
         settings.setApplicationName(bean.getApplicationName());
      }

   }
   /**
    * Converts each system destination bean to a SystemDestination with its ID, enable flag, quota
    * and instant-restore flag, keeping the order of the beans.
    */
   private ArrayList<SystemDestination> convertSystemDestinations(ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> beans) {
      ArrayList destinations = new ArrayList();
      Iterator iterator = beans.iterator();

      while(iterator.hasNext()) {
         EditBSetSettingsBean.DestOptBean.SystemDestinationBean bean = (EditBSetSettingsBean.DestOptBean.SystemDestinationBean)iterator.next();
         destinations.add(this.toSystemDestination(bean));
      }

      return destinations;
   }
   private SystemDestination toSystemDestination(EditBSetSettingsBean.DestOptBean.SystemDestinationBean bean) {
      return new SystemDestination(bean.getDestinationId(), bean.isEnable(), bean.getQuota(), bean.isInstantRestoreEnabled());
   }
   /**
    * Converts custom destination beans, in order, through toCustomDestination.
    */
   private ArrayList<AbstractCustomDestination> convertCustomDestinations(ArrayList<EditCustomDestinationBean> beans) {
      ArrayList destinations = new ArrayList();
      Iterator iterator = beans.iterator();

      // beans with an unknown destination type are skipped
      while(iterator.hasNext()) {
         EditCustomDestinationBean bean = (EditCustomDestinationBean)iterator.next();
         AbstractCustomDestination destination = this.toCustomDestination(bean);
         if (destination != null) {
            destinations.add(destination);
         }
      }

      return destinations;
   }
   /**
    * Picks the destination class by comparing the bean's destination string with the names of the
    * cloud type constants in the order shown. The first equal name wins. Branches that read a
    * nested bean pass its client ID, secret, redirect URI or application key to the constructor,
    * so that nested bean must be present for those types. An unmatched or null string returns
    * null.
    */
   private AbstractCustomDestination toCustomDestination(EditCustomDestinationBean bean) {
      if (IConstant$Cloud.Local.name().equals(bean.getDestination())) {
         return new LocalDestination();
      } else if (IConstant$Cloud.S3.name().equals(bean.getDestination())) {
         return new AmazonS3Destination();
      } else if (IConstant$Cloud.Aliyun.name().equals(bean.getDestination())) {
         return new AliyunDestination();
      } else if (IConstant$Cloud.AWSCompatible.name().equals(bean.getDestination())) {
         return new AWSCompatibleDestination();
      } else if (IConstant$Cloud.GCS.name().equals(bean.getDestination())) {
         return new GoogleCloudStorageDestination();
      } else if (IConstant$Cloud.GDrive.name().equals(bean.getDestination())) {
         EditCustomDestinationBean.GDriveBean gd = bean.getGd();
         return new GoogleDriveDestination(gd.getClientID(), gd.getClientSecret());
      } else if (IConstant$Cloud.CloudDrive.name().equals(bean.getDestination())) {
         EditCustomDestinationBean.AmazonCloudDriveBean amazonCloudDrive = bean.getAmazonCloudDrive();
         return new AmazonCloudDriveDestination(amazonCloudDrive.getClientID(), amazonCloudDrive.getClientSecret(), amazonCloudDrive.getRedirectURI());
      } else if (IConstant$Cloud.Pooled.name().equals(bean.getDestination())) {
         return new PooledDestination();
      } else if (IConstant$Cloud.Azure.name().equals(bean.getDestination())) {
         return new WindowsAzureDestination();
      } else if (IConstant$Cloud.OneDrive.name().equals(bean.getDestination())) {
         EditCustomDestinationBean.OneDriveBean oneDrive = bean.getOneDrive();
         return new OneDriveDestination(oneDrive.getClientID(), oneDrive.getClientSecret(), oneDrive.getRedirectURI());
      } else if (IConstant$Cloud.OneDrive4Biz.name().equals(bean.getDestination())) {
         EditCustomDestinationBean.OneDrive4BizBean oneDrive4Biz = bean.getOneDrive4Biz();
         return new OneDrive4BizDestination(oneDrive4Biz.getClientID(), oneDrive4Biz.getRedirectURI());
      } else if (IConstant$Cloud.Rackspace.name().equals(bean.getDestination())) {
         return new RackspaceDestination();
      } else if (IConstant$Cloud.OpenStack.name().equals(bean.getDestination())) {
         return new OpenStackDestination();
      } else if (IConstant$Cloud.Dropbox.name().equals(bean.getDestination())) {
         EditCustomDestinationBean.DropboxBean dropbox = bean.getDropbox();
         return new DropboxDestination(dropbox.getApplicationKey(), dropbox.getApplicationSecret());
      } else if (IConstant$Cloud.FTP.name().equals(bean.getDestination())) {
         return new FtpDestination();
      } else if (IConstant$Cloud.SFTP.name().equals(bean.getDestination())) {
         return new SftpDestination();
      } else if (IConstant$Cloud.OBS.name().equals(bean.getDestination())) {
         return new ObsDestination();
      } else if (IConstant$Cloud.CTYun.name().equals(bean.getDestination())) {
         return new CTYunDestination();
      } else {
         return null;
      }
   }
   /**
    * Copies the email report switches, the consolidated report send hour and minute, and the
    * inactive backup set report day. Report contacts are matched separately through
    * applyEmailContacts.
    */
   private void applyEmailReportSettings(EmailReportSettings settings, EditUserSettingsBean.EmailRptBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         settings.setSendConsolidatedReport(bean.isSendConsolidatedReport());
         settings.setConsolidatedReportSendHour(bean.getConsolidatedReportSendHour());
         settings.setConsolidatedReportSendMin(bean.getConsolidatedReportSendMin());
         settings.setSendIndividualReport(bean.isSendIndividualReport());
         this.applyEmailContacts(bean.getEditContactBeanList(), settings);
         settings.setSendInactiveBSetReport(bean.isSendInactiveBSetReport());
         settings.setInactiveBSetReportSendDay(bean.getInactiveBSetReportSendDay());
      }

   }
   // Updates known contacts, adds new ones and removes those no longer in the submitted list.
   private void applyEmailContacts(ArrayList<EditContactBean> beans, EmailReportSettings settings) {
      // Example: stored contacts c1 and c2, submitted c1 and c3, leaves c1 refreshed through
      // clone, c3 added and c2 removed. A null bean list or settings object leaves the contacts as
      // they are.
      if (beans != null && settings != null) {
         ArrayList existingBeans = ShowAccess.getEditContactBeanList(settings.getContactList());
         Iterator iterator = beans.iterator();

         Contact contact;
         while(iterator.hasNext()) {
            EditContactBean bean = (EditContactBean)iterator.next();
            contact = new Contact(bean.getContactId(), bean.getName(), bean.getEmailBean().getEmail(), bean.getEmailBean().isEncrypt(), bean.getEmailBean().getCertificate(), bean.getAddress(), bean.getCompany(), bean.getWebsite(), bean.getPhone1(), bean.getPhone2());
            boolean found = false;
            Iterator existingIterator = existingBeans.iterator();

            while(existingIterator.hasNext()) {
               EditContactBean existing = (EditContactBean)existingIterator.next();
               if (existing.getContactId().equals(bean.getContactId())) {
                  found = true;
                  existingIterator.remove();
                  break;
               }
            }

            if (found) {
               Contact storedContact = null;

               try {
                  storedContact = settings.getContact(contact.getID());
               } catch (SettingRuntimeException.ElementNotFoundExpt e) {
               }

               // A matched contact that the settings can no longer return is skipped rather than
               // added again.
               if (storedContact == null) {
                  continue;
               }

               contact.clone(storedContact);
            } else {
               settings.addContact(contact);
            }
         }

         iterator = existingBeans.iterator();

         while(iterator.hasNext()) {
            EditContactBean leftover = (EditContactBean)iterator.next();
            contact = null;

            try {
               contact = settings.getContact(leftover.getContactId());
            } catch (SettingRuntimeException.ElementNotFoundExpt e) {
            }

            if (contact != null) {
               settings.removeContact(contact);
            }
         }

      }
   }
   /**
    * Copies the encryption key enable and upload flags. It is used for both user settings and
    * mobile settings.
    */
   private void applyEncryptionKeySettings(EncryptionKeySettings settings, EditUserSettingsBean.EncryptionKeyBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         settings.setUpload(bean.isUpload());
      }

   }
   /**
    * Applies the mobile default source and schedule sections. Each one is skipped when its
    * settings object or bean is null.
    */
   private void applyMobileDefaultValueSettings(MobileDefaultValueSettings settings, EditMobileSettingsBean.DefaultValueBean bean) {
      if (settings != null && bean != null) {
         this.applyMobileDefaultSrcSettings(settings.getMobileDefaultSrcSettings(), bean.getSrc());
         this.applyMobileDefaultSchSettings(settings.getMobileDefaultSchSettings(), bean.getSch());
      }

   }
   /**
    * Copies the enable flag, the read-only flag (stored as preempted) and the per-content-type
    * backup switches for mobile sources.
    */
   private void applyMobileDefaultSrcSettings(MobileDefaultSrcSettings settings, EditMobileSettingsBean.DefaultSrcBean bean) {
      if (settings != null && bean != null) {
         settings.setEnabled(bean.isEnable());
         settings.setPreempted(bean.isReadOnly());
         settings.setBackupAudios(bean.isBackupAudio());
         settings.setBackupBookmarks(bean.isBackupBookmark());
         settings.setBackupContacts(bean.isBackupContact());
         settings.setBackupPhotos(bean.isBackupPhoto());
         settings.setBackupSms(bean.isBackupSms());
         settings.setBackupVideos(bean.isBackupVideo());
         settings.setBackupWhatsapp(bean.isBackupWhatsapp());
      }

   }
   /**
    * Day slots run from Sunday at index 0 to Saturday at index 6. Hour and minute are copied as
    * the schedule's time.
    */
   private void applyMobileDefaultSchSettings(MobileDefaultSchSettings settings, EditMobileSettingsBean.DefaultScheduleBean bean) {
      if (settings != null && bean != null) {
         settings.setEnabled(bean.isEnable());
         settings.setPreempted(bean.isReadOnly());
         settings.setDay(0, bean.isSun());
         settings.setDay(1, bean.isMon());
         settings.setDay(2, bean.isTue());
         settings.setDay(3, bean.isWed());
         settings.setDay(4, bean.isThu());
         settings.setDay(5, bean.isFri());
         settings.setDay(6, bean.isSat());
         settings.setHour(bean.getHour());
         settings.setMinute(bean.getMinute());
      }

   }
   /**
    * Copies the host limit switch and the maximum host count.
    */
   private void applyHostLimitSettings(HostLimitSettings settings, EditUserSettingsBean.HostLimitBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         settings.setMaxHost(bean.getMaxHost());
      }

   }
   private void applyAdvertisementSettings(AdvertisementSettings settings, EditUserSettingsBean.AdvertisementBean bean) {
      if (settings != null && bean != null) {
         settings.setEnable(bean.isEnable());
         ArrayList advertisements = new ArrayList();
         Iterator iterator = bean.getEditAdvertisementBeanList().iterator();

         while(iterator.hasNext()) {
            EditAdvertisementBean adBean = (EditAdvertisementBean)iterator.next();
            advertisements.add(new Advertisement(adBean.getAdID(), adBean.getName(), Integer.parseInt(adBean.getTime()), Advertisement.Type.getValue(adBean.getType()), adBean.getUrlProtocol() + "://" + adBean.getUrl(), adBean.getLanguage(), adBean.getPlatform(), adBean.getLastUploaded(), adBean.getSubstance()));
         }

         settings.setAdvertisementList(advertisements);
      }

   }
   /**
    * Destination options go into the given user settings, while exclusion rules and allowed backup
    * set types go into the backup set settings. All four arguments must be present, or nothing is
    * applied.
    */
   private void applyBackupSetSettings(UserSettings userSettings, BackupSetSettings settings, HttpServletRequest request, EditBSetSettingsBean bean) {
      if (userSettings != null && settings != null && request != null && bean != null) {
         this.applyBackupDestinationSettings(userSettings.getBackupDestinationSettings(), bean.getDestOpt());
         this.applyExcludeFileSettings(settings.getExcludeFileSettings(), bean.getExcludeFile());
         this.applyBackupSetTypeSettings(settings.getBackupSetTypeSettings(), bean.getBsetType());
      }

   }
	/**
	 * Applies destination options, encryption key settings and default mobile values to the
	 * policy's mobile settings, using the same helpers as user settings.
	 */
	private void applyMobileSettings(MobileBackupSettings aMobileBackupSettings, HttpServletRequest aRequest, EditMobileSettingsBean aEditBean)
	{
		if(aMobileBackupSettings == null || aRequest == null || aEditBean == null)
			return;

		applyBackupDestinationSettings(aMobileBackupSettings.getBackupDestinationSettings(), aEditBean.getDestOpt());
		applyEncryptionKeySettings(aMobileBackupSettings.getEncryptionKeySettings(), aEditBean.getEncryptionKey());
		applyMobileDefaultValueSettings(aMobileBackupSettings.getMobileDefaultValueSettings(), aEditBean.getDefaultValue());
	}
	/**
	 * Copies the file exclusion rules. The stored size threshold is size times unit; for example,
	 * 10 with unit 1024 gives 10240. The last-modified date is written only for the DATE type, so
	 * for other types the stored date stays as it was.
	 */
	private void applyExcludeFileSettings(ExcludeFileSettings aExcludeFileSettings, EditBSetSettingsBean$ExcludeFileBean aExcludeFileBean)
	{
		if(aExcludeFileSettings == null || aExcludeFileBean == null)
			return;

		aExcludeFileSettings.setEnable(aExcludeFileBean.isEnable());
		aExcludeFileSettings.setExcludeMappedDrive(aExcludeFileBean.isExcludeMappedDrive());
		aExcludeFileSettings.setExcludeFileSize(aExcludeFileBean.isExcludeFileSize());
		aExcludeFileSettings.setFileSize(aExcludeFileBean.getFileSize() * aExcludeFileBean.getFileSizeUnit());
		aExcludeFileSettings.setExcludeLastModified(aExcludeFileBean.isExcludeLastModified());
		ExcludeFileSettings$LastModifiedType lLastModifiedType = ExcludeFileSettings$LastModifiedType.getType(aExcludeFileBean.getExcludeLastModifiedType());
		aExcludeFileSettings.setLastModifiedType(lLastModifiedType);
		aExcludeFileSettings.setLastModifiedPeriod(aExcludeFileBean.getExcludeLastModifiedPeriod());
		aExcludeFileSettings.setLastModifiedPeriodType(ExcludeFileSettings$LastModifiedPeriodType.getType(aExcludeFileBean.getExcludeLastModifiedPeriodType()));
		if(lLastModifiedType == ExcludeFileSettings$LastModifiedType.DATE)
		{
            aExcludeFileSettings.setLastModifiedDate(aExcludeFileBean.getExcludeLastModifiedDateInDateFormat().getTime());
		}
	}
	/**
	 * Rebuilds the allowed backup set type list from module name strings. Each known name maps to
	 * one type object, and unknown names are dropped. The stored list is replaced, so a type
	 * missing from the form is removed from it.
	 */
	private void applyBackupSetTypeSettings(BackupSetTypeSettings aBackupSetTypeSettings, EditBSetSettingsBean$BSetTypeBean aBSetTypeBean)
	{
		if(aBackupSetTypeSettings == null || aBSetTypeBean == null)
			return;

		aBackupSetTypeSettings.setEnable(aBSetTypeBean.isEnable());
		java.util.ArrayList lBackupSetTypeList = new java.util.ArrayList();
		java.util.List lList = aBSetTypeBean.getBackupSetTypeList();
		for(java.util.Iterator lIterator = lList.iterator(); lIterator.hasNext(); )
		{
			String lModule = (String)lIterator.next();
			if(IConstant$Module.FILE.getName().equals(lModule))
				lBackupSetTypeList.add(new FileType());
			else if(IConstant$Module.DOMINO.getName().equals(lModule))
				lBackupSetTypeList.add(new LotusDominoType());
			else if(IConstant$Module.NOTES.getName().equals(lModule))
				lBackupSetTypeList.add(new LotusNotesType());
			else if(IConstant$Module.MSEXCHANGE.getName().equals(lModule))
				lBackupSetTypeList.add(new MSExchangeType());
			else if(IConstant$Module.MSEXCHANGE_MAIL.getName().equals(lModule))
				lBackupSetTypeList.add(new MSExMailboxType());
			else if(IConstant$Module.MSSQL.getName().equals(lModule))
				lBackupSetTypeList.add(new MSSQLType());
			else if(IConstant$Module.MSVM.getName().equals(lModule))
				lBackupSetTypeList.add(new MSHypervType());
			else if(IConstant$Module.MSWINSERVER2008_BARE_METAL.getName().equals(lModule))
				lBackupSetTypeList.add(new MSWindowsSystemType());
			else if(IConstant$Module.MYSQL.getName().equals(lModule))
				lBackupSetTypeList.add(new MySQLType());
			else if(IConstant$Module.ORACLE_DB.getName().equals(lModule))
				lBackupSetTypeList.add(new OracleType());
			else if(IConstant$Module.SHADOWPROTECT_BARE_METAL.getName().equals(lModule))
				lBackupSetTypeList.add(new ShadowProtectType());
			else if(IConstant$Module.SYS_STATE.getName().equals(lModule))
				lBackupSetTypeList.add(new MSWindowsSystemStateType());
			else if(IConstant$Module.VMWARE.getName().equals(lModule))
				lBackupSetTypeList.add(new VMwareType());
		}
		aBackupSetTypeSettings.setBackupSetTypeList(lBackupSetTypeList);
	}
	/**
	 * Rebuilds the privilege list from the bean. Both the settings and the bean must have non-null
	 * privilege lists, or nothing changes.
	 */
	private void applyGuiSettings(GuiSettings aGuiSettings, EditGuiSettingsBean aEditBean)
	{
		if(aGuiSettings == null || (aGuiSettings.getPrivilegeList() == null) || aEditBean == null || (aEditBean.getPrivilegeList() == null))
			return;

		// Existing privileges are cleared first; the list fetched after clearing is then refilled
		// and set back.
		aGuiSettings.clearPrivileges();
		ArrayList lualPrivileges = aGuiSettings.getPrivilegeList();
		EditGuiSettingsBean$PrivilegeBean lBean;
		Privilege lPrivilege;
		for(Iterator lIter = aEditBean.getPrivilegeList().iterator(); lIter.hasNext();)
		{
			lBean = (EditGuiSettingsBean$PrivilegeBean) lIter.next();
			// Group header rows and rows not marked as applied are skipped, and so are IDs that
			// PrivilegeConstant does not know.
			if(lBean.isGroup() || (!lBean.isApply()))
				continue;

			if((lPrivilege = PrivilegeConstant.findPrivilege(lBean.getPrivilegeId())) == null)
                continue;

            // The privilege returned by findPrivilege is cloned before its access mode and value
            // are set, so the edits go to a copy rather than to that object.
            lPrivilege = lPrivilege.clone();
			// Access mode is derived by Privilege.getAccessMode from the view, show-edit and edit
			// flags. A value is copied only for privileges that carry one.
			lPrivilege.setAccessMode(Privilege.getAccessMode(lBean.isView(), lBean.isShowEdit(), lBean.isEdit()));
			if(lPrivilege.hasValue())
				lPrivilege.setValue(lBean.getValue());
			lualPrivileges.add(lPrivilege);
		}
		aGuiSettings.setPrivilegeList(lualPrivileges);
	}
	/**
	 * Applies every section of the default values form in a fixed order: general, source,
	 * schedule, CDP, destination, in-file delta, retention, commands, reminders, bandwidth
	 * control, allowed IPs and others. Each section matches one settings list on the DefaultValues
	 * object to the form.
	 */
	private void applyDefaultValues(DefaultValues aDefaultValues, HttpServletRequest aRequest,
										  EditDefaultValuesBean aEditBean, ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> aSysDestBeanList,
										  ArrayList<EditCustomDestinationBean> aEditTargetList)
	{
		if(aDefaultValues == null || aRequest == null || aEditBean == null)
			return;

		applyGeneralDefaults(aDefaultValues, aRequest, aEditBean.getGeneral());
		applySourceDefaults(aDefaultValues, aRequest, aEditBean.getSource());
		applyScheduleDefaults(aDefaultValues, aRequest, aEditBean);
		applyCdpDefaults(aDefaultValues, aRequest, aEditBean);
		applyDestinationDefaults(aDefaultValues, aRequest, aEditBean, aSysDestBeanList, aEditTargetList);
		applyInFileDeltaDefaults(aDefaultValues, aRequest, aEditBean);
		applyRetentionPolicyDefaults(aDefaultValues, aRequest, aEditBean);
		applyCommandLineDefaults(aDefaultValues, aRequest, aEditBean);
		applyReminderDefaults(aDefaultValues, aRequest, aEditBean);
		applyBandwidthControlDefaults(aDefaultValues, aRequest, aEditBean);
		applyAllowedIPDefaults(aDefaultValues, aRequest, aEditBean);
		applyOthersDefaults(aDefaultValues, aRequest, aEditBean.getOthers());
	}
	/**
	 * Matches each general per-module list in turn, from names through to Windows user
	 * authentication. Each step returns early when its own section is missing from the bean.
	 */
	private void applyGeneralDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null)
			return;

		applyNameDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyLotusDominoDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyLotusNotesDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyMsSystemDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyMsSystemStateDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyMySqlDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyOracleDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyVmwareDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyShadowProtectDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyWinUserAuthDefaults(aDefaultValues, aRequest, aGeneralBean);
	}
	/**
	 * Sets the list's enable flag and then matches its entries. ShowAccess.getEditNameBeanList
	 * supplies the stored-side beans that syncSettings consumes.
	 */
	private void applyNameDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getName() == null)
			return;

		NameSettingsList lNameSettingsList = aDefaultValues.getNameSettingsList();
		lNameSettingsList.setEnable(aGeneralBean.getName().isEnable());

		syncSettings(aGeneralBean.getEditNameList(), ShowAccess.getEditNameBeanList(lNameSettingsList, aRequest), lNameSettingsList);
	}
	/**
	 * Same pattern as applyNameDefaults for the LotusDomino list. A null section leaves the list,
	 * including its enable flag, as it was.
	 */
	private void applyLotusDominoDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getLotusDomino() == null)
			return;

		LotusDominoSettingsList lLotusDominoSettingsList = aDefaultValues.getLotusDominoSettingsList();
		lLotusDominoSettingsList.setEnable(aGeneralBean.getLotusDomino().isEnable());

		syncSettings(aGeneralBean.getEditLotusDominoList(),
						 ShowAccess.getEditDominoBeanList(aRequest, lLotusDominoSettingsList), lLotusDominoSettingsList);
	}
    /**
     * Same pattern for the LotusNotes list, with stored-side beans from
     * ShowAccess.getEditNotesBeanList.
     */
    private void applyLotusNotesDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
    {
        if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getLotusNotes() == null)
            return;

        LotusNotesSettingsList lLotusNotesSettingsList = aDefaultValues.getLotusNotesSettingsList();
        lLotusNotesSettingsList.setEnable(aGeneralBean.getLotusNotes().isEnable());

        syncSettings(aGeneralBean.getEditLotusNotesList(),
                ShowAccess.getEditNotesBeanList(aRequest, lLotusNotesSettingsList), lLotusNotesSettingsList);
    }
	/**
	 * Same pattern for the MSWindowsSystem list, keyed by the bean's system backup section.
	 */
	private void applyMsSystemDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getMsSysBkp() == null)
			return;

		MSWindowsSystemSettingsList lMSWindowsSystemSettingsList = aDefaultValues.getMSWindowsSystemSettingsList();
		lMSWindowsSystemSettingsList.setEnable(aGeneralBean.getMsSysBkp().isEnable());

		syncSettings(aGeneralBean.getEditMSSysBkpList(),
                ShowAccess.getEditMSSysBeanList(aRequest, lMSWindowsSystemSettingsList), lMSWindowsSystemSettingsList);
	}
	/**
	 * Same pattern for the MSWindowsSystemState list, keyed by the bean's system state section.
	 */
	private void applyMsSystemStateDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getMsSysStateBkp() == null)
			return;

		MSWindowsSystemStateSettingsList lMSWindowsSystemStateSettingsList = aDefaultValues.getMSWindowsSystemStateSettingsList();
		lMSWindowsSystemStateSettingsList.setEnable(aGeneralBean.getMsSysStateBkp().isEnable());

		syncSettings(aGeneralBean.getEditMSSysStateBkpList(),
                ShowAccess.getEditMSSysStateBeanList(aRequest, lMSWindowsSystemStateSettingsList), lMSWindowsSystemStateSettingsList);
	}
	/**
	 * Same pattern for the MySQL list; the bean's server section gates the step.
	 */
	private void applyMySqlDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getMySQLServer() == null)
			return;

		MySQLSettingsList lMySQLSettingsList = aDefaultValues.getMySQLSettingsList();
		lMySQLSettingsList.setEnable(aGeneralBean.getMySQLServer().isEnable());

		syncSettings(aGeneralBean.getEditMySQLServerList(),
                ShowAccess.getEditMySQLBeanList(aRequest, lMySQLSettingsList), lMySQLSettingsList);
	}
	/**
	 * Same pattern for the Oracle list; the bean's database server section gates the step.
	 */
	private void applyOracleDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getOracleDbServer() == null)
			return;

		OracleSettingsList lOracleSettingsList = aDefaultValues.getOracleSettingsList();
		lOracleSettingsList.setEnable(aGeneralBean.getOracleDbServer().isEnable());

		syncSettings(aGeneralBean.getEditOracleDbServerList(),
                ShowAccess.getEditOracleBeanList(aRequest, lOracleSettingsList), lOracleSettingsList);
	}
	/**
	 * Same pattern for the VMware list; the bean's host section gates the step.
	 */
	private void applyVmwareDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getVmwareHost() == null)
			return;

		VMwareSettingsList lVMwareSettingsList = aDefaultValues.getVMwareSettingsList();
		lVMwareSettingsList.setEnable(aGeneralBean.getVmwareHost().isEnable());

		syncSettings(aGeneralBean.getEditVMwareHostList(),
                ShowAccess.getEditVMwareBeanList(aRequest, lVMwareSettingsList), lVMwareSettingsList);
	}
	/**
	 * Same pattern for the ShadowProtect list.
	 */
	private void applyShadowProtectDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getShadowProtect() == null)
			return;

		ShadowProtectSettingsList lShadowProtectSettingsList = aDefaultValues.getShadowProtectSettingsList();
		lShadowProtectSettingsList.setEnable(aGeneralBean.getShadowProtect().isEnable());

		syncSettings(aGeneralBean.getEditShadowProtectList(),
                ShowAccess.getEditShadowProtectBeanList(aRequest, lShadowProtectSettingsList), lShadowProtectSettingsList);
	}
    /**
     * Same pattern for the Windows user authentication list.
     */
    private void applyWinUserAuthDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
    {
        if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getWinUserAuth() == null)
            return;

        WinUserAuthSettingsList lWinUserAuthSettingsList = aDefaultValues.getWinUserAuthSettingsList();
        lWinUserAuthSettingsList.setEnable(aGeneralBean.getWinUserAuth().isEnable());

        syncSettings(aGeneralBean.getEditWinUserAuthList(),
                ShowAccess.getEditWinUserAuthBeanList(aRequest, lWinUserAuthSettingsList), lWinUserAuthSettingsList);
    }
	// Beans left in aNewList after matching are the settings to remove.
	private void syncSettings(ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> aOldList, ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> aNewList, AbstractSettingsList aSettingsList)
	{
		// aOldList holds the beans submitted in the form, and aNewList holds the beans built from
		// the stored list. Each submitted bean is turned into a settings object and matched
		// against aNewList by getModuleId. Example: stored A and B, submitted B and C, gives B's
		// stored entry refreshed through copy, C added and A removed.
		if (aOldList == null || aNewList == null || aSettingsList == null)
			return;

		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean lBean : aOldList)
		{
			boolean lFound = false;
			AbstractSettings lSettings = createGeneralSettings(lBean, aSettingsList);
			for (Iterator<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> lIterator = aNewList.iterator(); lIterator.hasNext(); )
			{
                com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean lAnotherBean = lIterator.next();
				// Both sides go through getModuleId with the same list, so the nested section that
				// is read depends on which kind of list is being synced.
				if (getModuleId(lAnotherBean, aSettingsList).equals(getModuleId(lBean, aSettingsList)))
				{
					lFound = true;
					lIterator.remove();
					break;
				}
			}

			if (lFound)
			{   // edit setting
				AbstractSettings lAnotherSettings = null;
				try
                {
					// A matched bean is looked up by the ID of its freshly built settings, and a
					// missing stored entry skips the bean. Otherwise the stored entry is passed to
					// copy on the new object.
					lAnotherSettings = aSettingsList.get(lSettings.getAppliedValueSettings().getID());
                }
				catch (SettingRuntimeException.ElementNotFoundExpt e)
                { /* do nothing */ }
				if (lAnotherSettings == null)
					continue;

				lSettings.copy(lAnotherSettings);
			}
			else
			{   // add setting
				// An unmatched submitted bean is new, and its settings are appended to the list.
				aSettingsList.add(lSettings);
			}
		}

		// Beans still in aNewList were not submitted. Their stored entries are removed, and IDs
		// already absent are ignored.
		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean lBean : aNewList)
		{
			AbstractSettings lSettings = null;
			try
            {
				lSettings = aSettingsList.get(getModuleId(lBean, aSettingsList));
            }
			catch (SettingRuntimeException.ElementNotFoundExpt e)
            { /* do nothing */ }
			if (lSettings == null)
				continue;

			aSettingsList.remove(lSettings);
		}
	}
	/**
	 * Reads the applied module ID from the section that belongs to the list's type. The name and
	 * Windows user authentication lists use the plural applied-modules bean; the others use a
	 * single applied module. A null bean or an unknown list type gives the empty string.
	 */
	private String getModuleId(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean aBean, AbstractSettingsList aSettingsList)
	{
		if (aBean == null)
			return "";

		if (aSettingsList instanceof NameSettingsList)
			return aBean.getAppliedModules().getId();
		else if (aSettingsList instanceof LotusDominoSettingsList)
			return aBean.getLotusDomino().getAppliedModule().getId();
		else if (aSettingsList instanceof LotusNotesSettingsList)
            return aBean.getLotusNotes().getAppliedModule().getId();
		else if (aSettingsList instanceof MSWindowsSystemSettingsList)
			return aBean.getMsSystem().getAppliedModule().getId();
		else if (aSettingsList instanceof MSWindowsSystemStateSettingsList)
			return aBean.getMsSystemState().getAppliedModule().getId();
		else if (aSettingsList instanceof MySQLSettingsList)
			return aBean.getMySQL().getAppliedModule().getId();
		else if (aSettingsList instanceof OracleSettingsList)
			return aBean.getOracle().getAppliedModule().getId();
		else if (aSettingsList instanceof VMwareSettingsList)
			return aBean.getVmware().getAppliedModule().getId();
		else if (aSettingsList instanceof ShadowProtectSettingsList)
			return aBean.getShadowProtect().getAppliedModule().getId();
		else if (aSettingsList instanceof WinUserAuthSettingsList)
		    return aBean.getWinUserAuth().getAppliedModules().getId();

		return "";
	}
  /**
   * Builds one general settings object for the given list type. Each branch checks its section and
   * applied module bean and returns null if either is missing. It then builds AppliedValueSettings
   * from the ID, name, module names, two string fields, type and mode, and wraps it in the
   * module's settings class. Single-module lists fix the module name list to one constant; the
   * name and Windows user authentication lists derive it from the applied-modules flags.
   */
  private AbstractSettings createGeneralSettings(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean paramEditGeneralBean, AbstractSettingsList paramAbstractSettingsList) {
    if (paramEditGeneralBean == null || paramAbstractSettingsList == null) return null;
    if (paramAbstractSettingsList instanceof NameSettingsList) {
      AppliedModulesBean localAppliedModulesBean = paramEditGeneralBean.getAppliedModules();
      if (localAppliedModulesBean == null) return null;
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModulesBean.getId(), localAppliedModulesBean.getName(), getAppliedModuleNames(localAppliedModulesBean), "", "", 
        localAppliedModulesBean.getType(), localAppliedModulesBean.getModeBean().getMode());
      NameSettings localNameSettings = new NameSettings(localAppliedValueSettings, paramEditGeneralBean.getName());

      return localNameSettings;
    }if (paramAbstractSettingsList instanceof LotusDominoSettingsList) {
      com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.LotusDominoBean localLotusDominoBean = paramEditGeneralBean.getLotusDomino();
      if (localLotusDominoBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localLotusDominoBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(IConstant$Module.DOMINO.getName());
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, "", "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      LotusDominoSettings localLotusDominoSettings = new LotusDominoSettings(localAppliedValueSettings, localAppliedModuleBean.getVersion(), localLotusDominoBean.getPath());

      return localLotusDominoSettings;
    }if (paramAbstractSettingsList instanceof LotusNotesSettingsList) {
      com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.LotusNotesBean localLotusNotesBean = paramEditGeneralBean.getLotusNotes();
      if (localLotusNotesBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localLotusNotesBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(IConstant$Module.NOTES.getName());
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, "", "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      LotusNotesSettings localLotusNotesSettings = new LotusNotesSettings(localAppliedValueSettings, localAppliedModuleBean.getVersion(), localLotusNotesBean.getPath());

      return localLotusNotesSettings;
    }if (paramAbstractSettingsList instanceof MSWindowsSystemSettingsList) {
      com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.MSSystemBean localMSSystemBean = paramEditGeneralBean.getMsSystem();
      if (localMSSystemBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localMSSystemBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(IConstant$Module.MSWINSERVER2008_BARE_METAL.getName());
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, "", "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      MSWindowsSystemSettings localMSWindowsSystemSettings = new MSWindowsSystemSettings(localAppliedValueSettings, localAppliedModuleBean.getVersion(), localMSSystemBean.getLocation());

      return localMSWindowsSystemSettings;
    }if (paramAbstractSettingsList instanceof MSWindowsSystemStateSettingsList) {
      com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.MSSystemStateBean localMSSystemStateBean = paramEditGeneralBean.getMsSystemState();
      if (localMSSystemStateBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localMSSystemStateBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(IConstant$Module.SYS_STATE.getName());
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, "", "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      MSWindowsSystemStateSettings localMSWindowsSystemStateSettings = new MSWindowsSystemStateSettings(localAppliedValueSettings, localAppliedModuleBean.getVersion(), localMSSystemStateBean.getLocation());

      return localMSWindowsSystemStateSettings;
    }if (paramAbstractSettingsList instanceof MySQLSettingsList) {
      com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.MySQLBean localMySQLBean = paramEditGeneralBean.getMySQL();
      if (localMySQLBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localMySQLBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(IConstant$Module.MYSQL.getName());
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, "", "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      MySQLSettings localMySQLSettings = new MySQLSettings(localAppliedValueSettings, localAppliedModuleBean.getVersion(), localMySQLBean.getLoginID(), localMySQLBean.getPassword(), localMySQLBean.getHost(), localMySQLBean.getPort(), localMySQLBean.getPath());

      return localMySQLSettings;
    }if (paramAbstractSettingsList instanceof OracleSettingsList) {
      com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.OracleBean localOracleBean = paramEditGeneralBean.getOracle();
      if (localOracleBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localOracleBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(IConstant$Module.ORACLE_DB.getName());
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, "", "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      OracleSettings localOracleSettings = new OracleSettings(localAppliedValueSettings, localAppliedModuleBean.getVersion(), localOracleBean.getLoginID(), localOracleBean.getPassword(), localOracleBean.getHost(), localOracleBean.getPort(), localOracleBean.getSid(), localOracleBean.getLastArchivedLogName());

      return localOracleSettings;
    }if (paramAbstractSettingsList instanceof VMwareSettingsList) {
      com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.VMwareBean localVMwareBean = paramEditGeneralBean.getVmware();
      if (localVMwareBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localVMwareBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      String version = localVMwareBean.getVersion();
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(IConstant$Module.VMWARE.getName());
      // In this branch the bean's version string is also stored in the applied value settings, in
      // the slot the other branches leave empty.
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, version, "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      // Connection details depend on the selected VMware product version
      String username = ""; String password = ""; String host = ""; String port = ""; String sshPort = "";
      // Each version string reads its own nested bean and fills only the fields that bean
      // supplies. A version matching none of the strings leaves user name, password, host and both
      // ports empty. Only the two ESX-type branches set the SSH port.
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
      com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.ShadowProtectBean localShadowProtectBean = paramEditGeneralBean.getShadowProtect();
      if (localShadowProtectBean == null) return null;
      AppliedModuleBean localAppliedModuleBean = localShadowProtectBean.getAppliedModule();
      if (localAppliedModuleBean == null) return null;
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(IConstant$Module.SHADOWPROTECT_BARE_METAL.getName());
      AppliedValueSettings localAppliedValueSettings = new AppliedValueSettings(localAppliedModuleBean.getId(), localAppliedModuleBean.getName(), localArrayList, "", "", localAppliedModuleBean.getType(), localAppliedModuleBean.getModeBean().getMode());

      // When encryption is off, 0 is passed instead of the bean's algorithm; the encryption
      // password is passed either way.
      ShadowProtectSettings localShadowProtectSettings = new ShadowProtectSettings(localAppliedValueSettings, localAppliedModuleBean.getVersion(), localShadowProtectBean.getPath(), localShadowProtectBean.isEncryptionEnabled() ? localShadowProtectBean.getEncryptionAlgorithm() : 0, localShadowProtectBean.getEncryptionPassword());

      return localShadowProtectSettings;
    }if (paramAbstractSettingsList instanceof WinUserAuthSettingsList) {
      com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.WinUserAuthBean localWinUserAuthBean = paramEditGeneralBean.getWinUserAuth();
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
   * Converts the applied-modules flags to module name strings in a fixed order, one name per true
   * flag. For example, isFile and isMsSysStateBkp true give the FILE name followed by the
   * SYS_STATE name. A null bean gives an empty list.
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
   * Applies the three source lists for defaults: file sources, filters and advanced sources. The
   * preempted variant further down skips the file source step.
   */
  private void applySourceDefaults(DefaultValues paramDefaultValues, HttpServletRequest paramHttpServletRequest, EditDefaultValuesBean.SourceBean paramSourceBean) {
    if (paramDefaultValues == null || paramHttpServletRequest == null || paramSourceBean == null) return;

    applyFileSourceDefaults(paramDefaultValues, paramHttpServletRequest, paramSourceBean);
    applyFilterSourceDefaults(paramDefaultValues, paramHttpServletRequest, paramSourceBean);
    applyAdvancedSourceDefaults(paramDefaultValues, paramHttpServletRequest, paramSourceBean);
  }
  /**
   * Sets the file source list's enable flag from the win section, then matches the list through
   * syncSourceSettings.
   */
  private void applyFileSourceDefaults(DefaultValues paramDefaultValues, HttpServletRequest paramHttpServletRequest, EditDefaultValuesBean.SourceBean paramSourceBean) {
    if (paramDefaultValues == null || paramHttpServletRequest == null || paramSourceBean == null || paramSourceBean.getWin() == null) return;

    FileSettingsList localFileSettingsList = paramDefaultValues.getFileSettingsList();
    localFileSettingsList.setEnable(paramSourceBean.getWin().isEnable());
    syncSourceSettings(paramSourceBean.getEditWinBeanList(), ShowAccess.getEditWinBeanList(paramHttpServletRequest, localFileSettingsList), paramHttpServletRequest, localFileSettingsList);
  }
  /**
   * Same as the file step, for the filter list and the bean's filter section.
   */
  private void applyFilterSourceDefaults(DefaultValues paramDefaultValues, HttpServletRequest paramHttpServletRequest, EditDefaultValuesBean.SourceBean paramSourceBean) {
    if (paramDefaultValues == null || paramHttpServletRequest == null || paramSourceBean == null || paramSourceBean.getFilter() == null) return;

    FilterSettingsList localFilterSettingsList = paramDefaultValues.getFilterSettingsList();
    localFilterSettingsList.setEnable(paramSourceBean.getFilter().isEnable());
    syncSourceSettings(paramSourceBean.getEditFilterBeanList(), ShowAccess.getEditFilterBeanList(paramHttpServletRequest, localFilterSettingsList), paramHttpServletRequest, localFilterSettingsList);
  }
  /**
   * Same as the file step, for the advanced source list and the bean's advanced section.
   */
  private void applyAdvancedSourceDefaults(DefaultValues paramDefaultValues, HttpServletRequest paramHttpServletRequest, EditDefaultValuesBean.SourceBean paramSourceBean) {
    if (paramDefaultValues == null || paramHttpServletRequest == null || paramSourceBean == null || paramSourceBean.getAdvanced() == null) return;

    AdvancedSettingsList localAdvancedSettingsList = paramDefaultValues.getAdvancedSettingsList();
    localAdvancedSettingsList.setEnable(paramSourceBean.getAdvanced().isEnable());
    syncSourceSettings(paramSourceBean.getEditAdvancedBeanList(), ShowAccess.getEditAdvancedBeanList(paramHttpServletRequest, localAdvancedSettingsList), paramHttpServletRequest, localAdvancedSettingsList);
  }
  // Adds settings for newly submitted beans, copies stored settings for matching ones,
  // and removes stored settings whose beans were not submitted.
  private void syncSourceSettings(ArrayList<EditSourceBean> paramArrayList1, ArrayList<EditSourceBean> paramArrayList2, HttpServletRequest paramHttpServletRequest, AbstractSettingsList paramAbstractSettingsList) {
    // paramArrayList1 holds the submitted beans, and paramArrayList2 the beans built from the
    // stored list. Matching uses getSourceModuleId for the list's type and consumes each matched
    // stored bean, so the leftovers can be removed afterwards.
    if (paramArrayList1 == null || paramArrayList2 == null || paramHttpServletRequest == null || paramAbstractSettingsList == null) return;

    for (EditSourceBean localEditSourceBean1 : paramArrayList1) {
      boolean found = false;
      AbstractSettings localAbstractSettings1 = buildSourceSettings(localEditSourceBean1, paramHttpServletRequest, paramAbstractSettingsList);
      for (Iterator localIterator1 = paramArrayList2.iterator(); localIterator1.hasNext(); ) { EditSourceBean localEditSourceBean2 = (EditSourceBean)localIterator1.next();
        if (getSourceModuleId(localEditSourceBean2, paramAbstractSettingsList).equals(getSourceModuleId(localEditSourceBean1, paramAbstractSettingsList))) {
          found = true;
          localIterator1.remove();
          break;
        }
      }
      if (found) {
        AbstractSettings existingSettings = null;
        try {
          existingSettings = paramAbstractSettingsList.get(localAbstractSettings1.getAppliedValueSettings().getID());
        }
        catch (SettingRuntimeException.ElementNotFoundExpt localElementNotFoundExpt) {
        }
        if (existingSettings == null) {
          continue;
        }
        localAbstractSettings1.copy(existingSettings);
      } else {
        paramAbstractSettingsList.add(localAbstractSettings1);
      }
    }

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
   * Reads the applied module ID from the source section that fits the list's type: backup source
   * for file lists, filter settings for filter lists, advanced for advanced lists. Anything else
   * gives the empty string.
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
   /**
    * Builds one source settings object for the list's type, returning null when any input or
    * required section is missing. File and filter settings are tied to the FILE module; advanced
    * settings take their module, version and OS from the applied module bean.
    */
   private AbstractSettings buildSourceSettings(EditSourceBean src, HttpServletRequest request, AbstractSettingsList srcList) {
      if (src != null && request != null && srcList != null) {
         if (srcList instanceof FileSettingsList) {
            EditSourceBean.BackupSourceBean bean = src.getBackupSource();
            if (bean == null) {
               return null;
            }

            AppliedModuleBean appliedModBean = bean.getAppliedModule();
            if (appliedModBean == null) {
               return null;
            }

            ArrayList<String> modList = new ArrayList<String>();
            modList.add(IConstant$Module.FILE.getName());

            // File source settings always record the WINDOWS OS name, along with the bean's
            // Windows folder and mail switches.
            AppliedValueSettings settings = new AppliedValueSettings(appliedModBean.getId(), appliedModBean.getName(), modList, "", IConstant$OS.WINDOWS.getName(), appliedModBean.getType(), appliedModBean.getModeBean().getMode());

            return new FileSettings(settings
                                  , appliedModBean.getVersion()
                                  , bean.isWinDesktop()
                                  , bean.isWinMyDocuments()
                                  , bean.isWinFavourites()
                                  , bean.isWinOutlook()
                                  , bean.isWinOutlookExpress()
                                  , bean.isWinMail()
                                  , bean.isWinLiveMail());
         } else if (srcList instanceof FilterSettingsList) {
            EditSourceBean.FilterSettingsBean bean = src.getFilterSettings();
            if (bean == null) {
               return null;
            }

            AppliedModuleBean appliedModBean = bean.getAppliedModule();
            if (appliedModBean == null) {
               return null;
            }

            ArrayList<String> modList = new ArrayList<String>();
            modList.add(IConstant$Module.FILE.getName());

            AppliedValueSettings settings = new AppliedValueSettings(appliedModBean.getId(), appliedModBean.getName(), modList, "", "", appliedModBean.getType(), appliedModBean.getModeBean().getMode());
            // The filter bean is first converted by ShowAccess to the backup-set FilterSettings.
            // Its enabled flag and filter list are then copied into the policy-value
            // FilterSettings.
            FilterSettings ff = ShowAccess.getFilterSettings(request, bean);
            return new com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings(settings
                                    , ff.isEnabled()
                                    , (ArrayList)ff.getFilterList());
         } else if (srcList instanceof AdvancedSettingsList) {
            EditSourceBean.AdvancedBean bean = src.getAdvanced();
            if (bean == null) {
               return null;
            }

            AppliedModuleBean appliedModBean = bean.getAppliedModule();
            if (appliedModBean == null) {
               return null;
            }

            ArrayList<String> modList = new ArrayList<String>();
            modList.add(appliedModBean.getAppliedModule());

            AppliedValueSettings settings = new AppliedValueSettings(appliedModBean.getId(), appliedModBean.getName(), modList, appliedModBean.getVersion(), appliedModBean.getOsBean().getOs(), appliedModBean.getType(), appliedModBean.getModeBean().getMode());

            // Selected and deselected sources are reduced to their path strings, keeping the order
            // of the beans.
            ArrayList<EditBackupSourceBean> srcBeanList = bean.getEditSelectSourceBeanList();
            ArrayList<String> selSrcList = new ArrayList<String>();
            for (EditBackupSourceBean srcBean: srcBeanList) {
               selSrcList.add(srcBean.getPath());
            }

            srcBeanList = bean.getEditDeselectSourceBeanList();
            ArrayList<String> desSrcList = new ArrayList<String>();
            for (EditBackupSourceBean srcBean: srcBeanList) {
               desSrcList.add(srcBean.getPath());
            }

            return new AdvancedSettings(settings
                                      , selSrcList
                                      , desSrcList);
         }

         return null;
      }

      return null;
   }
   /**
    * Sets the schedule defaults list's enable flag, builds stored-side beans through
    * ShowAccess.getEditBackupScheduleBeanList, and syncs the form's beans against them.
    */
   private void applyScheduleDefaults(DefaultValues defVals, HttpServletRequest request, EditDefaultValuesBean defValsBean) {
      if (defVals == null || request == null || defValsBean == null) {
         return;
      }

      ScheduleSettingsList scheduleSettingsList = defVals.getScheduleSettingsList();
      scheduleSettingsList.setEnable(defValsBean.getBackupSchedule().isEnable());

      ArrayList<EditSchedulesBean> newEditBckSchBeanList = defValsBean.getEditBackupScheduleBeanList();
      ArrayList<EditSchedulesBean> preEditBckSchBeanList = ShowAccess.getEditBackupScheduleBeanList(request, false, false, scheduleSettingsList);

      syncSchedules(newEditBckSchBeanList, preEditBckSchBeanList, request, scheduleSettingsList);
   }
   /**
    * Same matching as syncSettings, with schedule beans matched by applied module ID. Matched
    * beans refresh the stored entry through copy, unmatched ones are added, and stored ones not
    * submitted are removed.
    */
   private void syncSchedules(ArrayList<EditSchedulesBean> newResList, ArrayList<EditSchedulesBean> preResList, HttpServletRequest request, ScheduleSettingsList resList) {
      if (newResList == null || preResList == null || resList == null) {
         return;
      }

      for (EditSchedulesBean newResBean: newResList) {
         boolean isFound = false;
         AbstractSettings newRes = buildScheduleSettings(newResBean, request, resList);
         for (Iterator<EditSchedulesBean> preResBeanIt = preResList.iterator(); preResBeanIt.hasNext();) {
            EditSchedulesBean resBean = preResBeanIt.next();
            if (resBean.getAppliedModule().getId().equals(newResBean.getAppliedModule().getId())) {
               isFound = true;
               preResBeanIt.remove();
               break;
            }
         }
         if (isFound) {
            AbstractSettings res = null;
            try {
               res = resList.get(newRes.getAppliedValueSettings().getID());
            } catch (SettingRuntimeException.ElementNotFoundExpt e) {
            }
            if (res == null) {
               continue;
            }
            newRes.copy(res);
         } else {
            resList.add(newRes);
         }
      }

      for (EditSchedulesBean preResBean: preResList) {
         AbstractSettings preRes = null;
         try {
            preRes = resList.get(preResBean.getAppliedModule().getId());
         } catch (SettingRuntimeException.ElementNotFoundExpt e) {
         }
         if (preRes == null) {
            continue;
         }

         resList.remove(preRes);
      }
   }
   /**
    * Converts the bean with ShowAccess.getScheduleSettings for the applied module's module and
    * version. It then copies the enable flag, computer name and the daily, weekly, monthly and
    * custom schedule lists into a policy schedule entry.
    */
   private AbstractSettings buildScheduleSettings(EditSchedulesBean bean, HttpServletRequest request, ScheduleSettingsList srcList) {
      if (bean == null || request == null || srcList == null) {
         return null;
      }

      AppliedModuleBean appliedModBean = bean.getAppliedModule();
      if (appliedModBean == null) {
         return null;
      }

      ArrayList<String> modList = new ArrayList<String>();
      modList.add(appliedModBean.getAppliedModule());

      AppliedValueSettings avs = new AppliedValueSettings(appliedModBean.getId(), appliedModBean.getName(), modList, appliedModBean.getVersion(), "", appliedModBean.getType(), appliedModBean.getModeBean().getMode());
      ScheduleSettings ss = ShowAccess.getScheduleSettings(bean, request, appliedModBean.getAppliedModule(), appliedModBean.getVersion());
      return new com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings(avs
                                                                 , ss.isEnable()
                                                                 , ss.getComputerName()
                                                                 , (ArrayList)ss.getDailyScheduleList()
                                                                 , (ArrayList)ss.getWeeklyScheduleList()
                                                                 , (ArrayList)ss.getMonthlyScheduleList()
                                                                 , (ArrayList)ss.getCustomScheduleList());
   }
   /**
    * Matches the CDP defaults list to the form the same way as schedules, after setting its enable
    * flag.
    */
   private void applyCdpDefaults(DefaultValues defVals, HttpServletRequest request, EditDefaultValuesBean defValsBean) {
      if (defVals == null || request == null || defValsBean == null) {
         return;
      }

      CdpSettingsList CdpSettingsList = defVals.getCdpSettingsList();
      CdpSettingsList.setEnable(defValsBean.getCdp().isEnable());


      ArrayList<EditCdpBean> newEditRegeBeanList = defValsBean.getEditCdpBeanList();
      ArrayList<EditCdpBean> preEditRegeBeanList = ShowAccess.getEditCdpBeanList(request, false, false, CdpSettingsList);

      syncCdps(newEditRegeBeanList, preEditRegeBeanList, request, CdpSettingsList);
   }
   /**
    * Matches CDP beans by applied module ID, with the same add, refresh and remove rules as
    * syncSchedules.
    */
   private void syncCdps(ArrayList<EditCdpBean> newResList, ArrayList<EditCdpBean> preResList, HttpServletRequest request, CdpSettingsList resList) {
      if (newResList == null || preResList == null || request == null || resList == null) {
         return;
      }

      for (EditCdpBean newResBean: newResList) {
         boolean isFound = false;
         AbstractSettings newRes = buildCdpSettings(newResBean, request, resList);
         for (Iterator<EditCdpBean> preResBeanIt = preResList.iterator(); preResBeanIt.hasNext();) {
            EditCdpBean resBean = preResBeanIt.next();
            if (resBean.getAppliedModule().getId().equals(newResBean.getAppliedModule().getId())) {
               isFound = true;
               preResBeanIt.remove();
               break;
            }
         }
         if (isFound) {
            AbstractSettings res = null;
            try {
               res = resList.get(newRes.getAppliedValueSettings().getID());
            } catch (SettingRuntimeException.ElementNotFoundExpt e) {
            }
            if (res == null) {
               continue;
            }
            newRes.copy(res);
         } else {
            resList.add(newRes);
         }
      }

      for (EditCdpBean preResBean: preResList) {
         AbstractSettings preRes = null;
         try {
            preRes = resList.get(preResBean.getAppliedModule().getId());
         } catch (SettingRuntimeException.ElementNotFoundExpt e) {
         }
         if (preRes == null) {
            continue;
         }

         resList.remove(preRes);
      }
   }
   /**
    * Converts a CDP bean through ShowAccess.getCdpSettingsV7 and copies each of its fields,
    * including the backup control settings, into the policy CDP entry.
    */
   private AbstractSettings buildCdpSettings(EditCdpBean bean, HttpServletRequest request, CdpSettingsList srcList) {
      if (bean == null || request == null || srcList == null) {
         return null;
      }

      AppliedModuleBean appliedModBean = bean.getAppliedModule();
      if (appliedModBean == null) {
         return null;
      }

      ArrayList<String> modList = new ArrayList<String>();
      modList.add(appliedModBean.getAppliedModule());

      AppliedValueSettings settings = new AppliedValueSettings(appliedModBean.getId(), appliedModBean.getName(), modList, appliedModBean.getVersion(), "", appliedModBean.getType(), appliedModBean.getModeBean().getMode());
      CdpSettings cdps = ShowAccess.getCdpSettingsV7(request, bean);
      return new com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings(settings
                                            , cdps.isEnable()
                                            , cdps.getTimeMarkInterval()
                                            , cdps.getMinUpdateInterval()
                                            , cdps.getType()
                                            , cdps.getSelectedSourceList()
                                            , cdps.getFilterList()
                                            , cdps.isExcludeSystemFiles()
                                            , cdps.getComputerName()
                                            , cdps.getMaxFileSize()
                                            , cdps.getBackupType()
                                            , cdps.getVersion()
                                            , cdps.getCdpBackupControlSettings());
   }
   /**
    * Matches the destination defaults to the form. The system and custom destination bean lists
    * are used only by ShowAccess.getEditDestinationsBeanList to build the stored-side beans.
    */
   private void applyDestinationDefaults(DefaultValues defVals, HttpServletRequest request, EditDefaultValuesBean defValsBean,
                                         ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestBeanList, ArrayList<EditCustomDestinationBean> customDestBeanList) {
      if (defVals == null || request == null || defValsBean == null) {
         return;
      }

      DestinationSettingsList destinationSettingsList = defVals.getDestinationSettingsList();
      destinationSettingsList.setEnable(defValsBean.getDestination().isEnable());

      ArrayList<EditDestinationsBean> newEditDestBeanList = defValsBean.getEditDestinationsBeanList();
      ArrayList<EditDestinationsBean> preEditDestBeanList = ShowAccess.getEditDestinationsBeanList(request, destinationSettingsList, systemDestBeanList, customDestBeanList);

      syncDestinations(newEditDestBeanList, preEditDestBeanList, request, destinationSettingsList);
   }
   /**
    * Matches destination beans by applied-modules ID and applies the shared add, refresh and
    * remove rules.
    */
   private void syncDestinations(ArrayList<EditDestinationsBean> newResList, ArrayList<EditDestinationsBean> preResList, HttpServletRequest request, DestinationSettingsList resList) {
      if (newResList == null || preResList == null || request == null || resList == null) {
         return;
      }

      for (EditDestinationsBean newResBean: newResList) {
         boolean isFound = false;
         AbstractSettings newRes = buildDestinationSettings(newResBean, request, resList);
         for (Iterator<EditDestinationsBean> preResBeanIt = preResList.iterator(); preResBeanIt.hasNext();) {
            EditDestinationsBean resBean = preResBeanIt.next();
            if (resBean.getAppliedModules().getId().equals(newResBean.getAppliedModules().getId())) {
               isFound = true;
               preResBeanIt.remove();
               break;
            }
         }
         if (isFound) {
            AbstractSettings res = null;
            try {
               res = resList.get(newRes.getAppliedValueSettings().getID());
            } catch (SettingRuntimeException.ElementNotFoundExpt e) {
            }
            if (res == null) {
               continue;
            }
            newRes.copy(res);
         } else {
            resList.add(newRes);
         }
      }

      for (EditDestinationsBean preResBean: preResList) {
         AbstractSettings preRes = null;
         try {
            preRes = resList.get(preResBean.getAppliedModules().getId());
         } catch (SettingRuntimeException.ElementNotFoundExpt e) {
         }
         if (preRes == null) {
            continue;
         }
         resList.remove(preRes);
      }
   }
   /**
    * Builds a destination entry holding the concurrency level and destination list produced by
    * ShowAccess.getDestinationSettings.
    */
   private AbstractSettings buildDestinationSettings(EditDestinationsBean bean, HttpServletRequest request, DestinationSettingsList srcList) {
      if (bean == null || request == null || srcList == null) {
         return null;
      }

      AppliedModulesBean appliedModBean = bean.getAppliedModules();
      if (appliedModBean == null) {
         return null;
      }

      ArrayList<String> modList = getAppliedModuleList(appliedModBean);
      AppliedValueSettings settings = new AppliedValueSettings(appliedModBean.getId(), appliedModBean.getName(), modList, "", "", appliedModBean.getType(), appliedModBean.getModeBean().getMode());
      DestinationSettings ds = ShowAccess.getDestinationSettings(bean, request);

      return new com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings(settings, ds.getConcurrencyLevel(), ds.getDestinationList());
   }
   /**
    * Matches the in-file delta defaults list to the form after setting its enable flag; its sync
    * step does not need the request.
    */
   private void applyInFileDeltaDefaults(DefaultValues defVals, HttpServletRequest request, EditDefaultValuesBean defValsBean) {
      if (defVals == null || request == null || defValsBean == null) {
         return;
      }

      InFileDeltaSettingsList inFileDeltaSettingsList = defVals.getInFileDeltaSettingsList();
      inFileDeltaSettingsList.setEnable(defValsBean.getInFileDelta().isEnable());

      ArrayList<EditInFileDeltaBean> newEditInFDBeanList = defValsBean.getEditInFileDeltaBeanList();
      ArrayList<EditInFileDeltaBean> preEditInFDBeanList = ShowAccess.getEditInFileDeltaBeanList(request, inFileDeltaSettingsList);

      syncInFileDeltas(newEditInFDBeanList, preEditInFDBeanList, inFileDeltaSettingsList);
   }
   /**
    * Matches in-file delta beans by applied-modules ID, with the shared add, refresh and remove
    * rules.
    */
   private void syncInFileDeltas(ArrayList<EditInFileDeltaBean> newResList, ArrayList<EditInFileDeltaBean> preResList, InFileDeltaSettingsList resList) {
      if (newResList == null || preResList == null || resList == null) {
         return;
      }

      for (EditInFileDeltaBean newResBean : newResList) {
         boolean isFound = false;

         AbstractSettings newRes = buildInFileDeltaSettings(newResBean, resList);

         for (Iterator<EditInFileDeltaBean> preResBeanIt = preResList.iterator(); preResBeanIt.hasNext();) {
            EditInFileDeltaBean resBean = preResBeanIt.next();
            if (resBean.getAppliedModules().getId().equals(newResBean.getAppliedModules().getId())) {
               isFound = true;
               preResBeanIt.remove();
               break;
            }
         }

         if (isFound) {
            AbstractSettings res = null;
            try {
               res = resList.get(newRes.getAppliedValueSettings().getID());
            } catch (SettingRuntimeException.ElementNotFoundExpt e) {
            }
            if (res == null) {
               continue;
            }
            newRes.copy(res);
         } else {
            resList.add(newRes);
         }
      }

      for (EditInFileDeltaBean preResBean: preResList) {
         AbstractSettings preRes = null;
         try {
            preRes = resList.get(preResBean.getAppliedModules().getId());
         } catch (SettingRuntimeException.ElementNotFoundExpt e) {
         }
         if (preRes == null) {
            continue;
         }

         resList.remove(preRes);
      }
   }
   /**
    * Copies every field of the converted in-file delta settings, including the weekly and monthly
    * schedules, into the policy entry.
    */
   private AbstractSettings buildInFileDeltaSettings(EditInFileDeltaBean bean, InFileDeltaSettingsList srcList) {
      if (bean == null || srcList == null) {
         return null;
      }

      AppliedModulesBean appliedModulesBean = bean.getAppliedModules();
      if (appliedModulesBean == null) {
         return null;
      }

      ArrayList<String> modList = getAppliedModuleList(appliedModulesBean);
      AppliedValueSettings appliedValueSettings = new AppliedValueSettings(
            appliedModulesBean.getId(),
            appliedModulesBean.getName(),
            modList,
            "",
            "",
            appliedModulesBean.getType(),
            appliedModulesBean.getModeBean().getMode());

      InFileDeltaSettings ifds = ShowAccess.getInFileDeltaSettings(bean);

      return new com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings(
              appliedValueSettings
            , ifds.isEnabled()
            , ifds.getDefaultDeltaType()
            , ifds.getDeltaBlockSize()
            , ifds.getMinDeltaFileSize()
            , ifds.getMaxNumOfDelta()
            , ifds.getMaxDeltaRatio()
            , ifds.isDeltaMergeEnabled()
            , ifds.getWeeklyInFileDeltaSchedule()
            , ifds.getMonthlyInFileDeltaSchedule());
   }
   /**
    * Matches the retention policy defaults list to the form after setting its enable flag.
    */
   private void applyRetentionPolicyDefaults(DefaultValues defVals, HttpServletRequest request, EditDefaultValuesBean defValsBean) {
      if (defVals == null || request == null || defValsBean == null) {
         return;
      }

      RetentionPolicySettingsList rpsl = defVals.getRetentionPolicySettingsList();
      rpsl.setEnable(defValsBean.getRetentionPolicy().isEnable());

      ArrayList<EditRetentionPolicyBean> newEditRpBeanList = defValsBean.getEditRetentionPolicyBeanList();
      ArrayList<EditRetentionPolicyBean> preEditRpBeanList = ShowAccess.getEditRetentionPolicyBeanList(request, rpsl);

      syncRetentionPolicies(newEditRpBeanList, preEditRpBeanList, request, rpsl);
   }
   /**
    * Matches retention beans by applied-modules ID, with the shared add, refresh and remove rules.
    */
   private void syncRetentionPolicies(ArrayList<EditRetentionPolicyBean> newResList, ArrayList<EditRetentionPolicyBean> preResList, HttpServletRequest request, RetentionPolicySettingsList resList) {
      if (newResList == null || request == null || preResList == null || resList == null) {
         return;
      }

      for (EditRetentionPolicyBean newResBean : newResList) {
         boolean isFound = false;

         AbstractSettings newRes = buildRetentionPolicySettings(newResBean, request, resList);

         for (Iterator<EditRetentionPolicyBean> preResBeanIt = preResList.iterator(); preResBeanIt.hasNext();) {
            EditRetentionPolicyBean resBean = preResBeanIt.next();
            if (resBean.getAppliedModules().getId().equals(newResBean.getAppliedModules().getId())) {
               isFound = true;
               preResBeanIt.remove();
               break;
            }
         }

         if (isFound) {
            AbstractSettings res = null;
            try {
               res = resList.get(newRes.getAppliedValueSettings().getID());
            } catch (SettingRuntimeException.ElementNotFoundExpt e) {
            }
            if (res == null) {
               continue;
            }
            newRes.copy(res);
         } else {
            resList.add(newRes);
         }
      }

      for (EditRetentionPolicyBean preResBean: preResList) {
         AbstractSettings preRes = null;
         try {
            preRes = resList.get(preResBean.getAppliedModules().getId());
         } catch (SettingRuntimeException.ElementNotFoundExpt e) {
         }
         if (preRes == null) {
            continue;
         }

         resList.remove(preRes);
      }
   }
	/**
	 * Builds a retention entry from the type, unit, period, overlap flag and advanced rule list
	 * produced by ShowAccess.getRetentionPolicySettings.
	 */
	private AbstractSettings buildRetentionPolicySettings(EditRetentionPolicyBean aEditRpBean,
		HttpServletRequest aReq, RetentionPolicySettingsList aEditRpSettingsList)
	{
		if (aEditRpBean == null || aReq == null || aEditRpSettingsList == null)
		{
			return null;
		}

		AppliedModulesBean lEditAppliedModulesBean = aEditRpBean.getAppliedModules();
		if (lEditAppliedModulesBean == null)
		{
			return null;
		}

		ArrayList lAppliedModuleNameList = getAppliedModuleNames(lEditAppliedModulesBean);

		AppliedValueSettings lAppliedValueSettings = new AppliedValueSettings(
			lEditAppliedModulesBean.getId(),
			lEditAppliedModulesBean.getName(),
			lAppliedModuleNameList, "", "",
			lEditAppliedModulesBean.getType(),
			lEditAppliedModulesBean.getModeBean().getMode());

		RetentionPolicySettings lRpSettings = ShowAccess.getRetentionPolicySettings(aReq,
			aEditRpBean);

		return new com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings(
			lAppliedValueSettings,
			lRpSettings.getType(),
			lRpSettings.getUnit(), lRpSettings.getPeriod(),
			lRpSettings.isOverlapSensitive(),
			lRpSettings.getAdvancedRetentionPolicyList());
	}
	/**
	 * Matches the command line tool defaults list to the form after setting its enable flag.
	 */
	private void applyCommandLineDefaults(DefaultValues aNewDefaultValues, HttpServletRequest aReq,
		EditDefaultValuesBean aEditDefaultValuesBean)
	{
		if (aNewDefaultValues == null || aReq == null || aEditDefaultValuesBean == null)
		{
			return;
		}

		CommandSettingsList lEditCommandSettingsList = aNewDefaultValues
			.getCommandSettingsList();
		lEditCommandSettingsList.setEnable(aEditDefaultValuesBean.getCommandLineTool()
			.isEnable());

		syncCommands(aEditDefaultValuesBean.getEditCommandsBeanList(), // editCommandsBeanList
			ShowAccess.getEditCommandsBeanList(aReq, lEditCommandSettingsList), // commandsBeanList
			aReq, lEditCommandSettingsList);
	}
	/**
	 * Matches command bean groups by applied-modules ID. A matched group refreshes its stored
	 * entry through copy, an unmatched one is added, and stored groups missing from the form are
	 * removed.
	 */
	private void syncCommands(ArrayList<EditCommandsBean> aCommandsBeanList,
		ArrayList<EditCommandsBean> aSpecificCommandsBeanList, HttpServletRequest aReq,
		CommandSettingsList aEditCommandSettingsList)
	{
		if (aCommandsBeanList == null || aReq == null || aSpecificCommandsBeanList == null
			|| aEditCommandSettingsList == null)
		{
			return;
		}

		for (EditCommandsBean lEditCommandsBean : aCommandsBeanList)
		{
			AbstractSettings lEditCommandSettings = buildCommandSettings(lEditCommandsBean, aReq,
				aEditCommandSettingsList);

			boolean lIsFound = false;

			for (Iterator lEditCommandsBeanIte = aSpecificCommandsBeanList.iterator(); lEditCommandsBeanIte
				.hasNext();)
			{
				EditCommandsBean lSpecificCommandsBean = (EditCommandsBean) lEditCommandsBeanIte
					.next();

				if (lSpecificCommandsBean.getAppliedModules().getId().equals(
					lEditCommandsBean.getAppliedModules().getId()))
				{
					lIsFound = true;

					// Found so we should remove it from the list
					lEditCommandsBeanIte.remove();
					break;
				}
			}

			if (lIsFound)
			{
				AbstractSettings lServerCommandSettings = null;
				try
				{
					lServerCommandSettings = aEditCommandSettingsList
						.get(lEditCommandSettings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt lEx)
				{
				}

				if (lServerCommandSettings == null)
				{
					continue;
				}

				lEditCommandSettings.copy(lServerCommandSettings);
			}
			else
			{
				aEditCommandSettingsList.add(lEditCommandSettings);
			}
		}

		// remove the commands from the list that no longer apply to it
		// remaining entity contains those not on the gui
		for (Iterator lEditCommandsBeanIte = aSpecificCommandsBeanList.iterator(); lEditCommandsBeanIte
			.hasNext();)
		{
			EditCommandsBean lSpecificCommandsBean = (EditCommandsBean) lEditCommandsBeanIte
				.next();

			AbstractSettings lEditCommandSettings = null;
			try
			{
				lEditCommandSettings = aEditCommandSettingsList.get(lSpecificCommandsBean
					.getAppliedModules().getId());
			}
			catch (ElementNotFoundExpt lEx)
			{
			}
			if (lEditCommandSettings == null)
			{
				continue;
			}

			aEditCommandSettingsList.remove(lEditCommandSettings);
		}

		return;
	}
	/**
	 * Wraps the bean's pre and post commands in a CommandSettings tagged with the applied value
	 * settings.
	 */
	private AbstractSettings buildCommandSettings(EditCommandsBean aCommandsBean, HttpServletRequest aReq,
		CommandSettingsList aEditCommandSettingsList)
	{
		if (aCommandsBean == null || aReq == null || aEditCommandSettingsList == null)
		{
			return null;
		}

		AppliedModulesBean lEditAppliedModulesBean = aCommandsBean.getAppliedModules();
		if (lEditAppliedModulesBean == null)
		{
			return null;
		}

		ArrayList lAppliedModuleNameList = getAppliedModuleNames(lEditAppliedModulesBean);

		AppliedValueSettings lAppliedValueSettings = new AppliedValueSettings(
			lEditAppliedModulesBean.getId(),
			lEditAppliedModulesBean.getName(),
			lAppliedModuleNameList, "", "",
			lEditAppliedModulesBean.getType(),
			lEditAppliedModulesBean.getModeBean().getMode());

		return createCommandSettings(lAppliedValueSettings, aCommandsBean);
	}
	/**
	 * Both command lists are synced on a newly constructed CommandSettings, and the applied value
	 * settings are set after that.
	 */
	private CommandSettings createCommandSettings(AppliedValueSettings aAppliedValueSettings,
		EditCommandsBean aCommandsBean)
	{
		CommandSettings lCommandSettings = new CommandSettings();

		if (aAppliedValueSettings == null || aCommandsBean == null)
		{
			return lCommandSettings;
		}

		syncCommandList("pre", aCommandsBean.getEditPreCommandBeanList(), lCommandSettings);
		syncCommandList("post", aCommandsBean.getEditPostCommandBeanList(), lCommandSettings);

		lCommandSettings.setAppliedValueSettings(aAppliedValueSettings);
		return lCommandSettings;
	}
	/**
	 * Matches the pre or post command list of one CommandSettings to the form by command ID.
	 * aCommand selects the list, and any other string returns without changes.
	 * EditUser.getEditCommandBeanList turns the stored list into beans. Each submitted command
	 * that matches removes its bean from that list, and the leftovers are removed from the
	 * settings.
	 */
	private void syncCommandList(String aCommand, ArrayList<EditCommandBean> aCommandBeanList,
		CommandSettings aEditCommandSettings)
	{
		if (aCommand == null || "".equals(aCommand) || aCommandBeanList == null
			|| aEditCommandSettings == null)
		{
			return;
		}

		ArrayList lOriginalEditCommandList = null;
		if ("pre".equals(aCommand))
		{
			lOriginalEditCommandList = aEditCommandSettings.getPreCommandList();
		}
		else if ("post".equals(aCommand))
		{
			lOriginalEditCommandList = aEditCommandSettings.getPostCommandList();
		}
		else
		{
			return;
		}
		ArrayList lSpecificEditCommandList = EditUser.getEditCommandBeanList(false,
			lOriginalEditCommandList, aCommand);

		for (EditCommandBean lEditCommandBean : aCommandBeanList)
		{
			// A Command is built from the bean's ID, name, command text, working directory and
			// type before matching.
			Command lCommand = new Command(lEditCommandBean.getCommandId(),
				lEditCommandBean.getName(), lEditCommandBean.getCommand(),
				lEditCommandBean.getWorkingDir(), lEditCommandBean.getType());

			if (lCommand == null)
			{
				continue;
			}

			boolean isFound = false;
			for (Iterator lEditCommandBeanIte = lSpecificEditCommandList.iterator(); lEditCommandBeanIte
				.hasNext();)
			{
				EditCommandBean lSpecificEditCommandBean = (EditCommandBean) lEditCommandBeanIte
					.next();
				if (lSpecificEditCommandBean.getCommandId().equals(lEditCommandBean.getCommandId()))
				{
					isFound = true;

					// Found so we should remove it from the list
					lEditCommandBeanIte.remove();
					break;
				}
			}

			// A matched command that the settings no longer return is skipped; otherwise the
			// stored command is passed to clone on the rebuilt one.
			if (isFound)
			{
				Command lEditCommand = null;

				try
				{
					if ("pre".equals(aCommand))
					{
						lEditCommand = aEditCommandSettings.getPreCommand(lCommand.getID());
					}
					else if ("post".equals(aCommand))
					{
						lEditCommand = aEditCommandSettings.getPostCommand(lCommand.getID());
					}
				}
				catch (ElementNotFoundExpt lEx)
				{
				}

				if (lEditCommand == null)
				{
					continue;
				}

				lCommand.clone(lEditCommand);
			}
			else
			{
				if ("pre".equals(aCommand))
				{
					aEditCommandSettings.addPreCommand(lCommand);
				}
				else if ("post".equals(aCommand))
				{
					aEditCommandSettings.addPostCommand(lCommand);
				}
			}
		}

		// remove the commands from the list that no longer apply to it
		// remaining entity contains those not on the gui
		for (Iterator<EditCommandBean> lSpecificEditCommandBeanIte = lSpecificEditCommandList
			.iterator(); lSpecificEditCommandBeanIte.hasNext();)
		{
			EditCommandBean lSpecificEditCommandBean = lSpecificEditCommandBeanIte.next();

			Command lEditCommand = null;
			try
			{
				if ("pre".equals(aCommand))
				{
					lEditCommand = aEditCommandSettings.getPreCommand(lSpecificEditCommandBean
						.getCommandId());
				}
				else if ("post".equals(aCommand))
				{
					lEditCommand = aEditCommandSettings.getPostCommand(lSpecificEditCommandBean
						.getCommandId());
				}
			}
			catch (ElementNotFoundExpt lEx)
			{
			}
			if (lEditCommand == null)
			{
				continue;
			}

			if ("pre".equals(aCommand))
			{
				aEditCommandSettings.removePreCommand(lEditCommand);
			}
			else if ("post".equals(aCommand))
			{
				aEditCommandSettings.removePostCommand(lEditCommand);
			}
		}

		return;
	}
	/**
	 * Matches the reminder defaults list to the form after setting its enable flag.
	 */
	private void applyReminderDefaults(DefaultValues aNewDefaultValues, HttpServletRequest aReq,
		EditDefaultValuesBean aEditDefaultValuesBean)
	{
		if (aNewDefaultValues == null || aReq == null || aEditDefaultValuesBean == null)
		{
			return;
		}

		ReminderSettingsList lEditReminderSettingsList = aNewDefaultValues
			.getReminderSettingsList();
		lEditReminderSettingsList.setEnable(aEditDefaultValuesBean.getReminder().isEnable());

		syncReminders(aEditDefaultValuesBean.getEditReminderBeanList(),
			ShowAccess.getEditReminderBeanList(false, false, aReq, lEditReminderSettingsList),
			aReq, lEditReminderSettingsList);
	}
	/**
	 * Matches reminder beans by applied-modules ID, with the shared add, refresh and remove rules.
	 */
	private void syncReminders(ArrayList<EditReminderBean> aReminderBeanList,
		ArrayList<EditReminderBean> aSpecificReminderBeanList, HttpServletRequest aReq,
		ReminderSettingsList aEditReminderSettingsList)
	{
		if (aReminderBeanList == null || aReq == null || aSpecificReminderBeanList == null
			|| aEditReminderSettingsList == null)
		{
			return;
		}

		for (EditReminderBean lEditReminderBean : aReminderBeanList)
		{
			AbstractSettings lEditReminderSettings = buildReminderSettings(lEditReminderBean, aReq,
				aEditReminderSettingsList);

			boolean lIsFound = false;

			for (Iterator lEditReminderBeanIte = aSpecificReminderBeanList.iterator(); lEditReminderBeanIte
				.hasNext();)
			{
				EditReminderBean lSpecificReminderBean = (EditReminderBean) lEditReminderBeanIte
					.next();

				if (lSpecificReminderBean.getAppliedModules().getId().equals(
					lEditReminderBean.getAppliedModules().getId()))
				{
					lIsFound = true;
					// Found so we should remove it from the list
					lEditReminderBeanIte.remove();
					break;
				}
			}

			if (lIsFound)
			{
				AbstractSettings lServerReminderSettings = null;

				try
				{
					lServerReminderSettings = aEditReminderSettingsList
						.get(lEditReminderSettings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt lEx)
				{
				}

				if (lServerReminderSettings == null)
				{
					continue;
				}

				lEditReminderSettings.copy(lServerReminderSettings);
			}
			else
			{
				aEditReminderSettingsList.add(lEditReminderSettings);
			}
		}

		// remove the reminders from the list that no longer apply to it
		// remaining entity contains those not on the gui
		for (Iterator lEditReminderBeanIte = aSpecificReminderBeanList.iterator(); lEditReminderBeanIte
			.hasNext();)
		{
			EditReminderBean lSpecificReminderBean = (EditReminderBean) lEditReminderBeanIte.next();

			AbstractSettings lEditReminderSettings = null;
			try
			{
				lEditReminderSettings = aEditReminderSettingsList.get(lSpecificReminderBean
					.getAppliedModules().getId());
			}
			catch (ElementNotFoundExpt lEx)
			{
			}
			if (lEditReminderSettings == null)
			{
				continue;
			}

			aEditReminderSettingsList.remove(lEditReminderSettings);
		}

		return;
	}
	/**
	 * Builds a reminder entry from the logout and offline reminder flags, their computer names,
	 * the backup interval in days and hours, and the offline notification day.
	 */
	private AbstractSettings buildReminderSettings(EditReminderBean aReminderBean, HttpServletRequest aReq,
		ReminderSettingsList aEditReminderSettingsList)
	{
		if (aReminderBean == null || aReq == null || aEditReminderSettingsList == null)
		{
			return null;
		}

		AppliedModulesBean lEditAppliedModulesBean = aReminderBean.getAppliedModules();
		if (lEditAppliedModulesBean == null)
		{
			return null;
		}

		ArrayList lAppliedModuleNameList = getAppliedModuleNames(lEditAppliedModulesBean);

		AppliedValueSettings lAppliedValueSettings = new AppliedValueSettings(
			lEditAppliedModulesBean.getId(),
			lEditAppliedModulesBean.getName(),
			lAppliedModuleNameList, "", "",
			lEditAppliedModulesBean.getType(),
			lEditAppliedModulesBean.getModeBean().getMode());

		ReminderSettings lReminderSettings = ShowAccess.getReminderSettings(aReminderBean);

		return new com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings(
			lAppliedValueSettings, lReminderSettings.isLogoutBackupReminderEnabled(),
			lReminderSettings.getLogoutBackupReminderComputerName(),
			lReminderSettings.isOfflineBackupEnabled(), lReminderSettings
				.getOfflineBackupReminderComputerName(),
			lReminderSettings.getBackupIntervalDay(), lReminderSettings.getBackupIntervalHour(),
			lReminderSettings.getOfflineNotificationDay(),
			lReminderSettings.isShowOfflineBackupReminder());
	}
	/**
	 * Matches the bandwidth control defaults list to the form after setting its enable flag.
	 */
	private void applyBandwidthControlDefaults(DefaultValues aNewDefaultValues, HttpServletRequest aReq,
		EditDefaultValuesBean aEditDefaultValuesBean)
	{
		if (aNewDefaultValues == null || aReq == null || aEditDefaultValuesBean == null)
		{
			return;
		}

		BandwidthControlSettingsList lEditBandwidthControlSettingsList = aNewDefaultValues
			.getBandwidthControlSettingsList();
		lEditBandwidthControlSettingsList
			.setEnable(aEditDefaultValuesBean.getBandwidthControl().isEnable());

		syncBandwidthControls(aEditDefaultValuesBean.getEditBandwidthControlsBeanList(), // bandwidthControlsBeanList
			ShowAccess.getEditBandwidthControlsBeanList(aReq, lEditBandwidthControlSettingsList), // specificBandwidthControlsBeanList
			aReq, lEditBandwidthControlSettingsList);
	}
	/**
	 * Matches bandwidth control beans by applied-modules ID, with the shared add, refresh and
	 * remove rules.
	 */
	private void syncBandwidthControls(ArrayList<EditBandwidthControlsBean> aBandwidthControlsBeanList,
		ArrayList<EditBandwidthControlsBean> aSpecificBandwidthControlsBeanList,
		HttpServletRequest aReq, BandwidthControlSettingsList aEditBandwidthControlSettingsList)
	{
		if (aBandwidthControlsBeanList == null || aReq == null
			|| aSpecificBandwidthControlsBeanList == null || aEditBandwidthControlSettingsList == null)
		{
			return;
		}

		for (EditBandwidthControlsBean lEditBandwidthControlsBean : aBandwidthControlsBeanList)
		{
			AbstractSettings lEditBandwidthControlSettings = buildBandwidthControlSettings(
				lEditBandwidthControlsBean, aReq, aEditBandwidthControlSettingsList);

			boolean isFound = false;
			for (Iterator lEditBandwidthControlsBeanIte = aSpecificBandwidthControlsBeanList
				.iterator(); lEditBandwidthControlsBeanIte.hasNext();)
			{
				EditBandwidthControlsBean lSpecificBandwidthControlsBean = (EditBandwidthControlsBean) lEditBandwidthControlsBeanIte
					.next();

				if (lSpecificBandwidthControlsBean.getAppliedModules().getId().equals(
					lEditBandwidthControlsBean.getAppliedModules().getId()))
				{
					isFound = true;
					// Found so we should remove it from the list
					lEditBandwidthControlsBeanIte.remove();
					break;
				}
			}

			if (isFound)
			{
				AbstractSettings lServerBandwidthControlSettings = null;

				try
				{
					lServerBandwidthControlSettings = aEditBandwidthControlSettingsList
						.get(lEditBandwidthControlSettings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt lEx)
				{
				}

				if (lServerBandwidthControlSettings == null)
				{
					continue;
				}

				lEditBandwidthControlSettings.copy(lServerBandwidthControlSettings);
			}
			else
			{
				aEditBandwidthControlSettingsList.add(lEditBandwidthControlSettings);
			}
		}

		// remove the bandwidth controls from the list that no longer apply to it
		// remaining entity contains those not on the gui
		for (Iterator lEditBandwidthControlsBeanIte = aSpecificBandwidthControlsBeanList
			.iterator(); lEditBandwidthControlsBeanIte.hasNext();)
		{
			EditBandwidthControlsBean lSpecificBandwidthControlsBean = (EditBandwidthControlsBean) lEditBandwidthControlsBeanIte
				.next();

			AbstractSettings lEditBandwidthControlSettings = null;
			try
			{
				lEditBandwidthControlSettings = aEditBandwidthControlSettingsList
					.get(lSpecificBandwidthControlsBean.getAppliedModules().getId());
			}
			catch (ElementNotFoundExpt lEx)
			{
			}
			if (lEditBandwidthControlSettings == null)
			{
				continue;
			}

			aEditBandwidthControlSettingsList.remove(lEditBandwidthControlSettings);
		}

		return;
	}
	/**
	 * Builds a bandwidth entry from the enabled flag, mode and control list produced by
	 * ShowAccess.getBandwidthControlSettings.
	 */
	private AbstractSettings buildBandwidthControlSettings(EditBandwidthControlsBean aBandwidthControlBean,
		HttpServletRequest aReq, BandwidthControlSettingsList aEditBandwidthControlSettingsList)
	{
		if (aBandwidthControlBean == null || aReq == null || aEditBandwidthControlSettingsList == null)
		{
			return null;
		}

		AppliedModulesBean lEditAppliedModulesBean = aBandwidthControlBean.getAppliedModules();
		if (lEditAppliedModulesBean == null)
		{
			return null;
		}

		ArrayList lAppliedModuleNameList = getAppliedModuleNames(lEditAppliedModulesBean);

		AppliedValueSettings lAppliedValueSettings = new AppliedValueSettings(
			lEditAppliedModulesBean.getId(),
			lEditAppliedModulesBean.getName(),
			lAppliedModuleNameList, "", "",
			lEditAppliedModulesBean.getType(),
			lEditAppliedModulesBean.getModeBean().getMode());

		BandwidthControlSettings lBandwidthControlSettings = ShowAccess
			.getBandwidthControlSettings(aReq, aBandwidthControlBean);

		return new com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings(
			lAppliedValueSettings, lBandwidthControlSettings.isEnabled(),
			lBandwidthControlSettings.getMode(), lBandwidthControlSettings
				.getBandwidthControlList());
	}
	/**
	 * Matches the allowed IP defaults list to the form after setting its enable flag.
	 */
	private void applyAllowedIPDefaults(DefaultValues aNewDefaultValues, HttpServletRequest aReq,
		EditDefaultValuesBean aEditDefaultValuesBean)
	{
		if (aNewDefaultValues == null || aReq == null || aEditDefaultValuesBean == null)
		{
			return;
		}

		AllowedIPSettingsList lEditAllowedIPSettingsList = aNewDefaultValues
			.getAllowedIPSettingsList();
		lEditAllowedIPSettingsList.setEnable(aEditDefaultValuesBean.getAllowedIP().isEnable());

		syncAllowedIPs(aEditDefaultValuesBean.getEditAllowedIPsBeanList(), // allowedIPsBeanList
			ShowAccess.getEditAllowedIPsBeanList(aReq, lEditAllowedIPSettingsList), // specificAllowedIPsBeanList
			aReq, lEditAllowedIPSettingsList);
	}
	/**
	 * Matches allowed IP bean groups by applied-modules ID, with the shared add, refresh and
	 * remove rules.
	 */
	private void syncAllowedIPs(ArrayList<EditAllowedIPsBean> aAllowedIPsBeanList,
		ArrayList<EditAllowedIPsBean> aSpecificAllowedIPsBeanList, HttpServletRequest aReq,
		AllowedIPSettingsList aEditAllowedIPSettingsList)
	{
		if (aAllowedIPsBeanList == null || aReq == null || aSpecificAllowedIPsBeanList == null
			|| aEditAllowedIPSettingsList == null)
		{
			return;
		}

		for (EditAllowedIPsBean lEditAllowedIPsBean : aAllowedIPsBeanList)
		{
			AbstractSettings lEditAllowedIPSettings = buildAllowedIPSettings(lEditAllowedIPsBean,
				aReq, aEditAllowedIPSettingsList);

			boolean lIsFound = false;

			for (Iterator lEditAllowedIPsBeanIte = aSpecificAllowedIPsBeanList.iterator(); lEditAllowedIPsBeanIte
				.hasNext();)
			{
				EditAllowedIPsBean lSpecificAllowedIPsBean = (EditAllowedIPsBean) lEditAllowedIPsBeanIte
					.next();

				if (lSpecificAllowedIPsBean.getAppliedModules().getId().equals(
					lEditAllowedIPsBean.getAppliedModules().getId()))
				{
					lIsFound = true;
					// Found so we should remove it from the list
					lEditAllowedIPsBeanIte.remove();
					break;
				}
			}

			if (lIsFound)
			{
				AbstractSettings lServerAllowedIPSettings = null;

				try
				{
					lServerAllowedIPSettings = aEditAllowedIPSettingsList
						.get(lEditAllowedIPSettings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt lEx)
				{
				}
				if (lServerAllowedIPSettings == null)
					continue;

				lEditAllowedIPSettings.copy(lServerAllowedIPSettings);
			}
			else
			{
				aEditAllowedIPSettingsList.add(lEditAllowedIPSettings);
			}
		}

		// remove the allowed IPs from the list that no longer apply to it
		// remaining entity contains those not on the gui
		for (Iterator lEditAllowedIPsBeanIte = aSpecificAllowedIPsBeanList.iterator(); lEditAllowedIPsBeanIte
			.hasNext();)
		{
			EditAllowedIPsBean lSpecificAllowedIPsBean = (EditAllowedIPsBean) lEditAllowedIPsBeanIte
				.next();

			AbstractSettings lEditAllowedIPSettings = null;

			try
			{
				lEditAllowedIPSettings = aEditAllowedIPSettingsList.get(lSpecificAllowedIPsBean
					.getAppliedModules().getId());
			}
			catch (ElementNotFoundExpt lEx)
			{
			}
			if (lEditAllowedIPSettings == null)
			{
				continue;
			}

			aEditAllowedIPSettingsList.remove(lEditAllowedIPSettings);
		}

		return;
	}
	private AbstractSettings buildAllowedIPSettings(EditAllowedIPsBean aAllowedIPsBean,
		HttpServletRequest aReq, AllowedIPSettingsList aEditAllowedIPSettingsList)
	{
		if (aAllowedIPsBean == null || aReq == null || aEditAllowedIPSettingsList == null)
		{
			return null;
		}

		AppliedModulesBean lEditAppliedModulesBean = aAllowedIPsBean.getAppliedModules();
		if (lEditAppliedModulesBean == null)
		{
			return null;
		}

		ArrayList lAppliedModuleNameList = getAppliedModuleNames(lEditAppliedModulesBean);

		AppliedValueSettings lAppliedValueSettings = new AppliedValueSettings(
			lEditAppliedModulesBean.getId(),
			lEditAppliedModulesBean.getName(),
			lAppliedModuleNameList, "", "",
			lEditAppliedModulesBean.getType(),
			lEditAppliedModulesBean.getModeBean().getMode());

		return createAllowedIPSettings(lAppliedValueSettings, aAllowedIPsBean);
	}
	/**
	 * Fills a new AllowedIPSettings with the bean's ranges and then tags it with the applied value
	 * settings.
	 */
	private AllowedIPSettings createAllowedIPSettings(AppliedValueSettings aAppliedValueSettings,
		EditAllowedIPsBean aAllowedIPsBean)
	{
		AllowedIPSettings lAllowedIPSettings = new AllowedIPSettings();

		if (aAppliedValueSettings == null || aAllowedIPsBean == null)
		{
			return lAllowedIPSettings;
		}

		syncAllowedIPEntries(aAllowedIPsBean, lAllowedIPSettings);

		lAllowedIPSettings.setAppliedValueSettings(aAppliedValueSettings);
		return lAllowedIPSettings;
	}
	/**
	 * Matches the IP ranges of one AllowedIPSettings to the form by range ID, using the same
	 * consume-and-remove pattern as syncCommandList. EditUser.getEditAllowedIPBeanList supplies
	 * the stored-side beans.
	 */
	private void syncAllowedIPEntries(EditAllowedIPsBean aAllowedIPsBean, AllowedIPSettings aEditAllowedIPSettings)
	{
		if (aAllowedIPsBean == null || aEditAllowedIPSettings == null)
		{
			return;
		}

		ArrayList lOriginalEditAllowedIPList = aEditAllowedIPSettings.getAllowedIPList();
		ArrayList lSpecificEditAllowedIPList = EditUser.getEditAllowedIPBeanList(false,
			lOriginalEditAllowedIPList);

		for (EditAllowedIPBean lEditAllowedIPBean : aAllowedIPsBean.getEditAllowedIPBeanList())
		{
			// Each range is built from its ID and its from and to values before matching.
			AllowedIP lAllowedIP = new AllowedIP(lEditAllowedIPBean.getAllowedIPId(), lEditAllowedIPBean.getFrom(), lEditAllowedIPBean.getTo());

			boolean isFound = false;
			for (Iterator lEditAllowedIPBeanIte = lSpecificEditAllowedIPList.iterator(); lEditAllowedIPBeanIte
				.hasNext();)
			{
				EditAllowedIPBean lSpecificEditAllowedIPBean = (EditAllowedIPBean) lEditAllowedIPBeanIte
					.next();
				if (lSpecificEditAllowedIPBean.getAllowedIPId().equals(lEditAllowedIPBean.getAllowedIPId()))
				{
					isFound = true;

					// Found so we should remove it from the list
					lEditAllowedIPBeanIte.remove();
					break;
				}
			}

			if (isFound)
			{
				AllowedIP lEditAllowedIP = null;

				try
				{
					lEditAllowedIP = aEditAllowedIPSettings.getAllowedIP(lAllowedIP.getID());
				}
				catch (ElementNotFoundExpt lEx)
				{
				}

				if (lEditAllowedIP == null)
				{
					continue;
				}

				lAllowedIP.clone(lEditAllowedIP);
			}
			else
			{
				aEditAllowedIPSettings.addAllowedIP(lAllowedIP);
			}
		}

		// remove the allowed IPs from the list that no longer apply to it
		// remaining entity contains those not on the gui
		for (Iterator lSpecificEditAllowedIPBeanIte = lSpecificEditAllowedIPList.iterator(); lSpecificEditAllowedIPBeanIte
			.hasNext();)
		{
			EditAllowedIPBean lSpecificEditAllowedIPBean = (EditAllowedIPBean) lSpecificEditAllowedIPBeanIte
				.next();

			AllowedIP lEditAllowedIP = null;
			try
			{
				lEditAllowedIP = aEditAllowedIPSettings
					.getAllowedIP(lSpecificEditAllowedIPBean.getAllowedIPId());
			}
			catch (ElementNotFoundExpt lEx)
			{
			}

			if (lEditAllowedIP == null)
			{
				continue;
			}

			aEditAllowedIPSettings.removeAllowedIP(lEditAllowedIP);
		}

		return;
	}
	/**
	 * Applies the seven others sections in order: temporary directory, follow link, volume shadow
	 * copy, file permissions, archived log deletion, compressions and encryption.
	 */
	private void applyOthersDefaults(DefaultValues aNewDefaultValues, HttpServletRequest aRequest,
		EditDefaultValuesBean$OthersBean aOthersBean)
	{
		if (aNewDefaultValues == null || aRequest == null || aOthersBean == null)
		{
			return;
		}

		applyTemporaryDirectoryDefaults(aNewDefaultValues, aRequest, aOthersBean);
		applyFollowLinkDefaults(aNewDefaultValues, aRequest, aOthersBean);
		applyVolumeShadowCopyDefaults(aNewDefaultValues, aRequest, aOthersBean);
		applyFilePermissionsValues(aNewDefaultValues, aRequest, aOthersBean);
		applyArchivedLogDeletionValues(aNewDefaultValues, aRequest, aOthersBean);
		applyCompressionsValues(aNewDefaultValues, aRequest, aOthersBean);
		applyEncryptionValues(aNewDefaultValues, aRequest, aOthersBean);
	}
	/**
	 * Sets the temporary directory list's enable flag. ShowAccess.getEditTempDirBeanList is called
	 * with true to build the stored-side beans passed to syncTemporaryDirectories.
	 */
	private void applyTemporaryDirectoryDefaults(DefaultValues aNewDefaultValues,
		HttpServletRequest aRequest, EditDefaultValuesBean$OthersBean aOthersBean)
	{
		if (aNewDefaultValues == null || aRequest == null || aOthersBean == null
			|| aOthersBean.getTemporaryDirectory() == null)
		{
			return;
		}

		TemporaryDirectorySettingsList lEditTemporaryDirectorySettingsList = aNewDefaultValues
			.getTemporaryDirectorySettingsList();
		lEditTemporaryDirectorySettingsList.setEnable(aOthersBean.getTemporaryDirectory()
			.isEnable());

		ArrayList lOriginalEditTemporaryDirectoryBeanList = ShowAccess
			.getEditTempDirBeanList(aRequest, lEditTemporaryDirectorySettingsList, true);

		syncTemporaryDirectories(aOthersBean.getEditTemporaryDirectoryBeanList(), // tempDirBeanList
			lOriginalEditTemporaryDirectoryBeanList, lEditTemporaryDirectorySettingsList);

		return;
	}
	/**
	 * Sets the follow link list's enable flag and syncs its entries against the stored-side beans
	 * from ShowAccess.getEditFollowLinkBeanList.
	 */
	private void applyFollowLinkDefaults(DefaultValues aNewDefaultValues,
		HttpServletRequest aRequest, EditDefaultValuesBean$OthersBean aOthersBean)
	{
		if (aNewDefaultValues == null || aRequest == null || aOthersBean == null
			|| aOthersBean.getFollowLink() == null)
		{
			return;
		}

		FollowLinkSettingsList lEditFollowLinkSettingsList =
			aNewDefaultValues.getFollowLinkSettingsList();
		lEditFollowLinkSettingsList.setEnable(aOthersBean.getFollowLink().isEnable());

		ArrayList lOriginalEditFollowLinkBeanList =
			ShowAccess.getEditFollowLinkBeanList(aRequest, lEditFollowLinkSettingsList);

		syncFollowLinks(aOthersBean.getEditFollowLinkBeanList(), // followLinkBeanList
			lOriginalEditFollowLinkBeanList, lEditFollowLinkSettingsList);

		return;
	}
	/**
	 * Sets the volume shadow copy list's enable flag and syncs its entries in the same way.
	 */
	private void applyVolumeShadowCopyDefaults(DefaultValues aNewDefaultValues,
		HttpServletRequest aRequest, EditDefaultValuesBean$OthersBean aOthersBean)
	{
		if (aNewDefaultValues == null || aRequest == null || aOthersBean == null
			|| aOthersBean.getVolumeShadowCopy() == null)
		{
			return;
		}

		VolumeShadowCopySettingsList lEditVolumeShadowCopySettingsList =
			aNewDefaultValues.getVolumeShadowCopySettingsList();
		lEditVolumeShadowCopySettingsList.setEnable(aOthersBean.getVolumeShadowCopy().isEnable());

		ArrayList lOriginalEditVolumeShadowCopyBeanList =
			ShowAccess.getEditVolumeShadowCopyBeanList(aRequest, lEditVolumeShadowCopySettingsList);

		syncVolumeShadowCopies(aOthersBean.getEditVolumeShadowCopyBeanList(), // volumeShadowCopyBeanList
			lOriginalEditVolumeShadowCopyBeanList, lEditVolumeShadowCopySettingsList);

		return;
	}
    /**
     * Sets the file permissions list's enable flag and merges its entries through
     * mergeOthersBeanLists.
     */
    private void applyFilePermissionsValues(DefaultValues aoDef, HttpServletRequest aoReq, EditDefaultValuesBean$OthersBean aoBean)
    {
        if (aoDef == null || aoReq == null || aoBean == null || aoBean.getFilePermissions() == null)
            return;

        FilePermissionsSettingsList lidList = aoDef.getFilePermissionsSettingsList();
        lidList.setEnable(aoBean.getFilePermissions().isEnable());

        mergeOthersBeanLists(aoBean.getEditFilePermissionsBeanList(),
                             ShowAccess.getEditFilePermissionsBeanList(aoReq, lidList), lidList);
    }
    /**
     * Same as file permissions, for the archived log deletion list.
     */
    private void applyArchivedLogDeletionValues(DefaultValues aoDef, HttpServletRequest aoReq, EditDefaultValuesBean$OthersBean aoBean)
    {
        if (aoDef == null || aoReq == null || aoBean == null || aoBean.getArchivedLogDeletion() == null)
            return;

        ArchivedLogDeletionSettingsList lidList = aoDef.getArchivedLogDeletionSettingsList();
        lidList.setEnable(aoBean.getArchivedLogDeletion().isEnable());

        mergeOthersBeanLists(aoBean.getEditArchivedLogDeletionBeanList(),
                             ShowAccess.getEditArchivedLogDeletionBeanList(aoReq, lidList), lidList);
    }
    /**
     * Same as file permissions, for the compressions list.
     */
    private void applyCompressionsValues(DefaultValues aoDef, HttpServletRequest aoReq, EditDefaultValuesBean$OthersBean aoBean)
    {
        if (aoDef == null || aoReq == null || aoBean == null || aoBean.getCompressions() == null)
            return;

        CompressionsSettingsList lidList = aoDef.getCompressionsSettingsList();
        lidList.setEnable(aoBean.getCompressions().isEnable());
        mergeOthersBeanLists(aoBean.getEditCompressionsBeanList(),
                             ShowAccess.getEditCompressionsBeanList(aoReq, lidList), lidList);
    }
    /**
     * Same as file permissions, for the encryption list.
     */
    private void applyEncryptionValues(DefaultValues aoDef, HttpServletRequest aoReq, EditDefaultValuesBean$OthersBean aoBean)
    {
        if (aoDef == null || aoReq == null || aoBean == null || aoBean.getEncryption() == null)
            return;

        EncryptionSettingsList lidList = aoDef.getEncryptionSettingsList();
        lidList.setEnable(aoBean.getEncryption().isEnable());
        mergeOthersBeanLists(aoBean.getEditEncryptionBeanList(),
                             ShowAccess.getEditEncryptionBeanList(aoReq, lidList), lidList);
    }
    // Adds settings for beans without a match, copies matched ones and removes the settings
    // of beans that are left over in the destination list.
    private void mergeOthersBeanLists(ArrayList<EditOthersBean> aoBeanList,
                                      ArrayList<EditOthersBean> aoDestBeanList,
                                      AbstractSettingsList lidAsl)
    {
        // aoBeanList holds the submitted beans, and aoDestBeanList the stored-side beans. Matching
        // uses getOthersModuleId for the list's type, and each match is removed from
        // aoDestBeanList.
        if (aoBeanList == null || aoDestBeanList == null || lidAsl == null)
            return;

        for (EditOthersBean lidBean : aoBeanList)
        {
            AbstractSettings lidAs   = createOthersSettings(lidBean, lidAsl);
            boolean          isMatch = false;
            Iterator        iter    = aoDestBeanList.iterator();

            while(iter.hasNext())
            {
                EditOthersBean lidDestBean = (EditOthersBean)iter.next();

                if (getOthersModuleId(lidDestBean, lidAsl).equals(getOthersModuleId(lidBean, lidAsl)))
                {
                    isMatch = true;
                    iter.remove();
                    break;
                }
            }

            if (isMatch)
            {
                AbstractSettings lidAsDest = null;
                try
                {
                    lidAsDest = lidAsl.get(lidAs.getAppliedValueSettings().getID());
                } catch(SettingRuntimeException.ElementNotFoundExpt lrEX)
                {}

                if (lidAsDest == null)
                    continue;

                lidAs.copy(lidAsDest);
            } else
            {
                lidAsl.add(lidAs);
            }
        }

        for (EditOthersBean lidBean : aoDestBeanList)
        {
            AbstractSettings lidAsDest = null;
            try
            {
                lidAsDest = lidAsl.get(getOthersModuleId(lidBean, lidAsl));
            } catch(SettingRuntimeException.ElementNotFoundExpt lrEX)
            {}

            if (lidAsDest == null)
                continue;

            lidAsl.remove(lidAsDest);
        }
    }
    /**
     * Reads the applied module ID from the others section that fits the list's type. Temporary
     * directory, compressions and encryption use the plural applied-modules bean; the rest use a
     * single applied module. A null bean or an unknown list gives the empty string.
     */
    private String getOthersModuleId(EditOthersBean aoBean, AbstractSettingsList aoAsl)
    {
        if (aoBean == null)
            return "";

        if (aoAsl instanceof TemporaryDirectorySettingsList)
            return aoBean.getTempDir().getAppliedModules().getId();
        else if (aoAsl instanceof FollowLinkSettingsList)
            return aoBean.getFollowLink().getAppliedModule().getId();
        else if (aoAsl instanceof VolumeShadowCopySettingsList)
            return aoBean.getVolumeShadowCopy().getAppliedModule().getId();
        else if (aoAsl instanceof FilePermissionsSettingsList)
            return aoBean.getFilePermissions().getAppliedModule().getId();
        else if (aoAsl instanceof ArchivedLogDeletionSettingsList)
            return aoBean.getArchivedLogDeletion().getAppliedModule().getId();
        else if (aoAsl instanceof CompressionsSettingsList)
            return aoBean.getCompressions().getAppliedModules().getId();
        else if (aoAsl instanceof EncryptionSettingsList)
            return aoBean.getEncryption().getAppliedModules().getId();

        return "";
    }
    private AbstractSettings createOthersSettings(EditOthersBean aoBean, AbstractSettingsList aoAsl)
    {
        // Every branch requires a temporary directory section on the bean, including branches that
        // never read it; a missing one returns null.
        if (aoBean == null || aoBean.getTempDir() == null || aoAsl == null)
            return null;

        if (aoAsl instanceof TemporaryDirectorySettingsList)
        {
            EditOthersBean.TempDirBean lidBean           = aoBean.getTempDir();
            AppliedModulesBean         lidAppliedModules = lidBean.getAppliedModules();

            if (lidAppliedModules == null)
                return null;

            AppliedValueSettings lidAvs = new AppliedValueSettings(lidAppliedModules.getId(),
                                                                   lidAppliedModules.getName(),
                                                                   getAppliedModuleNames(lidAppliedModules),
                                                                   "",
                                                                   lidAppliedModules.getOsBean().getOs(),
                                                                   lidAppliedModules.getType(),
                                                                   lidAppliedModules.getModeBean().getMode());

            return (new TemporaryDirectorySettings(lidAvs,
                                                   lidBean.getPath(),
                                                   lidBean.isRemove()));
        } else if (aoAsl instanceof FollowLinkSettingsList)
        {
            EditOthersBean.FollowLinkBean lidBean        = aoBean.getFollowLink();
            AppliedModuleBean             lidAppliedModule = lidBean.getAppliedModule();

            if (lidAppliedModule == null)
                return null;

            ArrayList<String> lidApplicableModules = new ArrayList<String>();
            // Follow link, volume shadow copy and file permissions settings are tied to the FILE
            // module alone.
            lidApplicableModules.add(IConstant$Module.FILE.getName());

            AppliedValueSettings lidAvs = new AppliedValueSettings(lidAppliedModule.getId(),
                                                                   lidAppliedModule.getName(),
                                                                   lidApplicableModules,
                                                                   "",
                                                                   "",
                                                                   lidAppliedModule.getType(),
                                                                   lidAppliedModule.getModeBean().getMode());

            return (new FollowLinkSettings(lidAvs, lidBean.isEnable()));
        } else if (aoAsl instanceof VolumeShadowCopySettingsList)
        {
            EditOthersBean.VolumeShadowCopyBean lidBean        = aoBean.getVolumeShadowCopy();
            AppliedModuleBean                   lidAppliedModule = lidBean.getAppliedModule();

            if (lidAppliedModule == null)
                return null;

            ArrayList<String> lidApplicableModules = new ArrayList<String>();
            lidApplicableModules.add(IConstant$Module.FILE.getName());

            AppliedValueSettings lidAvs = new AppliedValueSettings(lidAppliedModule.getId(),
                                                                   lidAppliedModule.getName(),
                                                                   lidApplicableModules,
                                                                   "",
                                                                   "",
                                                                   lidAppliedModule.getType(),
                                                                   lidAppliedModule.getModeBean().getMode());

            return (new VolumeShadowCopySettings(lidAvs, lidBean.isEnable()));
        } else if (aoAsl instanceof FilePermissionsSettingsList)
        {
            EditOthersBean.FilePermissionsBean lidBean        = aoBean.getFilePermissions();
            AppliedModuleBean                   lidAppliedModule = lidBean.getAppliedModule();

            if (lidAppliedModule == null)
                return null;

            ArrayList<String> lidApplicableModules = new ArrayList<String>();
            lidApplicableModules.add(IConstant$Module.FILE.getName());

            AppliedValueSettings lidAvs = new AppliedValueSettings(lidAppliedModule.getId(),
                                                                   lidAppliedModule.getName(),
                                                                   lidApplicableModules,
                                                                   "",
                                                                   "",
                                                                   lidAppliedModule.getType(),
                                                                   lidAppliedModule.getModeBean().getMode());

            return (new FilePermissionsSettings(lidAvs, lidBean.isEnable()));
        } else if (aoAsl instanceof ArchivedLogDeletionSettingsList)
        {
            EditOthersBean.ArchivedLogDeletionBean lidBean        = aoBean.getArchivedLogDeletion();
            AppliedModuleBean                   lidAppliedModule = lidBean.getAppliedModule();

            if (lidAppliedModule == null)
                return null;

            ArrayList<String> lidApplicableModules = new ArrayList<String>();
            // Archived log deletion settings are tied to the ORACLE_DB module alone and also carry
            // the bean's day count.
            lidApplicableModules.add(IConstant$Module.ORACLE_DB.getName());

            AppliedValueSettings lidAvs = new AppliedValueSettings(lidAppliedModule.getId(),
                                                                   lidAppliedModule.getName(),
                                                                   lidApplicableModules,
                                                                   "",
                                                                   "",
                                                                   lidAppliedModule.getType(),
                                                                   lidAppliedModule.getModeBean().getMode());

            return (new ArchivedLogDeletionSettings(lidAvs, lidBean.isEnable(), lidBean.getDays()));
        } else if (aoAsl instanceof CompressionsSettingsList)
        {
            EditOthersBean.CompressionsBean lidBean           = aoBean.getCompressions();
            AppliedModulesBean              lidAppliedModules = lidBean.getAppliedModules();

            if (lidAppliedModules == null)
                return null;

            AppliedValueSettings lidAvs = new AppliedValueSettings(lidAppliedModules.getId(),
                                                                   lidAppliedModules.getName(),
                                                                   getAppliedModuleNames(lidAppliedModules),
                                                                   "",
                                                                   "",
                                                                   lidAppliedModules.getType(),
                                                                   lidAppliedModules.getModeBean().getMode());

            return (new CompressionsSettings(lidAvs, lidBean.getType()));
        } else if (aoAsl instanceof EncryptionSettingsList)
        {
            EditOthersBean.EncryptionBean lidBean           = aoBean.getEncryption();
            AppliedModulesBean            lidAppliedModules = lidBean.getAppliedModules();

            if (lidAppliedModules == null)
                return null;

            AppliedValueSettings lidAvs = new AppliedValueSettings(lidAppliedModules.getId(),
                                                                   lidAppliedModules.getName(),
                                                                   getAppliedModuleNames(lidAppliedModules),
                                                                   "",
                                                                   "",
                                                                   lidAppliedModules.getType(),
                                                                   lidAppliedModules.getModeBean().getMode());

            // With encryption on, the bean's algorithm, method, key, key length (parsed with
            // Integer.parseInt) and type are used. With it off, the values from
            // CryptoSettings.createEmpty are used and the type is "NOENCRYPT".
            if (lidBean.isEnable())
            {
                return (new EncryptionSettings(lidAvs,
                                               lidBean.getAlgorithm(),
                                               lidBean.getMethod(),
                                               lidBean.getKey(),
                                               Integer.parseInt(lidBean.getLength()),
                                               lidBean.getType()));
            } else
            {
                CryptoSettings lidCs = CryptoSettings.createEmpty();

                return (new EncryptionSettings(lidAvs,
                                               lidCs.getAlgorithm(),
                                               lidCs.getMode(),
                                               lidCs.getPassword(),
                                               Integer.parseInt(lidCs.getKeySize()),
                                               "NOENCRYPT"));
            }
        }

        return null;
    }
    /**
     * Applies the preempted values form through the DefaultValues helpers, which compiles only
     * because PreemptedValues and its bean are subtypes of DefaultValues and its bean. Compared
     * with applyDefaultValues, there is no general section, the source step skips file sources,
     * and the others step skips temporary directory and encryption.
     */
    private void applyPreemptedValues(PreemptedValues aoPv,
                                      HttpServletRequest aoReq,
                                      EditPreemptedValuesBean aoBean,
                                      ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> aoSystemDestBeanList,
                                      ArrayList<EditCustomDestinationBean> aoCustomDestBeanList)
    {
        if (aoPv == null || aoReq == null || aoBean == null)
            return;

        applySourceDefaultValues(aoPv, aoReq, aoBean.getSource());
        applyScheduleDefaults(aoPv, aoReq, aoBean);
        applyCdpDefaults(aoPv, aoReq, aoBean);
        applyDestinationDefaults(aoPv, aoReq, aoBean, aoSystemDestBeanList, aoCustomDestBeanList);
        applyInFileDeltaDefaults(aoPv, aoReq, aoBean);
        applyRetentionPolicyDefaults(aoPv, aoReq, aoBean);
        applyCommandLineDefaults(aoPv, aoReq, aoBean);
        applyReminderDefaults(aoPv, aoReq, aoBean);
        applyBandwidthControlDefaults(aoPv, aoReq, aoBean);
        applyAllowedIPDefaults(aoPv, aoReq, aoBean);
        applyOthersDefaultValues(aoPv, aoReq, aoBean.getOthers());
    }
    /**
     * Preempted source step: only the filter and advanced lists are matched to the form.
     */
    private void applySourceDefaultValues(PreemptedValues aoPv,
                                          HttpServletRequest aoReq,
                                          EditDefaultValuesBean.SourceBean aoBean)
    {
        if (aoPv == null || aoReq == null || aoBean == null)
            return;

        applyFilterSourceDefaults(aoPv, aoReq, aoBean);
        applyAdvancedSourceDefaults(aoPv, aoReq, aoBean);
    }
    /**
     * Preempted others step: the same helpers as for defaults, without temporary directory and
     * encryption.
     */
    private void applyOthersDefaultValues(PreemptedValues aoPv,
                                          HttpServletRequest aoReq,
                                          EditDefaultValuesBean$OthersBean aoBean)
    {
        if (aoPv == null || aoReq == null || aoBean == null)
            return;

        applyFollowLinkDefaults(aoPv, aoReq, aoBean);
        applyVolumeShadowCopyDefaults(aoPv, aoReq, aoBean);
        applyFilePermissionsValues(aoPv, aoReq, aoBean);
        applyArchivedLogDeletionValues(aoPv, aoReq, aoBean);
        applyCompressionsValues(aoPv, aoReq, aoBean);
    }
    /**
     * Matches a policy's preempted backup sets to the submitted beans by general ID. Stored sets
     * are converted to beans with the "OBM" client type; if that throws LiveBackupUserListView,
     * nothing changes. Matched sets are updated through ShowAccess.updateBackupSet, unmatched ones
     * are built by addBackupSetSettings, and stored sets that were not submitted are removed.
     */
    private void mergeBackupSets(PreemptedBackupSetSettings aoPset,
                                 HttpServletRequest aoReq,
                                 ArrayList<EditBackupSetBean> aoBsBeanList,
                                 ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> aoSystemDestBeanList,
                                 ArrayList<EditCustomDestinationBean> aoCustomDestBeanList)
    {
        if (aoBsBeanList == null || aoReq == null || aoPset == null)
            return;

        ArrayList<EditBackupSetBean> lidDestBsBeanList;
        try
        {
            lidDestBsBeanList = EditUser.getEditBackupSetBeanList(aoPset.getPreemptedBackupSetList(),
                                                                  "OBM", null,
                                                                  aoReq,
                                                                  aoSystemDestBeanList,
                                                                  aoCustomDestBeanList, null, null);
        } catch (LiveBackupUserListView lrEX)
        {
            return;
        }

        for (EditBackupSetBean lidBean : aoBsBeanList)
        {
            boolean lidIsMatch = false;
            Iterator iter      = lidDestBsBeanList.iterator();

            while (iter.hasNext())
            {
                EditBackupSetBean lidDestBean = (EditBackupSetBean)iter.next();

                if (lidDestBean.getGeneral().getId().equals(lidBean.getGeneral().getId()))
                {
                    lidIsMatch   = true;
                    iter.remove();
                    break;
                }
            }

            if (lidIsMatch)
            {
                PreemptedBackupSet lidSrc = null;
                try
                {
                    // If the lookup fails, updateBackupSet receives null for the stored set.
                    lidSrc = aoPset.getBackupSet(lidBean.getGeneral().getId());
                } catch(SettingRuntimeException.ElementNotFoundExpt eX)
                {}

                ShowAccess.updateBackupSet(lidBean, aoReq, lidSrc);
            } else
            {
                addBackupSetSettings(lidBean, aoReq, aoPset);
            }
        }

        for (EditBackupSetBean lidBean : lidDestBsBeanList)
        {
            PreemptedBackupSet lidSrc = null;
            try
            {
                lidSrc = aoPset.getBackupSet(lidBean.getGeneral().getId());
            } catch(SettingRuntimeException.ElementNotFoundExpt eX)
            {}

            if (lidSrc == null)
                continue;

            // Only sets the settings can still return are removed; IDs already gone are skipped.
            aoPset.removeBackupSet(lidSrc);
        }
    }
    /**
     * Builds a PreemptedBackupSet from a submitted bean and adds it to the preempted settings. It
     * requires the same sections as createBackupSet plus the allowed IP section, and returns
     * without change if any is missing. It passes the bean's OS where createBackupSet passes an
     * empty string.
     */
    private void addBackupSetSettings(EditBackupSetBean lidBean, HttpServletRequest aoReq, PreemptedBackupSetSettings lidDestBsSettings)
    {
        if (lidBean == null || aoReq == null || lidDestBsSettings == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean        lidGeneral        = lidBean.getGeneral();

        if (lidGeneral == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.WinUserAuthBean lidWinUserAuth    = lidGeneral.getWinUserAuth();

        if (lidWinUserAuth == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean          lidSource         = lidBean.getSource();

        if (lidSource == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean.AdvancedBean lidAdvanced      = lidSource.getAdvanced();
        ArrayList lidSelectBSList   = (lidAdvanced == null ? new ArrayList() : ShowAccess.getBackupSourceList(lidAdvanced.getEditSelectSourceBeanList()));
        ArrayList lidDeselectBSList = (lidAdvanced == null ? new ArrayList() : ShowAccess.getBackupSourceList(lidAdvanced.getEditDeselectSourceBeanList()));

        com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean     lidSchedules      = lidBean.getSchedules();

        if (lidSchedules == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean lidDestinations   = lidBean.getDestinations();

        if (lidDestinations == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean       lidCommands       = lidBean.getCommands();

        if (lidCommands == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean lidOthers         = lidBean.getOthers();

        if (lidOthers == null)
            return;

        com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean   lidAllowedIPs     = lidBean.getAllowedIPs();

        if (lidAllowedIPs == null)
            return;

        PreemptedBackupSet lidPbs = new PreemptedBackupSet(lidGeneral.getId(),
                                                           lidGeneral.getName(),
                                                           262144L,
                                                           lidGeneral.getType(),
                                                           lidOthers.getTempDir().getPath(),
                                                           60,
                                                           lidWinUserAuth.getDomain(),
                                                           lidWinUserAuth.getUsername(),
                                                           lidWinUserAuth.getPassword(),
                                                           lidOthers.getVolumeShadowCopy().isEnable(),
                                                           "",
                                                           lidOthers.getTempDir().isRemove(),
                                                           lidOthers.getFilePermissions().isEnable(),
                                                           lidOthers.getCompressions().getType(),
                                                           lidOthers.getFollowLink().isEnable(),
                                                           lidGeneral.getOs(),
                                                           false,
                                                           ShowAccess.getApplicationSettings(lidGeneral, lidSource.getBackupSource()),
                                                           lidSelectBSList,
                                                           lidDeselectBSList,
                                                           ShowAccess.getInFileDeltaSettings(lidBean.getInFileDelta()),
                                                           ShowAccess.getScheduleSettings(lidSchedules, aoReq, lidGeneral.getType(), lidGeneral.getVersion()),
                                                           ShowAccess.getFilterSettings(aoReq, lidSource.getFilterSettings()),
                                                           ShowAccess.getRetentionPolicySettings(aoReq, lidBean.getRetentionPolicy()),
                                                           ShowAccess.getCommandList(lidCommands.getEditPreCommandBeanList()),
                                                           ShowAccess.getCommandList(lidCommands.getEditPostCommandBeanList()),
                                                           ShowAccess.getReminderSettings(lidBean.getReminder()),
                                                           new RunBackupSettings(),
                                                           ShowAccess.getCdpSettingsV7(aoReq, lidBean.getCdp()),
                                                           new CdpSettings("v6"),
                                                           ShowAccess.getEncryptionSettings(lidOthers.getEncryption()),
                                                           ShowAccess.getDestinationSettings(lidDestinations, aoReq),
                                                           ShowAccess.getBandwidthControlSettings(aoReq, lidBean.getBandwidthControls()),
                                                           new LocalCopySettings(),
                                                           ShowAccess.getAllowedIPList(lidAllowedIPs),
                                                           new DefaultBSetSettings(),
                                                           new IndexSettings(),
                                                           new DedupSettings(),
                                                           new DataMigrationSettings(),
                                                           new V6Passwords());

        lidDestBsSettings.addBackupSet(lidPbs);
    }
    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable, checked or
        // not, is thrown as it is. Callers write throw sneakyRethrow(...) so the compiler sees the
        // branch end there, and the RuntimeException return value is never actually produced.
        throw (T) thrown;
    }
}
