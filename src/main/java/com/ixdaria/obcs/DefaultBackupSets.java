package com.ixdaria.obcs;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.backup.cmd.BackupSetBase;
import com.ixdaria.backup.cmd.BackupSetConfigurer;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.setting.MatchCriteria;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$Office365ShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$Office365ShortcutSettings$ShortcutType;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPFilter;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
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
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Version;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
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
import java.util.List;

/**
 * A class that holds a list of backup sets which retrieved by a PolicyList object.
 */
public class DefaultBackupSets extends BackupSetBase implements IConstants
{
	/**
	 * A list to hold the names of the backup sets which have already been initialized.
	 */
	private ArrayList<String> appliedSetNames = new ArrayList<String>();

	/**
	 * Constructor.
	 *
	 * @param projectInfo  project information object to be put in this class
	 * @param policyList  policy list object to be put in this class
	 */
	public DefaultBackupSets(ProjectInfo projectInfo, PolicyList policyList)
	{
		super(projectInfo);
		loadBackupSets(policyList);
	}

	/**
	 * Retrieve a BackupSet with the given name.
	 *
	 * @param setName  name of backup set
	 *
	 * @return BackupSet that is currently stored in this class
	 */
	@Override
	public BackupSet getBackupSet(String setName)
	{
		BackupSet o_bkSet;

		if (backupSets.containsKey(setName))
		{
			// Set up the ProjectInfo object before any use
			o_bkSet = backupSets.get(setName);
			// The cached set is given the current projectInfo on every fetch, including ones
			// already configured, before anything else uses it.
			o_bkSet.setProjectInfo(projectInfo);

			// The configurer and the drive expansion change the stored BackupSet in place. Running
			// them again on the same cached object would apply the policy a second time.
			if (!appliedSetNames.contains(setName))
			{
				BackupSetConfigurer.configure(o_bkSet);

				// The drive expansion runs only on the first fetch of the Windows System Backup
				// set, and only when its policy-derived source list holds the "[-allCritical]"
				// marker. Later calls skip it because the name is recorded in appliedSetNames, so
				// drives are never selected twice.
				if ("Microsoft Windows System Backup".equals(setName) && o_bkSet.getSelectedSourceList().contains("[-allCritical]"))
				{
					ArrayList o_windriveAL = DriveUtil.getDriveList();
					boolean b_systemAdded = false;
					// C:\ is preferred as the system drive. When it is present it is selected
					// first, and the loop below will not pick another plain drive letter.
					if (o_windriveAL.contains("C:\\"))
					{
						o_bkSet.doUserSelect(new Filterable$BasicDirectory("C:\\"), null, false, SystemInfo.IS_WINDOWS);
						b_systemAdded = true;
					}
					for (int ii = 0; ii < o_windriveAL.size(); ii++) {
						// DriveUtil.getDriveList returns a raw list, so entries that are not
						// Strings are skipped.
						if (o_windriveAL.get(ii) instanceof String) {
							String s_windrive = (String)o_windriveAL.get(ii);
							// Entries starting with \\?\ (volume paths with no drive letter) are
							// always selected. Among ordinary drives, only the first is selected,
							// and only when C:\ was absent. For example, drives [D:\, E:\,
							// \\?\Volume...] select D:\ and the volume path, but not E:\.
							if (s_windrive.startsWith("\\\\?\\")) {
								o_bkSet.doUserSelect(new Filterable$BasicDirectory(s_windrive), null, false, SystemInfo.IS_WINDOWS);
							} else if (!b_systemAdded) {
								o_bkSet.doUserSelect(new Filterable$BasicDirectory(s_windrive), null, false, SystemInfo.IS_WINDOWS);
								b_systemAdded = true;
							}
						}
					}
				}

				// To avoid re-initiate the policy
				appliedSetNames.add(setName);
			}
		}
		else
		{
			// An unknown name yields a fresh, unconfigured set that is not put into backupSets.
			// Every such call therefore builds a new object, and later changes to it are not kept
			// here.
			o_bkSet = new BackupSet(projectInfo);
			o_bkSet.setType(setName);
			// Set default cdp settings
			AbstractCDPSettings o_cdpSet;
			// Only the "FILE" type gets file CDP settings; every other type, including
			// unrecognised ones, gets database CDP settings. getCdpSettings applies the same rule.
			if ("FILE".equals(setName)) {
				o_cdpSet = new FileCDPSettings();
			} else {
				o_cdpSet = new DatabaseCDPSettings();
			}
			o_bkSet.setCdpSettings(o_cdpSet);

			// Set working directory as temporary directory
			try {
				// If the canonical path cannot be resolved, the set is returned without a working
				// directory.
				o_bkSet.setWorkingDir(projectInfo.getTempDir().getCanonicalPath());
			} catch (Throwable t) {
			}
		}
		return o_bkSet;
	}

	/**
	 * Load default backup sets based on the given policy list object.
	 *
	 * @param policyList  policy list object to be used
	 */
	private void loadBackupSets(PolicyList policyList)
	{
		// Without a policy list the sets come from the profile, and the existing map is not
		// cleared first. With a policy list the map is rebuilt from scratch.
		if (policyList == null)
		{
			// The policy list is not available, load the backup sets from the profile
			com.ixdaria.cloudbacko.core.profile.DefaultBackupSets.populateBackupSets(projectInfo, backupSets);
		}
		else
		{
			// Trim the existing data
			backupSets.clear();

			OptionItem[] o_aModules = ProjectInfo.getConstant().getBackupModules();
			// Returning here leaves backupSets empty, because it was cleared above. Every later
			// getBackupSet call then takes the unknown-name branch.
			if (o_aModules == null || o_aModules.length == 0)
			{
				// The returned array is null or empty, do nothing
				return;
			}

			BackupSet o_bkSet;
			String s_module;
			// Sets are keyed by module value, the same string used as the type. If a module value
			// appears twice, the later set replaces the earlier one.
			for (OptionItem o_item : o_aModules)
			{
				s_module = o_item.getValue();
				// createBackupSet throws a RuntimeException for a module value that
				// createModuleCriteria does not map. That exception propagates out of the
				// constructor.
				o_bkSet  = createBackupSet(projectInfo, policyList, s_module);
				backupSets.put(s_module, o_bkSet);
			}
		}

	}

	/**
	 * Retrieve a Policy with the given policy type name, according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param policyTypeName  name of policy type
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a Policy object
	 */
	private static IKey getPolicyValue(PolicyList policyList, String policyTypeName, String setType, String setVersion)
	{
		return getPreemptedOrDefaultValue(policyList, policyTypeName, setType, setVersion, null); // No criteria on backup mode
	}

	/**
	 * A PREEMPTED value wins over a DEFAULT value. The DEFAULT lookup is made only when no
	 * PREEMPTED value matches. Both lookups use the same type, version and backup mode criteria.
	 */
	private static IKey getPreemptedOrDefaultValue(PolicyList policyList, String policyTypeName, String setType, String setVersion, String backupMode)
	{
		// Returns null when policyList is null, because getEffectiveValue does so.
		IKey o_policyValue = getPolicyValueForType(policyList, policyTypeName, setType, setVersion, backupMode, AbstractValueSettings.ValueType.PREEMPTED.getName());
		if (o_policyValue != null) {
			return o_policyValue;
		}

		return getPolicyValueForType(policyList, policyTypeName, setType, setVersion, backupMode, AbstractValueSettings.ValueType.DEFAULT.getName());
	}

	/**
	 * Retrieve a Policy with the given policy type name, according to the given value type, backup set type and version
	 *
	 * @param policyList     Policy list object to be used
	 * @param policyTypeName name of policy type
	 * @param setType        type of backup set
	 * @param setVersion     version of backup set, which should be IConstants.Version.ALL.getName()
	 * @param valueType      value type
	 * @return a Policy object
	 */
	public static IKey getPolicyValueForType(PolicyList policyList, String policyTypeName, String setType, String setVersion, String backupMode, String valueType)
	{
		return getEffectiveValue(policyList, policyTypeName, setType, setVersion, backupMode, valueType, null);
	}

	/**
	 * Gets the applied policy value for the given policy type.
	 *
	 * @param policyList     Policy list object to be used.
	 * @param policyTypeName name of policy type.
	 * @param setType        type of backup set.
	 * @param setVersion     version of backup set, which should be {@code IConstants.Version.ALL.getName()}.
	 * @param valueType      value type
	 * @return a @{@link IKey} object.
	 */
	public static IKey getEffectiveValue(PolicyList policyList, String policyTypeName, String setType, String setVersion, String backupMode, String valueType, String dest)
	{
		// A null policy list yields null, so every settings getter below falls back to its own
		// "not found" result.
		if (policyList == null) {
			return null;
		}

		// Enable and OS criteria are always applied. The enable criterion only matches enabled
		// policies. The OS criterion is for the current machine (isDefaultCriteria false), not
		// OS.ALL.
		ArrayList<Policy$Criteria> a_criteria = new ArrayList<Policy$Criteria>();
		a_criteria.add(createEnableCriteria(true));
		a_criteria.add(createOsCriteria(false));
		// Each optional criterion is added only when its argument is non-null and non-empty, so an
		// empty string means "no filter on this field" rather than "match empty".
		if (setType != null && !"".equals(setType)) {
			// createModuleCriteria throws for a setType it does not list. Any non-empty
			// unsupported type therefore fails here instead of returning null.
			a_criteria.add(createModuleCriteria(setType));
		}
		if (setVersion != null && !"".equals(setVersion)) {
			a_criteria.add(createVersionCriteria(setVersion));
		}
		if (backupMode != null && !"".equals(backupMode)) {
			a_criteria.add(createBackupModeCriteria(backupMode));
		}
		if (valueType != null && !"".equals(valueType)) {
			a_criteria.add(createTypeCriteria(valueType));
		}
		if (dest != null && !"".equals(dest)) {
			a_criteria.add(createDestCriteria(dest));
		}

		// The criteria are applied in the order they were added: enable, OS, module, version,
		// backup mode, type, destination.
		return policyList.getEffective(policyTypeName, a_criteria.toArray(new Policy$Criteria[a_criteria.size()]));
	}

	/**
	 * Create a criteria instance for Enable.
	 *
	 * @param isEnabled true is enabled, otherwise return false
	 * @return a Policy$Criteria instance
	 */
	private static Policy$Criteria createEnableCriteria(boolean isEnabled)
	{
		String s_val = isEnabled ? Policy$Criteria.ENABLED : Policy$Criteria.DISABLED;
		return new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), s_val);
	}

	/**
	 * Create a criteria instance for operation system type.
	 *
	 * @param isDefaultCriteria true for applying default criteria, false otherwise
	 * @return a Policy$Criteria instance
	 */
	private static Policy$Criteria createOsCriteria(boolean isDefaultCriteria)
	{
		// With false, the type follows SystemInfo flags, tested in the order Windows, Mac, Linux,
		// NetWare. Any other OS throws a RuntimeException, which ends the whole lookup.
		String s_osType;
		if (isDefaultCriteria)
		{
			s_osType = IConstant$OS.ALL.getName();
		}
		else
		{
			// Determine the operational system type in the current working environment
			if (SystemInfo.IS_WINDOWS)
			{
				s_osType = IConstant$OS.WINDOWS.getName();
			}
			else if (SystemInfo.IS_MAC)
			{
				s_osType = IConstant$OS.MAC.getName();
			}
			else if (SystemInfo.IS_LINUX)
			{
				s_osType = IConstant$OS.LINUX.getName();
			}
			else if (SystemInfo.IS_NETWARE)
			{
				// Novell Netware
				s_osType = IConstant$OS.NETWARE.getName();
			}
			else
			{
				throw new RuntimeException("[DefaultBackupSets.getOSCriteria] This operation system is not supported: " + SystemInfo.OS_NAME);
			}
		}
		return new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), s_osType);
	}

	/**
	 * Create a criteria instance for module.
	 *
	 * @param setType type of backup set
	 * @return a Policy$Criteria instance
	 */
	private static Policy$Criteria createModuleCriteria(String setType)
	{
		// Maps backup set type strings to policy module names. Both Exchange Mail variants map to
		// the same module. "Cloud File", "Google Workspace" and "ProxmoxVE" are accepted here even
		// though getApplicationSettings has no branch for them.
		String s_module;
		if ("FILE".equals(setType))
		{
			s_module = IConstant$Module.FILE.getName();
		}
		else if ("Cloud File".equals(setType))
		{
			s_module = IConstant$Module.CLOUD_FILE.getName();
		}
		else if ("Google Workspace".equals(setType))
		{
			s_module = IConstant$Module.GOOGLE_WORKSPACE.getName();
		}
		else if ("Linux Bare Metal".equals(setType))
		{
			s_module = IConstant$Module.LINUX_BARE_METAL.getName();
		}
		else if ("Lotus Domino".equals(setType))
		{
			s_module = IConstant$Module.DOMINO.getName();
		}
		else if ("Lotus Notes".equals(setType))
		{
			s_module = IConstant$Module.NOTES.getName();
		}
		else if ("Microsoft Exchange Server".equals(setType))
		{
			s_module = IConstant$Module.MSEXCHANGE.getName();
		}
		else if ("Microsoft Exchange Mail".equals(setType)
				|| "Microsoft Exchange Mail (MAPI)".equals(setType))
		{
			s_module = IConstant$Module.MSEXCHANGE_MAIL.getName();
		}
		else if ("Microsoft SQL Server".equals(setType))
		{
			s_module = IConstant$Module.MSSQL.getName();
		}
		else if ("Microsoft Windows Virtualization".equals(setType))
		{
			s_module = IConstant$Module.MSVM.getName();
		}
		else if ("Microsoft Windows System Backup".equals(setType))
		{
			s_module = IConstant$Module.MSWINSERVER2008_BARE_METAL.getName();
		}
		else if ("MySQL".equals(setType))
		{
			s_module = IConstant$Module.MYSQL.getName();
		}
		else if ("MariaDB".equals(setType))
		{
			s_module = IConstant$Module.MARIADB.getName();
		}
		else if ("Office 365 Exchange Online".equals(setType))
		{
			s_module = IConstant$Module.OFFICE365_EXCHANGE_ONLINE.getName();
		}
		else if ("Oracle Database Server".equals(setType))
		{
			s_module = IConstant$Module.ORACLE_DB.getName();
		}
		else if ("PostgreSQL".equals(setType))
		{
			s_module = IConstant$Module.POSTGRESQL.getName();
		}
		else if ("Tibero Database Server".equals(setType))
		{
			s_module = IConstant$Module.TIBERO_DB.getName();
		}
		else if ("ShadowProtect Bare Metal".equals(setType))
		{
			s_module = IConstant$Module.SHADOWPROTECT_BARE_METAL.getName();
		}
		else if ("System State".equals(setType))
		{
			s_module = IConstant$Module.SYS_STATE.getName();
		}
		else if ("VMware Virtualization".equals(setType))
		{
			s_module = IConstant$Module.VMWARE.getName();
		}
		else if ("ProxmoxVE".equals(setType))
		{
			s_module = IConstant$Module.PROXMOX_VE.getName();
		}
		else
		{
			// An unsupported type throws instead of being ignored. Adding a new type to the
			// available modules therefore needs a branch here, or set creation fails.
			throw new RuntimeException("[DefaultBackupSets.getModuleCriteria] This backup set type is not supported: " + setType);
		}
		return new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), s_module);
	}

	/**
	 * Create a criteria instance for version.
	 *
	 * @param setVersion version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a Policy$Criteria instance
	 */
	private static Policy$Criteria createVersionCriteria(String setVersion)
	{
		return new Policy$Criteria(AbstractValueSettings.CriteriaType.VERSION.getName(), setVersion);
	}

	private static Policy$Criteria createBackupModeCriteria(String backupMode)
	{
		return new Policy$Criteria(AbstractValueSettings.CriteriaType.BACKUP_MODE.getName(), backupMode);
	}

	private static Policy$Criteria createTypeCriteria(String type)
	{
		return new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), type);
	}

	private static Policy$Criteria createDestCriteria(String dest)
	{
		return new Policy$Criteria(AbstractValueSettings.CriteriaType.DEST.getName(), dest);
	}

	/**
	 * Retrieve name of backup set according to the given type and version
	 *
	 * @param policyList  PolicyList object
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set
	 * @return name of backup set
	 */
	public static String getBackupSetName(PolicyList policyList, String setType, String setVersion)
	{
		NameSettings o_nameSettings = getNameSettings(policyList, setType, setVersion);
		// When the policy gives no name, the profile's name for the type is used.
		return o_nameSettings != null ? o_nameSettings.getName() : com.ixdaria.cloudbacko.core.profile.DefaultBackupSets.getTypeName(setType);
	}

	/**
	 * Retrieve an AbstractApplicationSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a AbstractApplicationSettings object
	 */
	private static AbstractApplicationSettings getApplicationSettings(PolicyList policyList, String setType, String setVersion)
	{
		// Types not listed return null application settings, which createBackupSet still passes to
		// the set.
		AbstractApplicationSettings o_appSettings = null;
		if ("FILE".equals(setType))
		{
			o_appSettings = getFileSettings(policyList, setType, setVersion);
		}
		else if ("Linux Bare Metal".equals(setType))
		{
			o_appSettings = getLinuxBareMetalSettings(policyList, setType, setVersion);
		}
		else if ("Lotus Domino".equals(setType))
		{
			o_appSettings = getLotusDominoSettings(policyList, setType, setVersion);
		}
		else if ("Lotus Notes".equals(setType))
		{
			o_appSettings = getLotusNotesSettings(policyList, setType, setVersion);
		}
		else if ("Microsoft Exchange Server".equals(setType))
		{
			o_appSettings = getMSExchangeSettings(policyList, setType, setVersion);
		}
		else if ("Microsoft Exchange Mail".equals(setType)
				|| "Microsoft Exchange Mail (MAPI)".equals(setType))
		{
			o_appSettings = getMSExMailboxSettings(policyList, setType, setVersion);
		}
		else if ("Microsoft SQL Server".equals(setType))
		{
			o_appSettings = getMSSQLSettings(policyList, setType, setVersion);
		}
		else if ("Microsoft Windows Virtualization".equals(setType))
		{
			o_appSettings = getMSHypervSettings(policyList, setType, setVersion);
		}
		else if ("Microsoft Windows System Backup".equals(setType))
		{
			o_appSettings = getMSWindowsSystemSettings(policyList, setType, setVersion);
		}
		else if ("MySQL".equals(setType))
		{
			o_appSettings = getMySQLSettings(policyList, setType, setVersion);
		}
		else if ("MariaDB".equals(setType))
		{
			o_appSettings = getMariaDBSettings(policyList, setType, setVersion);
		}
		else if ("Office 365 Exchange Online".equals(setType))
		{
			o_appSettings = getOffice365ExchangeOnlineSettings(policyList, setType, setVersion);
		}
		else if ("Oracle Database Server".equals(setType))
		{
			o_appSettings = getOracleSettings(policyList, setType, setVersion);
		}
		else if ("PostgreSQL".equals(setType))
		{
			o_appSettings = getPostgreSQLSettings(policyList, setType, setVersion);
		}
		else if ("Tibero Database Server".equals(setType))
		{
			o_appSettings = getTiberoSettings(policyList, setType, setVersion);
		}
		else if ("ShadowProtect Bare Metal".equals(setType))
		{
			o_appSettings = getShadowProtectSettings(policyList, setType, setVersion);
		}
		else if ("System State".equals(setType))
		{
			o_appSettings = getMSWindowsSystemStateSettings(policyList, setType, setVersion);
		}
		else if ("VMware Virtualization".equals(setType))
		{
			o_appSettings = getVMwareSettings(policyList, setType, setVersion);
		}
		return o_appSettings;
	}

	private static NameSettings getNameSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList";
		IKey o_nameSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		// A missing policy or a value of another class both give null.
		return o_nameSettings instanceof NameSettings
			? (NameSettings)o_nameSettings
			: null;
	}

	/**
	 * These builders ignore the policy list and always return fresh default settings.
	 */
	private static LinuxBareMetalSettings getLinuxBareMetalSettings(PolicyList policyList, String setType, String setVersion)
	{
		return new LinuxBareMetalSettings();
	}

	private static LotusDominoSettings getLotusDominoSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList";
		IKey o_lotusDominoSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_lotusDominoSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings)o_lotusDominoSettings;
			// The policy-side settings class shares its simple name with the imported one, so it
			// is referenced by full name. Only version and notes.ini path are carried across.
			return new LotusDominoSettings(o_tmp.getVersion(), o_tmp.getNotesIniPath());
		}
		return null;
	}

	private static LotusNotesSettings getLotusNotesSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList";
		IKey o_lotusNotesSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_lotusNotesSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings)o_lotusNotesSettings;
			return new LotusNotesSettings(o_tmp.getVersion(), o_tmp.getNotesIniPath());
		}
		return null;
	}

	private static MSExchangeSettings getMSExchangeSettings(PolicyList policyList, String setType, String setVersion)
	{
		return new MSExchangeSettings();
	}

	private static MSExMailboxSettings getMSExMailboxSettings(PolicyList policyList, String setType, String setVersion)
	{
		return new MSExMailboxSettings();
	}

	private static MSHypervSettings getMSHypervSettings(PolicyList policyList, String setType, String setVersion)
	{
		return new MSHypervSettings();
	}

	private static MSSQLSettings getMSSQLSettings(PolicyList policyList, String setType, String setVersion)
	{
		return new MSSQLSettings();
	}

	private static MSWindowsSystemSettings getMSWindowsSystemSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList";
		IKey o_mswinSystemSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_mswinSystemSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings)o_mswinSystemSettings;
			// Only version and backup target are carried from the policy value.
			return new MSWindowsSystemSettings(o_tmp.getVersion(), o_tmp.getBackupTarget());
		}
		return null;
	}

	private static MSWindowsSystemStateSettings getMSWindowsSystemStateSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList";
		IKey o_systemStateSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_systemStateSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings)o_systemStateSettings;
			return new MSWindowsSystemStateSettings(o_tmp.getVersion(), o_tmp.getBackupTarget());
		}
		return null;
	}

	private static MySQLSettings getMySQLSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList";
		IKey o_mysqlSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_mysqlSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings)o_mysqlSettings;
			// The policy value's fields are passed positionally into the constructor, so the
			// argument order must follow that constructor's parameter order.
			return new MySQLSettings(o_tmp.getVersion(), o_tmp.getHostType(), o_tmp.getUsername(), o_tmp.getPassword(), o_tmp.getHost(), o_tmp.getPort(), o_tmp.getMysqldumpPath());
		}
		return null;
	}

	private static MariaDBSettings getMariaDBSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettingsList";
		IKey o_mariadbSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_mariadbSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettings)o_mariadbSettings;
			// MariaDB settings are built from the policy's mysqldump path, using the same argument
			// order as MySQL.
			return new MariaDBSettings(o_tmp.getVersion(), o_tmp.getHostType(), o_tmp.getUsername(), o_tmp.getPassword(), o_tmp.getHost(), o_tmp.getPort(), o_tmp.getMysqldumpPath());
		}
		return null;
	}

	private static OracleSettings getOracleSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList";
		IKey o_oracleSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_oracleSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings)o_oracleSettings;
			// The path argument always comes from PathUtil.getDefaultPath(), not from the policy
			// value.
			return new OracleSettings(o_tmp.getVersion(), o_tmp.getLoginID(), o_tmp.getPassword(), com.ixdaria.backup.cmd.OracleDefaults.getDefaultHost(), o_tmp.getPort(), o_tmp.getSID(), o_tmp.getLastArchivedLogName());
		}
		return null;
	}

	private static PostgreSQLSettings getPostgreSQLSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettingsList";
		IKey o_postgreSQLSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_postgreSQLSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettings)o_postgreSQLSettings;
			PostgreSQLSettings o_postgreSQLSetObj = new PostgreSQLSettings(o_tmp.getVersion(), o_tmp.getHostType(), o_tmp.getUsername(),
																	   o_tmp.getPassword(), o_tmp.getHost(), o_tmp.getPort(),
																	   o_tmp.getPostgreSQLDumpPath());
			return o_postgreSQLSetObj;
		}
		return null;
	}

	private static TiberoSettings getTiberoSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettingsList";
		IKey o_tiberoSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_tiberoSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettings)o_tiberoSettings;
			return new TiberoSettings(o_tmp.getVersion(), o_tmp.getHome(), o_tmp.getLoginID(), o_tmp.getPassword(), o_tmp.getSID(), o_tmp.getLastArchivedLog());
		}
		return null;
	}

	/**
	 * Create a VMwareSettings object according to the given parameters
	 *
	 * @param policyList  PolicyList object
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set
	 * @return a VMwareSettings object
	 */
	public static VMwareSettings getVMwareSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList";
		IKey o_vmwareSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_vmwareSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings) {
			com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings)o_vmwareSettings;
			// The VMware settings are built from the policy's version, credentials, host, ports
			// and the auto-enable CBT flag.
			VMwareSettings o_vmwareSetObj = new VMwareSettings(o_tmp.getVersion(), o_tmp.getUsername(), o_tmp.getPassword(), o_tmp.getHost(),
															   o_tmp.getPort(), o_tmp.getSSHPort(), o_tmp.isAutoEnableCBT());
			return o_vmwareSetObj;
		}
		return null;
	}

	private static ShadowProtectSettings getShadowProtectSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList";
		IKey o_shadowProtectSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_shadowProtectSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings)o_shadowProtectSettings;
			// Carries install location and encryption algorithm and password from the policy
			// value.
			return new ShadowProtectSettings(o_tmp.getVersion(), o_tmp.getInstallLocation(), o_tmp.getEncryptionAlgorithm(), o_tmp.getEncryptionPassword());
		}
		return null;
	}

	/**
	 * Retrieve a WinUserAuthSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList policy list object to be used
	 * @param setType    type of backup set
	 * @param setVersion version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a WinUserAuthSettings object
	 */
	private static WinUserAuthSettings getWinUserAuthSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList";
		IKey o_winUserAuthSettings = getPolicyValue(policyList, s_className, setType, setVersion);

		return o_winUserAuthSettings instanceof WinUserAuthSettings
			? (WinUserAuthSettings)o_winUserAuthSettings
			: null;
	}

	/**
	 * Retrieve a FileSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a FileSettings object
	 */
	private static FileSettings getFileSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList";
		IKey o_fileSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_fileSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings)o_fileSettings;
			// The FILE application settings are read from the source shortcut policy list. The
			// Windows shortcut flags are passed in constructor order.
			return new FileSettings(o_tmp.getVersion(), o_tmp.isWindowsDesktop(), o_tmp.isWindowsMyDocuments(), o_tmp.isWindowsFavourites(), o_tmp.isWindowsOutlook(), o_tmp.isWindowsOutlookExpress(), o_tmp.isWindowsMail(), o_tmp.isWindowsLiveMail());
		}
		return null;
	}

	/**
	 * Retrieve a Office365ExchangeOnlineSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a Office365ExchangeOnlineSettings object
	 */
	private static Office365ExchangeOnlineSettings getOffice365ExchangeOnlineSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList";
		IKey o_566Settings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_566Settings instanceof Office365SourceShortcutSettings)
		{
			Office365SourceShortcutSettings o_tmp = (Office365SourceShortcutSettings)o_566Settings;
			// Uses the same source shortcut policy list as getFileSettings, but accepts only the
			// Office 365 shortcut value class.
			return new Office365ExchangeOnlineSettings(o_tmp.getVersion(), o_tmp.isRunOnServer(), o_tmp.isOutlook(), o_tmp.isOneDrive(), o_tmp.isPersonalSite(), o_tmp.isPublicFolders(), o_tmp.isSiteCollections(), o_tmp.getDestination());
		}
		return null;
	}

	/**
	 * Retrieve a FilterSettings object from the given policy list object,
	 * according to the given backup set type and version.
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a FilterSettings object
	 */
	private static FilterSettings getFilterSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList";
		IKey o_filterSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_filterSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings)o_filterSettings;
			// copy fills the new local FilterSettings from the policy value, so the returned
			// object is separate from the policy list. The same pattern is used for the other
			// copied settings below.
			FilterSettings o_filterSetObj = o_tmp.copy(new FilterSettings());
			return o_filterSetObj;
		}
		return null;
	}

	/**
	 * Retrieve an AdvancedSettings object from the given policy list object,
	 * according to the given backup set type and version.
	 * <p>
	 * For Office 365 and Google Workspace, an ArrayList object is created to contain
	 * the selected source list in textual format.
	 *
	 * @param policyList policy list object to be used
	 * @param setType    type of backup set
	 * @param setVersion version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return an AdvancedSettings object
	 */
	public static AdvancedSettings getAdvancedSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className    = "com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList";
		IKey o_advancedSettings = getPolicyValue(policyList, s_className, setType, setVersion);

		boolean b_isOffice365 = "Office 365 Exchange Online".equals(setType);
		boolean b_isGoogleWorkspace = "Google Workspace".equals(setType);
		// For all types other than Office 365 and Google Workspace, the advanced settings are
		// returned as they are in the policy, or null.
		if (!b_isOffice365 && !b_isGoogleWorkspace)
		{
			// Other backup set types
			return o_advancedSettings instanceof AdvancedSettings
				? (AdvancedSettings)o_advancedSettings
				: null;
		}

		// For Office 365 and Google Workspace the selection is built from the shortcut policy, not
		// from AdvancedSettingsList. Any advanced value found above is not used for these types.
		IKey o_shortcut56Settings = getPolicyValue(policyList, "com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList", setType, setVersion);
		ArrayList<String> o_selectedSet = new ArrayList<String>();
		if (b_isOffice365)
		{
			BackupSet$Office365ShortcutSettings o_office365ShortcutSettings = new BackupSet$Office365ShortcutSettings();
			if (o_shortcut56Settings instanceof Office365SourceShortcutSettings) {
				Office365SourceShortcutSettings o_tmp = (Office365SourceShortcutSettings)o_shortcut56Settings;

				o_office365ShortcutSettings.setSelected(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK, o_tmp.isOutlook());
				o_office365ShortcutSettings.setSelected(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK_ARCHIVE, o_tmp.isOutlookArchive());
				o_office365ShortcutSettings.setSelected(BackupSet$Office365ShortcutSettings$ShortcutType.ONEDRIVE, o_tmp.isOneDrive());
				o_office365ShortcutSettings.setSelected(BackupSet$Office365ShortcutSettings$ShortcutType.PERSONAL_SITE, o_tmp.isPersonalSite());
				o_office365ShortcutSettings.setSelected(BackupSet$Office365ShortcutSettings$ShortcutType.TEAMS_CHAT, o_tmp.isTeamsChat());
				o_office365ShortcutSettings.setSelected(BackupSet$Office365ShortcutSettings$ShortcutType.GROUP_MAIL, o_tmp.isGroupMail());
				o_office365ShortcutSettings.setSelected(BackupSet$Office365ShortcutSettings$ShortcutType.GROUP_SITE, o_tmp.isGroupSite());
				o_office365ShortcutSettings.setSelected(BackupSet$Office365ShortcutSettings$ShortcutType.TEAMS_CHANNEL, o_tmp.isTeamsChannel());

				// Select the whole categories
				if (o_tmp.isGroupMail() || o_tmp.isGroupSite() || o_tmp.isTeamsChannel()) {
					o_selectedSet.add("Office 365/Groups");
				}
				if (o_tmp.isSiteCollections()) {
					o_selectedSet.add("Office 365/Site Collections");
				}
				if (o_tmp.isPublicFolders()) {
					o_selectedSet.add("Office 365/Public Folders");
				}
			} else {
				// Select the whole categories
				o_selectedSet.add("Office 365/Groups");
				o_selectedSet.add("Office 365/Site Collections");
				o_selectedSet.add("Office 365/Public Folders");
			}
			// Select the User categories
			o_selectedSet.add("Office 365/Users");
			o_selectedSet.add("Includes:" + o_office365ShortcutSettings.getIncludes());
		}
		else
		{
			// With a shortcut policy, its settings object is used directly. Without one, a default
			// GwsShortcutSettings is created and Shared Drives is selected.
			BackupSet$GwsShortcutSettings o_gwsShortcutSettings = null;
			if (o_shortcut56Settings instanceof GWSSourceShortcutSettings)
			{
				GWSSourceShortcutSettings o_tmp = (GWSSourceShortcutSettings)o_shortcut56Settings;
				o_gwsShortcutSettings = o_tmp.getShortcutSettings();

				if (o_tmp.isSharedDrives())
				{
					o_selectedSet.add("Google Workspace/Shared Drives");
				}
			}
			else
			{
				o_gwsShortcutSettings  = new BackupSet$GwsShortcutSettings();
				o_selectedSet.add("Google Workspace/Shared Drives");
			}
			// Select the User categories
			o_selectedSet.add("Google Workspace/Users");
			o_selectedSet.add("Includes:" + o_gwsShortcutSettings.getIncludes());
		}

		// The result has default applied values, the built source list, and an empty deselected
		// list.
		return new AdvancedSettings(new AppliedValueSettings(), o_selectedSet, new ArrayList());
	}

	/**
	 * Retrieve a ScheduleSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a ScheduleSettings object
	 */
	public static ScheduleSettings getScheduleSettings(PolicyList policyList, String setType, String setVersion, String backupMode)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList";
		// Schedule uses the preempted-or-default lookup and, unlike most settings, is filtered by
		// backup mode.
		IKey o_scheduleSettings = getPreemptedOrDefaultValue(policyList, s_className, setType, setVersion, backupMode);
		if (o_scheduleSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings)o_scheduleSettings;
			ScheduleSettings o_scheduleSetObj = o_tmp.copy(new ScheduleSettings());
			// For read-only, enabled schedules the computer name is replaced by this host's name.
			// createBackupSet then treats a non-empty computer name as "run schedule on this
			// computer".
			if (o_tmp.isReadOnly() && o_tmp.isEnable()) {
				// Apply computer name if read only and enabled
				o_scheduleSetObj.setComputerName(SystemInfo.getLocalhostName());
			}
			return o_scheduleSetObj;
		}
		return null;
	}

	/**
	 * Retrieve a CdpSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a CdpSettings object
	 */
	public static AbstractCDPSettings getCdpSettings(PolicyList policyList, String setType, String setVersion, String backupMode)
	{
		// Unlike the other getters, this never returns null. Without a matching policy, it returns
		// empty settings of the type-appropriate class.
		AbstractCDPSettings o_cdpSetObj;
		if ("FILE".equals(setType)) {
			o_cdpSetObj = new FileCDPSettings();
		} else {
			o_cdpSetObj = new DatabaseCDPSettings();
		}

		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList";
		IKey o_cdpSettings = getPreemptedOrDefaultValue(policyList, s_className, setType, setVersion, backupMode);
		if (o_cdpSettings instanceof CdpSettings)
		{
			CdpSettings o_tmpSourceObj = (CdpSettings)o_cdpSettings;
			o_cdpSetObj.setComputerName(o_tmpSourceObj.getComputerName());
			o_cdpSetObj.setBackupInterval(o_tmpSourceObj.getTimeMarkInterval());
			if (o_cdpSetObj instanceof FileCDPSettings) {
				FileCDPSettings o_fileCdpSetObj = (FileCDPSettings)o_cdpSetObj;
				o_fileCdpSetObj.setExcludeSystemFiles(o_tmpSourceObj.isExcludeSystemFiles());
				o_fileCdpSetObj.setMaxFileSize(o_tmpSourceObj.getMaxFileSize());
				ArrayList<FileCDPFilter> o_filterList = new ArrayList<FileCDPFilter>();
				for (AbstractFilter o_filter : o_tmpSourceObj.getFilterList()) {
					// Each filter is copied into a FileCDPFilter, so the list is not shared with
					// the policy value.
					o_filterList.add((FileCDPFilter)o_filter.copy(new FileCDPFilter()));
				}
				o_fileCdpSetObj.setFilterList(o_filterList);
			} else if (o_cdpSetObj instanceof DatabaseCDPSettings) {
				DatabaseCDPSettings o_databaseCdpSetObj = (DatabaseCDPSettings)o_cdpSetObj;
				o_databaseCdpSetObj.setBackupType(o_tmpSourceObj.getBackupType());
			}
			o_cdpSetObj.setReadOnly(o_tmpSourceObj.isReadOnly());
			// The host name is applied last, after the policy's computer name, so it overrides
			// that value for read-only, enabled CDP.
			if (o_tmpSourceObj.isReadOnly() && o_tmpSourceObj.isEnable()) {
				// Apply computer name if read only and enabled
				o_cdpSetObj.setComputerName(SystemInfo.getLocalhostName());
			}

			return o_cdpSetObj;
		}
		else
		{
			return o_cdpSetObj;
		}
	}

	/**
	 * Retrieve a DestinationSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a DestinationSettings object
	 */
	public static DestinationSettings getDestinationSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList";
		IKey o_destinationSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_destinationSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings)o_destinationSettings;
			return (DestinationSettings)o_tmp.copy(new DestinationSettings());
		}
		return null;
	}

	/**
	 * Retrieve a DeduplicationSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a DeduplicationSettings object
	 */
	private static DeduplicationSettings getDeduplicationSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList";
		IKey o_deduplicationSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_deduplicationSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettings)o_deduplicationSettings;
			DeduplicationSettings o_deduplicationSetObj = o_tmp.copy(new DeduplicationSettings());
			return o_deduplicationSetObj;
		}
		return null;
	}

	/**
	 * Retrieve a RetentionPolicySettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a RetentionPolicySettings object
	 */
	private static RetentionPolicySettings getRetentionPolicySettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList";
		IKey o_retentionPolicySettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_retentionPolicySettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings)o_retentionPolicySettings;
			RetentionPolicySettings o_retentionPolicySetObj = o_tmp.copy(new RetentionPolicySettings());
			return o_retentionPolicySetObj;
		}
		return null;
	}

	/**
	 * Retrieve pre- and post-commands from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a command settings object which store pre- and post-commands
	 */
	private static CommandSettings getCommandSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList";
		IKey o_commandSettings = getPolicyValue(policyList, s_className, setType, setVersion);

		return o_commandSettings instanceof CommandSettings
			? (CommandSettings)o_commandSettings
			: null;
	}

	/**
	 * Retrieve a ReminderSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a ReminderSettings object
	 */
	private static ReminderSettings getReminderSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList";
		IKey o_reminderSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_reminderSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings)o_reminderSettings;
			ReminderSettings o_reminderSetObj = (ReminderSettings)o_tmp.copy(new ReminderSettings());
			// Each reminder gets this host's name only when the policy is read-only and that
			// reminder is enabled. The two reminders are checked independently.
			if (o_tmp.isReadOnly() && o_tmp.isLogoutBackupReminderEnabled()) {
				// Apply computer name if read only and enabled
				o_reminderSetObj.setLogoutBackupReminderComputerName(SystemInfo.getLocalhostName());
			}
			if (o_tmp.isReadOnly() && o_tmp.isOfflineBackupEnabled()) {
				// Apply computer name if read only and enabled
				o_reminderSetObj.setOfflineBackupReminderComputerName(SystemInfo.getLocalhostName());
			}
			return o_reminderSetObj;
		}
		return null;
	}

	/**
	 * Retrieve a BandwidthControlSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a BandwidthControlSettings object
	 */
	private static BandwidthControlSettings getBandwidthControlSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList";
		IKey o_bandwidthControlSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_bandwidthControlSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings)o_bandwidthControlSettings;
			return (BandwidthControlSettings)o_tmp.copy(new BandwidthControlSettings());
		}
		return null;
	}

	/**
	 * Retrieve an EncryptionSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return an EncryptionSettings object
	 */
	private static EncryptionSettings getEncryptionSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList";
		IKey o_encryptionSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_encryptionSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings)o_encryptionSettings;
			EncryptionSettings o_encryptionSetObj = (EncryptionSettings)o_tmp.copy(new EncryptionSettings());
			// The policy copy stores its key under the "key" value; it is moved to the plain-text
			// key field, and the "key" entry is then removed so the returned settings hold the key
			// only once.
			o_encryptionSetObj.setPlainTextKey(o_encryptionSetObj.getKey());
			o_encryptionSetObj.removeValue("key");
			return o_encryptionSetObj;
		}
		return null;
	}

	/**
	 * Retrieve a TemporaryDirectorySettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return an TemporaryDirectorySettings object
	 */
	private static TemporaryDirectorySettings getTemporaryDirectorySettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList";
		IKey o_temporaryDirectorySettings = getPolicyValue(policyList, s_className, setType, setVersion);

		return o_temporaryDirectorySettings instanceof TemporaryDirectorySettings
			? (TemporaryDirectorySettings)o_temporaryDirectorySettings
			: null;
	}

	/**
	 * Retrieve an FollowLinkSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return an FollowLinkSettings object
	 */
	private static FollowLinkSettings getFollowLinkSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList";
		IKey o_followLinkSettings = getPolicyValue(policyList, s_className, setType, setVersion);

		return o_followLinkSettings instanceof FollowLinkSettings
			? (FollowLinkSettings)o_followLinkSettings
			: null;
	}

	/**
	 * Retrieve a VolumeShadowCopySettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return an VolumeShadowCopySettings object
	 */
	private static VolumeShadowCopySettings getVolumeShadowCopySettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList";
		IKey o_volumeShadowCopySettings = getPolicyValue(policyList, s_className, setType, setVersion);

		return o_volumeShadowCopySettings instanceof VolumeShadowCopySettings
			? (VolumeShadowCopySettings)o_volumeShadowCopySettings
			: null;
	}

	/**
	 * Retrieve a FilePermissionsSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return an FilePermissionsSettings object
	 */
	private static FilePermissionsSettings getFilePermissionsSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList";
		IKey o_volumeShadowCopySettings = getPolicyValue(policyList, s_className, setType, setVersion);

		return o_volumeShadowCopySettings instanceof FilePermissionsSettings
			? (FilePermissionsSettings)o_volumeShadowCopySettings
			: null;
	}

	/**
	 * Retrieve an ArchivedLogDeletionSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return a ArchivedLogDeletionSettings object
	 */
	private static ArchivedLogDeletionSettings getArchivedLogDeletionSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList";
		IKey o_archivedLogDeletionSettings = getPolicyValue(policyList, s_className, setType, setVersion);

		return o_archivedLogDeletionSettings instanceof ArchivedLogDeletionSettings
			? (ArchivedLogDeletionSettings)o_archivedLogDeletionSettings
			: null;
	}

	/**
	 * Retrieve an CompressionsSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return an CompressionsSettings object
	 */
	private static CompressionsSettings getCompressionsSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList";
		IKey o_compressionsSettings = getPolicyValue(policyList, s_className, setType, setVersion);

		return o_compressionsSettings instanceof CompressionsSettings
			? (CompressionsSettings)o_compressionsSettings
			: null;
	}

	/**
	 * Retrieve an RecycleBinSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return an RecycleBinSettings object
	 */
	private static RecycleBinSettings getRecycleBinSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettingsList";
		IKey o_recycleBinSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_recycleBinSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettings)o_recycleBinSettings;
			RecycleBinSettings o_recycleBinSetObj = o_tmp.copy(new RecycleBinSettings());

			return o_recycleBinSetObj;
		}
		return null;
	}

	/**
	 * Retrieve an RestoreDrillSettings object from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return an RestoreDrillSettings object
	 */
	private static RestoreDrillSettings getRestoreDrillSettings(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettingsList";
		IKey o_restoreDrillSettings = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_restoreDrillSettings instanceof com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettings)
		{
			com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettings o_tmp = (com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettings)o_restoreDrillSettings;
			RestoreDrillSettings o_recycleBinSetObj = o_tmp.copy(new RestoreDrillSettings());

			return o_recycleBinSetObj;
		}
		return null;
	}

	/**
	 * Retrieve the file viewer enabled setting from the given policy list object,
	 * according to the given backup set type and version
	 *
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @param setVersion  version of backup set, which should be IConstants.Version.ALL.getName()
	 * @return true if the file viewer is enabled
	 */
	private static boolean isFileViewerEnabled(PolicyList policyList, String setType, String setVersion)
	{
		String s_className = "com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList";
		IKey o_fileViewerEnabledSetting = getPolicyValue(policyList, s_className, setType, setVersion);
		if (o_fileViewerEnabledSetting instanceof FileViewerSettings)
		{
			FileViewerSettings o_tmp = (FileViewerSettings)o_fileViewerEnabledSetting;
			return o_tmp.isEnable();
		}
		return false;
	}

	/**
	 * Retrieve a BackupSet object according to the given backup set type
	 *
	 * @param projectInfo  project information
	 * @param policyList  policy list object to be used
	 * @param setType  type of backup set
	 * @return a BackupSet object
	 */
	public static BackupSet createBackupSet(ProjectInfo projectInfo, PolicyList policyList, String setType)
	{
		// Builds one set from policy values. Each setting is looked up for all versions
		// (Version.ALL). Settings that are missing are mostly stored as null or left unchanged.
		BackupSet o_bkSet = new BackupSet(projectInfo);
		o_bkSet.setType(setType);
		String s_setVersion = IConstant$Version.ALL.getName();

		// Apply the backup set name from policy list, then the application settings
		String s_bkSetName = getBackupSetName(policyList, setType, s_setVersion);
		if (s_bkSetName != null && !"".equals(s_bkSetName)) {
			o_bkSet.setName(s_bkSetName);
		}
		AbstractApplicationSettings o_appSettings = getApplicationSettings(policyList, setType, s_setVersion);
		o_bkSet.setApplicationSettings(o_appSettings);

		// Retrieve LAN user settings from policy list
		WinUserAuthSettings o_winUserAuthSettings = getWinUserAuthSettings(policyList, setType, s_setVersion);
		if (o_winUserAuthSettings != null) {
			o_bkSet.setLanDomain(o_winUserAuthSettings.getDomain());
			o_bkSet.setLanUsername(o_winUserAuthSettings.getUsername());
			o_bkSet.setLanPassword(o_winUserAuthSettings.getPassword());
		}
		// Log in as Windows user is turned on only for SQL Server sets, whatever the policy auth
		// settings say.
		o_bkSet.setLoginAsWinUserEnabled("Microsoft SQL Server".equals(setType));

		// Retrieve file selection list from policy list
		AdvancedSettings o_fileSettings = getAdvancedSettings(policyList, setType, s_setVersion);
		if (o_fileSettings != null) {
			o_bkSet.setSelectedSourceKeyList(o_fileSettings.getSelectedSourceKeyList());
			o_bkSet.setDeselectedSourceKeyList(o_fileSettings.getDeselectedSourceKeyList());
		}

		// Retrieve schedule settings from policy list
		String backupMode = "Microsoft SQL Server".equals(setType) ? o_bkSet.getMSSQLBackupMode() : null;
		ScheduleSettings o_scheduleSettings = getScheduleSettings(policyList, setType, s_setVersion, backupMode);
		// Running on this computer means a schedule exists and its computer name is not "". A null
		// computer name also counts as true here.
		o_bkSet.setRunScheduleOnThisComputer(o_scheduleSettings != null && !"".equals(o_scheduleSettings.getComputerName()));
		o_bkSet.setScheduleSettings(o_scheduleSettings);

		// Retrieve destination settings from policy list
		DestinationSettings o_destinationSettings = getDestinationSettings(policyList, setType, s_setVersion);
		o_bkSet.setDestinationSettings(o_destinationSettings);

		// Retrieve encryption settings from policy list
		EncryptionSettings o_encryptionSettings = getEncryptionSettings(policyList, setType, s_setVersion);
		// The key type always comes from the set's default, overriding any key type in the policy
		// value.
		String s_defaultKeyType = o_bkSet.getDefaultEncryptionKeyType();
		if (o_encryptionSettings == null) {
			o_encryptionSettings = EncryptionSettings.getInstance(s_defaultKeyType);
		} else {
			o_encryptionSettings.setKeyType(s_defaultKeyType);
		}
		o_bkSet.setEncryptionSettings(o_encryptionSettings);

		// Retrieve CDP settings from policy list
		AbstractCDPSettings o_cdpSettings = getCdpSettings(policyList, setType, s_setVersion, backupMode);
		// getCdpSettings never returns null, so this depends only on the computer name not being
		// "".
		o_bkSet.setRunCdpOnThisComputer(o_cdpSettings != null && !"".equals(o_cdpSettings.getComputerName()));
		o_bkSet.setCdpSettings(o_cdpSettings);

		// Retrieve deduplication settings from policy list
		DeduplicationSettings o_dedupSettings = getDeduplicationSettings(policyList, setType, s_setVersion);
		o_bkSet.setDeduplicationSettings(o_dedupSettings);

		// Retrieve retention policy settings from policy list
		RetentionPolicySettings o_retentionPolicySettings = getRetentionPolicySettings(policyList, setType, s_setVersion);
		o_bkSet.setRetentionPolicySettings(o_retentionPolicySettings);

		// Retrieve filter settings from policy list
		FilterSettings o_filterSettings = getFilterSettings(policyList, setType, s_setVersion);
		o_bkSet.setFilterSettings(o_filterSettings);

		// Retrieve pre- and post-commands from policy list
		CommandSettings o_commandSettings = getCommandSettings(policyList, setType, s_setVersion);
		if (o_commandSettings != null) {
			o_bkSet.setPreCommandList(o_commandSettings.getPreCommandList());
			o_bkSet.setPostCommandList(o_commandSettings.getPostCommandList());
		}

		//  Retrieve reminder settings from policy list if available
		ReminderSettings o_reminderSettings = getReminderSettings(policyList, setType, s_setVersion);
		// Each reminder flag is true when the settings exist and that reminder's computer name is
		// not "".
		o_bkSet.setShowLogoutBackupReminderOnThisComputer(o_reminderSettings != null && !"".equals(o_reminderSettings.getLogoutBackupReminderComputerName()));
		o_bkSet.setShowOfflineBackupReminderOnThisComputer(o_reminderSettings != null && !"".equals(o_reminderSettings.getOfflineBackupReminderComputerName()));
		o_bkSet.setReminderSettings(o_reminderSettings);

		// Retrieve the bandwidth control settings from policy list
		BandwidthControlSettings o_bandwidthControlSettings = getBandwidthControlSettings(policyList, setType, s_setVersion);
		o_bkSet.setBandwidthControlSettings(o_bandwidthControlSettings);

		// Retrieve the temporary directory for data staging
		TemporaryDirectorySettings o_tempDirectorySettings = getTemporaryDirectorySettings(policyList, setType, s_setVersion);
		// Without a temp directory policy, the working dir is the project temp directory, and the
		// delete-temp-file flag is left unchanged.
		if (o_tempDirectorySettings == null) {
			o_bkSet.setWorkingDir(projectInfo.getTempDir().getAbsolutePath());
		} else {
			o_bkSet.setWorkingDir(o_tempDirectorySettings.getPath());
			o_bkSet.setDeleteTempFile(o_tempDirectorySettings.isRemoveFiles());
		}

		// Retrieve the backup symbolic linked file/folder settings from policy list
		FollowLinkSettings o_linkSettings = getFollowLinkSettings(policyList, setType, s_setVersion);
		if (o_linkSettings != null) {
			o_bkSet.setFollowLink(o_linkSettings.isEnable());
			o_bkSet.setFollowLinkReadOnly(o_linkSettings.isReadOnly());
		}

		// Retrieve Create Shadow Copy for locked backup file option value from policy list
		VolumeShadowCopySettings o_volumeShadowCopySettings = getVolumeShadowCopySettings(policyList, setType, s_setVersion);
		if (o_volumeShadowCopySettings != null) {
			o_bkSet.setShadowCopyEnabled(o_volumeShadowCopySettings.isEnable());
			o_bkSet.setShadowCopyEnabledReadOnly(o_volumeShadowCopySettings.isReadOnly());
		}

		// Retrieve upload permission setting from policy list
		FilePermissionsSettings o_uploadFilePermissionsSettings = getFilePermissionsSettings(policyList, setType, s_setVersion);
		if (o_uploadFilePermissionsSettings != null) {
			o_bkSet.setUploadPermission(o_uploadFilePermissionsSettings.isEnable());
			o_bkSet.setUploadPermissionReadOnly(o_uploadFilePermissionsSettings.isReadOnly());
		}

		// Retrieve Delete Archived Log (after days) option value from policy list
		ArchivedLogDeletionSettings o_archivedLogDeletionSettings = getArchivedLogDeletionSettings(policyList, setType, s_setVersion);
		if (o_archivedLogDeletionSettings != null) {
			o_bkSet.setLogRetentionDays(o_archivedLogDeletionSettings.getDays());
			o_bkSet.setLogRetentionDaysReadOnly(o_archivedLogDeletionSettings.isReadOnly());
		}

		// Retrieve compression type setting from policy list
		CompressionsSettings o_compressionsSettings = getCompressionsSettings(policyList, setType, s_setVersion);
		if (o_compressionsSettings != null) {
			o_bkSet.setCompressType(o_compressionsSettings.getType());
			o_bkSet.setCompressTypeReadOnly(o_compressionsSettings.isReadOnly());
		}

		// Retrieve recycle bin settings from policy list
		RecycleBinSettings o_recycleBinSettings = getRecycleBinSettings(policyList, setType, s_setVersion);
		o_bkSet.setRecycleBinSettings(o_recycleBinSettings);

		// Retrieve restore drill settings from policy list
		RestoreDrillSettings o_restoreDrillSettings = getRestoreDrillSettings(policyList, setType, s_setVersion);
		o_bkSet.setRestoreDrillSettings(o_restoreDrillSettings);

		// Retrieve file viewer enabled setting from policy list
		boolean b_fileViewerEnabledSetting = isFileViewerEnabled(policyList, setType, s_setVersion);
		o_bkSet.setFileViewerEnabled(b_fileViewerEnabledSetting);

		return o_bkSet;
	}

}
