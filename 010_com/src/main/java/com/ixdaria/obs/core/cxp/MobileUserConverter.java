/*
 * Builds the mobile-client view of a server-side user. createMobileUser resolves the user's group
 * policy list once and passes it down through backup set, destination and schedule conversion, so
 * policy can override values and lock them read-only. Only backup sets of type "Mobile" are
 * converted. A requested set that does not exist yet may be created within the user's mobile
 * quota. When one specific set is requested, it is filled with default OBS, GDrive, OneDrive and
 * Dropbox destinations and display text. Destinations are rebuilt either from the server's
 * destination configuration (system destinations, matched by ID) or from their own stored access
 * info (custom ones), and a system destination wins over a custom one of the same type. All
 * members are static and keep no state between calls.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.AttribOptions;
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.AttribContext;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.Office365AccessInfo;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.AttribEntity;
import com.ixdaria.afc.cloud.GoogleDriveAccessInfo;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.AttribBase;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.AccessTokenInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.AWSCompatibleAccessInfo;
import com.ixdaria.afc.cloud.ScpAccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.core.policy.PolicyManager;
import com.ixdaria.cbs.core.policy.DefaultAdvertisements;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.QuotaType;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.CloudUserException;
import com.ixdaria.obs.core.dbs.CloudUserConvertException;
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
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.mobile.BackupSet;
import com.ixdaria.obx.cxp.obs.ScpDestination;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stateless set of static conversion helpers; the public per-type converters can be called on
 * their own, while the private ones are steps inside createMobileUser.
 */
public class MobileUserConverter
{
	/**
	 * Builds the mobile user from the server user. Proxy settings, e-mail report settings and
	 * contacts are cloned, and backup sets go through convertBackupSetList. Quota, server address
	 * and the encryption-key policy are then applied in that order. The two checked exceptions
	 * come only from convertBackupSetList: one when the mobile quota is zero and one when it is
	 * already used up.
	 */
	public static com.ixdaria.obx.cxp.mobile.User createMobileUser(User userBase, String backupSetId, boolean createNew) throws CloudUserException, CloudUserConvertException
	{
		// The policy list is built once from the user's group IDs, and the same instance is shared
		// by every later step that consults policy.
		PolicyList pl = PolicyManager.buildPolicyList(userBase.getGroupPolicySettings().getUserGroupIDList(), false);
		com.ixdaria.obx.cxp.mobile.User oUser = new com.ixdaria.obx.cxp.mobile.User(userBase.getID(), userBase.getName(), userBase.getPassword(), userBase.getLanguage(), userBase.isUploadEncryptionKey(), userBase.getProxySettings().clone(), userBase.getEmailReportSettings().clone(), convertBackupSetList(userBase, userBase.getBackupSetList(), backupSetId, pl, createNew), UserConverter2.cloneContacts(userBase.getContactList()));

		// Stays 0 if the quota lookup throws. The failure is logged under the user's long login
		// name instead of being propagated, so a quota error does not stop the user from being
		// returned.
		long quota = 0;
		try
		{
			quota = userBase.getQuota(QuotaType.DEFAULT);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logError("Failed to get quota of user " + userBase.getLongLoginName(), e, "", "", SystemLog.Type.SystemError);
		}
		oUser.setQuota(quota);

		// The client is told the host and port of the server that built this object.
		oUser.setServerSettings(new ServerSettings(ServerContext.getServerInfo().getHost(), ServerContext.getServerInfo().getPort()));

		// Must run after the constructor, because it overwrites the upload flag that was passed in
		// from userBase.isUploadEncryptionKey().
		applyEncryptionKeyPolicy(pl, oUser);

		return oUser;
	}

	/**
	 * Returns without change on a null user or policy list. The policy is looked up by class-name
	 * string with an "enabled" criterion. The user is changed only when the result is an
	 * EncryptionKeySettings instance; its upload flag then replaces the user's own, and the field
	 * is locked.
	 */
	private static void applyEncryptionKeyPolicy(PolicyList pl, com.ixdaria.obx.cxp.mobile.User oUser)
	{
		if (oUser == null || pl == null)
		{
			return;
		}

		Key key = pl.getEffective("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileEncryptionKeySettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
		// The instanceof test is also false for null, so a missing policy leaves the user's own
		// upload setting in place.
		if (!(key instanceof EncryptionKeySettings))
		{
			return;
		}

		EncryptionKeySettings eks = (EncryptionKeySettings) key;
		oUser.setUploadEncryptionKey(eks.isUpload());
		// Locked so the client cannot change a value that policy has decided.
		oUser.getUploadEncryptionKeyValue().setReadOnly(true);
	}

	/**
	 * Converts the user's backup sets and then enriches them. A null or empty backupSetId selects
	 * every mobile set in summary form. A non-empty ID selects the matching set in full form,
	 * creating it when it is absent and the mobile quota allows. createNew with exactly one
	 * selected set replaces that set with a blank new one. For a non-empty ID, each returned set
	 * gets default destinations, policy-driven destination access, display text, social links,
	 * default source and schedule, and a computer-name cleanup.
	 */
	private static ArrayList<BackupSet> convertBackupSetList(User ub, ArrayList<com.ixdaria.obx.cxp.obs.BackupSet> oBSList, String backupSetId, PolicyList pl, boolean createNew) throws CloudUserException, CloudUserConvertException
	{
		ArrayList<BackupSet> bsList = new ArrayList<BackupSet>();

		for (com.ixdaria.obx.cxp.obs.BackupSet oBS : oBSList)
		{
			// The type must equal the exact string "Mobile", case-sensitively; every other backup
			// set type is skipped.
			if (!"Mobile".equals(oBS.getType()))
			{
				continue;
			}

			// Retrieve backup set with a specific ID
			if (backupSetId == null || "".equals(backupSetId) || oBS.getID().equals(backupSetId))
			{
				// With a null or empty ID, every mobile set is added; otherwise only sets whose ID
				// equals backupSetId are added.
				bsList.add(convertBackupSet(oBS, pl));
			}
		}

		// Passed to applyDefaultSourceAndSchedule so that default source and schedule policies
		// also apply to freshly created sets whose policy is not preempted.
		boolean isCreateNewBackupSet = false;
		// Reached only when a specific ID was requested and no mobile set matched it.
		if (bsList.size() == 0 && backupSetId != null && backupSetId.length() > 0)
		{
			// A mobile quota of 0 fails with CloudUserConvertException before anything is counted.
			if (ub.getModuleSettings().getMobileQuota() == 0)
			{
				throw new CloudUserConvertException();
			}

			// Counts the user's existing mobile sets via isMobileType over the full backup set
			// list. For example, with quota 3 and 2 mobile sets, cnt is 2 < 3 and a new set with
			// the requested ID is added. With 3 mobile sets, CloudUserException is thrown instead.
			int cnt = 0;
			for (com.ixdaria.obx.cxp.obs.BackupSet oBS : ub.getBackupSetList())
			{
				if (oBS.isMobileType())
				{
					cnt++;
				}
			}

			if (cnt < ub.getModuleSettings().getMobileQuota())
			{
				// Existing backup set not found, create new Mobile backup set
				bsList.add(createNewMobileBackupSet(backupSetId));
			}
			else
			{
				throw new CloudUserException();
			}

			// Only reached after a set was created, since the other path throws.
			isCreateNewBackupSet = true;
		}
		else if (createNew && bsList.size() == 1)
		{
			// Create new Mobile backup set
			bsList.set(0, createNewMobileBackupSet(backupSetId));
			// Reached only when createNew is set and exactly one set was selected; slot 0 has just
			// been replaced by a blank set. The stored server-side set with backupSetId is also
			// marked new, but only if it exists and its application settings are MobileSettings.
			com.ixdaria.obx.cxp.obs.BackupSet oBS = ub.getBackupSet(backupSetId);
			if (oBS != null && oBS.getApplicationSettings() instanceof MobileSettings)
			{
				((MobileSettings) oBS.getApplicationSettings()).setNewBackupSet(true);
			}
			// Marks the set as new so that non-preempted default source and schedule policies
			// still apply to it.
			isCreateNewBackupSet = true;
		}

		// Each set is either reduced to a summary (no ID requested) or fully enriched (ID
		// requested); the choice depends only on backupSetId, not on the individual set.
		for (BackupSet bs : bsList)
		{
			// Clear the backup set object if it is not the specific backup set to be used
			if (backupSetId == null || backupSetId.length() == 0)
			{
				// Summary mode keeps only the ID, name and application settings. They are read
				// before the three removeAll calls wipe the object, then written back. The cast
				// requires mobile sets to hold MobileSettings, otherwise it throws
				// ClassCastException.
				String id = bs.getID();
				String name = bs.getName();
				MobileSettings as = (MobileSettings) bs.getApplicationSettings();

				bs.removeAllValues();
				bs.removeAllSubKeys();
				bs.removeAllAttributes();

				bs.setID(id);
				bs.setName(name);
				bs.setApplicationSettings(as);
			}
			else
			{
				// Accumulates "+"-joined display names through appendDestinationName; empty means
				// no destination name has been found yet.
				String displayedDestination = "";

				// Create default destinations
				ArrayList<String> os = new ArrayList<String>();
				// Candidate default clouds. Each one is dropped when the set already has a
				// destination whose getType() equals its name. For example, a set holding OBS and
				// Dropbox gets only GDrive and OneDrive defaults.
				os.add(IConstant$Cloud.OBS.name());
				os.add(IConstant$Cloud.GDrive.name());
				os.add(IConstant$Cloud.OneDrive.name());
				os.add(IConstant$Cloud.Dropbox.name());

				for (AbstractDestination d : bs.getDestinationSettings().getDestinationList())
				{
					os.remove(d.getType());
				}

				// IDs start at the current time and increase by one per default, so defaults
				// created in one call get distinct IDs, such as 1000 and 1001.
				long id = System.currentTimeMillis();
				for (String cloud : os)
				{
					// createDefaultDestination returns null only for clouds outside these four, so
					// every entry added here is non-null.
					AbstractDestination defaultDest = createDefaultDestination(id++, IConstant$Cloud.valueOf(cloud));
					bs.getDestinationSettings().addDestination(defaultDest);
				}

				// Reset destinations and access info according to the settings in policy
				if (pl != null)
				{
					// Uses the mobile destination policy, looked up with the same "enabled"
					// criterion as the other policy lookups in this file.
					Key k = pl.getEffective(MobileBackupDestinationSettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));

					if (k != null && k instanceof MobileBackupDestinationSettings)
					{
						MobileBackupDestinationSettings mobileBackupDestinationSettings = (MobileBackupDestinationSettings) k;

						// Generates tool tips
						for (SystemDestination sd : mobileBackupDestinationSettings.getSystemDestinationList())
						{
							// First pass over the policy's system destinations, using
							// getDestinationsCol(). It only adds the configured destination name
							// of the first bean whose ID matches each policy entry.
							for (EditDestinationBean bean : (Collection<EditDestinationBean>) CbsContext.getDestinationConfig().getDestinationsCol())
							{
								if (bean.getDestId().equals(sd.getDestinationID()))
								{
									displayedDestination = appendDestinationName(displayedDestination, bean.getDestination());
									break;
								}
							}
						}

						// Generates Mobile version tooltips
						for (CloudDestination cd : mobileBackupDestinationSettings.getCustomDestinationList())
						{
							// Custom destination names are appended by their own name;
							// appendDestinationName skips repeats.
							displayedDestination = appendDestinationName(displayedDestination, cd.getName());
						}

						// Second pass over getDestinations(). It appends the names again, which
						// dedupe makes harmless. It also replaces the access info of the first
						// destination in the set whose type equals the bean's destination type,
						// and locks that destination. Only one set destination per policy entry is
						// changed.
						for (SystemDestination sd : mobileBackupDestinationSettings.getSystemDestinationList())
						{
							for (Object destinationEntry : CbsContext.getDestinationConfig().getDestinations())
							{
								EditDestinationBean bean = (EditDestinationBean) destinationEntry;
								if (bean.getDestId().equals(sd.getDestinationID()))
								{
									displayedDestination = appendDestinationName(displayedDestination, bean.getDestination());
									for (AbstractDestination oDestination : bs.getDestinationSettings().getDestinationList())
									{
										if (oDestination.getType().equals(bean.getDestination()))
										{
											// The access info is produced by building a full
											// destination from the configuration bean through
											// EditUser.getDestination and reading its access info.
											oDestination.setAccessInfo(EditUser.getDestination(bean, true, "", false, false).getAccessInfo("", new ProxySettings()));
											oDestination.setReadOnly(true);
											break;
										}
									}
									break;
								}
							}
						}
					}
				}

				// Show Mobile version tool tip if there is no destination enabled
				if (displayedDestination.length() == 0)
				{
					// Fallback when neither policy nor matches produced a name: every SP_TYPE name
					// is listed, joined with "+".
					DestinationInfoBean.SP_TYPE[] destArray = DestinationInfoBean.SP_TYPE.values();
					for (DestinationInfoBean.SP_TYPE td : destArray)
					{
						displayedDestination = appendDestinationName(displayedDestination, td.name());
					}
				}

				// Stored on the set as the text the client shows for the destinations in use.
				bs.setDisplayedDestination(displayedDestination);

				// Check available social media links
				applySocialMediaLinks(bs, pl);

				// Runs after social links. It may replace the weekly schedule list, so
				// clearUnscheduledComputerName must come after it to see the final schedules.
				applyDefaultSourceAndSchedule(bs, isCreateNewBackupSet, pl);

				// Runs last so that it checks the weekly schedules as the policy left them.
				clearUnscheduledComputerName(bs);
			}
		}

		return bsList;
	}

	/**
	 * Clears the schedule's computer name when no weekly schedule has any of days 0 to 6 selected,
	 * and also when the weekly list is empty. For example, one weekly schedule with all seven days
	 * off clears the name. Daily, monthly and custom schedules are not considered. The break exits
	 * only the day loop, but once the flag is false it never turns true again.
	 */
	private static void clearUnscheduledComputerName(BackupSet oBS)
	{
		ScheduleSettings ss = oBS.getScheduleSettings();
		boolean isNoWeekSchScheduleEnabled = true;
		for (WeeklySchedule ws : ss.getWeeklyScheduleList())
		{
			// Days of the week are indexed 0 to 6
			for (int i = 0; i < 7; i++)
			{
				if (ws.isSelected(i))
				{
					isNoWeekSchScheduleEnabled = false;
					break;
				}
			}
		}

		if (isNoWeekSchScheduleEnabled)
		{
			ss.setComputerName("");
		}
	}

	/**
	 * Returns the value of the effective Privilege whose ID criterion equals id. Returns "" when
	 * there is no effective policy or the result is not a Privilege, so callers always get a
	 * non-null string from this method unless Privilege.getValue() returns null.
	 */
	private static String getPrivilegeValue(PolicyList pl, String id)
	{
		Key k = pl.getEffective(Privilege.class.getName(), new Policy$Criteria(Privilege.CriteriaType.ID.getName(), id));
		if (k != null)
		{
			if (k instanceof Privilege)
			{
				Privilege p = (Privilege) k;
				return p.getValue();
			}
			else
			{
				return "";
			}
		}
		else
		{
			return "";
		}
	}

	/**
	 * Sets the five social media links from privilege policy, but only when the application
	 * settings are MobileSettings. Each link is overwritten on every call, with "" when no
	 * privilege is found.
	 */
	private static void applySocialMediaLinks(BackupSet bs, PolicyList pl)
	{
		if (bs.getApplicationSettings() instanceof MobileSettings)
		{
			MobileSettings as = (MobileSettings) bs.getApplicationSettings();
			as.setFacebookLink(getPrivilegeValue(pl, PrivilegeConstant$Privilege.SocialMediaFacebook.getID()));
			as.setTwitterLink(getPrivilegeValue(pl, PrivilegeConstant$Privilege.SocialMediaTwitter.getID()));
			as.setGooglePlusLink(getPrivilegeValue(pl, PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID()));
			as.setLinkedInLink(getPrivilegeValue(pl, PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID()));
			as.setYouTubeLink(getPrivilegeValue(pl, PrivilegeConstant$Privilege.SocialMediaYouTube.getID()));
		}
	}

	/**
	 * Applies the mobile default source and default schedule policies, but only when the settings
	 * are MobileSettings. Each policy applies when it is enabled and either the set is new or the
	 * policy is preempted. For example, a non-preempted policy leaves an existing set untouched,
	 * copies into a new set and leaves the values editable. A preempted policy overwrites any set
	 * and locks it.
	 */
	private static void applyDefaultSourceAndSchedule(BackupSet bs, boolean isCreateNewBackupSet, PolicyList pl)
	{
		if (bs.getApplicationSettings() instanceof MobileSettings)
		{
			MobileSettings as = (MobileSettings) bs.getApplicationSettings();

			// The effective source policy; a missing policy or one of another type skips the
			// source step.
			Key mSrcSettings = pl.getEffective(MobileDefaultSrcSettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
			if (mSrcSettings != null && mSrcSettings instanceof MobileDefaultSrcSettings)
			{
				MobileDefaultSrcSettings mt = (MobileDefaultSrcSettings) mSrcSettings;
				if (mt.isEnabled() && (isCreateNewBackupSet || mt.isPreempted()))
				{
					// Copies each of the seven content-type flags one by one; other fields of the
					// set's source settings are left as they were.
					as.getMobileSrcSettings().setBackupAudios(mt.getMobileSrcSettings().isBackupAudios());
					as.getMobileSrcSettings().setBackupBookmarks(mt.getMobileSrcSettings().isBackupBookmarks());
					as.getMobileSrcSettings().setBackupContacts(mt.getMobileSrcSettings().isBackupContacts());
					as.getMobileSrcSettings().setBackupPhotos(mt.getMobileSrcSettings().isBackupPhotos());
					as.getMobileSrcSettings().setBackupSms(mt.getMobileSrcSettings().isBackupSms());
					as.getMobileSrcSettings().setBackupVideos(mt.getMobileSrcSettings().isBackupVideos());
					as.getMobileSrcSettings().setBackupWhatsapp(mt.getMobileSrcSettings().isBackupWhatsapp());

					// Set read only if preempted
					if (mt.isPreempted())
					{
						as.getMobileSrcSettings().setReadOnly(true);
					}
				}
			}

			// The effective schedule policy, handled independently of the source policy above.
			Key mDefaultSchSettings = pl.getEffective(MobileDefaultSchSettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
			if (mDefaultSchSettings != null && mDefaultSchSettings instanceof MobileDefaultSchSettings)
			{
				MobileDefaultSchSettings mt = (MobileDefaultSchSettings) mDefaultSchSettings;
				if (mt.isEnabled() && (isCreateNewBackupSet || mt.isPreempted()))
				{
					// Set read only if preempted
					if (mt.isPreempted())
					{
						bs.getScheduleSettings().setReadOnly(true);
					}

					// Builds a single weekly schedule from the policy's day flags 0 to 6 and its
					// hour and minute. Its ID is the current time in milliseconds and its name is
					// "WeeklySchedule"; the remaining arguments are fixed constants.
					ArrayList<WeeklySchedule> wsList = new ArrayList<WeeklySchedule>();
					WeeklySchedule ws = new WeeklySchedule(Long.toString(System.currentTimeMillis()), "WeeklySchedule", mt.isSelected(0), mt.isSelected(1), mt.isSelected(2), mt.isSelected(3), mt.isSelected(4), mt.isSelected(5), mt.isSelected(6), mt.getHour(), mt.getMinute(), -1, "", false);
					if (mt.isPreempted())
					{
						ws.setReadOnly(true);
						bs.getScheduleSettings().setReadOnly(true);
					}
					wsList.add(ws);
					// Replaces the whole weekly list, so any weekly schedules the user had are
					// discarded; daily, monthly and custom schedules are untouched.
					bs.getScheduleSettings().setWeeklyScheduleList(wsList);
				}
			}
		}
	}

	/**
	 * Appends a destination name to a "+"-joined string unless it is already present. The four
	 * cloud names map to their SP_TYPE constant names, and any other name is used as given. For
	 * example, with s "OBS" and name "Dropbox", the result is "OBS+DropBox", and a second call
	 * leaves it unchanged. Because the presence test is a substring match, a name contained in an
	 * earlier entry is also skipped.
	 */
	private static String appendDestinationName(String s, String name)
	{
		if (IConstant$Cloud.Dropbox.name().equals(name))
		{
			if (!s.contains(DestinationInfoBean.SP_TYPE.DropBox.name()))
			{
				s += (s.length() > 0 ? "+" : "") + DestinationInfoBean.SP_TYPE.DropBox.name();
			}
		}
		else if (IConstant$Cloud.GDrive.name().equals(name))
		{
			if (!s.contains(DestinationInfoBean.SP_TYPE.GDrive.name()))
			{
				s += (s.length() > 0 ? "+" : "") + DestinationInfoBean.SP_TYPE.GDrive.name();
			}
		}
		else if (IConstant$Cloud.OneDrive.name().equals(name))
		{
			if (!s.contains(DestinationInfoBean.SP_TYPE.OneDrive.name()))
			{
				s += (s.length() > 0 ? "+" : "") + DestinationInfoBean.SP_TYPE.OneDrive.name();
			}
		}
		else if (IConstant$Cloud.OBS.name().equals(name))
		{
			if (!s.contains(DestinationInfoBean.SP_TYPE.OBS.name()))
			{
				s += (s.length() > 0 ? "+" : "") + DestinationInfoBean.SP_TYPE.OBS.name();
			}
		}
		else
		{
			if (!s.contains(name))
			{
				s += (s.length() > 0 ? "+" : "") + name;
			}
		}

		return s;
	}

	/**
	 * Builds a blank mobile backup set. It gets the default weekly schedule, a last-backup entry
	 * per SP_TYPE, and four placeholder destinations in the order OBS, GDrive, Dropbox, OneDrive
	 * with consecutive time-based IDs. It is flagged as new. A null or empty id is replaced by the
	 * current time in milliseconds.
	 */
	private static BackupSet createNewMobileBackupSet(String id)
	{
		com.ixdaria.obx.cxp.obs.ScheduleSettings ss = new com.ixdaria.obx.cxp.obs.ScheduleSettings();
		// The schedule is built in the server-side form and then passed through
		// convertScheduleSettings, like the schedules of existing sets.
		ss.addWeeklySchedule(MobileBackupSetConverter.createDefaultWeeklySchedule());

		MobileSettings as = new MobileSettings();

		ArrayList<DestinationInfoBean> lastBackupBeanList = new ArrayList<DestinationInfoBean>();
		DestinationInfoBean.SP_TYPE[] destArray = DestinationInfoBean.SP_TYPE.values();

		for (DestinationInfoBean.SP_TYPE td : destArray)
		{
			lastBackupBeanList.add(new DestinationInfoBean(td.name()));
		}

		as.setLastBackupBeanList(lastBackupBeanList);

		ArrayList<AbstractDestination> destList = new ArrayList<AbstractDestination>();
		long now = System.currentTimeMillis();
		destList.add(createDefaultDestination(now++, IConstant$Cloud.OBS));
		destList.add(createDefaultDestination(now++, IConstant$Cloud.GDrive));
		destList.add(createDefaultDestination(now++, IConstant$Cloud.Dropbox));
		destList.add(createDefaultDestination(now++, IConstant$Cloud.OneDrive));

		DestinationSettings ds = new DestinationSettings();
		ds.setDestinationList(destList);

		as.setNewBackupSet(true);

		// The type "Mobile" matches the filter in convertBackupSetList. The name is empty and the
		// cloud name is OBS. The last three arguments sit where convertBackupSet passes used
		// quota, total quota and total uploaded, so they all start at 0.
		return new BackupSet((id != null && id.length() > 0) ? id : Long.toString(System.currentTimeMillis()), "", "Mobile", as, convertScheduleSettings(ss), cloneEncryptionSettings(new EncryptionSettings()), ds, DestinationInfoBean.SP_TYPE.OBS.name(), 0, 0, 0);
	}

	/**
	 * Returns a placeholder destination with blank credentials and an empty access token for OBS,
	 * GDrive, Dropbox or OneDrive, and null for any other cloud. The given id becomes the
	 * destination ID as a decimal string.
	 */
	public static AbstractDestination createDefaultDestination(long id, IConstant$Cloud cloud)
	{
		switch (cloud)
		{
		case OBS:
			return new ObsDestination(Long.toString(id), "CBS", new CloudAccessInfo("", 80, "", "", false, "", ""), false, false);
		case GDrive:
			return new GoogleDriveDestination(Long.toString(id), "GDrive", "", "", new GoogleDriveAccessInfo("", "", "", "", "", new AccessTokenInfo("")), false);
		case Dropbox:
			return new DropboxDestination(Long.toString(id), "DropBox", "", "", new DropboxAccessInfo("", "", "", new AccessTokenInfo("")), false);
		case OneDrive:
			return new OneDriveDestination(Long.toString(id), "OneDrive", "", "", new OneDriveAccessInfo("", "", "", "", "", new AccessTokenInfo("")), false);
		default:
			return null;
		}
	}

	/**
	 * Copies one server-side backup set into its mobile form. Application settings and preempted
	 * values are cloned. Schedules and destinations are converted, with the policy list passed on
	 * for system destinations. Quota figures and read-only state are carried over. The new-set
	 * flag is copied explicitly from the source, and both casts require MobileSettings, throwing
	 * ClassCastException otherwise.
	 */
	private static BackupSet convertBackupSet(com.ixdaria.obx.cxp.obs.BackupSet oBackupSet, PolicyList pl)
	{
		BackupSet backupSet = new BackupSet(oBackupSet.getID(), oBackupSet.getName(), oBackupSet.getType(), oBackupSet.getApplicationSettings().clone(), convertScheduleSettings(oBackupSet.getScheduleSettings()), cloneEncryptionSettings(oBackupSet.getEncryptionSettings()), convertDestinationSettings(oBackupSet.getDestinationSettings(), pl), oBackupSet.getCloudName(), oBackupSet.getUsedQuota(), oBackupSet.getTotalQuota(), oBackupSet.getTotalUploaded());
		backupSet.setPreemptedValuesSettings(oBackupSet.getPreemptedValuesSettings().clone());
		backupSet.setReadOnly(oBackupSet.isReadOnly());

		((MobileSettings) backupSet.getApplicationSettings()).setNewBackupSet(((MobileSettings) oBackupSet.getApplicationSettings()).isNewBackupSet());

		return backupSet;
	}

	/**
	 * Sorts each server-side schedule into the daily, weekly, monthly or custom list by runtime
	 * type, keeping order within each kind. A schedule of any other type is dropped. The computer
	 * name and read-only flag are carried over.
	 */
	private static ScheduleSettings convertScheduleSettings(com.ixdaria.obx.cxp.obs.ScheduleSettings oScheduleSettings)
	{
		ScheduleSettings scheduleSettings = new ScheduleSettings(oScheduleSettings.getComputerName(), new ArrayList<DailySchedule>(), new ArrayList<WeeklySchedule>(), new ArrayList<MonthlySchedule>(), new ArrayList<CustomSchedule>());

		for (AbstractSchedule oSchedule : oScheduleSettings.getScheduleList())
		{
			if (oSchedule instanceof com.ixdaria.obx.cxp.obs.DailySchedule)
			{
				scheduleSettings.addDailySchedule(convertDailySchedule((com.ixdaria.obx.cxp.obs.DailySchedule) oSchedule));
			}
			else if (oSchedule instanceof com.ixdaria.obx.cxp.obs.WeeklySchedule)
			{
				scheduleSettings.addWeeklySchedule(convertWeeklySchedule((com.ixdaria.obx.cxp.obs.WeeklySchedule) oSchedule));
			}
			else if (oSchedule instanceof com.ixdaria.obx.cxp.obs.MonthlySchedule)
			{
				scheduleSettings.addMonthlySchedule(convertMonthlySchedule((com.ixdaria.obx.cxp.obs.MonthlySchedule) oSchedule));
			}
			else if (oSchedule instanceof com.ixdaria.obx.cxp.obs.CustomSchedule)
			{
				scheduleSettings.addCustomSchedule(convertCustomSchedule((com.ixdaria.obx.cxp.obs.CustomSchedule) oSchedule));
			}
		}

		scheduleSettings.setReadOnly(oScheduleSettings.isReadOnly());

		return scheduleSettings;
	}

	/**
	 * Field-by-field copy of a daily schedule, keeping its read-only flag.
	 */
	public static DailySchedule convertDailySchedule(com.ixdaria.obx.cxp.obs.DailySchedule oSchedule)
	{
		DailySchedule ds = new DailySchedule(oSchedule.getID(), oSchedule.getName(), oSchedule.getHour(), oSchedule.getMinute(), oSchedule.getDuration(), oSchedule.getBackupType(), oSchedule.isSpaceFreeUpEnabled());
		ds.setReadOnly(oSchedule.isReadOnly());
		return ds;
	}

	/**
	 * Copies a weekly schedule; the seven day flags are passed by position, indices 0 to 6.
	 */
	public static WeeklySchedule convertWeeklySchedule(com.ixdaria.obx.cxp.obs.WeeklySchedule oSchedule)
	{
		WeeklySchedule ws = new WeeklySchedule(oSchedule.getID(), oSchedule.getName(), oSchedule.isSelected(0), oSchedule.isSelected(1), oSchedule.isSelected(2), oSchedule.isSelected(3), oSchedule.isSelected(4), oSchedule.isSelected(5), oSchedule.isSelected(6), oSchedule.getHour(), oSchedule.getMinute(), oSchedule.getDuration(), oSchedule.getBackupType(), oSchedule.isSpaceFreeUpEnabled());
		ws.setReadOnly(oSchedule.isReadOnly());
		return ws;
	}

	/**
	 * Copies a monthly schedule, including occurrence, criteria and date, keeping its read-only
	 * flag.
	 */
	public static MonthlySchedule convertMonthlySchedule(com.ixdaria.obx.cxp.obs.MonthlySchedule oSchedule)
	{
		MonthlySchedule ms = new MonthlySchedule(oSchedule.getID(), oSchedule.getName(), oSchedule.getOccurrence(), oSchedule.getCriteria(), oSchedule.getDate(), oSchedule.getHour(), oSchedule.getMinute(), oSchedule.getDuration(), oSchedule.getBackupType(), oSchedule.isSpaceFreeUpEnabled());
		ms.setReadOnly(oSchedule.isReadOnly());
		return ms;
	}

	/**
	 * Copies a one-off custom schedule, including its date, keeping its read-only flag.
	 */
	public static CustomSchedule convertCustomSchedule(com.ixdaria.obx.cxp.obs.CustomSchedule oSchedule)
	{
		CustomSchedule cs = new CustomSchedule(oSchedule.getID(), oSchedule.getName(), oSchedule.getDate(), oSchedule.getHour(), oSchedule.getMinute(), oSchedule.getDuration(), oSchedule.getBackupType(), oSchedule.isSpaceFreeUpEnabled());
		cs.setReadOnly(oSchedule.isReadOnly());
		return cs;
	}

	/**
	 * Clones the settings and passes null through as null.
	 */
	private static EncryptionSettings cloneEncryptionSettings(EncryptionSettings oEncryptionSettings)
	{
		if (oEncryptionSettings == null)
		{
			return null;
		}

		return oEncryptionSettings.clone();
	}

	/**
	 * Keeps the concurrency level and read-only flag and converts the destination list with the
	 * same policy list.
	 */
	public static DestinationSettings convertDestinationSettings(com.ixdaria.obx.cxp.obs.DestinationSettings oDestinationSettings, PolicyList pl)
	{
		DestinationSettings destinationSettings = new DestinationSettings(oDestinationSettings.getConcurrencyLevel(), convertDestinationList(oDestinationSettings.getDestinationList(), pl));
		destinationSettings.setReadOnly(oDestinationSettings.isReadOnly());
		return destinationSettings;
	}

	/**
	 * Converts each destination and merges by type. A system destination replaces the first entry
	 * of the same type, or is appended. A custom destination is dropped when a system one of its
	 * type is already present. For example, [custom Dropbox, system Dropbox, custom Dropbox] ends
	 * as [system Dropbox]. Two custom destinations of one type are both kept, and null conversions
	 * are skipped.
	 */
	public static ArrayList<AbstractDestination> convertDestinationList(ArrayList<AbstractDestination> oDestinationList, PolicyList pl)
	{
		ArrayList<AbstractDestination> destList = new ArrayList<AbstractDestination>();

		for (AbstractDestination oDestination : oDestinationList)
		{
			AbstractDestination destination;
			// System destinations are rebuilt from the server's destination configuration; all
			// others are rebuilt from their own stored data.
			if (oDestination instanceof com.ixdaria.obx.cxp.obs.SystemDestination)
			{
				destination = convertSystemDestination((com.ixdaria.obx.cxp.obs.SystemDestination) oDestination, pl);
			}
			else
			{
				destination = convertDestination(oDestination);
			}

			// Null means no configuration entry matched or the type is not handled; such
			// destinations are left out.
			if (destination == null)
			{
				continue;
			}

			if (destination.isSystemDestination())
			{
				// Replace custom version if the system version is found
				boolean isFound = false;
				// Replaces the first entry of the same type, whether it was custom or system, so a
				// later system destination of a type overrides an earlier one.
				for (int i = 0; i < destList.size(); i++)
				{
					if (destList.get(i).getType().equals(destination.getType()))
					{
						destList.set(i, destination);
						isFound = true;
						break;
					}
				}

				if (!isFound)
				{
					destList.add(destination);
				}
			}
			else
			{
				// Discard the custom version if the system version is found
				boolean isFound = false;
				for (int i = 0; i < destList.size(); i++)
				{
					AbstractDestination ca = destList.get(i);
					if (ca.isSystemDestination() && ca.getType().equals(destination.getType()))
					{
						isFound = true;
						break;
					}
				}

				if (!isFound)
				{
					destList.add(destination);
				}
			}
		}

		return destList;
	}

	/**
	 * Finds the configuration bean whose destination ID equals the stored destination's ID and
	 * builds a typed destination from it. Access details come from the bean; proxy use,
	 * statistics, quota and read-only state come from the stored destination. A matching bean
	 * whose type has no branch is skipped and the search continues. Returns null when the input is
	 * null, no bean matches, or the type-specific part of the bean is null.
	 */
	public static AbstractDestination convertSystemDestination(com.ixdaria.obx.cxp.obs.SystemDestination oSystemDestination, PolicyList pl)
	{
		if (oSystemDestination == null)
		{
			return null;
		}

		Statistics statistics = oSystemDestination.getStatistics();

		for (EditDestinationBean bean : (Collection<EditDestinationBean>) CbsContext.getDestinationConfig().getDestinationsCol())
		{
			// Null beans and beans with other IDs are skipped.
			if (bean == null || !bean.getDestId().equals(oSystemDestination.getID()))
			{
				continue;
			}

			if (IConstant$Cloud.Local.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.LocalBean localBean = bean.getLocal();
				if (localBean == null)
				{
					return null;
				}

				// Default - utilize the value in the system destination associated to the OBS user
				boolean isRunDirectEnabled = localBean.isInstantRestoreEnabled();

				// Find out whether instant recovery is enabled for the corresponding user policy for the search
				if (pl != null)
				{
					// The user's backup destination policy can override run-direct for this
					// destination. The first policy entry with the same ID wins; with no entry,
					// the configuration value stays.
					Key k = pl.getEffective(BackupDestinationSettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
					if (k != null && k instanceof BackupDestinationSettings)
					{
						BackupDestinationSettings backupDestinationSettings = (BackupDestinationSettings) k;
						for (SystemDestination sd : backupDestinationSettings.getSystemDestinationList())
						{
							if (!bean.getDestId().equals(sd.getDestinationID()))
							{
								continue;
							}

							isRunDirectEnabled = sd.isRunDirectEnabled();
							break;
						}
					}
				}

				LocalDestination oDestination = new LocalDestination(bean.getDestId(), bean.getName(), new LocalAccessInfo("", localBean.getTopDir()), isRunDirectEnabled, oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo(), oSystemDestination.isV6Index2Migrate());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.S3.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.S3Bean s3Bean = bean.getS3();
				if (s3Bean == null)
				{
					return null;
				}

				AmazonS3Destination oDestination = new AmazonS3Destination(bean.getDestId(), bean.getName(), new S3AccessInfo(s3Bean.getAccessKey(), s3Bean.getSecretKey(), bean.getBucketName(), "", s3Bean.getLocation()), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.Aliyun.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.AliyunBean aliyunBean = bean.getAliyun();
				if (aliyunBean == null)
				{
					return null;
				}

				AliyunDestination oDestination = new AliyunDestination(bean.getDestId(), bean.getName(), new AttribOptions(aliyunBean.getAccessKey(), aliyunBean.getSecretKey(), aliyunBean.getBucketName(), "", aliyunBean.getLocation(), null), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.AWSCompatible.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.AWSCompatibleBean awsCompatibleBean = bean.getAwsCompatible();
				if (awsCompatibleBean == null)
				{
					return null;
				}

				// The port is stored as a string; a non-numeric value makes Integer.parseInt throw
				// NumberFormatException, which is not caught here.
				AWSCompatibleDestination oDestination = new AWSCompatibleDestination(bean.getDestId(), bean.getName(), new AWSCompatibleAccessInfo(awsCompatibleBean.getHost(), Integer.parseInt(awsCompatibleBean.getPort()), awsCompatibleBean.getAccessKey(), awsCompatibleBean.getSecretKey(), awsCompatibleBean.isSsl(), awsCompatibleBean.getBucketName(), "", ""), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.GCS.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.GCSBean gcsBean = bean.getGcs();
				if (gcsBean == null)
				{
					return null;
				}

				GoogleCloudStorageDestination oDestination = new GoogleCloudStorageDestination(bean.getDestId(), bean.getName(), new AttribEntity(gcsBean.getAccessKey(), gcsBean.getSecret(), bean.getBucketName(), "", gcsBean.getLocation()), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.GDrive.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.GDBean gdBean = bean.getGd();
				if (gdBean == null)
				{
					return null;
				}

				// The top directory comes from BackupDestinationSettings.getTopDir with default
				// settings. The token is placed both in the access info and on the destination
				// itself.
				GoogleDriveDestination oDestination = new GoogleDriveDestination(bean.getDestId(), bean.getName(), gdBean.getUserId(), gdBean.getUserDisplayName(), new GoogleDriveAccessInfo(IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(0), IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(0), gdBean.getToken(), BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(bean), null, null, null, null, DefaultAdvertisements.getBackupDestinationSettings()), "", null), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				oDestination.setToken(gdBean.getToken());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.CloudDrive.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.AmazonCloudDriveBean cdBean = bean.getAmazonCloudDrive();
				if (cdBean == null)
				{
					return null;
				}

				AmazonCloudDriveDestination oDestination = new AmazonCloudDriveDestination(bean.getDestId(), bean.getName(), cdBean.getUserId(), cdBean.getUserDisplayName(), new CloudDriveAccessInfo(IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(0), IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(0), cdBean.getToken(), BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(bean), null, null, null, null, DefaultAdvertisements.getBackupDestinationSettings()), "", null), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				oDestination.setToken(cdBean.getToken());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.Azure.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.AzureBean azureBean = bean.getAzure();
				if (azureBean == null)
				{
					return null;
				}

				WindowsAzureDestination oDestination = new WindowsAzureDestination(bean.getDestId(), bean.getName(), new AzureAccessInfo(azureBean.getStorageAccountName(), azureBean.getAccessKey(), bean.getBucketName(), ""), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.OneDrive.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.OneDriveBean oneDriveBean = bean.getOneDrive();
				if (oneDriveBean == null)
				{
					return null;
				}

				// The bean's own top directory is used unless it is empty, in which case the
				// computed default applies. For example, top dir "" gives defaultTopDir, while
				// "Backup" is kept.
				String defaultTopDir = BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(bean), null, null, null, null, DefaultAdvertisements.getBackupDestinationSettings());
				OneDriveDestination oDestination = new OneDriveDestination(bean.getDestId(), bean.getName(), oneDriveBean.getUserId(), oneDriveBean.getUserDisplayName(), new OneDriveAccessInfo(IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(0), IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(0), oneDriveBean.getToken(), "".equals(oneDriveBean.getTopDir()) ? defaultTopDir : oneDriveBean.getTopDir(), "", null), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				oDestination.setToken(oneDriveBean.getToken());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.OneDrive4Biz.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.OneDrive4BizBean oneDrive4BizBean = bean.getOneDrive4Biz();
				if (oneDrive4BizBean == null)
				{
					return null;
				}

				// Built from the OneDrive4Biz client ID constant, the bean's token and the default
				// top directory; the token is also set on the destination.
				OneDrive4BizDestination oDestination = new OneDrive4BizDestination(bean.getDestId(), bean.getName(), oneDrive4BizBean.getUserId(), oneDrive4BizBean.getUserDisplayName(), new AttribBase(IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(0), null, oneDrive4BizBean.getToken(), BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(bean), null, null, null, null, DefaultAdvertisements.getBackupDestinationSettings()), "", null), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				oDestination.setToken(oneDrive4BizBean.getToken());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.Rackspace.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.RackspaceBean rackspaceBean = bean.getRackspace();
				if (rackspaceBean == null)
				{
					return null;
				}

				RackspaceDestination oDestination = new RackspaceDestination(bean.getDestId(), bean.getName(), new RackspaceAccessInfo(rackspaceBean.getUsername(), rackspaceBean.getApiKey(), bean.getBucketName(), "", rackspaceBean.getRegion()), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				// The tenant ID is not part of the access info, so it is set separately.
				oDestination.setTenantID(rackspaceBean.getTenantId());
				return oDestination;
			}
			else if (IConstant$Cloud.OpenStack.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.OpenstackBean openstackBean = bean.getOpenstack();
				if (openstackBean == null)
				{
					return null;
				}

				// The certificate list stays empty unless the bean holds a non-empty certificate
				// string, which is then parsed by CertificateUtil.
				ArrayList sslCertificates = new ArrayList();
				if (openstackBean.getSslCertificate() != null && openstackBean.getSslCertificate().length() > 0)
				{
					sslCertificates.add(CertificateUtil.parseCertificate(openstackBean.getSslCertificate()));
				}

				OpenStackDestination oDestination = new OpenStackDestination(bean.getDestId(), bean.getName(), new OpenStackAccessInfo(openstackBean.getHost(), Integer.parseInt(openstackBean.getPort()), openstackBean.getUsername(), openstackBean.getPassword(), openstackBean.getProject(), openstackBean.getRegion(), openstackBean.isSsl(), openstackBean.getContainer(), null, null, sslCertificates), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				// The tenant name is the key of the first project option, and it is set only when
				// the project list is non-empty.
				if (openstackBean.getProjectList().size() > 0)
				{
					oDestination.setTenantName(((SelectOption) openstackBean.getProjectList().get(0)).getKey());
				}
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.Dropbox.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.DropboxBean dropboxBean = bean.getDropbox();
				if (dropboxBean == null)
				{
					return null;
				}

				DropboxDestination oDestination = new DropboxDestination(bean.getDestId(), bean.getName(), dropboxBean.getUserId(), dropboxBean.getUserDisplayName(), new DropboxAccessInfo(BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(bean), null, null, null, null, DefaultAdvertisements.getBackupDestinationSettings()), dropboxBean.getToken(), "", null), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				oDestination.setToken(dropboxBean.getToken());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.CTYun.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.CTYunBean ctYunBean = bean.getCtYun();
				if (ctYunBean == null)
				{
					return null;
				}

				CTYunDestination oDestination = new CTYunDestination(bean.getDestId(), bean.getName(), new AttribContext(ctYunBean.getAccessKey(), ctYunBean.getAccessSecretKey(), ctYunBean.getBucketName()), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.FTP.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.FTPBean ftpBean = bean.getFtp();
				if (ftpBean == null)
				{
					return null;
				}

				// The FTP certificate is parsed whether or not it is empty. An empty top directory
				// falls back to the application-name constant.
				FtpDestination oDestination = new FtpDestination(bean.getDestId(), bean.getName(), new FtpAccessInfo(ftpBean.getHost(), Integer.parseInt(ftpBean.getPort()), ftpBean.getUsername(), ftpBean.getPassword(), ftpBean.isSsl(), CertificateUtil.parseCertificate(ftpBean.getSslCertificate()), "".equals(ftpBean.getTopDir()) ? IConstant$Customizable.IXDARIA_APP_NAME.getValue(0) : ftpBean.getTopDir(), ""), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.SFTP.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.SFTPBean sftpBean = bean.getSftp();
				if (sftpBean == null)
				{
					return null;
				}

				// Uses the bean-level host key. Like FTP, an empty top directory falls back to the
				// application-name constant.
				SftpDestination oDestination = new SftpDestination(bean.getDestId(), bean.getName(), new SftpAccessInfo(sftpBean.getHost(), Integer.parseInt(sftpBean.getPort()), sftpBean.getUsername(), sftpBean.getPassword(), bean.getHostKey(), "".equals(sftpBean.getTopDir()) ? IConstant$Customizable.IXDARIA_APP_NAME.getValue(0) : sftpBean.getTopDir(), ""), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.OBS.name().equals(bean.getDestination()))
			{
				if (bean.getObs() == null)
				{
					return null;
				}

				// The access info is built with nulls and 0. Data-migration status, mapping-merge
				// flag and last index-migration access are copied from the stored system
				// destination.
				ObsDestination oDestination = new ObsDestination(bean.getDestId(), bean.getName(), new CloudAccessInfo(null, 0, null, null, false, null, null), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo(), oSystemDestination.isV6Index2Migrate());
				oDestination.setDataMigrationStatus(oSystemDestination.getDataMigrationStatus());
				oDestination.setDataMigrationMappingMergedToIndex(oSystemDestination.isDataMigrationMappingMergedToIndex());
				oDestination.setIndexMigrateLastAccess(oSystemDestination.getIndexMigrateLastAccess());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
			else if (IConstant$Cloud.Pooled.name().equals(bean.getDestination()))
			{
				com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.PooledDestinationBean pooledBean = bean.getPooledDestination();
				if (pooledBean == null)
				{
					return null;
				}

				ArrayList<AbstractDestination> oDestinationList = new ArrayList<AbstractDestination>();

				// Each member of the pool is built via EditUser.getDestination. Members that come
				// back null are skipped, and every kept member inherits the pool's read-only flag.
				for (EditDestinationBean childBean : pooledBean.getEditDestinationBeanList())
				{
					AbstractDestination oDestination = EditUser.getDestination(childBean, false, "", false, false);
					if (oDestination == null)
					{
						continue;
					}

					oDestination.setReadOnly(oSystemDestination.isReadOnly());
					oDestinationList.add(oDestination);
				}

				PooledDestination oDestination = new PooledDestination(bean.getDestId(), bean.getName(), oDestinationList, pooledBean.getPrePoolableDestinationID(), oSystemDestination.isUsingProxy(), statistics, oSystemDestination.getQuotaInfo());
				oDestination.setReadOnly(oSystemDestination.isReadOnly());
				return oDestination;
			}
		}

		// Reached when no configuration bean has this destination's ID, or no matching bean has a
		// handled type.
		return null;
	}

	/**
	 * Dispatches a custom destination to its per-type converter. The first matching instanceof
	 * test decides, so if one listed class extends another listed later, the earlier branch wins.
	 * Any other type returns null, which convertDestinationList drops.
	 */
	public static AbstractDestination convertDestination(AbstractDestination oDestination)
	{
		if (oDestination instanceof com.ixdaria.obx.cxp.obs.AliyunDestination)
		{
			return convertAliyunDestination((com.ixdaria.obx.cxp.obs.AliyunDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.AWSCompatibleDestination)
		{
			return convertAWSCompatibleDestination((com.ixdaria.obx.cxp.obs.AWSCompatibleDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.AmazonS3Destination)
		{
			return convertAmazonS3Destination((com.ixdaria.obx.cxp.obs.AmazonS3Destination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.CTYunDestination)
		{
			return convertCTYunDestination((com.ixdaria.obx.cxp.obs.CTYunDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.DropboxDestination)
		{
			return convertDropboxDestination((com.ixdaria.obx.cxp.obs.DropboxDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.FtpDestination)
		{
			return convertFtpDestination((com.ixdaria.obx.cxp.obs.FtpDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination)
		{
			return convertGoogleCloudStorageDestination((com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.GoogleDriveDestination)
		{
			return convertGoogleDriveDestination((com.ixdaria.obx.cxp.obs.GoogleDriveDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination)
		{
			return convertAmazonCloudDriveDestination((com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.LocalDestination)
		{
			return convertLocalDestination((com.ixdaria.obx.cxp.obs.LocalDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.ObsDestination)
		{
			return convertObsDestination((com.ixdaria.obx.cxp.obs.ObsDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.OneDrive4BizDestination)
		{
			return convertOneDrive4BizDestination((com.ixdaria.obx.cxp.obs.OneDrive4BizDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.OneDriveDestination)
		{
			return convertOneDriveDestination((com.ixdaria.obx.cxp.obs.OneDriveDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.OpenStackDestination)
		{
			return convertOpenStackDestination((com.ixdaria.obx.cxp.obs.OpenStackDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.PooledDestination)
		{
			return convertPooledDestination((com.ixdaria.obx.cxp.obs.PooledDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.RackspaceDestination)
		{
			return convertRackspaceDestination((com.ixdaria.obx.cxp.obs.RackspaceDestination) oDestination);
		}
		else if (oDestination instanceof ScpDestination)
		{
			return convertScpDestination((ScpDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.SftpDestination)
		{
			return convertSftpDestination((com.ixdaria.obx.cxp.obs.SftpDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.WindowsAzureDestination)
		{
			return convertWindowsAzureDestination((com.ixdaria.obx.cxp.obs.WindowsAzureDestination) oDestination);
		}
		else if (oDestination instanceof com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination)
		{
			return convertOffice365ExchangeOnlineDestination((com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination) oDestination);
		}

		return null;
	}

	/**
	 * Each per-type converter rebuilds the destination with the same ID, name, proxy flag,
	 * statistics and quota info. The access info is read with an empty argument and fresh
	 * ProxySettings and cast to the type's access-info class. The read-only flag is copied last. A
	 * different access-info type makes the cast throw ClassCastException.
	 */
	public static AliyunDestination convertAliyunDestination(com.ixdaria.obx.cxp.obs.AliyunDestination oDestination)
	{
		AliyunDestination destination = new AliyunDestination(oDestination.getID(), oDestination.getName(), (AttribOptions) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	public static AWSCompatibleDestination convertAWSCompatibleDestination(com.ixdaria.obx.cxp.obs.AWSCompatibleDestination oDestination)
	{
		AWSCompatibleDestination destination = new AWSCompatibleDestination(oDestination.getID(), oDestination.getName(), (AWSCompatibleAccessInfo) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	public static AmazonS3Destination convertAmazonS3Destination(com.ixdaria.obx.cxp.obs.AmazonS3Destination oDestination)
	{
		AmazonS3Destination destination = new AmazonS3Destination(oDestination.getID(), oDestination.getName(), (S3AccessInfo) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	public static CTYunDestination convertCTYunDestination(com.ixdaria.obx.cxp.obs.CTYunDestination oDestination)
	{
		CTYunDestination destination = new CTYunDestination(oDestination.getID(), oDestination.getName(), (AttribContext) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	/**
	 * Like the other converters, but it also carries the linked account's user ID and display
	 * name.
	 */
	public static DropboxDestination convertDropboxDestination(com.ixdaria.obx.cxp.obs.DropboxDestination oDestination)
	{
		DropboxDestination destination = new DropboxDestination(oDestination.getID(), oDestination.getName(), oDestination.getUserID(), oDestination.getUserDisplayName(), (DropboxAccessInfo) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	public static FtpDestination convertFtpDestination(com.ixdaria.obx.cxp.obs.FtpDestination oDestination)
	{
		FtpDestination destination = new FtpDestination(oDestination.getID(), oDestination.getName(), (FtpAccessInfo) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	public static GoogleCloudStorageDestination convertGoogleCloudStorageDestination(com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination oDestination)
	{
		GoogleCloudStorageDestination destination = new GoogleCloudStorageDestination(oDestination.getID(), oDestination.getName(), (AttribEntity) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	/**
	 * Also carries the Google Drive account's user ID and display name.
	 */
	public static GoogleDriveDestination convertGoogleDriveDestination(com.ixdaria.obx.cxp.obs.GoogleDriveDestination oDestination)
	{
		GoogleDriveDestination destination = new GoogleDriveDestination(oDestination.getID(), oDestination.getName(), oDestination.getUserID(), oDestination.getUserDisplayName(), (GoogleDriveAccessInfo) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	public static AmazonCloudDriveDestination convertAmazonCloudDriveDestination(com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination oDestination)
	{
		AmazonCloudDriveDestination destination = new AmazonCloudDriveDestination(oDestination.getID(), oDestination.getName(), oDestination.getUserID(), oDestination.getUserDisplayName(), (CloudDriveAccessInfo) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	/**
	 * Also carries the run-direct and index-migration flags.
	 */
	public static LocalDestination convertLocalDestination(com.ixdaria.obx.cxp.obs.LocalDestination oDestination)
	{
		LocalDestination destination = new LocalDestination(oDestination.getID(), oDestination.getName(), (LocalAccessInfo) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isRunDirectEnabled(), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo(), oDestination.isV6Index2Migrate());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	/**
	 * Also copies the data-migration status, mapping-merge flag and last index-migration access
	 * time.
	 */
	public static ObsDestination convertObsDestination(com.ixdaria.obx.cxp.obs.ObsDestination oDestination)
	{
		ObsDestination destination;
		destination = new ObsDestination(oDestination.getID(), oDestination.getName(), (CloudAccessInfo) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo(), oDestination.isV6Index2Migrate());
		destination.setDataMigrationStatus(oDestination.getDataMigrationStatus());
		destination.setDataMigrationMappingMergedToIndex(oDestination.isDataMigrationMappingMergedToIndex());
		destination.setIndexMigrateLastAccess(oDestination.getIndexMigrateLastAccess());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	public static OneDriveDestination convertOneDriveDestination(com.ixdaria.obx.cxp.obs.OneDriveDestination oDestination)
	{
		OneDriveDestination destination = new OneDriveDestination(oDestination.getID(), oDestination.getName(), oDestination.getUserID(), oDestination.getUserDisplayName(), (OneDriveAccessInfo) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	/**
	 * Builds a OneDrive4BizDestination but returns it through the declared type
	 * OneDriveDestination.
	 */
	public static OneDriveDestination convertOneDrive4BizDestination(com.ixdaria.obx.cxp.obs.OneDrive4BizDestination oDestination)
	{
		OneDrive4BizDestination destination = new OneDrive4BizDestination(oDestination.getID(), oDestination.getName(), oDestination.getUserID(), oDestination.getUserDisplayName(), (AttribBase) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	/**
	 * The tenant name is not part of the access info, so it is copied separately.
	 */
	public static OpenStackDestination convertOpenStackDestination(com.ixdaria.obx.cxp.obs.OpenStackDestination oDestination)
	{
		OpenStackDestination destination = new OpenStackDestination(oDestination.getID(), oDestination.getName(), (OpenStackAccessInfo) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setTenantName(oDestination.getTenantName());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	/**
	 * Converts each member with convertDestination, so nested pools recurse, and drops members
	 * that return null. The pool keeps its pre-poolable destination ID.
	 */
	public static PooledDestination convertPooledDestination(com.ixdaria.obx.cxp.obs.PooledDestination oDestination)
	{
		ArrayList<AbstractDestination> oDestinationList = new ArrayList<AbstractDestination>();

		for (AbstractDestination oChildDestination : oDestination.getDestinationList())
		{
			AbstractDestination childDestination = convertDestination(oChildDestination);
			if (childDestination == null)
			{
				continue;
			}

			oDestinationList.add(childDestination);
		}

		PooledDestination destination = new PooledDestination(oDestination.getID(), oDestination.getName(), oDestinationList, oDestination.getPrePoolableDestID(), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	public static RackspaceDestination convertRackspaceDestination(com.ixdaria.obx.cxp.obs.RackspaceDestination oDestination)
	{
		RackspaceDestination destination = new RackspaceDestination(oDestination.getID(), oDestination.getName(), (RackspaceAccessInfo) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	/**
	 * Turns the server-side SCP destination type into the mobile-side type of the same simple
	 * name.
	 */
	public static com.ixdaria.obx.cxp.cloud.ScpDestination convertScpDestination(ScpDestination oDestination)
	{
		com.ixdaria.obx.cxp.cloud.ScpDestination destination = new com.ixdaria.obx.cxp.cloud.ScpDestination(oDestination.getID(), oDestination.getName(), (ScpAccessInfo) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	public static SftpDestination convertSftpDestination(com.ixdaria.obx.cxp.obs.SftpDestination oDestination)
	{
		SftpDestination destination = new SftpDestination(oDestination.getID(), oDestination.getName(), (SftpAccessInfo) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	public static WindowsAzureDestination convertWindowsAzureDestination(com.ixdaria.obx.cxp.obs.WindowsAzureDestination oDestination)
	{
		WindowsAzureDestination destination = new WindowsAzureDestination(oDestination.getID(), oDestination.getName(), (AzureAccessInfo) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}

	/**
	 * Converts an Office 365 Exchange Online destination; its access info must be an
	 * Office365AccessInfo.
	 */
	public static com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination convertOffice365ExchangeOnlineDestination(com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination oDestination)
	{
		com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination destination = new com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination(oDestination.getID(), oDestination.getName(), (Office365AccessInfo) oDestination.getAccessInfo("", new ProxySettings()), oDestination.isUsingProxy(), oDestination.getStatistics(), oDestination.getQuotaInfo());
		destination.setReadOnly(oDestination.isReadOnly());
		return destination;
	}
}
