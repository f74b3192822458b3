/*
 * Converts a stored server-side user, with its backup sets, schedules, filters,
 * continuous-protection settings and destinations, into the cloud user model, applying group
 * policies and client-specific filtering along the way. convertUser builds one PolicyList from the
 * user's group IDs and passes it through convertBackupSets, convertBackupSet and
 * convertDestinationSettings down to convertSystemDestination, where policy entries can override
 * run-direct flags; the same list later overrides the upload-encryption-key and host-quota values.
 * Destinations are dispatched by concrete class to per-type converters, while system destinations
 * are rebuilt from the server's configured destinations. Conversion also changes stored data:
 * convertBackupSet may reset migration flags and queue replication, and addPreemptedDestinations
 * reloads the user, adds preempted destinations and writes it back. Most converters also copy the
 * source's read-only flag onto the result.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.AttribOptions;
import com.ixdaria.afc.cloud.WindowsAzureAccessInfo;
import com.ixdaria.afc.cloud.AttribContext;
import com.ixdaria.afc.cloud.AmazonCloudDriveAccessInfo;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.Office365ExchangeOnlineAccessInfo;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.AttribEntity;
import com.ixdaria.afc.cloud.GoogleDriveAccessInfo;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.AttribBase;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.AmazonS3AccessInfo;
import com.ixdaria.afc.cloud.AWSCompatibleAccessInfo;
import com.ixdaria.afc.cloud.ScpAccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.core.policy.PolicyManager;
import com.ixdaria.cbs.core.policy.DefaultAdvertisements;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.FileUtil2;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.MigrationFlagsChange;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.MigrationJobUtil;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination.DataMigrationStatus;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.CustomSchedule;
import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPFilter;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.Filter;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.LdapSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.MigrationFlags;
import com.ixdaria.obx.cxp.cloud.MonthlySchedule;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.ReminderSettings;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.SupportedLanguages;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.obs.ScpDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.xml.sax.SAXException;

/**
 * Holder of static conversion methods with no fields, so every call carries its context (policy
 * list, client OS, client version, version-7 flag) as parameters.
 */
public class UserConverter2
{
	/**
	 * Builds the cloud user in a fixed order: the constructor receives the copied scalar fields,
	 * cloned setting groups, converted backup sets and cloned contacts; then module and server
	 * settings are set; then policies are applied over the user's own values. clientOsName and
	 * clientVer decide which backup sets are sent and how migration status is presented, and
	 * isVersion7 selects the version-7 handling in convertBackupSet.
	 */
	public static com.ixdaria.obx.cxp.cloud.User convertUser(final User user, final String clientOsName, final String clientVer, final boolean isVersion7)
	{
		ArrayList<String> usergrpIDList = user.getGroupPolicySettings().getUserGroupIDList();
		// One policy list serves the whole conversion: it is passed into backup-set and
		// destination conversion and reused for the encryption-key and host-limit overrides below.
		PolicyList policyList = PolicyManager.buildPolicyList(usergrpIDList, false);
		com.ixdaria.obx.cxp.cloud.User userCloud = new com.ixdaria.obx.cxp.cloud.User(
				user.getID(), 
				user.getName(),
				user.getPassword(),
				user.getSecurityIdentifier(),
				user.getLanguage(),
				user.getLastShowingLicViolationTime(),
				user.getAlias(),
				user.getTimezone(),
				user.isUploadEncryptionKey(),
				user.getAccessToken(),
				user.getProxySettings().clone(),
				user.getEmailReportSettings().clone(),
				user.getSoftwareUpdateSettings().clone(),
				user.getWindowsEventLogSettings().clone(),
				user.getPasswordHistory().clone(),
				convertLdapSettings(user.getLdapSettings()),
				convertBackupSets(user.getBackupSetList(), clientOsName, clientVer, policyList, user, isVersion7), 
				cloneContacts(user.getContactList()));
		// The type and module settings are not constructor arguments, so they are set right after
		// construction; module settings are cloned like the other setting groups.
		userCloud.setType(user.getType());
		userCloud.setModuleSettings(user.getModuleSettings().clone());
		// Server settings do not come from the user; buildServerSettings rebuilds them from the
		// server's language list and settings provider on each call.
		userCloud.setServerSettings(buildServerSettings());
		// Has to run after the constructor has set the user's own upload-encryption-key value,
		// because an effective policy overwrites that value and marks it read-only.
		applyEncryptionKeyPolicy(policyList, userCloud);
		// The user's own host quota is set first so that applyHostLimitPolicy below can replace
		// it; swapping these steps would let the user's value win over an effective policy.
		userCloud.setHostQuotaEnabled(user.isHostQuotaEnabled());
		userCloud.setHostQuota(user.getHostQuota());
		applyHostLimitPolicy(policyList, userCloud);
		userCloud.setHostInfo(user.getHostInfo());
		
		// Runs last and only reads the converted backup sets, so destinations it adds are written
		// to the stored user but do not appear in the object returned here.
		addPreemptedDestinations(user.getLongLoginName(), userCloud);
		
		return userCloud;
	}
	
	/**
	 * Reloads the stored user by long login name instead of using the user passed to convertUser,
	 * adds copied preempted destinations to that fresh copy, and writes it once at the end if
	 * anything changed. A load failure is logged and the method returns with nothing changed;
	 * write failures (SAXException, IOException, SettingException) are logged and swallowed, so
	 * convertUser still returns normally.
	 */
	private static void addPreemptedDestinations(String userLoginName, com.ixdaria.obx.cxp.cloud.User userCloud)
	{
		User obsUser;
		try
		{
			obsUser = ServerContext.getUserManager().loadUser(userLoginName);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logError("[UserConverter.addPreemptedDest2ObsUser] Unknown Error", e, "", "", SystemLog.Type.SystemError);
			return;
		}
		
		// dirty records whether any backup set gained destinations and gates the single write; msg
		// gathers one fragment per changed backup set for the final log entry.
		boolean dirty = false;
		String msg = "";
		
		// Walks the backup sets of the converted user, so sets dropped by convertBackupSets
		// (mobile sets, OS mismatches) are not considered here.
		for (BackupSet bset : userCloud.getBackupSetList())
		{
			// Only the first preempted destination of a backup set decides whether the preempted destinations are copied
			for (AbstractDestination dest : bset.getDestinationSettings().getDestinationList())
			{
				// Destinations whose ID is not in the preempted format are skipped, so the loop
				// moves on to the first preempted destination.
				if (!User.isPreemptedDestinationIDFormat(dest.getID())) 
				{
					continue;
				}
				
				com.ixdaria.obx.cxp.obs.BackupSet backupSet = obsUser.getBackupSet(bset.getID());
				// A backup set missing from the reloaded user, or one that already holds this
				// destination ID, ends processing of that set with no change.
				if (backupSet == null || backupSet.getDestinationSettings().getDestination(dest.getID()) != null)
				{
					break;
				}
				
				ArrayList<AbstractDestination> preemptedDestCol = new ArrayList<>();
				// copyDestinationsInto fills preemptedDestCol from the whole destination list of
				// the converted backup set; the collected destinations are then added to the
				// stored backup set.
				UserConverter.copyDestinationsInto(preemptedDestCol, bset.getDestinationSettings().getDestinationList(), true);
				
				String destMsg = "";
				for (AbstractDestination preemptedDest : preemptedDestCol)
				{
					backupSet.getDestinationSettings().addDestination(preemptedDest);
						
					// Example: destinations named A (ID d1) and B (ID d2) give "preempted
					// predefined destination 'A (d1)', preempted predefined destination 'B (d2)'";
					// no separator is written before the first entry.
					destMsg += ("".equals(destMsg)? "":", ") +  ("preempted predefined destination '" + preemptedDest.getName() + " (" + preemptedDest.getID() + ")'");
				}
				
				// Fragments for successive backup sets are joined with a bare comma, e.g. "...in
				// the backup set 'S1 (b1)',...in the backup set 'S2 (b2)'".
				msg += ("".equals(msg)? "":",") + destMsg + " in the backup set '" + backupSet.getName() + " (" + backupSet.getID() + ")'";
				dirty = true;
				// Leaves the destination loop after the first preempted destination is handled, so
				// a backup set is changed at most once.
				break;
			}
		}
		
		if (!dirty)
		{
			return;
		}
		else
		{
			// save user
			try
			{
				// One write covers every backup set changed above; the success entry is logged
				// only after write returns without throwing.
				obsUser.write();
				
				msg = "[UserConverter.addPreemptedDest2ObsUser] Added " + msg + " for the user '" + obsUser.getLongLoginName() + "' successfully";
	            
				ServerContext.getSystemLog().logInfo(msg, obsUser.getLongLoginName(), "", SystemLog.Type.SystemInfo);
			}
			catch (SAXException e)
			{	
				ServerContext.getSystemLog().logError("[UserConverter.addPreemptedDest2ObsUser]", e, obsUser.getLongLoginName(), "", SystemLog.Type.SystemError);
			}
			catch (IOException e)
			{
				ServerContext.getSystemLog().logError("[UserConverter.addPreemptedDest2ObsUser]", e, obsUser.getLongLoginName(), "", SystemLog.Type.SystemError);
			}								
			catch (SettingException e)
			{
				ServerContext.getSystemLog().logError("[UserConverter.addPreemptedDest2ObsUser]", e, obsUser.getLongLoginName(), "", SystemLog.Type.SystemError);
			}
			
		}
	}
	
	/**
	 * Looks up the effective EncryptionKeySettings policy under the enable criteria; when one is
	 * effective, its upload flag replaces the user's choice and the value is marked read-only.
	 * With no policy list, no effective key, or a key of another class, the user's own value stays
	 * as set and editable.
	 */
	private static void applyEncryptionKeyPolicy(PolicyList policyList, com.ixdaria.obx.cxp.cloud.User userCloud)
	{
		if (userCloud == null || policyList == null) { return; }
		
		Key key = policyList.getEffective(EncryptionKeySettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLE_VALUE));
		// instanceof also rejects null, so no separate null check is needed before the cast.
		if (!(key instanceof EncryptionKeySettings)) { return; }
		
		userCloud.setUploadEncryptionKey(((EncryptionKeySettings) key).isUpload());
		userCloud.getUploadEncryptionKeyValue().setReadOnly(true);
	}
	
	/**
	 * When an enabled HostLimitSettings policy is effective, host quota is switched on and set to
	 * the policy's maximum host count, whatever the user had; e.g. a user with quota disabled and
	 * a policy maximum of 3 ends with quota enabled at 3. Otherwise the values set in convertUser
	 * remain.
	 */
	private static void applyHostLimitPolicy(PolicyList policyList, com.ixdaria.obx.cxp.cloud.User userCloud)
	{
		if (userCloud == null || policyList == null) { return; }
		
		Key key = policyList.getEffective(HostLimitSettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLE_VALUE));
		if (!(key instanceof HostLimitSettings)) { return; }
		
		HostLimitSettings hls = (HostLimitSettings) key;
		
		userCloud.setHostQuotaEnabled(true);
		userCloud.setHostQuota(hls.getMaxHost());
	}
	
	/**
	 * Only the LDAP-user flag is carried into the cloud form; no other field of the source
	 * settings is copied.
	 */
	private static LdapSettings convertLdapSettings(com.ixdaria.obx.cxp.obs.LdapSettings ls)
	{
		return new LdapSettings(ls.isLdapUser());
	}

	/**
	 * Returns a new list holding the clone of each contact in source order; package-private,
	 * unlike the private helpers around it.
	 */
	static ArrayList<Contact> cloneContacts(ArrayList<Contact> contactList)
	{
		ArrayList<Contact> clone = new ArrayList<Contact>();
		for (Contact contact : contactList)
		{
			clone.add(contact.clone());
		}
		return clone;
	}

	/**
	 * Filters and converts backup sets in list order. Mobile sets are dropped, and so are MSSQL
	 * sets whose backup mode is "1" when the client version counts as legacy. A read-only set is
	 * sent only if its OS matches the client OS family, e.g. a Windows client receives a read-only
	 * WINDOWS set but not a read-only MAC set; when clientOsName is null or empty this check is
	 * skipped.
	 */
	private static ArrayList<BackupSet> convertBackupSets(ArrayList<com.ixdaria.obx.cxp.obs.BackupSet> bsetList, String clientOsName, String clientVer, PolicyList policyList, User obsUser, boolean isVersion7)
	{
		ArrayList<BackupSet> bsetCloudList = new ArrayList<BackupSet>();
		for (com.ixdaria.obx.cxp.obs.BackupSet bset : bsetList)
		{
			if ( bset.isMobileType() 
					|| ( FileUtil2.isLegacyClient(clientVer) && bset.isMSSQLType() && "1".equals(bset.getMSSQLBackupMode()) ))
			{
				continue;
			}
			if (bset.isReadOnly() && clientOsName != null && !"".equals(clientOsName))
			{
				// A read-only set whose OS matches none of the three families checked here is
				// dropped for this client.
				if (SystemInfo.isWindows(clientOsName) && Policy.OS.WINDOWS.getName().equals(bset.getOS()))
				{
					bsetCloudList.add(convertBackupSet(bset, policyList, obsUser, clientVer, isVersion7));
				}
				else if (SystemInfo.isMac(clientOsName) && Policy.OS.MAC.getName().equals(bset.getOS()))
				{
					bsetCloudList.add(convertBackupSet(bset, policyList, obsUser, clientVer, isVersion7));
				}
				else if (SystemInfo.isLinuxRelated(clientOsName) && Policy.OS.LINUX.getName().equals(bset.getOS()))
				{
					bsetCloudList.add(convertBackupSet(bset, policyList, obsUser, clientVer, isVersion7));
				}
			}
			else 
			{
				// Sets that are not read-only, and read-only sets when the client OS is unknown,
				// are sent whatever their OS.
				bsetCloudList.add(convertBackupSet(bset, policyList, obsUser, clientVer, isVersion7));
			}
		}
		return bsetCloudList;
	}

	/**
	 * Builds the cloud backup set from a stored one after two adjustments that change the stored
	 * objects themselves: migration flags are reset when the set's recorded client version is
	 * missing or unsupported, and for version-7 clients below the compatibility mark a verified
	 * migration status is rewritten. destSettings is taken from bset before those steps but
	 * converted afterwards, so the converted destinations reflect the adjusted values.
	 */
	private static BackupSet convertBackupSet(com.ixdaria.obx.cxp.obs.BackupSet bset, PolicyList policyList, User obsUser, String clientVer, boolean isVersion7)
	{
		String lanPass = bset.getLanPassword();
		try
		{
			// Null and empty passwords become ""; any other value goes through StringUtil.decode
			// before it is placed in the cloud backup set.
			lanPass = (lanPass == null || "".equals(lanPass))? "" : StringUtil.decode(lanPass);
		}
		catch(StringIndexOutOfBoundsException e) 
		{
			// keep the stored value when it cannot be decoded
		}
	    
    	// Called with the user's home, the client version and isVersion7 before any migration flag
    	// is read below; its return value is not kept here.
    	bset.getUpdatedMigrationFlags(obsUser.getUserHome(), clientVer, null, isVersion7);

    	DestinationSettings destSettings = bset.getDestinationSettings();
		
		// Entered only when the set's recorded client version is null, empty or unsupported, and
		// migration has not already been handled for this user and set; e.g. a set with client
		// version "" and no handled migration enters, while a supported version skips the whole
		// block.
		if ( (bset.getClientVersion() == null || "".equals(bset.getClientVersion()) || !FileUtil2.isSupportedClientVersion(bset.getClientVersion(), bset.isMobileType())) && !MigrationJobUtil.isMigrationHandled(obsUser, bset))
		{
			AbstractDestination obsDest = destSettings.getObsDestination();
			if (obsDest != null)
			{
				MigrationFlags mf = obsDest.getMigrationFlags();
				// Any of enabled, status other than VERIFIED, or unlocked triggers the reset, so
				// after this the destination's flags are VERIFIED_LOCKED whichever condition held.
				if (mf.isEnabled() || mf.getMigrationStatus() != DataMigrationStatus.VERIFIED || !mf.isLocked())
				{
					obsDest.setMigrationFlags(MigrationFlags.VERIFIED_LOCKED);
				}
			}
			
			// The set is looked up again by ID on the user so the remaining changes land on the
			// object the user holds; a missing set skips them.
			com.ixdaria.obx.cxp.obs.BackupSet origBset = obsUser.getBackupSet(bset.getID());
			if (origBset != null)
			{
				// Marked before the migration checks, whether or not the set has an OBS
				// destination.
				origBset.setVersion7Checked(true);

				// Run Migration Checking
				AbstractDestination origObsDest = origBset.getDestinationSettings().getObsDestination();
				boolean addToRepetitionCol = false;
				if (origObsDest != null)
				{
					MigrationFlags mf = origObsDest.getMigrationFlags();
					// Reads as: status is INVALID or NOT_STARTED, the flags are unlocked, and
					// migration is enabled. It is computed from the flags before the reset below,
					// e.g. NOT_STARTED, unlocked and enabled gives true, while VERIFIED gives
					// false.
					addToRepetitionCol = !(mf.getMigrationStatus() != DataMigrationStatus.INVALID && mf.getMigrationStatus() != DataMigrationStatus.NOT_STARTED) && !mf.isLocked() && mf.isEnabled();
					// Version-7 clients keep their flags here; for other clients the same reset as
					// above applies, and only a real change marks the destination for a recheck
					// and logs the old and new flags.
					if (!isVersion7 && (mf.isEnabled() || mf.getMigrationStatus() != DataMigrationStatus.VERIFIED || !mf.isLocked()))
					{
						MigrationFlags afterMigration = MigrationFlags.VERIFIED_LOCKED;
						origObsDest.setMigrationFlags(afterMigration);
						if (!mf.equals(afterMigration))
						{
							origObsDest.setBetterToCheckMigrationFlagsAgain(true);
							new MigrationFlagsChange(mf, afterMigration).log("[UserConverter.convertBackupSet]", obsUser, bset);
						}
					}
				}
				
				// Queues replication only for a set that still needed migration, when replication
				// is enabled and either applies to every set or this set's replication key is in
				// the configured collection.
				if (addToRepetitionCol && ServerContext.getReplicationConfig().isEnableReplication() && (!ServerContext.getReplicationConfig().isReplicateIndividualBset() || ServerContext.getReplicationConfig().getRepBSetCol().contains(ServerContext.getReplicationBackupSetKey(obsUser, bset.getID()))))
				{
					try
					{
						String destName = ServerContext.getDestinationName(obsUser.getLongLoginName(), bset.getID());
						ServerContext.addToReplicationCol(obsUser, destName, bset.getID(), ServerContext.getReplicationConfig().getRepBSetCol(), false, true);
					}
					catch (com.ixdaria.afc.cloud.CloudException e)
					{
						// A replication failure is logged and conversion of this backup set
						// carries on.
						ServerContext.getSystemLog().logError("[UserConverter.convertBackupSet]", e, obsUser.getLongLoginName(), "", SystemLog.Type.SystemError);
					}
				}
			}
		}
		
		// Version 7 clients older than 7.13.0.0 see a verified data migration as finished
		if(isVersion7)
		{
			AbstractDestination obsDest = destSettings.getObsDestination();
			// The status is kept as a string, hence the comparison through getValue; the rewrite
			// changes the stored destination, which destSettings still references when it is
			// converted below.
			if(obsDest != null && DataMigrationStatus.VERIFIED.getValue().equals(obsDest.getDataMigrationStatus()) && !VersionUtil.isCompatible(clientVer, "7.13.0.0"))
			{
				obsDest.setDataMigrationStatus(DataMigrationStatus.FINISHED.getValue());
			}
		}

		// create cloud backup set instance
		BackupSet bsetCloud = new BackupSet(bset.getID(), bset.getName(), bset.getTransferSize(), bset.getType(), bset.getWorkingDir(), 
				bset.getLogRetentionDays(), bset.getLanDomain(), bset.getLanUsername(), lanPass, bset.isShadowCopyEnabled(), bset.getLogoutType(), 
				bset.isDeleteTempFile(), bset.isUploadPermission(), bset.getCompressType(), bset.isDelete(), bset.isFollowLink(), 
				bset.isSettingsMigrated(), convertApplicationSettings(bset.getApplicationSettings()), (ArrayList) bset.getSelectedSourceList().clone(), 
				(ArrayList) bset.getDeselectedSourceList().clone(), bset.getInFileDeltaSettings().clone(),
				convertScheduleSettings(bset.getScheduleSettings()), convertFilterSettings(bset.getFilterSettings()), 
				bset.getRetentionPolicySettings().clone(), (ArrayList) bset.getPreCommandList().clone(), (ArrayList) bset.getPostCommandList().clone(), convertReminderSettings(bset.getReminderSettings()), bset.getRunBackupSettings().clone(),
				convertCdpSettings(bset.getType(), bset.getCdpSettingsV7()), cloneEncryptionSettings(bset.getEncryptionSettings()), convertDestinationSettings(destSettings, policyList), bset.getBandwidthControlSettings().clone());
		// These are applied after construction because the read-only copies look up sub-keys and
		// values on the built object by name; the preempted values are cloned rather than shared.
		bsetCloud.setPreemptedValuesSettings(bset.getPreemptedValuesSettings().clone());
		copySourceReadOnly(bsetCloud, bset);
		copySettingsReadOnly(bsetCloud, bset);
		bsetCloud.setReadOnly(bset.isReadOnly());
		bsetCloud.setOwner(bset.getOwner());
		bsetCloud.setOpenDirectEnabled(bset.isOpenDirectEnabled());
		return bsetCloud;
	}

	/**
	 * Selected and deselected source entries are handled separately because sub-keys are looked up
	 * by class name.
	 */
	private static void copySourceReadOnly(BackupSet bsetCloud, com.ixdaria.obx.cxp.obs.BackupSet bset)
	{
		copySourceKeysReadOnly(bsetCloud, bset, SelectedSource.class.getName());
		copySourceKeysReadOnly(bsetCloud, bset, DeselectedSource.class.getName());
	}

	/**
	 * Matches each cloud source key against the stored keys with equals and copies the read-only
	 * flag of the first match; unmatched cloud keys keep their current flag. If either side has no
	 * sub-keys of the class (ElementNotFoundExpt), nothing is copied. The nested scan costs the
	 * product of the two list sizes.
	 */
	private static void copySourceKeysReadOnly(BackupSet bsetCloud, com.ixdaria.obx.cxp.obs.BackupSet bset, String className)
	{
		ArrayList<Key> sourceKeyListCloud;
		try
		{
			sourceKeyListCloud = bsetCloud.getSubKeys(className);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return;
		}

		ArrayList<Key> sourceKeyList;
		try
		{
			sourceKeyList = bset.getSubKeys(className);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return;
		}
		
		for (Key sourceKeyCloud : sourceKeyListCloud)
		{
			for (Key sourceKey : sourceKeyList)
			{
				if (!sourceKeyCloud.equals(sourceKey))
				{
					continue;
				}

				sourceKeyCloud.setReadOnly(sourceKey.isReadOnly());
				break;
			}
		}
	}

	/**
	 * The names must match value names present on both backup set classes; a setting whose
	 * read-only flag should reach the client needs an entry here.
	 */
	private static void copySettingsReadOnly(BackupSet bsetCloud, com.ixdaria.obx.cxp.obs.BackupSet bset)
	{
		copySettingReadOnly(bsetCloud, bset, "working-dir");
		copySettingReadOnly(bsetCloud, bset, "log-retention-days");
		copySettingReadOnly(bsetCloud, bset, "shadow-copy-enabled");
		copySettingReadOnly(bsetCloud, bset, "delete-temp-file");
		copySettingReadOnly(bsetCloud, bset, "bset-upload-permission");
		copySettingReadOnly(bsetCloud, bset, "compress-type");
		copySettingReadOnly(bsetCloud, bset, "follow-link");
	}

	private static void copySettingReadOnly(BackupSet bsetCloud, com.ixdaria.obx.cxp.obs.BackupSet bset, String name)
	{
		// Only the read-only flag is copied; the value itself already came through the
		// constructor.
		bsetCloud.getValue(name).setReadOnly(bset.getValue(name).isReadOnly());
	}

	/**
	 * Application settings that hold a destination are rebuilt around a converted destination; all
	 * others are cloned. CloudFileSettings takes version and run-on-server from a clone and its
	 * destination through convertDestination, which gives null for an unrecognised type.
	 * Office365ExchangeOnlineSettings is rebuilt only when its destination is the server-side
	 * Office365ExchangeOnlineDestination; otherwise it falls through to a plain clone.
	 */
	private static AbstractApplicationSettings convertApplicationSettings(AbstractApplicationSettings applicationSettings)
	{
		if (applicationSettings instanceof CloudFileSettings)
		{
			CloudFileSettings clone = (CloudFileSettings)applicationSettings.clone();
			return new CloudFileSettings(clone.getVersion(), clone.isRunOnServer(), convertDestination(((CloudFileSettings)applicationSettings).getDestination()));
		}
		else if (applicationSettings instanceof Office365ExchangeOnlineSettings)
		{
			Office365ExchangeOnlineSettings clone = (Office365ExchangeOnlineSettings)applicationSettings.clone();

			if (((Office365ExchangeOnlineSettings)applicationSettings).getDestination() instanceof Office365ExchangeOnlineDestination)
			{
				AbstractDestination abstractDest = convertDestination(((Office365ExchangeOnlineSettings)applicationSettings).getDestination());
				return new Office365ExchangeOnlineSettings(clone.getVersion(), clone.isRunOnServer(), (com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination)abstractDest);
			}
		}

		return applicationSettings.clone();
	}
    
    /**
     * Sorts the mixed schedule list into four typed lists by concrete class, converting each in
     * list order; a schedule of any other class is dropped. The settings start with empty lists so
     * the add methods can fill them.
     */
    private static ScheduleSettings convertScheduleSettings(com.ixdaria.obx.cxp.obs.ScheduleSettings scheduleSettings)
    {
        ScheduleSettings scheduleSettingsCloud = new ScheduleSettings(scheduleSettings.getComputerName(), 
        															  new ArrayList<DailySchedule>(), 
        															  new ArrayList<WeeklySchedule>(), 
        															  new ArrayList<MonthlySchedule>(), 
        															  new ArrayList<CustomSchedule>());
        for (AbstractSchedule schedule : scheduleSettings.getScheduleList())
        {
            if (schedule instanceof com.ixdaria.obx.cxp.obs.DailySchedule)
            {
                scheduleSettingsCloud.addDailySchedule(convertDailySchedule((com.ixdaria.obx.cxp.obs.DailySchedule) schedule));
            }
            else if (schedule instanceof com.ixdaria.obx.cxp.obs.WeeklySchedule)
            {
                scheduleSettingsCloud.addWeeklySchedule(convertWeeklySchedule((com.ixdaria.obx.cxp.obs.WeeklySchedule) schedule));
            }
            else if (schedule instanceof com.ixdaria.obx.cxp.obs.MonthlySchedule)
            {
                scheduleSettingsCloud.addMonthlySchedule(convertMonthlySchedule((com.ixdaria.obx.cxp.obs.MonthlySchedule) schedule));
            }
            else if (schedule instanceof com.ixdaria.obx.cxp.obs.CustomSchedule)
            {
                scheduleSettingsCloud.addCustomSchedule(convertCustomSchedule((com.ixdaria.obx.cxp.obs.CustomSchedule) schedule));
            }
        }
        // The read-only flag of the whole schedule settings is copied separately from the flags of
        // the individual schedules.
        scheduleSettingsCloud.setReadOnly(scheduleSettings.isReadOnly());
        return scheduleSettingsCloud;
    }

	/**
	 * Copies ID, name, time, duration, backup type and free-up flag, then the read-only flag; the
	 * other schedule converters follow the same pattern.
	 */
	public static DailySchedule convertDailySchedule(com.ixdaria.obx.cxp.obs.DailySchedule dailySchedule)
	{
		DailySchedule dailyScheduleCloud = new DailySchedule(dailySchedule.getID(), dailySchedule.getName(), dailySchedule.getHour(),
				dailySchedule.getMinute(), dailySchedule.getDuration(), dailySchedule.getBackupType(), dailySchedule.isSpaceFreeUpEnabled());
		dailyScheduleCloud.setReadOnly(dailySchedule.isReadOnly());
		return dailyScheduleCloud;
	}

	public static WeeklySchedule convertWeeklySchedule(com.ixdaria.obx.cxp.obs.WeeklySchedule weeklySchedule)
	{
		// The seven isSelected flags are passed in index order 0 to 6, so the cloud constructor's
		// day parameters have to follow the same order.
		WeeklySchedule weeklyScheduleCloud = new WeeklySchedule(weeklySchedule.getID(), weeklySchedule.getName(),  weeklySchedule.isSelected(0),
		        weeklySchedule.isSelected(1), weeklySchedule.isSelected(2), weeklySchedule.isSelected(3),
		        weeklySchedule.isSelected(4), weeklySchedule.isSelected(5), weeklySchedule.isSelected(6),
		        weeklySchedule.getHour(), weeklySchedule.getMinute(), weeklySchedule.getDuration(),
		        weeklySchedule.getBackupType(), weeklySchedule.isSpaceFreeUpEnabled());
		weeklyScheduleCloud.setReadOnly(weeklySchedule.isReadOnly());
		return weeklyScheduleCloud;
	}

	public static MonthlySchedule convertMonthlySchedule(com.ixdaria.obx.cxp.obs.MonthlySchedule monthlySchedule)
	{
		// Occurrence, criteria and date are passed through unchanged; their meaning is left to the
		// cloud MonthlySchedule.
		MonthlySchedule monthlyScheduleCloud = new MonthlySchedule(monthlySchedule.getID(), monthlySchedule.getName(), 
																   monthlySchedule.getOccurrence(), 
																   monthlySchedule.getCriteria(), 
																   monthlySchedule.getDate(), 
																   monthlySchedule.getHour(), 
																   monthlySchedule.getMinute(), 
																   monthlySchedule.getDuration(), 
																   monthlySchedule.getBackupType(), 
																   monthlySchedule.isSpaceFreeUpEnabled());
		monthlyScheduleCloud.setReadOnly(monthlySchedule.isReadOnly());
		return monthlyScheduleCloud;
	}

	public static CustomSchedule convertCustomSchedule(com.ixdaria.obx.cxp.obs.CustomSchedule customSchedule)
	{
		CustomSchedule customScheduleCloud = new CustomSchedule(customSchedule.getID(), customSchedule.getName(), customSchedule.getDate(),
				customSchedule.getHour(), customSchedule.getMinute(), customSchedule.getDuration(), customSchedule.getBackupType(),
				customSchedule.isSpaceFreeUpEnabled());
		customScheduleCloud.setReadOnly(customSchedule.isReadOnly());
		return customScheduleCloud;
	}
    
    /**
     * A null source gives disabled settings with an empty filter list rather than null.
     */
    public static FilterSettings convertFilterSettings(com.ixdaria.obx.cxp.obs.FilterSettings filterSettings)
    {
    	if (filterSettings == null) 
    	{ 
    		return new FilterSettings(false, new ArrayList<Filter>()); 
    	}
    	
        FilterSettings filterSettingsCloud = new FilterSettings(filterSettings.isEnabled(), convertFilters(filterSettings.getFilterList()));
        filterSettingsCloud.setReadOnly(filterSettings.isReadOnly());
        return filterSettingsCloud;
    }

	/**
	 * Converts filters one by one in list order; the result has the same length as the input.
	 */
	public static ArrayList<Filter> convertFilters(ArrayList<com.ixdaria.obx.cxp.obs.Filter> filterList)
	{
		ArrayList<Filter> filterListCloud = new ArrayList<Filter>();
		for (com.ixdaria.obx.cxp.obs.Filter filter : filterList)
		{
			filterListCloud.add(convertFilter(filter));
		}
		return filterListCloud;
	}

	public static Filter convertFilter(com.ixdaria.obx.cxp.obs.Filter filter)
	{
		// The pattern list is a shallow ArrayList clone, so the cloud filter gets its own list
		// holding the same strings.
		Filter filterCloud = new Filter(filter.getID(), filter.getName(), filter.getTopDir(), filter.getType(), 
				filter.isInclude(), filter.isOnly(), filter.isApplyToDir(), filter.isApplyToFile(), (ArrayList<String>)filter.getPatternList().clone(), filter.isMatchPatternAgainstFullPathOnly());
		filterCloud.setReadOnly(filter.isReadOnly());
		return filterCloud;
	}

	public static ReminderSettings convertReminderSettings(com.ixdaria.obx.cxp.obs.ReminderSettings reminderSettings)
	{
		// Copies both computer names and the interval in days and hours, then the read-only flag.
		ReminderSettings reminderSettingsCloud = new ReminderSettings(reminderSettings.getLogoutBackupReminderComputerName(), 
				reminderSettings.getOfflineBackupReminderComputerName(), reminderSettings.getBackupIntervalDay(),
				reminderSettings.getBackupIntervalHour());
		reminderSettingsCloud.setReadOnly(reminderSettings.isReadOnly());
		return reminderSettingsCloud;
	}

	/**
	 * Only the exact type "FILE" yields file CDP settings with converted filters; any other type,
	 * including null, yields database CDP settings built from computer name, time mark interval
	 * and backup type.
	 */
	private static AbstractCDPSettings convertCdpSettings(String bsetType, CdpSettings cdpSettings)
	{
		if ("FILE".equals(bsetType))
		{
			FileCDPSettings cloud = new FileCDPSettings(cdpSettings.getComputerName(),
					cdpSettings.getTimeMarkInterval(), cdpSettings.isExcludeSystemFiles(),
					cdpSettings.getMaxFileSize(), convertFileCdpFilters(cdpSettings.getFilterList()));
			cloud.setReadOnly(cdpSettings.isReadOnly());
			return cloud;
		}
		else
		{
			DatabaseCDPSettings cloud = new DatabaseCDPSettings(cdpSettings.getComputerName(),
					cdpSettings.getTimeMarkInterval(), cdpSettings.getBackupType());
			cloud.setReadOnly(cdpSettings.isReadOnly());
			return cloud;
		}
	}

	private static EncryptionSettings cloneEncryptionSettings(EncryptionSettings encryptionSettings)
	{
		// Null stays null; otherwise the cloud backup set receives a clone.
		return (encryptionSettings == null) ? null : encryptionSettings.clone();
	}
	
	public static ArrayList<FileCDPFilter> convertFileCdpFilters(ArrayList<com.ixdaria.obx.cxp.obs.Filter> filterList)
	{
		ArrayList<FileCDPFilter> filterListCloud = new ArrayList<FileCDPFilter>();
		for (com.ixdaria.obx.cxp.obs.Filter filter : filterList)
		{
			filterListCloud.add(convertFileCdpFilter(filter));
		}
		return filterListCloud;
	}

	/**
	 * Takes the same fields as convertFilter except the include flag, which the file CDP filter
	 * constructor does not take.
	 */
	public static FileCDPFilter convertFileCdpFilter(com.ixdaria.obx.cxp.obs.Filter filter)
	{
		FileCDPFilter filterCloud = new FileCDPFilter(filter.getID(), filter.getName(), filter.getTopDir(), filter.getType(), 
				 filter.isOnly(), filter.isApplyToDir(), filter.isApplyToFile(), (ArrayList<String>)filter.getPatternList().clone(), filter.isMatchPatternAgainstFullPathOnly());
		filterCloud.setReadOnly(filter.isReadOnly());
		return filterCloud;
	}

	public static com.ixdaria.obx.cxp.cloud.DestinationSettings convertDestinationSettings(DestinationSettings destSettings, PolicyList policyList)
	{
		// Keeps the concurrency level and converts the list through convertDestinations with the
		// same policy list, so system destinations see the user's policies.
		com.ixdaria.obx.cxp.cloud.DestinationSettings destinationSettingsCloud = new com.ixdaria.obx.cxp.cloud.DestinationSettings(destSettings.getConcurrencyLevel(), convertDestinations(destSettings.getDestinationList(), policyList));
		destinationSettingsCloud.setReadOnly(destSettings.isReadOnly());
        return destinationSettingsCloud;
	}

	/**
	 * SystemDestination entries are resolved from server configuration and policy, other entries
	 * are converted by class; entries that give null are left out, so the result keeps input order
	 * but can be shorter.
	 */
	public static ArrayList<AbstractDestination> convertDestinations(ArrayList<AbstractDestination> destList, PolicyList policyList)
	{
		ArrayList<AbstractDestination> destListCloud = new ArrayList<AbstractDestination>();
		for (AbstractDestination dest : destList)
		{
			AbstractDestination abstractDest;
			if (dest instanceof SystemDestination)
			{
				abstractDest = convertSystemDestination((SystemDestination) dest, policyList);
			}
			else
			{
				abstractDest = convertDestination(dest);
			}
			
			if (abstractDest == null) { continue; }
			destListCloud.add(abstractDest);
		}
		return destListCloud;
	}
	
	/**
	 * Resolves a system destination against the server's configured destinations: the first
	 * configured bean whose ID equals the destination's ID, or its preempted original ID, and
	 * whose type has a branch below decides the result. Each branch builds a cloud destination of
	 * that type from the configured credentials and paths, then restores the user's destination
	 * ID, statistics and read-only flag. With no such bean the result is null.
	 */
	public static AbstractDestination convertSystemDestination(SystemDestination sysDest, PolicyList policyList)
	{
		if (sysDest == null) { return null; }
		
		Statistics sysDestStats = sysDest.getStatistics();
		
		Iterator<EditDestinationBean> iterator = CbsContext.getDestinationConfig().getDestinationsCol().iterator();
		while (iterator.hasNext())
		{
			EditDestinationBean destInfoBean = iterator.next();
			if (destInfoBean == null) { continue; }
			
			// Matching on the original ID lets a preempted copy, whose ID differs from the
			// configured one, still find its configuration.
			if (!(destInfoBean.getDestId().equals(sysDest.getID()) || destInfoBean.getDestId().equals(User.getPreemptedDestinationOriginalID(sysDest.getID()))))
			{
				continue;
			}
			
			if (IConstant$Cloud.Local.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.LocalBean localBean = destInfoBean.getLocal();
				
				// A null type-specific bean ends the search with null instead of trying the next
				// configured destination; the other branches behave the same.
				if (localBean == null) { return null; }
				
			    boolean isRunDirectEnabled = localBean.isInstantRestoreEnabled();
				
				// The run-direct flag starts from the configured instant-restore setting and is
				// replaced by the entry for this configured destination ID in the effective
				// BackupDestinationSettings, if it lists one; the first matching entry wins.
				if (policyList != null)
				{
					Key key = policyList.getEffective(BackupDestinationSettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLE_VALUE));
					if (key != null && key instanceof BackupDestinationSettings)
					{
						BackupDestinationSettings bds = (BackupDestinationSettings) key;
	  	        	    ArrayList<com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination> sysDestList = bds.getSystemDestinationList();
	  	                for (com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination sysDestObj : sysDestList)
	  	                {
	  	                	if (!destInfoBean.getDestId().equals(sysDestObj.getDestinationID())) { continue; }
	  	                	
	  	                	isRunDirectEnabled = sysDestObj.isRunDirectEnabled();
	  	                	
  	                		break;
	  	                }
					}
				}
				
				LocalDestination localDest = new LocalDestination(
						destInfoBean.getDestId(),
						destInfoBean.getName(), 
						new LocalAccessInfo("", localBean.getTopDir()), 
						isRunDirectEnabled, 
						sysDest.isUsingProxy(), 
						sysDestStats, 
						sysDest.getQuotaInfo(),
						sysDest.isV6Index2Migrate());
				
				// The constructor took the configured ID; this restores the user's ID, which for a
				// preempted copy differs from it.
				localDest.setID(sysDest.getID());
				localDest.setStatistics(sysDest.getStatistics());

				localDest.setReadOnly(sysDest.isReadOnly());
				
				return localDest;
			}
			else if (IConstant$Cloud.S3.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.S3Bean s3Bean = destInfoBean.getS3();
				
				if (s3Bean == null) { return null; }
				
				AmazonS3Destination s3Dest = new AmazonS3Destination(
						destInfoBean.getDestId(),
						destInfoBean.getName(), 
						new AmazonS3AccessInfo(s3Bean.getAccessKey(), s3Bean.getSecretKey(), destInfoBean.getBucketName(), "", s3Bean.getLocation()), 
						sysDest.isUsingProxy(), 
						sysDestStats, 
						sysDest.getQuotaInfo());
				
				s3Dest.setID(sysDest.getID());
				s3Dest.setStatistics(sysDest.getStatistics());

				s3Dest.setReadOnly(sysDest.isReadOnly());
				// Storage class is not part of the access info, so it is set after construction.
				s3Dest.setStorageClass(s3Bean.getStorageClass());
				
				return s3Dest;
			}
			else if (IConstant$Cloud.Aliyun.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.AliyunBean aliyunBean = destInfoBean.getAliyun();
				
				if (aliyunBean == null) { return null; }
				
				AliyunDestination aliyunDest = new AliyunDestination(
						destInfoBean.getDestId(),
						destInfoBean.getName(), 
						new AttribOptions(aliyunBean.getAccessKey(), aliyunBean.getSecretKey(), aliyunBean.getBucketName(), "", aliyunBean.getLocation(), null), 
						sysDest.isUsingProxy(), 
						sysDestStats, 
						sysDest.getQuotaInfo());
				
				aliyunDest.setID(sysDest.getID());
				aliyunDest.setStatistics(sysDest.getStatistics());

				aliyunDest.setReadOnly(sysDest.isReadOnly());
				
				return aliyunDest;
			}
			else if (IConstant$Cloud.AWSCompatible.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.AWSCompatibleBean awsCompatibleBean = destInfoBean.getAwsCompatible();
				
				if (awsCompatibleBean == null) { return null; }
				
				// Integer.parseInt on the configured port throws NumberFormatException for an
				// empty or non-numeric port, and that exception leaves this method; the OpenStack,
				// FTP and SFTP branches parse their ports the same way.
				AWSCompatibleDestination awsCompatibleDest = new AWSCompatibleDestination(
						destInfoBean.getDestId(),
						destInfoBean.getName(), 
						new AWSCompatibleAccessInfo(awsCompatibleBean.getHost(), Integer.parseInt(awsCompatibleBean.getPort()), awsCompatibleBean.getAccessKey(), awsCompatibleBean.getSecretKey(), awsCompatibleBean.isSsl(), awsCompatibleBean.getBucketName(), "", ""), 
						sysDest.isUsingProxy(), 
						sysDestStats, 
						sysDest.getQuotaInfo());
				
				awsCompatibleDest.setID(sysDest.getID());
				awsCompatibleDest.setStatistics(sysDest.getStatistics());

				awsCompatibleDest.setReadOnly(sysDest.isReadOnly());
				
				return awsCompatibleDest;
			}
			else if (IConstant$Cloud.GCS.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.GCSBean gcsBean = destInfoBean.getGcs();
				
				if (gcsBean == null) { return null; }
				
				GoogleCloudStorageDestination gcsDest = new GoogleCloudStorageDestination(
						destInfoBean.getDestId(),
						destInfoBean.getName(), 
						new AttribEntity(gcsBean.getAccessKey(), gcsBean.getSecret(), destInfoBean.getBucketName(), "", gcsBean.getLocation(), gcsBean.getStorageClass()),
						sysDest.isUsingProxy(), 
						sysDestStats, 
						sysDest.getQuotaInfo());
				
				gcsDest.setID(sysDest.getID());
				gcsDest.setStatistics(sysDest.getStatistics());

				gcsDest.setReadOnly(sysDest.isReadOnly());
				
				return gcsDest;
			}
			else if (IConstant$Cloud.GDrive.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.GDBean gdBean = destInfoBean.getGd();
				
				if (gdBean == null) { return null; }
				
				// The top directory comes from BackupDestinationSettings.getTopDir with the
				// configured destination's cloud type and the default destination settings; client
				// ID and secret are read at index 0 of the customizable constants.
				GoogleDriveDestination gdDest = new GoogleDriveDestination(
						destInfoBean.getDestId(),
						destInfoBean.getName(), 
						gdBean.getUserId(), 
						gdBean.getUserDisplayName(), 
						new GoogleDriveAccessInfo(
								IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(0), 
								IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(0), 
								gdBean.getToken(), 
								BackupDestinationSettings.getTopDir(true, 
										TestDestination.getCloud(destInfoBean), 
										null, 
										null, 
										null, 
										null, 
										DefaultAdvertisements.getBackupDestinationSettings()), 
								"",
								null),
						sysDest.isUsingProxy(), 
						sysDestStats,
						sysDest.getQuotaInfo());
				
				gdDest.setID(sysDest.getID());
				gdDest.setStatistics(sysDest.getStatistics());
				// The token is set on the destination itself as well as inside the access info.
				gdDest.setToken(gdBean.getToken());

				gdDest.setReadOnly(sysDest.isReadOnly());
				
				return gdDest;
			}
			else if (IConstant$Cloud.CloudDrive.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.AmazonCloudDriveBean cloudBean = destInfoBean.getAmazonCloudDrive();
				
				if (cloudBean == null) { return null; }
				
				AmazonCloudDriveDestination cloudDest = new AmazonCloudDriveDestination(
						destInfoBean.getDestId(),
						destInfoBean.getName(), 
						cloudBean.getUserId(), 
						cloudBean.getUserDisplayName(), 
						new AmazonCloudDriveAccessInfo(
								IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(0), 
								IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(0), 
								cloudBean.getToken(), 
								BackupDestinationSettings.getTopDir(true, 
										TestDestination.getCloud(destInfoBean), 
										null, 
										null, 
										null, 
										null, 
										DefaultAdvertisements.getBackupDestinationSettings()), 
								"",
								null), 
						sysDest.isUsingProxy(), 
						sysDestStats,
						sysDest.getQuotaInfo());
				
				cloudDest.setID(sysDest.getID());
				cloudDest.setStatistics(sysDest.getStatistics());
				cloudDest.setToken(cloudBean.getToken());

				cloudDest.setReadOnly(sysDest.isReadOnly());
				
				return cloudDest;
			}
			else if (IConstant$Cloud.Azure.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.AzureBean azureBean = destInfoBean.getAzure();
				
				if (azureBean == null) { return null; }
				
				WindowsAzureDestination azureDest = new WindowsAzureDestination(
						destInfoBean.getDestId(),
						destInfoBean.getName(), 
						new WindowsAzureAccessInfo(azureBean.getStorageAccountName(), azureBean.getAccessKey(), destInfoBean.getBucketName(), ""), 
						sysDest.isUsingProxy(), 
						sysDestStats, 
						sysDest.getQuotaInfo());
						
				azureDest.setID(sysDest.getID());
				azureDest.setStatistics(sysDest.getStatistics());

				azureDest.setReadOnly(sysDest.isReadOnly());
				
				return azureDest;
			}
			else if (IConstant$Cloud.OneDrive.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.OneDriveBean oneDriveBean = destInfoBean.getOneDrive();
				
				if (oneDriveBean == null) { return null; }
				
				// An empty configured top directory becomes the literal "$AppRoot"; any other
				// value is used as is.
				OneDriveDestination oneDriveDest = new OneDriveDestination(
						destInfoBean.getDestId(),
						destInfoBean.getName(), 
						oneDriveBean.getUserId(), 
						oneDriveBean.getUserDisplayName(), 
						new OneDriveAccessInfo(
								IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(0), 
								IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(0), 
								oneDriveBean.getToken(), 
								"".equals(oneDriveBean.getTopDir())? "$AppRoot":oneDriveBean.getTopDir(), 
								"",
								null), 
						sysDest.isUsingProxy(), 
						sysDestStats, 
						sysDest.getQuotaInfo());
				
				oneDriveDest.setID(sysDest.getID());
				oneDriveDest.setStatistics(sysDest.getStatistics());
				oneDriveDest.setToken(oneDriveBean.getToken());

				oneDriveDest.setReadOnly(sysDest.isReadOnly());
				
				return oneDriveDest;
			}
			else if (IConstant$Cloud.OneDrive4Biz.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.OneDrive4BizBean oneDrive4BizBean = destInfoBean.getOneDrive4Biz();
				
				if (oneDrive4BizBean == null) { return null; }
				
				// Only a client ID is passed here; the second access argument is null, unlike the
				// branches that pass a client secret.
				OneDrive4BizDestination oneDrive4BizDest = new OneDrive4BizDestination(
						destInfoBean.getDestId(),
						destInfoBean.getName(), 
						oneDrive4BizBean.getUserId(), 
						oneDrive4BizBean.getUserDisplayName(), 
						new AttribBase(
								IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(0), 
								null, 
								oneDrive4BizBean.getToken(), 
								BackupDestinationSettings.getTopDir(true, 
										TestDestination.getCloud(destInfoBean), 
										null, 
										null, 
										null, 
										null, 
										DefaultAdvertisements.getBackupDestinationSettings()), 
								"",
								null), 
						sysDest.isUsingProxy(), 
						sysDestStats, 
						sysDest.getQuotaInfo());
				
				oneDrive4BizDest.setID(sysDest.getID());
				oneDrive4BizDest.setStatistics(sysDest.getStatistics());
				oneDrive4BizDest.setToken(oneDrive4BizBean.getToken());

				oneDrive4BizDest.setReadOnly(sysDest.isReadOnly());
				
				return oneDrive4BizDest;
			}
			else if (IConstant$Cloud.Rackspace.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.RackspaceBean rackspaceBean = destInfoBean.getRackspace();
				
				if (rackspaceBean == null) { return null; }
				
				RackspaceDestination rackspaceDest = new RackspaceDestination(
						destInfoBean.getDestId(),
						destInfoBean.getName(), 
						new RackspaceAccessInfo(rackspaceBean.getUsername(), rackspaceBean.getApiKey(), destInfoBean.getBucketName(), "", rackspaceBean.getRegion()), 
						sysDest.isUsingProxy(), 
						sysDestStats, 
						sysDest.getQuotaInfo());
				
				rackspaceDest.setID(sysDest.getID());
				rackspaceDest.setStatistics(sysDest.getStatistics());

				rackspaceDest.setReadOnly(sysDest.isReadOnly());
				rackspaceDest.setTenantID(rackspaceBean.getTenantId());
				
				return rackspaceDest;
			}
			else if (IConstant$Cloud.OpenStack.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.OpenstackBean openstackBean = destInfoBean.getOpenstack();
				
				if (openstackBean == null) { return null; }
				
				// The list holds the parsed certificate only when non-empty certificate text is
				// configured; otherwise it is passed empty.
				ArrayList certList = new ArrayList();
				
				if (openstackBean.getSslCertificate() != null && openstackBean.getSslCertificate().length() > 0)
					certList.add(CertificateUtil.parseCertificate(openstackBean.getSslCertificate()));
				
				OpenStackDestination openstackDest = new OpenStackDestination(
						destInfoBean.getDestId(),
						destInfoBean.getName(), 
						new OpenStackAccessInfo(openstackBean.getHost(), Integer.parseInt(openstackBean.getPort()), openstackBean.getUsername(), openstackBean.getPassword(), openstackBean.getProject(), openstackBean.getRegion(), openstackBean.isSsl(), openstackBean.getContainer(), null, null, certList),
						sysDest.isUsingProxy(), 
						sysDestStats, 
						sysDest.getQuotaInfo());
				
				// The tenant name is the key of the first project option, set only when the
				// project list is not empty.
				if (openstackBean.getProjectList().size() > 0)
				{
					openstackDest.setTenantName(((SelectOption) openstackBean.getProjectList().get(0)).getKey());
				}
				
				openstackDest.setID(sysDest.getID());
				openstackDest.setStatistics(sysDest.getStatistics());
				
				openstackDest.setReadOnly(sysDest.isReadOnly());
				
				return openstackDest;
			}
			else if (IConstant$Cloud.Dropbox.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.DropboxBean dropboxBean = destInfoBean.getDropbox();
				
				if (dropboxBean == null) { return null; }
				
				DropboxDestination dropboxDest = new DropboxDestination(
						destInfoBean.getDestId(),
						destInfoBean.getName(), 
						dropboxBean.getUserId(), 
						dropboxBean.getUserDisplayName(), 
						new DropboxAccessInfo(BackupDestinationSettings.getTopDir(true, 
								TestDestination.getCloud(destInfoBean), 
								null, 
								null, 
								null, 
								null, 
								DefaultAdvertisements.getBackupDestinationSettings()), dropboxBean.getToken(), "",
								null),
						sysDest.isUsingProxy(), 
						sysDestStats, 
						sysDest.getQuotaInfo());
				
				dropboxDest.setID(sysDest.getID());
				dropboxDest.setStatistics(sysDest.getStatistics());
				// As in the other token-based branches, the token is set on the destination after
				// construction.
				dropboxDest.setToken(dropboxBean.getToken());

				dropboxDest.setReadOnly(sysDest.isReadOnly());
				
				return dropboxDest;
			}
			else if (IConstant$Cloud.CTYun.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.CTYunBean ctYunBean = destInfoBean.getCtYun();
				if (ctYunBean == null) { return null; }

				CTYunDestination ctYunDest = new CTYunDestination(
						destInfoBean.getDestId(),
						destInfoBean.getName(),
						new AttribContext(ctYunBean.getAccessKey(), ctYunBean.getAccessSecretKey(), ctYunBean.getBucketName()),
						sysDest.isUsingProxy(),
						sysDestStats,
						sysDest.getQuotaInfo());

				ctYunDest.setID(sysDest.getID());
				ctYunDest.setStatistics(sysDest.getStatistics());

				ctYunDest.setReadOnly(sysDest.isReadOnly());

				return ctYunDest;
            }
			else if (IConstant$Cloud.FTP.name().equals(destInfoBean.getDestination()))
			{
				// Port parsing and certificate parsing both run while building the access info,
				// before the destination object exists.
				EditDestinationBean.FTPBean ftpBean = destInfoBean.getFtp();
				
				if (ftpBean == null) { return null; }
				
				// An empty top directory falls back to the IXDARIA_APP_NAME value. The SFTP branch
				// below does the same.
				FtpDestination ftpDest = new FtpDestination(
						destInfoBean.getDestId(),
						destInfoBean.getName(), 
						new FtpAccessInfo(ftpBean.getHost(), Integer.parseInt(ftpBean.getPort()), ftpBean.getUsername(), ftpBean.getPassword(), ftpBean.isSsl(), CertificateUtil.parseCertificate(ftpBean.getSslCertificate()), ("".equals(ftpBean.getTopDir()))? IConstant$Customizable.IXDARIA_APP_NAME.getValue(0): ftpBean.getTopDir(), ""), 
						sysDest.isUsingProxy(), 
						sysDestStats, 
						sysDest.getQuotaInfo());
				
				ftpDest.setID(sysDest.getID());
				ftpDest.setStatistics(sysDest.getStatistics());

				ftpDest.setReadOnly(sysDest.isReadOnly());
				
				return ftpDest;
			}
			else if (IConstant$Cloud.SFTP.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.SFTPBean sftpBean = destInfoBean.getSftp();
				
				if (sftpBean == null) { return null; }
				
				// The host key is read from the outer configured bean, not from the SFTP bean.
				SftpDestination sftpDest = new SftpDestination(
						destInfoBean.getDestId(),
						destInfoBean.getName(), 
						new SftpAccessInfo(sftpBean.getHost(), Integer.parseInt(sftpBean.getPort()), sftpBean.getUsername(), sftpBean.getPassword(), destInfoBean.getHostKey(), ("".equals(sftpBean.getTopDir()))? IConstant$Customizable.IXDARIA_APP_NAME.getValue(0): sftpBean.getTopDir(), ""), 
						sysDest.isUsingProxy(), 
						sysDestStats, 
						sysDest.getQuotaInfo());
				
				sftpDest.setID(sysDest.getID());
				sftpDest.setStatistics(sysDest.getStatistics());

				sftpDest.setReadOnly(sysDest.isReadOnly());
				
				return sftpDest;
			}
			else if (IConstant$Cloud.OBS.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.OBSBean obsBean = destInfoBean.getObs();
				
				if (obsBean == null) { return null; }

				// Same policy override as the local branch, starting from the OBS bean's own
				// run-direct flag.
				boolean isRunDirectEnabled = obsBean.isRunDirectEnabled();
				
				if (policyList != null)
				{
					Key key = policyList.getEffective(BackupDestinationSettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLE_VALUE));
					if (key != null && key instanceof BackupDestinationSettings)
					{
						BackupDestinationSettings bds = (BackupDestinationSettings) key;
	  	        	    ArrayList<com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination> sysDestList = bds.getSystemDestinationList();
	  	                for (com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination sysDestObj : sysDestList)
	  	                {
	  	                	if (!destInfoBean.getDestId().equals(sysDestObj.getDestinationID())) { continue; }
	  	                	
	  	                	isRunDirectEnabled = sysDestObj.isRunDirectEnabled();
	  	                	
  	                		break;
	  	                }
					}
				}
				
				// Unlike the other branches, the user's ID goes straight to the constructor, the
				// access info is empty, and the migration status is fixed at VERIFIED; the
				// index-migration last access time is taken from the user's destination.
				ObsDestination obsDest = new ObsDestination(sysDest.getID(),
															destInfoBean.getName(),
															new CloudAccessInfo(null, 0, null, null, false, null, null),
															sysDest.isUsingProxy(),
															sysDest.getStatistics(),
															sysDest.getQuotaInfo(),
															sysDest.isV6Index2Migrate(), "", DataMigrationStatus.VERIFIED.getValue(), true, sysDest.getIndexMigrateLastAccess());

				obsDest.setReadOnly(sysDest.isReadOnly());
				obsDest.setRunDirectEnabled(isRunDirectEnabled);
						
				return obsDest;
			}
			else if (IConstant$Cloud.Pooled.name().equals(destInfoBean.getDestination()))
			{
				EditDestinationBean.PooledDestinationBean poolBean = destInfoBean.getPooledDestination();
				
				if (poolBean == null) { return null; }
				
				ArrayList<AbstractDestination> abstractDestListCloud = new ArrayList<AbstractDestination>();
				// Child destinations come from EditUser.getDestination; null children are skipped,
				// and each kept child takes the read-only flag of the user's system destination.
				for (EditDestinationBean childDestInfoBean : poolBean.getEditDestinationBeanList())
				{
					AbstractDestination abstractDest = EditUser.getDestination(childDestInfoBean, false, "", false, false);
					
					if (abstractDest == null) { continue; }
					
					abstractDest.setReadOnly(sysDest.isReadOnly());
					abstractDestListCloud.add(abstractDest);
				}
		        
		        PooledDestination poolDest = new PooledDestination(
		        		destInfoBean.getDestId(),
		        		destInfoBean.getName(), 
		        		abstractDestListCloud, 
		        		poolBean.getPrePoolableDestinationID(),
		        		sysDest.isUsingProxy(), 
						sysDestStats, 
						sysDest.getQuotaInfo());
		        		
				poolDest.setID(sysDest.getID());
				poolDest.setStatistics(sysDest.getStatistics());

				poolDest.setReadOnly(sysDest.isReadOnly());
		        
		        return poolDest;
			}
		}
		
		// Reached when no configured destination matches by ID with a type handled above.
		return null;
	}
	
	/**
	 * Dispatches on the concrete server-side class, testing in the order written; the first
	 * instanceof that holds wins, so a subclass has to be tested before its superclass. A class
	 * with no branch, SystemDestination and null all yield null, which convertDestinations and
	 * convertPooledDestination drop.
	 */
	public static AbstractDestination convertDestination(AbstractDestination dest)
	{
		if (dest instanceof com.ixdaria.obx.cxp.obs.AliyunDestination)
		{
			return convertAliyunDestination((com.ixdaria.obx.cxp.obs.AliyunDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.AWSCompatibleDestination)
		{
			return convertAWSCompatibleDestination((com.ixdaria.obx.cxp.obs.AWSCompatibleDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.AmazonS3Destination)
		{
			return convertAmazonS3Destination((com.ixdaria.obx.cxp.obs.AmazonS3Destination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.CTYunDestination)
		{
			return convertCTYunDestination((com.ixdaria.obx.cxp.obs.CTYunDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.DropboxDestination)
		{
			return convertDropboxDestination((com.ixdaria.obx.cxp.obs.DropboxDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.FtpDestination)
		{
			return convertFtpDestination((com.ixdaria.obx.cxp.obs.FtpDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination)
		{
			return convertGoogleCloudStorageDestination((com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.GoogleDriveDestination)
		{
			return convertGoogleDriveDestination((com.ixdaria.obx.cxp.obs.GoogleDriveDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination)
		{
			return convertAmazonCloudDriveDestination((com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.LocalDestination)
		{
			return convertLocalDestination((com.ixdaria.obx.cxp.obs.LocalDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.ObsDestination)
		{
			return convertObsDestination((com.ixdaria.obx.cxp.obs.ObsDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.OneDrive4BizDestination)
		{
			return convertOneDrive4BizDestination((com.ixdaria.obx.cxp.obs.OneDrive4BizDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.OneDriveDestination)
		{
			return convertOneDriveDestination((com.ixdaria.obx.cxp.obs.OneDriveDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.OpenStackDestination)
		{
			return convertOpenStackDestination((com.ixdaria.obx.cxp.obs.OpenStackDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.PooledDestination)
		{
			return convertPooledDestination((com.ixdaria.obx.cxp.obs.PooledDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.RackspaceDestination)
		{
			return convertRackspaceDestination((com.ixdaria.obx.cxp.obs.RackspaceDestination) dest);
		}
		else if (dest instanceof ScpDestination)
		{
			return convertScpDestination((ScpDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.SftpDestination)
		{
			return convertSftpDestination((com.ixdaria.obx.cxp.obs.SftpDestination) dest);
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.WindowsAzureDestination)
		{
			return convertWindowsAzureDestination((com.ixdaria.obx.cxp.obs.WindowsAzureDestination) dest);
		}
		else if (dest instanceof Office365ExchangeOnlineDestination)
		{
			return convertOffice365ExchangeOnlineDestination((Office365ExchangeOnlineDestination)dest);
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Like the other per-type converters, rebuilds the destination from ID, name, access info,
	 * proxy use, statistics and quota, then copies the read-only flag; the cast on getAccessInfo
	 * throws ClassCastException if the stored access info is of another class.
	 */
	public static AliyunDestination convertAliyunDestination(com.ixdaria.obx.cxp.obs.AliyunDestination destination)
	{
		AliyunDestination destinationCloud = new AliyunDestination(
				destination.getID(), 
				destination.getName(), 
				(AttribOptions) destination.getAccessInfo("", new ProxySettings()), 
				destination.isUsingProxy(), 
				destination.getStatistics(), 
				destination.getQuotaInfo());

		destinationCloud.setReadOnly(destination.isReadOnly());
		return destinationCloud;
	}

	public static AWSCompatibleDestination convertAWSCompatibleDestination(com.ixdaria.obx.cxp.obs.AWSCompatibleDestination destination)
	{
		AWSCompatibleDestination destinationCloud = new AWSCompatibleDestination(
				destination.getID(), destination.getName(), 
				(AWSCompatibleAccessInfo) destination.getAccessInfo("", new ProxySettings()), 
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo());

		destinationCloud.setReadOnly(destination.isReadOnly());
		return destinationCloud;
	}

	public static AmazonS3Destination convertAmazonS3Destination(com.ixdaria.obx.cxp.obs.AmazonS3Destination destination)
	{
		AmazonS3Destination destinationCloud = new AmazonS3Destination(
				destination.getID(), 
				destination.getName(), 
				(AmazonS3AccessInfo) destination.getAccessInfo("", new ProxySettings()), 
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo());
		
		destinationCloud.setReadOnly(destination.isReadOnly());
		return destinationCloud;
	}

	public static CTYunDestination convertCTYunDestination(com.ixdaria.obx.cxp.obs.CTYunDestination destination)
	{
		CTYunDestination destinationCloud = new CTYunDestination(
				destination.getID(),
				destination.getName(),
				(AttribContext) destination.getAccessInfo("", new ProxySettings()),
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo());

		destinationCloud.setReadOnly(destination.isReadOnly());
		return destinationCloud;
    }

	public static DropboxDestination convertDropboxDestination(com.ixdaria.obx.cxp.obs.DropboxDestination destination)
	{
		// Account-based destinations also carry the account's user ID and display name, as do the
		// drive converters below.
		DropboxDestination destinationCloud = new DropboxDestination(
				destination.getID(),
				destination.getName(),
				destination.getUserID(), 
				destination.getUserDisplayName(), 
				(DropboxAccessInfo) destination.getAccessInfo("", new ProxySettings()), 
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo());		
		
		destinationCloud.setReadOnly(destination.isReadOnly());
		return destinationCloud;
	}

	public static FtpDestination convertFtpDestination(com.ixdaria.obx.cxp.obs.FtpDestination destination)
	{
		FtpDestination destinationCloud = new FtpDestination(
				destination.getID(),
				destination.getName(),
				(FtpAccessInfo) destination.getAccessInfo("", new ProxySettings()), 
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo());

		destinationCloud.setReadOnly(destination.isReadOnly());
		return destinationCloud;
	}

	public static GoogleCloudStorageDestination convertGoogleCloudStorageDestination(com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination destination)
	{
		GoogleCloudStorageDestination destinationCloud = new GoogleCloudStorageDestination(
				destination.getID(), 
				destination.getName(), 
				(AttribEntity) destination.getAccessInfo("", new ProxySettings()), 
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo());
		
		destinationCloud.setReadOnly(destination.isReadOnly());
		return destinationCloud;
	}

	public static GoogleDriveDestination convertGoogleDriveDestination(com.ixdaria.obx.cxp.obs.GoogleDriveDestination destination)
	{
		GoogleDriveDestination destinationCloud = new GoogleDriveDestination(
				destination.getID(), 
				destination.getName(),
				destination.getUserID(), 
				destination.getUserDisplayName(), 
				(GoogleDriveAccessInfo) destination.getAccessInfo("", new ProxySettings()), 
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo());
		
		destinationCloud.setReadOnly(destination.isReadOnly());
		return destinationCloud;
	}

	public static AmazonCloudDriveDestination convertAmazonCloudDriveDestination(com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination destination)
	{
		AmazonCloudDriveDestination destinationCloud = new AmazonCloudDriveDestination(
				destination.getID(), 
				destination.getName(), 
				destination.getUserID(), 
				destination.getUserDisplayName(), 
				(AmazonCloudDriveAccessInfo) destination.getAccessInfo("", new ProxySettings()), 
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo());
				
		destinationCloud.setReadOnly(destination.isReadOnly());
		return destinationCloud;
	}

	public static LocalDestination convertLocalDestination(com.ixdaria.obx.cxp.obs.LocalDestination destination)
	{
		// Besides the common fields, the run-direct flag and the V6 index migration flag are
		// carried over.
		LocalDestination destinationCloud = new LocalDestination(
				destination.getID(), 
				destination.getName(), 
				(LocalAccessInfo) destination.getAccessInfo("", new ProxySettings()), 
				destination.isRunDirectEnabled(), 
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo(),
				destination.isV6Index2Migrate());
		
		destinationCloud.setReadOnly(destination.isReadOnly());
		return destinationCloud;
	}

	public static ObsDestination convertObsDestination(com.ixdaria.obx.cxp.obs.ObsDestination destination)
	{
		// Beyond the common fields, the data migration status, mapping-merged flag,
		// index-migration last access and run-direct flag are copied, so the stored migration
		// state reaches the cloud object.
		ObsDestination destinationCloud = new ObsDestination(
						destination.getID(), 
						destination.getName(), 
						(CloudAccessInfo) destination.getAccessInfo("", new ProxySettings()), 
						destination.isUsingProxy(),
						destination.getStatistics(),
						destination.getQuotaInfo(),
						destination.isV6Index2Migrate());
		destinationCloud.setDataMigrationStatus(destination.getDataMigrationStatus());
		destinationCloud.setDataMigrationMappingMergedToIndex(destination.isDataMigrationMappingMergedToIndex());
		destinationCloud.setIndexMigrateLastAccess(destination.getIndexMigrateLastAccess());
		destinationCloud.setReadOnly(destination.isReadOnly());
		destinationCloud.setRunDirectEnabled(destination.isRunDirectEnabled());
		return destinationCloud;
	}
	
	public static OneDriveDestination convertOneDriveDestination(com.ixdaria.obx.cxp.obs.OneDriveDestination destination)
	{
		OneDriveDestination destinationCloud = new OneDriveDestination(
				destination.getID(), 
				destination.getName(), 
				destination.getUserID(), 
				destination.getUserDisplayName(), 
				(OneDriveAccessInfo) destination.getAccessInfo("", new ProxySettings()), 
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo());

		destinationCloud.setReadOnly(destination.isReadOnly());
		return destinationCloud;
	}

    /**
     * The declared return type is the cloud OneDriveDestination, so the cloud
     * OneDrive4BizDestination has to be a subtype of it for this to compile.
     */
    public static OneDriveDestination convertOneDrive4BizDestination(com.ixdaria.obx.cxp.obs.OneDrive4BizDestination destination)
    {
        OneDrive4BizDestination destinationCloud = new OneDrive4BizDestination(
                destination.getID(), 
                destination.getName(), 
                destination.getUserID(), 
                destination.getUserDisplayName(), 
                (AttribBase) destination.getAccessInfo("", new ProxySettings()), 
                destination.isUsingProxy(),
                destination.getStatistics(),
                destination.getQuotaInfo());
        
        destinationCloud.setReadOnly(destination.isReadOnly());
        return destinationCloud;
    }
	
	public static OpenStackDestination convertOpenStackDestination(com.ixdaria.obx.cxp.obs.OpenStackDestination destination)
	{
		OpenStackDestination destinationCloud = new OpenStackDestination(
				destination.getID(), 
				destination.getName(), 
				(OpenStackAccessInfo) destination.getAccessInfo("", new ProxySettings()), 
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo());
		// The tenant name is not part of the access info and is copied separately.
		destinationCloud.setTenantName(destination.getTenantName());
		
		destinationCloud.setReadOnly(destination.isReadOnly());		
		return destinationCloud;
	}
	
	/**
	 * Each child goes through convertDestination, so children of unhandled classes,
	 * SystemDestination included, are left out of the pool while the pool itself is still
	 * returned.
	 */
	public static PooledDestination convertPooledDestination(com.ixdaria.obx.cxp.obs.PooledDestination destination)
	{
		ArrayList<AbstractDestination> destinationListCloud = new ArrayList<AbstractDestination>();
		for (AbstractDestination childDest : destination.getDestinationList())
		{
			AbstractDestination abstractDest = convertDestination(childDest);
			
			if (abstractDest == null) { continue; }
			destinationListCloud.add(abstractDest);
		}
		
		PooledDestination destinationCloud = new PooledDestination(
				destination.getID(), 
				destination.getName(), 
				destinationListCloud,
				destination.getPrePoolableDestID(),
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo());
		
        destinationCloud.setReadOnly(destination.isReadOnly());
        return destinationCloud;
	}

	public static RackspaceDestination convertRackspaceDestination(com.ixdaria.obx.cxp.obs.RackspaceDestination destination)
	{
		RackspaceDestination destinationCloud = new RackspaceDestination(
				destination.getID(), 
				destination.getName(), 
				(RackspaceAccessInfo) destination.getAccessInfo("", new ProxySettings()), 
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo());

		destinationCloud.setReadOnly(destination.isReadOnly());				
		return destinationCloud;
	}

	public static com.ixdaria.obx.cxp.cloud.ScpDestination convertScpDestination(ScpDestination destination)
	{
		com.ixdaria.obx.cxp.cloud.ScpDestination destinationCloud = new com.ixdaria.obx.cxp.cloud.ScpDestination(
				destination.getID(), 
				destination.getName(), 
				(ScpAccessInfo) destination.getAccessInfo("", new ProxySettings()), 
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo());

		destinationCloud.setReadOnly(destination.isReadOnly());	
		return destinationCloud;
	}

	public static SftpDestination convertSftpDestination(com.ixdaria.obx.cxp.obs.SftpDestination destination)
	{
		SftpDestination destinationCloud = new SftpDestination(
				destination.getID(), 
				destination.getName(), 
				(SftpAccessInfo) destination.getAccessInfo("", new ProxySettings()), 
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo());

		destinationCloud.setReadOnly(destination.isReadOnly());
		return destinationCloud;
	}

	public static WindowsAzureDestination convertWindowsAzureDestination(com.ixdaria.obx.cxp.obs.WindowsAzureDestination destination)
	{
		WindowsAzureDestination destinationCloud = new WindowsAzureDestination(
				destination.getID(), 
				destination.getName(), 
				(WindowsAzureAccessInfo) destination.getAccessInfo("", new ProxySettings()), 
				destination.isUsingProxy(),
				destination.getStatistics(),
				destination.getQuotaInfo());
		
		destinationCloud.setReadOnly(destination.isReadOnly());
		return destinationCloud;
	}

	public static com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination convertOffice365ExchangeOnlineDestination(Office365ExchangeOnlineDestination destination)
	{
		com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination destinationCloud = new com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination(destination.getID(),
																																					destination.getName(),
																																					(Office365ExchangeOnlineAccessInfo)destination.getAccessInfo("", new ProxySettings()),
																																					destination.isUsingProxy(),
																																					destination.getStatistics(),
																																					destination.getQuotaInfo());
		destinationCloud.setReadOnly(destination.isReadOnly());
		return destinationCloud;
	}

	/**
	 * Lists the supported languages minus EditLanguage.EXCLUDED_LANGUAGES, pairing each with
	 * whether its license is enabled, and combines them with the primary and secondary settings
	 * from the server settings provider.
	 */
	private static ServerSettings buildServerSettings()
	{
		ArrayList<BooleanValue> languageList = new ArrayList<BooleanValue>();
		String[] supportLanguages = Localizer.getSupportLanguages();

		for (String lang : supportLanguages)
		{
			// Arrays.asList wraps the excluded array as a list, so contains is a linear scan made
			// once per supported language.
			if (Arrays.asList(EditLanguage.EXCLUDED_LANGUAGES).contains(lang)) { continue; }
			
			languageList.add(new BooleanValue(lang, EditLanguage.isLicenseEnabledLang(lang)));
		}
		ServerSettings serverSettings = new ServerSettings(ServerContext.getServerSettingsProvider().getPrimarySetting(), ServerContext.getServerSettingsProvider().getSecondarySetting());
		serverSettings.setSupportedLanguages(new SupportedLanguages(languageList));
		return serverSettings;
	}
}
