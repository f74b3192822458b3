/*
 * Converts a server-side user record and its backup sets into the mobile client's user model, and
 * converts schedules and destinations between the two model packages. toMobileUser loads the group
 * policy list once and passes it down. toMobileBackupSets filters or creates mobile backup sets,
 * adds missing default destinations, and works out the displayed destination string. Policy
 * defaults are then applied through applyMobileDefaults and the encryption-key policy.
 * Destinations are copied one by one through toDestinations, which merges user-owned destinations
 * with server-defined system destinations; a system destination is rebuilt from the server's
 * destination configuration.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.CtyunAccessInfo;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.GoogleDriveAccessInfo;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.AwsCompatibleAccessInfo;
import com.ixdaria.afc.cloud.ScpAccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.CloudPathHelper;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.MobileQuotaExceededException;
import com.ixdaria.obs.core.dbs.MobileQuotaNotSetException;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.CustomSchedule;
import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.MonthlySchedule;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractCustomDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.mobile.BackupSet;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean.SP_TYPE;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.mobile.User;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Has no fields and only static methods, so each conversion depends only on its arguments and on
 * the server-wide configuration it reads (ServerContext, CbsServer, PolicyHelper).
 */
public class MobileUserConverter 
{
	/**
	 * Builds the mobile user in four steps: load policies, build the user with converted backup
	 * sets, fill in quota and server address, then apply the encryption-key policy. A non-empty
	 * mobileBackupSetID selects or creates a single mobile backup set with full details. A null or
	 * empty ID lists every mobile set, reduced to ID, name and application settings. The quota
	 * exceptions come only from creating a new mobile backup set.
	 */
	public static User toMobileUser(com.ixdaria.obs.core.cxp.User user, String mobileBackupSetID) throws MobileQuotaExceededException, MobileQuotaNotSetException
	{
		// The same policy list is passed to every helper below, so group policies are resolved
		// once per call. The false argument is passed through unchanged.
		PolicyList policyList = PolicyHelper.loadPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false);
		
		// Proxy and email report settings are cloned, so changes to the mobile user do not reach
		// the server-side user through these objects. The backup sets are converted here, before
		// quota and policy are applied, so any quota exception stops the whole conversion.
		User mobileUser = new User(user.getID(), user.getName(), user.getPassword(), user.getLanguage(), user.isUploadEncryptionKey(), user.getProxySettings().clone(), user.getEmailReportSettings().clone(), 
				toMobileBackupSets(user, user.getBackupSetList(), mobileBackupSetID, policyList), ObsToCloudConverter.cloneContactList(user.getContactList()));
	
		// Stays 0 if the quota lookup throws, so the client sees zero rather than an error.
		long quota = 0;
		try
		{
			// The empty collection is passed as the excluded-groups argument of getQuota.
			quota = user.getQuota(GroupPolicyManager.emptyCollection);
		}
		catch(Exception e)
		{
			// Any exception from the quota lookup is logged as a system error and swallowed. This
			// is the only failure in this method that does not propagate.
			ServerContext.getSystemLog().log("Failed to get quota of user " + user.getLongLoginName(), e, "", "", SystemLog.Type.SystemError); 
		}
		mobileUser.setQuota(quota);
		// The host and port are those of the running server, so the client is told where to
		// connect.
		mobileUser.setServerSettings(new ServerSettings(ServerContext.getServerInfo().getHost(), ServerContext.getServerInfo().getPort()));
		
		// Runs after construction because it overwrites the upload-encryption-key flag that the
		// constructor took from the server-side user.
		applyEncryptionKeyPolicy(policyList, mobileUser);
		
		return mobileUser;
	}
	
	/**
	 * Replaces the user's upload-encryption-key choice with the value from the effective mobile
	 * encryption-key policy and locks it. If either argument is null, or no matching policy is in
	 * effect, the user's own setting is kept and stays editable.
	 */
	private static void applyEncryptionKeyPolicy(PolicyList policyList, User mobileUser)
	{
		if (mobileUser == null || policyList == null)
			return;
		// Looks the policy up by its class name string and asks only for one whose ENABLE
		// criterion is TRUE, so a disabled policy counts as absent.
		Key encryptionKeyPolicy = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileEncryptionKeySettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE));
		
		// A null result also fails instanceof, so this single check covers both "no policy" and
		// "policy of another type".
		if (!(encryptionKeyPolicy instanceof EncryptionKeySettings))
			return;
		mobileUser.setUploadEncryptionKey(((EncryptionKeySettings) encryptionKeyPolicy).isUpload());
		// Marks the value read-only so the client shows it as fixed by policy rather than
		// editable.
		mobileUser.getUploadEncryptionKeyValue().setReadOnly(true);
	}

	/**
	 * Returns the mobile backup sets to send to the client and may throw when a new set would be
	 * created. When mobileBackupSetID is null or empty, every set of type "Mobile" is returned in
	 * a trimmed form. Otherwise only the set with that ID is returned with full details, and it is
	 * created when it does not yet exist. Every returned full set gets its default destinations,
	 * its displayed destination string and the policy defaults, in that order.
	 */
	private static ArrayList<BackupSet> toMobileBackupSets(com.ixdaria.obs.core.cxp.User user, ArrayList<com.ixdaria.obx.cxp.obs.BackupSet> backupSetList, String mobileBackupSetID, PolicyList policyList) throws MobileQuotaExceededException, MobileQuotaNotSetException
	{
		ArrayList<com.ixdaria.obx.cxp.mobile.BackupSet> mobileBackupSets = new ArrayList<com.ixdaria.obx.cxp.mobile.BackupSet>();
		for(com.ixdaria.obx.cxp.obs.BackupSet backupSet: backupSetList)
		{
			// Only backup sets whose type string is exactly "Mobile" are converted; all others are
			// ignored here.
			if(!"Mobile".equals(backupSet.getType()))
				continue;

			// With a non-empty ID, only the set with that ID is kept; a null or empty ID keeps
			// every mobile set.
			if(mobileBackupSetID != null && !"".equals(mobileBackupSetID) && !backupSet.getID().equals(mobileBackupSetID))
				continue;
			
			mobileBackupSets.add(toMobileBackupSet(backupSet, policyList));
		}
		
		boolean isNewMobileBackupSet = false;
		
		// Reached only when a specific ID was requested and no mobile set with that ID exists,
		// which means the client is setting up a new mobile backup set.
		if(mobileBackupSets.size() == 0 && mobileBackupSetID != null && mobileBackupSetID.length() > 0) // create new mobile backup set
		{
			// A mobile quota of 0 counts as "not set" and blocks creation entirely.
			if (user.getModuleSettings().getMobileQuota() == 0L)
				throw new MobileQuotaNotSetException();
			
			// Counts the user's existing mobile sets with isMobileType(), which is a different
			// check from the "Mobile" type string used in the filter above. For example, with a
			// quota of 2 and two mobile sets already present, count is 2, 2 >= 2 holds, and
			// MobileQuotaExceededException is thrown.
			int count = 0;
			for (com.ixdaria.obx.cxp.obs.BackupSet backupSet : user.getBackupSetList())
			{
				if (backupSet.isMobileType())
					count++;
			}
			
			if (count >= user.getModuleSettings().getMobileQuota())
				throw new MobileQuotaExceededException();
			
			mobileBackupSets.add(createMobileBackupSet(mobileBackupSetID));
			// Lets applyMobileDefaults apply non-preempted policy defaults, which are used only
			// for a newly created set.
			isNewMobileBackupSet = true;
		}
		
		// Set destination
		for(BackupSet mobileBackupSet: mobileBackupSets)
		{
			// Listing mode: each set is reduced to ID, name and application settings, and no
			// destinations or policy defaults are applied.
			if (mobileBackupSetID == null || mobileBackupSetID.length() == 0)
			{
				// Just return the "ApplicationSettings" setting of the mobile backup set
				String mobileBackupSetId = mobileBackupSet.getID();
				String mobileBackupSetName  = mobileBackupSet.getName();
				// These three values are captured before the removeAll calls below clear the set's
				// values, sub-keys and attributes. They are then written back, so they are the
				// only data returned for this set.
				MobileSettings mobileSettings = (MobileSettings)mobileBackupSet.getApplicationSettings();
				
				mobileBackupSet.removeAllValues();
				mobileBackupSet.removeAllSubKeys();
				mobileBackupSet.removeAllAttributes();
				
				mobileBackupSet.setID(mobileBackupSetId);
				mobileBackupSet.setName(mobileBackupSetName);
				mobileBackupSet.setApplicationSettings(mobileSettings);
				continue;
			}
			
			// Updated in place, so destinations added below become part of the returned backup
			// set.
			DestinationSettings destSettings = mobileBackupSet.getDestinationSettings();
			
			// Accumulates a "+"-separated list of destination names through appendDestinationName.
			// If it is still empty after the policy section, every SP_TYPE is listed.
			String cloudName = "";
			
			// Starts with the four destination types every mobile set must offer. Any type already
			// present is then struck off, so only missing ones are created.
			ArrayList<String> necessaryDestList = new ArrayList<String>();
			
			necessaryDestList.add(IConstant$Cloud.OBS.name());
			necessaryDestList.add(IConstant$Cloud.GDrive.name());
			necessaryDestList.add(IConstant$Cloud.OneDrive.name());
			necessaryDestList.add(IConstant$Cloud.Dropbox.name());
	
			ArrayList<AbstractDestination> destList = destSettings.getDestinationList();
			
			for(AbstractDestination dest : destList)
			{
				// List.remove(Object) removes the first element equal to the type. A type that is
				// not among the four leaves the list unchanged.
				necessaryDestList.remove(dest.getType());
			}
			
			// The start time is incremented after each use, so destinations added in one pass get
			// distinct IDs. For example, a start of 5000 with GDrive and Dropbox missing gives IDs
			// 5000 and 5001.
			long estimatedId = System.currentTimeMillis();
			for(String s : necessaryDestList)
			{
				AbstractDestination toAdd = createDestination(estimatedId++, IConstant$Cloud.valueOf(s));
				destSettings.addDestination(toAdd);
			}
			
			//enforce system destination for mobile cxp
			if (policyList != null)
			{
				// The mobile backup destination policy, when enabled, decides which destinations
				// the client shows and may also supply server-defined access details.
				Key mobileBackupDestSettings = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE));
				
				if (mobileBackupDestSettings != null && mobileBackupDestSettings instanceof MobileBackupDestinationSettings)
				{
					MobileBackupDestinationSettings mobileBackupDestSettingsPolicy = (MobileBackupDestinationSettings)mobileBackupDestSettings;
					
					// Appends the type of each policy system destination that is found in the
					// server's destination configuration. A policy entry with no matching
					// destination ID contributes nothing.
					for (SystemDestination systemDestination : mobileBackupDestSettingsPolicy.getSystemDestinationList())
					{
						for(EditDestinationBean bean : (Collection<EditDestinationBean>)CbsServer.getDestinationConfig().getDestinationsCol())
						{
							if (bean.getDestId().equals(systemDestination.getDestinationID()))
							{
								cloudName = appendDestinationName(cloudName, bean.getDestination());
								break;
							}
						}
					}
					// Custom destinations contribute their name. A name equal to one of the four
					// cloud type names is mapped to its SP_TYPE spelling by appendDestinationName.
					for (AbstractCustomDestination customDestination : mobileBackupDestSettingsPolicy.getCustomDestinationList())
					{
						cloudName = appendDestinationName(cloudName, customDestination.getName());
					}
					
					// Walks the policy system destinations a second time to push server access
					// details into the set. appendDestinationName skips names already present, so
					// appending the same type again here leaves cloudName unchanged.
					for (SystemDestination systemDestination : mobileBackupDestSettingsPolicy.getSystemDestinationList())
					{
						for(Object destinationObj : CbsServer.getDestinationConfig().getDestinations())
						{
							EditDestinationBean bean = (EditDestinationBean)destinationObj;
							
							if (bean.getDestId().equals(systemDestination.getDestinationID()))
							{
								cloudName = appendDestinationName(cloudName, bean.getDestination());
								
								for (AbstractDestination dest : mobileBackupSet.getDestinationSettings().getDestinationList())
								{
									if (dest.getType().equals(bean.getDestination()))
									{
										// Only the first destination in the set whose type equals
										// the server destination's type is updated. It receives
										// the access details built from the server bean with an
										// empty argument and default proxy settings, and is made
										// read-only so the client cannot change what the server
										// enforces.
										dest.setAccessInfo(EditUser.getDestination(bean, true).getAccessInfo("", new ProxySettings()));
										dest.setReadOnly(true);
										break;
									}
								}
								break;
							}
						}
					}
					
					
				}
			}
			
			// No policy, a disabled policy, or a policy that named nothing all lead here, and the
			// client is offered every destination type.
			if (cloudName.length() == 0)
			{
				//if no destination is enforced, display all possible destination types to the user
				for (SP_TYPE spType : SP_TYPE.values())
				{
					// For example, enum names OBS then GDrive give "OBS" and then "OBS+GDrive".
					// The actual order follows the declaration order of SP_TYPE.
					cloudName = appendDestinationName(cloudName, spType.name());
				}
			}
			
			mobileBackupSet.setDisplayedDestination(cloudName);
			// Policy defaults are applied last, after destinations have been settled, and only to
			// fully detailed sets.
			applyMobileDefaults(mobileBackupSet, isNewMobileBackupSet, policyList);
		}
		
		return mobileBackupSets;
	}

	/**
	 * Overlays the default source and schedule policies on a set's mobile settings. Each policy is
	 * applied only when it is enabled and either the set is new or the policy is preempted, that
	 * is, forced on existing sets. A preempted policy also marks the affected settings read-only.
	 * Sets whose application settings are not MobileSettings are left untouched.
	 */
	private static void applyMobileDefaults(BackupSet mobileBackupSet, boolean isNewMobileBackupSet, PolicyList policyList)
	{
		if (mobileBackupSet.getApplicationSettings() instanceof MobileSettings)
		{
			MobileSettings mobileSettings = (MobileSettings)mobileBackupSet.getApplicationSettings();
			// The source defaults are copied flag by flag. Backup categories without a setter call
			// here keep their current values.
			Key mobileSrcPolicy = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings",	new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE));
			if (mobileSrcPolicy != null && mobileSrcPolicy instanceof MobileDefaultSrcSettings)
			{
				MobileDefaultSrcSettings mobileSrcPolicySettings = (MobileDefaultSrcSettings)mobileSrcPolicy;
				// For example, an enabled but non-preempted policy changes a new set and leaves an
				// existing set alone, while an enabled preempted policy changes both.
				if ((mobileSrcPolicySettings.isEnabled()) && (isNewMobileBackupSet || mobileSrcPolicySettings.isPreempted()))
				{
					mobileSettings.setBackupAudios(mobileSrcPolicySettings.isBackupAudios());
					mobileSettings.setBackupBookmarks(mobileSrcPolicySettings.isBackupBookmarks());
					mobileSettings.setBackupContacts(mobileSrcPolicySettings.isBackupContacts());
					mobileSettings.setBackupPhotos(mobileSrcPolicySettings.isBackupPhotos());
					mobileSettings.setBackupSms(mobileSrcPolicySettings.isBackupSms());
					mobileSettings.setBackupVideos(mobileSrcPolicySettings.isBackupVideos());
					mobileSettings.setBackupWhatsapp(mobileSrcPolicySettings.isBackupWhatsapp());
					
					// Only preempted defaults lock the settings; defaults applied to a new set
					// stay editable.
					if (mobileSrcPolicySettings.isPreempted())
						mobileSettings.setReadOnly(true);
				}
			}
			
			// The schedule policy is looked up separately, so either policy can apply without the
			// other.
			Key mobileSchedulePolicy = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE));
			if (mobileSchedulePolicy != null && mobileSchedulePolicy instanceof MobileDefaultSchSettings )
			{
				MobileDefaultSchSettings mobileSchSettingsPolicy = (MobileDefaultSchSettings)mobileSchedulePolicy;
				// Follows the same enabled and new-or-preempted rule as the source policy above.
				if ((mobileSchSettingsPolicy.isEnabled()) && (isNewMobileBackupSet || mobileSchSettingsPolicy.isPreempted()))
				{
					if (mobileSchSettingsPolicy.isPreempted())
						mobileBackupSet.getScheduleSettings().setReadOnly(true);
					
					ArrayList<WeeklySchedule> weeks = new ArrayList<WeeklySchedule>();
					
					// Builds one weekly schedule from the policy: days 0 to 6 come from
					// isSelected, then the hour and minute. A duration of -1, an empty backup type
					// and false are passed in the remaining positions. The ID comes from the
					// current time in milliseconds.
					WeeklySchedule week = new WeeklySchedule(Long.toString(System.currentTimeMillis()), "WeeklySchedule",
										mobileSchSettingsPolicy.isSelected(0),
				                        mobileSchSettingsPolicy.isSelected(1),
				                        mobileSchSettingsPolicy.isSelected(2),
				                        mobileSchSettingsPolicy.isSelected(3),
				                        mobileSchSettingsPolicy.isSelected(4),
				                        mobileSchSettingsPolicy.isSelected(5),
				                        mobileSchSettingsPolicy.isSelected(6),
				                        mobileSchSettingsPolicy.getHour(),
				                        mobileSchSettingsPolicy.getMinute(),
				                        -1, "",
				                        false);

					if (mobileSchSettingsPolicy.isPreempted())
					{
						week.setReadOnly(true);
						mobileBackupSet.getScheduleSettings().setReadOnly(true);
					}
					
					// Replaces the weekly schedule list with this single schedule, so any weekly
					// schedules already on the set are discarded.
					weeks.add(week);
					mobileBackupSet.getScheduleSettings().setWeeklyScheduleList(weeks);
				}
			}
		}
	}

	/**
	 * Appends a destination name to a "+"-separated list unless it is already present. The four
	 * cloud type names are first mapped to their SP_TYPE spelling; for example, "Dropbox" is
	 * written as SP_TYPE.DropBox's name, "DropBox". Any other name is appended as given. The
	 * presence check is a substring test, so a name that already appears inside a longer entry is
	 * also treated as present. Starting from "", appending "Dropbox" and then "GDrive" gives
	 * "DropBox+GDrive".
	 */
	private static String appendDestinationName (String currentName, String newName)
	{
		if (IConstant$Cloud.Dropbox.name().equals(newName))
		{
			if (!currentName.contains(SP_TYPE.DropBox.name()))
				currentName += (currentName.length() > 0 ? "+" : "") + SP_TYPE.DropBox.name();
		}
		else if (IConstant$Cloud.GDrive.name().equals(newName))
		{
			if (!currentName.contains(SP_TYPE.GDrive.name()))
				currentName += (currentName.length() > 0 ? "+" : "") + SP_TYPE.GDrive.name();
		}
		else if (IConstant$Cloud.OneDrive.name().equals(newName))
		{
			if (!currentName.contains(SP_TYPE.OneDrive.name()))
				currentName += (currentName.length() > 0 ? "+" : "") + SP_TYPE.OneDrive.name();
		}
		else if (IConstant$Cloud.OBS.name().equals(newName))
		{
			if (!currentName.contains(SP_TYPE.OBS.name()))
				currentName += (currentName.length() > 0 ? "+" : "") + SP_TYPE.OBS.name();
		}
		else if (!currentName.contains(newName))
		{
			// An empty current list gets no leading "+", so the result never starts with a
			// separator.
			currentName += (currentName.length() > 0 ? "+" : "") + newName;
		}

		return currentName;
	}

	/**
	 * Builds a fresh mobile backup set of type "Mobile". It has one weekly schedule, one
	 * last-backup bean per SP_TYPE, the four default destinations and empty encryption settings.
	 * The given ID is used when non-empty, otherwise the current time in milliseconds. Its name is
	 * empty, its cloud name is OBS, and its used quota, total quota and total uploaded are all 0.
	 */
	private static BackupSet createMobileBackupSet(String mobileBackupSetID)
	{
		// The weekly schedule added next has all seven day flags false, so it never selects a day.
		// The hour and minute are passed as the strings "8" and "0".
		ScheduleSettings scheduleSettings = new ScheduleSettings();
		
		//Always create default weekly schedule and disable it
		scheduleSettings.addWeeklySchedule(new com.ixdaria.obx.cxp.obs.WeeklySchedule(Long.toString(System.currentTimeMillis()),
												   "Weekly-Schedule",
												   false,
												   false,
												   false,
												   false,
												   false,
												   false,
												   false,
												   "8",
												   "0",
												   "-1",
												   "",
												   false,
												   false,
												   System.currentTimeMillis(),
												   -1,
												   ""));
		
		
		// Every SP_TYPE gets a bean named after the enum constant, so the client has an entry for
		// each destination type from the start.
		MobileSettings applicationSettings = new MobileSettings();
		
		ArrayList<DestinationInfoBean> beanList = new ArrayList<DestinationInfoBean>();
		
		for (DestinationInfoBean.SP_TYPE spType : DestinationInfoBean.SP_TYPE.values())
		{
			beanList.add(new DestinationInfoBean(spType.name()));
		}
		
		applicationSettings.setLastBackupBeanList(beanList);
		
		ArrayList<AbstractDestination> destinationList = new ArrayList<AbstractDestination>();
		
		// IDs are consecutive from the current time, giving OBS, GDrive, Dropbox and OneDrive in
		// that order, for example 7000, 7001, 7002 and 7003.
		long estimatedId = System.currentTimeMillis();
		
		AbstractDestination dest = createDestination(estimatedId, IConstant$Cloud.OBS);
    	destinationList.add(dest);
    	
    	dest = createDestination(++estimatedId, IConstant$Cloud.GDrive);
    	destinationList.add(dest);
    	
    	dest = createDestination(++estimatedId, IConstant$Cloud.Dropbox);
    	destinationList.add(dest);
    	
    	dest = createDestination(++estimatedId, IConstant$Cloud.OneDrive);
    	destinationList.add(dest);
    	
    	DestinationSettings destSettings = new DestinationSettings();
		destSettings.setDestinationList(destinationList);
		
		
		// The server-side schedule built above goes through toCloudScheduleSettings, so a new set
		// and a converted existing set carry the same schedule model.
		BackupSet mobileBackupSet = new BackupSet(
								mobileBackupSetID!=null && mobileBackupSetID.length() > 0? mobileBackupSetID: Long.toString(System.currentTimeMillis()),
								"",
								"Mobile",
								applicationSettings, 
								toCloudScheduleSettings(scheduleSettings), 
								cloneEncryptionSettings(new EncryptionSettings()), 
								destSettings, 
								DestinationInfoBean.SP_TYPE.OBS.name(), 
								0, 
								0, 
								0);
		return mobileBackupSet;
	}

	/**
	 * Creates an empty placeholder destination for one of four cloud types, with empty credentials
	 * and empty user fields. The destination name is fixed per type: "CBS", "GDrive", "DropBox" or
	 * "OneDrive". The numeric ID is turned into a string.
	 */
	public static AbstractDestination createDestination(long id, IConstant$Cloud type)
	{
		AbstractDestination d = null;
		switch (type)
		{
			case OBS:
				d = new ObsDestination(Long.toString(id), "CBS", new ObsAccessInfo("", 80, "", "", false, "", ""), false, false);
				break;
			case GDrive:
				d = new GoogleDriveDestination(Long.toString(id), "GDrive", "", "", new GoogleDriveAccessInfo("", "", "", "", "", new ProxyInfo("")), false);
				break;
			case Dropbox:
				d = new DropboxDestination(Long.toString(id), "DropBox", "", "", new DropboxAccessInfo("", "", "", new ProxyInfo("")), false);
				break;
			case OneDrive:
				d = new OneDriveDestination(Long.toString(id), "OneDrive", "", "", new OneDriveAccessInfo("", "", "", "", "", new ProxyInfo("")), false);
				break;
			// Any other cloud type gives null. Callers in this class pass only the four handled
			// types.
			default:
				break;
		}
		return d;
	}

	/**
	 * Copies one server-side backup set into the mobile model. Application, encryption and
	 * preempted-value settings are cloned, and schedules and destinations are converted. Usage
	 * counters and the read-only flag are copied as they are. The policy list only affects how
	 * system destinations are rebuilt.
	 */
	private static BackupSet toMobileBackupSet(com.ixdaria.obx.cxp.obs.BackupSet backupSet, PolicyList policyList)
	{
		BackupSet mBackupSet = new BackupSet(
				backupSet.getID(),
				backupSet.getName(),
				backupSet.getType(),
				backupSet.getApplicationSettings().clone(),
				toCloudScheduleSettings(backupSet.getScheduleSettings()),
				cloneEncryptionSettings(backupSet.getEncryptionSettings()),
				toDestinationSettings(backupSet.getDestinationSettings(), policyList),
				backupSet.getCloudName(),
				backupSet.getUsedQuota(),
				backupSet.getTotalQuota(),
				backupSet.getTotalUploaded());
		// Preempted values are cloned, so the mobile copy can be changed without touching the
		// server-side set.
		mBackupSet.setPreemptedValuesSettings(backupSet.getPreemptedValuesSettings().clone());
		mBackupSet.setReadOnly(backupSet.isReadOnly());
		return mBackupSet;
	}

	/**
	 * Rebuilds schedule settings in the cloud model. Each server-side schedule is routed by its
	 * concrete class to the matching converter and list. A schedule that is none of daily, weekly,
	 * monthly or custom is dropped without notice. The computer name and the read-only flag are
	 * carried over.
	 */
	private static com.ixdaria.obx.cxp.cloud.ScheduleSettings toCloudScheduleSettings(com.ixdaria.obx.cxp.obs.ScheduleSettings scheduleSettings)
	{
		com.ixdaria.obx.cxp.cloud.ScheduleSettings schSettings = new com.ixdaria.obx.cxp.cloud.ScheduleSettings(
			scheduleSettings.getComputerName(),
			new ArrayList<DailySchedule>(),
			new ArrayList<WeeklySchedule>(),
			new ArrayList<MonthlySchedule>(),
			new ArrayList<CustomSchedule>());
		
		// The instanceof chain takes the first match, so the order of the checks decides which
		// list a schedule lands in.
		for(AbstractSchedule aSchedule : scheduleSettings.getScheduleList())
		{
			if(aSchedule instanceof com.ixdaria.obx.cxp.obs.DailySchedule)
			{
				schSettings.addDailySchedule(toDailySchedule((com.ixdaria.obx.cxp.obs.DailySchedule)aSchedule));
			}
			else if(aSchedule instanceof com.ixdaria.obx.cxp.obs.WeeklySchedule)
			{
				schSettings.addWeeklySchedule(toWeeklySchedule((com.ixdaria.obx.cxp.obs.WeeklySchedule)aSchedule));
			}
			else if(aSchedule instanceof com.ixdaria.obx.cxp.obs.MonthlySchedule)
			{
				schSettings.addMonthlySchedule(toMonthlySchedule((com.ixdaria.obx.cxp.obs.MonthlySchedule)aSchedule));
			}
			else if(aSchedule instanceof com.ixdaria.obx.cxp.obs.CustomSchedule)
			{
				schSettings.addCustomSchedule(toCustomSchedule((com.ixdaria.obx.cxp.obs.CustomSchedule)aSchedule));
			}
		}
		schSettings.setReadOnly(scheduleSettings.isReadOnly());
		
		return schSettings;		
	}
	
	/**
	 * Copies a daily schedule field by field into the cloud model, including its read-only flag.
	 */
	public static DailySchedule toDailySchedule(com.ixdaria.obx.cxp.obs.DailySchedule aSchedule)
	{
		DailySchedule dailySchedule = new DailySchedule(
				aSchedule.getID(),
				aSchedule.getName(),
				aSchedule.getHour(), 
				aSchedule.getMinute(), 
				aSchedule.getDuration(), 
                aSchedule.getBackupType(), 
                aSchedule.isSpaceFreeUpEnabled());
		dailySchedule.setReadOnly(aSchedule.isReadOnly());
		return dailySchedule;
	}
	
	/**
	 * Copies a weekly schedule, including each of the seven day flags by index 0 to 6, plus
	 * timing, backup type, space free-up flag and read-only flag.
	 */
	public static WeeklySchedule toWeeklySchedule(com.ixdaria.obx.cxp.obs.WeeklySchedule aSchedule)
	{
		WeeklySchedule weeklySchedule = new WeeklySchedule(
			aSchedule.getID(),
			aSchedule.getName(),
			aSchedule.isSelected(0),
			aSchedule.isSelected(1),
			aSchedule.isSelected(2),
			aSchedule.isSelected(3),
			aSchedule.isSelected(4),
			aSchedule.isSelected(5),
			aSchedule.isSelected(6),
			aSchedule.getHour(),
			aSchedule.getMinute(),
			aSchedule.getDuration(),
            aSchedule.getBackupType(),
            aSchedule.isSpaceFreeUpEnabled());
		weeklySchedule.setReadOnly(aSchedule.isReadOnly());
		return weeklySchedule;
	}
	
	/**
	 * Copies a monthly schedule, including occurrence, criteria and date, plus timing, backup
	 * type, space free-up flag and read-only flag.
	 */
	public static MonthlySchedule toMonthlySchedule(com.ixdaria.obx.cxp.obs.MonthlySchedule aSchedule)
	{
		MonthlySchedule monthlySchedule = new MonthlySchedule(
			aSchedule.getID(),
			aSchedule.getName(),
			aSchedule.getOccurrence(), 
			aSchedule.getCriteria(),
			aSchedule.getDate(),
			aSchedule.getHour(), 
			aSchedule.getMinute(), 
			aSchedule.getDuration(),
            aSchedule.getBackupType(),
            aSchedule.isSpaceFreeUpEnabled());
		monthlySchedule.setReadOnly(aSchedule.isReadOnly());
		return monthlySchedule;
	}
	
	/**
	 * Copies a custom one-off schedule with its date and time fields and its read-only flag.
	 */
	public static CustomSchedule toCustomSchedule(com.ixdaria.obx.cxp.obs.CustomSchedule aSchedule)
	{
		CustomSchedule customSchedule = new CustomSchedule(
			aSchedule.getID(),
			aSchedule.getName(),
			aSchedule.getDate(), 
			aSchedule.getHour(),
			aSchedule.getMinute(), 
			aSchedule.getDuration(),
            aSchedule.getBackupType(),
            aSchedule.isSpaceFreeUpEnabled());
		customSchedule.setReadOnly(aSchedule.isReadOnly());
		return customSchedule;
	}

	/**
	 * Null stays null; otherwise a clone is returned, so the result never shares the original
	 * object.
	 */
	private static EncryptionSettings cloneEncryptionSettings(EncryptionSettings encSet)
	{
		return encSet == null? null: encSet.clone();
	}
	
	/**
	 * Keeps the concurrency level and read-only flag and converts the destination list through
	 * toDestinations.
	 */
	public static DestinationSettings toDestinationSettings(com.ixdaria.obx.cxp.obs.DestinationSettings dest, PolicyList policyList)
	{
		DestinationSettings dSettings = new DestinationSettings(dest.getConcurrencyLevel(), toDestinations(dest.getDestinationList(), policyList));
		dSettings.setReadOnly(dest.isReadOnly());
		return dSettings;
	}
	
	/**
	 * Converts each destination, skipping any that convert to null, and merges the results so a
	 * system destination wins over a user destination of the same type. The result depends on
	 * input order, but both orders below end with the system entry only. For [user GDrive, system
	 * GDrive], the system entry replaces the user entry at index 0. For [system GDrive, user
	 * GDrive], the user entry is skipped. Two user destinations of the same type are both kept.
	 */
	public static ArrayList<AbstractDestination> toDestinations(ArrayList<AbstractDestination> list, PolicyList policyList)
	{
		ArrayList<AbstractDestination> retList = new ArrayList<AbstractDestination>();
		for(AbstractDestination aDest : list)
		{
			AbstractDestination newDest = null;
			if(aDest instanceof com.ixdaria.obx.cxp.obs.SystemDestination)
			{
				newDest = toSystemDestination((com.ixdaria.obx.cxp.obs.SystemDestination)aDest, policyList);
			}
			else
			{
				newDest = toDestination(aDest);
			}
			// A null result means the destination type is not handled or no server configuration
			// matched, and the entry is left out of the result.
			if (newDest == null)
				continue;
			// A system destination overwrites only the first entry of the same type, or is
			// appended when there is none.
			if (newDest.isSystemDestination())
			{
				boolean isFound = false;
				for (int i = 0; i < retList.size(); i++)
				{
					AbstractDestination listDest = retList.get(i);
					if (listDest.getType().equals(newDest.getType()))
					{
						retList.set(i, newDest);
						isFound = true;
						break;
					}
				}
				if (!isFound)
					retList.add(newDest);
			}
			else
			{
				// A user destination is kept unless a system destination of the same type is
				// already in the list.
				boolean isSystemDestExisted = false;
				for (int i = 0; i < retList.size(); i++)
				{
					AbstractDestination listDest = retList.get(i);
					if (listDest.isSystemDestination() && listDest.getType().equals(newDest.getType()))
					{
						isSystemDestExisted = true;
						break;
					}
				}
				if (!isSystemDestExisted)
					retList.add(newDest);
			}
		}
		return retList;
	}
	
	/**
	 * Rebuilds a system destination from the server's destination configuration, which is matched
	 * by the user entry's ID. Connection details come from the server bean. Statistics, quota
	 * info, proxy flag and read-only flag come from the user's entry. Null is returned when the
	 * argument is null, no bean has that ID, the matching type's detail bean is null, or the type
	 * is not one of those handled.
	 */
	public static AbstractDestination toSystemDestination(com.ixdaria.obx.cxp.obs.SystemDestination aDest, PolicyList policyList)
	{
		if (aDest == null)
			return null;
		
		// Statistics are taken from the user's entry and reused in whichever destination is built
		// below.
		Statistics stat = aDest.getStatistics();
		for (EditDestinationBean destBean : (Collection<EditDestinationBean>)CbsServer.getDestinationConfig().getDestinationsCol())
		{
			// Null entries in the configuration collection are skipped rather than dereferenced.
			if (destBean == null)
				continue;
			if (destBean.getDestId().equals(aDest.getID()))
			{
				
				// The first bean with a matching ID decides the result, whether a destination or
				// null, and the loop goes no further.
				if(IConstant$Cloud.Local.name().equals(destBean.getDestination()))
				{
					EditDestinationBean.LocalBean localBean = destBean.getLocal();
					if (localBean == null)
						return null;
					// The instant-restore flag from the server's local bean is the default, and it
					// is overridden below by the user's backup destination policy when that policy
					// lists this destination.
					boolean isDirectEnabled = localBean.isInstantRestoreEnabled();
					if (policyList != null)
					{
						Key policy = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings", new Policy$Criteria (Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE));
						if (policy != null && policy instanceof BackupDestinationSettings)
						{
							BackupDestinationSettings backupDestinationSettingsPolicy = (BackupDestinationSettings)policy;
							// Only the first policy entry with the same destination ID is used.
							for (SystemDestination systemDestination : backupDestinationSettingsPolicy.getSystemDestinationList())
							{
								if (!destBean.getDestId().equals(systemDestination.getDestinationID()))
									continue;
								isDirectEnabled = systemDestination.isRunDirectEnabled();
								break;
							}
						}
					}
					
					LocalDestination ld = new LocalDestination(destBean.getDestId(), destBean.getName(), new LocalAccessInfo("", localBean.getTopDir()), isDirectEnabled, aDest.isUsingProxy(), stat, aDest.getQuotaInfo(), aDest.isV6Index2Migrate());
					ld.setReadOnly(aDest.isReadOnly());
					return ld;
				}
				else if(IConstant$Cloud.S3.name().equals(destBean.getDestination()))
				{
					EditDestinationBean.S3Bean obxS3Bean = destBean.getS3();
					if (obxS3Bean == null)
						return null;
					
					AmazonS3Destination asd = new AmazonS3Destination(
							destBean.getDestId(), 
							destBean.getName(),
							new S3AccessInfo(
									obxS3Bean.getAccessKey(),
									obxS3Bean.getSecretKey(),
									destBean.getBucketName(),
									"",
									obxS3Bean.getLocation()
							),
							aDest.isUsingProxy(),
							stat,
							aDest.getQuotaInfo());
					asd.setReadOnly(aDest.isReadOnly());
					return asd;
				}
				else if(IConstant$Cloud.Aliyun.name().equals(destBean.getDestination()))
				{
					EditDestinationBean.AliyunBean aliyunBean = destBean.getAliyun();
					if (aliyunBean == null)
						return null;
					AliyunDestination adest = new AliyunDestination(
							destBean.getDestId(), 
							destBean.getName(),
							new AliyunAccessInfo(
									aliyunBean.getAccessKey(),
									aliyunBean.getSecretKey(), 
									aliyunBean.getBucketName(), 
									"",
									aliyunBean.getLocation(),
									null
							),
							aDest.isUsingProxy(),
							stat,
							aDest.getQuotaInfo());
					adest.setReadOnly(aDest.isReadOnly());
					return adest;
				}
				else if(IConstant$Cloud.AWSCompatible.name().equals(destBean.getDestination()))
				{
					EditDestinationBean.AWSCompatibleBean awsCBean = destBean.getAwsCompatible();
					if (awsCBean == null)
						return null;
					
					// The port is kept as a string in the bean and parsed here; a non-numeric
					// value makes Integer.parseInt throw NumberFormatException, which propagates
					// to the caller. The FTP, SFTP and OpenStack branches parse their ports the
					// same way.
					AWSCompatibleDestination awsCD = new AWSCompatibleDestination(
						destBean.getDestId(),
						destBean.getName(),
						new AwsCompatibleAccessInfo(
								awsCBean.getHost(), 
								Integer.parseInt(awsCBean.getPort()),
								awsCBean.getAccessKey(), 
								awsCBean.getSecretKey(), 
								awsCBean.isSsl(),
								awsCBean.getBucketName(), 
								"", 
								""
						),
						aDest.isUsingProxy(),
						stat,
						aDest.getQuotaInfo());
					awsCD.setReadOnly(aDest.isReadOnly());
					return awsCD;
				}
				else if(IConstant$Cloud.GCS.name().equals(destBean.getDestination()))
				{
					EditDestinationBean.GCSBean gcsBean = destBean.getGcs();
					if (gcsBean == null)
						return null;
					GoogleCloudStorageDestination ggDest = new GoogleCloudStorageDestination(
						destBean.getDestId(),
						destBean.getName(),
						new GcsAccessInfo(
								gcsBean.getAccessKey(),
								gcsBean.getSecret(),
								destBean.getBucketName(), 
								"",
								gcsBean.getLocation()
						),
						aDest.isUsingProxy(),
						stat,
						aDest.getQuotaInfo());
					ggDest.setReadOnly(aDest.isReadOnly());
					return ggDest;
				}
				else if(IConstant$Cloud.GDrive.name().equals(destBean.getDestination()))
				{
					EditDestinationBean.GDBean obxGdBean = destBean.getGd();
					if (obxGdBean == null)
						return null;
					// Client ID and secret come from the customizable constants, and the token
					// comes from the server bean. The top directory is worked out by
					// BackupDestinationSettings.getTopDir for this bean's cloud type.
					GoogleDriveDestination gdd = new GoogleDriveDestination(
						    destBean.getDestId(),
							destBean.getName(),
							obxGdBean.getUserId(),
							obxGdBean.getUserDisplayName(),
							new GoogleDriveAccessInfo(
									IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(),
									IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(),
									obxGdBean.getToken(),
									BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destBean), null, null, null, null, CloudPathHelper.getPathContext()), 
									"", 
									null
							),
							aDest.isUsingProxy(),
							stat,
							aDest.getQuotaInfo());
					// The token is set on the destination as well as inside its access info.
					gdd.setToken(obxGdBean.getToken());
					gdd.setReadOnly(aDest.isReadOnly());
					return gdd;
				}
				else if(IConstant$Cloud.CloudDrive.name().equals(destBean.getDestination()))
				{
					EditDestinationBean.AmazonCloudDriveBean obxCdBean = destBean.getAmazonCloudDrive();
					if (obxCdBean == null)
						return null;
					// Follows the same pattern as GDrive, with the cloud-drive client constants.
					AmazonCloudDriveDestination cdd = new AmazonCloudDriveDestination(
						 	 destBean.getDestId(),
						     destBean.getName(),
						     obxCdBean.getUserId(),
						     obxCdBean.getUserDisplayName(),
						     new CloudDriveAccessInfo(
						    		IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(),
							    	IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(),
							    	obxCdBean.getToken(),
							    	BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destBean), null, null, null, null, CloudPathHelper.getPathContext()),
									"", 
									null
						     ),
						     aDest.isUsingProxy(),
						     stat,
						     aDest.getQuotaInfo());
					cdd.setToken(obxCdBean.getToken());
					cdd.setReadOnly(aDest.isReadOnly());
					return cdd;				
				}
				else if(IConstant$Cloud.Azure.name().equals(destBean.getDestination()))
				{
					EditDestinationBean.AzureBean obxAzureBean = destBean.getAzure();
					if (obxAzureBean == null)
						return null;
					WindowsAzureDestination ad = new WindowsAzureDestination(
						destBean.getDestId(),
						destBean.getName(),
						new AzureAccessInfo(
								obxAzureBean.getStorageAccountName(),
								obxAzureBean.getAccessKey(),
								destBean.getBucketName(),
								""
						),
						aDest.isUsingProxy(),
						stat,
						aDest.getQuotaInfo());
					ad.setReadOnly(aDest.isReadOnly());
					return ad;				
				}
				else if(IConstant$Cloud.OneDrive.name().equals(destBean.getDestination()))
				{
					EditDestinationBean.OneDriveBean obxOdBean = destBean.getOneDrive();
					if (obxOdBean == null)
						return null;
					OneDriveDestination od = new OneDriveDestination(
							destBean.getDestId(),
							destBean.getName(),
							obxOdBean.getUserId(),
							obxOdBean.getUserDisplayName(),
							new OneDriveAccessInfo(
									IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(),
									IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(),
									obxOdBean.getToken(),
									BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destBean), null, null, null, null, CloudPathHelper.getPathContext()),
									"", 
									null
							),
							aDest.isUsingProxy(),
							stat,
							aDest.getQuotaInfo());
					od.setToken(obxOdBean.getToken());
					od.setReadOnly(aDest.isReadOnly());
					return od;				
				}
				else if(IConstant$Cloud.OneDrive4Biz.name().equals(destBean.getDestination()))
				{
					// Follows the same pattern as OneDrive, except that the client secret passed
					// into the access info is null.
					EditDestinationBean.OneDrive4BizBean obxOd4bBean = destBean.getOneDrive4Biz();
					if (obxOd4bBean == null)
						return null;
					OneDrive4BizDestination od4bd = new OneDrive4BizDestination(
							destBean.getDestId(),
							destBean.getName(),
							obxOd4bBean.getUserId(),
							obxOd4bBean.getUserDisplayName(),
							new OneDrive4BizAccessInfo(
									IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(),
									null,
									obxOd4bBean.getToken(),
									BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destBean), null, null, null, null, CloudPathHelper.getPathContext()), 
									"", 
									null
							),
							aDest.isUsingProxy(),
							stat,
							aDest.getQuotaInfo());
					od4bd.setToken(obxOd4bBean.getToken());
					od4bd.setReadOnly(aDest.isReadOnly());
					return od4bd;				
				}
				else if(IConstant$Cloud.Rackspace.name().equals(destBean.getDestination()))
				{
					EditDestinationBean.RackspaceBean obxRackspaceBean = destBean.getRackspace();
					if (obxRackspaceBean == null)
						return null;
					
					RackspaceDestination rd = new RackspaceDestination(
							destBean.getDestId(),
							destBean.getName(),
							new RackspaceAccessInfo(
									obxRackspaceBean.getUsername(),
									obxRackspaceBean.getApiKey(),
									destBean.getBucketName(),
									"", 
									obxRackspaceBean.getRegion()
							),
							aDest.isUsingProxy(),
							stat,
							aDest.getQuotaInfo());
					rd.setReadOnly(aDest.isReadOnly());
					rd.setTenantID(obxRackspaceBean.getTenantId());
					return rd;
				}
				else if(IConstant$Cloud.OpenStack.name().equals(destBean.getDestination()))
				{
					EditDestinationBean.OpenstackBean obxOpenstackBean = destBean.getOpenstack();
					if (obxOpenstackBean == null)
						return null;
					// The certificate list stays empty unless the bean has a non-empty certificate
					// string, which is then parsed into one entry.
					ArrayList certList = new ArrayList();
					if (obxOpenstackBean.getSslCertificate() != null && obxOpenstackBean.getSslCertificate().length() > 0)
						certList.add(UserConverter.parseCertificate(obxOpenstackBean.getSslCertificate()));
					
					OpenStackDestination optd = new OpenStackDestination(
							destBean.getDestId(),
							destBean.getName(),
							new OpenStackAccessInfo(
									obxOpenstackBean.getHost(),
									Integer.parseInt(obxOpenstackBean.getPort()),
									obxOpenstackBean.getUsername(),
									obxOpenstackBean.getPassword(),
									obxOpenstackBean.getProject(),
									obxOpenstackBean.getRegion(),
									obxOpenstackBean.isSsl(),
									obxOpenstackBean.getContainer(),
									null,
									null,
									certList
							),
							aDest.isUsingProxy(),
							stat,
							aDest.getQuotaInfo());
					// The tenant name is taken from the key of the first project option; with no
					// options it is left unset.
					if (obxOpenstackBean.getProjectList().size()>0)
					{
						optd.setTenantName(((SelectOption)obxOpenstackBean.getProjectList().get(0)).getKey());
					}
					optd.setReadOnly(aDest.isReadOnly());
					return optd;
				}
				else if(IConstant$Cloud.Dropbox.name().equals(destBean.getDestination()))
				{
					EditDestinationBean.DropboxBean obxDrpBean = destBean.getDropbox();
					if (obxDrpBean == null)
						return null;
					DropboxDestination dd = new DropboxDestination(
							destBean.getDestId(), 
							destBean.getName(),
							obxDrpBean.getUserId(), 
							obxDrpBean.getUserDisplayName(), 
							new DropboxAccessInfo(
									BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(destBean), null, null, null, null, CloudPathHelper.getPathContext()),
									obxDrpBean.getToken(),
									"", 
									null
							),
							aDest.isUsingProxy(), 
							stat,
							aDest.getQuotaInfo());
					dd.setToken(obxDrpBean.getToken());
					dd.setReadOnly(aDest.isReadOnly());
					return dd;
				}
				else if(IConstant$Cloud.CTYun.name().equals(destBean.getDestination()))
				{
					EditDestinationBean.CTYunBean obxCTYunBean = destBean.getCtYun();
					if (obxCTYunBean == null)
						return null;
					CTYunDestination ctd = new CTYunDestination(
							destBean.getDestId(),
							destBean.getName(),
							new CtyunAccessInfo(
									obxCTYunBean.getAccessKey(),
									obxCTYunBean.getAccessSecretKey(),
									destBean.getBucketName()
							),
							aDest.isUsingProxy(),
							stat,
							aDest.getQuotaInfo());
					ctd.setReadOnly(aDest.isReadOnly());
					return ctd;
				}
				else if(IConstant$Cloud.FTP.name().equals(destBean.getDestination()))
				{
					EditDestinationBean.FTPBean obxFtpBean = destBean.getFtp();
					if (obxFtpBean == null)
						return null;
					// An empty top directory falls back to the customizable application-name
					// constant; the SFTP branch does the same.
					FtpDestination fd = new FtpDestination(
						destBean.getDestId(), 
						destBean.getName(),
						new FtpAccessInfo(
								obxFtpBean.getHost(), 
								Integer.parseInt(obxFtpBean.getPort()),
								obxFtpBean.getUsername(), 
								obxFtpBean.getPassword(), 
								obxFtpBean.isSsl(), 
								UserConverter.parseCertificate(obxFtpBean.getSslCertificate()),
								"".equals(obxFtpBean.getTopDir())? IConstant$Customizable.IXDARIA_APP_NAME.getValue(): obxFtpBean.getTopDir(), 
								""
						), 
						aDest.isUsingProxy(),
						stat,
						aDest.getQuotaInfo());
					fd.setReadOnly(aDest.isReadOnly());
					return fd;
				}
				else if(IConstant$Cloud.SFTP.name().equals(destBean.getDestination()))
				{
					EditDestinationBean.SFTPBean obxSftpBean = destBean.getSftp();
					if (obxSftpBean == null)
						return null;
					SftpDestination sd = new SftpDestination(
						destBean.getDestId(), 
						destBean.getName(),
						new SftpAccessInfo(
								obxSftpBean.getHost(), 
								Integer.parseInt(obxSftpBean.getPort()),
								obxSftpBean.getUsername(), 
								obxSftpBean.getPassword(), 
								destBean.getHostKey(), 
								"".equals(obxSftpBean.getTopDir())? IConstant$Customizable.IXDARIA_APP_NAME.getValue(): obxSftpBean.getTopDir(), 
								""
						), 
						aDest.isUsingProxy(),
						stat,
						aDest.getQuotaInfo());
					sd.setReadOnly(aDest.isReadOnly());
					return sd;
				}
				else if(IConstant$Cloud.OBS.name().equals(destBean.getDestination()))
				{
					if(destBean.getObs() == null)
						return null;
					
					// The access info is built with null and zero values, so the server address is
					// not taken from this bean. Migration state is copied from the user's entry
					// after construction.
					ObsDestination obs = new ObsDestination(
						 destBean.getDestId(),
	                     destBean.getName(),	                     
	                     new ObsAccessInfo(
	                    	 null, 
	                    	 0,
	                    	 null, 
	                    	 null, 
	                    	 false,
	                    	 null,
	                    	 null
	                     ),
	                     aDest.isUsingProxy(),
	                     stat,
	                     aDest.getQuotaInfo(),
	                     aDest.isV6Index2Migrate()
					);

					obs.setDataMigrationStatus(aDest.getDataMigrationStatus());
					obs.setDataMigrationMappingMergedToIndex(aDest.isDataMigrationMappingMergedToIndex());
					obs.setIndexMigrateLastAccess(aDest.getIndexMigrateLastAccess());
					obs.setReadOnly(aDest.isReadOnly());
					return obs;
				}
				else if(IConstant$Cloud.Pooled.name().equals(destBean.getDestination()))
				{
					// Members are rebuilt from the raw beans through EditUser.getDestination.
					// Members that come back null are dropped, and each remaining member takes the
					// read-only flag of the user's entry.
					EditDestinationBean.PooledDestinationBean obxPdBean = destBean.getPooledDestination();
					if (obxPdBean == null)
						return null;
					ArrayList<AbstractDestination> temp = new ArrayList<AbstractDestination>();
					for(EditDestinationBean rawDestinationBean : obxPdBean.getEditDestinationBeanList())
					{
						AbstractDestination destination = EditUser.getDestination(rawDestinationBean);
						if (destination == null)
							continue;
						destination.setReadOnly(aDest.isReadOnly());
						temp.add(destination);
					}
					PooledDestination pd = new PooledDestination(
	                         destBean.getDestId(),
	                         destBean.getName(),
	                         temp,
	                         obxPdBean.getPrePoolableDestinationID(),
	                         aDest.isUsingProxy(),
	                         stat,
	                         aDest.getQuotaInfo());
					pd.setReadOnly(aDest.isReadOnly());
					return pd;
				}
			}
		}
		
		// Reached when no configured destination has the user's destination ID.
		return null;
	}
	
	/**
	 * Routes a user-owned destination to its type-specific converter by concrete class and returns
	 * null for any other class. The first matching instanceof wins, so reordering the checks could
	 * change which converter handles an object that is an instance of more than one listed class.
	 */
	public static AbstractDestination toDestination(AbstractDestination aDest)
	{
		if(aDest instanceof com.ixdaria.obx.cxp.obs.AliyunDestination)
		{
			return toAliyunDestination((com.ixdaria.obx.cxp.obs.AliyunDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.AWSCompatibleDestination)
		{
			return toAWSCompatibleDestination((com.ixdaria.obx.cxp.obs.AWSCompatibleDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.AmazonS3Destination)
		{
			return toAmazonS3Destination((com.ixdaria.obx.cxp.obs.AmazonS3Destination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.CTYunDestination)
		{
			return toCTYunDestination((com.ixdaria.obx.cxp.obs.CTYunDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.DropboxDestination)
		{
			return toDropboxDestination((com.ixdaria.obx.cxp.obs.DropboxDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.FtpDestination)
		{
			return toFtpDestination((com.ixdaria.obx.cxp.obs.FtpDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination)
		{
			return toGoogleCloudStorageDestination((com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.GoogleDriveDestination)
		{
			return toGoogleDriveDestination((com.ixdaria.obx.cxp.obs.GoogleDriveDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination)
		{
			return toAmazonCloudDriveDestination((com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.LocalDestination)
		{
			return toLocalDestination((com.ixdaria.obx.cxp.obs.LocalDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.ObsDestination)
		{
			return toObsDestination((com.ixdaria.obx.cxp.obs.ObsDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.OneDrive4BizDestination)
		{
			return toOneDrive4BizDestination((com.ixdaria.obx.cxp.obs.OneDrive4BizDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.OneDriveDestination)
		{
			return toOneDriveDestination((com.ixdaria.obx.cxp.obs.OneDriveDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.OpenStackDestination)
		{
			return toOpenStackDestination((com.ixdaria.obx.cxp.obs.OpenStackDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.PooledDestination)
		{
			return toPooledDestination((com.ixdaria.obx.cxp.obs.PooledDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.RackspaceDestination)
		{
			return toRackspaceDestination((com.ixdaria.obx.cxp.obs.RackspaceDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.ScpDestination)
		{
			return toScpDestination((com.ixdaria.obx.cxp.obs.ScpDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.SftpDestination)
		{
			return toSftpDestination((com.ixdaria.obx.cxp.obs.SftpDestination)aDest);
		}
		else if(aDest instanceof com.ixdaria.obx.cxp.obs.WindowsAzureDestination)
		{
			return toWindowsAzureDestination((com.ixdaria.obx.cxp.obs.WindowsAzureDestination)aDest);
		}
		
		return null;
	}
	
	/**
	 * Copies ID, name, statistics, quota info and proxy flag. The access info is fetched with an
	 * empty argument and default proxy settings, and it is cast to the matching access info class;
	 * a different class throws ClassCastException. The other per-type converters below follow the
	 * same pattern.
	 */
	public static AliyunDestination toAliyunDestination(com.ixdaria.obx.cxp.obs.AliyunDestination cDest)
	{
		AliyunDestination ad = new AliyunDestination(
				cDest.getID(), 
				cDest.getName(),
	            (AliyunAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
	            cDest.isUsingProxy(), 
	            cDest.getStatistics(), 
	            cDest.getQuotaInfo()
		);
		ad.setReadOnly(cDest.isReadOnly());
		return ad;		
	}
	
	public static AWSCompatibleDestination toAWSCompatibleDestination(com.ixdaria.obx.cxp.obs.AWSCompatibleDestination cDest)
	{
		AWSCompatibleDestination amdest = new AWSCompatibleDestination(
				cDest.getID(), 
				cDest.getName(),
	            (AwsCompatibleAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
	            cDest.isUsingProxy(), 
	            cDest.getStatistics(), 
	            cDest.getQuotaInfo()
		);
		amdest.setReadOnly(cDest.isReadOnly());
		return amdest;
	}
	
	public static AmazonS3Destination toAmazonS3Destination(com.ixdaria.obx.cxp.obs.AmazonS3Destination cDest)
	{				
		AmazonS3Destination asd = new AmazonS3Destination(
				cDest.getID(), 
				cDest.getName(),
	            (S3AccessInfo)cDest.getAccessInfo("", new ProxySettings()),
	            cDest.isUsingProxy(), 
	            cDest.getStatistics(), 
	            cDest.getQuotaInfo()
		);
		asd.setReadOnly(cDest.isReadOnly());
		return asd;
	}
	
	public static CTYunDestination toCTYunDestination(com.ixdaria.obx.cxp.obs.CTYunDestination cDest)
	{
		CTYunDestination ctd = new CTYunDestination(
				cDest.getID(), 
				cDest.getName(),
	            (CtyunAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
	            cDest.isUsingProxy(), 
	            cDest.getStatistics(), 
	            cDest.getQuotaInfo()
		);
		ctd.setReadOnly(cDest.isReadOnly());
		return ctd;
	}
	
	/**
	 * Also copies the account's user ID and display name; the GDrive, cloud-drive, OneDrive and
	 * OneDrive4Biz converters do the same.
	 */
	public static DropboxDestination toDropboxDestination(com.ixdaria.obx.cxp.obs.DropboxDestination cDest)
	{
		DropboxDestination dd = new DropboxDestination(
				cDest.getID(), 
				cDest.getName(),
				cDest.getUserID(),
				cDest.getUserDisplayName(),
	            (DropboxAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
	            cDest.isUsingProxy(), 
	            cDest.getStatistics(), 
	            cDest.getQuotaInfo()
		);
		dd.setReadOnly(cDest.isReadOnly());
		return dd;
	}
	
	public static FtpDestination toFtpDestination(com.ixdaria.obx.cxp.obs.FtpDestination cDest)
	{
		FtpDestination fd = new FtpDestination(
			cDest.getID(), 
			cDest.getName(),
            (FtpAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
            cDest.isUsingProxy(), 
            cDest.getStatistics(), 
            cDest.getQuotaInfo()
		);
		fd.setReadOnly(cDest.isReadOnly());
		return fd;
	}
	
	public static GoogleCloudStorageDestination toGoogleCloudStorageDestination(com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination cDest)
	{
		GoogleCloudStorageDestination gcd = new GoogleCloudStorageDestination(
				cDest.getID(), 
				cDest.getName(),
	            (GcsAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
	            cDest.isUsingProxy(), 
	            cDest.getStatistics(), 
	            cDest.getQuotaInfo()
		);
		gcd.setReadOnly(cDest.isReadOnly());
		return gcd;
	}
	
	public static GoogleDriveDestination toGoogleDriveDestination(com.ixdaria.obx.cxp.obs.GoogleDriveDestination cDest)
	{
		GoogleDriveDestination gdd = new GoogleDriveDestination(
				cDest.getID(), 
				cDest.getName(),
				cDest.getUserID(),
				cDest.getUserDisplayName(),
	            (GoogleDriveAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
	            cDest.isUsingProxy(), 
	            cDest.getStatistics(), 
	            cDest.getQuotaInfo()
		);
		gdd.setReadOnly(cDest.isReadOnly());
		return gdd;
	}
	
	public static AmazonCloudDriveDestination toAmazonCloudDriveDestination(com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination cDest)
	{
		
		AmazonCloudDriveDestination acdd = new AmazonCloudDriveDestination(
				cDest.getID(), 
				cDest.getName(),
				cDest.getUserID(),
				cDest.getUserDisplayName(),
			    (CloudDriveAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
		        cDest.isUsingProxy(), 
		        cDest.getStatistics(),
		        cDest.getQuotaInfo());
		acdd.setReadOnly(cDest.isReadOnly());
		return acdd;
	}
	
	/**
	 * Also keeps the run-direct flag and the V6 index migration flag.
	 */
	public static LocalDestination toLocalDestination(com.ixdaria.obx.cxp.obs.LocalDestination cDest)
	{
		LocalDestination ld = new LocalDestination(
				cDest.getID(), 
				cDest.getName(),
	            (LocalAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
	            cDest.isRunDirectEnabled(),
	            cDest.isUsingProxy(), 
	            cDest.getStatistics(), 
	            cDest.getQuotaInfo(), 
	            cDest.isV6Index2Migrate()
		);
		ld.setReadOnly(cDest.isReadOnly());
		return ld;
	}
	
	/**
	 * Also carries over data migration status, mapping-merged flag and last index-migrate access,
	 * so migration progress survives the conversion.
	 */
	public static ObsDestination toObsDestination(com.ixdaria.obx.cxp.obs.ObsDestination cDest)
	{
		ObsDestination obsd = new ObsDestination(
				cDest.getID(), 
				cDest.getName(),
	            (ObsAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
	            cDest.isUsingProxy(), 
	            cDest.getStatistics(), 
	            cDest.getQuotaInfo(), 
	            cDest.isV6Index2Migrate());
		obsd.setDataMigrationStatus(cDest.getDataMigrationStatus());
		obsd.setDataMigrationMappingMergedToIndex(cDest.isDataMigrationMappingMergedToIndex());
		obsd.setIndexMigrateLastAccess(cDest.getIndexMigrateLastAccess());
		obsd.setReadOnly(cDest.isReadOnly());
		return obsd;
	}
	
	public static OneDriveDestination toOneDriveDestination(com.ixdaria.obx.cxp.obs.OneDriveDestination cDest)
	{
		OneDriveDestination od = new OneDriveDestination(
				cDest.getID(), 
				cDest.getName(),
				cDest.getUserID(),
				cDest.getUserDisplayName(),
	            (OneDriveAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
	            cDest.isUsingProxy(), 
	            cDest.getStatistics(), 
	            cDest.getQuotaInfo()
		);
		od.setReadOnly(cDest.isReadOnly());
		return od;			
	}
	
	public static OneDriveDestination toOneDrive4BizDestination(com.ixdaria.obx.cxp.obs.OneDrive4BizDestination cDest)
	{
		OneDrive4BizDestination od4b = new OneDrive4BizDestination(
				cDest.getID(), 
				cDest.getName(),
				cDest.getUserID(),
				cDest.getUserDisplayName(),
			   (OneDrive4BizAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
		       cDest.isUsingProxy(),
		       cDest.getStatistics(),
		       cDest.getQuotaInfo());
		od4b.setReadOnly(cDest.isReadOnly());
		return od4b;			
	}
	
	/**
	 * The tenant name is set after construction because the constructor does not take it.
	 */
	public static OpenStackDestination toOpenStackDestination(com.ixdaria.obx.cxp.obs.OpenStackDestination cDest)
	{
		OpenStackDestination opd = new OpenStackDestination(
				cDest.getID(), 
				cDest.getName(),
	            (OpenStackAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
	            cDest.isUsingProxy(), 
	            cDest.getStatistics(), 
	            cDest.getQuotaInfo()
		);
		opd.setTenantName(cDest.getTenantName());
		opd.setReadOnly(cDest.isReadOnly());
		return opd;
	}
	
	/**
	 * Converts each member through toDestination, so nested pools are converted recursively.
	 * Members of an unhandled class are dropped. The pre-poolable destination ID and the read-only
	 * flag are kept.
	 */
	public static PooledDestination toPooledDestination(com.ixdaria.obx.cxp.obs.PooledDestination cDest)
	{		
		ArrayList<AbstractDestination> temp = new ArrayList<AbstractDestination>();
		for(AbstractDestination d : cDest.getDestinationList())
		{
			AbstractDestination destination = toDestination(d);
			if (destination == null)
				continue;
			temp.add(destination);
		}
		PooledDestination pd = new PooledDestination(
				cDest.getID(), 
				cDest.getName(), 
				temp, 
				cDest.getPrePoolableDestID(),
				cDest.isUsingProxy(), 
				cDest.getStatistics(), 
				cDest.getQuotaInfo());
		pd.setReadOnly(cDest.isReadOnly());
		return pd;
	}
	
	public static RackspaceDestination toRackspaceDestination(com.ixdaria.obx.cxp.obs.RackspaceDestination cDest)
	{
		RackspaceDestination rd = new RackspaceDestination(
				cDest.getID(), 
				cDest.getName(),
	            (RackspaceAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
	            cDest.isUsingProxy(), 
	            cDest.getStatistics(), 
	            cDest.getQuotaInfo()
		);
		rd.setReadOnly(cDest.isReadOnly());
		return rd;
	}
	
	public static com.ixdaria.obx.cxp.cloud.ScpDestination toScpDestination(com.ixdaria.obx.cxp.obs.ScpDestination cDest)
	{
		com.ixdaria.obx.cxp.cloud.ScpDestination scp = new com.ixdaria.obx.cxp.cloud.ScpDestination(
				cDest.getID(), 
				cDest.getName(),
	            (ScpAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
	            cDest.isUsingProxy(), 
	            cDest.getStatistics(), 
	            cDest.getQuotaInfo()
		);
		scp.setReadOnly(cDest.isReadOnly());
		return scp;
	}
	
	public static SftpDestination toSftpDestination(com.ixdaria.obx.cxp.obs.SftpDestination cDest)
	{
		SftpDestination sd = new SftpDestination(
				cDest.getID(), 
				cDest.getName(),
	            (SftpAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
	            cDest.isUsingProxy(), 
	            cDest.getStatistics(), 
	            cDest.getQuotaInfo()
		);
		sd.setReadOnly(cDest.isReadOnly());
		return sd;
	}
	
	public static WindowsAzureDestination toWindowsAzureDestination(com.ixdaria.obx.cxp.obs.WindowsAzureDestination cDest)
	{
		WindowsAzureDestination wad = new WindowsAzureDestination(
				cDest.getID(), 
				cDest.getName(),
	            (AzureAccessInfo)cDest.getAccessInfo("", new ProxySettings()),
	            cDest.isUsingProxy(), 
	            cDest.getStatistics(), 
	            cDest.getQuotaInfo()
		);
		wad.setReadOnly(cDest.isReadOnly());
		return wad;
	}
}
