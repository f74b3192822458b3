package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean$DefaultValueBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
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
import com.ixdaria.obx.cxp.cloud.Contact;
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
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings$Type;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OpenStackDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OpenStackSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings$Type;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	/**
	 * A single shared trigger instance, held in a static field, is used for every ShowAccess page.
	 */
	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure18();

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
		// LogonSettings$Type.getType. The minute and hour block durations are then copied as
		// given.
		logonSettings.setBlockType(LogonSettings$Type.getType(invalidLoginBean.getType()));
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
		passwordSettings.setType(PasswordSettings$Type.getType(passwordBean.getType()));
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
			return new LocalDestination(customDestinationBean.isEnable());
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
			return new GoogleDriveDestination(customDestinationBean.isEnable(), gDrive.getClientID(), gDrive.getClientSecret());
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
			return new PooledDestination(customDestinationBean.isEnable());
		}
		else if (IConstant$Cloud.Azure.name().equals(customDestinationBean.getDestination()))
		{
			return new WindowsAzureDestination(customDestinationBean.isEnable());
		}
		else if (IConstant$Cloud.OneDrive.name().equals(customDestinationBean.getDestination()))
		{
			EditCustomDestinationBean$OneDriveBean oneDrive = customDestinationBean.getOneDrive();
			return new OneDriveDestination(customDestinationBean.isEnable(), oneDrive.getClientID(), oneDrive.getClientSecret(), oneDrive.getRedirectURI());
		}
		else if (IConstant$Cloud.OneDrive4Biz.name().equals(customDestinationBean.getDestination()))
		{
			EditCustomDestinationBean$OneDrive4BizBean oneDrive4Biz = customDestinationBean.getOneDrive4Biz();
			// OneDrive4Biz takes only a client ID and a redirect URI; unlike OneDrive, no client
			// secret is passed.
			return new OneDrive4BizDestination(customDestinationBean.isEnable(), oneDrive4Biz.getClientID(), oneDrive4Biz.getRedirectURI());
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
			return new DropboxDestination(customDestinationBean.isEnable(), dropbox.getApplicationKey(), dropbox.getApplicationSecret());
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
			return new ObsDestination(customDestinationBean.isEnable());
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
			return new GoogleDriveSource(gDrive.getClientID(), gDrive.getClientSecret());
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
			return new OneDrive4BizSource(oneDrive4Biz.getClientID(), oneDrive4Biz.getRedirectURI());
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
			return new DropboxSource(dropbox.getApplicationKey(), dropbox.getApplicationSecret());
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
}
