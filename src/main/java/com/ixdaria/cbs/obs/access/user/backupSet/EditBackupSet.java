package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$DestinationSettings;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccess$HostQuotaCheckType;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSExServerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSHyperVBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSQLBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MariaDBBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MySQLBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ShadowProtectBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$GWSBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$Office365Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$OracleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$TiberoBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$WinUserAuthBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$PostgreSQLBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSExMailBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSExMailBean$SourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditHostExServer2016DAGBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.ListHostExServer2016DAGBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.ListSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditGwsFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365FilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$BackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$AdvancedBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$Office365SourceShortcutBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListFiltersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListGwsFiltersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListM365FiltersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListSourceBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import java.util.List;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.ListAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.ListBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.ListCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.office365MfaWizard.UpdateMfaSettingsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.ListAdvancedPoliciesBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$VolumeShadowCopyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$TempDirBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$RestoreDrillBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$RecycleBinBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$FollowLinkBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$FilePermissionsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$CompressionsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$ArchivedLogDeletionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$NtfsVmSettingsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$FileViewerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$OpenDirectBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$GranularRestoreBean;
import com.ixdaria.cbs.Office365SharePointBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.cbs.core.pol.AdvertisementDefaults;
import com.ixdaria.cbs.obs.access.user.backupSet.serverJobRunner.EditServerJobRunnerBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.BackblazeDestination;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.WasabiDestination;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import java.util.ArrayList;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.obs.access.user.backupSet.gwsSettings.UpdateGWSSettingsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;
import com.ixdaria.obs.api.json.user.UpdateUserProfile;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obx.core.ProductInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean.SP_TYPE;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants.Scope;
import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.sharepoint.DropboxBusinessManager;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.CloudDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$DropboxBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$CloudFileBean;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
// DropboxDestination.MigrationStatus is the built MigrationState (the type of DropboxDestination's migration-status members)
import com.ixdaria.obx.cxp.cloud.MigrationState;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettings;
import org.apache.commons.lang3.StringUtils;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.office365.Office365Helper;
import com.ixdaria.cbs.LicenseProduct;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditDestination;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean$VerifyStatus;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean$BackupScope;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean$RecoveryBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean$AccessMode;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$FilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$GwsFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$M365FilterBean;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.core.pol.PrivilegeHelper;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import java.util.Collection;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSetting;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSetting;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractAmazonCloudDriveSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractDropboxSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractGoogleDriveSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractOneDrive4BizSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractOneDriveSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveSource;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.cbs.obs.access.user.backupSet.general.GeneralConstants;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.CloudSourceExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ProxmoxSourceExplorer;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean$DeltaTypeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean$MonthlyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean$WeeklyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.ScheduleListView;
import com.ixdaria.cbs.obs.access.user.backupSet.source.BackupSetFilterView;
import com.ixdaria.cbs.obs.access.user.backupSet.source.PathSourceView;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditExcludeFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.deduplication.EditDeduplicationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListViews;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean$OfflineBackupBean;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import java.util.HashSet;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.BandwidthControlView;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.BocResponseView;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.RetentionPolicyListView;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.AllowedIPView;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.SecureCookies;
import jakarta.servlet.http.Cookie;

/**
 * Handles the tab panels for editing a backup set under a user.
 * <p/>
 * Session attribute "EditUserBean": The data bean of the user being edited, which holds the list of
 * the user's backup sets.
 * <p/>
 * Session attribute "addBackupSet": The backup set being added. It is cleared when the backup set is
 * saved or the editing is cancelled.
 */
public class EditBackupSet extends EditTabs<EditBackupSet> implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant {

   /**
    * A trigger that changes nothing and returns no forward.
    */
   public static ITrigger<EditBackupSet> emptyTrigger = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      return null;
   };

   private static final EditBackupSet actionHandler = new EditBackupSet();

   /** <GENERAL PANEL> **/

   /**
    * Display list of destinations
    */
   public static ITrigger<EditBackupSet> addDestination = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ListDestinationsBean listBean = (ListDestinationsBean) af;
      String next = null;

      // The flags are checked in this order, so a system destination wins when more than one flag
      // is set.
      if (listBean.isSysDest()) {
         next = "addSysDestination";
      }
      else if (listBean.isPooledDest()) {
         next = "addPooledDestination";
      }
      else if (listBean.isSysDest2BSet()) {
         next = "addSysDestination2BSet";
      }
      else {
         next = "addDestination";
      }

      // When the mapping has no forward of that name, null is returned without a query string.
      ActionForward af1 = getActionForward(am, next, request, response);
      if (af1 != null) {
         af1.setPath(af1.getPath() + "?id=0");
      }

      return af1;
   };

   /**
    * Finish editing the backup set and save it.
    */
   public static ITrigger<EditBackupSet> saveBackupSet = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      // Check read-write access to the user
      ActionForward af1 = EditUser.requestAccess(am, request, response, "rw");

      // A forward from requestAccess replaces the save.
      if (isForward(af1)) {
         return af1;
      }

      HttpSession session1 = request.getSession();
      Admin admin = (Admin) session1.getAttribute("system");
      EditBackupSetBean addBackupSetBean = (EditBackupSetBean) af;
      ShowAccessBean showAccessBean = (ShowAccessBean) session1.getAttribute("ShowAccessBean");
      EditUserBean editUserBean = (EditUserBean) session1.getAttribute("EditUserBean");
      User operator = null;
      String url = null;
      String header = null;

      // Without the form, its general panel or the user bean, nothing is saved and no forward is
      // returned.
      if (addBackupSetBean == null || addBackupSetBean.getGeneral() == null || editUserBean == null) {
         return null;
      }

      // True whenever the session holds a "user" attribute. It is only passed on to addBackupSet.
      boolean isAdd = session1.getAttribute("user") != null;
      // A null result means the id is not in the user's backup set list yet. The save then takes
      // the new-backup-set branch.
      EditBackupSetBean orgBackupSetBean = editUserBean.getEditBackupSetBean(addBackupSetBean.getGeneral().getId());

      // Keep the saved destination passwords when the form leaves them blank or masked
      EditDestinationBean addDestBean = addBackupSetBean.getGeneral().getCloudFileBackup().getEditDestinationBean();
      String key = getSettingPasswords(ShowAccess.getDestination(addDestBean, true, true));

      // Only this key decides the fallback. The saved passwords are copied into the form's
      // destination here, before the save below, so that addBackupSet or updateBackupSet writes
      // them instead of the blank or masked value.
      if ("".equals(key) || "******".equals(key)) {
         setSettingPasswords(ShowAccess.getDestination(orgBackupSetBean.getGeneral().getCloudFileBackup().getEditDestinationBean(), true, true), addDestBean, null);
      }

      try
      {
         // A failed user lookup is swallowed. The operator stays null and is still passed to
         // addBackupSet and writeUpdateBackupSet.
         try {
            operator = ServerConfig.getUserManager().getUser(editUserBean.getUserProfile().getNameNOwner().getLoginName());
         }
         catch (Exception e) {
            operator = null;
         }

         // Without an admin in the session, the user's owner is used instead. An unknown owner
         // throws, which is caught below, so nothing is saved.
         if (admin == null) {
            String owner = editUserBean.getUserProfile().getNameNOwner().getOwner();
            admin = AccountManager.getAdminByName(owner);
            if (admin == null) {
               throw new Exception("[EditBackupSet] Invalid owner '" + owner + "' of user '" + editUserBean.getUserProfile().getNameNOwner().getLoginName() + "'");
            }
         }

         if (orgBackupSetBean == null) { // New backup set
            addBackupSet(addBackupSetBean, request, editUserBean.getEditBackupSetBeanList(), true, operator, admin, isAdd, editUserBean);            
         }
         else {
            updateBackupSet(addBackupSetBean, editUserBean.getEditBackupSetBeanList(), request, orgBackupSetBean, admin, editUserBean);
            
            // Migrate the Dropbox source and reopen the backup set for editing afterwards.
            if (IConstant$Cloud.Dropbox.name().equals(addDestBean.getDestination()) && addDestBean.getDropbox().isMigrateDropbox()) {
               migrateDropboxSource(request, editUserBean, addBackupSetBean, PolicyUtil.getPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false));
               
               String v = "";
               // The status is read after migrateDropboxSource has run, so the flag reflects the
               // migration just attempted. With id 5 and a status other than NOT_TO_MIGRATE, the
               // URL ends in "?id=5&fromDropboxMigration=true".
               if (addBackupSetBean.getGeneral().getCloudFileBackup().getEditDestinationBean().getDropbox().getMigrationStatus() != MigrationState.NOT_TO_MIGRATE) {
                  v = "&fromDropboxMigration=true";
               }
               
               url = IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl() + "?id=" + addBackupSetBean.getGeneral().getId() + v;
               header = "ajaxOK";
            }
         }

         // The backup set bean is flagged for reload and the user bean is not.
         addBackupSetBean.setReload(true);
         editUserBean.setReload(false);
      }
      catch (Exception ex) {
         ServerConfig.getSystemLogger().logError(ex.getMessage(), ex, "", "", SystemLog.Type.GUIConfigError);
         return ErrorForwards.getErrorForward(ex.getMessage());
      }

      // These steps run only after a successful save. Clearing "addBackupSet" ends the add or edit
      // session described in the class comment.
      shutdownCloudManager(addBackupSetBean, request);
      writeUpdateBackupSet(addBackupSetBean, showAccessBean, request, operator);
      session1.setAttribute("addBackupSet", null);

      // Both values are set only by the Dropbox migration branch. That branch returns to this
      // backup set's edit page instead of the user page.
      if (url != null && header != null) {
         return executeNAddHeader(request, response, url, header);
      }

      // When "fromLog" is "Y" and "fromUser" is not, the ajaxCancel header is sent with no URL
      // instead of a redirect to the user edit page.
      if ("Y".equals(session1.getAttribute("fromLog")) && !"Y".equals(session1.getAttribute("fromUser"))) {
         return executeNAddHeader(request, response, null, "ajaxCancel");
      }
      return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxOK");

   };

   /**
    * Cancel editing the backup set. No change will be applied to backup set properties.
    */
   public static ITrigger<EditBackupSet> cancelEdit = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      EditBackupSetBean addBackupSetBean = (EditBackupSetBean) af;
      // Same cleanup as a successful save, but nothing from the form is written.
      shutdownCloudManager(addBackupSetBean, request);
      request.getSession().setAttribute("addBackupSet", null);

      // When "fromLog" is "Y" and "fromUser" is not, the ajaxCancel header is sent with no URL.
      // Otherwise the user edit page is opened, also with ajaxCancel.
      if ("Y".equals(request.getSession().getAttribute("fromLog")) && !"Y".equals(request.getSession().getAttribute("fromUser"))) {
         return executeNAddHeader(request, response, null, "ajaxCancel");
      }
      return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");
   };

   /** </GENERAL PANEL> **/

   /** <SOURCE PANEL> **/

   /**
    * Add the server to exchange 2016 DAG.
    */
   public static final ITrigger<EditBackupSet> addHostTrigger = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addHost", request, response);
      if (af1 != null) {
         // Unlike the other add triggers, which pass id=0, this one passes NEW_ROW_ID.
         af1.setPath(af1.getPath() + "?id=" + NEW_ROW_ID);
      }

      return af1;
   };

   /**
    * Remove the server from exchange 2016 DAG.
    */
   public static final ITrigger<EditBackupSet> removeHostExServer2016DAG = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListHostExServer2016DAGBean listBackupBean = (ListHostExServer2016DAGBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      // Any missing link in the chain down to the mail source leaves the DAG host list unchanged.
      if (editBackupSetBean == null || editBackupSetBean.getGeneral() == null || editBackupSetBean.getGeneral().getMsExMail() == null || editBackupSetBean.getGeneral().getMsExMail().getSource() == null) {
         return null;
      }

      // Only rows marked as checked are removed. A null row list leaves everything as it is.
      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      EditGeneralBean$MSExMailBean$SourceBean source = editBackupSetBean.getGeneral().getMsExMail().getSource();

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         // Bean ids are looked up as the decimal string of the row id.
         String sId = Long.toString(selectedRow.getId());
         EditHostExServer2016DAGBean editHostExServer2016DAGBean = source.getEditHostExServer2016DAGBean(sId);

         // Unknown ids and read-only hosts are skipped silently. The leave warning is set only
         // when a host is actually removed.
         if (editHostExServer2016DAGBean != null && !editHostExServer2016DAGBean.isReadOnly()) {
            source.removeEditHostExServer2016DAGBean(sId);
            setLeaveWarning(request, response, true);
         }
      }

      return null;
   };

   /**
    * Add source folder from tab.
    */
   public static ITrigger<EditBackupSet> addSelectedSource = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addSource", request, response);
      if (af1 != null) {
         // Selected and deselected sources share the "addSource" forward. Only the type parameter
         // tells the add page which list to fill.
         af1.setPath(af1.getPath() + "?id=0&type=selected");
      }

      return af1;
   };

   /**
    * Remove checked source folder from tab when click the trash bin icon.
    */
   public static ITrigger<EditBackupSet> removeSelectedSources = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListSourceBean listBackupBean = (ListSourceBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      // Each missing bean on the way down to the selected source list ends the trigger with no
      // change.
      if (editBackupSetBean == null) {
         return null;
      }

      EditSourceBean editSourceBean = editBackupSetBean.getSource();

      if (editSourceBean == null) {
         return null;
      }

      EditSourceBean$AdvancedBean editAdvancedBean = editSourceBean.getAdvanced();

      if (editAdvancedBean == null) {
         return null;
      }

      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         String sId = Long.toString(selectedRow.getId());
         // Lookup and removal use the same list, so a matching id in the deselected list is never
         // touched.
         EditBackupSourceBean editSourceBackupBean = editAdvancedBean.getEditBackupSourceBean(editAdvancedBean.getEditSelectSourceBeanList(), sId);

         // Unknown ids and read-only sources are skipped silently. The leave warning is set only
         // when a source is actually removed.
         if (editSourceBackupBean != null && !editSourceBackupBean.isReadOnly()) {
            editAdvancedBean.removeEditBackupSourceBean(editAdvancedBean.getEditSelectSourceBeanList(), sId);
            setLeaveWarning(request, response, true);
         }
      }

      return null;
   };

   /**
    * Add deselected source folder from tab.
    */
   public static ITrigger<EditBackupSet> addSourceTrigger = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addSource", request, response);
      if (af1 != null) {
         // Same forward as addSelectedSource, with type=deselected picking the deselected list.
         af1.setPath(af1.getPath() + "?id=0&type=deselected");
      }

      return af1;
   };

   /**
    * Remove checked deselected source folder from tab when click the trash bin icon.
    */
   public static ITrigger<EditBackupSet> removeDeselectedSources = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListSourceBean listBackupBean = (ListSourceBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      // Each missing bean on the way down to the deselected source list ends the trigger with no
      // change.
      if (editBackupSetBean == null) {
         return null;
      }

      EditSourceBean editSourceBean = editBackupSetBean.getSource();

      if (editSourceBean == null) {
         return null;
      }

      EditSourceBean$AdvancedBean editAdvancedBean = editSourceBean.getAdvanced();

      if (editAdvancedBean == null) {
         return null;
      }

      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         String sId = Long.toString(selectedRow.getId());
         // Lookup and removal use the same list, so a matching id in the selected list is never
         // touched.
         EditBackupSourceBean editSourceBackupBean = editAdvancedBean.getEditBackupSourceBean(editAdvancedBean.getEditDeselectSourceBeanList(), sId);

         if (editSourceBackupBean != null && !editSourceBackupBean.isReadOnly()) {
            editAdvancedBean.removeEditBackupSourceBean(editAdvancedBean.getEditDeselectSourceBeanList(), sId);
            setLeaveWarning(request, response, true);
         }
      }

      return null;
   };

   /** </SOURCE PANEL> **/

   /** <FILTER PANEL> **/

   /**
    * Add filter rule
    */
   public static ITrigger<EditBackupSet> addFilter = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addFilter", request, response);
      if (af1 != null) {
         af1.setPath(af1.getPath() + "?id=0");
      }

      return af1;
   };

   /**
    * Remove checked filters.
    */
   public static ITrigger<EditBackupSet> removeFilters = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListFiltersBean listBackupBean = (ListFiltersBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      // Each missing bean on the way down to the filter list ends the trigger with no change.
      if (editBackupSetBean == null) {
         return null;
      }

      EditSourceBean editSourceBean = editBackupSetBean.getSource();

      if (editSourceBean == null) {
         return null;
      }

      EditSourceBean$FilterBean filterBean = editSourceBean.getFilter();

      if (filterBean == null) {
         return null;
      }

      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         String sId = Long.toString(selectedRow.getId());
         EditFilterBean editFilterBean = filterBean.getEditFilterBean(sId);

         // Unknown ids and read-only filters are skipped silently. The leave warning is set only
         // when a filter is actually removed.
         if (editFilterBean != null && !editFilterBean.isReadOnly()) {
            filterBean.removeEditFilterBean(sId);
            setLeaveWarning(request, response, true);
         }
      }

      return null;
   };

   /**
    * Add filter rule
    */
   public static ITrigger<EditBackupSet> addM365Filter = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addM365Filter", request, response);
      if (af1 != null) {
         af1.setPath(af1.getPath() + "?id=0");
      }

      return af1;
   };

   /**
    * Remove checked Microsoft 365 filters.
    */
   public static ITrigger<EditBackupSet> removeM365Filters = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListM365FiltersBean listBackupBean = (ListM365FiltersBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      if (editBackupSetBean == null) {
         return null;
      }

      // Restore the original warning message.
      EditBackupSetBean addBackupSetBean = (EditBackupSetBean) session1.getAttribute("addBackupSet");
      // The warning is restored before the source and filter checks, so it happens even when no
      // filter ends up being removed.
      if (addBackupSetBean != null) {
         EditGeneralBean generalBean = addBackupSetBean.getGeneral();
         generalBean.setWarnMessage(editBackupSetBean.getGeneral().getOrigWarnMessage());
      }

      EditSourceBean editSourceBean = editBackupSetBean.getSource();

      if (editSourceBean == null) {
         return null;
      }

      EditSourceBean$FilterBean filterBean = editSourceBean.getFilter();

      if (filterBean == null) {
         return null;
      }

      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         String sId = Long.toString(selectedRow.getId());
         EditFilterBean editFilterBean = filterBean.getEditFilterBean(sId);

         // The first checked row whose bean is not a Microsoft 365 filter stops the whole loop.
         // This includes an id with no bean at all. Rows removed before it stay removed, and later
         // checked rows are left untouched.
         if (!(editFilterBean instanceof EditM365FilterBean)) {
            return null;
         }

         if (editFilterBean != null && !editFilterBean.isReadOnly()) {
            filterBean.removeEditFilterBean(sId);
            setLeaveWarning(request, response, true);
         }
      }

      return null;
   };

   /**
    * Add filter rule
    */
   public static ITrigger<EditBackupSet> addGwsFilter = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addGwsFilter", request, response);
      if (af1 != null) {
         af1.setPath(af1.getPath() + "?id=0");
      }

      return af1;
   };

   /**
    * Remove checked Google Workspace filters.
    */
   public static ITrigger<EditBackupSet> removeGwsFilters = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListGwsFiltersBean listBackupBean = (ListGwsFiltersBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      if (editBackupSetBean == null) {
         return null;
      }

      // Restore the original warning message.
      EditBackupSetBean addBackupSetBean = (EditBackupSetBean) session1.getAttribute("addBackupSet");
      // The warning is restored before the source and filter checks, so it happens even when no
      // filter ends up being removed.
      if (addBackupSetBean != null) {
         EditGeneralBean generalBean = addBackupSetBean.getGeneral();
         generalBean.setWarnMessage(editBackupSetBean.getGeneral().getOrigWarnMessage());
      }

      EditSourceBean editSourceBean = editBackupSetBean.getSource();

      if (editSourceBean == null) {
         return null;
      }

      EditSourceBean$FilterBean filterBean = editSourceBean.getFilter();

      if (filterBean == null) {
         return null;
      }

      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         String sId = Long.toString(selectedRow.getId());
         EditFilterBean editFilterBean = filterBean.getEditFilterBean(sId);

         // The first checked row whose bean is not a Google Workspace filter stops the whole loop.
         // This includes an id with no bean at all. Rows removed before it stay removed, and later
         // checked rows are left untouched.
         if (!(editFilterBean instanceof EditGwsFilterBean)) {
            return null;
         }

         if (editFilterBean != null && !editFilterBean.isReadOnly()) {
            filterBean.removeEditFilterBean(sId);
            setLeaveWarning(request, response, true);
         }
      }

      return null;
   };

   /** </FILTER PANEL> **/

   /** <SCHEDULE PANEL> **/

   /**
    * Add schedule.
    */
   public static ITrigger<EditBackupSet> addSchedule = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addSchedule", request, response);
      if (af1 != null) {
         af1.setPath(af1.getPath() + "?id=0");
      }

      return af1;
   };

   /**
    * Remove checked schedules.
    */
   public static ITrigger<EditBackupSet> removeSchedules = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListSchedulesBean listBackupBean = (ListSchedulesBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      // A missing backup set or schedule bean ends the trigger with no change.
      if (editBackupSetBean == null) {
         return null;
      }

      EditSchedulesBean editSchedulesBean = editBackupSetBean.getSchedules();

      if (editSchedulesBean == null) {
         return null;
      }

      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         String sId = Long.toString(selectedRow.getId());
         EditScheduleBean editScheduleBean = editSchedulesBean.getEditScheduleBean(sId);

         // Unknown ids and read-only schedules are skipped silently. The leave warning is set only
         // when a schedule is actually removed.
         if (editScheduleBean != null && !editScheduleBean.isReadOnly()) {
            editSchedulesBean.removeEditScheduleBean(sId);
            setLeaveWarning(request, response, true);
         }
      }

      return null;
   };

   /** </SCHEDULE PANEL> **/

   /**
    * Add continuous data protection filter.
    */
   public static ITrigger<EditBackupSet> addCdpFilterTrigger = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addCDPFilter", request, response);
      if (af1 != null) {
         af1.setPath(af1.getPath() + "?id=0");
      }

      return af1;
   };

   /**
    * Remove continuous data protection filter.
    */
   public static ITrigger<EditBackupSet> removeCdpFilters = (StrutsAction<?> et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListFiltersBean listBackupBean = (ListFiltersBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      // A missing backup set, CDP or file bean ends the trigger with no change.
      if (editBackupSetBean == null) {
         return null;
      }

      EditCdpBean cdpBean = editBackupSetBean.getCdp();

      if (cdpBean == null) {
         return null;
      }

      EditCdpBean.FileBean fileCdpBean = cdpBean.getFile();

      if (fileCdpBean == null) {
         return null;
      }

      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         String sId = Long.toString(selectedRow.getId());
         // Unlike the other remove triggers, there is no lookup or read-only check here. The leave
         // warning is set for every checked row, even when its id matches no exclude filter.
         fileCdpBean.removeEditExcludeFilterBean(sId);
         setLeaveWarning(request, response, true);
      }

      return null;
   };


    public static ITrigger<EditBackupSet> deleteDestinationsTrigger = (StrutsAction<?> obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        HttpSession session = request.getSession();
        ListDestinationsBean lstBean = (ListDestinationsBean) form;
        EditBackupSetBean bean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
        // The flag is stored as a String. parseBoolean gives false for a missing attribute or any
        // value other than "true", ignoring case, so an absent flag means not verified.
        boolean otpVerified = Boolean.parseBoolean((String) session.getAttribute("otpVerified"));
        boolean mfaEnabled = ShowAccess.isMFAEnabled(request);

        // Guard clause: Exit early if no bean is available
        if (bean == null)
            return null;

        EditDestinationsBean editDestinationsBean = bean.getDestinations();

        // Guard clause: Exit early if editDestinationsBean is null
        if (editDestinationsBean == null)
            return null;

        List<ListTableRow> rows = lstBean.getRows();

        // Guard clause: Exit early if there are no rows to process
        if (rows == null)
            return null;

        // The device check and the immutable-destination check apply only in edit mode.
        // Destinations on a backup set being added are removed without either check.
        if ("edit".equals(bean.getMode()))
        {
            Policy userPolicy = PolicyUtil.loadPolicy(((EditUserBean) session.getAttribute("EditUserBean")).getUserProfile().getUserGroupIDList(), false);
            if (mfaEnabled)
            {
                if (!otpVerified)
                {
                    // The submitted list is kept in the session with its checked rows, and the
                    // request goes to device verification. Nothing is deleted on this pass.
                    session.setAttribute("AUTH_ACTION_FORM", lstBean);
                    return getActionForward(mapping, "verifyDevice", request, response);
                }
            }
            else if (hasImmutableDestination(bean, rows, userPolicy))
            {
                // When MFA is off, deleting an immutable destination is refused outright and no
                // row is removed. With MFA on, the delete goes ahead once the OTP is verified.
                bean.setResetErrorMessage(false);
                // The second argument is true only when a system login is in the session, which
                // selects the message variant.
                bean.setErrorMessage(MFAUtils.getNotSetupMessage(request, (LoginUser) session.getAttribute("system") != null));
                return null;
            }
        }

        // Iterate through each row and process accordingly
        for (ListTableRow row : rows)
        {
            // Skip rows that are not checked
            if (!row.isChecked())
                continue;

            // Iterate through the system destinations and remove the matching ones
            Iterator<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> iterator = editDestinationsBean.getSystemDestinationList().iterator();

            // An explicit iterator lets matches be removed during traversal without a
            // ConcurrentModificationException. Every destination with a matching ID is removed,
            // not just the first.
            while (iterator.hasNext())
            {
                EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDestination = iterator.next();

                // Check if the destination ID matches
                if (systemDestination.getDestinationId().equals(Long.toString(row.getId())))
                {
                    // Add to delete list and remove from the iterator
                    bean.getDestinations().getDelSysDestList().add(systemDestination.clone());
                    iterator.remove();  // Safe removal

                    // The leave warning is raised only when a system destination actually matched.
                    // The removeEditDestinationBean call below runs for every checked row either
                    // way.
                    setLeaveWarning(request, response, true); // Set warning
                }
            }

            // After processing all system destinations, remove the EditDestinationBean if present
            editDestinationsBean.removeEditDestinationBean(request, response, Long.toString(row.getId()));
        }

        return null;  // Method ends here after processing
    };

    public static ITrigger<EditBackupSet> addCustomPolicyTrigger = (StrutsAction<?> obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        ActionForward af = getActionForward(mapping, "addCustomPolicy", request, response);
        if (af != null)
        {
            af.setPath(af.getPath() + "?id=" + "0");
        }
        return af;
    };

    public static ITrigger<EditBackupSet> deleteAdvancedPoliciesTrigger = (StrutsAction<?> obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        HttpSession session = request.getSession();
        ListAdvancedPoliciesBean lstBean = (ListAdvancedPoliciesBean) form;
        EditBackupSetBean bean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

        // Guard clause: Exit early if the bean is null
        if (bean == null)
            return null;

        EditRetentionPolicyBean editRetentionPolicyBean = bean.getRetentionPolicy();

        // Guard clause: Exit early if editRetentionPolicyBean is null
        if (editRetentionPolicyBean == null)
            return null;

        List<ListTableRow> rows = lstBean.getRows();

        // Guard clause: Exit early if there are no rows to process
        if (rows == null)
            return null;

        // Iterate through each row and process accordingly
        for (ListTableRow row : rows)
        {
            // Skip rows that are not checked
            if (!row.isChecked())
                continue;

            // Remove the advanced policy using the row's ID
            editRetentionPolicyBean.removeEditAdvancedPolicyBean(Long.toString(row.getId()));
            // The warning is raised for every checked row, even if no advanced policy had that ID.
            setLeaveWarning(request, response, true);  // Set warning
        }

        return null;  // Method ends here after processing
    };

    public static ITrigger<EditBackupSet> addPreCommandTrigger = (StrutsAction<?> obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        ActionForward af = getActionForward(mapping, "addCommand", request, response);
        if (af != null)
        {
            // The query carries id 0 plus the command type, and the same addCommand forward serves
            // both lists.
            af.setPath(af.getPath() + "?id=" + "0&type=pre");
        }
        return af;
    };

    public static ITrigger<EditBackupSet> deletePreCommandsTrigger = (StrutsAction<?> obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        HttpSession session = request.getSession();
        ListCommandsBean lstBean = (ListCommandsBean) form;
        EditBackupSetBean bean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

        // Guard clause: Exit early if the bean is null
        if (bean == null)
            return null;

        EditCommandsBean editCommandsBean = bean.getCommands();

        // Guard clause: Exit early if editCommandsBean is null
        if (editCommandsBean == null)
            return null;

        List<ListTableRow> rows = lstBean.getRows();

        // Guard clause: Exit early if there are no rows to process
        if (rows == null)
            return null;

        // Iterate through each row and process accordingly
        for (ListTableRow row : rows)
        {
            // Skip rows that are not checked
            if (!row.isChecked())
                continue;

            // Get the command ID and retrieve the corresponding EditCommandBean
            String rowId = Long.toString(row.getId());
            // Commands are keyed by ID plus type "pre" or "post", so the same ID can exist in both
            // lists. Missing or read-only commands are silently kept.
            EditCommandBean editCommandBean = editCommandsBean.getEditCommandBean(rowId, "pre");

            // Check if the command bean exists and is not read-only
            if (editCommandBean == null || editCommandBean.isReadOnly())
                continue;

            // Remove the command bean and set a warning
            editCommandsBean.removeEditCommandBean(rowId, "pre");
            // The warning is raised only when a command was actually removed.
            setLeaveWarning(request, response, true);
        }

        return null; // Method ends here after processing
    };

    public static ITrigger<EditBackupSet> addPostCommandTrigger = (StrutsAction<?> obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        ActionForward af = getActionForward(mapping, "addCommand", request, response);
        if (af != null)
        {
            af.setPath(af.getPath() + "?id=" + "0&type=post");
        }
        return af;
    };

    public static ITrigger<EditBackupSet> deletePostCommandsTrigger = (StrutsAction<?> obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        HttpSession session = request.getSession();
        ListCommandsBean lstBean = (ListCommandsBean) form;
        EditBackupSetBean bean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

        // Guard clause: Exit early if the bean is null
        if (bean == null)
            return null;

        EditCommandsBean editCommandsBean = bean.getCommands();

        // Guard clause: Exit early if editCommandsBean is null
        if (editCommandsBean == null)
            return null;

        List<ListTableRow> rows = lstBean.getRows();

        // Guard clause: Exit early if there are no rows to process
        if (rows == null)
            return null;

        // Iterate through each row and process accordingly
        for (ListTableRow row : rows)
        {
            // Skip rows that are not checked
            if (!row.isChecked())
                continue;

            // Get the command ID and retrieve the corresponding EditCommandBean
            String rowId = Long.toString(row.getId());
            EditCommandBean editCommandBean = editCommandsBean.getEditCommandBean(rowId, "post");

            // Check if the command bean exists and is not read-only
            if (editCommandBean == null || editCommandBean.isReadOnly())
                continue;

            // Remove the command bean and set a warning
            editCommandsBean.removeEditCommandBean(rowId, "post");
            // The warning is raised only when a post command was actually removed.
            setLeaveWarning(request, response, true);
        }

        return null; // Method ends here after processing
    };

    public static ITrigger<EditBackupSet> addBandwidthControlTrigger = (StrutsAction<?> obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        ActionForward af = getActionForward(mapping, "addBandwidthControl", request, response);
        if (af != null)
        {
            af.setPath(af.getPath() + "?id=" + "0");
        }
        return af;
    };

    public static ITrigger<EditBackupSet> deleteBandwidthControlsTrigger = (StrutsAction<?> obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        HttpSession session = request.getSession();
        ListBandwidthControlsBean lstBean = (ListBandwidthControlsBean) form;
        EditBackupSetBean bean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

        // Guard clause: Exit early if the bean is null
        if (bean == null)
            return null;

        EditBandwidthControlsBean editBandwidthControlsBean = bean.getBandwidthControls();

        // Guard clause: Exit early if editBandwidthControlsBean is null
        if (editBandwidthControlsBean == null)
            return null;

        List<ListTableRow> rows = lstBean.getRows();

        // Guard clause: Exit early if there are no rows to process
        if (rows == null)
            return null;

        // Iterate through each row and process accordingly
        for (ListTableRow row : rows)
        {
            // Skip rows that are not checked
            if (!row.isChecked())
                continue;

            // Remove the bandwidth control using the row's ID
            editBandwidthControlsBean.removeEditBandwidthControlBean(Long.toString(row.getId()));
            // The warning is raised for every checked row, even if no bandwidth control had that
            // ID.
            setLeaveWarning(request, response, true);  // Set warning
        }

        return null;  // Method ends here after processing
    };

    public static ITrigger<EditBackupSet> addAllowedIPTrigger = (StrutsAction<?> obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        ActionForward af = getActionForward(mapping, "addAllowedIP", request, response);
        if (af != null)
        {
            af.setPath(af.getPath() + "?id=" + "0");
        }
        return af;
    };

    public static ITrigger<EditBackupSet> deleteAllowedIPsTrigger = (StrutsAction<?> obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        HttpSession session = request.getSession();
        ListAllowedIPsBean lstBean = (ListAllowedIPsBean) form;
        EditBackupSetBean bean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

        // Guard clause: Exit early if the bean is null
        if (bean == null)
            return null;

        EditAllowedIPsBean editAllowedIPsBean = bean.getAllowedIPs();

        // Guard clause: Exit early if editAllowedIPsBean is null
        if (editAllowedIPsBean == null)
            return null;

        List<ListTableRow> rows = lstBean.getRows();

        // Guard clause: Exit early if there are no rows to process
        if (rows == null)
            return null;

        // Iterate through each row and process accordingly
        for (ListTableRow row : rows)
        {
            // Skip rows that are not checked
            if (!row.isChecked())
                continue;

            // Get the allowed IP ID and retrieve the corresponding EditAllowedIPBean
            String rowId = Long.toString(row.getId());
            // Missing or read-only allowed IPs are silently kept.
            EditAllowedIPBean editAllowedIPBean = editAllowedIPsBean.getEditAllowedIPBean(rowId);

            // Check if the allowed IP bean exists and is not read-only
            if (editAllowedIPBean == null || editAllowedIPBean.isReadOnly())
                continue;

            // Remove the allowed IP bean and set a warning
            editAllowedIPsBean.removeEditAllowedIPBean(rowId);
            setLeaveWarning(request, response, true);
        }

        return null; // Method ends here after processing
    };

    public static ITrigger<EditBackupSet> o365AccountSettingsTrigger = (StrutsAction<?> obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        EditBackupSetBean bsBean = (EditBackupSetBean) form;

        // Here the form is the backup set bean itself, not a list bean. GWS sets go to their own
        // settings page, and all other types take the Office 365 path below.
        if (bsBean.getGeneral().isGWSType())
        {
            return getUpdateGWSSettingsActionForward(bsBean, mapping, request, response);
        }
        else
        {
            EditDestinationBean destBean = bsBean.getGeneral().getOffice365().getEditDestinationBean();

            {
                // A fresh settings bean is built on each visit. Only the updated flag is carried
                // over, and only when the session bean refers to the same destination, so opening
                // another backup set starts with the flag unset.
                UpdateMfaSettingsBean bean = new UpdateMfaSettingsBean();
                Object sessionVar = request.getSession().getAttribute("UpdateMfaSettingsBean");
                if (sessionVar instanceof UpdateMfaSettingsBean)
                {
                    if (StringUtil.isEqual(((UpdateMfaSettingsBean) sessionVar).getDestBean().getDestination(), destBean.getDestination()))
                    {
                        bean.setUpdated(((UpdateMfaSettingsBean) sessionVar).isUpdated());
                    }
                }

                EditDestinationBean newDestBean = bean.getDestBean();
                destBean.clone(newDestBean);

                // The settings page gets its own clone of the encryption settings rather than the
                // backup set's object.
                bean.setEncryptionBean(bsBean.getOthers().getEncryption().clone());
                ShowAccess.getDestination(newDestBean, true, true);
                request.getSession().setAttribute("UpdateMfaSettingsBean", bean);
            }

            ActionForward af = getActionForward(mapping, "o365AccountSettings", request, response);
            // The target page receives the backup set ID, not a row ID.
            af.setPath(af.getPath() + "?id=" + bsBean.getGeneral().getId());
            return af;
        }
    };

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                             Static                                      ///
    ////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Writes data from the given update backupset bean into the existing backup set.
     */
    private static void writeUpdateBackupSet(EditBackupSetBean bsBean, ShowAccessBean bean, HttpServletRequest request, User saveUser)
    {

        // A null user makes the save a no-op, with no log entry.
        if (saveUser == null)
            return;

        ShowAccess.printDebug("[EditBackupSet.writeUpdateBackupSet] Start saving backup set");

        String bSetID = bsBean.getGeneral().getId();

        BackupSet bset = saveUser.getBackupSet(bSetID);

        try
        {
            // This snapshot must be taken before updateBackupSet runs. It is compared with
            // afterList to build the change-log records and to detect host-set changes, so taking
            // it later would hide every change.
            List beforeList = saveUser.getBackupSetList(true, true);

            ShowAccess.updateBackupSet(bsBean, request, bset);

            HashMap bsetDestMap = new HashMap();
            // This maps the backup set ID to the IDs of system destinations removed in this edit.
            bsetDestMap.put(bSetID, bsBean.getDestinations().getDelSysDestIDList());
            // Standard destination deletions are appended to the shared CbsConfig list, not stored
            // per user. System destination deletions are keyed by backup set ID in bsetDestMap.
            CbsConfig.getConfig().getDelStandardDestList().addAll(bsBean.getDestinations().getDelStandardDestList());

            // This flag is true only when this save deleted at least one standard destination. It
            // is not a cluster setting read from config.
            boolean isClusterEnabled = !bsBean.getDestinations().getDelStandardDestList().isEmpty();
            com.ixdaria.obs.core.dbs.DbsFunction.refreshDestinations(saveUser.getID(), bsetDestMap, null, null, isClusterEnabled);
            // Both delete lists are cleared only after they have been handed to DbsManager. If the
            // same bean is saved again, the same deletions are not submitted twice.
            bsBean.getDestinations().getDelSysDestList().clear();
            bsBean.getDestinations().getDelStandardDestList().clear();

            List afterList = saveUser.getBackupSetList(true, true);
            LinkedList changeRecords = new LinkedList();
            // Change records are built in English so the system log reads the same regardless of
            // the UI language.
            ShowAccess.checkBackupSetListChange(beforeList, afterList, Locale.ENGLISH, changeRecords);
            if (changeRecords.size() > 0)
            {
                String remoteAddr = Util.getRemoteAddr(request, true);
                for (Iterator i = changeRecords.iterator(); i.hasNext();)
                {
                    ChangeRecord change = (ChangeRecord) i.next();
                    // The IP suffix is added only when a non-empty remote address is known.
                    ServerConfig.getSystemLogger().addUserSystemLog("[Profile][Backup Set] " + change.toString() + (remoteAddr != null && !"".equals(remoteAddr) ? " IP = '" + remoteAddr + "'" : ""), saveUser.getLongLoginName(), "", SystemLog.Type.UserChangeLog, remoteAddr, true);
                }
            }
            changeRecords.clear();

            // The module check job runs only when the set of hosts changed between the two
            // snapshots.
            if (ShowAccess.checkHostSetChanges(saveUser, beforeList, afterList))
                (new UserModuleCheckJob()).execute();

            ServerConfig.cleanUpTask().save();

            // The caller may pass no ShowAccessBean, and then the lists are not flagged for
            // reload.
            if (bean != null)
            {
                // refresh the user list and usergroups
                bean.setReloadUserList(true);
                bean.setReloadUserGroupList(true);
                bean.setLoadValues(true);
            }
        }
        catch (Exception e)
        {
            // Any exception is logged and not rethrown, so the caller gets no signal. Steps after
            // the failing one are skipped, for example the delete lists are not cleared and the
            // reload flags are not set.
            ServerConfig.getSystemLogger().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
        }
    }

    /**
     * Only server-run backup sets hold a server-side cloud session. At most one session is
     * removed, chosen by the first type that matches.
     */
    private static void shutdownCloudManager(EditBackupSetBean bsBean, HttpServletRequest req)
    {
        if (bsBean.getGeneral().isServerRun())
        {
            if (bsBean.getGeneral().isCloudFileType())
            {
                SessionManager.closeCloudSession(req.getSession()); // remove*Session -> 009 SessionManager close* (same session attribute)
            }
            else if (bsBean.getGeneral().isOffice365ExchangeOnline())
            {
                SessionManager.closeOffice365Session(req.getSession());
            }
            else if (bsBean.getGeneral().isGWSType())
            {
                SessionManager.closeGoogleWorkspaceSession(req.getSession());
            }
        }
    }

    public static void addBackupSet(EditBackupSetBean bsBean,
                                    HttpServletRequest req,
                                    List<EditBackupSetBean> list,
                                    boolean otpVerified,
                                    User saveUser,
                                    Admin admin,
                                    boolean isWithinLimitation,
                                    EditUserBean eUserBean)
    {
        // A null bean, request or list makes the add a no-op.
        if (bsBean == null || req == null || list == null)
        {
            return;
        }
        // These checks return nothing, and the add continues after them regardless of their
        // outcome.
        checkName(bsBean, list, req);
        checkAcbOffice365Module(eUserBean, bsBean, list, req);
        checkHostQuota(eUserBean, bsBean, req, admin);

        if (bsBean.getGeneral().isOffice365ExchangeOnline())
        {
            // Passing false here makes updateGWSBean stop after converting the backup set. The GWS
            // source is not refreshed while a backup set is being added.
            updatedOffice365AdvanceBean(bsBean, req, eUserBean, false, null);
        }
        else if (bsBean.getGeneral().isGWSType())
        {
            updateGWSBean(bsBean, req, eUserBean, false, null);
        }

        setGeneral(bsBean, req);
        setDestination(req, bsBean);
        setCdp(bsBean);
        setAllowedIP(bsBean);
        setServerJobRunnerSettings(bsBean);
        setOthers(req, bsBean, otpVerified, saveUser, isWithinLimitation, eUserBean);
        // The list receives a clone taken before setDestInGeneralBean runs. Moving that call above
        // the add changes what the stored entry holds.
        list.add(bsBean.clone());
        setDestInGeneralBean(bsBean);
    }

    /**
     * Returns true only for a cloud-based set that is not server-run and whose encryption asks for
     * the key. A null bean or general section gives false.
     */
    public static boolean isAskEncryptionKey(EditBackupSetBean backupSetBean)
    {
        if (backupSetBean == null || backupSetBean.getGeneral() == null)
            return false;

        if (backupSetBean.getGeneral().isTypeCloudBased())
        {
            if (!backupSetBean.getGeneral().isServerRun())
            {
                return backupSetBean.getOthers().getEncryption().isAskEncryptionKey();
            }
        }
        return false;
    }

    public static void updateGWSBean(EditBackupSetBean bsBean, HttpServletRequest req, EditUserBean eUserBean, boolean force, Policy policy)
    {
        // Without the user bean, no policy can be loaded, so nothing is done.
        if (eUserBean == null)
            return;
        if (policy == null)
            policy = PolicyUtil.loadPolicy(eUserBean.getUserProfile().getUserGroupIDList(), false);
        if (isAskEncryptionKey(bsBean))
        {
            // When a key must be asked and the source selection is unchanged, the method returns
            // here. The backup set is not converted and the GWS source is not refreshed.
            if (!bsBean.isSourceSelectionUpdated())
                return;
            else
            {
                // The key is cached in the session per backup set ID. The first non-empty session
                // value wins over later input. An empty input is still stored, so the next call
                // reads it again from the input.
                String encKey = (String) req.getSession().getAttribute("EncryptionKey_" + bsBean.getGeneral().getId());
                if (encKey == null || encKey.isEmpty())
                {
                    encKey = bsBean.getEncryptionKeyInput();
                    req.getSession().setAttribute("EncryptionKey_" + bsBean.getGeneral().getId(), encKey);
                }

                if (encKey != null && !encKey.isEmpty())
                {
                    if (bsBean.getGeneral().getGws().getEditDestinationBean() != null)
                    {
                        EditUser.editGWS(bsBean.getKey(req, eUserBean, bsBean.getGeneral().getId()).clone().getApplicationSettings(), bsBean.getGeneral().getGws(), req, eUserBean.getClientType(), encKey);
                    }
                }
            }
        }

        // If conversion fails, no source or advanced setting is touched.
        BackupSet bs = ShowAccess.convertBackupSet(bsBean, req, false, policy, eUserBean);
        if (bs == null)
            return;
        // With force false, only the conversion above runs, plus the editGWS step when a key was
        // supplied. The GWS source and advanced settings are refreshed only when force is true.
        if (!force)
            return;

        GoogleWorkspaceBackupMgr mgr = SessionManager.getGoogleWorkspaceSession(ServerConfig.getUserManager().getUser(bs.getUser().getID()), req, bs); // getGwsBackupManager(user cloud mgr) -> getGoogleWorkspaceSession(user), as EditSource
        EditSource.updateGWSSource(bsBean.getSource().getSourceShortcut(), bs, mgr);
        updateAdvanceBean(bsBean, bs);
    }

    /**
     * Update advance bean for Office 365
     *
     * @param updateSources True if update Office 365 service sources
     */
    public static void updatedOffice365AdvanceBean(EditBackupSetBean bean, HttpServletRequest request, EditUserBean resellerBean, boolean updateSources, Policy policy)
    {
	// Without a reseller bean, nothing is updated.
	if (resellerBean == null)
	{
	    return;
	}

	if (policy == null)
	{
	    // With no policy supplied, it is looked up from the reseller's user groups.
	    policy = PolicyUtil.getPolicy(resellerBean.getUserProfile().getUserGroupIDList(), false);
	}

	// When an encryption key is being asked for, nothing is refreshed unless the source selection
	// changed. This early return also skips the conversion and the advanced bean update below.
	if (EditBackupSet.isAskEncryptionKey(bean))
	{
	    if (!bean.isSourceSelectionUpdated())
	    {
		return;
	    }
	    // The key is cached in the session per backup set id. When the session holds none, the
	    // form input is stored, even if it is empty, and later calls prefer the session value.
	    String sEncryptionKey = (String)request.getSession().getAttribute("EncryptionKey_" + bean.getGeneral().getId());
	    if (sEncryptionKey == null || sEncryptionKey.isEmpty())
	    {
		sEncryptionKey = bean.getEncryptionKeyInput();
		request.getSession().setAttribute("EncryptionKey_" + bean.getGeneral().getId(), sEncryptionKey);
	    }
	    if (sEncryptionKey != null && !sEncryptionKey.isEmpty() &&
		bean.getGeneral().getOffice365().getEditDestinationBean() != null)
	    {
		// The Office 365 settings are edited through a clone, so the object returned by getKey is
		// not changed directly.
		EditUser.editOffice365(bean.getKey(request, resellerBean, bean.getGeneral().getId()).clone().getApplicationSettings(), bean.getGeneral().getOffice365(), request, resellerBean.getClientType(), sEncryptionKey);
	    }
	}

	// If the bean cannot be converted into a backup set, the advanced bean is left as it was.
	BackupSet backupSet = ShowAccess.convertBackupSet(bean, request, false, policy, resellerBean);
	if (backupSet == null)
	{
	    return;
	}
	if (updateSources)
	{
	    User resellerUser = ServerContext.getUserManager().getUserById(backupSet.getUser().getID());
	    Office365SharePointBackupMgr exOnlineBackupMgr = SessionManager.getOffice365Session(resellerUser, request, backupSet); // getOffice365BackupMgr -> 009 getOffice365Session (session O365 manager)
	    EditSourceBean$SourceShortcutBean sourceShortcutBean = bean.getSource().getSourceShortcut();
	    // This branch casts the shortcut bean to Office365SourceShortcutBean and the settings to
	    // Office365ExchangeOnlineSettings. Any other types throw ClassCastException.
	    if (bean.getSource().isPre9200()) // support 920 backward compatibility
	    {
		EditSourceBean$Office365SourceShortcutBean office365BeanCloned = (EditSourceBean$Office365SourceShortcutBean)sourceShortcutBean.clone();
		Office365ExchangeOnlineSettings exOnlineSettings = (Office365ExchangeOnlineSettings)backupSet.getApplicationSettings();
		exOnlineSettings.setOutlook(office365BeanCloned.isOutlook());
		exOnlineSettings.setOneDrive(office365BeanCloned.isOneDrive());
		exOnlineSettings.setPersonalSite(office365BeanCloned.isPersonalSite());
		exOnlineSettings.setPublicFolders(office365BeanCloned.isPublicFolders());
		exOnlineSettings.setSiteCollections(office365BeanCloned.isSiteCollections());
	    }
	    else
	    {
		EditSource.updateOffice365Source(sourceShortcutBean, backupSet, exOnlineBackupMgr);
	    }

	    Office365ExchangeOnlineDestination exOnlineDest = backupSet.getOffice365ExchangeOnlineDestination();
	    // The list-all-users status is resolved only while the destination still has NOT_SET. A
	    // listing failure is swallowed and the manager's status is copied as it stands, so it can
	    // stay NOT_SET and be retried on the next call.
	    if (exOnlineDest.getListAllUsersStatus() == ListAllUsersStatus.NOT_SET)
	    {
		ExchangeOnlineManager exOnlineMgr = exOnlineBackupMgr.getExchangeBackupMgr().getCloudMgr();
		if (exOnlineMgr.getListAllUsersStatus() == ListAllUsersStatus.NOT_SET)
		{
		    try
		    {
			exOnlineMgr.listChildren("Office 365/Users").close(); // listing the Users root records the status (built ExchangeOnlineManager.getListAllUsersStatus)
		    }
		    catch (Throwable e)
		    {
			// Ignore listing failure
		    }
		}
		exOnlineDest.setListAllUsersStatus(exOnlineMgr.getListAllUsersStatus());
	    }
	    if (exOnlineDest.getListAllSitesStatus() == ListAllSitesStatus.NOT_SET)
	    {
		Office365SharePointOnlineBackupMgr spOnlineBackupMgr = exOnlineBackupMgr.getSharePointBackupMgr();
		ListAllSitesStatus iStatus;
		if (spOnlineBackupMgr != null)
		{
		    if (spOnlineBackupMgr.getSharePointOnlineManager().getListAllSitesStatus() == ListAllSitesStatus.NOT_SET)
		    {
			try
			{
			    spOnlineBackupMgr.getSharePointOnlineManager().listChildren("Office 365/Site Collections").close(); // listing the site collections records the status
			}
			catch (Throwable e)
			{
			    // Ignore listing failure
			}
		    }
		    iStatus = spOnlineBackupMgr.getSharePointOnlineManager().getListAllSitesStatus();
		}
		else
		{
		    // With no SharePoint manager, DENY is recorded, so later calls stop trying to list
		    // sites.
		    iStatus = ListAllSitesStatus.DENY;
		}
		exOnlineDest.setListAllSitesStatus(iStatus);
	    }

	    // The advanced source lists are rebuilt only when sources were updated.
	    updateAdvanceBean(bean, backupSet);
	}
    }

    private static void updateAdvanceBean(EditBackupSetBean bean, BackupSet backupSet)
    {
	EditSourceBean source = bean.getSource();
	EditSourceBean$AdvancedBean advancedBean = source.getAdvanced();
	// A missing advanced bean is created so the lists below always have a holder.
	if (advancedBean == null)
	{
	    advancedBean = new EditSourceBean$AdvancedBean();
	    source.setAdvanced(advancedBean);
	}
	// The advanced sources are read-only if the backup set is read-only, or if either the selected
	// or the deselected source list is read-only.
	advancedBean.setReadOnly(backupSet.isReadOnly() || EditUser.isSourceReadOnly(backupSet, SelectedSource.class) || EditUser.isSourceReadOnly(backupSet, DeselectedSource.class));
	advancedBean.setEditSelectSourceBeanList(EditUser.getEditBackupSourceBean(backupSet.isReadOnly(), SelectedSource.class, backupSet));
	advancedBean.setEditDeselectSourceBeanList(EditUser.getEditBackupSourceBean(backupSet.isReadOnly(), DeselectedSource.class, backupSet));
    }

    /**
     * Decrypt Office 365 password of the backup set.
     *
     * @param backupSet - BackupSet
     */
    @lombok.SneakyThrows(java.io.UnsupportedEncodingException.class)
    public static void decryptOffice365Password(BackupSet backupSet)
    {
	if (backupSet == null)
	{
	    throw new IllegalArgumentException("[EditBackupSet.decryptOffice365Password] backupSet is null.");
	}

	AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
	// Backup sets that are not Office 365 are left untouched. Only a null backup set is rejected.
	if (!(applicationSettings instanceof Office365ExchangeOnlineSettings))
	{
	    return;
	}
	String tokenEncryptionKey = backupSet.getTokenEncryptionKey();
	Office365ExchangeOnlineDestination destination = ((Office365ExchangeOnlineSettings)applicationSettings).getDestination();
	if (destination != null)
	{
	    // false selects the decrypting direction of convertSettingPasswords, using the backup
	    // set's token encryption key. setSourceDestPassword passes true to encrypt.
	    User.convertSettingPasswords(new CryptoUtil(), false, tokenEncryptionKey, destination);
	}
    }

    /**
     * Encrypts the source destination passwords of a cloud-based backup set with its encryption key.
     *
     * @param bean - backup set bean
     */
    private static void setDestInGeneralBean(EditBackupSetBean bean)
    {
	EditGeneralBean editGeneralBean = bean.getGeneral();
	EditOthersBean$EncryptionBean encryptionBean = bean.getOthers().getEncryption();
	if (editGeneralBean.isTypeCloudBased())
	{
	    // A HASH key type with an empty key skips encryption, so the destination secrets are left
	    // unchanged.
	    if (EncryptionSettings.KeyType.HASH.getType().equals(encryptionBean.getKeyType()) && encryptionBean.getKey().isEmpty())
	    {
		return;
	    }
	    setSourceDestPassword(bean, encryptionBean.getKeyType());
	}
    }

    private static void setGeneral(EditBackupSetBean editBackupSetBean, HttpServletRequest request)
    {
	//Init general bean to avoid NPE
	EditGeneralBean general = editBackupSetBean.getGeneral();
	// A missing general bean is created so the calls below cannot hit a null.
	if (general == null)
	{
	    general = new EditGeneralBean();
	    editBackupSetBean.setGeneral(general);
	}

	// A preempted backup set takes its type from the OS-specific field. Any OS other than Windows,
	// Mac or Linux gets "FILE"; for example, os Mac uses getMacType().
	if (general.isPreempted())
	{
	    String type = "FILE";
	    if (OS.WINDOWS.getName().equals(general.getOs()))
	    {
		type = general.getWinType();
	    }
	    else if (OS.MAC.getName().equals(general.getOs()))
	    {
		type = general.getMacType();
	    }
	    else if (OS.LINUX.getName().equals(general.getOs()))
	    {
		type = general.getLinuxType();
	    }
	    general.setType(type);
	}
	general.setDisplayOS(general.getOs());
	general.setDisplayType(EditUser.getDisplayType(request, general.getType()));
	// Server-run sets skip password scrambling and all the type-specific beans below.
	if (general.isServerRun())
	{
	    // Windows authentication and platform for run-on-server backup sets
	    setWinAuth4RunOnServerBSet(editBackupSetBean);
	    setPlatform4RunOnServerBSet(editBackupSetBean);
	    return;
	}
	//Scramble Windows authentication password
	general.getWinUserAuth().setPassword(StringUtil.scramble(general.getWinUserAuth().getPassword()));
	//Microsoft Exchange Server
	if ("Microsoft Exchange Server".equals(general.getType()))
	{
	    EditGeneralBean$MSExServerBean msExBean = general.getMsExServer();
	    if (msExBean == null)
	    {
		msExBean = new EditGeneralBean$MSExServerBean();
		general.setMsExServer(msExBean);
	    }
	    msExBean.setDisplayVersion(Util.getMSExchangeServerDisplayVersion(msExBean.getVersion()));
	    msExBean.setSelectVersion(false);
	}
	//Microsoft Exchange Mail (MAPI)
	else if ("Microsoft Exchange Mail (MAPI)".equals(general.getType()))
	{
	    EditGeneralBean$MSExMailBean msExBean = general.getMsExMail();
	    if (msExBean == null)
	    {
		msExBean = new EditGeneralBean$MSExMailBean();
		general.setMsExMail(msExBean);
	    }
	    msExBean.setDisplayVersion(Util.getMSExchangeServerDisplayVersion(msExBean.getVersion()));
	    msExBean.setSelectVersion(false);
	}
	//Microsoft Windows Virtualization
	else if ("Microsoft Windows Virtualization".equals(general.getType()))
	{
	    EditGeneralBean$MSHyperVBean msHyperVBean = general.getMsHyperV();
	    if (msHyperVBean == null)
	    {
		msHyperVBean = new EditGeneralBean$MSHyperVBean();
		general.setMsHyperV(msHyperVBean);
	    }
	    msHyperVBean.setDisplayVersion(Util.getMsVmDisplayVersion(msHyperVBean.getVersion()));
	    msHyperVBean.setSelectVersion(false);
	}
	else if ("VMware Virtualization".equals(general.getType()))
	{
	    EditGeneralBean$VMwareBean vmwareBean = general.getVmware();
	    if (vmwareBean == null)
	    {
		vmwareBean = new EditGeneralBean$VMwareBean();
		general.setVmware(vmwareBean);
	    }
	    vmwareBean.setDisplayVersion(Util.getVMwareDisplayVersion(vmwareBean.getVersion()));
	    vmwareBean.setEnableOption(false);
	    vmwareBean.setAutoEnableCBT(vmwareBean.isAutoEnableCBT());
	}
	else if ("ShadowProtect Bare Metal".equals(general.getType()))
	{
	    EditGeneralBean$ShadowProtectBean shadowProtectBean = general.getShadowProtect();
	    if (shadowProtectBean == null)
	    {
		shadowProtectBean = new EditGeneralBean$ShadowProtectBean();
		general.setShadowProtect(shadowProtectBean);
	    }
	    shadowProtectBean.setDisplayEncryptionAlgorithm(EditUser.getDisplayEncryptionAlgorithm(shadowProtectBean.getEncryptionAlgorithm(), request));
	    shadowProtectBean.setEnableOption(false);
	}
	//Microsoft SQL Server
	else if ("Microsoft SQL Server".equals(general.getType()))
	{
	    EditGeneralBean$MSSQLBean mssqlBean = general.getMssql();
	    if (mssqlBean == null)
	    {
		mssqlBean = new EditGeneralBean$MSSQLBean();
		general.setMssql(mssqlBean);
	    }
	    mssqlBean.setDisplayMethodType(Util.getMssqlDisplayMethodType(mssqlBean.getMethodType(), request));
	    mssqlBean.setSelectMethodType(false);
	}
    }

    private static void setDestination(HttpServletRequest request, EditBackupSetBean editBackupSetBean)
    {
	// Backup sets that do not run on the server keep their destinations as they are. Oracle and
	// Tibero sets are the exception and are forced into sequential mode.
	if (!editBackupSetBean.getGeneral().isServerRun())
	{
	    if ("Oracle Database Server".equals(editBackupSetBean.getGeneral().getType()) || "Tibero Database Server".equals(editBackupSetBean.getGeneral().getType()))
	    {
		editBackupSetBean.getDestinations().setMode("sequential");
	    }
	    return;
	}
	EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();
	// For a non-OBS server-run destination, the matching configured destination replaces both the
	// user destinations and the system destinations. The old system entries go to the delete list.
	// With no matching id, nothing changes.
	if (!editDestinationsBean.getServerRunDestination().equals(IConstant$Cloud.OBS.name()))
	{
	    EditDestinationBean editDestinationBean;
	    for (Iterator iterator = CbsConfig.getInstance().getDestinationsCol().iterator(); iterator.hasNext();)
	    {
		editDestinationBean = (EditDestinationBean)iterator.next();
		if (editDestinationsBean.getServerRunDestination().equals(editDestinationBean.getID()))
		{
		    editDestinationsBean.getEditDestinationBeanList().clear();
		    editDestinationsBean.getDelSysDestList().addAll(editDestinationsBean.getSystemDestinationList());
		    editDestinationsBean.getSystemDestinationList().clear();
		    editDestinationsBean.getSystemDestinationList().add(new EditBSetSettingsBean$DestOptBean$SystemDestinationBean(true, editDestinationBean.getID(), false));
		    break;
		}
	    }
	}
	else
	{
	    //Don't add OBS destination for BIAAS users
	    if (!Util.isBIAAS(request))
	    {
		boolean isOBS = false;
		for (EditDestinationBean destBean : editDestinationsBean.getEditDestinationBeanList())
		{
		    if (IConstant$Cloud.OBS.name().equals(destBean.getDestination()))
		    {
			isOBS = true;
		    }
		}
		// The built-in CBS destination is added only when none is present. Clearing the list first
		// drops any other destinations the user had.
		if (!isOBS)
		{
		    EditDestinationBean editDestinationBean = new EditDestinationBean();
		    editDestinationBean.setName(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"));
		    editDestinationBean.setDestination(IConstant$Cloud.OBS.name());
		    editDestinationBean.setV6Index2Migrate(false);
		    editDestinationBean.setDataMigrationMappingMergedToIndex(true);
		    editDestinationBean.setVerified(true);
		    editDestinationBean.setBsetSupportInstantRestore(editBackupSetBean.getGeneral().isBsetSupportInstantRestore());
		    editDestinationsBean.getEditDestinationBeanList().clear();
		    editDestinationsBean.getEditDestinationBeanList().add(editDestinationBean);
		}
		// Only the first system destination is checked. If it resolves to a non-OBS destination,
		// every system destination is queued for deletion. The list is cleared either way, so an
		// id unknown to CbsConfig is dropped without being queued.
		EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDeskBean = (editDestinationsBean.getSystemDestinationList() == null || editDestinationsBean.getSystemDestinationList().isEmpty()) ? null : (EditBSetSettingsBean$DestOptBean$SystemDestinationBean)editDestinationsBean.getSystemDestinationList()
		    .get(0);
		if (systemDeskBean != null)
		{
		    EditDestinationBean editDestinationBean = CbsConfig.getInstance().getDestinationById(systemDeskBean.getDestinationId());
		    if (editDestinationBean != null && !IConstant$Cloud.OBS.name().equals(editDestinationBean.getDestination()))
			editDestinationsBean.getDelSysDestList().addAll(editDestinationsBean.getSystemDestinationList());
		}
		editDestinationsBean.getSystemDestinationList().clear();
	    }
	}
    }

    public static void setSourceDestPassword(EditBackupSetBean bean, String sEncryptionKeyType)
    {
	try
	{
	    EditGeneralBean editGeneralBean = bean.getGeneral();
	    EditDestinationBean editdestinationBean = null;
	    if ("Cloud File".equals(editGeneralBean.getType()))
	    {
		editdestinationBean = editGeneralBean.getCloudFileBackup().getEditDestinationBean();
	    }
	    else if ("Office 365 Exchange Online".equals(editGeneralBean.getType()))
	    {
		editdestinationBean = editGeneralBean.getOffice365().getEditDestinationBean();
	    }
	    else if (editGeneralBean.isGWSType())
	    {
		editdestinationBean = editGeneralBean.getGws().getEditDestinationBean();
	    }
	    AbstractDestination destination = ShowAccess.getDestination(editdestinationBean, true, true);
	    EditOthersBean$EncryptionBean encryptionBean = bean.getOthers().getEncryption();
	    // The key must match the bean's key type. A PLAIN_TEXT key is used as entered, an ENCRYPT
	    // key is first decrypted with User.DEFAULT_ENCRYPTION_KEY, and a missing key falls back to
	    // User.DEFAULT_ENCRYPTION_KEY.
	    String sEncryptionKey = "";
	    if (sEncryptionKeyType.equals(encryptionBean.getKeyType()))
	    {
		if (EncryptionSettings.KeyType.PLAIN_TEXT.getType().equals(sEncryptionKeyType))
		{
		    sEncryptionKey = encryptionBean.getKey() != null && !"".equals(encryptionBean.getKey()) ? encryptionBean.getKey() : User.DEFAULT_ENCRYPTION_KEY;
		}
		else if (EncryptionSettings.KeyType.ENCRYPT.getType().equals(sEncryptionKeyType))
		{
		    sEncryptionKey = encryptionBean.getKey() != null && !"".equals(encryptionBean.getKey()) ? SessionManager.passwordConverter.decrypt(User.DEFAULT_ENCRYPTION_KEY, encryptionBean.getKey()) : User.DEFAULT_ENCRYPTION_KEY;
		}
		String sOldEncPassword = getSettingPasswords(destination);

		User.convertSettingPasswords(SessionManager.passwordConverter, true, sEncryptionKey, destination);
		String sNewEncPassword = getSettingPasswords(destination);
		// The old and new secret are compared to prove the conversion happened: an empty or null
		// old secret, or one that comes back unchanged, aborts with an exception. Since
		// getSettingPasswords returns an empty string for unknown destination types, those types
		// always fail here.
		if (sOldEncPassword == null || "".equals(sOldEncPassword) || sOldEncPassword.equals(sNewEncPassword))
		{
		    throw new Exception("[EditBackupSet.setGeneral] The " + editGeneralBean.getType() + " setting password could not be encrypted.");
		}
		setSettingPasswords(destination, editdestinationBean, editGeneralBean);
		if (editGeneralBean.isGWSType())
		{
		    List<EditDestinationBean> gwsDests = bean.getDestinations().getGwsDocCopyDestList();
		    if (gwsDests != null)
		    {
			// Each Google Workspace document copy destination is encrypted with the same key. A
			// failure stops the loop, leaving destinations earlier in the list already converted.
			for (EditDestinationBean gwsDest : gwsDests)
			{
			    destination = ShowAccess.getDestination(gwsDest, false, false);
			    sOldEncPassword = getSettingPasswords(destination);
			    User.convertSettingPasswords(SessionManager.passwordConverter, true, sEncryptionKey, destination);
			    sNewEncPassword = getSettingPasswords(destination);
			    if (sOldEncPassword == null || "".equals(sOldEncPassword) || sOldEncPassword.equals(sNewEncPassword))
			    {
				throw new Exception("[EditBackupSet.setSourceDestPassword] The " + gwsDest.getName() + " token could not be encrypted.");
			    }
			    setSettingPasswords(destination, gwsDest, editGeneralBean);
			}
		    }
		}
	    }
	    else
	    {
		// A caller passing a key type that differs from the bean's key type gets this exception,
		// and no destination is changed.
		throw new Exception("[EditBackupSet.editSourceDestPassword] The encryption key type is not " + sEncryptionKeyType + ".");
	    }
	}
	catch (Throwable t)
	{
	    // Every failure, checked or not, leaves through sneakyThrow, so callers see it without a
	    // throws clause.
	    throw sneakyThrow(t);
	}
    }

    /**
     * This method will get password by settings.
     *
     * @param destination - Destination of the backup set to be checked.
     *
     * @return password of the setting.
     */
    public static String getSettingPasswords(AbstractDestination destination)
    {
	// The first matching instanceof branch wins, so reordering these checks can change which
	// secret is returned for a subtype.
	if (destination instanceof CloudStorageDestination)
	{
	    return ((CloudStorageDestination)destination).getSecret();
	}
	else if (destination instanceof com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination)
	{
	    Office365ExchangeOnlineDestination exOnlineDest = (Office365ExchangeOnlineDestination)destination;
	    String modernRefreshToken = exOnlineDest.getModernRefreshToken();
	    // A non-empty modern refresh token takes precedence over the account password.
	    if (modernRefreshToken != null && !"".equals(modernRefreshToken))
	    {
		return modernRefreshToken;
	    }
	    return exOnlineDest.getAccountPassword();
	}
	else if (destination instanceof GoogleWorkspaceSource)
	{
	    GoogleWorkspaceSource gwsSource = (GoogleWorkspaceSource)destination;
	    return gwsSource.isServiceAccount() ? gwsSource.getServiceAccountJsonKey() : gwsSource.getRefreshToken();
	}
	else if (destination instanceof ExchangeServerMailSource)
	{
	    return ((ExchangeServerMailSource)destination).getAccountPassword();
	}
	else if (destination instanceof OAuth2CloudStorageDestination)
	{
	    boolean isDropbox = destination instanceof DropboxDestination;
	    String oAuth2Token = isDropbox ? (((DropboxDestination)destination).getRefreshToken()) : (((OAuth2CloudStorageDestination)destination).getToken());
	    // A Dropbox destination with no refresh token yields an empty string. Other OAuth2
	    // destinations may return null.
	    return oAuth2Token == null && isDropbox ? "" : oAuth2Token;
	}
	else if (destination instanceof OpenStackDestination)
	{
	    return ((OpenStackDestination)destination).getPassword();
	}
	else if (destination instanceof FtpDestination)
	{
	    return ((FtpDestination)destination).getPassword();
	}
	else if (destination instanceof SftpDestination)
	{
	    return ((SftpDestination)destination).getPassword();
	}
	else
	{
	    // Unknown destination types report an empty secret.
	    return "";
	}
    }

	/**
	 * Copies the stored secret of each destination type into the matching edit bean. In an
	 * instanceof chain the first match wins, so a type must be checked before any type it extends.
	 * A type not listed here gets no secret copied.
	 */
	public static void setSettingPasswords(AbstractDestination dst, EditDestinationBean edb, EditGeneralBean editGeneralBean)
	{
		if (dst instanceof CloudStorageDestination)
		{
			String secKey = ((CloudStorageDestination) dst).getSecret();
			if (dst instanceof AWSCompatibleDestination)
				edb.getAwsCompatible().setSecretKey(secKey);
			else if (dst instanceof WasabiDestination)
				edb.getWasabi().setSecretKey(secKey);
			else if (dst instanceof BackblazeDestination)
				edb.getBackblaze().setApplicationKey(secKey);
			else if (dst instanceof AliyunDestination)
				edb.getAliyun().setSecretKey(secKey);
			else if (dst instanceof AmazonS3Destination)
				edb.getS3().setSecretKey(secKey);
			else if (dst instanceof CTYunDestination)
				edb.getCtYun().setAccessSecretKey(secKey);
			else if (dst instanceof GoogleCloudStorageDestination)
				edb.getGcs().setSecret(secKey);
			else if (dst instanceof WindowsAzureDestination)
				edb.getAzure().setAccessKey(secKey);
		}
		else if (dst instanceof Office365ExchangeOnlineDestination)
		{
			Office365ExchangeOnlineDestination dest = (Office365ExchangeOnlineDestination)dst;
			String refreshToken = dest.getRefreshToken();
			String modernRefreshToken = dest.getModernRefreshToken();
			EditDestinationBean$Office365Bean office365Bean = edb.getOffice365();
            office365Bean.setGraphRefreshToken(refreshToken);
            office365Bean.setModernRefreshToken(modernRefreshToken);
			office365Bean.setAppClientId(dest.getAppClientId());
			office365Bean.setAppClientSecret(dest.getAppClientSecret());
			office365Bean.setAppCertPrivateKey(dest.getAppCertPrivateKey());
		}
		else if (dst instanceof GoogleWorkspaceSource)
		{
			GoogleWorkspaceSource gws = (GoogleWorkspaceSource)dst;
			// For a service account the JSON key goes into the token field in place of the refresh
			// token.
			String refreshToken = gws.isServiceAccount() ? gws.getServiceAccountJsonKey() : gws.getRefreshToken();
			EditDestinationBean$GWSBean gwsBean = edb.getGws();
			gwsBean.setToken(refreshToken);
			gwsBean.getAppSettings().setClientSecret(gws.getClientSecret());
		}
		else if (dst instanceof OAuth2CloudStorageDestination)
		{
			// Dropbox is checked first because it keeps a refresh token, while other OAuth2
			// destinations use getToken().
			String token = (dst instanceof DropboxDestination ? ((DropboxDestination) dst).getRefreshToken() : ((OAuth2CloudStorageDestination) dst).getToken());
			if (dst instanceof AmazonCloudDriveDestination)
				edb.getAmazonCloudDrive().setToken(token);
			else if (dst instanceof DropboxDestination)
			{
				EditDestinationBean$DropboxBean db = edb.getDropbox();

				db.setRefreshToken(token);
				db.setAccessToken(((DropboxDestination) dst).getAccessToken());
				db.setClientId(((DropboxDestination) dst).getClientID());
				db.setClientSecret(((DropboxDestination) dst).getClientSecret());
				db.setScope(((DropboxDestination) dst).getScope());
				db.setMigrationStatus(((DropboxDestination)dst).getMigrationStatus());
			}
			else if (dst instanceof GoogleDriveDestination)
				edb.getGd().setToken(token);
			else if (dst instanceof OneDrive4BizDestination)
				edb.getOneDrive4Biz().setToken(token);
			else if (dst instanceof OneDriveDestination)
				edb.getOneDrive().setToken(token);
		}
		else if (dst instanceof OpenStackDestination)
		{
			String password = ((OpenStackDestination) dst).getPassword();

			// Rackspace is checked before generic OpenStack, and its password is stored as an API
			// key.
			if (dst instanceof RackspaceDestination)
			{
				edb.getRackspace().setApiKey(password);
			}
			else
				edb.getOpenstack().setPassword(password);
		}
		else if (dst instanceof FtpDestination)
		{
			String password = ((FtpDestination) dst).getPassword();

			edb.getFtp().setPassword(password);
		}
		else if (dst instanceof SftpDestination)
		{
			String password = ((SftpDestination) dst).getPassword();

			edb.getSftp().setPassword(password);
		}
		else if (dst instanceof ExchangeServerMailSource)
		{
			String accountPassword = ((ExchangeServerMailSource) dst).getAccountPassword();
			// The Exchange account password is held by the general bean, not the destination bean,
			// which is why that bean is passed in.
			editGeneralBean.getMsExMail().getSource().setPassword(accountPassword);
		}
	}

	/**
	 * Makes the CDP tab match the backup set type. Does nothing without a general bean, and
	 * creates the CDP bean and its applied module when they are missing.
	 */
	private static void setCdp(EditBackupSetBean editBackupSetBean)
	{
		EditGeneralBean general = editBackupSetBean.getGeneral();
		EditCdpBean cdp = editBackupSetBean.getCdp();
		if (general == null)
		{
			return;
		}
		if (cdp == null)
		{
			cdp = new EditCdpBean();
			editBackupSetBean.setCdp(cdp);
		}
		AppliedModuleBean appliedModule = cdp.getAppliedModule();
		if (appliedModule == null)
		{
			appliedModule = new AppliedModuleBean(AppliedModuleBean$Page.CDP.getName());
			cdp.setAppliedModule(appliedModule);
		}

		appliedModule.setAppliedModule(general.getType());
		// Only SQL Server sets also carry the backup method type.
		if ("Microsoft SQL Server".equals(general.getType()))
		{
			appliedModule.getMssql().setBkpMethodType(general.getBkpMethodType());
		}
	}

	/**
	 * Makes sure the allowed IP list exists. When the list is empty it gets a single entry
	 * covering the whole IPv4 range; a list that already has entries is left as it is.
	 */
	private static void setAllowedIP(EditBackupSetBean editBackupSetBean)
	{
		EditAllowedIPsBean allowedIPs = editBackupSetBean.getAllowedIPs();
		if (allowedIPs == null)
		{
			allowedIPs = new EditAllowedIPsBean();
			editBackupSetBean.setAllowedIPs(allowedIPs);
		}

		if (allowedIPs.getEditAllowedIPBeanList() == null)
		{
			allowedIPs.setEditAllowedIPBeanList(new ArrayList<>());
		}

		if (allowedIPs.getEditAllowedIPBeanList().isEmpty())
		{
			// default entry covering the whole IPv4 range
			EditAllowedIPBean allowedIP = new EditAllowedIPBean(Key.generateID(), "0.0.0.0", "255.255.255.255", false);
			allowedIPs.getEditAllowedIPBeanList().add(allowedIP);
		}
	}

	/**
	 * The general bean must be non-null. Only non-preempted server-run sets get a server job
	 * runner bean, and an existing one is kept.
	 */
	private static void setServerJobRunnerSettings(EditBackupSetBean editBackupSetBean)
	{
		if (editBackupSetBean.getGeneral().isPreempted() || !editBackupSetBean.getGeneral().isServerRun())
			return;

		if (editBackupSetBean.getServerJobRunner() == null)
			editBackupSetBean.setServerJobRunner(new EditServerJobRunnerBean());
	}

	/**
	 * Fills the "others" tab. Returns with nothing done on a null request or bean. Others and
	 * general are created before setTempDir and the helpers below, because those read both without
	 * null checks.
	 */
	private static void setOthers(HttpServletRequest request, EditBackupSetBean editBackupSetBean, boolean clearPassword, User user, boolean userAutoPassword, EditUserBean editUserBean)
	{
		if (request == null || editBackupSetBean == null)
		{
			return;
		}
		EditOthersBean others = editBackupSetBean.getOthers();
		if (others == null)
		{
			others = new EditOthersBean();
			editBackupSetBean.setOthers(others);
		}
		EditGeneralBean general = editBackupSetBean.getGeneral();
		if (general == null)
		{
			general = new EditGeneralBean();
			editBackupSetBean.setGeneral(general);
		}
		// set temporary directory list
		setTempDir(editBackupSetBean);

		setFollowLink(general.isPreempted(), others.getFollowLink());
		setVolumeShadowCopy(general.isPreempted(), others.getVolumeShadowCopy());
		setNtfsVMSettings(general.isPreempted(), others.getNtfsVmSettings());
		setFilePermissions(general.isPreempted(), others.getFilePermissions());
		setArchivedLogDeletion(general.isPreempted(), others.getArchivedLogDeletion());
		setOpenDirectGranularRestore(general, others.getOpenDirect(), others.getGranularRestore());
		// clearPassword reaches setEncryption as setNewInvalidFlag, which turns on the backup user
		// password check.
		setEncryption(general, others, clearPassword, user, userAutoPassword, request, editUserBean);
		setFileViewer(general.isPreempted(), others.getFileViewer());
	}

	/**
	 * The general bean must be non-null.
	 */
	private static void setWinAuth4RunOnServerBSet(EditBackupSetBean ebsb)
	{
		// Windows authentication is cleared for backup sets run on the server
		if (ebsb == null || !ebsb.getGeneral().isServerRun())
			return;

		EditGeneralBean$WinUserAuthBean wuab = ebsb.getGeneral().getWinUserAuth();

		wuab.setEnabled(false);
		wuab.setDomain("");
		wuab.setUsername("");
		wuab.setPassword("");
	}

	/**
	 * The temp dir bean must already exist. Server-run sets always use the server base temp dir,
	 * with removal turned on.
	 */
	private static void setTempRunOnServerBSet(EditBackupSetBean ebsb)
	{
		if (ebsb == null || !ebsb.getGeneral().isServerRun())
			return;

		EditOthersBean$TempDirBean tempDir = ebsb.getOthers().getTempDir();
		tempDir.setPath(ServerContext.getBaseTempDir().getPath());
		tempDir.setRemove(true);
	}

	/**
	 * Server-run sets take the OS reported by the replication cloud manager, whatever the bean
	 * held before.
	 */
	private static void setPlatform4RunOnServerBSet(EditBackupSetBean ebsb)
	{
		if (ebsb == null || !ebsb.getGeneral().isServerRun())
			return;

		String cloudOSName = ServerContext.getNativeInfo().getOSName();
		ebsb.getGeneral().setOs(cloudOSName);
	}

	/**
	 * An existing temp dir is kept unless the set is preempted. Preempted sets, or sets with no
	 * temp dir, get defaults.
	 */
	private static void setTempDir(EditBackupSetBean editBackupSetBean)
	{
		if (editBackupSetBean == null)
			return;

		EditGeneralBean general = editBackupSetBean.getGeneral();
		String os = general.getOs();
		// ShadowProtect Bare Metal sets hide the "remove temp files" option.
		boolean showRemoveTemp = !"ShadowProtect Bare Metal".equals(general.getType());
		boolean serverRun = general.isServerRun();

		EditOthersBean others = editBackupSetBean.getOthers();
		EditOthersBean$TempDirBean tempDir = others.getTempDir();
		if (tempDir != null && (!general.isPreempted()))
			return;

		if (serverRun)
		{
			setTempRunOnServerBSet(editBackupSetBean);
			return;
		}

		TemporaryDirectorySettingsList list = AdvertisementDefaults.defaultTemporaryDirectorySettingsList();
		if (list != null && list.getList() != null && !list.getList().isEmpty())
		{
			for (AbstractSettings settings : list.getList())
			{
				// The first default whose OS equals the set's OS wins. With no match the temp dir
				// is left unchanged.
				if (settings instanceof TemporaryDirectorySettings tds
						&& tds.getAppliedValueSettings().getOS().equals(os))
				{
					tempDir.setPath(tds.getPath());
					tempDir.setRemove(tds.isRemoveFiles());
					tempDir.setShowRemoveTemp(showRemoveTemp);
					break;
				}
			}
		}
	}

	/**
	 * This and the helpers below reset a preempted set's option to the first entry of its default
	 * list. A null bean, a non-preempted set or an empty default list leaves the option unchanged.
	 */
	private static void setFollowLink(boolean isPreempted, EditOthersBean$FollowLinkBean followLinkBean)
	{
		if (followLinkBean == null || !isPreempted)
		{
			return;
		}
		FollowLinkSettingsList flsl = AdvertisementDefaults.defaultFollowLinkSettingsList();
		if (flsl == null || flsl.getList() == null || flsl.getList().isEmpty())
		{
			return;
		}
		// The cast assumes the default list holds only this settings type.
		FollowLinkSettings fls = (FollowLinkSettings) flsl.getList().get(0);
		followLinkBean.setEnable(fls.isEnable());

	}

	private static void setVolumeShadowCopy(boolean isPreempted, EditOthersBean$VolumeShadowCopyBean vss)
	{
		if (vss == null || !isPreempted)
		{
			return;
		}
		VolumeShadowCopySettingsList vssl = AdvertisementDefaults.defaultVolumeShadowCopySettingsList();
		if (vssl == null || vssl.getList() == null || vssl.getList().isEmpty())
		{
			return;
		}
		VolumeShadowCopySettings vscs = (VolumeShadowCopySettings) vssl.getList().get(0);
		vss.setEnable(vscs.isEnable());
	}

	private static void setNtfsVMSettings(boolean isPreempted, EditOthersBean$NtfsVmSettingsBean ntfsVmSettings)
	{
		if (ntfsVmSettings == null || !isPreempted)
		{
			return;
		}
		NtfsVMSettingsList ntfsVMSettingsList = AdvertisementDefaults.defaultNtfsVMSettingsList();
		if (ntfsVMSettingsList == null || ntfsVMSettingsList.getList() == null || ntfsVMSettingsList.getList().isEmpty())
		{
			return;
		}
		NtfsVMSettings ns = (NtfsVMSettings) ntfsVMSettingsList.getList().get(0);
		ntfsVmSettings.setExcludeDeletedFiles(ns.isExcludeDeletedFiles());
		ntfsVmSettings.setExcludeSwapFiles(ns.isExcludeSwapFiles());
	}

	private static void setFileViewer(boolean isPreempted, EditOthersBean$FileViewerBean fileViewerBean)
	{
		if (fileViewerBean == null || !isPreempted)
		{
			return;
		}

		FileViewerSettingsList fvsl = AdvertisementDefaults.defaultFileViewerSettingsList();
		if (fvsl == null || fvsl.getList() == null || fvsl.getList().isEmpty())
			return;

		FileViewerSettings fvs = (FileViewerSettings) fvsl.getList().get(0);
		fileViewerBean.setEnable(fvs.isEnable());
	}

	private static void setFilePermissions(boolean isPreempted, EditOthersBean$FilePermissionsBean filePermissionsBean)
	{
		if (filePermissionsBean == null || !isPreempted)
		{
			return;
		}
		FilePermissionsSettingsList filePermissionsSettingsList = AdvertisementDefaults.defaultFilePermissionsSettingsList();
		if (filePermissionsSettingsList == null || filePermissionsSettingsList.getList() == null || filePermissionsSettingsList.getList().isEmpty())
		{
			return;
		}
		FilePermissionsSettings fs = (FilePermissionsSettings) filePermissionsSettingsList.getList().get(0);
		filePermissionsBean.setEnable(fs.isEnable());
	}

	private static void setArchivedLogDeletion(boolean isPreempted, EditOthersBean$ArchivedLogDeletionBean archivedLogDeletionBean)
	{
		if (archivedLogDeletionBean == null || !isPreempted)
		{
			return;
		}
		ArchivedLogDeletionSettingsList archivedLogDeletionSettingsList = AdvertisementDefaults.defaultArchivedLogDeletionSettingsList();
		if (archivedLogDeletionSettingsList == null || archivedLogDeletionSettingsList.getList() == null || archivedLogDeletionSettingsList.getList().isEmpty())
		{
			return;
		}
		ArchivedLogDeletionSettings ls = (ArchivedLogDeletionSettings) archivedLogDeletionSettingsList.getList().get(0);
		archivedLogDeletionBean.setEnable(ls.isEnable());
	}

	/**
	 * Open direct and granular restore are always turned off, but only when all three beans are
	 * present.
	 */
	private static void setOpenDirectGranularRestore(EditGeneralBean generalBean, EditOthersBean$OpenDirectBean openDirectBean, EditOthersBean$GranularRestoreBean granularRestoreBean)
	{
		if (generalBean == null || openDirectBean == null || granularRestoreBean == null)
		{
			return;
		}
		openDirectBean.setEnable(false);
		granularRestoreBean.setEnable(false);
	}

	/**
	 * Sets the key and key type from the set kind. Branch order matters: preempted is checked
	 * before cloud-based, and cloud-based before Proxmox VE.
	 */
	private static void setEncryption(EditGeneralBean generalBean, EditOthersBean othersBean, boolean setNewInvalidFlag, User user, boolean userAutoPassword, HttpServletRequest request, EditUserBean editUserBean)
	{
		try
		{
			EditOthersBean$EncryptionBean encryptionBean = othersBean.getEncryption();
			String key = "";
			String keyType = "";
			// ShadowProtect Bare Metal with its own encryption enabled gets no backup set encryption
			if ("ShadowProtect Bare Metal".equals(generalBean.getType()) && generalBean.getShadowProtect().isEncryptionEnabled())
			{
				setNoEncryption(encryptionBean);
				return;
			}

			// Any other set gets a fresh encryption bean, so submitted encryption values are
			// dropped.
			if (!(generalBean.isPreempted() || generalBean.isServerRun() || generalBean.isProxmoxVEType()))
			{
				othersBean.setEncryption(new EditOthersBean$EncryptionBean());
				return;
			}

			if (encryptionBean.isEnable())
			{
				if (generalBean.isPreempted())
				{
					// DEFAULT generates a new key; any other type keeps the key entered by the
					// user. Keys for preempted sets are stored as plain text.
					if ("DEFAULT".equals(encryptionBean.getType()))
					{
						key = EncryptionSettings.generateEncryptionKey();
					}
					else
					{
						key = encryptionBean.getKey();
					}
					keyType = EncryptionSettings.KeyType.PLAIN_TEXT.getType();
				}
				else if (generalBean.isTypeCloudBased())
				{
					if ("DEFAULT".equals(encryptionBean.getType()))
					{
						// Cloud-based keys are stored encrypted, and DEFAULT also resets the
						// algorithm and method to the default settings.
						key = encryptKey(EncryptionSettings.generateEncryptionKey());
						encryptionBean.setDefaultEncryptionSettings();
					}
					else if ("PASSWORD".equals(encryptionBean.getType()))
					{
						HttpSession session = request.getSession();
						// With an auto password the key comes from the "userPassword" session
						// attribute. With neither flag set the key stays empty.
						if (userAutoPassword)
						{
							key = encryptKey((String) session.getAttribute("userPassword"));
						}
						else if (setNewInvalidFlag)
						{
							String origValue = encryptionBean.getBackupUserPassword();
							// When no User is given, the hashed password is taken from the edit
							// user bean's profile.
							String hashedPassword = user == null ? editUserBean.getUserProfile().getPassword().getHashedPassword() : user.getPassword();
							// The password typed in must hash (SHA-2) to the stored password of
							// the backup user; otherwise saving stops with a localized message.
							if (!hashedPassword.equals(StringUtil.hashPwdSHA2(origValue)))
							{
								throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.error.PasswordNotMatch"));
							}
							key = encryptKey(origValue);
						}
					}
					else
					{
						key = encryptKey(encryptionBean.getKey());
					}
					keyType = EncryptionSettings.KeyType.ENCRYPT.getType();
				}
				else if (generalBean.isProxmoxVEType())
				{
					// Proxmox VE sets store only a hash of the key.
					key = generateProxmoxHashedKey(request, userAutoPassword, setNewInvalidFlag, user, encryptionBean, editUserBean);
					keyType = EncryptionSettings.KeyType.HASH.getType();
				}
				encryptionBean.setKeyNKeyType(key, keyType);
			}
			else
			{
				// When encryption is off, the key is cleared but the key type still matches the
				// branch that applies, so the stored value stays consistent with how that set kind
				// stores keys.
				if (generalBean.isPreempted())
				{
					encryptionBean.setAlgorithm("");
					encryptionBean.setMethod("");
					encryptionBean.setKeyNKeyType("", EncryptionSettings.KeyType.PLAIN_TEXT.getType());
				}
				else if (generalBean.isTypeCloudBased())
				{
					encryptionBean.setAlgorithm("");
					encryptionBean.setMethod("");
					encryptionBean.setKeyNKeyType("", EncryptionSettings.KeyType.ENCRYPT.getType());
				}
				else if (generalBean.isProxmoxVEType())
				{
					setNoEncryption(encryptionBean);
				}
			}
		}
		catch (Throwable ex)
		{
			// Passes any failure, including the password mismatch above, on to the caller without
			// a throws clause.
			throw sneakyThrow(ex);
		}
	}   
	private static String generateProxmoxHashedKey(HttpServletRequest request, boolean showAtFirst, boolean isAccessPassword, User obsUser, EditOthersBean$EncryptionBean encryptionBean, EditUserBean editUserBean) 
	{
		try
		{
			String encryptionKey = "";
			String hashedKey = "";

			// DEFAULT generates a fresh random key and stores it as the retype key before default
			// settings are applied. Other non-PASSWORD types hash the key the user typed.
			if ("DEFAULT".equals(encryptionBean.getType()))
			{
				encryptionKey = EncryptionSettings.generateEncryptionKey();
				encryptionBean.setRetypeKey(encryptionKey);
				hashedKey = StringUtil.hashPwdSHA2(encryptionKey);

				encryptionBean.setDefaultEncryptionSettings();

			} else if ("PASSWORD".equals(encryptionBean.getType()))
			{
				HttpSession session = request.getSession();
				if(showAtFirst){
					encryptionKey = (String) session.getAttribute("userPassword");
					encryptionBean.setRetypeKey(encryptionKey);
					hashedKey = StringUtil.hashPwdSHA2(encryptionKey);
				}else if(isAccessPassword){
					encryptionKey = encryptionBean.getBackupUserPassword();
					String userAuthPassword = obsUser == null ? editUserBean.getUserProfile().getPassword().getHashedPassword() : obsUser.getPassword();
					if(!userAuthPassword.equals(StringUtil.hashPwdSHA2(encryptionKey)))
					{
						throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.error.PasswordNotMatch"));
					}
					encryptionBean.setRetypeKey(encryptionKey);
					hashedKey = StringUtil.hashPwdSHA2(encryptionKey);
				}
			} else
			{
				encryptionKey = encryptionBean.getKey();
				hashedKey = StringUtil.hashPwdSHA2(encryptionKey);
			}
			// For PASSWORD with neither showAtFirst nor isAccessPassword set, no key is derived
			// and the empty hash is returned.
			return hashedKey;
		}
		catch (Throwable thrown)
		{
			// Checked failures, including the mismatch message, leave through sneakyThrow so the
			// method needs no throws clause.
			throw sneakyThrow(thrown);
		}
	}
	
	private static void setNoEncryption(EditOthersBean$EncryptionBean enBean) 
	{
		if (enBean == null)
		{
			return;
		}

		enBean.setEnable(false);
		enBean.setAlgorithm("");
		enBean.setMethod("");
		// The key type is set to HASH together with the hashed key, so the stored key is marked as
		// a hash rather than a plain key.
		enBean.setKeyNKeyType(StringUtil.hashPwdSHA2(""), EncryptionSettings.KeyType.HASH.getType());
	}

	private static void checkName(EditBackupSetBean ebsBeanForm, List<EditBackupSetBean> allOtherBsetBeans, HttpServletRequest request)
	{
		try
		{
			if (ebsBeanForm == null || ebsBeanForm.getGeneral() == null || allOtherBsetBeans == null || request == null)
			{
				return;
			}

			for (EditBackupSetBean bsetBean : allOtherBsetBeans)
			{
				EditGeneralBean gb = bsetBean.getGeneral();

				if (gb == null)
				{
					continue;
				}

				// Only a different set with exactly the same name (String.equals, so
				// case-sensitive) is a clash. The set's own entry is skipped by id, and Mobile
				// sets are never rejected.
				if (ebsBeanForm.getGeneral().getId().equals(gb.getId()) == false                
						&& ebsBeanForm.getGeneral().getName().equals(gb.getName()) == true &&
						"Mobile".equals(ebsBeanForm.getGeneral().getType()) == false)
				{
					throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.error.DuplicatedBSetName"));
				}
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Only for ACB users: checks that the Office 365 mailboxes of the new/edited backup set
	 * together with those of all other backup sets do not exceed the number allowed.
	 *
	 * @param obsUser the user; the check is skipped unless this is an ACB user
	 * @param ebsbForm contains the new/edit backup set
	 * @param allOtherBsetBeans contains all other backup sets except the new/edit backup set
	 */
	private static void checkAcbOffice365Module(EditUserBean obsUser, EditBackupSetBean ebsbForm, List<EditBackupSetBean> allOtherBsetBeans, HttpServletRequest request)
	{
		try
		{
			if (ebsbForm == null || ebsbForm.getGeneral() == null || allOtherBsetBeans == null || request == null)
			{
				return;
			}

			if (obsUser == null || "ACB".equals(obsUser.getUserProfile().getClientType()) == false)
			{
				return;
			}

			if (ebsbForm.getGeneral().isOffice365ExchangeOnline() == false)
			{
				return;            
			}

			List<String> allEmails = new ArrayList<String>();
			// The edited set's mailbox is always counted, even if blank; other sets add only
			// non-empty names not yet listed (case-sensitive). For example, form a@x with others
			// a@x and b@x gives 2 and passes; a third set with c@x makes 3 and throws.
			allEmails.add(ebsbForm.getGeneral().getOffice365().getEditDestinationBean().getOffice365().getUsername()); // the current backup set

			for (EditBackupSetBean ebsb : allOtherBsetBeans)
			{
				if (ebsb.getGeneral().isOffice365ExchangeOnline() == false)
				{
					continue;
				}

				String email = ebsb.getGeneral().getOffice365().getEditDestinationBean().getOffice365().getUsername();
				if (email != null && "".equals(email) == false && allEmails.contains(email) == false)
				{
					allEmails.add(email);
				}
			}

			if (allEmails.size() > 2)
			{
				throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.error.AcbMailboxQuotaExceeded",
							Integer.toString(2),
							ObxMessages.messages.getMessage("OFFICE365",WebResources.getRequestLocale(request))));
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Only for ACB users: checks that the GWS accounts of the new/edited backup set
	 * together with those of all other backup sets do not exceed the number allowed.
	 *
	 * @param obsUser the user; the check is skipped if it is null or not an ACB user
	 * @param ebsbForm contains the new/edit backup set
	 * @param allOtherBsetBeans contains all other backup sets except the new/edit backup set
	 * @throws Exception
	 */	
	private static void checkAcbGwsModule(EditUserBean obsUser, EditBackupSetBean ebsbForm, List<EditBackupSetBean> allOtherBsetBeans, HttpServletRequest request) throws Exception
	{
		if (ebsbForm == null || ebsbForm.getGeneral() == null || allOtherBsetBeans == null || request == null)
		{
			return;
		}

		if (obsUser == null || "ACB".equals(obsUser.getUserProfile().getClientType()) == false)
		{
			return;
		}

		if (ebsbForm.getGeneral().isGWSType() == false)
		{
			return;			
		}

		List<String> allEmails = new ArrayList<String>();
		// The edited set's account is always counted; other sets add only distinct non-empty
		// emails. More than 2 distinct accounts throws.
		allEmails.add(ebsbForm.getGeneral().getGws().getEditDestinationBean().getGws().getEmail());

		for (EditBackupSetBean ebsb : allOtherBsetBeans)
		{
			if (ebsb.getGeneral().isGWSType() == false)
			{
				continue;
			}

			String email = ebsb.getGeneral().getGws().getEditDestinationBean().getGws().getEmail();
			if (email != null && "".equals(email) == false && allEmails.contains(email) == false)
			{
				allEmails.add(email);
			}
		}

		if (allEmails.size() > 2)
		{
			throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.error.AcbMailboxQuotaExceeded",
                        Integer.toString(2),
                        ObxMessages.messages.getMessage("GWS",WebResources.getRequestLocale(request))));
		}
	}

	/**
	 * Verifies that the modified backup set does not make the reseller system user
	 * or the licence exceed the allowed account quota.
	 */
	private static void checkHostQuota(EditUserBean ebUserBean, EditBackupSetBean ebsbForm, HttpServletRequest request, Admin tempSetting) 
	{	
		// Preempted sets are exempt from quota checks.
		if (ebsbForm.getGeneral().isPreempted()) 
		{
			return;
		}
		// Work on a clone so that swapping in the edited set does not touch the user's real backup
		// set list if a quota check fails.
		EditUserBean clonedUserBean = ebUserBean.clone();

		List<EditBackupSetBean> bsetList = clonedUserBean.getEditBackupSetBeanList();

        // Replace the stored copy of the edited set, matched by id. A new set has no match and is
        // simply appended. The break after the remove keeps the loop from continuing over a
        // modified list.
        for (EditBackupSetBean bsetb : bsetList)
        {
            if (ebsbForm.getGeneral().getId().equals(bsetb.getGeneral().getId()))
            {
                bsetList.remove(bsetb);
                break;
            }
        }

		bsetList.add(ebsbForm);
        License2 lic = ServerConfig.getInstance().getLicense();
      
        // Reseller system users must also fit within their own allocated quota before the
        // licence-wide check runs.
        if(tempSetting.isResellerSysUser()){
        	List<com.ixdaria.obx.cxp.IUser> sysAllocateList = UpdateUserProfile.getAdminOwnedUsers(tempSetting, clonedUserBean); // getAdminOwnedUsers' type; checkSysUserQuota takes List<? extends IUser>
        	ShowAccess.checkSysUserQuota(clonedUserBean, tempSetting, sysAllocateList, false, true, request, ShowAccess$HostQuotaCheckType.SUB_ADMIN); // built 7-arg check (it reads the admin/licence quotas itself)  
        }

        Admin adminLicense = new Admin();
        adminLicense.setOwner("");
        adminLicense.setUsrRole(Admin$Type.ADMIN);
        List<com.ixdaria.obx.cxp.IUser> ownedUserList = UpdateUserProfile.getAdminOwnedUsers(adminLicense, ebUserBean); // getAdminOwnedUsers' type; checkSysUserQuota takes List<? extends IUser>
        
        adminLicense.setObmQuota(lic.getObmQuota());
        adminLicense.setAcbQuota(lic.getAcbQuota());
        
        ShowAccess.checkSysUserQuota(clonedUserBean, adminLicense, ownedUserList, false, true, request, ShowAccess$HostQuotaCheckType.LICENSE_KEY); // built 7-arg check (it reads the admin/licence quotas itself)
    
	}

	public static void updateBackupSet(EditBackupSetBean ebsbForm, List<EditBackupSetBean> allOtherBsetBeans, HttpServletRequest request, EditBackupSetBean tempSetting, Admin admin, EditUserBean obsUser) 
	{
		if (ebsbForm == null || allOtherBsetBeans == null || request == null || tempSetting == null)
		{
			return;
		}

		EditGeneralBean gb = ebsbForm.getGeneral();

		// Sync the "Run on Server" flag
		if ("Cloud File".equals(gb.getType()))
		{
			gb.getCloudFileBackup().setRunOnServer(tempSetting.getGeneral().isServerRun());
		}
		else if ("Office 365 Exchange Online".equals(gb.getType()))
		{
			gb.getOffice365().setRunOnServer(tempSetting.getGeneral().isServerRun());
		}
		else if (gb.isGWSType())
		{
			gb.getGws().setRunOnServer(tempSetting.getGeneral().isServerRun());
		}

		// Step 1: Check backup set name
		checkName(ebsbForm, allOtherBsetBeans, request);

        // check host quota only if the obsUser is set
        if (obsUser != null)
        {
                checkHostQuota(obsUser, ebsbForm, request, admin);
        }

		if (ebsbForm.getGeneral().isOffice365ExchangeOnline())
		{
			updatedOffice365AdvanceBean(ebsbForm, request, obsUser, true, PolicyUtil.getPolicy(obsUser.getUserProfile().getUserGroupIDList(), false));
			EditSource.checkSource(request, ebsbForm);
		}
		else if (ebsbForm.getGeneral().isGWSType())
		{
			updateGWSBean(ebsbForm, request, obsUser, true, PolicyUtil.getPolicy(obsUser.getUserProfile().getUserGroupIDList(), false));
			EditSource.checkSource(request, ebsbForm);
		}

		setDestination(request, ebsbForm);

		// if authentication password is changed, encrypt it
		if (ebsbForm.isWinAuthUpdated() == true)
		{
			EditOthersBean$EncryptionBean encB = ebsbForm.getOthers().getEncryption();
			// The password is encrypted here only when encryption is off or the key is asked for
			// at run time. An empty key input falls back to the default encryption key.
			if (encB.isEnable() == false || encB.isAskEncryptionKey())
			{
				String encKey = "".equals(ebsbForm.getEncryptionKeyInput()) ? com.ixdaria.obx.cxp.obs.User.DEFAULT_ENCRYPTION_KEY : ebsbForm.getEncryptionKeyInput();
				String encryptedPassword = ProductInfo.platform.encrypt(encKey, ebsbForm.getGeneral().getWinUserAuth().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
				ebsbForm.getGeneral().getWinUserAuth().setPassword(encryptedPassword);
			}         
		}

		// scramble the authentication password if it has changed
		if (ebsbForm.getGeneral().getWinUserAuth().getPassword() != null && ebsbForm.getGeneral().getWinUserAuth().getPassword().equals(tempSetting.getGeneral().getWinUserAuth().getPassword()) == false)
		{
			ebsbForm.getGeneral().getWinUserAuth().setPassword(StringUtil.scramble(ebsbForm.getGeneral().getWinUserAuth().getPassword()));
		}
		
		// Edit Application DB_Password too
		if(ebsbForm.isApplicationPwUpdated() == true)
		{
			EditOthersBean$EncryptionBean encB = ebsbForm.getOthers().getEncryption();
			
			if (encB.isEnable() == false || encB.isAskEncryptionKey())
			{
				String encKey = "".equals(ebsbForm.getEncryptionKeyInput()) ? com.ixdaria.obx.cxp.obs.User.DEFAULT_ENCRYPTION_KEY : ebsbForm.getEncryptionKeyInput();
				
				// Each database type encrypts its own bean's password with the same key choice as
				// above. A type not listed here keeps its password unchanged.
				if ("Microsoft SQL Server".equals(gb.getType()))
				{
					EditGeneralBean$MSSQLBean bean = ebsbForm.getGeneral().getMssql();
				
					String encryptedPassword = ProductInfo.platform.encrypt("".equals(ebsbForm.getEncryptionKeyInput()) ? com.ixdaria.obx.cxp.obs.User.DEFAULT_ENCRYPTION_KEY : ebsbForm.getEncryptionKeyInput(), bean.getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
					bean.setPassword(encryptedPassword);
				}
				else if ("MariaDB".equals(gb.getType()))
				{
					EditGeneralBean$MariaDBBean bean = ebsbForm.getGeneral().getMariaDB();
					
					String encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
					bean.setPassword(encryptedPassword);
				}
				else if ("MySQL".equals(gb.getType()))
				{
					EditGeneralBean$MySQLBean bean = ebsbForm.getGeneral().getMySQL();
					
					String encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
					bean.setPassword(encryptedPassword);
				}
				else if ("Oracle Database Server".equals(gb.getType()))
				{
					EditGeneralBean$OracleBean bean = ebsbForm.getGeneral().getOracle();
					
					String encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
					bean.setPassword(encryptedPassword);
				}
				else if ("PostgreSQL".equals(gb.getType()))
				{
					EditGeneralBean$PostgreSQLBean bean = ebsbForm.getGeneral().getPostgreSQL();
					
					String encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
					bean.setPassword(encryptedPassword);
				}
				else if ("Tibero Database Server".equals(gb.getType()))
				{
					EditGeneralBean$TiberoBean bean = ebsbForm.getGeneral().getTibero();

					String encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
					bean.setPassword(encryptedPassword);
				}
				else if ("VMware Virtualization".equals(gb.getType()))
				{
					EditGeneralBean$VMwareBean bean = ebsbForm.getGeneral().getVmware();

					String encryptedPassword = "";
					String version = bean.getVersion();
					// Only the sub-bean matching the selected VMware version is encrypted. An
					// unrecognised version leaves every password as it was.
					if(version.equals("APPVERSION_ESX_V2"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getEsx().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getEsx().setPassword(encryptedPassword);           
					}
					else if (version.equals("APPVERSION_ESXI_V2"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getEsxi().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getEsxi().setPassword(encryptedPassword);           
					}
					else if (version.equals("APPVERSION_VMSERVER1"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getServer1().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getServer1().setPassword(encryptedPassword);           
					}
					else if (version.equals("APPVERSION_VMSERVER2"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getServer2().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getServer2().setPassword(encryptedPassword);           
					}
					else if (version.equals("APPVERSION_WORKSTATION8"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getWorkstation8().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getWorkstation8().setPassword(encryptedPassword);           
					}
					else if (version.equals("APPVERSION_FUSION"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getFusion().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getFusion().setPassword(encryptedPassword);           
					}
					else if (version.equals("APPVERSION_FUSION5"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getFusion5().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getFusion5().setPassword(encryptedPassword);           
					}			
					else if (version.equals("APPVERSION_VCENTER_V2"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getVcenter().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getVcenter().setPassword(encryptedPassword);           
					}
				}
			}
        }

        // Edit Mobile Profile
		if ("Mobile".equals(ebsbForm.getGeneral().getType()))
		{
			if (ebsbForm.getDestinations().getListCustomDestinations() != null && ebsbForm.getDestinations().getListCustomDestinations().getRows() != null)
			{
				List<ListTableRow> ltrs = ebsbForm.getDestinations().getListCustomDestinations().getRows();

				// This counts up to the first checked row: rows [unchecked, checked] give 1. With
				// no row checked nothing is applied; the index must also be below the number of
				// SP_TYPE values.
				int selectTarget0candidate = 0;

				for (ListTableRow ltr : ltrs)
				{
					if (ltr.isChecked())
					{
						break;
					}
					selectTarget0candidate++;
				}

				if (selectTarget0candidate < ltrs.size() && selectTarget0candidate < SP_TYPE.values().length)
				{
					ebsbForm.getGeneral().getMobile().setDestinationIdx(selectTarget0candidate);
				}
            }
        }

		editEncryptionSettings(ebsbForm);

		// these 2 flags are set when a password is changed; reset them
		ebsbForm.setApplicationPwUpdated(false);
		ebsbForm.setWinAuthUpdated(false);

		editComputerNames(ebsbForm, gb);

		// copy the updated settings into tempSetting
		ebsbForm.clone(tempSetting);
	}

	private static void editComputerNames(EditBackupSetBean ebsbForm, EditGeneralBean gb) {
		if (ebsbForm == null || gb == null)
		{
			return;
		}

		String source = gb.getComputerName();

		// replace the "*" to the source computer name
		EditBackupSetBean$ComputerNameBean cnb1 = ebsbForm.getSchedules().getComputerName();
		// An enabled schedule whose computer name is empty, null or "*" is bound to the source
		// computer. An explicit name is kept.
		if(ebsbForm.getSchedules().isEnable() && cnb1 != null && (cnb1.getValue() == null || "".equals(cnb1.getValue()) || "*".equals(cnb1.getValue())))
		{
			cnb1.setValue(source);
		}

		// replace the "*" to the source computer name
		EditBackupSetBean$ComputerNameBean cnb2 = ebsbForm.getCdp().getComputerName();
		if(ebsbForm.getCdp().isEnable() && cnb2 != null && (cnb2.getValue() == null || "".equals(cnb2.getValue()) || "*".equals(cnb2.getValue())))
		{
			cnb2.setValue(source);
		}

		// replace the "*" to the source computer name
		EditBackupSetBean$ComputerNameBean cnb3 = ebsbForm.getReminder().getLogoutReminder().getComputerName();
		if(ebsbForm.getReminder().getLogoutReminder().isEnable() && cnb3 != null && (cnb3.getValue() == null || "".equals(cnb3.getValue()) || "*".equals(cnb3.getValue())))
		{
			cnb3.setValue(source);
		}
	}

	private static void editEncryptionSettings(EditBackupSetBean ebs1)
	{
		// Only cloud-based backup set types have their encryption settings encrypted.
		if (!ebs1.getGeneral().isTypeCloudBased())
		{
			return;
		}

		encryptEncryptionSettings(ebs1.getOthers().getEncryption());
	}

	/**
	 * Updates the network source settings of the backup set.
	 *
	 * @param bsetBean
	 * @param txtSrcPath
	 * @param txtUserName
	 * @param txtPassword
	 * @param txtDomain
	 */
	public static void updateNetworkResource(EditBackupSetBean bsetBean, String txtSrcPath, String txtUserName, String txtPassword, String txtDomain, boolean showAtFirst, String clientEncryptKey) 
    {
		if (bsetBean == null)
		{
			return;
		}

		String type = bsetBean.getGeneral().getType();
		String os = bsetBean.getGeneral().getOs();
		NetworkSourceSettings netS = bsetBean.getNetworkSourceSettings();
		
		// Sets without network source settings are left untouched.
		if (netS == null)
		{
			return;
		}
		
		DbsManager.updateNetworkSourceSettings(netS, null, type, os, txtSrcPath, txtUserName, txtPassword, txtDomain, showAtFirst, clientEncryptKey);
	}
	
	/**
	 * Records a UNC source path's computer and, for a non-empty user, its credentials in the set's
	 * network source settings (NetworkSourceSettings.updateNetUseCredential with no WinFileUtil:
	 * the server only records them, it does not connect the share). Sets without network source
	 * settings and paths that are not UNC paths are left untouched, as updateNetworkResource does.
	 */
	@lombok.SneakyThrows(java.io.IOException.class)
	public static void updateNetUseCredential(EditBackupSetBean bsetBean, String path, String username, String password)
	{
		NetworkSourceSettings netS = bsetBean == null ? null : bsetBean.getNetworkSourceSettings();
		if (netS == null || NetworkSourceSettings.getUNCServerPath(path) == null)
		{
			return;
		}

		netS.updateNetUseCredential(null, path, username, password);
	}

	protected static ActionForward getUpdateGWSSettingsActionForward(EditBackupSetBean ebs, ActionMapping mapping, HttpServletRequest req, HttpServletResponse res)
	{
	    // Gmail Destination
	    EditDestinationBean destBean = ebs.getGeneral().getGws().getEditDestinationBean();
	    
	    UpdateGWSSettingsBean gwsSettingsBean = new UpdateGWSSettingsBean();
	    
	    HttpSession session = req.getSession();
	    
	    Object obj = session.getAttribute("UpdateGWSSettingsBean");
        // The update flag is carried over only when the session bean belongs to the same
        // destination; otherwise it starts unset.
        if ((obj instanceof UpdateGWSSettingsBean) && StringUtil.isEqual(((UpdateMfaSettingsBean)obj).getDestBean().getDestination(), destBean.getDestination()))
        {
            // See if the update flag have been set before
            gwsSettingsBean.setUpdated(((UpdateMfaSettingsBean)obj).isUpdated());
        }
	    destBean.clone(gwsSettingsBean.getDestBean());
	    
	    EditOthersBean$EncryptionBean encB = ebs.getOthers().getEncryption();
		// The wizard gets a copy of the encryption bean, so edits there do not change the backup
		// set until saved.
		gwsSettingsBean.setEncryptionBean(encB.clone());
		
		session.setAttribute("UpdateGWSSettingsBean", gwsSettingsBean);
		
		ActionForward actFwd = getActionForward(mapping, "gwsAccountSettings", req, res);
		// The wizard page finds the backup set through the id query parameter.
		actFwd.setPath(actFwd.getPath() + "?id=" + ebs.getGeneral().getId());
		return actFwd;
	}

	public static boolean hasImmutableDestination(EditBackupSetBean bsetBean, List<ListTableRow> destinations, Policy pol) {
		EditDestinationsBean destsBean = bsetBean.getDestinations();

		// Only checked rows count. The first immutable destination found returns true, and the row
		// id is passed as its decimal string.
		for (ListTableRow ltr : destinations) {
			if (ltr.isChecked() == false) {
				continue;
			}

			String destID = Long.toString(ltr.getId());

			if (isImmutableDestination(destID, destsBean, pol, false))
			{
				return true;
			}
		}
		return false;
	}

	public static boolean isImmutableDestination(String destinationId, EditDestinationsBean editDestinationsBean, Policy policy, boolean isDefaultDest) {
		long idNum = 0;
		try {
			idNum = Long.parseLong(destinationId);
		} catch(Exception ne) {

		}
		EditDestinationBean editDestinationBean = idNum < 0 ? CbsConfig.getInstance().getDestinationById(destinationId) : editDestinationsBean.getEditDestinationBean(destinationId);
	
		ImmutableSettings immutableSettings = null;
		if(policy != null) { // get immutable settings from policy
			String matchDest = null;
			if(editDestinationBean != null && idNum < 0 && IConstant$Cloud.OBS.name().equals(editDestinationBean.getDestination())) { // admin system destination
				matchDest = destinationId;
			} else if((isDefaultDest && IConstant$Cloud.OBS.name().equals(destinationId)) || (!isDefaultDest && (editDestinationBean == null || IConstant$Cloud.OBS.name().equals(editDestinationBean.getDestination())))) {
				matchDest = IConstant$Cloud.OBS.name();
			}
			if(matchDest != null) {
				AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(policy.getPreemptedValues().getImmutableSettingsList(), true, IConstant$Module.ALL.getName(), "", "", "", matchDest);
				if(settings instanceof ImmutableSettings) {
					immutableSettings = (ImmutableSettings) settings;
				}
			}
		}
		if(immutableSettings != null) {
			return immutableSettings.isImmutable();
		} else { // get immutable settings from destination
			CloudDestinationBean currentDestBean = editDestinationBean != null ? editDestinationBean.getCurrentDestinationBean() : null;
			return currentDestBean != null && currentDestBean.isImmutable();
		}
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		final String logTag = "[EditBackupSet.execute] ";
	
		HttpSession session = request.getSession();
		EditBackupSetBean addBackupSetBean = (EditBackupSetBean)form;
		EditUserBean editUserBean = (EditUserBean)session.getAttribute("EditUserBean");
		addBackupSetBean.getGeneral().setWarnMessage(""); // initialize the warning message always.
		String id = null;
		Policy policy = null;
		boolean isSystemLogin = false;
		try {
			LoginUser lu = (LoginUser)session.getAttribute("system");
			User user = (User)session.getAttribute("user");
			isSystemLogin = lu != null;
			
			if(lu == null && user == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}
			ActionForward ret = getActionForward(actionHandler, addBackupSetBean, mapping, request, response);
			if(addBackupSetBean.isResetErrorMessage()) {
				addBackupSetBean.setErrorMessage("");
				addBackupSetBean.setResetErrorMessage(false);
			} else {
				addBackupSetBean.setResetErrorMessage(true);
			}
			if(isForward(ret)) {
				return ret;
			} else if(isAjax(ret)) {
				return null;
			}
	
			String isAdvanceOffice365 = request.getParameter("advance");

			if (isAdvanceOffice365 != null && "Y".equals(isAdvanceOffice365)) {
				request.getSession().setAttribute("addBackupSet", addBackupSetBean.clone());
				ret = getActionForward(mapping, "editOffice365", request, response);
			}

			if(isForward(ret)) {
				return ret;
			}
			
			ret = getActionForward(addBackupSetBean, mapping, request, response);
			if(isForward(ret)) {
				return ret;
			}
	
			id = request.getParameter("id");
			String reqPath = CbsWebUtil.getRequestPath(request);
			String asRefererResourceName;
			String[] asRefererServletPath;
			if (reqPath == null) {
				asRefererResourceName = "EditBackupSet.do";
				asRefererServletPath = new String[0];
			} else {
				asRefererServletPath = StringUtil.split(reqPath, "/");
				if (asRefererServletPath.length < 2) {
					throw new RuntimeException(logTag + "Invalid asRefererServletPath: " + StringUtil.merge(asRefererServletPath, "/"));
				}
				asRefererResourceName = asRefererServletPath[asRefererServletPath.length - 1];
			}
			boolean fromDropboxMigration = false;
			if("Y".equals(session.getAttribute("fromDropboxMigration"))) {
				fromDropboxMigration = true;
			} else {
				String value = request.getParameter("fromDropboxMigration");
				if(Boolean.parseBoolean(value)) {
					fromDropboxMigration = true;
					session.setAttribute("fromDropboxMigration", "Y");
				}
			}
			boolean fromLog = false;
			if("Y".equals(session.getAttribute("fromLog"))) {
				fromLog = true;
			} else {
				String val = request.getParameter("fromLog");
				if(Boolean.parseBoolean(val)) {
					fromLog = true;
					session.setAttribute("fromLog", "Y");
				}
			}
			String userId = request.getParameter("userId");
			if(fromLog) {
				if(userId != null) {
					user = ServerConfig.getInstance().getUserById(userId);
					policy = PolicyUtil.getUserPolicy(user, false);
					editUserBean = new EditUserBean();
					try {
					ShowAccess.updateEditUserProfileBean(editUserBean, request, user, policy);
					} catch(UserHomeUnavailableException uhe) {}
					ShowAccess.getEditSettingsBean(user, editUserBean);
					BackupDestinationSettings backupDestinationSettings;
					MobileBackupDestinationSettings mobileBackupDestinationSettings;
					if(policy != null) {
						backupDestinationSettings = policy.getUserSettings().getBackupDestinationSettings();
						mobileBackupDestinationSettings = policy.getMobileSettings().getBackupDestinationSettings();
					} else {
						backupDestinationSettings = new BackupDestinationSettings();
						mobileBackupDestinationSettings = new MobileBackupDestinationSettings();
					}
					editUserBean.setEditBackupSetBeanList(EditUser.getEditBackupSetBeanList(user.getBackupSetList(), user.getClientType(), backupDestinationSettings, request, ShowAccess.getSystemDestinationBeanList(backupDestinationSettings.getSystemDestinationList()), ShowAccess.getEditCustomDestinationBeanList(request, backupDestinationSettings.getCustomDestinationList()), policy, mobileBackupDestinationSettings));
					session.setAttribute("EditUserBean", editUserBean);
				} else if("EditUser.do".equals(asRefererResourceName)) {
					session.setAttribute("fromUser", "Y");
				}
			}
	
			if(editUserBean == null || editUserBean.getUserProfile() == null) {
				return getActionForward(mapping, (NEW_ROW_ID_MAX_VAL.equals(id) ? "addBackupSet" : "success"), request, response);
			}
			policy = PolicyUtil.getGroupPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false);
			
			if("EditUser.do".equals(asRefererResourceName)
					|| fromLog && ("/cbs/monitor/obs/Index.do".equals(reqPath) || "/cbs/system/ShowSystem.do".equals(reqPath))) {
				reloadAll(editUserBean, id, mapping, request, response, policy, isSystemLogin, (Admin)lu, addBackupSetBean);
				migrateMS365Settings(request, response, editUserBean, addBackupSetBean, policy, id, true);
				checkDropboxBusinessSourceMigrate(request, editUserBean, addBackupSetBean, policy, id);
				EditGeneralBean editGeneralBean = addBackupSetBean.getGeneral();
				if(editGeneralBean.isProxmoxVEType()) {
					String loginName = editUserBean.getName();
					String bsId = editGeneralBean.getId();
					if(user == null) {
						user = ServerConfig.getInstance().getUserByLoginName(loginName);
					}
					BackupSet backupSet = user.getBackupSet(bsId);
					boolean isAvmConnected = ProxmoxWebSocketService.SINGLETON.isAVMConnected(loginName, backupSet.getUIDs(), false);
					editGeneralBean.getProxmoxVE().setConnectionFailed(!isAvmConnected);
					if(!StringUtils.isEmpty(addBackupSetBean.getOthers().getEncryption().getKey()) && isAvmConnected) { // fetch the plain text key from the connected AVM
						try {
							String key = ProxmoxWebSocketService.SINGLETON.doGetBSetEncryptionKey(loginName, bsId, backupSet.getUIDs());
							if(key == null) {
								System.out.printf("DEBUG: Unexpected state: The plain text key was not found for the backup set %s%n", bsId);
							} else {
								addBackupSetBean.getOthers().getEncryption().setKey(key);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
				return getActionForward(mapping, (NEW_ROW_ID_MAX_VAL.equals(id) ? "addBackupSet" : "success"), request, response);
			} else if(fromDropboxMigration && "EditBackupSet.do".equals(asRefererResourceName)) {
				reloadAll(editUserBean, id, mapping, request, response, policy, isSystemLogin, (Admin)lu, addBackupSetBean);
				session.removeAttribute("fromDropboxMigration");
				return getActionForward(mapping, (NEW_ROW_ID_MAX_VAL.equals(id) ? "addBackupSet" : "success"), request, response);
			} else if(!"EditBackupSet.do".equals(asRefererResourceName)
					&& !"EditBackupSource.do".equals(asRefererResourceName)) {
				if("EditSource.do".equals(asRefererResourceName)) {
					if("addWizard".equals(asRefererServletPath[asRefererServletPath.length - 2])) {
						boolean isModified = addBackupSetBean.getSource().isUpdated();
						((EditBackupSetBean)session.getAttribute("addBackupSet")).clone(addBackupSetBean);
						reloadListTables(editUserBean, request, policy, addBackupSetBean);
						if(isModified && (addBackupSetBean.getGeneral().isOffice365ExchangeOnline() || addBackupSetBean.getGeneral().isGWSType())) {
							setLeaveWarning(request, response, true);
							return getActionForward(mapping, (NEW_ROW_ID_MAX_VAL.equals(id) ? "addBackupSet" : "success"), request, response);
						}
					}
					return getActionForward(mapping, (NEW_ROW_ID_MAX_VAL.equals(id) ? "addBackupSet" : "success"), request, response);
				}
			} else { // EditBackupSet|EditBackupSource: reload the backup source lists
				listBackupSources(addBackupSetBean.getGeneral().getType(), policy, addBackupSetBean.getGeneral().isPreempted(), addBackupSetBean.getSource().getAdvanced().getEditSelectSourceBeanList(), addBackupSetBean.getSource().getAdvanced().getEditDeselectSourceBeanList(), addBackupSetBean, request, editUserBean);
				if(addBackupSetBean.getGeneral().isOffice365ExchangeOnline() || addBackupSetBean.getGeneral().isGWSType()) {
					EditBackupSetBean originalBackupSetBean = (EditBackupSetBean)session.getAttribute("addBackupSet");
					if(originalBackupSetBean != null) {
						String mwp = originalBackupSetBean.getGeneral().getOrigWarnMessage();
						if(mwp != null && !mwp.isEmpty()) {
							originalBackupSetBean.clone(addBackupSetBean);
							reloadListTables(editUserBean, request, policy, addBackupSetBean);
							addBackupSetBean.getGeneral().setWarnMessage(mwp);
						}
					}
				}
			}
			if("UpdateMfaSettings.do".equals(asRefererResourceName)
					|| "VerifyO365Mfa.do".equals(asRefererResourceName)) {
				UpdateMfaSettingsBean umsb = (UpdateMfaSettingsBean)session.getAttribute("UpdateMfaSettingsBean");
				if(umsb.isUpdated()) {
					EditDestinationBean editDestinationBean = addBackupSetBean.getGeneral().getOffice365().getEditDestinationBean();
					setSettingPasswords(ShowAccess.getDestination(editDestinationBean, true, true), editDestinationBean, addBackupSetBean.getGeneral());
					setLeaveWarning(request, response, true);
				} else {
					boolean isProxy = umsb.getDestBean().getOffice365().isProxy();
					if(isProxy != addBackupSetBean.getGeneral().getOffice365().getEditDestinationBean().getOffice365().isProxy()) {
						addBackupSetBean.getGeneral().getOffice365().getEditDestinationBean().getOffice365().setProxy(isProxy);
						setLeaveWarning(request, response, true);
					} else {
						reloadAll(editUserBean, id, mapping, request, response, policy, isSystemLogin, (Admin)lu, addBackupSetBean);
					}
				}
				migrateMS365Settings(request, response, editUserBean, addBackupSetBean, policy, id, false);
				return getActionForward(mapping, "success", request, response);
			} else if("UpdateGWSSettings.do".equals(asRefererResourceName)) {
				UpdateGWSSettingsBean ugsb = (UpdateGWSSettingsBean)session.getAttribute("UpdateGWSSettingsBean");
				if(ugsb.isUpdated()) {
					EditDestinationBean editDestinationBean = addBackupSetBean.getGeneral().getGws().getEditDestinationBean();
					setSettingPasswords(ShowAccess.getDestination(editDestinationBean, true, true), editDestinationBean, addBackupSetBean.getGeneral());
					setLeaveWarning(request, response, true);
				} else {
					boolean isProxy = ugsb.getDestBean().getGws().isProxy();
					EditDestinationBean$GWSBean gwsBean = addBackupSetBean.getGeneral().getGws().getEditDestinationBean().getGws();
					if(isProxy != gwsBean.isProxy()) {
						gwsBean.setProxy(isProxy);
						setLeaveWarning(request, response, true);
					} else {
						reloadAll(editUserBean, id, mapping, request, response, policy, isSystemLogin, (Admin)lu, addBackupSetBean);
					}
				}
				return getActionForward(mapping, "success", request, response);
			}
	
			if(id == null) { // no row selected: reload the list tables
				reloadListTables(editUserBean, request, policy, addBackupSetBean);
			}
			return getActionForward(mapping, (NEW_ROW_ID_MAX_VAL.equals(id) ? "addBackupSet" : "success"), request, response);
		} catch(Throwable t) {
			t.printStackTrace();
			ServerConfig.getSystemLogger().logError(t, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		} finally {
			setButtons(id, request, isSystemLogin, policy, addBackupSetBean);
	
		}
	}

	private static void migrateDropboxSource(HttpServletRequest request, EditUserBean editUserBean, EditBackupSetBean editBackupSetBean, Policy policy) throws Exception {
		if(!editBackupSetBean.getGeneral().isCloudFileType()) {
			return;
		}
		EditGeneralBean$CloudFileBean cloudFileBean = editBackupSetBean.getGeneral().getCloudFileBackup();
		EditDestinationBean editDestinationBean = null;
		if(cloudFileBean != null) {
			editDestinationBean = cloudFileBean.getEditDestinationBean();
		}
		// Only a Dropbox source that runs on the server is handled
		if(editDestinationBean == null || !cloudFileBean.isRunOnServer() || !IConstant$Cloud.Dropbox.name().equals(editDestinationBean.getDestination())) {
			return;
		}
		// Skip sources marked as not to migrate and accounts with personal scope
		EditDestinationBean$DropboxBean dropboxBean = editDestinationBean.getDropbox();
		if(dropboxBean.getMigrationStatus() == MigrationState.NOT_TO_MIGRATE ||
			dropboxBean.getScope() == Scope.PERSONAL) {
			return;
		}
		BackupSet backupSet = ShowAccess.convertBackupSet(editBackupSetBean, request, false, policy, editUserBean);

		Object obj = SessionManager.getCloudStorageForRequest(backupSet.getCloudFileDestination(), request, true, editDestinationBean, !editDestinationBean.isVerified(), policy, null);
		DropboxBusinessManager context = obj instanceof DropboxBusinessManager ? (DropboxBusinessManager)obj : null;
		if (context == null) {
			throw new Exception("[migrateDropboxSource] Failed to get DropboxBusinessManager");
		}
		backupSet.migrateDropboxBusinessSource(context);
		editBackupSetBean.reloadSourceBean(request, editUserBean, backupSet, editBackupSetBean);
		editBackupSetBean.setReload(true);
	}

	private void checkDropboxBusinessSourceMigrate(HttpServletRequest request, EditUserBean editUserBean, EditBackupSetBean editBackupSetBean, Policy policy, String id) throws Exception {
		if(NEW_ROW_ID_MAX_VAL.equals(id) || !editBackupSetBean.getGeneral().isCloudFileType()) {
			return;
		}
		EditGeneralBean$CloudFileBean cloudFileBean = editBackupSetBean.getGeneral().getCloudFileBackup();
		EditDestinationBean editDestinationBean = null;
		if(cloudFileBean != null) {
			editDestinationBean = cloudFileBean.getEditDestinationBean();
		}
		// Only a Dropbox source that runs on the server is handled
		if(editDestinationBean == null || !cloudFileBean.isRunOnServer() || !IConstant$Cloud.Dropbox.name().equals(editDestinationBean.getDestination())) {
			return;
		}
		EditDestinationBean$DropboxBean dropboxBean = editDestinationBean.getDropbox();
		dropboxBean.setMigrateDropbox(false);
		// Only a personal-scope account with no migration status yet is checked
		if(dropboxBean.getScope() == Scope.PERSONAL &&
		   dropboxBean.getMigrationStatus() == MigrationState.NONE) {

			BackupSet backupSet = ShowAccess.convertBackupSet(editBackupSetBean, request, false, policy, editUserBean);

			Object obj = SessionManager.getCloudStorageForRequest(backupSet.getCloudFileDestination(), request, true, editDestinationBean, !editBackupSetBean.getGeneral().getCloudFileBackup().getEditDestinationBean().isVerified(), policy, null);
			DropboxManager dm = obj instanceof DropboxManager ? (DropboxManager)obj : null;
			if (dm == null) {
				throw new Exception("[checkDropboxBusinessSourceMigrate] Failed to get DropboxManager");
			}
			if(dm.isTeamAccount()) {
				dropboxBean.setMigrateDropbox(true);
			} else { // not a team account: mark the source as not to migrate
				dropboxBean.setMigrationStatus(MigrationState.NOT_TO_MIGRATE);

				AbstractDestination destination = editBackupSetBean.getKey(request, editUserBean, id).getCloudFileDestination();
				if(destination instanceof DropboxDestination) {
					((DropboxDestination)destination).setMigrationStatus(MigrationState.NOT_TO_MIGRATE);
					ServerConfig.getUserStore().save();
				}
			}
		}
	}
			
	
	/**
	 * Migrate Ms365 Exchange Online and SharePoint Online settings if required
	 */
	private void migrateMS365Settings(HttpServletRequest req, HttpServletResponse res, EditUserBean vo, EditBackupSetBean editBackupSetBeanTmp, Policy policy, String id, boolean checkConfirmMfaForAuthSet)
	{
		// A new, unsaved backup set has no stored copy to migrate, so it is skipped.
		if (NEW_ROW_ID_MAX_VAL.equals(id))
		{
			return;
		}

		// Only Exchange Online backup sets are migrated here.
		if (!editBackupSetBeanTmp.getGeneral().isOffice365ExchangeOnline())
		{
			return;
		}

		// Retrieve the encryption key from the session, or else from the input
		if (checkConfirmMfaForAuthSet && isAskEncryptionKey(editBackupSetBeanTmp))
		{
			// The key is cached per backup set id, so the user types it once per session; the
			// input value is stored even when empty, and the next request checks the input again.
			String encryptionKey = (String) req.getSession().getAttribute("EncryptionKey_" + editBackupSetBeanTmp.getGeneral().getId());
			if (encryptionKey == null || encryptionKey.isEmpty())
			{
				encryptionKey = editBackupSetBeanTmp.getEncryptionKeyInput();
				req.getSession().setAttribute("EncryptionKey_" + editBackupSetBeanTmp.getGeneral().getId(), encryptionKey);
			}

			// Without a key the stored settings cannot be decoded, so no migration is tried.
			if (encryptionKey == null || encryptionKey.isEmpty())
			{
				return;
			}

			EditGeneralBean editGeneralBean = editBackupSetBeanTmp.getGeneral();
			if (editGeneralBean.getOffice365().getEditDestinationBean() != null)
			{

				// Works on a clone of the stored set, so the stored object is not changed by
				// applying the key.
				EditUser.editOffice365(editBackupSetBeanTmp.getKey(req, vo, editBackupSetBeanTmp.getGeneral().getId()).clone().getApplicationSettings(), editGeneralBean.getOffice365(), req, vo.getClientType(), encryptionKey);
			}
		}

		EditDestinationBean$Office365Bean office365Bean = editBackupSetBeanTmp.getGeneral().getOffice365().getEditDestinationBean().getOffice365();

		// No proxy is passed to this OAuth account check.
		boolean isOAuthAccessToken = Office365Helper.isOAuthAccount(office365Bean.getUsername(), office365Bean.getRegion(), (ProxyInfo) null);
		// Migration needs either an OAuth account or a non-empty modern refresh token; anything
		// else is marked as basic verified.
		if (isOAuthAccessToken || (office365Bean.getModernRefreshToken() != null && !"".equals(office365Bean.getModernRefreshToken())))
		{
			BackupSet backupSet = ShowAccess.convertBackupSet(editBackupSetBeanTmp, req, false, policy,vo);

			BackupSet dbBackupSet = editBackupSetBeanTmp.getKey(req, vo, id).clone();

			Office365ExchangeOnlineSettings settings = (Office365ExchangeOnlineSettings) backupSet.getApplicationSettings();

			// A refresh token alone is not enough; the converted set must also carry an OAuth
			// token, or it is treated as basic verified.
			if (!isOAuthAccessToken && !Office365Helper.hasOAuthToken((AppCredentials) backupSet.getAccessInfo(settings.getDestination())))
			{
				office365Bean.setVerifyStatus(EditDestinationBean$Office365Bean$VerifyStatus.BASIC_VERIFIED);
				return;
			}

			// Only sets that run on the server are migrated.
			if (!dbBackupSet.isRunOnServer())
			{
				return;
			}

			// Sets that include shortcuts are left unmigrated.
			if (dbBackupSet.hasIncludeShortcuts())
			{
				return;
			}
			
			// Any throwable below is swallowed so the page still renders; if it happens, the list
			// statuses on the bean are not updated.
			try
			{
				User user = ServerConfig.removeUnsafeUserXmlValues().getUser(vo.getName());
				Office365SharePointBackupMgr bkMgr = SessionManager.getOffice365Session(user, req, backupSet); // getBackupMgr -> 009 getOffice365Session

				boolean isACB = "ACB".equals(vo.getClientType());

				// Check whether listing all users is allowed and if it is, get the status
				Office365ExchangeOnlineDestination dest = settings.getDestination();
				// Only an ALLOW status is replaced by what the client reports; DENY stays DENY.
				if(dest.getListAllUsersStatus() == ListAllUsersStatus.ALLOW)
				{
					// The ACB override comes after this query, so the query result can never
					// re-enable listing for ACB.
					dest.setListAllUsersStatus(bkMgr.getExchangeBackupMgr().getCloudMgr().getListAllUsersStatus());
				}
				
				// ACB always denies listing all users
				if(isACB) { dest.setListAllUsersStatus(ListAllUsersStatus.DENY); }
				
				// Check whether listing all sites is allowed and if it is, get the status
				if(dest.getListAllSitesStatus() == ListAllSitesStatus.ALLOW)
				{
					Office365SharePointOnlineBackupMgr spBkMgr = bkMgr.getSharePointBackupMgr();
					// A missing SharePoint manager is treated as DENY.
					dest.setListAllSitesStatus(spBkMgr != null ? spBkMgr.getSharePointOnlineManager().getListAllSitesStatus() : ListAllSitesStatus.DENY);
				}
				
				// ACB always denies listing all sites
				if(isACB) { dest.setListAllSitesStatus(ListAllSitesStatus.DENY); }
				
				// Checking whether user is allowed to list all users and all sites
				boolean canListAllUserAndSites = BackupSet.isListingM365OrganizationAllowed(dest, !isACB);
				
				/*
				 * Migrate Office 365 backup settings
				 * 1. Migrate application settings to the V3 path
				 * 2. Migrate source settings
				 */
				boolean isAppSettingMigrated = user.migrateToOffice365V3Path(dbBackupSet, bkMgr, true);
				// Both migrations always run, since each result is computed before the test below;
				// source migration is restricted when the client is ACB or the organisation cannot
				// be listed.
				boolean isSourceMigrated = dbBackupSet.migrateMS365V92Source(bkMgr, isACB || !canListAllUserAndSites);
		
				if (isAppSettingMigrated | isSourceMigrated)
				{
					// The bean is rebuilt from the migrated copy, and the leave warning marks the
					// changes as unsaved.
					editBackupSetBeanTmp.reloadSourceBean(req, vo, dbBackupSet, editBackupSetBeanTmp);
					setLeaveWarning(req, res, true);
				}
				
				// Update the list status on the bean
				editBackupSetBeanTmp.getGeneral().getOffice365().getEditDestinationBean().getOffice365().setListAllUsersAndSitesStatus(
						dest.getListAllUsersStatus(), dest.getListAllSitesStatus());
			}
			catch (Throwable e)
			{
				
			}
		}
		else
		{
			office365Bean.setVerifyStatus(EditDestinationBean$Office365Bean$VerifyStatus.BASIC_VERIFIED);
		}
		
	}

	/**
	 * Reloads the list tables of the backup set bean.
	 */
	private void reloadListTables(EditUserBean vo, HttpServletRequest req, Policy policy, EditBackupSetBean editBackupSetBeanTmp)
	{
		// Reload hosts
		listHosts(editBackupSetBeanTmp.getGeneral().getMsExMail().getSource().getEditHostExServer2016DAGBeanList(), editBackupSetBeanTmp.getGeneral().isPreempted(), editBackupSetBeanTmp.getGeneral().getMsExMail());

		// The filter bean is both the list source and the target of the listing.
		EditSourceBean$FilterBean _advancedBean = editBackupSetBeanTmp.getSource().getFilter();
		listFilters(policy, editBackupSetBeanTmp.getGeneral().getType(), editBackupSetBeanTmp.getGeneral().isPreempted(), _advancedBean.getEditFilterBeanList(), _advancedBean);

		listSchedules(policy, editBackupSetBeanTmp.getGeneral().getType(), editBackupSetBeanTmp.getGeneral().isPreempted(), editBackupSetBeanTmp.getSchedules().getEditScheduleBeanList(), req, editBackupSetBeanTmp.getSchedules());
		listExcludeFilters(editBackupSetBeanTmp.getCdp().getFile().getEditExcludeFilterBeanList(), editBackupSetBeanTmp.getCdp());

		// Reload Destinations
		String userName = vo.getUserProfile().getNameNOwner().getLoginName();
		String name = editBackupSetBeanTmp.getGeneral().getId();
		List editDestinationBeanList = editBackupSetBeanTmp.getDestinations().getEditDestinationBeanList();
		String planType = editBackupSetBeanTmp.getGeneral().getType();
		// Mobile sets show destinations in policy order.
		if ("Mobile".equals(planType))
		{
			editDestinationBeanList = EditUser.getSortedMobileDestList(editDestinationBeanList, policy);
		}

		listAllDestinations(editBackupSetBeanTmp.getDestinations().getSystemDestinationList(), editDestinationBeanList, req, editBackupSetBeanTmp.getDestinations(), userName, name, editBackupSetBeanTmp.getGeneral().isServerRun(), policy);

		EditDestination.listAllGwsDocCopyDest(req, editBackupSetBeanTmp.getDestinations());

		listAdvancedRetentionPolicies(editBackupSetBeanTmp.getRetentionPolicy().getEditAdvancedPolicyBeanList(), req, editBackupSetBeanTmp.getRetentionPolicy());

		listCommands(policy, editBackupSetBeanTmp.getGeneral().getType(), editBackupSetBeanTmp.getGeneral().isPreempted(), editBackupSetBeanTmp.getCommands().getEditPreCommandBeanList(), editBackupSetBeanTmp.getCommands().getEditPostCommandBeanList(), editBackupSetBeanTmp.getCommands());

		listBandwidthControls(editBackupSetBeanTmp.getBandwidthControls().getEditBandwidthControlBeanList(), req, editBackupSetBeanTmp.getBandwidthControls());

		listAllowedIPs(policy, editBackupSetBeanTmp.getGeneral().getType(), editBackupSetBeanTmp.getGeneral().isPreempted(), editBackupSetBeanTmp.getAllowedIPs().getEditAllowedIPBeanList(), editBackupSetBeanTmp.getAllowedIPs());

		editEncryption(editBackupSetBeanTmp.getOthers().getEncryption(), editBackupSetBeanTmp.getGeneral());
	}
	
	/**
	 * Discards edits and rebuilds the bean from the stored backup set, then reapplies privileges
	 * and buttons.
	 */
	private void reloadAll(EditUserBean vo, String id, ActionMapping mapping, HttpServletRequest req, HttpServletResponse res, Policy policy, boolean editable, Admin dsAdmin, EditBackupSetBean editBackupSetBeanTmp)
	{
		String clientTypeTmp = vo.getClientType();

		EditBackupSetBean ebsBean = vo.getEditBackupSetBean(id);

		// A new row has nothing stored, so only the edit and privilege steps run.
		if(NEW_ROW_ID_MAX_VAL.equals(id) == false)
		{
			User user = vo.getKey(req);
			BackupSet dbBackupSet = ebsBean.getKey(req, vo, id);

			if(user != null && dbBackupSet != null)
			{
				// Pre-values are applied to a clone, so the stored backup set keeps its own
				// values.
				BackupSet pvBoSet = dbBackupSet.clone();
				user.handlePreValues(policy, pvBoSet);
				ebsBean.reloadBean(req, vo, pvBoSet);
			}
			editBackupSetBeanTmp.setReload(true);

			// Removes the leave warning when the data is reloaded.
			removeLeaveWarning(req, res);
		}

		// When there is no bean for the id, the set is treated as preempted.
		editBackupSet(id, ebsBean, clientTypeTmp, false, policy, req, editBackupSetBeanTmp, vo.getUserProfile().getNameNOwner().getLoginName(), ebsBean == null ? true : ebsBean.getGeneral().isPreempted(), editable, vo);

		editEncryptionKeyRecovery(vo, editBackupSetBeanTmp.getGeneral(), dsAdmin, mapping, req, editBackupSetBeanTmp.getOthers().getEncryption());

		// Set Privileges
		EditUser.setBSetPriv(editBackupSetBeanTmp, policy, editable);
		setPrivileges(id, req, editable, clientTypeTmp, policy, dsAdmin, editBackupSetBeanTmp);
		
		/*
		 * Set the buttons of the backup set settings
		 */
		setButtons(id, req, editable, policy, editBackupSetBeanTmp);

		//Set update mfa settings status to false
		Object obj = req.getSession().getAttribute("UpdateMfaSettingsBean");
		// Clears the updated flags of the MFA and Google Workspace wizards after a reload.
		if (obj instanceof UpdateMfaSettingsBean) {((UpdateMfaSettingsBean)obj).setUpdated(false); }
		//Set update gws settings status to false
		Object obj2 = req.getSession().getAttribute("UpdateGWSSettingsBean");
		if (obj2 instanceof UpdateGWSSettingsBean) {((UpdateGWSSettingsBean)obj2).setUpdated(false); }
		
	}
	/**
	 * Tries each list table in a fixed order and returns the first forward it gets; null means no
	 * list action matched.
	 */
	protected ActionForward getActionForward(EditBackupSetBean voAdv, ActionMapping mapping, HttpServletRequest req, HttpServletResponse res)
	{
		if (voAdv.getGeneral().getMsExMail().getSource() != null)
		{
			ActionForward fwd = getActionForward(actionHandler, voAdv.getGeneral().getMsExMail().getSource().getListHostExServer2016DAGBean(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}
		}

		if (voAdv.getSource() != null)
		{
			if (voAdv.getSource().getAdvanced() != null)
			{
				ActionForward fwd = getActionForward(actionHandler, voAdv.getSource().getAdvanced().getListSelectedSource(), mapping, req, res);
				if (fwd != null)
				{
					return fwd;
				}

				fwd = getActionForward(actionHandler, voAdv.getSource().getAdvanced().getListDeselectedSource(), mapping, req, res);
				if (fwd != null)
				{
					return fwd;
				}
			}

			if (voAdv.getSource().getFilter() != null)
			{
				ActionForward fwd = getActionForward(actionHandler, voAdv.getSource().getFilter().getListFilters(), mapping, req, res);
				if (fwd != null)
				{
					return fwd;
				}
			}
		}

		if (voAdv.getSchedules() != null)
		{
			ActionForward fwd = getActionForward(actionHandler, voAdv.getSchedules().getListSchedules(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}
		}

		if (voAdv.getCdp() != null && voAdv.getCdp().getFile() != null)
		{
			// Check files and folders filters
			ActionForward fwd = getActionForward(actionHandler, voAdv.getCdp().getFile().getListFilters(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}
		}

		if (voAdv.getDestinations() != null)
		{
			ActionForward fwd = getActionForward(actionHandler, voAdv.getDestinations().getListSystemDestinations(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}

			fwd = getActionForward(actionHandler, voAdv.getDestinations().getListCustomDestinations(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}

			fwd = getActionForward(actionHandler, voAdv.getDestinations().getListAllDestinations(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}

			fwd = getActionForward(actionHandler, voAdv.getDestinations().getGwsDocCopyDestListTableBean(), mapping, req, res);
			// This table is tested with isForward instead of a null check.
			if (isForward(fwd))
			{
				return fwd;
			}
		}

		if (voAdv.getRetentionPolicy() != null)
		{
			ActionForward fwd = getActionForward(actionHandler, voAdv.getRetentionPolicy().getListAdvancedPolicies(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}
		}

		if (voAdv.getCommands() != null)
		{
			ActionForward fwd = getActionForward(actionHandler, voAdv.getCommands().getListPreCommands(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}

			fwd = getActionForward(actionHandler, voAdv.getCommands().getListPostCommands(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}
		}

		if (voAdv.getBandwidthControls() != null)
		{
			ActionForward fwd = getActionForward(actionHandler, voAdv.getBandwidthControls().getListBandwidthControls(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}
		}

		if (voAdv.getAllowedIPs() != null)
		{
			ActionForward fwd = getActionForward(actionHandler, voAdv.getAllowedIPs().getListAllowedIPs(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}
		}

		return null;
	}
	
	/**
	 * Edit the Encryption Key Recovery before showing it to web so it doesn't need to have logic on
	 * layout files.
	 *
	 * @param vo User bean
	 * @param editGeneralBean Edit General bean
	 * @param dsAdmin Admin
	 * @param mapping Action mapping
	 * @param req Request
	 * @param bean EditOthersBean$EncryptionBean to edit
	 */
	private void editEncryptionKeyRecovery(EditUserBean vo, EditGeneralBean editGeneralBean, Admin dsAdmin, ActionMapping mapping, HttpServletRequest req, EditOthersBean$EncryptionBean bean)
	{
		// Nothing to edit without the user, general and encryption beans.
		if (vo == null || editGeneralBean == null || bean == null)
		{
			return;
		}

		// Set whether the encryption key recovery button is shown
		EditOthersBean$EncryptionBean$RecoveryBean recoveryBean = bean.getRecovery();

		// Creates the recovery bean on demand, so the page can always read it.
		if (recoveryBean == null)
		{
			recoveryBean = new EditOthersBean$EncryptionBean$RecoveryBean();

			bean.setRecovery(recoveryBean);
		}

		// The show flag is set before the license checks, so it stays set even when they fail.
		recoveryBean.setShow(isShowRecoverEncryptKeyBtn(dsAdmin, editGeneralBean, bean));

		LicenseProduct lp = ServerConfig.getLicenseProduct();
		License2 license;
		int type;

		// A license read failure is logged, shown as the recovery error, and ends the method.
		try
		{
			license = lp.getLicense();

			type = license.getType();
		}
		catch (RuntimeException e) // LicenseException -> RuntimeException: LicenseProduct.getLicense and License2.getType declare none (the held-none licence holder answers instead)
		{
			ServerConfig.getSystemLogger().log(e, "", "", SystemLog.Type.GUIConfigError);
			recoveryBean.setError(e.getMessage());

			return;
		}

		// Verify that the license type supports encryption key recovery
		if (0 == type || 12 == type || 13 == type)
		{
			recoveryBean.reset(mapping, req);
			recoveryBean.setError(WebResources.getRequestMessage(req, "jsp.obs.access.user.backupSets.recoverEncryptionKey.error.UnsupportEvalKey"));
		}
		else
		{
			// Verify that the license maintenance has not expired
			if (System.currentTimeMillis() > license.getMaintenanceExpiryTime())
			{
				recoveryBean.reset(mapping, req);
				recoveryBean.setError(WebResources.getRequestMessage(req, "jsp.obs.access.user.backupSets.recoverEncryptionKey.error.MaintenanceExpired"));
			}
		}
	}

	public static void setPrivileges(String locale, HttpServletRequest request, boolean isLiteLicCPF, String clientType, Policy cpf, Admin adm, EditBackupSetBean editBackupSetBean)
	{
		if (!(request == null || editBackupSetBean == null)) {
			// The session list is rebuilt and stored again before the preempted check. A preempted
			// set still gets a fresh list, but none of the per-setting overrides below.
			Collection<Privilege> grantedPrivilege = (Collection<Privilege>)request.getSession().getAttribute("GRANTED_PRIVILEGES");
			Collection<Privilege> privileges = setPrivilegeList(isLiteLicCPF, clientType, cpf, editBackupSetBean.getGeneral(), grantedPrivilege, false);
			request.getSession().setAttribute("GRANTED_PRIVILEGES", privileges);

			// Everything after this return only adjusts flags. Skipping it leaves the list exactly
			// as setPrivilegeList built it.
			if (editBackupSetBean.getGeneral().isPreempted()) {	// prevent modification for preempted bset
				return;
			}
			if ("Mobile".equals(editBackupSetBean.getGeneral().getType())) {
				setReadOnly(editBackupSetBean.getSource().getSourceShortcut().isReadOnly(), privileges, PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID());
			}
			setPrivilege(editBackupSetBean.getGeneral().isNameEnableRead(), editBackupSetBean.getGeneral().isNameReadOnly(), privileges, PrivilegeConstant$Privilege.GeneralSettingsName.getID());
			setPrivilege(editBackupSetBean.getGeneral().getLotusDomino().isEnableRead(), editBackupSetBean.getGeneral().getLotusDomino().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getID());
			setPrivilege(editBackupSetBean.getGeneral().getLotusNotes().isEnableRead(), editBackupSetBean.getGeneral().getLotusNotes().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getID());
			setEnableRead(editBackupSetBean.getGeneral().getMsExServer().isEnableRead(), privileges, PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID());
			// Uses the same privilege ID as the line above and runs after it. The mail bean's read
			// flag therefore replaces the server bean's, and its read-only flag also sets write
			// access.
			setPrivilege(editBackupSetBean.getGeneral().getMsExMail().isEnableRead(), editBackupSetBean.getGeneral().getMsExMail().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID());
			setEnableRead(editBackupSetBean.getGeneral().getMssql().isEnableRead(), privileges, PrivilegeConstant$Privilege.GeneralSettingsMSSQLServer.getID());
			setEnableRead(editBackupSetBean.getGeneral().getMsHyperV().isEnableRead(), privileges, PrivilegeConstant$Privilege.GeneralSettingsMSHyperV.getID());
			setPrivilege(editBackupSetBean.getGeneral().getMsSystem().isEnableRead(), editBackupSetBean.getGeneral().getMsSystem().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getID());
			setPrivilege(editBackupSetBean.getGeneral().getMsSystemState().isEnableRead(), editBackupSetBean.getGeneral().getMsSystemState().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getID());
			setPrivilege(editBackupSetBean.getGeneral().getMySQL().isEnableRead(), editBackupSetBean.getGeneral().getMySQL().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getID());
			setPrivilege(editBackupSetBean.getGeneral().getMariaDB().isEnableRead(), editBackupSetBean.getGeneral().getMariaDB().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsMariaDBServer.getID());
			setPrivilege(editBackupSetBean.getGeneral().getOracle().isEnableRead(), editBackupSetBean.getGeneral().getOracle().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getID());
			setPrivilege(editBackupSetBean.getGeneral().getPostgreSQL().isEnableRead(), editBackupSetBean.getGeneral().getPostgreSQL().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsPostgreSQLServer.getID());
			setPrivilege(editBackupSetBean.getGeneral().getProxmoxVE().isEnableRead(), editBackupSetBean.getGeneral().getProxmoxVE().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.GeneralSettingsProxmoxServer.getID());
			setPrivilege(editBackupSetBean.getGeneral().getTibero().isEnableRead(), editBackupSetBean.getGeneral().getTibero().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getID());
			setPrivilege(editBackupSetBean.getGeneral().getShadowProtect().isEnableRead(), editBackupSetBean.getGeneral().getShadowProtect().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsShadowProtect.getID());
			setPrivilege(editBackupSetBean.getGeneral().getLinuxBareMetal().isEnableRead(), editBackupSetBean.getGeneral().getLinuxBareMetal().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.GeneralSettingsLinuxBareMetalBkp.getID());
			setPrivilege(editBackupSetBean.getGeneral().getVmware().isEnableRead(), editBackupSetBean.getGeneral().getVmware().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getID());
			setEnableRead(editBackupSetBean.getGeneral().getCloudFileBackup().isEnableRead(), privileges, PrivilegeConstant$Privilege.GeneralSettingsCloudFileBackup.getID());
			setEnableRead(editBackupSetBean.getGeneral().getOffice365().isEnableRead(), privileges, PrivilegeConstant$Privilege.GeneralSettingsOffice365ExchangeOnline.getID());
			setEnableRead(editBackupSetBean.getGeneral().getGws().isEnableRead(), privileges, PrivilegeConstant$Privilege.GeneralSettingsGoogleWorkspace.getID());
			setPrivilege(editBackupSetBean.getGeneral().getWinUserAuth().isView(), editBackupSetBean.getGeneral().getWinUserAuth().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getID());
			EditSourceBean$SourceShortcutBean sourceShortcutBean = editBackupSetBean.getSource().getSourceShortcut();
			// Only a BackupSourceBean carries a view flag. Any other shortcut type makes the
			// backup source unreadable.
			setPrivilege(sourceShortcutBean instanceof EditSourceBean$BackupSourceBean ? ((EditSourceBean$BackupSourceBean) sourceShortcutBean).isView() : false, editBackupSetBean.getSource().getSourceShortcut().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID());
			setPrivilege(editBackupSetBean.getSource().getFilter().isEnableRead(), editBackupSetBean.getSource().getFilter().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.SourceSettingsFilter.getID());
			setPrivilege(editBackupSetBean.getSource().getAdvanced().isEnableRead(), editBackupSetBean.getSource().getAdvanced().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getID());
			setPrivilege(editBackupSetBean.getSchedules().isEnableRead(), editBackupSetBean.getSchedules().isReadOnly(), privileges, PrivilegeConstant$Privilege.BackupScheduleSettings.getID());
			setPrivilege(editBackupSetBean.getCdp().isEnableRead(), editBackupSetBean.getCdp().isReadOnly(), privileges, PrivilegeConstant$Privilege.ContinuousBackupSettings.getID());
			setPrivilege(editBackupSetBean.getDestinations().isEnableRead(), editBackupSetBean.getDestinations().isReadOnly(), privileges, PrivilegeConstant$Privilege.DestinationSettings.getID());
			setPrivilege(editBackupSetBean.getInFileDelta().isEnableRead(), editBackupSetBean.getInFileDelta().isReadOnly(), privileges, PrivilegeConstant$Privilege.InFileDeltaSettings.getID());
			setPrivilege(editBackupSetBean.getDeduplication().isEnableRead(), editBackupSetBean.getDeduplication().isReadOnly(), privileges, PrivilegeConstant$Privilege.DeduplicationSettings.getID());
			setPrivilege(editBackupSetBean.getRetentionPolicy().isEnableRead(), editBackupSetBean.getRetentionPolicy().isReadOnly(), privileges, PrivilegeConstant$Privilege.RetentionPolicySettings.getID());
			setPrivilege(editBackupSetBean.getCommands().isEnableRead(), editBackupSetBean.getCommands().isReadOnly(), privileges, PrivilegeConstant$Privilege.CommandLineToolSettings.getID());
			setPrivilege(editBackupSetBean.getReminder().isEnableRead(), editBackupSetBean.getReminder().isReadOnly(), privileges, PrivilegeConstant$Privilege.ReminderSettings.getID());
			setPrivilege(editBackupSetBean.getBandwidthControls().isEnableRead(), editBackupSetBean.getBandwidthControls().isReadOnly(), privileges, PrivilegeConstant$Privilege.BandwidthControlSettings.getID());
			setPrivilege(editBackupSetBean.getAllowedIPs().isEnableRead(), editBackupSetBean.getAllowedIPs().isReadOnly(), privileges, PrivilegeConstant$Privilege.AllowedIPSettings.getID());
			// The server job runner tab is readable only when the set runs on the server and the
			// bean allows reading.
			setPrivilege((editBackupSetBean.getGeneral().isServerRun() && editBackupSetBean.getServerJobRunner().isEnableRead()), editBackupSetBean.getServerJobRunner().isReadOnly(), privileges, PrivilegeConstant$Privilege.ServerJobRunnerSettings.getID());
			// others settings
			setPrivilege(editBackupSetBean.getOthers().getTempDir().isEnableRead(), editBackupSetBean.getOthers().getTempDir().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getID());
			setPrivilege(editBackupSetBean.getOthers().getFollowLink().isEnableRead(), editBackupSetBean.getOthers().getFollowLink().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsFollowLink.getID());
			setPrivilege(editBackupSetBean.getOthers().getVolumeShadowCopy().isView(), editBackupSetBean.getOthers().getVolumeShadowCopy().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getID());
			setPrivilege(editBackupSetBean.getOthers().getNtfsVmSettings().isEnableRead(), editBackupSetBean.getOthers().getNtfsVmSettings().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsNtfsVmBackupOptions.getID());
			setPrivilege(editBackupSetBean.getOthers().getFilePermissions().isEnableRead(), editBackupSetBean.getOthers().getFilePermissions().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getID());
			// Open Direct and Granular Restore are writable only when locale equals
			// NEW_ROW_ID_MAX_VAL. editBackupSet treats that same value as add mode.
			setPrivilege(editBackupSetBean.getOthers().getOpenDirect().isEnableRead(), !NEW_ROW_ID_MAX_VAL.equals(locale), privileges,
					PrivilegeConstant$Privilege.OthersSettingsOpenDirect.getID());
			setPrivilege(editBackupSetBean.getOthers().getGranularRestore().isEnableRead(), !NEW_ROW_ID_MAX_VAL.equals(locale), privileges,
					PrivilegeConstant$Privilege.OthersSettingsGranularRestore.getID());
			setPrivilege(editBackupSetBean.getOthers().getCompressions().isEnableRead(), isCompressionReadOnly(editBackupSetBean.getOthers().getCompressions().isReadOnly(),
							editBackupSetBean.getGeneral().getType(), editBackupSetBean.getOthers().getOpenDirect(), editBackupSetBean.getOthers().getGranularRestore()),
					privileges, PrivilegeConstant$Privilege.OthersSettingsCompressions.getID());
			setPrivilege(editBackupSetBean.getOthers().getEncryption().isEnableRead(), editBackupSetBean.getOthers().getEncryption().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsEncryption.getID());
			setPrivilege(editBackupSetBean.getOthers().getRecycleBin().isEnableRead(), editBackupSetBean.getOthers().getRecycleBin().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getID());
			setPrivilege(editBackupSetBean.getOthers().getRestoreDrill().isEnableRead(), editBackupSetBean.getOthers().getRestoreDrill().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getID());
			setPrivilege(editBackupSetBean.getOthers().getArchivedLogDeletion().isEnableRead(), editBackupSetBean.getOthers().getArchivedLogDeletion().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getID());
			setPrivilege(editBackupSetBean.getOthers().getFileViewer().isView(), editBackupSetBean.getOthers().getFileViewer().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsFileViewer.getID());
		}
	}

	/**
	 * Returns isReadOnly unchanged. The type and bean arguments do not affect the result.
	 */
	protected static boolean isCompressionReadOnly(boolean isReadOnly, String backupSetType, EditOthersBean$OpenDirectBean openDirectBean, EditOthersBean$GranularRestoreBean granularRestoreBean)
	{
		if (backupSetType != null && openDirectBean != null && granularRestoreBean != null)
			;
		return isReadOnly;
	}

	/**
	 * Read is applied first, then write. Both look up the same ID, so an ID missing from the list
	 * changes nothing.
	 */
	public static void setPrivilege(boolean isEnableRead, boolean isReadOnly, Collection<Privilege> privileges, String priv)
	{
		setEnableRead(isEnableRead, privileges, priv);
		setReadOnly(isReadOnly, privileges, priv);
	}

	/**
	 * Changes only the first privilege whose ID matches. With a null list or null ID it does
	 * nothing.
	 */
	public static void setReadOnly(boolean isReadOnly, Collection<Privilege> privileges, String priv)
	{
		if (privileges != null && priv != null) {
			Privilege privilego = null;
			for (Iterator<Privilege> i = privileges.iterator(); i.hasNext(); ) {
				privilego = (Privilege)i.next();
				if (priv.equals(privilego.getID())) {
					if (isReadOnly) {
						privilego.setWriteDisable();
					} else {
						privilego.setWriteEnable();
					}
					break;
				}
			}
		}
	}

	/**
	 * The always flag short-circuits the policy lookup. A privilege absent from the policy counts
	 * as readable.
	 */
	public static boolean isEnableRead(boolean always, Policy cpf, String priv)
	{
		if (always)
			return true;

		Privilege privilege = PrivilegeHelper.getPrivilege(cpf, priv);
		return privilege == null ? true : privilege.isEnableRead();
	}

	/**
	 * Linux and Mac always give false, even when always is true.
	 */
	private static boolean isEnableRead(String osType, boolean always, Policy cpf, String priv)
	{
		return !OS.LINUX.getName().equals(osType)
			&& !OS.MAC.getName().equals(osType)
			&& isEnableRead(always, cpf, priv);
	}

	/**
	 * Only FILE sets on Linux or Mac are refused outright. Everything else still has to pass the
	 * OBM client check below.
	 */
	private static boolean isEnableRead(String backupSetType, String clientType, String osType, boolean always, Policy cpf, String priv)
	{
		return (!"FILE".equals(backupSetType)
			|| (!OS.LINUX.getName().equals(osType) && !OS.MAC.getName().equals(osType)))
				&& isEnableRead(always, clientType, cpf, priv);
	}

	/**
	 * Mirrors setReadOnly for the read flag: first match only, and null list or ID is a no-op.
	 */
	public static void setEnableRead(boolean isEnableRead, Collection<Privilege> privileges, String priv)
	{
		if (privileges != null && priv != null) {
			Privilege privilego = null;
			for (Iterator<Privilege> i = privileges.iterator(); i.hasNext(); ) {
				privilego = (Privilege)i.next();
				if (priv.equals(privilego.getID())) {
					if (isEnableRead) {
						privilego.setReadEnable();
					} else {
						privilego.setReadDisable();
					}
					break;
				}
			}
		}
	}

	/**
	 * The client type is checked before always. A non-OBM client gets false even when always is
	 * true.
	 */
	private static boolean isEnableRead(boolean always, String clientType, Policy cpf, String priv)
	{
		if (!"OBM".equals(clientType))
			return false;

		if (always)
			return true;

		Privilege privilege = PrivilegeHelper.getPrivilege(cpf, priv);
		return privilege == null ? true : privilege.isEnableRead();
	}

	/**
	 * Same defaults as isEnableRead: always wins, and a privilege missing from the policy is
	 * writable.
	 */
	public static boolean isEnableWrite(boolean always, Policy cpf, String priv)
	{
		if (always)
			return true;

		Privilege privilege = PrivilegeHelper.getPrivilege(cpf, priv);
		return privilege == null ? true : privilege.isEnableWrite();
	}

	/**
	 * Changes only the first privilege with this ID. No match leaves the list untouched.
	 */
	public static void setEnableWrite(boolean isEnableWrite, Collection<Privilege> privileges, String priv)
	{
		if (privileges == null || priv == null)
			return;

		Privilege privilego = null;
		for (Iterator<Privilege> i = privileges.iterator(); i.hasNext(); ) {
			privilego = (Privilege)i.next();
			if (!priv.equals(privilego.getID()))
				continue;

			if (isEnableWrite) {
				privilego.setWriteEnable();
			} else {
				privilego.setWriteDisable();
			}
			break;
		}
	}

	/**
	 * Both buttons share the toggle flag and the two styles. Only the labels, tooltips and
	 * triggers differ.
	 */
	public static void setListTableButtons(String addLabel, String addToolTip, ITrigger<?> addTrigger, String deleteLabel, String deleteToolTip, ITrigger<?> deleteTrigger, boolean toggle, String btnStyle, String dockBtnStyle, ListTableBean bean)
	{
		bean.setCreateRowButton(new ButtonInfo(addLabel, addToolTip, addTrigger, toggle, btnStyle, dockBtnStyle));
		bean.setDeleteRowButton(new ButtonInfo(deleteLabel, deleteToolTip, deleteTrigger, toggle, btnStyle, dockBtnStyle));
	}

	/**
	 * Joins the names with a fixed infix. For example, privilege name "Filter" with mode name
	 * "Edit" gives "FilterListTableButtonsEdit". A null argument gives "".
	 */
	public static String getListTableButtonsPrivName(PrivilegeConstant$Privilege priv, PrivilegeConstant$Mode mode)
	{
		if ((priv == null) || (mode == null)) {
			return "";
		}

		return priv.getName() + "ListTableButtons" + mode.getName();
	}

	/**
	 * An early return here also skips editEncryptionSettings at the end. The same holds for the
	 * missing-original return in the reload branch.
	 */
	protected void editBackupSet(String locale, EditBackupSetBean origBsBean, String clientType, boolean isLiteLicCPF, Policy cpf_, HttpServletRequest request, EditBackupSetBean bsBean, String backupAccountHost, boolean isMSExEdition, boolean isPQCChanged, EditUserBean euBean)
	{
		if (locale == null || clientType == null || request == null || bsBean == null)
			return;

        // Add mode applies either for NEW_ROW_ID_MAX_VAL, or for NEW_ROW_ID when the original set
        // is preempted.
        if (    NEW_ROW_ID_MAX_VAL.equals(locale) ||
                (NEW_ROW_ID.equals(locale) && origBsBean != null && origBsBean.getGeneral().isPreempted()))
        {
            bsBean.setMode("add");
            editAddBackupSet(request, clientType, cpf_, bsBean);
        } else {
            // Without a reload the edit branch rebuilds nothing, and only the encryption step at
            // the end runs.
            if (bsBean.isReload()) {
                bsBean.setMode("edit");

                if (origBsBean == null) {
					return;
				}
                // Runs before the list steps below, which fill bsBean's sub-beans from
                // origBsBean's lists.
                origBsBean.clone(bsBean);
                // The client type is set on the retention bean before resetACBRetPol runs on it.
                bsBean.getRetentionPolicy().setClientType(clientType);
                resetACBRetPol(bsBean.getRetentionPolicy(), bsBean.getGeneral().isPreempted());
                listHosts(origBsBean.getGeneral().getMsExMail().getSource().getEditHostExServer2016DAGBeanList(), isMSExEdition, bsBean.getGeneral().getMsExMail());
                listBackupSources(origBsBean.getGeneral().getType(), cpf_, isMSExEdition, origBsBean.getSource().getAdvanced().getEditSelectSourceBeanList(), origBsBean.getSource().getAdvanced().getEditDeselectSourceBeanList(), bsBean, request, euBean);
                listFilters(cpf_, origBsBean.getGeneral().getType(), isMSExEdition, origBsBean.getSource().getFilter().getEditFilterBeanList(), bsBean.getSource().getFilter());
                listSchedules(cpf_, origBsBean.getGeneral().getType(), isMSExEdition, origBsBean.getSchedules().getEditScheduleBeanList(), request, bsBean.getSchedules());
                listExcludeFilters(origBsBean.getCdp().getFile().getEditExcludeFilterBeanList(), bsBean.getCdp());
                String userId = bsBean.getGeneral().getId();
                List sysDestBeanList = origBsBean.getDestinations().getEditDestinationBeanList();
                // Mobile sets get their destination list sorted before it is listed. Other types
                // keep the original order.
                if ("Mobile".equals(bsBean.getGeneral().getType())) {
                    sysDestBeanList = EditUser.getSortedMobileDestList(sysDestBeanList, cpf_);
                }
                listAllDestinations(origBsBean.getDestinations().getSystemDestinationList(), sysDestBeanList, request, bsBean.getDestinations(), backupAccountHost, userId, bsBean.getGeneral().isServerRun(), cpf_);
                bsBean.getDestinations().setShowGwsDocCopyCheckbox(EditDestination.hasDriveSelection(euBean, cpf_, request, bsBean));
                EditDestination.listAllGwsDocCopyDest(request, bsBean.getDestinations());
                listAdvancedRetentionPolicies(origBsBean.getRetentionPolicy().getEditAdvancedPolicyBeanList(), request, bsBean.getRetentionPolicy());
                listCommands(cpf_, origBsBean.getGeneral().getType(), isMSExEdition, origBsBean.getCommands().getEditPreCommandBeanList(), origBsBean.getCommands().getEditPostCommandBeanList(), bsBean.getCommands());
                listBandwidthControls(origBsBean.getBandwidthControls().getEditBandwidthControlBeanList(), request, bsBean.getBandwidthControls());
                listAllowedIPs(cpf_, origBsBean.getGeneral().getType(), isMSExEdition, origBsBean.getAllowedIPs().getEditAllowedIPBeanList(), bsBean.getAllowedIPs());

                EditGeneralBean genBean = bsBean.getGeneral();

                // For Proxmox VE sets, the agent connection state is checked and stored on the
                // general bean before the key is fetched.
                if (genBean.isProxmoxVEType()) {
                    String groupId = euBean.getName();

                    BackupSet bSet = ServerConfig.getInstance().getUser(groupId).getBackupSet(userId);

                    boolean isAVMConnected = ProxmoxWebSocketService.SINGLETON.isAVMConnected(groupId, bSet.getUIDs(), false);
                    genBean.getProxmoxVE().setConnectionFailed(!isAVMConnected);

                    // fetch the plain-text encryption key from the connected agent
                    String encKey = bsBean.getOthers().getEncryption().getKey();
                    // The key is requested only when one is already set and the agent is
                    // connected. A null reply keeps the existing key. An exception is printed and
                    // also leaves the key as it was.
                    if (!StringUtils.isEmpty(encKey) && isAVMConnected) {
                        try {
                            encKey = ProxmoxWebSocketService.SINGLETON.doGetBSetEncryptionKey(groupId, userId, bSet.getUIDs());
                            if (encKey != null) {
                                // The returned key is stored with the PLAIN_TEXT key type,
                                // replacing the key type held before.
                                bsBean.getOthers().getEncryption().setKeyNKeyType(encKey, EncryptionSettings.KeyType.PLAIN_TEXT.getType());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }

		// Runs for add mode and for both edit paths that reach this point.
		editEncryptionSettings(bsBean.getOthers().getEncryption(), isPQCChanged, bsBean.getGeneral());
	}

    public static void resetACBRetPol(EditRetentionPolicyBean xEditRetentionPolicyBean, boolean pIsADB)
    {
        // Applies only to ACB clients outside ADB mode. A null bean, ADB mode or any other client
        // type leaves the policy as it is.
        if (xEditRetentionPolicyBean == null || pIsADB || !"ACB".equals(xEditRetentionPolicyBean.getClientType()))
            return;

        // Only an advanced policy is changed: it becomes a simple policy with period 7, and its
        // advanced entries are cleared so none remain behind. A simple policy keeps its period.
        if ("ADVANCED".equals(xEditRetentionPolicyBean.getRetentionType()))
        {
            xEditRetentionPolicyBean.setRetentionType("SIMPLE");
            xEditRetentionPolicyBean.setPeriod(7);
            xEditRetentionPolicyBean.getEditAdvancedPolicyBeanList().clear();
        }
    }

    /**
     * A null request, username or bean makes this a no-op. A null policy is allowed and yields the
     * unfiltered lists. Tabs are filled in order, and General comes first.
     */
    public static void editAddBackupSet(HttpServletRequest xRequest, String xUsername, Policy xPolicy, EditBackupSetBean pEditBackupSetBean)
    {
        if (xRequest == null || xUsername == null || pEditBackupSetBean == null)
            return;

        /* Editing tab: General */
        editGeneral(xRequest, xUsername, xPolicy, pEditBackupSetBean);

        /* Editing tab: Source */
        editSource(pEditBackupSetBean);

        /* Editing tab: Schedule(s) */
        editSchedules(xRequest, pEditBackupSetBean);

        /* Editing tab: Continuous Data Protection */
        editCdp(xRequest, pEditBackupSetBean);

        /* Editing tab: Destination(s) */
        editDestinations(xRequest, pEditBackupSetBean);

        /* Editing tab: Server JobRunner */
        editServerJobRunner(xRequest, pEditBackupSetBean);

        /* Editing tab: In-File Delta */
        editInFileDelta(xRequest, pEditBackupSetBean);

        /* Editing tab: Retention Policy */
        editRetentionPolicy(xRequest, pEditBackupSetBean);

        /* Editing tab: Command Line Tool */
        editCommandLineTool(pEditBackupSetBean);

        /* Editing tab: Reminder */
        editReminder(xRequest, pEditBackupSetBean);

        /* Editing tab: Bandwidth Control */
        editBandwidthControl(pEditBackupSetBean);

        /* Editing tab: Allowed IP */
        editAllowedIP(pEditBackupSetBean);

        /* Editing tab: Others */
        editOthers(xRequest, pEditBackupSetBean);

        /* Editing tab: Network Setting */
        editNetworkSourceSettings(pEditBackupSetBean);

        /* Editing tab: Deduplication */
        editDeduplication(xRequest, pEditBackupSetBean);
    }

    private static void editGeneral(HttpServletRequest xRequest, String xUsername, Policy xPolicy, EditBackupSetBean pEditBackupSetBean)
    {
        if (xRequest == null || xUsername == null || pEditBackupSetBean == null)
            return;

        // Read before the clone call below, so the preempted flag comes from the bean as it was
        // passed in. Moving this line after the clone may change which Windows, Mac and Linux
        // types are offered.
        boolean xIsUser = !pEditBackupSetBean.getGeneral().isPreempted();

        /* Modifying tab: General */
        EditGeneralBean xEditGeneralBean = pEditBackupSetBean.getGeneral();
        new EditGeneralBean().clone(xEditGeneralBean);
        // A new ID is generated on every call, so the bean is always treated as a new backup set.
        xEditGeneralBean.setId(Key.generateID());

        editMSExServerVersionList(xEditGeneralBean, pEditBackupSetBean.getMode());

        editMSExMailVersionList(xEditGeneralBean, pEditBackupSetBean.getMode());

        // Must run after editMSExMailVersionList, which replaces the MSExMailBean. Called earlier,
        // the mode list would land on the old object (or fail on null) and then be discarded.
        editMSExMailBackupModeList(xRequest, xEditGeneralBean);

        editVMwareVersionList(xEditGeneralBean);

        editMSHyperVVersionList(xEditGeneralBean);

        editShadowProtectAlgorithmList(xRequest, xEditGeneralBean);

        editCloudFileBackupList(xPolicy, xRequest, xEditGeneralBean);

        editOffice365(xRequest, xUsername, xEditGeneralBean);

        editGWS(xRequest, xUsername, xEditGeneralBean);

        editMssqlMethodList(xEditGeneralBean, xRequest);

        editMssqlAuthenticationModeList(xEditGeneralBean, xRequest);

        xEditGeneralBean.setWindowsTypeList(EditUser.getWindowsTypeList(xRequest, xUsername, xIsUser));

        xEditGeneralBean.setMacTypeList(EditUser.getMacTypeList(xRequest, xIsUser));

        xEditGeneralBean.setLinuxTypeList(EditUser.getLinuxTypeList(xRequest, xIsUser));

        xEditGeneralBean.setOsList(EditUser.getOSList(xRequest));

        boolean xBackupSetTypeEnable = EditUser.getBackupSetTypeEnable(xPolicy);
        xEditGeneralBean.setBackupSetTypeEnable(xBackupSetTypeEnable);
        // The policy is passed only when backup set types are enabled for it, so a disabled policy
        // does not narrow the type list.
        List<SelectOption> xBackupSetTypeList = EditUser.getBackupSetTypeList(xRequest, xBackupSetTypeEnable ? xPolicy : null, xUsername);
        xEditGeneralBean.setBackupSetTypeList(xBackupSetTypeList);
        // The first allowed type becomes the default. With an empty list the type keeps whatever
        // value the bean already had.
        if (!xBackupSetTypeList.isEmpty())
            xEditGeneralBean.setType(xBackupSetTypeList.get(0).getValue());
    }

    private static void editMSExServerVersionList(EditGeneralBean pEditGeneralBean, String xMode)
    {
        if (pEditGeneralBean == null)
            return;

        EditGeneralBean$MSExServerBean xMsExServer = new EditGeneralBean$MSExServerBean();
        pEditGeneralBean.setMsExServer(xMsExServer);
        xMsExServer.setVersionList(EditUser.getMSExVersionList(xMode, false));
    }

    private static void editMSExMailVersionList(EditGeneralBean pEditGeneralBean, String xMode)
    {
        if (pEditGeneralBean == null)
            return;

        EditGeneralBean$MSExMailBean xMsExMail = new EditGeneralBean$MSExMailBean();
        pEditGeneralBean.setMsExMail(xMsExMail);
        xMsExMail.setVersionList(EditUser.getMSExMailVersionList(xMode, false));
    }

    private static void editMSExMailBackupModeList(HttpServletRequest xRequest, EditGeneralBean pEditGeneralBean)
    {
        if (pEditGeneralBean == null)
            return;

        pEditGeneralBean.getMsExMail().setModeList(EditUser.getMSExMailModeList());
    }

    private static void editVMwareVersionList(EditGeneralBean pEditGeneralBean)
    {
        if (pEditGeneralBean == null)
            return;

        EditGeneralBean$VMwareBean xVMware = new EditGeneralBean$VMwareBean();
        pEditGeneralBean.setVmware(xVMware);
        xVMware.setVersionList(EditUser.getVMwareVersionList());
        // The VMware version list must hold at least one entry, because the first one becomes the
        // default version and get(0) throws on an empty list.
        xVMware.setVersion(xVMware.getVersionList().get(0).getValue());
    }

    private static void editMSHyperVVersionList(EditGeneralBean pEditGeneralBean)
    {
        if (pEditGeneralBean == null)
            return;

        EditGeneralBean$MSHyperVBean xMsHyperV = new EditGeneralBean$MSHyperVBean();
        pEditGeneralBean.setMsHyperV(xMsHyperV);
        xMsHyperV.setVersionList(EditUser.getMSHyperVVersionList());
    }

    private static void editShadowProtectAlgorithmList(HttpServletRequest xRequest, EditGeneralBean pEditGeneralBean)
    {
        if (xRequest == null || pEditGeneralBean == null)
            return;

        EditGeneralBean$ShadowProtectBean xShadowProtect = new EditGeneralBean$ShadowProtectBean();
        pEditGeneralBean.setShadowProtect(xShadowProtect);
        xShadowProtect.setEncryptionAlgorithmList(EditUser.getShadowProtectEncryptionAlgorithmList(xRequest));
    }

    private static void editCloudFileBackupList(Policy xPolicy, HttpServletRequest xRequest, EditGeneralBean pEditGeneralBean)
    {
        if (xRequest == null || pEditGeneralBean == null)
            return;

        EditGeneralBean$CloudFileBean xCloudFileBean = new EditGeneralBean$CloudFileBean();
        pEditGeneralBean.setCloudFileBackup(xCloudFileBean);

        // Relies on a new CloudFileBean already holding an EditDestinationBean, which is used
        // without a null check.
        EditDestinationBean xEditDestinationBean = xCloudFileBean.getEditDestinationBean();
        com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestination.setCloudStorageDefaultValue(xRequest, xEditDestinationBean, true);
        xEditDestinationBean.setParentBeanName("EditBackupSetBean");

        List<SelectOption> xDestinationList = getCldBkpSrcList(xRequest, xPolicy);
        xEditDestinationBean.setDestinationList(xDestinationList);

        // With no destinations the selection is the empty string rather than null.
        xEditDestinationBean.setDestination(xDestinationList == null || xDestinationList.isEmpty() ? "" : xEditDestinationBean.getDestinationList().get(0).getValue());
        // Marks the nested destination editor as adding a cloud source, not editing a storage
        // destination.
        xEditDestinationBean.setMode("add");
        xEditDestinationBean.setCloudSource(true);
    }

    /**
     * Without a policy, or when the policy's cloud backup source settings are missing, disabled or
     * empty, the generic destination list is returned unchanged. Otherwise only the policy's cloud
     * sources are listed, and the result may be empty if none of them maps to a custom source
     * bean.
     */
    private static ArrayList<SelectOption> getCldBkpSrcList(HttpServletRequest xRequest, Policy xPolicy)
    {
        ArrayList destinationList = EditUser.getDestinationList(xRequest, false, true, false, false, null, false, false, false);
        if (xPolicy == null)
            return destinationList;

        // Assumes a non-null policy always has user settings.
        CloudBackupSourceSettings cloudBackupSourceSettings = xPolicy.getUserSettings().getCloudBackupSourceSettings();
        if (cloudBackupSourceSettings == null || !cloudBackupSourceSettings.isEnable() || cloudBackupSourceSettings.getCloudSourceList().isEmpty())
            return destinationList;

        ArrayList<SelectOption> list = new ArrayList<>();
        for (CloudSource source : cloudBackupSourceSettings.getCloudSourceList())
        {
            EditCustomDestinationBean editCustomSourceBean = ShowAccess.getEditCustomSourceBean(xRequest, source);
            if (editCustomSourceBean == null)
                continue;
            list.add(new SelectOption(WebResources.getRequestMessage(xRequest, editCustomSourceBean.getResKey()), source.getName()));

            // Has a side effect: system properties are set only for sources that produced an
            // option, so a source skipped above never writes its properties.
            setSysProp4CldBkpSrc(source);
        }
        return list;
    }

    /**
     * A null source is ignored.
     */
    private static void setSysProp4CldBkpSrc(CloudSource pCldBkpSrc)
    {
        if (pCldBkpSrc == null)
            return;

        // Every cloud source shares the same backup ID of 1, whatever its position in the list, so
        // all of them write their properties under that one ID.
        int xBackupID = 1;
        // Only the first matching type is handled. A CloudSource of any other type sets no
        // properties.
        if (pCldBkpSrc instanceof OneDriveSource)
            setOneDriveCustomizableSystemProperty((OneDriveSource) pCldBkpSrc, xBackupID);
        else if (pCldBkpSrc instanceof OneDrive4BizSource)
            setOneDrive4BizCustomizableSystemProperty((OneDrive4BizSource) pCldBkpSrc, xBackupID);
        else if (pCldBkpSrc instanceof GoogleDriveSource)
            setGoogleDriveCustomizableSystemProperty((GoogleDriveSource) pCldBkpSrc, xBackupID);
        else if (pCldBkpSrc instanceof DropboxSource)
            setDropboxCustomizableSystemProperty((DropboxSource) pCldBkpSrc, xBackupID);
        else if (pCldBkpSrc instanceof AmazonCloudDriveSource)
            setAmazonCloudDriveCustomizableSystemProperty((AmazonCloudDriveSource) pCldBkpSrc, xBackupID);
    }

    public static void setOneDriveCustomizableSystemProperty(AbstractOneDriveSettings pOneDrive, int xBackupID)
    {
        if (pOneDrive == null)
            return;

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.name(), pOneDrive.getClientID());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.name(), pOneDrive.getClientSecret());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), pOneDrive.getRedirectURI());
    }

    public static void setOneDrive4BizCustomizableSystemProperty(AbstractOneDrive4BizSettings pOneDrive4Biz, int xBackupID)
    {
        if (pOneDrive4Biz == null)
            return;

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.name(), pOneDrive4Biz.getClientID());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), pOneDrive4Biz.getRedirectURI());

        // China values fall back to the current value from getValue when the source has none,
        // while the non-China client ID and redirect URI above are passed on as returned, even
        // when null.
        String pValue = pOneDrive4Biz.getChinaClientID();
        if (pValue == null)
            pValue = IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(xBackupID);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.name(), pValue);

        pValue = pOneDrive4Biz.getChinaRedirectURI();
        if (pValue == null)
            pValue = IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(xBackupID);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), pValue);
    }

    public static void setGoogleDriveCustomizableSystemProperty(AbstractGoogleDriveSettings pGoogleDrive, int xBackupID)
    {
        if (pGoogleDrive == null)
            return;

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.name(), pGoogleDrive.getClientID());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.name(), pGoogleDrive.getClientSecret());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), pGoogleDrive.getRedirectURI());
    }

    public static void setDropboxCustomizableSystemProperty(AbstractDropboxSettings pDropbox, int xBackupID)
    {
        if (pDropbox == null)
            return;

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.name(), pDropbox.getApplicationKey());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.name(), pDropbox.getApplicationSecret());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.name(), pDropbox.getBusinessApplicationKey());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.name(), pDropbox.getBusinessApplicationSecret());
    }

    public static void setAmazonCloudDriveCustomizableSystemProperty(AbstractAmazonCloudDriveSettings pCloudDrive, int xBackupID)
    {
        if (pCloudDrive == null)
            return;

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.name(), pCloudDrive.getClientID());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.name(), pCloudDrive.getClientSecret());

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), pCloudDrive.getRedirectURI());
    }

    /**
     * All three properties are always written together. With a null setting they take the per-ID
     * defaults from getDefaultValue, so no value from an earlier customization is left behind.
     */
    private static void setOffice365CustomizableSystemProperty(int xBackupID, O365CustomizationSetting pO365CustomizationSetting)
    {
        String clientID, redirectURI, redirectGrantAppPermissionURI;
        if (pO365CustomizationSetting != null)
        {
            clientID = pO365CustomizationSetting.getClientID();
            redirectURI = pO365CustomizationSetting.getRedirectURI();
            redirectGrantAppPermissionURI = pO365CustomizationSetting.getRedirectGrantAppPermissionURI();
        }
        else
        {
            clientID = IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID.getDefaultValue(xBackupID);
            redirectURI = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.getDefaultValue(xBackupID);
            redirectGrantAppPermissionURI = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getDefaultValue(xBackupID);
        }

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID.name(), clientID);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.name(), redirectURI);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.name(), redirectGrantAppPermissionURI);
    }

    /**
     * Null settings write nothing at all, which differs from disabled settings: those reset all
     * three Office 365 properties to their defaults. Custom values are used only when both the
     * outer settings and the inner setting are enabled.
     */
    public static void setOffice365CustomizableSystemProperty(O365CustomizationSettings pO365CustomizationSettings, int xBackupID)
    {
        if (pO365CustomizationSettings == null)
            return;

        if (!pO365CustomizationSettings.isEnable())
        {
            // If no customization, set to the default client id and redirect URIs
            setOffice365CustomizableSystemProperty(xBackupID, null);
            return;
        }

        O365CustomizationSetting setting = pO365CustomizationSettings.getO365CustomizationSetting();
        if (setting == null || !setting.isEnable())
        {
            // If no customization, set to the default client id and redirect URIs
            setOffice365CustomizableSystemProperty(xBackupID, null);
        }
        else
        {
            setOffice365CustomizableSystemProperty(xBackupID, setting);
        }
    }

    private static void setOffice365ChinaCustomizableSystemProperty(int xBackupID, O365CustomizationSetting pO365CustomizationSetting)
    {
        String clientID, redirectURI, redirectGrantAppPermissionURI;
        if (pO365CustomizationSetting != null)
        {
            clientID = pO365CustomizationSetting.getClientID();
            redirectURI = pO365CustomizationSetting.getRedirectURI();
            redirectGrantAppPermissionURI = pO365CustomizationSetting.getRedirectGrantAppPermissionURI();
        }
        else
        {
            clientID = IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID_CHINA.getDefaultValue(xBackupID);
            redirectURI = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getDefaultValue(xBackupID);
            redirectGrantAppPermissionURI = IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getDefaultValue(xBackupID);
        }

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID_CHINA.name(), clientID);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name(), redirectURI);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.name(), redirectGrantAppPermissionURI);
    }

    /**
     * Same two-level enable check as the non-China version, but it reads
     * getChinaCustomizationSetting and writes only the China properties.
     */
    public static void setOffice365ChinaCustomizableSystemProperty(O365CustomizationSettings pO365ChinaCustomizationSettings, int xBackupID)
    {
        if (pO365ChinaCustomizationSettings == null)
            return;

        if (!pO365ChinaCustomizationSettings.isEnable())
        {
            // If no customization, set to the default client id and redirect URIs
            setOffice365ChinaCustomizableSystemProperty(xBackupID, null);
            return;
        }

        O365CustomizationSetting setting = pO365ChinaCustomizationSettings.getChinaCustomizationSetting();
        if (setting == null || !setting.isEnable())
        {
            // If no customization, set to the default client id and redirect URIs
            setOffice365ChinaCustomizableSystemProperty(xBackupID, null);
        }
        else
        {
            setOffice365ChinaCustomizableSystemProperty(xBackupID, setting);
        }
    }

    private static void setGWSOrgCustomizableSystemProperty(int xBackupID, GwsCustomizationSetting pGwsOrgCustomizationSetting)
    {
        String clientID, clientSecret, redirectURI;
        if (pGwsOrgCustomizationSetting != null)
        {
            clientID = pGwsOrgCustomizationSetting.getClientID();
            clientSecret = pGwsOrgCustomizationSetting.getClientSecret();
            redirectURI = pGwsOrgCustomizationSetting.getRedirectURI();
        }
        else
        {
            clientID = IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_ID.getDefaultValue(xBackupID);
            clientSecret = IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_SECRET.getDefaultValue(xBackupID);
            redirectURI = IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_REDIRECT_URI.getDefaultValue(xBackupID);
        }

        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_ID.name(), clientID);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_SECRET.name(), clientSecret);
        setCustomizableSystemProperty(xBackupID, IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_REDIRECT_URI.name(), redirectURI);
    }

    /**
     * Null settings leave the GWS properties untouched. Disabled settings, or a missing or
     * disabled inner setting, reset the client ID, secret and redirect URI to their defaults.
     */
    public static void setGWSOrgCustomizableSystemProperty(GwsCustomizationSettings pGwsCustomizationSettings, int xBackupID)
    {
        if (pGwsCustomizationSettings == null)
            return;

        if (!pGwsCustomizationSettings.isEnable())
        {
            // If no customization, set to the default client id/secret
            setGWSOrgCustomizableSystemProperty(xBackupID, null);
            return;
        }

        GwsCustomizationSetting setting = pGwsCustomizationSettings.getGwsOrgCustomizationSetting();
        if (setting == null || !setting.isEnable())
        {
            // If no customization, set to the default client id/secret
            setGWSOrgCustomizableSystemProperty(xBackupID, null);
        }
        else
        {
            setGWSOrgCustomizableSystemProperty(xBackupID, setting);
        }
    }
	
	/**
	 * Set Google login user services credential.
	 *
	 * @param iIndex index appended to the property key when greater than 0
	 * @param gwsUserCustomizationSetting the customized credential, or null to use the default values
	 */
	private static void setGWSUserCustomizableSystemProperty(int iIndex, GwsCustomizationSetting gwsUserCustomizationSetting)
	{
		String sClientId;
		String sClientSecret;
		String sRedirectURI;

		if (gwsUserCustomizationSetting != null)
		{
			sClientId = gwsUserCustomizationSetting.getClientID();
			sClientSecret = gwsUserCustomizationSetting.getClientSecret();
			sRedirectURI = gwsUserCustomizationSetting.getRedirectURI();
		}
		else
		{
			// Defaults are looked up per index, so each index can resolve to its own default
			// credential.
			sClientId = IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_ID.getDefaultValue(iIndex);
			sClientSecret = IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_SECRET.getDefaultValue(iIndex);
			sRedirectURI = IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_REDIRECT_URI.getDefaultValue(iIndex);
		}

		setCustomizableSystemProperty(iIndex, IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_ID.name(), sClientId);
		setCustomizableSystemProperty(iIndex, IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_SECRET.name(), sClientSecret);
		setCustomizableSystemProperty(iIndex, IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_REDIRECT_URI.name(), sRedirectURI);
	}
	
	/**
	 * Set Google login user services credential.
	 *
	 * @param gwsCustomizationSettings the customization settings {@link GwsCustomizationSettings}
	 * @param iIndex index appended to the property key when greater than 0
	 */
	public static void setGWSUserCustomizableSystemProperty(GwsCustomizationSettings gwsCustomizationSettings, int iIndex)
	{
		// A null settings object writes no properties, so values from an earlier call stay in
		// effect.
		if (gwsCustomizationSettings == null)
		{
			return;
		}

		// When customisation is disabled, defaults for this index are written, overwriting any
		// earlier custom values.
		if (!gwsCustomizationSettings.isEnable())
		{
			setGWSUserCustomizableSystemProperty(iIndex, null);
			return;
		}

		GwsCustomizationSetting gwsUserCustomizationSetting = gwsCustomizationSettings.getGwsUserCustomizationSetting();

		// Custom credentials are used only when the user setting exists and is itself enabled;
		// otherwise defaults are written.
		if (gwsUserCustomizationSetting != null && gwsUserCustomizationSetting.isEnable())
		{
			setGWSUserCustomizableSystemProperty(iIndex, gwsUserCustomizationSetting);
		}
		else
		{
			setGWSUserCustomizableSystemProperty(iIndex, null);
		}
	}
	
	/**
	 * Writes one customisable cloud property. A null key is a caller error and throws; a null
	 * value is ignored.
	 */
	public static void setCustomizableSystemProperty(int iIndex, String sCustomizableKey, String sCustomizableValue)
	{
		if (sCustomizableKey == null)
		{
			throw new IllegalArgumentException("[EditBackupSet.setCustomizableSystemProperty] sCustomizableKey cannot be NULL.");
		}
		
		// A null value writes nothing, so any property already set under this key keeps its old
		// value rather than being cleared.
		if (sCustomizableValue == null)
		{
			return;
		}
		
		// The key is "com.ixdaria.afc.cloud.CloudManager.custom." plus an optional index segment
		// plus the key name. With iIndex 2 and key "K" the property is
		// "com.ixdaria.afc.cloud.CloudManager.custom.2.K". With iIndex 0 or any negative value the
		// segment is dropped, giving "...custom.K". The property is JVM-wide, so every later
		// reader in the process sees it.
		System.setProperty("com.ixdaria.afc.cloud.CloudManager.custom." + (iIndex > 0 ? String.valueOf(iIndex) + "." : "") + sCustomizableKey, sCustomizableValue);
	}
	
	private static void listHosts(List<EditHostExServer2016DAGBean> hostname, boolean isShowAddButton, EditGeneralBean$MSExMailBean msExMailBean)
	{
		// The list bean is rebuilt first, so the button and row settings below apply to the fresh
		// bean and not a replaced one.
		listHosts(hostname, msExMailBean.getSource());
		
		// In read-only mode the buttons are tied to the Exchange write privilege, and the rows can
		// be neither checked nor clicked.
		if (msExMailBean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
								"images/ico_24_add.png",
								addHostTrigger,
								"com.ixdaria.atl.jsp.LabelInfo.Delete",
								"images/ico_24_delete.png",
								removeHostExServer2016DAG,
								true,
								getListTableButtonsPrivName(PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer, PrivilegeConstant$Mode.WRITE),
								null,
								msExMailBean.getSource().getListHostExServer2016DAGBean());
			
			for (ListTableRow r : msExMailBean.getSource().getListHostExServer2016DAGBean().getRows())
			{
				r.setCheckable(false);
				r.setClickable(false);
			}
		}
		
		// When both flags hold, the create and delete buttons are removed outright.
		if (isShowAddButton && msExMailBean.isReadOnly())
		{
			msExMailBean.getSource().getListHostExServer2016DAGBean().setCreateRowButton(null);
			msExMailBean.getSource().getListHostExServer2016DAGBean().setDeleteRowButton(null);
		}
	}
	
	/**
	 * list list table rows for MS Exchange Server source
	 *
	 * @param hosts a {@link List}, contain host name of exchange server <String>
	 * @param source a {@link EditGeneralBean$MSExMailBean$SourceBean}
	 */
	public static void listHosts(List<EditHostExServer2016DAGBean> hosts, EditGeneralBean$MSExMailBean$SourceBean source)
	{
		// With null hosts or source, no list is built and any existing list bean stays in place.
		if (hosts == null || source == null)
		{
			return;
		}
		
		// A new list bean replaces any earlier one on every call.
		ListHostExServer2016DAGBean listBean = new ListHostExServer2016DAGBean();
		
		List<ListTableRow> rows = new ArrayList<ListTableRow>();
		
		for (EditHostExServer2016DAGBean host : hosts)
		{
			List<ListTableColumn> cols = new ArrayList<>();
			cols.add(new ListTableColumn(new IConstant$Column(GeneralConstants.COLUMN_HOSTNAME_ID, false, true), host.getHostnameID()));
			cols.add(new ListTableColumn(new IConstant$Column(GeneralConstants.COLUMN_HOSTNAME, true, false), host.getHostname()));
			// The hostname ID is parsed as a long to become the row id. A null or non-numeric ID
			// throws NumberFormatException and aborts the whole listing.
			rows.add(new ListTableRow(cols, Long.parseLong(host.getHostnameID()), false, true, true));
		}
		
		listBean.setRows(rows);
		source.setListHostExServer2016DAGBean(listBean);
	}
	
	/**
	 * Prepares an Office 365 destination in add mode for a cloud source.
	 */
	private static void editOffice365(HttpServletRequest request, String clientType, EditGeneralBean bean)
	{
		if (request == null || bean == null)
		{
			return;
		}
		
		EditGeneralBean$Office365Bean office365Bean = new EditGeneralBean$Office365Bean();
		// A fresh Office365Bean replaces any earlier one, so earlier destination settings are
		// discarded.
		bean.setOffice365(office365Bean);
		
		EditDestinationBean destBean = office365Bean.getEditDestinationBean();
		
		// Links the destination bean to the backup set form bean.
		destBean.setParentBeanName("EditBackupSetBean");
		destBean.setDestination(IConstant$Cloud.Exchange.name());
		destBean.setMode("add");
		
		destBean.setCloudSource(true);
		
		// Only the "OBM" client type may run admin operations; a null or other type gives a
		// login-user scope.
		boolean isO365AdminOperationAllowed = "OBM".equals(clientType) ? true : false;
		
		destBean.getOffice365().setO365AdminOperationAllowed(isO365AdminOperationAllowed);
		// The backup scope follows the admin flag: ORGANIZATION for OBM, LOGIN_USER otherwise.
		destBean.getOffice365().setBackupScope(isO365AdminOperationAllowed ? EditDestinationBean$Office365Bean$BackupScope.ORGANIZATION : EditDestinationBean$Office365Bean$BackupScope.LOGIN_USER);
		destBean.getOffice365().setRegionList(EditUser.getOffice365RegionList(request));
	}
	
	/**
	 * Prepares a Google Workspace destination in add mode for a cloud source.
	 */
	private static void editGWS(HttpServletRequest request, String clientType, EditGeneralBean bean)
	{
		if (request == null || bean == null)
		{
			return;
		}

		EditGeneralBean$GWSBean gws = new EditGeneralBean$GWSBean();
		// A fresh GWSBean replaces any earlier one.
		bean.setGws(gws);

		EditDestinationBean destBean = gws.getEditDestinationBean();

		destBean.setParentBeanName("EditBackupSetBean");
		destBean.setDestination(IConstant$Cloud.GWS.name());
		destBean.setMode("add");

		destBean.setCloudSource(true);

		// As for Office 365, only "OBM" enables admin operations.
		boolean isAdminOperationAllowed = "OBM".equals(clientType) ? true : false;

		destBean.getGws().setAdminOperationAllowed(isAdminOperationAllowed);
	}
	
	/**
	 * Starts a new source tab with empty source and filter lists, so the tables exist but hold no
	 * rows.
	 */
	private static void editSource(EditBackupSetBean bean)
	{
		
		EditSourceBean sourceBean = new EditSourceBean();
		bean.setSource(sourceBean);
		
		listBackupSources(new ArrayList<>(), new ArrayList<>(), sourceBean.getAdvanced(), bean);
		
		listFilters(new ArrayList<>(), sourceBean.getFilter());
	}
	
	/**
	 * List selected and deselected source of the backup set. Cloud based and Proxmox VE backup sets are listed
	 * through their source explorer; the list is shown read-only when the cloud cannot be accessed.
	 * 
	 * @param moduleName
	 *        module name used to look up the advanced settings of the policy
	 * @param policy
	 *        policy, may be null
	 * @param applyReadOnly
	 *        use the privilege of the user for the buttons when the advanced settings are read-only
	 * @param selectedSources
	 *        Selected backup source list of this Backup Set
	 * @param deselectedSources
	 *        Deselected backup source list of this Backup Set
	 * @param backupSetBean
	 *        a {@link EditBackupSetBean}
	 * @param request
	 *        request
	 * @param userBean
	 *        a {@link EditUserBean}, may be null
	 */
	private static void listBackupSources(String moduleName, Policy policy, boolean applyReadOnly, List<EditBackupSourceBean> selectedSources,
			List<EditBackupSourceBean> deselectedSources, EditBackupSetBean backupSetBean, HttpServletRequest request, EditUserBean userBean)
	{
		EditGeneralBean general = backupSetBean.getGeneral();
		
		if (general.isTypeCloudBased() || general.isProxmoxVEType())
		{
			// The explorer is created once and kept on later calls. The Proxmox branch relies on
			// it being present.
			if (backupSetBean.getSource().getShowFileExplorer() == null)
			{
				ShowFileExplorerBean fileExplorer = new ShowFileExplorerBean<>();
				backupSetBean.getSource().setShowFileExplorer(fileExplorer);
			}
			
			try
			{
				if (general.isCloudFileType())
				{
					general.getCloudFileBackup().getEditDestinationBean().setCloudSource(true);
					
					if (isAskEncryptionKey(backupSetBean))
					{
						// The key is cached in the session per backup set, under "EncryptionKey_"
						// plus the set id (id "123" gives "EncryptionKey_123"). Later requests
						// reuse it instead of the form input. The form input is only read when the
						// session holds no key or an empty one.
						String encryptionKey = (String) request.getSession().getAttribute("EncryptionKey_" + backupSetBean.getGeneral().getId());
						
						if (encryptionKey == null || encryptionKey.isEmpty())
						{
							encryptionKey = backupSetBean.getEncryptionKeyInput();
							request.getSession().setAttribute("EncryptionKey_" + backupSetBean.getGeneral().getId(), encryptionKey);
						}
						
						// Without an encryption key the cloud cannot be browsed
						if (encryptionKey == null || encryptionKey.isEmpty())
						{
							listReadOnlyBackupSources(selectedSources, deselectedSources, backupSetBean);
							return;
						}
						
						if (general.getCloudFileBackup().getEditDestinationBean() != null)
						{
							EditUser.editCloudFileBackup(backupSetBean.getKey(request, userBean, general.getId()).clone().getApplicationSettings(),
									general.getCloudFileBackup(),
									request,
									encryptionKey);
						}
					}
					
					// This is reached both with and without an encryption key prompt. CloudExpt is
					// cleared only after the explorer initialised without a CloudException;
					// otherwise the catch block sets it to true.
					CloudSourceExplorer.listCloudFiles(backupSetBean, policy, request, userBean);
					general.getCloudFileBackup().getEditDestinationBean().setCloudExpt(false);
					// Without a user bean the client type is set to an empty value.
					general.setClientType(userBean != null ? userBean.getClientType() : "");
					return;
				}
				
				if (general.isOffice365ExchangeOnline())
				{
					general.getOffice365().getEditDestinationBean().setCloudSource(true);
					general.setClientType(userBean != null ? userBean.getClientType() : "");
					
					BackupSet backupSet = ShowAccess.convertBackupSet(backupSetBean, request, false, policy, userBean);
					
					// CloudExpt is cleared only when the converted set exists and every path is
					// V3. A null conversion leaves the flag set.
					if (backupSet != null && backupSet.isOffice365AllV3Paths())
					{
						general.getOffice365().getEditDestinationBean().setCloudExpt(false);
					}
					else
					{
						general.getOffice365().getEditDestinationBean().setCloudExpt(true);
					}
					
					EditSourceBean$AdvancedBean advancedBean = backupSetBean.getSource().getAdvanced();
					listBackupSources(backupSetBean.getSource().getAdvanced().getEditSelectSourceBeanList(),
							backupSetBean.getSource().getAdvanced().getEditDeselectSourceBeanList(),
							advancedBean,
							backupSetBean);
					return;
				}
				
				if (general.isGWSType())
				{
					general.getGws().getEditDestinationBean().setCloudSource(true);
					general.setClientType(userBean != null ? userBean.getClientType() : "");
					general.getCloudFileBackup().getEditDestinationBean().setCloudExpt(false);
					
					EditSourceBean$AdvancedBean advancedBean = backupSetBean.getSource().getAdvanced();
					listBackupSources(backupSetBean.getSource().getAdvanced().getEditSelectSourceBeanList(),
							backupSetBean.getSource().getAdvanced().getEditDeselectSourceBeanList(),
							advancedBean,
							backupSetBean);
					return;
				}
				
				if (general.isProxmoxVEType())
				{
					general.setClientType(userBean != null ? userBean.getClientType() : "");
					
					EditSourceBean$AdvancedBean advancedBean = backupSetBean.getSource().getAdvanced();
					// The right-hand explorer is hidden, and the lists are built before the
					// Proxmox explorer is initialised.
					backupSetBean.getSource().getShowFileExplorer().setHideRightExplorer(true);
					listBackupSources(backupSetBean.getSource().getAdvanced().getEditSelectSourceBeanList(),
							backupSetBean.getSource().getAdvanced().getEditDeselectSourceBeanList(),
							advancedBean,
							backupSetBean);
					ProxmoxSourceExplorer.applyProxmoxSelection(backupSetBean, policy, request, userBean);
				}
				
				// A cloud-based set that matches none of the branches above returns here with no
				// source lists built.
				return;
			}
			catch (Exception ex)
			{
				// Any CloudException is shown as a warning and logged. The destination of the
				// matching type is flagged, and the sources fall back to a read-only listing.
				general.setWarnMessage(ex.getMessage());
				ex.printStackTrace();
				ServerConfig.getSystemLogger().logException(ex.getMessage(), ex, "", "", SystemLog.Type.GUIConfigError); // the system logger's exception entry
				
				if (general.isCloudFileType())
				{
					general.getCloudFileBackup().getEditDestinationBean().setCloudExpt(true);
				}
				else if (backupSetBean.getGeneral().isOffice365ExchangeOnline())
				{
					general.getOffice365().getEditDestinationBean().setCloudExpt(true);
				}
				else if (backupSetBean.getGeneral().isGWSServerType())
				{
					general.getGws().getEditDestinationBean().setCloudExpt(true);
				}
				
				listReadOnlyBackupSources(selectedSources, deselectedSources, backupSetBean);
				return;
			}
		}
		
		// Non-cloud sets are listed from the advanced tab; without one, nothing is listed.
		EditSourceBean$AdvancedBean advancedBean = backupSetBean.getSource().getAdvanced();
		
		if (advancedBean == null)
		{
			return;
		}
		
		listBackupSources(selectedSources, deselectedSources, advancedBean, backupSetBean);
		
		// When applyReadOnly is set and the advanced tab is read-only, the buttons are tied to the
		// write privilege, and the policy check below is skipped.
		if (applyReadOnly && advancedBean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
											   "images/ico_24_add.png",
						                       addSelectedSource,
											   "com.ixdaria.atl.jsp.LabelInfo.Delete",
											   "images/ico_24_delete.png",
						                       removeSelectedSources,
											   true,
											   getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE),
											   null,
						                       advancedBean.getListSelectedSource());
			
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
											   "images/ico_24_add.png",
						                       addSourceTrigger,
											   "com.ixdaria.atl.jsp.LabelInfo.Delete",
											   "images/ico_24_delete.png",
						                       removeDeselectedSources,
											   true,
											   getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE),
											   null,
						                       advancedBean.getListDeselectedSource());
			return;
		}
		
		// Without a policy, the lists are built but no button configuration is applied.
		if (policy == null)
		{
			return;
		}
		
		// Only AdvancedSettings found for this module drive the buttons; any other result leaves
		// them unconfigured.
		if (!(PolicySettingsLoader.findModuleSettings(policy.getPreemptedValues().getAdvancedSettingsList(),
				IConstant$Module.getModule(moduleName),
				true) instanceof AdvancedSettings advancedSettings))
		{
			return;
		}
		
		// In OVERRIDE mode the buttons are tied to the write privilege. Any other mode passes
		// empty privilege names instead.
		if (AbstractValueSettings.ValueMode.OVERRIDE.getName().equals(advancedSettings.getAppliedValueSettings().getMode()))
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
											   "images/ico_24_add.png",
						                       addSelectedSource,
											   "com.ixdaria.atl.jsp.LabelInfo.Delete",
											   "images/ico_24_delete.png",
						                       removeSelectedSources,
											   true,
											   getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE),
											   null,
						                       advancedBean.getListSelectedSource());
			
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
											   "images/ico_24_add.png",
						                       addSourceTrigger,
											   "com.ixdaria.atl.jsp.LabelInfo.Delete",
											   "images/ico_24_delete.png",
						                       removeDeselectedSources,
											   true,
											   getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE),
											   null,
						                       advancedBean.getListDeselectedSource());
		}
		else
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
											   "images/ico_24_add.png",
						                       addSelectedSource,
											   "com.ixdaria.atl.jsp.LabelInfo.Delete",
											   "images/ico_24_delete.png",
						                       removeSelectedSources,
											   true,
											   "",
											   "",
						                       advancedBean.getListSelectedSource());
			
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
											   "images/ico_24_add.png",
						                       addSourceTrigger,
											   "com.ixdaria.atl.jsp.LabelInfo.Delete",
											   "images/ico_24_delete.png",
						                       removeDeselectedSources,
											   true,
											   "",
											   "",
						                       advancedBean.getListDeselectedSource());
		}
	}
	
	/**
	 * Marks every source read-only before the rows are built, so the rows reflect it. The caller's
	 * beans are changed in place.
	 */
	private static void listReadOnlyBackupSources(List<EditBackupSourceBean> selectedSources, List<EditBackupSourceBean> deselectedSources, EditBackupSetBean backupSetBean)
	{
		EditSourceBean$AdvancedBean advancedBean = backupSetBean.getSource().getAdvanced();
		
		if (advancedBean == null)
		{
			return;
		}
		
		for (EditBackupSourceBean selectedSource : selectedSources)
		{
			selectedSource.setReadOnly(true);
		}
		
		for (EditBackupSourceBean deselectedSource : deselectedSources)
		{
			deselectedSource.setReadOnly(true);
		}
		
		listBackupSources(selectedSources, deselectedSources, advancedBean, backupSetBean);
		
		setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
										   "images/ico_24_add.png",
					                       addSelectedSource,
										   "com.ixdaria.atl.jsp.LabelInfo.Delete",
										   "images/ico_24_delete.png",
					                       removeSelectedSources,
										   true,
										   getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE),
										   null,
					                       advancedBean.getListSelectedSource());
		
		setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create",
										   "images/ico_24_add.png",
					                       addSourceTrigger,
										   "com.ixdaria.atl.jsp.LabelInfo.Delete",
										   "images/ico_24_delete.png",
					                       removeDeselectedSources,
										   true,
										   getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE),
										   null,
					                       advancedBean.getListDeselectedSource());
	}
	
	/**
	 * List all the Selected and Deselected source of this Backup Set
	 * 
	 * @param selectedSources
	 *        Selected backup source list of this Backup Set; obtained from EditBackupsetBean.getSource().getAdvanced().getEditSelectSourceBeanList()
	 * @param deselectedSources
	 *        Deselected backup source list of this Backup Set; obtained from EditBackupsetBean.getSource().getAdvanced().getEditDeselectSourceBeanList()
	 * @param advancedBean
	 *        "Advanced" setting tab of this Backup Set
	 * @param backupSetBean
	 *        a {@link EditBackupSetBean}
	 */
	public static void listBackupSources(List<EditBackupSourceBean> selectedSources, List<EditBackupSourceBean> deselectedSources,
			EditSourceBean$AdvancedBean advancedBean, EditBackupSetBean backupSetBean)
	{
		// Without an advanced tab, no source list is built.
		if (advancedBean == null)
		{
			return;
		}
		
		// Create new Selected Source Row from EditBackupSourceBean list
		advancedBean.setListSelectedSource(getSourceList(selectedSources, addSelectedSource, removeSelectedSources, "/obs/access/user/backupSet/source/EditBackupSource.do?type=selected", backupSetBean));
		
		// Create new Deselecte Source Row from EditBackupSourceBean list
		advancedBean.setListDeselectedSource(getSourceList(deselectedSources, addSourceTrigger, removeDeselectedSources, "/obs/access/user/backupSet/source/EditBackupSource.do?type=deselected", backupSetBean));
	}

	private static ListSourceBean getSourceList(List<EditBackupSourceBean> aList, ITrigger<EditBackupSet> aAddTrigger, ITrigger<EditBackupSet> aDeleteTrigger, String aEditAction, EditBackupSetBean aEditBackupSetBean)
	{
		// Any missing argument yields null rather than an empty list. The backup set bean may be
		// null, and the list is then treated as non-cloud.
		if (aList == null || aAddTrigger == null || aDeleteTrigger == null || aEditAction == null)
		{
			return null;
		}
		ListSourceBean listSource = new ListSourceBean();

		// Cloud file backup sets show no create, delete or edit controls for sources. A true value
		// also guarantees the bean is non-null for the path lookup in the loop.
		boolean isCloud = aEditBackupSetBean != null && aEditBackupSetBean.getGeneral().isCloudFileType();
		if (isCloud)
		{
			listSource.setCreateRowButton(null);
			listSource.setDeleteRowButton(null);
			listSource.setEditAction(null);
		}
		else
		{
			listSource.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", aAddTrigger, true, PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getWriteName(), null));
			listSource.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", aDeleteTrigger, true, PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getWriteName(), null));
			listSource.setEditAction(aEditAction);
		}

		List<ListTableRow> rows = new ArrayList();
		ListTableRow row;
		List<ListTableColumn> cols;
		String topDir;
		for (EditBackupSourceBean editSource : aList)
		{

			// Cloud sources are shown through the destination's display path, while other sources
			// show their top directory unchanged.
			topDir = isCloud ? CloudStorage.decodeNameForCloud(aEditBackupSetBean.getGeneral().getCloudFileBackup().getEditDestinationBean().getDestination(), editSource.getPath()) : editSource.getPath();
			cols = new ArrayList();
			cols.add(new ListTableColumn(new IConstant$Column(PathSourceView.idColumnSpec, false, true), editSource.getSourceId()));
			cols.add(new ListTableColumn(new IConstant$Column(PathSourceView.pathColumnSpec, true, false), topDir));
			// Source ids must be numeric strings; a non-numeric id makes Long.parseLong throw
			// NumberFormatException and aborts the whole list.
			row = new ListTableRow(cols, Long.parseLong(editSource.getSourceId()), false, !editSource.isReadOnly(), true);
			rows.add(row);
		}
		listSource.setRows(rows);
		return listSource;
	}

	private static void listFilters(Policy aPolicy, String aModule, boolean aHasReadOnlyKey, List<EditFilterBean> aList, EditSourceBean$FilterBean aFilterBean)
	{
		if (aList == null || aFilterBean == null)
		{
			return;
		}

		// Builds a fresh list bean first, so the button settings below apply to the new list
		// rather than a replaced one.
		listFilters(aList, aFilterBean);

		// A read-only filter list keeps create and delete buttons gated by the write privilege,
		// and returns before any policy lookup.
		if (aHasReadOnlyKey && aFilterBean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addFilter, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeFilters, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE), null, aFilterBean.getListFilters());
			return;
		}

		if (aPolicy == null || aModule == null)
		{
			return;
		}
		Object obj = PolicySettingsLoader.findModuleSettings(aPolicy.getPreemptedValues().getFilterSettingsList(), IConstant$Module.getModule(aModule), true);
		// The lookup result may be null or another settings type; instanceof rejects both, and the
		// buttons then stay as the list bean was built.
		if (!(obj instanceof FilterSettings))
		{
			return;
		}
		FilterSettings filterSettings = (FilterSettings)obj;

		// In override mode the buttons are gated by the filter write privilege; otherwise they get
		// empty privilege names instead.
		if (ValueMode.OVERRIDE.getName().equals(filterSettings.getAppliedValueSettings().getMode()))
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addFilter, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeFilters, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE), null, aFilterBean.getListFilters());
		}
		else
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addFilter, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeFilters, true, "", "", aFilterBean.getListFilters());
		}
	}

	public static void listFilters(List<EditFilterBean> aList, EditSourceBean$FilterBean aFilterBean)
	{
		if (aList == null || aFilterBean == null)
		{
			return;
		}
		ListFiltersBean listFilters;
		// The two specific filter bean types are tested before the plain fallback, so each gets
		// its matching list bean type.
		if (aFilterBean instanceof EditSourceBean$M365FilterBean)
		{
			listFilters = new ListM365FiltersBean();
		}
		else if (aFilterBean instanceof EditSourceBean$GwsFilterBean)
		{
			listFilters = new ListGwsFiltersBean();
		}
		else // EditSourceBean$FilterBean
		{
			listFilters = new ListFiltersBean();
		}

		List<ListTableRow> rows = new ArrayList();
		ListTableRow row;
		List<ListTableColumn> cols;
		for (EditFilterBean editFilter : aList)
		{
			cols = new ArrayList();
			cols.add(new ListTableColumn(new IConstant$Column(BackupSetFilterView.ID_COLUMN, false, true), editFilter.getFilterId()));
			cols.add(new ListTableColumn(new IConstant$Column(BackupSetFilterView.NAME_COLUMN, true, false), editFilter.getName()));
			String typeImgURL = IConstant.FilterType.getImageId(editFilter.getTypeImageUrl());

			// With no image id for the filter type, the include value is shown as text in a type
			// column instead of an image column.
			if (typeImgURL == null || typeImgURL.isEmpty())
			{
				cols.add(new ListTableColumn(new IConstant$Column(BackupSetFilterView.TYPE_COLUMN, true, false), editFilter.getInclude()));
			}
			else
			{
				cols.add(new ListTableColumn(new IConstant$Column(BackupSetFilterView.TYPE_IMAGE_COLUMN, true, false), IConstant.FilterType.getImageId(editFilter.getTypeImageUrl())));
			}

			cols.add(new ListTableColumn(new IConstant$Column(BackupSetFilterView.DESCRIPTION_COLUMN, true, false), editFilter.getDescription()));
			// Filter ids must be numeric strings, as Long.parseLong throws on anything else.
			row = new ListTableRow(cols, Long.parseLong(editFilter.getFilterId()), false, !editFilter.isReadOnly(), true);
			rows.add(row);
		}
		listFilters.setRows(rows);
		// The previous filter list on the bean is replaced, never merged.
		aFilterBean.setListFilters(listFilters);
	}

	private static void editSchedules(HttpServletRequest aRequest, EditBackupSetBean aEditBackupSetBean)
	{
		// Replaces any existing schedules with an empty list. The backup set bean must not be
		// null, and a null request leaves the new bean without a list because listSchedules
		// returns early.
		aEditBackupSetBean.setSchedules(new EditSchedulesBean());
		listSchedules(new ArrayList(), aRequest, aEditBackupSetBean.getSchedules());
	}

	private static void listSchedules(Policy aPolicy, String aModule, boolean aHasReadOnlyKey, List<EditScheduleBean> aList, HttpServletRequest aRequest, EditSchedulesBean aEditSchedulesBean)
	{
		if (aList == null || aRequest == null || aEditSchedulesBean == null)
		{
			return;
		}

		// Builds a fresh list bean first, so the button settings below apply to the new list
		// rather than a replaced one.
		listSchedules(aList, aRequest, aEditSchedulesBean);

		if (aHasReadOnlyKey && aEditSchedulesBean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addSchedule, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeSchedules, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.BackupScheduleSettings, PrivilegeConstant$Mode.WRITE), null, aEditSchedulesBean.getListSchedules());
			return;
		}

		// This is reached only when the list is not read-only, because the read-only branch above
		// returns first and keeps its buttons for every module.
		if ("Mobile".equals(aModule))
		{
			aEditSchedulesBean.getListSchedules().setCreateRowButton(null);
			aEditSchedulesBean.getListSchedules().setDeleteRowButton(null);
		}

		if (aPolicy == null || aModule == null)
		{
			return;
		}
		Object obj = PolicySettingsLoader.findModuleSettings(aPolicy.getPreemptedValues().getScheduleSettingsList(), IConstant$Module.getModule(aModule), true);
		// The lookup result may be null or another settings type; instanceof rejects both.
		if (!(obj instanceof ScheduleSettings))
		{
			return;
		}
		ScheduleSettings scheduleSettings = (ScheduleSettings)obj;

		// In override mode the buttons are gated by the schedule write privilege; otherwise they
		// get empty privilege names instead.
		if (ValueMode.OVERRIDE.getName().equals(scheduleSettings.getAppliedValueSettings().getMode()))
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addSchedule, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeSchedules, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.BackupScheduleSettings, PrivilegeConstant$Mode.WRITE), null, aEditSchedulesBean.getListSchedules());
		}
		else
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addSchedule, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeSchedules, true, "", "", aEditSchedulesBean.getListSchedules());
		}
	}

	public static void listSchedules(List<EditScheduleBean> aList, HttpServletRequest aRequest, EditSchedulesBean aEditSchedulesBean)
	{
		if (aList == null || aRequest == null || aEditSchedulesBean == null)
		{
			return;
		}
		ListSchedulesBean listSchedules = new ListSchedulesBean();

		List<ListTableRow> rows = new ArrayList();
		ListTableRow row;
		List<ListTableColumn> cols;
		for (EditScheduleBean editSchedule : aList)
		{
			cols = new ArrayList();
			cols.add(new ListTableColumn(new IConstant$Column(ScheduleListView.idColumn, false, true), editSchedule.getScheduleId()));
			cols.add(new ListTableColumn(new IConstant$Column(ScheduleListView.nameColumn, true, false), editSchedule.getName()));
			cols.add(new ListTableColumn(new IConstant$Column(ScheduleListView.typeColumn, true, false), getScheduleType(editSchedule.getType(), aRequest)));
			// Schedule ids must be numeric strings, as Long.parseLong throws on anything else.
			row = new ListTableRow(cols, Long.parseLong(editSchedule.getScheduleId()), false, !editSchedule.isReadOnly(), true);
			rows.add(row);
		}
		listSchedules.setRows(rows);
		// The previous schedule list on the bean is replaced, never merged.
		aEditSchedulesBean.setListSchedules(listSchedules);
	}

	/**
	 * Matching is case-sensitive; null or any other type yields an empty label.
	 */
	private static String getScheduleType(String aType, HttpServletRequest aRequest)
	{
		if ("daily".equals(aType))
		{
			return WebResources.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.type.Daily");
		}
		else if ("weekly".equals(aType))
		{
			return WebResources.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.type.Weekly");
		}
		else if ("monthly".equals(aType))
		{
			return WebResources.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.type.Monthly");
		}
		else if ("custom".equals(aType))
		{
			return WebResources.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.type.Custom");
		}
		else
		{
			return "";
		}
	}

	private static void editCdp(HttpServletRequest aRequest, EditBackupSetBean aEditBackupSetBean)
	{
		if (aEditBackupSetBean == null || aEditBackupSetBean.getGeneral() == null)
		{
			return;
		}
		EditCdpBean editCdp = aEditBackupSetBean.getCdp();
		// The existing CDP bean is reset in place from a fresh one, so the instance held by the
		// form stays the same. The CDP bean itself must not be null, because only the bean and its
		// general section are checked.
		new EditCdpBean().clone(editCdp);
		editCdp.getAppliedModule().setAppliedModule(aEditBackupSetBean.getGeneral().getType());
		editCdp.setBackupInterval(30);
		editCdp.setBackupIntervalList(EditUser.getBackupIntervalList(aRequest));
		// Each call gets its own new CdpSettings, so no two backup types share settings state.
		EditUser.editCdpBackupType(new CdpSettings(), "Lotus Domino", "", aRequest, editCdp.getLotusDomino());
		EditUser.editCdpBackupType(new CdpSettings(), "Microsoft SQL Server", "0", aRequest, editCdp.getMssql());
		EditUser.editCdpBackupType(new CdpSettings(), "Microsoft SQL Server", "1", aRequest, editCdp.getMssqlOdbc());
		EditUser.editCdpBackupType(new CdpSettings(), "Oracle Database Server", "", aRequest, editCdp.getOracle());
		EditUser.editCdpBackupType(new CdpSettings(), "Microsoft Exchange Server", "14", aRequest, editCdp.getMsExServer());
		EditUser.editCdpBackupType(new CdpSettings(), "Microsoft Exchange Server", "", aRequest, editCdp.getMsExServerVSS());
		EditUser.editCdpBackupType(new CdpSettings(), "ShadowProtect Bare Metal", "", aRequest, editCdp.getShadowProtect());
		EditUser.editCdpBackupType(new CdpSettings(), "VMware Virtualization", "APPVERSION_PLAYER", aRequest, editCdp.getVmware());
	}

	private static void editDestinations(HttpServletRequest aRequest, EditBackupSetBean aEditBackupSetBean)
	{
		if (aRequest == null || aEditBackupSetBean == null)
		{
			return;
		}
		// Reset the destinations form to its defaults
		EditDestinationsBean editDestinations = aEditBackupSetBean.getDestinations();
		// The snapshot has to be taken before the reset on the next line. Otherwise the settings
		// that preserveDestinationsSettings copies back would already be overwritten with
		// defaults.
		EditDestinationsBean oldEditDestinations = editDestinations.clone();
		new EditDestinationsBean().clone(editDestinations);
		EditDestination.preserveDestinationsSettings(editDestinations, oldEditDestinations); // Keep settings from before the reset
		editDestinations.setModeList(EditUser.getModeList(aRequest));
		editDestinations.setConcurrencyList(EditUser.getConcurrencyList(aRequest));
		ListDestinationsBean listDestinations = editDestinations.getListSystemDestinations(); // System destinations
		// System destinations get no edit action and start with no rows.
		listDestinations.setEditAction(null); // No edit action for system destinations
		listDestinations.setSysDest2BSet(true);
		listDestinations.clearRows();
		// Custom destinations start empty
		editDestinations.getListCustomDestinations().clearRows();
	}

	private static void editServerJobRunner(HttpServletRequest aRequest, EditBackupSetBean aEditBackupSetBean)
	{
		if (aRequest == null || aEditBackupSetBean == null)
		{
			return;
		}
		EditServerJobRunnerBean editServerJobRunner = aEditBackupSetBean.getServerJobRunner();
		// The server job runner section is only reset, with no further defaults applied.
		new EditServerJobRunnerBean().clone(editServerJobRunner);
	}

	private static void editInFileDelta(HttpServletRequest aRequest, EditBackupSetBean aEditBackupSetBean)
	{
		if (aRequest == null || aEditBackupSetBean == null)
		{
			return;
		}
		EditInFileDeltaBean editInFileDelta = aEditBackupSetBean.getInFileDelta();
		// The reset must come before the setters below, or it would wipe the defaults they apply.
		// The weekly and monthly calls come last so they fill in the beans left after the reset.
		new EditInFileDeltaBean().clone(editInFileDelta);
		editInFileDelta.setEnable(true);
		// These are the form's default in-file delta values; the lists below supply the choices
		// for each field.
		editInFileDelta.setDefaultType("D");
		editInFileDelta.setBlockSize(-1L);
		editInFileDelta.setFileSize(25L);
		editInFileDelta.setNoOfDeltaEnable(true);
		editInFileDelta.setNoOfDelta(100);
		editInFileDelta.setDeltaRatioEnable(true);
		editInFileDelta.setDeltaRatio(50);
		editInFileDelta.setDefaultTypeList(EditUser.getDefaultTypeList(aRequest));
		editInFileDelta.setBlockSizeList(EditUser.getBlockSizeList(aRequest));
		editInFileDelta.setDeltaRatioList(EditUser.getDeltaRatioList());
		editInFileDelta.setFileSizeList(EditUser.getFileSizeList());
		editInFileDelta.setNoOfDeltaList(EditUser.getNoOfDeltaList());
		editWeeklyInFileDelta(aRequest, editInFileDelta);
		editMonthlyInFileDelta(aRequest, editInFileDelta);
	}

	private static void editWeeklyInFileDelta(HttpServletRequest aRequest, EditInFileDeltaBean aEditInFileDeltaBean)
	{
		if (aRequest == null || aEditInFileDeltaBean == null)
		{
			return;
		}
		EditInFileDeltaBean$WeeklyBean weeklyBean = aEditInFileDeltaBean.getWeekly();
		// Every weekday gets its own DeltaTypeBean, starting unchecked with type "F".
		weeklyBean.setSun(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		weeklyBean.setMon(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		weeklyBean.setTue(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		weeklyBean.setWed(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		weeklyBean.setThu(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		weeklyBean.setFri(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		weeklyBean.setSat(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
	}

	private static void editMonthlyInFileDelta(HttpServletRequest aRequest, EditInFileDeltaBean aEditInFileDeltaBean)
	{
		if (aRequest == null || aEditInFileDeltaBean == null)
		{
			return;
		}
		EditInFileDeltaBean$MonthlyBean monthlyBean = aEditInFileDeltaBean.getMonthly();
		// Every month gets its own DeltaTypeBean, starting unchecked with type "F".
		monthlyBean.setJan(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setFeb(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setMar(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setApr(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setMay(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setJun(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setJul(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setAug(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setSep(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setOct(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setNov(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		monthlyBean.setDec(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(aRequest)));
		// Both the day and the occurrence fields get defaults, so either monthly mode starts
		// filled in if the type is switched.
		monthlyBean.setType("occurrence");
		monthlyBean.setDay(1);
		monthlyBean.setOccurrence("First");
		monthlyBean.setCriteria("Friday");
		monthlyBean.setDayList(EditUser.getInFileDeltaDayList(aRequest));
		monthlyBean.setOccurrenceList(EditUser.getOccurrenceList(aRequest));
		monthlyBean.setCriteriaList(EditUser.getCriteriaList(aRequest));
	}

    private static void editDeduplication(HttpServletRequest request, EditBackupSetBean ssBean) {
        if (request == null || ssBean == null) {
            return;
        }
        EditDeduplicationBean editDedupBean = ssBean.getDeduplication();
        // The defaults below are set on the bean held by ssBean, not on the new instance. They
        // follow the clone call so that anything it writes to editDedupBean cannot replace them.
        new EditDeduplicationBean().clone(editDedupBean);
        editDedupBean.setEnable(true);
        editDedupBean.setBlockSize(DeduplicationSettings.DEFAULT_BLOCK_SIZE);
        editDedupBean.setBlockSizeList(EditUser.getBlockSizeList(request));
        editDedupBean.setEditInFileDeltaBean(ssBean.getInFileDelta());
    }

    private static void editRetentionPolicy(HttpServletRequest request, EditBackupSetBean ssBean) {
        if (request == null || ssBean == null) {
            return;
        }
        EditRetentionPolicyBean editRPBean = ssBean.getRetentionPolicy();
        new EditRetentionPolicyBean().clone(editRPBean);
        editRPBean.setUnitList(EditUser.getUnitList(request));
        editRPBean.setDayList(EditUser.getRetentionDayList(request));
    }

    private static void editCommandLineTool(EditBackupSetBean ssBean) {
        if (ssBean == null) {
            return;
        }
        EditCommandsBean editCommandsBean = ssBean.getCommands();
        new EditCommandsBean().clone(editCommandsBean);
    }

    private static void editReminder(HttpServletRequest request, EditBackupSetBean ssBean) {
        if (request == null || ssBean == null) {
            return;
        }
        EditReminderBean editReminderBean = ssBean.getReminder();
        new EditReminderBean().clone(editReminderBean);
        EditReminderBean$OfflineBackupBean bean = editReminderBean.getOfflineBackup();
        bean.setBackupIntervalDayList(EditUser.getOfflineBackupDayList());
        bean.setBackupIntervalHourList(EditUser.getOfflineBackupHourList());
    }

    private static void editBandwidthControl(EditBackupSetBean ssBean) {
        if (ssBean == null) {
            return;
        }
        EditBandwidthControlsBean editBCBean = ssBean.getBandwidthControls();
        new EditBandwidthControlsBean().clone(editBCBean);
        editBCBean.setMode("share");
    }

    private static void editAllowedIP(EditBackupSetBean ssBean) {
        if (ssBean == null) {
            return;
        }
        EditAllowedIPsBean editAllowedIPsBean = ssBean.getAllowedIPs();
        new EditAllowedIPsBean().clone(editAllowedIPsBean);
    }

    /**
     * Each sub-default runs after the clone call so its values are not replaced by it.
     */
    private static void editOthers(HttpServletRequest request, EditBackupSetBean ssBean) {
        if (request == null || ssBean == null) {
            return;
        }
        EditOthersBean editOthersBean = ssBean.getOthers();
        new EditOthersBean().clone(editOthersBean);
        // Set default compression option
        editCompressions(request, editOthersBean);
        // Set default encryption option
        editEncryption(request, editOthersBean);
        editRecycleBin(request, editOthersBean);
        editRestoreDrill(request, editOthersBean);
        editArchivedLogDeletion(request, editOthersBean);
    }

    /**
     * Replaces any existing network source settings with a new instance.
     */
    private static void editNetworkSourceSettings(EditBackupSetBean bsBean) {
        if (bsBean == null) {
            return;
        }

        bsBean.setNetworkSourceSettings(new NetworkSourceSettings());
    }

    private static void editCompressions(HttpServletRequest request, EditOthersBean editOthersBean) {
        if (request == null || editOthersBean == null) {
            return;
        }

        EditOthersBean$CompressionsBean compressionsBean = editOthersBean.getCompressions();
        compressionsBean.setType("SnappyDefaultCompression");
        compressionsBean.setTypeList(EditUser.getCompressionTypeList(request));
    }

    private static void editEncryption(HttpServletRequest request, EditOthersBean editOthersBean) {
        if (request == null || editOthersBean == null) {
            return;
        }
        // Encryption gets a new bean in place of the existing one. The other sub-beans are
        // modified where they are.
        EditOthersBean$EncryptionBean editEncsBean = new EditOthersBean$EncryptionBean();
        editOthersBean.setEncryption(editEncsBean);
        editEncsBean.setEnable(true);
        editEncsBean.setType("DEFAULT");
        editEncsBean.setAlgorithm("AES");
        editEncsBean.setMethod("CBC");
        editEncsBean.setLength(Integer.toString(256));
        editEncsBean.setTypeList(EditUser.getEncryptionTypeList(request));
        editEncsBean.setAlgorithmList(EditUser.getEncryptionAlgorithmList(request));

        editEncsBean.setKeyNKeyType("", EncryptionSettings.KeyType.PLAIN_TEXT.getType());
    }

    private static void editRecycleBin(HttpServletRequest request, EditOthersBean editOthersBean) {
        if (request == null || editOthersBean == null) {
            return;
        }
        EditOthersBean$RecycleBinBean rbBean = editOthersBean.getRecycleBin();
        rbBean.setRecycleIntervals(EditUser.getRecycleBinIntervalList());
        rbBean.setEnable(true);
    }
    
    private static void editRestoreDrill(HttpServletRequest request, EditOthersBean editOthersBean) {
        if (request == null || editOthersBean == null) {
            return;
        }
        EditOthersBean$RestoreDrillBean rdBean = editOthersBean.getRestoreDrill();
        rdBean.setEnabled(true);
        rdBean.setRestoreDrillIntervals(EditUser.getRestoreDrillIntervalList());
    }
    
    private static void editArchivedLogDeletion(HttpServletRequest request, EditOthersBean editOthersBean) {
        if (request == null || editOthersBean == null) {
            return;
        }
        editOthersBean.getArchivedLogDeletion().setDayList(EditUser.getArchivedLogDeletionDayList());
    }

    /**
     * Builds the CDP exclude-filter table on the file bean. Returns without changes if any
     * argument or the file bean is null. Filter IDs must parse as longs. A filter row is editable
     * only when the filter is not read-only.
     */
    public static void listExcludeFilters(List<EditExcludeFilterBean> list, EditCdpBean cdpBean) {
        if (list == null || cdpBean == null || cdpBean.getFile() == null) {
            return;
        }

        EditCdpBean.FileBean fileBean = cdpBean.getFile();
        ListFiltersBean listFiltersBean = new ListFiltersBean();
        listFiltersBean.setCurrentView(BackupSetFilterView.ALL_VIEW);

        ButtonInfo addButtonInfo = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addCdpFilterTrigger, true, PrivilegeConstant$Privilege.ContinuousBackupSettings.getReadName(), PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
        listFiltersBean.setCreateRowButton(addButtonInfo);

        ButtonInfo removeButtonInfo = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeCdpFilters, true, PrivilegeConstant$Privilege.ContinuousBackupSettings.getReadName(), PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
        listFiltersBean.setDeleteRowButton(removeButtonInfo);

        listFiltersBean.setEditAction("/obs/access/user/backupSet/cdp/EditExcludeFilter.do");

        List<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (EditExcludeFilterBean filterBean: list) {
            List<ListTableColumn> cols = new ArrayList<ListTableColumn>();
            cols.add(new ListTableColumn(new IConstant$Column(BackupSetFilterView.ID_COLUMN, false, true), filterBean.getExcludeFilterId()));
            cols.add(new ListTableColumn(new IConstant$Column(BackupSetFilterView.NAME_COLUMN, true, false), filterBean.getName()));

            ListTableRow listTableBean = new ListTableRow(cols, Long.parseLong(filterBean.getExcludeFilterId()), false, !filterBean.isReadOnly(), true);
            rows.add(listTableBean);
        }

        listFiltersBean.setRows(rows);
        fileBean.setListFilters(listFiltersBean);

        // Runs after setListFilters because it reads the table back from fileBean.
        if (cdpBean.isReadOnly()) {
            setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addCdpFilterTrigger,
                                "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeCdpFilters, true,
                                getListTableButtonsPrivName(PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.WRITE), null, fileBean.getListFilters());
        }
    }

    /**
     * Fills destsBean with a drop-down list in server-run mode, or with table rows otherwise.
     * Returns without changes when destBeanList, request or destsBean is null, or when the
     * configuration has no destination list. predefinedDestBeanList is not null-checked but is
     * iterated in both modes, so it must be non-null.
     */
    public static void listAllDestinations(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> destBeanList,
                                           List<EditDestinationBean> predefinedDestBeanList,
                                           HttpServletRequest request, EditDestinationsBean destsBean,
                                           String rebuildUrl, String value, boolean isServerRun, Policy policy) {
        if (destBeanList == null || request == null || destsBean == null) {
            return;
        }

        ListDestinationsBean listDestsBean = new ListDestinationsBean();
        List<ListTableRow> rows = new ArrayList<ListTableRow>();
        List<SelectOption> serverRunDestinationList = new ArrayList<SelectOption>();

        if (!isServerRun) {
            listDestsBean.setSysDest2BSet(true);
            listDestsBean.setCurrentView(DestinationListViews.sysDestinationView);
            if(rebuildUrl != null){
                listDestsBean.setCurrentView(DestinationListViews.sysDestinationRebuildView);
            }
        }

        List<EditDestinationBean> allDestBeanList = null;
        com.ixdaria.cbs.system.config.EditConfigBean cbsConfig = CbsConfig.getInstance(); // the config bean getInstance returns holds the destinations

        if ((allDestBeanList = cbsConfig.getDestinationsCol()) == null) {
            return;
        }

        BackupDestinationSettings bset = null;
        if (policy != null) {
            bset = policy.getUserSettings().getBackupDestinationSettings();
        }

        // With enabled policy destination settings, configured destinations are offered only if
        // they are in the policy's system list. RPS, Local, Pooled and those restricted for, or
        // conflicting with, the owning admin's settings are skipped.
        if (isServerRun) {
            if (bset != null && bset.isEnable()) {
                boolean isExistCbsDest = false;
                for (EditDestinationBean bean : allDestBeanList) {
                    Admin myAdmin = AccountManager.getAdminByPolicyOwner(policy); //myAdmin is the owner of the the user/owner/sharedpolicy
                    // A policy without an owning admin falls back to the default admin's
                    // restrictions.
                    if (myAdmin == null) {
                        myAdmin = AccountManager.getDefaultAdmin();
                    }
                    Admin$DestinationSettings destSettings = myAdmin.getDestinationSettings();
                    if (IConstant$Cloud.RPS.name().equals(bean.getDestination())) { //do not allow user/owner/sharedpolicy to use RPS destination
                        continue;
                    }

                    if (AccountManager.isAdminRestricted(myAdmin, bean.getOwner()) ||
                        Admin$DestinationSettings.isConflWithPredefDest(bean, destSettings)) { //ignore predef dest restricted by the admin
                        continue;
                    }

                    if (IConstant$Cloud.Local.name().equals(bean.getDestination()) ||
                        IConstant$Cloud.Pooled.name().equals(bean.getDestination())) {
                        continue;
                    }

                    if (isSystemDestAvailable(bean, bset.getSystemDestinationList())) {
                        SelectOption option = new SelectOption(bean.getName(), bean.getID());
                        serverRunDestinationList.add(option);
                    }
                }
                // At most one CBS option is added, from the first enabled OBS custom destination.
                // Otherwise it comes from the first OBS predefined destination. In both cases the
                // option value is the destination type, not an ID.
                List<EditCustomDestinationBean> cusDestList = ShowAccess.getEditCustomDestinationBeanList(request, bset.getCustomDestinationList());
                for (EditCustomDestinationBean editCusDestBean : cusDestList) {
                    if (IConstant$Cloud.OBS.name().equals(editCusDestBean.getDestination()) && editCusDestBean.isEnable()) {
                        isExistCbsDest = true;
                        serverRunDestinationList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"), editCusDestBean.getDestination()));
                        break;
                    }
                }
                if (!isExistCbsDest) {
                    for (EditDestinationBean predefDestBean : predefinedDestBeanList) {
                        if (IConstant$Cloud.OBS.name().equals(predefDestBean.getDestination())) {
                            serverRunDestinationList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"), predefDestBean.getDestination()));
                            break;
                        }
                    }
                }
            }
            else {
                SelectOption option = new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"), IConstant$Cloud.OBS.name());
                serverRunDestinationList.add(option);
            }

            destsBean.setServerRunDestinationList(serverRunDestinationList);
            // The initial selection is the first destination already on the backup set, else the
            // first predefined destination's type. If both lists are empty, none is set.
            if (!destBeanList.isEmpty()) {
                destsBean.setServerRunDestination(destBeanList.get(0).getDestinationId());
            }
            else {
              if (!predefinedDestBeanList.isEmpty()) {
                  destsBean.setServerRunDestination(predefinedDestBeanList.get(0).getDestination());
              }
            }
        }
        else {
            for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean sysDestBean : destBeanList) {
                for (EditDestinationBean destBean : allDestBeanList) {
                    // Preempted destination IDs are mapped back to their original ID before
                    // matching. Only the first matching configured destination makes a row, and
                    // entries without a match get no row.
                    if (!(User.isPreemptedDestination(sysDestBean.getDestinationId()) ?
                          User.getPreemptedDestinationOriginalID(sysDestBean.getDestinationId()) :
                          sysDestBean.getDestinationId()).equals(destBean.getID())) {
                        continue;
                    }

                    // Column order is ID, type, name, then optional rebuild.
                    // getDestCountInListTable reads index 1 as the type, so the type column must
                    // stay second.
                    List<ListTableColumn> cols = new ArrayList<ListTableColumn>();
                    cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.idColumn, false, true), destBean.getID()));
                    cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.getStorageColumn(request), true, DestinationListViews.nameLongColumn),
                                                              DestinationType.PREDEFINED_DEST.getId()));
                    cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.nameColumn, true, DestinationListViews.nameLongColumn), destBean.getName()));
                    if (rebuildUrl != null) {
                        String str="--";
                        if("-102".equals(destBean.getID()) && destBean.isV6Index2Migrate()){
                            str = getRebuildButton("cbs-grey_button", WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rebuild"), rebuildUrl, value);
                        }
                        cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.rebuildColumn, true, false),str));
                    }
                    // Destination IDs must parse as longs, or NumberFormatException ends the whole
                    // listing.
                    ListTableRow listTableBean = new ListTableRow(cols, Long.parseLong(destBean.getID()),
                        false, !destsBean.isReadOnly(), false);
                    rows.add(listTableBean);

                    break;
                }
            }
        }
        // Predefined destination rows always follow the system destination rows.
        if (!isServerRun) {
            for (EditDestinationBean predefDestBean : predefinedDestBeanList) {
                List<ListTableColumn> cols = new ArrayList<ListTableColumn>();
                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.idColumn, false, true), predefDestBean.getID()));
                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.getStorageColumn(request), true, DestinationListViews.nameLongColumn),
                                                             DestinationType.getImageId(predefDestBean.getDestination())));
                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.nameColumn, true, DestinationListViews.nameLongColumn), predefDestBean.getName()));
                if(rebuildUrl!= null){
                    String str="--";
                    if("100".equals(predefDestBean.getID()) && predefDestBean.isV6Index2Migrate()){
                        str = getRebuildButton("cbs-grey_button", WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rebuild"), rebuildUrl, value);
                    }
                    cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.rebuildColumn, true, false),str));
                }
                ListTableRow listTableBean = new ListTableRow(cols, Long.parseLong(predefDestBean.getID()), false,
                    !destsBean.isReadOnly(), true);
                rows.add(listTableBean);
            }
        }

        listDestsBean.setRows(rows);
        destsBean.setListAllDestinations(listDestsBean);

        if (destsBean.isReadOnly()) {
            setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addDestination,
                                "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteDestinationsTrigger, true,
                                getListTableButtonsPrivName(PrivilegeConstant$Privilege.DestinationSettings, PrivilegeConstant$Mode.WRITE), null, destsBean.getListSystemDestinations());
        } else {
            // Must run after setRows, because the check counts the rows just built. The create
            // button is hidden once the table holds as many permitted destinations as the policy
            // allows.
            if (!isDestAvailable(policy, allDestBeanList, listDestsBean)) {
                listDestsBean.setCreateRowButton(null);
            }
        }
    }

    /**
     * True only if the destination's ID appears in the policy's system list. systemDests must be
     * non-null.
     */
    private static boolean isSystemDestAvailable(EditDestinationBean editDestBean, List<SystemDestination> systemDests){
        for (SystemDestination sysDest : systemDests) {
            if (sysDest.getDestinationID().equals(editDestBean.getID())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Defaults checkCbsDest to true.
     */
    public static boolean isDestAvailable(Policy myPolicy, List<EditDestinationBean> destBeans, ListDestinationsBean listDestsBean) {
        return isDestAvailable(myPolicy, destBeans, listDestsBean, true);
    }

    /**
     * Checks whether another destination may still be added under the specified policy.
     * @param myPolicy
     * @param destBeans
     * @param listDestsBean
     * @param checkCbsDest Set TRUE to count the first custom destination as available.
     */
    public static boolean isDestAvailable(Policy myPolicy, List<EditDestinationBean> destBeans, ListDestinationsBean listDestsBean, boolean checkCbsDest) {
        if (myPolicy == null) {
            return true;
        }

        BackupDestinationSettings bset = myPolicy.getUserSettings().getBackupDestinationSettings();
        List<SystemDestination> systemDestinations = bset.getSystemDestinationList();
        List<CloudDestination> customDestinations = bset.getCustomDestinationList();

        HashSet<String> avalDestSet = new HashSet<String>();
        int allowedCount = 0;
        // allowedCount only counts policy system destinations that also exist in destBeans.
        // avalDestSet takes every policy ID, so rows for unknown IDs can still be counted. A
        // policy ID listed twice is counted twice.
        if (bset.isEnable()) {
            // system destination list
            for (SystemDestination sysDest : systemDestinations) {
                avalDestSet.add(sysDest.getDestinationID());
                for (EditDestinationBean bean : destBeans) {
                    if (bean.getID().equals(sysDest.getDestinationID())) {
                        allowedCount++;
                        break;
                    }
                }
            }

            // custom destination list
            for (CloudDestination cusDest : customDestinations) {
                // When checking, consider there is a custom destination
                if (checkCbsDest) {
                    avalDestSet.add(cusDest.getName());
                    allowedCount++;
                    return getDestCountInListTable(avalDestSet, listDestsBean) < allowedCount;
                }
                else if (IConstant$Cloud.OBS.name().equals(cusDest.getName()) && cusDest.isEnable()) {
                    avalDestSet.add(cusDest.getName());
                    allowedCount++;
                    break;
                }
            }
        }
        else {
            // With destination settings disabled, exactly one CBS destination is allowed. System
            // rows are never counted because avalDestSet holds only the OBS name. One CBS row
            // gives 1 < 1, which is false.
            allowedCount = 1;
            avalDestSet.add(IConstant$Cloud.OBS.name());
        }

        return getDestCountInListTable(avalDestSet, listDestsBean) < allowedCount;
    }

    /**
     * Counts the table rows that use up the allowance in isDestAvailable. A row counts as a system
     * destination when its id is negative and that id, as a string, is in avalDestSet. It counts
     * as a CBS row when its type column equals the OBS type id and avalDestSet holds the OBS name.
     * A null list counts 0. Every row must have at least two columns, because column 1 is read as
     * the type.
     */
    private static int getDestCountInListTable(HashSet<String> avalDestSet, ListDestinationsBean listDestsBean) {
        int count = 0;
        if (listDestsBean == null) {
            return 0;
        }

        for (ListTableRow row : listDestsBean.getRows()) {
            @SuppressWarnings("unchecked")
            String type = (String) ((ListTableColumn)row.getCols().get(1)).getData();
            // Negative row ids mark system destinations, so predefined rows with non-negative ids
            // are never counted here.
            if (row.getId() < 0 && avalDestSet.contains(Long.toString(row.getId()))) {
                // system destination row
                count++;
            }
            else if (DestinationType.OBS.getId().equals(type) && avalDestSet.contains(IConstant$Cloud.OBS.name())) {
                // CBS destination row
                count++;
            }
        }

        return count;
    }

	/**
	 * Returns "" when either argument is null. Otherwise the limit is scaled by powers of 1024 and
	 * passed to ByteUtil.formatSize, and the per-second suffix is appended. For example, 5 with
	 * unit "M" becomes 5 * 1024 * 1024 = 5242880 before formatting.
	 */
	private static String getMaxTransfer(EditBandwidthControlBean bandwidthControl, HttpServletRequest request)
	{
		if (bandwidthControl == null || request == null)
			return "";

		// Only "G", "M" and "K" are scaled. Any other unit, including null, leaves the stored
		// number as it is.
		long maxTransfer = bandwidthControl.getMaxTransfer();
		if ("G".equals(bandwidthControl.getMaxTransferUnit()))
			maxTransfer = maxTransfer * 1024 * 1024 * 1024;
		else if ("M".equals(bandwidthControl.getMaxTransferUnit()))
			maxTransfer = maxTransfer * 1024 * 1024;
		else if ("K".equals(bandwidthControl.getMaxTransferUnit()))
			maxTransfer = maxTransfer * 1024;

		return ByteUtil.formatSize(maxTransfer) + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.bandwidthControl.BitPerSec");
	}

	/**
	 * Builds the pre and post command tables, then decides which privilege the create and delete
	 * buttons require. Nothing is built if either list or the bean is null.
	 */
	private static void listCommands(Policy policy, String module, boolean allowEdit, List<EditCommandBean> preCommands, List<EditCommandBean> postCommands, EditCommandsBean bean)
	{
		if (preCommands == null || postCommands == null || bean == null)
			return;

		// These calls must come first, because setListTableButtons below reads the tables back
		// from the bean.
		listCommands("pre", preCommands, bean);
		listCommands("post", postCommands, bean);

		// A read-only bean still gets write-privileged buttons when editing is allowed. No policy
		// lookup is done in that case.
		if (allowEdit && bean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPreCommandTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePreCommandsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE), null, bean.getListPreCommands());
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPostCommandTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePostCommandsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE), null, bean.getListPostCommands());
			return;
		}

		// Without a policy, a module, or command settings of the matching type, the buttons set by
		// listCommands(String, ...) are left as they are.
		if (policy == null || module == null)
			return;

		// Buttons are only given the write privilege when the module's command settings are overridden
		if (!(PolicySettingsLoader.findSettings(policy.getPreemptedValues().getCommandSettingsList(), IConstant$Module.getModule(module), true) instanceof CommandSettings settings))
			return;

		if (AbstractValueSettings.ValueMode.OVERRIDE.getName().equals(settings.getAppliedValueSettings().getMode()))
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPreCommandTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePreCommandsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE), null, bean.getListPreCommands());
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPostCommandTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePostCommandsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE), null, bean.getListPostCommands());
		}
		else
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPreCommandTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePreCommandsTrigger, true, "", "", bean.getListPreCommands());
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPostCommandTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePostCommandsTrigger, true, "", "", bean.getListPostCommands());
		}
	}

	/**
	 * The type must be "pre" or "post" to get buttons and be stored. Any other non-empty type
	 * still builds rows but stores nothing on the bean.
	 */
	public static void listCommands(String type, List<EditCommandBean> commands, EditCommandsBean bean)
	{
		if (type == null || "".equals(type) || commands == null || bean == null)
			return;

		ListCommandsBean list = new ListCommandsBean();
		if ("pre".equals(type))
		{
			list.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPreCommandTrigger, true, PrivilegeConstant$Privilege.CommandLineToolSettings.getWriteName(), null));
			list.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePreCommandsTrigger, true, PrivilegeConstant$Privilege.CommandLineToolSettings.getWriteName(), null));
		}
		else if ("post".equals(type))
		{
			list.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPostCommandTrigger, true, PrivilegeConstant$Privilege.CommandLineToolSettings.getWriteName(), null));
			list.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePostCommandsTrigger, true, PrivilegeConstant$Privilege.CommandLineToolSettings.getWriteName(), null));
		}

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (EditCommandBean command : commands)
		{
			ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
			columns.add(new ListTableColumn(new IConstant$Column(BocResponseView.idColumn, false, true), command.getCommandId()));
			columns.add(new ListTableColumn(new IConstant$Column(BocResponseView.nameColumn, true, false), command.getName()));
			columns.add(new ListTableColumn(new IConstant$Column(BocResponseView.workingDirColumn, true, false), command.getWorkingDir()));
			columns.add(new ListTableColumn(new IConstant$Column(BocResponseView.commandColumn, true, false), command.getCommand()));

			// Command ids must be numeric, or Long.parseLong throws NumberFormatException. A row
			// is editable only when its command is not read-only.
			rows.add(new ListTableRow(columns, Long.parseLong(command.getCommandId()), false, !command.isReadOnly(), true));
		}

		list.setRows(rows);
		if ("pre".equals(type))
			bean.setListPreCommands(list);
		else if ("post".equals(type))
			bean.setListPostCommands(list);
	}

	/**
	 * Builds the custom destination table. A non-null rebuildDestID switches to the custom
	 * destinations view and adds a rebuild column.
	 */
	public static void listCustomDestinations(boolean showCallout, List<EditDestinationBean> destinations, EditDestinationsBean destinationsBean, HttpServletRequest request, String rebuildDestID, String rebuildDestVal)
	{
		if (destinations == null || destinationsBean == null)
			return;

		ListDestinationsBean list = new ListDestinationsBean();
		// Without a callout the table has no create or delete buttons.
		if (!showCallout)
		{
			list.setCreateRowButton(null);
			list.setDeleteRowButton(null);
		}
		if (rebuildDestID != null)
			list.setCurrentView(DestinationListViews.customDestinationRebuildView);

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (EditDestinationBean destination : destinations)
		{
			ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

			columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.idColumn, false, true), destination.getID()));
			columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.getStorageColumn(request), true, DestinationListViews.nameLongColumn), IConstant.DestinationType.getImageId(destination.getDestination())));
			columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.nameColumn, true, DestinationListViews.nameLongColumn), destination.getName()));
			columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.infoColumn, true, false), EditDestinationBean.getInfo(request, destination)));
			// cater for v6 index 2 migration
			if (rebuildDestID != null)
			{
				String content = "--";
				// Only destination "100" flagged for v6 index 2 migration gets a rebuild button.
				// Every other row shows "--".
				if ("100".equals(destination.getID()) && destination.isV6Index2Migrate())
				{
					content = getRebuildButton("cbs-grey_button", WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rebuild"), rebuildDestID, rebuildDestVal);
				}

				// The rebuild column is added to every row, so all rows keep the same column
				// count.
				columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.rebuildColumn, true, false), content));
			}

			// Destination ids must parse as long.
			rows.add(new ListTableRow(columns, Long.parseLong(destination.getID()), false, false, true));
		}
		list.setRows(rows);
		destinationsBean.setListCustomDestinations(list);
	}

	/**
	 * Builds a button that calls ajaxRebuild(id, query). The arguments are written into quoted
	 * HTML and JavaScript verbatim, so callers must pass values without quote characters.
	 */
	private static String getRebuildButton(String rebuildDestStyle, String rebuildDestLabel, String rebuildDestID, String rebuildDestQuery){
		StringBuilder sb = new StringBuilder();
		sb.append("<input");
		sb.append(" class=\"").append(rebuildDestStyle).append("\"");
		sb.append(" value=\"").append(rebuildDestLabel).append("\"");
		sb.append(" onclick=\"ajaxRebuild('").append(rebuildDestID).append("', '").append(rebuildDestQuery).append("')\"");
		sb.append(" type=\"button\"");
		sb.append(">");
		return sb.toString();
	}

	/**
	 * Builds the system destination table by matching each system destination against the
	 * destinations from CbsConfig.
	 */
	public static void listSystemDestinations(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> sysDests, HttpServletRequest request, EditDestinationsBean destinations, String rebuildDestID, String rebuildDestVal)
	{
		if (sysDests == null || request == null || destinations == null)
		{
			return;
		}

		ListDestinationsBean list = new ListDestinationsBean();
		list.setEditAction(null);
		list.setSysDest2BSet(true);
		// The table is attached before the config lookup. If the config returns null, the bean
		// still holds this table with its view set, but no rows are set here.
		destinations.setListSystemDestinations(list);

		list.setCurrentView(DestinationListViews.sysDestinationView);
		if (rebuildDestID != null)
		{ // for rebuild index view
			list.setCurrentView(DestinationListViews.sysDestinationRebuildView);
		}

		List<EditDestinationBean> customDestinations = CbsConfig.getInstance().getDestinationsCol();
		if (customDestinations == null)
		{
			return;
		}

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean sysDest : sysDests)
		{
			EditDestinationBean dest = null;
			for (EditDestinationBean customDest : customDestinations)
			{
				// Preempted destination ids are mapped back to their original id, so they match
				// the configured destination.
				String sysDestID = User.isPreemptedDestination(sysDest.getDestinationId()) == true ? User.getPreemptedDestinationOriginalID(sysDest.getDestinationId()): sysDest.getDestinationId();
				// Non-matching destinations are skipped. A system destination with no match
				// produces no row.
				if (sysDestID.equals(customDest.getID()))
				{
					dest = customDest;
				}
				else
				{
					continue;
				}
				
				ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
				columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.idColumn, false, true), dest.getID()));
				columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.getStorageColumn(request), true, DestinationListViews.nameLongColumn), IConstant.DestinationType.PREDEFINED_DEST.getId()));
				columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.nameColumn, true, DestinationListViews.nameLongColumn), dest.getName()));
				// cater for v6 index 2 migration
				if (rebuildDestID != null)
				{
					String content = "--";
					// On the system side only destination "-102" flagged for migration gets the
					// rebuild button.
					if ("-102".equals(dest.getID()) && dest.isV6Index2Migrate())
					{
						content = getRebuildButton("cbs-grey_button", WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rebuild"), rebuildDestID, rebuildDestVal);
					}

					columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.rebuildColumn, true, false), content));
				}

				// Rows are editable only when the destinations bean is not read-only.
				rows.add(new ListTableRow(columns, Long.parseLong(dest.getID()), false, !destinations.isReadOnly(), false));
				// Only the first configured destination with a matching id is used.
				break;
			}
		}
		list.setRows(rows);
		// This runs after setRows, because setListTableButtons works on the table already stored
		// on the bean.
		if (destinations.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addDestination, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteDestinationsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.DestinationSettings, PrivilegeConstant$Mode.WRITE), null, destinations.getListSystemDestinations());
		}
	}

	/**
	 * Builds the advanced retention policy table. Policy ids must parse as long, and the type
	 * column is localised through the request.
	 */
	public static void listAdvancedRetentionPolicies(List<EditAdvancedPolicyBean> advancedPolicies, HttpServletRequest request, EditRetentionPolicyBean bean)
	{
		if (advancedPolicies == null || request == null || bean == null)
			return;

		ListAdvancedPoliciesBean list = new ListAdvancedPoliciesBean();
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (EditAdvancedPolicyBean advancedPolicy : advancedPolicies)
		{
			ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
			columns.add(new ListTableColumn(new IConstant$Column(RetentionPolicyListView.idColumn, false, true), advancedPolicy.getAdvancedPolicyId()));
			columns.add(new ListTableColumn(new IConstant$Column(RetentionPolicyListView.nameColumn, true, false), advancedPolicy.getName()));
			columns.add(new ListTableColumn(new IConstant$Column(RetentionPolicyListView.typeColumn, true, false), EditUser.getAdvancedPolicyType(advancedPolicy.getType(), request)));
			rows.add(new ListTableRow(columns, Long.parseLong(advancedPolicy.getAdvancedPolicyId()), false, !advancedPolicy.isReadOnly(), true));
		}
		list.setRows(rows);
		bean.setListAdvancedPolicies(list);

		// The buttons are set after the table is stored, because they are applied to
		// bean.getListAdvancedPolicies().
		if (bean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addCustomPolicyTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteAdvancedPoliciesTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.RetentionPolicySettings, PrivilegeConstant$Mode.WRITE), null, bean.getListAdvancedPolicies());
		}
	}

	/**
	 * Builds the bandwidth control table. Ids must parse as long, and the max transfer column is
	 * formatted by getMaxTransfer.
	 */
	public static void listBandwidthControls(List<EditBandwidthControlBean> bandwidthControls, HttpServletRequest request, EditBandwidthControlsBean bean)
	{ 
		if (bandwidthControls == null || request == null || bean == null)
			return;

		ListBandwidthControlsBean list = new ListBandwidthControlsBean();

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (EditBandwidthControlBean bandwidthControl : bandwidthControls)
		{
			ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
			columns.add(new ListTableColumn(new IConstant$Column(BandwidthControlView.idColumn, false, true), bandwidthControl.getBandwidthControlId()));
			columns.add(new ListTableColumn(new IConstant$Column(BandwidthControlView.nameColumn, true, false), bandwidthControl.getName()));
			columns.add(new ListTableColumn(new IConstant$Column(BandwidthControlView.typeColumn, true, false), bandwidthControl.getType()));
			columns.add(new ListTableColumn(new IConstant$Column(BandwidthControlView.maxTransferRateColumn, true, false), getMaxTransfer(bandwidthControl, request)));

			rows.add(new ListTableRow(columns, Long.parseLong(bandwidthControl.getBandwidthControlId()), false, !bandwidthControl.isReadOnly(), true));
		}
		list.setRows(rows);
		bean.setListBandwidthControls(list);

		// The buttons are set after the table is stored, because they are applied to
		// bean.getListBandwidthControls().
		if (bean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addBandwidthControlTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteBandwidthControlsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.BandwidthControlSettings, PrivilegeConstant$Mode.WRITE), null, bean.getListBandwidthControls());
		}
	}

	/**
	 * Works the same way as the private listCommands, but for allowed IPs and the
	 * AllowedIPSettings privilege.
	 */
	private static void listAllowedIPs(Policy policy, String module, boolean allowEdit, List<EditAllowedIPBean> editAllowedIPs, EditAllowedIPsBean bean)
	{
		if (editAllowedIPs == null || bean == null)
			return;

		// The table must be built first, because the button setup below reads it back from the
		// bean.
		listAllowedIPs(editAllowedIPs, bean);

		// A read-only bean still gets write-privileged buttons when editing is allowed. No policy
		// lookup is done in that case.
		if (allowEdit && bean.isReadOnly())
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addAllowedIPTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteAllowedIPsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.AllowedIPSettings, PrivilegeConstant$Mode.WRITE), null, bean.getListAllowedIPs());
			return;
		}

		// Without a policy, a module, or allowed IP settings of the matching type, no buttons are
		// set here.
		if (policy == null || module == null)
			return;

		// Buttons are only given the write privilege when the module's allowed IP settings are overridden
		if (!(PolicySettingsLoader.findSettings(policy.getPreemptedValues().getAllowedIPSettingsList(), IConstant$Module.getModule(module), true) instanceof AllowedIPSettings settings))
			return;

		if (AbstractValueSettings.ValueMode.OVERRIDE.getName().equals(settings.getAppliedValueSettings().getMode()))
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addAllowedIPTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteAllowedIPsTrigger, true, getListTableButtonsPrivName(PrivilegeConstant$Privilege.AllowedIPSettings, PrivilegeConstant$Mode.WRITE), null, bean.getListAllowedIPs());
		}
		else
		{
			setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addAllowedIPTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteAllowedIPsTrigger, true, "", "", bean.getListAllowedIPs());
		}
	}

	public static void listAllowedIPs(List<EditAllowedIPBean> allowedIPs, EditAllowedIPsBean editAllowedIPsBean)
	{
		// Either argument being null leaves the bean untouched. An empty list still replaces it
		// with an empty table.
		if (allowedIPs == null || editAllowedIPsBean == null)
			return;

		ListAllowedIPsBean listAllowedIPsBean = new ListAllowedIPsBean();
		ArrayList<ListTableRow> listTableRows = new ArrayList<>();

		for (EditAllowedIPBean allowedIP : allowedIPs) {
			ArrayList<ListTableColumn> tableColumns = new ArrayList<>();

			tableColumns.add(new ListTableColumn(new IConstant$Column(AllowedIPView.idColumn, false, true), allowedIP.getAllowedIPId()));
			tableColumns.add(new ListTableColumn(new IConstant$Column(AllowedIPView.fromColumn, true, false), allowedIP.getFrom()));
			tableColumns.add(new ListTableColumn(new IConstant$Column(AllowedIPView.toColumn, true, false), allowedIP.getTo()));

			// The row key is the numeric allowed-IP id. A null or non-numeric id makes
			// Long.parseLong throw, and no list is set. Read-only entries pass false for the
			// fourth flag.
			listTableRows.add(new ListTableRow(tableColumns, Long.parseLong(allowedIP.getAllowedIPId()), false, !allowedIP.isReadOnly(), true));
		}

		listAllowedIPsBean.setRows(listTableRows);
		editAllowedIPsBean.setListAllowedIPs(listAllowedIPsBean);
	}

	protected void editEncryption(EditOthersBean$EncryptionBean encryptionBean, EditGeneralBean editGeneralBean)
	{
		if (encryptionBean == null)
			return;

		// Encryption counts as enabled only when both method and algorithm are non-empty. A null
		// value is not equal to "" and so does not disable it.
		encryptionBean.setEnable(!"".equals(encryptionBean.getMethod()) && !"".equals(encryptionBean.getAlgorithm()));
		encryptionBean.setKeyMasked(isKeyMasked(editGeneralBean, encryptionBean));
	}

	private void editEncryptionSettings(EditOthersBean$EncryptionBean encryptionBean, boolean isSystemUser, EditGeneralBean editGeneralBean)
	{
		if (encryptionBean == null)
			return;

		if (isSystemUser) {
			encryptionBean.setAccessMode(EditOthersBean$EncryptionBean$AccessMode.SYSTEM_USER_EDIT.getAccessMode());
		}
		else {
			encryptionBean.setAccessMode(EditOthersBean$EncryptionBean$AccessMode.BACKUP_USER_EDIT.getAccessMode());

			// For server-run sets the stored key is turned into plain text so a backup user can
			// see it. isKeyMasked then leaves it unmasked.
			if (editGeneralBean.isServerRun()) {
				decryptEncryptionSettings(encryptionBean);
			}
		}

		// Must come after the access mode is set and after decryption, because isKeyMasked reads
		// both the access mode and the key type.
		encryptionBean.setKeyMasked(isKeyMasked(editGeneralBean, encryptionBean));
	}

	/**
	 * When preempted, the key is masked only for a PASSWORD type in system-user edit mode.
	 * Otherwise it is shown only to a backup-user editor of a server-run set, or of a Proxmox VE
	 * set whose key is already plain text. Note that && binds tighter than ||, so the Proxmox test
	 * pairs only with the key type. Every other case is masked.
	 */
	private static boolean isKeyMasked(EditGeneralBean editGeneralBean, EditOthersBean$EncryptionBean encryptionBean)
	{
		if (editGeneralBean.isPreempted()) {
			return "PASSWORD".equals(encryptionBean.getType()) && EditOthersBean$EncryptionBean$AccessMode.SYSTEM_USER_EDIT.getAccessMode().equals(encryptionBean.getAccessMode());
		}
        else if (encryptionBean.isBackupUserEdit() && (editGeneralBean.isServerRun()
        		|| editGeneralBean.isProxmoxVEType() && EncryptionSettings.KeyType.PLAIN_TEXT.getType().equals(encryptionBean.getKeyType())))
            return false;

		return true;
	}

	/**
	 * Key and key type are changed together so they never disagree. A key already in plain text is
	 * left as is, so calling this twice has no further effect.
	 */
	private static void decryptEncryptionSettings(EditOthersBean$EncryptionBean encryptionBean)
	{
		if (EncryptionSettings.KeyType.ENCRYPT.getType().equals(encryptionBean.getKeyType()))
			encryptionBean.setKeyNKeyType(decryptKey(encryptionBean.getKey()), EncryptionSettings.KeyType.PLAIN_TEXT.getType());
	}

	/**
	 * Counterpart of decryptEncryptionSettings: only a plain-text key is encrypted, and the type
	 * becomes ENCRYPT in the same call.
	 */
	private static void encryptEncryptionSettings(EditOthersBean$EncryptionBean encryptionBean)
	{
		if (EncryptionSettings.KeyType.PLAIN_TEXT.getType().equals(encryptionBean.getKeyType()))
			encryptionBean.setKeyNKeyType(encryptKey(encryptionBean.getKey()), EncryptionSettings.KeyType.ENCRYPT.getType());
	}

	private static String encryptKey(String key)
	{
		return new CryptoUtil().encrypt(User.defaultPasswordKey, key, User.encryptionKey1, User.encryptionKey2);
	}

	/**
	 * Must stay the inverse of encryptKey; both depend on User.defaultPasswordKey.
	 */
	private static String decryptKey(String encryptedKey)
	{
		return new CryptoUtil().decrypt(User.defaultPasswordKey, encryptedKey);
	}

	private void setButtons(String menuID, HttpServletRequest request, boolean isSystemUser, Policy cpfPolicy, EditBackupSetBean backupSetBean)
	{
		if (menuID == null || backupSetBean == null)
			return;

        backupSetBean.setTabs(EditBackupSetBean.TAB_LABELS);

        // The Help button needs both the request's help flag and read access to the Help
        // privilege.
        boolean isShowHelp = HelpManager.isShowHelp(request) && isEnableRead(isSystemUser, cpfPolicy, PrivilegeConstant$Privilege.Help.getID());
        
		if (isShowHelp)
			backupSetBean.setRightButtons(EditBackupSetBean.RIGHT_BUTTONS);
		else
			backupSetBean.setRightButtons(EditBackupSetBean.RIGHT_BUTTONS_NO_HELP);
	}

	/**
	 * Rebuilds privileges so it follows sourceList's order and holds exactly one entry per source
	 * entry. A source entry whose ID is already in privileges is built with copy() from that
	 * existing entry. Otherwise it is cloned. Existing entries whose IDs are not in sourceList are
	 * dropped. The same list instance passed in is returned, or a new one if null is passed. A
	 * null sourceList returns null and leaves privileges untouched.
	 */
	public static ArrayList<Privilege> clonePrivilegeList(ArrayList<Privilege> sourceList, ArrayList<Privilege> privileges)
	{
		if (sourceList == null)
			return null;

		if (privileges == null)
			privileges = new ArrayList<>(sourceList.size());

		ArrayList<Privilege> rawPrivileges = new ArrayList<>(sourceList.size());

		for (Privilege prv : sourceList) {
			int sourceIndex = -1;

			// is the new privilege in the privilege list
			for (int j = 0; j < privileges.size(); j++) {
				// Only the first entry with a matching ID is used. It is removed below, so if
				// sourceList repeats an ID, the later copy matches a further entry or is cloned.
				if (prv.getID().equals(privileges.get(j).getID())) {
					sourceIndex = j;
					break;
				}
			}

			Privilege prv2;

			// if a new privilege
			if (sourceIndex == -1)
				prv2 = prv.clone();
			else
				prv2 = prv.clone(privileges.remove(sourceIndex)); // Privilege.clone(target): the typed Key.copy into the existing entry

			rawPrivileges.add(prv2);
		}

		// Results are collected in a separate list because the loop removes matched entries from
		// privileges as it goes. Refilling the same list keeps the caller's reference valid.
		privileges.clear();
		privileges.addAll(rawPrivileges);

		return privileges;
	}

	/**
	 * Branch order matters: preemption is checked first, so a preempted Mobile, cloud file or
	 * Office 365 set still gets the preempted tabs. When preempted, the passed collection is
	 * replaced by a fresh list built from the preempt defaults. Otherwise the passed collection is
	 * changed in place. A null backupSet returns privileges unchanged.
	 */
	public static Collection<Privilege> setPrivilegeList(boolean isSystemLogin, String productID, Policy cpfPolicy, EditGeneralBean backupSet, Collection<Privilege> privileges, boolean isSystemPreempt)
	{
		if (backupSet == null)
			return privileges;

		if (backupSet.isPreempted()) {
			if (isSystemPreempt)
				privileges = clonePrivilegeList(new ArrayList<>(PrivilegeConstant.getPrivilegeMap(com.ixdaria.afc.cpf.User.Type.BACKUP_USER).values()), new ArrayList<>());
			else {
				privileges = clonePrivilegeList(new ArrayList<>(PrivilegeConstant.getPrivilegeMap(com.ixdaria.afc.cpf.User.Type.BACKUP_USER).values()), new ArrayList<>());
				// Only non-system preemption makes the settings read-only. A system preempt keeps
				// the write flags from its defaults.
				setPreemptedBSetPriv(privileges);
			}

			setPreemptedBSetTabs(isSystemLogin, cpfPolicy, backupSet, privileges);
		}
		else if ("Mobile".equals(backupSet.getType())) {
			setMobileBSetTabs(isSystemLogin, cpfPolicy, privileges);
		}
		else if (backupSet.isCloudFileServerType()) {
			setCloudFileServerBSetTabs(isSystemLogin, productID, cpfPolicy, privileges);
		}
		else if (backupSet.isOffice365ExchangeOnlineServerType()) {
			setOffice365BSetTabs(isSystemLogin, productID, cpfPolicy, privileges);
		}
		else {
			setBSetTabs(isSystemLogin, productID, cpfPolicy, privileges, backupSet);
		}

        // the server job runner tab is only shown for backup sets run on the server
        setEnableRead(backupSet.isServerRun() && isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.ServerJobRunnerTab.getID()), privileges, PrivilegeConstant$Privilege.ServerJobRunnerTab.getID());
        // the continuous backup tab is only shown for OBM file backup sets, and only on Windows when preempted
        setEnableRead(backupSet.isPreempted() ? StringUtil.isEqual("FILE", backupSet.getType()) && StringUtil.isEqual(com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName(), DestinationUtil.getOsName(backupSet.getOs())) && "OBM".equals(productID) : StringUtil.isEqual("FILE", backupSet.getType()) && "OBM".equals(productID), privileges, PrivilegeConstant$Privilege.ContinuousBackupTab.getID());
        
        return privileges;
	}

	/**
	 * Makes every listed setting read-only for a preempted set. Read flags are not changed here. A
	 * null collection does nothing.
	 */
	private static void setPreemptedBSetPriv(Collection<Privilege> privileges)
	{
		if (privileges == null)
			return;

		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsName.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsMSHyperV.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsMSSQLServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsMariaDBServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsPostgreSQLServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsProxmoxServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsShadowProtect.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsLinuxBareMetalBkp.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsCloudFileBackup.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsOffice365ExchangeOnline.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsGoogleWorkspace.getID());

		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.SourceSettingsFilter.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getID());

		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.BackupScheduleSettings.getID());

		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.ContinuousBackupSettings.getID());

		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.DestinationSettings.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.InFileDeltaSettings.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.DeduplicationSettings.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.RetentionPolicySettings.getID());

		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.CommandLineToolSettings.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.ReminderSettings.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.BandwidthControlSettings.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.AllowedIPSettings.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.ServerJobRunnerSettings.getID());

		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsFollowLink.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsOpenDirect.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsGranularRestore.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsCompressions.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsEncryption.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsChangedBlockTracking.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsFileViewer.getID());
	}

    /**
     * ContinuousBackupTab and ReminderTab also take the OS name into account. InFileDeltaTab and
     * ServerJobRunnerTab are forced off; setPrivilegeList recomputes the latter afterwards.
     */
    protected static void setPreemptedBSetTabs(boolean isSystemLogin, Policy cpfPolicy, EditGeneralBean backupSet, Collection<Privilege> privileges)
	{
		if (backupSet == null || privileges == null)
			return;

        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.GeneralTab.getID()), privileges, PrivilegeConstant$Privilege.GeneralTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.SourceTab.getID()), privileges, PrivilegeConstant$Privilege.SourceTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.BackupScheduleTab.getID()), privileges, PrivilegeConstant$Privilege.BackupScheduleTab.getID());
        setEnableRead(isEnableRead(DestinationUtil.getOsName(backupSet.getOs()), isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.ContinuousBackupTab.getID()), privileges, PrivilegeConstant$Privilege.ContinuousBackupTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.DestinationTab.getID()), privileges, PrivilegeConstant$Privilege.DestinationTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.InFileDeltaTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.DeduplicationTab.getID()), privileges, PrivilegeConstant$Privilege.DeduplicationTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.RetentionPolicyTab.getID()), privileges, PrivilegeConstant$Privilege.RetentionPolicyTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.CommandLineToolTab.getID()), privileges, PrivilegeConstant$Privilege.CommandLineToolTab.getID());
        setEnableRead(isEnableRead(DestinationUtil.getOsName(backupSet.getOs()), isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.ReminderTab.getID()), privileges, PrivilegeConstant$Privilege.ReminderTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.BandwidthControlTab.getID()), privileges, PrivilegeConstant$Privilege.BandwidthControlTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.AllowedIPTab.getID()), privileges, PrivilegeConstant$Privilege.AllowedIPTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.ServerJobRunnerTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.OthersTab.getID()), privileges, PrivilegeConstant$Privilege.OthersTab.getID());
	}

	/**
	 * Only the General, Source, Backup Schedule, Destination and Others tabs follow the policy;
	 * the rest are hidden. ServerJobRunnerTab is left to the caller.
	 */
	private static void setMobileBSetTabs(boolean isSystemLogin, Policy cpfPolicy, Collection<Privilege> privileges)
	{
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.GeneralTab.getID()), privileges, PrivilegeConstant$Privilege.GeneralTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.SourceTab.getID()), privileges, PrivilegeConstant$Privilege.SourceTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.BackupScheduleTab.getID()), privileges, PrivilegeConstant$Privilege.BackupScheduleTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.ContinuousBackupTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.DestinationTab.getID()), privileges, PrivilegeConstant$Privilege.DestinationTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.InFileDeltaTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.DeduplicationTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.RetentionPolicyTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.CommandLineToolTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.ReminderTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.BandwidthControlTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.AllowedIPTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.OthersTab.getID()), privileges, PrivilegeConstant$Privilege.OthersTab.getID());
	}

	/**
	 * Continuous Backup, Deduplication, Retention Policy and Bandwidth Control also depend on
	 * productID. In-File Delta, Command Line Tool, Reminder and Allowed IP are always hidden.
	 * ServerJobRunnerTab is left to the caller.
	 */
	private static void setCloudFileServerBSetTabs(boolean isSystemLogin, String productID, Policy cpfPolicy, Collection<Privilege> privileges)
	{
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.GeneralTab.getID()), privileges, PrivilegeConstant$Privilege.GeneralTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.SourceTab.getID()), privileges, PrivilegeConstant$Privilege.SourceTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.BackupScheduleTab.getID()), privileges, PrivilegeConstant$Privilege.BackupScheduleTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, productID, cpfPolicy, PrivilegeConstant$Privilege.ContinuousBackupTab.getID()), privileges, PrivilegeConstant$Privilege.ContinuousBackupTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.DestinationTab.getID()), privileges, PrivilegeConstant$Privilege.DestinationTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.InFileDeltaTab.getID());
		setEnableRead(isEnableRead(isSystemLogin, productID, cpfPolicy, PrivilegeConstant$Privilege.DeduplicationTab.getID()), privileges, PrivilegeConstant$Privilege.DeduplicationTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, productID, cpfPolicy, PrivilegeConstant$Privilege.RetentionPolicyTab.getID()), privileges, PrivilegeConstant$Privilege.RetentionPolicyTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.CommandLineToolTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.ReminderTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, productID, cpfPolicy, PrivilegeConstant$Privilege.BandwidthControlTab.getID()), privileges, PrivilegeConstant$Privilege.BandwidthControlTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.AllowedIPTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.OthersTab.getID()), privileges, PrivilegeConstant$Privilege.OthersTab.getID());
	}

	/**
	 * Office 365 variant: In-File Delta, Command Line Tool, Reminder and Allowed IP are always
	 * disabled whatever the policy says. Continuous Backup, Retention Policy and Bandwidth are
	 * also checked against the backup set type.
	 */
	private static void setOffice365BSetTabs(boolean hasTabPrivilegePolicy, String bSetType, Policy policy, Collection<Privilege> list)
	{
		// 1. General Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.GeneralTab.getID()), list, PrivilegeConstant$Privilege.GeneralTab.getID());

		// 2. Source Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.SourceTab.getID()), list, PrivilegeConstant$Privilege.SourceTab.getID());

		// 3. Schedule Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.BackupScheduleTab.getID()), list, PrivilegeConstant$Privilege.BackupScheduleTab.getID());

		// 5. Continuous Backup Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, bSetType, policy, PrivilegeConstant$Privilege.ContinuousBackupTab.getID()), list, PrivilegeConstant$Privilege.ContinuousBackupTab.getID());

		// 6. Destination Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.DestinationTab.getID()), list, PrivilegeConstant$Privilege.DestinationTab.getID());

		// 7. In-File Delta Tab
		setEnableRead(false, list, PrivilegeConstant$Privilege.InFileDeltaTab.getID());

		// 8. Deduplication Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.DeduplicationTab.getID()), list, PrivilegeConstant$Privilege.DeduplicationTab.getID());

		// 9. Retention Policy Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, bSetType, policy, PrivilegeConstant$Privilege.RetentionPolicyTab.getID()), list, PrivilegeConstant$Privilege.RetentionPolicyTab.getID());

		// 10. Command Line Tool Tab
		setEnableRead(false, list, PrivilegeConstant$Privilege.CommandLineToolTab.getID());

		// 11. Reminder Tab
		setEnableRead(false, list, PrivilegeConstant$Privilege.ReminderTab.getID());

		// 12. Bandwidth Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, bSetType, policy, PrivilegeConstant$Privilege.BandwidthControlTab.getID()), list, PrivilegeConstant$Privilege.BandwidthControlTab.getID());

		// 13. Allowed IP Tab
		setEnableRead(false, list, PrivilegeConstant$Privilege.AllowedIPTab.getID());

		// 14. Others Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.OthersTab.getID()), list, PrivilegeConstant$Privilege.OthersTab.getID());
	}

	/**
	 * Unlike the Office 365 variant, Deduplication is also checked against the backup set type.
	 * Continuous Backup and Reminder depend on the destination type derived from the OS.
	 * generalBean is dereferenced, so it must not be null. In-File Delta is always disabled here
	 * too.
	 */
	private static void setBSetTabs(boolean hasTabPrivilegePolicy, String bSetType, Policy policy, Collection<Privilege> list, EditGeneralBean generalBean)
	{
		// 1. General Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.GeneralTab.getID()), list, PrivilegeConstant$Privilege.GeneralTab.getID());

		// 2. Source Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.SourceTab.getID()), list, PrivilegeConstant$Privilege.SourceTab.getID());

		// 3. Schedule Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.BackupScheduleTab.getID()), list, PrivilegeConstant$Privilege.BackupScheduleTab.getID());

		// 5. Continuous Backup Tab
		setEnableRead(isEnableRead(generalBean.getType(), bSetType, com.ixdaria.obs.core.cxp.DestinationUtil.getDestinationType(generalBean.getOs()), hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.ContinuousBackupTab.getID()), list, PrivilegeConstant$Privilege.ContinuousBackupTab.getID());

		// 6. Destination Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.DestinationTab.getID()), list, PrivilegeConstant$Privilege.DestinationTab.getID());

		// 7. In-File Delta Tab
		setEnableRead(false, list, PrivilegeConstant$Privilege.InFileDeltaTab.getID());

		// 8. Deduplication Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, bSetType, policy, PrivilegeConstant$Privilege.DeduplicationTab.getID()), list, PrivilegeConstant$Privilege.DeduplicationTab.getID());

		// 9. Retention Policy Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, bSetType, policy, PrivilegeConstant$Privilege.RetentionPolicyTab.getID()), list, PrivilegeConstant$Privilege.RetentionPolicyTab.getID());

		// 10. Command Line Tool Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, bSetType, policy, PrivilegeConstant$Privilege.CommandLineToolTab.getID()), list, PrivilegeConstant$Privilege.CommandLineToolTab.getID());

		// 11. Reminder Tab
		setEnableRead(isEnableRead(com.ixdaria.obs.core.cxp.DestinationUtil.getDestinationType(com.ixdaria.obs.core.cxp.DestinationUtil.getDestinationType(generalBean.getOs())), hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.ReminderTab.getID()), list, PrivilegeConstant$Privilege.ReminderTab.getID());

		// 12. Bandwidth Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, bSetType, policy, PrivilegeConstant$Privilege.BandwidthControlTab.getID()), list, PrivilegeConstant$Privilege.BandwidthControlTab.getID());

		// 13. Allowed IP Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.AllowedIPTab.getID()), list, PrivilegeConstant$Privilege.AllowedIPTab.getID());

		// 14. Others Tab
		setEnableRead(isEnableRead(hasTabPrivilegePolicy, policy, PrivilegeConstant$Privilege.OthersTab.getID()), list, PrivilegeConstant$Privilege.OthersTab.getID());
	}

	/**
	 * Determine if user has permission to see the recover encryption key button.
	 *
	 * @param self admin
	 * @param bean the general bean
	 * @param enBean the encryption bean
	 * @return true if it shows recover encryption key button.
	 */
	public static boolean isShowRecoverEncryptKeyBtn(Admin self, EditGeneralBean bean, EditOthersBean$EncryptionBean enBean)
	{
		if(self == null || bean == null || enBean == null)
		{
			return false;
		}

		// Shown only to an ADMIN-type admin, on a set that is not preempted and not cloud based,
		// with encryption enabled, and only when the config check below also passes.
		return Admin$Type.ADMIN == self.getType() && !bean.isPreempted() && enBean.isEnable() && !bean.isTypeCloudBased() && isValidRecoverEncryptKeyBtn();
	}

	/**
	 * Determine if it is valid to show recover encryption key button.
	 *
	 * @return true it will show recovering encryption key button
	 */
	private static boolean isValidRecoverEncryptKeyBtn()
	{
		// The debug flag forces the button on regardless of the config setting.
		return DebugFlags.showRecoveryEncryptionKeyBtnDebug || !CbsConfig.removeBuiltInLanguages().isCustomised();
	}

	/**
	 * Edit MSSQL method type list.
	 *
	 * @param bean the general bean.
	 * @param request the request.
	 */
	private static void editMssqlMethodList(EditGeneralBean bean, HttpServletRequest request)
	{
		if(bean == null)
		{
			return;
		}

		// This always replaces any MSSQL bean already on the general bean, dropping an
		// authentication mode list set earlier. Call it before editMssqlAuthenticationModeList,
		// not after.
		EditGeneralBean$MSSQLBean mssqlBean = new EditGeneralBean$MSSQLBean();
		bean.setMssql(mssqlBean);
		mssqlBean.setMethodTypeList(EditUser.getMssqlMethodTypeList(request));
	}

	/**
	 * Edit MSSQL authentication mode list.
	 *
	 * @param bean the general bean.
	 * @param request the request.
	 */
	private static void editMssqlAuthenticationModeList(EditGeneralBean bean, HttpServletRequest request)
	{
		if(bean == null)
		{
			return;
		}

		EditGeneralBean$MSSQLBean mssqlBean;
		// Reuse the existing MSSQL bean so that a method type list set earlier survives.
		if(bean.getMssql() == null)
		{
			mssqlBean = new EditGeneralBean$MSSQLBean();
			bean.setMssql(mssqlBean);
		}
		else
		{
			mssqlBean = bean.getMssql();
		}

		mssqlBean.setAuthenticationModeList(EditUser.getMssqlAuthenticationModeList(request));
	}

	/**
	 * Support granular restore purpose.
	 *
	 * @param dbType the DB type
	 * @return true if the type supports granular restore.
	 */
	public static boolean isSupportGranularRestore(String dbType)
	{
		if(dbType == null)
		{
			return false;
		}

		// The match is exact and case-sensitive. For example, "file" or "VMware" alone returns
		// false.
		return "FILE".equals(dbType) || "VMware Virtualization".equals(dbType) || "Microsoft Windows Virtualization".equals(dbType);
	}

	/**
	 * Get the cookie called "com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean.LeaveWarning", and remove the warning.
	 *
	 * @param request the request
	 * @param response the response
	 */
	public static void removeLeaveWarning(HttpServletRequest request, HttpServletResponse response)
	{
		Cookie[] cookies = request.getCookies();
		// getCookies() may return null when the request carries no cookies; the loop then does
		// nothing.
		for(int j = 0; cookies != null && j < cookies.length; j++)
		{
			Cookie cookie = cookies[j];

			// Only the first cookie with this name is handled; the method returns after it.
			if(!"com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean.LeaveWarning".equals(cookie.getName()))
			{
				continue;
			}

			cookie.setValue("");
			// The path must match the "/" used when the cookie is created in setLeaveWarning, or
			// the browser keeps the old cookie.
			cookie.setPath("/");
			// A max age of 0 tells the browser to delete the cookie at once.
			cookie.setMaxAge(0);
			response.addCookie(cookie);
			return;
		}
	}

	/**
	 * Set the cookie called "com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean.LeaveWarning" by state, if existed, then change the state. Otherwise,
	 * create a new one.
	 *
	 * @param request the request.
	 * @param response the response.
	 * @param state the state of cookie
	 */
	public static void setLeaveWarning(HttpServletRequest request, HttpServletResponse response, boolean state)
	{
		Cookie[] cookies = request.getCookies();
		for(int j = 0; cookies != null && j < cookies.length; j++)
		{
			Cookie cookie = cookies[j];

			if(!"com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean.LeaveWarning".equals(cookie.getName()))
			{
				continue;
			}

			// The state is stored as "Y" for true and "N" for false, in both the update and create
			// paths.
			cookie.setValue(state ? "Y" : "N");
			cookie.setPath("/");
			response.addCookie(cookie);
			return;
		}

		// Reached only when the request has no cookie of this name.
		Cookie cookie = new Cookie("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean.LeaveWarning", state ? "Y" : "N");
		cookie.setPath("/");
		SecureCookies.addSecureCookie(response, cookie);

		cookie.setHttpOnly(false);
	}

	public static String encryptCredential(String credential)
	{
		// Null and empty credentials are returned unchanged. Any other value comes back as "-" +
		// encryptKey(credential) + "-".
		return credential != null && !credential.isEmpty() ? ("-" + encryptKey(credential) + "-") : credential;
	}

	/**
	 * Rethrow any throwable without declaring checked exceptions (throw sneakyThrow(t) ends the
	 * branch; it never returns).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

   // The names the backup set beans give this action's triggers (the same pairs setListTableButtons
   // and the edit page hand out above; help is answered on the page, so its trigger does nothing).
   public static final ITrigger<EditBackupSet> ACTION_SAVE = saveBackupSet;
   public static final ITrigger<EditBackupSet> ACTION_CANCEL = cancelEdit;
   public static final ITrigger<EditBackupSet> ACTION_CANCEL_CUSTOM = cancelEdit;
   public static final ITrigger<EditBackupSet> ACTION_HELP = emptyTrigger;
   public static final ITrigger<EditBackupSet> createDestinationTrigger = addDestination;
   public static final ITrigger<EditBackupSet> deleteDestinationTrigger = deleteDestinationsTrigger;
   public static final ITrigger<EditBackupSet> u = addDestination;
   public static final ITrigger<EditBackupSet> v = deleteDestinationsTrigger;
   public static final ITrigger<EditBackupSet> createSystemDestinationTrigger = addDestination;
   public static final ITrigger<EditBackupSet> deleteSystemDestinationTrigger = deleteDestinationsTrigger;
   public static final ITrigger<EditBackupSet> createAction = addAllowedIPTrigger;
   public static final ITrigger<EditBackupSet> deleteAction = deleteAllowedIPsTrigger;
   public static final ITrigger<EditBackupSet> CREATE_ROW_ACTION = addBandwidthControlTrigger;
   public static final ITrigger<EditBackupSet> DELETE_ROW_ACTION = deleteBandwidthControlsTrigger;
   public static final ITrigger<EditBackupSet> CREATE_ADVANCED_POLICY_ACTION = addCustomPolicyTrigger;
   public static final ITrigger<EditBackupSet> DELETE_ADVANCED_POLICY_ACTION = deleteAdvancedPoliciesTrigger;
   public static final ITrigger<EditBackupSet> CREATE_TRIGGER = addSchedule;
   public static final ITrigger<EditBackupSet> DELETE_TRIGGER = removeSchedules;
}
