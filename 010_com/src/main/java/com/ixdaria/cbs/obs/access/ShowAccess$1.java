/*
 * Applies one submitted access-management form to the server. It marks destinations whose backup
 * sets were deleted, adds, updates and removes users and user groups, sends Active Directory
 * settings to a JSON endpoint for full administrators, and then creates, updates or deletes
 * policies and saves them. The stages run in that fixed order, and a failing stage logs and
 * returns an error forward, so the later stages do not run; a destination save failure is the
 * exception and is only logged. The form bean is the shared state: its edit lists are read and
 * several of its delete lists are cleared once applied. Most of the code turns edit beans into
 * policy settings objects, and many list settings are reconciled the same way: build one entry per
 * submitted bean, match it by id against beans rebuilt from the stored list, add unmatched ones,
 * hand each matched stored entry to copy or clone, and remove stored entries left unmatched.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cpf.User.Type;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.BackupJobQuery;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.ForwardUtil;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.policy.PolicyManager;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$DelBSetBean;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.reports.EmailReportManager;
import com.ixdaria.obs.core.job.DestinationFilter;
import com.ixdaria.obs.core.job.JobTrigger;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.HistoryBean;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Type;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.RoutineJobSettings;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.cxp.obs.UserLockSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean$PrivilegeBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$QuotaBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$PasswordBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$InvalidLoginBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AliyunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonS3Destination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination;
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
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$BSetTypeBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$CloudBackupSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$ExcludeFileBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean$DefaultScheduleBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean$DefaultSrcBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean$DefaultValueBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$DropboxBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$GDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDrive4BizBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$AdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$EmailRptBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$EncryptionKeyBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$HostLimitBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$RunDirectLimitBean;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.CloudFileType;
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
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.Office365Type;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.OracleType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ShadowProtectType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.VMwareType;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement$Type;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AliyunSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonS3Source;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OpenStackSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SftpSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureSource;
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
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$AdvancedBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$SourceBean;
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
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import com.ixdaria.afc.io.Crypto;
import com.ixdaria.afc.vmware.VMException;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$VolumeShadowCopyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$TempDirBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$FollowLinkBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$FilePermissionsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$CompressionsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$ArchivedLogDeletionBean;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.obs.DataMigrationSettings;
import com.ixdaria.obx.cxp.obs.DedupSettings;
import com.ixdaria.obx.cxp.obs.DefaultBSetSettings;
import com.ixdaria.obx.cxp.obs.IndexSettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;
import com.ixdaria.obx.cxp.obs.V6Passwords;

/**
 * Trigger run for ShowAccess. Its one public method, execute, calls every private helper below.
 * The class declares no fields, so all state lives in the form bean, the HTTP session and the
 * server-wide stores reached through ServerContext and CbsContext.
 */
final class ShowAccess$1 implements ITrigger<ShowAccess>
{
    /**
     * Runs the save stage by stage: destination marking, users, user groups, reload flags, LDAP
     * settings for full administrators, then policies. A stage that returns a non-null forward
     * ends the save at once, and that forward is always an error forward from ForwardUtil.error.
     * On full success the index URL and the "ajaxOK" marker go to ShowAccess.executeNAddHeader.
     */
    @Override
    public ActionForward execute(StrutsAction strutsAction, ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
                                 HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        // The Struts form is cast to ShowAccessBean. Its edit, add and delete lists are the input
        // for every stage, and several of them are emptied once their entries have been applied.
        ShowAccessBean showAccessBean = (ShowAccessBean) actionForm;
        // The "system" session attribute is taken to be the logged-in Admin. removeUsers reads the
        // same attribute again as a BackupJobQuery, and updateServerConfig receives this admin as
        // a BackupJobQuery, so Admin has to be usable as one.
        Admin admin = (Admin) session.getAttribute("system");

        // A read-only administrator gets a null forward, which in Struts means no forward is
        // followed. None of the submitted edits are applied and no destination is marked.
        if (admin.isReadOnly())
        {
            return null;
        }

        // mark the backup sets of deleted users, backup sets and destinations for removal
        handleUserChanges(showAccessBean);

        // add, update and delete users
        ActionForward applyUserChanges = applyUserChanges(showAccessBean, request, response, admin);
        // handleUserChanges has already run before this point, before any user is added, updated
        // or removed. removeDeletedUserDestinations reads each deleted user's backup sets through
        // the user store. A non-null result here is an error forward, and user groups and policies
        // are then left untouched.
        if (applyUserChanges != null)
        {
            return applyUserChanges;
        }

        // add, update and delete user groups
        ActionForward applyUserGroupChanges = applyUserGroupChanges(showAccessBean, admin);
        // Reached only when every user phase succeeded. A group failure returns here before the
        // reload flags are set and before LDAP or policy changes.
        if (applyUserGroupChanges != null)
        {
            return applyUserGroupChanges;
        }

        // The flags are set once users and groups are saved. They stay set even if the LDAP or
        // policy step below fails and returns an error forward.
        showAccessBean.setReloadUserList(true);
        showAccessBean.setReloadUserGroupList(true);
        showAccessBean.setLoadValues(true);

        // Sub-administrators never send LDAP settings, so only full administrators reach
        // UpdateServerConfig.do.
        if (!admin.isSubAdmin())
        {
            try
            {
                updateServerConfig(request, response, admin, showAccessBean.getActiveDirectory());
            }
            catch (Exception e)
            {
                // Whatever updateServerConfig throws, including the AtlException built from an
                // "Error" status, is logged as a GUI configuration error and its message becomes
                // the error text. Policies are then left as they were.
                ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                return ForwardUtil.error(e.getMessage());
            }
        }

        // apply policy changes
        try
        {
            // Each edited policy is routed by the id in its general section. An id the policy
            // store does not know means a new policy, and any other id means an update in place. A
            // bean without a general section is skipped because the id comes from that section.
            for (EditPolicyBean epb : showAccessBean.getEditPolicyBeanList())
            {
                EditGeneralBean egb = epb.getGeneral();

                if (egb == null)
                {
                    continue;
                }

                // check if it is for addition
                Policy policy = ServerContext.getPolicyStore().getPolicy(egb.getId());
                // A null from getPolicy is the only sign of a new policy; policies have no
                // separate add list like users do.
                if (policy == null)
                {
                    // submitPolicy builds a whole new Policy and saves it through the policy
                    // manager. Unlike fillPolicy, it does not read the mobile settings section of
                    // the form.
                    submitPolicy(request, epb);
                }
                else
                {
                    // policy update
                    fillPolicy(policy, request, epb);
                }
            }

            // Deletions run only after every addition and update in the loop above has gone to the
            // store.
            for (String id : showAccessBean.getDeletePolicyIDList())
            {
                ServerContext.getPolicyStore().removePolicy(id);
            }

            // The delete list is emptied before the save. If savePolicies then throws, the ids are
            // already gone from the list even though the error forward is returned.
            showAccessBean.clearDeletePolicyIDList();

            // An exception anywhere in the two loops above skips this call and goes straight to
            // the error forward.
            ServerContext.savePolicies();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ForwardUtil.error(e.getMessage());
        }

        // Reached only when every stage before it succeeded.
        showAccessBean.setReloadPolicyList(true);

        return ShowAccess.executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxOK");
    }

    /**
     * Queues, on each affected destination, a record of the user and backup set whose data is
     * deleted. The records come from three places: users being deleted, backup sets deleted from
     * kept users, and system destinations unticked on kept backup sets.
     * CbsContext.saveDestinations then writes the queued records, and a write failure is only
     * logged, so the save goes on.
     */
    private void handleUserChanges(ShowAccessBean showAccessBean)
    {
        if (showAccessBean == null)
        {
            return;
        }

        removeDeletedUserDestinations(showAccessBean);

        // Every edited user is visited here, not only those flagged for update, so unticked
        // destinations are queued even for users whose profile did not change.
        for (EditUserBean editUserBean : showAccessBean.getEditUserBeanList())
        {
            removeDeletedBackupSetDestinations(editUserBean);
            removeDelSysDestinations(editUserBean);
        }

        // The unreachable throw below gives this try block a statement of type IOException. Java
        // needs that before it allows a catch clause for this checked exception.
        try
        {
            // saveDestinations() may throw IOException without declaring it
            if (false)
            {
                throw (IOException) null;
            }
            CbsContext.saveDestinations();
        }
        catch (IOException e)
        {
            // The failure is logged as a system error and swallowed. Users, groups and policies
            // are still applied even though the queued deletion records were not saved.
            ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.SystemError);
        }
    }

    /**
     * Looks up each user marked for deletion by the profile id from the form, and queues a record
     * for every system destination of every stored backup set. A user already missing from the
     * store is skipped, so its destinations get no record.
     */
    private void removeDeletedUserDestinations(ShowAccessBean showAccessBean)
    {
        if (showAccessBean == null || showAccessBean.getDeleteEditUserBeanList() == null)
        {
            return;
        }

        for (EditUserBean editUserBean : showAccessBean.getDeleteEditUserBeanList())
        {
            // The id comes from the form, but the backup sets read below are the stored ones, not
            // the copies held in the form.
            User user = ServerContext.getUserStore().getUser(editUserBean.getUserProfile().getId());

            if (user == null)
            {
                continue;
            }

            // Only system destinations are visited; custom destinations of the set receive
            // nothing.
            for (BackupSet backupSet : user.getBackupSetList())
            {
                for (SystemDestination systemDestination : backupSet.getDestinationSettings().getSystemDestinationList())
                {
                    markDestinationBackupSetDeleted(systemDestination.getID(), user.getID(), backupSet.getID());
                }
            }
        }
    }

    /**
     * For backup sets removed from a kept user, the system destinations come from the deleted
     * beans in the form, not from the user store. A deleted set whose bean has no destinations
     * section is skipped.
     */
    private void removeDeletedBackupSetDestinations(EditUserBean editUserBean)
    {
        if (editUserBean == null || editUserBean.getDelBackupSetBeanList() == null)
        {
            return;
        }

        for (EditBackupSetBean deletedBackupSetBean : editUserBean.getDelBackupSetBeanList())
        {
            String backupSetId = deletedBackupSetBean.getGeneral().getId();

            if (deletedBackupSetBean.getDestinations() == null)
            {
                continue;
            }

            for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDestinationBean : deletedBackupSetBean.getDestinations().getSystemDestinationList())
            {
                markDestinationBackupSetDeleted(systemDestinationBean.getDestinationId(), editUserBean.getUserProfile().getId(), backupSetId);
            }
        }

        // The deleted-set list is emptied once processed, so a later save of the same form does
        // not queue the same records a second time.
        editUserBean.getDelBackupSetBeanList().clear();
    }

    /**
     * Covers system destinations that were unticked on backup sets that still exist. Each set's
     * removal list is emptied after its records are queued, and a set without a destinations
     * section is skipped.
     */
    private void removeDelSysDestinations(EditUserBean editUserBean)
    {
        if (editUserBean == null || editUserBean.getEditBackupSetBeanList() == null)
        {
            return;
        }

        for (EditBackupSetBean editBackupSetBean : editUserBean.getEditBackupSetBeanList())
        {
            String backupSetId = editBackupSetBean.getGeneral().getId();

            if (editBackupSetBean.getDestinations() == null)
            {
                continue;
            }

            for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDestinationBean : editBackupSetBean.getDestinations().getDelSysDestList())
            {
                markDestinationBackupSetDeleted(systemDestinationBean.getDestinationId(), editUserBean.getUserProfile().getId(), backupSetId);
            }

            // Emptied per backup set, right after that set's records are queued.
            editBackupSetBean.getDestinations().getDelSysDestList().clear();
        }
    }

    /**
     * Appends a record holding the user id and the backup set id to the deletion list of the
     * destination with the given id. Null ids are ignored, and so are an unknown destination, a
     * destination without a deletion list, and a destination that DestinationFilter excludes.
     */
    private void markDestinationBackupSetDeleted(String destinationId, String userId, String backupSetId)
    {
        if (destinationId == null || userId == null || backupSetId == null)
        {
            return;
        }

        // Destinations are looked up in CbsContext's in-memory list. Records added here are
        // persisted only when handleUserChanges calls saveDestinations.
        EditDestinationBean destination = CbsContext.getDestinationList().getDestinationById(destinationId);

        if (destination == null || destination.getDelBSetList() == null || DestinationFilter.isExcluded(destination))
        {
            return;
        }

        // A pooled destination keeps no records of its own: the record is copied onto every member
        // of the pool instead. Example: a pool with three members gets three records, one per
        // member, and the pool's own list stays unchanged.
        if (IConstant$Cloud.Pooled.name().equals(destination.getDestination()))
        {
            // Pooled Cloud destination
            for (EditDestinationBean pooledDestination : destination.getPooledDestination().getEditDestinationBeanList())
            {
                pooledDestination.getDelBSetList().add(new EditDestinationBean$DelBSetBean(userId, backupSetId));
            }
        }
        else
        {
            destination.getDelBSetList().add(new EditDestinationBean$DelBSetBean(userId, backupSetId));
        }
    }

    /**
     * Applies user edits in four phases: update stored users that have an edit bean, add new
     * users, remove users queued for deletion, then save the user store and send one new-user
     * report per added login. It returns null on success or an error forward at the first failure,
     * so a failed add stops before any removal. The policy list of every edited user, updated or
     * not, goes to a JobTrigger at the end.
     */
    private ActionForward applyUserChanges(ShowAccessBean showAccessBean, HttpServletRequest request, HttpServletResponse response, Admin admin)
    {
        if (showAccessBean == null || request == null)
        {
            return null;
        }

        // key user id, value policy list
        HashMap<String, PolicyList> userPolicyListMap = new HashMap();

        // Login names of users added in this call. They are collected so the new-user reports are
        // sent only after the user store has been saved.
        ArrayList<String> newUserNameList = new ArrayList();

        // monitor and update users
        HashSet<String> userIDList;
        try
        {
            // A snapshot of the stored user ids. If it cannot be read, the method returns an error
            // forward before any user is changed.
            userIDList = (HashSet<String>) ServerContext.getUserList().getUserIDs(false);
        }
        catch (Exception e)
        {
            ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ForwardUtil.error(e.getMessage());
        }

        // check the user quota of the sub admin
        if (admin.isSubAdmin())
        {
            try
            {
                // For a sub-administrator, ShowAccess.checkSysUserQuota sees the whole edit list
                // before anything is written. If it throws, an error forward is returned and no
                // user has been updated or added.
                ShowAccess.checkSysUserQuota(admin, showAccessBean.getEditUserBeanList(), request);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                return ForwardUtil.error(e.getMessage());
            }
        }

        // Only users already in the store are visited here; new users from the add list are
        // handled after this loop.
        for (String id : userIDList)
        {
            User user;

            // get the user
            try
            {
                // Each user is reloaded by id. A load failure only skips that user, while failures
                // in the later phases end the whole method.
                user = ServerContext.getUserList().getUser(id);
            }
            catch (Exception ex)
            {
                // end editing this user
                continue;
            }

            // get the edit user bean
            EditUserBean editUserBean = showAccessBean.getEditUserBean(user.getID());

            // Edit beans are matched to stored users by user id. A stored user without a bean is
            // neither updated nor put in the job trigger map.
            if (editUserBean == null)
            {
                // user not edited, moves to next user id
                continue;
            }

            // The policy list comes from the user's group ids as they are before updateUser
            // applies the submitted changes.
            PolicyList policyList = PolicyManager.getPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false);

            // keep the policy list of each user
            userPolicyListMap.put(user.getID(), policyList);

            // check if update
            if (!editUserBean.isUpdate())
            {
                // A user opened in the form but not changed still has its policy list in the map
                // for the JobTrigger below.
                continue;
            }

            // ShowAccess.updateUser gets the policy list worked out above and the current session.
            ShowAccess.updateUser(editUserBean, request, policyList, user, request.getSession());
        }

        // check if there is any new user to be added
        EditUserBean newEditUserBean;
        if (showAccessBean.getAddEditUserBeanList() != null)
        {
            // An explicit iterator lets each bean that was added be removed from the add list.
            // After a failure, the list holds only the beans that were not yet added.
            Iterator<EditUserBean> iter = showAccessBean.getAddEditUserBeanList().iterator();
            while (iter.hasNext())
            {
                newEditUserBean = iter.next();

                try
                {
                    addUser(newEditUserBean, request, admin);

                    // A sub-administrator's new user is reported under its login name with "#" and
                    // the admin name appended. Example: login "u1" created by sub-admin "sa" is
                    // reported as "u1#sa".
                    String ln = newEditUserBean.getUserProfile().getNameNOwner().getLoginName();
                    if (admin.isSubAdmin())
                    {
                        ln = ln + "#" + admin.getName();
                    }
                    newUserNameList.add(ln);

                    // The bean is removed only after its report name is recorded, so every
                    // collected name belongs to a user that was really added.
                    iter.remove();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                    return ForwardUtil.error(e.getMessage());
                }
            }
        }

        User user;
        EditUserProfileBean editUserProfileBean;
        // Filled with long login names of the users to delete. Being a set, a user listed twice in
        // the delete list is sent for removal once.
        HashSet<String> removeUserIDList = new HashSet();

        // delete users
        if (showAccessBean.getDeleteEditUserBeanList() != null)
        {
            for (EditUserBean deleteEditUserBean : showAccessBean.getDeleteEditUserBeanList())
            {
                editUserProfileBean = deleteEditUserBean.getUserProfile();

                try
                {
                    // The lookup uses login name plus owner, so the same login name under two
                    // owners resolves to two different users.
                    user = ServerContext.getUserList().getUserByLoginName(editUserProfileBean.getNameNOwner().getLoginName(), editUserProfileBean.getNameNOwner().getOwner());
                }
                catch (Exception e)
                {
                    // The user is already removed from user list
                    continue;
                }

                // The long login name, not the profile id, is stored. removeUsers uses each entry
                // as the key for its owner and login-name lookups and for removal from the name
                // index.
                removeUserIDList.add(user.getLongLoginName());
            }
        }

        // remove from local user list
        try
        {
            // Removal, emptying the delete list, saving the store and sending reports share one
            // try block. If the remote removal fails, the store is not saved here and no new-user
            // reports go out, although the users added above are already in the store in memory.
            removeUsers(request, response, removeUserIDList, admin);

            // Emptied only after the remote removal succeeded; on failure the list keeps its
            // entries.
            showAccessBean.getDeleteEditUserBeanList().clear();

            // The store is saved once for all the updates, additions and removals made in this
            // call.
            ServerContext.getUserStore().save();

            for (String un : newUserNameList)
            {
                // One report per added login, using the "#admin" form for users created by a
                // sub-administrator.
                EmailReportManager.sendNewUserReport(un);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ForwardUtil.error(e.getMessage());
        }

        // trigger job with the policy lists of the users
        JobTrigger jobTrigger = new JobTrigger(false, userPolicyListMap);
        // The map holds only users that already existed and had an edit bean; users added in this
        // call are not in it.
        jobTrigger.execute();

        return null;
    }

    /**
     * Add user
     *
     * @param editUserBean fill user values
     */
    private void addUser(EditUserBean editUserBean, HttpServletRequest request, Admin admin)
    {
        // Without a profile there is nothing to build, so no user is added and no error is raised
        // here.
        EditUserProfileBean edub = editUserBean.getUserProfile();
        if (edub == null)
        {
            return;
        }

        // user contact
        ArrayList<Contact> userContactList = new ArrayList();
        // Contacts are copied field by field, including each e-mail's encryption flag and
        // certificate.
        for (EditContactBean ecb : edub.getEditContactBeanList())
        {
            userContactList.add(new Contact(ecb.getContactId(), ecb.getName(), ecb.getEmailBean().getEmail(), ecb.getEmailBean().isEncrypt(), ecb.getEmailBean().getCertificate(), ecb.getAddress(), ecb.getCompany(), ecb.getWebsite(), ecb.getPhone1(), ecb.getPhone2()));
        }

        // The licence user limit is checked for this client type and user type before the user
        // object is built. Any exception from it reaches the caller's catch and stops every
        // remaining addition.
        ServerContext.getLicense().getUserLimit().check(edub.getClientType(), edub.getType(), "", "");

        ArrayList<HistoryBean> theHistoryBeanList = new ArrayList<HistoryBean>();
        // The password history starts with the single hashed password the account is created with.
        theHistoryBeanList.add(new HistoryBean(edub.getPassword().getHashedPassword(), -1));

        // The quota is the entered figure times the unit, multiplied as a float and then truncated
        // to long. Example: quota "1.5" with unit "1073741824" gives 1610612736. The literal
        // zeros, empty strings and blank settings objects below are the starting values for a new
        // account.
        User newUser = new User(edub.getId(), edub.getNameNOwner().getLoginName(),
                                edub.getPassword().getHashedPassword(),
                                edub.getSecurityIdentifier(),
                                edub.getLanguage().getValue(), true, edub.getAlias().getValue(),
                                edub.getTimezone().getValue(),
                                (long) (Float.valueOf(edub.getQuota()) * (Long.parseLong(edub.getQuotaUnit()))),
                                edub.getType(), edub.getClientType(), edub.getStatus(), edub.getRegistrationDate(), "",
                                edub.getNote(), "", edub.getHostName(), 0, edub.getLastLoginTime(), "", edub.getHomeDirectory(), edub.getUploadEncryptionKey().isEnable(),
                                edub.getAccessToken(), 0, new LdapSettings(),
                                new ModuleSettings(edub.isMsExServer(), 0, edub.isMssql(), edub.isOracle(), edub.isLotusDomino(), edub.isLotusNotes(),
                                                   edub.isMysql(), edub.isInFileDelta(), edub.isVolumeShadowCopy(), edub.isMsExMail(), edub.getMsExMailQuota(),
                                                   edub.isNasClient(), edub.isDeltaMerge(), edub.isCdp(), edub.isMsWinSys(), edub.isMsWinSysState(),
                                                   edub.isShadowProtect(), edub.isMsHyperV(), edub.getMsHyperVQuota(), edub.isVmware(), edub.getVmwareQuota(),
                                                   edub.getVmwareQuotaType(), edub.getMsHyperVQuotaType(), edub.isMobile(), edub.getMobileQuota(), edub.isOffice365Mail(), edub.getOffice365MailQuota(),
                                                   edub.isOffice365SharePoint(), edub.getOffice365SharePointQuota(), edub.isGranularRestore(), edub.getGranularRestoreQuota()),
                                new UserLockSettings(), new UserSuspendSettings(edub.isSuspendEnable(), edub.getSuspendDateInDateFormat().getTime()), new RoutineJobSettings(),
                                new GroupPolicySettings(0, 0, 0, false, edub.getUserGroupIDList()),
                                new ProxySettings(), new WindowsEventLogSettings(), new ForgotPasswordSettings("", -1, -1),
                                new PasswordHistory(edub.getRegistrationDate(), theHistoryBeanList), userContactList, new ArrayList<BackupSet>());

        // Only a sub-administrator's new user gets its owner from the form; a full administrator's
        // new user keeps the owner the constructor gave it.
        if (admin.isSubAdmin())
        {
            newUser.setOwner(edub.getNameNOwner().getOwner());
        }

        // The policy list comes from the groups given to the new user, and it is used when the
        // backup sets are built from the form.
        PolicyList policyList = PolicyManager.getPolicyList(newUser.getGroupPolicySettings().getUserGroupIDList(), false);

        // backup sets
        ShowAccess.updateBackupSetList(editUserBean.getEditBackupSetBeanList(), request, policyList, newUser);

        // Fill default settings
        ShowAccess.updateSettings(editUserBean.getSettings(), newUser);

        // Host and run-direct limits are set after construction, from the profile's own beans.
        newUser.setHostQuotaEnabled(edub.getHostLimitBean().isEnable());
        newUser.setHostQuota(edub.getHostLimitBean().getMaxHost());
        newUser.setRunDirectQuotaEnabled(edub.getRunDirectBean().isEnable());
        newUser.setRunDirectQuota(edub.getRunDirectBean().getMaxVm());

        // The home directory is created when LocalFileUtil.exists2 reports it missing, before the
        // user is registered.
        File homeDir = new File(newUser.getHomeDir());
        if (!LocalFileUtil.exists2(homeDir))
        {
            LocalFileUtil.ensureDirectories(homeDir);
        }

        // Add user to server
        ServerContext.getUserStore().addUser(newUser);

        // The name index is keyed by the long login name, the same key removeUsers later removes.
        ServerContext.getUserNameIndex().add(newUser.getLongLoginName());
    }

    /**
     * Remove users
     */
    private void removeUsers(HttpServletRequest request, HttpServletResponse response, HashSet<String> removeUserIDList, Admin admin)
    {
        try
        {
            // An empty set returns at once, without a remote call.
            if (request == null || removeUserIDList == null || removeUserIDList.isEmpty())
            {
                return;
            }

            String userNameList = "";
            String userOwnerList = "";

            for (String id : removeUserIDList)
            {
                // A user whose owner ShowAccess.isSkip rejects for this admin is neither removed
                // from the index nor sent for removal.
                String owner = CbsContext.getUserInfo().getOwner(id);

                if (ShowAccess.isSkip(admin, owner))
                {
                    continue;
                }

                // Names and owners are joined with "*" in the same order, and an empty owner
                // becomes a single space so each user still adds one owner token. Example: "u1"
                // with no owner and "u2" owned by "o1" give LoginName "u1*u2" and Owner " *o1".
                userNameList += (userNameList.length() > 0 ? "*" : "") + ServerContext.getUserInfo().getLoginName(id);
                userOwnerList += (userOwnerList.length() > 0 ? "*" : "") + (owner.length() == 0 ? " " : owner);

                // The index entry is dropped before the remote removal is confirmed. If the call
                // below fails, these users are already out of the name index.
                ServerContext.getUserNameIndex().remove(id);
            }

            // remove users in the remote server
            if (userNameList.length() > 0)
            {
                // The request starts from the basic parameters of the session's "system" object
                // and is marked as coming from the servlet.
                JSONObject json = Util.getBasicReqParam((BackupJobQuery) request.getSession().getAttribute("system"));
                json.put("FromServlet", "Y");
                json.put("LoginName", userNameList);
                json.put("Owner", userOwnerList);

                // The removal is sent through Util.getJSONResponse to RemoveUser.do, using the
                // current request and response.
                JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/RemoveUser.do");

                String returnStatus = jsonResponse.optString("Status");
                // Any status other than "OK", a missing one included, becomes an exception. Its
                // message is the response's Message passed through Util.getMessageWithoutBracket.
                if (!"OK".equals(returnStatus))
                {
                    throw new Exception(Util.getMessageWithoutBracket(jsonResponse.optString("Message")));
                }
            }
        }
        catch (Throwable thrown)
        {
            // Any Throwable from the block, the status exception included, goes to rethrow and the
            // value it returns is thrown to the caller.
            throw rethrow(thrown);
        }
    }

    /**
     * Makes the store match the submitted group list. Submitted groups the store does not have are
     * added, those it has are updated, and groups visible to this admin but missing from the form
     * are removed. Example: visible {g1, g2, g3} and submitted {g1, g4} update g1, add g4 and
     * remove g2 and g3. It returns null on success or an error forward.
     */
    private ActionForward applyUserGroupChanges(ShowAccessBean showAccessBean, Admin admin)
    {
        if (showAccessBean == null)
        {
            return null;
        }

        // monitor and update user groups
        ArrayList<String> userGroupIDList;
        try
        {
            // Only group ids this admin can see are candidates for deletion, so groups outside
            // that list are never removed here.
            userGroupIDList = ServerContext.getUserGroupStore().getUserGroupIDs(admin);
        }
        catch (Exception e)
        {
            ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ForwardUtil.error(e.getMessage());
        }

        // update user group
        for (EditUserGroupBean editUserGroupBean : showAccessBean.getEditUserGroupBeanList())
        {
            UserGroup userGroup;

            // get the user group
            try
            {
                // A lookup that throws ends the method with an error forward. Groups already added
                // or updated in earlier passes stay changed in memory, but the store is not
                // written.
                userGroup = ServerContext.getUserGroupStore().getUserGroup(editUserGroupBean.getGroupID());
            }
            catch (Exception ex)
            {
                ServerContext.getSystemLog().logError(ex.getMessage(), ex, "", "", SystemLog.Type.GUIConfigError);
                return ForwardUtil.error(ex.getMessage());
            }

            // A null group means the id is new, so the bean is added as a group.
            if (userGroup == null)
            {
                // add new user group
                addUserGroup(editUserGroupBean);
            }
            else
            {
                // update user group
                updateUserGroup(editUserGroupBean, userGroup);
            }

            // remove it from the id list regardless of add or update
            userGroupIDList.remove(editUserGroupBean.getGroupID());
        }

        // If there is any user group ID left in the userGroupIDList, then it should be removed
        try
        {
            // What is left in the list are visible groups missing from the form. They are removed,
            // and the whole group store is then written to the configuration file from
            // ServerContext.getConfigFile.
            removeUserGroups(userGroupIDList);
            ServerContext.getUserGroupStore().write(ServerContext.getConfigFile());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ForwardUtil.error(e.getMessage());
        }

        return null;
    }

    /**
     * Add user group
     */
    private void addUserGroup(EditUserGroupBean editUserGroupBean)
    {
        // user contact
        ArrayList<Contact> userContactList = new ArrayList();
        // Billing contacts never carry e-mail encryption: the flag is false and the certificate
        // empty.
        for (EditBillingContactBean bcb : editUserGroupBean.getEditBillingContactBeanList())
        {
            userContactList.add(new Contact(bcb.getContactId(), bcb.getName(), bcb.getEmail(), false, "", bcb.getAddress(), bcb.getCompany(), bcb.getWebsite(), bcb.getPhone1(), bcb.getPhone2()));
        }

        // An owner of "--" is stored as an empty owner, and the type string is turned into a user
        // type through Type.getType.
        ServerContext.getUserGroupStore().addUserGroup(new UserGroup(editUserGroupBean.getGroupID(), editUserGroupBean.getName(), Type.getType(editUserGroupBean.getType()),
                                           "--".equals(editUserGroupBean.getOwner()) ? "" : editUserGroupBean.getOwner(),
                                           editUserGroupBean.getPolicyIDList(),
                                           editUserGroupBean.getBillingOption(),
                                           userContactList));
    }

    /**
     * Update User Group
     */
    private void updateUserGroup(EditUserGroupBean editUserGroupBean, UserGroup userGroup)
    {
        // Only the name, policy ids, billing option and billing contacts change; the group id,
        // type and owner stay as stored.
        if (editUserGroupBean == null || userGroup == null)
        {
            return;
        }

        userGroup.setGroupName(editUserGroupBean.getName());
        userGroup.setPolicyIDList(editUserGroupBean.getPolicyIDList());
        userGroup.setBillingOption(editUserGroupBean.getBillingOption());

        // Contacts are reconciled by id rather than replaced, so an edited contact keeps its place
        // under the same id.
        updateBillingContacts(editUserGroupBean.getEditBillingContactBeanList(), userGroup);
    }

    /**
     * Reconciles the group's billing contacts with the submitted ones by contact id. Unmatched
     * submitted contacts are added, and stored contacts with no submitted match are removed.
     * Example: stored {c1, c2} and submitted {c2, c3} leave c2 matched, add c3 and remove c1.
     */
    private void updateBillingContacts(ArrayList<EditBillingContactBean> editBillingContactBeanList, UserGroup userGroup)
    {
        if (editBillingContactBeanList == null || userGroup == null)
        {
            return;
        }

        // Beans rebuilt from the group's current contacts. Each matched bean is taken out of this
        // list, so whatever remains after the loop is the set of contacts to delete.
        ArrayList<EditBillingContactBean> oldEditBillingContactBeanList = ShowAccess.getEditBillingContactBeanList(userGroup);
        for (EditBillingContactBean editContactBean : editBillingContactBeanList)
        {
            boolean exist = false;
            // Built for every submitted bean, but stored on the group only when no current contact
            // has the same id.
            Contact contact = new Contact(editContactBean.getContactId(), editContactBean.getName(), editContactBean.getEmail(), false, "", editContactBean.getAddress(), editContactBean.getCompany(), editContactBean.getWebsite(), editContactBean.getPhone1(), editContactBean.getPhone2());

            Iterator<EditBillingContactBean> iter = oldEditBillingContactBeanList.iterator();
            while (iter.hasNext())
            {
                EditBillingContactBean oldEditBillingContactBean = iter.next();
                // Matching uses the contact id only; a changed name or e-mail under the same id
                // still counts as the same contact.
                if (oldEditBillingContactBean.getContactId().equals(editContactBean.getContactId()))
                {
                    exist = true;
                    iter.remove();
                    break;
                }
            }

            if (exist)
            {
                Contact oldContact = null;
                try
                {
                    // A stored contact that cannot be found, whether by a null result or
                    // ElementNotFoundExpt, is skipped.
                    oldContact = userGroup.getContact(contact.getID());
                }
                catch (SettingRuntimeException.ElementNotFoundExpt ex)
                {
                    // do nothing
                }

                if (oldContact == null)
                {
                    continue;
                }

                // For a matched id, the stored contact is passed to clone on the newly built
                // contact.
                contact.clone(oldContact);
            }
            else
            {
                // An id not among the stored contacts is a new contact.
                userGroup.addContact(contact);
            }
        }

        // remaining user contacts in the oldEditBillingContactBeanList should be removed
        for (EditBillingContactBean editBillingContactBean : oldEditBillingContactBeanList)
        {
            Contact contact = null;
            try
            {
                // A leftover bean whose contact no longer resolves is skipped instead of failing
                // the save.
                contact = userGroup.getContact(editBillingContactBean.getContactId());
            }
            catch (SettingRuntimeException.ElementNotFoundExpt ex)
            {
                // do nothing
            }

            if (contact == null)
            {
                continue;
            }

            userGroup.removeContact(contact);
        }
    }

    private void removeUserGroups(ArrayList<String> removeUserGroupIDList)
    {
        // A null list removes nothing; each id is passed to the store unchanged.
        if (removeUserGroupIDList == null)
        {
            return;
        }

        for (String userGroupID : removeUserGroupIDList)
        {
            ServerContext.getUserGroupStore().removeUserGroup(userGroupID);
        }
    }

    /**
     * Update Server Configuration for LDAP
     */
    private void updateServerConfig(HttpServletRequest request, HttpServletResponse response, BackupJobQuery system, ShowAccessBean$ActiveDirectoryBean ad)
    {
        try
        {
            // Nothing is sent if the request, response, admin or Active Directory bean is missing,
            // or if either its deleted-users or disabled-users section is missing. The two section
            // checks are what let toLdapJson read both sections without its own checks.
            if (request == null || response == null || system == null || ad == null || ad.getDeletedUsers() == null ||
                ad.getDisabledUsers() == null)
            {
                return;
            }

            JSONObject json = toLdapJson(system, ad);

            // Sent through Util.getJSONResponse to UpdateServerConfig.do, with the current request
            // and response.
            JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/UpdateServerConfig.do");

            String returnStatus = jsonResponse.optString("Status");
            // Only an "Error" status counts as failure. Any other status, a missing one included,
            // is success here, unlike removeUsers, which requires "OK".
            if ("Error".equals(returnStatus))
            {
                throw new AtlException(Util.getMessageWithoutBracket(jsonResponse.optString("Message")));
            }
        }
        catch (Throwable thrown)
        {
            // Any Throwable from the block goes to rethrow, and the value it returns is thrown to
            // execute.
            throw rethrow(thrown);
        }
    }

	/**
	 * Build the JSON object holding the LDAP settings
	 * 
	 * @param bset The source of the system user and password
	 * @param input The Active Directory settings
	 * 
	 * @return The LDAP settings, or an empty JSON object if either argument is null
	 */
	private JSONObject toLdapJson(BackupJobQuery bset, ShowAccessBean$ActiveDirectoryBean input) {
		// Only the two arguments are checked here; the deleted-users and disabled-users sections
		// are read as they are, relying on the checks in updateServerConfig.
		if (bset == null || input == null) {
			return new JSONObject();
		}

		ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean deleteSetting = input.getDeletedUsers();
		ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean disableSetting = input.getDisabledUsers();

		JSONObject json = new JSONObject();

		// The system user and password from the admin object travel with the LDAP fields, together
		// with the same servlet marker that removeUsers sends.
		json.put("SysUser", bset.getSysUser());
		json.put("SysPwd", bset.getSysPwd());
		json.put("FromServlet", "Y");
		json.put("UseLdap", input.isEnable());
		json.put("DomainName", input.getDomainName());
		json.put("Host", input.getDomainControllerIP());
		// Each removal section gives an on or off flag and a day count.
		json.put("EnableLdapDeleteUser", deleteSetting.isEnable());
		json.put("LdapDeleteUserDays", deleteSetting.getDays());
		json.put("EnableLdapDisableUser", disableSetting.isEnable());
		json.put("LdapDisableUserDays", disableSetting.getDays());

		return json;
	}
	/**
	 * Builds a complete Policy from the form and saves it through the policy manager. Each part is
	 * built into a fresh settings object, and a null section gives a default object instead of
	 * failing. The mobile settings section is not read.
	 */
	private void submitPolicy(HttpServletRequest request, EditPolicyBean bean) {
		if (request == null || bean == null) {
			return;
		}

		EditGeneralBean general = bean.getGeneral();

		if (general == null) {
			return;
		}

		// An owner of "--" is stored as an empty owner, as for user groups.
		String owner = "--".equals(general.getOwner()) ? "" : general.getOwner();

		// Must run before toBackupSetSettings, because that call also writes into this
		// UserSettings object.
		UserSettings userSettings = toUserSettings(request, bean.getUserSettings());
		GuiSettings guiSettings = toGuiSettings(bean.getGuiSettings());
		// Default values, preempted values and preempted backup sets all resolve destinations
		// against the system and custom destination lists of the form's backup-set settings
		// section.
		DefaultValues defaultValues =
		                            toDefaultValues(request,
		                                            bean.getDefaultValues(),
		                                            bean.getBsetSettings().getDestOpt().getSystemDestinationList(),
		                                            bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		PreemptedValues preemptedValues =
		                                toPreemptedValues(request,
		                                                  bean.getPreemptedValues(),
		                                                  bean.getBsetSettings().getDestOpt().getSystemDestinationList(),
		                                                  bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		PreemptedBackupSetSettings preemptedBackupSetSettings =
		                                                      toPreemptedBackupSetSettings(request,
		                                                                                   bean.getPreemptedBSets(),
		                                                                                   bean.getBsetSettings().getDestOpt().getSystemDestinationList(),
		                                                                                   bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		// applyBackupSetSettings writes destination and cloud-source options into the UserSettings
		// object built above, which is then passed to the Policy. Building that object later would
		// lose those options.
		BackupSetSettings backupSetSettings =
		                                    toBackupSetSettings(userSettings,
		                                                        request,
		                                                        bean.getBsetSettings());
		// Type comes from Policy$Type.getType on the general section's type string, and the id
		// from the same section is the key the policy store was queried with in execute.
		ServerContext.getPolicyManager()
		             .savePolicy(new Policy(general.getId(),
		                           general.getName(),
		                           owner,
		                           Policy$Type.getType(general.getType()),
		                           userSettings,
		                           guiSettings,
		                           defaultValues,
		                           preemptedValues,
		                           preemptedBackupSetSettings,
		                           backupSetSettings));
	}
	/**
	 * Always returns a non-null UserSettings. With no request or bean it is the plain default
	 * object.
	 */
	private UserSettings toUserSettings(HttpServletRequest request, EditUserSettingsBean input) {
		UserSettings settings = new UserSettings();

		if (request == null || input == null) {
			return settings;
		}

		fillUserSettings(settings, request, input);

		return settings;
	}
	/**
	 * Always returns a non-null GuiSettings. With no bean it holds whatever privileges the default
	 * object starts with.
	 */
	private GuiSettings toGuiSettings(EditGuiSettingsBean input) {
		GuiSettings settings = new GuiSettings();

		if (input == null) {
			return settings;
		}

		copyPrivileges(settings, input);

		return settings;
	}
	/**
	 * Always returns a non-null DefaultValues. With no request or bean nothing is reconciled and
	 * the default object is returned.
	 */
	private DefaultValues toDefaultValues(HttpServletRequest request, EditDefaultValuesBean input,
	                                      ArrayList<EditBSetSettingsBean$DestOptBean.SystemDestinationBean> systemDestinationList,
	                                      ArrayList<EditCustomDestinationBean> customDestinationList) {
		DefaultValues settings = new DefaultValues();

		if (request == null || input == null) {
			return settings;
		}

		applyDefaultValues(settings,
		                   request,
		                   input,
		                   systemDestinationList,
		                   customDestinationList);

		return settings;
	}
	/**
	 * Always returns a non-null PreemptedValues, filled through applyPreemptedValues when both
	 * request and bean are present.
	 */
	private PreemptedValues toPreemptedValues(HttpServletRequest request, EditPreemptedValuesBean input,
	                                          ArrayList<EditBSetSettingsBean$DestOptBean.SystemDestinationBean> systemDestinationList,
	                                          ArrayList<EditCustomDestinationBean> customDestinationList) {
		PreemptedValues settings = new PreemptedValues();

		if (request == null || input == null) {
			return settings;
		}

		applyPreemptedValues(settings, request, input, systemDestinationList, customDestinationList);

		return settings;
	}
	/**
	 * Only the backup-set bean list of the preempted-sets section is used. The sets are reconciled
	 * against a new, empty settings object, so each one is added through addBackupSet.
	 */
	private PreemptedBackupSetSettings toPreemptedBackupSetSettings(HttpServletRequest request,
	                                                                EditPreemptedBSetsBean input,
	                                                                ArrayList<EditBSetSettingsBean$DestOptBean.SystemDestinationBean> systemDestinationList,
	                                                                ArrayList<EditCustomDestinationBean> customDestinationList) {
		PreemptedBackupSetSettings settings = new PreemptedBackupSetSettings();

		if (request == null || input == null) {
			return settings;
		}

		applyBackupSets(settings,
		                request,
		                input.getEditBackupSetBeanList(),
		                systemDestinationList,
		                customDestinationList);
		return settings;
	}
	/**
	 * Applies the form onto an existing Policy in place. Unlike submitPolicy, the id, owner and
	 * type stay as stored and mobile settings are applied. The general, preempted-sets and
	 * backup-set sections are expected to be present.
	 */
	private void fillPolicy(Policy policy, HttpServletRequest request, EditPolicyBean input) {
		if (policy == null || request == null || input == null) {
			return;
		}

		// Only the name is taken from the general section.
		policy.setName(input.getGeneral().getName());
		fillUserSettings(policy.getUserSettings(), request, input.getUserSettings());
		copyPrivileges(policy.getGuiSettings(), input.getGuiSettings());
		applyDefaultValues(policy.getDefaultValues(),
		                   request,
		                   input.getDefaultValues(),
		                   input.getBsetSettings().getDestOpt().getSystemDestinationList(),
		                   input.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		applyPreemptedValues(policy.getPreemptedValues(),
		                     request,
		                     input.getPreemptedValues(),
		                     input.getBsetSettings().getDestOpt().getSystemDestinationList(),
		                     input.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		applyBackupSets(policy.getPreemptedBackupSetSettings(),
		                request,
		                input.getPreemptedBSets().getEditBackupSetBeanList(),
		                input.getBsetSettings().getDestOpt().getSystemDestinationList(),
		                input.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		// Writes into the policy's user settings as well as its backup-set settings, as in
		// toBackupSetSettings.
		applyBackupSetSettings(policy.getUserSettings(),
		                       policy.getBackupSetSettings(),
		                       request,
		                       input.getBsetSettings());

		// The mobile settings are fetched, filled in place and set back on the policy.
		MobileBackupSettings mobile = policy.getMobileSettings();

		applyMobileBackupSettings(mobile,
		                          request,
		                          input.getMobileSettings());
		policy.setMobileSettings(mobile);
	}
	/**
	 * Fills exclude-file and backup-set-type options into the returned object. As a side effect,
	 * it writes destination and cloud-source options into the given UserSettings.
	 */
	private BackupSetSettings toBackupSetSettings(UserSettings settings, HttpServletRequest request,
	                                              EditBSetSettingsBean input) {
		BackupSetSettings bset = new BackupSetSettings();

		if (request == null || input == null) {
			return bset;
		}

		applyBackupSetSettings(settings, bset, request, input);

		return bset;
	}
	/**
	 * Fills the user-level sections one by one. Each helper ignores a null section, so a part
	 * missing from the form leaves that part of the settings unchanged.
	 */
	private void fillUserSettings(UserSettings settings, HttpServletRequest request,
	                              EditUserSettingsBean input) {
		if (settings == null || request == null || input == null) {
			return;
		}

		fillQuotaSettings(settings.getQuotaSettings(), input.getQuota());
		fillLogonSettings(settings.getLogonSettings(), input.getInvalidLogin());
		fillPasswordSettings(settings.getPasswordSettings(), input.getPassword());
		fillMaximumBackupSetsSettings(settings.getMaximumBackupSetsSettings(), input.getMaxBSet());
		applyEmailReport(settings.getEmailReportSettings(), input.getEmailRpt());
		applyEncryptionKey(settings.getEncryptionKeySettings(), input.getEncryptionKey());
		applyHostLimit(settings.getHostLimitSettings(), input.getHostLimit());
		applyAdvertisement(settings.getAdvertisementSettings(), input.getAdvertisement());
		applyRunDirectLimit(settings.getRunDirectLimitSettings(), input.getRunDirectLimit());
	}
	/**
	 * Copies the quota section into the quota settings.
	 */
	private void fillQuotaSettings(QuotaSettings settings, EditUserSettingsBean$QuotaBean input) {
		if (settings == null || input == null) {
			return;
		}

		// Enable is set to true whenever this section is present, whatever the bean holds.
		settings.setEnable(true);
		settings.setCompress(input.isCompress());
		// The shared quota below is stored in bytes: a bean quota of 5 becomes 5 × 1073741824 =
		// 5368709120.
		settings.setSharedQuotaEnable(input.isSharedQuotaEnable());
		// quota is entered in GB
		settings.setSharedQuota(input.getQuota() * 1073741824L);
		settings.setMaxPercentage(input.getPercentage());
	}
	/**
	 * Copies the invalid-login limits. The block type string becomes a LogonSettings.Type through
	 * its getType lookup, and both block minutes and block hours are stored whatever the type is.
	 */
	private void fillLogonSettings(LogonSettings settings, EditUserSettingsBean$InvalidLoginBean input) {
		if (settings == null || input == null) {
			return;
		}

		settings.setEnable(input.isEnable());
		settings.setNumOfInvalidLogin(input.getLimit());
		settings.setInvalidLoginAttemptPeriod(input.getPeriod());
		settings.setBlockType(LogonSettings.Type.getType(input.getType()));
		settings.setBlockMinute(input.getMin());
		settings.setBlockHour(input.getHour());
	}
	private void fillPasswordSettings(PasswordSettings settings, EditUserSettingsBean$PasswordBean input) {
		if (settings == null || input == null) {
			return;
		}

		settings.setEnable(input.isEnable());
		// An age option of "NEVER_EXPIRE" stores -1 and ignores the entered age, and any other
		// option stores the age as entered. Example: option "NEVER_EXPIRE" with age 90 stores -1.
		settings.setPasswordAge("NEVER_EXPIRE".equals(input.getAgeOption())
		                                                                   ? -1
		                                                                   : input.getAge());
		settings.setEnforcePasswordHistory(input.isHistory());
		settings.setType(PasswordSettings.Type.getType(input.getType()));
		settings.setRegex(input.getRegex());
		settings.setNumber(input.isIncludeNumbers());
		settings.setUppercase(input.isIncludeUppercase());
		settings.setLowercase(input.isIncludeLowercase());
		settings.setMinimumLengthEnabled(input.isIncludeMinLength());
		settings.setMinimumLength(input.getMinLength());
		settings.setSpecialCharacters(input.isIncludeSpecChars());
	}
	/**
	 * Copies the on or off flag and the per-user limit on backup sets.
	 */
	private void fillMaximumBackupSetsSettings(MaximumBackupSetsSettings settings,
	                                           EditUserSettingsBean.MaxBSetBean input) {
		if (settings == null || input == null) {
			return;
		}

		settings.setEnable(input.isEnable());
		settings.setMaximumBackupSetsPerUser(input.getMaxNo());
	}
	/**
	 * Replaces both destination lists with ones built from the form. It is shared by the desktop
	 * backup-set settings and the mobile settings.
	 */
	private void fillBackupDestinationSettings(BackupDestinationSettings settings,
	                                           EditBSetSettingsBean$DestOptBean input) {
		if (settings == null || input == null) {
			return;
		}

		settings.setEnable(input.isEnable());
		// The lists are replaced, not merged, so a destination missing from the form is dropped
		// from the settings.
		settings.setSystemDestinationList(toSystemDestinationList(input.getSystemDestinationList()));
		settings.setCustomDestinationList(toCloudDestinationList(input.getEditCustomDestinationList()));
		settings.setApplicationName(input.getApplicationName());
	}
	/**
	 * One policy SystemDestination per bean, in order. An empty bean list gives an empty list,
	 * which clears the system destinations.
	 */
	private ArrayList<com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination> toSystemDestinationList(ArrayList<EditBSetSettingsBean$DestOptBean.SystemDestinationBean> beanList) {
		ArrayList<com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination> list = new ArrayList<com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination>();

		for (EditBSetSettingsBean$DestOptBean.SystemDestinationBean b : beanList) {
			list.add(toSystemDestination(b));
		}

		return list;
	}
	/**
	 * Copies the destination id, enabled flag, quota and instant-restore flag.
	 */
	private com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination toSystemDestination(EditBSetSettingsBean$DestOptBean.SystemDestinationBean b) {
		return new com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination(b.getDestinationId(),
		                                                                       b.isEnable(),
		                                                                       b.getQuota(),
		                                                                       b.isInstantRestoreEnabled());
	}
	/**
	 * Cloud types without a source class come back null from createCloudSource and are dropped.
	 * Example: beans for S3, Local and Pooled give a list with only an AmazonS3Source.
	 */
	private ArrayList<CloudSource> toCloudSourceList(ArrayList<? extends EditCustomDestinationBean> beanList) {
		ArrayList<CloudSource> list = new ArrayList<CloudSource>();

		for (EditCustomDestinationBean b : beanList) {
			CloudSource s = createCloudSource(b);

			if (s != null) {
				list.add(s);
			}
		}

		return list;
	}
	/**
	 * Unknown destination names come back null from toCloudDestination and are dropped. Example:
	 * beans for S3, Local and Pooled give three destinations, one of each type.
	 */
	private ArrayList<CloudDestination> toCloudDestinationList(ArrayList<? extends EditCustomDestinationBean> beanList) {
		ArrayList<CloudDestination> list = new ArrayList<CloudDestination>();

		for (EditCustomDestinationBean b : beanList) {
			CloudDestination d = toCloudDestination(b);

			if (d != null) {
				list.add(d);
			}
		}

		return list;
	}
	/**
	 * Compares the bean's destination name with each IConstant$Cloud name in turn and builds the
	 * matching class with the bean's enabled flag. A name that matches nothing gives null.
	 */
	private CloudDestination toCloudDestination(EditCustomDestinationBean input) {
		if (IConstant$Cloud.Local.name().equals(input.getDestination())) {
			return new LocalDestination(input.isEnable());
		} else if (IConstant$Cloud.S3.name().equals(input.getDestination())) {
			return new AmazonS3Destination(input.isEnable());
		} else if (IConstant$Cloud.Aliyun.name().equals(input.getDestination())) {
			return new AliyunDestination(input.isEnable());
		} else if (IConstant$Cloud.AWSCompatible.name().equals(input.getDestination())) {
			return new AWSCompatibleDestination(input.isEnable());
		} else if (IConstant$Cloud.GCS.name().equals(input.getDestination())) {
			return new GoogleCloudStorageDestination(input.isEnable());
		} else if (IConstant$Cloud.GDrive.name().equals(input.getDestination())) {
			// Google Drive, Amazon Cloud Drive, OneDrive, OneDrive for Business and Dropbox also
			// carry application credentials from their sub-beans; the other types carry only the
			// enabled flag.
			EditCustomDestinationBean$GDriveBean gd = input.getGd();

			return new GoogleDriveDestination(input.isEnable(),
			                                  gd.getClientID(),
			                                  gd.getClientSecret());
		} else if (IConstant$Cloud.CloudDrive.name().equals(input.getDestination())) {
			EditCustomDestinationBean$AmazonCloudDriveBean cd = input.getAmazonCloudDrive();

			return new AmazonCloudDriveDestination(input.isEnable(),
			                                       cd.getClientID(),
			                                       cd.getClientSecret(),
			                                       cd.getRedirectURI());
		} else if (IConstant$Cloud.Pooled.name().equals(input.getDestination())) {
			return new PooledDestination(input.isEnable());
		} else if (IConstant$Cloud.Azure.name().equals(input.getDestination())) {
			return new WindowsAzureDestination(input.isEnable());
		} else if (IConstant$Cloud.OneDrive.name().equals(input.getDestination())) {
			EditCustomDestinationBean$OneDriveBean od = input.getOneDrive();

			return new OneDriveDestination(input.isEnable(),
			                               od.getClientID(),
			                               od.getClientSecret(),
			                               od.getRedirectURI());
		} else if (IConstant$Cloud.OneDrive4Biz.name().equals(input.getDestination())) {
			// OneDrive for Business gets a client id and redirect URI but no client secret, here
			// and in createCloudSource.
			EditCustomDestinationBean$OneDrive4BizBean od = input.getOneDrive4Biz();

			return new OneDrive4BizDestination(input.isEnable(),
			                                   od.getClientID(),
			                                   od.getRedirectURI());
		} else if (IConstant$Cloud.Rackspace.name().equals(input.getDestination())) {
			return new RackspaceDestination(input.isEnable());
		} else if (IConstant$Cloud.OpenStack.name().equals(input.getDestination())) {
			return new OpenStackDestination(input.isEnable());
		} else if (IConstant$Cloud.Dropbox.name().equals(input.getDestination())) {
			EditCustomDestinationBean$DropboxBean db = input.getDropbox();

			return new DropboxDestination(input.isEnable(),
			                              db.getApplicationKey(),
			                              db.getApplicationSecret());
		} else if (IConstant$Cloud.FTP.name().equals(input.getDestination())) {
			return new FtpDestination(input.isEnable());
		} else if (IConstant$Cloud.SFTP.name().equals(input.getDestination())) {
			return new SftpDestination(input.isEnable());
		} else if (IConstant$Cloud.OBS.name().equals(input.getDestination())) {
			return new ObsDestination(input.isEnable());
		} else if (IConstant$Cloud.CTYun.name().equals(input.getDestination())) {
			return new CTYunDestination(input.isEnable());
		}

		return null;
	}
	/**
	 * Create a new CloudSource instance based on the destination type of the
	 * EditCustomDestinationBean.
	 * 
	 * @param aBean
	 *            The EditCustomDestinationBean holding the destination type.
	 * @return A new CloudSource instance if the destination type is
	 *         supported; otherwise, return null.
	 */
	private CloudSource createCloudSource(EditCustomDestinationBean aBean)
	{
		// Local, Pooled and OBS are not listed, so those destinations give null and never appear
		// as cloud backup sources.
		if (IConstant$Cloud.S3.name().equals(aBean.getDestination()))
		{
			return new AmazonS3Source();
		}
		else if (IConstant$Cloud.Aliyun.name().equals(aBean.getDestination()))
		{
			return new AliyunSource();
		}
		else if (IConstant$Cloud.AWSCompatible.name().equals(aBean.getDestination()))
		{
			return new AWSCompatibleSource();
		}
		else if (IConstant$Cloud.GCS.name().equals(aBean.getDestination()))
		{
			return new GoogleCloudStorageSource();
		}
		else if (IConstant$Cloud.GDrive.name().equals(aBean.getDestination()))
		{
			EditCustomDestinationBean$GDriveBean bean = aBean.getGd();
			
			return new GoogleDriveSource(bean.getClientID(), bean.getClientSecret());
		}
		else if (IConstant$Cloud.CloudDrive.name().equals(aBean.getDestination()))
		{
			EditCustomDestinationBean$AmazonCloudDriveBean bean = aBean.getAmazonCloudDrive();
			
			return new AmazonCloudDriveSource(bean.getClientID(), bean.getClientSecret(), bean.getRedirectURI());
		}
		else if (IConstant$Cloud.Azure.name().equals(aBean.getDestination()))
		{
			return new WindowsAzureSource();
		}
		else if (IConstant$Cloud.OneDrive.name().equals(aBean.getDestination()))
		{
			EditCustomDestinationBean$OneDriveBean bean = aBean.getOneDrive();
			
			return new OneDriveSource(bean.getClientID(), bean.getClientSecret(), bean.getRedirectURI());
		}
		else if (IConstant$Cloud.OneDrive4Biz.name().equals(aBean.getDestination()))
		{
			EditCustomDestinationBean$OneDrive4BizBean bean = aBean.getOneDrive4Biz();
			
			return new OneDrive4BizSource(bean.getClientID(), bean.getRedirectURI());
		}
		else if (IConstant$Cloud.Rackspace.name().equals(aBean.getDestination()))
		{
			return new RackspaceSource();
		}
		else if (IConstant$Cloud.OpenStack.name().equals(aBean.getDestination()))
		{
			return new OpenStackSource();
		}
		else if (IConstant$Cloud.Dropbox.name().equals(aBean.getDestination()))
		{
			EditCustomDestinationBean$DropboxBean bean = aBean.getDropbox();
			
			return new DropboxSource(bean.getApplicationKey(), bean.getApplicationSecret());
		}
		else if (IConstant$Cloud.FTP.name().equals(aBean.getDestination()))
		{
			return new FtpSource();
		}
		else if (IConstant$Cloud.SFTP.name().equals(aBean.getDestination()))
		{
			return new SftpSource();
		}
		else if (IConstant$Cloud.CTYun.name().equals(aBean.getDestination()))
		{
			return new CTYunSource();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Copies every report flag, send time and threshold. The contact list is reconciled through
	 * applyContactList rather than replaced.
	 */
	private void applyEmailReport(EmailReportSettings theSetting, EditUserSettingsBean$EmailRptBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		
		theSetting.setEnable(aBean.isEnable());
		theSetting.setSendConsolidatedReport(aBean.isSendConsolidatedReport());
		theSetting.setConsolidatedReportSendHour(aBean.getConsolidatedReportSendHour());
		theSetting.setConsolidatedReportSendMin(aBean.getConsolidatedReportSendMin());
		theSetting.setSendIndividualReport(aBean.isSendIndividualReport());
		applyContactList(aBean.getEditContactBeanList(), theSetting);
		theSetting.setSendInactiveBSetReport(aBean.isSendInactiveBSetReport());
		theSetting.setInactiveBSetReportSendDay(aBean.getInactiveBSetReportSendDay());
		theSetting.setSendBackupReport(aBean.isSendBackupReport());
		theSetting.setSendRestoreReport(aBean.isSendRestoreReport());
		theSetting.setSendMissedScheduleBackupReport(aBean.isSendMissedScheduleBackupReport());
		theSetting.setSendSettingChangeReport(aBean.isSendSettingChangeReport());
		theSetting.setSendWindowsADAuthFailureReport(aBean.isSendWindowsADAuthFailureReport());
		theSetting.setSendBackupQuotaReminderAlertReport(aBean.isSendBackupQuotaReminderAlertReport());
		theSetting.setBackupQuotaReminderThreshold(aBean.getBackupQuotaReminderThreshold());
		theSetting.setSendTrialUserReminderAlertReport(aBean.isSendTrialUserReminderAlertReport());
		theSetting.setTrialUserReminderThreshold(aBean.getTrialUserReminderThreshold());
		theSetting.setSendWelcomeEmail(aBean.isSendWelcomeEmail());
	}
	
	/**
	 * Reconciles the report's contacts with the submitted ones by contact id. Unmatched submitted
	 * contacts are added, stored ones left unmatched are removed, and matched ones get the stored
	 * contact through clone. Example: stored {a, b} and submitted {b, c} add c and remove a.
	 */
	private void applyContactList(ArrayList<EditContactBean> aBeanList, EmailReportSettings theSetting)
	{
		if (aBeanList == null || theSetting == null)
		{
			return;
		}
		
		// Beans rebuilt from the stored contacts. Matched beans are taken out, so the beans left
		// at the end name the contacts to delete.
		ArrayList<EditContactBean> lContactBeanList = ShowAccess.getEditContactBeanList(theSetting.getContactList());
		
		for (EditContactBean lBean : aBeanList)
		{
			boolean lFound = false;
			// Built for every submitted bean, including e-mail encryption and certificate, but
			// stored only when it is new.
			Contact lContact = new Contact(lBean.getContactId(),
					lBean.getName(),
					lBean.getEmailBean().getEmail(),
					lBean.getEmailBean().isEncrypt(),
					lBean.getEmailBean().getCertificate(),
					lBean.getAddress(),
					lBean.getCompany(), lBean.getWebsite(),
					lBean.getPhone1(),
					lBean.getPhone2());
			
			//
			// Check if the contact exist in the contact list
			//
			Iterator<EditContactBean> itr = lContactBeanList.iterator();
			while (itr.hasNext())
			{
				EditContactBean lCB = itr.next();
				// Matching uses the contact id only, so editing a contact's other fields keeps it
				// the same contact.
				if (lCB.getContactId().equals(lBean.getContactId()))
				{
					lFound = true;
					itr.remove();
					break;
				}
			}

			if (lFound)
			{
				//
				// Update Existing Contact
				Contact lOldContact = null;
				try
				{
					// Both a null result and ElementNotFoundExpt skip the contact.
					lOldContact = theSetting.getContact(lContact.getID());
					if (lOldContact == null)
					{
						continue;
					}
				}
				catch (SettingRuntimeException.ElementNotFoundExpt lExpt)
				{
					continue;
				}
				// The stored contact is passed to clone on the newly built contact.
				lContact.clone(lOldContact);
				
			}
			else
			{
				//
				// Add a new contact
				theSetting.addContact(lContact);
			}
		}

		//
		// Delete contact no longer in the contact list
		//
		for (EditContactBean lBean : lContactBeanList)
		{
			Contact lContact = null;
			try
			{
				// A leftover bean whose contact no longer resolves is skipped rather than failing.
				lContact = theSetting.getContact(lBean.getContactId());
				if (lContact == null)
				{
					continue;
				}
			}
			catch (SettingRuntimeException.ElementNotFoundExpt lExpt)
			{
				continue;
			}
			theSetting.removeContact(lContact);			
		}
	}
	
	/**
	 * Used for both the user-level and the mobile encryption-key settings.
	 */
	private void applyEncryptionKey(EncryptionKeySettings theSetting, EditUserSettingsBean$EncryptionKeyBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}

		theSetting.setEnable(aBean.isEnable());
		theSetting.setUpload(aBean.isUpload());
	}
	
	/**
	 * Applies the mobile default source and default schedule sections; either one may be missing
	 * on its own.
	 */
	private void applyMobileDefaultValue(MobileDefaultValueSettings theSetting, EditMobileSettingsBean$DefaultValueBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		applyMobileDefaultSrc(theSetting.getMobileDefaultSrcSettings(), aBean.getSrc());
		applyMobileDefaultSchedule(theSetting.getMobileDefaultSchSettings(), aBean.getSch());
	}
	
	/**
	 * Copies the mobile source choices into the nested source settings.
	 */
	private void applyMobileDefaultSrc(MobileDefaultSrcSettings theSetting, EditMobileSettingsBean$DefaultSrcBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		// The bean's read-only flag is stored as the preempted flag.
		theSetting.setEnabled(aBean.isEnable());
		theSetting.setPreempted(aBean.isReadOnly());
		theSetting.getMobileSrcSettings().setBackupAudios(aBean.isBackupAudio());
		theSetting.getMobileSrcSettings().setBackupBookmarks(aBean.isBackupBookmark());
		theSetting.getMobileSrcSettings().setBackupContacts(aBean.isBackupContact());
		theSetting.getMobileSrcSettings().setBackupPhotos(aBean.isBackupPhoto());
		theSetting.getMobileSrcSettings().setBackupSms(aBean.isBackupSms());
		theSetting.getMobileSrcSettings().setBackupVideos(aBean.isBackupVideo());
		theSetting.getMobileSrcSettings().setBackupWhatsapp(aBean.isBackupWhatsapp());
	}
	
	/**
	 * Copies the mobile default schedule into the schedule settings.
	 */
	private void applyMobileDefaultSchedule(MobileDefaultSchSettings theSetting, EditMobileSettingsBean$DefaultScheduleBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		theSetting.setEnabled(aBean.isEnable());
		// The read-only flag is stored as preempted, as in the source section.
		theSetting.setPreempted(aBean.isReadOnly());
		// Days are indexed from Sunday (0) to Saturday (6)
		theSetting.setDay(0, aBean.isSun());
		theSetting.setDay(1, aBean.isMon());
		theSetting.setDay(2, aBean.isTue());
		theSetting.setDay(3, aBean.isWed());
		theSetting.setDay(4, aBean.isThu());
		theSetting.setDay(5, aBean.isFri());
		theSetting.setDay(6, aBean.isSat());
		// One hour and minute are stored for the whole schedule and apply to every ticked day.
		theSetting.setHour(aBean.getHour());
		theSetting.setMinute(aBean.getMinute());
	}
	
	private void applyHostLimit(HostLimitSettings theSetting, EditUserSettingsBean$HostLimitBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		theSetting.setEnable(aBean.isEnable());
		theSetting.setMaxHost(aBean.getMaxHost());
	}
	
	/**
	 * Rebuilds the whole advertisement list from the beans, so an advertisement missing from the
	 * form disappears.
	 */
	private void applyAdvertisement(AdvertisementSettings theSetting, EditUserSettingsBean$AdvertisementBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		theSetting.setEnable(aBean.isEnable());
		
		ArrayList<Advertisement> lAdvertisementList = new ArrayList<Advertisement>();
		for (EditAdvertisementBean lBean : aBean.getEditAdvertisementBeanList())
		{
			// The address is the protocol and the URL joined with "://". The display time goes
			// through Integer.parseInt, so a non-numeric time throws NumberFormatException and
			// ends the policy save with an error.
			lAdvertisementList.add(new Advertisement(lBean.getAdID(), lBean.getName(), Integer.parseInt(lBean.getTime()), Advertisement$Type.getValue(lBean.getType()), lBean.getUrlProtocol() + "://" + lBean.getUrl(), lBean.getLanguage(), lBean.getPlatform(), lBean.getLastUploaded(), lBean.getSubstance()));
		}
		
		theSetting.setAdvertisementList(lAdvertisementList);
	}
	
	private void applyRunDirectLimit(RunDirectLimitSettings theSetting, EditUserSettingsBean$RunDirectLimitBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		theSetting.setEnable(aBean.isEnable());
		theSetting.setMaxVm(aBean.getMaxVm());
	}
	
	/**
	 * Splits one form section between two objects: destinations and cloud sources go to
	 * UserSettings, exclusions and backup-set types go to BackupSetSettings.
	 */
	private void applyBackupSetSettings(UserSettings theUS, BackupSetSettings theBSS, HttpServletRequest theReq, EditBSetSettingsBean aBean)
	{
		if (theUS == null || theBSS == null || theReq == null || aBean == null)
		{
			return;
		}
		
		// The destination options go to the user settings, not the backup-set settings, even
		// though they come from the backup-set section.
		fillBackupDestinationSettings(theUS.getBackupDestinationSettings(), aBean.getDestOpt());
		applyExcludeFile(theBSS.getExcludeFileSettings(), aBean.getExcludeFile());
		applyBackupSetType(theBSS.getBackupSetTypeSettings(), aBean.getBsetType());
		applyCloudBackupSource(theUS.getCloudBackupSourceSettings(), aBean.getCloudBackupSource());
	}
	
	private void applyMobileBackupSettings(MobileBackupSettings theSetting, HttpServletRequest theReq, EditMobileSettingsBean aBean)
	{
		if (theSetting == null || theReq == null || aBean == null)
		{
			return;
		}
		
		// Mobile settings reuse the same destination and encryption-key helpers as the desktop
		// settings.
		fillBackupDestinationSettings(theSetting.getBackupDestinationSettings(), aBean.getDestOpt());
		applyEncryptionKey(theSetting.getEncryptionKeySettings(), aBean.getEncryptionKey());
		applyMobileDefaultValue(theSetting.getMobileDefaultValueSettings(), aBean.getDefaultValue());
	}
	
	/**
	 * Copies the exclusion rules.
	 */
	private void applyExcludeFile(ExcludeFileSettings theSetting, EditBSetSettingsBean$ExcludeFileBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		theSetting.setEnable(aBean.isEnable());
		theSetting.setExcludeMappedDrive(aBean.isExcludeMappedDrive());
		theSetting.setExcludeFileSize(aBean.isExcludeFileSize());
		// The size is value times unit: a value of 10 with a unit of 1024 stores 10240.
		theSetting.setFileSize(aBean.getFileSize() * aBean.getFileSizeUnit());
		theSetting.setExcludeLastModified(aBean.isExcludeLastModified());
		
		// The last-modified type is parsed once and used both for storage and for the DATE test
		// below.
		ExcludeFileSettings$LastModifiedType lType = ExcludeFileSettings$LastModifiedType.getType(aBean.getExcludeLastModifiedType());
		theSetting.setLastModifiedType(lType);
		theSetting.setLastModifiedPeriod(aBean.getExcludeLastModifiedPeriod());
		theSetting.setLastModifiedPeriodType(ExcludeFileSettings$LastModifiedPeriodType.getType(aBean.getExcludeLastModifiedPeriodType()));
		// The date is written only for the DATE type; for any other type the date stored before is
		// left in place.
		if (lType == ExcludeFileSettings$LastModifiedType.DATE)
		{			
			theSetting.setLastModifiedDate(aBean.getExcludeLastModifiedDateInDateFormat().getTime());
		}
	}
	
	/**
	 * Rebuilds the allowed backup-set type list from the module names in the bean. Unknown names
	 * are dropped, and a name listed twice gives two entries.
	 */
	private void applyBackupSetType(BackupSetTypeSettings theSetting, EditBSetSettingsBean$BSetTypeBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		theSetting.setEnable(aBean.isEnable());
		
		ArrayList lTypeList = new ArrayList();
		for (String lS : aBean.getBackupSetTypeList())
		{
			if (IConstant$Module.FILE.getName().equals(lS))
			{
				lTypeList.add(new FileType());
			}
			else if (IConstant$Module.DOMINO.getName().equals(lS))
			{
				lTypeList.add(new LotusDominoType());
			}
			else if (IConstant$Module.NOTES.getName().equals(lS))
			{
				lTypeList.add(new LotusNotesType());
			}
			else if (IConstant$Module.MSEXCHANGE.getName().equals(lS))
			{
				lTypeList.add(new MSExchangeType());
			}
			else if (IConstant$Module.MSEXCHANGE_MAIL.getName().equals(lS))
			{
				lTypeList.add(new MSExMailboxType());
			}
			else if (IConstant$Module.MSSQL.getName().equals(lS))
			{
				lTypeList.add(new MSSQLType());
			}
			else if (IConstant$Module.MSVM.getName().equals(lS))
			{
				lTypeList.add(new MSHypervType());
			}
			else if (IConstant$Module.MSWINSERVER2008_BARE_METAL.getName().equals(lS))
			{
				lTypeList.add(new MSWindowsSystemType());
			}
			else if (IConstant$Module.MYSQL.getName().equals(lS))
			{
				lTypeList.add(new MySQLType());
			}
			else if (IConstant$Module.ORACLE_DB.getName().equals(lS))
			{
				lTypeList.add(new OracleType());
			}
			else if (IConstant$Module.SHADOWPROTECT_BARE_METAL.getName().equals(lS))
			{
				lTypeList.add(new ShadowProtectType());
			}
			else if (IConstant$Module.SYS_STATE.getName().equals(lS))
			{
				lTypeList.add(new MSWindowsSystemStateType());
			}
			else if (IConstant$Module.VMWARE.getName().equals(lS))
			{
				lTypeList.add(new VMwareType());
			}
			else if (IConstant$Module.CLOUD_FILE.getName().equals(lS))
			{
				lTypeList.add(new CloudFileType());
			}
			else if (IConstant$Module.OFFICE365_EXCHANGE_ONLINE.getName().equals(lS))
			{
				lTypeList.add(new Office365Type());
			}
		}
		
		// The previous list is replaced, so a type unticked in the form is no longer allowed.
		theSetting.setBackupSetTypeList(lTypeList);
	}
	
	/**
	 * Copies the enabled flag and replaces the cloud source list with one built from the bean.
	 */
	private void applyCloudBackupSource(CloudBackupSourceSettings theSetting, EditBSetSettingsBean$CloudBackupSourceBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		theSetting.setEnable(aBean.isEnable());
		theSetting.setCloudSourceList(toCloudSourceList(aBean.getEditCloudBackupSourceList()));
	}
    /**
     * Rebuilds the GUI privilege list from the form's privilege rows.
     */
    private void copyPrivileges(GuiSettings a_guiSettings, EditGuiSettingsBean a_editGuiSettnigsBean)
    {
        // A null side on either argument returns before clearPrivileges, so the privileges already
        // stored stay untouched.
        if (a_guiSettings == null || a_guiSettings.getPrivilegeList() == null)
        {
            return;
        }

        if (a_editGuiSettnigsBean == null || a_editGuiSettnigsBean.getPrivilegeList() == null)
        {
            return;
        }

        // From here the list is rebuilt from scratch; privileges not applied in the form are
        // dropped.
        a_guiSettings.clearPrivileges();
        ArrayList<Privilege> privilegeList = a_guiSettings.getPrivilegeList();

        for (EditGuiSettingsBean$PrivilegeBean privilegeBean : a_editGuiSettnigsBean.getPrivilegeList())
        {
            // Group header rows and rows not marked as applied are skipped.
            if (!privilegeBean.isGroup() && privilegeBean.isApply())
            {
                // The privilege is looked up by id among PrivilegeConstant's templates, and
                // changes below are made on a clone, not on the object the lookup returned.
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

                // Only privileges that carry a value take the value from the form; the others keep
                // the template's setting.
                if (privilege.hasValue())
                {
                    // Explicitly set specific and differentiating value
                    privilege.setValue(privilegeBean.getValue());
                }

                privilegeList.add(privilege);
            }
        }

        // The list obtained after clearPrivileges, now filled, is set back on the settings.
        a_guiSettings.setPrivilegeList(privilegeList);
    }
    /**
     * Reconciles every default-value section in a fixed order. Each helper ignores a missing
     * section, and only the destination section is given the system and custom destination lists.
     */
    private void applyDefaultValues(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean a_modelDefault, ArrayList<EditBSetSettingsBean$DestOptBean.SystemDestinationBean> a_systemDestList, ArrayList<EditCustomDestinationBean> a_customDestList)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null)
        {
            return;
        }

        applyGeneralSettings(a_subjectDefault, a_request, a_modelDefault.getGeneral());
        applySourceDefaults(a_subjectDefault, a_request, a_modelDefault.getSource());
        applyScheduleDefaults(a_subjectDefault, a_request, a_modelDefault);
        applyCdpDefaults(a_subjectDefault, a_request, a_modelDefault);
        applyDestinationDefaults(a_subjectDefault, a_request, a_modelDefault, a_systemDestList, a_customDestList);
        applyInFileDeltaDefaults(a_subjectDefault, a_request, a_modelDefault);
        applyRetentionPolicyDefaults(a_subjectDefault, a_request, a_modelDefault);
        updateCommandSettings(a_subjectDefault, a_request, a_modelDefault);
        updateReminderSettings(a_subjectDefault, a_request, a_modelDefault);
        updateBandwidthControlSettings(a_subjectDefault, a_request, a_modelDefault);
        updateAllowedIPSettings(a_subjectDefault, a_request, a_modelDefault);
        updateOthersSettings(a_subjectDefault, a_request, a_modelDefault.getOthers());
    }
    /**
     * Reconciles the per-module general sections one by one, each against its own settings list.
     */
    private void applyGeneralSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean$GeneralBean a_modelDefault)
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
    /**
     * Sets the list's enable flag from the section header, then reconciles the edited name beans
     * against beans rebuilt from the stored names through ShowAccess.getEditNameBeanList.
     */
    private void applyNameSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean$GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getName() == null)
        {
            return;
        }

        NameSettingsList subjectNames = a_subjectDefault.getNameSettingsList();
        subjectNames.setEnable(a_modelDefault.getName().isEnable());

        syncEditList(a_modelDefault.getEditNameList(), ShowAccess.getEditNameBeanList(subjectNames, a_request), subjectNames);
    }
    /**
     * Same pattern as the name settings; the current Lotus Domino beans come from
     * ShowAccess.getEditDominoBeanList, which takes the request first.
     */
    private void applyLotusDominoSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean$GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getLotusDomino() == null)
        {
            return;
        }

        LotusDominoSettingsList subjectLotusDominoList = a_subjectDefault.getLotusDominoSettingsList();
        subjectLotusDominoList.setEnable(a_modelDefault.getLotusDomino().isEnable());

        syncEditList(a_modelDefault.getEditLotusDominoList(), ShowAccess.getEditDominoBeanList(a_request, subjectLotusDominoList), subjectLotusDominoList);
    }
    private void applyLotusNotesSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean$GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getLotusNotes() == null)
        {
            return;
        }

        LotusNotesSettingsList subjectNotesList = a_subjectDefault.getLotusNotesSettingsList();
        subjectNotesList.setEnable(a_modelDefault.getLotusNotes().isEnable());

        syncEditList(a_modelDefault.getEditLotusNotesList(), ShowAccess.getEditNotesBeanList(a_request, subjectNotesList), subjectNotesList);
    }
    /**
     * Same pattern; the current beans for Windows system backup come from
     * ShowAccess.getEditMSSysBeanList.
     */
    private void applyMSWindowsSystemSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean$GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getMsSysBkp() == null)
        {
            return;
        }

        MSWindowsSystemSettingsList subjectMSSysBkpList = a_subjectDefault.getMSWindowsSystemSettingsList();
        subjectMSSysBkpList.setEnable(a_modelDefault.getMsSysBkp().isEnable());

        syncEditList(a_modelDefault.getEditMSSysBkpList(), ShowAccess.getEditMSSysBeanList(a_request, subjectMSSysBkpList), subjectMSSysBkpList);
    }
    private void applyMSWindowsSystemStateSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean$GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getMsSysStateBkp() == null)
        {
            return;
        }

        MSWindowsSystemStateSettingsList subjectMSSysStateList = a_subjectDefault.getMSWindowsSystemStateSettingsList();
        subjectMSSysStateList.setEnable(a_modelDefault.getMsSysStateBkp().isEnable());

        syncEditList(a_modelDefault.getEditMSSysStateBkpList(), ShowAccess.getEditMSSysStateBeanList(a_request, subjectMSSysStateList), subjectMSSysStateList);
    }
    private void applyMySQLSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean$GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getMySQLServer() == null)
        {
            return;
        }

        MySQLSettingsList subjectMySQLList = a_subjectDefault.getMySQLSettingsList();
        subjectMySQLList.setEnable(a_modelDefault.getMySQLServer().isEnable());

        syncEditList(a_modelDefault.getEditMySQLServerList(), ShowAccess.getEditMySQLBeanList(a_request, subjectMySQLList), subjectMySQLList);
    }
    private void applyOracleSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean$GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getOracleDbServer() == null)
        {
            return;
        }

        OracleSettingsList subjectOracleList = a_subjectDefault.getOracleSettingsList();
        subjectOracleList.setEnable(a_modelDefault.getOracleDbServer().isEnable());

        syncEditList(a_modelDefault.getEditOracleDbServerList(), ShowAccess.getEditOracleBeanList(a_request, subjectOracleList), subjectOracleList);
    }
    /**
     * Same pattern; resolveModuleId and buildAppliedSettings pick the VMware sub-bean because the
     * list is a VMwareSettingsList.
     */
    private void applyVMwareSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean$GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getVmwareHost() == null)
        {
            return;
        }

        VMwareSettingsList subjectVMwareList = a_subjectDefault.getVMwareSettingsList();
        subjectVMwareList.setEnable(a_modelDefault.getVmwareHost().isEnable());

        syncEditList(a_modelDefault.getEditVMwareHostList(), ShowAccess.getEditVMwareBeanList(a_request, subjectVMwareList), subjectVMwareList);
    }
    private void applyShadowProtectSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean$GeneralBean a_modelDefault)
    {
        if (a_subjectDefault == null || a_request == null || a_modelDefault == null || a_modelDefault.getShadowProtect() == null)
        {
            return;
        }

        ShadowProtectSettingsList subjectShadowProtectList = a_subjectDefault.getShadowProtectSettingsList();
        subjectShadowProtectList.setEnable(a_modelDefault.getShadowProtect().isEnable());

        syncEditList(a_modelDefault.getEditShadowProtectList(), ShowAccess.getEditShadowProtectBeanList(a_request, subjectShadowProtectList), subjectShadowProtectList);
    }
    private void applyWinUserAuthSettings(DefaultValues a_subjectDefault, HttpServletRequest a_request, EditDefaultValuesBean$GeneralBean a_modelDefault)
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
     * Reconciles one general settings list with the submitted beans by applied-module id.
     * Unmatched submitted beans become new entries, matched ones get the stored entry through
     * copy, and stored entries left unmatched are removed. Example: stored {m1, m2} and submitted
     * {m2, m3} add m3, pass m2's stored entry to copy and remove m1.
     */
    private void syncEditList(ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> a_newEditBeanList, ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> a_oldEditBeanList, AbstractSettingsList a_settingsList)
    {
        if (a_newEditBeanList == null || a_oldEditBeanList == null || a_settingsList == null)
        {
            return;
        }

        for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean newEditBean : a_newEditBeanList)
        {
            boolean hasThis = false;

            // Build new settings
            AbstractSettings newSettings = buildAppliedSettings(newEditBean, a_settingsList);

            for (Iterator<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> ni = a_oldEditBeanList.iterator(); ni.hasNext(); )
            {
                com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean oldEditBean = ni.next();
                // Both ids go through resolveModuleId, so each list type reads its id from the
                // right sub-bean. The old bean's id comes from the stored entries and the new one
                // from the form.
                String oldModuleId = resolveModuleId(oldEditBean, a_settingsList);
                String newModuleId = resolveModuleId(newEditBean, a_settingsList);
                if (oldModuleId.equals(newModuleId))
                {
                    hasThis = true;
                    ni.remove();
                    break;
                }
            }

            // A match takes the old bean out of the list, so the beans left after the loop are
            // exactly the stored entries to remove.
            if (hasThis)
            {
                AbstractSettings originSettings = null;

                try
                {
                    // The lookup key is the id of the freshly built entry, which comes from the
                    // same applied-module id that was just matched.
                    originSettings = a_settingsList.get(newSettings.getAppliedValueSettings().getID());
                }
                catch (SettingRuntimeException.ElementNotFoundExpt e)
                {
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
        for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean oldEditBean : a_oldEditBeanList)
        {
            AbstractSettings originSettings = null;

            try
            {
                // Each leftover bean's id is resolved the same way as when matching. An entry that
                // cannot be found is skipped.
                originSettings = a_settingsList.get(resolveModuleId(oldEditBean, a_settingsList));
            }
            catch (SettingRuntimeException.ElementNotFoundExpt e)
            {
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
     * Name and Windows-user-auth lists read their id from a multi-module bean (getAppliedModules),
     * and the other lists from a single applied module. A null bean, or a list type not listed,
     * gives an empty id.
     */
    private String resolveModuleId(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean a_editBean, AbstractSettingsList a_settingsList)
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
   // Builds the settings entry matching the kind of the given list from the general bean.
   private AbstractSettings buildAppliedSettings(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean, AbstractSettingsList list) {
      // Returns null when either argument is null, when the bean lacks the sub-bean for this list
      // type, or when that sub-bean has no applied module.
      if (bean != null && list != null) {
         Object settings;
         if (list instanceof NameSettingsList) {
            AppliedModulesBean appliedModules = bean.getAppliedModules();
            if (appliedModules == null) {
               return null;
            }

            // Name entries enable every module ticked in the bean, through getEnabledModules.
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

            // Each single-module type enables only its own module; here Lotus Domino alone.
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
            // MySQL keeps login, password, host, port and path; Oracle adds SID and last archived
            // log name.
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

            // VMware is the only type that passes a version into AppliedValueSettings. This
            // version also chooses which connection sub-bean is read below.
            String version = vmware.getVersion();
            ArrayList modules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.VMWARE.getName()});
            AppliedValueSettings appliedValues = new AppliedValueSettings(appliedModule.getId(), appliedModule.getName(), modules, version, "", appliedModule.getType(), appliedModule.getModeBean().getMode(), "");
            // The fields start empty, and each version fills only what its sub-bean has. Example:
            // "APPVERSION_WORKSTATION" fills the host alone and leaves username, password, port
            // and SSH port as empty strings; a version matching no branch leaves all five empty.
            String username = "";
            String password = "";
            String host = "";
            String port = "";
            String sshPort = "";
            // Connection details come from the bean that matches the selected VMware version
            if (version.equals("APPVERSION_ESX_V2")) {
               // Only the ESX and ESXi branches supply an SSH port.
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

            // The applied module's version goes into the settings object, separate from the VMware
            // version that chose the connection fields.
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
            // With encryption off the algorithm is stored as 0, while the encryption password is
            // still passed through.
            settings = new ShadowProtectSettings(appliedValues, appliedModule.getVersion(), shadowProtect.getPath(), shadowProtect.isEncryptionEnabled() ? shadowProtect.getEncryptionAlgorithm() : 0, shadowProtect.getEncryptionPassword());
         } else {
            // Any list type not handled above gives null.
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

            // Windows user authentication, like names, enables the modules ticked in its
            // multi-module bean.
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
      // Starts from every module disabled and enables only the ticked ones. Example: with File and
      // MySQL ticked the list comes back with exactly FILE and MYSQL enabled. A null bean gives
      // the all-disabled list.
      ArrayList modules = DefaultAdvertisements.getAllDisabledModules();
      if (bean == null) {
         return modules;
      } else {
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
    * Reconciles the file, filter and advanced source sections independently. Preempted values use
    * only the first two, through applySourceValues.
    */
   private void applySourceDefaults(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$SourceBean bean) {
      if (values != null && request != null && bean != null) {
         this.applyFileSettings(values, request, bean);
         this.applyFilterSettings(values, request, bean);
         this.applyAdvancedSettings(values, request, bean);
      }

   }
   /**
    * Also called with a PreemptedValues by applySourceValues, which works because that type is
    * passed where a DefaultValues is expected.
    */
   private void applyFileSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$SourceBean bean) {
      if (values != null && request != null && bean != null && bean.getWin() != null) {
         FileSettingsList fileSettingsList = values.getFileSettingsList();
         fileSettingsList.setEnable(bean.getWin().isEnable());
         // The edited list comes from the form; the current list is rebuilt from the stored
         // settings on every call.
         ArrayList editedList = bean.getEditWinBeanList();
         ArrayList currentList = ShowAccess.getEditWinBeanList(request, fileSettingsList);
         this.syncSourceList(editedList, currentList, request, fileSettingsList);
      }

   }
   /**
    * Same steps for filter entries; the current beans come from ShowAccess.getEditFilterBeanList.
    */
   private void applyFilterSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$SourceBean bean) {
      if (values != null && request != null && bean != null && bean.getFilter() != null) {
         FilterSettingsList filterSettingsList = values.getFilterSettingsList();
         filterSettingsList.setEnable(bean.getFilter().isEnable());
         ArrayList editedList = bean.getEditFilterBeanList();
         ArrayList currentList = ShowAccess.getEditFilterBeanList(request, filterSettingsList);
         this.syncSourceList(editedList, currentList, request, filterSettingsList);
      }

   }
   /**
    * Same steps for advanced entries; the current beans come from
    * ShowAccess.getEditAdvancedBeanList.
    */
   private void applyAdvancedSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$SourceBean bean) {
      if (values != null && request != null && bean != null && bean.getAdvanced() != null) {
         AdvancedSettingsList advancedSettingsList = values.getAdvancedSettingsList();
         advancedSettingsList.setEnable(bean.getAdvanced().isEnable());
         ArrayList editedList = bean.getEditAdvancedBeanList();
         ArrayList currentList = ShowAccess.getEditAdvancedBeanList(request, advancedSettingsList);
         this.syncSourceList(editedList, currentList, request, advancedSettingsList);
      }

   }
   // Adds or updates entries for the edited beans, then removes entries whose beans are no longer present.
   private void syncSourceList(ArrayList<EditSourceBean> editedList, ArrayList<EditSourceBean> currentList, HttpServletRequest request, AbstractSettingsList settingsList) {
      if (editedList != null && currentList != null && request != null && settingsList != null) {
         Iterator sourceIterator = editedList.iterator();

         EditSourceBean sourceBean;
         AbstractSettings settings;
         while(sourceIterator.hasNext()) {
            sourceBean = (EditSourceBean)sourceIterator.next();
            boolean found = false;
            // The entry is built before matching, because both the add branch and the lookup key
            // need it.
            settings = this.createSourceSettings(sourceBean, request, settingsList);
            Iterator currentIterator = currentList.iterator();

            while(currentIterator.hasNext()) {
               EditSourceBean currentBean = (EditSourceBean)currentIterator.next();
               // Ids are read through getSourceId, so each list type takes its id from the
               // matching sub-bean.
               if (this.getSourceId(currentBean, settingsList).equals(this.getSourceId(sourceBean, settingsList))) {
                  found = true;
                  currentIterator.remove();
                  break;
               }
            }

            if (found) {
               AbstractSettings existing = null;

               try {
                  // The stored entry is looked up by the new entry's applied-value id. If it is
                  // missing, this bean is skipped with neither add nor copy.
                  existing = settingsList.get(settings.getAppliedValueSettings().getID());
               } catch (SettingRuntimeException.ElementNotFoundExpt expt) {
                  // a missing entry leaves existing as null
               }

               if (existing == null) {
                  continue;
               }

               settings.copy(existing);
            } else {
               settingsList.add(settings);
            }
         }

         // What remains in currentList after matching are the stored entries no longer in the
         // form.
         sourceIterator = currentList.iterator();

         while(sourceIterator.hasNext()) {
            sourceBean = (EditSourceBean)sourceIterator.next();
            settings = null;

            try {
               // Each leftover is looked up by its own source id and removed when found.
               settings = settingsList.get(this.getSourceId(sourceBean, settingsList));
            } catch (SettingRuntimeException.ElementNotFoundExpt expt) {
               // a missing entry leaves settings as null
            }

            if (settings == null) {
               continue;
            }

            settingsList.remove(settings);
         }

      }
   }
   /**
    * Only file, filter and advanced lists are recognised; anything else gives an empty id.
    */
   private String getSourceId(EditSourceBean bean, AbstractSettingsList list) {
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
	/**
	 * Builds one source entry of the kind matching the list. It returns null when any argument,
	 * the sub-bean or its applied module is missing, or when the list type is not one of the
	 * three.
	 */
	private AbstractSettings createSourceSettings(EditSourceBean bean, HttpServletRequest request, AbstractSettingsList list)
	{
		if (bean == null || request == null || list == null)
		{
			return null;
		}

		AbstractSettings settings = null;
		AppliedValueSettings value = null;

		// File source
		if (list instanceof FileSettingsList)
		{
			EditSourceBean.BackupSourceBean eSrcBean = bean.getBackupSource();

			// Validation
			if (eSrcBean == null)
			{
				// Not valid, return null
				return null;
			}

			AppliedModuleBean aModBean = eSrcBean.getAppliedModule();

			// Validation
			if (aModBean == null)
			{
				// Not valid, return null
				return null;
			}

			// Create base applied value settings
			ArrayList<String> moduleList = DefaultAdvertisements.createModuleSettings(new String[] { IConstant$Module.FILE.getName() });
			// File sources are always tagged with the Windows OS name and enable only the FILE
			// module.
			value = new AppliedValueSettings(aModBean.getId(), aModBean.getName(), moduleList, "", IConstant$OS.WINDOWS.getName(), aModBean.getType(), aModBean.getModeBean().getMode(), "");

			// Create file source settings
			settings = new FileSettings(value, aModBean.getVersion(), eSrcBean.isWinDesktop(), eSrcBean.isWinMyDocuments(),
																	eSrcBean.isWinFavourites(), eSrcBean.isWinOutlook(), eSrcBean.isWinOutlookExpress(),
																	eSrcBean.isWinMail(), eSrcBean.isWinLiveMail());
		}

		// Filter
		else if (list instanceof FilterSettingsList)
		{
			EditSourceBean.FilterSettingsBean fSrcBean = bean.getFilterSettings();

			// Validation
			if (fSrcBean == null)
			{
				// Not valid, return null
				return null;
			}

			AppliedModuleBean aModBean = fSrcBean.getAppliedModule();

			// Validation
			if (aModBean == null)
			{
				// Not valid, return null
				return null;
			}

			// Create base applied value settings
			ArrayList<String> moduleList = DefaultAdvertisements.createModuleSettings(new String[] { IConstant$Module.FILE.getName() });
			value = new AppliedValueSettings(aModBean.getId(), aModBean.getName(), moduleList, "", "", aModBean.getType(), aModBean.getModeBean().getMode(), "");

			// Create filter settings
			FilterSettings fSettings = ShowAccess.getFilterSettings(request, fSrcBean);
			settings = new com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings(value, fSettings.isEnabled(), (ArrayList) fSettings.getFilterList());
		}

		// Advanced
		else if (list instanceof AdvancedSettingsList)
		{
			EditSourceBean$AdvancedBean aSrcBean = bean.getAdvanced();

			// Validation
			if (aSrcBean == null)
			{
				// Not valid, return null
				return null;
			}

			AppliedModuleBean aModBean = aSrcBean.getAppliedModule();

			// Validation
			if (aModBean == null)
			{
				// Not valid, return null
				return null;
			}

			// Create base applied value settings
			ArrayList<String> moduleList = DefaultAdvertisements.createModuleSettings(new String[] { aModBean.getAppliedModule() });
			// Advanced entries enable the module named by the applied module itself and record its
			// version, OS and backup method.
			value = new AppliedValueSettings(aModBean.getId(), aModBean.getName(), moduleList, aModBean.getVersion(), aModBean.getOsBean().getOs(), aModBean.getType(), aModBean.getModeBean().getMode(), aModBean.getBkpMethodType());

			// Create advanced settings
			ArrayList<String> selectedSourceList = new ArrayList<String>();
			// Only the path of each selected and deselected source is kept.
			for (EditBackupSourceBean e : aSrcBean.getEditSelectSourceBeanList())
			{
				selectedSourceList.add(e.getPath());
			}

			ArrayList<String> deselectedSourceList = new ArrayList<String>();
			for (EditBackupSourceBean de : aSrcBean.getEditDeselectSourceBeanList())
			{
				deselectedSourceList.add(de.getPath());
			}
			settings = new AdvancedSettings(value, selectedSourceList, deselectedSourceList);
		}
		return settings;
	}
	/**
	 * Sets the schedule list's enable flag from the section header, then reconciles the schedule
	 * beans against beans rebuilt from the stored list.
	 */
	private void applyScheduleDefaults(DefaultValues defVal, HttpServletRequest request, EditDefaultValuesBean defaultValues)
	{
		if (defVal == null || request == null || defaultValues == null)
		{
			return;
		}

		// Schedule
		ScheduleSettingsList list = defVal.getScheduleSettingsList();
		// The enable flag is written even when the edit list turns out null and nothing else
		// changes.
		list.setEnable(defaultValues.getBackupSchedule().isEnable());

		// Update with latest values
		syncScheduleList(defaultValues.getEditBackupScheduleBeanList(), ShowAccess.getEditBackupScheduleBeanList(request, false, false, list), request, list);
	}
	/**
	 * Reconciles schedule entries by applied-module id. Example: stored {s1, s2} and submitted
	 * {s2, s3} add s3, pass s2's stored entry to copy and remove s1.
	 */
	private void syncScheduleList(ArrayList<EditSchedulesBean> editList, ArrayList<EditSchedulesBean> currentList, HttpServletRequest request, ScheduleSettingsList list)
	{
		if (editList == null || currentList == null || list == null)
		{
			return;
		}

		for (EditSchedulesBean l : editList)
		{
			boolean next = false;
			// Built first so both the add branch and the lookup below use it.
			AbstractSettings settings = createScheduleSettings(l, request, list);

			Iterator<EditSchedulesBean> cit = currentList.iterator();
			while (cit.hasNext())
			{
				EditSchedulesBean value = cit.next();
				// A match takes the stored bean out of currentList, so the leftovers are the
				// entries to delete.
				if (value.getAppliedModule().getId().equals(l.getAppliedModule().getId()))
				{
					next = true;
					cit.remove();

					break;
				}
			}

			// Update
			if (next)
			{
				AbstractSettings oldSettings = null;
				try
				{
					// The stored entry is found by the new entry's applied-value id; if it is
					// missing, this bean is skipped.
					oldSettings = list.get(settings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt expt)
				{
					oldSettings = null;
				}

				if (oldSettings == null)
				{
					continue;
				}
				settings.copy(oldSettings);
			}

			// Add
			else
			{
				list.add(settings);
			}
		}

		// Remove
		for (EditSchedulesBean l : currentList)
		{
			AbstractSettings delSettings = null;
			try
			{
				// Each leftover bean is looked up by its own applied-module id and removed when
				// found.
				delSettings = list.get(l.getAppliedModule().getId());
			}
			catch (ElementNotFoundExpt expt)
			{
				delSettings = null;
			}


			if (delSettings == null)
			{
				continue;
			}
			list.remove(delSettings);
		}
	}
	/**
	 * Builds a policy schedule entry for one bean. The module's version and backup method go both
	 * to AppliedValueSettings and to ShowAccess.getScheduleSettings. It returns null when the bean
	 * has no applied module.
	 */
	private AbstractSettings createScheduleSettings(EditSchedulesBean bean, HttpServletRequest request, ScheduleSettingsList list)
	{
		if (bean == null || request == null || list == null)
		{
			return null;
		}

		AbstractSettings settings = null;
		AppliedValueSettings value = null;

		AppliedModuleBean aModBean = bean.getAppliedModule();

		// Validation
		if (aModBean == null)
		{
			// Not valid, return null
			return null;
		}

		// Create base applied value settings
		ArrayList<String> moduleList = DefaultAdvertisements.createModuleSettings(new String[] { aModBean.getAppliedModule() });
		value = new AppliedValueSettings(aModBean.getId(), aModBean.getName(), moduleList, aModBean.getVersion(), "", aModBean.getType(), aModBean.getModeBean().getMode(), aModBean.getBkpMethodType());

		// Create schedule settings
		ScheduleSettings sSettings = ShowAccess.getScheduleSettings(bean, request, aModBean.getAppliedModule(), aModBean.getVersion(), aModBean.getBkpMethodType());
		// The daily, weekly, monthly and custom lists and the computer name are taken from the
		// converted obs ScheduleSettings.
		settings = new com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings(value, sSettings.isEnable(), sSettings.getComputerName(), (ArrayList) sSettings.getDailyScheduleList(), (ArrayList) sSettings.getWeeklyScheduleList(), (ArrayList) sSettings.getMonthlyScheduleList(), (ArrayList) sSettings.getCustomScheduleList());
		return settings;
	}
	/**
	 * Sets the CDP list's enable flag from the section header and reconciles the CDP beans the
	 * same way as schedules.
	 */
	private void applyCdpDefaults(DefaultValues defVal, HttpServletRequest request, EditDefaultValuesBean defaultValues)
	{
		if (defVal == null || request == null || defaultValues == null)
		{
			return;
		}

		// Cdp
		CdpSettingsList list = defVal.getCdpSettingsList();
		list.setEnable(defaultValues.getCdp().isEnable());

		// Update with latest values
		syncCdpList(defaultValues.getEditCdpBeanList(), ShowAccess.getEditCdpBeanList(request, false, false, list), request, list);
	}
	/**
	 * Same reconciliation as for schedules, keyed by each CDP bean's applied-module id; leftover
	 * stored entries are removed.
	 */
	private void syncCdpList(ArrayList<EditCdpBean> editList, ArrayList<EditCdpBean> currentList, HttpServletRequest request, CdpSettingsList list)
	{
		if (editList == null || currentList == null || request == null || list == null)
		{
			return;
		}

		for (EditCdpBean l : editList)
		{
			boolean next = false;
			AbstractSettings settings = createCdpSettings(l, request, list);

			Iterator<EditCdpBean> cit = currentList.iterator();
			while (cit.hasNext())
			{
				EditCdpBean value = cit.next();
				if (value.getAppliedModule().getId().equals(l.getAppliedModule().getId()))
				{
					next = true;
					cit.remove();
					break;
				}
			}

			// Update
			if (next)
			{
				AbstractSettings oldSettings = null;
				try
				{
					oldSettings = list.get(settings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt expt)
				{
					oldSettings = null;
				}

				if (oldSettings == null)
				{
					continue;
				}
				settings.copy(oldSettings);
			}

			// Add
			else
			{
				list.add(settings);
			}
		}

		// Remove
		for (EditCdpBean l : currentList)
		{
			AbstractSettings delSettings = null;
			try
			{
				delSettings = list.get(l.getAppliedModule().getId());
			}
			catch (ElementNotFoundExpt expt)
			{
				delSettings = null;
			}

			if (delSettings == null)
			{
				continue;
			}
			list.remove(delSettings);
		}
	}
	/**
	 * Builds a policy CDP entry from one bean, enabling the module the applied module names. It
	 * returns null without an applied module.
	 */
	private AbstractSettings createCdpSettings(EditCdpBean bean, HttpServletRequest request, CdpSettingsList list)
	{
		if (bean == null || request == null || list == null)
		{
			return null;
		}

		AbstractSettings settings = null;
		AppliedValueSettings value = null;

		AppliedModuleBean aModBean = bean.getAppliedModule();

		// Validation
		if (aModBean == null)
		{
			// Not valid, return null
			return null;
		}

		// Create base applied value settings
		ArrayList<String> moduleList = DefaultAdvertisements.createModuleSettings(new String[]{aModBean.getAppliedModule()});
		value = new AppliedValueSettings(aModBean.getId(), aModBean.getName(), moduleList, aModBean.getVersion(), "", aModBean.getType(), aModBean.getModeBean().getMode(), aModBean.getBkpMethodType());

		// Create Cdp settings
		CdpSettings cSettings = ShowAccess.getCdpSettingsV7(request, bean);
		// The result of ShowAccess.getCdpSettingsV7 is unpacked field by field into the
		// policy-level class of the same simple name.
		settings = new com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings(value, cSettings.isEnable(), cSettings.getTimeMarkInterval(),
																																				cSettings.getMinUpdateInterval(), cSettings.getType(),
																																				cSettings.getSelectedSourceList(), cSettings.getFilterList(),
																																				cSettings.isExcludeSystemFiles(), cSettings.getComputerName(),
																																				cSettings.getMaxFileSize(), cSettings.getBackupType(),
																																				cSettings.getVersion(), cSettings.getCdpBackupControlSettings());
		return settings;
	}
	/**
	 * Unlike the other default sections, rebuilding the current beans needs the system and custom
	 * destination lists to describe the stored destinations.
	 */
	private void applyDestinationDefaults(DefaultValues defVal, HttpServletRequest request, EditDefaultValuesBean defaultValues, ArrayList<EditBSetSettingsBean$DestOptBean.SystemDestinationBean> systemDestList, ArrayList<EditCustomDestinationBean> customDestBeanList)
	{
		if (defVal == null || request == null || defaultValues == null)
		{
			return;
		}

		// Destination
		DestinationSettingsList list = defVal.getDestinationSettingsList();
		list.setEnable(defaultValues.getDestination().isEnable());

		// Update with latest values
		syncDestinationList(defaultValues.getEditDestinationsBeanList(), ShowAccess.getEditDestinationsBeanList(request, list, systemDestList, customDestBeanList), request, list);
	}
	/**
	 * Same reconciliation pattern, keyed by the multi-module applied-modules id of each
	 * destinations bean.
	 */
	private void syncDestinationList(ArrayList<EditDestinationsBean> editList, ArrayList<EditDestinationsBean> currentList, HttpServletRequest request, DestinationSettingsList list)
	{
		if (editList == null || currentList == null || request == null || list == null)
		{
			return;
		}

		for (EditDestinationsBean l : editList)
		{
			boolean next = false;
			AbstractSettings settings = createDestinationSettings(l, request, list);

			Iterator<EditDestinationsBean> cit = currentList.iterator();
			while (cit.hasNext())
			{
				EditDestinationsBean value = cit.next();
				if (value.getAppliedModules().getId().equals(l.getAppliedModules().getId()))
				{
					next = true;
					cit.remove();

					break;
				}
			}

			// Update
			if (next)
			{
				AbstractSettings oldSettings = null;
				try
				{
					oldSettings = list.get(settings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt expt)
				{
					oldSettings = null;
				}

				if (oldSettings == null)
				{
					continue;
				}
				settings.copy(oldSettings);
			}

			// Add
			else
			{
				list.add(settings);
			}
		}

		// Remove
		for (EditDestinationsBean l : currentList)
		{
			AbstractSettings delSettings = null;
			try
			{
				delSettings = list.get(l.getAppliedModules().getId());
			}
			catch (ElementNotFoundExpt expt)
			{
				delSettings = null;
			}
			if (delSettings == null)
			{
				continue;
			}
			list.remove(delSettings);
		}
	}
	/**
	 * Builds a policy destination entry from one bean's multi-module settings. It returns null
	 * without them.
	 */
	private AbstractSettings createDestinationSettings(EditDestinationsBean bean, HttpServletRequest request, DestinationSettingsList list)
	{
		if (bean == null || request == null || list == null)
		{
			return null;
		}

		AbstractSettings settings = null;
		AppliedValueSettings value = null;

		AppliedModulesBean aModBeans = bean.getAppliedModules();

		// Validation
		if (aModBeans == null)
		{
			// Not valid, return null
			return null;
		}

		// Module
		ArrayList<String> moduleList = createModuleList(aModBeans);

		// Create base applied value settings
		value = new AppliedValueSettings(aModBeans.getId(), aModBeans.getName(), moduleList, "", "", aModBeans.getType(), aModBeans.getModeBean().getMode(), "");

		// Create destination settings
		DestinationSettings sSettings = ShowAccess.getDestinationSettings(bean, request);
		// Only the concurrency level and the destination list are kept from the converted obs
		// DestinationSettings.
		settings = new com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings(value, sSettings.getConcurrencyLevel(), sSettings.getDestinationList());
		return settings;
	}
	/**
	 * Sets the in-file delta enable flag and reconciles its beans; this conversion does not need
	 * the request.
	 */
	private void applyInFileDeltaDefaults(DefaultValues defVal, HttpServletRequest request, EditDefaultValuesBean defaultValues)
	{
		if (defVal == null || request == null || defaultValues == null)
		{
			return;
		}

		// In-file delta
		InFileDeltaSettingsList list = defVal.getInFileDeltaSettingsList();
		list.setEnable(defaultValues.getInFileDelta().isEnable());

		// Update with latest values
		syncInFileDeltaList(defaultValues.getEditInFileDeltaBeanList(), ShowAccess.getEditInFileDeltaBeanList(request, list), list);
	}
	/**
	 * Same reconciliation pattern as the other default lists, keyed by applied-modules id, and
	 * without a request argument.
	 */
	private void syncInFileDeltaList(ArrayList<EditInFileDeltaBean> editList, ArrayList<EditInFileDeltaBean> currentList, InFileDeltaSettingsList list)
	{
		if (editList == null || currentList == null || list == null)
		{
			return;
		}

		for (EditInFileDeltaBean l : editList)
		{
			boolean next = false;
			AbstractSettings settings = createInFileDeltaSettings(l, list);

			Iterator<EditInFileDeltaBean> cit = currentList.iterator();
			while (cit.hasNext())
			{
				EditInFileDeltaBean value = cit.next();

				if (value.getAppliedModules().getId().equals(l.getAppliedModules().getId()))
				{
					next = true;
					cit.remove();

					break;
				}
			}

			// Update
			if (next)
			{
				AbstractSettings oldSettings = null;
				try
				{
					oldSettings = list.get(settings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt expt)
				{
					oldSettings = null;
				}

				if (oldSettings == null)
				{
					continue;
				}
				settings.copy(oldSettings);
			}

			// Add
			else
			{
				list.add(settings);
			}
		}

		// Remove
		for (EditInFileDeltaBean l : currentList)
		{
			AbstractSettings delSettings = null;
			try
			{
				delSettings = list.get(l.getAppliedModules().getId());
			}
			catch (ElementNotFoundExpt expt)
			{
				delSettings = null;
			}

			if (delSettings == null)
			{
				continue;
			}
			list.remove(delSettings);
		}
	}
	/**
	 * Builds a policy in-file delta entry from one bean. It returns null without applied modules.
	 */
	private AbstractSettings createInFileDeltaSettings(EditInFileDeltaBean bean, InFileDeltaSettingsList list)
	{
		if (bean == null || list == null)
		{
			return null;
		}

		AbstractSettings settings = null;
		AppliedValueSettings value = null;

		AppliedModulesBean aModBeans = bean.getAppliedModules();

		// Validation
		if (aModBeans == null)
		{
			// Not valid, return null
			return null;
		}

		// Module
		ArrayList<String> moduleList = createModuleList(aModBeans);

		// Create base applied value settings
		value = new AppliedValueSettings(aModBeans.getId(), aModBeans.getName(), moduleList, "", "", aModBeans.getType(), aModBeans.getModeBean().getMode(), "");

		// Create in-file delta settings
		InFileDeltaSettings sSettings = ShowAccess.getInFileDeltaSettings(bean);
		// Every field of the converted obs InFileDeltaSettings, schedules included, is copied into
		// the policy-level class.
		settings = new com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings(value, sSettings.isEnabled(), sSettings.getDefaultDeltaType(), sSettings.getDeltaBlockSize(), sSettings.getMinDeltaFileSize(), sSettings.getMaxNumOfDelta(), sSettings.getMaxDeltaRatio(), sSettings.isDeltaMergeEnabled(), sSettings.isUploadFullIfGenDeltaFailed(), sSettings.getWeeklyInFileDeltaSchedule(), sSettings.getMonthlyInFileDeltaSchedule());
		return settings;
	}
	/**
	 * Sets the retention enable flag and reconciles the retention beans against the stored list.
	 */
	private void applyRetentionPolicyDefaults(DefaultValues defVal, HttpServletRequest request, EditDefaultValuesBean defaultValues)
	{
		if (defVal == null || request == null || defaultValues == null)
		{
			return;
		}

		// Retention policy
		RetentionPolicySettingsList list = defVal.getRetentionPolicySettingsList();
		list.setEnable(defaultValues.getRetentionPolicy().isEnable());

		// Update with latest values
		syncRetentionPolicyList(defaultValues.getEditRetentionPolicyBeanList(), ShowAccess.getEditRetentionPolicyBeanList(request, list), request, list);
	}
	/**
	 * Same reconciliation pattern, keyed by applied-modules id. Stored entries no longer in the
	 * form are removed.
	 */
	private void syncRetentionPolicyList(ArrayList<EditRetentionPolicyBean> editList, ArrayList<EditRetentionPolicyBean> currentList, HttpServletRequest request, RetentionPolicySettingsList list)
	{
		if (editList == null || request == null || currentList == null || list == null)
		{
			return;
		}

		for (EditRetentionPolicyBean l : editList)
		{
			boolean next = false;
			AbstractSettings settings = createRetentionPolicySettings(l, request, list);

			Iterator<EditRetentionPolicyBean> cit = currentList.iterator();
			while (cit.hasNext())
			{
				EditRetentionPolicyBean value = cit.next();
				if (value.getAppliedModules().getId().equals(l.getAppliedModules().getId()))
				{
					next = true;
					cit.remove();

					break;
				}
			}

			// Update
			if (next)
			{
				AbstractSettings oldSettings = null;
				try
				{
					oldSettings = list.get(settings.getAppliedValueSettings().getID());
				}
				catch (ElementNotFoundExpt expt)
				{
					oldSettings = null;
				}

				if (oldSettings == null)
				{
					continue;
				}
				settings.copy(oldSettings);
			}

			// Add
			else
			{
				list.add(settings);
			}
		}

		// Remove
		for (EditRetentionPolicyBean l : currentList)
		{
			AbstractSettings delSettings = null;
			try
			{
				delSettings = list.get(l.getAppliedModules().getId());
			}
			catch (ElementNotFoundExpt expt)
			{
				delSettings = null;
			}
			if (delSettings == null)
			{
				continue;
			}
			list.remove(delSettings);
		}
	}
	/**
	 * Builds a policy retention entry from one bean. It returns null without applied modules.
	 */
	private AbstractSettings createRetentionPolicySettings(EditRetentionPolicyBean bean, HttpServletRequest request, RetentionPolicySettingsList list)
	{
		if (bean == null || request == null || list == null)
		{
			return null;
		}

		AbstractSettings settings = null;
		AppliedValueSettings value = null;

		AppliedModulesBean aModBeans = bean.getAppliedModules();

		// Validation
		if (aModBeans == null)
		{
			// Not valid, return null
			return null;
		}

		// Module
		ArrayList<String> moduleList = createModuleList(aModBeans);

		// Create base applied value settings
		value = new AppliedValueSettings(aModBeans.getId(), aModBeans.getName(), moduleList, "", "", aModBeans.getType(), aModBeans.getModeBean().getMode(), "");

		// Create retention policy settings
		RetentionPolicySettings sSettings = ShowAccess.getRetentionPolicySettings(request, bean);
		// Keeps the type, unit, period, overlap flag and the advanced retention list of the
		// converted settings.
		settings = new com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings(value, sSettings.getType(), sSettings.getUnit(), sSettings.getPeriod(), sSettings.isOverlapSensitive(), sSettings.getAdvancedRetentionPolicyList());
		return settings;
	}
   /**
    * Sets the command-line tool enable flag and reconciles the command beans with the stored
    * command entries.
    */
   private void updateCommandSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
   {
      if (values != null && request != null && bean != null)
      {
         CommandSettingsList commandSettingsList = values.getCommandSettingsList();
         commandSettingsList.setEnable(bean.getCommandLineTool().isEnable());
         syncCommandSettings(bean.getEditCommandsBeanList(), ShowAccess.getEditCommandsBeanList(request, commandSettingsList),
               request, commandSettingsList);
      }
   }
   // add new settings, update the ones already present and remove those no longer listed
   private void syncCommandSettings(ArrayList<EditCommandsBean> beanList, ArrayList<EditCommandsBean> existingList,
         HttpServletRequest request, CommandSettingsList settingsList)
   {
      if (beanList != null && request != null && existingList != null && settingsList != null)
      {
         for (EditCommandsBean bean : beanList)
         {
            boolean found = false;
            // Built before matching; for a bean without applied modules buildCommandSettings gives
            // null.
            AbstractSettings settings = buildCommandSettings(bean, request, settingsList);
            Iterator iterator = existingList.iterator();
            while (iterator.hasNext())
            {
               // Matching uses the applied-modules id of each bean; a match is taken out of
               // existingList.
               if (((EditCommandsBean) iterator.next()).getAppliedModules().getId()
                     .equals(bean.getAppliedModules().getId()))
               {
                  found = true;
                  iterator.remove();
                  break;
               }
            }
            if (found)
            {
               AbstractSettings existingSettings = null;
               try
               {
                  // The stored entry is found by the new entry's applied-value id, which is the
                  // same applied-modules id. If it is missing, this bean is skipped.
                  existingSettings = settingsList.get(settings.getAppliedValueSettings().getID());
               }
               catch (SettingRuntimeException.ElementNotFoundExpt expt)
               {
               }
               if (existingSettings == null)
               {
                  continue;
               }
               settings.copy(existingSettings);
            }
            else
            {
               settingsList.add(settings);
            }
         }
         // Beans left in existingList are stored entries no longer in the form, and each one found
         // is removed.
         for (EditCommandsBean bean : existingList)
         {
            AbstractSettings settings = null;
            try
            {
               settings = settingsList.get(bean.getAppliedModules().getId());
            }
            catch (SettingRuntimeException.ElementNotFoundExpt expt)
            {
            }
            if (settings == null)
            {
               continue;
            }
            settingsList.remove(settings);
         }
      }
   }
   /**
    * Wraps one bean's multi-module settings and its pre and post commands into a CommandSettings
    * entry. It returns null when an argument or the applied modules are missing.
    */
   private AbstractSettings buildCommandSettings(EditCommandsBean bean, HttpServletRequest request, CommandSettingsList list)
   {
      if (bean != null && request != null && list != null)
      {
         AppliedModulesBean appliedModules = bean.getAppliedModules();
         if (appliedModules == null)
         {
            return null;
         }
         // Enabled modules come from the ticks in the bean, through getEnabledModules.
         ArrayList modules = getEnabledModules(appliedModules);
         return createCommandSettings(new AppliedValueSettings(appliedModules.getId(), appliedModules.getName(), modules, "", "",
               appliedModules.getType(), appliedModules.getModeBean().getMode(), ""), bean);
      }
      return null;
   }
   /**
    * Starts from an empty CommandSettings and fills the pre and post lists through syncCommands.
    * When either argument is null the empty object is returned without applied values.
    */
   private CommandSettings createCommandSettings(AppliedValueSettings settings, EditCommandsBean bean)
   {
      CommandSettings commandSettings = new CommandSettings();
      if (settings != null && bean != null)
      {
         syncCommands("pre", bean.getEditPreCommandBeanList(), commandSettings);
         syncCommands("post", bean.getEditPostCommandBeanList(), commandSettings);
         commandSettings.setAppliedValueSettings(settings);
         return commandSettings;
      }
      return commandSettings;
   }
   // type is either "pre" or "post" and selects the command list to synchronize
   private void syncCommands(String type, ArrayList<EditCommandBean> list, CommandSettings settings)
   {
      // A null or empty type, or any type other than "pre" or "post", changes nothing.
      if (type != null && !"".equals(type) && list != null && settings != null)
      {
         ArrayList commandList;
         if ("pre".equals(type))
         {
            commandList = settings.getPreCommandList();
         }
         else
         {
            if (!"post".equals(type))
            {
               return;
            }
            commandList = settings.getPostCommandList();
         }
         // Beans describing the commands currently in the chosen list. Matched beans are taken
         // out, so the leftovers are deleted at the end.
         ArrayList editCommandBeanList = EditUser.getEditCommandBeanList(false, commandList, type);
         for (EditCommandBean bean : list)
         {
            boolean found = false;
            // A Command is built for every submitted bean but is stored only when its id is new.
            Command command = new Command(bean.getCommandId(), bean.getName(), bean.getCommand(),
                  bean.getWorkingDir(), bean.getType());
            if (command == null)
            {
               continue;
            }
            Iterator iterator = editCommandBeanList.iterator();
            while (iterator.hasNext())
            {
               // Commands are matched by command id only, so an edited command line under the same
               // id counts as the same command.
               if (((EditCommandBean) iterator.next()).getCommandId().equals(bean.getCommandId()))
               {
                  found = true;
                  iterator.remove();
                  break;
               }
            }
            if (found)
            {
               Command existingCommand = null;
               try
               {
                  if ("pre".equals(type))
                  {
                     existingCommand = settings.getPreCommand(command.getID());
                  }
                  else if ("post".equals(type))
                  {
                     existingCommand = settings.getPostCommand(command.getID());
                  }
               }
               catch (SettingRuntimeException.ElementNotFoundExpt expt)
               {
               }
               if (existingCommand == null)
               {
                  continue;
               }
               // The stored command is passed to clone on the newly built one; a stored command
               // that cannot be found is skipped.
               command.clone(existingCommand);
            }
            else
            {
               // A new command goes to the pre or post list depending on type.
               if ("pre".equals(type))
               {
                  settings.addPreCommand(command);
                  continue;
               }
               if ("post".equals(type))
               {
                  settings.addPostCommand(command);
               }
            }
         }
         // Leftover beans name commands no longer in the form; each one found is removed from the
         // list of the same type.
         for (EditCommandBean bean : (ArrayList<EditCommandBean>) editCommandBeanList)
         {
            Command command = null;
            try
            {
               if ("pre".equals(type))
               {
                  command = settings.getPreCommand(bean.getCommandId());
               }
               else if ("post".equals(type))
               {
                  command = settings.getPostCommand(bean.getCommandId());
               }
            }
            catch (SettingRuntimeException.ElementNotFoundExpt expt)
            {
            }
            if (command == null)
            {
               continue;
            }
            if ("pre".equals(type))
            {
               settings.removePreCommand(command);
               continue;
            }
            if ("post".equals(type))
            {
               settings.removePostCommand(command);
            }
         }
      }
   }
   /**
    * Sets the reminder enable flag and reconciles the reminder beans against beans rebuilt from
    * the stored list.
    */
   private void updateReminderSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
   {
      if (values != null && request != null && bean != null)
      {
         ReminderSettingsList reminderSettingsList = values.getReminderSettingsList();
         reminderSettingsList.setEnable(bean.getReminder().isEnable());
         syncReminderSettings(bean.getEditReminderBeanList(),
               ShowAccess.getEditReminderBeanList(false, false, request, reminderSettingsList), request,
               reminderSettingsList);
      }
   }
   // add new settings, update the ones already present and remove those no longer listed
   private void syncReminderSettings(ArrayList<EditReminderBean> beanList, ArrayList<EditReminderBean> existingList,
         HttpServletRequest request, ReminderSettingsList settingsList)
   {
      // Same reconciliation pattern, keyed by applied-modules id. Stored entries no longer in the
      // form are removed.
      if (beanList != null && request != null && existingList != null && settingsList != null)
      {
         for (EditReminderBean bean : beanList)
         {
            boolean found = false;
            AbstractSettings settings = buildReminderSettings(bean, request, settingsList);
            Iterator iterator = existingList.iterator();
            while (iterator.hasNext())
            {
               if (((EditReminderBean) iterator.next()).getAppliedModules().getId()
                     .equals(bean.getAppliedModules().getId()))
               {
                  found = true;
                  iterator.remove();
                  break;
               }
            }
            if (found)
            {
               AbstractSettings existingSettings = null;
               try
               {
                  existingSettings = settingsList.get(settings.getAppliedValueSettings().getID());
               }
               catch (SettingRuntimeException.ElementNotFoundExpt expt)
               {
               }
               if (existingSettings == null)
               {
                  continue;
               }
               settings.copy(existingSettings);
            }
            else
            {
               settingsList.add(settings);
            }
         }
         for (EditReminderBean bean : existingList)
         {
            AbstractSettings settings = null;
            try
            {
               settings = settingsList.get(bean.getAppliedModules().getId());
            }
            catch (SettingRuntimeException.ElementNotFoundExpt expt)
            {
            }
            if (settings == null)
            {
               continue;
            }
            settingsList.remove(settings);
         }
      }
   }
   /**
    * Builds a policy reminder entry from one bean. It returns null when an argument or the applied
    * modules are missing.
    */
   private AbstractSettings buildReminderSettings(EditReminderBean bean, HttpServletRequest request, ReminderSettingsList list)
   {
      if (bean != null && request != null && list != null)
      {
         AppliedModulesBean appliedModules = bean.getAppliedModules();
         if (appliedModules == null)
         {
            return null;
         }
         ArrayList modules = getEnabledModules(appliedModules);
         AppliedValueSettings settings = new AppliedValueSettings(appliedModules.getId(), appliedModules.getName(),
               modules, "", "", appliedModules.getType(), appliedModules.getModeBean().getMode(), "");
         // The bean is first turned into obs ReminderSettings, and its logout and offline reminder
         // fields are copied into the policy-level class.
         ReminderSettings reminderSettings = ShowAccess.getReminderSettings(bean);
         return new com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings(settings,
               reminderSettings.isLogoutBackupReminderEnabled(),
               reminderSettings.getLogoutBackupReminderComputerName(), reminderSettings.isOfflineBackupEnabled(),
               reminderSettings.getOfflineBackupReminderComputerName(), reminderSettings.getBackupIntervalDay(),
               reminderSettings.getBackupIntervalHour(), reminderSettings.getOfflineNotificationDay(),
               reminderSettings.isShowOfflineBackupReminder());
      }
      return null;
   }
   /**
    * Sets the bandwidth-control enable flag and reconciles its beans against the stored list.
    */
   private void updateBandwidthControlSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
   {
      if (values != null && request != null && bean != null)
      {
         BandwidthControlSettingsList bandwidthControlSettingsList = values.getBandwidthControlSettingsList();
         bandwidthControlSettingsList.setEnable(bean.getBandwidthControl().isEnable());
         syncBandwidthControlSettings(bean.getEditBandwidthControlsBeanList(),
               ShowAccess.getEditBandwidthControlsBeanList(request, bandwidthControlSettingsList), request,
               bandwidthControlSettingsList);
      }
   }
   // add new settings, update the ones already present and remove those no longer listed
   private void syncBandwidthControlSettings(ArrayList<EditBandwidthControlsBean> beanList,
         ArrayList<EditBandwidthControlsBean> existingList, HttpServletRequest request,
         BandwidthControlSettingsList settingsList)
   {
      // Same reconciliation pattern, keyed by applied-modules id. Stored entries no longer in the
      // form are removed.
      if (beanList != null && request != null && existingList != null && settingsList != null)
      {
         for (EditBandwidthControlsBean bean : beanList)
         {
            boolean found = false;
            AbstractSettings settings = buildBandwidthControlSettings(bean, request, settingsList);
            Iterator iterator = existingList.iterator();
            while (iterator.hasNext())
            {
               if (((EditBandwidthControlsBean) iterator.next()).getAppliedModules().getId()
                     .equals(bean.getAppliedModules().getId()))
               {
                  found = true;
                  iterator.remove();
                  break;
               }
            }
            if (found)
            {
               AbstractSettings existingSettings = null;
               try
               {
                  existingSettings = settingsList.get(settings.getAppliedValueSettings().getID());
               }
               catch (SettingRuntimeException.ElementNotFoundExpt expt)
               {
               }
               if (existingSettings == null)
               {
                  continue;
               }
               settings.copy(existingSettings);
            }
            else
            {
               settingsList.add(settings);
            }
         }
         for (EditBandwidthControlsBean bean : existingList)
         {
            AbstractSettings settings = null;
            try
            {
               settings = settingsList.get(bean.getAppliedModules().getId());
            }
            catch (SettingRuntimeException.ElementNotFoundExpt expt)
            {
            }
            if (settings == null)
            {
               continue;
            }
            settingsList.remove(settings);
         }
      }
   }
   /**
    * Builds a policy bandwidth-control entry from one bean. It returns null when an argument or
    * the applied modules are missing.
    */
   private AbstractSettings buildBandwidthControlSettings(EditBandwidthControlsBean bean, HttpServletRequest request,
         BandwidthControlSettingsList list)
   {
      if (bean != null && request != null && list != null)
      {
         AppliedModulesBean appliedModules = bean.getAppliedModules();
         if (appliedModules == null)
         {
            return null;
         }
         ArrayList modules = getEnabledModules(appliedModules);
         AppliedValueSettings settings = new AppliedValueSettings(appliedModules.getId(), appliedModules.getName(),
               modules, "", "", appliedModules.getType(), appliedModules.getModeBean().getMode(), "");
         // Keeps the enabled flag, the mode and the control list of the converted settings.
         BandwidthControlSettings bandwidthControlSettings = ShowAccess.getBandwidthControlSettings(request, bean);
         return new com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings(settings,
               bandwidthControlSettings.isEnabled(), bandwidthControlSettings.getMode(),
               bandwidthControlSettings.getBandwidthControlList());
      }
      return null;
   }
   /**
    * Sets the allowed-IP enable flag and reconciles the allowed-IP beans against the stored list.
    */
   private void updateAllowedIPSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
   {
      if (values != null && request != null && bean != null)
      {
         AllowedIPSettingsList allowedIPSettingsList = values.getAllowedIPSettingsList();
         allowedIPSettingsList.setEnable(bean.getAllowedIP().isEnable());
         syncAllowedIPSettings(bean.getEditAllowedIPsBeanList(), ShowAccess.getEditAllowedIPsBeanList(request, allowedIPSettingsList),
               request, allowedIPSettingsList);
      }
   }
   // add new settings, update the ones already present and remove those no longer listed
   private void syncAllowedIPSettings(ArrayList<EditAllowedIPsBean> beanList, ArrayList<EditAllowedIPsBean> existingList,
         HttpServletRequest request, AllowedIPSettingsList settingsList)
   {
      // Same reconciliation pattern, keyed by applied-modules id; each new entry holds its own
      // list of IP ranges.
      if (beanList != null && request != null && existingList != null && settingsList != null)
      {
         for (EditAllowedIPsBean bean : beanList)
         {
            boolean found = false;
            AbstractSettings settings = buildAllowedIPSettings(bean, request, settingsList);
            Iterator iterator = existingList.iterator();
            while (iterator.hasNext())
            {
               if (((EditAllowedIPsBean) iterator.next()).getAppliedModules().getId()
                     .equals(bean.getAppliedModules().getId()))
               {
                  found = true;
                  iterator.remove();
                  break;
               }
            }
            if (found)
            {
               AbstractSettings existingSettings = null;
               try
               {
                  existingSettings = settingsList.get(settings.getAppliedValueSettings().getID());
               }
               catch (SettingRuntimeException.ElementNotFoundExpt expt)
               {
               }
               if (existingSettings == null)
               {
                  continue;
               }
               settings.copy(existingSettings);
            }
            else
            {
               settingsList.add(settings);
            }
         }
         for (EditAllowedIPsBean bean : existingList)
         {
            AbstractSettings settings = null;
            try
            {
               settings = settingsList.get(bean.getAppliedModules().getId());
            }
            catch (SettingRuntimeException.ElementNotFoundExpt expt)
            {
            }
            if (settings == null)
            {
               continue;
            }
            settingsList.remove(settings);
         }
      }
   }
   /**
    * Builds a policy allowed-IP entry from one bean. It returns null when an argument or the
    * applied modules are missing.
    */
   private AbstractSettings buildAllowedIPSettings(EditAllowedIPsBean bean, HttpServletRequest request, AllowedIPSettingsList list)
   {
      if (bean != null && request != null && list != null)
      {
         AppliedModulesBean appliedModules = bean.getAppliedModules();
         if (appliedModules == null)
         {
            return null;
         }
         ArrayList modules = getEnabledModules(appliedModules);
         return createAllowedIPSettings(new AppliedValueSettings(appliedModules.getId(), appliedModules.getName(), modules, "", "",
               appliedModules.getType(), appliedModules.getModeBean().getMode(), ""), bean);
      }
      return null;
   }
   /**
    * Starts from an empty AllowedIPSettings and fills its ranges through syncAllowedIPs. When
    * either argument is null the empty object is returned without applied values.
    */
   private AllowedIPSettings createAllowedIPSettings(AppliedValueSettings settings, EditAllowedIPsBean bean)
   {
      AllowedIPSettings allowedIPSettings = new AllowedIPSettings();
      if (settings != null && bean != null)
      {
         syncAllowedIPs(bean, allowedIPSettings);
         allowedIPSettings.setAppliedValueSettings(settings);
         return allowedIPSettings;
      }
      return allowedIPSettings;
   }
   /**
    * Reconciles the IP ranges inside one entry with the submitted ranges.
    */
   private void syncAllowedIPs(EditAllowedIPsBean bean, AllowedIPSettings settings)
   {
      if (bean != null && settings != null)
      {
         // Beans rebuilt from the ranges currently in the settings. Matched beans are taken out,
         // so the leftovers are the ranges to delete.
         ArrayList editAllowedIPBeanList = EditUser.getEditAllowedIPBeanList(false, settings.getAllowedIPList());
         for (EditAllowedIPBean ipBean : bean.getEditAllowedIPBeanList())
         {
            boolean found = false;
            // Ranges are matched by their id, not by the from and to addresses, so editing an
            // address under the same id updates rather than replaces the range.
            AllowedIP ip = new AllowedIP(ipBean.getAllowedIPId(), ipBean.getFrom(), ipBean.getTo());
            Iterator iterator = editAllowedIPBeanList.iterator();
            while (iterator.hasNext())
            {
               if (((EditAllowedIPBean) iterator.next()).getAllowedIPId().equals(ipBean.getAllowedIPId()))
               {
                  found = true;
                  iterator.remove();
                  break;
               }
            }
            if (found)
            {
               AllowedIP existingIP = null;
               try
               {
                  existingIP = settings.getAllowedIP(ip.getID());
               }
               catch (SettingRuntimeException.ElementNotFoundExpt expt)
               {
               }
               if (existingIP == null)
               {
                  continue;
               }
               // The stored range is passed to clone on the newly built range; a stored range that
               // cannot be found is skipped.
               ip.clone(existingIP);
            }
            else
            {
               settings.addAllowedIP(ip);
            }
         }
         // Leftover beans name ranges no longer in the form, and each one found is removed.
         for (EditAllowedIPBean ipBean : (ArrayList<EditAllowedIPBean>) editAllowedIPBeanList)
         {
            AllowedIP ip = null;
            try
            {
               ip = settings.getAllowedIP(ipBean.getAllowedIPId());
            }
            catch (SettingRuntimeException.ElementNotFoundExpt expt)
            {
            }
            if (ip == null)
            {
               continue;
            }
            settings.removeAllowedIP(ip);
         }
      }
   }
   /**
    * Applies the nine "others" sections in a fixed order; each helper ignores a missing section.
    */
   private void updateOthersSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$OthersBean bean)
   {
      if (values != null && request != null && bean != null)
      {
         updateTemporaryDirectorySettings(values, request, bean);
         updateFollowLinkSettings(values, request, bean);
         updateVolumeShadowCopySettings(values, request, bean);
         updateFilePermissionsSettings(values, request, bean);
         updateArchivedLogDeletionSettings(values, request, bean);
         updateOpenDirectSettings(values, request, bean);
         applyGranularRestoreValues(values, request, bean);
         applyCompressionsValues(values, request, bean);
         applyEncryptionValues(values, request, bean);
      }
   }
   /**
    * Sets the temporary-directory enable flag and reconciles its beans through syncOthersSettings.
    */
   private void updateTemporaryDirectorySettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$OthersBean bean)
   {
      if (values != null && request != null && bean != null && bean.getTemporaryDirectory() != null)
      {
         TemporaryDirectorySettingsList temporaryDirectorySettingsList = values.getTemporaryDirectorySettingsList();
         temporaryDirectorySettingsList.setEnable(bean.getTemporaryDirectory().isEnable());
         syncOthersSettings(bean.getEditTemporaryDirectoryBeanList(),
               ShowAccess.getEditTempDirBeanList(request, temporaryDirectorySettingsList, true),
               temporaryDirectorySettingsList);
      }
   }
   /**
    * Same steps for follow-link entries; they are also reused for preempted values.
    */
   private void updateFollowLinkSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$OthersBean bean)
   {
      if (values != null && request != null && bean != null && bean.getFollowLink() != null)
      {
         FollowLinkSettingsList followLinkSettingsList = values.getFollowLinkSettingsList();
         followLinkSettingsList.setEnable(bean.getFollowLink().isEnable());
         syncOthersSettings(bean.getEditFollowLinkBeanList(), ShowAccess.getEditFollowLinkBeanList(request, followLinkSettingsList),
               followLinkSettingsList);
      }
   }
   private void updateVolumeShadowCopySettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$OthersBean bean)
   {
      if (values != null && request != null && bean != null && bean.getVolumeShadowCopy() != null)
      {
         VolumeShadowCopySettingsList volumeShadowCopySettingsList = values.getVolumeShadowCopySettingsList();
         volumeShadowCopySettingsList.setEnable(bean.getVolumeShadowCopy().isEnable());
         syncOthersSettings(bean.getEditVolumeShadowCopyBeanList(),
               ShowAccess.getEditVolumeShadowCopyBeanList(request, volumeShadowCopySettingsList),
               volumeShadowCopySettingsList);
      }
   }
   private void updateFilePermissionsSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$OthersBean bean)
   {
      if (values != null && request != null && bean != null && bean.getFilePermissions() != null)
      {
         FilePermissionsSettingsList filePermissionsSettingsList = values.getFilePermissionsSettingsList();
         filePermissionsSettingsList.setEnable(bean.getFilePermissions().isEnable());
         syncOthersSettings(bean.getEditFilePermissionsBeanList(),
               ShowAccess.getEditFilePermissionsBeanList(request, filePermissionsSettingsList),
               filePermissionsSettingsList);
      }
   }
   private void updateArchivedLogDeletionSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$OthersBean bean)
   {
      if (values != null && request != null && bean != null && bean.getArchivedLogDeletion() != null)
      {
         ArchivedLogDeletionSettingsList archivedLogDeletionSettingsList = values.getArchivedLogDeletionSettingsList();
         archivedLogDeletionSettingsList.setEnable(bean.getArchivedLogDeletion().isEnable());
         syncOthersSettings(bean.getEditArchivedLogDeletionBeanList(),
               ShowAccess.getEditArchivedLogDeletionBeanList(request, archivedLogDeletionSettingsList),
               archivedLogDeletionSettingsList);
      }
   }
   private void updateOpenDirectSettings(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$OthersBean bean)
   {
      if (values != null && request != null && bean != null && bean.getOpenDirect() != null)
      {
         OpenDirectSettingsList openDirectSettingsList = values.getOpenDirectSettingsList();
         openDirectSettingsList.setEnable(bean.getOpenDirect().isEnable());
         syncOthersSettings(bean.getEditOpenDirectBeanList(), ShowAccess.getEditOpenDirectBeanList(request, openDirectSettingsList),
               openDirectSettingsList);
      }
   }
	/**
	 * Same steps for granular-restore entries; preempted values do not use this one.
	 */
	private void applyGranularRestoreValues(DefaultValues p_defaultValues, HttpServletRequest request, EditDefaultValuesBean$OthersBean othersBean)
	{
    	if(p_defaultValues == null || request == null || othersBean == null || othersBean.getGranularRestore() == null)
    	{
    		return;
    	}

    	GranularRestoreSettingsList granularRestoreSettingsList = p_defaultValues.getGranularRestoreSettingsList();
    	granularRestoreSettingsList.setEnable(othersBean.getGranularRestore().isEnable());

    	syncOthersSettings(othersBean.getEditGranularRestoreBeanList(), ShowAccess.getEditGranularRestoreBeanList(request, granularRestoreSettingsList), granularRestoreSettingsList);
	}
	private void applyCompressionsValues(DefaultValues p_defaultValues, HttpServletRequest request, EditDefaultValuesBean$OthersBean othersBean)
	{
    	if(p_defaultValues == null || request == null || othersBean == null || othersBean.getCompressions() == null)
    	{
    		return;
    	}

    	CompressionsSettingsList compressionsSettingsList = p_defaultValues.getCompressionsSettingsList();
    	compressionsSettingsList.setEnable(othersBean.getCompressions().isEnable());

    	syncOthersSettings(othersBean.getEditCompressionsBeanList(), ShowAccess.getEditCompressionsBeanList(request, compressionsSettingsList), compressionsSettingsList);
	}
	/**
	 * Same steps for encryption entries; preempted values do not use this one.
	 */
	private void applyEncryptionValues(DefaultValues p_defaultValues, HttpServletRequest request, EditDefaultValuesBean$OthersBean othersBean)
	{
    	if(p_defaultValues == null || request == null || othersBean == null || othersBean.getEncryption() == null)
    	{
    		return;
    	}

    	EncryptionSettingsList encryptionSettingsList = p_defaultValues.getEncryptionSettingsList();
    	encryptionSettingsList.setEnable(othersBean.getEncryption().isEnable());

    	syncOthersSettings(othersBean.getEditEncryptionBeanList(), ShowAccess.getEditEncryptionBeanList(request, encryptionSettingsList), encryptionSettingsList);
	}
	// Adds settings for beans of the first list that have no match in the second list, copies
	// the existing settings of matched ones, and removes settings left only in the second list.
	private void syncOthersSettings(ArrayList<EditOthersBean> p_oldOthersList, ArrayList<EditOthersBean> p_newOthersList, AbstractSettingsList p_settingsList)
	{
		// At every call site the first list holds the submitted beans and the second the beans
		// rebuilt from the stored list.
		if(p_oldOthersList == null || p_newOthersList == null || p_settingsList == null)
			return ;

		boolean isDuplicated = false;
		for (EditOthersBean editOthersBean : p_oldOthersList)
		{
			isDuplicated = false;
			// Built before matching, because both the add branch and the lookup key need it.
			AbstractSettings si = createSettings(editOthersBean, p_settingsList);

			AbstractSettings oldSettings = null;

			Iterator<EditOthersBean> it = p_newOthersList.iterator();
			while (it.hasNext())
			{
				EditOthersBean bean = it.next();
				// Both ids go through getAppliedModuleId, so each list type reads the right
				// sub-bean. A match is taken out of the second list.
				if(getAppliedModuleId(bean, p_settingsList).equals(getAppliedModuleId(editOthersBean, p_settingsList)))
				{
					isDuplicated = true;
					it.remove();
					break;
				}
			}

			if (isDuplicated) {
				try
				{
					// The stored entry is found by the new entry's applied-value id; if it is
					// missing, the bean is skipped.
					oldSettings = p_settingsList.get(si.getAppliedValueSettings().getID());
				} catch (SettingRuntimeException.ElementNotFoundExpt e)
				{
				}
				if (oldSettings == null)
				{
					continue;
				}
				si.copy(oldSettings);
			}
			else
			{
				p_settingsList.add(si);
			}
		}

		// remove the settings of beans left unmatched in the second list
		for (EditOthersBean editOthersBean : p_newOthersList)
		{
			AbstractSettings oldSettings = null;
			try
			{
				// Each leftover bean is looked up by its own applied-module id and removed when
				// found.
				oldSettings = p_settingsList.get(getAppliedModuleId(editOthersBean, p_settingsList));
			}
			catch (SettingRuntimeException.ElementNotFoundExpt e)
			{
			}

			if (oldSettings == null)
			{
				continue;
			}

			p_settingsList.remove(oldSettings);
		}
	}
	/**
	 * Temporary directory, granular restore, compression and encryption read a multi-module id
	 * (getAppliedModules); the rest read a single applied module. A null bean or an unknown list
	 * type gives an empty id.
	 */
	private String getAppliedModuleId(EditOthersBean p_editOthersBean, AbstractSettingsList p_settingsList)
	{
		if(p_editOthersBean == null)
		{
			return "";
		}

		if(p_settingsList instanceof TemporaryDirectorySettingsList)
		{
			return p_editOthersBean.getTempDir().getAppliedModules().getId();
		}
		else if(p_settingsList instanceof FollowLinkSettingsList)
		{
			return p_editOthersBean.getFollowLink().getAppliedModule().getId();
		}
		else if(p_settingsList instanceof VolumeShadowCopySettingsList)
		{
			return p_editOthersBean.getVolumeShadowCopy().getAppliedModule().getId();
		}
		else if(p_settingsList instanceof FilePermissionsSettingsList)
		{
			return p_editOthersBean.getFilePermissions().getAppliedModule().getId();
		}
		else if(p_settingsList instanceof ArchivedLogDeletionSettingsList)
		{
			return p_editOthersBean.getArchivedLogDeletion().getAppliedModule().getId();
		}
		else if(p_settingsList instanceof OpenDirectSettingsList)
		{
			return p_editOthersBean.getOpenDirect().getAppliedModule().getId();
		}
		else if(p_settingsList instanceof GranularRestoreSettingsList)
		{
			return p_editOthersBean.getGranularRestore().getAppliedModules().getId();
		}
		else if(p_settingsList instanceof CompressionsSettingsList)
		{
			return p_editOthersBean.getCompressions().getAppliedModules().getId();
		}
		else if(p_settingsList instanceof EncryptionSettingsList)
		{
			return p_editOthersBean.getEncryption().getAppliedModules().getId();
		}

		return "";
	}
	/**
	 * Builds one "others" entry of the kind matching the list type. It returns null when an
	 * argument is missing, when the applied module or modules are missing, or for an unknown list
	 * type.
	 */
	private AbstractSettings createSettings(EditOthersBean p_editOthersBean, AbstractSettingsList p_settingsList)
	{
		// Every call needs the temp-dir sub-bean to be present, whatever list type is being built.
		if(p_editOthersBean == null || p_editOthersBean.getTempDir() == null || p_settingsList == null)
		{
			return null;
		}

		if(p_settingsList instanceof TemporaryDirectorySettingsList)
		{
			EditOthersBean$TempDirBean tempDirBean = p_editOthersBean.getTempDir();
			AppliedModulesBean appliedModulesBean = tempDirBean.getAppliedModules();
			if(appliedModulesBean == null)
			{
				return null;
			}

			// Temporary-directory entries are the only "others" entries that record an OS, and
			// they enable the modules ticked in the bean.
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(),
					getEnabledModules(appliedModulesBean), "", appliedModulesBean.getOsBean().getOs(), appliedModulesBean.getType(), appliedModulesBean.getModeBean().getMode(), "");

			return new TemporaryDirectorySettings(appliedValueSettings, tempDirBean.getPath(), tempDirBean.isRemove());
		}
		else if(p_settingsList instanceof FollowLinkSettingsList)
		{
			EditOthersBean$FollowLinkBean followLinkBean = p_editOthersBean.getFollowLink();
			AppliedModuleBean appliedModuleBean = followLinkBean.getAppliedModule();
			if(appliedModuleBean == null)
			{
				return null;
			}

			// Follow-link, volume shadow copy, file permissions and open-direct entries enable
			// only the FILE module.
			ArrayList<String> enabledModules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.FILE.getName()});
			AppliedValueSettings appliedValueSettings= new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
					enabledModules, "", "", appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(), "");

			return new FollowLinkSettings(appliedValueSettings, followLinkBean.isEnable());

		}
		else if(p_settingsList instanceof VolumeShadowCopySettingsList)
		{
			EditOthersBean$VolumeShadowCopyBean volumeShadowCopyBean = p_editOthersBean.getVolumeShadowCopy();
			AppliedModuleBean appliedModuleBean = volumeShadowCopyBean.getAppliedModule();
			if(appliedModuleBean == null)
			{
				return null;
			}

			ArrayList<String> enabledModules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.FILE.getName()});
			AppliedValueSettings appliedValueSettings= new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
					enabledModules, "", "", appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(), "");

			return new VolumeShadowCopySettings(appliedValueSettings, volumeShadowCopyBean.isEnable());

		}
		else if(p_settingsList instanceof FilePermissionsSettingsList)
		{
			EditOthersBean$FilePermissionsBean filePermissionsBean = p_editOthersBean.getFilePermissions();
			AppliedModuleBean appliedModuleBean = filePermissionsBean.getAppliedModule();
			if(appliedModuleBean == null)
			{
				return null;
			}

			ArrayList<String> enabledModules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.FILE.getName()});
			AppliedValueSettings appliedValueSettings= new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
					enabledModules, "", "", appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(), "");

			return new FilePermissionsSettings(appliedValueSettings, filePermissionsBean.isEnable());
		}
		else if(p_settingsList instanceof ArchivedLogDeletionSettingsList)
		{
			EditOthersBean$ArchivedLogDeletionBean archivedLogDeletionBean = p_editOthersBean.getArchivedLogDeletion();
			AppliedModuleBean appliedModuleBean = archivedLogDeletionBean.getAppliedModule();
			if(appliedModuleBean == null)
			{
				return null;
			}

			// Archived-log deletion enables only the Oracle module and also keeps a day count.
			ArrayList<String> enabledModules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.ORACLE_DB.getName()});
			AppliedValueSettings appliedValueSettings= new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
					enabledModules, "", "", appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(), "");

			return new ArchivedLogDeletionSettings(appliedValueSettings, archivedLogDeletionBean.isEnable(), archivedLogDeletionBean.getDays());
		}
		else if(p_settingsList instanceof OpenDirectSettingsList)
		{
			EditOthersBean.OpenDirectBean openDirectBean = p_editOthersBean.getOpenDirect();
			AppliedModuleBean appliedModuleBean = openDirectBean.getAppliedModule();
			if(appliedModuleBean == null)
			{
				return null;
			}

			ArrayList<String> enabledModules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.FILE.getName()});
			AppliedValueSettings appliedValueSettings= new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
					enabledModules, "", "", appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(), "");

			return new OpenDirectSettings(appliedValueSettings, openDirectBean.isEnable());
		}

		else if(p_settingsList instanceof GranularRestoreSettingsList)
		{
			EditOthersBean.GranularRestoreBean granularRestoreBean = p_editOthersBean.getGranularRestore();
			AppliedModulesBean appliedModulesBean = granularRestoreBean.getAppliedModules();
			if(appliedModulesBean == null)
			{
				return null;
			}

			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(),
					getEnabledModules(appliedModulesBean), "", "", appliedModulesBean.getType(), appliedModulesBean.getModeBean().getMode(), "");

			return new GranularRestoreSettings(appliedValueSettings, granularRestoreBean.isEnable());
		}
		else if(p_settingsList instanceof CompressionsSettingsList)
		{
			EditOthersBean$CompressionsBean compressionsBean = p_editOthersBean.getCompressions();
			AppliedModulesBean appliedModulesBean = compressionsBean.getAppliedModules();
			if(appliedModulesBean == null)
			{
				return null;
			}

			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(),
					getEnabledModules(appliedModulesBean), "", "", appliedModulesBean.getType(), appliedModulesBean.getModeBean().getMode(), "");

			return new CompressionsSettings(appliedValueSettings, compressionsBean.getType());
		}
		else if(p_settingsList instanceof EncryptionSettingsList)
		{
			EditOthersBean$EncryptionBean encryptionBean = p_editOthersBean.getEncryption();
			AppliedModulesBean appliedModulesBean = encryptionBean.getAppliedModules();
			if(appliedModulesBean == null)
			{
				return null;
			}

			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(),
					getEnabledModules(appliedModulesBean), "", "", appliedModulesBean.getType(), appliedModulesBean.getModeBean().getMode(), "");

			// With encryption on, every value comes from the bean. Integer.parseInt throws
			// NumberFormatException if the length text is not a whole number.
			if(encryptionBean.isEnable())
			{
				return new EncryptionSettings(appliedValueSettings, encryptionBean.getAlgorithm(), encryptionBean.getMethod(),
						encryptionBean.getKey(), Integer.parseInt(encryptionBean.getLength()), encryptionBean.getType(), encryptionBean.getKeyType());
			}
			else
			{
				// With encryption off, the algorithm, mode, secret and key size come from
				// Crypto.empty() and the type is "NOENCRYPT"; only the key type is taken from the
				// bean.
				Crypto crypto = Crypto.empty();
				return new EncryptionSettings(appliedValueSettings, crypto.getAlgorithm(), crypto.getMode(),
						crypto.getSecret(), Integer.parseInt(crypto.getKeySize()), "NOENCRYPT", encryptionBean.getKeyType());
			}
		}

		return null;
	}
	/**
	 * Reconciles the preempted sections in the fixed order below. The source and others parts
	 * reuse the default-value helpers for a subset of sections, and only the destination part gets
	 * the two destination lists.
	 */
	private void applyPreemptedValues(PreemptedValues p_preemptedValues, HttpServletRequest request, EditPreemptedValuesBean p_editPreemptedValuesBean, ArrayList<EditBSetSettingsBean$DestOptBean.SystemDestinationBean> p_systemDestinationBeanList, ArrayList<EditCustomDestinationBean> p_systemCdpDestinationBeanList)
    {
    	if(p_preemptedValues == null || request == null || p_editPreemptedValuesBean == null)
    	{
    		return;
    	}
    	applySourceValues(p_preemptedValues, request, p_editPreemptedValuesBean.getSource());
        applyGeneralValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyScheduleValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyDestinationValues(p_preemptedValues, request, p_editPreemptedValuesBean, p_systemDestinationBeanList, p_systemCdpDestinationBeanList);
        applyRetentionPolicyValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyCommandValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyReminderValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyCdpValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyBandwidthControlValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyInFileDeltaValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyOthersValues(p_preemptedValues, request, p_editPreemptedValuesBean.getOthers());
    }
    /**
     * Only file and filter sources are preempted; the advanced source list is left as it is.
     */
    private void applySourceValues(PreemptedValues p_preemptedValues, HttpServletRequest request, EditDefaultValuesBean$SourceBean sourceBean)
    {
    	if(p_preemptedValues == null || request == null || sourceBean == null)
    	{
    		return;
    	}
    	applyFileSettings(p_preemptedValues, request, sourceBean);
        applyFilterSettings(p_preemptedValues, request, sourceBean);
    }
    /**
     * Only follow-link, volume shadow copy, file permissions, archived-log deletion and
     * compression are preempted. Temporary directory, open direct, granular restore and encryption
     * are not touched.
     */
    private void applyOthersValues(PreemptedValues p_preemptedValues, HttpServletRequest request, EditDefaultValuesBean$OthersBean othersBean)
    {
    	if(p_preemptedValues == null || request == null || othersBean == null)
    	{
    		return;
    	}
    	updateFollowLinkSettings(p_preemptedValues, request, othersBean);
        updateVolumeShadowCopySettings(p_preemptedValues, request, othersBean);
        updateFilePermissionsSettings(p_preemptedValues, request, othersBean);
        updateArchivedLogDeletionSettings(p_preemptedValues, request, othersBean);
        applyCompressionsValues(p_preemptedValues, request, othersBean);
    }
    /**
     * Reconciles the policy's preempted backup sets with the submitted ones by backup set id.
     * Matched sets are updated, unmatched ones are added through addBackupSet, and stored sets
     * missing from the form are removed. Example: stored {b1, b2} and submitted {b2, b3} update
     * b2, add b3 and remove b1.
     */
    private void applyBackupSets(PreemptedBackupSetSettings p_preemptedBackupSetSettings, HttpServletRequest request, ArrayList<EditBackupSetBean> p_editBackupSetBeanList, ArrayList<EditBSetSettingsBean$DestOptBean.SystemDestinationBean> p_systemDestinationBeanList, ArrayList<EditCustomDestinationBean> p_systemCdpDestinationBeanList)
    {
    	// A null bean list leaves the stored preempted sets unchanged rather than removing them
    	// all.
    	if(p_editBackupSetBeanList == null || request == null || p_preemptedBackupSetSettings == null)
    	{
    		return;
    	}

    	ArrayList<EditBackupSetBean> oldEditBackupSetBeanList = null;
		try
		{
			// The old beans are built from the backup sets stored before this change. If that
			// fails with a VMException, it is rethrown unchecked and nothing is added, updated
			// or removed.
			oldEditBackupSetBeanList = EditUser.getEditBackupSetBeanList(p_preemptedBackupSetSettings.getPreemptedBackupSetList(), "OBM", null, request, p_systemDestinationBeanList, p_systemCdpDestinationBeanList,null,null);
		}
		catch (VMException e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}

		// Each submitted set is matched by the id in its general section, and a match is taken out
		// of the old list.
		for(EditBackupSetBean p_editBackupSetBean : p_editBackupSetBeanList)
    	{
			boolean isDuplicated = false;

			Iterator<EditBackupSetBean> it = oldEditBackupSetBeanList.iterator();
			while (it.hasNext())
			{
				EditBackupSetBean bean = it.next();
				if (bean.getGeneral().getId().equals(p_editBackupSetBean.getGeneral().getId()))
				{
					isDuplicated = true;
					it.remove();
					break;
				}
			}

			if (isDuplicated)
			{
				PreemptedBackupSet v7PreemptedBackupSet = null;

				try
				{
					v7PreemptedBackupSet = p_preemptedBackupSetSettings.getBackupSet(p_editBackupSetBean.getGeneral().getId());
				} catch (SettingRuntimeException.ElementNotFoundExpt e)
				{
				}
				// A matched set is updated through ShowAccess.updateBackupSet with the stored set,
				// which is null when the id lookup throws ElementNotFoundExpt.
				ShowAccess.updateBackupSet(p_editBackupSetBean, request, v7PreemptedBackupSet);
			}
			else
			{
				// An id not among the stored sets is new and is built and added by addBackupSet.
				addBackupSet(p_editBackupSetBean, request, p_preemptedBackupSetSettings);
			}
    	}

		// remove the backup sets whose beans were not in the submitted list
		for (EditBackupSetBean editBackupSetBean : oldEditBackupSetBeanList)
		{
			PreemptedBackupSet v7PreemptedBackupSet = null;
			try
			{
				// Leftover beans name stored sets no longer in the form; each one found is
				// removed.
				v7PreemptedBackupSet = p_preemptedBackupSetSettings.getBackupSet(editBackupSetBean.getGeneral().getId());
			}
			catch (SettingRuntimeException.ElementNotFoundExpt e)
			{
			}

			if (v7PreemptedBackupSet == null)
			{
				continue;
			}

			p_preemptedBackupSetSettings.removeBackupSet(v7PreemptedBackupSet);
		}
    }
	/**
	 * Builds and stores one PreemptedBackupSet from a full backup-set bean.
	 */
	private void addBackupSet(EditBackupSetBean editBackupSetBean, HttpServletRequest request, PreemptedBackupSetSettings p_preemptedBackupSetSettings)
	{
		if(editBackupSetBean == null || request == null || p_preemptedBackupSetSettings == null)
		{
			return;
		}

		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean = editBackupSetBean.getGeneral();
		if(editGeneralBean == null)
		{
			return;
		}

		// The general, Windows-user-auth, source, schedule, destination, command, others and
		// allowed-IP sections must all be present. If any one is missing the set is silently not
		// added.
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.WinUserAuthBean winUserAuthBean = editGeneralBean.getWinUserAuth();
		if(winUserAuthBean == null)
		{
			return;
		}

		EditSourceBean editSourceBean = editBackupSetBean.getSource();
		if(editSourceBean == null)
		{
			return;
		}

		EditSourceBean$AdvancedBean advancedBean = editSourceBean.getAdvanced();
		// A missing advanced section gives empty selection and deselection lists instead of
		// stopping the add.
		ArrayList v5SelectionSources = advancedBean == null ? new ArrayList() :ShowAccess.getBackupSourceList(advancedBean.getEditSelectSourceBeanList());
		ArrayList v5DeselectionSources = advancedBean == null ? new ArrayList() :ShowAccess.getBackupSourceList(advancedBean.getEditDeselectSourceBeanList());
		EditSchedulesBean editSchedulesBean = editBackupSetBean.getSchedules();
		if(editSchedulesBean == null)
		{
			return;
		}

		EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();
		if(editDestinationsBean == null)
		{
			return;
		}

		EditCommandsBean editCommandsBean = editBackupSetBean.getCommands();
		if(editCommandsBean == null)
		{
			return;
		}

		EditOthersBean editOthersBean = editBackupSetBean.getOthers();
		if(editOthersBean == null)
		{
			return;
		}

		EditAllowedIPsBean editAllowedIPsBean = editBackupSetBean.getAllowedIPs();
		if(editAllowedIPsBean == null)
		{
			return;
		}

		// Each section of the bean is turned into its obs settings object through ShowAccess. The
		// numeric literals and the blank settings objects are fixed starting values given to every
		// new preempted set, and CDP gets both a converted V7 setting and a fresh one built with
		// "v6".
		PreemptedBackupSet preemptedBackupSet = new PreemptedBackupSet(editGeneralBean.getId(),
																		editGeneralBean.getName(),
																		262144,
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
																		editGeneralBean.getOs(),
																		false,
																		ShowAccess.getApplicationSettings(editGeneralBean, editSourceBean.getBackupSource(), null, false),
																		v5SelectionSources,
																		v5DeselectionSources,
																		ShowAccess.getInFileDeltaSettings(editBackupSetBean.getInFileDelta()),
																		ShowAccess.getScheduleSettings(editSchedulesBean, request, editGeneralBean.getType(), editGeneralBean.getVersion(), editGeneralBean.getBkpMethodType()),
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
																		ShowAccess.getAllowedIPList(editAllowedIPsBean),
																		new DefaultBSetSettings(),
																		new IndexSettings(),
																		new DedupSettings(),
																		new DataMigrationSettings(),
																		new V6Passwords()
																		);

		// Open-direct is set on the finished object from the others bean before it is stored.
		ShowAccess.setOpenDirectEnabled(preemptedBackupSet, editOthersBean);

		// add the new backup set
		p_preemptedBackupSetSettings.addBackupSet(preemptedBackupSet);
	}
}
