package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.LocaleStrings;
import com.ixdaria.cbs.StringUtil;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean$AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean$Customize;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean$DropboxBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean$GDriveBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean$OneDrive4BizBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean$OneDriveBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean$PrivilegeBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean$DefaultScheduleBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean$DefaultSrcBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean$DefaultValueBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$DropboxBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$GDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDrive4BizBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$EncryptionKeyBean;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileEncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudSource;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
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
		options.add(new SelectOption(LocaleStrings.getString(request, "jsp.obs.policy.bsetSettings.cloudBackupSource.Dest", cldDest), EditCloudBackupSourceBean$Customize.DEST.getName()));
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
				(o4bBean.getClientID().equals(srcBean.getClientID())) && (o4bBean.getRedirectURI().equals(srcBean.getRedirectURI())))
		{
			srcBean.setCustomizeOption(EditCloudBackupSourceBean$Customize.DEST.getName());
		}
		else if (("".equals(srcBean.getClientID())) && ("".equals(srcBean.getRedirectURI())))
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
		destOptBean.setCustomizeApplicationName(!StringUtil.isBlank(backupDestinationSettings.getApplicationName()));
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
			boolean isShowWriteCheckbox = PrivilegeConstant.getPrivilegeInfo(privilege).isShowWrite();
			// Write is enabled only when the privilege shows a write checkbox and the stored entry
			// has write enabled, so a stored write flag is ignored for privileges without the
			// checkbox.
			boolean isEnableWrite = (itemBean != null) && (isShowWriteCheckbox) && (itemBean.isEnableWrite());
			boolean isShowValueTextbox = PrivilegeConstant.getPrivilegeInfo(privilege).hasValue();
			String value = getValue(itemBean, isShowValueTextbox, versionID, request);
			boolean isEnableRead = (itemBean != null) && (itemBean.isEnableRead());
			
			beanList.add(new EditGuiSettingsBean$PrivilegeBean(false, privilege.getID(), LocaleStrings.getString(request, privilege.getResourceKey()), clientTypeUrlList, isSelected, isEnableRead, isShowWriteCheckbox, isEnableWrite, isShowValueTextbox, value));
		}
	}
}
