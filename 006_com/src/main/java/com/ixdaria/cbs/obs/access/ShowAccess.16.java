package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$ArchivedLogDeletionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$CompressionsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$FilePermissionsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$VolumeShadowCopyBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MSExServerBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$ModeBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$OSBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VMwareBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VersionBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean$ModeBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean$OSBean;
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
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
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
