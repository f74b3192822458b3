/*
 * Builds one backup-set template per module type from a policy list and hands the templates out by
 * backup data type. The constructor fills the inherited cache once. Without a policy list it
 * delegates to the core default population; otherwise it calls createBackupSet for each module
 * type. createBackupSet makes one policy lookup per settings group through getKey or
 * getPrioritizedKey and converts each matched entry into the backup-set-side settings object.
 * Every lookup ends in getEffectiveKeyWithDest, which always filters on enabled entries and the
 * running OS and adds its other criteria only when they are given. findBackupSet returns a cached
 * set, initializing it on first use, or a new uncached set for a type it does not know.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.ani.util.SelectedPath;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.BackupSetState;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPFilter;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.LinuxBareMetalSettings;
import com.ixdaria.obx.cxp.cloud.LotusDominoSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.MariaDBSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.Office365SourceType;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.PostgreSQLSettings;
import com.ixdaria.obx.cxp.cloud.RecycleBinSettings;
import com.ixdaria.obx.cxp.cloud.ReminderSettings;
import com.ixdaria.obx.cxp.cloud.RestoreDrillSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.DestinationType;
import com.ixdaria.obx.cxp.cpf.ModuleType;
import com.ixdaria.obx.cxp.cpf.OsType;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyCriteriaKey;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.CriteriaKey;
import com.ixdaria.obx.cxp.cpf.policy.values.PolicyValueType;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.GWSSourceShortcutSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.Office365SourceShortcutSettings;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Relies on the inherited parent and backupSetCache. The cache is keyed by the backup data type
 * string, the same string later passed to findBackupSet.
 */
public class DefaultBackupSets extends BackupSetResolver implements VmwareConstants
{
	/**
	 * Holds each type whose cached set has already been through BackupSetInitializer in
	 * findBackupSet. Entries are only ever added, so each type is initialized at most once per
	 * instance, however often it is looked up.
	 */
	private ArrayList initializedNames = new ArrayList();

	/**
	 * initBackupSets runs after super(parent) and reads the inherited parent, which it passes to
	 * every set it builds or populates.
	 */
	public DefaultBackupSets(ProjectInfo parent, PolicyList pl)
	{
		super(parent);
		initBackupSets(pl);
	}

	/**
	 * A known type returns the cached template after the current parent is attached. The first
	 * request for that type also runs the initializer and, for Windows System Backup, the drive
	 * selection. An unknown type gets a new bare set that is never put into the cache, so each
	 * call for it returns a different object with its own fresh CDP settings.
	 */
	@Override
	public BackupSet findBackupSet(String backupDataType)
	{
		BackupSet bs = null;
		if (backupSetCache.containsKey(backupDataType))
		{
			bs = (BackupSet) backupSetCache.get(backupDataType);
			// This runs on every lookup, not only the first, so a cached set reports the
			// resolver's parent at the moment it is handed out.
			bs.setProjectInfo(parent);
			if (!initializedNames.contains(backupDataType))
			{
				BackupSetInitializer.initialize(bs);
				if ("Microsoft Windows System Backup".equals(backupDataType))
				{
					// add the "C:\\" drive and the volume paths when all critical volumes are selected
					if (bs.getSelectedSourceList().contains("[-allCritical]"))
					{
						// With the all-critical marker selected, the system drive and each
						// volume-path entry are selected explicitly. For example, with entries
						// C:\, D:\ and a path starting with \\?\, C:\ is selected up front and the
						// flag is set. The loop then skips both C:\ and D:\, so C:\ is not
						// selected twice, and selects only the \\?\ path.
						ArrayList al = com.ixdaria.afc.util.DriveUtil.getDriveLetters();
						boolean alreadyContainCDrive = false;
						// Without a C:\ entry, the loop selects the first plain drive letter it
						// meets instead: for E:\ and F:\ only E:\ is selected. Paths starting with
						// \\?\ are selected whatever the flag says, and they do not set it.
						if (al.contains("C:\\"))
						{
							alreadyContainCDrive = true;
							bs.doUserSelect(new SelectedPath("C:\\"), null, false, SystemInfo.IS_WINDOWS);
						}
						for (int i = 0; i < al.size(); i++)
						{
							// Entries of the raw list that are not Strings are skipped.
							if (al.get(i) instanceof String)
							{
								String letter = (String) al.get(i);
								if (letter.startsWith("\\\\?\\"))
								{
									bs.doUserSelect(new SelectedPath(letter), null, false, SystemInfo.IS_WINDOWS);
								}
								else if (!alreadyContainCDrive)
								{
									bs.doUserSelect(new SelectedPath(letter), null, false, SystemInfo.IS_WINDOWS);
									alreadyContainCDrive = true;
								}
							}
						}
					}
				}
				// The type is marked only after initialization and selection finish. If either
				// throws, the type stays unmarked and the next lookup repeats the whole step.
				initializedNames.add(backupDataType);
			}
		}
		else
		{
			bs = new BackupSet(parent);
			bs.setType(backupDataType);
			// Only the exact string "FILE" gets file CDP settings. Every other type, including
			// unknown ones, gets database CDP settings, the same split getCdpSettings makes.
			bs.setCdpSettings("FILE".equals(backupDataType) ? (AbstractCDPSettings) new FileCDPSettings() : new DatabaseCDPSettings());
			try
			{
				// Any failure while resolving the temp directory's canonical path is swallowed,
				// including a null directory. The working directory is then left as the new
				// BackupSet has it, not set by this method.
				bs.setWorkingDir(parent.getTempDirectory().getCanonicalPath());
			}
			catch (Throwable t)
			{
				// do nothing
			}
		}

		return bs;
	}

	/**
	 * Without a policy list, the core population fills the cache and this method does not clear it
	 * first. With a list, the cache is cleared and rebuilt from ProjectInfo.getModuleTypes, one
	 * entry per type string. No module types leaves the cache empty, and a repeated type string
	 * replaces the earlier entry. A non-empty type that moduleCriteria does not map makes the
	 * first lookup throw, so the constructor fails.
	 */
	private void initBackupSets(PolicyList pl)
	{
		if (pl == null)
		{
			com.ixdaria.cloudbacko.core.profile.DefaultBackupSets.populateBackupSets(this.parent, backupSetCache);
			return;
		}
		
		backupSetCache.clear();

		ApplicationType[] moduleType = ProjectInfo.getModuleTypes();
		if (moduleType == null || moduleType.length == 0)
		{
			return;
		}		

		for (ApplicationType bst : moduleType)
		{
			String backupSetType = bst.getType();
			BackupSet backupSet = createBackupSet(parent, pl, backupSetType);
			backupSetCache.put(backupSetType, backupSet);
		}
	}

	/**
	 * Same as getPrioritizedKey with no backup-mode criterion, so the preempted-before-default
	 * order applies to every settings getter that uses it. The fourth argument is passed on as the
	 * version criterion.
	 */
	private static IKey getKey(PolicyList pl, String clazz, String moduleType, String appVer)
	{
		return getPrioritizedKey(pl, clazz, moduleType, appVer, null);
	}

	// preempted policy values take precedence over default ones
	private static IKey getPrioritizedKey(PolicyList pl, String clazz, String moduleType, String appVer, String backupMode)
	{
		// Makes at most two getEffective calls with the same criteria apart from the value type.
		// The default query runs only when the preempted one returns null. A null policy list
		// makes both return null.
		IKey force = getEffectiveKey(pl, clazz, moduleType, appVer, backupMode, PolicyValueType.PREEMPTED.getValue());
		return force != null ? force : getEffectiveKey(pl, clazz, moduleType, appVer, backupMode, PolicyValueType.DEFAULT.getValue());
	}

	/**
	 * The same lookup without a destination criterion.
	 */
	public static IKey getEffectiveKey(PolicyList pl, String clazz, String moduleType, String appVer, String backupMode, String type)
	{
		return getEffectiveKeyWithDest(pl, clazz, moduleType, appVer, backupMode, type, null);
	}
	
	/**
	 * Retrieves the effective {@link IKey} object from the provided policy list.
	 *
	 * @param pl         the {@link PolicyList} to search within; if {@code null}, {@code null} is returned.
	 * @param clazz      the class type to search for in the policy list.
	 * @param moduleType the module type for which settings are being retrieved.
	 * @param appVer     the application version associated with the settings.
	 * @param backupMode the backup mode associated with the settings.
	 * @param type       the policy value type.
	 * @param destType   the destination for which settings are being retrieved.
	 * @return the corresponding {@link IKey} object if found, otherwise {@code null}.
	 */
	public static IKey getEffectiveKeyWithDest(PolicyList pl, String clazz, String moduleType, String appVer, String backupMode, String type, String destType)
	{
		if (pl == null)
		{
			return null;
		}
		
		// The enabled and current-OS criteria are always added; each optional criterion is added
		// only when its argument is non-null and non-empty. For example, moduleType "MySQL" with a
		// value type set and the other arguments null yields four criteria in this order: enabled,
		// OS, module, type.
		List<Policy$Criteria> filter = new ArrayList<Policy$Criteria>();
		filter.add(enableCriteria(true));
		// The argument false makes the criterion name the running OS. On an OS that osCriteria
		// does not recognize, the lookup throws instead of returning null.
		filter.add(osCriteria(false));
		if (moduleType != null && !"".equals(moduleType))
		{
			// moduleCriteria throws for names it does not map, so any non-empty moduleType that
			// reaches this point must be one of its names.
			filter.add(moduleCriteria(moduleType));
		}
		if (appVer != null && !"".equals(appVer))
		{
			filter.add(versionCriteria(appVer));
		}
		if (backupMode != null && !"".equals(backupMode))
		{
			filter.add(backupModeCriteria(backupMode));
		}
		if (type != null && !"".equals(type))
		{
			filter.add(typeCriteria(type));
		}
		if (destType != null && !"".equals(destType))
		{
			filter.add(destCriteria(destType));
		}
		
		// The array is sized exactly to the list, so toArray fills it in place, in the order the
		// criteria were added.
		return pl.getEffective(clazz, filter.toArray(new Policy$Criteria[filter.size()]));
	}

	private static Policy$Criteria enableCriteria(boolean isEnable)
	{
		// Encodes the flag as the criteria's TRUE_VALUE or FALSE_VALUE string under the ENABLE
		// key. Every lookup in this class passes true.
		return new Policy$Criteria(PolicyCriteriaKey.ENABLE.getValue(), (isEnable ? Policy$Criteria.TRUE_VALUE : Policy$Criteria.FALSE_VALUE));
	}

	private static Policy$Criteria osCriteria(boolean appliesToOther)
	{
		// The flags are tested in the order Windows, Mac, Linux, NetWare, and the first true one
		// wins. With appliesToOther true, the criterion names all OSes instead of the running one.
		String osType = null;
		
		if (appliesToOther)
		{
			osType = OsType.ALL.getValue();
		}
		else
		{
			if (SystemInfo.IS_WINDOWS)
			{
				osType = OsType.WINDOWS.getValue();
			}
			else if (SystemInfo.IS_MAC)
			{
				osType = OsType.MAC.getValue();
			}
			else if (SystemInfo.IS_LINUX)
			{
				osType = OsType.LINUX.getValue();
			}
			else if (SystemInfo.IS_NETWARE)
			{
				osType = OsType.NETWARE.getValue();
			}
			else
			{
				throw new RuntimeException("[DefaultBackupSets.getOSCriteria] This operation system is not supported: " + SystemInfo.OS_NAME);
			}
		}
		
		return new Policy$Criteria(CriteriaKey.OS.getValue(), osType);
	}

	private static Policy$Criteria moduleCriteria(String bst)
	{
		// Maps a backup set type name to its policy module value by exact, case-sensitive string
		// match. The two Exchange Mail names map to the same module. Any name with no branch, null
		// included, throws a RuntimeException rather than producing a criterion.
		String moduleType = null;
		if ("FILE".equals(bst))
		{
			moduleType = ModuleType.FILE.getValue();
		}
		else if ("Cloud File".equals(bst))
		{
			moduleType = ModuleType.CLOUD_FILE.getValue();
		}
		else if ("Google Workspace".equals(bst))
		{
			moduleType = ModuleType.GOOGLE_WORKSPACE.getValue();
		}
		else if ("Linux Bare Metal".equals(bst))
		{
			moduleType = ModuleType.LINUX_BARE_METAL.getValue();
		}
		else if ("Lotus Domino".equals(bst))
		{
			moduleType = ModuleType.DOMINO.getValue();
		}
		else if ("Lotus Notes".equals(bst))
		{
			moduleType = ModuleType.NOTES.getValue();
		}
		else if ("Microsoft Exchange Server".equals(bst))
		{
			moduleType = ModuleType.MSEXCHANGE.getValue();
		}
		else if ("Microsoft Exchange Mail".equals(bst) || "Microsoft Exchange Mail (MAPI)".equals(bst))
		{
			moduleType = ModuleType.MSEXCHANGE_MAIL.getValue();
		}
		else if ("Microsoft SQL Server".equals(bst))
		{
			moduleType = ModuleType.MSSQL.getValue();
		}
		else if ("Microsoft Windows Virtualization".equals(bst))
		{
			moduleType = ModuleType.MSVM.getValue();
		}
		else if ("Microsoft Windows System Backup".equals(bst))
		{
			moduleType = ModuleType.MSWINSERVER2008_BARE_METAL.getValue();
		}
		else if ("MySQL".equals(bst))
		{
			moduleType = ModuleType.MYSQL.getValue();
		}
		else if ("MariaDB".equals(bst))
		{
			moduleType = ModuleType.MARIADB.getValue();
		}
		else if ("Office 365 Exchange Online".equals(bst))
		{
			moduleType = ModuleType.OFFICE365_EXCHANGE_ONLINE.getValue();
		}
		else if ("Oracle Database Server".equals(bst))
		{
			moduleType = ModuleType.ORACLE_DB.getValue();
		}
		else if ("PostgreSQL".equals(bst))
		{
			moduleType = ModuleType.POSTGRESQL.getValue();
		}
		else if ("Tibero Database Server".equals(bst))
		{
			moduleType = ModuleType.TIBERO_DB.getValue();
		}
		else if ("ShadowProtect Bare Metal".equals(bst))
		{
			moduleType = ModuleType.SHADOWPROTECT_BARE_METAL.getValue();
		}
		else if ("System State".equals(bst))
		{
			moduleType = ModuleType.SYS_STATE.getValue();
		}
		else if ("VMware Virtualization".equals(bst))
		{
			moduleType = ModuleType.VMWARE.getValue();
		}
		else if ("ProxmoxVE".equals(bst))
		{
			moduleType = ModuleType.PROXMOX_VE.getValue();
		}
		else
		{
			throw new RuntimeException("[DefaultBackupSets.getModuleCriteria] This backup set type is not supported: " + bst);
		}
		return new Policy$Criteria(CriteriaKey.MODULE.getValue(), moduleType);
	}

	private static Policy$Criteria versionCriteria(String appVer)
	{
		return new Policy$Criteria(CriteriaKey.VERSION.getValue(), appVer);
	}

	private static Policy$Criteria backupModeCriteria(String mode)
	{
		return new Policy$Criteria(CriteriaKey.BACKUP_MODE.getValue(), mode);
	}

	/**
	 * Carries whatever getEffectiveKeyWithDest received as its type argument, which
	 * getPrioritizedKey sets to the preempted or default value type. Destinations go through
	 * destCriteria instead.
	 */
	private static Policy$Criteria typeCriteria(String destType)
	{
		return new Policy$Criteria(CriteriaKey.TYPE.getValue(), destType);
	}

	private static Policy$Criteria destCriteria(String destSelection)
	{
		return new Policy$Criteria(CriteriaKey.DEST.getValue(), destSelection);
	}

	/**
	 * Returns the policy name when a NameSettings entry matches, otherwise the core default name
	 * for the module. A matched policy name may still be empty, and createBackupSet then does not
	 * apply it.
	 */
	public static String getBackupSetName(PolicyList pl, String moduleType, String destType)
	{
		NameSettings ns = getNameSettings(pl, moduleType, destType);
		return ns != null ? ns.getName() : com.ixdaria.cloudbacko.core.profile.DefaultBackupSets.getDefaultName(moduleType);
	}

	/**
	 * Dispatches on the exact type name to the module-specific builder. Names with no branch here
	 * get null, including "Cloud File", "Google Workspace" and "ProxmoxVE", which moduleCriteria
	 * does map. Each builder may itself return null when no policy entry matches.
	 */
	private static AbstractApplicationSettings getApplicationSettings(PolicyList pl, String moduleType, String destType)
	{
		AbstractApplicationSettings settings = null;

		if ("FILE".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getFileSettings(pl, moduleType, destType);
		}
		else if ("Linux Bare Metal".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getLinuxBareMetalSettings(pl, moduleType, destType);
		}
		else if ("Lotus Domino".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getLotusDominoSettings(pl, moduleType, destType);
		}
		else if ("Lotus Notes".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getLotusNotesSettings(pl, moduleType, destType);
		}
		else if ("Microsoft Exchange Server".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getMSExchangeSettings(pl, moduleType, destType);
		}
		else if ("Microsoft Exchange Mail".equals(moduleType) || "Microsoft Exchange Mail (MAPI)".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getMSExMailboxSettings(pl, moduleType, destType);
		}
		else if ("Microsoft SQL Server".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getMSSQLSettings(pl, moduleType, destType);
		}
		else if ("Microsoft Windows Virtualization".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getMSHypervSettings(pl, moduleType, destType);
		}
		else if ("Microsoft Windows System Backup".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getMSWindowsSystemSettings(pl, moduleType, destType);
		}
		else if ("MySQL".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getMySQLSettings(pl, moduleType, destType);
		}
		else if ("MariaDB".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getMariaDBSettings(pl, moduleType, destType);
		}
		else if ("Office 365 Exchange Online".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getOffice365ExchangeOnlineSettings(pl, moduleType, destType);
		}
		else if ("Oracle Database Server".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getOracleSettings(pl, moduleType, destType);
		}
		else if ("PostgreSQL".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getPostgreSQLSettings(pl, moduleType, destType);
		}
		else if ("Tibero Database Server".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getTiberoSettings(pl, moduleType, destType);
		}
		else if ("ShadowProtect Bare Metal".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getShadowProtectSettings(pl, moduleType, destType);
		}
		else if ("System State".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getMSWindowsSystemStateSettings(pl, moduleType, destType);
		}
		else if ("VMware Virtualization".equals(moduleType))
		{
			settings = (AbstractApplicationSettings) getVMwareSettings(pl, moduleType, destType);
		}
		return settings;
	}

	/**
	 * Null when no entry matches or when the matched entry is of another class.
	 */
	private static NameSettings getNameSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList", moduleType, destType);
		return key instanceof NameSettings ? (NameSettings) key : null;
	}

	/**
	 * Builds its result from the no-argument constructor alone, so the outcome is the same for any
	 * policy list.
	 */
	private static LinuxBareMetalSettings getLinuxBareMetalSettings(PolicyList pl, String moduleType, String destType)
	{
		return new LinuxBareMetalSettings();
	}

	/**
	 * Sets the pattern for the application builders below. Each looks up the module's settings
	 * list and returns null when nothing matches or the match is not the expected policy class.
	 * Otherwise it constructs the same-named backup-set settings class from chosen accessors, here
	 * getVersion and getNotesIniPath.
	 */
	private static LotusDominoSettings getLotusDominoSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings lnas = (com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings) key;
		return new LotusDominoSettings(lnas.getVersion(), lnas.getNotesIniPath());
	}

	private static LotusNotesSettings getLotusNotesSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings lnas = (com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings) key;
		return new LotusNotesSettings(lnas.getVersion(), lnas.getNotesIniPath());
	}

	/**
	 * Like the Linux bare metal builder, this and the next three builders return objects made by
	 * the no-argument constructor alone.
	 */
	private static MSExchangeSettings getMSExchangeSettings(PolicyList pl, String moduleType, String destType)
	{
		return new MSExchangeSettings();
	}

	private static MSExMailboxSettings getMSExMailboxSettings(PolicyList pl, String moduleType, String destType)
	{
		return new MSExMailboxSettings();
	}

	private static MSHypervSettings getMSHypervSettings(PolicyList pl, String moduleType, String destType)
	{
		return new MSHypervSettings();
	}

	private static MSSQLSettings getMSSQLSettings(PolicyList pl, String moduleType, String destType)
	{
		return new MSSQLSettings();
	}

	/**
	 * Copies version and backup target. The System State builder below reads its own settings list
	 * but takes the same two fields.
	 */
	private static MSWindowsSystemSettings getMSWindowsSystemSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings wsas = (com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings) key;
		return new MSWindowsSystemSettings(wsas.getVersion(), wsas.getBackupTarget());
	}

	private static MSWindowsSystemStateSettings getMSWindowsSystemStateSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings wsss = (com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings) key;
		return new MSWindowsSystemStateSettings(wsss.getVersion(), wsss.getBackupTarget());
	}

	/**
	 * Passes seven entry fields in constructor order. The MariaDB builder mirrors this with its
	 * own settings list and the same accessor names, getMysqldumpPath included.
	 */
	private static MySQLSettings getMySQLSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings mas = (com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings) key;
		return new MySQLSettings(mas.getVersion(), mas.getHostType(), mas.getUsername(), mas.getPassword(), mas.getHost(), mas.getPort(), mas.getMysqldumpPath());
	}

	private static MariaDBSettings getMariaDBSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettings mas = (com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettings) key;
		return new MariaDBSettings(mas.getVersion(), mas.getHostType(), mas.getUsername(), mas.getPassword(), mas.getHost(), mas.getPort(), mas.getMysqldumpPath());
	}

	/**
	 * The host is not read from the policy entry; it comes from
	 * OracleDbBackupSource.getDefaultHost(), while login, password, port, SID and last archived
	 * log name come from the entry.
	 */
	private static OracleSettings getOracleSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings os = (com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings) key;
		return new OracleSettings(os.getVersion(), os.getLoginID(), os.getPassword(), OracleDbBackupSource.getDefaultHost(), os.getPort(), os.getSID(), os.getLastArchivedLogName());
	}

	private static PostgreSQLSettings getPostgreSQLSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettings pgs = (com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettings) key;
		return new PostgreSQLSettings(pgs.getVersion(), pgs.getHostType(), pgs.getUsername(), pgs.getPassword(), pgs.getHost(), pgs.getPort(), pgs.getPostgreSQLDumpPath());
	}

	/**
	 * Copies version, home, login, password, SID and last archived log into a new TiberoSettings.
	 */
	private static TiberoSettings getTiberoSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettings ts = (com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettings) key;
		return new TiberoSettings(ts.getVersion(), ts.getHome(), ts.getLoginID(), ts.getPassword(), ts.getSID(), ts.getLastArchivedLog());
	}

	/**
	 * Public, unlike most builders here. It copies version, credentials, host, port, SSH port and
	 * the CBT auto-enable flag.
	 */
	public static VMwareSettings getVMwareSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings ts = (com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings) key;
		return new VMwareSettings(ts.getVersion(), ts.getUsername(), ts.getPassword(), ts.getHost(), ts.getPort(), ts.getSSHPort(), ts.isAutoEnableCBT());
	}

	/**
	 * Copies version, install location and the encryption algorithm and password into the new
	 * settings object.
	 */
	private static ShadowProtectSettings getShadowProtectSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings sps = (com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings) key;
		return new ShadowProtectSettings(sps.getVersion(), sps.getInstallLocation(), sps.getEncryptionAlgorithm(), sps.getEncryptionPassword());
	}

	/**
	 * Returns the matched entry itself with no conversion; null when absent or of another class.
	 */
	private static WinUserAuthSettings getWinUserAuthSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList", moduleType, destType);
		return key instanceof WinUserAuthSettings ? (WinUserAuthSettings) key : null;
	}

	/**
	 * Reads the same source-shortcut list as the Office 365 builder. Each builder accepts only its
	 * own policy class and returns null for any other, so one match can serve at most one of them.
	 */
	private static FileSettings getFileSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings wfs = (com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings) key;
		return new FileSettings(wfs.getVersion(), wfs.isWindowsDesktop(), wfs.isWindowsMyDocuments(), wfs.isWindowsFavourites(), wfs.isWindowsOutlook(), wfs.isWindowsOutlookExpress(), wfs.isWindowsMail(), wfs.isWindowsLiveMail());
	}

	/**
	 * Copies the run-on-server flag, the source flags outlook, OneDrive, personal site, public
	 * folders and site collections, and the destination.
	 */
	private static Office365ExchangeOnlineSettings getOffice365ExchangeOnlineSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList", moduleType, destType);
		if (!(key instanceof Office365SourceShortcutSettings))
		{
			return null;
		}
		Office365SourceShortcutSettings oss = (Office365SourceShortcutSettings) key;
		return new Office365ExchangeOnlineSettings(oss.getVersion(), oss.isRunOnServer(), oss.isOutlook(), oss.isOneDrive(), oss.isPersonalSite(), oss.isPublicFolders(), oss.isSiteCollections(), oss.getDestination());
	}

	/**
	 * Passes a new backup-set FilterSettings to the entry's copy method and returns the result
	 * cast to that type. The destination, deduplication and other copy-based builders below follow
	 * the same pattern.
	 */
	private static FilterSettings getFilterSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings fs = (com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings) key;
		return (FilterSettings) fs.copy(new FilterSettings());
	}

	/**
	 * For modules other than Office 365 and Google Workspace, returns the matched AdvancedSettings
	 * entry itself, or null. For those two modules, it always returns a new object whose
	 * selected-source list is built from the source-shortcut entry, with sensible defaults when
	 * that entry is missing.
	 */
	public static AdvancedSettings getAdvancedSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList", moduleType, destType);
		boolean isO365Backup = "Office 365 Exchange Online".equals(moduleType);
        boolean isGWSBackup = "Google Workspace".equals(moduleType);
        if (!(isO365Backup || isGWSBackup))
        {
        	return key instanceof AdvancedSettings ? (AdvancedSettings) key : null;
        }
        else
		{
        	// Office 365 or Google Workspace backup, build the selected sources from SourceShortcutSettings
			IKey shortcutKey = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList", moduleType, destType);
			
			List selectedSources = new LinkedList();
			
			if (isO365Backup)
			{
				BackupSetState bss = new BackupSetState();
				
				// Each source-type flag is copied into the BackupSetState, whose includes string
				// becomes the final list entry. For example, with outlook, group site and public
				// folders set and site collections clear, the list is Groups, Public Folders,
				// Users, then the Includes line.
				Object o = shortcutKey;
				if (o instanceof Office365SourceShortcutSettings)
				{
					Office365SourceShortcutSettings oss = (Office365SourceShortcutSettings) o;
					bss.setSelected(Office365SourceType.OUTLOOK, oss.isOutlook());
					bss.setSelected(Office365SourceType.OUTLOOK_ARCHIVE, oss.isOutlookArchive());
					bss.setSelected(Office365SourceType.ONEDRIVE, oss.isOneDrive());
					bss.setSelected(Office365SourceType.PERSONAL_SITE, oss.isPersonalSite());
					bss.setSelected(Office365SourceType.TEAMS_CHAT, oss.isTeamsChat());
					bss.setSelected(Office365SourceType.GROUP_MAIL, oss.isGroupMail());
					bss.setSelected(Office365SourceType.GROUP_SITE, oss.isGroupSite());
					bss.setSelected(Office365SourceType.TEAMS_CHANNEL, oss.isTeamsChannel());
					
					// The single Groups root stands for three separate flags: it is added if any
					// one of group mail, group site or Teams channel is set.
					if (oss.isGroupMail() || oss.isGroupSite() || oss.isTeamsChannel())
					{
						selectedSources.add(("Office 365/Groups"));
					}
					if (oss.isSiteCollections())
					{
						selectedSources.add(("Office 365/Site Collections"));
					}
					if (oss.isPublicFolders())
					{
						selectedSources.add(("Office 365/Public Folders"));
					}
				}
				else
				{
					// With no shortcut entry, all three optional roots are selected, and the
					// Includes line comes from a BackupSetState with no flags set by this code.
					selectedSources.add(("Office 365/Groups"));
					selectedSources.add(("Office 365/Site Collections"));
					selectedSources.add(("Office 365/Public Folders"));
				}
				// The Users root and the Includes line are appended in every Office 365 case,
				// after any optional roots, so they are always the last two entries.
				selectedSources.add(("Office 365/Users"));
				selectedSources.add("Includes:" + bss.getIncludes());
			}
			else
			{
				// Google Workspace backup
				GwsShortcutSettings s = null;
				// The includes string comes from the entry's own shortcut settings, and the
				// shared-drives root is added only when its flag is set.
				Object o = shortcutKey;
				if (o instanceof GWSSourceShortcutSettings)
				{
					GWSSourceShortcutSettings oss = (GWSSourceShortcutSettings) o;
					s = oss.getShortcutSettings();
					if (oss.isSharedDrives())
					{
						selectedSources.add("Google Workspace/Shared Drives");
					}
				}
				else
				{
					// With no shortcut entry, default shortcut settings supply the includes and
					// shared drives are selected.
					s = new GwsShortcutSettings();
					selectedSources.add("Google Workspace/Shared Drives");
				}

				selectedSources.add("Google Workspace/Users");
				selectedSources.add("Includes:" + s.getIncludes());
			}
			// The deselected list is always empty, and the applied values start as a new
			// AppliedValueSettings.
			return new AdvancedSettings(new AppliedValueSettings(), selectedSources, new LinkedList());
		}
	}

	/**
	 * Uses the prioritized lookup so that the backup mode can narrow the match. When the entry is
	 * both read-only and enabled, the local computer name is written into the copy;
	 * createBackupSet reads that name to decide whether the schedule runs on this computer.
	 */
	public static ScheduleSettings getScheduleSettings(PolicyList pl, String moduleType, String destType, String backupMode)
	{
		IKey key = getPrioritizedKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList", moduleType, destType, backupMode);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings ss = (com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings) key;
		ScheduleSettings settings = (ScheduleSettings) ss.copy(new ScheduleSettings());
		if (ss.isReadOnly() && ss.isEnable())
		{
			settings.setComputerName(SystemInfo.getComputerName());
		}
		return settings;
	}
	
	/**
	 * Get the CDP settings, file CDP settings for file backup sets and database CDP settings otherwise
	 * 
	 * @param pl		Policy List
	 * 
	 * @return CDP settings
	 */
	public static AbstractCDPSettings getCdpSettings(PolicyList pl, final String moduleType,  String destType, String backupMode)
	{
		// The default instance is returned unchanged when no entry matches, so this method never
		// returns null. Its class follows the same "FILE" rule as findBackupSet.
		AbstractCDPSettings settings = "FILE".equals(moduleType) ? new FileCDPSettings() : new DatabaseCDPSettings();
		
		IKey key = getPrioritizedKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList", moduleType, destType, backupMode);
		if (!(key instanceof CdpSettings))
		{
			return settings;
		}
		
		CdpSettings o = (CdpSettings)key;
		
		// common settings
		settings.setComputerName(o.getComputerName());
		// The policy's time-mark interval becomes the backup interval.
		settings.setBackupInterval(o.getTimeMarkInterval());
		
		// file cdp settings
		if(settings instanceof FileCDPSettings)
		{
			FileCDPSettings s1 = (FileCDPSettings) settings;
			s1.setExcludeSystemFiles(o.isExcludeSystemFiles());
			s1.setMaxFileSize(o.getMaxFileSize());
			
			List<FileCDPFilter> l1 = new ArrayList<FileCDPFilter>();
			
			// Each filter in the entry is copied into a new FileCDPFilter. The list is read
			// through an unchecked cast, so every element must be an AbstractFilter, or a
			// ClassCastException is thrown.
			for(AbstractFilter f:(List<AbstractFilter>) o.getFilterList())
			{
				l1.add((FileCDPFilter)f.copy(new FileCDPFilter()));
			}
			s1.setFilterList(l1);
		}
		// database cdp settings
		else if(settings instanceof DatabaseCDPSettings)
		{
			DatabaseCDPSettings s1 = (DatabaseCDPSettings) settings;
			s1.setBackupType(o.getBackupType());
		}
		
		// ========================================
		// READONLY
		settings.setReadOnly(o.isReadOnly());
		// The local name is stamped after the common copy near the top. If the two were swapped,
		// the computer name from the policy would overwrite it.
		if (o.isReadOnly() && o.isEnable())
		{
			settings.setComputerName(SystemInfo.getComputerName());
		}
		return settings;
	}
	
	/**
	 * Public lookup-and-copy of destination settings; null when nothing of the expected class
	 * matches.
	 */
	public static DestinationSettings getDestinationSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings ds = (com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings) key;
		return (DestinationSettings) ds.copy(new DestinationSettings());
	}

	/**
	 * Null when no entry matches, otherwise the entry copied into a new object. The retention,
	 * bandwidth, recycle bin and restore drill builders below work the same way.
	 */
	private static DeduplicationSettings getDeduplicationSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettings ds = (com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettings) key;
		return (DeduplicationSettings) ds.copy(new DeduplicationSettings());
	}

	private static RetentionPolicySettings getRetentionPolicySettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings rps = (com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings) key;
		return (RetentionPolicySettings) rps.copy(new RetentionPolicySettings());
	}

	/**
	 * Returns the matched entry itself; createBackupSet reads its pre- and post-command lists.
	 */
	private static CommandSettings getCommandSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList", moduleType, destType);
		return key instanceof CommandSettings ? (CommandSettings) key : null;
	}

	private static ReminderSettings getReminderSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings rs = (com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings) key;
		ReminderSettings settings = (ReminderSettings) rs.copy(new ReminderSettings());

		// ========================================
		// READONLY
		if (rs.isReadOnly() && rs.isLogoutBackupReminderEnabled())
		{
			// The two reminder names are stamped independently. A read-only entry with only
			// offline backup enabled stamps only the offline name and leaves the logout name as
			// copied.
			settings.setLogoutBackupReminderComputerName(SystemInfo.getComputerName());
		}
		if (rs.isReadOnly() && rs.isOfflineBackupEnabled())
		{
			settings.setOfflineBackupReminderComputerName(SystemInfo.getComputerName());
		}

		return settings;
	}

	private static BandwidthControlSettings getBandwidthControlSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings bcs = (com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings) key;
		return (BandwidthControlSettings) bcs.copy(new BandwidthControlSettings());
	}

	/**
	 * After copying, the copied key value moves to the plain-text key and the "key" value is
	 * removed. Both steps act on the copy, not on the policy entry.
	 */
	private static EncryptionSettings getEncryptionSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings))
		{
			return null;
		}

		com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings es = (com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings) key;
		EncryptionSettings settings = (EncryptionSettings) es.copy(new EncryptionSettings());
		// The key must be read here, before the removal on the next line.
		settings.setPlainTextKey(settings.getKey());
		settings.removeValue("key");
		return settings;
	}

	/**
	 * This and the follow-link, shadow-copy, file-permission, archived-log and compression getters
	 * return the matched entry itself, or null when absent or of another class.
	 */
	private static TemporaryDirectorySettings getTemporaryDirectorySettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList", moduleType, destType);
		return key instanceof TemporaryDirectorySettings ? (TemporaryDirectorySettings) key : null;
	}

	private static FollowLinkSettings getFollowLinkSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList", moduleType, destType);
		return key instanceof FollowLinkSettings ? (FollowLinkSettings) key : null;
	}

	private static VolumeShadowCopySettings getVolumeShadowCopySettings(PolicyList pl, String bst, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList", bst, destType);
		return key instanceof VolumeShadowCopySettings ? (VolumeShadowCopySettings) key : null;
	}

	private static FilePermissionsSettings getFilePermissionsSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList", moduleType, destType);
		return key instanceof FilePermissionsSettings ? (FilePermissionsSettings) key : null;
	}

	private static ArchivedLogDeletionSettings getArchivedLogDeletionSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList", moduleType, destType);
		return key instanceof ArchivedLogDeletionSettings ? (ArchivedLogDeletionSettings) key : null;
	}

	private static CompressionsSettings getCompressionsSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList", moduleType, destType);
		return key instanceof CompressionsSettings ? (CompressionsSettings) key : null;
	}

	private static RecycleBinSettings getRecycleBinSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettings rbs = (com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettings) key;
		return (RecycleBinSettings) rbs.copy(new RecycleBinSettings());
	}

	private static RestoreDrillSettings getRestoreDrillSettings(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettingsList", moduleType, destType);
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettings))
		{
			return null;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettings rds = (com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettings) key;
		return (RestoreDrillSettings) rds.copy(new RestoreDrillSettings());
	}

	/**
	 * Returns false when no entry matches, so the file viewer stays off without a policy.
	 */
	private static boolean isFileViewerEnabled(PolicyList pl, String moduleType, String destType)
	{
		IKey key = getKey(pl, "com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList", moduleType, destType);
		if (!(key instanceof FileViewerSettings))
		{
			return false;
		}
		FileViewerSettings fvs = (FileViewerSettings) key;
		return fvs.isEnable();
	}

	/**
	 * Builds one template from the policy: each settings group is looked up and applied in turn.
	 * Groups set without a null check can be null, and groups guarded by a null check keep the new
	 * set's own values when nothing matches. The result is not cached here; initBackupSets stores
	 * it.
	 */
	public static BackupSet createBackupSet(ProjectInfo parent, PolicyList pl, String moduleType)
	{
		BackupSet backupSetToBeReturned = new BackupSet(parent);
		backupSetToBeReturned.setType(moduleType);

		// name settings
		String destType = DestinationType.ALL.getValue();
		// The same destType, DestinationType.ALL, is passed to every lookup below.
		String bsName = getBackupSetName(pl, moduleType, destType);
		// A null or empty name leaves the name the new set already has.
		if (bsName != null && !"".equals(bsName))
		{
			backupSetToBeReturned.setName(bsName);
		}

		// application settings
		backupSetToBeReturned.setApplicationSettings(getApplicationSettings(pl, moduleType, destType));

		// Windows authentication settings
		WinUserAuthSettings was = getWinUserAuthSettings(pl, moduleType, destType);
		if (was != null)
		{
			backupSetToBeReturned.setLanDomain(was.getDomain());
			backupSetToBeReturned.setLanUsername(was.getUsername());
			backupSetToBeReturned.setLanPassword(was.getPassword());
		}
		// Login as a Windows user is enabled for Microsoft SQL Server only, whether or not an
		// authentication entry matched.
		backupSetToBeReturned.setLoginAsWinUserEnabled("Microsoft SQL Server".equals(moduleType));

		// source settings
		AdvancedSettings advancedSettings = getAdvancedSettings(pl, moduleType, destType);
		if (advancedSettings != null)
		{
			backupSetToBeReturned.setSelectedSourceKeyList(advancedSettings.getSelectedSourceKeyList());
			backupSetToBeReturned.setDeselectedSourceKeyList(advancedSettings.getDeselectedSourceKeyList());
		}

		// schedule settings
		String backupMode = null;
		// The backup mode is read from the set being built, so it depends on everything applied
		// above. Only Microsoft SQL Server sends a backup-mode criterion to the schedule and CDP
		// lookups; every other module passes null and skips it.
		if ("Microsoft SQL Server".equals(moduleType))
		{
			// MSSQL has its BackupMode
			backupMode = backupSetToBeReturned.getMSSQLBackupMode();
		}
		ScheduleSettings ss = getScheduleSettings(pl, moduleType, destType, backupMode);
		// True only when a schedule matched and its computer name is not the empty string; the
		// stamp in getScheduleSettings supplies that name for read-only enabled entries.
		backupSetToBeReturned.setRunScheduleOnThisComputer(ss != null && !"".equals(ss.getComputerName()));
		backupSetToBeReturned.setScheduleSettings(ss);

		// destination settings
		DestinationSettings dps = getDestinationSettings(pl, moduleType, destType);
		backupSetToBeReturned.setDestinationSettings(dps);

		// encryption settings
		EncryptionSettings es = getEncryptionSettings(pl, moduleType, destType);
		// Adjust the key type
		String encryptionKeyType = backupSetToBeReturned.getDefaultEncryptionKeyType();
		// The key type always comes from the set's default. With no entry, a default instance of
		// that type is used; otherwise the type of the copied settings is overwritten.
		if (es == null)
		{
			es = EncryptionSettings.getDefaultTypeInstance(encryptionKeyType);
		}
		else
		{
			es.setKeyType(encryptionKeyType);
		}
		backupSetToBeReturned.setEncryptionSettings(es);

		// cdp settings
		AbstractCDPSettings cs = getCdpSettings(pl, moduleType, destType, backupMode);
		// The run-CDP-on-this-computer flag follows the computer name, which getCdpSettings stamps
		// for read-only enabled entries.
		backupSetToBeReturned.setRunCdpOnThisComputer(cs != null && !"".equals(cs.getComputerName()));
		backupSetToBeReturned.setCdpSettings(cs);

		// deduplication settings
		DeduplicationSettings ds = getDeduplicationSettings(pl, moduleType, destType);
		// Deduplication, retention and filter settings are stored even when null, replacing
		// whatever the set held.
		backupSetToBeReturned.setDeduplicationSettings(ds);

		// retention policy settings
		RetentionPolicySettings rps = getRetentionPolicySettings(pl, moduleType, destType);
		backupSetToBeReturned.setRetentionPolicySettings(rps);

		// filter settings
		FilterSettings fs = getFilterSettings(pl, moduleType, destType);
		backupSetToBeReturned.setFilterSettings(fs);

		// pre/ post command line tool
		CommandSettings cmds = getCommandSettings(pl, moduleType, destType);
		// Pre- and post-command lists change only when a command entry matched.
		if (cmds != null)
		{
			backupSetToBeReturned.setPreCommandList(cmds.getPreCommandList());
			backupSetToBeReturned.setPostCommandList(cmds.getPostCommandList());
		}

		// reminder settings
		ReminderSettings rs = getReminderSettings(pl, moduleType, destType);
		// Each reminder flag follows its own stamped computer name, so a single reminder entry can
		// enable the logout reminder without the offline one, or the reverse.
		backupSetToBeReturned.setShowLogoutBackupReminderOnThisComputer(rs != null && !"".equals(rs.getLogoutBackupReminderComputerName()));
		backupSetToBeReturned.setShowOfflineBackupReminderOnThisComputer(rs != null && !"".equals(rs.getOfflineBackupReminderComputerName()));
		backupSetToBeReturned.setReminderSettings(rs);

		// bandwidth control settings
		BandwidthControlSettings bcs = getBandwidthControlSettings(pl, moduleType, destType);
		backupSetToBeReturned.setBandwidthControlSettings(bcs);

		// temporary directory settings
		TemporaryDirectorySettings tds = getTemporaryDirectorySettings(pl, moduleType, destType);
		// Without a temp-directory entry, the parent's temp directory is used as an absolute path,
		// whereas findBackupSet uses the canonical path. The delete-temp-file flag is set only
		// from a policy entry.
		if (tds == null)
		{
			backupSetToBeReturned.setWorkingDir(parent.getTempDirectory().getAbsolutePath());
		}
		else
		{
			backupSetToBeReturned.setWorkingDir(tds.getPath());
			backupSetToBeReturned.setDeleteTempFile(tds.isRemoveFiles());
		}

		// follow link settings
		FollowLinkSettings fls = getFollowLinkSettings(pl, moduleType, destType);
		// This and the following four groups apply only when an entry matched. Each group sets a
		// value together with its read-only flag.
		if (fls != null)
		{
			backupSetToBeReturned.setFollowLink(fls.isEnable());
			backupSetToBeReturned.setFollowLinkReadOnly(fls.isReadOnly());
		}

		// volume shadow copy settings
		VolumeShadowCopySettings vscs = getVolumeShadowCopySettings(pl, moduleType, destType);
		if (vscs != null)
		{
			backupSetToBeReturned.setShadowCopyEnabled(vscs.isEnable());
			backupSetToBeReturned.setShadowCopyEnabledReadOnly(vscs.isReadOnly());
		}

		// file permissions settings
		FilePermissionsSettings fps = getFilePermissionsSettings(pl, moduleType, destType);
		if (fps != null)
		{
			backupSetToBeReturned.setUploadPermission(fps.isEnable());
			backupSetToBeReturned.setUploadPermissionReadOnly(fps.isReadOnly());
		}

		// archived log deletion settings
		ArchivedLogDeletionSettings alds = getArchivedLogDeletionSettings(pl, moduleType, destType);
		if (alds != null)
		{
			backupSetToBeReturned.setLogRetentionDays(alds.getDays());
			backupSetToBeReturned.setLogRetentionDaysReadOnly(alds.isReadOnly());
		}

		// compression settings
		CompressionsSettings cs1 = getCompressionsSettings(pl, moduleType, destType);
		if (cs1 != null)
		{
			backupSetToBeReturned.setCompressType(cs1.getType());
			backupSetToBeReturned.setCompressTypeReadOnly(cs1.isReadOnly());
		}

		// recycle bin settings
		RecycleBinSettings rbs = getRecycleBinSettings(pl, moduleType, destType);
		// Recycle bin and restore drill settings are stored even when null.
		backupSetToBeReturned.setRecycleBinSettings(rbs);

		// restore drill settings
		RestoreDrillSettings rds = getRestoreDrillSettings(pl, moduleType, destType);
		backupSetToBeReturned.setRestoreDrillSettings(rds);

		// file viewer settings
		backupSetToBeReturned.setFileViewerEnabled(isFileViewerEnabled(pl, moduleType, destType));

		// The file viewer is enabled only by an enabled policy entry.
		return backupSetToBeReturned;
	}
}
