/*
 * Builds typed lists of policy settings by querying a PolicyList under combinations of match
 * criteria, and finds the effective entry in a list that has been built. Each public
 * get...SettingsList method passes its settings class, its list class and a key array to
 * loadSettingsList. The length of that array decides how modules, versions, operating systems,
 * backup modes or destinations are enumerated. Each combination goes through getEffectiveKey, and
 * addSettings clones each matching key into the list with an ID that generateUniqueId makes unique
 * within that list. The find... methods later search such a list with criteria built the same way,
 * but with the key array shifted down by one place because no policy key is needed. Both kinds of
 * lookup always add an enabled criterion and a type criterion, which is PREEMPTED or DEFAULT
 * according to isPreempt.
 */
package com.ixdaria.cbs.core.pol;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.microsoft.MssqlConstants;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ScheduleFactory;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Policy settings loader
 */
public class PolicySettingsLoader
{
	// Bumps a timestamp until the ID is not used by any entry of the list
	private static synchronized String generateUniqueId(
		AbstractSettingsList<? extends AbstractSettings> list, AppliedValueSettings value)
	{
		// The caller's existing ID is kept when it is non-empty and not yet used in the list.
		// Time-based candidates are produced only otherwise.
		String id = value.getID();
		// The update step runs only after a failed check, so the first replacement is the clock
		// plus one millisecond. With the clock at 5000 and "5001" and "5002" already in the list,
		// a taken ID leads to tries of 5001 and 5002, and "5003" is returned. Calls are serialized
		// on the class, but the list itself is not locked.
		for (long timeInMillis = System.currentTimeMillis();
			containsId(list.getList(), id); id = Long.toString((timeInMillis += 1)))
			;
		return id;
	}

	// A null or empty ID counts as already taken
	private static boolean containsId(List<? extends AbstractSettings> list, String id)
	{
		if (id == null || "".equals(id))
		{
			return true;
		}
		// One matching entry is enough. The scan is linear in the list size and is repeated for
		// each candidate ID that generateUniqueId tries.
		for (AbstractSettings setting : list)
		{
			if (id.equals(setting.getAppliedValueSettings().getID()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds one list of type priListClass by running getEffectiveKey over every combination that
	 * the length of priKeyArray selects, and keeps only keys that are instances of priClass.
	 * priKeyArray[0] is always the policy key. In the longer forms the later entries mostly act as
	 * switches (null or not), while the loops take modules, versions and OS values from the
	 * IConstant enumerations. Returns null on bad arguments or if the list cannot be constructed,
	 * and otherwise an instance of priListClass.
	 */
	private static <S extends AbstractSettings> AbstractSettingsList<S> loadSettingsList(
		Class<S> priClass, @SuppressWarnings("rawtypes") Class<? extends AbstractSettingsList> priListClass,
		PolicyList policies, boolean isPreempt, String... priKeyArray)
	{
		// Most getters test the result with instanceof, so this null becomes an empty list in
		// them.
		if (policies == null || priKeyArray == null || priKeyArray.length <= 0 || priClass == null
			|| priListClass == null)
		{
			return null;
		}

		AbstractSettingsList<S> oriList;
		try
		{
			// Reflection needs an accessible no-argument constructor on priListClass. Any failure
			// is printed and reported as null rather than thrown.
			oriList = priListClass.getDeclaredConstructor().newInstance();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		// Lengths outside 1 to 6, or a required trailing entry that is null, match no branch and
		// leave the list empty and disabled. getTemporaryDirectorySettingsList, for example,
		// passes four entries with a null third entry, which lands in the four-entry branch
		// without version expansion.
		if (priKeyArray.length == 1)
		{ // by key, module
			// One-entry form: every module except ALL is queried with only a module criterion. A
			// policy value that matches several modules is therefore added once per module, and
			// each copy is tagged with its own module.
			for (IConstant$Module module : IConstant$Module.values())
			{
				if (module != IConstant$Module.ALL)
				{
					IKey defatlt = getEffectiveKey(policies, isPreempt, priKeyArray[0],
						module.getName());
					addSettings(oriList, defatlt, priClass, module.getName());
				}
			}

		}
		else if (priKeyArray.length == 2 && priKeyArray[1] != null)
		{ // by key, module
			// Two-entry form: a single lookup for the module named in priKeyArray[1], which also
			// becomes the module tag of the stored copy.
			IKey defatlt = getEffectiveKey(policies, isPreempt, priKeyArray);
			addSettings(oriList, defatlt, priClass, priKeyArray[1]);
		}
		else if (priKeyArray.length == 3 && priKeyArray[2] != null) 
		{ // by key, module, version
			// Three-entry form: a module without versions gets one module-only lookup, and any
			// other module gets one lookup per version value. Every copy is tagged only with the
			// module name, so several versions of one module can yield several entries with the
			// same tag.
			for (IConstant$Module module : IConstant$Module.values())
			{
				if (module != IConstant$Module.ALL)
				{
					LocationOption[] versionList = module.getVersionList();
					// A module counts as unversioned when its version list is either null or
					// empty.
					if (versionList == null || versionList.length == 0)
					{
						IKey defatlt = getEffectiveKey(policies, isPreempt, priKeyArray[0],
							module.getName());
						addSettings(oriList, defatlt, priClass, module.getName());
					}
					else
					{
						for (LocationOption proVersion : versionList)
						{
							IKey defatlt = getEffectiveKey(policies, isPreempt, priKeyArray[0],
								module.getName(), proVersion.getValue());
							addSettings(oriList, defatlt, priClass, module.getName());
						}
					}
				}
			}
		}
		else if (priKeyArray.length == 4 && priKeyArray[3] != null)
		{ // by key, module, version, os
			// A non-null third entry turns on version expansion. getAdvancedSettingsList passes
			// "version" here, while getTemporaryDirectorySettingsList passes null.
			boolean isMulti = (priKeyArray[2] != null) ? true : false;

			// Four-entry form: walks each OS value and only the modules that OS lists. A module
			// listed under two OS values is looked up under each OS name and can produce two
			// entries.
			for (IConstant$OS os : IConstant$OS.values())
			{
				ArrayList<IConstant$Module> myModuleList = os.getModuleList();

				if (myModuleList == null || myModuleList.isEmpty())
				{
					continue;
				}

				for (IConstant$Module module : myModuleList)
				{
					if (module == IConstant$Module.ALL)
					{
						continue;
					}

					// With expansion off, the version is passed as null, and getEffectiveKey then
					// leaves out the version criterion completely.
					LocationOption[] versionList = (isMulti) ? module.getVersionList() : null;
					if (versionList == null || versionList.length == 0)
					{
						IKey defatlt = getEffectiveKey(policies, isPreempt, priKeyArray[0],
							module.getName(), null, os.getName());
						addSettings(oriList, defatlt, priClass, module.getName());
					}
					else
					{
						for (LocationOption proVersion : versionList)
						{
							IKey defatlt = getEffectiveKey(policies, isPreempt, priKeyArray[0],
								module.getName(), proVersion.getValue(), os.getName());
							addSettings(oriList, defatlt, priClass, module.getName());
						}
					}
				}
			}
		}
		else if (priKeyArray.length == 5 && priKeyArray[4] != null)
		{// by key, module, version, os, backup mode
			// Five-entry form: a non-null fourth entry limits the walk to IConstant$OS.ALL, and
			// only a null one expands it to every OS value. The getters in this class pass the ALL
			// name, so they query under ALL only.
			IConstant$OS[] osArray = { IConstant$OS.ALL };

			if (priKeyArray[3] == null)
			{// All OS
				osArray = IConstant$OS.values();
			}

			for (IConstant$OS os : osArray)
			{
				for (IConstant$Module module : IConstant$Module.values())
				{
					if (module != IConstant$Module.ALL)
					{
						LocationOption[] versionList = module.getVersionList();
						
						// The MSSQL module is expanded by MssqlConstants.backupTypes instead of by
						// version. Each type value goes into the backup-mode position, with no
						// version criterion. Other modules fall back to per-version or module-only
						// lookups, as in the four-entry form.
						if (IConstant$Module.MSSQL.equals(module))
						{
							for (LocationOption type : MssqlConstants.backupTypes)
							{
								IKey defatlt = getEffectiveKey(policies, isPreempt, priKeyArray[0],
									module.getName(), null, os.getName(), type.getValue());
								addSettings(oriList, defatlt, priClass, module.getName());
							}
						}
						else if (versionList == null || versionList.length == 0)
						{
							IKey defatlt = getEffectiveKey(policies, isPreempt, priKeyArray[0],
								module.getName(), null, os.getName());
							addSettings(oriList, defatlt, priClass, module.getName());
						}
						else
						{
							for (LocationOption proVersion : versionList)
							{
								IKey defatlt = getEffectiveKey(policies, isPreempt, priKeyArray[0],
									module.getName(), proVersion.getValue(), os.getName());
								addSettings(oriList, defatlt, priClass, module.getName());
							}
						}
					}
				}
			}
		}
		else if(priKeyArray.length == 6 && priKeyArray[0] != null && priKeyArray[5] != null)
		{// by key, module, version, os, backup mode, destination
			// Six-entry form: the first lookup is the fixed OBS destination. The nulls in between
			// drop the module, version and backup-mode criteria, but the OS criterion still
			// defaults to ALL. Each entry is tagged with the ALL module.
			IKey ide = getEffectiveKey(policies, isPreempt, priKeyArray[0], null, null, null, null, IConstant$Cloud.OBS.name());
			addSettings(oriList, ide, priClass, IConstant$Module.ALL.getName());
			
			// Destinations are read from the CbsConfig singleton when the list is built, so the
			// result follows the destinations configured at that moment.
			for (EditDestinationBean dest : CbsConfig.getInstance().getDestinationsCol())
			{
				IConstant$Cloud cloud = IConstant$Cloud.parse(dest.getDestination());

				// A destination whose type does not parse to a known IConstant$Cloud is skipped,
				// the same way as one without immutability support.
				if(cloud == null || !cloud.isImmutabilitySupported())
				{
					continue;
				}
				
				// Configured destinations are matched by their ID, whereas the first lookup used
				// the OBS cloud name.
				IKey de = getEffectiveKey(policies, isPreempt, priKeyArray[0], null, null, null, null, dest.getID());
				addSettings(oriList, de, priClass, IConstant$Module.ALL.getName());
			}
		}
		

		// The enable flag is derived, not configured. An empty result is marked disabled, and
		// findEffectiveSettings returns null for any disabled list.
		oriList.setEnable(!oriList.getList().isEmpty());
		return oriList;
	}

	private static <S extends AbstractSettings> void addSettings(AbstractSettingsList<S> toList,
		IKey key, Class<S> priClass, String module)
	{
		// Covers both a null key (no policy matched) and a key of another settings class, so such
		// lookups add nothing.
		if (!priClass.isInstance(key))
		{
			return;
		}

		// The ID and module changes below are made on the object returned by key.clone(), not on
		// the key from getEffectiveKey. The same key found for several modules therefore yields
		// separate entries.
		S s = priClass.cast(key.clone());
		AppliedValueSettings value = s.getAppliedValueSettings();

		// Must run before the add below. Otherwise the entry would find its own ID in the list and
		// would always be renumbered.
		value.setID(generateUniqueId(toList, value));

		// Replaces whatever module list the policy value had with a single enabled entry for the
		// module this lookup was made for.
		List<ModuleSettings> moduleList = new ArrayList<ModuleSettings>();
		moduleList.add(new ModuleSettings(module, true));
		value.setAppliedModuleSettingsList(moduleList);

		// Once added, the entry's ID is seen by the next generateUniqueId call on this list.
		toList.add(s);
	}

	public static FilterSettingsList getFilterSettingsList(PolicyList policies, boolean isPreempt)
	{
		// Passing the FILE module name as the second entry selects the two-entry form, which is a
		// single lookup tagged FILE instead of one per module.
		AbstractSettingsList<FilterSettings> sl = loadSettingsList(FilterSettings.class,
			FilterSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList",
			IConstant$Module.FILE.getName());
		// loadSettingsList returns either null or an instance of the list class it was given. This
		// falls back to an empty list only when it returned null.
		return (sl instanceof FilterSettingsList) ? (FilterSettingsList) sl
			: new FilterSettingsList();
	}

	public static AdvancedSettingsList getAdvancedSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		// Unlike most getters here, a null PolicyList gives null rather than an empty list, so
		// callers must handle null.
		if (policies == null)
		{
			return null;
		}

		// Four-entry form with version expansion: each OS, each module that OS lists, and each
		// version of that module.
		AbstractSettingsList<AdvancedSettings> sl = loadSettingsList(AdvancedSettings.class,
			AdvancedSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList", // priKey[0]
			IConstant$Module.ALL.getName(), // priKey[1]
			"version", // priKey[2]
			IConstant$OS.ALL.getName() // priKey[3]
		);

		return (sl instanceof AdvancedSettingsList) ? (AdvancedSettingsList) sl
			: new AdvancedSettingsList();
	}

	public static ScheduleSettingsList getScheduleSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		// Five-entry form: queries under IConstant$OS.ALL only. MSSQL is split by backup type and
		// other modules are split by version.
		AbstractSettingsList<ScheduleSettings> sl = loadSettingsList(ScheduleSettings.class,
			ScheduleSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList", // priKey[0]
			IConstant$Module.ALL.getName(), // priKey[1]
			"version", // priKey[2]
			IConstant$OS.ALL.getName(), // priKey[3]
			"backup-mode" // priKey[4]
		);

		return (sl instanceof ScheduleSettingsList) ? (ScheduleSettingsList)sl
			: new ScheduleSettingsList();
	}

	public static CdpSettingsList getCdpSettingsList(PolicyList policies, boolean isPreempt)
	{
		AbstractSettingsList<CdpSettings> sl = loadSettingsList(CdpSettings.class,
			CdpSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList", // priKey[0]
			IConstant$Module.ALL.getName(), // priKey[1]
			"version", // priKey[2]
			IConstant$OS.ALL.getName(), // priKey[3]
			"backup-mode" // priKey[4]
		);

		return (sl instanceof CdpSettingsList) ? (CdpSettingsList)sl : new CdpSettingsList();
	}

	public static DestinationSettingsList getDestinationSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		// One-entry form, so every module except ALL is tried.
		AbstractSettingsList<DestinationSettings> sl = loadSettingsList(DestinationSettings.class,
			DestinationSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList");

		return (sl instanceof DestinationSettingsList) ? (DestinationSettingsList)sl : new DestinationSettingsList();
	}
	
	public static ImmutableSettingsList getImmutableSettingsList(PolicyList policies, boolean isPreempt)
	{
		// Six-entry form: one entry for the OBS destination and one for each configured
		// destination that supports immutability, all tagged with the ALL module.
		AbstractSettingsList<ImmutableSettings> sl = loadSettingsList(ImmutableSettings.class,
				ImmutableSettingsList.class, policies, isPreempt,
				"com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettingsList", IConstant$Module.ALL.getName(), // priKey[1]
				"version", // priKey[2]
				IConstant$OS.ALL.getName(), // priKey[3]
				"backup-mode", // priKey[4]
				"destination" // priKey[5]
		);

		return (sl instanceof ImmutableSettingsList) ? (ImmutableSettingsList)sl : new ImmutableSettingsList();
	}
	

	public static InFileDeltaSettingsList getInFileDeltaSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<InFileDeltaSettings> sl = loadSettingsList(InFileDeltaSettings.class,
			InFileDeltaSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList");

		return (sl instanceof InFileDeltaSettingsList) ? (InFileDeltaSettingsList)sl : new InFileDeltaSettingsList();
	}

	public static DeduplicationSettingsList getDeduplicationSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<DeduplicationSettings> sl = loadSettingsList(
			DeduplicationSettings.class, DeduplicationSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList");

		return (sl instanceof DeduplicationSettingsList) ? (DeduplicationSettingsList)sl : new DeduplicationSettingsList();
	}
	

	public static RetentionPolicySettingsList getRetentionPolicySettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<RetentionPolicySettings> sl = loadSettingsList(
			RetentionPolicySettings.class, RetentionPolicySettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList");

		return (sl instanceof RetentionPolicySettingsList) ? (RetentionPolicySettingsList)sl
			: new RetentionPolicySettingsList();
	}

	public static CommandSettingsList getCommandSettingsList(PolicyList policies, boolean isPreempt)
	{
		AbstractSettingsList<CommandSettings> sl = loadSettingsList(CommandSettings.class,
			CommandSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList");

		return (sl instanceof CommandSettingsList) ? (CommandSettingsList)sl : new CommandSettingsList();
	}

	public static ReminderSettingsList getReminderSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<ReminderSettings> sl = loadSettingsList(ReminderSettings.class,
			ReminderSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList");

		return (sl instanceof ReminderSettingsList) ? (ReminderSettingsList)sl : new ReminderSettingsList();
	}

	public static SourceShortcutSettingsList getSourceShortcutSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<SourceShortcutSettings> sl = loadSettingsList(
			SourceShortcutSettings.class, SourceShortcutSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList");

		return (sl instanceof SourceShortcutSettingsList) ? (SourceShortcutSettingsList)sl
			: new SourceShortcutSettingsList();
	}
	
	public static BandwidthControlSettingsList getBandwidthControlSettingsList(PolicyList policies, boolean isPreempt)
	{
		AbstractSettingsList<BandwidthControlSettings> sl = loadSettingsList(
			BandwidthControlSettings.class, BandwidthControlSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList");

		return (sl instanceof BandwidthControlSettingsList) ? (BandwidthControlSettingsList)sl
			: new BandwidthControlSettingsList();
	}

	public static AllowedIPSettingsList getAllowedIPSettingsList(PolicyList policies, boolean isPreempt)
	{
		AbstractSettingsList<AllowedIPSettings> sl = loadSettingsList(AllowedIPSettings.class,
			AllowedIPSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList");

		return (sl instanceof AllowedIPSettingsList) ? (AllowedIPSettingsList)sl
			: new AllowedIPSettingsList();
	}

	public static FollowLinkSettingsList getFollowLinkSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<FollowLinkSettings> sl = loadSettingsList(FollowLinkSettings.class,
			FollowLinkSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList",
			IConstant$Module.FILE.getName());

		return (sl instanceof FollowLinkSettingsList) ? (FollowLinkSettingsList)sl
			: new FollowLinkSettingsList();
	}

	public static VolumeShadowCopySettingsList getVolumeShadowCopySettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<VolumeShadowCopySettings> sl = loadSettingsList(
			VolumeShadowCopySettings.class, VolumeShadowCopySettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList",
			IConstant$Module.FILE.getName());

		return (sl instanceof VolumeShadowCopySettingsList) ? (VolumeShadowCopySettingsList)sl
			: new VolumeShadowCopySettingsList();
	}
	

	public static NtfsVMSettingsList getNtfsVMSettingsList(PolicyList policies, boolean isPreempt)
	{
		AbstractSettingsList<NtfsVMSettings> sl = loadSettingsList(NtfsVMSettings.class,
			NtfsVMSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettingsList",
			IConstant$Module.PROXMOX_VE.getName());

		return (sl instanceof NtfsVMSettingsList) ? (NtfsVMSettingsList)sl : new NtfsVMSettingsList();
	}
	

	public static FilePermissionsSettingsList getFilePermissionsSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<FilePermissionsSettings> sl = loadSettingsList(
			FilePermissionsSettings.class, FilePermissionsSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList",
			IConstant$Module.FILE.getName());

		return (sl instanceof FilePermissionsSettingsList) ? (FilePermissionsSettingsList)sl
			: new FilePermissionsSettingsList();
	}

	public static CompressionsSettingsList getCompressionsSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<CompressionsSettings> sl = loadSettingsList(CompressionsSettings.class,
			CompressionsSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList");

		return (sl instanceof CompressionsSettingsList) ? (CompressionsSettingsList)sl
			: new CompressionsSettingsList();
	}
	
	public static RecycleBinSettingsList getRecycleBinSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<RecycleBinSettings> sl = loadSettingsList(RecycleBinSettings.class,
			RecycleBinSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettingsList");

		return (sl instanceof RecycleBinSettingsList) ? (RecycleBinSettingsList)sl
			: new RecycleBinSettingsList();
	}
	

	public static RestoreDrillSettingsList getRestoreDrillSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<RestoreDrillSettings> sl = loadSettingsList(RestoreDrillSettings.class,
			RestoreDrillSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettingsList");

		return (sl instanceof RestoreDrillSettingsList) ? (RestoreDrillSettingsList)sl
			: new RestoreDrillSettingsList();
	}
	

	public static FileViewerSettingsList getFileViewerSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<FileViewerSettings> sl = loadSettingsList(FileViewerSettings.class,
			FileViewerSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList");

		return (sl instanceof FileViewerSettingsList) ? (FileViewerSettingsList)sl
			: new FileViewerSettingsList();
	}

	public static ArchivedLogDeletionSettingsList getArchivedLogDeletionSettingsList(
		PolicyList policies, boolean isPreempt)
	{
		AbstractSettingsList<ArchivedLogDeletionSettings> sl = loadSettingsList(
			ArchivedLogDeletionSettings.class, ArchivedLogDeletionSettingsList.class, policies,
			isPreempt, "com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList",
			IConstant$Module.ORACLE_DB.getName());

		return (sl instanceof ArchivedLogDeletionSettingsList) ? (ArchivedLogDeletionSettingsList)sl
			: new ArchivedLogDeletionSettingsList();
	}

	public static LotusDominoSettingsList getLotusDominoSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<LotusDominoSettings> sl = loadSettingsList(LotusDominoSettings.class,
			LotusDominoSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList",
			IConstant$Module.DOMINO.getName());

		return (sl instanceof LotusDominoSettingsList) ? (LotusDominoSettingsList)sl
			: new LotusDominoSettingsList();
	}

	public static OpenDirectSettingsList getOpenDirectSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<OpenDirectSettings> sl = loadSettingsList(OpenDirectSettings.class,
			OpenDirectSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList", IConstant$Module.FILE.getName());

		return (sl instanceof OpenDirectSettingsList) ? (OpenDirectSettingsList)sl
			: new OpenDirectSettingsList();
	}

	public static GranularRestoreSettingsList getGranularRestoreSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		// Same null contract as getAdvancedSettingsList.
		if (policies == null)
		{
			return null;
		}

		GranularRestoreSettings granular;
		GranularRestoreSettingsList siList = new GranularRestoreSettingsList();
		boolean isEnable = false;

		// Builds the list directly rather than through loadSettingsList, and queries only MSVM and
		// VMWARE. Matching keys are added as returned, without cloning, new IDs or a rewritten
		// module list.
		for (IConstant$Module module : IConstant$Module.values())
		{
			if (module != IConstant$Module.ALL)
			{
				if (module != IConstant$Module.MSVM && module != IConstant$Module.VMWARE)
				{
					continue;
				}

				IKey defatlt = getEffectiveKey(policies, isPreempt,
					"com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList",
					module.getName());

				if (defatlt instanceof GranularRestoreSettings)
				{
					granular = (GranularRestoreSettings)defatlt;
					siList.add(granular);
					isEnable = true;
				}
			}
		}
		// The list is enabled exactly when at least one of the two modules had a matching value.
		siList.setEnable(isEnable);
		return siList;
	}

	public static TemporaryDirectorySettingsList getTemporaryDirectorySettingsList(
		PolicyList policies, boolean isPreempt)
	{
		// The null third entry turns version expansion off. Each OS and module pair is queried
		// once, with no version criterion.
		AbstractSettingsList<TemporaryDirectorySettings> sl = loadSettingsList(
			TemporaryDirectorySettings.class, TemporaryDirectorySettingsList.class, policies,
			isPreempt, "com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList",
			IConstant$Module.ALL.getName(), null,
			IConstant$OS.ALL.getName());

		return (sl instanceof TemporaryDirectorySettingsList) ? (TemporaryDirectorySettingsList)sl
			: new TemporaryDirectorySettingsList();
	}

	public static EncryptionSettingsList getEncryptionSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<EncryptionSettings> sl = loadSettingsList(EncryptionSettings.class,
			EncryptionSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList");

		return (sl instanceof EncryptionSettingsList) ? (EncryptionSettingsList)sl
			: new EncryptionSettingsList();
	}

	public static ShadowProtectSettingsList getShadowProtectSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<ShadowProtectSettings> sl = loadSettingsList(
			ShadowProtectSettings.class, ShadowProtectSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList",
			IConstant$Module.SHADOWPROTECT_BARE_METAL.getName());

		return (sl instanceof ShadowProtectSettingsList) ? (ShadowProtectSettingsList)sl
			: new ShadowProtectSettingsList();
	}

	public static OracleSettingsList getOracleSettingsList(PolicyList policies, boolean isPreempt)
	{
		AbstractSettingsList<OracleSettings> sl = loadSettingsList(OracleSettings.class,
			OracleSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList", IConstant$Module.ORACLE_DB.getName());

		// Only a null result from loadSettingsList reaches the default below. A list that was
		// built but matched no policy is returned empty and disabled.
		if (sl instanceof OracleSettingsList)
		{
			return (OracleSettingsList)sl;
		}

		// The fallback holds one value whose module settings come from
		// AdvertisementDefaults.createModuleSettingsByName for ORACLE_DB. It is built with the
		// name of ValueType.DEFAULT, and its ID is a fixed string rather than one from
		// generateUniqueId.
		LinkedList<OracleSettings> oracleList = new LinkedList<OracleSettings>();
		List<ModuleSettings> moduleSettingsList = AdvertisementDefaults
			.createModuleSettingsByName(new String[] { IConstant$Module.ORACLE_DB.getName() });
		oracleList
			.add(new OracleSettings(
				new AppliedValueSettings("1434946034506", "Default Oracle settings",
					moduleSettingsList, "", "", AbstractValueSettings.ValueType.DEFAULT.getName(),
					"", ""),
				"", "system", "", "localhost", "1521", "", ""));

		// The true flag makes the fallback list enabled, so findEffectiveSettings can return its
		// entry.
		return new OracleSettingsList(true, oracleList);
	}

	public static PostgreSQLSettingsList getPostgreSQLSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<PostgreSQLSettings> sl = loadSettingsList(PostgreSQLSettings.class,
			PostgreSQLSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettingsList", IConstant$Module.POSTGRESQL.getName());

		if (sl instanceof PostgreSQLSettingsList)
		{
			return (PostgreSQLSettingsList)sl;
		}

		// Same fallback pattern as getOracleSettingsList, for POSTGRESQL, again with a fixed ID.
		LinkedList<PostgreSQLSettings> postgreList = new LinkedList<PostgreSQLSettings>();
		List<ModuleSettings> moduleSettingsList = AdvertisementDefaults
			.createModuleSettingsByName(new String[] { IConstant$Module.POSTGRESQL.getName() });
		postgreList.add(new PostgreSQLSettings(
			new AppliedValueSettings("1434946037050", "Default PostgreSQL settings",
				moduleSettingsList, "", "", AbstractValueSettings.ValueType.DEFAULT.getName(), "",
				""),
			"", ScheduleFactory.POSTGRESQL_DEFAULT_VALUE /* host type: self-hosted */, "postgres", "postgres", "127.0.0.1",
			"5432", ScheduleFactory.POSTGRESQL_ALTERNATE_VALUE /* pg_dump path */));

		return new PostgreSQLSettingsList(true, postgreList);
	}

	public static TiberoSettingsList getTiberoSettingsList(PolicyList policies, boolean isPreempt)
	{
		AbstractSettingsList<TiberoSettings> sl = loadSettingsList(TiberoSettings.class,
			TiberoSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettingsList", IConstant$Module.TIBERO_DB.getName());

		if (sl instanceof TiberoSettingsList)
		{
			return (TiberoSettingsList)sl;
		}

		// Same fallback pattern for TIBERO_DB, reached only when loadSettingsList returned null.
		LinkedList<TiberoSettings> oracleList = new LinkedList<TiberoSettings>();
		List<ModuleSettings> moduleSettingsList = AdvertisementDefaults
			.createModuleSettingsByName(new String[] { IConstant$Module.TIBERO_DB.getName() });
		oracleList.add(
			new TiberoSettings(
				new AppliedValueSettings("1434946037000", "Default Tibero settings",
					moduleSettingsList, "", "", AbstractValueSettings.ValueType.DEFAULT.getName(),
					"", ""),
				"", "", "SYS", "", "127.0.0.1", "", "", ""));

		return new TiberoSettingsList(true, oracleList);
	}

	public static MySQLSettingsList getMySQLSettingsList(PolicyList policies, boolean isPreempt)
	{
		AbstractSettingsList<MySQLSettings> sl = loadSettingsList(MySQLSettings.class,
			MySQLSettingsList.class, policies, isPreempt, "com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList",
			IConstant$Module.MYSQL.getName());

		// Unlike getOracleSettingsList, a null result here gives an empty list rather than a
		// default entry.
		return (sl instanceof MySQLSettingsList) ? (MySQLSettingsList)sl : new MySQLSettingsList();
	}

	public static MariaDBSettingsList getMariaDBSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<MariaDBSettings> sl = loadSettingsList(MariaDBSettings.class,
			MariaDBSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettingsList", IConstant$Module.MARIADB.getName());

		return (sl instanceof MariaDBSettingsList) ? (MariaDBSettingsList)sl : new MariaDBSettingsList();
	}

	public static MSWindowsSystemStateSettingsList getMSWindowsSystemStateSettingsList(
		PolicyList policies, boolean isPreempt)
	{
		AbstractSettingsList<MSWindowsSystemStateSettings> sl = loadSettingsList(
			MSWindowsSystemStateSettings.class, MSWindowsSystemStateSettingsList.class, policies,
			isPreempt, "com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList",
			IConstant$Module.SYS_STATE.getName());

		return (sl instanceof MSWindowsSystemStateSettingsList) ? (MSWindowsSystemStateSettingsList)sl
			: new MSWindowsSystemStateSettingsList();
	}

	public static MSWindowsSystemSettingsList getMSWindowsSystemSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<MSWindowsSystemSettings> sl = loadSettingsList(
			MSWindowsSystemSettings.class, MSWindowsSystemSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList",
			IConstant$Module.MSWINSERVER2008_BARE_METAL.getName());

		return (sl instanceof MSWindowsSystemSettingsList) ? (MSWindowsSystemSettingsList)sl
			: new MSWindowsSystemSettingsList();
	}

	public static WinUserAuthSettingsList getWinUserAuthSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<WinUserAuthSettings> sl = loadSettingsList(WinUserAuthSettings.class,
			WinUserAuthSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList");

		return (sl instanceof WinUserAuthSettingsList) ? (WinUserAuthSettingsList)sl
			: new WinUserAuthSettingsList();
	}

	public static LotusNotesSettingsList getLotusNotesSettingsList(PolicyList policies,
		boolean isPreempt)
	{
		AbstractSettingsList<LotusNotesSettings> sl = loadSettingsList(LotusNotesSettings.class,
			LotusNotesSettingsList.class, policies, isPreempt,
			"com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList", IConstant$Module.NOTES.getName());

		return (sl instanceof LotusNotesSettingsList) ? (LotusNotesSettingsList)sl
			: new LotusNotesSettingsList();
	}

	public static NameSettingsList getNameSettingsList(PolicyList policies, boolean isPreempt)
	{
		AbstractSettingsList<NameSettings> sl = loadSettingsList(NameSettings.class,
			NameSettingsList.class, policies, isPreempt, "com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList");

		return (sl instanceof NameSettingsList) ? (NameSettingsList)sl : new NameSettingsList();
	}

	public static VMwareSettingsList getVMwareSettingsList(PolicyList policies, boolean isPreempt)
	{
		// Takes its versions from IConstants.VERSION_LIST rather than from a module's version
		// list. Each matching key is added as returned, without cloning or ID and module-list
		// rewriting.
		VMwareSettingsList siList = new VMwareSettingsList();
		boolean isEnable = false;

		VMwareSettings VMware;
		int index = 0;

		// index walks VERSION_HIDDEN in step with VERSION_LIST, so the two arrays must keep the
		// same length and order. It is incremented before the skip, which keeps the pairing right
		// after a hidden version.
		for (LocationOption proVersion : IConstants.VERSION_LIST)
		{
			if (IConstants.VERSION_HIDDEN[index++]) // VERSION_EXCLUDED: the per-version "left out of the console lists" flags
			{
				continue;
			}

			// A three-element key (policy key, VMWARE module, version) gives VERSION and MODULE
			// criteria and no OS criterion.
			IKey defatlt = getEffectiveKey(policies, isPreempt,
				"com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList",
				IConstant$Module.VMWARE.getName(), proVersion.getValue());

			// Keys of any other type, including null, are ignored. The list is enabled only if
			// some version matched.
			if (defatlt instanceof VMwareSettings)
			{
				VMware = (VMwareSettings)defatlt;
				siList.add(VMware);
				isEnable = true;
			}
		}

		siList.setEnable(isEnable);

		return siList;
	}

	/**
	 * Turns a positional key into match criteria and asks the PolicyList for the effective value
	 * under priKey[0]. Positions 1 to 5 are module, version, OS, backup mode and destination.
	 * Example: ("K", "FILE", null, null) gives OS=ALL and MODULE=FILE, followed by ENABLE=true and
	 * TYPE set to DEFAULT or PREEMPTED.
	 */
	private static IKey getEffectiveKey(PolicyList policies, boolean isPreempt, String... priKey)
	{
		// Returns null without querying when there is no policy key, and addSettings then adds
		// nothing for that lookup.
		if (priKey == null || priKey.length <= 0 || priKey[0] == null)
		{
			return null;
		}

		ArrayList<Policy$Criteria> temp = new ArrayList<Policy$Criteria>();

		// The cases have no break, so a longer array also adds every shorter position. A
		// one-element array skips the switch and gets only the enable and type criteria.
		switch (priKey.length)
		{ // by key, module, version, IConstant$OS, backup mode, destination
			case 6 :
				if (priKey[5] != null)
				{
					temp.add(new Policy$Criteria(AbstractValueSettings.CriteriaType.DEST.getName(),
						priKey[5]));
				}
			case 5 :
				if (priKey[4] != null)
				{
					temp.add(new Policy$Criteria(AbstractValueSettings.CriteriaType.BACKUP_MODE.getName(),
						priKey[4]));
				}
			case 4 :
				if (priKey[3] != null)
				{
					temp.add(new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(),
						priKey[3]));
				}
				else
				{
					// A null OS is not left out like the other positions but matched as ALL. Any
					// lookup with four or more entries therefore carries an OS criterion.
					temp.add(new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(),
						IConstant$OS.ALL.getName()));
				}
			case 3 :
				if (priKey[2] != null)
				{
					temp.add(new Policy$Criteria(AbstractValueSettings.CriteriaType.VERSION.getName(),
						priKey[2]));
				}
			case 2:
				if (priKey[1] != null)
				{
					temp.add(new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(),
						priKey[1]));
				}
		}

		// These two criteria are added to every lookup, so each query asks for an enabled value of
		// the type chosen by isPreempt.
		temp.add(new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE_TEXT));
		temp.add(new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), isPreempt
			? AbstractValueSettings.ValueType.PREEMPTED.getName() : AbstractValueSettings.ValueType.DEFAULT.getName()));

		// toArray fills the pre-sized array. The Policy$Criteria elements are passed as
		// IMatch.Criteria, the type that getEffective takes.
		IMatch.Criteria[] arrayEra = new IMatch.Criteria[temp.size()];
		arrayEra = temp.toArray(arrayEra);
		return policies.getEffective(priKey[0], arrayEra);
	}

	// The callers' name (User, EditBackupSet, EditSource) for findModuleSettings and
	// findEffectiveSettings.
	public static AbstractSettings findSettings(AbstractSettingsList<?> list, IConstant$Module module, boolean isPreempt)
	{
		return findModuleSettings(list, module, isPreempt);
	}

	public static AbstractSettings findSettings(AbstractSettingsList<?> list, boolean isPreempt, String... keyArray)
	{
		// The key array here starts at the module, one position lower than in getEffectiveKey.
		return findEffectiveSettings(list, isPreempt, keyArray);
	}

	public static AbstractSettings findModuleSettings(AbstractSettingsList<?> list,
		IConstant$Module module, boolean isPreempt)
	{
		// A null module gives null. Otherwise the lookup uses only the module criterion plus the
		// enable and type criteria, with no OS criterion because the array has one element.
		return (module == null) ? null
			: findEffectiveSettings(list, isPreempt, new String[] { module.getName() });
	}

	/**
	 * Searches a list that has already been built for its effective entry. keyArray positions 0 to
	 * 4 are module, version, OS, backup mode and destination, one place lower than in
	 * getEffectiveKey because the list is searched directly. Example: ("FILE", null, "os1") gives
	 * OS=os1 and MODULE=FILE, then ENABLE=true and TYPE.
	 */
	public static AbstractSettings findEffectiveSettings(AbstractSettingsList<?> list,
		boolean isPreempt, String... keyArray)
	{
		// A disabled list always gives null here, and loadSettingsList disables every list in
		// which it found nothing. A missing module at position 0 also gives null.
		if (list == null || !list.isEnable() || keyArray == null || keyArray.length <= 0
			|| keyArray[0] == null)
		{
			return null;
		}

		ArrayList<Policy$Criteria> temp = new ArrayList<Policy$Criteria>();

		switch (keyArray.length)
		{ // by module, version, IConstant$OS, backup mode, destination
			case 5 :
				if (keyArray[4] != null)
				{
					temp.add(new Policy$Criteria(AbstractValueSettings.CriteriaType.DEST.getName(),
						keyArray[4]));
				}
			case 4 :
				if (keyArray[3] != null)
				{
					temp.add(new Policy$Criteria(AbstractValueSettings.CriteriaType.BACKUP_MODE.getName(),
						keyArray[3]));
				}
			case 3 :

				// From three entries on, the OS criterion is always present and defaults to ALL,
				// the same rule that getEffectiveKey applies.
				temp.add(new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(),
					(keyArray[2] != null) ? keyArray[2] : IConstant$OS.ALL.getName()));

			case 2 :
				if (keyArray[1] != null)
				{
					temp.add(new Policy$Criteria(AbstractValueSettings.CriteriaType.VERSION.getName(),
						keyArray[1]));
				}
			case 1 :
				if (keyArray[0] != null)
				{
					temp.add(new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(),
						keyArray[0]));
				}
		}

		temp.add(new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE_TEXT));
		temp.add(new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), isPreempt
			? AbstractValueSettings.ValueType.PREEMPTED.getName() : AbstractValueSettings.ValueType.DEFAULT.getName()));

		IMatch.Criteria[] arrayEra = new IMatch.Criteria[temp.size()];
		arrayEra = temp.toArray(arrayEra);

		// The match is made by the list's own getEffectiveSettings over the entries built earlier,
		// not by the policy store.
		IKey settings = list.getEffectiveSettings(arrayEra);

		// A result that is not an AbstractSettings, or one without AppliedValueSettings, is
		// reported as no match.
		if (settings instanceof AbstractSettings)
		{
			AppliedValueSettings value = ((AbstractSettings)settings).getAppliedValueSettings();
			return (value != null) ? (AbstractSettings)settings : null;
		}
		else
		{
			return null;
		}
	}
}
