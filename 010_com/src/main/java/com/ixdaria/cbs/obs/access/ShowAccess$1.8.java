package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.io.Crypto;
import com.ixdaria.afc.vmware.VMException;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.core.policy.DefaultAdvertisements;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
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
import com.ixdaria.obx.cxp.cpf.IConstant;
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

import javax.servlet.http.HttpServletRequest;

// Applies form beans to preempted and default policy values and to preempted backup sets,
// and keeps the "others" settings lists in step.
final class ShowAccess$1 implements ITrigger<ShowAccess>
{
	private void applyGranularRestoreValues(DefaultValues p_defaultValues, HttpServletRequest request, EditDefaultValuesBean$OthersBean othersBean)
	{
    	if(p_defaultValues == null || request == null || othersBean == null || othersBean.getGranularRestore() == null)
    	{
    		return;
    	}

    	GranularRestoreSettingsList granularRestoreSettingsList = p_defaultValues.getGranularRestoreSettingsList();
    	// The list's enable flag is set before its entries are synced. When the granular restore
    	// part is missing, nothing is changed at all.
    	granularRestoreSettingsList.setEnable(othersBean.getGranularRestore().isEnable());

    	// The first list holds the submitted beans. The second is obtained from the settings list
    	// before any entry is changed, so it stands for what is stored now.
    	syncOthersSettings(othersBean.getEditGranularRestoreBeanList(), ShowAccess.getEditGranularRestoreBeanList(request, granularRestoreSettingsList), granularRestoreSettingsList);
	}

	private void applyCompressionsValues(DefaultValues p_defaultValues, HttpServletRequest request, EditDefaultValuesBean$OthersBean othersBean)
	{
    	if(p_defaultValues == null || request == null || othersBean == null || othersBean.getCompressions() == null)
    	{
    		return;
    	}

    	CompressionsSettingsList compressionsSettingsList = p_defaultValues.getCompressionsSettingsList();
    	// The same pattern as granular restore applies: the flag is set first, then the entries
    	// are synced against the stored list.
    	compressionsSettingsList.setEnable(othersBean.getCompressions().isEnable());

    	syncOthersSettings(othersBean.getEditCompressionsBeanList(), ShowAccess.getEditCompressionsBeanList(request, compressionsSettingsList), compressionsSettingsList);
	}

	private void applyEncryptionValues(DefaultValues p_defaultValues, HttpServletRequest request, EditDefaultValuesBean$OthersBean othersBean)
	{
    	if(p_defaultValues == null || request == null || othersBean == null || othersBean.getEncryption() == null)
    	{
    		return;
    	}

    	EncryptionSettingsList encryptionSettingsList = p_defaultValues.getEncryptionSettingsList();
    	// The same pattern applies for encryption. Each bean turns into encryption settings
    	// through createSettings.
    	encryptionSettingsList.setEnable(othersBean.getEncryption().isEnable());

    	syncOthersSettings(othersBean.getEditEncryptionBeanList(), ShowAccess.getEditEncryptionBeanList(request, encryptionSettingsList), encryptionSettingsList);
	}

	// Adds settings for beans of the first list that have no match in the second list, copies
	// the existing settings of matched ones, and removes settings left only in the second list.
	private void syncOthersSettings(ArrayList<EditOthersBean> p_oldOthersList, ArrayList<EditOthersBean> p_newOthersList, AbstractSettingsList p_settingsList)
	{
		if(p_oldOthersList == null || p_newOthersList == null || p_settingsList == null)
			return ;

		boolean isDuplicated = false;
		for (EditOthersBean editOthersBean : p_oldOthersList)
		{
			isDuplicated = false;
			// This is built before matching, for every submitted bean, whether it ends up being
			// added or only used to copy onto.
			AbstractSettings si = createSettings(editOthersBean, p_settingsList);

			AbstractSettings oldSettings = null;

			Iterator<EditOthersBean> it = p_newOthersList.iterator();
			while (it.hasNext())
			{
				EditOthersBean bean = it.next();
				// Matching is by applied module ID only. A bean with no known list type, or a null
				// bean, yields "", so such beans all match one another.
				if(getAppliedModuleId(bean, p_settingsList).equals(getAppliedModuleId(editOthersBean, p_settingsList)))
				{
					isDuplicated = true;
					// Removing the matched bean means each bean of the second list pairs with at
					// most one bean of the first. A second bean in the first list with the same ID
					// finds no partner and is added as new.
					it.remove();
					break;
				}
			}

			if (isDuplicated) {
				try
				{
					// The lookup uses the ID held by the new settings, not the bean ID compared
					// above. If the list has no element with that ID, the bean is skipped and
					// nothing is added or copied.
					oldSettings = p_settingsList.get(si.getAppliedValueSettings().getID());
				} catch (SettingRuntimeException.ElementNotFoundExpt e)
				{
				}
				if (oldSettings == null)
				{
					continue;
				}
				si.copy(oldSettings);
			}
			else
			{
				p_settingsList.add(si);
			}
		}

		// remove the settings of beans left unmatched in the second list
		for (EditOthersBean editOthersBean : p_newOthersList)
		{
			AbstractSettings oldSettings = null;
			try
			{
				oldSettings = p_settingsList.get(getAppliedModuleId(editOthersBean, p_settingsList));
			}
			catch (SettingRuntimeException.ElementNotFoundExpt e)
			{
			}

			if (oldSettings == null)
			{
				continue;
			}

			p_settingsList.remove(oldSettings);
		}
	}

	/**
	 * Each branch must read the same bean part that the matching branch of createSettings uses.
	 * Otherwise the IDs compared during the sync would not line up with the IDs of the settings
	 * that were added.
	 */
	private String getAppliedModuleId(EditOthersBean p_editOthersBean, AbstractSettingsList p_settingsList)
	{
		if(p_editOthersBean == null)
		{
			return "";
		}

		// Temp dir, granular restore, compressions and encryption use the plural applied modules
		// bean. The rest use a single applied module bean.
		if(p_settingsList instanceof TemporaryDirectorySettingsList)
		{
			return p_editOthersBean.getTempDir().getAppliedModules().getId();
		}
		else if(p_settingsList instanceof FollowLinkSettingsList)
		{
			return p_editOthersBean.getFollowLink().getAppliedModule().getId();
		}
		else if(p_settingsList instanceof VolumeShadowCopySettingsList)
		{
			return p_editOthersBean.getVolumeShadowCopy().getAppliedModule().getId();
		}
		else if(p_settingsList instanceof FilePermissionsSettingsList)
		{
			return p_editOthersBean.getFilePermissions().getAppliedModule().getId();
		}
		else if(p_settingsList instanceof ArchivedLogDeletionSettingsList)
		{
			return p_editOthersBean.getArchivedLogDeletion().getAppliedModule().getId();
		}
		else if(p_settingsList instanceof OpenDirectSettingsList)
		{
			return p_editOthersBean.getOpenDirect().getAppliedModule().getId();
		}
		else if(p_settingsList instanceof GranularRestoreSettingsList)
		{
			return p_editOthersBean.getGranularRestore().getAppliedModules().getId();
		}
		else if(p_settingsList instanceof CompressionsSettingsList)
		{
			return p_editOthersBean.getCompressions().getAppliedModules().getId();
		}
		else if(p_settingsList instanceof EncryptionSettingsList)
		{
			return p_editOthersBean.getEncryption().getAppliedModules().getId();
		}

		return "";
	}

	/**
	 * Returns null when the bean, its temp dir part or its applied module bean is null, or when
	 * the list type is not one of the nine handled here. The temp dir check applies to every list
	 * type, not only the temp dir list.
	 */
	private AbstractSettings createSettings(EditOthersBean p_editOthersBean, AbstractSettingsList p_settingsList)
	{
		if(p_editOthersBean == null || p_editOthersBean.getTempDir() == null || p_settingsList == null)
		{
			return null;
		}

		if(p_settingsList instanceof TemporaryDirectorySettingsList)
		{
			EditOthersBean.TempDirBean tempDirBean = p_editOthersBean.getTempDir();
			AppliedModulesBean appliedModulesBean = tempDirBean.getAppliedModules();
			if(appliedModulesBean == null)
			{
				return null;
			}

			// Only the temp dir settings carry the OS taken from the bean. Every other type passes
			// "" in that position.
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(),
					getEnabledModules(appliedModulesBean), "", appliedModulesBean.getOsBean().getOs(), appliedModulesBean.getType(), appliedModulesBean.getModeBean().getMode(), "");

			return new TemporaryDirectorySettings(appliedValueSettings, tempDirBean.getPath(), tempDirBean.isRemove());
		}
		else if(p_settingsList instanceof FollowLinkSettingsList)
		{
			EditOthersBean.FollowLinkBean followLinkBean = p_editOthersBean.getFollowLink();
			AppliedModuleBean appliedModuleBean = followLinkBean.getAppliedModule();
			if(appliedModuleBean == null)
			{
				return null;
			}

			// Follow link, shadow copy, file permissions and open direct are always bound to the
			// FILE module alone, whatever modules the bean holds.
			ArrayList<String> enabledModules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.FILE.getName()});
			AppliedValueSettings appliedValueSettings= new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
					enabledModules, "", "", appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(), "");

			return new FollowLinkSettings(appliedValueSettings, followLinkBean.isEnable());

		}
		else if(p_settingsList instanceof VolumeShadowCopySettingsList)
		{
			EditOthersBean.VolumeShadowCopyBean volumeShadowCopyBean = p_editOthersBean.getVolumeShadowCopy();
			AppliedModuleBean appliedModuleBean = volumeShadowCopyBean.getAppliedModule();
			if(appliedModuleBean == null)
			{
				return null;
			}

			ArrayList<String> enabledModules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.FILE.getName()});
			AppliedValueSettings appliedValueSettings= new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
					enabledModules, "", "", appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(), "");

			return new VolumeShadowCopySettings(appliedValueSettings, volumeShadowCopyBean.isEnable());

		}
		else if(p_settingsList instanceof FilePermissionsSettingsList)
		{
			EditOthersBean.FilePermissionsBean filePermissionsBean = p_editOthersBean.getFilePermissions();
			AppliedModuleBean appliedModuleBean = filePermissionsBean.getAppliedModule();
			if(appliedModuleBean == null)
			{
				return null;
			}

			ArrayList<String> enabledModules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.FILE.getName()});
			AppliedValueSettings appliedValueSettings= new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
					enabledModules, "", "", appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(), "");

			return new FilePermissionsSettings(appliedValueSettings, filePermissionsBean.isEnable());
		}
		else if(p_settingsList instanceof ArchivedLogDeletionSettingsList)
		{
			EditOthersBean.ArchivedLogDeletionBean archivedLogDeletionBean = p_editOthersBean.getArchivedLogDeletion();
			AppliedModuleBean appliedModuleBean = archivedLogDeletionBean.getAppliedModule();
			if(appliedModuleBean == null)
			{
				return null;
			}

			// Archived log deletion is always bound to the ORACLE_DB module alone.
			ArrayList<String> enabledModules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.ORACLE_DB.getName()});
			AppliedValueSettings appliedValueSettings= new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
					enabledModules, "", "", appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(), "");

			return new ArchivedLogDeletionSettings(appliedValueSettings, archivedLogDeletionBean.isEnable(), archivedLogDeletionBean.getDays());
		}
		else if(p_settingsList instanceof OpenDirectSettingsList)
		{
			EditOthersBean.OpenDirectBean openDirectBean = p_editOthersBean.getOpenDirect();
			AppliedModuleBean appliedModuleBean = openDirectBean.getAppliedModule();
			if(appliedModuleBean == null)
			{
				return null;
			}

			ArrayList<String> enabledModules = DefaultAdvertisements.createModuleSettings(new String[]{IConstant$Module.FILE.getName()});
			AppliedValueSettings appliedValueSettings= new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
					enabledModules, "", "", appliedModuleBean.getType(), appliedModuleBean.getModeBean().getMode(), "");

			return new OpenDirectSettings(appliedValueSettings, openDirectBean.isEnable());
		}

		else if(p_settingsList instanceof GranularRestoreSettingsList)
		{
			EditOthersBean.GranularRestoreBean granularRestoreBean = p_editOthersBean.getGranularRestore();
			AppliedModulesBean appliedModulesBean = granularRestoreBean.getAppliedModules();
			if(appliedModulesBean == null)
			{
				return null;
			}

			// Granular restore, compressions and encryption take their enabled modules from the
			// bean, as the temp dir settings do.
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(),
					getEnabledModules(appliedModulesBean), "", "", appliedModulesBean.getType(), appliedModulesBean.getModeBean().getMode(), "");

			return new GranularRestoreSettings(appliedValueSettings, granularRestoreBean.isEnable());
		}
		else if(p_settingsList instanceof CompressionsSettingsList)
		{
			EditOthersBean.CompressionsBean compressionsBean = p_editOthersBean.getCompressions();
			AppliedModulesBean appliedModulesBean = compressionsBean.getAppliedModules();
			if(appliedModulesBean == null)
			{
				return null;
			}

			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(),
					getEnabledModules(appliedModulesBean), "", "", appliedModulesBean.getType(), appliedModulesBean.getModeBean().getMode(), "");

			return new CompressionsSettings(appliedValueSettings, compressionsBean.getType());
		}
		else if(p_settingsList instanceof EncryptionSettingsList)
		{
			EditOthersBean.EncryptionBean encryptionBean = p_editOthersBean.getEncryption();
			AppliedModulesBean appliedModulesBean = encryptionBean.getAppliedModules();
			if(appliedModulesBean == null)
			{
				return null;
			}

			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(),
					getEnabledModules(appliedModulesBean), "", "", appliedModulesBean.getType(), appliedModulesBean.getModeBean().getMode(), "");

			// When encryption is disabled, every crypto value comes from Crypto.empty() and the
			// type is forced to "NOENCRYPT". Only the key type is still taken from the bean.
			if(encryptionBean.isEnable())
			{
				// The length must be a decimal integer string, or Integer.parseInt throws
				// NumberFormatException and the whole call fails.
				return new EncryptionSettings(appliedValueSettings, encryptionBean.getAlgorithm(), encryptionBean.getMethod(),
						encryptionBean.getKey(), Integer.parseInt(encryptionBean.getLength()), encryptionBean.getType(), encryptionBean.getKeyType());
			}
			else
			{
				Crypto crypto = Crypto.empty();
				return new EncryptionSettings(appliedValueSettings, crypto.getAlgorithm(), crypto.getMode(),
						crypto.getSecret(), Integer.parseInt(crypto.getKeySize()), "NOENCRYPT", encryptionBean.getKeyType());
			}
		}

		return null;
	}

	private void applyPreemptedValues(PreemptedValues p_preemptedValues, HttpServletRequest request, EditPreemptedValuesBean p_editPreemptedValuesBean, ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> p_systemDestinationBeanList, ArrayList<EditCustomDestinationBean> p_systemCdpDestinationBeanList)
    {
    	// The destination bean lists are not checked here. They are passed on as given, possibly
    	// null.
    	if(p_preemptedValues == null || request == null || p_editPreemptedValuesBean == null)
    	{
    		return;
    	}
    	applySourceValues(p_preemptedValues, request, p_editPreemptedValuesBean.getSource());
        applyGeneralValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyScheduleValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyDestinationValues(p_preemptedValues, request, p_editPreemptedValuesBean, p_systemDestinationBeanList, p_systemCdpDestinationBeanList);
        applyRetentionPolicyValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyCommandValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyReminderValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyCdpValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyBandwidthControlValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyInFileDeltaValues(p_preemptedValues, request, p_editPreemptedValuesBean);
        applyOthersValues(p_preemptedValues, request, p_editPreemptedValuesBean.getOthers());
    }

    private void applySourceValues(PreemptedValues p_preemptedValues, HttpServletRequest request, EditDefaultValuesBean.SourceBean sourceBean)
    {
    	if(p_preemptedValues == null || request == null || sourceBean == null)
    	{
    		return;
    	}
    	// Backup source values are applied before filter values.
    	applyBackupSourceValues(p_preemptedValues, request, sourceBean);
        applyFilterValues(p_preemptedValues, request, sourceBean);
    }

    /**
     * Only these five others settings are applied to preempted values. Temp dir, open direct,
     * granular restore and encryption are not touched on this path.
     */
    private void applyOthersValues(PreemptedValues p_preemptedValues, HttpServletRequest request, EditDefaultValuesBean$OthersBean othersBean)
    {
    	if(p_preemptedValues == null || request == null || othersBean == null)
    	{
    		return;
    	}
    	applyFollowLinkValues(p_preemptedValues, request, othersBean);
        applyVolumeShadowCopyValues(p_preemptedValues, request, othersBean);
        applyFilePermissionsValues(p_preemptedValues, request, othersBean);
        applyArchivedLogDeletionValues(p_preemptedValues, request, othersBean);
        applyCompressionsValues(p_preemptedValues, request, othersBean);
    }

    private void applyBackupSets(PreemptedBackupSetSettings p_preemptedBackupSetSettings, HttpServletRequest request, ArrayList<EditBackupSetBean> p_editBackupSetBeanList, ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> p_systemDestinationBeanList, ArrayList<EditCustomDestinationBean> p_systemCdpDestinationBeanList)
    {
    	// When any argument is null, the stored backup sets are left as they are.
    	if(p_editBackupSetBeanList == null || request == null || p_preemptedBackupSetSettings == null)
    	{
    		return;
    	}

    	ArrayList<EditBackupSetBean> oldEditBackupSetBeanList = null;
		try
		{
			// The old beans are built from the backup sets stored before this change. If that
			// fails with a VMException, the method returns and nothing is added, updated or
			// removed.
			oldEditBackupSetBeanList = EditUser.getEditBackupSetBeanList(p_preemptedBackupSetSettings.getPreemptedBackupSetList(), "OBM", null, request, p_systemDestinationBeanList, p_systemCdpDestinationBeanList,null,null);
		}
		catch (VMException e)
		{
			return;
		}

		for(EditBackupSetBean p_editBackupSetBean : p_editBackupSetBeanList)
    	{
			boolean isDuplicated = false;

			// Each old bean is removed once matched. Whatever is left after this loop is an old
			// backup set that is absent from the submitted list, and it is removed below.
			Iterator<EditBackupSetBean> it = oldEditBackupSetBeanList.iterator();
			while (it.hasNext())
			{
				EditBackupSetBean bean = it.next();
				// Backup sets are paired only by the general ID of each bean.
				if (bean.getGeneral().getId().equals(p_editBackupSetBean.getGeneral().getId()))
				{
					isDuplicated = true;
					it.remove();
					break;
				}
			}

			if (isDuplicated)
			{
				PreemptedBackupSet v7PreemptedBackupSet = null;

				try
				{
					// If no stored set has this ID, the set stays null and is passed to the update
					// as null.
					v7PreemptedBackupSet = p_preemptedBackupSetSettings.getBackupSet(p_editBackupSetBean.getGeneral().getId());
				} catch (SettingRuntimeException.ElementNotFoundExpt e)
				{
				}
				ShowAccess.updateBackupSet(p_editBackupSetBean, request, v7PreemptedBackupSet);
			}
			else
			{
				addBackupSet(p_editBackupSetBean, request, p_preemptedBackupSetSettings);
			}
    	}

		// remove the backup sets whose beans were not in the submitted list
		for (EditBackupSetBean editBackupSetBean : oldEditBackupSetBeanList)
		{
			PreemptedBackupSet v7PreemptedBackupSet = null;
			try
			{
				v7PreemptedBackupSet = p_preemptedBackupSetSettings.getBackupSet(editBackupSetBean.getGeneral().getId());
			}
			catch (SettingRuntimeException.ElementNotFoundExpt e)
			{
			}

			if (v7PreemptedBackupSet == null)
			{
				continue;
			}

			p_preemptedBackupSetSettings.removeBackupSet(v7PreemptedBackupSet);
		}
    }

	private void addBackupSet(EditBackupSetBean editBackupSetBean, HttpServletRequest request, PreemptedBackupSetSettings p_preemptedBackupSetSettings)
	{
		if(editBackupSetBean == null || request == null || p_preemptedBackupSetSettings == null)
		{
			return;
		}

		EditGeneralBean editGeneralBean = editBackupSetBean.getGeneral();
		if(editGeneralBean == null)
		{
			return;
		}

		// Each required part of the bean is checked in turn. If any is null, the method returns
		// and no backup set is added.
		EditGeneralBean.WinUserAuthBean winUserAuthBean = editGeneralBean.getWinUserAuth();
		if(winUserAuthBean == null)
		{
			return;
		}

		EditSourceBean editSourceBean = editBackupSetBean.getSource();
		if(editSourceBean == null)
		{
			return;
		}

		EditSourceBean.AdvancedBean advancedBean = editSourceBean.getAdvanced();
		// A missing advanced part gives empty selection and deselection lists instead of stopping
		// the add.
		ArrayList v5SelectionSources = advancedBean == null ? new ArrayList() :ShowAccess.getBackupSourceList(advancedBean.getEditSelectSourceBeanList());
		ArrayList v5DeselectionSources = advancedBean == null ? new ArrayList() :ShowAccess.getBackupSourceList(advancedBean.getEditDeselectSourceBeanList());
		EditSchedulesBean editSchedulesBean = editBackupSetBean.getSchedules();
		if(editSchedulesBean == null)
		{
			return;
		}

		EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();
		if(editDestinationsBean == null)
		{
			return;
		}

		EditCommandsBean editCommandsBean = editBackupSetBean.getCommands();
		if(editCommandsBean == null)
		{
			return;
		}

		EditOthersBean editOthersBean = editBackupSetBean.getOthers();
		if(editOthersBean == null)
		{
			return;
		}

		EditAllowedIPsBean editAllowedIPsBean = editBackupSetBean.getAllowedIPs();
		if(editAllowedIPsBean == null)
		{
			return;
		}

		// The run backup, v6 CDP, local copy, default set, index, dedup, migration and v6 password
		// settings always start as new objects. They take nothing from the bean.
		PreemptedBackupSet preemptedBackupSet = new PreemptedBackupSet(editGeneralBean.getId(),
																		editGeneralBean.getName(),
																		262144,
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
																		false,
																		ShowAccess.getApplicationSettings(editGeneralBean, editSourceBean.getBackupSource(), null, false),
																		v5SelectionSources,
																		v5DeselectionSources,
																		ShowAccess.getInFileDeltaSettings(editBackupSetBean.getInFileDelta()),
																		ShowAccess.getScheduleSettings(editSchedulesBean, request, editGeneralBean.getType(), editGeneralBean.getVersion(), editGeneralBean.getBkpMethodType()),
																		ShowAccess.getFilterSettings(request, editSourceBean.getFilterSettings()),
																		ShowAccess.getRetentionPolicySettings(request, editBackupSetBean.getRetentionPolicy()),
																		ShowAccess.getCommandList(editCommandsBean.getEditPreCommandBeanList()),
																		ShowAccess.getCommandList(editCommandsBean.getEditPostCommandBeanList()),
																		ShowAccess.getReminderSettings(editBackupSetBean.getReminder()),
																		new RunBackupSettings(),
																		ShowAccess.getCdpSettingsV7(request, editBackupSetBean.getCdp()),
																		new CdpSettings("v6"),
																		ShowAccess.getEncryptionSettings(editOthersBean.getEncryption()),
																		ShowAccess.getDestinationSettings(editDestinationsBean, request),
																		ShowAccess.getBandwidthControlSettings(request, editBackupSetBean.getBandwidthControls()),
																		new LocalCopySettings(),
																		ShowAccess.getAllowedIPList(editAllowedIPsBean),
																		new DefaultBSetSettings(),
																		new IndexSettings(),
																		new DedupSettings(),
																		new DataMigrationSettings(),
																		new V6Passwords()
																		);

		// Open direct is not passed to the constructor. It is set on the new set from the others
		// bean before the set is added.
		ShowAccess.setOpenDirectEnabled(preemptedBackupSet, editOthersBean);

		// add the new backup set
		p_preemptedBackupSetSettings.addBackupSet(preemptedBackupSet);
	}
}
