package com.ixdaria.cbs.obs.access;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.LotusDominoSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import java.util.ArrayList;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditPatternBean;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.GlobalFilterSettings;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;
import java.util.Iterator;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditExcludeFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean.SystemDestinationBean;
import com.ixdaria.obs.core.cxp.CloudToObsSettingsMerger;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean.SP_TYPE;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.Comparators;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.QuotaHelper;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.monitor.obs.MonitorViewHelper;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.UsrModuleCheck;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;
import com.ixdaria.obx.cxp.obs.UserLockSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Date;
import javax.servlet.http.HttpServletResponse;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.afc.cpf.User.Type;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant.Style;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.AutoUpdateManager;
import com.ixdaria.cbs.obs.access.user.settings.EditSettingsBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.access.userGroup.UserGroupView;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import org.xml.sax.SAXException;
import com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean;
import com.ixdaria.obs.core.dbs.admin.ChangeLogEntry;
import com.ixdaria.obs.core.dbs.admin.ChangeLogUtil;
import java.util.Locale;
import com.ixdaria.cbs.obs.access.ShowAccessBean.ActiveDirectoryBean;
import com.ixdaria.cbs.obs.access.ShowAccessBean.ActiveDirectoryBean.RemoveUsersBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.obs.AliyunDestination;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import java.util.TimeZone;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.cbs.obs.policy.PolicyListView;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisement;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractCustomDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;
import com.ixdaria.afc.acp.brand.IConstant.SupportedLanguages;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.cbs.monitor.live.obs.backup.ShowBackupStatus;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.AbstractBackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileEncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$ArchivedLogDeletionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$CompressionsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$FilePermissionsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$VolumeShadowCopyBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MSExServerBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$ModeBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$OSBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VMwareBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VersionBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean$ModeBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean$OSBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;

public class ShowAccess extends EditTabs<ShowAccess>
	implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	static final ShowAccess INSTANCE = new ShowAccess();
	public static ITrigger<ShowAccess> showAccessClosure = new ShowAccessClosure();
	public static ITrigger<ShowAccess> showAccessClosure11 = new ShowAccessClosure11();
	public static ITrigger<ShowAccess> showAccessClosure12 = new ShowAccessClosure12();
	public static ITrigger<ShowAccess> showAccessClosure13 = new ShowAccessClosure13();
	public static ITrigger<ShowAccess> showAccessClosure14 = new ShowAccessClosure14();
	public static ITrigger<ShowAccess> showAccessClosure15 = new ShowAccessClosure15();
	public static ITrigger<ShowAccess> showAccessClosure16 = new ShowAccessClosure16();
	public static ITrigger<ShowAccess> showAccessClosure17 = new ShowAccessClosure17();
	public static ITrigger<ShowAccess> showAccessClosure18 = new ShowAccessClosure18();
	public static ITrigger<ShowAccess> showAccessClosure2 = new ShowAccessClosure2();
	public static ITrigger<ShowAccess> showAccessClosure3 = new ShowAccessClosure3();
	public static ITrigger<ShowAccess> showAccessClosure4 = new ShowAccessClosure4();
	public static ITrigger<ShowAccess> showAccessClosure5 = new ShowAccessClosure5();
	public static ITrigger<ShowAccess> showAccessClosure6 = new ShowAccessClosure6();
	public static ITrigger<ShowAccess> showAccessClosure7 = new ShowAccessClosure7();
	public static final ITrigger<ShowAccess> showAccessClosure8 = new ShowAccessClosure8();
	public static final ITrigger<ShowAccess> showAccessClosure9 = new ShowAccessClosure9();
	public static final ITrigger<ShowAccess> showAccessClosure10 = new ShowAccessClosure10();

	public static void checkSysUserQuota(Admin admin, ArrayList<EditUserBean> aObmUserList)
	{
		// A sub-admin's usage is checked against its parent's limits. If the parent key does not
		// resolve, no check is done at all.
		if (admin.getParentKey().length() > 0)
		{
			admin = CbsConfig.applySnmpDefaults().getAdmin(admin.getParentKey());
			
			if (admin == null)
			{
				return;
			}
		}
		
		int lObmHost = 0;
		int lAcbHost = 0;
		int lMSExMail = 0;
		int lHyperV = 0;
		int lVMware = 0;
		int lNasClient = 0;
		int lMobile = 0;

		for (EditUserBean user : aObmUserList)
		{
			EditUserProfileBean editUserProfileBean = user.getUserProfile();

			if ("TRIAL".equals(editUserProfileBean.getType()))
			{
				// Trial accounts are not counted against the quota
				continue;
			}

			ArrayList<EditBackupSetBean> aUserBackupSet = user.getEditBackupSetBeanList();
			User usr = null;

			// A failed lookup is treated the same as an unknown user, and the count falls back to
			// one host below.
			try
			{
				usr = ServerContext.getInstance().getUser(editUserProfileBean.getLoginName());
			} catch (Exception e) {}

			if ("OBM".equals(editUserProfileBean.getClientType()))
			{
				// Host counting prefers the backup sets being edited, then the stored user's
				// count, then one host. Every non-trial OBM or ACB user therefore counts at least
				// 1.
				if (aUserBackupSet != null)
				{
					lObmHost += getHostCount(user);
				} else if (usr != null)
				{
					lObmHost += usr.getHostCount();
				} else
				{
					lObmHost++;
				}
			} 
			else if ("ACB".equals(editUserProfileBean.getClientType()))
			{
				if (aUserBackupSet != null)
				{
					lAcbHost += getHostCount(user);
				}
				else if (usr != null)
				{	
					lAcbHost += usr.getHostCount();
				}
				else
				{
					lAcbHost++;
				}
			}

			if (editUserProfileBean.isMsExMail())
			{
				// The quota values are added and then narrowed to int, so a sum past
				// Integer.MAX_VALUE wraps around.
				lMSExMail = (int)(lMSExMail + editUserProfileBean.getMsExMailQuota());
			}

			if (editUserProfileBean.isMsHyperV())
			{
				lHyperV = (int)(lHyperV + editUserProfileBean.getMsHyperVQuota());
			}

			if (editUserProfileBean.isVmware())
			{
				lVMware = (int)(lVMware + editUserProfileBean.getVmwareQuota());
			}

			// NAS Client adds one per enabled user rather than a per-user quota.
			if (editUserProfileBean.isNasClient())
			{
				lNasClient++;
			}

			if (editUserProfileBean.isMobile())
			{
				lMobile = (int)(lMobile + editUserProfileBean.getMobileQuota());
			}
		}

		// The admin getters are paired with modules by position, not by name (for example, the
		// Hyper-V count is checked against getMaxBackupSets). Reordering or renaming these calls
		// changes which limit applies to which module.
		checkModuleQuota(lObmHost, admin.getMaxUsers(), "OBM");
		// Must use the OBM host total from the same pass, because the ACB check borrows any unused
		// OBM quota.
		checkACBQuota(lAcbHost, admin.getMaxDevices(), "ACB", lObmHost, admin.getMaxUsers(), "OBM");
		checkModuleQuota(lMSExMail, admin.getMaxStorage(), "Microsoft Exchange Mailbox");
		checkModuleQuota(lHyperV, admin.getMaxBackupSets(), "Hyper-V");
		checkModuleQuota(lVMware, admin.getMaxJobs(), "VMware");
		checkModuleQuota(lNasClient, admin.getMaxRetention(), "NAS Client");
		checkModuleQuota(lMobile, admin.getMaxQuota(), "Mobile");
	}

	// Counts the distinct computer names of the user's schedule and CDP settings, at least 1
	private static int getHostCount(EditUserBean user)
	{
		HashSet<String> hsHost = new HashSet<>();

		if (user != null)
		{
			ArrayList<EditBackupSetBean> aUserBackupSet = user.getEditBackupSetBeanList();

			if (aUserBackupSet != null)
			{
				for (EditBackupSetBean editBackupSetBean : aUserBackupSet)
				{
					// Schedule and CDP computer-name lists feed the same set, so a host named in
					// both, or in several backup sets, is counted once.
					if ((editBackupSetBean.getSchedules() != null) && (editBackupSetBean.getSchedules().getComputerName().getValue().length() > 0))
					{
						BackupSet.splitHostListToSet(hsHost, editBackupSetBean.getSchedules().getComputerName().getValue());
					}

					if ((editBackupSetBean.getCdp() != null) && (editBackupSetBean.getCdp().getComputerName().getValue().length() > 0))
					{
						BackupSet.splitHostListToSet(hsHost, editBackupSetBean.getCdp().getComputerName().getValue());
					}
				}

				// An empty set still yields 1, so a user with backup sets but no named computers
				// counts as one host.
				if (hsHost.size() > 0)
				{
					return hsHost.size();
				}
			}
		}

		return 1;
	}

	// A negative quota means unlimited
	private static void checkModuleQuota(int iUsed, long lQuota, String sModuleName)
	{
		try
		{
			// A quota of 0 is a real limit, and any usage above it fails.
			if (lQuota < 0L)
			{
				return;
			}

			// Usage exactly equal to the quota passes.
			if (iUsed > lQuota)
			{
				throw new BackupSetException(sModuleName + " quota exceeded. Quota = " + lQuota + ", used = " + iUsed);
			}
		}
		catch (Throwable thrown)
		{
			// Any throwable, including the BackupSetException above, is rethrown through rethrow,
			// so callers see the exception rather than a return value.
			throw rethrow(thrown);
		}
	}

	// ACB hosts may also use the part of the OBM quota that is left unused
	private static void checkACBQuota(int iUsed, long lQuota, String sModuleName, int iObmUsed, long lObmQuota, String sObmModuleName)
	{
		try
		{
			// Only a negative ACB quota skips the check. A negative OBM quota still enters the sum
			// above and shrinks the ACB allowance.
			if (lQuota < 0L)
			{
				return;
			}

			// ACB usage may spill into whatever is left of the OBM quota. For example, an ACB
			// quota of 5, an OBM quota of 10 and 7 OBM hosts in use allow up to 8 ACB hosts. If
			// OBM usage already exceeds its quota, the allowance falls below the ACB quota itself.
			if (iUsed > lQuota + lObmQuota - iObmUsed)
			{
				throw new BackupSetException(sModuleName + " quota exceeded. " + sModuleName + " quota = " + lQuota + ", " + sModuleName + " used = " + iUsed + " " + sObmModuleName
					+ " quota = " + lObmQuota + ", " + sObmModuleName + " used = " + iObmUsed);
			}
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public static AbstractApplicationSettings getApplicationSettings(EditGeneralBean editGeneralBean, EditSourceBean.BackupSourceBean sourceBean)
	{
		// Returns null only when there is no general bean. An unrecognised type falls through to
		// plain file settings.
		if (editGeneralBean == null)
		{
			return null;
		}

		String sType = editGeneralBean.getType();

		if ("FILE".equals(sType))
		{
			// Without a source bean, the default file settings are returned and the Windows folder
			// flags are left unset.
			return sourceBean == null ? new FileSettings() : new FileSettings("", sourceBean.isWinDesktop(), sourceBean.isWinMyDocuments(), sourceBean.isWinFavourites(), sourceBean.isWinOutlook(), sourceBean.isWinOutlookExpress(), sourceBean.isWinMail(), sourceBean.isWinLiveMail());
		}
		else if ("Lotus Domino".equals(sType))
		{
			EditGeneralBean.LotusDominoBean bean = editGeneralBean.getLotusDomino();
			return bean == null ? new LotusDominoSettings() : new LotusDominoSettings("", bean.getPath());
		}
		else if ("Lotus Notes".equals(sType))
		{
			EditGeneralBean.LotusNotesBean bean = editGeneralBean.getLotusNotes();
			return bean == null ? new LotusNotesSettings() : new LotusNotesSettings("", bean.getPath());
		}
		else if ("Microsoft SQL Server".equals(sType))
		{
			EditGeneralBean.MSSQLBean bean = editGeneralBean.getMssql();
			return bean == null ? new MSSQLSettings() : new MSSQLSettings("", bean.getServer(), "", "");
		}
		else if ("Microsoft Windows System Backup".equals(sType))
		{
			EditGeneralBean.MSSystemBean bean = editGeneralBean.getMsSystem();
			return bean == null ? new MSWindowsSystemSettings() : new MSWindowsSystemSettings("", bean.getLocation());
		}
		else if ("System State".equals(sType))
		{
			EditGeneralBean.MSSystemStateBean bean = editGeneralBean.getMsSystemState();
			return bean == null ? new MSWindowsSystemStateSettings() : new MSWindowsSystemStateSettings("", bean.getLocation());
		}
		else if ("Microsoft Exchange Server".equals(sType))
		{
			EditGeneralBean.MSExServerBean bean = editGeneralBean.getMsExServer();
			// Exchange Server settings take only the version, with the flag fixed to true.
			return bean == null ? new MSExchangeSettings() : new MSExchangeSettings(bean.getVersion(), true);
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(sType))
		{
			EditGeneralBean.MSExMailBean bean = editGeneralBean.getMsExMail();
			return bean == null ? new MSExMailboxSettings() : new MSExMailboxSettings(bean.getVersion());
		}
		else if ("VMware Virtualization".equals(sType))
		{
			EditGeneralBean.VMwareBean bean = editGeneralBean.getVmware();
			if (bean == null)
			{
				return new VMwareSettings();
			}
			else
			{
				String appVersion = bean.getVersion();
				// Each VMware version reads its own nested bean. A missing nested bean or an
				// unknown version gives default VMware settings, and the host details are dropped.
				if ("APPVERSION_ESX_V2".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.ESXBean esxBean = bean.getEsx();
					return esxBean == null ? new VMwareSettings() : new VMwareSettings(appVersion, esxBean.getUsername(), esxBean.getPassword(), esxBean.getHost(), esxBean.getPort(), esxBean.getSshPort(), bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_ESXI_V2".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.ESXiBean esxiBean = bean.getEsxi();
					return esxiBean == null ? new VMwareSettings() : new VMwareSettings(appVersion, esxiBean.getUsername(), esxiBean.getPassword(), esxiBean.getHost(), esxiBean.getPort(), esxiBean.getSshPort(), bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_VMSERVER1".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.Server1Bean server1Bean = bean.getServer1();
					// These versions take no SSH port and pass an empty string instead.
					return server1Bean == null ? new VMwareSettings() : new VMwareSettings(appVersion, server1Bean.getUsername(), server1Bean.getPassword(), server1Bean.getHost(), server1Bean.getPort(), "", bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_VMSERVER2".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.Server2Bean server2Bean = bean.getServer2();
					return server2Bean == null ? new VMwareSettings() : new VMwareSettings(appVersion, server2Bean.getUsername(), server2Bean.getPassword(), server2Bean.getHost(), server2Bean.getPort(), "", bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_WORKSTATION".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.WorkstationBean workstationBean = bean.getWorkstation();
					// Workstation and Player carry only a host, with no credentials or ports.
					return workstationBean == null ? new VMwareSettings() : new VMwareSettings(appVersion, "", "", workstationBean.getHost(), "", "", bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_WORKSTATION8".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.Workstation8Bean workstation8Bean = bean.getWorkstation8();
					return workstation8Bean == null ? new VMwareSettings() : new VMwareSettings(appVersion, workstation8Bean.getUsername(), workstation8Bean.getPassword(), workstation8Bean.getHost(), workstation8Bean.getPort(), "", bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_PLAYER".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.PlayerBean playerBean = bean.getPlayer();
					return playerBean == null ? new VMwareSettings() : new VMwareSettings(appVersion, "", "", playerBean.getHost(), "", "", bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_FUSION".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.FusionBean fusionBean = bean.getFusion();
					return fusionBean == null ? new VMwareSettings() : new VMwareSettings(appVersion, fusionBean.getUsername(), fusionBean.getPassword(), fusionBean.getHost(), "", "", bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_FUSION5".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.Fusion5Bean fusion5Bean = bean.getFusion5();
					return fusion5Bean == null ? new VMwareSettings() : new VMwareSettings(appVersion, fusion5Bean.getUsername(), fusion5Bean.getPassword(), fusion5Bean.getHost(), "", "", bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_VCENTER_V2".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.VCenterBean vCenterBean = bean.getVcenter();
					return vCenterBean == null ? new VMwareSettings() : new VMwareSettings(appVersion, vCenterBean.getUsername(), vCenterBean.getPassword(), vCenterBean.getHost(), vCenterBean.getPort(), "", bean.isAutoEnableCBT());
				}
				else
				{
					return new VMwareSettings();
				}
			}
		}
		else if ("ShadowProtect Bare Metal".equals(sType))
		{
			EditGeneralBean.ShadowProtectBean bean = editGeneralBean.getShadowProtect();
			// When encryption is disabled, the algorithm passed is 0, but the password is still
			// passed.
			return bean == null ? new ShadowProtectSettings() : new ShadowProtectSettings("", bean.getPath(), bean.isEncryptionEnabled() ? bean.getEncryptionAlgorithm() : 0, bean.getEncryptionPassword());
		}
		else if ("Microsoft Windows Virtualization".equals(sType))
		{
			EditGeneralBean.MSHyperVBean bean = editGeneralBean.getMsHyperV();
			return bean == null ? new MSHypervSettings() : new MSHypervSettings(bean.getVersion());
		}
		else if ("MySQL".equals(sType))
		{
			EditGeneralBean.MySQLBean bean = editGeneralBean.getMySQL();
			return bean == null ? new MySQLSettings() : new MySQLSettings("", bean.getLoginID(), bean.getPassword(), bean.getHost(), bean.getPort(), bean.getPath());
		}
		else if ("Oracle Database Server".equals(sType))
		{
			EditGeneralBean.OracleBean bean = editGeneralBean.getOracle();
			return bean == null ? new OracleSettings() : new OracleSettings("", bean.getLoginID(), bean.getPassword(), bean.getHost(), bean.getPort(), bean.getSid(), "");
		}
		else
		{
			return new FileSettings();
		}
	}

	public static void updateBackupSet(EditBackupSetBean editBackupSetBean, HttpServletRequest request, BackupSet backupSet)
	{
		// All three arguments are required, and any null makes the whole update a no-op.
		if ((editBackupSetBean == null) || (request == null) || (backupSet == null))
		{
			return;
		}

		// General settings are updated first because they rename the set and update the existing
		// application settings object before the other sections are applied.
		updateGeneral(editBackupSetBean.getGeneral(), backupSet);
		updateSource(editBackupSetBean.getSource(), request, backupSet);
		// The schedule update receives the set's type and application version as they stand after
		// the general and source updates above.
		updateScheduleSettings(editBackupSetBean.getSchedules(), request, backupSet.getType(), backupSet.getApplicationVersion(), backupSet.getScheduleSettings());
		updateCdp(editBackupSetBean.getCdp(), request, backupSet.getCdpSettingsV7());
		updateDestination(editBackupSetBean.getDestinations(), request, backupSet.getDestinationSettings(), backupSet.isMobileType());
		// The mobile destination step runs after the generic destination update, so any fields it
		// sets override those written by that update.
		if (backupSet.isMobileType())
		{
			updateMobileDestination(editBackupSetBean.getGeneral(), backupSet);
		}
		updateInFileDelta(editBackupSetBean.getInFileDelta(), backupSet.getInFileDeltaSettings());
		updateRetentionPolicy(editBackupSetBean.getRetentionPolicy(), request, backupSet.getRetentionPolicySettings());
		updateCommandList(editBackupSetBean.getCommands(), backupSet);
		updateReminder(editBackupSetBean.getReminder(), backupSet.getReminderSettings());
		updateBandwidthControl(editBackupSetBean.getBandwidthControls(), request, backupSet.getBandwidthControlSettings());
		updateAllowedIPList(editBackupSetBean.getAllowedIPs(), backupSet);
		updateOthers(editBackupSetBean.getOthers(), backupSet);
	}

	private static void updateGeneral(EditGeneralBean general, BackupSet backupSet)
	{
		if ((general == null) || (backupSet == null))
		{
			return;
		}

		backupSet.setName(general.getName());
		// This updates the application settings object already on the backup set. A change of type
		// in the bean does not replace it, and the instanceof checks in each updater then skip the
		// mismatch.
		updateApplicationSettings(general, backupSet.getApplicationSettings());
		updateWinUserAuth(general.getWinUserAuth(), backupSet);
	}

	private static void updateApplicationSettings(EditGeneralBean general, AbstractApplicationSettings applicationSettings)
	{
		if ((general == null) || (applicationSettings == null))
		{
			return;
		}

		// Only the types listed here are updated in place. Exchange, SQL Server, Hyper-V and file
		// sets keep their existing application settings.
		if ("Lotus Domino".equals(general.getType()))
		{
			updateLotusDomino(general.getLotusDomino(), applicationSettings);
		}
		else if ("Lotus Notes".equals(general.getType()))
		{
			updateLotusNotes(general.getLotusNotes(), applicationSettings);
		}
		else if ("MySQL".equals(general.getType()))
		{
			updateMySQL(general.getMySQL(), applicationSettings);
		}
		else if ("Oracle Database Server".equals(general.getType()))
		{
			updateOracle(general.getOracle(), applicationSettings);
		}
		else if ("ShadowProtect Bare Metal".equals(general.getType()))
		{
			updateShadowProtect(general.getShadowProtect(), applicationSettings);
		}
		else if ("VMware Virtualization".equals(general.getType()))
		{
			updateVMware(general.getVmware(), applicationSettings);
		}
		else if ("Microsoft Windows System Backup".equals(general.getType()))
		{
			updateMSWinSysBkp(general.getMsSystem(), applicationSettings);
		}
		else if ("System State".equals(general.getType()))
		{
			updateMSWinSysStateBkp(general.getMsSystemState(), applicationSettings);
		}
	}

	private static void updateLotusDomino(EditGeneralBean.LotusDominoBean lotusDominoBean, AbstractApplicationSettings applicationSettings)
	{
		// When the bean is absent or the settings are of another class, the settings stay
		// unchanged.
		if ((lotusDominoBean == null) || (applicationSettings == null) || !(applicationSettings instanceof LotusDominoSettings))
		{
			return;
		}

		((LotusDominoSettings) applicationSettings).setNotesIniPath(lotusDominoBean.getPath());
	}

	private static void updateLotusNotes(EditGeneralBean.LotusNotesBean lotusNotesBean, AbstractApplicationSettings applicationSettings)
	{
		if ((lotusNotesBean == null) || (applicationSettings == null) || !(applicationSettings instanceof LotusNotesSettings))
		{
			return;
		}

		((LotusNotesSettings) applicationSettings).setNotesIniPath(lotusNotesBean.getPath());
	}

	private static void updateMySQL(EditGeneralBean.MySQLBean mySQLBean, AbstractApplicationSettings applicationSettings)
	{
		if ((mySQLBean == null) || (applicationSettings == null) || !(applicationSettings instanceof MySQLSettings))
		{
			return;
		}

		// All five MySQL fields are overwritten from the bean, including empty or null values.
		MySQLSettings mySQLSettings = (MySQLSettings) applicationSettings;
		mySQLSettings.setUsername(mySQLBean.getLoginID());
		mySQLSettings.setPassword(mySQLBean.getPassword());
		mySQLSettings.setHost(mySQLBean.getHost());
		mySQLSettings.setPort(mySQLBean.getPort());
		mySQLSettings.setMysqldumpPath(mySQLBean.getPath());
	}
	public static ITrigger<ShowAccess> trigger = new ShowAccessClosure17();
	/**
	 * Each update method below does nothing if an argument is null or the settings are not of the
	 * expected subclass, so callers may pass settings of any application type.
	 */
	private static void updateOracle(EditGeneralBean.OracleBean o, AbstractApplicationSettings as)
	{
		if (o == null || as == null || !(as instanceof OracleSettings))
		{
			return;
		}

		OracleSettings os = (OracleSettings)as;

		os.setLoginID(o.getLoginID());
		os.setPassword(o.getPassword());
		os.setHost(o.getHost());
		os.setPort(o.getPort());
		os.setSID(o.getSid());
	}
	/**
	 * Copies only the connection fields of the bean matching the selected version string; an
	 * unknown version copies none of them, but the CBT flag is always set.
	 */
	private static void updateVMware(EditGeneralBean.VMwareBean vm, AbstractApplicationSettings as)
	{
		if (vm == null || as == null || !(as instanceof VMwareSettings))
		{
			return;
		}

		String version = vm.getVersion();
		VMwareSettings vs = (VMwareSettings)as;

		if ("APPVERSION_ESX_V2".equals(version))
		{
			updateESX(vm.getEsx(), vs);
		}
		else if ("APPVERSION_ESXI_V2".equals(version))
		{
			updateESXi(vm.getEsxi(), vs);
		}
		else if ("APPVERSION_VMSERVER1".equals(version))
		{
			updateServer1(vm.getServer1(), vs);
		}
		else if ("APPVERSION_VMSERVER2".equals(version))
		{
			updateServer2(vm.getServer2(), vs);
		}
		else if ("APPVERSION_WORKSTATION8".equals(version))
		{
			updateWorkstation8(vm.getWorkstation8(), vs);
		}
		else if ("APPVERSION_FUSION".equals(version))
		{
			updateFusion(vm.getFusion(), vs);
		}
		else if ("APPVERSION_FUSION5".equals(version))
		{
			updateFusion5(vm.getFusion5(), vs);
		}
		else if ("APPVERSION_VCENTER_V2".equals(version))
		{
			updateVCenter(vm.getVcenter(), vs);
		}

		vs.setAutoEnableCBT(vm.isAutoEnableCBT());
	}
	private static void updateESX(EditGeneralBean.VMwareBean.ESXBean esx, VMwareSettings vs)
	{
		if (esx == null || vs == null)
		{
			return;
		}

		vs.setPassword(esx.getPassword());
		vs.setHost(esx.getHost());
		vs.setPort(esx.getPort());
		vs.setSSHPort(esx.getSshPort());
	}
	private static void updateESXi(EditGeneralBean.VMwareBean.ESXiBean esxi, VMwareSettings vs)
	{
		if (esxi == null || vs == null)
		{
			return;
		}

		vs.setPassword(esxi.getPassword());
		vs.setHost(esxi.getHost());
		vs.setPort(esxi.getPort());
		vs.setSSHPort(esxi.getSshPort());
	}
	private static void updateServer1(EditGeneralBean.VMwareBean.Server1Bean server1, VMwareSettings vs)
	{
		if (server1 == null || vs == null)
		{
			return;
		}

		vs.setUsername(server1.getUsername());
		vs.setPassword(server1.getPassword());
		vs.setPort(server1.getPort());
	}
	private static void updateServer2(EditGeneralBean.VMwareBean.Server2Bean server2, VMwareSettings vs)
	{
		if (server2 == null || vs == null)
		{
			return;
		}

		vs.setUsername(server2.getUsername());
		vs.setPassword(server2.getPassword());
		vs.setPort(server2.getPort());
	}
	private static void updateWorkstation8(EditGeneralBean.VMwareBean.Workstation8Bean w8, VMwareSettings vs)
	{
		if (w8 == null || vs == null)
		{
			return;
		}

		vs.setUsername(w8.getUsername());
		vs.setPassword(w8.getPassword());
		vs.setPort(w8.getPort());
	}
	private static void updateFusion(EditGeneralBean.VMwareBean.FusionBean fusion, VMwareSettings vs)
	{
		if (fusion == null || vs == null)
		{
			return;
		}

		vs.setUsername(fusion.getUsername());
		vs.setPassword(fusion.getPassword());
	}
	private static void updateFusion5(EditGeneralBean.VMwareBean.Fusion5Bean fusion5, VMwareSettings vs)
	{
		if (fusion5 == null || vs == null)
		{
			return;
		}

		vs.setUsername(fusion5.getUsername());
		vs.setPassword(fusion5.getPassword());
	}
	private static void updateVCenter(EditGeneralBean.VMwareBean.VCenterBean vcenter, VMwareSettings vs)
	{
		if (vcenter == null || vs == null)
		{
			return;
		}

		vs.setUsername(vcenter.getUsername());
		vs.setPassword(vcenter.getPassword());
		vs.setHost(vcenter.getHost());
		vs.setPort(vcenter.getPort());
	}
	private static void updateShadowProtect(EditGeneralBean.ShadowProtectBean sp, AbstractApplicationSettings as)
	{
		if (sp == null || as == null || !(as instanceof ShadowProtectSettings))
		{
			return;
		}

		ShadowProtectSettings sps = (ShadowProtectSettings)as;

		sps.setInstallLocation(sp.getPath());
		sps.setEncryptionPassword(sp.getEncryptionPassword());
		// When encryption is disabled the algorithm is stored as 0 and the password is still
		// copied.
		sps.setEncryptionAlgorithm(sp.isEncryptionEnabled() ? sp.getEncryptionAlgorithm() : 0);
	}
	private static void updateMSWinSysBkp(EditGeneralBean.MSSystemBean msSysBkp, AbstractApplicationSettings as)
	{
		if (msSysBkp == null || as == null || !(as instanceof MSWindowsSystemSettings))
		{
			return;
		}

		MSWindowsSystemSettings msawsbs = (MSWindowsSystemSettings)as;

		msawsbs.setBackupTarget(msSysBkp.getLocation());
	}
	private static void updateMSWinSysStateBkp(EditGeneralBean.MSSystemStateBean msSysStateBkp, AbstractApplicationSettings as)
	{
		if (msSysStateBkp == null || as == null || !(as instanceof MSWindowsSystemStateSettings))
		{
			return;
		}

		MSWindowsSystemStateSettings msawsss = (MSWindowsSystemStateSettings)as;

		msawsss.setBackupTarget(msSysStateBkp.getLocation());
	}
	/**
	 * Copies the Windows user credentials onto the backup set itself rather than its application
	 * settings.
	 */
	private static void updateWinUserAuth(EditGeneralBean.WinUserAuthBean winUserAuth, BackupSet bs)
	{
		if (winUserAuth == null || bs == null)
		{
			return;
		}

		bs.setLanDomain(winUserAuth.getDomain());
		bs.setLanUsername(winUserAuth.getUsername());
		bs.setLanPassword(winUserAuth.getPassword());
	}
	/**
	 * Applies the source tab to bs. File sets update their source flags and filters, mobile sets
	 * update their source flags unless read-only, and every type gets the advanced
	 * selected/deselected lists.
	 */
	private static void updateSource(EditSourceBean source, HttpServletRequest request, BackupSet bs)
	{
		if (source == null || request == null || bs == null)
		{
			return;
		}

		if (bs.isFileType())
		{
			AbstractApplicationSettings as = bs.getApplicationSettings();
			// Checked before the cast below so a type/settings mismatch is reported by BackupSet
			// rather than as a ClassCastException.
			BackupSet.checkApplicationSettings(bs.getType(), as);

			FileSettings fs = (FileSettings)as;

			updateBackupSource(source.getBackupSource(), fs);
			updateFilterSettings(source.getFilterSettings(), request, bs.getFilterSettings());
		}
		else if (bs.isMobileType())
		{
			AbstractApplicationSettings as = bs.getApplicationSettings();
			BackupSet.checkApplicationSettings(bs.getType(), as);

			// Read-only mobile sources keep their stored flags.
			if (!source.getBackupSource().isReadOnly())
			{
				updateMobileSource(source.getBackupSource(), (MobileSettings)as);
			}
		}

		updateAdvanced(source.getAdvanced(), bs);
	}
	private static void updateBackupSource(EditSourceBean.BackupSourceBean backupSource, FileSettings fs)
	{
		if (backupSource == null || fs == null)
		{
			return;
		}

		fs.setWindowsDesktop(backupSource.isWinDesktop());
		fs.setWindowsMyDocuments(backupSource.isWinMyDocuments());
		fs.setWindowsFavourites(backupSource.isWinFavourites());
		fs.setWindowsOutlook(backupSource.isWinOutlook());
		fs.setWindowsOutlookExpress(backupSource.isWinOutlookExpress());
		fs.setWindowsMail(backupSource.isWinMail());
		fs.setWindowsLiveMail(backupSource.isWinLiveMail());
	}
	private static void updateMobileSource(EditSourceBean.BackupSourceBean backupSource, MobileSettings ms)
	{
		if (backupSource == null || ms == null)
		{
			return;
		}

		ms.setBackupAudios(backupSource.isMobileAudio());
		ms.setBackupBookmarks(backupSource.isMobileBookmark());
		ms.setBackupContacts(backupSource.isMobileContact());
		ms.setBackupSms(backupSource.isMobileSms());
		ms.setBackupPhotos(backupSource.isMobilePhoto());
		ms.setBackupVideos(backupSource.isMobileVideo());
		ms.setBackupWhatsapp(backupSource.isMobileWhatsapp());
	}
	/**
	 * Always returns a FilterSettings; a null bean yields a fresh, empty one.
	 */
	public static FilterSettings getFilterSettings(HttpServletRequest request, EditSourceBean.FilterSettingsBean filterSettingsBean)
	{
		FilterSettings fs = new FilterSettings();

		if (filterSettingsBean == null)
		{
			return fs;
		}

		updateFilterSettings(filterSettingsBean, request, fs);
		return fs;
	}
	/**
	 * Merges the edited filter list into fs. Entries still in editFilterList after the first loop
	 * are filters that existed before but were not submitted, so the second loop deletes them.
	 * Read-only submitted beans are skipped, so a read-only filter missing from the submission is
	 * also deleted unless it appears in editFilterList's matches.
	 */
	private static void updateFilterSettings(EditSourceBean.FilterSettingsBean filterSettings, HttpServletRequest request, FilterSettings fs)
	{
		if (filterSettings == null || request == null || fs == null)
		{
			return;
		}

		// A read-only enable flag keeps its stored value; the filter list is still merged.
		if (!filterSettings.isReadOnly())
		{
			fs.setEnabled(filterSettings.isEnable());
		}

		// Snapshot of the filters currently in fs, taken before any are added, so newly added
		// filters are never treated as leftovers and removed.
		ArrayList<EditFilterBean> editFilterList = EditUser.getEditFilterBeanList(false, request, fs.getFilterList());

		Iterator<EditFilterBean> editFilterIter = filterSettings.getEditFilterBeanList().iterator();

		while (editFilterIter.hasNext())
		{
			boolean isMatch = false;
			EditFilterBean editFilterBean = editFilterIter.next();

			if (editFilterBean.isReadOnly())
			{
				continue;
			}

			Filter filterNew = getFilter(editFilterBean);

			if (filterNew == null)
			{
				continue;
			}

			Iterator<EditFilterBean> editFilterBeanIter = editFilterList.iterator();

			while (editFilterBeanIter.hasNext())
			{
				EditFilterBean editFilterBean2 = editFilterBeanIter.next();

				if (editFilterBean2.getFilterId().equals(editFilterBean.getFilterId()))
				{
					isMatch = true;
					// Removing the match marks this existing filter as kept; whatever remains
					// after the loop is removed from fs below.
					editFilterBeanIter.remove();
					break;
				}
			}

			if (isMatch)
			{
				Filter filterExisted = null;

				try
				{
					filterExisted = (Filter)fs.getFilter(filterNew.getID());
				}
				catch(SettingRuntimeException.ElementNotFoundExpt ex)
				{
					// Not found
				}

				if (filterExisted == null)
				{
					continue;
				}

				// Copies the submitted values onto the existing Filter in place instead of
				// replacing it. If the ID matched a bean but fs has no such filter, the submission
				// is dropped rather than added.
				filterNew.clone(filterExisted);
			}
			else
			{
				// No existing filter shares this ID, so the submission is treated as a new filter.
				fs.addFilter(filterNew);
			}
		}

		editFilterIter = editFilterList.iterator();

		while (editFilterIter.hasNext())
		{
			EditFilterBean editFilterBean = editFilterIter.next();

			Filter filter = null;

			try
			{
				filter = (Filter)fs.getFilter(editFilterBean.getFilterId());
			}
			catch(SettingRuntimeException.ElementNotFoundExpt ex)
			{
				// Not found
			}

			if (filter == null)
			{
				continue;
			}

			fs.removeFilter(filter);
		}
	}
	private static Filter getFilter(EditFilterBean filterBean)
	{
		if (filterBean == null)
		{
			return null;
		}

		ArrayList<Pattern> patternList = new ArrayList<Pattern>();

		Iterator<EditPatternBean> patternBeanIter = filterBean.getEditPatternBeanList().iterator();

		while (patternBeanIter.hasNext())
		{
			EditPatternBean patternBean = patternBeanIter.next();

			patternList.add( new Pattern(patternBean.getPattern()) );
		}

		// When the type option is "CUSTOM" the literal "CUSTOM" is stored; otherwise the bean's
		// own type value is used.
		String type = "CUSTOM".equals(filterBean.getTypeOption()) ? "CUSTOM" : filterBean.getType();
		// The "DEFAULT" top-directory option is stored as an empty string.
		String topDir = "DEFAULT".equals(filterBean.getTopDirOption()) ? "" : filterBean.getTopDir();

		// Include is true only for the exact string "INCLUDE"; any other value makes an exclude
		// filter.
		return new Filter(filterBean.getFilterId(), filterBean.getName(), topDir, type, "INCLUDE".equals(filterBean.getInclude()), filterBean.isOnly(), filterBean.isApplyToDir(), filterBean.isApplyToFile(), patternList, false, new GlobalFilterSettings(filterBean.getOwner()));
	}
	/**
	 * Both lists are replaced outright, never merged with the stored ones.
	 */
	private static void updateAdvanced(EditSourceBean.AdvancedBean advanced, BackupSet bs)
	{
		if (advanced == null || bs == null)
		{
			return;
		}

		ArrayList<EditBackupSourceBean> backupSourceList = advanced.getEditSelectSourceBeanList();
		bs.setSelectedSourceList(getBackupSourceList(backupSourceList));

		ArrayList<EditBackupSourceBean> deselectedSourceList = advanced.getEditDeselectSourceBeanList();
		bs.setDeselectedSourceList(getBackupSourceList(deselectedSourceList));
	}
	/**
	 * Collects paths of the non-read-only beans; a null list gives an empty list. Read-only
	 * entries are dropped from the result.
	 */
	public static ArrayList<String> getBackupSourceList(ArrayList<EditBackupSourceBean> backupSourceList)
	{
		ArrayList<String> list = new ArrayList<String>();

		if (backupSourceList == null)
		{
			return list;
		}

		ArrayList<String> replacedList = new ArrayList<String>();

		Iterator<EditBackupSourceBean> iter = backupSourceList.iterator();

		while (iter.hasNext())
		{
			EditBackupSourceBean s = iter.next();

			if (s.isReadOnly())
			{
				continue;
			}

			replacedList.add(s.getPath());
		}

		return replacedList;
	}
	/**
	 * Always returns a ScheduleSettings; a null bean or request yields a fresh, empty one.
	 */
	public static ScheduleSettings getScheduleSettings(EditSchedulesBean schedules, HttpServletRequest request, String webDir, String encryptionKey)
	{
		ScheduleSettings ss = new ScheduleSettings();

		if (schedules == null || request == null)
		{
			return ss;
		}

		updateScheduleSettings(schedules, request, webDir, encryptionKey, ss);
		return ss;
	}
	/**
	 * Same merge as the filter settings: submitted schedules matched by ID update existing ones,
	 * unmatched ones are added by their concrete type, and existing schedules not submitted are
	 * removed.
	 */
	private static void updateScheduleSettings(EditSchedulesBean schedules, HttpServletRequest request, String webDir, String encryptionKey, ScheduleSettings ss)
	{
		if (schedules == null || ss == null)
		{
			return;
		}

		// When read-only, the enable flag is left as stored and the computer name is only taken if
		// the submission says enabled.
		if (schedules.isReadOnly())
		{
			if (schedules.isEnable())
			{
				ss.setComputerName(schedules.getComputerName().getValue());
			}
		}
		else
		{
			ss.setEnable(schedules.isEnable());
			ss.setComputerName(schedules.getComputerName().getValue());
		}

		// Snapshot of existing schedules before any are added, used to find those the user
		// dropped.
		ArrayList<EditScheduleBean> editScheduleList = EditUser.getEditScheduleBeanList(webDir, encryptionKey, false, ss, request);

		Iterator<EditScheduleBean> editScheduleIter = schedules.getEditScheduleBeanList().iterator();

		while (editScheduleIter.hasNext())
		{
			boolean isMatch = false;
			EditScheduleBean editScheduleBean = editScheduleIter.next();

			if (editScheduleBean.isReadOnly())
			{
				continue;
			}

			AbstractSchedule scheduleNew = getSchedule(editScheduleBean);

			if (scheduleNew == null)
			{
				continue;
			}

			Iterator<EditScheduleBean> editScheduleBeanIter = editScheduleList.iterator();

			while (editScheduleBeanIter.hasNext())
			{
				EditScheduleBean editScheduleBean2 = editScheduleBeanIter.next();

				if (editScheduleBean2.getScheduleId().equals(editScheduleBean.getScheduleId()))
				{
					isMatch = true;
					editScheduleBeanIter.remove();
					break;
				}
			}

			if (isMatch)
			{
				AbstractSchedule scheduleExisted = null;

				try
				{
					scheduleExisted = ss.getSchedule(scheduleNew.getID());
				}
				catch(SettingRuntimeException.ElementNotFoundExpt ex)
				{
					// Not found
				}

				if (scheduleExisted == null)
				{
					continue;
				}

				scheduleNew.clone(scheduleExisted);
			}
			else
			{
				// Only these four subtypes are added; a schedule of any other AbstractSchedule
				// subtype is silently ignored.
				if (scheduleNew instanceof DailySchedule)
				{
					ss.addDailySchedule( (DailySchedule)scheduleNew );
				}
				else if (scheduleNew instanceof WeeklySchedule)
				{
					ss.addWeeklySchedule( (WeeklySchedule)scheduleNew );
				}
				else if (scheduleNew instanceof MonthlySchedule)
				{
					ss.addMonthlySchedule( (MonthlySchedule)scheduleNew );
				}
				else if (scheduleNew instanceof CustomSchedule)
				{
					ss.addCustomSchedule( (CustomSchedule)scheduleNew );
				}

			}
		}

		editScheduleIter = editScheduleList.iterator();

		while (editScheduleIter.hasNext())
		{
			EditScheduleBean editScheduleBean = editScheduleIter.next();

			// A schedule already gone is not an error; the remove is best effort.
			try
			{
				ss.removeSchedule(editScheduleBean.getScheduleId());
			}
			catch(SettingRuntimeException.ElementNotFoundExpt ex)
			{
				// Not found
			}
		}
	}
	private static AbstractSchedule getSchedule(EditScheduleBean scheduleBean)
	{
		if (scheduleBean == null)
		{
			return null;
		}

		if ("daily".equals(scheduleBean.getType()))
		{
			// New schedules get the current time as their creation timestamp; the literal false
			// and -1 arguments are fixed for every schedule built here.
			return new DailySchedule(scheduleBean.getScheduleId(), scheduleBean.getName(), scheduleBean.getHour(), scheduleBean.getMinute(), scheduleBean.getDuration(), scheduleBean.getBackupType(), scheduleBean.isSpaceFreeUpEnable(), false, System.currentTimeMillis(), -1, scheduleBean.getV6BackupType());
		}
		else if ("weekly".equals(scheduleBean.getType()))
		{
			return new WeeklySchedule(scheduleBean.getScheduleId(), scheduleBean.getName(), scheduleBean.isSun(), scheduleBean.isMon(), scheduleBean.isTue(), scheduleBean.isWed(), scheduleBean.isThu(), scheduleBean.isFri(), scheduleBean.isSat(), scheduleBean.getHour(), scheduleBean.getMinute(), scheduleBean.getDuration(), scheduleBean.getBackupType(), scheduleBean.isSpaceFreeUpEnable(), false, System.currentTimeMillis(), -1, scheduleBean.getV6BackupType());
		}
		else if ("monthly".equals(scheduleBean.getType()))
		{
			// With the "occurrence" option the day-of-month is passed as 0 and the occurrence and
			// criteria fields drive the schedule instead.
			int day = "occurrence".equals(scheduleBean.getMonthlyOption()) ? 0 : scheduleBean.getDate();

			return new MonthlySchedule(scheduleBean.getScheduleId(), scheduleBean.getName(), scheduleBean.getOccurrence(), scheduleBean.getCriteria(), day, scheduleBean.getHour(), scheduleBean.getMinute(), scheduleBean.getDuration(), scheduleBean.getBackupType(), scheduleBean.isSpaceFreeUpEnable(), false, System.currentTimeMillis(), scheduleBean.getV6BackupType());
		}
		else if ("custom".equals(scheduleBean.getType()))
		{
			int month = scheduleBean.getMonth();
			int day = scheduleBean.getDay();
			// Zero-pads month and day to two digits, e.g. year 2024, month 3, day 7 gives
			// "2024-03-07". The year is not padded.
			String date = scheduleBean.getYear() + "-" + (month < 10 ? ("0" + month) : month) + "-" + (day < 10 ? ("0" + day) : day);

			return new CustomSchedule(scheduleBean.getScheduleId(), scheduleBean.getName(), date, scheduleBean.getHour(), scheduleBean.getMinute(), scheduleBean.getDuration(), scheduleBean.getBackupType(), scheduleBean.isSpaceFreeUpEnable(), false, System.currentTimeMillis(), scheduleBean.getV6BackupType());
		}

		return null;
	}
	/**
	 * Always returns CdpSettings tagged "v7"; a null bean leaves it at its defaults.
	 */
	public static CdpSettings getCdpSettingsV7(HttpServletRequest aReq, EditCdpBean aBackupSetBean)
	{
		CdpSettings aCdpSettings = new CdpSettings("v7");

		if(aBackupSetBean == null)
		{
			return aCdpSettings;
		}

		updateCdp(aBackupSetBean, aReq, aCdpSettings);

		return aCdpSettings;
	}
    public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure17();
    
    private static void updateCdp(EditCdpBean editCdpBean, HttpServletRequest request, CdpSettings cdpSettings)
    {
        if (editCdpBean == null || request == null || cdpSettings == null)
        {
            return;
        }
        
        // computer name is applied unless the bean is read-only and disabled
        if (!editCdpBean.isReadOnly() || (editCdpBean.isReadOnly() && editCdpBean.isEnable()))
        {
            cdpSettings.setComputerName(editCdpBean.getComputerName().getValue());
        }
        
        // Apart from the computer name, read-only CDP settings are left exactly as stored.
        if (editCdpBean.isReadOnly())
        {
            return;
        }
        
        cdpSettings.setEnable(editCdpBean.isEnable());
        cdpSettings.setTimeMarkInterval(editCdpBean.getBackupInterval());
        cdpSettings.setBackupType(editCdpBean.getBackupType());
        
        final EditCdpBean.FileBean fileBean = editCdpBean.getFile();
        
        // With no file bean or no filter list, the filters are left untouched. The size and
        // system-file options below are not written either.
        if (fileBean == null || fileBean.getEditExcludeFilterBeanList() == null)
        {
            return;
        }

        cdpSettings.setExcludeSystemFiles(fileBean.isExcludeSystemFiles());
        // A positive size is taken as megabytes and stored in bytes, e.g. 5 becomes 5 * 1024 *
        // 1024 = 5242880; zero or a negative value is stored unchanged. The long cast comes before
        // the multiply so large sizes do not overflow int.
        cdpSettings.setMaxFileSize(fileBean.getMaxFileSize() > 0 ? (long)fileBean.getMaxFileSize() * 1 * 1024l * 1024l : (long)fileBean.getMaxFileSize());
        
        // beans of the existing filters; matched entries are removed below,
        // so the remaining ones are the deleted filters
        ArrayList<EditExcludeFilterBean> editExcludeFilterBeanList = EditUser.getEditExcludeFilterBeanList(false, request, cdpSettings.getFilterList());
        for (EditExcludeFilterBean eBean: fileBean.getEditExcludeFilterBeanList())
        {
            boolean isFilterExists = false;
            Filter newFilter = getExcludeFilter(eBean);
            
            // A filter that cannot be built is skipped. Its ID was never matched, so an existing
            // filter with that ID stays in the leftover list and is removed below.
            if (newFilter == null)
                continue;
            
            Filter filter;
for1:       for (Iterator<EditExcludeFilterBean> it = editExcludeFilterBeanList.iterator(); it.hasNext();) 
            {
                EditExcludeFilterBean nBean = it.next();
                if (nBean.getExcludeFilterId().equals(eBean.getExcludeFilterId()))
                {
                    isFilterExists= true;
                    it.remove(); // matched, so not a deleted filter
                    break for1;
                }
            }
            
            // modify existing filter
            if (isFilterExists)
            {
                filter = null;
                
                try
                {
                    filter = cdpSettings.getFilter(newFilter.getID());
                }
                catch(ElementNotFoundExpt expt)
                {
                }
                
                // If the ID matched an edit bean but the settings cannot return the filter, the
                // change is dropped. The filter is not added as new.
                if (filter == null)
                {
                    continue;
                }
                // Copies the submitted values onto the stored filter so it keeps its place in the
                // settings.
                newFilter.clone(filter);
            }
            // add new filter
            else
            {
                cdpSettings.addFilter(newFilter);
            }
        }
        
        // removed filters
for2: for (EditExcludeFilterBean nBean: editExcludeFilterBeanList)
        {
            Filter filter = null;
            
            try
            {
                filter = cdpSettings.getFilter(nBean.getExcludeFilterId());
            }
            catch(ElementNotFoundExpt expt)
            {
            }
            
            if (filter == null)
            {
                continue for2;
            }
            cdpSettings.removeFilter(filter);
        }        
    }
    
    /**
     * Builds a filter from the form. A "CUSTOM" type option stores "CUSTOM" instead of the chosen
     * type. A "DEFAULT" top-dir option stores an empty top directory. Returns null only for a null
     * bean.
     */
    private static Filter getExcludeFilter(EditExcludeFilterBean editExcludeFilterBean)
    {
        if (editExcludeFilterBean == null)
            return null;
        
        ArrayList<Pattern> list = new ArrayList<Pattern>();
        
        for (EditPatternBean eBean:editExcludeFilterBean.getEditPatternBeanList())
        {
            list.add(new Pattern(eBean.getPattern()));
        }
        
        String typeValue = "CUSTOM".equals(editExcludeFilterBean.getTypeOption()) ? "CUSTOM" : editExcludeFilterBean.getType();
        String topDirValue = "DEFAULT".equals(editExcludeFilterBean.getTopDirOption()) ? "" : editExcludeFilterBean.getTopDir();
        
        return new Filter(
        editExcludeFilterBean.getExcludeFilterId(),
        editExcludeFilterBean.getName(),
        topDirValue, 
        typeValue, 
        false, 
        false, 
        editExcludeFilterBean.isApplyToDir(), 
        editExcludeFilterBean.isApplyToFile(), 
        list, 
        false, 
        new GlobalFilterSettings());
    }
    
    /**
     * Always returns a settings object, left at its defaults when either argument is null.
     * Destinations are matched by ID, not by destination value.
     */
    public static DestinationSettings getDestinationSettings(EditDestinationsBean editDestinationsBean, HttpServletRequest request)
    {
        DestinationSettings settings = new DestinationSettings();
        
        if (editDestinationsBean == null || request == null)
        {
            return settings;
        }
        
        updateDestination(editDestinationsBean, request, settings, false);
        
        return settings;
    }
 
    
    private static void updateDestination(EditDestinationsBean editDestinationsBean, HttpServletRequest request, DestinationSettings destinationSettings, boolean isIgnoreCloudDestinationId)
    {
        if (editDestinationsBean == null || request == null || destinationSettings == null)
        {
            return;
        }
        
        // "sequential" mode forces a concurrency of 1, and any other mode uses the concurrency
        // from the form.
        destinationSettings.setConcurrencyLevel("sequential".equals(editDestinationsBean.getMode()) ? 1 : editDestinationsBean.getConcurrency());
        
        updateSystemDestination(editDestinationsBean, destinationSettings);
        
        updateCustomDestination(editDestinationsBean, request, destinationSettings, isIgnoreCloudDestinationId);
    }
    
    private static void updateMobileDestination(EditGeneralBean editGeneralBean, BackupSet backupSet)
    {
        final int idx = editGeneralBean.getMobile().getDestinationIdx();
        // Out-of-range indexes leave the cloud name unchanged. Only the upper bound is checked, so
        // a negative index would throw.
        if (idx < SP_TYPE.values().length)
        {
            backupSet.setCloudName(SP_TYPE.values()[idx].name());
        }    
    }
    
    private static void updateSystemDestination(EditDestinationsBean editDestinationsBean, DestinationSettings destinationSettings)
    {
        // Read-only destinations or a null system list leave the system destinations unchanged.
        if (editDestinationsBean == null || editDestinationsBean.getSystemDestinationList() == null || editDestinationsBean.isReadOnly() || destinationSettings == null)
        {
            return;
        }
        
        ArrayList<SystemDestinationBean> systemDestinationList = editDestinationsBean.getSystemDestinationList();        
        // This ID list is consumed by the matching loop. IDs still in it afterwards are system
        // destinations no longer selected and are removed below. The code relies on this returning
        // a list it may modify.
        ArrayList<String> systemDestinationIDList = destinationSettings.getSystemDestinationIDList();
        
for1:   for (SystemDestinationBean editBean: systemDestinationList)
        {
            boolean isDestinationExists = false;
            
for3:       for (Iterator<String> it = systemDestinationIDList.iterator(); it.hasNext();) 
            {
                String systemDestinationID = it.next();
                if (systemDestinationID.equals(editBean.getDestinationId()))
                {
                    isDestinationExists= true;
                    it.remove(); // matched, so not a removed destination
                    break for3;
                }
            }
            
            // A newly selected system destination starts with fresh backup and restore progress
            // and empty statistics.
            if (!isDestinationExists)
            {
                SystemDestination newDestination = new SystemDestination(editBean.getDestinationId(), false, new ProgressBean(ProgressBean$Type.BACKUP), new ProgressBean(ProgressBean$Type.RESTORE), new Statistics(), "");
                destinationSettings.addDestination(newDestination);
            }
        }
        
for2: for (String str: systemDestinationIDList)
        {
            AbstractDestination destination = null;
            
            try
            {
                destination = destinationSettings.getDestination(str);
            }
            catch(ElementNotFoundExpt expt)
            {
            }
            
            if (destination == null)
            {
                continue for2;
            }
            destinationSettings.removeDestination(destination);
        }
    }
    
    private static void updateCustomDestination(EditDestinationsBean editDestinationsBean, HttpServletRequest request, DestinationSettings destinationSettings, boolean isIgnoreCloudDestinationId)
    {
        if (editDestinationsBean == null || editDestinationsBean.getEditDestinationBeanList() == null || editDestinationsBean.isReadOnly() || request == null || destinationSettings == null)
        {
            return;
        }
        
        ArrayList<EditDestinationBean> editDestinationBeanList = editDestinationsBean.getEditDestinationBeanList();
        // These are the existing destinations as edit beans. Each match is removed from the list,
        // so what remains after the loop is the set of destinations to delete.
        ArrayList<EditDestinationBean> originalDestinationBeanList = EditUser.getEditDestinationBeanList(false, destinationSettings.getDestinationList(), request, null, true, false);
        
for1:   for (EditDestinationBean editBean: editDestinationBeanList)
        {
            boolean isDestinationExists = false;
            // A destination that cannot be built is skipped before matching. Its stored
            // counterpart therefore stays in the leftover list and gets removed.
            AbstractDestination newDestination = getDestination(editBean);

            if (newDestination == null)
            {
                continue for1;
            }
            
for3:       for (Iterator<EditDestinationBean> it = originalDestinationBeanList.iterator(); it.hasNext();) 
            {
                EditDestinationBean originalEditBean = it.next();
                // With isIgnoreCloudDestinationId set, destinations are matched by their
                // destination value instead of by ID. This lets settings whose IDs differ still
                // line up.
                if (isIgnoreCloudDestinationId ? originalEditBean.getDestination().equals(editBean.getDestination()) :originalEditBean.getDestId().equals(editBean.getDestId()))
                {
                    isDestinationExists = true;
                    it.remove(); // matched, so not a removed destination
                    break for3;
                }
            }
            
            // read-only destinations are neither modified nor added when matching by destination
            if (isIgnoreCloudDestinationId && editBean.isReadOnly())
            {
                continue;
            }
            
            // modify existing destination
            if (isDestinationExists)
            {
                AbstractDestination destination = null;
                
                try
                {
                    if (isIgnoreCloudDestinationId)
                    {
                // When matching ignores IDs, the first stored destination of the same type is
                // updated. With several of one type, only the first is ever changed.
                for2:       for (AbstractDestination tempDestination: destinationSettings.getDestinationList())
                        {
                            if (tempDestination.getType().equals(newDestination.getType()))
                            {
                                destination = tempDestination;
                                break for2;
                            }
                        }
                    }
                    else
                    {
                        destination = destinationSettings.getDestination(newDestination.getID());
                    }
                }
                catch(ElementNotFoundExpt expt)
                {
                    
                }
                
                if (destination == null)
                {
                    continue;
                }
                // Merges the new values into the stored destination object instead of replacing
                // it.
                CloudToObsSettingsMerger.copyDestination(destination, newDestination);
            }
            // add new destination
            else
            {
                destinationSettings.addDestination(newDestination);
            }
        }
        
// Removal always looks up by the original ID, even when matching ignored IDs.
for2: for (EditDestinationBean originalEditBean: originalDestinationBeanList)
        {
            AbstractDestination destination = null;
            
            try
            {
                destination = destinationSettings.getDestination(originalEditBean.getDestId());
            }
            catch(ElementNotFoundExpt expt)
            {
            }
            
            if (destination == null)
            {
                continue for2;
            }
            destinationSettings.removeDestination(destination);
        }
    }
    
    /**
     * "single" beans and any bean already inside a pool are built directly. "pool" beans become a
     * pooled destination of their members, and members that fail to build are left out. Any other
     * type gives null.
     */
    public static AbstractDestination getDestination(EditDestinationBean editDestinationBean)
    {
        if (editDestinationBean == null)
        {
            return null;
        }
        
        if ("single".equals(editDestinationBean.getType()) || editDestinationBean.isInPool())
        {
            return EditUser.getDestination(editDestinationBean);
        }
        
        else if ("pool".equals(editDestinationBean.getType()))
        {
            EditDestinationBean.PooledDestinationBean editPooledDestinationBean = editDestinationBean.getPooledDestination();
            if (editPooledDestinationBean == null)
            {
                return null;
            }
            
            PooledDestination dest = new PooledDestination();
            dest.setID(editDestinationBean.getDestId());
            dest.setName(editDestinationBean.getName());
            dest.setPrePoolableDestID(editDestinationBean.getPooledDestination().getPrePoolableDestinationID());
            
            for (EditDestinationBean editBean: editPooledDestinationBean.getEditDestinationBeanList())
            {
                AbstractDestination destination = EditUser.getDestination(editBean);
                if (destination == null)
                {
                    continue;
                }
                dest.addDestination(destination);
            }
            
            return dest;
        }
        
        return null;
    }
    
    /**
     * Always returns a settings object, left at its defaults for a null bean.
     */
    public static InFileDeltaSettings getInFileDeltaSettings(EditInFileDeltaBean editInFileDeltaBean)
    {
        InFileDeltaSettings settings = new InFileDeltaSettings();
        
        if (editInFileDeltaBean == null)
        {
            return settings;
        }
        
        updateInFileDelta(editInFileDeltaBean, settings);
        
        return settings;
    }
    
    private static void updateInFileDelta(EditInFileDeltaBean editInFileDeltaBean, InFileDeltaSettings inFileDeltaSettings)
    {
        // Read-only in-file delta settings are left as stored.
        if (editInFileDeltaBean == null || editInFileDeltaBean.isReadOnly() || inFileDeltaSettings == null)
        {
            return;
        }
        
        inFileDeltaSettings.setEnabled(editInFileDeltaBean.isEnable());
        inFileDeltaSettings.setDefaultDeltaType(editInFileDeltaBean.getDefaultType());
        // The block size is narrowed to int, so values beyond int range wrap.
        inFileDeltaSettings.setDeltaBlockSize((int)editInFileDeltaBean.getBlockSize());
        // The file size is given in megabytes, e.g. 2 becomes 2 * 1024 * 1024 = 2097152 bytes.
        inFileDeltaSettings.setMinDeltaFileSize((long)editInFileDeltaBean.getFileSize() * 1 * 1024l * 1024l);
        // -1 is stored when the limit is not enabled. The ratio below follows the same rule.
        inFileDeltaSettings.setMaxNumOfDelta(editInFileDeltaBean.isNoOfDeltaEnable() ? editInFileDeltaBean.getNoOfDelta() : -1);
        inFileDeltaSettings.setMaxDeltaRatio(editInFileDeltaBean.isDeltaRatioEnable() ? editInFileDeltaBean.getDeltaRatio() : -1);
        
        updateWeeklyInFileDeltaSchedule(editInFileDeltaBean.getWeekly(), inFileDeltaSettings.getWeeklyInFileDeltaSchedule());
        updateMonthlyInFileDeltaSchedule(editInFileDeltaBean.getMonthly(), inFileDeltaSettings.getMonthlyInFileDeltaSchedule());
    }
    
    private static void updateWeeklyInFileDeltaSchedule(EditInFileDeltaBean.WeeklyBean bean, WeeklyInFileDeltaSchedule schedule)
    {
        if (bean == null || schedule == null)
        {
            return;
        }
        
        // Days are indexed 0 to 6, starting at Sunday, which is one less than the Calendar
        // constants. An unset day is stored as an empty type.
        schedule.setDay(0, (bean.getSun() == null) ? "" : bean.getSun().getType()); // Calendar.SUNDAY = 1
        schedule.setDay(1, (bean.getMon() == null) ? "" : bean.getMon().getType()); // Calendar.MONDAY = 2
        schedule.setDay(2, (bean.getTue() == null) ? "" : bean.getTue().getType()); // Calendar.TUESDAY = 3
        schedule.setDay(3, (bean.getWed() == null) ? "" : bean.getWed().getType()); // Calendar.Wednesday = 4
        schedule.setDay(4, (bean.getThu() == null) ? "" : bean.getThu().getType()); // Calendar.THURSDAY = 5
        schedule.setDay(5, (bean.getFri() == null) ? "" : bean.getFri().getType()); // Calendar.FRIDAY = 6
        schedule.setDay(6, (bean.getSat() == null) ? "" : bean.getSat().getType()); // Calendar.SATURDAY = 7        
    }
    
    private static void updateMonthlyInFileDeltaSchedule(EditInFileDeltaBean.MonthlyBean bean, MonthlyInFileDeltaSchedule schedule)
    {
        if (bean == null || schedule == null)
        {
            return;
        }
        
        // "occurrence" mode clears the date to 0. "day" mode stores the chosen day. Any other type
        // leaves the date unchanged, while occurrence and criteria are always written.
        if ("occurrence".equals(bean.getType()))
        {
            schedule.setDate(0);
        }
        else if ("day".equals(bean.getType()))
        {
            schedule.setDate(bean.getDay());
        }
        schedule.setOccurrence(bean.getOccurrence());
        schedule.setCriteria(bean.getCriteria());
        // Months are indexed 0 to 11, matching the Calendar month constants. An unset month is
        // stored as an empty type.
        schedule.setMonth(0, (bean.getJan() == null) ? "" : bean.getJan().getType()); // Calendar.JANUARY = 0
        schedule.setMonth(1, (bean.getFeb() == null) ? "" : bean.getFeb().getType()); // Calendar.FEBRUARY = 1
        schedule.setMonth(2, (bean.getMar() == null) ? "" : bean.getMar().getType()); // Calendar.MARCH = 2
        schedule.setMonth(3, (bean.getApr() == null) ? "" : bean.getApr().getType()); // Calendar.APRIL = 3
        schedule.setMonth(4, (bean.getMay() == null) ? "" : bean.getMay().getType()); // Calendar.MAY = 4
        schedule.setMonth(5, (bean.getJun() == null) ? "" : bean.getJun().getType()); // Calendar.JUNE = 5
        schedule.setMonth(6, (bean.getJul() == null) ? "" : bean.getJul().getType()); // Calendar.JULY = 6
        schedule.setMonth(7, (bean.getAug() == null) ? "" : bean.getAug().getType()); // Calendar.AUGUST = 7
        schedule.setMonth(8, (bean.getSep() == null) ? "" : bean.getSep().getType()); // Calendar.SEPTEMBER = 8
        schedule.setMonth(9, (bean.getOct() == null) ? "" : bean.getOct().getType()); // Calendar.OCTOBER = 9
        schedule.setMonth(10, (bean.getNov() == null) ? "" : bean.getNov().getType()); // Calendar.NOVEMBER = 10 
        schedule.setMonth(11, (bean.getDec() == null) ? "" : bean.getDec().getType()); // Calendar.DECEMBER = 11
    }
    
    /**
     * Always returns a settings object. Because it is new, the advanced-policy list below starts
     * from its defaults. A null request leaves it unchanged.
     */
    public static RetentionPolicySettings getRetentionPolicySettings(HttpServletRequest request, EditRetentionPolicyBean editRetentionPolicyBean)
    {
        RetentionPolicySettings retentionPolicySettings = new RetentionPolicySettings();
        
        if (editRetentionPolicyBean == null)
        {
            return retentionPolicySettings;
        }
        
        updateRetentionPolicy(editRetentionPolicyBean, request, retentionPolicySettings);
        
        return retentionPolicySettings;
    }
    
    private static void updateRetentionPolicy(EditRetentionPolicyBean editRetentionPolicyBean, HttpServletRequest request, RetentionPolicySettings retentionPolicySettings)
    {
        if (editRetentionPolicyBean == null || editRetentionPolicyBean.isReadOnly() || request == null || retentionPolicySettings == null)
        {
            return;
        }
        
        retentionPolicySettings.setType(editRetentionPolicyBean.getRetentionType());
        retentionPolicySettings.setPeriod(editRetentionPolicyBean.getPeriod());
        retentionPolicySettings.setUnit(editRetentionPolicyBean.getUnit());
        
        // These are the existing policies as edit beans. Matched ones are removed from the list,
        // so those left over are the deleted policies.
        ArrayList<EditAdvancedPolicyBean> originalAdvancedPolicyBeanList = EditUser.getEditAdvancedPolicyBeanList(false, retentionPolicySettings.getAdvancedRetentionPolicyList(), request);
        
for1:   for (EditAdvancedPolicyBean editBean: editRetentionPolicyBean.getEditAdvancedPolicyBeanList())
        {
            boolean isPolicyExists = false;
            
            AdvancedRetentionPolicy advancedRetentionPolicy = getAdvancedRetentionPolicy(editBean);
            // Unknown policy types produce null and are skipped. A stored policy with that ID is
            // then deleted below.
            if (advancedRetentionPolicy == null)
            {
                continue;
            }
for3:       for (Iterator<EditAdvancedPolicyBean> it = originalAdvancedPolicyBeanList.iterator(); it.hasNext();) 
            {
                EditAdvancedPolicyBean eBean = it.next();
                if (eBean.getAdvancedPolicyId().equals(editBean.getAdvancedPolicyId()))
                {
                    isPolicyExists = true;
                    it.remove(); // matched, so not a removed policy
                    break for3;
                }
            }
            
            // modify existing policy
            if (isPolicyExists)
            {
                AdvancedRetentionPolicy policy = null;
                
                try
                {
                    policy = retentionPolicySettings.getAdvancedRetentionPolicy(advancedRetentionPolicy.getID());
                }
                catch(ElementNotFoundExpt expt)
                {
                }
                
                if (policy == null)
                {
                    continue;
                }
                // Copies the submitted values onto the stored policy in place.
                advancedRetentionPolicy.clone(policy);
            }
            // add new policy
            else
            {
                retentionPolicySettings.addAdvancedRetentionPolicy(advancedRetentionPolicy);
            }
        }
        
        // removed policies
for2: for (EditAdvancedPolicyBean eBean: originalAdvancedPolicyBeanList)
        {
            AdvancedRetentionPolicy policy = null;
            
            try
            {
                policy = retentionPolicySettings.getAdvancedRetentionPolicy(eBean.getAdvancedPolicyId());
            }
            catch(ElementNotFoundExpt expt)
            {
            }
            
            if (policy == null)
            {
                continue for2;
            }
            retentionPolicySettings.removeAdvancedRetentionPolicy(policy);
        }
    }
    
    /**
     * Dispatches on the type string, which must be one of the exact uppercase names. Any other
     * type gives null.
     */
    private static AdvancedRetentionPolicy getAdvancedRetentionPolicy(EditAdvancedPolicyBean advancedPolicyBean)
    {
        if (advancedPolicyBean == null)
        {
            return null;
        }
        
        if ("DAILY".equals(advancedPolicyBean.getType()))
        {
            return getDailyAdvancedRetentionPolicy(advancedPolicyBean);
        }
        else if ("WEEKLY".equals(advancedPolicyBean.getType()))
        {
            return getWeeklyAdvancedRetentionPolicy(advancedPolicyBean);
        }
        else if ("MONTHLY".equals(advancedPolicyBean.getType()))
        {
            return getMonthlyAdvancedRetentionPolicy(advancedPolicyBean);
        }
        else if ("QUARTERLY".equals(advancedPolicyBean.getType()))
        {
            return getQuarterlyAdvancedRetentionPolicy(advancedPolicyBean);
        }
        else if ("YEARLY".equals(advancedPolicyBean.getType()))
        {
            return getYearlyAdvancedRetentionPolicy(advancedPolicyBean);
        }
        else if ("CUSTOM".equals(advancedPolicyBean.getType()))
        {
            return getCustomAdvancedRetentionPolicy(advancedPolicyBean);
        }
        
        return null;
    }
    
    private static AdvancedRetentionPolicy getDailyAdvancedRetentionPolicy(EditAdvancedPolicyBean editBean)
    { 
        // A mismatched type or missing daily part yields an empty policy, not null, so the caller
        // still adds or clones it.
        if (editBean == null || !"DAILY".equals(editBean.getType()))
        {
            return new AdvancedRetentionPolicy();
        }
        
        EditAdvancedPolicyBean.DailyBean dailyBean = editBean.getDaily();
        if (dailyBean == null)
        {
            return new AdvancedRetentionPolicy();
        }
        
        // A daily policy uses only the keep count. The day flags and numeric fields are fixed to
        // false and 0.
        return new AdvancedRetentionPolicy(
            editBean.getAdvancedPolicyId(),
            editBean.getName(),
            editBean.getType(),
            dailyBean.getKeep(),
            "",
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            0,
            0,
            0,
            0
        );
    }
    
    private static AdvancedRetentionPolicy getWeeklyAdvancedRetentionPolicy(EditAdvancedPolicyBean editBean)
    { 
        if (editBean == null || !"WEEKLY".equals(editBean.getType()))
        {
            return new AdvancedRetentionPolicy();
        }
        
        EditAdvancedPolicyBean.WeeklyBean weeklyBean = editBean.getWeekly();
        if (weeklyBean == null)
        {
            return new AdvancedRetentionPolicy();
        }
        
        // Weekly policies carry the keep count and the weekday flags in Sunday-to-Saturday order.
        // The trailing numeric fields are 0.
        return new AdvancedRetentionPolicy(
            editBean.getAdvancedPolicyId(),
            editBean.getName(),
            editBean.getType(),
            weeklyBean.getKeep(),
            "",
            weeklyBean.isSun(),
            weeklyBean.isMon(),
            weeklyBean.isTue(),
            weeklyBean.isWed(),
            weeklyBean.isThu(),
            weeklyBean.isFri(),
            weeklyBean.isSat(),
            0,
            0,
            0,
            0
        );
    }
	/**
	 * Builds a monthly policy from the bean. A null bean, a type other than "MONTHLY" or a missing
	 * monthly part all yield a default policy instead of null. Month and year are always 0 and the
	 * seven flags always false.
	 */
	private static AdvancedRetentionPolicy getMonthlyAdvancedRetentionPolicy(EditAdvancedPolicyBean editAdvancedPolicyBean)
	{
		if (editAdvancedPolicyBean == null) return new AdvancedRetentionPolicy();

		if (!"MONTHLY".equals(editAdvancedPolicyBean.getType())) return new AdvancedRetentionPolicy();

		EditAdvancedPolicyBean.MonthlyBean monthlyBean = editAdvancedPolicyBean.getMonthly();
		if (monthlyBean == null) return new AdvancedRetentionPolicy();

		AdvancedRetentionPolicy advancedRetentionPolicy = new AdvancedRetentionPolicy(
				editAdvancedPolicyBean.getAdvancedPolicyId(),
				editAdvancedPolicyBean.getName(),
				editAdvancedPolicyBean.getType(),
				monthlyBean.getKeep(),
				monthlyBean.getDateType(),
				false,
				false,
				false,
				false,
				false,
				false,
				false,
				monthlyBean.getDay(),
				monthlyBean.getWeek(),
				0, // Month
				0); // Year

		return advancedRetentionPolicy;
	}
	
	/**
	 * Quarterly counterpart. It also passes the month, but the year stays 0.
	 */
	private static AdvancedRetentionPolicy getQuarterlyAdvancedRetentionPolicy(EditAdvancedPolicyBean editAdvancedPolicyBean)
	{
		if (editAdvancedPolicyBean == null) return new AdvancedRetentionPolicy();

		if (!"QUARTERLY".equals(editAdvancedPolicyBean.getType())) return new AdvancedRetentionPolicy();
		
		EditAdvancedPolicyBean.QuarterlyBean quarterlyBean = editAdvancedPolicyBean.getQuarterly();
		if (quarterlyBean == null) return new AdvancedRetentionPolicy();
		
		AdvancedRetentionPolicy advancedRetentionPolicy = new AdvancedRetentionPolicy(
				editAdvancedPolicyBean.getAdvancedPolicyId(),
				editAdvancedPolicyBean.getName(),
				editAdvancedPolicyBean.getType(),
				quarterlyBean.getKeep(),
				quarterlyBean.getDateType(),
				false,
				false,
				false,
				false,
				false,
				false,
				false,
				quarterlyBean.getDay(),
				quarterlyBean.getWeek(),
				quarterlyBean.getMonth(),
				0); // Year

		return advancedRetentionPolicy;
	}
	/**
	 * Yearly counterpart with day, week and month. The year stays 0.
	 */
	private static AdvancedRetentionPolicy getYearlyAdvancedRetentionPolicy(EditAdvancedPolicyBean editAdvancedPolicyBean)
	{
		if (editAdvancedPolicyBean == null) return new AdvancedRetentionPolicy();

		if (!"YEARLY".equals(editAdvancedPolicyBean.getType())) return new AdvancedRetentionPolicy();
		
		EditAdvancedPolicyBean.YearlyBean yearlyBean = editAdvancedPolicyBean.getYearly();
		if (yearlyBean == null) return new AdvancedRetentionPolicy();
		
		String dateType = yearlyBean.getDateType();
		// A yearly date type of WEEK_OF_YEAR replaces the bean's ordinary date type. Any other
		// yearly date type leaves getDateType in force.
		if ("WEEK_OF_YEAR".equals(yearlyBean.getYearlyDateType()))
		{
			dateType = yearlyBean.getYearlyDateType();
		}
		
		AdvancedRetentionPolicy advancedRetentionPolicy = new AdvancedRetentionPolicy(
				editAdvancedPolicyBean.getAdvancedPolicyId(),
				editAdvancedPolicyBean.getName(),
				editAdvancedPolicyBean.getType(),
				yearlyBean.getKeep(),
				dateType,
				false,
				false,
				false,
				false,
				false,
				false,
				false,
				yearlyBean.getDay(),
				yearlyBean.getWeek(),
				yearlyBean.getMonth(),
				0); // Year

		return advancedRetentionPolicy;
	}
	/**
	 * Custom counterpart. It returns the default policy unless the type is "CUSTOM".
	 */
	private static AdvancedRetentionPolicy getCustomAdvancedRetentionPolicy(EditAdvancedPolicyBean editAdvancedPolicyBean)
	{
		if (editAdvancedPolicyBean == null) return new AdvancedRetentionPolicy();

		if (!"CUSTOM".equals(editAdvancedPolicyBean.getType())) return new AdvancedRetentionPolicy();

		EditAdvancedPolicyBean.CustomBean customBean = editAdvancedPolicyBean.getCustom();
		if (customBean == null) return new AdvancedRetentionPolicy();

		String dateType = customBean.getDateType();
		// Same WEEK_OF_YEAR override as the yearly policy.
		if ("WEEK_OF_YEAR".equals(customBean.getYearlyDateType()))
		{
			dateType = customBean.getYearlyDateType();
		}

		AdvancedRetentionPolicy advancedRetentionPolicy = new AdvancedRetentionPolicy(
				editAdvancedPolicyBean.getAdvancedPolicyId(),
				editAdvancedPolicyBean.getName(),
				editAdvancedPolicyBean.getType(),
				0, // keep
				dateType,
				false,
				false,
				false,
				false,
				false,
				false,
				false,
				customBean.getDay(),
				customBean.getWeek(),
				customBean.getMonth(),
				customBean.getYear());

		return advancedRetentionPolicy;
	}
	/**
	 * Applies the submitted pre and post command lists to the backup set in place. A null argument
	 * leaves the set unchanged.
	 */
	private static void updateCommandList(EditCommandsBean editCommandsBean, BackupSet backupSet)
	{
		if (editCommandsBean == null || backupSet == null) return;

		updateCommandList("pre", editCommandsBean.getEditPreCommandBeanList(), backupSet);
		updateCommandList("post", editCommandsBean.getEditPostCommandBeanList(), backupSet);
	}
	/**
	 * Only "pre" and "post" select a stored list. Any other type leaves commandList null and
	 * returns without changes.
	 */
	private static void updateCommandList(String type, ArrayList<EditCommandBean> editCommandBeanList, BackupSet backupSet)
	{
		if (type == null || "".equals(type)) return;
		
		if (editCommandBeanList == null || backupSet == null) return;
		
		ArrayList<Command> commandList = null;
		if ("pre".equals(type))
		{
			commandList = backupSet.getPreCommandList();
		}
		else if ("post".equals(type))
		{
			commandList = backupSet.getPostCommandList();
		}
		if (commandList == null) return;
		
		// Snapshot of the stored commands as edit beans. Each id matched below is removed from it,
		// so whatever is left after the loop is the set of stored commands no longer submitted and
		// is deleted.
		ArrayList<EditCommandBean> newEditCommandBeanList = EditUser.getEditCommandBeanList(false, commandList, type);
		
		// update and addition
		Command command = null;
		EditCommandBean temp = null;
		boolean found = false;
		for (EditCommandBean editCommandBean : editCommandBeanList)
		{
			// Read-only beans are skipped, so they are neither updated nor added, and their ids
			// are never removed from the snapshot here.
			if (editCommandBean.isReadOnly()) continue;
			
			found = false;
			
			// getCommand never returns null for a non-null bean, so this skip only guards a null
			// entry.
			command = getCommand(editCommandBean);
			if (command == null) continue;

			for (Iterator<EditCommandBean> iterator = newEditCommandBeanList.iterator();  iterator.hasNext();)
			{
				temp = iterator.next();

				// Matching is by command id only. A submitted id missing from the snapshot is
				// treated as a new command and added.
				if (temp.getCommandId().equals(editCommandBean.getCommandId()))
				{
					found = true;
					iterator.remove();
					break;
				}
			}
				
			// The id exists both in the submission and in storage, so the stored command is looked
			// up and clone is applied with it. A lookup that throws ElementNotFoundExpt leaves it
			// null and the entry is skipped.
			if (found)
			{
				Command origCommand = null;
				try
				{
					if ("pre".equals(type))
					{
						origCommand = backupSet.getPreCommand(command.getID());
					}
					else if ("post".equals(type))
					{
						origCommand = backupSet.getPostCommand(command.getID());
					}
				}
				catch (SettingRuntimeException.ElementNotFoundExpt expt) { }
				
				if (origCommand == null) continue;
				command.clone(origCommand);
			}
			else
			{
				if ("pre".equals(type))
				{
					backupSet.addPreCommand(command);
				}
				else if ("post".equals(type))
				{
					backupSet.addPostCommand(command);
				}
			}
		}
		
		// deletion
		Command origCommand = null;
		// Only snapshot entries that no submitted bean claimed remain here. Each one is looked up
		// again and removed, and ids already gone are ignored.
		for (EditCommandBean editCommandBean : newEditCommandBeanList)
		{
			origCommand = null;
			
			try
			{
				if ("pre".equals(type))
				{
					origCommand = backupSet.getPreCommand(editCommandBean.getCommandId());
				}
				else if ("post".equals(type))
				{
					origCommand = backupSet.getPostCommand(editCommandBean.getCommandId());
				}
			}
			catch (SettingRuntimeException.ElementNotFoundExpt expt) { }
			
			if (origCommand == null) continue;
			
			if ("pre".equals(type))
			{
				backupSet.removePreCommand(origCommand);
			}
			else if ("post".equals(type))
			{
				backupSet.removePostCommand(origCommand);
			}
		}
	}
	/**
	 * A null bean gives an empty Command rather than null.
	 */
	private static Command getCommand(EditCommandBean editCommandBean)
	{
		if (editCommandBean == null) return new Command();
		
		return new Command(
				editCommandBean.getCommandId(),
				editCommandBean.getName(),
				editCommandBean.getCommand(),
				editCommandBean.getWorkingDir(),
				editCommandBean.getType());
	}
	/**
	 * Converts all non-read-only beans. The list and its elements must be non-null, since neither
	 * is checked.
	 */
	static ArrayList<Command> getCommandList(ArrayList<EditCommandBean> editCommandBeanList)
	{
		ArrayList<Command> commandList = new ArrayList<Command>();
		Command command = null;
		for (EditCommandBean editCommandBean : editCommandBeanList)
		{
			if (editCommandBean.isReadOnly()) continue;
			
			command = getCommand(editCommandBean);
			commandList.add(command);
		}
		
		return commandList;
	}
	/**
	 * Always returns a new settings object, left at defaults when the bean is null.
	 */
	public static ReminderSettings getReminderSettings(EditReminderBean editReminderBean)
	{
		ReminderSettings reminderSettings = new ReminderSettings();
		
		if (editReminderBean == null) return reminderSettings;

		updateReminder(editReminderBean, reminderSettings);

		return reminderSettings;
	}
	private static void updateReminder(EditReminderBean editReminderBean, ReminderSettings reminderSettings)
	{
		if (editReminderBean == null || reminderSettings == null) return;
		
		// A read-only reminder bean copies only the computer names of enabled reminders and never
		// changes the enabled flags or intervals. Both sub-beans and their computer names must be
		// non-null on this path.
		if (editReminderBean.isReadOnly())
		{
			// read-only: only the computer names of enabled reminders are copied
			if (editReminderBean.getLogoutReminder().isEnable())
			{
				reminderSettings.setLogoutBackupReminderComputerName(editReminderBean.getLogoutReminder().getComputerName().getValue());
			}
			
			if (editReminderBean.getOfflineBackup().isEnable())
			{
				reminderSettings.setOfflineBackupReminderComputerName(editReminderBean.getOfflineBackup().getComputerName().getValue());
			}
			
			return;
		}

		updateLogoutReminder(editReminderBean.getLogoutReminder(), reminderSettings);
		updateOfflineBackupReminder(editReminderBean.getOfflineBackup(), reminderSettings);
	}
	private static void updateLogoutReminder(EditReminderBean.LogoutReminderBean editLogoutReminderBean, ReminderSettings reminderSettings)
	{
		if (editLogoutReminderBean == null || reminderSettings == null) return;

		reminderSettings.setLogoutBackupReminderEnabled(editLogoutReminderBean.isEnable());
		// getComputerName must not return null.
		reminderSettings.setLogoutBackupReminderComputerName(editLogoutReminderBean.getComputerName().getValue());
	}
	private static void updateOfflineBackupReminder(EditReminderBean.OfflineBackupBean editOfflineBackupBean, ReminderSettings reminderSettings)
	{
		if (editOfflineBackupBean == null || reminderSettings == null) return;

		reminderSettings.setOfflineBackupEnabled(editOfflineBackupBean.isEnable());
		reminderSettings.setOfflineBackupReminderComputerName(editOfflineBackupBean.getComputerName().getValue());
		reminderSettings.setBackupIntervalDay(editOfflineBackupBean.getBackupIntervalDay());
		reminderSettings.setBackupIntervalHour(editOfflineBackupBean.getBackupIntervalHour());
		reminderSettings.setOfflineNotificationDay(editOfflineBackupBean.getNotificationDay());
		reminderSettings.setShowOfflineBackupReminder(editOfflineBackupBean.isShowReminder());
	}
	/**
	 * Always returns a new settings object. Because its control list starts out as new, every
	 * submitted control is added rather than matched.
	 */
	public static BandwidthControlSettings getBandwidthControlSettings(HttpServletRequest request, EditBandwidthControlsBean editBandwidthControlsBean)
	{
		BandwidthControlSettings bandwidthControlSettings = new BandwidthControlSettings();
		
		if (editBandwidthControlsBean == null) return bandwidthControlSettings;

		updateBandwidthControl(editBandwidthControlsBean, request, bandwidthControlSettings);

		return bandwidthControlSettings;
	}
	private static void updateBandwidthControl(EditBandwidthControlsBean editBandwidthControlsBean, HttpServletRequest request, BandwidthControlSettings bandwidthControlSettings)
	{
		// The read-only check comes before the null checks on request and settings, so a read-only
		// bean never touches the settings.
		if (editBandwidthControlsBean == null) return;
		
		if (editBandwidthControlsBean.isReadOnly()) return;
		
		if (request == null || bandwidthControlSettings == null) return;
		
		bandwidthControlSettings.setEnabled(editBandwidthControlsBean.isEnable());
		bandwidthControlSettings.setMode(editBandwidthControlsBean.getMode());
		
		ArrayList<BandwidthControl> bandwidthControlList = bandwidthControlSettings.getBandwidthControlList();
		
		// Same merge as for commands: a snapshot of the stored controls, with matched ids removed,
		// and the remainder deleted. Unlike commands, no per-entry read-only skip applies. A
		// read-only container returns before anything changes.
		ArrayList<EditBandwidthControlBean> newEditBandwidthControlBeanList = EditUser.getEditBandwidthControlBeanList(false, bandwidthControlList, request);
		BandwidthControl bandwidthControl = null;
		EditBandwidthControlBean temp = null;
		boolean found = false;
		for (EditBandwidthControlBean editBandwidthControlBean : editBandwidthControlsBean.getEditBandwidthControlBeanList())
		{
			found = false;
			
			// A null result means the type was neither "always" nor "only", or an "only" entry
			// lacked a from or to time. Such entries are neither added nor matched, so a stored
			// entry with that id would be deleted below.
			bandwidthControl = getBandwidthControl(editBandwidthControlBean);
			if (bandwidthControl == null) continue;
			
			for (Iterator<EditBandwidthControlBean> iterator = newEditBandwidthControlBeanList.iterator(); iterator.hasNext();)
			{
				temp = iterator.next();
				
				if (temp.getBandwidthControlId().equals(editBandwidthControlBean.getBandwidthControlId()))
				{
					found = true;
					iterator.remove();
					break;
				}
			}
			
			if (found)
			{
				BandwidthControl origBandwidthControl = null;
				try
				{
					origBandwidthControl = bandwidthControlSettings.getBandwidthControl(bandwidthControl.getID());
				}
				catch (SettingRuntimeException.ElementNotFoundExpt expt) { }
				
				if (origBandwidthControl == null) continue;
				bandwidthControl.clone(origBandwidthControl);
			}
			else
			{
				bandwidthControlSettings.addBandwidthControl(bandwidthControl);
			}
		}
		
		// deletion
		BandwidthControl origBandwidthControl = null;
		for (EditBandwidthControlBean editBandwidthControlBean : newEditBandwidthControlBeanList)
		{
			origBandwidthControl = null;
			
			try
			{
				origBandwidthControl = bandwidthControlSettings.getBandwidthControl(editBandwidthControlBean.getBandwidthControlId());
			}
			catch (SettingRuntimeException.ElementNotFoundExpt expt) { }
			
			if (origBandwidthControl == null) continue;
			
			bandwidthControlSettings.removeBandwidthControl(origBandwidthControl);
		}
	}
	/**
	 * Returns null for unknown types and for an "only" entry that is missing a time.
	 */
	private static BandwidthControl getBandwidthControl(EditBandwidthControlBean editBandwidthControlBean)
	{
		if (editBandwidthControlBean == null) return null;

		BandwidthControl bandwidthControl = null;
		// "always" has no time window, so all six day, hour and minute fields are zero.
		if ("always".equals(editBandwidthControlBean.getType()))
		{
			bandwidthControl = new BandwidthControl(
					editBandwidthControlBean.getBandwidthControlId(),
					editBandwidthControlBean.getName(),
					0,
					0,
					0,
					0,
					0,
					0,
					getBandwidthControlMaxTransfer(editBandwidthControlBean.getMaxTransfer(), editBandwidthControlBean.getMaxTransferUnit()));
		}
		else if ("only".equals(editBandwidthControlBean.getType()))
		{
			EditBandwidthControlBean.TimeBean fromTimeBean = editBandwidthControlBean.getFrom();
			EditBandwidthControlBean.TimeBean toTimeBean = editBandwidthControlBean.getTo();
			
			if (fromTimeBean == null || toTimeBean == null) return null;
			
			bandwidthControl = new BandwidthControl(
					editBandwidthControlBean.getBandwidthControlId(),
					editBandwidthControlBean.getName(),
					fromTimeBean.getDay(),
					fromTimeBean.getHour(),
					fromTimeBean.getMinute(),
					toTimeBean.getDay(),
					toTimeBean.getHour(),
					toTimeBean.getMinute(),
					getBandwidthControlMaxTransfer(editBandwidthControlBean.getMaxTransfer(), editBandwidthControlBean.getMaxTransferUnit()));
		}

		return bandwidthControl;
	}
	/**
	 * Converts a limit to bytes using binary units. For example, 5 with "M" gives 5 * 1048576 =
	 * 5242880. Any other unit, including null, yields 0. Large values multiply in long with no
	 * overflow check.
	 */
	private static long getBandwidthControlMaxTransfer(long maxTransfer, String unit)
	{
		if ("G".equals(unit))
		{
			return maxTransfer * 1073741824L; // 1024*1024*1024
		} 
		else if ("M".equals(unit))
		{
			return maxTransfer * 1048576L; // 1024*1024
		} 
		else if ("K".equals(unit))
		{
			return maxTransfer * 1024L; // 1024
		}

		// default
		return 0L;
	}
	private static void updateAllowedIPList(EditAllowedIPsBean editAllowedIPsBean, BackupSet backupSet)
	{
		if (editAllowedIPsBean == null || backupSet == null) return;
		
		// Same merge pattern: the snapshot of stored IPs shrinks as ids match, and leftovers are
		// removed from the backup set.
		ArrayList<AllowedIP> allowedIPList = backupSet.getAllowedIPList();
		ArrayList<EditAllowedIPBean> newEditAllowedIPBeanList = EditUser.getEditAllowedIPBeanList(false, allowedIPList);
		AllowedIP allowedIP = null;
		EditAllowedIPBean temp = null;
		boolean found = false;
		for (EditAllowedIPBean editAllowedIPBean : editAllowedIPsBean.getEditAllowedIPBeanList())
		{
			if (editAllowedIPBean.isReadOnly()) continue;
			
			found = false;
			
			// getAllowedIP never returns null, so there is no skip here, unlike the bandwidth
			// path.
			allowedIP = getAllowedIP(editAllowedIPBean);
			
			for (Iterator<EditAllowedIPBean> iterator = newEditAllowedIPBeanList.iterator(); iterator.hasNext();)
			{
				temp = iterator.next();
				
				if (temp.getAllowedIPId().equals(editAllowedIPBean.getAllowedIPId()))
				{
					found = true;
					iterator.remove();
					break;
				}
			}
			
			if (found)
			{
				AllowedIP origAllowedIP = null;
				try
				{
					origAllowedIP = backupSet.getAllowedIP(allowedIP.getID());
				}
				catch (SettingRuntimeException.ElementNotFoundExpt expt) { }
				
				if (origAllowedIP == null) continue;
				allowedIP.clone(origAllowedIP);
			}
			else
			{
				backupSet.addAllowedIP(allowedIP);
			}
		}
		
		// deletion
		AllowedIP origAllowedIP = null;
		for (EditAllowedIPBean editAllowedIPBean : newEditAllowedIPBeanList)
		{
			origAllowedIP = null;
			
			try
			{
				origAllowedIP = backupSet.getAllowedIP(editAllowedIPBean.getAllowedIPId());
			}
			catch (SettingRuntimeException.ElementNotFoundExpt expt) { }
			
			if (origAllowedIP == null) continue;
			
			backupSet.removeAllowedIP(origAllowedIP);
		}
	}
	/**
	 * A null bean gives an empty AllowedIP rather than null.
	 */
	private static AllowedIP getAllowedIP(EditAllowedIPBean editAllowedIPBean)
	{
		if (editAllowedIPBean == null) return new AllowedIP();
		
		return new AllowedIP(editAllowedIPBean.getAllowedIPId(), editAllowedIPBean.getFrom(), editAllowedIPBean.getTo());
	}
	/**
	 * Returns a new list of the non-read-only entries, empty when the bean or its list is null.
	 */
	static ArrayList<AllowedIP> getAllowedIPList(EditAllowedIPsBean editAllowedIPsBean)
	{
		ArrayList<AllowedIP> allowedIPList = new ArrayList<AllowedIP>();
		
		if (editAllowedIPsBean == null || editAllowedIPsBean.getEditAllowedIPBeanList() == null) return allowedIPList;
		
		for (EditAllowedIPBean editAllowedIPBean : editAllowedIPsBean.getEditAllowedIPBeanList())
		{
			if (editAllowedIPBean.isReadOnly()) continue;
			
			allowedIPList.add(getAllowedIP(editAllowedIPBean));
		}
		
		return allowedIPList;
	}
	/**
	 * Each sub-update checks its own bean for null, so a missing section leaves that setting
	 * unchanged.
	 */
	private static void updateOthers(EditOthersBean editOthersBean, BackupSet backupSet)
	{
		if (editOthersBean == null || backupSet == null) return;

		updateTempDir(editOthersBean.getTempDir(), backupSet);
		updateFollowLink(editOthersBean.getFollowLink(), backupSet);
		updateVolumeShadowCopy(editOthersBean.getVolumeShadowCopy(), backupSet);
		updateFilePermissions(editOthersBean.getFilePermissions(), backupSet);
		updateCompressions(editOthersBean.getCompressions(), backupSet);
		updateArchivedLogDeletion(editOthersBean.getArchivedLogDeletion(), backupSet);
	}
	/**
	 * The temp directory has no read-only check, unlike the other sub-updates.
	 */
	private static void updateTempDir(EditOthersBean.TempDirBean editTempDirBean, BackupSet backupSet)
	{
		if (editTempDirBean == null || backupSet == null) return;

		backupSet.setWorkingDir(editTempDirBean.getPath());
		backupSet.setDeleteTempFile(editTempDirBean.isRemove());
	}
	private static void updateFollowLink(EditOthersBean.FollowLinkBean editFollowLinkBean, BackupSet backupSet)
	{
		if (editFollowLinkBean == null || editFollowLinkBean.isReadOnly() || backupSet == null) return;

		backupSet.setFollowLink(editFollowLinkBean.isEnable());
	}
	private static void updateVolumeShadowCopy(EditOthersBean.VolumeShadowCopyBean editVolumeShadowCopyBean, BackupSet backupSet)
	{
		if (editVolumeShadowCopyBean == null || editVolumeShadowCopyBean.isReadOnly() || backupSet == null) return;

		backupSet.setShadowCopyEnabled(editVolumeShadowCopyBean.isEnable());
	}
	private static void updateFilePermissions(EditOthersBean.FilePermissionsBean editFilePermissionsBean, BackupSet backupSet)
	{
		if (editFilePermissionsBean == null || editFilePermissionsBean.isReadOnly() || backupSet == null) return;

		backupSet.setUploadPermission(editFilePermissionsBean.isEnable());
	}
	private static void updateCompressions(EditOthersBean.CompressionsBean editCompressionsBean, BackupSet backupSet)
	{
		if (editCompressionsBean == null || editCompressionsBean.isReadOnly() || backupSet == null) return;

		backupSet.setCompressType(editCompressionsBean.getType());
	}
	private static void updateArchivedLogDeletion(EditOthersBean.ArchivedLogDeletionBean editArchivedLogDeletionBean, BackupSet backupSet)
	{
		if (editArchivedLogDeletionBean == null || editArchivedLogDeletionBean.isReadOnly() || backupSet == null) return;

		String type = backupSet.getType();
		// Archived log retention applies only to this backup set type. Other types are left
		// untouched.
		if (!"Oracle Database Server".equals(type)) return;
		
		// -1 is written when deletion is disabled. Otherwise the submitted day count is written.
		backupSet.setLogRetentionDays(editArchivedLogDeletionBean.isEnable() ? editArchivedLogDeletionBean.getDays() : -1);
	}
	/**
	 * A null bean gives default encryption settings.
	 */
	public static EncryptionSettings getEncryptionSettings(EditOthersBean.EncryptionBean editEncryptionBean)
	{
		if (editEncryptionBean == null) return new EncryptionSettings();
		
		return new EncryptionSettings(
				editEncryptionBean.getAlgorithm(),
				editEncryptionBean.getMethod(),
				editEncryptionBean.getKey(),
				Integer.parseInt(editEncryptionBean.getLength()),
				editEncryptionBean.getType());
	}
    /**
     * Shows the users, user groups and policies of the access page.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
    {
        String username = "";

        Admin admin = (Admin)request.getSession().getAttribute("system");
        if (admin == null)
            return getActionForward(mapping, "system-logon", request, response);

        // Admin login by ordinary user
        if (!admin.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) ||
            !StringUtil.normalizePassword(admin.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
            username = admin.getUserName();

        ShowAccessBean demoForm = (ShowAccessBean)form;
        setRightButtons(request, admin, demoForm);

        try
        {
        	// The form's own trigger runs first, then the user list, the policy list and the user
        	// group list. The first one that returns a forward ends the request before any list is
        	// rebuilt.
        	ActionForward actionForward = getActionForward(INSTANCE, demoForm, mapping, request, response);
         	if (isForward(actionForward)) return actionForward;
         	
            ListUsersBean listUsers = demoForm.getListUsers();
            
            actionForward = getActionForward(INSTANCE, listUsers, mapping, request, response);
            if (isForward(actionForward)) return actionForward;
            
        	actionForward = getActionForward(INSTANCE, demoForm.getListPolicies(), mapping, request, response);
        	if (isForward(actionForward)) return actionForward;
         	
         	HashSet<String> userIds = (HashSet<String>)ServerContext.getUserManager().getUserIDs(false);
	        actionForward = handleUserGroupCallTrigger(demoForm, userIds, mapping, request, response);
	        if (isForward(actionForward)) return actionForward;
	        
	        // A trigger can ask for a null forward, which means the response is already handled.
	        // The flag is cleared so the next request renders the page normally.
	        if (demoForm.isReturnNullActionFwd())
	        {
	           demoForm.setReturnNullActionFwd(false);
	           return null;
	        }
            
            // The error message lives through one more request and is cleared on the one after.
            // This lets a message set by a trigger appear once, then go away.
            if (demoForm.isResetErrorMessage())
            {
                demoForm.setErrorMessage("");
                demoForm.setResetErrorMessage(false);
            }
            else
                demoForm.setResetErrorMessage(true);
            
          
            listUsers(admin, userIds, request, demoForm);

             
            listUserGroups(userIds, request, demoForm, admin);

            // Active Directory values are loaded only when the form asks for it. The flag is then
            // cleared so later edits are not overwritten on each request.
            if (demoForm.getLoadValues())
            {
                editActiveDirectory(demoForm);
                demoForm.setLoadValues(false);
            }
            
            listPolicies(demoForm, request, admin);

            setPrivileges(request, Logon.getUserPrivilegeList(admin));

            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            e.printStackTrace();

            ServerContext.getSystemLogger().logException(e, "", username, SystemLog.Type.GUIConfigError);

            return getActionForward(mapping, "failure", request, response);
        }
    }
    private void setRightButtons(HttpServletRequest request, Admin admin, ShowAccessBean demoForm)
    {
        // Read-only admins get no save button, except the USER_ONLY_RESELLER type, which keeps the
        // full set like other admins. A help button is added only when help is shown for this
        // request.
        if (admin.isReadOnly() && !Admin$Type.USER_ONLY_RESELLER.equals(admin.getType()))
        {
        	if (HelpManager.isShowHelp(request))
        		demoForm.setRightButtons(ShowAccessBean.emptyCancelHelpButtons);
        	else 
        		demoForm.setRightButtons(ShowAccessBean.emptyCancelButtons);
        }
        else
        {
        	if (HelpManager.isShowHelp(request))
        		demoForm.setRightButtons(ShowAccessBean.saveCancelHelpButtons);
        	else
        		demoForm.setRightButtons(ShowAccessBean.saveCancelButtons);
        }
    }
    private ActionForward handleUserGroupCallTrigger(ShowAccessBean demoForm, HashSet<String> userIds, ActionMapping mapping,
        HttpServletRequest request, HttpServletResponse response)
    {
        // With any argument missing, null is returned so the caller carries on with the normal
        // page flow.
        if (demoForm == null || userIds == null || mapping == null || request == null || response == null)
            return null;

        ListUserGroupsBean listUserGroups = demoForm.getListUserGroups();
        if (listUserGroups == null)
            return null;

        ActionForward actionForward = getActionForward(INSTANCE, listUserGroups, mapping, request, response);
        if (isForward(actionForward)) return actionForward;

        // The group list is rebuilt and the page returned early only when the selected view or
        // page number has changed since the last request.
        if (listUserGroups.getSelectViewId() != listUserGroups.getPrevViewId() ||
            listUserGroups.getCurrentPage() != listUserGroups.getPrevPage())
        {
            listUserGroups(userIds, request, demoForm, (Admin)request.getSession().getAttribute("system"));
            return getActionForward(mapping, "success", request, response);
        }

        return null;
    }
    private void listUsers(Admin admin, HashSet<String> userIds, HttpServletRequest req,
        ShowAccessBean demoForm)
    {
        if (userIds == null || req == null || demoForm == null)
            return;

        ListUsersBean listUsers = demoForm.getListUsers();
        if (listUsers == null || listUsers.getRequest() == null)
        {
            listUsers = new ListUsersBean(req);
            demoForm.setListUsers(listUsers);
        }

        // Read-only admins, apart from USER_ONLY_RESELLER, get only export buttons. Resellers get
        // the compact toolbar.
        if (admin.isReadOnly() && !Admin$Type.USER_ONLY_RESELLER.equals(admin.getType()))
            listUsers.setCustomButtons(ListUsersBean.exportButtons);
        else if (admin.isReseller())
            listUsers.setCustomButtons(ListUsersBean.compactToolbarButtons);
        else
            listUsers.setCustomButtons(ListUsersBean.toolbarButtons);

        MonitorViewHelper.bindSessionAdmin(listUsers.getCurrentView(), req);

        CbsFileUtil.loadUserFilters(listUsers);
        
        ArrayList<EditUserBean> editUserBeanList = demoForm.getEditUserBeanList();
        if (editUserBeanList == null)
        {
            editUserBeanList = new ArrayList<EditUserBean>();
            demoForm.setEditUserBeanList(editUserBeanList);
        }

        // The user beans are rebuilt from the user store only when a reload is asked for.
        // Otherwise the list cached on the form is reused.
        if (demoForm.isReloadUserList())
        {
 
            getEditUserBeanList(admin, userIds, req, demoForm);
            editUserBeanList = demoForm.getEditUserBeanList();
        }

        // Sorting by login name gives a stable order, so the page windows line up from one request
        // to the next. The user IDs come from a HashSet, which has no fixed order.
        Collections.sort(editUserBeanList, Comparators.loginNameComparator);

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>(
            listUsers.getCurrentView().getItemsPerPage());

        // Index range of the rows shown on the current page
        int start = listUsers.getCurrentView().getItemsPerPage() * (listUsers.getCurrentPage() - 1);
        int end = start + listUsers.getCurrentView().getItemsPerPage();
        int counter = 0;

        boolean trialUserFilter = isTrialUserFilter(listUsers);
        for (EditUserBean editUserBean : editUserBeanList)
        {
        	EditUserProfileBean userProfile = editUserBean.getUserProfile();

            if (isFilterUser(userProfile, listUsers))
                continue;

            // Users outside the page window still raise the counter, because the total page count
            // below needs the full number of filtered users.
            if (counter >= start && counter < end)
            {
                if (trialUserFilter)
                {
                    addTrialUserRow(userProfile, rows, req);
                }
                else
                {
                    addUserRow(userProfile, rows, req);
                }

                counter++;
                continue;
            }

            counter++;
        }

        // This rounds the page count up. For example, 41 filtered users at 20 per page gives 3
        // pages, and 40 gives 2. With no matching users the count is 0.
        if (counter % listUsers.getCurrentView().getItemsPerPage() == 0)
            listUsers.setTotalPages(counter / listUsers.getCurrentView().getItemsPerPage());
        else
            listUsers.setTotalPages((counter / listUsers.getCurrentView().getItemsPerPage()) + 1);

        // This replaces the current view with a default one that keeps the same criteria. It runs
        // after the rows are built, so this request's paging used the old view's page size.
        listUsers.setCurrentView(ListUsersView.createDefaultView(trialUserFilter, req, listUsers.getCurrentView().getCriteria()));

        listUsers.setRows(rows);
        listUsers.setViews(ListUsersView.listUsers(null));
    }
    /*
   This method gets all the necessary objects needed to create the EditUserBean.
   In this implementation, it is used to populate EditUserBeanList
    */
    public static void getEditUserBeanList(LoginContext context, HashSet<String> userIds,
        HttpServletRequest req, ShowAccessBean demoForm)
    {
        if (context == null || userIds == null || req == null || demoForm == null)
            return;

        // A fresh list is put on the form before the loop, so a reload never keeps beans from an
        // earlier load. If there are no user IDs, the result is an empty list.
        ArrayList<EditUserBean> editUserBeanList = new ArrayList<EditUserBean>(userIds.size());
        demoForm.setEditUserBeanList(editUserBeanList);

        for (String userId : userIds)
        {
            User user = null;
            try
            {
                user = ServerContext.getUserManager().getUser(userId);
            }
            catch(Exception e)
            {
                ServerContext.getSystemLogger().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                continue;
            }

            // Users the admin should not see, judged by owner, are left out here, before any
            // policy or profile work is done for them.
            if (isSkip((Admin)context, user.getOwner()))
                continue;

            // The policy list comes from the user's groups. It decides the encryption key, host
            // limit and shared quota values below.
            PolicyList policyList = PolicyHelper.loadPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false);

            EditUserBean editUserBean = new EditUserBean();
            getEditUserProfileBean(context.getUserName(), req, user, policyList, editUserBean);
            getEditSettingsBean(user, editUserBean);
            editUserBeanList.add(editUserBean);
        }
    }
    
    private static void getEditUserProfileBean(String userInfo, HttpServletRequest req,
    	User user, PolicyList policyList, EditUserBean editUserBean)
    {
        if (userInfo == null || user == null || editUserBean == null)
            return;

        EditUserProfileBean demoForm = editUserBean.getUserProfile();
        if (demoForm == null)
        {
            demoForm = new EditUserProfileBean();
            editUserBean.setUserProfile(demoForm);
        }

        demoForm.setId(user.getID());
        demoForm.setLoginName(user.getName());
        demoForm.setOwner(user.getOwner());
        demoForm.setHostName(user.getHostname());
        demoForm.setAlias(user.getAlias());
        demoForm.setPassword(user.getPassword());
        demoForm.setNewPassword("");
        // The password history is cloned so that edits to the form do not change the array held by
        // the user object.
        demoForm.setPasswordHistory(user.getPasswordHistory().clone());
        demoForm.setHomeDirectory(user.getHomeDir());
        demoForm.setType(user.getType());

        setSuspendAt(user.getUserSuspendSettings(), demoForm);
        setStatus(user.getStatus(), user.getUserLockSettings(), demoForm);
        setEncryptionKeySettings(user.isUploadEncryptionKey(), policyList, demoForm);
        demoForm.setLanguage(user.getLanguage());
        demoForm.setTimezone(user.getTimezone());
        demoForm.setNote(user.getNotes());

        ArrayList backupSetList = user.getBackupSetList(policyList, false, true);

        QuotaSettings quotaSettings = QuotaHelper.getQuotaSettings(policyList);
        // When the group policy turns on a shared quota, the shared value replaces the user's own
        // quota, and per-destination quotas are not loaded.
        if (quotaSettings != null && quotaSettings.isEnable() && quotaSettings.isSharedQuotaEnable())
        {
            demoForm.setSharedQuota(true);
            setBackupQuota(quotaSettings.getSharedQuota(), req, demoForm);

        } else
        {
            setBackupQuota(user.getQuota(), req, demoForm);

            setPerDestinationQuota(user.getDestinationQuotaList(),
                user.getAllQuotaCheckDestinations(backupSetList), req, demoForm);
        }

        demoForm.setUsedQuota(user.getUsedQuota(backupSetList));

        demoForm.setClientType(user.getClientType());

        setAddOnModules(user.getModuleSettings(), demoForm, req);

        setHostQuotaSettings(user.isHostQuotaEnabled(), user.getHostQuota(), UsrModuleCheck.getHostCount(user), policyList, demoForm);

        demoForm.setRegistrationDate(user.getRegistrationDate());
        demoForm.setLastLoginTime(user.getLastLoginTime());

        demoForm.setLastBackupStartTime(user.getLastBackupStartTime(backupSetList));
        demoForm.setAccessToken(user.getAccessToken());

        demoForm.setEditContactBeanList(getEditContactBeanList(user.getContactList()));

        demoForm.setUserGroupIDList(getUserGroupIDList(user));

        setOptionLists(req, demoForm);
    }
    private static void setSuspendAt(UserSuspendSettings s, EditUserProfileBean demoForm)
    {
        if(s == null || demoForm == null)
            return;

        // A suspend date that is not set (0 or less) shows as today, so the date field is never
        // empty.
        long date = s.getDate()>0? s.getDate(): System.currentTimeMillis();
        demoForm.setSuspendEnable(s.isEnabled());
        demoForm.setSuspendDate(DateUtil.format(new Date(date), "dd-MMM-yyyy"));
    }
    private static void setStatus(String status, UserLockSettings settings, EditUserProfileBean demoForm)
    {
        // If the status or the lock settings are null, status and locked time stay as they were.
        if(status == null || settings == null || demoForm == null)
            return;
        
        demoForm.setStatus(status);
        demoForm.setLockedTime(settings.getLockedTime());
    }
    public static void setEncryptionKeySettings(boolean bNew, PolicyList policyList, EditUserProfileBean demoForm)
    {
        if(demoForm == null)
            return;
        
        boolean bPolicy = false;
        
        // Policy: encryptionKeySettings.upload
        if (policyList != null )
        {
            Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings",
                new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT));
            // An effective EncryptionKeySettings policy overrides the user's own upload flag. The
            // bPolicy flag marks the value as coming from policy.
            if (key instanceof EncryptionKeySettings)
            {
                EncryptionKeySettings s = (EncryptionKeySettings)key;
                bNew = s.isUpload();
                bPolicy = true;
            }
        }
        
        demoForm.setUploadEncryptionKey(new EditUserProfileBean.UploadEncryptionKey(bNew, bPolicy));
    }
    public static void setHostQuotaSettings(boolean bNew, long maxHostNew, long currentHost, PolicyList policyList, EditUserProfileBean demoForm)
    {
        if(demoForm == null)
            return;

        boolean bPolicy = false;
        // Policy: hostLimitSettings
        if (policyList != null )
        {
            Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings",
                new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT));
            // An effective host limit policy always turns the limit on and replaces the user's
            // maximum. The current host count is kept as passed in.
            if (key instanceof HostLimitSettings)
            {
                HostLimitSettings s = (HostLimitSettings) key;
                bNew = true;
                maxHostNew = s.getMaxHost();
                bPolicy = true;
            }
        }

        demoForm.setHostLimitBean(new EditUserProfileBean.HostLimitBean(bNew, bPolicy, maxHostNew, currentHost));
    }
    private static void setPerDestinationQuota(ArrayList<DestinationQuotaBean> destinationQuotaBeans, ArrayList<AbstractDestination> quotaCheckDestinations,
        HttpServletRequest req, EditUserProfileBean demoForm)
    {
        if (req == null || demoForm == null)
            return;

        demoForm.loadDestinationQuota(destinationQuotaBeans, quotaCheckDestinations, req);
    }
    private static void setBackupQuota(long quota, HttpServletRequest req, EditUserProfileBean demoForm)
    {
        if (req == null || demoForm == null)
            return;

        // Picks the largest unit the quota reaches, so 1610612736 bytes becomes "1.5" with unit
        // 1073741824. Each unit value matches an option value from getQuotaUnitList, so the unit
        // list can select it.
        if (quota >= 1073741824L)
        {
            demoForm.setQuota(Float.toString(quota / ((float)1073741824L)));
            demoForm.setQuotaUnit(Long.toString(1073741824L));
        } else
        if (quota >= 1048576L)
        {
            demoForm.setQuota(Float.toString(quota / ((float)1048576L)));
            demoForm.setQuotaUnit(Long.toString(1048576L));
        } else
        if (quota >= 1024L)
        {
            demoForm.setQuota(Float.toString(quota / ((float)1024L)));
            demoForm.setQuotaUnit(Long.toString(1024L));
        } else
        if (quota >= 0)
        {
            DecimalFormat quotaFormat = new DecimalFormat("#.##########");
            demoForm.setQuota(quotaFormat.format(quota / ((float)1024L)));
            demoForm.setQuotaUnit(Long.toString(1024L));
        } else
        {
            demoForm.setQuota(Long.toString(quota));
            demoForm.setQuotaUnit(Long.toString(1024L));
        }
    }
    public static ArrayList<SelectOption> getQuotaUnitList(HttpServletRequest req)
    {
        ArrayList<SelectOption> quotaOptions = new ArrayList<SelectOption>();
        quotaOptions.add(new SelectOption(
            MessageBundle.getMessage(req, "GLOBAL.Label.GBytes"),
            Long.toString(1073741824L)));
        quotaOptions.add(new SelectOption(
            MessageBundle.getMessage(req, "GLOBAL.Label.MBytes"),
            Long.toString(1048576L)));
        quotaOptions.add(new SelectOption(
            MessageBundle.getMessage(req, "GLOBAL.Label.KBytes"),
            Long.toString(1024L)));
        return quotaOptions;
    }
    private static void setAddOnModules(ModuleSettings settings, EditUserProfileBean demoForm, HttpServletRequest req)
    {
        if(settings == null || demoForm == null)
            return;

        demoForm.setMsExServer(settings.isMSExchangeBackupEnabled());
        demoForm.setMssql(settings.isMSSQLBackupEnabled());
        demoForm.setMysql(settings.isMySQLBackupEnabled());
        demoForm.setOracle(settings.isOracleBackupEnabled());
        demoForm.setLotusDomino(settings.isLotusDominoBackupEnabled());
        demoForm.setLotusNotes(settings.isLotusNotesBackupEnabled());
        demoForm.setMsWinSys(settings.isMSWindowsSystemBackupEnabled());
        demoForm.setMsWinSysState(settings.isMSWindowsSystemStateBackupEnabled());
        demoForm.setVmware(settings.isVMwareBackupEnabled());
        demoForm.setVmwareQuota(settings.getVMwareVMQuota());
        demoForm.setMsHyperV(settings.isMSHyperVBackupEnabled());
        demoForm.setMsHyperVQuota(settings.getMSHyperVVMQuota());
        demoForm.setMsExMail(settings.isMSExchangeMailboxBackupEnabled());
        demoForm.setMsExMailQuota(settings.getMSExMailboxQuota());
        demoForm.setNasClient(settings.isNasClientEnabled());
        demoForm.setShadowProtect(settings.isShadowProtectBackupEnabled());
        demoForm.setVolumeShadowCopy(settings.isShadowCopyEnabled());
        demoForm.setCdp(settings.isCDPEnabled());
        demoForm.setInFileDelta(settings.isInFileDeltaEnabled());

        demoForm.setMsExServerQuotaList(getAddOnModulesQuotaList());
        demoForm.setVmwareQuotaList(getAddOnModulesQuotaList());
        demoForm.setMsHyperVQuotaList(getAddOnModulesQuotaList());
        demoForm.setMsExMailQuotaList(getAddOnModulesQuotaList());

        demoForm.setVmwareQuotaType(settings.getVMwareVMQuotaType());
        demoForm.setMsHyperVQuotaType(settings.getMSHypervVMQuotaType());

        demoForm.setMobile(settings.isMobileEnabled());
        demoForm.setMobileQuota(settings.getMobileQuota());
    }
    private static ArrayList<SelectOption> getAddOnModulesQuotaList()
    {
        ArrayList<SelectOption> quotaList = new ArrayList<SelectOption>();
        quotaList.add(new SelectOption(Integer.toString(0), Integer.toString(0)));
        quotaList.add(new SelectOption(Integer.toString(1), Integer.toString(1)));

        // The options are 0, 1, then steps of 5 up to 100, steps of 10 from 110 to 200, and steps
        // of 50 from 250 to 600. That makes 40 entries, and each label equals its value.
        for (int i = 5; i <= 100; i+=5)
            quotaList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        for (int i = 110; i <= 200; i+=10)
            quotaList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        for (int i = 250; i <= 600; i+=50)
            quotaList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));

        return quotaList;
    }
    public static ArrayList<SelectOption> getQuotaTypeList(HttpServletRequest req)
    {
        ArrayList<SelectOption> quotaOptions = new ArrayList<SelectOption>();
        quotaOptions.add(new SelectOption(MessageBundle.getMessage(req, "GLOBAL.UserProfile.GuestVMHostType"), "GUESTVM"));
        quotaOptions.add(new SelectOption(MessageBundle.getMessage(req, "GLOBAL.UserProfile.SocketType"), "SOCKET"));

        return quotaOptions;
    }
    public static void setOptionLists(HttpServletRequest req, EditUserProfileBean demoForm)
    {
        if (req == null || demoForm == null)
            return;

        demoForm.setQuotaUnitList(getQuotaUnitList(req));

        demoForm.setLanguageList(getLanguageList(req));

        demoForm.setTimezoneList(Util.getTimeZoneList());

        demoForm.setVmwareQuotaTypeList(getQuotaTypeList(req));

        demoForm.setMsHyperVQuotaTypeList(getQuotaTypeList(req));
    }
    private static ArrayList<SelectOption> getLanguageList(HttpServletRequest req)
    {
        ArrayList<SelectOption> list = new ArrayList<SelectOption>();
        String[] languages = MessageBundle.getSupportLanguages();
	    // The index i is passed to getLanguagePropertyName, so the label lookup depends on the
	    // position in the full supported-language array, not in the filtered list.
	    for (int i=0; i<languages.length; i++)
        {
            if(Index.isSupportLanguage(languages[i]))
                list.add(new SelectOption(
                    MessageBundle.getMessage(req, MessageBundle.getLanguagePropertyName(i)), languages[i]));
        }

	    return list;
    }
    public static ArrayList<EditContactBean> getEditContactBeanList(ArrayList<Contact> contacts)
    {
        ArrayList<EditContactBean> editContactBeans = new ArrayList<EditContactBean>();

        // A null contact list gives an empty list, never null.
        if (contacts == null)
            return editContactBeans;

        EditContactBean editContactBean;

        for (Contact contact : contacts)
        {
            editContactBean = new EditContactBean(contact.getID(), contact.getName(),
                new EditContactBean.EmailBean(contact.isEncryptEmail(), contact.getEmail(), contact.getEmailCertificate()),
                contact.getAddress(), contact.getCompany(), contact.getWebsite(), contact.getPhone1(), contact.getPhone2());

            editContactBeans.add(editContactBean);
        }

        return editContactBeans;
    }
    public static ITrigger<ShowAccess> accessTrigger = new ShowAccessClosure13();
	/**
	 * Get the user group ID list from specific user. 
	 * 
	 * @param user - Specific user.
	 * @return - the user group ID list.
	 */
	private static ArrayList<String> getUserGroupIDList(User user)
	{
		ArrayList<String> userGroupIDList = new ArrayList<String>();
		
		if(user == null)
			return userGroupIDList;
		
		// A user with no group policy settings has no groups, and an empty list is returned.
		GroupPolicySettings groupPoliyC = user.getGroupPolicySettings();
		   
    	if(groupPoliyC == null)
    	   return userGroupIDList;
    	
    	Iterator<String> i = groupPoliyC.getUserGroupIDList().iterator();
		
		while(i.hasNext())
			userGroupIDList.add(i.next());
		
		return userGroupIDList;
	}
	
	/**
	 * Get EditSettingsBean and assign it to EditUserBean.
	 * 
	 * @param user : The User to get Windows Event Log settings from.
	 * @param editUserBean : The edit bean to set windows event log bean from user.
	 */
	private static void getEditSettingsBean(User user, EditUserBean editUserBean)
	{
		if(user == null || editUserBean == null)
		   return;
		
		EditSettingsBean settingsBean = editUserBean.getSettings();
		
		if (settingsBean == null)
		{
			settingsBean = new EditSettingsBean();
			// A settings bean is created and attached if the edit bean has none, so the Windows
			// event log values always have somewhere to go.
			editUserBean.setSettings(settingsBean);
		}
		
		editWinEventLog(user.getWindowsEventLogSettings(), settingsBean);
	}
	
	/**
	 * Edit the windows event log bean from windows event log setting.
	 * 
	 * @param winEventLogSetting : The windows event log setting to get windows event log information.
	 * @param settingsBean : The edit settings bean to set windows event log bean from windows event log setting.
	 */
	private static void editWinEventLog(WindowsEventLogSettings winEventLogSetting, EditSettingsBean settingsBean)
	{
		if(winEventLogSetting == null || settingsBean == null)
			return;
		
		EditSettingsBean.WinEventLogBean winEventLogBean = settingsBean.getWinEventLog();
			
		if (winEventLogBean == null)
		{
			winEventLogBean = new EditSettingsBean.WinEventLogBean();
			// A new event log bean is attached when there is none. Every flag is then overwritten
			// from the user's settings.
			settingsBean.setWinEventLog(winEventLogBean);
		}
			
	    winEventLogBean.setEnable(winEventLogSetting.isEnabled());
		winEventLogBean.setError(winEventLogSetting.isLogError());
		winEventLogBean.setWarning(winEventLogSetting.isLogWarn());
		winEventLogBean.setInfo(winEventLogSetting.isLogInfo());
		winEventLogBean.setProfile(winEventLogSetting.isLogProfile());
		winEventLogBean.setBackup(winEventLogSetting.isLogBackup());
		winEventLogBean.setRestore(winEventLogSetting.isLogRestore());
		winEventLogBean.setService(winEventLogSetting.isLogServices());
		winEventLogBean.setSoftwareUpdate(winEventLogSetting.isLogSoftwareUpdate());
		winEventLogBean.setReport(winEventLogSetting.isLogReport());
		winEventLogBean.setUtilities(winEventLogSetting.isLogUtilities());
		winEventLogBean.setLoginLogout(winEventLogSetting.isLogLoginLogout());
	}
	
	/**
	 * Check whether this is isTrailUserFilter or not.
	 * 
	 * @param listUserBean - ListUserBean.
	 * @return true if this is isTrailUserFilter, else return false.
	 */
	@SuppressWarnings("unchecked")
	private boolean isTrialUserFilter (ListUsersBean listUserBean)
	{
	    if (listUserBean.getFilterChoices() == null)
	    	return false;
	    
	    // The criteria are read by position: each entry fills the next slot, and an entry equal to
	    // "(1=1)" only moves on to the next slot without testing anything. Slot 1 is the one that
	    // holds the login-name range, user type and status choice, so "trial" counts only when it
	    // sits there.
	    IConstant$GroupCriteria groupCriteria = (IConstant$GroupCriteria) listUserBean.getCurrentView().getCriteria();
	    

	    Collection<IConstant$Criteria> criterias = groupCriteria.getCriteria();
	    
	    int index = 0;
	    
	    for (IConstant$Criteria criteria : criterias)
	    {
		    // Every criterion is expected to carry a String as its first parameter; any other
		    // value type fails this cast.
		    String criteriaStr = (String) criteria.getParam1().getValue();
		   
		    if("(1=1)".equals(criteriaStr))
		    {
		    	index++;
		    	continue;
		    }
		    
		    if (index == 1 && "trial".equals(criteriaStr))
			   return true;
	    }
	    
	    return false;
	}
	
	/**
	 * Check whether this is filter user or not.
	 * 
	 * @param editUserProfileBean - EditUserProfileBean.
	 * @param listUserBean - ListUserBean.
	 * @return true if this is filter user, else return false.
	 */
	@SuppressWarnings("unchecked")
	private boolean isFilterUser (EditUserProfileBean editUserProfileBean, ListUsersBean listUserBean)
	{
	    if (listUserBean.getFilterChoices() == null)
	    	return false;
	    
	    boolean result = false;
	    
	    IConstant$Criteria criteria;
   
	    // A true result means the user does not match the current view and is left out of the
	    // list. The position of each criterion decides what it tests: 0 is client type, 1 is login
	    // range, type or status, 2 is registration age, 3 is user group and 4 is auto update.
	    IConstant$GroupCriteria groupCriteria = (IConstant$GroupCriteria) listUserBean.getCurrentView().getCriteria();

	    Collection<IConstant$Criteria> allCriteria = groupCriteria.getCriteria();
	    
	    int index = 0;
	    
	    for (Iterator<IConstant$Criteria> i = allCriteria.iterator(); i.hasNext();)
	    {
	    	criteria = (IConstant$Criteria) i.next();

	    	String criteriaStr = (String) criteria.getParam1().getValue();

	    	// A "(1=1)" entry has no condition for its slot. It still advances the index, which
	    	// keeps later criteria lined up with their slots.
	    	if("(1=1)".equals(criteriaStr))
		    {
	    		index++;
	    		continue;
		    }
	    	
	    	// for just case [0]: check client type
	    	if(index == 0)
	    	{
	    		if (!criteriaStr.equals(editUserProfileBean.getClientType()))	
			    	return true;
	    	// for just case [1]: check login name, user type and status
	    	} else if (index == 1)
	    	{	
	    		if ("A-B".equals(criteriaStr) || "C-D".equals(criteriaStr) || 
                    "E-F".equals(criteriaStr) || "G-H".equals(criteriaStr) || 
                    "I-J".equals(criteriaStr) || "K-L".equals(criteriaStr) || 
                    "M-N".equals(criteriaStr) || "O-P".equals(criteriaStr) || 
                    "Q-R".equals(criteriaStr) || "S-T".equals(criteriaStr) || 
                    "U-V".equals(criteriaStr) || "W-X".equals(criteriaStr) || 
                    "Y-Z".equals(criteriaStr)
                    )
                {
            	    // The range is inclusive on both ends and compares the upper-cased first
            	    // letter of the login name. For example, "C-D" keeps "carl" and "Dan", but
            	    // filters out "bob" because 'B' is below 'C'. An empty login name fails at
            	    // charAt(0).
            	    char firstLetter = editUserProfileBean.getLoginName().toUpperCase().charAt(0);
                    if (criteriaStr.charAt(0) > firstLetter || firstLetter > criteriaStr.charAt(2)) 
                    	return true;
                }
                else if ("others".equals(criteriaStr))
                {
                    // "others" keeps only logins whose first letter, after upper-casing, is
                    // outside A to Z, such as digits or symbols.
                    char firstLetter = editUserProfileBean.getLoginName().toUpperCase().charAt(0);
                    if (firstLetter >= 'A' && firstLetter <= 'Z') 
                    	return true;
                }
                else if (("paid".equals(criteriaStr)) && (!"PAID".equals(editUserProfileBean.getType())))
                {
                    return true;
                }
                else if (("trial".equals(criteriaStr)) && (!"TRIAL".equals(editUserProfileBean.getType())))
                {
                    return true;
                }
                else if (("suspended".equals(criteriaStr)) && (!"SUSPENDED".equals(editUserProfileBean.getStatus())))
                {
                    return true;
                }
                else if (("locked".equals(criteriaStr)) && (!"LOCKED".equals(editUserProfileBean.getStatus())))
                {
                    return true;
                }
                else if ("inactive".equals(criteriaStr))
                {
                    // Activity is taken as the later of the last login and the last backup start.
                    // If neither is set above zero, the registration date is used instead.
                    long lastLoginDate = Math.max(editUserProfileBean.getLastLoginTime(), editUserProfileBean.getLastBackupStartTime());
                    
                    if (lastLoginDate <= 0)
                    	lastLoginDate = editUserProfileBean.getRegistrationDate();
                    
                    // 2592000000 ms = 30 days
                    return lastLoginDate + 2592000000L >= System.currentTimeMillis();
                }
	    	// for just case [2]: check registration date
	    	} else if (index == 2)
	    	{	
	    		// The registration criteria keep users registered within the chosen period. "0"
	    		// means the same calendar day as today, and 7, 30 or 100 mean that many days back
	    		// from now.
	    		long lastRegisterDateTime = editUserProfileBean.getRegistrationDate();
                
                if ("0".equals(criteriaStr))
                {
                	// Both dates are formatted as yyyy-MM-dd, so the comparison is by calendar day
                	// rather than by a 24-hour window. A user registered at 23:59 yesterday is
                	// filtered out even though it was only minutes ago.
                	return !(DateUtil.format(new Date(), "yyyy-MM-dd").equals(DateUtil.format(new Date(lastRegisterDateTime), "yyyy-MM-dd")));
                }
                else if ("7".equals(criteriaStr))
                {
                	// 604800000 ms = 7 days
                	return lastRegisterDateTime + 604800000L < System.currentTimeMillis();
                }
                else if ("30".equals(criteriaStr))
                {
                	// 2592000000 ms = 30 days
                	return lastRegisterDateTime + 2592000000L < System.currentTimeMillis();
                }
                else if ("100".equals(criteriaStr))
                {
                	// 8640000000 ms = 100 days
                	return lastRegisterDateTime + 8640000000L < System.currentTimeMillis();
                }
	    	// for just case [3]: check user group
	    	} else if (index == 3)
	    	{	
	    		// The user is kept only when one of their group IDs equals the criterion exactly.
	    		boolean isInGroup = false;
	    		
	    		for (String userGroupID : editUserProfileBean.getUserGroupIDList())
	    		{
	    			if (criteriaStr.equals(userGroupID))
	    			{
	    				isInGroup = true;
	    				break;
	    			}
	    		}
	    		
	    		if (!isInGroup)
	    			return true;
	    	// for just case [4]: check auto upgrade
	    	} else if (index == 4)
	    	{	
				AutoUpdateManager aum = ServerContext.getAutoUpdateManager();
				User aUser;

				try
				{
					// The long login name from the user manager is preferred for the auto-update
					// lookup. The bean's login name is used when the user is not found or the long
					// name is empty.
					aUser = ServerContext.getUserManager().getUser(editUserProfileBean.getId());
					String loginName = aUser == null ? "" : aUser.getLongLoginName();
					if ("".equals(loginName))
						loginName = editUserProfileBean.getLoginName();

					return !(aum.isEnabled() && "true".equals(criteriaStr) && aum.isAutoUpdateUser(loginName) ||
							"false".equals(criteriaStr) && !(aum.isAutoUpdateUser(loginName)));

				}
				catch (IOException ioe) { return false; }
				catch (SAXException sxe) { return false; }
				catch (DbsException dbe) { return false; }
	    	}
	    	// The index also advances after a non-placeholder criterion, so each criterion uses up
	    	// one slot.
	    	index++;
	    }
	    
	    return result;
	}
	
	/**
	 * Add a row into ListUserBean to show user.
	 * 
	 * @param editUserProfileBean - EditUserProfileBean.
	 * @param rows - ArrayList. 
	 */
    private void addUserRow (EditUserProfileBean editUserProfileBean, ArrayList<ListTableRow> rows, HttpServletRequest request)
	{
		// Nothing is added unless all three arguments are present.
		if (editUserProfileBean == null || rows == null || request == null)	
			return;
		
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
		columns.add(new ListTableColumn(new IConstant$Column(ListUsersView.idColumn, false, true), editUserProfileBean.getId()));
		columns.add(new ListTableColumn(new IConstant$Column(ListUsersView.createClientTypeColumn(request), true, ListUsersView.linkOption), getClientType(editUserProfileBean.getClientType())));
		columns.add(new ListTableColumn(new IConstant$Column(ListUsersView.loginNameColumn, true, ListUsersView.linkOption), editUserProfileBean.getLoginName()));
		columns.add(new ListTableColumn(new IConstant$Column(ListUsersView.aliasColumn, true, ListUsersView.linkOption), "(" + editUserProfileBean.getAlias() + ")"));
		// An empty owner is shown as "--" so the cell is never blank.
		columns.add(new ListTableColumn(new IConstant$Column(ListUsersView.ownerColumn, true, false), "".equals(editUserProfileBean.getOwner()) ? "--" : editUserProfileBean.getOwner()));
		columns.add(new ListTableColumn(new IConstant$Column(ListUsersView.createAddOnModulesColumn(getAddOnModulesImages(editUserProfileBean)), true, false), ListUsersView.getAddOnModuleIds()));
	    columns.add(new ListTableColumn(new IConstant$Column(getStatusColSpec(editUserProfileBean.getStatus()), true, false), getStatus(editUserProfileBean.getStatus(), request)));
		// The row key is the numeric user ID, so the ID must parse as a long, or
		// NumberFormatException is thrown.
		rows.add(new ListTableRow(columns, Long.parseLong(editUserProfileBean.getId()), false, true, true));
	}
	
	/**
	 * Add a row into ListTrialUserBean to show trial user.
	 * 
	 * @param editUserProfileBean - EditUserProfileBean.
	 * @param rows - ArrayList. 
	 */
    private void addTrialUserRow (EditUserProfileBean editUserProfileBean, ArrayList<ListTableRow> rows, HttpServletRequest request)
	{
		if (editUserProfileBean == null || rows == null || request == null)	
			return;
		
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
		columns.add(new ListTableColumn(new IConstant$Column(ListUsersView.idColumn, false, true), editUserProfileBean.getId()));
		columns.add(new ListTableColumn(new IConstant$Column(ListUsersView.createClientTypeColumn(request), true, ListUsersView.linkOption), getClientType(editUserProfileBean.getClientType())));
		columns.add(new ListTableColumn(new IConstant$Column(ListUsersView.loginNameColumn, true, ListUsersView.linkOption), editUserProfileBean.getLoginName()));
		columns.add(new ListTableColumn(new IConstant$Column(ListUsersView.aliasColumn, true, ListUsersView.linkOption), "(" + editUserProfileBean.getAlias() + ")"));
		columns.add(new ListTableColumn(new IConstant$Column(ListUsersView.ownerColumn, true, false), "".equals(editUserProfileBean.getOwner()) ? "--" : editUserProfileBean.getOwner()));
		// The registration time is in epoch milliseconds and is shown as day-month-year.
		columns.add(new ListTableColumn(new IConstant$Column(ListUsersView.registrationDateColumn, true, false), DateUtil.format(new Date(editUserProfileBean.getRegistrationDate()), "dd-MMM-yyyy")));
		columns.add(new ListTableColumn(new IConstant$Column(ListUsersView.suspendDateColumn, true, false), editUserProfileBean.getSuspendDate()));
	    columns.add(new ListTableColumn(new IConstant$Column(getStatusColSpec(editUserProfileBean.getStatus()), true, false), getStatus(editUserProfileBean.getStatus(), request)));

		rows.add(new ListTableRow(columns, Long.parseLong(editUserProfileBean.getId()), false, true, true));
	}
	
	/**
	 * Get the user client type.
	 * 
	 * @param clientType - The client type.
	 */
    public static String getClientType(String clientType)
    {
        // Only "OBM" and "ACB" are mapped to view IDs. Any other value, including null, is
        // returned unchanged.
        if ("OBM".equals(clientType))
        {
        	return ListUsersView.ClientType.OBM.getId();
        }
        else if ("ACB".equals(clientType))
        {
        	return ListUsersView.ClientType.ACB.getId();
        }
        else
        {
        	return clientType;
        }
    }
	/**
	 * Get add on modules images.
	 * 
	 * @param editUserProfileBean - EditUserProfileBean.
	 * 
	 * @return HashMap<String, String>.
	 */
    private HashMap<String, String> getAddOnModulesImages(EditUserProfileBean editUserProfileBean)
    {
        HashMap<String, String> addOnModulesImages = new HashMap<String, String>();

        getAddOnModuleImage(ListUsersView.AddOnModules.MS_EXCHANGE_SERVER, editUserProfileBean.isMsExServer(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.MSSQL, editUserProfileBean.isMssql(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.ORACLE, editUserProfileBean.isOracle(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.MYSQL, editUserProfileBean.isMysql(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.LOTUS_DOMINO, editUserProfileBean.isLotusDomino(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.LOTUS_NOTES, editUserProfileBean.isLotusNotes(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.IN_FILE_DELTA, editUserProfileBean.isInFileDelta(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.VOLUME_SHADOW_COPY, editUserProfileBean.isVolumeShadowCopy(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.MS_EXCHANGE_MAIL, editUserProfileBean.isMsExMail(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.NAS_CLIENT, editUserProfileBean.isNasClient(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.CDP, editUserProfileBean.isCdp(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.SHADOW_PROTECT, editUserProfileBean.isShadowProtect(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.MS_SYSTEM, editUserProfileBean.isMsWinSys(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.MS_SYSTEM_STATE, editUserProfileBean.isMsWinSysState(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.MS_HYPER_V, editUserProfileBean.isMsHyperV(), addOnModulesImages);
        getAddOnModuleImage(ListUsersView.AddOnModules.VMWARE, editUserProfileBean.isVmware(), addOnModulesImages);

        return addOnModulesImages;
    }
	/**
	 * Get add on module image.
	 * 
	 * @param addOnModule - AddOnModules.
	 * @param switchValue - boolean.
	 * @param images - HashMap<String, String>.
	 */
    private void getAddOnModuleImage(ListUsersView.AddOnModules addOnModule, boolean switchValue, HashMap<String, String> images)
    {
        // Every module gets an entry, holding either the on image or the off image, so the map
        // always has one key per module listed above.
        images.put(addOnModule.getId(), switchValue ? addOnModule.getOnImageURL() : addOnModule.getOffImageURL());
    }
	/**
	 * Get used quota.
	 * 
	 * @param currentUsed - long.
	 * @param quota - long.
	 * 
	 * @return String - used quota.
	 */
    private String getUsedQuota(long currentUsed, long quota)
	{
		return NumberUtil.formatSize(currentUsed) + " / " + NumberUtil.formatSize(quota);
	}
	/**
	 * Get status column spec.
	 * 
	 * @param statusId - String.
	 * 
	 * @return ColumnSpec.
	 */
    private IConstant$ColumnSpec getStatusColSpec(String statusId)
    {
    	// Suspended users are drawn in red and locked users in orange. Enabled and unknown
    	// statuses use the default column.
    	if ("ENABLE".equals(statusId))
    	{
            return ListUsersView.statusColumn;
        }
        else if ("SUSPENDED".equals(statusId))
        {
            return ListUsersView.createStatusColumn(new Style("color:#ff0000;", "", ""));
        }
        else if ("LOCKED".equals(statusId))
        {
            return ListUsersView.createStatusColumn(new Style("color:#ffa500;", "", ""));
        }
        else
        {
            return ListUsersView.statusColumn;
        }
    }
	/**
	 * Get status.
	 * 
	 * @param statusId - String.
	 * @param request - HttpServletRequest.
	 * 
	 * @return status.
	 */
    private String getStatus(String statusId, HttpServletRequest request)
    {
    	if ("ENABLE".equals(statusId))
        {
            return MessageBundle.getMessage(request, "GLOBAL.Label.Enable");
        }
        else if ("SUSPENDED".equals(statusId))
        {
            return MessageBundle.getMessage(request, "GLOBAL.Label.Suspended");
        }
        else if ("LOCKED".equals(statusId))
        {
            return MessageBundle.getMessage(request, "GLOBAL.Label.Locked");
        }
        else
        {
           // Unknown status IDs are shown as raw text because there is no message key for them.
           return statusId;
        }
    }
    
	/**
	 * Get list of user groups.
	 * 
	 * @param request - HttpServletRequest.
	 * @param showAccessBean - ShowAccessBean.
	 */
	private void listUserGroups(HashSet<String> editUserBeanList, HttpServletRequest request, ShowAccessBean showAccessBean, Admin loginAdmin)
	{
		if(editUserBeanList == null || request == null || showAccessBean == null)
			return;
		
		ListUserGroupsBean listUserGroupsBean = showAccessBean.getListUserGroups();
		
		if(listUserGroupsBean == null)
		{
			listUserGroupsBean = new ListUserGroupsBean();
			showAccessBean.setListUserGroups(listUserGroupsBean);
		}
		
		ArrayList<EditUserGroupBean> editUserGroupBeanList = showAccessBean.getEditUserGroupBeanList();
		
		if(editUserGroupBeanList == null)
		{
			editUserGroupBeanList = new ArrayList<EditUserGroupBean>();
			showAccessBean.setEditUserGroupBeanList(editUserGroupBeanList);
		}
		
		// The group beans are rebuilt only when a reload is requested, so a later refresh of the
		// groups does not show until then. The list is read back because the rebuild replaces it
		// with a new one.
		if(showAccessBean.isReloadUserGroupList())
		{
			getEditUserGroupBeanList(editUserBeanList, showAccessBean, request, loginAdmin);
			editUserGroupBeanList = showAccessBean.getEditUserGroupBeanList();
		}
		
		Collections.sort(editUserGroupBeanList, Comparators.userGroupNameComparator);
		
		// A select view ID of 0 means no choice has been made yet, so the backup user view is
		// used.
		long selectViewId = listUserGroupsBean.getSelectViewId() == 0 ? UserGroupView.backupUserView.getId() : listUserGroupsBean.getSelectViewId();
		
		// When the view changes, the list goes back to page 1, because the old page number may be
		// past the end of the new view.
		if (listUserGroupsBean.getCurrentView().getId() != selectViewId)
			listUserGroupsBean.setCurrentPage(1);
		
		UserGroupView currentView = getUserGroupCurrentView(selectViewId);
		
	    // These are zero-based positions in the filtered list. For example, with 20 items per
	    // page, page 3 covers positions 40 up to but not including 60.
	    int beginIndex = currentView.getItemsPerPage() * (listUserGroupsBean.getCurrentPage() - 1);
	    int endIndex = beginIndex + currentView.getItemsPerPage(); 
	    int userGroupCount = 0;
	    
	    ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
	    
	    for (EditUserGroupBean bean : editUserGroupBeanList)
		{
			// Groups hidden by the view are skipped before counting, so paging and the total count
			// only include visible groups.
			if (isFilterUserGroup(bean, currentView)) continue;
			
			if (userGroupCount >= beginIndex && userGroupCount < endIndex)				
			{				
				addUserGroupRow(bean, showAccessBean, rows);
				// Every visible group is counted, even when it is not on the current page, so that
				// the page count can be worked out.
				userGroupCount++;
			}
			else
			{
				userGroupCount++;
			}
		}
		
		listUserGroupsBean.setRows(rows);
		listUserGroupsBean.setCurrentView(currentView);
		listUserGroupsBean.setViews(UserGroupView.getViewList(null));
	    
	    // This is a ceiling division. For example, 45 groups at 20 per page give 3 pages, 40 give
	    // 2, and 0 give 0.
	    if (userGroupCount % currentView.getItemsPerPage() == 0)
	    	listUserGroupsBean.setTotalPages(userGroupCount / currentView.getItemsPerPage());
	    else
	    	listUserGroupsBean.setTotalPages(userGroupCount / currentView.getItemsPerPage() + 1);
	    
	    // The chosen view and page are stored so the next request can detect a change.
	    listUserGroupsBean.setPrevViewId(listUserGroupsBean.getSelectViewId());
	    listUserGroupsBean.setPrevPage(listUserGroupsBean.getCurrentPage());
	}
	
	/**
	 * Add a row into ListUserGroupsBean to show user group.
	 * 
	 * @param editUserGroupBean - EditUserGroupBean.
	 * @param showAccessBean - ShowAccessBean.
	 * @param rows - ArrayList. 
	 */
	private void addUserGroupRow (EditUserGroupBean editUserGroupBean, ShowAccessBean showAccessBean, ArrayList<ListTableRow> rows)
	{
		if (editUserGroupBean == null || showAccessBean == null || rows == null)	
			return;
		
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.idColumnSpec, false, true), editUserGroupBean.getGroupID()));		
		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.nameColumnSpec, true, false), editUserGroupBean.getName()));
		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.ownerColumnSpec, true, false), "".equals(editUserGroupBean.getOwner()) ? "--" : editUserGroupBean.getOwner()));
		columns.add(new ListTableColumn(new IConstant$Column(UserGroupView.noOfUsersColumnSpec, true, false), getUserCount(editUserGroupBean.getGroupID(), showAccessBean.getEditUserBeanList())));
		// The row key is the group ID parsed as a long, so a non-numeric ID throws
		// NumberFormatException.
		rows.add(new ListTableRow(columns, Long.parseLong(editUserGroupBean.getGroupID()), false, true, true));
	}
	
	/**
	 * Build the EditUserGroupBean list from the user groups.
	 * 
	 * @param editUserBeanList - HashSet(String)
	 * @param showAccessBean - ShowAccessBean.
	 * @param request - HttpServletRequest.
	 * @param loginAdmin - Admin.
	 */
	@SuppressWarnings("unchecked")
	private void getEditUserGroupBeanList(HashSet<String> editUserBeanList, ShowAccessBean showAccessBean, HttpServletRequest request, Admin loginAdmin)
	{
		if (editUserBeanList == null || showAccessBean == null || request == null)
			return;
		
		// The manager's result is cast to ArrayList, so any other collection type fails here.
		ArrayList<UserGroup> userGroups = (ArrayList<UserGroup>) ServerContext.getUserGroupManager().getUserGroups();
		ArrayList<EditUserGroupBean> editUserGroupBeanList = new ArrayList<EditUserGroupBean>(userGroups.size());
		
		// The new list is stored before it is filled, so the bean holds it even though it is built
		// up afterwards.
		showAccessBean.setEditUserGroupBeanList(editUserGroupBeanList);
		
		for (UserGroup userGroup : userGroups)
		{
			// group "1" is always listed, other groups depend on the login admin
			if (!"1".equals(userGroup.getGroupID()) && isSkip(loginAdmin, userGroup.getOwner()))
				continue;
			
			EditUserGroupBean editUserGroupBean = new EditUserGroupBean();
			editUserGroup(userGroup, editUserBeanList, request, editUserGroupBean);
			editUserGroupBeanList.add(editUserGroupBean);
		}
	}
	
	/**
	 * Check whether an item of the given owner is hidden from the admin.
	 * 
	 * @param admin - Admin.
	 * @param owner - The owner of the item.
	 * @return true if the item is skipped, else return false.
	 */
	public static boolean isSkip(Admin admin, String owner)
	{
		// Only restricted admins have items hidden. An item with an empty owner is always hidden
		// from them, and for any other owner the server decides.
		if (admin.isRestricted())
		{
			if (owner.length() == 0)
				return true;
			
			return CbsServer.getInstance().isSkipOwner(admin, owner);
		}
		
		return false;
	}
	
	/**
	 * Fill the EditUserGroupBean from a user group.
	 * 
	 * @param userGroup - UserGroup.
	 * @param editUserBeanList - HashSet(String)
	 * @param request - HttpServletRequest.
	 * @param editUserGroupBean - EditUserGroupBean.
	 */
	private void editUserGroup(UserGroup userGroup, HashSet<String> editUserBeanList, HttpServletRequest request, EditUserGroupBean editUserGroupBean)
	{
		if (userGroup == null || editUserBeanList == null || request == null || editUserGroupBean == null)
			return;
		
		editUserGroupBean.setMode("edit");
		editUserGroupBean.setGroupID(userGroup.getGroupID());
		editUserGroupBean.setName(userGroup.getGroupName());
		editUserGroupBean.setOwner("".equals(userGroup.getOwner()) ? "--" : userGroup.getOwner());
		editUserGroupBean.setType(userGroup.getUserType().getName());
		// The display text comes from the request's message bundle. Types other than backup user
		// and system user get an empty string.
		editUserGroupBean.setDisplayType(getUserGroupDisplayType(userGroup.getUserType().getName(), request));
		editPolicyIDList(userGroup, editUserGroupBean);
		editUserGroupBean.setBillingOption(userGroup.getBillingOption());
		editUserGroupBean.setEditBillingContactBeanList(getEditBillingContactBeanList(userGroup));
	}
	
	/**
	 * Get the display text of a user group type.
	 * 
	 * @param userType - The user type name.
	 * @param request - HttpServletRequest.
	 * @return the display text, or "" if unknown.
	 */
    public static String getUserGroupDisplayType(String userType, HttpServletRequest request)
    {
        if (userType == null || request == null)
        	return "";
        else if (Type.BACKUP_USER.getName().equals(userType))
            return MessageBundle.getMessage(request, "jsp.obs.access.userGroup.type.BackupUser");
        else if (Type.SYSTEM_USER.getName().equals(userType))
            return MessageBundle.getMessage(request, "jsp.obs.access.userGroup.type.SystemUser");
        else return "";
    }
    
	/**
	 * Edit list of policy ID. 
	 * 
	 * @param userGroup - UserGroup.
     * @param editUserGroupBean - EditUserGroupBean.
	 */
	private void editPolicyIDList(UserGroup userGroup, EditUserGroupBean editUserGroupBean)
	{
		if (userGroup == null || editUserGroupBean == null)
			return;
		
		ArrayList<String> policyIDList = new ArrayList<String>();
		
		editUserGroupBean.setPolicyIDList(policyIDList);
		
		// Policy IDs that the policy manager can no longer find are dropped, so the bean lists
		// only policies that still exist.
		for (String policyID : userGroup.getPolicyIDList())
	    {		    
		    if (ServerContext.getPolicyManager().getPolicy(policyID) == null)
		    	continue;
		    
		    policyIDList.add(policyID);
	    }
	}
  /**
   * Builds one bean per contact of the group, in list order; a null group gives an empty list
   * rather than null.
   */
  static ArrayList<EditBillingContactBean> getEditBillingContactBeanList(UserGroup pUserGroup)
  {
    ArrayList aBillingContactList = new ArrayList();
    
    if(pUserGroup == null)
    {
      return aBillingContactList;
    }
      
    for (Contact aBillingContact : pUserGroup.getContactList())
    {
      EditBillingContactBean aEditBillingContactBean = new EditBillingContactBean(aBillingContact.getID(), aBillingContact.getName(),
          aBillingContact.getEmail(), aBillingContact.getAddress(), aBillingContact.getCompany(), aBillingContact.getWebsite(),
          aBillingContact.getPhone1(), aBillingContact.getPhone2());
      
      aBillingContactList.add(aEditBillingContactBean);
    }
    
    return aBillingContactList;
  }
  
  /**
   * Maps a view id to its view; any id other than the backup user or system user view gives null.
   */
  private UserGroupView getUserGroupCurrentView(long pActiveUserGroupID)
  {
    if (pActiveUserGroupID == UserGroupView.backupUserView.getId())
    {
      return UserGroupView.backupUserView;
    }
    else if (pActiveUserGroupID == UserGroupView.systemUserView.getId())
    {
      return UserGroupView.systemUserView;
    }
    
    return null;
  }
  
  /**
   * Returns true when a group should be hidden from the given view, meaning its type does not
   * match that view's user type; a null group, a null view or an unknown view never filters.
   */
  private boolean isFilterUserGroup(EditUserGroupBean pUserGroup, UserGroupView pUserGroupView)
  {
    if (pUserGroup == null || pUserGroupView == null)
    {
      return false;
    }
    
    if (pUserGroupView == UserGroupView.backupUserView)
    {
      if (com.ixdaria.afc.cpf.User.Type.BACKUP_USER.getName().equals(pUserGroup.getType()))
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    else if (pUserGroupView == UserGroupView.systemUserView)
    {
      if (com.ixdaria.afc.cpf.User.Type.SYSTEM_USER.getName().equals(pUserGroup.getType()))
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Counts users whose profile lists the given group id; a null id or list gives 0, and users
   * without a profile are skipped.
   */
  public static int getUserCount(String pUserGroupID, ArrayList<EditUserBean> pEditUserBeanList)
  {
    int aUserCount = 0;
    
    if(pUserGroupID == null || pEditUserBeanList == null)
    {
      return aUserCount;
    }
    
    for(EditUserBean aEditUserBean : pEditUserBeanList)
    {
      EditUserProfileBean aEditUserProfileBean = aEditUserBean.getUserProfile();
      
      if (aEditUserProfileBean == null)
      {
        continue;
      }
      
      for (String aUserGroupID : aEditUserProfileBean.getUserGroupIDList())
      {
        if (pUserGroupID.equals(aUserGroupID))
        {
          aUserCount++;
          // Stops at the first match so a group id listed twice in one profile still counts that
          // user once.
          break;
        }
      }
    }
    
    return aUserCount;
  }
  
  /**
   * Compares the old and new user field by field and writes one user change log record per
   * difference, grouped into profile, add-on module, proxy, Windows event log and backup set
   * sections.
   */
  public static void logChanges(com.ixdaria.obx.cxp.obs.User pOldUser, User pNewUser, PolicyList pBackupSetList, String pOperatorLoginName)
  {
    ArrayList aChangeLogEntryList = new ArrayList();
    
    // The trailing true marks this entry as sensitive, so the password is compared but handled
    // differently from the other fields by ChangeLogUtil.
    ChangeLogUtil.addChange(aChangeLogEntryList, "Password", pOldUser.getPassword(), pNewUser.getPassword(), true);
    ChangeLogUtil.addChange(aChangeLogEntryList, "Host Name", pOldUser.getHostname(), pNewUser.getHostname());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Alias", pOldUser.getAlias(), pNewUser.getAlias());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Type", pOldUser.getType(), pNewUser.getType());
    // Both suspend dates are cut to day precision before comparing, so a change in time of day
    // alone is never logged; on the new user the getters are called with false, unlike the old
    // user.
    ChangeLogUtil.addChange(aChangeLogEntryList, "Suspend At", DateUtil.format(new Date(pOldUser.getUserSuspendSettings().getDate()), "yyyy-MM-dd"), DateUtil.format(new Date(pNewUser.getUserSuspendSettings(false).getDate()), "yyyy-MM-dd"));
    ChangeLogUtil.addChange(aChangeLogEntryList, "Status", pOldUser.getStatus(), pNewUser.getStatus(false));
    ChangeLogUtil.addChange(aChangeLogEntryList, "Language", pOldUser.getLanguage(), pNewUser.getLanguage());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Timezone", pOldUser.getTimezone(), pNewUser.getTimezone());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Notes", pOldUser.getNotes(), pNewUser.getNotes());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Client Type", pOldUser.getClientType(), pNewUser.getClientType());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Quota", pOldUser.getQuota(), pNewUser.getQuota());
        
    // Each contact adds an opening bracket with no closing one; the string is only compared and
    // logged, so a change to this format shows up as a diff on every user with contacts.
    String aOldContacts = "";
    for(Contact c: pOldUser.getContactList())
    {
      aOldContacts += "[Name: " + c.getName() + ", Email: " + c.getEmail() + ", Company: " + c.getCompany() + ", Address: " + c.getAddress() + ", Website: " + c.getWebsite() + ", Phone: " + c.getPhone1() + ", Phone: " + c.getPhone2();
    }
    String aNewContacts = "";
    for(Contact c: pNewUser.getContactList())
    {
      aNewContacts += "[Name: " + c.getName() + ", Email: " + c.getEmail() + ", Company: " + c.getCompany() + ", Address: " + c.getAddress() + ", Website: " + c.getWebsite() + ", Phone: " + c.getPhone1() + ", Phone: " + c.getPhone2();
    }
    ChangeLogUtil.addChange(aChangeLogEntryList, "Contacts", aOldContacts, aNewContacts);
    
    // Entries are logged one per line with a section tag, all under the new user's long login name
    // and the operator, so one save can write many log records.
    if(aChangeLogEntryList.size() > 0)
    {
      Iterator i = aChangeLogEntryList.iterator();
      
      while(i.hasNext())
      {
        ChangeLogEntry aEntry = (ChangeLogEntry)i.next();
        
        ServerContext.getInstance().log("[Profile] " + aEntry.toString(), pNewUser.getLongLoginName(), "", SystemLog.Type.UserChangeLog, pOperatorLoginName);             
      }
    }
    // The list is reused for each section, so it must be cleared before the next one or earlier
    // entries would be logged again under the wrong tag.
    aChangeLogEntryList.clear();
    
    // Module Settings
    ModuleSettings aOldModuleSettings = pOldUser.getModuleSettings();
    ModuleSettings aNewModuleSettings = pNewUser.getModuleSettings();
    
    ChangeLogUtil.addChange(aChangeLogEntryList, "Microsoft Exchange Server", aOldModuleSettings.isMSExchangeBackupEnabled(), aNewModuleSettings.isMSExchangeBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Microsoft SQL Server", aOldModuleSettings.isMSSQLBackupEnabled(), aNewModuleSettings.isMSSQLBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "MySQL Database Server", aOldModuleSettings.isMySQLBackupEnabled(), aNewModuleSettings.isMySQLBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Oracle Database Server", aOldModuleSettings.isOracleBackupEnabled(), aNewModuleSettings.isOracleBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Lotus Domino", aOldModuleSettings.isLotusDominoBackupEnabled(), aNewModuleSettings.isLotusDominoBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Lotus Notes", aOldModuleSettings.isLotusNotesBackupEnabled(), aNewModuleSettings.isLotusNotesBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Windows System Backup", aOldModuleSettings.isMSWindowsSystemBackupEnabled(), aNewModuleSettings.isMSWindowsSystemBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Windows System State Backup", aOldModuleSettings.isMSWindowsSystemStateBackupEnabled(), aNewModuleSettings.isMSWindowsSystemStateBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "VMware", aOldModuleSettings.isVMwareBackupEnabled(), aNewModuleSettings.isVMwareBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "VMware Quota", aOldModuleSettings.getVMwareVMQuota(), aNewModuleSettings.getVMwareVMQuota());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Hyper-V", aOldModuleSettings.isMSHyperVBackupEnabled(), aNewModuleSettings.isMSHyperVBackupEnabled());

    ChangeLogUtil.addChange(aChangeLogEntryList, "Microsoft Exchange Mailbox", aOldModuleSettings.isMSExchangeMailboxBackupEnabled(), aNewModuleSettings.isMSExchangeMailboxBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Microsoft Exchange Mailbox Quota", aOldModuleSettings.getMSExMailboxQuota(), aNewModuleSettings.getMSExMailboxQuota());
    ChangeLogUtil.addChange(aChangeLogEntryList, "NAS Client", aOldModuleSettings.isNasClientEnabled(), aNewModuleSettings.isNasClientEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Shadow Protect System Backup", aOldModuleSettings.isShadowProtectBackupEnabled(), aNewModuleSettings.isShadowProtectBackupEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Volume Shadow Copy", aOldModuleSettings.isShadowCopyEnabled(), aNewModuleSettings.isShadowCopyEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Continuous Data Protection", aOldModuleSettings.isCDPEnabled(), aNewModuleSettings.isCDPEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "In-File Delta", aOldModuleSettings.isInFileDeltaEnabled(), aNewModuleSettings.isInFileDeltaEnabled());
    
    if(aChangeLogEntryList.size() > 0)
    {
      Iterator i = aChangeLogEntryList.iterator();
      
      while(i.hasNext())
      {
        ChangeLogEntry aEntry = (ChangeLogEntry)i.next();
        
        ServerContext.getInstance().log("[Profile][Add-on Modules] " + aEntry.toString(), pNewUser.getLongLoginName(), "", SystemLog.Type.UserChangeLog, pOperatorLoginName);             
      }
    }
    aChangeLogEntryList.clear();
    
    //Proxy Settings
    ChangeLogUtil.addChange(aChangeLogEntryList, "Host",  pOldUser.getProxySettings().getHost(), pNewUser.getProxySettings().getHost());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Port", pOldUser.getProxySettings().getPort(), pNewUser.getProxySettings().getPort());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Type", pOldUser.getProxySettings().getType(), pNewUser.getProxySettings().getType());
    ChangeLogUtil.addChange(aChangeLogEntryList, "User name", pOldUser.getProxySettings().getUsername(), pNewUser.getProxySettings().getUsername());
    
    if(aChangeLogEntryList.size() > 0)
    {
      Iterator i = aChangeLogEntryList.iterator();
      
      while(i.hasNext())
      {
        ChangeLogEntry aEntry = (ChangeLogEntry)i.next();
        
        ServerContext.getInstance().log("[Profile][Proxy] " + aEntry.toString(), pNewUser.getLongLoginName(), "", SystemLog.Type.UserChangeLog, pOperatorLoginName);             
      }
    }
    aChangeLogEntryList.clear();
    
    // Windows Event Log Settings
    ChangeLogUtil.addChange(aChangeLogEntryList, "Enabled", pOldUser.getWindowsEventLogSettings().isEnabled(), pNewUser.getWindowsEventLogSettings().isEnabled());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Error", pOldUser.getWindowsEventLogSettings().isLogError(), pNewUser.getWindowsEventLogSettings().isLogError());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Warning", pOldUser.getWindowsEventLogSettings().isLogWarn(), pNewUser.getWindowsEventLogSettings().isLogWarn());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Info", pOldUser.getWindowsEventLogSettings().isLogInfo(), pNewUser.getWindowsEventLogSettings().isLogInfo());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Profile", pOldUser.getWindowsEventLogSettings().isLogProfile(), pNewUser.getWindowsEventLogSettings().isLogProfile());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Utilities", pOldUser.getWindowsEventLogSettings().isLogUtilities(), pNewUser.getWindowsEventLogSettings().isLogUtilities());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Backup", pOldUser.getWindowsEventLogSettings().isLogBackup(), pNewUser.getWindowsEventLogSettings().isLogBackup());
    ChangeLogUtil.addChange(aChangeLogEntryList, "License", pOldUser.getWindowsEventLogSettings().isLogLicense(), pNewUser.getWindowsEventLogSettings().isLogLicense());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Login / Logout", pOldUser.getWindowsEventLogSettings().isLogLoginLogout(), pNewUser.getWindowsEventLogSettings().isLogLoginLogout());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Restore", pOldUser.getWindowsEventLogSettings().isLogRestore(), pNewUser.getWindowsEventLogSettings().isLogRestore());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Software Update", pOldUser.getWindowsEventLogSettings().isLogSoftwareUpdate(), pNewUser.getWindowsEventLogSettings().isLogSoftwareUpdate());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Service", pOldUser.getWindowsEventLogSettings().isLogServices(), pNewUser.getWindowsEventLogSettings().isLogServices());
    ChangeLogUtil.addChange(aChangeLogEntryList, "Report", pOldUser.getWindowsEventLogSettings().isLogReport(), pNewUser.getWindowsEventLogSettings().isLogReport());
    
    if(aChangeLogEntryList.size() > 0)
    {
      Iterator i = aChangeLogEntryList.iterator();
      
      while(i.hasNext())
      {
        ChangeLogEntry aEntry = (ChangeLogEntry)i.next();
        
        ServerContext.getInstance().log("[Profile][Windows Event Log] " + aEntry.toString(), pNewUser.getLongLoginName(), "", SystemLog.Type.UserChangeLog, pOperatorLoginName);             
      }
    }
    aChangeLogEntryList.clear();
    
    //Backupset List
    String aOldBackupSetList = "";
    // The double cast only satisfies the generic type of the loop; the elements are used as backup
    // sets as they stand.
    for(com.ixdaria.obx.cxp.obs.BackupSet s: (ArrayList<com.ixdaria.obx.cxp.obs.BackupSet>) (ArrayList) pOldUser.getBackupSetList() )
    {
      aOldBackupSetList += "[" + getBSetStr(s) + "]";
    }
    String aNewBackupSetList = "";
    
    // The new user's sets are resolved against the given policy list, while the old user's sets
    // come straight from its own list, so both sides must be built the same way for the comparison
    // to be fair.
    for(com.ixdaria.obx.cxp.obs.BackupSet s: pNewUser.getBackupSetList(pBackupSetList, false, false))
    {
      String aBSetStr = "[" + getBSetStr(s) + "]";

      aNewBackupSetList += aBSetStr;
    }
    // The whole backup set list is compared as one string with an empty field name, so any change
    // in any set, or in set order, logs the full old and new lists.
    ChangeLogUtil.addChange(aChangeLogEntryList, "", aOldBackupSetList, aNewBackupSetList);
    
    if(aChangeLogEntryList.size() > 0)
    {
      Iterator i = aChangeLogEntryList.iterator();
      
      while(i.hasNext())
      {
        ChangeLogEntry aEntry = (ChangeLogEntry)i.next();
        
        ServerContext.getInstance().log("[Profile][Backup Set] " + aEntry.toString(), pNewUser.getLongLoginName(), "", SystemLog.Type.UserChangeLog, pOperatorLoginName);             
      }
    }
    aChangeLogEntryList.clear();
  }
  
  public static String getBSetStr(com.ixdaria.obx.cxp.obs.BackupSet pBSet)
  {
    // The password is masked since this text goes into the change log
    return "Name: " + pBSet.getName() +
        ", Windows User Authentication: [Domain Name: " + pBSet.getLanDomain() + ", User name: " + pBSet.getLanUsername() + ", Password: " + (pBSet.getLanPassword() == null ? "null" : "********") +"]" +
        ", Backup Source: " + getSrcStr(pBSet) +
        ", Filter: " + getFilterStr(pBSet) +
        ", Schedule: " + getSchStr(pBSet) +
        ", Continuous Backup: " + getCdpStr(pBSet) +
        ", Destinations: " + getDestStr(pBSet) +
        ", In-File Delta: " + getDeltaStr(pBSet) +
        ", Retention Policy: " + getRetentStr(pBSet) +
        ", Command Line Tool: " + getCmdStr(pBSet) +
        ", Reminder: " + getReminderStr(pBSet) +
        ", Bandwidth Control: " + getBandwidthStr(pBSet) +
        ", IP Allowed for Restore: " + getIPAllowedStr(pBSet) + 
        ", " + getOthersStr(pBSet);
  }
  
  /**
   * Lists the enabled built-in sources for file or mobile settings, followed by every selected
   * source path, each in brackets; other setting types give only the paths.
   */
  public static String getSrcStr(com.ixdaria.obx.cxp.cloud.BackupSet pBSet)
  {
    StringBuffer aSrcBuffer = new StringBuffer();
    
    // The two instanceof checks decide which source flags apply; settings of any other type add
    // nothing here.
    if(pBSet.getApplicationSettings() instanceof FileSettings)
    {
      FileSettings aAplSettings = (FileSettings)pBSet.getApplicationSettings();
      
      if (aAplSettings.isWindowsDesktop())
      {
        // Labels are always taken in English so the change log text does not depend on the
        // operator's language.
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.winDesktop") + "]");
      }
      
      if (aAplSettings.isWindowsFavourites())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.winFavourites") + "]");
      }
      
      if (aAplSettings.isWindowsLiveMail())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.winLiveMail") + "]");
      }
      
      if (aAplSettings.isWindowsMail())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.winMail") + "]");
      }
      
      if (aAplSettings.isWindowsMyDocuments())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.winMyDocuments") + "]");
      }
      
      if (aAplSettings.isWindowsOutlook())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.winOutlook") + "]");
      }
      
      if (aAplSettings.isWindowsOutlookExpress())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.winOutlookExpress") + "]");
      }
    }
    else if(pBSet.getApplicationSettings() instanceof MobileSettings)
    {
      MobileSettings aMobileSettings = (MobileSettings)pBSet.getApplicationSettings();
      
      if (aMobileSettings.isBackupAudios())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.audio") + "]");
      }
      
      if (aMobileSettings.isBackupBookmarks())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.bookmark") + "]");
      }
      
      if (aMobileSettings.isBackupContacts())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.contact") + "]");
      }
      
      if (aMobileSettings.isBackupPhotos())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.photo") + "]");
      }
      
      if (aMobileSettings.isBackupSms())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.sms") + "]");
      }
      
      if (aMobileSettings.isBackupVideos())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.video") + "]");
      }
      
      if (aMobileSettings.isBackupWhatsapp())
      {
        aSrcBuffer.append("[" + MessageBundle.getMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.source.backupSource.whatsapp") + "]");
      }
    }
    
    for (String aSelectedSourcePath : pBSet.getSelectedSourceList())
    {
      aSrcBuffer.append("[" + aSelectedSourcePath + "]");
    }
    
    return aSrcBuffer.toString();
  }
  
  /**
   * Starts with the enabled flag and then appends each filter, so a filter list change is visible
   * even when filtering is off.
   */
  public static String getFilterStr(BackupSet pBSet)
  {
    StringBuffer aFilterBuffer = new StringBuffer();
    
    FilterSettings aFilterSettings = pBSet.getFilterSettings();
    
    aFilterBuffer.append("[Enabled: " + aFilterSettings.isEnabled() + "]");
    
    // The double cast only satisfies the generic type of the loop over the filter list.
    for(Filter aFilter : (ArrayList<Filter>) (ArrayList) aFilterSettings.getFilterList())
    {
      aFilterBuffer.append(getFilterStr(aFilter));
    }
    
    return aFilterBuffer.toString();
  }
  
  /**
   * Writes all filter fields and its patterns in one bracketed group; an empty pattern list leaves
   * the Patterns part empty before the closing bracket.
   */
  public static String getFilterStr(Filter pFilter)
  {
    StringBuffer aFilterBuffer = new StringBuffer();
    
    aFilterBuffer.append("[Name: " + pFilter.getName() + ", Type: " + pFilter.getType() + ", Top Directory: " + pFilter.getTopDir() + 
        ", Include: " + pFilter.isInclude() + ", Only: " + pFilter.isOnly() + ", Apply to Directory: " + pFilter.isApplyToDir() +
        ", Apply to File: " + pFilter.isApplyToFile() + ", Patterns: ");
    
    for(Pattern aPattern : pFilter.getPatternList())
    {
      aFilterBuffer.append("[" + aPattern.getPattern() + "]");
    }
    aFilterBuffer.append("]");
    
    return aFilterBuffer.toString();
  }
	/**
	 * Builds a one-line text summary of every schedule list in the backup set. Each of the four
	 * lists is always written as a bracketed group, so an empty list still appears as "[Daily
	 * Schedule: ]" and similar.
	 */
	public static String getSchStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		ScheduleSettings schSet = bSet.getScheduleSettings();
		if (schSet.getComputerName() != null)
		{
			buf.append("[Computer Name: " + schSet.getComputerName() + "]");
		}
		buf.append("[Daily Schedule: ");
		{
			for (DailySchedule dailySch : schSet.getDailyScheduleList())
			{
				buf.append("[Name: " + dailySch.getName() + ", Time: " + dailySch.getHour() + ":" + dailySch.getMinute() + ", Type: " + dailySch.getBackupType() + ", Duration: " + dailySch.getDuration() + ", Run Retention Policy: " + dailySch.isSpaceFreeUpEnabled() + "]");
			}
		}
		buf.append("]");
		
		buf.append("[Weekly Schedule: ");
		{
			for (WeeklySchedule weeklySch : schSet.getWeeklyScheduleList())
			{
				// The days array is read by index 0 to 6, labelled Sunday through Saturday, so it
				// must hold at least seven entries.
				buf.append("[Name: " + weeklySch.getName() + ", Time: " + weeklySch.getHour() + ":" + weeklySch.getMinute() + ", Sun: " + weeklySch.getDays()[0] + ", Mon: " + weeklySch.getDays()[1] + ", Tue: " + weeklySch.getDays()[2] + ", Wed: " + weeklySch.getDays()[3] + ", Thu: " + weeklySch.getDays()[4] + ", Fri: " + weeklySch.getDays()[5] + ", Sat: " + weeklySch.getDays()[6] + ", Type: " + weeklySch.getBackupType() + ", Duration: " + weeklySch.getDuration() + ", Run Retention Policy: " + ", " + weeklySch.isSpaceFreeUpEnabled() + "]");
			}
		}
		buf.append("]");
		
		buf.append("[Monthly Schedule: ");
		{
			for (MonthlySchedule monthlySch : schSet.getMonthlyScheduleList())
			{
				buf.append("[Name: " + monthlySch.getName() + ", Time: " + monthlySch.getHour() + ":" + monthlySch.getMinute() + ", Occurrence: " + monthlySch.getOccurrence() + ", Criteria: " + monthlySch.getCriteria() + ", Type: " + monthlySch.getBackupType() + ", Duration: " + monthlySch.getDuration() + ", Run Retention Policy: " + monthlySch.isSpaceFreeUpEnabled() + "]");
			}
		}
		buf.append("]");

		buf.append("[Custom Schedule: ");
		{
			for (CustomSchedule customSch : schSet.getCustomScheduleList())
			{
				buf.append("[Name: " + customSch.getName() + ", Date: " + customSch.getDate() + ", Time: " + customSch.getHour() + ":" + customSch.getMinute() + ", Type: " + customSch.getBackupType() + ", Duration: " + customSch.getDuration() + ", Run Retention Policy: " + customSch.isSpaceFreeUpEnabled() + "]");
			}
		}
		buf.append("]");
		
		return buf.toString();
	}
	/**
	 * Summarises the continuous data protection settings. The detail fields and the exclude
	 * filters are only written when protection is enabled and a non-empty computer name is set;
	 * otherwise the result is just "[Enabled: false]" or "[Enabled: true]".
	 */
	public static String getCdpStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		CdpSettings cdpSet = bSet.getCdpSettingsV7();

		buf.append("[Enabled: " + cdpSet.isEnable());
		if (cdpSet.isEnable() && cdpSet.getComputerName() != null && cdpSet.getComputerName().length() > 0)
		{
			buf.append(", Computer Name: " + cdpSet.getComputerName() + ", Type: " + cdpSet.getType() + ", Interval: " + cdpSet.getTimeMarkInterval() + ", Backup Type: " + cdpSet.getBackupType() + ", Max File Size: " + cdpSet.getMaxFileSize() + ", Exclude system files: " + cdpSet.isExcludeSystemFiles()  + ", Exclude Filter: ");
			for (Filter filter : cdpSet.getFilterList())
			{
				buf.append(getFilterStr(filter));
			}
		}
		buf.append("]");
		
		return buf.toString();
	}
	/**
	 * Concatenates one bracketed entry per destination. System destinations are left out of the
	 * summary entirely.
	 */
	public static String getDestStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		for (AbstractDestination dest : bSet.getDestinationSettings().getDestinationList())
		{
			if (dest instanceof com.ixdaria.obx.cxp.obs.SystemDestination)
			{
				continue;
			}

			buf.append(getDestStr(dest));
		}
		return buf.toString();
	}
	/**
	 * Writes name and type for any destination, then the fields for its concrete type. The first
	 * matching instanceof branch wins, so a subclass must be tested before its parent type. Types
	 * with no branch still get name and type.
	 */
	public static String getDestStr(AbstractDestination dest)
	{
		StringBuffer buf = new StringBuffer();
		buf.append("[Name: " + dest.getName() + ", Type: " + dest.getType());
		if (dest instanceof com.ixdaria.obx.cxp.obs.PooledDestination)
		{
			// A pooled destination recurses into its members, so the nested entries appear inside
			// this entry's brackets.
			buf.append(", Pooled Destinations: ");
			for (AbstractDestination poolDest : ((com.ixdaria.obx.cxp.obs.PooledDestination)dest).getDestinationList())
			{
				buf.append(getDestStr(poolDest));
			}
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.LocalDestination)
		{
			buf.append(", Top Directory: " + dest.getTopDir());
		}
		else if (dest instanceof AmazonS3Destination)
		{
			// Access keys go through maskLongKeyPartially so the full key is never written into
			// this text.
			buf.append(", Access Key: " + EditDestinationBean.maskLongKeyPartially(((AmazonS3Destination)dest).getAccessKey()) + ", Top Directory: " + dest.getTopDir());
		}
		else if (dest instanceof AliyunDestination)
		{
			buf.append(", Access ID: " + EditDestinationBean.maskLongKeyPartially(((AliyunDestination)dest).getAccessKey()) + ", Top Directory: " + dest.getTopDir());
		}
		else if (dest instanceof AWSCompatibleDestination)
		{
			buf.append(", Host: " + ((AWSCompatibleDestination)dest).getHostName() + ", Port: " + ((AWSCompatibleDestination)dest).getPort() + ", Access ID: " + EditDestinationBean.maskLongKeyPartially(((AWSCompatibleDestination)dest).getAccessKey()) + ", Top Directory: " + dest.getTopDir());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination)
		{
			buf.append(", Access Key: " + EditDestinationBean.maskLongKeyPartially(((com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination)dest).getAccessKey()) + ", Top Directory: " + dest.getTopDir());
		}
		else if (dest instanceof GoogleDriveDestination)
		{
			buf.append(", Account: " + ((GoogleDriveDestination)dest).getUserDisplayName());
		}
		else if (dest instanceof AmazonCloudDriveDestination)
		{
			buf.append(", Account: " + ((AmazonCloudDriveDestination)dest).getUserDisplayName());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.WindowsAzureDestination)
		{
			buf.append(", Account: " + ((com.ixdaria.obx.cxp.obs.WindowsAzureDestination)dest).getAccountName());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.OneDriveDestination)
		{
			buf.append(", Account: " + ((com.ixdaria.obx.cxp.obs.OneDriveDestination)dest).getUserDisplayName());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.OneDrive4BizDestination)
		{
			buf.append(", Account: " + ((com.ixdaria.obx.cxp.obs.OneDrive4BizDestination)dest).getUserDisplayName());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.RackspaceDestination)
		{
			buf.append(", Username: " + ((com.ixdaria.obx.cxp.obs.RackspaceDestination)dest).getUserName() + ", Storage: " + dest.getTopDir() + "@" + ((com.ixdaria.obx.cxp.obs.RackspaceDestination)dest).getRegion());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.OpenStackDestination)
		{
			buf.append(", Host: " + ((com.ixdaria.obx.cxp.obs.OpenStackDestination)dest).getHostName() + ", Port: " + ((com.ixdaria.obx.cxp.obs.OpenStackDestination)dest).getPort() + ", Stroage: " + dest.getTopDir());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.DropboxDestination)
		{
			buf.append(", Account: " + ((com.ixdaria.obx.cxp.obs.DropboxDestination)dest).getUserDisplayName());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.CTYunDestination)
		{
			buf.append(", Access Key: " + EditDestinationBean.maskLongKeyPartially(((com.ixdaria.obx.cxp.obs.CTYunDestination)dest).getAccessKey()) + ", Top Directory: " + dest.getTopDir());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.FtpDestination)
		{
			buf.append(", Host: " + ((com.ixdaria.obx.cxp.cloud.FtpDestination)dest).getHostName() + ", Port: " + ((com.ixdaria.obx.cxp.cloud.FtpDestination)dest).getPort() + ", User: " + ((com.ixdaria.obx.cxp.cloud.FtpDestination)dest).getUserName());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.SftpDestination)
		{
			buf.append(", Host: " + ((SftpDestination)dest).getHostName() + ", Port: " + ((SftpDestination)dest).getPort() + ", User: " + ((SftpDestination)dest).getUserName());
		}
		buf.append("]");

		return buf.toString();
	}
	
	/**
	 * Summarises in-file delta settings, followed by the weekly and monthly variations. A day or
	 * month is listed only when both its name and its delta type are non-empty.
	 */
	public static String getDeltaStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
	    InFileDeltaSettings inFileDeltaSet = bSet.getInFileDeltaSettings();
	    
	    buf.append("[Enabled: " + inFileDeltaSet.isEnabled() + ", Default Type: " + inFileDeltaSet.getDefaultDeltaType() + ", Block Size: " + inFileDeltaSet.getDeltaBlockSize() + ", Minimum delta file size = " + inFileDeltaSet.getMinDeltaFileSize() + ", Maximum number of delta = " + inFileDeltaSet.getMaxNumOfDelta() + ", Maximum delta ratio = " + inFileDeltaSet.getMaxDeltaRatio()  + ", Weekly variations: [");
	    WeeklyInFileDeltaSchedule weekInFileDeltaSch = inFileDeltaSet.getWeeklyInFileDeltaSchedule();	    
	    // Index 0 to 6 covers the seven days of the weekly schedule.
	    for (int i = 0; i < 7; i++)
	    {
	    	String dayName = weekInFileDeltaSch.getDay(i);
	    	String deltaType  = weekInFileDeltaSch.getDeltaType(i);
	    	if (dayName.length() > 0 && deltaType.length() > 0)
	    	{
	    		if (i > 0)
	    		{
	    			buf.append(", ");
	    		}
		    	buf.append(dayName + ": " + deltaType);
	    	}
	    }
	    buf.append("], Monthly Variations: [");
	    MonthlyInFileDeltaSchedule monInFileDeltaSch = inFileDeltaSet.getMonthlyInFileDeltaSchedule();
	    // Index 0 to 11 covers the twelve months. The delta type is resolved against the server's
	    // default time zone, so the text can differ between servers in different zones.
	    for (int i = 0; i < 12; i++)
	    {
	    	String monthName = monInFileDeltaSch.getMonth(i);
	    	String deltaType  = monInFileDeltaSch.getDeltaType(i, TimeZone.getDefault());
	    	if (monthName.length() > 0 && deltaType.length() > 0)
	    	{
	    		if (i > 0)
	    		{
	    			buf.append(", ");
	    		}
		    	buf.append(monthName + ": " + deltaType);
	    	}
	    }
	    if (buf.length() > 0)
	    {
	    	buf.append(", ");
	    }
	    buf.append("Day: " + monInFileDeltaSch.getDate() + ", Criteria: " + monInFileDeltaSch.getCriteria() + ", Occurrence: " + monInFileDeltaSch.getOccurrence() + "]");
	    
	    return buf.toString();
	}
	
	/**
	 * A "SIMPLE" policy prints only its period and unit. Any other type lists every advanced
	 * policy with its day flags and date fields.
	 */
	public static String getRetentStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		RetentionPolicySettings retentSet = bSet.getRetentionPolicySettings();
		buf.append("[Type: " + retentSet.getType());
		if ("SIMPLE".equals(retentSet.getType()))
		{
			buf.append(", Period: " + retentSet.getPeriod() + ", Unit: " + retentSet.getUnit());
		}
		else
		{
			buf.append(", Advanced Retention Policies: ");
			for (AdvancedRetentionPolicy advRetentPolicy : retentSet.getAdvancedRetentionPolicyList())
			{
				buf.append("[Name: " + advRetentPolicy.getName() + ", Type: " + advRetentPolicy.getType() + ", Numbers to keep: " + advRetentPolicy.getNumbersToKeep() + ", Date Type: " + advRetentPolicy.getDateType() + ", Sun: " + advRetentPolicy.isSun() + ", Mon: " + advRetentPolicy.isMon() + ", Tue: " + advRetentPolicy.isTue() + ", Wed: " + advRetentPolicy.isWed() + ", Thu: " + advRetentPolicy.isThu() + ", Fri: " + advRetentPolicy.isFri() + ", Sat: " + advRetentPolicy.isSat() + ", Day: " + advRetentPolicy.getDay() + ", Month: " + advRetentPolicy.getMonth() + ", Year: " + advRetentPolicy.getYear() + "]");
			}
		}		
	
		buf.append("]");		
		return buf.toString();		
	}
	
	/**
	 * Pre-backup commands are written before post-backup commands, each as its own bracketed
	 * entry. With no commands the result is an empty string.
	 */
	public static String getCmdStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		for (Command cmd : bSet.getPreCommandList())
		{
			buf.append("[Pre-backup Name: " + cmd.getName() + ", Command: " + cmd.getCommand() + ", Working Directory: " + cmd.getWorkingDir() + "]"); 
		}
		for (Command cmd : bSet.getPostCommandList())
		{
			buf.append("[Post-backup Name: " + cmd.getName() + ", Command: " + cmd.getCommand() + ", Working Directory: " + cmd.getWorkingDir() + "]");			
		}
		return buf.toString();		
	}
	/**
	 * Unlike the other summaries, this one has no enclosing brackets.
	 */
	public static String getReminderStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		ReminderSettings reminderSet = bSet.getReminderSettings();
		buf.append("Log Off Reminder Computer Name: " + reminderSet.getLogoutBackupReminderComputerName() + ", Offline Backup Reminder Computer Name: " + reminderSet.getOfflineBackupReminderComputerName() + ", Tolerance period: " + reminderSet.getBackupIntervalDay() + " Days " + reminderSet.getBackupIntervalHour() + " hours");
		return buf.toString();		
	}
	public static String getBandwidthStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		BandwidthControlSettings bCtrlSet = bSet.getBandwidthControlSettings();
		
		buf.append("[Enabled: " + bCtrlSet.isEnabled() + ", Mode: " + bCtrlSet.getMode() + ", Bandwidth Control: ");
		for (BandwidthControl bCtrl : bCtrlSet.getBandwidthControlList())
		{
			buf.append("[Name: " + bCtrl.getName() + ", Start Day: " + bCtrl.getStartDay() + ", Start Time: " + bCtrl.getStartHour() + ":" + bCtrl.getStartMinute() + ", End Day: " + bCtrl.getEndDay() + ", End Time: " + bCtrl.getEndHour() + ":" + bCtrl.getEndMinute() + ", Maximum Transfer Rate: " + bCtrl.getMaxTransferRateInBitsPerSec() + "]"); 
		}
		buf.append("]");
		return buf.toString();		
	}
	
	/**
	 * The buffer already holds "[", so a length above 1 means an earlier range was written and a
	 * separator is needed. For example, two ranges give "[[From: a, To: b], [From: c, To: d]]".
	 */
	public static String getIPAllowedStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		buf.append("[");
		for (AllowedIP ip : bSet.getAllowedIPList())
		{
			if (buf.length() > 1)
			{
				buf.append(", ");
			}
			buf.append("[From: " + ip.getStartIP() + ", To: " + ip.getEndIP() + "]");			
		}
		buf.append("]");		
		return buf.toString();		
	}
	
	public static String getOthersStr(BackupSet bSet)
	{
		return "Remove Temporary Files: " + bSet.isDeleteTempFile() + ", Follow Link: " + bSet.isFollowLink() + ", Volume Shadow Copy: " + bSet.isShadowCopyEnabled() + ", File Permissions: " + bSet.isUploadPermission() + ", Compression Type: " + bSet.getCompressType();
	}
	/**
	 * Copies the LDAP settings from the server configuration into the bean's Active Directory
	 * section. A missing section is created and attached first. A null argument is replaced by a
	 * local bean, and that bean is not visible to the caller.
	 */
	private void editActiveDirectory(ShowAccessBean showAccessBn)
	{
		if (showAccessBn == null)
		{
			showAccessBn = new ShowAccessBean();
		}

		ActiveDirectoryBean activeDirBn = showAccessBn.getActiveDirectory();
		if (activeDirBn == null)
		{
			activeDirBn = new ActiveDirectoryBean();
			showAccessBn.setActiveDirectory(activeDirBn);
		}

		EditServerConfigForm esf = ServerContext.getServerConfigForm();

		activeDirBn.setEnable(esf.isUseLdap());
		activeDirBn.setDomainName(esf.getDomainName());
		activeDirBn.setDomainControllerIP(esf.getHost());
		activeDirBn.setDomainControllerName(esf.getDomainNameController());

		// The deleted-users and disabled-users options each get their own freshly built list of
		// day choices. The stored day count is parsed with a fallback of 30.
		RemoveUsersBean deletedUsersBn = new RemoveUsersBean(esf.getEnableLdapDeleteUser(), getDays(esf.getLdapDeleteUserDays()), getDaysList());
		activeDirBn.setDeletedUsers(deletedUsersBn);

		RemoveUsersBean disabledUsersBn = new RemoveUsersBean(esf.getEnableLdapDisableUser(), getDays(esf.getLdapDisableUserDays()), getDaysList());
		activeDirBn.setDisabledUsers(disabledUsersBn);
	}
	// Falls back to 30 days when the stored value is not a number
	private int getDays(String daysStr)
	{
		try
		{
			return Integer.parseInt(daysStr);
		}
		catch (NumberFormatException e)
		{
			return 30;
		}
	}
	// Options 0..29 one by one, then 30..90 in steps of 15
	private ArrayList<SelectOption> getDaysList()
	{
		ArrayList<SelectOption> daysList = new ArrayList<>();

		// Each option uses the same string for both its value and its label.
		for (int i = 0; i < 30; i++)
		{
			daysList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		// Adds 30, 45, 60, 75 and 90, which brings the list to 35 options. A stored value outside
		// these choices, such as 40, is still returned by getDays but has no matching option.
		for (int i = 30; i <= 90; i += 15)
		{
			daysList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return daysList;
	}
	private void listPolicies(ShowAccessBean bean, HttpServletRequest request, Admin admin)
	{
		if (bean == null || request == null)
		{
			return;
		}
		ListPoliciesBean listPolicies = bean.getListPolicies();
		if (listPolicies == null)
		{
			listPolicies = new ListPoliciesBean();
			bean.setListPolicies(listPolicies);
		}
		else
		{
			listPolicies.clearRows();
		}
		ArrayList<EditPolicyBean> policyList = bean.getEditPolicyBeanList();
		if (policyList == null)
		{
			policyList = new ArrayList<EditPolicyBean>();
			bean.setEditPolicyBeanList(policyList);
		}
		// The list is rebuilt from the server policy list only when a reload is requested.
		// Otherwise the cached beans from an earlier request are paged again as they are.
		if(bean.isReloadPolicyList())
		{
			getEditPolicyBeanList(bean, request, admin);
			// getEditPolicyBeanList stores a new list on the bean, so the local reference must be
			// fetched again. Without this, the old list would be sorted.
			policyList = bean.getEditPolicyBeanList();
		}
		Collections.sort(policyList, Comparators.policyGroupNameComparator);

		long selectViewId = listPolicies.getSelectViewId();
		// Zero means no view has been chosen yet, so the backup user view is used as the default.
		if (selectViewId == 0)
		{
			selectViewId = PolicyListView.backupUserView.getId();
		}
		// A different view means a different filtered set, so the old page number may be past the
		// end. Resetting to page 1 keeps the page in range.
		if (listPolicies.getCurrentView().getId() != selectViewId)
		{
			listPolicies.setCurrentPage(1);
		}
		PolicyListView currentView = getCurrentView(selectViewId);
		// Pages are 1-based: page 1 starts at item 0. With 20 items per page, page 3 covers items
		// 40 to 59 (startIndex 40, endIndex 60). If selectViewId matches none of the three known
		// views, currentView is null and this line throws.
		int startIndex = currentView.getItemsPerPage() * (listPolicies.getCurrentPage() - 1);
		int endIndex = startIndex + currentView.getItemsPerPage();
		int index = 0;
		ArrayList<ListTableRow> rowList = new ArrayList<ListTableRow>();
		// This iterates the bean's current list, which is the same list that was sorted above, so
		// rows come out in policy group name order.
		for (EditPolicyBean policyBean : bean.getEditPolicyBeanList())
		{
			// skip policies whose type does not match the selected view
			if (isFilter(policyBean, selectViewId))
			{
				continue;
			}
			// The index counts every policy that passes the filter, whether or not it is on the
			// current page. It ends as the total number of matching policies, which is used for
			// the page count below.
			if (index >= startIndex && index < endIndex)
			{
				addRow(policyBean, rowList);
				index++;
			}
			else
			{
				index++;
			}
		}
		listPolicies.setRows(rowList);
		listPolicies.setCurrentView(currentView);
		listPolicies.setViews(PolicyListView.loadViews(null));
		// calculate total pages
		if (index % currentView.getItemsPerPage() == 0)
		{
			listPolicies.setTotalPages(index / currentView.getItemsPerPage());
		}
		else
		{
			listPolicies.setTotalPages((index / currentView.getItemsPerPage() + 1));
		}
	}
	private PolicyListView getCurrentView(long id)
	{
		if (id == PolicyListView.backupUserView.getId())
		{
			return PolicyListView.backupUserView;
		}
		if (id == PolicyListView.systemUserView.getId())
		{
			return PolicyListView.systemUserView;
		}
		if (id == PolicyListView.billingView.getId())
		{
			return PolicyListView.billingView;
		}
		return null;
	}
	private boolean isFilter(EditPolicyBean editPolicy, long selectViewId)
	{
		if (editPolicy == null)
		{
			return false;
		}
		String type = getType(selectViewId);
		// An unknown view id gives the empty type, which matches no policy, so every policy is
		// filtered out. A null editPolicy is never filtered, but addRow then skips it.
		return !type.equals(editPolicy.getGeneral().getType());
	}
	/**
	 * This maps a view id to the policy type name it lists, and returns the empty string for any
	 * other id.
	 */
	static String getType(long id)
	{
		if (PolicyListView.backupUserView.getId() == id)
		{
			return Policy.Type.BACKUP_USER.getName();
		}
		else if (PolicyListView.systemUserView.getId() == id)
		{
			return Policy.Type.SYSTEM_USER.getName();
		}
		else if (PolicyListView.billingView.getId() == id)
		{
			return Policy.Type.BILLING.getName();
		}
		return "";
	}
	private void addRow(EditPolicyBean editPolicy, ArrayList<ListTableRow> rowList)
	{
		if (editPolicy == null || editPolicy.getGeneral() == null || rowList == null)
		{
			return;
		}
		com.ixdaria.cbs.obs.policy.general.EditGeneralBean editGen = editPolicy.getGeneral();
		ArrayList<ListTableColumn> columnList = new ArrayList<ListTableColumn>();
		columnList.add(new ListTableColumn(new IConstant$Column(PolicyListView.idSpec, false, true), editGen
			.getId()));
		columnList.add(new ListTableColumn(new IConstant$Column(PolicyListView.nameSpec, true, false),
				editGen.getName()));
		columnList.add(new ListTableColumn(new IConstant$Column(PolicyListView.ownerSpec, true, false),
				"".equals(editGen.getOwner())? "--" : editGen.getOwner()));
		// The row key is the numeric form of the policy id, so an id that is not a decimal long
		// throws NumberFormatException here.
		rowList.add(new ListTableRow(columnList, Long.parseLong(editGen.getId()), false,
				true, true));
	}
	/**
	 * This replaces the bean's list with a fresh one before reading the server policies. When no
	 * policy list is available, the bean is left with an empty list rather than the old one.
	 */
	private void getEditPolicyBeanList(ShowAccessBean bean, HttpServletRequest request, Admin admin)
	{
		if (bean == null || request == null)
		{
			return;
		}
		ArrayList<EditPolicyBean> editPolicyBeanList = new ArrayList();
		bean.setEditPolicyBeanList(editPolicyBeanList);
		PolicyList policyList = ServerContext.getInstance().getPolicyList();
		if (policyList == null)
		{
			return;
		}
		for (Policy policy : policyList.getPolicyList())
		{
			// The bean is created before the skip check, so a skipped policy costs only an unused
			// allocation.
			EditPolicyBean editPolicy = new EditPolicyBean();
			if (isSkip(admin, policy.getOwner()))
			{
				continue;
			}
			editPolicy(policy, request, editPolicy);
			editPolicyBeanList.add(editPolicy);
		}
	}
	/**
	 * This fills every section of the bean from one policy and always opens it in edit mode.
	 */
	private void editPolicy(Policy policy, HttpServletRequest request, EditPolicyBean editPolicy)
	{
		if (policy == null || request == null || editPolicy == null)
		{
			return;
		}

		editPolicy.setMode("edit");
		editGeneral(policy, request, editPolicy);
		editUserSettings(policy, request, editPolicy);
		editBSetSettings(policy, request, editPolicy);
		editGuiSettings(policy.getGuiSettings(), policy.getType().getName(), "edit", request, editPolicy);
		editDefValues(policy, request, editPolicy);
		editPreValues(policy, request, editPolicy);
		editPreemptedBSets(policy, request, editPolicy);
		editMobileSettings(policy, request, editPolicy);
	}
	private void editGeneral(Policy policy, HttpServletRequest request, EditPolicyBean editPolicy)
	{
		if (policy == null || editPolicy == null)
		{
			return;
		}
		com.ixdaria.cbs.obs.policy.general.EditGeneralBean editGen = editPolicy.getGeneral();
		if (editGen == null)
		{
			editGen = new com.ixdaria.cbs.obs.policy.general.EditGeneralBean();
			editPolicy.setGeneral(editGen);
		}
		editGen.setId(policy.getID());
		editGen.setName(policy.getName());
		// The owner is stored as "--" when it is empty, so the stored value is display text and
		// not the raw owner.
		editGen.setOwner("".equals(policy.getOwner())? "--" : policy.getOwner());
		editGen.setType(policy.getType().getName());
		editGen.setDisplayType(getDisplayType(policy.getType().getName(), request));
		editGen.setTypeList(getTypeList(request));
	}
	/**
	 * Known type names map to localized labels. Any other name is returned unchanged.
	 */
	public static String getDisplayType(String type, HttpServletRequest request)
	{
		if (Policy.Type.BACKUP_USER.getName().equals(type))
		{
			return MessageBundle.getMessage(request, "jsp.obs.policy.BackupUser");
		}
		else if (Policy.Type.SYSTEM_USER.getName().equals(type))
		{
			return MessageBundle.getMessage(request, "jsp.obs.policy.SystemUser");
		}
		else if (Policy.Type.BILLING.getName().equals(type))
		{
			return MessageBundle.getMessage(request, "jsp.obs.policy.Billing");
		}
		return type;
	}
	/**
	 * The option order here sets the order of the type drop-down: backup user, system user,
	 * billing.
	 */
	public static ArrayList<SelectOption> getTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> optionList = new ArrayList<SelectOption>();
		optionList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.obs.policy.BackupUser"),
				Policy.Type.BACKUP_USER.getName()));
		optionList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.obs.policy.SystemUser"),
				Policy.Type.SYSTEM_USER.getName()));
		optionList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.obs.policy.Billing"),
				Policy.Type.BILLING.getName()));
		return optionList;
	}
	/**
	 * Each section helper below uses the same pattern: it reuses the existing sub-bean, or creates
	 * and attaches a new one, and then copies the policy's settings into it.
	 */
	private void editUserSettings(Policy policy, HttpServletRequest request, EditPolicyBean editPolicy)
	{
		if (policy == null || request == null || editPolicy == null)
		{
			return;
		}

		EditUserSettingsBean editUserSettings = editPolicy.getUserSettings();
		if (editUserSettings == null)
		{
			editUserSettings = new EditUserSettingsBean();
			editPolicy.setUserSettings(editUserSettings);
		}
		editSharedQuota(policy.getUserSettings(), editUserSettings);
		editInvalidLogin(policy.getUserSettings(), editUserSettings);
		editPassword(policy.getUserSettings(), editUserSettings);
		editEmailRpt(policy.getUserSettings(), editUserSettings);
		editMaxBSet(policy.getUserSettings(), editUserSettings);
		editEncryptionKey(policy.getUserSettings(), request, editUserSettings);
		editHostLimit(policy.getUserSettings(), request, editUserSettings);
		editAdvertisement(policy.getUserSettings(), request, editUserSettings);
	}
	private void editSharedQuota(UserSettings userSettings, EditUserSettingsBean editUserSettings)
	{
		if (userSettings == null || editUserSettings == null)
		{
			return;
		}
		EditUserSettingsBean.QuotaBean editSharedQuota = editUserSettings.getQuota();
		if (editSharedQuota == null)
		{
			editSharedQuota = new EditUserSettingsBean.QuotaBean();
			editUserSettings.setQuota(editSharedQuota);
		}
		QuotaSettings quotaSettings = userSettings.getQuotaSettings();
		editSharedQuota.setEnable(quotaSettings.isEnable());
		editSharedQuota.setCompress(quotaSettings.isCompress());
		editSharedQuota.setSharedQuotaEnable(quotaSettings.isSharedQuotaEnable());
		// The shared quota is held in bytes and shown in whole GiB (1073741824 bytes). Integer
		// division drops the remainder, so 1.5 GiB is shown as 1.
		editSharedQuota.setQuota(quotaSettings.getSharedQuota() / 1073741824L);
		// The percentage is narrowed to int, and any fractional part is dropped.
		editSharedQuota.setPercentage((int) quotaSettings.getMaxPercentage());
	}
	private void editInvalidLogin(UserSettings userSettings, EditUserSettingsBean editUserSettings)
	{
		if (userSettings == null || editUserSettings == null)
		{
			return;
		}

		EditUserSettingsBean.InvalidLoginBean editInvalidLogin = editUserSettings.getInvalidLogin();
		if (editInvalidLogin == null)
		{
			editInvalidLogin = new EditUserSettingsBean.InvalidLoginBean();
			editUserSettings.setInvalidLogin(editInvalidLogin);
		}
		LogonSettings logonSettings = userSettings.getLogonSettings();
		editInvalidLogin.setEnable(logonSettings.isEnable());
		editInvalidLogin.setLimit(logonSettings.getNumOfInvalidLogin());
		editInvalidLogin.setType(logonSettings.getBlockType().getName());
		editInvalidLogin.setMin(logonSettings.getBlockMinute());
		editInvalidLogin.setHour(logonSettings.getBlockHour());
		editInvalidLogin.setPeriod(logonSettings.getInvalidLoginAttemptPeriod());
		editInvalidLogin.setHourList(getInvalidLoginHourList());
		editInvalidLogin.setMinList(getInvalidLoginMinList());
	}
	/**
	 * The options are listed from largest to smallest, and the label equals the value.
	 */
	public static ArrayList<SelectOption> getInvalidLoginHourList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		list.add(new SelectOption(Integer.toString(24), Integer.toString(24)));
		list.add(new SelectOption(Integer.toString(18), Integer.toString(18)));
		list.add(new SelectOption(Integer.toString(12), Integer.toString(12)));
		list.add(new SelectOption(Integer.toString(10), Integer.toString(10)));
		list.add(new SelectOption(Integer.toString(5), Integer.toString(5)));
		list.add(new SelectOption(Integer.toString(4), Integer.toString(4)));
		list.add(new SelectOption(Integer.toString(3), Integer.toString(3)));
		list.add(new SelectOption(Integer.toString(2), Integer.toString(2)));
		list.add(new SelectOption(Integer.toString(1), Integer.toString(1)));
		return list;
	}
	public static ArrayList<SelectOption> getInvalidLoginMinList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		list.add(new SelectOption(Integer.toString(60), Integer.toString(60)));
		list.add(new SelectOption(Integer.toString(30), Integer.toString(30)));
		list.add(new SelectOption(Integer.toString(20), Integer.toString(20)));
		list.add(new SelectOption(Integer.toString(10), Integer.toString(10)));
		list.add(new SelectOption(Integer.toString(5), Integer.toString(5)));
		list.add(new SelectOption(Integer.toString(4), Integer.toString(4)));
		list.add(new SelectOption(Integer.toString(3), Integer.toString(3)));
		list.add(new SelectOption(Integer.toString(2), Integer.toString(2)));
		list.add(new SelectOption(Integer.toString(1), Integer.toString(1)));
		return list;
	}
	private void editPassword(UserSettings userSettings, EditUserSettingsBean editUserSettings)
	{
		if (userSettings == null || editUserSettings == null)
		{
			return;
		}

		EditUserSettingsBean.PasswordBean editPassword = editUserSettings.getPassword();
		if (editPassword == null)
		{
			editPassword = new EditUserSettingsBean.PasswordBean();
			editUserSettings.setPassword(editPassword);
		}
		PasswordSettings passwordSettings = userSettings.getPasswordSettings();
		editPassword.setEnable(passwordSettings.isEnable());
		// A password age of -1 means the password never expires. The age field still gets 90 so
		// the drop-down shows a valid choice if the user switches to a number of days.
		if (-1 == passwordSettings.getPasswordAge())
		{
			editPassword.setAgeOption("NEVER_EXPIRE");
			editPassword.setAge(90);
		}
		else
		{
			editPassword.setAgeOption("DAYS");
			editPassword.setAge(passwordSettings.getPasswordAge());
		}
		editPassword.setAgeList(getPasswordAgeList());
		editPassword.setHistory(passwordSettings.isEnforcePasswordHistory());
		editPassword.setType(passwordSettings.getType().getName());
		editPassword.setRegex(passwordSettings.getRegex());
		editPassword.setIncludeNumbers(passwordSettings.isNumber());
		editPassword.setIncludeUppercase(passwordSettings.isUppercase());
		editPassword.setIncludeLowercase(passwordSettings.isLowercase());
		editPassword.setIncludeMinLength(passwordSettings.isMinimumLengthEnabled());
		editPassword.setMinLength(passwordSettings.getMinimumLength());
		editPassword.setIncludeSpecChars(passwordSettings.isSpecialCharacters());
	}
	/**
	 * The age options are 7 to 29 one by one, then 30, 45, 60 and 75, then 90, 120, 150 and 180,
	 * then 365.
	 */
	public static ArrayList<SelectOption> getPasswordAgeList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		for (int i = 7; i < 30; i++)
		{
			list.add(new SelectOption(Long.toString(i), Long.toString(i)));
		}
		for (int i = 30; i < 90; i += 15)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		for (int i = 90; i <= 180; i += 30)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		list.add(new SelectOption("365", "365"));
		return list;
	}
	private void editEmailRpt(UserSettings userSettings, EditUserSettingsBean editUserSettings)
	{
		if (userSettings == null || editUserSettings == null)
		{
			return;
		}

		EditUserSettingsBean.EmailRptBean editEmailRpt = editUserSettings.getEmailRpt();
		if (editEmailRpt == null)
		{
			editEmailRpt = new EditUserSettingsBean.EmailRptBean();
			editUserSettings.setEmailRpt(editEmailRpt);
		}
		EmailReportSettings emailSettings = userSettings.getEmailReportSettings();
		editEmailRpt.setEnable(emailSettings.isEnable());
		editEmailRpt.setSendConsolidatedReport(emailSettings.isSendConsolidatedReport());
		editEmailRpt.setConsolidatedReportSendHour(emailSettings.getConsolidatedReportSendHour());
		editEmailRpt.setConsolidatedReportSendMin(emailSettings.getConsolidatedReportSendMin());
		editEmailRpt.setSendIndividualReport(emailSettings.isSendIndividualReport());
		editEmailRpt.setHourList(getEmailRptHourList());
		editEmailRpt.setMinList(getEmailRptMinList());
		editBccContactList(emailSettings.getContactList(), editEmailRpt);
		editEmailRpt.setSendInactiveBSetReport(emailSettings.isSendInactiveBSetReport());
		editEmailRpt.setInactiveBSetReportSendDay(emailSettings.getInactiveBSetReportSendDay());
		editEmailRpt.setDayList(getEmailRptDayList());
	}
	/**
	 * An existing contact bean list is kept and added to, not cleared. Filling the same
	 * EmailRptBean twice would therefore list each contact twice. A null contact list leaves an
	 * empty list on the bean.
	 */
	private void editBccContactList(
			ArrayList<Contact> contactList, EditUserSettingsBean.EmailRptBean editEmailRpt)
	{
		if (editEmailRpt == null)
		{
			return;
		}
		ArrayList<EditContactBean> editContactBeanList = editEmailRpt.getEditContactBeanList();
		if (editContactBeanList == null)
		{
			editContactBeanList = new ArrayList<EditContactBean>();
			editEmailRpt.setEditContactBeanList(editContactBeanList);
		}
		if (contactList == null)
		{
			return;
		}
		for (Contact contact : contactList)
		{
			EditContactBean editContact = new EditContactBean(contact.getID(), contact.getName(),
					new EditContactBean.EmailBean(contact.isEncryptEmail(), contact.getEmail(),
							contact.getEmailCertificate()),
					contact.getAddress(), contact.getCompany(), contact.getWebsite(),
					contact.getPhone1(), contact.getPhone2());
			editContactBeanList.add(editContact);
		}
	}
	/**
	 * The hour options run from 0 to 23.
	 */
	public static ArrayList<SelectOption> getEmailRptHourList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		for (int i = 0; i < 24; i++)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		return list;
	}
	/**
	 * The minute options are quarter hours: 0, 15, 30 and 45.
	 */
	public static ArrayList<SelectOption> getEmailRptMinList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		for (int i = 0; i < 60; i += 15)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		return list;
	}
	/**
	 * The day options run from 1 to 99. Labels below 10 are zero-padded ("07"), but the values are
	 * not ("7").
	 */
	public static ArrayList<SelectOption> getEmailRptDayList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		for (int i = 1; i < 100; i++)
		{
			list.add(new SelectOption((i < 10)? ("0" + Integer.toString(i)) : Integer.toString(i),
					Integer.toString(i)));
		}
		return list;
	}
	private void editMaxBSet(UserSettings userSettings, EditUserSettingsBean editUserSettings)
	{
		if (userSettings == null || editUserSettings == null)
		{
			return;
		}

		EditUserSettingsBean.MaxBSetBean editMaxBSet = editUserSettings.getMaxBSet();
		if (editMaxBSet == null)
		{
			editMaxBSet = new EditUserSettingsBean.MaxBSetBean();
			editUserSettings.setMaxBSet(editMaxBSet);
		}
		MaximumBackupSetsSettings maxBSetSettings = userSettings.getMaximumBackupSetsSettings();
		editMaxBSet.setEnable(maxBSetSettings.isEnable());
		editMaxBSet.setMaxNo(maxBSetSettings.getMaximumBackupSetsPerUser());
	}
	private void editEncryptionKey(
			UserSettings userSettings, HttpServletRequest request, EditUserSettingsBean editUserSettings)
	{
		if (userSettings == null || request == null || editUserSettings == null)
		{
			return;
		}

		EditUserSettingsBean.EncryptionKeyBean editEncryptionKey = editUserSettings
				.getEncryptionKey();
		if (editEncryptionKey == null)
		{
			editEncryptionKey = new EditUserSettingsBean.EncryptionKeyBean();
			editUserSettings.setEncryptionKey(editEncryptionKey);
		}
		EncryptionKeySettings encryptionKeySetgings = userSettings.getEncryptionKeySettings();
		editEncryptionKey.setEnable(encryptionKeySetgings.isEnable());
		editEncryptionKey.setUpload(encryptionKeySetgings.isUpload());
	}
	private void editHostLimit(UserSettings userSettings, HttpServletRequest request, EditUserSettingsBean editUserSettings)
	{
		if (userSettings == null || request == null || editUserSettings == null)
		{
			return;
		}
		
		EditUserSettingsBean.HostLimitBean editHostLimit = editUserSettings.getHostLimit();
		if (editHostLimit == null)
		{
			editHostLimit = new EditUserSettingsBean.HostLimitBean();
			editUserSettings.setHostLimit(editHostLimit);
		}
		
		HostLimitSettings hostLimitSettings = userSettings.getHostLimitSettings();
		
		editHostLimit.setEnable(hostLimitSettings.isEnable());
		editHostLimit.setMaxHost(hostLimitSettings.getMaxHost());
	}
	// Edit advertisement
	private void editAdvertisement(UserSettings userSettings, HttpServletRequest request, EditUserSettingsBean bean)
	{
		if (userSettings == null || request == null || bean == null)
			return;

		EditUserSettingsBean.AdvertisementBean advertisementBean = bean.getAdvertisement();
		if (advertisementBean == null)
		{
			advertisementBean = new EditUserSettingsBean.AdvertisementBean();
			bean.setAdvertisement(advertisementBean);
		}
		AdvertisementSettings aSettings = userSettings.getAdvertisementSettings();
		// The settings object is used without a null check, unlike the method arguments.
		advertisementBean.setEnable(aSettings.isEnable());
		for (Advertisement advertisement : aSettings.getAdvertisementList())
		{
			// Beans are appended to the existing list and never replace it, so calling this twice
			// on the same bean lists each advertisement twice. Every entry starts in "edit" mode,
			// with the stored substance length as its size.
			advertisementBean.getEditAdvertisementBeanList().add(new EditAdvertisementBean(advertisement.getID(),
					advertisement.getName(), Integer.toString(advertisement.getTime()), getAdvertisementTimeList(),
					advertisement.getType(), getAdvertisementTypeList(request), EditAdvertisement.getUrl(advertisement.getURL()),
					advertisement.getLanguage(), getAdvertisementLanguageList(request), advertisement.getPlatform(),
					getAdvertisementPlatformList(request), advertisement.getSubstance().length, advertisement.getLastUploaded(),
					advertisement.getSubstance(), null, false, "", "edit", getUrlProtocolList(request), EditAdvertisement.getUrlProtocol(advertisement.getURL())));
		}
	}
	public static ArrayList<SelectOption> getAdvertisementTimeList()
	{
		ArrayList<SelectOption> selectOptionList = new ArrayList<SelectOption>();
		// Display times run from 2 to 60 in steps of 2, giving 30 options; label and value are the
		// same number.
		for (int x = 2; x <= 60; x += 2)
		{
			selectOptionList.add(new SelectOption(Integer.toString(x), Integer.toString(x)));
		}
		return selectOptionList;
	}
	public static ArrayList<SelectOption> getAdvertisementTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> selectOptionList = new ArrayList<SelectOption>();
		selectOptionList.add(new SelectOption(
				MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.advertisement.type.GIF"),
				Advertisement.Type.GIF.getName()));
		selectOptionList.add(new SelectOption(
				MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.advertisement.type.SWF"),
				Advertisement.Type.SWF.getName()));
		return selectOptionList;
	}
	public static ArrayList<SelectOption> getAdvertisementLanguageList(HttpServletRequest request)
	{
		ArrayList<SelectOption> supportLanguageList = new ArrayList<SelectOption>();
		// The first entry has an empty value, which stands for all languages. Only languages
		// passing the index check are listed after it.
		supportLanguageList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.user.listUser.jsp.All"), ""));
		for (String language : MessageBundle.getSupportLanguages())
		{
			if (Index.isSupportLanguage(language))
			{
				String languageOption = MessageBundle.getMessage(request, MessageBundle.getLanguagePropertyName(language));
				supportLanguageList.add(new SelectOption(languageOption, language));
			}
		}
		return supportLanguageList;
	}
	public static ArrayList<SelectOption> getAdvertisementPlatformList(HttpServletRequest request)
	{
		ArrayList<SelectOption> platformList = new ArrayList<SelectOption>();
		// The empty value stands for all platforms. The stored values "Windows", "Mac OS" and
		// "Unix" differ from the label keys, so they must match what is saved on each
		// advertisement.
		platformList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.user.listUser.jsp.All"), ""));
		platformList.add(new SelectOption(
				MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.general.platform.Windows"), "Windows"));
		platformList.add(new SelectOption(
			MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.general.platform.Mac"), "Mac OS"));
		platformList.add(new SelectOption(
				MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.general.platform.Linux"), "Unix"));
		return platformList;
	}
	/**
	 * Only http and https are offered; the protocol of each stored URL is split off separately
	 * when it is edited.
	 */
	public static ArrayList<SelectOption> getUrlProtocolList(HttpServletRequest request)
	{
		ArrayList<SelectOption> urlProtocolList = new ArrayList<SelectOption>();
		urlProtocolList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.cbs.obs.policy.userSettings.advertisement.Http"), "http"));
		urlProtocolList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.cbs.obs.policy.userSettings.advertisement.Https"), "https"));
		return urlProtocolList;
	}
	// Edit backup set settings
	private void editBSetSettings(Policy policy, HttpServletRequest request, EditPolicyBean bean)
	{
		if (policy == null || request == null || bean == null)
			return;

		// Makes sure the user settings bean exists even though this method fills only backup set
		// settings.
		if (bean.getUserSettings() == null)
			bean.setUserSettings(new EditUserSettingsBean());

		EditBSetSettingsBean bsBean = bean.getBsetSettings();
		if (bsBean == null)
		{
			bsBean = new EditBSetSettingsBean();
			bean.setBsetSettings(bsBean);
		}
		// Exclude settings come from the backup set settings while the destination options come
		// from user settings; each step returns early if its source is null.
		editExcludeFile(policy.getBackupSetSettings(), request, bsBean);
		editDestOpt(policy.getUserSettings(), request, bsBean);
		editBSetType(policy.getBackupSetSettings(), request, bsBean);
	}
	private void editDestOpt(UserSettings userSettings, HttpServletRequest request, EditBSetSettingsBean bean)
	{
		if (userSettings == null || request == null || bean == null)
			return;

		EditBSetSettingsBean.DestOptBean destBean = bean.getDestOpt();
		if (destBean == null)
		{
			destBean = new EditBSetSettingsBean.DestOptBean();
			bean.setDestOpt(destBean);
		}
		BackupDestinationSettings bdSettings = userSettings.getBackupDestinationSettings();
		destBean.setEnable(bdSettings.isEnable());
		destBean.setSystemDestinationList(getSystemDestinationBeanList(bdSettings.getSystemDestinationList()));
		destBean.setEditCustomDestinationList(getEditCustomDestinationBeanList(request, bdSettings.getCustomDestinationList()));

		// A blank application name means no custom name, so the checkbox is cleared but the raw
		// value is still copied.
		destBean.setCustomizeApplicationName(!CbsFileUtil.isBlank(bdSettings.getApplicationName()));
		destBean.setApplicationName(bdSettings.getApplicationName());
	}
	public static ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> getSystemDestinationBeanList(ArrayList<com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination> systemDestinationList)
	{
		ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestinationBeanList = new ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean>();
		// The source list must not be null; an empty list gives an empty result.
		for (com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination systemDestination : systemDestinationList)
		{
			systemDestinationBeanList.add(getSystemDestinationBean(systemDestination));
		}
		return systemDestinationBeanList;
	}
	public static EditBSetSettingsBean.DestOptBean.SystemDestinationBean getSystemDestinationBean(com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination systemDestination)
	{
		return new EditBSetSettingsBean.DestOptBean.SystemDestinationBean(systemDestination.isEnableQuota(), systemDestination.getDestinationID(), systemDestination.getQuota(), systemDestination.isRunDirectEnabled());
	}
	public static ArrayList<EditCustomDestinationBean> getEditCustomDestinationBeanList(HttpServletRequest request, ArrayList<AbstractCustomDestination> destinationList)
	{
		ArrayList<EditCustomDestinationBean> editDestinationBeanList = new ArrayList<EditCustomDestinationBean>();
		// Destinations of an unrecognised type are dropped, so the result may be shorter than the
		// input.
		for (AbstractCustomDestination cd : destinationList)
		{
			EditCustomDestinationBean destinationBean = getEditCustomDestinationBean(request, cd);
			if (destinationBean == null)
				continue;

			editDestinationBeanList.add(destinationBean);
		}
		return editDestinationBeanList;
	}
	public static EditCustomDestinationBean getEditCustomDestinationBean(HttpServletRequest request, AbstractCustomDestination destination)
	{
		EditCustomDestinationBean bean = new EditCustomDestinationBean();
		String destinationName = null;
		String resKey = null;

		// The instanceof checks run in order and the first match wins. A subclass must be tested
		// before any class it extends, or it will be labelled as its parent.
		if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.LocalDestination)
		{
			destinationName = IConstant$Cloud.Local.name();
			resKey = "jsp.obs.access.user.backupSets.destination.Local";
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonS3Destination)
		{
			destinationName = IConstant$Cloud.S3.name();
			resKey = "jsp.obs.access.user.backupSets.destination.S3";
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.AliyunDestination)
		{
			destinationName = IConstant$Cloud.Aliyun.name();
			resKey = "jsp.obs.access.user.backupSets.destination.Aliyun";
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleDestination)
		{
			destinationName = IConstant$Cloud.AWSCompatible.name();
			resKey = "jsp.obs.access.user.backupSets.destination.S3Compatible";
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageDestination)
		{
			destinationName = IConstant$Cloud.GCS.name();
			resKey = "jsp.obs.access.user.backupSets.destination.GoogleCloud";
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination)
		{
			destinationName = IConstant$Cloud.GDrive.name();
			resKey = "jsp.obs.access.user.backupSets.destination.GoogleDrive";
			com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination gd = (com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination) destination;
			// The credentials flag is true only when both client ID and secret are non-blank. A
			// half-filled pair counts as not customised, but both values are still passed through.
			bean.setGd(new EditCustomDestinationBean.GDriveBean(!CbsFileUtil.isBlank(gd.getClientID()) && !CbsFileUtil.isBlank(gd.getClientSecret()), gd.getClientID(), gd.getClientSecret()));
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination)
		{
			destinationName = IConstant$Cloud.CloudDrive.name();
			resKey = "jsp.obs.access.user.backupSets.destination.AmazonCloudDrive";
			com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination cd = (com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination) destination;
			// Amazon Cloud Drive needs ID, secret and redirect URI all non-blank for the flag to
			// be set.
			bean.setAmazonCloudDrive(new EditCustomDestinationBean.AmazonCloudDriveBean(
					!CbsFileUtil.isBlank(cd.getClientID()) && !CbsFileUtil.isBlank(cd.getClientSecret()) && !CbsFileUtil.isBlank(cd.getRedirectURI()), cd.getClientID(), cd.getClientSecret(), cd.getRedirectURI()));
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.PooledDestination)
		{
			destinationName = IConstant$Cloud.Pooled.name();
			resKey = "jsp.obs.access.user.backupSets.destination.type.Pool";
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureDestination)
		{
			destinationName = IConstant$Cloud.Azure.name();
			resKey = "jsp.obs.access.user.backupSets.destination.Azure";
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination)
		{
			destinationName = IConstant$Cloud.OneDrive4Biz.name();
			resKey = "jsp.obs.access.user.backupSets.destination.OneDriveForBusiness";
			com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination onDrive4Biz = (com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination) destination;
			// OneDrive for Business has no client secret here; the flag depends only on client ID
			// and redirect URI.
			bean.setOneDrive4Biz(new EditCustomDestinationBean.OneDrive4BizBean(!CbsFileUtil.isBlank(onDrive4Biz.getClientID()) && !CbsFileUtil.isBlank(onDrive4Biz.getRedirectURI()), onDrive4Biz.getClientID(), onDrive4Biz.getRedirectURI()));
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination)
		{
			destinationName = IConstant$Cloud.OneDrive.name();
			resKey = "jsp.obs.access.user.backupSets.destination.OneDrive";
			com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination onDrive = (com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination) destination;
			// Personal OneDrive needs ID, secret and redirect URI all non-blank for the flag to be
			// set.
			bean.setOneDrive(new EditCustomDestinationBean.OneDriveBean(!CbsFileUtil.isBlank(onDrive.getClientID()) && !CbsFileUtil.isBlank(onDrive.getClientSecret()) && !CbsFileUtil.isBlank(onDrive.getRedirectURI()), onDrive.getClientID(), onDrive.getClientSecret(), onDrive.getRedirectURI()));
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceDestination)
		{
			destinationName = IConstant$Cloud.Rackspace.name();
			resKey = "jsp.obs.access.user.backupSets.destination.Rackspace";
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.OpenStackDestination)
		{
			destinationName = IConstant$Cloud.OpenStack.name();
			resKey = "jsp.obs.access.user.backupSets.destination.Openstack";
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination)
		{
			destinationName = IConstant$Cloud.Dropbox.name();
			resKey = "jsp.obs.access.user.backupSets.destination.Dropbox";
			com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination dropbox = (com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination) destination;
			// Dropbox uses an application key and secret; both must be non-blank for the flag to
			// be set.
			bean.setDropbox(new EditCustomDestinationBean.DropboxBean(!CbsFileUtil.isBlank(dropbox.getApplicationKey()) && !CbsFileUtil.isBlank(dropbox.getApplicationSecret()), dropbox.getApplicationKey(), dropbox.getApplicationSecret()));
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpDestination)
		{
			destinationName = IConstant$Cloud.FTP.name();
			resKey = "jsp.obs.access.user.backupSets.destination.FTP";
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.SftpDestination)
		{
			destinationName = IConstant$Cloud.SFTP.name();
			resKey = "jsp.obs.access.user.backupSets.destination.SFTP";
		}
		else if (destination instanceof ObsDestination)
		{
			destinationName = IConstant$Cloud.OBS.name();
			resKey = "jsp.obs.access.user.backupSets.destination.CBS";
		}
		else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunDestination )
		{
			destinationName = IConstant$Cloud.CTYun.name();
			resKey = "jsp.obs.access.user.backupSets.destination.ECloud";
		}
		else
		{
			// Any destination type not listed above yields null, and the list builder skips it, so
			// such destinations do not appear in the edit form at all.
			return null;
		}

		// The choice list is rebuilt for every destination, with the same fixed arguments each
		// time.
		bean.setDestinationList(EditUser.getDestinationList(request, false, false, true, true, null));
		bean.setDestination(destinationName);
		bean.setResKey(resKey);
		bean.setMode("edit");

		return bean;
	}
	private void editExcludeFile(BackupSetSettings backupSetSettings, HttpServletRequest request, EditBSetSettingsBean bean)
	{
		if (backupSetSettings == null || request == null || bean == null)
			return;

		EditBSetSettingsBean.ExcludeFileBean efBean = bean.getExcludeFile();
		if (efBean == null)
		{
			efBean = new EditBSetSettingsBean.ExcludeFileBean();
			bean.setExcludeFile(efBean);
		}
		ExcludeFileSettings efSettings = backupSetSettings.getExcludeFileSettings();
		efBean.setEnable(efSettings.isEnable());
		efBean.setExcludeMappedDrive(efSettings.isExcludeMappedDrive());
		efBean.setExcludeFileSize(efSettings.isExcludeFileSize());
		setFileSize(efSettings, efBean);
		efBean.setFileSizeUnitList(getFileSizeUnitList(request));
		efBean.setExcludeLastModified(efSettings.isExcludeLastModified());
		// The last modified type and period type are stored by name, and both must be non-null in
		// the settings.
		efBean.setExcludeLastModifiedType(efSettings.getLastModifiedType().getName());
		efBean.setExcludeLastModifiedPeriod(efSettings.getLastModifiedPeriod());
		efBean.setExcludeLastModifiedPeriodType(efSettings.getLastModifiedPeriodType().getName());
		efBean.setExcludeLastModifiedPeriodTypeList(getExcludePeriodList(request));
		setExcludeLastModifiedDate(efSettings, efBean);
	}
	// Splits the byte count into a value and the largest fitting unit (GB, MB or KB)
	private void setFileSize(ExcludeFileSettings exSettings, EditBSetSettingsBean.ExcludeFileBean exBean)
	{
		if (exSettings == null || exBean == null)
			return;

		// Only sizes of 1024 bytes or more are converted; below that the bean keeps whatever size
		// and unit it already had. Each value is floored, so 1610612736 bytes becomes 1 with unit
		// 1073741824 and the half GB is dropped when shown.
		long fileSize = exSettings.getFileSize();
		if (fileSize >= 1073741824L)
		{
			exBean.setFileSize(fileSize / 1073741824L);
			exBean.setFileSizeUnit(1073741824L);
		}
		else if (fileSize >= 1048576L)
		{
			exBean.setFileSize(fileSize / 1048576L);
			exBean.setFileSizeUnit(1048576L);
		}
		else if (fileSize >= 1024L)
		{
			exBean.setFileSize(fileSize / 1024L);
			exBean.setFileSizeUnit(1024L);
		}
	}
	private void setExcludeLastModifiedDate(ExcludeFileSettings exSettings, EditBSetSettingsBean.ExcludeFileBean exBean)
	{
		if (exSettings == null || exBean == null)
			return;
		
		// A stored date of zero or less means none was set, so today's date is shown instead; the
		// field is therefore never blank.
		long ts = exSettings.getLastModifiedDate() > 0 ? exSettings.getLastModifiedDate() : System.currentTimeMillis();
		exBean.setExcludeLastModifiedDate(DateUtil.formatDate(new Date(ts), "dd-MMM-yyyy"));
	}
	
	public static ArrayList<SelectOption> getFileSizeUnitList(HttpServletRequest request)
	{
		ArrayList<SelectOption> fileSizeUnitList = new ArrayList<SelectOption>();
		// Unit values are byte counts held as strings, and they must equal the units set in the
		// file size splitting so the stored unit is preselected.
		fileSizeUnitList.add(new SelectOption(MessageBundle.getMessage(request, "GLOBAL.Label.KBytes"), Long.toString(1024L)));
		fileSizeUnitList.add(new SelectOption(MessageBundle.getMessage(request, "GLOBAL.Label.MBytes"), Long.toString(1048576L)));
		fileSizeUnitList.add(new SelectOption(MessageBundle.getMessage(request, "GLOBAL.Label.GBytes"), Long.toString(1073741824L)));
		return fileSizeUnitList;
	}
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

        com.ixdaria.afc.cpf.User.ClientType[] clientTypeArr = privilege.getClientTypes();
        for (com.ixdaria.afc.cpf.User.ClientType clientType : clientTypeArr) {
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

        EditDefaultValuesBean$GeneralBean generalBean = edvBean.getGeneral();
        if (generalBean == null) {
            generalBean = new EditDefaultValuesBean$GeneralBean();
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

        EditDefaultValuesBean$GeneralBean generalBean = edvBean.getGeneral();
        if (generalBean == null) {
            generalBean = new EditDefaultValuesBean$GeneralBean();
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
    /**
     * Returns one edit bean for each Lotus Domino entry, in list order. It never returns null: a
     * null request or list gives an empty list instead.
     */
    public static ArrayList<EditGeneralBean> getEditDominoBeanList(HttpServletRequest request, LotusDominoSettingsList ll)
    {
        ArrayList<EditGeneralBean> al = new ArrayList<EditGeneralBean>();
        
        // quick check...
        if (request == null || ll == null)
        {
            return al;
        }
        
        // construct the edit beans...
        for (com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings l: ll.getList())
        {
            EditGeneralBean egb = new EditGeneralBean();
            egb.setLotusDomino(getLotusDominoBean(request, "edit", l));
            al.add(egb);
        }
        
        return al;
    }
    
    /**
     * Maps one Lotus Domino settings entry to its edit bean. The entry and its applied value
     * settings must be non-null, because neither is checked before use. The applied module is
     * built with fixed defaults: no Exchange server, empty version beans, no VMware bean, and mode
     * and OS flags set to false, while the request only supplies the Windows type list for "OBM"
     * and the OS list.
     */
    public static EditGeneralBean.LotusDominoBean getLotusDominoBean(HttpServletRequest request,
            String mode, com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings d)
    {
        // get the applied module
        AppliedValueSettings m = d.getAppliedValueSettings();
        
        // construct the Lotus Domino bean
        EditGeneralBean.LotusDominoBean ld = new EditGeneralBean.LotusDominoBean();
        ld.setPath(d.getNotesIniPath());
        ld.setMode(mode);
        ArrayList<String> ol = m.getAppliedModuleIDList();
        ld.setAppliedModule(new AppliedModuleBean(
                m.getID(),
                m.getName(),
                m.getType(),
                ol.get(0),
                EditUser.getWindowsTypeList(request, "OBM"),
                false,
                new AppliedModuleBean.MSExServerBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VMwareBean(),
                new AppliedModuleBean.ModeBean(false, m.getMode()),
                new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))
        ));
        
        return ld;
    }
    
    /**
     * Copies the Lotus Notes defaults into the page bean. If the defaults or their list are
     * missing, the bean is left unchanged. Otherwise the general and values beans are created if
     * needed, and the edit list is replaced, not merged. The bean argument itself must be
     * non-null.
     */
    private void editLotusNotes(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
    {
        if (values == null || values.getLotusNotesSettingsList() == null)
        {
            return;
        }
        
        // get the object
        EditDefaultValuesBean$GeneralBean vg = bean.getGeneral();
        
        // The general bean is shared by every module, so whichever edit method runs first creates
        // it and the later ones reuse it.
        if (vg == null)
        {
            vg = new EditDefaultValuesBean$GeneralBean();
            bean.setGeneral(vg);
        }
        
        // get the settings bean
        ValuesBean v = vg.getLotusNotes();
        
        if (v == null)
        {
            v = new ValuesBean();
            vg.setLotusNotes(v);
        }
        
        LotusNotesSettingsList l = values.getLotusNotesSettingsList();
        v.setEnable(l.isEnable());
        vg.setEditLotusNotesList(getEditNotesBeanList(request, l));
    }
    
    /**
     * Returns one edit bean for each Lotus Notes entry, in list order; a null request or list
     * gives an empty list.
     */
    public static ArrayList<EditGeneralBean> getEditNotesBeanList(HttpServletRequest request, LotusNotesSettingsList ll)
    {
        ArrayList<EditGeneralBean> al = new ArrayList<EditGeneralBean>();
        
        // quick check...
        if (request == null || ll == null)
        {
            return al;
        }
        
        // construct the edit beans...
        for (com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings l: ll.getList())
        {
            EditGeneralBean egb = new EditGeneralBean();
            egb.setLotusNotes(getLotusNotesBean(request, "edit", l));
            al.add(egb);
        }
        
        return al;
    }
    
    /**
     * Maps one Lotus Notes settings entry to its edit bean, using the same applied-module defaults
     * as the Lotus Domino bean. The entry and its applied value settings must be non-null.
     */
    public static EditGeneralBean.LotusNotesBean getLotusNotesBean(HttpServletRequest request,
            String mode, com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings d)
    {
        // get the applied module
        AppliedValueSettings m = d.getAppliedValueSettings();
        
        // construct the Lotus Notes bean
        EditGeneralBean.LotusNotesBean ld = new EditGeneralBean.LotusNotesBean();
        ld.setPath(d.getNotesIniPath());
        ld.setMode(mode);
        ArrayList<String> ol = m.getAppliedModuleIDList();
        ld.setAppliedModule(new AppliedModuleBean(
                m.getID(),
                m.getName(),
                m.getType(),
                ol.get(0),
                EditUser.getWindowsTypeList(request, "OBM"),
                false,
                new AppliedModuleBean.MSExServerBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VMwareBean(),
                new AppliedModuleBean.ModeBean(false, m.getMode()),
                new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))
        ));
        
        return ld;
    }
    
    /**
     * Copies the system backup defaults into the page bean. It follows the same rules as the other
     * edit methods: it returns early on missing defaults, creates the beans on demand and replaces
     * the edit list.
     */
    private void editMSSys(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
    {
        if (values == null || values.getMSWindowsSystemSettingsList() == null)
        {
            return;
        }
        
        // get the object
        EditDefaultValuesBean$GeneralBean vg = bean.getGeneral();
        
        if (vg == null)
        {
            vg = new EditDefaultValuesBean$GeneralBean();
            bean.setGeneral(vg);
        }
        
        // get the settings bean
        ValuesBean v = vg.getMsSysBkp();
        
        if (v == null)
        {
            v = new ValuesBean();
            vg.setMsSysBkp(v);
        }
        
        MSWindowsSystemSettingsList l = values.getMSWindowsSystemSettingsList();
        v.setEnable(l.isEnable());
        vg.setEditMSSysBkpList(getEditMSSysBeanList(request, l));
    }
    
    /**
     * Returns one edit bean for each system settings entry, in list order; a null request or list
     * gives an empty list.
     */
    public static ArrayList<EditGeneralBean> getEditMSSysBeanList(HttpServletRequest request, MSWindowsSystemSettingsList ll)
    {
        ArrayList<EditGeneralBean> al = new ArrayList<EditGeneralBean>();
        
        // quick check...
        if (request == null || ll == null)
        {
            return al;
        }
        
        // construct the edit beans...
        for (com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings l: ll.getList())
        {
            EditGeneralBean egb = new EditGeneralBean();
            egb.setMsSystem(getMSSystemBean(request, "edit", l));
            al.add(egb);
        }
        
        return al;
    }
    
    /**
     * Maps one system settings entry to its edit bean. The backup target is stored as the
     * location. The entry and its applied value settings must be non-null.
     */
    public static EditGeneralBean.MSSystemBean getMSSystemBean(HttpServletRequest request,
            String mode, com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings d)
    {
        // get the applied module
        AppliedValueSettings m = d.getAppliedValueSettings();
        
        // construct the MS system bean
        EditGeneralBean.MSSystemBean ld = new EditGeneralBean.MSSystemBean();
        ld.setLocation(d.getBackupTarget());
        ld.setMode(mode);
        ArrayList<String> ol = m.getAppliedModuleIDList();
        ld.setAppliedModule(new AppliedModuleBean(
                m.getID(),
                m.getName(),
                m.getType(),
                ol.get(0),
                EditUser.getWindowsTypeList(request, "OBM"),
                false,
                new AppliedModuleBean.MSExServerBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VMwareBean(),
                new AppliedModuleBean.ModeBean(false, m.getMode()),
                new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))
        ));
        
        return ld;
    }
    
    /**
     * Copies the system state defaults into the page bean, with the same early return, bean
     * creation and list replacement as the other edit methods.
     */
    private void editMSSysState(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
    {
        if (values == null || values.getMSWindowsSystemStateSettingsList() == null)
        {
            return;
        }
        
        // get the object
        EditDefaultValuesBean$GeneralBean vg = bean.getGeneral();
        
        if (vg == null)
        {
            vg = new EditDefaultValuesBean$GeneralBean();
            bean.setGeneral(vg);
        }
        
        // get the settings bean
        ValuesBean v = vg.getMsSysStateBkp();
        
        if (v == null)
        {
            v = new ValuesBean();
            vg.setMsSysStateBkp(v);
        }
        
        MSWindowsSystemStateSettingsList l = values.getMSWindowsSystemStateSettingsList();
        v.setEnable(l.isEnable());
        vg.setEditMSSysStateBkpList(getEditMSSysStateBeanList(request, l));
    }
    
    /**
     * Returns one edit bean for each system state entry, in list order; a null request or list
     * gives an empty list.
     */
    public static ArrayList<EditGeneralBean> getEditMSSysStateBeanList(HttpServletRequest request, MSWindowsSystemStateSettingsList ll)
    {
        ArrayList<EditGeneralBean> al = new ArrayList<EditGeneralBean>();
        
        // quick check...
        if (request == null || ll == null)
        {
            return al;
        }
        
        // construct the edit beans...
        for (com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings l: ll.getList())
        {
            EditGeneralBean egb = new EditGeneralBean();
            egb.setMsSystemState(getMSSystemStateBean(request, "edit", l));
            al.add(egb);
        }
        
        return al;
    }
    
    /**
     * Maps one system state settings entry to its edit bean. The backup target is stored as the
     * location. The entry and its applied value settings must be non-null.
     */
    public static EditGeneralBean.MSSystemStateBean getMSSystemStateBean(HttpServletRequest request,
            String mode, com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings d)
    {
        // get the applied module
        AppliedValueSettings m = d.getAppliedValueSettings();
        
        // construct the MS system state bean
        EditGeneralBean.MSSystemStateBean ld = new EditGeneralBean.MSSystemStateBean();
        ld.setLocation(d.getBackupTarget());
        ld.setMode(mode);
        ArrayList<String> ol = m.getAppliedModuleIDList();
        ld.setAppliedModule(new AppliedModuleBean(
                m.getID(),
                m.getName(),
                m.getType(),
                ol.get(0),
                EditUser.getWindowsTypeList(request, "OBM"),
                false,
                new AppliedModuleBean.MSExServerBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VMwareBean(),
                new AppliedModuleBean.ModeBean(false, m.getMode()),
                new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))
        ));
        
        return ld;
    }
    
    /**
     * Copies the MySQL defaults into the page bean, with the same early return, bean creation and
     * list replacement.
     */
    private void editMySQL(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
    {
        if (values == null || values.getMySQLSettingsList() == null)
        {
            return;
        }
        
        // get the object
        EditDefaultValuesBean$GeneralBean vg = bean.getGeneral();
        
        if (vg == null)
        {
            vg = new EditDefaultValuesBean$GeneralBean();
            bean.setGeneral(vg);
        }
        
        // get the settings bean
        ValuesBean v = vg.getMySQLServer();
        
        if (v == null)
        {
            v = new ValuesBean();
            vg.setMySQLServer(v);
        }
        
        MySQLSettingsList l = values.getMySQLSettingsList();
        v.setEnable(l.isEnable());
        vg.setEditMySQLServerList(getEditMySQLBeanList(request, l));
    }
    
    /**
     * Returns one edit bean for each MySQL entry, in list order; a null request or list gives an
     * empty list.
     */
    public static ArrayList<EditGeneralBean> getEditMySQLBeanList(HttpServletRequest request, MySQLSettingsList ll)
    {
        ArrayList<EditGeneralBean> al = new ArrayList<EditGeneralBean>();
        
        // quick check...
        if (request == null || ll == null)
        {
            return al;
        }
        
        // construct the edit beans...
        for (com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings l: ll.getList())
        {
            EditGeneralBean egb = new EditGeneralBean();
            egb.setMySQL(getMySQLBean(request, "edit", l));
            al.add(egb);
        }
        
        return al;
    }
    
    /**
     * Maps one MySQL settings entry to its edit bean. Login, password, host, port and the
     * mysqldump path are copied as they are, without any checks.
     */
    public static EditGeneralBean.MySQLBean getMySQLBean(HttpServletRequest request,
            String mode, com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings d)
    {
        // get the applied module
        AppliedValueSettings m = d.getAppliedValueSettings();
        
        // construct the MySQL bean
        EditGeneralBean.MySQLBean ld = new EditGeneralBean.MySQLBean();
        ld.setLoginID(d.getUsername());
        ld.setPassword(d.getPassword());
        ld.setHost(d.getHost());
        ld.setPort(d.getPort());
        ld.setPath(d.getMysqldumpPath());
        ld.setMode(mode);
        ArrayList<String> ol = m.getAppliedModuleIDList();
        ld.setAppliedModule(new AppliedModuleBean(
                m.getID(),
                m.getName(),
                m.getType(),
                ol.get(0),
                EditUser.getWindowsTypeList(request, "OBM"),
                false,
                new AppliedModuleBean.MSExServerBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VMwareBean(),
                new AppliedModuleBean.ModeBean(false, m.getMode()),
                new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))
        ));
        
        return ld;
    }
    
    /**
     * Copies the Oracle defaults into the page bean, with the same early return, bean creation and
     * list replacement.
     */
    private void editOracle(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
    {
        if (values == null || values.getOracleSettingsList() == null)
        {
            return;
        }
        
        // get the object
        EditDefaultValuesBean$GeneralBean vg = bean.getGeneral();
        
        if (vg == null)
        {
            vg = new EditDefaultValuesBean$GeneralBean();
            bean.setGeneral(vg);
        }
        
        // get the settings bean
        ValuesBean v = vg.getOracleDbServer();
        
        if (v == null)
        {
            v = new ValuesBean();
            vg.setOracleDbServer(v);
        }
        
        OracleSettingsList l = values.getOracleSettingsList();
        v.setEnable(l.isEnable());
        vg.setEditOracleDbServerList(getEditOracleBeanList(request, l));
    }
    
    /**
     * Returns one edit bean for each Oracle entry, in list order; a null request or list gives an
     * empty list.
     */
    public static ArrayList<EditGeneralBean> getEditOracleBeanList(HttpServletRequest request, OracleSettingsList ll)
    {
        ArrayList<EditGeneralBean> al = new ArrayList<EditGeneralBean>();
        
        // quick check...
        if (request == null || ll == null)
        {
            return al;
        }
        
        // construct the edit beans...
        for (com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings l: ll.getList())
        {
            EditGeneralBean egb = new EditGeneralBean();
            egb.setOracle(getOracleBean(request, "edit", l));
            al.add(egb);
        }
        
        return al;
    }
    
    /**
     * Maps one Oracle settings entry to its edit bean. Login, password, host, port, SID and the
     * last archived log name are copied as they are.
     */
    public static EditGeneralBean.OracleBean getOracleBean(HttpServletRequest request,
            String mode, com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings d)
    {
        // get the applied module
        AppliedValueSettings m = d.getAppliedValueSettings();
        
        // construct the Oracle bean
        EditGeneralBean.OracleBean ld = new EditGeneralBean.OracleBean();
        ld.setLoginID(d.getLoginID());
        ld.setPassword(d.getPassword());
        ld.setHost(d.getHost());
        ld.setPort(d.getPort());
        ld.setSid(d.getSID());
        ld.setLastArchivedLogName(d.getLastArchivedLogName());
        ld.setMode(mode);
        ArrayList<String> ol = m.getAppliedModuleIDList();
        ld.setAppliedModule(new AppliedModuleBean(
                m.getID(),
                m.getName(),
                m.getType(),
                ol.get(0),
                EditUser.getWindowsTypeList(request, "OBM"),
                false,
                new AppliedModuleBean.MSExServerBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VMwareBean(),
                new AppliedModuleBean.ModeBean(false, m.getMode()),
                new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))
        ));
        
        return ld;
    }
    
    /**
     * Copies the VMware defaults into the page bean, with the same early return, bean creation and
     * list replacement.
     */
    private void editVMware(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
    {
        if (values == null || values.getVMwareSettingsList() == null)
        {
            return;
        }
        
        // get the object
        EditDefaultValuesBean$GeneralBean vg = bean.getGeneral();
        
        if (vg == null)
        {
            vg = new EditDefaultValuesBean$GeneralBean();
            bean.setGeneral(vg);
        }
        
        // get the settings bean
        ValuesBean v = vg.getVmwareHost();
        
        if (v == null)
        {
            v = new ValuesBean();
            vg.setVmwareHost(v);
        }
        
        VMwareSettingsList l = values.getVMwareSettingsList();
        v.setEnable(l.isEnable());
        vg.setEditVMwareHostList(getEditVMwareBeanList(request, l));
    }
    
    /**
     * Returns one edit bean for each VMware entry, in list order; a null request or list gives an
     * empty list.
     */
    public static ArrayList<EditGeneralBean> getEditVMwareBeanList(HttpServletRequest request, VMwareSettingsList ll)
    {
        ArrayList<EditGeneralBean> al = new ArrayList<EditGeneralBean>();
        
        // quick check...
        if (request == null || ll == null)
        {
            return al;
        }
        
        // construct the edit beans...
        for (com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings l: ll.getList())
        {
            EditGeneralBean egb = new EditGeneralBean();
            // Unlike the other modules, the VMware bean takes an extra boolean, which is passed as
            // false here.
            egb.setVmware(getVMwareBean(request, "edit", false, l));
            al.add(egb);
        }
        
        return al;
    }
	
	/**
	 * Builds the VMware view bean from one settings object. pVMwareSettings must be non-null: its
	 * applied value settings are read before any per-product helper, each of which checks for null
	 * on its own.
	 */
	public static EditGeneralBean.VMwareBean getVMwareBean(HttpServletRequest request, String mode, boolean enableOption, com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		AppliedValueSettings appliedValueSettings = pVMwareSettings.getAppliedValueSettings();
		String version = appliedValueSettings.getVersion();

		EditGeneralBean.VMwareBean vmwareBean = new EditGeneralBean.VMwareBean();
		// Exactly one per-product bean is filled, chosen by matching the version string exactly.
		// An unrecognized or null version leaves every per-product bean unset, but the version,
		// display version and list below are still set.
		if ("APPVERSION_ESX_V2".equals(version)) {
			vmwareBean.setEsx(getEsxBean(pVMwareSettings));
		}
		else if ("APPVERSION_ESXI_V2".equals(version)) {
			vmwareBean.setEsxi(getEsxiBean(pVMwareSettings));
		}
		else if ("APPVERSION_VMSERVER1".equals(version)) {
			vmwareBean.setServer1(getServer1Bean(pVMwareSettings));
		}
		else if ("APPVERSION_VMSERVER2".equals(version)) {
			vmwareBean.setServer2(getServer2Bean(pVMwareSettings));
		}
		else if ("APPVERSION_WORKSTATION".equals(version)) {
			vmwareBean.setWorkstation(getWorkstationBean(pVMwareSettings));
		}
		else if ("APPVERSION_WORKSTATION8".equals(version)) {
			vmwareBean.setWorkstation8(getWorkstation8Bean(pVMwareSettings));
		}
		else if ("APPVERSION_PLAYER".equals(version)) {
			vmwareBean.setPlayer(getPlayerBean(pVMwareSettings));
		}
		else if ("APPVERSION_FUSION".equals(version)) {
			vmwareBean.setFusion(getFusionBean(pVMwareSettings));
		}
		else if ("APPVERSION_FUSION5".equals(version)) {
			vmwareBean.setFusion5(getFusion5Bean(pVMwareSettings));
		}
		else if ("APPVERSION_VCENTER_V2".equals(version)) {
			vmwareBean.setVcenter(getVCenterBean(pVMwareSettings));
		}
		
		// The raw version is stored whether or not it matched a branch above, so the page can
		// still show it next to the full version list.
		vmwareBean.setVersion(version);
		vmwareBean.setDisplayVersion(Util.getVMwareDisplayVersion(version));
		vmwareBean.setVersionList(EditUser.getVMwareVersionList());
		
		vmwareBean.setEnableOption(enableOption);
		vmwareBean.setMode(mode);
		// Only the first ID in the applied module list is passed on, so that list must hold at
		// least one entry or get(0) throws. The other nested beans are built empty, with their
		// flags fixed to false.
		vmwareBean.setAppliedModule(new AppliedModuleBean(appliedValueSettings.getID(), appliedValueSettings.getName(), 
				appliedValueSettings.getType(), (String) appliedValueSettings.getAppliedModuleIDList().get(0),
				EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean.MSExServerBean(), new AppliedModuleBean.VersionBean(), 
				new AppliedModuleBean.VersionBean(), new AppliedModuleBean.VMwareBean(), 
				new AppliedModuleBean.ModeBean(false, appliedValueSettings.getMode()), 
				new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))));
		vmwareBean.setAutoEnableCBT(pVMwareSettings.isAutoEnableCBT());
		
		return vmwareBean;
	}
	
	/**
	 * The per-product helpers below all return an empty bean when given null, never null itself.
	 * Each copies only the fields that its product form shows. ESX and ESXi also take the SSH
	 * port. Server1, Server2, Workstation8 and vCenter take the port but not the SSH port. Fusion
	 * and Fusion5 take no port. Workstation and Player take only the host.
	 */
	public static EditGeneralBean.VMwareBean.ESXBean getEsxBean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.ESXBean esxBean = new EditGeneralBean.VMwareBean.ESXBean();
		if (pVMwareSettings == null) {
			return esxBean;
		}
		esxBean.setUsername(pVMwareSettings.getUsername());
		esxBean.setPassword(pVMwareSettings.getPassword());
		esxBean.setHost(pVMwareSettings.getHost());
		esxBean.setPort(pVMwareSettings.getPort());
		esxBean.setSshPort(pVMwareSettings.getSSHPort());
		return esxBean;
	}
	
	public static EditGeneralBean.VMwareBean.ESXiBean getEsxiBean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.ESXiBean esxiBean = new EditGeneralBean.VMwareBean.ESXiBean();
		if (pVMwareSettings == null) {
			return esxiBean;
		}
		esxiBean.setUsername(pVMwareSettings.getUsername());
		esxiBean.setPassword(pVMwareSettings.getPassword());
		esxiBean.setHost(pVMwareSettings.getHost());
		esxiBean.setPort(pVMwareSettings.getPort());
		esxiBean.setSshPort(pVMwareSettings.getSSHPort());
		return esxiBean;
	}
	
	public static EditGeneralBean.VMwareBean.Server1Bean getServer1Bean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.Server1Bean server1Bean = new EditGeneralBean.VMwareBean.Server1Bean();
		if (pVMwareSettings == null) {
			return server1Bean;
		}
		server1Bean.setUsername(pVMwareSettings.getUsername());
		server1Bean.setPassword(pVMwareSettings.getPassword());
		server1Bean.setHost(pVMwareSettings.getHost());
		server1Bean.setPort(pVMwareSettings.getPort());
		return server1Bean;
	}
	
	public static EditGeneralBean.VMwareBean.Server2Bean getServer2Bean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.Server2Bean server2Bean = new EditGeneralBean.VMwareBean.Server2Bean();
		if (pVMwareSettings == null) {
			return server2Bean;
		}
		server2Bean.setUsername(pVMwareSettings.getUsername());
		server2Bean.setPassword(pVMwareSettings.getPassword());
		server2Bean.setHost(pVMwareSettings.getHost());
		server2Bean.setPort(pVMwareSettings.getPort());
		return server2Bean;
	}
	
	public static EditGeneralBean.VMwareBean.WorkstationBean getWorkstationBean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.WorkstationBean workstationBean = new EditGeneralBean.VMwareBean.WorkstationBean();
		if (pVMwareSettings == null) {
			return workstationBean;
		}
		workstationBean.setHost(pVMwareSettings.getHost());
		return workstationBean;
	}
	
	public static EditGeneralBean.VMwareBean.Workstation8Bean getWorkstation8Bean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.Workstation8Bean workstation8Bean = new EditGeneralBean.VMwareBean.Workstation8Bean();
		if (pVMwareSettings == null) {
			return workstation8Bean;
		}
		workstation8Bean.setUsername(pVMwareSettings.getUsername());
		workstation8Bean.setPassword(pVMwareSettings.getPassword());
		workstation8Bean.setHost(pVMwareSettings.getHost());
		workstation8Bean.setPort(pVMwareSettings.getPort());
		return workstation8Bean;
	}
	
	public static EditGeneralBean.VMwareBean.PlayerBean getPlayerBean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.PlayerBean playerBean = new EditGeneralBean.VMwareBean.PlayerBean();
		if (pVMwareSettings == null) {
			return playerBean;
		}
		playerBean.setHost(pVMwareSettings.getHost());
		return playerBean;
	}
	
	public static EditGeneralBean.VMwareBean.FusionBean getFusionBean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.FusionBean fusionBean = new EditGeneralBean.VMwareBean.FusionBean();
		if (pVMwareSettings == null) {
			return fusionBean;
		}
		fusionBean.setUsername(pVMwareSettings.getUsername());
		fusionBean.setPassword(pVMwareSettings.getPassword());
		fusionBean.setHost(pVMwareSettings.getHost());
		return fusionBean;
	}
	
	public static EditGeneralBean.VMwareBean.Fusion5Bean getFusion5Bean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.Fusion5Bean fusion5Bean = new EditGeneralBean.VMwareBean.Fusion5Bean();
		if (pVMwareSettings == null) {
			return fusion5Bean;
		}
		fusion5Bean.setUsername(pVMwareSettings.getUsername());
		fusion5Bean.setPassword(pVMwareSettings.getPassword());
		fusion5Bean.setHost(pVMwareSettings.getHost());
		return fusion5Bean;
	}
	
	public static EditGeneralBean.VMwareBean.VCenterBean getVCenterBean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.VCenterBean vcenterBean = new EditGeneralBean.VMwareBean.VCenterBean();
		if (pVMwareSettings == null) {
			return vcenterBean;
		}
		vcenterBean.setUsername(pVMwareSettings.getUsername());
		vcenterBean.setPassword(pVMwareSettings.getPassword());
		vcenterBean.setHost(pVMwareSettings.getHost());
		vcenterBean.setPort(pVMwareSettings.getPort());
		return vcenterBean;
	}
	
	/**
	 * Copies the ShadowProtect defaults into the general section, creating the general bean and
	 * its ShadowProtect holder only when they are missing. Anything already there is kept, except
	 * the enable flag and the edit list, which are overwritten.
	 */
	private void editShadowProtect(DefaultValues pDefaultValues, HttpServletRequest request, EditDefaultValuesBean pEditDefaultValuesBean) {
		// With no defaults or no ShadowProtect list, nothing is created, so the general bean may
		// stay null.
		if (pDefaultValues == null || pDefaultValues.getShadowProtectSettingsList() == null) {
			return;
		}
		
		EditDefaultValuesBean$GeneralBean esGeneralBean = pEditDefaultValuesBean.getGeneral();
		if (esGeneralBean == null) {
			esGeneralBean = new EditDefaultValuesBean$GeneralBean();
			pEditDefaultValuesBean.setGeneral(esGeneralBean);
		}
		
		ValuesBean esShadowProtectBean = esGeneralBean.getShadowProtect();
		if (esShadowProtectBean == null) {
			esShadowProtectBean = new ValuesBean();
			esGeneralBean.setShadowProtect(esShadowProtectBean);
		}
		
		ShadowProtectSettingsList ShadowProtectSettingsList = pDefaultValues.getShadowProtectSettingsList();
		esShadowProtectBean.setEnable(ShadowProtectSettingsList.isEnable());
		
		esGeneralBean.setEditShadowProtectList(getEditShadowProtectBeanList(request, ShadowProtectSettingsList));
	}
	
	/**
	 * Gives one EditGeneralBean per settings entry, in list order, each in "edit" mode. A null
	 * request or null list gives an empty list rather than null.
	 */
	public static ArrayList<EditGeneralBean> getEditShadowProtectBeanList(HttpServletRequest request, ShadowProtectSettingsList pShadowProtectSettingsList) {
		ArrayList<EditGeneralBean> editShadowProtectBeanList = new ArrayList<EditGeneralBean>();
		// A null request makes this return early even when settings exist, because every element
		// bean needs the request for its localized lists.
		if (request == null || pShadowProtectSettingsList == null) {
			return editShadowProtectBeanList;
		}
		
		// The raw list is cast through an unchecked ArrayList to a typed one. Each element must
		// really be a ShadowProtectSettings, or iteration fails with a ClassCastException at the
		// assignment below.
		ArrayList<com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings> cxpShadowProtectList = (ArrayList<com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings>) (ArrayList) pShadowProtectSettingsList.getList();
		Iterator<com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings> iter = cxpShadowProtectList.iterator();
		EditGeneralBean editGeneralBean = null;
		com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings pShadowProtectSettings = null;
		while (iter.hasNext()) {
			pShadowProtectSettings = iter.next();
			
			editGeneralBean = new EditGeneralBean();
			editGeneralBean.setShadowProtect(getShadowProtectBean(request, "edit", pShadowProtectSettings));
			editShadowProtectBeanList.add(editGeneralBean);
		}
		return editShadowProtectBeanList;
	}
	
	public static EditGeneralBean.ShadowProtectBean getShadowProtectBean(HttpServletRequest request, String mode, com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings pShadowProtectSettings) {
		AppliedValueSettings appliedValueSettings = pShadowProtectSettings.getAppliedValueSettings();

		EditGeneralBean.ShadowProtectBean shadowProtectBean = new EditGeneralBean.ShadowProtectBean();
		shadowProtectBean.setPath(pShadowProtectSettings.getInstallLocation());
		// An algorithm value of 0 means encryption is off. The raw value is still stored and
		// displayed, so 0 also passes through to the algorithm fields.
		shadowProtectBean.setEncryptionEnabled(pShadowProtectSettings.getEncryptionAlgorithm()!=0);
		shadowProtectBean.setEncryptionAlgorithm(pShadowProtectSettings.getEncryptionAlgorithm());
		shadowProtectBean.setDisplayEncryptionAlgorithm(EditUser.getDisplayEncryptionAlgorithm(pShadowProtectSettings.getEncryptionAlgorithm(),request));
		shadowProtectBean.setEncryptionPassword(pShadowProtectSettings.getEncryptionPassword());
		shadowProtectBean.setEncryptionAlgorithmList(EditUser.getShadowProtectEncryptionAlgorithmList(request));
		shadowProtectBean.setMode(mode);
		// As in the VMware bean, only the first applied module ID is used, so that list must not
		// be empty.
		shadowProtectBean.setAppliedModule(new AppliedModuleBean(appliedValueSettings.getID(), appliedValueSettings.getName(), 
									appliedValueSettings.getType(), (String) appliedValueSettings.getAppliedModuleIDList().get(0), 
									EditUser.getWindowsTypeList(request, "OBM"), false, 
									new AppliedModuleBean.MSExServerBean(), new AppliedModuleBean.VersionBean(), new AppliedModuleBean.VersionBean(), new AppliedModuleBean.VMwareBean(),
									new AppliedModuleBean.ModeBean(false, appliedValueSettings.getMode()), 
									new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))));
		return shadowProtectBean;
	}
	
	/**
	 * Same pattern as editShadowProtect, for Windows user authentication. It shares the general
	 * bean, so either method may be the one that creates it.
	 */
	private void editWinUserAuth(DefaultValues pDefaultValues, HttpServletRequest request, EditDefaultValuesBean pEditDefaultValuesBean) {
		if (pDefaultValues == null || pDefaultValues.getWinUserAuthSettingsList() == null) {
			return;
		}
		
		EditDefaultValuesBean$GeneralBean esGeneralBean = pEditDefaultValuesBean.getGeneral();
		if (esGeneralBean == null) {
			esGeneralBean = new EditDefaultValuesBean$GeneralBean();
			pEditDefaultValuesBean.setGeneral(esGeneralBean);
		}
		
		ValuesBean esWinUserAuthBean = esGeneralBean.getWinUserAuth();
		if (esWinUserAuthBean == null) {
			esWinUserAuthBean = new ValuesBean();
			esGeneralBean.setWinUserAuth(esWinUserAuthBean);
		}
		
		WinUserAuthSettingsList winUserAuthSettingsList = pDefaultValues.getWinUserAuthSettingsList();
		esWinUserAuthBean.setEnable(winUserAuthSettingsList.isEnable());
		
		esGeneralBean.setEditWinUserAuthList(getEditWinUserAuthBeanList(request, winUserAuthSettingsList));
	}
	
	/**
	 * One EditGeneralBean per credential entry, in list order. A null request or null list gives
	 * an empty list. Elements must be WinUserAuthSettings, for the same cast reason as the
	 * ShadowProtect list.
	 */
	public static ArrayList<EditGeneralBean> getEditWinUserAuthBeanList(HttpServletRequest request, WinUserAuthSettingsList pWinUserAuthSettingsList) {
		ArrayList<EditGeneralBean> editWinUserAuthBeanList = new ArrayList<EditGeneralBean>();
		if (request == null || pWinUserAuthSettingsList == null) {
			return editWinUserAuthBeanList;
		}
		
		ArrayList<WinUserAuthSettings> cxpWinUserAuthList = (ArrayList<WinUserAuthSettings>) (ArrayList) pWinUserAuthSettingsList.getList();
		Iterator<WinUserAuthSettings> iter = cxpWinUserAuthList.iterator();
		EditGeneralBean editGeneralBean = null;
		WinUserAuthSettings pWinUserAuthSettings = null;
		while (iter.hasNext()) {
			pWinUserAuthSettings = iter.next();
			
			editGeneralBean = new EditGeneralBean();
			editGeneralBean.setWinUserAuth(getWinUserAuthBean(request, pWinUserAuthSettings));
			editWinUserAuthBeanList.add(editGeneralBean);
		}
		return editWinUserAuthBeanList;
	}
	
	public static EditGeneralBean.WinUserAuthBean getWinUserAuthBean(HttpServletRequest request, WinUserAuthSettings pWinUserAuthSettings) {
		AppliedValueSettings appliedValueSettings = pWinUserAuthSettings.getAppliedValueSettings();

		EditGeneralBean.WinUserAuthBean winUserAuthBean = new EditGeneralBean.WinUserAuthBean();
		winUserAuthBean.setDomain(pWinUserAuthSettings.getDomain());
		winUserAuthBean.setUsername(pWinUserAuthSettings.getUsername());
		winUserAuthBean.setPassword(pWinUserAuthSettings.getPassword());
		// Unlike the single-module beans, this one records one flag for every module type, because
		// a credential can apply to several modules at once. It does not index the module ID list,
		// so that list may be empty here.
		winUserAuthBean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(), appliedValueSettings.getName(), 
									appliedValueSettings.getType(), appliedValueSettings.isFile(), 
									appliedValueSettings.isDomino(), appliedValueSettings.isNotes(), 
									appliedValueSettings.isMsExServer(), appliedValueSettings.isMsExMail(), 
									appliedValueSettings.isMssql(), appliedValueSettings.isMysql(), 
									appliedValueSettings.isOracle(), appliedValueSettings.isShadowProtect(), 
									appliedValueSettings.isWinSysBkp(), appliedValueSettings.isWinSysStateBkp(), appliedValueSettings.isVmware(), appliedValueSettings.isMsHyperV(),
									new AppliedModulesBean.ModeBean(false, appliedValueSettings.getMode()), 
									new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));
		return winUserAuthBean;
	}
	
	/**
	 * Runs the source sections in a fixed order: Windows files, then filter, then advanced. The
	 * first two share one SourceBean, and whichever has data first creates it.
	 */
	private void editSource(DefaultValues pDefaultValues, HttpServletRequest request, EditDefaultValuesBean pEditDefaultValuesBean) {
		// This guard also covers a null target bean, which the section methods do not check
		// themselves.
		if (pDefaultValues == null || request == null || pEditDefaultValuesBean == null) {
			return;
		}
		
		editWin(pDefaultValues, request, pEditDefaultValuesBean);
		editFilter(pDefaultValues, request, pEditDefaultValuesBean);
		editAdvanced(pDefaultValues, request, pEditDefaultValuesBean);
	}
	
	/**
	 * Fills the Windows file-source part of the source section. It skips when there are no
	 * defaults or no file list, leaving any existing source bean unchanged.
	 */
	private void editWin(DefaultValues pDefaultValues, HttpServletRequest request, EditDefaultValuesBean pEditDefaultValuesBean) {
		if (pDefaultValues == null || pDefaultValues.getFileSettingsList() == null) {
			return;
		}
		
		EditDefaultValuesBean.SourceBean esSourceBean = pEditDefaultValuesBean.getSource();
		if (esSourceBean == null) {
			esSourceBean = new EditDefaultValuesBean.SourceBean();
			pEditDefaultValuesBean.setSource(esSourceBean);
		}
		
		ValuesBean esWinBean = esSourceBean.getWin();
		if (esWinBean == null) {
			esWinBean = new ValuesBean();
			esSourceBean.setWin(esWinBean);
		}
		
		FileSettingsList fileSettingsList = pDefaultValues.getFileSettingsList();
		esWinBean.setEnable(fileSettingsList.isEnable());
		
		// The edit list is replaced as a whole, not merged, so calling this twice leaves only the
		// latest entries.
		esSourceBean.setEditWinBeanList(getEditWinBeanList(request, fileSettingsList));
	}
	
	/**
	 * One EditSourceBean per file settings entry, in "edit" mode. A null request or null list
	 * gives an empty list.
	 */
	public static ArrayList<EditSourceBean> getEditWinBeanList(HttpServletRequest request, FileSettingsList pFileSettingsList) {
		ArrayList<EditSourceBean> editWinBeanList = new ArrayList<EditSourceBean>();
		if (request == null || pFileSettingsList == null) {
			return editWinBeanList;
		}
		
		ArrayList<com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings> cxpWinBeanList = (ArrayList<com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings>) (ArrayList) pFileSettingsList.getList();
		Iterator<com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings> iter = cxpWinBeanList.iterator();
		EditSourceBean editSourceBean = null;
		com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings pFileSettings = null;
		while (iter.hasNext()) {
			pFileSettings = iter.next();
			
			editSourceBean = new EditSourceBean();
			editSourceBean.setBackupSource(getBackupSourceBean(request, "edit", pFileSettings));
			editWinBeanList.add(editSourceBean);
		}
		return editWinBeanList;
	}
	
	/**
	 * Copies the Windows well-known folder and mail flags one for one. The mode is passed in, so
	 * the same builder can serve views other than "edit".
	 */
	public static EditSourceBean.BackupSourceBean getBackupSourceBean(HttpServletRequest request, String mode, com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings pFileSettings) {
		AppliedValueSettings appliedValueSettings = pFileSettings.getAppliedValueSettings();

		EditSourceBean.BackupSourceBean backupSourceBean = new EditSourceBean.BackupSourceBean();
		backupSourceBean.setWinDesktop(pFileSettings.isWindowsDesktop());
		backupSourceBean.setWinMyDocuments(pFileSettings.isWindowsMyDocuments());
		backupSourceBean.setWinFavourites(pFileSettings.isWindowsFavourites());
		backupSourceBean.setWinOutlook(pFileSettings.isWindowsOutlook());
		backupSourceBean.setWinOutlookExpress(pFileSettings.isWindowsOutlookExpress());
		backupSourceBean.setWinMail(pFileSettings.isWindowsMail());
		backupSourceBean.setWinLiveMail(pFileSettings.isWindowsLiveMail());
		backupSourceBean.setMode(mode);
		// As elsewhere, the first applied module ID is required, so an empty ID list throws here.
		backupSourceBean.setAppliedModule(new AppliedModuleBean(appliedValueSettings.getID(), appliedValueSettings.getName(), 
				appliedValueSettings.getType(), (String) appliedValueSettings.getAppliedModuleIDList().get(0), 
				EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean.MSExServerBean(), new AppliedModuleBean.VersionBean(), 
				new AppliedModuleBean.VersionBean(), new AppliedModuleBean.VMwareBean(), 
				new AppliedModuleBean.ModeBean(false, appliedValueSettings.getMode()), 
				new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))));
		return backupSourceBean;
	}
	
	/**
	 * Same pattern as editWin, for filters. The holder is created under the shared SourceBean, and
	 * the list is replaced as a whole.
	 */
	private void editFilter(DefaultValues pDefaultValues, HttpServletRequest request, EditDefaultValuesBean pEditDefaultValuesBean) {
		if (pDefaultValues == null || pDefaultValues.getFilterSettingsList() == null) {
			return;
		}
		
		EditDefaultValuesBean.SourceBean esSourceBean = pEditDefaultValuesBean.getSource();
		if (esSourceBean == null) {
			esSourceBean = new EditDefaultValuesBean.SourceBean();
			pEditDefaultValuesBean.setSource(esSourceBean);
		}
		
		ValuesBean esFilterBean = esSourceBean.getFilter();
		if (esFilterBean == null) {
			esFilterBean = new ValuesBean();
			esSourceBean.setFilter(esFilterBean);
		}
		
		FilterSettingsList filterSettingsList = pDefaultValues.getFilterSettingsList();
		esFilterBean.setEnable(filterSettingsList.isEnable());
		
		esSourceBean.setEditFilterBeanList(getEditFilterBeanList(request, filterSettingsList));
	}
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
	/**
	 * Builds the retention policy edit bean for one settings entry. The EditUser call fills the
	 * policy fields first, and the applied modules are then attached from the entry's applied
	 * value settings. A null settings object, or null applied value settings, throws
	 * NullPointerException.
	 */
	public static EditRetentionPolicyBean getEditRetentionPolicyBean(HttpServletRequest request, com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings o)
	{
		AppliedValueSettings appliedValueSettings = o.getAppliedValueSettings();

		EditRetentionPolicyBean bean = new EditRetentionPolicyBean();
		EditUser.editRetentionPolicy(false, o, request, bean);

		// The applied modules bean copies the ID, name, type and every per-module flag from the
		// applied value settings. The OS bean is left unselected with an empty OS name. Only the
		// OS list comes from the request.
		bean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(),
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

		return bean;
	}
	/**
	 * Copies the command settings from the default values into the page bean. If the defaults,
	 * their command list or the request is null, the bean is left untouched. The command line tool
	 * ValuesBean is created on first use, so an existing one keeps its identity and only its
	 * enable flag changes.
	 */
	private void editCommands(DefaultValues cxpDefaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (cxpDefaultValues == null || cxpDefaultValues.getCommandSettingsList() == null || request == null)
		{
			return;
		}

		ValuesBean commandTool = bean.getCommandLineTool();

		if (commandTool == null)
		{
			commandTool = new ValuesBean();

			bean.setCommandLineTool(commandTool);
		}

		CommandSettingsList o = cxpDefaultValues.getCommandSettingsList();

		commandTool.setEnable(o.isEnable());
        
        // The bean list is rebuilt on every call and replaces any previous list instead of
        // appending to it.
        bean.setEditCommandsBeanList(getEditCommandsBeanList(request, o));
	}
	/**
	 * A null settings list gives an empty list, never null, so callers can iterate the result
	 * without checking. The order follows the settings list.
	 */
	public static ArrayList<EditCommandsBean> getEditCommandsBeanList(HttpServletRequest request, CommandSettingsList o)
	{
		ArrayList<EditCommandsBean> list = new ArrayList<EditCommandsBean>();

		if (o == null)
		{
			return list;
		}

		// The double cast goes through the raw ArrayList to retype the list the settings return.
		// Nothing is checked at runtime here, so an element of another type only fails when the
		// loop variable is assigned.
		for (CommandSettings data : (ArrayList<CommandSettings>) (ArrayList) o.getList())
		{
			list.add(getEditCommandsBean(request, data));
		}

		return list;
	}
	
	public static EditCommandsBean getEditCommandsBean(HttpServletRequest request, CommandSettings o)
	{
		AppliedValueSettings appliedValueSettings = o.getAppliedValueSettings();

		EditCommandsBean bean = new EditCommandsBean();
		EditUser.editCommands(false, o.getPreCommandList(), o.getPostCommandList(), bean);

		// The first ModeBean argument is true here and in the allowed IP builder, and false in
		// every other builder. The flag is the only difference in how the applied modules are
		// built across these settings types.
		bean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(),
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
													  new AppliedModulesBean.ModeBean(true, appliedValueSettings.getMode()),
													  new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));

		return bean;
	}
	/**
	 * Takes the same guard and lazy ValuesBean setup as editCommands. The two flags are passed
	 * through unchanged to each reminder entry.
	 */
	private void editReminder(DefaultValues cxpDefaultValues, boolean enableBackupStatusReport, boolean isMsp, HttpServletRequest request, 
														EditDefaultValuesBean bean)
	{
		if (request == null || cxpDefaultValues == null || cxpDefaultValues.getReminderSettingsList() == null)
		{
			return;
		}

		ValuesBean reminder = bean.getReminder();

		if (reminder == null)
		{
			reminder = new ValuesBean();

			bean.setReminder(reminder);
		}

		ReminderSettingsList o = cxpDefaultValues.getReminderSettingsList();

		reminder.setEnable(o.isEnable());
        
        bean.setEditReminderBeanList(getEditReminderBeanList(enableBackupStatusReport, isMsp, request, o));
	}
	
	/**
	 * Returns an empty list for null input. Each added element comes from getEditReminderBean,
	 * built with the same flags and request.
	 */
	public static ArrayList<EditReminderBean> getEditReminderBeanList(boolean enableBackupStatusReport, boolean isMsp, HttpServletRequest request, ReminderSettingsList o)
	{
		ArrayList<EditReminderBean> list = new ArrayList<EditReminderBean>();

		if (o == null)
		{
			return list;
		}

		for (com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings data : (ArrayList<com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings>) (ArrayList) o.getList())
		{
			AppliedValueSettings appliedValueSettings = data.getAppliedValueSettings();
	
			EditReminderBean bean = new EditReminderBean();
			EditUser.editReminder(false, enableBackupStatusReport, isMsp, data, bean);
	
			bean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(),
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
		
			list.add(getEditReminderBean(enableBackupStatusReport, isMsp, request, data));
		}

		return list;
	}
	
	/**
	 * Builds the reminder edit bean for one entry. The two flags decide how EditUser fills the
	 * reminder fields.
	 */
	public static EditReminderBean getEditReminderBean(boolean enableBackupStatusReport, boolean isMsp, HttpServletRequest request, com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings o)
	{
		AppliedValueSettings appliedValueSettings = o.getAppliedValueSettings();

		EditReminderBean bean = new EditReminderBean();
		EditUser.editReminder(false, enableBackupStatusReport, isMsp, o, bean);

		bean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(),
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

		return bean;
	}
	
	/**
	 * Copies the bandwidth control defaults into the page bean. It returns early on a null
	 * request, null defaults or a null settings list, and creates the ValuesBean only when it is
	 * absent.
	 */
	private void editBandwidthControl(DefaultValues cxpDefaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (cxpDefaultValues == null || request == null || cxpDefaultValues.getBandwidthControlSettingsList() == null)
		{
			return;
		}

		ValuesBean bandwidthControl = bean.getBandwidthControl();

		if (bandwidthControl == null)
		{
			bandwidthControl = new ValuesBean();

			bean.setBandwidthControl(bandwidthControl);
		}

		BandwidthControlSettingsList o = cxpDefaultValues.getBandwidthControlSettingsList();

		bandwidthControl.setEnable(o.isEnable());
        
        bean.setEditBandwidthControlsBeanList(getEditBandwidthControlsBeanList(request, o));
	}
	/**
	 * Returns an empty list for null input and one edit bean per entry, in order.
	 */
	public static ArrayList<EditBandwidthControlsBean> getEditBandwidthControlsBeanList(HttpServletRequest request, BandwidthControlSettingsList o)
	{
		ArrayList<EditBandwidthControlsBean> list = new ArrayList<EditBandwidthControlsBean>();

		if (o == null)
		{
			return list;
		}

		for (com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings data : (ArrayList<com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings>) (ArrayList) o.getList())
		{
			list.add(getEditBandwidthControlsBean(request, data));
		}

		return list;
	}
	/**
	 * EditUser fills the bandwidth fields from the settings and the request before the applied
	 * modules are attached.
	 */
	public static EditBandwidthControlsBean getEditBandwidthControlsBean(HttpServletRequest request, com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings o)
	{
		AppliedValueSettings appliedValueSettings = o.getAppliedValueSettings();

		EditBandwidthControlsBean bean = new EditBandwidthControlsBean();
		EditUser.editBandwidthControls(false, o, request, bean);

		bean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(),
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

		return bean;
	}
	
	/**
	 * Copies the allowed IP defaults into the page bean. It follows the same early return and lazy
	 * creation rules as the other sections.
	 */
	private void editAllowedIP(DefaultValues cxpDefaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (cxpDefaultValues == null || cxpDefaultValues.getAllowedIPSettingsList() == null || request == null)
		{
			return;
		}

		ValuesBean allowedIP = bean.getAllowedIP();

		if (allowedIP == null)
		{
			allowedIP = new ValuesBean();
			
			bean.setAllowedIP(allowedIP);
		}

		AllowedIPSettingsList o = cxpDefaultValues.getAllowedIPSettingsList();

		allowedIP.setEnable(o.isEnable());
        
        bean.setEditAllowedIPsBeanList(getEditAllowedIPsBeanList(request, o));
	}
	/**
	 * Returns an empty list for null input.
	 */
	public static ArrayList<EditAllowedIPsBean> getEditAllowedIPsBeanList(HttpServletRequest request, AllowedIPSettingsList o)
	{
		ArrayList<EditAllowedIPsBean> list = new ArrayList<EditAllowedIPsBean>();

		if (o == null)
		{
			return list;
		}

		for (AllowedIPSettings data : (ArrayList<AllowedIPSettings>) (ArrayList) o.getList())
		{
			list.add(getEditAllowedIPsBean(request, data));
		}

		return list;
	}
	
	public static EditAllowedIPsBean getEditAllowedIPsBean(HttpServletRequest request, AllowedIPSettings o)
	{
		AppliedValueSettings appliedValueSettings = o.getAppliedValueSettings();

		EditAllowedIPsBean bean = new EditAllowedIPsBean();
		EditUser.editAllowedIPs(false, o.getAllowedIPList(), bean);

		// ModeBean is built with true here, matching the command builder.
		bean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(),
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
													  new AppliedModulesBean.ModeBean(true, appliedValueSettings.getMode()),
													  new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));

		return bean;
	}
	/**
	 * Fills every sub-section under Others in a fixed sequence. Each helper creates the shared
	 * OthersBean only if it is missing, so whichever one runs first creates it and the rest reuse
	 * it. A null bean stops here, before any helper can dereference it.
	 */
	private void editOthers(DefaultValues cxpDefaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (cxpDefaultValues == null || request == null || bean == null)
		{
			return;
		}
		
		editTempDir(cxpDefaultValues, request, bean);
		
		editFollowLink(cxpDefaultValues, request, bean);
		
		editVolumeShadowCopy(cxpDefaultValues, request, bean);
		
		editFilePermissions(cxpDefaultValues, request, bean);
		
		editArchivedLogDeletion(cxpDefaultValues, request, bean);
		
		editCompressions(cxpDefaultValues, request, bean);
		
		editEncryption(cxpDefaultValues, request, bean);
	}
	
	/**
	 * Unlike the sibling sections, this one does not return on a null request. The request is only
	 * passed on for the OS list.
	 */
	private void editTempDir(DefaultValues cxpDefaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (cxpDefaultValues == null || cxpDefaultValues.getTemporaryDirectorySettingsList() == null)
		{
			return;
		}
		
		EditDefaultValuesBean$OthersBean othersBean = bean.getOthers();
		
		if (othersBean == null)
		{
			othersBean = new EditDefaultValuesBean$OthersBean();
			
			bean.setOthers(othersBean);
		}
		
		ValuesBean tempDir = othersBean.getTemporaryDirectory();

		if (tempDir == null)
		{
			tempDir = new ValuesBean();

			othersBean.setTemporaryDirectory(tempDir);
		}

		TemporaryDirectorySettingsList o = cxpDefaultValues.getTemporaryDirectorySettingsList();

		tempDir.setEnable(o.isEnable());
        
        // The temporary directory list is built with the remove option shown.
        othersBean.setEditTemporaryDirectoryBeanList(getEditTempDirBeanList(request, o, true));
	}
	
	/**
	 * Each entry is wrapped in its own EditOthersBean that carries only the temp dir bean. A null
	 * settings list gives an empty list.
	 */
	public static ArrayList<EditOthersBean> getEditTempDirBeanList(HttpServletRequest request, TemporaryDirectorySettingsList o, boolean showRemoveTemp)
	{
		ArrayList<EditOthersBean> list = new ArrayList<EditOthersBean>();

		if (o == null)
		{
			return list;
		}

		for (TemporaryDirectorySettings data : (ArrayList<TemporaryDirectorySettings>) (ArrayList) o.getList())
		{
			EditOthersBean bean = new EditOthersBean();
			bean.setTempDir(getTempDirBean(request, data, showRemoveTemp));
			
			list.add(bean);
		}

		return list;
	}
	
	public static EditOthersBean.TempDirBean getTempDirBean(HttpServletRequest request, TemporaryDirectorySettings o, boolean showRemoveTemp)
	{
		AppliedValueSettings appliedValueSettings = o.getAppliedValueSettings();

		EditOthersBean.TempDirBean bean = new EditOthersBean.TempDirBean();
		
		bean.setPath(o.getPath());
		bean.setRemove(o.isRemoveFiles());

		// This is the only builder that sets the OS bean's first flag to true and passes the
		// stored OS of the applied value settings. Temporary directory paths are therefore tied to
		// a specific OS, while every other builder passes false and an empty string.
		bean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(),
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
													  new AppliedModulesBean.OSBean(true, false, appliedValueSettings.getOS(), EditUser.getOSList(request))));
		
		// The caller decides whether the remove option is shown. editTempDir always passes true.
		bean.setShowRemoveTemp(showRemoveTemp);

		return bean;
	}
	
	/**
	 * It returns early when the request, the defaults or the follow-link list is null. Otherwise
	 * it creates the OthersBean and the follow-link ValuesBean only when they are absent.
	 */
	private void editFollowLink(DefaultValues cxpDefaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if ((cxpDefaultValues == null) || (request == null) || (cxpDefaultValues.getFollowLinkSettingsList() == null))
		{
			return;
		}
		
		EditDefaultValuesBean$OthersBean othersBean = bean.getOthers();
		
		if (othersBean == null)
		{
			othersBean = new EditDefaultValuesBean$OthersBean();
			
			bean.setOthers(othersBean);
		}
		
		ValuesBean followLink = othersBean.getFollowLink();
		
		if (followLink == null)
		{
			followLink = new ValuesBean();
			
			othersBean.setFollowLink(followLink);
		}

		FollowLinkSettingsList o = cxpDefaultValues.getFollowLinkSettingsList();

		followLink.setEnable(o.isEnable());
        
        othersBean.setEditFollowLinkBeanList(getEditFollowLinkBeanList(request, o));
	}
	
	/**
	 * Each entry is wrapped in its own EditOthersBean that carries only the follow-link bean. A
	 * null input gives an empty list.
	 */
	public static ArrayList<EditOthersBean> getEditFollowLinkBeanList(HttpServletRequest request, FollowLinkSettingsList o)
	{
		ArrayList<EditOthersBean> list = new ArrayList<EditOthersBean>();

		if (o == null)
		{
			return list;
		}

		for (FollowLinkSettings data : (ArrayList<FollowLinkSettings>) (ArrayList) o.getList())
		{
			EditOthersBean bean = new EditOthersBean();
			bean.setFollowLinkBean(getFollowLinkBean(request, data));
			
			list.add(bean);
		}

		return list;
	}
	
	public static EditOthersBean.FollowLinkBean getFollowLinkBean(HttpServletRequest request, FollowLinkSettings o)
	{
		AppliedValueSettings appliedValueSettings = o.getAppliedValueSettings();

		EditOthersBean.FollowLinkBean bean = new EditOthersBean.FollowLinkBean();
		
		bean.setEnable(o.isEnable());

		// Follow-link settings map to a single applied module rather than a set of module flags.
		// The first entry of the applied module ID list is taken as that module, so the list must
		// hold at least one ID; an empty list throws IndexOutOfBoundsException here. The Windows
		// type list is built for "OBM" and the OS bean is left unselected with an empty OS name.
		bean.setAppliedModule(new AppliedModuleBean(appliedValueSettings.getID(),
													appliedValueSettings.getName(),
													appliedValueSettings.getType(),
													(String) appliedValueSettings.getAppliedModuleIDList().get(0),
													EditUser.getWindowsTypeList(request, "OBM"),
													false,
													new AppliedModuleBean.MSExServerBean(),
													new AppliedModuleBean.VersionBean(),
													new AppliedModuleBean.VersionBean(),
													new AppliedModuleBean.VMwareBean(),
													new AppliedModuleBean.ModeBean(false, appliedValueSettings.getMode()),
													new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))));
		
		// The read-only flag is copied from the settings as it stands, after the applied module is
		// attached.
		bean.setReadOnly(o.isReadOnly());

		return bean;
	}
	/**
	 * Copies the volume shadow copy defaults into the "others" part of the bean. The list-level
	 * enable flag and the per-setting entries are kept apart. Returns without change when there
	 * are no such settings.
	 */
	private void editVolumeShadowCopy(DefaultValues dv, HttpServletRequest request, EditDefaultValuesBean valuesBean)
	{
		if (dv == null || request == null)
		{
			return;
		}

		VolumeShadowCopySettingsList cpfList = dv.getVolumeShadowCopySettingsList();

		if (cpfList == null)
		{
			return;
		}

		// The others bean and its values bean are created on first use, so any of the edit methods
		// can run first. Later runs reuse what is already there.
		EditDefaultValuesBean$OthersBean othersBean = valuesBean.getOthers();
		if (othersBean == null)
		{
			othersBean = new EditDefaultValuesBean$OthersBean();
			valuesBean.setOthers(othersBean);
		}
		ValuesBean volumeShadowCopyValuesBean = othersBean.getVolumeShadowCopy();
		if (volumeShadowCopyValuesBean == null)
		{
			volumeShadowCopyValuesBean = new ValuesBean();
			othersBean.setVolumeShadowCopy(volumeShadowCopyValuesBean);
		}
		volumeShadowCopyValuesBean.setEnable(cpfList.isEnable());

		// The entry list is replaced on each run, not appended to.
		othersBean.setEditVolumeShadowCopyBeanList(getEditVolumeShadowCopyBeanList(request, cpfList));

	}
	/**
	 * Never returns null. A null settings list gives an empty list, and each setting becomes one
	 * EditOthersBean in source order.
	 */
	public static ArrayList<EditOthersBean> getEditVolumeShadowCopyBeanList(HttpServletRequest request,
			VolumeShadowCopySettingsList list)
	{
		ArrayList<EditOthersBean> rtnList = new ArrayList<EditOthersBean>();
		if (list == null)
		{
			return rtnList;
		}
		for (VolumeShadowCopySettings cpfSetting : list.getList())
		{
			EditOthersBean beanEntry = new EditOthersBean();
			beanEntry.setVolumeShadowCopy(getVolumeShadowCopyBean(request, cpfSetting));
			rtnList.add(beanEntry);
		}
		return rtnList;
	}
	/**
	 * cpfSetting and its applied value settings must be non-null. There is no check here.
	 */
	public static EditOthersBean$VolumeShadowCopyBean getVolumeShadowCopyBean(HttpServletRequest request,
			VolumeShadowCopySettings cpfSetting)
	{
		AppliedValueSettings afvList = cpfSetting.getAppliedValueSettings();
		EditOthersBean$VolumeShadowCopyBean eachBean = new EditOthersBean$VolumeShadowCopyBean();
		eachBean.setEnable(cpfSetting.isEnable());
		// Only the first applied module ID is carried into the bean, so the settings must list at
		// least one, or get(0) throws. The Windows type list is built for "OBM" and the OS bean
		// starts with an empty selection.
		eachBean.setAppliedModule(new AppliedModuleBean(afvList.getID(), afvList.getName(), afvList.getType(),
				afvList.getAppliedModuleIDList().get(0), EditUser.getWindowsTypeList(request, "OBM"),
				false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(),
				new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(),
				new AppliedModuleBean$ModeBean(false, afvList.getMode()),
				new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request))));
		eachBean.setReadOnly(cpfSetting.isReadOnly());
		return eachBean;

	}
	/**
	 * Same steps as the volume shadow copy case, but for file permissions.
	 */
	private void editFilePermissions(DefaultValues dv, HttpServletRequest request, EditDefaultValuesBean valuesBean)
	{
		if (dv == null || request == null)
		{
			return;
		}

		FilePermissionsSettingsList cpfList = dv.getFilePermissionsSettingsList();

		if (cpfList == null)
		{
			return;
		}

		EditDefaultValuesBean$OthersBean othersBean = valuesBean.getOthers();
		if (othersBean == null)
		{
			othersBean = new EditDefaultValuesBean$OthersBean();
			valuesBean.setOthers(othersBean);
		}
		ValuesBean filePermissionValuesBean = othersBean.getFilePermissions();
		if (filePermissionValuesBean == null)
		{
			filePermissionValuesBean = new ValuesBean();
			othersBean.setFilePermissions(filePermissionValuesBean);
		}
		filePermissionValuesBean.setEnable(cpfList.isEnable());

		othersBean.setEditFilePermissionsBeanList(getEditFilePermissionsBeanList(request, cpfList));

	}
	public static ArrayList<EditOthersBean> getEditFilePermissionsBeanList(HttpServletRequest request,
			FilePermissionsSettingsList list)
	{
		ArrayList<EditOthersBean> rtnList = new ArrayList<EditOthersBean>();
		if (list == null)
		{
			return rtnList;
		}
		for (FilePermissionsSettings cpfSetting : list.getList())
		{
			EditOthersBean beanEntry = new EditOthersBean();
			beanEntry.setFilePermissions(getFilePermissionsBean(request, cpfSetting));
			rtnList.add(beanEntry);
		}
		return rtnList;
	}
	public static EditOthersBean$FilePermissionsBean getFilePermissionsBean(HttpServletRequest request,
			FilePermissionsSettings cpfSetting)
	{
		AppliedValueSettings afvList = cpfSetting.getAppliedValueSettings();
		EditOthersBean$FilePermissionsBean eachBean = new EditOthersBean$FilePermissionsBean();
		eachBean.setEnable(cpfSetting.isEnable());
		// Only the first applied module ID is used, so the settings must list at least one, or
		// get(0) throws.
		eachBean.setAppliedModule(new AppliedModuleBean(afvList.getID(), afvList.getName(), afvList.getType(),
				afvList.getAppliedModuleIDList().get(0), EditUser.getWindowsTypeList(request, "OBM"),
				false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(),
				new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(),
				new AppliedModuleBean$ModeBean(false, afvList.getMode()),
				new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request))));
		eachBean.setReadOnly(cpfSetting.isReadOnly());
		return eachBean;

	}
	/**
	 * Same steps as the volume shadow copy case, but for archived log deletion.
	 */
	private void editArchivedLogDeletion(DefaultValues dv, HttpServletRequest request, EditDefaultValuesBean valuesBean)
	{
		if (dv == null || request == null)
		{
			return;
		}

		ArchivedLogDeletionSettingsList cpfList = dv.getArchivedLogDeletionSettingsList();

		if (cpfList == null)
		{
			return;
		}

		EditDefaultValuesBean$OthersBean othersBean = valuesBean.getOthers();
		if (othersBean == null)
		{
			othersBean = new EditDefaultValuesBean$OthersBean();
			valuesBean.setOthers(othersBean);
		}
		ValuesBean archivedLogDeletionValuesBean = othersBean.getArchivedLogDeletion();
		if (archivedLogDeletionValuesBean == null)
		{
			archivedLogDeletionValuesBean = new ValuesBean();
			othersBean.setArchivedLogDeletion(archivedLogDeletionValuesBean);
		}
		archivedLogDeletionValuesBean.setEnable(cpfList.isEnable());

		othersBean.setEditArchivedLogDeletionBeanList(getEditArchivedLogDeletionBeanList(request, cpfList));

	}
	public static ArrayList<EditOthersBean> getEditArchivedLogDeletionBeanList(HttpServletRequest request,
			ArchivedLogDeletionSettingsList list)
	{
		ArrayList<EditOthersBean> rtnList = new ArrayList<EditOthersBean>();
		if (list == null)
		{
			return rtnList;
		}
		for (ArchivedLogDeletionSettings cpfSetting : list.getList())
		{
			AppliedValueSettings afvList = cpfSetting.getAppliedValueSettings();
			EditOthersBean beanEntry = new EditOthersBean();
			beanEntry.setArchivedLogDeletion(getArchivedLogDeletionBean(request, cpfSetting));
			rtnList.add(beanEntry);
		}
		return rtnList;
	}
	public static EditOthersBean$ArchivedLogDeletionBean getArchivedLogDeletionBean(HttpServletRequest request,
			ArchivedLogDeletionSettings cpfSetting)
	{
		AppliedValueSettings afvList = cpfSetting.getAppliedValueSettings();
		EditOthersBean$ArchivedLogDeletionBean eachBean = new EditOthersBean$ArchivedLogDeletionBean();
		eachBean.setEnable(cpfSetting.isEnable());
		eachBean.setDays(cpfSetting.getDays());
		eachBean.setDayList(EditUser.getArchivedLogDeletionDayList());
		// Only the first applied module ID is used, so the settings must list at least one, or
		// get(0) throws. The day choices come from a fixed list, not from this setting.
		eachBean.setAppliedModule(new AppliedModuleBean(afvList.getID(), afvList.getName(), afvList.getType(),
				afvList.getAppliedModuleIDList().get(0), EditUser.getWindowsTypeList(request, "OBM"),
				false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(),
				new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(),
				new AppliedModuleBean$ModeBean(false, afvList.getMode()),
				new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request))));
		eachBean.setReadOnly(cpfSetting.isReadOnly());
		return eachBean;

	}
	/**
	 * Same steps as the volume shadow copy case, but for compressions.
	 */
	private void editCompressions(DefaultValues dv, HttpServletRequest request, EditDefaultValuesBean valuesBean)
	{
		if (dv == null || request == null)
		{
			return;
		}

		CompressionsSettingsList cpfList = dv.getCompressionsSettingsList();

		if (cpfList == null)
		{
			return;
		}

		EditDefaultValuesBean$OthersBean othersBean = valuesBean.getOthers();
		if (othersBean == null)
		{
			othersBean = new EditDefaultValuesBean$OthersBean();
			valuesBean.setOthers(othersBean);
		}
		ValuesBean compressionValuesBean = othersBean.getCompressions();
		if (compressionValuesBean == null)
		{
			compressionValuesBean = new ValuesBean();
			othersBean.setCompressions(compressionValuesBean);
		}
		compressionValuesBean.setEnable(cpfList.isEnable());

		othersBean.setEditCompressionsBeanList(getEditCompressionsBeanList(request, cpfList));

	}
	public static ArrayList<EditOthersBean> getEditCompressionsBeanList(HttpServletRequest request,
			CompressionsSettingsList list)
	{
		ArrayList<EditOthersBean> rtnList = new ArrayList<EditOthersBean>();
		if (list == null)
		{
			return rtnList;
		}
		for (CompressionsSettings cpfSetting : list.getList())
		{
			EditOthersBean beanEntry = new EditOthersBean();
			beanEntry.setCompressions(getCompressionsBean(request, cpfSetting));
			rtnList.add(beanEntry);
		}
		return rtnList;
	}
	public static EditOthersBean$CompressionsBean getCompressionsBean(HttpServletRequest request,
			CompressionsSettings cpfSetting)
	{
		AppliedValueSettings afvList = cpfSetting.getAppliedValueSettings();
		EditOthersBean$CompressionsBean eachBean = new EditOthersBean$CompressionsBean();
		eachBean.setType(cpfSetting.getType());
		eachBean.setTypeList(EditUser.getCompressionTypeList(request));
		// Compression applies to a set of modules, so each module flag is copied from the settings
		// instead of taking a single module ID.
		eachBean.setAppliedModules(new AppliedModulesBean(afvList.getID(), afvList.getName(), afvList.getType(),
				afvList.isFile(), afvList.isDomino(), afvList.isNotes(), afvList.isMsExServer(),
				afvList.isMsExMail(), afvList.isMssql(), afvList.isMysql(), afvList.isOracle(),
				afvList.isShadowProtect(), afvList.isWinSysBkp(), afvList.isWinSysStateBkp(), afvList.isVmware(),
				afvList.isMsHyperV(), new AppliedModulesBean$ModeBean(false, afvList.getMode()),
				new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request))));
		eachBean.setReadOnly(cpfSetting.isReadOnly());
		return eachBean;

	}
	/**
	 * Same steps as the volume shadow copy case, but for encryption.
	 */
	private void editEncryption(DefaultValues dv, HttpServletRequest request, EditDefaultValuesBean valuesBean)
	{
		if (dv == null || request == null)
		{
			return;
		}

		EncryptionSettingsList cpfList = dv.getEncryptionSettingsList();

		if (cpfList == null)
		{
			return;
		}

		EditDefaultValuesBean$OthersBean othersBean = valuesBean.getOthers();
		if (othersBean == null)
		{
			othersBean = new EditDefaultValuesBean$OthersBean();
			valuesBean.setOthers(othersBean);
		}
		ValuesBean encryptionValuesBean = othersBean.getEncryption();
		if (encryptionValuesBean == null)
		{
			encryptionValuesBean = new ValuesBean();
			othersBean.setEncryption(encryptionValuesBean);
		}
		encryptionValuesBean.setEnable(cpfList.isEnable());

		othersBean.setEditEncryptionBeanList(getEditEncryptionBeanList(request, cpfList));

	}
	public static ArrayList<EditOthersBean> getEditEncryptionBeanList(HttpServletRequest request,
			EncryptionSettingsList list)
	{
		ArrayList<EditOthersBean> rtnList = new ArrayList<EditOthersBean>();
		if (list == null)
		{
			return rtnList;
		}
		for (com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings cpfSetting : list.getList())
		{
			EditOthersBean beanEntry = new EditOthersBean();
			beanEntry.setEncryption(getEncryptionBean(request, cpfSetting));
			rtnList.add(beanEntry);
		}
		return rtnList;
	}
	/**
	 * Returns the encryption part of a temporary EditOthersBean filled by EditUser, then
	 * overridden field by field.
	 */
	public static EditOthersBean$EncryptionBean getEncryptionBean(HttpServletRequest request,
			com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings cpfSetting)
	{
		AppliedValueSettings afvList = cpfSetting.getAppliedValueSettings();
		EditOthersBean eachBean = new EditOthersBean();

		// Edit Encryption
		EditUser.editEncryption(cpfSetting, request, eachBean);

		EditOthersBean$EncryptionBean obEnc = eachBean.getEncryption();

		// Enable
		obEnc.setEnable(!"".equals(cpfSetting.getMode()) && !"".equals(cpfSetting.getAlgorithm()));

		// Type
		obEnc.setType(cpfSetting.getType());

		// Applied Module
		obEnc.setAppliedModules(new AppliedModulesBean(afvList.getID(), afvList.getName(), afvList.getType(),
				afvList.isFile(), afvList.isDomino(), afvList.isNotes(), afvList.isMsExServer(),
				afvList.isMsExMail(), afvList.isMssql(), afvList.isMysql(), afvList.isOracle(),
				afvList.isShadowProtect(), afvList.isWinSysBkp(), afvList.isWinSysStateBkp(), afvList.isVmware(),
				afvList.isMsHyperV(), new AppliedModulesBean$ModeBean(false, afvList.getMode()),
				new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request))));

		return obEnc;

	}
	/**
	 * Fills the preempted values section of the policy bean, creating it if absent. Each section
	 * method returns early on null input, so a policy without preempted values leaves the bean
	 * empty but present.
	 */
	private void editPreValues(Policy policy, HttpServletRequest request, EditPolicyBean bean)
	{
		if (policy == null || request == null || bean == null)
		{
			return;
		}

		EditPreemptedValuesBean pv = bean.getPreemptedValues();
		if (pv == null)
		{
			pv = new EditPreemptedValuesBean();
			bean.setPreemptedValues(pv);
		}
		PreemptedValues pvSettings = policy.getPreemptedValues();

		editSource(pvSettings, request, pv);
		editSchedule(pvSettings, request, false, false, pv);
		editCdp(pvSettings, request, false, false, pv);
		// Destination editing needs the backup set destination options already loaded in the bean.
		// getBsetSettings() and getDestOpt() are dereferenced without checks.
		editDestination(pvSettings, request, pv, bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean
				.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		editInFileDelta(pvSettings, request, pv);
		editRetentionPolicy(pvSettings, request, pv);
		editCommands(pvSettings, request, pv);
		editReminder(pvSettings, false, false, request, pv);
		editBandwidthControl(pvSettings, request, pv);
		editAllowedIP(pvSettings, request, pv);
		editOthers(pvSettings, request, pv);
	}
	/**
	 * Source covers both filter and advanced settings, applied in that order.
	 */
	private void editSource(PreemptedValues pvSettings, HttpServletRequest request, EditPreemptedValuesBean pvBean)
	{
		if (pvSettings == null || request == null || pvBean == null)
		{
			return;
		}

		editFilter(pvSettings, request, pvBean);
		editAdvanced(pvSettings, request, pvBean);
	}
//**************************************************************************************************
// Others
//**************************************************************************************************
	private void editOthers(PreemptedValues pvSettings, HttpServletRequest request, EditPreemptedValuesBean pvBean)
	{
		if (pvSettings == null || request == null || pvBean == null)
		{
			return;
		}

		editFollowLink(pvSettings, request, pvBean);
		editVolumeShadowCopy(pvSettings, request, pvBean);
		editFilePermissions(pvSettings, request, pvBean);
		editArchivedLogDeletion(pvSettings, request, pvBean);
		editCompressions(pvSettings, request, pvBean);
	}
//**************************************************************************************************
// Pre Empted Backup Sets
//**************************************************************************************************
	private void editPreemptedBSets(Policy policy, HttpServletRequest request, EditPolicyBean bean)
	{
		if (policy == null || policy.getPreemptedBackupSetSettings() == null || request == null || bean == null
				|| bean.getPreemptedBSets() == null)
		{
			return;
		}

		EditPreemptedBSetsBean pb = bean.getPreemptedBSets();
		ArrayList<EditBackupSetBean> beanList = pb.getEditBackupSetBeanList();
		// A missing list is created and attached, so the entries added below stay visible through
		// the bean.
		if (beanList == null)
		{
			beanList = new ArrayList<EditBackupSetBean>();
			pb.setEditBackupSetBeanList(beanList);
		}

		// Entries are appended. Running this twice on the same bean would list each set twice.
		for (PreemptedBackupSet pbs : policy.getPreemptedBackupSetSettings().getPreemptedBackupSetList())
		{
			EditBackupSetBean beanEntry = EditUser.getEditBackupSetBean("OBM", pbs, null, request, bean
					.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt()
					.getEditCustomDestinationList(), null, null);
			// Marks the entry as coming from the policy, so it is shown as preempted rather than
			// as a user backup set.
			beanEntry.getGeneral().setPreempted(true);
			beanList.add(beanEntry);
		}
	}
}
