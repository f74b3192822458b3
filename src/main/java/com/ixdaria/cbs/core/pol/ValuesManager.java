package com.ixdaria.cbs.core.pol;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList;

import java.util.ArrayList;
import java.util.List;

public abstract class ValuesManager
{
	public static boolean addCloudFileModule(Policy policy)
	{
		return addModuleToPolicy(policy, IConstant$Module.CLOUD_FILE);
	}
	
	public static boolean addCloudFileModuleSettings(Key valuesKey, String valueType, boolean enable)
	{
		return addModuleSettings(valuesKey, valueType, enable, IConstant$Module.CLOUD_FILE);
	}

	private static boolean addModuleSettings(Key valuesKey, String valueType, boolean enable, IConstant$Module module)
	{
		if (valuesKey == null || (!(valuesKey instanceof DefaultValues) && AbstractValueSettings.ValueType.DEFAULT.getName().equals(valueType)) || (!(valuesKey instanceof PreemptedValues) && AbstractValueSettings.ValueType.PREEMPTED.getName().equals(valueType)))
		{
			return false;
		}

		boolean ret = false;

		for (ValuesManager$ValueKey valuesSettingsList : ValuesManager$ValueKey.values())
		{
			if (!((AbstractValueSettings.ValueType.DEFAULT.getName().equals(valueType) && valuesSettingsList.isDefaultValue()) || (AbstractValueSettings.ValueType.PREEMPTED.getName().equals(valueType) && valuesSettingsList.isPreemptedValue())))
			{
				continue;
			}

			List subKeys = valuesKey.getSubKeys(valuesSettingsList.getCls());
			if (subKeys.isEmpty())
			{
				continue;
			}

			Key keyInstance = (Key)subKeys.get(0);

			if (!(keyInstance instanceof AbstractSettingsList))
			{
				continue;
			}

			boolean enableModule = enable;
			
			String moduleName = module.getName();
			
			for (AbstractSettings appliedSettings : (List<AbstractSettings>)((AbstractSettingsList)keyInstance).getList())
			{
				AppliedValueSettings settings = appliedSettings.getAppliedValueSettings();

				boolean containModule = false;
				
				for (ModuleSettings moduleSettings : settings.getAppliedModuleSettingsList())
				{
					if (moduleName.equals(moduleSettings.getName()))
					{
						containModule = true;
						break;
					}
				}
				
				String valueSettingsID = settings.getID();
				
				if (containModule)
				{
					continue;
				}
				
				if ("1434946034923".equals(valueSettingsID))
				{
					enableModule = false;
				}
				
				settings.addAppliedModuleSettings(new ModuleSettings(moduleName, enableModule && ((AbstractSettingsList)keyInstance).isModuleSupported(module, AbstractValueSettings.ValueType.DEFAULT.getName().equals(valueType)) && valuesSettingsList.isSupportMultipleModules()));
				ret = true;
			}
		}
		return ret;
	}
	
	public static boolean addPre75Modules(Key valuesKey, String valueType)
	{
		if (valuesKey == null || (!(valuesKey instanceof DefaultValues) && AbstractValueSettings.ValueType.DEFAULT.getName().equals(valueType)) || (!(valuesKey instanceof PreemptedValues) && AbstractValueSettings.ValueType.PREEMPTED.getName().equals(valueType)))
		{
			return false;
		}

		boolean ret = false;

		for (ValuesManager$ValueKey valuesSettingsList : ValuesManager$ValueKey.values())
		{
			if (!((AbstractValueSettings.ValueType.DEFAULT.getName().equals(valueType) && valuesSettingsList.isDefaultValue()) || (AbstractValueSettings.ValueType.PREEMPTED.getName().equals(valueType) && valuesSettingsList.isPreemptedValue())))
			{
				continue;
			}

			List subKeys = valuesKey.getSubKeys(valuesSettingsList.getCls());
			if (subKeys.isEmpty())
			{
				continue;
			}

			Key keyInstance = (Key)subKeys.get(0);

			if (!(keyInstance instanceof AbstractSettingsList))
			{
				continue;
			}

			AbstractSettingsList abstractSettingsList = (AbstractSettingsList)keyInstance;
			
			for (AbstractSettings settings : (List<AbstractSettings>)abstractSettingsList.getList())
			{
				if(settings.getAppliedValueSettings().getAppliedModuleSettingsList() != null && settings.getAppliedValueSettings().getAppliedModuleSettingsList().size() != 0)
				{
					continue;
				}

				ret = true;

				List<ModuleSettings> moduleSettingsList = new ArrayList();
				
				for (ValuesManager$Pre75Module module : ValuesManager$Pre75Module.values())
				{
					boolean isEnabled = false;

					for (String id : settings.getAppliedValueSettings().getAppliedModuleIDList())
					{
						if (id.equals(module.getName()))
						{
							isEnabled = true;
							break;
						}
					}

					moduleSettingsList.add(new ModuleSettings(module.getName(), isEnabled));
				}
				settings.getAppliedValueSettings().setAppliedModuleSettingsList(moduleSettingsList);
				settings.getAppliedValueSettings().removeAllAppliedModuleIDList();
			}
		}
		return ret;
	}
	
	public static boolean convertModuleSettingsToIdList(Key valuesKey, String valueType)
	{
		if (valuesKey == null || (!(valuesKey instanceof DefaultValues) && AbstractValueSettings.ValueType.DEFAULT.getName().equals(valueType)) || (!(valuesKey instanceof PreemptedValues) && AbstractValueSettings.ValueType.PREEMPTED.getName().equals(valueType)))
		{
			return false;
		}

		boolean ret = false;

		for (ValuesManager$ValueKey valuesSettingsList : ValuesManager$ValueKey.values())
		{
			if (!((AbstractValueSettings.ValueType.DEFAULT.getName().equals(valueType) && valuesSettingsList.isDefaultValue()) || (AbstractValueSettings.ValueType.PREEMPTED.getName().equals(valueType) && valuesSettingsList.isPreemptedValue())))
			{
				continue;
			}

			List subKeys = valuesKey.getSubKeys(valuesSettingsList.getCls());
			if (subKeys.isEmpty())
			{
				continue;
			}

			Key keyInstance = (Key)subKeys.get(0);

			if (!(keyInstance instanceof AbstractSettingsList))
			{
				continue;
			}

			AbstractSettingsList abstractSettingsList = (AbstractSettingsList)keyInstance;
			
			for (AbstractSettings settings : (List<AbstractSettings>)abstractSettingsList.getList())
			{
				if(settings.getAppliedValueSettings().getAppliedModuleSettingsList() == null)
				{
					continue;
				}

				ret = true;

				//Collect enabled module IDs
				List<String> moduleIDList = new ArrayList();
				
				for (ModuleSettings moduleSettings : settings.getAppliedValueSettings().getAppliedModuleSettingsList())
				{
					if(!moduleSettings.isEnable())
					{
						continue;
					}
					moduleIDList.add(moduleSettings.getName());
				}
				
				//Append module ID list to the applied value settings
				settings.getAppliedValueSettings().setAppliedModuleIDList(moduleIDList);
				settings.getAppliedValueSettings().removeAppliedModuleSettingsList();
			}
		}
		return ret;
	}
	
	public static boolean addOffice365ExchangeOnlineModule(Policy policy)
	{
		return addModuleToPolicy(policy, IConstant$Module.OFFICE365_EXCHANGE_ONLINE);
	}
	
	public static boolean addMariaDbModule(DefaultValues defaultValues, String serverVersion)
	{
		if (serverVersion == null || "".equals(serverVersion) || SystemInfo.compareVersionNumber(serverVersion, "8.3.4.0") < 0)
		{
			return addModuleToTemporaryDirectories(defaultValues, IConstant$Module.MARIADB);
		}
		
		return false;
	}

	public static boolean addLinuxBareMetalModule(DefaultValues defaultValues, String serverVersion)
	{
		if (serverVersion == null || "".equals(serverVersion) || SystemInfo.compareVersionNumber(serverVersion, "9.8.0.0") < 0)
		{
			return addModuleToTemporaryDirectories(defaultValues, IConstant$Module.LINUX_BARE_METAL);
		}
		
		return false;
	}
	
	public static boolean addLinuxBareMetalModuleSettings(Key valuesKey, String valueType, String serverVersion, boolean enable)
	{
		if (serverVersion == null || "".equals(serverVersion) || SystemInfo.compareVersionNumber(serverVersion, "9.8.0.0") < 0)
		{
			boolean ret = addModuleSettings(valuesKey, valueType, enable, IConstant$Module.LINUX_BARE_METAL);
			
			if (ret && enable && AbstractValueSettings.ValueType.DEFAULT.getName().equals(valueType))
			{
				setDeduplicationModuleEnabled(valuesKey, false, IConstant$Module.LINUX_BARE_METAL.getName());
			}
			
			return ret;
		}
		
		return false;
	}
	
	public static void setDeduplicationModuleEnabled(Key valuesKey, boolean enabled, String moduleName)
	{
		List subKeys = valuesKey.getSubKeys(DeduplicationSettingsList.class);

		if (subKeys.isEmpty())
		{
			return;
		}

		Key dedupSettingListKey = (Key) subKeys.get(0);

		if (!(dedupSettingListKey instanceof AbstractSettingsList))
		{
			return;
		}

		AbstractSettingsList dedupSettingList = (AbstractSettingsList) dedupSettingListKey;

		for (AbstractSettings settings : (List<AbstractSettings>) dedupSettingList.getList())
		{
			if (!"1434946034923".equals(settings.getAppliedValueSettings().getID()))
			{
				continue;
			}

			for (ModuleSettings moduleSettings : settings.getAppliedValueSettings().getAppliedModuleSettingsList())
			{
				if (!moduleName.equals(moduleSettings.getName()))
				{
					continue;
				}

				moduleSettings.setEnable(enabled);
			}
		}
	}
	
	public static boolean addPostgreSqlModule(DefaultValues defaultValues, String serverVersion)
	{
		if (serverVersion == null || "".equals(serverVersion) || SystemInfo.compareVersionNumber(serverVersion, "9.12.0.13") < 0)
		{
			return addModuleToTemporaryDirectories(defaultValues, IConstant$Module.POSTGRESQL);
		}
		return false;
	}

	public static boolean addPostgreSqlModuleSettings(Key valuesKey, String valueType, String serverVersion, boolean enable)
	{
		if (serverVersion == null || "".equals(serverVersion) || SystemInfo.compareVersionNumber(serverVersion, "9.12.0.13") < 0)
		{
			boolean ret = addModuleSettings(valuesKey, valueType, enable, IConstant$Module.POSTGRESQL);

			if (ret && enable && AbstractValueSettings.ValueType.DEFAULT.getName().equals(valueType))
			{
				setDeduplicationModuleEnabled(valuesKey, false, IConstant$Module.POSTGRESQL.getName());
			}

			return ret;
		}

		return false;
	}

	public static boolean addProxmoxVeModule(DefaultValues defaultValues, String serverVersion)
	{
		if (serverVersion == null || "".equals(serverVersion) || SystemInfo.compareVersionNumber(serverVersion, "10.0.0.0") < 0)
		{
			return addModuleToTemporaryDirectories(defaultValues, IConstant$Module.PROXMOX_VE);
		}
		return false;
	}

	public static boolean addProxmoxVeModuleSettings(Key valuesKey, String valueType, String serverVersion, boolean enable)
	{
		if (serverVersion == null || "".equals(serverVersion) || SystemInfo.compareVersionNumber(serverVersion, "10.0.0.0") < 0)
		{
			boolean ret = addModuleSettings(valuesKey, valueType, enable, IConstant$Module.PROXMOX_VE);

			if (ret && enable && AbstractValueSettings.ValueType.DEFAULT.getName().equals(valueType))
			{
				setDeduplicationModuleEnabled(valuesKey, true, IConstant$Module.PROXMOX_VE.getName());
			}

			return ret;
		}

		return false;
	}
	
	public static boolean addGoogleWorkspaceModule(DefaultValues defaultValues, String serverVersion)
	{
		if (serverVersion == null || "".equals(serverVersion) || SystemInfo.compareVersionNumber(serverVersion, "10.0.0.0") < 0)
		{
			return addModuleToTemporaryDirectories(defaultValues, IConstant$Module.GOOGLE_WORKSPACE);
		}
		return false;
	}

	public static boolean addTiberoDbModule(DefaultValues defaultValues, String serverVersion)
	{
		if (serverVersion == null || "".equals(serverVersion) || SystemInfo.compareVersionNumber(serverVersion, "9.8.0.0") < 0)
		{
			return addModuleToTemporaryDirectories(defaultValues, IConstant$Module.TIBERO_DB);
		}
		return false;
	}

	public static boolean addTiberoDbModuleSettings(Key valuesKey, String valueType, String serverVersion, boolean enable)
	{
		if (serverVersion == null || "".equals(serverVersion) || SystemInfo.compareVersionNumber(serverVersion, "9.8.0.0") < 0)
		{
			boolean ret = addModuleSettings(valuesKey, valueType, enable, IConstant$Module.TIBERO_DB);

			if (ret && enable && AbstractValueSettings.ValueType.DEFAULT.getName().equals(valueType))
			{
				setDeduplicationModuleEnabled(valuesKey, false, IConstant$Module.TIBERO_DB.getName());
			}

			return ret;
		}

		return false;
	}

	public static boolean enableRetentionPolicies(Key valuesKey, String valueType, String serverVersion)
	{
		if (serverVersion == null || "".equals(serverVersion) || SystemInfo.compareVersionNumber(serverVersion, "9.10.1.50") <= 0)
		{
			if (valuesKey == null || (valuesKey.getClass() != DefaultValues.class && AbstractValueSettings.ValueType.DEFAULT.getName().equals(valueType)) || (valuesKey.getClass() != PreemptedValues.class && AbstractValueSettings.ValueType.PREEMPTED.getName().equals(valueType)))
			{
				return false;
			}
	
			boolean ret = false;
			
			DefaultValues defaultValues = (DefaultValues)valuesKey;
			
			RetentionPolicySettingsList retentionPolicySettingsList = defaultValues.getRetentionPolicySettingsList();
			
			if(retentionPolicySettingsList != null)
			{
				for (IKey key : retentionPolicySettingsList.getSubKeys(retentionPolicySettingsList.getSubKeyClass()))
				{
					if(!(key instanceof RetentionPolicySettings))
					{
						continue;
					}
					
					RetentionPolicySettings retentionPolicySettings = (RetentionPolicySettings)key;
						
					if(retentionPolicySettings.getEnableValue() != null)
					{
						continue;
					}
					
					retentionPolicySettings.setEnabled(true);
					ret = true;
				}
			}
			
			return ret;
		}
		
		return false;
	}

	public static boolean addOffice365ExchangeOnlineModuleSettings(Key valuesKey, String valueType, boolean enable)
	{
		return addModuleSettings(valuesKey, valueType, enable, IConstant$Module.OFFICE365_EXCHANGE_ONLINE);
	}
	
	/**
	 * Adds the new Google Workspace module to the default values settings list.
	 * Set the enable flag accordingly, in general set it to false.
	 * 
	 * @param valuesKey			- value key
	 * @param valueType			- value type
	 * @param serverVersion		- server version
	 * @param enable			- the enabled flag of the module, in general it should be false
	 * @return					- true, when successfully added the Google Workspace module to the default values, else false
	 * 							
	 */
	public static boolean addGoogleWorkspaceModuleSettings(Key valuesKey, String valueType, String serverVersion, boolean enable)
	{
		if (serverVersion == null || "".equals(serverVersion) || SystemInfo.compareVersionNumber(serverVersion, "10.0.0.0") < 0)
		{
			boolean ret = addModuleSettings(valuesKey, valueType, enable, IConstant$Module.GOOGLE_WORKSPACE);

			if (ret && enable && AbstractValueSettings.ValueType.DEFAULT.getName().equals(valueType))
			{
				setDeduplicationModuleEnabled(valuesKey, false, IConstant$Module.GOOGLE_WORKSPACE.getName());
			}

			return ret;
		}

		return false;
	}
	
	public static boolean addMissingImmutableModules(PreemptedValues preemptedValues, String serverVersion, boolean enable)
	{
		if (preemptedValues == null)
		{
			return false;
		}

		if (serverVersion == null || "".equals(serverVersion) || SystemInfo.compareVersionNumber(serverVersion, "10.0.0.0") < 0)
		{
			boolean isAdded = false;
			for(ImmutableSettings immutableSettings : preemptedValues.getImmutableSettingsList().getList())
			{
				AppliedValueSettings appliedValueSettings = immutableSettings.getAppliedValueSettings();
				
				ArrayList<String> missingModulesNameList = new ArrayList();
				
				missingModulesNameList.add(IConstant$Module.GOOGLE_WORKSPACE.getName());
				missingModulesNameList.add(IConstant$Module.PROXMOX_VE.getName());
				
				List<ModuleSettings> moduleSettingsList = appliedValueSettings.getAppliedModuleSettingsList();
				
				for(ModuleSettings moduleSettings : moduleSettingsList)
				{
					missingModulesNameList.remove(moduleSettings.getName());
				}
				
				if(missingModulesNameList.isEmpty())
				{
					continue;
				}
				
				for(String moduleName : missingModulesNameList)
				{
					moduleSettingsList.add(new ModuleSettings(moduleName, enable));
				}
				appliedValueSettings.setAppliedModuleSettingsList(moduleSettingsList);
				isAdded = true;
			}
			return isAdded;
		}

		return false;
	}
	
	/**
	 * Adds the new MariaDB module to the default values settings list.
	 * Set the enable flag accordingly, in general set it to false.
	 * 
	 * @param valuesKey			- value key
	 * @param valueType			- value type
	 * @param serverVersion		- server version
	 * @param enable			- the enabled flag of the module, in general it should be false
	 * @return					- true, when successfully added the MariaDB module to the default values, else false
	 * 							
	 */
	public static boolean addMariaDbModuleSettings(Key valuesKey, String valueType, String serverVersion, boolean enable)
	{
		// 8.3.4.0
		if (serverVersion == null || "".equals(serverVersion) || SystemInfo.compareVersionNumber(serverVersion, "8.3.4.0") < 0)
		{
			return addModuleSettings(valuesKey, valueType, enable, IConstant$Module.MARIADB);
		}

		return false;
	}
	 
	private static boolean addModuleToPolicy(Policy policy, IConstant$Module module)
	{
		if (policy == null || !"2".equals(policy.getID()))
		{
			return false;
		}
		return addModuleToTemporaryDirectories(policy.getDefaultValues(), module);
	}

	private static boolean addModuleToTemporaryDirectories(DefaultValues defaultValues, IConstant$Module module)
	{
		if (defaultValues == null)
		{
			return false;
		}

		boolean isUpdated = false;

		TemporaryDirectorySettingsList temporaryDirectorySettingsList = defaultValues.getTemporaryDirectorySettingsList();
		if (temporaryDirectorySettingsList != null)
		{
			for (TemporaryDirectorySettings directorySettings : temporaryDirectorySettingsList.getList())
			{
				boolean isEnable = false;
				AppliedValueSettings settings = directorySettings.getAppliedValueSettings();
				String valueSettingsID = settings.getID();

				if ("1434946034910".equals(valueSettingsID) || "1434946034913".equals(valueSettingsID) || "1434946034914".equals(valueSettingsID))
				{
					isEnable = true;
				}

				boolean shouldAdd = true;

				List<ModuleSettings> moduleSettingsList = settings.getAppliedModuleSettingsList();

				for (ModuleSettings moduleSettings : moduleSettingsList)
				{
					if (module.getName().equals(moduleSettings.getName()))
					{
						shouldAdd = false;
						break;
					}
				}

				if (shouldAdd)
				{
					isUpdated = true;
					moduleSettingsList.add(new ModuleSettings(module.getName(), isEnable));
				}
				settings.setAppliedModuleSettingsList(moduleSettingsList);
			}
		}

		return isUpdated;
	}
	
	public static boolean addDefaultBackupMode(Policy policy)
	{
		if (policy == null || !"2".equals(policy.getID()))
		{
			return false;
		}

		DefaultValues defaultValues = policy.getDefaultValues();
		if (defaultValues == null)
		{
			return false;
		}

		boolean isAdded = false;
		boolean containsAutoLogNotes = false;
		for (AbstractSettings settings : defaultValues.getScheduleSettingsList().getList())
		{
			String settingsID = settings.getAppliedValueSettings().getID();

			if ("1434946034800".equals(settingsID) && settings.getAppliedValueSettings().getBackupMode() == null)
			{
				settings.getAppliedValueSettings().setBackupMode("0");
				isAdded = true;
			}
			else if ("1434946034804".equals(settingsID))
			{
				containsAutoLogNotes = true;
			}
		}

		if (isAdded && !containsAutoLogNotes)
		{
			// add log notes schedule settings
			defaultValues.getScheduleSettingsList().addSubKey(AdvertisementDefaults.createMssqlSecondaryScheduleSettings());
			isAdded = true;
		}

		return isAdded;
	}

	public static boolean migrateTemporaryDirectoryModules(Policy policy)
	{
		if (policy == null || !"2".equals(policy.getID()))
		{
			return false;
		}

		DefaultValues defaultValues = policy.getDefaultValues();
		if (defaultValues == null)
		{
			return false;
		}

		boolean isUpdated = false;
		TemporaryDirectorySettingsList tdsList = defaultValues.getTemporaryDirectorySettingsList();
		for (AbstractSettings as : tdsList.getList())
		{
			AppliedValueSettings avs = as.getAppliedValueSettings();
			String valueSettingsID = avs.getID();

			if ("1434946034910".equals(valueSettingsID))
			{
				if (!avs.isMssql())
				{
					avs.setAppliedModule(IConstant$Module.MSSQL, true);
					isUpdated = true;
				}

				isUpdated |= setModuleIfFlagged(avs.isLinuxBareMetal(), IConstant$Module.LINUX_BARE_METAL, avs);
			}
			else if ("1434946034913".equals(valueSettingsID))
			{
				isUpdated |= setModuleIfFlagged(avs.isMsExServer(), IConstant$Module.MSEXCHANGE, avs);
				isUpdated |= setModuleIfFlagged(avs.isMssql(), IConstant$Module.MSSQL, avs);
				isUpdated |= setModuleIfFlagged(avs.isDomino(), IConstant$Module.DOMINO, avs);
				isUpdated |= setModuleIfFlagged(avs.isNotes(), IConstant$Module.NOTES, avs);
				isUpdated |= setModuleIfFlagged(avs.isWinSysBkp(), IConstant$Module.MSWINSERVER2008_BARE_METAL, avs);
				isUpdated |= setModuleIfFlagged(avs.isWinSysStateBkp(), IConstant$Module.SYS_STATE, avs);
				isUpdated |= setModuleIfFlagged(avs.isMsHyperV(), IConstant$Module.MSVM, avs);
				isUpdated |= setModuleIfFlagged(avs.isMsExMail(), IConstant$Module.MSEXCHANGE_MAIL, avs);
				isUpdated |= setModuleIfFlagged(avs.isShadowProtect(), IConstant$Module.SHADOWPROTECT_BARE_METAL, avs);
			}
			else if ("1434946034914".equals(valueSettingsID))
			{
				isUpdated |= setModuleIfFlagged(avs.isMsExServer(), IConstant$Module.MSEXCHANGE, avs);
				isUpdated |= setModuleIfFlagged(avs.isMssql(), IConstant$Module.MSSQL, avs);
				isUpdated |= setModuleIfFlagged(avs.isNotes(), IConstant$Module.NOTES, avs);
				isUpdated |= setModuleIfFlagged(avs.isWinSysBkp(), IConstant$Module.MSWINSERVER2008_BARE_METAL, avs);
				isUpdated |= setModuleIfFlagged(avs.isWinSysStateBkp(), IConstant$Module.SYS_STATE, avs);
				isUpdated |= setModuleIfFlagged(avs.isMsHyperV(), IConstant$Module.MSVM, avs);
				isUpdated |= setModuleIfFlagged(avs.isMsExMail(), IConstant$Module.MSEXCHANGE_MAIL, avs);
				isUpdated |= setModuleIfFlagged(avs.isShadowProtect(), IConstant$Module.SHADOWPROTECT_BARE_METAL, avs);
				isUpdated |= setModuleIfFlagged(avs.isLinuxBareMetal(), IConstant$Module.LINUX_BARE_METAL, avs);
				isUpdated |= setModuleIfFlagged(avs.isTibero(), IConstant$Module.TIBERO_DB, avs);
			}
		}

		// remove the old special profile ids
		if (tdsList.get("1434946034911") != null)
		{
			tdsList.remove("1434946034911");
			isUpdated = true;
		}

		if (tdsList.get("1434946034912") != null)
		{
			tdsList.remove("1434946034912");
			isUpdated = true;
		}

		return isUpdated;
	}

	private static boolean setModuleIfFlagged(boolean isFlagged, IConstant$Module module, AppliedValueSettings avs)
	{
		if (module == null || avs == null)
		{
			return false;
		}

		if (isFlagged)
		{
			avs.setAppliedModule(module, false);
			return true;
		}

		return false;
	}
	
	/**
	 * Upgrade in-file delta settings of the default and preempted values.
	 * 
	 * @param policy	- the policy to upgrade
	 * @return			- true if any in-file delta settings were updated
	 */
	public static boolean upgradeInFileDeltaSettings(Policy policy)
	{
		if(policy == null)
		{
			return false;
		}

		boolean result = false;

		result |= addUploadFullIfDeltaFailed(policy.getDefaultValues());
		result |= addUploadFullIfDeltaFailed(policy.getPreemptedValues());

		return result;
	}
	
	private static boolean addUploadFullIfDeltaFailed(DefaultValues defaultValues)
	{
		if (defaultValues == null)
		{
			return false;
		}

		boolean isUpdated = false;
		for (InFileDeltaSettings inFileDeltaSettings : defaultValues.getInFileDeltaSettingsList().getList())
		{
			if (inFileDeltaSettings == null)
			{
				continue;
			}

			if (inFileDeltaSettings.getValue("upload-full-if-gen-delta-failed") != null)
			{
				continue;
			}

			BooleanValue value = new BooleanValue("upload-full-if-gen-delta-failed", true);
			inFileDeltaSettings.addValue(value);
			isUpdated = true;
		}

		return isUpdated;
	}
	
	/**
	 * Add Open Direct / Granular Restore settings to default settings when they are missing
	 */
	public static boolean addMissingOpenDirectAndGranularRestore(Policy policy)
	{
		if(policy == null)
		{
			return false;
		}

		DefaultValues defaultValues = policy.getDefaultValues();
		if(defaultValues == null)
		{
			return false;
		}

		boolean result = false;

		// Add open direct settings if missing
		if (defaultValues.getSubKeys(OpenDirectSettingsList.class).isEmpty())
		{
			defaultValues.addSubKey(AdvertisementDefaults.defaultOpenDirectSettingsList());
			result = true;
		}

		// Add granular restore settings if missing
		if (defaultValues.getSubKeys(GranularRestoreSettingsList.class).isEmpty())
		{
			defaultValues.addSubKey(AdvertisementDefaults.defaultGranularRestoreSettingsList());
			result = true;
		}

		return result;
	}

	/**
	 * Add default Source Shortcut settings and copy existing shortcuts settings to it if necessary.
	 *
	 * @param policy	- the policy contains the default values and preempted values
	 * @return 			- true if the source shortcut settings is added
	 */
	public static boolean addSourceShortcutSettings(Policy policy)
	{
		if(policy == null)
		{
			return false;
		}

		DefaultValues defaultValues = policy.getDefaultValues();
		if(defaultValues == null)
		{
			return false;
		}

		// No need to add source shortcut settings
		if (!defaultValues.getSubKeys(SourceShortcutSettingsList.class).isEmpty())
		{
			return false;
		}

		SourceShortcutSettingsList sourceShortcutSettingsList = new SourceShortcutSettingsList();
		defaultValues.setSourceShortcutSettingsList(sourceShortcutSettingsList);

		// Copy file settings to source shortcut settings if available
		if (copyFileSettingsToShortcuts(defaultValues, sourceShortcutSettingsList))
		{
			sourceShortcutSettingsList.add(AdvertisementDefaults.createOffice365SourceShortcutSettings());
			sourceShortcutSettingsList.add(AdvertisementDefaults.createGWSSourceShortcutSettings());
			return true;
		}

		return false;
	}

	/**
	 * Migrate file settings to the source shortcut settings<br>
	 *
	 * @param defaultValues				- source of file settings list
	 * @param sourceShortcutSettingsList- destination of source shortcut settings
	 * @return							- true if the shortcut file settings list is moved to the source shortcut settings
	 * 									- false, if either argument is null or there is no file settings list
	 */
	public static boolean copyFileSettingsToShortcuts(DefaultValues defaultValues, SourceShortcutSettingsList sourceShortcutSettingsList)
	{
		if(defaultValues == null || sourceShortcutSettingsList == null)
		{
			return false;
		}

		// remove file settings list from default values, if any
		List<FileSettingsList> fileSettingsListList = defaultValues.removeSubKeys(FileSettingsList.class);

		if (fileSettingsListList.isEmpty())
		{
			return false;
		}

		for (FileSettingsList fileSettingsList : fileSettingsListList)
		{
			for (FileSettings settings : fileSettingsList.getList())
			{
				if (settings == null)
				{
					continue;
				}

				sourceShortcutSettingsList.setEnable(fileSettingsList.isEnable());
				AbstractSettings abstractSettings = sourceShortcutSettingsList.get(settings.getAppliedValueSettings().getID());

				// already contain match source shortcut settings
				if (abstractSettings != null)
				{
					settings.copy(abstractSettings);

					// Each file setting list should match only one source shortcut
					break;
				}
				sourceShortcutSettingsList.add(settings);
				break;
			}
		}

		return true;
	}

	// ------------------------------------------------------------------ policy migration helpers
	// Written for this build: add*Defaults add the group's entries that this build's default
	// values hold and the stored values lack; migrate*Values have no older form to convert.

	public static boolean addDestinationDefaults(DefaultValues values, String version)
	{
		return PolicyUtil.addMissingEntries(values, values.getDestinationSettingsList(), PolicyUtil.getBuildDefaultValues().getDestinationSettingsList());
	}

	public static boolean addScheduleDefaults(DefaultValues values, String version)
	{
		return PolicyUtil.addMissingEntries(values, values.getScheduleSettingsList(), PolicyUtil.getBuildDefaultValues().getScheduleSettingsList());
	}

	public static boolean addRetentionDefaults(DefaultValues values, String version)
	{
		return PolicyUtil.addMissingEntries(values, values.getRetentionPolicySettingsList(), PolicyUtil.getBuildDefaultValues().getRetentionPolicySettingsList());
	}

	public static boolean addNotificationDefaults(DefaultValues values, String version)
	{
		// This build's DefaultValues holds no notification group: nothing to add.
		return false;
	}

	/** The backup set groups: name, source files, advanced, CDP, in-file delta and commands. */
	public static boolean addBackupSetDefaults(DefaultValues values, String version)
	{
		DefaultValues def = PolicyUtil.getBuildDefaultValues();
		return PolicyUtil.addMissingEntries(values, values.getNameSettingsList(), def.getNameSettingsList())
				| PolicyUtil.addMissingEntries(values, values.getFileSettingsList(), def.getFileSettingsList())
				| PolicyUtil.addMissingEntries(values, values.getAdvancedSettingsList(), def.getAdvancedSettingsList())
				| PolicyUtil.addMissingEntries(values, values.getCdpSettingsList(), def.getCdpSettingsList())
				| PolicyUtil.addMissingEntries(values, values.getInFileDeltaSettingsList(), def.getInFileDeltaSettingsList())
				| PolicyUtil.addMissingEntries(values, values.getCommandSettingsList(), def.getCommandSettingsList());
	}

	/** The general groups: allowed IPs, temporary directory, follow link, file permissions, archived log deletion. */
	public static boolean addGeneralDefaults(DefaultValues values, String version)
	{
		DefaultValues def = PolicyUtil.getBuildDefaultValues();
		return PolicyUtil.addMissingEntries(values, values.getAllowedIPSettingsList(), def.getAllowedIPSettingsList())
				| PolicyUtil.addMissingEntries(values, values.getTemporaryDirectorySettingsList(), def.getTemporaryDirectorySettingsList())
				| PolicyUtil.addMissingEntries(values, values.getFollowLinkSettingsList(), def.getFollowLinkSettingsList())
				| PolicyUtil.addMissingEntries(values, values.getFilePermissionsSettingsList(), def.getFilePermissionsSettingsList())
				| PolicyUtil.addMissingEntries(values, values.getArchivedLogDeletionSettingsList(), def.getArchivedLogDeletionSettingsList());
	}

	public static boolean migrateGeneralValues(DefaultValues values, String valueType, String version, boolean isCustomPolicy)
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}

	public static boolean migrateDestinationValues(DefaultValues values, String valueType, String version, boolean isCustomPolicy)
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}

	public static boolean migrateBackupSetValues(DefaultValues values, String valueType, String version, boolean isCustomPolicy)
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}

	public static boolean migrateScheduleValues(DefaultValues values, String valueType, String version, boolean isCustomPolicy)
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}

	public static boolean migrateRetentionValues(DefaultValues values, String valueType, String version, boolean isCustomPolicy)
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}

	public static boolean migrateEncryptionValues(DefaultValues values, String valueType, String version)
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}

	public static boolean migrateNotificationValues(DefaultValues values, String valueType, String version, boolean isCustomPolicy)
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}

	public static boolean migrateImmutableValues(PreemptedValues values, String version, boolean isNonImmutablePolicy)
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}
}
