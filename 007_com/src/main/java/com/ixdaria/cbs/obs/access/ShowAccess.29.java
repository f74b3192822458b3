package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.AppliedModuleConverter;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the edit beans for the "others" default values, the preempted values and the
 * preempted backup sets of a policy.
 */
public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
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
	public static EditOthersBean.ArchivedLogDeletionBean getArchivedLogDeletionBean(HttpServletRequest request, ArchivedLogDeletionSettings archivedLogDeletionSettings)
	{
		AppliedValueSettings appliedValueSetting = archivedLogDeletionSettings.getAppliedValueSettings();

		EditOthersBean.ArchivedLogDeletionBean bean = new EditOthersBean.ArchivedLogDeletionBean();
		bean.setEnable(archivedLogDeletionSettings.isEnable());
		bean.setDays(archivedLogDeletionSettings.getDays());
		bean.setDayList(EditUser.getArchivedLogDeletionDayList());

		// The module bean is built for the "OBM" Windows type list, with empty Exchange, version,
		// VMware and MSSQL sub-beans, and an OS bean holding an empty string and the OS list from
		// the request. The page name ties it to the archived log deletion page.
		AppliedModuleBean moduleBean = new AppliedModuleBean(appliedValueSetting.getID(), appliedValueSetting.getName(), appliedValueSetting.getType(), AppliedModuleConverter.toAppliedModuleList(appliedValueSetting.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean.MSExServerBean(), new AppliedModuleBean.VersionBean(), new AppliedModuleBean.VersionBean(), new AppliedModuleBean.VMwareBean(), new AppliedModuleBean.ModeBean(false, appliedValueSetting.getMode()), new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean.Page.ARCHIVED_LOG_DELETEION.getName(), new AppliedModuleBean.MssqlBean());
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

	public static EditOthersBean.OpenDirectBean getOpenDirectBean(HttpServletRequest request, OpenDirectSettings openDirectSettings)
	{
		AppliedValueSettings appliedValueSetting = openDirectSettings.getAppliedValueSettings();
		EditOthersBean.OpenDirectBean bean = new EditOthersBean.OpenDirectBean();

		bean.setEnable(openDirectSettings.isEnable());
		// Built like the archived log deletion module bean, except that the page name is the
		// OpenDirect page.
		bean.setAppliedModule(new AppliedModuleBean(appliedValueSetting.getID(), appliedValueSetting.getName(), appliedValueSetting.getType(), AppliedModuleConverter.toAppliedModuleList(appliedValueSetting.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean.MSExServerBean(), new AppliedModuleBean.VersionBean(), new AppliedModuleBean.VersionBean(), new AppliedModuleBean.VMwareBean(), new AppliedModuleBean.ModeBean(false, appliedValueSetting.getMode()), new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean.Page.OPENDIRECT.getName(), new AppliedModuleBean.MssqlBean()));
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

	public static EditOthersBean.GranularRestoreBean getGranularRestoreBean(HttpServletRequest request, GranularRestoreSettings settings)
	{
		AppliedValueSettings appliedValueSetting = settings.getAppliedValueSettings();
		EditOthersBean.GranularRestoreBean bean = new EditOthersBean.GranularRestoreBean();
		bean.setEnable(settings.isEnable());
		// Only the VMware and Hyper-V module beans take true as their second argument; all other
		// modules take false.
		bean.setAppliedModules(new AppliedModulesBean(appliedValueSetting.getID(), appliedValueSetting.getName(), appliedValueSetting.getType(), new AppliedModulesBean.ModuleBean(appliedValueSetting.isFile(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isDomino(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isNotes(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsExServer(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsExMail(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMssql(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMysql(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isOracle(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isShadowProtect(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isWinSysBkp(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isWinSysStateBkp(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isVmware(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsHyperV(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isCloudFile(), false), new AppliedModulesBean.ModuleBean(appliedValueSetting.isOffice365(), false), new AppliedModulesBean.ModeBean(false, appliedValueSetting.getMode()), new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));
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

	public static EditOthersBean.CompressionsBean getCompressionsBean(HttpServletRequest request, CompressionsSettings compressionsSettings)
	{
		AppliedValueSettings appliedValueSetting = compressionsSettings.getAppliedValueSettings();
		EditOthersBean.CompressionsBean bean = new EditOthersBean.CompressionsBean();
		// The selected type and the selectable type list are set separately; the list comes from
		// the request.
		bean.setType(compressionsSettings.getType());
		bean.setTypeList(EditUser.getCompressionTypeList(request));
		// Every module flag here is passed with true as its second argument, unlike the granular
		// restore bean, where only VMware and Hyper-V get true.
		bean.setAppliedModules(new AppliedModulesBean(appliedValueSetting.getID(), appliedValueSetting.getName(), appliedValueSetting.getType(), new AppliedModulesBean.ModuleBean(appliedValueSetting.isFile(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isDomino(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isNotes(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsExServer(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsExMail(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMssql(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMysql(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isOracle(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isShadowProtect(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isWinSysBkp(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isWinSysStateBkp(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isVmware(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsHyperV(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isCloudFile(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isOffice365(), true), new AppliedModulesBean.ModeBean(false, appliedValueSetting.getMode()), new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));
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

	public static EditOthersBean.EncryptionBean getEncryptionBean(HttpServletRequest request, EncryptionSettings encryptionSettings)
	{
		AppliedValueSettings appliedValueSetting = encryptionSettings.getAppliedValueSettings();

		// EditUser.editEncryption fills the encryption bean inside this holder; it is then taken
		// out and its fields below override or add to what that call set.
		EditOthersBean encBean = new EditOthersBean();

		EditUser.editEncryption(encryptionSettings, request, encBean);

		EditOthersBean.EncryptionBean bean = encBean.getEncryption();

		// Encryption counts as enabled only when both the mode and the algorithm are non-empty
		// strings; an empty value in either one turns it off, whatever the other holds.
		bean.setEnable(!"".equals(encryptionSettings.getMode()) && !"".equals(encryptionSettings.getAlgorithm()));
		bean.setKeyType(encryptionSettings.getKeyType());
		bean.setType(encryptionSettings.getType());

		// Module flags are built the same way as for compressions, each with true as its second
		// argument.
		bean.setAppliedModules(new AppliedModulesBean(appliedValueSetting.getID(), appliedValueSetting.getName(), appliedValueSetting.getType(), new AppliedModulesBean.ModuleBean(appliedValueSetting.isFile(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isDomino(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isNotes(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsExServer(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsExMail(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMssql(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMysql(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isOracle(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isShadowProtect(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isWinSysBkp(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isWinSysStateBkp(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isVmware(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isMsHyperV(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isCloudFile(), true), new AppliedModulesBean.ModuleBean(appliedValueSetting.isOffice365(), true), new AppliedModulesBean.ModeBean(false, appliedValueSetting.getMode()), new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));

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
			EditBackupSetBean backupSetBean = EditUser.getEditBackupSetBean("OBM", preBackupSet, null, request, bean.getBsetSettings().getDestOpt().getSystemDestinationList(), bean.getBsetSettings().getDestOpt().getEditCustomDestinationList(), null, null);
			backupSetBean.getGeneral().setPreempted(true);
			preemptedBSetBean.add(backupSetBean);
		}
	}
}
