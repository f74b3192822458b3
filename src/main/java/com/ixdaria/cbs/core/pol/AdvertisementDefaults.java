// Written for this build: the policy default factory (no source in the tree), only the members whose content the tree gives; members taken from callers.
package com.ixdaria.cbs.core.pol;

import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Type;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.cpf.policy.values.source.GWSSourceShortcutSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.Office365SourceShortcutSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the default settings that policies start from.
 *
 * Only the defaults whose content this build can take from its own code are here: the module
 * lists (the modules of IConstant$Module) and the default backup destination settings (the
 * server's customized application name and credentials). The default policies and value lists
 * below are the settings classes' own defaults: their stored content no file of the tree shows.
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

	// ---- Members added for the server hub: each returns the settings classes' own no-arg
	// defaults plus what the tree gives (ids, owner and type from DefaultUserGroups / InitFile2); no file gives the
	// default policies' names or stored values, so none are made up here.

	/** ID of the default policy (DefaultUserGroups: "All Users" links policy "2"; InitFile2 ensures it). */
	public static final String DEFAULT_POLICY_ID = "2";

	/** ID of the non-immutable destination policy (DefaultUserGroups: the non-immutable group links policy "4"). */
	public static final String NON_IMMUTABLE_DESTINATION_POLICY_ID = "4";

	/**
	 * The default backup user policy "2": new settings groups with the server's default backup destination
	 * settings (as InitFile2 applies to policy "2" on reading); system-owned (owner ""), as its user group.
	 */
	public static Policy createDefaultPolicy()
	{
		return createPolicy(DEFAULT_POLICY_ID);
	}

	/** The policy "4" of the non-immutable destination group, built as the default policy under its own ID. */
	public static Policy createNonImmutableDestinationPolicy()
	{
		return createPolicy(NON_IMMUTABLE_DESTINATION_POLICY_ID);
	}

	private static Policy createPolicy(String id)
	{
		UserSettings userSettings = new UserSettings();
		userSettings.setBackupDestinationSettings(createDefaultBackupDestinationSettings());
		return new Policy(id, "", "", Policy$Type.BACKUP_USER, userSettings, new GuiSettings(), new DefaultValues(),
			new PreemptedValues(), new PreemptedBackupSetSettings(), new BackupSetSettings());
	}

	/** An allowed-IP entry with the given ID and the setting's defaults (no range). */
	/**
	 * The Office 365 source shortcut of a new shortcut list (ValuesManager.addSourceShortcutSettings):
	 * the settings class's defaults, applied to the Office 365 module.
	 */
	public static Office365SourceShortcutSettings createOffice365SourceShortcutSettings()
	{
		Office365SourceShortcutSettings settings = new Office365SourceShortcutSettings();
		settings.getAppliedValueSettings().setAppliedModule(IConstant$Module.OFFICE365_EXCHANGE_ONLINE, true);
		return settings;
	}

	/**
	 * The Google Workspace source shortcut of a new shortcut list: the settings class's defaults,
	 * applied to the Google Workspace module.
	 */
	public static GWSSourceShortcutSettings createGWSSourceShortcutSettings()
	{
		GWSSourceShortcutSettings settings = new GWSSourceShortcutSettings();
		settings.getAppliedValueSettings().setAppliedModule(IConstant$Module.GOOGLE_WORKSPACE, true);
		return settings;
	}

	public static AllowedIP createAllowedIP(String id)
	{
		return new AllowedIP(id, "", "");
	}

	/** Cloud backup source settings with the settings class's defaults. */
	public static CloudBackupSourceSettings createCloudBackupSourceSettings()
	{
		return new CloudBackupSourceSettings();
	}

	public static TemporaryDirectorySettingsList defaultTemporaryDirectorySettingsList()
	{
		return new TemporaryDirectorySettingsList();
	}

	public static FollowLinkSettingsList defaultFollowLinkSettingsList()
	{
		return new FollowLinkSettingsList();
	}

	public static VolumeShadowCopySettingsList defaultVolumeShadowCopySettingsList()
	{
		return new VolumeShadowCopySettingsList();
	}

	public static NtfsVMSettingsList defaultNtfsVMSettingsList()
	{
		return new NtfsVMSettingsList();
	}

	public static FileViewerSettingsList defaultFileViewerSettingsList()
	{
		return new FileViewerSettingsList();
	}

	public static FilePermissionsSettingsList defaultFilePermissionsSettingsList()
	{
		return new FilePermissionsSettingsList();
	}

	public static ArchivedLogDeletionSettingsList defaultArchivedLogDeletionSettingsList()
	{
		return new ArchivedLogDeletionSettingsList();
	}

	public static OpenDirectSettingsList defaultOpenDirectSettingsList()
	{
		return new OpenDirectSettingsList();
	}

	public static GranularRestoreSettingsList defaultGranularRestoreSettingsList()
	{
		return new GranularRestoreSettingsList();
	}

	/**
	 * The MSSQL log schedule that ValuesManager.addDefaultBackupMode adds to policy "2" when it is
	 * missing: the schedule settings' defaults under the ID that method looks for.
	 */
	public static ScheduleSettings createMssqlSecondaryScheduleSettings()
	{
		ScheduleSettings settings = new ScheduleSettings();
		settings.getAppliedValueSettings().setID("1434946034804");
		return settings;
	}
}
