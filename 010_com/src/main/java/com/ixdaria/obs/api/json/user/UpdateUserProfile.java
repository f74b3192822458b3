package com.ixdaria.obs.api.json.user;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.FileUtil2;
import com.ixdaria.cbs.LicenseManager2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SystemLogger;
import com.ixdaria.cbs.core.policy.PasswordValidator;
import com.ixdaria.cbs.core.policy.PolicyManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.cxp.ProfileMerger;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserConverter;
import com.ixdaria.obs.core.cxp.UserConverter2;
import com.ixdaria.obs.core.dbs.AddOnQuotaExceededException;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.ContactListUtil;
import com.ixdaria.obs.core.dbs.InvalidLoginNameException;
import com.ixdaria.obs.core.dbs.InvalidOwnerException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.job.JobTrigger;
import com.ixdaria.obs.core.lic.LicenseInfo;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.UserJSONParser;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import java.util.ArrayList;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used in updating user profile through API
 *
 */
public class UpdateUserProfile extends JSONUserApi
{

	/**
	 * Loads the user by the validated login name and owner, and merges the request onto a clone so
	 * the stored copy stays as the reference. Changes go through updateProfileBean, then an entry
	 * is written to the system log. Null is returned after success and after the two caught
	 * exceptions alike.
	 */
	@SuppressWarnings("unused")
	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONObject params, String adminName, HttpServletRequest request)
	{

		try
		{
			UserJSONParser parser = new UserJSONParser();

			String loginNameValidated = params.optString("LoginNameValidated");
			String ownerValidated = params.optString("OwnerValidated");
			User user = ServerContext.getUserManager().getUser(loginNameValidated, true, ownerValidated);
			User newUser = user.clone();

			if (isFromObc())
			{
				com.ixdaria.obx.cxp.cloud.User cloudUser = UserConverter2.toCloudUser(user, "", "", false);
				// Missing request parameters are filled in from the stored profile's cloud JSON
				// before parsing. The parsed cloud user is then copied onto newUser.
				Util.setDefaultJSONParam(params, parser.toCloudJSON(cloudUser, "", "", null, null));
				UserConverter.copyFromCloudUser(newUser, (com.ixdaria.obx.cxp.cloud.User) parser.parseCloudUser(cloudUser, params));
			}
			else
			{
				// When an OBS request carries a request object, that object replaces newUser as a
				// whole and the JSON fields are not applied one by one.
				if (Util.isOBSRequest(params) && getReqObj() != null)
				{
					((User) getReqObj()).clone(newUser);
				}
				else
				{
					// Only check clientType and type for non-OBS request
					String clientType = params.optString("ClientType", (String) null);
					// Matching ignores case and the value is rewritten in upper case, because
					// later code compares with exact equals(). Any other value is rejected. An
					// absent key leaves the stored value in place.
					if (clientType != null)
					{
						if ("OBM".equalsIgnoreCase(clientType))
						{
							if (!"OBM".equals(clientType))
							{
								params.put("ClientType", "OBM");
							}
						}
						else if ("ACB".equalsIgnoreCase(clientType))
						{
							if (!"ACB".equals(clientType))
							{
								params.put("ClientType", "ACB");
							}
						}
						else
						{
							throw new BackupSetException("[UpdateUserProfile] Invalid ClientType: " + clientType);
						}
					}

					String type = params.optString("Type", (String) null);
					if (type != null)
					{
						if ("PAID".equalsIgnoreCase(type))
						{
							if (!"PAID".equals(type))
							{
								params.put("Type", "PAID");
							}
						}
						else if ("TRIAL".equalsIgnoreCase(type))
						{
							if (!"TRIAL".equals(type))
							{
								params.put("Type", "TRIAL");
							}
						}
						else
						{
							throw new BackupSetException("[UpdateUserProfile] Invalid Type: " + type);
						}
					}

					String status = params.optString("Status", (String) null);
					if (status != null)
					{
						if ("ENABLE".equalsIgnoreCase(status))
						{
							if (!"ENABLE".equals(status))
							{
								params.put("Status", "ENABLE");
							}
						}
						else if ("SUSPENDED".equalsIgnoreCase(status))
						{
							if (!"SUSPENDED".equals(status))
							{
								params.put("Status", "SUSPENDED");
							}
						}
						else
						{
							throw new BackupSetException("[UpdateUserProfile] Invalid Status: " + status);
						}
					}

					// Only keys missing from params get the stored profile's values, so
					// unspecified fields keep their current setting.
					Util.setDefaultJSONParam(params, parser.toJSON(user, "", "", null, null));
					((com.ixdaria.obx.cxp.obs.User) parser.parseUser(user, params)).clone(newUser);
				}
			}

			updateProfileBean(user, params, getRemoteAddress(), Util.isOBSRequest(params), newUser, request);

			// Write the system log's
			if (adminName != null && adminName.length() != 0)
			{
				// An empty or null admin name is logged as a change by the user, under the owner.
				ServerContext.getSystemLogger().log(adminName, "Updated backup user \"" + user.getName() + "\" by administrator");
			}
			else
			{
				ServerContext.getSystemLogger().log(user.getOwner(), "Updated backup user \"" + user.getName() + "\" by user");
			}
		}
		catch (InvalidLoginNameException ue)
		{
			JSONObject errJSON = new JSONObject();

			// User Login Name
			errJSON.put("LoginName", ue.getLoginName());
		}
		catch (InvalidOwnerException ve)
		{
			JSONObject errJSON = new JSONObject();

			// User Login Name
			errJSON.put("LoginName", ve.getLoginName());
		}

		return null;
	}

	/**
	 * Get AdGroup from API and set it to the user if it's not empty.
	 *
	 * @param params
	 *            JSONObject
	 * @param profileObj
	 *            User
	 */
	private void handleAPIAdGroup(JSONObject params, User profileObj)
	{
		String adGroupStr = params.optString("AdGroup", (String) null);
		// An empty string counts as absent, and the stored ad groups are kept.
		if (adGroupStr != null && !"".equals(adGroupStr))
		{
			ArrayList<Integer> adGroupList = new ArrayList<Integer>();
			AdvertisementUtil.parseAdGroupList(adGroupStr, ServerContext.getAdGroupManager(), adGroupList);
			profileObj.setAdGroups(adGroupList);
		}
	}

	/**
	 * This method is the actual process of updating the profile setting
	 *
	 * @param profile The user profile instance that will be saved in sub directory
	 * @param json JSON of the incoming values
	 * @param remoteAddress Remote address of the request
	 * @param isOBS Is call from OBS or not
	 * @param newProfile user profile filled in with new settings
	 * @param request HttpServletRequest
	 *
	 */
	private void updateProfileBean(User profile, JSONObject json, String remoteAddress, boolean isOBS, User newProfile, HttpServletRequest request)
	{
		// All edits go to this clone while profile keeps the pre-update values. That lets
		// compareProfile at the end report each change before the clone is copied back and
		// written.
		User oldProfile = profile.clone();
		LicenseManager2 lm = ServerContext.getLicenseManager();
		LicenseInfo licInfo = lm.getLicenseInfo();

		// Policies come from the groups the user already belongs to. Group settings from the
		// request are copied in only at the end, so they do not affect the host, Run DIRECT or
		// password limits applied in this call.
		PolicyList policyList = PolicyManager.buildPolicyList(oldProfile.getGroupPolicySettings().getUserGroupIDList(), false);

		// getting the client type and type for later use
		String status = newProfile.getStatus();
		String type = newProfile.getType();
		String clientType = newProfile.getClientType();
		long mailboxQuota = newProfile.getModuleSettings().getMSExMailboxQuota();
		// Negative quotas are clamped to 0, and later quota > 0 decides the enabled flag. For
		// example, -5 becomes 0, which means disabled.
		if (mailboxQuota < 0)
		{
			mailboxQuota = 0;
		}
		// A license upgrade check runs only for moves that take more license: TRIAL to PAID,
		// SUSPENDED or LOCKED to ENABLE, and ACB to OBM as PAID. It runs before any setting is
		// changed or saved. The host count passed in comes from the stored profile.
		if (("TRIAL".equals(oldProfile.getType()) && "PAID".equals(type))
				|| (("SUSPENDED".equals(oldProfile.getStatus()) || "LOCKED".equals(oldProfile.getStatus())) && "ENABLE".equals(status))
				|| ("ACB".equals(oldProfile.getClientType()) && "OBM".equals(clientType) && "PAID".equals(type)))
		{
			licInfo.checkUpgrade(clientType, type, oldProfile.getClientType(), oldProfile.getType(), JobTrigger.getHostCount(oldProfile));
		}

		// Password
		String pwd = newProfile.getPassword();

		// Surrounding whitespace is never part of the password, so a password of only spaces is
		// rejected as empty.
		pwd = pwd.trim();
		if (FileUtil2.isEmpty(pwd))
		{
			throw new JSONException("[UpdateUserProfile] Password cannot be empty.");
		}

		// validate password and re-encrypt
		String eep = StringUtil.encrypt(pwd);
		// The stored password may match either the encrypted or the plain form of the input. When
		// it matches either, the password counts as unchanged and validation is skipped. Only a
		// new password is validated and stored encrypted.
		if (!oldProfile.getPassword().equals(eep) && !oldProfile.getPassword().equals(pwd))
		{
			updatePassword(oldProfile, policyList, pwd, eep);
		}

		// Module settings
		ModuleSettings profileModuleSettings = newProfile.getModuleSettings();
		long msHyperVVMQuota = profileModuleSettings.getMSHyperVVMQuota();
		if (msHyperVVMQuota < 0)
		{
			msHyperVVMQuota = 0;
		}

		long vmwareVMQuota = profileModuleSettings.getVMwareVMQuota();
		if (vmwareVMQuota < 0)
		{
			vmwareVMQuota = 0;
		}

		long mobileQuota = profileModuleSettings.getMobileQuota();
		if (mobileQuota < 0)
		{
			mobileQuota = 0;
		}

		long office365MailQuota = profileModuleSettings.getOffice365MailQuota();
		if (office365MailQuota < 0)
		{
			office365MailQuota = 0;
		}

		long office365SharePointQuota = profileModuleSettings.getOffice365SharePointQuota();
		if (office365SharePointQuota < 0)
		{
			office365SharePointQuota = 0;
		}

		long odQuota = profileModuleSettings.getOpenDirectQuota();
		if (odQuota < 0)
		{
			odQuota = 0;
		}

		// Host and Run DIRECT limits apply to every session, not only system sessions.
		updateClientHostLimit(oldProfile, policyList, newProfile.getHostQuota(), newProfile.isHostQuotaEnabled());
		updateRunDirectVMLimit(oldProfile, policyList, newProfile.getRunDirectQuota(), newProfile.isRunDirectQuotaEnabled());

		// Set module settings
		if (isSystemSession())
		{
			// Module settings change only in a system session. Otherwise the quotas computed above
			// are not used.
			updateAddOnModules(newProfile, oldProfile, type, clientType, lm, mailboxQuota, msHyperVVMQuota, vmwareVMQuota, mobileQuota, office365MailQuota,
					office365SharePointQuota, request, odQuota);
		}
		// Saves the license allocations made by the module checks.
		lm.save();

		// Update client type
		updateClientType(oldProfile, type, clientType, lm, licInfo);

		// Others

		// User Language
		oldProfile.setLanguage(newProfile.getLanguage());

		// User Timezone
		oldProfile.setTimezone(User.getValidTimezone(newProfile.getTimezone()));

		// User Alias
		oldProfile.setAlias(newProfile.getAlias());

		oldProfile.setNotes(newProfile.getNotes());

		oldProfile.setHostname(newProfile.getHostname());

		if (isSystemSession())
		{
			oldProfile.setQuota(newProfile.getQuota());

			if (ServerContext.getSystemManager().getSettings().isTypeEditable())
			{
				// The type set here is what updateUserSuspendSettings reads below, so this must
				// come first.
				oldProfile.setType(newProfile.getType());
			}

			// This goes through updateUserStatus so that a LOCKED account is unlocked rather than
			// overwritten.
			updateUserStatus(oldProfile, status);

			oldProfile.setBandwidth(newProfile.getBandwidth());

			oldProfile.setAdGroup(newProfile.getAdGroup());
		}

		// Alert Contact
		if (isOBS)
		{
			// OBS requests merge contact lists. API requests use the AppendContact and
			// ChangeContact rules in handleAPIContacts.
			ArrayList<Contact> newContactList = ProfileMerger.mergeContactList(newProfile.getContactList(), oldProfile.getContactList());
			oldProfile.setContactList(newContactList);
		}
		else
		{
			handleAPIContacts(json, oldProfile);
		}

		// Suspend User Settings
		updateUserSuspendSettings(json, oldProfile, isOBS, newProfile);

		// Clone the following profiles from edit form to cloudProfile
		// Destination Quota
		ArrayList newDestinationQuotaList = ProfileMerger.mergeDestinationQuotaList(newProfile.getDestinationQuotaList(), oldProfile.getDestinationQuotaList());
		oldProfile.setDestinationQuotaList(newDestinationQuotaList);

		// Proxy Settings
		newProfile.getProxySettings().clone(oldProfile.getProxySettings());

		// Email Report Settings
		newProfile.getEmailReportSettings().clone(oldProfile.getEmailReportSettings());

		// Software Update Settings
		newProfile.getSoftwareUpdateSettings().clone(oldProfile.getSoftwareUpdateSettings());

		// Windows Event Log Settings
		newProfile.getWindowsEventLogSettings().clone(oldProfile.getWindowsEventLogSettings());

		// LDAP and user lock settings - OBS only
		if (isOBS)
		{
			// Only OBS requests can change LDAP and user lock settings.
			newProfile.getLdapSettings().clone(oldProfile.getLdapSettings());

			newProfile.getUserLockSettings().clone(oldProfile.getUserLockSettings());
		}

		newProfile.getRoutineJobSettings().clone(oldProfile.getRoutineJobSettings());

		newProfile.getGroupPolicySettings().clone(oldProfile.getGroupPolicySettings());

		// Write the updated profile to sub directory
		ArrayList<String> rptStringList = new ArrayList<String>();

		// This must run before oldProfile.clone(profile). After the copy both objects match, and
		// the change list passed to logChanges would be empty.
		oldProfile.compareProfile(profile, rptStringList);

		// Copies the merged result into profile, the instance loaded by the caller, so write()
		// saves the new values.
		oldProfile.clone(profile);

		profile.write();

		// Runs after write() so the trigger sees the saved profile.
		new JobTrigger(false).execute();

		SystemLogger sl = ServerContext.getSystemLogger();
		ServerContext.getUserManager();
		sl.logChanges("UpdateUserProfile", profile.getName(), remoteAddress, rptStringList, profile.getOwner(), Type.APIServiceInfo);
	}

	/**
	 * This method is used in updating the Host Limit. This method will compare the new and old value
	 *
	 * @param profile user profile
	 * @param policyList PolicyList
	 * @param hostQuota in quota
	 * @param isHostQuotaEnabled is host quota enabled
	 */
	private void updateClientHostLimit(User profile, PolicyList policyList, long hostQuota, boolean isHostQuotaEnabled)
	{
		// The host quota cannot be set below the hosts already in use. Example: with 3 hosts, a
		// request of 1 stores 3.
		long minHostQuota = JobTrigger.getHostCount(profile);

		long newHostQuota = hostQuota;

		// check if HostLimitSettings exists in Policy
		Key k = null;
		if (policyList != null)
		{
			k = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings",
					new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.VALUE_TRUE));
		}

		// When an enabled HostLimitSettings policy applies, the request is ignored, including the
		// enabled flag.
		if (k instanceof HostLimitSettings)
		{
			return;
		}

		if (isHostQuotaEnabled)
		{
			// Use the minimum value if the setting is below it
			if (newHostQuota < minHostQuota)
			{
				newHostQuota = (minHostQuota);
			}
			profile.setHostQuota(newHostQuota);
		}
		// The flag is always stored. When it is disabled, the previous quota value is kept.
		profile.setHostQuotaEnabled(isHostQuotaEnabled);
	}

	/**
	 * This method is used in updating the password. It will only be called if the password is entered.
	 *
	 * @param profile user profile
	 * @param policyList PolicyList
	 * @param pwd final password
	 * @param eep encrypted password
	 */
	private void updatePassword(User profile, PolicyList policyList, String pwd, String eep)
	{
		// Validation gets the current password and history, and runs before the new password is
		// stored.
		PasswordValidator.validate(eep, pwd, profile.getPassword(), profile.getPasswordHistory(), policyList, null);
		profile.setPassword(eep);
	}

	/**
	 * This method is used in updating the Run DIRECT VM Limit. This method will compare the new and old value
	 *
	 * @param profile user profile
	 * @param policyList PolicyList
	 * @param runDirectQuota Run DIRECT VM quota
	 * @param isRunDirectQuotaEnabled is Run DIRECT VM quota enabled
	 */
	private void updateRunDirectVMLimit(User profile, PolicyList policyList, long runDirectQuota, boolean isRunDirectQuotaEnabled)
	{
		long minRunDirectQuota = ServerContext.getRunDirectManager().getMinVmQuota(profile);

		// check if RunDirectLimitSettings exists in Policy
		long maxRunDirectLimit = -1;
		// maxRunDirectLimit stays -1 (no policy maximum) unless an enabled RunDirectLimitSettings
		// policy applies.
		if (policyList != null)
		{
			Key k = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings",
					new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.VALUE_TRUE));
			if (k instanceof RunDirectLimitSettings)
			{
				maxRunDirectLimit = ((RunDirectLimitSettings) k).getMaxVm();
			}
		}

		// check if Run Direct VM quota is enabled
		if (isRunDirectQuotaEnabled)
		{
			// Limit the quota to the policy maximum, otherwise use the minimum value if the setting is below it
			if (maxRunDirectLimit > -1 && maxRunDirectLimit < runDirectQuota)
			{
				// the modified vm size decide by the maxRunDirectLimit provided by run direct policy
				runDirectQuota = maxRunDirectLimit;
			}
			else if (runDirectQuota < minRunDirectQuota)
			{
				runDirectQuota = minRunDirectQuota;
			}

			// The policy maximum is applied before the minimum. Example: with max 2 and min 1, a
			// request of 5 stores 2 and a request of 0 stores 1. With max 2 and min 4, a request
			// of 1 is raised to 4.
			profile.setRunDirectQuota(runDirectQuota);
		}

		profile.setRunDirectQuotaEnabled(isRunDirectQuotaEnabled);
	}

	@SneakyThrows
	private void updateClientType(User profile, String type, String clientType, LicenseManager2 lm, LicenseInfo licInfo)
	{
		// The comparison ignores case, and nothing happens unless the client type really changes.
		if (!clientType.equalsIgnoreCase(profile.getClientType()))
		{
			ServerContext.getBackupSetManager();
			// This branch is taken when the new type is not ACB. The else branch handles moving to
			// ACB from another type.
			if ("ACB".equals(profile.getClientType()) || !"ACB".equalsIgnoreCase(clientType))
			{
				if (!"OBM".equals(profile.getClientType()) && "OBM".equalsIgnoreCase(clientType))
				{
					// check if license allow to change client type from acb
					// to obm
					if ("PAID".equals(type) && lm.getObmQuota() != -1 && licInfo.getAcbQuota() != -1)
					{
						// TRIAL before the change releases no seat. PAID before releases one ACB
						// seat. Nothing is released if either the OBM or the ACB quota is -1.
						if ("TRIAL".equals(profile.getType()) && "PAID".equals(type))
						{
							// do nothing
						}
						else if ("TRIAL".equals(profile.getType()) && "TRIAL".equals(type))
						{
							// log, do nothing
						}
						else if ("PAID".equals(profile.getType()) && "PAID".equals(type))
						{
							lm.release("ACB");
						}
						else if ("PAID".equals(profile.getType()) && "TRIAL".equals(type))
						{
							lm.release("ACB");
						}
					}
					// The client type becomes OBM whether or not a seat was released above.
					profile.setClientType("OBM");
				}
			}
			else
			{
				// check the backup sets allowed for ACB
				ArrayList<BackupSet> bsList = profile.getBackupSetList();
				// All ACB rules are checked before any license change, so a rejection leaves the
				// license untouched. The rules are: at most one backup set, FILE type, no daily,
				// monthly or custom schedules, END_WITH include-only filters not applied to
				// directories, and no CDP filter with an ID above 0.
				if (bsList.size() > 1)
				{
					throw new BackupSetException("[UpdateUserProfile] ACB user can't have more than one backup set");
				}
				else if (bsList.size() > 0)
				{
					BackupSet bs = (BackupSet) bsList.get(0);
					// check backup set type
					if (!"FILE".equals(bs.getType()))
					{
						throw new BackupSetException("[UpdateUserProfile] ACB user can only have file type backup set");
					}
					// check daily schedule
					ScheduleSettings ss = bs.getScheduleSettings();
					if (ss.getDailyScheduleList().size() > 0)
					{
						throw new BackupSetException("[UpdateUserProfile] ACB user can't have daily schedule in backup set, " + bs.getName());
					}
					// check monthly schedule
					if (ss.getMonthlyScheduleList().size() > 0)
					{
						throw new BackupSetException("[UpdateUserProfile] ACB user can't have monthly schedule in backup set, " + bs.getName());
					}
					// check custom schedule
					if (ss.getCustomScheduleList().size() > 0)
					{
						throw new BackupSetException("[UpdateUserProfile] ACB user can't have custom schedule in backup set, " + bs.getName());
					}
					// check Retentionpolicy
					if (!"SIMPLE".equals(bs.getRetentionPolicySettings().getType()) && !"DAYS".equals(bs.getRetentionPolicySettings().getUnit()))
					{
						// This rejects only when the type is not SIMPLE and the unit is not DAYS,
						// so either one on its own passes.
						throw new BackupSetException("[UpdateUserProfile] ACB user can only have retention policy in days");
					}
					// check filter
					for (Filter filter : (ArrayList<Filter>) (ArrayList) bs.getFilterSettings().getFilterList())
					{
						// check if type is END_WITH
						if (!"END_WITH".equalsIgnoreCase(filter.getType()))
						{
							throw new BackupSetException("[UpdateUserProfile] Filter of type [" + filter.getType() + "] found in backup set, " + bs.getName());
						}
						// check if it's apply to "Dir"
						if (filter.isApplyToDir())
						{
							// "Dir" cannot be used
							throw new BackupSetException("[UpdateUserProfile] Filter applied to \"Dir\" found in backup set, " + bs.getName());
						}
						// check if it's "Exclude"
						if (!filter.isInclude())
						{
							throw new BackupSetException("[UpdateUserProfile] \"Exclude\" filter found in backup set, " + bs.getName());
						}
						// check if it's "Exclude/Include all others"
						if (filter.isOnly())
						{
							throw new BackupSetException("[UpdateUserProfile] \"Exclude/Include all others\" filter found in backup set, " + bs.getName());
						}
					}
					// check CDP filters
					for (Filter filter : bs.getCdpSettingsV6().getFilterList())
					{
						// IDs are parsed as numbers, so a non-numeric ID throws
						// NumberFormatException.
						if (Long.valueOf(filter.getID()) > 0)
						{
							throw new BackupSetException("[UpdateUserProfile] ACB user can't have CDP filter in backup set, " + bs.getName());
						}
					}
				}
				// check and request new ACB license
				if (!licInfo.isAcbEnabled())
				{
					throw new BackupSetException("[UpdateUserProfile] Client type cannot be changed to ACB since ACB is disabled in the license key.");
				}
				else if (licInfo.getAcbQuota() != -1)
				{
					// check new quota
					ModuleSettings profileModuleSettings = profile.getModuleSettings();

					// TRIAL to PAID takes one ACB seat. PAID to PAID moves a seat from OBM to ACB.
					// PAID to TRIAL only frees the OBM seat.
					if ("TRIAL".equals(profile.getType()) && "PAID".equals(type))
					{
						lm.allocate("ACB", 1, 0);
					}
					else if ("TRIAL".equals(profile.getType()) && "TRIAL".equals(type))
					{
						// do nothing
					}
					else if ("PAID".equals(profile.getType()) && "PAID".equals(type))
					{
						lm.deallocate("OBM", 1);
						lm.allocate("ACB", 1, 0);
					}
					else if ("PAID".equals(profile.getType()) && "TRIAL".equals(type))
					{
						lm.deallocate("OBM", 1);
					}

					profile.setClientType("ACB");
				}
			}
		}
	}

	/**
	 * This method is used in updating the Add on modules.
	 *
	 * @param newProfile user profile filled in with new settings
	 * @param oldProfile user profile that will be stored in sub directory
	 * @param type user type
	 * @param clientType client type
	 * @param lm License Manager
	 * @param oldMailboxQuota Mailbox quota
	 * @param oldMsHyperVVMQuota MS-Hyper-V VM quota
	 * @param oldVMwareVMQuota VMWare VM quota
	 * @param oldMobileQuota Mobile quota
	 * @param oldOffice365MailQuota Office 365 Mail quota
	 * @param oldOffice365SharePointQuota Office 365 SharePoint quota
	 * @param request HttpServletRequest
	 * @param oldODQuota Granular Restore quota
	 * @throws AddOnQuotaExceededException
	 */
	@SneakyThrows
	private void updateAddOnModules(final User newProfile, final User oldProfile, final String type, final String clientType, final LicenseManager2 lm, long oldMailboxQuota,
			long oldMsHyperVVMQuota, long oldVMwareVMQuota, long oldMobileQuota, long oldOffice365MailQuota, long oldOffice365SharePointQuota,
			final HttpServletRequest request, long oldODQuota)
	{
		// Module settings
		ModuleSettings existingModuleSettings = oldProfile.getModuleSettings();

		ModuleSettings sourceModuleSettings = newProfile.getModuleSettings();

		if (sourceModuleSettings != null)
		{
			// ACB accounts have database and application modules forced off, while Lotus Notes
			// follows the request. Office 365 Mail is checked through checkAcbOffice365Module, and
			// any failure there is rethrown as AddOnQuotaExceededException with the same message.
			if ("ACB".equalsIgnoreCase(clientType))
			{
				existingModuleSettings.setMySQLBackupEnabled(false);
				existingModuleSettings.setMSExchangeBackupEnabled(false);
				existingModuleSettings.setOracleBackupEnabled(false);
				existingModuleSettings.setMSSQLBackupEnabled(false);
				existingModuleSettings.setLotusDominoBackupEnabled(false);
				existingModuleSettings.setLotusNotesBackupEnabled(sourceModuleSettings.isLotusNotesBackupEnabled());
				existingModuleSettings.setMobileEnabled(false);
				existingModuleSettings.setOffice365SharePointEnabled(false);

				boolean enableOffice365Mail = oldOffice365MailQuota > 0;
				try
				{
					EditUser.checkAcbOffice365Module("ACB", enableOffice365Mail, oldOffice365MailQuota, request);
				}
				catch (Exception ex)
				{
					throw new AddOnQuotaExceededException(ex.getMessage());
				}

				// TRIAL accounts take the request values directly, with no license allocation.
				// Each enabled flag follows quota > 0.
				if ("TRIAL".equals(type))
				{
					existingModuleSettings.setInFileDeltaEnabled(sourceModuleSettings.isInFileDeltaEnabled());
					existingModuleSettings.setShadowCopyEnabled(sourceModuleSettings.isShadowCopyEnabled());

					existingModuleSettings.setMobileEnabled(oldMobileQuota > 0);
					existingModuleSettings.setMobileQuota(oldMobileQuota);

					existingModuleSettings.setOffice365MailEnabled(oldOffice365MailQuota > 0);
					existingModuleSettings.setOffice365MailQuota(oldOffice365MailQuota);
					existingModuleSettings.setOffice365SharePointEnabled(oldOffice365SharePointQuota > 0);
					existingModuleSettings.setOffice365SharePointQuota(oldOffice365SharePointQuota);

					existingModuleSettings.setOpenDirectEnabled(oldODQuota > 0);
					existingModuleSettings.setOpenDirectQuota(oldODQuota);

				}
				else
				{
					// Each check records a refusal in allow. After all checks, any module that was
					// requested but refused throws.
					AddOnModulesQuotaAllow allow = new AddOnModulesQuotaAllow();
					existingModuleSettings.setInFileDeltaEnabled(infileDeltaModuleCheck(existingModuleSettings, lm, sourceModuleSettings, allow));
					existingModuleSettings.setShadowCopyEnabled(shadowCopyModuleCheck(existingModuleSettings, lm, sourceModuleSettings, allow));

					if (mobileModuleCheck(existingModuleSettings, oldProfile.getType(), lm, allow, oldMobileQuota))
					{
						// Set the mobile quota limit
						existingModuleSettings.setMobileQuota(oldMobileQuota);
						existingModuleSettings.setMobileEnabled(oldMobileQuota > 0);
					}

					if (office365MailModuleCheck(existingModuleSettings, oldProfile.getType(), lm, allow, oldOffice365MailQuota, oldProfile.getClientType(), clientType))
					{
						// Set the Office 365 Mail quota limit
						existingModuleSettings.setOffice365MailQuota(oldOffice365MailQuota);
						existingModuleSettings.setOffice365MailEnabled(oldOffice365MailQuota > 0);
					}

					if (office365SharePointModuleCheck(existingModuleSettings, oldProfile.getType(), lm, allow, oldOffice365SharePointQuota))
					{
						// Set the Office 365 Sharepoint Quota limit
						existingModuleSettings.setOffice365SharePointQuota(oldOffice365SharePointQuota);
						existingModuleSettings.setOffice365SharePointEnabled(oldOffice365SharePointQuota > 0);
					}

					if (granularRestoreModuleCheck(existingModuleSettings, oldProfile.getType(), lm, allow, oldODQuota))
					{
						// Set the Granular Restore quota limit
						existingModuleSettings.setOpenDirectQuota(oldODQuota);
						existingModuleSettings.setOpenDirectEnabled(oldODQuota > 0);
					}

					// Check if request of module settings are allowed or not
					if ((sourceModuleSettings.isInFileDeltaEnabled() && !allow.getInFileDelta()) || (sourceModuleSettings.isShadowCopyEnabled() && !allow.getShadowCopy())
							|| (sourceModuleSettings.isMobileEnabled() && !allow.getMobile()) || (sourceModuleSettings.isOffice365MailEnabled() && !allow.getOffice365Mail())
							|| (sourceModuleSettings.isOffice365SharePointEnabled() && !allow.getOffice365SharePoint())
							|| (sourceModuleSettings.isOpenDirectEnabled() && !allow.getGranularRestore()))
					{

						String errMsg = AddOnQuotaExceededException.buildMessage(false, // Domino
								false, // Domino
								false, // Notes
								false, // Notes
								false, // Exchange
								false, // Exchange
								false, // sql
								false, // sql
								false, // oracle
								false, // oracle
								sourceModuleSettings.isInFileDeltaEnabled(), // InFileDelta
								allow.getInFileDelta(), // InFileDelta
								sourceModuleSettings.isShadowCopyEnabled(), // shadow copy
								allow.getShadowCopy(), // shadow copy
								false, // MailBox
								false, // MailBox
								false, // NasClient
								false, // NasClient
								false, // MS_VM
								false, // MS_VM
								false, // VMWARE
								false, // VMWARE
								sourceModuleSettings.isMobileEnabled(), // mobile
								allow.getMobile(), // mobile
								sourceModuleSettings.isOffice365MailEnabled(), // office365 mail
								allow.getOffice365Mail(), // office365 mail
								sourceModuleSettings.isOffice365SharePointEnabled(), // office 365 sharepoint
								allow.getOffice365SharePoint(), // office 365 sharepoint
								sourceModuleSettings.isOpenDirectEnabled(), // granular restore
								allow.getGranularRestore()); // granular restore

						throw new AddOnQuotaExceededException(errMsg);
					}
				}

				// ACB accounts never get mailbox, Hyper-V, VMware or NAS modules, whatever the
				// type.
				existingModuleSettings.setMSExchangeMailboxBackupEnabled(false);
				existingModuleSettings.setMSHyperVBackupEnabled(false);
				existingModuleSettings.setVMwareBackupEnabled(false);
				existingModuleSettings.setNasClientEnabled(false);

			}
			else
			{
				// A missing quota type defaults to GUESTVM. This must be set before
				// msVMModuleCheck and vmwareModuleCheck read the type from existingModuleSettings.
				existingModuleSettings.setVMwareVMQuotaType(sourceModuleSettings.getVMwareVMQuotaType() == null ? "GUESTVM"
						: sourceModuleSettings.getVMwareVMQuotaType());
				existingModuleSettings.setMSHypervVMQuotaType(sourceModuleSettings.getMSHypervVMQuotaType() == null
						? "GUESTVM"
						: sourceModuleSettings.getMSHypervVMQuotaType());

				if ("TRIAL".equals(type))
				{
					existingModuleSettings.setMSExchangeBackupEnabled(sourceModuleSettings.isMSExchangeBackupEnabled());
					existingModuleSettings.setOracleBackupEnabled(sourceModuleSettings.isOracleBackupEnabled());
					existingModuleSettings.setMSSQLBackupEnabled(sourceModuleSettings.isMSSQLBackupEnabled());
					existingModuleSettings.setLotusDominoBackupEnabled(sourceModuleSettings.isLotusDominoBackupEnabled());
					existingModuleSettings.setLotusNotesBackupEnabled(sourceModuleSettings.isLotusNotesBackupEnabled());
					existingModuleSettings.setInFileDeltaEnabled(sourceModuleSettings.isInFileDeltaEnabled());
					existingModuleSettings.setShadowCopyEnabled(sourceModuleSettings.isShadowCopyEnabled());
					existingModuleSettings.setNasClientEnabled(sourceModuleSettings.isNasClientEnabled());

					existingModuleSettings.setMSExchangeMailboxBackupEnabled(oldMailboxQuota > 0);
					existingModuleSettings.setMSHyperVBackupEnabled(oldMsHyperVVMQuota > 0);
					existingModuleSettings.setVMwareBackupEnabled(oldVMwareVMQuota > 0);

					existingModuleSettings.setMSExMailboxQuota(oldMailboxQuota);
					existingModuleSettings.setMSHyperVVMQuota(oldMsHyperVVMQuota);
					existingModuleSettings.setVMwareVMQuota(oldVMwareVMQuota);

					existingModuleSettings.setMySQLBackupEnabled(sourceModuleSettings.isMySQLBackupEnabled());

					existingModuleSettings.setMSWindowsSystemStateBackupEnabled(sourceModuleSettings.isMSWindowsSystemStateBackupEnabled());

					existingModuleSettings.setMobileEnabled(oldMobileQuota > 0);
					existingModuleSettings.setMobileQuota(oldMobileQuota);

					existingModuleSettings.setOffice365MailEnabled(oldOffice365MailQuota > 0);
					existingModuleSettings.setOffice365MailQuota(oldOffice365MailQuota);
					existingModuleSettings.setOffice365SharePointEnabled(oldOffice365SharePointQuota > 0);
					existingModuleSettings.setOffice365SharePointQuota(oldOffice365SharePointQuota);

					existingModuleSettings.setOpenDirectEnabled(oldODQuota > 0);
					existingModuleSettings.setOpenDirectQuota(oldODQuota);

				}
				else
				{
					AddOnModulesQuotaAllow allow = new AddOnModulesQuotaAllow();
					// MySQL and Windows System State follow the request with no license check.
					existingModuleSettings.setMySQLBackupEnabled(sourceModuleSettings.isMySQLBackupEnabled());
					existingModuleSettings.setMSExchangeBackupEnabled(mSExchangeModuleCheck(existingModuleSettings, lm, sourceModuleSettings, allow));
					existingModuleSettings.setOracleBackupEnabled(oracleModuleCheck(existingModuleSettings, lm, sourceModuleSettings, allow));
					existingModuleSettings.setMSSQLBackupEnabled(msSqlModuleCheck(existingModuleSettings, lm, sourceModuleSettings, allow));
					existingModuleSettings.setLotusDominoBackupEnabled(dominoModuleCheck(existingModuleSettings, lm, sourceModuleSettings, allow));
					existingModuleSettings.setLotusNotesBackupEnabled(notesModuleCheck(existingModuleSettings, lm, sourceModuleSettings, allow));
					existingModuleSettings.setInFileDeltaEnabled(infileDeltaModuleCheck(existingModuleSettings, lm, sourceModuleSettings, allow));
					existingModuleSettings.setShadowCopyEnabled(shadowCopyModuleCheck(existingModuleSettings, lm, sourceModuleSettings, allow));
					existingModuleSettings.setNasClientEnabled(nasClientModuleCheck(existingModuleSettings, lm, sourceModuleSettings, allow));

					existingModuleSettings.setMSWindowsSystemStateBackupEnabled(sourceModuleSettings.isMSWindowsSystemStateBackupEnabled());

					if (mSExchangeMailModuleCheck(existingModuleSettings, oldProfile.getType(), lm, allow, oldMailboxQuota))
					{
						// Set the mailbox quota limit
						existingModuleSettings.setMSExMailboxQuota(oldMailboxQuota);
						existingModuleSettings.setMSExchangeMailboxBackupEnabled(oldMailboxQuota > 0);
					}

					if (msVMModuleCheck(existingModuleSettings, oldProfile.getType(), lm, allow, oldMsHyperVVMQuota))
					{
						// Set hyper v quota limit
						existingModuleSettings.setMSHyperVVMQuota(oldMsHyperVVMQuota);
						existingModuleSettings.setMSHyperVBackupEnabled(oldMsHyperVVMQuota > 0);
					}

					if (vmwareModuleCheck(existingModuleSettings, oldProfile.getType(), lm, allow, oldVMwareVMQuota))
					{
						// Set VMWare quota limit
						existingModuleSettings.setVMwareVMQuota(oldVMwareVMQuota);
						existingModuleSettings.setVMwareBackupEnabled(oldVMwareVMQuota > 0);
					}

					if (mobileModuleCheck(existingModuleSettings, oldProfile.getType(), lm, allow, oldMobileQuota))
					{
						// Set the mobile quota limit
						existingModuleSettings.setMobileQuota(oldMobileQuota);
						existingModuleSettings.setMobileEnabled(oldMobileQuota > 0);
					}

					if (office365MailModuleCheck(existingModuleSettings, oldProfile.getType(), lm, allow, oldOffice365MailQuota, oldProfile.getClientType(), clientType))
					{
						// Set the Office 365 Mail quota limit
						existingModuleSettings.setOffice365MailQuota(oldOffice365MailQuota);
						existingModuleSettings.setOffice365MailEnabled(oldOffice365MailQuota > 0);
					}

					if (office365SharePointModuleCheck(existingModuleSettings, oldProfile.getType(), lm, allow, oldOffice365SharePointQuota))
					{
						// Set the Office 365 Sharepoint Quota limit
						existingModuleSettings.setOffice365SharePointQuota(oldOffice365SharePointQuota);
						existingModuleSettings.setOffice365SharePointEnabled(oldOffice365SharePointQuota > 0);
					}

					if (granularRestoreModuleCheck(existingModuleSettings, oldProfile.getType(), lm, allow, oldODQuota))
					{
						// Set the Granular Restore quota limit
						existingModuleSettings.setOpenDirectQuota(oldODQuota);
						existingModuleSettings.setOpenDirectEnabled(oldODQuota > 0);
					}

					// Check if request of module settings are allowed or not
					if (!allow.getMsExchange() || !allow.getMsExchangeMailbox()
							|| (sourceModuleSettings.isOracleBackupEnabled() && !allow.getOracle())
							|| (sourceModuleSettings.isMSSQLBackupEnabled() && !allow.getMsSql())
							|| (sourceModuleSettings.isLotusDominoBackupEnabled() && !allow.getDomino())
							|| (sourceModuleSettings.isLotusNotesBackupEnabled() && !allow.getNotes())
							|| (sourceModuleSettings.isInFileDeltaEnabled() && !allow.getInFileDelta())
							|| (sourceModuleSettings.isShadowCopyEnabled() && !allow.getShadowCopy())
							|| (sourceModuleSettings.isNasClientEnabled() && !allow.getNasClient()) || !allow.getMsVm() || !allow.getVMware() || !allow.getMobile()
							|| !allow.getOffice365Mail() || !allow.getOffice365SharePoint() || !allow.getGranularRestore())
					{

						// Unlike the add-on flags, the quota modules fail whether or not they are
						// enabled in the request. Their allow flags turn false only when a nonzero
						// quota is refused. Their entries in the message use quota > 0 rather than
						// the request flags.
						String errMsg = AddOnQuotaExceededException.buildMessage(sourceModuleSettings.isLotusDominoBackupEnabled(), allow.getDomino(),
								sourceModuleSettings.isLotusNotesBackupEnabled(), allow.getNotes(), sourceModuleSettings.isMSExchangeBackupEnabled(), allow.getMsExchange(),
								sourceModuleSettings.isMSSQLBackupEnabled(), allow.getMsSql(), sourceModuleSettings.isOracleBackupEnabled(), allow.getOracle(),
								sourceModuleSettings.isInFileDeltaEnabled(), allow.getInFileDelta(), sourceModuleSettings.isShadowCopyEnabled(), allow.getShadowCopy(),
								sourceModuleSettings.isMSExchangeMailboxBackupEnabled(), allow.getMsExchangeMailbox(), sourceModuleSettings.isNasClientEnabled(),
								allow.getNasClient(), sourceModuleSettings.isMSHyperVBackupEnabled(), allow.getMsVm(), sourceModuleSettings.isVMwareBackupEnabled(),
								allow.getVMware(), oldMobileQuota > 0, allow.getMobile(), oldOffice365MailQuota > 0, allow.getOffice365Mail(),
								oldOffice365SharePointQuota > 0, allow.getOffice365SharePoint(), oldODQuota > 0, allow.getGranularRestore());

						throw new AddOnQuotaExceededException(errMsg);
					}
				}
			}

			// These three flags follow the request in every branch, with no license check.
			existingModuleSettings.setCDPEnabled(sourceModuleSettings.isCDPEnabled());
			existingModuleSettings.setShadowProtectBackupEnabled(sourceModuleSettings.isShadowProtectBackupEnabled());
			existingModuleSettings.setMSWindowsSystemBackupEnabled(sourceModuleSettings.isMSWindowsSystemBackupEnabled());
		}
	}

	/**
	 * This method is used in updating the suspend user.
	 *
	 * @param json JSON of the incoming values
	 * @param updatedUser user profile instance that will be saved in sub directory
	 * @param isOBS Is call from OBS or not
	 * @param newProfile user profile filled in with new settings
	 *
	 */
	private void updateUserSuspendSettings(JSONObject json, User updatedUser, boolean isOBS, User newProfile)
	{
		// Suspend User Settings
		UserSuspendSettings uss = updatedUser.getUserSuspendSettings();

		// Set Suspend Paid User Item only if current user is Paid User
		if ("PAID".equals(updatedUser.getType()))
		{
			// The suspend flag is applied only to PAID accounts. TRIAL accounts are forced off
			// with date -1, and other types are left unchanged.
			uss.setEnabled(newProfile.getUserSuspendSettings().isEnabled());

			// date
			if (isOBS)
			{
				Date normalizedDate = new Date(newProfile.getUserSuspendSettings().getDate());
				long now = System.currentTimeMillis();

				if (normalizedDate == null) // Date not valid
				{
					// Put today as date as Date not valid
					normalizedDate = new Date(now);
				}

				// A date in the past, including one earlier today, is moved to the current time.
				if (normalizedDate.getTime() < now) // Before today
				{
					// Put today as date to avoid user set
					// before today
					normalizedDate = new Date(now);
				}

				long suspendPaidUserDate = normalizedDate.getTime();

				uss.setDate(suspendPaidUserDate);
			} 
			else
			{
				handleAPISuspendUserDate(json, newProfile, updatedUser);
			}
		}
		else if("TRIAL".equals(updatedUser.getType()))
		{
			//Disable the suspension for TRIAL user
			uss.setEnabled(false);
			uss.setDate(-1L);
		}
	}

	public static boolean shadowCopyModuleCheck(ModuleSettings existingModuleSettings, LicenseManager2 lm, ModuleSettings sourceModuleSettings, AddOnModulesQuotaAllow allow)
	{
		LicenseInfo licInfo = lm.getLicenseInfo();
		// In these module checks "previous" is the value from the request (sourceModuleSettings)
		// and "current" is the stored value (existingModuleSettings). Request on and stored on
		// returns the license flag. Request on and stored off allocates one seat; a result above 0
		// accepts it, otherwise allow records a refusal. Request off and stored on releases a seat
		// when the license has the module. Every other case returns false.
		boolean previousShadowCopyEnabled = sourceModuleSettings.isShadowCopyEnabled();
		boolean currentShadowCopyEnabled = existingModuleSettings.isShadowCopyEnabled();
		boolean shadowCopyLicEnabled = licInfo.isShadowCopyEnabled();

		// Can only process the shadow copy
		if (previousShadowCopyEnabled) // user previous enabled
		{
			if (currentShadowCopyEnabled) // previous and current enabled
			{
				if (shadowCopyLicEnabled) // shadowCopyLicEnabled
				{
					return true;
				}
				else // shadowCopyLicDisabled
				{
					return false;
				}
			}
			else // currentShadowCopyDisabled
			{
				if (shadowCopyLicEnabled)
				{
					// A result of 0 or less counts as no seat left. allow is set to false, and the
					// caller throws once all modules are checked.
					long remainShadowCopy = lm.allocate("shadow-copy", 1, 0);
					if (remainShadowCopy > 0)
					{
						return true;
					}
					else
					{
						allow.setShadowCopy(false);
					}
				}
				else
				{
					allow.setShadowCopy(false);
				}
			}
		}
		else // user previous disabled
		{
			if (currentShadowCopyEnabled) // previous disabled and current enabled
			{
				if (shadowCopyLicEnabled)
				{
					lm.release("shadow-copy");
				}
			}
		}

		return false;
	}

	public static boolean infileDeltaModuleCheck(ModuleSettings existingModuleSettings, LicenseManager2 lm, ModuleSettings sourceModuleSettings, AddOnModulesQuotaAllow allow)
	{
		LicenseInfo licInfo = lm.getLicenseInfo();
		boolean previousInFileDeltaEnabled = sourceModuleSettings.isInFileDeltaEnabled();
		boolean currentInFileDeltaEnabled = existingModuleSettings.isInFileDeltaEnabled();
		boolean inFileDeltaLicEnabled = licInfo.isInFileDeltaEnabled();

		// Can only process the in file delta
		if (previousInFileDeltaEnabled) // user previous enabled
		{
			if (currentInFileDeltaEnabled) // previous and current enabled
			{
				if (inFileDeltaLicEnabled) // inFileDeltaLicEnabled
				{
					return true;
				}
				else // inFileDeltaLicDisabled
				{
					return false;
				}
			}
			else // currentInFileDeltaDisabled
			{
				if (inFileDeltaLicEnabled)
				{
					long remainInFileDelta = lm.allocate("infile-delta", 1, 0);
					if (remainInFileDelta > 0)
					{
						return true;
					}
					else
					{
						allow.setInFileDelta(false);
					}
				}
				else
				{
					allow.setInFileDelta(false);
				}
			}
		}
		else // user previous disabled
		{
			if (currentInFileDeltaEnabled) // previous disabled and current enabled
			{
				if (inFileDeltaLicEnabled)
				{
					lm.release("infile-delta");
				}
			}
		}

		return false;
	}

	public static boolean notesModuleCheck(ModuleSettings existingModuleSettings, LicenseManager2 lm, ModuleSettings sourceModuleSettings, AddOnModulesQuotaAllow allow)
	{
		LicenseInfo licInfo = lm.getLicenseInfo();
		boolean previousNotesEnabled = sourceModuleSettings.isLotusNotesBackupEnabled();
		boolean currentNotesEnabled = existingModuleSettings.isLotusNotesBackupEnabled();
		boolean notesLicEnabled = licInfo.isLotusNotesEnabled();

		// Can only process the lotus notes
		if (previousNotesEnabled) // user previous enabled
		{
			if (currentNotesEnabled) // previous and current enabled
			{
				if (notesLicEnabled) // notesLicEnabled
				{
					return true;
				}
				else // notesLicDisabled
				{
					return false;
				}
			}
			else // currentNotesDisabled
			{
				if (notesLicEnabled)
				{
					long remainNotes = lm.allocate("notes", 1, 0);
					if (remainNotes > 0)
					{
						return true;
					}
					else
					{
						allow.setNotes(false);
					}
				}
				else
				{
					allow.setNotes(false);
				}
			}
		}
		else // user previous disabled
		{
			if (currentNotesEnabled) // previous disabled and current enabled
			{
				if (notesLicEnabled)
				{
					lm.release("notes");
				}
			}
		}

		return false;
	}

	public static boolean dominoModuleCheck(ModuleSettings existingModuleSettings, LicenseManager2 lm, ModuleSettings sourceModuleSettings, AddOnModulesQuotaAllow allow)
	{
		LicenseInfo licInfo = lm.getLicenseInfo();
		boolean previousDominoEnabled = sourceModuleSettings.isLotusDominoBackupEnabled();
		boolean currentDominoEnabled = existingModuleSettings.isLotusDominoBackupEnabled();
		boolean dominoLicEnabled = licInfo.isLotusDominoEnabled();

		// Can only process the domino
		if (previousDominoEnabled) // user previous enabled
		{
			if (currentDominoEnabled) // previous and current enabled
			{
				if (dominoLicEnabled) // dominoLicEnabled
				{
					return true;
				}
				else // dominoLicDisabled
				{
					return false;
				}
			}
			else // currentDominoDisabled
			{
				if (dominoLicEnabled)
				{
					long remainNotes = lm.allocate("domino", 1, 0);
					if (remainNotes > 0)
					{
						return true;
					}
					else
					{
						allow.setDomino(false);
					}
				}
				else
				{
					allow.setDomino(false);
				}
			}
		}
		else // user previous disabled
		{
			if (currentDominoEnabled) // previous disabled and current enabled
			{
				if (dominoLicEnabled)
				{
					lm.release("domino");
				}
			}
		}

		return false;
	}

	public static boolean msSqlModuleCheck(ModuleSettings existingModuleSettings, LicenseManager2 lm, ModuleSettings sourceModuleSettings, AddOnModulesQuotaAllow allow)
	{
		LicenseInfo licInfo = lm.getLicenseInfo();
		boolean previousMsSqlEnabled = sourceModuleSettings.isMSSQLBackupEnabled();
		boolean currentMsSqlEnabled = existingModuleSettings.isMSSQLBackupEnabled();
		boolean msSqlLicEnabled = licInfo.isMSSQLEnabled();

		// Can only process the mssql
		if (previousMsSqlEnabled) // user previous enabled
		{
			if (currentMsSqlEnabled) // previous and current enabled
			{
				if (msSqlLicEnabled) // msSqlLicEnabled
				{
					return true;
				}
				else // msSqlLicDisabled
				{
					return false;
				}
			}
			else // currentMsSqlDisabled
			{
				if (msSqlLicEnabled)
				{
					long remainMsSql = lm.allocate("sql", 1, 0);
					if (remainMsSql > 0)
					{
						return true;
					}
					else
					{
						allow.setMsSql(false);
					}
				}
				else
				{
					allow.setMsSql(false);
				}
			}
		}
		else // user previous disabled
		{
			if (currentMsSqlEnabled) // previous disabled and current enabled
			{
				if (msSqlLicEnabled)
				{
					lm.release("sql");
				}
			}
		}

		return false;
	}

	public static boolean oracleModuleCheck(ModuleSettings existingModuleSettings, LicenseManager2 lm, ModuleSettings sourceModuleSettings, AddOnModulesQuotaAllow allow)
	{
		LicenseInfo licInfo = lm.getLicenseInfo();
		boolean previousOracleEnabled = sourceModuleSettings.isOracleBackupEnabled();
		boolean currentOracleEnabled = existingModuleSettings.isOracleBackupEnabled();
		boolean oracleLicEnabled = licInfo.isOracleEnabled();

		// Can only process the oracle
		if (previousOracleEnabled) // user previous enabled
		{
			if (currentOracleEnabled) // previous and current enabled
			{
				if (oracleLicEnabled) // oracleLicEnabled
				{
					return true;
				}
				else // oracleLicDisabled
				{
					return false;
				}
			}
			else // currentOracleDisabled
			{
				if (oracleLicEnabled)
				{
					long remainOracle = lm.allocate("oracle", 1, 0);
					if (remainOracle > 0)
					{
						return true;
					}
					else
					{
						allow.setOracle(false);
					}
				}
				else
				{
					allow.setOracle(false);
				}
			}
		}
		else // user previous disabled
		{
			if (currentOracleEnabled) // previous disabled and current enabled
			{
				if (oracleLicEnabled)
				{
					lm.release("oracle");
				}
			}
		}

		return false;
	}

	// Check if MS Exchange quota exceeded the limit
	public static boolean mSExchangeModuleCheck(ModuleSettings existingModuleSettings, LicenseManager2 lm, ModuleSettings sourceModuleSettings, AddOnModulesQuotaAllow allow)
	{
		LicenseInfo licInfo = lm.getLicenseInfo();
		boolean previousMSExchangeEnabled = sourceModuleSettings.isMSExchangeBackupEnabled();
		boolean currentMSExchangeEnabled = existingModuleSettings.isMSExchangeBackupEnabled();
		boolean msExchangeLicEnabled = licInfo.isMSExchangeEnabled();

		// Can only process the msExchange
		if (previousMSExchangeEnabled) // user previous enabled
		{
			if (currentMSExchangeEnabled) // previous and current enabled
			{
				if (msExchangeLicEnabled) // msExchangeLicEnabled
				{
					return true;
				}
				else // msExchangeLicDisabled
				{
					return false;
				}
			}
			else // currentMSExchangeDisabled
			{
				if (msExchangeLicEnabled)
				{
					long remainMsExchange = lm.allocate("msexchange", 1, 0);
					if (remainMsExchange > 0)
					{
						return true;
					}
					else
					{
						allow.setMsExchange(false);
					}
				}
				else
				{
					allow.setMsExchange(false);
				}
			}
		}
		else // user previous disabled
		{
			if (currentMSExchangeEnabled) // previous disabled and current enabled
			{
				if (msExchangeLicEnabled)
				{
					lm.release("msexchange");
				}
			}
		}

		return false;
	}

	public static boolean nasClientModuleCheck(ModuleSettings existingModuleSettings, LicenseManager2 lm, ModuleSettings sourceModuleSettings, AddOnModulesQuotaAllow allow)
	{
		LicenseInfo licInfo = lm.getLicenseInfo();
		boolean previousNasClientEnabled = sourceModuleSettings.isNasClientEnabled();
		boolean currentNasClientEnabled = existingModuleSettings.isNasClientEnabled();
		boolean licNasClientEnabled = licInfo.isNasClientEnabled();

		// Can only process the nasClient
		if (previousNasClientEnabled) // user previous enabled
		{
			if (currentNasClientEnabled) // previous and current enabled
			{
				if (licNasClientEnabled) // licNasClientEnabled
				{
					return true;
				}
				else // licNasClientDisabled
				{
					return false;
				}
			}
			else // currentNasClientDisabled
			{
				if (licNasClientEnabled)
				{
					long remainNasClient = lm.allocate("nas-client", 1, 0);
					if (remainNasClient > 0)
					{
						return true;
					}
					else
					{
						allow.setNasClient(false);
					}
				}
				else
				{
					allow.setNasClient(false);
				}
			}
		}
		else // user previous disabled
		{
			if (currentNasClientEnabled) // previous disabled and current enabled
			{
				if (licNasClientEnabled)
				{
					lm.release("nas-client");
				}
			}
		}

		return false;
	}

	/**
	 * Quota modules use allocate(pool, requested, existing). For a TRIAL account the existing
	 * quota is passed as 0. The request is refused only when the result is 0 or less and the
	 * requested quota is not 0, so a request of 0 always passes. For example, a request of 0 with
	 * a result of -3 is still allowed.
	 */
	public static boolean mSExchangeMailModuleCheck(ModuleSettings existingModuleSettings, String accountType, LicenseManager2 lm, AddOnModulesQuotaAllow allow, long oldMailboxQuota)
	{

		// Trial users are checked against a zero existing quota
		long remainQuota = lm.allocate("exchange-mailbox", oldMailboxQuota, ("TRIAL".equals(accountType)) ? 0 : existingModuleSettings.getMSExMailboxQuota());

		// check if quota is negative or 0
		if (remainQuota <= 0 && oldMailboxQuota != 0)
		{
			allow.setMsExchangeMailbox(false);
			return false;
		}
		allow.setMsExchangeMailbox(true);
		return true;

	}

	public static boolean msVMModuleCheck(ModuleSettings existingModuleSettings, String accountType, LicenseManager2 lm, AddOnModulesQuotaAllow allow, long oldMsHyperVVMQuota)
	{
		long remainQuota = 0;

		// The quota type picks the license pool, "ms-vm" or "ms-vm-socket". Any other type
		// allocates nothing and is allowed.
		if ("GUESTVM".equals(existingModuleSettings.getMSHypervVMQuotaType()))
		{
			remainQuota = lm.allocate("ms-vm", oldMsHyperVVMQuota, ("TRIAL".equals(accountType)) ? 0 : existingModuleSettings.getMSHyperVVMQuota());
			// check if quota is negative or 0
			if (remainQuota <= 0 && oldMsHyperVVMQuota != 0)
			{
				allow.setMsVm(false);
				return false;
			}
		}
		else if ("SOCKET".equals(existingModuleSettings.getMSHypervVMQuotaType()))
		{
			remainQuota = lm.allocate("ms-vm-socket", oldMsHyperVVMQuota, ("TRIAL".equals(accountType)) ? 0 : existingModuleSettings.getMSHyperVVMQuota());
			// check if quota is negative or 0
			if (remainQuota <= 0 && oldMsHyperVVMQuota != 0)
			{
				allow.setMsVm(false);
				return false;
			}
		}

		allow.setMsVm(true);
		return true;
	}

	public static boolean vmwareModuleCheck(ModuleSettings existingModuleSettings, String accountType, LicenseManager2 lm, AddOnModulesQuotaAllow allow, long oldVMwareVMQuota)
	{
		long remainQuota = 0;
		if ("GUESTVM".equals(existingModuleSettings.getVMwareVMQuotaType()))
		{
			remainQuota = lm.allocate("vmware", oldVMwareVMQuota, ("TRIAL".equals(accountType)) ? 0 : existingModuleSettings.getVMwareVMQuota());
			// check if quota is negative or 0
			if (remainQuota <= 0 && oldVMwareVMQuota != 0)
			{
				allow.setVMware(false);
				return false;
			}
		}
		else if ("SOCKET".equals(existingModuleSettings.getVMwareVMQuotaType()))
		{
			remainQuota = lm.allocate("vmware-socket", oldVMwareVMQuota, ("TRIAL".equals(accountType)) ? 0 : existingModuleSettings.getVMwareVMQuota());
			// check if quota is negative or 0
			if (remainQuota <= 0 && oldVMwareVMQuota != 0)
			{
				allow.setVMware(false);
				return false;
			}
		}

		allow.setVMware(true);
		return true;
	}

	public static boolean mobileModuleCheck(ModuleSettings existingModuleSettings, String accountType, LicenseManager2 lm, AddOnModulesQuotaAllow allow, long oldMobileQuota)
	{
		// Trial users are checked against a zero existing quota
		long remainQuota = lm.allocate("mobile", oldMobileQuota, ("TRIAL".equals(accountType)) ? 0 : existingModuleSettings.getMobileQuota());

		// check if quota is negative or 0
		if (remainQuota <= 0 && oldMobileQuota != 0)
		{
			allow.setMobile(false);
			return false;
		}

		allow.setMobile(true);
		return true;

	}

	public static boolean office365MailModuleCheck(ModuleSettings existingModuleSettings, String accountType, LicenseManager2 lm, AddOnModulesQuotaAllow allow,
			long oldOffice365MailQuota, String oldProfileClient, String newProfileClient)
	{
		long remainQuota = 0;
		String licenseType = "offic365-mail";

		if (newProfileClient != null && "ACB".equals(newProfileClient))
		{
			licenseType = "acb-offic365-mail";
		}

		// Ignore the existing quota when the client type changes
		long checkOffice365MailQuota = !(oldProfileClient != null && newProfileClient != null && !oldProfileClient.equals(newProfileClient)) ? ("TRIAL"
				.equals(accountType)) ? 0 : existingModuleSettings.getOffice365MailQuota() : 0; 
		
		// The existing quota counts as 0 when the client type changes or the account is TRIAL.
		// Example: moving from OBM to ACB with 10 stored and 12 requested charges all 12 to the
		// "acb-offic365-mail" pool.
		remainQuota = lm.allocate(licenseType, oldOffice365MailQuota, checkOffice365MailQuota);

		// check if quota is negative or 0
		if (remainQuota <= 0 && oldOffice365MailQuota != 0)
		{
			allow.setOffice365Mail(false);
			return false;
		}

		allow.setOffice365Mail(true);
		return true;

	}

	public static boolean office365SharePointModuleCheck(ModuleSettings existingModuleSettings, String accountType, LicenseManager2 lm, AddOnModulesQuotaAllow allow,
			long oldOffice365SharePointQuota)
	{
		// Trial users are checked against a zero existing quota
		long remainQuota = lm.allocate("offic365-sharepoint", oldOffice365SharePointQuota, ("TRIAL".equals(accountType)) ? 0 : existingModuleSettings
				.getOffice365SharePointQuota());

		// check if quota is negative or 0
		if (remainQuota <= 0 && oldOffice365SharePointQuota != 0)
		{
			allow.setOffice365SharePoint(false);
			return false;
		}

		allow.setOffice365SharePoint(true);
		return true;

	}

	public static boolean granularRestoreModuleCheck(ModuleSettings existingModuleSettings, String accountType, LicenseManager2 lm, AddOnModulesQuotaAllow allow, long oldODQuota)
	{
		// Trial users are checked against a zero existing quota
		long remainQuota = lm.allocate("granular-restore", oldODQuota, ("TRIAL".equals(accountType)) ? 0 : existingModuleSettings.getOpenDirectQuota());

		// check if quota is negative or 0
		if (remainQuota <= 0 && oldODQuota != 0)
		{
			allow.setGranularRestore(false);
			return false;
		}

		allow.setGranularRestore(true);
		return true;

	}

	private void updateUserStatus(User profile, String status)
	{
		// LOCKED moving to ENABLE or SUSPENDED goes through unlockByStatus. Every other
		// combination sets the status directly.
		if ("LOCKED".equals(profile.getStatus()) && ("ENABLE".equals(status) || "SUSPENDED".equals(status)))
		{
			// Unlock the account.
			profile.unlockByStatus(status);
		}
		else
		{
			profile.setStatus(status);
		}
	}

	/**
	 * A match needs both the name and the email to be equal, and the first match is returned. A
	 * null or empty list, or a null contact, gives null.
	 */
	public static Contact findContact(ArrayList<Contact> contactList, Contact contact)
	{
		if (contactList != null && !contactList.isEmpty() && contact != null)
		{
			String name = contact.getName();
			String email = contact.getEmail();

			for (Contact ct : contactList)
			{
				if (ct != null && StringUtil.isEqual(name, ct.getName()) && StringUtil.isEqual(email, ct.getEmail()))
				{
					return ct;
				}
			}

			return null;
		}
		else
		{
			return null;
		}
	}

	private ArrayList<Contact> getAPIContacts(JSONObject json, String key)
	{
		if (json != null && key != null && !"".equals(key))
		{
			// An absent key, or one that is not an array, returns null. An empty array returns an
			// empty list. The caller treats these two cases differently.
			JSONArray keyJSON = json.optJSONArray(key);
			if (keyJSON == null)
			{
				return null;
			}
			else
			{
				ArrayList<Contact> contactList = new ArrayList<Contact>();

				for (int i = 0; i < keyJSON.length(); i++)
				{
					JSONObject keyJSONObj = keyJSON.optJSONObject(i);
					if (keyJSONObj != null)
					{
						// IDs are the current time plus the index, so contacts from one request
						// get distinct IDs. Example: time 1000 gives "1000", "1001".
						contactList.add(new Contact(Long.toString(System.currentTimeMillis() + i), keyJSONObj.optString("Name"), keyJSONObj.optString("Email")));
					}
				}

				return contactList;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * This method is get the contact from API and set it to the user
	 *
	 * @param json JSONObject
	 * @param profile User
	 */
	@SneakyThrows
	private void handleAPIContacts(JSONObject json, User profile)
	{
		// If AppendContact is true, then the new contact will be appended to the contact list.
		String appendContactStr = json.optString("AppendContact", (String) null);
		// Only Y or N, in any case, is accepted, and an absent value means N. Both flags set to Y
		// are rejected.
		boolean appendContactFlag = "Y".equalsIgnoreCase(appendContactStr);
		if (!appendContactFlag && appendContactStr != null && !"N".equalsIgnoreCase(appendContactStr))
		{
			throw new BackupSetException("[UpdateUserProfile] Invalid AppendContact value: " + appendContactStr);
		}
		String changeContactStr = json.optString("ChangeContact", (String) null);
		boolean changeContactFlag = "Y".equalsIgnoreCase(changeContactStr);
		if (!changeContactFlag && changeContactStr != null && !"N".equalsIgnoreCase(changeContactStr))
		{
			throw new BackupSetException("[UpdateUserProfile] Invalid ChangeContact value: " + changeContactStr);
		}
		if (appendContactFlag && changeContactFlag)
		{
			throw new BackupSetException("[UpdateUserProfile] The AppendContact and ChangeContact cannot be used at the same time.");
		}

		ArrayList<Contact> contactList = profile.getContactList();
		// The list is normalized before any lookup by name and email.
		ContactListUtil.normalize(contactList);

		if (changeContactFlag)
		{
			ArrayList<Contact> oldContactList = getAPIContacts(json, "OldContact");
			ArrayList<Contact> newContactList = getAPIContacts(json, "NewContact");
			if (oldContactList == null || oldContactList.isEmpty())
			{
				throw new BackupSetException("[UpdateUserProfile] Missing OldContact.");
			}
			if (newContactList == null || newContactList.isEmpty())
			{
				throw new BackupSetException("[UpdateUserProfile] Missing NewContact.");
			}
			if (oldContactList.size() != newContactList.size())
			{
				throw new BackupSetException("[UpdateUserProfile] Number of NewContact does not match with OldContact.");
			}

			// OldContact[i] is replaced by NewContact[i]. If a later pair is not found, earlier
			// pairs are already changed in memory, but the exception stops the profile from being
			// written.
			for (int i = 0; i < oldContactList.size(); i++)
			{
				Contact oldContact = oldContactList.get(i);
				Contact existingContact = findContact(contactList, oldContact);
				if (existingContact == null)
				{
					throw new BackupSetException("[UpdateUserProfile] Contact not found: " + oldContact.getName() + " <" + oldContact.getEmail() + ">");
				}

				Contact newContact = newContactList.get(i);
				existingContact.setName(newContact.getName());
				existingContact.setEmail(newContact.getEmail());
			}
		}
		else
		{
			ArrayList<Contact> apiContactList = getAPIContacts(json, "Contact");
			if (apiContactList == null)
			{
				return;
			}

			if (appendContactFlag)
			{
				for (Contact contact : apiContactList)
				{
					// Appending skips contacts whose name and email are already in the list.
					if (findContact(contactList, contact) == null)
					{
						contactList.add(contact);
					}
				}
			}
			else
			{
				// Replace mode. An empty Contact array clears every contact, while an absent key
				// leaves the list unchanged.
				contactList.clear();
				if (apiContactList.size() > 0)
				{
					contactList.addAll(apiContactList);
				}
			}

			profile.setContactList(contactList);
		}
	}

	/**
	 * This method is used in handling api request for Suspend User Date
	 *
	 * @param json JSONObject
	 * @param updatedUser User
	 * @param profile User that will be stored in sub directory
	 *
	 */
	private void handleAPISuspendUserDate(JSONObject json, User updatedUser, User profile)
	{
		// Validate the SuspendPaidUserDate format (yyyy-mm-dd)
		String suspendDate = json.optString("SuspendPaidUserDate", null);
		// An absent SuspendPaidUserDate keeps the date parsed from the request profile.
		if (suspendDate != null)
		{
			validateDate(suspendDate);

			// The date parses to midnight, so today's date is already earlier than now and becomes
			// the current time.
			Date normalizedDate = DateParser.parse(suspendDate, "yyyy-MM-dd");
			long now = System.currentTimeMillis();

			if (normalizedDate == null) // Date not valid
			{
				// Put today as date as Date not valid
				normalizedDate = new Date(now);
			}

			if (normalizedDate.getTime() < now) // Before today
			{
				// Put today as date to avoid user set before today
				normalizedDate = new Date(now);
			}

			long suspendPaidUserDate = normalizedDate.getTime();
			profile.getUserSuspendSettings().setDate(suspendPaidUserDate);
		}
		else
		{
			profile.getUserSuspendSettings().setDate(updatedUser.getUserSuspendSettings().getDate());
		}
	}

	@Override
	protected String getActionName()
	{
		return "UpdateUserProfile";
	}

	@Override
	protected boolean isAllowObc()
	{
		// Lets OBC requests reach doUserAction, where isFromObc selects the cloud-user path.
		return true;
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}
}
