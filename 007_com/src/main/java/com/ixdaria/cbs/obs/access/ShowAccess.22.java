package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.DateFormatUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.LocaleStrings;
import com.ixdaria.cbs.StringUtil;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.DropboxBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.GDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.OneDrive4BizBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean.OneDriveBean;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.AbstractBackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings.LastModifiedPeriodType;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractCloudSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AliyunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AliyunSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonS3Destination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonS3Source;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LocalDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OpenStackDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OpenStackSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PooledDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SftpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SftpSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureSource;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{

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
			bean.setGd(new GDriveBean(!StringUtil.isEmpty(clientID) && !StringUtil.isEmpty(clientSecret), clientID, clientSecret));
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
			bean.setAmazonCloudDrive(new AmazonCloudDriveBean(!StringUtil.isEmpty(clientID) && !StringUtil.isEmpty(clientSecret) && !StringUtil.isEmpty(redirectURI), clientID, clientSecret, redirectURI));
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
			bean.setOneDrive4Biz(new OneDrive4BizBean(!StringUtil.isEmpty(clientID) && !StringUtil.isEmpty(redirectURI), clientID, redirectURI));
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
			bean.setOneDrive(new OneDriveBean(!StringUtil.isEmpty(clientID) && !StringUtil.isEmpty(clientSecret) && !StringUtil.isEmpty(redirectURI), clientID, clientSecret, redirectURI));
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
			bean.setDropbox(new DropboxBean(!StringUtil.isEmpty(applicationKey) && !StringUtil.isEmpty(applicationSecret), applicationKey, applicationSecret));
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

		EditBSetSettingsBean.ExcludeFileBean bean = p_editBSetSettingsBean.getExcludeFile();

		if (bean == null)
		{
			bean = new EditBSetSettingsBean.ExcludeFileBean();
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
	private void setFileSize(ExcludeFileSettings p_excludeFileSetting, EditBSetSettingsBean.ExcludeFileBean p_bean)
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

	private void setExcludeLastModifiedDate(ExcludeFileSettings p_excludeFileSetting, EditBSetSettingsBean.ExcludeFileBean p_bean)
	{
		if (p_excludeFileSetting == null || p_bean == null)
			return;

		// A stored date of zero or less counts as unset, and the current time is shown instead.
		// The stored setting itself is left unchanged.
		long time = p_excludeFileSetting.getLastModifiedDate() > 0 ? p_excludeFileSetting.getLastModifiedDate() : System.currentTimeMillis();
		// The pattern produces dates such as 05-Mar-2021. Month names come from DateFormatUtil's
		// locale handling.
		p_bean.setExcludeLastModifiedDate(DateFormatUtil.format(new Date(time), "dd-MMM-yyyy"));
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

		EditBSetSettingsBean.BSetTypeBean bean = p_editBSetSettingsBean.getBsetType();

		if (bean == null)
		{
			bean = new EditBSetSettingsBean.BSetTypeBean();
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

		EditBSetSettingsBean.CloudBackupSourceBean bean = p_editBSetSettingsBean.getCloudBackupSource();

		if (bean == null)
		{
			bean = new EditBSetSettingsBean.CloudBackupSourceBean();
			p_editBSetSettingsBean.setCloudBackupSource(bean);
		}

		CloudBackupSourceSettings cldBkpSrcSetting = p_userSetting.getCloudBackupSourceSettings();
		bean.setEnable(cldBkpSrcSetting.isEnable());
		bean.setEditCloudBackupSourceList(getEditCloudBackupSourceBean(p_request, p_editBSetSettingsBean.getDestOpt(), cldBkpSrcSetting.getCloudSourceList()));
	}

}
