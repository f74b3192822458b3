/*
 * Updates an existing backup user's profile from an API request and saves it. doUserAction loads
 * the stored user and builds a second user object holding the requested values, in one of three
 * ways: converting through the cloud model, copying a server-side request object, or normalising
 * and validating raw JSON before parsing it over the stored user's JSON. updateProfileBean then
 * applies the permitted fields to a clone of the stored user, running password, license, quota and
 * add-on module checks on the way. It logs the differences, copies the clone back into the stored
 * user and writes it. Deprecation notices collected during the call are returned through
 * getCustomMessage.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.LicenseProduct;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.PasswordPolicyChecker;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccess$HostQuotaCheckType;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.profile.EditPhone;
import com.ixdaria.obs.api.ApiStructsAction$QuotaApiUtil;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.BackupSetFilter;
import com.ixdaria.obs.core.cxp.UserConverter;
import com.ixdaria.obs.core.cxp.ObsToCloudConverter; // CloudUserConverter.toCloudUser: the 006 twin converts the user here with ObsToCloudConverter.convertUser(user, accessOS)
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.ContactListUtil;
import com.ixdaria.obs.core.dbs.LdapUserDeletedException;
import com.ixdaria.obs.core.dbs.LdapUserDisabledException;
import com.ixdaria.obs.core.dbs.AddOnModulesQuotaExceededException;
import com.ixdaria.obs.core.dbs.LicenseNotSupportFreeTrialException;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.IUser;
import com.ixdaria.obx.cxp.UserJsonParser;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.Phone;
import com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;
import com.ixdaria.obx.cxp.obs.SecuritySettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses can change how destination quotas are handled through the overridable hooks: the
 * quota list key name, replaceDestQuotaListKey, validateQuotaParameter, isPerDestinationQuota and
 * setUserQuotaParameters.
 */
public class UpdateUserProfile extends JSONUserApi
{
	/**
	 * Per-instance list filled during doUserAction and joined by getCustomMessage; it stays null
	 * until the first doUserAction call on this instance.
	 */
	protected LinkedList<String> deprecationMessages;

	/**
	 * Name of the request key that holds the destination quota list. <br>
	 * Subclasses may override this to use a different key.
	 *
	 * @return Quota list name
	 */
	protected String getQuotaListName()
	{
		return "DestinationQuotaList";
	}

	@Override
	@SneakyThrows
	protected JSONObject doUserAction(CommonParams commonParams, UserParams params)
	{
		// Reset on each call so notices queued by an earlier request on the same instance are not
		// reported again.
		deprecationMessages = new LinkedList<>();
		JSONObject reqObject = commonParams.getParamJSONObject();

		try
		{
			User newUser;
			UserJsonParser userParser = new UserJsonParser();
			// optString returns an empty string when the key is absent, so both names are non-null
			// here.
			String login_name = reqObject.optString("LoginNameValidated");
			String owner_name = reqObject.optString("OwnerValidated");

			// The stored user is the base for every branch below and is left untouched until
			// updateProfileBean copies the finished clone back into it.
			User user = ServerConfig.removeUnsafeUserXmlValues().loginWithSuffix(login_name, true, owner_name);
			// Cloud-client branch: the stored user is converted to the cloud model, its JSON is
			// supplied to the request as defaults, and the request is parsed back into that model.
			// The result is then copied onto a clone of the stored user.
			if (commonParams.isFromObc())
			{
				com.ixdaria.obx.cxp.cloud.User cloudUser = ObsToCloudConverter.convertUser(user, "");
				Util.setDefaultJSONParam(reqObject, userParser.obj2Json(cloudUser, "", "", null, null));
				cloudUser = userParser.json2Obj(cloudUser, reqObject);
				// Working on a clone keeps the stored user unchanged if a later step throws.
				newUser = user.clone();
				UserConverter.copyUser(newUser, cloudUser);
			}
			else if (Util.isOBSRequest(reqObject) && commonParams.getReqObj() != null)
			{
				User reqUser = (User) commonParams.getReqObj();
				newUser = user.clone();
				// copy writes the receiver into its argument, the same direction used later with
				// clonedUser.copy(user), so the request values overwrite the clone.
				reqUser.copy(newUser);
			}
			else
			{
				// Raw JSON branch. ClientType, Type and Status are accepted in any case and
				// rewritten to the exact uppercase form the parser expects. For example "obm"
				// becomes "OBM", while any value other than OBM or ACB throws. An absent key
				// yields null and is skipped.
				String clientType = reqObject.optString("ClientType", null);
				if (clientType != null)
				{
					if ("OBM".equalsIgnoreCase(clientType))
					{
						if (!"OBM".equals(clientType))
						{
							reqObject.put("ClientType", "OBM");
						}
					}
					else if ("ACB".equalsIgnoreCase(clientType))
					{
						if (!"ACB".equals(clientType))
						{
							reqObject.put("ClientType", "ACB");
						}
					}
					else
					{
						throw new DbsException("[UpdateUserProfile] Invalid ClientType: " + clientType);
					}
				}

				// "paid" becomes "PAID", and "Trial" becomes "TRIAL" only after the license and
				// the owner both allow free trials. Any other value throws.
				String type = reqObject.optString("Type", null);
				if (type != null)
				{
					// user type value is case sensitive, change the api input to proper case if input case is not matching with it
					String fixedCaseType = correctUserTypeCase(type);

					if ("PAID".equals(fixedCaseType))
					{
						if (!"PAID".equals(type)) // if case is different
						{
							reqObject.put("Type", "PAID"); // update case
						}
					}
					else if ("TRIAL".equals(fixedCaseType))
					{
						// The license check runs before the case is fixed, so a trial change on a
						// license without trials fails even when the case was already correct.
						if (!ServerConfig.getLicenseSettings().getLicense().isTrialAllowed())
						{
							throw new LicenseNotSupportFreeTrialException(ServerConfig.getLicenseSettings().getLicense().getFreeTrialError());
						}

						if (!"TRIAL".equals(type)) // if case is different
						{
							reqObject.put("Type", "TRIAL"); // update case
						}

						// The owner is looked up from the stored user. A reseller system owner
						// must also have free-trial offers enabled.
						Admin owner = AccountManager.getAdminByName(user.getOwner());
						if (owner.isResellerSysUser() && !owner.isFreeTrialOfferAllowed())
						{
							throw new DbsException("[UpdateUserProfile] Updating 'Type' to 'TRIAL' is not allowed");
						}
					}
					else
					{
						throw new DbsException("[UpdateUserProfile] Invalid Type: " + type);
					}
				}

				// An ENABLE status is checked against the stored user's type, not the requested
				// one. For example, a stored TRIAL user on a license without trials cannot be
				// enabled in the same request that changes Type to PAID.
				String status = reqObject.optString("Status", null);
				if (status != null)
				{
					if ("ENABLE".equalsIgnoreCase(status))
					{
						if (!ServerConfig.getLicenseSettings().getLicense().isTrialAllowed() && "TRIAL".equalsIgnoreCase(user.getType()))
						{
							throw new LicenseNotSupportFreeTrialException(ServerConfig.getLicenseSettings().getLicense().getFreeTrialError());
						}

						if (!"ENABLE".equals(status)) // if case is different
						{
							reqObject.put("Status", "ENABLE"); // update case
						}
					}
					else if ("SUSPENDED".equalsIgnoreCase(status))
					{
						if (!"SUSPENDED".equals(status)) // if case is different
						{
							reqObject.put("Status", "SUSPENDED"); // update case
						}
					}
					else
					{
						throw new DbsException("[UpdateUserProfile] Invalid Status: " + status);
					}
				}

				// HostQuota is rejected unless positive; a non-numeric value reads as the default
				// 0 and is rejected too.
				validateClientHostLimit(reqObject);
				// The hook's result only feeds isPerDestinationQuota. It is an empty string here,
				// and isPerDestinationQuota returns true regardless.
				String quotaParam = validateQuotaParameter(reqObject);
				boolean hasQuotaList = reqObject.has(getQuotaListName());
				boolean hasQuota = reqObject.has("Quota");
				// The mismatch check runs on the raw request before any entry is removed or added
				// by the steps below.
				checkUpdatedQuotaNDestQuotaList(hasQuota, hasQuotaList, reqObject);

				// The quota map is only needed when either 'Quota' or the destination quota list is being updated.
				HashMap<String, DestinationQuotaBean> quotaMap = (!hasQuotaList && !hasQuota)
																			? null
																			: QuotaUtil.getDestinationQuotaMap(user, "en", null, null);

				// Per-destination validation needs the quota map, which is built above whenever
				// the list key is present.
				if (hasQuotaList && isPerDestinationQuota(quotaParam))
				{
					validateJsonParam(reqObject, quotaMap, user);	// perform additional validation on destination quota
				}

				if (hasQuota)
				{
					// quotaMap is never null here because hasQuota alone makes it non-null.
					validateDefaultQuota(reqObject, quotaMap);
				}

				// Validation above used getQuotaListName(), while the later steps (setDestQuota)
				// read the fixed key DestinationQuotaList. This hook runs between the two.
				replaceDestQuotaListKey(reqObject);
				JSONObject moduleSettingsJson = reqObject.optJSONObject("ModuleSettings");
				if (moduleSettingsJson != null)
				{
					// Each VM module's quota type is validated with its enabled flag. optBoolean
					// treats a missing flag as false.
					validateVmAddOnModuleQuotaType("MSHyperVVMQuotaType",
							moduleSettingsJson.optString("MSHyperVVMQuotaType"),
							moduleSettingsJson.optBoolean("MSHyperVBackupEnabled"));
					validateVmAddOnModuleQuotaType("VMwareVMQuotaType",
							moduleSettingsJson.optString("VMwareVMQuotaType"),
							moduleSettingsJson.optBoolean("VMwareBackupEnabled"));
				}

				// No one is allowed to modify 'LastSuccessfulLoginInfo'.
				reqObject.remove("LastSuccessfulLoginInfo");

				JSONObject securitySettingsJson = reqObject.optJSONObject("SecuritySettings");
				// A SecuritySettings object in the request is rejected outright while system SMS
				// verification is off.
				checkSecuritySettings(securitySettingsJson);
				JSONObject mobileAuthJson = reqObject.optJSONObject("MobileAuthenticationSettings");
				if (!CbsConfig.getInstance().getMfa().getMobileAuthentication().isEnable())
				{
					// Any MobileAuthenticationSettings object, even an empty one, is rejected
					// while mobile authentication is off. This check runs before ReminderEnable is
					// stripped, so a request carrying only ReminderEnable still fails in that
					// case.
					checkForbiddenSettings(mobileAuthJson, "Values under MobileAuthenticationSettings cannot be updated due to mobile authentication is OFF");
				}
				// ReminderEnable cannot be changed through this API.
				if (mobileAuthJson != null)
				{
					// Stripped after the forbidden check so the parser never applies it; the
					// stored value is kept.
					mobileAuthJson.remove("ReminderEnable");
				}

				if (moduleSettingsJson != null)
				{
					// Mobile backup settings can only be updated while the mobile module is on.
					ModuleSettings existingModuleSettings = user.getModuleSettings();
					boolean existingMobileV2Enabled = existingModuleSettings.isMobileV2Enabled();
					// A missing MobileV2Enabled falls back to the stored flag. For example, stored
					// false with the key omitted gives false, so any MobileBackupSettings object
					// is rejected.
					boolean newMobileV2Enabled = moduleSettingsJson.optBoolean("MobileV2Enabled", existingMobileV2Enabled);
					if (!newMobileV2Enabled)
					{
						JSONObject mobileBackupSettingsJson = reqObject.optJSONObject("MobileBackupSettings");
						checkForbiddenSettings(mobileBackupSettingsJson, "Values under MobileBackupSettings cannot be updated due to mobile module is OFF");
					}

					// 'Mobile' is deprecated.
					boolean existingMobileEnabled = existingModuleSettings.isMobileEnabled();
					// Only an explicit request to turn the deprecated module on from off is
					// reverted. Stored false with a request of true puts back false and the stored
					// MobileQuota, and adds a notice. Turning it off is passed through unchanged.
					boolean newMobileEnabled = moduleSettingsJson.optBoolean("MobileEnabled", false);
					if ((!existingMobileEnabled) && newMobileEnabled)
					{
						moduleSettingsJson.put("MobileEnabled", existingMobileEnabled);	// keep the old value of 'Mobile'.
						moduleSettingsJson.put("MobileQuota", existingModuleSettings.getMobileQuota());	// keep the old 'MobileQuota'.
						deprecationMessages.add(String.format("%s and %s are deprecated, replaced by %s and %s", "MobileEnabled", "MobileQuota", "MobileV2Enabled", "MobileQuotaV2"));
					}
				}

				// Client-supplied phone Ids are dropped before parsing. updatePhoneList then
				// matches phones by country code and number only.
				removePhoneListId(securitySettingsJson);
				// setDestQuota runs after the defaults are applied, so it edits whatever
				// DestinationQuotaList the request object holds at that point.
				Util.setDefaultJSONParam(reqObject, userParser.obj2Json(user, "", "", null, null));
				setDestQuota(hasQuota, reqObject);
				// The stored user is the base object the parser fills from the normalised request.
				newUser = userParser.json2Obj(user, reqObject);
			}

			// All three branches meet here. Nothing is written unless updateProfileBean completes.
			updateProfileBean(commonParams, params, user, reqObject, newUser);

			// The log entry names the system login when one is present; otherwise it is attributed
			// to the user's owner.
			String systemLoginName = commonParams.getSystemLoginName();
			if ((systemLoginName != null) && (systemLoginName.length() != 0))
			{
				ServerConfig.getSystemLogger().logAdminChange(systemLoginName, "Updated backup user \"" + user.getName() + "\" by administrator");
			}
			else
			{
				ServerConfig.getSystemLogger().logAdminChange(user.getOwner(), "Updated backup user \"" + user.getName() + "\" by user");
			}
		}
		catch (LdapUserDeletedException ex)
		{
			new JSONObject().put("LoginName", ex.getLoginName());
		}
		catch (LdapUserDisabledException ex)
		{
			new JSONObject().put("LoginName", ex.getLoginName());
		}
		return null;
	}

	/**
	 * Returns quietly when the request has no SecuritySettings. Otherwise it throws unless system
	 * SMS verification is on.
	 */
	private void checkSecuritySettings(JSONObject securitySettingsJson) throws Exception
	{
		if (securitySettingsJson == null)
		{
			return;
		}
		if (!CbsConfig.getInstance().getMfa().getSmsVerification().isEnable())
		{
			throw new Exception("Values under SecuritySettings cannot be updated due to system MFA Setting is OFF");
		}
	}

	/**
	 * Throws with the given message for any non-null object, including an empty one. It is used
	 * for both mobile authentication and mobile backup settings.
	 */
	private void checkForbiddenSettings(JSONObject mobileAuthJson, String errorMsg) throws Exception
	{
		if (mobileAuthJson != null)
		{
			throw new Exception(errorMsg);
		}
	}

	/**
	 * Removes Id from each object entry of SecuritySettings.PhoneList. Non-object entries are left
	 * for updateSecuritySettings, which rejects them.
	 */
	private void removePhoneListId(JSONObject securitySettingsJson)
	{
		JSONArray phoneArray = securitySettingsJson != null ? securitySettingsJson.optJSONArray("PhoneList") : null;
		if (phoneArray == null)
		{
			return;
		}
		for (Object obj : phoneArray)
		{
			if (obj instanceof JSONObject)
			{
				JSONObject phoneJson = (JSONObject) obj;
				phoneJson.remove("Id");
			}
		}
	}

	/**
	 * Only checks HostQuota when the key is present; absent means the stored value is kept by the
	 * parser defaults.
	 */
	@SneakyThrows
	private void validateClientHostLimit(JSONObject reqObject)
	{
		if (reqObject.has("HostQuota"))
		{
			if (reqObject.optInt("HostQuota", 0) <= 0)
			{
				throw new DbsException("HostQuota must be a positive number.");
			}
		}
	}

	// Perform more validation on the value of tag DestinationQuotaList.
	private void validateJsonParam(JSONObject reqObject, HashMap<String, DestinationQuotaBean> quotaMap, User user)
	{
		// The order matters. Predefined destinations are removed first so that validateQuotaList
		// sees only client-editable entries. The user's stored quotas for the predefined
		// destinations are then appended back, so the request cannot change them.
		String quotaListName = getQuotaListName();
		JSONArray quotaArray = reqObject.optJSONArray(quotaListName);
		if (quotaArray != null)
		{
			removePreDest(quotaArray);	// Only non-predefined destinations may be passed from the client
			ApiStructsAction$QuotaApiUtil.validateQuotaList(user.getName(), quotaMap, quotaArray, quotaListName);
			preserveDestinationQuota(user, quotaArray);	// Keep the user's existing quota for predefined destinations
		}
	}

	/**
	 * Applies only when the quota map exists. The OBS destination must be visible and not
	 * preempted by the policy, and Quota must be positive. The default of -2 makes a missing or
	 * non-numeric value fail the positive check; for example "Quota": 0 is also rejected.
	 */
	@SneakyThrows
	protected void validateDefaultQuota(JSONObject reqObj, HashMap<String, DestinationQuotaBean> quotaMap)
	{
		if (quotaMap == null)
		{
			return;
		}
		DestinationQuotaBean destQuota = quotaMap.get(DestinationType.OBS.name());
		if (destQuota == null)
		{
			throw new Exception("Destination '" + DestinationType.OBS.name() + "' is not visible to user according to policy's [Destinations Visible to Users] settings.");
		}

		if (destQuota.isPreempted())
		{
			throw new Exception("Cannot override quota setting for '" + DestinationType.OBS.name() + "' set by User Quota Settings in Policy! " +
																	"Please remove this value from the parameter list.");
		}

		long quota = reqObj.optLong("Quota", -2);
		if (quota <= 0)
		{
			throw new Exception("Quota must be a positive number");
		}
	}

	/**
	 * Adds the user's existing quota entries for destinations defined in the system configuration back to the request list.
	 */
	protected void preserveDestinationQuota(User user, JSONArray requestDestQuotaArray)
	{
		// Walks the stored list and re-adds, through getDestQuotaBean, each entry whose key is a
		// configured destination, keeping its stored quota and enabled flag.
		for (DestinationQuotaBean destQuota : user.getDestinationQuotaList())
		{
			String destinationKey = destQuota.getDestinationKey();
			if (CbsConfig.getInstance().getDestinationById(destinationKey) != null)
			{
				requestDestQuotaArray.put(getDestQuotaBean(destQuota));
			}
		}
	}

	// Hook for subclasses that use a different key for the destination quota list.
	protected void replaceDestQuotaListKey(JSONObject reqObject) {}

	/**
	 * Runs only when both Quota and the list are present, and reads the fixed key
	 * DestinationQuotaList. Each enabled OBS entry that has its own Quota must equal the top-level
	 * Quota. For example Quota 100 with {DestinationKey OBS, Enabled true, Quota 200} throws.
	 * Disabled entries and entries without Quota are not compared. A non-object entry makes
	 * getJSONObject throw.
	 */
	@SneakyThrows
	protected void checkUpdatedQuotaNDestQuotaList(boolean hasQuota, boolean hasQuotaList, JSONObject reqObject)
	{
		if (!(hasQuota && hasQuotaList)) return;

		JSONArray quotaJsonArr = reqObject.optJSONArray("DestinationQuotaList");
		if (quotaJsonArr == null)
		{
			return;
		}

		long defaultQuota = reqObject.optLong("Quota", -2);

		JSONObject quotaJson;
		String destKey;
		for (int i = 0; i < quotaJsonArr.length(); i++)
		{
			quotaJson = quotaJsonArr.getJSONObject(i);
			destKey = quotaJson.optString("DestinationKey", "");
			if (DestinationType.OBS.name().equals(destKey)
				&& quotaJson.has("Enabled")
				&& quotaJson.optBoolean("Enabled"))
			{
				if (quotaJson.has("Quota"))
				{
					long destQuota = quotaJson.optLong("Quota", -2);
					if (destQuota != defaultQuota)
					{
						throw new Exception("Mismatch 'Quota' (" + defaultQuota + ") and (" + destQuota + ") in 'DestinationQuotaList'");
					}
				}
			}
		}
	}

	/**
	 * Copies the 'Quota' value into the OBS entry of 'DestinationQuotaList', adding the entry if it is missing.
	 */
	protected void setDestQuota(boolean hasQuota, JSONObject reqObj)
	{
		// Without a top-level Quota the list is left as parsed. When Quota is present it has
		// already passed validateDefaultQuota, so the value is positive.
		if (!hasQuota) return;

		long quota = reqObj.optLong("Quota");
		JSONArray destQuotaArray = reqObj.optJSONArray("DestinationQuotaList");

		// A missing or empty list gets a single new OBS entry. For example Quota 500 with no list
		// yields [{DestinationKey OBS, Quota 500, Enabled true, ...}].
		if ((destQuotaArray == null) || destQuotaArray.length() == 0)
		{
			if (destQuotaArray == null)
			{
				destQuotaArray = new JSONArray();
				reqObj.put("DestinationQuotaList", destQuotaArray);
			}

			destQuotaArray.put(getNewOBSDestQuota(quota));

			return;
		}

		// Destination 'OBS' can only have one instance in assumption.
		boolean matchedDest = false;
		String destKey;
		// Only the first OBS entry is updated and the loop stops there. It is also switched to
		// enabled, so setting Quota re-enables a disabled OBS destination.
		for (int i = 0; i < destQuotaArray.length(); i++)
		{
			JSONObject destQuotaJson = destQuotaArray.getJSONObject(i);
			destKey = destQuotaJson.optString("DestinationKey");
			if (DestinationType.OBS.name().equals(destKey))
			{
				destQuotaJson.put("Quota", quota);
				destQuotaJson.put("Enabled", true);	// Enabled by default.
				matchedDest = true;
				break;
			}
		}

		// If the list has entries but none is OBS, a new OBS entry is appended rather than
		// replacing anything.
		if (!matchedDest)
		{
			destQuotaArray.put(getNewOBSDestQuota(quota));
		}
	}

	/**
	 * Builds a new OBS quota entry with the same keys as getDestQuotaBean, always enabled.
	 */
	private JSONObject getNewOBSDestQuota(long quota)
	{
		JSONObject destJson = new JSONObject();
		destJson.put("DestinationKey", DestinationType.OBS.name());
		destJson.put("Quota", quota);
		destJson.put("KeyName", DestinationQuotaBean.class);
		destJson.put("Enabled", true);
		return destJson;
	}

	/**
	 * Converts a stored quota bean into the request's JSON entry shape, keeping its enabled flag,
	 * for preserveDestinationQuota.
	 */
	protected JSONObject getDestQuotaBean(DestinationQuotaBean destQuota)
	{
		JSONObject destJson = new JSONObject();
		destJson.put("DestinationKey", destQuota.getDestinationKey());
		destJson.put("Quota", destQuota.getQuota());
		destJson.put("KeyName", DestinationQuotaBean.class);
		destJson.put("Enabled", destQuota.isEnabled());

		return destJson;
	}

	/**
	 * Remove any predefined destination from the JSON array.
	 */
	protected void removePreDest(JSONArray quotaArray)
	{
		if (quotaArray == null)
		{
			return;
		}

		String destKey;
		Object obj;
		JSONObject jObj;
		// Removal through the iterator avoids skipping elements as the array shrinks during the
		// scan. Non-object entries are kept.
		Iterator it = quotaArray.iterator();
		while (it.hasNext())
		{
			obj = it.next();
			if (!(obj instanceof JSONObject))
			{
				continue;
			}
			jObj = (JSONObject) obj;
			destKey = jObj.optString("DestinationKey", "");

			if (CbsConfig.getInstance().getDestinationById(destKey) != null)
			{
				it.remove();
			}
		}
	}

	/**
	 * Adds the deprecation notice to the custom messages.
	 */
	protected void addDeprecatedMessage()
	{
		// The guard covers calls made before any doUserAction has created the list.
		if (deprecationMessages != null)
		{
			deprecationMessages.add("Deprecated. As of version 7.15.6.38, replaced by v2 API /obs/api/json/2/UpdateUser.");
		}
	}

	/**
	 * Appends the deprecation notice on each call, so the reply always carries it once
	 * doUserAction has run. The empty string is returned only while the list is still null. A
	 * second call for the same request would append the notice again.
	 */
	@Override
	protected String getCustomMessage()
	{
		addDeprecatedMessage();

		return (deprecationMessages != null) && (!deprecationMessages.isEmpty())
																							? ListUtil.listToString(deprecationMessages)
																							: "";
	}

	@SneakyThrows // the picked 006 AdvertisementUtil.parseAdGroupList declares Exception (a bad ad group ID): it reaches the API caller unchecked
	private void handleAPIAdGroup(JSONObject reqObj, User newUser)
	{
		// An absent or empty AdGroup leaves newUser's groups as parsed; otherwise the parsed list
		// replaces them.
		String adGrpStr = reqObj.optString("AdGroup", null);
		if (adGrpStr == null || "".equals(adGrpStr))
			return;
		ArrayList adGrpList = new ArrayList();
		AdvertisementUtil.parseAdGroupList(adGrpStr, ServerConfig.getAdvertisementConfig(), adGrpList);
		newUser.setAdGroups(adGrpList);
	}

	/**
	 * Applies newUser to a clone of the stored user in a fixed order. It validates add-on module
	 * quotas and the password, checks the reseller and license user quotas, and sets the host and
	 * run-direct limits. It then updates the modules (system session only) and the client type,
	 * and copies plain, system-only, contact, suspend and settings fields. Finally it logs the
	 * differences and copies the clone back into the stored user before writing it. A throw before
	 * that copy leaves the stored user's fields unchanged, although license counters touched by
	 * earlier checks have already been called.
	 */
	@SneakyThrows
	private void updateProfileBean(CommonParams commonParams, UserParams params, User user, JSONObject reqObj, User newUser)
	{
		// Decides later which contact merge, suspend-date handling, LDAP and lock settings, and
		// security handling apply.
		boolean obsRequest = Util.isOBSRequest(reqObj);
		String ip = commonParams.getRemoteAddress();
		User clonedUser = user.clone();
		Policy policy = PolicyUtil.getPolicy(clonedUser, false);
		String status = newUser.getStatus();
		String type = newUser.getType();
		String clientType = newUser.getClientType();
		ModuleSettings moduleSettings = newUser.getModuleSettings();

		// moduleSettings belongs to newUser, so any flags this call switches off are seen by the
		// later module update.
		validateAddOnModulesQuota(moduleSettings, "OBM".equalsIgnoreCase(clientType));

		// The password is trimmed, and a blank result rejects the whole request.
		String password = newUser.getPassword().trim();
		if (CbsWebUtil.isEmpty(password))
			throw new JSONException("[UpdateUserProfile] Password cannot be empty.");

		String oldPassword = clonedUser.getPassword();
		String newPassword = StringUtil.hashPwdSHA2(password);

		// The password is only changed when the request value differs from both the stored value
		// and its hash. For example, if the stored value is hashPwdSHA2("abc"), sending "abc" or
		// sending the stored hash string itself leaves the password alone.
		if ((!oldPassword.equals(newPassword)) && (!oldPassword.equals(password)))
			updatePassword(clonedUser, policy, password, newPassword);

		HttpServletRequest req = commonParams.getRequest();
		LicenseProduct prdt = ServerConfig.getLicenseProduct();
		License2 lic = prdt.getLicense();
		Admin owner = AccountManager.getAdminByName(newUser.getOwner());
		// For a reseller system owner, the owner's users plus the updated user are checked against
		// that owner's quota first.
		if (owner.isResellerSysUser())
		{
			List<IUser> admin_users = getAdminOwnedUsers(owner, newUser);
			try
			{
				ShowAccess.checkSysUserQuota(newUser, owner, admin_users, true, false, req,
																			ShowAccess$HostQuotaCheckType.SUB_ADMIN);
			}
			catch (Exception ex) // checkSysUserQuota rethrows its QuotaExceededException undeclared
			{
				// The quota error is rethrown as a DbsException with newlines replaced by spaces,
				// so the API message stays on one line.
				throw new DbsException(StringUtil.StringReplace(ex.getMessage(), "\n", " "));
			}
		}

		// The license-level check applies to every user, whatever its owner, after the reseller
		// check.
		Admin admin = ShowAccess.getLicCheckAdmin(lic);
		List<IUser> admin_users = getAdminOwnedUsers(admin, newUser);
		try
		{
			ShowAccess.checkSysUserQuota(newUser, admin, admin_users, true, false, req,
																		ShowAccess$HostQuotaCheckType.LICENSE_KEY);
		}
		catch (Exception ex) // checkSysUserQuota rethrows its QuotaExceededException undeclared
		{
			throw new DbsException(StringUtil.StringReplace(ex.getMessage(), "\n", " "));
		}

		// Limits are applied to the clone using the policy read from the stored user's clone.
		updateClientHostLimit(clonedUser, policy, newUser.getHostQuota(), newUser.isHostQuotaEnabled());
		updateRunDirectVMLimit(clonedUser, policy, newUser.getRunDirectQuota(), newUser.isRunDirectQuotaEnabled());

		// Add-on modules can only be changed in a system session. Other sessions keep the stored
		// modules.
		if (params.isSystemSession())
		{
			ModuleSettings clonedModuleSettings = clonedUser.getModuleSettings();

			updateAddOnModules(clonedUser, type, clientType, prdt, commonParams.getRequest(), clonedModuleSettings, moduleSettings);
		}

		// Persists the product counters changed by the module checks above.
		prdt.saveCounts();

		updateClientType(clonedUser, type, clientType, prdt, lic);

		// Fields every caller may change; the timezone is passed through User.getValidTimezone
		// first.
		clonedUser.setLanguage(newUser.getLanguage());
		clonedUser.setTimezone(User.getValidTimezone(newUser.getTimezone()));
		clonedUser.setAlias(newUser.getAlias());
		clonedUser.setNotes(newUser.getNotes());
		clonedUser.setHostname(newUser.getHostname());

		// Quota, type, status, bandwidth and ad group are only taken in a system session. Setting
		// the type here affects updateUserSuspendSettings below, which reads the clone's type.
		if (params.isSystemSession())
		{
			clonedUser.setQuota(newUser.getQuota());
			clonedUser.setType(newUser.getType());
			updateUserStatus(clonedUser, status);
			clonedUser.setBandwidth(newUser.getBandwidth());
			clonedUser.setAdGroup(newUser.getAdGroup());
		}

		// Server-side requests merge contact lists; API requests go through the AppendContact and
		// ChangeContact flags instead.
		if (obsRequest)
		{
			clonedUser.setContactList(BackupSetFilter.mergeContacts(newUser.getContactList(), clonedUser.getContactList()));
		}
		else
		{
			handleAPIContacts(reqObj, clonedUser);
		}

		updateUserSuspendSettings(reqObj, clonedUser, obsRequest, newUser);
		setEnableAUA(reqObj, clonedUser);
		setUserQuotaParameters(clonedUser, newUser);
		// The requested destination quotas are merged with the clone's existing list rather than
		// replacing it.
		clonedUser.setDestinationQuotaList(BackupSetFilter.mergeDestinationQuotas(newUser.getDestinationQuotaList(), clonedUser.getDestinationQuotaList()));
		// Each settings object is copied from newUser into the clone, so these groups always take
		// the requested values.
		newUser.getProxySettings().copy(clonedUser.getProxySettings());
		newUser.getEmailReportSettings().copy(clonedUser.getEmailReportSettings());
		newUser.getSoftwareUpdateSettings().copy(clonedUser.getSoftwareUpdateSettings());
		newUser.getWindowsEventLogSettings().copy(clonedUser.getWindowsEventLogSettings());

		// LDAP and lock settings are only taken from server-side requests; API requests keep the
		// stored ones.
		if (obsRequest)
		{
			newUser.getLdapSettings().copy(clonedUser.getLdapSettings());
			newUser.getUserLockSettings().copy(clonedUser.getUserLockSettings());
		}
		newUser.getRoutineJobSettings().copy(clonedUser.getRoutineJobSettings());
		newUser.getGroupPolicySettings().copy(clonedUser.getGroupPolicySettings());

		updateSecuritySettings(reqObj, clonedUser, obsRequest, newUser);

		// Only the inactive-reminder flag of the mobile backup settings is taken from the request.
		clonedUser.getMobileBackupSettings().setInactiveReminderEnable(newUser.getMobileBackupSettings().isInactiveReminderEnable());

		HashSet<String> changedItems = new HashSet<String>();
		// Compares the stored user with the finished clone, logs each change, and fills
		// changedItems with the names used below.
		ShowAccess.logChanges(user, clonedUser, policy, ip, "[API:UpdateUserProfile]", changedItems);

		// The clone is copied into the stored user before writing, so the stored user object
		// itself holds the new values.
		clonedUser.copy(user);
		user.write();

		// The module check job only runs when the add-on modules, the type or the client type
		// actually changed.
		if (changedItems.contains("AddOnModule") || changedItems.contains("Type") || changedItems.contains("ClientType"))
		{
			new UserModuleCheckJob().execute();
		}

	}

	/**
	 * Does nothing unless SMS verification is on and the request has a PhoneList. Each entry must
	 * be an object with a valid country code and number and must not repeat another entry. The new
	 * list is built from newUser's phones, and the phone used for the last successful login must
	 * still be in it. Only then are the enable flag and the list set on the clone.
	 */
	@SneakyThrows
	private void updateSecuritySettings(JSONObject reqObj, User clonedUser, boolean obsRequest, User newUser)
	{
		if (!CbsConfig.getInstance().getMfa().getSmsVerification().isEnable())
		{
			return;
		}
		JSONObject securitySettingsJson = reqObj.optJSONObject("SecuritySettings");
		JSONArray phoneArray = securitySettingsJson != null ? securitySettingsJson.optJSONArray("PhoneList") : null;
		if (phoneArray == null)
		{
			return;
		}
		HashSet<String> phoneSet = new HashSet<>();
		for (Object obj : phoneArray)
		{
			if (!(obj instanceof JSONObject))
			{
				throw new Exception("Invalid phone object in \"PhoneList\"");
			}
			JSONObject phoneJson = (JSONObject) obj;
			String countryCode = phoneJson.optString("CountryCode");
			String phoneNumber = phoneJson.optString("PhoneNumber");

			// Validate the user input country code and phone number.
			try
			{
				EditPhone.validatePhoneNumber(null, countryCode, phoneNumber, false);
			}
			catch (Exception ex)
			{
				// The validator's message is a key, resolved here to its English text.
				throw new Exception(ObxMessages.BUNDLE.getMessage(ex.getMessage(), Locale.ENGLISH));
			}

			// Check for duplicated phone in request map.
			checkDuplicatedPhone(phoneSet, countryCode, phoneNumber);
		}

		// Phones already stored keep their existing objects; the rest are created fresh.
		List<Phone> phoneList = updatePhoneList(clonedUser.getSecuritySettings().getPhoneList(), newUser.getSecuritySettings().getPhoneList());
		// Validation on whether latest successful login info is not removed in phone list.
		SuccessfulLoginInfo info = clonedUser != null ? clonedUser.getLastSuccessfulLoginInfo(false) : null;
		String phoneNo = info != null ? info.getPhoneNumber() : null;
		if (phoneNo != null && !"".equals(phoneNo))
		{
			boolean found = false;
			// Check whether the phone existing in cloned phone list.
			for (Phone phone : phoneList)
			{
				// Stored login phones use the form code-number. For example country code 852 with
				// number 12345678 is compared as "852-12345678".
				String targetNo = phone.getCountryCode() + "-" + phone.getPhoneNumber();
				if (StringUtil.isEqual(targetNo, phoneNo))
				{
					found = true;
					break;
				}
			}
			if (!found)
			{
				throw new Exception(ObxMessages.BUNDLE.getMessage("CANNOT_DELETE_LATEST_LOGIN_PHONE") + phoneNo);
			}
		}

		SecuritySettings securitySettings = clonedUser.getSecuritySettings();
		// Set the other fields in securitySettings bean.
		securitySettings.setEnable(newUser.getSecuritySettings().isEnable());
		// Set the phone list in securitySettings bean.
		securitySettings.setPhoneList(phoneList);
	}

	/**
	 * Builds the result in the order of the new list. A new phone matching a stored one by number
	 * and country code reuses the stored object, keeping its other fields. An unmatched phone
	 * becomes a new Phone with only code and number. Stored phones absent from the new list are
	 * dropped, and an empty new list yields an empty result.
	 */
	public static List<Phone> updatePhoneList(List<Phone> clonedPhoneList, List<Phone> newPhoneList)
	{
		List<Phone> updatedPhoneList = new ArrayList<>();
		Phone newPhone, oldPhone;
		// For each new phone list item, check whether it is in cloned phone list.
		for (Iterator it = newPhoneList.iterator(); it.hasNext();)
		{
			newPhone = (Phone) it.next();

			boolean foundInOld = false;
			for (Iterator clonedIt = clonedPhoneList.iterator(); clonedIt.hasNext();)
			{
				oldPhone = (Phone) clonedIt.next();
				if (StringUtil.isEqual(oldPhone.getPhoneNumber(), newPhone.getPhoneNumber()) && (oldPhone.getCountryCode() == newPhone.getCountryCode()))
				{
					// Found in old phone list.
					// Retain the phone in the updated phone list.
					updatedPhoneList.add(oldPhone);
					foundInOld = true;
					break;
				}
			}
			if (!foundInOld)
			{
				// Not found in old phone list, it is new.
				// Put new phone to updated phone list.
				updatedPhoneList.add(new Phone(newPhone.getCountryCode(), newPhone.getPhoneNumber()));
			}
		}
		return updatedPhoneList;
	}

	/**
	 * For OBM clients, the Exchange mailbox, VMware and Hyper-V quotas are validated when enabled.
	 * For any other client type those three modules are switched off on the given settings
	 * instead. Office 365, Google Workspace, Mobile and OpenDirect quotas are validated for every
	 * client type. Display names come from English resources for the error messages.
	 */
	@SneakyThrows
	private static void validateAddOnModulesQuota(ModuleSettings moduleSettings, boolean isOBM)
	{
		String moduleString = null;
		long quota = 0L;

		if (isOBM)
		{
			if (moduleSettings.isMSExchangeMailboxBackupEnabled())
			{
				moduleString = WebResources.getResourceMessage(Locale.ENGLISH, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeMailbox");
				quota = moduleSettings.getMSExMailboxQuota();
				validateAddOnModuleQuota(moduleString, "MSExMailboxQuota", quota);
			}

			if (moduleSettings.isVMwareBackupEnabled())
			{
				moduleString = WebResources.getResourceMessage(Locale.ENGLISH, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware");
				quota = moduleSettings.getVMwareVMQuota();
				validateAddOnModuleQuota(moduleString, "VMwareVMQuota", quota);
			}

			if (moduleSettings.isMSHyperVBackupEnabled())
			{
				moduleString = WebResources.getResourceMessage(Locale.ENGLISH, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV");
				quota = moduleSettings.getMSHyperVVMQuota();
				validateAddOnModuleQuota(moduleString, "MSHyperVVMQuota", quota);
			}
		}
		else
		{
			moduleSettings.setMSHyperVBackupEnabled(false);
			moduleSettings.setVMwareBackupEnabled(false);
			moduleSettings.setMSExchangeMailboxBackupEnabled(false);
		}

		if (moduleSettings.isOffice365MailEnabled())
		{
			moduleString = WebResources.getResourceMessage(Locale.ENGLISH, "GLOBAL.Software.Office365Mail");
			quota = moduleSettings.getOffice365MailQuota();
			validateAddOnModuleQuota(moduleString, "Office365MailQuota", quota);
		}

		if (moduleSettings.isGoogleWorkspaceEnabled())
		{
			moduleString = WebResources.getResourceMessage(Locale.ENGLISH, "GLOBAL.Software.GWS");
			quota = moduleSettings.getGoogleWorkspaceQuota();
			validateAddOnModuleQuota(moduleString, "GoogleWorkspaceQuota", quota);
		}

		if (moduleSettings.isMobileEnabled())
		{
			moduleString = WebResources.getResourceMessage(Locale.ENGLISH, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.Mobile");
			quota = moduleSettings.getMobileQuota();
			validateAddOnModuleQuota(moduleString, "MobileQuota", quota);
		}

		if (moduleSettings.isOpenDirectEnabled())
		{
			moduleString = WebResources.getResourceMessage(Locale.ENGLISH, "GLOBAL.Software.OpenDirectGranularRestore");
			quota = moduleSettings.getOpenDirectQuota();
			validateAddOnModuleQuota(moduleString, "OpenDirectQuota", quota);
		}
	}

	/**
	 * When the policy has host limits enabled, the clone keeps its existing host quota and flag.
	 * Only without such a policy are the requested values applied.
	 */
	private void updateClientHostLimit(User user, Policy policy, long hostQuota, boolean isHostQuotaEnabled)
	{
		boolean isPolicyChecked = false;

		if (policy != null)
		{
			HostLimitSettings hostLimitSettings = policy.getUserSettings().getHostLimitSettings();
			if (hostLimitSettings != null && hostLimitSettings.isEnable())
			{
				isPolicyChecked = true;
			}
		}

		if (!isPolicyChecked)
		{
			user.setHostQuota(hostQuota);
			user.setHostQuotaEnabled(isHostQuotaEnabled);
		}
	}

	/**
	 * Passes the hashed and raw new password, the current hash, the history and the policy to the
	 * checker. The clone's password is only set after the checker returns. LDAP handling applies
	 * only when the user is an LDAP user and LDAP is on for the system.
	 */
	private void updatePassword(User clonedUser, Policy policy, String password, String newPassword)
	{
		boolean isLdap = (clonedUser.getLdapSettings().isLdapUser()) && (ServerConfig.getLdapConfig().isUseLdap());
		PasswordPolicyChecker.checkPasswordChange(newPassword, password, clonedUser.getPassword(), clonedUser.getPasswordHistory(),	policy, null, isLdap);

		clonedUser.setPassword(newPassword);
	}

	/**
	 * An enabled quota is clamped to the policy cap when the cap is smaller; otherwise it is
	 * raised to the VMs in use. Cap 5 with a request of 8 gives 5. Cap 5, request 3 and 4 in use
	 * gives 4. No cap (-1), request 2 and 3 in use gives 3. A disabled quota keeps the stored
	 * number and only clears the flag.
	 */
	private void updateRunDirectVMLimit(User clonedUser, Policy policy, long newVMQuota, boolean newIsVMQuotaEnabled)
	{
		long usedVM = ServerConfig.getRunDirectManager().getUsedQuota(clonedUser); // getUsedVmCount -> getUsedQuota: the manager's run-direct VMs in use by the user (the quota unit)

		long capVM = -1;

		if (policy != null)
		{
			RunDirectLimitSettings rds = policy.getUserSettings().getRunDirectLimitSettings();
			if (rds != null && rds.isEnable())
			{
				capVM = rds.getMaxVm();
			}
		}

		if (newIsVMQuotaEnabled)
		{
			if (capVM > -1 && capVM < newVMQuota)
			{
				newVMQuota = capVM;
			}
			else if (newVMQuota < usedVM)
			{
				newVMQuota = usedVM;
			}

			clonedUser.setRunDirectQuota(newVMQuota);
		}

		clonedUser.setRunDirectQuotaEnabled(newIsVMQuotaEnabled);
	}

	/**
	 * Acts only when the client type changes, comparing without case. Switching to ACB needs ACB
	 * in the license and, when the backup limit is not -1, adjusts counters by old and new type:
	 * TRIAL to PAID requests one ACB; PAID to PAID adds one OBM usage and requests one ACB; PAID
	 * to TRIAL adds one OBM usage. Switching to OBM increments ACB usage for PAID to PAID when the
	 * OBM count and backup limit are both finite.
	 */
	private void updateClientType(User clonedUser, String newType, String newClientType, LicenseProduct prdt, License2 lic) throws DbsException
	{
		if (!newClientType.equalsIgnoreCase(clonedUser.getClientType()))
		{
			if (!"ACB".equals(clonedUser.getClientType()) && "ACB".equalsIgnoreCase(newClientType))
			{
				if (!lic.isAcbEnabled())
				{
					throw new DbsException("[UpdateUserProfile] Client type cannot be changed to ACB since ACB is disabled in the license key.");
				}

				if (lic.getBackupLimit() != -1)
				{
					ModuleSettings moduleSettings = clonedUser.getModuleSettings();

					if ("TRIAL".equals(clonedUser.getType()) && "PAID".equals(newType))
					{
						prdt.requestQuota("ACB", 1L, 0);
					}
					else if ("TRIAL".equals(clonedUser.getType()) && "TRIAL".equals(newType))
					{
						// No quota change from TRIAL to TRIAL
					}
					else if (("PAID".equals(clonedUser.getType())) && ("PAID".equals(newType)))
					{
						prdt.addUsage("OBM", 1L);
						prdt.requestQuota("ACB", 1L, 0);
					}
					else if (("PAID".equals(clonedUser.getType())) && ("TRIAL".equals(newType)))
					{
						prdt.addUsage("OBM", 1L);
					}

					clonedUser.setClientType("ACB");
				}
			}
			else if (!"OBM".equals(clonedUser.getClientType()) && "OBM".equalsIgnoreCase(newClientType))
			{
				if ("PAID".equals(newType) && (prdt.getObmCount() != -1) && (lic.getBackupLimit() != -1))
				{
					boolean isSkip = false;
					if ("TRIAL".equals(clonedUser.getType()) && ("PAID".equals(newType)))
					{
						isSkip = true;
					}
					else if ("TRIAL".equals(clonedUser.getType()) && ("TRIAL".equals(newType)))
					{
						isSkip = true;
					}

					if ((!isSkip) && ("PAID".equals(clonedUser.getType())) && ("PAID".equals(newType)))
					{
						prdt.incrementUsage("ACB");
					}
					else if ((!isSkip) && ("PAID".equals(clonedUser.getType())) && ("TRIAL".equals(newType)))
					{
						prdt.incrementUsage("ACB");
					}
				}

				clonedUser.setClientType("OBM");
			}
		}
	}

	/**
	 * Returns at once when the request carries no module settings. The ACB branch switches off
	 * server-type modules and checks Office 365 and Google Workspace for ACB. TRIAL users copy the
	 * common modules without license checks. PAID users go through per-module checks and the
	 * update is rejected when any requested module is refused. The other branch handles OBM
	 * modules the same way by type. Three flags at the end are copied for both.
	 */
	private void updateAddOnModules(User clonedUser, String newType, String newClientType, LicenseProduct prdt, HttpServletRequest req, ModuleSettings clonedModuleSettings, ModuleSettings newModuleSettings) throws AddOnModulesQuotaExceededException
	{
		if (newModuleSettings == null)
		{
			return;
		}

		if ("ACB".equalsIgnoreCase(newClientType))
		{
			clonedModuleSettings.setMySQLBackupEnabled(false);
			clonedModuleSettings.setMariaDBBackupEnabled(false);
			clonedModuleSettings.setLinuxBareMetalBackupEnabled(false);
			clonedModuleSettings.setMSExchangeBackupEnabled(false);
			clonedModuleSettings.setOracleBackupEnabled(false);
			clonedModuleSettings.setPostgreSQLBackupEnabled(false);
			clonedModuleSettings.setTiberoBackupEnabled(false);
			clonedModuleSettings.setMSSQLBackupEnabled(false);
			clonedModuleSettings.setLotusDominoBackupEnabled(false);
			// Lotus Notes is the only one of this group taken from the request for ACB; the others
			// are forced off.
			clonedModuleSettings.setLotusNotesBackupEnabled(newModuleSettings.isLotusNotesBackupEnabled());
			clonedModuleSettings.setMobileEnabled(false);
			try
			{
				// Failures from the ACB Office 365 and Google Workspace checks are rethrown as
				// AddOnModulesQuotaExceededException.
				EditUser.checkAcbOffice365Module("ACB", newModuleSettings.isOffice365MailEnabled(), newModuleSettings.getOffice365MailQuota(), req);
			}
			catch (Exception ex)
			{
				throw new AddOnModulesQuotaExceededException(ex.getMessage());
			}

			try
			{
				EditUser.checkAcbGoogleWorkspaceModule("ACB", newModuleSettings.isGoogleWorkspaceEnabled(), newModuleSettings.getGoogleWorkspaceQuota(), req);
			}
			catch (Exception ex)
			{
				throw new AddOnModulesQuotaExceededException(ex.getMessage());
			}

			String clonedType = clonedUser.getType();
			// TRIAL passes isSkip true and a null result holder, so the common modules are copied
			// without any license or quota request.
			if ("TRIAL".equals(newType))
			{
				updateUserCommonModule(clonedModuleSettings, newModuleSettings, prdt, null, clonedType, clonedUser.getClientType(), newClientType, true);
			}
			else // PAID Module Handling
			{
				// Collects refusals: each check that denies a module records false for it, and the
				// condition below reads those values back.
				UpdateUserProfile$AddOnModulesQuotaAllow addOnModules = new UpdateUserProfile$AddOnModulesQuotaAllow();
				if (infileDeltaModuleCheck(clonedModuleSettings, prdt, newModuleSettings, addOnModules))
				{
					clonedModuleSettings.setInFileDeltaEnabled(newModuleSettings.isInFileDeltaEnabled());
				}

				if (shadowCopyModuleCheck(clonedModuleSettings, prdt, newModuleSettings, addOnModules))
				{
					clonedModuleSettings.setShadowCopyEnabled(newModuleSettings.isShadowCopyEnabled());
				}

				if (mobileModuleCheck(clonedModuleSettings, clonedType, prdt, addOnModules, newModuleSettings.isMobileEnabled() ? newModuleSettings.getMobileQuota() : 0))
				{
					clonedModuleSettings.setMobileQuota(newModuleSettings.getMobileQuota());
					clonedModuleSettings.setMobileEnabled(newModuleSettings.isMobileEnabled());
				}

				updateUserCommonModule(clonedModuleSettings, newModuleSettings, prdt, addOnModules, clonedType, clonedUser.getClientType(), newClientType, false);

				// Reject the update if any requested module was refused by the license
				if (newModuleSettings.isInFileDeltaEnabled() && !addOnModules.getInFileDelta()
					|| newModuleSettings.isShadowCopyEnabled() && !addOnModules.getShadowCopy()
					|| newModuleSettings.isMobileEnabled() && !addOnModules.getMobile()
					|| newModuleSettings.isOffice365MailEnabled() && !addOnModules.getOffice365Mail()
					|| newModuleSettings.isGoogleWorkspaceEnabled() && !addOnModules.getGoogleWorkspace()
					|| newModuleSettings.isOpenDirectEnabled() && !addOnModules.getGranularRestore())
				{
					String msg = AddOnModulesQuotaExceededException.buildMessage(false, false, false, false, false, false, false, false, false, false,
							newModuleSettings.isInFileDeltaEnabled(), addOnModules.getInFileDelta(),
							newModuleSettings.isShadowCopyEnabled(), addOnModules.getShadowCopy(),
							false, false, false, false, false, false, false, false,
							newModuleSettings.isMobileEnabled(), addOnModules.getMobile(),
							newModuleSettings.isMobileV2Enabled(), addOnModules.getMobileV2(),
							newModuleSettings.isOffice365MailEnabled(), addOnModules.getOffice365Mail(),
							newModuleSettings.isGoogleWorkspaceEnabled(), addOnModules.getGoogleWorkspace(),
							newModuleSettings.isOpenDirectEnabled(), addOnModules.getGranularRestore(),
							false, false);
					throw new AddOnModulesQuotaExceededException(msg);
				}
			}

			// ACB clients never keep the mailbox, Hyper-V, VMware, NAS or QNAP modules, whatever
			// the request or the checks say.
			clonedModuleSettings.setMSExchangeMailboxBackupEnabled(false);
			clonedModuleSettings.setMSHyperVBackupEnabled(false);
			clonedModuleSettings.setVMwareBackupEnabled(false);
			clonedModuleSettings.setNasClientEnabled(false);
			clonedModuleSettings.setQnapEnabled(false);
		}
		else
		{
			// A missing quota type defaults to GUESTVM, which selects the per-VM key in the VM
			// quota checks.
			clonedModuleSettings.setVMwareVMQuotaType(newModuleSettings.getVMwareVMQuotaType() == null ? "GUESTVM" :  newModuleSettings.getVMwareVMQuotaType());
			clonedModuleSettings.setMSHyperVVMQuotaType(newModuleSettings.getMSHyperVVMQuotaType() == null ?  "GUESTVM" : newModuleSettings.getMSHyperVVMQuotaType());

			String clonedType = clonedUser.getType();
			// TRIAL OBM users take every module flag and quota from the request without license
			// checks.
			if ("TRIAL".equals(newType))
			{
				updateUserCommonModule(clonedModuleSettings, newModuleSettings, prdt, null, clonedType, clonedUser.getClientType(), newClientType, true);
				clonedModuleSettings.setMSExchangeBackupEnabled(newModuleSettings.isMSExchangeBackupEnabled());
				clonedModuleSettings.setOracleBackupEnabled(newModuleSettings.isOracleBackupEnabled());
				clonedModuleSettings.setPostgreSQLBackupEnabled(newModuleSettings.isPostgreSQLBackupEnabled());
				clonedModuleSettings.setProxmoxVEBackupEnabled(newModuleSettings.isProxmoxVEBackupEnabled());
				clonedModuleSettings.setTiberoBackupEnabled(newModuleSettings.isTiberoBackupEnabled());
				clonedModuleSettings.setMSSQLBackupEnabled(newModuleSettings.isMSSQLBackupEnabled());
				clonedModuleSettings.setLotusDominoBackupEnabled(newModuleSettings.isLotusDominoBackupEnabled());
				clonedModuleSettings.setLotusNotesBackupEnabled(newModuleSettings.isLotusNotesBackupEnabled());
				clonedModuleSettings.setNasClientEnabled(newModuleSettings.isNasClientEnabled());
				clonedModuleSettings.setMSExchangeMailboxBackupEnabled(newModuleSettings.isMSExchangeMailboxBackupEnabled());
				clonedModuleSettings.setMSHyperVBackupEnabled(newModuleSettings.isMSHyperVBackupEnabled());
				clonedModuleSettings.setVMwareBackupEnabled(newModuleSettings.isVMwareBackupEnabled());
				clonedModuleSettings.setMSExMailboxQuota(newModuleSettings.getMSExMailboxQuota());
				clonedModuleSettings.setMSHyperVVMQuota(newModuleSettings.getMSHyperVVMQuota());
				clonedModuleSettings.setVMwareVMQuota(newModuleSettings.getVMwareVMQuota());
				clonedModuleSettings.setMySQLBackupEnabled(newModuleSettings.isMySQLBackupEnabled());
				clonedModuleSettings.setMariaDBBackupEnabled(newModuleSettings.isMariaDBBackupEnabled());
				clonedModuleSettings.setLinuxBareMetalBackupEnabled(newModuleSettings.isLinuxBareMetalBackupEnabled());
				clonedModuleSettings.setMSWindowsSystemStateBackupEnabled(newModuleSettings.isMSWindowsSystemStateBackupEnabled());
				clonedModuleSettings.setQnapEnabled(newModuleSettings.isQnapEnabled());
			}
			else // PAID Module Handling
			{
				UpdateUserProfile$AddOnModulesQuotaAllow addOnModules = new UpdateUserProfile$AddOnModulesQuotaAllow();
				// These database and hypervisor flags are copied without a license check, before
				// the checked modules.
				clonedModuleSettings.setMySQLBackupEnabled(newModuleSettings.isMySQLBackupEnabled());
				clonedModuleSettings.setMariaDBBackupEnabled(newModuleSettings.isMariaDBBackupEnabled());
				clonedModuleSettings.setLinuxBareMetalBackupEnabled(newModuleSettings.isLinuxBareMetalBackupEnabled());
				clonedModuleSettings.setPostgreSQLBackupEnabled(newModuleSettings.isPostgreSQLBackupEnabled());
				clonedModuleSettings.setProxmoxVEBackupEnabled(newModuleSettings.isProxmoxVEBackupEnabled());
				clonedModuleSettings.setTiberoBackupEnabled(newModuleSettings.isTiberoBackupEnabled());

				// Each checked module is only copied when its check passes; a refused module keeps
				// its stored flag.
				if (mSExchangeModuleCheck(clonedModuleSettings, prdt, newModuleSettings, addOnModules))
				{
					clonedModuleSettings.setMSExchangeBackupEnabled(newModuleSettings.isMSExchangeBackupEnabled());
				}

				if (oracleModuleCheck(clonedModuleSettings, prdt, newModuleSettings, addOnModules))
				{
					clonedModuleSettings.setOracleBackupEnabled(newModuleSettings.isOracleBackupEnabled());
				}

				if (msSqlModuleCheck(clonedModuleSettings, prdt, newModuleSettings, addOnModules))
				{
					clonedModuleSettings.setMSSQLBackupEnabled(newModuleSettings.isMSSQLBackupEnabled());
				}

				if (dominoModuleCheck(clonedModuleSettings, prdt, newModuleSettings, addOnModules))
				{
					clonedModuleSettings.setLotusDominoBackupEnabled(newModuleSettings.isLotusDominoBackupEnabled());
				}

				if (notesModuleCheck(clonedModuleSettings, prdt, newModuleSettings, addOnModules))
				{
					clonedModuleSettings.setLotusNotesBackupEnabled(newModuleSettings.isLotusNotesBackupEnabled());
				}

				clonedModuleSettings.setNasClientEnabled(newModuleSettings.isNasClientEnabled());
				clonedModuleSettings.setMSWindowsSystemStateBackupEnabled(newModuleSettings.isMSWindowsSystemStateBackupEnabled());

				// The mailbox check is given the requested quota, or 0 when disabled, so disabling
				// always passes.
				if (mSExchangeMailModuleCheck(clonedModuleSettings, clonedType, prdt, addOnModules, newModuleSettings.isMSExchangeMailboxBackupEnabled() ? newModuleSettings.getMSExMailboxQuota() : 0))
				{
					clonedModuleSettings.setMSExMailboxQuota(newModuleSettings.getMSExMailboxQuota());
					clonedModuleSettings.setMSExchangeMailboxBackupEnabled(newModuleSettings.isMSExchangeMailboxBackupEnabled());
				}

				// Hyper-V and VMware quotas and flags are copied here without a license check.
				clonedModuleSettings.setMSHyperVVMQuota(newModuleSettings.getMSHyperVVMQuota());
				clonedModuleSettings.setMSHyperVBackupEnabled(newModuleSettings.isMSHyperVBackupEnabled());
				clonedModuleSettings.setVMwareVMQuota(newModuleSettings.getVMwareVMQuota());
				clonedModuleSettings.setVMwareBackupEnabled(newModuleSettings.isVMwareBackupEnabled());

				updateUserCommonModule(clonedModuleSettings, newModuleSettings, prdt, addOnModules, clonedType, clonedUser.getClientType(), newClientType, false);

				clonedModuleSettings.setQnapEnabled(newModuleSettings.isQnapEnabled());

				// Reject the update if any requested module was refused by the license
				if (newModuleSettings.isMSExchangeBackupEnabled() && !addOnModules.getMsExchange()
					|| newModuleSettings.isMSExchangeMailboxBackupEnabled() && !addOnModules.getMsExchangeMailbox()
					|| newModuleSettings.isOracleBackupEnabled() && !addOnModules.getOracle()
					|| newModuleSettings.isMSSQLBackupEnabled() && !addOnModules.getMsSql()
					|| newModuleSettings.isLotusDominoBackupEnabled() && !addOnModules.getDomino()
					|| newModuleSettings.isLotusNotesBackupEnabled() && !addOnModules.getNotes()
					|| newModuleSettings.isInFileDeltaEnabled() && !addOnModules.getInFileDelta()
					|| newModuleSettings.isShadowCopyEnabled() && !addOnModules.getShadowCopy()
					|| newModuleSettings.isNasClientEnabled() && !addOnModules.getNasClient()
					|| newModuleSettings.isMobileEnabled() && !addOnModules.getMobile()
					|| newModuleSettings.isOpenDirectEnabled() && !addOnModules.getGranularRestore()
					|| newModuleSettings.isQnapEnabled() && !addOnModules.getQnap())
				{
					String msg = AddOnModulesQuotaExceededException.buildMessage(newModuleSettings.isLotusDominoBackupEnabled(), addOnModules.getDomino(),
							newModuleSettings.isLotusNotesBackupEnabled(), addOnModules.getNotes(),
							newModuleSettings.isMSExchangeBackupEnabled(), addOnModules.getMsExchange(),
							newModuleSettings.isMSSQLBackupEnabled(), addOnModules.getMsSql(),
							newModuleSettings.isOracleBackupEnabled(), addOnModules.getOracle(),
							newModuleSettings.isInFileDeltaEnabled(), addOnModules.getInFileDelta(),
							newModuleSettings.isShadowCopyEnabled(), addOnModules.getShadowCopy(),
							newModuleSettings.isMSExchangeMailboxBackupEnabled(), addOnModules.getMsExchangeMailbox(),
							newModuleSettings.isNasClientEnabled(), addOnModules.getNasClient(),
							newModuleSettings.isMSHyperVBackupEnabled(), addOnModules.getMsVm(),
							newModuleSettings.isVMwareBackupEnabled(), addOnModules.getVMware(),
							newModuleSettings.isMobileEnabled(), addOnModules.getMobile(),
							newModuleSettings.isMobileV2Enabled(), addOnModules.getMobileV2(),
							newModuleSettings.isOffice365MailEnabled(), addOnModules.getOffice365Mail(),
							newModuleSettings.isGoogleWorkspaceEnabled(), addOnModules.getGoogleWorkspace(),
							newModuleSettings.isOpenDirectEnabled(), addOnModules.getGranularRestore(),
							newModuleSettings.isQnapEnabled(), addOnModules.getQnap());
					throw new AddOnModulesQuotaExceededException(msg);
				}
			}
		}

		// CDP, ShadowProtect and Windows system backup flags are copied for every client type and
		// user type.
		clonedModuleSettings.setCDPEnabled(newModuleSettings.isCDPEnabled());
		clonedModuleSettings.setShadowProtectBackupEnabled(newModuleSettings.isShadowProtectBackupEnabled());
		clonedModuleSettings.setMSWindowsSystemBackupEnabled(newModuleSettings.isMSWindowsSystemBackupEnabled());
	}

	/**
	 * With isSkip true the || short-circuits, so no check runs and a null apiRes is never touched.
	 * Otherwise each module is copied only when its check passes. A disabled module is checked
	 * with quota 0, which passes without a quota request. Google Workspace and deduplication are
	 * always copied.
	 */
	private void updateUserCommonModule(ModuleSettings clonedModuleSettings, ModuleSettings newModuleSettings, LicenseProduct prdt, UpdateUserProfile$AddOnModulesQuotaAllow apiRes, String clonedType, String clonedClientType, String newClientType, boolean isSkip)
	{
		if (isSkip || infileDeltaModuleCheck(clonedModuleSettings, prdt, newModuleSettings, apiRes))
		{
			clonedModuleSettings.setInFileDeltaEnabled(newModuleSettings.isInFileDeltaEnabled());
		}

		if (isSkip || shadowCopyModuleCheck(clonedModuleSettings, prdt, newModuleSettings, apiRes))
		{
			clonedModuleSettings.setShadowCopyEnabled(newModuleSettings.isShadowCopyEnabled());
		}

		long newOffice365MailQuota = newModuleSettings.isOffice365MailEnabled() ? newModuleSettings.getOffice365MailQuota() : 0;
		// The Office 365 check gets both client types, because a client type change moves the
		// quota to a different product key.
		if (isSkip || office365MailModuleCheck(clonedModuleSettings, clonedType, prdt, apiRes, newOffice365MailQuota, clonedClientType, newClientType))
		{
			clonedModuleSettings.setOffice365MailQuota(newModuleSettings.getOffice365MailQuota());
			clonedModuleSettings.setOffice365MailEnabled(newModuleSettings.isOffice365MailEnabled());
		}

		// Google Workspace module is copied without a license check.
		clonedModuleSettings.setGoogleWorkspaceQuota(newModuleSettings.getGoogleWorkspaceQuota());
		clonedModuleSettings.setGoogleWorkspaceEnabled(newModuleSettings.isGoogleWorkspaceEnabled());

		long newMobileQuota = newModuleSettings.isMobileEnabled() ? newModuleSettings.getMobileQuota() : 0;
		if (isSkip || mobileModuleCheck(clonedModuleSettings, clonedType, prdt, apiRes, newMobileQuota))
		{
			// Mobile is deprecated
			clonedModuleSettings.setMobileQuota(newModuleSettings.getMobileQuota());
			clonedModuleSettings.setMobileEnabled(newModuleSettings.isMobileEnabled());
		}

		// The quota of 'MobileV2' is fixed at 10.
		long newMobileV2Quota = newModuleSettings.isMobileV2Enabled() ? 10 : 0;
		if (isSkip || mobileV2ModuleCheck(clonedModuleSettings, clonedType, prdt, apiRes, newMobileV2Quota))
		{
			clonedModuleSettings.setMobileV2Enabled(newModuleSettings.isMobileV2Enabled());
			clonedModuleSettings.setMobileV2Quota(newMobileV2Quota);
		}

		long newOpenDirectQuota = newModuleSettings.isOpenDirectEnabled() ? newModuleSettings.getOpenDirectQuota() : 0;
		if (isSkip || granularRestoreModuleCheck(clonedModuleSettings, clonedType, prdt, apiRes, newOpenDirectQuota))
		{
			clonedModuleSettings.setOpenDirectQuota(newModuleSettings.getOpenDirectQuota());
			clonedModuleSettings.setOpenDirectEnabled(newModuleSettings.isOpenDirectEnabled());
		}

		// Deduplication is copied without a license check.
		clonedModuleSettings.setDeduplicationEnabled(newModuleSettings.isDeduplicationEnabled());
	}

	/**
	 * Reads the clone's type, which already holds the requested type in a system session. For PAID
	 * users the enabled flag is always taken from the request. Server-side requests take the date
	 * from newUser; a non-positive or past date becomes now, so 0 stores the current time. API
	 * requests use SuspendPaidUserDate. TRIAL users are forced to disabled with date -1, and other
	 * types are left untouched.
	 */
	private void updateUserSuspendSettings(JSONObject reqObj, User clonedUser, boolean obsRequest, User newUser)
	{
		UserSuspendSettings clonedUserSuspendSettings = clonedUser.getUserSuspendSettings();

		if ("PAID".equals(clonedUser.getType()))
		{
			clonedUserSuspendSettings.setEnabled(newUser.getUserSuspendSettings().isEnabled());

			if (obsRequest)
			{
				long newDate = newUser.getUserSuspendSettings().getDate();
				long currentTimeMillis = System.currentTimeMillis();
				long dateTime = (newDate > 0) ? newDate : currentTimeMillis;
				Date date = new Date(dateTime);

				if (date.getTime() < currentTimeMillis)
				{
					date = new Date(currentTimeMillis);
				}

				clonedUserSuspendSettings.setDate(date.getTime());
			}
			else
			{
				handleAPISuspendUserDate(reqObj, newUser, clonedUser);
			}
		}
		else if ("TRIAL".equals(clonedUser.getType()))
		{
			clonedUserSuspendSettings.setEnabled(false);
			clonedUserSuspendSettings.setDate(-1);
		}
	}

	/**
	 * Turning on: an already-enabled module passes only if the license allows it. A newly enabled
	 * one also needs a positive result from requestQuota("shadow-copy", 1, 0), and a refusal is
	 * recorded in apiRes. An enabled module the license no longer allows returns false without
	 * recording it. Turning off: incrementUsage is called when the module was on and licensed, and
	 * the result is true.
	 */
	private static boolean shadowCopyModuleCheck(ModuleSettings clonedModuleSettings, LicenseProduct prdt, ModuleSettings newModuleSettings, UpdateUserProfile$AddOnModulesQuotaAllow apiRes)
	{
		License2 lic = prdt.getLicense();
		boolean oldIsShadowCopyEnabled = false;
		boolean newIsShadowCopyEnabled = newModuleSettings.isShadowCopyEnabled();

		oldIsShadowCopyEnabled = clonedModuleSettings.isShadowCopyEnabled();

		boolean isShadowCopyAllow = lic.isShadowCopyAllowed();

		if (newIsShadowCopyEnabled)
		{
			if (oldIsShadowCopyEnabled)
			{
				return isShadowCopyAllow;
			}
			else if (isShadowCopyAllow && (prdt.requestQuota("shadow-copy", 1, 0) > 0))
			{
				return true;
			}
			else
			{
				apiRes.setShadowCopy(false);
				return false;
			}
		}
		else
		{
			if (oldIsShadowCopyEnabled && isShadowCopyAllow)
			{
				prdt.incrementUsage("shadow-copy");
			}

			return true;
		}
	}

	/**
	 * Same flow as shadowCopyModuleCheck, using the in-file delta license flag and the key
	 * "infile-delta".
	 */
	private static boolean infileDeltaModuleCheck(ModuleSettings clonedModuleSettings, LicenseProduct prdt, ModuleSettings newModuleSettings, UpdateUserProfile$AddOnModulesQuotaAllow apiRes)
	{
		License2 lic = prdt.getLicense();
		boolean oldIsInFileDeltaEnabled = false;
		boolean newIsInFileDeltaEnabled = newModuleSettings.isInFileDeltaEnabled();

		oldIsInFileDeltaEnabled = clonedModuleSettings.isInFileDeltaEnabled();

		boolean isInfileDeltaAllow = lic.isInFileDeltaAllowed();

		if (newIsInFileDeltaEnabled)
		{
			if (oldIsInFileDeltaEnabled)
			{
				return isInfileDeltaAllow;
			}
			else if (isInfileDeltaAllow && (prdt.requestQuota("infile-delta", 1, 0) > 0))
			{
				return true;
			}
			else
			{
				apiRes.setInFileDelta(false);
				return false;
			}
		}
		else
		{
			if (oldIsInFileDeltaEnabled && isInfileDeltaAllow)
			{
				prdt.incrementUsage("infile-delta");
			}

			return true;
		}
	}

	/**
	 * Same flow as shadowCopyModuleCheck, using the Lotus Notes license flag and the key "notes".
	 */
	private static boolean notesModuleCheck(ModuleSettings clonedModuleSettings, LicenseProduct prdt, ModuleSettings newModuleSettings, UpdateUserProfile$AddOnModulesQuotaAllow apiRes)
	{
		License2 lic = prdt.getLicense();
		boolean oldIsNotesBackupEnabled = false;
		boolean newIsNotesBackupEnabled = newModuleSettings.isLotusNotesBackupEnabled();

		oldIsNotesBackupEnabled = clonedModuleSettings.isLotusNotesBackupEnabled();

		boolean isNotesAllow = lic.isLotusNotesAllowed();

		if (newIsNotesBackupEnabled)
		{
			if (oldIsNotesBackupEnabled)
			{
				return isNotesAllow;
			}
			else if (isNotesAllow && (prdt.requestQuota("notes", 1, 0) > 0))
			{
				return true;
			}
			else
			{
				apiRes.setNotes(false);
				return false;
			}
		}
		else
		{
			if (oldIsNotesBackupEnabled && isNotesAllow)
			{
				prdt.incrementUsage("notes");
			}

			return true;
		}

	}
	/**
	 * Same flow as shadowCopyModuleCheck, using the Lotus Domino license flag and the key
	 * "domino".
	 */
	private static boolean dominoModuleCheck(ModuleSettings clonedModuleSettings, LicenseProduct prdt, ModuleSettings newModuleSettings, UpdateUserProfile$AddOnModulesQuotaAllow apiRes)
	{
		License2 lic = prdt.getLicense();
		boolean oldIsLotusNotesBackupEnabled = false;
		boolean newIsLotusDominoBackupEnabled = newModuleSettings.isLotusDominoBackupEnabled();

		oldIsLotusNotesBackupEnabled = clonedModuleSettings.isLotusNotesBackupEnabled();

		boolean isDominoAllow = lic.isLotusDominoAllowed();

		if (newIsLotusDominoBackupEnabled)
		{
			if (oldIsLotusNotesBackupEnabled)
			{
				return isDominoAllow;
			}

			else if (isDominoAllow && (prdt.requestQuota("domino", 1, 0) > 0))
			{
				return true;
			}
			else
			{
				apiRes.setDomino(false);
				return false;
			}
		}
		else
		{
			if (oldIsLotusNotesBackupEnabled  && isDominoAllow)
			{
				prdt.incrementUsage("domino");
			}

			return true;
		}
	}

	/**
	 * Same flow as shadowCopyModuleCheck, using the MS SQL license flag and the key "sql".
	 */
	private static boolean msSqlModuleCheck(ModuleSettings clonedModuleSettings, LicenseProduct prdt, ModuleSettings newModuleSettings, UpdateUserProfile$AddOnModulesQuotaAllow apiRes)
	{
		License2 lic = prdt.getLicense();
		boolean oldIsMSSQLBackupEnabled = false;
		boolean newIsMSSQLBackupEnabled = newModuleSettings.isMSSQLBackupEnabled();

		oldIsMSSQLBackupEnabled = clonedModuleSettings.isMSSQLBackupEnabled();

		boolean isSqlAllow = lic.isMSSQLAllowed();

		if (newIsMSSQLBackupEnabled)
		{
			if (oldIsMSSQLBackupEnabled)
			{
				return isSqlAllow;
			}
			else if (isSqlAllow && (prdt.requestQuota("sql", 1, 0) > 0))
			{
				return true;
			}
			else
			{
				apiRes.setMsSql(false);
				return false;
			}
		}
		else
		{
			if (oldIsMSSQLBackupEnabled && isSqlAllow)
			{
				prdt.incrementUsage("sql");
			}

			return true;
		}
	}

	/**
	 * Same flow as shadowCopyModuleCheck, using the Oracle license flag and the key "oracle".
	 */
	private static boolean oracleModuleCheck(ModuleSettings clonedModuleSettings, LicenseProduct prdt, ModuleSettings newModuleSettings, UpdateUserProfile$AddOnModulesQuotaAllow apiRes)
	{
		License2 lic = prdt.getLicense();
		boolean oldIsOracleBackupEnabled = false;
		boolean newIsOracleBackupEnabled = newModuleSettings.isOracleBackupEnabled();

		oldIsOracleBackupEnabled = clonedModuleSettings.isOracleBackupEnabled();

		boolean isOracleAllow = lic.isOracleAllowed();

		if (newIsOracleBackupEnabled)
		{
			if (oldIsOracleBackupEnabled)
			{
				return isOracleAllow;
			}
			else if (isOracleAllow && (prdt.requestQuota("oracle", 1, 0) > 0))
			{
				return true;
			}
			else
			{
				apiRes.setOracle(false);
				return false;
			}
		}
		else
		{
			if (oldIsOracleBackupEnabled && isOracleAllow)
			{
				prdt.incrementUsage("oracle");
			}

			return true;
		}
	}

	/**
	 * Same flow as shadowCopyModuleCheck, using the MS Exchange license flag and the key
	 * "msexchange".
	 */
	private static boolean mSExchangeModuleCheck(ModuleSettings clonedModuleSettings, LicenseProduct prdt, ModuleSettings newModuleSettings, UpdateUserProfile$AddOnModulesQuotaAllow apiRes)
	{
		License2 lic = prdt.getLicense();
		boolean oldIsMSExchangeBackupEnabled = false;
		boolean newIsMSExchangeBackupEnabled = newModuleSettings.isMSExchangeBackupEnabled();

		oldIsMSExchangeBackupEnabled = clonedModuleSettings.isMSExchangeBackupEnabled();

		boolean isMSExchangeAllow = lic.isMSExchangeAllowed();

		if (newIsMSExchangeBackupEnabled)
		{
			if (oldIsMSExchangeBackupEnabled)
			{
				return isMSExchangeAllow;
			}
			else if (isMSExchangeAllow && (prdt.requestQuota("msexchange", 1, 0) > 0))
			{
				return true;
			}
			else
			{
				apiRes.setMsExchange(false);
				return false;
			}
		}
		else
		{
			if (oldIsMSExchangeBackupEnabled && isMSExchangeAllow)
			{
				prdt.incrementUsage("msexchange");
			}

			return true;
		}
	}

	/**
	 * Same flow as shadowCopyModuleCheck, using the NAS client license flag and the key
	 * "nas-client".
	 */
	private static boolean nasClientModuleCheck(ModuleSettings clonedModuleSettings, LicenseProduct prdt, ModuleSettings newModuleSettings, UpdateUserProfile$AddOnModulesQuotaAllow apiRes)
	{
		License2 lic = prdt.getLicense();
		boolean oldIsNasBackupEnabled = false;
		boolean newIsNasBackupEnabled = newModuleSettings.isNasClientEnabled();

		oldIsNasBackupEnabled = clonedModuleSettings.isNasClientEnabled();

		boolean isNasClientAllow = lic.isNasClientAllowed();

		if (newIsNasBackupEnabled)
		{
			if (oldIsNasBackupEnabled)
			{
				return isNasClientAllow;
			}
			else if (isNasClientAllow && (prdt.requestQuota("nas-client", 1, 0) > 0))
			{
				return true;
			}
			else
			{
				apiRes.setNasClient(false);
				return false;
			}
		}
		else
		{
			if (oldIsNasBackupEnabled && isNasClientAllow)
			{
				prdt.incrementUsage("nas-client");
			}

			return true;
		}
	}

	/**
	 * Quota-count check. The stored quota is passed as the current amount only when the type is
	 * not TRIAL and the module is on. It passes when requestQuota returns a positive value or the
	 * new quota is 0, and records the outcome either way. For example, a PAID user with mailbox
	 * quota 10 asking for 15 calls requestQuota("exchange-mailbox", 15, 10).
	 */
	private static boolean mSExchangeMailModuleCheck(ModuleSettings clonedModuleSettings, String newType, LicenseProduct prdt, UpdateUserProfile$AddOnModulesQuotaAllow apiRes, long newMSExchangeBackupQuota)
	{
		if (prdt.requestQuota("exchange-mailbox", newMSExchangeBackupQuota, !("TRIAL".equals(newType)) && clonedModuleSettings.isMSExchangeMailboxBackupEnabled() ? clonedModuleSettings.getMSExMailboxQuota() : 0) > 0 || newMSExchangeBackupQuota == 0)
		{
			apiRes.setMsExchangeMailbox(true); // this line is used to indicate that mExMailboxQuota and msExEnable is not lock by acb/skip checking, so we can set the value to clonedModuleSettings and it will also be saved into user.xml
			return true;
		}
		else
		{
			apiRes.setMsExchangeMailbox(false);
			return false;
		}
	}

	/**
	 * The key follows the stored Hyper-V quota type: "ms-vm" for GUESTVM and "ms-vm-socket" for
	 * SOCKET, with the same pass rule as mSExchangeMailModuleCheck. Any other type passes without
	 * a quota request.
	 */
	private static boolean msVMModuleCheck(ModuleSettings clonedModuleSettings, String newType, LicenseProduct prdt, UpdateUserProfile$AddOnModulesQuotaAllow apiRes, long newMSHyperVVMQuota)
	{
		if ("GUESTVM".equals(clonedModuleSettings.getMSHyperVVMQuotaType())){
			if (prdt.requestQuota("ms-vm", newMSHyperVVMQuota, !("TRIAL".equals(newType)) && clonedModuleSettings.isMSHyperVBackupEnabled() ? clonedModuleSettings.getMSHyperVVMQuota() : 0) > 0 || newMSHyperVVMQuota == 0)
			{
				apiRes.setMsVm(true);
				return true;
			}
			else
			{
				apiRes.setMsVm(false);
				return false;
			}
		}
		else if ("SOCKET".equals(clonedModuleSettings.getMSHyperVVMQuotaType())){
			if (prdt.requestQuota("ms-vm-socket", newMSHyperVVMQuota, !("TRIAL".equals(newType)) && clonedModuleSettings.isMSHyperVBackupEnabled() ? clonedModuleSettings.getMSHyperVVMQuota() : 0) > 0 || newMSHyperVVMQuota == 0)
			{
				apiRes.setMsVm(true);
				return true;
			}
			else
			{
				apiRes.setMsVm(false);
				return false;
			}
		}

		apiRes.setMsVm(true);
		return true;
	}

	/**
	 * VMware counterpart of msVMModuleCheck, with keys "vmware" and "vmware-socket".
	 */
	private static boolean vmwareModuleCheck(ModuleSettings clonedModuleSettings, String newType, LicenseProduct prdt, UpdateUserProfile$AddOnModulesQuotaAllow apiRes, long newVMwareVMQuota)
	{
		if ("GUESTVM".equals(clonedModuleSettings.getVMwareVMQuotaType())){
			if (prdt.requestQuota("vmware", newVMwareVMQuota, !("TRIAL".equals(newType)) && clonedModuleSettings.isVMwareBackupEnabled() ? clonedModuleSettings.getVMwareVMQuota() : 0) > 0 || newVMwareVMQuota == 0)
			{
				apiRes.setVMware(true);
				return true;
			}
			else
			{
				apiRes.setVMware(false);
				return false;
			}
		}
		else if ("SOCKET".equals(clonedModuleSettings.getVMwareVMQuotaType())){
			if (prdt.requestQuota("vmware-socket", newVMwareVMQuota, !("TRIAL".equals(newType)) && clonedModuleSettings.isVMwareBackupEnabled() ? clonedModuleSettings.getVMwareVMQuota() : 0) > 0 || newVMwareVMQuota == 0)
			{
				apiRes.setVMware(true);
				return true;
			}
			else
			{
				apiRes.setVMware(false);
				return false;
			}
		}

		apiRes.setVMware(true);
		return true;
	}

	/**
	 * Mobile quota check with key "mobile", following the same pass rule as
	 * mSExchangeMailModuleCheck.
	 */
	private static boolean mobileModuleCheck(ModuleSettings clonedModuleSettings, String newType, LicenseProduct prdt, UpdateUserProfile$AddOnModulesQuotaAllow apiRes, long newMobileQuota)
	{
		if (prdt.requestQuota("mobile", newMobileQuota, !("TRIAL".equals(newType)) && clonedModuleSettings.isMobileEnabled() ? clonedModuleSettings.getMobileQuota() : 0) > 0 || newMobileQuota == 0)
		{
			apiRes.setMobile(true);
			return true;
		}
		else
		{
			apiRes.setMobile(false);
			return false;
		}
	}

	/**
	 * MobileV2 quota check with key "mobile-v2"; callers pass 10 when enabled and 0 when disabled.
	 */
	private static boolean mobileV2ModuleCheck(ModuleSettings clonedModuleSettings, String newType, LicenseProduct prdt, UpdateUserProfile$AddOnModulesQuotaAllow apiRes, long newMobileV2Quota)
	{
		if (prdt.requestQuota("mobile-v2", newMobileV2Quota, !("TRIAL".equals(newType)) && clonedModuleSettings.isMobileV2Enabled() ? clonedModuleSettings.getMobileV2Quota() : 0) > 0 || newMobileV2Quota == 0)
		{
			apiRes.setMobileV2(true);
			return true;
		}
		else
		{
			apiRes.setMobileV2(false);
			return false;
		}
	}

	/**
	 * ACB clients use a separate product key. The stored quota counts as current only when the
	 * client type is unchanged (or either type is null). For example, switching OBM to ACB with 5
	 * stored seats requests the new amount against "acb-offic365-mail" with 0 current.
	 */
	private static boolean office365MailModuleCheck(ModuleSettings clonedModuleSettings, String newType, LicenseProduct prdt, UpdateUserProfile$AddOnModulesQuotaAllow apiRes, long newOffice365MailQuota, String oldClientType, String newClientType)
	{
		String productKey = "ACB".equals(newClientType) ? "acb-offic365-mail" : "offic365-mail";
		long productValue = 0;
		if (oldClientType == null || newClientType == null || oldClientType.equals(newClientType))
		{
			productValue = !("TRIAL".equals(newType)) && clonedModuleSettings.isOffice365MailEnabled() ? clonedModuleSettings.getOffice365MailQuota() : 0;
		}
		if (prdt.requestQuota(productKey, newOffice365MailQuota, productValue) > 0 || newOffice365MailQuota == 0)
		{
			apiRes.setOffice365Mail(true);
			return true;
		}
		else
		{
			apiRes.setOffice365Mail(false);
			return false;
		}
	}

	/**
	 * OpenDirect quota check under key "granular-restore", following the same pass rule as
	 * mSExchangeMailModuleCheck.
	 */
	private static boolean granularRestoreModuleCheck(ModuleSettings clonedModuleSettings, String newType, LicenseProduct prdt, UpdateUserProfile$AddOnModulesQuotaAllow apiRes, long newOpenDirectQuota)
	{
		if (prdt.requestQuota("granular-restore", newOpenDirectQuota, !("TRIAL".equals(newType)) && clonedModuleSettings.isOpenDirectEnabled() ? clonedModuleSettings.getOpenDirectQuota() : 0) > 0 || newOpenDirectQuota == 0)
		{
			apiRes.setGranularRestore(true);
			return true;
		}
		else
		{
			apiRes.setGranularRestore(false);
			return false;
		}
	}

	/**
	 * Same on/off flow as shadowCopyModuleCheck, where the license allows QNAP when its QNAP count
	 * is above zero and the key is "qnap".
	 */
	private static boolean qnapModuleCheck(ModuleSettings clonedModuleSettings, LicenseProduct prdt, ModuleSettings newModuleSettings, UpdateUserProfile$AddOnModulesQuotaAllow apiRes)
	{
		License2 lic = prdt.getLicense();
		boolean oldIsQnapEnabled = false;
		boolean newIsQnapEnabled = newModuleSettings.isQnapEnabled();

		oldIsQnapEnabled = clonedModuleSettings.isQnapEnabled();

		boolean isQNAPAllow = lic.getQnapCount() > 0;

		if (newIsQnapEnabled )
		{
			if (oldIsQnapEnabled)
			{
				return isQNAPAllow;
			}
			else if (isQNAPAllow && (prdt.requestQuota("qnap", 1, 0) > 0))
			{
				return true;
			}
			else
			{
				apiRes.setQnap(false);
				return false;
			}
		}
		else
		{
			if (oldIsQnapEnabled && isQNAPAllow)
			{
				prdt.incrementUsage("qnap");
			}

			return true;
		}
	}

	/**
	 * The user type in the case the server stores it ("PAID" or "TRIAL") when the input names one of
	 * them in another case; any other input comes back unchanged (and is then rejected as invalid).
	 */
	private static String correctUserTypeCase(String type)
	{
		// The comparison ignores case, so "paid" returns "PAID"; an unmatched value is returned as
		// given.
		for (String t : new String[] {"PAID", "TRIAL"})
		{
			if (t.equalsIgnoreCase(type))
				return t;
		}
		return type;
	}

	/** Rejects a missing or malformed e-mail address (the built e-mail check, unnamed.ColorUtil). */
	@SneakyThrows
	public static void validateEmail(String email)
	{
		if (!unnamed.ColorUtil.isValidEmail(email))
			throw new DbsException("[UpdateUserProfile.validateEmail] Invalid email address <" + email + ">");
	}

	/**
	 * Returns the part before the last '@'. "user@host" gives "user". A string with no '@' or
	 * starting with '@' is returned whole, and null stays null.
	 */
	public static String getContactNameFromEmail(String email)
	{
		if (email == null)
			return null;

		int pos = email.lastIndexOf('@');
		if (pos <= 0)
			return email;

		return email.substring(0, pos);
	}

	/**
	 * A null or empty name falls back to the local part of the e-mail address.
	 */
	public static String getContactName(String name, String email)
	{
		return ((name == null) || ("".equals(name))) ? getContactNameFromEmail(email) : name;
	}

	/**
	 * Throws when any contact in the list already has this address, compared without case.
	 */
	@SneakyThrows
	public static void checkDuplicatedEmail(List<Contact> list, String email)
	{
		Contact con = findContact(list, email);
		if (con != null)
			throw new DbsException("[UpdateUserProfile.checkDuplicatedEmail] Contact already exists <" + email + ">");
	}

	/**
	 * HashSet.add returns false for a key it already holds, so a repeated code and number pair in
	 * one request throws.
	 */
	@SneakyThrows
	public static void checkDuplicatedPhone(HashSet<String> set, String countryCode, String phoneNumber)
	{
		if (!(set.add(countryCode + phoneNumber)))
		{
			throw new Exception("Duplicated phone entry 'CountryCode' = " + countryCode + ", 'PhoneNumber' = " + phoneNumber);
		}
	}

	/**
	 * A LOCKED user is unlocked with any new status. A LOCKED_BY_MFA user is unlocked only for
	 * ENABLE or SUSPENDED. For example, LOCKED_BY_MFA with new status LOCKED_BY_MFA goes to
	 * setStatus.
	 */
	public static void updateUserStatus(User user, String newStatus)
	{
		String oldStatus = user.getStatus();
		if ("LOCKED".equals(oldStatus) || ("LOCKED_BY_MFA".equals(oldStatus) && ( "ENABLE".equals(newStatus) || "SUSPENDED".equals(newStatus) ) ))
		{
			// The user is a locked user.
			// Unlock the user with newStatus.
			user.unlockByStatus(newStatus);
		}
		else
		{
			user.setStatus(newStatus);
		}
	}

	/**
	 * Returns the first non-null contact whose e-mail matches without case, or null for a null or
	 * empty list or a null address.
	 */
	private static Contact findContact(List<Contact> list, String email)
	{
		if ((list == null) || (list.isEmpty()) || (email == null))
			return null;
		for (Contact c : list)
		{
			if (c == null)
				continue;
			if (StringUtil.isEqualIgnoreCase(email, c.getEmail()))
				return c;
		}
		return null;
	}

	/**
	 * Index of the first object entry whose Email matches without case, or -1; non-object entries
	 * are skipped.
	 */
	private static int findContact(JSONArray jsonArray, String email)
	{
		if (jsonArray == null || jsonArray.length() <= 0 || email == null)
			return -1;
		for (int i=0; i<jsonArray.length(); i++)
		{
			Object obj = jsonArray.get(i);
			if (!(obj instanceof JSONObject))
				continue;
			JSONObject jsonObj = (JSONObject)obj;

			if (StringUtil.isEqualIgnoreCase(email, jsonObj.optString("Email", null)))
				return i;
		}
		return -1;
	}

	/**
	 * Removes and returns the matching entry, or returns null when no entry matches.
	 */
	private static JSONObject removeContact(JSONArray jsonArray, String email)
	{
		int index = findContact(jsonArray, email);
		if (index == -1)
			return null;

		JSONObject old = null;
		try
		{
			old = jsonArray.getJSONObject(index);
		}
		finally
		{
			jsonArray.remove(index);
		}

		return old;
	}

	/**
	 * Null for a null request or an empty key name; otherwise the array under that key, or null
	 * when it is absent.
	 */
	private static JSONArray getContactList(JSONObject reqObj, String contactlistName)
	{
		if((reqObj == null) || (contactlistName == null) || "".equals(contactlistName))
			return null;

		return reqObj.optJSONArray(contactlistName);
	}

	/**
	 * A null array never matches, so every contact counts as absent. With removeIf this clears the
	 * whole list, for example when AppendContact is N and no Contact array is sent.
	 */
	private static Predicate<Contact> isNonExistentIn(JSONArray contactList)
	{
		return curContact -> findContact(contactList, curContact.getEmail()) == -1;
	}

	/**
	 * AppendContact and ChangeContact accept Y or N in any case, other values throw, and both Y at
	 * once throws. ChangeContact Y applies the OldContact and NewContact arrays. AppendContact Y
	 * adds the Contact entries. AppendContact N replaces the list with the Contact entries,
	 * updating the ones kept. With neither flag set the contacts are left unchanged.
	 */
	@SneakyThrows
	private void handleAPIContacts(JSONObject reqObj, User user)
	{
		String strAppendContact = reqObj.optString("AppendContact", null);
		boolean blnAppendContact = "Y".equalsIgnoreCase(strAppendContact);
		if ((!blnAppendContact) && (strAppendContact != null) && (!"N".equalsIgnoreCase(strAppendContact)))
			throw new DbsException("[UpdateUserProfile] Invalid AppendContact value: " + strAppendContact);

		String strChangeContact = reqObj.optString("ChangeContact", null);
		boolean blnChangeContact = "Y".equalsIgnoreCase(strChangeContact);
		if ((!blnChangeContact) && (strChangeContact != null) && (!"N".equalsIgnoreCase(strChangeContact)))
			throw new DbsException("[UpdateUserProfile] Invalid ChangeContact value: " + strChangeContact);

		if (((blnAppendContact) && (blnChangeContact)))
		{
			throw new DbsException("[UpdateUserProfile] The AppendContact and ChangeContact cannot be used at the same time.");
		}

		List<Contact> contactList = user.getContactList();
		ContactListUtil.prepareContactList(contactList);

		if (blnChangeContact)
		{
			handleChangeAPIContacts(getContactList(reqObj, "OldContact"), getContactList(reqObj, "NewContact"), contactList);
			user.setContactList(contactList);
		}
		else if (strAppendContact != null)
		{
			JSONArray newContactArray = getContactList(reqObj, "Contact");

			if (blnAppendContact)
			{
				handleAppendAPIContacts(newContactArray, contactList);
			}
			else
			{
				if (contactList != null)
				{
					contactList.removeIf(isNonExistentIn(newContactArray));	// remove except that which exists in the new contact list
				}

				// The same array is passed as old and new. Each kept contact is updated from its
				// own entry, and entries with no stored match are then appended as new.
				handleChangeAPIContacts(newContactArray, newContactArray, contactList);
			}

			user.setContactList(contactList);
		}
	}

	/**
	 * For each old entry whose address is stored, the contact is deleted if the new list lacks it,
	 * or updated from the new entry. Old entries that match nothing stored are ignored. New
	 * entries left over are appended.
	 */
	private static void handleChangeAPIContacts(JSONArray oldContactArray, JSONArray newContactArray, List<Contact> contactList)
	{
		if (newContactArray != null)
		{
			// The copy lets matched entries be removed without changing the caller's array, which
			// may be the same array iterated as the old list.
			JSONArray copy = new JSONArray();
			for (Object obj : newContactArray)
			{
				copy.put(obj);
			}
			newContactArray = copy;
		}

		if (oldContactArray != null)
		{
			for (Object obj : oldContactArray)
			{
				if (!(obj instanceof JSONObject))
					continue;
				JSONObject jsonObj = (JSONObject)obj;
				String email = jsonObj.optString("Email", null);

				if ((email == null) || ("".equals(email)))
					continue;

				Contact contact = findContact(contactList, email);
				if (contact == null)
					continue;

				JSONObject newJsonObj = removeContact(newContactArray, email);
				if (newJsonObj == null)
				{
					// Contact not found in the new list. Delete it.
					contactList.remove(contact);
				}
				else // update the contact
				{
					updateContact(newJsonObj, contact);
				}
			}
		}

		// Any remaining contact in newContactList is new. Add them to the contact list.
		handleAppendAPIContacts(newContactArray, contactList);
	}

	/**
	 * Each new object entry must have a valid, unused address; one bad entry throws and rejects
	 * the whole request. The ID adds the index to the current time so that contacts added in one
	 * loop differ.
	 */
	private static void handleAppendAPIContacts(JSONArray newContactArray, List<Contact> contactList)
	{
		if ((contactList == null) || (newContactArray == null) || (newContactArray.length() <= 0))
			return;

		for (int i=0; i<newContactArray.length(); i++)
		{
			Object obj = newContactArray.get(i);
			if (!(obj instanceof JSONObject))
				continue;
			JSONObject contact = (JSONObject)obj;

			// Validate email
			String email = contact.optString("Email", null);
			validateEmail(email);
			// Validate contact
			checkDuplicatedEmail(contactList, email);
			Contact newContact = new Contact(null, email);
			newContact.setID(Long.toString(System.currentTimeMillis() + i));
			updateContact(contact, newContact);

			contactList.add(newContact);
		}
	}

	/**
	 * Only fields present in the JSON overwrite the contact. The name falls back to the e-mail's
	 * local part, so {"Email":"user@host"} sets the name to "user".
	 */
	private static void updateContact(JSONObject newContact, Contact oldContact)
	{
		if (newContact == null || oldContact == null)
			return;

		String name = getContactName(newContact.optString("Name", null), newContact.optString("Email", null));
		if (name != null)
			oldContact.setName(name);

		String address = newContact.optString("Address", null);
		if (address != null)
			oldContact.setAddress(address);

		String company = newContact.optString("Company", null);
		if (company != null)
			oldContact.setCompany(company);

		String website = newContact.optString("Website", null);
		if (website != null)
			oldContact.setWebsite(website);

		String phone1 = newContact.optString("Phone1", null);
		if (phone1 != null)
			oldContact.setPhone1(phone1);

		String phone2 = newContact.optString("Phone2", null);
		if (phone2 != null)
			oldContact.setPhone2(phone2);
	}

	/**
	 * With SuspendPaidUserDate present, the yyyy-MM-dd date is validated and parsed, and an
	 * unparsable or past date becomes the current time. Without it, the date comes from newUser,
	 * as parsed from the request and its defaults.
	 */
	private void handleAPISuspendUserDate(JSONObject reqObj, User newUser, User clonedUser)
	{
		// Check for "SuspendPaidUserDate".
		String strSuspendPaidUserDate = reqObj.optString("SuspendPaidUserDate", null);
		if (strSuspendPaidUserDate != null)
		{
			validateDate(strSuspendPaidUserDate);

			// Parse strSuspendPaidUserDate.
			Date dtSuspendPaidUserDate = DateUtil.parse(strSuspendPaidUserDate, "yyyy-MM-dd");
			long currentTime = System.currentTimeMillis();
			if (dtSuspendPaidUserDate == null)
			{
				dtSuspendPaidUserDate = new Date(currentTime);
			}

			if (dtSuspendPaidUserDate.getTime() < currentTime)
			{
				dtSuspendPaidUserDate = new Date(currentTime);
			}

			long dateTime = dtSuspendPaidUserDate.getTime();

			clonedUser.getUserSuspendSettings().setDate(dateTime);
		}
		else
		{
			clonedUser.getUserSuspendSettings().setDate(newUser.getUserSuspendSettings().getDate());
		}
	}

	/**
	 * A null admin gives an empty list. Otherwise the admin's users are fetched with the target
	 * passed along, and the target is appended, so the list handed to checkSysUserQuota holds the
	 * updated user object.
	 */
	public static List<IUser> getAdminOwnedUsers (Admin admin, IUser targetUser)
	{
		if (admin == null)
		{
			return new ArrayList<IUser>();
		}

		List<IUser> user_list = admin.getUsers(targetUser != null ? Arrays.asList(targetUser) : null);

		if (targetUser != null)
		{
			user_list.add(targetUser);
		}

		return user_list;
	}

	@Override
	protected String getActionName()
	{
		return "UpdateUserProfile";
	}

	@Override
	protected boolean isAllowObc()
	{
		return true;
	}

	/**
	 * Override if needed to validate additional quota parameters introduced later.
	 */
	protected String validateQuotaParameter(JSONObject reqObject)
	{
		// Return empty string as default implementation.
		return "";
	}

	/**
	 * Always true here, so validateJsonParam runs whenever the quota list key is present.
	 */
	protected boolean isPerDestinationQuota(String quotaParam)
	{
		return true;
	}

	/**
	 * No-op here; updateProfileBean calls it after the suspend and AUA settings and before the
	 * destination quotas are merged.
	 */
	protected void setUserQuotaParameters(User clonedUser, User newUser)
	{
		// Subclasses override this if additional quota parameters are introduced.
	}

	/**
	 * Changes the clone only when EnableAUA is present and differs from the stored value.
	 * getBoolean throws a JSONException for a value that is not a boolean.
	 */
	private void setEnableAUA(JSONObject reqObj, User clonedUser)
	{
		if (!reqObj.has("EnableAUA"))
			return;

		boolean value = reqObj.getBoolean("EnableAUA");
		if(clonedUser.isEnableAUA() == value)
			return;

		clonedUser.setEnableAUA(value);        // set enableAUA to clonedUser as it will be update in User.xml.
	}
}
