package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$PooledDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$DelBSetBean;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean$EmailBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$TimezoneBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$NameNOwnerBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$LanguageBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$DestinationQuota;
import com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$SourceBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.job.DestinationJobs;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.HistoryBean;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Type;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.RoutineJobSettings;
import com.ixdaria.obx.cxp.obs.UserLockSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import org.json.JSONObject;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean$DefaultValueBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$DropboxBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$GDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDrive4BizBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$EmailRptBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$EncryptionKeyBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$InvalidLoginBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$MaxBSetBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$PasswordBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$QuotaBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$QuotaBean$DestinationQuota;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$QuotaBean$DestinationShareQuota;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractCloudSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AliyunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AliyunSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonS3Destination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonS3Source;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationShareQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LocalDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OpenStackDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OpenStackSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PooledDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SftpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SftpSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureSource;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean$WeeklyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$GranularRestoreBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$OpenDirectBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean$LogoutReminderBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$AliasBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$HostLimitBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$PasswordBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$RunDirectBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$UploadEncryptionKey;
import java.util.LinkedList;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$BSetTypeBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$CloudBackupSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$ExcludeFileBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean$PrivilegeBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean$DefaultScheduleBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean$DefaultSrcBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$AdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$HostLimitBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$RunDirectLimitBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.CloudFileType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings.LastModifiedPeriodType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings.LastModifiedType;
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
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement$Type;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings;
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
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$FilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$AdvancedBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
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
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean$MonthlyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean$DeltaTypeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.ServerJobRunnerSettings;
import com.ixdaria.obx.cxp.cloud.RestoreDrillSettings;
import com.ixdaria.obx.cxp.cloud.RecycleBinSettings;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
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
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean$OfflineBackupBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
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
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.obs.DataMigrationSettings;
import com.ixdaria.obx.cxp.obs.DedupSettings;
import com.ixdaria.obx.cxp.obs.DefaultBSetSettings;
import com.ixdaria.obx.cxp.obs.IndexSettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;
import com.ixdaria.obx.cxp.obs.V6Passwords;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsManager;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.obs.access.user.settings.EditSettingsBean;
import com.ixdaria.obs.core.job.MigrateV6Data;
import com.ixdaria.obs.core.job.RemoveMigratedV6DataJob;
import com.ixdaria.obx.cxp.obs.BackupSet;
import java.util.Date;
import com.ixdaria.afc.acp.brand.IConstant.SupportedLanguages;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.LocaleStrings;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.cbs.QuotaExceededException; // obs.core.dbs form in no copy: the built quota-exceeded exception (message per exceeded quota)
import com.ixdaria.obx.cxp.IBackupSet;
import com.ixdaria.obx.cxp.IUser;
import com.ixdaria.afc.cloud.ExchangeServerAccessInfo; // ExchangeServerConnection -> built ExchangeServerAccessInfo (the EWS source's access info; password in the slot the built ExchangeServerMailSource.getAccessInfo fills with it, no list-all-users status)
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$CloudFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$LotusDominoBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$LotusNotesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSExMailBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSExMailBean$SourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSExServerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSHyperVBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSQLBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemStateBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MySQLBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$Office365Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$OracleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ShadowProtectBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXiBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Fusion5Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$FusionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$PlayerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server1Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server2Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$VCenterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Workstation8Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$WorkstationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$BackupSourceBean;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination;
import com.renronor.exchange.RequestServerVersion;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditPatternBean;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.GlobalFilterSettings;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditExcludeFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
// DestinationUpdater.update(old, new) -> built Key.copy (new.copy(old): the new destination's content written into the stored object in place)
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean$YearlyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean$WeeklyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean$QuarterlyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean$MonthlyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean$DailyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean$CustomBean;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.ListUsersView$ClientType;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.obs.core.cxp.MoveUserHomeRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.HostCountCalculator;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Collections;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.obs.core.dbs.admin.cbsdb.CbsDB;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.AutoUpdateManager;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.obs.policy.EditPolicy;
import com.ixdaria.cbs.system.config.Index;
import java.sql.SQLException;
import java.io.IOException;
import org.xml.sax.SAXException;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Style;
import org.apache.commons.text.StringEscapeUtils; // HtmlEscaper.escape = escapeHtml4 (attribute value escaping)
import com.ixdaria.cbs.FixedPointMath;
import com.ixdaria.cbs.obs.access.user.ListUsersView$AddOnModules;
import com.ixdaria.cbs.obs.access.user.report.EditBackupReport;
import com.ixdaria.cbs.obs.access.userGroup.UserGroupView;
import java.util.HashMap;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;
import com.ixdaria.obs.core.dbs.admin.ChangeLogHelper;
import java.util.Locale;
import java.util.Set;
// SourcePathFormatter.toDisplayPath -> built CloudStorage.decodeNameForCloud (the display form of a Cloud File path, as BackupRequestTask shows it)
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import java.util.TimeZone;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.cbs.obs.policy.PolicyListView;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisement;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$EmailRptBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$DropboxBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$GDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDrive4BizBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDriveBean;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.AbstractBackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings.LastModifiedPeriodType;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudSource;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean$AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean$Customize;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean$DropboxBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean$GDriveBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean$OneDrive4BizBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean$OneDriveBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileEncryptionKeySettings;
import com.ixdaria.afc.acp.brand.IConstant.SupportedLanguages;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.cbs.monitor.live.obs.backup.ShowBackupStatus;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MSExServerBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$ModeBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MssqlBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$OSBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VMwareBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VersionBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean.ModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean$OSBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean.ModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MSExServerBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MssqlBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VMwareBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VersionBean;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	/**
	 * The system user whose quotas stand for the licence key in a LICENSE_KEY host quota check (UpdateBackupSet's
	 * inline form): no owner, the admin role, the licence's OBM/ACB quotas (an unlicensed License2 answers 0).
	 */
	public static Admin getLicCheckAdmin(com.ixdaria.obs.core.lic.License2 pLicense)
	{
		Admin lAdmin = new Admin();
		lAdmin.setOwner("");
		lAdmin.setUsrRole(Admin$Type.ADMIN);
		lAdmin.setObmQuota(pLicense.getObmQuota());
		lAdmin.setAcbQuota(pLicense.getAcbQuota());
		return lAdmin;
	}

	static final ShowAccess defaultInstance = new ShowAccess();
	
	public static ITrigger<ShowAccess> closureTrigger = new ShowAccessClosure();
	public static ITrigger<ShowAccess> closure12Trigger = new ShowAccessClosure12();
	
	public static ITrigger<ShowAccess> closure13Trigger = new ShowAccessClosure13();
	public static ITrigger<ShowAccess> closure14Trigger = new ShowAccessClosure14();
	public static ITrigger<ShowAccess> closure15Trigger = new ShowAccessClosure15();
	public static ITrigger<ShowAccess> closure16Trigger = new ShowAccessClosure16();
	public static ITrigger<ShowAccess> closure17Trigger = new ShowAccessClosure17();
	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure18();
	public static ITrigger<ShowAccess> closure19Trigger = new ShowAccessClosure19();
	
	public static ITrigger<ShowAccess> closure2Trigger = new ShowAccessClosure2();
	public static ITrigger<ShowAccess> closure3Trigger = new ShowAccessClosure3();
	public static ITrigger<ShowAccess> closure4Trigger = new ShowAccessClosure4();
	public static ITrigger<ShowAccess> closure5Trigger = new ShowAccessClosure5();
	public static ITrigger<ShowAccess> closure6Trigger = new ShowAccessClosure6();
	public static ITrigger<ShowAccess> closure7Trigger = new ShowAccessClosure7();
	public static ITrigger<ShowAccess> closure8Trigger = new ShowAccessClosure8();
	
	public static final ITrigger<ShowAccess> closure9Trigger = new ShowAccessClosure9();
	public static final ITrigger<ShowAccess> closure10Trigger = new ShowAccessClosure10();
	public static final ITrigger<ShowAccess> closure11Trigger = new ShowAccessClosure11();

	// The user list's button triggers under the names its buttons use (ListUsersBean): each is the
	// closure that does the button's work (the forward or action named in the closure).
	public static final ITrigger<ShowAccess> CREATE_USER = closure16Trigger;
	public static final ITrigger<ShowAccess> DELETE_USER = closure17Trigger;
	/** The same user-list delete (ListUsersBean rows), replayed by OperationVerifyDevice once the device OTP is verified (DEL_USER). */
	public static final ITrigger<ShowAccess> deleteUserTrigger = closure17Trigger;
	public static final ITrigger<ShowAccess> AUTO_UPDATE = closure2Trigger;
	public static final ITrigger<ShowAccess> BROADCAST = closure5Trigger;
	public static final ITrigger<ShowAccess> BACKUP_USERS = showAccessTrigger;
	public static final ITrigger<ShowAccess> EXPORT_USERS_STAT_CSV = closure4Trigger;
	public static final ITrigger<ShowAccess> MOVE_IMPORT_EXPORT_USERS = closure6Trigger;
	public static final ITrigger<ShowAccess> REBUILD_STAT = closure7Trigger;
	public static final ITrigger<ShowAccess> RESCAN_USER_HOME_DIRECTORIES = closure8Trigger;
	/** The page buttons' cancel (ShowAccessBean): discards pending edits and reloads the lists. */
	public static final ITrigger<ShowAccess> ACTION_CANCEL = closure12Trigger;
	// The policy list (add of the selected type / delete / duplicate), user group list (add / delete)
	// and page help buttons of ShowAccessBean, ListPoliciesBean and ListUserGroupsBean.
	public static final ITrigger<ShowAccess> CREATE_ACTION = closure9Trigger;
	public static final ITrigger<ShowAccess> DELETE_ACTION = closure10Trigger;
	public static final ITrigger<ShowAccess> DUPLICATE_ACTION = closure11Trigger;
	public static final ITrigger<ShowAccess> createTrigger = closure14Trigger;
	public static final ITrigger<ShowAccess> deleteTrigger = closure15Trigger;
	public static final ITrigger<ShowAccess> ACTION_HELP = closure13Trigger;
	/**
	 * The user list's "Run Restore Drill" button: opens the run-restore-drill dialog (action
	 * user.restoreDrill.RunRestoreDrill, whose triggers start/stop the drills of the checked rows and
	 * return to this page), as the other list buttons open theirs through a named forward. The
	 * checked users go to the session's "user-id" list, which RunRestoreDrill lists and then drops.
	 */
	public static final ITrigger<ShowAccess> RUN_RESTORE_DRILL = (action, mapping, form, request, response) -> {
		request.getSession().setAttribute("user-id", getSelectedUserIDList((ListUsersBean) form));
		return getActionForward(mapping, "runRestoreDrill", request, response);
	};
	/**
	 * The user list's "Enable or disable multi-factor authentication" button (ListUsersBean *_WITH_MFA;
	 * the page's dialog sets MFAAction to "enable" or "disable"): as the system-user toggle
	 * (system.config.Index.enableMfaTrigger), any action but "enable" turns it off. With mobile
	 * authentication on, each checked user's mobile authentication settings are switched (the user's
	 * setter keeps what the policy or subscription enforces); otherwise the security settings are.
	 * The users file is then saved; a failure is shown on the page and logged.
	 */
	public static final ITrigger<ShowAccess> MULTI_FACTOR_AUTHENTICATION = (action, mapping, form, request, response) -> {
		ListUsersBean bean = (ListUsersBean) form;
		ShowAccessBean sab = (ShowAccessBean) request.getSession().getAttribute("ShowAccessBean");
		try
		{
			boolean enable = StringUtil.isEqual("enable", bean.getMFAAction());
			boolean mobileAuth = com.ixdaria.cbs.CbsConfig.getSystemConfig() != null && com.ixdaria.cbs.CbsConfig.getSystemConfig().getMfa().getMobileAuthentication().isEnable();
			for (String id : getSelectedUserIDList(bean))
			{
				User user = ServerConfig.getUserCache().getUser(id);
				if (user == null)
					continue;
				if (mobileAuth)
				{
					com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings settings = user.getMobileAuthenticationSettings().clone();
					settings.setEnable(enable);
					user.setMobileAuthenticationSettings(settings);
				}
				else
				{
					user.getSecuritySettings().setEnable(enable);
				}
			}
			ServerConfig.getUserCache().save();
			bean.setMFAAction("");
		}
		catch (Exception e)
		{
			if (sab != null)
				sab.setErrorMessage(e.getMessage());
			ServerConfig.getSystemLogger().log(e, "", "", SystemLog.Type.GUIConfigError);
		}
		return null;
	};


	/**
	 * Records a deleted backup set on the given destination.
	 * @param src - The destination ID
	 * @param trg - The deleted backup set ID
	 * @param bName - The deleted backup set name
	 * @return true if the deleted backup set has been added to the destination; otherwise, false.
	 */
	public static boolean updateDelBSetList(String src, String trg, String bName)
	{
		// Returns false without changing anything when an argument is null, the destination is
		// unknown or has no list, or DestinationJobs reports it busy.
		if (src == null || trg == null || bName == null)
		{
			return false;
		}
		
		EditDestinationBean srcEDB = ServerContext.getDestinationManager().getDestinationById(src);
		if (srcEDB == null || srcEDB.getDelBSetList() == null)
		{
			return false;
		}
		
		if (DestinationJobs.isBusy(srcEDB))
		{
			return false;
		}
		
		// Handle pooled cloud storage destination
		if (com.ixdaria.afc.cloud.IConstant$Cloud.Pooled.name().equals(srcEDB.getDestination()))
		{
			for (EditDestinationBean pooledDestBean : srcEDB.getPooledDestination().getEditDestinationBeanList())
			{
				pooledDestBean.getDelBSetList().add(new EditDestinationBean$DelBSetBean(trg, bName));
			}
		}
		else
		{
			srcEDB.getDelBSetList().add(new EditDestinationBean$DelBSetBean(trg, bName));
		}
		
		return true;
	}
	
	/**
	 * Builds a new User from the profile bean, applies backup sets, settings and quotas, then
	 * stores, registers and logs it. Returns null when the bean has no profile.
	 */
	@lombok.SneakyThrows
	public static User addUser(EditUserBean bean, HttpServletRequest request, Admin admin)
	{
		EditUserProfileBean editUserProfileBean = bean.getUserProfile();
		
		if (editUserProfileBean == null)
		{
			return null;
		}

		ArrayList<Contact> contactList = new ArrayList<Contact>();
		for (EditContactBean contactBean : editUserProfileBean.getEditContactBeanList())
		{
			contactList.add(new Contact(contactBean.getContactId(), contactBean.getName(), contactBean.getEmailBean().getEmail(), contactBean.getEmailBean().isEncrypt(), contactBean.getEmailBean().getCertificate(), contactBean.getAddress(), contactBean.getCompany(), contactBean.getWebsite(), contactBean.getPhone1(), contactBean.getPhone2()));
		}
		
		ServerConfig.getLicenseManager().getLicense().checkUserType(editUserProfileBean.getClientType(), editUserProfileBean.getType(), "", "");
		
		// initialize with original password
		ArrayList<HistoryBean> historyList = new ArrayList<HistoryBean>();
		// The password history starts with the initial hashed password, recorded with time -1.
		historyList.add(new HistoryBean(editUserProfileBean.getPassword().getHashedPassword(), -1L));
		
		User user = new User(
			editUserProfileBean.getId(),
			editUserProfileBean.getNameNOwner().getLoginName(),
			editUserProfileBean.getPassword().getHashedPassword(),
			editUserProfileBean.getSecurityIdentifier(),
			editUserProfileBean.getLanguage().getValue(),
			true,
			editUserProfileBean.getAlias().getValue(),
			editUserProfileBean.getTimezone().getValue(),
			
			Float.valueOf(editUserProfileBean.getQuota()) < 0 ? -1L : (long) (Float.valueOf(editUserProfileBean.getQuota()) * Long.parseLong(editUserProfileBean.getQuotaUnit())),
			editUserProfileBean.getType(),
			editUserProfileBean.getClientType(),
			editUserProfileBean.getStatus(),
			
			editUserProfileBean.getRegistrationDate(),

			"",
			editUserProfileBean.getNote(),

			"",
			editUserProfileBean.getHostName(),
			0L,
			editUserProfileBean.getLastLoginTime(),
			"",
			editUserProfileBean.getHomeDirectory(),
			editUserProfileBean.getUploadEncryptionKey().isEnable(),
			editUserProfileBean.getAccessToken(),
			0L,
			-1L,
			new LdapSettings(),
			
			/* addon module settings */
			new ModuleSettings(
				editUserProfileBean.isMsExServer(),
				0L,
				editUserProfileBean.isMssql(),
				editUserProfileBean.isOracle(),
				editUserProfileBean.isLotusDomino(),
				editUserProfileBean.isLotusNotes(),
				editUserProfileBean.isMysql(),
				editUserProfileBean.isInFileDelta(),
				editUserProfileBean.isVolumeShadowCopy(),
				editUserProfileBean.isMsExMail(),
				editUserProfileBean.getMsExMailQuota(),
				editUserProfileBean.isNasClient(),
				editUserProfileBean.isDeltaMerge(),
				editUserProfileBean.isCdp(),
				editUserProfileBean.isMsWinSys(),
				editUserProfileBean.isMsWinSysState(),
				editUserProfileBean.isShadowProtect(),
				editUserProfileBean.isMsHyperV(),
				editUserProfileBean.getMsHyperVQuota(),
				editUserProfileBean.isVmware(),
				editUserProfileBean.getVmwareQuota(),
				editUserProfileBean.getVmwareQuotaType(),
				editUserProfileBean.getMsHyperVQuotaType(),
				editUserProfileBean.isMobile(),
				editUserProfileBean.getMobileQuota(),
				editUserProfileBean.isOffice365Mail(),
				editUserProfileBean.getOffice365MailQuota(),
				editUserProfileBean.isOffice365SharePoint(),
				editUserProfileBean.getOffice365SharePointQuota(),
				editUserProfileBean.isGranularRestore(),
				editUserProfileBean.getGranularRestoreQuota(),
				editUserProfileBean.isQnap()
			),
			
			new UserLockSettings(),
			new UserSuspendSettings(editUserProfileBean.isSuspendEnable(), editUserProfileBean.getSuspendDateInDateFormat().getTime()),
			new RoutineJobSettings(),
			
			new GroupPolicySettings(0L, 0L, 0L, false, editUserProfileBean.getUserGroupIDList()),
			new ProxySettings(),
			new WindowsEventLogSettings(),
			
			new ForgotPasswordSettings("", -1L, -1L),
			new PasswordHistory(editUserProfileBean.getRegistrationDate(), historyList),
			
			new ArrayList<>(),
			contactList,
			null,
			null,
			new com.ixdaria.obx.cxp.obs.SecuritySettings(),
			new com.ixdaria.obx.cxp.cloud.LastFileViewerSettings(),
			null
		);

		// The owner from the form is applied only for reseller system users; for other admins it
		// is not set here.
		if (admin.isResellerSysUser())
		{
			user.setOwner(editUserProfileBean.getNameNOwner().getOwner());
		}
		
		// The policy is resolved from the user built so far. Owner and group IDs must already be
		// set, and it must run before the backup sets and quota settings that depend on it.
		final Policy policy = PolicyUtil.getPolicy(user, false);
		final UserSettings uSettings = policy.getUserSettings();
		
		updateBackupSetList(bean.getEditBackupSetBeanList(), request, policy, uSettings, user);
		updateSettings(bean.getSettings(), user);
		
		user.setHostQuotaEnabled(editUserProfileBean.getHostLimitBean().isEnable());
		user.setHostQuota(editUserProfileBean.getHostLimitBean().getMaxHost());
		
		user.setRunDirectQuotaEnabled(editUserProfileBean.getRunDirectBean().isEnable());
		user.setRunDirectQuota(editUserProfileBean.getRunDirectBean().getMaxVm());
		
		//Make the home folder if not exist
		if (!FileUtil.exists(new File(editUserProfileBean.getHomeDirectory())))
		{
			FileUtil.mkdirs(new File(editUserProfileBean.getHomeDirectory()));
		}

		// Update Quota Settings of user, based on Quota Settings of policy
		updateQuotaSettings(user, uSettings, editUserProfileBean);
		
		// Flagged as migrated before addUser, so the stored record already carries the quota
		// settings set just above.
		user.setQuotaSettingMigrated(true);
		ServerConfig.getUserStore().addUser(user);
		
		// mark the user as registered
		InitFile2.getRuleSettings().addUser(user.getLongLoginName());
		
		// log user's creation event
		ServerConfig.getSystemLogger().logEvent("[ShowAccess.addUser] User '" + user.getName() + "' created", user.getName(), "", SystemLog.Type.UserChangeLog);
		
		return user;
	}
	
	/**
	 * Removes the user named in the bean's profile through the RemoveUser JSON API. A null request
	 * or bean, or a user that cannot be found, returns silently.
	 */
	static void removeUser(EditUserBean bean, HttpServletRequest request, HttpServletResponse response, Admin admin)
	{
		try
		{
			if (request == null || bean == null)
			{
				return;
			}
					
			User existingUser;
			try
			{
				existingUser = ServerContext.getDbsManager().getUser(bean.getUserProfile().getNameNOwner().getLoginName(), bean.getUserProfile().getNameNOwner().getOwner());
			}
			catch (Exception e)
			{
				// A failed lookup is treated like a missing user: nothing is removed and no error
				// is raised.
				return;
			}
				
			if (existingUser == null)
			{
				return;
			}
			
			String longLoginName = existingUser.getLongLoginName();

			String loginMark = "";
			String ownerMark = "";
			
			String loginName = existingUser.getName();
			String owner = existingUser.getOwner();

			// Both marks are empty here, so each parameter is just the name, and a blank name
			// becomes a single space. The parameters are therefore never empty strings.
			String loginParam = loginMark + (loginMark.length() > 0 ? "*" : "");
			loginParam += loginName.length() == 0 ? " " : loginName;
			
			String ownerParam = ownerMark + (ownerMark.length() > 0 ? "*" : "");
			ownerParam += owner.length() == 0 ? " " : owner;
		
			// The user is unregistered before the RemoveUser call, so if that call fails the user
			// stays out of the registered set.
			InitFile2.getRuleSettings().deleteUser(longLoginName);

			if (loginParam.length() > 0)
			{
				JSONObject jsonObj = Util.getBasicReqParam((com.ixdaria.cbs.account.Admin) request.getSession().getAttribute("system"));
				jsonObj.put("FromServlet", "Y");
				jsonObj.put("LoginName", loginParam);
				jsonObj.put("Owner", ownerParam);
				
				jsonObj = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonObj, "/api/json/RemoveUser.do");

				String param = jsonObj.optString("Status");
				// A Status other than "OK" becomes an exception carrying the returned Message
				// without brackets. The outer catch passes it on through rethrow$.
				if (!"OK".equals(param))
				{
					throw new Exception(Util.getMessageWithoutBracket(jsonObj.optString("Message")));
				}
			}
		}
		catch (Throwable throwable)
		{
			throw rethrow$(throwable);
		}
	}
	
	/**
	 * Applies the edit bean to an existing user in place, then re-syncs through UserUpdateJob when
	 * add-on modules, type, client type or host count changed. A null bean, request or user makes
	 * this a no-op; a null policy passes null user settings on to updateBackupSetList.
	 */
	public static void updateUser(EditUserBean bean, HttpServletRequest request, Policy policy, User user, HttpSession session)
	{
		if (bean == null || request == null || user == null)
		{
			return;
		}		
		
		// The clone must be taken before any update below, because logChanges diffs this snapshot
		// against the mutated user to fill the change set.
		User oldUser = user.clone();
		updateUserProfile(bean.getUserProfile(), user, session);
		
		UserSettings uSettings = policy != null ? policy.getUserSettings() : null;
		updateBackupSetList(bean.getEditBackupSetBeanList(), request, policy, uSettings, user);
		updateSettings(bean.getSettings(), user);
		
		HashSet<String> changes = new HashSet<String>();
		logChanges(oldUser, user, policy, request.getRemoteAddr(), "", changes);
		// Only these change keys start UserUpdateJob; other edits are logged but trigger no job.
		if (changes.contains("AddOnModule") || changes.contains("Type") || changes.contains("ClientType") || changes.contains("HOST_COUNT"))
		{
			new UserModuleCheckJob().execute();
		}	
	}
	
	public static void addUserGroup(EditUserGroupBean bean)
	{
		ArrayList<Contact> contactList = new ArrayList<Contact>();
		for (EditBillingContactBean contactBean : bean.getEditBillingContactBeanList())
		{
			contactList.add(new Contact(contactBean.getContactId(), contactBean.getName(), contactBean.getEmail(), false, "", contactBean.getAddress(), contactBean.getCompany(), contactBean.getWebsite(), contactBean.getPhone1(), contactBean.getPhone2()));
		}

		// An owner of "--" is stored as an empty string; addPolicy maps it the same way.
		UserGroup userGroup = new UserGroup(bean.getGroupID(), bean.getName(), com.ixdaria.afc.cpf.User.Type.getType(bean.getType()), "--".equals(bean.getOwner()) ? "" : bean.getOwner(), bean.getPolicyIDList(), bean.getBillingOption(), contactList);

		ServerConfig.getUserGroupStore().addUserGroup(userGroup);		
	}
		
	/**
	 * Updates name, policy IDs, billing option and contacts only; the group ID, type and owner
	 * stay as they were.
	 */
	public static void updateUserGroup(EditUserGroupBean bean, UserGroup userGroup)
	{
		if (bean == null || userGroup == null)
		{
			return;
		}
		
		userGroup.setGroupName(bean.getName());
		userGroup.setPolicyIDList(bean.getPolicyIDList());
		userGroup.setBillingOption(bean.getBillingOption());
	
		updateBillingContactList(bean.getEditBillingContactBeanList(), userGroup);
	}
	
	/**
	 * Syncs the group's contacts with newList by contact ID. IDs present in both are updated, new
	 * IDs are added, and IDs left only in the group's current list are removed.
	 */
	private static void updateBillingContactList(List<EditBillingContactBean> newList, UserGroup userGroup)
	{
		if (newList == null || userGroup == null)
		{
			return;
		}
		
		// This is a working copy of the current contacts. Matched entries are removed from it
		// below, so whatever remains afterwards is what gets deleted.
		ArrayList<EditBillingContactBean> tmpList = getEditBillingContactBeanList(userGroup);

		for (EditBillingContactBean stuff : newList)
		{
			boolean isModify = false;
			Contact billingContact = new Contact(stuff.getContactId(), stuff.getName(), stuff.getEmail(), false, "", stuff.getAddress(), stuff.getCompany(), stuff.getWebsite(), stuff.getPhone1(), stuff.getPhone2());			

			for (Iterator<EditBillingContactBean> ite = tmpList.iterator(); ite.hasNext();)
			{
				if (ite.next().getContactId().equals(stuff.getContactId()))
				{
					isModify = true;
					ite.remove();
					break;
				}
			}
			
			if (isModify)
			{
				Contact contact = userGroup.getContact(billingContact.getID());

				// A matched ID with no contact in the group is skipped, not added.
				if (contact == null)
				{
					continue;
				}
				
				billingContact.clone(contact);
			}
			else
			{
				userGroup.addContact(billingContact);
			}
		}
		
		//remove the contacts no longer in the new list
		for (EditBillingContactBean stuff : tmpList)
		{
			Contact contact = userGroup.getContact(stuff.getContactId());

			// A contact already gone from the group is skipped, so removal never fails on it.
			if (contact == null)
			{
				continue;
			}
			
			userGroup.removeContact(contact);
		}
	}
	
	/**
	 * Creates and stores a new policy. A null request, bean or general section stores nothing.
	 */
	public static void addPolicy(HttpServletRequest request, EditPolicyBean bean)
	{
		if (request == null || bean == null)
		{
			return;
		}
		
		EditGeneralBean egb = bean.getGeneral();

		if (egb == null)
		{
			return;
		}
		
		String owner = "--".equals(egb.getOwner()) ? "" : egb.getOwner();
		UserSettings uSettings = getUserSettings(request, bean.getUserSettings());		
		
		ServerConfig.getPolicyStore().addPolicy(new Policy(egb.getId(),
													egb.getName(),
													owner,
													Policy$Type.getType(egb.getType()),
													uSettings,
													getGuiSettings(bean.getGuiSettings()),
													getDefValues(request, bean.getDefaultValues(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList()),
													getPreValues(request, bean.getPreemptedValues(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList()),
													getPreemptedBackupSetSettings(request, bean.getPreemptedBSets(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList()),
													getBackupSetSettings(uSettings, request, bean.getBsetSettings())));		
	}

	/**
	 * The get* helpers below always return a new settings object. When their inputs are null it is
	 * left at its defaults instead of returning null.
	 */
	private static UserSettings getUserSettings(HttpServletRequest request, EditUserSettingsBean bean)
	{
		UserSettings setting = new UserSettings();

		if (request == null || bean == null)
		{
			return setting;
		}
		
		updateUserSettings(setting, request, bean);
		
		return setting;
	}
	
	private static GuiSettings getGuiSettings(EditGuiSettingsBean bean)
	{
		GuiSettings setting = new GuiSettings();
		
		if (bean == null)
		{
			return setting;
		}
		
		updateGuiSettings(setting, bean);
		
		return setting;
	}
	
	private static DefaultValues getDefValues(HttpServletRequest request, EditDefaultValuesBean bean, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> defSysDestinationBeanList, List<EditCustomDestinationBean> defCustomDestinationBeanList)
	{
		DefaultValues defValue = new DefaultValues();
		
		if (request == null || bean == null)
		{
			return defValue;
		}

		updateDefValues(defValue, request, bean, defSysDestinationBeanList, defCustomDestinationBeanList);
		
		return defValue;
	}
	
	private static PreemptedValues getPreValues(HttpServletRequest request, EditPreemptedValuesBean bean, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> defSysDestinationBeanList, List<EditCustomDestinationBean> defCustomDestinationBeanList)
	{
		PreemptedValues preValue = new PreemptedValues();
		
		if (request == null || bean == null)
		{
			return preValue;
		}

		updatePreValues(preValue, request, bean, defSysDestinationBeanList, defCustomDestinationBeanList);
		
		return preValue;
	}
	
	private static PreemptedBackupSetSettings getPreemptedBackupSetSettings(HttpServletRequest request, EditPreemptedBSetsBean bean, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> defSysDestinationBeanList, List<EditCustomDestinationBean> defCustomDestinationBeanList)
	{
		PreemptedBackupSetSettings setting = new PreemptedBackupSetSettings();
		
		if (request == null ||  bean == null)
		{
			return setting;
		}

		updatePreemptedBSets(setting, request, bean.getEditBackupSetBeanList(), defSysDestinationBeanList, defCustomDestinationBeanList);
		
		return setting;
	}

	/**
	 * Updates the stored policy in place; its general section supplies only the name. The owner,
	 * type and ID are not changed.
	 */
	public static void updatePolicy(Policy policy, HttpServletRequest request, EditPolicyBean bean)
	{
		if (policy == null || request == null || bean == null)
		{
			return;
		}
		
		policy.setName(bean.getGeneral().getName());
		
		UserSettings uSettings = policy.getUserSettings();		
		updateUserSettings(uSettings, request, bean.getUserSettings());
		
		updateGuiSettings(policy.getGuiSettings(), bean.getGuiSettings());
		updateDefValues(policy.getDefaultValues(), request, bean.getDefaultValues(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		updatePreValues(policy.getPreemptedValues(), request, bean.getPreemptedValues(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		updatePreemptedBSets(policy.getPreemptedBackupSetSettings(), request, bean.getPreemptedBSets().getEditBackupSetBeanList(), bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		// Runs after updateUserSettings so that the backup-set update sees the new user settings.
		updateBSetSettings(uSettings, policy.getBackupSetSettings(), request, bean.getBsetSettings());
		
		MobileBackupSettings mSettings = policy.getMobileSettings();
		updateMobileSettings(mSettings, request, bean.getMobileSettings());
		// The mobile settings object is set back on the policy after being updated.
		policy.setMobileSettings(mSettings);
		
	}
	
	private static BackupSetSettings getBackupSetSettings(UserSettings uSettings, HttpServletRequest request, EditBSetSettingsBean bean)
	{
		BackupSetSettings setting = new BackupSetSettings();
		
		if (request == null || bean == null)
		{
			return setting;
		}
		
		updateBSetSettings(uSettings, setting, request, bean);
		
		return setting;
	}
	
	
	
	/**
	 * Each part is updated from its own bean section, except the quota bean, which feeds the
	 * quota, shared-quota and user-quota updaters.
	 */
	private static void updateUserSettings(UserSettings settings, HttpServletRequest request, EditUserSettingsBean bean)
	{
		if (settings == null || request == null || bean == null)
		{
			return;
		}
		
		updateQuota         (settings.getQuotaSettings()                  , bean.getQuota());
		updateLogon         (settings.getLogonSettings()                  , bean.getInvalidLogin());
		updatePassword      (settings.getPasswordSettings()               , bean.getPassword());
		updateMaxBSet       (settings.getMaximumBackupSetsSettings()      , bean.getMaxBSet());
		updateEmailRpt      (settings.getEmailReportSettings()            , bean.getEmailRpt());
		updateEncryptionKey (settings.getEncryptionKeySettings()          , bean.getEncryptionKey());
		updateHostLimit     (settings.getHostLimitSettings()              , bean.getHostLimit());
		updateAdvertisement (settings.getAdvertisementSettings()          , bean.getAdvertisement());
		updateRunDirectLimit(settings.getRunDirectLimitSettings()         , bean.getRunDirectLimit());
		updateSharedQuota   (settings.getSharedQuotaSettings()            , bean.getQuota());
		updateUserQuota     (settings.getUserQuotaSettings()              , bean.getQuota());
	}
	
	private static void updateQuota(QuotaSettings sSettings, EditUserSettingsBean$QuotaBean ssBean)
	{
		if (sSettings == null || ssBean == null)
		{
			return;
		}
		
		// Quota settings are always enabled here, whatever the bean says; only the compress flag
		// comes from the bean.
		sSettings.setEnable (true);
		sSettings.setCompress(ssBean.isCompress());
	}	


	/**
	 * When either argument is null, the method does nothing and the settings keep their previous
	 * values. The same null guard applies to every update helper in this class.
	 */
	private static void updateSharedQuota(SharedQuotaSettings sharedQuotaSettings, EditUserSettingsBean$QuotaBean quotaBean)
	{
		if (sharedQuotaSettings == null || quotaBean == null)
		{
			return;
		}

		sharedQuotaSettings.setEnabled(quotaBean.isSharedQuotaEnable());
		LinkedList<DestinationShareQuotaBean> shareQuotaList = new LinkedList<DestinationShareQuotaBean>();
		// Each destination is converted in list order and the whole list is replaced, not merged.
		// A negative form quota becomes -1; otherwise quota times the numeric unit string gives
		// bytes, truncated to a long. For example, 1.5 with unit "1073741824" stores 1610612736. A
		// unit that is not a decimal number throws NumberFormatException.
		for (EditUserSettingsBean$QuotaBean$DestinationShareQuota destinationShareQuota : quotaBean.getDestinationShareQuotaList())
		{
			shareQuotaList.add(new DestinationShareQuotaBean(destinationShareQuota.isEnabled(),
															destinationShareQuota.getDestinationKey(),
															destinationShareQuota.getQuota() < 0.0f ? -1 : (long) (destinationShareQuota.getQuota()
																													* Long.parseLong(destinationShareQuota.getQuotaUnit())),
															destinationShareQuota.getSharePercent()));
		}
		sharedQuotaSettings.setQuotaList(shareQuotaList);
	}

	/**
	 * The enabled flag and default mode are written first; the per-destination list is then
	 * rebuilt from the form in its order.
	 */
	private static void updateUserQuota(UserQuotaSettings userQuotaSettings, EditUserSettingsBean$QuotaBean quotaBean)
	{
		if (userQuotaSettings == null || quotaBean == null)
		{
			return;
		}

		userQuotaSettings.setEnabled(quotaBean.isUserQuotaEnable());
		userQuotaSettings.setDefaultMode(quotaBean.isUserQuotaDefaultMode());
		LinkedList<DestinationQuotaBean> userQuotaList = new LinkedList<DestinationQuotaBean>();
		// Same conversion as the shared quota: a negative quota is stored as -1, otherwise quota
		// times the parsed unit is truncated to a long. For example, 2.0 with unit "1048576" gives
		// 2097152. The previous per-destination list is replaced as a whole.
		for (EditUserSettingsBean$QuotaBean$DestinationQuota destinationQuota : quotaBean.getDestinationUserQuotaList())
		{
			userQuotaList.add(new DestinationQuotaBean(destinationQuota.isEnabled(),
													   destinationQuota.getDestinationKey(),
													   destinationQuota.getQuota() < 0.0f ? -1 : (long) (destinationQuota.getQuota()
																											* Long.parseLong(destinationQuota.getQuotaUnit()))));
		}
		userQuotaSettings.setQuotaList(userQuotaList);
	}

	private static void updateLogon(LogonSettings logonSettings, EditUserSettingsBean$InvalidLoginBean invalidLoginBean)
	{
		if (logonSettings == null || invalidLoginBean == null)
		{
			return;
		}

		logonSettings.setEnable(invalidLoginBean.isEnable());
		logonSettings.setNumOfInvalidLogin(invalidLoginBean.getLimit());
		logonSettings.setInvalidLoginAttemptPeriod(invalidLoginBean.getPeriod());
		// The block type is passed as the form's raw value and mapped through
		// LogonSettings.Type.getType. The minute and hour block durations are then copied as
		// given.
		logonSettings.setBlockType(LogonSettings.Type.getType(invalidLoginBean.getType()));
		logonSettings.setBlockMinute(invalidLoginBean.getMin());
		logonSettings.setBlockHour(invalidLoginBean.getHour());
	}

	private static void updatePassword(PasswordSettings passwordSettings, EditUserSettingsBean$PasswordBean passwordBean)
	{
		if (passwordSettings == null || passwordBean == null)
		{
			return;
		}

		passwordSettings.setEnable(passwordBean.isEnable());
		// The age option string "NEVER_EXPIRE" is stored as age -1. Any other option stores the
		// numeric age from the form unchanged.
		passwordSettings.setPasswordAge("NEVER_EXPIRE".equals(passwordBean.getAgeOption()) ? -1 : passwordBean.getAge());
		passwordSettings.setEnforcePasswordHistory(passwordBean.isHistory());
		// The password type is mapped from the form value. The regex and the character-class flags
		// are all copied regardless of which type is chosen.
		passwordSettings.setType(PasswordSettings.Type.getType(passwordBean.getType()));
		passwordSettings.setRegex(passwordBean.getRegex());
		passwordSettings.setNumber(passwordBean.isIncludeNumbers());
		passwordSettings.setUppercase(passwordBean.isIncludeUppercase());
		passwordSettings.setLowercase(passwordBean.isIncludeLowercase());
		passwordSettings.setMinimumLengthEnabled(passwordBean.isIncludeMinLength());
		passwordSettings.setMinimumLength(passwordBean.getMinLength());
		passwordSettings.setSpecialCharacters(passwordBean.isIncludeSpecChars());
	}

	private static void updateMaxBSet(MaximumBackupSetsSettings maximumBackupSetsSettings, EditUserSettingsBean$MaxBSetBean maxBSetBean)
	{
		if (maximumBackupSetsSettings == null || maxBSetBean == null)
		{
			return;
		}

		maximumBackupSetsSettings.setEnable(maxBSetBean.isEnable());
		maximumBackupSetsSettings.setMaximumBackupSetsPerUser(maxBSetBean.getMaxNo());
	}

	/**
	 * This replaces both the system destination list and the custom destination list wholesale
	 * from the form. The form's destination lists must be non-null even when the option is
	 * disabled.
	 */
	private static void updateDestOpt(BackupDestinationSettings destOptSettings, EditBSetSettingsBean$DestOptBean destOpt)
	{
		if (destOptSettings == null || destOpt == null)
		{
			return;
		}

		destOptSettings.setEnable(destOpt.isEnable());
		destOptSettings.setSystemDestinationList(getSystemDestinationList(destOpt.getSystemDestinationList()));
		destOptSettings.setCustomDestinationList(getCustomDestinationList(destOpt.getEditCustomDestinationList()));
		destOptSettings.setApplicationName(destOpt.getApplicationName());
	}

	/**
	 * One SystemDestination is built per bean, in order, with no filtering. A null list throws
	 * NullPointerException.
	 */
	private static List<SystemDestination> getSystemDestinationList(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDestinationBeanList)
	{
		LinkedList<SystemDestination> systemDestinationList = new LinkedList<SystemDestination>();
		for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDestinationBean : systemDestinationBeanList)
		{
			systemDestinationList.add(getSystemDestination(systemDestinationBean));
		}
		return systemDestinationList;
	}

	private static SystemDestination getSystemDestination(EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDestinationBean)
	{
		return new SystemDestination(systemDestinationBean.getDestinationId(),
									 systemDestinationBean.isEnable(),
									 systemDestinationBean.getQuota(),
									 systemDestinationBean.isInstantRestoreEnabled());

	}

	/**
	 * Entries with no source counterpart (null from getCustomSource) are skipped, so the result
	 * can be shorter than the input and can be empty. The input list itself must not be null.
	 */
	private static List<AbstractCloudSettings> getCustomSourceList(ArrayList<? extends EditCustomDestinationBean> customDestinationBeanList)
	{
		LinkedList<AbstractCloudSettings> customSourceList = new LinkedList<AbstractCloudSettings>();
		for (EditCustomDestinationBean customDestinationBean : customDestinationBeanList)
		{
			AbstractCloudSettings cloudSettings = getCustomSource(customDestinationBean);
			if (cloudSettings == null)
			{
				continue;
			}
			customSourceList.add(cloudSettings);
		}
		return customSourceList;
	}

	/**
	 * Unrecognised destination names are dropped instead of failing, so the result keeps the input
	 * order minus those entries. A null input list throws NullPointerException.
	 */
	private static List<CloudDestination> getCustomDestinationList(List<? extends EditCustomDestinationBean> customDestinationBeanList)
	{
		LinkedList<CloudDestination> customDestinationList = new LinkedList<CloudDestination>();
		for (EditCustomDestinationBean customDestinationBean : customDestinationBeanList)
		{
			CloudDestination destination = getCustomDestination(customDestinationBean);
			if (destination == null)
			{
				continue;
			}
			customDestinationList.add(destination);
		}
		return customDestinationList;
	}

	/**
	 * The destination name is matched against IConstant$Cloud enum names, case-sensitively. An
	 * unmatched name returns null, and the list builder drops it silently. For the OAuth-style
	 * clouds, the matching sub-bean (getGd, getAmazonCloudDrive, getOneDrive, getOneDrive4Biz,
	 * getDropbox) must be non-null, or a NullPointerException is thrown.
	 */
	private static CloudDestination getCustomDestination(EditCustomDestinationBean customDestinationBean)
	{
		if (IConstant$Cloud.Local.name().equals(customDestinationBean.getDestination()))
		{
			return new LocalDestination(customDestinationBean.isEnable(), customDestinationBean.isRestoreDrillEnabled()); // the bean's restore drill flag, as the built ctor takes it
		}
		else if (IConstant$Cloud.S3.name().equals(customDestinationBean.getDestination()))
		{
			return new AmazonS3Destination(customDestinationBean.isEnable());
		}
		else if (IConstant$Cloud.Aliyun.name().equals(customDestinationBean.getDestination()))
		{
			return new AliyunDestination(customDestinationBean.isEnable());
		}
		else if (IConstant$Cloud.AWSCompatible.name().equals(customDestinationBean.getDestination()))
		{
			return new AWSCompatibleDestination(customDestinationBean.isEnable());
		}
		else if (IConstant$Cloud.GCS.name().equals(customDestinationBean.getDestination()))
		{
			return new GoogleCloudStorageDestination(customDestinationBean.isEnable());
		}
		else if (IConstant$Cloud.GDrive.name().equals(customDestinationBean.getDestination()))
		{
			EditCustomDestinationBean$GDriveBean gDrive = customDestinationBean.getGd();
			return new GoogleDriveDestination(customDestinationBean.isEnable(), customDestinationBean.isRestoreDrillEnabled(), gDrive.getClientID(), gDrive.getClientSecret(), gDrive.getRedirectURI());
		}
		else if (IConstant$Cloud.CloudDrive.name().equals(customDestinationBean.getDestination()))
		{
			EditCustomDestinationBean$AmazonCloudDriveBean amazonCloudDrive = customDestinationBean.getAmazonCloudDrive();
			return new AmazonCloudDriveDestination(customDestinationBean.isEnable(),
												   amazonCloudDrive.getClientID(),
												   amazonCloudDrive.getClientSecret(),
												   amazonCloudDrive.getRedirectURI());
		}
		else if (IConstant$Cloud.Pooled.name().equals(customDestinationBean.getDestination()))
		{
			return new PooledDestination(customDestinationBean.isEnable(), customDestinationBean.isRestoreDrillEnabled());
		}
		else if (IConstant$Cloud.Azure.name().equals(customDestinationBean.getDestination()))
		{
			return new WindowsAzureDestination(customDestinationBean.isEnable());
		}
		else if (IConstant$Cloud.OneDrive.name().equals(customDestinationBean.getDestination()))
		{
			EditCustomDestinationBean$OneDriveBean oneDrive = customDestinationBean.getOneDrive();
			return new OneDriveDestination(customDestinationBean.isEnable(), customDestinationBean.isRestoreDrillEnabled(), oneDrive.getClientID(), oneDrive.getClientSecret(), oneDrive.getRedirectURI());
		}
		else if (IConstant$Cloud.OneDrive4Biz.name().equals(customDestinationBean.getDestination()))
		{
			EditCustomDestinationBean$OneDrive4BizBean oneDrive4Biz = customDestinationBean.getOneDrive4Biz();
			// OneDrive4Biz takes only a client ID and a redirect URI; unlike OneDrive, no client
			// secret is passed.
			return new OneDrive4BizDestination(customDestinationBean.isEnable(), customDestinationBean.isRestoreDrillEnabled(), oneDrive4Biz.getGlobalClientID(), oneDrive4Biz.getGlobalRedirectURI(), oneDrive4Biz.getChinaClientID(), oneDrive4Biz.getChinaRedirectURI()); // the built two-region form: the bean's global and China pairs
		}
		else if (IConstant$Cloud.Rackspace.name().equals(customDestinationBean.getDestination()))
		{
			return new RackspaceDestination(customDestinationBean.isEnable());
		}
		else if (IConstant$Cloud.OpenStack.name().equals(customDestinationBean.getDestination()))
		{
			return new OpenStackDestination(customDestinationBean.isEnable());
		}
		else if (IConstant$Cloud.Dropbox.name().equals(customDestinationBean.getDestination()))
		{
			EditCustomDestinationBean$DropboxBean dropbox = customDestinationBean.getDropbox();
			return new DropboxDestination(customDestinationBean.isEnable(), customDestinationBean.isRestoreDrillEnabled(), dropbox.getApplicationKey(), dropbox.getApplicationSecret());
		}
		else if (IConstant$Cloud.FTP.name().equals(customDestinationBean.getDestination()))
		{
			return new FtpDestination(customDestinationBean.isEnable());
		}
		else if (IConstant$Cloud.SFTP.name().equals(customDestinationBean.getDestination()))
		{
			return new SftpDestination(customDestinationBean.isEnable());
		}
		else if (IConstant$Cloud.OBS.name().equals(customDestinationBean.getDestination()))
		{
			return new ObsDestination(customDestinationBean.isEnable(), customDestinationBean.isRestoreDrillEnabled());
		}
		else if (IConstant$Cloud.CTYun.name().equals(customDestinationBean.getDestination()))
		{
			return new CTYunDestination(customDestinationBean.isEnable());
		}

		return null;
	}

	/**
	 * This mirrors getCustomDestination but builds source settings, which carry no enabled flag.
	 * Local, Pooled and OBS have no source type here, so they return null and are left out of the
	 * source list.
	 */
	private static AbstractCloudSettings getCustomSource(EditCustomDestinationBean customDestinationBean)
	{
		if (IConstant$Cloud.S3.name().equals(customDestinationBean.getDestination()))
		{
			return new AmazonS3Source();
		}
		else if (IConstant$Cloud.Aliyun.name().equals(customDestinationBean.getDestination()))
		{
			return new AliyunSource();
		}
		else if (IConstant$Cloud.AWSCompatible.name().equals(customDestinationBean.getDestination()))
		{
			return new AWSCompatibleSource();
		}
		else if (IConstant$Cloud.GCS.name().equals(customDestinationBean.getDestination()))
		{
			return new GoogleCloudStorageSource();
		}
		else if (IConstant$Cloud.GDrive.name().equals(customDestinationBean.getDestination()))
		{
			EditCustomDestinationBean$GDriveBean gDrive = customDestinationBean.getGd();
			return new GoogleDriveSource(gDrive.getClientID(), gDrive.getClientSecret(), gDrive.getRedirectURI()); // the custom app's redirect URI the bean carries
		}
		else if (IConstant$Cloud.CloudDrive.name().equals(customDestinationBean.getDestination()))
		{
			EditCustomDestinationBean$AmazonCloudDriveBean amazonCloudDrive = customDestinationBean.getAmazonCloudDrive();
			return new AmazonCloudDriveSource(amazonCloudDrive.getClientID(),
											  amazonCloudDrive.getClientSecret(),
											  amazonCloudDrive.getRedirectURI());
		}
		else if (IConstant$Cloud.Azure.name().equals(customDestinationBean.getDestination()))
		{
			return new WindowsAzureSource();
		}
		else if (IConstant$Cloud.OneDrive.name().equals(customDestinationBean.getDestination()))
		{
			EditCustomDestinationBean$OneDriveBean oneDrive = customDestinationBean.getOneDrive();
			return new OneDriveSource(oneDrive.getClientID(), oneDrive.getClientSecret(), oneDrive.getRedirectURI());
		}
		else if (IConstant$Cloud.OneDrive4Biz.name().equals(customDestinationBean.getDestination()))
		{
			EditCustomDestinationBean$OneDrive4BizBean oneDrive4Biz = customDestinationBean.getOneDrive4Biz();
			return oneDrive4Biz.createOneDrive4BizSource(); // the built bean makes its source (global and China client ID + redirect URI)
		}
		else if (IConstant$Cloud.Rackspace.name().equals(customDestinationBean.getDestination()))
		{
			return new RackspaceSource();
		}
		else if (IConstant$Cloud.OpenStack.name().equals(customDestinationBean.getDestination()))
		{
			return new OpenStackSource();
		}
		else if (IConstant$Cloud.Dropbox.name().equals(customDestinationBean.getDestination()))
		{
			EditCustomDestinationBean$DropboxBean dropbox = customDestinationBean.getDropbox();
			return new DropboxSource(dropbox.getApplicationKey(), dropbox.getApplicationSecret(), dropbox.getBusinessApplicationKey(), dropbox.getBusinessApplicationSecret()); // with the bean's Dropbox Business pair
		}
		else if (IConstant$Cloud.FTP.name().equals(customDestinationBean.getDestination()))
		{
			return new FtpSource();
		}
		else if (IConstant$Cloud.SFTP.name().equals(customDestinationBean.getDestination()))
		{
			return new SftpSource();
		}
		else if (IConstant$Cloud.CTYun.name().equals(customDestinationBean.getDestination()))
		{
			return new CTYunSource();
		}

		return null;
	}

	/**
	 * Copies every report flag and schedule value from the form bean. The consolidated send time,
	 * the inactive-report day and the reminder thresholds are stored as given, with no range
	 * checks.
	 */
	private static void updateEmailRpt(EmailReportSettings emailReportSettings, EditUserSettingsBean$EmailRptBean emailReportSettingsBean)
	{
		if (emailReportSettings == null || emailReportSettingsBean == null)
		{
			return;
		}

		emailReportSettings.setEnable(emailReportSettingsBean.isEnable());
		emailReportSettings.setSendConsolidatedReport(emailReportSettingsBean.isSendConsolidatedReport());
		emailReportSettings.setConsolidatedReportSendHour(emailReportSettingsBean.getConsolidatedReportSendHour());
		emailReportSettings.setConsolidatedReportSendMin(emailReportSettingsBean.getConsolidatedReportSendMin());
		emailReportSettings.setSendIndividualReport(emailReportSettingsBean.isSendIndividualReport());
		// The contact list is synchronised in place from the form beans. It is done between the
		// report flags, but it does not depend on them.
		updateBccContactList(emailReportSettingsBean.getEditContactBeanList(), emailReportSettings);
		emailReportSettings.setSendInactiveBSetReport(emailReportSettingsBean.isSendInactiveBSetReport());
		emailReportSettings.setInactiveBSetReportSendDay(emailReportSettingsBean.getInactiveBSetReportSendDay());
		emailReportSettings.setSendBackupReport(emailReportSettingsBean.isSendBackupReport());
		emailReportSettings.setSendRestoreReport(emailReportSettingsBean.isSendRestoreReport());
		emailReportSettings.setSendMissedScheduleBackupReport(emailReportSettingsBean.isSendMissedScheduleBackupReport());
		emailReportSettings.setSendSettingChangeReport(emailReportSettingsBean.isSendSettingChangeReport());
		emailReportSettings.setSendWindowsADAuthFailureReport(emailReportSettingsBean.isSendWindowsADAuthFailureReport());
		emailReportSettings.setSendBackupQuotaReminderAlertReport(emailReportSettingsBean.isSendBackupQuotaReminderAlertReport());
		emailReportSettings.setBackupQuotaReminderThreshold(emailReportSettingsBean.getBackupQuotaReminderThreshold());
		emailReportSettings.setSendTrialUserReminderAlertReport(emailReportSettingsBean.isSendTrialUserReminderAlertReport());
		emailReportSettings.setTrialUserReminderThreshold(emailReportSettingsBean.getTrialUserReminderThreshold());
		emailReportSettings.setSendWelcomeEmail(emailReportSettingsBean.isSendWelcomeEmail());
	}

	private static void updateBccContactList(List<EditContactBean> editContactBeanList, EmailReportSettings emailReportSettings)
	{
		if (editContactBeanList == null || emailReportSettings == null)
		{
			return;
		}

		boolean isFound = false;
		// The working copy holds the contacts the settings had before this edit. Every matched
		// contact is removed from it, so whatever is left afterwards is a contact the form no
		// longer contains.
		ArrayList<EditContactBean> clonedEditContactBeanList = getEditContactBeanList(emailReportSettings.getContactList());

		for (EditContactBean editContactBean : editContactBeanList)
		{
			// Reset for every submitted contact; otherwise a match on an earlier contact would
			// make later new contacts look existing and they would never be added.
			isFound = false;

			Contact contact = new Contact(editContactBean.getContactId(),
										  editContactBean.getName(),
										  editContactBean.getEmailBean().getEmail(),
										  editContactBean.getEmailBean().isEncrypt(),
										  editContactBean.getEmailBean().getCertificate(),
										  editContactBean.getAddress(),
										  editContactBean.getCompany(),
										  editContactBean.getWebsite(),
										  editContactBean.getPhone1(),
										  editContactBean.getPhone2());

			// Contacts still left in the cloned list afterwards are removed from the settings
			for (Iterator<EditContactBean> i = clonedEditContactBeanList.iterator(); i.hasNext();)
			{
				EditContactBean cloneEditContactBean = i.next();

				if (cloneEditContactBean.getContactId().equals(editContactBean.getContactId()))
				{
					isFound = true;
					// Removing the match keeps it from being deleted in the final pass, and it
					// also stops a duplicate contact ID in the form from matching the same stored
					// contact twice.
					i.remove();
					break;
				}
			}

			if (isFound)
			{
				// A contact that already exists gets the submitted values copied into the stored
				// instance, so the list keeps its order and identity. If the settings no longer
				// hold that ID, the edit is skipped and nothing is added.
				Contact clonedContact = emailReportSettings.getContact(contact.getID());
				if (clonedContact == null)
				{
					continue;
				}

				contact.clone(clonedContact);
			}
			else
			{
				// An ID that was not in the previous list is treated as a new contact and
				// appended.
				emailReportSettings.addContact(contact);
			}
		}

		// Only contacts that were present before the edit and absent from the form reach this
		// point. IDs that the settings can no longer resolve are ignored rather than failing.
		for (EditContactBean clonedEditContactBean : clonedEditContactBeanList)
		{
			Contact clonedContact = emailReportSettings.getContact(clonedEditContactBean.getContactId());

			if (clonedContact == null)
			{
				continue;
			}

			emailReportSettings.removeContact(clonedContact);
		}
	}

	private static void updateEncryptionKey(EncryptionKeySettings encryptionKeySettings, EditUserSettingsBean$EncryptionKeyBean encryptionKeyBean)
	{
		if (encryptionKeySettings == null || encryptionKeyBean == null)
		{
			return;
		}

		encryptionKeySettings.setEnable(encryptionKeyBean.isEnable());
		encryptionKeySettings.setUpload(encryptionKeyBean.isUpload());
	}

	/**
	 * Both the source and the schedule defaults are updated from the same bean. A null sub-bean or
	 * sub-setting is passed through to those helpers.
	 */
	private static void updateDefaultValue(MobileDefaultValueSettings mobileDefaultValueSettings, EditMobileSettingsBean$DefaultValueBean defaultValueBean)
	{
		if (mobileDefaultValueSettings == null || defaultValueBean == null)
		{
			return;
		}

		updateDefaultValueSrc(mobileDefaultValueSettings.getMobileDefaultSrcSettings(), defaultValueBean.getSrc());
		updateDefaultValueSch(mobileDefaultValueSettings.getMobileDefaultSchSettings(), defaultValueBean.getSch());
	}
	private static void updateDefaultValueSrc(MobileDefaultSrcSettings pStng, EditMobileSettingsBean$DefaultSrcBean pBean)
	{
		// Either side null makes this a no-op, and the stored settings stay as they were.
		if (pStng == null || pBean == null) return;
		pStng.setEnabled(pBean.isEnable());
		// The bean's read-only flag is stored as the preempted flag.
		pStng.setPreempted(pBean.isReadOnly());
		pStng.getMobileSrcSettings().setBackupAudios(pBean.isBackupAudio());
		pStng.getMobileSrcSettings().setBackupBookmarks(pBean.isBackupBookmark());
		pStng.getMobileSrcSettings().setBackupContacts(pBean.isBackupContact());
		pStng.getMobileSrcSettings().setBackupPhotos(pBean.isBackupPhoto());
		pStng.getMobileSrcSettings().setBackupSms(pBean.isBackupSms());
		pStng.getMobileSrcSettings().setBackupVideos(pBean.isBackupVideo());
		pStng.getMobileSrcSettings().setBackupWhatsapp(pBean.isBackupWhatsapp());
	}

	private static void updateDefaultValueSch(MobileDefaultSchSettings pStng, EditMobileSettingsBean$DefaultScheduleBean pBean)
	{
		if (pStng == null || pBean == null) return;
		pStng.setEnabled(pBean.isEnable());
		// The bean's read-only flag is stored as the preempted flag, as for the default source.
		pStng.setPreempted(pBean.isReadOnly());
		// Day index 0 is Sunday through 6 for Saturday, so this order must match how
		// MobileDefaultSchSettings reads its days.
		pStng.setDay(0, pBean.isSun());
		pStng.setDay(1, pBean.isMon());
		pStng.setDay(2, pBean.isTue());
		pStng.setDay(3, pBean.isWed());
		pStng.setDay(4, pBean.isThu());
		pStng.setDay(5, pBean.isFri());
		pStng.setDay(6, pBean.isSat());
		pStng.setHour(pBean.getHour());
		pStng.setMinute(pBean.getMinute());
	}

	private static void updateHostLimit(HostLimitSettings pStng, EditUserSettingsBean$HostLimitBean pBean)
	{
		if (pStng == null || pBean == null) return;
		pStng.setEnable(pBean.isEnable());
		pStng.setMaxHost(pBean.getMaxHost());
	}

	private static void updateAdvertisement(AdvertisementSettings pStng, EditUserSettingsBean$AdvertisementBean pBean)
	{
		if (pStng == null || pBean == null) return;
		pStng.setEnable(pBean.isEnable());
		// The stored list is replaced as a whole, not merged, so advertisements missing from the
		// bean are dropped. An empty bean list clears all of them.
		List<Advertisement> aList = new ArrayList<Advertisement>();
		for (EditAdvertisementBean eaBean : pBean.getEditAdvertisementBeanList())
		{
			// Each advertisement is rebuilt from the form. The URL is stored as protocol, "://"
			// and address joined together, so the bean must hold them apart without the separator.
			// Integer.parseInt throws NumberFormatException on an empty or non-numeric time, which
			// aborts the loop before setAdvertisementList runs, so the stored list stays as it
			// was.
			aList.add(new Advertisement(eaBean.getAdID(), eaBean.getName(), Integer.parseInt(eaBean.getTime()), Advertisement$Type.getValue(eaBean.getType()), eaBean.getUrlProtocol() + "://" + eaBean.getUrl(), eaBean.getLanguage(), eaBean.getPlatform(), eaBean.getLastUploaded(), eaBean.getSubstance()));
		}
		pStng.setAdvertisementList(aList);
	}

	private static void updateRunDirectLimit(RunDirectLimitSettings pStng, EditUserSettingsBean$RunDirectLimitBean pBean)
	{
		if (pStng == null || pBean == null) return;
		pStng.setEnable(pBean.isEnable());
		pStng.setMaxVm(pBean.getMaxVm());
	}

	private static void updateBSetSettings(UserSettings pUsrStng, BackupSetSettings pBsetStng, HttpServletRequest pRequest, EditBSetSettingsBean pBean)
	{
		// Nothing is saved unless all four arguments are present. Destination and cloud-source
		// settings go to the user settings, while exclude-file and type settings go to the backup
		// set settings.
		if (pUsrStng == null || pBsetStng == null || pRequest == null || pBean == null) return;
		updateDestOpt(pUsrStng.getBackupDestinationSettings(), pBean.getDestOpt());
		updateExcludeFile(pBsetStng.getExcludeFileSettings(), pBean.getExcludeFile());
		updateBSetType(pBsetStng.getBackupSetTypeSettings(), pBean.getBsetType());
		updateCldBkpSrc(pUsrStng.getCloudBackupSourceSettings(), pBean.getCloudBackupSource());
	}

	private static void updateMobileSettings(MobileBackupSettings pStng, HttpServletRequest pRequest, EditMobileSettingsBean pBean)
	{
		// Nothing is saved unless all three arguments are present.
		if (pStng == null || pRequest == null || pBean == null) return;
		updateDestOpt(pStng.getBackupDestinationSettings(), pBean.getDestOpt());
		updateEncryptionKey(pStng.getEncryptionKeySettings(), pBean.getEncryptionKey());
		updateDefaultValue(pStng.getMobileDefaultValueSettings(), pBean.getDefaultValue());
	}

	private static void updateExcludeFile(ExcludeFileSettings pStng, EditBSetSettingsBean$ExcludeFileBean pBean)
	{
		if (pStng == null || pBean == null) return;
		pStng.setEnable(pBean.isEnable());
		pStng.setExcludeMappedDrive(pBean.isExcludeMappedDrive());
		pStng.setExcludeFileSize(pBean.isExcludeFileSize());
		// File size threshold is the entered number times its unit multiplier, e.g. 5 with a unit
		// of 1048576 stores 5242880. The product is computed in whatever type the getters return,
		// so a large entry can overflow before it is stored.
		pStng.setFileSize(pBean.getFileSize() * pBean.getFileSizeUnit());
		pStng.setExcludeLastModified(pBean.isExcludeLastModified());
		ExcludeFileSettings.LastModifiedType lastModifiedType = ExcludeFileSettings.LastModifiedType.getType(pBean.getExcludeLastModifiedType());
		pStng.setLastModifiedType(lastModifiedType);
		pStng.setLastModifiedPeriod(pBean.getExcludeLastModifiedPeriod());
		pStng.setLastModifiedPeriodType(ExcludeFileSettings.LastModifiedPeriodType.getType(pBean.getExcludeLastModifiedPeriodType()));
		// The last-modified date is read only for the DATE type, so other types never need a
		// parseable date in the bean. The period and period type are stored on every save, even
		// when they are not used.
		if (lastModifiedType == ExcludeFileSettings.LastModifiedType.DATE)
		{
			pStng.setLastModifiedDate(pBean.getExcludeLastModifiedDateInDateFormat().getTime());
		}
	}

	private static void updateBSetType(BackupSetTypeSettings pStng, EditBSetSettingsBean$BSetTypeBean pBean)
	{
		if (pStng == null || pBean == null) return;
		pStng.setEnable(pBean.isEnable());
		// The type list is rebuilt from the names chosen in the bean. A name that matches no
		// module is dropped without error, and a name given twice adds two entries.
		ArrayList bList = new ArrayList<>();
		for (String type : pBean.getBackupSetTypeList())
		{
			// Each name is compared against IConstant$Module names, so a bean value has to match a
			// module name exactly to be kept.
			if (IConstant$Module.FILE.getName().equals(type))
			{
				bList.add(new com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.FileType()); // qualified: the inherited IConstant.FileType enum hides the import
			}
			else if (IConstant$Module.DOMINO.getName().equals(type))
			{
				bList.add(new LotusDominoType());
			}
			else if (IConstant$Module.NOTES.getName().equals(type))
			{
				bList.add(new LotusNotesType());
			}
			else if (IConstant$Module.MSEXCHANGE.getName().equals(type))
			{
				bList.add(new MSExchangeType());
			}
			else if (IConstant$Module.MSEXCHANGE_MAIL.getName().equals(type))
			{
				bList.add(new MSExMailboxType());
			}
			else if (IConstant$Module.MSSQL.getName().equals(type))
			{
				bList.add(new MSSQLType());
			}
			else if (IConstant$Module.MSVM.getName().equals(type))
			{
				bList.add(new MSHypervType());
			}
			else if (IConstant$Module.MSWINSERVER2008_BARE_METAL.getName().equals(type))
			{
				bList.add(new MSWindowsSystemType());
			}
			else if (IConstant$Module.MYSQL.getName().equals(type))
			{
				bList.add(new MySQLType());
			}
			else if (IConstant$Module.ORACLE_DB.getName().equals(type))
			{
				bList.add(new OracleType());
			}
			else if (IConstant$Module.SHADOWPROTECT_BARE_METAL.getName().equals(type))
			{
				bList.add(new ShadowProtectType());
			}
			else if (IConstant$Module.SYS_STATE.getName().equals(type))
			{
				bList.add(new MSWindowsSystemStateType());
			}
			else if (IConstant$Module.VMWARE.getName().equals(type))
			{
				bList.add(new VMwareType());
			}
			else if (IConstant$Module.CLOUD_FILE.getName().equals(type))
			{
				bList.add(new CloudFileType());
			}
			else if (IConstant$Module.OFFICE365_EXCHANGE_ONLINE.getName().equals(type))
			{
				bList.add(new Office365Type());
			}
		}
		pStng.setBackupSetTypeList(bList);
	}

	private static void updateCldBkpSrc(CloudBackupSourceSettings pStng, EditBSetSettingsBean$CloudBackupSourceBean pBean)
	{
		if (pStng == null || pBean == null) return;
		pStng.setEnable(pBean.isEnable());
		// The cloud source list is replaced with one built from the bean's entries, not merged
		// with the stored list.
		pStng.setCloudSourceList(getCustomSourceList(pBean.getEditCloudBackupSourceList()));
	}

	private static void updateGuiSettings(GuiSettings pStng, EditGuiSettingsBean pBean)
	{
		// A null list on either side skips the update entirely, so existing privileges are kept
		// rather than cleared.
		if (pStng == null || pStng.getPrivilegeList() == null || pBean == null || pBean.getPrivilegeList() == null) return;
		// Existing privileges are cleared first, so the saved set is exactly what the bean marks
		// as applied. A privilege left unticked is therefore removed, not kept.
		pStng.clearPrivileges();
		// Entries are appended to the list returned by the settings object after clearing, and
		// that same list is passed back below.
		ArrayList<Privilege> pList = pStng.getPrivilegeList();
		// only applied, non-group entries become privileges; each is a copy of the known privilege
		for (EditGuiSettingsBean$PrivilegeBean bean : pBean.getPrivilegeList())
		{
			if (bean.isGroup() || !bean.isApply()) continue;
			Privilege privilege = PrivilegeConstant.findPrivilege(bean.getPrivilegeId()); // by id: backup then system map
			// Ids unknown to PrivilegeConstant are skipped without error.
			if (privilege == null) continue;
			// The known privilege is cloned so that setting access mode and value never changes
			// the shared instance from PrivilegeConstant.
			Privilege p = privilege.clone();
			p.setAccessMode(Privilege.getAccessMode(bean.isView(), bean.isShowEdit(), bean.isEdit()));
			// A value is copied only for privileges that carry one; the bean value is ignored for
			// the rest.
			if (p.hasValue()) p.setValue(bean.getValue());
			pList.add(p);
		}
		pStng.setPrivilegeList(pList);
	}

	private static void updateDefValues(DefaultValues pStng,
			HttpServletRequest pRequest,
			EditDefaultValuesBean pBean,
			List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> pSysDestList,
			List<EditCustomDestinationBean> pCustomDestList)
	{
		// Sections are applied in this fixed order, each from the same request and bean. Each
		// sub-update checks its own part of the bean for null and skips it alone, so a missing
		// section leaves the stored values for that section unchanged.
		if (pStng == null || pRequest == null || pBean == null) return;
		updateGeneral(pStng, pRequest, pBean.getGeneral());
		updateSource(pStng, pRequest, pBean.getSource());
		updateSchedule(pStng, pRequest, pBean);
		updateCdp(pStng, pRequest, pBean);
		updateDestination(pStng, pRequest, pBean, pSysDestList, pCustomDestList);
		updateInFileDelta(pStng, pRequest, pBean);
		updateRetentionPolicy(pStng, pRequest, pBean);
		updateCommands(pStng, pRequest, pBean);
		updateReminder(pStng, pRequest, pBean);
		updateBandwidthControl(pStng, pRequest, pBean);
		updateAllowedIP(pStng, pRequest, pBean);
		updateOthers(pStng, pRequest, pBean.getOthers());
	}

	private static void updateGeneral(DefaultValues pStng, HttpServletRequest pRequest, EditDefaultValuesBean$GeneralBean pBean)
	{
		// Each general sub-list is updated independently. A null section in the bean leaves that
		// stored list as it was.
		if (pStng == null || pRequest == null || pBean == null) return;
		updateName(pStng, pRequest, pBean);
		updateDomino(pStng, pRequest, pBean);
		updateNotes(pStng, pRequest, pBean);
		updateMSSys(pStng, pRequest, pBean);
		updateMSSysState(pStng, pRequest, pBean);
		updateMySQL(pStng, pRequest, pBean);
		updateOracle(pStng, pRequest, pBean);
		updateVMware(pStng, pRequest, pBean);
		updateShadowProtect(pStng, pRequest, pBean);
		updateWinUserAuth(pStng, pRequest, pBean);
	}

	private static void updateName(DefaultValues pStng, HttpServletRequest pRequest, EditDefaultValuesBean$GeneralBean pBean)
	{
		// The enable flag is set before the per-entry list is rebuilt from the request against the
		// same settings list; the other general updaters below follow the same pattern.
		if (pStng == null || pRequest == null || pBean == null || pBean.getName() == null) return;
		NameSettingsList stng = pStng.getNameSettingsList();
		stng.setEnable(pBean.getName().isEnable());
		updateEditGeneralBeanList(pBean.getEditNameList(), getEditNameBeanList(stng, pRequest), stng);
	}

	private static void updateDomino(DefaultValues pStng, HttpServletRequest pRequest, EditDefaultValuesBean$GeneralBean pBean)
	{
		if (pStng == null || pRequest == null || pBean == null || pBean.getLotusDomino() == null) return;
		LotusDominoSettingsList stng = pStng.getLotusDominoSettingsList();
		stng.setEnable(pBean.getLotusDomino().isEnable());
		updateEditGeneralBeanList(pBean.getEditLotusDominoList(), getEditDominoBeanList(pRequest, stng), stng);
	}

	private static void updateNotes(DefaultValues pStng, HttpServletRequest pRequest, EditDefaultValuesBean$GeneralBean pBean)
	{
		if (pStng == null || pRequest == null || pBean == null || pBean.getLotusNotes() == null) return;
		LotusNotesSettingsList stng = pStng.getLotusNotesSettingsList();
		stng.setEnable(pBean.getLotusNotes().isEnable());
		updateEditGeneralBeanList(pBean.getEditLotusNotesList(), getEditNotesBeanList(pRequest, stng), stng);
	}

	private static void updateMSSys(DefaultValues pStng, HttpServletRequest pRequest, EditDefaultValuesBean$GeneralBean pBean)
	{
		if (pStng == null || pRequest == null || pBean == null || pBean.getMsSysBkp() == null) return;
		MSWindowsSystemSettingsList stng = pStng.getMSWindowsSystemSettingsList();
		stng.setEnable(pBean.getMsSysBkp().isEnable());
		updateEditGeneralBeanList(pBean.getEditMSSysBkpList(), getEditMSSysBeanList(pRequest, stng), stng);
	}

	private static void updateMSSysState(DefaultValues pStng, HttpServletRequest pRequest, EditDefaultValuesBean$GeneralBean pBean)
	{
		if (pStng == null || pRequest == null || pBean == null || pBean.getMsSysStateBkp() == null) return;
		MSWindowsSystemStateSettingsList stng = pStng.getMSWindowsSystemStateSettingsList();
		stng.setEnable(pBean.getMsSysStateBkp().isEnable());
		updateEditGeneralBeanList(pBean.getEditMSSysStateBkpList(), getEditMSSysStateBeanList(pRequest, stng), stng);
	}

	private static void updateMySQL(DefaultValues pStng, HttpServletRequest pRequest, EditDefaultValuesBean$GeneralBean pBean)
	{
		if (pStng == null || pRequest == null || pBean == null || pBean.getMySQLServer() == null) return;
		MySQLSettingsList stng = pStng.getMySQLSettingsList();
		stng.setEnable(pBean.getMySQLServer().isEnable());
		updateEditGeneralBeanList(pBean.getEditMySQLServerList(), getEditMySQLBeanList(pRequest, stng), stng);
	}

	private static void updateOracle(DefaultValues pStng, HttpServletRequest pRequest, EditDefaultValuesBean$GeneralBean pBean)
	{
		if (pStng == null || pRequest == null || pBean == null || pBean.getOracleDbServer() == null) return;
		OracleSettingsList stng = pStng.getOracleSettingsList();
		stng.setEnable(pBean.getOracleDbServer().isEnable());
		updateEditGeneralBeanList(pBean.getEditOracleDbServerList(), getEditOracleBeanList(pRequest, stng), stng);
	}

	private static void updateVMware(DefaultValues pStng, HttpServletRequest pRequest, EditDefaultValuesBean$GeneralBean pBean)
	{
		if (pStng == null || pRequest == null || pBean == null || pBean.getVmwareHost() == null) return;
		VMwareSettingsList stng = pStng.getVMwareSettingsList();
		stng.setEnable(pBean.getVmwareHost().isEnable());
		updateEditGeneralBeanList(pBean.getEditVMwareHostList(), getEditVMwareBeanList(pRequest, stng), stng);
	}

	private static void updateShadowProtect(DefaultValues pStng, HttpServletRequest pRequest, EditDefaultValuesBean$GeneralBean pBean)
	{
		if (pStng == null || pRequest == null || pBean == null || pBean.getShadowProtect() == null) return;
		ShadowProtectSettingsList stng = pStng.getShadowProtectSettingsList();
		stng.setEnable(pBean.getShadowProtect().isEnable());
		updateEditGeneralBeanList(pBean.getEditShadowProtectList(), getEditShadowProtectBeanList(pRequest, stng), stng);
	}

	private static void updateWinUserAuth(DefaultValues pStng, HttpServletRequest pRequest, EditDefaultValuesBean$GeneralBean pBean)
	{
		if (pStng == null || pRequest == null || pBean == null || pBean.getWinUserAuth() == null) return;
		WinUserAuthSettingsList stng = pStng.getWinUserAuthSettingsList();
		stng.setEnable(pBean.getWinUserAuth().isEnable());
		updateEditGeneralBeanList(pBean.getEditWinUserAuthList(), getEditWinUserAuthBeanList(pRequest, stng), stng);
	}

	// Beans of the new list are matched by ID against the current list: matched ones update the existing
	// settings, unmatched ones are added, and current beans left without a match are removed.
	private static void updateEditGeneralBeanList(ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> newList, ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> tmpList, AbstractSettingsList list)
	{
		if(newList == null || tmpList == null || list == null)
			return;

		for(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean newValue : newList)
		{
			boolean found = false;
			AbstractSettings newSettings = getSettings(newValue, list);
			for(Iterator<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> iterator = tmpList.iterator(); iterator.hasNext();)
			{
				com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean tmpValue = iterator.next();
				// Both sides go through getEditGeneralBeanID with the same list, so the ID comes
				// from the sub-bean that matches the list type. A null bean yields "", so two null
				// beans compare as equal.
				if(getEditGeneralBeanID(tmpValue, list).equals(getEditGeneralBeanID(newValue, list)))
				{
					found = true;
					// Removing the match from tmpList means whatever is still in tmpList after
					// this loop is a current bean with no counterpart in the new list, and the
					// second loop deletes exactly those.
					iterator.remove();
					// Only the first match is consumed; if two current beans share an ID, the
					// second stays in tmpList and its settings are removed afterwards.
					break;
				}
			}

			if(found)
			{
				// The existing entry is looked up by the ID stored in the new settings, not by the
				// matched bean's ID; when that lookup finds nothing the bean was already taken off
				// tmpList, so it is neither added nor removed.
				AbstractSettings oldSettings = list.get(newSettings.getAppliedValueSettings().getID());
				if(oldSettings == null)
					continue;

				// Direction is from the new settings into the old ones, so the object already held
				// by the list keeps its identity and takes the edited values.
				newSettings.copy(oldSettings);
			}
			else
			{
				// Unmatched beans are added here, so updateEditGeneralBeanList never copies into
				// an existing entry for them; a null from getSettings (missing sub-bean) is passed
				// to list.add as is.
				list.add(newSettings);
			}
		}

		// Deletion runs after all adds and updates, so an ID present in both lists is never
		// removed by this pass.
		for(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean tmpValue : tmpList)
		{
			AbstractSettings settings = list.get(getEditGeneralBeanID(tmpValue, list));
			if(settings == null)
				continue;

			list.remove(settings);
		}
	}

	/**
	 * Returns the ID of the module bean that belongs to the list's type. A null bean, or a list
	 * type not handled here, gives "" instead of null, so the equals calls in the caller always
	 * have a receiver.
	 */
	private static String getEditGeneralBeanID(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editBean, AbstractSettingsList list)
	{
		if(editBean == null)
			return "";

		String id = "";
		if(list instanceof NameSettingsList)
		{
			id = editBean.getAppliedModules().getId();
		}
		else if(list instanceof LotusDominoSettingsList)
		{
			id = editBean.getLotusDomino().getAppliedModule().getId();
		}
		else if(list instanceof LotusNotesSettingsList)
		{
			id = editBean.getLotusNotes().getAppliedModule().getId();
		}
		else if(list instanceof MSWindowsSystemSettingsList)
		{
			id = editBean.getMsSystem().getAppliedModule().getId();
		}
		else if(list instanceof MSWindowsSystemStateSettingsList)
		{
			id = editBean.getMsSystemState().getAppliedModule().getId();
		}
		else if(list instanceof MySQLSettingsList)
		{
			id = editBean.getMySQL().getAppliedModule().getId();
		}
		else if(list instanceof OracleSettingsList)
		{
			id = editBean.getOracle().getAppliedModule().getId();
		}
		else if(list instanceof VMwareSettingsList)
		{
			id = editBean.getVmware().getAppliedModule().getId();
		}
		else if(list instanceof ShadowProtectSettingsList)
		{
			id = editBean.getShadowProtect().getAppliedModule().getId();
		}
		else if(list instanceof WinUserAuthSettingsList)
		{
			id = editBean.getWinUserAuth().getAppliedModules().getId();
		}

		return id;
	}

	/**
	 * Builds a fresh settings object of the type that list holds, from the matching sub-bean of
	 * the edit bean. Returns null when the bean, the list, the needed sub-bean or its applied
	 * module is null, or when the list type is not handled.
	 */
	private static AbstractSettings getSettings(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean value, AbstractSettingsList list)
	{
		if(value == null || list == null)
			return null;

		if(list instanceof NameSettingsList)
		{
			AppliedModulesBean appliedModulesBean = value.getAppliedModules();
			if(appliedModulesBean == null)
				return null;

			// Name and Windows user authentication entries take their module list from the
			// checkboxes in the bean; every other type is tied to one fixed module.
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(),
																				 getModuleList(appliedModulesBean), "", "", appliedModulesBean.getType(),
																				 appliedModulesBean.getModeBean().getMode(), "");
			return new NameSettings(appliedValueSettings, value.getName());
		}
		else if(list instanceof LotusDominoSettingsList)
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$LotusDominoBean lotusDominoBean = value.getLotusDomino();
			if(lotusDominoBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = lotusDominoBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			// A Lotus Domino entry always applies to the DOMINO module alone, whatever else the
			// bean holds.
			List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.DOMINO.getName()});
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, "", "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			return new LotusDominoSettings(appliedValueSettings, appliedModuleBean.getVersion(), lotusDominoBean.getPath());
		}
		else if(list instanceof LotusNotesSettingsList)
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$LotusNotesBean lotusNotesBean = value.getLotusNotes();
			if(lotusNotesBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = lotusNotesBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.NOTES.getName()});
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, "", "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			return new LotusNotesSettings(appliedValueSettings, appliedModuleBean.getVersion(), lotusNotesBean.getPath());
		}
		else if(list instanceof MSWindowsSystemSettingsList)
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemBean msSystemBean = value.getMsSystem();
			if(msSystemBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = msSystemBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MSWINSERVER2008_BARE_METAL.getName()});
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, "", "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			return new MSWindowsSystemSettings(appliedValueSettings, appliedModuleBean.getVersion(), msSystemBean.getLocation());
		}
		else if(list instanceof MSWindowsSystemStateSettingsList)
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemStateBean msSystemStateBean = value.getMsSystemState();
			if(msSystemStateBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = msSystemStateBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.SYS_STATE.getName()});
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, "", "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			return new MSWindowsSystemStateSettings(appliedValueSettings, appliedModuleBean.getVersion(), msSystemStateBean.getLocation());
		}
		else if(list instanceof MySQLSettingsList)
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MySQLBean mySQLBean = value.getMySQL();
			if(mySQLBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = mySQLBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MYSQL.getName()});
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, "", "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			return new MySQLSettings(appliedValueSettings, appliedModuleBean.getVersion(), MySQLSettings.selfHostedType /* the page has no host type: self-hosted, the bean default */, mySQLBean.getLoginID(),
									 mySQLBean.getPassword(), mySQLBean.getHost(), mySQLBean.getPort(),
									 mySQLBean.getPath());
		}
		else if(list instanceof OracleSettingsList)
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$OracleBean oracleBean = value.getOracle();
			if(oracleBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = oracleBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.ORACLE_DB.getName()});
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, "", "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			return new OracleSettings(appliedValueSettings,
									  appliedModuleBean.getVersion(),
									  oracleBean.getLoginID(),
									  oracleBean.getPassword(),
									  oracleBean.getHost(),
									  oracleBean.getPort(),
									  oracleBean.getSid(),
									  oracleBean.getLastArchivedLogName());
		}
		else if(list instanceof VMwareSettingsList)
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean vmwareBean = value.getVmware();
			if(vmwareBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = vmwareBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			String version = vmwareBean.getVersion();
			List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.VMWARE.getName()});
			// VMware is the only type that passes a version into AppliedValueSettings; it is the
			// same string that picks the connection fields below.
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, version, "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			String username = "";
			String password = "";
			String host = "";
			String port = "";
			String sshPort = "";
			// Each version fills only the fields its sub-bean has; the rest stay "". For example,
			// a Workstation or Player entry keeps just the host, and only the ESX and ESXi entries
			// get an SSH port. An unknown version leaves all of them empty.
			if(version.equals("APPVERSION_ESX_V2"))
			{
				username = vmwareBean.getEsx().getUsername();
				password = vmwareBean.getEsx().getPassword();
				host = vmwareBean.getEsx().getHost();
				port = vmwareBean.getEsx().getPort();
				sshPort = vmwareBean.getEsx().getSshPort();
			}
			else if(version.equals("APPVERSION_ESXI_V2"))
			{
				username = vmwareBean.getEsxi().getUsername();
				password = vmwareBean.getEsxi().getPassword();
				host = vmwareBean.getEsxi().getHost();
				port = vmwareBean.getEsxi().getPort();
				sshPort = vmwareBean.getEsxi().getSshPort();
			}
			else if(version.equals("APPVERSION_VMSERVER1"))
			{
				username = vmwareBean.getServer1().getUsername();
				password = vmwareBean.getServer1().getPassword();
				host = vmwareBean.getServer1().getHost();
				port = vmwareBean.getServer1().getPort();
			}
			else if(version.equals("APPVERSION_VMSERVER2"))
			{
				username = vmwareBean.getServer2().getUsername();
				password = vmwareBean.getServer2().getPassword();
				host = vmwareBean.getServer2().getHost();
				port = vmwareBean.getServer2().getPort();
			}
			else if(version.equals("APPVERSION_WORKSTATION"))
			{
				host = vmwareBean.getWorkstation().getHost();
			}
			else if(version.equals("APPVERSION_WORKSTATION8"))
			{
				username = vmwareBean.getWorkstation8().getUsername();
				password = vmwareBean.getWorkstation8().getPassword();
				host = vmwareBean.getWorkstation8().getHost();
				port = vmwareBean.getWorkstation8().getPort();
			}
			else if(version.equals("APPVERSION_PLAYER"))
			{
				host = vmwareBean.getPlayer().getHost();
			}
			else if(version.equals("APPVERSION_FUSION"))
			{
				username = vmwareBean.getFusion().getUsername();
				password = vmwareBean.getFusion().getPassword();
				host = vmwareBean.getFusion().getHost();
			}
			else if(version.equals("APPVERSION_FUSION5"))
			{
				username = vmwareBean.getFusion5().getUsername();
				password = vmwareBean.getFusion5().getPassword();
				host = vmwareBean.getFusion5().getHost();
			}
			else if(version.equals("APPVERSION_VCENTER_V2"))
			{
				username = vmwareBean.getVcenter().getUsername();
				password = vmwareBean.getVcenter().getPassword();
				host = vmwareBean.getVcenter().getHost();
				port = vmwareBean.getVcenter().getPort();
			}

			return new VMwareSettings(appliedValueSettings, appliedModuleBean.getVersion(), username, password, host,
									  port, sshPort, vmwareBean.isAutoEnableCBT());
		}
		else if(list instanceof ShadowProtectSettingsList)
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ShadowProtectBean shadowProtectBean = value.getShadowProtect();
			if(shadowProtectBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = shadowProtectBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.SHADOWPROTECT_BARE_METAL.getName()});
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, "", "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			return new ShadowProtectSettings(appliedValueSettings, appliedModuleBean.getVersion(), shadowProtectBean.getPath(),
											 (shadowProtectBean.isEncryptionEnabled() ? shadowProtectBean.getEncryptionAlgorithm() : 0),
											 shadowProtectBean.getEncryptionPassword());
		}
		else if(list instanceof WinUserAuthSettingsList)
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$WinUserAuthBean winUserAuthBean = value.getWinUserAuth();
			if(winUserAuthBean == null)
				return null;

			AppliedModulesBean appliedModulesBean = winUserAuthBean.getAppliedModules();
			if(appliedModulesBean == null)
				return null;

			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(),
																				 getModuleList(appliedModulesBean), "", "", appliedModulesBean.getType(),
																				 appliedModulesBean.getModeBean().getMode(), "");
			return new WinUserAuthSettings(appliedValueSettings, winUserAuthBean.getDomain(), winUserAuthBean.getUsername(), winUserAuthBean.getPassword());
		}
		return null;
	}

	/**
	 * Starts from an empty module list and appends one module for each enabled checkbox, in the
	 * fixed order below; a null bean gives back the empty list.
	 */
	private static List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> getModuleList(AppliedModulesBean appliedModulesBean)
	{
		List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> moduleList = PolicyUtil.newModuleList();

		if(appliedModulesBean == null)
			return moduleList;

		if(appliedModulesBean.getFile().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.FILE.getName()});
		if(appliedModulesBean.getDomino().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.DOMINO.getName()});
		if(appliedModulesBean.getNotes().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.NOTES.getName()});
		if(appliedModulesBean.getMsExServer().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MSEXCHANGE.getName()});
		if(appliedModulesBean.getMsExMail().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MSEXCHANGE_MAIL.getName()});
		if(appliedModulesBean.getMssql().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MSSQL.getName()});
		if(appliedModulesBean.getMsHyperV().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MSVM.getName()});
		if(appliedModulesBean.getMsSysBkp().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MSWINSERVER2008_BARE_METAL.getName()});
		if(appliedModulesBean.getMysql().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MYSQL.getName()});
		if(appliedModulesBean.getOracle().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.ORACLE_DB.getName()});
		if(appliedModulesBean.getShadowProtect().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.SHADOWPROTECT_BARE_METAL.getName()});
		if(appliedModulesBean.getMsSysStateBkp().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.SYS_STATE.getName()});
		if(appliedModulesBean.getVmware().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.VMWARE.getName()});
		if(appliedModulesBean.getCloudFile().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.CLOUD_FILE.getName()});
		if(appliedModulesBean.getOffice365ExchangeOnline().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.OFFICE365_EXCHANGE_ONLINE.getName()});

		return moduleList;
	}

	/**
	 * The three source lists are updated one after another; each step returns early on its own
	 * when its sub-bean is null, so a missing filter part does not stop the advanced part.
	 */
	private static void updateSource(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$SourceBean bean)
	{
		if(values == null || request == null || bean == null)
			return;

		updateWin(values, request, bean);
		updateFilter(values, request, bean);
		updateAdvanced(values, request, bean);
	}

	private static void updateWin(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$SourceBean bean)
	{
		if(values == null || request == null || bean == null || bean.getWin() == null)
			return;

		FileSettingsList list = values.getFileSettingsList();
		// The enable flag is written before the list merge, so it is stored even when the merge
		// returns early on a null bean list.
		list.setEnable(bean.getWin().isEnable());
		// The current beans are rebuilt from the list as stored now, so matching uses the state
		// from before this request.
		updateEditSourceBeanList(bean.getEditWinBeanList(), getEditWinBeanList(request, list), request, list);
	}

	private static void updateFilter(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$SourceBean bean)
	{
		if(values == null || request == null || bean == null || bean.getFilter() == null)
			return;

		FilterSettingsList list = values.getFilterSettingsList();
		list.setEnable(bean.getFilter().isEnable());
		updateEditSourceBeanList(bean.getEditFilterBeanList(), getEditFilterBeanList(request, list), request, list);
	}

	private static void updateAdvanced(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean$SourceBean bean)
	{
		if(values == null || request == null || bean == null || bean.getAdvanced() == null)
			return;

		AdvancedSettingsList list = values.getAdvancedSettingsList();
		list.setEnable(bean.getAdvanced().isEnable());
		updateEditSourceBeanList(bean.getEditAdvancedBeanList(), getEditAdvancedBeanList(request, list), request, list);
	}

	// Same matching as updateEditGeneralBeanList, for source beans.
	private static void updateEditSourceBeanList(ArrayList<EditSourceBean> newList, ArrayList<EditSourceBean> tmpList, HttpServletRequest request, AbstractSettingsList list)
	{
		if(newList == null || tmpList == null || request == null || list == null)
			return;

		for(EditSourceBean newValue : newList)
		{
			boolean found = false;
			AbstractSettings newSettings = getSettings(newValue, request, list);
			for(Iterator<EditSourceBean> iterator = tmpList.iterator(); iterator.hasNext();)
			{
				EditSourceBean tmpValue = iterator.next();
				if(getEditSourceBeanID(tmpValue, list).equals(getEditSourceBeanID(newValue, list)))
				{
					found = true;
					iterator.remove();
					break;
				}
			}

			if(found)
			{
				AbstractSettings oldSettings = list.get(newSettings.getAppliedValueSettings().getID());
				if(oldSettings == null)
					continue;

				newSettings.copy(oldSettings);
			}
			else
			{
				list.add(newSettings);
			}
		}

		for(EditSourceBean tmpValue : tmpList)
		{
			// Here the ID of the leftover bean is used directly as the list key, whereas the
			// update step uses the ID from the new settings.
			AbstractSettings settings = list.get(getEditSourceBeanID(tmpValue, list));
			if(settings == null)
				continue;

			list.remove(settings);
		}
	}

	/**
	 * Builds one backup source settings object for whichever source list type is given.
	 * FileSettingsList, FilterSettingsList and AdvancedSettingsList are supported. Any other list
	 * type, a null argument, or a missing sub-bean or applied module yields null.
	 */
	private static AbstractSettings getSettings(EditSourceBean editSourceBean, HttpServletRequest request, AbstractSettingsList settingsList)
	{
		if (editSourceBean == null || request == null || settingsList == null)
		{
			return null;
		}

		if (settingsList instanceof FileSettingsList)
		{
			// get Backup Source bean
			EditSourceBean$BackupSourceBean backupSourceBean = editSourceBean.getBackupSource();

			if (backupSourceBean == null)
			{
				return null;
			}

			// get AppliedModuleBean
			AppliedModuleBean appliedModuleBean = backupSourceBean.getAppliedModule();

			if (appliedModuleBean == null)
			{
				return null;
			}

			// get list of module
			List moduleList = PolicyUtil.createModules(new String[] { com.ixdaria.obx.cxp.cpf.IConstant$Module.FILE.getName() });

			// File source settings are always tagged with the FILE module and the WINDOWS OS,
			// whatever the applied module holds. The version and backup method fields are left
			// empty in the applied value, and the version is passed to FileSettings instead.
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(), moduleList, "",
																																					com.ixdaria.obx.cxp.cpf.IConstant$OS.WINDOWS.getName(), appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(), "");

			return new FileSettings(appliedValueSettings, appliedModuleBean.getVersion(), backupSourceBean.isWinDesktop(), backupSourceBean.isWinMyDocuments(),
															backupSourceBean.isWinFavourites(), backupSourceBean.isWinOutlook(), backupSourceBean.isWinOutlookExpress(),
															backupSourceBean.isWinMail(), backupSourceBean.isWinLiveMail());
		}
		else if (settingsList instanceof FilterSettingsList)
		{
			// get Filter Settings bean
			EditSourceBean$FilterBean filterSettingsBean = editSourceBean.getFilterSettings();

			if (filterSettingsBean == null)
			{
				return null;
			}

			// get AppliedModuleBean
			AppliedModuleBean appliedModuleBean = filterSettingsBean.getAppliedModule();

			if (appliedModuleBean == null)
			{
				return null;
			}

			// get list of module
			List moduleList = PolicyUtil.createModules(new String[] { com.ixdaria.obx.cxp.cpf.IConstant$Module.FILE.getName() });

			// Filter settings are tagged with the FILE module and carry empty version, OS and
			// backup method fields.
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(), moduleList, "", "",
																																					appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(), "");

			FilterSettings filterSettings = ShowAccess.getFilterSettings(request, filterSettingsBean);

			return new com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings(appliedValueSettings, filterSettings.isEnabled(), new ArrayList(filterSettings.getFilterList()));
		}
		else if (settingsList instanceof AdvancedSettingsList)
		{
			// get Advanced Settings bean
			EditSourceBean$AdvancedBean advancedBean = editSourceBean.getAdvanced();

			if (advancedBean == null)
			{
				return null;
			}

			// get AppliedModuleBean
			AppliedModuleBean appliedModuleBean = advancedBean.getAppliedModule();

			if (appliedModuleBean == null)
			{
				return null;
			}

			// get list of module
			List moduleList = PolicyUtil.createModules(new String[] { appliedModuleBean.getAppliedModule() });

			// Advanced settings take module, version, OS and backup method from the applied module
			// bean itself, unlike the file and filter branches.
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(), moduleList,
																																					 appliedModuleBean.getVersion(), appliedModuleBean.getOsBean().getOs(),
																																					 appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(),
																																					 appliedModuleBean.getBkpMethodType());

			// Paths selected and deselected in the form are passed on as separate add and remove
			// lists, in the order the beans appear.
			ArrayList<String> addSourceList = new ArrayList<String>();
			for (EditBackupSourceBean eBeanEntry : advancedBean.getEditSelectSourceBeanList())
			{
				addSourceList.add(eBeanEntry.getPath());
			}
			ArrayList<String> removeSourceList = new ArrayList<String>();
			for (EditBackupSourceBean eBeanEntry : advancedBean.getEditDeselectSourceBeanList())
			{
				removeSourceList.add(eBeanEntry.getPath());
			}

			return new AdvancedSettings(appliedValueSettings, addSourceList, removeSourceList);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns the applied module ID for the given source list type, or "" for a null bean or an
	 * unsupported list type. The sub-bean and applied module are read without null checks, unlike
	 * getSettings.
	 */
	private static String getEditSourceBeanID(EditSourceBean editSourceBean, AbstractSettingsList settingsList)
	{
		if (editSourceBean == null)
		{
			return "";
		}

		if (settingsList instanceof FileSettingsList)
		{
			return editSourceBean.getBackupSource().getAppliedModule().getId();
		}
		else if (settingsList instanceof FilterSettingsList)
		{
			return editSourceBean.getFilterSettings().getAppliedModule().getId();
		}
		else if (settingsList instanceof AdvancedSettingsList)
		{
			return editSourceBean.getAdvanced().getAppliedModule().getId();
		}
		else
		{
			return "";
		}
	}

	/**
	 * Copies the schedule enable flag onto the default values, then merges the edited schedule
	 * beans into the schedule settings list. Any null argument leaves the defaults untouched.
	 */
	private static void updateSchedule(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editBean)
	{
		if (defaultValues == null || request == null || editBean == null)
		{
			return;
		}

		ScheduleSettingsList settingsList = defaultValues.getScheduleSettingsList();
		settingsList.setEnable(editBean.getBackupSchedule().isEnable());

		// The current bean list is rebuilt from settingsList before the merge, so matching is done
		// against what the defaults hold now.
		updateEditSchedulesBeanList(editBean.getEditBackupScheduleBeanList(), getEditBackupScheduleBeanList(request, false, false, settingsList), request, settingsList);

	}

	/**
	 * Merges the submitted schedule beans into the settings list, matching entries by applied
	 * module ID. Each submitted bean that matches an existing bean has that existing bean removed
	 * from editSchedulesBeanList. Whatever remains there after the first loop is treated as
	 * deleted and removed from settingsList by the second loop. The second list is therefore
	 * consumed in place, so callers should pass a fresh list, as updateSchedule does.
	 */
	private static void updateEditSchedulesBeanList(ArrayList<EditSchedulesBean> editSchedulesBeanListAdd, ArrayList<EditSchedulesBean> editSchedulesBeanList,
																									HttpServletRequest request, ScheduleSettingsList settingsList)
	{
		if (editSchedulesBeanListAdd == null || editSchedulesBeanList == null || settingsList == null)
		{
			return;
		}

		AbstractSettings settings = null;
		for (EditSchedulesBean scheduleBean : editSchedulesBeanListAdd)
		{
			boolean bContains = false;

			settings = getSettings(scheduleBean, request, settingsList);

			Iterator<EditSchedulesBean> itr = editSchedulesBeanList.iterator();
			while (itr.hasNext())
			{
				EditSchedulesBean e = itr.next();
				if (e.getAppliedModule().getId().equals(scheduleBean.getAppliedModule().getId()))
				{
					bContains = true;
					// Removing the matched bean here is what keeps it out of the deletion pass
					// below. At most one entry is removed per submitted bean because of the break.
					itr.remove();
					break;
				}
			}

			if (bContains)
			{
				// For an existing ID, the freshly built settings are copied onto the stored item
				// so the item keeps its place in the list. If no stored item carries that ID, the
				// submitted bean is skipped entirely and nothing is added.
				AbstractSettings item = settingsList.get(settings.getAppliedValueSettings().getID());
				if (item == null)
				{
					continue;
				}
				settings.copy(item);
			}
			else
			{
				// A submitted bean with an ID not found among the current beans is appended as a
				// new entry.
				settingsList.add(settings);
			}
		}

		// Only beans left unmatched by the first loop reach this point. Each one whose ID is still
		// present in settingsList is removed. IDs already absent are skipped.
		for (EditSchedulesBean scheduleBean : editSchedulesBeanList)
		{
			settings = settingsList.get(scheduleBean.getAppliedModule().getId());

			if (settings == null)
			{
				continue;
			}

			settingsList.remove(settings);
		}
	}

	/**
	 * Converts one schedule bean into policy schedule settings. The OS field is always empty.
	 * Returns null for a null argument or a missing applied module.
	 */
	private static AbstractSettings getSettings(EditSchedulesBean editScheduleBean, HttpServletRequest request, ScheduleSettingsList settingsList)
	{
		if (editScheduleBean == null || request == null || settingsList == null)
		{
			return null;
		}

		// get AppliedModuleBean
		AppliedModuleBean appliedModuleBean = editScheduleBean.getAppliedModule();

		if (appliedModuleBean == null)
		{
			return null;
		}

		// get list of module
		List moduleList = PolicyUtil.createModules(new String[] { appliedModuleBean.getAppliedModule() });

		AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(), moduleList,
																																				appliedModuleBean.getVersion(), "", appliedModuleBean.getType(),
																																				appliedModuleBean.getModeBean().getMode(), appliedModuleBean.getBkpMethodType());

		// The module, version and backup method passed here come from the same applied module as
		// the AppliedValueSettings above, so both halves describe one module.
		ScheduleSettings scheduleSettings = ShowAccess.getScheduleSettings(editScheduleBean, request, appliedModuleBean.getAppliedModule(),
																																				appliedModuleBean.getVersion(), appliedModuleBean.getBkpMethodType());

		return new com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings(appliedValueSettings, scheduleSettings.isEnable(), scheduleSettings.getComputerName(),
																																						 new ArrayList(scheduleSettings.getDailyScheduleList()), new ArrayList(scheduleSettings.getWeeklyScheduleList()),
																																						 new ArrayList(scheduleSettings.getMonthlyScheduleList()), new ArrayList(scheduleSettings.getCustomScheduleList()));
	}

	/**
	 * Copies the command line tool enable flag onto the default values, then merges the edited
	 * command beans into the command settings list.
	 */
	private static void updateCommands(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editBean)
	{
		if (defaultValues == null || request == null || editBean == null)
		{
			return;
		}
		CommandSettingsList settingsList = defaultValues.getCommandSettingsList();
		settingsList.setEnable(editBean.getCommandLineTool().isEnable());

		updateEditCommandsBeanList(editBean.getEditCommandsBeanList(), ShowAccess.getEditCommandsBeanList(request, settingsList), request, settingsList);

	}

	/**
	 * Copies the CDP enable flag onto the default values, then merges the edited CDP beans into
	 * the CDP settings list.
	 */
	private static void updateCdp(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editBean)
	{
		if (defaultValues == null || request == null || editBean == null)
		{
			return;

		}
		CdpSettingsList settingsList = defaultValues.getCdpSettingsList();
		settingsList.setEnable(editBean.getCdp().isEnable());

		updateEditCdpBeanList(editBean.getEditCdpBeanList(), getEditCdpBeanList(request, false, false, settingsList), request, settingsList);
	}

	/**
	 * Same add, update and delete merge as updateEditSchedulesBeanList, applied to CDP beans.
	 * Unlike that method, it also returns without changes when request is null.
	 */
	private static void updateEditCdpBeanList(ArrayList<EditCdpBean> editCdpBeanListAdd, ArrayList<EditCdpBean> editCdpBeanList, HttpServletRequest request,
																						CdpSettingsList settingsList)
	{
		if (editCdpBeanListAdd == null || editCdpBeanList == null || request == null || settingsList == null)
		{
			return;
		}

		AbstractSettings settings = null;
		for (EditCdpBean cdpBean : editCdpBeanListAdd)
		{
			boolean bContains = false;

			settings = getSettings(cdpBean, request, settingsList);

			Iterator<EditCdpBean> itr = editCdpBeanList.iterator();
			while (itr.hasNext())
			{
				EditCdpBean e = itr.next();
				if (e.getAppliedModule().getId().equals(cdpBean.getAppliedModule().getId()))
				{
					bContains = true;
					itr.remove();
					break;
				}
			}

			if (bContains)
			{
				AbstractSettings item = settingsList.get(settings.getAppliedValueSettings().getID());
				if (item == null)
				{
					continue;
				}
				settings.copy(item);
			}
			else
			{
				settingsList.add(settings);
			}
		}

		for (EditCdpBean cdpBean : editCdpBeanList)
		{
			settings = settingsList.get(cdpBean.getAppliedModule().getId());

			if (settings == null)
			{
				continue;
			}

			settingsList.remove(settings);
		}
	}

	/**
	 * Converts one CDP bean into policy CDP settings, with an empty OS field. Returns null for a
	 * null argument or a missing applied module.
	 */
	private static AbstractSettings getSettings(EditCdpBean editCdpBean, HttpServletRequest request, CdpSettingsList settingsList)
	{
		if (editCdpBean == null || request == null || settingsList == null)
		{
			return null;
		}

		// get AppliedModuleBean
		AppliedModuleBean appliedModuleBean = editCdpBean.getAppliedModule();

		if (appliedModuleBean == null)
		{
			return null;
		}

		// get list of module
		List moduleList = PolicyUtil.createModules(new String[] { appliedModuleBean.getAppliedModule() });

		AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(), moduleList,
																																				 appliedModuleBean.getVersion(), "", appliedModuleBean.getType(),
																																				 appliedModuleBean.getModeBean().getMode(), appliedModuleBean.getBkpMethodType());

		CdpSettings cdpSettings = getCdpSettingsV7(request, editCdpBean);

		return new com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings(appliedValueSettings, cdpSettings.isEnable(), cdpSettings.getTimeMarkInterval(),
															cdpSettings.getMinUpdateInterval(), cdpSettings.getType(),
															cdpSettings.getSelectedSourceList(), cdpSettings.getFilterList(), cdpSettings.isExcludeSystemFiles(),
															cdpSettings.getComputerName(), cdpSettings.getMaxFileSize(), cdpSettings.getBackupType(),
															cdpSettings.getVersion(),cdpSettings.getCdpBackupControlSettings());
	}

	/**
	 * Copies the destination enable flag onto the default values, then merges the edited
	 * destination beans. The system and custom destination lists are used only to rebuild the
	 * current bean list.
	 */
	private static void updateDestination(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editBean,
																				List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDestinationBeanList,
																				List<EditCustomDestinationBean> customDestionationBeanList)
	{
		if (defaultValues == null || request == null || editBean == null)
		{
			return;
		}
		DestinationSettingsList settingsList = defaultValues.getDestinationSettingsList();
		settingsList.setEnable(editBean.getDestination().isEnable());

		updateEditDestinationsBeanList(editBean.getEditDestinationsBeanList(),
																	 getEditDestinationsBeanList(request, settingsList, systemDestinationBeanList, customDestionationBeanList), request,
																	 settingsList);
	}

	/**
	 * Same add, update and delete merge as updateEditSchedulesBeanList, but destination beans are
	 * matched by the ID of getAppliedModules() rather than getAppliedModule().
	 */
	private static void updateEditDestinationsBeanList(ArrayList<EditDestinationsBean> editDestinationsBeanListAdd,
																										 ArrayList<EditDestinationsBean> editDestinationsBeanList, HttpServletRequest request,
																										 DestinationSettingsList settingsList)
	{
		if (editDestinationsBeanListAdd == null || editDestinationsBeanList == null || request == null || settingsList == null)
		{
			return;
		}

		AbstractSettings settings = null;
		for (EditDestinationsBean destinationBean : editDestinationsBeanListAdd)
		{
			boolean bContains = false;

			settings = getSettings(destinationBean, request, settingsList);

			Iterator<EditDestinationsBean> itr = editDestinationsBeanList.iterator();
			while (itr.hasNext())
			{
				EditDestinationsBean e = itr.next();
				if (e.getAppliedModules().getId().equals(destinationBean.getAppliedModules().getId()))
				{
					bContains = true;
					itr.remove();
					break;
				}
			}

			if (bContains)
			{
				AbstractSettings item = settingsList.get(settings.getAppliedValueSettings().getID());
				if (item == null)
				{
					continue;
				}
				settings.copy(item);
			}
			else
			{
				settingsList.add(settings);
			}
		}

		for (EditDestinationsBean destinationBean : editDestinationsBeanList)
		{
			settings = settingsList.get(destinationBean.getAppliedModules().getId());

			if (settings == null)
			{
				continue;
			}

			settingsList.remove(settings);
		}
	}

	/**
	 * Converts one destination bean into policy destination settings, keeping only the concurrency
	 * level and the destination list. Version, OS and backup method are left empty.
	 */
	private static AbstractSettings getSettings(EditDestinationsBean editDestinationsBean, HttpServletRequest request, DestinationSettingsList settingsList)
	{
		if (editDestinationsBean == null || request == null || settingsList == null)
		{
			return null;
		}

		// get AppliedModulesBean
		AppliedModulesBean appliedModulesBean = editDestinationsBean.getAppliedModules();

		if (appliedModulesBean == null)
		{
			return null;
		}

		// get list of module
		List moduleList = getModuleList(appliedModulesBean);

		AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(), moduleList, "", "",
																																				 appliedModulesBean.getType(), appliedModulesBean.getModeBean().getMode(), "");

		DestinationSettings destinationSettings = ShowAccess.getDestinationSettings(editDestinationsBean, request);

		return new com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings(appliedValueSettings, destinationSettings.getConcurrencyLevel(),
																																									 destinationSettings.getDestinationList());
	}

	/**
	 * EditImmutable's check of a third-party immutable destination: converts the bean into policy immutable
	 * settings carrying the full-permission credentials of its destination (access and secret key for S3, AWS
	 * compatible, Wasabi and Google Cloud Storage, storage account and access key for Azure; key ID and application key for Backblaze). Returns
	 * null for a null argument, a missing applied module or destination, or credentials left empty (the caller then
	 * reports them as required). Like the other converters it does not add to the list.
	 */
	public static AbstractSettings getSettings(com.ixdaria.cbs.obs.access.user.backupSet.destination.EditImmutableBean editImmutableBean, HttpServletRequest request,
												com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettingsList settingsList)
	{
		if (editImmutableBean == null || request == null || settingsList == null || editImmutableBean.getDestBean() == null)
		{
			return null;
		}

		AppliedModulesBean appliedModulesBean = editImmutableBean.getAppliedModules();

		if (appliedModulesBean == null)
		{
			return null;
		}

		EditDestinationBean destBean = editImmutableBean.getDestBean();
		String destination = destBean.getDestination();
		String accessKey = "", secretKey = "", keyId = "", appKey = "";

		if (IConstant$Cloud.S3.name().equals(destination))
		{
			accessKey = destBean.getS3().getAccessKey();
			secretKey = destBean.getS3().getSecretKey();
		}
		else if (IConstant$Cloud.AWSCompatible.name().equals(destination))
		{
			accessKey = destBean.getAwsCompatible().getAccessKey();
			secretKey = destBean.getAwsCompatible().getSecretKey();
		}
		else if (IConstant$Cloud.Wasabi.name().equals(destination))
		{
			accessKey = destBean.getWasabi().getAccessKey();
			secretKey = destBean.getWasabi().getSecretKey();
		}
		else if (IConstant$Cloud.Azure.name().equals(destination))
		{
			accessKey = destBean.getAzure().getStorageAccountName();
			secretKey = destBean.getAzure().getAccessKey();
		}
		else if (IConstant$Cloud.GCS.name().equals(destination))
		{
			accessKey = destBean.getGcs().getAccessKey();
			secretKey = destBean.getGcs().getSecret();
		}
		else if (IConstant$Cloud.Backblaze.name().equals(destination))
		{
			keyId = destBean.getBackblaze().getKeyId();
			appKey = destBean.getBackblaze().getApplicationKey();
		}

		boolean hasKeyPair = !StringUtil.isEmpty(accessKey) && !StringUtil.isEmpty(secretKey);
		boolean hasAppKey = !StringUtil.isEmpty(keyId) && !StringUtil.isEmpty(appKey);

		if (!hasKeyPair && !hasAppKey)
		{
			return null;
		}

		AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(), getModuleList(appliedModulesBean), "", "",
																			 appliedModulesBean.getType(), appliedModulesBean.getModeBean().getMode(), "");

		return new com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettings(appliedValueSettings, editImmutableBean.isImmutable(), editImmutableBean.isTempDelete(),
																						editImmutableBean.getTempDeleteUntil(), "", StringUtil.nullToEmpty(accessKey), StringUtil.nullToEmpty(secretKey),
																						StringUtil.nullToEmpty(keyId), StringUtil.nullToEmpty(appKey));
	}

	/**
	 * Copies the in-file delta enable flag onto the default values, then merges the edited in-file
	 * delta beans into that settings list.
	 */
	private static void updateInFileDelta(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editBean)
	{
		if (defaultValues == null || request == null || editBean == null)
		{
			return;
		}
		InFileDeltaSettingsList settingsList = defaultValues.getInFileDeltaSettingsList();
		settingsList.setEnable(editBean.getInFileDelta().isEnable());

		updateEditInFileDeltaBeanList(editBean.getEditInFileDeltaBeanList(), getEditInFileDeltaBeanList(request, settingsList), settingsList);

	}

	/**
	 * Same add, update and delete merge as the other list updaters, keyed on the applied modules
	 * ID. Building in-file delta settings needs no request, so none is taken.
	 */
	private static void updateEditInFileDeltaBeanList(ArrayList<EditInFileDeltaBean> editInFileDeltaBeanListAdd,
																										ArrayList<EditInFileDeltaBean> editInFileDeltaBeanList, InFileDeltaSettingsList settingsList)
	{
		if (editInFileDeltaBeanListAdd == null || editInFileDeltaBeanList == null || settingsList == null)
		{
			return;
		}

		AbstractSettings settings = null;
		for (EditInFileDeltaBean inFileDeltaBean : editInFileDeltaBeanListAdd)
		{
			boolean bContains = false;

			settings = getSettings(inFileDeltaBean, settingsList);

			Iterator<EditInFileDeltaBean> itr = editInFileDeltaBeanList.iterator();
			while (itr.hasNext())
			{
				EditInFileDeltaBean e = itr.next();
				if (e.getAppliedModules().getId().equals(inFileDeltaBean.getAppliedModules().getId()))
				{
					bContains = true;
					itr.remove();
					break;
				}
			}

			if (bContains)
			{
				AbstractSettings item = settingsList.get(settings.getAppliedValueSettings().getID());
				if (item == null)
				{
					continue;
				}
				settings.copy(item);
			}
			else
			{
				settingsList.add(settings);
			}
		}

		for (EditInFileDeltaBean inFileDeltaBean : editInFileDeltaBeanList)
		{
			settings = settingsList.get(inFileDeltaBean.getAppliedModules().getId());

			if (settings == null)
			{
				continue;
			}

			settingsList.remove(settings);
		}

	}

	/**
	 * Converts one in-file delta bean into policy settings, keeping every delta field, including
	 * the weekly and monthly schedules. Returns null for a null argument or a missing applied
	 * modules bean.
	 */
	private static AbstractSettings getSettings(EditInFileDeltaBean editInFileDeltaBean, InFileDeltaSettingsList settingsList)
	{
		if (editInFileDeltaBean == null || settingsList == null)
		{
			return null;
		}

		// get AppliedModulesBean
		AppliedModulesBean appliedModulesBean = editInFileDeltaBean.getAppliedModules();

		if (appliedModulesBean == null)
		{
			return null;
		}

		// get list of module
		List moduleList = getModuleList(appliedModulesBean);

		AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(), moduleList, "", "",
																																				 appliedModulesBean.getType(), appliedModulesBean.getModeBean().getMode(), "");

		InFileDeltaSettings inFileDeltaSettings = ShowAccess.getInFileDeltaSettings(editInFileDeltaBean);

		return new com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings(appliedValueSettings, inFileDeltaSettings.isEnabled(),
																																										inFileDeltaSettings.getDefaultDeltaType(),
																																										inFileDeltaSettings.getDeltaBlockSize(),
																																										inFileDeltaSettings.getMinDeltaFileSize(),
																																										inFileDeltaSettings.getMaxNumOfDelta(),
																																										inFileDeltaSettings.getMaxDeltaRatio(),
																																										inFileDeltaSettings.isDeltaMergeEnabled(),
																																										inFileDeltaSettings.isUploadFullIfGenDeltaFailed(),
																																										inFileDeltaSettings.getWeeklyInFileDeltaSchedule(),
																																										inFileDeltaSettings.getMonthlyInFileDeltaSchedule());
	}

	/**
	 * Copies the retention policy enable flag onto the default values, then merges the edited
	 * retention policy beans into that settings list.
	 */
	private static void updateRetentionPolicy(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editBean)
	{
		if (defaultValues == null || request == null || editBean == null)
		{
			return;
		}
		RetentionPolicySettingsList settingsList = defaultValues.getRetentionPolicySettingsList();
		settingsList.setEnable(editBean.getRetentionPolicy().isEnable());

		updateEditRetentionPolicyBeanList(editBean.getEditRetentionPolicyBeanList(), getEditRetentionPolicyBeanList(request, settingsList), request, settingsList);

	}

	/**
	 * Same add, update and delete merge as the other list updaters, keyed on the applied modules
	 * ID of each retention policy bean.
	 */
	private static void updateEditRetentionPolicyBeanList(ArrayList<EditRetentionPolicyBean> editRetentionPolicyBeanListAdd,
																												ArrayList<EditRetentionPolicyBean> editRetentionPolicyBeanList, HttpServletRequest request,
																												RetentionPolicySettingsList settingsList)
	{
		if (editRetentionPolicyBeanListAdd == null || request == null || editRetentionPolicyBeanList == null || settingsList == null)
		{
			return;
		}

		AbstractSettings settings = null;
		for (EditRetentionPolicyBean retentionPolicyBean : editRetentionPolicyBeanListAdd)
		{
			boolean bContains = false;

			settings = getSettings(retentionPolicyBean, request, settingsList);

			Iterator<EditRetentionPolicyBean> itr = editRetentionPolicyBeanList.iterator();
			while (itr.hasNext())
			{
				EditRetentionPolicyBean e = itr.next();
				if (e.getAppliedModules().getId().equals(retentionPolicyBean.getAppliedModules().getId()))
				{
					bContains = true;
					itr.remove();
					break;
				}
			}

			if (bContains)
			{
				AbstractSettings item = settingsList.get(settings.getAppliedValueSettings().getID());
				if (item == null)
				{
					continue;
				}
				settings.copy(item);
			}
			else
			{
				settingsList.add(settings);
			}
		}

		for (EditRetentionPolicyBean retentionPolicyBean : editRetentionPolicyBeanList)
		{
			settings = settingsList.get(retentionPolicyBean.getAppliedModules().getId());

			if (settings == null)
			{
				continue;
			}

			settingsList.remove(settings);
		}
	}

	/**
	 * Converts one retention policy bean into policy settings, keeping the type, unit, period,
	 * overlap flag and advanced policy list. Version, OS and backup method are left empty.
	 */
	private static AbstractSettings getSettings(EditRetentionPolicyBean editRetentionPolicyBean, HttpServletRequest request,
																							RetentionPolicySettingsList settingsList)
	{
		if (editRetentionPolicyBean == null || request == null || settingsList == null)
		{
			return null;
		}

		// get AppliedModulesBean
		AppliedModulesBean appliedModulesBean = editRetentionPolicyBean.getAppliedModules();

		if (appliedModulesBean == null)
		{
			return null;
		}

		// get list of module
		List moduleList = getModuleList(appliedModulesBean);

		AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(), moduleList, "", "",
																																				 appliedModulesBean.getType(), appliedModulesBean.getModeBean().getMode(), "");

		RetentionPolicySettings retentionPolicySettings = ShowAccess.getRetentionPolicySettings(request, editRetentionPolicyBean);

		return new com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings(appliedValueSettings, retentionPolicySettings.getType(),
																																														 retentionPolicySettings.getUnit(), retentionPolicySettings.getPeriod(),
																																														 retentionPolicySettings.isOverlapSensitive(),
																																														 retentionPolicySettings.getAdvancedRetentionPolicyList());
	}
	public static ITrigger<ShowAccess> trigger = new ShowAccessClosure18();

	/**
	 * Merges the submitted command beans into c_module_cl by applied-module ID. Matched IDs take
	 * the copy path, unmatched ones are added, and IDs that were kept but not submitted are
	 * removed. c_keep_edit_commands_bean_list is consumed: matched entries are removed from it
	 * during the merge.
	 */
	private static void updateEditCommandsBeanList(ArrayList<EditCommandsBean> c_add_edit_commands_bean_list,
			ArrayList<EditCommandsBean> c_keep_edit_commands_bean_list, HttpServletRequest request,
			CommandSettingsList c_module_cl)
	{
		// Any null argument makes this a no-op, leaving the list unchanged.
		if (c_add_edit_commands_bean_list == null || request == null || c_keep_edit_commands_bean_list == null
				|| c_module_cl == null)
		{
			return;
		}

		// Add Command Settings
		for (EditCommandsBean add_command_bean : c_add_edit_commands_bean_list)
		{
			boolean l_found = false;
			
			// getSettings returns null when the bean has no applied modules. In that case the call
			// on getAppliedValueSettings() below would throw, so every submitted bean must carry
			// applied modules.
			AbstractSettings l_abs_settings = getSettings(add_command_bean, request, c_module_cl);

			// Update the old Command Settings
			for (Iterator<EditCommandsBean> keep_commands_bean_iterator = c_keep_edit_commands_bean_list
					.iterator(); keep_commands_bean_iterator.hasNext();)
			{
				EditCommandsBean l_keep_command_bean = keep_commands_bean_iterator.next();
				// IDs are matched with equals() on getId(). A bean whose applied modules or ID is
				// null throws NullPointerException here and aborts the whole update.
				if (l_keep_command_bean.getAppliedModules().getId().equals(add_command_bean.getAppliedModules().getId()))
				{
					l_found = true;
					// Removing the match means whatever stays in the keep list afterwards is
					// exactly the set of IDs the request no longer submits. The removal loop below
					// relies on this.
					keep_commands_bean_iterator.remove();
					break;
				}
			}
			if (l_found)
			{
				// A matched applied-module ID still needs an entry in the list. If the list has
				// none, the request's settings are dropped rather than added, so an ID that is
				// only in the keep list cannot be re-created here.
				AbstractSettings l_old_abs_settings = c_module_cl.get(l_abs_settings.getAppliedValueSettings().getID());
				if (l_old_abs_settings == null)
				{
					continue;
				}
				// Only the returned settings object receives the copy. Whether that alters what
				// the list already holds depends on what copy() writes into, and the new object
				// was never added, so the list keeps its stored entry.
				l_abs_settings.copy(l_old_abs_settings);				
			}
			else
			{
				c_module_cl.add(l_abs_settings);
			}
		}

		// Remove Command Settings
		for (EditCommandsBean keep_commands_bean : c_keep_edit_commands_bean_list)
		{
			AbstractSettings l_abs_settings = c_module_cl.get(keep_commands_bean.getAppliedModules().getId());
			if (l_abs_settings == null)
			{
				continue;
			}
			c_module_cl.remove(l_abs_settings);
		}
	}
		
	/**
	 * Builds a fresh CommandSettings for one applied-module bean. The empty strings and the
	 * trailing "" go to AppliedValueSettings as given. Returns null when the bean, request or list
	 * is null, or the bean has no applied modules.
	 */
	private static AbstractSettings getSettings(EditCommandsBean c_edit_commands_bean, HttpServletRequest c_request, CommandSettingsList c_module_cl)
	{
		if(c_edit_commands_bean == null || c_request == null || c_module_cl == null)
		{
			return null;
		}
		
		AppliedModulesBean l_applied_modules_bean = c_edit_commands_bean.getAppliedModules();
		if(l_applied_modules_bean == null)
		{
			return null;
		}
		
		List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> l_module_name_list = getModuleList(l_applied_modules_bean);
		// getModeBean() is not null-checked. A null mode bean throws here.
		AppliedValueSettings l_applied_value_setting = new AppliedValueSettings(l_applied_modules_bean.getId(), l_applied_modules_bean.getName(),
				l_module_name_list, "", "", l_applied_modules_bean.getType(), l_applied_modules_bean.getModeBean().getMode(),"");	
		
		CommandSettings l_abs_command_settings = getCommandSettings(l_applied_value_setting, c_edit_commands_bean);	
				
		return l_abs_command_settings;
	}
	
	/**
	 * Never returns null. With a null argument the result is an empty CommandSettings that has no
	 * applied value settings set.
	 */
	private static CommandSettings getCommandSettings(AppliedValueSettings c_applied_value_settings, EditCommandsBean c_edit_commands_bean)
	{		
		CommandSettings l_command_setting = new CommandSettings();
		if(c_applied_value_settings == null || c_edit_commands_bean == null)
		{
			return l_command_setting;
		}
		// The pre list is filled before the post list. Each call only works on its own list, so
		// the order does not change the result.
		getCommandListInPolicy("pre", c_edit_commands_bean.getEditPreCommandBeanList(), l_command_setting);
		getCommandListInPolicy("post", c_edit_commands_bean.getEditPostCommandBeanList(), l_command_setting);
		l_command_setting.setAppliedValueSettings(c_applied_value_settings);
		return l_command_setting;
	}

	/**
	 * Merges submitted pre or post commands into c_command_setting by command ID. Only "pre" and
	 * "post" are acted on; any other type returns without change.
	 */
	private static void getCommandListInPolicy(String c_command_type, ArrayList<EditCommandBean> c_edit_commands_bean_list, CommandSettings c_command_setting)
	{
		if(c_command_type == null || "".equals(c_command_type) || c_edit_commands_bean_list== null || c_command_setting == null)
		{
			return;
		}

		List<Command> l_command_list = null;
		if ("pre".equals(c_command_type))
		{
			l_command_list = c_command_setting.getPreCommandList();
		}
		else if ("post".equals(c_command_type))
		{
			l_command_list = c_command_setting.getPostCommandList();
		}
		else
		{
			return;
		}
		
		// This snapshot is taken from the settings object's current list before any additions.
		// Entries left in it after matching are the commands to remove.
		ArrayList<EditCommandBean> l_edit_command_bean_list = 
			EditUser.getEditCommandBeanList(false, l_command_list, c_command_type);
		
		// Add command and update their settings
		for(EditCommandBean l_edit_command_bean: c_edit_commands_bean_list)
		{
			boolean l_found = false;
			Command l_command = new Command(l_edit_command_bean.getCommandId(), l_edit_command_bean.getName(),  
					l_edit_command_bean.getCommand(), l_edit_command_bean.getWorkingDir(), l_edit_command_bean.getType());	
			// A constructor never yields null, so this check never skips an entry.
			if(l_command == null)
			{
				continue;
			}
			
			for(Iterator<EditCommandBean> iterator = l_edit_command_bean_list.iterator(); iterator.hasNext();)
			{
				EditCommandBean l_old_command = iterator.next();
				// getCommandId() of the stored bean is dereferenced. A null ID throws
				// NullPointerException.
				if(l_old_command.getCommandId().equals(l_edit_command_bean.getCommandId()))
				{
					l_found = true;
					iterator.remove();
					break;
				}
			}
			if(l_found)
			{
				Command l_old_command = null;
				if ("pre".equals(c_command_type))
				{
					l_old_command = c_command_setting.getPreCommand(l_command.getID());
				}
				else if("post".equals(c_command_type))
				{
					l_old_command = c_command_setting.getPostCommand(l_command.getID());
				}
				if(l_old_command == null)
				{
					continue;
				}
				// clone runs on the new local Command, which is never added. So the stored command
				// for a matched ID stays as it was.
				l_command.clone(l_old_command);
			}
			else{
				if ("pre".equals(c_command_type))
				{
					c_command_setting.addPreCommand(l_command);
				}
				else if("post".equals(c_command_type))
				{
					c_command_setting.addPostCommand(l_command);
				}
			}
		}
		
		// Remove command
		for(EditCommandBean l_edit_command_bean: l_edit_command_bean_list)
		{
			Command l_command = null;
			if ("pre".equals(c_command_type))
			{
				l_command = c_command_setting.getPreCommand(l_edit_command_bean.getCommandId());
			}
			else if("post".equals(c_command_type))
			{
				l_command = c_command_setting.getPostCommand(l_edit_command_bean.getCommandId());
			}
			if(l_command == null)
			{
				continue;
			}
			if ("pre".equals(c_command_type))
			{
				c_command_setting.removePreCommand(l_command);
			}
			else if("post".equals(c_command_type))
			{
				c_command_setting.removePostCommand(l_command);
			}
		}
	}
	
	/**
	 * Sets the enable flag first, then merges the reminder beans against a list freshly read from
	 * the current settings. getReminder() is not null-checked.
	 */
	private static void updateReminder(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean c_edit_default_values_bean)
	{
		if(c_default_values == null || c_request == null || c_edit_default_values_bean == null)
		{
			return;
		}
		
		ReminderSettingsList l_reminder_settings_list = c_default_values.getReminderSettingsList();
		
		l_reminder_settings_list.setEnable(c_edit_default_values_bean.getReminder().isEnable());
		
		updateEditReminderBeanList(c_edit_default_values_bean.getEditReminderBeanList(), 
				getEditReminderBeanList(false, false, c_request,l_reminder_settings_list), c_request, l_reminder_settings_list);
	}

	/**
	 * Same add, copy and remove merge as the command version, keyed by applied-module ID, applied
	 * to reminder settings.
	 */
	private static void updateEditReminderBeanList(ArrayList<EditReminderBean> c_add_edit_reminder_bean_list,
			ArrayList<EditReminderBean> c_keep_edit_reminder_bean_list, HttpServletRequest c_request, ReminderSettingsList c_module_reminder_settings_list)
	{
		if(c_add_edit_reminder_bean_list == null || c_request == null || c_keep_edit_reminder_bean_list == null || c_module_reminder_settings_list == null)
		{
			return;
		}

		// Add Reminder Settings
		for(EditReminderBean l_add_edit_reminder_bean: c_add_edit_reminder_bean_list)
		{
			boolean l_found = false;

			AbstractSettings l_abs_reminder_settings = getSettings(l_add_edit_reminder_bean, c_request, c_module_reminder_settings_list);

			// Update the old Reminder Settings
			for (Iterator<EditReminderBean> l_edit_reminder_bean_iterator = c_keep_edit_reminder_bean_list
					.iterator(); l_edit_reminder_bean_iterator.hasNext();)
			{
				EditReminderBean l_keep_edit_reminder_bean = l_edit_reminder_bean_iterator.next();
				if (l_keep_edit_reminder_bean.getAppliedModules().getId()
						.equals(l_add_edit_reminder_bean.getAppliedModules().getId()))
				{
					l_found = true;
					l_edit_reminder_bean_iterator.remove();
					break;
				}
			}
			if (l_found)
			{
				AbstractSettings l_old_abs_settings = c_module_reminder_settings_list.get(l_abs_reminder_settings
						.getAppliedValueSettings().getID());
				if (l_old_abs_settings == null)
				{
					continue;
				}
				l_abs_reminder_settings.copy(l_old_abs_settings);				
			}
			else
			{
				c_module_reminder_settings_list.add(l_abs_reminder_settings);
			}
		}
		
		// Remove Reminder Settings
		for(EditReminderBean l_keep_edit_reminder_bean: c_keep_edit_reminder_bean_list)
		{
			AbstractSettings l_abs_reminder_settings = c_module_reminder_settings_list.get(l_keep_edit_reminder_bean.getAppliedModules().getId());
			if (l_abs_reminder_settings == null)
			{
				continue;
			}
			c_module_reminder_settings_list.remove(l_abs_reminder_settings);
		}	
	}
	
	/**
	 * Builds policy reminder settings from the bean's values and a new AppliedValueSettings.
	 * Returns null under the same conditions as the other getSettings overloads.
	 */
	private static AbstractSettings getSettings(EditReminderBean c_edit_reminder_bean,  HttpServletRequest c_request, ReminderSettingsList c_module_reminder_settings_list)
	{
		if(c_edit_reminder_bean == null || c_request == null || c_module_reminder_settings_list == null)
		{
			return null;
		}
		
		AppliedModulesBean l_applied_modules_bean = c_edit_reminder_bean.getAppliedModules();
		if(l_applied_modules_bean == null)
		{
			return null;
		}
		
		List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> l_module_name_list = getModuleList(l_applied_modules_bean);
		AppliedValueSettings l_applied_value_setting = new AppliedValueSettings(l_applied_modules_bean.getId(), l_applied_modules_bean.getName(),
				l_module_name_list, "", "", l_applied_modules_bean.getType(), l_applied_modules_bean.getModeBean().getMode(),"");	
		
		ReminderSettings l_reminder_settings = getReminderSettings(c_edit_reminder_bean);	
		
		// The ReminderSettings used here is the policy-values class, written out in full to avoid
		// the clash with the imported com.ixdaria.obx.cxp.obs.ReminderSettings. Its arguments are
		// taken from the converted bean in the order the constructor expects.
		com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings  l_abs_reminder_settings = 
			new com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings(l_applied_value_setting, 
					l_reminder_settings.isLogoutBackupReminderEnabled(), 
					l_reminder_settings.getLogoutBackupReminderComputerName(), 
					l_reminder_settings.isOfflineBackupEnabled(), 
					l_reminder_settings.getOfflineBackupReminderComputerName(), 
					l_reminder_settings.getBackupIntervalDay(), 
					l_reminder_settings.getBackupIntervalHour(),
					l_reminder_settings.getOfflineNotificationDay(),
					l_reminder_settings.isShowOfflineBackupReminder());
			
		return l_abs_reminder_settings;
	}
	
	/**
	 * Stores the enable flag, then merges the bandwidth beans. getBandwidthControl() is not
	 * null-checked.
	 */
	private static void updateBandwidthControl(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean c_edit_default_values_bean)
	{
		if(c_default_values == null || c_request == null || c_edit_default_values_bean == null)
		{
			return;
		}
		
		BandwidthControlSettingsList l_bandwidth_control_settings_list = c_default_values.getBandwidthControlSettingsList();
		
		l_bandwidth_control_settings_list.setEnable(c_edit_default_values_bean.getBandwidthControl().isEnable());
		
		updateEditBandwidthControlsBeanList(c_edit_default_values_bean.getEditBandwidthControlsBeanList(),
				getEditBandwidthControlsBeanList(c_request, l_bandwidth_control_settings_list), c_request, l_bandwidth_control_settings_list);			
	}

	/**
	 * Same merge by applied-module ID, applied to bandwidth control settings. The keep list is
	 * consumed.
	 */
	private static void updateEditBandwidthControlsBeanList(
			ArrayList<EditBandwidthControlsBean> c_add_edit_bandwidth_control_bean_list,
			ArrayList<EditBandwidthControlsBean> c_keep_edit_bandwidth_control_bean_list,
			HttpServletRequest c_request, BandwidthControlSettingsList c_module_bandwidth_control_settings_list)
	{
		if(c_add_edit_bandwidth_control_bean_list == null || c_request == null || c_keep_edit_bandwidth_control_bean_list == null || c_module_bandwidth_control_settings_list == null)
		{
			return;
		}

		// Add Bandwidth Control Settings
		for(EditBandwidthControlsBean l_add_edit_bandwidth_control_bean: c_add_edit_bandwidth_control_bean_list)
		{
			boolean l_found = false;

			AbstractSettings l_abs_bandwidth_control_settings = getSettings(l_add_edit_bandwidth_control_bean, c_request, c_module_bandwidth_control_settings_list);

			// Update the old Bandwidth Control Settings
			for (Iterator<EditBandwidthControlsBean> l_edit_bandwidth_control_bean_iterator = c_keep_edit_bandwidth_control_bean_list
					.iterator(); l_edit_bandwidth_control_bean_iterator.hasNext();)
			{
				EditBandwidthControlsBean l_keep_edit_bandwidth_control_bean = l_edit_bandwidth_control_bean_iterator.next();
				if (l_keep_edit_bandwidth_control_bean.getAppliedModules().getId()
						.equals(l_add_edit_bandwidth_control_bean.getAppliedModules().getId()))
				{
					l_found = true;
					l_edit_bandwidth_control_bean_iterator.remove();
					break;
				}
			}
			if (l_found)
			{
				AbstractSettings l_old_abs_settings = c_module_bandwidth_control_settings_list.get(l_abs_bandwidth_control_settings
						.getAppliedValueSettings().getID());
				if (l_old_abs_settings == null)
				{
					continue;
				}
				l_abs_bandwidth_control_settings.copy(l_old_abs_settings);			
			}
			else
			{
				c_module_bandwidth_control_settings_list.add(l_abs_bandwidth_control_settings);
			}
		}
		
		// Remove Bandwidth Control Settings
		for(EditBandwidthControlsBean l_keep_edit_bandwidth_control_bean: c_keep_edit_bandwidth_control_bean_list)
		{
			AbstractSettings l_abs_bandwidth_control_settings = c_module_bandwidth_control_settings_list.get(l_keep_edit_bandwidth_control_bean.getAppliedModules().getId());
			if (l_abs_bandwidth_control_settings == null)
			{
				continue;
			}
			c_module_bandwidth_control_settings_list.remove(l_abs_bandwidth_control_settings);
		}
	}

	private static AbstractSettings getSettings(
			EditBandwidthControlsBean c_add_edit_bandwidth_control_bean, HttpServletRequest c_request,
			BandwidthControlSettingsList c_module_bandwidth_control_settings_list)
	{
		if(c_add_edit_bandwidth_control_bean == null || c_request == null || c_module_bandwidth_control_settings_list == null)
		{
			return null;
		}
		
		AppliedModulesBean l_applied_modules_bean = c_add_edit_bandwidth_control_bean.getAppliedModules();
		if(l_applied_modules_bean == null)
		{
			return null;
		}
		
		List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> l_module_name_list = getModuleList(l_applied_modules_bean);
		AppliedValueSettings l_applied_value_setting = new AppliedValueSettings(l_applied_modules_bean.getId(), l_applied_modules_bean.getName(),
				l_module_name_list, "", "", l_applied_modules_bean.getType(), l_applied_modules_bean.getModeBean().getMode(),"");	
		
		BandwidthControlSettings l_bandwidth_control_settings = getBandwidthControlSettings(c_request, c_add_edit_bandwidth_control_bean);
				
		// Fully qualified to tell it apart from the imported cloud BandwidthControlSettings, which
		// is the source of the enabled flag, mode and control list.
		com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings l_abs_bandwidth_control_settings = 
			new com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings(
					l_applied_value_setting, 
					l_bandwidth_control_settings.isEnabled(), 
					l_bandwidth_control_settings.getMode(), 
					l_bandwidth_control_settings.getBandwidthControlList());	
			
		return l_abs_bandwidth_control_settings;
	}

	/**
	 * Stores the enable flag, then merges the allowed-IP beans. getAllowedIP() is not
	 * null-checked.
	 */
	private static void updateAllowedIP(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean c_edit_default_values_bean)
	{
		if(c_default_values == null || c_request == null || c_edit_default_values_bean == null)
		{
			return;
		}
		
		AllowedIPSettingsList l_allowed_ip_settings_list = c_default_values.getAllowedIPSettingsList();
		
		l_allowed_ip_settings_list.setEnable(c_edit_default_values_bean.getAllowedIP().isEnable());
		
		updateEditAllowedIPsBeanList(c_edit_default_values_bean.getEditAllowedIPsBeanList(), 
				getEditAllowedIPsBeanList(c_request, l_allowed_ip_settings_list),
				c_request, l_allowed_ip_settings_list);
	}
	
	/**
	 * Same merge by applied-module ID, applied to allowed-IP settings.
	 */
	private static void updateEditAllowedIPsBeanList(
			ArrayList<EditAllowedIPsBean> c_add_edit_allowed_ips_bean_list,
			ArrayList<EditAllowedIPsBean> c_keep_edit_allowed_ips_bean_list,
			HttpServletRequest c_request, AllowedIPSettingsList c_module_allowed_ip_settings_list)
	{
		if(c_add_edit_allowed_ips_bean_list == null || c_request == null || c_keep_edit_allowed_ips_bean_list == null || c_module_allowed_ip_settings_list == null)
		{
			return;
		}
	
		// Add Allowed IP Settings
		for(EditAllowedIPsBean l_add_edit_allowed_ips_bean: c_add_edit_allowed_ips_bean_list)
		{
			boolean l_found = false;

			AbstractSettings l_abs_allowed_ip_settings = getSettings(l_add_edit_allowed_ips_bean, c_request, c_module_allowed_ip_settings_list);

			// Update the old Allowed IP Settings
			for (Iterator<EditAllowedIPsBean> l_edit_allowed_ip_bean_iterator = c_keep_edit_allowed_ips_bean_list
					.iterator(); l_edit_allowed_ip_bean_iterator.hasNext();)
			{
				EditAllowedIPsBean l_keep_edit_allowed_ips_bean = l_edit_allowed_ip_bean_iterator.next();
				if (l_keep_edit_allowed_ips_bean.getAppliedModules().getId()
						.equals(l_add_edit_allowed_ips_bean.getAppliedModules().getId()))
				{
					l_found = true;
					l_edit_allowed_ip_bean_iterator.remove();
					break;
				}
			}
			if (l_found)
			{		
				AbstractSettings l_old_abs_settings = c_module_allowed_ip_settings_list.get(l_abs_allowed_ip_settings
						.getAppliedValueSettings().getID());
				if (l_old_abs_settings == null)
				{
					continue;
				}
				l_abs_allowed_ip_settings.copy(l_old_abs_settings);			
			}
			else
			{
				c_module_allowed_ip_settings_list.add(l_abs_allowed_ip_settings);
			}
		}
		
		// Remove Allowed IP Settings
		for(EditAllowedIPsBean l_keep_edit_allowed_ips_bean: c_keep_edit_allowed_ips_bean_list)
		{
			AbstractSettings l_abs_allowed_ip_settings = c_module_allowed_ip_settings_list.get(l_keep_edit_allowed_ips_bean.getAppliedModules().getId());
			if (l_abs_allowed_ip_settings == null)
			{
				continue;
			}
			c_module_allowed_ip_settings_list.remove(l_abs_allowed_ip_settings);
		}	
	}

	private static AbstractSettings getSettings(EditAllowedIPsBean c_add_edit_allowed_ips_bean, HttpServletRequest c_request, AllowedIPSettingsList c_module_allowed_ip_settings_list)
	{
		if(c_add_edit_allowed_ips_bean == null || c_request == null || c_module_allowed_ip_settings_list == null)
		{
			return null;
		}
		
		AppliedModulesBean l_applied_modules_bean = c_add_edit_allowed_ips_bean.getAppliedModules();
		if(l_applied_modules_bean == null)
		{
			return null;
		}
		
		List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> l_module_name_list = getModuleList(l_applied_modules_bean);
		AppliedValueSettings l_applied_value_setting = new AppliedValueSettings(l_applied_modules_bean.getId(), l_applied_modules_bean.getName(),
				l_module_name_list, "", "", l_applied_modules_bean.getType(), l_applied_modules_bean.getModeBean().getMode(),"");	
		
		AllowedIPSettings l_abs_allowed_ip_settings = getAllowedIPSettings(l_applied_value_setting, c_add_edit_allowed_ips_bean);	
		return l_abs_allowed_ip_settings;
	}
	
	/**
	 * Never returns null. A null argument gives an empty AllowedIPSettings.
	 */
	private static AllowedIPSettings getAllowedIPSettings(AppliedValueSettings c_applied_value_settings, EditAllowedIPsBean c_add_edit_allowed_ips_bean)
	{
		AllowedIPSettings l_allowed_ip_settings = new AllowedIPSettings();
		if(c_applied_value_settings == null || c_add_edit_allowed_ips_bean == null)
		{
			return l_allowed_ip_settings;
		}
		getAllowedIPListInPolicy(c_add_edit_allowed_ips_bean, l_allowed_ip_settings);
		l_allowed_ip_settings.setAppliedValueSettings(c_applied_value_settings);
		return l_allowed_ip_settings;
	}
	
	/**
	 * Merges the submitted IP ranges by allowed-IP ID. The snapshot comes from the new,
	 * just-created settings object, so on this path nothing is normally matched or removed.
	 */
	private static void getAllowedIPListInPolicy(EditAllowedIPsBean c_add_edit_allowed_ips_bean, AllowedIPSettings c_allowed_ip_settings)
	{
		if(c_add_edit_allowed_ips_bean == null || c_allowed_ip_settings == null)
		{
			return;
		}

		List<AllowedIP> l_allowed_ip_list= c_allowed_ip_settings.getAllowedIPList();
		ArrayList<EditAllowedIPBean> l_edit_allowed_ip_bean_list = 
			EditUser.getEditAllowedIPBeanList(false, l_allowed_ip_list);
		
		// Add Allowed IP and update its settings
		for(EditAllowedIPBean l_edit_allowed_ip_bean: c_add_edit_allowed_ips_bean.getEditAllowedIPBeanList())
		{
			boolean l_found = false;
			// A range is built from its from and to values as given. No ordering or format check
			// is made here.
			AllowedIP l_allowed_ip = new AllowedIP(l_edit_allowed_ip_bean.getAllowedIPId(), l_edit_allowed_ip_bean.getFrom(), 
					l_edit_allowed_ip_bean.getTo());	
			
			for(Iterator<EditAllowedIPBean> iterator = l_edit_allowed_ip_bean_list.iterator(); iterator.hasNext();)
			{
				EditAllowedIPBean l_old_allowed_ip = iterator.next();
				if(l_old_allowed_ip.getAllowedIPId().equals(l_edit_allowed_ip_bean.getAllowedIPId()))
				{
					l_found = true;
					iterator.remove();
					break;
				}
			}
			if(l_found)
			{
				AllowedIP l_old_allowed_ip = c_allowed_ip_settings.getAllowedIP(l_allowed_ip.getID());
				if(l_old_allowed_ip == null)
				{
					continue;
				}
				l_allowed_ip.clone(l_old_allowed_ip);
			}
			else{
				c_allowed_ip_settings.addAllowedIP(l_allowed_ip);
			}
		}
		
		// Remove AllowedIP
		for(EditAllowedIPBean l_edit_allowed_ip_bean: l_edit_allowed_ip_bean_list)
		{
			AllowedIP l_allowed_ip = c_allowed_ip_settings.getAllowedIP(l_edit_allowed_ip_bean.getAllowedIPId());
			if(l_allowed_ip == null)
			{
				continue;
			}
			c_allowed_ip_settings.removeAllowedIP(l_allowed_ip);
		}
	}
	
	/**
	 * Each category is updated independently. One with a null sub-bean is skipped without
	 * affecting the rest.
	 */
	private static void updateOthers(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null)
		{
			return ;
		}
		updateTempDir(c_default_values, c_request, c_others_bean);	
		updateFollowLink(c_default_values, c_request, c_others_bean);	
		updateVolumeShadowCopy(c_default_values, c_request, c_others_bean);
		updateFilePermissions(c_default_values, c_request, c_others_bean);	
		updateArchivedLogDeletion(c_default_values, c_request, c_others_bean);	
		updateOpenDirect(c_default_values, c_request, c_others_bean);	
		updateGranularRestore(c_default_values, c_request, c_others_bean);
		updateCompressions(c_default_values, c_request, c_others_bean);		
        updateEncryption(c_default_values, c_request, c_others_bean);
	}
	
	/**
	 * A null temporary-directory bean leaves both its enable flag and its list untouched.
	 */
	private static void updateTempDir(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getTemporaryDirectory() == null)
		{
			return ;
		}
		
		TemporaryDirectorySettingsList l_temporary_directory_settings_list = c_default_values.getTemporaryDirectorySettingsList();
		
		l_temporary_directory_settings_list.setEnable(c_others_bean.getTemporaryDirectory().isEnable());
		
		// The final true flag is passed on to getEditTempDirBeanList. It is the only
		// other-settings category that takes such a flag.
		updateEditOthersBeanList(c_others_bean.getEditTemporaryDirectoryBeanList(), 
				getEditTempDirBeanList(c_request, l_temporary_directory_settings_list, true),
				l_temporary_directory_settings_list);
	}

	private static void updateFollowLink(
			DefaultValues c_default_values, HttpServletRequest c_request,
			EditDefaultValuesBean$OthersBean c_others_bean)
	{	
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getFollowLink() == null)
		{
			return ;
		}
		
		FollowLinkSettingsList l_follow_link_settings_list = c_default_values.getFollowLinkSettingsList();
		
		l_follow_link_settings_list.setEnable(c_others_bean.getFollowLink().isEnable());
		
		updateEditOthersBeanList(c_others_bean.getEditFollowLinkBeanList(), 
				getEditFollowLinkBeanList(c_request, l_follow_link_settings_list),
				l_follow_link_settings_list);
	}
	
	private static void updateVolumeShadowCopy(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getVolumeShadowCopy() == null)
		{
			return ;
		}
		
		VolumeShadowCopySettingsList l_volume_shadow_copy_settings_list = c_default_values.getVolumeShadowCopySettingsList();

		l_volume_shadow_copy_settings_list.setEnable(c_others_bean.getVolumeShadowCopy().isEnable());
		
		updateEditOthersBeanList(c_others_bean.getEditVolumeShadowCopyBeanList(), 
				getEditVolumeShadowCopyBeanList(c_request, l_volume_shadow_copy_settings_list),
				l_volume_shadow_copy_settings_list);
	}

	private static void updateFilePermissions(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getFilePermissions() == null)
		{
			return ;
		}
		
		FilePermissionsSettingsList l_file_permissions_settings_list = c_default_values.getFilePermissionsSettingsList();
		
		l_file_permissions_settings_list.setEnable(c_others_bean.getFilePermissions().isEnable());
		
		updateEditOthersBeanList(c_others_bean.getEditFilePermissionsBeanList(), 
				getEditFilePermissionsBeanList(c_request, l_file_permissions_settings_list),
				l_file_permissions_settings_list);
	}
	
	private static void updateArchivedLogDeletion(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getArchivedLogDeletion() == null)
		{
			return ;
		}
		
		ArchivedLogDeletionSettingsList l_archived_log_deletion_settings_list = c_default_values.getArchivedLogDeletionSettingsList();
		
		l_archived_log_deletion_settings_list.setEnable(c_others_bean.getArchivedLogDeletion().isEnable());
		
		updateEditOthersBeanList(c_others_bean.getEditArchivedLogDeletionBeanList(), 
				getEditArchivedLogDeletionBeanList(c_request, l_archived_log_deletion_settings_list),
				l_archived_log_deletion_settings_list);
	}

	private static void updateOpenDirect(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getOpenDirect() == null)
		{
			return ;
		}
		
		OpenDirectSettingsList l_open_direct_settings_list = c_default_values.getOpenDirectSettingsList();

		l_open_direct_settings_list.setEnable(c_others_bean.getOpenDirect().isEnable());
		
		updateEditOthersBeanList(c_others_bean.getEditOpenDirectBeanList(), 
				getEditOpenDirectBeanList(c_request, l_open_direct_settings_list),
				l_open_direct_settings_list);
	}

	private static void updateGranularRestore(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getGranularRestore() == null)
		{
			return ;
		}
		
		GranularRestoreSettingsList l_granular_restore_settings_list = c_default_values.getGranularRestoreSettingsList();

		l_granular_restore_settings_list.setEnable(c_others_bean.getGranularRestore().isEnable());
		
		updateEditOthersBeanList(c_others_bean.getEditGranularRestoreBeanList(), 
				getEditGranularRestoreBeanList(c_request, l_granular_restore_settings_list),
				l_granular_restore_settings_list);
	}
	
	private static void updateCompressions(DefaultValues c_default_values, HttpServletRequest c_request, EditDefaultValuesBean$OthersBean c_others_bean)
	{
		if (c_default_values == null || c_request == null || c_others_bean == null || c_others_bean.getCompressions() == null)
		{
			return ;
		}
		
		CompressionsSettingsList l_compressions_settings_list = c_default_values.getCompressionsSettingsList();

		l_compressions_settings_list.setEnable(c_others_bean.getCompressions().isEnable());
		
		updateEditOthersBeanList(c_others_bean.getEditCompressionsBeanList(), 
				getEditCompressionsBeanList(c_request, l_compressions_settings_list),
				l_compressions_settings_list);
	}

	/*
	 * Update encryption settings.
	 */
	private static void updateEncryption(
		DefaultValues pDefaultValues,
		HttpServletRequest pRequest,
		EditDefaultValuesBean$OthersBean pEditDefaultValueOthersBean)
	{
		if (pDefaultValues == null || pRequest == null || pEditDefaultValueOthersBean == null || pEditDefaultValueOthersBean.getEncryption() == null)
		{
			return;
		}

		EncryptionSettingsList encryptionSettingsList = pDefaultValues.getEncryptionSettingsList();

		// The enabled flag on the whole list is set before any per-entry changes. It is applied
		// even when no entries change.
		encryptionSettingsList.setEnable(pEditDefaultValueOthersBean.getEncryption().isEnable());

		// Check if there's any Encryption Setting Bean added, edited, or deleted
		ArrayList<EditOthersBean> als = getEditEncryptionBeanList(pRequest, encryptionSettingsList);

		updateEditOthersBeanList(pEditDefaultValueOthersBean.getEditEncryptionBeanList(), als, encryptionSettingsList);
	}

	/**
	 * Update other beans.
	 * 
	 * @param pEditOthersBeanList - Latest Bean list
	 * @param pEditEditOthersBeanList - Old Bean list
	 * @param pSettingsList - current settings values
	 */
	private static void updateEditOthersBeanList(ArrayList<EditOthersBean> pEditOthersBeanList, 
												 ArrayList<EditOthersBean> pEditEditOthersBeanList,
												 AbstractSettingsList pSettingsList)
	{
		// Differentiate what is added, edited, deleted.
		if (pEditOthersBeanList == null || pEditEditOthersBeanList == null || pSettingsList == null)
		{
			return;
		}

		for (EditOthersBean latestEditOthersBean : pEditOthersBeanList)
		{
			boolean isIDExist = false;
			AbstractSettings pLatestSettings = getSettings(latestEditOthersBean, pSettingsList);

			// Each bean in the latest list is looked up by ID in the old list. If it is found, the
			// entry is edited; if not, it is new.
			for (Iterator<EditOthersBean> itRemove = pEditEditOthersBeanList.iterator(); itRemove.hasNext();)
			{
				EditOthersBean oldEditOthersBean = itRemove.next();
				String oldEditOthersBeanID = "";

				oldEditOthersBeanID = getEditOthersBeanID(oldEditOthersBean, pSettingsList);

				// IDs are matched as strings, and a null bean gives "" from getEditOthersBeanID,
				// so two null beans count as the same entry.
				if (oldEditOthersBeanID.equals(getEditOthersBeanID(latestEditOthersBean, pSettingsList)))
				{
					isIDExist = true;
					// The matched old bean is taken out of pEditEditOthersBeanList, so only
					// unmatched old beans are left for the removal loop below. Because the loop
					// stops at the first match, a duplicate ID in the latest list matches at most
					// one old bean.
					itRemove.remove();
					break;
				}
			}

			if (isIDExist)
			{
				// Update on OldEditOthersBean
				AbstractSettings oldSettings = pSettingsList.get(pLatestSettings.getAppliedValueSettings().getID());
				
				if (oldSettings == null)
				{
					continue;
				}
				
				// The latest values are copied onto the existing entry rather than replacing it,
				// so the object held in pSettingsList stays the same and only its fields change.
				pLatestSettings.copy(oldSettings);
			}
			else
			{
				// Newly added setting
				pSettingsList.add(pLatestSettings);
			}
		}

		// Remove settings whose beans are no longer present
		for (EditOthersBean removeSettings : pEditEditOthersBeanList)
		{
			String removeSettingsID = getEditOthersBeanID(removeSettings, pSettingsList);
			AbstractSettings oldSettings = pSettingsList.get(removeSettingsID);
			
			if (oldSettings == null)
			{
				continue;
			}
			
			pSettingsList.remove(oldSettings);
		}
	}

	/**
	 * Gets the ID of the bean's applied module for the settings type given by the list's runtime
	 * class. An unknown list type gives "". The sub-bean for that type has to be non-null.
	 */
	private static String getEditOthersBeanID(EditOthersBean pEditOthersBean, AbstractSettingsList pSettingsList)
	{
		if (pEditOthersBean == null)
		{
			return "";
		}
		
		if (pSettingsList instanceof TemporaryDirectorySettingsList)
		{
			return pEditOthersBean.getTempDir().getAppliedModules().getId();
		}
		else if (pSettingsList instanceof FollowLinkSettingsList)
		{
			return pEditOthersBean.getFollowLink().getAppliedModule().getId();
		}
		else if (pSettingsList instanceof VolumeShadowCopySettingsList)
		{
			return pEditOthersBean.getVolumeShadowCopy().getAppliedModule().getId();
		}
		else if (pSettingsList instanceof FilePermissionsSettingsList)
		{
			return pEditOthersBean.getFilePermissions().getAppliedModule().getId();
		}
		else if (pSettingsList instanceof ArchivedLogDeletionSettingsList)
		{
			return pEditOthersBean.getArchivedLogDeletion().getAppliedModule().getId();
		}
		else if (pSettingsList instanceof OpenDirectSettingsList)
		{
			return pEditOthersBean.getOpenDirect().getAppliedModule().getId();
		}
		else if (pSettingsList instanceof GranularRestoreSettingsList)
		{
			return pEditOthersBean.getGranularRestore().getAppliedModules().getId();
		}
		else if (pSettingsList instanceof CompressionsSettingsList)
		{
			return pEditOthersBean.getCompressions().getAppliedModules().getId();
		}
		else if (pSettingsList instanceof EncryptionSettingsList)
		{
			return pEditOthersBean.getEncryption().getAppliedModules().getId();
		}
		
		return "";
	}
	
	/**
	 * Builds a new settings object of the list's runtime type from the bean. It returns null when
	 * the bean, its temp-dir bean or the list is null, when the applied module is missing, or when
	 * the list type is unknown.
	 */
	private static AbstractSettings getSettings(EditOthersBean pEditOthersBean, AbstractSettingsList pSettingsList)
	{
		// getSettings returns null at once when getTempDir() is null, even for list types that
		// never read the temp-dir bean, so every other settings type also needs a non-null
		// temp-dir bean.
		if (pEditOthersBean == null || pEditOthersBean.getTempDir() == null || pSettingsList == null)
		{
			return null;
		}
		
		AbstractSettings pLatestSettings = null;
		
		if (pSettingsList instanceof TemporaryDirectorySettingsList)
		{
			EditOthersBean$TempDirBean editTempDirBean = pEditOthersBean.getTempDir();
			
			AppliedModulesBean appliedModulesBean = editTempDirBean.getAppliedModules();
			
			if (appliedModulesBean == null)
			{
				return null;
			}
			
			// Only the temp-dir settings carry the OS from the bean. In every other branch that
			// slot is "".
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModulesBean.getId(),
																				appliedModulesBean.getName(),
																				getModuleList(appliedModulesBean),
																				"",
																				appliedModulesBean.getOsBean().getOs(),
																				appliedModulesBean.getType(),
																				appliedModulesBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new TemporaryDirectorySettings(appliedValueSetting,
				 											 editTempDirBean.getPath(),
				 											 editTempDirBean.isRemove());
			return pLatestSettings;
		}
		else if (pSettingsList instanceof FollowLinkSettingsList)
		{
			EditOthersBean$FollowLinkBean followLinkBean = pEditOthersBean.getFollowLink();
			
			AppliedModuleBean appliedModuleBean = followLinkBean.getAppliedModule();
			
			if (appliedModuleBean == null)
			{
				return null;
			}
			
			// Follow-link, volume-shadow-copy, file-permission and open-direct settings always
			// apply to the FILE module only, whatever the bean selects. Archived-log deletion
			// always applies to ORACLE_DB only.
			List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> lstAppliedModule = PolicyUtil.createModules(new String[] { IConstant$Module.FILE.getName() });
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModuleBean.getId(),
																				appliedModuleBean.getName(),
																				lstAppliedModule,
																				"",
																				"",
																				appliedModuleBean.getType(),
																				appliedModuleBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new FollowLinkSettings(appliedValueSetting, 
													 followLinkBean.isEnable());
			
			return pLatestSettings;
		}
		else if (pSettingsList instanceof VolumeShadowCopySettingsList)
		{
			EditOthersBean$VolumeShadowCopyBean volumeShadowCopyBean = pEditOthersBean.getVolumeShadowCopy();
			
			AppliedModuleBean appliedModuleBean = volumeShadowCopyBean.getAppliedModule();
			
			if (appliedModuleBean == null)
			{
				return null;
			}
			
			List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> lstAppliedModule = PolicyUtil.createModules(new String[] { IConstant$Module.FILE.getName() });
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModuleBean.getId(),
																				appliedModuleBean.getName(),
																				lstAppliedModule,
																				"",
																				"",
																				appliedModuleBean.getType(),
																				appliedModuleBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new VolumeShadowCopySettings(appliedValueSetting,
														   volumeShadowCopyBean.isEnable());
			return pLatestSettings;
		}
		else if (pSettingsList instanceof FilePermissionsSettingsList)
		{
			EditOthersBean$FilePermissionsBean filePermissionsBean = pEditOthersBean.getFilePermissions();
			
			AppliedModuleBean appliedModuleBean = filePermissionsBean.getAppliedModule();
			
			if (appliedModuleBean == null)
			{
				return null;
			}
			
			List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> lstAppliedModule = PolicyUtil.createModules(new String[] { IConstant$Module.FILE.getName() });
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModuleBean.getId(),
																				appliedModuleBean.getName(),
																				lstAppliedModule,
																				"",
																				"",
																				appliedModuleBean.getType(),
																				appliedModuleBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new FilePermissionsSettings(appliedValueSetting,
														 filePermissionsBean.isEnable());
			return pLatestSettings;
		}
		else if (pSettingsList instanceof ArchivedLogDeletionSettingsList)
		{
			EditOthersBean$ArchivedLogDeletionBean archivedLogDeletionBean = pEditOthersBean.getArchivedLogDeletion();
			
			AppliedModuleBean appliedModuleBean = archivedLogDeletionBean.getAppliedModule();
			
			if (appliedModuleBean == null)
			{
				return null;
			}
			
			List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> lstAppliedModule = PolicyUtil.createModules(new String[] { IConstant$Module.ORACLE_DB.getName() });
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModuleBean.getId(),
																				appliedModuleBean.getName(),
																				lstAppliedModule,
																				"",
																				"",
																				appliedModuleBean.getType(),
																				appliedModuleBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new ArchivedLogDeletionSettings(appliedValueSetting,
															  archivedLogDeletionBean.isEnable(),
															  archivedLogDeletionBean.getDays());
			return pLatestSettings;
		}
		else if (pSettingsList instanceof OpenDirectSettingsList)
		{
			EditOthersBean$OpenDirectBean openDirectBean = pEditOthersBean.getOpenDirect();
			
			AppliedModuleBean appliedModuleBean = openDirectBean.getAppliedModule();
			
			if (appliedModuleBean == null)
			{
				return null;
			}
			
			List<com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings> lstAppliedModule = PolicyUtil.createModules(new String[] { IConstant$Module.FILE.getName() });
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModuleBean.getId(),
																				appliedModuleBean.getName(),
																				lstAppliedModule,
																				"",
																				"",
																				appliedModuleBean.getType(),
																				appliedModuleBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new OpenDirectSettings(appliedValueSetting,
											 openDirectBean.isEnable());
			return pLatestSettings;
		}
		else if (pSettingsList instanceof GranularRestoreSettingsList)
		{
			EditOthersBean$GranularRestoreBean granularRestoreBean = pEditOthersBean.getGranularRestore();
			
			AppliedModulesBean appliedModulesBean = granularRestoreBean.getAppliedModules();
			
			if (appliedModulesBean == null)
			{
				return null;
			}
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModulesBean.getId(),
																				appliedModulesBean.getName(),
																				getModuleList(appliedModulesBean),
																				"",
																				"",
																				appliedModulesBean.getType(),
																				appliedModulesBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new GranularRestoreSettings(appliedValueSetting,
											 granularRestoreBean.isEnable());
			
			return pLatestSettings;
		}
		else if (pSettingsList instanceof CompressionsSettingsList)
		{
			EditOthersBean$CompressionsBean compressionsBean = pEditOthersBean.getCompressions();
			
			AppliedModulesBean appliedModulesBean = compressionsBean.getAppliedModules();
			
			if (appliedModulesBean == null)
			{
				return null;
			}
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModulesBean.getId(),
																				appliedModulesBean.getName(),
																				getModuleList(appliedModulesBean),
																				"",
																				"",
																				appliedModulesBean.getType(),
																				appliedModulesBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new CompressionsSettings(appliedValueSetting,
											 compressionsBean.getType());
			
			return pLatestSettings;
		}
		else if (pSettingsList instanceof EncryptionSettingsList)
		{
			EditOthersBean$EncryptionBean encryptionBean = pEditOthersBean.getEncryption();
			
			AppliedModulesBean appliedModulesBean = encryptionBean.getAppliedModules();
			
			if (appliedModulesBean == null)
			{
				return null;
			}
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModulesBean.getId(),
																				appliedModulesBean.getName(),
																				getModuleList(appliedModulesBean),
																				"",
																				"",
																				appliedModulesBean.getType(),
																				appliedModulesBean.getModeBean().getMode(),
																				"");
			// The key length arrives as a string and goes through Integer.parseInt, so a missing
			// or non-numeric length throws NumberFormatException.
			if (encryptionBean.isEnable())
			{
				// Encryption is being enabled.
				pLatestSettings = new EncryptionSettings(appliedValueSetting,
						encryptionBean.getAlgorithm(),
						encryptionBean.getMethod(),
						encryptionBean.getKey(),
						Integer.parseInt(encryptionBean.getLength()),
						encryptionBean.getType(),
						encryptionBean.getKeyType());
			}
			else
			{
				// Encryption is turn OFF..
				com.ixdaria.afc.io.CryptoInfo enchryptionSettings = com.ixdaria.afc.io.CryptoInfo.getDefault(); // EncryptionParams -> built CryptoInfo (its getDefault: the no-encryption values; method = mode, length = key length)
				
				// When encryption is off, the default EncryptionParams values fill the settings
				// and the type is set to "NOENCRYPT". The key type from the bean is still kept.
				pLatestSettings = new EncryptionSettings(appliedValueSetting,
						enchryptionSettings.getAlgorithm(),
						enchryptionSettings.getMode(),
						enchryptionSettings.getKey(),
						enchryptionSettings.getKeyLength(),
						"NOENCRYPT",
						encryptionBean.getKeyType());
			}
			
			return pLatestSettings;
		}
		
		return null;
	}
	
	/**
	 * Applies each section of the submitted preempted-values form to pPreValues in turn. If
	 * pPreValues, the request or the bean is null, nothing changes.
	 */
	private static void updatePreValues(PreemptedValues pPreValues, HttpServletRequest pRequest, EditPreemptedValuesBean pEditValueBean, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> pDestOptBeanSystemDestList, List<EditCustomDestinationBean> pCustomDestList)
	{
		if (pPreValues == null || pRequest == null || pEditValueBean == null)
		{
			return;
		}

		updateSource(pPreValues, pRequest, pEditValueBean.getSource());
		updateSchedule(pPreValues, pRequest, pEditValueBean);
		updateCdp(pPreValues, pRequest, pEditValueBean);
		updateDestination(pPreValues, pRequest, pEditValueBean, pDestOptBeanSystemDestList, pCustomDestList);
		updateInFileDelta(pPreValues, pRequest, pEditValueBean);
		updateRetentionPolicy(pPreValues, pRequest, pEditValueBean);
		updateCommands(pPreValues, pRequest, pEditValueBean);
		updateReminder(pPreValues, pRequest, pEditValueBean);
		updateBandwidthControl(pPreValues, pRequest, pEditValueBean);
		updateAllowedIP(pPreValues, pRequest, pEditValueBean);
		updateOthers(pPreValues, pRequest, pEditValueBean.getOthers());
	}

	private static void updateSource(PreemptedValues pPreValues, HttpServletRequest pRequest, EditDefaultValuesBean$SourceBean pEditSourceBean)
	{
		if (pPreValues == null || pRequest == null || pEditSourceBean == null)
		{
			return;
		}

		updateFilter(pPreValues, pRequest, pEditSourceBean);
		updateAdvanced(pPreValues, pRequest, pEditSourceBean);
	}

	/**
	 * Only follow-link, volume shadow copy, file permissions, archived-log deletion and
	 * compressions are updated from the others bean here.
	 */
	private static void updateOthers(PreemptedValues pPreValues, HttpServletRequest pRequest, EditDefaultValuesBean$OthersBean pEditOthersBean)
	{
		if (pPreValues == null || pRequest == null || pEditOthersBean == null)
		{
			return;
		}
		updateFollowLink(pPreValues, pRequest, pEditOthersBean);
		updateVolumeShadowCopy(pPreValues, pRequest, pEditOthersBean);
		updateFilePermissions(pPreValues, pRequest, pEditOthersBean);
		updateArchivedLogDeletion(pPreValues, pRequest, pEditOthersBean);
		updateCompressions(pPreValues, pRequest, pEditOthersBean);
	}

	private static void updatePreemptedBSets(PreemptedBackupSetSettings pPreBSets, HttpServletRequest pRequest, List<EditBackupSetBean> pEditBSetList, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> pDestOptBeanSystemDestList, List<EditCustomDestinationBean> pCustomDestList)
	{
		if (pEditBSetList == null || pRequest == null || pPreBSets == null)
		{
			return;
		}

		List<EditBackupSetBean> editBSetList = null;

		try
		{
			// The current preempted backup sets are turned into beans so they can be compared by
			// ID with the submitted list.
			editBSetList = EditUser.getEditBackupSetBeanList(pPreBSets.getPreemptedBackupSetList(), "OBM", null, pRequest, pDestOptBeanSystemDestList, pCustomDestList, null, null);
		}
		catch (com.ixdaria.afc.vmware.InvalidVMHostTypeException vmw)
		{
			// If a VMware error occurs while the beans are being built, it is passed on so the
			// save fails; no backup set is added, changed or removed.
			throw vmw;
		}

		for (EditBackupSetBean editBackupSetBean : pEditBSetList)
		{
			boolean isIDExist = false;
			for (Iterator<EditBackupSetBean> itRemove = editBSetList.iterator(); itRemove.hasNext();)
			{
				EditBackupSetBean oldEditbackupSetBean = itRemove.next();
				// Both beans must have a non-null general bean with a non-null ID, or this
				// comparison throws.
				if (oldEditbackupSetBean.getGeneral().getId().equals(editBackupSetBean.getGeneral().getId()))
				{
					isIDExist = true;
					// A matched old bean is removed so that editBSetList ends up holding only the
					// backup sets that were deleted from the form.
					itRemove.remove();
					break;
				}
			}

			if (isIDExist)
			{
				updateBackupSet(editBackupSetBean, pRequest, pPreBSets.getBackupSet(editBackupSetBean.getGeneral().getId()));
			}
			else
			{
				addBackupSet(editBackupSetBean, pRequest, pPreBSets);
			}
		}

		// Whatever is left had no matching ID in the submitted list, so it is removed if it still
		// exists in pPreBSets.
		for (EditBackupSetBean deletedBackupSetBean : editBSetList)
		{
			PreemptedBackupSet deletePreBSet = pPreBSets.getBackupSet(deletedBackupSetBean.getGeneral().getId());
			if (deletePreBSet == null)
			{
				continue;
			}

			pPreBSets.removeBackupSet(deletePreBSet);
		}
	}

	/**
	 * Adds a new preempted backup set built from the submitted bean. If the general, Windows-auth,
	 * source, schedules, destinations, commands, others or allowed-IPs bean is null, nothing is
	 * added.
	 */
	private static void addBackupSet(EditBackupSetBean pEditBackupSetBean, HttpServletRequest pRequest, PreemptedBackupSetSettings pPreBSets)
	{
		if (pEditBackupSetBean == null || pRequest == null || pPreBSets == null)
		{
			return;
		}

		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean = pEditBackupSetBean.getGeneral();
		if (editGeneralBean == null)
		{
			return;
		}

		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$WinUserAuthBean winUserAuthBean = editGeneralBean.getWinUserAuth();
		if (winUserAuthBean == null)
		{
			return;
		}

		EditSourceBean editSourceBean = pEditBackupSetBean.getSource();
		if (editSourceBean == null)
		{
			return;
		}

		EditSourceBean$AdvancedBean advancedBean = editSourceBean.getAdvanced();
		// A missing advanced bean gives empty select and deselect source lists instead of stopping
		// the add.
		ArrayList<String> selectSourceList = (advancedBean == null ? new ArrayList<String>() : getBackupSourceList(advancedBean.getEditSelectSourceBeanList()));
		ArrayList<String> deselectSourceList = (advancedBean == null ? new ArrayList<String>() : getBackupSourceList(advancedBean.getEditDeselectSourceBeanList()));

		EditSchedulesBean editSchedulesBean = pEditBackupSetBean.getSchedules();
		if (editSchedulesBean == null)
		{
			return;
		}

		EditDestinationsBean editDestinationsBean = pEditBackupSetBean.getDestinations();
		if (editDestinationsBean == null)
		{
			return;
		}

		EditCommandsBean editCommandsBean = pEditBackupSetBean.getCommands();
		if (editCommandsBean == null)
		{
			return;
		}

		EditOthersBean editOthersBean = pEditBackupSetBean.getOthers();
		if (editOthersBean == null)
		{
			return;
		}

		EditAllowedIPsBean editAllowedIPsBean = pEditBackupSetBean.getAllowedIPs();
		if (editAllowedIPsBean == null)
		{
			return;
		}

		// editOthersBean's temp-dir, volume-shadow-copy, file-permissions, compressions and
		// follow-link sub-beans are read without null checks, so each must be present. Several
		// values are fixed for a new set, such as 262144L and 60, and new empty RunBackup,
		// LocalCopy, default, index, dedup, migration and password settings objects are passed in.
		// 43-arg form in no file -> the built PreemptedBackupSet 48-arg constructor (delete off; dedup, recycle bin, restore drill and server job runner at defaults; its single CDP slot takes the v7 settings, the v6 placeholder has no slot)
		PreemptedBackupSet preBSet = new PreemptedBackupSet(editGeneralBean.getId(),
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
															false /* delete */,
															editOthersBean.getFollowLink().isEnable(),
															editGeneralBean.getOs() /* OS */,
															false /* resolved from default set */,
															getApplicationSettings(editGeneralBean, editSourceBean.getBackupSource(), null, false),
															selectSourceList,
															deselectSourceList,
															getInFileDeltaSettings(pEditBackupSetBean.getInFileDelta()),
															getScheduleSettings(editSchedulesBean, pRequest, editGeneralBean.getType(), editGeneralBean.getVersion(), editGeneralBean.getBkpMethodType()),
															getFilterSettings(pRequest, editSourceBean.getFilterSettings()),
															getRetentionPolicySettings(pRequest, pEditBackupSetBean.getRetentionPolicy()),
															getCommandList(editCommandsBean.getEditPreCommandBeanList()),
															getCommandList(editCommandsBean.getEditPostCommandBeanList()),
															getReminderSettings(pEditBackupSetBean.getReminder()),
															new RunBackupSettings(),
															getCdpSettingsV7(pRequest, pEditBackupSetBean.getCdp()),
															getEncryptionSettings(editOthersBean.getEncryption()),
															getDestinationSettings(editDestinationsBean, pRequest),
															getBandwidthControlSettings(pRequest, pEditBackupSetBean.getBandwidthControls()),
															new DeduplicationSettings(),
															new RecycleBinSettings(),
															new RestoreDrillSettings(),
															new ServerJobRunnerSettings(),
															false /* backup EFS file */,
															"",
															"" /* remark */,
															new LocalCopySettings(),
															getAllowedIPList(editAllowedIPsBean),
															new DefaultBSetSettings(),
															new IndexSettings(),
															new DedupSettings(),
															new DataMigrationSettings(),
															new V6Passwords());
		// The open-direct flag is set after construction and before the set is added, so the added
		// set already carries it.
		setOpenDirectEnabled(preBSet, editOthersBean);
		pPreBSets.addBackupSet(preBSet);
	}

	/**
	 * Fills the user's per-destination quota list from the quota settings of the user settings,
	 * unless the profile bean carries its own destination quota list.
	 * 
	 * @param p_user
	 * @param p_userSettings
	 * @param peupb
	 */
	private static void updateQuotaSettings(User p_user, UserSettings p_userSettings, EditUserProfileBean peupb)
	{
		if(p_user == null)
		{
			return;
		}
		
		// A destination quota list on the profile bean takes precedence and is applied as an admin
		// edit, so read-only entries are overwritten too. In that case the migrated flag is not
		// set.
		if(peupb != null && peupb.getDestinationQuotaList() != null){
			updatePerDestinationQuotaList(peupb.getDestinationQuotaList(), p_user, true);
			return;
		}
		
		// The new entries are appended to the user's current list, so calling this twice would add
		// them twice.
		List<com.ixdaria.obx.cxp.obs.DestinationQuotaBean> dqbList = p_user.getDestinationQuotaList();
		
		// p_userSettings must be non-null once p_user is non-null; it is not checked.
		UserQuotaSettings userQuotaSettings = p_userSettings.getUserQuotaSettings();
		
		// no quota settings: add a default quota of 52428800 for the OBS destination
		if (userQuotaSettings == null)
		{
			// This default is 52428800 bytes, which is 50 MB (50 × 1024 × 1024).
			dqbList.add(new com.ixdaria.obx.cxp.obs.DestinationQuotaBean(true, IConstant.DestinationType.OBS.name(), 52428800L)); 
		}
		else
		{
			for (com.ixdaria.obx.cxp.obs.DestinationQuotaBean currentQuotaBean : userQuotaSettings.getQuotaList())
			{
				dqbList.add(currentQuotaBean);
			}
		}
		
		// update the quota list in memory
		p_user.setDestinationQuotaList(dqbList);
		
		// mark the quota settings as migrated
		p_user.setQuotaSettingMigrated(true);
	}

	/**
	 * The message is written to the system log only while debug is enabled in DebugConfig.
	 */
	public static void printDebug(String p_msg)
	{
		if (DebugConfig.debugEnabled)
		{
			ServerContext.getSystemLog().addLog(p_msg, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemInfo);
		}
	}

	private static void updateUserProfile(EditUserProfileBean p_editUserProfileBean, User p_user, HttpSession p_session)
	{
		p_user.setHostname(p_editUserProfileBean.getHostName());
		p_user.setAlias(p_editUserProfileBean.getAlias().getValue());
		p_user.setType(p_editUserProfileBean.getType());
		updateUserSuspendSettings(p_editUserProfileBean.isSuspendEnable(), p_editUserProfileBean.getSuspendDateInDateFormat(), p_user);
		p_user.setStatus(p_editUserProfileBean.getStatus());
		p_user.setLanguage(p_editUserProfileBean.getLanguage().getValue());
		p_user.setTimezone(p_editUserProfileBean.getTimezone().getValue());
		// only update the field if the field is write-able
		if(!p_editUserProfileBean.getUploadEncryptionKey().isReadOnly())
		{
			p_user.setUploadEncryptionKey(p_editUserProfileBean.getUploadEncryptionKey().isEnable());
		}
		p_user.setNotes(p_editUserProfileBean.getNote());
		p_user.setClientType(p_editUserProfileBean.getClientType());
		p_user.setHostQuotaEnabled(p_editUserProfileBean.getHostLimitBean().isEnable());
		p_user.setHostQuota(p_editUserProfileBean.getHostLimitBean().getMaxHost());
		p_user.setRunDirectQuotaEnabled(p_editUserProfileBean.getRunDirectBean().isEnable());
		p_user.setRunDirectQuota(p_editUserProfileBean.getRunDirectBean().getMaxVm());

		updateModuleSettings(p_editUserProfileBean, p_user);

		updateContactList(p_editUserProfileBean.getEditContactBeanList(), p_user);
		updateUserGroupList(p_editUserProfileBean.getUserGroupIDList(), p_user);
		// This call passes false, so read-only destination quotas keep their stored values.
		updatePerDestinationQuotaList(p_editUserProfileBean.getDestinationQuotaList(), p_user, false);
	}

	private static void updateUserSuspendSettings(boolean p_isSuspendEnable, Date p_suspendDate, User p_user)
	{
		// Without a suspend date the suspend settings are left as they are, including the enabled
		// flag.
		if(p_suspendDate == null || p_user == null)
		{
			return;
		}

		UserSuspendSettings uss = p_user.getUserSuspendSettings();
		uss.setEnabled(p_isSuspendEnable);
		uss.setDate(p_suspendDate.getTime());
	}

	private static void updateModuleSettings(EditUserProfileBean p_editUserProfileBean, User p_user)
	{
		if(p_editUserProfileBean == null || p_user == null)
		{
			return;
		}

		ModuleSettings moduleSettings = p_user.getModuleSettings();
		applyModuleSettings(p_editUserProfileBean, moduleSettings);
	}

	/**
	 * The module settings of a user profile page as a new ModuleSettings (EditUserBean.getModuleSettings:
	 * the profile being edited, not yet saved to the user).
	 */
	public static ModuleSettings convertUserModuleSettings(EditUserProfileBean p_editUserProfileBean)
	{
		ModuleSettings moduleSettings = new ModuleSettings();
		if (p_editUserProfileBean != null)
		{
			applyModuleSettings(p_editUserProfileBean, moduleSettings);
		}
		return moduleSettings;
	}

	/** Copies the profile page's module flags and quotas onto the given module settings. */
	private static void applyModuleSettings(EditUserProfileBean p_editUserProfileBean, ModuleSettings moduleSettings)
	{
		moduleSettings.setMSExchangeBackupEnabled(p_editUserProfileBean.isMsExServer());
		moduleSettings.setMSSQLBackupEnabled(p_editUserProfileBean.isMssql());
		moduleSettings.setMySQLBackupEnabled(p_editUserProfileBean.isMysql());
		moduleSettings.setOracleBackupEnabled(p_editUserProfileBean.isOracle());
		moduleSettings.setLotusDominoBackupEnabled(p_editUserProfileBean.isLotusDomino());
		moduleSettings.setLotusNotesBackupEnabled(p_editUserProfileBean.isLotusNotes());
		moduleSettings.setMSWindowsSystemBackupEnabled(p_editUserProfileBean.isMsWinSys());
		moduleSettings.setMSWindowsSystemStateBackupEnabled(p_editUserProfileBean.isMsWinSysState());
		moduleSettings.setVMwareBackupEnabled(p_editUserProfileBean.isVmware());
		moduleSettings.setVMwareVMQuota(p_editUserProfileBean.getVmwareQuota());
		moduleSettings.setMSHyperVBackupEnabled(p_editUserProfileBean.isMsHyperV());
		moduleSettings.setMSHyperVVMQuota(p_editUserProfileBean.getMsHyperVQuota());
		moduleSettings.setMSExchangeMailboxBackupEnabled(p_editUserProfileBean.isMsExMail());
		moduleSettings.setMSExMailboxQuota(p_editUserProfileBean.getMsExMailQuota());
		moduleSettings.setNasClientEnabled(p_editUserProfileBean.isNasClient());
		moduleSettings.setShadowProtectBackupEnabled(p_editUserProfileBean.isShadowProtect());
		moduleSettings.setShadowCopyEnabled(p_editUserProfileBean.isVolumeShadowCopy());
		moduleSettings.setCDPEnabled(p_editUserProfileBean.isCdp());
		moduleSettings.setInFileDeltaEnabled(p_editUserProfileBean.isInFileDelta());

		moduleSettings.setVMwareVMQuotaType(p_editUserProfileBean.getVmwareQuotaType());
		moduleSettings.setMSHyperVVMQuotaType(p_editUserProfileBean.getMsHyperVQuotaType());
		moduleSettings.setMobileEnabled(p_editUserProfileBean.isMobile());
		moduleSettings.setMobileQuota(p_editUserProfileBean.getMobileQuota());

		moduleSettings.setOffice365MailEnabled(p_editUserProfileBean.isOffice365Mail());
		moduleSettings.setOffice365MailQuota(p_editUserProfileBean.getOffice365MailQuota());
		moduleSettings.setOffice365SharePointEnabled(p_editUserProfileBean.isOffice365SharePoint());
		moduleSettings.setOffice365SharePointQuota(p_editUserProfileBean.getOffice365SharePointQuota());

		moduleSettings.setOpenDirectEnabled(p_editUserProfileBean.isGranularRestore());
		moduleSettings.setOpenDirectQuota(p_editUserProfileBean.getGranularRestoreQuota());

		moduleSettings.setQnapEnabled(p_editUserProfileBean.isQnap());
	}

	private static void updateContactList(ArrayList<EditContactBean> p_contactList, User p_user)
	{
		if (p_contactList == null || p_user == null)
		{
			return;
		}

		ArrayList<EditContactBean> ocb = getEditContactBeanList(p_user.getContactList());

		// Add or update contact
		for (Iterator<EditContactBean> i = p_contactList.iterator(); i.hasNext();)
		{
			EditContactBean contactBean = i.next();

			boolean isExisted = false;

			Contact c = new Contact(contactBean.getContactId(), contactBean.getName(), contactBean.getEmailBean()
			                .getEmail(), contactBean.getEmailBean().isEncrypt(), contactBean.getEmailBean()
			                .getCertificate(), contactBean.getAddress(), contactBean.getCompany(), contactBean
			                .getWebsite(), contactBean.getPhone1(), contactBean.getPhone2());

			// Refer to ocb see if the added ones are in original contact list
			for (Iterator<EditContactBean> j = ocb.iterator(); j.hasNext();)
			{
				EditContactBean ecb = j.next();
				// A match takes the original contact out of ocb. Whatever remains in ocb after
				// this loop is the set of contacts that were dropped and get removed below.
				if (ecb.getContactId().equals(contactBean.getContactId()))
				{
					isExisted = true;

					// Remove the found contacts when they are processed
					j.remove();
					break;
				}
			}
			if (isExisted)
			{
				Contact oc = p_user.getContact(c.getID());
				if (oc == null)
				{
					continue;
				}

				// For a contact that already exists, the edited values are cloned onto the user's
				// existing Contact object. A contact the user no longer holds is skipped and is
				// not re-added.
				c.clone(oc);
			}
			else
			{
				p_user.addContact(c);
			}
		}

		// Remove contact
		for (Iterator<EditContactBean> i = ocb.iterator(); i.hasNext();)
		{
			EditContactBean ecb = i.next();

			Contact c = p_user.getContact(ecb.getContactId());
			if (c == null)
			{
				continue;
			}

			p_user.removeContact(c);
		}
	}

	private static void updateUserGroupList(List<String> p_userGroupList, User p_user)
	{
		// A new LinkedList is built instead of passing on the caller's list. p_userGroupList must
		// not be null, because it is not checked.
		LinkedList<String> ll = new LinkedList<String>();

		for (String str : p_userGroupList)
		{
			ll.add(str);
		}
		p_user.getGroupPolicySettings().setUserGroupIDList(ll);
	}

	private static void updatePerDestinationQuotaList(List<EditUserProfileBean$DestinationQuota> p_dqList, User p_user, boolean p_isFromAdmin)
	{
		List<com.ixdaria.obx.cxp.obs.DestinationQuotaBean> existingDQList = p_user.getDestinationQuotaList();
		List<com.ixdaria.obx.cxp.obs.DestinationQuotaBean> newDQList = new LinkedList<com.ixdaria.obx.cxp.obs.DestinationQuotaBean>();
		
		for (EditUserProfileBean$DestinationQuota currentEupQuota : p_dqList)
		{
			// Only edits from the user side honour read-only quotas. Admin calls always rebuild
			// the entry from the bean. If the existing list holds no match, the read-only
			// destination is left out of the new list altogether.
			if(!p_isFromAdmin && currentEupQuota.isReadonly() && existingDQList != null)
			{
				// read-only quota: keep the existing quota of this destination
				for(com.ixdaria.obx.cxp.obs.DestinationQuotaBean dqb : existingDQList)
				{
					if(!StringUtil.isEqual(dqb.getDestinationKey(), currentEupQuota.getDestinationKey()))
					{
						continue;
					}
					newDQList.add(dqb);
				}
			} else {
				// A quota of -1 is kept as -1 and is not scaled. Any other value is multiplied by
				// the unit parsed from the quota unit string, so a quota of 2 with a unit of
				// "1024" gives 2048. The unit string must be a decimal long or parseLong throws.
				newDQList.add(new com.ixdaria.obx.cxp.obs.DestinationQuotaBean(currentEupQuota.isEnabled(), currentEupQuota.getDestinationKey(), currentEupQuota.getQuota() == -1 ? -1 : (long)(currentEupQuota.getQuota() * Long.parseLong(currentEupQuota.getQuotaUnit()))));
			}
		}
		
		p_user.setDestinationQuotaList(newDQList);
	}

	private static void updateBackupSetList(List<EditBackupSetBean> p_editBackupSetBeanList, HttpServletRequest request, Policy p_policy, UserSettings p_settings, User p_user)
	{
		if (p_editBackupSetBeanList == null || request == null || p_settings == null || p_user == null)
		{
			return;
		}
		List<SystemDestination> systemDestinationList = new LinkedList<SystemDestination>();

		try
		{
			List<EditBackupSetBean> ebsbList = null;
			com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings backupDestinationSettings = BackupDestinationSettingsManager.getBackupDestinationSettings(p_settings);

			if (backupDestinationSettings != null && backupDestinationSettings.isEnable())
			{
				systemDestinationList = backupDestinationSettings.getSystemDestinationList();
			} // if (backupDestinationSettings != null && backupDestinationSettings.isEnable())
			// This is the current state the submitted list is compared against. Both are matched
			// by their general id.
			ebsbList = EditUser.getEditBackupSetBeanList(p_user.getBackupSetList(p_policy, false, false), p_user.getClientType(), backupDestinationSettings, request, getSystemDestinationBeanList(systemDestinationList), null, p_policy, null);

			for (EditBackupSetBean editBackupSetBean : p_editBackupSetBeanList)
			{
				boolean isExist = false;

				// check which one should be updated or being added
				for (Iterator<EditBackupSetBean> j = ebsbList.iterator(); j.hasNext();)
				{
					EditBackupSetBean oc = j.next();
					// Matching originals are taken out of ebsbList. Whatever remains after the
					// loop is the set of backup sets the user removed, and those get deleted
					// below.
					if (oc.getGeneral().getId().equals(editBackupSetBean.getGeneral().getId()))
					{
						isExist = true;

						// Remove it once it is processed
						j.remove();
						break;
					}
				}
				BackupSet originalBS = p_user.getBackupSet(editBackupSetBean.getGeneral().getId());
				boolean readonly = p_user.hasBackupSet(editBackupSetBean.getGeneral().getId());

				// The backup set exists for the policy but is not owned by this user, so it is
				// added as a read-only copy instead of being updated in place.
				readonly = !readonly && originalBS != null; // if the user does not have the backup set but overall exist then it should be read-only				
				if (originalBS == null || readonly)
				{
					addBackupSet(editBackupSetBean, request, p_user, readonly, p_policy);
				}
				else
				{
					updateBackupSet(editBackupSetBean, request, originalBS);
				}
			}

			// Remove backup set
			for (Iterator<EditBackupSetBean> i = ebsbList.iterator(); i.hasNext();)
			{
				EditBackupSetBean ocb = i.next();

				BackupSet originalBS = p_user.getBackupSet(ocb.getGeneral().getId());

				if (originalBS == null)
				{
					continue;
				}

				// Order of the delete: mark the set deleted, drop its scheduled jobs, stop
				// migration and clean v6 data, then detach it from the user. The user's
				// removeBackupSet call is the last step.
				for (com.ixdaria.obx.cxp.obs.SystemDestination dest : originalBS.getDestinationSettings().getSystemDestinationList())
					updateDelBSetList(dest.getID(), p_user.getID(), originalBS.getID());

				ServerContext.getJobManager().removeBackupSetJobs(p_user, originalBS.getID());

				// For V7 migration - Stop job and remove migration v6 data			
				stopDataMigNRemoveMigV6Data(p_user, originalBS);

				p_user.removeBackupSet(originalBS);
			}
		}
		catch (com.ixdaria.afc.vmware.InvalidVMHostTypeException e)
		{
			return;
		}
	}

	/**
	 * Stop the data migration job and remove the migrated v6 data of the backup set
	 * @param p_user
	 * @param p_originalBS
	 */
	private static void stopDataMigNRemoveMigV6Data(User p_user, BackupSet p_originalBS)
	{
		if(p_user == null || p_originalBS == null)
		{
			return;
		}
		
		// For V7 migration - Stop job and remove migration v6 data				
		MigrateV6Data oJob = ServerContext.getMigrationManager().getDataMigrationJob();
		if(oJob != null)
		{
			oJob.stopMigration(p_user, p_originalBS);
		}

		RemoveMigratedV6DataJob vJob = ServerContext.getMigrationManager().getV6DataCleanupJob();
		if(vJob != null)
		{
			vJob.removeData(p_user, p_originalBS);
		}
	}

	public static void addBackupSet(EditBackupSetBean editBackupSetBean, HttpServletRequest request, User p_user, boolean readonly, Policy p_policy)
	{
		if (editBackupSetBean == null || request == null || p_user == null)
		{
			return;
		}
		else if(!User.isValid4ACB(p_user.getClientType(), editBackupSetBean.getRetentionPolicy().getRetentionType())){
			return;
		}

		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean = editBackupSetBean.getGeneral();
		if(editGeneralBean == null)
		{
			return;
		}
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$WinUserAuthBean editWinUserAuthBean = editGeneralBean.getWinUserAuth();

		if(editWinUserAuthBean == null)
		{
			return;
		}
		EditSourceBean editSourceBean = editBackupSetBean.getSource();
		if(editSourceBean == null)
		{
			return;
		}
		EditSourceBean$AdvancedBean editAdvancedBean = editSourceBean.getAdvanced();

		// A missing advanced bean gives empty select and deselect lists rather than an abort.
		ArrayList<String> selectList = (editAdvancedBean == null) ? new ArrayList<String>() : getBackupSourceList(editAdvancedBean.getEditSelectSourceBeanList());
		ArrayList<String> deselectList = (editAdvancedBean == null) ? new ArrayList<String>() : getBackupSourceList(editAdvancedBean.getEditDeselectSourceBeanList());

		EditSchedulesBean editScheduleBean = editBackupSetBean.getSchedules();
		if(editScheduleBean == null)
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

		// 43-arg form in no file -> the built obx.cxp.obs.BackupSet 47-arg constructor (delete off; dedup, recycle bin and restore drill at defaults; its single CDP slot takes the v7 settings, the v6 placeholder has no slot)
		BackupSet bs = new BackupSet(
						editGeneralBean.getId(),
						editGeneralBean.getName(),
						262144L,
						editGeneralBean.getType(),
						editOthersBean.getTempDir().getPath(),
						(editOthersBean.getArchivedLogDeletion().isEnable() ? editOthersBean.getArchivedLogDeletion().getDays() : -1),
						editWinUserAuthBean.getDomain(),
						editWinUserAuthBean.getUsername(),
						editWinUserAuthBean.getPassword(),
						editOthersBean.getVolumeShadowCopy().isEnable(),
						"",
						editOthersBean.getTempDir().isRemove(),
						editOthersBean.getFilePermissions().isEnable(),
						editOthersBean.getCompressions().getType(),
						false /* delete */,
						editOthersBean.getFollowLink().isEnable(),
						"" /* computer name */,
						false /* read-only */,
						getApplicationSettings(editGeneralBean, editSourceBean.getBackupSource(), p_policy, "ACB".equals(p_user.getClientType())),
						selectList,
						deselectList,
						getInFileDeltaSettings(editBackupSetBean.getInFileDelta()),
						getScheduleSettings(editScheduleBean, request, editGeneralBean.getType(), editGeneralBean.getVersion(), editGeneralBean.getBkpMethodType()),
						getFilterSettings(request, editSourceBean.getFilterSettings()),
						getRetentionPolicySettings(request, editBackupSetBean.getRetentionPolicy()),
						getCommandList(editCommandsBean.getEditPreCommandBeanList()),
						getCommandList(editCommandsBean.getEditPostCommandBeanList()),
						getReminderSettings(editBackupSetBean.getReminder()),
						new RunBackupSettings(),
						getCdpSettingsV7(request, editBackupSetBean.getCdp()),
						getEncryptionSettings(editOthersBean.getEncryption()),
						getDestinationSettings(editDestinationsBean, request),
						getBandwidthControlSettings(request, editBackupSetBean.getBandwidthControls()),
						new DeduplicationSettings(),
						new RecycleBinSettings(),
						new RestoreDrillSettings(),
						false /* file viewer */,
						"" /* OS */,
						p_user.getTimezone(),
						new LocalCopySettings(),
						getAllowedIPList(editBackupSetBean.getAllowedIPs()),
						new DefaultBSetSettings(),
						new IndexSettings(),
						new DedupSettings(),
						new DataMigrationSettings(),
						new V6Passwords());

		// This must run after construction, because it depends on the backup set type stored in
		// bs.
		setOpenDirectEnabled(bs, editOthersBean);
		bs.setReadOnly(readonly);

		// The set is added before replication is requested, because replication is keyed by the
		// user and the set's id.
		p_user.addBackupSet(bs);

		//If REPLICATION is enabled
		if (ServerContext.getReplicationSettings().isEnableReplication())
		{
			//If replication of new backup sets depends on the user type
			if(ServerContext.getReplicationSettings().isReplicateIndividualBset()){
				if("PAID".equals(p_user.getType())){
					if(ServerContext.getReplicationSettings().isReplicateNewPaidBSet()){
						ServerConfig.addReplicationBackupSet(p_user, bs.getID()); // ServerContext.replicateBackupSet (in no copy) -> the replicated-set list add (User.addBackupSet replicate-new-set rules)
					}
				} else if("TRIAL".equals(p_user.getType())){
					if(ServerContext.getReplicationSettings().isReplicateNewTrialBSet()){
						ServerConfig.addReplicationBackupSet(p_user, bs.getID()); // ServerContext.replicateBackupSet (in no copy) -> the replicated-set list add (User.addBackupSet replicate-new-set rules)
					}
				}
			} else {
				ServerConfig.addReplicationBackupSet(p_user, bs.getID()); // ServerContext.replicateBackupSet (in no copy) -> the replicated-set list add (User.addBackupSet replicate-new-set rules)
			}//otherwise every new backup set is replicated
		}//end if REPLICATION is enabled

	}

	private static void setOpenDirectEnabled(BackupSet p_bs, EditOthersBean p_eob)
	{
		if(p_bs == null || p_eob == null)
		{
			return;
		}

		String bsType = p_bs.getType();

		boolean isOpenDirectEnabled = false;

		// Only FILE uses the open direct option, and only the two virtualization types use
		// granular restore. Every other type ends up with open direct disabled.
		if ("FILE".equals(bsType))
		{
			isOpenDirectEnabled = p_eob.getOpenDirect().isEnable();
		}
		else if ("Microsoft Windows Virtualization".equals(bsType) || "VMware Virtualization".equals(bsType))
		{
			isOpenDirectEnabled = p_eob.getGranularRestore().isEnable();
		}

		p_bs.setOpenDirectEnabled(isOpenDirectEnabled);
	}

	private static void updateSettings(EditSettingsBean p_esb, User p_user)
	{
		if(p_esb == null || p_user == null)
		{
			return;
		}

		updateWinEventLog(p_esb.getWinEventLog(), p_user.getWindowsEventLogSettings());
	}

	private static void updateWinEventLog(EditSettingsBean.WinEventLogBean p_ewelb, WindowsEventLogSettings p_wels)
	{
		if(p_ewelb == null || p_wels == null)
		{
			return;
		}

		p_wels.setEnabled(p_ewelb.isEnable());
		p_wels.setLogError(p_ewelb.isError());
		p_wels.setLogWarn(p_ewelb.isWarning());
		p_wels.setLogInfo(p_ewelb.isInfo());
		p_wels.setLogProfile(p_ewelb.isProfile());
		p_wels.setLogBackup(p_ewelb.isBackup());
		p_wels.setLogRestore(p_ewelb.isRestore());
		p_wels.setLogServices(p_ewelb.isService());
		p_wels.setLogSoftwareUpdate(p_ewelb.isSoftwareUpdate());
		p_wels.setLogReport(p_ewelb.isReport());
		p_wels.setLogUtilities(p_ewelb.isUtilities());
		p_wels.setLogLoginLogout(p_ewelb.isLoginLogout());
	}

	/**
	 * The form the backup set pages call: the user being edited tells whether the set is an ACB
	 * one (its client type), as convertBackupSet's isACB flag takes it; a null user is not ACB.
	 */
	public static BackupSet convertBackupSet(EditBackupSetBean editBackupSetBean, HttpServletRequest request, boolean readonly, Policy p_policy, EditUserBean p_userBean)
	{
		return convertBackupSet(editBackupSetBean, request, readonly, p_policy, p_userBean != null && "ACB".equals(p_userBean.getClientType()));
	}

	public static BackupSet convertBackupSet(EditBackupSetBean editBackupSetBean, HttpServletRequest request, boolean readonly, Policy p_policy, boolean p_isACB)
	{
		if (editBackupSetBean == null || request == null)
		{
			return null;
		}

		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean = editBackupSetBean.getGeneral();
		// Unlike addBackupSet, this path does not null-check the general, source, schedule,
		// destination, command or others beans. Any of them being null throws.
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$WinUserAuthBean editWinUserAuthBean = editGeneralBean.getWinUserAuth();

		EditSourceBean editSourceBean = editBackupSetBean.getSource();
		EditSourceBean$AdvancedBean editAdvancedBean = editSourceBean.getAdvanced();

		ArrayList<String> selectList = new ArrayList<String>();
		ArrayList<String> deselectList = new ArrayList<String>();
		// editSourceBean was already dereferenced above, so this check does not guard the
		// getAdvanced call.
		if (editSourceBean != null)
		{
			selectList = (editAdvancedBean == null) ? new ArrayList<String>() : getBackupSourceList(editAdvancedBean.getEditSelectSourceBeanList());
			deselectList = (editAdvancedBean == null) ? new ArrayList<String>() : getBackupSourceList(editAdvancedBean.getEditDeselectSourceBeanList());
		}
		EditSchedulesBean editScheduleBean = editBackupSetBean.getSchedules();
		EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();
		EditCommandsBean editCommandsBean = editBackupSetBean.getCommands();
		EditOthersBean editOthersBean = editBackupSetBean.getOthers();

		// 43-arg form in no file -> the built obx.cxp.obs.BackupSet 47-arg constructor (delete off; dedup, recycle bin and restore drill at defaults; its single CDP slot takes the v7 settings, the v6 placeholder has no slot)
		BackupSet bs = new BackupSet(
						editGeneralBean.getId(),
						editGeneralBean.getName(),
						262144L,
						editGeneralBean.getType(),
						editOthersBean.getTempDir().getPath(),
						60,
						editWinUserAuthBean.getDomain(),
						editWinUserAuthBean.getUsername(),
						editWinUserAuthBean.getPassword(),
						editOthersBean.getVolumeShadowCopy().isEnable(),
						"",
						editOthersBean.getTempDir().isRemove(),
						editOthersBean.getFilePermissions().isEnable(),
						editOthersBean.getCompressions().getType(),
						false /* delete */,
						editOthersBean.getFollowLink().isEnable(),
						"" /* computer name */,
						false /* read-only */,
						getApplicationSettings(editGeneralBean, editSourceBean.getBackupSource(), p_policy, p_isACB),
						selectList,
						deselectList,
						getInFileDeltaSettings(editBackupSetBean.getInFileDelta()),
						getScheduleSettings(editScheduleBean, request, editGeneralBean.getType(), editGeneralBean.getVersion(), editGeneralBean.getBkpMethodType()),
						getFilterSettings(request, editSourceBean.getFilterSettings()),
						getRetentionPolicySettings(request, editBackupSetBean.getRetentionPolicy()),
						getCommandList(editCommandsBean.getEditPreCommandBeanList()),
						getCommandList(editCommandsBean.getEditPostCommandBeanList()),
						getReminderSettings(editBackupSetBean.getReminder()),
						new RunBackupSettings(),
						getCdpSettingsV7(request, editBackupSetBean.getCdp()),
						getEncryptionSettings(editOthersBean.getEncryption()),
						getDestinationSettings(editDestinationsBean, request),
						getBandwidthControlSettings(request, editBackupSetBean.getBandwidthControls()),
						new DeduplicationSettings(),
						new RecycleBinSettings(),
						new RestoreDrillSettings(),
						false /* file viewer */,
						"" /* OS */,
						"",
						new LocalCopySettings(),
						getAllowedIPList(editBackupSetBean.getAllowedIPs()),
						new DefaultBSetSettings(),
						new IndexSettings(),
						new DedupSettings(),
						new DataMigrationSettings(),
						new V6Passwords());

		bs.setReadOnly(readonly);

		return bs;
	}

	/**
	 * Each path becomes a source bean whose id is the string form of its hashCode, so duplicate
	 * paths get the same id. A null list gives an empty list.
	 */
	public static ArrayList<EditBackupSourceBean> getBackupSourceList(List<String> p_list, boolean p_isSelect)
	{
		ArrayList<EditBackupSourceBean> newList = new ArrayList<EditBackupSourceBean>();

		if (p_list == null)
		{
			return newList;
		}

		for (String str : p_list)
		{
			// A null entry in p_list would throw here.
			EditBackupSourceBean ebsb = new EditBackupSourceBean(Integer.toString(str.hashCode()), p_isSelect ? "selected" : "deselected", str, false);
			newList.add(ebsb);
		}
		return newList;
	}

   public static void checkSysUserQuota(IUser pUser, Admin pAdmin, List<? extends IUser> pOldUserList, boolean pIsQuotaEnabled, boolean pHostLimitCheck, HttpServletRequest pRequest, ShowAccess$HostQuotaCheckType pHostQuotaCheckType)
   {
      try
      {
         //use allocated value for checking
         boolean      lIsQuotaExceed      = false;
         StringBuffer lSbError            = new StringBuffer();
         long         lObmHostQuota       = 0;
         long         lAcbHostQuota       = 0;
         long         lObmHostLimitCount  = 0;
         long         lAcbHostLimitCount  = 0;
         int          lMSExMailboxQuota   = 0;
         int          lMSHyperVVMQuota    = 0;
         int          lMSVmWarePerGuestVM = 0;
         int          lMSVmWarePerSocket  = 0;
         int          lMSHyperVPerSocket  = 0;
         int          lNasClient          = 0;
         int          lQnapCount          = 0;
         int          lMobileQuota        = 0;
         int          lOffice365MailQuota = 0;
         int          lOffice365SPQuota   = 0;
         int          lOpendirectQuota    = 0;
         int          lAcbOffice365Quota  = 0;

         // Trial users consume no quota, so saving one never fails here.
         if ("TRIAL".equals(pUser.getType()))
         {
            // don't check quota for trial user
            return;
         }

         String lObmAcbType = pUser.getClientType();

         boolean lIsOBMUser = "OBM".equals(lObmAcbType);
         boolean lIsACBUser = "ACB".equals(lObmAcbType);
         // Only OBM and ACB users take part in quota accounting, and any other client type aborts
         // the save.
         if (!(lIsOBMUser || lIsACBUser))
         {
            //Something wrong here if it is not ACB or OBM user
            throw new RuntimeException("[ShowAccess.checkSysUserQuota] Undefined client type: " + lObmAcbType + "; User (updated): " + pUser.getName());
         }

         // Sub-admins, identified by a non-empty owner, are checked against their owner's quota.
         // If the owner can no longer be found, the check is skipped entirely and the save is
         // allowed.
         Admin lAdmin = pAdmin;
         // use owner quota limit to check quota for master login whilst checking the current input quota
         if (lAdmin.getOwner().length() > 0)
         {
            lAdmin = AccountManager.getAdminByID(lAdmin.getOwner());
            if (lAdmin == null)
            {
               return; // in case an owner has been removed and that account does not have empty owner string
            }
         }

         // These totals are built from the users passed in pOldUserList, not from pUser. The OBM
         // and ACB totals are kept separate so that checkOBCQuota can apply the pooling rules to
         // them.
         for (IUser lOldUser : pOldUserList)
         {
            if ("TRIAL".equals(lOldUser.getType()))
            {
               // ignore trial user
               continue;
            }

            String lOldObmAcbType = lOldUser.getClientType();
            boolean lIsOldOBMUser = "OBM".equals(lOldObmAcbType);
            boolean lIsOldACBUser = "ACB".equals(lOldObmAcbType);
            if (!(lIsOldOBMUser || lIsOldACBUser))
            {
               //Something wrong here if it is not ACB or OBM user
               throw new RuntimeException("[ShowAccess.checkSysUserQuota] Undefined client type: " + lOldObmAcbType + "; User: " + lOldUser.getName());
            }

            // A lookup failure leaves lSysUser as null, and getHostCount then treats the user as
            // having no stored record.
            User lSysUser = null;
            try
            {
               lSysUser = ServerContext.getUserManager().getUser(lOldUser.getName());
            }
            catch (Exception e)
            {
               //ignore
            }

            if (lIsOldOBMUser)
            {
               lObmHostQuota      += getHostCount(lSysUser, lOldUser.getBackupSetList(), pUser);
               lObmHostLimitCount += lOldUser.getHostLimitCount();
            }
            else
            {
               lAcbHostQuota      += getHostCount(lSysUser, lOldUser.getBackupSetList(), pUser);
               lAcbHostLimitCount += lOldUser.getHostLimitCount();
            }

            // Host counts and host limits are always summed, while add-on module totals are summed
            // only when module quota checking is enabled.
            if (!pIsQuotaEnabled)
            {
               continue;
            }

            if (lIsOldOBMUser && lOldUser.isMSExchangeMailboxBackupEnabled())
            {
               lMSExMailboxQuota += lOldUser.getMSExMailboxQuota();
            }

            if (lIsOldOBMUser && lOldUser.isMSHyperVBackupEnabled())
            {
               // Quota types other than GUESTVM or SOCKET are not counted toward either total.
               if ("GUESTVM".equals(lOldUser.getMSHyperVVMQuotaType()))
               {
                  lMSHyperVVMQuota += lOldUser.getMSHyperVVMQuota();
               }
               else if ("SOCKET".equals(lOldUser.getMSHyperVVMQuotaType()))
               {
                  lMSHyperVPerSocket += lOldUser.getMSHyperVVMQuota();
               }
            }
            if (lIsOldOBMUser && lOldUser.isVMwareBackupEnabled())
            {
               if ("GUESTVM".equals(lOldUser.getVMwareVMQuotaType()))
               {
                  lMSVmWarePerGuestVM += lOldUser.getVMwareVMQuota();
               }
               else if ("SOCKET".equals(lOldUser.getVMwareVMQuotaType()))
               {
                  lMSVmWarePerSocket += lOldUser.getVMwareVMQuota();
               }
            }

            if (lIsOldOBMUser && lOldUser.isNasClientEnabled())
            {
               lNasClient += 1;
            }

            if (lIsOldOBMUser && lOldUser.isQnapEnabled())
            {
               lQnapCount += 1;
            }

            // Mobile, Office 365 Mail and OpenDirect are counted for both client types. Office 365
            // Mail uses a separate ACB total so that each client type is checked against its own
            // admin quota.
            if (lOldUser.isMobileEnabled())
            {
               lMobileQuota += lOldUser.getMobileQuota();
            }

            if (lOldUser.isOffice365MailEnabled())
            {
               if (lIsOldOBMUser)
               {
                  lOffice365MailQuota += lOldUser.getOffice365MailQuota();
               }
               else
               {
                  lAcbOffice365Quota += lOldUser.getOffice365MailQuota();
               }
            }

            if (lIsOldOBMUser && lOldUser.isOffice365SharePointEnabled())
            {
               lOffice365SPQuota += lOldUser.getOffice365SharePointQuota();
            }

            if (lOldUser.isOpenDirectEnabled())
            {
               lOpendirectQuota += lOldUser.getOpenDirectQuota();
            }

         }

         // get branding information
         String lObmShortName = com.ixdaria.cbs.CbsConfig.getBrandingManager().getBrandingValue(AccountManager.getCurrentAdmin(pRequest), pRequest != null ? pRequest.getServerName() : "", CustomProperties$BrandingInfo.OBM_SHORT_NAME, SupportedLanguages.ENGLISH.getAbbrev(), false);
         // With no request available, the branding lookup uses an empty server name.
         String lAcbShortName = com.ixdaria.cbs.CbsConfig.getBrandingManager().getBrandingValue(AccountManager.getCurrentAdmin(pRequest), pRequest != null ? pRequest.getServerName() : "", CustomProperties$BrandingInfo.ACB_SHORT_NAME, SupportedLanguages.ENGLISH.getAbbrev(), false);

         // Results are combined with |= so that every failed check appends its message to lSbError
         // before the single exception is thrown.
         lIsQuotaExceed |= checkOBCQuota(pHostLimitCheck, pUser,
                                         lObmShortName, lAdmin.getObmQuota(), lObmHostLimitCount, lObmHostQuota,
                                         lAcbShortName, lAdmin.getAcbQuota(), lAcbHostLimitCount, lAcbHostQuota,
                                         pHostQuotaCheckType, lSbError);

         if (pIsQuotaEnabled)
         {
            // Every exceeded add-on module quota is added to lSbError,
            // instead of skipping the remaining quota checks after one quota is exceeded.
            if (lIsOBMUser && pUser.isMSExchangeMailboxBackupEnabled())
            {
               lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.MSExMailbox"), pUser.getMSExMailboxQuota(),    0, lAdmin.getMsExMailboxQuota(),lMSExMailboxQuota,   lSbError);
            }
            if (lIsOBMUser && pUser.isMSHyperVBackupEnabled())
            {
               if ("GUESTVM".equals(pUser.getMSHyperVVMQuotaType()))
               {
                  lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.HyperVPerGuestVM"),pUser.getMSHyperVVMQuota(),    0, lAdmin.getMsVmQuota(),       lMSHyperVVMQuota,    lSbError);
               }
               else if ("SOCKET".equals(pUser.getMSHyperVVMQuotaType()))
               {
                  lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.HyperVPerSocket"),pUser.getMSHyperVVMQuota(),    0, lAdmin.getMsVmSocketQuota(), lMSHyperVPerSocket, lSbError);
               }
            }
            if (lIsOBMUser && pUser.isVMwareBackupEnabled())
            {
               if ("GUESTVM".equals(pUser.getVMwareVMQuotaType()))
               {
                  lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.VmwarePerGuestVM"),pUser.getVMwareVMQuota(),    0, lAdmin.getVMWareQuota(),       lMSVmWarePerGuestVM, lSbError);
               }
               else if ("SOCKET".equals(pUser.getVMwareVMQuotaType()))
               {
                  lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.VmwarePerSocket"),pUser.getVMwareVMQuota(),    0, lAdmin.getVMWareSocketQuota(), lMSVmWarePerSocket,  lSbError);
               }
            }
            if (lIsOBMUser && pUser.isNasClientEnabled())
            {
               // A NAS client or QNAP user takes exactly one unit of the admin's quota, so the
               // allocated amount is fixed at 1.
               lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.NASJREClient"), 1,                    0, lAdmin.getJVMQuota(),      lNasClient,          lSbError);
            }

            if (lIsOBMUser && pUser.isQnapEnabled())
            {
               lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.Qnap"),          1,                    0, lAdmin.getQnapQuota(),     lQnapCount,          lSbError);
            }

            if (pUser.isMobileEnabled())
            {
               lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.Mobile"), pUser.getMobileQuota(), 0, lAdmin.getMobileQuota(),    lMobileQuota,        lSbError);
            }

            if (pUser.isOffice365MailEnabled())
            {
               if (lIsOBMUser)
               {
                  lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.Office365Mail"), pUser.getOffice365MailQuota(), 0, lAdmin.getOffice365Quota(), lOffice365MailQuota, lSbError);
               }
               else
               {
                  lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.Office365Mail"), pUser.getOffice365MailQuota(), 0, lAdmin.getAcbOffice365Quota(), lAcbOffice365Quota,  lSbError);
               }
            }

            if (lIsOBMUser && pUser.isOffice365SharePointEnabled())
            {
               lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.Office365SharePoint"), pUser.getOffice365SharePointQuota(), 0, lAdmin.getOffice365Quota() /* getOffice365SharePointQuota -> getOffice365Quota: the built Admin holds one Office 365 quota (as the mail rows) */, lOffice365SPQuota, lSbError);
            }

            if (pUser.isOpenDirectEnabled())
            {
               lIsQuotaExceed |= checkModuleQuota(LocaleStrings.getMessage(pRequest, "GLOBAL.Software.OpenDirectGranularRestore"), pUser.getOpenDirectQuota(), 0, lAdmin.getGranularRestoreQuota(), lOpendirectQuota, lSbError);
            }
         }

         //if quota exceed, send message (for dialog box) to front end by throwing an exception.
         if (lIsQuotaExceed)
         {
            // The message may hold several lines, one for each exceeded quota.
            throw new QuotaExceededException(lSbError.toString());
         }
      }
      catch (Throwable lThrowable)
      {
         // rethrow checked exceptions without declaring them
         throw rethrow$(lThrowable);
      }
   }

   /**
    * Returns the host count of the updated user if pSysUser is that user, the stored host count of pSysUser otherwise,
    * or 1 for a new user with no backup set.
    */
   public static int getHostCount(User pSysUser, List<? extends IBackupSet> pOldUserSBList, IUser pNewUser)
   {
      // A user who has backup sets or is already registered counts the hosts actually recorded. A
      // new user with no backup set still counts as one host, so that creating the user consumes
      // quota.
      if ((pOldUserSBList != null && !pOldUserSBList.isEmpty()) || pSysUser != null)
      {
         // When the stored user is the one being saved, its pending host count is used instead of
         // the stored count, so the sum reflects the edit.
         if (pNewUser.getName().equals(pSysUser.getName())) // user updated
         {
            return pNewUser.getHostCount(com.ixdaria.afc.SystemInfo.getLocalhostName()); // run-on-server sets count as this server host, as HostCountCalculator
         }
         else // existing user not updated
         {
            return pSysUser.getHostCount();
         }
      }
      else // new user with no backup set
      {
         return 1;
      }
   }

   /**
    * No quota checking is done if pRemainQuota is -1.
    */
   private static boolean checkModuleQuota(String pName, long pAllocatedQuota, long pUsedQuota, long pRemainQuota, long pTotalQuota, StringBuffer pErrorSb)
   {
      boolean lIsQuotaExceed = false;
      // A value of -1 means unlimited, so nothing is checked and nothing is appended to pErrorSb.
      if (pRemainQuota == -1)
      {
         return lIsQuotaExceed;
      }

      // if used quota > allocated quota
      if (pUsedQuota > pAllocatedQuota)
      {
         lIsQuotaExceed = true;
         pErrorSb.append("Allocated quota (" + pName + ") cannot be less than the number of used.")
                 .append(" Allocated module quota: " + pAllocatedQuota)
                 .append(", Used: " + pUsedQuota).append("\n");
      }

      // if total allocated quota > quota available
      if (pTotalQuota > pRemainQuota)
      {
         lIsQuotaExceed = true;
         pErrorSb.append("Total allocated quota (" + pName + ") exceeded.")
                 .append(" Quota available = " + pRemainQuota)
                 .append(", Total allocated module quota = " + pTotalQuota).append(".\n");
      }

      return lIsQuotaExceed;
   }

   /**
    * No quota checking is done if pObmQuota is -1, or if the user is an ACB user and pAcbQuota is -1.
    */
   private static boolean checkOBCQuota(boolean pHostLimitCheck, IUser pUser,
                                        String pObmShortName, long pObmQuota, long pObmHostLimit, long pObmUsedQuota,
                                        String pAcbShortName, long pAcbQuota, long pAcbHostLimit, long pAcbUsedQuota,
                                        ShowAccess$HostQuotaCheckType pHostQuotaCheckType,
                                        StringBuffer pErrorSb)
   {
      String lObmAcbType = pUser.getClientType();

      // A value of -1 means unlimited. For an ACB user, either the OBM or the ACB quota being -1
      // disables the whole check, including the user's own host limit check below.
      if (pObmQuota == -1 || ("ACB".equals(lObmAcbType) && pAcbQuota == -1))
      {
         // if original quota is -1, then no quota checking is performed; always allowed
         return false;
      }

      boolean lIsQuotaExceed = false;

      // check host limits
      boolean lHostLimitEnabled = pUser.isHostLimitEnabled();
      int lHostLimitCount = pUser.getHostLimitCount();
      int lUserHostCount = pUser.getHostCount(com.ixdaria.afc.SystemInfo.getLocalhostName()); // as HostCountCalculator
      // pHostLimitCheck gates only this per-user check. The owner-level host limit sums checked
      // further down ignore it.
      if (pHostLimitCheck &&
          lHostLimitEnabled &&
          lUserHostCount > lHostLimitCount)
      {
         lIsQuotaExceed = true;
         pErrorSb.append("Allocated client host limit cannot be less than the number of used hosts.")
                 .append(" Maximum number of host: " + lHostLimitCount)
                 .append(", Used: " + lUserHostCount).append(". \n");
      }

      if ("OBM".equals(lObmAcbType)) // OBM
      {
         if (pObmUsedQuota > pObmQuota)
         {
            lIsQuotaExceed = true;
            pErrorSb.append("You do not have enough ").append(pObmShortName).append(" quota.")
                    .append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pObmQuota)
                    .append(", Used: " + pObmUsedQuota).append(". \n");
         }
         else if (-1 != pAcbQuota &&
                  (pObmUsedQuota + pAcbUsedQuota) > (pObmQuota + pAcbQuota)) // ACB exceeding OBM
         {
            lIsQuotaExceed = true;
            pErrorSb.append("You do not have enough ").append(pObmShortName).append(" quota as ").append(pAcbShortName).append(" has used over ").append(pObmShortName).append(". ")
                    .append(pObmShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pObmQuota).append(", ")
                    .append(pAcbShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pAcbQuota).append(". ")
                    .append(pAcbShortName).append(" Used: " + pAcbUsedQuota).append(", ")
                    .append(pObmShortName).append(" Used: " + pObmUsedQuota).append(". \n");
         }

         // check host limits
         if (lHostLimitEnabled)
         {
            // The host limits assigned across all of the owner's OBM users must fit within the OBM
            // quota, whether or not the hosts are actually in use.
            if (pObmHostLimit > pObmQuota)
            {
               lIsQuotaExceed = true;
               pErrorSb.append("You do not have enough ").append(pObmShortName).append(" quota to assign the host limit.")
                       .append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pObmQuota)
                       .append(", Assigning: " + pObmHostLimit).append(". \n");
            }
            else if (-1 != pAcbQuota &&
                     (pObmHostLimit + pAcbHostLimit) > (pObmQuota + pAcbQuota)) // ACB exceeding OBM
            {
               lIsQuotaExceed = true;
               pErrorSb.append("You do not have enough ").append(pObmShortName).append(" quota to assign the host limit as ").append(pAcbShortName).append(" has used over ").append(pObmShortName).append(". ")
                       .append(pObmShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pObmQuota).append(", ")
                       .append(pAcbShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pAcbQuota).append(". ")
                       .append("Assigning to ").append(pAcbShortName).append(": " + pAcbHostLimit).append(", ")
                       .append("Assigning to ").append(pObmShortName).append(": " + pObmHostLimit).append(". \n");
            }
         }
      }
      else if ("ACB".equals(lObmAcbType)) // ACB
      {
         // check if ACB quota exceeded: can calculate ACB quota in the moment by checking the remaining pooled OBM quota for ACB use
         if (pAcbUsedQuota > (pAcbQuota + (pObmUsedQuota < pObmQuota ? (pObmQuota - pObmUsedQuota) : 0)))
         {
            lIsQuotaExceed = true;
            pErrorSb.append("You do not have enough ").append(pAcbShortName).append(" quota.")
                    .append(" ").append(pAcbShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pAcbQuota)
                    .append(", ").append(pObmShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pObmQuota).append(". ")
                    .append(pAcbShortName).append(" Used: " + pAcbUsedQuota)
                    .append(", ").append(pObmShortName).append(" Used: " + pObmUsedQuota).append(". \n");
         }

         // check host limits
         if (lHostLimitEnabled &&
             // check if ACB host limit exceeded: we calculate ACB limit in the moment by checking the remaining pooled OBM quota for ACB use
             pAcbHostLimit > (pAcbQuota + (pObmHostLimit < pObmQuota ? pObmQuota - pObmHostLimit : 0)))
         {
            lIsQuotaExceed = true;
            pErrorSb.append("You do not have enough ").append(pAcbShortName).append(" quota to assign the host limit.")
                    .append(" ").append(pAcbShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pAcbQuota)
                    .append(", ").append(pObmShortName).append(" Quota (").append(pHostQuotaCheckType.getDisplayName()).append("): " + pObmQuota).append(". ")
                    .append(pAcbShortName).append(" Assigning: " + pAcbHostLimit)
                    .append(", ").append(pObmShortName).append(" Assigning: " + pObmHostLimit).append(". \n");
         }
      }

      return lIsQuotaExceed;
   }

   /**
    * Returns the IDs of the checked rows as strings, in row order. The list is empty when the bean
    * or its rows are null.
    */
   public static ArrayList<String> getSelectedUserIDList(ListUsersBean pBean)
   {
      ArrayList<String> lSelectedUserIDList = new ArrayList<>();
      if (pBean == null || pBean.getRows() == null)
      {
         return lSelectedUserIDList;
      }

      for(ListTableRow lRow : pBean.getRows())
      {
         if (!lRow.isChecked())
         {
            continue;
         }
         lSelectedUserIDList.add(Long.toString(lRow.getId()));
      }

      return lSelectedUserIDList;
   }
	/**
	 * Builds fresh application settings for a backup set from the form bean, keyed on the bean's
	 * type string. Returns null only when bean is null; a missing sub-bean yields
	 * default-constructed settings, and an unrecognised type falls through to default FILE
	 * settings.
	 */
	public static AbstractApplicationSettings getApplicationSettings(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean, EditSourceBean$BackupSourceBean sourceBean, Policy policy, boolean isSingleAccount)
	{
		if (bean == null)
			return null;

		String type = bean.getType();
		if ("FILE".equals(type))
		{
			// Without a source bean, none of the Windows shortcut flags are known, so defaults are
			// used.
			if (sourceBean == null)
				return new com.ixdaria.obx.cxp.cloud.FileSettings();

			return new com.ixdaria.obx.cxp.cloud.FileSettings("", sourceBean.isWinDesktop(), sourceBean.isWinMyDocuments(), sourceBean.isWinFavourites(), sourceBean.isWinOutlook(), sourceBean.isWinOutlookExpress(), sourceBean.isWinMail(), sourceBean.isWinLiveMail());
		}
		else if ("Lotus Domino".equals(type))
		{
			EditGeneralBean$LotusDominoBean d = bean.getLotusDomino();
			if (d == null)
				return new com.ixdaria.obx.cxp.cloud.LotusDominoSettings();

			return new com.ixdaria.obx.cxp.cloud.LotusDominoSettings("", d.getPath());
		}
		else if ("Lotus Notes".equals(type))
		{
			EditGeneralBean$LotusNotesBean b = bean.getLotusNotes();
			if (b == null)
				return new com.ixdaria.obx.cxp.cloud.LotusNotesSettings();

			return new com.ixdaria.obx.cxp.cloud.LotusNotesSettings("", b.getPath());
		}
		else if ("Oracle Database Server".equals(type))
		{
			EditGeneralBean$OracleBean o = bean.getOracle();
			if (o == null)
				return new com.ixdaria.obx.cxp.cloud.OracleSettings();

			return new com.ixdaria.obx.cxp.cloud.OracleSettings("", o.getLoginID(), o.getPassword(), o.getHost(), o.getPort(), o.getSid(), "");
		}
		else if ("Microsoft Exchange Server".equals(type))
		{
			EditGeneralBean$MSExServerBean b = bean.getMsExServer();
			if (b == null)
				return new MSExchangeSettings();

			// The second argument is always true for beans built here.
			return new MSExchangeSettings(b.getVersion(), true);
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(type))
		{
			EditGeneralBean$MSExMailBean b = bean.getMsExMail();
			if (b == null)
				return new MSExMailboxSettings();

			// Only versions "15.1" and "DAG16" carry a mail source; any other version yields
			// settings with a null source.
			if ("15.1".equals(b.getVersion()))
			{
				EditGeneralBean$MSExMailBean$SourceBean s = b.getSource();
				if (s == null)
					return new MSExMailboxSettings(b.getVersion(), null);

				ArrayList<String> hostnameList = new ArrayList<String>();
				hostnameList.add(s.getHostname());
				// The Exchange 2016 standalone source wraps the single hostname in a one-element
				// server list; its identifier is the current time in milliseconds, so two sources
				// built in the same millisecond get the same ID.
				ExchangeServerMailSource eServerSource = new ExchangeServerMailSource(Long.toString(System.currentTimeMillis()), "", new ExchangeServerAccessInfo(hostnameList, RequestServerVersion.EXCHANGE_2016, s.getUsername(), s.getPassword(), new ArrayList<>(0), null, "", null), s.isProxyEnabled());
				return new MSExMailboxSettings(b.getVersion(), "EWS", eServerSource);
			}
			else if ("DAG16".equals(b.getVersion()))
			{
				EditGeneralBean$MSExMailBean$SourceBean s = b.getSource();
				if (s == null)
					return new MSExMailboxSettings("DAG16", null);

				// The DAG variant builds the server list from every DAG host entry instead of a
				// single hostname; like the standalone case, the source ID comes from the current
				// time in milliseconds.
				ExchangeServerMailSource eServerSource = new ExchangeServerMailSource(Long.toString(System.currentTimeMillis()), "", new ExchangeServerAccessInfo(EditGeneralBean$MSExMailBean$SourceBean.getServerList(s.getEditHostExServer2016DAGBeanList()), RequestServerVersion.EXCHANGE_2016, s.getUsername(), s.getPassword(), new ArrayList<>(0), null, "", null), s.isProxyEnabled());
				return new MSExMailboxSettings(b.getVersion(), "EWS", eServerSource);
			}
			else
			{
				return new MSExMailboxSettings(b.getVersion(), null);
			}
		}
		else if ("Microsoft SQL Server".equals(type))
		{
			EditGeneralBean$MSSQLBean s = bean.getMssql();
			if (s == null)
				return new MSSQLSettings();

			return new MSSQLSettings("", s.getMethodType(), s.getServer(), s.getAuthenticationMode(), "", ""); // 010 5-arg form (no authentication) -> built 6-arg form: the form's authentication mode in its place
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			EditGeneralBean$MSHyperVBean b = bean.getMsHyperV();
			if (b == null)
				return new MSHypervSettings();

			return new MSHypervSettings(b.getVersion());
		}
		else if ("Microsoft Windows System Backup".equals(type))
		{
			EditGeneralBean$MSSystemBean s = bean.getMsSystem();
			if (s == null)
				return new com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings();

			return new com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings("", s.getLocation());
		}
		else if ("MySQL".equals(type))
		{
			EditGeneralBean$MySQLBean s = bean.getMySQL();
			if (s == null)
				return new com.ixdaria.obx.cxp.cloud.MySQLSettings();

			return new com.ixdaria.obx.cxp.cloud.MySQLSettings("", com.ixdaria.obx.cxp.cloud.MySQLSettings.selfHostedType, s.getLoginID(), s.getPassword(), s.getHost(), s.getPort(), s.getPath());
		}
		else if ("ShadowProtect Bare Metal".equals(type))
		{
			EditGeneralBean$ShadowProtectBean s = bean.getShadowProtect();
			if (s == null)
				return new com.ixdaria.obx.cxp.cloud.ShadowProtectSettings();

			// The algorithm value is 0 when encryption is off, so a stored algorithm on a disabled
			// bean is never passed on.
			return new com.ixdaria.obx.cxp.cloud.ShadowProtectSettings("", s.getPath(), s.isEncryptionEnabled() ? s.getEncryptionAlgorithm() : 0, s.getEncryptionPassword());
		}
		else if ("System State".equals(type))
		{
			EditGeneralBean$MSSystemStateBean s = bean.getMsSystemState();
			if (s == null)
				return new com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings();

			return new com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings("", s.getLocation());
		}
		else if ("VMware Virtualization".equals(type))
		{
			EditGeneralBean$VMwareBean b = bean.getVmware();
			if (b == null)
				return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

			// Each VMware version string reads its own sub-bean; an unknown version, or a null
			// sub-bean, gives default VMware settings with no credentials.
			String version = b.getVersion();
			if ("APPVERSION_ESX_V2".equals(version))
			{
				EditGeneralBean$VMwareBean$ESXBean s = b.getEsx();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), s.getPort(), s.getSshPort(), b.isAutoEnableCBT());
			}
			else if ("APPVERSION_ESXI_V2".equals(version))
			{
				EditGeneralBean$VMwareBean$ESXiBean s = b.getEsxi();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), s.getPort(), s.getSshPort(), b.isAutoEnableCBT());
			}
			else if ("APPVERSION_VMSERVER1".equals(version))
			{
				EditGeneralBean$VMwareBean$Server1Bean s = b.getServer1();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), s.getPort(), "", b.isAutoEnableCBT());
			}
			else if ("APPVERSION_VMSERVER2".equals(version))
			{
				EditGeneralBean$VMwareBean$Server2Bean s = b.getServer2();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), s.getPort(), "", b.isAutoEnableCBT());
			}
			else if ("APPVERSION_WORKSTATION".equals(version))
			{
				EditGeneralBean$VMwareBean$WorkstationBean s = b.getWorkstation();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				// Workstation and Player use only the host; username, password and ports are
				// passed as empty strings.
				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, "", "", s.getHost(), "", "", b.isAutoEnableCBT());
			}
			else if ("APPVERSION_WORKSTATION8".equals(version))
			{
				EditGeneralBean$VMwareBean$Workstation8Bean s = b.getWorkstation8();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), s.getPort(), "", b.isAutoEnableCBT());
			}
			else if ("APPVERSION_PLAYER".equals(version))
			{
				EditGeneralBean$VMwareBean$PlayerBean s = b.getPlayer();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, "", "", s.getHost(), "", "", b.isAutoEnableCBT());
			}
			else if ("APPVERSION_FUSION".equals(version))
			{
				EditGeneralBean$VMwareBean$FusionBean s = b.getFusion();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				// Fusion variants send no port or SSH port.
				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), "", "", b.isAutoEnableCBT());
			}
			else if ("APPVERSION_FUSION5".equals(version))
			{
				EditGeneralBean$VMwareBean$Fusion5Bean s = b.getFusion5();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), "", "", b.isAutoEnableCBT());
			}
			else if ("APPVERSION_VCENTER_V2".equals(version))
			{
				EditGeneralBean$VMwareBean$VCenterBean s = b.getVcenter();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), s.getPort(), "", b.isAutoEnableCBT());
			}
			else
			{
				return new com.ixdaria.obx.cxp.cloud.VMwareSettings();
			}
		}
		else if ("Cloud File".equals(type))
		{
			EditGeneralBean$CloudFileBean c = bean.getCloudFileBackup();
			if (c == null)
				return new CloudFileSettings();

			// The trailing true is passed through to the destination builder; the policy is used
			// only on this branch.
			AbstractDestination ad = EditSource.getDestination(c.getEditDestinationBean(), policy, true);
			return new CloudFileSettings("", c.isRunOnServer(), ad);
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			EditGeneralBean$Office365Bean s = bean.getOffice365();
			if (s == null)
				return new Office365ExchangeOnlineSettings();

			// This mutates the caller's destination bean before the destination is built, so the
			// multi-account flag it reads always reflects isSingleAccount for this call.
			s.getEditDestinationBean().getOffice365().setMultiAccounts(!isSingleAccount);
			AbstractDestination d = getDestination(s.getEditDestinationBean(), true, true);
			// A destination of any other type, or null, falls back to empty Office 365 settings
			// rather than failing the cast.
			if (!(d instanceof Office365ExchangeOnlineDestination))
				return new Office365ExchangeOnlineSettings();

			return new Office365ExchangeOnlineSettings("", s.isRunOnServer(), false, false, false, false, false, (Office365ExchangeOnlineDestination)d); // built 8-arg form: run on server, no item kind preset
		}
		// Any unrecognised or null type is treated as a plain file backup.
		return new com.ixdaria.obx.cxp.cloud.FileSettings();
	}

	/**
	 * Copies every edited section of the form into an existing backup set. Does nothing if any
	 * argument is null. Each step reads the backup set's own type, version and method, so
	 * updateGeneral runs first.
	 */
	public static void updateBackupSet(EditBackupSetBean bean, HttpServletRequest request, BackupSet bs)
	{
		if (bean == null || request == null || bs == null)
			return;

		updateGeneral(bean.getGeneral(), bs);
		updateSource(bean, request, bs);
		updateScheduleSettings(bean.getSchedules(), request, bs.getType(), bs.getApplicationVersion(), bs.getBkpMethodType(), bs.getScheduleSettings());
		updateCdp(bean.getCdp(), request, bs.getCdpSettings());
		updateDestination(bean.getDestinations(), request, bs.getDestinationSettings(), bs.isMobileType());
		// The mobile destination is updated only after the general destination step, and only for
		// mobile-type sets.
		if (bs.isMobileType())
		{
			updateMobileDestination(bean.getGeneral(), bs);
		}
		updateInFileDelta(bean.getInFileDelta(), bs.getInFileDeltaSettings());
		updateRetentionPolicy(bean.getRetentionPolicy(), request, bs.getRetentionPolicySettings());
		updateCommandList(bean.getCommands(), bs);
		updateReminder(bean.getReminder(), bs.getReminderSettings());
		updateBandwidthControl(bean.getBandwidthControls(), request, bs.getBandwidthControlSettings());
		updateAllowedIPList(bean.getAllowedIPs(), bs);
		updateOthers(bean.getOthers(), bs);
	}

	private static void updateGeneral(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean generalBean, BackupSet bs)
	{
		if (generalBean == null || bs == null)
			return;

		bs.setName(generalBean.getName());
		updateApplicationSettings(generalBean, bs.getApplicationSettings());
		updateWinUserAuth(generalBean.getWinUserAuth(), bs);
	}

	/**
	 * Updates only the types listed here in place; other types, such as SQL Server or Hyper-V,
	 * keep their existing settings unchanged. Type checks use the general bean, so a mismatch with
	 * the stored settings class is skipped by each updater's instanceof guard.
	 */
	private static void updateApplicationSettings(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean generalBean, AbstractApplicationSettings a)
	{
		if (generalBean == null || a == null)
			return;

		if ("Lotus Domino".equals(generalBean.getType()))
			updateLotusDomino(generalBean.getLotusDomino(), a);
		else if ("Lotus Notes".equals(generalBean.getType()))
			updateLotusNotes(generalBean.getLotusNotes(), a);
		else if ("MySQL".equals(generalBean.getType()))
			updateMySQL(generalBean.getMySQL(), a);
		else if ("Oracle Database Server".equals(generalBean.getType()))
			updateOracle(generalBean.getOracle(), a);
		else if ("ShadowProtect Bare Metal".equals(generalBean.getType()))
			updateShadowProtect(generalBean.getShadowProtect(), a);
		else if ("VMware Virtualization".equals(generalBean.getType()))
			updateVMware(generalBean.getVmware(), a);
		else if ("Microsoft Windows System Backup".equals(generalBean.getType()))
			updateMSWinSysBkp(generalBean.getMsSystem(), a);
		else if ("System State".equals(generalBean.getType()))
			updateMSWinSysStateBkp(generalBean.getMsSystemState(), a);
		else if ("Microsoft Exchange Mail (MAPI)".equals(generalBean.getType()))
			updateMSExMail2016(generalBean.getMsExMail(), a);
		else if (generalBean.isCloudFileType())
			updateCloudFileBkp(generalBean.getCloudFileBackup(), a);
		else if (generalBean.isOffice365ExchangeOnline())
			updateOffice365Bkp(generalBean.getOffice365(), a);
	}

	/**
	 * Updates the server list, credentials and proxy flag of an existing Exchange 2016 mail
	 * source. Settings with no source are left untouched, so a source is never created here.
	 */
	private static void updateMSExMail2016(EditGeneralBean$MSExMailBean c, AbstractApplicationSettings a) 
	{
		if (c == null || a == null || !(a instanceof MSExMailboxSettings))
			return;
		// Other versions have no source to update.
		if ("15.1".equals(c.getVersion()) || "DAG16".equals(c.getVersion()))
		{
			MSExMailboxSettings s = (MSExMailboxSettings)a;
			ExchangeServerMailSource source = s.getSource();
			if (source == null)
				return;

			if ("15.1".equals(c.getVersion()))
			{
				ArrayList<String> hostnameList = new ArrayList<String>();
				// Assumes the bean's source is non-null whenever the stored settings already have
				// one.
				hostnameList.add(c.getSource().getHostname());
				source.setServerList(hostnameList);
				source.setUserName(c.getSource().getUsername());
				source.setPassword(c.getSource().getPassword());
				source.setUsingProxy(c.getSource().isProxyEnabled());
			}
			else 
			{
				source.setServerList(EditGeneralBean$MSExMailBean$SourceBean.getServerList(c.getSource().getEditHostExServer2016DAGBeanList()));
				source.setUserName(c.getSource().getUsername());
				source.setPassword(c.getSource().getPassword());
				source.setUsingProxy(c.getSource().isProxyEnabled());
			}
		}
	}

	/**
	 * Changes only the notes.ini path; does nothing unless the stored settings are Lotus Domino
	 * settings.
	 */
	private static void updateLotusDomino(EditGeneralBean$LotusDominoBean bean, AbstractApplicationSettings a)
	{
		if (bean == null || a == null || !(a instanceof com.ixdaria.obx.cxp.cloud.LotusDominoSettings))
			return;

		((com.ixdaria.obx.cxp.cloud.LotusDominoSettings)a).setNotesIniPath(bean.getPath());
	}

	/**
	 * Changes only the notes.ini path; does nothing unless the stored settings are Lotus Notes
	 * settings.
	 */
	private static void updateLotusNotes(EditGeneralBean$LotusNotesBean bean, AbstractApplicationSettings a)
	{
		if (bean == null || a == null || !(a instanceof com.ixdaria.obx.cxp.cloud.LotusNotesSettings))
			return;

		((com.ixdaria.obx.cxp.cloud.LotusNotesSettings)a).setNotesIniPath(bean.getPath());
	}
	
	/**
	 * Update backup set general tab MySQL settings
	 */
	private static void updateMySQL(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MySQLBean mySQLBean, AbstractApplicationSettings applicationSettings)
	{
		if (mySQLBean == null || applicationSettings == null || !(applicationSettings instanceof com.ixdaria.obx.cxp.cloud.MySQLSettings))
		{
			return;
		}
		com.ixdaria.obx.cxp.cloud.MySQLSettings serverSettings = (com.ixdaria.obx.cxp.cloud.MySQLSettings)applicationSettings;
		serverSettings.setUsername(mySQLBean.getLoginID());
		serverSettings.setPassword(mySQLBean.getPassword());
		serverSettings.setHost(mySQLBean.getHost());
		serverSettings.setPort(mySQLBean.getPort());		
		serverSettings.setMysqldumpPath(mySQLBean.getPath());
	}
	
	/**
	 * Update backup set general tab Oracle settings
	 */
	private static void updateOracle(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$OracleBean oracleBean, AbstractApplicationSettings applicationSettings)
	{
		if (oracleBean == null || applicationSettings == null || !(applicationSettings instanceof com.ixdaria.obx.cxp.cloud.OracleSettings))
		{
			return;
		}
		com.ixdaria.obx.cxp.cloud.OracleSettings serverSettings = (com.ixdaria.obx.cxp.cloud.OracleSettings)applicationSettings;
		serverSettings.setLoginID(oracleBean.getLoginID());
		serverSettings.setPassword(oracleBean.getPassword());
		serverSettings.setHost(oracleBean.getHost());
		serverSettings.setPort(oracleBean.getPort());
		serverSettings.setSID(oracleBean.getSid());
	}

	/***********************************************************************************
	 * start VMware setting
	 ***********************************************************************************/

	/**
	 * Update backup set general tab VMware settings
	 */
	private static void updateVMware(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean vmwareBean, AbstractApplicationSettings applicationSettings)
	{
		// skip if the VMware bean or application settings are missing
		if (vmwareBean == null || applicationSettings == null || !(applicationSettings instanceof VMwareSettings))
		{
			return;
		}
		
		// The version string picks which sub-bean is applied. An unmatched or null version applies
		// none of them, but the auto-enable CBT flag is still set below.
		String selectedSet = vmwareBean.getVersion();
		VMwareSettings serverSettings = (VMwareSettings)applicationSettings;
		
		if ("APPVERSION_ESX_V2".equals(selectedSet))
		{
			updateESX(vmwareBean.getEsx(), serverSettings);
		}
		else if ("APPVERSION_ESXI_V2".equals(selectedSet))
		{
			updateESXi(vmwareBean.getEsxi(), serverSettings);
		}
		else if ("APPVERSION_VMSERVER1".equals(selectedSet))
		{
			updateServer1(vmwareBean.getServer1(), serverSettings);
		}
		else if ("APPVERSION_VMSERVER2".equals(selectedSet))
		{
			updateServer2(vmwareBean.getServer2(), serverSettings);
		}
		else if ("APPVERSION_WORKSTATION8".equals(selectedSet))
		{
			updateWorkstation8(vmwareBean.getWorkstation8(), serverSettings);
		}
		else if ("APPVERSION_FUSION".equals(selectedSet))
		{
			updateFusion(vmwareBean.getFusion(), serverSettings);
		}
		else if ("APPVERSION_FUSION5".equals(selectedSet))
		{
			updateFusion5(vmwareBean.getFusion5(), serverSettings);
		}
		else if ("APPVERSION_VCENTER_V2".equals(selectedSet))
		{
			updateVCenter(vmwareBean.getVcenter(), serverSettings);
		}
		// This runs for every version, after the version-specific fields have been applied.
		serverSettings.setAutoEnableCBT(vmwareBean.isAutoEnableCBT());
	}
	
	private static void updateESX(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXBean esxBean, VMwareSettings serverSettings)
	{
		if (esxBean == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setPassword(esxBean.getPassword());
		serverSettings.setHost(esxBean.getHost());
		serverSettings.setPort(esxBean.getPort());
		serverSettings.setSSHPort(esxBean.getSshPort());
	}
	
	private static void updateESXi(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXiBean esxiBean, VMwareSettings serverSettings)
	{
		if (esxiBean == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setPassword(esxiBean.getPassword());
		serverSettings.setHost(esxiBean.getHost());
		serverSettings.setPort(esxiBean.getPort());
		serverSettings.setSSHPort(esxiBean.getSshPort());
	}
	
	private static void updateServer1(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server1Bean server1, VMwareSettings serverSettings)
	{
		if (server1 == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setUsername(server1.getUsername());
		serverSettings.setPassword(server1.getPassword());
		serverSettings.setPort(server1.getPort());	
	}
	
	private static void updateServer2(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server2Bean server2, VMwareSettings serverSettings)
	{
		if (server2 == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setUsername(server2.getUsername());
		serverSettings.setPassword(server2.getPassword());
		serverSettings.setPort(server2.getPort());
	}
	
	private static void updateWorkstation8(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Workstation8Bean workstation8, VMwareSettings serverSettings)
	{
		if (workstation8 == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setUsername(workstation8.getUsername());
		serverSettings.setPassword(workstation8.getPassword());
		serverSettings.setPort(workstation8.getPort());
	}
	
	private static void updateFusion(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$FusionBean fusion, VMwareSettings serverSettings)
	{
		if (fusion == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setUsername(fusion.getUsername());
		serverSettings.setPassword(fusion.getPassword());
	}
	
	private static void updateFusion5(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Fusion5Bean fusion5, VMwareSettings serverSettings)
	{
		if (fusion5 == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setUsername(fusion5.getUsername());
		serverSettings.setPassword(fusion5.getPassword());
	}
	
	private static void updateVCenter(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$VCenterBean vcenter, VMwareSettings serverSettings)
	{
		if (vcenter == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setUsername(vcenter.getUsername());
		serverSettings.setPassword(vcenter.getPassword());
		serverSettings.setHost(vcenter.getHost());
		serverSettings.setPort(vcenter.getPort());
	}
	/***********************************************************************************
	 * end VMware setting
	 ***********************************************************************************/
	
	/**
	 * Update backup set general tab ShadowProtect settings
	 */
	private static void updateShadowProtect(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ShadowProtectBean shadowProtectBean, AbstractApplicationSettings applicationSettings)
	{
		if (shadowProtectBean == null || applicationSettings == null || !(applicationSettings instanceof com.ixdaria.obx.cxp.cloud.ShadowProtectSettings))
		{
			return;
		}
		com.ixdaria.obx.cxp.cloud.ShadowProtectSettings serverSettings = (com.ixdaria.obx.cxp.cloud.ShadowProtectSettings)applicationSettings;
		serverSettings.setInstallLocation(shadowProtectBean.getPath());
		serverSettings.setEncryptionPassword(shadowProtectBean.getEncryptionPassword());
		// When encryption is off, algorithm 0 is stored. The encryption password is written either
		// way.
		serverSettings.setEncryptionAlgorithm(shadowProtectBean.isEncryptionEnabled() ? shadowProtectBean.getEncryptionAlgorithm() : 0);
	}

	/**
	 * Update backup set general tab Microsoft Windows System Backup settings
	 */
	private static void updateMSWinSysBkp(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemBean msSystemBean, AbstractApplicationSettings applicationSettings)
	{
		if (msSystemBean == null || applicationSettings == null || !(applicationSettings instanceof com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings))
		{
			return;
		}
		com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings serverSettings = (com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings)applicationSettings;
		serverSettings.setBackupTarget(msSystemBean.getLocation());		
	}

	/**
	 * Update backup set general tab Microsoft Windows System State Backup settings
	 */
	private static void updateMSWinSysStateBkp(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemStateBean msSystemStateBean, AbstractApplicationSettings applicationSettings)
	{
		if (msSystemStateBean == null || applicationSettings == null || !(applicationSettings instanceof com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings))
		{
			return;
		}
		com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings serverSettings = (com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings)applicationSettings;
		serverSettings.setBackupTarget(msSystemStateBean.getLocation());
	}

	/***********************************************************************************
	 * RunOnClient / RunOnServer start
	 ***********************************************************************************/
	/**
	 * Update backup set general tab Cloud File settings
	 */
	private static void updateCloudFileBkp(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$CloudFileBean cloudFileBean, AbstractApplicationSettings applicationSettings)
	{
		if (cloudFileBean == null || applicationSettings == null || !(applicationSettings instanceof CloudFileSettings))
		{
			return;
		}
		CloudFileSettings serverSettings = (CloudFileSettings)applicationSettings;

		boolean runOnServer = cloudFileBean.isRunOnServer();
		serverSettings.setRunOnServer(runOnServer);
		// Only FTP, SFTP and OpenStack passwords are written here, whatever runOnServer is. A
		// destination value that matches none of the names leaves the stored destination
		// unchanged.
		if(IConstant$Cloud.FTP.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
		{
			// The cast relies on the stored destination already being an FtpDestination whenever
			// the bean names FTP. A mismatch throws ClassCastException, and runOnServer has then
			// already been set.
			com.ixdaria.obx.cxp.cloud.FtpDestination ftpD = (com.ixdaria.obx.cxp.cloud.FtpDestination) serverSettings.getDestination();
			ftpD.setPassword(cloudFileBean.getEditDestinationBean().getFtp().getPassword());
		}
		else if(IConstant$Cloud.SFTP.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
		{
			com.ixdaria.obx.cxp.cloud.SftpDestination sftpD = (com.ixdaria.obx.cxp.cloud.SftpDestination) serverSettings.getDestination();
			sftpD.setPassword(cloudFileBean.getEditDestinationBean().getSftp().getPassword());
		}			
		else if(IConstant$Cloud.OpenStack.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
		{
			com.ixdaria.obx.cxp.cloud.OpenStackDestination openStackD = (com.ixdaria.obx.cxp.cloud.OpenStackDestination) serverSettings.getDestination();
			openStackD.setPassword(cloudFileBean.getEditDestinationBean().getOpenstack().getPassword());
		}
		// Token-based destinations (Dropbox, Google Drive, Amazon Cloud Drive, OneDrive, OneDrive
		// for Business) get their token only when the backup set runs on the server. For a
		// client-run set the stored token is kept as it is.
		if (runOnServer)
		{
			if(IConstant$Cloud.Dropbox.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
			{
				com.ixdaria.obx.cxp.cloud.DropboxDestination dropboxD = (com.ixdaria.obx.cxp.cloud.DropboxDestination) serverSettings.getDestination();
				dropboxD.setAccessToken(cloudFileBean.getEditDestinationBean().getDropbox().getAccessToken()); dropboxD.setRefreshToken(cloudFileBean.getEditDestinationBean().getDropbox().getRefreshToken()); // Dropbox's token is the OAuth2 access/refresh pair
			}
			else if(IConstant$Cloud.GDrive.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
			{
				com.ixdaria.obx.cxp.cloud.GoogleDriveDestination googleDriveD = (com.ixdaria.obx.cxp.cloud.GoogleDriveDestination) serverSettings.getDestination();
				googleDriveD.setToken(cloudFileBean.getEditDestinationBean().getGd().getToken());
			}			
			else if(IConstant$Cloud.CloudDrive.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
			{
				com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination amazonCloudDriveD = (com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination) serverSettings.getDestination();
				amazonCloudDriveD.setToken(cloudFileBean.getEditDestinationBean().getAmazonCloudDrive().getToken());
			}
			else if(IConstant$Cloud.OneDrive.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
			{
				com.ixdaria.obx.cxp.cloud.OneDriveDestination oneDriveD = (com.ixdaria.obx.cxp.cloud.OneDriveDestination) serverSettings.getDestination();
				oneDriveD.setToken(cloudFileBean.getEditDestinationBean().getOneDrive().getToken());
			}
			else if(IConstant$Cloud.OneDrive4Biz.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
			{
				com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination oneDrive4BizD = (com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination) serverSettings.getDestination();
				oneDrive4BizD.setToken(cloudFileBean.getEditDestinationBean().getOneDrive4Biz().getToken());
			}
		}		
	}
	// update office 365 exchange online settings
    private static void updateOffice365Bkp(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$Office365Bean office365, AbstractApplicationSettings applicationSettings)
    {
        if (office365 == null || applicationSettings == null || !(applicationSettings instanceof Office365ExchangeOnlineSettings))
        {
            return;
        }
        Office365ExchangeOnlineSettings office365Settings = (Office365ExchangeOnlineSettings)applicationSettings;
        
        office365Settings.setRunOnServer(office365.isRunOnServer());
        // With no destination stored, the password is dropped, but runOnServer has still been
        // updated above.
        if(office365Settings.getDestination() != null)
        {
        	office365Settings.getDestination().setPassword(office365.getEditDestinationBean().getOffice365().getPassword());
        }
    }
	/***********************************************************************************
	 * RunOnClient / RunOnServer end
	 ***********************************************************************************/

    /**
     * Update backup set general tab Windows user authentication
	 */
	private static void updateWinUserAuth(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$WinUserAuthBean bean, BackupSet backupSet)
	{	
		if (bean == null || backupSet == null)
		{
			return;
		}
		backupSet.setLanDomain(bean.getDomain());
		backupSet.setLanUsername(bean.getUsername());
		backupSet.setLanPassword(bean.getPassword());
	}
	
	// end general tab update
	
	
	/**
	 * Update backup set source
	 * @param editBackupSetBean the edit backup set bean
	 * @param request the http servlet request
	 * @param backupSet the backup set
	 */
	private static void updateSource(EditBackupSetBean editBackupSetBean, HttpServletRequest request, BackupSet backupSet)
	{		
		if (editBackupSetBean == null || request == null || backupSet == null || editBackupSetBean.getSource() == null)
		{
			return;
		}
		
		EditSourceBean editSource = editBackupSetBean.getSource();
		// Only one branch applies, checked in this order: file, mobile, cloud file, Office 365.
		// For a set that is none of these, only the advanced source lists are updated.
		if (backupSet.isFileType())
		{
			AbstractApplicationSettings appSetting = backupSet.getApplicationSettings();
			// This runs before the cast on the next line, which assumes the settings match the
			// file type.
			BackupSet.checkApplicationSettings(backupSet.getType(), appSetting);
	        updateBackupSource(editSource.getBackupSource(), (com.ixdaria.obx.cxp.cloud.FileSettings)appSetting);
	        updateFilterSettings(editSource.getFilterSettings(), request, backupSet.getFilterSettings());
			
		}
		else if (backupSet.isMobileType())
		{
			AbstractApplicationSettings appSetting = backupSet.getApplicationSettings();
			BackupSet.checkApplicationSettings(backupSet.getType(), appSetting);
	        
	        // A read-only mobile source bean leaves the mobile selections untouched. The advanced
	        // lists are still updated.
	        if(!editSource.getBackupSource().isReadOnly())
	        {
	        	updateMobileSource(editSource.getBackupSource(), (MobileSettings)appSetting);
	        } 
		}
		else if (backupSet.isCloudFileType())
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$CloudFileBean cloudFileBean = editBackupSetBean.getGeneral().getCloudFileBackup();
			// Cloud file and Office 365 sets whose destination reports isCloudExpt return here, so
			// the selected and deselected source lists are left unchanged.
			if (cloudFileBean != null && cloudFileBean.getEditDestinationBean() != null && cloudFileBean.getEditDestinationBean().isCloudExpt())
			{
				return;
			}
		}
		else if (backupSet.isOffice365())
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$Office365Bean office365 = editBackupSetBean.getGeneral().getOffice365();
			if (office365 != null && office365.getEditDestinationBean() != null && office365.getEditDestinationBean().isCloudExpt())
			{
				return;
			}
		}
		// Runs for file, mobile and other types, and for cloud file and Office 365 sets that are
		// not isCloudExpt.
		updateAdvanced(editSource.getAdvanced(), backupSet);		
	}
	
	/**
	 * Update source tab in edit user page
	 */
	private static void updateBackupSource(EditSourceBean$BackupSourceBean backupSourceBean, com.ixdaria.obx.cxp.cloud.FileSettings appSetting)
	{
		if ((backupSourceBean == null) || (appSetting == null))
		{
			return;
		}
		appSetting.setWindowsDesktop(backupSourceBean.isWinDesktop());
		appSetting.setWindowsMyDocuments(backupSourceBean.isWinMyDocuments());
		appSetting.setWindowsFavourites(backupSourceBean.isWinFavourites());
		appSetting.setWindowsOutlook(backupSourceBean.isWinOutlook());
		appSetting.setWindowsOutlookExpress(backupSourceBean.isWinOutlookExpress());
		appSetting.setWindowsMail(backupSourceBean.isWinMail());
		appSetting.setWindowsLiveMail(backupSourceBean.isWinLiveMail());
	}
	
	/**
	 * Update mobile source tab in edit user page
	 */
	private static void updateMobileSource(EditSourceBean$BackupSourceBean backupSourceBean, MobileSettings appSetting)
	{
		if ((backupSourceBean == null) || (appSetting == null))
		{
			return;
		}
		appSetting.getMobileSrcSettings().setBackupAudios(backupSourceBean.isMobileAudio());
		appSetting.getMobileSrcSettings().setBackupBookmarks(backupSourceBean.isMobileBookmark());
		appSetting.getMobileSrcSettings().setBackupContacts(backupSourceBean.isMobileContact());
		appSetting.getMobileSrcSettings().setBackupSms(backupSourceBean.isMobileSms());
		appSetting.getMobileSrcSettings().setBackupPhotos(backupSourceBean.isMobilePhoto());
		appSetting.getMobileSrcSettings().setBackupVideos(backupSourceBean.isMobileVideo());
		appSetting.getMobileSrcSettings().setBackupWhatsapp(backupSourceBean.isMobileWhatsapp());
	}

	/**
	 * Return a filter settings based on filter settings bean
	 * @param request the http servlet request
	 * @param filterSettingsBean the filter settings bean
	 * @return a filter settings based on filter settings bean
	 */
	public static FilterSettings getFilterSettings(HttpServletRequest request, EditSourceBean$FilterBean filterSettingsBean)
	{

		// A fresh, empty FilterSettings is always created, so a null bean yields empty settings
		// rather than null.
		FilterSettings filterSettings = new FilterSettings();
		
		if (filterSettingsBean == null)
		{
			return filterSettings;
		}
		
		// A null request makes the update return at once, so the empty settings are returned.
		updateFilterSettings(filterSettingsBean, request, filterSettings);
		
		return filterSettings;
	}

	private static void updateFilterSettings(EditSourceBean$FilterBean filterSettingsBean, HttpServletRequest request, FilterSettings filterSettings)
	{
		if ((filterSettingsBean == null) || (request == null) || (filterSettings == null))
		{
			return;
		}

		// set the filter enable
		if (!filterSettingsBean.isReadOnly())
		{
			filterSettings.setEnabled(filterSettingsBean.isEnable());
		}

		// get the existing filter list
		ArrayList<EditFilterBean> updatedEditFilterBeanList = EditUser.getEditFilterBeanList(false, request, filterSettings.getFilterList());
		boolean found = false;

		// process filters
		for (EditFilterBean editFilterBean : filterSettingsBean.getEditFilterBeanList())
		{
			// skip read only filter
			if (editFilterBean.isReadOnly())
			{
				continue;
			}
			Filter filter = getFilter(editFilterBean);
			if (filter == null)
			{
				continue;
			}

			// Reset for every submitted filter. Otherwise a match from an earlier filter would
			// carry over and a new filter would never be added.
			found = false;
			for (Iterator<EditFilterBean> iter = updatedEditFilterBeanList.iterator(); iter.hasNext();)
			{
				EditFilterBean updatedEditFilterBean = iter.next();
				// Matching is by filter ID only. The first match is removed, so a duplicated ID in
				// the submitted list finds no match the second time and is added again through
				// addFilter.
				if (updatedEditFilterBean.getFilterId().equals(editFilterBean.getFilterId()))
				{
					found = true;
					iter.remove();
					break;
				}
			}
			if (found)
			{
				// The lookup uses the ID of the newly built filter, which getFilter takes from the
				// bean. It therefore equals the ID matched just above.
				Filter networkFilter = (Filter) filterSettings.getFilter(filter.getID());

				// If the settings no longer hold this ID, the submitted values are discarded
				// instead of added.
				if (networkFilter == null)
				{
					continue;
				}
				// The submitted values are copied onto the stored filter instance, so the object
				// inside filterSettings keeps its identity.
				filter.clone(networkFilter);
			}
			else
			{
				filterSettings.addFilter(filter);
			}
		}

		// remove existing filters which are no longer listed in the bean
		for (EditFilterBean updatedEditFilterBean : updatedEditFilterBeanList)
		{
			Filter netFilter = (Filter) filterSettings.getFilter(updatedEditFilterBean.getFilterId());
			if (netFilter == null)
			{
				continue;
			}
			filterSettings.removeFilter(netFilter);
		}
	}

	/**
	 * Return a filter base on filter bean (public: EditM365Filter/EditGwsFilter build their filter with it)
	 */
	public static Filter getFilter(EditFilterBean editFilterBean)
	{
		if (editFilterBean == null)
		{
			return null;
		}
		
		ArrayList<Pattern> patternList = new ArrayList<Pattern>();
		EditPatternBean editPatternBean = null;
		Pattern pattern = null;
		
		// Patterns keep the order of the bean list. An empty list gives a filter with no patterns.
		for (Iterator<EditPatternBean> iter = editFilterBean.getEditPatternBeanList().iterator(); iter.hasNext(); )
		{
			editPatternBean = iter.next();
			pattern = new Pattern(editPatternBean.getPattern());
			patternList.add(pattern);
		}

		String type = null;
		// The option "CUSTOM" overrides whatever getType returns.
		if ("CUSTOM".equals(editFilterBean.getTypeOption()))
		{
			type = "CUSTOM";
		}
		else
		{
			type = editFilterBean.getType();
		}

		// The option "DEFAULT" stores an empty top directory instead of the bean's value.
		String topDir = "DEFAULT".equals(editFilterBean.getTopDirOption()) ? "" : editFilterBean.getTopDir();

		// Include is true only for the exact string "INCLUDE". Any other value, null included,
		// makes this an exclude filter.
		return new Filter(editFilterBean.getFilterId(), editFilterBean.getName(), topDir, type,
							"INCLUDE".equals(editFilterBean.getInclude()), editFilterBean.isOnly(),
							editFilterBean.isApplyToDir(), editFilterBean.isApplyToFile(),
							patternList, false, new GlobalFilterSettings(editFilterBean.getOwner()));
	}
	
	/**
	 * Update selected and deselected source lists from advanced bean of edit source bean
	 * @param advancedBean advanced bean of edit source bean
	 * @param backupSet the backup set
	 */
	private static void updateAdvanced(EditSourceBean$AdvancedBean advancedBean, BackupSet backupSet)
	{
		if (advancedBean == null || backupSet == null)
		{
			return;
		}
		backupSet.setSelectedSourceList(getBackupSourceList(advancedBean.getEditSelectSourceBeanList()));
		backupSet.setDeselectedSourceList(getBackupSourceList(advancedBean.getEditDeselectSourceBeanList()));
	}
	
	/**
	 * Return backup source list from a edit backup source bean list
	 */
	public static ArrayList<String> getBackupSourceList(List<EditBackupSourceBean> editBackupSourceBeanList)
	{
		// A null input returns this empty list. Otherwise the separate sourceList is returned.
		ArrayList<String> backupSourceList = new ArrayList<String>();
		
		if (editBackupSourceBeanList == null)
		{
			return backupSourceList;
		}
		
		ArrayList<String> sourceList = new ArrayList<String>();
		EditBackupSourceBean editBackupSourceBean = null;
		
		for (Iterator<EditBackupSourceBean> iter = editBackupSourceBeanList.iterator(); iter.hasNext(); )
		{
			editBackupSourceBean = iter.next();
			
			// skip read only bean
			if (editBackupSourceBean.isReadOnly())
			{
				continue;
			}
			// Paths are added in bean order, and duplicates are not removed.
			sourceList.add(editBackupSourceBean.getPath());
		}	
		return sourceList;
	}
	
	/**
	 * Return a schedule settings based on edit schedule bean
	 * @param editScheduleBean the edit schedule bean
	 * @param request the http servlet request
	 * @return schedule settings if edit schedule bean is available, otherwise schedule settings with default schedule setting
	 */
	public static ScheduleSettings getScheduleSettings(EditSchedulesBean editScheduleBean, HttpServletRequest request, String zoneID, String backupTime, String backupTimeCell)
	{
		// A null bean or request returns these default settings, and the zone and backup time
		// arguments are then ignored.
		ScheduleSettings scheduleSettings = new ScheduleSettings();
        
        if (editScheduleBean == null || request == null)
		{
			return scheduleSettings;
		}
		
		updateScheduleSettings(editScheduleBean, request, zoneID, backupTime, backupTimeCell, scheduleSettings);
    	return scheduleSettings;
	    	
	}

  private static void updateScheduleSettings(EditSchedulesBean bean, HttpServletRequest request, String user, String backupSet, String encryptKey, ScheduleSettings settings) {
    if (bean == null || settings == null) {
      return;
    }

    // A read-only bean never changes the enable flag; it only refreshes the computer name, and
    // only while the settings are enabled.
    if (bean.isReadOnly()) {
      if (bean.isEnable()) {
        settings.setComputerName(bean.getComputerName().getValue());
      }
    } else {
      settings.setEnable(bean.isEnable());
      settings.setComputerName(bean.getComputerName().getValue());
    }

    // Snapshot of the schedules currently stored. Each one matched by ID is removed from this
    // list, so whatever is left after the loop is a schedule the form dropped and is deleted
    // below.
    ArrayList<EditScheduleBean> oldList = EditUser.getEditScheduleBeanList(user, backupSet, false, settings, request, encryptKey);

    for (EditScheduleBean newBean : bean.getEditScheduleBeanList()) {
      // Read-only rows are skipped before matching, so they stay in the old list and are removed
      // by the final loop unless some other row shares their ID.
      if (newBean.isReadOnly()) {
        continue;
      }

      boolean isFound = false;
      AbstractSchedule newSchedule = getSchedule(newBean);
      if (newSchedule == null) {
        continue;
      }

      Iterator<EditScheduleBean> oldIt = oldList.iterator();
      while (oldIt.hasNext()) {
        EditScheduleBean oldBean = oldIt.next();

        if (oldBean.getScheduleId().equals(newBean.getScheduleId())) {
          isFound = true;
          oldIt.remove();
          break;
        }
      }//while (oldIt.hasNext())

      if (isFound) {
        AbstractSchedule oldSchedule = settings.getSchedule(newSchedule.getID());
        // A bean matched by ID whose schedule is absent from the settings is dropped, not added.
        if (oldSchedule == null) {
          continue;
        }

        // Keep the v6 backup type and backup interval of the existing schedule
        if (newSchedule instanceof DailySchedule && oldSchedule instanceof DailySchedule) {
          ((DailySchedule)newSchedule).setV6BackupType(((DailySchedule)oldSchedule).getV6BackupType());
          ((DailySchedule)newSchedule).setBackupInterval(((DailySchedule)oldSchedule).getBackupInterval());
        } else if (newSchedule instanceof WeeklySchedule && oldSchedule instanceof WeeklySchedule) {
          ((WeeklySchedule)newSchedule).setV6BackupType(((WeeklySchedule)oldSchedule).getV6BackupType());
          ((WeeklySchedule)newSchedule).setBackupInterval(((WeeklySchedule)oldSchedule).getBackupInterval());
        } else if (newSchedule instanceof MonthlySchedule && oldSchedule instanceof MonthlySchedule) {
          ((MonthlySchedule)newSchedule).setV6BackupType(((MonthlySchedule)oldSchedule).getV6BackupType());
        } else if (newSchedule instanceof CustomSchedule && oldSchedule instanceof CustomSchedule) {
          ((CustomSchedule)newSchedule).setV6BackupType(((CustomSchedule)oldSchedule).getV6BackupType());
        }

        // Copies the rebuilt schedule into the existing one rather than replacing it, so the
        // object held in the settings stays in place; the V6 type and interval were first carried
        // over so the form cannot overwrite them.
        newSchedule.clone(oldSchedule);
      } else {
        if (newSchedule instanceof DailySchedule) {
          settings.addDailySchedule((DailySchedule)newSchedule);
        } else if (newSchedule instanceof WeeklySchedule) {
          settings.addWeeklySchedule((WeeklySchedule)newSchedule);
        } else if (newSchedule instanceof MonthlySchedule) {
          settings.addMonthlySchedule((MonthlySchedule)newSchedule);
        } else if (newSchedule instanceof CustomSchedule) {
          settings.addCustomSchedule((CustomSchedule)newSchedule);
        }
      }//if (isFound)
    }//for (EditScheduleBean newBean : bean.getEditScheduleBeanList())

    // Runs only after every new bean is processed, so a schedule whose ID reappears in the form is
    // never removed.
    for (EditScheduleBean oldBean : oldList) {
      settings.removeSchedule(oldBean.getScheduleId());
    }//for (EditScheduleBean oldBean : oldList)
  }//private static void updateScheduleSettings(EditSchedulesBean bean, HttpServletRequest request, String user, String backupSet, String encryptKey, ScheduleSettings settings)

  /**
   * Builds a fresh schedule of the bean's type with the current time as its timestamp; an unknown
   * type yields null and the caller skips it.
   */
  private static AbstractSchedule getSchedule(EditScheduleBean bean) {
    if (bean == null) {
      return null;
    } else if ("daily".equals(bean.getType())) {
      return new DailySchedule(bean.getScheduleId(),
                               bean.getName(),
                               bean.getHour(),
                               bean.getMinute(),
                               bean.getDuration(),
                               bean.getBackupType(),
                               bean.isSpaceFreeUpEnable(),
                               false,
                               System.currentTimeMillis(),
                               -1,
                               bean.getV6BackupType());
    } else if ("weekly".equals(bean.getType())) {
      return new WeeklySchedule(bean.getScheduleId(),
                                bean.getName(),
                                bean.isSun(),
                                bean.isMon(),
                                bean.isTue(),
                                bean.isWed(),
                                bean.isThu(),
                                bean.isFri(),
                                bean.isSat(),
                                bean.getHour(),
                                bean.getMinute(),
                                bean.getDuration(),
                                bean.getBackupType(),
                                bean.isSpaceFreeUpEnable(),
                                false,
                                System.currentTimeMillis(),
                                -1,
                                bean.getV6BackupType());
    } else if ("monthly".equals(bean.getType())) {
      // In "occurrence" mode the date is 0, so the occurrence and criteria pick the day instead of
      // a fixed date.
      int date = "occurrence".equals(bean.getMonthlyOption()) ? 0 : bean.getDate();

      return new MonthlySchedule(bean.getScheduleId(),
                                 bean.getName(),
                                 bean.getOccurrence(),
                                 bean.getCriteria(),
                                 date,
                                 bean.getHour(),
                                 bean.getMinute(),
                                 bean.getDuration(),
                                 bean.getBackupType(),
                                 bean.isSpaceFreeUpEnable(),
                                 false,
                                 System.currentTimeMillis(),
                                 bean.getV6BackupType());
    } else if ("custom".equals(bean.getType())) {
      int month = bean.getMonth();
      int day = bean.getDay();
      // Zero-pads month and day to two digits, e.g. year 2024, month 3, day 7 gives "2024-03-07".
      // The year is not padded.
      String date = bean.getYear() + "-" + (month<10?"0"+month:month) + "-" + (day<10?"0"+day:day);

      return new CustomSchedule(bean.getScheduleId(),
                                bean.getName(),
                                date,
                                bean.getHour(),
                                bean.getMinute(),
                                bean.getDuration(),
                                bean.getBackupType(),
                                bean.isSpaceFreeUpEnable(),
                                false,
                                System.currentTimeMillis(),
                                bean.getV6BackupType());
    }

    return null;
  }//private static AbstractSchedule getSchedule(EditScheduleBean bean)

  /**
   * Always returns a non-null "v7" settings object; with no bean it is left at its defaults.
   */
  public static CdpSettings getCdpSettingsV7(HttpServletRequest request, EditCdpBean bean) {
    CdpSettings settings = new CdpSettings("v7");
    if (bean == null) {
      return settings;
    }

    updateCdp(bean, request, settings);
    return settings;
  }

  private static void updateCdp(EditCdpBean bean, HttpServletRequest request, CdpSettings settings) {
    if (bean == null || request == null || settings == null) {
      return;
    }

    // Same rule as for schedules: a read-only bean only sets the computer name, and only while
    // enabled.
    if (!bean.isReadOnly() || ( bean.isReadOnly() && bean.isEnable())) {
      settings.setComputerName(bean.getComputerName().getValue());
    }

    if (bean.isReadOnly()) {
      return;
    }

    settings.setEnable(bean.isEnable());
    settings.setTimeMarkInterval(bean.getBackupInterval());
    settings.setBackupType(bean.getBackupType());

    EditCdpBean.FileBean fileBean = bean.getFile();
    // Without a file bean or filter list, the file options and filters are left unchanged while
    // the enable, interval and backup type above are still applied.
    if (fileBean == null || fileBean.getEditExcludeFilterBeanList() == null) {
      return;
    }

    settings.setExcludeSystemFiles(fileBean.isExcludeSystemFiles());
    // A positive size is given in MB and is converted to bytes
    settings.setMaxFileSize(fileBean.getMaxFileSize() > 0 ? fileBean.getMaxFileSize() * 0x100000L : fileBean.getMaxFileSize());

    // Existing filters as beans. Matches by filter ID are taken out, so what remains are filters
    // to delete after the loop.
    ArrayList<EditExcludeFilterBean> oldList = EditUser.getEditExcludeFilterBeanList(false, request, settings.getFilterList());

    for (EditExcludeFilterBean newBean : fileBean.getEditExcludeFilterBeanList()) {
      boolean isFound = false;
      Filter newFilter = getExcludeFilter(newBean);
      if (newFilter == null) {
        continue;
      }

      Iterator<EditExcludeFilterBean> oldIt = oldList.iterator();
      while (oldIt.hasNext()) {
        EditExcludeFilterBean oldBean = oldIt.next();

        if (oldBean.getExcludeFilterId().equals(newBean.getExcludeFilterId())) {
          isFound = true;
          oldIt.remove();
          break;
        }
      }//while (oldIt.hasNext())

      if (isFound) {
        Filter oldFilter = settings.getFilter(newFilter.getID());
        // A matched ID that is not in the settings is skipped, not re-added.
        if (oldFilter == null) {
          continue;
        }

        // Copies the new values into the stored filter so its identity in the settings is kept.
        newFilter.clone(oldFilter);
      } else {
        settings.addFilter(newFilter);
      }
    }//for (EditExcludeFilterBean newBean : fileBean.getEditExcludeFilterBeanList())

    for (EditExcludeFilterBean oldBean : oldList) {
      Filter oldFilter = settings.getFilter(oldBean.getExcludeFilterId());
      if (oldFilter == null) {
        continue;
      }

      settings.removeFilter(oldFilter);
    }
  }//private static void updateCdp(EditCdpBean bean, HttpServletRequest request, CdpSettings settings)

  private static Filter getExcludeFilter(EditExcludeFilterBean bean) {
    if (bean == null) {
      return null;
    }

    ArrayList<Pattern> list = new ArrayList<Pattern>();

    for (EditPatternBean b : bean.getEditPatternBeanList()) {
      list.add(new Pattern(b.getPattern()));
    }

    // "CUSTOM" overrides the selected type; a "DEFAULT" top directory is stored as an empty path.
    String type = "CUSTOM".equals(bean.getTypeOption()) ? "CUSTOM" : bean.getType();
    String path = "DEFAULT".equals(bean.getTopDirOption()) ? "" : bean.getTopDir();

    return new Filter(bean.getExcludeFilterId(), bean.getName(), path, type, false, false, bean.isApplyToDir(), bean.isApplyToFile(), list, false, new GlobalFilterSettings());
  }//private static Filter getExcludeFilter(EditExcludeFilterBean bean)

  /**
   * Always returns a non-null object; a null bean or request leaves it empty.
   */
  public static DestinationSettings getDestinationSettings(EditDestinationsBean bean, HttpServletRequest request) {
    DestinationSettings settings = new DestinationSettings();
    if (bean == null || request == null) {
      return settings;
    }

    updateDestination(bean, request, settings, false);
    return settings;
  }

  private static void updateDestination(EditDestinationsBean bean, HttpServletRequest request, DestinationSettings settings, boolean policy) {
    if (bean == null || request == null || settings == null) {
      return;
    }

    // Sequential mode forces a concurrency of 1 whatever the bean holds.
    settings.setConcurrencyLevel("sequential".equals(bean.getMode()) ? 1 : bean.getConcurrency());
    updateSystemDestination(bean, settings);
    updateCustomDestination(bean, request, settings, policy);
  }//private static void updateDestination(EditDestinationsBean bean, HttpServletRequest request, DestinationSettings settings, boolean policy)

  private static void updateMobileDestination(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean, BackupSet b) {
    // Indexes outside the enum range leave the cloud name untouched. Only the upper bound is
    // checked.
    int index = bean.getMobile().getDestinationIdx();
    if (index<DestinationInfoBean.SP_TYPE.values().length) {
      b.setCloudName(DestinationInfoBean.SP_TYPE.values()[index].name());
    }
  }//private static void updateMobileDestination(EditGeneralBean bean, BackupSet b)


  private static void updateSystemDestination(EditDestinationsBean bean, DestinationSettings settings) {
    if (bean == null || bean.getSystemDestinationList() == null || bean.isReadOnly() || settings == null) {
      return;
    }

    List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> newList = bean.getSystemDestinationList();

    // The ID list is consumed as new entries are matched; the IDs left over are removed
    // afterwards. A new system destination is added only if its ID is not already present, so an
    // existing one keeps its progress and statistics.
    ArrayList<String> oldIDList = settings.getSystemDestinationIDList();
    for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean newBean : newList) {
      boolean isFound = false;

      Iterator<String> oldIt = oldIDList.iterator();
      while (oldIt.hasNext()) {
        String oldID = oldIt.next();

        if (oldID.equals(newBean.getDestinationId())) {
          isFound = true;
          oldIt.remove();
          break;
        }//if (oldID.equals(newBean.getDestinationId()))
      }//while (oldIt.hasNext())

      if (!isFound) {
        // A newly added system destination starts with empty backup and restore progress and empty
        // statistics.
        settings.addDestination(new com.ixdaria.obx.cxp.obs.SystemDestination(newBean.getDestinationId(), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), ""));
      }//if (!isFound)
    }//for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean newBean : newList)

    for (String oldID : oldIDList) {
      AbstractDestination oldDestination = settings.getDestination(oldID);
      if (oldDestination == null) {
        continue;
      }

      settings.removeDestination(oldDestination);
    }//for (String oldID : oldIDList)
  }//private static void updateSystemDestination(EditDestinationsBean bean, DestinationSettings settings)

  private static void updateCustomDestination(EditDestinationsBean bean, HttpServletRequest request, DestinationSettings settings, boolean policy) {
    if (bean == null || bean.getEditDestinationBeanList() == null || bean.isReadOnly() || request == null || settings == null) {
      return;
    }

    List<EditDestinationBean> newList = bean.getEditDestinationBeanList();
    List<EditDestinationBean> oldList = EditUser.getEditDestinationBeanList(false, settings.getDestinationList(), request, null, true, false);

    for (EditDestinationBean newBean : newList) {
      boolean isFound = false;
      AbstractDestination newDestination = getDestination(newBean, false, false);
      if (newDestination == null) {
        continue;
      }

      Iterator<EditDestinationBean> oldIt = oldList.iterator();
      while (oldIt.hasNext()) {
        EditDestinationBean oldBean = oldIt.next();

        // In policy mode entries are paired by destination value instead of by ID, since their IDs
        // may not line up.
        if (policy? oldBean.getDestination().equals(newBean.getDestination()) : oldBean.getDestId().equals(newBean.getDestId())) {
          isFound = true;
          oldIt.remove();
          break;
        }
      }//while (oldIt.hasNext())

      // The read-only check comes after matching, so a read-only policy entry is still taken out
      // of the old list and survives the removal loop.
      if (policy && newBean.isReadOnly()) {
        continue;
      }

      if (isFound) {
        AbstractDestination oldDestination = null;
        // In policy mode the stored destination is found by type, and the first one of that type
        // is updated, so at most one destination per type is expected.
        if(policy){
            // Match the existing destination by its type
            for(AbstractDestination dest : settings.getDestinationList()){
                if(dest.getType().equals(newDestination.getType())){
                    oldDestination = dest;
                    break;
                }
            }
        }
        else{
        oldDestination = settings.getDestination(newDestination.getID());
        }

        if (oldDestination == null) {
          continue;
        }

        // Updates the stored destination in place instead of swapping it, so state held only on
        // the stored object is not lost.
        newDestination.copy(oldDestination);
      } else {
        settings.addDestination(newDestination);
      }//if (isFound)
    }//for (EditDestinationBean newBean : newList)

    for (EditDestinationBean oldBean : oldList) {
      // Leftovers are looked up by ID even in policy mode, where matching was by destination
      // value.
      AbstractDestination oldDestination = settings.getDestination(oldBean.getDestId());
      if (oldDestination == null) {
        continue;
      }

      settings.removeDestination(oldDestination);
    }//for (EditDestinationBean oldBean : oldList)
  }//private static void updateCustomDestination(EditDestinationsBean bean, HttpServletRequest request, DestinationSettings settings, boolean policy)

  public static AbstractDestination getDestination(EditDestinationBean bean, boolean pooled, boolean policy) {
    if (bean == null) {
      return null;
    } else if ("single".equals(bean.getType()) || bean.isInPool()) {
      return EditUser.getDestination(bean, false, "", pooled, policy);
    } else if ("pool".equals(bean.getType())) {
      EditDestinationBean$PooledDestinationBean pooledBean = bean.getPooledDestination();
      if (pooledBean == null) {
        return null;
      }

      com.ixdaria.obx.cxp.obs.PooledDestination pooledDestination = new com.ixdaria.obx.cxp.obs.PooledDestination();
      pooledDestination.setID(bean.getDestId());
      pooledDestination.setName(bean.getName());
      // Reads the pooled bean again through the getter; it was null-checked just above.
      pooledDestination.setPrePoolableDestID(bean.getPooledDestination().getPrePoolableDestinationID());

      for (EditDestinationBean b : pooledBean.getEditDestinationBeanList()) {
        // Members are always built with pooled = false; members that cannot be built are skipped,
        // so a pool may end up with fewer members or none.
        AbstractDestination destination = EditUser.getDestination(b, false, "", false, policy);

        if (destination == null) {
          continue;
        }

        pooledDestination.addDestination(destination);
      }//for (EditDestinationBean b : pooledBean.getEditDestinationBeanList())

      return pooledDestination;
    }

    return null;
  }//public static AbstractDestination getDestination(EditDestinationBean bean, boolean pooled, boolean policy)

  public static InFileDeltaSettings getInFileDeltaSettings(EditInFileDeltaBean bean) {
    InFileDeltaSettings settings = new InFileDeltaSettings();
    if (bean == null) {
      return settings;
    }

    updateInFileDelta(bean, settings);
    return settings;
  }

  private static void updateInFileDelta(EditInFileDeltaBean bean, InFileDeltaSettings settings) {
    // Read-only beans leave the defaults or existing values untouched.
    if (bean == null || bean.isReadOnly() || settings == null) {
      return;
    }

    settings.setEnabled(bean.isEnable());
    settings.setDefaultDeltaType(bean.getDefaultType());
    // The block size is narrowed to int, so values above Integer.MAX_VALUE wrap.
    settings.setDeltaBlockSize((int)bean.getBlockSize());
    // The minimum file size comes in MB and is stored in bytes, e.g. 25 becomes 25 * 1048576 =
    // 26214400.
    settings.setMinDeltaFileSize(bean.getFileSize()*0x100000L);
    // -1 means no limit when the option is turned off; the same holds for the delta ratio below.
    settings.setMaxNumOfDelta(bean.isNoOfDeltaEnable() ? bean.getNoOfDelta() : -1);
    settings.setMaxDeltaRatio(bean.isDeltaRatioEnable() ? bean.getDeltaRatio() : -1);
    settings.setUploadFullIfGenDeltaFailed(bean.isUploadFullIfGenDeltaFailed());
    updateWeeklyInFileDeltaSchedule(bean.getWeekly(), settings.getWeeklyInFileDeltaSchedule());
    updateMonthlyInFileDeltaSchedule(bean.getMonthly(), settings.getMonthlyInFileDeltaSchedule());
  }//private static void updateInFileDelta(EditInFileDeltaBean bean, InFileDeltaSettings settings)

  private static String getDeltaType(EditInFileDeltaBean$DeltaTypeBean bean) {
    // Empty type means no delta on that day or month, whether the bean is null or disabled.
    return bean != null && bean.isEnable() ? bean.getType() : "";
  }

  private static void updateWeeklyInFileDeltaSchedule(EditInFileDeltaBean$WeeklyBean bean, WeeklyInFileDeltaSchedule s) {
    if (bean == null || s == null) {
      return;
    }

    // Day indexes run from 0 = Sunday to 6 = Saturday.
    s.setDay(0, getDeltaType(bean.getSun()));
    s.setDay(1, getDeltaType(bean.getMon()));
    s.setDay(2, getDeltaType(bean.getTue()));
    s.setDay(3, getDeltaType(bean.getWed()));
    s.setDay(4, getDeltaType(bean.getThu()));
    s.setDay(5, getDeltaType(bean.getFri()));
    s.setDay(6, getDeltaType(bean.getSat()));
  }//private static void updateWeeklyInFileDeltaSchedule(EditInFileDeltaBean$WeeklyBean bean, WeeklyInFileDeltaSchedule s)

  private static void updateMonthlyInFileDeltaSchedule(EditInFileDeltaBean$MonthlyBean bean, MonthlyInFileDeltaSchedule s) {
    if (bean == null || s == null) {
      return;
    }

    // Any type other than "occurrence" or "day" keeps the stored date; occurrence and criteria are
    // always written.
    if ("occurrence".equals(bean.getType())) {
      s.setDate(0);
    } else if ("day".equals(bean.getType())) {
      s.setDate(bean.getDay());
    }
    s.setOccurrence(bean.getOccurrence());
    s.setCriteria(bean.getCriteria());
    // Month indexes run from 0 = January to 11 = December.
    s.setMonth(0, getDeltaType(bean.getJan()));
    s.setMonth(1, getDeltaType(bean.getFeb()));
    s.setMonth(2, getDeltaType(bean.getMar()));
    s.setMonth(3, getDeltaType(bean.getApr()));
    s.setMonth(4, getDeltaType(bean.getMay()));
    s.setMonth(5, getDeltaType(bean.getJun()));
    s.setMonth(6, getDeltaType(bean.getJul()));
    s.setMonth(7, getDeltaType(bean.getAug()));
    s.setMonth(8, getDeltaType(bean.getSep()));
    s.setMonth(9, getDeltaType(bean.getOct()));
    s.setMonth(10, getDeltaType(bean.getNov()));
    s.setMonth(11, getDeltaType(bean.getDec()));
  }//private static void updateMonthlyInFileDeltaSchedule(EditInFileDeltaBean$MonthlyBean bean, MonthlyInFileDeltaSchedule s)

  /**
   * Always returns a non-null object; a null bean leaves the defaults. The request may be null.
   */
  public static RetentionPolicySettings getRetentionPolicySettings(HttpServletRequest request, EditRetentionPolicyBean bean) {
    RetentionPolicySettings settings = new RetentionPolicySettings();
    if (bean == null) {
      return settings;
    }

    updateRetentionPolicy(bean, request, settings);
    return settings;
  }

	/**
	 * Applies the submitted retention form to rps in place: it sets the basic fields, then adds,
	 * updates or removes advanced policies by id. It does nothing when any argument is null or the
	 * form is read-only.
	 */
	private static void updateRetentionPolicy(EditRetentionPolicyBean erpb, HttpServletRequest request, RetentionPolicySettings rps)
	{
		if (erpb == null || erpb.isReadOnly() || request == null || rps == null)
		{
			return;
		}

		rps.setType(erpb.getRetentionType());
		rps.setPeriod(erpb.getPeriod());
		rps.setUnit(erpb.getUnit());

		// Snapshot of the current advanced policies, built before any changes, so that ids matched
		// below can be struck off and the rest treated as deleted.
		ArrayList<EditAdvancedPolicyBean> list = EditUser.getEditAdvancedPolicyBeanList(false, rps.getAdvancedRetentionPolicyList(), request);
		for (EditAdvancedPolicyBean eapb : erpb.getEditAdvancedPolicyBeanList())
		{
			boolean isExist = false;

			AdvancedRetentionPolicy arp = getAdvancedRetentionPolicy(eapb);
			if (arp == null)
				continue;

			// Find the matching existing entry; what is left in the list afterwards gets removed.
			for (Iterator<EditAdvancedPolicyBean> itr = list.iterator(); itr.hasNext();)
			{
				EditAdvancedPolicyBean apb = itr.next();
				// Ids are compared with equals on the existing bean's id, so a null id on an
				// existing entry would throw here.
				if (apb.getAdvancedPolicyId().equals(eapb.getAdvancedPolicyId()))
				{
					isExist = true;
					itr.remove();
					break;
				}
			}

			// For a known id, the submitted values are copied onto the stored object found by that
			// id. If the stored object has vanished meanwhile, the entry is skipped rather than
			// re-added.
			if (isExist)
			{
				AdvancedRetentionPolicy oarp = rps.getAdvancedRetentionPolicy((arp.getID()));
				if (oarp == null)
					continue;
				arp.clone(oarp);
			}
			else
			{
				rps.addAdvancedRetentionPolicy(arp);
			}
		}

		// Entries still in the list were present before but absent from the submitted form, so
		// they are removed from the settings. This relies on the matching loop above having taken
		// out every id that was resubmitted.
		for (EditAdvancedPolicyBean apb : list)
		{
			AdvancedRetentionPolicy arp = rps.getAdvancedRetentionPolicy(apb.getAdvancedPolicyId());
			if (arp == null)
				continue;
			rps.removeAdvancedRetentionPolicy(arp);
		}
	}

	/**
	 * Dispatches on the policy type string. An unknown type returns null, and the caller skips
	 * that entry.
	 */
	private static AdvancedRetentionPolicy getAdvancedRetentionPolicy(EditAdvancedPolicyBean apb)
	{
		if (apb == null)
			return null;
		else if ("DAILY".equals(apb.getType()))
			return getDailyAdvancedRetentionPolicy(apb);
		else if ("WEEKLY".equals(apb.getType()))
			return getWeeklyAdvancedRetentionPolicy(apb);
		else if ("MONTHLY".equals(apb.getType()))
			return getMonthlyAdvancedRetentionPolicy(apb);
		else if ("QUARTERLY".equals(apb.getType()))
			return getQuarterlyAdvancedRetentionPolicy(apb);
		else if ("YEARLY".equals(apb.getType()))
			return getYearlyAdvancedRetentionPolicy(apb);
		else if ("CUSTOM".equals(apb.getType()))
			return getCustomAdvancedRetentionPolicy(apb);
		else
			return null;
	}

	/**
	 * Each per-type builder returns an empty policy rather than null when the type or sub-bean
	 * does not match. Only the fields that matter for the type are filled; the rest stay false or
	 * 0.
	 */
	private static AdvancedRetentionPolicy getDailyAdvancedRetentionPolicy(EditAdvancedPolicyBean apb)
	{
		if (apb == null || !"DAILY".equals(apb.getType()))
			return new AdvancedRetentionPolicy();
		EditAdvancedPolicyBean$DailyBean einfo = apb.getDaily();
		if (einfo == null)
			return new AdvancedRetentionPolicy();
		return new AdvancedRetentionPolicy(apb.getAdvancedPolicyId(), apb.getName(), apb.getType(), einfo.getKeep(), "", false, false, false, false, false, false, false, 0, 0, 0, 0);
	}

	private static AdvancedRetentionPolicy getWeeklyAdvancedRetentionPolicy(EditAdvancedPolicyBean apb)
	{
		if (apb == null || !"WEEKLY".equals(apb.getType()))
			return new AdvancedRetentionPolicy();
		EditAdvancedPolicyBean$WeeklyBean einfo = apb.getWeekly();
		if (einfo == null)
			return new AdvancedRetentionPolicy();
		return new AdvancedRetentionPolicy(apb.getAdvancedPolicyId(), apb.getName(), apb.getType(), einfo.getKeep(), "", einfo.isSun(), einfo.isMon(), einfo.isTue(), einfo.isWed(), einfo.isThu(), einfo.isFri(), einfo.isSat(), 0, 0, 0, 0);
	}

	private static AdvancedRetentionPolicy getMonthlyAdvancedRetentionPolicy(EditAdvancedPolicyBean apb)
	{
		if (apb == null || !"MONTHLY".equals(apb.getType()))
			return new AdvancedRetentionPolicy();
		EditAdvancedPolicyBean$MonthlyBean einfo = apb.getMonthly();
		if (einfo == null)
			return new AdvancedRetentionPolicy();
		return new AdvancedRetentionPolicy(apb.getAdvancedPolicyId(), apb.getName(), apb.getType(), einfo.getKeep(), einfo.getDateType(), false, false, false, false, false, false, false, einfo.getDay(), einfo.getWeek(), 0, 0);
	}

	private static AdvancedRetentionPolicy getQuarterlyAdvancedRetentionPolicy(EditAdvancedPolicyBean apb)
	{
		if (apb == null || !"QUARTERLY".equals(apb.getType()))
			return new AdvancedRetentionPolicy();
		EditAdvancedPolicyBean$QuarterlyBean einfo = apb.getQuarterly();
		if (einfo == null)
			return new AdvancedRetentionPolicy();
		return new AdvancedRetentionPolicy(apb.getAdvancedPolicyId(), apb.getName(), apb.getType(), einfo.getKeep(), einfo.getDateType(), false, false, false, false, false, false, false, einfo.getDay(), einfo.getWeek(), einfo.getMonth(), 0);
	}

	private static AdvancedRetentionPolicy getYearlyAdvancedRetentionPolicy(EditAdvancedPolicyBean apb)
	{
		if (apb == null || !"YEARLY".equals(apb.getType()))
			return new AdvancedRetentionPolicy();
		EditAdvancedPolicyBean$YearlyBean einfo = apb.getYearly();
		if (einfo == null)
			return new AdvancedRetentionPolicy();
		// For yearly policies, the date type is "WEEK_OF_YEAR" when the yearly selector says so;
		// otherwise the general date type of the bean is used.
		return new AdvancedRetentionPolicy(apb.getAdvancedPolicyId(), apb.getName(), apb.getType(), einfo.getKeep(), "WEEK_OF_YEAR".equals(einfo.getYearlyDateType()) ? einfo.getYearlyDateType() : einfo.getDateType(), false, false, false, false, false, false, false, einfo.getDay(), einfo.getWeek(), einfo.getMonth(), 0);
	}

	private static AdvancedRetentionPolicy getCustomAdvancedRetentionPolicy(EditAdvancedPolicyBean apb)
	{
		if (apb == null || !"CUSTOM".equals(apb.getType()))
			return new AdvancedRetentionPolicy();
		EditAdvancedPolicyBean$CustomBean einfo = apb.getCustom();
		if (einfo == null)
			return new AdvancedRetentionPolicy();
		// Custom policies carry no keep count, so 0 is passed. They are the only type that sets
		// the year field.
		return new AdvancedRetentionPolicy(apb.getAdvancedPolicyId(), apb.getName(), apb.getType(), 0, "WEEK_OF_YEAR".equals(einfo.getYearlyDateType()) ? einfo.getYearlyDateType() : einfo.getDateType(), false, false, false, false, false, false, false, einfo.getDay(), einfo.getWeek(), einfo.getMonth(), einfo.getYear());
	}

	/**
	 * Pre and post commands are reconciled separately. Each list is matched only against the
	 * backup set's own list of the same kind.
	 */
	private static void updateCommandList(EditCommandsBean ecsb, BackupSet bs)
	{
		if (ecsb == null || bs == null)
			return;
		updateCommandList("pre", ecsb.getEditPreCommandBeanList(), bs);
		updateCommandList("post", ecsb.getEditPostCommandBeanList(), bs);
	}

	@SuppressWarnings("unchecked")
	private static void updateCommandList(String type, ArrayList<EditCommandBean> list, BackupSet bs)
	{
		if (type == null || "".equals(type) || list == null || bs == null)
			return;

		List<Command> commandList = null;
		if ("pre".equals(type))
		{
			commandList = bs.getPreCommandList();
		}
		else if ("post".equals(type))
		{
			commandList = bs.getPostCommandList();
		}
		// Returns without changes when the backup set has no list of this kind.
		if (commandList == null)
			return;

		ArrayList<EditCommandBean> olist = EditUser.getEditCommandBeanList(false, commandList, type);
		for (EditCommandBean secb : list)
		{
			if (secb.isReadOnly())
				continue;
			boolean isExist = false;
			Command command = getCommand(secb);
			if (command == null)
				continue;

			// Find the matching existing entry; what is left in the list afterwards gets removed.
			for (Iterator<EditCommandBean> itr = olist.iterator(); itr.hasNext();)
			{
				EditCommandBean oecb = itr.next();
				if (oecb.getCommandId().equals(secb.getCommandId()))
				{
					isExist = true;
					itr.remove();
					break;
				}
			}

			if (isExist)
			{
				Command ocommand = null;
				if ("pre".equals(type))
					ocommand = bs.getPreCommand((command.getID()));
				else if ("post".equals(type))
					ocommand = bs.getPostCommand((command.getID()));
				if (ocommand == null)
					continue;
				command.clone(ocommand);
			}
			else
			{
				if ("pre".equals(type))
					bs.addPreCommand(command);
				else if ("post".equals(type))
					bs.addPostCommand(command);
			}
		}

		for (EditCommandBean oecb : olist)
		{
			Command command = null;
			if ("pre".equals(type))
				command = bs.getPreCommand(oecb.getCommandId());
			else if ("post".equals(type))
				command = bs.getPostCommand(oecb.getCommandId());
			if (command == null)
				continue;
			if ("pre".equals(type))
				bs.removePreCommand(command);
			else if ("post".equals(type))
				bs.removePostCommand(command);
		}
	}

	/**
	 * Never returns null: a null bean gives an empty Command, so the null check at the caller
	 * never triggers.
	 */
	private static Command getCommand(EditCommandBean ecb)
	{
		return ecb == null ? new Command() : new Command(ecb.getCommandId(), ecb.getName(), ecb.getCommand(), ecb.getWorkingDir(), ecb.getType());
	}

	@SuppressWarnings("unused")
	private static ArrayList<Command> getCommandList(ArrayList<EditCommandBean> list)
	{
		ArrayList<Command> olist = new ArrayList<Command>();
		for (EditCommandBean ecb : list)
		{
			if (ecb.isReadOnly())
				continue;
			olist.add(getCommand(ecb));
		}
		return olist;
	}

	public static ReminderSettings getReminderSettings(EditReminderBean elrb)
	{
		ReminderSettings rrs = new ReminderSettings();

		if (elrb == null)
			return rrs;

		updateReminder(elrb, rrs);

		return rrs;
	}

	/**
	 * In read-only mode, only the computer names of enabled reminders are copied; the enable flags
	 * and intervals are left as they were.
	 */
	private static void updateReminder(EditReminderBean erb, ReminderSettings rs)
	{
		if (erb == null || rs == null)
		{
			return;
		}
		if (erb.isReadOnly())
		{
			if (erb.getLogoutReminder().isEnable())
			{
				// Assumes the logout and offline sub-beans and their computer-name holders are
				// non-null in read-only mode; no null check is made here.
				rs.setLogoutBackupReminderComputerName(erb.getLogoutReminder().getComputerName().getValue());
			}
			if (erb.getOfflineBackup().isEnable())
			{
				rs.setOfflineBackupReminderComputerName(erb.getOfflineBackup().getComputerName().getValue());
			}
			return;
		}
		updateLogoutReminder(erb.getLogoutReminder(), rs);
		updateOfflineBackupReminder(erb.getOfflineBackup(), rs);
	}

	/**
	 * Reached only when the form is editable. The computer name is written even if the reminder is
	 * disabled.
	 */
	private static void updateLogoutReminder(EditReminderBean$LogoutReminderBean lrb, ReminderSettings rs)
	{
		if (lrb == null || rs == null)
		{
			return;
		}
		rs.setLogoutBackupReminderEnabled(lrb.isEnable());
		rs.setLogoutBackupReminderComputerName(lrb.getComputerName().getValue());
	}

	private static void updateOfflineBackupReminder(EditReminderBean$OfflineBackupBean obb, ReminderSettings rs)
	{
		if (obb == null || rs == null)
		{
			return;
		}
		rs.setOfflineBackupEnabled(obb.isEnable());
		rs.setOfflineBackupReminderComputerName(obb.getComputerName().getValue());
		rs.setBackupIntervalDay(obb.getBackupIntervalDay());
		rs.setBackupIntervalHour(obb.getBackupIntervalHour());
		rs.setOfflineNotificationDay(obb.getNotificationDay());
		rs.setShowOfflineBackupReminder(obb.isShowReminder());
	}

	/**
	 * Always returns a new settings object, which stays at its defaults when the form bean is
	 * null. Because request must be non-null for the update to run, a null request also leaves the
	 * defaults.
	 */
	public static BandwidthControlSettings getBandwidthControlSettings(HttpServletRequest request, EditBandwidthControlsBean ebcsb)
	{
		BandwidthControlSettings brish = new BandwidthControlSettings();

		if (ebcsb == null)
			return brish;

		updateBandwidthControl(ebcsb, request, brish);

		return brish;
	}

	/**
	 * The same id-based add, update and remove reconciliation as for retention policies, applied
	 * to bandwidth windows.
	 */
	private static void updateBandwidthControl(EditBandwidthControlsBean ebcb, HttpServletRequest request, BandwidthControlSettings bcri)
	{
		if (ebcb == null || ebcb.isReadOnly() || request == null || bcri == null)
			return;

		bcri.setEnabled(ebcb.isEnable());
		bcri.setMode(ebcb.getMode());

		ArrayList<EditBandwidthControlBean> list = EditUser.getEditBandwidthControlBeanList(false, bcri.getBandwidthControlList(), request);
		for (EditBandwidthControlBean ebcb2 : ebcb.getEditBandwidthControlBeanList())
		{
			boolean isExist = false;

			BandwidthControl brci = getBandwidthControl(ebcb2);
			if (brci == null)
				continue;

			for (Iterator<EditBandwidthControlBean> itr = list.iterator(); itr.hasNext();)
			{
				EditBandwidthControlBean cbcb = itr.next();
				if (cbcb.getBandwidthControlId().equals(ebcb2.getBandwidthControlId()))
				{
					isExist = true;
					itr.remove();
					break;
				}
			}

			if (isExist)
			{
				BandwidthControl obci = bcri.getBandwidthControl(brci.getID());
				if (obci == null)
					continue;
				brci.clone(obci);
			}
			else
			{
				bcri.addBandwidthControl(brci);
			}
		}

		for (EditBandwidthControlBean ebcb2 : list)
		{
			BandwidthControl obci = bcri.getBandwidthControl(ebcb2.getBandwidthControlId());
			if (obci == null)
				continue;
			bcri.removeBandwidthControl(obci);
		}
	}

	/**
	 * "always" windows have no time range, so every day, hour and minute is 0. "only" windows need
	 * both endpoints, and null is returned if either is missing. Any other type is null and
	 * skipped.
	 */
	private static BandwidthControl getBandwidthControl(EditBandwidthControlBean ebcb)
	{
		if (ebcb == null)
		{
			return null;
		}
		else if ("always".equals(ebcb.getType()))
		{
			return new BandwidthControl(ebcb.getBandwidthControlId(), ebcb.getName(), 0, 0, 0, 0, 0, 0, getBandwidthControlMaxTransfer(ebcb.getMaxTransfer(), ebcb.getMaxTransferUnit()));
		}
		else if ("only".equals(ebcb.getType()))
		{
			EditBandwidthControlBean.TimeBean from = ebcb.getFrom();
			EditBandwidthControlBean.TimeBean to = ebcb.getTo();
			if (from == null || to == null)
				return null;
			return new BandwidthControl(ebcb.getBandwidthControlId(), ebcb.getName(), from.getDay(), from.getHour(), from.getMinute(), to.getDay(), to.getHour(), to.getMinute(), getBandwidthControlMaxTransfer(ebcb.getMaxTransfer(), ebcb.getMaxTransferUnit()));
		}
		else
		{
			return null;
		}
	}

	/**
	 * Converts a size given in a unit letter to bytes: "G" is 1024^3, "M" is 1024^2 and "K" is
	 * 1024, so 5 with "M" gives 5,242,880. Any other unit, including null or "B", yields 0. The
	 * product is not range-checked and can overflow a long for very large inputs.
	 */
	private static long getBandwidthControlMaxTransfer(long maxTransfer, String unit)
	{
		if ("G".equals(unit))
			return maxTransfer * 1073741824L;
		else if ("M".equals(unit))
			return maxTransfer * 1048576L;
		else if ("K".equals(unit))
			return maxTransfer * 1024L;
		return 0L;
	}

	/**
	 * The same reconciliation for allowed IP ranges. Read-only entries are never added or updated,
	 * and unmatched existing ranges are removed.
	 */
	private static void updateAllowedIPList(EditAllowedIPsBean easb, BackupSet bs)
	{
		if (easb == null || bs == null)
			return;
		ArrayList<EditAllowedIPBean> list = EditUser.getEditAllowedIPBeanList(false, bs.getAllowedIPList());
		for (EditAllowedIPBean ecb : easb.getEditAllowedIPBeanList())
		{
			if (ecb.isReadOnly())
				continue;
			boolean isExist = false;
			// getAllowedIP never returns null, so there is no skip check here, unlike the other
			// lists.
			AllowedIP aip = getAllowedIP(ecb);

			for (Iterator<EditAllowedIPBean> itr = list.iterator(); itr.hasNext();)
			{
				EditAllowedIPBean eaipb = itr.next();
				if (eaipb.getAllowedIPId().equals(ecb.getAllowedIPId()))
				{
					isExist = true;
					itr.remove();
					break;
				}
			}

			if (isExist)
			{
				AllowedIP oaip = bs.getAllowedIP((aip.getID()));
				if (oaip == null)
					continue;
				aip.clone(oaip);
			}
			else
			{
				bs.addAllowedIP(aip);
			}
		}

		for (EditAllowedIPBean eaipb : list)
		{
			AllowedIP aip = bs.getAllowedIP(eaipb.getAllowedIPId());
			if (aip == null)
				continue;
			bs.removeAllowedIP(aip);
		}
	}

	private static AllowedIP getAllowedIP(EditAllowedIPBean eaipb)
	{
		return eaipb == null ? new AllowedIP() : new AllowedIP(eaipb.getAllowedIPId(), eaipb.getFrom(), eaipb.getTo());
	}

	/**
	 * Builds a fresh list from the editable entries only. It returns an empty list when there is
	 * no form data.
	 */
	private static ArrayList<AllowedIP> getAllowedIPList(EditAllowedIPsBean easb)
	{
		ArrayList<AllowedIP> list = new ArrayList<AllowedIP>();

		if (easb == null || easb.getEditAllowedIPBeanList() == null)
		{
			return list;
		}

		for (EditAllowedIPBean eaipb : easb.getEditAllowedIPBeanList())
		{
			if (eaipb.isReadOnly())
			{
				continue;
			}
			list.add(getAllowedIP(eaipb));
		}

		return list;
	}

	/**
	 * Applies each sub-section of the others form in a fixed order. Each helper ignores a null
	 * section, so a partial form updates only what it carries.
	 */
	private static void updateOthers(EditOthersBean eob, BackupSet bs)
	{
		if (eob == null || bs == null)
		{
			return;
		}
		updateTempDir(eob.getTempDir(), bs);
		updateFollowLink(eob.getFollowLink(), bs);
		updateVolumeShadowCopy(eob.getVolumeShadowCopy(), bs);
		updateFilePermissions(eob.getFilePermissions(), bs);
		updateCompressions(eob.getCompressions(), bs);
		updateArchivedLogDeletion(eob.getArchivedLogDeletion(), bs);
		updateEncryptionSettings(eob.getEncryption(), bs);
		updateGranularRestore(eob.getOpenDirect(), eob.getGranularRestore(), bs);
	}

	/**
	 * Unlike the other sections, the temp directory settings have no read-only check and are
	 * always applied when present.
	 */
	private static void updateTempDir(EditOthersBean$TempDirBean tdb, BackupSet bs)
	{
		if (tdb == null || bs == null)
		{
			return;
		}

		bs.setWorkingDir(tdb.getPath());
		bs.setDeleteTempFile(tdb.isRemove());
	}

	private static void updateFollowLink(EditOthersBean$FollowLinkBean flb, BackupSet bs)
	{
		if (flb == null || flb.isReadOnly() || bs == null)
		{
			return;
		}

		bs.setFollowLink(flb.isEnable());
	}

	private static void updateVolumeShadowCopy(EditOthersBean$VolumeShadowCopyBean vscb, BackupSet bs)
	{
		if (vscb == null || vscb.isReadOnly() || bs == null)
		{
			return;
		}

		bs.setShadowCopyEnabled(vscb.isEnable());
	}

	private static void updateFilePermissions(EditOthersBean$FilePermissionsBean fpb, BackupSet bs)
	{
		if (fpb == null || fpb.isReadOnly() || bs == null)
		{
			return;
		}

		bs.setUploadPermission(fpb.isEnable());
	}

  private static void updateCompressions(EditOthersBean$CompressionsBean bean, BackupSet set)
  {
    if (bean == null) return;
    if ((bean.isReadOnly()) || (set == null)) return;
    set.setCompressType(bean.getType());
  }

  private static void updateArchivedLogDeletion(EditOthersBean$ArchivedLogDeletionBean bean, BackupSet set)
  {
    if (bean == null) return;
    if ((bean.isReadOnly()) || (set == null)) return;
    if (!"Oracle Database Server".equals(set.getType())) return;
    // The retention of -1 marks archived log deletion as off; it only applies to Oracle Database
    // Server sets.
    set.setLogRetentionDays(bean.isEnable() ? bean.getDays() : -1);
  }

  private static void updateEncryptionSettings(EditOthersBean$EncryptionBean bean, BackupSet set)
  {
    // The set is dereferenced here before the null check below, so callers must pass a non-null
    // set.
    com.ixdaria.obx.cxp.cloud.EncryptionSettings encryptionSettings = set.getEncryptionSettings();

    if (bean == null) return;
    if ((bean.isReadOnly()) || (set == null) || (encryptionSettings == null)) return;
    // Encryption settings are only copied for Cloud File and Office 365 Exchange Online sets;
    // other types keep what they have.
    if (("Cloud File".equals(set.getType())) || ("Office 365 Exchange Online".equals(set.getType())))
    {
      encryptionSettings.setAlgorithm(bean.getAlgorithm());
      encryptionSettings.setMode(bean.getMethod());
      encryptionSettings.setKey(bean.getKey());
      // The key length arrives as text and must parse as an integer or this throws
      // NumberFormatException.
      encryptionSettings.setKeyLength(Integer.parseInt(bean.getLength()));
      encryptionSettings.setType(bean.getType());
    }
  }

  public static com.ixdaria.obx.cxp.cloud.EncryptionSettings getEncryptionSettings(EditOthersBean$EncryptionBean encryptionBean)
  {
    com.ixdaria.obx.cxp.cloud.EncryptionSettings encryptionSettings;
    if (encryptionBean == null)
    {
      encryptionSettings = new com.ixdaria.obx.cxp.cloud.EncryptionSettings();
    }
    else
    {
      // Same as above: a non-numeric key length throws; with no bean a default settings object is
      // returned.
      encryptionSettings = new com.ixdaria.obx.cxp.cloud.EncryptionSettings(encryptionBean.getAlgorithm(), encryptionBean.getMethod(), encryptionBean.getKey(), Integer.parseInt(encryptionBean.getLength()), encryptionBean.getType(), encryptionBean.getKeyType());
    }

    return encryptionSettings;
  }

  private static void updateGranularRestore(EditOthersBean$OpenDirectBean openDirectBean, EditOthersBean$GranularRestoreBean granularRestoreBean, BackupSet set)
  {
    if ((granularRestoreBean == null) || (openDirectBean == null) || (set == null)) return;

    String type = set.getType();
    if (!EditBackupSet.isSupportGranularRestore(set.getType())) return;

    // Any other supported type ends up with open direct disabled
    boolean isGranularRestoreEnabled = false;
    // File sets take the flag from the open direct bean, virtualization sets from the granular
    // restore bean; a read-only source leaves the set unchanged.
    if ("FILE".equals(type))
    {
      if (openDirectBean.isReadOnly()) return;
      isGranularRestoreEnabled = openDirectBean.isEnable();
    }
    else if (("Microsoft Windows Virtualization".equals(type)) || ("VMware Virtualization".equals(type)))
    {
      if (granularRestoreBean.isReadOnly()) return;
      isGranularRestoreEnabled = granularRestoreBean.isEnable();
    }

    // Reached only for supported types; a supported type other than those above is written as
    // disabled.
    set.setOpenDirectEnabled(isGranularRestoreEnabled);
  }

  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    String username = "";

    Admin currentAdmin = (Admin)request.getSession().getAttribute("system");

    if (currentAdmin == null) {
      return getActionForward(mapping, "system-logon", request, response);
    }
    // Only the built-in system user whose encoded password matches the configured one is logged
    // with an empty user name; every other admin is logged under its own name.
    if ((!currentAdmin.getName().equals(ServerContext.getSystemConfig().getSystemUser())) || (!StringUtil.encode(currentAdmin.getPwd()).equals(ServerContext.getSystemConfig().getSystemPwd())))
    {
      username = currentAdmin.getName();
    }

    ShowAccessBean bean = (ShowAccessBean)form;
    setRightButtons(request, currentAdmin, bean);

    try
    {
      // Each bean's own trigger is given a chance to answer in turn; the first real forward wins
      // and the page is not rebuilt.
      ActionForward fwd = getActionForward(defaultInstance, bean, mapping, request, response);
      if (isForward(fwd))
        return fwd;
      fwd = getActionForward(defaultInstance, bean.getListUsers(), mapping, request, response);
      if (isForward(fwd))
        return fwd;
      fwd = getActionForward(defaultInstance, bean.getListPolicies(), mapping, request, response);

      if (isForward(fwd))
        return fwd;
      // One set of user IDs is shared by the trigger handling and both lists so they work from the
      // same snapshot.
      HashSet ugSet = ServerContext.getUserManager().getUserIDs(false);
      fwd = handleUserGroupCallTrigger(bean, ugSet, mapping, request, response);
      if (isForward(fwd))
      {
        return fwd;
      }

      // A one-shot flag: the null return happens once and the flag is cleared for the next
      // request.
      if (bean.isReturnNullActionFwd())
      {
        bean.setReturnNullActionFwd(false);
        return null;
      }

      // Error messages survive exactly one more render: the first pass arms the reset, the next
      // clears the list.
      if (bean.isResetErrorMessage())
      {
        bean.getErrorMessageList().clear();
        bean.setResetErrorMessage(false);
      }
      else
      {
        bean.setResetErrorMessage(true);
      }

      listUsers(currentAdmin, ugSet, request, bean);
      listUserGroups(ugSet, request, bean, currentAdmin);

      if (bean.getLoadValues())
      {
        bean.setLoadValues(false);
      }

      listPolicies(bean, request, currentAdmin);
      setPrivileges(request, Logon.getUserPrivilegeList(currentAdmin));
      return getActionForward(mapping, "success", request, response);
    }
    catch (Exception exUnable)
    {
      exUnable.printStackTrace();
      ServerContext.getSystemLog().logException(exUnable, "", username, SystemLog.Type.GUIConfigError);

      return getActionForward(mapping, "failure", request, response);
    }
  }

  private void setRightButtons(HttpServletRequest request, Admin currentAdmin, ShowAccessBean bean)
  {
    if (HelpManager.isShowHelp(request))
      bean.setRightButtons(ShowAccessBean.RIGHT_BUTTONS);
    else
      bean.setRightButtons(ShowAccessBean.RIGHT_BUTTONS_NO_HELP);
  }

  private ActionForward handleUserGroupCallTrigger(ShowAccessBean bean, HashSet<String> ugSet, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
  {
    ActionForward forward = null;

    if ((bean == null) || (ugSet == null) || (mapping == null) || (request == null) || (response == null))
    {
      return forward;
    }

    ListUserGroupsBean listUserGroups = bean.getListUserGroups();
    if (listUserGroups == null)
    {
      return forward;
    }

    forward = getActionForward(defaultInstance, listUserGroups, mapping, request, response);
    if (isForward(forward))
    {
      return forward;
    }

    // Only a change of view or page rebuilds the group list; otherwise the caller carries on with
    // its normal flow.
    if ((listUserGroups.getSelectViewId() == listUserGroups.getPrevViewId()) && (listUserGroups.getCurrentPage() == listUserGroups.getPrevPage()))
    {
      return forward;
    }

    listUserGroups(ugSet, request, bean, (Admin)request.getSession().getAttribute("system"));

    forward = getActionForward(mapping, "success", request, response);

    return forward;
  }

  private void listUsers(Admin currentAdmin, HashSet<String> ugSet, HttpServletRequest request, ShowAccessBean bean)
  {
    if ((ugSet == null) || (request == null) || (bean == null))
    {
      return;
    }

    ListUsersBean listUsers = bean.getListUsers();
    // A bean lacking a list or request gets a fresh one with the first view selected.
    if ((listUsers == null) || (listUsers.getRequest() == null))
    {
      listUsers = new ListUsersBean(request);

      listUsers.setViews(ListUsersView.createViewList(request, isMFAEnabled(request))); // the user list page's views (2FA view when MFA is on)
      listUsers.setCurrentView(listUsers.getViews().get(0));
      bean.setListUsers(listUsers);
    }

    // Read-only admins get read-only buttons, except user-only resellers who fall through to the
    // reseller or default set.
    if ((currentAdmin.isReadOnly()) && (!Admin$Type.USER_ONLY_RESELLER.equals(currentAdmin.getType())))
    {
      listUsers.setCustomButtons(ListUsersBean.READ_ONLY_CUSTOM_BUTTONS);
    }
    else if (currentAdmin.isResellerSysUser())
    {
      listUsers.setCustomButtons(ListUsersBean.RESELLER_CUSTOM_BUTTONS);
    }
    else
    {
      listUsers.setCustomButtons(ListUsersBean.CUSTOM_BUTTONS);
    }
    com.ixdaria.cbs.monitor.obs.ViewHelper.attachSystemAdmin(listUsers.getCurrentView(), request);

    CbsFileUtil.loadUserFilters(listUsers);

    ArrayList editUserBeanList = bean.getEditUserBeanList();
    if (editUserBeanList == null)
    {
      editUserBeanList = new ArrayList();
      bean.setEditUserBeanList(editUserBeanList);
    }

    // A reload rebuilds all user beans and drops pending adds and deletes; the reset flag is kept
    // only when loading raised no errors.
    if (bean.isReloadUserList())
    {
      ArrayList errorMessageList = bean.getErrorMessageList();

      errorMessageList.clear();

      bean.setEditUserBeanList(getEditUserBeanList(currentAdmin, ugSet, request, errorMessageList));

      bean.setResetErrorMessage(errorMessageList.isEmpty());

      editUserBeanList = bean.getEditUserBeanList();

      bean.clearAddEditUserBeanList();
      bean.clearDeleteEditUserBeanList();
    }

    Collections.sort(editUserBeanList, SortComparators.loginNameComparator);

    ArrayList rows = new ArrayList(listUsers.getCurrentView().getItemsPerPage());

    resetAutoUpdateFilter(listUsers);
    boolean isTrialUserFilter = (isTrialUserFilter(listUsers)) && (!isQuotaView(listUsers));

    // Auto-update registrations are kept by the built CBS database (CbsDB, keyed by login name),
    // as AutoUpdateManager and User read them; without one no user counts as registered.
    CbsDB cbsDb = com.ixdaria.cbs.CbsConfig.getCbsDb();
    boolean isDbEnabled = cbsDb != null;

    for (EditUserBean bean1 : (ArrayList<EditUserBean>)editUserBeanList)
    {
      EditUserProfileBean userProfile = bean1.getUserProfile();
      // Users filtered out or with an invalid ID are left out of the rows and so out of the page
      // count.
      if ((isFilterUser(userProfile, listUsers, isDbEnabled, cbsDb)) || (!User.isUserIDValid(userProfile.getId(), userProfile.getNameNOwner().getLoginName(), userProfile.getNameNOwner().getOwner())))
      {
        continue;
      }
      if (isTrialUserFilter)
      {
        addTrialUserRow(userProfile, rows, request);
      }
      else
      {
        addUserRow(userProfile, rows, request, listUsers);
      }
    }

    int totalRowCount = rows.size();

    // Ceiling division of the row count by items per page, so 25 rows at 10 per page gives 3 pages
    // and 0 rows gives 0 pages.
    listUsers.setTotalPages(totalRowCount / listUsers.getCurrentView().getItemsPerPage() + (totalRowCount % listUsers.getCurrentView().getItemsPerPage() == 0 ? 0 : 1));

    // With no rows the total is 0, so the first branch sets the current page to 0; the row slice
    // later returns an empty list before using that page.
    if (listUsers.getCurrentPage() > listUsers.getTotalPages())
    {
      listUsers.setCurrentPage(listUsers.getTotalPages());
    }
    else if (listUsers.getTotalPages() <= 1)
    {
      listUsers.setCurrentPage(1);
    }

    // The view is picked after paging so the trial-user layout matches the row type built above.
    listUsers.setCurrentView(ListUsersView.selectView(isTrialUserFilter, request, listUsers));

    listUsers.setRows(getUserRowsByIndexRange(listUsers, rows));
  }

  public static List<ListTableRow> getUserRowsByIndexRange(ListUsersBean bean, List<ListTableRow> rows)
  {
    if ((bean != null) && (!rows.isEmpty()))
    {
      int fromIndex = 0;
      int toIndex = 0;

      if (rows.size() > 0)
      {
        // Pages are 1-based; page 3 at 10 per page starts at index 20 and ends at min(size, 30),
        // so a short last page is cut to the list size.
        fromIndex = bean.getCurrentView().getItemsPerPage() * (bean.getCurrentPage() - 1);
        toIndex = rows.size() < fromIndex + bean.getCurrentView().getItemsPerPage() ? rows.size() : fromIndex + bean.getCurrentView().getItemsPerPage();
      }

      // The result is a view backed by the full row list, not a copy.
      rows = rows.subList(fromIndex, toIndex);

      return rows;
    }

    // A null bean or an empty row list gives an empty list rather than a slice.
    rows = new ArrayList(0);

    return rows;
  }

  public static ArrayList<EditUserBean> getEditUserBeanList(Account account, Collection<String> userIdList, HttpServletRequest request, ArrayList<String> errorMessageList)
  {
    User user;
    if ((account == null) || (userIdList == null) || (request == null))
    {
      return new ArrayList();
    }

    ArrayList editUserBeanList = new ArrayList(userIdList.size());

    for (String userID : userIdList)
    {
      try
      {
        // A user that cannot be loaded is logged and skipped; the rest of the list still builds.
        user = ServerContext.getUserManager().getUser(userID);
      }
      catch (Exception e)
      {
        ServerContext.getSystemLog().logError("[ShowAccess.getEditUserBeanList] Unable to get user, error = " + e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
        continue;
      }

      // Users the admin may not see, judged by owner, are left out.
      if (isSkip((Admin)account, user.getOwner()))
      {
        continue;
      }

      Policy policy = PolicyUtil.getPolicy(user, false);
      EditUserBean editUserBean = new EditUserBean();
      try
      {
        updateEditUserProfileBean(editUserBean, request, user, policy);
      }
      catch (com.ixdaria.afc.cloud.obs.UserHomeUnavailableException e)
      {
        ServerContext.getSystemLog().logWarning(e.getMessage(), e, user.getName(), "", SystemLog.Type.SystemError);

        String message = LocaleStrings.getMessage(LocaleStrings.getLocale(request), "jsp.cbs.obs.access.user.UserHomeUnavailable", e.getHomeDirectory(), e.getMessage()); // built exception: home directory + its message as the reason
        if (errorMessageList != null)
        {
          errorMessageList.add(message);
        }
      }
      getEditSettingsBean(user, editUserBean);

      editUserBeanList.add(editUserBean);
    }

    return editUserBeanList;
  }

  public static void updateEditUserProfileBean(EditUserBean editUserBean, HttpServletRequest request, User user, Policy policy)
  {
    if ((user == null) || (editUserBean == null))
    {
      return;
    }
    EditUserProfileBean userProfileBean = editUserBean.getUserProfile();
    if (userProfileBean == null)
    {
      userProfileBean = new EditUserProfileBean();
      editUserBean.setUserProfile(userProfileBean);
    }

    // The policy must not be null here.
    UserSettings userSettings = policy.getUserSettings();

    userProfileBean.setId(user.getID());
    userProfileBean.setNameNOwner(new EditUserProfileBean$NameNOwnerBean(user.getName(), user.getOwner(), true));
    userProfileBean.setHostName(user.getHostname());
    userProfileBean.setAlias(new EditUserProfileBean$AliasBean(user.getAlias(), true, false));
    userProfileBean.setPassword(new EditUserProfileBean$PasswordBean(user.getPassword(), "", true, false));
    // The history is cloned so edits to the bean do not touch the user's own history.
    userProfileBean.setPasswordHistory(user.getPasswordHistory().clone());
    userProfileBean.setType(user.getType());
    setSuspendAt(user.getUserSuspendSettings(), userProfileBean);
    setStatus(user.getStatus(), user.getUserLockSettings(), user.getMoveUserHomeRecord(), userProfileBean);
    setEncryptionKeySettings(user.isUploadEncryptionKey(), userSettings, userProfileBean);
    userProfileBean.setLanguage(new EditUserProfileBean$LanguageBean(user.getLanguage(), getLanguageList(request), true, false));
    userProfileBean.setTimezone(new EditUserProfileBean$TimezoneBean(user.getTimezone(), Util.getTimeZoneList(), true, false));

    userProfileBean.setNote(user.getNotes());

    List backupSetList = user.getBackupSetList(policy, false, true);
    setBackupQuota(user.getCbsQuota(), request, userProfileBean);
    setPerDestinationQuota(user.getDestinationQuotaList(), user.getAllQuotaCheckDestinations(backupSetList), request, userProfileBean, userSettings);

    userProfileBean.setUsedQuota(user.getUsedQuota(backupSetList));
    userProfileBean.setClientType(user.getClientType());

    setAddOnModules(user.getModuleSettings(), userProfileBean, request);
    setHostQuotaSettings(user.isHostQuotaEnabled(), user.getHostQuota(), HostCountCalculator.countHosts(user, backupSetList), userSettings, userProfileBean);

    setRunDirectSettings(user.isRunDirectQuotaEnabled(), user.getRunDirectQuota(), ServerConfig.getRunDirectManager().getUsedQuota(user), userSettings, userProfileBean);

    userProfileBean.setRegistrationDate(user.getRegistrationDate());
    userProfileBean.setLastLoginTime(user.getLastLoginTime());
    userProfileBean.setLastBackupStartTime(user.getLastBackupStartTime(backupSetList));
    userProfileBean.setAccessToken(user.getAccessToken());
    userProfileBean.setEditContactBeanList(getEditContactBeanList(user.getContactList()));
    userProfileBean.setUserGroupIDList(getUserGroupIDList(user));
    setOptionLists(request, userProfileBean);
    userProfileBean.setClientVersion(user.getClientRunVersion());
    userProfileBean.setHomeDirectory(user.getHomeDir());
  }

  private static void setSuspendAt(UserSuspendSettings userSuspendSettings, EditUserProfileBean userProfileBean)
  {
    if ((userSuspendSettings == null) || (userProfileBean == null))
    {
      return;
    }
    // A suspend setting with no positive date shows today's date, so the date field is never
    // empty.
    long suspendDateMs = userSuspendSettings.getDate() > 0L ? userSuspendSettings.getDate() : System.currentTimeMillis();
    userProfileBean.setSuspendEnable(userSuspendSettings.isEnabled());
    userProfileBean.setSuspendDate(DateUtil.format(new Date(suspendDateMs), "dd-MMM-yyyy"));
  }

  private static void setStatus(String status, UserLockSettings userLockSettings, MoveUserHomeRecord moveUserHomeRecord, EditUserProfileBean userProfileBean)
  {
    if ((status == null) || (userLockSettings == null) || (userProfileBean == null))
    {
      return;
    }
    userProfileBean.setStatus(status);
    userProfileBean.setLockedTime(userLockSettings.getLockedTime());
    userProfileBean.setMovingUserHome(moveUserHomeRecord != null);
  }

  public static void setEncryptionKeySettings(boolean value, UserSettings userSettings, EditUserProfileBean userProfileBean)
  {
    if (userProfileBean == null)
    {
      return;
    }
    // An enabled policy setting overrides the user's upload flag and marks the value as coming
    // from the policy.
    EncryptionKeySettings encryptionKeySettings;
    boolean isSettings = false;
    if (userSettings != null)
    {
      encryptionKeySettings = userSettings.getEncryptionKeySettings();
      if ((encryptionKeySettings != null) && (encryptionKeySettings.isEnable()))
      {
        isSettings = true;
        value = encryptionKeySettings.isUpload();
      }
    }

    userProfileBean.setUploadEncryptionKey(new EditUserProfileBean$UploadEncryptionKey(value, true, isSettings));
  }

  public static void setHostQuotaSettings(boolean isPolicy, long hostQuota, long usedHostQuota, UserSettings setting, EditUserProfileBean userProfileBean)
  {
    if (userProfileBean == null)
    {
      return;
    }
    boolean isSetting = false;
    HostLimitSettings hostLimitSettings;
    // An enabled host limit in the policy forces the limit on and replaces the user's own quota
    // with the policy maximum.
    if ((setting != null) && ((hostLimitSettings = setting.getHostLimitSettings()) != null))
    {
      if (hostLimitSettings.isEnable())
      {
        isPolicy = true;
        isSetting = true;
        hostQuota = hostLimitSettings.getMaxHost();
      }
    }

    userProfileBean.setHostLimitBean(new EditUserProfileBean$HostLimitBean(isPolicy, isSetting, hostQuota, usedHostQuota));
  }

  public static void setRunDirectSettings(boolean isPolicy, long runDirectQuota, long usedRunDirectQuota, UserSettings setting, EditUserProfileBean userProfileBean)
  {
    if (userProfileBean == null)
    {
      return;
    }
    boolean isSetting = false;
    RunDirectLimitSettings runDirectLimitSettings;
    // An enabled run direct limit in the policy forces the limit on and uses the policy's VM
    // maximum.
    if ((setting != null) && ((runDirectLimitSettings = setting.getRunDirectLimitSettings()) != null))
    {
      if (runDirectLimitSettings.isEnable())
      {
        isPolicy = true;
        isSetting = true;

        runDirectQuota = runDirectLimitSettings.getMaxVm();
      }
    }
    userProfileBean.setRunDirectBean(new EditUserProfileBean$RunDirectBean(isPolicy, isSetting, runDirectQuota, usedRunDirectQuota));
  }

  private static void setPerDestinationQuota(List<com.ixdaria.obx.cxp.obs.DestinationQuotaBean> destinationQuotaList, ArrayList<AbstractDestination> allQuotaCheckDestinations, HttpServletRequest request, EditUserProfileBean userProfileBean, UserSettings userSettings)
  {
    if ((request == null) || (userProfileBean == null)) return;

    userProfileBean.loadDestinationQuota(destinationQuotaList, allQuotaCheckDestinations, request, userSettings, false, null); // no destination-name cache, as EditUser's call
  }

  private static void setBackupQuota(long cbsQuota, HttpServletRequest request, EditUserProfileBean userProfileBean)
  {
    if ((request == null) || (userProfileBean == null)) return;
    // The quota is shown in the largest unit it reaches (TB, GB, MB, then KB), and the unit itself
    // is stored as its byte count; 1610612736 bytes becomes quota "1.5" with unit "1073741824".
    if (cbsQuota >= 1099511627776L)
    {
      userProfileBean.setQuota(Float.toString(cbsQuota / 1.0995116E+12F));
      userProfileBean.setQuotaUnit(Long.toString(1099511627776L));
    }
    else if (cbsQuota >= 1073741824L)
    {
      userProfileBean.setQuota(Float.toString(cbsQuota / 1.0737418E+09F));
      userProfileBean.setQuotaUnit(Long.toString(1073741824L));
    } else if (cbsQuota >= 1048576L)
    {
      userProfileBean.setQuota(Float.toString(cbsQuota / 1048576.0F));
      userProfileBean.setQuotaUnit(Long.toString(1048576L));
    } else if (cbsQuota >= 1024L)
    {
      userProfileBean.setQuota(Float.toString(cbsQuota / 1024.0F));
      userProfileBean.setQuotaUnit(Long.toString(1024L));
    } else if (cbsQuota >= 0L)
    {
      userProfileBean.setQuota(new DecimalFormat("#.##########").format(cbsQuota / 1024.0F));
      userProfileBean.setQuotaUnit(Long.toString(1024L));
    }
    else
    {
      userProfileBean.setQuota(Float.toString((float)cbsQuota));
      userProfileBean.setQuotaUnit(Long.toString(1024L));
    }
  }
	public static ITrigger<ShowAccess> trigger1 = new ShowAccessClosure();

	public static ITrigger<ShowAccess> trigger18 = new ShowAccessClosure18();

	/**
	 * Get the quota unit list, the value of each option is the unit size in bytes
	 * 
	 * @param request HttpServletRequest
	 * @return ArrayList<SelectOption>
	 */
	/**
	 * Whether the account logged in to this console session has MFA (mobile authentication) on:
	 * callers then ask that device to verify ("otpVerified") instead of applying the policy's MFA
	 * requirement. A session "user" takes precedence over the "system" admin (as
	 * OperationVerifyDevice finds the account); no account means no MFA.
	 */
	public static boolean isMFAEnabled(HttpServletRequest request)
	{
		HttpSession session = request.getSession();
		Account account = (User) session.getAttribute("user");
		if (account == null)
			account = (Admin) session.getAttribute("system");
		if (account == null)
			return false;
		com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings settings = account.getMobileAuthenticationSettings();
		return settings != null && settings.isEnable();
	}

	public static ArrayList<SelectOption> getQuotaUnitList(HttpServletRequest request)
	{
		// Each value is a power of 1024 in bytes, for example GBytes = 1024^3 = 1073741824, from
		// largest to smallest.
		ArrayList<SelectOption> optList = new ArrayList<SelectOption>();
		optList.add(new SelectOption(LocaleStrings.getMessage(request, "GLOBAL.Label.TBytes"), Long.toString(1099511627776L)));
		optList.add(new SelectOption(LocaleStrings.getMessage(request, "GLOBAL.Label.GBytes"), Long.toString(1073741824L)));
		optList.add(new SelectOption(LocaleStrings.getMessage(request, "GLOBAL.Label.MBytes"), Long.toString(1048576L)));
		optList.add(new SelectOption(LocaleStrings.getMessage(request, "GLOBAL.Label.KBytes"), Long.toString(1024L)));

		return optList;
	}

	/**
	 * Copy the add-on module settings into the EditUserProfileBean
	 * 
	 * @param settings ModuleSettings
	 * @param bean EditUserProfileBean
	 * @param request HttpServletRequest
	 */
	private static void setAddOnModules(ModuleSettings settings, EditUserProfileBean bean, HttpServletRequest request)
	{
		if (settings == null || bean == null)
			return;

		bean.setMsExServer(settings.isMSExchangeBackupEnabled());
		bean.setMssql(settings.isMSSQLBackupEnabled());
		bean.setMysql(settings.isMySQLBackupEnabled());
		bean.setOracle(settings.isOracleBackupEnabled());
		bean.setLotusDomino(settings.isLotusDominoBackupEnabled());
		bean.setLotusNotes(settings.isLotusNotesBackupEnabled());
		bean.setMsWinSys(settings.isMSWindowsSystemBackupEnabled());
		bean.setMsWinSysState(settings.isMSWindowsSystemStateBackupEnabled());
		bean.setVmware(settings.isVMwareBackupEnabled());
		bean.setVmwareQuota(settings.getVMwareVMQuota());
		bean.setMsHyperV(settings.isMSHyperVBackupEnabled());
		bean.setMsHyperVQuota(settings.getMSHyperVVMQuota());
		bean.setMsExMail(settings.isMSExchangeMailboxBackupEnabled());
		bean.setMsExMailQuota(settings.getMSExMailboxQuota());
		bean.setNasClient(settings.isNasClientEnabled());
		bean.setShadowProtect(settings.isShadowProtectBackupEnabled());
		bean.setVolumeShadowCopy(settings.isShadowCopyEnabled());
		bean.setCdp(settings.isCDPEnabled());
		bean.setInFileDelta(settings.isInFileDeltaEnabled());
		// Every quota list gets its own new list, so the beans never share one list object.
		bean.setMsExServerQuotaList(getAddOnModulesQuotaList());
		bean.setVmwareQuotaList(getAddOnModulesQuotaList());
		bean.setMsHyperVQuotaList(getAddOnModulesQuotaList());
		bean.setMsExMailQuotaList(getAddOnModulesQuotaList());
		bean.setVmwareQuotaType(settings.getVMwareVMQuotaType());
		bean.setMsHyperVQuotaType(settings.getMSHyperVVMQuotaType());
		bean.setMobile(settings.isMobileEnabled());
		bean.setMobileQuota(settings.getMobileQuota());
		bean.setOffice365Mail(settings.isOffice365MailEnabled());
		bean.setOffice365MailQuota(settings.getOffice365MailQuota());
		bean.setOffice365SharePoint(settings.isOffice365SharePointEnabled());
		bean.setOffice365SharePointQuota(settings.getOffice365SharePointQuota());
		bean.setGranularRestore(settings.isOpenDirectEnabled());
		bean.setGranularRestoreQuota(settings.getOpenDirectQuota());
		bean.setQnap(settings.isQnapEnabled());
	}
	
	/**
	 * Option labels and values are the same number: 0, 1, then 5 to 100 by 5, 110 to 200 by 10,
	 * and 250 to 600 by 50.
	 */
	private static ArrayList<SelectOption> getAddOnModulesQuotaList()
	{
		ArrayList<SelectOption> optList = new ArrayList<SelectOption>();
    	optList.add(new SelectOption(Integer.toString(0), Integer.toString(0)));
    	optList.add(new SelectOption(Integer.toString(1), Integer.toString(1)));
    	for (int i = 5; i <= 100; i += 5)
    		optList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
    	for (int i = 110; i <= 200; i += 10)
    		optList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
    	for (int i = 250; i <= 600; i += 50)
    		optList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));	    		
	    return optList;
	}
	
	/**
	 * Get the quota type list
	 * 
	 * @param request HttpServletRequest
	 * @return ArrayList<SelectOption>
	 */
	public static ArrayList<SelectOption> getQuotaTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> optList = new ArrayList<SelectOption>();
		optList.add(new SelectOption(LocaleStrings.getMessage(request, "GLOBAL.UserProfile.GuestVMHostType"), "GUESTVM"));
		optList.add(new SelectOption(LocaleStrings.getMessage(request, "GLOBAL.UserProfile.SocketType"), "SOCKET"));

		return optList;
	}
	
	/**
	 * Set all the option list of the EditUserProfileBean
	 * 
	 * @param request HttpServletRequest
	 * @param bean EditUserProfileBean
	 */
	public static void setOptionLists(HttpServletRequest request, EditUserProfileBean bean)
	{
		if (request == null || bean == null)
			return;

		bean.setQuotaUnitList(getQuotaUnitList(request));
		bean.setQuotaOptionList(EditPolicy.getQuotaOptionList(request));
		bean.setVmwareQuotaTypeList(getQuotaTypeList(request));
		bean.setMsHyperVQuotaTypeList(getQuotaTypeList(request));
	}
	
	public static ArrayList<SelectOption> getLanguageList(HttpServletRequest request)
	{
		ArrayList<SelectOption> optList = new ArrayList<SelectOption>();
		// Only languages accepted by Index.isSupportLanguage are offered; index i is used for the
		// label key so it must line up with the supported language array.
		String languageList[] = LocaleStrings.getSupportLanguages();
		for (int i = 0; i < languageList.length; i++){
		    if(Index.isSupportLanguage(languageList[i])){
			optList.add(new SelectOption(LocaleStrings.getMessage(request, LocaleStrings.getLanguagePropertyName(i)), languageList[i]));
		    }
		}
		return optList;
	}	
	
	public static ArrayList<EditContactBean> getEditContactBeanList(List<Contact> contacts)
	{
		ArrayList<EditContactBean> beanList = new ArrayList<EditContactBean>();
		if (contacts == null)
			return beanList;

		Iterator<Contact> it = contacts.iterator();
		while (it.hasNext())
		{
			Contact contact = it.next();
			EditContactBean bean = new EditContactBean(contact.getID(), contact.getName(), new EditContactBean$EmailBean(contact.isEncryptEmail(), contact.getEmail(), contact.getEmailCertificate()), contact
					.getAddress(), contact.getCompany(), contact.getWebsite(), contact.getPhone1(), contact.getPhone2(), false);
			beanList.add(bean);
		}
		return beanList;
	}
	
	private static ArrayList<String> getUserGroupIDList(User user)
	{
		ArrayList<String> userGroupIDList = new ArrayList<String>();

		if (user == null)
			return userGroupIDList;

		GroupPolicySettings groupPolicySettings = user.getGroupPolicySettings();
		if (groupPolicySettings == null)
			return userGroupIDList;

		Iterator<String> itor = groupPolicySettings.getUserGroupIDList().iterator();
		// Copies into a new list so the caller gets its own list, empty when the user or its group
		// settings are null.
		while (itor.hasNext())
			userGroupIDList.add(itor.next());

		return userGroupIDList;
	}

	public static void getEditSettingsBean(User user, EditUserBean bean)
	{
		if (user == null || bean == null)
			return;
		EditSettingsBean settingBean = bean.getSettings();
		// Creates and attaches the settings bean when missing so the event log values have
		// somewhere to go.
		if (settingBean == null)
		{
			settingBean = new EditSettingsBean();
			bean.setSettings(settingBean);
		}
		editWinEventLog(user.getWindowsEventLogSettings(), settingBean);	
	}

	private static void editWinEventLog(WindowsEventLogSettings wel, EditSettingsBean settingBean)
	{
		if (wel == null || settingBean == null)
			return;

		EditSettingsBean.WinEventLogBean web = settingBean.getWinEventLog();
		if (web == null)
		{
			web = new EditSettingsBean.WinEventLogBean();
			settingBean.setWinEventLog(web);
		}

		web.setEnable(wel.isEnabled());
		web.setError(wel.isLogError());
		web.setWarning(wel.isLogWarn());
		web.setInfo(wel.isLogInfo());
		web.setProfile(wel.isLogProfile());
		web.setBackup(wel.isLogBackup());
		web.setRestore(wel.isLogRestore());
		web.setService(wel.isLogServices());
		web.setSoftwareUpdate(wel.isLogSoftwareUpdate());
		web.setReport(wel.isLogReport());
		web.setUtilities(wel.isLogUtilities());
		web.setLoginLogout(wel.isLogLoginLogout());
	}	

	/**
	 * Reset the auto update filter and make the apply filter all as true
	 * 
	 * @param bean ListUsersBean
	 */
	private void resetAutoUpdateFilter(ListUsersBean bean)
	{
		if (isQuotaView(bean))
		{
			IConstant$GroupCriteria rootCriteria = (IConstant$GroupCriteria) bean.getCurrentView().getCriteria();
			IConstant$Criteria[] criList = rootCriteria.getCriteria().toArray(new IConstant$Criteria[0]);
			for (int i = 0; i < criList.length; i++)
			{
				IConstant$FilterChoice[] filterChoices = criList[i].getFilterChoices().toArray(new IConstant$FilterChoice[0]);
				// Only the first filter choice's label is checked to find the auto update
				// criterion; both parameters are set to TRUE_CRITERIA so that it matches every
				// user.
				if ("jsp.obs.access.user.AutoUpdate".equals(filterChoices[0].getLabelRes()))
				{
					criList[i].setParam1(TRUE_CRITERIA);
					criList[i].setParam2(TRUE_CRITERIA);
					break;
				}
			}
		}
	}

	/**
	 * Check whether the trial user filter is selected
	 * 
	 * @param bean ListUsersBean
	 * @return boolean
	 */
	private boolean isTrialUserFilter(ListUsersBean bean)
	{
		if (bean.getFilterChoices() == null)
			return false;

		int tmp = 0;
		IConstant$GroupCriteria rootCriteria = (IConstant$GroupCriteria) bean.getCurrentView().getCriteria();
		IConstant$Criteria[] criList = rootCriteria.getCriteria().toArray(new IConstant$Criteria[0]);
		for (int i = 0; i < criList.length; i++)
		{
			// Counts "(1=1)" entries the same way isFilterUser does; a "trial" value is only
			// recognised when exactly one has been passed, so this must stay in step with the
			// position rules there.
			String paramValue = (String) criList[i].getParam1().getValue();
			if ("(1=1)".equals(paramValue))
			{
				tmp++;
			}
			else
			{
				if (tmp == 1)
				{
					if ("trial".equals(paramValue))
						return true;
				}
			}
		}

		return false;
	}

	/**
	 * Check whether the user is filtered out by the selected filters
	 * 
	 * @param user EditUserProfileBean
	 * @param bean ListUsersBean
	 * @param isSortAutoUpdate boolean
	 * @param aubdb CbsDB holding the auto-update users
	 * @return boolean
	 */
	private boolean isFilterUser(EditUserProfileBean user, ListUsersBean bean, boolean isSortAutoUpdate, CbsDB aubdb)
	{

		if (bean.getFilterChoices() == null)
			return false;

		// position of the criterion in the group, which tells the filter it belongs to
		int tmp = 0;
		IConstant$GroupCriteria rootCriteria = (IConstant$GroupCriteria) bean.getCurrentView().getCriteria();
		IConstant$Criteria[] criList = rootCriteria.getCriteria().toArray(new IConstant$Criteria[0]);
		for (int i = 0; i < criList.length; i++)
		{
			String paramValue = (String) criList[i].getParam1().getValue();
			if ("(1=1)".equals(paramValue))
			{
				tmp++;
			}
			else
			{
				// The value of tmp selects which filter this criterion belongs to: 0 client type,
				// 1 name/type/status, 2 registration age, 3 user group, 4 owner on the Quota view
				// or auto update otherwise, 5 owner. Each "(1=1)" entry and each non-"(1=1)" entry
				// both advance tmp, so the order of criteria in the group fixes their meaning.
				switch (tmp)
				{
					case 0:
					{
						String clientType = user.getClientType();
						if (!paramValue.equals(clientType))
							return true;
						break;
					}
					case 1:
					{
						if ("A-B".equals(paramValue) || "C-D".equals(paramValue) || "E-F".equals(paramValue) || "G-H".equals(paramValue) || "I-J".equals(paramValue) || "K-L".equals(paramValue) || "M-N".equals(paramValue) || "O-P".equals(paramValue)
								|| "Q-R".equals(paramValue) || "S-T".equals(paramValue) || "U-V".equals(paramValue) || "W-X".equals(paramValue) || "Y-Z".equals(paramValue))
						{
							// Assumes a non-empty login name; an empty one makes charAt(0) throw.
							// Upper-casing lets "a" fall into the "A-B" range.
							char loginNameStartChar = user.getNameNOwner().getLoginName().toUpperCase().charAt(0);
							// Each range value has the form "X-Y", so characters 0 and 2 are the
							// inclusive bounds; for "C-D" a name starting with 'C' or 'D' passes.
							if (paramValue.charAt(0) <= loginNameStartChar && loginNameStartChar <= paramValue.charAt(2))
							{
								// Correct  filter choice
							}
							else
							{
								return true;
							}
						}
						else if ("others".equals(paramValue))
						{
							char loginNameStartChar = user.getNameNOwner().getLoginName().toUpperCase().charAt(0);
							// Names whose first character is outside A to Z, such as digits or
							// symbols, match "others".
							if (loginNameStartChar < 'A' || loginNameStartChar > 'Z')
							{
								// Correct  filter choice
							}
							else
							{
								return true;
							}
						}
						else if ("paid".equals(paramValue))
						{
							if ("PAID".equals(user.getType()))
							{
								// Correct  filter choice
							}
							else
							{
								return true;
							}
						}
						else if ("trial".equals(paramValue))
						{
							if ("TRIAL".equals(user.getType()))
							{
								// Correct  filter choice
							}
							else
							{
								return true;
							}
						}
						else if ("suspended".equals(paramValue))
						{
							if ("SUSPENDED".equals(user.getStatus()))
							{
								// Correct  filter choice
							}
							else
							{
								return true;
							}
						}
						else if ("locked".equals(paramValue))
						{
							if ("LOCKED".equals(user.getStatus()))
							{
								// Correct  filter choice
							}
							else
							{
								return true;
							}
						}
						else if ("inactive".equals(paramValue))
						{
							long loginTime = user.getLastLoginTime();
							long backupTime = user.getLastBackupStartTime();
							long time = Math.max(loginTime, backupTime);

							// With no login or backup recorded (both zero or negative), the
							// registration date stands in as the last activity time.
							if (time <= 0)
								time = user.getRegistrationDate();

							// Unlike the other branches, this returns at once: a user whose latest
							// activity is within 30 days (30 * 86,400,000 ms = 2,592,000,000 ms)
							// is filtered out, and any later criteria are never checked for an
							// inactive-filter match.
							return (time + (30 * (24 * 60 * 60 * 1000L))) >= System.currentTimeMillis();
						}
						break;
					}
					case 2:
					{
						long registrationDate = user.getRegistrationDate();
						if ("0".equals(paramValue))
						{
							// "0" means registered today, compared by calendar date in the
							// yyyy-MM-dd form rather than by a 24 hour window.
							if (!(DateUtil.format(new Date(), "yyyy-MM-dd").equals(DateUtil.format(new Date(registrationDate), "yyyy-MM-dd"))))
							{
								return true;
							}
						}
						else if ("7".equals(paramValue))
						{
							// Filters out users registered more than 7 days ago (7 * 86,400,000 ms
							// = 604,800,000 ms); "30" and "100" below follow the same rule.
							if ((registrationDate + (7 * (24 * 60 * 60 * 1000L))) < System.currentTimeMillis())
							{
								return true;
							}
						}
						else if ("30".equals(paramValue))
						{
							if ((registrationDate + (30 * (24 * 60 * 60 * 1000L))) < System.currentTimeMillis())
							{
								return true;
							}
						}
						else if ("100".equals(paramValue))
						{
							if ((registrationDate + (100 * (24 * 60 * 60 * 1000L))) < System.currentTimeMillis())
							{
								return true;
							}
						}
						break;
					}
					case 3:
					{
						// "1" and "0" stand for no user group selected, so every user passes this
						// criterion.
						if ("1".equals(paramValue) || "0".equals(paramValue))
						{
							// no user group filter selected
						}
						else
						{
							boolean flag = false;
							Iterator<String> itor = user.getUserGroupIDList().iterator();
							String userGroupID = null;
							while (itor.hasNext())
							{
								userGroupID = itor.next();

								if (paramValue.equals(userGroupID))
								{
									flag = true;
									break;
								}
							}
							if (!flag)
								return true;
						}

						break;
					}
					case 4:
					{
						if ("Quota".equals(bean.getCurrentView().getName()))
						{
							if (isFilterOwner(paramValue, user))
							{
								return true;
							}
						}
						else
						{
							if (isFilterAutoUpdate(paramValue, user, isSortAutoUpdate, aubdb))
							{
								return true;
							}
						}

						break;
					}
					case 5:
					{
						if (isFilterOwner(paramValue, user))
						{
							return true;
						}
						break;
					}
					default:
						break;
				}
				tmp++;
			}
		}

		return false;
	}
	
	/**
	 * Check if selected filter auto update
	 * 
	 * @param isAutoUpdateReg String, "true" or "false"
	 * @param user EditUserProfileBean
	 * @param isSortAutoUpdate boolean
	 * @param aubdb CbsDB holding the auto-update users
	 * @return boolean, true if the user is filtered out
	 */
	private boolean isFilterAutoUpdate(String isAutoUpdateReg, EditUserProfileBean user, boolean isSortAutoUpdate, CbsDB aubdb)
	{
		try
		{
			User u = ServerContext.getUserManager().getUserById(user.getId());
			// Looks up by the user's login name (the CbsDB key) first and falls back to the bean's login name when
			// the user is not found or the name is empty.
			String id = u == null ? "" : u.getName();
			if ("".equals(id))
				id = user.getNameNOwner().getLoginName();

			// An auto-update match on "true" only counts when isSortAutoUpdate is set and aubdb is
			// present; otherwise a "true" choice filters the user out.
			if(isSortAutoUpdate && "true".equals(isAutoUpdateReg) && null != aubdb && aubdb.hasUserEnabledAutoUpdate(id))
			{
				return false;
			}
			else if("false".equals(isAutoUpdateReg) && (null == aubdb || !aubdb.hasUserEnabledAutoUpdate(id)))
			{
				return false;
			}
			
			return true;
		}
		catch (SQLException e)
		{
			
		}
		
		// A database failure leaves the user in the list rather than filtering it out.
		return false;
		
	}

	private boolean isFilterOwner(String owner, EditUserProfileBean user)
	{
		// "--" is the display value for an empty owner (see the owner column in addUserRow), so it
		// is mapped back to "" before comparing.
		if ("--".equals(owner))
			owner = "";

		if (!user.getNameNOwner().getOwner().equals(owner))
			return true;

		return false;
	}

	private void addUserRow(EditUserProfileBean user, ArrayList<ListTableRow> rowList, HttpServletRequest request, ListUsersBean bean)
	{
		if (user == null || rowList == null || request == null)
			return;

		ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.ID_COLUMN, false, true), user.getId()));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.getClientTypeColumn(request), true, ListUsersView.USER_INFO_COLUMN_OPTION), getClientType(user.getClientType())));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.LOGIN_NAME_COLUMN, true, ListUsersView.USER_INFO_COLUMN_OPTION), user.getNameNOwner().getLoginName()));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.ALIAS_COLUMN, true, ListUsersView.USER_INFO_COLUMN_OPTION), "(" + user.getAlias().getValue() + ")"));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.OWNER_COLUMN, true, false), "".equals(user.getNameNOwner().getOwner()) ? "--" : user.getNameNOwner().getOwner()));
		EditUserProfileBean$NameNOwnerBean nameNOwner = user.getNameNOwner();
		EditUserProfileBean$AliasBean alias = user.getAlias();

		if (isQuotaView(bean))
		{
			ArrayList<QuotaRow> destinationMapList = new ArrayList<QuotaRow>(); // DestinationQuotaEntry (in no file) -> QuotaRow: the row type getTotalQuota fills and getDestinationHtml reads

			List<String> userGroupIDList = user.getUserGroupIDList();
			
			User tempUser = null;
			try
			{
				// The stored user's group list is preferred over the bean's; if the lookup or its
				// group settings fail, the bean's list is kept and tempUser may be null when
				// passed to getTotalQuota.
				tempUser = ServerContext.getUserManager().getUserByLoginName(user.getNameNOwner().getLoginName(), ""); // host is not used by the store lookup	
				userGroupIDList = tempUser.getGroupPolicySettings().getUserGroupIDList();
			}
			catch (Exception e)
			{
				// Just use the list from userbean
			}	

			Policy policy = PolicyUtil.getPolicy(userGroupIDList, false);
			UserSettings userSettings = policy.getUserSettings();

			boolean isUseCompressedValue = QuotaUtil.isCompressed(userSettings);

			getTotalQuota(user, destinationMapList, request, policy, userSettings, isUseCompressedValue, tempUser);
			colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.DESTINATION_COLUMN, true, false), getDestinationHtml(destinationMapList)));

			colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.USED_QUOTA_COLUMN, true, false), getUsedQuotaWithLink(destinationMapList)));
			colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.COMPRESSION_COLUMN, true, false), getCompressedQuotaSymbol(isUseCompressedValue)));
	
			// The row label is the login name followed by the alias in parentheses; a null bean
			// part appears as the text "null".
			rowList.add(new ListTableRow(colList, Long.parseLong(user.getId()), (nameNOwner != null ? nameNOwner.getLoginName() : null) + (alias != null ? (" (" + alias.getValue() + ")") : null), false, true, true, new ArrayList()));
		}
		else
		{
			colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.CLIENT_VERSION_COLUMN, true, false), getClientVersion(user.getClientVersion(), request)));
			colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.getAddOnModulesColumn(getAddOnModulesImages(user)), true, false), ListUsersView.getAddOnModulesValue()));
			colList.add(new ListTableColumn(new IConstant$Column(getStatusColSpec(user.getStatus()), true, false), getStatus(user.getStatus(), user.isMovingUserHome(), request)));	
			
			rowList.add(new ListTableRow(colList, Long.parseLong(user.getId()), (nameNOwner != null ? nameNOwner.getLoginName() : null) + (alias != null ? (" (" + alias.getValue() + ")") : null), false, true, true, new ArrayList()));
		}
	}
	
	public static boolean isQuotaView(ListUsersBean bean)
	{
		View[] vs = bean.<View>getViews().toArray(new View[0]);
		for (int i = 0; i < vs.length; i++)
		{
			if (!(vs[i] instanceof ListUsersView))
				continue;
			ListUsersView lv = (ListUsersView) vs[i];
			// A view counts as the Quota view only when its id is the selected view id, not merely
			// because one exists.
			if ("Quota".equals(lv.getName()) && lv.getId() == bean.getSelectViewId())
				return true;
		}
		return false;
	}
	
	private void addTrialUserRow(EditUserProfileBean user, ArrayList<ListTableRow> rowList, HttpServletRequest request)
	{
		if (user == null || rowList == null || request == null)
			return;

		ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.ID_COLUMN, false, true), user.getId()));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.getClientTypeColumn(request), true, ListUsersView.USER_INFO_COLUMN_OPTION), getClientType(user.getClientType())));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.LOGIN_NAME_COLUMN, true, ListUsersView.USER_INFO_COLUMN_OPTION), user.getNameNOwner().getLoginName()));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.ALIAS_COLUMN, true, ListUsersView.USER_INFO_COLUMN_OPTION), "(" + user.getAlias().getValue() + ")"));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.OWNER_COLUMN, true, false), "".equals(user.getNameNOwner().getOwner()) ? "--" : user.getNameNOwner().getOwner()));

		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.CLIENT_VERSION_COLUMN, true, false), getClientVersion(user.getClientVersion(), request)));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.REGISTRATION_DATE_COLUMN, true, false), DateUtil.format(new Date(user.getRegistrationDate()), "dd-MMM-yyyy")));
		colList.add(new ListTableColumn(new IConstant$Column(ListUsersView.SUSPEND_DATE_COLUMN, true, false), user.getSuspendDate()));
		colList.add(new ListTableColumn(new IConstant$Column(getStatusColSpec(user.getStatus()), true, false), getStatus(user.getStatus(), user.isMovingUserHome(), request)));
		rowList.add(new ListTableRow(colList, Long.parseLong(user.getId()), false, true, true));
	}
	
	public static String getClientType(String client)
	{
		// OBM and ACB map to their display ids; any other client type, including null, is returned
		// unchanged.
		if("OBM".equals(client))
			return ListUsersView$ClientType.OBM.getId();
		else if("ACB".equals(client))
			return ListUsersView$ClientType.ACB.getId();
		else
			return client;
	}
	
	private String getDestinationHtml(List<QuotaRow> usages)
	{
		// Null or empty lists render as "--", the same placeholder used for the quota column.
		if (usages == null || usages.size() <= 0)
		{
			return "--";
		}

		String list = "<table>";

		for (QuotaRow usage : usages)
		{
			list += "<tr><td height=\"26\"><img align=\"absmiddle\" src=\"" + usage.getImageUrl() + "\" /></img>" + usage.getName() + "</td></tr>";
		}

		list += "</table>";

		return list;
	}
	
	private String getCompressedQuotaSymbol(boolean usage)
	{
		return usage ? "&#x2713;" : "&#x2717;";
	}
	
	private HashMap<String, String> getAddOnModulesImages(EditUserProfileBean bean)
	{
		HashMap<String, String> images = new HashMap<String, String>();
		getAddOnModuleImage(ListUsersView$AddOnModules.MS_EXCHANGE_SERVER, bean.isMsExServer(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.MSSQL, bean.isMssql(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.ORACLE, bean.isOracle(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.MYSQL, bean.isMysql(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.LOTUS_DOMINO, bean.isLotusDomino(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.LOTUS_NOTES, bean.isLotusNotes(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.IN_FILE_DELTA, bean.isInFileDelta(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.VOLUME_SHADOW_COPY, bean.isVolumeShadowCopy(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.MS_EXCHANGE_MAIL, bean.isMsExMail(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.NAS_CLIENT, bean.isNasClient(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.CDP, bean.isCdp(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.SHADOW_PROTECT, bean.isShadowProtect(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.MS_SYSTEM, bean.isMsWinSys(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.MS_SYSTEM_STATE, bean.isMsWinSysState(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.MS_HYPER_V, bean.isMsHyperV(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.VMWARE, bean.isVmware(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.MOBILE, bean.isMobile(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.OFFICE365_MAIL, bean.isOffice365Mail(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.GRANULAR_RESTORE, bean.isGranularRestore(), images);
		getAddOnModuleImage(ListUsersView$AddOnModules.QNAP, bean.isQnap(), images);
		return images;
	}
	
	private void getAddOnModuleImage(ListUsersView$AddOnModules module, boolean usage, HashMap<String, String> images)
	{
		images.put(module.getId(), usage ? module.getOnImageURL() : module.getOffImageURL());
	}

	private void getTotalQuota(EditUserProfileBean bean, List<QuotaRow> usages, HttpServletRequest request, Policy policy,
			UserSettings settings, boolean isUpdateStorageStats, User cu)
	{
		if (bean == null || usages == null || request == null || policy == null || settings == null)
		{
			return;
		}

		BackupDestinationSettings tempBds = BackupDestinationSettingsManager.getBackupDestinationSettings(settings);
		UserQuotaSettings userQuotaSettings = settings.getUserQuotaSettings();
		
		List<String> existingDest = new ArrayList<String>();
		
		if (cu != null)
		{
			// Destinations the user's backup sets check quota against come first, so each key gets
			// one row from the user's own data before the policy's lists are looked at.
			for (AbstractDestination dest : cu.getAllQuotaCheckDestinations(cu.getBackupSetList(policy, false, true)))
			{
				if (dest == null)
				{
					continue;
				}
	
				// Keys already shown are skipped, so a destination reached both through a backup
				// set and through the policy appears only once.
				String destKey = User.getQuotaDestinationKey(dest);
				if (existingDest.contains(destKey))
				{
					continue;
				}
				getTotalQuota(usages, dest instanceof com.ixdaria.obx.cxp.obs.SystemDestination, request, isUpdateStorageStats, tempBds, cu, userQuotaSettings, dest, destKey);
				existingDest.add(destKey);
			}
		}

		for (SystemDestination dest : tempBds.getSystemDestinationList())
		{
			if (dest == null)
			{
				continue;
			}
			
			String destKey = dest.getDestinationID();
			if (existingDest.contains(destKey))
			{
				continue;
			}
			// No destination object is passed, so the icon and name are taken from the predefined
			// destination registry.
			getTotalQuota(usages, true, request, isUpdateStorageStats, tempBds, cu, userQuotaSettings, null, dest.getDestinationID());
			existingDest.add(destKey);
		}

		CloudDestination dest = tempBds.getCustomDestination(IConstant$Cloud.OBS);
		// The custom OBS destination is added only if it is enabled in the policy and was not
		// already listed under the OBS key.
		if (!existingDest.contains(IConstant.DestinationType.OBS.name()) && dest != null && dest.isEnable())
		{
			getTotalQuota(usages, false, request, isUpdateStorageStats, tempBds, cu, userQuotaSettings, null, IConstant.DestinationType.OBS.name());
		}
		
		// Rows are sorted after collection, so the order of the passes above does not decide the
		// display order.
		Collections.sort(usages, QuotaRow.NAME_COMPARATOR);
	}

	private void getTotalQuota(List<QuotaRow> usages, boolean isSD, HttpServletRequest request, boolean isUpdateStorageStats,
			BackupDestinationSettings tempBds, User cu, UserQuotaSettings userQuotaSettings, AbstractDestination dest, String destKey)
	{
		if (usages != null && request != null)
		{
			// -1 marks a quota that is not set, so it is shown as unlimited and gets no
			// percentage; a quota of 0 prints as a size but also gets no percentage, which avoids
			// dividing by zero.
			long destUsedQuotaL = -1L, destQuotaL = -1L;
			String destTypeIcon = "", destName = "";
			try
			{
				destTypeIcon = isSD ? IConstant.DestinationType.PREDEFINED_DEST.getImageURL() : (dest == null ? EditBackupReport.getCustCbsDestImageURL(
						IConstant.DestinationType.OBS.name(), request) : EditBackupReport.getCustDestTypeImageURL(dest.getID(), true, dest.getType(), request));

				// For a predefined destination the name comes from the destination manager, looked
				// up by the original ID behind a preempted key; if that lookup finds nothing the
				// destination gets no row at all.
				EditDestinationBean predefDestBean = isSD ? ServerContext.getDestinationManager().getDestinationById(User.getPreemptedDestinationOriginalID(destKey)) : null;
				if (isSD && predefDestBean == null)
				{
					return;
				}
				destName = isSD ? predefDestBean.getName() : (dest == null ? LocaleStrings.getString(request, EditUser.getDestinationResKey(IConstant.DestinationType.OBS.name())) : EditUserProfileBean.getDestName(request, dest, null, null));
			}
			catch (Exception e)
			{
				ServerContext.getSystemLog().log("[ShowAccess.getTotalQuota] Unable to get destination info for user " + cu.getName(), "", "",
						SystemLog.Type.GUIConfigInfo);
				return;
			}
			
			boolean isCheckDestQuota = false;
			// The policy's per-destination quota only counts when the policy quota is enabled and
			// is not in default mode, unless there is no user, in which case default mode is
			// ignored.
			if (userQuotaSettings != null && userQuotaSettings.isEnabled() && (!userQuotaSettings.isDefaultMode() || cu == null))
			{
				DestinationQuotaBean bean = QuotaUtil.getDestinationQuota(userQuotaSettings, User.getPreemptedDestinationOriginalID(destKey));
				if (bean != null && bean.isEnabled())
				{	
					isCheckDestQuota = true;
					destQuotaL = bean.getQuota();
				}
			}
			
			// Fall back to the quota configured on the user itself
			if (cu != null && destQuotaL <= -1L)
			{
				for (com.ixdaria.obx.cxp.obs.DestinationQuotaBean bean : cu.getDestinationQuotaList())
				{
					if (bean == null)
					{
						ServerContext.getSystemLog().log("[ShowAccess.getTotalQuota] Destination quota is null for user " + cu.getName() + ", destination key " + destKey, "", "",
								SystemLog.Type.GUIConfigInfo);
						continue;
					}
					
					// Only an enabled user quota whose key matches destKey exactly is taken, and
					// the first match wins.
					if (bean.isEnabled() && destKey.equals(bean.getDestinationKey()))
					{
						destQuotaL = bean.getQuota();
						break;
					}
				}
			}

			// With no user nothing has been used yet, so usage is 0; a negative size from the user
			// is also shown as 0.
			long destUsedQuota = cu == null ? 0L : (isSD ? cu.getSystemDestinationBackupDataSize(destKey, isUpdateStorageStats, tempBds) : cu.getPerDestinationBackupDataSize(destKey, isUpdateStorageStats));
			destUsedQuotaL = destUsedQuota < 0L ? 0L : destUsedQuota;

			String destQuotaText = destQuotaL >= 0 ? SizeFormatter.formatSize(destQuotaL) : LocaleStrings.getString(request, "GLOBAL.Label.Unlimited");
			// Percentage is used / (quota / 100); for example 250 used of a 1000 quota gives 250 /
			// 10 = 25.0%.
			String destPercentUsed = (destQuotaL > 0 ? " (" + Double.toString(FixedPointMath.toDouble(FixedPointMath.divide(destUsedQuotaL, FixedPointMath.divide(destQuotaL, FixedPointMath.valueOf(100L))))) + "%)" : "");
			String usedQuota = SizeFormatter.formatSize(destUsedQuotaL) + " / " + destQuotaText + destPercentUsed;

			usages.add(new QuotaRow(this, destKey, destName, destTypeIcon, isSD, usedQuota, destQuotaL, isCheckDestQuota));
		}
	}
	
	private String getTotalQuota(HashSet<String> notAccessibleUsers, HttpServletRequest request, boolean isUpdateStorageStats, 
			SharedQuotaSettings settings, String destKey, String groupId)
	{
		if (request == null || groupId == null)
		{
			return null;
		}
		
		DestinationShareQuotaBean bean = QuotaUtil.getSharedDestinationQuota(settings, destKey);
		// An absent shared quota bean counts as -1, which shows as unlimited; negative used sizes
		// show as 0.
		long totalQuota = bean == null ? -1 : bean.getQuota(), usedQuota = QuotaUtil.getGroupDestinationUsage(notAccessibleUsers, groupId, isUpdateStorageStats, destKey);
		StringBuilder totalQuotaSB = new StringBuilder();
		String totalQuotaText = totalQuota >= 0 ? SizeFormatter.formatSize(totalQuota) : LocaleStrings.getString(request, "GLOBAL.Label.Unlimited");
		// Same percentage as for one user: used / (total / 100), e.g. 500 of 2000 gives 25.0%.
		String destPercentUsed = (totalQuota > 0 ? " (" + Double.toString(FixedPointMath.toDouble(FixedPointMath.divide(usedQuota, FixedPointMath.divide(totalQuota, FixedPointMath.valueOf(100L))))) + "%)" : "");
		totalQuotaSB.append(SizeFormatter.formatSize(usedQuota < 0L ? 0L : usedQuota)).append(" / ").append(totalQuotaText).append(destPercentUsed);
		
		return totalQuotaSB.toString();
	}

	private String getUsedQuota(List<QuotaRow> usages)
	{
		if (usages == null || usages.size() <= 0)
		{
			return "--";
		}

		String usedQuota = "<table>";

		for (QuotaRow usage : usages)
		{
			usedQuota += "<tr><td style=\"height: 26px;\">" + usage.getUsedQuota() + "</td></tr>";
		}

		usedQuota += "</table>";

		return usedQuota;
	}

	private String getUsedQuotaWithLink(List<QuotaRow> usages)
	{
		if (usages == null || usages.size() <= 0)
		{
			return "--";
		}

		String usedQuota = "<table>";

		for (QuotaRow usage : usages)
		{
			// Read-only rows show the usage as plain text, with no edit link.
			if (usage.isReadOnly())
			{
				usedQuota += "<tr><td style=\"height: 26px;\">" + usage.getUsedQuota() + "</td></tr>";
			}
			else
			{
				// A row with a quota of 0 or more links to editing that quota; a row with -1 links
				// to adding one. The key is escaped because it sits in an HTML attribute.
				usedQuota += "<tr><td style=\"height: 26px;\"><a href=\"javascript:void(0);\" data-role=\"" + (usage.getQuota() >= 0 ? "editQuota" : "addQuota") 
				+ "\" data-destkey=\"" + StringEscapeUtils.escapeHtml4(usage.getDestinationKey()) + "\">" + usage.getUsedQuota() + "</a></td></tr>";	
			}
		}

		usedQuota += "</table>";

		return usedQuota;
	}
	
	/**
	 * Enabled and unknown statuses keep the default style; suspended is shown in red and locked in
	 * orange.
	 */
	private IConstant$ColumnSpec getStatusColSpec(String status)
	{
		if ("ENABLE".equals(status))
		{
			return ListUsersView.STATUS_COL_SPEC;
		}
		else if ("SUSPENDED".equals(status))
		{
			IConstant$Style style = new IConstant$Style("color:#ff0000;", "", "");
			return ListUsersView.createStatusColSpec(style);
		}
		else if ("LOCKED".equals(status))
		{
			IConstant$Style style = new IConstant$Style("color:#ffa500;", "", "");
			return ListUsersView.createStatusColSpec(style);
		}

		return ListUsersView.STATUS_COL_SPEC;
	}
	
	private String getClientVersion(String clientVersion, HttpServletRequest request)
	{
		return clientVersion != null && !"".equals(clientVersion) ? clientVersion : "--";
	}
	
	private String getStatus(String status, boolean hasWizardMigratedLogFolder, HttpServletRequest request)
	{
		if ("ENABLE".equals(status))
		{
			return LocaleStrings.getString(request, "GLOBAL.Label.Enable");
		}
		else if ("SUSPENDED".equals(status))
		{
			// A suspended user whose log folder is being moved by the wizard is shown as moving
			// the user home rather than as suspended.
			return hasWizardMigratedLogFolder ? LocaleStrings.getString(request, "GLOBAL.Label.MovingUserHome")
					: LocaleStrings.getString(request, "GLOBAL.Label.Suspended");
		}
		else if ("LOCKED".equals(status))
		{
			return LocaleStrings.getString(request, "GLOBAL.Label.Locked");
		}

		// Any status other than the three known ones is returned as is, without translation.
		return status;
	}

	private void listUserGroups(HashSet<String> notAccessibleUsers, HttpServletRequest request, ShowAccessBean bean, Admin admin)
	{
		if (notAccessibleUsers == null || request == null || bean == null)
		{
			return;
		}

		ListUserGroupsBean listBean = bean.getListUserGroups();

		if (listBean == null)
		{
			listBean = new ListUserGroupsBean();
			bean.setListUserGroups(listBean);
		}

		listBean.setCurrentView(UserGroupView.QUICK_VIEW);

		// Select the quick view to display its data
		listBean.setSelectViewId(UserGroupView.QUICK_VIEW.getId());
		listBean.setPrevViewId(UserGroupView.QUICK_VIEW.getId());

		ArrayList<EditUserGroupBean> editUserGroupBeanListWithoutReseller = bean.getEditUserGroupBeanList();

		if (editUserGroupBeanListWithoutReseller == null)
		{
			editUserGroupBeanListWithoutReseller = new ArrayList<EditUserGroupBean>();

			bean.setEditUserGroupBeanList(editUserGroupBeanListWithoutReseller);
		}

		// Rebuild the list only when a reload is requested
		if (bean.isReloadUserGroupList())
		{
			getEditUserGroupBeanList(bean, request, admin);
			editUserGroupBeanListWithoutReseller = bean.getEditUserGroupBeanList();
		}

		Collections.sort(editUserGroupBeanListWithoutReseller, SortComparators.userGroupNameComparator);

		// The page size depends on the selected view
		long viewId = listBean.getSelectViewId() == 0 ? UserGroupView.DEFAULT_VIEW.getId() : listBean.getSelectViewId();

		// Go back to the first page when the view changes
		if (listBean.getCurrentView().getId() != viewId)
		{
			listBean.setCurrentPage(1);
		}

		UserGroupView ugViewBean = getUserGroupCurrentView(viewId);
		// Pages start at 1; with 20 items per page, page 3 covers indices 40 to 59.
		int startItemIndexWithoutReseller = ugViewBean.getItemsPerPage() * (listBean.getCurrentPage() - 1);
		int endItemIndexWithoutReseller = startItemIndexWithoutReseller + ugViewBean.getItemsPerPage();
		int numberOfGroupListed = 0;

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

		// Only the groups on the current page get a row; all are counted
		for (EditUserGroupBean ugBean : editUserGroupBeanListWithoutReseller)
		{
			// Every group is counted so that the page total below reflects the whole list, not
			// just the rows built.
			if (numberOfGroupListed >= startItemIndexWithoutReseller && numberOfGroupListed < endItemIndexWithoutReseller)
			{
				addUserGroupRow(notAccessibleUsers, request, ugBean, bean, rows);

				numberOfGroupListed++;
			}
			else
			{
				numberOfGroupListed++;
			}
		}

		listBean.setRows(rows);
		listBean.setCurrentView(ugViewBean);
		listBean.setViews(UserGroupView.getViewList(null));

		// Rounds up: 45 groups at 20 per page gives 3 pages, and 40 gives 2. An empty list gives 0
		// pages.
		if (numberOfGroupListed % ugViewBean.getItemsPerPage() == 0)
		{
			listBean.setTotalPages(numberOfGroupListed / ugViewBean.getItemsPerPage());
		}
		else
		{
			listBean.setTotalPages((numberOfGroupListed / ugViewBean.getItemsPerPage()) + 1);
		}

		listBean.setPrevViewId(listBean.getSelectViewId());
		listBean.setPrevPage(listBean.getCurrentPage());
	}

	private void addUserGroupRow(HashSet<String> notAccessibleUsers, HttpServletRequest request, EditUserGroupBean eugBean, ShowAccessBean bean,
			ArrayList<ListTableRow> rows)
	{
		if (eugBean == null || bean == null || rows == null)
		{
			return;
		}

		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.GROUP_ID_COLUMN, false, true), eugBean.getGroupID()));

		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.NAME_COLUMN, true, false), eugBean.getName()));

		// Display '--' for an empty user group owner
		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.OWNER_COLUMN, true, false), "".equals(eugBean.getOwner()) ? "--" : eugBean.getOwner()));

		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.USER_COUNT_COLUMN, true, false), Integer.valueOf(getUserCount(eugBean.getGroupID(), bean.getEditUserBeanList()))));

		ArrayList<QuotaRow> usedQuota = new ArrayList<QuotaRow>();
		getGroupUsage(notAccessibleUsers, usedQuota, request, eugBean.getGroupID());
		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.DESTINATION_COLUMN, true, UserGroupView.DESTINATION_COLUMN), getDestinationHtml(usedQuota)));
		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.USED_QUOTA_COLUMN, true, UserGroupView.USED_QUOTA_COLUMN), getUsedQuota(usedQuota)));

		// The group ID must parse as a long because it becomes the row's ID; a non-numeric ID
		// throws here.
		rows.add(new ListTableRow(columns, Long.parseLong(eugBean.getGroupID()), false, true, true));
	}

	private void getGroupUsage(HashSet<String> notAccessibleUsers, List<QuotaRow> groupUsages, HttpServletRequest request, String groupId)
	{
		List<String> groupAppliedTo = new ArrayList<String>();
		groupAppliedTo.add(groupId);

		UserSettings tempUserSettings = PolicyUtil.getPolicy(groupAppliedTo, false).getUserSettings();
		BackupDestinationSettings tempBds = BackupDestinationSettingsManager.getBackupDestinationSettings(tempUserSettings);
		SharedQuotaSettings sharedQuotaSettings = tempUserSettings.getSharedQuotaSettings();
		
		HashSet<String> existingDest = new HashSet<String>();
		boolean isUpdateStorageStats = QuotaUtil.isCompressed(tempUserSettings);
		// System destinations and OBS are listed only when the group's destination settings are
		// enabled; shared-quota keys below are listed even when they are not.
		if (tempBds != null && tempBds.isEnable())
		{
			for (SystemDestination dest : tempBds.getSystemDestinationList())
			{
				if (dest == null)
				{
					continue;
				}
	
				String usedQuota = getTotalQuota(notAccessibleUsers, request, isUpdateStorageStats, sharedQuotaSettings, dest.getDestinationID(), groupId);
				String destTypeIcon = IConstant.DestinationType.PREDEFINED_DEST.getImageURL();

				EditDestinationBean predefDestBean = ServerContext.getDestinationManager().getDestinationById(dest.getDestinationID());
				if (predefDestBean == null)
				{
					continue;
				}
				String destName = predefDestBean.getName();
				existingDest.add(dest.getDestinationID());
				groupUsages.add(new QuotaRow(this, dest.getDestinationID(), destName, destTypeIcon, true, usedQuota));
			}
	
			CloudDestination dest = tempBds.getCustomDestination(IConstant$Cloud.OBS);
			if (dest != null && dest.isEnable())
			{
				String destKey = IConstant.DestinationType.OBS.name();
				String usedQuota = getTotalQuota(notAccessibleUsers, request, isUpdateStorageStats, sharedQuotaSettings, destKey, groupId);
				String destTypeIcon = IConstant.DestinationType.OBS.getImageURL();
				String destName = LocaleStrings.getString(request, EditUser.getDestinationResKey(destKey));
				existingDest.add(destKey);
				groupUsages.add(new QuotaRow(this, destKey, destName, destTypeIcon, true, usedQuota));
			}
		}
		
		if (sharedQuotaSettings != null && sharedQuotaSettings.isEnabled())
		{
			for (DestinationShareQuotaBean bean : sharedQuotaSettings.getQuotaList())
			{
				// add returns false for a key already listed above, so each destination appears
				// once.
				if (!existingDest.add(bean.getDestinationKey()))
				{
					continue;
				}
				
				String destKey = bean.getDestinationKey();
				// Any key other than OBS is treated as a predefined system destination and must
				// exist in the destination manager, or it is skipped.
				boolean isIsTargetSD = !StringUtil.isEqual(IConstant.DestinationType.OBS.name(), destKey);

				String usedQuota = getTotalQuota(notAccessibleUsers, request, isUpdateStorageStats, sharedQuotaSettings, destKey, groupId);
				String destTypeIcon = isIsTargetSD ? IConstant.DestinationType.PREDEFINED_DEST.getImageURL() : IConstant.DestinationType.OBS.getImageURL();

				EditDestinationBean predefDestBean = ServerContext.getDestinationManager().getDestinationById(destKey);
				if (isIsTargetSD && predefDestBean == null)
				{
					continue;
				}
				
				String destName = isIsTargetSD ? predefDestBean.getName() : LocaleStrings.getString(request, EditUser.getDestinationResKey(IConstant.DestinationType.OBS.name()));
				existingDest.add(destKey);
				groupUsages.add(new QuotaRow(this, destKey, destName, destTypeIcon, true, usedQuota));
			}
		}
		
		Collections.sort(groupUsages, QuotaRow.NAME_COMPARATOR);
	}

	private void getEditUserGroupBeanList(ShowAccessBean bean, HttpServletRequest request, Admin admin)
	{
		if (bean == null || request == null)
		{
			return;
		}
		List<? extends Key> userGroups = ServerContext.getUserGroupManager().getUserGroups();

		ArrayList<EditUserGroupBean> editUserGroupBeanListWithoutReseller = new ArrayList<EditUserGroupBean>(
			userGroups.size());

		bean.setEditUserGroupBeanList(editUserGroupBeanListWithoutReseller);

		for (Key userGroup : userGroups)
		{
			if (!(userGroup instanceof UserGroup))
			{
				continue;
			}

			UserGroup editUserGroupBeanWithoutReseller = (UserGroup) userGroup;

			// Group "1" is always listed; other groups are listed only if the admin is not told to
			// skip them.
			if ("1".equals(editUserGroupBeanWithoutReseller.getGroupID())
					|| !isSkip(admin, editUserGroupBeanWithoutReseller.getOwner()))
			{
				// Populate the bean from the user group
				EditUserGroupBean eugBean = new EditUserGroupBean();
				editUserGroup(editUserGroupBeanWithoutReseller, request, eugBean);

				editUserGroupBeanListWithoutReseller.add(eugBean);
			}
		}

	}

	public static boolean isSkip(Admin oAdmin, String owner)
	{
		// A reseller admin skips groups without an owner and groups it cannot access;
		// other admins see all groups.
		if (oAdmin.isResellerSysUser())
		{
			// An empty owner means the group has no reseller owner, so a reseller admin never sees
			// it; a null owner would throw here.
			if (owner.length() == 0)
			{
				return true;
			}
			else
			{
				return AccountManager.isAdminRestricted(oAdmin, owner);
			}
		}
		else
		{
			return false;
		}
	}
	/**
	 * Fills the bean for edit mode from the group. A null argument leaves the bean untouched. An
	 * empty owner is shown as "--".
	 */
	public static void editUserGroup(UserGroup group, HttpServletRequest request, EditUserGroupBean bean)
	{
		if (group == null || request == null || bean == null)
		{
			return;
		}
		
		bean.setMode("edit");
		bean.setGroupID(group.getGroupID());
		bean.setName(group.getGroupName());
		bean.setOwner("".equals(group.getOwner()) ? "--" : group.getOwner());
		bean.setType(group.getUserType().getName());
		bean.setDisplayType(getUserGroupDisplayType(group.getUserType().getName(), request));
		editPolicyIDList(group, bean);
		bean.setBillingOption(group.getBillingOption());
		bean.setEditBillingContactBeanList(getEditBillingContactBeanList(group));
	}
	
	/**
	 * Returns the localized label for the two known user types. A null input or any other type
	 * name gives an empty string.
	 */
	public static String getUserGroupDisplayType(String userGroupType, HttpServletRequest request)
	{
		if (userGroupType == null || request == null)
		{
			return "";
		}
		else if (com.ixdaria.afc.cpf.User.Type.BACKUP_USER.getName().equals(userGroupType))
		{
			return LocaleStrings.getMessage(request, "jsp.obs.access.userGroup.type.BackupUser");
		}
		else if (com.ixdaria.afc.cpf.User.Type.SYSTEM_USER.getName().equals(userGroupType))
		{
			return LocaleStrings.getMessage(request, "jsp.obs.access.userGroup.type.SystemUser");
		}
		else
		{
			return "";
		}
	}	
	
	/**
	 * The bean receives a fresh list before any filtering, so an edit never shows stale IDs.
	 * Policies the policy manager no longer knows are dropped silently.
	 */
	private static void editPolicyIDList(UserGroup group, EditUserGroupBean bean)
	{
		if (group == null || bean == null)
		{
			return;
		}
		
		ArrayList<String> policyIDList = new ArrayList<String>();
		bean.setPolicyIDList(policyIDList);
		
		// only keep policies that still exist
		for (String policyID : group.getPolicyIDList())
		{
			if (ServerContext.getPolicyManager().getPolicy(policyID) == null)
			{
				continue;
			}
			
			policyIDList.add(policyID);
		}
	}	

	/**
	 * A null group yields an empty list, never null, so callers can iterate without checking.
	 */
	private static ArrayList<EditBillingContactBean> getEditBillingContactBeanList(UserGroup group)
	{
		ArrayList<EditBillingContactBean> result = new ArrayList<EditBillingContactBean>();
		
		if (group == null)
		{
			return result;
		}
		
		for (Contact contact : group.getContactList())
		{
			EditBillingContactBean editBillingContactBean = new EditBillingContactBean(contact.getID(), contact.getName(), contact.getEmail(), contact.getAddress(), contact.getCompany(), contact.getWebsite(), contact.getPhone1(), contact.getPhone2());
			
			result.add(editBillingContactBean);
		}
		return result;
	}
	
	/**
	 * Only the backup-user and all-groups views map back from an id. Any other id, including the
	 * system-user view's, gives null.
	 */
	private UserGroupView getUserGroupCurrentView(long id)
	{
		if(id == UserGroupView.BACKUP_USER_VIEW.getId())
		{
			return UserGroupView.BACKUP_USER_VIEW;
		}
		else if(id == UserGroupView.ALL_GROUPS_VIEW.getId())
		{
			return UserGroupView.ALL_GROUPS_VIEW;
		}

		return null;
	}
	
	/**
	 * Returns true when the bean should be hidden from the current tab. Tabs other than the
	 * backup-user and system-user views never filter. A null bean or tab is not filtered either.
	 */
	private boolean isFilterUserGroup(EditUserGroupBean userGroupBean, UserGroupView currentTab)
	{
		if (userGroupBean == null || currentTab == null)
		{
			return false;
		}
		if(currentTab == UserGroupView.BACKUP_USER_VIEW)
		{
			return !com.ixdaria.afc.cpf.User.Type.BACKUP_USER.getName().equals(userGroupBean.getType());
		}
		else if(currentTab == UserGroupView.SYSTEM_USER_VIEW)
		{
			return !com.ixdaria.afc.cpf.User.Type.SYSTEM_USER.getName().equals(userGroupBean.getType());
		}
		return false;
	}	
	
	/**
	 * Counts each user at most once, because the break stops scanning once a matching group ID is
	 * found. Users without a profile are skipped.
	 */
	public static int getUserCount(String editUserGroupID, ArrayList<EditUserBean> editUserList)
	{
		int count = 0;
		if (editUserGroupID == null || editUserList == null)
		{
			return count;
		}
		
		for (EditUserBean userBean : editUserList)
		{
			EditUserProfileBean userProfileBean = userBean.getUserProfile();
			
			if (userProfileBean == null) 
			{
				continue;
			}

			for (String userGroupID : userProfileBean.getUserGroupIDList())
			{
				if (!editUserGroupID.equals(userGroupID))
				{
					continue;
				}
				
				count++;
				break;
			}
		}
		
		return count;
	}		
	/**
	 * Audit entry for a removed policy: one admin change line (SystemChangeLog), tagged by the
	 * caller, as the policy-group API's "Removed policy" line; the IP is appended when known.
	 */
	public static void logRemovedPolicy(String policyID, String policyName, String ip, String tag)
	{
		ServerContext.getSystemLog().logAdminChange("", tag + " Removed policy '" + policyName + "' (" + policyID + ")" +
				((ip != null && !"".equals(ip)) ? " IP = '" + ip + "'" : ""));
	}

	/**
	 * Audit entry for an updated policy (EditPolicy, the policy-group API): compares the copy taken
	 * before the update with the updated policy (Policy.equals: ID, name, owner, type and every
	 * settings section) and, when they differ, writes one admin change line (SystemChangeLog) as
	 * logRemovedPolicy does, naming a renamed policy's old name; nothing is logged when unchanged.
	 */
	public static void logPolicyChanges(Policy oldPolicy, Policy newPolicy, String ip, String tag)
	{
		if (oldPolicy == null || newPolicy == null || oldPolicy.equals(newPolicy))
		{
			return;
		}

		String oldName = oldPolicy.getName();
		String newName = newPolicy.getName();
		String renamed = (oldName != null && !oldName.equals(newName)) ? " (was '" + oldName + "')" : "";

		ServerContext.getSystemLog().logAdminChange("", tag + " Updated policy '" + newName + "'" + renamed + " (" + newPolicy.getID() + ")" +
				((ip != null && !"".equals(ip)) ? " IP = '" + ip + "'" : ""));
	}

	public static void logChanges(User oldUserProfile,
								  User newUserProfile, 
								  Policy policy, 
								  String ip, 
								  String muid,
								  Set<String> propertiesChanged)
	{
		// Every section below writes to this one list and clears it before the next section, so
		// each log line gets the right bracketed prefix ("[Profile]", "[Proxy]" and so on). If a
		// clear() is dropped, the entries from earlier sections are logged again under the later
		// prefixes.
		ArrayList<ChangeRecord> changes = new ArrayList<ChangeRecord>();

		checkProfileChange(oldUserProfile, newUserProfile, changes, propertiesChanged);  
		
		if (changes.size() > 0)
		{
			for (ChangeRecord logEntry : changes)
			{
				// Each change is written as its own UserChangeLog entry against the new profile's
				// long login name. The IP suffix is appended only when ip is neither null nor
				// empty.
				ServerContext.getSystemLog().log(muid + "[Profile] " + logEntry.toString() +
						((ip != null && !"".equals(ip)) ? " IP = '" + ip + "'" : ""),
						newUserProfile.getLongLoginName(), "", SystemLog.Type.UserChangeLog, ip, true);
			}
		}
		changes.clear();
		
		// Unlike the profile check, this section dereferences both profiles directly.
		// oldUserProfile and newUserProfile must therefore be non-null here, even though
		// checkProfileChange quietly accepts nulls.
		checkModuleSettingsChange(oldUserProfile.getModuleSettings(), newUserProfile.getModuleSettings(), changes);

		if (changes.size() > 0)
		{
			for (ChangeRecord logEntry : changes)
			{
				ServerContext.getSystemLog().log(muid + "[Profile][Add-on Modules] " + logEntry.toString() +
						((ip != null && !"".equals(ip)) ? " IP = '" + ip + "'" : ""),
						newUserProfile.getLongLoginName(), "", SystemLog.Type.UserChangeLog, ip, true);
			}
			// "AddOnModule" is added only when at least one module entry was recorded. The caller
			// must pass a non-null set here, because this call has no null guard.
			propertiesChanged.add("AddOnModule");
		}
		changes.clear();

		checkProxySettingsChange(oldUserProfile.getProxySettings(), newUserProfile.getProxySettings(), changes);

		if (changes.size() > 0)
		{
			for (ChangeRecord logEntry : changes)
			{
				ServerContext.getSystemLog().log(muid + "[Profile][Proxy] " + logEntry.toString() +
						((ip != null && !"".equals(ip)) ? " IP = '" + ip + "'" : ""),
						newUserProfile.getLongLoginName(), "", SystemLog.Type.UserChangeLog, ip, true);
			}
		}
		changes.clear();

		checkWindowsEventLogSettingsChange(oldUserProfile.getWindowsEventLogSettings(), newUserProfile.getWindowsEventLogSettings(), changes);

		if (changes.size() > 0)
		{
			for (ChangeRecord logEntry : changes)
			{
				ServerContext.getSystemLog().log(muid + "[Profile][Windows Event Log] " + logEntry.toString() +
						((ip != null && !"".equals(ip)) ? " IP = '" + ip + "'" : ""),
						newUserProfile.getLongLoginName(), "", SystemLog.Type.UserChangeLog, ip, true);
			}
		}
		changes.clear();
		
		// Both lists are built once, with the same policy and flags, and reused for the host count
		// below. That way the logged diff and the HOST_COUNT decision always compare the same two
		// lists.
		List<BackupSet> oldUserProfileBsetList = oldUserProfile.getBackupSetList(policy, true, true);
		List<BackupSet> newUserProfileBsetList = newUserProfile.getBackupSetList(policy, true, true);

		checkBackupSetListChange(oldUserProfileBsetList, newUserProfileBsetList, changes);

		if (changes.size() > 0)
		{
			for (ChangeRecord logEntry : changes)
			{
				ServerContext.getSystemLog().log(muid + "[Profile][Backup Set] " + logEntry.toString() +
						((ip != null && !"".equals(ip)) ? " IP = '" + ip + "'" : ""),
						newUserProfile.getLongLoginName(), "", SystemLog.Type.UserChangeLog, ip, true);
			}
		}
		changes.clear();

		// This runs last and adds no log entries. It only flags "HOST_COUNT" when the number of
		// distinct hosts differs between the old and new backup-set lists.
		checkHostSetChanges(newUserProfile, oldUserProfileBsetList, newUserProfileBsetList, propertiesChanged);
	}
	
	
	public static void checkHostSetChanges(User u, List<BackupSet> oldSetList, List<BackupSet> newSetList, Set<String> propertiesChanged)
	{
		// A null set means the caller doesn't track changed properties, so the host count is not
		// computed at all.
		if (propertiesChanged == null) return;
		
		if (checkHostSetChanges(u, oldSetList, newSetList))
		{
			propertiesChanged.add("HOST_COUNT");
		}
	}
	
	public static boolean checkHostSetChanges(User u, List<BackupSet> oldSetList, List<BackupSet> newSetList)
	{
		// A missing user or list counts as "no change" rather than an error.
		if (u == null || oldSetList == null || newSetList == null) return false;
		
		// Only the host totals are compared. Adding one set and removing another that counts as
		// the same number of hosts is reported as unchanged.
		return (HostCountCalculator.countHosts(u, oldSetList) != HostCountCalculator.countHosts(u, newSetList));
	}

	public static void checkBackupSetListChange(List<BackupSet> oldUserProfileBsetList,
											   List<BackupSet> newUserProfileBsetList,
											   ArrayList changes)
	{
		if (oldUserProfileBsetList == null || newUserProfileBsetList == null)
		{
			return;
		}

		// Every set is rendered in English, whatever the request locale, so log text stays
		// comparable across sessions. The whole list becomes one entry, for example "[a][b]"
		// changing to "[a][b][c]". Reordering the sets therefore also shows up as a change.
		String oldBsetList = "";
		for (BackupSet bset : oldUserProfileBsetList)
		{
			oldBsetList += "[" + getBSetStr(bset, Locale.ENGLISH) + "]";
		}

		String newBsetList = "";
		for (BackupSet bset : newUserProfileBsetList)
		{
			newBsetList += "[" + getBSetStr(bset, Locale.ENGLISH) + "]";
		}

		// The field name is empty because the "[Backup Set]" prefix in the log line already
		// identifies the field.
		ChangeLogHelper.addChange(changes, "", oldBsetList, newBsetList);
	}

	/**
	 * The form EditUser, EditBackupSet, DeleteBackupSet and EditWinUserAuth call: the same
	 * whole-list comparison, with each set rendered in the given locale, adding one ChangeRecord
	 * to changeRecords only when the two renderings differ.
	 */
	public static void checkBackupSetListChange(List<BackupSet> oldUserProfileBsetList,
											   List<BackupSet> newUserProfileBsetList,
											   Locale locale,
											   List<com.ixdaria.obs.core.dbs.admin.ChangeRecord> changeRecords)
	{
		if (oldUserProfileBsetList == null || newUserProfileBsetList == null || changeRecords == null)
		{
			return;
		}

		String oldBsetList = "";
		for (BackupSet bset : oldUserProfileBsetList)
		{
			oldBsetList += "[" + getBSetStr(bset, locale) + "]";
		}

		String newBsetList = "";
		for (BackupSet bset : newUserProfileBsetList)
		{
			newBsetList += "[" + getBSetStr(bset, locale) + "]";
		}

		if (!oldBsetList.equals(newBsetList))
		{
			changeRecords.add(new com.ixdaria.obs.core.dbs.admin.ChangeRecord("", oldBsetList, newBsetList));
		}
	}

	public static void checkWindowsEventLogSettingsChange(WindowsEventLogSettings oldSettings, WindowsEventLogSettings newSettings, ArrayList<ChangeRecord> changes)
	{
		// If either side is missing, no entries are recorded at all. This keeps an absent settings
		// object from showing up as every flag toggling.
		if (oldSettings != null && newSettings != null)
		{
			ChangeLogHelper.addChange(changes, "Enabled", oldSettings.isEnabled(), newSettings.isEnabled());
			ChangeLogHelper.addChange(changes, "Error", oldSettings.isLogError(), newSettings.isLogError());
			ChangeLogHelper.addChange(changes, "Warning", oldSettings.isLogWarn(), newSettings.isLogWarn());
			ChangeLogHelper.addChange(changes, "Info", oldSettings.isLogInfo(), newSettings.isLogInfo());
			ChangeLogHelper.addChange(changes, "Profile", oldSettings.isLogProfile(), newSettings.isLogProfile());
			ChangeLogHelper.addChange(changes, "Utilities", oldSettings.isLogUtilities(), newSettings.isLogUtilities());
			ChangeLogHelper.addChange(changes, "Backup", oldSettings.isLogBackup(), newSettings.isLogBackup());
			ChangeLogHelper.addChange(changes, "License", oldSettings.isLogLicense(), newSettings.isLogLicense());
			ChangeLogHelper.addChange(changes, "Login / Logout", oldSettings.isLogLoginLogout(), newSettings.isLogLoginLogout());
			ChangeLogHelper.addChange(changes, "Restore", oldSettings.isLogRestore(), newSettings.isLogRestore());
			ChangeLogHelper.addChange(changes, "Software Update", oldSettings.isLogSoftwareUpdate(), newSettings.isLogSoftwareUpdate());
			ChangeLogHelper.addChange(changes, "Service", oldSettings.isLogServices(), newSettings.isLogServices());
			ChangeLogHelper.addChange(changes, "Report", oldSettings.isLogReport(), newSettings.isLogReport());
		}
	}

	public static void checkProxySettingsChange(ProxySettings oldSettings, ProxySettings newSettings, ArrayList<ChangeRecord> changes)
	{
		if (oldSettings != null && newSettings != null)
		{
			ChangeLogHelper.addChange(changes, "Host", oldSettings.getHost(), newSettings.getHost());
			ChangeLogHelper.addChange(changes, "Port", oldSettings.getPort(), newSettings.getPort());
			ChangeLogHelper.addChange(changes, "Type", oldSettings.getType(), newSettings.getType());
			// The proxy password is not compared here, so it never reaches the log.
			ChangeLogHelper.addChange(changes, "User name", oldSettings.getUsername(), newSettings.getUsername());
		}
	}

	public static void checkModuleSettingsChange(ModuleSettings oldSettings,
												 ModuleSettings newSettings,
												 ArrayList<ChangeRecord> changes)
	{
		if (oldSettings == null || newSettings == null)
		{
			return;
		}

		ChangeLogHelper.addChange(changes, "Microsoft Exchange Server",
				oldSettings.isMSExchangeBackupEnabled(), newSettings.isMSExchangeBackupEnabled());
		ChangeLogHelper.addChange(changes, "Microsoft SQL Server",
				oldSettings.isMSSQLBackupEnabled(), newSettings.isMSSQLBackupEnabled());
		ChangeLogHelper.addChange(changes, "MySQL Database Server",
				oldSettings.isMySQLBackupEnabled(), newSettings.isMySQLBackupEnabled());
		ChangeLogHelper.addChange(changes, "Oracle Database Server",
				oldSettings.isOracleBackupEnabled(), newSettings.isOracleBackupEnabled());
		ChangeLogHelper.addChange(changes, "Lotus Domino",
				oldSettings.isLotusDominoBackupEnabled(), newSettings.isLotusDominoBackupEnabled());
		ChangeLogHelper.addChange(changes, "Lotus Notes",
				oldSettings.isLotusNotesBackupEnabled(), newSettings.isLotusNotesBackupEnabled());
		ChangeLogHelper.addChange(changes, "Windows System Backup",
				oldSettings.isMSWindowsSystemBackupEnabled(), newSettings.isMSWindowsSystemBackupEnabled());
		ChangeLogHelper.addChange(changes, "Windows System State Backup",
				oldSettings.isMSWindowsSystemStateBackupEnabled(), newSettings.isMSWindowsSystemStateBackupEnabled());
		ChangeLogHelper.addChange(changes, "VMware",
				oldSettings.isVMwareBackupEnabled(), newSettings.isVMwareBackupEnabled());
		ChangeLogHelper.addChange(changes, "VMware Quota",
				oldSettings.getVMwareVMQuota(), newSettings.getVMwareVMQuota());
		ChangeLogHelper.addChange(changes, "Hyper-V",
				oldSettings.isMSHyperVBackupEnabled(), newSettings.isMSHyperVBackupEnabled());
		ChangeLogHelper.addChange(changes, "Hyper-V Quota",
				oldSettings.getMSHyperVVMQuota(), newSettings.getMSHyperVVMQuota());
		ChangeLogHelper.addChange(changes, "Microsoft Exchange Mailbox",
				oldSettings.isMSExchangeMailboxBackupEnabled(), newSettings.isMSExchangeMailboxBackupEnabled());
		ChangeLogHelper.addChange(changes, "Microsoft Exchange Mailbox Quota",
				oldSettings.getMSExMailboxQuota(), newSettings.getMSExMailboxQuota());
		ChangeLogHelper.addChange(changes, "NAS Client",
				oldSettings.isNasClientEnabled(), newSettings.isNasClientEnabled());
		ChangeLogHelper.addChange(changes, "Shadow Protect System Backup",
				oldSettings.isShadowProtectBackupEnabled(), newSettings.isShadowProtectBackupEnabled());
		ChangeLogHelper.addChange(changes, "Volume Shadow Copy",
				oldSettings.isShadowCopyEnabled(), newSettings.isShadowCopyEnabled());
		ChangeLogHelper.addChange(changes, "Continuous Data Protection",
				oldSettings.isCDPEnabled(), newSettings.isCDPEnabled());
		ChangeLogHelper.addChange(changes, "In-File Delta",
				oldSettings.isInFileDeltaEnabled(), newSettings.isInFileDeltaEnabled());
		ChangeLogHelper.addChange(changes, "Mobile",
				oldSettings.isMobileEnabled(), newSettings.isMobileEnabled());
		ChangeLogHelper.addChange(changes, "Mobile Quota",
				oldSettings.getMobileQuota(), newSettings.getMobileQuota());
		ChangeLogHelper.addChange(changes, "Office 365 Exchange Online Backup",
				oldSettings.isOffice365MailEnabled(), newSettings.isOffice365MailEnabled());
		ChangeLogHelper.addChange(changes, "Office 365 Exchange Online Backup Quota",
				oldSettings.getOffice365MailQuota(),newSettings.getOffice365MailQuota());
		// The display name comes from the English locale bundle, so the label matches the
		// hard-coded English labels around it.
		ChangeLogHelper.addChange(changes, LocaleStrings.getMessage(Locale.ENGLISH, "GLOBAL.Software.OpenDirectGranularRestore"),
				oldSettings.isOpenDirectEnabled(),newSettings.isOpenDirectEnabled());
		ChangeLogHelper.addChange(changes, LocaleStrings.getMessage(Locale.ENGLISH, "GLOBAL.Software.OpenDirectGranularRestore") + " Quota",
				oldSettings.getOpenDirectQuota(),newSettings.getOpenDirectQuota());
	}

	public static void checkProfileChange(User oldUserProfile, User newUserProfile, ArrayList<ChangeRecord> changes, Set<String> propertiesChanged)
	{
		if (oldUserProfile == null || newUserProfile == null)
		{
			return;
		}

		// The trailing true is passed only for the password, so that field is recorded differently
		// from the plain comparisons.
		ChangeLogHelper.addChange(changes, "Password", oldUserProfile.getPassword(), newUserProfile.getPassword(), true);
		ChangeLogHelper.addChange(changes, "Host Name", oldUserProfile.getHostname(), newUserProfile.getHostname());
		ChangeLogHelper.addChange(changes, "Alias", oldUserProfile.getAlias(), newUserProfile.getAlias());
		// addChange returns whether it recorded a difference. That result drives propertiesChanged
		// here, and propertiesChanged must be non-null once both profiles are present.
		if (ChangeLogHelper.addChange(changes, "Type", oldUserProfile.getType(), newUserProfile.getType()))
		{
			propertiesChanged.add("Type");
		}
		// Only the calendar day is compared. Two suspend times on the same date produce no entry.
		// Both profiles need non-null suspend settings.
		ChangeLogHelper.addChange(changes, "Suspend At", 
				DateUtil.format(new Date(oldUserProfile.getUserSuspendSettings().getDate()), "yyyy-MM-dd"),
				DateUtil.format(new Date(newUserProfile.getUserSuspendSettings().getDate()), "yyyy-MM-dd")); 
		// The new profile's status is read with getStatus(false), while the old one uses the
		// no-argument form.
		ChangeLogHelper.addChange(changes, "Status", oldUserProfile.getStatus(), newUserProfile.getStatus(false));
		ChangeLogHelper.addChange(changes, "Upload Encryption Key", 
				oldUserProfile.isUploadEncryptionKey(), newUserProfile.isUploadEncryptionKey());
		ChangeLogHelper.addChange(changes, "Language", oldUserProfile.getLanguage(), newUserProfile.getLanguage());
		ChangeLogHelper.addChange(changes, "Timezone", oldUserProfile.getTimezone(), newUserProfile.getTimezone());
		ChangeLogHelper.addChange(changes, "Notes", oldUserProfile.getNotes(), newUserProfile.getNotes());
		// The same comparison runs twice. If the client type differs, "Client Type" is recorded
		// twice, and only the second call sets "ClientType" in propertiesChanged.
		ChangeLogHelper.addChange(changes, "Client Type", oldUserProfile.getClientType(), newUserProfile.getClientType());
		if (ChangeLogHelper.addChange(changes, "Client Type", oldUserProfile.getClientType(), newUserProfile.getClientType()))
		{
			propertiesChanged.add("ClientType");
		}
		ChangeLogHelper.addChange(changes, "Client Host Limit", oldUserProfile.isHostQuotaEnabled(), newUserProfile.isHostQuotaEnabled());
		ChangeLogHelper.addChange(changes, "Client Host Limit Quota", oldUserProfile.getHostQuota(), newUserProfile.getHostQuota());
		ChangeLogHelper.addChange(changes, "Run Direct", oldUserProfile.isRunDirectQuotaEnabled(), newUserProfile.isRunDirectQuotaEnabled());
		ChangeLogHelper.addChange(changes, "Run Direct Quota", oldUserProfile.getRunDirectQuota(), newUserProfile.getRunDirectQuota());

		// Each contact is flattened into one bracketed string, and the whole list is compared as a
		// single value. Any field edit, addition, removal or reorder yields one "Contacts" entry
		// showing the full before and after lists.
		String oldList = ""; 
		for(Contact contact : oldUserProfile.getContactList())
		{
			oldList += "[Name: " + contact.getName()
				+ ", Email: " + contact.getEmail()
				+ ", Company: " + contact.getCompany()
				+ ", Address: " + contact.getAddress()
				+ ", Website: " + contact.getWebsite()
				+ ", Phone: " + contact.getPhone1()
				+ ", Phone: " + contact.getPhone2() + "]";
		}
		
		String newList = ""; 
		for(Contact contact : newUserProfile.getContactList())
		{
			newList += "[Name: " + contact.getName()
				+ ", Email: " + contact.getEmail()
				+ ", Company: " + contact.getCompany()
				+ ", Address: " + contact.getAddress()
				+ ", Website: " + contact.getWebsite()
				+ ", Phone: " + contact.getPhone1()
				+ ", Phone: " + contact.getPhone2() + "]";
		}		
		ChangeLogHelper.addChange(changes, "Contacts", oldList, newList);
	
		// The strings are reused for per-destination quotas, for example "[Destination Key: k1,
		// Quota: 100]". They must be reset first so the contact text doesn't leak into this
		// comparison.
		oldList = ""; 
		for(com.ixdaria.obx.cxp.obs.DestinationQuotaBean dbean : oldUserProfile.getDestinationQuotaList())
		{
			oldList += "[Destination Key: " + dbean.getDestinationKey()
				+ ", Quota: " + dbean.getQuota() + "]";
		}
		
		newList = "";
		for(com.ixdaria.obx.cxp.obs.DestinationQuotaBean dbean : newUserProfile.getDestinationQuotaList())
		{
			newList += "[Destination Key: " + dbean.getDestinationKey()
				+ ", Quota: " + dbean.getQuota() + "]";
		}
		
		ChangeLogHelper.addChange(changes, "Per Destination Quota", oldList, newList);
		
		oldList = ""; 
		// Group IDs are quoted and followed by " ,", for example "\"g1\" ,\"g2\" ,". The trailing
		// separator is part of both strings, so it never causes a false difference.
		for(String gid : oldUserProfile.getGroupPolicySettings().getUserGroupIDList())
		{
			oldList += "\"" + gid + "\" ,";
		}
				
		newList = ""; 
		for(String gid : newUserProfile.getGroupPolicySettings().getUserGroupIDList())
		{
			newList += "\"" + gid + "\" ,";
		}
		ChangeLogHelper.addChange(changes, "UserGroup", oldList, newList);
	}

	public static String getBSetStr(BackupSet aBackupSet, Locale aL)
	{
		return (LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.general.Name") + ": " + aBackupSet.getName() + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.general.WinUserAuth") + ": [" + LocaleStrings.getMessage(aL, "jsp.system.config.jsp.LDAPSetting.LdapDomainName") + ": " + aBackupSet.getLanDomain() + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.general.winUserAuth.Username") + ": " + aBackupSet.getLanUsername() + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.general.winUserAuth.Username") + ": " + aBackupSet.getLanPassword() + "]" + ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.BackupSource") + ": " + ShowAccess.getSrcStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Filter") + ": " + ShowAccess.getFilterStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "jsp.obs.policy.values.BackupSchedule") + ": " + ShowAccess.getSchStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.ContinuousBackup") + ": " + ShowAccess.getCdpStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.Destinations") + ": " + ShowAccess.getDestStr(aBackupSet, aL) + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.InFileDelta") + ": " + ShowAccess.getDeltaStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backup.RunBackup.RetentionPolicy") + ": " + ShowAccess.getRetentStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.CommandLineTool") + ": " + ShowAccess.getCmdStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.Reminder") + ": " + ShowAccess.getReminderStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.BandwidthControl") + ": " + ShowAccess.getBandwidthStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.AllowedIP") + ": " + ShowAccess.getIPAllowedStr(aBackupSet, aL) + ", " + ShowAccess.getOthersStr(aBackupSet, aL, null));
	}
	
	public static String getSrcStr(com.ixdaria.obx.cxp.cloud.BackupSet aBackupSet, Locale aL, PreemptedValues av)
	{
		StringBuffer lReturn = new StringBuffer();
		
		if (aBackupSet.getApplicationSettings() instanceof com.ixdaria.obx.cxp.cloud.FileSettings)
		{
			com.ixdaria.obx.cxp.cloud.FileSettings fs = (com.ixdaria.obx.cxp.cloud.FileSettings) aBackupSet.getApplicationSettings();
			FileSettingsList fil = av != null ? av.getFileSettingsList() : null;
			if (fil != null && fil.isEnable())
			{
				AbstractSettings fsObj = PolicySettingsLoader.findSettings
				        (
				                fil,
				                com.ixdaria.obx.cxp.cpf.IConstant$Module.getModule(aBackupSet.getType()),
				                true
				        );
				if (fsObj instanceof com.ixdaria.obx.cxp.cloud.FileSettings)
				{
					fs = (com.ixdaria.obx.cxp.cloud.FileSettings) fsObj;
				}
			}
			if (fs.isWindowsDesktop())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.winDesktop") + "]");
			}
			if (fs.isWindowsFavourites())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.winFavourites") + "]");
			}
			if (fs.isWindowsLiveMail())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.winLiveMail") + "]");
			}
			if (fs.isWindowsMail())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.winMail") + "]");
			}
			if (fs.isWindowsMyDocuments())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.winMyDocuments") + "]");
			}
			if (fs.isWindowsOutlook())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.winOutlook") + "]");
			}
			if (fs.isWindowsOutlookExpress())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.winOutlookExpress") + "]");
			}
		} else if (aBackupSet.getApplicationSettings() instanceof MobileSettings)
		{
			MobileSettings ms = (MobileSettings) aBackupSet.getApplicationSettings();
			if (ms.getMobileSrcSettings().isBackupAudios())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.audio") + "]");
			}
			if (ms.getMobileSrcSettings().isBackupBookmarks())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.bookmark") + "]");
			}
			if (ms.getMobileSrcSettings().isBackupContacts())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.contact") + "]");
			}
			if (ms.getMobileSrcSettings().isBackupPhotos())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.photo") + "]");
			}
			if (ms.getMobileSrcSettings().isBackupSms())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.sms") + "]");
			}
			if (ms.getMobileSrcSettings().isBackupVideos())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.video") + "]");
			}
			if (ms.getMobileSrcSettings().isBackupWhatsapp())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.whatsapp") + "]");
			}
		}
		
		String src = null;
		
		for (Iterator it = aBackupSet.getSelectedSourceList().iterator(); it.hasNext(); )
		{
			src = (String) it.next();
			
			src = com.ixdaria.afc.cloud.CloudStorage.decodeNameForCloud(aBackupSet.getCloudFileSourceType(), src);
			
			lReturn.append("[" + src + "]");
		}

		return lReturn.toString();
	}
	
	public static String getFilterStr(BackupSet aBackupSet, Locale aL, PreemptedValues av)
	{
		StringBuffer lReturn = new StringBuffer();
		FilterSettings tBackupsetFS = aBackupSet.getFilterSettings();
		
		FilterSettingsList fsl = av != null ? av.getFilterSettingsList() : null;
		if (fsl != null && fsl.isEnable())
		{
			AbstractSettings fsObj = PolicySettingsLoader.findSettings
			        (
			                fsl,
			                com.ixdaria.obx.cxp.cpf.IConstant$Module.getModule(aBackupSet.getType()),
			                true
			        );
			if (fsObj instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings)
			{
				// the policy filters are shown alone, or before / after the backup set's own ones
				com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings defaultFS = (com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings) fsObj;
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.system.config.license.jsp.AddonModules.Enabled") + ": " + defaultFS.isEnabled() + "]");
				Iterator tFilter = null;
				
				AppliedValueSettings avs = defaultFS.getAppliedValueSettings();
				if (AbstractValueSettings.ValueMode.PREPEND.getName().equals(avs.getMode()))
				{
					for (tFilter = defaultFS.getFilterList().iterator(); tFilter.hasNext(); )
					{
						lReturn.append(ShowAccess.getFilterStr((Filter) tFilter.next(), aL));
					}
					for (tFilter = tBackupsetFS.getFilterList().iterator(); tFilter.hasNext(); )
					{
						lReturn.append(ShowAccess.getFilterStr((Filter) tFilter.next(), aL));
					}
				}
				else if (AbstractValueSettings.ValueMode.APPEND.getName().equals(avs.getMode()))
				{
					for (tFilter = tBackupsetFS.getFilterList().iterator(); tFilter.hasNext(); )
					{
						lReturn.append(ShowAccess.getFilterStr((Filter) tFilter.next(), aL));
					}
					for (tFilter = defaultFS.getFilterList().iterator(); tFilter.hasNext(); )
					{
						lReturn.append(ShowAccess.getFilterStr((Filter) tFilter.next(), aL));
					}
				}
				else
				{
					for (tFilter = defaultFS.getFilterList().iterator(); tFilter.hasNext(); )
					{
						lReturn.append(ShowAccess.getFilterStr((Filter) tFilter.next(), aL));
					}
				}
				return lReturn.toString();
			}
		}
		lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.system.config.license.jsp.AddonModules.Enabled") + ": " + tBackupsetFS.isEnabled() + "]");
		for (Iterator tFilter = tBackupsetFS.getFilterList().iterator(); tFilter.hasNext(); )
		{
			lReturn.append(ShowAccess.getFilterStr((Filter) tFilter.next(), aL));
		}

		return lReturn.toString();
	}
	
	public static String getFilterStr(Filter aFilter, Locale aL)
	{
		StringBuffer lReturn = new StringBuffer();
		lReturn.append(
			"[" + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Filter.Name") + ": " + aFilter.getName() +
			", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Filter.Type") + ": " + ShowAccess.getFilterTypeName(aFilter.getType(), aL) +
			", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Filter.TopDirectory") + ": " + aFilter.getTopDir() +
			", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Filter.Type.Include") + ": " + ShowAccess.getValue(aFilter.isInclude(), aL) +
			", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Filter.Only") + ": " + ShowAccess.getValue(aFilter.isOnly(), aL) +
			", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.filter.ApplyToDirectory") + ": " + ShowAccess.getValue(aFilter.isApplyToDir(), aL) +
			", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.DeltaBlock.ApplyTo") + ": " + ShowAccess.getValue(aFilter.isApplyToFile(), aL) +
			", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Filter.Pattern") + ": ");
		
		for (Iterator j = aFilter.getPatternList().iterator(); j.hasNext();)
		{
			lReturn.append("[" + ((Pattern) j.next()).getPattern() + "]");
		}
		
		lReturn.append("]");
		return lReturn.toString();
	}
	
	public static String getSchStr(BackupSet aBackupSet, Locale aL, PreemptedValues av)
	{
		StringBuffer lReturn = new StringBuffer();
		ScheduleSettings ss = aBackupSet.getScheduleSettings();
		
		if (ss.getComputerName() != null)
		{
			lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.reminder.ComputerName") + ": " + ss.getComputerName() + "]");
		}
		
		ScheduleSettingsList ssl = av != null ? av.getScheduleSettingsList() : null ;
		if (ssl != null && ssl.isEnable())
		{
			AbstractSettings scheduleSet = 
			    PolicySettingsLoader.findSettings
			    (
			            ssl,
			            true,
			            aBackupSet.getType(),
			            aBackupSet.getApplicationVersion()
			    );
			if (scheduleSet instanceof ScheduleSettings)
			{
				com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings oss = 
				    (com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings) scheduleSet;
			    AppliedValueSettings avs = oss.getAppliedValueSettings();
				if (AbstractValueSettings.ValueMode.PREPEND.getName().equals(avs.getMode()))
				{
					ShowAccess.appendSchStr(lReturn, oss, aL);
					ShowAccess.appendSchStr(lReturn, ss, aL);
				}
				else if (AbstractValueSettings.ValueMode.APPEND.getName().equals(avs.getMode()))
				{
					ShowAccess.appendSchStr(lReturn, ss, aL);
					ShowAccess.appendSchStr(lReturn, oss, aL);
				}
				else
				{
					ShowAccess.appendSchStr(lReturn, oss, aL);
				}
			}
			else
			{
				ShowAccess.appendSchStr(lReturn, ss, aL);
			}
		}
		else
		{
			ShowAccess.appendSchStr(lReturn, ss, aL);
		}
		
		return lReturn.toString();
	}
	
	public static void appendSchStr(StringBuffer aReturn, ScheduleSettings ss, Locale aL)
	{
		DailySchedule tDailySchedule = null;
		WeeklySchedule tWeeklySchedule = null;
		MonthlySchedule tMonthlySchedule = null;
		CustomSchedule tCustomSchedule = null;
		
		aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.DailySchedule") + ": ");
		for (Iterator i = ss.getDailyScheduleList().iterator(); i.hasNext();)
		{
			tDailySchedule = (DailySchedule) i.next();
			aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Name") + ": " + tDailySchedule.getName() +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.DateTime.Time") + ": " + tDailySchedule.getHour() + ": " + tDailySchedule.getMinute() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Type") + ": " + ShowAccess.getBackupTypeName(tDailySchedule.getBackupType(), aL) +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Duration") + ": " + tDailySchedule.getDuration() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.run.RetentionPolicy") + ": " + ShowAccess.getValue(tDailySchedule.isSpaceFreeUpEnabled(), aL) + "]");
		}
		aReturn.append("]");
		
		aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.WeeklySchedule") + ": ");
		for (Iterator i = ss.getWeeklyScheduleList().iterator(); i.hasNext();)
		{
			tWeeklySchedule = (WeeklySchedule) i.next();
			aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Name") + ": " + tWeeklySchedule.getName() +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.DateTime.Time") + ":" + tWeeklySchedule.getHour() + ": " +
			               tWeeklySchedule.getMinute() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sun") + ": " + ShowAccess.getValue(tWeeklySchedule.getDays() [0], aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Mon") + ": " + ShowAccess.getValue(tWeeklySchedule.getDays() [1], aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Tue") + ": " + ShowAccess.getValue(tWeeklySchedule.getDays() [2], aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Wed") + ": " + ShowAccess.getValue(tWeeklySchedule.getDays() [3], aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Thu") + ": " + ShowAccess.getValue(tWeeklySchedule.getDays() [4], aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Fri") + ": " + ShowAccess.getValue(tWeeklySchedule.getDays() [5], aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sat") + ": " + ShowAccess.getValue(tWeeklySchedule.getDays() [6], aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Type") + ": " + ShowAccess.getBackupTypeName(tWeeklySchedule.getBackupType(), aL) +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Duration") + ": " + tWeeklySchedule.getDuration() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.run.RetentionPolicy") + ": " + ShowAccess.getValue(tWeeklySchedule.isSpaceFreeUpEnabled(), aL) + "]");
		}
		aReturn.append("]");
		
		aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.MonthlySchedule") + ": ");
		for (Iterator i = ss.getMonthlyScheduleList().iterator(); i.hasNext();)
		{
			tMonthlySchedule = (MonthlySchedule) i.next();
			aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Name") + ": " + tMonthlySchedule.getName() +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.DateTime.Time") + ": " + tMonthlySchedule.getHour() + ": " + tMonthlySchedule.getMinute() +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Occurrence") + ": " + ShowAccess.getOccurrenceTypeName(tMonthlySchedule.getOccurrence(), aL) +
			               ", " + LocaleStrings.getMessage(aL, "com.ixdaria.atl.jsp.EditViewBean.Criteria") + ": " + ShowAccess.getCriteriaTypeName(tMonthlySchedule.getCriteria(), aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Type") + ": " + ShowAccess.getBackupTypeName(tMonthlySchedule.getBackupType(), aL) +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Duration") + ": " + tMonthlySchedule.getDuration() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.run.RetentionPolicy") + ": " + ShowAccess.getValue(tMonthlySchedule.isSpaceFreeUpEnabled(), aL) + "]");
		}
		aReturn.append("]");
		
		aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.CustomSchedule") + ": ");
		for (Iterator i = ss.getCustomScheduleList().iterator(); i.hasNext();)
		{
			tCustomSchedule = (CustomSchedule) i.next();
			aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Name") + ": " + tCustomSchedule.getName() +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.DateTime.Date") + ": " + tCustomSchedule.getDate() +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.DateTime.Time") + ": " + tCustomSchedule.getHour() + ":" + tCustomSchedule.getMinute() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Type") + ": " + ShowAccess.getBackupTypeName(tCustomSchedule.getBackupType(), aL) +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Duration") + ": " + tCustomSchedule.getDuration() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.run.RetentionPolicy") + ": " + ShowAccess.getValue(tCustomSchedule.isSpaceFreeUpEnabled(), aL) + "]");
		}
		aReturn.append("]");
	}
	
	public static String getCdpStr(BackupSet aBackupSet, Locale aL, PreemptedValues av)
	{
		StringBuffer lReturn = new StringBuffer();
		CdpSettings cs = aBackupSet.getCdpSettings();
		CdpSettings defaultCS = cs;
		
		CdpSettingsList csl = av != null ? av.getCdpSettingsList() : null;
		if (csl != null && csl.isEnable())
		{
			AbstractSettings cdpObj = 
			    PolicySettingsLoader.findSettings
			    (
			            csl,
			            true,
			            aBackupSet.getType(),
			            aBackupSet.getApplicationVersion()
			    );
			if (cdpObj instanceof CdpSettings)
			{
			    defaultCS = (CdpSettings) cdpObj;
			}
		}
		lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.system.config.license.jsp.AddonModules.Enabled") + ": " + ShowAccess.getValue(defaultCS.isEnable(), aL));
		
		if (defaultCS.isEnable() && (defaultCS.getComputerName() != null) && (defaultCS.getComputerName().length() > 0))
		{
			lReturn.append(", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.reminder.ComputerName") + ": " + defaultCS.getComputerName() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.general.Type") + ": " + defaultCS.getType() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.continuousBackup.Interval") + ": " + defaultCS.getTimeMarkInterval() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.continuousBackup.BackupType") + ": " + defaultCS.getBackupType() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.continuousBackup.max.FileSize") + ": " + defaultCS.getMaxFileSize() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title") + ": " + ShowAccess.getValue(defaultCS.isExcludeSystemFiles(), aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter") + ": ");
			for (Iterator j = defaultCS.getFilterList().iterator(); j.hasNext();)
			{
				lReturn.append(ShowAccess.getFilterStr((Filter) j.next(), aL));
			}
		}
		lReturn.append("]");
		
		return lReturn.toString();
	}
	
	public static String getDestStr(BackupSet aBackupSet, Locale aL)
	{
		StringBuffer lReturn = new StringBuffer();
		for (Iterator j = aBackupSet.getDestinationSettings().getDestinationList().iterator(); j.hasNext();)
		{
			lReturn.append(ShowAccess.getDestStr((AbstractDestination) j.next(), aL));
		}
		
		return lReturn.toString();
	}

	/**
	 * get the description of a destination
	 * 
	 * @param pDestination
	 *            destination to describe
	 * @param pLocale
	 * @return destination of backup set in string format
	 */
	public static String getDestStr(AbstractDestination pDestination, Locale pLocale)
	{
		StringBuffer destinationString = new StringBuffer();
		String display_name = pDestination.getName();
		String destType = pDestination.getType();

		// Predefined system destinations are shown with a localized type label, and with the
		// display name from the registry entry whose ID matches. If no entry matches, the
		// destination's own name is kept.
		if (pDestination instanceof com.ixdaria.obx.cxp.obs.SystemDestination)
		{
			destType = LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.PredefinedDestinations");
			EditDestinationBean[] destBean = ServerContext.getDestinationManager().getDestinations();
			int num = destBean.length;
			for (int i = 0; i < num; i++)
			{
				if (pDestination.getID().equals(destBean[i].getDestId()))
				{
					display_name = destBean[i].getName();
					break;
				}
			}
		}
		destinationString.append("[" + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Name") + ": " + display_name + ", "
						+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Type") + ": " + destType);
		// Pools are described recursively: each member's bracketed description is appended after
		// the "Pool:" label with no separator, so nested pools give nested brackets.
		if (pDestination instanceof com.ixdaria.obx.cxp.obs.PooledDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.type.Pool") + ": ");
			com.ixdaria.obx.cxp.obs.PooledDestination pooledDest = (com.ixdaria.obx.cxp.obs.PooledDestination) pDestination;
			for (AbstractDestination currDest : pooledDest.getDestinationList())
			{
				destinationString.append(getDestStr(currDest, pLocale));
			}
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.obs.LocalDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "GLOBAL.BackupSet.Filter.TopDirectory") + ": " + pDestination.getTopDir());
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.obs.AmazonS3Destination)
		{
			// Access keys are passed through maskLongKeyPartially before display; every access-key
			// branch below does the same.
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.AccessKey") + ": "
							+ EditDestinationBean.maskLongKeyPartially(((com.ixdaria.obx.cxp.obs.AmazonS3Destination) pDestination).getAccessKey()) + ", "
							+ LocaleStrings.get(pLocale, "GLOBAL.BackupSet.Filter.TopDirectory") + ": " + pDestination.getTopDir());
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.obs.AliyunDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.AccessKeyID") + ": "
							+ EditDestinationBean.maskLongKeyPartially(((com.ixdaria.obx.cxp.obs.AliyunDestination) pDestination).getAccessKey()) + ", "
							+ LocaleStrings.get(pLocale, "GLOBAL.BackupSet.Filter.TopDirectory") + ": " + pDestination.getTopDir());
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Host") + ": "
							+ ((com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination) pDestination).getHostName() + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Port") + ": "
							+ ((com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination) pDestination).getPort() + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.AccessKeyID") + ": "
							+ EditDestinationBean.maskLongKeyPartially(((com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination) pDestination).getAccessKey()) + ", "
							+ LocaleStrings.get(pLocale, "GLOBAL.BackupSet.Filter.TopDirectory") + ": " + pDestination.getTopDir());
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.AccessKey") + ": "
							+ EditDestinationBean.maskLongKeyPartially(((com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination) pDestination).getAccessKey()) + ", "
							+ LocaleStrings.get(pLocale, "GLOBAL.BackupSet.Filter.TopDirectory") + ": " + pDestination.getTopDir());
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.cloud.GoogleDriveDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Account") + ": "
							+ ((com.ixdaria.obx.cxp.cloud.GoogleDriveDestination) pDestination).getUserDisplayName());
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Account") + ": "
							+ ((com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination) pDestination).getUserDisplayName());
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.obs.WindowsAzureDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Account") + ": "
							+ ((com.ixdaria.obx.cxp.obs.WindowsAzureDestination) pDestination).getAccountName());
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.obs.OneDriveDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Account") + ": "
							+ ((com.ixdaria.obx.cxp.obs.OneDriveDestination) pDestination).getUserDisplayName());
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.obs.OneDrive4BizDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Account") + ": "
							+ ((com.ixdaria.obx.cxp.obs.OneDrive4BizDestination) pDestination).getUserDisplayName());
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.obs.RackspaceDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Username") + ": "
							+ ((com.ixdaria.obx.cxp.obs.RackspaceDestination) pDestination).getUserName() + ", "
							+ LocaleStrings.get(pLocale, "jsp.system.system.Storages") + ": " + pDestination.getTopDir() + "@"
							+ ((com.ixdaria.obx.cxp.obs.RackspaceDestination) pDestination).getRegion());
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.obs.OpenStackDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Host") + ": "
							+ ((com.ixdaria.obx.cxp.obs.OpenStackDestination) pDestination).getHostName() + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Port") + ": "
							+ ((com.ixdaria.obx.cxp.obs.OpenStackDestination) pDestination).getPort() + ", "
							+ LocaleStrings.get(pLocale, "jsp.system.system.Storages") + ": " + pDestination.getTopDir());
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.obs.DropboxDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Account") + ": "
							+ ((com.ixdaria.obx.cxp.obs.DropboxDestination) pDestination).getUserDisplayName());
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.obs.CTYunDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.AccessKey") + ": "
							+ EditDestinationBean.maskLongKeyPartially(((com.ixdaria.obx.cxp.obs.CTYunDestination) pDestination).getAccessKey()) + ", "
							+ LocaleStrings.get(pLocale, "GLOBAL.BackupSet.Filter.TopDirectory") + ": " + pDestination.getTopDir());
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.obs.FtpDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Host") + ": "
							+ ((com.ixdaria.obx.cxp.cloud.FtpDestination) pDestination).getHostName() + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Port") + ": "
							+ ((com.ixdaria.obx.cxp.cloud.FtpDestination) pDestination).getPort() + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.User") + ": "
							+ ((com.ixdaria.obx.cxp.cloud.FtpDestination) pDestination).getUserName());
		}
		else if (pDestination instanceof com.ixdaria.obx.cxp.obs.SftpDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Host") + ": "
							+ ((com.ixdaria.obx.cxp.obs.SftpDestination) pDestination).getHostName() + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Port") + ": "
							+ ((com.ixdaria.obx.cxp.obs.SftpDestination) pDestination).getPort() + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.User") + ": "
							+ ((com.ixdaria.obx.cxp.obs.SftpDestination) pDestination).getUserName());
		}
		// Closes the bracket opened above. Destination types with no matching branch still get
		// name and type, for example "[Name: x, Type: y]".
		destinationString.append("]");
		return destinationString.toString();
	}

	/**
	 * get the description of a delta (Display format will inherit from policy if policy hold the relative value)
	 * 
	 * @param pBackupSet
	 *            BackupSet object
	 * @param pLocale
	 * @param pPreemptedValues 
	 * @return in-file delta of backup set in string format
	 */
	public static String getDeltaStr(BackupSet pBackupSet, Locale pLocale, PreemptedValues pPreemptedValues)
	{
		StringBuffer delta = new StringBuffer();

		InFileDeltaSettings inFileDeltaSettings = pBackupSet.getInFileDeltaSettings();
		InFileDeltaSettingsList inFileDeltaSettingsList = pPreemptedValues != null ? pPreemptedValues.getInFileDeltaSettingsList() : null;
		// Policy values are used only when preempted values were given, hold an in-file delta
		// list, and that list is enabled. The resolved key replaces the backup set's own settings
		// only when it is really an InFileDeltaSettings; any other result keeps the backup set's
		// settings.
		if (inFileDeltaSettingsList != null && inFileDeltaSettingsList.isEnable())
		{
			AbstractSettings key = PolicySettingsLoader.findSettings(inFileDeltaSettingsList, IConstant$Module.getModule(pBackupSet.getType()), true);
			if (key instanceof InFileDeltaSettings)
			{
				inFileDeltaSettings = (InFileDeltaSettings) key;
			}
		}

		delta.append("[" + LocaleStrings.get(pLocale, "jsp.system.config.license.jsp.AddonModules.Enabled") + ": " + getValue(inFileDeltaSettings.isEnabled(), pLocale) + ", " +

				LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.inFileDelta.DefaultType") + ": " + inFileDeltaSettings.getDefaultDeltaType() + ", " +

				LocaleStrings.get(pLocale, "GLOBAL.BackupSet.DeltaBlock.DeltaBlockSize") + ": " + inFileDeltaSettings.getDeltaBlockSize() + ", " +

				LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.inFileDelta.MinimumDeltaFileSize") + " = " + inFileDeltaSettings.getMinDeltaFileSize() + ", " +

				LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.inFileDelta.MaximumNumberOfDelta") + " = " + inFileDeltaSettings.getMaxNumOfDelta() + ", " +

				LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.inFileDelta.MaximumDeltaRatio") + " = " + inFileDeltaSettings.getMaxDeltaRatio() + ", " +

				LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.inFileDelta.WeeklyVariations") + ": [");

		WeeklyInFileDeltaSchedule weeklyScheduler = inFileDeltaSettings.getWeeklyInFileDeltaSchedule();
		// Walks all seven weekday slots; a slot is listed only when both its day name and its
		// delta type are non-empty. The separator is chosen by slot index, not by whether anything
		// was already written, so if slot 0 is skipped and slot 2 is the first listed, the list
		// opens with ", ".
		for (int i = 0; i < 7; i++)
		{
			String day = weeklyScheduler.getDay(i);
			String dt = weeklyScheduler.getDeltaType(i);
			if (day.length() > 0 && dt.length() > 0)
			{
				if (i > 0)
					delta.append(", ");
				delta.append(day + ": " + dt);
			}
		}

		delta.append("], " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.inFileDelta.MonthlyVariations") + ": [");

		MonthlyInFileDeltaSchedule monthlyScheduler = inFileDeltaSettings.getMonthlyInFileDeltaSchedule();
		// Walks the twelve month slots with the same rule as the weekly loop: a month appears only
		// when both strings are non-empty, and a leading ", " can appear when month 0 is skipped.
		// The delta type for a month is taken in the server's default time zone, not the viewer's.
		for (int i = 0; i < 12; i++)
		{
			String month = monthlyScheduler.getMonth(i);
			String dt = monthlyScheduler.getMonthlyType(i); // getDeltaType(i, TimeZone) -> getMonthlyType: the built schedule keeps one delta type per month
			if (month.length() > 0 && dt.length() > 0)
			{
				if (i > 0)
					delta.append(", ");
				delta.append(month + ": " + dt);
			}
		}

		// The buffer already holds the opening bracket and every label before this point, so it is
		// never empty here and the separator is always written, even right after the "[" that
		// opens the monthly list.
		if (delta.length() > 0)
			delta.append(", ");

		delta.append(LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.inFileDelta.monthly.Day") + ": " + monthlyScheduler.getDate() + ", " +

		LocaleStrings.get(pLocale, "com.ixdaria.atl.jsp.EditViewBean.Criteria") + ": " + getCriteriaTypeName(monthlyScheduler.getCriteria(), pLocale) + ", " +

		LocaleStrings.get(pLocale, "GLOBAL.BackupSet.Occurrence") + ": " + getOccurrenceTypeName(monthlyScheduler.getOccurrence(), pLocale) + "]");

		return delta.toString();
	}

	/**
	 * get the description of the deduplication settings (PdfReportGenerator's settings section). As getDeltaStr,
	 * the policy's enabled deduplication list, when it resolves to deduplication settings, replaces the set's own.
	 * The block size is told by its range label; a size with no label is given in bytes.
	 */
	public static String getDedupStr(BackupSet pBackupSet, Locale pLocale, PreemptedValues pPreemptedValues)
	{
		com.ixdaria.obx.cxp.cloud.DeduplicationSettings dedup = pBackupSet.getDeduplicationSettings();
		com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList dedupList = pPreemptedValues != null ? pPreemptedValues.getDeduplicationSettingsList() : null;
		if (dedupList != null && dedupList.isEnable())
		{
			AbstractSettings key = PolicySettingsLoader.findSettings(dedupList, IConstant$Module.getModule(pBackupSet.getType()), true);
			if (key instanceof com.ixdaria.obx.cxp.cloud.DeduplicationSettings)
			{
				dedup = (com.ixdaria.obx.cxp.cloud.DeduplicationSettings) key;
			}
		}
		if (dedup == null)
		{
			return "[" + LocaleStrings.get(pLocale, "jsp.system.config.license.jsp.AddonModules.Enabled") + ": " + getValue(false, pLocale) + "]";
		}

		String scope = com.ixdaria.obx.core.ObxMessages.MessageBundle.getMessage(
				dedup.getScope() == com.ixdaria.obx.cxp.cloud.FileScope.SAME_FILE ? "DEDUPLICATION_SAME_FILE_PATH" : "DEDUPLICATION_ALL_FILES_IN_BSET", pLocale);
		String blockSize = com.ixdaria.obx.cxp.cloud.DeduplicationSettings.getBlockSizeDescription(
				com.ixdaria.afc.delta.DeltaConstants.CDCRange.getCDCRangeUsingMinSize(dedup.getBlockSize()), pLocale);
		if (blockSize == null)
		{
			blockSize = String.valueOf(dedup.getBlockSize());
		}

		return "[" + LocaleStrings.get(pLocale, "jsp.system.config.license.jsp.AddonModules.Enabled") + ": " + getValue(dedup.isEnabled(), pLocale)
				+ (dedup.isEnabled() ? ", " + scope + ", " + LocaleStrings.get(pLocale, "GLOBAL.BackupSet.DeltaBlock.DeltaBlockSize") + ": " + blockSize : "")
				+ "]";
	}

	/**
	 * get the description of a retention policy (Display format will inherit from policy if policy hold the relative value)
	 * 
	 * @param pBackupSet
	 *            BackupSet object
	 * @param pLocale
	 * @param pPreemptedValues 
	 * @return retention policy of backup set in string format
	 */
	public static String getRetentStr(BackupSet pBackupSet, Locale pLocale, PreemptedValues pPreemptedValues)
	{
		StringBuffer retentStr = new StringBuffer();

		RetentionPolicySettings retentionPolicySettings = pBackupSet.getRetentionPolicySettings();
		RetentionPolicySettingsList retentionPolicySettingsList = pPreemptedValues != null ? pPreemptedValues.getRetentionPolicySettingsList() : null;
		// Same rule as the delta description: an enabled policy list overrides the backup set's
		// retention settings only when resolution yields a RetentionPolicySettings.
		if (retentionPolicySettingsList != null && retentionPolicySettingsList.isEnable())
		{
			AbstractSettings key = PolicySettingsLoader.findSettings(retentionPolicySettingsList, IConstant$Module.getModule(pBackupSet.getType()), true);
			if (key instanceof RetentionPolicySettings)
			{
				retentionPolicySettings = (RetentionPolicySettings) key;
			}
		}

		retentStr.append("[" + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.Type") + ": ");

		// Any type other than exactly "SIMPLE" is shown as advanced. The same holds for the unit
		// below: anything other than "DAYS" is shown as jobs.
		if ("SIMPLE".equals(retentionPolicySettings.getType()))
		{
			retentStr.append(LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.Simple") + ", "
					+ LocaleStrings.get(pLocale, "jsp.obs.access.user.statistics.Period") + ": " + retentionPolicySettings.getPeriod() + ", "
					+ LocaleStrings.get(pLocale, "jsp.cbs.obs.report.consolidatedReport.Unit") + ": "
					+ (("DAYS".equals(retentionPolicySettings.getUnit())) ? LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.simple.Days")
							: LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.simple.Jobs")));
		}
		else
		{
			retentStr.append(LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.Advanced") + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.AdvancedRetentionPolicy") + ": ");

			List<AdvancedRetentionPolicy> advancedList = retentionPolicySettings.getAdvancedRetentionPolicyList();
			// Each advanced rule is written as its own bracketed group with no separator between
			// groups, for example "[...][...]".
			for (AdvancedRetentionPolicy currPolicy : advancedList)
			{
				retentStr.append("[" + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.Name") + ": " + currPolicy.getName() + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.Type") + ": " + getAdvancedRetentionPolicyTypeName(currPolicy.getType(), pLocale)
								+ ", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.NumbersToKeep") + ": " + currPolicy.getNumbersToKeep() + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.DateType") + ": " + currPolicy.getDateType() + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Sun") + ": " + getValue(currPolicy.isSun(), pLocale) + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Mon") + ": " + getValue(currPolicy.isMon(), pLocale) + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Tue") + ": " + getValue(currPolicy.isTue(), pLocale) + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Wed") + ": " + getValue(currPolicy.isWed(), pLocale) + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Thu") + ": " + getValue(currPolicy.isThu(), pLocale) + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Fri") + ": " + getValue(currPolicy.isFri(), pLocale) + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Sat") + ": " + getValue(currPolicy.isSat(), pLocale) + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.Day") + ": " + currPolicy.getDay() + ", "
								+ LocaleStrings.get(pLocale, "GLOBAL.BackupSet.RetentionPolicy.Month") + ": " + currPolicy.getMonth() + ", "
								+ LocaleStrings.get(pLocale, "GLOBAL.BackupSet.RetentionPolicy.Year") + ": " + currPolicy.getYear() + "]");
			}
		}

		retentStr.append("]");

		return retentStr.toString();
	}

	/**
	 * get the description of a command (Display format will inherit from policy if policy hold the relative value)
	 * 
	 * @param pBackupSet
	 *            BackupSet object
	 * @param pLocale
	 * @param pPreemptedValues 
	 * @return command of backup set in string format
	 */
	public static String getCmdStr(BackupSet pBackupSet, Locale pLocale, PreemptedValues pPreemptedValues)
	{
		StringBuffer cmdString = new StringBuffer();

		List preCmd = pBackupSet.getPreCommandList();
		List postCmd = pBackupSet.getPostCommandList();

		List preExpandCmd = null;
		List postExpandCmd = null;
		CommandSettingsList commandSettingsList = pPreemptedValues != null ? pPreemptedValues.getCommandSettingsList() : null;
		// A null pPreemptedValues or a disabled command list falls through to the backup set's own
		// pre and post commands.
		if (commandSettingsList != null && commandSettingsList.isEnable())
		{
			AbstractSettings key = PolicySettingsLoader.findSettings(commandSettingsList, IConstant$Module.getModule(pBackupSet.getType()), true);
			if (key instanceof CommandSettings)
			{
				CommandSettings commandSettings = (CommandSettings) key;
				preExpandCmd = commandSettings.getPreCommandList();
				postExpandCmd = commandSettings.getPostCommandList();
				AppliedValueSettings avs = commandSettings.getAppliedValueSettings();
				// The policy mode decides how policy commands and the backup set's own commands
				// are merged. PREPEND puts the policy list first in both the pre and post
				// sections; APPEND puts it last. Every policy branch returns early, so the plain
				// pre/post output at the end is only reached when no policy command settings
				// apply.
				if (AbstractValueSettings.ValueMode.PREPEND.getName().equals(avs.getMode()))
				{
					appendCmdStr(cmdString, preExpandCmd, pLocale, true);
					appendCmdStr(cmdString, preCmd, pLocale, true);
					appendCmdStr(cmdString, postExpandCmd, pLocale, false);
					appendCmdStr(cmdString, postCmd, pLocale, false);
					return cmdString.toString();
				}
				else if (AbstractValueSettings.ValueMode.APPEND.getName().equals(avs.getMode()))
				{
					appendCmdStr(cmdString, preCmd, pLocale, true);
					appendCmdStr(cmdString, preExpandCmd, pLocale, true);
					appendCmdStr(cmdString, postCmd, pLocale, false);
					appendCmdStr(cmdString, postExpandCmd, pLocale, false);
					return cmdString.toString();
				}
				else
				{
					appendCmdStr(cmdString, preExpandCmd, pLocale, true);
					appendCmdStr(cmdString, postExpandCmd, pLocale, false);
					return cmdString.toString();
				}
			}
		}
		appendCmdStr(cmdString, preCmd, pLocale, true);
		appendCmdStr(cmdString, postCmd, pLocale, false);

		return cmdString.toString();
	}
	public static void appendCmdStr(StringBuffer sb, List<Command> cmdList, Locale locale, boolean isPre)
	{
		for (Command cmd : cmdList)
		{
			sb.append("[" + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.commandLineTool." + (isPre ? "PreBackupName" : "PostBackupName")) + ": " + cmd.getName() + ", "
				+ LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.commandLineTool.Command") + ": " + cmd.getCommand() + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.commandLineTool.WorkingDir") + ": "
				+ cmd.getWorkingDir() + "]");
		}
	}

	public static String getReminderStr(BackupSet bSet, Locale locale, PreemptedValues pValues)
	{
		StringBuffer sb = new StringBuffer();
		ReminderSettings rSettings = bSet.getReminderSettings();
		ReminderSettingsList rList = pValues != null ? pValues.getReminderSettingsList() : null;

		if (rList != null && rList.isEnable())
		{
			// When the policy's reminder list is enabled, the value resolved for this backup set's
			// module replaces the set's own settings. A resolved key of any other type leaves the
			// set's value in place.
			AbstractSettings k = PolicySettingsLoader.findSettings(rList, IConstant$Module.getModule(bSet.getType()), true);

			if (k instanceof ReminderSettings)
			{
				rSettings = (ReminderSettings)k;
			}
		}

		sb.append(LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.reminder.offlineBackup.LogOffReminderComputerName") + ": " + rSettings.getLogoutBackupReminderComputerName() + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.reminder.offlineBackup.ReminderComputerName") + ": " + rSettings.getOfflineBackupReminderComputerName() + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.reminder.offlineBackup.TolerancePeriod") + ": " + rSettings.getBackupIntervalDay() + " " + LocaleStrings.getString(locale, "GLOBAL.DateTime.Days") + " " + rSettings.getBackupIntervalHour() + " " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"));
		return sb.toString();
	}

	public static String getBandwidthStr(BackupSet bSet, Locale locale, PreemptedValues pValues)
	{
		StringBuffer sb = new StringBuffer();
		BandwidthControlSettings bSettings = bSet.getBandwidthControlSettings();
		BandwidthControlSettingsList bList = pValues != null ? pValues.getBandwidthControlSettingsList() : null;

		if (bList != null && bList.isEnable())
		{
			// The same override rule applies as for reminders: an enabled policy list wins over
			// the backup set's own bandwidth settings.
			AbstractSettings k = PolicySettingsLoader.findSettings(bList, IConstant$Module.getModule(bSet.getType()), true);

			if (k instanceof BandwidthControlSettings)
			{
				bSettings = (BandwidthControlSettings)k;
			}
		}

		// Any mode other than "independent" is labelled as shared.
		sb.append("[" + LocaleStrings.getString(locale, "jsp.system.config.license.jsp.AddonModules.Enabled") + ": " + getValue(bSettings.isEnabled(), locale) + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.bandwidthControl.Mode") + ": "
			+ ("independent".equals(bSettings.getMode()) ? LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.bandwidthControl.mode.Independent") : LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.bandwidthControl.mode.Share")) + ", "
			+ LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.BandwidthControl") + ": ");

		for (BandwidthControl b : bSettings.getBandwidthControlList())
		{
			sb.append("[" + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.bandwidthControl.Name")
				+ ": " + b.getName() + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.bandwidthControl.StartDay")
				+ ": " + b.getStartDay() + ", " + LocaleStrings.getString(locale, "jsp.cbs.obs.report.consolidatedReport.StartTime")
				+ ": " + b.getStartHour() + ":" + b.getStartMinute() + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.bandwidthControl.EndDay")
				+ ": " + b.getEndDay() + ", " + LocaleStrings.getString(locale, "jsp.cbs.obs.report.consolidatedReport.EndTime")
				+ ": " + b.getEndHour() + ":" + b.getEndMinute() + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.bandwidthControl.MaximumTransferRate")
				+ ": " + b.getMaxTransferRateInBitsPerSec() + "]");
		}

		sb.append("]");
		return sb.toString();
	}

	public static String getIPAllowedStr(BackupSet bSet, Locale locale)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[");

		for (AllowedIP ip : bSet.getAllowedIPList())
		{
			// The buffer already holds the opening "[", so a length above 1 means an entry has
			// been written and needs a separator.
			if (sb.length() > 1)
			{
				sb.append(", ");
			}

			sb.append("[" + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.allowedIP.From") + ": " + ip.getStartIP() + ", " + LocaleStrings.getString(locale, "jsp.obs.access.user.backupSets.allowedIP.To") + ": " + ip.getEndIP() + "]");
		}

		sb.append("]");
		return sb.toString();
	}

	public static String getOthersStr(BackupSet bSet, Locale locale, PreemptedValues pValues)
	{
		// Each of the four settings below starts from the backup set's value, and a policy
		// overrides it only when its list is enabled and resolves to the matching settings type.
		// Temporary file removal has no policy override.
		boolean isFollowLink = bSet.isFollowLink();
		FollowLinkSettingsList fList = pValues != null ? pValues.getFollowLinkSettingsList() : null;

		if (fList != null && fList.isEnable())
		{
			AbstractSettings k = PolicySettingsLoader.findSettings(fList, IConstant$Module.getModule(bSet.getType()), true);

			if (k instanceof FollowLinkSettings)
			{
				isFollowLink = ((FollowLinkSettings)k).isEnable();
			}
		}

		boolean isShadowCopyEnabled = bSet.isShadowCopyEnabled();
		VolumeShadowCopySettingsList vList = pValues != null ? pValues.getVolumeShadowCopySettingsList() : null;

		if (vList != null && vList.isEnable())
		{
			AbstractSettings k = PolicySettingsLoader.findSettings(vList, IConstant$Module.getModule(bSet.getType()), true);

			if (k instanceof VolumeShadowCopySettings)
			{
				isShadowCopyEnabled = ((VolumeShadowCopySettings)k).isEnable();
			}
		}

		boolean isUploadPermission = bSet.isUploadPermission();
		FilePermissionsSettingsList fpList = pValues != null ? pValues.getFilePermissionsSettingsList() : null;

		if (fpList != null && fpList.isEnable())
		{
			AbstractSettings k = PolicySettingsLoader.findSettings(fpList, IConstant$Module.getModule(bSet.getType()), true);

			if (k instanceof FilePermissionsSettings)
			{
				isUploadPermission = ((FilePermissionsSettings)k).isEnable();
			}
		}

		String compType = bSet.getCompressType();
		CompressionsSettingsList cList = pValues != null ? pValues.getCompressionsSettingsList() : null;

		if (cList != null && cList.isEnable())
		{
			AbstractSettings k = PolicySettingsLoader.findSettings(cList, IConstant$Module.getModule(bSet.getType()), true);

			if (k instanceof CompressionsSettings)
			{
				compType = ((CompressionsSettings)k).getType();
			}
		}

		return LocaleStrings.getString(locale, "jsp.obs.policy.values.others.RemoveTemporaryFiles") + ": " + getValue(bSet.isDeleteTempFile(), locale) + ", "
			+ LocaleStrings.getString(locale, "jsp.obs.policy.values.others.FollowLink") + ": " + getValue(isFollowLink, locale) + ", "
			+ LocaleStrings.getString(locale, "jsp.obs.policy.values.others.VolumeShadowCopy") + ": " + getValue(isShadowCopyEnabled, locale) + ", "
			+ LocaleStrings.getString(locale, "jsp.obs.policy.values.others.FilePermissions") + ": " + getValue(isUploadPermission, locale) + ", "
			+ LocaleStrings.getString(locale, "GLOBAL.BackupSet.CompressType") + ": " + getCompressionTypeName(compType, locale);
	}

	/**
	 * A deleteAfter value that is not a whole number falls back to 30 days. A null value also
	 * falls back, since Integer.parseInt(null) throws NumberFormatException.
	 */
	public static int getDays(String deleteAfter)
	{
		try
		{
			return Integer.parseInt(deleteAfter);
		}
		catch (NumberFormatException e)
		{
		}

		return 30;
	}

	/**
	 * The day choices run 0 to 29 one by one, then 30, 45, 60, 75 and 90.
	 */
	private ArrayList<SelectOption> getDaysList()
	{
		ArrayList<SelectOption> daysList = new ArrayList<SelectOption>();

		for (int i = 0; i < 30; i++)
		{
			daysList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		for (int i = 30; i <= 90; i += 15)
		{
			daysList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		return daysList;
	}

	private void listPolicies(ShowAccessBean parent, HttpServletRequest req, Admin adm)
	{
		if (parent != null && req != null)
		{
			ListPoliciesBean bean = parent.getListPolicies();

			if (bean == null)
			{
				bean = new ListPoliciesBean();
				parent.setListPolicies(bean);
			}
			else
			{
				bean.clearRows();
			}

			ArrayList<EditPolicyBean> policyList = parent.getEditPolicyBeanList();
			if (policyList == null)
			{
				policyList = new ArrayList<EditPolicyBean>();
				parent.setEditPolicyBeanList(policyList);
			}

			// When a reload is requested the bean list is rebuilt from the stored policies, and
			// policyList is re-read because the rebuild installs a new list object on parent.
			if (parent.isReloadPolicyList())
			{
				getEditPolicyBeanList(parent, req, adm);
				policyList = parent.getEditPolicyBeanList();
			}
			
			// The sort runs in place on the same list the loop below walks, so page order follows
			// QuotaSorter.ORDER.
			Collections.sort(policyList, SortComparators.policyGroupNameComparator);
			
			// A stored view id of 0 means no view has been picked yet, so the backup user view is
			// the default.
			long viewID = bean.getSelectViewId() == 0 ? PolicyListView.backupUserView.getId() : bean.getSelectViewId();
			// Changing view resets to page 1, so a page number kept from a longer list cannot
			// point past the end of the new one.
			if (bean.getCurrentView().getId() != viewID)
			{
				bean.setCurrentPage(1);
			}

			// getCurrentView returns null for an id it does not know, and the paging arithmetic
			// below dereferences it, so viewID must be one of the three known views.
			PolicyListView currentView = getCurrentView(viewID);
			int curPage = bean.getCurrentPage();

			int rowToShowStart = currentView.getItemsPerPage() * (curPage - 1);
			int rowToShowEnd = rowToShowStart + currentView.getItemsPerPage();

			int count = 0;
			ArrayList<ListTableRow> rowList = new ArrayList<ListTableRow>();

			// Paging counts only beans that pass the view filter, so a row's position is its index
			// among same-type policies, not in the full list. Example: 10 items per page on page 2
			// keeps matching beans 10 to 19.
			for (EditPolicyBean p : parent.getEditPolicyBeanList())
			{
				if (!isFilter(p, viewID))
				{
					if ((count >= rowToShowStart) && (count < rowToShowEnd))
					{
						addRow(p, rowList);
						count++;
					}
					else
					{
						count++;
					}
				}
			}

			bean.setRows(rowList);
			bean.setCurrentView(currentView);
			bean.setViews(PolicyListView.loadViews(null));

			// Total pages is the ceiling of count over page size. Example: 25 matches at 10 per
			// page gives 3 pages, and 20 matches gives exactly 2. Zero matches gives 0 pages.
			if (count % currentView.getItemsPerPage() == 0)
			{
				bean.setTotalPages((count / currentView.getItemsPerPage()));
			}
			else
			{
				bean.setTotalPages((count / currentView.getItemsPerPage()) + 1);
			}
		}
	}

	private PolicyListView getCurrentView(long id)
	{

		if (id == PolicyListView.backupUserView.getId())
		{
			return PolicyListView.backupUserView;
		}
		else if (id == PolicyListView.systemUserView.getId())
		{
			return PolicyListView.systemUserView;
		}
		else if (id == PolicyListView.billingView.getId())
		{
			return PolicyListView.billingView;
		}
		return null;
	}

	private boolean isFilter(EditPolicyBean bean, long viewId)
	{

		if (bean == null)
		{
			return false;
		}

		// getType returns an empty string for an unknown view id, so every bean is filtered out
		// and the page shows no rows. A null bean is never filtered out, and addRow later skips it
		// without adding a row.
		return !getType(viewId).equals(bean.getGeneral().getType());
	}

	static String getType(long viewId)
	{
		if (PolicyListView.backupUserView.getId() == viewId)
		{
			return Policy$Type.BACKUP_USER.getName();
		}
		else if (PolicyListView.systemUserView.getId() == viewId)
		{
			return Policy$Type.SYSTEM_USER.getName();
		}
		else if (PolicyListView.billingView.getId() == viewId)
		{
			return Policy$Type.BILLING.getName();
		}
		return "";
	}

	private void addRow(EditPolicyBean p, ArrayList<ListTableRow> rowList)
	{
		if (p == null || p.getGeneral() == null || rowList == null)
		{
			return;
		}

		EditGeneralBean gBean = p.getGeneral();

		ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
		colList.add(new ListTableColumn(new IConstant$Column(PolicyListView.idSpec, false, true), gBean.getId()));
		colList.add(new ListTableColumn(new IConstant$Column(PolicyListView.nameSpec, true, false), gBean.getName()));
		// An empty owner is shown as "--", matching what editGeneral stores.
		colList.add(new ListTableColumn(new IConstant$Column(PolicyListView.ownerSpec, true, false), "".equals(gBean.getOwner()) ? "--" : gBean.getOwner()));
		// The id column must hold a decimal number, because Long.parseLong throws
		// NumberFormatException otherwise.
		rowList.add(new ListTableRow(colList, Long.parseLong(gBean.getId()), false, true, true));
	}

	private void getEditPolicyBeanList(ShowAccessBean parent, HttpServletRequest req, Admin adm)
	{
		if (parent != null && req != null)
		{
			// The new empty list is installed before loading, so a missing policy list leaves
			// parent with an empty list instead of stale beans.
			ArrayList<EditPolicyBean> beanList = new ArrayList<EditPolicyBean>();
			parent.setEditPolicyBeanList(beanList);

			PolicyList policyList = ServerContext.getPolicyManager().getPolicyList();
			if (policyList == null)
			{
				return;
			}

			for (Policy p : policyList.getPolicyList())
			{
				EditPolicyBean bean = new EditPolicyBean();

				// Policies that isSkip rejects for this admin's owner are left out and never get a
				// bean.
				if (isSkip(adm, p.getOwner()))
				{
					continue;
				}

				editPolicy(p, req, bean);
				beanList.add(bean);
			}
		}
	}

	public void editPolicy(Policy p, HttpServletRequest req, EditPolicyBean bean)
	{
		if (p == null || req == null || bean == null)
		{
			return;
		}

		// Every loaded policy is opened in "edit" mode. The steps after editGeneral each fill one
		// section of the same bean.
		bean.setMode("edit");
		editGeneral(p, req, bean);

		UserSettings setting = p.getUserSettings();
		editUserSettings(setting, req, bean);
		editBSetSettings(p, setting, req, bean);
		editGuiSettings(p.getGuiSettings(), p.getType().getName(), "edit", req, bean);
		editDefValues(p, req, bean);
		editPreValues(p, req, bean);
		editPreemptedBSets(p, req, bean);
		editMobileSettings(p, req, bean);
	}

	private void editGeneral(Policy p, HttpServletRequest req, EditPolicyBean bean)
	{
		if (p == null || bean == null)
		{
			return;
		}

		EditGeneralBean gBean = bean.getGeneral();
		if (gBean == null)
		{
			gBean = new EditGeneralBean();
			bean.setGeneral(gBean);
		}

		gBean.setId(p.getID());
		gBean.setName(p.getName());
		gBean.setOwner("".equals(p.getOwner()) ? "--" : p.getOwner());
		gBean.setType(p.getType().getName());
		gBean.setDisplayType(getDisplayType(p.getType().getName(), req));
		gBean.setTypeList(getTypeList(req));
	}

	public static String getDisplayType(String type, HttpServletRequest req)
	{
		if (Policy$Type.BACKUP_USER.getName().equals(type))
		{
			return LocaleStrings.getString(req, "jsp.obs.policy.BackupUser");
		}
		else if (Policy$Type.SYSTEM_USER.getName().equals(type))
		{
			return LocaleStrings.getString(req, "jsp.obs.policy.SystemUser");
		}
		else if (Policy$Type.BILLING.getName().equals(type))
		{
			return LocaleStrings.getString(req, "jsp.obs.policy.Billing");
		}
		// An unknown type name is returned unchanged as its own display text.
		return type;
	}

	public static ArrayList<SelectOption> getTypeList(HttpServletRequest req)
	{
		ArrayList<SelectOption> typeList = new ArrayList<SelectOption>();
		typeList.add(new SelectOption(LocaleStrings.getString(req, "jsp.obs.policy.BackupUser"), Policy$Type.BACKUP_USER.getName()));
		typeList.add(new SelectOption(LocaleStrings.getString(req, "jsp.obs.policy.SystemUser"), Policy$Type.SYSTEM_USER.getName()));
		typeList.add(new SelectOption(LocaleStrings.getString(req, "jsp.obs.policy.Billing"), Policy$Type.BILLING.getName()));
		return typeList;
	}

	private void editUserSettings(UserSettings u, HttpServletRequest req, EditPolicyBean p)
	{
		if (u == null || req == null || p == null)
		{
			return;
		}

		EditUserSettingsBean bean = p.getUserSettings();
		if (bean == null)
		{
			bean = new EditUserSettingsBean();
			p.setUserSettings(bean);
		}

		editQuota(u, bean);
		editSharedQuota(u, bean);
		editUserQuota(u, bean);
		editInvalidLogin(u, bean);
		editPassword(u, bean);
		editEmailRpt(u, bean);
		editMaxBSet(u, bean);
		editEncryptionKey(u, req, bean);
		editHostLimit(u, req, bean);
		editAdvertisement(u, req, bean);
		editRunDirectLimit(u, req, bean);
	}

	private void editQuota(UserSettings u, EditUserSettingsBean bean)
	{
		if (u == null || bean == null)
		{
			return;
		}

		EditUserSettingsBean$QuotaBean quotaBean = bean.getQuota();
		if (quotaBean == null)
		{
			quotaBean = new EditUserSettingsBean$QuotaBean();
			bean.setQuota(quotaBean);
		}

		QuotaSettings q = u.getQuotaSettings();

		// A missing quota section is read as a default QuotaSettings, so the bean still gets a
		// compress flag.
		if (q == null)
		{
			q = new QuotaSettings();
		}		

		quotaBean.setCompress(q.isCompress());
	}

	private void editSharedQuota(UserSettings u, EditUserSettingsBean bean)
	{
		if (u == null || bean == null)
		{
			return;
		}

		// The three quota steps share one QuotaBean, and each creates it if absent, so they can
		// run in any order.
		EditUserSettingsBean$QuotaBean quotaBean = bean.getQuota();
		if (quotaBean == null)
		{
			quotaBean = new EditUserSettingsBean$QuotaBean();
			bean.setQuota(quotaBean);
		}

		SharedQuotaSettings sq = u.getSharedQuotaSettings();
		if (sq == null)
		{
			sq = new SharedQuotaSettings();
		}

		// A fresh list is filled on every call, so shared quota entries from an earlier load are
		// not carried over.
		ArrayList sharedQuotaList = new ArrayList<>();
		QuotaUtil.toEditShareQuotas(sq.getQuotaList(), sharedQuotaList);

		quotaBean.setDestinationShareQuotaList(sharedQuotaList);
		quotaBean.setSharedQuotaEnable(sq.isEnabled());
	}
	
	private void editUserQuota(UserSettings u, EditUserSettingsBean bean)
	{
		if (u == null || bean == null)
		{
			return;
		}

		EditUserSettingsBean$QuotaBean quotaBean = bean.getQuota();
		if (quotaBean == null)
		{
			quotaBean = new EditUserSettingsBean$QuotaBean();
			bean.setQuota(quotaBean);
		}
		
		UserQuotaSettings uq = u.getUserQuotaSettings();
		if (uq == null)
		{
			uq = new UserQuotaSettings();
		}

		// User quota entries are rebuilt from scratch in the same way. Missing settings give an
		// empty list with the default flags.
		ArrayList userQuotaList = new ArrayList<>();
		userQuotaList.addAll(QuotaUtil.getDestinationQuotaList(uq.getQuotaList()));

		quotaBean.setUserDestinationQuotaList(userQuotaList);
		quotaBean.setUserQuotaEnable(uq.isEnabled());
		quotaBean.setUserQuotaDefaultMode(uq.isDefaultMode());
	}
	/**
	 * Copies the invalid-login lockout settings into the bean. Returns without change when either
	 * argument is null; getLogonSettings and getBlockType are used without null checks.
	 */
	private void editInvalidLogin(UserSettings pAdminSettings, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pEditUserSettingsBean == null)
		{
			return;
		}
		EditUserSettingsBean$InvalidLoginBean lInvalidLoginBean = pEditUserSettingsBean.getInvalidLogin();
		
		if(lInvalidLoginBean == null)
		{
			lInvalidLoginBean = new EditUserSettingsBean$InvalidLoginBean();

			pEditUserSettingsBean.setInvalidLogin(lInvalidLoginBean);
		}

		LogonSettings lLogonSettings = pAdminSettings.getLogonSettings();

		lInvalidLoginBean.setEnable(lLogonSettings.isEnable());
		lInvalidLoginBean.setLimit(lLogonSettings.getNumOfInvalidLogin());
		lInvalidLoginBean.setType(lLogonSettings.getBlockType().getName());
		lInvalidLoginBean.setMin(lLogonSettings.getBlockMinute());
		lInvalidLoginBean.setHour(lLogonSettings.getBlockHour());
		lInvalidLoginBean.setPeriod(lLogonSettings.getInvalidLoginAttemptPeriod());

		lInvalidLoginBean.setHourList(getInvalidLoginHourList());
		lInvalidLoginBean.setMinList(getInvalidLoginMinList());
	}	

	/**
	 * Hour choices for the lockout period, listed from longest to shortest: 24, 18, 12, 10, 5, 4,
	 * 3, 2, 1.
	 */
	public static ArrayList<SelectOption> getInvalidLoginHourList()
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		lSelectOptionList.add(new SelectOption(Integer.toString(24), Integer.toString(24)));
		lSelectOptionList.add(new SelectOption(Integer.toString(18), Integer.toString(18)));
		lSelectOptionList.add(new SelectOption(Integer.toString(12), Integer.toString(12)));
		lSelectOptionList.add(new SelectOption(Integer.toString(10), Integer.toString(10)));
		lSelectOptionList.add(new SelectOption(Integer.toString(5), Integer.toString(5)));
		lSelectOptionList.add(new SelectOption(Integer.toString(4), Integer.toString(4)));
		lSelectOptionList.add(new SelectOption(Integer.toString(3), Integer.toString(3)));
		lSelectOptionList.add(new SelectOption(Integer.toString(2), Integer.toString(2)));
		lSelectOptionList.add(new SelectOption(Integer.toString(1), Integer.toString(1)));

		return lSelectOptionList;
	}

	/**
	 * Minute choices for the lockout period, listed from longest to shortest: 60, 30, 20, 10, 5,
	 * 4, 3, 2, 1.
	 */
	public static ArrayList<SelectOption> getInvalidLoginMinList()
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		lSelectOptionList.add(new SelectOption(Integer.toString(60), Integer.toString(60)));
		lSelectOptionList.add(new SelectOption(Integer.toString(30), Integer.toString(30)));
		lSelectOptionList.add(new SelectOption(Integer.toString(20), Integer.toString(20)));
		lSelectOptionList.add(new SelectOption(Integer.toString(10), Integer.toString(10)));
		lSelectOptionList.add(new SelectOption(Integer.toString(5), Integer.toString(5)));
		lSelectOptionList.add(new SelectOption(Integer.toString(4), Integer.toString(4)));
		lSelectOptionList.add(new SelectOption(Integer.toString(3), Integer.toString(3)));
		lSelectOptionList.add(new SelectOption(Integer.toString(2), Integer.toString(2)));
		lSelectOptionList.add(new SelectOption(Integer.toString(1), Integer.toString(1)));

		return lSelectOptionList;
	}
	
	private void editPassword(UserSettings pAdminSettings, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pEditUserSettingsBean == null)
		{
			return;
		}

		EditUserSettingsBean$PasswordBean lPasswordBean = pEditUserSettingsBean.getPassword();

		if(lPasswordBean == null)
		{
			lPasswordBean = new EditUserSettingsBean$PasswordBean();

			pEditUserSettingsBean.setPassword(lPasswordBean);
		}

		PasswordSettings lPasswordSettings = pAdminSettings.getPasswordSettings();

		lPasswordBean.setEnable(lPasswordSettings.isEnable());

		// -1 means the password never expires
		if(-1 == lPasswordSettings.getPasswordAge())
		{
			// The age field keeps 90 as a placeholder while the option is NEVER_EXPIRE, so
			// switching back to DAYS shows a value that is in getPasswordAgeList.
			lPasswordBean.setAgeOption("NEVER_EXPIRE");
			lPasswordBean.setAge(90);
		}
		else
		{
			lPasswordBean.setAgeOption("DAYS");
			lPasswordBean.setAge(lPasswordSettings.getPasswordAge());
		}
		lPasswordBean.setAgeList(getPasswordAgeList());
		lPasswordBean.setHistory(lPasswordSettings.isEnforcePasswordHistory());
		
		lPasswordBean.setType(lPasswordSettings.getType().getName());
		lPasswordBean.setRegex(lPasswordSettings.getRegex());

		lPasswordBean.setIncludeNumbers(lPasswordSettings.isNumber());
		lPasswordBean.setIncludeUppercase(lPasswordSettings.isUppercase());
		lPasswordBean.setIncludeLowercase(lPasswordSettings.isLowercase());

		lPasswordBean.setIncludeMinLength(lPasswordSettings.isMinimumLengthEnabled());
		lPasswordBean.setMinLength(lPasswordSettings.getMinimumLength());
		
		lPasswordBean.setIncludeSpecChars(lPasswordSettings.isSpecialCharacters());
	}

	/**
	 * Builds the password age choices in days: 7 to 29 one by one (23 entries), then 30, 45, 60,
	 * 75, then 90, 120, 150, 180, then 365, which makes 32 options.
	 */
	public static ArrayList<SelectOption> getPasswordAgeList()
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		// daily
		for(int i = 7; i < 30; i++)
		{
			lSelectOptionList.add(new SelectOption(Long.toString(i), Long.toString(i)));
		}
		
		// every 15 days
		for(int i = 30; i < 90; i+=15)
		{
			lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		
		// every 30 days up to half a year
		for(int i = 90; i <= 180; i+=30)
		{
			lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		
		// yearly
		lSelectOptionList.add(new SelectOption("365", "365"));

		return lSelectOptionList;
	}

	/**
	 * Copies the email report settings. The consolidated, inactive backup set and per-account
	 * report flags are all filled from the same EmailReportSettings object.
	 */
	private void editEmailRpt(UserSettings pAdminSettings, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pEditUserSettingsBean == null)
		{
			return;
		}
		
		EditUserSettingsBean$EmailRptBean lEmailRptBean = pEditUserSettingsBean.getEmailRpt();

		if(lEmailRptBean == null)
		{
			lEmailRptBean = new EditUserSettingsBean$EmailRptBean();

			pEditUserSettingsBean.setEmailRpt(lEmailRptBean);
		}

		EmailReportSettings lEmailReportSettings = pAdminSettings.getEmailReportSettings();

		lEmailRptBean.setEnable(lEmailReportSettings.isEnable());

		lEmailRptBean.setSendConsolidatedReport(lEmailReportSettings.isSendConsolidatedReport());

		lEmailRptBean.setConsolidatedReportSendHour(lEmailReportSettings.getConsolidatedReportSendHour());
		lEmailRptBean.setConsolidatedReportSendMin(lEmailReportSettings.getConsolidatedReportSendMin());

		lEmailRptBean.setSendIndividualReport(lEmailReportSettings.isSendIndividualReport());

		lEmailRptBean.setHourList(getEmailRptHourList());
		lEmailRptBean.setMinList(getEmailRptMinList());

		// Contacts are converted into edit beans with the last flag false; the existing bean list
		// is added to rather than rebuilt.
		editBccContactList(lEmailReportSettings.getContactList(), lEmailRptBean);

		lEmailRptBean.setSendInactiveBSetReport(lEmailReportSettings.isSendInactiveBSetReport());
		lEmailRptBean.setInactiveBSetReportSendDay(lEmailReportSettings.getInactiveBSetReportSendDay());
		lEmailRptBean.setDayList(getEmailRptDayList());

		// individual account level report

		lEmailRptBean.setSendBackupReport(lEmailReportSettings.isSendBackupReport());
		lEmailRptBean.setSendRestoreReport(lEmailReportSettings.isSendRestoreReport());
		lEmailRptBean.setSendMissedScheduleBackupReport(lEmailReportSettings.isSendMissedScheduleBackupReport());
		lEmailRptBean.setSendSettingChangeReport(lEmailReportSettings.isSendSettingChangeReport());
		lEmailRptBean.setSendWindowsADAuthFailureReport(lEmailReportSettings.isSendWindowsADAuthFailureReport());

		lEmailRptBean.setSendBackupQuotaReminderAlertReport(lEmailReportSettings.isSendBackupQuotaReminderAlertReport());
		lEmailRptBean.setBackupQuotaReminderThreshold(lEmailReportSettings.getBackupQuotaReminderThreshold());

		lEmailRptBean.setSendTrialUserReminderAlertReport(lEmailReportSettings.isSendTrialUserReminderAlertReport());
		lEmailRptBean.setTrialUserReminderThreshold(lEmailReportSettings.getTrialUserReminderThreshold());

		lEmailRptBean.setSendWelcomeEmail(lEmailReportSettings.isSendWelcomeEmail());

		lEmailRptBean.setPercentageThresholdList(getPercentageThresholdList());
		lEmailRptBean.setDayThresholdList(getDayThresholdList());
	}

    private void editBccContactList(List<Contact> pBccContactList, EditUserSettingsBean$EmailRptBean pEmailRptBean)
    {
        if (pEmailRptBean == null)
        {
            return;
        }

        List<EditContactBean> lEditContactBeanList = pEmailRptBean.getEditContactBeanList();
        if (lEditContactBeanList == null)
        {
            lEditContactBeanList = new ArrayList<EditContactBean>();
            pEmailRptBean.setEditContactBeanList(lEditContactBeanList);
        }

        // The contact list on the bean is created even when there are no BCC contacts, so the page
        // always gets a non-null, possibly empty list.
        if (pBccContactList == null)
        {
            return;
        }

        // Contacts are appended, not replaced; any beans already in the list stay, so a refill on
        // the same bean doubles them.
        for(Contact lContact : pBccContactList)
        {
            EditContactBean lEditContactBean = new EditContactBean(
                        lContact.getID(), 
                        lContact.getName(), 
                        new EditContactBean$EmailBean(
                                    lContact.isEncryptEmail(), 
                                    lContact.getEmail(), 
                                    lContact.getEmailCertificate()),
                        lContact.getAddress(), 
                        lContact.getCompany(), 
                        lContact.getWebsite(), 
                        lContact.getPhone1(), 
                        lContact.getPhone2(), 
                        false);

            lEditContactBeanList.add(lEditContactBean);
        }
    }

    /**
     * Hours 0 to 23 for the consolidated report send time.
     */
    public static ArrayList<SelectOption> getEmailRptHourList()
    {
        ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

        for (int i = 0; i < 24; i++)
        {
            lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }

        return lSelectOptionList;
    }

    /**
     * Quarter-hour minutes only: 0, 15, 30, 45. A stored minute outside these has no matching
     * option.
     */
    public static ArrayList<SelectOption> getEmailRptMinList()
    {
        ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

        for (int i = 0; i < 60; i+=15)
        {
            lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }

        return lSelectOptionList;
    }
    
    /**
     * Percentages from 60 to 85 in steps of 5, then every value from 90 to 99 (16 options). 100 is
     * never offered.
     */
    public static ArrayList<SelectOption> getPercentageThresholdList()
    {
        ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

        for (int i = 60; i < 90; i+=5)
        {
            lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }

        for (int i = 90; i < 100; i++)
        {
            lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }

        return lSelectOptionList;
    }
    
    /**
     * Day thresholds from 1 to 20 inclusive.
     */
    public static ArrayList<SelectOption> getDayThresholdList()
    {
        ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

        for (int i = 1; i < 21; i++)
        {
            lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }

        return lSelectOptionList;
    }
	
	public static ArrayList<SelectOption> getEmailRptDayList()
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		for (int i = 1; i < 100; i++)
		{
			// Labels are zero-padded to two digits while values are not: day 7 shows "07" but
			// submits "7". The range is 1 to 99.
			lSelectOptionList.add(new SelectOption(i<10?("0"+Integer.toString(i)):Integer.toString(i), Integer.toString(i)));
		}
		
		return lSelectOptionList;
	}

	private void editMaxBSet(UserSettings pAdminSettings, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pEditUserSettingsBean == null)
		{
			return;
		}
		
		EditUserSettingsBean$MaxBSetBean lMaxBSetBean = pEditUserSettingsBean.getMaxBSet();

		if(lMaxBSetBean == null)
		{
			lMaxBSetBean = new EditUserSettingsBean$MaxBSetBean();

			pEditUserSettingsBean.setMaxBSet(lMaxBSetBean);
		}

		MaximumBackupSetsSettings lMaximumBackupSetsSettings = pAdminSettings.getMaximumBackupSetsSettings();

		lMaxBSetBean.setEnable(lMaximumBackupSetsSettings.isEnable());
		lMaxBSetBean.setMaxNo(lMaximumBackupSetsSettings.getMaximumBackupSetsPerUser());
	}
	
	/**
	 * pRequest is required to be non-null even though only the settings object is read.
	 */
	private void editEncryptionKey(UserSettings pAdminSettings, HttpServletRequest pRequest, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pRequest == null || pEditUserSettingsBean == null)
		{
			return;
		}

		EditUserSettingsBean$EncryptionKeyBean lEncryptionKeyBean = pEditUserSettingsBean.getEncryptionKey();

		if(lEncryptionKeyBean == null)
		{
			lEncryptionKeyBean = new EditUserSettingsBean$EncryptionKeyBean();

			pEditUserSettingsBean.setEncryptionKey(lEncryptionKeyBean);
		}

		EncryptionKeySettings lEncryptionKeySettings = pAdminSettings.getEncryptionKeySettings();

		lEncryptionKeyBean.setEnable(lEncryptionKeySettings.isEnable());
		lEncryptionKeyBean.setUpload(lEncryptionKeySettings.isUpload());
	}	

	/**
	 * As with the other request-taking editors, a null request leaves the bean untouched.
	 */
	private void editHostLimit(UserSettings pAdminSettings, HttpServletRequest pRequest, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pRequest == null || pEditUserSettingsBean == null)
		{
			return;
		}
		
		EditUserSettingsBean$HostLimitBean lHostLimitBean = pEditUserSettingsBean.getHostLimit();

		if(lHostLimitBean == null)
		{
			lHostLimitBean = new EditUserSettingsBean$HostLimitBean();

			pEditUserSettingsBean.setHostLimit(lHostLimitBean);
		}

		HostLimitSettings lHostLimitSettings = pAdminSettings.getHostLimitSettings();

		lHostLimitBean.setEnable(lHostLimitSettings.isEnable());
		lHostLimitBean.setMaxHost(lHostLimitSettings.getMaxHost());
	}	
	
	private void editRunDirectLimit(UserSettings pAdminSettings, HttpServletRequest pRequest, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pRequest == null || pEditUserSettingsBean == null)
		{
			return;
		}
		
		EditUserSettingsBean$RunDirectLimitBean lRunDirectLimitBean = pEditUserSettingsBean.getRunDirectLimit();

		if(lRunDirectLimitBean == null)
		{
			lRunDirectLimitBean = new EditUserSettingsBean$RunDirectLimitBean();

			pEditUserSettingsBean.setRunDirectLimit(lRunDirectLimitBean);
		}

		RunDirectLimitSettings lRunDirectLimitSettings = pAdminSettings.getRunDirectLimitSettings();

		lRunDirectLimitBean.setEnable(lRunDirectLimitSettings.isEnable());
		lRunDirectLimitBean.setMaxVm(lRunDirectLimitSettings.getMaxVm());
	}	

	private void editAdvertisement(UserSettings pAdminSettings, HttpServletRequest pRequest, EditUserSettingsBean pEditUserSettingsBean)
	{
		if(pAdminSettings == null || pRequest == null || pEditUserSettingsBean == null)
		{
			return;
		}

		EditUserSettingsBean$AdvertisementBean lAdvertisementBean = pEditUserSettingsBean.getAdvertisement();

		if(lAdvertisementBean == null)
		{
			lAdvertisementBean = new EditUserSettingsBean$AdvertisementBean();

			pEditUserSettingsBean.setAdvertisement(lAdvertisementBean);
		}

        AdvertisementSettings lAdvertisementSettings = pAdminSettings.getAdvertisementSettings();

        lAdvertisementBean.setEnable(lAdvertisementSettings.isEnable());

		// getAdvertisementList is iterated with no null check; a null list throws here, after the
		// bean's enable flag has already been set.
		for(Advertisement lAdvertisement : lAdvertisementSettings.getAdvertisementList())
		{
			// Entries are appended to the existing list, so calling this twice on the same bean
			// lists every advertisement twice.
			lAdvertisementBean.getEditAdvertisementBeanList().add(
						new EditAdvertisementBean(
								lAdvertisement.getID(), 
								lAdvertisement.getName(), 
								Integer.toString(lAdvertisement.getTime()), 
								getAdvertisementTimeList(), 
								lAdvertisement.getType(), 
								getAdvertisementTypeList(pRequest), 
								EditAdvertisement.getUrl(lAdvertisement.getURL()), 
								lAdvertisement.getLanguage(),
								getAdvertisementLanguageList(pRequest), 
								lAdvertisement.getPlatform(),
								getAdvertisementPlatformList(pRequest), 
								lAdvertisement.getSubstance().length,
								lAdvertisement.getLastUploaded(), 
								lAdvertisement.getSubstance(), 
								null, 
								false, 
								"", 
								"edit", 
								getUrlProtocolList(pRequest), 
								EditAdvertisement.getUrlProtocol(lAdvertisement.getURL())));
		}
	}

	/**
	 * Display time choices from 2 to 60 in steps of 2 (30 options); the advertisement's own time
	 * is passed as a string to match these values.
	 */
	public static ArrayList<SelectOption> getAdvertisementTimeList()
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		for (int i = 2; i <= 60; i+=2)
		{
			lSelectOptionList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return lSelectOptionList;
	}

	public static ArrayList<SelectOption> getAdvertisementTypeList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.obs.policy.userSettings.advertisement.type.GIF"), Advertisement$Type.GIF.getName()));
		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.obs.policy.userSettings.advertisement.type.SWF"), Advertisement$Type.SWF.getName()));

		return lSelectOptionList;
	}

	public static ArrayList<SelectOption> getAdvertisementLanguageList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		// The "All" entry uses an empty value, so an empty language stands for every language.
		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.system.user.listUser.jsp.All"), ""));

		// Only languages that both LocaleStrings and Index support are offered.
		for (String lLanguage : LocaleStrings.getSupportLanguages())
		{
			if (Index.isSupportLanguage(lLanguage))
			{
				lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, LocaleStrings.getLanguagePropertyName(lLanguage)), lLanguage));
			}
		}

		return lSelectOptionList;
	}

	public static ArrayList<SelectOption> getAdvertisementPlatformList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		// The empty value again means every platform.
		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.system.user.listUser.jsp.All"), ""));

		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.obs.access.user.backupSets.general.platform.Windows"), "Windows"));
		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.obs.access.user.backupSets.general.platform.Mac"), "Mac OS"));
		// The Linux label submits "Unix" and the Mac label submits "Mac OS"; stored platform
		// values have to use these strings.
		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.obs.access.user.backupSets.general.platform.Linux"), "Unix"));

		return lSelectOptionList;
	}

	public static ArrayList<SelectOption> getUrlProtocolList(HttpServletRequest pRequest)
	{
		ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();

		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.cbs.obs.policy.userSettings.advertisement.Http"), "http"));
		lSelectOptionList.add(new SelectOption(LocaleStrings.getString(pRequest, "jsp.cbs.obs.policy.userSettings.advertisement.Https"), "https"));

		return lSelectOptionList;
	}

	/**
	 * pAdminSettings is not checked here. editDestOpt and editCldBkpSrc get it as passed, while
	 * the exclude-file and backup-set-type steps only need the policy's backup set settings.
	 */
	private void editBSetSettings(Policy pPolicy, UserSettings pAdminSettings, HttpServletRequest pRequest, EditPolicyBean pEditPolicyBean)
	{
		if(pPolicy == null || pRequest == null || pEditPolicyBean == null)
		{
			return;
		}
		
		// Makes sure the user-settings bean exists even though this method only fills the backup
		// set settings bean.
		if(pEditPolicyBean.getUserSettings() == null)
		{
			pEditPolicyBean.setUserSettings(new EditUserSettingsBean());
		}
		
		EditBSetSettingsBean lEditBSetSettingsBean = pEditPolicyBean.getBsetSettings();
		
		if(lEditBSetSettingsBean == null)
		{
			lEditBSetSettingsBean = new EditBSetSettingsBean();
			pEditPolicyBean.setBsetSettings(lEditBSetSettingsBean);
		}

		BackupSetSettings lBackupSetSettings = pPolicy.getBackupSetSettings();

		// The exclude-file and backup-set-type steps read the policy's backup set settings, while
		// the destination and cloud backup source steps read the admin user settings.
		editExcludeFile(lBackupSetSettings, pRequest, lEditBSetSettingsBean);
		editDestOpt(pAdminSettings, pRequest, lEditBSetSettingsBean);
		editBSetType(lBackupSetSettings, pRequest, lEditBSetSettingsBean);
		editCldBkpSrc(pAdminSettings, pRequest, lEditBSetSettingsBean);
	}
	
	private void editDestOpt(UserSettings pAdminSettings, HttpServletRequest pRequest, EditBSetSettingsBean pEditBSetSettingsBean)
	{
		if(pAdminSettings == null || pRequest == null || pEditBSetSettingsBean == null)
		{
			return;
		}
		
		EditBSetSettingsBean$DestOptBean lDestOptBean = pEditBSetSettingsBean.getDestOpt();

		if(lDestOptBean == null)
		{
			lDestOptBean = new EditBSetSettingsBean$DestOptBean();

			pEditBSetSettingsBean.setDestOpt(lDestOptBean);
		}

		 BackupDestinationSettings lBackupDestinationSettings = pAdminSettings.getBackupDestinationSettings();

		lDestOptBean.setEnable(lBackupDestinationSettings.isEnable());
		
		lDestOptBean.setSystemDestinationList(getSystemDestinationBeanList(lBackupDestinationSettings.getSystemDestinationList()));
		lDestOptBean.setEditCustomDestinationList(getEditCustomDestinationBeanList(pRequest, lBackupDestinationSettings.getCustomDestinationList()));
		
		// The application name counts as customized only when it is non-empty; the raw value is
		// still copied, so an empty name is kept as it is.
		lDestOptBean.setCustomizeApplicationName(!StringUtil.isEmpty(lBackupDestinationSettings.getApplicationName()));
		lDestOptBean.setApplicationName(lBackupDestinationSettings.getApplicationName());
	}

	public static ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> getSystemDestinationBeanList(List<SystemDestination> pSystemDestinationList)
	{
		ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> lSystemDestinationBeanList = new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>();

		// A null list throws NullPointerException; an empty list yields an empty result.
		for(SystemDestination lSystemDestination : pSystemDestinationList)
		{
			lSystemDestinationBeanList.add(getSystemDestinationBean(lSystemDestination));
		}

		return lSystemDestinationBeanList;
	}

	public static EditBSetSettingsBean$DestOptBean$SystemDestinationBean getSystemDestinationBean(SystemDestination pSystemDestination)
	{
		return new EditBSetSettingsBean$DestOptBean$SystemDestinationBean(pSystemDestination.isEnableQuota(), pSystemDestination.getDestinationID(), pSystemDestination.isRunDirectEnabled());
	}

	public static ArrayList<EditCustomDestinationBean> getEditCustomDestinationBeanList(HttpServletRequest pRequest, List<CloudDestination> pCloudDestinationList)
	{
		ArrayList<EditCustomDestinationBean> lEditCustomDestinationBeanList = new ArrayList<EditCustomDestinationBean>();

		// Destinations for which getEditCustomDestinationBean returns null are skipped, so the
		// result can be shorter than the input and indexes need not match.
		for(CloudDestination lCloudDestination : pCloudDestinationList)
		{
			EditCustomDestinationBean lEditCustomDestinationBean = getEditCustomDestinationBean(pRequest, lCloudDestination);
			
			if(lEditCustomDestinationBean == null)
			{
				continue;
			}
			
			lEditCustomDestinationBeanList.add(lEditCustomDestinationBean);
		}

		return lEditCustomDestinationBeanList;
	}

	public static EditCustomDestinationBean getEditCustomSourceBean(HttpServletRequest request, CloudSource p_customSource)
	{
		return p_customSource instanceof AbstractCloudSettings ? getEditCustomCloudBean(request, (AbstractCloudSettings) p_customSource) : null;
	}

	public static EditCustomDestinationBean getEditCustomDestinationBean(HttpServletRequest request, CloudDestination p_customDest)
	{
		return p_customDest instanceof AbstractCloudSettings ? getEditCustomCloudBean(request, (AbstractCloudSettings) p_customDest) : null;
	}

	/**
	 * Maps a cloud source or destination to an edit bean. The bean holds the Cloud enum name as
	 * its destination key and a resource key for the label. An unrecognised type returns null
	 * before the destination list is built. Only the Destination variants carry an enable flag.
	 * For Source variants, setEnable is never called and the bean keeps its default.
	 */
	public static EditCustomDestinationBean getEditCustomCloudBean(HttpServletRequest request, AbstractCloudSettings p_cloud)
	{
		EditCustomDestinationBean bean = new EditCustomDestinationBean();

		String destKey;
		String resKey;
		// The tests are checked in order and the first match wins. If any of these classes share a
		// hierarchy, reordering the branches would change which key is chosen.
		if (p_cloud instanceof LocalDestination)
		{
			destKey = IConstant$Cloud.Local.name();
			resKey = "jsp.obs.access.user.backupSets.destination.Local";
			bean.setEnable(((LocalDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof AmazonS3Destination || p_cloud instanceof AmazonS3Source)
		{
			destKey = IConstant$Cloud.S3.name();
			resKey = "jsp.obs.access.user.backupSets.destination.S3";
			if (p_cloud instanceof AmazonS3Destination)
				bean.setEnable(((AmazonS3Destination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof AliyunDestination || p_cloud instanceof AliyunSource)
		{
			destKey = IConstant$Cloud.Aliyun.name();
			resKey = "jsp.obs.access.user.backupSets.destination.Aliyun";
			if (p_cloud instanceof AliyunDestination)
				bean.setEnable(((AliyunDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof AWSCompatibleDestination || p_cloud instanceof AWSCompatibleSource)
		{
			destKey = IConstant$Cloud.AWSCompatible.name();
			resKey = "jsp.obs.access.user.backupSets.destination.S3Compatible";
			if (p_cloud instanceof AWSCompatibleDestination)
				bean.setEnable(((AWSCompatibleDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof GoogleCloudStorageDestination || p_cloud instanceof GoogleCloudStorageSource)
		{
			destKey = IConstant$Cloud.GCS.name();
			resKey = "jsp.obs.access.user.backupSets.destination.GoogleCloud";
			if (p_cloud instanceof GoogleCloudStorageDestination)
				bean.setEnable(((GoogleCloudStorageDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof GoogleDriveDestination || p_cloud instanceof GoogleDriveSource)
		{
			destKey = IConstant$Cloud.GDrive.name();
			resKey = "jsp.obs.access.user.backupSets.destination.GoogleDrive";
			// The ternary falls back to the Source cast. That cast is only reached when the outer
			// test already proved the object is a GoogleDriveSource, so it cannot fail.
			String clientID = p_cloud instanceof GoogleDriveDestination ? ((GoogleDriveDestination)p_cloud).getClientID() : ((GoogleDriveSource)p_cloud).getClientID();
			String clientSecret = p_cloud instanceof GoogleDriveDestination ? ((GoogleDriveDestination)p_cloud).getClientSecret() : ((GoogleDriveSource)p_cloud).getClientSecret();
			// The first argument is true only when both the client ID and the secret are
			// non-empty. A half-filled pair counts the same as no custom credentials.
			String redirectURI = ((com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractGoogleDriveSettings)p_cloud).getRedirectURI(); // the custom app's redirect URI, which the Google Drive bean also carries
			bean.setGd(new EditCustomDestinationBean$GDriveBean(!StringUtil.isEmpty(clientID) && !StringUtil.isEmpty(clientSecret), clientID, clientSecret, redirectURI));
			if (p_cloud instanceof GoogleDriveDestination)
				bean.setEnable(((GoogleDriveDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof AmazonCloudDriveDestination || p_cloud instanceof AmazonCloudDriveSource)
		{
			destKey = IConstant$Cloud.CloudDrive.name();
			resKey = "jsp.obs.access.user.backupSets.destination.AmazonCloudDrive";
			String clientID = p_cloud instanceof AmazonCloudDriveDestination ? ((AmazonCloudDriveDestination)p_cloud).getClientID() : ((AmazonCloudDriveSource)p_cloud).getClientID();
			String clientSecret = p_cloud instanceof AmazonCloudDriveDestination ? ((AmazonCloudDriveDestination)p_cloud).getClientSecret() : ((AmazonCloudDriveSource)p_cloud).getClientSecret();
			String redirectURI = p_cloud instanceof AmazonCloudDriveDestination ? ((AmazonCloudDriveDestination)p_cloud).getRedirectURI() : ((AmazonCloudDriveSource)p_cloud).getRedirectURI();
			// The flag needs all three values: client ID, secret and redirect URI. If any one is
			// empty, the custom credentials are treated as unset.
			bean.setAmazonCloudDrive(new EditCustomDestinationBean$AmazonCloudDriveBean(!StringUtil.isEmpty(clientID) && !StringUtil.isEmpty(clientSecret) && !StringUtil.isEmpty(redirectURI), clientID, clientSecret, redirectURI));
			if (p_cloud instanceof AmazonCloudDriveDestination)
				bean.setEnable(((AmazonCloudDriveDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof PooledDestination)
		{
			destKey = IConstant$Cloud.Pooled.name();
			resKey = "jsp.obs.access.user.backupSets.destination.type.Pool";
			bean.setEnable(((PooledDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof WindowsAzureDestination || p_cloud instanceof WindowsAzureSource)
		{
			destKey = IConstant$Cloud.Azure.name();
			resKey = "jsp.obs.access.user.backupSets.destination.Azure";
			if (p_cloud instanceof WindowsAzureDestination)
				bean.setEnable(((WindowsAzureDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof OneDrive4BizDestination || p_cloud instanceof OneDrive4BizSource)
		{
			destKey = IConstant$Cloud.OneDrive4Biz.name();
			resKey = "jsp.obs.access.user.backupSets.destination.OneDriveForBusiness";
			String clientID = p_cloud instanceof OneDrive4BizDestination ? ((OneDrive4BizDestination)p_cloud).getClientID() : ((OneDrive4BizSource)p_cloud).getClientID();
			String redirectURI = p_cloud instanceof OneDrive4BizDestination ? ((OneDrive4BizDestination)p_cloud).getRedirectURI() : ((OneDrive4BizSource)p_cloud).getRedirectURI();
			// OneDrive for Business checks only the client ID and redirect URI, with no secret,
			// unlike plain OneDrive below.
			bean.setOneDrive4Biz(new EditCustomDestinationBean$OneDrive4BizBean(!StringUtil.isEmpty(clientID) && !StringUtil.isEmpty(redirectURI), clientID, redirectURI, false, "", "")); // single-pair 007 bean -> built bean's global pair (AbstractOneDrive4BizSettings.getClientID/getRedirectURI fill it), China pair not customized
			if (p_cloud instanceof OneDrive4BizDestination)
				bean.setEnable(((OneDrive4BizDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof OneDriveDestination || p_cloud instanceof OneDriveSource)
		{
			destKey = IConstant$Cloud.OneDrive.name();
			resKey = "jsp.obs.access.user.backupSets.destination.OneDrive";
			String clientID = p_cloud instanceof OneDriveDestination ? ((OneDriveDestination)p_cloud).getClientID() : ((OneDriveSource)p_cloud).getClientID();
			String clientSecret = p_cloud instanceof OneDriveDestination ? ((OneDriveDestination)p_cloud).getClientSecret() : ((OneDriveSource)p_cloud).getClientSecret();
			String redirectURI = p_cloud instanceof OneDriveDestination ? ((OneDriveDestination)p_cloud).getRedirectURI() : ((OneDriveSource)p_cloud).getRedirectURI();
			bean.setOneDrive(new EditCustomDestinationBean$OneDriveBean(!StringUtil.isEmpty(clientID) && !StringUtil.isEmpty(clientSecret) && !StringUtil.isEmpty(redirectURI), clientID, clientSecret, redirectURI));
			if (p_cloud instanceof OneDriveDestination)
				bean.setEnable(((OneDriveDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof RackspaceDestination || p_cloud instanceof RackspaceSource)
		{
			destKey = IConstant$Cloud.Rackspace.name();
			resKey = "jsp.obs.access.user.backupSets.destination.Rackspace";
			if (p_cloud instanceof RackspaceDestination)
				bean.setEnable(((RackspaceDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof OpenStackDestination || p_cloud instanceof OpenStackSource)
		{
			destKey = IConstant$Cloud.OpenStack.name();
			resKey = "jsp.obs.access.user.backupSets.destination.Openstack";
			if (p_cloud instanceof OpenStackDestination)
				bean.setEnable(((OpenStackDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof DropboxDestination || p_cloud instanceof DropboxSource)
		{
			destKey = IConstant$Cloud.Dropbox.name();
			resKey = "jsp.obs.access.user.backupSets.destination.Dropbox";
			String applicationKey = p_cloud instanceof DropboxDestination ? ((DropboxDestination)p_cloud).getApplicationKey() : ((DropboxSource)p_cloud).getApplicationKey();
			String applicationSecret = p_cloud instanceof DropboxDestination ? ((DropboxDestination)p_cloud).getApplicationSecret() : ((DropboxSource)p_cloud).getApplicationSecret();
			// Dropbox uses an application key and secret in place of a client ID. Both must be
			// non-empty for the flag to be true.
			// Dropbox Business keeps its own key pair, customized by the same both-non-empty rule.
			String businessApplicationKey = p_cloud instanceof DropboxDestination ? ((DropboxDestination)p_cloud).getBusinessApplicationKey() : ((DropboxSource)p_cloud).getBusinessApplicationKey();
			String businessApplicationSecret = p_cloud instanceof DropboxDestination ? ((DropboxDestination)p_cloud).getBusinessApplicationSecret() : ((DropboxSource)p_cloud).getBusinessApplicationSecret();
			bean.setDropbox(new EditCustomDestinationBean$DropboxBean(!StringUtil.isEmpty(applicationKey) && !StringUtil.isEmpty(applicationSecret), applicationKey, applicationSecret,
				!StringUtil.isEmpty(businessApplicationKey) && !StringUtil.isEmpty(businessApplicationSecret), businessApplicationKey, businessApplicationSecret));
			if (p_cloud instanceof DropboxDestination)
				bean.setEnable(((DropboxDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof FtpDestination || p_cloud instanceof FtpSource)
		{
			destKey = IConstant$Cloud.FTP.name();
			resKey = "jsp.obs.access.user.backupSets.destination.FTP";
			if (p_cloud instanceof FtpDestination)
				bean.setEnable(((FtpDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof SftpDestination || p_cloud instanceof SftpSource)
		{
			destKey = IConstant$Cloud.SFTP.name();
			resKey = "jsp.obs.access.user.backupSets.destination.SFTP";
			if (p_cloud instanceof SftpDestination)
				bean.setEnable(((SftpDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof ObsDestination)
		{
			destKey = IConstant$Cloud.OBS.name();
			resKey = "jsp.obs.access.user.backupSets.destination.CBS";
			bean.setEnable(((ObsDestination)p_cloud).isEnable());
		}
		else if (p_cloud instanceof CTYunDestination || p_cloud instanceof CTYunSource)
		{
			destKey = IConstant$Cloud.CTYun.name();
			resKey = "jsp.obs.access.user.backupSets.destination.ECloud";
			if (p_cloud instanceof CTYunDestination)
				bean.setEnable(((CTYunDestination)p_cloud).isEnable());
		}
		else
			return null;

		// The destination list is built for every recognised type, after the type branches, so it
		// is never built when the method returns null.
		bean.setDestinationList(EditUser.getDestinationList(request, false, false, true, true, null, false, true));
		bean.setDestination(destKey);
		bean.setResKey(resKey);
		bean.setMode("edit");

		return bean;
	}

	/**
	 * Copies the exclude-file settings into the form bean. If the sub-bean is missing, it is
	 * created and attached first. Each getter result is dereferenced without a null check, so the
	 * exclude settings, last-modified type and period type must all be non-null.
	 */
	private void editExcludeFile(BackupSetSettings p_bSetSetting, HttpServletRequest p_request, EditBSetSettingsBean p_editBSetSettingsBean)
	{
		if (p_bSetSetting == null || p_request == null || p_editBSetSettingsBean == null)
			return;

		EditBSetSettingsBean$ExcludeFileBean bean = p_editBSetSettingsBean.getExcludeFile();

		if (bean == null)
		{
			bean = new EditBSetSettingsBean$ExcludeFileBean();
			p_editBSetSettingsBean.setExcludeFile(bean);
		}

		ExcludeFileSettings excludeFileSetting = p_bSetSetting.getExcludeFileSettings();
		// The date is formatted last because setExcludeLastModifiedDate reads only the settings
		// and writes only the bean. It does not depend on the order of the fields above.
		bean.setEnable(excludeFileSetting.isEnable());
		bean.setExcludeMappedDrive(excludeFileSetting.isExcludeMappedDrive());
		bean.setExcludeFileSize(excludeFileSetting.isExcludeFileSize());
		setFileSize(excludeFileSetting, bean);
		bean.setFileSizeUnitList(getFileSizeUnitList(p_request));
		bean.setExcludeLastModified(excludeFileSetting.isExcludeLastModified());
		bean.setExcludeLastModifiedType(excludeFileSetting.getLastModifiedType().getName());
		bean.setExcludeLastModifiedPeriod(excludeFileSetting.getLastModifiedPeriod());
		bean.setExcludeLastModifiedPeriodType(excludeFileSetting.getLastModifiedPeriodType().getName());
		bean.setExcludeLastModifiedPeriodTypeList(getExcludePeriodList(p_request));
		setExcludeLastModifiedDate(excludeFileSetting, bean);
	}

	/**
	 * Writes the size scaled to the largest whole unit of KB, MB or GB, together with that unit's
	 * byte multiplier.
	 */
	private void setFileSize(ExcludeFileSettings p_excludeFileSetting, EditBSetSettingsBean$ExcludeFileBean p_bean)
	{
		if (p_excludeFileSetting == null || p_bean == null)
			return;

		long size = p_excludeFileSetting.getFileSize();

		// The largest unit that divides into at least 1 is chosen, and the quotient is truncated.
		// For example, 1,610,612,736 bytes (1.5 GB) shows as 1 GB and 1,572,864 bytes (1.5 MB)
		// shows as 1 MB, so the value shown can be less than the stored size.
		if (size >= 1024 * 1024 * 1024)
		{
			p_bean.setFileSize(size / (1024 * 1024 * 1024));
			// The unit is stored as a byte multiplier, and it must match one of the option values
			// from getFileSizeUnitList, "1024", "1048576" or "1073741824", for the selection to
			// show in the form.
			p_bean.setFileSizeUnit(1024 * 1024 * 1024);
		}
		else if (size >= 1024 * 1024)
		{
			p_bean.setFileSize(size / (1024 * 1024));
			p_bean.setFileSizeUnit(1024 * 1024);
		}
		else if (size >= 1024)
		{
			p_bean.setFileSize(size / 1024);
			p_bean.setFileSizeUnit(1024);
		}
	}

	private void setExcludeLastModifiedDate(ExcludeFileSettings p_excludeFileSetting, EditBSetSettingsBean$ExcludeFileBean p_bean)
	{
		if (p_excludeFileSetting == null || p_bean == null)
			return;

		// A stored date of zero or less counts as unset, and the current time is shown instead.
		// The stored setting itself is left unchanged.
		long time = p_excludeFileSetting.getLastModifiedDate() > 0 ? p_excludeFileSetting.getLastModifiedDate() : System.currentTimeMillis();
		// The pattern produces dates such as 05-Mar-2021. Month names come from DateFormatUtil's
		// locale handling.
		p_bean.setExcludeLastModifiedDate(DateUtil.format(new Date(time), "dd-MMM-yyyy"));
	}

	/**
	 * The option values are byte multipliers as decimal strings, in ascending order: 1024, 1048576
	 * and 1073741824.
	 */
	public static ArrayList<SelectOption> getFileSizeUnitList(HttpServletRequest p_request)
	{
		ArrayList<SelectOption> fileSizeUnitList = new ArrayList<SelectOption>();

		fileSizeUnitList.add(new SelectOption(LocaleStrings.getString(p_request, "GLOBAL.Label.KBytes"), Long.toString(1024)));
		fileSizeUnitList.add(new SelectOption(LocaleStrings.getString(p_request, "GLOBAL.Label.MBytes"), Long.toString(1024 * 1024)));
		fileSizeUnitList.add(new SelectOption(LocaleStrings.getString(p_request, "GLOBAL.Label.GBytes"), Long.toString(1024 * 1024 * 1024)));

		return fileSizeUnitList;
	}

	/**
	 * Option values are the LastModifiedPeriodType names, and they must match what editExcludeFile
	 * stores from getLastModifiedPeriodType().getName().
	 */
	public static ArrayList<SelectOption> getExcludePeriodList(HttpServletRequest p_request)
	{
		ArrayList<SelectOption> excludePeriodList = new ArrayList<SelectOption>();
		excludePeriodList.add(new SelectOption(LocaleStrings.getString(p_request, "jsp.obs.policy.backupSetSettings.excludeFile.lastModified.Days"), LastModifiedPeriodType.DAY.getName()));
		excludePeriodList.add(new SelectOption(LocaleStrings.getString(p_request, "jsp.obs.policy.backupSetSettings.excludeFile.lastModified.Months"), LastModifiedPeriodType.MONTH.getName()));
		excludePeriodList.add(new SelectOption(LocaleStrings.getString(p_request, "jsp.obs.policy.backupSetSettings.excludeFile.lastModified.Years"), LastModifiedPeriodType.YEAR.getName()));
		return excludePeriodList;
	}

	/**
	 * Copies the backup set type settings into the form bean. If the sub-bean is missing, it is
	 * created and attached. getBackupSetTypeSettings must not return null.
	 */
	private void editBSetType(BackupSetSettings p_bSetSetting, HttpServletRequest p_request, EditBSetSettingsBean p_editBSetSettingsBean)
	{
		if (p_bSetSetting == null || p_request == null || p_editBSetSettingsBean == null)
			return;

		EditBSetSettingsBean$BSetTypeBean bean = p_editBSetSettingsBean.getBsetType();

		if (bean == null)
		{
			bean = new EditBSetSettingsBean$BSetTypeBean();
			p_editBSetSettingsBean.setBsetType(bean);
		}

		BackupSetTypeSettings backupSetTypeSetting = p_bSetSetting.getBackupSetTypeSettings();
		bean.setEnable(backupSetTypeSetting.isEnable());
		bean.setBackupSetTypeList(getBSetTypeList(backupSetTypeSetting.getBackupSetTypeList()));
	}

	/**
	 * A null list gives an empty list rather than null. Elements are not null-checked, and the
	 * order and any duplicates are kept.
	 */
	private ArrayList<String> getBSetTypeList(List<AbstractBackupSetType> p_bSetTypeList)
	{
		ArrayList<String> bSetTypeList = new ArrayList<String>();

		if (p_bSetTypeList == null)
			return bSetTypeList;

		for (AbstractBackupSetType bSetType : p_bSetTypeList)
		{
			bSetTypeList.add(bSetType.getName());
		}

		return bSetTypeList;
	}

	/**
	 * Copies the cloud backup source settings into the form bean. If the sub-bean is missing, it
	 * is created and attached. getCloudBackupSourceSettings must not return null.
	 */
	private void editCldBkpSrc(UserSettings p_userSetting, HttpServletRequest p_request, EditBSetSettingsBean p_editBSetSettingsBean)
	{
		if (p_userSetting == null || p_request == null || p_editBSetSettingsBean == null)
			return;

		EditBSetSettingsBean$CloudBackupSourceBean bean = p_editBSetSettingsBean.getCloudBackupSource();

		if (bean == null)
		{
			bean = new EditBSetSettingsBean$CloudBackupSourceBean();
			p_editBSetSettingsBean.setCloudBackupSource(bean);
		}

		CloudBackupSourceSettings cldBkpSrcSetting = p_userSetting.getCloudBackupSourceSettings();
		bean.setEnable(cldBkpSrcSetting.isEnable());
		bean.setEditCloudBackupSourceList(getEditCloudBackupSourceBean(p_request, p_editBSetSettingsBean.getDestOpt(), cldBkpSrcSetting.getCloudSourceList()));
	}
	/**
	 * Builds one source bean per cloud source that yields a custom destination bean, skipping
	 * those that yield null; the output can therefore be shorter than the input. A null list
	 * throws.
	 */
	private static ArrayList<EditCloudBackupSourceBean> getEditCloudBackupSourceBean(HttpServletRequest request, EditBSetSettingsBean$DestOptBean destOptBean, List<CloudSource> cloudSourceList)
	{
		ArrayList<EditCloudBackupSourceBean> cloudBackupSourceList = new ArrayList();
		for (CloudSource source : cloudSourceList)
		{
			EditCustomDestinationBean destBean = getEditCustomSourceBean(request, source);
			if (destBean == null)
			{
				continue;
			}
			
			EditCloudBackupSourceBean srcBean = new EditCloudBackupSourceBean();
			srcBean.copy(destBean);
			
			// Destinations outside these five clouds are still added, but with no customize option
			// list or choice set.
			if (IConstant$Cloud.GDrive.name().equals(srcBean.getDestination()))
			{
				editGDriveBean(request, destOptBean, srcBean);
			}
			else if (IConstant$Cloud.CloudDrive.name().equals(srcBean.getDestination()))
			{
				editAmazonCloudDriveBean(request, destOptBean, srcBean);
			}
			else if (IConstant$Cloud.OneDrive.name().equals(srcBean.getDestination()))
			{
				editOneDriveBean(request, destOptBean, srcBean);
			}
			else if (IConstant$Cloud.OneDrive4Biz.name().equals(srcBean.getDestination()))
			{
				editOneDrive4BizBean(request, destOptBean, srcBean);
			}
			else if (IConstant$Cloud.Dropbox.name().equals(srcBean.getDestination()))
			{
				editDropboxBean(request, destOptBean, srcBean);
			}
			
			cloudBackupSourceList.add(srcBean);
		}
		return cloudBackupSourceList;
	}

	/**
	 * The option order is DEST, DEFAULT, CUSTOM; only the DEST label names the cloud, through its
	 * destination resource key.
	 */
	public static ArrayList<SelectOption> getCldBkpSrcCustomOptionList(HttpServletRequest request, IConstant$Cloud cloud)
	{
		ArrayList<SelectOption> options = new ArrayList();
		String cldDest = LocaleStrings.getString(request, EditUser.getDestinationResKey(cloud));
		options.add(new SelectOption(LocaleStrings.getMessage(request, "jsp.obs.policy.bsetSettings.cloudBackupSource.Dest", cldDest), EditCloudBackupSourceBean$Customize.DEST.getName()));
		options.add(new SelectOption(LocaleStrings.getString(request, "jsp.obs.policy.bsetSettings.cloudBackupSource.Default"), EditCloudBackupSourceBean$Customize.DEFAULT.getName()));
		options.add(new SelectOption(LocaleStrings.getString(request, "jsp.obs.policy.bsetSettings.cloudBackupSource.Custom"), EditCloudBackupSourceBean$Customize.CUSTOM.getName()));
		return options;
	}

	/**
	 * Sets the Google Drive option list and picks which of the three options matches the source's
	 * current credentials. Does nothing when either bean is null.
	 */
	private static void editGDriveBean(HttpServletRequest request, EditBSetSettingsBean$DestOptBean destOptBean, EditCloudBackupSourceBean bean)
	{
		if ((destOptBean == null) || (bean == null))
		{
			return;
		}
		
		EditCloudBackupSourceBean$GDriveBean srcBean = (EditCloudBackupSourceBean$GDriveBean)bean.getGd();
		srcBean.setCustomizeOptionList(getCldBkpSrcCustomOptionList(request, IConstant$Cloud.GDrive));
		
		EditCustomDestinationBean destBean = destOptBean.getEditCustomDestination(IConstant$Cloud.GDrive.name());
		EditCustomDestinationBean$GDriveBean gdBean = destBean == null ? null : destBean.getGd();
		// DEST requires the mobile destination options, that cloud's custom destination and an
		// identical client ID and secret all to be enabled or equal; a null getter result on the
		// destination side would throw here, as equals is called on it.
		if ((gdBean != null) && (destOptBean.isEnable()) && (destBean.isEnable()) && 
				(gdBean.getClientID().equals(srcBean.getClientID())) && (gdBean.getClientSecret().equals(srcBean.getClientSecret())))
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.DEST.getName());
		}
		else if (("".equals(srcBean.getClientID())) && ("".equals(srcBean.getClientSecret())))
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.DEFAULT.getName());
		}
		else
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.CUSTOM.getName());
		}
	}

	private static void editAmazonCloudDriveBean(HttpServletRequest request, EditBSetSettingsBean$DestOptBean destOptBean, EditCloudBackupSourceBean bean)
	{
		if ((destOptBean == null) || (bean == null))
		{
			return;
		}
		
		EditCloudBackupSourceBean$AmazonCloudDriveBean srcBean = (EditCloudBackupSourceBean$AmazonCloudDriveBean)bean.getAmazonCloudDrive();
		srcBean.setCustomizeOptionList(getCldBkpSrcCustomOptionList(request, IConstant$Cloud.CloudDrive));
		
		EditCustomDestinationBean destBean = destOptBean.getEditCustomDestination(IConstant$Cloud.CloudDrive.name());
		EditCustomDestinationBean$AmazonCloudDriveBean acdBean = destBean == null ? null : destBean.getAmazonCloudDrive();
		// Amazon Cloud Drive also compares the redirect URI, so a source that differs from the
		// destination only in that URI is shown as CUSTOM.
		if ((acdBean != null) && (destOptBean.isEnable()) && (destBean.isEnable()) && 
				(acdBean.getClientID().equals(srcBean.getClientID())) && (acdBean.getClientSecret().equals(srcBean.getClientSecret())) && (acdBean.getRedirectURI().equals(srcBean.getRedirectURI())))
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.DEST.getName());
		}
		else if (("".equals(srcBean.getClientID())) && ("".equals(srcBean.getClientSecret())) && ("".equals(srcBean.getRedirectURI())))
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.DEFAULT.getName());
		}
		else
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.CUSTOM.getName());
		}
	}

	private static void editOneDriveBean(HttpServletRequest request, EditBSetSettingsBean$DestOptBean destOptBean, EditCloudBackupSourceBean bean)
	{
		if ((destOptBean == null) || (bean == null))
		{
			return;
		}
		
		EditCloudBackupSourceBean$OneDriveBean srcBean = (EditCloudBackupSourceBean$OneDriveBean)bean.getOneDrive();
		srcBean.setCustomizeOptionList(getCldBkpSrcCustomOptionList(request, IConstant$Cloud.OneDrive));
		
		EditCustomDestinationBean destBean = destOptBean.getEditCustomDestination(IConstant$Cloud.OneDrive.name());
		EditCustomDestinationBean$OneDriveBean odBean = destBean == null ? null : destBean.getOneDrive();
		// OneDrive matches on client ID, secret and redirect URI, the same three fields as Amazon
		// Cloud Drive.
		if ((odBean != null) && (destOptBean.isEnable()) && (destBean.isEnable()) && 
				(odBean.getClientID().equals(srcBean.getClientID())) && (odBean.getClientSecret().equals(srcBean.getClientSecret())) && (odBean.getRedirectURI().equals(srcBean.getRedirectURI())))
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.DEST.getName());
		}
		else if (("".equals(srcBean.getClientID())) && ("".equals(srcBean.getClientSecret())) && ("".equals(srcBean.getRedirectURI())))
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.DEFAULT.getName());
		}
		else
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.CUSTOM.getName());
		}
	}

	private static void editOneDrive4BizBean(HttpServletRequest request, EditBSetSettingsBean$DestOptBean destOptBean, EditCloudBackupSourceBean bean)
	{
		if ((destOptBean == null) || (bean == null))
		{
			return;
		}
		
		EditCloudBackupSourceBean$OneDrive4BizBean srcBean = (EditCloudBackupSourceBean$OneDrive4BizBean)bean.getOneDrive4Biz();
		// The branches run in order and the first match wins, so a pair that matches the
		// destination is shown as DEST even when both fields are empty; DEFAULT only applies when
		// they differ from it or it is disabled.
		srcBean.setCustomizeOptionList(getCldBkpSrcCustomOptionList(request, IConstant$Cloud.OneDrive4Biz));
		
		EditCustomDestinationBean destBean = destOptBean.getEditCustomDestination(IConstant$Cloud.OneDrive4Biz.name());
		EditCustomDestinationBean$OneDrive4BizBean o4bBean = destBean == null ? null : destBean.getOneDrive4Biz();
		// OneDrive for Business compares client ID and redirect URI only; any client secret is
		// ignored when choosing DEST or DEFAULT.
		if ((o4bBean != null) && (destOptBean.isEnable()) && (destBean.isEnable()) && 
				(o4bBean.getGlobalClientID().equals(srcBean.getGlobalClientID())) && (o4bBean.getGlobalRedirectURI().equals(srcBean.getGlobalRedirectURI()))) // client ID / redirect URI = the built beans' global pair
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.DEST.getName());
		}
		else if (("".equals(srcBean.getGlobalClientID())) && ("".equals(srcBean.getGlobalRedirectURI())))
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.DEFAULT.getName());
		}
		else
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.CUSTOM.getName());
		}
	}
	
	private static void editDropboxBean(HttpServletRequest request, EditBSetSettingsBean$DestOptBean destOptBean, EditCloudBackupSourceBean bean)
	{
		if ((destOptBean == null) || (bean == null))
		{
			return;
		}
		
		EditCloudBackupSourceBean$DropboxBean srcBean = (EditCloudBackupSourceBean$DropboxBean)bean.getDropbox();
		srcBean.setCustomizeOptionList(getCldBkpSrcCustomOptionList(request, IConstant$Cloud.Dropbox));
		
		EditCustomDestinationBean destBean = destOptBean.getEditCustomDestination(IConstant$Cloud.Dropbox.name());
		EditCustomDestinationBean$DropboxBean dbBean = destBean == null ? null : destBean.getDropbox();
		// Dropbox compares the application key and secret instead of a client ID and secret.
		if ((dbBean != null) && (destOptBean.isEnable()) && (destBean.isEnable()) && 
				(dbBean.getApplicationKey().equals(srcBean.getApplicationKey())) && (dbBean.getApplicationSecret().equals(srcBean.getApplicationSecret())))
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.DEST.getName());
		}
		else if (("".equals(srcBean.getApplicationKey())) && ("".equals(srcBean.getApplicationSecret())))
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.DEFAULT.getName());
		}
		else
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.CUSTOM.getName());
		}
	}
	
	/**
	 * Fills the mobile part of the edit bean from the policy, creating the bean when absent. The
	 * three steps read separate parts of the mobile settings and do not depend on each other's
	 * order.
	 */
	private void editMobileSettings(Policy policy, HttpServletRequest request, EditPolicyBean bean)
	{
		if ((policy == null) || (request == null) || (bean == null))
		{
			return;
		}
		
		EditMobileSettingsBean mobileSettingBean = bean.getMobileSettings();
		if (mobileSettingBean == null)
		{
			mobileSettingBean = new EditMobileSettingsBean();
			bean.setMobileSettings(mobileSettingBean);
		}
		
		editMobileDestOpt(policy.getMobileSettings(), request, mobileSettingBean);
		editMobileEncryptionKey(policy.getMobileSettings(), request, mobileSettingBean);
		editMobileDefaultValue(policy.getMobileSettings(), request, mobileSettingBean);
	}

	/**
	 * Copies the mobile destination switch, system destinations, custom destinations and
	 * application name into the destination options bean, creating it when absent.
	 */
	private void editMobileDestOpt(MobileBackupSettings mobileSettings, HttpServletRequest request, EditMobileSettingsBean bean)
	{
		if ((mobileSettings == null) || (request == null) || (bean == null))
		{
			return;
		}
		
		EditBSetSettingsBean$DestOptBean destOptBean = bean.getDestOpt();
		if (destOptBean == null)
		{
			destOptBean = new EditBSetSettingsBean$DestOptBean();
			bean.setDestOpt(destOptBean);
		}
		
		MobileBackupDestinationSettings backupDestinationSettings = mobileSettings.getBackupDestinationSettings();
		// The destination settings are not null-checked, so a policy without them throws here.
		destOptBean.setEnable(backupDestinationSettings.isEnable());
		
		destOptBean.setSystemDestinationList(getSystemDestinationBeanList(backupDestinationSettings.getSystemDestinationList()));
		destOptBean.setEditCustomDestinationList(getMobileEditCustomDestinationBeanList(request, backupDestinationSettings.getCustomDestinationList()));
		
		// The name counts as customized only when it is not blank; the raw value, blank or not, is
		// still copied.
		destOptBean.setCustomizeApplicationName(!org.apache.commons.lang3.StringUtils.isBlank(backupDestinationSettings.getApplicationName()));
		destOptBean.setApplicationName(backupDestinationSettings.getApplicationName());
	}
	
	/**
	 * Converts each cloud destination to an edit bean and drops those that convert to null. A null
	 * list throws.
	 */
	public static ArrayList<EditCustomDestinationBean> getMobileEditCustomDestinationBeanList(HttpServletRequest request, List<CloudDestination> cloudDestinationList)
	{
		ArrayList<EditCustomDestinationBean> destBeanList = new ArrayList();
		for (CloudDestination dest : cloudDestinationList)
		{
			EditCustomDestinationBean destBean = getEditCustomDestinationBean(request, dest);
			if (destBean == null)
			{
				continue;
			}
			destBeanList.add(destBean);
		}
		return destBeanList;
	}
	
	/**
	 * Copies only the enable and upload flags of the mobile encryption key settings; the key bean
	 * is created when absent.
	 */
	private void editMobileEncryptionKey(MobileBackupSettings mobileSettings, HttpServletRequest request, EditMobileSettingsBean bean)
	{
		if ((mobileSettings == null) || (request == null) || (bean == null))
		{
			return;
		}
		
		EditUserSettingsBean$EncryptionKeyBean encryptionKeyBean = bean.getEncryptionKey();
		if (encryptionKeyBean == null)
		{
			encryptionKeyBean = new EditUserSettingsBean$EncryptionKeyBean();
			bean.setEncryptionKey(encryptionKeyBean);
		}
		
		MobileEncryptionKeySettings encryptionKeySettings = mobileSettings.getEncryptionKeySettings();
		encryptionKeyBean.setEnable(encryptionKeySettings.isEnable());
		encryptionKeyBean.setUpload(encryptionKeySettings.isUpload());
	}
	
	/**
	 * Copies the default backup source and schedule into the default value bean, which is created
	 * when absent. Its source and schedule beans are used without a null check.
	 */
	private void editMobileDefaultValue(MobileBackupSettings mobileSettings, HttpServletRequest request, EditMobileSettingsBean bean)
	{
		if ((mobileSettings == null) || (request == null) || (bean == null))
		{
			return;
		}
		
		if (bean.getDefaultValue() == null)
		{
			bean.setDefaultValue(new EditMobileSettingsBean$DefaultValueBean());
		}
		
		EditMobileSettingsBean$DefaultSrcBean srcBean = bean.getDefaultValue().getSrc();
		
		MobileDefaultSrcSettings mobileDefaultSrcSettings = mobileSettings.getMobileDefaultValueSettings().getMobileDefaultSrcSettings();
		srcBean.setEnable(mobileDefaultSrcSettings.isEnabled());
		// A preempted setting is shown read-only.
		srcBean.setReadOnly(mobileDefaultSrcSettings.isPreempted());
		srcBean.setBackupAudio(mobileDefaultSrcSettings.getMobileSrcSettings().isBackupAudios());
		srcBean.setBackupBookmark(mobileDefaultSrcSettings.getMobileSrcSettings().isBackupBookmarks());
		srcBean.setBackupContact(mobileDefaultSrcSettings.getMobileSrcSettings().isBackupContacts());
		srcBean.setBackupPhoto(mobileDefaultSrcSettings.getMobileSrcSettings().isBackupPhotos());
		srcBean.setBackupSms(mobileDefaultSrcSettings.getMobileSrcSettings().isBackupSms());
		srcBean.setBackupVideo(mobileDefaultSrcSettings.getMobileSrcSettings().isBackupVideos());
		srcBean.setBackupWhatsapp(mobileDefaultSrcSettings.getMobileSrcSettings().isBackupWhatsapp());
		
		EditMobileSettingsBean$DefaultScheduleBean schBean = bean.getDefaultValue().getSch();
		
		// The hour and minute choice lists are set on every call, whatever the stored schedule.
		schBean.setHourList(EditUser.getHourList());
		schBean.setMinuteList(EditUser.getMinuteList());
		
		MobileDefaultSchSettings mobileDefaultSchSettings = mobileSettings.getMobileDefaultValueSettings().getMobileDefaultSchSettings();
		schBean.setEnable(mobileDefaultSchSettings.isEnabled());
		schBean.setReadOnly(mobileDefaultSchSettings.isPreempted());
		// The day array is indexed from Sunday at 0 to Saturday at 6 and must hold at least seven
		// entries.
		boolean[] dayList = mobileDefaultSchSettings.getDays();
		schBean.setSun(dayList[0]);
		schBean.setMon(dayList[1]);
		schBean.setTue(dayList[2]);
		schBean.setWed(dayList[3]);
		schBean.setThu(dayList[4]);
		schBean.setFri(dayList[5]);
		schBean.setSat(dayList[6]);
		schBean.setHour(mobileDefaultSchSettings.getHour());
		schBean.setMinute(mobileDefaultSchSettings.getMinute());
	}
	
	/**
	 * Rebuilds the privilege list for one privilege type from scratch. Without a type, request or
	 * bean nothing changes; with no GUI settings the list is left empty.
	 */
	public static void editGuiSettings(GuiSettings guiSettings, String privilegeType, String versionID, HttpServletRequest request, EditPolicyBean bean)
	{
		if ((privilegeType == null) || (request == null) || (bean == null))
		{
			return;
		}
		
		EditGuiSettingsBean guiSettingsBean = bean.getGuiSettings();
		if (guiSettingsBean == null)
		{
			guiSettingsBean = new EditGuiSettingsBean();
			bean.setGuiSettings(guiSettingsBean);
		}
		
		ArrayList<EditGuiSettingsBean$PrivilegeBean> beanList = new ArrayList();
		// The empty list is attached before the null check on the GUI settings, so earlier entries
		// are always cleared.
		guiSettingsBean.setPrivilegeList(beanList);

		if (guiSettings == null)
		{
			return;
		}
		
		String preGroupKey = "";
		// Iterates over every privilege constant in declaration order, so privileges of one group
		// must be adjacent to share a single header row.
		for (PrivilegeConstant$Privilege privilege : PrivilegeConstant$Privilege.values())
		{
			// The selected and deselected source privilege is never listed here, whatever its
			// type.
			if ((!privilege.getType().getName().equals(privilegeType)) || (PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource == privilege))
			{
				continue;
			}
			
			String groupResKey = privilege.getGroup().getResourceKey();
			ArrayList<String> clientTypeUrlList = getClientTypeUrlList(request, privilege);
			// A header row is added whenever the group key changes from the previous privilege;
			// for example groups A, A, B, A give three headers, with A appearing twice.
			if (!groupResKey.equals(preGroupKey))
			{
				beanList.add(new EditGuiSettingsBean$PrivilegeBean(true, "", LocaleStrings.getString(request, groupResKey), clientTypeUrlList, false, false, false, false, false, ""));
				
				preGroupKey = groupResKey;
			}
			
			// A privilege counts as selected only when the GUI settings hold an entry for its ID.
			Privilege itemBean = guiSettings.getPrivilegeByID(privilege.getID());
			
			boolean isSelected = itemBean != null;
			boolean isShowWriteCheckbox = PrivilegeConstant.getPrivilege(privilege).isShowWrite();
			// Write is enabled only when the privilege shows a write checkbox and the stored entry
			// has write enabled, so a stored write flag is ignored for privileges without the
			// checkbox.
			boolean isEnableWrite = (itemBean != null) && (isShowWriteCheckbox) && (itemBean.isEnableWrite());
			boolean isShowValueTextbox = PrivilegeConstant.getPrivilege(privilege).hasValue();
			String value = getValue(itemBean, isShowValueTextbox, versionID, request);
			boolean isEnableRead = (itemBean != null) && (itemBean.isEnableRead());
			
			beanList.add(new EditGuiSettingsBean$PrivilegeBean(false, privilege.getID(), LocaleStrings.getString(request, privilege.getResourceKey()), clientTypeUrlList, isSelected, isEnableRead, isShowWriteCheckbox, isEnableWrite, isShowValueTextbox, value));
		}
	}
	// Returns the privilege value in edit mode, otherwise the system social media link from branding
	private static String getValue(Privilege privilege, boolean enable, String sPageMode, HttpServletRequest request)
	{
		// A missing privilege or a disabled one always renders as an empty string, whatever the
		// page mode.
		if (privilege == null || !enable)
		{
			return "";
		}

		// In edit mode the stored privilege value is returned as is, and the read flag is left
		// untouched.
		if ("edit".equals(sPageMode))
		{
			return privilege.getValue();
		}

		String key;
		// Outside edit mode the value comes from the branding system link for the matching
		// social-media privilege, not from the privilege itself. Any privilege ID other than the
		// five social-media ones yields "".
		if (PrivilegeConstant$Privilege.SocialMediaFacebook.getID().equals(privilege.getID()))
		{
			key = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_FACEBOOK_SYSTEM.getKey();
		}
		else if (PrivilegeConstant$Privilege.SocialMediaTwitter.getID().equals(privilege.getID()))
		{
			key = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_TWITTER_SYSTEM.getKey();
		}
		else if (PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID().equals(privilege.getID()))
		{
			key = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_GOOGLE_PLUS_SYSTEM.getKey();
		}
		else if (PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID().equals(privilege.getID()))
		{
			key = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_LINKEDIN_SYSTEM.getKey();
		}
		else
		{
			// Anything that is not YouTube at this point is not a social-media privilege, so it
			// returns "" without touching the read flag.
			if (!PrivilegeConstant$Privilege.SocialMediaYouTube.getID().equals(privilege.getID()))
			{
				return "";
			}
			key = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_YOUTUBE_SYSTEM.getKey();
		}

		// The link is always looked up with the English language abbreviation, whatever the
		// request locale.
		String sLink = com.ixdaria.cbs.CbsConfig.getBrandingManager().getBrandingValue(AccountManager.getCurrentAdmin(request), request.getServerName(), CustomProperties$BrandingInfo.getBrandingInfo(key), SupportedLanguages.ENGLISH.getAbbrev(), true);

		// Side effect: the privilege's read state follows the link. An empty branding link
		// disables reading and a non-empty one enables it, so calling this changes the privilege
		// as well as returning a value.
		if ("".equals(sLink))
		{
			privilege.setReadDisable();
		}
		else
		{
			privilege.setReadEnable();
		}

		return sLink;
	}

	/**
	 * Builds one image URL per client type of the privilege, in the order of getClientTypes(). Any
	 * null input gives an empty, mutable list rather than null.
	 */
	private static ArrayList<String> getClientTypeUrlList(HttpServletRequest request, PrivilegeConstant$Privilege privilege)
	{
		ArrayList<String> urlList = new ArrayList<String>();

		if (request == null || privilege == null || privilege.getClientTypes() == null)
		{
			return urlList;
		}

		com.ixdaria.afc.cpf.User.ClientType[] clientTypes = privilege.getClientTypes();
		for (com.ixdaria.afc.cpf.User.ClientType type : clientTypes)
		{
			urlList.add(ShowBackupStatus.getClientTypeImageUrl(request, type.name()));
		}

		return urlList;
	}

	/**
	 * Builds the view bean for one Windows system backup setting. sSettings and its applied-value
	 * settings must be non-null, since both are dereferenced without a check.
	 */
	public static EditGeneralBean$MSSystemBean getMSSystemBean(HttpServletRequest request, String sPageMode, MSWindowsSystemSettings sSettings)
	{
		AppliedValueSettings sAppVal = sSettings.getAppliedValueSettings();
		EditGeneralBean$MSSystemBean msSystemBean = new EditGeneralBean$MSSystemBean();

		msSystemBean.setLocation(sSettings.getBackupTarget());
		msSystemBean.setMode(sPageMode);

		// The module bean is built for the "OBM" Windows type list and the MSSYSTEM page. Apart
		// from the mode taken from the applied values, the Exchange, version, VMware and MSSQL
		// parts start as fresh empty beans.
		AppliedModuleBean appliedModuleBean = new AppliedModuleBean(sAppVal.getID(), sAppVal.getName(), sAppVal.getType(), PolicyUtil.toAppliedModule(sAppVal.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(), new AppliedModuleBean$ModeBean(false, sAppVal.getMode()), new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean$Page.MSSYSTEM.getName(), new AppliedModuleBean$MssqlBean());
		msSystemBean.setAppliedModule(appliedModuleBean);

		return msSystemBean;
	}

	/**
	 * Copies every default-value section of the policy into the edit bean. A default-values bean
	 * is created and attached to editPolicyBean when absent, so later sections always have a
	 * target.
	 */
	private void editDefValues(Policy policy, HttpServletRequest request, EditPolicyBean editPolicyBean)
	{
		if (policy == null || request == null || editPolicyBean == null)
		{
			return;
		}

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();

		if (editDefaultValuesBean == null)
		{
			editDefaultValuesBean = new EditDefaultValuesBean();
			editPolicyBean.setDefaultValues(editDefaultValuesBean);
		}

		// defVals may be null. Each edit* step is expected to tolerate that; the general section
		// returns early on it.
		DefaultValues defVals = policy.getDefaultValues();

		// General
		editGeneral(defVals, request, editDefaultValuesBean);

		editSource(defVals, request, editDefaultValuesBean);

		// Defaults are always edited with the section enabled and with administrator rights, so
		// the schedule, CDP and reminder sections are not restricted here.
		boolean enable = true;
		boolean isAdministrator = true;
		editSchedule(defVals, request, enable, isAdministrator, editDefaultValuesBean);

		editCdp(defVals, request, enable, isAdministrator, editDefaultValuesBean);

		// This dereferences getBsetSettings().getDestOpt() without a null check, so editPolicyBean
		// must already carry destination options.
		editDestination(defVals, request, editDefaultValuesBean, editPolicyBean.getBsetSettings().getDestOpt().getSystemDestinationList(), editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		editInFileDelta(defVals, request, editDefaultValuesBean);
		editRetentionPolicy(defVals, request, editDefaultValuesBean);

		editCommands(defVals, request, editDefaultValuesBean);

		editReminder(defVals, enable, isAdministrator, request, editDefaultValuesBean);

		editBandwidthControl(defVals, request, editDefaultValuesBean);

		editAllowedIP(defVals, request, editDefaultValuesBean);

		editOthers(defVals, request, editDefaultValuesBean);
	}

	/**
	 * Fills the general section one settings type at a time. Each sub-step creates the shared
	 * GeneralBean if it is still missing, so their order does not affect correctness.
	 */
	private void editGeneral(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (values == null || request == null || editDefaultValuesBean == null)
		{
			return;
		}

		editName(values, request, editDefaultValuesBean);

		editLotusDomino(values, request, editDefaultValuesBean);

		editLotusNotes(values, request, editDefaultValuesBean);

		editMSSys(values, request, editDefaultValuesBean);

		editMSSysState(values, request, editDefaultValuesBean);

		editMySQL(values, request, editDefaultValuesBean);

		editOracle(values, request, editDefaultValuesBean);

		editVMware(values, request, editDefaultValuesBean);

		editShadowProtect(values, request, editDefaultValuesBean);

		editWinUserAuth(values, request, editDefaultValuesBean);
	}

	/**
	 * Unlike the sibling editors, this one also requires a request, because the name list builds
	 * OS lists from it.
	 */
	private void editName(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (values == null || values.getNameSettingsList() == null || request == null)
		{
			return;
		}

		EditDefaultValuesBean$GeneralBean editGeneralBean = editDefaultValuesBean.getGeneral();

		if (editGeneralBean == null)
		{
			editGeneralBean = new EditDefaultValuesBean$GeneralBean();
			editDefaultValuesBean.setGeneral(editGeneralBean);
		}

		ValuesBean valuesBean = editGeneralBean.getName();

		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editGeneralBean.setName(valuesBean);
		}

		NameSettingsList list = values.getNameSettingsList();
		// Only the enable flag is copied onto the existing or new ValuesBean. The edit list is
		// replaced wholesale on each call, not merged.
		valuesBean.setEnable(list.isEnable());
		editGeneralBean.setEditNameList(getEditNameBeanList(list, request));
	}

	/**
	 * Returns one bean per name setting, in list order. A null list gives an empty list.
	 */
	public static ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> getEditNameBeanList(NameSettingsList list, HttpServletRequest request)
	{
		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> beanList = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean>();

		if (list == null)
		{
			return beanList;
		}

		// The raw list is cast to NameSettings without a check, so a foreign element fails with
		// ClassCastException inside the loop.
		for (NameSettings settings : (List<NameSettings>) (List) list.getList())
		{
			AppliedValueSettings sAppVal = settings.getAppliedValueSettings();
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean();
			editGeneralBean.setId(sAppVal.getID());
			editGeneralBean.setName(settings.getName());

			// Every module flag is wrapped with its second argument set to true, and the OS bean
			// uses an empty selection over the request's OS list.
			AppliedModulesBean appliedModules = new AppliedModulesBean(sAppVal.getID(), sAppVal.getName(), sAppVal.getType(), new AppliedModulesBean.ModuleBean(sAppVal.isFile(), true), new AppliedModulesBean.ModuleBean(sAppVal.isDomino(), true), new AppliedModulesBean.ModuleBean(sAppVal.isNotes(), true), new AppliedModulesBean.ModuleBean(sAppVal.isMsExServer(), true), new AppliedModulesBean.ModuleBean(sAppVal.isMsExMail(), true), new AppliedModulesBean.ModuleBean(sAppVal.isMssql(), true), new AppliedModulesBean.ModuleBean(sAppVal.isMysql(), true), new AppliedModulesBean.ModuleBean(sAppVal.isOracle(), true), new AppliedModulesBean.ModuleBean(sAppVal.isShadowProtect(), true), new AppliedModulesBean.ModuleBean(sAppVal.isWinSysBkp(), true), new AppliedModulesBean.ModuleBean(sAppVal.isWinSysStateBkp(), true), new AppliedModulesBean.ModuleBean(sAppVal.isVmware(), true), new AppliedModulesBean.ModuleBean(sAppVal.isMsHyperV(), true), new AppliedModulesBean.ModuleBean(sAppVal.isCloudFile(), true), new AppliedModulesBean.ModuleBean(sAppVal.isOffice365(), true), new AppliedModulesBean.ModeBean(false, sAppVal.getMode()), new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request)));

			editGeneralBean.setAppliedModules(appliedModules);

			beanList.add(editGeneralBean);
		}

		return beanList;
	}

	/**
	 * Unlike editName, a null request is not rejected here. The list builder below then returns an
	 * empty list instead, so the edit list is cleared.
	 */
	private void editLotusDomino(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (values == null || values.getLotusDominoSettingsList() == null)
		{
			return;
		}

		EditDefaultValuesBean$GeneralBean editGeneralBean = editDefaultValuesBean.getGeneral();

		if (editGeneralBean == null)
		{
			editGeneralBean = new EditDefaultValuesBean$GeneralBean();
			editDefaultValuesBean.setGeneral(editGeneralBean);
		}

		ValuesBean valuesBean = editGeneralBean.getLotusDomino();

		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editGeneralBean.setLotusDomino(valuesBean);
		}

		LotusDominoSettingsList list = values.getLotusDominoSettingsList();
		valuesBean.setEnable(list.isEnable());
		editGeneralBean.setEditLotusDominoList(getEditDominoBeanList(request, list));
	}

	/**
	 * Each entry is built in "edit" mode regardless of the current page mode. A null request or
	 * list gives an empty list.
	 */
	public static ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> getEditDominoBeanList(HttpServletRequest request, LotusDominoSettingsList list)
	{
		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> beanList = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean>();

		if (request == null || list == null)
		{
			return beanList;
		}

		for (LotusDominoSettings s : (List<LotusDominoSettings>) (List) list.getList())
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean();
			EditGeneralBean$LotusDominoBean mode = getLotusDominoBean(request, "edit", s);
			bean.setLotusDomino(mode);
			beanList.add(bean);
		}

		return beanList;
	}

	/**
	 * Builds the view bean for one Domino setting. The notes.ini path becomes the displayed path,
	 * and the module bean targets the LOTUS_DOMINO page.
	 */
	public static EditGeneralBean$LotusDominoBean getLotusDominoBean(HttpServletRequest request, String sPageMode, LotusDominoSettings s)
	{
		AppliedValueSettings sAppVal = s.getAppliedValueSettings();

		EditGeneralBean$LotusDominoBean lotusDomino = new EditGeneralBean$LotusDominoBean();
		lotusDomino.setPath(s.getNotesIniPath());
		lotusDomino.setMode(sPageMode);

		AppliedModuleBean appliedModuleBean = new AppliedModuleBean(sAppVal.getID(), sAppVal.getName(), sAppVal.getType(), PolicyUtil.toAppliedModule(sAppVal.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(), new AppliedModuleBean$ModeBean(false, sAppVal.getMode()), new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean$Page.LOTUS_DOMINO.getName(), new AppliedModuleBean$MssqlBean());
		lotusDomino.setAppliedModule(appliedModuleBean);

		return lotusDomino;
	}

	/**
	 * Same pattern as editLotusDomino. A null request still clears the Notes edit list.
	 */
	private void editLotusNotes(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (values == null || values.getLotusNotesSettingsList() == null)
		{
			return;
		}

		EditDefaultValuesBean$GeneralBean editGeneralBean = editDefaultValuesBean.getGeneral();

		if (editGeneralBean == null)
		{
			editGeneralBean = new EditDefaultValuesBean$GeneralBean();
			editDefaultValuesBean.setGeneral(editGeneralBean);
		}

		ValuesBean valuesBean = editGeneralBean.getLotusNotes();

		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editGeneralBean.setLotusNotes(valuesBean);
		}

		LotusNotesSettingsList list = values.getLotusNotesSettingsList();
		valuesBean.setEnable(list.isEnable());
		editGeneralBean.setEditLotusNotesList(getEditNotesBeanList(request, list));
	}

	/**
	 * Each entry is forced into "edit" mode. A null request or list gives an empty list.
	 */
	public static ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> getEditNotesBeanList(HttpServletRequest request, LotusNotesSettingsList lotusNotesSettingsList)
	{
		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> beanList = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean>();

		if (request == null || lotusNotesSettingsList == null)
		{
			return beanList;
		}

		for (LotusNotesSettings s : (List<LotusNotesSettings>) (List) lotusNotesSettingsList.getList())
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean();
			EditGeneralBean$LotusNotesBean mode = getLotusNotesBean(request, "edit", s);
			bean.setLotusNotes(mode);
			beanList.add(bean);
		}

		return beanList;
	}

	/**
	 * Same as getLotusDominoBean except for the bean type and the LOTUS_NOTES page. s must be
	 * non-null.
	 */
	public static EditGeneralBean$LotusNotesBean getLotusNotesBean(HttpServletRequest request, String sPageMode, LotusNotesSettings s)
	{
		AppliedValueSettings sAppVal = s.getAppliedValueSettings();

		EditGeneralBean$LotusNotesBean lotusNotes = new EditGeneralBean$LotusNotesBean();
		lotusNotes.setPath(s.getNotesIniPath());
		lotusNotes.setMode(sPageMode);

		AppliedModuleBean appliedModuleBean = new AppliedModuleBean(sAppVal.getID(), sAppVal.getName(), sAppVal.getType(), PolicyUtil.toAppliedModule(sAppVal.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(), new AppliedModuleBean$ModeBean(false, sAppVal.getMode()), new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean$Page.LOTUS_NOTES.getName(), new AppliedModuleBean$MssqlBean());
		lotusNotes.setAppliedModule(appliedModuleBean);

		return lotusNotes;
	}

	/**
	 * Fills the Windows system backup defaults. A null request yields an empty edit list.
	 */
	private void editMSSys(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (values == null || values.getMSWindowsSystemSettingsList() == null)
		{
			return;
		}

		EditDefaultValuesBean$GeneralBean editGeneralBean = editDefaultValuesBean.getGeneral();

		if (editGeneralBean == null)
		{
			editGeneralBean = new EditDefaultValuesBean$GeneralBean();
			editDefaultValuesBean.setGeneral(editGeneralBean);
		}

		ValuesBean valuesBean = editGeneralBean.getMsSysBkp();

		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editGeneralBean.setMsSysBkp(valuesBean);
		}

		MSWindowsSystemSettingsList list = values.getMSWindowsSystemSettingsList();
		valuesBean.setEnable(list.isEnable());
		editGeneralBean.setEditMSSysBkpList(getEditMSSysBeanList(request, list));
	}

	/**
	 * Each entry is built through getMSSystemBean in "edit" mode. A null request or list gives an
	 * empty list.
	 */
	public static ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> getEditMSSysBeanList(HttpServletRequest request, MSWindowsSystemSettingsList list)
	{
		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> beanList = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean>();

		if (request == null || list == null)
		{
			return beanList;
		}

		for (MSWindowsSystemSettings s : (List<MSWindowsSystemSettings>) (List) list.getList())
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean();
			EditGeneralBean$MSSystemBean mode = getMSSystemBean(request, "edit", s);
			bean.setMsSystem(mode);
			beanList.add(bean);
		}

		return beanList;
	}

	/**
	 * Fills the Windows system state defaults. A null request yields an empty edit list.
	 */
	private void editMSSysState(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (values == null || values.getMSWindowsSystemStateSettingsList() == null)
		{
			return;
		}

		EditDefaultValuesBean$GeneralBean editGeneralBean = editDefaultValuesBean.getGeneral();

		if (editGeneralBean == null)
		{
			editGeneralBean = new EditDefaultValuesBean$GeneralBean();
			editDefaultValuesBean.setGeneral(editGeneralBean);
		}

		ValuesBean valuesBean = editGeneralBean.getMsSysStateBkp();

		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editGeneralBean.setMsSysStateBkp(valuesBean);
		}

		MSWindowsSystemStateSettingsList list = values.getMSWindowsSystemStateSettingsList();
		valuesBean.setEnable(list.isEnable());
		editGeneralBean.setEditMSSysStateBkpList(getEditMSSysStateBeanList(request, list));
	}

	/**
	 * Each entry is built through getMSSystemStateBean in "edit" mode. A null request or list
	 * gives an empty list.
	 */
	public static ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> getEditMSSysStateBeanList(HttpServletRequest request, MSWindowsSystemStateSettingsList list)
	{
		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> beanList = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean>();

		if (request == null || list == null)
		{
			return beanList;
		}

		for (MSWindowsSystemStateSettings s : (List<MSWindowsSystemStateSettings>) (List) list.getList())
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean();
			EditGeneralBean$MSSystemStateBean mode = getMSSystemStateBean(request, "edit", s);
			bean.setMsSystemState(mode);
			beanList.add(bean);
		}

		return beanList;
	}

	/**
	 * Mirrors getMSSystemBean, but targets the MSSYSTEM_STATE page. s must be non-null.
	 */
	public static EditGeneralBean$MSSystemStateBean getMSSystemStateBean(HttpServletRequest request, String sPageMode, MSWindowsSystemStateSettings s)
	{
		AppliedValueSettings sAppVal = s.getAppliedValueSettings();

		EditGeneralBean$MSSystemStateBean msSystemStateBean = new EditGeneralBean$MSSystemStateBean();

		msSystemStateBean.setLocation(s.getBackupTarget());
		msSystemStateBean.setMode(sPageMode);

		AppliedModuleBean appliedModuleBean = new AppliedModuleBean(sAppVal.getID(), sAppVal.getName(), sAppVal.getType(), PolicyUtil.toAppliedModule(sAppVal.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(), new AppliedModuleBean$ModeBean(false, sAppVal.getMode()), new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean$Page.MSSYSTEM_STATE.getName(), new AppliedModuleBean$MssqlBean());
		msSystemStateBean.setAppliedModule(appliedModuleBean);

		return msSystemStateBean;
	}
	/**
	 * Fills the MySQL part of the shared general bean from the default values. Nothing changes
	 * when dv or its MySQL list is null, so an existing MySQL section on aBean is left as it was.
	 */
	private void editMySQL(DefaultValues dv, HttpServletRequest aReq, EditDefaultValuesBean aBean)
	{
		if (dv == null)
		{
			return;
		}

		MySQLSettingsList lMySQLSettingsList = dv.getMySQLSettingsList();
		if (lMySQLSettingsList!=null)
		{
			// Create the general bean on first use so the other edit methods of this class add to
			// one shared instance instead of replacing it.
			EditDefaultValuesBean$GeneralBean lGeneralBean = aBean.getGeneral();
			if (lGeneralBean == null)
			{
				lGeneralBean = new EditDefaultValuesBean$GeneralBean();
				aBean.setGeneral(lGeneralBean);
			}

			// Reuse an existing values bean so only its enable flag is overwritten and any other
			// state it holds is kept.
			ValuesBean lValuesBean = lGeneralBean.getMySQLServer();
			if (lValuesBean == null)
			{
				lValuesBean  = new ValuesBean();
				lGeneralBean.setMySQLServer(lValuesBean);
			}
			lValuesBean.setEnable(lMySQLSettingsList.isEnable());
			// The edit list is replaced as a whole on each call, not merged with an earlier one.
			lGeneralBean.setEditMySQLServerList(getEditMySQLBeanList(aReq, lMySQLSettingsList));
		}
	}

	/**
	 * Returns an empty list, never null, when the request or the settings list is null. Otherwise
	 * it holds one bean per settings entry in the list's own order, each in "edit" mode.
	 */
	public static ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> getEditMySQLBeanList(HttpServletRequest aReq, MySQLSettingsList aMySQLSettingsList)
	{
		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> lEditBeanList = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean>();
		if (aReq == null || aMySQLSettingsList == null)
		{
			return lEditBeanList;
		}
		for (MySQLSettings lMySQLSettings: aMySQLSettingsList.getList())
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean lEditGeneralBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean();
			lEditGeneralBean.setMySQL(getMySQLBean(aReq, "edit", lMySQLSettings));
			lEditBeanList.add(lEditGeneralBean);
		}
		return lEditBeanList;
	}

	/**
	 * aMySQLSettings and its applied value settings are dereferenced without a check, so both must
	 * be non-null. aMode is stored unchanged.
	 */
	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MySQLBean getMySQLBean(HttpServletRequest aReq, String aMode, MySQLSettings aMySQLSettings)
	{
		AppliedValueSettings lAppliedValueSettings = aMySQLSettings.getAppliedValueSettings();
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MySQLBean lMySQLBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MySQLBean();
		lMySQLBean.setLoginID(aMySQLSettings.getUsername());
		lMySQLBean.setPassword(aMySQLSettings.getPassword());
		lMySQLBean.setHost(aMySQLSettings.getHost());
		lMySQLBean.setPort(aMySQLSettings.getPort());
		lMySQLBean.setPath(aMySQLSettings.getMysqldumpPath());
		lMySQLBean.setMode(aMode);

		// Only the id, name, type, module list and mode come from the stored settings; the other
		// parts are fresh empty beans or request-based option lists, with the page name fixed to
		// MySQL.
		AppliedModuleBean lAppliedModuleBean = new AppliedModuleBean(lAppliedValueSettings.getID(),
																	 lAppliedValueSettings.getName(),
																	 lAppliedValueSettings.getType(),
																	 PolicyUtil.toAppliedModule(lAppliedValueSettings.getAppliedModuleSettingsList()),
																	 EditUser.getWindowsTypeList(aReq, "OBM"),
																	 false,
																	 new AppliedModuleBean$MSExServerBean(),
														  			 new AppliedModuleBean$VersionBean(),
														  			 new AppliedModuleBean$VersionBean(),
														  			 new AppliedModuleBean$VMwareBean(),
																	 new AppliedModuleBean$ModeBean(false, lAppliedValueSettings.getMode()),
														  			 new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(aReq)),
																	 AppliedModuleBean$Page.MYSQL.getName(),
													   				 new AppliedModuleBean$MssqlBean());
		lMySQLBean.setAppliedModule(lAppliedModuleBean);
		return lMySQLBean;
	}

	/**
	 * Same pattern as editMySQL for Oracle: no change when dv or its Oracle list is null,
	 * otherwise the enable flag and edit list are set on the shared general bean.
	 */
	private void editOracle(DefaultValues dv, HttpServletRequest aReq, EditDefaultValuesBean aBean)
	{
		if (dv == null)
		{
			return;
		}

		OracleSettingsList lOracleSettingsList = dv.getOracleSettingsList();
		if (lOracleSettingsList!=null)
		{
			// Create the general bean on first use so sections filled by the other edit methods
			// are kept.
			EditDefaultValuesBean$GeneralBean lGeneralBean = aBean.getGeneral();
			if (lGeneralBean == null)
			{
				lGeneralBean = new EditDefaultValuesBean$GeneralBean();
				aBean.setGeneral(lGeneralBean);
			}

			// Reuse an existing values bean so only its enable flag changes.
			ValuesBean lValuesBean = lGeneralBean.getOracleDbServer();
			if (lValuesBean == null)
			{
				lValuesBean  = new ValuesBean();
				lGeneralBean.setOracleDbServer(lValuesBean);
			}
			lValuesBean.setEnable(lOracleSettingsList.isEnable());
			lGeneralBean.setEditOracleDbServerList(getEditOracleBeanList(aReq, lOracleSettingsList));
		}
	}

	/**
	 * Empty list, never null, for a null request or settings list; otherwise one "edit" bean per
	 * entry in list order.
	 */
	public static ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> getEditOracleBeanList(HttpServletRequest aReq, OracleSettingsList aOracleSettingsList)
	{
		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> lEditBeanList = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean>();
		if (aReq == null || aOracleSettingsList == null)
		{
			return lEditBeanList;
		}
		for (OracleSettings lOracleSettings: aOracleSettingsList.getList())
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean lEditGeneralBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean();
			lEditGeneralBean.setOracle(getOracleBean(aReq, "edit", lOracleSettings));
			lEditBeanList.add(lEditGeneralBean);
		}
		return lEditBeanList;
	}

	/**
	 * aOracleSettings and its applied value settings must be non-null; both are dereferenced
	 * without a check.
	 */
	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$OracleBean getOracleBean(HttpServletRequest aReq, String aMode, OracleSettings aOracleSettings)
	{
		AppliedValueSettings lAppliedValueSettings = aOracleSettings.getAppliedValueSettings();
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$OracleBean lOracleBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$OracleBean();
		lOracleBean.setLoginID(aOracleSettings.getLoginID());
		lOracleBean.setPassword(aOracleSettings.getPassword());
		lOracleBean.setHost(aOracleSettings.getHost());
		lOracleBean.setPort(aOracleSettings.getPort());
		lOracleBean.setSid(aOracleSettings.getSID());
		lOracleBean.setLastArchivedLogName(aOracleSettings.getLastArchivedLogName());
		lOracleBean.setMode(aMode);

		// Built like the MySQL case but with the Oracle page name.
		AppliedModuleBean lAppliedModuleBean = new AppliedModuleBean(lAppliedValueSettings.getID(),
																	 lAppliedValueSettings.getName(),
																	 lAppliedValueSettings.getType(),
																	 PolicyUtil.toAppliedModule(lAppliedValueSettings.getAppliedModuleSettingsList()),
																	 EditUser.getWindowsTypeList(aReq, "OBM"),
																	 false,
																	 new AppliedModuleBean$MSExServerBean(),
														  			 new AppliedModuleBean$VersionBean(),
														  			 new AppliedModuleBean$VersionBean(),
														  			 new AppliedModuleBean$VMwareBean(),
																	 new AppliedModuleBean$ModeBean(false, lAppliedValueSettings.getMode()),
														  			 new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(aReq)),
																	 AppliedModuleBean$Page.ORACLE.getName(),
													   				 new AppliedModuleBean$MssqlBean());
		lOracleBean.setAppliedModule(lAppliedModuleBean);
		return lOracleBean;
	}

	/**
	 * Same pattern for VMware hosts: no change when dv or its list is null.
	 */
	private void editVMware(DefaultValues dv, HttpServletRequest aReq, EditDefaultValuesBean aBean)
	{
		if (dv == null)
		{
			return;
		}

		VMwareSettingsList lVMwareSettingsList = dv.getVMwareSettingsList();
		if (lVMwareSettingsList!=null)
		{
			// Create the general bean on first use so the other sections stay on one instance.
			EditDefaultValuesBean$GeneralBean lGeneralBean = aBean.getGeneral();
			if (lGeneralBean == null)
			{
				lGeneralBean = new EditDefaultValuesBean$GeneralBean();
				aBean.setGeneral(lGeneralBean);
			}

			// Reuse an existing values bean so only the enable flag is overwritten.
			ValuesBean lValuesBean = lGeneralBean.getVmwareHost();
			if (lValuesBean == null)
			{
				lValuesBean  = new ValuesBean();
				lGeneralBean.setVmwareHost(lValuesBean);
			}
			lValuesBean.setEnable(lVMwareSettingsList.isEnable());
			lGeneralBean.setEditVMwareHostList(getEditVMwareBeanList(aReq, lVMwareSettingsList));
		}
	}

	/**
	 * Empty list, never null, for a null request or settings list; otherwise one "edit" bean per
	 * entry in list order, each with the option flag off.
	 */
	public static ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> getEditVMwareBeanList(HttpServletRequest aReq, VMwareSettingsList aVMwareSettingsList)
	{
		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> lEditBeanList = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean>();
		if (aReq == null || aVMwareSettingsList == null)
		{
			return lEditBeanList;
		}

		for (VMwareSettings lVMwareSettings: aVMwareSettingsList.getList())
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean lEditGeneralBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean();
			lEditGeneralBean.setVmware(getVMwareBean(aReq, "edit", false, lVMwareSettings));
			lEditBeanList.add(lEditGeneralBean);
		}
		return lEditBeanList;
	}

	/**
	 * aVMwareSettings and its applied value settings must be non-null; both are dereferenced
	 * before any check.
	 */
	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean getVMwareBean(HttpServletRequest aReq, String aMode, boolean aEnbaleOption, VMwareSettings aVMwareSettings)
	{
		AppliedValueSettings lAppliedValueSettings = aVMwareSettings.getAppliedValueSettings();
		String lVersion = lAppliedValueSettings.getVersion();
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean lVMwareBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean();
        // The stored version string picks which single sub-bean gets filled; at most one of the
        // branches below runs. A version matching none of them leaves every sub-bean unset, yet
        // the version and its display text are still recorded after the chain.
        if ("APPVERSION_ESX_V2".equals(lVersion))
        {
        	lVMwareBean.setEsx(getEsxBean(aVMwareSettings));
        }
        else if ("APPVERSION_ESXI_V2".equals(lVersion))
        {
        	lVMwareBean.setEsxi(getEsxiBean(aVMwareSettings));
        }
        else if ("APPVERSION_VMSERVER1".equals(lVersion))
        {
        	lVMwareBean.setServer1(getServer1Bean(aVMwareSettings));
        }
        else if ("APPVERSION_VMSERVER2".equals(lVersion))
        {
        	lVMwareBean.setServer2(getServer2Bean(aVMwareSettings));
        }
        else if ("APPVERSION_WORKSTATION".equals(lVersion))
        {
        	lVMwareBean.setWorkstation(getWorkstationBean(aVMwareSettings));
        }
        else if ("APPVERSION_WORKSTATION8".equals(lVersion))
        {
        	lVMwareBean.setWorkstation8(getWorkstation8Bean(aVMwareSettings));
        }
        else if ("APPVERSION_PLAYER".equals(lVersion))
        {
        	lVMwareBean.setPlayer(getPlayerBean(aVMwareSettings));
        }
        else if ("APPVERSION_FUSION".equals(lVersion))
        {
        	lVMwareBean.setFusion(getFusionBean(aVMwareSettings));
        }
        else if ("APPVERSION_FUSION5".equals(lVersion))
        {
        	lVMwareBean.setFusion5(getFusion5Bean(aVMwareSettings));
        }
        else if ("APPVERSION_VCENTER_V2".equals(lVersion))
        {
        	lVMwareBean.setVcenter(getVCenterBean(aVMwareSettings));
        }

        // Set whether or not a branch above matched, so the page can still show the stored version
        // when it has no sub-bean.
        lVMwareBean.setVersion(lVersion);
        lVMwareBean.setDisplayVersion(Util.getVMwareDisplayVersion(lVersion));
        lVMwareBean.setVersionList(EditUser.getVMwareVersionList());
        // Callers building edit lists pass false here; the flag is stored as given.
        lVMwareBean.setEnableOption(aEnbaleOption);
		lVMwareBean.setMode(aMode);

		// Built like the other database pages but with the VMware page name.
		AppliedModuleBean lAppliedModuleBean = new AppliedModuleBean(lAppliedValueSettings.getID(),
																	 lAppliedValueSettings.getName(),
																	 lAppliedValueSettings.getType(),
																	 PolicyUtil.toAppliedModule(lAppliedValueSettings.getAppliedModuleSettingsList()),
																	 EditUser.getWindowsTypeList(aReq, "OBM"),
																	 false,
																	 new AppliedModuleBean$MSExServerBean(),
														  			 new AppliedModuleBean$VersionBean(),
														  			 new AppliedModuleBean$VersionBean(),
														  			 new AppliedModuleBean$VMwareBean(),
																	 new AppliedModuleBean$ModeBean(false, lAppliedValueSettings.getMode()),
														  			 new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(aReq)),
																	 AppliedModuleBean$Page.VMWARE.getName(),
													   				 new AppliedModuleBean$MssqlBean());

		lVMwareBean.setAppliedModule(lAppliedModuleBean);
		// Copied after the applied-module bean is built; it does not depend on the version branch
		// taken.
		lVMwareBean.setAutoEnableCBT(aVMwareSettings.isAutoEnableCBT());
		return lVMwareBean;
	}

	/**
	 * Each helper below returns an empty bean for null settings rather than null. The fields
	 * copied differ by product: ESX and ESXi also take the SSH port.
	 */
	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXBean getEsxBean(VMwareSettings aVMwareSettings)
	{
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXBean lESXBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXBean();
		if (aVMwareSettings == null)
		{
			return lESXBean;
		}
		lESXBean.setUsername(aVMwareSettings.getUsername());
    	lESXBean.setPassword(aVMwareSettings.getPassword());
    	lESXBean.setHost(aVMwareSettings.getHost());
    	lESXBean.setPort(aVMwareSettings.getPort());
    	lESXBean.setSshPort(aVMwareSettings.getSSHPort());
		return lESXBean;
	}

	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXiBean getEsxiBean(VMwareSettings aVMwareSettings)
	{
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXiBean lESXiBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXiBean();
		if (aVMwareSettings == null)
		{
			return lESXiBean;
		}
		lESXiBean.setUsername(aVMwareSettings.getUsername());
		lESXiBean.setPassword(aVMwareSettings.getPassword());
		lESXiBean.setHost(aVMwareSettings.getHost());
		lESXiBean.setPort(aVMwareSettings.getPort());
		lESXiBean.setSshPort(aVMwareSettings.getSSHPort());
		return lESXiBean;
	}

	/**
	 * Server 1 and 2, Workstation 8 and vCenter copy user, password, host and port only.
	 */
	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server1Bean getServer1Bean(VMwareSettings aVMwareSettings)
	{
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server1Bean lServer1Bean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server1Bean();
		if (aVMwareSettings == null)
		{
			return lServer1Bean;
		}
		lServer1Bean.setUsername(aVMwareSettings.getUsername());
		lServer1Bean.setPassword(aVMwareSettings.getPassword());
		lServer1Bean.setHost(aVMwareSettings.getHost());
		lServer1Bean.setPort(aVMwareSettings.getPort());
		return lServer1Bean;
	}

	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server2Bean getServer2Bean(VMwareSettings aVMwareSettings)
	{
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server2Bean lServer2Bean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server2Bean();
		if (aVMwareSettings == null)
		{
			return lServer2Bean;
		}
		lServer2Bean.setUsername(aVMwareSettings.getUsername());
		lServer2Bean.setPassword(aVMwareSettings.getPassword());
		lServer2Bean.setHost(aVMwareSettings.getHost());
		lServer2Bean.setPort(aVMwareSettings.getPort());
		return lServer2Bean;
	}

	/**
	 * Only the host is copied for this product.
	 */
	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$WorkstationBean getWorkstationBean(VMwareSettings aVMwareSettings)
	{
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$WorkstationBean lWorkstationBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$WorkstationBean();
		if (aVMwareSettings == null)
		{
			return lWorkstationBean;
		}
		lWorkstationBean.setHost(aVMwareSettings.getHost());
		return lWorkstationBean;
	}

	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Workstation8Bean getWorkstation8Bean(VMwareSettings aVMwareSettings)
	{
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Workstation8Bean lWorkstation8Bean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Workstation8Bean();
		if (aVMwareSettings == null)
		{
			return lWorkstation8Bean;
		}
		lWorkstation8Bean.setUsername(aVMwareSettings.getUsername());
		lWorkstation8Bean.setPassword(aVMwareSettings.getPassword());
		lWorkstation8Bean.setHost(aVMwareSettings.getHost());
		lWorkstation8Bean.setPort(aVMwareSettings.getPort());
		return lWorkstation8Bean;
	}

	/**
	 * Only the host is copied for this product.
	 */
	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$PlayerBean getPlayerBean(VMwareSettings aVMwareSettings)
	{
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$PlayerBean lPlayerBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$PlayerBean();
		if (aVMwareSettings == null)
		{
			return lPlayerBean;
		}
		lPlayerBean.setHost(aVMwareSettings.getHost());
		return lPlayerBean;
	}

	/**
	 * Fusion and Fusion 5 copy user, password and host but no port.
	 */
	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$FusionBean getFusionBean(VMwareSettings aVMwareSettings)
	{
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$FusionBean lFusionBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$FusionBean();
		if (aVMwareSettings == null)
		{
			return lFusionBean;
		}
		lFusionBean.setUsername(aVMwareSettings.getUsername());
		lFusionBean.setPassword(aVMwareSettings.getPassword());
		lFusionBean.setHost(aVMwareSettings.getHost());
		return lFusionBean;
	}

	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Fusion5Bean getFusion5Bean(VMwareSettings aVMwareSettings)
	{
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Fusion5Bean lFusion5Bean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Fusion5Bean();
		if (aVMwareSettings == null)
		{
			return lFusion5Bean;
		}
		lFusion5Bean.setUsername(aVMwareSettings.getUsername());
		lFusion5Bean.setPassword(aVMwareSettings.getPassword());
		lFusion5Bean.setHost(aVMwareSettings.getHost());
		return lFusion5Bean;
	}

	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$VCenterBean getVCenterBean(VMwareSettings aVMwareSettings)
	{
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$VCenterBean lVCenterBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$VCenterBean();
		if (aVMwareSettings == null)
		{
			return lVCenterBean;
		}
		lVCenterBean.setUsername(aVMwareSettings.getUsername());
		lVCenterBean.setPassword(aVMwareSettings.getPassword());
		lVCenterBean.setHost(aVMwareSettings.getHost());
		lVCenterBean.setPort(aVMwareSettings.getPort());
		return lVCenterBean;
	}

	/**
	 * Same pattern for ShadowProtect: no change when dv or its list is null.
	 */
	private void editShadowProtect(DefaultValues dv, HttpServletRequest aReq, EditDefaultValuesBean aBean)
	{
		if (dv == null)
		{
			return;
		}

		ShadowProtectSettingsList lShadowProtectSettingsList = dv.getShadowProtectSettingsList();
		if (lShadowProtectSettingsList!=null)
		{
			// Create the general bean on first use so the other sections are kept.
			EditDefaultValuesBean$GeneralBean lGeneralBean = aBean.getGeneral();
			if (lGeneralBean == null)
			{
				lGeneralBean = new EditDefaultValuesBean$GeneralBean();
				aBean.setGeneral(lGeneralBean);
			}

			// Reuse an existing values bean so only the enable flag changes.
			ValuesBean lValuesBean = lGeneralBean.getShadowProtect();
			if (lValuesBean == null)
			{
				lValuesBean  = new ValuesBean();
				lGeneralBean.setShadowProtect(lValuesBean);
			}
			lValuesBean.setEnable(lShadowProtectSettingsList.isEnable());
			lGeneralBean.setEditShadowProtectList(getEditShadowProtectBeanList(aReq, lShadowProtectSettingsList));
		}
	}

	/**
	 * Empty list, never null, for a null request or settings list; otherwise one "edit" bean per
	 * entry in list order.
	 */
	public static ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> getEditShadowProtectBeanList(HttpServletRequest aReq, ShadowProtectSettingsList aShadowProtectSettingsList)
	{
		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> lEditBeanList = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean>();
		if (aReq == null || aShadowProtectSettingsList == null)
		{
			return lEditBeanList;
		}
		for (ShadowProtectSettings lShadowProtectSettings: aShadowProtectSettingsList.getList())
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean lEditGeneralBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean();
			lEditGeneralBean.setShadowProtect(getShadowProtectBean(aReq, "edit", lShadowProtectSettings));
			lEditBeanList.add(lEditGeneralBean);
		}
		return lEditBeanList;
	}

	/**
	 * aShadowProtectSettings and its applied value settings must be non-null; both are
	 * dereferenced without a check.
	 */
	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ShadowProtectBean getShadowProtectBean(HttpServletRequest aReq, String aMode, ShadowProtectSettings aShadowProtectSettings)
	{
		AppliedValueSettings lAppliedValueSettings = aShadowProtectSettings.getAppliedValueSettings();
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ShadowProtectBean lShadowProtectBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ShadowProtectBean();
		lShadowProtectBean.setPath(aShadowProtectSettings.getInstallLocation());
		// Encryption counts as enabled whenever the algorithm code is non-zero: a code of 0 gives
		// a disabled flag, any other value gives an enabled one. The raw code is still stored on
		// the next line either way.
		lShadowProtectBean.setEncryptionEnabled(aShadowProtectSettings.getEncryptionAlgorithm()!=0);
		lShadowProtectBean.setEncryptionAlgorithm(aShadowProtectSettings.getEncryptionAlgorithm());
		// The display text is derived from the same algorithm code, so it follows the stored code
		// even when encryption is off.
		lShadowProtectBean.setDisplayEncryptionAlgorithm(EditUser.getDisplayEncryptionAlgorithm(aShadowProtectSettings.getEncryptionAlgorithm(), aReq));
		lShadowProtectBean.setEncryptionPassword(aShadowProtectSettings.getEncryptionPassword());
		lShadowProtectBean.setEncryptionAlgorithmList(EditUser.getShadowProtectEncryptionAlgorithmList(aReq));
		lShadowProtectBean.setMode(aMode);
		// Built like the other pages but with the ShadowProtect page name.
		AppliedModuleBean lAppliedModuleBean = new AppliedModuleBean(lAppliedValueSettings.getID(),
																	 lAppliedValueSettings.getName(),
																	 lAppliedValueSettings.getType(),
																	 PolicyUtil.toAppliedModule(lAppliedValueSettings.getAppliedModuleSettingsList()),
																	 EditUser.getWindowsTypeList(aReq, "OBM"),
																	 false,
																	 new AppliedModuleBean$MSExServerBean(),
														  			 new AppliedModuleBean$VersionBean(),
														  			 new AppliedModuleBean$VersionBean(),
														  			 new AppliedModuleBean$VMwareBean(),
																	 new AppliedModuleBean$ModeBean(false, lAppliedValueSettings.getMode()),
														  			 new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(aReq)),
																	 AppliedModuleBean$Page.SHADOW_PROTECT.getName(),
													   				 new AppliedModuleBean$MssqlBean());
		lShadowProtectBean.setAppliedModule(lAppliedModuleBean);
		return lShadowProtectBean;
	}

	/**
	 * Same pattern for Windows user authentication: no change when dv or its list is null.
	 */
	private void editWinUserAuth(DefaultValues dv, HttpServletRequest aReq, EditDefaultValuesBean aBean)
	{
		if (dv == null)
		{
			return;
		}

		WinUserAuthSettingsList lWinUserAuthSettingsList = dv.getWinUserAuthSettingsList();
		if (lWinUserAuthSettingsList!=null)
		{
			// Create the general bean on first use so the other sections are kept.
			EditDefaultValuesBean$GeneralBean lGeneralBean = aBean.getGeneral();
			if (lGeneralBean == null)
			{
				lGeneralBean = new EditDefaultValuesBean$GeneralBean();
				aBean.setGeneral(lGeneralBean);
			}

			// Reuse an existing values bean so only the enable flag changes.
			ValuesBean lValuesBean = lGeneralBean.getWinUserAuth();
			if (lValuesBean == null)
			{
				lValuesBean  = new ValuesBean();
				lGeneralBean.setWinUserAuth(lValuesBean);
			}
			lValuesBean.setEnable(lWinUserAuthSettingsList.isEnable());
			// The edit list is replaced as a whole on each call.
			lGeneralBean.setEditWinUserAuthList(getEditWinUserAuthBeanList(aReq, lWinUserAuthSettingsList));
		}
	}
	// Helper method to generate the edit beans for the WinUserAuthSettings list
	public static ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> getEditWinUserAuthBeanList(HttpServletRequest request, WinUserAuthSettingsList winUserAuthSettingsList)
	{
		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> editGeneralBeanList = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean>();
		if (request != null && winUserAuthSettingsList != null)
		{
			for (WinUserAuthSettings winUserAuthSettings : winUserAuthSettingsList.getList())
			{
				com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean();
				editGeneralBean.setWinUserAuth(getWinUserAuthBean(request, winUserAuthSettings));
				editGeneralBeanList.add(editGeneralBean);
			}
		}
		return editGeneralBeanList;
	}
	
	// Helper method to generate the edit WinUserAuthBean
	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$WinUserAuthBean getWinUserAuthBean(HttpServletRequest request, WinUserAuthSettings winUserAuthSettings)
	{
		AppliedValueSettings appliedValueSettings = winUserAuthSettings.getAppliedValueSettings();
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$WinUserAuthBean winUserAuthBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$WinUserAuthBean();
		winUserAuthBean.setDomain(winUserAuthSettings.getDomain());
		winUserAuthBean.setUsername(winUserAuthSettings.getUsername());
		winUserAuthBean.setPassword(winUserAuthSettings.getPassword());
		// Each ModuleBean pairs a module flag from the applied settings with a second flag. That
		// second flag is true for every module up to Hyper-V, and false only for cloud file and
		// Office 365. Keep the argument order matched to the AppliedModulesBean constructor,
		// because every slot has the same type and a swapped pair still compiles.
		winUserAuthBean.setAppliedModules(new AppliedModulesBean(
				appliedValueSettings.getID(), 
				appliedValueSettings.getName(), 
				appliedValueSettings.getType(), 
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isFile(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isDomino(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isNotes(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isMsExServer(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isMsExMail(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isMssql(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isMysql(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isOracle(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isShadowProtect(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isWinSysBkp(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isWinSysStateBkp(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isVmware(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isMsHyperV(), true),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isCloudFile(), false),
				new AppliedModulesBean.ModuleBean(appliedValueSettings.isOffice365(), false),
				new AppliedModulesBean.ModeBean(false, appliedValueSettings.getMode()), 
				new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request))));
		return winUserAuthBean;
	}
	
	// Source
	private void editSource(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (defaultValues != null && request != null && editDefaultValuesBean != null)
		{
			// Win
			editWin(defaultValues, request, editDefaultValuesBean);
			// Filter
			editFilter(defaultValues, request, editDefaultValuesBean);
			// Advanced
			editAdvanced(defaultValues, request, editDefaultValuesBean);
		}
	}
	
	// Win
	private void editWin(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (defaultValues != null && defaultValues.getFileSettingsList() != null)
		{
			com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$SourceBean sourceBean = editDefaultValuesBean.getSource();
			if (sourceBean == null)
			{
				sourceBean = new com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$SourceBean();
				editDefaultValuesBean.setSource(sourceBean);
			}
			
			ValuesBean winBean = sourceBean.getWin();
			if (winBean == null)
			{
				winBean = new ValuesBean();
				sourceBean.setWin(winBean);
			}
			
			FileSettingsList fileSettingsList = defaultValues.getFileSettingsList();
			winBean.setEnable(fileSettingsList.isEnable());
			sourceBean.setEditWinBeanList(getEditWinBeanList(request, fileSettingsList));
		}
	}
	
	// Helper method to generate the edit beans for the FileSettingsList
	public static ArrayList<EditSourceBean> getEditWinBeanList(HttpServletRequest request, FileSettingsList fileSettingsList)
	{
		ArrayList<EditSourceBean> editSourceBeanList = new ArrayList<EditSourceBean>();
		if (request != null && fileSettingsList != null)
		{
			for (FileSettings fileSettings : fileSettingsList.getList())
			{
				EditSourceBean editSourceBean = new EditSourceBean();
				editSourceBean.setBackupSource(getBackupSourceBean(request, "edit", fileSettings));
				editSourceBeanList.add(editSourceBean);
			}
		}
		return editSourceBeanList;
	}
	
	// Helper method to generate the edit bean for the FileSettings
	public static EditSourceBean$BackupSourceBean getBackupSourceBean(HttpServletRequest request, String Mode, FileSettings fileSettings)
	{
		AppliedValueSettings appliedValueSettings = fileSettings.getAppliedValueSettings();
		EditSourceBean$BackupSourceBean backupSourceBean = new EditSourceBean$BackupSourceBean();
		backupSourceBean.setWinDesktop(fileSettings.isWindowsDesktop());
		backupSourceBean.setWinMyDocuments(fileSettings.isWindowsMyDocuments());
		backupSourceBean.setWinFavourites(fileSettings.isWindowsFavourites());
		backupSourceBean.setWinOutlook(fileSettings.isWindowsOutlook());
		backupSourceBean.setWinOutlookExpress(fileSettings.isWindowsOutlookExpress());
		backupSourceBean.setWinMail(fileSettings.isWindowsMail());
		backupSourceBean.setWinLiveMail(fileSettings.isWindowsLiveMail());
		backupSourceBean.setMode(Mode);
		backupSourceBean.setAppliedModule(new AppliedModuleBean(
				appliedValueSettings.getID(), 
				appliedValueSettings.getName(), 
				appliedValueSettings.getType(), 
				PolicyUtil.toAppliedModule(appliedValueSettings.getAppliedModuleSettingsList()),
				EditUser.getWindowsTypeList(request, "OBM"),
				false,
				new AppliedModuleBean$MSExServerBean(),
				new AppliedModuleBean$VersionBean(),
				new AppliedModuleBean$VersionBean(),
				new AppliedModuleBean$VMwareBean(),
				new AppliedModuleBean$ModeBean(false, appliedValueSettings.getMode()), 
				new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)),
				AppliedModuleBean$Page.SOURCE.getName(),
				new AppliedModuleBean$MssqlBean()));
		return backupSourceBean;
	}

	// Helper method to generate the edit bean for the policy's Microsoft 365 source shortcuts:
	// the login-user (ACB) page shows the flat service boxes, else the users/groups/sites form
	// (the two bean classes EditUser.editSourceShortcutBean picks between).
	public static com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutBean getOffice365SourceShortcutBean(HttpServletRequest request, String Mode, com.ixdaria.obx.cxp.cpf.policy.values.source.Office365SourceShortcutSettings settings, boolean isDestLoginUser)
	{
		if (isDestLoginUser)
		{
			com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$Office365SourceShortcutBean officeBean = new com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$Office365SourceShortcutBean();
			officeBean.setMode(Mode);
			officeBean.setOutlook(settings.isOutlook());
			officeBean.setOutlookArchive(settings.isOutlookArchive());
			officeBean.setOneDrive(settings.isOneDrive());
			officeBean.setPersonalSite(settings.isPersonalSite());
			officeBean.setPublicFolders(settings.isPublicFolders());
			officeBean.setSiteCollections(settings.isSiteCollections());
			officeBean.setTeamsChat(settings.isTeamsChat());
			return officeBean;
		}
		com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$Office365SourceShortcutBeanOBM obmBean = new com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$Office365SourceShortcutBeanOBM();
		obmBean.setMode(Mode);
		obmBean.setUserOutlook(settings.isOutlook());
		obmBean.setUserOutlookArchive(settings.isOutlookArchive());
		obmBean.setUserOneDrive(settings.isOneDrive());
		obmBean.setUserPersonalSite(settings.isPersonalSite());
		obmBean.setUserTeamsChat(settings.isTeamsChat());
		obmBean.setGroupMail(settings.isGroupMail());
		obmBean.setGroupSite(settings.isGroupSite());
		obmBean.setGroupTeamsChannel(settings.isTeamsChannel());
		obmBean.setGroups(settings.isGroupMail() || settings.isGroupSite() || settings.isTeamsChannel());
		obmBean.setSharePointSites(settings.isSiteCollections());
		obmBean.setPublicFolders(settings.isPublicFolders());
		return obmBean;
	}

	// Helper method to generate the edit bean for the policy's Google Workspace source shortcuts:
	// the user services from the stored shortcut bits (a login-user page keeps the boxes the bean
	// hides unchecked), shared drives from its own flag.
	public static com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$GWSSourceShortcutBean getGWSSourceShortcutBean(HttpServletRequest request, String Mode, com.ixdaria.obx.cxp.cpf.policy.values.source.GWSSourceShortcutSettings settings, boolean isDestLoginUser)
	{
		com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$GWSSourceShortcutBean gwsBean = new com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$GWSSourceShortcutBean(isDestLoginUser);
		gwsBean.setMode(Mode);
		com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings shortcutSettings = settings.getShortcutSettings();
		for (com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutItem item : gwsBean.getShortcut(com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.USERS).getChildShortcuts())
		{
			if (item.isShowCheckbox())
			{
				item.setChecked(shortcutSettings.isEnabled(com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType.values()[item.getId()]));
			}
		}
		gwsBean.getShortcut(com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.SHARED_DRIVES).setChecked(settings.isSharedDrives());
		return gwsBean;
	}
	
	// Filter
	private void editFilter(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (defaultValues != null && defaultValues.getFilterSettingsList() != null)
		{
			com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$SourceBean sourceBean = editDefaultValuesBean.getSource();
			if (sourceBean == null)
			{
				sourceBean = new com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$SourceBean();
				editDefaultValuesBean.setSource(sourceBean);
			}
			
			ValuesBean filterBean = sourceBean.getFilter();
			if (filterBean == null)
			{
				filterBean = new ValuesBean();
				sourceBean.setFilter(filterBean);
			}
			
			FilterSettingsList filterSettingsList = defaultValues.getFilterSettingsList();
			filterBean.setEnable(filterSettingsList.isEnable());
			sourceBean.setEditFilterBeanList(getEditFilterBeanList(request, filterSettingsList));
		}
	}
	
	// Helper method to generate the edit beans for the FilterSettingsList
	public static ArrayList<EditSourceBean> getEditFilterBeanList(HttpServletRequest request, FilterSettingsList filterSettingsList)
	{
		ArrayList<EditSourceBean> editSourceBeanList = new ArrayList<EditSourceBean>();
		if (request != null && filterSettingsList != null)
		{
			for (com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings filterSettings : filterSettingsList.getList())
			{
				EditSourceBean editSourceBean = new EditSourceBean();
				editSourceBean.setFilterSettings(getFilterSettingsBean(request, "edit", filterSettings));
				editSourceBeanList.add(editSourceBean);
			}
		}
		return editSourceBeanList;
	}
	
	// Helper method to generate the edit bean for the Filter
	public static EditSourceBean$FilterBean getFilterSettingsBean(HttpServletRequest request, String mode, com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings filterSettings)
	{
		// filterSettings and its applied value settings must be non-null. The read-only flag is
		// copied after the applied module is set.
		AppliedValueSettings appliedValueSettings = filterSettings.getAppliedValueSettings();
		EditSourceBean$FilterBean filterSettingsBean = new EditSourceBean$FilterBean();
		filterSettingsBean.setEnable(filterSettings.isEnabled());
		filterSettingsBean.setEditFilterBeanList(EditUser.getEditFilterBeanList(false, request, filterSettings.getFilterList()));
		filterSettingsBean.setMode(mode);
		// The filter bean turns on the first flag of both ModeBean and OSBean. The source bean
		// built by getBackupSourceBean leaves both off.
		filterSettingsBean.setAppliedModule(new AppliedModuleBean(
				appliedValueSettings.getID(), 
				appliedValueSettings.getName(), 
				appliedValueSettings.getType(), 
				PolicyUtil.toAppliedModule(appliedValueSettings.getAppliedModuleSettingsList()),
				EditUser.getWindowsTypeList(request, "OBM"),
				false,
				new AppliedModuleBean$MSExServerBean(),
				new AppliedModuleBean$VersionBean(),
				new AppliedModuleBean$VersionBean(),
				new AppliedModuleBean$VMwareBean(),
				new AppliedModuleBean$ModeBean(true, appliedValueSettings.getMode()), 
				new AppliedModuleBean$OSBean(true, false, "", EditUser.getOSList(request)),
				AppliedModuleBean$Page.SOURCE_FILTER.getName(),
				new AppliedModuleBean$MssqlBean()));
		filterSettingsBean.setReadOnly(filterSettings.isReadOnly());
		return filterSettingsBean;
	}
	
	// Advanced
	private void editAdvanced(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (defaultValues != null && defaultValues.getAdvancedSettingsList() != null)
		{
			com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$SourceBean sourceBean = editDefaultValuesBean.getSource();
			if (sourceBean == null)
			{
				sourceBean = new com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$SourceBean();
				editDefaultValuesBean.setSource(sourceBean);
			}
			
			ValuesBean advancedBean = sourceBean.getAdvanced();
			if (advancedBean == null)
			{
				advancedBean = new ValuesBean();
				sourceBean.setAdvanced(advancedBean);
			}
			
			AdvancedSettingsList advancedSettingsList = defaultValues.getAdvancedSettingsList();
			advancedBean.setEnable(advancedSettingsList.isEnable());
			sourceBean.setEditAdvancedBeanList(getEditAdvancedBeanList(request, advancedSettingsList));
		}
	}
	
	// Helper method to generate the edit beans for the AdvancedSettingsList
	public static ArrayList<EditSourceBean> getEditAdvancedBeanList(HttpServletRequest request, AdvancedSettingsList advancedSettingsList)
	{
		ArrayList<EditSourceBean> editSourceBeanList = new ArrayList<EditSourceBean>();
		if (request != null && advancedSettingsList != null)
		{
			for (AdvancedSettings advancedSettings : advancedSettingsList.getList())
			{
				EditSourceBean editSourceBean = new EditSourceBean();
				editSourceBean.setAdvanced(getAdvancedBean(request, "edit", advancedSettings));
				editSourceBeanList.add(editSourceBean);
			}
		}
		return editSourceBeanList;
	}
	
	// Helper method to generate the edit bean for the Advanced settings
	public static EditSourceBean$AdvancedBean getAdvancedBean(HttpServletRequest request, String mode, AdvancedSettings advancedSettings)
	{
		AppliedValueSettings appliedValueSettings = advancedSettings.getAppliedValueSettings();
		EditSourceBean$AdvancedBean advancedBean = new EditSourceBean$AdvancedBean();
		advancedBean.setEditSelectSourceBeanList(EditUser.getEditBackupSourceBean(false, SelectedSource.class, advancedSettings));
		advancedBean.setEditDeselectSourceBeanList(EditUser.getEditBackupSourceBean(false, DeselectedSource.class, advancedSettings));
		advancedBean.setMode(mode);
		// The advanced, schedule and CDP beans pass true where the source and filter beans pass
		// false. They also build the Exchange server, version, VMware and MSSQL parts from the
		// applied settings, while the source and filter beans use empty instances. Both version
		// beans receive the same getVersion() value; only the enabling flag and the choice list
		// differ.
		advancedBean.setAppliedModule(new AppliedModuleBean(
				appliedValueSettings.getID(), 
				appliedValueSettings.getName(), 
				appliedValueSettings.getType(),
				PolicyUtil.toAppliedModule(appliedValueSettings.getAppliedModuleSettingsList()),
				EditUser.getWindowsTypeList(request, "OBM"),
				true,
				AppliedModuleBean.getMSExServerBean(appliedValueSettings),
				AppliedModuleBean.getVersionBean(appliedValueSettings.isMsExMail(), appliedValueSettings.getVersion(), EditUser.getMSExMailVersionList()),
				AppliedModuleBean.getVersionBean(appliedValueSettings.isMsHyperV(), appliedValueSettings.getVersion(), EditUser.getMSHyperVVersionList()),
				AppliedModuleBean.getVMwareBean(appliedValueSettings),
				new AppliedModuleBean$ModeBean(true, appliedValueSettings.getMode()), 
				new AppliedModuleBean$OSBean(true, false, appliedValueSettings.getOS(), EditUser.getOSList(request)),
				AppliedModuleBean$Page.ADVANCED_SOURCE.getName(),
				AppliedModuleBean.getMssqlBean(appliedValueSettings, request)));
		return advancedBean;
	}
	
	// Schedule
	private void editSchedule(DefaultValues defaultValues, HttpServletRequest request, boolean isNetwork, boolean isCdpLite, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (defaultValues != null && defaultValues.getScheduleSettingsList() != null && request != null && editDefaultValuesBean != null)
		{
			ValuesBean backupScheduleBean = editDefaultValuesBean.getBackupSchedule();
			if (backupScheduleBean == null)
			{
				backupScheduleBean = new ValuesBean();
				editDefaultValuesBean.setBackupSchedule(backupScheduleBean);
			}
			
			ScheduleSettingsList scheduleSettingsList = defaultValues.getScheduleSettingsList();
			backupScheduleBean.setEnable(scheduleSettingsList.isEnable());
			editDefaultValuesBean.setEditBackupScheduleBeanList(getEditBackupScheduleBeanList(request, isNetwork, isCdpLite, scheduleSettingsList));
		}
	}
	
	// Helper method to generate the edit beans for the ScheduleSettingsList
	public static ArrayList<EditSchedulesBean> getEditBackupScheduleBeanList(HttpServletRequest request, boolean isNetwork, boolean isCdpLite, ScheduleSettingsList scheduleSettingsList)
	{
		ArrayList<EditSchedulesBean> editSchedulesBeanList = new ArrayList<EditSchedulesBean>();
		if (request != null && scheduleSettingsList != null)
		{
			for (com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings scheduleSettings : scheduleSettingsList.getList())
			{
				editSchedulesBeanList.add(getEditSchedulesBean(request, "edit", isNetwork, isCdpLite, scheduleSettings));
			}
		}
		return editSchedulesBeanList;
	}
	
	// Helper method to generate the edit bean for the ScheduleSettings
	public static EditSchedulesBean getEditSchedulesBean(HttpServletRequest request, String mode, boolean isNetwork, boolean isCdpLite, com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings scheduleSettings)
	{
		AppliedValueSettings appliedValueSettings = scheduleSettings.getAppliedValueSettings();
		EditSchedulesBean editSchedulesBean = new EditSchedulesBean();
		// EditUser.editSchedules fills editSchedulesBean in place, so it runs before the mode and
		// applied module are set here. The first argument is null and the fourth is false on this
		// path. The applied module list is built twice, here and again in the AppliedModuleBean
		// below, and each call converts the settings list separately.
		EditUser.editSchedules(null, PolicyUtil.toAppliedModule(appliedValueSettings.getAppliedModuleSettingsList()), appliedValueSettings.getVersion(), false, isNetwork, isCdpLite, scheduleSettings, request, editSchedulesBean, appliedValueSettings.getBackupMode());
		editSchedulesBean.setMode(mode);
		editSchedulesBean.setAppliedModule(new AppliedModuleBean(
				appliedValueSettings.getID(), 
				appliedValueSettings.getName(), 
				appliedValueSettings.getType(),
				PolicyUtil.toAppliedModule(appliedValueSettings.getAppliedModuleSettingsList()),
				EditUser.getWindowsTypeList(request, "OBM"),
				true,
				AppliedModuleBean.getMSExServerBean(appliedValueSettings),
				AppliedModuleBean.getVersionBean(appliedValueSettings.isMsExMail(), appliedValueSettings.getVersion(), EditUser.getMSExMailVersionList()),
				AppliedModuleBean.getVersionBean(appliedValueSettings.isMsHyperV(), appliedValueSettings.getVersion(), EditUser.getMSHyperVVersionList()),
				AppliedModuleBean.getVMwareBean(appliedValueSettings),
				new AppliedModuleBean$ModeBean(true, appliedValueSettings.getMode()), 
				new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)),
				AppliedModuleBean$Page.SCHEDULE.getName(),
				AppliedModuleBean.getMssqlBean(appliedValueSettings, request)));
		editSchedulesBean.setReadOnly(scheduleSettings.isReadOnly());
		return editSchedulesBean;
	}
	
	// CDP
	private void editCdp(DefaultValues defaultValues, HttpServletRequest request, boolean isNetwork, boolean isCdpLite, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (defaultValues != null && defaultValues.getCdpSettingsList() != null && request != null && editDefaultValuesBean != null)
		{
			ValuesBean cdpBean = editDefaultValuesBean.getCdp();
			if (cdpBean == null)
			{
				cdpBean = new ValuesBean();
				editDefaultValuesBean.setCdp(cdpBean);
			}
			
			CdpSettingsList cdpSettingsList = defaultValues.getCdpSettingsList();
			cdpBean.setEnable(cdpSettingsList.isEnable());
			editDefaultValuesBean.setEditCdpBeanList(getEditCdpBeanList(request, isNetwork, isCdpLite, cdpSettingsList));
		}
	}
	
	// Helper method to generate the edit beans for the CdpSettingsList
	public static ArrayList<EditCdpBean> getEditCdpBeanList(HttpServletRequest request, boolean isNetwork, boolean isCdpLite, CdpSettingsList cdpSettingsList)
	{
		ArrayList<EditCdpBean> editCdpBeanList = new ArrayList<EditCdpBean>();
		if (request != null && cdpSettingsList != null)
		{
			for (com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings cdpSettings : cdpSettingsList.getList())
			{
				editCdpBeanList.add(getEditCdpBean(request, "edit", isNetwork, isCdpLite, cdpSettings));
			}
		}
		return editCdpBeanList;
	}
	
	// Helper method to generate the edit bean for the CdpSettings
	public static EditCdpBean getEditCdpBean(HttpServletRequest request, String mode, boolean isNetwork, boolean isCdpLite, com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings cdpSettings)
	{
		AppliedValueSettings appliedValueSettings = cdpSettings.getAppliedValueSettings();
		EditCdpBean editCdpBean = new EditCdpBean();
		editCdpBean.setMode(mode);
		// EditUser.editCdp fills editCdpBean in place. Here the mode is set before the call rather
		// than after, which is the reverse of the schedule path. If editCdp reads or overwrites
		// the mode, moving this call changes the result.
		editCdpBean.setAppliedModule(new AppliedModuleBean(
				appliedValueSettings.getID(), 
				appliedValueSettings.getName(), 
				appliedValueSettings.getType(),
				PolicyUtil.toAppliedModule(appliedValueSettings.getAppliedModuleSettingsList()),
				EditUser.getWindowsTypeList(request, "OBM"),
				true,
				AppliedModuleBean.getMSExServerBean(appliedValueSettings),
				AppliedModuleBean.getVersionBean(appliedValueSettings.isMsExMail(), appliedValueSettings.getVersion(), EditUser.getMSExMailVersionList()),
				AppliedModuleBean.getVersionBean(appliedValueSettings.isMsHyperV(), appliedValueSettings.getVersion(), EditUser.getMSHyperVVersionList()),
				AppliedModuleBean.getVMwareBean(appliedValueSettings),
				new AppliedModuleBean$ModeBean(false, appliedValueSettings.getMode()), 
				new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)),
				AppliedModuleBean$Page.CDP.getName(),
				AppliedModuleBean.getMssqlBean(appliedValueSettings, request)));
		// The built editCdp reads the applied module and version from the bean's applied module
		// outside "add" mode, so that bean is set first; both computer-name flags follow the
		// settings type as in the policy CDP page (EditCdp), with no network source settings.
		boolean isDefaultType = AbstractValueSettings.ValueType.DEFAULT.getName().equals(appliedValueSettings.getType());
		EditUser.editCdp(cdpSettings, false, isDefaultType, isDefaultType, request, editCdpBean, null);
		return editCdpBean;
	}
	
	// Destination
	private void editDestination(DefaultValues defaultValues, 
				HttpServletRequest request, 
				EditDefaultValuesBean editDefaultValuesBean, 
				List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDestinationBeanList, 
				List<EditCustomDestinationBean> customDestinationBeanList)
	{
		if (defaultValues != null && defaultValues.getDestinationSettingsList() != null)
		{
			ValuesBean destinationBean = editDefaultValuesBean.getDestination();
			if (destinationBean == null)
			{
				destinationBean = new ValuesBean();
				editDefaultValuesBean.setDestination(destinationBean);
			}
			
			DestinationSettingsList destinationSettingsList = defaultValues.getDestinationSettingsList();
			destinationBean.setEnable(destinationSettingsList.isEnable());
			editDefaultValuesBean.setEditDestinationsBeanList(getEditDestinationsBeanList(request, destinationSettingsList, systemDestinationBeanList, customDestinationBeanList));
		}
	}
	/**
	 *******************************************************************************************************
	 * Get the EditDestinationsBean list
	 *
	 * @param  request A HttpServletRequest object
	 * @return an ArrayList of EditDestinationsBean
	 *******************************************************************************************************
	 */
	public static ArrayList<EditDestinationsBean> getEditDestinationsBeanList(HttpServletRequest request, DestinationSettingsList destinationSettingsList, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> bestSystemDestinationBeans, List<EditCustomDestinationBean> editCustomDestinationBeans)
	{
		ArrayList<EditDestinationsBean> beanList = new ArrayList<EditDestinationsBean>();
		// A null request or list gives an empty, mutable list rather than null, so callers can
		// iterate without a check.
		if (request == null || destinationSettingsList == null)
		{
			return beanList;
		}

		for (AbstractSettings abstractSettings : destinationSettingsList.getList())
		{
			if (!(abstractSettings instanceof AbstractSettings))
			{
				continue;
			}

			// Every entry must be a DestinationSettings for this cast to succeed. Any other
			// AbstractSettings subclass throws ClassCastException here.
			com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings fileSettings = (com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings)abstractSettings;

			EditDestinationsBean editDestinationsBean = ShowAccess.getEditDestinationsBean(request, fileSettings, bestSystemDestinationBeans, editCustomDestinationBeans);

			beanList.add(editDestinationsBean);
		}

		return beanList;
	}

	/**
	 *******************************************************************************************************
	 * Get the EditDestinationsBean
	 *
	 * @param  request A HttpServletRequest object
	 * @return an EditDestinationsBean
	 *******************************************************************************************************
	 */
	public static EditDestinationsBean getEditDestinationsBean(HttpServletRequest request, com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings settings, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> bestSystemDestinationBeans, List<EditCustomDestinationBean> editCustomDestinationBeans)
	{
		// settings and its applied-value settings are dereferenced without a check, so a null
		// entry or null applied values throws NullPointerException.
		AppliedValueSettings valueSettings  = settings.getAppliedValueSettings();

		EditDestinationsBean editDestinationsBean = new EditDestinationsBean();

		// The false first argument and the three trailing flags and null are passed through
		// unchanged to EditUser.editDestination. This helper only fills the destination part; the
		// applied-module tag is set after it.
		EditUser.editDestination(false, settings, request, editDestinationsBean, bestSystemDestinationBeans, editCustomDestinationBeans, true, false, false, null, null);

		// AppliedModulesBean takes its ModuleBean arguments by position, so they must keep this
		// order: file, Domino, Notes, Exchange server, Exchange mail, MSSQL, MySQL, Oracle,
		// ShadowProtect, system backup, system state, VMware, Hyper-V, cloud file, Office 365.
		// Each module's flag comes from valueSettings, and the second ModuleBean argument is
		// always true here. The same list is repeated in every bean builder below, so a change to
		// it must be made in all of them.
		editDestinationsBean.setAppliedModules(new AppliedModulesBean(valueSettings.getID(), valueSettings.getName(), valueSettings.getType(),
				new ModuleBean(valueSettings.isFile(), true),
				new ModuleBean(valueSettings.isDomino(), true),
				new ModuleBean(valueSettings.isNotes(), true),
				new ModuleBean(valueSettings.isMsExServer(), true),
				new ModuleBean(valueSettings.isMsExMail(), true),
				new ModuleBean(valueSettings.isMssql(), true),
				new ModuleBean(valueSettings.isMysql(), true),
				new ModuleBean(valueSettings.isOracle(), true),
				new ModuleBean(valueSettings.isShadowProtect(), true),
				new ModuleBean(valueSettings.isWinSysBkp(), true),
				new ModuleBean(valueSettings.isWinSysStateBkp(), true),
				new ModuleBean(valueSettings.isVmware(), true),
				new ModuleBean(valueSettings.isMsHyperV(), true),
				new ModuleBean(valueSettings.isCloudFile(), true),
				new ModuleBean(valueSettings.isOffice365(), true),
				new AppliedModulesBean.ModeBean(false, valueSettings.getMode()),
				new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request))
		));

		// The result always has its applied modules set, whatever EditUser.editDestination filled
		// in.
		return editDestinationsBean;
	}

	/**
	 *******************************************************************************************************
	 * Edit EditInFileDeltaBean if any
	 *
	 * @param  defaultValues        		A DefaultValues object
	 * @param  request                    	A HttpServletRequest object
	 * @param  editDefaultValuesBean        A EditDefaultValuesBean object
	 *******************************************************************************************************
	 */
	private void editInFileDelta(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		// Without in-file delta settings the bean is left as it is: no ValuesBean is created and
		// the existing bean list is kept.
		if (defaultValues == null || defaultValues.getInFileDeltaSettingsList() == null)
		{
			return;
		}

		// An existing ValuesBean is reused so any other state on it survives. Only its enable flag
		// is overwritten below.
		ValuesBean  valuesBean = editDefaultValuesBean.getInFileDelta();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editDefaultValuesBean.setInFileDelta(valuesBean);
		}

		InFileDeltaSettingsList settingsList = defaultValues.getInFileDeltaSettingsList();
		valuesBean.setEnable(settingsList.isEnable());
		// The bean list is replaced on every call, not appended to, so calling this twice does not
		// duplicate entries.
		editDefaultValuesBean.setEditInFileDeltaBeanList(getEditInFileDeltaBeanList(request, settingsList) );
	}

	/**
	 *******************************************************************************************************
	 * get the EditInFileDeltaBean list
	 *
	 * @param  request 						A HttpServletRequest object
	 * @param  inFileDeltaSettingsList      A InFileDeltaSettingsList object
	 *******************************************************************************************************
	 */
	public static ArrayList<EditInFileDeltaBean> getEditInFileDeltaBeanList(HttpServletRequest request, InFileDeltaSettingsList inFileDeltaSettingsList)
	{
		// Returns an empty list, never null, when either argument is missing.
		ArrayList<EditInFileDeltaBean> editInFileDeltaBeanList = new ArrayList<EditInFileDeltaBean>();
		if (request == null || inFileDeltaSettingsList == null)
		{
			return editInFileDeltaBeanList;
		}

		// The raw (List) cast skips generic checking. An element that is not an
		// InFileDeltaSettings fails with ClassCastException when the loop assigns it, not at the
		// cast.
		for (com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings inFileDeltaSettings : (List<com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings>) (List) inFileDeltaSettingsList.getList())
		{
			EditInFileDeltaBean editInFileDeltaBean = ShowAccess.getEditInFileDeltaBean(request, inFileDeltaSettings);

			editInFileDeltaBeanList.add(editInFileDeltaBean);
		}

		return editInFileDeltaBeanList;
	}

	/**
	 *******************************************************************************************************
	 * Get the EditInFileDeltaBean
	 *
	 * @param  request 						A HttpServletRequest object
	 * @param  inFileDeltaSettings          A InFileDeltaSettings object
	 *******************************************************************************************************
	 */
	public static EditInFileDeltaBean getEditInFileDeltaBean(HttpServletRequest request, com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings inFileDeltaSettings)
	{
		// A null inFileDeltaSettings, or null applied values, throws NullPointerException here or
		// at getID below.
		AppliedValueSettings valueSettings  = inFileDeltaSettings.getAppliedValueSettings();

		EditInFileDeltaBean editInFileDeltaBean = new EditInFileDeltaBean();

		EditUser.editInFileDelta(false, inFileDeltaSettings, request, editInFileDeltaBean);

		editInFileDeltaBean.setAppliedModules(new AppliedModulesBean(valueSettings.getID(), valueSettings.getName(), valueSettings.getType(),
				new ModuleBean(valueSettings.isFile(), true),
				new ModuleBean(valueSettings.isDomino(), true),
				new ModuleBean(valueSettings.isNotes(), true),
				new ModuleBean(valueSettings.isMsExServer(), true),
				new ModuleBean(valueSettings.isMsExMail(), true),
				new ModuleBean(valueSettings.isMssql(), true),
				new ModuleBean(valueSettings.isMysql(), true),
				new ModuleBean(valueSettings.isOracle(), true),
				new ModuleBean(valueSettings.isShadowProtect(), true),
				new ModuleBean(valueSettings.isWinSysBkp(), true),
				new ModuleBean(valueSettings.isWinSysStateBkp(), true),
				new ModuleBean(valueSettings.isVmware(), true),
				new ModuleBean(valueSettings.isMsHyperV(), true),
				new ModuleBean(valueSettings.isCloudFile(), true),
				new ModuleBean(valueSettings.isOffice365(), true),
				new AppliedModulesBean.ModeBean(false, valueSettings.getMode()),
				new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request))
		));

		return editInFileDeltaBean;
	}

	/**
	 *******************************************************************************************************
	 * Edit ValuesBean for "RetentionPolicy" product and EditRetentionPolicyBean if any
	 *
	 * @param  defaultValues        		A DefaultValues object
	 * @param  request                    	A HttpServletRequest object
	 * @param  editDefaultValuesBean        A EditDefaultValuesBean object
	 *******************************************************************************************************
	 */
	private void editRetentionPolicy(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		// Without retention settings, editDefaultValuesBean is not touched.
		if (defaultValues == null || defaultValues.getRetentionPolicySettingsList() == null)
		{
			return;
		}

		ValuesBean valuesBean = editDefaultValuesBean.getRetentionPolicy();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editDefaultValuesBean.setRetentionPolicy(valuesBean);
		}

		RetentionPolicySettingsList settingsList = defaultValues.getRetentionPolicySettingsList();
		valuesBean.setEnable(settingsList.isEnable());
		// Replaces any earlier retention bean list. The enable flag comes from the settings list
		// as a whole, not from any single entry.
		editDefaultValuesBean.setEditRetentionPolicyBeanList(getEditRetentionPolicyBeanList(request, settingsList) );
	}

	/**
	 *******************************************************************************************************
	 * Get the EditRetentionPolicyBean list
	 *
	 * @param  request 						A HttpServletRequest object
	 * @param  retentionPolicySettingsList  A RetentionPolicySettingsList object
	 *******************************************************************************************************
	 */
	public static ArrayList<EditRetentionPolicyBean> getEditRetentionPolicyBeanList(HttpServletRequest request, RetentionPolicySettingsList retentionPolicySettingsList)
	{
		// Returns an empty list, never null, when either argument is missing.
		ArrayList<EditRetentionPolicyBean> editRetentionPolicyBeanList = new ArrayList<EditRetentionPolicyBean>();
		if (request == null || retentionPolicySettingsList == null)
		{
			return editRetentionPolicyBeanList;
		}

		// Unchecked cast as above: every element must be a RetentionPolicySettings, or the loop
		// throws ClassCastException.
		for (com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings retentionPolicySettings : (List<com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings>) (List) retentionPolicySettingsList.getList())
		{
			EditRetentionPolicyBean editRetentionPolicyBean = getEditRetentionPolicyBean(request, retentionPolicySettings);

			editRetentionPolicyBeanList.add(editRetentionPolicyBean);
		}

		return editRetentionPolicyBeanList;
	}

	/**
	 *******************************************************************************************************
	 * Get the EditRetentionPolicyBean
	 *
	 * @param  request 						A HttpServletRequest object
	 * @param  retentionPolicySettings      A RetentionPolicySettings object
	 *******************************************************************************************************
	 */
	public static EditRetentionPolicyBean getEditRetentionPolicyBean(HttpServletRequest request, com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings retentionPolicySettings)
	{
		// The applied values are read before EditUser fills the bean, but they are only used for
		// the module tag.
		AppliedValueSettings valueSettings = retentionPolicySettings.getAppliedValueSettings();
		EditRetentionPolicyBean retentionPolicyBean = new EditRetentionPolicyBean();
		EditUser.editRetentionPolicy(false, retentionPolicySettings, request, retentionPolicyBean);
		retentionPolicyBean.setAppliedModules(new AppliedModulesBean(valueSettings.getID(), valueSettings.getName(), valueSettings.getType(),
																new ModuleBean(valueSettings.isFile(), true),
																new ModuleBean(valueSettings.isDomino(), true),
																new ModuleBean(valueSettings.isNotes(), true),
																new ModuleBean(valueSettings.isMsExServer(), true),
																new ModuleBean(valueSettings.isMsExMail(), true),
																new ModuleBean(valueSettings.isMssql(), true),
																new ModuleBean(valueSettings.isMysql(), true),
																new ModuleBean(valueSettings.isOracle(), true),
																new ModuleBean(valueSettings.isShadowProtect(), true),
																new ModuleBean(valueSettings.isWinSysBkp(), true),
																new ModuleBean(valueSettings.isWinSysStateBkp(), true),
																new ModuleBean(valueSettings.isVmware(), true),
																new ModuleBean(valueSettings.isMsHyperV(), true),
																new ModuleBean(valueSettings.isCloudFile(), true),
																new ModuleBean(valueSettings.isOffice365(), true),
																new AppliedModulesBean.ModeBean(false, valueSettings.getMode()),
																new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request))));
		return retentionPolicyBean;
	}

	/**
	 *******************************************************************************************************
	 * Edit ValuesBean for "Command Tool" product and EditCommandsBean if any
	 *
	 * @param  defaultValues        		A DefaultValues object
	 * @param  request                    	A HttpServletRequest object
	 * @param  editDefaultValuesBean        A EditDefaultValuesBean object
	 *******************************************************************************************************
	 */
	private void editCommands(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		// Unlike editInFileDelta and editRetentionPolicy, a null request also skips this step,
		// leaving the command-line tool values unchanged.
		if (defaultValues == null || defaultValues.getCommandSettingsList() == null || request == null)
		{
			return;
		}

		// The command settings are stored under the command-line tool slot of
		// editDefaultValuesBean.
		ValuesBean valuesBean = editDefaultValuesBean.getCommandLineTool();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editDefaultValuesBean.setCommandLineTool(valuesBean);
		}

		CommandSettingsList settingsList = defaultValues.getCommandSettingsList();
		valuesBean.setEnable(settingsList.isEnable());
		// Replaces any earlier command bean list.
		editDefaultValuesBean.setEditCommandsBeanList(getEditCommandsBeanList(request, settingsList) );
	}

	/**
	 *******************************************************************************************************
	 * Get the EditCommandsBean list
	 *
	 * @param  request 						A HttpServletRequest object
	 * @param  commandSettingsList          A CommandSettingsList object
	 *******************************************************************************************************
	 */
	public static ArrayList<EditCommandsBean> getEditCommandsBeanList(HttpServletRequest request, CommandSettingsList commandSettingsList)
	{
		// Only the settings list is checked, so a null request still reaches getEditCommandsBean
		// and EditUser.getOSList.
		ArrayList<EditCommandsBean> editCommandsBeanList = new ArrayList<EditCommandsBean>();
		if (commandSettingsList == null)
		{
			return editCommandsBeanList;
		}

		// Unchecked cast: every element must be a CommandSettings.
		for (CommandSettings commandSettings : (List<CommandSettings>) (List) commandSettingsList.getList())
		{
			EditCommandsBean editCommandsBean = ShowAccess.getEditCommandsBean(request, commandSettings);

			editCommandsBeanList.add(editCommandsBean);
		}

		return editCommandsBeanList;
	}

	/**
	 *******************************************************************************************************
	 * Get the EditCommandsBean
	 *
	 * @param  request 						A HttpServletRequest object
	 * @param  commandSettings              A CommandSettings object
	 *******************************************************************************************************
	 */
	public static EditCommandsBean getEditCommandsBean(HttpServletRequest request, CommandSettings commandSettings)
	{
		// A null commandSettings throws NullPointerException here.
		AppliedValueSettings valueSettings  = commandSettings.getAppliedValueSettings();

		EditCommandsBean editCommandsBean = new EditCommandsBean();

		// Only the pre- and post-command lists are passed on, not the request, so the command part
		// of the bean depends on the settings alone. The request is still used below for the OS
		// list.
		EditUser.editCommands(false, commandSettings.getPreCommandList(), commandSettings.getPostCommandList(), editCommandsBean);

		// Unlike the destination, in-file delta, retention and reminder builders, this ModeBean
		// gets true as its first argument. Keep the difference if these builders are merged.
		editCommandsBean.setAppliedModules(new AppliedModulesBean(valueSettings.getID(), valueSettings.getName(), valueSettings.getType(),
				new ModuleBean(valueSettings.isFile(), true),
				new ModuleBean(valueSettings.isDomino(), true),
				new ModuleBean(valueSettings.isNotes(), true),
				new ModuleBean(valueSettings.isMsExServer(), true),
				new ModuleBean(valueSettings.isMsExMail(), true),
				new ModuleBean(valueSettings.isMssql(), true),
				new ModuleBean(valueSettings.isMysql(), true),
				new ModuleBean(valueSettings.isOracle(), true),
				new ModuleBean(valueSettings.isShadowProtect(), true),
				new ModuleBean(valueSettings.isWinSysBkp(), true),
				new ModuleBean(valueSettings.isWinSysStateBkp(), true),
				new ModuleBean(valueSettings.isVmware(), true),
				new ModuleBean(valueSettings.isMsHyperV(), true),
				new ModuleBean(valueSettings.isCloudFile(), true),
				new ModuleBean(valueSettings.isOffice365(), true),
				new AppliedModulesBean.ModeBean(true, valueSettings.getMode()),
				new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request))
		));

		return editCommandsBean;
	}

	/**
	 *******************************************************************************************************
	 * Edit ValuesBean for "ReminderAlert" product and EditReminderBean if any
	 *
	 * @param  defaultValues        		A DefaultValues object
	 * @param  isUseSambr                 	Passed on to EditUser.editReminder
	 * @param  isUseWebRdrSab            	Passed on to EditUser.editReminder
	 * @param  request                   	A HttpServletRequest object
	 * @param  editDefaultValuesBean        A EditDefaultValuesBean object
	 *******************************************************************************************************
	 */
	private void editReminder(DefaultValues defaultValues, boolean isUseSambr, boolean isUseWebRdrSab, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		// A null request, null defaults or no reminder settings leaves the reminder values
		// unchanged.
		if (request == null || defaultValues == null || defaultValues.getReminderSettingsList() == null)
		{
			return;
		}

		ValuesBean valuesBean = editDefaultValuesBean.getReminder();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editDefaultValuesBean.setReminder(valuesBean);
		}

		ReminderSettingsList settingsList = defaultValues.getReminderSettingsList();
		valuesBean.setEnable(settingsList.isEnable());
		// Replaces any earlier reminder bean list. The two flags only affect how each reminder
		// bean is filled.
		editDefaultValuesBean.setEditReminderBeanList(getEditReminderBeanList(isUseSambr, isUseWebRdrSab, request, settingsList) );
	}

	/**
	 *******************************************************************************************************
	 * Get the EditReminderBean list
	 *
	 * @param  isUseSambr                 	Passed on to EditUser.editReminder
	 * @param  isUseWebRdrSab            	Passed on to EditUser.editReminder
	 * @param  request                      A HttpServletRequest object
	 * @param  settingsList                 A ReminderSettingsList object
	 *******************************************************************************************************
	 */
	public static ArrayList<EditReminderBean> getEditReminderBeanList(boolean isUseSambr, boolean isUseWebRdrSab, HttpServletRequest request, ReminderSettingsList settingsList)
	{
		ArrayList<EditReminderBean> editReminderBeanList = new ArrayList<EditReminderBean>();
		// As with commands, a null request is not rejected here; only a null settings list gives
		// an empty result.
		if (settingsList == null)
		{
			return editReminderBeanList;
		}

		// Each entry adds exactly one bean, the one returned by getEditReminderBean. The list
		// keeps the order of settingsList.getList().
		for (com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings reminderSettings : (List<com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings>) (List) settingsList.getList())
		{
			AppliedValueSettings valueSettings = reminderSettings.getAppliedValueSettings();
			EditReminderBean editReminderBean = new EditReminderBean();
			// isUseSambr and isUseWebRdrSab are passed through to EditUser.editReminder unchanged,
			// in the same order as in getEditReminderBean.
			EditUser.editReminder(false, isUseSambr, isUseWebRdrSab, reminderSettings, editReminderBean);
			editReminderBean.setAppliedModules(new AppliedModulesBean(valueSettings.getID(), valueSettings.getName(), valueSettings.getType(),
																	new ModuleBean(valueSettings.isFile(), true),
																	new ModuleBean(valueSettings.isDomino(), true),
																	new ModuleBean(valueSettings.isNotes(), true),
																	new ModuleBean(valueSettings.isMsExServer(), true),
																	new ModuleBean(valueSettings.isMsExMail(), true),
																	new ModuleBean(valueSettings.isMssql(), true),
																	new ModuleBean(valueSettings.isMysql(), true),
																	new ModuleBean(valueSettings.isOracle(), true),
																	new ModuleBean(valueSettings.isShadowProtect(), true),
																	new ModuleBean(valueSettings.isWinSysBkp(), true),
																	new ModuleBean(valueSettings.isWinSysStateBkp(), true),
																	new ModuleBean(valueSettings.isVmware(), true),
																	new ModuleBean(valueSettings.isMsHyperV(), true),
																	new ModuleBean(valueSettings.isCloudFile(), true),
																	new ModuleBean(valueSettings.isOffice365(), true),
																	new AppliedModulesBean.ModeBean(false, valueSettings.getMode()),
																	new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request))));
			editReminderBeanList.add(getEditReminderBean(isUseSambr, isUseWebRdrSab, request, reminderSettings));
		}

		return editReminderBeanList;
	}

	/**
	 *******************************************************************************************************
	 * Get the EditReminderBean
	 *
	 * @param  isUseSambr                 	Passed on to EditUser.editReminder
	 * @param  isUseWebRdrSab            	Passed on to EditUser.editReminder
	 * @param  request                      A HttpServletRequest object
	 * @param  settings                     A ReminderSettings object
	 *******************************************************************************************************
	 */
	public static EditReminderBean getEditReminderBean(boolean isUseSambr, boolean isUseWebRdrSab, HttpServletRequest request, com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings settings)
	{
		// A null settings throws NullPointerException here, before any bean is created.
		AppliedValueSettings valueSettings = settings.getAppliedValueSettings();
		EditReminderBean editReminderBean = new EditReminderBean();
		EditUser.editReminder(false, isUseSambr, isUseWebRdrSab, settings, editReminderBean);
		editReminderBean.setAppliedModules(new AppliedModulesBean(valueSettings.getID(), valueSettings.getName(), valueSettings.getType(),
																new ModuleBean(valueSettings.isFile(), true),
																new ModuleBean(valueSettings.isDomino(), true),
																new ModuleBean(valueSettings.isNotes(), true),
																new ModuleBean(valueSettings.isMsExServer(), true),
																new ModuleBean(valueSettings.isMsExMail(), true),
																new ModuleBean(valueSettings.isMssql(), true),
																new ModuleBean(valueSettings.isMysql(), true),
																new ModuleBean(valueSettings.isOracle(), true),
																new ModuleBean(valueSettings.isShadowProtect(), true),
																new ModuleBean(valueSettings.isWinSysBkp(), true),
																new ModuleBean(valueSettings.isWinSysStateBkp(), true),
																new ModuleBean(valueSettings.isVmware(), true),
																new ModuleBean(valueSettings.isMsHyperV(), true),
																new ModuleBean(valueSettings.isCloudFile(), true),
																new ModuleBean(valueSettings.isOffice365(), true),
																new AppliedModulesBean.ModeBean(false, valueSettings.getMode()),
																new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request))));
		return editReminderBean;
	}

	/**
	 *******************************************************************************************************
	 * Edit ValuesBean for "BandwidthControl" product and EditBandwidthControlsBean if any
	 *
	 * @param  defaultValues        		A DefaultValues object
	 * @param  request                      A HttpServletRequest object
	 * @param  editDefaultValuesBean        A EditDefaultValuesBean object
	 *******************************************************************************************************
	 */
	private void editBandwidthControl(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		// A null request, null defaults or no bandwidth settings leaves the bandwidth values
		// unchanged.
		if (defaultValues == null || request == null || defaultValues.getBandwidthControlSettingsList() == null)
		{
			return;
		}

		ValuesBean valuesBean = editDefaultValuesBean.getBandwidthControl();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editDefaultValuesBean.setBandwidthControl(valuesBean);
		}

		BandwidthControlSettingsList settingsList = defaultValues.getBandwidthControlSettingsList();
		valuesBean.setEnable(settingsList.isEnable());
		// Replaces any earlier bandwidth bean list. The enable flag mirrors the settings list.
		editDefaultValuesBean.setEditBandwidthControlsBeanList(getEditBandwidthControlsBeanList(request, settingsList) );
	}

	/**
	 *******************************************************************************************************
	 * Get the EditBandwidthControlsBean list
	 *
	 * @param  request                      A HttpServletRequest object
	 * @param  settingsList                 A BandwidthControlSettingsList object
	 *******************************************************************************************************
	 */
	public static ArrayList<EditBandwidthControlsBean> getEditBandwidthControlsBeanList(HttpServletRequest request, BandwidthControlSettingsList settingsList)
	{
		// Returns an empty list, never null, when there is no settings list.
		ArrayList<EditBandwidthControlsBean> list = new ArrayList<EditBandwidthControlsBean>();
		if (settingsList == null)
		{
			return list;
		}

		// Unchecked cast: every element must be a BandwidthControlSettings. Each one is converted
		// by getEditBandwidthControlsBean, in list order.
		for(com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings settings : (List<com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings>) (List) settingsList.getList())
		{
			list.add(getEditBandwidthControlsBean(request, settings));
		}

		return list;
	}
	/**
	 * Builds the edit bean for one bandwidth-control entry. The settings must carry non-null
	 * applied-value settings, because every module flag is read from them without a check.
	 */
	public static EditBandwidthControlsBean getEditBandwidthControlsBean(HttpServletRequest request, com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings bcs)
	{
		AppliedValueSettings avs = bcs.getAppliedValueSettings();
		
		EditBandwidthControlsBean eBean = new EditBandwidthControlsBean();
		// The first argument is false here, the same as in the allowed-IP path below, so both fill
		// their beans the same way.
		EditUser.editBandwidthControls(false, bcs, request, eBean);
		
		// Each module flag is copied from the applied-value settings and paired with true. The OS
		// bean is built with an empty selected OS, so this entry shows no OS choice. Only the
		// temporary-directory bean passes the stored OS.
		AppliedModulesBean aBean = new AppliedModulesBean(avs.getID(), avs.getName(), avs.getType(), new ModuleBean(avs.isFile(), true), new ModuleBean(avs.isDomino(), true), new ModuleBean(avs.isNotes(), true), new ModuleBean(avs.isMsExServer(), true), new ModuleBean(avs.isMsExMail(), true), new ModuleBean(avs.isMssql(), true), new ModuleBean(avs.isMysql(), true), new ModuleBean(avs.isOracle(), true), new ModuleBean(avs.isShadowProtect(), true), new ModuleBean(avs.isWinSysBkp(), true), new ModuleBean(avs.isWinSysStateBkp(), true), new ModuleBean(avs.isVmware(), true), new ModuleBean(avs.isMsHyperV(), true), new ModuleBean(avs.isCloudFile(), true), new ModuleBean(avs.isOffice365(), true), new AppliedModulesBean.ModeBean(false, avs.getMode()), new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request)));
		eBean.setAppliedModules(aBean);
		
		return eBean;
	}
	
	/**
	 * Copies the allowed-IP defaults into the page bean. It returns without changes when the
	 * defaults, their list or the request is missing.
	 */
	private void editAllowedIP(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defaultValues == null || defaultValues.getAllowedIPSettingsList() == null || request == null)
		{
			return;
		}
		
		// The values bean is created on first use, so an existing one keeps its other fields and
		// only its enable flag is overwritten.
		ValuesBean valBean = bean.getAllowedIP();
		if (valBean == null)
		{
			valBean = new ValuesBean();
			bean.setAllowedIP(valBean);
		}
		
		AllowedIPSettingsList list = defaultValues.getAllowedIPSettingsList();
		// The enable flag on the values bean is the list-level switch. Each entry's own settings
		// are carried by the beans in the list below.
		valBean.setEnable(list.isEnable());
		bean.setEditAllowedIPsBeanList(getEditAllowedIPsBeanList(request, list));
	}
	
	/**
	 * Always returns a list, never null. A null settings list gives an empty list, and each entry
	 * becomes one bean in the same order.
	 */
	public static ArrayList<EditAllowedIPsBean> getEditAllowedIPsBeanList(HttpServletRequest request, AllowedIPSettingsList list)
	{
		ArrayList<EditAllowedIPsBean> editBeanList = new ArrayList<EditAllowedIPsBean>();
		
		if(list == null)
		{
			return editBeanList;
		}
		
		for(AllowedIPSettings ais : list.getList())
		{
			EditAllowedIPsBean eBean = getEditAllowedIPsBean(request, ais);
			editBeanList.add(eBean);
		}
		return editBeanList;
	}
	
	/**
	 * Builds the edit bean for one allowed-IP entry. Its applied-module bean is built exactly like
	 * the bandwidth-control one.
	 */
	public static EditAllowedIPsBean getEditAllowedIPsBean(HttpServletRequest request, AllowedIPSettings ais)
	{
		AppliedValueSettings avs = ais.getAppliedValueSettings();
		
		EditAllowedIPsBean eBean = new EditAllowedIPsBean();
		EditUser.editAllowedIPs(false, ais.getAllowedIPList(), eBean);
		
		AppliedModulesBean aBean = new AppliedModulesBean(avs.getID(), avs.getName(), avs.getType(), new ModuleBean(avs.isFile(), true), new ModuleBean(avs.isDomino(), true), new ModuleBean(avs.isNotes(), true), new ModuleBean(avs.isMsExServer(), true), new ModuleBean(avs.isMsExMail(), true), new ModuleBean(avs.isMssql(), true), new ModuleBean(avs.isMysql(), true), new ModuleBean(avs.isOracle(), true), new ModuleBean(avs.isShadowProtect(), true), new ModuleBean(avs.isWinSysBkp(), true), new ModuleBean(avs.isWinSysStateBkp(), true), new ModuleBean(avs.isVmware(), true), new ModuleBean(avs.isMsHyperV(), true), new ModuleBean(avs.isCloudFile(), true), new ModuleBean(avs.isOffice365(), true), new AppliedModulesBean.ModeBean(false, avs.getMode()), new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request)));
		eBean.setAppliedModules(aBean);
		
		return eBean;
	}
	
	/**
	 * Fills every section under "others". Each step creates the shared OthersBean if it is
	 * missing, so the steps can run in any order. Each step also skips itself when its own
	 * settings list is null, leaving the other sections in place.
	 */
	private void editOthers(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defaultValues == null || request == null || bean == null)
		{
			return;
		}
		
		editTempDir(defaultValues, request, bean);
		editFollowLink(defaultValues, request, bean);
		editVolumeShadowCopy(defaultValues, request, bean);
		editFilePermissions(defaultValues, request, bean);
		editArchivedLogDeletion(defaultValues, request, bean);
		editOpenDirect(defaultValues, request, bean);
		editGranularRestore(defaultValues, request, bean);
		editCompressions(defaultValues, request, bean);
		editEncryption(defaultValues, request, bean);
	}
	
	/**
	 * Unlike the sibling steps, this one does not test the request itself. It passes the request
	 * on to the helpers.
	 */
	private void editTempDir(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defaultValues == null || defaultValues.getTemporaryDirectorySettingsList() == null)
		{
			return;
		}
		
		EditDefaultValuesBean$OthersBean oBean = bean.getOthers();
		if (oBean == null)
		{
			oBean = new EditDefaultValuesBean$OthersBean();
			bean.setOthers(oBean);
		}
		
		ValuesBean valBean = oBean.getTemporaryDirectory();
		if (valBean == null)
		{
			valBean = new ValuesBean();
			oBean.setTemporaryDirectory(valBean);
		}
		
		TemporaryDirectorySettingsList tempDirList = defaultValues.getTemporaryDirectorySettingsList();
		
		valBean.setEnable(tempDirList.isEnable());
		// true marks this as the default-values page, so each entry's bean shows the
		// remove-temporary-files option.
		oBean.setEditTemporaryDirectoryBeanList(getEditTempDirBeanList(request, tempDirList, true));
	}
	
	/**
	 * Always returns a list, never null, with one EditOthersBean per entry in list order. Only the
	 * temp-dir part of each wrapper is set.
	 */
	public static ArrayList<EditOthersBean> getEditTempDirBeanList(HttpServletRequest request, TemporaryDirectorySettingsList tempDirList, boolean isEditDefaultValue)
	{
		ArrayList<EditOthersBean> editTempDirBeanList = new ArrayList<EditOthersBean>();
		
		if(tempDirList == null)
		{
			return editTempDirBeanList;
		}
		
		for(TemporaryDirectorySettings tds : tempDirList.getList())
		{
			EditOthersBean eBean = new EditOthersBean();
			eBean.setTempDir(getTempDirBean(request, tds, isEditDefaultValue));
			editTempDirBeanList.add(eBean);
		}
		return editTempDirBeanList;
	}
	
	/**
	 * isEditDefaultValue only controls whether the remove option is shown. The path and the remove
	 * flag are copied whatever its value.
	 */
	public static EditOthersBean$TempDirBean getTempDirBean(HttpServletRequest request, TemporaryDirectorySettings tds, boolean isEditDefaultValue)
	{
		AppliedValueSettings avs = tds.getAppliedValueSettings();
		
		EditOthersBean$TempDirBean tBean = new EditOthersBean$TempDirBean();
		tBean.setPath(tds.getPath());
		tBean.setRemove(tds.isRemoveFiles());
		
		// This is the only builder that passes true and the stored OS from the applied-value
		// settings into the OS bean. Temporary directories are therefore edited per OS, while the
		// other sections use an empty OS.
		AppliedModulesBean aBean = new AppliedModulesBean(avs.getID(), avs.getName(), avs.getType(), new ModuleBean(avs.isFile(), true), new ModuleBean(avs.isDomino(), true), new ModuleBean(avs.isNotes(), true), new ModuleBean(avs.isMsExServer(), true), new ModuleBean(avs.isMsExMail(), true), new ModuleBean(avs.isMssql(), true), new ModuleBean(avs.isMysql(), true), new ModuleBean(avs.isOracle(), true), new ModuleBean(avs.isShadowProtect(), true), new ModuleBean(avs.isWinSysBkp(), true), new ModuleBean(avs.isWinSysStateBkp(), true), new ModuleBean(avs.isVmware(), true), new ModuleBean(avs.isMsHyperV(), true), new ModuleBean(avs.isCloudFile(), true), new ModuleBean(avs.isOffice365(), true), new AppliedModulesBean.ModeBean(false, avs.getMode()), new AppliedModulesBean$OSBean(true, false, avs.getOS(), EditUser.getOSList(request)));
		tBean.setAppliedModules(aBean);
		tBean.setShowRemoveTemp(isEditDefaultValue);
		return tBean;
	}
	
	/**
	 * Copies the follow-link defaults. It follows the same create-if-missing pattern as the other
	 * sections, and the list-level enable flag goes on the values bean.
	 */
	private void editFollowLink(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defaultValues == null || request == null || defaultValues.getFollowLinkSettingsList() == null)
		{
			return;
		}
		
		EditDefaultValuesBean$OthersBean oBean = bean.getOthers();
		if (oBean == null)
		{
			oBean = new EditDefaultValuesBean$OthersBean();
			bean.setOthers(oBean);
		}
		
		ValuesBean valBean = oBean.getFollowLink();
		if (valBean == null)
		{
			valBean = new ValuesBean();
			oBean.setFollowLink(valBean);
		}
		
		FollowLinkSettingsList list = defaultValues.getFollowLinkSettingsList();
		valBean.setEnable(list.isEnable());
		oBean.setEditFollowLinkBeanList(getEditFollowLinkBeanList(request, list));
	}
	
	/**
	 * Always returns a list, never null. A null list gives an empty list, and each wrapper carries
	 * only its follow-link bean.
	 */
	public static ArrayList<EditOthersBean> getEditFollowLinkBeanList(HttpServletRequest request, FollowLinkSettingsList list)
	{
		ArrayList<EditOthersBean> editFollowLinkBeanList = new ArrayList<EditOthersBean>();
		
		if(list == null)
		{
			return editFollowLinkBeanList;
		}
		
		for(FollowLinkSettings fls : list.getList())
		{
			EditOthersBean eBean = new EditOthersBean();
			eBean.setFollowLinkBean(getFollowLinkBean(request, fls));
			editFollowLinkBeanList.add(eBean);
		}
		return editFollowLinkBeanList;
	}
	
	/**
	 * This section uses the single AppliedModuleBean form, not AppliedModulesBean. Its modules
	 * come from the converted applied-module settings list, and its Windows types come from the
	 * request. The version, Exchange, VMware and SQL beans are fresh empty instances.
	 */
	public static EditOthersBean$FollowLinkBean getFollowLinkBean(HttpServletRequest request, FollowLinkSettings fls)
	{
		AppliedValueSettings avs = fls.getAppliedValueSettings();
		
		EditOthersBean$FollowLinkBean fBean = new EditOthersBean$FollowLinkBean();
		fBean.setEnable(fls.isEnable());
		
		// The page name passed last tells the shared bean which page it belongs to. It must match
		// the section being built.
		AppliedModuleBean abean = new AppliedModuleBean(avs.getID(), avs.getName(), avs.getType(), PolicyUtil.toAppliedModule(avs.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(), new AppliedModuleBean$ModeBean(false, avs.getMode()), new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean$Page.FOLLOW_LINK.getName(), new AppliedModuleBean$MssqlBean());
		fBean.setAppliedModule(abean);
		
		// The read-only flag comes from the stored entry, so a read-only setting stays locked on
		// the page.
		fBean.setReadOnly(fls.isReadOnly());
		
		return fBean;
	}
	
	/**
	 * Copies the volume-shadow-copy defaults the same way as follow-link, into their own values
	 * bean and bean list.
	 */
	private void editVolumeShadowCopy(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defaultValues == null || request == null || defaultValues.getVolumeShadowCopySettingsList() == null)
		{
			return;
		}
		
		EditDefaultValuesBean$OthersBean oBean = bean.getOthers();
		if (oBean == null)
		{
			oBean = new EditDefaultValuesBean$OthersBean();
			bean.setOthers(oBean);
		}
		
		ValuesBean valBean = oBean.getVolumeShadowCopy();
		if (valBean == null)
		{
			valBean = new ValuesBean();
			oBean.setVolumeShadowCopy(valBean);
		}
		
		VolumeShadowCopySettingsList list = defaultValues.getVolumeShadowCopySettingsList();
		valBean.setEnable(list.isEnable());
		oBean.setEditVolumeShadowCopyBeanList(getEditVolumeShadowCopyBeanList(request, list));
	}
	
	/**
	 * Always returns a list, never null. A null list gives an empty list, and each wrapper carries
	 * only its volume-shadow-copy bean.
	 */
	public static ArrayList<EditOthersBean> getEditVolumeShadowCopyBeanList(HttpServletRequest request, VolumeShadowCopySettingsList list)
	{
		ArrayList<EditOthersBean> editVolumeShadowCopyBeanList = new ArrayList<EditOthersBean>();
		
		if(list == null)
		{
			return editVolumeShadowCopyBeanList;
		}
		
		for(VolumeShadowCopySettings fls : list.getList())
		{
			EditOthersBean eBean = new EditOthersBean();
			eBean.setVolumeShadowCopy(getVolumeShadowCopyBean(request, fls));
			editVolumeShadowCopyBeanList.add(eBean);
		}
		return editVolumeShadowCopyBeanList;
	}
	
	/**
	 * Builds the bean from the entry's enable and read-only flags plus an applied-module bean
	 * marked with the volume-shadow-copy page name.
	 */
	public static EditOthersBean$VolumeShadowCopyBean getVolumeShadowCopyBean(HttpServletRequest request, VolumeShadowCopySettings vcs)
	{
		AppliedValueSettings avs = vcs.getAppliedValueSettings();
		
		EditOthersBean$VolumeShadowCopyBean vsBean = new EditOthersBean$VolumeShadowCopyBean();
		vsBean.setEnable(vcs.isEnable());
		
		AppliedModuleBean abean = new AppliedModuleBean(avs.getID(), avs.getName(), avs.getType(), PolicyUtil.toAppliedModule(avs.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(), new AppliedModuleBean$ModeBean(false, avs.getMode()), new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean$Page.VOLUMN_SHADOW_COPY.getName(), new AppliedModuleBean$MssqlBean());
		vsBean.setAppliedModule(abean);
		
		vsBean.setReadOnly(vcs.isReadOnly());
		
		return vsBean;
	}
	
	/**
	 * Copies the file-permissions defaults with the same null guards and lazy creation as the
	 * other sections.
	 */
	private void editFilePermissions(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defaultValues == null || request == null || defaultValues.getFilePermissionsSettingsList() == null)
		{
			return;
		}
		
		EditDefaultValuesBean$OthersBean oBean = bean.getOthers();
		if (oBean == null)
		{
			oBean = new EditDefaultValuesBean$OthersBean();
			bean.setOthers(oBean);
		}
		
		ValuesBean valBean = oBean.getFilePermissions();
		if (valBean == null)
		{
			valBean = new ValuesBean();
			oBean.setFilePermissions(valBean);
		}
		
		FilePermissionsSettingsList list = defaultValues.getFilePermissionsSettingsList();
		valBean.setEnable(list.isEnable());
		oBean.setEditFilePermissionsBeanList(getEditFilePermissionsBeanList(request, list));
	}
	
	/**
	 * Always returns a list, never null. A null list gives an empty list, and each wrapper carries
	 * only its file-permissions bean.
	 */
	public static ArrayList<EditOthersBean> getEditFilePermissionsBeanList(HttpServletRequest request, FilePermissionsSettingsList list)
	{
		ArrayList<EditOthersBean> editFilePermissionsBeanList = new ArrayList<EditOthersBean>();
		
		if(list == null)
		{
			return editFilePermissionsBeanList;
		}
		
		for(FilePermissionsSettings vcs : list.getList())
		{
			EditOthersBean eBean = new EditOthersBean();
			eBean.setFilePermissions(getFilePermissionsBean(request, vcs));
			editFilePermissionsBeanList.add(eBean);
		}
		return editFilePermissionsBeanList;
	}
	
	/**
	 * The enable and read-only flags are copied as stored. The applied-module bean is built like
	 * the other single-module sections, with the page name given here.
	 */
	public static EditOthersBean$FilePermissionsBean getFilePermissionsBean(HttpServletRequest request, FilePermissionsSettings fls)
	{
		AppliedValueSettings avs = fls.getAppliedValueSettings();
		
		EditOthersBean$FilePermissionsBean fBean = new EditOthersBean$FilePermissionsBean();
		fBean.setEnable(fls.isEnable());
		
		AppliedModuleBean abean = new AppliedModuleBean(avs.getID(), avs.getName(), avs.getType(), PolicyUtil.toAppliedModule(avs.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(), new AppliedModuleBean$ModeBean(false, avs.getMode()), new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean$Page.LOTUS_DOMINO.getName(), new AppliedModuleBean$MssqlBean());
		fBean.setAppliedModule(abean);
		
		fBean.setReadOnly(fls.isReadOnly());
		
		return fBean;
	}
	
	/**
	 * Copies the archived-log-deletion defaults. A null list leaves any existing archived-log
	 * values untouched.
	 */
	private void editArchivedLogDeletion(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defaultValues == null || request == null || defaultValues.getArchivedLogDeletionSettingsList() == null)
		{
			return;
		}
		
		EditDefaultValuesBean$OthersBean oBean = bean.getOthers();
		if (oBean == null)
		{
			oBean = new EditDefaultValuesBean$OthersBean();
			bean.setOthers(oBean);
		}
		
		ValuesBean valBean = oBean.getArchivedLogDeletion();
		if (valBean == null)
		{
			valBean = new ValuesBean();
			oBean.setArchivedLogDeletion(valBean);
		}
		
		ArchivedLogDeletionSettingsList list = defaultValues.getArchivedLogDeletionSettingsList();
		valBean.setEnable(list.isEnable());
		oBean.setEditArchivedLogDeletionBeanList(getEditArchivedLogDeletionBeanList(request, list));
	}
	/**
	 * Applies the "others" group of preempted values in this fixed order; it does nothing if any
	 * argument is null.
	 */
	private void editOthers(PreemptedValues preValues, HttpServletRequest request, EditPreemptedValuesBean bean)
	{
		if (preValues == null || request == null || bean == null)
			return;

		editFollowLink(preValues, request, bean);
		editVolumeShadowCopy(preValues, request, bean);
		editFilePermissions(preValues, request, bean);
		editArchivedLogDeletion(preValues, request, bean);
		editCompressions(preValues, request, bean);
	}

	/**
	 * Wraps each archived log deletion setting in its own EditOthersBean, keeping the list order.
	 * A null settings list gives an empty list, not null.
	 */
	public static ArrayList<EditOthersBean> getEditArchivedLogDeletionBeanList(HttpServletRequest request, ArchivedLogDeletionSettingsList settingsList)
	{
		ArrayList<EditOthersBean> archivedLogDeletionBeanList = new ArrayList<EditOthersBean>();
		if (settingsList == null)
			return archivedLogDeletionBeanList;

		// The raw cast lets the list returned by getList be iterated as this element type; an
		// element of another type fails with ClassCastException inside the loop.
		List<ArchivedLogDeletionSettings> list = (List<ArchivedLogDeletionSettings>) (List) settingsList.getList();
		for (ArchivedLogDeletionSettings archivedLogDeletionSetting : list)
		{
			EditOthersBean editOthersBean = new EditOthersBean();
			editOthersBean.setArchivedLogDeletion(getArchivedLogDeletionBean(request, archivedLogDeletionSetting));

			archivedLogDeletionBeanList.add(editOthersBean);
		}

		return archivedLogDeletionBeanList;
	}

	/**
	 * Expects non-null settings that carry applied value settings; either being null fails with
	 * NullPointerException.
	 */
	public static EditOthersBean$ArchivedLogDeletionBean getArchivedLogDeletionBean(HttpServletRequest request, ArchivedLogDeletionSettings archivedLogDeletionSettings)
	{
		AppliedValueSettings appliedValueSetting = archivedLogDeletionSettings.getAppliedValueSettings();

		EditOthersBean$ArchivedLogDeletionBean bean = new EditOthersBean$ArchivedLogDeletionBean();
		bean.setEnable(archivedLogDeletionSettings.isEnable());
		bean.setDays(archivedLogDeletionSettings.getDays());
		bean.setDayList(EditUser.getArchivedLogDeletionDayList());

		// The module bean is built for the "OBM" Windows type list, with empty Exchange, version,
		// VMware and MSSQL sub-beans, and an OS bean holding an empty string and the OS list from
		// the request. The page name ties it to the archived log deletion page.
		AppliedModuleBean moduleBean = new AppliedModuleBean(appliedValueSetting.getID(), appliedValueSetting.getName(), appliedValueSetting.getType(), PolicyUtil.toAppliedModule(appliedValueSetting.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(), new AppliedModuleBean$ModeBean(false, appliedValueSetting.getMode()), new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean$Page.ARCHIVED_LOG_DELETEION.getName(), new AppliedModuleBean$MssqlBean());
		bean.setAppliedModule(moduleBean);
		bean.setReadOnly(archivedLogDeletionSettings.isReadOnly());

		return bean;
	}

	/**
	 * Fills the OpenDirect part of the default values bean. It returns early on a null defaults
	 * object, a null request or no OpenDirect list, leaving the bean unchanged.
	 */
	private void editOpenDirect(DefaultValues defValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defValues == null || request == null)
			return;

		OpenDirectSettingsList openDirectSettingsList = defValues.getOpenDirectSettingsList();
		if (openDirectSettingsList == null)
			return;

		// The others bean and the OpenDirect values bean are created only when missing, so values
		// already set by earlier edit steps are kept.
		EditDefaultValuesBean$OthersBean others = bean.getOthers();
		if (others == null)
		{
			others = new EditDefaultValuesBean$OthersBean();
			bean.setOthers(others);
		}

		ValuesBean openDirectBean = others.getOpenDirect();
		if (openDirectBean == null)
		{
			openDirectBean = new ValuesBean();
			others.setOpenDirect(openDirectBean);
		}

		openDirectBean.setEnable(openDirectSettingsList.isEnable());
		// Replaces any earlier OpenDirect bean list instead of adding to it.
		others.setEditOpenDirectBeanList(getEditOpenDirectBeanList(request, openDirectSettingsList));
	}

	/**
	 * One EditOthersBean per setting, in list order; a null list gives an empty list.
	 */
	public static ArrayList<EditOthersBean> getEditOpenDirectBeanList(HttpServletRequest request, OpenDirectSettingsList settingsList)
	{
		ArrayList<EditOthersBean> openDirectBeanList = new ArrayList<EditOthersBean>();
		if (settingsList == null)
			return openDirectBeanList;

		List<OpenDirectSettings> list = (List<OpenDirectSettings>) (List) settingsList.getList();
		for (OpenDirectSettings openDirectSettings : list)
		{
			EditOthersBean editOthersBean = new EditOthersBean();
			editOthersBean.setOpenDirect(getOpenDirectBean(request, openDirectSettings));

			openDirectBeanList.add(editOthersBean);
		}

		return openDirectBeanList;
	}

	public static EditOthersBean$OpenDirectBean getOpenDirectBean(HttpServletRequest request, OpenDirectSettings openDirectSettings)
	{
		AppliedValueSettings appliedValueSetting = openDirectSettings.getAppliedValueSettings();
		EditOthersBean$OpenDirectBean bean = new EditOthersBean$OpenDirectBean();

		bean.setEnable(openDirectSettings.isEnable());
		// Built like the archived log deletion module bean, except that the page name is the
		// OpenDirect page.
		bean.setAppliedModule(new AppliedModuleBean(appliedValueSetting.getID(), appliedValueSetting.getName(), appliedValueSetting.getType(), PolicyUtil.toAppliedModule(appliedValueSetting.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(), new AppliedModuleBean$ModeBean(false, appliedValueSetting.getMode()), new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean$Page.OPENDIRECT.getName(), new AppliedModuleBean$MssqlBean()));
		bean.setReadOnly(openDirectSettings.isReadOnly());

		return bean;
	}

	/**
	 * Works like editOpenDirect, but for the granular restore settings.
	 */
	private void editGranularRestore(DefaultValues defValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defValues == null || request == null)
			return;

		GranularRestoreSettingsList granualrRestoreSettingsList = defValues.getGranularRestoreSettingsList();
		if (granualrRestoreSettingsList == null)
			return;

		EditDefaultValuesBean$OthersBean others = bean.getOthers();
		if (others == null)
		{
			others = new EditDefaultValuesBean$OthersBean();
			bean.setOthers(others);
		}

		ValuesBean granularRestoreBean = others.getGranularRestore();
		if (granularRestoreBean == null)
		{
			granularRestoreBean = new ValuesBean();
			others.setGranularRestore(granularRestoreBean);
		}

		granularRestoreBean.setEnable(granualrRestoreSettingsList.isEnable());
		// Replaces any earlier granular restore bean list.
		others.setEditGranularRestoreBeanList(getEditGranularRestoreBeanList(request, granualrRestoreSettingsList));
	}

	/**
	 * One EditOthersBean per setting, in list order; a null list gives an empty list.
	 */
	public static ArrayList<EditOthersBean> getEditGranularRestoreBeanList(HttpServletRequest request, GranularRestoreSettingsList settingsList)
	{
		ArrayList<EditOthersBean> grBeanList = new ArrayList<EditOthersBean>();
		if (settingsList == null)
			return grBeanList;

		List<GranularRestoreSettings> list = (List<GranularRestoreSettings>) (List) settingsList.getList();
		for (GranularRestoreSettings grs : list)
		{
			EditOthersBean editOthersBean = new EditOthersBean();
			editOthersBean.setGranularRestore(getGranularRestoreBean(request, grs));

			grBeanList.add(editOthersBean);
		}

		return grBeanList;
	}

	public static EditOthersBean$GranularRestoreBean getGranularRestoreBean(HttpServletRequest request, GranularRestoreSettings settings)
	{
		AppliedValueSettings appliedValueSetting = settings.getAppliedValueSettings();
		EditOthersBean$GranularRestoreBean bean = new EditOthersBean$GranularRestoreBean();
		bean.setEnable(settings.isEnable());
		// Only the VMware and Hyper-V module beans take true as their second argument; all other
		// modules take false.
		bean.setAppliedModules(new AppliedModulesBean(appliedValueSetting.getID(), appliedValueSetting.getName(), appliedValueSetting.getType(), new AppliedModulesBean.ModuleBean(appliedValueSetting.isFile(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isDomino(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isNotes(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsExServer(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsExMail(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMssql(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMysql(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isOracle(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isShadowProtect(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isWinSysBkp(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isWinSysStateBkp(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isVmware(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsHyperV(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isCloudFile(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isOffice365(), false), new AppliedModulesBean.ModeBean(false, appliedValueSetting.getMode()), new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request))));
		bean.setReadOnly(settings.isReadOnly());

		return bean;
	}

	/**
	 * Works like editOpenDirect, but for compression settings. Note that editOthers calls the
	 * PreemptedValues overload, not this one.
	 */
	private void editCompressions(DefaultValues defValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defValues == null || request == null)
			return;

		CompressionsSettingsList compressionsSettingsList = defValues.getCompressionsSettingsList();
		if (compressionsSettingsList == null)
			return;

		EditDefaultValuesBean$OthersBean others = bean.getOthers();
		if (others == null)
		{
			others = new EditDefaultValuesBean$OthersBean();
			bean.setOthers(others);
		}

		ValuesBean compressionsBean = others.getCompressions();
		if (compressionsBean == null)
		{
			compressionsBean = new ValuesBean();
			others.setCompressions(compressionsBean);
		}

		compressionsBean.setEnable(compressionsSettingsList.isEnable());
		others.setEditCompressionsBeanList(getEditCompressionsBeanList(request, compressionsSettingsList));
	}

	/**
	 * One EditOthersBean per setting, in list order; a null list gives an empty list.
	 */
	public static ArrayList<EditOthersBean> getEditCompressionsBeanList(HttpServletRequest request, CompressionsSettingsList settingsList)
	{
		ArrayList<EditOthersBean> compressionsBeanList = new ArrayList<EditOthersBean>();
		if (settingsList == null)
			return compressionsBeanList;

		List<CompressionsSettings> list = (List<CompressionsSettings>) (List) settingsList.getList();
		for (CompressionsSettings compressionsSetting : list)
		{
			EditOthersBean editOthersBean = new EditOthersBean();
			editOthersBean.setCompressions(getCompressionsBean(request, compressionsSetting));
			compressionsBeanList.add(editOthersBean);
		}

		return compressionsBeanList;
	}

	public static EditOthersBean$CompressionsBean getCompressionsBean(HttpServletRequest request, CompressionsSettings compressionsSettings)
	{
		AppliedValueSettings appliedValueSetting = compressionsSettings.getAppliedValueSettings();
		EditOthersBean$CompressionsBean bean = new EditOthersBean$CompressionsBean();
		// The selected type and the selectable type list are set separately; the list comes from
		// the request.
		bean.setType(compressionsSettings.getType());
		bean.setTypeList(EditUser.getCompressionTypeList(request));
		// Every module flag here is passed with true as its second argument, unlike the granular
		// restore bean, where only VMware and Hyper-V get true.
		bean.setAppliedModules(new AppliedModulesBean(appliedValueSetting.getID(), appliedValueSetting.getName(), appliedValueSetting.getType(), new AppliedModulesBean.ModuleBean(appliedValueSetting.isFile(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isDomino(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isNotes(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsExServer(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsExMail(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMssql(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMysql(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isOracle(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isShadowProtect(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isWinSysBkp(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isWinSysStateBkp(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isVmware(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsHyperV(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isCloudFile(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isOffice365(), true), new AppliedModulesBean.ModeBean(false, appliedValueSetting.getMode()), new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request))));
		bean.setReadOnly(compressionsSettings.isReadOnly());

		return bean;
	}

	/**
	 * Works like editOpenDirect, but for encryption settings.
	 */
	private void editEncryption(DefaultValues defValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defValues == null || request == null)
			return;

		EncryptionSettingsList encryptionSettingsList = defValues.getEncryptionSettingsList();
		if (encryptionSettingsList == null)
			return;

		EditDefaultValuesBean$OthersBean others = bean.getOthers();
		if (others == null)
		{
			others = new EditDefaultValuesBean$OthersBean();
			bean.setOthers(others);
		}

		ValuesBean encryptionBean = others.getEncryption();
		if (encryptionBean == null)
		{
			encryptionBean = new ValuesBean();
			others.setEncryption(encryptionBean);
		}

		encryptionBean.setEnable(encryptionSettingsList.isEnable());
		others.setEditEncryptionBeanList(getEditEncryptionBeanList(request, encryptionSettingsList));
	}

	/**
	 * One EditOthersBean per setting, in list order; a null list gives an empty list.
	 */
	public static ArrayList<EditOthersBean> getEditEncryptionBeanList(HttpServletRequest request, EncryptionSettingsList settingsList)
	{
		ArrayList<EditOthersBean> encryptionBeanList = new ArrayList<EditOthersBean>();
		if (settingsList == null)
			return encryptionBeanList;

		List<EncryptionSettings> list = (List<EncryptionSettings>) (List) settingsList.getList();
		for (EncryptionSettings encryptionSettings : list)
		{
			EditOthersBean editOthersBean = new EditOthersBean();
			editOthersBean.setEncryption(getEncryptionBean(request, encryptionSettings));

			encryptionBeanList.add(editOthersBean);
		}

		return encryptionBeanList;
	}

	public static EditOthersBean$EncryptionBean getEncryptionBean(HttpServletRequest request, EncryptionSettings encryptionSettings)
	{
		AppliedValueSettings appliedValueSetting = encryptionSettings.getAppliedValueSettings();

		// EditUser.editEncryption fills the encryption bean inside this holder; it is then taken
		// out and its fields below override or add to what that call set.
		EditOthersBean encBean = new EditOthersBean();

		EditUser.editEncryption(encryptionSettings, request, encBean);

		EditOthersBean$EncryptionBean bean = encBean.getEncryption();

		// Encryption counts as enabled only when both the mode and the algorithm are non-empty
		// strings; an empty value in either one turns it off, whatever the other holds.
		bean.setEnable(!"".equals(encryptionSettings.getMode()) && !"".equals(encryptionSettings.getAlgorithm()));
		bean.setKeyType(encryptionSettings.getKeyType());
		bean.setType(encryptionSettings.getType());

		// Module flags are built the same way as for compressions, each with true as its second
		// argument.
		bean.setAppliedModules(new AppliedModulesBean(appliedValueSetting.getID(), appliedValueSetting.getName(), appliedValueSetting.getType(), new AppliedModulesBean.ModuleBean(appliedValueSetting.isFile(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isDomino(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isNotes(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsExServer(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsExMail(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMssql(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMysql(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isOracle(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isShadowProtect(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isWinSysBkp(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isWinSysStateBkp(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isVmware(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsHyperV(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isCloudFile(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isOffice365(), true), new AppliedModulesBean.ModeBean(false, appliedValueSetting.getMode()), new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request))));

		return bean;
	}

	private void editPreValues(Policy policy, HttpServletRequest request, EditPolicyBean bean)
	{
		if (policy == null || request == null || bean == null)
			return;

		// The preempted values bean is created and attached first, so every step below writes into
		// one shared bean.
		EditPreemptedValuesBean preValuesBean = bean.getPreemptedValues();
		if (preValuesBean == null)
		{
			preValuesBean = new EditPreemptedValuesBean();
			bean.setPreemptedValues(preValuesBean);
		}

		// The preempted values may be null; every edit step below then returns on its own null
		// check, leaving only the empty preempted values bean created above.
		PreemptedValues preemptedValues = policy.getPreemptedValues();
		editSource(preemptedValues, request, preValuesBean);
		editSchedule(preemptedValues, request, false, false, preValuesBean);
		editCdp(preemptedValues, request, false, false, preValuesBean);
		// Both destination lists are read through getBsetSettings().getDestOpt() with no null
		// check, so the policy bean must already hold backup set settings and destination options
		// before this runs.
		editDestination(preemptedValues, request, preValuesBean, bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		editInFileDelta(preemptedValues, request, preValuesBean);
		editRetentionPolicy(preemptedValues, request, preValuesBean);
		editCommands(preemptedValues, request, preValuesBean);
		editReminder(preemptedValues, false, false, request, preValuesBean);
		editBandwidthControl(preemptedValues, request, preValuesBean);
		editAllowedIP(preemptedValues, request, preValuesBean);
		editOthers(preemptedValues, request, preValuesBean);
	}

	/**
	 * Source covers the filter step and then the advanced step; it returns when any argument is
	 * null.
	 */
	private void editSource(PreemptedValues preValues, HttpServletRequest request, EditPreemptedValuesBean bean)
	{
		if (preValues == null || request == null || bean == null)
			return;

		editFilter(preValues, request, bean);
		editAdvanced(preValues, request, bean);
	}

	private void editPreemptedBSets(Policy policy, HttpServletRequest request, EditPolicyBean bean)
	{
		// Returns without doing anything unless the policy, its preempted backup set settings, the
		// request, the bean and its preempted backup set bean are all present; only the list
		// inside that bean is created here when missing.
		if (policy == null || policy.getPreemptedBackupSetSettings() == null || request == null || bean == null || bean.getPreemptedBSets() == null)
			return;

		EditPreemptedBSetsBean preemptedBSetBeans = bean.getPreemptedBSets();
		List<EditBackupSetBean> preemptedBSetBean = preemptedBSetBeans.getEditBackupSetBeanList();
		// New beans are appended, so any entries already in an existing list are kept.
		if (preemptedBSetBean == null)
		{
			preemptedBSetBean = new ArrayList<EditBackupSetBean>();
			preemptedBSetBeans.setEditBackupSetBeanList(preemptedBSetBean);
		}

		List<PreemptedBackupSet> list = policy.getPreemptedBackupSetSettings().getPreemptedBackupSetList();
		// A null preempted backup set list causes a NullPointerException here, since only the
		// settings object is checked for null.
		for (PreemptedBackupSet preBackupSet : list)
		{
			// A preempted set is built for "OBM" with the same system and custom destination lists
			// as the preempted values, then marked as preempted so it differs from a user's own
			// backup set.
			EditBackupSetBean backupSetBean = EditUser.getEditBackupSetBean("OBM", preBackupSet, null, request, bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList(), null, null, null); // no hmParams, as EditUser's own preempted-set calls
			backupSetBean.getGeneral().setPreempted(true);
			preemptedBSetBean.add(backupSetBean);
		}
	}
	
	/**
	 * Maps a stored backup set type name to its localised label. Matching is exact and
	 * case-sensitive, so "file" or "Cloud file" falls through and is shown as stored; null or
	 * empty yields "", never null.
	 */
	public static String getBackupTypeName(String s, Locale cLocale)
	{
		// Null and empty are tested before any lookup, so callers can pass a missing setting
		// straight through and get "" back.
		if (s == null || "".equals(s))
		{
			return "";
		} 
		else if ("FILE".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.File");
		} 
		else if ("Lotus Domino".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.Domino");
		} 
		else if ("Lotus Notes".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.Notes");
		} 
		else if ("Microsoft Exchange Server".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.MsExServer");
		} 
		else if ("Microsoft Exchange Mail (MAPI)".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.MsExMail");
		} 
		else if ("Microsoft SQL Server".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.MSSQL");
		} 
		else if ("Microsoft Windows Virtualization".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.MSVM");
		} 
        else if ("Microsoft Windows System Backup".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.WinSys");
		}
        else if ("MySQL".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.MySQL");
		}
        else if ("Oracle Database Server".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.Oracle");
		}
		else if ("ShadowProtect Bare Metal".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.ShadowProtect");
		}
		else if ("System State".equals(s))
		{
            return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.WinSysState");
		}
		else if ("VMware Virtualization".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.VMWare");
		} 
		else if ("Cloud File".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.general.type.CloudFileBackup");
		}
		else if ("Office 365 Exchange Online".equals(s))
		{
			// This type reads its label from a GLOBAL key rather than the backupSets.general.type
			// keys the other types use.
			return LocaleStrings.getText(cLocale, "GLOBAL.Software.Office365Mail");
		}
		else
		{
			// Unknown types are returned unchanged, so a new type still shows its stored name
			// until a label key is added above.
			return s;
		}
	}

	/**
	 * Maps a schedule occurrence name such as "Third" or "Last" to its localised label. Only the
	 * five listed names are translated; any other non-empty value is returned as given.
	 */
	public static String getOccurrenceTypeName(String s, Locale cLocale)
	{
		if (s == null || "".equals(s))
		{
			return "";
		} 
		else if ("First".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.First");
		} 
		else if ("Second".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Second");
		} 
		else if ("Third".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Third");
		}
		else if ("Fourth".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Fourth");
		}
		else if ("Last".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Last");
		}
		else
		{
			return s;
		}
	}

	/**
	 * Maps a schedule day value to its localised label. "Weekday" and "Weekend" are matched
	 * alongside the seven single days; other values pass through unchanged.
	 */
	public static String getCriteriaTypeName(String s, Locale cLocale)
	{
		if (s == null || "".equals(s))
		{
			return "";
		} 
		else if ("Sunday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Sunday");
		} 
		else if ("Monday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Monday");
		} 
		else if ("Tuesday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Tuesday");
		} 
		else if ("Wednesday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Wednesday");
		} 
		else if ("Thursday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Thursday");
		} 
		else if ("Friday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Friday");
		} 
		else if ("Saturday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Saturday");
		} 
		else if ("Weekday".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Weekday");
		} 
		else if ("Weekend".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.backupSchedule.Weekend");
		}
		else
		{
			return s;
		}
	}

	/**
	 * Maps a stored compression setting to its localised label. "GzipDefaultCompression" shows as
	 * Normal and "GzipBestSpeedCompression" as Fast; null or empty yields "", and other names are
	 * returned as stored.
	 */
	public static String getCompressionTypeName(String s, Locale cLocale)
	{
		if (s == null || "".equals(s))
		{
			return "";
		} 
		else if ("".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.others.compressions.type.No");
		} 
		else if ("GzipDefaultCompression".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.others.compressions.type.Normal");
		} 
		else if ("GzipBestSpeedCompression".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.others.compressions.type.Fast");
		}
		else
		{
			return s;
		}
	}

	/**
	 * Maps an upper-case retention policy period such as "MONTHLY" to its localised label.
	 * Matching is case-sensitive, so "Monthly" is returned unchanged.
	 */
	public static String getAdvancedRetentionPolicyTypeName(String s, Locale cLocale)
	{
		if (s == null || "".equals(s))
		{
			return "";
		} 
		else if ("DAILY".equals(s))
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.BackupSet.RetentionPolicy.Daily");
		} 
		else if ("WEEKLY".equals(s))
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.BackupSet.RetentionPolicy.Weekly");
		} 
		else if ("MONTHLY".equals(s))
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.BackupSet.RetentionPolicy.Monthly");
		} 
		else if ("QUARTERLY".equals(s))
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.BackupSet.RetentionPolicy.Quarterly");
		} 
		else if ("YEARLY".equals(s))
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.BackupSet.RetentionPolicy.Yearly");
		} 
		else if ("CUSTOM".equals(s))
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.BackupSet.RetentionPolicy.Custom");
		}
		else
		{
			return s;
		}
	}

	/**
	 * Maps a simple filter match type to its localised label. The stored names are "START_WITH",
	 * "END_WITH", "CONTAIN" and "CUSTOM"; anything else passes through.
	 */
	public static String getFilterTypeName(String s, Locale cLocale)
	{
		if (s == null || "".equals(s))
		{
			return "";
		} 
		else if ("START_WITH".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.source.filter.simple.StartsWith");
		} 
		else if ("END_WITH".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.source.filter.simple.EndsWith");
		} 
		else if ("CONTAIN".equals(s))
		{
			return LocaleStrings.getText(cLocale, "jsp.obs.access.user.backupSets.source.filter.simple.Contain");
		} 
		else if ("CUSTOM".equals(s))
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.BackupSet.RetentionPolicy.Custom");
		}
		else
		{
			return s;
		}
	}

	/**
	 * Renders a boolean setting as the localised Yes or No text, so every flag on the page uses
	 * the same two labels.
	 */
	public static String getValue(boolean b, Locale cLocale)
	{
		if (b)
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.General.Yes");
		} 
		else
		{
			return LocaleStrings.getText(cLocale, "GLOBAL.General.No");
		}
	}

	/**
	 * Rethrows the caught throwable unchanged, checked or not, without declaring it (the
	 * "throw rethrow$(t)" form of removeUser and checkSysUserQuota); the return type only lets the
	 * caller write throw.
	 */
	@lombok.SneakyThrows
	private static RuntimeException rethrow$(Throwable throwable)
	{
		throw throwable;
	}

	// The add-backup-set wizard's general step (009 addWizard.EditGeneral) fills the MariaDB, PostgreSQL
	// and Tibero beans from the group policy's default settings as getMySQLBean does the MySQL one.

	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MariaDBBean getMariaDBBean(HttpServletRequest aReq, String aMode, com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettings aSettings)
	{
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MariaDBBean lBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MariaDBBean();
		lBean.setLoginID(aSettings.getUsername());
		lBean.setPassword(aSettings.getPassword());
		lBean.setHost(aSettings.getHost());
		lBean.setPort(aSettings.getPort());
		lBean.setPath(aSettings.getMysqldumpPath());
		lBean.setMode(aMode);
		lBean.setAppliedModule(getAppliedModuleBean(aReq, aSettings.getAppliedValueSettings(), AppliedModuleBean$Page.MARIADB));
		return lBean;
	}

	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$PostgreSQLBean getPostgreSQLBean(HttpServletRequest aReq, String aMode, com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettings aSettings)
	{
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$PostgreSQLBean lBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$PostgreSQLBean();
		lBean.setLoginID(aSettings.getUsername());
		lBean.setPassword(aSettings.getPassword());
		lBean.setHost(aSettings.getHost());
		lBean.setPort(aSettings.getPort());
		lBean.setPath(aSettings.getPostgreSQLDumpPath());
		lBean.setMode(aMode);
		lBean.setAppliedModule(getAppliedModuleBean(aReq, aSettings.getAppliedValueSettings(), AppliedModuleBean$Page.POSTGRESQL));
		return lBean;
	}

	public static com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$TiberoBean getTiberoBean(HttpServletRequest aReq, String aMode, com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettings aSettings)
	{
		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$TiberoBean lBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$TiberoBean();
		lBean.setHome(aSettings.getHome());
		lBean.setLoginID(aSettings.getLoginID());
		lBean.setPassword(aSettings.getPassword());
		lBean.setHost(aSettings.getHost());
		lBean.setPort(aSettings.getPort());
		lBean.setSid(aSettings.getSID());
		lBean.setMode(aMode);
		lBean.setAppliedModule(getAppliedModuleBean(aReq, aSettings.getAppliedValueSettings(), AppliedModuleBean$Page.TIBERO));
		return lBean;
	}

	/** The applied-module part of those beans, built as getMySQLBean builds it, on the given page. */
	private static AppliedModuleBean getAppliedModuleBean(HttpServletRequest aReq, AppliedValueSettings aAppliedValueSettings, AppliedModuleBean$Page aPage)
	{
		return new AppliedModuleBean(aAppliedValueSettings.getID(), aAppliedValueSettings.getName(), aAppliedValueSettings.getType(),
			PolicyUtil.toAppliedModule(aAppliedValueSettings.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(aReq, "OBM"), false,
			new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(),
			new AppliedModuleBean$ModeBean(false, aAppliedValueSettings.getMode()), new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(aReq)),
			aPage.getName(), new AppliedModuleBean$MssqlBean());
	}
}
