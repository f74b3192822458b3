/*
 * Migrates user profiles found on disk into the server's user manager and offers helpers used
 * while converting older user data. migrateProfiles walks every user home under each owner home,
 * and migrateUserProfile loads its db profile, builds a User and adds it only if no user with that
 * login and owner exists. After an add, it migrates destination quotas and sets the v6-migrated
 * flag in CbsConfig once. The user store is saved once at the end, and only if at least one user
 * was added. The remaining static helpers decide path applicability per backup-set type, recognise
 * pre-v7 destination IDs, merge contact and quota lists, parse certificates and rename schedule
 * backup types.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.microsoft.HyperVUtils; // HyperVUtil (in no file) -> the built Hyper-V version helper
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.ExchangeVersionUtil;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.UserProfile;
import com.ixdaria.cbs.UserStore;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UserProfileMigrator
	implements IConstant
{
	
	/**
	 * Holds -103, the same value isPreV7DestId uses as the upper bound of its numeric pre-v7
	 * range.
	 */
	static long maxPreV7DestId = -103;
	
	/**
	 * Picks the rule for the first backup-set type that matches and applies it to the path; a type
	 * or version that reaches no return inside its branch ends at the final false.
	 */
	public static boolean isPathApplicable(BackupSet backupSet, String path)
	{
		if (backupSet == null || path == null || "".equals(path))
		{
			// backup set is null, or path is empty, return true by default.
			return true;
		}
		
		if (backupSet.isMobileType())
		{
			return ListMerger.isMobile(path);
		}
		else if (backupSet.isCloudFileType())
		{
			return ListMerger.isCloudFile(path);
		}
		else if (backupSet.isLinuxBareMetalType())
		{
			return ListMerger.isBareMetal(path);
		}
		else if (backupSet.isMSSQLType())
		{
			// Full mode ("1") accepts full-backup paths that are not mobile paths; any other mode
			// accepts only mobile paths.
			if ("1".equals(backupSet.getMSSQLBackupMode()))
			{
				return ListMerger.isMssqlFull(path) && !ListMerger.isMobile(path);
			}
			
			return ListMerger.isMobile(path);
		}
		else if (backupSet.isMSExchangeType())
		{
			String serverVersion = backupSet.getApplicationVersion();
			
			// The 2019-or-later test runs first, so a version that passes both tests gets the
			// mailbox rule rather than the mobile rule.
			if (ExchangeVersionUtil.isExchange2019OrLater(serverVersion))
			{
				return ListMerger.isMailbox(path);
			}
			
			if(ExchangeVersionUtil.isExchange2016OrLater(serverVersion))
			{
				return ListMerger.isMobile(path);
			}
		}
		else if(backupSet.isExMailMapiType())
		{
			String serverVersion = backupSet.getApplicationVersion();
			
			if(ExchangeVersionUtil.isExchange2019OrLater(serverVersion))
			{
				return ListMerger.isMailbox(path);
			}
			else if(ExchangeVersionUtil.isExchange2016OrLater(serverVersion))
			{
				return ListMerger.isExMailMapi(path);
			}
			else if(ExchangeVersionUtil.isExchange2013OrLater(serverVersion))
			{
				// On the 2013 tier only EWS mail mode has a rule; any other mode falls through to
				// false.
				if ("EWS".equals(backupSet.getExchangeServerMailMode()))
				{
					return ListMerger.isEws(path);
				}
			}
		}
		else if (backupSet.isMsVmType())
		{
			String serverVersion = backupSet.getApplicationVersion();
			
			if (HyperVUtils.isPost2016(serverVersion)) // isLaterVersion -> post-2016 (2019 and later), the tier the Exchange branch tests first
			{
				return ListMerger.isMailbox(path);
			}
			
			// A version found in the known server list, other than the 2012 string, gets the
			// mobile rule; an unknown version falls through to false.
			if (com.ixdaria.afc.LocationOption.findIndex(HyperVUtils.serverVersions, serverVersion) >= 0 && /* isKnownVersion -> one of the built server version keys */ !"Microsoft Hyper-V Server 2012".equals(serverVersion))
			{
				return ListMerger.isMobile(path);
			}
		}
        else if (backupSet.isOffice365())
        {
            // Cloud-file paths always apply; mailbox paths need all V3 paths enabled, and shortcut
            // paths need shortcuts included.
            return ListMerger.isCloudFile(path) || (ListMerger.isMailbox(path) && backupSet.isOffice365AllV3Paths()) || (ListMerger.isShortcut(path) && backupSet.hasIncludeShortcuts());
        }
        else if (backupSet.isMySQLType())
        {
            String hostType = backupSet.getMySQLHostType();
            
            // Unlike MariaDB and PostgreSQL, an unset or self-hosted MySQL host applies to no path
            // at all; any other host type accepts remote-host paths.
            return (hostType == null || "".equals(hostType) || AbstractSQLDumpBackupMgr.HostType.SELF_HOSTED.name().equals(hostType)) ? false : ListMerger.isRemoteHost(path);
        }
        else if (backupSet.isMariaDBType())
        {
            String hostType = backupSet.getMariaDBHostType();
            
            return (hostType == null || "".equals(hostType) || AbstractSQLDumpBackupMgr.HostType.SELF_HOSTED.name().equals(hostType)) ? ListMerger.isMariaDbLocal(path) : ListMerger.isRemoteHost(path);
        }
		else if (backupSet.isLotusDominoType() || backupSet.isLotusNotesType() || backupSet.isShadowProtectBareMetalType())
		{
			String lastBackupJobID = backupSet.getLastBackupJobID();
			
			// Until the set has a last backup job ID, any non-mailbox path applies; once an ID
			// exists, the branch falls through to false.
			if (lastBackupJobID == null || "".equals(lastBackupJobID))
			{
				return !ListMerger.isMailbox(path);
			}
		}
		else if (backupSet.isTiberoDBType())
		{
			return ListMerger.isBareMetal(path);
		}
		else if (backupSet.isPostgreSQLType())
		{
			String hostType = backupSet.getPostgreSQLHostType();

			return (hostType == null || "".equals(hostType) || AbstractSQLDumpBackupMgr.HostType.SELF_HOSTED.name().equals(hostType)) ? ListMerger.isPostgresLocal(path) : ListMerger.isRemoteHost(path);
		}
		else if (backupSet.isGoogleWorkspaceType())
		{
			return ListMerger.isWorkspace(path);
		}
		else if (backupSet.isProxmoxVEType())
		{
			return ListMerger.isWorkspace(path);
		}

		return false;
	}
	
	/**
	 * Throws on a null, empty or non-numeric ID; otherwise true for the three literal IDs or for
	 * any number from -900000000000 to -103 inclusive.
	 */
	public static boolean isPreV7DestId(String sDestId)
	{
		if (sDestId == null || "".equals(sDestId))
		{
			throw new RuntimeException("[UserConverter.isPreV7DestID] Invalid sDestID: " + sDestId);
		}
		
		if ("100".equals(sDestId) || "101".equals(sDestId) || "-102".equals(sDestId))
		{
			return true;
		}
		
		long lDestId = -1;
		
		try
		{
			lDestId = Long.parseLong(sDestId);
		}
		catch(NumberFormatException e)
		{
			throw new RuntimeException("[UserConverter.isPreV7DestID] Invalid sDestID: " + sDestId);
		}
		
		// For example, "-103" gives true, "-101" parses to -101, which lies above the range, so it
		// gives false, and "5" gives false.
		return lDestId >= -900000000000L && lDestId <= -103L;
	}
	
	/**
	 * Migrate all user profiles, if exists.
	 */
	public static void migrateProfiles()
	{
		migrateAllUserProfiles();		
	}
	
	/**
	 * Migrate all user profiles and add as OBS user
	 */
	private static void migrateAllUserProfiles()
	{
		File[] ownerHomeDirs = ServerConfig.getUserHomeFileArray();
		// With no owner home array there is nothing to scan and nothing is saved.
		if (ownerHomeDirs == null)
		{
			return;
		}

		boolean hasUpdate = false;
		for (File ownerHome : ownerHomeDirs)
		{
			File[] userHomeDirs = ownerHome.listFiles();
			if (userHomeDirs == null)
			{
				continue;
			}
			
			for (File userHome : userHomeDirs)
			{
				// migrateUserProfile is called before the OR, so every home is migrated even after
				// hasUpdate turns true; reversing the operands would short-circuit and skip the
				// rest.
				hasUpdate = migrateUserProfile(userHome) || hasUpdate;
			}
		}
		
		// The store is written only when at least one user was added in this pass.
		if (!hasUpdate)
		{
			return;
		}
		
		// A new user is added. Persist the change to storage
		
		try
		{
			ServerConfig.getUserStore().save();
		}
		catch(Exception e)
		{
			// A failed save is logged and ends the method before the success message.
			ServerContext.getSystemLog().logError("[UserConverter.migrateProfile] Failed to write '" + UserStore.USERS_FILE.getAbsolutePath() + "' after migration", e, "", "", SystemLog.Type.SystemError);
			return;
		}
		
		ServerContext.getSystemLog().logInfo("[UserConverter.migrateProfile] Write '" + UserStore.USERS_FILE.getAbsolutePath() + "' successfully after migration", "", "", SystemLog.Type.SystemInfo);
	}

	/**
	 * Migrate user profile and add as OBS user, if exists.
	 * <p/>
	 * @param userHomeDir - The user home directory.
	 * @return true, if migration success; otherwise, false.
	 */
	public static boolean migrateUserProfile(File userHomeDir)
	{
		try
		{
			// A missing or non-directory home is skipped without logging.
			if (userHomeDir == null || !FileUtil.exists(userHomeDir) || !userHomeDir.isDirectory())
			{
				return false;
			}
			
			UserProfile userProfile = loadUserProfile(userHomeDir) ;
			if (userProfile == null || "".equals(userProfile.getLoginName()))
			{
				// Invalid user profile, ignore this user profile
				return false;
			}

			User user = ServerContext.getUserManager().getUser(userProfile.getLoginName(), userProfile.getOwner());
			// An existing user still sets the migrated flag, but returns false so the caller does
			// not save for it.
			if (user != null)
			{
				// Already migrated
				markV6ProfileMigrated();
				return false;
			}
			
			user = UserFactory.build(userProfile);
			
			// When addUser refuses the user, the quota migration and the migrated flag are
			// skipped.
			if (!ServerContext.getUserManager().addUser(user))
			{
				// Failed to add user, abort the process
				return false;
			}
			
			QuotaUtil.migrateDestinationQuota(user, true);
			
			ServerContext.getSystemLog().logInfo("[UserConverter.migrateProfile] Migrated user '" + user.getName() + "' successfully", "", "", SystemLog.Type.SystemInfo);
			markV6ProfileMigrated();
			
			return true;
		}
		catch(Exception e)
		{
			// Any exception during the steps above is logged with the home path and reported as
			// false.
			ServerContext.getSystemLog().logError("[UserConverter.migrateProfile] Unable to migrated user from user home " + userHomeDir.getAbsolutePath(), e, "", "", SystemLog.Type.SystemError);
		}
		
		return false;
	}
	
	/**
	 * Sets the v6-migrated flag and saves the config only the first time; later calls return at
	 * the check.
	 */
	private static void markV6ProfileMigrated()
	{
		if (CbsConfig.getConfigBean().isV6UserProfileMigrated())
		{
			return;
		}
		
		CbsConfig.getConfigBean().setV6UserProfileMigrated(true);
		CbsConfig.saveConfig();
		
		ServerContext.getSystemLog().logInfo("[UserConverter.markV6UserProfileMigrated] Mark v6 user profile migrated", "", "", SystemLog.Type.SystemInfo);
	}
	
	/**
	 * Load user profile from user home directory
	 * @param userHomeDir - file object referring to the user home directory.
	 * @return the user profile loaded.
	 */
	public static UserProfile loadUserProfile(File userHomeDir)
	{
		if (userHomeDir == null)
		{
			return null;
		}

		File dbDir = new File(userHomeDir, "db");
		File profileFile = new File(dbDir, DbsConstant.UserProfile.PROFILE_XML.getFileName());
		
		if (!FileUtil.exists(profileFile))
		{
			return null;
		}

		try
		{
			return new UserProfile(userHomeDir);
		}
		catch(Exception e)
		{
			// Invalid profile file. Report error and ignore this file.
			
			ServerContext.getSystemLog().logError("[UserConverter.loadDbsUser] Failed to parse user profile '" + profileFile.getAbsolutePath() +"'", e, "", "", SystemLog.Type.SystemError);
		}

		return null;
	}

	/**
	 * Rebuilds to in from's order, matching entries by Key. A matched to entry is updated from the
	 * from entry, and an unmatched one is cloned. To entries with no match are dropped. For
	 * example, from [A, B] and to [B', C] gives [clone of A, B copied onto B'], and C is gone. A
	 * null from returns null and leaves to untouched.
	 */
	public static List<Contact> mergeContacts(List<Contact> from, List<Contact> to)
	{
		if (from == null)
		{
			return null;
		}
		
		if (to == null)
		{
			to = new ArrayList<Contact>(from.size());
		}
		
		List<Contact> temp = new ArrayList<Contact>(from.size());
		
		for (Contact fromContact : from)
		{
			int iIndex = Key.indexOfKey(to, fromContact);
			
			Contact toContact = null;
			
			if (iIndex == -1)
			{
				toContact = fromContact.clone();
			}
			else
			{
				// Removing the matched entry means each to entry is reused at most once, so a
				// second from entry with the same key is cloned.
				Contact contact = to.remove(iIndex);
				
				toContact = fromContact.copy(contact);
			}
			
			temp.add(toContact);
		}
		
		// Clearing and refilling keeps the caller's list object, so a to passed in sees the merged
		// result.
		to.clear();
		to.addAll(temp);
		
		return to;
	}

    /**
     * Merges in the same way as mergeContacts, for destination quotas, creating a LinkedList when
     * to is null.
     */
    public static List<DestinationQuotaBean> mergeDestinationQuotas(List<DestinationQuotaBean> from, List<DestinationQuotaBean> to)
    {
        if (from == null)
        {
            return null;
        }

        if (to == null)
        {
            to = new LinkedList<DestinationQuotaBean>();
        }

        LinkedList<DestinationQuotaBean> temp = new LinkedList<DestinationQuotaBean>();

        for (DestinationQuotaBean fromDestinationQuota : from)
        {
            int iIndex = Key.indexOfKey(to, fromDestinationQuota);

            DestinationQuotaBean toDestinationQuota = null;

            if (iIndex == -1)
            {
                toDestinationQuota = fromDestinationQuota.clone();
            }
            else
            {
                DestinationQuotaBean destinationQuota = to.remove(iIndex);

                toDestinationQuota = (DestinationQuotaBean) fromDestinationQuota.copy(destinationQuota);
            }

            temp.add(toDestinationQuota);
        }

        to.clear();
        to.addAll(temp);

        return to;
    }
	
	/**
	 * Decodes the Base64 text to DER bytes and builds an X.509 certificate from them; returns null
	 * for null or empty input, and prints the stack trace and returns null on any failure.
	 */
	public static X509Certificate parseCertificate(String base64)
	{
		X509Certificate certificate = null;
		
		if (base64 != null && base64.length() > 0)
		{
			try
			{
				CertificateFactory fac = CertificateFactory.getInstance("X.509");
	
				byte[] rawDERcert = Base64Codec.decode(base64);
				
				certificate = (X509Certificate)fac.generateCertificate(new ByteArrayInputStream(rawDERcert));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return certificate;
	}
	
	/**
	 * Changes, in place, the backup type of each schedule whose type equals oldType; a null list
	 * does nothing, and oldType must be non-null because equals is called on it.
	 */
	public static void replaceBackupType(List<? extends AbstractSchedule> schList, String oldType, String newType)
	{
		if (schList == null)
		{
			return;
		}
		
		for (AbstractSchedule schedule : schList)
		{
			if (oldType.equals(schedule.getBackupType()))
			{
				schedule.setBackupType(newType);
			}
		}
	}
}
