package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$BSetTypeBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$CloudBackupSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$ExcludeFileBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean$DefaultScheduleBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean$DefaultSrcBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean$DefaultValueBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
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
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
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
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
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
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudSource;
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
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureSource;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Trigger that applies the values of the edit beans submitted from the html
 * page to the corresponding policy settings.
 */

final class ShowAccess$1 implements ITrigger<ShowAccess>
{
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
		// The destination is compared to each IConstant$Cloud constant name exactly and
		// case-sensitively. A null or unrecognised destination falls through every branch, so the
		// method returns null and the caller must handle it.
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
			// Destinations that need client credentials read them from their own sub-bean on
			// aBean. The other destinations are created with no constructor arguments.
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
			
			// Unlike OneDrive, OneDrive4Biz is built from a client ID and redirect URI only, with
			// no client secret.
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
	 * Copies every email report field from the bean onto the setting. If either argument is null,
	 * the setting is left unchanged.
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
	
	private void applyContactList(ArrayList<EditContactBean> aBeanList, EmailReportSettings theSetting)
	{
		if (aBeanList == null || theSetting == null)
		{
			return;
		}
		
		// This list starts with the stored contacts. Each one matched by a submitted bean is
		// removed from it below. Whatever remains after the first loop is a stored contact absent
		// from the submission, and the second loop deletes it.
		ArrayList<EditContactBean> lContactBeanList = ShowAccess.getEditContactBeanList(theSetting.getContactList());
		
		// Contacts are matched by contact ID only. An empty submitted list removes every stored
		// contact, while a null list leaves them untouched. If two submitted beans share an ID,
		// only the first finds the stored entry. The second no longer finds it and is added as a
		// new contact.
		for (EditContactBean lBean : aBeanList)
		{
			boolean lFound = false;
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
				if (lCB.getContactId().equals(lBean.getContactId()))
				{
					lFound = true;
					// Removing the match here is what spares this contact from deletion in the
					// second loop. The break stops at the first match.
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
					// A stored contact that cannot be found, whether reported as null or by
					// ElementNotFoundExpt, is skipped. It is neither updated nor added again.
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
				// The stored Contact object stays in the setting and is passed to clone on the
				// newly built one. The new object itself is never added for an existing ID.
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
				// A contact already gone from the setting, by null or by exception, needs no
				// removal and is skipped.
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
	
	private void applyEncryptionKey(EncryptionKeySettings theSetting, EditUserSettingsBean$EncryptionKeyBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}

		theSetting.setEnable(aBean.isEnable());
		theSetting.setUpload(aBean.isUpload());
	}
	
	private void applyMobileDefaultValue(MobileDefaultValueSettings theSetting, EditMobileSettingsBean$DefaultValueBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		// Source and schedule are applied independently, so a null in one still lets the other be
		// applied.
		applyMobileDefaultSrc(theSetting.getMobileDefaultSrcSettings(), aBean.getSrc());
		applyMobileDefaultSchedule(theSetting.getMobileDefaultSchSettings(), aBean.getSch());
	}
	
	private void applyMobileDefaultSrc(MobileDefaultSrcSettings theSetting, EditMobileSettingsBean$DefaultSrcBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		theSetting.setEnabled(aBean.isEnable());
		// The bean's read-only flag is stored as the preempted flag.
		theSetting.setPreempted(aBean.isReadOnly());
		theSetting.getMobileSrcSettings().setBackupAudios(aBean.isBackupAudio());
		theSetting.getMobileSrcSettings().setBackupBookmarks(aBean.isBackupBookmark());
		theSetting.getMobileSrcSettings().setBackupContacts(aBean.isBackupContact());
		theSetting.getMobileSrcSettings().setBackupPhotos(aBean.isBackupPhoto());
		theSetting.getMobileSrcSettings().setBackupSms(aBean.isBackupSms());
		theSetting.getMobileSrcSettings().setBackupVideos(aBean.isBackupVideo());
		theSetting.getMobileSrcSettings().setBackupWhatsapp(aBean.isBackupWhatsapp());
	}
	
	private void applyMobileDefaultSchedule(MobileDefaultSchSettings theSetting, EditMobileSettingsBean$DefaultScheduleBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		theSetting.setEnabled(aBean.isEnable());
		// The read-only flag maps to preempted here as well.
		theSetting.setPreempted(aBean.isReadOnly());
		// Days are indexed from Sunday (0) to Saturday (6)
		theSetting.setDay(0, aBean.isSun());
		theSetting.setDay(1, aBean.isMon());
		theSetting.setDay(2, aBean.isTue());
		theSetting.setDay(3, aBean.isWed());
		theSetting.setDay(4, aBean.isThu());
		theSetting.setDay(5, aBean.isFri());
		theSetting.setDay(6, aBean.isSat());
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
			lAdvertisementList.add(new Advertisement(lBean.getAdID(), lBean.getName(), Integer.parseInt(lBean.getTime()), Advertisement$Type.getValue(lBean.getType()), lBean.getUrlProtocol() + "://" + lBean.getUrl(), lBean.getLanguage(), lBean.getPlatform(), lBean.getLastUploaded(), lBean.getSubstance()));
		}
		
		// The whole advertisement list is replaced, so an empty submission clears every stored
		// advertisement.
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
	
	private void applyBackupSetSettings(UserSettings theUS, BackupSetSettings theBSS, HttpServletRequest theReq, EditBSetSettingsBean aBean)
	{
		// Nothing changes if any argument, the request included, is null. Destination and cloud
		// backup source settings come from the user settings, while exclude-file and backup set
		// type settings come from the backup set settings.
		if (theUS == null || theBSS == null || theReq == null || aBean == null)
		{
			return;
		}
		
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
		
		// Nothing above reads the request beyond the null check. The mobile destination settings
		// come from the mobile settings rather than the user settings.
		fillBackupDestinationSettings(theSetting.getBackupDestinationSettings(), aBean.getDestOpt());
		applyEncryptionKey(theSetting.getEncryptionKeySettings(), aBean.getEncryptionKey());
		applyMobileDefaultValue(theSetting.getMobileDefaultValueSettings(), aBean.getDefaultValue());
	}
	
	private void applyExcludeFile(ExcludeFileSettings theSetting, EditBSetSettingsBean$ExcludeFileBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		theSetting.setEnable(aBean.isEnable());
		theSetting.setExcludeMappedDrive(aBean.isExcludeMappedDrive());
		theSetting.setExcludeFileSize(aBean.isExcludeFileSize());
		// The stored size is the entered number times the unit multiplier, so 5 with a unit of
		// 1024 is stored as 5120.
		theSetting.setFileSize(aBean.getFileSize() * aBean.getFileSizeUnit());
		theSetting.setExcludeLastModified(aBean.isExcludeLastModified());
		
		// Period and period type are written whatever the type is. Only the date depends on the
		// type.
		ExcludeFileSettings$LastModifiedType lType = ExcludeFileSettings$LastModifiedType.getType(aBean.getExcludeLastModifiedType());
		theSetting.setLastModifiedType(lType);
		theSetting.setLastModifiedPeriod(aBean.getExcludeLastModifiedPeriod());
		theSetting.setLastModifiedPeriodType(ExcludeFileSettings$LastModifiedPeriodType.getType(aBean.getExcludeLastModifiedPeriodType()));
		// The date is written only for the DATE type. Other types leave any previously stored date
		// as it was.
		if (lType == ExcludeFileSettings$LastModifiedType.DATE)
		{			
			theSetting.setLastModifiedDate(aBean.getExcludeLastModifiedDateInDateFormat().getTime());
		}
	}
	
	private void applyBackupSetType(BackupSetTypeSettings theSetting, EditBSetSettingsBean$BSetTypeBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		theSetting.setEnable(aBean.isEnable());
		
		ArrayList lTypeList = new ArrayList();
		// Names that match no module are skipped silently. A name repeated in the submission adds
		// one entry per occurrence.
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
		
		// The type list is replaced as a whole, so an empty submission leaves no backup set types.
		theSetting.setBackupSetTypeList(lTypeList);
	}
	
	private void applyCloudBackupSource(CloudBackupSourceSettings theSetting, EditBSetSettingsBean$CloudBackupSourceBean aBean)
	{
		if (theSetting == null || aBean == null)
		{
			return;
		}
		theSetting.setEnable(aBean.isEnable());
		// The stored cloud source list is replaced by the one built from the submitted beans.
		theSetting.setCloudSourceList(toCloudSourceList(aBean.getEditCloudBackupSourceList()));
	}
}
