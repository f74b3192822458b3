/*
 * Holds one user's account data as named values and typed sub-keys in an inherited settings tree.
 * Each scalar getter returns a fixed fallback when its stored value cannot be read as the expected
 * type. Backup sets are sub-keys of the user, and most of the quota and statistics methods walk
 * every backup set and then that set's destination list, summing or choosing values from each
 * destination's Statistics. Destination IDs in the format isPreemptedDestinationIDFormat accepts
 * have their "200" prefix removed to form a quota key, and several totals stop scanning a backup
 * set once such an ID is reached. updateStatisticBean changes a destination's Statistics objects
 * in place, and the aggregating readers later sum those same objects.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.ByteCounters;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.SoftwareUpdateSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.StatisticsType;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Extends the cloud User so that backup sets and the LDAP, lock, suspend, routine-job,
 * group-policy and forgot-password settings are this package's types, and adds per-destination
 * quota and statistics logic on top.
 */
public class User extends com.ixdaria.obx.cxp.cloud.User
{
	public User()
	{
		// Delegates to the full constructor with these defaults: an ID from generateID() and a
		// token from genAccessToken(), empty strings, hashed password true, quota 0, type "TRIAL",
		// status "ENABLE", the current time as registration date, bandwidth 52428800 (the same
		// value getBandwidth falls back to), used host quota -1, fresh settings objects, and null
		// contact and destination-quota lists. clone() uses this constructor to build its blank
		// target.
		this(generateID(), "", "", "", "", true, "", "", 0L, "TRIAL",
			 "ACB", "ENABLE",
			 System.currentTimeMillis(), "0", "", "", "",
			 52428800L, 0L, "", false, genAccessToken(),
			 0L, -1L, new LdapSettings(), new ModuleSettings(), new UserLockSettings(),
			 new UserSuspendSettings(), new RoutineJobSettings(),
			 new GroupPolicySettings(), new ProxySettings(), new WindowsEventLogSettings(),
			 new ForgotPasswordSettings(), new PasswordHistory(), null, null);
	}

	public User(String loginname, String password)
	{
		// Hands only the login name and password to the superclass, with true as the third
		// argument. None of this class's scalar setters are called here.
		super(loginname, password, true);
	}

	public User(String userID, String loginname, String passwordHash, String language,
				  String alias, boolean bHashedPassword, String timezone, String encryptionKey,
				  long quota, String type, String clientType, String status, long registrationDate,
				  String groupList, String notes, String owner, String hostname, long bandwidth,
				  long lastLoginTime, String clientRunVersion, boolean bUpdateKey, String accessToken,
				  long importDate, long usedHostQuota, LdapSettings ldapSettings, ModuleSettings moduleSettings,
			  	  UserLockSettings settings, UserSuspendSettings userSuspendSettings, RoutineJobSettings routineJobSettings,
				  GroupPolicySettings groupPolicySettings, ProxySettings proxySettings, WindowsEventLogSettings windowsEventLogSettings,
				  ForgotPasswordSettings forgotPasswordSettings, PasswordHistory passwordHistory, List contactList, List destinationQuotaList)
	{
		// The superclass receives this class's fully qualified name, a fixed -1 in the seventh
		// position, and new EmailReportSettings, SoftwareUpdateSettings and cloud LdapSettings
		// instances. The caller's proxy, event-log, password-history, contact and
		// destination-quota values are passed straight through, and so is usedHostQuota, which
		// never reaches setUsedHostQuota here.
		super("com.ixdaria.obx.cxp.obs.User", userID, loginname, passwordHash, language, alias, -1L,
				timezone, encryptionKey, bUpdateKey, accessToken, usedHostQuota, proxySettings, new EmailReportSettings(),
				new SoftwareUpdateSettings(), windowsEventLogSettings, passwordHistory, new com.ixdaria.obx.cxp.cloud.LdapSettings(),
				destinationQuotaList, contactList, true);
		// Each setter stores its value under the same string key that its getter reads. For
		// example, setBandwidth writes "v6-bandwidth" and getBandwidth reads it back.
		setHashedPassword(bHashedPassword);
		setQuota(quota);
		setType(type);
		setClientType(clientType);
		setStatus(status);
		setRegistrationDate(registrationDate);
		setAdGroup(groupList);
		setNotes(notes);
		setOwner(owner);
		setHostname(hostname);
		setBandwidth(bandwidth);
		setLastLoginTime(lastLoginTime);
		setClientRunVersion(clientRunVersion);
		setImportDate(importDate);

		// LdapSettings and ModuleSettings are attached directly with addSubKey. The remaining
		// settings go through setters that skip null, so a null lock, suspend, routine-job,
		// group-policy or forgot-password argument leaves that sub-key absent, and its getter then
		// builds a fresh default.
		addSubKey(ldapSettings, false);
		addSubKey(moduleSettings, false);
		setUserLockSettings(settings);
		setUserSuspendSettings(userSuspendSettings);
		setRoutineJobSettings(routineJobSettings);
		setGroupPolicySettings(groupPolicySettings);
		setForgotPasswordSettings(forgotPasswordSettings);
	}

	public boolean isHashedPassword()
	{
		try
		{
			// If the flag cannot be read as a boolean, the fallback is true, so such a record is
			// treated as holding a hashed password.
			return getBooleanValue("hashed-password");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setHashedPassword(boolean bHashedPassword)
	{
		updateValue("hashed-password", bHashedPassword);
	}

	public boolean isQuotaSettingMigrated()
	{
		try
		{
			// If the flag cannot be read as a boolean, the fallback is false, so such a user is
			// reported as not yet migrated.
			return getBooleanValue("quota-setting-migrated");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setQuotaSettingMigrated(boolean bQuotaSettingMigrated)
	{
		updateValue("quota-setting-migrated", bQuotaSettingMigrated);
	}

	public List getDestinationQuotaList()
	{
		// getPerDestinationQuotaSize, isPerDestinationQuota and getStandardQuota each scan this
		// list for an enabled entry whose key matches a destination.
		return getSubKeys(DestinationQuotaBean.class);
	}

	public void setDestinationQuotaList(List destinationQuotaList)
	{
		// Identifies the sub-key type by its fully qualified class name as a string, whereas
		// getDestinationQuotaList passes the Class object.
		setSubKeys(destinationQuotaList, "com.ixdaria.obx.cxp.obs.DestinationQuotaBean");
	}

	public String getStatus()
	{
		try
		{
			return getStringValue("status");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// An unreadable status reads as "ENABLE", the same value the no-arg constructor
			// stores.
			return "ENABLE";
		}
	}

	public void setStatus(String status)
	{
		updateValue("status", status);
	}

	public long getRegistrationDate()
	{
		try
		{
			return getLongValue("registration-date");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// The fallback is the time of each call, not a stored value. Two reads of an
			// unreadable date can therefore return different numbers.
			return System.currentTimeMillis();
		}
	}

	public void setRegistrationDate(long registrationDate)
	{
		updateValue("registration-date", registrationDate);
	}

	public String getAdGroup()
	{
		try
		{
			// This key holds the groupList constructor argument. toString labels it "Advertisement
			// Group".
			return getStringValue("ad-group");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setAdGroup(String adGroup)
	{
		updateValue("ad-group", adGroup);
	}

	public String getNotes()
	{
		try
		{
			return getStringValue("notes");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setNotes(String notes)
	{
		updateValue("notes", notes);
	}

	public String getHostname()
	{
		try
		{
			return getStringValue("host-name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setHostname(String hostname)
	{
		updateValue("host-name", hostname);
	}

	public long getBandwidth()
	{
		try
		{
			// Stored under "v6-bandwidth". An unreadable value falls back to 52428800, the same
			// figure the no-arg constructor writes.
			return getLongValue("v6-bandwidth");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 52428800L;
		}
	}

	public void setBandwidth(long bandwidth)
	{
		updateValue("v6-bandwidth", bandwidth);
	}

	public long getLastLoginTime()
	{
		try
		{
			return getLongValue("last-login-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// -1 is the fallback for an unreadable login time. The same sentinel is the starting
			// value of the latest-time aggregates further down.
			return -1;
		}
	}

	public void setLastLoginTime(long lastLoginTime)
	{
		updateValue("last-login-time", lastLoginTime);
	}

	public String getClientRunVersion()
	{
		try
		{
			return getStringValue("client-run-version");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setClientRunVersion(String clientRunVersion)
	{
		updateValue("client-run-version", clientRunVersion);
	}

	public long getImportDate()
	{
		try
		{
			return getLongValue("import-date");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// Zero is the fallback, matching the no-arg constructor's import date.
			return 0L;
		}
	}

	public void setImportDate(long importDate)
	{
		updateValue("import-date", importDate);
	}

	public long getUsedHostQuota()
	{
		try
		{
			return getLongValue("used-host-quota");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// The constructor gives usedHostQuota to the superclass rather than to this setter.
			// Reads here fall back to -1 when the value cannot be read as a long.
			return -1;
		}
	}

	public void setUsedHostQuota(long usedHostQuota)
	{
		updateValue("used-host-quota", usedHostQuota);
	}

	@Override
	public LdapSettings getLdapSettings()
	{
		List list = getSubKeys(LdapSettings.class);
		// Returns only the first LdapSettings sub-key. When none is stored, this method builds a
		// new default instance but does not attach it to the user, so edits to that instance are
		// kept only after it is passed to setLdapSettings.
		return !list.isEmpty() ? (LdapSettings)list.get(0) : new LdapSettings();
	}

	public void setLdapSettings(LdapSettings ldapSettings)
	{
		// Unlike the other settings setters in this class, null here removes every stored
		// LdapSettings sub-key instead of being ignored.
		if(ldapSettings == null)
		{
			removeSubKeys(LdapSettings.class);
		}
		else
		{
			setSubKey(ldapSettings);
		}
	}

	public UserLockSettings getUserLockSettings()
	{
		List list = getSubKeys(UserLockSettings.class);
		// Uses the same first-or-default lookup as getLdapSettings. The suspend, routine-job,
		// group-policy and forgot-password getters below behave the same way.
		return !list.isEmpty() ? (UserLockSettings)list.get(0) : new UserLockSettings();
	}

	public void setUserLockSettings(UserLockSettings settings)
	{
		// Null is ignored, so any stored lock settings stay in place. This setter cannot remove
		// them.
		if(settings == null)
		{
			return;
		}
		setSubKey(settings);
	}

	public UserSuspendSettings getUserSuspendSettings()
	{
		List list = getSubKeys(UserSuspendSettings.class);
		return !list.isEmpty() ? (UserSuspendSettings)list.get(0) : new UserSuspendSettings();
	}

	public void setUserSuspendSettings(UserSuspendSettings userSuspendSettings)
	{
		// Null leaves the stored suspend settings unchanged.
		if(userSuspendSettings == null)
		{
			return;
		}
		setSubKey(userSuspendSettings);
	}

	public RoutineJobSettings getRoutineJobSettings()
	{
		List list = getSubKeys(RoutineJobSettings.class);
		return !list.isEmpty() ? (RoutineJobSettings)list.get(0) : new RoutineJobSettings();
	}

	public void setRoutineJobSettings(RoutineJobSettings routineJobSettings)
	{
		// Null leaves the stored routine-job settings unchanged.
		if(routineJobSettings == null)
		{
			return;
		}
		setSubKey(routineJobSettings);
	}

	public GroupPolicySettings getGroupPolicySettings()
	{
		List list = getSubKeys(GroupPolicySettings.class);
		return !list.isEmpty() ? (GroupPolicySettings)list.get(0) : new GroupPolicySettings();
	}

	public void setGroupPolicySettings(GroupPolicySettings groupPolicySettings)
	{
		// Null leaves the stored group-policy settings unchanged.
		if(groupPolicySettings == null)
		{
			return;
		}
		setSubKey(groupPolicySettings);
	}

	public ForgotPasswordSettings getForgotPasswordSettings()
	{
		List list = getSubKeys(ForgotPasswordSettings.class);
		return !list.isEmpty() ? (ForgotPasswordSettings)list.get(0) : new ForgotPasswordSettings();
	}

	public void setForgotPasswordSettings(ForgotPasswordSettings forgotPasswordSettings)
	{
		// Null leaves the stored forgot-password settings unchanged.
		if(forgotPasswordSettings == null)
		{
			return;
		}
		setSubKey(forgotPasswordSettings);
	}

	@Override
	protected String getBackupSetNamespace()
	{
		// Names this package's BackupSet as the namespace for the inherited backup-set handling.
		return "com.ixdaria.obx.cxp.obs.BackupSet";
	}

	@Override
	public List getBackupSetList()
	{
		// Holds this package's BackupSet sub-keys. getBackupSetByName, both getBackupSet overloads
		// and every statistics aggregator cast the elements to BackupSet.
		return getSubKeys(BackupSet.class);
	}

	public void setCity(String city)
	{
		updateValue("city", city);
	}

	public String getCity()
	{
		try
		{
			return getStringValue("city");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	@Override
	public BackupSet getBackupSetByName(String backupSetName)
	{
		// Delegates to the inherited list-based lookup and narrows the result to this package's
		// BackupSet.
		return (BackupSet)getBackupSetByName(getBackupSetList(), backupSetName);
	}

	@Override
	public BackupSet getBackupSet(String backupSetID)
	{
		return (BackupSet)getBackupSet(getBackupSetList(), backupSetID);
	}

	public BackupSet getBackupSet(String backupSetID, String sOwner)
	{
		// Returns the first backup set whose ID and default-settings owner both equal the
		// arguments, or null if there is none. Both arguments must be non-null because equals is
		// called on them. A set with the right ID but another owner is skipped, so the
		// one-argument getBackupSet can find a set that this overload rejects.
		List list = getBackupSetList();
		Iterator it = list.iterator();

		while(it.hasNext())
		{
			BackupSet backupSet = (BackupSet)it.next();

			if(backupSetID.equals(backupSet.getID()))
			{
				if(sOwner.equals(backupSet.getDefaultBSetSettings().getOwner()))
				{
					return backupSet;
				}
			}
		}

		return null;
	}

	public void removeBackupSet(String backupSetID, String sOwner)
	{
		// Looks the set up by ID and owner first, so only a set owned by sOwner is chosen for
		// removal.
		removeSubKeys(getBackupSet(backupSetID, sOwner));
	}

	public List getAllQuotaCheckDestinations()
	{
		// Collects each destination's clone() result from every backup set, without
		// de-duplication. A destination listed in two sets therefore appears twice, unlike in
		// getAllQuotaCheckSystemDestinations.
		LinkedList destinationList = new LinkedList();

		List backupSetList = getSubKeys(BackupSet.class);
		Iterator backupSetListIt = backupSetList.iterator();
		while(backupSetListIt.hasNext())
		{
			BackupSet backupSet = (BackupSet)backupSetListIt.next();

			List list = backupSet.getDestinationSettings().getDestinationList();
			Iterator it = list.iterator();

			while(it.hasNext())
			{
				AbstractDestination destination = (AbstractDestination)it.next();
				destinationList.add(destination.clone());
			}
		}

		return destinationList;
	}

	public List getAllQuotaCheckSystemDestinations()
	{
		LinkedList destinationList = new LinkedList();
		List backupSetList = getSubKeys(BackupSet.class);
		Iterator backupSetListIt = backupSetList.iterator();
		while(backupSetListIt.hasNext())
		{
			BackupSet backupSet = (BackupSet)backupSetListIt.next();

			List list = backupSet.getDestinationSettings().getSystemDestinationList();
			Iterator it = list.iterator();

			while(it.hasNext())
			{
				SystemDestination systemDestination = (SystemDestination)it.next();

				// For each candidate, the list built so far is scanned for a matching ID, and only
				// the first occurrence is cloned in. For example, sets A and B that both list
				// system destination "X" yield one entry, taken from A.
				boolean bExist = false;
				Iterator filterListIt = destinationList.iterator();
				while (filterListIt.hasNext())
				{
					SystemDestination filterSystemDestination = (SystemDestination)filterListIt.next();
					if (filterSystemDestination.getID().equals(systemDestination.getID()))
					{
						bExist = true;
						break;
					}
				}
				if (!bExist)
				{
					destinationList.add(systemDestination.clone());
				}
			}
		}

		return destinationList;
	}



	public long getPerDestinationQuotaSize(String destinationKey)
	{
		// -1 means no per-destination quota applies. It is returned for a null key or when no
		// enabled DestinationQuotaBean has this key; otherwise the first enabled match's quota is
		// returned. Every stored bean key must be non-null because equals is called on it.
		long quota = -1;

		if (destinationKey == null)
		{
			return quota;
		}

		List list = getDestinationQuotaList();
		Iterator it = list.iterator();
		while(it.hasNext())
		{
			DestinationQuotaBean bean = (DestinationQuotaBean)it.next();
			if (bean.getDestinationKey().equals(destinationKey) && bean.isEnabled())
			{
				quota = bean.getQuota();
				break;
			}
		}
		return quota;
	}

	public long getSimpleQuotaSize()
	{
		// Returns the user's single overall quota from the inherited getQuota.
		return getQuota();
	}

	public long getSystemDestinationBackupDataSize(String destinationKey, boolean isOriginalData, BackupDestinationSettings backupDestinationSettings) {
		// Return zero if not set
		if (destinationKey == null || backupDestinationSettings == null)
		{
			return 0;
		}

		long size = 0;
		// When isOriginalData is true the compressed size is used, otherwise the uncompressed
		// size. Both come from getPerDestinationQuota, which adds the data, retention and
		// recycle-bin areas.
		StatisticsBean statBean = getPerDestinationQuota(destinationKey);

		if (statBean != null)
		{
			if (isOriginalData)
			{
				size = statBean.getCompressedSize();
			}
			else
			{
				size = statBean.getUncompressedSize();
			}
		}

		return size;
	}

	public static String getQuotaDestinationKey(AbstractDestination destination)
	{
		// Anything that is not a Destination gets an empty key. For a SystemDestination the key is
		// its own ID after getPreemptedDestinationOriginalID removes the prefix; for other
		// Destinations it is getDestinationKey().
		if (!(destination instanceof Destination))
		{
			return "";
		}

		String destinationKey = null;
		if (destination instanceof SystemDestination)
		{
			destinationKey = getPreemptedDestinationOriginalID(destination.getID());
		}
		else
		{
			destinationKey = ((Destination)destination).getDestinationKey();
		}

		return destinationKey;
	}

	public static String getPreemptedDestinationOriginalID(String sPreemptedDestID)
	{
		// A null ID throws IllegalArgumentException rather than returning null.
		if (sPreemptedDestID == null)
		{
			throw new IllegalArgumentException("[User.getPreemptedDestinationOriginalID] sPreemptedDestID cannot be null");
		}

		// Removes the "200" prefix (keeping a leading "-"); any other ID is returned unchanged

		if (sPreemptedDestID.startsWith("-") && isPreemptedDestinationIDFormat(sPreemptedDestID))
		{
			// Examples: "200xyz" gives "xyz". "-200abc" passes the format check (three-character
			// suffix) and gives "-abc". "-200abcd" fails the check and falls into the else branch,
			// which only tests for a bare "200" start, so it is returned unchanged.
			String sTmpPreemptedDestID = sPreemptedDestID.substring(1);
			if (sTmpPreemptedDestID.startsWith("200"))
			{
				return "-" + sTmpPreemptedDestID.substring("200".length());
			}
		}
		else
		{
			if(sPreemptedDestID.startsWith("200"))
			{
				return sPreemptedDestID.substring("200".length());
			}
		}

		return sPreemptedDestID;
	}

	public static boolean isPreemptedDestinationIDFormat(String sPreemptedDestID)
	{
		// Accepted formats:
		// 1. "-" + "200" + a suffix of 13 or 3 characters
		// 2. "200" + anything

		if (sPreemptedDestID == null)
		{
			throw new IllegalArgumentException("[User.isPreemptedDestinationIDFormat] sPreemptedDestID cannot be null");
		}

		// Examples: "-200abc" is accepted. "-200" alone has a zero-length suffix and is rejected.
		// "200" alone is accepted because the unsigned form takes any remainder. A null argument
		// throws IllegalArgumentException.
		if (sPreemptedDestID.startsWith("-"))
		{
			String sTmpPreemptedDestID = sPreemptedDestID.substring(1);
			if (sTmpPreemptedDestID.startsWith("200"))
			{
				String sUnCommonDestID = sTmpPreemptedDestID.substring("200".length());
				if (sUnCommonDestID.length() == 13 || sUnCommonDestID.length() == 3)
				{
					return true;
				}
			}
		}
		else
		{
			if(sPreemptedDestID.startsWith("200"))
			{
				return true;
			}
		}

		return false;
	}

	public long getPerDestinationBackupDataSize(String destinationKey, boolean isOriginalData){
		// Return zero if not set
		if(destinationKey == null)
		{
			return 0;
		}

		long size = 0L;
		StatisticsBean statBean;

		// getPerDestinationQuota never returns null in this class, so in practice the result is
		// its compressed or uncompressed total.
		statBean = getPerDestinationQuota(destinationKey);
		// Return zero if not set
		if(statBean == null)
		{
			return size;
		}

		// As in getSystemDestinationBackupDataSize, true selects the compressed size.
		if(isOriginalData)
		{
			size = statBean.getCompressedSize();
		}
		else
		{
			size = statBean.getUncompressedSize();
		}

		return size;
	}

	public boolean isPerDestinationQuota(String destinationKey)
	{
		if (destinationKey == null)
		{
			return false;
		}

		// True only when an enabled DestinationQuotaBean has exactly this key. This is the same
		// match rule as getPerDestinationQuotaSize, so when this returns true that method returns
		// the matched quota rather than -1.
		boolean isQuota = false;
		List list = getDestinationQuotaList();
		Iterator it = list.iterator();
		while(it.hasNext())
		{
			DestinationQuotaBean bean = (DestinationQuotaBean)it.next();
			if (bean.getDestinationKey().equals(destinationKey) && bean.isEnabled())
			{
				isQuota = true;
				break;
			}
		}
		return isQuota;
	}

	public QuotaUsageDiff getQuotaUsageDiff(com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean destinationQuotaBean, String destinationKey, long usage)
	{
		// A null key always yields an empty diff, even when a bean is passed. Otherwise the passed
		// policy bean's quota wins, then an enabled per-destination quota for the key, and finally
		// an empty QuotaUsageDiff. The passed bean is the cpf.policy DestinationQuotaBean, not
		// this package's type.
		if (destinationKey == null)
		{
			return new QuotaUsageDiff();
		}

		if (destinationQuotaBean != null)
		{
			return new QuotaUsageDiff(destinationQuotaBean.getQuota(), usage);
		}
		else if (isPerDestinationQuota(destinationKey))
		{
			long quota = getPerDestinationQuotaSize(destinationKey);
			return new QuotaUsageDiff(quota, usage);
		}
		return new QuotaUsageDiff();
	}

	public StatisticsBean getStandardQuota(boolean bAllDestimation)
	{
		// Adds the data and retention areas of every destination that is neither a
		// LocalDestination nor a SystemDestination; recycle-bin sizes are not included. Example:
		// two such destinations, each with data 100/300 and retention 20/60
		// (compressed/uncompressed), one of them under an enabled quota bean, give 120/360 when
		// bAllDestimation is false and 240/720 when it is true.
		long cmp = 0;
		long umcmp = 0;

		List localDestinationList = getSubKeys(BackupSet.class);

		if(localDestinationList.isEmpty())
		{
			new StatisticsBean(StatisticsType.TOTAL_BACKUP, cmp, umcmp, 0);
		}

		Iterator it = localDestinationList.iterator();

		while(it.hasNext())
		{
			BackupSet backupSet = (BackupSet)it.next();

			List list = backupSet.getDestinationSettings().getDestinationList();
			Iterator iterator = list.iterator();

			while(iterator.hasNext())
			{
				AbstractDestination destination = (AbstractDestination)iterator.next();
				boolean isSizeMethod = false;

				// The quota list is read again for every destination. Only Destination instances
				// can match a bean, so other destination types are never skipped as size-method
				// destinations.
				List destinationQuotaBeanList = getDestinationQuotaList();
				Iterator destinationQuotaBeanListIt = destinationQuotaBeanList.iterator();
				while(destinationQuotaBeanListIt.hasNext())
				{
					DestinationQuotaBean bean = (DestinationQuotaBean)destinationQuotaBeanListIt.next();
					if(destination instanceof Destination)
					{
						Destination tmpDest = (Destination)destination;
						if (bean.isEnabled() && bean.getDestinationKey().equals(tmpDest.getDestinationKey()))
						{
							isSizeMethod = true;
							break;
						}
					}
				}
				// With bAllDestimation false, destinations that have their own enabled quota are
				// left out, so only those under the standard quota are counted.
				if (!bAllDestimation && isSizeMethod)
				{
					continue;
				}

				if(!(destination instanceof LocalDestination || destination instanceof SystemDestination))
				{
					Statistics sts = destination.getStatistics();

					StatisticsBean dataSize = sts.getDataArea();
					StatisticsBean retentionSize = sts.getRetentionArea();

					if(dataSize != null)
					{
						cmp += dataSize.getCompressedSize();
						umcmp += dataSize.getUncompressedSize();
					}
					if(retentionSize != null)
					{
						cmp += retentionSize.getCompressedSize();
						umcmp += retentionSize.getUncompressedSize();
					}
				}
			}
		}

		StatisticsBean ret = new StatisticsBean(StatisticsType.TOTAL_BACKUP, cmp, umcmp, 0);
		return ret;
	}


	public StatisticsBean getPerDestinationQuota(String destinationKey)
	{
		// A zero TOTAL_BACKUP bean is returned for a null key or a user with no backup sets. This
		// method never returns null.
		final StatisticsBean EMPTY_BEAN = new StatisticsBean(StatisticsType.TOTAL_BACKUP, 0, 0, 0);

		if (destinationKey == null)
		{
			return EMPTY_BEAN;
		}

		List localDestinationList = getSubKeys(BackupSet.class);

		if(localDestinationList.isEmpty())
		{
			return EMPTY_BEAN;
		}

		long compressed = 0;
		long uncompressed = 0;

		Iterator it = localDestinationList.iterator();
		while(it.hasNext())
		{
			BackupSet backupSet = (BackupSet)it.next();

			List list = backupSet.getDestinationSettings().getDestinationList();
			Iterator iterator = list.iterator();

			StatisticsBean dataSizeBean = null;
			StatisticsBean retentionSizeBean = null;
			StatisticsBean recycleBinSizeBean = null;

			// Within one backup set, a later matching destination replaces the beans taken from an
			// earlier one. A match whose ID is in the preempted format stops the scan, and only
			// the beans held at loop exit are added. Each backup set therefore contributes at most
			// one destination's data, retention and recycle-bin sizes.
			while(iterator.hasNext())
			{
				AbstractDestination destination = (AbstractDestination)iterator.next();
				if(destination instanceof Destination)
				{
					Destination d = (Destination)destination;

					String key = getQuotaDestinationKey(d);
					// Destinations are compared by their derived quota key, so a SystemDestination
					// with ID "200xyz" matches the key "xyz".
					if (!StringUtil.isEqual(key, destinationKey))
					{
						continue;
					}

					Statistics sts = destination.getStatistics();

					dataSizeBean = sts.getDataArea();
					retentionSizeBean = sts.getRetentionArea();
					recycleBinSizeBean = sts.getRecycleBin();

					if (isPreemptedDestinationIDFormat(destination.getID()))
					{
						break;
					}
				}
			}
			if(dataSizeBean != null)
			{
				compressed += dataSizeBean.getCompressedSize();
				uncompressed += dataSizeBean.getUncompressedSize();
			}
			if(retentionSizeBean != null)
			{
				compressed += retentionSizeBean.getCompressedSize();
				uncompressed += retentionSizeBean.getUncompressedSize();
			}
			if (recycleBinSizeBean != null)
			{
				compressed += recycleBinSizeBean.getCompressedSize();
				uncompressed += recycleBinSizeBean.getUncompressedSize();
			}
		}

		StatisticsBean ret = new StatisticsBean(StatisticsType.TOTAL_BACKUP, compressed, uncompressed, 0);
		return ret;
	}

	public long getQuotaUsage(String destinationKey, boolean isOriginalData, boolean perBackupSetQuota, BackupDestinationSettings backupDestinationSettings)
	{
		long usage = 0L;
		// perBackupSetQuota chooses which getter supplies the usage. Both return 0 for a null key.
		if(perBackupSetQuota)
		{
			usage = getSystemDestinationBackupDataSize(destinationKey, isOriginalData, backupDestinationSettings);
		}
		else
		{
			usage = getPerDestinationBackupDataSize(destinationKey, isOriginalData);
		}

		// Avoid negative usage
		return Math.max(0, usage);
	}

	@Override
	public boolean equals(Object obj)
	{
		// The type check runs before super.equals, so a non-User is rejected without the
		// superclass comparison. Every field after that is read through its getter, so values that
		// cannot be read are compared by their fallbacks.
		if(!(obj instanceof User))
		{
			return false;
		}

		if(!super.equals(obj))
		{
			return false;
		}

		User aUser = (User)obj;

		if(isHashedPassword() != aUser.isHashedPassword())
		{
			return false;
		}

		if(!StringUtil.isEqual(getClientType(), aUser.getClientType()))
		{
			return false;
		}

		if(!StringUtil.isEqual(getStatus(), aUser.getStatus()))
		{
			return false;
		}

		if(!StringUtil.isEqual(getAdGroup(), aUser.getAdGroup()))
		{
			return false;
		}

		if(getRegistrationDate() != aUser.getRegistrationDate())
		{
			return false;
		}

		if(!StringUtil.isEqual(getNotes(), aUser.getNotes()))
		{
			return false;
		}

		if(!StringUtil.isEqual(getOwner(), aUser.getOwner()))
		{
			return false;
		}

		if(!StringUtil.isEqual(getHostname(), aUser.getHostname()))
		{
			return false;
		}

		if(getBandwidth() != aUser.getBandwidth())
		{
			return false;
		}
		
		if(getLastLoginTime() != aUser.getLastLoginTime())
		{
			return false;
		}

		if(!StringUtil.isEqual(getClientRunVersion(), aUser.getClientRunVersion()))
		{
			return false;
		}

		if(getImportDate() != aUser.getImportDate())
		{
			return false;
		}

		if(getUsedHostQuota() != aUser.getUsedHostQuota())
		{
			return false;
		}

		// Sub-settings are compared through their getters, so a missing sub-key is compared as a
		// freshly built default instance.
		if(!isEqual(getLdapSettings(), aUser.getLdapSettings()))
		{
			return false;
		}

		if(!isEqual(getUserLockSettings(), aUser.getUserLockSettings()))
		{
			return false;
		}

		if(!isEqual(getUserSuspendSettings(), aUser.getUserSuspendSettings()))
		{
			return false;
		}

		if(!isEqual(getRoutineJobSettings(), aUser.getRoutineJobSettings()))
		{
			return false;
		}

		if(!isEqual(getGroupPolicySettings(), aUser.getGroupPolicySettings()))
		{
			return false;
		}

		if(!isEqual(getForgotPasswordSettings(), aUser.getForgotPasswordSettings()))
		{
			return false;
		}

		// The backup-set and destination-quota lists are compared with ListUtil.isEqual after all
		// the scalar and settings checks.
		if(!ListUtil.isEqual(getBackupSetList(), aUser.getBackupSetList()))
		{
			return false;
		}

		if(!ListUtil.isEqual(getDestinationQuotaList(), aUser.getDestinationQuotaList()))
		{
			return false;
		}

		if(!StringUtil.isEqual(getCity(), aUser.getCity()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		// The password and the access token are printed as a fixed mask; neither value is read
		// here.
		StringBuffer sb = new StringBuffer(1024);
		sb.append("User: ");
		sb.append("ID = ").append(getID())
		  .append(", Name = ").append(getName())
		  .append(", Password = ").append("********")
		  .append(", Language = ").append(getLanguage())
		  .append(", Hashed Password = ").append(isHashedPassword())
		  .append(", Alias = ").append(getAlias())
		  .append(", Timezone = ").append(getTimezone())
		  .append(", Type = ").append(getType())
		  .append(", Quota = ").append(getQuota())
		  .append(", Client Type = ").append(getClientType())
		  .append(", Status = ").append(getStatus())
		  .append(", Registration Date = ").append(getRegistrationDate())
		  .append(", Advertisement Group = ").append(getAdGroup())
		  .append(", Notes = ").append(getNotes())
		  .append(", Owner = ").append(getOwner())
		  .append(", Host Name = ").append(getHostname())
		  .append(", Bandwidth =").append(getBandwidth())
		  .append(", Last Login Time = ").append(getLastLoginTime())
		  .append(", Client Run Version = ").append(getClientRunVersion())
		  .append(", Upload Encryption Key = ").append(isUploadEncryptionKey())
		  .append(", Access Token = ").append("********")
		  .append(", Import Date = ").append(getImportDate())
		  .append(", Used Host Quota = ").append(getUsedHostQuota())
		  .append(", LDAP Settings = [").append(toString(getLdapSettings()))
		  .append("]");
		sb.append(", Module Settings = [").append(toString(getModuleSettings())).append("]");
		sb.append(", User Lock Settings = [").append(toString(getUserLockSettings())).append("]");
		sb.append(", User Suspend Settings = [").append(toString(getUserSuspendSettings())).append("]");
		sb.append(", Routine Job Settings = [").append(toString(getRoutineJobSettings())).append("]");
		sb.append(", Group Policy Settings = [").append(toString(getGroupPolicySettings())).append("]");
		sb.append(", Forgot Password Settings = [").append(toString(getForgotPasswordSettings())).append("]");
		sb.append(", Password History = [").append(toString(getPasswordHistory())).append("]");
		// The contact list comes from the inherited getter and is rendered with ListUtil.toString,
		// as are the backup-set and quota lists.
		sb.append(", Contact List = [").append(ListUtil.toString(getContactList())).append("]]");
		sb.append(", Backup Set List = [").append(ListUtil.toString(getBackupSetList())).append("]]");
		sb.append(", Destination Quota List = [").append(ListUtil.toString(getDestinationQuotaList())).append("]");

		return sb.toString();
	}

	@Override
	public User clone()
	{
		// Builds a blank User through the no-arg constructor, passes it to the inherited
		// clone(IKey), and casts the result back.
		return (User)clone(new User());
	}

	@Override
	public User copy(IKey key)
	{
		// A null key behaves like clone(). Otherwise the caller's User is passed to super.copy and
		// returned, so the result is the argument itself, not a new object. A key that is not a
		// User throws IllegalArgumentException.
		if(key == null)
		{
			return clone();
		}

		if(!(key instanceof User))
		{
			throw new IllegalArgumentException("[User.copy] Incompatible type, User object is required.");
		}

		User dup = (User)key;
		super.copy(dup);

		return dup;
	}

	public void updateBackupSetStatistics(String backupSetID, String destinationID, ByteCounters stats)
	{
		// Unpacks the ByteCounters fields into the long-argument overload, so stats must be
		// non-null.
		updateBackupSetStatistics(backupSetID,
				destinationID,
				stats.dataAreaFileCount,
				stats.dataAreaCompressedSize,
				stats.dataAreaUncompressedSize,
				stats.retentionAreaFileCount,
				stats.retentionAreaCompressedSize,
				stats.retentionAreaUncompressedSize);
	}

	public void updateBackupSetStatistics(String backupSetID, String destinationID,
	                                      long dataAreaFileCount, long dataAreaCompressedSize, long dataAreaUncompressedSize,
	                                      long retentionAreaFileCount, long retentionAreaCompressedSize, long retentionAreaUncompressedSize)
	{
		// Adds to the data area first and the retention area second, both onto the destination's
		// existing counters. The argument order differs between methods: this one takes the file
		// count first, while updateStatisticBean takes it last.
		updateStatisticBean(backupSetID, destinationID, StatisticsType.DATA_AREA,      dataAreaCompressedSize, dataAreaUncompressedSize, dataAreaFileCount);
		updateStatisticBean(backupSetID, destinationID, StatisticsType.RETENTION_AREA, retentionAreaCompressedSize, retentionAreaUncompressedSize, retentionAreaFileCount);
	}

	public void updateStatisticBean(String sBackupSetID, String sDestinationID, StatisticsType statisticsType,
	                                long compressedSize, long uncompressedSize, long fileCount)
	{
		// A null or empty backup-set ID, or a null type, returns without changing anything. An
		// unknown backup set or destination throws RuntimeException instead.
		if(sBackupSetID == null || "".equals(sBackupSetID))
		{
			return;
		}
		if(statisticsType == null)
		{
			return;
		}

		BackupSet backupSet = getBackupSet(sBackupSetID);
		if(backupSet == null)
		{
			throw new RuntimeException("[User.updateStatisticBean] BackupSet '" + sBackupSetID + "' does not exist for user '" + getName() + " (" + getID() + ")'");
		}

		// When the ID matches no destination, the exception message lists every destination the
		// set does have, to show which IDs would have been valid.
		AbstractDestination destination = backupSet.getDestinationSettings().getDestination(sDestinationID);
		if (destination == null)
		{
			StringBuffer sb = new StringBuffer();
			Iterator destinationIt = backupSet.getDestinationSettings().getDestinationList().iterator();
			while(destinationIt.hasNext())
			{
				destination = (AbstractDestination)destinationIt.next();
				// Puts ", " before every entry except the first, which is detected by the buffer
				// still being empty. Example output: "a(1), b(2)".
				sb.append("".equals(sb.toString()) ? "" : ", ");
				sb.append(destination.getName()).append("(").append(destination.getID()).append(")");
			}

			throw new RuntimeException("[User.updateStatisticBean] Error: Invalid destination ID '" +
					sDestinationID + "' for backup set ID = " + sBackupSetID + ", login name = " + getName() +
					", owner = " + getOwner() + ", destination list = [" + sb.toString() + "]");
		}

		Statistics statistics = destination.getStatistics();

		StatisticsBean statisticsBean;
		// Types are matched by getKey() rather than by reference. LAST_BACKUP and LAST_RESTORE
		// overwrite the stored sizes and count, while every other branch adds to the running
		// totals. Example: a DATA_AREA holding 100 compressed becomes 150 after an update of 50,
		// whereas LAST_BACKUP would become 50. A type matching none of the keys changes nothing.
		if (StatisticsType.LAST_BACKUP.getKey().equals(statisticsType.getKey()))
		{
			statisticsBean = statistics.getLastBackup();
			statisticsBean.setCompressedSize(compressedSize);
			statisticsBean.setUncompressedSize(uncompressedSize);
			statisticsBean.setFileCount(fileCount);
		}
		else if (StatisticsType.LAST_RESTORE.getKey().equals(statisticsType.getKey()))
		{
			statisticsBean = statistics.getLastRestore();
			statisticsBean.setCompressedSize(compressedSize);
			statisticsBean.setUncompressedSize(uncompressedSize);
			statisticsBean.setFileCount(fileCount);
		}
		else if (StatisticsType.TOTAL_BACKUP.getKey().equals(statisticsType.getKey()))
		{
			statisticsBean = statistics.getTotalBackup();
			statisticsBean.accumulateCompressedSize(compressedSize);
			statisticsBean.accumulateUncompressedSize(uncompressedSize);
			statisticsBean.accumulateFileCount(fileCount);
		}
		else if (StatisticsType.TOTAL_RESTORE.getKey().equals(statisticsType.getKey()))
		{
			statisticsBean = statistics.getTotalRestore();
			statisticsBean.accumulateCompressedSize(compressedSize);
			statisticsBean.accumulateUncompressedSize(uncompressedSize);
			statisticsBean.accumulateFileCount(fileCount);
		}
		else if (StatisticsType.DATA_AREA.getKey().equals(statisticsType.getKey()))
		{
			statisticsBean = statistics.getDataArea();
			statisticsBean.accumulateCompressedSize(compressedSize);
			statisticsBean.accumulateUncompressedSize(uncompressedSize);
			statisticsBean.accumulateFileCount(fileCount);
		}
		else if (StatisticsType.RETENTION_AREA.getKey().equals(statisticsType.getKey()))
		{
			statisticsBean = statistics.getRetentionArea();
			statisticsBean.accumulateCompressedSize(compressedSize);
			statisticsBean.accumulateUncompressedSize(uncompressedSize);
			statisticsBean.accumulateFileCount(fileCount);
		}
		else if (StatisticsType.DEDUPE_SAVING.getKey().equals(statisticsType.getKey()))
		{
			// Dedupe saving is updated through the DedupeSaving object held in Statistics rather
			// than through a plain StatisticsBean.
			StatisticsBean.DedupeSaving dedupeSaving = statistics.getDedupeSaving();
			dedupeSaving.accumulateCompressedSize(compressedSize);
			dedupeSaving.accumulateUncompressedSize(uncompressedSize);
			dedupeSaving.accumulateFileCount(fileCount);
		}
		else if (StatisticsType.RECYCLE_BIN.getKey().equals(statisticsType.getKey()))
		{
			statisticsBean = statistics.getRecycleBin();
			statisticsBean.accumulateCompressedSize(compressedSize);
			statisticsBean.accumulateUncompressedSize(uncompressedSize);
			statisticsBean.accumulateFileCount(fileCount);
		}
	}

	public StatisticsBean getDataAreaStatistic()
	{
		long compressed = 0;
		long uncompressed = 0;
		long fileCount = 0;

		// Adds each backup set's data-area statistic, counting a null bean as zero. The user has
		// no stored total of its own; it is rebuilt from the sets on every call.
		Iterator iterator = getBackupSetList().iterator();
		while(iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			StatisticsBean bean = backupset.getDataAreaStatistic();
			compressed += bean == null ? 0 : bean.getCompressedSize();
			uncompressed += bean == null ? 0 : bean.getUncompressedSize();
			fileCount += bean == null ? 0 : bean.getFileCount();

		}

		StatisticsBean ret = new StatisticsBean(StatisticsType.DATA_AREA, compressed, uncompressed, fileCount);
		return ret;
	}

	public StatisticsBean getRetentionAreaStatistic()
	{
		long compressed = 0;
		long uncompressed = 0;
		long fileCount = 0;

		// Same summing as getDataAreaStatistic, applied to each set's retention area.
		Iterator iterator = getBackupSetList().iterator();
		while(iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			StatisticsBean bean = backupset.getRetentionAreaStatistic();
			compressed += bean == null ? 0 : bean.getCompressedSize();
			uncompressed += bean == null ? 0 : bean.getUncompressedSize();
			fileCount += bean == null ? 0 : bean.getFileCount();

		}

		StatisticsBean ret = new StatisticsBean(StatisticsType.RETENTION_AREA, compressed, uncompressed, fileCount);
		return ret;
	}

	public StatisticsBean getDedupeStatistic()
	{
		// A null key selects the total across all destinations. The DedupeSaving result is
		// returned as a StatisticsBean.
		return getDedupeStatistic(null);
	}

	public StatisticsBean.DedupeSaving getDedupeStatistic(String destinationKey)
	{
		long dataSize = 0;
		long originalSize = 0;

		// Backup sets with deduplication disabled are skipped entirely. In total mode (null key),
		// each Destination's saving is added while the list is walked, stopping at the first
		// preempted-format ID. In keyed mode, only the last matching destination's saving in each
		// set is kept and added once after the loop.
		final boolean isTotalStat = destinationKey == null;

		List<BackupSet> bsList = getSubKeys(BackupSet.class);
		for (BackupSet bs : bsList)
		{
			if(!bs.getDeduplicationSettings().isEnabled())
			{
				continue;
			}

			// Declared inside the per-set loop so that keyed mode only sees matches from the
			// current backup set.
			StatisticsBean.DedupeSaving dedupeSaving = null;

			List destinationList = bs.getDestinationSettings().getDestinationList();
			Iterator iterator = destinationList.iterator();
			while(iterator.hasNext())
			{
				AbstractDestination destination = (AbstractDestination)iterator.next();
				if(!(destination instanceof Destination))
				{
					continue;
				}

				String quotaDestinationKey = getQuotaDestinationKey(destination);

				if (destinationKey != null)
				{
					if (!destinationKey.equals(quotaDestinationKey))
					{
						continue;
					}
				}

				dedupeSaving = destination.getStatistics().getDedupeSaving();
				if (isTotalStat && dedupeSaving != null)
				{
					dataSize += dedupeSaving.getDataSize();
					originalSize += dedupeSaving.getOriginalSize();
				}

				if (isTotalStat && isPreemptedDestinationIDFormat(destination.getID()))
				{
					break;
				}
			}
			if (!isTotalStat && dedupeSaving != null)
			{
				dataSize += dedupeSaving.getDataSize();
				originalSize += dedupeSaving.getOriginalSize();
			}
		}

		return new StatisticsBean.DedupeSaving(dataSize, originalSize, 0);
	}

	public StatisticsBean getRecycleBinStatistic()
	{
		return getRecycleBinStatistic(null);
	}

	public StatisticsBean getRecycleBinStatistic(String destinationKey)
	{
		long compressed = 0;
		long uncompressed = 0;
		long fileCount = 0;

		// Works in the same two modes as getDedupeStatistic, but without the deduplication filter,
		// so every backup set is visited. Example: in keyed mode, a set whose list holds two
		// destinations matching the key adds only the second one's recycle bin.
		final boolean isTotalStat = destinationKey == null;

		Iterator iterator = getBackupSetList().iterator();
		while(iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			StatisticsBean bean = null;

			List list = backupset.getDestinationSettings().getDestinationList();
			Iterator iterator1 = list.iterator();
			while(iterator1.hasNext())
			{
				AbstractDestination destination = (AbstractDestination)iterator1.next();
				if (!(destination instanceof Destination))
				{
					continue;
				}

				String quotaDestinationKey = getQuotaDestinationKey(destination);

				if (destinationKey != null)
				{
					if (!destinationKey.equals(quotaDestinationKey))
					{
						continue;
					}
				}

				bean = destination.getStatistics().getRecycleBin();
				if (isTotalStat && bean != null)
				{
					compressed	  += bean.getCompressedSize();
					uncompressed  += bean.getUncompressedSize();
					fileCount	  += bean.getFileCount();
				}

				if (isTotalStat && isPreemptedDestinationIDFormat(destination.getID()))
				{
					break;
				}
			}
			if (!isTotalStat && bean != null)
			{
				compressed	  += bean.getCompressedSize();
				uncompressed  += bean.getUncompressedSize();
				fileCount	  += bean.getFileCount();
			}
		}

		StatisticsBean retBean = new StatisticsBean(StatisticsType.RECYCLE_BIN, compressed, uncompressed, fileCount);

		return retBean;
	}

	public StatisticsBean getLastBackupStatistic()
	{
		long compressed = 0;
		long uncompressed = 0;
		long fileCount = 0;

		// Adds each set's last-backup figures, counting null as zero, so the result is a sum
		// across sets rather than the latest single backup.
		Iterator iterator = getBackupSetList().iterator();
		while(iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			StatisticsBean bean = backupset.getLastBackupStatistic();
			compressed += bean == null ? 0 : bean.getCompressedSize();
			uncompressed += bean == null ? 0 : bean.getUncompressedSize();
			fileCount += bean == null ? 0 : bean.getFileCount();
		}

		StatisticsBean ret = new StatisticsBean(StatisticsType.LAST_BACKUP, compressed, uncompressed, fileCount);
		return ret;
	}

	public StatisticsBean getLastRestoreStatistic()
	{
		long compressed = 0;
		long uncompressed = 0;
		long fileCount = 0;

		// Same summing across sets, applied to each set's last-restore statistic.
		Iterator iterator = getBackupSetList().iterator();
		while(iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			StatisticsBean bean = backupset.getLastRestoreStatistic();
			compressed += bean == null ? 0 : bean.getCompressedSize();
			uncompressed += bean == null ? 0 : bean.getUncompressedSize();
			fileCount += bean == null ? 0 : bean.getFileCount();
		}

		StatisticsBean ret = new StatisticsBean(StatisticsType.LAST_RESTORE, compressed, uncompressed, fileCount);
		return ret;
	}

	public StatisticsBean getTotalBackupStatistic()
	{
		long compressed = 0;
		long uncompressed = 0;
		long fileCount = 0;

		// Adds each set's cumulative backup totals, counting a null bean as zero.
		Iterator iterator = getBackupSetList().iterator();
		while(iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			StatisticsBean bean = backupset.getTotalBackupStatistic();
			compressed += bean == null ? 0 : bean.getCompressedSize();
			uncompressed += bean == null ? 0 : bean.getUncompressedSize();
			fileCount += bean == null ? 0 : bean.getFileCount();
		}

		StatisticsBean ret = new StatisticsBean(StatisticsType.TOTAL_BACKUP, compressed, uncompressed, fileCount);
		return ret;
	}

	public StatisticsBean getTotalRestoreStatistic()
	{
		long compressed = 0;
		long uncompressed = 0;
		long fileCount = 0;

		// Adds each set's cumulative restore totals, counting a null bean as zero.
		Iterator iterator = getBackupSetList().iterator();
		while(iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			StatisticsBean bean = backupset.getTotalRestoreStatistic();
			compressed += bean == null ? 0 : bean.getCompressedSize();
			uncompressed += bean == null ? 0 : bean.getUncompressedSize();
			fileCount += bean == null ? 0 : bean.getFileCount();
		}

		StatisticsBean ret = new StatisticsBean(StatisticsType.TOTAL_RESTORE, compressed, uncompressed, fileCount);
		return ret;
	}

	public long getLastBackupStartTime()
	{
		// Keeps the largest start time across backup sets. The result is -1 when there are no sets
		// or every set reports -1 or less. The other latest-time methods below follow the same
		// pattern.
		long now = -1;
		Iterator iterator = getBackupSetList().iterator();
		while(iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			long start = backupset.getLastBackupStartTime();
			if(start > now)
			{
				now = start;
			}
		}
		return now;
	}

	public long getLastBackupCompleteTime()
	{
		// Latest completion time across sets, or -1 if none is greater.
		long now = -1;
		Iterator iterator = getBackupSetList().iterator();
		while (iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			long complete = backupset.getLastBackupCompleteTime();
			if(complete > now)
			{
				now = complete;
			}
		}
		return now;
	}

	public long getLastCdpBackupStartTime()
	{
		// Latest continuous-backup start across sets, or -1.
		long now = -1;
		Iterator iterator = getBackupSetList().iterator();
		while(iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			long start = backupset.getLastCdpBackupStartTime();
			if (start > now)
			{
				now = start;
			}
		}
		return now;
	}

	public long getLastCdpBackupCompleteTime()
	{
		// Latest continuous-backup completion across sets, or -1.
		long now = -1;
		Iterator iterator = getBackupSetList().iterator();
		while(iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			long complete = backupset.getLastCdpBackupCompleteTime();
			if(complete > now)
			{
				now = complete;
			}
		}
		return now;
	}

	public String getLastBackupJobID()
	{
		// Picks the greatest job ID by String.compareTo, starting from an empty string, so every
		// set's job ID must be non-null. compareTo orders by characters, so "9" outranks "10".
		String now = "";
		Iterator iterator = getBackupSetList().iterator();
		while (iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			String jobID = backupset.getLastBackupJobID();
			if (jobID.compareTo(now) > 0)
			{
				now = jobID;
			}
		}
		return now;
	}

	public long getLastStorageRebuildTime()
	{
		// Latest storage rebuild across sets, or -1 if none is greater.
		long now = -1;
		Iterator iterator = getBackupSetList().iterator();
		while (iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			long rebuildTime = backupset.getLastStorageRebuildTime();
			if(rebuildTime > now)
			{
				now = rebuildTime;
			}
		}
		return now;
	}

	public long getLastDeltaMergeTime()
	{
		// Latest delta merge across sets, or -1. The local variable name is reused from the
		// rebuild method.
		long now = -1;
		Iterator iterator = getBackupSetList().iterator();
		while (iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			long rebuildTime = backupset.getLastDeltaMergeTime();
			if (rebuildTime > now)
			{
				now = rebuildTime;
			}
		}
		return now;
	}

	public long getTotalBackupCount()
	{
		long count = 0;
		Iterator iterator = getBackupSetList().iterator();
		while(iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			long bscount = backupset.getTotalBackupCount();
			// Takes the largest per-set count rather than the sum: sets with 3 and 5 backups give
			// 5.
			count = Math.max(count, bscount);
		}
		return count;
	}
	
	public long getTotalRestoreCount()
	{
		long count = 0;
		Iterator iterator = getBackupSetList().iterator();
		while(iterator.hasNext())
		{
			BackupSet backupset = (BackupSet)iterator.next();
			long bscount = backupset.getTotalRestoreCount();
			// Same maximum rule as getTotalBackupCount: sets with 2 and 4 restores give 4, and no
			// sets give 0.
			count = Math.max(count, bscount);
		}
		return count;
	}

	@Override
	public boolean isHostLimitEnabled()
	{
		// The host limit is read from the inherited host-quota flag.
		return isHostQuotaEnabled();
	}

	@Override
	public int getHostLimitCount()
	{
		// The long host quota is narrowed to an int with a plain cast. A disabled host quota
		// reports a limit of 0.
		return isHostQuotaEnabled() ? (int)getHostQuota() : 0;
	}
}
