package com.ixdaria.cbs.obs.access;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DataMigrationSettings;
import com.ixdaria.obx.cxp.obs.DedupSettings;
import com.ixdaria.obx.cxp.obs.DefaultBSetSettings;
import com.ixdaria.obx.cxp.obs.IndexSettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;
import com.ixdaria.obx.cxp.obs.V6Passwords;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure18();

	/*
	 * Update encryption settings.
	 */
	private static void updateEncryption(
		DefaultValues pDefaultValues,
		HttpServletRequest pRequest,
		EditDefaultValuesBean$OthersBean pEditDefaultValueOthersBean)
	{
		if (pDefaultValues == null || pRequest == null || pEditDefaultValueOthersBean == null || pEditDefaultValueOthersBean.getEncryption() == null)
		{
			return;
		}

		EncryptionSettingsList encryptionSettingsList = pDefaultValues.getEncryptionSettingsList();

		// The enabled flag on the whole list is set before any per-entry changes. It is applied
		// even when no entries change.
		encryptionSettingsList.setEnable(pEditDefaultValueOthersBean.getEncryption().isEnable());

		// Check if there's any Encryption Setting Bean added, edited, or deleted
		ArrayList<EditOthersBean> als = getEditEncryptionBeanList(pRequest, encryptionSettingsList);

		updateEditOthersBeanList(pEditDefaultValueOthersBean.getEditEncryptionBeanList(), als, encryptionSettingsList);
	}

	/**
	 * Update other beans.
	 * 
	 * @param pEditOthersBeanList - Latest Bean list
	 * @param pEditEditOthersBeanList - Old Bean list
	 * @param pSettingsList - current settings values
	 */
	private static void updateEditOthersBeanList(ArrayList<EditOthersBean> pEditOthersBeanList, 
												 ArrayList<EditOthersBean> pEditEditOthersBeanList,
												 AbstractSettingsList pSettingsList)
	{
		// Differentiate what is added, edited, deleted.
		if (pEditOthersBeanList == null || pEditEditOthersBeanList == null || pSettingsList == null)
		{
			return;
		}

		for (EditOthersBean latestEditOthersBean : pEditOthersBeanList)
		{
			boolean isIDExist = false;
			AbstractSettings pLatestSettings = getSettings(latestEditOthersBean, pSettingsList);

			// Each bean in the latest list is looked up by ID in the old list. If it is found, the
			// entry is edited; if not, it is new.
			for (Iterator<EditOthersBean> itRemove = pEditEditOthersBeanList.iterator(); itRemove.hasNext();)
			{
				EditOthersBean oldEditOthersBean = (EditOthersBean)itRemove.next();
				String oldEditOthersBeanID = "";

				oldEditOthersBeanID = getEditOthersBeanID(oldEditOthersBean, pSettingsList);

				// IDs are matched as strings, and a null bean gives "" from getEditOthersBeanID,
				// so two null beans count as the same entry.
				if (oldEditOthersBeanID.equals(getEditOthersBeanID(latestEditOthersBean, pSettingsList)))
				{
					isIDExist = true;
					// The matched old bean is taken out of pEditEditOthersBeanList, so only
					// unmatched old beans are left for the removal loop below. Because the loop
					// stops at the first match, a duplicate ID in the latest list matches at most
					// one old bean.
					itRemove.remove();
					break;
				}
			}

			if (isIDExist)
			{
				// Update on OldEditOthersBean
				AbstractSettings oldSettings = pSettingsList.get(pLatestSettings.getAppliedValueSettings().getID());
				
				if (oldSettings == null)
				{
					continue;
				}
				
				// The latest values are copied onto the existing entry rather than replacing it,
				// so the object held in pSettingsList stays the same and only its fields change.
				pLatestSettings.copy(oldSettings);
			}
			else
			{
				// Newly added setting
				pSettingsList.add(pLatestSettings);
			}
		}

		// Remove settings whose beans are no longer present
		for (EditOthersBean removeSettings : pEditEditOthersBeanList)
		{
			String removeSettingsID = getEditOthersBeanID(removeSettings, pSettingsList);
			AbstractSettings oldSettings = pSettingsList.get(removeSettingsID);
			
			if (oldSettings == null)
			{
				continue;
			}
			
			pSettingsList.remove(oldSettings);
		}
	}

	/**
	 * Gets the ID of the bean's applied module for the settings type given by the list's runtime
	 * class. An unknown list type gives "". The sub-bean for that type has to be non-null.
	 */
	private static String getEditOthersBeanID(EditOthersBean pEditOthersBean, AbstractSettingsList pSettingsList)
	{
		if (pEditOthersBean == null)
		{
			return "";
		}
		
		if (pSettingsList instanceof TemporaryDirectorySettingsList)
		{
			return pEditOthersBean.getTempDir().getAppliedModules().getId();
		}
		else if (pSettingsList instanceof FollowLinkSettingsList)
		{
			return pEditOthersBean.getFollowLink().getAppliedModule().getId();
		}
		else if (pSettingsList instanceof VolumeShadowCopySettingsList)
		{
			return pEditOthersBean.getVolumeShadowCopy().getAppliedModule().getId();
		}
		else if (pSettingsList instanceof FilePermissionsSettingsList)
		{
			return pEditOthersBean.getFilePermissions().getAppliedModule().getId();
		}
		else if (pSettingsList instanceof ArchivedLogDeletionSettingsList)
		{
			return pEditOthersBean.getArchivedLogDeletion().getAppliedModule().getId();
		}
		else if (pSettingsList instanceof OpenDirectSettingsList)
		{
			return pEditOthersBean.getOpenDirect().getAppliedModule().getId();
		}
		else if (pSettingsList instanceof GranularRestoreSettingsList)
		{
			return pEditOthersBean.getGranularRestore().getAppliedModules().getId();
		}
		else if (pSettingsList instanceof CompressionsSettingsList)
		{
			return pEditOthersBean.getCompressions().getAppliedModules().getId();
		}
		else if (pSettingsList instanceof EncryptionSettingsList)
		{
			return pEditOthersBean.getEncryption().getAppliedModules().getId();
		}
		
		return "";
	}
	
	/**
	 * Builds a new settings object of the list's runtime type from the bean. It returns null when
	 * the bean, its temp-dir bean or the list is null, when the applied module is missing, or when
	 * the list type is unknown.
	 */
	private static AbstractSettings getSettings(EditOthersBean pEditOthersBean, AbstractSettingsList pSettingsList)
	{
		// getSettings returns null at once when getTempDir() is null, even for list types that
		// never read the temp-dir bean, so every other settings type also needs a non-null
		// temp-dir bean.
		if (pEditOthersBean == null || pEditOthersBean.getTempDir() == null || pSettingsList == null)
		{
			return null;
		}
		
		AbstractSettings pLatestSettings = null;
		
		if (pSettingsList instanceof TemporaryDirectorySettingsList)
		{
			EditOthersBean.TempDirBean editTempDirBean = pEditOthersBean.getTempDir();
			
			AppliedModulesBean appliedModulesBean = editTempDirBean.getAppliedModules();
			
			if (appliedModulesBean == null)
			{
				return null;
			}
			
			// Only the temp-dir settings carry the OS from the bean. In every other branch that
			// slot is "".
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModulesBean.getId(),
																				appliedModulesBean.getName(),
																				getModuleList(appliedModulesBean),
																				"",
																				appliedModulesBean.getOsBean().getOs(),
																				appliedModulesBean.getType(),
																				appliedModulesBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new TemporaryDirectorySettings(appliedValueSetting,
				 											 editTempDirBean.getPath(),
				 											 editTempDirBean.isRemove());
			return pLatestSettings;
		}
		else if (pSettingsList instanceof FollowLinkSettingsList)
		{
			EditOthersBean.FollowLinkBean followLinkBean = pEditOthersBean.getFollowLink();
			
			AppliedModuleBean appliedModuleBean = followLinkBean.getAppliedModule();
			
			if (appliedModuleBean == null)
			{
				return null;
			}
			
			// Follow-link, volume-shadow-copy, file-permission and open-direct settings always
			// apply to the FILE module only, whatever the bean selects. Archived-log deletion
			// always applies to ORACLE_DB only.
			List<String> lstAppliedModule = PolicyUtil.toList(new String[] { IConstant$Module.FILE.getName() });
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModuleBean.getId(),
																				appliedModuleBean.getName(),
																				lstAppliedModule,
																				"",
																				"",
																				appliedModuleBean.getType(),
																				appliedModuleBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new FollowLinkSettings(appliedValueSetting, 
													 followLinkBean.isEnable());
			
			return pLatestSettings;
		}
		else if (pSettingsList instanceof VolumeShadowCopySettingsList)
		{
			EditOthersBean.VolumeShadowCopyBean volumeShadowCopyBean = pEditOthersBean.getVolumeShadowCopy();
			
			AppliedModuleBean appliedModuleBean = volumeShadowCopyBean.getAppliedModule();
			
			if (appliedModuleBean == null)
			{
				return null;
			}
			
			List<String> lstAppliedModule = PolicyUtil.toList(new String[] { IConstant$Module.FILE.getName() });
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModuleBean.getId(),
																				appliedModuleBean.getName(),
																				lstAppliedModule,
																				"",
																				"",
																				appliedModuleBean.getType(),
																				appliedModuleBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new VolumeShadowCopySettings(appliedValueSetting,
														   volumeShadowCopyBean.isEnable());
			return pLatestSettings;
		}
		else if (pSettingsList instanceof FilePermissionsSettingsList)
		{
			EditOthersBean.FilePermissionsBean filePermissionsBean = pEditOthersBean.getFilePermissions();
			
			AppliedModuleBean appliedModuleBean = filePermissionsBean.getAppliedModule();
			
			if (appliedModuleBean == null)
			{
				return null;
			}
			
			List<String> lstAppliedModule = PolicyUtil.toList(new String[] { IConstant$Module.FILE.getName() });
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModuleBean.getId(),
																				appliedModuleBean.getName(),
																				lstAppliedModule,
																				"",
																				"",
																				appliedModuleBean.getType(),
																				appliedModuleBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new FilePermissionsSettings(appliedValueSetting,
														 filePermissionsBean.isEnable());
			return pLatestSettings;
		}
		else if (pSettingsList instanceof ArchivedLogDeletionSettingsList)
		{
			EditOthersBean.ArchivedLogDeletionBean archivedLogDeletionBean = pEditOthersBean.getArchivedLogDeletion();
			
			AppliedModuleBean appliedModuleBean = archivedLogDeletionBean.getAppliedModule();
			
			if (appliedModuleBean == null)
			{
				return null;
			}
			
			List<String> lstAppliedModule = PolicyUtil.toList(new String[] { IConstant$Module.ORACLE_DB.getName() });
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModuleBean.getId(),
																				appliedModuleBean.getName(),
																				lstAppliedModule,
																				"",
																				"",
																				appliedModuleBean.getType(),
																				appliedModuleBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new ArchivedLogDeletionSettings(appliedValueSetting,
															  archivedLogDeletionBean.isEnable(),
															  archivedLogDeletionBean.getDays());
			return pLatestSettings;
		}
		else if (pSettingsList instanceof OpenDirectSettingsList)
		{
			EditOthersBean.OpenDirectBean openDirectBean = pEditOthersBean.getOpenDirect();
			
			AppliedModuleBean appliedModuleBean = openDirectBean.getAppliedModule();
			
			if (appliedModuleBean == null)
			{
				return null;
			}
			
			List<String> lstAppliedModule = PolicyUtil.toList(new String[] { IConstant$Module.FILE.getName() });
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModuleBean.getId(),
																				appliedModuleBean.getName(),
																				lstAppliedModule,
																				"",
																				"",
																				appliedModuleBean.getType(),
																				appliedModuleBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new OpenDirectSettings(appliedValueSetting,
											 openDirectBean.isEnable());
			return pLatestSettings;
		}
		else if (pSettingsList instanceof GranularRestoreSettingsList)
		{
			EditOthersBean.GranularRestoreBean granularRestoreBean = pEditOthersBean.getGranularRestore();
			
			AppliedModulesBean appliedModulesBean = granularRestoreBean.getAppliedModules();
			
			if (appliedModulesBean == null)
			{
				return null;
			}
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModulesBean.getId(),
																				appliedModulesBean.getName(),
																				getModuleList(appliedModulesBean),
																				"",
																				"",
																				appliedModulesBean.getType(),
																				appliedModulesBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new GranularRestoreSettings(appliedValueSetting,
											 granularRestoreBean.isEnable());
			
			return pLatestSettings;
		}
		else if (pSettingsList instanceof CompressionsSettingsList)
		{
			EditOthersBean.CompressionsBean compressionsBean = pEditOthersBean.getCompressions();
			
			AppliedModulesBean appliedModulesBean = compressionsBean.getAppliedModules();
			
			if (appliedModulesBean == null)
			{
				return null;
			}
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModulesBean.getId(),
																				appliedModulesBean.getName(),
																				getModuleList(appliedModulesBean),
																				"",
																				"",
																				appliedModulesBean.getType(),
																				appliedModulesBean.getModeBean().getMode(),
																				"");
			
			pLatestSettings = new CompressionsSettings(appliedValueSetting,
											 compressionsBean.getType());
			
			return pLatestSettings;
		}
		else if (pSettingsList instanceof EncryptionSettingsList)
		{
			EditOthersBean.EncryptionBean encryptionBean = pEditOthersBean.getEncryption();
			
			AppliedModulesBean appliedModulesBean = encryptionBean.getAppliedModules();
			
			if (appliedModulesBean == null)
			{
				return null;
			}
			
			AppliedValueSettings appliedValueSetting = new AppliedValueSettings(appliedModulesBean.getId(),
																				appliedModulesBean.getName(),
																				getModuleList(appliedModulesBean),
																				"",
																				"",
																				appliedModulesBean.getType(),
																				appliedModulesBean.getModeBean().getMode(),
																				"");
			// The key length arrives as a string and goes through Integer.parseInt, so a missing
			// or non-numeric length throws NumberFormatException.
			if (encryptionBean.isEnable())
			{
				// Encryption is being enabled.
				pLatestSettings = new EncryptionSettings(appliedValueSetting,
						encryptionBean.getAlgorithm(),
						encryptionBean.getMethod(),
						encryptionBean.getKey(),
						Integer.parseInt(encryptionBean.getLength()),
						encryptionBean.getType(),
						encryptionBean.getKeyType());
			}
			else
			{
				// Encryption is turn OFF..
				com.ixdaria.afc.io.EncryptionParams enchryptionSettings = com.ixdaria.afc.io.EncryptionParams.getDefault();
				
				// When encryption is off, the default EncryptionParams values fill the settings
				// and the type is set to "NOENCRYPT". The key type from the bean is still kept.
				pLatestSettings = new EncryptionSettings(appliedValueSetting,
						enchryptionSettings.getAlgorithm(),
						enchryptionSettings.getMethod(),
						enchryptionSettings.getKey(),
						Integer.parseInt(enchryptionSettings.getLength()),
						"NOENCRYPT",
						encryptionBean.getKeyType());
			}
			
			return pLatestSettings;
		}
		
		return null;
	}
	
	/**
	 * Applies each section of the submitted preempted-values form to pPreValues in turn. If
	 * pPreValues, the request or the bean is null, nothing changes.
	 */
	private static void updatePreValues(PreemptedValues pPreValues, HttpServletRequest pRequest, EditPreemptedValuesBean pEditValueBean, List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> pDestOptBeanSystemDestList, List<EditCustomDestinationBean> pCustomDestList)
	{
		if (pPreValues == null || pRequest == null || pEditValueBean == null)
		{
			return;
		}

		updateSource(pPreValues, pRequest, pEditValueBean.getSource());
		updateSchedule(pPreValues, pRequest, pEditValueBean);
		updateCdp(pPreValues, pRequest, pEditValueBean);
		updateDestination(pPreValues, pRequest, pEditValueBean, pDestOptBeanSystemDestList, pCustomDestList);
		updateInFileDelta(pPreValues, pRequest, pEditValueBean);
		updateRetentionPolicy(pPreValues, pRequest, pEditValueBean);
		updateCommands(pPreValues, pRequest, pEditValueBean);
		updateReminder(pPreValues, pRequest, pEditValueBean);
		updateBandwidthControl(pPreValues, pRequest, pEditValueBean);
		updateAllowedIP(pPreValues, pRequest, pEditValueBean);
		updateOthers(pPreValues, pRequest, pEditValueBean.getOthers());
	}

	private static void updateSource(PreemptedValues pPreValues, HttpServletRequest pRequest, EditDefaultValuesBean.SourceBean pEditSourceBean)
	{
		if (pPreValues == null || pRequest == null || pEditSourceBean == null)
		{
			return;
		}

		updateFilter(pPreValues, pRequest, pEditSourceBean);
		updateAdvanced(pPreValues, pRequest, pEditSourceBean);
	}

	/**
	 * Only follow-link, volume shadow copy, file permissions, archived-log deletion and
	 * compressions are updated from the others bean here.
	 */
	private static void updateOthers(PreemptedValues pPreValues, HttpServletRequest pRequest, EditDefaultValuesBean$OthersBean pEditOthersBean)
	{
		if (pPreValues == null || pRequest == null || pEditOthersBean == null)
		{
			return;
		}
		updateFollowLink(pPreValues, pRequest, pEditOthersBean);
		updateVolumeShadowCopy(pPreValues, pRequest, pEditOthersBean);
		updateFilePermissions(pPreValues, pRequest, pEditOthersBean);
		updateArchivedLogDeletion(pPreValues, pRequest, pEditOthersBean);
		updateCompressions(pPreValues, pRequest, pEditOthersBean);
	}

	private static void updatePreemptedBSets(PreemptedBackupSetSettings pPreBSets, HttpServletRequest pRequest, List<EditBackupSetBean> pEditBSetList, List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> pDestOptBeanSystemDestList, List<EditCustomDestinationBean> pCustomDestList)
	{
		if (pEditBSetList == null || pRequest == null || pPreBSets == null)
		{
			return;
		}

		List<EditBackupSetBean> editBSetList = null;

		try
		{
			// The current preempted backup sets are turned into beans so they can be compared by
			// ID with the submitted list.
			editBSetList = EditUser.getEditBackupSetBeanList(pPreBSets.getPreemptedBackupSetList(), "OBM", null, pRequest, pDestOptBeanSystemDestList, pCustomDestList, null, null);
		}
		catch (com.ixdaria.afc.vmware.VMwareException vmw)
		{
			// If a VMware error occurs while the beans are being built, the whole update is
			// dropped and no backup set is added, changed or removed.
			return;
		}

		for (EditBackupSetBean editBackupSetBean : pEditBSetList)
		{
			boolean isIDExist = false;
			for (Iterator<EditBackupSetBean> itRemove = editBSetList.iterator(); itRemove.hasNext();)
			{
				EditBackupSetBean oldEditbackupSetBean = (EditBackupSetBean)itRemove.next();
				// Both beans must have a non-null general bean with a non-null ID, or this
				// comparison throws.
				if (oldEditbackupSetBean.getGeneral().getId().equals(editBackupSetBean.getGeneral().getId()))
				{
					isIDExist = true;
					// A matched old bean is removed so that editBSetList ends up holding only the
					// backup sets that were deleted from the form.
					itRemove.remove();
					break;
				}
			}

			if (isIDExist)
			{
				updateBackupSet(editBackupSetBean, pRequest, pPreBSets.getBackupSet(editBackupSetBean.getGeneral().getId()));
			}
			else
			{
				addBackupSet(editBackupSetBean, pRequest, pPreBSets);
			}
		}

		// Whatever is left had no matching ID in the submitted list, so it is removed if it still
		// exists in pPreBSets.
		for (EditBackupSetBean deletedBackupSetBean : editBSetList)
		{
			PreemptedBackupSet deletePreBSet = pPreBSets.getBackupSet(deletedBackupSetBean.getGeneral().getId());
			if (deletePreBSet == null)
			{
				continue;
			}

			pPreBSets.removeBackupSet(deletePreBSet);
		}
	}

	/**
	 * Adds a new preempted backup set built from the submitted bean. If the general, Windows-auth,
	 * source, schedules, destinations, commands, others or allowed-IPs bean is null, nothing is
	 * added.
	 */
	private static void addBackupSet(EditBackupSetBean pEditBackupSetBean, HttpServletRequest pRequest, PreemptedBackupSetSettings pPreBSets)
	{
		if (pEditBackupSetBean == null || pRequest == null || pPreBSets == null)
		{
			return;
		}

		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean = pEditBackupSetBean.getGeneral();
		if (editGeneralBean == null)
		{
			return;
		}

		com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.WinUserAuthBean winUserAuthBean = editGeneralBean.getWinUserAuth();
		if (winUserAuthBean == null)
		{
			return;
		}

		EditSourceBean editSourceBean = pEditBackupSetBean.getSource();
		if (editSourceBean == null)
		{
			return;
		}

		EditSourceBean.AdvancedBean advancedBean = editSourceBean.getAdvanced();
		// A missing advanced bean gives empty select and deselect source lists instead of stopping
		// the add.
		ArrayList<String> selectSourceList = (advancedBean == null ? new ArrayList<String>() : getBackupSourceList(advancedBean.getEditSelectSourceBeanList()));
		ArrayList<String> deselectSourceList = (advancedBean == null ? new ArrayList<String>() : getBackupSourceList(advancedBean.getEditDeselectSourceBeanList()));

		EditSchedulesBean editSchedulesBean = pEditBackupSetBean.getSchedules();
		if (editSchedulesBean == null)
		{
			return;
		}

		EditDestinationsBean editDestinationsBean = pEditBackupSetBean.getDestinations();
		if (editDestinationsBean == null)
		{
			return;
		}

		EditCommandsBean editCommandsBean = pEditBackupSetBean.getCommands();
		if (editCommandsBean == null)
		{
			return;
		}

		EditOthersBean editOthersBean = pEditBackupSetBean.getOthers();
		if (editOthersBean == null)
		{
			return;
		}

		EditAllowedIPsBean editAllowedIPsBean = pEditBackupSetBean.getAllowedIPs();
		if (editAllowedIPsBean == null)
		{
			return;
		}

		// editOthersBean's temp-dir, volume-shadow-copy, file-permissions, compressions and
		// follow-link sub-beans are read without null checks, so each must be present. Several
		// values are fixed for a new set, such as 262144L and 60, and new empty RunBackup,
		// LocalCopy, default, index, dedup, migration and password settings objects are passed in.
		PreemptedBackupSet preBSet = new PreemptedBackupSet(editGeneralBean.getId(),
															editGeneralBean.getName(),
															262144L,
															editGeneralBean.getType(),
															editOthersBean.getTempDir().getPath(),
															60,
															winUserAuthBean.getDomain(),
															winUserAuthBean.getUsername(),
															winUserAuthBean.getPassword(),
															editOthersBean.getVolumeShadowCopy().isEnable(),
															"",
															editOthersBean.getTempDir().isRemove(),
															editOthersBean.getFilePermissions().isEnable(),
															editOthersBean.getCompressions().getType(),
															editOthersBean.getFollowLink().isEnable(),
															editGeneralBean.getOs(),
															"",
															false,
															false,
															"",
															getApplicationSettings(editGeneralBean, editSourceBean.getBackupSource(), null, false),
															selectSourceList,
															deselectSourceList,
															getInFileDeltaSettings(pEditBackupSetBean.getInFileDelta()),
															getScheduleSettings(editSchedulesBean, pRequest, editGeneralBean.getType(), editGeneralBean.getVersion(), editGeneralBean.getBkpMethodType()),
															getFilterSettings(pRequest, editSourceBean.getFilterSettings()),
															getRetentionPolicySettings(pRequest, pEditBackupSetBean.getRetentionPolicy()),
															getCommandList(editCommandsBean.getEditPreCommandBeanList()),
															getCommandList(editCommandsBean.getEditPostCommandBeanList()),
															getReminderSettings(pEditBackupSetBean.getReminder()),
															new RunBackupSettings(),
															getCdpSettingsV7(pRequest, pEditBackupSetBean.getCdp()),
															new CdpSettings("v6"),
															getEncryptionSettings(editOthersBean.getEncryption()),
															getDestinationSettings(editDestinationsBean, pRequest),
															getBandwidthControlSettings(pRequest, pEditBackupSetBean.getBandwidthControls()),
															new LocalCopySettings(),
															getAllowedIPList(editAllowedIPsBean),
															new DefaultBSetSettings(),
															new IndexSettings(),
															new DedupSettings(),
															new DataMigrationSettings(),
															new V6Passwords());
		// The open-direct flag is set after construction and before the set is added, so the added
		// set already carries it.
		setOpenDirectEnabled(preBSet, editOthersBean);
		pPreBSets.addBackupSet(preBSet);
	}
}
