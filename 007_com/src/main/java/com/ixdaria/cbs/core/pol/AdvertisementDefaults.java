// Written for this build: the policy default factory (no source in the tree), only the members whose content the tree gives; members taken from callers.
package com.ixdaria.cbs.core.pol;

import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the default settings that policies start from.
 *
 * Only the defaults whose content this build can take from its own code are here: the module
 * lists (the modules of IConstant$Module) and the default backup destination settings (the
 * server's customized application name and credentials). The default policies and the default
 * value lists (temporary directories, follow link, shadow copy, ...) hold stored content that no
 * file of the tree shows, and are not written.
 */
public class AdvertisementDefaults
{
	private AdvertisementDefaults()
	{
	}

	/**
	 * A module setting for each backup set module of IConstant$Module, all disabled
	 * (ALL, which stands for every module, is no module of its own and is left out).
	 */
	public static List<ModuleSettings> createAllDisabledModuleSettings()
	{
		List<ModuleSettings> modules = new ArrayList<ModuleSettings>();
		for (IConstant$Module module : IConstant$Module.values())
		{
			if (module != IConstant$Module.ALL)
			{
				modules.add(new ModuleSettings(module.getName(), false));
			}
		}
		return modules;
	}

	/**
	 * Enables the module setting of the given module name in the list; a module the list does not
	 * hold yet is added enabled.
	 */
	public static void enableModuleSettings(List<ModuleSettings> modules, String moduleName)
	{
		if (modules == null || moduleName == null)
		{
			return;
		}
		for (Object o : modules)
		{
			if (o instanceof ModuleSettings && moduleName.equals(((ModuleSettings) o).getName()))
			{
				((ModuleSettings) o).setEnable(true);
				return;
			}
		}
		modules.add(new ModuleSettings(moduleName, true));
	}

	/** A new list with an enabled module setting for each of the module names. */
	public static List<ModuleSettings> createModuleSettingsByName(String[] moduleNames)
	{
		return PolicyUtil.createModules(moduleNames);
	}

	/**
	 * New backup destination settings with the server's customized application name and
	 * credentials applied (what BackupDestinationSettings.getAppName/getTopDir read when no user
	 * policy is at hand), as PolicyUtil.getAppName.
	 */
	public static BackupDestinationSettings createDefaultBackupDestinationSettings()
	{
		BackupDestinationSettings settings = new BackupDestinationSettings();
		BackupDestinationSettingsManager.applyCustomDestinations(settings, null);
		return settings;
	}
}
