package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.sharepoint.S3StorageClass;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.profile.ListContactsBean;
import com.ixdaria.cbs.obs.access.user.profile.ListQuotaBean;
import com.ixdaria.cbs.obs.access.user.profile.BocResponseView;
import com.ixdaria.cbs.obs.access.user.profile.PerDestinationQuotaView;
import com.ixdaria.cbs.obs.access.user.report.EditReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListBackupReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListRestoreReportsBean;
import com.ixdaria.cbs.obs.access.user.statistics.EditStatisticsBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.cbs.obs.access.userGroup.UserGroupView;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.obs.access.user.backupSet.BackupSetView;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean.SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obs.core.dbs.DatabaseException;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.afc.microsoft.ExchangeConstants;
import com.ixdaria.afc.microsoft.ExchangeVersions;
import com.ixdaria.cbs.NameValue;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.LotusDominoSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.microsoft.HyperVServerTypes;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListPatternsBean;
import com.ixdaria.obx.cxp.cloud.AbstractSource;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.Filter;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.afc.microsoft.MsExchangeHelper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean.ComputerNameBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.ISchedule;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;
import java.util.Calendar;
import java.util.List;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean$ComputerNameBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean$BackupTypeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean$FileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditExcludeFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditPatternBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VMwareBean;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.ars.RpsDestination;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.obs.AliyunDestination;
import com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.CTYunDestination;
import com.ixdaria.obx.cxp.obs.DropboxDestination;
import com.ixdaria.obx.cxp.obs.FtpDestination;
import com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.obs.GoogleDriveDestination;
import com.ixdaria.obx.cxp.obs.LocalDestination;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.obs.OneDriveDestination;
import com.ixdaria.obx.cxp.obs.OpenStackDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.RackspaceDestination;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import com.ixdaria.obx.cxp.obs.WindowsAzureDestination;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.CtyunAccessInfo;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.GoogleDriveAccessInfo;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.AwsCompatibleAccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.cbs.CloudPathHelper;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.core.cxp.UserConverter;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;
import java.security.cert.X509Certificate;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.afc.cxp.Value;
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
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.Comparators;
import com.ixdaria.cbs.KeyParts;
import com.ixdaria.cbs.JobStatus;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean.ArchivedLogDeletionBean;
import com.ixdaria.cbs.obs.access.user.report.ReportView;
import com.ixdaria.cbs.obs.access.user.settings.EditSettingsBean;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import com.ixdaria.cbs.RestoreReport2;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.PooledDestinationBean;
import com.ixdaria.cbs.obs.access.user.report.RestoreReportView;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.cbs.DateStringHelper;
import com.ixdaria.cbs.LogEventSource;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.EditEffectivePolicyBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.EffectivePolicyColumns;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.ListPoliciesBean;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.rpt.UsageReport;
import com.ixdaria.obx.rpt.UsageSummary;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.DropboxBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.GDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.OneDrive4BizBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.OneDriveBean;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractCustomDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings.Type;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.AbstractBackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings;
import java.util.LinkedHashMap;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import java.util.Enumeration;
import java.util.Hashtable;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;

/**
 * Struts action behind the user edit page. Each static trigger maps one page event to a forward,
 * and execute decides which of them, or which edit step, handles the request.
 */
public class EditUser extends com.ixdaria.atl.jsp.EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * This single shared instance is passed to getActionForward, so every trigger receives it as
	 * the EditUser argument.
	 */
	static final EditUser instance = new EditUser();
	
	/***************** trigger: default *****************/
	
	static public ITrigger<EditUser> defaultTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "success", request, response);
		}
	};

	/***************** trigger: reload *****************/
	
	public final static ITrigger<EditUser> reloadTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "success", request, response);
		}
	};
	
	/***************** trigger: home *****************/
	
	static public final ITrigger<EditUser> homeTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "home", request, response);
		}
	};

	/***************** trigger: OnLoad *****************/
	
	final static public ITrigger<EditUser> OnLoadTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "success", request, response);
		}
	};
	
	/*********************** trigger: OnDelete *******************/
	
	final static
	public ITrigger<EditUser> OnDeleteTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "success", request, response);
		}
	};

	/***************** trigger: deleteRow ****************/

	static public final ITrigger<EditUser> deleteRowTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "success", request, response);
		}
	};
	
	/***************** trigger: editUser *****************/
	
	public final static ITrigger<EditUser> editUserTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "success", request, response);
		}
	};
	
	/***************** trigger: back *****************/
	
	public final static ITrigger<EditUser> backTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "back", request, response);
		}
	};
	
	/***************** trigger: save *****************/
	
	public final static ITrigger<EditUser> saveTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "success", request, response);
		}
	};
	
	/***************** trigger: cancel *****************/
	
	public final static ITrigger<EditUser> cancelTrigger = new ITrigger<EditUser>()
	{
		public ActionForward getActionForward(EditUser e, EditTabs<EditUser> editTabs, ActionForm bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
		{
			return e.getActionForward(mapping, "back", request, response);
		}
	};
	
	/**********************************************************************************
	 *
	 *                                  Business Methods
	 *   
	 ***********************************************************************************/
	
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
	{
		String key = "";
		
		HttpSession session = request.getSession();
		
		EditUserBean bean = (EditUserBean)actionForm;
		
		// Buttons are set before the session check, so every forward, including logon and failure,
		// renders with the right button set.
		setRightButtons(request, bean);
		
		try
		{
			Admin admin = (Admin)session.getAttribute("system");
			
			/****************
			 * verify session
			 ****************/
			
			if (admin == null)
			{
				return getActionForward(
					mapping,
					"system-logon",
					request,
					response);
			}
			
			/***********************
			 * handle JSP call trigger
			 ***********************/
			
			ActionForward af = getActionForward(instance, bean, mapping, request, response);
			// A page-level trigger takes priority. When one fires, the list events and the id
			// handling below are skipped.
			if (isForward(af))
			{
				return af;
			}

			/******************** 
			 * handle list events
			 ********************/
			
			if (bean.getUserProfile() != null)
			{
				// Contact and user-group list events exist only once a profile is loaded. They are
				// checked before the backup-set list, and the first one that fires wins.
				af = getActionForward(instance, bean.getUserProfile().getListContacts(), mapping, request, response);
				if (isForward(af))
				{
					return af;
				}
				
				af = getActionForward(instance, bean.getUserProfile().getListUserGroups(), mapping, request, response);
				if (isForward(af))
				{
					return af;
				}
			}
			
			af = getActionForward(instance, bean.getListBackupSets(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}
			
			/***************** 
			 * handle edit user
			 ***************** 
			 */
			
			String id = request.getParameter("id");
			
			// With no id parameter this is a postback on the bean already in the form. Report
			// paging is handled first, then statistics, and only then are the profile lists
			// rebuilt.
			if (id == null)
			{
				af = handleReportCallTrigger(bean, admin, mapping, request, response);
				if (isForward(af))
				{
					return af;
				}
				
				if (handleStatisticsCallTrigger(bean, request))
				{
					return getActionForward(mapping, "success", request, response);
				}
				
				EditUserProfileBean ub = bean.getUserProfile();
				if (ub == null)
				{
					// No profile has been loaded yet, so there are no lists to rebuild.
					return getActionForward(
						mapping,
						"success",
						request,
						response);
				}
				
				listContacts(ub);
								
				listUserGroups(session, ub);
				
				listBackupSets(ub.getId(), request, bean);
				
				listDestinationQuota(ub, request);
				
				setAddOnModule(ub, request);
				
				// A user still in "add" mode is not saved yet, so it stays on the add page instead
				// of the edit page.
				return getActionForward(
					mapping,
					"add".equals(ub.getMode()) ? "addUser" : "success",
					request,
					response);
			}
			
			ShowAccessBean sb = (ShowAccessBean)session.getAttribute("ShowAccessBean");
			// The user is looked up in the session's ShowAccessBean. Without that bean nothing can
			// be loaded, and the page is shown as it is.
			if (sb == null)
			{
				return getActionForward(
					mapping,
					 NEW_ROW_ID.equals(id) ? "addUser" : "success",
					request,
					response);
			}
			
			EditUserBean eb = sb.getEditUserBean(id);
			
			User user = null;
			try
			{
				// Any failure here, including an id that is not in the list, leaves user null.
				user = ServerContext.getUserManager().getUser(eb.getUserProfile().getId());
			}
			catch(Exception e)
			{}
			
			// With no user, steps run with an empty group list and a null policy list. The same
			// list and policy list feed both editBackupSets and editEffectivePolicy.
			ArrayList<String> userGroupIDList = (user == null ? new ArrayList() : user.getGroupPolicySettings().getUserGroupIDList());
			PolicyList pl = (user == null ? null : PolicyHelper.loadPolicyList(userGroupIDList, false));
			
			editBackupSets(id, sb, request, bean, pl);
			
			editUserProfile(id, CbsServer.getAdminManager().getOwner(admin), eb, request, admin, bean);
			
			editSettings(id, eb, bean);      
			
			editReport(eb, request, admin, bean);

			editStatistics(eb, request, bean);
			
			editEffectivePolicy(eb, pl, userGroupIDList, request, bean);
			
			return getActionForward(
				mapping,
				 NEW_ROW_ID.equals(id) ? "addUser" : "success",
				request,
				response);
		}
		catch(Throwable t)
		{
			// Every Throwable, including Errors, is written to the system log as a GUI config
			// error and shown as the failure page.
			t.printStackTrace();
			
			/******************************* System Log *******************************/
			ServerContext.getSystemLog().log(t, "", "", SystemLog.Type.GUIConfigError);
			
			return getActionForward(
				mapping,
				"failure",
				request,
				response);
		}
	}
	
	private void setRightButtons(HttpServletRequest request, EditUserBean bean)
	{
		if (HelpManager.isShowHelp(request))
		{
			bean.setRightButtons(EditUserBean.RIGHT_BUTTONS_WITH_HELP);
		}
		else
		{
			bean.setRightButtons(EditUserBean.RIGHT_BUTTONS_WITHOUT_HELP);
		}
	}
	
	private void setAddOnModule(EditUserProfileBean ub, HttpServletRequest request)
	{
		// VMware and Hyper-V each get their own list, built by a separate call with the same quota
		// types.
		ub.setVmwareQuotaTypeList(ShowAccess.getQuotaTypeList(request));
		ub.setMsHyperVQuotaTypeList(ShowAccess.getQuotaTypeList(request));
	}
	
	/**
	 * 
	 * @param bean
	 * @param request
	 * @return true if there is any action triggered, otherwise false
	 */
	private boolean handleStatisticsCallTrigger(EditUserBean bean, HttpServletRequest request)
	{
		// A false return lets execute go on to rebuild the profile lists. Any non-empty trigger
		// other than "destination" reloads the full statistics.
		if ((bean != null) && (bean.getUserProfile() != null) && (request != null))
		{
			EditStatisticsBean bean2 = bean.getStatistics();
			if (bean2 == null)
			{
				return false;
			}
			
			String callTrigger = bean2.getCallTrigger();
			
			if ((callTrigger == null) || "".equals(callTrigger))
			{
				return false;
			}
			
			// A destination change only recomputes the backup sets for that destination and the
			// name selected from them.
			if ("destination".equals(callTrigger))
			{
				bean2.setBackupSetList(getStatisticsBackupSetList(bean.getEditBackupSetBeanList(), bean2.getDestinationInfo(), request));
				
				bean2.setBackupSetName(getStatisticsBackupSetName(bean2.getBackupSetList()));
				
				return true;
			}
			else
			{
				listStatistics(bean.getUserProfile().getId(), bean.getEditBackupSetBeanList(), request, bean2);
				
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 
	 * @param bean
	 * @return action forward if the call trigger is processed; otherwise null
	 */
	private ActionForward handleReportCallTrigger(EditUserBean bean, LoginContext aAdmin, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
	{
		if (bean == null)
		{
			return null;
		}
		
		EditUserProfileBean eub = bean.getUserProfile();
		EditReportsBean erb = bean.getReports();
		
		if ((eub == null) || (erb == null))
		{
			return null;
		}
		
		ActionForward af;
		
		// Backup reports are checked before restore reports, and the first that reloads decides
		// the forward.
		af = handleBackupReportCallTrigger(eub, erb, aAdmin, mapping, request, response);
		if (af != null)
		{
			return af;
		}
		
		af = handleRestoreReportCallTrigger(eub, erb, aAdmin, mapping, request, response);
		if (af != null)
		{
			return af;
		}
		
		return null;
	}

	/**
	 * 
	 * @param eub
	 * @param erb
	 * @return action forward if the call trigger is processed; otherwise null
	 */
	private ActionForward handleBackupReportCallTrigger(EditUserProfileBean eub, EditReportsBean erb, LoginContext aAdmin, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
	{
		if ((eub == null) || (erb == null) || (aAdmin == null) || (mapping == null) || (request == null) || (response == null))
		{
			return null;
		}
		
		ListBackupReportsBean lbrb = erb.getListBackupReports();
		if (lbrb == null)
		{
			return null;
		}
		
		// Reports are reloaded only when the selected view or the page differs from the previous
		// one kept in erb. With the same view and page this returns null and execute carries on.
		if (!(
    			(lbrb.getSelectViewId() == erb.getBkpRptPrevViewId()) &&
		    	(lbrb.getCurrentPage() == erb.getBkpRptPrevPage())
    		)
    	)
    	{
    		// A failed lookup leaves user null, and listBackupReports is still called with it.
    		User user = null;
			try
			{
				user = ServerContext.getUserManager().getUser(eub.getId());
			}
			catch(Exception e)
			{}
    		listBackupReports(user, request, aAdmin, erb);
    		
    		return getActionForward(
				mapping,
				"add".equals(eub.getMode()) ? "addUser" : "success",
				request,
				response);
    	}
    	
    	return null;
	}
	
	/**
	 * 
	 * @param eub
	 * @param erb
	 * @return action forward if the call trigger is processed; otherwise null
	 */
	private ActionForward handleRestoreReportCallTrigger(EditUserProfileBean eub, EditReportsBean erb, LoginContext aAdmin, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
	{
		if ((eub == null) || (erb == null) || (aAdmin == null) || (mapping == null) || (request == null) || (response == null))
		{
			return null;
		}
		
    	ListRestoreReportsBean lrrb = erb.getListRestoreReports();
    	if (lrrb == null)
    	{
    		return null;
    	}
    	
    	if (!(
    			(lrrb.getSelectViewId() == erb.getResRptPrevViewId()) &&
		    	(lrrb.getCurrentPage() == erb.getResRptPrevPage())
    		)
    	)
    	{
    		// A failed lookup leaves user null, and listRestoreReports is still called with it.
    		User user = null;
			try
			{
				user = ServerContext.getUserManager().getUser(eub.getId());
			}
			catch(Exception e)
			{}
    		listRestoreReports(user, request, aAdmin, erb);
    		
    		return getActionForward(
				mapping,
				"add".equals(eub.getMode()) ? "addUser" : "success",
				request,
				response);
    	}
    	
    	return null;
	}
	
	private void editUserProfile(String id, String owner, EditUserBean srcUB, HttpServletRequest request, Admin aAdmin, EditUserBean eub)
	{
		if ((id == null) || (request == null) || (eub == null))
		{
			return;
		}
		
		EditUserProfileBean ub = eub.getUserProfile();
		if (ub == null)
		{
			ub = new EditUserProfileBean();
			eub.setUserProfile(ub);
		}
		
		if (NEW_ROW_ID.equals(id))
		{
			// A blank bean's values are copied into ub first, so nothing from a previously edited
			// user carries over into the new one.
			new EditUserProfileBean().clone(ub);
			
			ub.setMode("add");
			ub.setId(User.genID());
			ub.setOwner(owner);
			// Quota is kept as a count plus a multiplier string: 50 × 1048576 (2^20) = 52428800.
			ub.setQuota("50");
			ub.setQuotaUnit(Long.toString(1048576L));
			ub.setType("TRIAL");
			ub.setStatus("ENABLE");
			ub.setClientType("ACB");
			ub.setHomeOption("auto");
			ub.setHomeList(getUserHomeList(aAdmin));
			ub.setUploadEncryptionKey(new EditUserProfileBean.UploadEncryptionKey(true, false));
			// The default time zone is the server JVM's, not the browser's.
			TimeZone tz = TimeZone.getDefault();
			ub.setTimezone(DateUtil.getTimezoneID(tz));
			ub.setLanguage("en");
			ub.setAccessToken(User.genAccessTokenNoDup());
			
			// clear destination list
			ub.getListQuotaBean().clearRows();
			
			// clear contacts
			ub.getListContacts().clearRows();
			// A new user starts in user group "1". listUserGroups below turns that ID into a table
			// row.
			ub.getUserGroupIDList().add("1");
			
			ub.setHostLimitBean(new EditUserProfileBean.HostLimitBean());
			
			listUserGroups(request.getSession(), ub);
		}
		else
		{
			ub.setMode("edit");
						
			// In edit mode the bean is refreshed from the stored user only on reload. Otherwise ub
			// keeps the values posted by the form. The early returns also skip the option lists
			// and privileges.
			if (eub.isReload())
			{
				if (srcUB == null)
				{
					return;
				}
				
				// load the source profile into ub
				EditUserProfileBean srcUB2 = srcUB.getUserProfile();
				if (srcUB2 == null)
				{
					return;
				}
				srcUB2.clone(ub);
				
				listContacts(ub);
				listUserGroups(request.getSession(), ub);
				listDestinationQuota(ub, request);
			}
		}
		
		// Option lists and privileges are applied in both add and edit mode.
		ShowAccess.setOptionLists(request, ub);
		
		setPrivileges(request, ub);
	}
	
	@SuppressWarnings("unchecked")
	private void setPrivileges(HttpServletRequest request, EditUserProfileBean bean)
	{
		if ((request == null) || (bean == null) || (bean.getUploadEncryptionKey() == null))
		{
			return;
		}
		
		// The Privilege objects in this session collection are changed in place, so the read-only
		// state lasts for the rest of the session.
		Collection<Privilege> privileges = (Collection<Privilege>)request.getSession().getAttribute("GRANTED_PRIVILEGES");
		
		// fill in read-only setting for profile general settings
		setPrivilege(
			bean.getUploadEncryptionKey().isReadOnly(), 
			PrivilegeConstant$Privilege.ProfileGeneralSettings.getID(), 
			privileges);
	}
	
	private void setPrivilege(boolean isRO, String privilegeId, Collection<Privilege> privileges)
	{
		if ((privileges == null) || (privilegeId == null))
		{
			return;
		}
		
		// Only the first privilege with a matching ID is updated.
		for (Iterator<Privilege> i = privileges.iterator(); i.hasNext(); )
		{
			Privilege p = i.next();
			
			if (!privilegeId.equals(p.getID()))
			{
				continue;
			}
			
			if (isRO)
			{
				p.setWriteDisable();
			}
			else
			{
				p.setWriteEnable();
			}
			
			break;
		}		
	}
	
	private ArrayList<SelectOption> getUserHomeList(Admin aAdmin)
	{
		// Empty when there is no admin. Otherwise it holds the server's user homes minus those
		// isSkipUserHome rejects.
		ArrayList<SelectOption> userHomeList = new ArrayList();
		
		if (aAdmin == null)
		{
			return userHomeList;
		}
		
		ArrayList<EditServerConfigForm$HomeBean> userHomeCol = (ArrayList<EditServerConfigForm$HomeBean>) ServerContext.getServerConfig().getUserHomesCol();
		for (Iterator<EditServerConfigForm$HomeBean> i = userHomeCol.iterator(); i.hasNext(); )
		{
			EditServerConfigForm$HomeBean homeBean = i.next();
			
			if (isSkipUserHome(aAdmin, homeBean))
			{
				continue;
			}
			
			userHomeList.add(new SelectOption(homeBean.getPath(), homeBean.getPath()));
		}
		
		return userHomeList;
	}
	
	public static boolean isSkipUserHome(Admin aAdmin2, EditServerConfigForm$HomeBean homeBean)
	{
		// A null admin or home is always skipped, and a non-reseller sees every home. A reseller
		// sees only the homes configured on its own config form when its parent key is empty,
		// otherwise those on its parent's form. With a missing parent or no homes, every home is
		// skipped. Homes match on their exact path string.
		if ((aAdmin2 == null) || (homeBean == null))
		{
			return true;
		}
		
		if (!aAdmin2.isReseller())
		{
			return false;
		}
		
		ArrayList<EditServerConfigForm$HomeBean> userHomeCol;
		
		if ("".equals(aAdmin2.getParentKey()))
		{
			userHomeCol = (ArrayList<EditServerConfigForm$HomeBean>) aAdmin2.getConfigForm().getUserHomesCol();
		}
		else
		{
			Admin parent = CbsServer.getAdminManager().getAdmin(aAdmin2.getParentKey());
			
			if (parent == null)
			{
				return true;
			}
			userHomeCol = (ArrayList<EditServerConfigForm$HomeBean>) parent.getConfigForm().getUserHomesCol();
		}
		
		if ((userHomeCol == null) || userHomeCol.isEmpty())
		{
			return true;
		}
		
		for (Iterator<EditServerConfigForm$HomeBean> i = userHomeCol.iterator(); i.hasNext(); )
		{
			EditServerConfigForm$HomeBean homeBean2 = i.next();
			
			if (homeBean2.getPath().equals(homeBean.getPath()))
			{
				return false;
			}
		}
		
		return true;
	}
	
	private void listContacts(EditUserProfileBean ub)
	{
		if (ub == null)
		{
			return;
		}
		
		// get contact list
		ListContactsBean ctb = ub.getListContacts();
		if (ctb == null)
		{
			ctb = new ListContactsBean();
			ub.setListContacts(ctb);
		}
		
		// create a new row list
		ArrayList<ListTableRow> rows = new ArrayList();
		// Rows are replaced on every call. A null contact list leaves an empty table rather than
		// stale rows.
		ctb.setRows(rows);
		
		ArrayList<EditContactBean> ecbCol = ub.getEditContactBeanList();
		if (ecbCol == null)
		{
			return;
		}
		
		for (Iterator<EditContactBean> i = ecbCol.iterator(); i.hasNext(); )
		{
			EditContactBean ecb = i.next();
			
			// create a new column list
			ArrayList<ListTableColumn> cols = new ArrayList();
			
			// add contact id
			cols.add(new ListTableColumn(new IConstant$Column(BocResponseView.idColumn, false, true), ecb.getContactId()));
			
			// add name
			cols.add(new ListTableColumn(new IConstant$Column(BocResponseView.nameColumn, true, false), ecb.getName()));
			
			// add email
			cols.add(new ListTableColumn(new IConstant$Column(BocResponseView.emailColumn, true, false), ecb.getEmailBean().getEmail()));
			
			// add encrypt email
			cols.add(new ListTableColumn(new IConstant$Column(BocResponseView.encryptEmailColumn, true, false), ecb.getEmailBean().isEncrypt() ? "Yes" : "No"));
			
			// add row to row list
			rows.add(new ListTableRow(cols, Long.parseLong(ecb.getContactId()), false, true, true));
		}
	}
	
	private void listDestinationQuota(EditUserProfileBean ub, HttpServletRequest request)
	{
		if (ub == null)
		{
			return;
		}
		
		// Destination quotas have no numeric key, so the list position serves as both the id
		// column and the row key.
		int i = 0;
		
		// create quota list
		ListQuotaBean qlb = new ListQuotaBean();
		if (qlb == null)
		{
			qlb = new ListQuotaBean();
			ub.setListQuotaBean(qlb);
		}
		
		// create a new row list
		ArrayList<ListTableRow> rows = new ArrayList();
		qlb.setRows(rows);
		
		ArrayList<EditUserProfileBean.DestinationQuota> d = ub.getDestinationQuotaList();
		if (d == null)
		{
			// Returning here skips setListQuotaBean, so ub keeps its existing quota list.
			return;
		}
		
		for (Iterator<EditUserProfileBean.DestinationQuota> ii = d.iterator(); ii.hasNext(); i++)
		{
			EditUserProfileBean.DestinationQuota dq = ii.next();
			
			// create a new column list
			ArrayList<ListTableColumn> cols = new ArrayList();
			
			// add id
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.idColumn, false, true), Integer.valueOf(i)));
			
			// destination key
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.destinationKeyColumn, false, true), dq.getDestinationKey()));
			
			// image id
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.getImageColumn(request), true, PerDestinationQuotaView.destinationLongColumn), dq.getImgId()));
			
			// destination name
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.destinationColumn, true, PerDestinationQuotaView.destinationLongColumn), dq.getName()));
			
			// add quota
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.quotaColumn, true, PerDestinationQuotaView.quotaLongColumn), Float.valueOf(dq.getQuota())));
			
			// add quota unit
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.quotaUnitColumn, true, PerDestinationQuotaView.quotaLongColumn), dq.getQuotaUnit(), DEFAULT_LOCALE, ShowAccess.getQuotaUnitList(request)));
			
			// add row to row list
			rows.add(new ListTableRow(cols, i, dq.isEnabled(), true, true));
		}

		qlb.setRows(rows);

		// Only here, after the rows are filled, is the new quota bean attached to the profile.
		ub.setListQuotaBean(qlb);
	}
	
	private void listUserGroups(HttpSession session, EditUserProfileBean ub)
	{
		if (ub == null)
		{
			return;
		}
		
		// Group names come from the session's ShowAccessBean. Without it the table keeps its
		// previous rows.
		ShowAccessBean sb = (ShowAccessBean)session.getAttribute("ShowAccessBean");
		if (sb == null)
		{
			return;
		}
		
		// get user group list
		ListUserGroupsBean alb = ub.getListUserGroups();
		if (alb == null)
		{
			alb = new ListUserGroupsBean();
			ub.setListUserGroups(alb);
		}
		
		// create a new row list
		ArrayList<ListTableRow> rows = new ArrayList();
		alb.setRows(rows);
		
		// set up the buttons for the list
		alb.setCreateRowButton(new ButtonInfo(
			"com.ixdaria.atl.jsp.LabelInfo.Create", 
			"images/ico_24_add.png", 
			OnDeleteTrigger));
			
		alb.setDeleteRowButton(new ButtonInfo(
			"com.ixdaria.atl.jsp.LabelInfo.Delete", 
			"images/ico_24_delete.png", 
			deleteRowTrigger));
		
		alb.setDraggable(true);
		
		ArrayList<String> userGroupIDList = ub.getUserGroupIDList();
		if (userGroupIDList == null)
		{
			return;
		}
		
		for (Iterator<String> i = userGroupIDList.iterator(); i.hasNext(); )
		{
			String userGroupID = i.next();
			
			EditUserGroupBean eugb = sb.getEditUserGroupBean(userGroupID);
			// Group IDs not found in the session list are left out of the table.
			if (eugb == null)
			{
				continue;
			}
			// The member count is taken across every user in the session list, not only the one
			// being edited.
			int numberOfUsers = ShowAccess.getUserCount(userGroupID, sb.getEditUserBeanList());
			
			// create a new column list
			ArrayList<ListTableColumn> cols = new ArrayList();
			
			// add id
			cols.add(new ListTableColumn(new IConstant$Column(UserGroupView.idColumnSpec, false, true), eugb.getGroupID()));
			
			// add name
			cols.add(new ListTableColumn(new IConstant$Column(UserGroupView.nameColumnSpec, true, false), eugb.getName()));
			
			// add owner
			cols.add(new ListTableColumn(new IConstant$Column(UserGroupView.ownerColumnSpec, true, false), "".equals(eugb.getOwner()) ? "--" : eugb.getOwner()));
			
			// add number of users
			cols.add(new ListTableColumn(new IConstant$Column(UserGroupView.noOfUsersColumnSpec, true, false), Integer.valueOf(numberOfUsers)));
			
			// add row to row list
			rows.add(new ListTableRow(cols, Long.parseLong(eugb.getGroupID()), false, true, false));
		}		
	}

	
	/********************************************************************
	 ** Backup sets
	 ********************************************************************/
	private void editBackupSets(String accountID, ShowAccessBean aBean, HttpServletRequest request, EditUserBean editUserBean, PolicyList policyList)
		throws DatabaseException
	{
		if (accountID == null || aBean == null || request == null || editUserBean == null)
			return;
		
		// When user choose new user, new user has no backup set setting list. So just create it.
		if (NEW_ROW_ID.equals(accountID))
		{
			// A new account gets a fresh empty list each time this runs.
			editUserBean.setEditBackupSetBeanList(new ArrayList<EditBackupSetBean>());
		}
		// Otherwise reload the backup set list from the stored user bean when requested.
		else if (editUserBean.isReload())
		{
			EditUserBean tmpEditUserBean = aBean.getEditUserBean(accountID);
			// The defaults are used when there is no policy list or the effective key is not of
			// this type. Both lookups run before the null check below.
			BackupDestinationSettings destSetting = new BackupDestinationSettings();			
			if (policyList != null) {	
				Key key;
				key = policyList.getEffective(BackupDestinationSettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT_VALUE));
				if (key instanceof BackupDestinationSettings) {
					destSetting = (BackupDestinationSettings) key;
				}								
			}
			MobileBackupDestinationSettings mobileDestSetting = new MobileBackupDestinationSettings();
			if (policyList != null) {	
				Key key;
				key = policyList.getEffective(MobileBackupDestinationSettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT_VALUE));
				if (key instanceof MobileBackupDestinationSettings) {
					mobileDestSetting = (MobileBackupDestinationSettings) key;
				}								
			}
			// Returning here also skips listBackupSets, so the table rows are not rebuilt for this
			// request.
			if (tmpEditUserBean == null || tmpEditUserBean.getUserProfile() == null)
				return ;
			
			// A null list means this stored bean was never loaded, so it is built from the server.
			// Otherwise only the preempted entries are refreshed and in-progress edits survive.
			if (tmpEditUserBean.getEditBackupSetBeanList() == null)
			{
				User user = ServerContext.getInstance().getUser(tmpEditUserBean.getUserProfile().getId());
				
				ArrayList<? extends BackupSet> backupSets = user.getBackupSetList();		
				ArrayList<SystemDestinationBean> sysDestBeanList = ShowAccess.getSystemDestinationBeanList(destSetting.getSystemDestinationList());
				ArrayList<EditCustomDestinationBean> customDestBeanList = ShowAccess.getEditCustomDestinationBeanList(request, destSetting.getCustomDestinationList());
				
				tmpEditUserBean.setEditBackupSetBeanList(getEditBackupSetBeanList(backupSets, user.getClientType(), destSetting, request, sysDestBeanList, customDestBeanList, policyList,mobileDestSetting));
			}
			else
				reloadPreemptedBSets(tmpEditUserBean.getUserProfile().getId(), request, tmpEditUserBean.getEditBackupSetBeanList(), destSetting.getSystemDestinationList());
			
			// The page bean's list is replaced with the result of cloning the stored list into the
			// page bean's current list.
			editUserBean.setEditBackupSetBeanList(EditUserBean.cloneEditBackupSetBeanList(tmpEditUserBean.getEditBackupSetBeanList(), editUserBean.getEditBackupSetBeanList()));
		}
		
		listBackupSets(accountID, request, editUserBean);
	}
	
	/**
	 * Reload preempted backup sets in edit user bean list
	 * 
	 * @param userId user ID
	 * @param request servlet request
	 * @param tmpEditBackupSetBeanList reload not required edit backup set bean list
	 * @param systemDestinationList system destinations
	 */
	private void reloadPreemptedBSets(String userId, HttpServletRequest request,
			ArrayList<EditBackupSetBean> tmpEditBackupSetBeanList, ArrayList<SystemDestination> systemDestinationList) {
		
		if (userId == null || request == null || tmpEditBackupSetBeanList == null)
			return;
		
		User user;
		
		try {
			user = ServerContext.getInstance().getUser(userId);
		} catch (Exception e) {
			// Any failure looking up the user leaves the list unchanged rather than failing the
			// page.
			return;
		}
		
		ArrayList<? extends BackupSet> bSetList = user.getBackupSetList();
		
		if (bSetList == null)
			return;
		
		// The server has no backup sets at all, so every preempted entry is stale. Non-preempted
		// entries hold the user's edits and are kept.
		if (bSetList.isEmpty()) {
			
			Iterator<EditBackupSetBean> editBackupSetBeanIter = tmpEditBackupSetBeanList.iterator();
			
			while(editBackupSetBeanIter.hasNext()) {
				
				EditBackupSetBean tmpEditBackupSetBean = editBackupSetBeanIter.next();
				if (tmpEditBackupSetBean.getGeneral().isPreempted())
					editBackupSetBeanIter.remove();
			}
			
			return;
		}
		
		// This working copy tracks which preempted beans still lack a read-only server set.
		// Entries are removed from it as they are matched, and whatever is left is deleted from
		// the live list at the end.
		ArrayList<EditBackupSetBean> tmpPreemptedEditBackupSetBeanList = EditUserBean.cloneEditBackupSetBeanList(tmpEditBackupSetBeanList, new ArrayList<EditBackupSetBean>());
		
		for (BackupSet bSet : bSetList) {
			
			// A backup set counts as preempted only when the server reports it read-only, the same
			// rule editGeneral uses when it sets the flag. Writable server sets never touch the
			// live list here.
			if (!bSet.isReadOnly())
				continue;
			
			boolean isPreempted = false;
			EditBackupSetBean editBackupSetBean = null;
			Iterator<EditBackupSetBean> tmpPreemptedEditBackupSetBeanIter = tmpPreemptedEditBackupSetBeanList.iterator();
			
			while(tmpPreemptedEditBackupSetBeanIter.hasNext()) {

				EditBackupSetBean tmpPreemptedEditBackupSetBean = tmpPreemptedEditBackupSetBeanIter.next();
				
				// Non-preempted beans are pruned from the working copy on the first pass, so by
				// the last loop it holds only preempted beans. A pruned or matched bean is never
				// visited again for later backup sets.
				if (!tmpPreemptedEditBackupSetBean.getGeneral().isPreempted()) {
					
					tmpPreemptedEditBackupSetBeanIter.remove();
					continue;
				}
				
				if (!tmpPreemptedEditBackupSetBean.getGeneral().getId().equals(bSet.getID()))
					continue;
				
				isPreempted = true;
				editBackupSetBean = getEditBackupSetBean(user.getClientType(), bSet, null, request,
						ShowAccess.getSystemDestinationBeanList(systemDestinationList), null, null, null);
				editBackupSetBean.getGeneral().setPreempted(true);
				
				setUserDefinedSettings(tmpPreemptedEditBackupSetBean, editBackupSetBean);
				
				// update general tab in backup set editing page for preempted backup
				for (EditBackupSetBean tmpEditBackupSetBean : tmpEditBackupSetBeanList) {
					
					if (tmpEditBackupSetBean.getGeneral().getId().equals(bSet.getID())) {
						// Only the first live entry with this ID is updated. IDs are assumed
						// unique within the list.
						editBackupSetBean.clone(tmpEditBackupSetBean);
						break;
					}
				}
				
				// A matched bean leaves the working copy so the final cleanup loop does not delete
				// its live entry.
				tmpPreemptedEditBackupSetBeanIter.remove();
			}
			
			if (isPreempted)
				continue;
			
			editBackupSetBean = getEditBackupSetBean(user.getClientType(), bSet, null, request,
					ShowAccess.getSystemDestinationBeanList(systemDestinationList), null, null, null);
			editBackupSetBean.getGeneral().setPreempted(true);
			
			// A read-only server set with no preempted bean yet is appended as a new preempted
			// entry, so preempted sets created since the last load show up without discarding the
			// user's pending edits.
			tmpEditBackupSetBeanList.add(editBackupSetBean);			
		}
		
		for (EditBackupSetBean tmpPreemptedEditBackupSetBean : tmpPreemptedEditBackupSetBeanList) {
			
			Iterator<EditBackupSetBean> tmpEditBackupSetBeanIter = tmpEditBackupSetBeanList.iterator();
			
			while(tmpEditBackupSetBeanIter.hasNext()) {
				
				EditBackupSetBean tmpEditBackupSetBean = tmpEditBackupSetBeanIter.next();
				
				// Leftover working-copy entries are preempted beans with no read-only set left on
				// the server. The first live entry with the same ID is dropped, but only if it is
				// still flagged preempted, so a user-managed entry that shares the ID is kept.
				if (tmpPreemptedEditBackupSetBean.getGeneral().getId().equals(tmpEditBackupSetBean.getGeneral().getId()) && tmpEditBackupSetBean.getGeneral().isPreempted()) {
					tmpEditBackupSetBeanIter.remove();
					break;
				}
			}
		}
	}
	
	/**
	 * Copy the general settings and computer names between the preempted bean and the backup set reloaded from server side
	 * 
	 * @param preemptedEditBackupSetBean preemptedEditBackupSetBean
	 * @param backupSetBean backup set bean
	 */
	private void setUserDefinedSettings(EditBackupSetBean preemptedEditBackupSetBean, EditBackupSetBean backupSetBean) {
		
		// For stub: name
		String stubBSetName = backupSetBean.getGeneral().getName();
		
		// keep user defined in backupset which get from server to tempporary backupset bean for preempted
		preemptedEditBackupSetBean.getGeneral().clone(backupSetBean.getGeneral());
		
		// The clone above can overwrite the server bean's general settings, including the name.
		// Putting back the name saved before the clone keeps the server-side name.
		backupSetBean.getGeneral().setName(stubBSetName);
		
		// The computer names go the other way, from the server bean into the preempted bean, so
		// the schedule, CDP and both reminder tabs show what the server holds.
		preemptedEditBackupSetBean.getSchedules().setComputerName(backupSetBean.getSchedules().getComputerName());
		
		preemptedEditBackupSetBean.getCdp().setComputerName(backupSetBean.getCdp().getComputerName());
		
		preemptedEditBackupSetBean.getReminder().getOfflineBackup().setComputerName(backupSetBean.getReminder().getOfflineBackup().getComputerName());
		
		preemptedEditBackupSetBean.getReminder().getLogoutReminder().setComputerName(backupSetBean.getReminder().getLogoutReminder().getComputerName());
	}
	
	private void listBackupSets(String accountID, HttpServletRequest request, EditUserBean editUserBean)
	{
		if (accountID == null || request == null || editUserBean == null)
			return;
		
		ListBackupSetsBean listBackupSetsBean = editUserBean.getListBackupSets();
		if (listBackupSetsBean == null)
		{
			listBackupSetsBean = new ListBackupSetsBean();
			editUserBean.setListBackupSets(listBackupSetsBean);
		}
		
		// Perform check the maximum number of backup sets settings.
		checkBSetLimit(request, editUserBean);
		
		// The rows are replaced before the empty check, so an empty list clears any stale table.
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listBackupSetsBean.setRows(rows);
		
		ArrayList<EditBackupSetBean> editBackupSetBeanList = editUserBean.getEditBackupSetBeanList();
		if (editBackupSetBeanList == null || editBackupSetBeanList.isEmpty())
			return;

		for (EditBackupSetBean editBackupSetBean : editBackupSetBeanList)
		{
			ListTableRow row = getBSetRow(editBackupSetBean);
			if (row == null)
				continue;
			
			rows.add(row);
		}
	}
	
	/**
	 * Check whether no of bset in system > no of allowed bsets in policy
	 * Disable the AddAndRemove button if True
	 * @param request
	 * @param editUserBean
	 */
	private void checkBSetLimit(HttpServletRequest request, EditUserBean editUserBean)
	{
		ArrayList<EditBackupSetBean> editBackupSetBeanList = editUserBean.getEditBackupSetBeanList();
		
		// With a null bean list the privilege keeps whatever state an earlier call left.
		if (request == null || editBackupSetBeanList == null)
			return;

		// These Privilege objects live in the session, so the state set here carries over to later
		// requests until the next check. A missing attribute makes setPrivilege a no-op.
		Collection<Privilege> pList = (Collection<Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES");
		// The limit is read from the policies of the user's own groups, not the policy list handed
		// to the trigger. The user profile must be non-null here.
		PolicyList policyList = PolicyHelper.loadPolicyList(editUserBean.getUserProfile().getUserGroupIDList(), false);
		
		if (policyList == null)
		{
			// No policy means no limit, so adding and removing is enabled again.
			setPrivilege(false, pList);
			return;
		}
		
		// Preempted sets do not count toward the maximum. For example, 5 beans with 2 preempted
		// count as 3.
		setPrivilege(MaximumBackupSetsSettings.isExceed(policyList, getNonPreemptedBSets(editBackupSetBeanList)), pList);
	}
	
	private void setPrivilege(boolean disable, Collection<Privilege> pList)
	{
		if (pList == null)
			return;
		
		for (Privilege privilege : pList)
		{
			String id = privilege.getID();
			if (PrivilegeConstant$Privilege.AddAndRemove.getID().equals(id))
			{
				if (disable)
				{
					privilege.setWriteDisable();
				}
				else
				{
					privilege.setWriteEnable();
				}
				// Only the first AddAndRemove privilege is changed.
				break;
			}
		}
	}
	
	/**
	 * Get number of backup set that is not preempted backup set.
	 * @param editBackupSetBeanList 
	 * @return number of backup sets that are not preempted
	 */
	private int getNonPreemptedBSets(ArrayList<EditBackupSetBean> editBackupSetBeanList)
	{
		int nBSets = 0;
		// A null list counts as zero backup sets.
		if (editBackupSetBeanList == null)
			return 0;
		
		for (EditBackupSetBean setBean : editBackupSetBeanList)
		{
			if (setBean.getGeneral().isPreempted())
				continue;
			
			nBSets++;
		}
		
		return nBSets;
	}
	
	private ListTableRow getBSetRow(EditBackupSetBean editBackupSetBean)
	{
		EditGeneralBean generalBean = editBackupSetBean.getGeneral();
		
		if (generalBean == null)
			return null;
		
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
		columns.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(BackupSetView.idColumn, false, true), generalBean.getId()));
		columns.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(BackupSetView.nameColumn, true, false), generalBean.getName()));
		columns.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(BackupSetView.typeColumn, true, false), IConstant$BackupSetType.getImageId(generalBean.getType())));
		columns.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(BackupSetView.versionColumn, true, false), generalBean.getDisplayVersion()));
		
		// The row ID is the backup set ID parsed as a long. A non-numeric ID throws
		// NumberFormatException.
		return new ListTableRow(columns, Long.parseLong(generalBean.getId()), false, true, true);
	}
	
	/**
	 * Get edit backup set bean list
	 * @param tBSetList
	 * @param clientType
	 * @param userDestSetting 
	 * @param request
	 * @param sysDestBeanList
	 * @param customDestBeanList
	 * @param policyList
	 * @param mobileDestSetting 
	 * @return
	 */
	public static ArrayList<EditBackupSetBean> getEditBackupSetBeanList(ArrayList<? extends BackupSet> tBSetList, String clientType, BackupDestinationSettings userDestSetting,
		HttpServletRequest request, ArrayList<SystemDestinationBean> sysDestBeanList, ArrayList<EditCustomDestinationBean> customDestBeanList, PolicyList policyList,MobileBackupDestinationSettings mobileDestSetting)
	{
		// Null input yields an empty list, never null.
		if (tBSetList == null || request == null)
			return new ArrayList<EditBackupSetBean>();
		
		ArrayList<EditBackupSetBean> editBSetBeanList = new ArrayList<EditBackupSetBean>(tBSetList.size());
		
		for (BackupSet tBSet : tBSetList)
		{
			EditBackupSetBean editBSetBean = getEditBackupSetBean(clientType,tBSet, userDestSetting, request, sysDestBeanList, customDestBeanList,policyList,mobileDestSetting);
		
			// A null bean is skipped. Because getEditBackupSetBean returns null for a null
			// clientType, a null clientType gives an empty list.
			if (editBSetBean != null)
				editBSetBeanList.add(editBSetBean);
		}
		
		return editBSetBeanList;
	}
	
	/**
	 * Get edit backup set bean
	 * 
	 * @param clientType
	 * @param tBSet
	 * @param userDestSetting 
	 * @param request
	 * @return
	 */
	public static EditBackupSetBean getEditBackupSetBean(String clientType,BackupSet tBSet, BackupDestinationSettings userDestSetting, HttpServletRequest request, ArrayList<SystemDestinationBean> sysDestBeanList,
		ArrayList<EditCustomDestinationBean> customDestBeanList, PolicyList policyList,MobileBackupDestinationSettings mobileDestSetting)
	{
		if (clientType == null || tBSet == null || request == null)
			return null;
			
		EditBackupSetBean editBSetBean = new EditBackupSetBean();
			
		editGeneral(clientType, tBSet, request, editBSetBean);
		editSource(policyList, tBSet, request, editBSetBean);
		editSchedules(policyList, tBSet, request, editBSetBean);
		editCdp(tBSet, request, editBSetBean);
		// Mobile backup sets take their destinations from the mobile settings, and all others from
		// the user destination settings.
		if (tBSet.isMobileType()){
			editDestination(tBSet, mobileDestSetting, request, editBSetBean, sysDestBeanList, customDestBeanList, policyList);
		}else{
			editDestination(tBSet, userDestSetting, request, editBSetBean, sysDestBeanList, customDestBeanList, policyList);
		}
		editInFileDelta(tBSet, request, editBSetBean);
		editRetentionPolicy(tBSet, request, editBSetBean);
		editCommands(tBSet, editBSetBean);
		editReminder(tBSet, editBSetBean);
		editBandwidthControls(tBSet, request, editBSetBean);
		editAllowedIPs(tBSet, editBSetBean);
		editOthers(tBSet, request, editBSetBean);
		return editBSetBean;
	}
	
	private static void editGeneral(String clientType, BackupSet tBSet, HttpServletRequest request, EditBackupSetBean editBSetBean)
	{
		if (clientType == null || tBSet == null || editBSetBean ==null)
			return;
		
		EditGeneralBean generalBean = editBSetBean.getGeneral();
		// An existing general bean is reused, and only its fields are overwritten.
		if (generalBean == null)
		{
			generalBean = new EditGeneralBean();
			editBSetBean.setGeneral(generalBean);
		}
		
		AppliedModulesBean appliedModulesBean = new AppliedModulesBean();
		
		generalBean.setAppliedModules(appliedModulesBean);
		generalBean.setId(tBSet.getID());
		generalBean.setName(tBSet.getName());
		generalBean.setType(tBSet.getType());
		generalBean.setDisplayType(getDisplayType(request, tBSet.getType()));
		generalBean.setOs(tBSet.getOS());
		generalBean.setDisplayOS(getDisplayOS(request, tBSet.getOS()));
		generalBean.setWinUserAuth(new EditGeneralBean.WinUserAuthBean(tBSet.getLanDomain(), tBSet.getLanUsername(), tBSet.getLanPassword(), true,
				new AppliedModulesBean(), false));

		editApplicationSettings(tBSet, generalBean, editBSetBean.getMode(), request);
		
		// The Windows type choices depend on the client type. OBM gets 13 types, ACB gets 3, and
		// any other type gets an empty list.
		generalBean.setWindowsTypeList(getWindowsTypeList(request, clientType));
		generalBean.setMacTypeList(getMacTypeList(request));
		generalBean.setLinuxTypeList(getLinuxTypeList(request));
		generalBean.setOsList(getOSList(request));
		// The preempted flag mirrors the server's read-only flag. reloadPreemptedBSets and the
		// backup set limit both depend on this.
		generalBean.setPreempted(tBSet.isReadOnly());
		generalBean.setOwner(tBSet.getEffectiveOwner());
	}
	
	public static String getDisplayType(HttpServletRequest request, String type)
	{
		// These type strings must match the option values in the type lists below. An unrecognised
		// or null type is returned unchanged as its own label.
		if ("FILE".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.File");
		else if ("Lotus Domino".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Domino");
		else if ("Lotus Notes".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Notes");
		else if ("Microsoft Exchange Server".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MsExServer");
		else if ("Microsoft Exchange Mail (MAPI)".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MsExMail");
		else if ("Microsoft SQL Server".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MSSQL");
		else if ("Microsoft Windows Virtualization".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MSVM");
		else if ("Microsoft Windows System Backup".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.WinSys");
		else if ("MySQL".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MySQL");
		else if ("Oracle Database Server".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Oracle");
		else if ("ShadowProtect Bare Metal".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.ShadowProtect");
		else if ("System State".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.WinSysState");
		else if ("VMware Virtualization".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.VMWare");
		else
			return type;
	}
	
	public static String getDisplayOS(HttpServletRequest request, String os)
	{
		// An unrecognised or null OS is returned unchanged.
		if (Policy.OS.WINDOWS.getName().equals(os))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.platform.Windows");
		else if (Policy.OS.MAC.getName().equals(os))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.platform.Mac");
		else if (Policy.OS.LINUX.getName().equals(os))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.platform.Linux");
		else
			return os;
	}
	
	public static ArrayList<SelectOption> getWindowsTypeList(HttpServletRequest request, String clientType)
	{
		ArrayList<SelectOption> typeList = new ArrayList<SelectOption>();
		
		if (request == null || clientType == null)
			return typeList;
		
		// Client types other than OBM and ACB fall through with no options.
		if ("OBM".equals(clientType))
		{
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.File"), "FILE"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Domino"), "Lotus Domino"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Notes"), "Lotus Notes"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MsExServer"), "Microsoft Exchange Server"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MsExMail"), "Microsoft Exchange Mail (MAPI)"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MSSQL"), "Microsoft SQL Server"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MSVM"), "Microsoft Windows Virtualization"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.WinSys"), "Microsoft Windows System Backup"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MySQL"), "MySQL"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Oracle"), "Oracle Database Server"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.ShadowProtect"), "ShadowProtect Bare Metal"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.WinSysState"), "System State"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.VMWare"), "VMware Virtualization"));
		}
		else if ("ACB".equals(clientType))
		{
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.File"), "FILE"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Notes"), "Lotus Notes"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.WinSys"), "Microsoft Windows System Backup"));
		}
		
		return typeList;
	}
	
	public static ArrayList<SelectOption> getMacTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> typeList = new ArrayList<SelectOption>();
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.File"), "FILE"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Domino"), "Lotus Domino"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MySQL"), "MySQL"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Oracle"), "Oracle Database Server"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.VMWare"), "VMware Virtualization"));
			
		return typeList;
	}
	
	public static ArrayList<SelectOption> getLinuxTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> typeList = new ArrayList<SelectOption>();
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.File"), "FILE"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MySQL"), "MySQL"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Oracle"), "Oracle Database Server"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.VMWare"), "VMware Virtualization"));
		
		return typeList;
	}
	
	public static ArrayList<SelectOption> getOSList(HttpServletRequest request)
	{
		ArrayList<SelectOption> osList = new ArrayList<SelectOption>();
		osList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.platform.Windows"), Policy.OS.WINDOWS.getName()));
		osList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.platform.Mac"), Policy.OS.MAC.getName()));
		osList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.platform.Linux"), Policy.OS.LINUX.getName()));
		
		return osList;
	}
    /**
     * In "add" mode the set has no module type yet, so every module section except mobile is
     * prepared with defaults, letting the form switch between types without a null section. In
     * other modes only the first matching type in the chain below is filled, so the order of the
     * checks decides which section a set that matches several types gets. A null set or bean
     * leaves the bean untouched.
     */
    private static void editApplicationSettings(BackupSet set, EditGeneralBean bean, String mode, HttpServletRequest request)
    {
        if (set == null || bean == null)
        {
            return;
        }
        if ("add".equals(mode))
        {
            editMSSQL(set, bean, mode);
            editMSExServer(set, bean, mode);
            editMSExMail(set, bean, mode);
            editLotusDomino(set, bean, mode);
            editLotusNotes(set, bean, mode);
            editMySQL(set, bean, mode);
            editOracle(set, bean, mode);

            editShadowProtect(set, bean, mode, request);
            editVMware(set, bean, mode);
            editMSHyperV(set, bean, mode);
            editMSSystem(set, bean, mode);
            editMSSystemState(set, bean, mode);
            return;
        }
        if (set.isMSSQLType())
        {
            editMSSQL(set, bean, mode);
        }
        else if (set.isMSExchangeType())
        {
            editMSExServer(set, bean, mode);
        }
        else if (set.isExMailMapiType())
        {
            editMSExMail(set, bean, mode);
        }
        else if (set.isLotusDominoType())
        {
            editLotusDomino(set, bean, mode);
        }
        else if (set.isLotusNotesType())
        {
            editLotusNotes(set, bean, mode);
        }
        else if (set.isMySQLType())
        {
            editMySQL(set, bean, mode);
        }
        else if (set.isOracleDBType())
        {
            editOracle(set, bean, mode);
        }
        else if (set.isShadowProtectBareMetalType())
        {
            editShadowProtect(set, bean, mode, request);
        }
        else if (set.isVMwareType())
        {
            editVMware(set, bean, mode);
        }
        else if (set.isMsVmType())
        {
            editMSHyperV(set, bean, mode);
        }
        else if (set.isWinServer2008BareMetalType())
        {
            editMSSystem(set, bean, mode);
        }
        else if (set.isSystemStateType())
        {
            editMSSystemState(set, bean, mode);
        }
        else if (set.isMobileType())
        {
            // Mobile has no "add" branch above, so its section is only filled when editing an
            // existing mobile set.
            editMobile(set, bean);
        }
    }
    private static void editMSSQL(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.MSSQLBean mssql = bean.getMssql();
        if (mssql == null)
        {
            mssql = new EditGeneralBean.MSSQLBean();
            bean.setMssql(mssql);
        }
        // Every call clears the mode and replaces the applied module with a fresh, empty one, so
        // anything set there before is discarded. The other module wrappers below do the same,
        // except VMware, which keeps the mode.
        mssql.setMode("");
        mssql.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            mssql.setServer("");
            // A new set starts with its options enabled. An existing one is copied with the enable
            // flag false.
            mssql.setEnableOption(true);
            return;
        }
        editMSSQL(set.getApplicationSettings(), false, mssql);
    }
    protected static void editMSSQL(AbstractApplicationSettings settings, boolean enable, EditGeneralBean.MSSQLBean mssql)
    {
        // A null settings object also fails instanceof, so settings of another module type or no
        // settings at all leave the section unchanged rather than throwing. The other protected
        // overloads follow the same rule.
        if (!(settings instanceof MSSQLSettings) || mssql == null)
        {
            return;
        }
        MSSQLSettings s = (MSSQLSettings) settings;
        mssql.setServer(s.getServer());
        mssql.setEnableOption(enable);
    }
    private static void editMSExServer(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.MSExServerBean msexserver = bean.getMsExServer();
        if (msexserver == null)
        {
            msexserver = new EditGeneralBean.MSExServerBean();
            bean.setMsExServer(msexserver);
        }
        msexserver.setMode("");
        msexserver.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            msexserver.setVersion("");
            // The version list is rebuilt on every call, in the order of
            // ExchangeVersions.VERSIONS, so the form always offers the full list whatever version
            // is stored.
            msexserver.setVersionList(getMSExVersionList());
            msexserver.setSelectVersion(true);
            return;
        }
        editMSExServer(set.getApplicationSettings(), false, msexserver);
    }
    protected static void editMSExServer(AbstractApplicationSettings settings, boolean enable, EditGeneralBean.MSExServerBean msexserver)
    {
        if (!(settings instanceof MSExchangeSettings) || msexserver == null)
        {
            return;
        }
        MSExchangeSettings s = (MSExchangeSettings) settings;
        msexserver.setVersion(s.getVersion());
        msexserver.setDisplayVersion(Util.getMSExchangeServerDisplayVersion(s.getVersion()));
        msexserver.setVersionList(getMSExVersionList());
        msexserver.setSelectVersion(enable);
    }
    public static ArrayList<SelectOption> getMSExVersionList()
    {
        ArrayList<SelectOption> list = new ArrayList<>();
        for (NameValue nv : ExchangeVersions.VERSIONS)
        {
            list.add(new SelectOption(nv.getValue(), nv.getName()));
        }
        return list;
    }
    public static ArrayList<SelectOption> getMSExMailVersionList()
    {
        ArrayList<SelectOption> list = new ArrayList<>();
        // Mailbox versions come from a different table than the server versions in
        // getMSExVersionList, so the two lists can differ.
        for (NameValue nv : ExchangeConstants.EXCHANGE_VERSIONS)
        {
            list.add(new SelectOption(nv.getValue(), nv.getName()));
        }
        return list;
    }
    private static void editMSExMail(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.MSExMailBean mailbox = bean.getMsExMail();
        if (mailbox == null)
        {
            mailbox = new EditGeneralBean.MSExMailBean();
            bean.setMsExMail(mailbox);
        }
        mailbox.setMode("");
        mailbox.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            mailbox.setVersion("");
            mailbox.setVersionList(getMSExMailVersionList());
            mailbox.setSelectVersion(true);
            return;
        }
        editMSExMail(set.getApplicationSettings(), false, mailbox);
    }
    protected static void editMSExMail(AbstractApplicationSettings settings, boolean enable, EditGeneralBean.MSExMailBean msexmail)
    {
        if (!(settings instanceof MSExMailboxSettings) || msexmail == null)
        {
            return;
        }
        MSExMailboxSettings s = (MSExMailboxSettings) settings;
        msexmail.setVersion(s.getVersion());
        msexmail.setDisplayVersion(Util.getMsMAPIExDisplayVersion(s.getVersion()));
        msexmail.setVersionList(getMSExMailVersionList());
        msexmail.setSelectVersion(enable);
    }
    private static void editLotusDomino(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.LotusDominoBean lotus = bean.getLotusDomino();
        if (lotus == null)
        {
            lotus = new EditGeneralBean.LotusDominoBean();
            bean.setLotusDomino(lotus);
        }
        lotus.setMode("");
        lotus.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            lotus.setPath("");
            return;
        }
        editLotusDomino(set.getApplicationSettings(), lotus);
    }
    protected static void editLotusDomino(AbstractApplicationSettings settings, EditGeneralBean.LotusDominoBean lotus)
    {
        if (!(settings instanceof LotusDominoSettings) || lotus == null)
        {
            return;
        }
        LotusDominoSettings s = (LotusDominoSettings) settings;
        // Domino and Notes both take their path from the notes.ini location. Neither section has
        // an enable flag.
        lotus.setPath(s.getNotesIniPath());
    }
    private static void editLotusNotes(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.LotusNotesBean lotus = bean.getLotusNotes();
        if (lotus == null)
        {
            lotus = new EditGeneralBean.LotusNotesBean();
            bean.setLotusNotes(lotus);
        }
        lotus.setMode("");
        lotus.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            lotus.setPath("");
            return;
        }
        editLotusNotes(set.getApplicationSettings(), lotus);
    }
    protected static void editLotusNotes(AbstractApplicationSettings settings, EditGeneralBean.LotusNotesBean notes)
    {
        if (!(settings instanceof LotusNotesSettings) || notes == null)
        {
            return;
        }
        LotusNotesSettings s = (LotusNotesSettings) settings;
        notes.setPath(s.getNotesIniPath());
    }
    private static void editMySQL(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.MySQLBean mysql = bean.getMySQL();
        if (mysql == null)
        {
            mysql = new EditGeneralBean.MySQLBean();
            bean.setMySQL(mysql);
        }
        mysql.setMode("");
        mysql.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            // Defaults for a new MySQL set: root login, empty password, localhost, port 3306
            // (MySQL's default port) and an empty mysqldump path.
            mysql.setLoginID("root");
            mysql.setPassword("");
            mysql.setHost("localhost");
            mysql.setPort("3306");
            mysql.setPath("");
            mysql.setEnableOption(true);
            return;
        }
        editMySQL(set.getApplicationSettings(), false, mysql);
    }
    protected static void editMySQL(AbstractApplicationSettings settings, boolean enable, EditGeneralBean.MySQLBean mysql)
    {
        if (!(settings instanceof MySQLSettings) || mysql == null)
        {
            return;
        }
        MySQLSettings s = (MySQLSettings) settings;
        mysql.setLoginID(s.getUsername());
        mysql.setPassword(s.getPassword());
        mysql.setHost(s.getHost());
        mysql.setPort(s.getPort());
        mysql.setPath(s.getMysqldumpPath());
        mysql.setEnableOption(enable);
    }
    private static void editOracle(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.OracleBean oracle = bean.getOracle();
        if (oracle == null)
        {
            oracle = new EditGeneralBean.OracleBean();
            bean.setOracle(oracle);
        }
        oracle.setMode("");
        oracle.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            oracle.setLoginID("system");
            oracle.setPassword("");
            oracle.setHost("127.0.0.1");
            oracle.setPort("1521");
            oracle.setSid("");
            oracle.setEnableOption(true);
            return;
        }
        editOracle(set.getApplicationSettings(), false, oracle);
    }
    protected static void editOracle(AbstractApplicationSettings settings, boolean enable, EditGeneralBean.OracleBean oracle)
    {
        if (!(settings instanceof OracleSettings) || oracle == null)
        {
            return;
        }
        OracleSettings s = (OracleSettings) settings;
        oracle.setLoginID(s.getLoginID());
        oracle.setPassword(s.getPassword());
        oracle.setHost(s.getHost());
        oracle.setPort(s.getPort());
        oracle.setSid(s.getSID());
        oracle.setEnableOption(enable);
    }
    private static void editShadowProtect(BackupSet set, EditGeneralBean bean, String mode, HttpServletRequest request)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.ShadowProtectBean shadowprotect = bean.getShadowProtect();
        if (shadowprotect == null)
        {
            shadowprotect = new EditGeneralBean.ShadowProtectBean();
            bean.setShadowProtect(shadowprotect);
        }
        shadowprotect.setMode("");
        shadowprotect.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            shadowprotect.setPath("");
            shadowprotect.setEnableOption(true);
            return;
        }
        editShadowProtect(set.getApplicationSettings(), false, request, shadowprotect);
    }
    protected static void editShadowProtect(AbstractApplicationSettings settings, boolean enable, HttpServletRequest request, EditGeneralBean.ShadowProtectBean shadow)
    {
        if (!(settings instanceof ShadowProtectSettings) || shadow == null)
        {
            return;
        }
        ShadowProtectSettings s = (ShadowProtectSettings) settings;
        shadow.setPath(s.getInstallLocation());
        // Algorithm code 0 means no encryption. Any other code turns the encryption flag on, even
        // a code the lists below do not name.
        shadow.setEncryptionEnabled(0 != s.getEncryptionAlgorithm());
        shadow.setEncryptionPassword(s.getEncryptionPassword());
        shadow.setEncryptionAlgorithm(s.getEncryptionAlgorithm());
        shadow.setDisplayEncryptionAlgorithm(getDisplayEncryptionAlgorithm(s.getEncryptionAlgorithm(), request));
        shadow.setEncryptionAlgorithmList(getShadowProtectEncryptionAlgorithmList(request));
        shadow.setEnableOption(enable);
    }
    /**
     * Maps a stored algorithm code to its localized label: 3 gives the RC4 128 label, 2 the AES
     * 128 label and 4 the AES 256 label. Code 0 and any unlisted code give an empty string.
     */
    public static String getDisplayEncryptionAlgorithm(int algorithm, HttpServletRequest request)
    {
        if (0 == algorithm)
        {
            return "";
        }
        if (3 == algorithm)
        {
            return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.RC4128");
        }
        if (2 == algorithm)
        {
            return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.AES128");
        }
        if (4 == algorithm)
        {
            return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.AES256");
        }
        return "";
    }
    /**
     * Offers codes 3, 2 and 4 as strings, in that order, each paired with its localized label.
     * Code 0 is never an option, so "no encryption" is carried only by the separate enabled flag.
     */
    public static ArrayList<SelectOption> getShadowProtectEncryptionAlgorithmList(HttpServletRequest request)
    {
        ArrayList<SelectOption> list = new ArrayList<>();
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.RC4128"), Integer.toString(3)));

        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.AES128"), Integer.toString(2)));

        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.AES256"), Integer.toString(4)));
        return list;
    }
    private static void editVMware(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.VMwareBean vmware = bean.getVmware();
        if (vmware == null)
        {
            vmware = new EditGeneralBean.VMwareBean();
            bean.setVmware(vmware);
        }
        // Unlike the other modules, VMware keeps the caller's mode, because the nested version
        // sections below branch on it too.
        vmware.setMode(mode);
        vmware.setAppliedModule(new AppliedModuleBean());
        editVMware(set.getApplicationSettings(), mode, false, vmware);
    }
    /**
     * A null mode or bean does nothing. In "add" mode the settings argument is never read and may
     * be null.
     */
    protected static void editVMware(AbstractApplicationSettings settings, String mode, boolean enable, EditGeneralBean.VMwareBean vmware)
    {
        if (mode == null || vmware == null)
        {
            return;
        }
        if ("add".equals(mode))
        {
            vmware.setVersionList(getVMwareVersionList());
            // The default version is the first entry of the version list. An empty list would make
            // get(0) throw.
            vmware.setVersion(((SelectOption) vmware.getVersionList().get(0)).getValue());
            vmware.setDisplayVersion("");
            vmware.setEnableOption(true);
            // Each nested section gets a throwaway VMwareSettings only to pass its null check. In
            // "add" mode the nested editors write fixed defaults and read nothing from it.
            editESX(new VMwareSettings(), vmware, mode);
            editESXi(new VMwareSettings(), vmware, mode);
            editServer1(new VMwareSettings(), vmware, mode);
            editServer2(new VMwareSettings(), vmware, mode);
            editWorkstation(new VMwareSettings(), vmware, mode);
            editWorkstation8(new VMwareSettings(), vmware, mode);
            editPlayer(new VMwareSettings(), vmware, mode);
            editFusion(new VMwareSettings(), vmware, mode);
            editFusion5(new VMwareSettings(), vmware, mode);
            editVCenter(new VMwareSettings(), vmware, mode);
            // New VMware sets default to automatically enabling CBT. Existing sets copy the stored
            // flag, as the last step below shows.
            vmware.setAutoEnableCBT(true);
            return;
        }
        if (!(settings instanceof VMwareSettings))
        {
            return;
        }
        VMwareSettings s = (VMwareSettings) settings;
        String version = s.getVersion();
        vmware.setVersion(version);
        vmware.setDisplayVersion(Util.getVMwareDisplayVersion(version));
        vmware.setVersionList(getVMwareVersionList());
        vmware.setEnableOption(enable);
        // Only the section matching the stored version is copied from the settings. An unknown
        // version fills no nested section, but the version fields and the CBT flag are still set.
        if ("APPVERSION_ESX_V2".equals(version))
        {
            editESX(s, vmware, mode);
        }
        else if ("APPVERSION_ESXI_V2".equals(version))
        {
            editESXi(s, vmware, mode);
        }
        else if ("APPVERSION_VMSERVER1".equals(version))
        {
            editServer1(s, vmware, mode);
        }
        else if ("APPVERSION_VMSERVER2".equals(version))
        {
            editServer2(s, vmware, mode);
        }
        else if ("APPVERSION_WORKSTATION".equals(version))
        {
            editWorkstation(s, vmware, mode);
        }
        else if ("APPVERSION_WORKSTATION8".equals(version))
        {
            editWorkstation8(s, vmware, mode);
        }
        else if ("APPVERSION_PLAYER".equals(version))
        {
            editPlayer(s, vmware, mode);
        }
        else if ("APPVERSION_FUSION".equals(version))
        {
            editFusion(s, vmware, mode);
        }
        else if ("APPVERSION_FUSION5".equals(version))
        {
            editFusion5(s, vmware, mode);
        }
        else if ("APPVERSION_VCENTER_V2".equals(version))
        {
            editVCenter(s, vmware, mode);
        }
        vmware.setAutoEnableCBT(s.isAutoEnableCBT());
    }
    private static void editESX(VMwareSettings settings, EditGeneralBean.VMwareBean vmware, String mode)
    {
        if (settings == null || vmware == null)
        {
            return;
        }
        EditGeneralBean.VMwareBean.ESXBean esx = vmware.getEsx();
        if (esx == null)
        {
            esx = new EditGeneralBean.VMwareBean.ESXBean();
            vmware.setEsx(esx);
        }
        if ("add".equals(mode))
        {
            esx.setUsername("root");
            esx.setPassword("");
            esx.setHost("127.0.0.1");
            esx.setPort("443");
            esx.setSshPort(EditGeneralBean.VMwareBean.ESXBean.SSH_PORT);
            return;
        }
        // All the connection fields, including the SSH port, come from the one shared
        // VMwareSettings object.
        esx.setUsername(settings.getUsername());
        esx.setPassword(settings.getPassword());
        esx.setHost(settings.getHost());
        esx.setPort(settings.getPort());
        esx.setSshPort(settings.getSSHPort());
    }
    private static void editESXi(VMwareSettings settings, EditGeneralBean.VMwareBean vmware, String mode)
    {
        if (settings == null || vmware == null)
        {
            return;
        }
        EditGeneralBean.VMwareBean.ESXiBean esxi = vmware.getEsxi();
        if (esxi == null)
        {
            esxi = new EditGeneralBean.VMwareBean.ESXiBean();
            vmware.setEsxi(esxi);
        }
        if ("add".equals(mode))
        {
            esxi.setUsername("root");
            esxi.setPassword("");
            esxi.setHost("127.0.0.1");
            esxi.setPort("443");
            esxi.setSshPort(EditGeneralBean.VMwareBean.ESXiBean.SSH_PORT);
            return;
        }
        esxi.setUsername(settings.getUsername());
        esxi.setPassword(settings.getPassword());
        esxi.setHost(settings.getHost());
        esxi.setPort(settings.getPort());
        esxi.setSshPort(settings.getSSHPort());
    }
    private static void editServer1(VMwareSettings settings, EditGeneralBean.VMwareBean vmware, String mode)
    {
        if (settings == null || vmware == null)
        {
            return;
        }
        EditGeneralBean.VMwareBean.Server1Bean server1 = vmware.getServer1();
        if (server1 == null)
        {
            server1 = new EditGeneralBean.VMwareBean.Server1Bean();
            vmware.setServer1(server1);
        }
        if ("add".equals(mode))
        {
            // Server 1 has no default user name and no SSH port. Its default connection port is
            // 902.
            server1.setUsername("");
            server1.setPassword("");
            server1.setHost("127.0.0.1");
            server1.setPort("902");
            return;
        }
        server1.setUsername(settings.getUsername());
        server1.setPassword(settings.getPassword());
        server1.setHost(settings.getHost());
        server1.setPort(settings.getPort());
    }
    private static void editServer2(VMwareSettings settings, EditGeneralBean.VMwareBean vmware, String mode)
    {
        if (settings == null || vmware == null)
        {
            return;
        }
        EditGeneralBean.VMwareBean.Server2Bean server2 = vmware.getServer2();
        if (server2 == null)
        {
            server2 = new EditGeneralBean.VMwareBean.Server2Bean();
            vmware.setServer2(server2);
        }
        if ("add".equals(mode))
        {
            server2.setUsername("");
            server2.setPassword("");
            server2.setHost("127.0.0.1");
            // Server 2 defaults to port 8333 and, like Server 1, has no SSH port field.
            server2.setPort("8333");
            return;
        }
        server2.setUsername(settings.getUsername());
        server2.setPassword(settings.getPassword());
        server2.setHost(settings.getHost());
        server2.setPort(settings.getPort());
    }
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
	/**
	 * Null inputs leave the bean untouched. Otherwise the schedules bean is created if absent, its
	 * mode is cleared and it gets a fresh applied module, and the computer name is shown as
	 * editable.
	 */
	private static void editSchedules(PolicyList policyList, BackupSet backupSet, HttpServletRequest request, EditBackupSetBean bean)
    {
        if (backupSet == null || request == null || bean == null)
        {
            return;
        }

        EditSchedulesBean editSchedulesBean = bean.getSchedules();
        if (editSchedulesBean == null)
        {
            editSchedulesBean = new EditSchedulesBean();
            bean.setSchedules(editSchedulesBean);
        }

        editSchedulesBean.setMode("");
        AppliedModuleBean module = new AppliedModuleBean();
        editSchedulesBean.setAppliedModule(module);
        editSchedules(policyList, backupSet.getType(), backupSet.getApplicationVersion(), backupSet.isReadOnly(), true, true, backupSet.getScheduleSettings(), request, editSchedulesBean);
    }
	
	 /**
	  * A mobile set whose effective default-schedule policy is enabled and preempting replaces the
	  * stored schedules with one read-only weekly schedule built from the policy. In every other
	  * case the stored schedules are converted one to one.
	  */
	 public static void editSchedules(PolicyList policyList, String backupSetType, String applicationVersion, boolean forReadOnly, boolean forComputerName, boolean forEditable, ScheduleSettings scheduleSettings, HttpServletRequest request, EditSchedulesBean bean)
	    {
	        if (scheduleSettings == null || bean == null)
	        {
	            return;
	        }

	        bean.setEnable(scheduleSettings.isEnable());
	        bean.setComputerName(new ComputerNameBean(scheduleSettings.getComputerName(), forComputerName, forEditable));

	        boolean isEdit = false;
	        if ("Mobile".equals(backupSetType) && policyList != null)
	        {
	            // Check if schedule override.
	            Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
	            if (key != null && key instanceof MobileDefaultSchSettings)
	            {
	                MobileDefaultSchSettings mobileDefaultSchSettings = (MobileDefaultSchSettings)key;
	                if (mobileDefaultSchSettings.isEnabled() && mobileDefaultSchSettings.isPreempted())
	                {
	                    // forReadOnly is reassigned so the override reaches both the single
	                    // schedule bean built below and the final read-only flag at the end of
	                    // this method.
	                    forReadOnly = true;
	                    bean.setEnable(true); // set scheduler enabled as schedule is overridden by default schedule.

	                    // add default mobile schedule as a child object of the editschedulesbean
	                    ArrayList<EditScheduleBean> list = new ArrayList<EditScheduleBean>();

	                    // Only the name of the first stored schedule is kept. Any other stored
	                    // schedules are not shown while the override is active, and the name stays
	                    // "" when the list is empty.
	                    String scheduleOverrideName = "";
	                    Iterator<AbstractSchedule> itr = scheduleSettings.getScheduleList().iterator();
	                    if (itr.hasNext())
	                    {
	                        AbstractSchedule schedule = (AbstractSchedule)itr.next();
	                        scheduleOverrideName = schedule.getName();
	                    }

	                    // Day indices 0 to 6 are passed in the same Sunday-to-Saturday order that
	                    // the weekly getEditScheduleBean reads back.
	                    WeeklySchedule weeklySchedule = new WeeklySchedule(scheduleOverrideName, mobileDefaultSchSettings.isSelected(0), mobileDefaultSchSettings.isSelected(1), mobileDefaultSchSettings.isSelected(2), mobileDefaultSchSettings.isSelected(3), mobileDefaultSchSettings.isSelected(4), mobileDefaultSchSettings.isSelected(5), mobileDefaultSchSettings.isSelected(6), "" + mobileDefaultSchSettings.getHour(), "" + mobileDefaultSchSettings.getMinute(), "-1", "", false, false, -1, "");

	                    // The common fields are filled first and the weekday flags second. Both
	                    // calls write to the same bean.
	                    EditScheduleBean editScheduleBean = getEditScheduleBean(backupSetType, applicationVersion, forReadOnly, weeklySchedule, request);
	                    getEditScheduleBean(weeklySchedule, editScheduleBean);
	                    list.add(editScheduleBean);

	                    bean.setEditScheduleBeanList(list);
	                    isEdit = true;
	                }
	            }
	        }

	        if (!isEdit)
	        {
	            ArrayList<EditScheduleBean> editScheduleBeanList = getEditScheduleBeanList(backupSetType, applicationVersion, forReadOnly, scheduleSettings, request);
	            bean.setEditScheduleBeanList(editScheduleBeanList);
	        }

	        // The result is read-only if the caller asked for it, the settings are read-only, or
	        // the mobile override applied.
	        bean.setReadOnly(forReadOnly || scheduleSettings.isReadOnly());
	    }
	 /**
	  * Null settings or request give an empty list. Otherwise there is one bean per stored
	  * schedule, in stored order. Daily schedules and unrecognised types get only the common
	  * fields.
	  */
	 public static ArrayList<EditScheduleBean> getEditScheduleBeanList(String backupSetType, String applicationVersion, boolean forReadOnly, ScheduleSettings scheduleSettings, HttpServletRequest request)
	    {
	        ArrayList<EditScheduleBean> editScheduleBeanList = new ArrayList<EditScheduleBean>();

	        if (scheduleSettings == null || request == null)
	        {
	            return editScheduleBeanList;
	        }

	        List<AbstractSchedule> scheduleList = scheduleSettings.getScheduleList();
	        Iterator<AbstractSchedule> itr = scheduleList.iterator();
	        while (itr.hasNext())
	        {
	            AbstractSchedule schedule = (AbstractSchedule)itr.next();
	            EditScheduleBean editScheduleBean = getEditScheduleBean(backupSetType, applicationVersion, forReadOnly, schedule, request);

	            if (schedule instanceof WeeklySchedule)
	            {
	                WeeklySchedule weeklySchedule = (WeeklySchedule)schedule;
	                getEditScheduleBean(weeklySchedule, editScheduleBean);
	            }
	            else if (schedule instanceof MonthlySchedule)
	            {
	                MonthlySchedule monthlySchedule = (MonthlySchedule)schedule;
	                getEditScheduleBean(monthlySchedule, editScheduleBean);
	            }
	            else if (schedule instanceof CustomSchedule)
	            {
	                CustomSchedule customSchedule = (CustomSchedule)schedule;
	                getEditScheduleBean(customSchedule, editScheduleBean);
	            }

	            editScheduleBeanList.add(editScheduleBean);
	        }

	        return editScheduleBeanList;
	    }
	 /**
	  * Null schedule or request gives a blank bean with no option lists.
	  */
	 private static EditScheduleBean getEditScheduleBean(String backupSetType, String applicationVersion, boolean forReadOnly, AbstractSchedule schedule, HttpServletRequest request)
	    {
	        EditScheduleBean editScheduleBean = new EditScheduleBean();

	        if (schedule == null || request == null)
	        {
	            return editScheduleBean;
	        }

	        // Initialize the select option lists.
	        setSchedulesOptionLists(request, editScheduleBean);
	        // The option lists and backupTypeList must be set before getBackupType below, because
	        // it reads them to pick a default.
	        editScheduleBean.setBackupTypeList(getBackupTypeList(backupSetType, applicationVersion));

	        editScheduleBean.setScheduleId(schedule.getID());
	        editScheduleBean.setName(schedule.getName());
	        editScheduleBean.setType(getType(schedule));
	        // A schedule with no stored backup type gets the value of the first option in the list
	        // that backupTypeList selects. For example, a SQL Server set with no stored type gets
	        // "DATABASE".
	        editScheduleBean.setBackupType(getBackupType(schedule.getBackupType(), editScheduleBean.getBackupTypeList(), 
	        		editScheduleBean.getDominoBackupTypeList(), editScheduleBean.getMssqlBackupTypeList(), 
	        		editScheduleBean.getOracleBackupTypeList(), editScheduleBean.getMsExServerBackupTypeList(), 
	        		editScheduleBean.getMsExServerVSSBackupTypeList(), editScheduleBean.getShadowProtectBackupTypeList(), 
	        		editScheduleBean.getVmwareBackupTypeList()));

	        editScheduleBean.setHour(schedule.getHour());
	        editScheduleBean.setMinute(schedule.getMinute());
	        // A duration above 0 means "stop after" that many hours. A duration of 0 or below
	        // means "stop until".
	        editScheduleBean.setStop(schedule.getDuration() > 0 ? "after" : "until");
	        editScheduleBean.setDuration(schedule.getDuration());

	        editScheduleBean.setHasStopAfter(hasStopAfter(backupSetType, schedule.isReadOnly()));

	        editScheduleBean.setSpaceFreeUpEnable(schedule.isSpaceFreeUpEnabled());
	        editScheduleBean.setReadOnly(forReadOnly || schedule.isReadOnly());
	        // The cast assumes every schedule passed here also implements ISchedule. Otherwise it
	        // throws ClassCastException.
	        editScheduleBean.setV6BackupType(getV6BackupType(((ISchedule)schedule).getV6BackupType(), editScheduleBean.getBackupTypeList(), editScheduleBean.getV6MsExServerBackupTypeList(), editScheduleBean.getV6MsExServerVSSBackupTypeList(), editScheduleBean.getV6MssqlBackupTypeList()));

	        return editScheduleBean;
	    }
	 /**
	  * A null type always allows "stop after". A read-only schedule never does. Otherwise only
	  * file, Exchange MAPI and System State sets do.
	  */
	 public static boolean hasStopAfter(String backupSetType, boolean readOnly)
	    {
	        if (backupSetType == null)
	        {
	            return true;
	        }
	        else
	        {
	            if (readOnly)
	            {
	                return false;
	            }
	            else
	            {
	                return ("FILE".equals(backupSetType) || "Microsoft Exchange Mail (MAPI)".equals(backupSetType) || "System State".equals(backupSetType));
	            }
	        }
	    }
	 /**
	  * The returned string picks which option list getBackupType and getV6BackupType use, so it
	  * must match their branch labels exactly. The result is "" for every other type, and also for
	  * VMware when snapshots are supported.
	  */
	 public static String getBackupTypeList(String backupSetType, String applicationVersion)
	    {
	        String backupTypeList = "";
	        if ("Lotus Domino".equals(backupSetType))
	        {
	            backupTypeList = "Lotus Domino";
	        }
	        else if ("Microsoft SQL Server".equals(backupSetType))
	        {
	            backupTypeList = "Microsoft SQL Server";
	        }
	        else if ("Oracle Database Server".equals(backupSetType))
	        {
	            backupTypeList = "Oracle Database Server";
	        }
	        else if ("Microsoft Exchange Server".equals(backupSetType))
	        {
	            if (MsExchangeHelper.isVersionSupported(applicationVersion))
	            {
	                backupTypeList = "Microsoft Exchange Server (VSS)";
	            }
	            else
	            {
	                backupTypeList = "Microsoft Exchange Server";
	            }
	        }
	        else if ("ShadowProtect Bare Metal".equals(backupSetType))
	        {
	            backupTypeList = "ShadowProtect Bare Metal";
	        }
	        else if ("VMware Virtualization".equals(backupSetType))
	        {
	            if (!BackupSet.isVMwareSnapshotSupported(applicationVersion))
	            {
	                backupTypeList = "VMware Virtualization";
	            }
	        }

	        return backupTypeList;
	    }
/**
 * A non-empty stored value is returned unchanged, even if it is not among the options. Otherwise
 * the first option's value is returned, or "" when no list matches or the chosen list is null or
 * empty.
 */
public static String getBackupType(String backupType, String backupTypeList, ArrayList<SelectOption> dominoBackupTypeList, ArrayList<SelectOption> mssqlBackupTypeList, ArrayList<SelectOption> oracleBackupTypeList, ArrayList<SelectOption> msExchangeServerBackupTypeList, ArrayList<SelectOption> msExchangeServerVSSBackupTypeList, ArrayList<SelectOption> shadowProtectBackupTypeList, ArrayList<SelectOption> vmwareBackupTypeList)
{
    if (backupType != null && !"".equals(backupType))
    {
        return backupType;
    }

    ArrayList<SelectOption> list = null;
    if ("Lotus Domino".equals(backupTypeList))
    {
        list = dominoBackupTypeList;
    }
    else if ("Microsoft SQL Server".equals(backupTypeList))
    {
        list = mssqlBackupTypeList;
    }
    else if ("Oracle Database Server".equals(backupTypeList))
    {
        list = oracleBackupTypeList;
    }
    else if ("Microsoft Exchange Server".equals(backupTypeList))
    {
        list = msExchangeServerBackupTypeList;
    }
    else if ("Microsoft Exchange Server (VSS)".equals(backupTypeList))
    {
        list = msExchangeServerVSSBackupTypeList;
    }
    else if ("ShadowProtect Bare Metal".equals(backupTypeList))
    {
        list = shadowProtectBackupTypeList;
    }
    else if ("VMware Virtualization".equals(backupTypeList))
    {
        list = vmwareBackupTypeList;
    }

    if (list != null && !list.isEmpty())
    {
        return ((SelectOption)list.get(0)).getValue();
    }
    else
    {
        return "";
    }
}
/**
 * Same rule as getBackupType, but only Exchange, Exchange (VSS) and SQL Server have V6 lists.
 * Every other backupTypeList gives "".
 */
public static String getV6BackupType(String v6BackupType, String backupTypeList, ArrayList<SelectOption> v6MsExchangeServerBackupTypeList, ArrayList<SelectOption> v6MsExchangeServerVSSBackupTypeList, ArrayList<SelectOption> v6MssqlBackupTypeList)
{
    if (v6BackupType != null && !"".equals(v6BackupType))
    {
        return v6BackupType;
    }

    ArrayList<SelectOption> list = null;
    if ("Microsoft Exchange Server".equals(backupTypeList))
    {
        list = v6MsExchangeServerBackupTypeList;
    }
    else if ("Microsoft Exchange Server (VSS)".equals(backupTypeList))
    {
        list = v6MsExchangeServerVSSBackupTypeList;
    }
    else if ("Microsoft SQL Server".equals(backupTypeList))
    {
        list = v6MssqlBackupTypeList;
    }

    if (list != null && !list.isEmpty())
    {
        return ((SelectOption)list.get(0)).getValue();
    }
    else
    {
        return "";
    }
}
/**
 * The returned strings must match the option values in getTypeList. An unrecognised schedule type
 * gives "".
 */
private static String getType(AbstractSchedule schedule)
{
    if (schedule instanceof DailySchedule)
    {
        return "daily";
    }
    else if (schedule instanceof WeeklySchedule)
    {
        return "weekly";
    }
    else if (schedule instanceof MonthlySchedule)
    {
        return "monthly";
    }
    else if (schedule instanceof CustomSchedule)
    {
        return "custom";
    }

    return "";
}
private static void getEditScheduleBean(WeeklySchedule weeklySchedule, EditScheduleBean bean)
{
    if (weeklySchedule == null || bean == null)
    {
        return;
    }

    // Index 0 is Sunday and index 6 is Saturday.
    bean.setSun(weeklySchedule.isSelected(0));
    bean.setMon(weeklySchedule.isSelected(1));
    bean.setTue(weeklySchedule.isSelected(2));
    bean.setWed(weeklySchedule.isSelected(3));
    bean.setThu(weeklySchedule.isSelected(4));
    bean.setFri(weeklySchedule.isSelected(5));
    bean.setSat(weeklySchedule.isSelected(6));

}
private static void getEditScheduleBean(MonthlySchedule monthlySchedule, EditScheduleBean bean)
{
    if (monthlySchedule == null || bean == null)
    {
        return;
    }

    // A date of 0 or below means the schedule is defined by occurrence and criteria instead of a
    // day of the month.
    bean.setMonthlyOption(monthlySchedule.getDate() > 0 ? "date" : "occurrence"); // whether to show date or occurrence
    bean.setDate(monthlySchedule.getDate());
    bean.setOccurrence(monthlySchedule.getOccurrence());
    bean.setCriteria(monthlySchedule.getCriteria());

}
private static void getEditScheduleBean(CustomSchedule customSchedule, EditScheduleBean bean)
{
    if (customSchedule == null || bean == null)
    {
        return;
    }

    // The date is read as year-month-day split on "-": tokens[0] is the year, tokens[1] the month
    // and tokens[2] the day, each taken as written. Tokens past the third are ignored, and a
    // non-numeric token makes Integer.parseInt throw NumberFormatException.
    String[] tokens = StringUtil.split(customSchedule.getDate(), "-");
    if (tokens == null || tokens.length < 3)
    {
        // With fewer than three tokens, or no date at all, the bean defaults to today's day and
        // month one year ahead. Calendar.MONTH is zero-based, so January gives 0 here.
        Calendar today = DateUtil.getCalendar();
        bean.setDay(today.get(Calendar.DATE));
        bean.setMonth(today.get(Calendar.MONTH));
        bean.setYear(today.get(Calendar.YEAR) + 1);
    }
    else
    {
        bean.setDay(Integer.parseInt(tokens[2]));
        bean.setMonth(Integer.parseInt(tokens[1]));
        bean.setYear(Integer.parseInt(tokens[0]));
    }
}
/**
 * Every backup-type list is filled regardless of the set's own type. backupTypeList later decides
 * which one applies.
 */
public static void setSchedulesOptionLists(HttpServletRequest request, EditScheduleBean editScheduleBean)
{
    if (request == null || editScheduleBean == null)
    {
        return;
    }

    editScheduleBean.setTypeList(getTypeList(request));
    editScheduleBean.setDominoBackupTypeList(getBackupTypeList("Lotus Domino", "", request));
    editScheduleBean.setMssqlBackupTypeList(getBackupTypeList("Microsoft SQL Server", "", request));
    editScheduleBean.setOracleBackupTypeList(getBackupTypeList("Oracle Database Server", "", request));
    editScheduleBean.setMsExServerBackupTypeList(getBackupTypeList("Microsoft Exchange Server", "", request));
    // This is the same backup set type as the line above with only the version argument changed.
    // The list therefore comes from whichever Exchange branch that version selects.
    editScheduleBean.setMsExServerVSSBackupTypeList(getBackupTypeList("Microsoft Exchange Server", "14", request));
    editScheduleBean.setShadowProtectBackupTypeList(getBackupTypeList("ShadowProtect Bare Metal", "", request));
    editScheduleBean.setVmwareBackupTypeList(getBackupTypeList("VMware Virtualization", "APPVERSION_VMSERVER1", request));
    editScheduleBean.setHourList(getHourList());
    editScheduleBean.setMinuteList(getMinuteList());
    editScheduleBean.setStopList(getStopList(request));
    editScheduleBean.setDurationList(getDurationList());
    editScheduleBean.setDateList(getDateList(request));
    editScheduleBean.setOccurrenceList(getOccurrenceList(request));
    editScheduleBean.setCriteriaList(getCriteriaList(request));
    editScheduleBean.setMonthList(getMonthList(request));
    editScheduleBean.setDayList(getDayList());
    editScheduleBean.setV6MsExServerBackupTypeList(getV6BackupTypeList("Microsoft Exchange Server", "", request));
    editScheduleBean.setV6MsExServerVSSBackupTypeList(getV6BackupTypeList("Microsoft Exchange Server", "14", request));
    editScheduleBean.setV6MssqlBackupTypeList(getV6BackupTypeList("Microsoft SQL Server", "", request));
}
/**
 * Option values are the same strings getType returns, so the stored type preselects the matching
 * entry.
 */
private static ArrayList<SelectOption> getTypeList(HttpServletRequest request)
{
    ArrayList<SelectOption> list = new ArrayList<SelectOption>();

    list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Daily"), "daily"));
    list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Weekly"), "weekly"));
    list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Monthly"), "monthly"));
    list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Custom"), "custom"));

    return list;
}
 /**
  * Returns null for a null type or request, and an empty list for types with no options, including
  * VMware when snapshots are supported. Several labels share one stored value, such as Full,
  * Complete and Database all storing "DATABASE".
  */
 public static ArrayList<SelectOption> getBackupTypeList(String backupSetType, String applicationVersion, HttpServletRequest request)
 {
     if (backupSetType == null || request == null)
     {
         return null;
     }

     ArrayList<SelectOption> list = new ArrayList<SelectOption>();
     if ("Lotus Domino".equals(backupSetType))
     {
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
     }
     else if ("Microsoft SQL Server".equals(backupSetType))
     {
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Full"), "DATABASE"));
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Differential"), "DIFFERENTIAL"));
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Incremental"), "INCREMENTAL"));
     }
     else if ("Oracle Database Server".equals(backupSetType))
     {
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
     }
     else if ("Microsoft Exchange Server".equals(backupSetType))
     {
         
         if (MsExchangeHelper.isVersionSupported(applicationVersion))
         {
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.LogFile"), "LOG"));
         }
         else
         {
        	 
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Differential"), "DIFFERENTIAL"));
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
         }
     }
     else if ("ShadowProtect Bare Metal".equals(backupSetType))
     {
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Complete"), "DATABASE"));
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Differential"), "DIFFERENTIAL"));
         // The Incremental label is stored as "LOG" for this type.
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Incremental"), "LOG"));
     }
     else if ("VMware Virtualization".equals(backupSetType))
     {
         if (!BackupSet.isVMwareSnapshotSupported(applicationVersion))
         {
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Skip"), "SKIP"));
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Poweroff"), "POWEROFF"));
         }
     }
     return list;
 }
 public static ArrayList<SelectOption> getV6BackupTypeList(String backupSetType, String applicationVersion, HttpServletRequest request)
 {
     if (backupSetType == null || request == null)
     {
         return null;
     }

     ArrayList<SelectOption> list = new ArrayList<SelectOption>();
     if ("Microsoft Exchange Server".equals(backupSetType))
     {
         if (isV6ExchangeVSSType(applicationVersion))
         {
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Full"), "DATABASE"));
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Copy"), "COPY"));
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Differential"), "DIFFERENTIAL"));
             // The Incremental label is stored as "LOG" here as well.
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Incremental"), "LOG"));
         }
         else
         {
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
         }
     }
     else if ("Microsoft SQL Server".equals(backupSetType))
     {
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Differential"), "DIFFERENTIAL"));
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
     }
     return list;
 }
 public static boolean isV6ExchangeVSSType(String applicationVersion)
 {
     return MsExchangeHelper.isVersion2010OrLater(applicationVersion);
 }
 /**
  * Labels are zero-padded but values are not. For example, hour 7 shows "07" and stores "7".
  * getMinuteList follows the same rule.
  */
 public static ArrayList<SelectOption> getHourList() {
     ArrayList<SelectOption> list = new ArrayList<SelectOption>();
     for(int i = 0; i < 24; ++i) {
         list.add(new SelectOption((i < 10 ? "0" + Integer.toString(i) : Integer.toString(i)), Integer.toString(i)));
     }

     return list;
 }
 
 public static ArrayList<SelectOption> getMinuteList()
 {
     ArrayList<SelectOption> list = new ArrayList<SelectOption>();
     for (int i = 0; i < 60; ++i)
     {
         list.add(new SelectOption((i < 10 ? "0" + Integer.toString(i) : Integer.toString(i)), Integer.toString(i)));
     }

     return list;
 }
 private static ArrayList<SelectOption> getStopList(HttpServletRequest request)
 {
     ArrayList<SelectOption> list = new ArrayList<SelectOption>();

     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.stop.Until"), "until"));
     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.stop.After"), "after"));

     return list;
 }
 
 /**
  * Offers 1 to 24, so a value of 0 is never selectable.
  */
 private static ArrayList<SelectOption> getDurationList()
 {
     ArrayList<SelectOption> list = new ArrayList<SelectOption>();
     for (int i = 1; i < 25; ++i)
     {
         list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
     }

     return list;
 }
 /**
  * Offers days 1 to 31 followed by "Last".
  */
 private static ArrayList<SelectOption> getDateList(HttpServletRequest request)
 {
     ArrayList<SelectOption> list = new ArrayList<SelectOption>();
     for (int i = 1; i < 32; ++i)
     {
         list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
     }

     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Last"), "Last"));

     return list;
 }
 public static ArrayList<SelectOption> getOccurrenceList(HttpServletRequest request)
 {
     ArrayList<SelectOption> list = new ArrayList<SelectOption>();

     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.First"), "First"));
     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Second"), "Second"));
     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Third"), "Third"));
     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Fourth"), "Fourth"));
     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Last"), "Last"));

     return list;
 }
	public static ArrayList<SelectOption> getCriteriaList(HttpServletRequest aRequest) {
		ArrayList<SelectOption> aList = new ArrayList<SelectOption>();

		// Labels are localised, but values are fixed English day names, so stored criteria do not
		// depend on the user's language.
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Sunday"), "Sunday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Monday"), "Monday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Tuesday"), "Tuesday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Wednesday"), "Wednesday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Thursday"), "Thursday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Friday"), "Friday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Saturday"), "Saturday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Weekday"), "Weekday"));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.Weekend"), "Weekend"));

		return aList;
	}
	public static ArrayList<SelectOption> getMonthList(HttpServletRequest aRequest) {
		ArrayList<SelectOption> aList = new ArrayList<SelectOption>();

		// Values are month numbers 1 to 12 as strings, and labels are localised names.
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.January"), Integer.toString(1)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.February"), Integer.toString(2)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.March"), Integer.toString(3)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.April"), Integer.toString(4)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.May"), Integer.toString(5)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.June"), Integer.toString(6)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.July"), Integer.toString(7)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.August"), Integer.toString(8)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.September"), Integer.toString(9)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.October"), Integer.toString(10)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.November"), Integer.toString(11)));
		aList.add(new SelectOption(MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.backupSchedule.December"), Integer.toString(12)));

		return aList;
	}
	public static ArrayList<SelectOption> getDayList() {
		ArrayList<SelectOption> aList = new ArrayList<SelectOption>();

		// Days 1 to 31. The label is zero-padded to two digits but the value is not: day 5 gives
		// label "05" and value "5".
		for (int i = 1; i < 32; i++) {
			aList.add(new SelectOption((i < 10 ? "0" + Integer.toString(i) : Integer.toString(i)), Integer.toString(i)));
		}
		return aList;
	}
	/**
	 * Builds or reuses the CDP edit bean and its applied-module bean, then fills them from the
	 * backup set. Nothing is changed if any argument is null.
	 */
	private static void editCdp(BackupSet aBset, HttpServletRequest aRequest, EditBackupSetBean aEditBsetBean) {
		if (aBset == null || aRequest == null || aEditBsetBean == null) {
			return;
		}

		// Only the V7 CDP settings are read. When they are absent, the edit bean is left
		// untouched.
		CdpSettings aCdpSettings = aBset.getCdpSettingsV7();
		if (aCdpSettings == null) {
			return;
		}

		EditCdpBean aEditCdpBean = aEditBsetBean.getCdp();
		if (aEditCdpBean == null) {
			aEditCdpBean = new EditCdpBean();
			aEditBsetBean.setCdp(aEditCdpBean);
		}
		// Clearing the mode makes editCdp fill only the bean for this set's own type. A leftover
		// "add" mode would fill every module bean instead.
		aEditCdpBean.setMode("");

		AppliedModuleBean aEditAppliedModuleBean = aEditCdpBean.getAppliedModule();
		if (aEditAppliedModuleBean == null) {
			aEditAppliedModuleBean = new AppliedModuleBean();
			aEditCdpBean.setAppliedModule(aEditAppliedModuleBean);
		}
		aEditAppliedModuleBean.setAppliedModule(aBset.getType());
		// A new VMware bean is set on every call, so any earlier version is dropped. editCdpVMware
		// then writes the current version into it.
		aEditAppliedModuleBean.setVmware(new AppliedModuleBean$VMwareBean());

		editCdp(aCdpSettings, aBset.getType(), aBset.getApplicationVersion(), aBset.isReadOnly(), true, true, aRequest, aEditCdpBean);
	}
	/**
	 * Fills the CDP bean from the settings. aShowComputerName and aAllowComputerName are passed
	 * straight to the computer-name bean. The BackupSet overload passes true for both.
	 */
	public static void editCdp(CdpSettings aCdpSettings, String aType, String aVersion, boolean aReadOnly, boolean aShowComputerName, boolean aAllowComputerName, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		// If any argument is null, the method returns without changing the bean.
		if (aCdpSettings == null || aType == null || aVersion == null || aRequest == null || aEditCdpBean == null) {
			return;
		}

		aEditCdpBean.setEnable(aCdpSettings.isEnable());
		aEditCdpBean.setComputerName(new EditBackupSetBean$ComputerNameBean(aCdpSettings.getComputerName(), aShowComputerName, aAllowComputerName));
		aEditCdpBean.setBackupInterval(aCdpSettings.getTimeMarkInterval());
		aEditCdpBean.setBackupIntervalList(getBackupIntervalList(aRequest));
		// The bean is read-only if either the caller or the CDP settings say so.
		aEditCdpBean.setReadOnly(aReadOnly || aCdpSettings.isReadOnly());

		// In "add" mode every module bean is filled, whatever aType is, so the form can offer
		// every type. Exchange VSS always gets version "14" and VMware always gets
		// "APPVERSION_PLAYER" here, not aVersion.
		if ("add".equals(aEditCdpBean.getMode())) {
			editCdpFile(aCdpSettings, aReadOnly, aRequest, aEditCdpBean);
			editCdpLotusDomino(aCdpSettings, "Lotus Domino", aVersion, aRequest, aEditCdpBean);
			editCdpMSSQL(aCdpSettings, "Microsoft SQL Server", aVersion, aRequest, aEditCdpBean);
			editCdpOracle(aCdpSettings, "Oracle Database Server", aVersion, aRequest, aEditCdpBean);
			editCdpMSExServerVSS(aCdpSettings, "Microsoft Exchange Server", "14", aRequest, aEditCdpBean);
			editCdpMSExServer(aCdpSettings, "Microsoft Exchange Server", aVersion, aRequest, aEditCdpBean);
			editCdpShadowProtect(aCdpSettings, "ShadowProtect Bare Metal", aVersion, aRequest, aEditCdpBean);
			editCdpVMware(aCdpSettings, "VMware Virtualization", "APPVERSION_PLAYER", aRequest, aEditCdpBean);
		} else if ("FILE".equals(aType)) {
			editCdpFile(aCdpSettings, aReadOnly, aRequest, aEditCdpBean);

		} else if ("Lotus Domino".equals(aType)) {
			editCdpLotusDomino(aCdpSettings, aType, aVersion, aRequest, aEditCdpBean);

		} else if ("Microsoft SQL Server".equals(aType)) {
			editCdpMSSQL(aCdpSettings, aType, aVersion, aRequest, aEditCdpBean);

		} else if ("Oracle Database Server".equals(aType)) {
			editCdpOracle(aCdpSettings, aType, aVersion, aRequest, aEditCdpBean);

		} else if ("Microsoft Exchange Server".equals(aType)) {
			// Exchange versions that MsExchangeHelper reports as supported fill the VSS bean. All
			// other versions fill the plain Exchange bean, so only one of the two is set per call.
			if (MsExchangeHelper.isVersionSupported(aVersion)) {
				editCdpMSExServerVSS(aCdpSettings, aType, aVersion, aRequest, aEditCdpBean);
			} else {
				editCdpMSExServer(aCdpSettings, aType, aVersion, aRequest, aEditCdpBean);
			}
		} else if ("ShadowProtect Bare Metal".equals(aType)) {
			editCdpShadowProtect(aCdpSettings, aType, aVersion, aRequest, aEditCdpBean);

		} else if ("VMware Virtualization".equals(aType)) {
			editCdpVMware(aCdpSettings, aType, aVersion, aRequest, aEditCdpBean);
		}
	}
	/**
	 * Reuses or creates the file bean, then copies exclude-system-files, max size, filters and
	 * size options into it.
	 */
	private static void editCdpFile(CdpSettings aCdpSettings, boolean aReadOnly, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aRequest == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$FileBean aEditFileBean = aEditCdpBean.getFile();
		if (aEditFileBean == null) {
			aEditFileBean = new EditCdpBean$FileBean();
			aEditCdpBean.setFile(aEditFileBean);
		}

		aEditFileBean.setExcludeSystemFiles(aCdpSettings.isExcludeSystemFiles());
		// Max file size is shown in MB
		aEditFileBean.setMaxFileSize(aCdpSettings.getMaxFileSize() > 0 ? aCdpSettings.getMaxFileSize() / 1048576L : aCdpSettings.getMaxFileSize());
		// Filters are built with the combined read-only flag, so a read-only caller makes every
		// filter and pattern read-only.
		aEditFileBean.setEditExcludeFilterBeanList(getEditExcludeFilterBeanList(aReadOnly, aRequest, aCdpSettings.getFilterList()));
		aEditFileBean.setMaxFileSizeList(getCdpMaxFileSizeList(aRequest));
	}
	/**
	 * A null filter list gives an empty, modifiable list rather than null.
	 */
	public static ArrayList<EditExcludeFilterBean> getEditExcludeFilterBeanList(boolean aReadOnly, HttpServletRequest aRequest, ArrayList<com.ixdaria.obx.cxp.obs.Filter> aFilterList) {
		ArrayList<EditExcludeFilterBean> aList = new ArrayList<EditExcludeFilterBean>();
		if (aFilterList == null) {
			return aList;
		}

		for (com.ixdaria.obx.cxp.obs.Filter aFilter : aFilterList) {
			// Any filter type other than "CUSTOM" is marked "DEFAULT". An empty top dir is marked
			// "DEFAULT", while a null or non-empty one is marked "CUSTOM". Each filter is
			// read-only if the caller or the filter says so.
			aList.add(new EditExcludeFilterBean(aFilter.getID(), aFilter.getName(), aFilter.getType(), "CUSTOM".equals(aFilter.getType()) ? "CUSTOM" : "DEFAULT", aFilter.getTopDir(), "".equals(aFilter.getTopDir()) ? "DEFAULT" : "CUSTOM", aFilter.isApplyToDir(), aFilter.isApplyToFile(), new ListPatternsBean(), true, getEditPatternBeanList(aReadOnly, aFilter.getPatternList()), getFilterTypeList(aRequest), aReadOnly || aFilter.isReadOnly()));
		}

		return aList;
	}
	/**
	 * A null pattern list gives an empty list.
	 */
	public static ArrayList<EditPatternBean> getEditPatternBeanList(boolean aReadOnly, ArrayList<Pattern> aPatternList) {
		ArrayList<EditPatternBean> aList = new ArrayList<EditPatternBean>();
		if (aPatternList == null) {
			return aList;
		}

		for (Pattern aPattern : aPatternList) {
			// The pattern ID is the pattern's hash code in decimal, so it is only as stable and
			// unique as Pattern.hashCode.
			aList.add(new EditPatternBean(Integer.toString(aPattern.hashCode()), aPattern.getPattern(), aReadOnly || aPattern.isReadOnly()));
		}

		return aList;
	}
	public static void editCdpBackupType(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean$BackupTypeBean aEditBackupTypeBean) {
		if (aCdpSettings == null || aType == null || aVersion == null || aRequest == null || aEditBackupTypeBean == null) {
			return;
		}

		aEditBackupTypeBean.setOptionList(getBackupTypeList(aType, aVersion, aRequest));
		// The option list is set first because the fallback value is taken from it.
		aEditBackupTypeBean.setValue(getBackupType(aCdpSettings.getBackupType(), aEditBackupTypeBean.getOptionList()));
	}
	/**
	 * Returns the stored type when it is non-empty. When it is null or empty, the first option's
	 * value is used, and "" is returned when there are no options.
	 */
	private static String getBackupType(String aBackupType, ArrayList<SelectOption> aBackupTypeList) {
		if (aBackupType == null || "".equals(aBackupType)) {
			if (aBackupTypeList == null || aBackupTypeList.isEmpty()) {
				return "";
			} else {
				return aBackupTypeList.get(0).getValue();
			}
		} else {
			return aBackupType;
		}
	}
	/**
	 * Reuses the Lotus Domino bean if one exists, otherwise creates and attaches it, then fills
	 * its backup type options and value. The other module helpers below follow the same pattern,
	 * each with its own bean.
	 */
	private static void editCdpLotusDomino(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$BackupTypeBean aEditLotusBean = aEditCdpBean.getLotusDomino();
		if (aEditLotusBean == null) {
			aEditLotusBean = new EditCdpBean$BackupTypeBean();
			aEditCdpBean.setLotusDomino(aEditLotusBean);
		}

		editCdpBackupType(aCdpSettings, aType, aVersion, aRequest, aEditLotusBean);
	}
	private static void editCdpMSSQL(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$BackupTypeBean aEditMssqlBean = aEditCdpBean.getMssql();
		if (aEditMssqlBean == null) {
			aEditMssqlBean = new EditCdpBean$BackupTypeBean();
			aEditCdpBean.setMssql(aEditMssqlBean);
		}

		editCdpBackupType(aCdpSettings, aType, aVersion, aRequest, aEditMssqlBean);
	}
	private static void editCdpOracle(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$BackupTypeBean aEditOracleBean = aEditCdpBean.getOracle();
		if (aEditOracleBean == null) {
			aEditOracleBean = new EditCdpBean$BackupTypeBean();
			aEditCdpBean.setOracle(aEditOracleBean);
		}

		editCdpBackupType(aCdpSettings, aType, aVersion, aRequest, aEditOracleBean);
	}
	private static void editCdpMSExServer(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$BackupTypeBean aEditExchangeBean = aEditCdpBean.getMsExServer();
		if (aEditExchangeBean == null) {
			aEditExchangeBean = new EditCdpBean$BackupTypeBean();
			aEditCdpBean.setMsExServer(aEditExchangeBean);
		}

		editCdpBackupType(aCdpSettings, aType, aVersion, aRequest, aEditExchangeBean);
	}
	private static void editCdpMSExServerVSS(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$BackupTypeBean aEditExchangeVSSBean = aEditCdpBean.getMsExServerVSS();
		if (aEditExchangeVSSBean == null) {
			aEditExchangeVSSBean = new EditCdpBean$BackupTypeBean();
			aEditCdpBean.setMsExServerVSS(aEditExchangeVSSBean);
		}

		editCdpBackupType(aCdpSettings, aType, aVersion, aRequest, aEditExchangeVSSBean);
	}
	private static void editCdpShadowProtect(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$BackupTypeBean aEditShadowProtectBean = aEditCdpBean.getShadowProtect();
		if (aEditShadowProtectBean == null) {
			aEditShadowProtectBean = new EditCdpBean$BackupTypeBean();
			aEditCdpBean.setShadowProtect(aEditShadowProtectBean);
		}

		editCdpBackupType(aCdpSettings, aType, aVersion, aRequest, aEditShadowProtectBean);
	}
	private static void editCdpVMware(CdpSettings aCdpSettings, String aType, String aVersion, HttpServletRequest aRequest, EditCdpBean aEditCdpBean) {
		if (aCdpSettings == null || aEditCdpBean == null) {
			return;
		}

		EditCdpBean$BackupTypeBean aEditVMwareBean = aEditCdpBean.getVmware();
		if (aEditVMwareBean == null) {
			aEditVMwareBean = new EditCdpBean$BackupTypeBean();
			aEditCdpBean.setVmware(aEditVMwareBean);
		}

		editCdpBackupType(aCdpSettings, aType, aVersion, aRequest, aEditVMwareBean);
		// Precondition: the CDP bean's applied module and its VMware bean must already be set, as
		// the BackupSet overload does, or this line throws NullPointerException.
		aEditCdpBean.getAppliedModule().getVmware().setVersion(aVersion);
	}
	public static ArrayList<SelectOption> getBackupIntervalList(HttpServletRequest aRequest) {
		ArrayList<SelectOption> aList = new ArrayList<SelectOption>();

		// Values are minutes as strings. The numeric prefix of the label must match the value.
		aList.add(new SelectOption("1 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minute"), Integer.toString(1)));
		aList.add(new SelectOption("2 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(2)));
		aList.add(new SelectOption("3 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(3)));
		aList.add(new SelectOption("4 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(4)));
		aList.add(new SelectOption("5 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(5)));
		aList.add(new SelectOption("6 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(6)));
		aList.add(new SelectOption("10 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(10)));
		aList.add(new SelectOption("12 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(12)));
		aList.add(new SelectOption("15 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(15)));
		aList.add(new SelectOption("20 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(20)));
		aList.add(new SelectOption("30 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(30)));
		// Hour entries are stored in minutes like the rest of the list: 1 hour is "60" and 12
		// hours is "720".
		aList.add(new SelectOption("1 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hour"), Integer.toString(1 * 60)));
		aList.add(new SelectOption("2 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(2 * 60)));
		aList.add(new SelectOption("3 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(3 * 60)));
		aList.add(new SelectOption("4 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(4 * 60)));
		aList.add(new SelectOption("6 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(6 * 60)));
		aList.add(new SelectOption("8 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(8 * 60)));
		aList.add(new SelectOption("12 " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(12 * 60)));

		return aList;
	}
	private static void editDestination(BackupSet aBset, BackupDestinationSettings aDestSetting, HttpServletRequest aRequest, EditBackupSetBean aEditBsetBean, ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> aSystemDestinationList, ArrayList<EditCustomDestinationBean> aCustomDestinationList, PolicyList aList) {
		if (aBset == null || aRequest == null || aEditBsetBean == null) {
			return;
		}

		DestinationSettings aDstSettings = aBset.getDestinationSettings();
		if (aDstSettings == null) {
			return;
		}

		EditDestinationsBean aEditDestBean = aEditBsetBean.getDestinations();
		if (aEditDestBean == null) {
			aEditDestBean = new EditDestinationsBean();
			aEditBsetBean.setDestinations(aEditDestBean);
		}

		// Custom destinations count as enabled only when the setting exists, is enabled, and
		// enables Pooled custom destinations. A null setting means false.
		boolean aCustomDestEnabled = (aDestSetting == null ? false : (aDestSetting.isEnable() && aDestSetting.isCustomDestEnabled(IConstant$Cloud.Pooled)));
		// getGeneral() must be non-null here, because its type decides whether the mobile ordering
		// applies.
		editDestination(aBset.isReadOnly(), aDstSettings, aRequest, aEditDestBean, aSystemDestinationList, aCustomDestinationList, aBset.isBsetSupportRunDirect(), aCustomDestEnabled, "Mobile".equals(aEditBsetBean.getGeneral().getType()), aList);
	}
	/**
	 * No null checks are made here: aDestSettings and aEditDestBean are used at once, so both must
	 * be non-null.
	 */
	public static void editDestination(boolean aReadOnly, DestinationSettings aDestSettings, HttpServletRequest aRequest, EditDestinationsBean aEditDestBean, ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> aSystemDestinationList, ArrayList<EditCustomDestinationBean> aCustomDestinationList, boolean aSupportRunDirect, boolean aCustomDestEnabled, boolean aMobile, PolicyList aList) {
		// A maximum of 1 destination means sequential mode, and any other value means concurrent
		// mode. The concurrency field always gets the raw maximum, whatever the mode.
		aEditDestBean.setMode(aDestSettings.getMaxDestination() == 1 ? "sequential" : "concurrent");
		aEditDestBean.setConcurrency(aDestSettings.getMaxDestination());
		aEditDestBean.setModeList(getModeList(aRequest));
		aEditDestBean.setConcurrencyList(getConcurrencyList(aRequest));
		aEditDestBean.setSystemDestinationList(getSystemDestinationList(aDestSettings.getSystemDestinationIDList(), aSystemDestinationList));

		ArrayList aEditDestList = getEditDestinationBeanList(aReadOnly, aDestSettings.getDestinationList(), aRequest, aCustomDestinationList, aSupportRunDirect, aCustomDestEnabled);
		// Mobile sets get the built list reordered against the policy list before it is stored.
		if (aMobile) {
			aEditDestList = getSortedMobileDestList(aEditDestList, aList);
		}
		aEditDestBean.setEditDestinationBeanList(aEditDestList);
		// Read-only if either the backup set or its destination settings is read-only.
		aEditDestBean.setReadOnly(aReadOnly || aDestSettings.isReadOnly());
		aEditDestBean.setBsetSupportInstantRestore(aSupportRunDirect);
	}
	
	/**
	 * Sorts by SP_TYPE order, then marks beans read-only when the effective mobile policy lists a
	 * server destination of that type.
	 */
	public static ArrayList<EditDestinationBean> getSortedMobileDestList(ArrayList<EditDestinationBean> destList, PolicyList policies) {
		ArrayList<EditDestinationBean> sortedList = new ArrayList<EditDestinationBean>(destList.size());
		
		//First reorder by SP_TYPE list order
		for (DestinationInfoBean.SP_TYPE type : DestinationInfoBean.SP_TYPE.values()) {
			for(EditDestinationBean bean : destList) {
				if (bean.getDestination().equalsIgnoreCase(type.name())) {
					sortedList.add(bean);
					// Only the first bean of each SP_TYPE is kept, so a duplicate of a type is
					// dropped, and a bean whose destination matches no SP_TYPE name
					// (case-insensitive) is left out of the result.
					break;
				}
			}
		}
		
		//Take the readonly value from mobile backup destination policy
		if (policies != null) {
			// Only a policy that is enabled under the ENABLE criterion is returned as effective.
			Key policyKey = policies.getEffective("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
			if (policyKey != null && policyKey instanceof MobileBackupDestinationSettings) {
				MobileBackupDestinationSettings policy = (MobileBackupDestinationSettings) policyKey;
				// Read-only marking only applies when an enabled MobileBackupDestinationSettings
				// policy is in effect; with null policies the sorted list is returned unchanged.
				for (SystemDestination sysDest: policy.getSystemDestinationList()) {
					EditDestinationBean destination = null;
					Object[] destObjs = CbsServer.getInstance().getDestinations();
					for(Object obj : destObjs) {
						// Each server destination is cast to EditDestinationBean; an element of
						// any other type throws ClassCastException.
						destination = (EditDestinationBean) obj;
						if (destination.getDestId().equals(sysDest.getDestinationID())) {
							//set read only to true
							for (EditDestinationBean destBean : sortedList) {
								// Only the first sorted bean whose destination equals the matched
								// server destination's type is marked read-only; the inner break
								// stops at that bean.
								if (destBean.getDestination().equals(destination.getDestination())) {
									// clone is called before setReadOnly, so the read-only flag is
									// the last value written for this bean.
									destination.clone(destBean);
									destBean.setReadOnly(true);
									break;
								}
							}
							break;
						}
					}
				}
			}
		}
		return sortedList;
	}
	
	/**
	 * Output follows the order of sysDestList, and an id with no matching policy entry is omitted.
	 * Duplicate ids in either list give duplicate entries.
	 */
	public static ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> getSystemDestinationList(ArrayList<String> sysDestList,
			ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> policyDestList) {
		ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> list = new ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean>();
		for (String id : sysDestList) {
			for (EditBSetSettingsBean.DestOptBean.SystemDestinationBean destId : policyDestList) {
				if (destId.getDestinationId().equals(id)) {
					list.add(new EditBSetSettingsBean.DestOptBean.SystemDestinationBean(destId.isEnable(), destId.getDestinationId(), destId.getQuota(), destId.isInstantRestoreEnabled()));
				} else if (User.isPreemptedDestination(id) && destId.getDestinationId().equals(User.getPreemptedDestinationOriginalID(id))) {
					list.add(new EditBSetSettingsBean.DestOptBean.SystemDestinationBean(destId.isEnable(), User.getPreemptedDestinationID(destId.getDestinationId()), destId.getQuota(), destId.isInstantRestoreEnabled()));
				}
			}
		}
		return list;
	}
	/**
	 * Builds edit beans for a backup set's own destinations, with parent bean "EditBackupSetBean",
	 * not nested, with the type shown.
	 */
	public static ArrayList<EditDestinationBean> getEditDestinationBeanList(boolean readOnly, ArrayList<AbstractDestination> destList, HttpServletRequest request,
			ArrayList<EditCustomDestinationBean> customDestinations, boolean instantRestoreEnabled, boolean mergeIndexV6ButtonEnabled) {
		ArrayList<EditDestinationBean> list = new ArrayList<EditDestinationBean>();
		// A null destination list or request gives an empty list, not null.
		if (destList == null || request == null) {
			return list;
		}
		EditDestinationBean bean = null;
		for(AbstractDestination destination : destList) {
			// System and preempted destinations are skipped. Pooled destinations get type "pool";
			// all others get "single".
			if (!(destination instanceof com.ixdaria.obx.cxp.obs.SystemDestination) && !User.isPreemptedDestination(destination))  {
				bean = getEditDestinationBean(readOnly, destination, (destination instanceof PooledDestination) ? "pool" : "single", false, true, "EditBackupSetBean", request, customDestinations, instantRestoreEnabled,
						mergeIndexV6ButtonEnabled);
				list.add(bean);
			}
		}
		return list;
	}
	/**
	 * Fills the common fields first, then the type-specific fields through the matching edit
	 * helper.
	 */
	public static EditDestinationBean getEditDestinationBean(boolean readOnly, AbstractDestination destination, String type, boolean nested, boolean showType, String parentBeanName, HttpServletRequest request,
			ArrayList<EditCustomDestinationBean> customDestinations, boolean instantRestoreEnabled, boolean mergeIndexV6ButtonEnabled) {
		// Returns null instead of a bean when destination or type is null.
		if (destination == null || type == null) {
			return null;
		}
		EditDestinationBean bean = new EditDestinationBean();
		bean.setParentBeanName(parentBeanName);
		bean.setInPool(nested);
		bean.setMode("edit");
		bean.setShowDiv("single");
		bean.setShowType(showType);
		
		bean.setDestId(destination.getID());
		bean.setName(destination.getName());
		// The option list is built without RPS or Pooled and with null customDestinations, so
		// every other cloud is offered. A nested (pool member) bean passes boc=true, which also
		// drops OBS.
		bean.setDestinationList(getDestinationList(request, false, nested, false, true, null));
		
		// The bucket name on the outer bean is the destination's top directory for every type.
		bean.setBucketName(destination.getTopDir());
		bean.setBsetSupportInstantRestore(instantRestoreEnabled);
		bean.setV6Index2Migrate(destination.isV6Index2Migrate());
		bean.setDataMigrationMappingMergedToIndex(destination.isDataMigrationMappingMergedToIndex());
		bean.setShowConvertPoolButton(mergeIndexV6ButtonEnabled);
			
		// The first matching instanceof branch wins, so a listed type that extends another listed
		// type must be tested before it. An unmatched type leaves the type-specific fields unset.
		if (destination instanceof LocalDestination) {
			editLocal(destination, type, bean);
		} else if (destination instanceof AliyunDestination) {
			editAliyun(destination, type, bean, request);
		} else if (destination instanceof AWSCompatibleDestination) {
			editAWSCompatible(destination, type, bean);
		} else if (destination instanceof AmazonS3Destination) {
			editS3(destination, type, request, bean);
		} else if (destination instanceof GoogleCloudStorageDestination) {
			editGCS(destination, type, request, bean);
		} else if (destination instanceof GoogleDriveDestination) {
			editGoogleDrive(destination, type, bean);
		} else if (destination instanceof AmazonCloudDriveDestination) {
			editAmazonCloudDrive(destination, type, bean);
		} else if (destination instanceof WindowsAzureDestination) {
			editAzure(destination, type, bean);
		} else if (destination instanceof OneDrive4BizDestination) {
			editOneDrive4Biz(destination, type, bean);
		} else if (destination instanceof OneDriveDestination) {
			editOneDrive(destination, type, bean);
		} else if (destination instanceof RackspaceDestination) {
			editRackspace(destination, type, request, bean);
		} else if (destination instanceof OpenStackDestination) {
			editOpenstack(destination, type, bean);
		} else if (destination instanceof DropboxDestination) {
			editDropbox(destination, type, bean);
		} else if (destination instanceof CTYunDestination) {
			editCTYun(destination, type, bean);
		} else if (destination instanceof FtpDestination) {
			editFTP(destination, type, bean);
		} else if (destination instanceof SftpDestination) {
			editSFTP(destination, type, bean);
		} else if (destination instanceof PooledDestination) {
			editPooledDestination(readOnly, destination, null, request, bean);
		} else if (destination instanceof ObsDestination) {
			editOBS(destination, type, bean);
		} else if (destination instanceof RpsDestination) {
			editRPS(destination, type, bean);
		}
		// Set last, so the bean is read-only when either the caller asks for it or the destination
		// itself is read-only.
		bean.setReadOnly(readOnly || destination.isReadOnly());
		return bean;
	}
		
	public static ArrayList<SelectOption> getModeList(HttpServletRequest request){
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		// Labels come from the request's message bundle. The submitted values are "concurrent" and
		// "sequential".
		list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.mode.Concurrent"), "concurrent"));
		list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.mode.Sequential"), "sequential"));
		return list;
	}
		
	public static ArrayList<SelectOption> getConcurrencyList(HttpServletRequest request){
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		// "Unlimited" is submitted as Integer.MAX_VALUE, followed by 2 to 10. A concurrency of 1
		// is not offered.
		list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.concurrency.Unlimited"), Integer.toString(Integer.MAX_VALUE)));
		for (int i = 2; i < 11; i++) {
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		return list;
	}
		
	/**
	 * Delegates with isV4ToBocMigration=false.
	 */
	public static ArrayList<SelectOption> getDestinationList(HttpServletRequest request, boolean showRps, boolean boc, boolean showPooled, boolean showsABackupSet, ArrayList<EditCustomDestinationBean> customDestinations) {
		return getDestinationList(request, showRps, boc, showPooled, showsABackupSet, customDestinations, false);
	}
	
	public static ArrayList<SelectOption> getDestinationList(HttpServletRequest request, boolean showRps, boolean boc, boolean showPooled, boolean showsABackupSet, ArrayList<EditCustomDestinationBean> customDestinations, boolean isV4ToBocMigration) {
		ArrayList<SelectOption> destList = new ArrayList<SelectOption>();
		if(request == null) {
			return destList;
		}
		// The call order sets the dropdown order. The V4-to-BOC migration offers only Dropbox,
		// Google Drive, OneDrive and OBS.
		if(isV4ToBocMigration) {
			addDestinationOption(customDestinations, IConstant$Cloud.Dropbox, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.GDrive, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.OneDrive, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.OBS, request, showsABackupSet, destList);
		} else {
			addDestinationOption(customDestinations, IConstant$Cloud.Local, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.Aliyun, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.CTYun, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.CloudDrive, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.S3, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.AWSCompatible, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.GCS, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.GDrive, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.Azure, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.OneDrive, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.OneDrive4Biz, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.Rackspace, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.OpenStack, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.Dropbox, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.FTP, request, showsABackupSet, destList);
			addDestinationOption(customDestinations, IConstant$Cloud.SFTP, request, showsABackupSet, destList);
			if (showPooled) {addDestinationOption(customDestinations, IConstant$Cloud.Pooled, request, showsABackupSet, destList);}
			// OBS and RPS are never offered when boc is true.
			if(!boc) {
				addDestinationOption(customDestinations, IConstant$Cloud.OBS, request, showsABackupSet, destList);
				// The session attribute is only read when showRps is true, because of
				// short-circuit evaluation. A missing "system" attribute then throws
				// NullPointerException.
				if (showRps && !( (Admin) ( request.getSession().getAttribute("system") ) ).isReseller()) {    //don't display RPS for reseller
					addDestinationOption(customDestinations, IConstant$Cloud.RPS, request, showsABackupSet, destList);
				}
			}
		}
		return destList;
	}
	/**
	 * Null gives "". A cloud with no branch returns its enum name, which is then used as the
	 * message key.
	 */
	public static String getDestinationResKey(IConstant$Cloud cloud) {
		if (cloud == null) {
			return "";
		}
		
		if (IConstant$Cloud.Local == cloud) {
			return "jsp.obs.access.user.backupSets.destination.Local";
		} else if (IConstant$Cloud.S3 == cloud) {
			return "jsp.obs.access.user.backupSets.destination.S3";
		} else if (IConstant$Cloud.Aliyun == cloud) {
			return "jsp.obs.access.user.backupSets.destination.Aliyun";
		} else if (IConstant$Cloud.AWSCompatible == cloud) {
			return "jsp.obs.access.user.backupSets.destination.S3Compatible";
		} else if (IConstant$Cloud.GCS == cloud) {
			return "jsp.obs.access.user.backupSets.destination.GoogleCloud";
		} else if (IConstant$Cloud.GDrive == cloud) {
			return "jsp.obs.access.user.backupSets.destination.GoogleDrive";
		} else if (IConstant$Cloud.CloudDrive == cloud) {
			return "jsp.obs.access.user.backupSets.destination.AmazonCloudDrive";
		} else if (IConstant$Cloud.Pooled == cloud) {
			return "jsp.obs.access.user.backupSets.destination.type.Pool";
		} else if (IConstant$Cloud.Azure == cloud) {
			return "jsp.obs.access.user.backupSets.destination.Azure";
		} else if (IConstant$Cloud.OneDrive == cloud) {
			return "jsp.obs.access.user.backupSets.destination.OneDrive";
		} else if (IConstant$Cloud.OneDrive4Biz == cloud) {
			return "jsp.obs.access.user.backupSets.destination.OneDriveForBusiness";
		} else if (IConstant$Cloud.Azure == cloud) {
			return "jsp.obs.access.user.backupSets.destination.Azure";
		} else if (IConstant$Cloud.Rackspace == cloud) {
			return "jsp.obs.access.user.backupSets.destination.Rackspace";
		} else if (IConstant$Cloud.OpenStack == cloud) {
			return "jsp.obs.access.user.backupSets.destination.Openstack";
		} else if (IConstant$Cloud.Dropbox == cloud) {
			return "jsp.obs.access.user.backupSets.destination.Dropbox";
		} else if (IConstant$Cloud.CTYun == cloud) {
			return "jsp.obs.access.user.backupSets.destination.ECloud";
		} else if (IConstant$Cloud.FTP == cloud) {
			return "jsp.obs.access.user.backupSets.destination.FTP";
		} else if (IConstant$Cloud.SFTP == cloud) {
			return "jsp.obs.access.user.backupSets.destination.SFTP";
		} else if (IConstant$Cloud.OBS == cloud) {
			return "jsp.obs.access.user.backupSets.destination.CBS";
		} else if (IConstant$Cloud.RPS == cloud) {
			return "jsp.obs.access.user.backupSets.destination.RPS";
		} else if (IConstant$Cloud.CloudDrive == cloud) {
			return "jsp.obs.access.user.backupSets.destination.AmazonCloudDrive";
		} else {
			return cloud.name();
		}
	}
	
	/**
	 * Matches exact, case-sensitive enum names. An unknown string is returned unchanged as the
	 * key, and null gives "".
	 */
	public static String getDestinationResKey(String type) {
		if (type == null) {
			return "";
		}
		
		// Unlike the enum overload, there is no CloudDrive fallback after RPS; CloudDrive is only
		// matched here.
		if (IConstant$Cloud.Local.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.Local";
		} else if (IConstant$Cloud.S3.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.S3";
		} else if (IConstant$Cloud.Aliyun.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.Aliyun";
		} else if (IConstant$Cloud.AWSCompatible.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.S3Compatible";
		} else if (IConstant$Cloud.GCS.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.GoogleCloud";
		} else if (IConstant$Cloud.GDrive.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.GoogleDrive";
		} else if (IConstant$Cloud.CloudDrive.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.AmazonCloudDrive";
		} else if (IConstant$Cloud.Pooled.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.type.Pool";
		} else if (IConstant$Cloud.Azure.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.Azure";
		} else if (IConstant$Cloud.OneDrive.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.OneDrive";
		} else if (IConstant$Cloud.OneDrive4Biz.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.OneDriveForBusiness";
		} else if (IConstant$Cloud.Azure.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.Azure";
		} else if (IConstant$Cloud.Rackspace.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.Rackspace";
		} else if (IConstant$Cloud.OpenStack.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.Openstack";
		} else if (IConstant$Cloud.Dropbox.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.Dropbox";
		} else if (IConstant$Cloud.CTYun.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.ECloud";
		} else if (IConstant$Cloud.FTP.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.FTP";
		} else if (IConstant$Cloud.SFTP.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.SFTP";
		} else if (IConstant$Cloud.OBS.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.CBS";
		} else if (IConstant$Cloud.RPS.name().equals(type)) {
			return "jsp.obs.access.user.backupSets.destination.RPS";
		} else {
			return type;
		}
	}
	
	/**
	 * Adds one option for cloud, labelled from its resource key and valued with the enum name.
	 */
	private static void addDestinationOption(ArrayList<EditCustomDestinationBean> customDestinations, IConstant$Cloud cloud, HttpServletRequest request, boolean showsABackupSet, ArrayList<SelectOption> destList) {
		String resKey = getDestinationResKey(cloud);
		
		// With no customDestinations, the cloud is always offered.
		if (customDestinations == null) {
			destList.add(new SelectOption(MessageBundle.getRequestMessage(request, resKey), cloud.name()));
			return;
		}
		
		if (cloud == null || request == null || destList == null) {
			return;
		}
		
		// When not showing a backup set, clouds that already have a custom destination are left
		// out. When showing one, only clouds that have one are added. With an empty
		// customDestinations list, the first case adds every cloud and the second adds none.
		if (!showsABackupSet) {
				boolean hasCloud = false;
				for (EditCustomDestinationBean customDestination : customDestinations) {
					if (customDestination.getDestination().equals(cloud.name())) {
						hasCloud = true; break;
					}
				}
				if (!hasCloud) destList.add(new SelectOption(MessageBundle.getRequestMessage(request, resKey), cloud.name()));
				return;
		}
		
		for (EditCustomDestinationBean customDestination : customDestinations) {
			if (customDestination.getDestination().equals(cloud.name())) {
				destList.add(new SelectOption(MessageBundle.getRequestMessage(request, resKey), cloud.name()));
				return;
			}
		}
	}
		
	private static void editLocal(AbstractDestination destination, String type, EditDestinationBean bean) {
		if (destination == null || !(destination instanceof LocalDestination) || type == null || bean == null) {
			return;
		}
		
		bean.setType(type);
		bean.setDestination(IConstant$Cloud.Local.name());
		// An existing LocalBean is reused and overwritten; one is created only when missing.
		EditDestinationBean.LocalBean localBean = bean.getLocal();
			
		LocalDestination d = (LocalDestination) destination;
		if (localBean == null) {
			localBean = new EditDestinationBean.LocalBean();
			bean.setLocal(localBean);
		}
		localBean.setTopDir(d.getTopDir());
		// Instant restore on the bean mirrors the destination's run-direct flag.
		localBean.setInstantRestoreEnabled(d.isRunDirectEnabled());
	}
		
	private static void editAWSCompatible(AbstractDestination destination, String type, EditDestinationBean bean) {
		if (destination == null || !(destination instanceof AWSCompatibleDestination) || type == null || bean == null) {
			return;
		}
		
		AWSCompatibleDestination d = (AWSCompatibleDestination) destination;
		bean.setType(type);
		bean.setDestination(IConstant$Cloud.AWSCompatible.name());
		// An existing AWSCompatibleBean is reused, so every field set below replaces what was
		// there.
		EditDestinationBean.AWSCompatibleBean awsCompatibleBean = bean.getAwsCompatible();
			
		if (awsCompatibleBean == null) {
			awsCompatibleBean = new EditDestinationBean.AWSCompatibleBean();
			bean.setAwsCompatible(awsCompatibleBean);
			
		}
		awsCompatibleBean.setHost(d.getHostName());
		// The port is stored as a string, e.g. 443 becomes "443".
		awsCompatibleBean.setPort(Integer.toString(d.getPort()));
		awsCompatibleBean.setAccessKey(d.getAccessKey());
		awsCompatibleBean.setSecretKey(d.getSecret());
		awsCompatibleBean.setSsl(d.isUsingSSL());
		awsCompatibleBean.setProxy(d.isUsingProxy());
		// The bucket name is the destination's top directory.
		awsCompatibleBean.setBucketName(d.getTopDir());
	}
	@SuppressWarnings("unchecked")
	private static void editS3(AbstractDestination destination, String type, HttpServletRequest request, EditDestinationBean destinationBean)
	{
		// The bean is left untouched when the destination is not an AmazonS3Destination or any
		// argument other than request is null. A null request only leaves the location and
		// storage-class lists empty.
		if (destination == null || !(destination instanceof AmazonS3Destination) || type == null || destinationBean == null)
		{
			return;
		}
		AmazonS3Destination amazons3dest = (AmazonS3Destination)destination;
		destinationBean.setType(type);
		// The bean records which cloud it holds as the Cloud enum name, so it should agree with
		// the sub-bean filled below.
		destinationBean.setDestination(Cloud.S3.name());
		EditDestinationBean.S3Bean s3 = destinationBean.getS3();
		// An existing S3Bean is reused rather than replaced, so any of its fields not set here
		// keep their earlier values.
		if (s3 == null)
		{
			s3 = new EditDestinationBean.S3Bean();
			destinationBean.setS3(s3);
		}
		s3.setLocation(amazons3dest.getLocation());
		s3.setLocationList(getS3LocationList(request));
		s3.setAccessKey(amazons3dest.getAccessKey());
		// The destination's secret goes into the bean's secret key field.
		s3.setSecretKey(amazons3dest.getSecret());
		s3.setProxy(amazons3dest.isUsingProxy());
		// The destination's top directory is shown as the bucket name.
		s3.setBucketName(amazons3dest.getTopDir());
		s3.setStorageClass(amazons3dest.getStorageClass());
		s3.setStorageClassList(getS3StorageClassList(request));
	}
    
    /**
     * Each option pairs a label looked up through the request with the S3StorageClass enum name as
     * its value. Options appear in the order added.
     */
    public static ArrayList<SelectOption> getS3StorageClassList(HttpServletRequest request)
    {
        ArrayList<SelectOption> list=new ArrayList<SelectOption>();
        // A null request gives an empty list instead of an exception, and callers store that empty
        // list as is.
        if(request==null)
            return list;
        
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.StorageClassStandard"), S3StorageClass.STANDARD.name()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.StorageClassStandardIA"), S3StorageClass.STANDARD_IA.name()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.StorageClassStandardRRS"), S3StorageClass.REDUCED_REDUNDANCY.name()));
        return list;
    }
    
    /**
     * Option values are GCSStorageClass enum names. A null request gives an empty list.
     */
    public static ArrayList<SelectOption> getGcsStorageClassList(HttpServletRequest request)
    {
        ArrayList<SelectOption> list=new ArrayList<SelectOption>();
        if(request==null)
            return list;
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.GCS.StorageClassStandard"), GCSStorageClass.STANDARD.name()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.GCS.StorageClassDRA"), GCSStorageClass.DURABLE_REDUCED_AVAILABILITY.name()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.GCS.StorageClassNearline"), GCSStorageClass.NEARLINE.name()));
        return list;
    }
    
	/**
	 * Option values are location strings and labels are localized. The list order is the order
	 * shown.
	 */
	public static ArrayList<SelectOption> getS3LocationList(HttpServletRequest request)
	{
        ArrayList<SelectOption> list=new ArrayList<SelectOption>();
        if(request==null)
            return list;
        // This value is the literal "us-east-1", not a value from S3Location.
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.USStandard"), "us-east-1"));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.USWestOregon"), S3Location.LOCATION_US_WEST_OREGON.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.USWestNorthernCalifornia"), S3Location.LOCATION_US_WEST_NORTHERN_CALIFORNIA.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.EUIreland"), S3Location.LOCATION_EUROPE.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.AsiaPacificSingapore"), S3Location.LOCATION_ASIA_PACIFIC_SINGAPORE.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.AsiaPacificTokyo"), S3Location.LOCATION_ASIA_PACIFIC_TOKYO.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.AsiaPacificSydney"), S3Location.LOCATION_ASIA_PACIFIC_SYDNEY.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.SouthAmericaSaoPaulo"), S3Location.LOCATION_SOUTH_AMERICA_SAO_PAULO.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.EUFrankfurt"), S3Location.LOCATION_EUROPE_FRANKFURT.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.ChinaBeijing"), S3Location.LOCATION_CHINA_BEIJING.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.USGovCloud"), S3Location.LOCATION_GOVCLOUD_US_WEST.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.S3.Seoul"), S3Location.LOCATION_ASIA_PACIFIC_SEOUL.getLocation()));
        return list;
            
	}
	
	@SuppressWarnings("unchecked")
	private static void editGCS(AbstractDestination destination, String type, HttpServletRequest request, EditDestinationBean destinationBean)
	{
		// Same guard as editS3: the bean is left unchanged unless the destination is a
		// GoogleCloudStorageDestination and type and destinationBean are non-null.
		if (destination == null || !(destination instanceof GoogleCloudStorageDestination) || type == null || destinationBean == null)
		{
			return;
		}
		GoogleCloudStorageDestination googleclouddest = (GoogleCloudStorageDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.GCS.name());
		EditDestinationBean.GCSBean gcs = destinationBean.getGcs();
		if (gcs == null)
		{
			gcs = new EditDestinationBean.GCSBean();
			destinationBean.setGcs(gcs);
		}
		gcs.setLocation(googleclouddest.getLocation());
		gcs.setLocationList(getGCSLocationList(request));
		gcs.setAccessKey(googleclouddest.getAccessKey());
		// In this bean the secret goes into a field named secret, not secretKey.
		gcs.setSecret(googleclouddest.getSecret());
		gcs.setProxy(googleclouddest.isUsingProxy());
		gcs.setBucketName(googleclouddest.getTopDir());
		gcs.setStorageClass(googleclouddest.getStorageClass());
		gcs.setStorageClassList(getGcsStorageClassList(request));
	}
    
    /**
     * Three fixed GCSLocation entries. A null request gives an empty list.
     */
    public static ArrayList<SelectOption> getGCSLocationList(HttpServletRequest request)
    {
        ArrayList<SelectOption> list=new ArrayList<SelectOption>();
        if(request==null)
            return list;
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.GCS.US"), GCSLocation.LOCATION_US.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.GCS.EU"), GCSLocation.LOCATION_EUROPE.getLocation()));
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.GCS.Asia"), GCSLocation.LOCATION_ASIA.getLocation()));
        return list;
    }
	
	/**
	 * Copies only the user ID, display name and token. No request is needed because there are no
	 * option lists, and no proxy flag is copied.
	 */
	private static void editGoogleDrive(AbstractDestination destination, String type, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof GoogleDriveDestination) || type == null || destinationBean == null)
		{
			return;
		}
		GoogleDriveDestination googledrivedest = (GoogleDriveDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.GDrive.name());
		EditDestinationBean.GDBean gd = destinationBean.getGd();
		if (gd == null)
		{
			gd = new EditDestinationBean.GDBean();
			destinationBean.setGd(gd);
		}
		gd.setUserId(googledrivedest.getUserID());
		gd.setUserDisplayName(googledrivedest.getUserDisplayName());
		gd.setToken(googledrivedest.getToken());
	}
	
	/**
	 * Same shape as editGoogleDrive: user ID, display name and token, with no proxy flag.
	 */
	private static void editAmazonCloudDrive(AbstractDestination destination, String type, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof AmazonCloudDriveDestination) || type == null || destinationBean == null)
		{
			return;
		}
		AmazonCloudDriveDestination amazoncloudbackdest = (AmazonCloudDriveDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.CloudDrive.name());
		EditDestinationBean.AmazonCloudDriveBean amazonCloudDrive = destinationBean.getAmazonCloudDrive();
		if (amazonCloudDrive == null)
		{
			amazonCloudDrive = new EditDestinationBean.AmazonCloudDriveBean();
			destinationBean.setAmazonCloudDrive(amazonCloudDrive);
		}
		amazonCloudDrive.setUserId(amazoncloudbackdest.getUserID());
		amazonCloudDrive.setUserDisplayName(amazoncloudbackdest.getUserDisplayName());
		amazonCloudDrive.setToken(amazoncloudbackdest.getToken());
	}
	/**
	 * The account name maps to the storage account name, and the destination's secret is shown in
	 * the access key field.
	 */
	private static void editAzure(AbstractDestination destination, String type, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof WindowsAzureDestination) || type == null || destinationBean == null)
		{
			return;
		}
		WindowsAzureDestination azuredest = (WindowsAzureDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.Azure.name());
		EditDestinationBean.AzureBean azure = destinationBean.getAzure();
		if (azure == null)
		{
			azure = new EditDestinationBean.AzureBean();
			destinationBean.setAzure(azure);
		}
		azure.setStorageAccountName(azuredest.getAccountName());
		azure.setAccessKey(azuredest.getSecret());
	}
	/**
	 * Copies the user ID and display name into the reused or new OneDriveBean.
	 */
	private static void editOneDrive(AbstractDestination destination, String type, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof OneDriveDestination) || type == null || destinationBean == null)
		{
			return;
		}
		OneDriveDestination onedrivedest = (OneDriveDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.OneDrive.name());
		EditDestinationBean.OneDriveBean oneDrive = destinationBean.getOneDrive();
		if (oneDrive == null)
		{
			oneDrive = new EditDestinationBean.OneDriveBean();
			destinationBean.setOneDrive(oneDrive);
		}
		oneDrive.setUserId(onedrivedest.getUserID());
		oneDrive.setUserDisplayName(onedrivedest.getUserDisplayName());
		oneDrive.setToken((oneDrive.getToken()));
	}
	private static void editOneDrive4Biz(AbstractDestination destination, String type, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof OneDrive4BizDestination) || type == null || destinationBean == null)
		{
			return;
		}
		OneDrive4BizDestination onedrive4bizdest = (OneDrive4BizDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.OneDrive4Biz.name());
		EditDestinationBean.OneDrive4BizBean oneDrive4Biz = destinationBean.getOneDrive4Biz();
		if (oneDrive4Biz == null)
		{
			oneDrive4Biz = new EditDestinationBean.OneDrive4BizBean();
			destinationBean.setOneDrive4Biz(oneDrive4Biz);
		}
		oneDrive4Biz.setUserId(onedrive4bizdest.getUserID());
		oneDrive4Biz.setUserDisplayName(onedrive4bizdest.getUserDisplayName());
		oneDrive4Biz.setToken(oneDrive4Biz.getToken());
	}
	
	/**
	 * The request comes last here, unlike editS3 and editGCS. A null request leaves the location
	 * list empty while the stored location is still copied.
	 */
	private static void editAliyun(AbstractDestination destination, String type, EditDestinationBean destinationBean, HttpServletRequest request)
	{
		if (destination == null || !(destination instanceof AliyunDestination) || type == null || destinationBean == null)
		{
			return;
		}
		AliyunDestination aliyunDest = (AliyunDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.Aliyun.name());
		EditDestinationBean.AliyunBean aliyun = destinationBean.getAliyun();
		if (aliyun == null)
		{
			aliyun = new EditDestinationBean.AliyunBean();
			destinationBean.setAliyun(aliyun);
		}
		aliyun.setAccessKey(aliyunDest.getAccessKey());
		aliyun.setSecretKey(aliyunDest.getSecret());
		aliyun.setProxy(aliyunDest.isUsingProxy());
		aliyun.setLocationList(getAliyunLocationList(request));
		aliyun.setLocation(aliyunDest.getLocation());
		aliyun.setBucketName(aliyunDest.getTopDir());
	}
	
	
    
    /**
     * One option per AliyunLocations constant in declaration order, so a new constant appears in
     * the list without changes here. Labels come from each constant's resource name.
     */
    public static ArrayList<SelectOption> getAliyunLocationList(HttpServletRequest request)
    {
        ArrayList<SelectOption> list=new ArrayList<SelectOption>();
        if(request==null)
            return list;
        for (AliyunLocations location : AliyunLocations.values())
        {
        	list.add(new SelectOption(MessageBundle.getRequestMessage(request, location.getResourceName()), location.getLocation()));
        }
        return list;
    }
    
	/**
	 * Same guard as editS3, for RackspaceDestination.
	 */
	@SuppressWarnings("unchecked")
	private static void editRackspace(AbstractDestination destination, String type, HttpServletRequest request, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof RackspaceDestination) || type == null || destinationBean == null)
		{
			return;
		}
		RackspaceDestination rackdest = (RackspaceDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.Rackspace.name());
		EditDestinationBean.RackspaceBean rackspace = destinationBean.getRackspace();
		if (rackspace == null)
		{
			rackspace = new EditDestinationBean.RackspaceBean();
			destinationBean.setRackspace(rackspace);
		}
		rackspace.setUsername(rackdest.getUserName());
		rackspace.setApiKey(rackdest.getAPIKey());
		rackspace.setProxy(rackdest.isUsingProxy());
		rackspace.setRegion(rackdest.getRegion());
		rackspace.setRegionList(getRackspaceRegionList(request));
		// Details are always shown for an edited Rackspace destination.
		rackspace.setShowDetails(true);
	}
    
    /**
     * Option values are location strings and labels come from
     * getRackspaceContainerRegionDisplayName.
     */
    public static ArrayList<SelectOption> getRackspaceRegionList(HttpServletRequest request)
    {
        ArrayList<SelectOption> list=new ArrayList<SelectOption>();
        if(request==null)
            return list;
        for (RackspaceLocation location : RackspaceLocation.values())
        {
            // A region whose label lookup throws is skipped, so one bad entry cannot abort the
            // whole list. The list may therefore hold fewer entries than RackspaceLocation has
            // constants.
            try
            {
                String location1 = location.getLocation();
                String location2 = getRackspaceContainerRegionDisplayName(request, location);
                list.add(new SelectOption(location2, location1));
            }
            catch (Throwable e)
            {
                // a region that cannot be displayed is left out of the list
            }
        }
        return list;
    }
    
    /**
     * Builds "<area> - <city> (<location>)" from two message keys and the region's location
     * string. A null region throws a RuntimeException, and getRackspaceRegionList catches it.
     */
    public static String getRackspaceContainerRegionDisplayName(HttpServletRequest request, RackspaceLocation rackspaceContainerRegion)
    {
        if (rackspaceContainerRegion == null)
            throw new RuntimeException("[TestDestination.getRackspaceContainerRegionDisplayName] rackspaceContainerRegion cannot be null.");
        
        switch (rackspaceContainerRegion)
        {
            case LOCATION_NORTHERN_VIRGINIA:
                return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.UnitedStates") + " - " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.NorthernVirginia") + " (" + RackspaceLocation.LOCATION_NORTHERN_VIRGINIA.getLocation() + ")";
            case LOCATION_DALLAS_FT_WORTH:
                return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.UnitedStates") + " - " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Dallas") + " (" + RackspaceLocation.LOCATION_DALLAS_FT_WORTH.getLocation() + ")";
            case LOCATION_CHICAGO:
                return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.UnitedStates") + " - " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Chicago") + " (" + RackspaceLocation.LOCATION_CHICAGO.getLocation() + ")";
            case LOCATION_LONDON:
                return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Europe") + " - " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.London") + " (" + RackspaceLocation.LOCATION_LONDON.getLocation() + ")";
            case LOCATION_HONG_KONG:
                return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.AsiaPacific") + " - " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.HongKong") + " (" + RackspaceLocation.LOCATION_HONG_KONG.getLocation() + ")";
            case LOCATION_SYDNEY:
                return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.AsiaPacific") + " - " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Rackspace.Sydney") + " (" + RackspaceLocation.LOCATION_SYDNEY.getLocation() + ")";
            default:
                // Regions without a case here fall back to the enum's toString, without
                // localization.
                return rackspaceContainerRegion.toString();
        }
    }
	
	/**
	 * No request is taken. The region and project lists are built from the stored values only, not
	 * looked up.
	 */
	private static void editOpenstack(AbstractDestination destination, String type, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof OpenStackDestination) || type == null || destinationBean == null)
		{
			return;
		}
		OpenStackDestination openstackdest = (OpenStackDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.OpenStack.name());
		EditDestinationBean.OpenstackBean openstack = destinationBean.getOpenstack();
		if (openstack == null)
		{
			openstack = new EditDestinationBean.OpenstackBean();
			destinationBean.setOpenstack(openstack);
		}
		openstack.setHost(openstackdest.getHostName());
		// The bean holds the port as text, so a stored port of 5000 becomes "5000".
		openstack.setPort(Integer.toString(openstackdest.getPort()));
		openstack.setUsername(openstackdest.getUserName());
		openstack.setPassword(openstackdest.getPassword());
		openstack.setSsl(openstackdest.isUsingSSL());
		openstack.setProxy(openstackdest.isUsingProxy());
		openstack.setContainer(openstackdest.getTopDir());
		// The project is set to the tenant ID, which matches the value of the single project
		// option below.
		openstack.setProject(openstackdest.getTenantID());
		openstack.setProjectName(openstackdest.getTenantName());
		openstack.setRegion(openstackdest.getRegion());
		// A single option whose label and value are both the stored region, so the select can only
		// show the saved region.
		ArrayList<SelectOption> regionList = new ArrayList<SelectOption>();
		regionList.add(new SelectOption(openstackdest.getRegion(), openstackdest.getRegion()));
		openstack.setRegionList(regionList);
		
		ArrayList<SelectOption> projectList = new ArrayList<SelectOption>();
		// A single option with the tenant name as label and the tenant ID as value.
		projectList.add(new SelectOption(openstackdest.getTenantName(), openstackdest.getTenantID()));
		openstack.setProjectList(projectList);
		
		// Both selectors are always shown, even though each holds one entry.
		openstack.setShowProject(true);
		openstack.setShowRegion(true);
	}
	/**
	 * Unlike the other token-based destinations, Dropbox also copies the proxy flag.
	 */
	private static void editDropbox(AbstractDestination destination, String type, EditDestinationBean destinationBean)
	{
		if (destination == null || !(destination instanceof DropboxDestination) || type == null || destinationBean == null)
		{
			return;
		}
		DropboxDestination dropboxdest = (DropboxDestination)destination;
		destinationBean.setType(type);
		destinationBean.setDestination(Cloud.Dropbox.name());
		EditDestinationBean.DropboxBean dropbox = destinationBean.getDropbox();
		if (dropbox == null)
		{
			dropbox = new EditDestinationBean.DropboxBean();
			destinationBean.setDropbox(dropbox);
		}
		dropbox.setProxy(dropboxdest.isUsingProxy());
        dropbox.setUserId(dropboxdest.getUserID());
        dropbox.setUserDisplayName(dropboxdest.getUserDisplayName());
        dropbox.setToken(dropboxdest.getToken());
	}
	private static void editCTYun(AbstractDestination pAbstractDestination, String pCloud, EditDestinationBean pEditDestinationBean)
	{
		// A null argument or a destination of another type makes this a silent no-op that leaves
		// the bean untouched, so it may be handed any destination.
		if (pAbstractDestination == null || !(pAbstractDestination instanceof CTYunDestination) || pCloud == null || pEditDestinationBean == null)
		{
			return;
		}
		
		CTYunDestination lCTYunDestination = (CTYunDestination)pAbstractDestination;
		pEditDestinationBean.setType(pCloud);
		pEditDestinationBean.setDestination(IConstant$Cloud.CTYun.name());
		
		EditDestinationBean.CTYunBean lEditCTYunBean = pEditDestinationBean.getCtYun();
		// An existing CTYun sub-bean is reused, so any of its fields not copied below keep their
		// previous values.
		if (lEditCTYunBean == null)
		{
			lEditCTYunBean = new EditDestinationBean.CTYunBean();
			pEditDestinationBean.setCtYun(lEditCTYunBean);
		}
		
		lEditCTYunBean.setAccessKey( lCTYunDestination.getAccessKey() );
		lEditCTYunBean.setAccessSecretKey( lCTYunDestination.getSecret() );
		lEditCTYunBean.setProxy( lCTYunDestination.isUsingProxy() );
	}
	
	private static void editFTP(AbstractDestination pAbstractDestination, String pCloud, EditDestinationBean pEditDestinationBean)
	{
		if (pAbstractDestination == null || !(pAbstractDestination instanceof FtpDestination) || pCloud == null || pEditDestinationBean == null)
		{
			return;
		}
		
		FtpDestination lFTPDestination = (FtpDestination)pAbstractDestination;
		pEditDestinationBean.setType(pCloud);
		pEditDestinationBean.setDestination(IConstant$Cloud.FTP.name());
		
		EditDestinationBean.FTPBean lEditFTPBean = pEditDestinationBean.getFtp();
		if (lEditFTPBean == null)
		{
			lEditFTPBean = new EditDestinationBean.FTPBean();
			pEditDestinationBean.setFtp(lEditFTPBean);
		}
		
		lEditFTPBean.setHost( lFTPDestination.getHostName() );
		// The port is stored as text, e.g. port 21 becomes "21".
		lEditFTPBean.setPort( Integer.toString(lFTPDestination.getPort() ));
		lEditFTPBean.setUsername( lFTPDestination.getUserName() );
		lEditFTPBean.setPassword( lFTPDestination.getPassword() );
		lEditFTPBean.setSsl( lFTPDestination.isUsingSSL() );
		lEditFTPBean.setProxy( lFTPDestination.isUsingProxy() );
		lEditFTPBean.setSslCertificate( lFTPDestination.getSSLCertificate() );
		lEditFTPBean.setTopDir( lFTPDestination.getTopDir() );
	}
	
	private static void editSFTP(AbstractDestination pAbstractDestination, String pCloud, EditDestinationBean pEditDestinationBean)
	{
		if (pAbstractDestination == null || !(pAbstractDestination instanceof SftpDestination) || pCloud == null || pEditDestinationBean == null)
		{
			return;
		}
		
		SftpDestination lSFTPDestination = (SftpDestination)pAbstractDestination;
		pEditDestinationBean.setType(pCloud);
		pEditDestinationBean.setDestination(IConstant$Cloud.SFTP.name());
		
		EditDestinationBean.SFTPBean lEditSFTPBean = pEditDestinationBean.getSftp();
		if (lEditSFTPBean == null)
		{
			lEditSFTPBean = new EditDestinationBean.SFTPBean();
			pEditDestinationBean.setSftp(lEditSFTPBean);
		}
		
		lEditSFTPBean.setHost( lSFTPDestination.getHostName() );
		lEditSFTPBean.setPort( Integer.toString(lSFTPDestination.getPort() ));
		lEditSFTPBean.setUsername( lSFTPDestination.getUserName() );
		lEditSFTPBean.setPassword( lSFTPDestination.getPassword() );
		lEditSFTPBean.setProxy( lSFTPDestination.isUsingProxy() );
		lEditSFTPBean.setPublicKey( lSFTPDestination.getPublicKey() );
		// The outer bean's host key gets the same public key as the SFTP sub-bean; both fields
		// hold one value.
		pEditDestinationBean.setHostKey(lSFTPDestination.getPublicKey());
		lEditSFTPBean.setTopDir( lSFTPDestination.getTopDir() );
	}
	
	private static void editOBS(AbstractDestination pAbstractDestination, String pCloud, EditDestinationBean pEditDestinationBean)
	{
		if (pAbstractDestination == null || !(pAbstractDestination instanceof ObsDestination) || pCloud == null || pEditDestinationBean == null)
		{
			return;
		}
		
		ObsDestination lOBSDestination = (ObsDestination)pAbstractDestination;
		pEditDestinationBean.setType(pCloud);
		pEditDestinationBean.setDestination(IConstant$Cloud.OBS.name());
		
		// Only the type, the destination name and an OBS sub-bean are set; no fields are copied
		// from the destination.
		EditDestinationBean.OBSBean lEditOBSBean = pEditDestinationBean.getObs();
		if (lEditOBSBean == null)
		{
			lEditOBSBean = new EditDestinationBean.OBSBean();
			pEditDestinationBean.setObs(lEditOBSBean);
		}
	}
	private static void editRPS(AbstractDestination pAbstractDestination, String pCloud,	EditDestinationBean pEditDestinationBean)
	{
		if (pAbstractDestination == null || !(pAbstractDestination instanceof RpsDestination) || pCloud == null || pEditDestinationBean == null)
		{
			return;
		}
		
		RpsDestination lRPSDestination = (RpsDestination)pAbstractDestination;
		pEditDestinationBean.setType(pCloud);
		pEditDestinationBean.setDestination(IConstant$Cloud.RPS.name());
		
		EditDestinationBean.RPSBean lEditRPSBean = pEditDestinationBean.getRps();
		if (lEditRPSBean == null)
		{
			lEditRPSBean = new EditDestinationBean.RPSBean();
			pEditDestinationBean.setRps(lEditRPSBean);
		}

		lEditRPSBean.setProxy(lRPSDestination.isUsingProxy());
		lEditRPSBean.setSsl(lRPSDestination.isUsingSSL());
	}
	
	private static void editPooledDestination(boolean pIsGroupAdmin, AbstractDestination pAbstractDestination, ArrayList<EditCustomDestinationBean> pExistingNameList, HttpServletRequest request, EditDestinationBean pEditDestinationBean)
	{
		// Unlike the other helpers, this one takes no cloud name, and request and
		// pExistingNameList are passed on to the member conversion without a null check.
		if (pAbstractDestination == null || !(pAbstractDestination instanceof PooledDestination) || pEditDestinationBean == null)
		{
			return;
		}
		
		PooledDestination lPDestination = (PooledDestination)pAbstractDestination;
		// The type is always the literal "pool", and the same literal names the div to show below.
		pEditDestinationBean.setType("pool");
		pEditDestinationBean.setDestination(IConstant$Cloud.Pooled.name());
		
		EditDestinationBean.PooledDestinationBean lEditPooledBean = pEditDestinationBean.getPooledDestination();
		if (lEditPooledBean == null)
		{
			lEditPooledBean = new EditDestinationBean.PooledDestinationBean();
			pEditDestinationBean.setPooledDestination(lEditPooledBean);
		}
		
		// Keeps the id from before the destination was pooled, so the pooled bean can refer back
		// to it.
		lEditPooledBean.setPrePoolableDestinationID(lPDestination.getPrePoolableDestID());
		pEditDestinationBean.setShowDiv("pool");
		
		// Each member destination of the pool gets its own edit bean
		ArrayList<EditDestinationBean> lEditDestinationBeanList = new ArrayList<EditDestinationBean>();
		for (AbstractDestination lADestination : lPDestination.getDestinationList())
		{
			// Every member is converted with "pool" as its cloud type and the same fixed flags,
			// whatever its own destination class.
			lEditDestinationBeanList.add(getEditDestinationBean(pIsGroupAdmin, lADestination, "pool", true, false, "EditBackupSetBean", request, pExistingNameList, true, false));			
		}
		// An empty pool still gets an empty list rather than null.
		lEditPooledBean.setEditDestinationBeanList(lEditDestinationBeanList);
	}
	
	/**
	 * Same as the two-argument overload with the flag set to false.
	 */
	public static AbstractDestination getDestination( EditDestinationBean pEditDestinationBean )
    {
        return getDestination( pEditDestinationBean, false );
    }
	/**
	 * Builds a runtime destination from the edit-form bean, choosing the type by the bean's
	 * destination name. Null is returned in three cases: the bean is null, the name matches no
	 * branch, or the sub-bean for the matched type is null. Each destination gets its own new
	 * backup and restore ProgressBean and a fresh Statistics.
	 */
	public static AbstractDestination getDestination(EditDestinationBean destinationBean, boolean isReplicationDestination) {
		if (destinationBean == null)
			return null;

		if (IConstant$Cloud.Local.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.LocalBean cloudBean = destinationBean.getLocal();

			if (cloudBean == null)
				return null;

			return new LocalDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new LocalAccessInfo("", cloudBean.getTopDir()),
					cloudBean.isInstantRestoreEnabled(),
					false,
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "", destinationBean.isV6Index2Migrate());
		} else if (IConstant$Cloud.S3.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.S3Bean cloudBean = destinationBean.getS3();

			if (cloudBean == null)
				return null;

			String topDir = cloudBean.getBucketName();

			// An empty bucket name is replaced by a generated top directory built from the cloud
			// type and a newly generated user ID.
			if (topDir.length() == 0) {
				topDir = BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destinationBean), "", BackupDestinationSettings.genUserID(), destinationBean.getRackspace().getUsername(),
						cloudBean.getBucketName(), CloudPathHelper.createBackupDestinationSettings());
			}

			return new AmazonS3Destination(destinationBean.getDestId(),
					destinationBean.getName(),
					new S3AccessInfo(cloudBean.getAccessKey(),
							cloudBean.getSecretKey(),
							topDir,
							"",
							cloudBean.getLocation(),
							cloudBean.getStorageClass()),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");
		} else if (IConstant$Cloud.Aliyun.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.AliyunBean cloudBean = destinationBean.getAliyun();

			if (cloudBean == null)
				return null;

			return new AliyunDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new AliyunAccessInfo(cloudBean.getAccessKey(),
							cloudBean.getSecretKey(),
							cloudBean.getBucketName(),
							"",
							cloudBean.getLocation(), null),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");
		} else if (IConstant$Cloud.AWSCompatible.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.AWSCompatibleBean cloudBean = destinationBean.getAwsCompatible();

			if (cloudBean == null)
				return null;

			return new AWSCompatibleDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new AwsCompatibleAccessInfo(cloudBean.getHost(),
							Integer.parseInt(cloudBean.getPort()),
							cloudBean.getAccessKey(),
							cloudBean.getSecretKey(),
							cloudBean.isSsl(),
							cloudBean.getBucketName(),
							"",
							""),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");
		} else if (IConstant$Cloud.GCS.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.GCSBean cloudBean = destinationBean.getGcs();

			if (cloudBean == null)
				return null;

			String topDir = cloudBean.getBucketName();

			// Same empty-bucket fallback as the S3 branch.
			if (topDir.length() == 0) {
				topDir = BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destinationBean), "", BackupDestinationSettings.genUserID(), destinationBean.getRackspace().getUsername(),
						cloudBean.getBucketName(), CloudPathHelper.createBackupDestinationSettings());
			}


			return new GoogleCloudStorageDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new GcsAccessInfo(cloudBean.getAccessKey(),
							cloudBean.getSecret(),
							topDir,
							"",
							cloudBean.getLocation(),
							cloudBean.getStorageClass()),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");
		} else if (IConstant$Cloud.GDrive.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.GDBean cloudBean = destinationBean.getGd();

			if (cloudBean == null)
				return null;

			GoogleDriveDestination gdDest = new GoogleDriveDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					cloudBean.getUserId(),
					cloudBean.getUserDisplayName(),
					new GoogleDriveAccessInfo(IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(),
							IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(),
							cloudBean.getToken(),
							BackupDestinationSettings.getTopDir(true, Cloud.valueOf(destinationBean.getDestination()), null, null, null, null, CloudPathHelper.createBackupDestinationSettings()),
							"", null),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");

			// The token is given to the access info and also set directly on the destination
			// object. Both steps are kept in every OAuth-style branch (Google Drive, CloudDrive,
			// OneDrive, OneDrive4Biz, Dropbox).
			gdDest.setToken(cloudBean.getToken());

			return gdDest;
		} else if (IConstant$Cloud.CloudDrive.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.AmazonCloudDriveBean cloudBean = destinationBean.getAmazonCloudDrive();

			if (cloudBean == null)
				return null;

			AmazonCloudDriveDestination cloudDriveDest = new AmazonCloudDriveDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					cloudBean.getUserId(),
					cloudBean.getUserDisplayName(),
					new CloudDriveAccessInfo(IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(),
							IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(),
							cloudBean.getToken(),
							BackupDestinationSettings.getTopDir(true, Cloud.valueOf(destinationBean.getDestination()), null, null, null, null, CloudPathHelper.createBackupDestinationSettings()),
							"", null),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(),
					"");

			cloudDriveDest.setToken(cloudBean.getToken());

			return cloudDriveDest;
		} else if (IConstant$Cloud.Azure.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.AzureBean cloudBean = destinationBean.getAzure();

			if (cloudBean == null)
				return null;

			// Azure takes its bucket name from the outer destination bean, not from the Azure
			// sub-bean, and never uses a proxy.
			return new WindowsAzureDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new AzureAccessInfo(cloudBean.getStorageAccountName(),
							cloudBean.getAccessKey(),
							destinationBean.getBucketName(),
							""),
					false,
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(),
					"");
		} else if (IConstant$Cloud.OneDrive.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.OneDriveBean cloudBean = destinationBean.getOneDrive();

			if (cloudBean == null)
				return null;

			String bucketName = destinationBean.getBucketName();

			// A null or empty bucket name both fall back to the default top directory. Any
			// non-empty value is used as given.
			if (bucketName == null) {
				bucketName = BackupDestinationSettings.getTopDir(true, Cloud.valueOf(destinationBean.getDestination()), null, null, null, null, CloudPathHelper.createBackupDestinationSettings());
			} else if (bucketName.length() == 0) {
				bucketName = BackupDestinationSettings.getTopDir(true, Cloud.valueOf(destinationBean.getDestination()), null, null, null, null, CloudPathHelper.createBackupDestinationSettings());
			}

			OneDriveDestination oneDriveDestination = new OneDriveDestination(
					destinationBean.getDestId(),
					destinationBean.getName(),
					cloudBean.getUserId(),
					cloudBean.getUserDisplayName(),
					new OneDriveAccessInfo(IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(),
							IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(),
							cloudBean.getToken(),
							bucketName,
							"",
							null),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(),
					"");

			oneDriveDestination.setToken(cloudBean.getToken());

			return oneDriveDestination;
		} else if (IConstant$Cloud.OneDrive4Biz.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.OneDrive4BizBean cloudBean = destinationBean.getOneDrive4Biz();

			if (cloudBean == null)
				return null;

			OneDrive4BizDestination oneDrive4BizDestination = new OneDrive4BizDestination(
					destinationBean.getDestId(),
					destinationBean.getName(),
					cloudBean.getUserId(),
					cloudBean.getUserDisplayName(),
					new OneDrive4BizAccessInfo(IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(),
							null,
							cloudBean.getToken(),
							BackupDestinationSettings.getTopDir(true, Cloud.valueOf(destinationBean.getDestination()), null, null, null, null, CloudPathHelper.createBackupDestinationSettings()),
							"",
							null),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(),
					"");

			oneDrive4BizDestination.setToken(cloudBean.getToken());

			return oneDrive4BizDestination;
		} else if (IConstant$Cloud.Rackspace.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.RackspaceBean cloudBean = destinationBean.getRackspace();

			if (cloudBean == null)
				return null;

			// Rackspace also reads the bucket name from the outer destination bean.
			return new RackspaceDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new RackspaceAccessInfo(cloudBean.getUsername(),
							cloudBean.getApiKey(),
							destinationBean.getBucketName(),
							"",
							cloudBean.getRegion()),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");
		} else if (IConstant$Cloud.OpenStack.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.OpenstackBean cloudBean = destinationBean.getOpenstack();

			if (cloudBean == null)
				return null;

			X509Certificate x509Cert = null;
			if (cloudBean.getSslCertificate() != null && cloudBean.getSslCertificate().length() > 0) {
				// A certificate that fails to parse is only logged, and the destination is still
				// built. In that case certList stays empty rather than the call failing.
				try {
					x509Cert = UserConverter.parseCertificate(cloudBean.getSslCertificate());
				} catch (Exception t) {
					ServerContext.getSystemLog().logError("[getDestination]", t, "", "", SystemLog.Type.GUIConfigError);
				}
			}
			// The list is always created, so the access info receives an empty list rather than
			// null when there is no certificate.
			List<X509Certificate> certList = new ArrayList<X509Certificate>();
			if (x509Cert != null)
				certList.add(x509Cert);

			OpenStackDestination openstackDestination = new OpenStackDestination(
					destinationBean.getDestId(),
					destinationBean.getName(),
					new OpenStackAccessInfo(cloudBean.getHost(),
							Integer.parseInt(cloudBean.getPort()),
							cloudBean.getUsername(),
							cloudBean.getPassword(),
							cloudBean.getProject(),
							cloudBean.getRegion(),
							cloudBean.isSsl(),
							cloudBean.getContainer(),
							null,
							null,
							certList
					),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(),
					""
			);

			// The first entry of the project list, if any, becomes the tenant name. With an empty
			// list no tenant is set, and only the project passed in the access info is used.
			if (cloudBean.getProjectList().size() > 0)
				openstackDestination.setTenantName(((SelectOption) cloudBean.getProjectList().get(0)).getKey());

			return openstackDestination;
		} else if (IConstant$Cloud.Dropbox.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.DropboxBean cloudBean = destinationBean.getDropbox();

			if (cloudBean == null)
				return null;

			DropboxDestination dropboxDestination = new DropboxDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					cloudBean.getUserId(),
					cloudBean.getUserDisplayName(),
					new DropboxAccessInfo(BackupDestinationSettings.getTopDir(true, Cloud.valueOf(destinationBean.getDestination()), null, null, null, null, CloudPathHelper.createBackupDestinationSettings()),
							cloudBean.getToken(),
							"",
							null),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");

			dropboxDestination.setToken(cloudBean.getToken());

			return dropboxDestination;
		} else if (IConstant$Cloud.CTYun.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.CTYunBean cloudBean = destinationBean.getCtYun();

			if (cloudBean == null)
				return null;

			// CTYun reads the bucket name from the outer bean, too.
			return new CTYunDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new CtyunAccessInfo(cloudBean.getAccessKey(),
							cloudBean.getAccessSecretKey(),
							destinationBean.getBucketName()),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(), "");

		} else if (IConstant$Cloud.FTP.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.FTPBean cloudBean = destinationBean.getFtp();

			if (cloudBean == null)
				return null;

			X509Certificate x509Cert = null;
			if (cloudBean.getSslCertificate() != null && cloudBean.getSslCertificate().length() > 0) {
				// As in the OpenStack branch, a parse failure is logged and x509Cert stays null,
				// so the FTP destination is created without a certificate.
				try {
					x509Cert = UserConverter.parseCertificate(cloudBean.getSslCertificate());
				} catch (Exception t) {
					ServerContext.getSystemLog().logError("[getDestination]", t, "", "", SystemLog.Type.GUIConfigError);
				}
			}

			return new FtpDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new FtpAccessInfo(cloudBean.getHost(),
							Integer.parseInt(cloudBean.getPort()),
							cloudBean.getUsername(),
							cloudBean.getPassword(),
							cloudBean.isSsl(),
							x509Cert,
							"".equals(cloudBean.getTopDir()) ? IConstant$Customizable.IXDARIA_APP_NAME.getValue() : cloudBean.getTopDir(),
							""),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(),
					"");
		} else if (IConstant$Cloud.SFTP.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.SFTPBean cloudBean = destinationBean.getSftp();

			if (cloudBean == null)
				return null;

			return new SftpDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new SftpAccessInfo(cloudBean.getHost(),
							Integer.parseInt(cloudBean.getPort()),
							cloudBean.getUsername(),
							cloudBean.getPassword(),
							destinationBean.getHostKey(),
							"".equals(cloudBean.getTopDir()) ? IConstant$Customizable.IXDARIA_APP_NAME.getValue() : cloudBean.getTopDir(),
							""),
					isReplicationDestination ? ServerContext.getServerConfig().isReplicationUseProxy() : cloudBean.isProxy(),
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(),
					"");
		} else if (IConstant$Cloud.OBS.name().equals(destinationBean.getDestination())) {
			// Only the presence of the OBS sub-bean is checked, and none of its fields are read.
			// The access info is built with null host, port 0 and no credentials.
			if (destinationBean.getObs() == null)
				return null;

			// The V6 index migration flag is carried over only for OBS and Local destinations.
			ObsDestination obsDestination =
					new ObsDestination(
							destinationBean.getDestId(),
							destinationBean.getName(),
							new ObsAccessInfo(null, 0, null, null, false, null, null),
							false,
							new ProgressBean(ProgressBean$Type.BACKUP),
							new ProgressBean(ProgressBean$Type.RESTORE),
							new Statistics(),
							"",
							destinationBean.isV6Index2Migrate()
					);

			// transfer the data migration mapping merged-to-index flag from bean to cloud destination
			obsDestination.setDataMigrationMappingMergedToIndex(destinationBean.isDataMigrationMappingMergedToIndex());

			return obsDestination;
		} else if (IConstant$Cloud.RPS.name().equals(destinationBean.getDestination())) {
			EditDestinationBean.RPSBean cloudBean = destinationBean.getRps();

			if (cloudBean == null)
				return null;

			// A missing, empty or non-numeric RPS port falls back to 80 instead of throwing. This
			// is the only branch that tolerates a bad port; every other port is parsed with
			// Integer.parseInt, which propagates a NumberFormatException.
			int port = 80;
			try {
				port = Integer.parseInt(cloudBean.getPort());
			} catch (Exception e) {
			}

			final List<String> homeList = new ArrayList<String>();
			// Every configured user home path is copied, in the server config's iteration order,
			// into the RPS access info. An empty home collection gives an empty list.
			for (EditServerConfigForm$HomeBean homeBean : (Collection<EditServerConfigForm$HomeBean>) ServerContext.getServerConfig().getUserHomesCol()) {
				homeList.add(homeBean.getPath());
			}

			return new RpsDestination(destinationBean.getDestId(),
					destinationBean.getName(),
					new com.ixdaria.afc.cloud.RpsAccessInfo(cloudBean.getHost(),
							port,
							cloudBean.getUsername(),
							cloudBean.getPassword(),
							cloudBean.isSsl(),
							null,
							"/rps/obs7",
							homeList),
					cloudBean.isProxy(),
					new Statistics(),
					"");
		}

		// Reached when the destination name matches none of the known cloud types, including when
		// it is null.
		return null;
	}
	// Edit - In File Delta
	private static void editInFileDelta(BackupSet backupSet, HttpServletRequest request, EditBackupSetBean editBackupSetBean)
	{
		// If any argument is null, the whole method does nothing and reports nothing.
		if (backupSet != null && request != null && editBackupSetBean != null)
		{
			InFileDeltaSettings inFileDeltaSettings = backupSet.getInFileDeltaSettings();
			if (inFileDeltaSettings == null)
			{
				// With no in-file delta settings, the backup set bean is left untouched and no
				// in-file delta bean is created.
				return;
			}

			EditInFileDeltaBean editInFileDeltaBean = editBackupSetBean.getInFileDelta();
			if (editInFileDeltaBean == null)
			{
				editInFileDeltaBean = new EditInFileDeltaBean();
				editBackupSetBean.setInFileDelta(editInFileDeltaBean);
			}
			// An existing bean on the backup set bean is reused rather than replaced, but its
			// applied modules are reset to a fresh bean on every call.
			editInFileDeltaBean.setAppliedModules(new AppliedModulesBean());

			editInFileDelta(backupSet.isReadOnly(), inFileDeltaSettings, request, editInFileDeltaBean);
		}
	}
	public static void editInFileDelta(boolean isBackupSetReadOnly, InFileDeltaSettings inFileDeltaSettings, HttpServletRequest request, EditInFileDeltaBean editInFileDeltaBean)
	{
		// If any argument is null, the bean is left as it was, including its option lists.
		if (inFileDeltaSettings != null && request != null && editInFileDeltaBean != null)
		{
			editInFileDeltaBean.setEnable(inFileDeltaSettings.isEnabled());
			editInFileDeltaBean.setDefaultType(inFileDeltaSettings.getDefaultDeltaType());
			editInFileDeltaBean.setBlockSize(inFileDeltaSettings.getDeltaBlockSize());
			// Minimum delta file size is shown in MB
			editInFileDeltaBean.setFileSize(inFileDeltaSettings.getMinDeltaFileSize() / 1048576L);
			// A value of -1 from the settings means no limit. The checkbox is then left off, and
			// the number box shows a default of 100 deltas (63 and 64 do the same with 50 for the
			// ratio). With a stored 30, the box is ticked and shows 30.
			editInFileDeltaBean.setNoOfDeltaEnable(inFileDeltaSettings.getMaxNumOfDelta() != -1);
			editInFileDeltaBean.setNoOfDelta(inFileDeltaSettings.getMaxNumOfDelta() == -1 ? 100 : inFileDeltaSettings.getMaxNumOfDelta());
			editInFileDeltaBean.setDeltaRatioEnable(inFileDeltaSettings.getMaxDeltaRatio() != -1);
			editInFileDeltaBean.setDeltaRatio(inFileDeltaSettings.getMaxDeltaRatio() == -1 ? 50 : inFileDeltaSettings.getMaxDeltaRatio());

			// Weekly
			editWeekly(inFileDeltaSettings, request, editInFileDeltaBean);

			// Monthly
			editMonthly(inFileDeltaSettings, request, editInFileDeltaBean);

			// The tab is read-only if either the whole backup set or the in-file delta settings
			// themselves are read-only.
			editInFileDeltaBean.setReadOnly(isBackupSetReadOnly || inFileDeltaSettings.isReadOnly());

			// The option lists are rebuilt on each call, so labels follow the locale of the
			// current request.
			editInFileDeltaBean.setDefaultTypeList(getDefaultTypeList(request));
			editInFileDeltaBean.setBlockSizeList(getBlockSizeList(request));
			editInFileDeltaBean.setDeltaRatioList(getDeltaRatioList());
			editInFileDeltaBean.setFileSizeList(getFileSizeList());
			editInFileDeltaBean.setNoOfDeltaList(getNoOfDeltaList());
		}
	}
	private static void editWeekly(InFileDeltaSettings inFileDeltaSettings, HttpServletRequest request, EditInFileDeltaBean editInFileDeltaBean)
	{
		if (inFileDeltaSettings != null && request != null && editInFileDeltaBean != null)
		{
			WeeklyInFileDeltaSchedule weeklyInFileDeltaSchedule = inFileDeltaSettings.getWeeklyInFileDeltaSchedule();
			if (weeklyInFileDeltaSchedule == null)
			{
				// A missing weekly schedule leaves the bean's weekly part unset rather than empty.
				return;
			}

			EditInFileDeltaBean.WeeklyBean weeklyBean = new EditInFileDeltaBean.WeeklyBean();

			// Schedule index 0 is Sunday and 6 is Saturday. This differs from the 1-based day
			// codes in getWeekOfDayList.
			weeklyBean.setSun(getDeltaType(weeklyInFileDeltaSchedule.getDay(0), request));
			weeklyBean.setMon(getDeltaType(weeklyInFileDeltaSchedule.getDay(1), request));
			weeklyBean.setTue(getDeltaType(weeklyInFileDeltaSchedule.getDay(2), request));
			weeklyBean.setWed(getDeltaType(weeklyInFileDeltaSchedule.getDay(3), request));
			weeklyBean.setThu(getDeltaType(weeklyInFileDeltaSchedule.getDay(4), request));
			weeklyBean.setFri(getDeltaType(weeklyInFileDeltaSchedule.getDay(5), request));
			weeklyBean.setSat(getDeltaType(weeklyInFileDeltaSchedule.getDay(6), request));

			editInFileDeltaBean.setWeekly(weeklyBean);
		}
	}
	private static void editMonthly(InFileDeltaSettings inFileDeltaSettings, HttpServletRequest request, EditInFileDeltaBean editInFileDeltaBean)
	{
		if (inFileDeltaSettings != null && request != null && editInFileDeltaBean != null)
		{
			MonthlyInFileDeltaSchedule monthlyInFileDeltaSchedule = inFileDeltaSettings.getMonthlyInFileDeltaSchedule();
			if (monthlyInFileDeltaSchedule == null)
			{
				// A missing monthly schedule leaves the bean's monthly part unset.
				return;
			}

			EditInFileDeltaBean.MonthlyBean monthlyBean = new EditInFileDeltaBean.MonthlyBean();

			// Month index 0 is January and 11 is December.
			monthlyBean.setJan(getDeltaType(monthlyInFileDeltaSchedule.getMonth(0), request));
			monthlyBean.setFeb(getDeltaType(monthlyInFileDeltaSchedule.getMonth(1), request));
			monthlyBean.setMar(getDeltaType(monthlyInFileDeltaSchedule.getMonth(2), request));
			monthlyBean.setApr(getDeltaType(monthlyInFileDeltaSchedule.getMonth(3), request));
			monthlyBean.setMay(getDeltaType(monthlyInFileDeltaSchedule.getMonth(4), request));
			monthlyBean.setJun(getDeltaType(monthlyInFileDeltaSchedule.getMonth(5), request));
			monthlyBean.setJul(getDeltaType(monthlyInFileDeltaSchedule.getMonth(6), request));
			monthlyBean.setAug(getDeltaType(monthlyInFileDeltaSchedule.getMonth(7), request));
			monthlyBean.setSep(getDeltaType(monthlyInFileDeltaSchedule.getMonth(8), request));
			monthlyBean.setOct(getDeltaType(monthlyInFileDeltaSchedule.getMonth(9), request));
			monthlyBean.setNov(getDeltaType(monthlyInFileDeltaSchedule.getMonth(10), request));
			monthlyBean.setDec(getDeltaType(monthlyInFileDeltaSchedule.getMonth(11), request));

			// A positive date means a fixed day of the month. Zero or less switches the form to
			// the occurrence/criteria mode. All three fields are still copied either way, so the
			// form keeps both sets of values.
			monthlyBean.setType(monthlyInFileDeltaSchedule.getDate() > 0 ? "day" : "occurrence");
			monthlyBean.setDay(monthlyInFileDeltaSchedule.getDate());
			monthlyBean.setOccurrence(monthlyInFileDeltaSchedule.getOccurrence());
			monthlyBean.setCriteria(monthlyInFileDeltaSchedule.getCriteria());

			monthlyBean.setDayList(getInFileDeltaDayList(request));
			monthlyBean.setOccurrenceList(getOccurrenceList(request));
			monthlyBean.setCriteriaList(getCriteriaList(request));

			editInFileDeltaBean.setMonthly(monthlyBean);
		}
	}
	private static EditInFileDeltaBean.DeltaTypeBean getDeltaType(String s, HttpServletRequest request)
	{
		// An empty string gives an unchecked slot with no type. Any other value, null included,
		// gives a checked slot that carries that value as the selected type.
		if ("".equals(s))
		{
			return new EditInFileDeltaBean.DeltaTypeBean(false, "", getDeltaTypeList(request));
		}
		else
		{
			return new EditInFileDeltaBean.DeltaTypeBean(true, s, getDeltaTypeList(request));
		}
	}
	public static ArrayList<SelectOption> getDefaultTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> defaultTypeList = new ArrayList<>();

		defaultTypeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.inFileDelta.Incremental"), "I"));
		defaultTypeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.inFileDelta.Differential"), "D"));

		return defaultTypeList;
	}
	public static ArrayList<SelectOption> getBlockSizeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> blockSizeList = new ArrayList<>();

		// The "Auto" choice is stored as -1. Every other value is in bytes: the loop gives 1 k to
		// 512 k in doubling steps (512 k = 524288), then 1 M = 1048576 is appended, for 12 options
		// in all.
		blockSizeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.inFileDelta.blockSize.Auto"), Integer.toString(-1)));

		for (int i = 1; i <= 512; i *= 2)
		{
			blockSizeList.add(new SelectOption(Integer.toString(i) + " k", Integer.toString(i * 1024)));
		}
		// Largest block size option: 1 M
		blockSizeList.add(new SelectOption("1 M", Long.toString(1048576L)));

		return blockSizeList;
	}
	public static ArrayList<SelectOption> getDeltaRatioList()
	{
		ArrayList<SelectOption> deltaRatioList = new ArrayList<>();

		// Ratio choices run 5, 10, …, 100, giving 20 options.
		for (int i = 5; i <= 100; i += 5)
		{
			deltaRatioList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return deltaRatioList;
	}
	public static ArrayList<SelectOption> getDeltaTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> deltaTypeList = new ArrayList<>();

		// This per-day list offers Full, Differential and Incremental, while the default-type list
		// offers only Incremental and Differential.
		deltaTypeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.inFileDelta.Full"), "F"));
		deltaTypeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.inFileDelta.Differential"), "D"));
		deltaTypeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.inFileDelta.Incremental"), "I"));

		return deltaTypeList;
	}
	private ArrayList<SelectOption> getDayList(HttpServletRequest request)
	{
		ArrayList<SelectOption> dayList = new ArrayList<>();

		// Day-of-month choices are 1 to 31, followed by a localized "Last" entry whose value is
		// the literal "Last".
		for (int i = 1; i < 32; i++)
		{
			dayList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		dayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Last"), "Last"));

		return dayList;
	}
	// Edit - Retention Policy
	private static void editRetentionPolicy(BackupSet backupSet, HttpServletRequest request, EditBackupSetBean editBackupSetBean)
	{
		if (backupSet != null && request != null && editBackupSetBean != null)
		{
			RetentionPolicySettings retentionPolicySettings = backupSet.getRetentionPolicySettings();
			if (retentionPolicySettings == null)
			{
				// With no retention settings, no retention bean is created or changed.
				return;
			}

			EditRetentionPolicyBean editRetentionPolicyBean = editBackupSetBean.getRetentionPolicy();
			if (editRetentionPolicyBean == null)
			{
				editRetentionPolicyBean = new EditRetentionPolicyBean();
				editBackupSetBean.setRetentionPolicy(editRetentionPolicyBean);
			}
			// As with in-file delta, an existing retention bean is reused while its applied
			// modules are reset each time.
			editRetentionPolicyBean.setAppliedModules(new AppliedModulesBean());

			editRetentionPolicy(backupSet.isReadOnly(), retentionPolicySettings, request, editRetentionPolicyBean);
		}
	}
	public static void editRetentionPolicy(boolean isBackupSetReadOnly, RetentionPolicySettings retentionPolicySettings, HttpServletRequest request, EditRetentionPolicyBean editRetentionPolicyBean)
	{
		if (retentionPolicySettings != null && request != null && editRetentionPolicyBean != null)
		{
			// Basic Retention Policy
			editRetentionPolicyBean.setRetentionType(retentionPolicySettings.getType());
			editRetentionPolicyBean.setUnit(retentionPolicySettings.getUnit());
			editRetentionPolicyBean.setPeriod(retentionPolicySettings.getPeriod());

			editRetentionPolicyBean.setUnitList(getUnitList(request));
			editRetentionPolicyBean.setDayList(getRetentionDayList(request));

			// Advanced Retention Policy
			editRetentionPolicyBean.setEditAdvancedPolicyBeanList(getEditAdvancedPolicyBeanList(isBackupSetReadOnly, retentionPolicySettings.getAdvancedRetentionPolicyList(), request));

			// The tab is read-only if either the backup set or the retention settings are locked.
			// Each advanced policy is combined the same way in getEditAdvancedPolicyBeanList.
			editRetentionPolicyBean.setReadOnly(isBackupSetReadOnly || retentionPolicySettings.isReadOnly());
		}
	}
	public static ArrayList<SelectOption> getUnitList(HttpServletRequest request)
	{
		ArrayList<SelectOption> unitList = new ArrayList<>();

		// The stored unit values are the literals "DAYS" and "JOBS".
		unitList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.simple.Days"), "DAYS"));
		unitList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.simple.Jobs"), "JOBS"));

		return unitList;
	}
	public static ArrayList<SelectOption> getRetentionDayList(HttpServletRequest request)
	{
		ArrayList<SelectOption> dayList = new ArrayList<>();

		// Choices are 1 to 10, then 14, 21 and 28, then 100 and 365, giving 15 options.
		// getDailyKeepList builds the same sequence.
		for (int i = 1; i < 11; i++)
		{
			dayList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		for (int i = 14; i <= 28; i += 7)
		{
			dayList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		dayList.add(new SelectOption(Integer.toString(100), Integer.toString(100)));
		dayList.add(new SelectOption(Integer.toString(365), Integer.toString(365)));

		return dayList;
	}
	private static ArrayList<SelectOption> getAdvancedPolicyTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> typeList = new ArrayList<>();

		// The stored values here must match the type strings tested in getAdvancedPolicyType and
		// in the get…Bean builders.
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Daily"), "DAILY"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Weekly"), "WEEKLY"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Monthly"), "MONTHLY"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Quarterly"), "QUARTERLY"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Yearly"), "YEARLY"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Custom"), "CUSTOM"));

		return typeList;
	}
	/**
	 * Maps a stored advanced-policy type to its localized label. An unrecognised type, including
	 * null, is returned unchanged.
	 */
	public static String getAdvancedPolicyType(String type, HttpServletRequest request)
	{
		if ("DAILY".equals(type))
		{
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Daily");
		}
		else if ("WEEKLY".equals(type))
		{
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Weekly");
		}
		else if ("MONTHLY".equals(type))
		{
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Monthly");
		}
		else if ("QUARTERLY".equals(type))
		{
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Quarterly");
		}
		else if ("YEARLY".equals(type))
		{
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Yearly");
		}
		else if ("CUSTOM".equals(type))
		{
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.Custom");
		}
		else
		{
			return type;
		}
	}
	public static ArrayList<EditAdvancedPolicyBean> getEditAdvancedPolicyBeanList(boolean isBackupSetReadOnly, ArrayList<AdvancedRetentionPolicy> advancedRetentionPolicyList, HttpServletRequest request)
	{
		ArrayList<EditAdvancedPolicyBean> editAdvancedPolicyBeanList = new ArrayList<>();

		// A null policy list or request gives an empty list, so callers always get a non-null
		// result.
		if (advancedRetentionPolicyList != null && request != null)
		{
			EditAdvancedPolicyBean editAdvancedPolicyBean = null;
			for (AdvancedRetentionPolicy advancedRetentionPolicy : advancedRetentionPolicyList)
			{
				// Each stored policy gives one form bean, in list order, with its ID, name and
				// type copied over.
				editAdvancedPolicyBean = new EditAdvancedPolicyBean(advancedRetentionPolicy.getID(),
					advancedRetentionPolicy.getName(),
					advancedRetentionPolicy.getType(),
					false,
					getAdvancedPolicyDailyBean(advancedRetentionPolicy),
					getAdvancedPolicyWeeklyBean(advancedRetentionPolicy),
					getAdvancedPolicyMonthlyBean(request, advancedRetentionPolicy),
					getAdvancedPolicyQuarterlyBean(request, advancedRetentionPolicy),
					getAdvancedPolicyYearlyBean(request, advancedRetentionPolicy),
					getAdvancedPolicyCustomBean(request, advancedRetentionPolicy),
					getAdvancedPolicyTypeList(request),
					isBackupSetReadOnly || advancedRetentionPolicy.isReadOnly());
				editAdvancedPolicyBeanList.add(editAdvancedPolicyBean);
			}
		}

		return editAdvancedPolicyBeanList;
	}
	private static EditAdvancedPolicyBean.DailyBean getAdvancedPolicyDailyBean(AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		EditAdvancedPolicyBean.DailyBean dailyBean;

		// Only the sub-bean that matches the policy's type is filled. The other five are
		// default-constructed, so each EditAdvancedPolicyBean always carries all six kinds.
		if (advancedRetentionPolicy != null && "DAILY".equals(advancedRetentionPolicy.getType()))
		{
			dailyBean = new EditAdvancedPolicyBean.DailyBean(advancedRetentionPolicy.getNumbersToKeep(),
				getDailyKeepList());
		}
		else
		{
			dailyBean = new EditAdvancedPolicyBean.DailyBean();
		}

		return dailyBean;
	}
	public static ArrayList<SelectOption> getDailyKeepList()
	{
		ArrayList<SelectOption> dailyKeepList = new ArrayList<>();

		// Same sequence as getRetentionDayList: 1 to 10, 14, 21, 28, 100 and 365.
		for (int i = 1; i <= 10; i++)
		{
			dailyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		for (int i = 14; i <= 28; i += 7)
		{
			dailyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		dailyKeepList.add(new SelectOption(Integer.toString(100), Integer.toString(100)));
		dailyKeepList.add(new SelectOption(Integer.toString(365), Integer.toString(365)));

		return dailyKeepList;
	}
	private static EditAdvancedPolicyBean.WeeklyBean getAdvancedPolicyWeeklyBean(AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		EditAdvancedPolicyBean.WeeklyBean weeklyBean;

		if (advancedRetentionPolicy != null && "WEEKLY".equals(advancedRetentionPolicy.getType()))
		{
			weeklyBean = new EditAdvancedPolicyBean.WeeklyBean(advancedRetentionPolicy.getNumbersToKeep(),
				advancedRetentionPolicy.isSun(),
				advancedRetentionPolicy.isMon(),
				advancedRetentionPolicy.isTue(),
				advancedRetentionPolicy.isWed(),
				advancedRetentionPolicy.isThu(),
				advancedRetentionPolicy.isFri(),
				advancedRetentionPolicy.isSat(),
				getWeeklyKeepList());
		}
		else
		{
			weeklyBean = new EditAdvancedPolicyBean.WeeklyBean();
		}

		return weeklyBean;
	}
	public static ArrayList<SelectOption> getWeeklyKeepList()
	{
		ArrayList<SelectOption> weeklyKeepList = new ArrayList<>();

		// Weekly keep choices are 1 to 4, then 8, 12, 16, 20 and 24, giving 9 options.
		for (int i = 1; i <= 4; i++)
		{
			weeklyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		for (int i = 8; i <= 24; i += 4)
		{
			weeklyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return weeklyKeepList;
	}
	private static EditAdvancedPolicyBean.MonthlyBean getAdvancedPolicyMonthlyBean(HttpServletRequest request, AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		EditAdvancedPolicyBean.MonthlyBean monthlyBean;

		// Monthly and quarterly need the request for localized week and day labels. Without one,
		// an empty bean is returned even for a matching type.
		if (request != null && advancedRetentionPolicy != null && "MONTHLY".equals(advancedRetentionPolicy.getType()))
		{
			monthlyBean = new EditAdvancedPolicyBean.MonthlyBean(advancedRetentionPolicy.getNumbersToKeep(),
				advancedRetentionPolicy.getDateType(),
				advancedRetentionPolicy.getDay(),
				advancedRetentionPolicy.getWeek(),
				getMonthlyKeepList(),
				getExactDayList(),
				getWeekList(request),
				getWeekOfDayList(request));
		}
		else
		{
			monthlyBean = new EditAdvancedPolicyBean.MonthlyBean();
		}

		return monthlyBean;
	}
	public static ArrayList<SelectOption> getExactDayList()
	{
		ArrayList<SelectOption> exactDayList = new ArrayList<>();

		// This exact-day list is 1 to 31 with no "Last" entry.
		for (int i = 1; i <= 31; i++)
		{
			exactDayList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return exactDayList;
	}
	public static ArrayList<SelectOption> getWeekList(HttpServletRequest request)
	{
		ArrayList<SelectOption> weekList = new ArrayList<>();

		// "Last" is stored as week 5, after the first to fourth weeks (1 to 4).
		weekList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.First"), Integer.toString(1)));
		weekList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Second"), Integer.toString(2)));
		weekList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Third"), Integer.toString(3)));
		weekList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Fourth"), Integer.toString(4)));
		weekList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Last"), Integer.toString(5)));

		return weekList;
	}
	public static ArrayList<SelectOption> getWeekOfDayList(HttpServletRequest request)
	{
		ArrayList<SelectOption> weekOfDayList = new ArrayList<>();

		// Day codes are 1 for Sunday through 7 for Saturday, then 8 for weekday and 9 for weekend.
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Sunday"), Integer.toString(1)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Monday"), Integer.toString(2)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Tuesday"), Integer.toString(3)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Wednesday"), Integer.toString(4)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Thursday"), Integer.toString(5)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Friday"), Integer.toString(6)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Saturday"), Integer.toString(7)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Weekday"), Integer.toString(8)));
		weekOfDayList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Weekend"), Integer.toString(9)));

		return weekOfDayList;
	}
	public static ArrayList<SelectOption> getMonthlyKeepList()
	{
		ArrayList<SelectOption> monthlyKeepList = new ArrayList<>();

		// Monthly keep choices are 1 to 12, then 24 to 120 in steps of 12, giving 21 options.
		for (int i = 1; i <= 12; i++)
		{
			monthlyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		for (int i = 24; i <= 120; i += 12)
		{
			monthlyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return monthlyKeepList;
	}
	private static EditAdvancedPolicyBean.QuarterlyBean getAdvancedPolicyQuarterlyBean(HttpServletRequest request, AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		EditAdvancedPolicyBean.QuarterlyBean quarterlyBean;

		if (request != null && advancedRetentionPolicy != null && "QUARTERLY".equals(advancedRetentionPolicy.getType()))
		{
			quarterlyBean = new EditAdvancedPolicyBean.QuarterlyBean(advancedRetentionPolicy.getNumbersToKeep(),
				advancedRetentionPolicy.getDateType(),
				advancedRetentionPolicy.getDay(),
				advancedRetentionPolicy.getWeek(),
				advancedRetentionPolicy.getMonth(),
				getQuarterlyKeepList(),
				getExactDayList(),
				getWeekList(request),
				getWeekOfDayList(request),
				getQuarterlyMonthList(request));
		}
		else
		{
			quarterlyBean = new EditAdvancedPolicyBean.QuarterlyBean();
		}

		return quarterlyBean;
	}
    /**
     * Values 1 to 3 only, each paired with a localized label.
     */
    public static ArrayList<SelectOption> getQuarterlyMonthList(HttpServletRequest request)
    {
        ArrayList<SelectOption> quarterlyMonthList = new ArrayList<SelectOption>();
        quarterlyMonthList.add(new SelectOption(MessageBundle.getRequestMessage(request,
                "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.1stQuarter"),
                Integer.toString(1)));
        quarterlyMonthList.add(new SelectOption(MessageBundle.getRequestMessage(request,
                "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.2nQuarter"),
                Integer.toString(2)));
        quarterlyMonthList.add(new SelectOption(MessageBundle.getRequestMessage(request,
                "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.3rdQuarter"),
                Integer.toString(3)));

        return quarterlyMonthList;
    }
    /**
     * Options 1 to 8 in steps of one, then 12 to 40 in steps of four (12, 16, ..., 40), giving 16
     * options in all. Option label and value are the same number.
     */
    public static ArrayList<SelectOption> getQuarterlyKeepList()
    {
        ArrayList<SelectOption> quarterlyKeepList = new ArrayList<SelectOption>();
        for (int i = 1; i <= 8; i++)
        {
            quarterlyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }
        for (int j = 12; j <= 40; j += 4)
        {
            quarterlyKeepList.add(new SelectOption(Integer.toString(j), Integer.toString(j)));
        }

        return quarterlyKeepList;
    }
    /**
     * Always returns a bean, never null. A null request or policy, or a policy whose type is not
     * exactly "YEARLY", yields an empty YearlyBean, so callers need no null check.
     */
    private static EditAdvancedPolicyBean.YearlyBean getAdvancedPolicyYearlyBean(HttpServletRequest request,
                                                                                 AdvancedRetentionPolicy arp)
    {
        if (request == null || arp == null || !"YEARLY".equals(arp.getType()))
        {
            return new EditAdvancedPolicyBean.YearlyBean();
        }

        EditAdvancedPolicyBean.YearlyBean bean = new EditAdvancedPolicyBean.YearlyBean(arp.getNumbersToKeep(),
                                                                                       arp.getDateType(),
                                                                                       getYearlyDateType(arp.getDateType()),
                                                                                       arp.getDay(),
                                                                                       arp.getWeek(),
                                                                                       arp.getMonth(),
                                                                                       getYearlyKeepList(),
                                                                                       getMonthList(request),
                                                                                       getExactDayList(),
                                                                                       getWeekList(request),
                                                                                       getWeekOfDayList(request),
                                                                                       getYearlyWeekOfDayList(request),
                                                                                       getYearlyWeekList(request));
        return bean;
    }
    /**
     * Folds "EXACT" and "WEEK_OF_MONTH" into one combined value "EXACT_OR_WEEK_OF_MONTH", so one
     * form choice covers both. Any other type passes through unchanged, and null or "" gives "".
     * For example, "WEEK_OF_MONTH" becomes "EXACT_OR_WEEK_OF_MONTH".
     */
    private static String getYearlyDateType(String type)
    {
        if (type == null || "".equals(type))
        {
            return "";
        }

        return "EXACT".equals(type) || "WEEK_OF_MONTH".equals(type) ? "EXACT_OR_WEEK_OF_MONTH" : type;
    }
    /**
     * Day values run 1 for Sunday to 7 for Saturday, the same numbering as java.util.Calendar's
     * DAY_OF_WEEK constants.
     */
    public static ArrayList<SelectOption> getYearlyWeekOfDayList(HttpServletRequest request)
    {
        ArrayList<SelectOption> weekOfDayList = new ArrayList<SelectOption>();
        weekOfDayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Sunday"),
                                                Integer.toString(1)));
        weekOfDayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Monday"),
                Integer.toString(2)));
        weekOfDayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Tuesday"),
                Integer.toString(3)));
        weekOfDayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Wednesday"),
                Integer.toString(4)));
        weekOfDayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Thursday"),
                Integer.toString(5)));
        weekOfDayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Friday"),
                Integer.toString(6)));
        weekOfDayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Saturday"),
                Integer.toString(7)));

        return weekOfDayList;
    }
    /**
     * Weeks 1 to 53 each get a numbered label. Value 54 is reserved for the "last week" entry, so
     * 54 options are returned.
     */
    public static ArrayList<SelectOption> getYearlyWeekList(HttpServletRequest request)
    {
        ArrayList<SelectOption> weekList = new ArrayList<SelectOption>();
        for (int i = 1; i <= 53; i++)
        {
            weekList.add(new SelectOption(MessageBundle.getRequestMessage(request,
                                                                          "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.Week")
                                                      + " "
                                                      + Integer.toString(i),
                                          Integer.toString(i)));
        }
        weekList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.LastWeek"),
                Integer.toString(54)));

        return weekList;
    }
    /**
     * Options 1 to 10, then 15, 20, 25 and 30, giving 14 options. Label and value are identical.
     */
    public static ArrayList<SelectOption> getYearlyKeepList()
    {
        ArrayList<SelectOption> yearlyKeepList = new ArrayList<SelectOption>();
        for (int i = 1; i <= 10; i++)
        {
            yearlyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }
        for (int j = 15; j <= 30; j += 5)
        {
            yearlyKeepList.add(new SelectOption(Integer.toString(j), Integer.toString(j)));
        }

        return yearlyKeepList;
    }
    /**
     * Same contract as the yearly builder: anything other than a "CUSTOM" policy, or a null
     * request, gives an empty CustomBean instead of null.
     */
    private static EditAdvancedPolicyBean.CustomBean getAdvancedPolicyCustomBean(HttpServletRequest request,
                                                                                 AdvancedRetentionPolicy arp)
    {
        if (request == null || arp == null || !"CUSTOM".equals(arp.getType()))
        {
            return new EditAdvancedPolicyBean.CustomBean();
        }

        EditAdvancedPolicyBean.CustomBean bean = new EditAdvancedPolicyBean.CustomBean(arp.getDateType(),
                                                                                       getYearlyDateType(arp.getDateType()),
                                                                                       arp.getDay(),
                                                                                       arp.getWeek(),
                                                                                       arp.getMonth(),
                                                                                       arp.getYear(),
                                                                                       getMonthList(request),
                                                                                       getExactDayList(),
                                                                                       getWeekList(request),
                                                                                       getWeekOfDayList(request),
                                                                                       getYearlyWeekOfDayList(request),
                                                                                       getYearlyWeekList(request),
                                                                                       getYearList());

        return bean;
    }
    public static ArrayList<SelectOption> getYearList()
    {
        // The range is rebuilt on each call from the current calendar year in the default time
        // zone. It runs from last year through 100 years ahead, which is 102 options.
        int currentYear = Calendar.getInstance()
                                  .get(Calendar.YEAR);
        ArrayList<SelectOption> yearList = new ArrayList<SelectOption>();
        for (int i = currentYear - 1; i <= currentYear + 100; i++)
        {
            yearList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }

        return yearList;
    }
    /**
     * Creates the commands bean if the backup set bean has none. Its applied modules are reset to
     * an empty set on every call, before the lists are filled.
     */
    private static void editCommands(BackupSet backupSet, EditBackupSetBean bean)
    {
        if (backupSet == null || bean == null)
        {
            return;
        }

        EditCommandsBean commands = bean.getCommands();
        if (commands == null)
        {
            commands = new EditCommandsBean();
            bean.setCommands(commands);
        }

        // default applied to nobody
        commands.setAppliedModules(new AppliedModulesBean());

        editCommands(backupSet.isReadOnly(),
                     backupSet.getPreCommandList(),
                     backupSet.getPostCommandList(),
                     commands);
    }
    /**
     * The whole command group is read-only if the backup set or any single pre or post command is
     * read-only. If either list or the bean is null, nothing is touched, so any earlier read-only
     * flag and command lists stay as they were.
     */
    public static void editCommands(boolean isBackupSetReadOnly,
                                    ArrayList<Command> preCommandList,
                                    ArrayList<Command> postCommandList,
                                    EditCommandsBean bean)
    {
        if (preCommandList == null || postCommandList == null || bean == null)
        {
            return;
        }

        bean.setReadOnly(isBackupSetReadOnly
                         || isCommandReadOnly(preCommandList)
                         || isCommandReadOnly(postCommandList));
        listCommands(isBackupSetReadOnly, "pre", preCommandList, bean);
        listCommands(isBackupSetReadOnly, "post", postCommandList, bean);
    }
    /**
     * A null or empty list counts as not read-only. The loop stops at the first read-only command.
     */
    private static boolean isCommandReadOnly(ArrayList<Command> commandList)
    {
        if (commandList == null)
        {
            return false;
        }

        for (Iterator<Command> i = commandList.iterator(); i.hasNext();)
        {
            Command command = i.next();
            if (command.isReadOnly())
            {
                return true;
            }
        }

        return false;
    }
    /**
     * Only "pre" and "post" are recognised. Any other type string is ignored without error and
     * leaves the bean unchanged.
     */
    private static void listCommands(boolean isBackupSetReadOnly,
                                     String type,
                                     ArrayList<Command> commandList,
                                     EditCommandsBean bean)
    {
        if (type == null || commandList == null || bean == null)
        {
            return;
        }

        if ("pre".equals(type))
        {
            bean.setEditPreCommandBeanList(getEditCommandBeanList(isBackupSetReadOnly,
                                                                  commandList,
                                                                  type));
        }
        else if ("post".equals(type))
        {
            bean.setEditPostCommandBeanList(getEditCommandBeanList(isBackupSetReadOnly,
                                                                   commandList,
                                                                   type));
        }
    }
    /**
     * Never returns null: null inputs give an empty list. Each entry is read-only when the backup
     * set is read-only or the command itself is. The type string is copied into every entry.
     */
    public static ArrayList<EditCommandBean> getEditCommandBeanList(boolean isBackupSetReadOnly,
                                                                    ArrayList<Command> commandList,
                                                                    String type)
    {
        ArrayList<EditCommandBean> editCommandBeanList = new ArrayList<EditCommandBean>();

        if (commandList == null || type == null)
        {
            return editCommandBeanList;
        }

        for (Iterator<Command> i = commandList.iterator(); i.hasNext();)
        {
            Command command = i.next();

            editCommandBeanList.add(new EditCommandBean(command.getID(),
                                                        command.getName(),
                                                        command.getWorkingDir(),
                                                        command.getCommand(),
                                                        type,
                                                        isBackupSetReadOnly
                                                        || command.isReadOnly()));
        }

        return editCommandBeanList;
    }
    /**
     * A backup set without reminder settings leaves the bean untouched, and no reminder bean is
     * created. The two true arguments mark the logout computer name as read-only and as being for
     * the logout name reminder.
     */
    private static void editReminder(BackupSet backupSet, EditBackupSetBean bean)
    {
        if (backupSet == null || bean == null)
        {
            return;
        }

        ReminderSettings reminderSettings = backupSet.getReminderSettings();
        if (reminderSettings == null)
        {
            return;
        }

        EditReminderBean reminder = bean.getReminder();
        if (reminder == null)
        {
            reminder = new EditReminderBean();
            bean.setReminder(reminder);
        }

        // default applied to nobody
        reminder.setAppliedModules(new AppliedModulesBean());

        editReminder(backupSet.isReadOnly(),
                     true,
                     true,
                     reminderSettings,
                     reminder);
    }
    public static void editReminder(boolean isBackupSetReadOnly,
                                    boolean isLogoutNameReminderReadOnly,
                                    boolean isForLogoutNameReminder,
                                    ReminderSettings reminderSettings,
                                    EditReminderBean bean)
    {
        if (reminderSettings == null || bean == null)
        {
            return;
        }

        // The reminder is read-only when either the backup set or the reminder settings are.
        bean.setReadOnly(isBackupSetReadOnly
                         || reminderSettings.isReadOnly());

        editLogoutReminder(isLogoutNameReminderReadOnly, isForLogoutNameReminder, reminderSettings, bean);
    }
    private static void editLogoutReminder(boolean isLogoutNameReminderReadOnly,
                                           boolean isForLogoutNameReminder,
                                           ReminderSettings reminderSettings,
                                           EditReminderBean bean)
    {
        if (reminderSettings == null || bean == null)
        {
            return;
        }

        // A fresh logout reminder bean is built on each call and replaces any previous one
        // entirely.
        EditReminderBean.LogoutReminderBean logoutReminder = new EditReminderBean.LogoutReminderBean();

        logoutReminder.setEnable(reminderSettings.isLogoutBackupReminderEnabled());

        logoutReminder.setComputerName(new EditBackupSetBean.ComputerNameBean(reminderSettings.getLogoutBackupReminderComputerName(),
                                                                              isLogoutNameReminderReadOnly,
                                                                              isForLogoutNameReminder));

        bean.setLogoutReminder(logoutReminder);
    }
    /**
     * Missing bandwidth control settings leave the bean untouched, and no bandwidth bean is
     * created. When settings exist, applied modules are reset to empty before the rest is filled.
     */
    private static void editBandwidthControls(BackupSet backupSet,
                                              HttpServletRequest request,
                                              EditBackupSetBean bean)
    {
        if (backupSet == null || request == null || bean == null)
        {
            return;
        }

        BandwidthControlSettings bandwidthControlSettings = backupSet.getBandwidthControlSettings();
        if (bandwidthControlSettings == null)
        {
            return;
        }

        EditBandwidthControlsBean bandwidthControls = bean.getBandwidthControls();
        if (bandwidthControls == null)
        {
            bandwidthControls = new EditBandwidthControlsBean();
            bean.setBandwidthControls(bandwidthControls);
        }

        // default applied to nobody
        bandwidthControls.setAppliedModules(new AppliedModulesBean());

        editBandwidthControls(backupSet.isReadOnly(),
                              bandwidthControlSettings,
                              request,
                              bandwidthControls);
    }
    /**
     * A null request returns early as well, because the labels for units and weekdays are resolved
     * from it. The group read-only flag covers only the backup set and the settings; individual
     * controls carry their own flags.
     */
    public static void editBandwidthControls(boolean isBackupSetReadOnly,
                                             BandwidthControlSettings bandwidthControlSettings,
                                             HttpServletRequest request,
                                             EditBandwidthControlsBean bean)
    {
        if (bandwidthControlSettings == null || request == null || bean == null)
        {
            return;
        }

        bean.setEnable(bandwidthControlSettings.isEnabled());

        bean.setMode(bandwidthControlSettings.getMode());

        bean.setEditBandwidthControlBeanList(getEditBandwidthControlBeanList(isBackupSetReadOnly,
                                                                             bandwidthControlSettings.getBandwidthControlList(),
                                                                             request));

        bean.setReadOnly(isBackupSetReadOnly
                         || bandwidthControlSettings.isReadOnly());
    }
    /**
     * Never returns null. Each control's rate is split into a truncated number and a K, M or G
     * unit. Start and end times each become their own time bean with fresh option lists.
     */
    public static ArrayList<EditBandwidthControlBean> getEditBandwidthControlBeanList(boolean isBackupSetReadOnly,
                                                                                      ArrayList<BandwidthControl> bandwidthControlList,
                                                                                      HttpServletRequest request)
    {
        ArrayList<EditBandwidthControlBean> editBandwidthControlBeanList = new ArrayList<EditBandwidthControlBean>();
        if (bandwidthControlList == null || request == null)
        {
            return editBandwidthControlBeanList;
        }

        for (Iterator<BandwidthControl> i = bandwidthControlList.iterator(); i.hasNext();)
        {
            BandwidthControl bandwidthControl = i.next();
            editBandwidthControlBeanList.add(new EditBandwidthControlBean(bandwidthControl.getID(),
                                                                          bandwidthControl.getName(),
                                                                          getBandwidthControlType(bandwidthControl,
                                                                                                  request),
                                                                          getMaxTransfer(bandwidthControl.getMaxTransferRateInBitsPerSec()),
                                                                          getMaxTransferUnit(bandwidthControl.getMaxTransferRateInBitsPerSec()),
                                                                          getTimeBean(bandwidthControl.getStartDay(),
                                                                                      bandwidthControl.getStartHour(),
                                                                                      bandwidthControl.getStartMinute(),
                                                                                      request),
                                                                          getTimeBean(bandwidthControl.getEndDay(),
                                                                                      bandwidthControl.getEndHour(),
                                                                                      bandwidthControl.getEndMinute(),
                                                                                      request),
                                                                          getMaxTransferUnitList(request),
                                                                          isBackupSetReadOnly
                                                                          || bandwidthControl.isReadOnly()));
        }

        return editBandwidthControlBeanList;
    }
    /**
     * "always" means all six start and end fields (day, hour, minute) are zero. Any single
     * non-zero field makes the control "only", i.e. limited to a time window. A null control or
     * request gives "".
     */
    private static String getBandwidthControlType(BandwidthControl bandwidthControl,
                                                  HttpServletRequest request)
    {
        if (bandwidthControl == null || request == null)
        {
            return "";
        }
        else if (bandwidthControl.getStartDay() == 0
                 && bandwidthControl.getStartHour() == 0 && bandwidthControl.getStartMinute() == 0
                 && bandwidthControl.getEndDay() == 0
                 && bandwidthControl.getEndHour() == 0 && bandwidthControl.getEndMinute() == 0)
        {
            return "always";
        }
        else
        {
            return "only";
        }
    }
    /**
     * Scales a rate in bits per second by binary steps: 2^30 for G, 2^20 for M, otherwise 1024 for
     * K. Integer division truncates, so 1,572,864 (1.5 x 2^20) gives 1 M, and any rate below 1024
     * gives 0 K. The thresholds must stay identical to those in getMaxTransferUnit, or the number
     * and its unit will disagree.
     */
    private static long getMaxTransfer(long maxTransferRateInBitsPerSecond)
    {
        if (maxTransferRateInBitsPerSecond >= 1073741824L)
        {
            return maxTransferRateInBitsPerSecond
                   / 1073741824L;
        }
        else if (maxTransferRateInBitsPerSecond >= 1048576L)
        {
            return maxTransferRateInBitsPerSecond
                   / 1048576L;
        }
        else
        {
            return maxTransferRateInBitsPerSecond
                   / 1024L;
        }
    }
    /**
     * Picks the unit for the same rate using the same thresholds as getMaxTransfer. The letters
     * returned must match the option values in getMaxTransferUnitList so the select can preselect
     * them.
     */
    private static String getMaxTransferUnit(long maxTransferRateInBitsPerSecond)
    {
        if (maxTransferRateInBitsPerSecond >= 1073741824L)
        {
            return "G";
        }
        else if (maxTransferRateInBitsPerSecond >= 1048576L)
        {
            return "M";
        }
        else
        {
            return "K";
        }
    }
    /**
     * Without a request, the time bean is left empty, because its weekday labels cannot be
     * localized.
     */
    private static EditBandwidthControlBean.TimeBean getTimeBean(int day, int hour, int minute,
                                                                 HttpServletRequest request)
    {
        if (request == null)
        {
            return new EditBandwidthControlBean.TimeBean();
        }

        return new EditBandwidthControlBean.TimeBean(day,
                                                     hour,
                                                     minute,
                                                     getWeekdayList(request),
                                                     getHourList(),
                                                     getMinuteList());
    }
    /**
     * Same 1 (Sunday) to 7 (Saturday) numbering as getYearlyWeekOfDayList. Stored day values are
     * matched against these option values.
     */
    public static ArrayList<SelectOption> getWeekdayList(HttpServletRequest request)
    {
        ArrayList<SelectOption> weekdayList = new ArrayList<SelectOption>();
        weekdayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Sunday"),
                                                Integer.toString(1)));
        weekdayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Monday"),
                                                Integer.toString(2)));
        weekdayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Tuesday"),
                                                Integer.toString(3)));
        weekdayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Wednesday"),
                                                Integer.toString(4)));
        weekdayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Thursday"),
                                                Integer.toString(5)));
        weekdayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Friday"),
                                                Integer.toString(6)));
        weekdayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Saturday"),
                                                Integer.toString(7)));

        return weekdayList;
    }
    /**
     * The option values "K", "M" and "G" are exactly the strings getMaxTransferUnit returns.
     */
    public static ArrayList<SelectOption> getMaxTransferUnitList(HttpServletRequest request)
    {
        ArrayList<SelectOption> maxTransferUnitList = new ArrayList<SelectOption>();

        maxTransferUnitList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.bandwidthControl.KB"),
                                                "K"));
        maxTransferUnitList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.bandwidthControl.MB"),
                                                "M"));
        maxTransferUnitList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.bandwidthControl.GB"),
                                                "G"));

        return maxTransferUnitList;
    }
    /**
     * Creates the allowed IP bean if needed. Its applied modules are reset to empty on every call.
     */
    private static void editAllowedIPs(BackupSet backupSet, EditBackupSetBean bean)
    {
        if (backupSet == null || bean == null)
        {
            return;
        }

        EditAllowedIPsBean allowedIPs = bean.getAllowedIPs();
        if (allowedIPs == null)
        {
            allowedIPs = new EditAllowedIPsBean();
            bean.setAllowedIPs(allowedIPs);
        }

        // default applied to nobody
        allowedIPs.setAppliedModules(new AppliedModulesBean());

        editAllowedIPs(backupSet.isReadOnly(),
                       backupSet.getAllowedIPList(),
                       allowedIPs);
    }
    /**
     * A null IP list leaves the bean unchanged. Otherwise the group is read-only when the backup
     * set or any single entry is read-only.
     */
    public static void editAllowedIPs(boolean isBackupSetReadOnly,
                                      ArrayList<AllowedIP> allowedIPList,
                                      EditAllowedIPsBean bean)
    {
        if (allowedIPList == null || bean == null)
        {
            return;
        }

        bean.setReadOnly(isBackupSetReadOnly
                         || isAllowedIPReadOnly(allowedIPList));
        bean.setEditAllowedIPBeanList(getEditAllowedIPBeanList(isBackupSetReadOnly, allowedIPList));
    }
    /**
     * A null or empty list counts as not read-only. The loop stops at the first read-only entry.
     */
    private static boolean isAllowedIPReadOnly(ArrayList<AllowedIP> allowedIPList)
    {
        if (allowedIPList == null)
        {
            return false;
        }

        for (Iterator<AllowedIP> i = allowedIPList.iterator(); i.hasNext();)
        {
            AllowedIP allowedIP = i.next();
            if (allowedIP.isReadOnly())
            {
                return true;
            }
        }

        return false;
    }
    /**
     * Never returns null. Each entry keeps its start and end IP as given and is read-only if the
     * backup set or the entry is.
     */
    public static ArrayList<EditAllowedIPBean> getEditAllowedIPBeanList(boolean isBackupSetReadOnly,
                                                                         ArrayList<AllowedIP> allowedIPList)
    {
        ArrayList<EditAllowedIPBean> editAllowedIPBeanList = new ArrayList<EditAllowedIPBean>();
        if (allowedIPList == null)
        {
            return editAllowedIPBeanList;
        }

        for (Iterator<AllowedIP> i = allowedIPList.iterator(); i.hasNext();)
        {
            AllowedIP allowedIP = i.next();
            editAllowedIPBeanList.add(new EditAllowedIPBean(allowedIP.getID(),
                                                            allowedIP.getStartIP(),
                                                            allowedIP.getEndIP(),
                                                            isBackupSetReadOnly
                                                            || allowedIP.isReadOnly()));
        }

        return editAllowedIPBeanList;
    }
    /**
     * A null request skips the whole section, including the parts that do not use it. The
     * sub-sections are filled in the order shown, each creating its own bean when missing.
     */
    private static void editOthers(BackupSet backupSet, HttpServletRequest request,
                                   EditBackupSetBean bean)
    {
        if (backupSet == null || request == null || bean == null)
        {
            return;
        }

        EditOthersBean others = bean.getOthers();
        if (others == null)
        {
            others = new EditOthersBean();
            bean.setOthers(others);
        }

        others.setBackupSetType(backupSet.getType());

        editTempDir(backupSet, others);

        editFollowLink(backupSet, others);

        editVolumeShadowCopy(backupSet, others);

        editFilePermissions(backupSet, others);

        editCompressions(backupSet, request, others);

        editEncryption(backupSet.getEncryptionSettings(), request, others);

        editArchivedLogDeletion(backupSet, others);
    }
    /**
     * The temp directory path comes from the backup set's working directory. The remove-temp
     * option is hidden only for the "ShadowProtect Bare Metal" backup set type.
     */
    private static void editTempDir(BackupSet backupSet, EditOthersBean bean)
    {
        if (backupSet == null || bean == null)
        {
            return;
        }

        EditOthersBean.TempDirBean tempDir = bean.getTempDir();
        if (tempDir == null)
        {
            tempDir = new EditOthersBean.TempDirBean();
            bean.setTempDir(tempDir);
        }

        // default applied to nobody
        tempDir.setAppliedModules(new AppliedModulesBean());

        tempDir.setPath(backupSet.getWorkingDir());
        tempDir.setRemove(backupSet.isDeleteTempFile());
        tempDir.setShowRemoveTemp(!"ShadowProtect Bare Metal".equals(backupSet.getType()));
    }
    private static void editFollowLink(BackupSet backupSet, EditOthersBean bean)
    {
        if (backupSet == null || bean == null)
        {
            return;
        }

        EditOthersBean.FollowLinkBean followLink = bean.getFollowLink();
        if (followLink == null)
        {
            followLink = new EditOthersBean.FollowLinkBean();
            bean.setFollowLinkBean(followLink);
        }

        // Mode and applied module are reset on every call, before the value is read.
        followLink.setMode("");

        followLink.setAppliedModule(new AppliedModuleBean());

        followLink.setEnable(backupSet.isFollowLink());

        // With no follow-link Value, the read-only flag is left as it was, not cleared, while the
        // enable flag has already been set.
        Value followLinkValue = backupSet.getFollowLinkValue();
        if (followLinkValue == null)
        {
            return;
        }

        followLink.setReadOnly(backupSet.isReadOnly()
                               || followLinkValue.isReadOnly());
    }
    private static void editVolumeShadowCopy(BackupSet backupSet, EditOthersBean bean)
    {
        if (backupSet == null || bean == null)
        {
            return;
        }

        EditOthersBean.VolumeShadowCopyBean volumeShadowCopy = bean.getVolumeShadowCopy();
        if (volumeShadowCopy == null)
        {
            volumeShadowCopy = new EditOthersBean.VolumeShadowCopyBean();
            bean.setVolumeShadowCopy(volumeShadowCopy);
        }

        // Mode and applied module are reset on every call, before the value is read.
        volumeShadowCopy.setMode("");

        volumeShadowCopy.setAppliedModule(new AppliedModuleBean());

        volumeShadowCopy.setEnable(backupSet.isShadowCopyEnabled());

        // With no shadow copy Value, the read-only flag is left unchanged, while the enable flag
        // has already been set.
        Value volumeShadowCopyValue = backupSet.getShadowCopyEnabledValue();
        if (volumeShadowCopyValue == null)
        {
            return;
        }

        volumeShadowCopy.setReadOnly(backupSet.isReadOnly()
                                     || volumeShadowCopyValue.isReadOnly());
    }
    private static void editFilePermissions(BackupSet backupSet, EditOthersBean bean)
    {
        if (backupSet == null || bean == null)
        {
            return;
        }

        EditOthersBean.FilePermissionsBean filePermissions = bean.getFilePermissions();
        if (filePermissions == null)
        {
            filePermissions = new EditOthersBean.FilePermissionsBean();
            bean.setFilePermissions(filePermissions);
        }

        // Mode and applied module are reset on every call, before the value is read.
        filePermissions.setMode("");

        filePermissions.setAppliedModule(new AppliedModuleBean());

        filePermissions.setEnable(backupSet.isUploadPermission());

        // With no upload permission Value, the read-only flag keeps its previous state, while the
        // enable flag has already been set.
        Value uploadPermissionValue = backupSet.getUploadPermissionValue();
        if (uploadPermissionValue == null)
        {
            return;
        }

        filePermissions.setReadOnly(backupSet.isReadOnly()
                                    || uploadPermissionValue.isReadOnly());
    }
	// compressions tab backup sets/restore sets [begin]

	private static void editCompressions( BackupSet bSet, HttpServletRequest req, EditOthersBean editOthersBean )
	{
		if (bSet == null ||
			 req == null ||
			 editOthersBean == null)
		{
			return;
		}

		EditOthersBean.CompressionsBean compression = editOthersBean.getCompressions();

		if (compression == null)
		{
			compression = new EditOthersBean.CompressionsBean();
			editOthersBean.setCompressions(compression);
		}

		// Applied modules are reset on every call, while a bean that already exists is reused.
		compression.setAppliedModules(new AppliedModulesBean());
		compression.setType(bSet.getCompressType());
		compression.setTypeList(getCompressionTypeList(req));

		Value compressionValue = bSet.getCompressTypeValue();

		// Without a Value, the read-only flag keeps whatever it had before.
		if (compressionValue == null)
		{
			return;
		}
		compression.setReadOnly(bSet.isReadOnly() || compressionValue.isReadOnly());
	}
	public static ArrayList<SelectOption> getCompressionTypeList(HttpServletRequest req)
	{
		ArrayList<SelectOption> typesList = new ArrayList<SelectOption>();

		// The No option carries an empty value, unlike the Normal and Fast options.
		SelectOption option = new SelectOption(MessageBundle.getRequestMessage(req, "jsp.obs.access.user.backupSets.others.compressions.type.No"),
															"");
		typesList.add(option);
		option = new SelectOption((MessageBundle.getRequestMessage(req, "jsp.obs.access.user.backupSets.others.compressions.type.Normal")),
									"GzipDefaultCompression");
		typesList.add(option);
		option = new SelectOption((MessageBundle.getRequestMessage(req, "jsp.obs.access.user.backupSets.others.compressions.type.Fast")),
				                   "GzipBestSpeedCompression");
		typesList.add(option);

		return typesList;
	}
	// compressions tab backupsets/restoresets [end]


	// encryption tab backup sets [begin]
	public static void editEncryption( EncryptionSettings encryptionSettings, HttpServletRequest req, EditOthersBean editOthersBean )
	{
		if (req == null || editOthersBean == null)
		{
			return;
		}

		// A fresh bean replaces any earlier one on every call, so null settings leave an
		// encryption bean with none of the fields below set.
		EditOthersBean.EncryptionBean encrytionBean = new EditOthersBean.EncryptionBean();
		editOthersBean.setEncryption( encrytionBean );

		if ( encryptionSettings == null)
		{
			return;
		}

		// Encryption counts as enabled only when both mode and algorithm are non-empty.
		encrytionBean.setEnable( ! "".equals( encryptionSettings.getMode()) &&
				                  ! "".equals( encryptionSettings.getAlgorithm()) );
		encrytionBean.setKey(encryptionSettings.getKey());
		encrytionBean.setAlgorithm(encryptionSettings.getAlgorithm());
		encrytionBean.setMethod(encryptionSettings.getMode());
		encrytionBean.setLength(Integer.toString( encryptionSettings.getKeyLength()));
		encrytionBean.setTypeList(getEncryptionTypeList( req ));
		encrytionBean.setAlgorithmList( getEncryptionAlgorithmList( req ) );
	}
	public static ArrayList<SelectOption> getEncryptionTypeList( HttpServletRequest req )
	{
		ArrayList<SelectOption> typesList = new ArrayList<SelectOption>();

		SelectOption option = new SelectOption(MessageBundle.getRequestMessage( req, "jsp.obs.access.user.backupSets.others.encryption.encryptionType.Default") ,
								              "DEFAULT" );

		typesList.add( option );

		option = new SelectOption( MessageBundle.getRequestMessage( req, "jsp.obs.access.user.backupSets.others.encryption.encryptionType.Custom" ),
								   "CUSTOM" );
		typesList.add(option);
		return typesList;
	}
	public static ArrayList<SelectOption> getEncryptionAlgorithmList(HttpServletRequest req)
	{
		ArrayList<SelectOption> algoOptions = new ArrayList<SelectOption>();

		SelectOption option = new SelectOption(MessageBundle.getRequestMessage(req, "jsp.obs.access.user.backupSets.others.encryption.algorithm.Twofish"),
																"Twofish");

		algoOptions.add(option);

		option = new SelectOption(MessageBundle.getRequestMessage(req, "jsp.obs.access.user.backupSets.others.encryption.algorithm.DES"),
															"DESede");

		algoOptions.add(option);

		option = new SelectOption(MessageBundle.getRequestMessage(req, "jsp.obs.access.user.backupSets.others.encryption.algorithm.AES"),
															"AES");

		algoOptions.add(option);

		return algoOptions;
	}
	// encryption tab backupsets/restoresets [end]

	// archivelogdeletion tab backupsets/restoresets [begin]

	private static void editArchivedLogDeletion( BackupSet bSet, EditOthersBean editOthersBean )
	{
		if (bSet == null || editOthersBean == null)
		{
			return;
		}

		ArchivedLogDeletionBean archivedLogDeletionBean = editOthersBean.getArchivedLogDeletion();

		if (archivedLogDeletionBean == null)
		{
			archivedLogDeletionBean = new ArchivedLogDeletionBean();
			editOthersBean.setArchivedLogDeletion(archivedLogDeletionBean);
		}

		archivedLogDeletionBean.setMode("");
		archivedLogDeletionBean.setAppliedModule(new AppliedModuleBean());

		// Deletion is enabled exactly when the retention days are above 0. Zero or negative days
		// turn it off.
		if ( bSet.getLogRetentionDays() > 0)
		{
		  archivedLogDeletionBean.setEnable(true);
		}
		else
		{
		  archivedLogDeletionBean.setEnable(false);
		}

		archivedLogDeletionBean.setDays(bSet.getLogRetentionDays());
		archivedLogDeletionBean.setDayList(getArchivedLogDeletionDayList());

		// Without a Value, the read-only flag keeps whatever it had before.
		Value lrdValue = bSet.getLogRetentionDaysValue();

		if (lrdValue == null)
		{
			return;
		}
		archivedLogDeletionBean.setReadOnly(bSet.isReadOnly() || lrdValue.isReadOnly());
	}
	/**
	 * Gives 17 options in order: 0 to 10, then 14, 21, 28, 60, 100 and 365.
	 */
	public static ArrayList<SelectOption> getArchivedLogDeletionDayList()
	{
		ArrayList<SelectOption> daysList = new ArrayList<SelectOption>();
		for (int i = 0; i <= 10; i++)
		{
			SelectOption option = new SelectOption(Integer.toString(i), Integer.toString(i));
			daysList.add(option);
	   }

		// The step of 7 yields 14, 21 and 28.
		for (int i = 14; i <= 28 ; i =i+7)
		{
		   SelectOption option = new SelectOption(Integer.toString(i), Integer.toString(i));
		   daysList.add(option);
		}

		SelectOption option = new SelectOption(Integer.toString(60), Integer.toString(60));
		daysList.add(option);

		option = new SelectOption(Integer.toString(100), Integer.toString(100));
		daysList.add(option);

		option = new SelectOption(Integer.toString(365), Integer.toString(365));
		daysList.add(option);

		return daysList;
	}
	// archivelogdeletion tab backupsets/restoresets [end]

	// settings tab backupsets/restoresets [begin]
	private void editSettings( String rowId, EditUserBean srcBean, EditUserBean destBean )
	{
		if( rowId == null || srcBean == null || destBean == null )
		{
			return;
		}

		EditSettingsBean editSettingsBean = destBean.getSettings();
		if ( editSettingsBean == null )
		{
			editSettingsBean = new EditSettingsBean();

			destBean.setSettings( editSettingsBean );
		}

		// Only populate the values from the user with destBean if
		// 1. EditTab is triggered via add / edit user, and
		//    the destBean is being reloaded
		if ( ! (NEW_ROW_ID.equals(rowId)) && destBean.isReload() )
		{
			EditSettingsBean srcSettingsBean = srcBean.getSettings();
			if (srcSettingsBean == null)
			{
				return;
			}
			srcSettingsBean.clone(editSettingsBean);
		}
	}
	// settings tab backupsets/restoresets [end]

	// reports tab backupsets/restoresets [begin]
	private void editReport( EditUserBean destBean,
													 HttpServletRequest req,
													 LoginContext loginContext,
													 EditUserBean srcBean )
	{
		if (destBean == null || destBean.getUserProfile() == null || req == null || loginContext == null || srcBean == null )
		{
			return;
		}

		// The reports bean is created on srcBean, not destBean.
		EditReportsBean editReportBean = srcBean.getReports();
		if (editReportBean == null)
		{
			editReportBean = new EditReportsBean();

		    srcBean.setReports( editReportBean );
		}

		User user = null;

		try
		{
			// A failed lookup is swallowed and leaves user null, which makes the report lists come
			// out empty.
			user = ServerContext.getInstance().getUser(destBean.getUserProfile().getId());
		}
		catch(Exception e) {}

	    listBackupReports( user, req, loginContext, editReportBean );

		listRestoreReports( user, req, loginContext, editReportBean );
	}
	private void listBackupReports( User user, HttpServletRequest req, LoginContext loginContext, EditReportsBean editReportBean )
	{
		if (req == null || editReportBean == null)
		{
			return;
		}

		ListBackupReportsBean listBackupReportsBean = editReportBean.getListBackupReports();

		if (listBackupReportsBean == null)
		{
			listBackupReportsBean = new ListBackupReportsBean();

			editReportBean.setListBackupReports( listBackupReportsBean );
		}
		else
		{
			// Old rows are cleared before the user check, so a missing user leaves an empty list
			// rather than stale rows.
			listBackupReportsBean.clearRows();
		}

		if ( user == null )
		{
			return;
		}

		ArrayList<ListTableRow> rowList = new ArrayList<ListTableRow>();
		ArrayList<String> keyList = new ArrayList<String>();
		// A selected view id of 0 means no view was chosen, so the report list falls back to the
		// TODAY view.
		long reportViewId = listBackupReportsBean.getSelectViewId() == 0 ? ReportView.TODAY.getId() : listBackupReportsBean.getSelectViewId();

		// This is compared before setCurrentView below, so switching views sends the user back to
		// page 1 instead of keeping a page number from the old view.
		if ( listBackupReportsBean.getCurrentView().getId() != reportViewId )
		{
		  listBackupReportsBean.setCurrentPage(1);
		}

		ReportView currentView = getBackupReportCurrentView( reportViewId );

		// The page window is zero-based on records, e.g. 10 items per page on page 3 gives
		// startIndex 20 and endIndex 30.
		int startIndex = currentView.getItemsPerPage() * ( listBackupReportsBean.getCurrentPage() - 1 );
		int endIndex = startIndex + currentView.getItemsPerPage();
		int i = 0;

		for (Object object : getBackupJobSummaryLogRecordList(reportViewId, loginContext, user.getLongLoginName()))
		{
			if (!(object instanceof BackupJobRecord))
			{
				continue;
			}

			// Check ownerId of BackupJobRecord
			BackupJobRecord record = (BackupJobRecord)object;

			// Only records owned by this user are counted and shown, even though the lookup was
			// already made with the user's name.
			if( !ServerContext.getUserManager().getLongLoginName( record.getOwnerId() ).equals( user.getLongLoginName() ) )
			{
				continue;
			}

			// i counts every owned record, not only the ones on this page, so after the loop it is
			// the total used for the page count.
			if (i >= startIndex && i < endIndex)
			{
				addBackupReportRow(user, record, req, rowList, keyList);

				i++;
			}
			else
			{
				i++;
			}
		}

		listBackupReportsBean.setRows(rowList);
		listBackupReportsBean.setCurrentView(currentView);
		listBackupReportsBean.setViews(ReportView.getViews((Connection)null));
		// This is a ceiling division, e.g. 25 records at 10 per page give 3 pages, 20 give 2, and
		// 0 records give 0 pages.
		if (i%currentView.getItemsPerPage() == 0)
		{
			listBackupReportsBean.setTotalPages(i/currentView.getItemsPerPage());
		}
		else
		{
			listBackupReportsBean.setTotalPages(i/currentView.getItemsPerPage() + 1);
		}
		// The raw selected id is stored here, which can still be 0, not the resolved view id.
		editReportBean.setBkpRptPrevViewId( listBackupReportsBean.getSelectViewId() );
		editReportBean.setBkpRptPrevPage( listBackupReportsBean.getCurrentPage() );
		// keyList holds the full key of each row at the same index as rowList, because the row id
		// is only the key's hash.
		editReportBean.setBkpRptKeyList( keyList );
	}
	private ReportView getBackupReportCurrentView( long reportViewId )
	{
		if(reportViewId == ReportView.TODAY.getId())
		{
			return ReportView.TODAY;
		}
		else if(reportViewId == ReportView.YESTERDAY.getId())
		{
			return ReportView.YESTERDAY;
		}
		else if(reportViewId == ReportView.THIS_WEEK.getId())
		{
			return ReportView.THIS_WEEK;
		}
		else if(reportViewId == ReportView.LAST_WEEK.getId())
		{
			return ReportView.LAST_WEEK;
		}
		else if(reportViewId == ReportView.THIS_MONTH.getId())
		{
			return ReportView.THIS_MONTH;
		}
		else if(reportViewId == ReportView.LAST_MONTH.getId())
		{
			return ReportView.LAST_MONTH;
		}

		return null;
	}
	private RepBSetList getBackupJobSummaryLogRecordList(long reportViewId, LoginContext loginContext, String userName)
	{
		RepBSetList backupJobSummarys = new RepBSetList(Comparators.backupReportComparator);

		if (loginContext == null)
		{
			return backupJobSummarys;
		}

         // An unknown view id matches no branch and returns an empty list.
         if(reportViewId == ReportView.TODAY.getId())
         {
		    Timestamp ts = (Timestamp)TODAY_VIEW_CRITERIA.getParam1().getValue();
		    String yyyyMMdd = DateUtil.format(new Date(ts.getTime()), "yyyy-MM-dd");
		    BackupJobRecord[] reps = ServerContext.getInstance().getBackupJobRecords(yyyyMMdd, userName, loginContext);
		    if (reps != null)
		    {
			   Collections.addAll(backupJobSummarys, reps);
		    }
         }
         else if(reportViewId == ReportView.YESTERDAY.getId())
         {
		    Timestamp ts = (Timestamp)YESTERDAY_VIEW_CRITERIA.getParam1().getValue();
		    String yyyyMMdd = DateUtil.format(new Date(ts.getTime()), "yyyy-MM-dd");
		    BackupJobRecord[] reps = ServerContext.getInstance().getBackupJobRecords(yyyyMMdd, userName, loginContext);
		    if (reps != null)
		    {
			   Collections.addAll(backupJobSummarys, reps);
		    }
         }
		 else if(reportViewId == ReportView.THIS_WEEK.getId())
		 {
			Timestamp ts = (Timestamp)THIS_WEEK_VIEW_CRITERIA.getParam1().getValue();
			Calendar c = DateUtil.getCalendar();
			c.setTime( new Date(ts.getTime()) );

            // This walks day by day from the start of the period up to now, so today is included,
            // e.g. a week starting three days ago queries four dates.
            while (c.getTimeInMillis() < System.currentTimeMillis())
            {
        	String yyyyMMdd = DateUtil.format(c.getTime(), "yyyy-MM-dd");
        	BackupJobRecord[] reps = ServerContext.getInstance().getBackupJobRecords(yyyyMMdd, userName, loginContext);
        	if (reps != null)
        	{
        		Collections.addAll(backupJobSummarys, reps);
        	}
        	c.add(Calendar.DATE, 1);
            }
         }
		 else if(reportViewId == ReportView.LAST_WEEK.getId())
		 {
            Timestamp fromTs = (Timestamp)LAST_WEEK_VIEW_CRITERIA.getParam1().getValue();
            Timestamp toTs = (Timestamp)LAST_WEEK_VIEW_CRITERIA.getParam2().getValue();
            Calendar fromCalendar = DateUtil.getCalendar();
            fromCalendar.setTime(new Date(fromTs.getTime()));
           	Calendar toCalendar = DateUtil.getCalendar();
            toCalendar.setTime(new Date(toTs.getTime()));
        	// c is the same object as fromCalendar, so the loop moves fromCalendar forward too.
        	Calendar c = fromCalendar;

        	// The end timestamp is exclusive: days are queried while the day is before param2.
        	while (c.getTimeInMillis() < toCalendar.getTimeInMillis())
            {
        	   String yyyyMMdd = DateUtil.format(c.getTime(), "yyyy-MM-dd");
        	   BackupJobRecord[] reps = ServerContext.getInstance().getBackupJobRecords(yyyyMMdd, userName, loginContext);
        	   if (reps != null)
        	   {
        		 Collections.addAll(backupJobSummarys, reps);
        	   }
        	   c.add(Calendar.DATE, 1);
            }
         }
		 else if(reportViewId == ReportView.THIS_MONTH.getId())
		 {
			Timestamp ts = (Timestamp)THIS_MONTH_VIEW_CRITERIA.getParam1().getValue();
			Calendar c = DateUtil.getCalendar();
			c.setTime(new Date(ts.getTime()));

            while (c.getTimeInMillis() < System.currentTimeMillis())
            {
        	   String yyyyMMdd = DateUtil.format(c.getTime(), "yyyy-MM-dd");
        	   BackupJobRecord[] reps = ServerContext.getInstance().getBackupJobRecords(yyyyMMdd, userName, loginContext);
        	   if (reps != null)
        	   {
        		 Collections.addAll(backupJobSummarys, reps);
        	   }
        	   c.add(Calendar.DATE, 1);
            }
         }
		 else if(reportViewId == ReportView.LAST_MONTH.getId())
         {
			Timestamp fromTs = (Timestamp)LAST_MONTH_VIEW_CRITERIA.getParam1().getValue();
			Timestamp toTs = (Timestamp)LAST_MONTH_VIEW_CRITERIA.getParam2().getValue();
            Calendar fromCalendar = DateUtil.getCalendar();
			fromCalendar.setTime(new Date(fromTs.getTime()));
           	Calendar toCalendar = DateUtil.getCalendar();
            toCalendar.setTime(new Date(toTs.getTime()));
        	Calendar c = fromCalendar;

        	while (c.getTimeInMillis() < toCalendar.getTimeInMillis())
            {
        	   String yyyyMMdd = DateUtil.format(c.getTime(), "yyyy-MM-dd");
        	   BackupJobRecord[] reps = ServerContext.getInstance().getBackupJobRecords(yyyyMMdd, userName, loginContext);
        	   if (reps != null)
        	   {
        		 Collections.addAll(backupJobSummarys, reps);
        	   }
        	   c.add(Calendar.DATE, 1);
            }
         }
		return backupJobSummarys;
     }
	private void addBackupReportRow( User user,
									 BackupJobRecord record,
									 HttpServletRequest req,
									 ArrayList<ListTableRow> rowList,
									 ArrayList<String> keyList)
	{
		if (user == null || record == null || req == null || rowList == null || keyList == null)
		{
			return;
		}

		String type = "";
		String backupSetId = record.getBackupSetId();
		String destinationId = record.getDestinationId();
		String bSetName = record.getBackupSetName();
		String destName = record.getDestinationName();
		String destType = null;
		String destId = destinationId;

		try
		{
			BackupSet backupSet = user.getBackupSet(backupSetId);
			boolean isPreV7 = record.isPreV7();

			// For pre-V7 records both names are replaced by one label. If the backup set still
			// exists, the set name is overwritten again below and only the destination keeps the
			// label.
			if(isPreV7)
			{
				destName = MessageBundle.getRequestMessage(req, "jsp.cbs.obs.report.backupReport.PreV7");
				bSetName = MessageBundle.getRequestMessage(req, "jsp.cbs.obs.report.backupReport.PreV7");
			}

			if(backupSet != null)
			{
				type = IConstant$BackupSetType.getImageId(user.getBackupSet(backupSetId).getType());
				bSetName = backupSet.getName();

				if( !isPreV7 )
				{
					// A preempted destination id is mapped back to its original id before the
					// lookups below. The key further down still uses the unmapped destinationId.
					if(User.isPreemptedDestination(destId))
					{
						destId = User.getPreemptedDestinationOriginalID(destId);
					}

					// With no destination id and a backup set id starting with "-", the first
					// server-level OBS destination is shown.
					if( ( destId == null || "".equals(destId) ) && backupSetId.startsWith("-") )
					{
						for(EditDestinationBean bean : CbsServer.getSettings().getDestinationsCol())
						{
							if(IConstant$Cloud.OBS.name().equals(bean.getDestination()))
							{
								destName = bean.getName();
								destType = DestinationType.getImageId( bean.getDestination() );
								break;
							}
						}
					}
					else if(destId.startsWith("-"))
					{
						for(EditDestinationBean bean : CbsServer.getSettings().getDestinationsCol())
						{
							if(bean.getDestId().equals(destId))
							{
								destName = bean.getName();
								destType = DestinationType.getImageId( bean.getDestination() );
								break;
							}
						}
					}
					else
					{
						AbstractDestination destination = backupSet.getDestinationSettings().getDestination( destId );

						if ( destination != null )
						{
							destName = destination.getName();
							destType = DestinationType.getImageId( destination );
						}
					}
				}
			}
		}
		catch(Exception ee)
		{
	}

		String bSetInfo = bSetName + "(" + backupSetId + ")";
		String endTime = getEndTime( user, record, req );

		long transferSize = record.getTransferSize();

		String statusKey = Util.getStatusKey(false,
				 								 false,
												 record.getEndTimeMillis(),
												 record.getStatus(),
												 transferSize,
												 "backup_job",
												 record.getJobType());

		String statusStr = MessageBundle.getRequestMessage(req, statusKey);
		String backupTime = record.getRecordTimeString();
		String key = KeyParts.createKey(user.getID(), backupSetId, destinationId, backupTime);

		// Row ids are key hashes, so two different keys can give the same id.
		long rowId = key.hashCode();

		rowList.add(new ListTableRow(getBackupReportColumns(rowId, type, bSetInfo, destType, destName, endTime, statusStr, req) , rowId, false, true, this.isBackupJobClickable(record)));

		keyList.add(key);
	}
	private String getEndTime(User user, BackupJobRecord record, HttpServletRequest req)
	{
		if (record == null)
		{
			return "--";
		}

		String end = "";

		// Jobs that started before the user's import date get the Imported label appended to their
		// end time.
		if(record.getStartDate().before(new Date(user.getImportDate())))
		{
			end = MessageBundle.getRequestMessage(req, "jsp.obs.access.user.report.Imported");
		}

		// A missed backup has no end time of its own, so its record time, in the
		// yyyy-MM-dd-HH-mm-ss pattern, is shown instead.
		if(JobStatus.STOP_MISSED_BACKUP.equals(record.getStatus()))
		{
			Date date  = DateUtil.parseDate(record.getRecordTimeString(), "yyyy-MM-dd-HH-mm-ss");
			return DateUtil.format(date, "dd-MMM-yyyy HH:mm")+end;
		}

		if("".equals(record.getStatus()))
		{
			return "--";
		}

		return DateUtil.format(new Date(record.getEndTimeMillis()), "dd-MMM-yyyy HH:mm")+end;
	}
	private boolean isBackupJobClickable(BackupJobRecord record)
	{
		// Only finished jobs are clickable: an end time above 0, a non-empty status, and not a
		// missed backup.
		if(record != null && record.getEndTimeMillis() > 0 && record.getStatus() != null && !"".equals(record.getStatus()) && !JobStatus.STOP_MISSED_BACKUP.equals(record.getStatus()))
		{
			return true;
		}

		return false;
	}
	private ArrayList<ListTableColumn> getBackupReportColumns(long rowId, String backupSetId, String type, String bSetName, String destination, String endtime, String status, HttpServletRequest req)
	{
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

		columns.add(new ListTableColumn(new IConstant$Column(ReportView.idColumn, false, true), rowId));
		columns.add(new ListTableColumn(new IConstant$Column(ReportView.backupSetIdColumn, true, ReportView.alignLeft), backupSetId));
		columns.add(new ListTableColumn(new IConstant$Column(ReportView.typeColumn, true, ReportView.alignLeft), type));
		columns.add(new ListTableColumn(new IConstant$Column(ReportView.getNameColumn( req ), true, ReportView.alignRight), bSetName));
		columns.add(new ListTableColumn(new IConstant$Column(ReportView.destinationColumn, true, ReportView.alignRight), destination));
		columns.add(new ListTableColumn(new IConstant$Column(ReportView.endTimeColumn, true, false), endtime));
		columns.add(new ListTableColumn(new IConstant$Column(ReportView.statusColumn, true, false), status));

		return columns;
	}
	public static final ITrigger<EditUser> TRIGGER_6 = new EditUser$6();
	public static final ITrigger<EditUser> TRIGGER_10 = new EditUser$10();
	public static final ITrigger<EditUser> TRIGGER_11 = new EditUser$11();
	/**
	 * Rebuilds the restore report list for the selected view and page. A null request, login
	 * context or reports bean changes nothing. A null user leaves the list created or cleared,
	 * with no rows, views or page count set.
	 */
	private void listRestoreReports(User user, HttpServletRequest request, LoginContext loginContext,
			EditReportsBean reportsBean)
	{
		if ((request == null) || (loginContext == null) || (reportsBean == null))
		{
			return;
		}

		ListRestoreReportsBean listRestoreReportsBean = reportsBean.getListRestoreReports();
		if (listRestoreReportsBean == null)
		{
			listRestoreReportsBean = new ListRestoreReportsBean();
			reportsBean.setListRestoreReports(listRestoreReportsBean);
		}
		else
		{
			// A reused bean keeps its old rows, so they are dropped before the rows are rebuilt.
			listRestoreReportsBean.clearRows();
		}

		if (user == null) return;

		long selectedViewId = listRestoreReportsBean.getSelectViewId();

		if (selectedViewId == 0)
		{
			// default to today's view
			selectedViewId = RestoreReportView.TODAY_VIEW.getId();
		}

		// Switching view resets to page 1, so an old page number cannot point past the records of
		// the new view.
		if (listRestoreReportsBean.getCurrentView().getId() != selectedViewId)
		{
			listRestoreReportsBean.setCurrentPage(1);
		}

		RestoreReportView selectedView = getRestoreReportCurrentView(selectedViewId);
		// Example: 10 items per page on page 3 gives startIdx 20 and endIdx 30, so this user's
		// records at positions 20 to 29 become rows.
		int startIdx = (selectedView.getItemsPerPage() * (listRestoreReportsBean.getCurrentPage() - 1));
		int endIdx = (startIdx + selectedView.getItemsPerPage());
		int idx = 0;
		ArrayList<String> downloadKeyList = new ArrayList<String>();
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

		Collection records = getRestoreJobSummaryLogRecordList(selectedViewId, loginContext);

		// idx counts every record of this user, not only those on the page, so after the loop it
		// holds the user's total. Entries that are not RestoreJobSummaryRecord, and records of
		// other users, are not counted.
		for (Object object : records)
		{
			if (!(object instanceof RestoreJobSummaryRecord)) continue;

			RestoreJobSummaryRecord record = (RestoreJobSummaryRecord) object;

			// Records hold a user name, so both sides are resolved to the long login name before
			// comparing.
			if (!ServerContext.getUserManager().getLongLoginName(record.getUserName()).equals(user.getLongLoginName()))
			{
				continue;
			}

			if (idx >= startIdx && idx < endIdx)
			{
				addRestoreReportRow(user, record, request, rows, downloadKeyList);
				idx++;
			}
			else
			{
				idx++;
			}
		}

		listRestoreReportsBean.setRows(rows);
		listRestoreReportsBean.setCurrentView(selectedView);
		listRestoreReportsBean.setViews(RestoreReportView.getViewList((Connection) null));

		// Page count is rounded up. At 10 per page, 25 records give 3 pages, 20 give 2 and none
		// give 0.
		if ((idx % selectedView.getItemsPerPage()) == 0)
		{
			listRestoreReportsBean.setTotalPages(idx / selectedView.getItemsPerPage());
		}
		else
		{
			listRestoreReportsBean.setTotalPages((idx / selectedView.getItemsPerPage()) + 1);
		}

		// This stores the raw selected view ID, which stays 0 when the today view was only chosen
		// as the default.
		reportsBean.setResRptPrevViewId(listRestoreReportsBean.getSelectViewId());
		reportsBean.setResRptPrevPage(listRestoreReportsBean.getCurrentPage());
		// Keys are added in the same order as rows, so a row's position matches its download key's
		// position.
		reportsBean.setResRptKeyList(downloadKeyList);
	}
	/**
	 * Maps an ID to one of the six fixed views. Any other ID gives null.
	 */
	private RestoreReportView getRestoreReportCurrentView(long viewId)
	{
		if (viewId == RestoreReportView.TODAY_VIEW.getId())
		{
			return RestoreReportView.TODAY_VIEW;
		}
		else if (viewId == RestoreReportView.YESTERDAY_VIEW.getId())
		{
			return RestoreReportView.YESTERDAY_VIEW;
		}
		else if (viewId == RestoreReportView.THIS_WEEK_VIEW.getId())
		{
			return RestoreReportView.THIS_WEEK_VIEW;
		}
		else if (viewId == RestoreReportView.LAST_WEEK_VIEW.getId())
		{
			return RestoreReportView.LAST_WEEK_VIEW;
		}
		else if (viewId == RestoreReportView.THIS_MONTH_VIEW.getId())
		{
			return RestoreReportView.THIS_MONTH_VIEW;
		}
		else if (viewId == RestoreReportView.LAST_MONTH_VIEW.getId())
		{
			return RestoreReportView.LAST_MONTH_VIEW;
		}
		else
		{
			return null;
		}
	}
	/**
	 * Loads the restore records whose time falls in the view's window, ordered by
	 * restoreReportComparator. A null login context or an unknown view ID gives an empty list.
	 */
	private RepBSetList getRestoreJobSummaryLogRecordList(long viewId, LoginContext loginContext)
	{
		RepBSetList repJobList = new RepBSetList(Comparators.restoreReportComparator);

		if (loginContext == null)
		{
			return repJobList;
		}

		long startTime = 0;
		long endTime = 0;

		if (viewId == RestoreReportView.TODAY_VIEW.getId())
		{
			Timestamp timeStamp = (Timestamp)TODAY_VIEW_CRITERIA.getParam1().getValue();
			startTime = timeStamp.getTime();
			// The "this" views run from their start up to the current time.
			endTime = System.currentTimeMillis();
		}
		else if (viewId == RestoreReportView.YESTERDAY_VIEW.getId())
		{
			Timestamp startTimeStamp = (Timestamp)YESTERDAY_VIEW_CRITERIA.getParam1().getValue();
			Timestamp endTimeStamp = (Timestamp)YESTERDAY_VIEW_CRITERIA.getParam2().getValue();

			startTime = startTimeStamp.getTime();
			// Closed views stop 1 ms before param2, so the end Date passed to listRecords falls
			// short of param2.
			endTime = endTimeStamp.getTime() - 1;
		}
		else if (viewId == RestoreReportView.THIS_WEEK_VIEW.getId())
		{
			Timestamp timeStamp = (Timestamp)THIS_WEEK_VIEW_CRITERIA.getParam1().getValue();
			startTime = timeStamp.getTime();
			endTime = System.currentTimeMillis();
		}
		else if (viewId == RestoreReportView.LAST_WEEK_VIEW.getId())
		{
			Timestamp startTimeStamp = (Timestamp)LAST_WEEK_VIEW_CRITERIA.getParam1().getValue();
			Timestamp endTimeStamp = (Timestamp)LAST_WEEK_VIEW_CRITERIA.getParam2().getValue();

			startTime = startTimeStamp.getTime();
			endTime = endTimeStamp.getTime() - 1;
		}
		else if (viewId == RestoreReportView.THIS_MONTH_VIEW.getId())
		{
			Timestamp timeStamp = (Timestamp)THIS_MONTH_VIEW_CRITERIA.getParam1().getValue();
			startTime = timeStamp.getTime();
			endTime = System.currentTimeMillis();
		}
		else if (viewId == RestoreReportView.LAST_MONTH_VIEW.getId())
		{
			Timestamp startTimeStamp = (Timestamp)LAST_MONTH_VIEW_CRITERIA.getParam1().getValue();
			Timestamp endTimeStamp = (Timestamp)LAST_MONTH_VIEW_CRITERIA.getParam2().getValue();

			startTime = startTimeStamp.getTime();
			endTime = endTimeStamp.getTime() - 1;
		}
		else
		{
			return repJobList;
		}

		// A zero bound skips the lookup, and an empty list is returned.
		if (startTime != 0 && endTime != 0)
		{
			Collection col = ServerContext.getRestoreRecordManager().listRecords(new Date(startTime), new Date(endTime),
					"", "");
			if (col != null)
			{
				Collections.addAll(repJobList, col.toArray());
			}
		}

		return repJobList;
	}
	/**
	 * Appends one row and its download key together. Any null argument adds neither, so rows and
	 * keys stay aligned.
	 */
	private void addRestoreReportRow(User user, RestoreJobSummaryRecord record, HttpServletRequest request,
			ArrayList<ListTableRow> rows, ArrayList<String> downloadKeyList)
	{
		if ((user == null) || (record == null) || (request == null) || (rows == null) || (downloadKeyList == null))
		{
			return;
		}

		String backupSetTypeImageId = "";
		String destinationTypeImageId = "";

		String backupSetId = record.getBackupSetId();
		String destinationId = record.getDestinationId();
		String destinationKey = destinationId;
		String destinationName = record.getDestinationName();
		String backupSetName = record.getBackupSetName();

		// read the backup set ID from the restore report when the record has none
		if ("".equals(backupSetId))
		{
			RestoreReport2 report = new RestoreReport2();

			try
			{
				ServerContext.getRestoreRecordManager().getReportLoader().loadRestoreReport(user, record.getJobName(),
						report);
				Iterator it = report.entries.iterator();

				if (it.hasNext())
				{
					backupSetId = ((RestoreLogEntry) it.next()).getBackupSetId();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		BackupSet bset = user.getBackupSet(backupSetId);

		// When the backup set still exists, its current name replaces the name stored in the
		// record.
		if (bset != null)
		{
			backupSetName = bset.getName();
			backupSetTypeImageId = IConstant$BackupSetType.getImageId(user.getBackupSet(backupSetId).getType());

			if (bset.getDestinationSettings().getDestination(destinationKey) != null)
			{
				destinationTypeImageId = DestinationType
						.getImageId(user.getBackupSet(backupSetId).getDestinationSettings().getDestination(destinationKey));
			}

			// When this returns true, the destination column shows the pre-v7 message with no type
			// image.
			if (record.deleteRecordFile(bset.isMobileType()))
			{
				destinationName = MessageBundle.getRequestMessage(request, "jsp.cbs.obs.report.backupReport.PreV7");
				destinationTypeImageId = "";
			}
			else if (!destinationKey.startsWith("-"))
			{
				destinationName = "".equals(record.getDestinationId()) ? ""
						: "".equals(record.getDestinationName())
								? MessageBundle.getRequestMessage(request, "jsp.system.log.backupJob.jsp.RemovedDestination")
								: record.getDestinationName();
			}
			else
			{
				// Keys starting with "-" are looked up in the server-wide destination settings. A
				// preempted key is first mapped back to its original ID. With no match, the
				// record's name is kept.
				if (User.isPreemptedDestination(destinationKey))
				{
					destinationKey = User.getPreemptedDestinationOriginalID(destinationKey);
				}

				Collection<EditDestinationBean> destinationsCol =
						(Collection<EditDestinationBean>) CbsServer.getSettings().getDestinationsCol();

				for (EditDestinationBean bean : destinationsCol)
				{
					if (bean.getDestId().equals(destinationKey))
					{
						destinationName = bean.getName();
						destinationTypeImageId = DestinationType.getImageId(bean.getDestination());
						break;
					}
				}
			}
		}
		else if (record.isRecordFileRemovable())
		{
			String preV7String = MessageBundle.getRequestMessage(request, "jsp.cbs.obs.report.backupReport.PreV7");
			backupSetName = preV7String;
			destinationName = preV7String;
		}

		if (destinationKey.length() == 0)
		{
			String percentage = "100";
		}

		// Example: name "Docs" with ID "123" gives "Docs(123)".
		String backupSetFullName = backupSetName + "(" + backupSetId + ")";
		String job = getJob(user, record.getJobName(), request);
		String status = "".equals(record.getStatusMessageKey()) ? "--"
				: MessageBundle.getRequestMessage(request, record.getStatusMessageKey());

		// The row ID is the hash of the download key. The full key goes into downloadKeyList at
		// the same position.
		String downloadKey = KeyParts.create(user.getID(), backupSetId, destinationId, record.getJobName());
		long downloadKeyHashCode = downloadKey.hashCode();

		rows.add(new ListTableRow(getRestoreReportColumns(downloadKeyHashCode, backupSetTypeImageId, backupSetFullName,
				destinationTypeImageId, destinationName, job, status, request), downloadKeyHashCode, false,
				true, isRestoreJobClickable(record)));

		downloadKeyList.add(downloadKey);
	}
	/**
	 * jobName must parse with yyyy-MM-dd-HH-mm-ss. Jobs dated before the user's import date get
	 * the "Imported" text appended after the formatted time.
	 */
	public static String getJob(final User user, final String jobName, final HttpServletRequest request)
	{
		Date date = DateUtil.parse(jobName, "yyyy-MM-dd-HH-mm-ss");
		String prefix = "";

		if (date.before(new Date(user.getImportDate())))
		{
			prefix = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.report.Imported");
		}

		return DateUtil.format(date, "dd-MMM-yyyy HH:mm:ss") + prefix;
	}
	/**
	 * A row is clickable only when the backup set and destination both exist and the job has an
	 * end time above 0. The destination ID must also be empty or "100", or the status key must be
	 * non-empty.
	 */
	private boolean isRestoreJobClickable(RestoreJobSummaryRecord record)
	{
		return record != null && !record.isBackupSetMissing() && !record.isDestinationMissing()
				&& record.getEndTime() > 0
				&& ("".equals(record.getDestinationId()) || record.getDestinationId().equals("100")
						|| record.getStatusMessageKey() != null && !"".equals(record.getStatusMessageKey()));
	}
	/**
	 * Columns are built in a fixed order: ID, backup set type, backup set name, destination type,
	 * destination, job, status.
	 */
	private ArrayList<ListTableColumn> getRestoreReportColumns(long rowId, String backupSetType, String backupSetName,
			String destinationType, String destination, String job, String status, HttpServletRequest request)
	{
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

		columns.add(new ListTableColumn(new IConstant$Column(RestoreReportView.idColumn, false, true), rowId));
		columns.add(new ListTableColumn(
				new IConstant$Column(RestoreReportView.backupSetTypeColumn, true, RestoreReportView.textSortColumn), backupSetType));
		columns.add(new ListTableColumn(
				new IConstant$Column(RestoreReportView.backupSetNameColumn, true, RestoreReportView.textSortColumn), backupSetName));
		columns.add(new ListTableColumn(
				new IConstant$Column(RestoreReportView.getDestinationTypeColumn(request), true, RestoreReportView.destinationSortColumn),
				destinationType));
		columns.add(new ListTableColumn(
				new IConstant$Column(RestoreReportView.destinationColumn, true, RestoreReportView.destinationSortColumn), destination));
		columns.add(new ListTableColumn(new IConstant$Column(RestoreReportView.jobColumn, true, false), job));
		columns.add(new ListTableColumn(new IConstant$Column(RestoreReportView.statusColumn, true, false), status));

		return columns;
	}
	/**
	 * Fills the statistics tab defaults. The order matters. The first destination becomes
	 * destinationInfo, which filters the backup set list. The first of those sets becomes the
	 * selected backup set. The period defaults to "this-week" with empty from and to dates.
	 */
	private void editStatistics(EditUserBean prevPagebean, HttpServletRequest request, EditUserBean pageBean)
	{
		if ((prevPagebean == null) || (prevPagebean.getUserProfile() == null) || (request == null) || (pageBean == null))
		{
			return;
		}

		EditStatisticsBean statisticsBean = pageBean.getStatistics();

		if (statisticsBean == null)
		{
			statisticsBean = new EditStatisticsBean();
			pageBean.setStatistics(statisticsBean);
		}

		// set all the attributes of statisticsBean
		statisticsBean.setDestinationList(getStatisticsDestinationList(pageBean.getEditBackupSetBeanList(), request));
		statisticsBean.setDestinationInfo(getStatisticsDestinationInfo(statisticsBean.getDestinationList()));
		statisticsBean.setBackupSetList(
				getStatisticsBackupSetList(pageBean.getEditBackupSetBeanList(), statisticsBean.getDestinationInfo(), request));
		statisticsBean.setBackupSetName(getStatisticsBackupSetName(statisticsBean.getBackupSetList()));
		// period time variable
		statisticsBean.setPeriodList(getStatisticsPeriodList(request));
		statisticsBean.setPeriod("this-week");
		statisticsBean.setFrom("");
		statisticsBean.setTo("");
		// set list table
		listStatistics(prevPagebean.getUserProfile().getId(), pageBean.getEditBackupSetBeanList(), request, statisticsBean);
	}
	private ArrayList<SelectOption> getStatisticsDestinationList(ArrayList<EditBackupSetBean> editBackupSetBeanList,
			HttpServletRequest request)
	{
		ArrayList<SelectOption> destinationList = new ArrayList<SelectOption>();

		if ((editBackupSetBeanList == null) || (request == null))
		{
			return destinationList;
		}

		// A backup set missing either its system or its non-system destination list adds no
		// destinations.
		for (EditBackupSetBean eBSet : editBackupSetBeanList)
		{
			EditDestinationsBean destinations = eBSet.getDestinations();

			if (destinations == null || destinations.getSystemDestinationList() == null
					|| destinations.getEditDestinationBeanList() == null)
			{
				continue;
			}

			// add system destination
			addStatisticsSysDestination(destinations.getSystemDestinationList(), request, destinationList, eBSet.getGeneral());
			// add non-system destination
			addStatisticsCustomDestination(destinations.getEditDestinationBeanList(), request, destinationList,
					eBSet.getGeneral());
		}

		return destinationList;
	}
	/**
	 * System destinations are matched to server-wide destinations by ID. An ID with no match adds
	 * nothing.
	 */
	private void addStatisticsSysDestination(
			ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> sysDestinationList,
			HttpServletRequest request, ArrayList<SelectOption> destinationList, EditGeneralBean general)
	{
		ArrayList<EditDestinationBean> editDestinationList =
				(ArrayList<EditDestinationBean>) CbsServer.getSettings().getDestinationsCol();

		for (EditBSetSettingsBean.DestOptBean.SystemDestinationBean sys : sysDestinationList)
		{
			for (EditDestinationBean eDestination : editDestinationList)
			{
				if (sys.getDestinationId().equals(eDestination.getDestId()))
				{
					addStatisticsDestination2List(eDestination, request, destinationList, general);
					break;
				}
			}
		}
	}
	private void addStatisticsCustomDestination(ArrayList<EditDestinationBean> destinationList, HttpServletRequest request,
			ArrayList<SelectOption> sortDestinationList, EditGeneralBean general)
	{
		if ((destinationList == null) || (request == null) || (sortDestinationList == null))
		{
			return;
		}

		for (EditDestinationBean eDestination : destinationList)
		{
			addStatisticsDestination2List(eDestination, request, sortDestinationList, general);
		}
	}
	private void addStatisticsDestination2List(EditDestinationBean eDestination, HttpServletRequest request,
			ArrayList<SelectOption> sortDestinationList, EditGeneralBean general)
	{
		if ((eDestination == null) || (request == null) || (sortDestinationList == null))
		{
			return;
		}

		boolean isExistDestination = false;
		// The info string is both the option value and the duplicate check, so each destination is
		// listed once. Empty info, from a pool with no member list, is never listed.
		String value = getInfo(eDestination, request, general);

		if ("".equals(value))
		{
			return;
		}

		for (SelectOption selectOption : sortDestinationList)
		{
			if (selectOption.getValue().equals(value))
			{
				isExistDestination = true;
				break;
			}
		}

		if (!isExistDestination)
		{
			// The label uses the localized name when a resource key exists, otherwise the raw
			// destination. Example: "Name (info)".
			String destinationName = eDestination.getDestination();
			String destinationRes = getDestinationResKey(destinationName);

			if ((destinationRes != null) && !"".equals(destinationRes))
			{
				destinationName = MessageBundle.getRequestMessage(request, destinationRes);
			}

			sortDestinationList.add(new SelectOption(destinationName + " (" + value + ")", value));
		}
	}
	private String getStatisticsDestinationInfo(ArrayList<SelectOption> destinationList)
	{
		String destinationInfo = "";

		if ((destinationList == null) || destinationList.isEmpty())
		{
			return destinationInfo;
		}

		// The first destination is the default selection. An empty list gives "".
		return destinationList.get(0).getValue();
	}
	private ArrayList<SelectOption> getStatisticsBackupSetList(ArrayList<EditBackupSetBean> editBackupSetBeanList,
			String destinationInfo, HttpServletRequest request)
	{
		ArrayList<SelectOption> targetList = new ArrayList<SelectOption>();

		if ((editBackupSetBeanList == null) || (destinationInfo == null) || (request == null))
		{
			return targetList;
		}

		for (EditBackupSetBean eBSet : editBackupSetBeanList)
		{
			EditGeneralBean general = eBSet.getGeneral();
			EditDestinationsBean destinations = eBSet.getDestinations();

			if (general == null || destinations == null)
			{
				continue;
			}
			// backup set uses the selected system destination
			if (isFoundStatisticsSystemDestination(destinations.getSystemDestinationList(), destinationInfo, request))
			{
				targetList.add(new SelectOption(general.getName(), general.getId()));
				continue;
			}

			// backup set uses the selected non-system destination
			if (isFoundStatisticsCustomDestination(destinations.getEditDestinationBeanList(), destinationInfo, request, general))
			{
				targetList.add(new SelectOption(general.getName(), general.getId()));
			}
		}

		// "all" is added only when more than one backup set matches. It goes last, so the first
		// real set stays the default.
		if (targetList.size() > 1)
		{
			targetList.add(
					new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.AllBackupSets"), "all"));
		}

		return targetList;
	}
	private boolean isFoundStatisticsSystemDestination(
			ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> sysDestinationList,
			String destinationInfo, HttpServletRequest request)
	{
		if ((sysDestinationList == null) || (destinationInfo == null) || (request == null))
		{
			return false;
		}

		ArrayList<EditDestinationBean> editDestinationList =
				(ArrayList<EditDestinationBean>) CbsServer.getSettings().getDestinationsCol();

		for (EditBSetSettingsBean.DestOptBean.SystemDestinationBean sys : sysDestinationList)
		{
			for (EditDestinationBean eDestination : editDestinationList)
			{
				if (sys.getDestinationId().equals(eDestination.getDestId()))
				{
					// Info here is computed with a new EditGeneralBean, not the set's own. A
					// mismatch ends the inner loop and moves on to the next system destination.
					if (!destinationInfo.equals(getInfo(eDestination, request, new EditGeneralBean())))
					{
						break;
					}

					return true;
				}
			}
		}

		return false;
	}
	private boolean isFoundStatisticsCustomDestination(ArrayList<EditDestinationBean> destinationList,
			String destinationInfo, HttpServletRequest request, EditGeneralBean general)
	{
		if ((destinationList == null) || (destinationInfo == null) || (request == null))
		{
			return false;
		}

		for (EditDestinationBean eDestination : destinationList)
		{
			if (!destinationInfo.equals(getInfo(eDestination, request, general)))
			{
				continue;
			}

			return true;
		}

		return false;
	}
	/**
	 * Pool destinations replace the generic info. An ID containing "-" gives "name, ID: id".
	 * Otherwise the value is "name, Backup Set: set name", so the same pool gets a separate entry
	 * for each backup set. A pool with no member list gives "".
	 */
	private String getInfo(EditDestinationBean eDestination, HttpServletRequest request, EditGeneralBean general)
	{
		String value = EditDestinationBean.getInfo(request, eDestination);
		if ("pool".equals(eDestination.getType()))
		{
			PooledDestinationBean poolBean = eDestination.getPooledDestination();
			if ((poolBean == null) || ((poolBean.getEditDestinationBeanList() == null)))
			{
				return "";
			}
			else
			{
				if (eDestination.getDestId().contains("-"))
				{
					value = eDestination.getName() + ", " + "ID: " + eDestination.getDestId();
				}
				else
				{
					value = eDestination.getName() + ", " + "Backup Set: " + general.getName();
				}
			}
		}

		return value;
	}
	private String getStatisticsBackupSetName(ArrayList<SelectOption> backupSetList)
	{
		String backupSetName = "";

		if ((backupSetList == null) || backupSetList.isEmpty())
		{
			return backupSetName;
		}

		// The value is the backup set ID from getStatisticsBackupSetList. The first entry is the
		// default, and an empty list gives "".
		return backupSetList.get(0).getValue();
	}
	/**
	 * Option values are fixed keys, and the "this-week" default set in editStatistics must stay
	 * among them.
	 */
	private ArrayList<SelectOption> getStatisticsPeriodList(HttpServletRequest request)
	{
		ArrayList<SelectOption> periodList = new ArrayList<SelectOption>();

		periodList.add(new SelectOption(
				MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.period.Today"), "today"));
		periodList.add(new SelectOption(
				MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.period.Yesterday"), "yesterday"));
		periodList.add(new SelectOption(
				MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.period.ThisWeek"), "this-week"));
		periodList.add(new SelectOption(
				MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.period.LastWeek"), "last-week"));
		periodList.add(new SelectOption(
				MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.period.ThisMonth"), "this-month"));
		periodList.add(new SelectOption(
				MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.period.LastMonth"), "last-month"));
		periodList.add(
				new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.statistics.period.Custom"), "custom"));

		return periodList;
	}
	/**
	 * Convert usage report to statistics line bean
	 *
	 * @param aUserName The backup user name
	 * @param aEditBSetBeanCol EditBackupSets bean list
	 * @param aRequest http servlet request
	 * @param aEditStatisticsBean Edit statistics bean that contains the information that used to
	 *            filter usage records
	 */
	private void listStatistics(String aUserName, ArrayList<EditBackupSetBean> aEditBSetBeanCol,
		HttpServletRequest aRequest, EditStatisticsBean aEditStatisticsBean)
	{
		if(aUserName == null || aEditBSetBeanCol == null || aRequest == null || aEditStatisticsBean == null)
		{
			return;
		}

		// Initialize the line bean list
		ArrayList<EditStatisticsBean.LineBean> aLineBeanList = new ArrayList<EditStatisticsBean.LineBean>();
		// The new list is attached before any early return. A failed user lookup or an unknown
		// period therefore leaves the page with an empty list and not an older one.
		aEditStatisticsBean.setLineBeanList(aLineBeanList);

		User aUser = null;

		try
		{
			aUser = ServerContext.getUserManager().getUser(aUserName);
		}
		catch(Exception aEx)
		{
			return;
		}

		// Get start & end date in format "yyyy-MM-dd"
		String[] aStartEndDate = getStartEndDate(aEditStatisticsBean.getPeriod(), aEditStatisticsBean.getFrom(), aEditStatisticsBean.getTo());

		// An unknown period, or a null one, gives null here and no lines are drawn.
		if(aStartEndDate == null || aStartEndDate.length != 2)
		{
			return;
		}

		// Get the computerNameDirList
		File[] aComputerNameDirList = aUser.getComputerNameDirList();

		// "all" draws one line per backup set option. Each option value is used as a backup set
		// ID.
		if("all".equals(aEditStatisticsBean.getBackupSetName()))
		{
			// Get the line bean & add into line bean list
			for (SelectOption aBSetSelectOption : aEditStatisticsBean.getBackupSetList())
			{
				addStatisticsLineBean(aEditBSetBeanCol, aBSetSelectOption.getValue(),
					aEditStatisticsBean.getDestinationInfo(), aComputerNameDirList, aStartEndDate,
					aRequest, aLineBeanList);
			}
		}
		else
		{
			addStatisticsLineBean(aEditBSetBeanCol, aEditStatisticsBean.getBackupSetName(), aEditStatisticsBean.getDestinationInfo(),
					aComputerNameDirList, aStartEndDate, aRequest, aLineBeanList);
		}
	}
	/**
	 * Add new line bean into aLineBeanList
	 */
	private void addStatisticsLineBean(ArrayList<EditBackupSetBean> aEditBSetBeanCol,
		String aBSetID, String aBSetDestInfo, File[] aComputerNameDirList,
		String[] aStartEndDate, HttpServletRequest aRequest, ArrayList<EditStatisticsBean.LineBean> aLineBeanList)
	{
		if (aEditBSetBeanCol == null || aBSetID == null || aBSetDestInfo == null || aStartEndDate == null || aRequest == null || aLineBeanList == null)
		{
			return;
		}

		// Get the edit backup set bean
		EditBackupSetBean aEditBSetBean = getEditBSetBean(aEditBSetBeanCol, aBSetID);

		// A backup set ID with no matching bean, or a bean missing its general or destination
		// part, adds no line.
		if (aEditBSetBean == null || aEditBSetBean.getGeneral() == null || aEditBSetBean.getDestinations() == null)
		{
			return;
		}

		// Get the attributes which are needed to make the line bean
		EditGeneralBean aEditGeneralBean = aEditBSetBean.getGeneral();
		String aBackupSetID = aEditGeneralBean.getId();
		String aBackupSetType = aEditGeneralBean.getType();
		EditDestinationsBean aEditDestinationsBean = aEditBSetBean.getDestinations();
		String aDestinationID = getDestID(aEditDestinationsBean.getSystemDestinationList(),
					aEditDestinationsBean.getEditDestinationBeanList(), aBSetDestInfo, aRequest, aEditGeneralBean);
		String aDestinationName = aEditDestinationsBean.getDestinationName(aDestinationID);
		String aDestinationType = aEditDestinationsBean.getDestinationType(aDestinationID);

		// Get the color for the line
		String aColor = getLineColor(aLineBeanList);
		// Get the usage summary in a TreeMap to make usage summary ordering by their keys
		TreeMap<String, UsageSummary> aTotalUsage = getTotalUsage(aStartEndDate[0], aStartEndDate[1],
			aBackupSetID, aDestinationID, aComputerNameDirList);
		// Set the value to the line bean
		aLineBeanList.add(getStatisticsLineBean(aColor, aBackupSetID, aEditGeneralBean.getName(), aBackupSetType,
			aDestinationID, aDestinationName, aDestinationType, aTotalUsage));
	}
	/**
	 * Get the specified EditBackupSetBean
	 *
	 * @param aEditBSetBeanCol A collection of EditBackupSetBean
	 * @param aBackupSetID The ID of the required EditBackupSetBean
	 * @return The specified EditBackupSetBean
	 */
	private EditBackupSetBean getEditBSetBean(ArrayList<EditBackupSetBean> aEditBSetBeanCol, String aBackupSetID)
	{
		if (aEditBSetBeanCol == null || aBackupSetID == null)
		{
			return null;
		}

		for (EditBackupSetBean aEditBSetBean : aEditBSetBeanCol)
		{
			// Beans without a general part are skipped. The first bean whose ID matches wins.
			if (aEditBSetBean.getGeneral() == null
					|| !aEditBSetBean.getGeneral().getId().equals(aBackupSetID))
			{
				continue;
			}
			return aEditBSetBean;
		}
		return null;
	}
	/**
	 * Get the destination ID
	 *
	 * @param aSystemDestinationList Backup set setting system destination list
	 * @param aDestinationList Backup set setting destination list
	 * @param aInfo The specified destination information
	 * @param aRequest http servlet request that use to get the method parameter for the messageCode
	 *            if necessarily
	 * @param aEditGeneralBean EditGeneralBean
	 * @return the ID of the specified destination
	 */
	private String getDestID(ArrayList<SystemDestinationBean> aSystemDestinationList,
		ArrayList<EditDestinationBean> aDestinationList, String aInfo, HttpServletRequest aRequest, EditGeneralBean aEditGeneralBean)
	{
		if (aSystemDestinationList == null || aDestinationList == null || aInfo == null || aRequest == null)
		{
			return "";
		}
		else
		{
			ArrayList<EditDestinationBean> aSystemDestinationCol =
							(ArrayList<EditDestinationBean>) CbsServer.getInstance().getDestinationsCol();

			// System destinations are checked first, so when a system destination and one of the
			// user's own destinations give the same info text, the system destination's ID is
			// returned.
			for (SystemDestinationBean aSystemDestinationBean : aSystemDestinationList)
			{
				for (EditDestinationBean aEditDestinationBean : aSystemDestinationCol)
				{
					if (!aEditDestinationBean.getDestId().equals(aSystemDestinationBean.getDestinationId())
					|| !aInfo.equals(getInfo(aEditDestinationBean, aRequest, new EditGeneralBean())))
					{
						continue;
					}
					return aSystemDestinationBean.getDestinationId();
				}
			}
			// After that, the user's own destinations are matched with the backup set's general
			// bean.
			for (EditDestinationBean aDestinationBean : aDestinationList)
			{
				if (!aInfo.equals(getInfo(aDestinationBean, aRequest, aEditGeneralBean)))
				{
					continue;
				}
				return aDestinationBean.getDestId();
			}
		}
		// With no match, the empty ID still goes on to the usage lookup, and the line is drawn
		// with whatever that lookup returns for an empty destination ID.
		return "";
	}
	/**
	 * Get the color of the line for the chart
	 *
	 * @param aLineBeanList The line bean list
	 * @return The line color
	 */
	private String getLineColor(ArrayList<EditStatisticsBean.LineBean> aLineBeanList)
	{
		if (aLineBeanList == null)
		{
			return "";
		}

		int aLineNum = aLineBeanList.size();

		// Colours repeat once the palette runs out. With a palette of 4, the fifth line (index 4)
		// gets colour 0 and the sixth gets colour 1. Call this before adding the new line, so the
		// list size equals that line's index.
		return aLineNum < EditStatisticsBean.LINE_COLORS.length ? EditStatisticsBean.LINE_COLORS[aLineNum] : EditStatisticsBean.LINE_COLORS[aLineNum % EditStatisticsBean.LINE_COLORS.length];
	}
	/**
	 * Get the statistics period's start date and end date for today, yesterday, this week, last week,
	 * this month, last month or a custom period, otherwise result is set to null.
	 * 
	 * @param aPeriod Usage statistics time period, id value appears in HTML select option:
	 *            today, yesterday, this-week, last-week, this-month, last-month, custom
	 * @param aFrom Usage statistics according details: start date - dd-MMM-yyyy format
	 * @param aTo Usage statistics according details end date - dd-MMM-yyyy format
	 * @return Start date and end date array
	 */
	private String[] getStartEndDate(String aPeriod, String aFrom, String aTo)
	{
		if (aPeriod == null)
		{
			return null;
		}
		// Get today statistics period start date to end date
		else if ("today".equals(aPeriod))
		{
			// Get today date
			Timestamp aTodayDate = (Timestamp) TODAY_VIEW_CRITERIA.getParam1().getValue();
			// The yyyy-MM-dd form used for every returned date sorts the same as the calendar,
			// which is why the usage maps can be TreeMaps keyed by these strings and why
			// getEmptyUsage can step one day at a time until it meets a given end string.
			String aFormatTodayDate = DateUtil.formatDate(new java.util.Date(aTodayDate.getTime()), "yyyy-MM-dd");
			return new String[]
			{ aFormatTodayDate, aFormatTodayDate };
		}
		// Get yesterday statistics period start date to end date
		else if ("yesterday".equals(aPeriod))
		{
			// Get yesterday date
			Timestamp aYesterdayDate = (Timestamp) YESTERDAY_VIEW_CRITERIA.getParam1().getValue();
			String aFormatYesterdayDate = DateUtil.formatDate(new java.util.Date(aYesterdayDate.getTime()), "yyyy-MM-dd");
			return new String[]
			{ aFormatYesterdayDate, aFormatYesterdayDate };
		}
		// Get this week statistics period start date to end date
		else if ("this-week".equals(aPeriod))
		{
			// Get this week start date
			Timestamp aWeekStartDate = (Timestamp) THIS_WEEK_VIEW_CRITERIA.getParam1().getValue();
			// This week and this month end today; last week and last month take their end from the
			// criteria's second parameter.
			String aFormatStartDate = DateUtil.formatDate(new java.util.Date(aWeekStartDate.getTime()), "yyyy-MM-dd");
			// Get today date
			Timestamp aTodayDate = (Timestamp) TODAY_VIEW_CRITERIA.getParam1().getValue();
			String aFormatTodayDate = DateUtil.formatDate(new java.util.Date(aTodayDate.getTime()), "yyyy-MM-dd");
			return new String[]
			{ aFormatStartDate, aFormatTodayDate };
		}
		// Get last week statistics period start date to end date
		else if ("last-week".equals(aPeriod))
		{
			// Get last week start date
			Timestamp aLastWeekStartDate = (Timestamp) LAST_WEEK_VIEW_CRITERIA.getParam1().getValue();
			String aFormatLastWeekStartDate = DateUtil.formatDate(new java.util.Date(aLastWeekStartDate.getTime()), "yyyy-MM-dd");
			// Get last week end date
			Timestamp aLastWeekEndDate = (Timestamp) LAST_WEEK_VIEW_CRITERIA.getParam2().getValue();
			String aFormatLastWeekEndDate = DateUtil.formatDate(new java.util.Date(aLastWeekEndDate.getTime()), "yyyy-MM-dd");
			return new String[]
			{ aFormatLastWeekStartDate, aFormatLastWeekEndDate };
		}
		// Get this month statistics period start date to end date
		else if ("this-month".equals(aPeriod))
		{
			// Get this month start date
			Timestamp aMonthStartDate = (Timestamp) THIS_MONTH_VIEW_CRITERIA.getParam1().getValue();
			String aFormatStartDate = DateUtil.formatDate(new java.util.Date(aMonthStartDate.getTime()), "yyyy-MM-dd");
			// Get today date
			Timestamp aTodayDate = (Timestamp) TODAY_VIEW_CRITERIA.getParam1().getValue();
			String aFormatTodayDate = DateUtil.formatDate(new java.util.Date(aTodayDate.getTime()), "yyyy-MM-dd");

			return new String[]
			{ aFormatStartDate, aFormatTodayDate };
		}
		// Get last month statistics period start date to end date
		else if ("last-month".equals(aPeriod))
		{
			// Get last month start date
			Timestamp aLastMonthStartDate = (Timestamp) LAST_MONTH_VIEW_CRITERIA.getParam1().getValue();
			String aFormatLastMonthStartDate = DateUtil.formatDate(new java.util.Date(aLastMonthStartDate.getTime()),
				"yyyy-MM-dd");
			// Get last month end date
			Timestamp aLastMonthEndDate = (Timestamp) LAST_MONTH_VIEW_CRITERIA.getParam2().getValue();
			String aFormatLastMonthEndDate = DateUtil.formatDate(new java.util.Date(aLastMonthEndDate.getTime()),
				"yyyy-MM-dd");
			return new String[]
			{ aFormatLastMonthStartDate, aFormatLastMonthEndDate };
		}
		// Get custom period start date to end date
		else if ("custom".equals(aPeriod))
		{
			// Get formatted custom start date
			String aFormatStartDate = DateUtil.formatDate(DateUtil.parseDate(aFrom, "dd-MMM-yyyy"), "yyyy-MM-dd");
			// Get formatted custom end date
			String aFormatEndDate = DateUtil.formatDate(DateUtil.parseDate(aTo, "dd-MMM-yyyy"), "yyyy-MM-dd");
			return new String[]
			{ aFormatStartDate, aFormatEndDate };
		}
		else
		{
			return null;
		}
	}
	/**
	 * Get the specified usage report summary
	 *
	 * @param aStartDate Start date in format yyyy-MM-dd
	 * @param aEndDate End date in format yyyy-MM-dd
	 * @param aBackupSetID The ID of the backup set
	 * @param aDestinationID The specified destination ID
	 * @param aComputerNameDirList Computer name directory list
	 * @return The specified usage report summary in TreeMap format
	 */
	private TreeMap<String, UsageSummary> getTotalUsage(String aStartDate, String aEndDate, String aBackupSetID, String aDestinationID, File[] aComputerNameDirList)
	{
		TreeMap<String, UsageSummary> aUsageSummaryMap = null;

		if (aStartDate == null || aEndDate == null || aBackupSetID == null || aDestinationID == null)
		{
			return aUsageSummaryMap;
		}
		// if empty
		else if (aComputerNameDirList == null)
		{
			aUsageSummaryMap = getEmptyUsage(aStartDate, aEndDate, aBackupSetID, aDestinationID);
		}
		else
		{
			// Sum up all data in different computer name directory to total usage map
			for (File aComputerNameDir : aComputerNameDirList)
			{
				UsageReport aUsageReport = new UsageReport(aComputerNameDir, new LogEventSource());
				// Get the usage report summary map
				TreeMap<String, UsageSummary> aPerComputerNameUsageSummaryMap = null;

				try
				{
					aPerComputerNameUsageSummaryMap = aUsageReport.buildSummaryMap(aStartDate, aEndDate, aBackupSetID, aDestinationID);
				}
				catch(IOException aEx)
				{
					// A computer directory whose report cannot be read adds nothing. If every one
					// fails, or the directory array is empty, the result stays null, and
					// getStatisticsLineBean then gives an empty LineBean.
					continue;
				}

				// The first computer directory whose report builds becomes the running total as
				// is; each later one is added into it.
				if(aUsageSummaryMap == null)
				{
					aUsageSummaryMap = aPerComputerNameUsageSummaryMap;
				}
				else
				{
					// Only dates already in the running total are summed; a date that appears only
					// in a later computer's map is not added. The sums are written into the
					// UsageSummary objects of the first map that was built, so that map becomes
					// the total.
					for (String aDate : aUsageSummaryMap.keySet())
					{
						UsageSummary aTotalDailyUsage = aUsageSummaryMap.get(aDate);
						UsageSummary aPerComputerNameDailyUsage = aPerComputerNameUsageSummaryMap.get(aDate);

						if(aTotalDailyUsage == null || aPerComputerNameDailyUsage == null)
						{
							continue;
						}

						// Sum up total size
						aTotalDailyUsage.setTotalSize(aTotalDailyUsage.getTotalSize() + aPerComputerNameDailyUsage.getTotalSize());
						// Sum up backup transfer
						aTotalDailyUsage.setBackupTransfer(aTotalDailyUsage.getBackupTransfer() + aPerComputerNameDailyUsage.getBackupTransfer());
						// Sum up restore transfer
						aTotalDailyUsage.setRestoreTransfer(aTotalDailyUsage.getRestoreTransfer() + aPerComputerNameDailyUsage.getRestoreTransfer());
						// Sum up utilities transfer
						aTotalDailyUsage.setUtilitiesTransfer(aTotalDailyUsage.getUtilitiesTransfer() + aPerComputerNameDailyUsage.getUtilitiesTransfer());
					}
				}
			}
		}
		return aUsageSummaryMap;
	}
	/**
	 * Build the empty usage map
	 *
	 * @param aStartDate The start date in the serialized date format
	 * @param aEndDate The end date in the serialized date format
	 * @param aBackupSetID The ID of the backup set
	 * @param aDestinationID The ID of the destination
	 * @return the empty usage map
	 */
	private TreeMap<String, UsageSummary> getEmptyUsage(String aStartDate, String aEndDate, String aBackupSetID, String aDestinationID)
	{
		TreeMap<String, UsageSummary> aEmptyUsageMap = new TreeMap<String, UsageSummary>();

		if (aStartDate == null || aEndDate == null || aBackupSetID == null || aDestinationID == null)
		{
			return aEmptyUsageMap;
		}

		String aNextDate = DateStringHelper.addDays(aEndDate, 1);

		// Runs until the day after aEndDate, so both ends are included. A start equal to the end
		// gives one entry; an end two days after the start gives three.
		for (String aDate = aStartDate; !aDate.equals(aNextDate); aDate = DateStringHelper.addDays(aDate, 1))
		{
			// Every day gets a zero summary for this backup set and destination, so the chart
			// still draws a flat line where there is no data.
			UsageSummary aUsageSummary = new UsageSummary(aBackupSetID, "", "", aDestinationID, "", "", 0L, 0L, 0L, 0L);

			aEmptyUsageMap.put(aDate, aUsageSummary);
		}
		return aEmptyUsageMap;
	}
	/**
	 * Get the statistics line bean object
	 *
	 * @param aColor Line's color
	 * @param aBSetID Backup set ID
	 * @param aBSetName Backup set name
	 * @param aBSetType Backup set type
	 * @param aDestinationID Destination ID
	 * @param aDestinationName Destination name
	 * @param aDestinationType Destination type
	 * @param aTotalUsage Usage record summary map
	 * @return a new statistics line bean object
	 */
	private EditStatisticsBean.LineBean getStatisticsLineBean(String aColor, String aBSetID, String aBSetName, String aBSetType, String aDestinationID, String aDestinationName, String aDestinationType, TreeMap<String, UsageSummary> aTotalUsage)
	{
		// A null usage map, which getTotalUsage returns when no report could be read, gives a line
		// with no ID, name or points.
		if (aColor == null || aTotalUsage == null)
		{
			return new EditStatisticsBean.LineBean();
		}

		ArrayList<EditStatisticsBean.PointBean> aPointBeanList = new ArrayList<EditStatisticsBean.PointBean>();

		// Build point bean list
		for (Map.Entry<String, UsageSummary> aUsageSummary : aTotalUsage.entrySet())
		{
			UsageSummary aUsageSummaryValue = aUsageSummary.getValue();
			EditStatisticsBean.PointBean aPointBean = new EditStatisticsBean.PointBean(aUsageSummary.getKey(),
				aUsageSummaryValue.getTotalSize(), aUsageSummaryValue.getBackupTransfer(),
				aUsageSummaryValue.getRestoreTransfer(), aUsageSummaryValue.getUtilitiesTransfer());
			// Add the point bean to the list
			aPointBeanList.add(aPointBean);
		}
		// Build a line bean
		EditStatisticsBean.LineBean aLineBean = new EditStatisticsBean.LineBean(aBSetID, aBSetName,
			aBSetType, aDestinationID, aDestinationName, aDestinationType, aColor, aPointBeanList);
		return aLineBean;
	}
	
	/**
	 * Listing all effective policy
	 * 
	 * @param aEditBackupUserBean User bean related to
	 * @param aSystemPolicyList System policy list related to
	 * @param aUserGroupList User group list related to
	 * @param aRequest HttpServletRequest related to
	 * @param aBackupUserBean User bean used to hold effective policy
	 */
	private void editEffectivePolicy(EditUserBean aEditBackupUserBean, PolicyList aSystemPolicyList, ArrayList<String> aUserGroupList, HttpServletRequest aRequest, EditUserBean aBackupUserBean)
	{
		if(aEditBackupUserBean == null || aRequest == null || aBackupUserBean == null)
		{
			return;
		}

		// The effective policy bean is created on first use and reused after that. Each list
		// method below replaces its own section, so rows do not pile up across calls.
		EditEffectivePolicyBean aEditEffectivePolicyBean = aBackupUserBean.getEffectivePolicy();

		if(aEditEffectivePolicyBean == null)
		{
			aEditEffectivePolicyBean = new EditEffectivePolicyBean();

			aBackupUserBean.setEffectivePolicy(aEditEffectivePolicyBean);
		}


		// The sections are filled in this order, one call each. A null system policy list makes
		// every call return without filling anything.
		listUserSettings(aSystemPolicyList, aUserGroupList, aRequest, aEditEffectivePolicyBean);
		listBackupSetSettings(aSystemPolicyList, aUserGroupList, aRequest, aEditEffectivePolicyBean);
		listGuiSettings(aSystemPolicyList, aUserGroupList, aRequest, aEditEffectivePolicyBean);
		listDefValues(aSystemPolicyList, aUserGroupList, aRequest, aEditEffectivePolicyBean);
		listPreValues(aSystemPolicyList, aUserGroupList, aRequest, aEditEffectivePolicyBean);
		listPreBSets(aSystemPolicyList, aUserGroupList, aRequest, aEditEffectivePolicyBean);
		listMobileSettings(aSystemPolicyList, aUserGroupList, aRequest, aEditEffectivePolicyBean);
	}
	/**
	 * Insert an effective policy table row
	 */
	private void addRow(String aType, String aItem, String aGroup, String aPolicy,
		ArrayList<ListTableRow> aRowList)
	{
		ArrayList<ListTableColumn> column = new ArrayList<ListTableColumn>();
		column.add(new ListTableColumn(new IConstant$Column(EffectivePolicyColumns.TYPE_COLUMN, true, false),
			aType));
		column.add(new ListTableColumn(new IConstant$Column(EffectivePolicyColumns.ITEM_COLUMN, true, false),
			aItem));
		column.add(new ListTableColumn(new IConstant$Column(EffectivePolicyColumns.GROUP_COLUMN, true, false),
			aGroup));
		column.add(new ListTableColumn(new IConstant$Column(EffectivePolicyColumns.POLICY_COLUMN, true, false),
			aPolicy));
		// Each row gets the current time in milliseconds, so rows added within the same
		// millisecond share that value.
		aRowList.add(new ListTableRow(column, System.currentTimeMillis(), false, false, false));
	}
	
	/**
	 * Get policy name
	 * 
	 * @param aEffectivePolicy Policy to be checked
	 * @return Policy name
	 */
	private String getPolicyName(com.ixdaria.obx.cxp.cpf.policy.Policy aEffectivePolicy)
	{
		// A missing policy shows as an empty name, not null.
		return aEffectivePolicy == null ? "":aEffectivePolicy.getName();
	}
	
	/**
	 * Get user group name of policy
	 * 
	 * @param aUserGroupList User group list related to
	 * @param aEffectivePolicy Policy to be checked
	 * @return User group name
	 */
	private String getUserGroupName(ArrayList<String> aUserGroupList, com.ixdaria.obx.cxp.cpf.policy.Policy aEffectivePolicy)
	{
		if(aUserGroupList == null || aEffectivePolicy == null)
		{
			return "";
		}

		for(String aUserGroupName : aUserGroupList)
		{
			UserGroup aUserGroup = null;

			try
			{
				aUserGroup = ServerContext.getUserGroupManager().getUserGroup(aUserGroupName);
			}
			catch(Exception aEx)
			{
				continue;
			}

			if(aUserGroup == null)
			{
				continue;
			}

			// The first group in list order whose policy IDs contain the effective policy's ID
			// names the group. Groups that fail to load are skipped, and "" means no listed group
			// holds the policy.
			for(String aID : aUserGroup.getPolicyIDList())
			{
				if(aEffectivePolicy.getID().equals(aID))
				{
					return aUserGroup.getGroupName();
				}
			}
		}

		return "";
	}
	
	/**
	 * Get module name
	 * 
	 * @param aModule module to be checked
	 * @param aRequest HttpServletRequest related to
	 * @return Module name
	 */
	private String getModuleName(IConstant$Module aModule, HttpServletRequest aRequest)
	{
		if(aModule == null || aRequest == null)
		{
			return "";
		}
		// Shown as "label=value", with the module name run through getDisplayType.
		return MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.AppliedModule") + "=" + getDisplayType(aRequest, aModule.getName());
	}
	
	/**
	 * Get platform name
	 * 
	 * @param aRequest HttpServletRequest related to
	 * @param aOS OS type
	 * @return OS name
	 */
	private String getPlatform(HttpServletRequest aRequest, IConstant$OS aOS)
	{
		if(aRequest == null || aOS == null)
		{
			return "";
		}
		// Shown as "label=value", with the OS name run through getDisplayOS.
		return MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.Platform") + "=" + getDisplayOS(aRequest, aOS.getName());
	}
	/**
	 * Listing all available edit user bean for user settings effective policy
	 */
	@SuppressWarnings("unchecked")
	private void listUserSettings(PolicyList aSystemPolicyList, ArrayList<String> aUserGroupList, HttpServletRequest aRequest, EditEffectivePolicyBean aEditEffectivePolicyBean)
	{
		if(aSystemPolicyList == null || aRequest == null || aEditEffectivePolicyBean == null)
		{
			return;
		}

		ListPoliciesBean aUserSettings = new ListPoliciesBean();
		// A new ListPoliciesBean replaces the old one before any rows are added, so user settings
		// shown earlier are dropped even when no effective policy is found.
		aEditEffectivePolicyBean.setListUserSettings(aUserSettings);

		// get user settings shared quota
		listSharedQuota(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings);

		// get user settings invalid login
		listInvalidLogin(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings);

		// get user settings password
		listPassword(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings);

		// get user settings max backup set
		listMaxBSet(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings);

		// get user settings email report
		listEmailRpt(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings);

		// get user settings encryption key
		listEncKey(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings,
			"com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings");

		// get user settings client host limitation
		listClientHostLimit(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings);

		// get user settings advertisement
		listAdvertisement(aSystemPolicyList, aUserGroupList, aRequest, aUserSettings);
	}
	/**
	 * Listing all available edit user bean for user settings shared quota effective policy
	 */
	private void listSharedQuota(PolicyList aSystemPolicyList, ArrayList<String> aUserGroupList, HttpServletRequest aRequest, ListPoliciesBean aUserSettings)
	{
		if(aSystemPolicyList == null || aRequest == null || aUserSettings == null)
		{
			return;
		}

		// Get shared quota effective policy
		ArrayList<ListTableRow> aSharedQuotaList = new ArrayList<ListTableRow>();

		Key aKey = aSystemPolicyList.getEffective(
			QuotaSettings.class.getName(),
			new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE));

		// A null key, or a key of another type, adds no quota rows at all.
		if(!(aKey instanceof QuotaSettings))
		{
			return;
		}

		QuotaSettings aQuotaSettings = (QuotaSettings)aKey;
		com.ixdaria.obx.cxp.cpf.policy.Policy aEffectivePolicy = PolicyHelper.findPolicy(aKey);
		String aPolicyName = getPolicyName(aEffectivePolicy);
		String aUserGroup = getUserGroupName(aUserGroupList, aEffectivePolicy);

		// Backup quota calculation option
		String aType = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.SharedQuota") + " > "
			+ MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.quota.BackupQuotaCalculation");

		String aDescription = null;

		if(aQuotaSettings.isCompress())
		{
			aDescription = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.quota.CompressedSize");
		}
		else
		{
			aDescription = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.quota.UncompressedSize");
		}

		addRow(aType, aDescription, aUserGroup, aPolicyName, aSharedQuotaList);

		// Enable shared quota
		if(aQuotaSettings.isSharedQuotaEnable())
		{
			// Storage quota
			aType = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.SharedQuota") + " > "
				+ MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.sharedQuota.Storage");

			// The quota is stored in bytes and shown in whole GB (1073741824 = 1024³). Integer
			// division drops the remainder, so 1.5 GB shows as "1".
			aDescription = (aQuotaSettings.getSharedQuota() / 1073741824L) + " "
				+ MessageBundle.getRequestMessage(aRequest, "GLOBAL.Label.GBytes");

			addRow(aType, aDescription, aUserGroup, aPolicyName, aSharedQuotaList);

			// Storage percentage
			aType = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.SharedQuota") + " > "
				+ MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.sharedQuota.Percentage");

			aDescription = aQuotaSettings.getMaxPercentage() + "%";

			addRow(aType, aDescription, aUserGroup, aPolicyName, aSharedQuotaList);
		}

		// Rows are collected first and handed over together, so an early return adds nothing.
		aUserSettings.addRows(aSharedQuotaList);
	}
	/**
	 * Listing all available edit user bean for user settings invalid login effective policy
	 */
	private void listInvalidLogin(PolicyList aSystemPolicyList, ArrayList<String> aUserGroupList,
		HttpServletRequest aRequest, ListPoliciesBean aUserSettings)
	{
		if (aSystemPolicyList == null || aRequest == null || aUserSettings == null)
		{
			return;
		}

		// Get invalid login effective policy
		ArrayList<ListTableRow> aUserRowList = new ArrayList<ListTableRow>();

		Key aKey = aSystemPolicyList.getEffective(LogonSettings.class.getName(),
			new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE));

		// A null key, or a key of another type, adds no invalid login rows.
		if(!(aKey instanceof LogonSettings))
		{
			return;
		}

		LogonSettings aLogonSettings = (LogonSettings)aKey;
		com.ixdaria.obx.cxp.cpf.policy.Policy aEffectivePolicy = PolicyHelper.findPolicy(aKey);

		String aPolicyName = getPolicyName(aEffectivePolicy);
		String aUserGroup = getUserGroupName(aUserGroupList, aEffectivePolicy);

		// Limit
		String aType = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.InvalidLogin") + " > "
				+ MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.invalidLogin.LimitTitle");

		// The first argument is the number of invalid logins allowed and the second is the attempt
		// period, in the order the message expects.
		String aDescription = MessageBundle.formatRequestMessage(aRequest,
			"jsp.obs.access.user.effectivePolicy.backupUser.userSettings.invalidLogin.limit.Value",
			Integer.toString(aLogonSettings.getNumOfInvalidLogin()),
			Integer.toString(aLogonSettings.getInvalidLoginAttemptPeriod()));

		addRow(aType, aDescription, aUserGroup, aPolicyName, aUserRowList);

		// Option
		aType = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.InvalidLogin") + " > "
				+ MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.invalidLogin.Option");

		// The block type decides which value is shown: minutes, hours, or no number at all for a
		// block with no end.
		if(LogonSettings.Type.MINUTE == aLogonSettings.getBlockType())
    	{
			aDescription = aLogonSettings.getBlockMinute() + " " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.invalidLogin.Mins");
    	}
    	else if(LogonSettings.Type.HOUR == aLogonSettings.getBlockType())
    	{
    		aDescription = aLogonSettings.getBlockHour() + " " + MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.invalidLogin.Hours");
    	}
    	else if(LogonSettings.Type.FOREVER == aLogonSettings.getBlockType())
    	{
    		aDescription = MessageBundle.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.invalidLogin.Forever");
    	}

		addRow(aType, aDescription, aUserGroup, aPolicyName, aUserRowList);

		aUserSettings.addRows(aUserRowList);
	}
    private void listPassword(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean bean)
    {
        // A null list, request or bean adds nothing and reports nothing; every list method below
        // guards the same way.
        if (policyList != null && request != null && bean != null)
        {
            ArrayList rows = new ArrayList();
            Key effective = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
            // A null result also fails this check, so a missing or unexpected setting adds no rows
            // at all, not an empty section.
            if (!(effective instanceof PasswordSettings))
            {
                return;
            }

            PasswordSettings settings = (PasswordSettings)effective;
            com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(effective);
            String policyName = this.getPolicyName(policy);
            String userGroupName = this.getUserGroupName(userGroupList, policy);
            String value = "";
            String detail = "";
            String label = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.Password") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.PasswordAge");
            // -1 is the sentinel for a password that never expires. Any other value is shown as a
            // day count, e.g. 90 gives "90 " plus the localized word for days.
            if (-1 == settings.getPasswordAge())
            {
                value = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.passwordAge.NeverExpire");
            }
            else
            {
                value = settings.getPasswordAge() + " " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.passwordAge.Days");
            }

            // The age row is stored before label and value are reused for the complexity row
            // below.
            this.addRow(label, value, userGroupName, policyName, rows);
            label = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.Password") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.ComplexityRequirements");
            if (Type.DEFAULT == settings.getType())
            {
                label += " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.Default");
                // Cleared because value still holds the password age text from the row above.
                value = "";
                if (settings.isNumber())
                {
                    value = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.Numbers");
                }

                if (settings.isUppercase())
                {
                    // A separator is added only once something is already listed. With numbers,
                    // lowercase and a minimum length of 8, the value reads "Numbers, Lowercase,
                    // MinLength: 8" in the localized words. If no flag is set, the value stays
                    // empty.
                    value = value + ("".equals(value) ? "" : ", ") + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.Uppercase");
                }

                if (settings.isLowercase())
                {
                    value = value + ("".equals(value) ? "" : ", ") + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.Lowercase");
                }

                if (settings.isMinimumLengthEnabled())
                {
                    value = value + ("".equals(value) ? "" : ", ") + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.MinLength") + ": " + settings.getMinimumLength();
                }

                if (settings.isSpecialCharacters())
                {
                    value = value + ("".equals(value) ? "" : ", ") + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.SpecChars");
                }
            }
            else if (Type.CUSTOM == settings.getType())
            {
                label += " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.password.Custom");
                // A custom rule is shown as the raw regex, with none of the default flags.
                value = settings.getRegex();
            }

            // The complexity row is always added, even when the value is empty.
            this.addRow(label, value, userGroupName, policyName, rows);
            bean.addRows(rows);
        }
    }
    private void listMaxBSet(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean bean)
    {
        if (policyList != null && request != null && bean != null)
        {
            ArrayList rows = new ArrayList();
            Key effective = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
            if (!(effective instanceof MaximumBackupSetsSettings))
            {
                return;
            }

            MaximumBackupSetsSettings settings = (MaximumBackupSetsSettings)effective;
            com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(effective);
            String policyName = this.getPolicyName(policy);
            String userGroupName = this.getUserGroupName(userGroupList, policy);
            // Only a single row is added: the per-user limit written as a decimal number.
            this.addRow(MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.MaxBSet"), Long.toString(settings.getMaximumBackupSetsPerUser()), userGroupName, policyName,
                        rows);
            bean.addRows(rows);
        }
    }
    private void listEmailRpt(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean bean)
    {
        if (policyList != null && request != null && bean != null)
        {
            ArrayList rows = new ArrayList();
            Key effective = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
            if (!(effective instanceof EmailReportSettings))
            {
                return;
            }

            EmailReportSettings settings = (EmailReportSettings)effective;
            com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(effective);
            String policyName = this.getPolicyName(policy);
            String userGroupName = this.getUserGroupName(userGroupList, policy);
            String value = "";
            String label = "";
            // The individual report flag is shown with no extra detail, unlike the two reports
            // below.
            this.addRow(MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.EmailRpt") + " > " +
                        MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.emailRpt.SendIndividualReport"), this.getValue(settings.isSendIndividualReport(), request),
                        userGroupName, policyName, rows);
            label = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.EmailRpt") + " > " +
                    MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.emailRpt.SendConsolidatedEmailReports");
            value = this.getValue(settings.isSendConsolidatedReport(), request);
            if (settings.isSendConsolidatedReport())
            {
                // Hour and minute are joined unpadded, so 9 and 5 show as "9:5" followed by the
                // localized unit text. The time is appended only when the consolidated report is
                // on.
                value = value + ", " + settings.getConsolidatedReportSendHour() + ":" + settings.getConsolidatedReportSendMin() + " " +
                        MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.emailRpt.HoursMins");
            }

            this.addRow(label, value, userGroupName, policyName, rows);
            label = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.EmailRpt") + " > " +
                    MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.emailRpt.SendInactiveBSetReport");
            value = this.getValue(settings.isSendInactiveBSetReport(), request);
            if (settings.isSendInactiveBSetReport())
            {
                // The inactivity day count is appended only when the report is on, e.g. 7 gives ",
                // 7 " plus the localized word for days.
                value = value + ", " + settings.getInactiveBSetReportSendDay() + " " + MessageBundle.getRequestMessage(request, "GLOBAL.DateTime.Days");
            }

            this.addRow(label, value, userGroupName, policyName, rows);
            ArrayList contactList = settings.getContactList();
            // A null or empty contact list adds no BCC rows. Otherwise each contact gets its own
            // row under the same label.
            if (contactList != null && !contactList.isEmpty())
            {
                label = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.EmailRpt") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.emailRpt.BccContact");

                for (Contact contact : settings.getContactList())
                {
                    this.addRow(label,
                                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.userProfile.contact.Name") + "=" + contact.getName() + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.userProfile.contact.Email") + "=" + contact.getEmail() + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.userProfile.contact.EncryptEmail") + "=" + this.getValue(contact.isEncryptEmail(), request),
                                userGroupName, policyName, rows);
                }
            }

            bean.addRows(rows);
        }
    }
    /**
     * The caller passes the settings class name, but the result must still be an
     * EncryptionKeySettings or nothing is listed.
     */
    private void listEncKey(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean bean, String settingsClassName)
    {
        if (policyList != null && request != null && bean != null)
        {
            ArrayList rows = new ArrayList();
            // The same enabled-only criteria as the other lists, so a disabled policy never
            // supplies the effective value.
            Key effective = policyList.getEffective(settingsClassName, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
            if (!(effective instanceof EncryptionKeySettings))
            {
                return;
            }

            EncryptionKeySettings settings = (EncryptionKeySettings)effective;
            com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(effective);
            String policyName = this.getPolicyName(policy);
            String userGroupName = this.getUserGroupName(userGroupList, policy);
            this.addRow(MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.EncryptionKey") + " > " +
                        MessageBundle.getRequestMessage(request, "jsp.obs.access.user.userProfile.general.UploadEncryptionKey"),
                        this.getValue(settings.isUpload(), request), userGroupName, policyName, rows);
            bean.addRows(rows);
        }
    }
    private void listClientHostLimit(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean bean)
    {
        if (policyList != null && request != null && bean != null)
        {
            ArrayList rows = new ArrayList();
            Key effective = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
            if (!(effective instanceof HostLimitSettings))
            {
                return;
            }

            HostLimitSettings settings = (HostLimitSettings)effective;
            com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(effective);
            String policyName = this.getPolicyName(policy);
            String userGroupName = this.getUserGroupName(userGroupList, policy);
            // One row holds the maximum host count, written as a decimal number.
            this.addRow(MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.HostLimit") + " > " +
                        MessageBundle.getRequestMessage(request, "jsp.obs.access.user.userProfile.general.MaxHost"),
                        Long.toString(settings.getMaxHost()), userGroupName, policyName, rows);
            bean.addRows(rows);
        }
    }
    private void listAdvertisement(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean bean)
    {
        if (policyList != null && request != null && bean != null)
        {
            ArrayList rows = new ArrayList();
            Key effective = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
            if (!(effective instanceof AdvertisementSettings))
            {
                return;
            }

            AdvertisementSettings settings = (AdvertisementSettings)effective;
            com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(effective);
            String policyName = this.getPolicyName(policy);
            String userGroupName = this.getUserGroupName(userGroupList, policy);
            String label = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.Advertisement");
            ArrayList advertisementList = settings.getAdvertisementList();
            // A null or empty list still yields one row saying there is no advertisement, so the
            // section is never left blank once the setting exists.
            if (advertisementList != null && !advertisementList.isEmpty())
            {
                // One row per advertisement, all under the same label, in list order.
                for (Advertisement advertisement : (ArrayList<Advertisement>)advertisementList)
                {
                    this.addRow(label, MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Name") + "=" + advertisement.getName() + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Time") + "=" + advertisement.getTime() + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Type") + "=" + advertisement.getType() + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.URL") + "=" + EditAdvertisementBean.getDisplayUrl(advertisement.getURL()) + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Language") + "=" + EditAdvertisementBean.getDisplayLanguage(request, advertisement.getLanguage()) + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Platform") + "=" + EditAdvertisementBean.getDisplayPlatform(request, advertisement.getPlatform()) + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.LastUploaded") + "=" + EditAdvertisementBean.getDisplayLastUploaded(advertisement.getLastUploaded()) + ", " +
                                MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.Size") + "=" +
                                EditAdvertisementBean.getDisplaySize(advertisement.getSubstance().length), userGroupName, policyName, rows);
                }
            }
            else
            {
                this.addRow(label, MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.advertisement.NoAdvertisement"), userGroupName, policyName, rows);
            }

            bean.addRows(rows);
        }
    }
    /**
     * The backup set section gets its own child bean instead of writing into the caller's lists.
     */
    private void listBackupSetSettings(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, EditEffectivePolicyBean bean)
    {
        if (policyList != null && request != null && bean != null)
        {
            ListPoliciesBean backupSetBean = new ListPoliciesBean();
            // The child bean is attached before it is filled. The parent therefore holds it even
            // if none of the three lists below adds a row.
            bean.setListBackupSetSettings(backupSetBean);
            // These calls run in a fixed order, and each one adds its rows to the child bean in
            // turn.
            this.listExcludeFile(policyList, userGroupList, request, backupSetBean);
            this.listBkpDest(policyList, userGroupList, request, backupSetBean, "com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings");
            this.listBkpSetType(policyList, userGroupList, request, backupSetBean);
        }
    }
    /**
     * The settings class name comes from the caller, but only a BackupDestinationSettings result
     * is listed.
     */
    private void listBkpDest(PolicyList policyList, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean bean, String settingsClassName)
    {
        if (policyList != null && request != null && bean != null)
        {
            ArrayList rows = new ArrayList();
            Key effective = policyList.getEffective(settingsClassName, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
            if (!(effective instanceof BackupDestinationSettings))
            {
                return;
            }

            BackupDestinationSettings settings = (BackupDestinationSettings)effective;
            com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(effective);
            String policyName = this.getPolicyName(policy);
            String userGroupName = this.getUserGroupName(userGroupList, policy);
            String value = "";
            String standardLabel = "";
            // Predefined destinations are listed first, before the standard destination rows.
            if (!settings.getSystemDestIDList().isEmpty())
            {
                // Each system destination ID is shown by the first predefined destination with that ID
                for (String destId : settings.getSystemDestIDList())
                {
                    // The configured destinations are scanned once for each ID. An ID with no
                    // matching destination adds no row.
                    for (EditDestinationBean destinationBean : (ArrayList<EditDestinationBean>)CbsServer.getDestinationsBean().getDestinationsCol())
                    {
                        if (!destId.equals(destinationBean.getDestId()))
                        {
                            continue;
                        }

                        // The row shows the destination's name followed by its destination text in
                        // parentheses.
                        this.addRow(MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.DestOpt") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.PredefinedDest"),
                                    destinationBean.getName() + " " + "(" + destinationBean.getDestination() + ")", userGroupName, policyName, rows);
                        break;
                    }
                }
            }

            // Every application name and custom destination row below shares this one label.
            standardLabel = MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.DestOpt") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.StandardDest");

            // Only the empty string suppresses the row. Any other value, whatever it is, gets an
            // application name row.
            if (!"".equals(settings.getApplicationName()))
            {
                this.addRow(standardLabel, MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ApplicationName") + "=" + settings.getApplicationName(),
                            userGroupName, policyName, rows);
            }

            // One row per custom destination, in list order, whether or not predefined
            // destinations were listed.
            for (AbstractCustomDestination destination : settings.getCustomDestinationList())
            {
                EditCustomDestinationBean customDestinationBean = ShowAccess.getEditCustomDestinationBean(request, destination);
                // Each row starts with the destination's localized type name. Credential fields
                // are appended only for the five types checked below, and only when that
                // destination is customized. Any other type shows the name alone.
                value = MessageBundle.getRequestMessage(request, customDestinationBean.getResKey());
                if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination)
                {
                    DropboxBean dropbox = customDestinationBean.getDropbox();
                    if (dropbox.isCustomize())
                    {
                        value = value + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ApplicationKey") + "=" + dropbox.getApplicationKey() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ApplicationSecret") + "=" + dropbox.getApplicationSecret();
                    }
                }
                else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination)
                {
                    GDriveBean googleDrive = customDestinationBean.getGd();
                    if (googleDrive.isCustomize())
                    {
                        value = value + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ClientID") + "=" + googleDrive.getClientID() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ClientSecret") + "=" + googleDrive.getClientSecret();
                    }
                }
                else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination)
                {
                    AmazonCloudDriveBean amazonCloudDrive = customDestinationBean.getAmazonCloudDrive();
                    if (amazonCloudDrive.isCustomize())
                    {
                        value = value + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ClientID") + "=" + amazonCloudDrive.getClientID() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ClientSecret") + "=" + amazonCloudDrive.getClientSecret();
                    }
                }
                else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination)
                {
                    OneDriveBean oneDrive = customDestinationBean.getOneDrive();
                    if (oneDrive.isCustomize())
                    {
                        // The OneDrive row also carries the redirect URI after the client ID and
                        // secret.
                        value = value + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ClientID") + "=" + oneDrive.getClientID() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ClientSecret") + "=" + oneDrive.getClientSecret() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.RedirectURI") + "=" + oneDrive.getRedirectURI();
                    }
                }
                else if (destination instanceof com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination)
                {
                    OneDrive4BizBean oneDrive4Biz = customDestinationBean.getOneDrive4Biz();
                    if (oneDrive4Biz.isCustomize())
                    {
                        // The OneDrive for Business row lists the client ID and redirect URI but
                        // no secret.
                        value = value + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.ClientID") + "=" + oneDrive4Biz.getClientID() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.userSettings.destOpt.RedirectURI") + "=" + oneDrive4Biz.getRedirectURI();
                    }
                }

                // A row is added for every custom destination, customized or not.
                this.addRow(standardLabel, value, userGroupName, policyName, rows);
            }

            bean.addRows(rows);
        }
    }
    private void listExcludeFile(PolicyList list, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        // Any null argument means nothing is listed and no row is added.
        if (list == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = ExcludeFileSettings.class.getName();
        // Only enabled policies count toward the effective exclude-file setting.
        Key key = list.getEffective(className, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));

        // This also covers a null result: with no enabled exclude-file policy, no row is added.
        if (!(key instanceof ExcludeFileSettings)) {
            return;
        }

        ExcludeFileSettings ef = (ExcludeFileSettings) key;
        com.ixdaria.obx.cxp.cpf.policy.Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the rows
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.policy.backupSetSettings.ExcludeFile");
        String value = "";

        if (ef.isExcludeMappedDrive()) {
            value = MessageBundle.getRequestMessage(request, "jsp.obs.policy.backupSetSettings.excludeFile.MappedDrive");
        }

        // Each enabled part after the first is prefixed with ", ", so the joined text never starts
        // with a separator.
        if (ef.isExcludeFileSize()) {
            value += ("".equals(value) ? "" : ", ") + MessageBundle.getRequestMessage(request, "jsp.obs.policy.backupSetSettings.excludeFile.FileSize") + " " + NumberUtil.formatSize(ef.getFileSize());
        }

        if (ef.isExcludeLastModified()) {
            value += ("".equals(value) ? "" : ", ") + MessageBundle.getRequestMessage(request, "jsp.obs.policy.backupSetSettings.excludeFile.LastModified");

            // The period form joins the count and the period type name with no space between them,
            // then appends the ago text. A count of 3 is written as 3 directly followed by the
            // type name.
            if (ExcludeFileSettings.LastModifiedType.PERIOD == ef.getLastModifiedType()) {
                value += " " + ef.getLastModifiedPeriod() + ef.getLastModifiedPeriodType().getName() + MessageBundle.getRequestMessage(request, "jsp.obs.policy.backupSetSettings.excludeFile.lastModified.Ago");
            }
            else if (ExcludeFileSettings.LastModifiedType.DATE == ef.getLastModifiedType()) {
                // The stored value is taken as milliseconds since the epoch, as
                // java.util.Date(long) expects. It is printed as a two-digit day, short month name
                // and four-digit year.
                Date dt = new Date(ef.getLastModifiedDate());
                value += " " + DateUtil.formatDate(dt, "dd-MMM-yyyy");
            }
        }

        // One row is added even when no exclusion is enabled; its value is then the empty string.
        addRow(tableName, value, userGroupName, policyName, rowList);

        rowListBean.addRows(rowList);
    }
    private void listBkpSetType(PolicyList list, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        // Any null argument means nothing is listed and no row is added.
        if (list == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = BackupSetTypeSettings.class.getName();
        // Only enabled policies count toward the effective backup set type setting.
        Key key = list.getEffective(className, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));

        // A null or mismatched result adds nothing to the bean.
        if (!(key instanceof BackupSetTypeSettings)) {
            return;
        }

        BackupSetTypeSettings bst = (BackupSetTypeSettings) key;
        com.ixdaria.obx.cxp.cpf.policy.Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the rows
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.policy.backupSetSettings.BackupSetType");
        String value = "";

        // One row per backup set type, all sharing the same label, policy name and user group. An
        // empty type list adds no rows.
        for (AbstractBackupSetType bt : bst.getBackupSetTypeList()) {
            addRow(tableName, getDisplayType(request, bt.getName()), userGroupName, policyName, rowList);
        }

        rowListBean.addRows(rowList);
    }
    private void listGuiSettings(PolicyList list, ArrayList<String> userGroupList, HttpServletRequest request, EditEffectivePolicyBean effectivePolicyBean) {

        // Null arguments return before the bean is attached, so effectivePolicyBean is then left
        // unchanged.
        if (list == null || request == null || effectivePolicyBean == null) {
            return;
        }

        // The bean is attached before any rows are built, so effectivePolicyBean holds a GUI
        // settings list even when no rows end up in it.
        ListPoliciesBean rowListBean = new ListPoliciesBean();
        effectivePolicyBean.setListGuiSettings(rowListBean);

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Rows follow the iteration order of this LinkedHashMap, which is its insertion order.
        LinkedHashMap<String, Privilege> privilegeMap = PrivilegeConstant.getPrivilegeMap(com.ixdaria.afc.cpf.User.Type.BACKUP_USER);

        for (Privilege p : privilegeMap.values()) {
            // These privileges are not listed
            if (PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getID().equals(p.getID()) ||
                    PrivilegeConstant$Privilege.AllowedIPTab.getID().equals(p.getID()) ||
                    PrivilegeConstant$Privilege.AllowedIPSettings.getID().equals(p.getID())) {
                continue;
            }

            // Get policy
            String className = Privilege.class.getName();
            // Matched by privilege ID only. Unlike the settings lookups, no ENABLE criterion is
            // passed here.
            Key key = list.getEffective(className, new Policy$Criteria(Privilege.CriteriaType.ID.getName(), p.getID()));
            String userGroupName = "";

            Privilege privilege = null;
            String policyName;

            if (key instanceof Privilege) {
                privilege = (Privilege) key;
                com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(key);

                policyName = getPolicyName(policy);
                userGroupName = getUserGroupName(userGroupList, policy);
            }
            else {
                privilege = p;
                policyName = "Default settings";
            }

            // Print row
            String name = MessageBundle.getRequestMessage(request, privilege.getPrivilegeGroup().getResourceKey()) + " > " + MessageBundle.getRequestMessage(request, privilege.getResourceKey());
            String value = MessageBundle.getRequestMessage(request, "jsp.obs.policy.View") + "=" + getValue(privilege.isEnableRead(), request);

            // Edit and Value never appear together: a privilege that shows write access never
            // shows its value. A typical result reads View=Yes, Edit=No, with each word localized.
            if (privilege.isShowWrite()) {
                value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.Edit") + "=" + getValue(privilege.isEnableWrite(), request);
            }
            else if (privilege.hasValue()) {
                value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.Value") + "=" + privilege.getValue();
            }

            addRow(name, value, userGroupName, policyName, rowList);
        }

        rowListBean.addRows(rowList);
    }
    private void listDefValues(PolicyList list, ArrayList<String> userGroupList, HttpServletRequest request, EditEffectivePolicyBean effectivePolicyBean) {
        if (list == null || request == null || effectivePolicyBean == null) {
            return;
        }

        ListPoliciesBean rowListBean = new ListPoliciesBean();
        // Attached first for the same reason: the defaults list exists even if every section below
        // adds nothing.
        effectivePolicyBean.setListDefValues(rowListBean);

        // Every section uses the DEFAULT value type. The call order here is the order in which the
        // rows appear.
        listGeneral(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listSource(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listSchedule(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listCDP(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listDest(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listInFileDelta(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listRetentionPolicy(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listCommand(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listReminder(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listBandwidthControl(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listAllowedIP(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
        listOthers(list, AbstractValueSettings.ValueType.DEFAULT.getName(), userGroupList, request, rowListBean);
    }
    // args: class name, module, value type, then optionally version and OS
    private Key getKey(PolicyList list, String... args) {
        // Fewer than three args cannot name the class, module and value type. Returning null makes
        // every caller's instanceof check skip that section.
        if (list == null || args == null || args.length < 3) {
            return null;
        }

        // The OS criterion is used only with exactly five args and a non-null OS. The version in
        // args[3] is then passed as given, even if it is null.
        if (args.length == 5 && args[4] != null) {
            return list.getEffective(args[0], new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), args[4]),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), args[1]),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), args[2]),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.VERSION.getName(), args[3]));
        }
        else if (args.length == 4 && args[3] != null) {
            // With four args and a version, the lookup is pinned to the all-OS entry rather than
            // to any OS-specific one.
            return list.getEffective(args[0], new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), com.ixdaria.obx.cxp.cpf.IConstant$OS.ALL.getName()),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), args[1]),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), args[2]),
                    new Policy$Criteria(AbstractValueSettings.CriteriaType.VERSION.getName(), args[3]));
        }

        // Fallback lookup with no version criterion and the OS fixed to all. It is also reached
        // with five args and a null OS, so a supplied version is then ignored as well. It is also
        // reached with four args and a null version.
        return list.getEffective(args[0], new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
                new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), com.ixdaria.obx.cxp.cpf.IConstant$OS.ALL.getName()),
                new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), args[1]),
                new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), args[2]));
    }
    /**
     * Turns a flag into the localized yes or no text used in privilege rows.
     */
    private String getValue(boolean b, HttpServletRequest request) {
        return b ? MessageBundle.getRequestMessage(request, "GLOBAL.General.Yes") : MessageBundle.getRequestMessage(request, "GLOBAL.General.No");
    }
    /**
     * Lists the general-section default values. Each helper adds only its own rows, in the order
     * called here, and quietly adds nothing when its setting is absent.
     */
    private void listGeneral(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        // Name
        listName(list, valueType, userGroupList, request, rowListBean);
        listDomino(list, valueType, userGroupList, request, rowListBean);
        listNotes(list, valueType, userGroupList, request, rowListBean);
        listWinSysBkp(list, valueType, userGroupList, request, rowListBean);
        listWinSysStateBkp(list, valueType, userGroupList, request, rowListBean);
        listMySQL(list, valueType, userGroupList, request, rowListBean);
        listOracle(list, valueType, userGroupList, request, rowListBean);
        listVMware(list, valueType, userGroupList, request, rowListBean);
        listShadowProtect(list, valueType, userGroupList, request, rowListBean);
        listWinUserAuth(list, valueType, userGroupList, request, rowListBean);
    }
    private void listName(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        // A null value type or other argument lists nothing for any module.
        if (list == null || valueType == null || request == null || rowListBean == null) {
            return;
        }

        for (com.ixdaria.obx.cxp.cpf.IConstant$Module m : com.ixdaria.obx.cxp.cpf.IConstant$Module.values()) {
            // ALL gets no lookup of its own; only the specific modules are queried, one lookup
            // each.
            if (m == com.ixdaria.obx.cxp.cpf.IConstant$Module.ALL) {
                continue;
            }

            // A fresh row list per module, so each pass adds only its own row.
            ArrayList<ListTableRow> rowList = new ArrayList();

            // Get policy
            String className = "com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList";
            // The lookup names the list class, but the result must be a single NameSettings. A
            // null or any other type means this module has no name setting, and the module is
            // skipped.
            Key key = getKey(list, className, m.getName(), valueType);

            if (!(key instanceof NameSettings)) {
                continue;
            }

            NameSettings ns = (NameSettings) key;
            com.ixdaria.obx.cxp.cpf.policy.Policy p = PolicyHelper.findPolicy(key);

            String policyName = getPolicyName(p);
            String userGroupName = getUserGroupName(userGroupList, p);

            // Print the row
            String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Name");
            String value = MessageBundle.getRequestMessage(request, "jsp.obs.policy.AppliedModule") + "=" + m.getName() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Name") + "=" + ns.getName();

            addRow(tableName, value, userGroupName, policyName, rowList);

            rowListBean.addRows(rowList);
        }
    }
    private void listDomino(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        if (list == null || valueType == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = "com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList";
        Key key = getKey(list, className, com.ixdaria.obx.cxp.cpf.IConstant$Module.DOMINO.getName(), valueType);

        if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings)) {
            return;
        }

        com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings lds = (com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings) key;
        com.ixdaria.obx.cxp.cpf.policy.Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the row
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Lotus") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.lotus.Path");
        String value = lds.getNotesIniPath();

        addRow(tableName, value, userGroupName, policyName, rowList);

        rowListBean.addRows(rowList);
    }
    private void listNotes(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        if (list == null || valueType == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = "com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList";
        Key key = getKey(list, className, com.ixdaria.obx.cxp.cpf.IConstant$Module.NOTES.getName(), valueType);

        if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings)) {
            return;
        }

        com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings lns = (com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings) key;
        com.ixdaria.obx.cxp.cpf.policy.Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the row
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Lotus") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.lotus.Path");
        // Notes uses the same label keys as Domino, so rows from both carry the same name.
        String value = lns.getNotesIniPath();

        addRow(tableName, value, userGroupName, policyName, rowList);

        rowListBean.addRows(rowList);
    }
    private void listWinSysBkp(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        if (list == null || valueType == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = "com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList";
        // System backup settings are looked up under the MSWINSERVER2008_BARE_METAL module.
        Key key = getKey(list, className, com.ixdaria.obx.cxp.cpf.IConstant$Module.MSWINSERVER2008_BARE_METAL.getName(), valueType);

        if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings)) {
            return;
        }

        com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings mss = (com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings) key;
        com.ixdaria.obx.cxp.cpf.policy.Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the row
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.MSSystem") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.msSystem.Location");
        String value = mss.getBackupTarget();

        addRow(tableName, value, userGroupName, policyName, rowList);

        rowListBean.addRows(rowList);
    }
    private void listWinSysStateBkp(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        if (list == null || valueType == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = "com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList";
        Key key = getKey(list, className, com.ixdaria.obx.cxp.cpf.IConstant$Module.SYS_STATE.getName(), valueType);

        if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings)) {
            return;
        }

        com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings mss = (com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings) key;
        com.ixdaria.obx.cxp.cpf.policy.Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the row
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.MSSystemState") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.msSystemState.Location");
        String value = mss.getBackupTarget();

        addRow(tableName, value, userGroupName, policyName, rowList);

        rowListBean.addRows(rowList);
    }
    private void listMySQL(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        if (list == null || valueType == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = "com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList";
        Key key = getKey(list, className, com.ixdaria.obx.cxp.cpf.IConstant$Module.MYSQL.getName(), valueType);

        if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings)) {
            return;
        }

        com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings mss = (com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings) key;
        com.ixdaria.obx.cxp.cpf.policy.Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the row
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.MYSQL") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.mysql.LoginID");
        // The label ends with the login ID key, while the value also carries host, port and dump
        // path, each as label=value joined by ", ".
        String value = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.mysql.LoginID") + "=" + mss.getUsername() + ", " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.mysql.Host") + "=" + mss.getHost() + ", " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.mysql.Port") + "=" + mss.getPort() + ", " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.mysql.Path") + "=" + mss.getMysqldumpPath();

        addRow(tableName, value, userGroupName, policyName, rowList);

        rowListBean.addRows(rowList);
    }
    private void listOracle(PolicyList list, String valueType, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean rowListBean) {
        if (list == null || valueType == null || request == null || rowListBean == null) {
            return;
        }

        ArrayList<ListTableRow> rowList = new ArrayList();

        // Get policy
        String className = "com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList";
        Key key = getKey(list, className, com.ixdaria.obx.cxp.cpf.IConstant$Module.ORACLE_DB.getName(), valueType);

        if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings)) {
            return;
        }

        com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings os = (com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings) key;
        com.ixdaria.obx.cxp.cpf.policy.Policy p = PolicyHelper.findPolicy(key);

        String policyName = getPolicyName(p);
        String userGroupName = getUserGroupName(userGroupList, p);

        // Print the row
        String tableName = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.Oracle") + " > " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.oracle.LoginID");
        // The label ends with the login ID key, while the value lists login ID, host, port and
        // SID, each as label=value joined by ", ".
        String value = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.oracle.LoginID") + "=" + os.getLoginID() + ", " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.oracle.Host") + "=" + os.getHost() + ", " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.oracle.Port") + "=" + os.getPort() + ", " +
                MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.oracle.SID") + "=" + os.getSID();

        addRow(tableName, value, userGroupName, policyName, rowList);

        rowListBean.addRows(rowList);
    }
	
	private void listVMware(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request,
		ListPoliciesBean listPoliciesBean)
	{
		// Any null argument silently produces no rows.
		if (obxPolicyList == null || userDefinedKey == null || request == null || listPoliciesBean == null)
			return;
		
		ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
		
		// Per-version flags for showing the auto enable CBT setting
		ArrayList<Boolean> autoEnableCBTList = getAutoEnableCBTList();
		
		// versionIndex is advanced on every path, skipped versions included, so it stays aligned
		// with VERSION_LIST. VERSION_HIDDEN, VERSION_SHOW_PORT, VERSION_SHOW_SSH_PORT and
		// autoEnableCBTList are read with the same index, so any new continue must increment it
		// first.
		int versionIndex = 0;
		for (NameValue version : IConstants.VERSION_LIST)
		{
			if (IConstants.VERSION_HIDDEN[versionIndex])
			{
				versionIndex++;
				continue; // Skip hidden version
			}
			
			Key obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList", IConstant$Module.VMWARE.getName(), userDefinedKey, version.getName());
			// instanceof also rejects null, so a version with no settings is skipped.
			if (!(obxPolicySettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings))
			{
				versionIndex++;
				continue;
			}
			
			com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings vmwareSettings = (com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings)obxPolicySettingsKey;
			com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
			String policyName = getPolicyName(policy);
			String userGroupName = getUserGroupName(userGroupList, policy);
			
			// The port, SSH port and auto-enable CBT parts appear only when that version's flag is
			// set. The settings key is looked up by version.getName(), while the text shows
			// version.getValue().
			addRow(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.VMware"), MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.vmware.Username") + "=" + vmwareSettings.getUsername() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.vmware.Host") + "=" + vmwareSettings.getHost() + (IConstants.VERSION_SHOW_PORT[versionIndex] ? ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.vmware.Port") + "=" + vmwareSettings.getPort() : "") + (IConstants.VERSION_SHOW_SSH_PORT[versionIndex] ? ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.vmware.SSHPort") + "=" + vmwareSettings.getSSHPort() : "") + (autoEnableCBTList.get(versionIndex) ? ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt") + "=" + getValue(vmwareSettings.isAutoEnableCBT(), request) : "")
				+ ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.Version") + "=" + version.getValue(), userGroupName, policyName, lEffectivePolicySettings);
			
			versionIndex++;
		}
		
		// All versions' rows are added in one batch, in VERSION_LIST order.
		listPoliciesBean.addRows(lEffectivePolicySettings);
	}
	
	private void listShadowProtect(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request,
		ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || userDefinedKey == null || request == null || listPoliciesBean == null)
			return;
		
		ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
		
		// There is no version in this lookup, so at most one ShadowProtect row is produced.
		Key obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList", IConstant$Module.SHADOWPROTECT_BARE_METAL.getName(), userDefinedKey);
		if (!(obxPolicySettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings))
			return;
		
		com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings shadowProtectSettings = (com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings)obxPolicySettingsKey;
		com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(userGroupList, policy);
		
		// Encryption counts as enabled when the algorithm code is non-zero. The algorithm name is
		// appended only in that case.
		boolean isEnableEncryption = shadowProtectSettings.getEncryptionAlgorithm() != 0;
		
		String parameter = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.ShadowProtect");
		
		String value = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.Path") + "=" + shadowProtectSettings.getInstallLocation() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile") + "=" + getValue(isEnableEncryption, request);
		
		if (isEnableEncryption)
		{
			value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm") + "=" + getDisplayEncryptionAlgorithm(shadowProtectSettings.getEncryptionAlgorithm(), request);
		}
		
		addRow(parameter, value, userGroupName, policyName, lEffectivePolicySettings);
		
		listPoliciesBean.addRows(lEffectivePolicySettings);
	}
	
	private void listWinUserAuth(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request,
		ListPoliciesBean listPoliciesBean)
	{
		// Every module except ALL is looked up separately, and modules without Windows user
		// authentication settings add nothing. Unlike its siblings, this method does not guard
		// against null arguments.
		for (IConstant$Module module : IConstant$Module.values())
		{
			if (module == IConstant$Module.ALL)
				continue;
			
			ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
			
			Key obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList", module.getName(), userDefinedKey);
			if (!(obxPolicySettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings))
			{
				continue;
			}
			
			com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings winUserAuthSettings = (com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings)obxPolicySettingsKey;
			com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
			String policyName = getPolicyName(policy);
			String userGroupName = getUserGroupName(userGroupList, policy);
			
			addRow(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.WinUserAuth"), getModuleName(module, request) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.winUserAuth.Domain") + "=" + winUserAuthSettings.getDomain() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.winUserAuth.Username") + "=" + winUserAuthSettings.getUsername(), userGroupName, policyName, lEffectivePolicySettings);
			
			// Rows are added per module, not in one batch after the loop.
			listPoliciesBean.addRows(lEffectivePolicySettings);
		}
	}
	
	private void listSource(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || request == null || listPoliciesBean == null)
			return;
		
		// The Windows source row is listed only for the default value type. Filter and advanced
		// source rows are listed for every key, including a null one, since those two methods do
		// not reject a null userDefinedKey.
		if (ValueType.DEFAULT.getName().equals(userDefinedKey))
			listSourceWin(obxPolicyList, userDefinedKey, userGroupList, request, listPoliciesBean);
		
		listSourceFilter(obxPolicyList, userDefinedKey, userGroupList, request, listPoliciesBean);
		listSourceAdv(obxPolicyList, userDefinedKey, userGroupList, request, listPoliciesBean);
	}
	
	private void listSourceWin(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request,
		ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || userDefinedKey == null || request == null || listPoliciesBean == null)
			return;
		
		ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
		
		// Windows source flags are read from the file module's settings only.
		Key obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList", IConstant$Module.FILE.getName(), userDefinedKey);
		if (!(obxPolicySettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings))
			return;
		
		com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings fileSettings = (com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings)obxPolicySettingsKey;
		com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(userGroupList, policy);
		
		addRow(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.Source") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.source.Win"), MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winDesktop") + "=" + getValue(fileSettings.isWindowsDesktop(), request) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winMyDocuments") + "=" + getValue(fileSettings.isWindowsMyDocuments(), request) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winFavourites") + "=" + getValue(fileSettings.isWindowsFavourites(), request) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winOutlook") + "=" + getValue(fileSettings.isWindowsOutlook(), request) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winOutlookExpress") + "=" + getValue(fileSettings.isWindowsOutlookExpress(), request) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winMail") + "=" + getValue(fileSettings.isWindowsMail(), request) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winLiveMail") + "=" + getValue(fileSettings.isWindowsLiveMail(), request), userGroupName, policyName, lEffectivePolicySettings);
		
		listPoliciesBean.addRows(lEffectivePolicySettings);
	}
	
	private void listSourceFilter(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request,
		ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || request == null || listPoliciesBean == null)
			return;
		
		ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
		
		// Filter settings are also read from the file module only.
		Key obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList", IConstant$Module.FILE.getName(), userDefinedKey);
		if (!(obxPolicySettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings))
			return;
		
		com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings filterSettings = (com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings)obxPolicySettingsKey;
		com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(userGroupList, policy);
		
		// value starts as the enabled yes/no text. Filter names are added only when filtering is
		// enabled.
		String parameter = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.Source") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.source.Filter") + " > " + MessageBundle.getRequestMessage(request, "GLOBAL.UserProfile.Enable"), value = getValue(filterSettings.isEnabled(), request);
		if (filterSettings.isEnabled())
		{
			String sFilterNameList = "";
			// The raw double cast lets the list be iterated as Filter. An element of another type
			// fails with ClassCastException inside the loop.
			for (com.ixdaria.obx.cxp.obs.Filter filter : (ArrayList<com.ixdaria.obx.cxp.obs.Filter>) (ArrayList) filterSettings.getFilterList())
			{
				// The first name gets no leading separator, so names a and b build "a, b".
				sFilterNameList += ("".equals(sFilterNameList) ? "" : ", ") + filter.getName();
			}
			
			value += sFilterNameList;
		}
		
		addRow(parameter, value, userGroupName, policyName, lEffectivePolicySettings);
		
		listPoliciesBean.addRows(lEffectivePolicySettings);
	}
	
	private void listSourceAdv(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request,
		ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || request == null || listPoliciesBean == null)
			return;
		
		// Advanced source settings are looked up for each OS, each of its modules except ALL, and
		// each module version. A module without versions is looked up once with a null version.
		for (IConstant$OS os : IConstant$OS.values())
		{
			ArrayList<IConstant$Module> lModule = os.getModuleList();
			if (lModule == null || lModule.isEmpty())
				continue;
			
			for (IConstant$Module module : lModule)
			{
				if (module == IConstant$Module.ALL)
					continue;
				
				NameValue[] versionList = module.getVersionList();
				if (versionList != null && versionList.length != 0)
				{
					for (NameValue version : versionList)
					{
						String versionDisplayName = version.getName();
						String versionName = version.getValue();
						
						listSourceAdv(obxPolicyList, module, userDefinedKey, versionDisplayName, versionName, os, userGroupList, request, listPoliciesBean);
					}
				}
				else
				{
					// A null version makes the row omit the "Version=" part.
					listSourceAdv(obxPolicyList, module, userDefinedKey, null, null, os, userGroupList, request, listPoliciesBean);
				}
			}
		}
	}
	
	private void listSourceAdv(PolicyList obxPolicyList, IConstant$Module module, String userDefinedKey, String versionDisplayName, String versionName, IConstant$OS os, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || module == null || request == null || listPoliciesBean == null)
			return;
		
		ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
		
		Key obxPolicySettingsKey;
		// The OS name is part of the lookup, so the same module can have different settings per
		// platform.
		obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList", module.getName(), userDefinedKey, versionDisplayName, os.getName());
		
		if (!(obxPolicySettingsKey instanceof AdvancedSettings))
			return;
		
		AdvancedSettings advancedSettings = (AdvancedSettings)obxPolicySettingsKey;
		com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(userGroupList, policy);
		
		// There is one row per selected path, then one per deselected path. All selected rows come
		// before the deselected ones, and an empty list adds no rows.
		for (String selectedSourcePath : advancedSettings.getSelectedSourceList())
		{
			addRow(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.Source") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.source.Advanced") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.SelectedSource"), getPlatform(request, os) + ", " + getModuleName(module, request) + (versionDisplayName == null ? "" : ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.Version") + "=" + versionName) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.Path") + "=" + selectedSourcePath, userGroupName, policyName, lEffectivePolicySettings);
		}
		
		for (String deselectedSourcePath : advancedSettings.getDeselectedSourceList())
		{
			addRow(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.Source") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.source.Advanced") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.DeselectedSource"), getPlatform(request, os) + ", " + getModuleName(module, request) + (versionDisplayName == null ? "" : ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.Version") + "=" + versionName) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.Path") + "=" + deselectedSourcePath, userGroupName, policyName, lEffectivePolicySettings);
		}
		
		listPoliciesBean.addRows(lEffectivePolicySettings);
	}
	
	private void listSchedule(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || userDefinedKey == null || request == null || listPoliciesBean == null)
			return;
		
		for (IConstant$Module module : IConstant$Module.values())
		{
			if (module == IConstant$Module.ALL)
				continue;
			
			// A module with versions gets one lookup per version. One without versions gets a
			// single lookup with null version values.
			NameValue[] versionList = module.getVersionList();
			if (versionList != null && versionList.length != 0)
			{
				for (NameValue version : versionList)
				{
					String versionDisplayName = version.getName();
					String versionName = version.getValue();
					
					listSchedule(obxPolicyList, module, userDefinedKey, versionDisplayName, versionName, userGroupList, request, listPoliciesBean);
				}
			}
			else
			{
				listSchedule(obxPolicyList, module, userDefinedKey, null, null, userGroupList, request, listPoliciesBean);
			}
		}
	}
	
	private void listSchedule(PolicyList obxPolicyList, IConstant$Module module, String userDefinedKey, String versionDisplayName, String versionName, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || module == null || userDefinedKey == null || request == null || listPoliciesBean == null)
			return;
		
		ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
		
		// The lookup uses the version's name, while the text shows versionName, which is the
		// version's value.
		Key obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList", module.getName(), userDefinedKey, versionDisplayName);
		if (!(obxPolicySettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings))
			return;
		
		com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings obxPolicyScheduleSettings = (com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings)obxPolicySettingsKey;
		com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(userGroupList, policy);
		
		String parameter = MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.BackupSchedule");
		
		// This builds text such as "<module>, Version=<versionName>, Enable=<yes/no>", and the
		// version part is dropped when versionDisplayName is null.
		String value = getModuleName(module, request) + (versionDisplayName == null ? "" : ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.Version") + "=" + versionName) + ", " + MessageBundle.getRequestMessage(request, "GLOBAL.UserProfile.Enable") + "=" + getValue(obxPolicyScheduleSettings.isEnable(), request);
		// A disabled schedule adds no row at all. The CDP listing instead always adds a row
		// showing Enable=no.
		if (obxPolicyScheduleSettings.isEnable())
		{
			value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Name") + "=";
			String sScheduleNameList = "";
			for (AbstractSchedule schedule : obxPolicyScheduleSettings.getScheduleList())
			{
				// Schedule names are joined with ", " and appended after "Name=".
				sScheduleNameList += ("".equals(sScheduleNameList) ? "" : ", ") + schedule.getName();
			}
			
			value += sScheduleNameList + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.ComputerName") + "=" + obxPolicyScheduleSettings.getComputerName();
			
			addRow(parameter, value, userGroupName, policyName, lEffectivePolicySettings);
		}
		
		listPoliciesBean.addRows(lEffectivePolicySettings);
	}
	
	/**
	 * This returns the key of the first option whose value equals the given value. It returns an
	 * empty string for null input or when nothing matches.
	 */
	private String getDisplayValue(ArrayList<SelectOption> list, String value)
	{
		if (list == null || value == null)
			return "";
		
		for (SelectOption option : list)
		{
			if (value.equals(option.getValue()))
				return option.getKey();
		}
		
		return "";
	}
	
	private void listCDP(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || userDefinedKey == null || request == null || listPoliciesBean == null)
			return;
		
		for (IConstant$Module module : IConstant$Module.values())
		{
			if (module == IConstant$Module.ALL)
				continue;
			
			// The iteration is the same as in listSchedule: one lookup per version, or one with
			// null version values when the module lists none.
			NameValue[] versionList = module.getVersionList();
			if (versionList != null && versionList.length != 0)
			{
				for (NameValue version : versionList)
				{
					String versionDisplayName = version.getName();
					String versionName = version.getValue();
					
					listCDP(obxPolicyList, module, userDefinedKey, versionDisplayName, versionName, userGroupList, request, listPoliciesBean);
				}
			}
			else
			{
				listCDP(obxPolicyList, module, userDefinedKey, null, null, userGroupList, request, listPoliciesBean);
			}
		}
	}
	
	private void listCDP(PolicyList obxPolicyList, IConstant$Module module, String userDefinedKey, String versionDisplayName, String versionName, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || module == null || userDefinedKey == null || request == null || listPoliciesBean == null)
			return;
		
		ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
		
		Key obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList", module.getName(), userDefinedKey, versionDisplayName);
		if (!(obxPolicySettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings))
			return;
		
		com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings obxPolicyCdpSettings = (com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings)obxPolicySettingsKey;
		com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(userGroupList, policy);
		
		String parameter = MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.CDP");
		
		String value = getModuleName(module, request) + (versionDisplayName == null ? "" : ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.Version") + "=" + versionName) + ", " + MessageBundle.getRequestMessage(request, "GLOBAL.UserProfile.Enable") + "=" + getValue(obxPolicyCdpSettings.isEnable(), request);
		if (obxPolicyCdpSettings.isEnable())
		{
			// Only the file module shows the system-file exclusion, the max file size and the
			// exclude filters. Every other module shows the backup interval, and some also show
			// the backup type.
			if (module == IConstant$Module.FILE)
			{
				value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles") + "=" + getValue(obxPolicyCdpSettings.isExcludeSystemFiles(), request);
				// The interval is turned into a string so it can match a SelectOption value. An
				// interval with no matching option shows as an empty string.
				value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.BackupInterval") + "=" + getDisplayValue(getBackupIntervalList(request), Integer.toString(obxPolicyCdpSettings.getTimeMarkInterval()));
				// The size is in bytes and is divided by 2^20 with integer division, so it is
				// truncated to whole MB. For example, 1572864 bytes shows as 1 MB and anything
				// under 1048576 shows as 0.
				value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize") + "=" + (obxPolicyCdpSettings.getMaxFileSize() / 1048576L) + " " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
				
				// Each exclude filter gets its own "ExcludeFilter=" entry instead of a joined
				// list.
				for (com.ixdaria.obx.cxp.obs.Filter filter : obxPolicyCdpSettings.getFilterList())
				{
					value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter") + "=" + filter.getName();
				}
			}
			else
			{
				// && binds tighter than ||, so the snapshot check applies only to VMWARE. DOMINO,
				// MSEXCHANGE, MSSQL and ORACLE_DB always show the backup type, and VMware shows it
				// only for versions without snapshot support.
				if (module == IConstant$Module.DOMINO || module == IConstant$Module.MSEXCHANGE || module == IConstant$Module.MSSQL || module == IConstant$Module.ORACLE_DB || module == IConstant$Module.VMWARE && !BackupSet.isVMwareSnapshotSupported(versionDisplayName))
				{
					value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.BackupType") + "=" + getDisplayValue(getBackupTypeList(module.getName(), versionDisplayName, request), obxPolicyCdpSettings.getBackupType());
				}
				
				value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.BackupInterval") + "=" + getDisplayValue(getBackupIntervalList(request), Integer.toString(obxPolicyCdpSettings.getTimeMarkInterval()));
			}
			
			// The computer name is added for every module once CDP is enabled.
			value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.ComputerName") + "=" + obxPolicyCdpSettings.getComputerName();
		}
		
		// The row is added whether CDP is enabled or not, so a disabled setting still appears.
		addRow(parameter, value, userGroupName, policyName, lEffectivePolicySettings);
		
		listPoliciesBean.addRows(lEffectivePolicySettings);
	}
    /**
     * Lists destination settings per module. Each module gets a summary row with its mode, then
     * one row per matching predefined destination and one per standard destination.
     */
    private void listDest(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        // Any null argument returns before the bean is touched, so nothing is added. The other
        // list methods use the same guard.
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        // Rows are collected across all modules and handed to the bean in one addRows call at the
        // end. If no module has settings, an empty list is passed.
        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (IConstant$Module module : IConstant$Module.values())
        {
            // ALL is not a module of its own, so it gets no row here. The other per-module loops
            // skip it the same way.
            if (module == IConstant$Module.ALL)
                continue;

            String className = "com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList";
            Key key = getKey(pList, className, module.getName(), selectional);

            // The instanceof test also rejects a null key, so a module with no settings of this
            // category gets no rows at all.
            if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings))
                continue;

            com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings settings = (com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings) key;

            com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(settings);
            String policyName = getPolicyName(policy);
            String userGroupName = getUserGroupName(groupList, policy);

            String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.Destination");

            // A maximum of exactly one destination is shown as sequential, and any other value as
            // concurrent. For example, getMaxDestination() == 3 gives "concurrent" with
            // Concurrency=3.
            String mode = settings.getMaxDestination() == 1 ? "sequential" : "concurrent";

            String detailValue = getModuleName(module, c) + ", " +
                MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.destination.Mode") + "=" +
                getDisplayValue(getModeList(c), mode);

            // Concurrency is only meaningful for concurrent mode, so sequential rows leave it out.
            if ("concurrent".equals(mode))
            {
                detailValue += ", " + MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.destination.Concurrency") +
                    "=" + getDisplayValue(getConcurrencyList(c), Integer.toString(settings.getMaxDestination()));
            }

            addRow(currentValue, detailValue, userGroupName, policyName, rows);

            // A system destination is displayed through its registry entry, matched by ID. If no
            // registry entry has that ID, no row is added; every matching entry adds a row of its
            // own.
            ArrayList<com.ixdaria.obx.cxp.obs.SystemDestination> sysDestList = settings.getSystemDestinationList();
            for (com.ixdaria.obx.cxp.obs.SystemDestination sysDest : sysDestList)
            {
                ArrayList<EditDestinationBean> sysDestCol = (ArrayList<EditDestinationBean>) CbsConfig.getInstance().getDestinationsCol();
                EditDestinationBean col = null;
                for (EditDestinationBean bean1 : sysDestCol)
                {
                    if (!bean1.getDestId().equals(sysDest.getID()))
                        continue;

                    col = bean1;
                    String destLabel = MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.destination.PredefinedDestinations");

                    detailValue = getModuleName(module, c) + ", " + destLabel + "=" + col.getName() + " (" + col.getDestination() + ")";

                    addRow(currentValue, detailValue, userGroupName, policyName, rows);
                }
            }

            // Standard destinations are listed after predefined ones, so row order within a module
            // is summary, predefined, then standard.
            ArrayList<AbstractDestination> destList = settings.getDestinationList();
            for (AbstractDestination dest : destList)
            {
                // System destinations already got their rows from the registry lookup above, so
                // they are skipped here and only other destination types are shown with their
                // type.
                if (dest instanceof com.ixdaria.obx.cxp.obs.SystemDestination)
                    continue;

                String destLabel = MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.destination.StandardDestinations");

                detailValue = getModuleName(module, c) + ", " + destLabel + "=" + dest.getName()
                    + " (" + dest.getType() + ")";

                addRow(currentValue, detailValue, userGroupName, policyName, rows);
            }
        }
        bean.addRows(rows);
    }
    /**
     * Lists in-file delta settings with one row per module, showing the enabled flag and the
     * default delta type.
     */
    private void listInFileDelta(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (IConstant$Module module : IConstant$Module.values())
        {
            if (module == IConstant$Module.ALL)
                continue;

            String className = "com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList";
            Key key = getKey(pList, className, module.getName(), selectional);

            if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings))
                continue;

            com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings settings = (com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings) key;

            com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(settings);
            String policyName = getPolicyName(policy);
            String userGroupName = getUserGroupName(groupList, policy);

            String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.InFileDelta");

            String detailValue = getModuleName(module, c) + ", " +
                MessageBundle.getRequestMessage(c, "GLOBAL.UserProfile.Enable") + "=" +
                getValue(settings.isEnabled(), c);

            detailValue += ", " + MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.inFileDelta.DefaultType") +
                "=" + getDisplayValue(getDefaultTypeList(c), settings.getDefaultDeltaType());

            addRow(currentValue, detailValue, userGroupName, policyName, rows);
        }
        bean.addRows(rows);
    }
    /**
     * Lists retention policy settings. Each module gets a type row, and advanced policies also get
     * one row per named advanced retention policy.
     */
    private void listRetentionPolicy(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (IConstant$Module module : IConstant$Module.values())
        {
            if (module == IConstant$Module.ALL)
                continue;

            String className = "com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList";
            Key key = getKey(pList, className, module.getName(), selectional);

            if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings))
                continue;

            com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings settings = (com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings) key;

            com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(settings);
            String policyName = getPolicyName(policy);
            String userGroupName = getUserGroupName(groupList, policy);

            String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.RetentionPolicy");

            String detailValue = getModuleName(module, c) + ", " +
                MessageBundle.getRequestMessage(c, "jsp.obs.policy.general.Type") + "=" +
                getDisplayRetentionType(settings.getType(), c);

            // The type row is added for every type, including types that getDisplayRetentionType
            // leaves blank.
            addRow(currentValue, detailValue, userGroupName, policyName, rows);

            String type = settings.getType();
            // Only the ADVANCED type carries a list of named policies worth showing. Any other
            // type ends with the single type row.
            if (!"ADVANCED".equals(type))
                continue;

            // The advanced rows use a "Retention Policy > Advanced..." label so they read as
            // children of the type row above them.
            currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.RetentionPolicy") +
                " > " + MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.retentionPolicy.AdvancedRetentionPolicy");

            ArrayList<AdvancedRetentionPolicy> list = settings.getAdvancedRetentionPolicyList();
            for (AdvancedRetentionPolicy arp : list)
            {
                detailValue = getModuleName(module, c) + ", " + MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.retentionPolicy.Name") + "=" + arp.getName();

                addRow(currentValue, detailValue, userGroupName, policyName, rows);
            }
        }

        bean.addRows(rows);
    }
    /**
     * Maps the stored retention type to its localized label. A null input returns "", as does any
     * type other than SIMPLE or ADVANCED.
     */
    private String getDisplayRetentionType(String type, HttpServletRequest c)
    {
        if (type == null || c == null)
            return "";

        String displayType = "";
        if ("SIMPLE".equals(type))
        {
            displayType = MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.retentionPolicy.Simple");
        }
        else if ("ADVANCED".equals(type))
        {
            displayType = MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
        }

        return displayType;
    }
    /**
     * Lists pre- and post-command names per module. A module whose two command lists are both
     * empty has settings but still adds no rows.
     */
    private void listCommand(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (IConstant$Module module : IConstant$Module.values())
        {
            if (module == IConstant$Module.ALL)
                continue;

            String className = "com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList";
            Key key = getKey(pList, className, module.getName(), selectional);

            if (!(key instanceof CommandSettings))
                continue;

            CommandSettings settings = (CommandSettings) key;

            com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(settings);
            String policyName = getPolicyName(policy);
            String userGroupName = getUserGroupName(groupList, policy);

            String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.CommandLineTool");

            // Pre-commands are added before post-commands, which fixes their order in the listing.
            ArrayList<Command> preList = settings.getPreCommandList();
            for (Command command : preList)
            {
                String detailValue = getModuleName(module, c) + ", " +
                    MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.commandLineTool.Pre") + "=" +
                    command.getName();

                addRow(currentValue, detailValue, userGroupName, policyName, rows);
            }

            ArrayList<Command> postList = settings.getPostCommandList();
            for (Command command : postList)
            {
                String detailValue = getModuleName(module, c) + ", " +
                    MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.commandLineTool.Post") + "=" +
                    command.getName();

                addRow(currentValue, detailValue, userGroupName, policyName, rows);
            }
        }
        bean.addRows(rows);
    }
    /**
     * Lists the logout backup reminder with one row per module.
     */
    private void listReminder(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (IConstant$Module module : IConstant$Module.values())
        {
            if (module == IConstant$Module.ALL)
                continue;

            String className = "com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList";
            Key key = getKey(pList, className, module.getName(), selectional);

            if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings))
                continue;

            com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings settings = (com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings) key;

            com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(settings);
            String policyName = getPolicyName(policy);
            String userGroupName = getUserGroupName(groupList, policy);

            String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.Reminder") +
                " > " + MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.reminder.LogoutReminder");

            String detailValue = getModuleName(module, c) + ", " +
                MessageBundle.getRequestMessage(c, "GLOBAL.UserProfile.Enable") + "=" +
                getValue(settings.isLogoutBackupReminderEnabled(), c);

            // The computer name is appended only when the reminder is enabled. A disabled reminder
            // shows just Enable=<value>.
            if (settings.isLogoutBackupReminderEnabled())
            {
                detailValue += ", " + MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.reminder.ComputerName") + "=" +
                    settings.getLogoutBackupReminderComputerName();
            }
            addRow(currentValue, detailValue, userGroupName, policyName, rows);
        }
        bean.addRows(rows);
    }
    /**
     * Lists bandwidth control. Every module gets one summary row. When control is enabled, a row
     * per named bandwidth control follows it.
     */
    private void listBandwidthControl(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (IConstant$Module module : IConstant$Module.values())
        {
            if (module == IConstant$Module.ALL)
                continue;

            String className = "com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList";
            Key key = getKey(pList, className, module.getName(), selectional);

            if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings))
                continue;

            com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings settings = (com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings) key;

            com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(settings);
            String policyName = getPolicyName(policy);
            String userGroupName = getUserGroupName(groupList, policy);

            String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.BandwidthControl");

            String detailValue = getModuleName(module, c) + ", " +
                MessageBundle.getRequestMessage(c, "GLOBAL.UserProfile.Enable") + "=" +
                getValue(settings.isEnabled(), c);

            // Mode and the named controls are shown only when control is enabled. Both branches
            // add exactly one summary row, and only the enabled branch adds the per-control rows.
            if (settings.isEnabled())
            {
                detailValue += ", " + MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.bandwidthControl.Mode") +
                    "=" + getDisplayBandwidthControlMode(settings.getMode(), c);

                addRow(currentValue, detailValue, userGroupName, policyName, rows);

                ArrayList<BandwidthControl> list = settings.getBandwidthControlList();
                for (BandwidthControl bc : list)
                {
                    // detailValue is replaced rather than appended to, so each control row carries
                    // only the module and its own name, not the mode.
                    detailValue = getModuleName(module, c) + ", " +
                        MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.bandwidthControl.Name") + "=" +
                        bc.getName();

                    addRow(currentValue, detailValue, userGroupName, policyName, rows);
                }
            }
            else
            {
                addRow(currentValue, detailValue, userGroupName, policyName, rows);
            }
        }
        bean.addRows(rows);
    }
    /**
     * Maps the stored bandwidth mode to its localized label. "independent" and "share" are
     * recognized; null or any other value returns "".
     */
    private String getDisplayBandwidthControlMode(String mode, HttpServletRequest c)
    {
        if (mode == null || c == null)
            return "";

        String displayMode = "";
        if ("independent".equals(mode))
        {
            displayMode = MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.bandwidthControl.mode.Independent");
        }
        else if ("share".equals(mode))
        {
            displayMode = MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.bandwidthControl.mode.Share");
        }

        return displayMode;
    }
    /**
     * Lists allowed IP ranges with one row per range per module, showing both the start and end
     * IP. An empty range list adds no rows.
     */
    private void listAllowedIP(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (IConstant$Module module : IConstant$Module.values())
        {
            if (module == IConstant$Module.ALL)
                continue;

            String className = "com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList";
            Key key = getKey(pList, className, module.getName(), selectional);

            if (!(key instanceof AllowedIPSettings))
                continue;

            AllowedIPSettings settings = (AllowedIPSettings) key;

            com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(settings);
            String policyName = getPolicyName(policy);
            String userGroupName = getUserGroupName(groupList, policy);

            String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.AllowedIP");

            ArrayList<AllowedIP> list = settings.getAllowedIPList();
            for (AllowedIP ip : list)
            {
                String detailValue = getModuleName(module, c) + ", " +
                    MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.allowedIP.From") + "=" +
                    ip.getStartIP() + ", " +
                    MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.allowedIP.To") + "=" +
                    ip.getEndIP();

                addRow(currentValue, detailValue, userGroupName, policyName, rows);
            }
        }
        bean.addRows(rows);
    }
    /**
     * Lists the "others" settings. The call order below is the order the categories appear in the
     * bean.
     */
    private void listOthers(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        // Temp dir is only listed for the default value type
        if (ValueType.DEFAULT.getName().equals(selectional))
            listTempDir(pList, selectional, groupList, c, bean);

        listFollowLink(pList, selectional, groupList, c, bean);

        listVolumeShadowCopy(pList, selectional, groupList, c, bean);

        listFilePermissions(pList, selectional, groupList, c, bean);

        listArchivedLogDeletion(pList, selectional, groupList, c, bean);

        listCompressions(pList, selectional, groupList, c, bean);

        // Encryption is only listed for the default value type
        if (ValueType.DEFAULT.getName().equals(selectional))
            listEncryption(pList, selectional, groupList, c, bean);
    }
    /**
     * Lists temporary directory settings for every module each OS reports. OSes whose module list
     * is null or empty are skipped.
     */
    private void listTempDir(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        for (IConstant$OS os : IConstant$OS.values())
        {
            ArrayList<IConstant$Module> moduleList = os.getModuleList();
            if (moduleList == null || moduleList.isEmpty())
                continue;

            for (IConstant$Module module : moduleList)
            {
                if (module == IConstant$Module.ALL)
                    continue;

                // Passing a null versionName keeps the version segment out of the detail text.
                listTempDir(pList, module, selectional, null, null, os, groupList, c, bean);
            }
        }
    }
    /**
     * Lists the temporary directory for one OS/module pair. Unlike the per-category loops, each
     * call passes its own single-row batch to the bean.
     */
    private void listTempDir(PolicyList pList, IConstant$Module module, String selectional, String versionName, String version, IConstant$OS os, ArrayList<String> groupList,
        HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        String className = "com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList";
        // This lookup is narrowed by versionName and OS name as well as module and value type, so
        // each OS/module pair can resolve to different settings.
        Key key = getKey(pList, className, module.getName(), selectional, versionName, os.getName());

        if (!(key instanceof TemporaryDirectorySettings))
            return;

        TemporaryDirectorySettings settings = (TemporaryDirectorySettings) key;

        com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(settings);
        String policyName = getPolicyName(policy);
        String userGroupName = getUserGroupName(groupList, policy);

        String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.others.TempDir");

        // Detail reads "<platform>, <module>[, Version=<version>], <temp dir>=<path>,
        // <remove>=<flag>". The version segment depends on versionName being non-null, but the
        // text shows the separate version argument.
        String detailValue = getPlatform(c, os) + ", " +
            getModuleName(module, c) + (versionName == null ?
                "" : "," + " " + MessageBundle.getRequestMessage(c, "jsp.obs.policy.Version") + "=" + version) + ", " +
            MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.others.TempDir") + "=" +
            settings.getPath() + ", " +
            MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.others.tempDir.Remove") + "=" +
            getValue(settings.isRemoveFiles(), c);

        addRow(currentValue, detailValue, userGroupName, policyName, rows);

        bean.addRows(rows);
    }
    /**
     * Lists the follow-link setting, which is looked up only under the FILE module. The detail
     * text therefore carries no module prefix.
     */
    private void listFollowLink(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        String className = "com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList";
        // Only Module.FILE is queried, so settings stored under other modules never show up in
        // this listing.
        Key key = getKey(pList, className, IConstant$Module.FILE.getName(), selectional);

        if (!(key instanceof FollowLinkSettings))
            return;

        FollowLinkSettings settings = (FollowLinkSettings) key;

        com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(settings);
        String policyName = getPolicyName(policy);
        String userGroupName = getUserGroupName(groupList, policy);

        String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.others.FollowLink");

        String detailValue = MessageBundle.getRequestMessage(c, "GLOBAL.UserProfile.Enable") + "=" +
            getValue(settings.isEnable(), c);

        addRow(currentValue, detailValue, userGroupName, policyName, rows);

        bean.addRows(rows);
    }
    /**
     * Lists the volume shadow copy setting for the FILE module only, as a single Enable row.
     */
    private void listVolumeShadowCopy(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        String className = "com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList";
        Key key = getKey(pList, className, IConstant$Module.FILE.getName(), selectional);

        if (!(key instanceof VolumeShadowCopySettings))
            return;

        VolumeShadowCopySettings settings = (VolumeShadowCopySettings) key;

        com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(settings);
        String policyName = getPolicyName(policy);
        String userGroupName = getUserGroupName(groupList, policy);

        String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.others.VolumeShadowCopy");

        String detailValue = MessageBundle.getRequestMessage(c, "GLOBAL.UserProfile.Enable") + "=" +
            getValue(settings.isEnable(), c);

        addRow(currentValue, detailValue, userGroupName, policyName, rows);

        bean.addRows(rows);
    }
    /**
     * Lists the file permissions setting for the FILE module only, as a single Enable row.
     */
    private void listFilePermissions(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        String className = "com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList";
        Key key = getKey(pList, className, IConstant$Module.FILE.getName(), selectional);

        if (!(key instanceof FilePermissionsSettings))
            return;

        FilePermissionsSettings settings = (FilePermissionsSettings) key;

        com.ixdaria.obx.cxp.cpf.policy.Policy policy = PolicyHelper.findPolicy(settings);
        String policyName = getPolicyName(policy);
        String userGroupName = getUserGroupName(groupList, policy);

        String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.others.FilePermissions");

        String detailValue = MessageBundle.getRequestMessage(c, "GLOBAL.UserProfile.Enable") + "=" +
            getValue(settings.isEnable(), c);

        addRow(currentValue, detailValue, userGroupName, policyName, rows);

        bean.addRows(rows);
    }
	/**
	 * Archived log deletion is read only for the Oracle DB module at the given level. Null
	 * arguments or a missing setting return without adding rows.
	 */
	private void listArchivedLogDeletion(PolicyList policyList, String level,
										 ArrayList<String> userGroupNameList, HttpServletRequest request,
										 ListPoliciesBean bean) {
		if (policyList == null || level == null ||
			request == null || bean == null) {
			return;
		}

		ArrayList<ListTableRow> listTableRow = new ArrayList<ListTableRow>();
		Key archivedLogDeletionSettingsKey = getKey(policyList,
			"com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList",
			IConstant$Module.ORACLE_DB.getName(), level);
		ArchivedLogDeletionSettings archivedLogDeletionSettings = null;

		// instanceof is false for null, so this also covers the case where no effective setting
		// exists.
		if (!(archivedLogDeletionSettingsKey instanceof ArchivedLogDeletionSettings)) {
			return;
		}

		archivedLogDeletionSettings = (ArchivedLogDeletionSettings) archivedLogDeletionSettingsKey;
		// The row's policy name and user group name come from the policy that supplied this
		// effective value, not from the level that was asked for.
		com.ixdaria.obx.cxp.cpf.policy.Policy effectivePolicy = PolicyHelper.findPolicy(archivedLogDeletionSettingsKey);
		String levelValue = getPolicyName(effectivePolicy);
		String userGroupName = getUserGroupName(userGroupNameList, effectivePolicy);
		String key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.others.ArchivedLogDeletion");
		String value = MessageBundle.getRequestMessage(request,
													   "GLOBAL.UserProfile.Enable") + "=" +
					   getValue(archivedLogDeletionSettings.isEnable(),
								request);

		// The day count is shown only when deletion is enabled.
		if (archivedLogDeletionSettings.isEnable()) {
			value += ", " +
					 MessageBundle.getRequestMessage(request,
													 "jsp.obs.access.user.backupSets.others.archivedLogDeletion.FollowingDays") +
					 "=" +
					 archivedLogDeletionSettings.getDays();
		}

		addRow(key, value, userGroupName, levelValue, listTableRow);
		bean.addRows(listTableRow);
	}
	private void listCompressions(PolicyList policyList, String level,
								  ArrayList<String> userGroupNameList, HttpServletRequest request,
								  ListPoliciesBean bean) {
		if (policyList == null || level == null ||
			request == null || bean == null) {
			return;
		}

		ArrayList<ListTableRow> listTableRow = new ArrayList<ListTableRow>();

		// Module.ALL is never queried. Every other module gets its own lookup, and a module whose
		// effective value is not a CompressionsSettings adds no row.
		for (IConstant$Module module : IConstant$Module.values()) {
			if (module == IConstant$Module.ALL) {
				continue;
			}

			Key compressionsSettingsKey = getKey(policyList,
				"com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList",
				module.getName(), level);

			if (compressionsSettingsKey instanceof CompressionsSettings) {
				CompressionsSettings compressionsSettings = (CompressionsSettings) compressionsSettingsKey;
				com.ixdaria.obx.cxp.cpf.policy.Policy effectivePolicy = PolicyHelper.findPolicy(compressionsSettingsKey);
				String levelValue = getPolicyName(effectivePolicy);
				String userGroupName = getUserGroupName(userGroupNameList, effectivePolicy);
				String key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.others.Compressions");
				String value = getModuleName(module, request) + ", " +
							   MessageBundle.getRequestMessage(request,
															   "jsp.obs.access.user.backupSets.others.compressions.Type") +
							   "=" +
							   getDisplayValue(getCompressionTypeList(request),
											   compressionsSettings.getType());
				addRow(key, value, userGroupName, levelValue, listTableRow);
			}
		}

		// addRows runs even when no module matched and the list is empty.
		bean.addRows(listTableRow);
	}
	private void listEncryption(PolicyList policyList, String level,
								ArrayList<String> userGroupNameList, HttpServletRequest request,
								ListPoliciesBean bean) {
		if (policyList == null || level == null ||
			request == null || bean == null) {
			return;
		}

		ArrayList<ListTableRow> listTableRow = new ArrayList<ListTableRow>();

		// Module.ALL is skipped, as in listCompressions. A module with no EncryptionSettings adds
		// no row.
		for (IConstant$Module module : IConstant$Module.values()) {
			if (module == IConstant$Module.ALL) {
				continue;
			}

			Key encryptionSettingsKey = getKey(policyList,
				"com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList",
				module.getName(), level);

			if (encryptionSettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings) {
				com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings encryptionSettings = (com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings) encryptionSettingsKey;
				com.ixdaria.obx.cxp.cpf.policy.Policy effectivePolicy = PolicyHelper.findPolicy(encryptionSettingsKey);
				String levelValue = getPolicyName(effectivePolicy);
				String userGroupName = getUserGroupName(userGroupNameList, effectivePolicy);
				String key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.others.Encryption");
				// Encryption counts as enabled only when both mode and algorithm are non-empty.
				// Only the empty string is tested, so a null mode or algorithm counts as set.
				boolean isEnable = !"".equals(encryptionSettings.getMode()) && !"".equals(encryptionSettings.getAlgorithm());

				String value = getModuleName(module, request) + ", " +
							   MessageBundle.getRequestMessage(request,
															   "GLOBAL.UserProfile.Enable") +
							   "=" +
							   getValue(isEnable, request);

				// The type, algorithm, method and key length appear only for enabled encryption. A
				// disabled row shows just the module and Enable=false text.
				if (isEnable) {
					value += ", " +
							 MessageBundle.getRequestMessage(request,
															 "jsp.obs.access.user.backupSets.others.encryption.EncryptionType") +
							 "=" +
							 getDisplayValue(getEncryptionTypeList(request),
											 encryptionSettings.getType()) + ", " +
							 MessageBundle.getRequestMessage(request,
															 "jsp.obs.access.user.backupSets.others.encryption.Algorithm") +
							 "=" +
							 getDisplayValue(getEncryptionAlgorithmList(request),
											 encryptionSettings.getAlgorithm()) + ", " +
							 MessageBundle.getRequestMessage(request,
															 "jsp.obs.access.user.backupSets.others.encryption.Method") +
							 "=" +
							 encryptionSettings.getMode() + ", " +
							 MessageBundle.getRequestMessage(request,
															 "jsp.obs.access.user.backupSets.others.encryption.KeyLength") +
							 "=" +
							 getDisplayKeyLength(encryptionSettings.getKeyLength(), request);
				}
				addRow(key, value, userGroupName, levelValue, listTableRow);
			}
		}

		bean.addRows(listTableRow);
	}
	/**
	 * Only 128, 256 and 512 have labels. Any other length returns "", so the row ends with the
	 * KeyLength label followed by "=" and nothing after it.
	 */
	private String getDisplayKeyLength(int keyLength, HttpServletRequest request) {
		if (128 == keyLength) {
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.keyLength.128");
		} else if (256 == keyLength) {
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.keyLength.256");
		} else if (512 == keyLength) {
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.keyLength.512");
		}

		return "";
	}
	/**
	 * Fills the preempted values section. The rows appear in the order of these calls.
	 */
	private void listPreValues(PolicyList policyList, ArrayList<String> userGroupNameList,
							   HttpServletRequest request, EditEffectivePolicyBean bean) {
		if (policyList == null || request == null || bean == null) {
			return;
		}

		// ListPreValues.
		ListPoliciesBean listPoliciesBean = new ListPoliciesBean();
		// The bean is attached before it is filled, so the section exists even when every list
		// method adds nothing. Rows added afterwards still reach the page through this reference.
		bean.setListPreValues(listPoliciesBean);

		listSource(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listSchedule(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listCDP(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listDest(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listInFileDelta(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listRetentionPolicy(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listCommand(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listReminder(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listBandwidthControl(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listAllowedIP(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
		listOthers(policyList, AbstractValueSettings.ValueType.PREEMPTED.getName(), userGroupNameList, request, listPoliciesBean);
	}
	/**
	 * Lists the preempted backup sets from the single effective PreemptedBackupSetSettings, one
	 * row per set. A missing setting or a null list leaves the attached section empty.
	 */
	private void listPreBSets(PolicyList policyList, ArrayList<String> userGroupNameList,
							  HttpServletRequest request, EditEffectivePolicyBean bean) {
		if (policyList == null || request == null || bean == null) {
			return;
		}

		// ListPreBSets.
		ListPoliciesBean listPoliciesBean = new ListPoliciesBean();
		// Attached before the early returns below, so the page always gets this section, possibly
		// with no rows.
		bean.setListPreBSets(listPoliciesBean);
		ArrayList<ListTableRow> listTableRow = new ArrayList<ListTableRow>();
		Key preemntedBackupSetSettingsKey = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings");
		PreemptedBackupSetSettings preemntedBackupSetSettings = null;

		if (!(preemntedBackupSetSettingsKey instanceof PreemptedBackupSetSettings)) {
			return;
		}

		preemntedBackupSetSettings = (PreemptedBackupSetSettings) preemntedBackupSetSettingsKey;

		if (preemntedBackupSetSettings.getPreemptedBackupSetList() == null) {
			return;
		}

		com.ixdaria.obx.cxp.cpf.policy.Policy effectivePolicy = PolicyHelper.findPolicy(preemntedBackupSetSettingsKey);
		String levelValue = getPolicyName(effectivePolicy);
		String userGroupName = getUserGroupName(userGroupNameList, effectivePolicy);
		// Every backup set row uses "--" as its label column. The set's name, type and platform go
		// into the value.
		String prefix = "--";

		for (PreemptedBackupSet preemptedBackupSet : preemntedBackupSetSettings.getPreemptedBackupSetList()) {
			addRow(prefix,
				   preemptedBackupSet.getName() + " (" +
				   MessageBundle.getRequestMessage(request, "jsp.obs.policy.Type") +
				   "=" +
				   getDisplayType(request, preemptedBackupSet.getType()) +
				   ", " +
				   MessageBundle.getRequestMessage(request, "jsp.obs.policy.Platform") +
				   "=" +
				   getDisplayOS(request, preemptedBackupSet.getOS()) +
				   ")",
				   userGroupName, levelValue, listTableRow);
		}

		listPoliciesBean.addRows(listTableRow);
	}
	/**
	 * Fills the mobile settings section in this order: destination, encryption key, default
	 * source, default schedule. The bean is attached first, so an empty section is still shown.
	 */
	private void listMobileSettings(PolicyList policyList, ArrayList<String> userGroupNameList,
									HttpServletRequest request, EditEffectivePolicyBean bean) {
		if (policyList == null || request == null || bean == null) {
			return;
		}

		// Mobile Settings.
		ListPoliciesBean listPoliciesBean = new ListPoliciesBean();
		bean.setListMobileSettings(listPoliciesBean);

		listBkpDest(policyList, userGroupNameList, request, listPoliciesBean,
					"com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings");
		listEncKey(policyList, userGroupNameList, request, listPoliciesBean,
				   "com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileEncryptionKeySettings");
		listMobileDefaultSrc(policyList, userGroupNameList, request, listPoliciesBean);
		listMobileDefaultSch(policyList, userGroupNameList, request, listPoliciesBean);
	}
	private void listMobileDefaultSrc(PolicyList policyList, ArrayList<String> userGroupNameList,
									  HttpServletRequest request, ListPoliciesBean listPoliciesBean) {
		if (policyList == null || request == null || listPoliciesBean == null) {
			return;
		}

		ArrayList<ListTableRow> listTableRow = new ArrayList<ListTableRow>();
		// The lookup is filtered by the ENABLE criterion set to Criteria.ENABLED. A source setting
		// that fails the filter, or a missing one, adds no rows.
		Key settingsKey = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings",
												  new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(),
															   Policy$Criteria.ENABLED));
		MobileDefaultSrcSettings settings = null;

		if (!(settingsKey instanceof MobileDefaultSrcSettings)) {
			return;
		}

		settings = (MobileDefaultSrcSettings) settingsKey;
		com.ixdaria.obx.cxp.cpf.policy.Policy effectivePolicy = PolicyHelper.findPolicy(settingsKey);
		String levelValue = getPolicyName(effectivePolicy);
		String userGroupName = getUserGroupName(userGroupNameList, effectivePolicy);
		String key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " + MessageBundle.getRequestMessage(
			request,
			"jsp.obs.policy.ReadOnly");
		// The ReadOnly and Editable rows are always complements, both derived from isPreempted.
		String value = getValue(settings.isPreempted(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.policy.Editable");
		value = getValue(!settings.isPreempted(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.audio");
		value = getValue(settings.isBackupAudios(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.bookmark");
		value = getValue(settings.isBackupBookmarks(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.contact");
		value = getValue(settings.isBackupContacts(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.photo");
		value = getValue(settings.isBackupPhotos(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.sms");
		value = getValue(settings.isBackupSms(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.video");
		value = getValue(settings.isBackupVideos(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.SourceSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.whatsapp");
		value = getValue(settings.isBackupWhatsapp(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		listPoliciesBean.addRows(listTableRow);
	}
	private void listMobileDefaultSch(PolicyList policyList, ArrayList<String> userGroupNameList, HttpServletRequest request,
									  ListPoliciesBean listPoliciesBean) {
		if (policyList == null || request == null || listPoliciesBean == null) {
			return;
		}

		ArrayList<ListTableRow> listTableRow = new ArrayList<ListTableRow>();
		// Same ENABLE filter as the source settings. No matching schedule setting means no
		// schedule rows.
		Key mobileDefaultSchKey = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings",
														  new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(),
																	   Policy$Criteria.ENABLED));
		MobileDefaultSchSettings mobileDefaultSchSettings = null;

		if (!(mobileDefaultSchKey instanceof MobileDefaultSchSettings)) {
			return;
		}

		mobileDefaultSchSettings = (MobileDefaultSchSettings) mobileDefaultSchKey;
		com.ixdaria.obx.cxp.cpf.policy.Policy effectivePolicy = PolicyHelper.findPolicy(mobileDefaultSchKey);
		String levelValue = getPolicyName(effectivePolicy);
		String userGroupName = getUserGroupName(userGroupNameList, effectivePolicy);
		String key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
					 MessageBundle.getRequestMessage(request, "jsp.obs.policy.ReadOnly");
		String value = getValue(mobileDefaultSchSettings.isPreempted(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.policy.Editable");
		value = getValue(!mobileDefaultSchSettings.isPreempted(), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sun");
		// isSelected takes a day index from 0 to 6. The labels pair 0 with Sunday and 6 with
		// Saturday, so the calls must keep this order.
		value = getValue(mobileDefaultSchSettings.isSelected(0), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Mon");
		value = getValue(mobileDefaultSchSettings.isSelected(1), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Tue");
		value = getValue(mobileDefaultSchSettings.isSelected(2), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Wed");
		value = getValue(mobileDefaultSchSettings.isSelected(3), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Thu");
		value = getValue(mobileDefaultSchSettings.isSelected(4), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Fri");
		value = getValue(mobileDefaultSchSettings.isSelected(5), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sat");
		value = getValue(mobileDefaultSchSettings.isSelected(6), request);
		addRow(key, value, userGroupName, levelValue, listTableRow);

		key = MessageBundle.getRequestMessage(request, "jsp.obs.policy.ScheduleSettings") + " > " +
			  MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.StartBackupAt");
		// Hour and minute are joined as returned, and nothing here pads them. If the getters
		// return plain numbers, 9 and 5 give "9:5".
		value = mobileDefaultSchSettings.getHour() + ":" + mobileDefaultSchSettings.getMinute();
		addRow(key, value, userGroupName, levelValue, listTableRow);

		listPoliciesBean.addRows(listTableRow);
	}
	/**
	 * Returns one flag per VddkSupportedForUnknownOs constant, in declaration order, so index i
	 * matches the constant's ordinal.
	 */
	public static ArrayList<Boolean> getAutoEnableCBTList() {
		ArrayList<Boolean> autoEnableCBTList = new ArrayList<Boolean>();

		for (IConstants.VddkSupportedForUnknownOs supportedForUnknownOs : IConstants.VddkSupportedForUnknownOs.values()) {
			autoEnableCBTList.add(supportedForUnknownOs.isSupport());
		}

		return autoEnableCBTList;
	}
	/**
	 * Offers 25, 50, 100, 500 and 1000, plus an Unlimited entry whose value is -1. Only that
	 * entry's label is localised.
	 */
	public static ArrayList<SelectOption> getCdpMaxFileSizeList(HttpServletRequest request) {
		ArrayList<SelectOption> cdpMaxFileSizeList = new ArrayList<SelectOption>();

		cdpMaxFileSizeList.add(new SelectOption(Integer.toString(25), Integer.toString(25)));
		cdpMaxFileSizeList.add(new SelectOption(Integer.toString(50), Integer.toString(50)));
		cdpMaxFileSizeList.add(new SelectOption(Integer.toString(100), Integer.toString(100)));
		cdpMaxFileSizeList.add(new SelectOption(Integer.toString(500), Integer.toString(500)));
		cdpMaxFileSizeList.add(new SelectOption(Integer.toString(1000), Integer.toString(1000)));
		// -1 is the value submitted for Unlimited. Code reading the choice must treat it as no
		// limit, not as a size.
		cdpMaxFileSizeList.add(new SelectOption(MessageBundle.getRequestMessage(request,
																				"GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77"),
												Integer.toString(-1)));

		return cdpMaxFileSizeList;
	}
	/**
	 * Same sizes as getCdpMaxFileSizeList but with no Unlimited entry, so every value here is
	 * positive.
	 */
	public static ArrayList<SelectOption> getFileSizeList() {
		ArrayList<SelectOption> fileSizeList = new ArrayList<SelectOption>();

		fileSizeList.add(new SelectOption(Integer.toString(25), Integer.toString(25)));
		fileSizeList.add(new SelectOption(Integer.toString(50), Integer.toString(50)));
		fileSizeList.add(new SelectOption(Integer.toString(100), Integer.toString(100)));
		fileSizeList.add(new SelectOption(Integer.toString(500), Integer.toString(500)));
		fileSizeList.add(new SelectOption(Integer.toString(1000), Integer.toString(1000)));

		return fileSizeList;
	}
	/**
	 * Fixed choices for the number of deltas: 10, 20, 30, 50 and 100. Label and value are the same
	 * string.
	 */
	public static ArrayList<SelectOption> getNoOfDeltaList() {
		ArrayList<SelectOption> noOfDeltaList = new ArrayList<SelectOption>();

		noOfDeltaList.add(new SelectOption(Integer.toString(10), Integer.toString(10)));
		noOfDeltaList.add(new SelectOption(Integer.toString(20), Integer.toString(20)));
		noOfDeltaList.add(new SelectOption(Integer.toString(30), Integer.toString(30)));
		noOfDeltaList.add(new SelectOption(Integer.toString(50), Integer.toString(50)));
		noOfDeltaList.add(new SelectOption(Integer.toString(100), Integer.toString(100)));

		return noOfDeltaList;
	}
	public static ArrayList<SelectOption> getInFileDeltaDayList(HttpServletRequest request) {
		ArrayList<SelectOption> inFileDeltaDayList = new ArrayList<SelectOption>();

		// Days 1 to 31 inclusive, since the bound 32 is excluded.
		for (int i = 1; i < 32; i++) {
			inFileDeltaDayList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		// 32 stands for the last day of the month
		inFileDeltaDayList.add(new SelectOption(MessageBundle.getRequestMessage(request,
																				"jsp.obs.access.user.backupSets.inFileDelta.monthly.Last"),
												Integer.toString(32)));

		return inFileDeltaDayList;
	}
}
