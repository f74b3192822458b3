package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.obs.ClientVersionException;
import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.obs.core.DataMigrationStageLog;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.InvalidOperationException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.MigrationFlags;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;

import java.io.File;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers that decide a backup set's data migration state from its index files on disk, its
 * stored migration flags and its client version.
 */
public class MigrationUtil
{
	/**
	 * Matches names ending ".b2b.<hex>.<hex>.cgz", e.g. "x.b2b.1a.2f.cgz"; the hex parts accept
	 * either case.
	 */
	private static final Pattern b2bFilePattern = Pattern.compile(".+\\.b2b\\.[a-fA-F0-9]+\\.[a-fA-F0-9]+\\.cgz");

	/**
	 * Matches names ending ".db.<hex>.<hex>" plus ".cgz" or ".csz", e.g. "x.db.0.ff.csz".
	 */
	private static final Pattern dbFilePattern = Pattern.compile(".+\\.db\\.[a-fA-F0-9]+\\.[a-fA-F0-9]+(\\.cgz|\\.csz)");

	/**
	 * Check if the backup set has a "Current" file inside its backup set folder.
	 * 
	 * @param fUserHome  the user home
	 * @param sUserName  the user name of the existing user
	 * @param sSetId     the backup set id
	 * @throws UserHomeUnavailableException if the user home is unavailable
	 */
	public static boolean hasCurrentIndex(File fUserHome, String sUserName, String sSetId) throws UserHomeUnavailableException
	{
		// Throws before the lookup, so a missing user home is reported rather than read as "no
		// Current file".
		ensureUserHomeAccessible(fUserHome, sUserName);
		File filesDir = new File(fUserHome, "files");
		File setDir = new File(filesDir, sSetId);
		// Checked path is <user home>/files/<set ID>/Current.
		return FileUtil.exists(new File(setDir.getAbsolutePath(), "Current"));
	}

	/**
	 * Check if there is any v7 index files inside the backup set pointed by the specified root folder.
	 *
	 * @param fUserHome The user home
	 * @param backupSet The backup set
	 * 
	 * @return true if any v7 index file can be found; false otherwise.
	 */
	public static boolean containsV7Index(File fUserHome, BackupSet backupSet)
	{
		if (fUserHome == null)
			throw new IllegalArgumentException("[MigrateUtil.containsV7Index] fUserHome cannot be null");

		// Only the "blocks" folder and its direct subfolders are searched; anything nested deeper
		// is not seen.
		File root = new File(backupSet.getRootFolder(fUserHome.getAbsolutePath()));

		// v7 index files folder
		File blocksFolder = new File(root, "blocks");
		if (hasBlockFiles(blocksFolder))
		{
			return true;
		}

		// check v7 index files subfolder (e.g. <user home>\files\<Backup Set ID>\blocks\2)
		FolderIterator itrBlocks = FolderIterator.getInstance(blocksFolder.getAbsolutePath());
		try
		{
			while (itrBlocks.hasNext())
			{
				ChildFile cf = (ChildFile) itrBlocks.next();
				String blockFileName = cf.getName();
				if (cf.isDirectory() && hasBlockFiles(new File(blocksFolder, blockFileName)))
					return true;
			}
		}
		finally
		{
			// Always close the iterator, including on the early return.
			itrBlocks.close();
		}

		return false;
	}

	/**
	 * Whether the backup set has v7 data: v7 index files under its folder in the user home
	 * (the test updateVerifiedClientVersion applies to an unverified client version).
	 */
	public static boolean hasV7Data(User user, BackupSet backupSet)
	{
		return containsV7Index(user.getUserHome(), backupSet);
	}

	/**
	 * Whether the backup set's client was upgraded to v7: its verified client version is later
	 * than 7.0.0.0 (the test updateVerifiedClientVersion applies to a verified client version).
	 */
	public static boolean isUpgradedToV7(User user, BackupSet backupSet)
	{
		String clientVersion = backupSet.getClientVersion();
		return clientVersion != null && !"".equals(clientVersion) && backupSet.isClientVersionVerified()
				&& ObcRequest.isRunVersionLater(clientVersion, "7.0.0.0");
	}

	/**
	 * Log the migration flags change.
	 *
	 * @param change an instance of {@link MigrationFlagsChange}
	 */
	private static void repairMigrationFlags(MigrationFlagsChange change)
	{
		User user = change.getUser();
		// No log entry is written when the change carries no user.
		if (user != null)
		{
			DataMigrationStageLog logger = new DataMigrationStageLog(change.getOldFlags(), change.getNewFlags());
			logger.logStageChanges("[RepairDataMigrationFlags]", user, change.getBackupSet());
		}
	}

	/**
	 * Find the resolved migration flags of the backup set.
	 *
	 * @param user              user object
	 * @param backupSet         backup set
	 * @param clientVersion     backup client version
	 * @param forceRepair       determines if force repair on the migration flags
	 *
	 * @return the migration flags but in resolved and corrected state
	 *         <br>Instance of {@link MigrationFlags}
	 */
	public static MigrationFlags getMigrationFlags(User user, BackupSet backupSet, String clientVersion, boolean forceRepair)
	{
		// check mandatory parameters first
		if (user == null || backupSet == null)
			return null;

		// fetch latest backup set
		BackupSet theSet = user.getBackupSet(backupSet.getID());
		// Null when the set no longer exists under this user, so callers cannot tell it apart from
		// a null argument.
		if (theSet == null)
			return null;

		// Evaluate the migration flags for that backup set
		AbstractDestination dest = DestinationUtil.getCloudDestination(theSet.getDestinationSettings()); // getAbstractDestination (in no file) -> the built getCloudDestination: the destination carrying the migration flags
		// Runs with the set as fetched from the user, not the caller's copy.
		return resolveMigrationFlags(user, theSet, dest, clientVersion, forceRepair);
	}

	/**
	 * Find the resolved migration flags of the backup set and repair them if needed.
	 *
	 * @param user            User object
	 * @param backupSet       Backup Set object
	 * @param destination     Destination of the Backup Set
	 * @param clientVersion   Client version of the Backup Set 
	 * @param forceRepair     Determines if force repair on the migration flags
	 *
	 * @return the migration flags but in resolved and corrected state
	 *         <br>Instance of {@link MigrationFlags}
	 */
	public static MigrationFlags resolveMigrationFlags(User user, BackupSet backupSet, AbstractDestination destination, String clientVersion, boolean forceRepair)
	{
		// check mandatory parameters first
		if(user == null || backupSet == null || destination == null)
			return null;

		// First, load the migration flags of the destination
		MigrationFlags loadedMigrationFlags = MigrationUtil.isAgentlessBackupSet(backupSet) ? MigrationFlags.AGENTLESS : destination.getMigrationFlags();

		// If no forced repair and this is not marked as better to check migration flags again, simply return the loaded migration flags
		if (!forceRepair && !destination.isBetterToCheckMigrationFlagsAgain())
			return loadedMigrationFlags;

		MigrationFlags resolvedMigrationFlags = loadedMigrationFlags.resolve();

		// Resolve the client version for evaluation, assign the preferred applied version; otherwise backup set client version
		String setClientVersion = backupSet.getClientVersion();
		// A non-empty explicit version wins over the one stored on the backup set.
		String versionToCheck = (clientVersion != null && !"".equals(clientVersion)) ? clientVersion : setClientVersion;

		// Evaluate the resolved migration flags
		if (versionToCheck != null && !"".equals(versionToCheck) && SystemInfo.compareVersionNumber(versionToCheck, "7.0.0.0") < 0)
		{
			// Client version is available and it is older than 7.0.0.0, hence mark as migration pending
			resolvedMigrationFlags = MigrationFlags.MIGRATION_PENDING;
		}

		// System did not force to check the migration flags but migration flags recovered,
		// by this, it is no longer advance for the backup set to check if migration flags recovered or not
		if(!forceRepair)
		{
			// Cleared only on a normal check, so a forced repair leaves the re-check marker as it
			// was.
			destination.setBetterToCheckMigrationFlagsAgain(false);
		}

		// Only when changed, apply to the destination and log the migration flags change
		if (!loadedMigrationFlags.equals(resolvedMigrationFlags))
		{
			// Flags are written back and logged only on a real change; equal flags cause no write.
			destination.setMigrationFlags(resolvedMigrationFlags);
			MigrationFlagsChange change = new MigrationFlagsChange(user, backupSet, loadedMigrationFlags, resolvedMigrationFlags);
			repairMigrationFlags(change);
		}

		// Return the resolved migration flags
		return resolvedMigrationFlags;
	}

	/**
	 * Check if the backup set is pending for data migration, using the backup set client version.
	 *
	 * @param user            User object
	 * @param backupSet       Backup Set object
	 *
	 * @return true if the backup set is not agentless, has migration flags and its client version is older than 7.0.0.0; otherwise false
	 */
	public static boolean needsMigration(User user, BackupSet backupSet)
	{
		// Resolve client version to be analyzed. In normal case, it shall be backup set client version.
		String clientVersion = backupSet.getClientVersion();

		// Even a plain query can rewrite the destination's flags, because resolving may persist a
		// change.
		return isMigrationPending(user, backupSet, clientVersion);
	}

	/**
	 * Check if the backup set is pending for data migration.<br>
	 *
	 * @param user            User object
	 * @param backupSet       Backup Set object
	 * @param clientVersion   Client version intended to use for backup set
	 *
	 * @return true if the backup set is not agentless, has migration flags and the client version is older than 7.0.0.0; otherwise false
	 */
	private static boolean isMigrationPending(User user, BackupSet backupSet, String clientVersion)
	{
		// Agentless sets are never pending, whatever their version.
		if (isAgentlessBackupSet(backupSet))
			return false;

		// If client version is applied as pre-migration release, it is pending for migration
		return (getMigrationFlags(user, backupSet, clientVersion, false) != null && SystemInfo.compareVersionNumber(clientVersion, "7.0.0.0") < 0);
	}

	/**
	 * Determine if the backup set can be migrated.
	 *
	 * @param user          User object
	 * @param backupSet     Backupset object of BackupSet
	 *
	 * @return true if the backup set is not agentless, has migration flags,
	 *         is not pending for migration and is not verified as migrated
	 */
	public static boolean canBeMigrated(User user, BackupSet backupSet)
	{
		// Agentless sets never qualify, so the flag lookup below is skipped for them.
		if (isAgentlessBackupSet(backupSet))
			return false;

		// Resolve client version to be analyzed. In normal case, it shall be backup set client version.
		String clientVersion = backupSet.getClientVersion();

		// Flags are resolved up to three times here; the first call may clear the re-check marker
		// so later calls return the loaded flags.
		MigrationFlags migrationFlags = getMigrationFlags(user, backupSet, clientVersion, false);
		return (migrationFlags != null && !isMigrationPending(user, backupSet, clientVersion) && !isVerifiedMigrated(user, backupSet, clientVersion));
	}

	/**
	 * Determine if the backup set is verified to be migrated.
	 *
	 * @param user             User object
	 * @param backupSet        Backup set object of BackupSet
	 *
	 * @return true if the backup set is verified as migrated.
	 */
	public static boolean isMigrationVerified(User user, BackupSet backupSet)
	{
		// Resolve client version to be analyzed. In normal case, it shall be backup set client version.
		String clientVersion = backupSet.getClientVersion();

		return isVerifiedMigrated(user, backupSet, clientVersion);
	}

	/**
	 * Determine if the backup set is verified to be migrated with version number and migration flags.
	 *
	 * @param user          User object
	 * @param backupSet     Backup set object
	 * @param clientVersion Client version used to check if this client version requires data migration or not
	 *
	 * @return true if the backup set is verified as migrated.
	 */
	private static boolean isVerifiedMigrated(User user, BackupSet backupSet, String clientVersion)
	{
		MigrationFlags migrationFlags = getMigrationFlags(user, backupSet, clientVersion, false);
		return migrationFlags != null && (SystemInfo.compareVersionNumber(clientVersion, "7.0.0.0") >= 0)
				&& migrationFlags.getMigrationStatus() == AbstractDestination.DataMigrationStatus.VERIFIED;
	}

	/**
	 * Check if the folder contains v7 index files.
	 *
	 * @param folder The folder to be searched
	 * 
	 * @return true if the folder contains v7 index files
	 */
	private static boolean hasBlockFiles(File folder)
	{
		// A missing folder means no block files, with no error.
		if (folder != null && FileUtil.exists(folder))
		{
			FolderIterator itrBlocks = FolderIterator.getInstance(folder.getAbsolutePath());
			try
			{
				while (itrBlocks.hasNext())
				{
					ChildFile cf = (ChildFile) itrBlocks.next();
					String pattenCheck = cf.getName();
					// One matching file name is enough; the rest of the folder is not read.
					if (b2bFilePattern.matcher(pattenCheck).matches() || dbFilePattern.matcher(pattenCheck).matches())
					{
						return true;
					}
				}
			}
			finally
			{
				itrBlocks.close();
			}
		}
		return false;
	}

	/**
	 * Check if the user home is accessible, e.g. the folder configured in the user home field exists.<br>
	 * Log error in system log if the user home is not accessible.<br>
	 * 
	 * @param fUserHome the user home
	 * @param userName the user name of the user
	 * @throws UserHomeUnavailableException if the user home is not accessible.
	 */
	public static void ensureUserHomeAccessible(File fUserHome, String userName) throws UserHomeUnavailableException
	{
		// Returns quietly when the home exists; every other path ends by throwing.
		if (FileUtil.exists(fUserHome)) // user home is accessible
			return;
		UserHomeUnavailableException ex = new UserHomeUnavailableException(fUserHome.getAbsolutePath(), userName);
		
		String errMsg = MessageFormat.format("User home ''{0}'' is not accessible, backup/restore and operations for the user on this user home would fail.", ex.getHomeDirectory());
		try
		{
			// The same message is written only once, so repeated checks do not fill the system log
			// with copies.
			if (!ServerConfig.hasSystemLog(errMsg)) // Check if the error message already exists in the system log before inserting a new error, to prevent there is too many same error.
			{
				ServerConfig.getSystemLogger().logException("", new UserHomeUnavailableException(errMsg), userName, "", SystemLog.Type.SystemError);
			}
		}
		catch (SQLException sqlEx)
		{
			// If the duplicate check itself fails, the SQL error is logged with the message, and
			// the method still throws below.
			ServerConfig.getSystemLogger().logException(errMsg, sqlEx, userName, "", SystemLog.Type.SystemError);
		}
		throw ex;
	}

	/**
	 * Update the verified client version for the backup set
	 * 
	 * @param user            The user of the backup set
	 * @param backupSetId     The target backup set ID
	 * @param clientVersion   The target client version to be checked
	 * @throws InvalidOperationException if the backup set or its destination is not found,
	 * or it is migrated to v7.
	 */
	@SneakyThrows
	public static void updateVerifiedClientVersion(User user, String backupSetId, String clientVersion, String operationName, SystemLog.Type logType)
	{
		// Retrieve the backup set
		BackupSet backupSet = user.getBackupSet(backupSetId);
		// Each failure below is logged with the given log type before it is thrown; SneakyThrows
		// lets the checked exception out undeclared.
		if (backupSet == null)
		{
			String errMsg = Thread.currentThread().getName() + " Backup set not found for v6 operation (" + operationName + "). User = \"" + user.getName() + "\"; Backup Set ID = \"" + backupSetId + "\"";
			ServerConfig.getSystemLogger().logMessage(errMsg, user.getName(), "", logType);
			throw new InvalidOperationException(errMsg);
		}
		// Check if a destination is configured for the backup set
		DestinationSettings destSetting = backupSet.getDestinationSettings();
		AbstractDestination dest = DestinationUtil.getCloudDestination(destSetting);
		boolean hasDest = dest != null;
		// A destination that is only found by lookup still passes, but then hasDest is false and
		// the disk scan below is skipped.
		if (dest == null && !DestinationUtil.hasDestination(destSetting)) // no destination is configured (findDestination == null -> the built hasDestination: any destination)
		{
			String errMsg = Thread.currentThread().getName() + " Destination not found for v6 operation (" + operationName + "). User = \"" + user.getName() + "\"; Backup Set = \"" + backupSet.getName() + " (" + backupSetId + ")\"";
			ServerConfig.getSystemLogger().logMessage(errMsg, user.getName(), "", logType);
			throw new InvalidOperationException(errMsg);
		}
		// Check if the backup set is migrated or configured to v7 index only
		boolean isV7IndexOrMigrated = false;
		String existingClientVersion = backupSet.getClientVersion();
		// With no stored client version the set is treated as neither v7 nor migrated.
		if (existingClientVersion != null && !"".equals(existingClientVersion))
		{
			if (backupSet.isClientVersionVerified())
			{
				// A verified version is trusted as is; an unverified one is checked against the
				// index files on disk instead.
				isV7IndexOrMigrated = ObcRequest.isRunVersionLater(existingClientVersion, "7.0.0.0");
			}
			else if (hasDest)
			{
				isV7IndexOrMigrated = containsV7Index(user.getUserHome(), backupSet);
			}
		}
		if (isV7IndexOrMigrated)
		{
			String errMsg = Thread.currentThread().getName() + " v6 operation (" + operationName + ") is not applicable to backup set migrated to v7. User = \"" + user.getName() + "\"; Backup Set = \"" + backupSet.getName() + " (" + backupSetId + ")\"";
			ServerConfig.getSystemLogger().logMessage(errMsg, user.getName(), "", logType);
			throw new InvalidOperationException(errMsg);
		}
		// Finally, update the client version to the backup set
		if (backupSet.setVerifiedClientVersion(clientVersion))
		{
			// Logged as a user change only when the setter returns true.
			String errMsg = Thread.currentThread().getName() + " Updated Client Version (" + "\"" + existingClientVersion + "\"" + " => " + "\"" + clientVersion + "\"" + "). User = \"" + user.getName() + "\"; Backup Set = \"" + backupSet.getName() + " (" + backupSetId + ")\"";
			ServerConfig.getSystemLogger().logEntry(errMsg, user.getName(), "", SystemLog.Type.UserChangeLog, "", false);
		}
	}

	/**
	 * Check if the version of each host is at least the number as the supplied client version.
	 * If not, a {@link ClientVersionException} will be thrown.
	 * 
	 * @param user The user
	 * @param policy The policy
	 * @param hostName The target host name
	 * @param clientVersion The client version to be checked
	 */
	public static void checkClientVersionForHost(User user, Policy policy, String hostName, String clientVersion)
	{
		// A missing user, host name or version skips the check.
		if (user == null || hostName == null || "".equals(hostName) || clientVersion == null || "".equals(clientVersion))
			return;

		// Get the backup set list
		List<BackupSet> listOfBackupSet = user.getBackupSetList(policy, false, false);
		if (listOfBackupSet == null || listOfBackupSet.size() == 0)
			return;

		// Get the host list from the backup set list
		for (BackupSet backupSet : listOfBackupSet)
		{
			// A fresh map per set keeps one set's hosts out of the next set's check.
			HashMap<String, String> map = new HashMap<String, String>();
			backupSet.addHostListToSet(map, SystemInfo.getLocalhostName());

			// The lookup uses the lower-cased host name; sets that do not list this host are
			// skipped.
			if (map.get(hostName.toLowerCase()) == null)
				continue;

			// Check if anyone in the host list is of an older version
			verifyHostVersions(backupSet, map, clientVersion);
		}
	}

	/**
	 * Check if anyone in the host list is of an older version.
	 * 
	 * @param backupSet        The backup set object
	 * @param hostListMap      The name => host map
	 * @param clientVersionStr The client version to be checked
	 * @throws ClientVersionException if not all hosts meet the client version
	 *    requirement, or if the owner host doesn't meet the client version requirement.
	 */
	@SneakyThrows
	private static void verifyHostVersions(BackupSet backupSet, HashMap<String, String> hostListMap, String clientVersionStr)
	{
		if (backupSet == null || clientVersionStr == null)
			return;

		if (backupSet.isMultipleHostBackupSet())
		{
			// Retrieve the host list with version
			String hostListString = backupSet.getAllHostClientVersion();
			if (hostListString != null)
			{
				JSONArray hostList = null;
				try
				{
					// A host list that does not parse is ignored; the set's own client version
					// below is still checked.
					hostList = new JSONArray(hostListString);
				}
				catch (Exception e)
				{}

				if (hostList != null && hostList.length() > 0)
				{
					Collection<String> listOfHost = hostListMap.values();
					for (String hostName : listOfHost)
					{
						// A host with no entry gets null, which isVersionNotOlder treats as
						// passing.
						String clientVersion = findHostVersion(hostList, hostName);
						boolean isVersionNotOlder = isVersionNotOlder(clientVersionStr, clientVersion);
						if (!isVersionNotOlder)
							throw new ClientVersionException(clientVersion, hostName);
					}
				}
			}
		}

		// Always checked against the set's owner, for single- and multiple-host sets alike.
		String clientVersion = backupSet.getClientVersion();
		boolean isVersionNotOlder = isVersionNotOlder(clientVersionStr, clientVersion);
		if (!isVersionNotOlder)
			throw new ClientVersionException(clientVersion, backupSet.getOwner());
	}

	/**
	 * Find the client version for specific host in the host list.
	 * 
	 * @param hostList        The host list with version
	 * @param hostName        The host name
	 * @return the client version of the specified hostName
	 */
	private static String findHostVersion(JSONArray hostList, String hostName)
	{
		if (hostList == null || hostList.length() == 0 || hostName == null || "".equals(hostName))
			return null;

		// getString below throws if an entry lacks "host" or "version".
		Iterator i = hostList.iterator();

		while (i.hasNext()) // Purpose of using Iterator here instead of for each loop is so that we can remove items which are no longer need from the list to improve performance on the next search
		{
			Object o = i.next();

			if (!(o instanceof JSONObject))
				continue;

			JSONObject item = (JSONObject)o;

			String itemHostName = item.getString("host");
			if (!StringUtil.isEqualIgnoreCase(itemHostName, hostName))
				continue;
			// Each matched entry is removed, so it can answer only one lookup; a second lookup for
			// the same host gets null.
			i.remove();

			String clientVersion = item.getString("version");
			return clientVersion;
		}
		return null;
	}

	/**
	 * Compare if the version is not older than the clientVersion.
	 * 
	 * @param clientVersion The existing version
	 * @param version       The version to be compared
	 * @return true if the version is not older than the clientVersion
	 */
	private static boolean isVersionNotOlder(String clientVersion, String version)
	{
		// Null or empty on either side counts as passing.
		if (clientVersion == null || version == null || "".equals(clientVersion) || "".equals(version))
			return true; // dummy and null version will skip this check

		String[] clientVersionNum = clientVersion.split("\\.");
		String[] versionNum = version.split("\\.");
		if (clientVersionNum == null || versionNum == null || clientVersionNum.length != 4 || versionNum.length != 4)
			return true; // invalid clientVersionNum or version number will skip this check

		// Majors are compared as text, so "09" and "9" do not count as equal here.
		if (StringUtil.isEqual(clientVersionNum[0], versionNum[0]))
			return Integer.parseInt(clientVersionNum[1]) >= Integer.parseInt(versionNum[1]); // compare by minor version number if major version number are the same

		return Integer.parseInt(clientVersionNum[0]) > Integer.parseInt(versionNum[0]);
	}

	/**
	 * Check if the backup set is agentless.
	 * 
	 * @param backupSet The backup set
	 * @return true if the backup set is agentless
	 */
	public static boolean isAgentlessBackupSet(BackupSet backupSet)
	{
		if (backupSet == null)
			return false;
		
		// Any set run on the server is agentless, whatever its type.
		if (backupSet.isRunOnServer())
			return true;

		String type = backupSet.getType();
		// Type names must match exactly, including case; Exchange MAPI counts only in EWS mail
		// mode.
		if ("Cloud File".equals(type) || "MariaDB".equals(type) || "PostgreSQL".equals(type) || "Tibero Database Server".equals(type) || "Linux Bare Metal".equals(type) || ("Microsoft Exchange Mail (MAPI)".equals(type) && "EWS".equals(backupSet.getExchangeServerMailMode())) || "Office 365 Exchange Online".equals(type) || "Google Workspace".equals(type) || "ProxmoxVE".equals(type))
			return true;

		return false;
	}
}
