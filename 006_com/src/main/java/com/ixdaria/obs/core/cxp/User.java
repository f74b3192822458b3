package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.InFileDeltaPolicy;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.AbstractFileEntry;
import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.CloudPathHelper;
import com.ixdaria.cbs.CustomSchedule2;
import com.ixdaria.cbs.DailySchedule2;
import com.ixdaria.cbs.MonthlySchedule2;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.ScaledValueUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SharedQuotaExclusion;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.UserProfile;
import com.ixdaria.cbs.UserSettings2;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.WeeklySchedule2;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.core.dbs.admin.ChangeLogEntry;
import com.ixdaria.obs.core.dbs.admin.ChangeLogUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.UsrModuleCheck;
import com.ixdaria.obs.core.lic.LicenceErrorCode;
import com.ixdaria.obs.core.lic.Licence;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.DefaultBSetSettings;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;
import com.ixdaria.obx.cxp.obs.LocalDestination;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.RoutineJobSettings;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.cxp.obs.UserLockSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;
import com.ixdaria.obx.cxp.obs.V6Passwords;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

/**
 * Adds three fields the superclass does not know about. clone(User) copies them before delegating
 * to super.clone, so any new field added here must also be copied there, or clones silently lose
 * it.
 */
public class User extends com.ixdaria.obx.cxp.obs.User
{
	/**
	 * Cached absolute home directory path. A null or empty value means unknown; getHomeDir then
	 * searches the user homes and stores the first match here.
	 */
	private String homeDir;
	/**
	 * The -1 default is always replaced in the full constructor. clone copies the value, and
	 * setLastModified lets a caller re-arm profileModified after reloading the store.
	 */
	private long lastModified = -1;
	/**
	 * Dirty flag raised by logLogin, the job counters and logAdminLog. Nothing in this class sets
	 * it back to false, so whoever persists the store must read it and reset it.
	 */
	private boolean updated = false;
	
	@Override
	public User clone()
	{
		// new User() uses the empty name, so genID returns an empty ID. genAccessTokenNoDup still
		// scans every stored user before clone(User) overwrites those values.
		return clone(new User());
	}
	
	/**
	 * Copies this user's state into u and returns that same object, not a new one; a null u makes
	 * clone() build the target first, which calls back here once.
	 */
	public User clone(User u)
	{
		if (u == null)
			return clone();

		u.homeDir = this.homeDir;
		u.lastModified = this.lastModified;
		u.updated = this.updated;
		
		// The local fields are copied first and the inherited ones after; both end up on u.
		super.clone(u);
		
        return u;
	}
	
	public User()
	{
		// The empty name gives an empty ID from genID, while an access token is still generated
		// and checked for duplicates.
		this("");
	}
	
	/**
	 * Full constructor. sHomeDir is stored here instead of being passed to the superclass, and
	 * lastModified is taken from the users file at construction time, so a later change to that
	 * file makes profileModified true for this object.
	 */
	public User(String sUserID,
				String sName,
				String sOwner,
				String sFullname,
				String sEmail,
				boolean bEnable,
                String sTelephone,
                String sSkypeID,
                long lBirthday,
                String sType,
                String sClientType,
                String sStatus,
                long lRegistrationDate,
                String sAdGroup,
                String sTimezone,
                String sLanguage,
                String sNotes,
                long lQuota,
                long lTotalUsage,
                String sDefaultBackupSetID,
                String sHomeDir,
                boolean bAllowPasswordChange,
                String sAccessToken,
                long lLastLoginTime,
                LdapSettings ldapSettings,
                ModuleSettings moduleSettings,
                UserLockSettings userLockSettings,
                UserSuspendSettings userSuspendSettings,
                RoutineJobSettings routineJobSettings,
                GroupPolicySettings groupPolicySettings,
                ProxySettings proxySettings,
                WindowsEventLogSettings windowsEventLogSettings,
                ForgotPasswordSettings forgotPasswordSettings,
                PasswordHistory passwordHistory,
                ArrayList<Contact> alContactList,
                ArrayList<BackupSet> alBackupSetList
                )
	{
		super(sUserID,
		      sName,
		      sOwner,
		      sFullname,
		      sEmail,
		      bEnable,
		      sTelephone,
		      sSkypeID,
		      lBirthday,
		      sType,
		      sClientType,
		      sStatus,
		      lRegistrationDate,
		      sAdGroup,
		      sTimezone,
		      sLanguage,
		      sNotes,
		      lQuota,
		      lTotalUsage,
		      sDefaultBackupSetID,
		      bAllowPasswordChange,
		      sAccessToken,
		      lLastLoginTime,
		      ldapSettings,
		      moduleSettings,
		      userLockSettings,
		      userSuspendSettings,
		      routineJobSettings,
		      groupPolicySettings,
		      proxySettings,
		      windowsEventLogSettings,
		      forgotPasswordSettings,
		      passwordHistory,
		      alContactList,
		      alBackupSetList
		      );
		this.homeDir = sHomeDir;
		// getFile returns the same USERS_FILE for every user, so this stamp belongs to the shared
		// store rather than to this account; File.lastModified gives 0 when the file does not
		// exist.
		this.lastModified = this.getFile().lastModified();
	}
	
	public User(String sName)
	{
		// Defaults for a new account: a TRIAL user of client type ACB, enabled, registered now, AD
		// group "0", quota 52428800, no password change allowed, a fresh access token and empty
		// settings objects and lists.
		this(genID(sName),
		     sName,
		     "",
		     "",
		     "",
		     true,
		     "",
		     "",
		     0,
		     "TRIAL",
		     "ACB",
             "ENABLE",
		     System.currentTimeMillis(),
		     "0",
		     "",
		     "",
		     "",
		     52428800L,
		     0,
		     "",
		     "",
             false,
             genAccessTokenNoDup(),
             0,
		     new LdapSettings(false, -1, -1, -1),
		     new ModuleSettings(false, 0L, false, false, false, false, false, false, false, false, 0L, false, false,
		                        false, false, false, false, false, 0L, false, 0L),
             new UserLockSettings(0, -1L, -1L),
             new UserSuspendSettings(false, -1L),
             new RoutineJobSettings(0, -1L),
             new GroupPolicySettings(0L, 0L, 0L, false, new ArrayList<String>()),
             new ProxySettings(),
			 new WindowsEventLogSettings(),
			 new ForgotPasswordSettings(),
			 new PasswordHistory(),
		     new ArrayList<Contact>(),
		     new ArrayList<BackupSet>()
		    );
	}

	@Override
	public boolean equals(Object o)
	{
		// Equality looks only at the name, so two objects with the same name but different IDs or
		// owners are equal; instanceof also lets a subclass instance equal a User.
		if (o == null ||
			!(o instanceof User))
			return false;
		
		User u = (User)o;
		
		return getName().equals(u.getName());
	}

	/**
	 * Returns an empty ID for a null or empty name and for the two reserved account names, so
	 * those accounts never get a numeric ID; every other name gets one from genID().
	 */
	public static String genID(String sName)
	{
		if (sName == null ||
			"".equals(sName) ||
			ServerContext.DEFAULT_BSET_USER.equals(sName) ||
			ServerContext.SYSTEM_USER.equals(sName))
			return "";
		
		return genID();
	}
	
	public static String genID()
	{
		// The candidate starts at the current time in milliseconds and rises by one until no
		// stored user has the same numeric ID; for example, if 1000 is taken and 1001 is free, the
		// result is "1001".
		long lUserID = System.currentTimeMillis();
		Collection allUsernames;
		try
		{
			allUsernames = ServerContext.getUserService().getUsernames(false);
		}
		catch (Exception e)
		{
			// If the user names cannot be read, the time value is returned without any uniqueness
			// check.
			return Long.toString(lUserID);
		}
		
		// The name list is read once, but every pass reloads each user through the service, so one
		// clash costs a second full scan.
		while (true)
		{
			boolean bDup = false;
			
			for (String sTestUsername : (Collection<String>)allUsernames)
			{
				User user;
				
				try
				{
					user = ServerContext.getUserService().getUser(sTestUsername);
				}
				catch (Exception e)
				{
					// Users that fail to load, or that have a null, empty or non-numeric ID, are
					// left out of the comparison.
					continue;
				}
				
				if (user.getID() == null ||
					"".equals(user.getID()))
					continue;
				
				long lNumID;
				
				try
				{
					lNumID = Long.parseLong(user.getID());
				}
				catch (NumberFormatException e)
				{
					continue;
				}

				if (lUserID == lNumID)
				{
					bDup = true;
					break;
				}
			}

			if (!bDup)
				return Long.toString(lUserID);

			// On a clash the next millisecond value is tried and the whole scan starts again from
			// the first user.
			lUserID = lUserID + 1;
		}
	}
	
	/**
	 * Follows the same pattern as genID(): it draws a token and keeps drawing while any loaded
	 * user holds an equal non-empty token. If the user names cannot be read, the first token is
	 * returned unchecked.
	 */
	public static String genAccessTokenNoDup()
	{
		String sAccessToken = genAccessToken();
		Collection allUsernames;
		try
		{
			allUsernames = ServerContext.getUserService().getUsernames(false);
		}
		catch (Exception e)
		{
			return sAccessToken;
		}
		
		while (true)
		{
			boolean bDup = false;
			
			for (String sTestUsername : (Collection<String>)allUsernames)
			{
				User user;
				
				try
				{
					user = ServerContext.getUserService().getUser(sTestUsername);
				}
				catch (Exception e)
				{
					continue;
				}
				
				if (user.getAccessToken() == null ||
					"".equals(user.getAccessToken()))
					continue;

				if (user.getAccessToken().equals(sAccessToken))
				{
					bDup = true;
					break;
				}
			}

			if (!bDup)
				return sAccessToken;

			// A clash draws a completely new token instead of adjusting the old one, and every
			// user is checked again.
			sAccessToken = genAccessToken();
		}
	}
    
    /**
     * Method to get the URL encoded user name
     * 
     * @return Encoded user name
     * 
     */
    public String getEncodedName()
    {    	
    	return UrlCodec.encode(getName());
    }
    
    /**
     * Applies UrlCodec.encode to the already encoded name, so escape characters produced by the
     * first pass are escaped again by the second.
     */
    public String getDoubleEncodedName()
    {
    	return UrlCodec.encode(getEncodedName());
    }
    
	/**
	 * Returns the stored quota without checking the licence or the shared-quota policy; the
	 * excluded list only matters when an update is requested.
	 */
	public long getQuota(Collection sharedQuotaExcludedList)
	{
		return getQuota(false, sharedQuotaExcludedList);
	}
	
	public long getQuota(boolean bUpdateQuota, Collection sharedQuotaExcludedList)
	{
		// The licence check runs first and the shared-quota policy second, so when an enabled
		// policy applies, its value is the one left in the quota.
		if (bUpdateQuota)
		{
			checkQuota();
			checkSharedQuotaPolicy(sharedQuotaExcludedList);
		}
		
		return super.getQuota();
	}

	// shared quota - apply the quota from the shared quota policy
	private void checkSharedQuotaPolicy(Collection sharedQuotaExcludedList)
	{
		// With no exclusions the policy is looked up by the qualified login name alone; otherwise
		// getPolicyExcluding receives the excluded list together with that name.
		SharedQuotaPolicy sharedQuotaPolicy = null;
		if (sharedQuotaExcludedList == null || sharedQuotaExcludedList.size() == 0)
			sharedQuotaPolicy = ServerContext.getSharedQuotaPolicyManager().getPolicy(this.getLongLoginName());
		else
			sharedQuotaPolicy = (SharedQuotaPolicy) ServerContext.getSharedQuotaPolicyManager().getPolicyExcluding(sharedQuotaExcludedList, this.getLongLoginName());
		
		// No applicable policy, or a disabled one, leaves the current quota unchanged.
		if (sharedQuotaPolicy == null ||  !sharedQuotaPolicy.isEnable())
			return;
		
		// The shared quota is multiplied by 1024 three times and then scaled by the maximum
		// percentage, dividing last: a shared quota of 2 at 50 percent gives 2147483648 * 50 / 100
		// = 1073741824.
		long lAllowShareQuota = sharedQuotaPolicy.getSharedQuota() * 1024L * 1024L * 1024L;
		lAllowShareQuota = lAllowShareQuota * sharedQuotaPolicy.getMaxPercentage() / 100;
		this.setQuota(lAllowShareQuota);
	}
	
	public void checkQuota()
	{
		try
		{
			// Uses the overload that does not update, so checkQuota does not re-enter itself
			// through getQuota(true, ...).
			long lQuota = getQuota(SharedQuotaExclusion.EXCLUDED_LIST);
			
			ServerContext.getServerSettings();
			
			Licence lic = ServerContext.getLicenseManager().getLicense();
			// this maximum quota value means no limit
			if(lic.getMaxQuota() == 68718428160L)
				return;
			
			// Only a quota above the licence maximum is changed: it is logged as licence info for
			// this user and then set to exactly the maximum. A quota at or below the cap is
			// untouched.
			if (lic.getMaxQuota() < lQuota)
			{
				String sMessage = " Maximum Quota exceeded. Using maximum quota of {0}.";
				
				sMessage = MessageFormat.format(sMessage, NumberUtil.formatSize(lic.getMaxQuota()));
				
				ServerContext.getContext();
				
				ServerContext.getSystemLog().log(
					sMessage,
					UserAccessManager.formatLogUser(getName(),
										getOwner()),
					"",
					SystemLog.Type.LicenseInfo);

				setQuota(lic.getMaxQuota());
			}
		}
		catch (LicenseException lex)
		{
			// A licence failure is logged as an error with the quota left as it was; no exception
			// leaves the method for this case.
			String sMessage = LicenceErrorCode.QUOTA_CHECK_ERROR;
			ServerContext.getContext();
			ServerContext.getSystemLog().logError(
				sMessage,
				lex,
				UserAccessManager.formatLogUser(getName(),
									getOwner()),
				"",
				SystemLog.Type.LicenseError);
		}
	}

	/**
	 * Parses the comma-separated AD group string into numbers and skips parts that fail to parse:
	 * "3,x,7" gives [3, 7], and a null or empty string gives an empty list.
	 */
	public ArrayList<Long> getAdGroups()
	{
		String sGroup = getAdGroup();
    	
		ArrayList<Long> alGroup = new ArrayList<Long>();
		
		if (sGroup == null ||
			"".equals(sGroup))
			return alGroup;
			
		String[] arsGroup = StringUtil.split(sGroup, ",");				
		
		if (arsGroup == null ||
			arsGroup.length == 0)
			return alGroup;
		
		
		for (String sAdGroup : arsGroup)
		{
			try
			{
				alGroup.add(Long.parseLong(sAdGroup));
			}
			catch (NumberFormatException nfe)
			{
				continue;
			}
		}
		
		return alGroup;
	}
	
	/**
	 * Inverse of getAdGroups: a null or empty list stores "1", otherwise the values are joined
	 * with commas, so [3, 7] becomes "3,7".
	 */
	public void setAdGroups(ArrayList<Long> alGroup)
	{
		if (alGroup == null ||
			alGroup.isEmpty())
		{
			setAdGroup(Long.toString(1L));
		}
		else
		{
			String sGroup = "";
			
			for (long l : alGroup)
			{
				// A comma goes before every value except the first, which is detected by the
				// string still being empty.
				sGroup += ("".equals(sGroup) ? "" : ",");
				sGroup += l;
			}
			
			setAdGroup(sGroup);
		}
	}
	
	/**
	 * Adds the trial length in milliseconds from getTrialDays to the given registration time.
	 */
	public Date getExpiryDate(long lRegistrationDate)
	{
		ServerContext.getServerSettings();
		
		return new Date(lRegistrationDate + getTrialDays());
	}
	
	/**
	 * Returns milliseconds, not days: the server's suspend-user days times 86400000, so 30 days
	 * gives 2592000000.
	 */
	public long getTrialDays()
	{
		return 86400000L * ServerContext.getServerSettings().getSuspendUserDays();
	}
	
	/**
	 * Counts calendar days in the default time zone. Each instant is shifted by its own zone
	 * offset and divided by 86400000 to get a day number, and the two day numbers are subtracted.
	 * An expiry later today gives 0, one tomorrow gives 1, and a past date gives a negative count.
	 */
	public long getExpiryDays(Date dExpiryDate)
	{
		TimeZone tz = TimeZone.getDefault();
		return (dExpiryDate.getTime() + tz.getOffset(dExpiryDate.getTime())) / 86400000L - 
			(System.currentTimeMillis() + tz.getOffset(System.currentTimeMillis())) / 86400000L;
	}
	
	/**
	 * Resolves the home directory lazily. When none is stored, it finds the store entry with this
	 * user's ID and probes each configured user home for a folder named after that entry's
	 * qualified login name; the first existing folder is cached and returned. If nothing is found,
	 * the stored value comes back unchanged and the search repeats on the next call.
	 */
	public String getHomeDir()
	{
		if (this.homeDir == null ||
			"".equals(this.homeDir))
		{
			for (User user : ServerContext.getUserStore().getUsers())
			{
				// This user's ID must be non-null here, because it is the receiver of equals.
				if (!getID().equals(user.getID()))
					continue;
				
				for (File fHome : ServerContext.getUserHomes())
				{
					File fTestUserHomeDir = new File(fHome, user.getLongLoginName());
					if (PlatformFileUtil.exists3(fTestUserHomeDir))
					{
						homeDir = fTestUserHomeDir.getAbsolutePath();
						return homeDir;
					}
				}
			}
		}
		
		return homeDir;
	}
	
	/**
	 * Storing an empty or null value makes the next getHomeDir call search again.
	 */
	public void setHomeDir(String sHomeDir)
	{
		this.homeDir = sHomeDir;
	}
	
	public long getLastModified()
	{
		return lastModified;
	}
	
	public void setLastModified(long lLastModified)
	{
		this.lastModified = lLastModified;
	}
	
	public boolean isUpdated()
	{
		return updated;
	}
	
	public void setUpdated(boolean bUpdated)
	{
		this.updated = bUpdated;
	}
	
	/**
	 * Every user returns the same shared users file, so timestamps taken from it reflect any
	 * change to the store, not only changes to this account.
	 */
	public File getFile()
	{
		return UserSettings2.USERS_FILE;
	}

	/**
	 * Builds the path <home>/db/<profile file name> without checking that it exists; isPreV7 tests
	 * the same path. With a null home, java.io.File treats the parent as absent, so the result is
	 * the relative path "db/<name>".
	 */
	public File getV6File()
	{
		File fDBDir = new File(getHomeDir(), "db");
		File fProfileDir = new File(fDBDir, DbsConstant.UserProfile.PROFILE_XML.getFileName());
		return fProfileDir;
	}

	/**
	 * True when the users file's timestamp differs from the one recorded at construction or passed
	 * to setLastModified.
	 */
	public boolean profileModified()
	{
		return lastModified != getFile().lastModified();
	}
	
	/**
	 * The qualified name is the key used for shared-quota lookups, home folder names, change-log
	 * entries and backup set data removal.
	 */
	public String getLongLoginName()
	{
		return UserManager.qualifyLoginName(getName(), getOwner());
	}
	
	/**
	 * Clears the failure count and locked time but, unlike reenable, keeps the last failure time;
	 * it then sets whatever status the caller passes, without looking at the current one.
	 */
	public void unlockByStatus(String sCurrentStatus)
	{		
		UserLockSettings userLockSettings = getUserLockSettings();
		
		// Unlock account by resetting login failure count and last locked time
		userLockSettings.setLoginFailureCount(0);
		userLockSettings.setLockedTime(-1);
		
		setStatus(sCurrentStatus);
	}
	
	/**
	 * Calls save on the shared user store rather than writing this account alone.
	 */
	public void write()
	{
		ServerContext.getUserStore().save();
	}
		
	/**
	 * Only changes memory: it records the login time and raises the updated flag, leaving
	 * persistence to whoever checks isUpdated.
	 */
	public void logLogin()
	{
		setLastLoginTime(System.currentTimeMillis());
		setUpdated(true);
	}		

	/**
	 * Increments the backup count and sets the last start time on one destination's statistics. It
	 * returns without change when the set is not found, the destination ID is empty or the
	 * destination is missing. getBackupSet looks at the stored sub-keys first, so a stored set is
	 * updated in place.
	 */
	public void addBackupJob(String sBackupSetID,
							 String sDestID)
	{
		Statistics statistics = new Statistics();
    	BackupSet backupSet = (BackupSet)getBackupSet(sBackupSetID);
    	AbstractDestination destination = null;
    	if (backupSet == null ||
    		"".equals(sDestID))
    		return;
    	
    	destination = backupSet.getDestinationSettings().getDestination(sDestID);
    	
    	if (destination == null)
    		return;
    	
    	statistics = destination.getStatistics();
    	statistics.setTotalBackupCount(statistics.getTotalBackupCount() + 1);    	
    	statistics.setLastBackupStartTime(System.currentTimeMillis());

		setUpdated(true);
	}
	
	/**
	 * Unlike addBackupJob, a missing set or destination does not end the method early: the
	 * counters go to the Statistics object created at the start, which is not attached to
	 * anything, and the updated flag is still raised.
	 */
	public void addRestoreJob(String sBackupSetID,
							  String sDestID)
	{
		Statistics statistics = new Statistics();
    	BackupSet backupSet = (BackupSet)getBackupSet(sBackupSetID);
    	
    	// A null set or an empty destination ID gives a null destination here, leaving statistics
    	// pointing at the fresh object.
    	AbstractDestination destination = backupSet == null || "".equals(sDestID) ? null : backupSet.getDestinationSettings().getDestination(sDestID);
    	if (destination != null)
    		statistics = destination.getStatistics();
    	
    	statistics.setTotalRestoreCount(statistics.getTotalRestoreCount() + 1);    	
    	statistics.setLastRestoreTime(System.currentTimeMillis());

		setUpdated(true);
	}
	
	public void compareProfile(User user,
							   ArrayList<String> alAdminLog)
	{
	}
	
	public void compareProfile(User user,
							   ArrayList<String> alAdminLog,
							   boolean bIgnoreManagedBSet)
	{
	}
	
	public void logUserInfo(String sActionLabel,
							User user,
							ArrayList<String> alAdminLog)
	{
	}
	
	/**
	 * As an example, two sets whose data areas have compressed sizes 100 and 50, and which have no
	 * retention statistics, give a dataCompressedSize of 150 and zero retention totals; a missing
	 * statistics bean always counts as zero.
	 */
	public TotalStatisticsBean getTotalStatistics()
	{
		ArrayList<BackupSet> alBackupSetList;
		
		// The policy list comes from the user's group IDs; handlePreBSet does nothing when that
		// list is null or empty, leaving plain copies.
		PolicyList policyList = PolicyHelper.loadPolicyList(getGroupPolicySettings().getUserGroupIDList(), false);
		alBackupSetList = cloneBackupSetList((ArrayList<BackupSet>)super.getBackupSetList());
		// Statistics are totalled over a copy of the stored list with pre-empted backup sets
		// merged in, but without pre-empted values applied. The list handed to handlePreBSet is
		// the copy, so the stored list is not changed.
		handlePreBSet(policyList, alBackupSetList);

		TotalStatisticsBean totalStatistics = new TotalStatisticsBean();
		for (BackupSet backupSet : alBackupSetList)
		{

			StatisticsBean dataSizeStatistics =	backupSet.getDataAreaStatistic();
			totalStatistics.dataCompressedSize += (dataSizeStatistics == null) ? 0 : dataSizeStatistics.getCompressedSize();
			totalStatistics.dataUncompressedSize += (dataSizeStatistics == null) ? 0 : dataSizeStatistics.getUncompressedSize();
			totalStatistics.dataFileCount += (dataSizeStatistics == null) ? 0 : dataSizeStatistics.getFileCount();

			StatisticsBean retentionSizeStatistics =	backupSet.getRetentionAreaStatistic();
			totalStatistics.retentionCompressedSize += (retentionSizeStatistics == null) ? 0 : retentionSizeStatistics.getCompressedSize();
			totalStatistics.retentionUncompressedSize += (retentionSizeStatistics == null) ? 0 : retentionSizeStatistics.getUncompressedSize();
			totalStatistics.retentionFileCount += (retentionSizeStatistics == null) ? 0 : retentionSizeStatistics.getFileCount();
		}
		
		return totalStatistics;
	}	
	
	/**
	 * The plain getter applies everything, each step on clones of the stored sets: pre-empted
	 * values, pre-empted backup sets and removal of pre-empted destinations.
	 */
	@Override
	public ArrayList<BackupSet> getBackupSetList()
	{
		return getBackupSetList(false, false);
	}
	
	public ArrayList<BackupSet> getBackupSetList(boolean bPreserveUserPreBset,
												 boolean bPreserveUserPreValues)
	{		
		PolicyList policyList = null;
		
		// The policy list is loaded only when at least one flag is false. When both are true it
		// stays null, so handleRemovePreDest also does nothing and the result is a plain copy.
		if (!(bPreserveUserPreBset == true && bPreserveUserPreValues == true))
			policyList = PolicyHelper.loadPolicyList(getGroupPolicySettings().getUserGroupIDList(), false);
		
		return getBackupSetList(policyList, bPreserveUserPreBset, bPreserveUserPreValues);
	}
	
	/**
	 * Order matters. Values are applied before pre-empted sets are merged, and handlePreValues
	 * skips read-only sets, so policy-owned sets keep the policy's own values; destination cleanup
	 * runs last over the whole list, added sets included. Every step works on the cloned list, not
	 * on the stored sub-keys.
	 */
	public ArrayList<BackupSet> getBackupSetList(PolicyList policyList,
												 boolean bPreserveUserPreBset,
	                                             boolean bPreserveUserPreValues)
	{
		ArrayList<BackupSet> alBackupSetList;
		
		alBackupSetList = cloneBackupSetList((ArrayList<BackupSet>)super.getBackupSetList());
		
		if (!bPreserveUserPreValues)
			handlePreValues(policyList, alBackupSetList);
		
		if (!bPreserveUserPreBset)
			handlePreBSet(policyList, alBackupSetList);
		
		handleRemovePreDest(policyList, alBackupSetList);
		
		return alBackupSetList;
	}
	
	/**
	 * Returns null for a null list, otherwise a new list holding each set's clone() in the same
	 * order.
	 */
	private ArrayList<BackupSet> cloneBackupSetList(ArrayList<BackupSet> alBackupSetList)
	{
		if (alBackupSetList == null)
			return null;
		
		ArrayList<BackupSet> alBackupSetListCopy = new ArrayList<BackupSet>();
		for (BackupSet backupSet : alBackupSetList)
		{
			alBackupSetListCopy.add(backupSet.clone());
		}
		
		return alBackupSetListCopy;
	}
	
	/**
	 * Step 1 make sure:
	 * 		policy is not null
	 * 		policy list is not null or empty
	 * 		backup set list is not null or empty
	 * Step 2 retrieve the correct pre-empted value settings
	 * Step 3 handle preempted values that the users' value policy settings will take effect accordingly
	 * @param policyList The policy list this user belong to 
	 * @param alBackupSetList The backup set list that policy setting will take effect
	 */
	private void handlePreValues(PolicyList policyList, ArrayList<BackupSet> alBackupSetList)
	{
		// Any missing input leaves the sets exactly as they are.
		if (policyList == null || policyList.getPolicyList() == null || policyList.getPolicyList().isEmpty())
			return;
		if (alBackupSetList == null || alBackupSetList.isEmpty())
			return;

		for (BackupSet backupSet : alBackupSetList)
		{
			// Read-only sets already carry policy values, so only sets the user can edit receive
			// pre-empted values.
			if (backupSet.isReadOnly())
				continue;
			
			handlePreFilter(policyList, backupSet);
			handlePreSource(policyList, backupSet);
			handlePreSchedule(policyList, backupSet);
			handlePreCDP(policyList, backupSet);
			handlePreDestinations(policyList, backupSet);
			handlePreInFileDelta(policyList, backupSet);
			handlePreRetentionPolicy(policyList, backupSet);
			handlePreCommand(policyList, backupSet);
			handlePreReminder(policyList, backupSet);
			handlePreBandwidthControl(policyList, backupSet);
			handlePreAllowedIP(policyList, backupSet);
			
			// Other Apply Pre-defined Value Settings
			handlePreOthers(policyList, backupSet);
		}
	}
	
	/**
	 * Merges the effective source policy's selected and deselected lists into the set according to
	 * its mode. The mode is recorded on the set even when it matches none of the three branches
	 * and nothing is merged.
	 */
	private void handlePreSource(PolicyList pl, BackupSet backupSet)
	{
		if (pl == null || backupSet == null) 
			return;

		// The lookup passes four criteria: enabled, OS ALL, the module derived from the set type,
		// and the PREEMPTED value type. Every pre-empted handler below uses the same four with its
		// own list name.
		Key key = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList",
											new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
											new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
											new Policy$Criteria(CriteriaType.MODULE.getName(), IConstant$Module.getModule(backupSet.getType()).getName()),
											new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
		
		// A null result, or an entry of another type, means no source policy applies to this set.
		if (!(key instanceof AdvancedSettings))
			return;

		AdvancedSettings settings = (AdvancedSettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)settings.getAppliedValueSettings();
		if (avSettings == null)
			return;
		
		if (ValueMode.PREPEND.getName().equals(avSettings.getMode()))
		{
			prependSourceList(settings, "com.ixdaria.obx.cxp.cloud.SelectedSource", backupSet);
			prependSourceList(settings, "com.ixdaria.obx.cxp.cloud.DeselectedSource", backupSet);			
		}
		else if (ValueMode.APPEND.getName().equals(avSettings.getMode()))
		{
			appendSourceList(settings, "com.ixdaria.obx.cxp.cloud.SelectedSource", backupSet);
			appendSourceList(settings, "com.ixdaria.obx.cxp.cloud.DeselectedSource", backupSet);
		}
		else if (ValueMode.OVERRIDE.getName().equals(avSettings.getMode()))
		{
			overrideSourceList(settings, "com.ixdaria.obx.cxp.cloud.SelectedSource", backupSet);
			overrideSourceList(settings, "com.ixdaria.obx.cxp.cloud.DeselectedSource", backupSet);	
		}
		
		backupSet.getPreemptedValuesSettings().setSourceMode(ValueMode.getValueMode(avSettings.getMode()));
	}
	
	/**
	 * Each policy item that is not already in the set's list (compared with equals) is added as a
	 * read-only clone at sub-key positions 0, 1, 2 …, so policy items come first and in policy
	 * order. With policy [A, B] and set items [B, C], only A is inserted, at position 0.
	 */
	private void prependSourceList(AdvancedSettings settings, String sListName, BackupSet backupSet)
	{
		if (settings == null || sListName == null || backupSet == null)
			return;

		ArrayList alV8;
		try 
		{
			alV8 = settings.getSubKeys(sListName);
		} 
		catch (SettingRuntimeException.ElementNotFoundExpt e) 
		{
			return;
		}
		
		ArrayList<Key> alV7;
		try 
		{
			alV7 = backupSet.getSubKeys(sListName);
		} 
		catch (SettingRuntimeException.ElementNotFoundExpt e) 
		{
			alV7 = new ArrayList<Key>();
		}
		
		// The index only advances for inserted items, so skipped duplicates leave no gap.
		int iIndex = 0;
		for (Object object : alV8)
		{
			boolean bExist = false;
			Key key = (Key)object;
			for (Key existingKey : alV7)
			{
				if (existingKey.equals(key))
				{
					bExist = true;
					break;
				}
			}
			if (bExist)
				continue;
			
			Key keyClone = key.clone();
			keyClone.setReadOnly(true);
			backupSet.addSubKey(iIndex, keyClone);
			iIndex++;
		}
	}
	
	/**
	 * Same matching as prependSourceList, but the read-only clones are added after the set's
	 * existing sub-keys.
	 */
	private void appendSourceList(AdvancedSettings settings, String sListName, BackupSet backupSet)
	{
		if (settings == null || sListName == null || backupSet == null)
			return;

		ArrayList alV8;
		try 
		{
			alV8 = settings.getSubKeys(sListName);
		} 
		catch (SettingRuntimeException.ElementNotFoundExpt e) 
		{
			return;
		}
		
		ArrayList<Key> alV7;
		try 
		{
			alV7 = backupSet.getSubKeys(sListName);
		} 
		catch (SettingRuntimeException.ElementNotFoundExpt e) 
		{
			alV7 = new ArrayList<Key>();
		}
		
		for (Object object : alV8)
		{
			boolean bExist = false;
			Key key = (Key)object;
			for (Key existingKey : alV7)
			{
				if (existingKey.equals(key))
				{
					bExist = true;
					break;
				}
			}
			if (bExist)
				continue;
			
			Key keyClone = key.clone();
			keyClone.setReadOnly(true);
			backupSet.addSubKey(keyClone);
		}
	}
	
	/**
	 * Removes the user's own, editable items of the named list and keeps read-only ones, then
	 * appends the policy items; policy items already present as read-only are equal and so are not
	 * added twice.
	 */
	private void overrideSourceList(AdvancedSettings settings, String sListName, BackupSet backupSet)
	{
		if (settings == null || sListName == null || backupSet == null)
			return;
		
		ArrayList<Key> alV7 = null;
		try 
		{
			alV7 = backupSet.getSubKeys(sListName);
		} 
		catch (SettingRuntimeException.ElementNotFoundExpt e) 
		{
		}

		if (alV7 != null)
		{
			for (Key sourceElement : alV7)
			{
				if (sourceElement.isReadOnly())
					continue;
				
				// remove the objects which are not read only
				backupSet.removeSubKey(sourceElement);
			}
		}
		
		appendSourceList(settings, sListName, backupSet);
	}
	
	/**
	 * Unlike handlePreSource, an unknown set type throws IllegalArgumentException; the filter
	 * lists are merged by mode and the mode is recorded.
	 */
	private void handlePreFilter(PolicyList policyList, BackupSet backupSet)
	{
		if (policyList == null || backupSet == null)
			return;

		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			throw new IllegalArgumentException("[User.handlePreFilter] Invalid backup set type '" + backupSet.getType() + "'");
		
		Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList",
											new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
											new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
											new Policy$Criteria(CriteriaType.MODULE.getName(), module.getName()),
											new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
		
		if (!(key instanceof FilterSettings))
			return;

		FilterSettings settings = (FilterSettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)settings.getAppliedValueSettings();
		if (avSettings == null)
			return;
		
		// The filter settings are locked and take the policy's enabled flag for every mode, even a
		// mode that merges nothing.
		com.ixdaria.obx.cxp.obs.FilterSettings obsFSettings = backupSet.getFilterSettings();
		obsFSettings.setReadOnly(true);
		obsFSettings.setEnabled(settings.isEnabled());
		
		if (ValueMode.PREPEND.getName().equals(avSettings.getMode()))
		{
			prependFilterList(settings, obsFSettings);		
		}
		else if (ValueMode.APPEND.getName().equals(avSettings.getMode()))
		{
			appendFilterList(settings, obsFSettings);
		}
		else if (ValueMode.OVERRIDE.getName().equals(avSettings.getMode()))
		{
			overrideFilterList(settings, obsFSettings);
		}
		
		backupSet.getPreemptedValuesSettings().setFilterMode(ValueMode.getValueMode(avSettings.getMode()));
	}
	
	/**
	 * Filters are matched by ID rather than equals; getFilter may return null or throw
	 * ElementNotFoundExpt, and both count as absent. New filters are cloned, locked together with
	 * all their patterns, and inserted from position 0.
	 */
	private void prependFilterList(FilterSettings filterSettings, com.ixdaria.obx.cxp.obs.FilterSettings obsFSettings)
	{
		if (filterSettings == null || obsFSettings == null)
			return;

		int iIndex = 0;
		for (Filter filter : (ArrayList<Filter>) (ArrayList) filterSettings.getFilterList())
		{
			Filter cloneFilter;
			
			try
			{
				if (obsFSettings.getFilter(filter.getID()) != null)
					continue;
			}
			catch (ElementNotFoundExpt enf)
			{
			}
			
			cloneFilter = filter.clone();
			cloneFilter.setReadOnly(true);
			for (Pattern preemptedPattern : cloneFilter.getPatternList())
			{
				preemptedPattern.setReadOnly(true);
			}
			obsFSettings.addSubKey(iIndex, cloneFilter);
			iIndex++;
		}
	}
	
	/**
	 * Same as prependFilterList, but addFilter places the locked copies after the existing
	 * filters.
	 */
	private void appendFilterList(FilterSettings filterSettings, com.ixdaria.obx.cxp.obs.FilterSettings obsFSettings)
	{
		if (filterSettings == null || obsFSettings == null)
			return;

		for (Filter filter : (ArrayList<Filter>) (ArrayList) filterSettings.getFilterList())
		{
			Filter cloneFilter;
			try
			{
				if (obsFSettings.getFilter(filter.getID()) != null)
					continue;
			}
			catch (ElementNotFoundExpt enf)
			{
			}
			cloneFilter = filter.clone();
			cloneFilter.setReadOnly(true);
			for (Pattern preemptedPattern : cloneFilter.getPatternList())
			{
				preemptedPattern.setReadOnly(true);
			}
			obsFSettings.addFilter(cloneFilter);
		}
	}
	
	/**
	 * Drops every filter the user can edit and keeps earlier policy filters, then appends the
	 * policy list; the kept filters have the same IDs, so appendFilterList skips them.
	 */
	private void overrideFilterList(FilterSettings filterSettings, com.ixdaria.obx.cxp.obs.FilterSettings obsFSettings)
	{
		if (filterSettings == null || obsFSettings == null)
			return;
		
		for (Filter preemptedFilter : (ArrayList<Filter>) (ArrayList) obsFSettings.getFilterList())
		{
			// remove the objects which are not read only
			if (preemptedFilter.isReadOnly())
				continue;
			
			obsFSettings.removeFilter(preemptedFilter);
		}
		
		appendFilterList(filterSettings, obsFSettings);
	}

	/**
	 * Merges the policy's schedules into the set's schedule settings by mode and records the mode,
	 * throwing IllegalArgumentException for an unknown set type.
	 */
	private void handlePreSchedule(PolicyList policyList, BackupSet backupSet)
	{
		if (policyList == null || backupSet == null)
			return;

		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			throw new IllegalArgumentException("[User.handlePreSchedule] Invalid backup set type '" + backupSet.getType() + "'");
		
		Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList",
											new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
											new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
											new Policy$Criteria(CriteriaType.MODULE.getName(), module.getName()),
											new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
		
		if (!(key instanceof ScheduleSettings))
			return;

		ScheduleSettings scheduleSettings = (ScheduleSettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)scheduleSettings.getAppliedValueSettings();
		if (avSettings == null)
			return;
		
		com.ixdaria.obx.cxp.obs.ScheduleSettings obsScheduleSettings = backupSet.getScheduleSettings();
		obsScheduleSettings.setReadOnly(true);
		// The schedule settings are locked and take the policy's enable flag before merging,
		// whatever the mode.
		obsScheduleSettings.setEnable(scheduleSettings.isEnable());

		if (ValueMode.PREPEND.getName().equals(avSettings.getMode()))
		{
			prependScheduleList(scheduleSettings, obsScheduleSettings);		
		}
		else if (ValueMode.APPEND.getName().equals(avSettings.getMode()))
		{
			appendScheduleList(scheduleSettings, obsScheduleSettings);
		}
		else if (ValueMode.OVERRIDE.getName().equals(avSettings.getMode()))
		{
			overrideScheduleList(scheduleSettings, obsScheduleSettings);
		}
		
		if (!scheduleSettings.isEnable())
		{
			// reset the computer name when the schedule is disabled
			obsScheduleSettings.setComputerName("");	
		}
		
		backupSet.getPreemptedValuesSettings().setScheduleMode(ValueMode.getValueMode(avSettings.getMode()));
	}
	
	/**
	 * Schedules are matched by ID; absent ones are cloned read-only and inserted at positions 0,
	 * 1, 2 … through the generic addSubKey, not through the typed add methods that
	 * appendScheduleList uses.
	 */
	private void prependScheduleList(ScheduleSettings scheduleSettings, com.ixdaria.obx.cxp.obs.ScheduleSettings obsScheduleSettings)
	{
		if (scheduleSettings == null || obsScheduleSettings == null)
			return;		

		int iIndex = 0;
		for (AbstractSchedule schedule : (ArrayList<AbstractSchedule>) scheduleSettings.getScheduleList())
		{
			AbstractSchedule cloneSchedule;
			
			try
			{
				if (obsScheduleSettings.getSchedule(schedule.getID()) != null)
					continue;
			}
			catch (ElementNotFoundExpt enf)
			{
			}
			
			cloneSchedule = schedule.clone();
			cloneSchedule.setReadOnly(true);
			obsScheduleSettings.addSubKey(iIndex, cloneSchedule);
			iIndex++;
		}
	}
	
	/**
	 * Each clone goes to the typed add method for daily, weekly, monthly or custom schedules; a
	 * schedule of any other subtype is not added at all.
	 */
	private void appendScheduleList(ScheduleSettings scheduleSettings, com.ixdaria.obx.cxp.obs.ScheduleSettings obsScheduleSettings)
	{		
		if (scheduleSettings == null || obsScheduleSettings == null)
			return;
		
		for (AbstractSchedule schedule : (ArrayList<AbstractSchedule>) scheduleSettings.getScheduleList())
		{
			AbstractSchedule cloneSchedule;
			
			try
			{
				if (obsScheduleSettings.getSchedule(schedule.getID()) != null)
					continue;
			}
			catch (ElementNotFoundExpt enf)
			{
			}
			
			cloneSchedule = schedule.clone();
			cloneSchedule.setReadOnly(true);
			
			if (cloneSchedule instanceof DailySchedule)
			{
				obsScheduleSettings.addDailySchedule((DailySchedule) cloneSchedule);
			}
			else if (cloneSchedule instanceof WeeklySchedule)
			{
				obsScheduleSettings.addWeeklySchedule((WeeklySchedule) cloneSchedule);
			}
			else if (cloneSchedule instanceof MonthlySchedule)
			{
				obsScheduleSettings.addMonthlySchedule((MonthlySchedule) cloneSchedule);
			}
			else if (cloneSchedule instanceof CustomSchedule)
			{
				obsScheduleSettings.addCustomSchedule((CustomSchedule) cloneSchedule);
			}
		}
	}
	
	/**
	 * Removes the user's editable schedules by ID and keeps read-only ones, then appends the
	 * policy schedules, which skips those whose IDs are still present.
	 */
	private void overrideScheduleList(ScheduleSettings preemptedScheduleSettings, com.ixdaria.obx.cxp.obs.ScheduleSettings obsScheduleSettings)
	{
		if (preemptedScheduleSettings == null || obsScheduleSettings == null)
			return;
		
		// remove schedule list
		for (AbstractSchedule preemptedSchedule : obsScheduleSettings.getScheduleList())
		{
			if (preemptedSchedule.isReadOnly())
				continue;
			
			obsScheduleSettings.removeSchedule(preemptedSchedule.getID());
		}
		
		appendScheduleList(preemptedScheduleSettings, obsScheduleSettings);
	}
	
	/**
	 * Replaces the whole CDP settings with the policy's, keeping the user's computer name only
	 * when the policy enables CDP; no mode is recorded for CDP.
	 */
	private void handlePreCDP(PolicyList pl, BackupSet backupSet)
	{
		if (pl == null || backupSet == null)
			return;

		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			throw new IllegalArgumentException("[User.handlePreCDP] Invalid backup set type '" + backupSet.getType() + "'");
		
		Key key = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList",
										new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
										new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
										new Policy$Criteria(CriteriaType.MODULE.getName(), module.getName()),
										new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
	
		if (!(key instanceof CdpSettings))
			return;
	
		CdpSettings settings = (CdpSettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)settings.getAppliedValueSettings();
		if (avSettings == null)
			return;
		
		com.ixdaria.obx.cxp.obs.CdpSettings obsCdpSettings = backupSet.getCdpSettingsV7();
		// The name must be read before the copy below, which overwrites it.
		String sComputerName = obsCdpSettings.getComputerName();
		
		// settings.clone(target) copies the policy values into the set's existing object. Every
		// clone(x) call in this class uses that direction: the receiver is the source and x is
		// written.
		settings.clone(obsCdpSettings);
		if (settings.isEnable())
			obsCdpSettings.setComputerName(sComputerName);
		else
			obsCdpSettings.setComputerName("");
		
		// The settings, each filter and each pattern are locked after the copy, so everything the
		// policy supplied is flagged read-only.
		obsCdpSettings.setReadOnly(true);
		for (Filter filter : obsCdpSettings.getFilterList())
		{
			filter.setReadOnly(true);
			for (Pattern pattern : filter.getPatternList())
			{
				pattern.setReadOnly(true);
			}
		}
	}
	
	/**
	 * Replaces the set's destination settings with the policy's and locks them, gives every
	 * destination a pre-empted ID, copies over the statistics the user's matching destination had,
	 * and finally strips the applied-value entries that came with the policy.
	 */
	private void handlePreDestinations(PolicyList pl, BackupSet backupSet)
	{
		if (pl == null || backupSet == null)
			return;

		Key key = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList",
											new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
											new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
											new Policy$Criteria(CriteriaType.MODULE.getName(), IConstant$Module.getModule(backupSet.getType()).getName()),
											new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
		
		if (!(key instanceof DestinationSettings))
			return;

		DestinationSettings settings = (DestinationSettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)settings.getAppliedValueSettings();
		if (avSettings == null) 
			return;

		com.ixdaria.obx.cxp.obs.DestinationSettings backupSetDestSettings = backupSet.getDestinationSettings();				
		// Snapshot taken before the policy overwrites the settings; it is used only to recover
		// each destination's statistics.
		com.ixdaria.obx.cxp.obs.DestinationSettings backupSetDestSettingsCopy = backupSetDestSettings.clone();	
		
		settings.clone(backupSetDestSettings);
		backupSetDestSettings.setReadOnly(true);
		
				
		for (AbstractDestination destination : backupSetDestSettings.getDestinationList())
		{
			destination.setReadOnly(true);
			// The copy is looked up by the pre-empted ID first, then by the original ID.
			String originalID = destination.getID();
			// A policy destination "12345" becomes "20012345" and "-1" becomes "-2001". The
			// snapshot is searched first by the new ID, which matches when the set already held
			// the pre-empted destination, then by the old ID; any match has its statistics copied
			// onto the renamed destination.
			destination.setID(getPreemptedDestinationID(originalID));
			AbstractDestination destinationCopy = backupSetDestSettingsCopy.getDestination(destination.getID());
			destinationCopy = destinationCopy == null ? backupSetDestSettingsCopy.getDestination(originalID) : destinationCopy;
			if (destinationCopy != null)
				destinationCopy.getStatistics().clone(destination.getStatistics());
			
			// Members of a pooled destination are locked too, but their IDs are left unchanged.
			if (destination instanceof PooledDestination)
			{
				for (AbstractDestination subDestination : ((PooledDestination)destination).getDestinationList())
				{
					subDestination.setReadOnly(true);
				}
			}
		}
		
		// Removes the applied-value entries that came in with the policy copy so they do not stay
		// in the set.
		removeAppliedValueSettings(backupSetDestSettings);
	}
	
	/**
	 * Overwrites the in-file delta settings with the policy's, locks them together with the weekly
	 * and monthly schedules, and strips applied-value entries; no user value is kept.
	 */
	private void handlePreInFileDelta(PolicyList pl, BackupSet backupSet)
	{
		if (pl == null || backupSet == null)
			return;
		
		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			throw new IllegalArgumentException("[User.handlePreInFileDelta] Invalid backup set type '" + backupSet.getType() + "'");

		Key key = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList",
											new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
											new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
											new Policy$Criteria(CriteriaType.MODULE.getName(), module.getName()),
											new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
		
		if (!(key instanceof InFileDeltaSettings))
			return;

		InFileDeltaSettings settings = (InFileDeltaSettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)settings.getAppliedValueSettings();
		if (avSettings == null)
			return;

		com.ixdaria.obx.cxp.cloud.InFileDeltaSettings backupSetInFileDeltaSettings = backupSet.getInFileDeltaSettings();
		
		settings.clone(backupSetInFileDeltaSettings);
		backupSetInFileDeltaSettings.setReadOnly(true);
		backupSetInFileDeltaSettings.getWeeklyInFileDeltaSchedule().setReadOnly(true);
		backupSetInFileDeltaSettings.getMonthlyInFileDeltaSchedule().setReadOnly(true);
		
		removeAppliedValueSettings(backupSetInFileDeltaSettings);
	}
	
	/**
	 * Removes every direct sub-key of the applied-value type; a key with none is left alone
	 * because the lookup throws ElementNotFoundExpt.
	 */
	private void removeAppliedValueSettings(Key key)
	{
		if (key == null)
			return;
		
		ArrayList alAVSettings;
		try
		{
			alAVSettings = key.getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
		}
		catch (ElementNotFoundExpt enf)
		{
			return;
		}
		
		for (Key keyAVSettings : (ArrayList<Key>)alAVSettings)
		{
			key.removeSubKey(keyAVSettings);
		}
	}

	/**
	 * Overwrites the retention settings with the policy's, locks them and each advanced retention
	 * entry, and drops the applied-value entries.
	 */
	private void handlePreRetentionPolicy(PolicyList pl, BackupSet backupSet)
	{
		if (pl == null || backupSet == null)
			return;

		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			throw new IllegalArgumentException("[User.handlePreRetentionPolicy] Invalid backup set type '" + backupSet.getType() + "'");
		
		Key key = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList",
											new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
											new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
											new Policy$Criteria(CriteriaType.MODULE.getName(), module.getName()),
											new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
		
		if (!(key instanceof RetentionPolicySettings))
			return;

		RetentionPolicySettings settings = (RetentionPolicySettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)settings.getAppliedValueSettings();
		if (avSettings == null)
			return;
		
		com.ixdaria.obx.cxp.cloud.RetentionPolicySettings obsRPSettings = backupSet.getRetentionPolicySettings();
				
		settings.clone(obsRPSettings);
		
		obsRPSettings.setReadOnly(true);
		
				
		for (AdvancedRetentionPolicy advRP : obsRPSettings.getAdvancedRetentionPolicyList())
		{
			advRP.setReadOnly(true);
		}

		
		removeAppliedValueSettings(obsRPSettings);
	}
	
	/**
	 * The pre-command and post-command lists are merged separately with the same mode, and the
	 * mode is recorded afterwards.
	 */
	private void handlePreCommand(PolicyList pl, BackupSet backupSet)
	{
		if (pl == null || backupSet == null)
			return;

		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			throw new IllegalArgumentException("[User.handlePreCommand] Invalid backup set type '" + backupSet.getType() + "'");
		
		Key key = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList",
											new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
											new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
											new Policy$Criteria(CriteriaType.MODULE.getName(), module.getName()),
											new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
		
		if (!(key instanceof CommandSettings))
			return;

		CommandSettings settings = (CommandSettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)settings.getAppliedValueSettings();
		if (avSettings == null)
			return;

		if (ValueMode.PREPEND.getName().equals(avSettings.getMode()))
		{
			prependCommandList(settings, backupSet, "pre");
			prependCommandList(settings, backupSet, "post");
		}
		else if (ValueMode.APPEND.getName().equals(avSettings.getMode()))
		{
			appendCommandList(settings, backupSet, "pre");
			appendCommandList(settings, backupSet, "post");
		}
		else if (ValueMode.OVERRIDE.getName().equals(avSettings.getMode()))
		{
			overrideCommandList(settings, backupSet, "pre");
			overrideCommandList(settings, backupSet, "post");
		}
		
		backupSet.getPreemptedValuesSettings().setCommandMode(ValueMode.getValueMode(avSettings.getMode()));
	}
	
	/**
	 * sType picks the list: "pre" selects pre-commands, and any other value selects post-commands.
	 * Commands missing from the set by ID are cloned read-only and inserted from sub-key position
	 * 0.
	 */
	private void prependCommandList(CommandSettings settings, BackupSet backupSet, String sType)
	{
		if (settings == null || backupSet == null || sType == null)
			return;

		ArrayList<Command> alPreemptedCommand = ("pre".equals(sType)) ? settings.getPreCommandList() : settings.getPostCommandList();
		int iIndex = 0;
		for (Command preemptedCommand : alPreemptedCommand)
		{
			Command command = null;
			try
			{
				command = ("pre".equals(sType)) ? backupSet.getPreCommand(preemptedCommand.getID()) : backupSet.getPostCommand(preemptedCommand.getID());
				if (command != null)
					continue;				
			}
			catch (ElementNotFoundExpt enf) 
			{
			}

			command = preemptedCommand.clone();
			command.setReadOnly(true);
			backupSet.addSubKey(iIndex, command);
			iIndex++;
		}
	}
	
	/**
	 * Same lookup as prependCommandList; the copies are added after the existing sub-keys.
	 */
	private void appendCommandList(CommandSettings settings, BackupSet backupSet, String sType)
	{
		if (settings == null || backupSet == null || sType == null)
			return;
		
		ArrayList<Command> alPreemptedCommand = ("pre".equals(sType)) ? settings.getPreCommandList() : settings.getPostCommandList();
		for (Command preemptedCommand : alPreemptedCommand)
		{
			Command command = null;
			try
			{
				command = ("pre".equals(sType)) ? backupSet.getPreCommand(preemptedCommand.getID()) : backupSet.getPostCommand(preemptedCommand.getID());
				if (command != null)
					continue;				
			}
			catch (ElementNotFoundExpt enf) 
			{
			}

			command = preemptedCommand.clone();
			command.setReadOnly(true);
			backupSet.addSubKey(command);
		}
	}
	
	/**
	 * Walks the set's list for sType but removes each editable command according to its own type
	 * field, then appends the policy commands; a command whose type is neither "pre" nor "post"
	 * stays.
	 */
	private void overrideCommandList(CommandSettings settings, BackupSet backupSet, String sType)
	{
		if (settings == null || backupSet == null || sType == null)
			return;
		
		ArrayList<Command> alPreemptedCommand = ("pre".equals(sType)) ? backupSet.getPreCommandList() : backupSet.getPostCommandList();
		for (Command backupSetCommand : alPreemptedCommand)
		{
			// remove the objects which are not read only
			if (backupSetCommand.isReadOnly())
				continue;
			
			if ("pre".equals(backupSetCommand.getType()))
			{
				backupSet.removePreCommand(backupSetCommand);
			}
			else if ("post".equals(backupSetCommand.getType()))
			{
				backupSet.removePostCommand(backupSetCommand);
			}
		}

		appendCommandList(settings, backupSet, sType);	
	}
	
	/**
	 * Copies the policy's reminder settings over the set's and locks them, keeping each original
	 * computer name only for the reminder the policy enables; no mode is recorded.
	 */
	private void handlePreReminder(PolicyList pl, BackupSet backupSet)
	{
		if (pl == null || backupSet == null)
			return;
		
		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			throw new IllegalArgumentException("[User.handlePreReminder] Invalid backup set type '" + backupSet.getType() + "'");

		Key key = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList",
											new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
											new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
											new Policy$Criteria(CriteriaType.MODULE.getName(), module.getName()),
											new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
		
		if (!(key instanceof ReminderSettings))
			return;

		ReminderSettings settings = (ReminderSettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)settings.getAppliedValueSettings();
		if (avSettings == null)
			return;
		
		com.ixdaria.obx.cxp.obs.ReminderSettings obsReminderSettings = backupSet.getReminderSettings();
		
		// get the original computer name
		String sLogoutBkpName = obsReminderSettings.getLogoutBackupReminderComputerName();
		String sOfflineBkpName = obsReminderSettings.getOfflineBackupReminderComputerName();
		
		settings.clone(obsReminderSettings);
		
		// restore the original computer names of the enabled reminders
		if (settings.isLogoutBackupReminderEnabled())
			obsReminderSettings.setLogoutBackupReminderComputerName(sLogoutBkpName);
		else
			obsReminderSettings.setLogoutBackupReminderComputerName("");
		
		if (settings.isOfflineBackupEnabled())
			obsReminderSettings.setOfflineBackupReminderComputerName(sOfflineBkpName);
		else 
			obsReminderSettings.setOfflineBackupReminderComputerName("");
			
		obsReminderSettings.setReadOnly(true);
	}
	
	/**
	 * Overwrites the bandwidth control settings with the policy's, locks the settings and each
	 * entry, and drops applied-value entries.
	 */
	private void handlePreBandwidthControl(PolicyList pl, BackupSet backupSet)
	{
		if (pl == null || backupSet == null)
			return;

		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			throw new IllegalArgumentException("[User.handlePreBandwidthControl] Invalid backup set type '" + backupSet.getType() + "'");
		
		Key key = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList",
											new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
											new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
											new Policy$Criteria(CriteriaType.MODULE.getName(), module.getName()),
											new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));	
		if (!(key instanceof BandwidthControlSettings))
			return;

		BandwidthControlSettings settings = (BandwidthControlSettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)settings.getAppliedValueSettings();
		if (avSettings == null)
			return;
	
		com.ixdaria.obx.cxp.cloud.BandwidthControlSettings obsBandwithControlSettings = backupSet.getBandwidthControlSettings();

		settings.clone(obsBandwithControlSettings);
		obsBandwithControlSettings.setReadOnly(true);
		
		for (BandwidthControl bandwidth : obsBandwithControlSettings.getBandwidthControlList())
		{
			bandwidth.setReadOnly(true);
		}
		
		removeAppliedValueSettings(obsBandwithControlSettings);	
	}
	
	/**
	 * Merges allowed IPs by mode like the other list handlers, but unlike them records no mode on
	 * the pre-empted values settings.
	 */
	private void handlePreAllowedIP(PolicyList pl, BackupSet backupSet)
	{
		if (pl == null || backupSet == null)
			return;

		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			throw new IllegalArgumentException("[User.handlePreAllowedIP] Invalid backup set type '" + backupSet.getType() + "'");
		
		Key key = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList",
										new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
										new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
										new Policy$Criteria(CriteriaType.MODULE.getName(), module.getName()),
										new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
		
		if (!(key instanceof AllowedIPSettings))
			return;

		AllowedIPSettings settings = (AllowedIPSettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)settings.getAppliedValueSettings();
		if (avSettings == null)
			return;
		
		if (ValueMode.PREPEND.getName().equals(avSettings.getMode()))
		{
			prependAllowedIPList(settings, backupSet);
		}
		else if (ValueMode.APPEND.getName().equals(avSettings.getMode()))
		{
			appendAllowedIPList(settings, backupSet);
		}
		else if (ValueMode.OVERRIDE.getName().equals(avSettings.getMode()))
		{
			overrideAllowedIPList(settings, backupSet);
		}
	}
	
	/**
	 * Allowed IPs are matched by ID; absent ones are cloned read-only and inserted at sub-key
	 * positions from 0 upward.
	 */
	private void prependAllowedIPList(AllowedIPSettings settings, BackupSet backupSet)
	{
		if (settings == null || backupSet == null)
			return;
		
		int iIndex = 0;
		for (AllowedIP allowedIP : (ArrayList<AllowedIP>) settings.getAllowedIPList())
		{
			AllowedIP allowedIPClone;
			
			try
			{
				if (backupSet.getAllowedIP(allowedIP.getID()) != null)
					continue;
			}
			catch (ElementNotFoundExpt enf)
			{
			}
			
			allowedIPClone = allowedIP.clone();
			allowedIPClone.setReadOnly(true);
			
			backupSet.addSubKey(iIndex, allowedIPClone);
			iIndex++;
		}
	}
	
	/**
	 * Same matching as prependAllowedIPList; addAllowedIP places the copies after the set's
	 * existing entries.
	 */
	private void appendAllowedIPList(AllowedIPSettings settings, BackupSet backupSet)
	{
		if (settings == null || backupSet == null)
			return;
		
		for (AllowedIP allowedIP : (ArrayList<AllowedIP>) settings.getAllowedIPList())
		{
			AllowedIP allowedIPClone;
			
			try
			{
				if (backupSet.getAllowedIP(allowedIP.getID()) != null)
					continue;
			}
			catch (ElementNotFoundExpt enf)
			{
			}
			
			allowedIPClone = allowedIP.clone();
			allowedIPClone.setReadOnly(true);
			
			backupSet.addAllowedIP(allowedIPClone);
		}		
	}
	
	/**
	 * Keeps read-only entries, removes the rest, then appends the policy entries.
	 */
	private void overrideAllowedIPList(AllowedIPSettings preemptedAllowedIPSettings, BackupSet backupSet)
	{		
		if (preemptedAllowedIPSettings == null || backupSet == null)
			return;
		
		for (AllowedIP preemptedAllowedIP : (ArrayList<AllowedIP>) backupSet.getAllowedIPList())
		{
			// remove the objects which are not read only
			if (preemptedAllowedIP.isReadOnly())
				continue;
			
			backupSet.removeAllowedIP(preemptedAllowedIP);
		}
		
		appendAllowedIPList(preemptedAllowedIPSettings, backupSet);
	}
	
	
	/**
	 * Five single-value settings, each with its own policy lookup. Follow link, volume shadow copy
	 * and file permissions apply only to FILE sets, archived log deletion only to the Oracle
	 * Database Server type, and compression to every type.
	 */
	private void handlePreOthers(PolicyList policyList, BackupSet backupSet)
	{
		if (policyList == null || backupSet == null)
			return;

		handlePreFollowLink(policyList, backupSet);
		handlePreVolumeShadowCopy(policyList, backupSet);
		handlePreFilePermissions(policyList, backupSet);
		handlePreCompressions(policyList, backupSet);
		handlePreArchivedLogDeletion(policyList, backupSet);
	}
	
	private void handlePreFollowLink(PolicyList pl, BackupSet backupSet)
	{
		if (pl == null || backupSet == null || !"FILE".equals(backupSet.getType()))
			return;
		
		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			throw new IllegalArgumentException("[User.handlePreFollowLink] Invalid backup set type '" + backupSet.getType() + "'");
		
		Key key = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList",
										new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
										new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
										new Policy$Criteria(CriteriaType.MODULE.getName(), module.getName()),
										new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
		if (!(key instanceof FollowLinkSettings))
			return;
		
		FollowLinkSettings settings = (FollowLinkSettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)settings.getAppliedValueSettings();
		if (avSettings == null)
			return;
		
		// The flag follows the policy's enable state, and the value object is locked so the user's
		// setting is overridden.
		backupSet.setFollowLink(settings.isEnable());
		
		backupSet.getFollowLinkValue().setReadOnly(true);
	}

	private void handlePreVolumeShadowCopy(PolicyList pl, BackupSet backupSet)
	{
		if (pl == null || backupSet == null || !"FILE".equals(backupSet.getType()))
			return;
		
		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			throw new IllegalArgumentException("[User.handlePreVolumeShadowCopy] Invalid backup set type '" + backupSet.getType() + "'");
		
		Key key = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList",
											new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
											new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
											new Policy$Criteria(CriteriaType.MODULE.getName(), module.getName()),
											new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
		if (!(key instanceof VolumeShadowCopySettings))
			return;
		
		VolumeShadowCopySettings settings = (VolumeShadowCopySettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)settings.getAppliedValueSettings();
		if (avSettings == null)
			return;
		
		// Volume shadow copy follows the policy's enable state, and the value object is locked.
		backupSet.setShadowCopyEnabled(settings.isEnable());
		
		backupSet.getShadowCopyEnabledValue().setReadOnly(true);
	}
	
	private void handlePreFilePermissions(PolicyList pl, BackupSet backupSet)
	{
		if (pl == null || backupSet == null || !"FILE".equals(backupSet.getType()))
			return;
		
		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			throw new IllegalArgumentException("[User.handlePreFilePermissions] Invalid backup set type '" + backupSet.getType() + "'");
		
		Key key = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList",
										new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
										new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
										new Policy$Criteria(CriteriaType.MODULE.getName(), module.getName()),
										new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
		if (!(key instanceof FilePermissionsSettings))
			return;
		
		FilePermissionsSettings settings = (FilePermissionsSettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)settings.getAppliedValueSettings();
		if (avSettings == null)
			return;
		
		// Upload permission follows the policy's enable state, and the value object is locked.
		backupSet.setUploadPermission(settings.isEnable());
		
		backupSet.getUploadPermissionValue().setReadOnly(true);
	}
	
	private void handlePreCompressions(PolicyList pl, BackupSet backupSet)
	{
		if (pl == null || backupSet == null)
			return;
		
		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			throw new IllegalArgumentException("[User.handlePreCompressions] Invalid backup set type '" + backupSet.getType() + "'");
		
		Key key = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList",
										new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
										new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
										new Policy$Criteria(CriteriaType.MODULE.getName(), module.getName()),
										new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
		if (!(key instanceof CompressionsSettings))
			return;
		
		CompressionsSettings settings = (CompressionsSettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)settings.getAppliedValueSettings();
		if (avSettings == null)
			return;
		
		// The policy's compression type is copied and locked, whatever the set type.
		backupSet.setCompressType(settings.getType());
		
		backupSet.getCompressTypeValue().setReadOnly(true);
	}

	private void handlePreArchivedLogDeletion(PolicyList pl, BackupSet backupSet)
	{
		if (pl == null || backupSet == null || !"Oracle Database Server".equals(backupSet.getType()))
			return;
				
		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			throw new IllegalArgumentException("[User.handlePreArchivedLogDeletion] Invalid backup set type '" + backupSet.getType() + "'");
		
		Key key = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList",
										new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
										new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
										new Policy$Criteria(CriteriaType.MODULE.getName(), module.getName()),
										new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
		if (!(key instanceof ArchivedLogDeletionSettings))
			return;
		
		ArchivedLogDeletionSettings settings = (ArchivedLogDeletionSettings)key;
		AppliedValueSettings avSettings = (AppliedValueSettings)settings.getAppliedValueSettings();
		if (avSettings == null)
			return;
		
		// An enabled policy stores its days, for example 7; a disabled one stores -1. The value
		// object is locked either way.
		backupSet.setLogRetentionDays(settings.isEnable() ? settings.getDays() : -1);
		backupSet.getLogRetentionDaysValue().setReadOnly(true);
	}
	
	/**
	 * For each set with no effective pre-empted destination policy, removes the read-only system
	 * destinations whose IDs have the pre-empted format, first copying each one's statistics onto
	 * the destination with the original ID if the set still has one. A null policy list or a null
	 * set ends the whole method, not just one pass of the loop.
	 */
	private void handleRemovePreDest(PolicyList preemptedValuesPolicy, ArrayList<BackupSet> alBackupSetList)
	{
		for (BackupSet backupSet : alBackupSetList)
		{
			if (preemptedValuesPolicy == null || backupSet == null)
			{
				return;
			}
			Key destinationSettings = preemptedValuesPolicy.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList",
													new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
													new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
													new Policy$Criteria(CriteriaType.MODULE.getName(), IConstant$Module.getModule(backupSet.getType()).getName()),
													new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));
			
			// A destination policy applies to this set's module, so its pre-empted destinations
			// stay.
			if (destinationSettings != null)
			{
				continue;
			}
			// no pre-empted destination policy applies, so remove the pre-empted system destinations
			ArrayList<AbstractDestination> destList = backupSet.getDestinationSettings().getDestinationList();
			Iterator<AbstractDestination> i = destList.iterator();
			
			while (i.hasNext())
			{
				AbstractDestination absDest = i.next();
				// Only system destinations are considered; other read-only destinations are never
				// removed here.
				if (absDest == null || !(absDest instanceof SystemDestination))
					continue;
	
				if (!isPreemptedDestination(absDest))
				{
					continue;
				}
				
				AbstractDestination v7Dest = null;
				for (AbstractDestination v8Dest : destList)
				{
					// For example, pre-empted "-200123" maps back to "-123". This inner loop only
					// reads the list; it changes only through i.remove afterwards.
					if (v8Dest.getID().equals(getPreemptedDestinationOriginalID(absDest.getID())))
					{
						v7Dest = v8Dest;
						break;
					}
				}
				
				if (v7Dest != null)
				{
					// The pre-empted destination's statistics are copied onto the original-ID
					// destination before removal, so counts gathered under the policy carry over.
					absDest.getStatistics().clone(v7Dest.getStatistics());
				}
				i.remove();
			}
			// Writes back the list that the iterator changed in place.
			backupSet.getDestinationSettings().setDestinationList(destList);
		}
	}
	
	/**
	 * Reconciles read-only, policy-owned sets in the list with the effective pre-empted backup set
	 * policy. Matching sets are refreshed from the policy while keeping their user-side values,
	 * read-only sets with no match are dropped, and the remaining policy sets are appended unless
	 * isSkipPreBSet excludes them. User-created sets are never touched.
	 */
	private void handlePreBSet(PolicyList pl, ArrayList<BackupSet> alBackupSetList)
	{	
		if (alBackupSetList == null)
			return;
		
		// nothing to do when no policy list is available
		if (pl == null || pl.getPolicyList() == null || pl.getPolicyList().isEmpty())
			return;
		
		PreemptedBackupSetSettings preemptedBSet = (PreemptedBackupSetSettings)pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings");
		if (preemptedBSet == null || preemptedBSet.getPreemptedBackupSetList() == null)
		{
			// no pre-empted backup sets, remove the read only backup sets
			Iterator<BackupSet> i = alBackupSetList.iterator();
			while (i.hasNext())
			{
				if (i.next().isReadOnly())
				{
					i.remove();
				}
			}		
			
			return;
		}
		
		// work on a copy so that the policy's own list is not changed
		ArrayList<PreemptedBackupSet> alProcessedPreBSet = preemptedBSet.clone().getPreemptedBackupSetList();
		PreemptedBackupSet processedPreBSet = null;
		
		Iterator<BackupSet> i = alBackupSetList.iterator();
		boolean exist = false;
		
		BackupSet clonedBackupSet;
		

		while (i.hasNext())
		{
			BackupSet currentBSet = i.next();
			// Only read-only sets are policy-owned; editable sets pass through unchanged.
			if (!currentBSet.isReadOnly())
				continue;

			processedPreBSet = null;
			exist = false;
			Iterator<PreemptedBackupSet> iProcessedPreBSet = alProcessedPreBSet.iterator();
			for (; iProcessedPreBSet.hasNext();)
			{
				PreemptedBackupSet preBSet = iProcessedPreBSet.next();
				
				// The loop keeps scanning after a match and removes every pending policy entry
				// with this ID; the last one found is the one applied.
				if (currentBSet.getID().equals(preBSet.getID()))
				{
					exist = true;
					preBSet.setReadOnly(true);
					processedPreBSet = preBSet;
					iProcessedPreBSet.remove();				
				}
				else
					continue;
			}
			
			if (exist)
			{
				// The set is cloned before the policy overwrites it, so preserveUserSettings can
				// bring back, from the clone, its credentials, computer names, application
				// settings, destination statistics, owner, delta-merge flag and index and run
				// settings.
				clonedBackupSet = currentBSet.clone();
				
				processedPreBSet.clone(currentBSet);
				preserveUserSettings(currentBSet, clonedBackupSet);
			}
			else
			{
				i.remove();
			}
		}
		
		// append the rest of the preempted back set to the back up set list
		for (Key subkey : alProcessedPreBSet)
		{
			if (!(subkey instanceof PreemptedBackupSet))
				continue;
			
			PreemptedBackupSet preBackupSet = (PreemptedBackupSet)subkey;
			
			// check whether the backup set is skipped for this user
			if (this.isSkipPreBSet(preBackupSet))
				continue;

			preBackupSet.setReadOnly(true);		
			
			// Appended after all the user's own sets, in policy order.
			alBackupSetList.add(preBackupSet);
		}	
	}
	
    /**
     * This method returns true if the input AbstractDestination is a pre-empted destination.
     * 
     * @param absDest
     * @return
     */
    public static boolean isPreemptedDestination(AbstractDestination absDest)
    {
        if (absDest == null)
        {
            throw new IllegalArgumentException("[User.isPreemptedDestination] absDest cannot be null");
        }
        
        // Pre-empted status needs both read-only and the ID format, so a user destination whose ID
        // happens to start with 200 is excluded by the read-only test.
        return absDest.isReadOnly() && isPreemptedDestination(absDest.getID());
    }
    
    public static boolean isPreemptedDestination(String sDestID)
    {
        if (sDestID == null)
        {
            throw new IllegalArgumentException("[User.isPreemptedDestination] sDestID cannot be null");
        }
        
        return isPreemptedDestinationIDFormat(sDestID);
    }
    
    /**
     * @param sDestinationID The ID of the destination, e.g. "-1" or "12345".
     * @return The ID of the pre-empted destination which DestID derived from.
     */
    public static String getPreemptedDestinationID(String sDestinationID)
    {
        if (sDestinationID == null)
        {
            throw new IllegalArgumentException("[User.getPreemptedDestinationID] sDestinationID cannot be null");
        }
        
        // Inserts 200 after an optional leading minus: "-1" becomes "-2001" and "12345" becomes
        // "20012345".
        if (sDestinationID.startsWith("-"))
            return "-200" + sDestinationID.substring(sDestinationID.indexOf("-") + 1);
        else
		    return "200" + sDestinationID;
    }
    
    public static boolean isPreemptedDestinationIDFormat(String sPreemptedDestID)
    {
        if (sPreemptedDestID == null)
        {
            throw new IllegalArgumentException("[User.isPreemptedDestinationIDFormat] sPreemptedDestID cannot be null");
        }
        
        // A negative ID needs "-200" followed by exactly 13 or 3 more characters, so "-200123"
        // passes and "-2001" does not. A non-negative ID only needs to start with "200", so "2001"
        // and "20012345" both pass.
        if (sPreemptedDestID.startsWith("-"))
        {
        	String sWithoutMinusSign = sPreemptedDestID.substring(1);
        	if (sWithoutMinusSign.startsWith("200"))
        	{
        		String checkFormat = sWithoutMinusSign.substring("200".length());
        		// only a 13 or 3 character suffix counts as pre-empted
        		if (checkFormat.length() == 13 || checkFormat.length() == 3)
        			return true;
        	}
        }
        else
        {
        	if (sPreemptedDestID.startsWith("200"))
        	{
        		return true;
        	}
        }
        
        return false;
    }

    /**
     * @param sPreemptedDestID The ID of the pre-empted destination of which the original ID is retrieved.
     * @return The ID of the destination which derived from the pre-empted destination.
     */
    public static String getPreemptedDestinationOriginalID(String sPreemptedDestID)
    {
        if (sPreemptedDestID == null)
        {
            throw new IllegalArgumentException("[User.getPreemptedDestinationOriginalID] sPreemptedDestID cannot be null");
        }
        
        // Strips the 200 marker: "-200123" becomes "-123" and "20012345" becomes "12345". A
        // negative ID outside the accepted format, such as "-2001", comes back unchanged.
        if (sPreemptedDestID.startsWith("-") && isPreemptedDestinationIDFormat(sPreemptedDestID))
        {
        	String sWithoutMinusSign = sPreemptedDestID.substring(1);
        	if (sWithoutMinusSign.startsWith("200"))
        	{
        		return "-" + sWithoutMinusSign.substring("200".length());
        	}
        }
        else if (sPreemptedDestID.startsWith("200"))
        {
            return sPreemptedDestID.substring("200".length());
        }
        
        return sPreemptedDestID;
    }	
	
	/**
	 * For ACB clients, only FILE, Lotus Notes and Microsoft Windows System Backup sets are kept
	 * and every other type is skipped; all other client types keep everything.
	 */
	private boolean isSkipPreBSet(PreemptedBackupSet preemptedBackupSet)
	{
		// only ACB clients skip backup sets
		if(!"ACB".equals(this.getClientType()))
			return false;
		if ("FILE".equals(preemptedBackupSet.getType())
		   || "Lotus Notes".equals(preemptedBackupSet.getType())
		   || "Microsoft Windows System Backup".equals(preemptedBackupSet.getType()))
		{
			return false;
		}
		else 
		{
			return true;
		}
	}
	
	/**
	 * Method to set in file delta setting to backup set
	 * 
	 * @param alBackupSetList
	 * @param gPolicy 
	 */
	private void handleInFileDelta(ArrayList<BackupSet> alBackupSetList, InFileDeltaPolicy gPolicy)
	{
		// Hands each set to Util.setInFileDeltaSettings with the given policy; the list must not
		// be null, since only emptiness is tested.
		if (alBackupSetList.isEmpty())
		{
			return;
		}
		
		for(BackupSet backupSet : alBackupSetList)
		{
			
			Util.setInFileDeltaSettings(backupSet, gPolicy);
		}
		
	}
	
	/**
	 * Method to preserve enforcement backup sets
	 * 
	 * @param dUser 
	 * @param alBackupSetList 
	 */
	private void handleEnfBSet(com.ixdaria.afc.cpf.User dUser, ArrayList<BackupSet> alBackupSetList)
	{
		// Works on clones of the default policy's sets for this user. Each enforcement set in the
		// list, identified by ID, has its user values copied into the default clone with the same
		// name and owner, and is then removed from the list unless dUser is given and has a
		// default backup set. addEnfBets then brings the stored sub-keys in line with the clones.
		ArrayList<BackupSet> alDBackupSetList = ServerContext.getDefaultBackupSetPolicy().getBackupSets(this);
		ArrayList<BackupSet> alDBackupSetListClone = new ArrayList<BackupSet>();
		for (BackupSet backupSet : alDBackupSetList)
		{
			alDBackupSetListClone.add(backupSet.clone(new BackupSet()));
		}
		
		for (Iterator<BackupSet> i = alBackupSetList.iterator(); i.hasNext();)
		{
			BackupSet backupSet = i.next();
			
			if (!DefaultBackupSetPolicy.isEnforcement(backupSet.getID()))
				continue;

			for (BackupSet dBackupSet : alDBackupSetListClone)
			{
				if (dBackupSet.isSameNameAndOwner(backupSet))
				{
					preserveUserSettings(dBackupSet, backupSet);
					break;
				}
			}

			if (dUser == null ||
				!dUser.hasDefaultBackupSet())
				i.remove();
		}
		
		addEnfBets(alDBackupSetListClone, alBackupSetList);
	}
	
	/**
	 * Copies user-side values from backupSet into dBackupSet, which otherwise keeps its own policy
	 * or default values, and returns dBackupSet. This covers LAN credentials, the delta-merge
	 * flag, computer names, application settings, destination statistics, owner, and index and
	 * run-backup settings.
	 */
	private BackupSet preserveUserSettings(BackupSet dBackupSet, BackupSet backupSet)
	{
		preserveWinUserAuth(dBackupSet, backupSet);

		dBackupSet.getInFileDeltaSettings().setDeltaMergeEnabled(backupSet.getInFileDeltaSettings().isDeltaMergeEnabled());

		preserveComputerNames(dBackupSet, backupSet);
		
		preserveApplicationSettings(dBackupSet.getApplicationSettings(), backupSet.getApplicationSettings());

		preserveDestStatistics(dBackupSet.getDestinationSettings(), backupSet.getDestinationSettings());

		preserveOwner(dBackupSet, backupSet);

		backupSet.getIndexSettings().clone(dBackupSet.getIndexSettings());

		backupSet.getRunBackupSettings().clone(dBackupSet.getRunBackupSettings());
		
		return dBackupSet;
	}
		
	/**
	 * LAN domain, user name and password are all taken from backupSet.
	 */
	private void preserveWinUserAuth(BackupSet dBackupSet, BackupSet backupSet)
	{
		dBackupSet.setLanDomain(backupSet.getLanDomain());
		dBackupSet.setLanUsername(backupSet.getLanUsername());
		dBackupSet.setLanPassword(backupSet.getLanPassword());
	}
	
	/**
	 * Computer names only move for the features the target has enabled or scheduled; see the four
	 * helpers below.
	 */
	private void preserveComputerNames(BackupSet dBackupSet, BackupSet backupSet)
	{
		preserveLogoutBkp(dBackupSet.getReminderSettings(), backupSet.getReminderSettings());
		preserveOfflineBkp(dBackupSet.getReminderSettings(), backupSet.getReminderSettings());
		preserveCDP(dBackupSet.getCdpSettingsV7(), backupSet.getCdpSettingsV7());
		preserveSchedule(dBackupSet.getScheduleSettings(), backupSet.getScheduleSettings());		
	}
	
	private void preserveLogoutBkp(com.ixdaria.obx.cxp.obs.ReminderSettings dRS, com.ixdaria.obx.cxp.obs.ReminderSettings rs)
	{
		// When the target's logout reminder is disabled, its computer name is left as it is.
		if (!dRS.isLogoutBackupReminderEnabled())
			return;

		// an empty computer name falls back to "*"
		String sComputerName = rs.getLogoutBackupReminderComputerName();
		if (sComputerName == null ||
			"".equals(sComputerName))
			sComputerName = "*";
			
		dRS.setLogoutBackupReminderComputerName(sComputerName);
	}
	
	private void preserveOfflineBkp(com.ixdaria.obx.cxp.obs.ReminderSettings dRS, com.ixdaria.obx.cxp.obs.ReminderSettings rs)
	{
		// When the target's offline reminder is disabled, its computer name is left as it is.
		if (!dRS.isOfflineBackupEnabled())
			return;

		// an empty computer name falls back to "*"
		String sComputerName = rs.getOfflineBackupReminderComputerName();
		if (sComputerName == null ||
			"".equals(sComputerName))
			sComputerName = "*";
			
		dRS.setOfflineBackupReminderComputerName(sComputerName);
	}
	
	private void preserveCDP(com.ixdaria.obx.cxp.obs.CdpSettings dCdpS, com.ixdaria.obx.cxp.obs.CdpSettings cdpS)
	{
		// A target with CDP disabled keeps its own computer name.
		if (!dCdpS.isEnable())
			return;
			
		// an empty computer name falls back to "*"
		String sComputerName = cdpS.getComputerName();
		if (sComputerName == null ||
			"".equals(sComputerName))
			sComputerName = "*";

		dCdpS.setComputerName(sComputerName);
	}
	
	private void preserveSchedule(com.ixdaria.obx.cxp.obs.ScheduleSettings dSS, com.ixdaria.obx.cxp.obs.ScheduleSettings ss)
	{
		// A target without any schedule keeps its own computer name.
		if (!dSS.hasSchedule())
			return;
			
		// an empty computer name falls back to "*"
		String sComputerName = ss.getComputerName();
		if (sComputerName == null ||
			"".equals(sComputerName))
			sComputerName = "*";
			
		dSS.setComputerName(sComputerName);
	}
	
	/**
	 * VMware, MySQL and Oracle settings keep the target's other fields and take only the login and
	 * password from the source. FileSettings keep the target entirely. Any other type is
	 * overwritten whole by the source. In the first three cases the source must be the same type,
	 * or the cast throws ClassCastException.
	 */
	private void preserveApplicationSettings(AbstractApplicationSettings dBackupSetAppSettings, AbstractApplicationSettings backupSetAppSettings)
	{
		if (dBackupSetAppSettings instanceof VMwareSettings)
		{
			((VMwareSettings)(dBackupSetAppSettings)).setUsername(((VMwareSettings)(backupSetAppSettings)).getUsername());
			((VMwareSettings)(dBackupSetAppSettings)).setPassword(((VMwareSettings)(backupSetAppSettings)).getPassword());
		}
		else if (dBackupSetAppSettings instanceof MySQLSettings)
		{
			((MySQLSettings)(dBackupSetAppSettings)).setUsername(((MySQLSettings)(backupSetAppSettings)).getUsername());
			((MySQLSettings)(dBackupSetAppSettings)).setPassword(((MySQLSettings)(backupSetAppSettings)).getPassword());
		}
		else if (dBackupSetAppSettings instanceof OracleSettings)
		{
			((OracleSettings)(dBackupSetAppSettings)).setLoginID(((OracleSettings)(backupSetAppSettings)).getLoginID());
			((OracleSettings)(dBackupSetAppSettings)).setPassword(((OracleSettings)(backupSetAppSettings)).getPassword());
		}
		else if (dBackupSetAppSettings instanceof FileSettings)
		{
			// file application settings are left unchanged
		}
		else
		{
			backupSetAppSettings.clone(dBackupSetAppSettings);
		}
	}
	
	/**
	 * Destinations are matched by ID. For each match, statistics and backup and restore progress
	 * are copied from the source destination into the target, and quota info and the index-migrate
	 * flag are set from the source. Destinations present on only one side are skipped.
	 */
	private void preserveDestStatistics(com.ixdaria.obx.cxp.obs.DestinationSettings dBackupSetDestSettings, com.ixdaria.obx.cxp.obs.DestinationSettings backupSetDestSettings)
	{
		for (AbstractDestination dest: backupSetDestSettings.getDestinationList())
		{
			AbstractDestination dDest = dBackupSetDestSettings.getDestination(dest.getID());
			if (dDest == null)
				continue;
			dest.getStatistics().clone(dDest.getStatistics());
			((IDestination)dest).getBackupProgress().clone(((IDestination)dDest).getBackupProgress());
			((IDestination)dest).getRestoreProgress().clone(((IDestination)dDest).getRestoreProgress());
			dDest.setQuotaInfo(dest.getQuotaInfo());
			dDest.setV6Index2Migrate(dest.isV6Index2Migrate());
		}
	}
	
	private void preserveOwner(BackupSet dBackupSet, BackupSet backupSet)
	{
		dBackupSet.setOwner(backupSet.getOwner());
	}
	
	/**
	 * Method to add enforcement back up sets
	 * 
	 * @param alDBackupSetList
	 * @param alBackupSetList
	 */
	private void addEnfBets(ArrayList<BackupSet> alDBackupSetList, ArrayList<BackupSet> alBackupSetList)
	{
		// First removes from this user's sub-keys, not from the list, every enforcement set in the
		// list that has no default with the same name and owner. Then each default set is copied
		// over the list entry with the same ID, or, when none exists, added to the sub-keys: at
		// the top for ACB clients, at the end for OBM clients, and not at all for other client
		// types.
		BackupSet backupSet;
		BackupSet dBackupSet;
		
		boolean exist = false;
		
		for(Iterator<BackupSet> i = alBackupSetList.iterator(); i.hasNext(); )
		{
			dBackupSet = i.next();
			
	        if (!DefaultBackupSetPolicy.isEnforcement(dBackupSet.getID()))
	            continue;
	        
	        exist = false;
			
			for(BackupSet obj : alDBackupSetList)
			{
				if(obj.isSameNameAndOwner(dBackupSet))
				{
					exist = true;
					break;
				}
			}

			if (!exist)
			{
				removeSubKey((BackupSet)dBackupSet);
			}
		}

		int count = 0;
		for(Iterator<BackupSet> i = alDBackupSetList.iterator(); i.hasNext(); )
		{
			backupSet = i.next();
			
			exist = false;
			for(Iterator<BackupSet> iter = alBackupSetList.iterator(); iter.hasNext(); )
			{
				dBackupSet = iter.next();
				
				if(dBackupSet.getID().equals((String)backupSet.getID()))
				{
					exist = true;
					backupSet.clone(dBackupSet);
					break;
				}				
			}
			
			if (!exist)
			{
				// ACB client: add the enforcement backup set to the top
				if ("ACB".equals(this.getClientType()))
				{
					// count keeps inserted defaults in policy order: the first at 0, the next at
					// 1, and so on.
					addSubKey(count, backupSet);
					count++;
				}
				// OBM client: add the enforcement backup set to the end
				else if ("OBM".equals(this.getClientType()))
				{
					addSubKey(backupSet);
				}
			}
		}
	}
	
	/**
	 * Looks in the stored sub-keys by ID first. If nothing is found there, it builds the full
	 * policy-applied list and searches it, so a policy-only set is returned from that newly built
	 * list rather than from storage. A null ID gives null.
	 */
	@Override
	public BackupSet getBackupSet(String id)
	{
		if (id == null)
			return null;

		try
		{
			return (BackupSet)super.getSubKeyByID(id);
		}
		catch (ElementNotFoundExpt enf)
		{
		}		
		
		ArrayList<BackupSet> backupSetList = getBackupSetList();

		if (backupSetList == null)
			return null;

		for (BackupSet backupSet : backupSetList)
		{
			if (id.equals(backupSet.getID()))
				return backupSet;
		}

		return null;
	}
	
	@Override
	public BackupSet getBackupSet(String id, String owner)
	{
		// A null owner falls back to the ID-only lookup. Otherwise the stored sub-keys and then
		// the policy-applied list are searched for a set with this ID whose default backup set
		// settings name the same owner.
		if (owner == null)
			return getBackupSet(id);

		Collection alKey = null;
		
		try
		{
			alKey = super.getSubKeys();
		}
		catch (ElementNotFoundExpt e)
		{
		}
		
		if (alKey != null)
			for (Key key : (Collection<Key>)alKey)
			{
				if (!(key instanceof BackupSet))
					continue;
				
				BackupSet backupSet = (BackupSet)key;
				DefaultBSetSettings defaultSettings = (DefaultBSetSettings)backupSet.getDefaultBSetSettings();

				if (id.equals(backupSet.getID()) &&
					owner.equals(defaultSettings.getOwner()))
					return backupSet;
			}

		ArrayList<BackupSet> backupSetList = getBackupSetList();

		if (backupSetList == null)
			return null;

		for (BackupSet backupSet : backupSetList)
		{
			DefaultBSetSettings defaultSettings = (DefaultBSetSettings)backupSet.getDefaultBSetSettings();
			if (id.equals(backupSet.getID()) &&
				owner.equals(defaultSettings.getOwner()))
				return backupSet;
		}

		return null;
	}

	
	/**
	 * Only stored sub-keys count, so a policy-added set that getBackupSet can still find gives
	 * false here.
	 */
	public boolean hasBackupSet(String id)
	{
		if (id == null)
			return false;

        try
        {
		    super.getSubKeyByID(id);
		    
		    return true;
        }
        catch (ElementNotFoundExpt enf)
        {
            return false;
        }
	}
	
	/**
	 * Copies the given set over the one getBackupSet finds for its ID; a null argument or an
	 * unknown ID changes nothing.
	 */
	public void updateBackupSet(BackupSet backupSet)
	{
		if (backupSet == null)
			return;
		
		BackupSet clientBackupSet = getBackupSet(backupSet.getID());
		
		if (clientBackupSet == null)
			return;
		
		backupSet.clone(clientBackupSet);
	}
	
	/**
	 * A null or empty os selects every OS, and enforcement sets can be left out; the sets come
	 * from the policy-applied list built by getBackupSetList.
	 */
	public ArrayList<BackupSet> getBackupSets(String os, boolean bExcludeEnforcementBackupSet)
	{
		ArrayList<BackupSet> list = new ArrayList<BackupSet>();
		
		for (BackupSet backupSet : getBackupSetList())
		{
			if ((os == null || "".equals(os) || os.equals(backupSet.getOS())) &&
				!(bExcludeEnforcementBackupSet && backupSet.isEnforcementBackupSet()))
				list.add(backupSet);
		}
		
		return list;
	}
	
	/**
	 * Keeps non-enforcement Exchange DAG sets whose schedule is bound to a specific computer, that
	 * is, a name that is neither empty nor "*".
	 */
	public ArrayList<BackupSet> getDAGBSet()
	{
		ArrayList<BackupSet> alBackupSetList = new ArrayList<BackupSet>();
		for (BackupSet bset : getBackupSets("", true))
		{
			com.ixdaria.obx.cxp.obs.ScheduleSettings ss = bset.getScheduleSettings();
			String sComputerName = ss.getComputerName();
			
			if (bset.isMsExchangeServerDAG() &&
				ss.hasSchedule() &&
				!"".equals(sComputerName) &&
				!"*".equals(sComputerName))
				alBackupSetList.add(bset);
		}
		
		return alBackupSetList;
	}
	
	/**
	 * Builds a new set, adds it as a sub-key and returns its ID; an empty name gets the next free
	 * "BackupSet-N". The default-set account, the system account and ordinary users set the ID,
	 * type and OS differently, then all go through initBackupSet and receive the shared defaults
	 * below. Nothing here calls write().
	 */
	public String createNewBackupSet(String os, String name, String ClientType, String owner, String defaultOwner, String appVer, String encryptKey)
	{
		if (name == null || name.length() == 0)
			name = getNewBSetName();
		
		BackupSet bkup = new BackupSet(name, ClientType);
	
		if(ServerContext.DEFAULT_BSET_USER.equals(this.getName()))
        {	
        	// For the default-set account the ID is rewritten per OS through
        	// DefaultBackupSetPolicy.getId, and the set gets the given type, OS and default owner
        	// and key.
        	bkup.setID(DefaultBackupSetPolicy.getId(bkup.getID(), os));
            bkup.setType(ClientType);
            bkup.setOS(os);
            bkup.setDefaultBSetSettings(new DefaultBSetSettings(defaultOwner, encryptKey));
            
            // Schedule settings start enabled, with computer name "*" and four empty schedule
            // lists.
            bkup.setScheduleSettings(new com.ixdaria.obx.cxp.obs.ScheduleSettings(true, "*", new ArrayList<DailySchedule>(), new ArrayList<WeeklySchedule>(), new ArrayList<MonthlySchedule>(), new ArrayList<CustomSchedule>()));
            
            LocalCopySettings localCopySettings = (LocalCopySettings)(bkup.getLocalCopySettings());
            
            // Local copy paths keep ${sys.user.home} as literal text. Mac, Linux and NetWare also
            // get a working directory under it, Windows does not, and any other OS value leaves
            // both unset.
            if (com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName().equals(os))
            {
            	localCopySettings.setDestinationPath("${sys.user.home}\\LocalBackup");
            }
            else if (com.ixdaria.afc.cpf.Policy.OS.MAC.getName().equals(os))
            {
            	localCopySettings.setDestinationPath("${sys.user.home}/LocalBackup");
            	bkup.setWorkingDir("${sys.user.home}/.temp");
            }
            else if (com.ixdaria.afc.cpf.Policy.OS.LINUX.getName().equals(os))
            {
            	localCopySettings.setDestinationPath("${sys.user.home}/LocalBackup");
            	bkup.setWorkingDir("${sys.user.home}/.temp");
            }
            else if (com.ixdaria.afc.cpf.Policy.OS.NETWARE.getName().equals(os))
            {
            	localCopySettings.setDestinationPath("${sys.user.home}/LocalBackup");
            	bkup.setWorkingDir("${sys.user.home}/.temp");
            }
            
            bkup.setLocalCopySettings(localCopySettings);
            
            // An encryption key of "E" sets the encryption type to NOENCRYPT, creating the
            // encryption settings first if they are missing.
            if ("E".equals(encryptKey))
            {
            	EncryptionSettings eSettings = bkup.getEncryptionSettings();

            	if (eSettings == null)
            	{
            		eSettings = new EncryptionSettings();
            		bkup.setEncryptionSettings(eSettings);
            	}
            	eSettings.setType("NOENCRYPT");
            }
        }
        else if(ServerContext.SYSTEM_USER.equals(this.getName()))
        {
        	String sID = getNewBSetID();
        	// getNewBSetID returns "" when the account has no sets, and the ID given by the
        	// BackupSet constructor is then kept.
        	if(!"".equals(sID))
        		bkup.setID(sID);

        	if (ClientType != null)
            	bkup.setType(ClientType);
        	else
        	{
        		@SuppressWarnings("unused")
        		String sdebug = "";
        	}
        }
        else
        {
        	// Ordinary users get the FILE type when no client type is given.
        	if(ClientType != null && !"".equals(ClientType))
        	{
            	bkup.setType(ClientType);
        	}
        	else
        	{
        		bkup.setType("FILE");
        	}
        }
        
    	ServerContext.getUserService().initBackupSet(bkup, owner);
    	
    	// Runs after initBackupSet, so these empty computer names and the version replace anything
    	// it set.
    	bkup.getCdpSettingsV7().setComputerName(BackupSet.EMPTY);
    	bkup.getCdpSettingsV6().setComputerName(BackupSet.EMPTY);
    	bkup.getReminderSettings().setOfflineBackupReminderComputerName(BackupSet.EMPTY);
    	bkup.getReminderSettings().setLogoutBackupReminderComputerName(BackupSet.EMPTY);
    	bkup.getApplicationSettings().setVersion(appVer);
    	
    	bkup.setFollowLink(true);
    	
		bkup.getIndexSettings().setComplete(true);
		bkup.getIndexSettings().setContainAll(true);

 		// VMware sets get an extra initialisation step from the user service after the common
 		// defaults.
 		if("VMware Virtualization".equals(bkup.getType()))
 		{
 			ServerContext.getUserService().initVMwareBackupSet(bkup);
 		}
    	
    	bkup.setCompressType("GzipBestSpeedCompression");
    				
		bkup.getReminderSettings().setShowOfflineBackupReminder(true);
        
    	// Only ordinary users get the default allowed IP; the two reserved accounts do not.
    	if (!ServerContext.DEFAULT_BSET_USER.equals(this.getName()) &&
        		!ServerContext.SYSTEM_USER.equals(this.getName()))
    	{    		
    		addDefaultAllowedIP(bkup);
    	}    	
    	
        addSubKey(bkup);

    	return bkup.getID();
	}

	/**
	 * Starts from the number of sets in the policy-applied list and counts up until no set has
	 * that name: with three sets and "BackupSet-3" already taken, the result is "BackupSet-4".
	 */
	public String getNewBSetName()
	{
		int count = getBackupSetList().size();
		String name = "";

        while(true)
        {
            name = "BackupSet-" + Integer.toString(count);
            BackupSet bkup = (BackupSet)getBackupSetByName(name);

            if(bkup == null)break;
            count++;
        }

        return name;
	}
	
	/**
	 * Returns "" when the account has no sets. Otherwise it tries one more than the numeric ID of
	 * the last set in the policy-applied list, then two more, and so on until getBackupSet finds
	 * nothing: with a last ID of "100", the first try is "101" and, if that is taken, "102". A
	 * non-numeric last ID throws NumberFormatException.
	 */
	private String getNewBSetID()
	{
		BackupSet bkup;
		ArrayList<BackupSet> alBackupSet = getBackupSetList();
		int count = alBackupSet.size();
		String newID =  "";
		if(count == 0)
		{
			return newID;
		}
		else
		{
			int iAttempt = count;
			while(true)
			{
				// next ID after the latest backup set ID, skipping IDs already in use
				newID = Long.toString((Long.parseLong((alBackupSet.get(count - 1)).getID())) + 1 + (iAttempt - count));
				bkup = null;
				try 
				{			
					bkup = (BackupSet)getBackupSet(newID);						
				} 
				catch (ElementNotFoundExpt e) 
				{
				}
				if(bkup == null)
				{
					break;
				}
				iAttempt++;
			}	
				return newID;
		}
	}
	
	/**
	 * Brings the stored sets in line with a client profile. Each stored set whose ID matches a
	 * config is updated and its info file rewritten; stored sets without a match are deleted
	 * according to isDeleteBackupSet; configs left over become new sets. UsrModuleCheck runs once
	 * at the end.
	 */
	@SuppressWarnings("unused")
	public void updateBackupSetsByClient(UserProfile clientProfile,					                                 
	                                     boolean bUpdateComputerName,
	                                     String sDefaultOS)
	{
		ArrayList<BackupSetConfig> alBackupSet = clientProfile.getBackupSets();
		boolean isDefaultBS = false;
		
		ArrayList alKey = null;
		
		try
		{
			alKey = getSubKeys("com.ixdaria.obx.cxp.obs.BackupSet");
		}
		catch (ElementNotFoundExpt e)
		{
			alKey = new ArrayList<Key>();
		}
		
		ArrayList<String> alBSetID2Del = new ArrayList<String>();
		
		for (Key key : (ArrayList<Key>)alKey)
		{
			if (!(key instanceof BackupSet))
				continue;

			BackupSet bset = (BackupSet)key;
			String sBSetID = bset.getID();
			
			boolean isFound = false;
			
			for (Iterator<BackupSetConfig> iBackupSet = alBackupSet.iterator(); iBackupSet.hasNext(); )
			{
				BackupSetConfig bs = iBackupSet.next();
				
				if (sBSetID.equals(bs.getID()))
				{
					updateBackupSetByClient(bs, bUpdateComputerName, sDefaultOS, bset);
						
					isFound = true;
						
					// Matched configs are removed from the profile's list, so after the loop it
					// holds only configs the server does not have yet.
					iBackupSet.remove();
						
					if (DefaultBackupSetPolicy.isEnforcement(bs.getID()))
						isDefaultBS = true;
						
					// update backup set info file
					UserManager.writeInfoXml(this.getHomeDir(), this.getName(), this.getOwner(), bset.getID(), bset.getName(), bset.getType(), bset.getApplicationVersion());
						
					break;
				}
			}	
			
			// IDs are collected here and removed after the loop, so the sub-key list is not
			// changed while it is being walked.
			if (isDeleteBackupSet(isFound, isDefaultBS))
				alBSetID2Del.add(sBSetID);
		}
		
		ArrayList<BackupSetConfig> alExtra = alBackupSet; 
		
		for (String sBSetID2Del : alBSetID2Del)
		{
			removeSubKeyByID(sBSetID2Del);
		}
		
		for (BackupSetConfig v8Bs : alExtra)
		{
			// Each new set is built by BackupSetFactory from the whole profile and the config's
			// ID, then given a default allowed IP before it is added.
			BackupSet backupSet = BackupSetFactory.createBackupSet(clientProfile, (BackupSet)null, v8Bs.getID(), false);

			// add default allowedip if no allowedip exist
			addDefaultAllowedIP(backupSet);

			addSubKey(backupSet);
			
			// update backup set info file
			UserManager.writeInfoXml(this.getHomeDir(), this.getName(), this.getOwner(), v8Bs.getID(), v8Bs.getName(), v8Bs.getType(), v8Bs.getApplicationVersion());
		}
		
		new UsrModuleCheck(false).execute();
	}
	
	/**
	 * Non-ACB clients delete every unmatched set. ACB clients also keep an unmatched set when
	 * isDefaultBS is true. A matched set is never deleted.
	 */
	private boolean isDeleteBackupSet(boolean isFound, boolean isDefaultBS)
	{
		if (!"ACB".equals(this.getClientType()))
			return !isFound;
		else
		{
			if (isFound)
				return false;
		
			if (isDefaultBS)
				return false;
		
			return !isFound;
		}
	}
	
	/**
	 * Overwrites nearly every field of the stored set from the client config. Filters, retention,
	 * commands, application, local copy, in-file delta, encryption, default settings and index are
	 * rebuilt by BackupSetFactory, not merged with what was stored.
	 */
	private void updateBackupSetByClient(BackupSetConfig v8Bs, 
			                             boolean bUpdateComputerName,
			                             String sDefaultOS,
			                             BackupSet backupSet)
	{			
		//Update Backup Set
		backupSet.setName(v8Bs.getName());
		backupSet.setTransferSize(v8Bs.getTransferSize());
		// Follow link is on when either the config's boolean is true or its follow-link flag
		// string is "Y".
		backupSet.setFollowLink((v8Bs.isFollowLink()) || "Y".equals(v8Bs.getFollowLinkFlag()));
		backupSet.setType(v8Bs.getType());
		backupSet.setLogRetentionDays(v8Bs.getLogRetentionDays());
		backupSet.setShadowCopyEnabled(v8Bs.isShadowCopyEnabled());
		backupSet.setWorkingDir(v8Bs.getWorkingDir());
		backupSet.setLanDomain(v8Bs.getLanDomain());
		backupSet.setLanUsername(v8Bs.getLanUsername());
		backupSet.setLogoutType(v8Bs.getLogoutType());
		backupSet.setDeleteTempFile(v8Bs.isDeleteTempFile());
		backupSet.setUploadPermission(v8Bs.isUploadPermission());
		backupSet.setCompressType(v8Bs.getCompressType());
		
		
		// An enforcement set with no OS yet takes the caller's default OS; every other set,
		// including an enforcement set that already has one, takes the config's OS.
		if (DefaultBackupSetPolicy.isEnforcement(backupSet.getID()) &&
			"".equals(backupSet.getOS()))
			backupSet.setOS(sDefaultOS);
		else
			backupSet.setOS(v8Bs.getOS());
    	
    	backupSet.setSelectedSourceList(v8Bs.getSelectedSourceList());
    	backupSet.setDeselectedSourceList(v8Bs.getDeselectedSourceList());
    	
    	updateScheduleSettingsByClient(v8Bs, bUpdateComputerName, backupSet);
    	
    	backupSet.setFilterSettings(BackupSetFactory.createFilterSettings(v8Bs));
    	backupSet.setRetentionPolicySettings(BackupSetFactory.createRetentionPolicySettings(v8Bs.getRetentionPolicy()));
    	// Both builders receive the pre and post lists, in opposite order.
    	backupSet.setPreCommandList(BackupSetFactory.createPreCommandList(v8Bs.getPreCommands(), v8Bs.getPostCommands()));
    	backupSet.setPostCommandList(BackupSetFactory.createPostCommandList(v8Bs.getPostCommands(), v8Bs.getPreCommands()));
    	backupSet.setApplicationSettings(BackupSetFactory.createApplicationSettings(v8Bs, backupSet, getName()));
    	backupSet.setLocalCopySettings(BackupSetFactory.createLocalCopySettings(v8Bs.getLocalCopy()));
    	backupSet.setInFileDeltaSettings(BackupSetFactory.createInFileDeltaSettings(v8Bs));
    	
    	updateReminderSettingsByClient(v8Bs, backupSet);
    	
    	updateCdpSettingsV6ByClient(v8Bs, backupSet);
    	
    	backupSet.setEncryptionSettings(BackupSetFactory.createEncryptionSettings(v8Bs.getEncryption()));

    	backupSet.setDefaultBSetSettings(BackupSetFactory.createDefaultBSetSettings(v8Bs));
    	
    	backupSet.setIndexSettings(BackupSetFactory.createIndexSettings(v8Bs));

		updateV6Passwords(v8Bs, backupSet);
	}

	private void updateScheduleSettingsByClient(BackupSetConfig v8Bs,
			boolean bUpdateComputerName,
			BackupSet backupSet)
	{
		// The schedule computer name changes only when the caller allows it and the client sent a
		// usable name, while all four schedule lists are always replaced.
		com.ixdaria.obx.cxp.obs.ScheduleSettings scheduleSettings = backupSet.getScheduleSettings();
		
		// Update Schedule Computer Name
		if (bUpdateComputerName &&
			isUpdateComputerNameByClient(v8Bs.getScheduleComputerName()))
		{	
			scheduleSettings.setComputerName(v8Bs.getScheduleComputerName());
		}
		
		scheduleSettings.setDailyScheduleList((ArrayList) updateSchedule(v8Bs.getDailySchedules(), scheduleSettings.getDailyScheduleList(), backupSet.getType()));
		scheduleSettings.setWeeklyScheduleList((ArrayList) updateSchedule(v8Bs.getWeeklySchedules(), scheduleSettings.getWeeklyScheduleList(), backupSet.getType()));
		scheduleSettings.setMonthlyScheduleList((ArrayList) updateSchedule(v8Bs.getMonthlySchedules(), scheduleSettings.getMonthlyScheduleList(), backupSet.getType()));
		scheduleSettings.setCustomScheduleList((ArrayList) updateSchedule(v8Bs.getCustomSchedules(), scheduleSettings.getCustomScheduleList(), backupSet.getType()));
	}
	
	/**
	 * Converts each client schedule by its subtype through BackupSetFactory. A schedule keeps the
	 * server's last-update time only when an existing schedule with the same ID reports no change
	 * through isUpdate; changed and new schedules get the current time. Unknown subtypes are
	 * dropped, and server schedules missing from the client list do not appear in the result.
	 */
	private ArrayList<? extends AbstractSchedule> updateSchedule(ArrayList<? extends AbstractFileEntry> alV7Schedule, ArrayList<? extends AbstractSchedule> alV8Schedule, String sType)
	{	
		ArrayList<AbstractSchedule> alResult = new ArrayList<AbstractSchedule>();
		
		for (AbstractFileEntry v7Schedule : alV7Schedule)
		{
			AbstractSchedule newSchedule = null;
			
			if (v7Schedule instanceof DailySchedule2)
			{
				newSchedule = (AbstractSchedule) BackupSetFactory.createDailySchedule((DailySchedule2)v7Schedule, sType);
			}
			else if (v7Schedule instanceof WeeklySchedule2)
			{
				newSchedule = (AbstractSchedule) BackupSetFactory.createWeeklySchedule((WeeklySchedule2)v7Schedule, sType);
			}
			else if (v7Schedule instanceof MonthlySchedule2)
			{
				newSchedule = (AbstractSchedule) BackupSetFactory.createMonthlySchedule((MonthlySchedule2)v7Schedule, sType);
			}
			else if (v7Schedule instanceof CustomSchedule2)
			{
				newSchedule = (AbstractSchedule) BackupSetFactory.createCustomSchedule((CustomSchedule2)v7Schedule, sType);
			}

			if (newSchedule == null)
			{
				continue;
			}

			boolean bNewSchedule = true;
			AbstractSchedule existingSchedule;
			
			for (Iterator<? extends AbstractSchedule> iter = alV8Schedule.iterator(); iter.hasNext(); )
			{
				existingSchedule = iter.next();
				if (existingSchedule.getID().equals(newSchedule.getID()))
				{
					if (existingSchedule.isUpdate(newSchedule))
					{
						newSchedule.setLastUpdateTime(System.currentTimeMillis());
					}
					else
					{
						newSchedule.setLastUpdateTime(existingSchedule.getLastUpdateTime());
					}
					bNewSchedule = false;
					break;
				}
			}
			
			// If old schedule is not found, means it is a new schedule
			if (bNewSchedule)
			{
				newSchedule.setLastUpdateTime(System.currentTimeMillis());
			}
			alResult.add(newSchedule);
		}
		
		return alResult;
	}
	
	private void updateReminderSettingsByClient(BackupSetConfig v8Bs, BackupSet backupSet)
	{
		// Flags and intervals always come from the client; the two computer names only when
		// isUpdateComputerNameByClient accepts them.
		com.ixdaria.obx.cxp.obs.ReminderSettings reminderSettings = backupSet.getReminderSettings();
		
		reminderSettings.setOfflineBackupEnabled(v8Bs.isOfflineBackupEnabled());
		reminderSettings.setOfflineNotificationDay(v8Bs.getOfflineNotificationDay());
		reminderSettings.setBackupIntervalHour(v8Bs.getBackupIntervalHour());
		reminderSettings.setBackupIntervalDay(v8Bs.getBackupIntervalDay());
		reminderSettings.setShowOfflineBackupReminder(v8Bs.isShowOfflineBackupReminder());
		
		if (isUpdateComputerNameByClient(v8Bs.getOfflineBackupReminderComputerName()))
		{
			reminderSettings.setOfflineBackupReminderComputerName(v8Bs.getOfflineBackupReminderComputerName());
		}	

		reminderSettings.setLogoutBackupReminderEnabled(v8Bs.isLogoutBackupReminderEnabled());

		if (isUpdateComputerNameByClient(v8Bs.getLogoutBackupReminderComputerName()))
		{
			reminderSettings.setLogoutBackupReminderComputerName(v8Bs.getLogoutBackupReminderComputerName());
		}
	}

	private void updateCdpSettingsV6ByClient(BackupSetConfig v8Bs, BackupSet backupSet)
	{
		// Updates the settings returned by getCdpSettingsV6, rebuilding filters and backup control
		// through BackupSetFactory; the computer name follows the same "?" rule.
		com.ixdaria.obx.cxp.obs.CdpSettings cdpSettings = backupSet.getCdpSettingsV6();
		
		cdpSettings.setEnable(v8Bs.isCdpEnabled());
		cdpSettings.setTimeMarkInterval(v8Bs.getCdpTimeMarkInterval());
		cdpSettings.setMinUpdateInterval(v8Bs.getCdpMinUpdateInterval());
		cdpSettings.setType(v8Bs.getCdpType());
		cdpSettings.setSelectedSourceList(v8Bs.getCdpSelectedSourceList());
		cdpSettings.setFilterList(BackupSetFactory.createFilterList(v8Bs.getCdpFilters()));
		cdpSettings.setExcludeSystemFiles(v8Bs.isCdpExcludeSystemFiles());
		cdpSettings.setCdpBackupControlSettings(BackupSetFactory.createCdpBackupControlSettings(v8Bs));
		
		if (isUpdateComputerNameByClient(v8Bs.getCdpComputerName()))
		{
			cdpSettings.setComputerName(v8Bs.getCdpComputerName());
		}
	}
	
	/**
	 * Method to check correctness of computer name
	 * 
	 * @param sComputerName The computer name to be check
	 * 
	 * @return true if not null and not equal to ?, otherwise false
	 * 
	 */
	public static boolean isUpdateComputerNameByClient(String sComputerName)
	{
		// For example, null or "?" keeps the stored name, while "" or "*" replaces it.
		return sComputerName != null && !"?".equals(sComputerName);
	}
	
	private void updateV6Passwords(BackupSetConfig v8Bs, BackupSet backupSet)
	{
		V6Passwords v6Passwords = (V6Passwords) backupSet.getV6Passwords();
		// The LAN password from the config passes through StringUtil.decode before it is stored;
		// the application password is stored as received.
		v6Passwords.setWinUserAuthPassword(StringUtil.decode(v8Bs.getLanPassword()));
		v6Passwords.setApplicationPassword(v8Bs.getApplicationPassword());
	}

	/***************************************************************************************************************************
	// Mobile methods
	***************************************************************************************************************************/
	
	public void updateBackupSetsByMobile(ArrayList<com.ixdaria.obx.cxp.mobile.BackupSet> alV5BackupSet)
	{		
		// Only stored sets of type "Mobile" are matched against the incoming list by ID. A match
		// is synced on a clone; then either only the user values are copied back, when the
		// incoming set is read-only, or the whole clone replaces the stored set. Stored mobile
		// sets missing from the list are kept, and unmatched incoming sets become new sets.
		BackupSet backupSet;
		BackupSet backupSetOrg;
		com.ixdaria.obx.cxp.mobile.BackupSet v5BackupSet;
		String sBsetID;
		
		ArrayList alKey = null;
		
		try
		{
			alKey = getSubKeys("com.ixdaria.obx.cxp.obs.BackupSet");
		}
		catch (ElementNotFoundExpt e)
		{
			alKey = new ArrayList<Key>();
		}
		
		for (Iterator<Key> iBackupSet = alKey.iterator(); iBackupSet.hasNext(); )
		{
			Key key = iBackupSet.next();
			if (!(key instanceof BackupSet) ||
				!"Mobile".equals(((BackupSet)key).getType()))
				continue;
			
			backupSetOrg = (BackupSet)key;
			sBsetID = backupSetOrg.getID();
			
			for (Iterator<com.ixdaria.obx.cxp.mobile.BackupSet> iV5BackupSet = alV5BackupSet.iterator(); iV5BackupSet.hasNext(); )
			{
				v5BackupSet = iV5BackupSet.next();
				
				if (!sBsetID.equals(v5BackupSet.getID()))
					continue;
								
				backupSet = backupSetOrg.clone();
				// The sync runs on the clone, so the stored set changes only through the copy-back
				// below.
				BackupSetSynchronizer.sync(backupSet, v5BackupSet, true);			

				if (v5BackupSet.isReadOnly())
				{
					// preserveUserSettings(org, clone) copies the user values from the synced
					// clone into the stored set, which otherwise keeps its own values.
					preserveUserSettings(backupSetOrg, backupSet);
				}
				else
				{
					backupSet.clone(backupSetOrg);
				}
				
				
				// Removing the match leaves only new sets in the list for the loop below.
				iV5BackupSet.remove();
				
				// update backup set info file
				UserManager.writeInfoXml(this.getHomeDir(), this.getName(), this.getOwner(), backupSetOrg.getID(), backupSetOrg.getName(), backupSetOrg.getType(), backupSetOrg.getApplicationVersion());
									
				break;
			}			
		}

		// add the remaining mobile backup sets as new backup sets
		for (Iterator<com.ixdaria.obx.cxp.mobile.BackupSet> iV5BackupSet = alV5BackupSet.iterator(); iV5BackupSet.hasNext(); )
		{
			v5BackupSet = iV5BackupSet.next();
			
			// New mobile sets start empty, are filled by the sync, get a default allowed IP and
			// may be replicated.
			backupSet = new BackupSet();
			
			BackupSetSynchronizer.sync(backupSet, v5BackupSet, true);			
			
        	addDefaultAllowedIP(backupSet);

			addBackupSet(backupSet);
			
			addRepBSet(backupSet);
			
            // update backup set info file
            UserManager.writeInfoXml(this.getHomeDir(), this.getName(), this.getOwner(), backupSet.getID(), backupSet.getName(), backupSet.getType(), backupSet.getApplicationVersion());
		}				
	}

	/***************************************************************************************************************************
	// End of Mobile methods
	***************************************************************************************************************************/

	/***************************************************************************************************************************
	// Cloud methods
	***************************************************************************************************************************/
	
	@SuppressWarnings("unused")
	public void updateBackupSetsV7ByClient(ArrayList<com.ixdaria.obx.cxp.cloud.BackupSet> alV7BackupSet,					                                 
	                                       boolean bUpdateComputerName,
	                                       String sDefaultOS)
	{
		// Cloud sync. It skips mobile sets, merges each match through CloudToObsSettingsMerger on
		// a clone, and afterwards restores data-migration fields on the stored destinations.
		// Unmatched stored sets are deleted together with their backup set data, and unmatched
		// incoming sets are added and may be replicated.
		com.ixdaria.obx.cxp.cloud.BackupSet v7BackupSet;
		boolean isFound = false;
		BackupSet backupSet;
		BackupSet backupSetOrg;
		
		ArrayList alKey = null;
		
		try
		{
			alKey = getSubKeys("com.ixdaria.obx.cxp.obs.BackupSet");
		}
		catch (ElementNotFoundExpt e)
		{
			alKey = new ArrayList<Key>();
		}
		
		ArrayList<String> alBSetID2Del = new ArrayList<String>();
		
		for (Key key : (ArrayList<Key>)alKey)
		{
			if (!(key instanceof BackupSet))
				continue;
			
			backupSetOrg = (BackupSet)key;
			
			// must skip mobile backup sets
			if (backupSetOrg.isMobileType())
				continue;
			
			String sBsetID = backupSetOrg.getID();
			isFound = false;
			
			for (Iterator<com.ixdaria.obx.cxp.cloud.BackupSet> iBackupSet = alV7BackupSet.iterator(); iBackupSet.hasNext(); )
			{
				v7BackupSet = iBackupSet.next();
				
				if (!sBsetID.equals(v7BackupSet.getID()))
					continue;
				
				backupSet = backupSetOrg.clone();
												
				// Snapshot of the clone's destination settings taken before the merge;
				// preserveDestinations later copies migration fields from it, by destination ID,
				// onto the stored set.
				com.ixdaria.obx.cxp.obs.DestinationSettings orgDestSettings = backupSet.getDestinationSettings().clone();
				
				CloudToObsSettingsMerger.merge(backupSet, v7BackupSet, bUpdateComputerName);
					
				if (v7BackupSet.isReadOnly())
				{
					preserveUserSettings(backupSetOrg, backupSet);
				}
				else
				{
					backupSet.clone(backupSetOrg);
				}
				
				preserveDestinations(backupSetOrg.getDestinationSettings(), orgDestSettings);
									
				isFound = true;
					
				iBackupSet.remove();
										
				// update backup set info file
				UserManager.writeInfoXml(this.getHomeDir(), this.getName(), this.getOwner(), backupSetOrg.getID(), backupSetOrg.getName(), backupSetOrg.getType(), backupSetOrg.getApplicationVersion());
						
				break;
			}	
			
			// With isDefaultBS fixed at false, both client-type branches of isDeleteBackupSet
			// delete every unmatched set.
			if (isDeleteBackupSet(isFound, false))
			{
				alBSetID2Del.add(sBsetID);
			}
		}

		for (String sBSetID2Del : alBSetID2Del)
		{
			removeSubKeyByID(sBSetID2Del);
			
			// The set's data is removed as well, keyed by the qualified login name and the set ID.
			ServerContext.removeBackupSetData(this.getLongLoginName(), sBSetID2Del);
		}

		for (com.ixdaria.obx.cxp.cloud.BackupSet v7Bs: alV7BackupSet)
		{
			backupSet = new BackupSet();
			
			// A new set starts empty and is filled entirely by the merger.
			CloudToObsSettingsMerger.merge(backupSet, v7Bs, bUpdateComputerName);

			// add default allowedip if no allowedip exist
			addDefaultAllowedIP(backupSet);
			
			addBackupSet(backupSet);
						
			addRepBSet(backupSet);

			// update backup set info file
			UserManager.writeInfoXml(this.getHomeDir(), this.getName(), this.getOwner(), backupSet.getID(), backupSet.getName(), backupSet.getType(), backupSet.getApplicationVersion());
		}
	}

	/**
	 * For each destination with the same ID in the snapshot, the data and cluster migrate locks,
	 * migration status, mapping-merged flag and index-migrate flag are copied from the snapshot;
	 * destinations without a match are skipped.
	 */
	private void preserveDestinations(com.ixdaria.obx.cxp.cloud.DestinationSettings destSettings, com.ixdaria.obx.cxp.cloud.DestinationSettings orgDestSettings)
	{
		for (AbstractDestination abstractDest : destSettings.getDestinationList())
		{
			AbstractDestination v7AbstractDest = orgDestSettings.getDestination(abstractDest.getID());
			
			if (v7AbstractDest == null)
			{
				continue;
			}
			
			abstractDest.setV6DataMigrateLock(v7AbstractDest.getV6DataMigrateLock());
			abstractDest.setDataMigrationMappingMergedToIndex(v7AbstractDest.isDataMigrationMappingMergedToIndex());
			abstractDest.setDataMigrationStatus(v7AbstractDest.getDataMigrationStatus());
			abstractDest.setV6ClusterMigrateLock(v7AbstractDest.getV6ClusterMigrateLock());
			abstractDest.setV6Index2Migrate(v7AbstractDest.isV6Index2Migrate());
		}
	}
	
	/**
	 * Adds every IP from the effective DEFAULT-type allowed IP policy for the set's module,
	 * without checking for entries already present. If the set still has none afterwards, it adds
	 * one whose ID is the current time in milliseconds.
	 */
	private void addDefaultAllowedIP(BackupSet backupSet)
	{
        // add default allowed to account from policy
        PolicyList policyList = PolicyHelper.loadPolicyList(this.getGroupPolicySettings().getUserGroupIDList(), false);
		
		Key alDefaultAllowedIPSettings = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList",
										   new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
										   new Policy$Criteria(CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
										   new Policy$Criteria(CriteriaType.MODULE.getName(), IConstant$Module.getModule(backupSet.getType()).getName()),
										   new Policy$Criteria(CriteriaType.TYPE.getName(), ValueType.DEFAULT.getName()));
		
		if (alDefaultAllowedIPSettings instanceof AllowedIPSettings)
		{
		    // The policy entry is cloned first, so the IPs added come from a copy of it.
		    AllowedIPSettings settings = ((AllowedIPSettings)alDefaultAllowedIPSettings).clone();
		    
		    ArrayList<AllowedIP> alAllowedIPList = settings.getAllowedIPList();
		    for (AllowedIP allowedIP : alAllowedIPList)
		        backupSet.addAllowedIP(allowedIP);			
		}
		
		// if allowed IP is empty, add a default allowed IP
        if(backupSet.getAllowedIPList().isEmpty())
        {
        	AllowedIP ip = CloudPathHelper.createAllowedIP(Long.toString(System.currentTimeMillis()));
        	backupSet.addAllowedIP(ip);
        }		
	}
		
	private void addRepBSet(BackupSet backupSet)
	{
		// Nothing happens while replication is disabled.
		if (!ServerContext.getReplicationSettings().isEnableReplication())
			return;
		
		// With per-set replication, only PAID or TRIAL users whose matching new-set option is on
		// get the set replicated; without it, every new set is replicated.
		if (ServerContext.getReplicationSettings().isReplicateIndividualBset())
		{
			if ("PAID".equals(this.getType()))
			{
				if (ServerContext.getReplicationSettings().isReplicateNewPaidBSet())
				{
					ServerContext.replicateBackupSet(this, backupSet.getID());
				}				
			}
			else if ("TRIAL".equals(this.getType()))
			{
				if (ServerContext.getReplicationSettings().isReplicateNewTrialBSet())
				{
					ServerContext.replicateBackupSet(this, backupSet.getID());
				}
			}
		}
		else
		{
			ServerContext.replicateBackupSet(this, backupSet.getID());
		}
	}
	
	/***************************************************************************************************************************
	// Cloud methods end
	***************************************************************************************************************************/
	
	/***************************************************************************************************************************
	// File Manager
	***************************************************************************************************************************/

	public File[] getComputerNameDirList()
	{
		// Lists <home>/db/ClientLogs; gives null when the folder is missing, and File.listFiles
		// can also return null on an I/O error.
		File fComputerName = new File(this.getHomeDir(), "db");
		fComputerName = new File(fComputerName, "ClientLogs");
		
		if(!PlatformFileUtil.exists3(fComputerName))
			return null;
		
		return fComputerName.listFiles();			
	}
	
	/***************************************************************************************************************************
	// End File Manager
	***************************************************************************************************************************/

	@Override
	public String getStatus()
	{
		// The plain getter records any status change in the admin log.
		return getStatus(true);
	}
	
	/**
	 * Reading the status can change it. An ENABLE user becomes SUSPENDED when a TRIAL user's trial
	 * has ended, or when a PAID user's enabled suspend date has passed; any other stored status
	 * comes back untouched. For example, a trial registered 31 days ago with 30 suspend-user days
	 * is suspended here.
	 */
	public String getStatus(boolean bLogChange)
	{
		long lCurrentTime = System.currentTimeMillis();
		// Same millisecond length that getTrialDays returns.
		long lTrialDays = 86400000L * ServerContext.getServerSettings().getSuspendUserDays();
		
		if (!("ENABLE".equals(super.getStatus())))
			return super.getStatus();
		
		if (("TRIAL".equals(this.getType()) &&
			 this.getRegistrationDate() + lTrialDays < lCurrentTime) ||
            ("PAID".equals(this.getType()) &&
             super.getUserSuspendSettings().isEnabled() &&
             super.getUserSuspendSettings().getDate() < lCurrentTime))
        {
        	ArrayList<ChangeLogEntry> alAdminLog = new ArrayList<ChangeLogEntry>();
        	String sOldValue = (String)super.getStatus();
        	setStatus("SUSPENDED");
        	// With logging, the old and new status go through logAdminLog, which also raises the
        	// updated flag; without it the status still changes but the flag is not raised.
        	if (bLogChange)
        	{
	        	ChangeLogUtil.addChange(alAdminLog, "Status", sOldValue, (String)super.getStatus());
	        	logAdminLog(alAdminLog);
        	}
        }
		
		return super.getStatus();
	}
	
	public boolean isLocked()
	{
		// Calls getStatus(), so checking for a lock can suspend and log an expired user as a side
		// effect.
		return "LOCKED".equals(this.getStatus());
	}
	
	/**
	 * Clears the failure count, locked time and last failure time; only a LOCKED user is set back
	 * to ENABLE, and other statuses stay as they are.
	 */
	public void reenable()
	{
		UserLockSettings userLockSettings = getUserLockSettings();
		
		// remove login failure count
		userLockSettings.setLoginFailureCount(0);
		
        // remove locked time
		userLockSettings.setLockedTime(-1);
		
        // remove last failure time
		userLockSettings.setLastFailureTime(-1);

		if (isLocked())
			setStatus("ENABLE");
	}
	
	@Override
	public UserSuspendSettings getUserSuspendSettings()
	{
		return getUserSuspendSettings(true);
	}
	
	/**
	 * For TRIAL users, every call rewrites the suspend settings to enabled, with a date of
	 * registration plus the suspend-user days in milliseconds; a registration time of 0 with 30
	 * days gives 2592000000. Other user types get the stored settings unchanged.
	 */
	public UserSuspendSettings getUserSuspendSettings(boolean bLogChange)
	{
		// trial users are suspended at the end of the trial period
		if ("TRIAL".equals(this.getType()))
		{
        	ArrayList<ChangeLogEntry> alAdminLog = new ArrayList<ChangeLogEntry>();
        	boolean bOldEnable = super.getUserSuspendSettings().isEnabled();
        	long lOldDate = super.getUserSuspendSettings().getDate();
        	super.getUserSuspendSettings().setEnabled(true);
        	super.getUserSuspendSettings().setDate(this.getRegistrationDate() + 86400000L * ServerContext.getServerSettings().getSuspendUserDays());
        	if (bLogChange)
        	{
				// When logging, both the enable flag and the date are handed to ChangeLogUtil on
				// every call, with dates formatted as yyyy-MM-dd.
				ChangeLogUtil.addFlagChange(alAdminLog, "Enable Suspend Settings", bOldEnable, super.getUserSuspendSettings().isEnabled());
				ChangeLogUtil.addChange(alAdminLog, "Suspend At",
							DateUtil.format(new Date(lOldDate), "yyyy-MM-dd"), 
							DateUtil.format(new Date(super.getUserSuspendSettings().getDate()), "yyyy-MM-dd"));
				logAdminLog(alAdminLog);
        	}
		}
		
		return super.getUserSuspendSettings();
	}
	
	/**
	 * Writes one user change-log line per entry, prefixed "[Profile]" and attributed to the
	 * qualified login name; the updated flag is raised only when there was at least one entry.
	 */
	private void logAdminLog(ArrayList<ChangeLogEntry> alAdminLog)
	{
		if (alAdminLog.size() > 0)
		{
			for (ChangeLogEntry entry : alAdminLog)
			{
				ServerContext.getSystemLog().logChange("[Profile] " + entry.toString(), getLongLoginName(), "", SystemLog.Type.UserChangeLog, "");
			}
			setUpdated(true);
		}
	}
	
	/**
	 * Collects clones of every destination except local and system ones across the given sets;
	 * null input gives an empty list.
	 */
	public ArrayList<AbstractDestination> getAllQuotaCheckDestinations (ArrayList<BackupSet> backupSetList)
	{
		ArrayList<AbstractDestination> alDest = new ArrayList<AbstractDestination>();		
				
		if (backupSetList == null)
			return alDest;

		for(BackupSet backupSet : backupSetList)
		{						
			  for (AbstractDestination dest : backupSet.getDestinationSettings().getDestinationList() )
			  {
				  if (dest instanceof LocalDestination || dest instanceof SystemDestination)
					  continue;
				  alDest.add(dest.clone());
			  }			
		}			
		return alDest;
	}
			
	/**
	 * Adds the compressed sizes of the data and retention areas over all sets, counting a missing
	 * bean as zero: sets with 300 + 200 and 100 + 0 give 600. Null input gives 0.
	 */
	public long getUsedQuota(ArrayList<BackupSet> backupSetList)
	{
		long usedQuota = 0;
	
		if(backupSetList == null)
			return usedQuota;

		for(BackupSet backupSet : backupSetList)
		{									
			 StatisticsBean dataAreaSizeStatistics = backupSet.getDataAreaStatistic();
			 StatisticsBean retentionAreaSizeStatistics = backupSet.getRetentionAreaStatistic();
			 
			 usedQuota += ((dataAreaSizeStatistics == null) ? 0 : dataAreaSizeStatistics.getCompressedSize()) + 
			 				((retentionAreaSizeStatistics == null) ? 0 : retentionAreaSizeStatistics.getCompressedSize());
		 
		}
		return usedQuota;
	}
	
	
	/**
	 * The largest last-backup start time across the sets, or -1 when the list is null or empty or
	 * no time is above -1.
	 */
	public long getLastBackupStartTime(ArrayList<BackupSet> backupSetList)
	{
		long lastBackupStartTime = -1;

		if(backupSetList == null)
			return lastBackupStartTime;

		for(BackupSet backupSet : backupSetList)
		{

			long bkStartTime = backupSet.getLastBackupStartTime();

			if(bkStartTime > lastBackupStartTime)
			{
				lastBackupStartTime = bkStartTime;
			}
		}
		return lastBackupStartTime;
	}
	
	/**
	 * True when the profile file that getV6File points to exists under the home directory.
	 */
	public boolean isPreV7()
	{
		File fDBDir = new File(getHomeDir(), "db");
		return PlatformFileUtil.exists3(new File(fDBDir, DbsConstant.UserProfile.PROFILE_XML.getFileName()));
	}
	
    /**
     * Returns 0 when any argument is null. Otherwise the system destination quota is used when
     * isSystemDestinationQuota holds, then a per-destination quota passed through
     * ScaledValueUtil.scaleUp, and the simple quota last.
     */
    public long getQuotaLimit(String dstId, BackupDestinationSettings settings ,ArrayList<SystemDestination> systemDests)
    {	
        if(dstId == null || settings == null || systemDests == null)
        {
            return 0;
        }

        if(isSystemDestinationQuota(dstId, settings, systemDests))
        {
            return getSystemDestinationQuotaSize(dstId, settings, systemDests);
        }
        else if(isPerDestinationQuota(dstId))
        {
            return ScaledValueUtil.scaleUp(getPerDestinationQuotaSize(dstId));
        }
        else
        {
            return getSimpleQuotaSize();
        }
    }
    
    /**
     * An ID that no schedule uses is returned unchanged.
     */
    private static String getDistinctScheduleId(String id, ArrayList<? extends AbstractSchedule> scheduleList)
    {
    	for (AbstractSchedule schedule : scheduleList)
    	{    	
			if (schedule.getID().equals(id))
	    	{
	    		// A schedule in the list already has this ID, so the recursion moves to the
	    		// next free number. For example, ID 5 with 5 and 6 taken becomes 7. A
	    		// non-numeric ID throws.
	    		return getDistinctScheduleId(Long.toString(Long.parseLong(schedule.getID()) + 1), scheduleList);
	    	}
    	}    	
    	
    	return id;
    }
    
	/**
	 * Gives a new ID to each schedule whose ID is shared. For two schedules with ID "5", the first
	 * gets its new ID from getDistinctScheduleId, which first matches that schedule itself and so
	 * tries 6, then 7, and so on until a number is free.
	 */
	private static void migrateBackupSetSchedule(BackupSet backupSet)
	{
		com.ixdaria.obx.cxp.obs.ScheduleSettings scheduleSettings = backupSet.getScheduleSettings();
		
		String sType = backupSet.getType();
		for (AbstractSchedule schedule : scheduleSettings.getScheduleList())
		{
			int sameIdCount = 0;
			for (AbstractSchedule other : scheduleSettings.getScheduleList())
			{
				if (other.getID().equals(schedule.getID()))
				{
					sameIdCount++;
				}
			}
			// Only a schedule whose ID another schedule shares gets a new one.
			if (sameIdCount > 1)
			{
				schedule.setID(getDistinctScheduleId(schedule.getID(), scheduleSettings.getScheduleList()));
			}
			
			// application backup sets run their FILE schedules as DATABASE backups
			if (("MySQL".equals(sType) ||
				 "Lotus Notes".equals(sType) ||
				 "Microsoft Exchange Mail".equals(sType) ||
				 "VMware Virtualization".equals(sType) ||
				 "Microsoft Windows Virtualization".equals(sType) ||
			     "System State".equals(sType) ||
			     "Microsoft Windows System Backup".equals(sType)) && 
			    "FILE".equals(schedule.getBackupType()))
			{
				schedule.setBackupType("DATABASE");
			}
		}
	}

    
    
	/**
	 * Runs over every user in the store. Each editable set without allowed IPs gets a default one,
	 * logged as a user change, and its schedule IDs and backup types are migrated; read-only sets
	 * are left alone. A SettingRuntimeException for one user skips that user's remaining sets and
	 * moves on to the next user.
	 */
	public static void migrateV7User()
	{			
		ArrayList<User> alUser = ServerContext.getUserStore().getUsers();
		
		User user = null;
		
		long lAllowedIPID = System.currentTimeMillis();
		
		for(Iterator<User> iuser = alUser.iterator(); iuser.hasNext();)
		{
			user = iuser.next();

			try
			{
				ArrayList alKey = user.getSubKeys("com.ixdaria.obx.cxp.obs.BackupSet");
				
				for (Iterator<Key> iBackupSet = alKey.iterator(); iBackupSet.hasNext(); )
				{
					Key key = iBackupSet.next();
					if (!(key instanceof BackupSet))
						continue;
					
					BackupSet backupSet = (BackupSet)key;
					
					if (backupSet.isReadOnly())
						continue;
					
					// The ID seed rises for every set checked, not only for sets that receive an
					// IP, so IDs stay distinct within one run.
					if(isMigrateAllowedIPInBset(backupSet, lAllowedIPID++))
			    	{		    		
			    		ServerContext.getSystemLog().logChange("[User.migrateAllowedIP] Added IP Allowed for Restore: [From: 0.0.0.0, To: 255.255.255.255] to the backup set \"" + backupSet.getID() + "\"", user.getLongLoginName(), "", SystemLog.Type.UserChangeLog, "");
			    	}
					
					migrateBackupSetSchedule(backupSet);
				}
			}
			catch (SettingRuntimeException e)
			{
			}
		}			
	}
	
	/**
	 * Returns true only when it had to add the default IP; a null list is first replaced by an
	 * empty one, and existing entries are left alone.
	 */
	public static boolean isMigrateAllowedIPInBset(BackupSet bset, long lCurrentTime)
	{
		if ((bset.getAllowedIPList()) == null)
			bset.setAllowedIPList(new ArrayList<AllowedIP>());    	
    	
    	// if no such allowed IP create default allowedIP
    	if(bset.getAllowedIPList().size() == 0)
    	{    		
    		AllowedIP ip = CloudPathHelper.createAllowedIP(Long.toString(lCurrentTime));
          	bset.addAllowedIP(ip);
          	return true;
    	}
    	return false;
	}
	
	/**
	 * The argument is compared with each stored set's ID, not its name. Policy-only sets, or a
	 * missing sub-key list, give false.
	 */
	public boolean hasBSet(String sBsetName)
	{
 		if (sBsetName == null)
 		{
	 		return false;
 		}
 		
 		try
 		{
			for (Key bs : this.getSubKeys("com.ixdaria.obx.cxp.obs.BackupSet"))
			{
				if (!(bs instanceof BackupSet))
				{
					continue;
				}
				else if (sBsetName.equals(((BackupSet)bs).getID()))
				{
					return true;
				}
			}
			
	    	return false;
 		}
 		catch (ElementNotFoundExpt e)
 		{
 			return false;
 		}
	}
	
	/**
	 * Only the first group ID counts; a null or empty list, or a null first ID, gives null.
	 */
	public UserGroup getEffectiveGroup()
	{
		ArrayList<String> alGroupIDList = getGroupPolicySettings().getUserGroupIDList();
		if (alGroupIDList == null || alGroupIDList.isEmpty())
			return null;
		
		String sGroupID = alGroupIDList.get(0);
		if (sGroupID == null)
			return null;
		
		return (UserGroup) ServerContext.getUserGroupManager().getUserGroup(sGroupID);
	}
}
