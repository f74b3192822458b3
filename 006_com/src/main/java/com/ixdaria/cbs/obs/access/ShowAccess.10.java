package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisement;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractCustomDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import java.util.ArrayList;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	public static ITrigger<ShowAccess> trigger = new ShowAccessClosure17();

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
}
