/*
 * Turns a server-side user and its backup sets into the mobile client's user model, and applies
 * the mobile policy along the way. createMobileUser is the entry point. buildMobileBackupSets
 * picks the requested mobile backup sets, or creates a new one, and converts each through
 * convertBackupSet, which copies schedules, encryption settings and destinations into the
 * cloud-side types. A system destination is rebuilt from the server's destination configuration by
 * matching its ID, while a custom destination is copied type by type through convertDestination.
 * Policy defaults for sources, schedules, encryption-key upload, social links and locked
 * destinations are applied after conversion, so they replace the values the user had stored.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo.S3CompatibleCloud;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.ScpAccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cloud.WasabiAccessInfo;
import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.BackblazeAccessInfo;
import com.ixdaria.afc.cloud.CtyunAccessInfo;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.cloud.GwsAccessInfo;
import com.ixdaria.afc.cloud.LocalAccessInfo; // FileLocation: the built LocalDestination takes LocalAccessInfo(encryptKey, topDir)
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.core.pol.AdvertisementDefaults;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$WasabiBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$SFTPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$S3Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$RackspaceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$PooledDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$OpenstackBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$OneDriveBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$OneDrive4BizBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$LocalBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GDBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GCSBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$FTPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$DropboxBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$CTYunBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$BackblazeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AzureBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AliyunBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AWSCompatibleBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.MobileQuotaExceededException;
import com.ixdaria.obs.core.dbs.MobileModuleDisabledException;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.BackblazeDestination;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
// DropboxDestination.MigrationStatus is the built MigrationState (the type of DropboxDestination's migration-status members)
import com.ixdaria.obx.cxp.cloud.MigrationState;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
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
import com.ixdaria.obx.cxp.cloud.WasabiDestination;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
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
import com.ixdaria.obx.cxp.mobile.BackupSet;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean.SP_TYPE;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.obs.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.obs.ScpDestination;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Holds only static helpers and declares no fields; each call works on the objects passed in and
 * on the destination configuration read through CbsConfig.
 */
public class MobileUserConverter
{
	/**
	 * Builds the mobile user; id selects one backup set by ID, and a null or empty id returns
	 * every mobile set in stripped form (see buildMobileBackupSets). The policy may be null, in
	 * which case only the stored user values are used.
	 */
	public static com.ixdaria.obx.cxp.mobile.User<BackupSet> createMobileUser(User user, String id, boolean blnshowNewSettings, Policy policy)
	{
		// The backup sets are built before the constructor runs, so a
		// MobileModuleDisabledException or MobileQuotaExceededException stops the call before any
		// mobile user exists. Proxy and email-report settings are passed as clones rather than as
		// the user's own instances.
		com.ixdaria.obx.cxp.mobile.User<BackupSet> mUser = new com.ixdaria.obx.cxp.mobile.User<BackupSet>(user.getID(), user.getName(), user.getPassword(), user.getLanguage(), user.isUploadEncryptionKey(), user.getProxySettings().clone(), user.getEmailReportSettings().clone(), buildMobileBackupSets(user, user.getBackupSetList(), id, policy, blnshowNewSettings), BackupSetFilter.mergeContacts(user.getContactList(), null)); // ContactConverter.convertContactList (in no file) -> the built contact copy: both sides hold cloud Contacts, merged into a new list as clones
		mUser.setServerSettings(ServerSettingsUtil.getServerSettings());
		// Runs after construction because it overwrites the upload flag that the constructor took
		// from the user.
		applyEncryptionKeySettings(policy, mUser);
		return mUser;
	}

	/**
	 * Applies the policy's encryption-key rule only when both arguments are non-null and the rule
	 * is enabled; otherwise the user's own upload flag stays and is not locked. Example: the user
	 * has upload on and the policy is enabled with upload off, so the result has upload off and
	 * the flag is read-only.
	 */
	private static void applyEncryptionKeySettings(Policy policy, com.ixdaria.obx.cxp.mobile.User<BackupSet> mUser)
	{
		if (mUser != null && policy != null)
		{
			// getMobileSettings() is used without a null check, so a non-null policy must carry
			// mobile settings.
			EncryptionKeySettings encryptionKeySettings = policy.getMobileSettings().getEncryptionKeySettings();

			if (encryptionKeySettings != null && encryptionKeySettings.isEnable())
			{
				mUser.setUploadEncryptionKey(encryptionKeySettings.isUpload());
				mUser.setUploadEncryptionKeyReadOnly(true);
			}
		}
	}

	@SneakyThrows
	private static List<BackupSet> buildMobileBackupSets(User user, List<com.ixdaria.obx.cxp.obs.BackupSet> backupSets, String id, Policy policy, boolean blnshowNewSettings)
	{
		List<BackupSet> mobileBackupSets = new LinkedList<BackupSet>();
		for (com.ixdaria.obx.cxp.obs.BackupSet backupSet : backupSets)
		{
			// Selects sets by the exact type string "Mobile"; with a null or empty id every such
			// set is taken, otherwise only the one whose ID equals id.
			if ("Mobile".equals(backupSet.getType()))
			{
				if (id == null || "".equals(id) || backupSet.getID().equals(id))
				{
					mobileBackupSets.add(convertBackupSet(backupSet, policy));
				}
			}
		}
		// Tells applyMobileDefaultSettings whether policy defaults for sources and schedules apply
		// even when they are not pre-empted.
		boolean isNewBackupSet = false;
		// This branch runs only when a specific id was asked for and nothing matched, which the
		// code treats as a request to create that set.
		if (mobileBackupSets.size() == 0 && id != null && id.length() > 0)
		{

			// A mobile quota of zero means the module is off, so creation is refused before any
			// counting.
			if (user.getModuleSettings().getMobileQuota() == 0)
			{
				throw new MobileModuleDisabledException(); // mobile module is not activated.
			}

			// Counts every mobile-type set the user already has, whatever its ID. Example: a quota
			// of 3 with 2 mobile sets gives 2 < 3, so creation goes ahead; with 3 sets the quota
			// exception is thrown.
			int totalMobileCount = 0;
			for (com.ixdaria.obx.cxp.obs.BackupSet bSet : user.getBackupSetList())
			{
				if (bSet.isMobileType())
				{
					totalMobileCount++;
				}
			}
			if (totalMobileCount >= user.getModuleSettings().getMobileQuota())
			{
				throw new MobileQuotaExceededException(); // no more spare mobile backup set quota
			}

			// The new set keeps the requested id (see createNewMobileBackupSet), so the client can
			// refer to it straight away.
			mobileBackupSets.add(createNewMobileBackupSet(id));
			isNewBackupSet = true;
		}
		else if (blnshowNewSettings && mobileBackupSets.size() == 1)
		{
			// When the caller asks for new settings and exactly one set matched, the converted set
			// is replaced by defaults. The stored server-side set is also flagged as new, which
			// changes the user's data and not just the returned copy.
			mobileBackupSets.set(0, createNewMobileBackupSet(id));
			com.ixdaria.obx.cxp.obs.BackupSet obsBs = user.getBackupSet(id);

			if (obsBs != null && obsBs.getApplicationSettings() instanceof MobileSettings)
			{
				((MobileSettings) obsBs.getApplicationSettings()).setNewBackupSet(true);
			}

			isNewBackupSet = true;
		}

		for (BackupSet backupSet : mobileBackupSets)
		{
			// Only a targeted request (non-empty id) gets full detail: placeholder destinations,
			// display names, policy locks and defaults. A listing request gets the stripped form
			// in the else branch.
			if (id != null && id.length() != 0)
			{
				String displayDestinations = "";

				// Starts with the four destination types the mobile client always shows, and
				// removes each type the set already has. Example: a set holding OBS and Dropbox
				// leaves GDrive and OneDrive, which are then added as empty placeholders.
				ArrayList<String> missingDestinationTypes = new ArrayList<String>();
				missingDestinationTypes.add(IConstant$Cloud.OBS.name());
				missingDestinationTypes.add(IConstant$Cloud.GDrive.name());
				missingDestinationTypes.add(IConstant$Cloud.OneDrive.name());
				missingDestinationTypes.add(IConstant$Cloud.Dropbox.name());

				for (AbstractDestination destination : backupSet.getDestinationSettings().getDestinationList())
				{
					missingDestinationTypes.remove(destination.getType());
				}

				// Placeholder IDs are the current time in milliseconds, increased by one for each
				// added destination, so IDs within one call never collide.
				long destinationId = System.currentTimeMillis();

				for (String destinationType : missingDestinationTypes)
				{
					// valueOf always gets one of the four names above, so createDestination never
					// returns null here.
					AbstractDestination tmpDestination = createDestination(destinationId++, IConstant$Cloud.valueOf(destinationType));
					backupSet.getDestinationSettings().addDestination(tmpDestination);
				}

				// Only an enabled mobile destination policy changes the display list or locks
				// destinations; without one the display list falls back to every SP_TYPE below.
				if (policy != null)
				{
					MobileBackupDestinationSettings mobileBackupDestSettings = policy.getMobileSettings().getBackupDestinationSettings();
					if (mobileBackupDestSettings != null && mobileBackupDestSettings.isEnable())
					{
						// Adds the display name of each policy system destination found in the
						// configured destination collection; the first ID match ends the search
						// for that entry.
						for (SystemDestination systemDestination : mobileBackupDestSettings.getSystemDestinationList())
						{
							for (EditDestinationBean editDestination : CbsConfig.getDestinationConfig().getDestinationsCol())
							{
								if (editDestination.getID().equals(systemDestination.getDestinationID())) //Found
								{
									displayDestinations = appendDestinationType(displayDestinations, editDestination.getDestination());
									break;
								}
							}
						}
						// Custom destinations are added by their policy name, so that name itself
						// becomes a display token unless it is one of the four known cloud types.
						for (CloudDestination cloudDestination : mobileBackupDestSettings.getCustomDestinationList())
						{
							displayDestinations = appendDestinationType(displayDestinations, cloudDestination.getName());
						}
						// Searches the configured destinations again, and for each policy system
						// destination gives its access info to the first destination in the set of
						// the same type and locks it. A type with no matching destination in the
						// set is only displayed.
						for (SystemDestination systemDestination : mobileBackupDestSettings.getSystemDestinationList())
						{
							for (EditDestinationBean editDestination : CbsConfig.getDestinationConfig().getDestinations())
							{
								if (editDestination.getID().equals(systemDestination.getDestinationID()))
								{
									displayDestinations = appendDestinationType(displayDestinations, editDestination.getDestination());
									for (AbstractDestination destination : backupSet.getDestinationSettings().getDestinationList())
									{
										if (destination.getType().equals(editDestination.getDestination()))
										{
											// The access info is read from a destination built
											// from the configuration bean, so the placeholder now
											// carries the system destination's credentials instead
											// of its empty ones.
											destination.setAccessInfo(EditUser.getDestination(editDestination, true, "", false, false).getAccessInfo("", new ProxySettings()));
											destination.setReadOnly(true);
											break;
										}
									}
									break;
								}
							}
						}
					}
				}

				// No policy-driven names were collected, so the display offers every SP_TYPE,
				// joined with "+".
				if (displayDestinations.length() == 0)
				{
					SP_TYPE[] array = SP_TYPE.values();
					for (SP_TYPE type : array)
					{
						displayDestinations = appendDestinationType(displayDestinations, type.name());
					}
				}
				backupSet.setDisplayedDestination(displayDestinations);
				// getPrivilegeValue reads the policy without a null check, so a set with
				// MobileSettings needs a non-null policy on this path.
				applySocialMediaLinks(backupSet, policy);
				applyMobileDefaultSettings(backupSet, isNewBackupSet, policy);

				// Runs after the defaults so that a schedule the policy may have just set decides
				// whether the computer name is kept.
				clearComputerNameIfUnscheduled(backupSet);

			}
			else
			{
				// The ID, name and application settings are read before the three removals,
				// because those calls wipe the set and the values are written back afterwards;
				// everything else is left out of a listing.
				String id2 = backupSet.getID();
				String name = backupSet.getName();
				MobileSettings mobileSettings = (MobileSettings) backupSet.getApplicationSettings();
				backupSet.removeAllValues();
				backupSet.removeAllSubKeys();
				backupSet.removeAllAttributes();
				backupSet.setID(id2);
				backupSet.setName(name);
				backupSet.setApplicationSettings(mobileSettings);
			}
		}
		return mobileBackupSets;
	}

	/**
	 * Clears the schedule's computer name when no weekly schedule has any of its seven days
	 * selected; an empty weekly list also counts as unscheduled. Daily, monthly and custom
	 * schedules are not looked at.
	 */
	private static void clearComputerNameIfUnscheduled(BackupSet backupSet)
	{
		ScheduleSettings scheduleSettings = backupSet.getScheduleSettings();
		boolean unscheduled = true;
		for (WeeklySchedule ws : scheduleSettings.getWeeklyScheduleList())
		{
			for (int i = 0; i < 7; i++)
			{
				if (ws.isSelected(i))
				{
					unscheduled = false;
					// Leaves only the day loop; the outer loop goes on, but the flag cannot go
					// back to true.
					break;
				}
			}
		}
		if (unscheduled)
		{
			scheduleSettings.setComputerName("");
		}
	}

	/**
	 * Returns the privilege's value from the policy's GUI settings, or an empty string when the
	 * policy has no privilege with that ID.
	 */
	private static String getPrivilegeValue(Policy policy, String privilegeId)
	{
		Privilege privilege = policy.getGuiSettings().getPrivilegeByID(privilegeId);
		return privilege != null ? privilege.getValue() : "";
	}

	/**
	 * Copies the five social-media links from policy privileges into the mobile settings; a
	 * missing privilege clears the link to an empty string instead of keeping the old one.
	 */
	private static void applySocialMediaLinks(BackupSet mbs, Policy policy)
	{
		if (mbs.getApplicationSettings() instanceof MobileSettings)
		{
			MobileSettings mSetting = (MobileSettings) mbs.getApplicationSettings();
			mSetting.setFacebookLink(getPrivilegeValue(policy, PrivilegeConstant$Privilege.SocialMediaFacebook.getID()));
			mSetting.setTwitterLink(getPrivilegeValue(policy, PrivilegeConstant$Privilege.SocialMediaTwitter.getID()));
			mSetting.setGooglePlusLink(getPrivilegeValue(policy, PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID()));
			mSetting.setLinkedInLink(getPrivilegeValue(policy, PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID()));
			mSetting.setYouTubeLink(getPrivilegeValue(policy, PrivilegeConstant$Privilege.SocialMediaYouTube.getID()));
		}
	}

	/**
	 * Applies the policy's default sources and schedule to a mobile set. Each part applies when it
	 * is enabled and either the set is new or the policy pre-empts it. Pre-empted parts are also
	 * made read-only, so an existing set loses its own values only under pre-emption.
	 */
	private static void applyMobileDefaultSettings(BackupSet mbs, boolean isNewBackupSet, Policy policy)
	{
		if (mbs.getApplicationSettings() instanceof MobileSettings)
		{
			MobileSettings mSettings = (MobileSettings) mbs.getApplicationSettings();
			if (policy != null)
			{

				// Assumes the policy's mobile settings and default-value settings are non-null;
				// only the source settings object itself is checked.
				MobileDefaultSrcSettings srcSettings = policy.getMobileSettings().getMobileDefaultValueSettings().getMobileDefaultSrcSettings();
				if (srcSettings != null && srcSettings.isEnabled())
				{
					if (isNewBackupSet || srcSettings.isPreempted())
					{
						// The seven source flags are copied one by one into the existing source
						// settings object rather than replacing it.
						mSettings.getMobileSrcSettings().setBackupAudios(srcSettings.getMobileSrcSettings().isBackupAudios());
						mSettings.getMobileSrcSettings().setBackupBookmarks(srcSettings.getMobileSrcSettings().isBackupBookmarks());
						mSettings.getMobileSrcSettings().setBackupContacts(srcSettings.getMobileSrcSettings().isBackupContacts());
						mSettings.getMobileSrcSettings().setBackupPhotos(srcSettings.getMobileSrcSettings().isBackupPhotos());
						mSettings.getMobileSrcSettings().setBackupSms(srcSettings.getMobileSrcSettings().isBackupSms());
						mSettings.getMobileSrcSettings().setBackupVideos(srcSettings.getMobileSrcSettings().isBackupVideos());
						mSettings.getMobileSrcSettings().setBackupWhatsapp(srcSettings.getMobileSrcSettings().isBackupWhatsapp());
						if (srcSettings.isPreempted())
						{
							mSettings.getMobileSrcSettings().setReadOnly(true);
						}
					}
				}
			}

			if (policy != null)
			{
				MobileDefaultSchSettings schSettings = policy.getMobileSettings().getMobileDefaultValueSettings().getMobileDefaultSchSettings();
				if (schSettings != null && schSettings.isEnabled())
				{
					// Example: enabled and not pre-empted with an existing set leaves the user's
					// schedule alone; the same policy with a new set installs the default schedule
					// and keeps it editable.
					if (isNewBackupSet || schSettings.isPreempted())
					{
						if (schSettings.isPreempted())
						{
							mbs.getScheduleSettings().setReadOnly(true);
						}
						// Replaces the whole weekly schedule list with one schedule, so any weekly
						// schedules the user had on this set are dropped.
						List<com.ixdaria.obx.cxp.cloud.WeeklySchedule> list = new ArrayList<com.ixdaria.obx.cxp.cloud.WeeklySchedule>();
						// Uses a fresh generated ID and the policy's seven day flags, hour and
						// minute; the remaining arguments are fixed values passed to the schedule
						// constructor.
						com.ixdaria.obx.cxp.cloud.WeeklySchedule ws = new com.ixdaria.obx.cxp.cloud.WeeklySchedule(Key.generateID(), "WeeklySchedule", schSettings.isSelected(0), schSettings.isSelected(1), schSettings.isSelected(2), schSettings.isSelected(3), schSettings.isSelected(4), schSettings.isSelected(5), schSettings.isSelected(6), schSettings.getHour(), schSettings.getMinute(), -1, 0, -1, "", false);
						if (schSettings.isPreempted())
						{
							ws.setReadOnly(true);
							mbs.getScheduleSettings().setReadOnly(true);
						}
						list.add(ws);
						mbs.getScheduleSettings().setWeeklyScheduleList(list);
					}
				}
			}
		}
	}

	/**
	 * Appends one display token to a "+"-joined string and skips a token the string already
	 * contains. The four known cloud names map to SP_TYPE names and any other value is added as
	 * given. Example: "" plus Dropbox gives "DropBox", then GDrive gives "DropBox+GDrive", and
	 * Dropbox again leaves it unchanged.
	 */
	private static String appendDestinationType(String displayDestinations, String destinationType)
	{
		if (IConstant$Cloud.Dropbox.name().equals(destinationType))
		{
			// The test is a substring check on the whole joined string, not a comparison of
			// tokens.
			if (!displayDestinations.contains(SP_TYPE.DropBox.name()))
			{
				displayDestinations = displayDestinations + (displayDestinations.length() > 0 ? "+" : "") + SP_TYPE.DropBox.name();
			}
		}
		else if (IConstant$Cloud.GDrive.name().equals(destinationType))
		{
			if (!displayDestinations.contains(SP_TYPE.GDrive.name()))
			{
				displayDestinations = displayDestinations + (displayDestinations.length() > 0 ? "+" : "") + SP_TYPE.GDrive.name();
			}
		}
		else if (IConstant$Cloud.OneDrive.name().equals(destinationType))
		{
			if (!displayDestinations.contains(SP_TYPE.OneDrive.name()))
			{
				displayDestinations = displayDestinations + (displayDestinations.length() > 0 ? "+" : "") + SP_TYPE.OneDrive.name();
			}
		}
		else if (IConstant$Cloud.OBS.name().equals(destinationType))
		{
			if (!displayDestinations.contains(SP_TYPE.OBS.name()))
			{
				displayDestinations = displayDestinations + (displayDestinations.length() > 0 ? "+" : "") + SP_TYPE.OBS.name();
			}
		}
		else
		{
			if (!displayDestinations.contains(destinationType))
			{
				displayDestinations = displayDestinations + (displayDestinations.length() > 0 ? "+" : "") + destinationType;
			}
		}
		return displayDestinations;
	}

	/**
	 * Builds a default mobile set with one default weekly schedule, a last-backup entry for each
	 * SP_TYPE, and the four placeholder destinations. The set is marked new so the client treats
	 * it that way.
	 */
	private static BackupSet createNewMobileBackupSet(String id)
	{
		com.ixdaria.obx.cxp.obs.ScheduleSettings schSettings = new com.ixdaria.obx.cxp.obs.ScheduleSettings();
		// The default weekly schedule is made in the server-side schedule type and then converted,
		// so it follows the same conversion path as stored schedules.
		schSettings.addWeeklySchedule(MobileBackupSetConverter.createDefaultWeeklySchedule());

		MobileSettings mSettings = new MobileSettings();
		ArrayList<DestinationInfoBean> destinationInfoBeanList = new ArrayList<>();
		for (SP_TYPE spType : SP_TYPE.values())
		{
			DestinationInfoBean info = new DestinationInfoBean(spType.name());
			destinationInfoBeanList.add(info);
		}
		mSettings.setLastBackupBeanList(destinationInfoBeanList);

		List<AbstractDestination> destinations = new ArrayList<AbstractDestination>();

		// Same millisecond-based ID scheme as in buildMobileBackupSets, increased for each of the
		// four destinations.
		long destinationId = System.currentTimeMillis();

		destinations.add(createDestination(destinationId++, IConstant$Cloud.OBS));
		destinations.add(createDestination(destinationId++, IConstant$Cloud.GDrive));
		destinations.add(createDestination(destinationId++, IConstant$Cloud.Dropbox));
		destinations.add(createDestination(destinationId++, IConstant$Cloud.OneDrive));

		DestinationSettings destSettings = new DestinationSettings();
		destSettings.setDestinationList(destinations);

		mSettings.setNewBackupSet(true);

		// Keeps the caller's id when one is given, otherwise generates one. The cloud name is OBS,
		// the three numeric quota and usage fields start at zero, and the encryption settings are
		// a clone of fresh defaults.
		return new BackupSet((id != null && id.length() > 0) ? id : Key.generateID(), "", "Mobile", mSettings, convertScheduleSettings(schSettings), copyEncryptionSettings(new EncryptionSettings()), destSettings, SP_TYPE.OBS.name(), 0, 0, 0);
	}

	/**
	 * Builds an empty placeholder destination of one of the four mobile cloud types with blank
	 * credentials, host and tokens, identified by destId as a string.
	 */
	public static AbstractDestination createDestination(long destId, IConstant$Cloud destType)
	{
		switch (destType)
		{
			case OBS:
				// The OBS placeholder's only non-blank value is port 80; every other configuration
				// field is empty or false.
				return new ObsDestination(Long.toString(destId), "CBS", new ObsConfig("", 80, "", "", "", "", false, "", "", false), false, false);
			case GDrive:
				return new GoogleDriveDestination(Long.toString(destId), "GDrive", "", "", new GDriveAccessInfo("", "", "", "", "", new ProxyInfo("")), false);
			case Dropbox:
				return new DropboxDestination(Long.toString(destId), "DropBox", "", "", MigrationState.NONE, new DropboxAccessInfo("", "", "", 0L, "", "", IDropboxConstants.Scope.PERSONAL, "", new ProxyInfo("")), false);
			case OneDrive:
				return new OneDriveDestination(Long.toString(destId), "OneDrive", "", "", new OneDriveAccessInfo("", "", "", "", "", new ProxyInfo("")), false);
		}
		// Any type other than the four handled above has no placeholder and yields null.
		return null;
	}

	/**
	 * Copies a server mobile set into the mobile BackupSet. Application and pre-empted settings
	 * are cloned, schedules and destinations are converted, and read-only and quota fields are
	 * copied.
	 */
	private static BackupSet convertBackupSet(com.ixdaria.obx.cxp.obs.BackupSet bs, Policy policy)
	{
		// Destination conversion takes the policy because Local system destinations take their
		// run-direct flag from the user-settings policy.
		BackupSet tmpBS = new BackupSet(bs.getID(), bs.getName(), bs.getType(), bs.getApplicationSettings().clone(), convertScheduleSettings(bs.getScheduleSettings()), copyEncryptionSettings(bs.getEncryptionSettings()), convertDestinationSettings(bs.getDestinationSettings(), policy), bs.getCloudName(), bs.getUsedQuota(), bs.getTotalQuota(), bs.getTotalUploaded());
		tmpBS.setPreemptedValuesSettings(bs.getPreemptedValuesSettings().clone());
		tmpBS.setReadOnly(bs.isReadOnly());
		((MobileSettings) tmpBS.getApplicationSettings()).setNewBackupSet(((MobileSettings) bs.getApplicationSettings()).isNewBackupSet());
		return tmpBS;
	}

	/**
	 * Rebuilds schedule settings by dispatching on each schedule's runtime type into daily,
	 * weekly, monthly and custom lists. Schedules of any other type are silently dropped, while
	 * the computer name and read-only flag carry over.
	 */
	private static ScheduleSettings convertScheduleSettings(com.ixdaria.obx.cxp.obs.ScheduleSettings schSettings)
	{
		ScheduleSettings scheduleSettings = new ScheduleSettings(schSettings.getComputerName(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
		for (AbstractSchedule abstractSchedule : schSettings.getScheduleList())
		{
			if (abstractSchedule instanceof com.ixdaria.obx.cxp.obs.DailySchedule)
			{
				scheduleSettings.addDailySchedule(convertDailySchedule((com.ixdaria.obx.cxp.obs.DailySchedule) abstractSchedule));
			}
			else if (abstractSchedule instanceof com.ixdaria.obx.cxp.obs.WeeklySchedule)
			{
				scheduleSettings.addWeeklySchedule(convertWeeklySchedule((com.ixdaria.obx.cxp.obs.WeeklySchedule) abstractSchedule));
			}
			else if (abstractSchedule instanceof com.ixdaria.obx.cxp.obs.MonthlySchedule)
			{
				scheduleSettings.addMonthlySchedule(convertMonthlySchedule((com.ixdaria.obx.cxp.obs.MonthlySchedule) abstractSchedule));
			}
			else if (abstractSchedule instanceof com.ixdaria.obx.cxp.obs.CustomSchedule)
			{
				scheduleSettings.addCustomSchedule(convertCustomSchedule((com.ixdaria.obx.cxp.obs.CustomSchedule) abstractSchedule));
			}
		}
		scheduleSettings.setReadOnly(schSettings.isReadOnly());
		return (scheduleSettings);
	}

	/**
	 * Copies every daily field, including interval, backup type, free-up and CDP-migration flags,
	 * and then the read-only flag.
	 */
	public static com.ixdaria.obx.cxp.cloud.DailySchedule convertDailySchedule(com.ixdaria.obx.cxp.obs.DailySchedule dSch)
	{
		com.ixdaria.obx.cxp.cloud.DailySchedule schedule = new com.ixdaria.obx.cxp.cloud.DailySchedule(dSch.getID(), dSch.getName(), dSch.getHour(), dSch.getMinute(), dSch.getDuration(), dSch.getDurationMinute(), dSch.getBackupInterval(), dSch.getBackupType(), dSch.isSpaceFreeUpEnabled(), dSch.isMigratedFromCdp());
		schedule.setReadOnly(dSch.isReadOnly());
		return schedule;
	}

	/**
	 * The seven isSelected calls cover the day indexes 0 to 6 in order; the hour, minute,
	 * duration, interval and type follow unchanged.
	 */
	public static WeeklySchedule convertWeeklySchedule(com.ixdaria.obx.cxp.obs.WeeklySchedule wSch)
	{
		WeeklySchedule wschedule = new WeeklySchedule(wSch.getID(), wSch.getName(), wSch.isSelected(0), wSch.isSelected(1), wSch.isSelected(2), wSch.isSelected(3), wSch.isSelected(4), wSch.isSelected(5), wSch.isSelected(6), wSch.getHour(), wSch.getMinute(), wSch.getDuration(), wSch.getDurationMinute(), wSch.getBackupInterval(), wSch.getBackupType(), wSch.isSpaceFreeUpEnabled());
		wschedule.setReadOnly(wSch.isReadOnly());
		return wschedule;

	}

	/**
	 * Copies occurrence, criteria and date, which together define the monthly day, along with the
	 * time, duration, backup type and free-up flag.
	 */
	public static com.ixdaria.obx.cxp.cloud.MonthlySchedule convertMonthlySchedule(com.ixdaria.obx.cxp.obs.MonthlySchedule mSch)
	{
		com.ixdaria.obx.cxp.cloud.MonthlySchedule mschedule = new com.ixdaria.obx.cxp.cloud.MonthlySchedule(mSch.getID(), mSch.getName(), mSch.getOccurrence(), mSch.getCriteria(), mSch.getDate(), mSch.getHour(), mSch.getMinute(), mSch.getDuration(), mSch.getDurationMinute(), mSch.getBackupType(), mSch.isSpaceFreeUpEnabled());
		mschedule.setReadOnly(mSch.isReadOnly());
		return mschedule;
	}

	public static com.ixdaria.obx.cxp.cloud.CustomSchedule convertCustomSchedule(com.ixdaria.obx.cxp.obs.CustomSchedule cSch)
	{
		com.ixdaria.obx.cxp.cloud.CustomSchedule cschedule = new com.ixdaria.obx.cxp.cloud.CustomSchedule(cSch.getID(), cSch.getName(), cSch.getDate(), cSch.getHour(), cSch.getMinute(), cSch.getDuration(), cSch.getBackupType(), cSch.isSpaceFreeUpEnabled());
		cschedule.setDurationMinute(cSch.getDurationMinute()); // the built public ctor has no duration-minute slot: set by its setter
		cschedule.setReadOnly(cSch.isReadOnly());
		return cschedule;
	}

	/**
	 * Returns null for null input and a clone otherwise, so the mobile set never shares the server
	 * set's encryption object.
	 */
	private static EncryptionSettings copyEncryptionSettings(EncryptionSettings encryptionSettings)
	{
		return (encryptionSettings == null ? null : encryptionSettings.clone());
	}

	/**
	 * Keeps the concurrency level and read-only flag and converts the destination list under the
	 * merge rules of convertDestinations.
	 */
	public static DestinationSettings convertDestinationSettings(com.ixdaria.obx.cxp.obs.DestinationSettings obsSetting, Policy policy)
	{
		DestinationSettings cs = new DestinationSettings(obsSetting.getConcurrencyLevel(), convertDestinations(obsSetting.getDestinationList(), policy));
		cs.setReadOnly(obsSetting.isReadOnly());
		return (cs);
	}

	/**
	 * Converts each destination and merges by type: a system destination replaces an earlier
	 * destination of the same type or is appended, and a custom destination is dropped when a
	 * system destination of its type is already present. Example: custom Dropbox A, system Dropbox
	 * B, custom Dropbox C gives [B]. Two custom destinations of one type are both kept, and
	 * unconvertible entries are skipped.
	 */
	public static ArrayList<AbstractDestination> convertDestinations(List<AbstractDestination> list, Policy policy)
	{
		ArrayList<AbstractDestination> alAd = new ArrayList<AbstractDestination>();

		for (AbstractDestination abstractDestination : list)
		{
			AbstractDestination temdestination = null;
			// System destinations are rebuilt from the current server configuration, so an ID no
			// longer configured converts to null and disappears.
			if (abstractDestination instanceof com.ixdaria.obx.cxp.obs.SystemDestination)
			{
				temdestination = convertSystemDestination((com.ixdaria.obx.cxp.obs.SystemDestination) abstractDestination, policy);
			}
			else //custom destination
			{
				temdestination = convertDestination(abstractDestination);
			}
			if (temdestination == null)
			{
				continue;
			}
			if (temdestination.isSystemDestination())
			{
				//CBS system destination overwrite user custom destinations with same type
				boolean found = false;
				// Replaces only the first entry of the same type, and keeps its position in the
				// list.
				for (int j = 0; j < alAd.size(); j++)
				{
					AbstractDestination ad = alAd.get(j);
					if (ad.getType().equals(temdestination.getType()))
					{
						alAd.set(j, temdestination);
						found = true;
						break;
					}
				}
				if (!found)
				{
					alAd.add(temdestination);
				}
			}
			else
			{
				// Only an existing system destination of the same type blocks a custom one; a
				// custom destination coming after a system one of its type is dropped here.
				boolean found = false;
				for (int j = 0; j < alAd.size(); j++)
				{
					AbstractDestination ad = alAd.get(j);
					if (ad.isSystemDestination() && ad.getType().equals(temdestination.getType()))
					{
						found = true;
						break;
					}
				}
				if (!found)
				{
					alAd.add(temdestination);
				}
			}
		}

		return alAd;
	}

	/**
	 * Finds the configured destination bean whose ID equals dest's ID and builds the matching
	 * cloud-side destination from the bean's current settings. Statistics, quota, proxy use and
	 * the read-only flag come from dest. Null is returned for a null dest, an ID that is not
	 * configured, a missing type-specific bean, or a destination type with no branch.
	 */
	public static AbstractDestination convertSystemDestination(com.ixdaria.obx.cxp.obs.SystemDestination dest, Policy policy)
	{
		if (dest == null)
		{
			return null;
		}
		Statistics statistics = dest.getStatistics();
		// A linear scan of the configured collection; null entries are skipped, and the first ID
		// match decides the result.
		Iterator<EditDestinationBean> listIter = CbsConfig.getDestinationConfig().getDestinationsCol().iterator();
		EditDestinationBean editDest = null;
		while (listIter.hasNext())
		{
			editDest = listIter.next();
			if (editDest == null)
			{
				continue;
			}
			if (editDest.getID().equals(dest.getID()))
			{
				if (IConstant$Cloud.Local.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$LocalBean bean = editDest.getLocal();
					if (bean == null)
					{
						return null;
					}
					// The bean's instant-restore flag is the default for run-direct, and an
					// enabled user-settings destination policy listing this ID overrides it.
					boolean isRunDirect = bean.isInstantRestoreEnabled();

					if (policy != null)
					{
						BackupDestinationSettings userSettings = policy.getUserSettings().getBackupDestinationSettings();
						if ((userSettings != null) && userSettings.isEnable())
						{
							Iterator<SystemDestination> iter = userSettings.getSystemDestinationList().iterator();

							while (iter.hasNext())
							{
								SystemDestination tempDest = iter.next();
								if (editDest.getID().equals(tempDest.getDestinationID()))
								{
									isRunDirect = tempDest.isRunDirectEnabled();
									break;
								}
							}
						}
					}

					// The local access info takes only the bean's top directory, with an empty
					// first argument.
					LocalDestination desti = new LocalDestination(editDest.getID(), editDest.getName(), new LocalAccessInfo("", bean.getTopDir()), isRunDirect, dest.isUsingProxy(), statistics, dest.getQuotaInfo(), dest.isV6Index2Migrate());
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}
				else if (IConstant$Cloud.S3.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$S3Bean bean = editDest.getS3();
					if (bean == null)
					{
						return null;
					}
					// The bucket name comes from the outer edit bean, not from the S3 bean, and
					// the null arguments leave the other access-info fields unset.
					S3AccessInfo accessInfo = new S3AccessInfo(bean.getAccessKey(), bean.getSecretKey(), null, null, editDest.getBucketName(), bean.getLocation(), null, bean.isImmutable(), "", null);
					AmazonS3Destination desti = new AmazonS3Destination(editDest.getID(), editDest.getName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}
				else if (IConstant$Cloud.Aliyun.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$AliyunBean bean = editDest.getAliyun();
					if (bean == null)
					{
						return null;
					}
					AliyunAccessInfo accessInfo = new AliyunAccessInfo(bean.getAccessKey(), bean.getSecretKey(), bean.getBucketName(), bean.getLocation(), "", null);
					AliyunDestination desti = new AliyunDestination(editDest.getID(), editDest.getName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}
				else if (IConstant$Cloud.AWSCompatible.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$AWSCompatibleBean bean = editDest.getAwsCompatible();
					if (bean == null)
					{
						return null;
					}
					// With trust-all on, no certificates are loaded and the empty list is passed.
					// Otherwise the bean's comma-separated certificate string is split and each
					// part parsed, and parts that parse to null are left out.
					List<X509Certificate> sslCertificate = new LinkedList<X509Certificate>();
					boolean trustAll = bean.isTrustAllCerts();
					if (!trustAll)
					{
						if (bean.getSslCertificates() != null && !"".equals(bean.getSslCertificates()))
						{
							String[] certificateArray = StringUtil.split(bean.getSslCertificates(), ",");
							if (certificateArray != null && certificateArray.length > 0)
							{
								for (String sslCertificateValues : certificateArray)
								{
									X509Certificate certificate = BackupSetFilter.parseCertificate(sslCertificateValues);
									if (certificate != null)
									{
										sslCertificate.add(certificate);
									}
								}
							}
						}
					}
					// An empty or null port becomes 0, while a non-numeric port throws
					// NumberFormatException from Integer.parseInt. The signature version must be
					// an exact constant name of SignatureVersion, otherwise valueOf throws
					// IllegalArgumentException.
					IAccessInfo.S3CompatibleCloud accessInfo = new IAccessInfo.S3CompatibleCloud(bean.getHost(), bean.getPort() != null && !"".equals(bean.getPort()) ? Integer.parseInt(bean.getPort()) : 0, bean.getAccessKey(), bean.getSecretKey(), null, null, bean.isSsl(), bean.getBucketName(), "", sslCertificate, trustAll, S3CompatibleCloud.SignatureVersion.valueOf(bean.getSignatureVersion()), bean.getSignatureRegion(), bean.isImmutable(), "", null);

					AWSCompatibleDestination desti = new AWSCompatibleDestination(editDest.getID(), editDest.getName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}
				else if (IConstant$Cloud.Wasabi.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$WasabiBean bean = editDest.getWasabi();
					if (bean == null)
					{
						return null;
					}
					WasabiAccessInfo accessInfo = new WasabiAccessInfo(bean.getAccessKey(), bean.getSecretKey(), null, null, bean.isSsl(), bean.getBucketName(), bean.getLocation(), bean.isImmutable(), "", null);
					WasabiDestination desti = new WasabiDestination(editDest.getID(), editDest.getName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}
				else if (IConstant$Cloud.Backblaze.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$BackblazeBean bean = editDest.getBackblaze();
					if (bean == null)
					{
						return null;
					}
					// The app name and the destination's key ID and application key go into the
					// Backblaze access info, and the bucket name is taken from the edit bean.
					BackblazeAccessInfo accessInfo = new BackblazeAccessInfo(bean.getKeyId(), bean.getApplicationKey(), null, null, BackupDestinationSettings.getAppName(true, AdvertisementDefaults.createDefaultBackupDestinationSettings()), editDest.getBucketName(), bean.isImmutable());
					BackblazeDestination desti = new BackblazeDestination(editDest.getID(), editDest.getName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}
				else if (IConstant$Cloud.GCS.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$GCSBean gcsbean = editDest.getGcs();
					if (gcsbean == null)
					{
						return null;
					}
					GcsAccessInfo accessInfo = new GcsAccessInfo(gcsbean.getAccessKey(), gcsbean.getSecret(), null, null, editDest.getBucketName(), gcsbean.getLocation(), null, gcsbean.isImmutable(), "", null);
					GoogleCloudStorageDestination desti = new GoogleCloudStorageDestination(editDest.getID(), editDest.getName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}
				else if (IConstant$Cloud.GDrive.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$GDBean bean = editDest.getGd();
					if (bean == null)
					{
						return null;
					}
					// The top directory is computed from the configured cloud and the default
					// backup-destination settings rather than read from the bean; the token is set
					// on both the access info and the destination.
					GDriveAccessInfo accessInfo = new GDriveAccessInfo(bean.getClientId(), bean.getClientSecret(), bean.getToken(), BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(editDest), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings()), "", null);
					GoogleDriveDestination desti = new GoogleDriveDestination(editDest.getID(), editDest.getName(), bean.getUserId(), bean.getUserDisplayName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());
					desti.setToken(bean.getToken());
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}
				else if (IConstant$Cloud.CloudDrive.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$AmazonCloudDriveBean bean = editDest.getAmazonCloudDrive();
					if (bean == null)
					{
						return null;
					}
					// The client ID and secret come from built-in customizable constants at index
					// 0, and only the token and user identity come from the bean.
					CloudDriveAccessInfo accessInfo = new CloudDriveAccessInfo(IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(0), IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(0), bean.getToken(), BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(editDest), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings()), "", null);
					AmazonCloudDriveDestination desti = new AmazonCloudDriveDestination(editDest.getID(), editDest.getName(), bean.getUserId(), bean.getUserDisplayName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());
					desti.setToken(bean.getToken());
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}
				else if (IConstant$Cloud.Azure.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$AzureBean bean = editDest.getAzure();
					if (bean == null)
					{
						return null;
					}
					AzureAccessInfo accessInfo = new AzureAccessInfo(bean.getStorageAccountName(), bean.getAccessKey(), bean.getSasToken(), null, bean.getRegion(), editDest.getBucketName(), bean.isImmutable(), "", null);
					WindowsAzureDestination desti = new WindowsAzureDestination(editDest.getID(), editDest.getName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());
					desti.setReadOnly(dest.isReadOnly());

					return desti;
				}
				else if (IConstant$Cloud.OneDrive.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$OneDriveBean bean = editDest.getOneDrive();
					if (bean == null)
					{
						return null;
					}
					// The computed top directory is used only when the bean's own top directory is
					// an empty string.
					String customTopDir = BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(editDest), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings());
					OneDriveAccessInfo accessInfo = new OneDriveAccessInfo(IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(0), IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(0), bean.getToken(), "".equals(bean.getTopDir()) ? customTopDir : bean.getTopDir(), "", null);
					OneDriveDestination desti = new OneDriveDestination(editDest.getID(), editDest.getName(), bean.getUserId(), bean.getUserDisplayName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());
					desti.setToken(bean.getToken());
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}
				else if (IConstant$Cloud.OneDrive4Biz.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$OneDrive4BizBean bean = editDest.getOneDrive4Biz();
					if (bean == null)
					{
						return null;
					}
					// The bean's region is passed to both the top-directory calculation and the
					// access info, and is then set again on the destination.
					OneDrive4BizAccessInfo accessInfo = new OneDrive4BizAccessInfo(IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(0), null, bean.getToken(), bean.getRegion(), BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(editDest), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings(), bean.getRegion()), "", null);
					OneDrive4BizDestination desti = new OneDrive4BizDestination(editDest.getID(), editDest.getName(), bean.getUserId(), bean.getUserDisplayName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());
					desti.setToken(bean.getToken());
					desti.setReadOnly(dest.isReadOnly());
					desti.setRegion(bean.getRegion());
					return desti;
				}
				else if (IConstant$Cloud.Rackspace.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$RackspaceBean bean = editDest.getRackspace();
					if (bean == null)
					{
						return null;
					}
					// Rackspace uses the edit bean's bucket name as the container; the tenant ID
					// is set separately after construction.
					String rackspaceContainer = editDest.getBucketName();
					RackspaceAccessInfo accessInfo = new RackspaceAccessInfo(bean.getUsername(), bean.getApiKey(), rackspaceContainer, "", bean.getRegion());
					RackspaceDestination desti = new RackspaceDestination(editDest.getID(), editDest.getName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());

					desti.setReadOnly(dest.isReadOnly());
					desti.setTenantID(bean.getTenantId());
					return desti;
				}
				else if (IConstant$Cloud.OpenStack.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$OpenstackBean bean = editDest.getOpenstack();
					if (bean == null)
					{
						return null;
					}
					// Same parsing as the S3-compatible branch, except that no trust-all switch is
					// checked, so certificates are parsed whenever the string is non-empty.
					List<X509Certificate> sslCertificate = new LinkedList<X509Certificate>();
					if (bean.getSslCertificate() != null && !"".equals(bean.getSslCertificate()))
					{
						String[] certificateArray = StringUtil.split(bean.getSslCertificate(), ",");
						if (certificateArray != null && certificateArray.length > 0)
						{
							for (String sslCertificateValues : certificateArray)
							{
								X509Certificate certificate = BackupSetFilter.parseCertificate(sslCertificateValues);
								if (certificate != null)
								{
									sslCertificate.add(certificate);
								}
							}
						}
					}
					OpenStackAccessInfo accessInfo = new OpenStackAccessInfo(bean.getHost(), bean.getPort() != null && !"".equals(bean.getPort()) ? Integer.parseInt(bean.getPort()) : 0, bean.getUsername(), bean.getPassword(), bean.getProject(), bean.getRegion(), bean.isSsl(), bean.getContainer(), null, null, new java.util.ArrayList<X509Certificate>(sslCertificate));
					OpenStackDestination desti = new OpenStackDestination(editDest.getID(), editDest.getName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());

					// When the bean lists projects, the key of the first becomes the tenant name;
					// an empty list leaves the tenant name unset.
					if (bean.getProjectList().size() > 0)
					{
						desti.setTenantName(bean.getProjectList().get(0).getKey());
					}
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}
				else if (IConstant$Cloud.Dropbox.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$DropboxBean bean = editDest.getDropbox();
					if (bean == null)
					{
						return null;
					}
					// The ENTIRE_TEAM scope selects the team key pair, and every other scope uses
					// the standard key pair.
					String dropboxAppKey = "", dropboxAppSecret = "";
					
					if (bean.getScope() == IDropboxConstants.Scope.ENTIRE_TEAM) {
						dropboxAppKey = IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getValue(0);
						dropboxAppSecret = IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.getValue(0);
					} else {
						dropboxAppKey = IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(0);
						dropboxAppSecret = IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(0);
					}
					
					DropboxAccessInfo accessInfo = new DropboxAccessInfo(BackupDestinationSettings.getTopDir(true, TestDestination.getCloud(editDest), null, null, null, null, AdvertisementDefaults.createDefaultBackupDestinationSettings()), bean.getAccessToken(), bean.getRefreshToken(), 0L,
																		 dropboxAppKey, dropboxAppSecret,
																		 IDropboxConstants.Scope.PERSONAL, "", null);
					DropboxDestination desti = new DropboxDestination(editDest.getID(), editDest.getName(), bean.getUserId(), bean.getUserDisplayName(), MigrationState.NONE, accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());

					// Access and refresh tokens are set on the destination as well as inside the
					// access info.
					desti.setAccessToken(bean.getAccessToken());
					desti.setRefreshToken(bean.getRefreshToken());
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}
				else if (IConstant$Cloud.CTYun.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$CTYunBean bean = editDest.getCtYun();
					if (bean == null)
					{
						return null;
					}
					CtyunAccessInfo accessInfo = new CtyunAccessInfo(bean.getAccessKey(), bean.getAccessSecretKey(), bean.getBucketName());
					CTYunDestination desti = new CTYunDestination(editDest.getID(), editDest.getName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}

				else if (IConstant$Cloud.FTP.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$FTPBean bean = editDest.getFtp();
					if (bean == null)
					{
						return null;
					}
					// As in the other branches, an empty or null port becomes 0. One certificate
					// string is parsed directly, and an empty top directory falls back to the
					// app-name constant.
					FtpAccessInfo accessInfo = new FtpAccessInfo(bean.getHost(), bean.getPort() != null && !"".equals(bean.getPort()) ? Integer.parseInt(bean.getPort()) : 0, bean.getUsername(), bean.getPassword(), bean.isSsl(), BackupSetFilter.parseCertificate(bean.getSslCertificate()), "".equals(bean.getTopDir()) ? IConstant$Customizable.IXDARIA_APP_NAME.getValue(0) : bean.getTopDir(), "");
					FtpDestination desti = new FtpDestination(editDest.getID(), editDest.getName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}

				else if (IConstant$Cloud.SFTP.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$SFTPBean bean = editDest.getSftp();
					if (bean == null)
					{
						return null;
					}

					// The host key comes from the outer edit bean, while host, port, credentials
					// and top directory come from the SFTP bean.
					SftpAccessInfo accessInfo = new SftpAccessInfo(bean.getHost(), bean.getPort() != null && !"".equals(bean.getPort()) ? Integer.parseInt(bean.getPort()) : 0, bean.getUsername(), bean.getPassword(), editDest.getHostKey(), "".equals(bean.getTopDir()) ? IConstant$Customizable.IXDARIA_APP_NAME.getValue(0) : bean.getTopDir(), "");

					SftpDestination desti = new SftpDestination(editDest.getID(), editDest.getName(), accessInfo, dest.isUsingProxy(), statistics, dest.getQuotaInfo());
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}

				else if (IConstant$Cloud.OBS.name().equals(editDest.getDestination()))
				{
					if (editDest.getObs() == null)
					{
						return null;
					}
					// The OBS bean is only checked for presence, and the config carries nothing
					// but dest's immutable flag. The three migration fields copied below come from
					// dest so that migration progress survives conversion.
					ObsConfig config = new ObsConfig(null, 0, null, null, null, null, false, null, null, dest.isImmutable());
					ObsDestination desti = new ObsDestination(editDest.getID(), editDest.getName(), config, dest.isUsingProxy(), statistics, dest.getQuotaInfo(), dest.isV6Index2Migrate());
					desti.setDataMigrationStatus(dest.getDataMigrationStatus());
					desti.setDataMigrationMappingMergedToIndex(dest.isDataMigrationMappingMergedToIndex());
					desti.setIndexMigrateLastAccess(dest.getIndexMigrateLastAccess());
					desti.setReadOnly(dest.isReadOnly());
					return desti;
				}
				else if (IConstant$Cloud.Pooled.name().equals(editDest.getDestination()))
				{
					EditDestinationBean$PooledDestinationBean bean = editDest.getPooledDestination();
					if (bean == null)
					{
						return null;
					}
					// Each pool member is rebuilt from its configuration bean; members that build
					// to null are skipped, and all members take dest's read-only flag.
					ArrayList<AbstractDestination> pooledDestinationList = new ArrayList<>();
					for (EditDestinationBean eb : bean.getEditDestinationBeanList())
					{
						AbstractDestination des = EditUser.getDestination(eb, false, "", false, false);
						if (des == null)
						{
							continue;
						}
						des.setReadOnly(dest.isReadOnly());
						pooledDestinationList.add(des);
					}
					PooledDestination pooledDest = new PooledDestination(editDest.getID(), editDest.getName(), pooledDestinationList, bean.getPrePoolableDestinationID(), dest.isUsingProxy(), statistics, dest.getQuotaInfo());
					pooledDest.setReadOnly(dest.isReadOnly());
					return pooledDest;
				}
			}
		}
		// Reached when no configured destination has dest's ID, or when the matching one has a
		// type with no branch above.
		return null;
	}

	/**
	 * Dispatches a custom destination to its per-type converter by runtime type and returns null
	 * for any unlisted type. The first matching instanceof test wins, so for any type that
	 * subclasses a later-tested one, the order of the tests decides the converter.
	 */
	public static AbstractDestination convertDestination(AbstractDestination orignal)
	{
		AbstractDestination desti = null;

		if (orignal instanceof com.ixdaria.obx.cxp.obs.AliyunDestination)
		{
			desti = convertAliyunDestination((com.ixdaria.obx.cxp.obs.AliyunDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.AWSCompatibleDestination)
		{
			desti = convertAWSCompatibleDestination((com.ixdaria.obx.cxp.obs.AWSCompatibleDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.WasabiDestination)
		{
			desti = convertWasabiDestination((com.ixdaria.obx.cxp.obs.WasabiDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.BackblazeDestination)
		{
			desti = convertBackblazeDestination((com.ixdaria.obx.cxp.obs.BackblazeDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.AmazonS3Destination)
		{
			desti = convertAmazonS3Destination((com.ixdaria.obx.cxp.obs.AmazonS3Destination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.CTYunDestination)
		{
			desti = convertCTYunDestination((com.ixdaria.obx.cxp.obs.CTYunDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.DropboxDestination)
		{
			desti = convertDropboxDestination((com.ixdaria.obx.cxp.obs.DropboxDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.FtpDestination)
		{
			desti = convertFtpDestination((com.ixdaria.obx.cxp.obs.FtpDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination)
		{
			desti = convertGoogleCloudStorageDestination((com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.GoogleDriveDestination)
		{
			desti = convertGoogleDriveDestination((com.ixdaria.obx.cxp.obs.GoogleDriveDestination) orignal);
		}
		else if (orignal instanceof GwsDocCopyDestination)
		{
			desti = convertGwsDocCopyDestination((GwsDocCopyDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination)
		{
			desti = convertAmazonCloudDriveDestination((com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.LocalDestination)
		{
			desti = convertLocalDestination((com.ixdaria.obx.cxp.obs.LocalDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.ObsDestination)
		{
			desti = convertObsDestination((com.ixdaria.obx.cxp.obs.ObsDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.OneDrive4BizDestination)
		{
			desti = convertOneDrive4BizDestination((com.ixdaria.obx.cxp.obs.OneDrive4BizDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.OneDriveDestination)
		{
			desti = convertOneDriveDestination((com.ixdaria.obx.cxp.obs.OneDriveDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.OpenStackDestination)
		{
			desti = convertOpenStackDestination((com.ixdaria.obx.cxp.obs.OpenStackDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.PooledDestination)
		{
			desti = convertPooledDestination((com.ixdaria.obx.cxp.obs.PooledDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.RackspaceDestination)
		{
			desti = convertRackspaceDestination((com.ixdaria.obx.cxp.obs.RackspaceDestination) orignal);
		}
		else if (orignal instanceof ScpDestination)
		{
			desti = convertScpDestination((ScpDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.SftpDestination)
		{
			desti = convertSftpDestination((com.ixdaria.obx.cxp.obs.SftpDestination) orignal);
		}
		else if (orignal instanceof com.ixdaria.obx.cxp.obs.WindowsAzureDestination)
		{
			desti = convertWindowsAzureDestination((com.ixdaria.obx.cxp.obs.WindowsAzureDestination) orignal);
		}
		else if (orignal instanceof Office365ExchangeOnlineDestination)
		{
			desti = convertOffice365ExchangeOnlineDestination((Office365ExchangeOnlineDestination) orignal);
		}

		return desti;
	}

	/**
	 * Each per-type converter below copies ID, name, proxy flag, statistics, quota and read-only.
	 * The access info is obtained with an empty string and fresh proxy settings and cast to the
	 * expected type, so any other access-info type throws ClassCastException.
	 */
	public static AliyunDestination convertAliyunDestination(com.ixdaria.obx.cxp.obs.AliyunDestination aliyunDest)
	{
		AliyunDestination destination = new AliyunDestination(aliyunDest.getID(), aliyunDest.getName(), (AliyunAccessInfo) aliyunDest.getAccessInfo("", new ProxySettings()), aliyunDest.isUsingProxy(), aliyunDest.getStatistics(), aliyunDest.getQuotaInfo());
		destination.setReadOnly(aliyunDest.isReadOnly());
		return destination;
	}

	public static AWSCompatibleDestination convertAWSCompatibleDestination(com.ixdaria.obx.cxp.obs.AWSCompatibleDestination aWSCompatibleDest)
	{
		AWSCompatibleDestination destination = new AWSCompatibleDestination(aWSCompatibleDest.getID(), aWSCompatibleDest.getName(), (IAccessInfo.S3CompatibleCloud) aWSCompatibleDest.getAccessInfo("", new ProxySettings()), aWSCompatibleDest.isUsingProxy(), aWSCompatibleDest.getStatistics(), aWSCompatibleDest.getQuotaInfo());
		destination.setReadOnly(aWSCompatibleDest.isReadOnly());
		return destination;
	}

	public static WasabiDestination convertWasabiDestination(com.ixdaria.obx.cxp.obs.WasabiDestination wasabiDest)
	{
		WasabiDestination destination = new WasabiDestination(wasabiDest.getID(), wasabiDest.getName(), (WasabiAccessInfo) wasabiDest.getAccessInfo("", new ProxySettings()), wasabiDest.isUsingProxy(), wasabiDest.getStatistics(), wasabiDest.getQuotaInfo());
		destination.setReadOnly(wasabiDest.isReadOnly());
		return destination;
	}

	public static BackblazeDestination convertBackblazeDestination(com.ixdaria.obx.cxp.obs.BackblazeDestination backblazeDest)
	{
		BackblazeDestination destination = new BackblazeDestination(backblazeDest.getID(), backblazeDest.getName(), (BackblazeAccessInfo) backblazeDest.getAccessInfo("", new ProxySettings()), backblazeDest.isUsingProxy(), backblazeDest.getStatistics(), backblazeDest.getQuotaInfo());
		destination.setReadOnly(backblazeDest.isReadOnly());
		return destination;
	}

	public static AmazonS3Destination convertAmazonS3Destination(com.ixdaria.obx.cxp.obs.AmazonS3Destination amazonS3Dest)
	{
		AmazonS3Destination destination = new AmazonS3Destination(amazonS3Dest.getID(), amazonS3Dest.getName(), (S3AccessInfo) amazonS3Dest.getAccessInfo("", new ProxySettings()), amazonS3Dest.isUsingProxy(), amazonS3Dest.getStatistics(), amazonS3Dest.getQuotaInfo());
		destination.setReadOnly(amazonS3Dest.isReadOnly());
		return destination;
	}

	public static CTYunDestination convertCTYunDestination(com.ixdaria.obx.cxp.obs.CTYunDestination ctYunDest)
	{
		CTYunDestination destination = new CTYunDestination(ctYunDest.getID(), ctYunDest.getName(), (CtyunAccessInfo) ctYunDest.getAccessInfo("", new ProxySettings()), ctYunDest.isUsingProxy(), ctYunDest.getStatistics(), ctYunDest.getQuotaInfo());
		destination.setReadOnly(ctYunDest.isReadOnly());
		return destination;
	}

	public static DropboxDestination convertDropboxDestination(com.ixdaria.obx.cxp.obs.DropboxDestination dropboxDest)
	{
		// Dropbox also carries the user ID, display name and migration status.
		DropboxDestination destination = new DropboxDestination(dropboxDest.getID(), dropboxDest.getName(), dropboxDest.getUserID(), dropboxDest.getUserDisplayName(), dropboxDest.getMigrationStatus(), (DropboxAccessInfo) dropboxDest.getAccessInfo("", new ProxySettings()), dropboxDest.isUsingProxy(), dropboxDest.getStatistics(), dropboxDest.getQuotaInfo());
		destination.setReadOnly(dropboxDest.isReadOnly());
		return destination;
	}

	public static FtpDestination convertFtpDestination(com.ixdaria.obx.cxp.obs.FtpDestination ftpDest)
	{
		FtpDestination destination = new FtpDestination(ftpDest.getID(), ftpDest.getName(), (FtpAccessInfo) ftpDest.getAccessInfo("", new ProxySettings()), ftpDest.isUsingProxy(), ftpDest.getStatistics(), ftpDest.getQuotaInfo());
		destination.setReadOnly(ftpDest.isReadOnly());
		return destination;
	}

	public static GoogleCloudStorageDestination convertGoogleCloudStorageDestination(com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination googleCoudStorageDest)
	{
		GoogleCloudStorageDestination destination = new GoogleCloudStorageDestination(googleCoudStorageDest.getID(), googleCoudStorageDest.getName(), (GcsAccessInfo) googleCoudStorageDest.getAccessInfo("", new ProxySettings()), googleCoudStorageDest.isUsingProxy(), googleCoudStorageDest.getStatistics(), googleCoudStorageDest.getQuotaInfo());
		destination.setReadOnly(googleCoudStorageDest.isReadOnly());
		return destination;
	}

	public static GoogleDriveDestination convertGoogleDriveDestination(com.ixdaria.obx.cxp.obs.GoogleDriveDestination googleDriveDest)
	{
		// Drive-style destinations such as this one also carry the linked account's user ID and
		// display name.
		GoogleDriveDestination destination = new GoogleDriveDestination(googleDriveDest.getID(), googleDriveDest.getName(), googleDriveDest.getUserID(), googleDriveDest.getUserDisplayName(), (GDriveAccessInfo) googleDriveDest.getAccessInfo("", new ProxySettings()), googleDriveDest.isUsingProxy(), googleDriveDest.getStatistics(), googleDriveDest.getQuotaInfo());
		destination.setReadOnly(googleDriveDest.isReadOnly());
		return destination;
	}

	public static com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination convertGwsDocCopyDestination(GwsDocCopyDestination gwsDest)
	{

		// The document-copy destination takes the same user ID and display name as Drive, with its
		// access info cast to the legacy Drive access-info type.
		com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination destination = new com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination(gwsDest.getID(), gwsDest.getName(), gwsDest.getUserID(), gwsDest.getUserDisplayName(), (com.ixdaria.afc.cloud.GDriveLegacyAccessInfo) gwsDest.getAccessInfo("", new ProxySettings()) /* the built document-copy access info type (what getAccessInfo makes) */, gwsDest.isUsingProxy(), gwsDest.getStatistics(), gwsDest.getQuotaInfo());
		destination.setReadOnly(gwsDest.isReadOnly());
		return destination;

	}

	public static AmazonCloudDriveDestination convertAmazonCloudDriveDestination(com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination amazonCloudDriveDest)
	{
		AmazonCloudDriveDestination destination = new AmazonCloudDriveDestination(amazonCloudDriveDest.getID(), amazonCloudDriveDest.getName(), amazonCloudDriveDest.getUserID(), amazonCloudDriveDest.getUserDisplayName(), (CloudDriveAccessInfo) amazonCloudDriveDest.getAccessInfo("", new ProxySettings()), amazonCloudDriveDest.isUsingProxy(), amazonCloudDriveDest.getStatistics(), amazonCloudDriveDest.getQuotaInfo());
		destination.setReadOnly(amazonCloudDriveDest.isReadOnly());
		return destination;
	}

	public static LocalDestination convertLocalDestination(com.ixdaria.obx.cxp.obs.LocalDestination localDest)
	{
		// Local also copies the run-direct flag and the index-migration flag.
		LocalDestination destination = new LocalDestination(localDest.getID(), localDest.getName(), (LocalAccessInfo) localDest.getAccessInfo("", new ProxySettings()), localDest.isRunDirectEnabled(), localDest.isUsingProxy(), localDest.getStatistics(), localDest.getQuotaInfo(), localDest.isV6Index2Migrate());
		destination.setReadOnly(localDest.isReadOnly());
		return destination;
	}

	public static ObsDestination convertObsDestination(com.ixdaria.obx.cxp.obs.ObsDestination obsDest)
	{
		// OBS also copies the three data-migration fields set below and the index-migration flag.
		ObsDestination destination = new ObsDestination(obsDest.getID(), obsDest.getName(), (ObsConfig) obsDest.getAccessInfo("", new ProxySettings()), obsDest.isUsingProxy(), obsDest.getStatistics(), obsDest.getQuotaInfo(), obsDest.isV6Index2Migrate());
		destination.setDataMigrationStatus(obsDest.getDataMigrationStatus());
		destination.setDataMigrationMappingMergedToIndex(obsDest.isDataMigrationMappingMergedToIndex());
		destination.setIndexMigrateLastAccess(obsDest.getIndexMigrateLastAccess());
		destination.setReadOnly(obsDest.isReadOnly());
		return destination;
	}

	public static OneDriveDestination convertOneDriveDestination(com.ixdaria.obx.cxp.obs.OneDriveDestination oneDriveDest)
	{
		OneDriveDestination destination = new OneDriveDestination(oneDriveDest.getID(), oneDriveDest.getName(), oneDriveDest.getUserID(), oneDriveDest.getUserDisplayName(), (OneDriveAccessInfo) oneDriveDest.getAccessInfo("", new ProxySettings()), oneDriveDest.isUsingProxy(), oneDriveDest.getStatistics(), oneDriveDest.getQuotaInfo());
		destination.setReadOnly(oneDriveDest.isReadOnly());
		return destination;
	}

	/**
	 * The declared return type is OneDriveDestination, but the object built and returned is a
	 * OneDrive4BizDestination that also carries the region.
	 */
	public static OneDriveDestination convertOneDrive4BizDestination(com.ixdaria.obx.cxp.obs.OneDrive4BizDestination oneDriveDest)
	{
		OneDrive4BizDestination destination = new OneDrive4BizDestination(oneDriveDest.getID(), oneDriveDest.getName(), oneDriveDest.getUserID(), oneDriveDest.getUserDisplayName(), (OneDrive4BizAccessInfo) oneDriveDest.getAccessInfo("", new ProxySettings()), oneDriveDest.isUsingProxy(), oneDriveDest.getStatistics(), oneDriveDest.getQuotaInfo());
		destination.setReadOnly(oneDriveDest.isReadOnly());
		destination.setRegion(oneDriveDest.getRegion());
		return destination;
	}

	public static OpenStackDestination convertOpenStackDestination(com.ixdaria.obx.cxp.obs.OpenStackDestination openStackDest)
	{
		OpenStackDestination destination = new OpenStackDestination(openStackDest.getID(), openStackDest.getName(), (OpenStackAccessInfo) openStackDest.getAccessInfo("", new ProxySettings()), openStackDest.isUsingProxy(), openStackDest.getStatistics(), openStackDest.getQuotaInfo());
		// The tenant name is not part of the constructor, so it is copied by its setter.
		destination.setTenantName(openStackDest.getTenantName());
		destination.setReadOnly(openStackDest.isReadOnly());
		return destination;
	}

	/**
	 * Converts each pool member recursively through convertDestination, and leaves out members it
	 * cannot convert. An empty pool still produces a pooled destination with no members.
	 */
	public static PooledDestination convertPooledDestination(com.ixdaria.obx.cxp.obs.PooledDestination pooledDest)
	{
		ArrayList<AbstractDestination> destinationList = new ArrayList<>();
		for (AbstractDestination des : pooledDest.getDestinationList())
		{
			AbstractDestination eb = convertDestination(des);
			if (eb == null)
			{
				continue;
			}
			destinationList.add(eb);
		}
		// The pre-poolable destination ID is carried over alongside the converted member list.
		PooledDestination destination = new PooledDestination(pooledDest.getID(), pooledDest.getName(), destinationList, pooledDest.getPrePoolableDestID(), pooledDest.isUsingProxy(), pooledDest.getStatistics(), pooledDest.getQuotaInfo());
		destination.setReadOnly(pooledDest.isReadOnly());
		return destination;
	}

	public static RackspaceDestination convertRackspaceDestination(com.ixdaria.obx.cxp.obs.RackspaceDestination rackspaceDest)
	{
		RackspaceDestination destination = new RackspaceDestination(rackspaceDest.getID(), rackspaceDest.getName(), (RackspaceAccessInfo) rackspaceDest.getAccessInfo("", new ProxySettings()), rackspaceDest.isUsingProxy(), rackspaceDest.getStatistics(), rackspaceDest.getQuotaInfo());
		destination.setReadOnly(rackspaceDest.isReadOnly());
		return destination;
	}

	public static com.ixdaria.obx.cxp.cloud.ScpDestination convertScpDestination(ScpDestination scpDest)
	{
		com.ixdaria.obx.cxp.cloud.ScpDestination destination = new com.ixdaria.obx.cxp.cloud.ScpDestination(scpDest.getID(), scpDest.getName(), (ScpAccessInfo) scpDest.getAccessInfo("", new ProxySettings()), scpDest.isUsingProxy(), scpDest.getStatistics(), scpDest.getQuotaInfo());
		destination.setReadOnly(scpDest.isReadOnly());
		return destination;
	}

	public static SftpDestination convertSftpDestination(com.ixdaria.obx.cxp.obs.SftpDestination sftpDest)
	{
		SftpDestination destination = new SftpDestination(sftpDest.getID(), sftpDest.getName(), (SftpAccessInfo) sftpDest.getAccessInfo("", new ProxySettings()), sftpDest.isUsingProxy(), sftpDest.getStatistics(), sftpDest.getQuotaInfo());
		destination.setReadOnly(sftpDest.isReadOnly());
		return destination;
	}

	public static WindowsAzureDestination convertWindowsAzureDestination(com.ixdaria.obx.cxp.obs.WindowsAzureDestination windowsAzureDest)
	{
		WindowsAzureDestination destination = new WindowsAzureDestination(windowsAzureDest.getID(), windowsAzureDest.getName(), (AzureAccessInfo) windowsAzureDest.getAccessInfo("", new ProxySettings()), windowsAzureDest.isUsingProxy(), windowsAzureDest.getStatistics(), windowsAzureDest.getQuotaInfo());
		destination.setReadOnly(windowsAzureDest.isReadOnly());
		return destination;
	}

	public static com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination convertOffice365ExchangeOnlineDestination(Office365ExchangeOnlineDestination office365ExchangeOnlineDest)
	{
		// Exchange Online credentials are cast to AppCredentials; the rest follows the same field
		// copy as the other converters.
		com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination destination = new com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination(office365ExchangeOnlineDest.getID(), office365ExchangeOnlineDest.getName(), (AppCredentials) office365ExchangeOnlineDest.getAccessInfo("", new ProxySettings()), office365ExchangeOnlineDest.isUsingProxy(), office365ExchangeOnlineDest.getStatistics(), office365ExchangeOnlineDest.getQuotaInfo());
		destination.setReadOnly(office365ExchangeOnlineDest.isReadOnly());
		return destination;
	}
}
