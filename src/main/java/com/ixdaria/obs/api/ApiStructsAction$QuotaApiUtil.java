/*
 * Fills out and checks the per-destination quota lists carried in JSON bodies. appendFullQuotaList
 * finds the quota array inside a destination JSON by list type, works out which of the admin's
 * predefined destinations (plus the OBS destination) have no entry yet, and appends a disabled
 * zero-quota entry for each. The validate methods walk a JSON array or a list of
 * DestinationQuotaBean objects and stop at the first problem. Problems are missing, duplicated,
 * invisible or unknown destination keys, or an enabled entry whose quota is not positive; each is
 * thrown as a plain Exception naming the item and list. processTrialQuotaList drops disabled trial
 * entries in place.
 */
package com.ixdaria.obs.api;

import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.rpt.ReportPropertiesUtil;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static; the only state is the four list-type aliases below.
 */
public class ApiStructsAction$QuotaApiUtil
{
		/**
		 * Aliases for the enum constants; every branch in this class compares list types against
		 * these with ==, which works because each enum constant is a single instance.
		 */
		public static ApiStructsAction$QuotaApiUtil$QuotaListType TRIAL_QUOTA_TYPE = ApiStructsAction$QuotaApiUtil$QuotaListType.TRIAL;
		public static ApiStructsAction$QuotaApiUtil$QuotaListType USER_QUOTA_TYPE = ApiStructsAction$QuotaApiUtil$QuotaListType.USER;
		public static ApiStructsAction$QuotaApiUtil$QuotaListType POLICY_USER_QUOTA_TYPE = ApiStructsAction$QuotaApiUtil$QuotaListType.USER_POLICY;
		public static ApiStructsAction$QuotaApiUtil$QuotaListType POLICY_SHARED_QUOTA_TYPE = ApiStructsAction$QuotaApiUtil$QuotaListType.SHARED_POLICY;

		public static void appendFullQuotaList(final JSONObject dest_json, final ApiStructsAction$QuotaApiUtil$QuotaListType list_type) {
				// The default admin from AccountManager supplies the predefined destinations.
				appendFullQuotaList(dest_json, list_type, AccountManager.getDefaultAdmin());
		}

		/**
		 * Mutates dest_json in place, since entries are appended to the array found inside it. For
		 * USER_QUOTA_TYPE, getQuotaList finds no array and neither append branch runs, so the call
		 * changes nothing.
		 */
		public static void appendFullQuotaList(final JSONObject dest_json, final ApiStructsAction$QuotaApiUtil$QuotaListType list_type, final Admin admin) {

				final JSONArray quotaList_JSON = getQuotaList(dest_json, list_type);
				// Example: predefined destinations D1 and D2 plus OBS, with an array already
				// holding D1, give a map of D2 and OBS to append.
				final HashMap<String, String> missingEntries_hmap = findMissingDestinations(quotaList_JSON, admin);

				// Append missing destinations
				if (list_type == POLICY_SHARED_QUOTA_TYPE) {
						// Shared-policy entries also get MaxPercentage, which user and trial
						// entries do not.
						appendQuotaEntries(quotaList_JSON, missingEntries_hmap);
				}
				else if (list_type == POLICY_USER_QUOTA_TYPE || list_type == TRIAL_QUOTA_TYPE) {
						appendUserQuotaEntries(quotaList_JSON, missingEntries_hmap);
				}
		}

		/**
		 * Shared and user policy lists sit under UserSettings; when that path is absent the result
		 * is null and the append helpers add nothing. The trial list is read straight off the root
		 * with getJSONArray, which throws a JSONException when TrialQuotaList is absent instead of
		 * returning null.
		 */
		private static JSONArray getQuotaList(final JSONObject dest_json, final ApiStructsAction$QuotaApiUtil$QuotaListType list_type) {

				if (list_type == POLICY_SHARED_QUOTA_TYPE) {
						final JSONObject userSettings_json = Util.findJsonObject(new String[] {"UserSettings","SharedQuotaSettings"}, dest_json);

						return (userSettings_json != null) ? userSettings_json.getJSONArray("QuotaList") : null;
				}
				else if (list_type == POLICY_USER_QUOTA_TYPE) {
						final JSONObject userSettings_json = Util.findJsonObject(new String[] {"UserSettings","UserQuotaSettings"}, dest_json);

						return (userSettings_json != null) ? userSettings_json.getJSONArray("QuotaList") : null;
				}
				else if (list_type == TRIAL_QUOTA_TYPE) {
						return dest_json.getJSONArray("TrialQuotaList");
				}

				return null;
		}

		/**
		 * Starts from every predefined destination and removes those whose key already appears in
		 * the array, leaving a map from each uncovered destination ID to its display name.
		 */
		private static HashMap<String, String> findMissingDestinations(final JSONArray quotaList_JSON, final Admin admin) {

				final HashSet<String> existingKeys_hset = collectDestinationKeys(quotaList_JSON);
				final HashMap<String, String> missingMap = getPredefinedDestinations(admin);

				final Iterator<Map.Entry<String, String>> iterator = missingMap.entrySet().iterator();

				while (iterator.hasNext()) {

						final Map.Entry<String, String> entry = iterator.next();

						if (existingKeys_hset.contains(entry.getKey())) {
								iterator.remove(); // Avoids ConcurrentModificationException
						}
				}

				return missingMap;
		}

		/**
		 * A null array yields an empty set, so every predefined destination counts as missing.
		 * Entries without DestinationKey add the empty string through optString, and getJSONObject
		 * throws if an element is not an object.
		 */
		private static HashSet<String> collectDestinationKeys(final JSONArray quotaList_JSON) {

				final HashSet<String> destKeys_hset = new HashSet<>();

				if (quotaList_JSON == null) {
						return destKeys_hset;
				}

				for (int i = 0; i < quotaList_JSON.length(); i++) {
						destKeys_hset.add(quotaList_JSON.getJSONObject(i).optString("DestinationKey"));
				}

				return destKeys_hset;
		}

		/**
		 * Keys are destination IDs and values are their names. The OBS entry is put after the
		 * loop, so it replaces any predefined destination whose ID equals the OBS constant's name.
		 */
		private static HashMap<String, String> getPredefinedDestinations(final Admin admin) {

				final HashMap<String, String> predefDest_hmap = new HashMap<>();

				for (EditDestinationBean predefDest : admin.getPredefDestList()) {
						predefDest_hmap.put(predefDest.getID(), predefDest.getName());
				}

				// Add OBS destination
				final String obsDestName = com.ixdaria.cbs.WebResources.getLanguageMessage("en", ReportPropertiesUtil.getBrandingProperties(""), "jsp.obs.access.user.backupSets.destination.CBS");
				predefDest_hmap.put(IConstant.DestinationType.OBS.name(), obsDestName);

				return predefDest_hmap;
		}

		private static void appendQuotaEntries(final JSONArray quotaList_JSON, final HashMap<String, String> missingKeys_hmap) {

				// HashMap iteration order is unspecified, so appended entries may come in any
				// order relative to each other.
				for (Map.Entry<String, String> entry : missingKeys_hmap.entrySet()) {
						appendQuotaEntry(quotaList_JSON, entry.getKey(), entry.getValue());
				}
		}

		private static void appendQuotaEntry(final JSONArray quotaList_JSON, final String key, final String name) {

				// A null array means the target list was not found, so nothing is added.
				if (quotaList_JSON == null) {
						return;
				}

				final JSONObject jsonObj = new JSONObject();

				jsonObj.put("DestinationKey", key);
				jsonObj.put("DestinationName", name);
				// New entries start disabled with zero quota; validateQuotaList accepts that
				// because disabled items skip the quota checks.
				jsonObj.put("Enabled", false);
				jsonObj.put("Quota", 0);
				jsonObj.put("MaxPercentage", 0);

				quotaList_JSON.put(jsonObj);
		}

		private static void appendUserQuotaEntries(final JSONArray quotaList_JSON, final HashMap<String, String> missingKeys_hmap) {

				for (Map.Entry<String, String> entry : missingKeys_hmap.entrySet()) {
						appendUserQuotaEntry(quotaList_JSON, entry.getKey(), entry.getValue());
				}
		}

		/**
		 * Same as appendQuotaEntry but without MaxPercentage.
		 */
		private static void appendUserQuotaEntry(final JSONArray quotaList_JSON, final String key, final String name) {

				if (quotaList_JSON == null) {
						return;
				}

				final JSONObject jsonObj = new JSONObject();

				jsonObj.put("DestinationKey", key);
				jsonObj.put("DestinationName", name);
				jsonObj.put("Enabled", false);
				jsonObj.put("Quota", 0);

				quotaList_JSON.put(jsonObj);
		}

		@SneakyThrows
		public static void validateQuotaList(final String userId, final HashMap<String, DestinationQuotaBean> visibleDest_hmap, final JSONArray quotaList_JSON, final String listType)
		{
				if (quotaList_JSON == null) return;

				final HashSet<String> uniqueDestinationKeys_hset = new HashSet<>();

				// Items that are not JSON objects are skipped silently and get no checks.
				for (final Object item : quotaList_JSON) {

						if (item instanceof JSONObject == false) {
								continue;
						}

						final JSONObject jobj = (JSONObject) item;

						String destKey;

						try {
								destKey = jobj.getString("DestinationKey");
						}
						catch (JSONException e) {
								throw new Exception("Value DestinationKey is missing in an item of " + listType + ".");
						}

						if (uniqueDestinationKeys_hset.contains(destKey)) {
								throw new Exception("Duplicated DestinationKey (" + destKey + ") are not allowed in " + listType + ".");
						}

						if (visibleDest_hmap.get(destKey) == null) {
								throw new Exception("Destination '" + destKey + "' is not visible to user '" + userId + "' according to policy's [Destinations Visible to Users] settings.");
						}

						// The key is recorded only after the visibility check passes, so the set
						// holds only accepted keys.
						uniqueDestinationKeys_hset.add(destKey);

						if (!isQuotaEnabled(jobj, destKey, listType)) {
								// Disabled items keep no leftover quota value.
								jobj.put("Quota", 0L);
								continue;
						}

						// Checked separately so an absent Quota gets a different message from an
						// unreadable one.
						if (!jobj.has("Quota")) {
								throw new Exception("Value 'Quota' is missing in item '" + destKey + "' of '" + listType + "'.");
						}

						long quota;
						try {
								quota = jobj.getLong("Quota");
						}
						catch (JSONException e) {
								throw new Exception("Invalid value 'Quota' for item '" + destKey + "' of '" + listType + "'. Error: " + e.getMessage());
						}
						validateQuotaParam(quota, destKey, listType);
				}
		}

		/**
		 * Unlike validateQuotaList, every element must be a JSON object, since getJSONObject
		 * throws otherwise. Keys are checked against the server's destinations instead of a
		 * visibility map, and disabled entries are left unchanged.
		 */
		public static void validateTrialQuotaList(final JSONArray trialQuotaList_JSON)
		{
				if (trialQuotaList_JSON == null) return;

				final HashSet<String> uniqueDestinationKeys_hset = new HashSet<String>();

				for (int i = 0; i < trialQuotaList_JSON.length(); i++) {
						final JSONObject obj = trialQuotaList_JSON.getJSONObject(i);

						// A missing key becomes the empty string, which checkTrialDestinationKey
						// reports as missing.
						final String destKey = obj.optString("DestinationKey", "");
						checkTrialDestinationKey(uniqueDestinationKeys_hset, destKey, "TrialQuotaList");

						// Called only for its checks: it throws when Enabled is absent or not a
						// boolean. The result is not needed because optBoolean below reads the
						// same value.
						isQuotaEnabled(obj, destKey, "TrialQuotaList");

						if (obj.optBoolean("Enabled")) {
								// A missing Quota defaults to -1, so an enabled entry without a
								// quota fails the positive check; for example
								// {"DestinationKey":"OBS","Enabled":true} throws.
								validateQuotaParam(obj.optLong("Quota", -1), destKey, "TrialQuotaList");
						}
				}
		}

		/**
		 * Edits the array in place, removing entries whose Enabled is false, absent or unreadable
		 * by optBoolean; items that are not JSON objects are kept.
		 */
		public static void processTrialQuotaList(JSONArray trialQuotaList_json_obj) {
				if (trialQuotaList_json_obj == null) return;

				Iterator<?> iterator = trialQuotaList_json_obj.iterator();

				while (iterator.hasNext()) {
						final Object item = iterator.next();

						if (item instanceof JSONObject == false) {
								continue;
						}

						JSONObject jobj = (JSONObject) item;

						if (jobj.optBoolean("Enabled")) {
								continue;
						}

						iterator.remove(); // Avoids ConcurrentModificationException
				}
		}

		/**
		 * Throws on an empty key, a key already in the set, or a key that is neither the OBS
		 * constant's name nor found by DestinationManager. Only a passing key is added to the
		 * caller's set, which carries state across the caller's loop.
		 */
		@SneakyThrows
		private static void checkTrialDestinationKey(final HashSet<String> uniqueDestinationKeys_hset, String destinationKey, final String listType)
		{
				if ("".equals(destinationKey)) {
						throw new Exception("Missing DestinationKey in " + listType + "!");
				}

				if (uniqueDestinationKeys_hset.contains(destinationKey)) {
						throw new Exception("Duplicated destination keys (" + destinationKey + ") are not allowed in " + listType + ".");
				}

				if (!IConstant.DestinationType.OBS.name().equals(destinationKey) && DestinationManager.getInstance().getDestinationById(destinationKey) == null) {
						throw new Exception("Unknown DestinationKey in TrialQuotaList: '" + destinationKey + "'. Please make sure it exists in predefined destination list");
				}

				uniqueDestinationKeys_hset.add(destinationKey);
		}

		/**
		 * Only strictly positive quotas pass; 0 and negative values, including the -1 default used
		 * for trial entries, throw.
		 */
		@SneakyThrows
		public static void validateQuotaParam(final long quota, final String destinationKey, final String listType)
		{
				if (quota > 0) {
						// Nothing to do
				}
				else {
						throw new Exception("Invalid value 'Quota' for item '" + destinationKey + "' of '" + listType + "'. Error: Must be a positive number.");
				}
		}

		/**
		 * Returns the entry's Enabled flag, with separate messages for an absent key and for a
		 * value getBoolean cannot read as a boolean.
		 */
		@SneakyThrows
		private static boolean isQuotaEnabled(final JSONObject jobj, final String destKey, final String listType)
		{
				if (!jobj.has("Enabled")) {
						throw new Exception("Value 'Enabled' is missing in item '" + destKey + "' of '" + listType + "'.");
				}

				try {
						return jobj.getBoolean("Enabled");
				}
				catch (Exception e) {
						throw new Exception("Invalid 'Enabled' in item '" + destKey + "' of '" + listType + "'.");
				}
		}

		/**
		 * Bean form of the same rules: keys must be unique across the list, and an enabled entry
		 * needs a positive quota. Disabled entries are not changed, and keys are not checked for
		 * visibility or existence.
		 */
		@SneakyThrows
		public static void validatePerDestinationQuota(List<DestinationQuotaBean> quotaList)
		{
				if (quotaList == null) return;

				final HashSet<String> uniqueDestinationKeys_hset = new HashSet<>();

				for (final DestinationQuotaBean quota : quotaList) {
						final String destKey = quota.getDestinationKey();

						if (uniqueDestinationKeys_hset.contains(destKey)) {
								throw new Exception("Duplicated DestinationKey (" + destKey + ") are not allowed in QuotaList.");
						}

						uniqueDestinationKeys_hset.add(destKey);

						if (quota.isEnabled()) {
								validateQuotaParam(quota.getQuota(), destKey, "QuotaList");
						}
				}
		}
}
