package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$BSetTypeBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$CloudBackupSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$ExcludeFileBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean$PrivilegeBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean$DefaultScheduleBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean$DefaultSrcBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$AdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$HostLimitBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$RunDirectLimitBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;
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
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement$Type;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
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
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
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
		ExcludeFileSettings$LastModifiedType lastModifiedType = ExcludeFileSettings$LastModifiedType.getType(pBean.getExcludeLastModifiedType());
		pStng.setLastModifiedType(lastModifiedType);
		pStng.setLastModifiedPeriod(pBean.getExcludeLastModifiedPeriod());
		pStng.setLastModifiedPeriodType(ExcludeFileSettings$LastModifiedPeriodType.getType(pBean.getExcludeLastModifiedPeriodType()));
		// The last-modified date is read only for the DATE type, so other types never need a
		// parseable date in the bean. The period and period type are stored on every save, even
		// when they are not used.
		if (lastModifiedType == ExcludeFileSettings$LastModifiedType.DATE)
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
				bList.add(new FileType());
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
		List pList = pStng.getPrivilegeList();
		// only applied, non-group entries become privileges; each is a copy of the known privilege
		for (EditGuiSettingsBean$PrivilegeBean bean : pBean.getPrivilegeList())
		{
			if (bean.isGroup() || !bean.isApply()) continue;
			Privilege privilege = PrivilegeConstant.getPrivilege(bean.getPrivilegeId());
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
}
