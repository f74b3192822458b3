/*
 * Reshapes the policy group JSON built by the parent ListPolicyGroups class through a set of
 * hooks. These hooks simplify quota settings, fill destination names and types from the server's
 * destination configuration, and append missing quota destinations. They also strip schedule and
 * destination fields for this action's output. Each hook edits the JSONObject it is given in
 * place. The parent class decides when and on which objects the hooks run.
 */
package com.ixdaria.obs.api.json.v2.system.groupPolicy;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.api.ApiStructsAction$QuotaApiUtil;
import com.ixdaria.obs.core.job.SystemSurveyReport;
import com.ixdaria.obs.www.Util;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListPolicyGroups extends com.ixdaria.obs.api.json.system.groupPolicy.ListPolicyGroups {
	@Override
	protected void setSharedQuota(JSONObject jsonObj) {
		final JSONObject quotaSettings = Util.findJsonObject(new String[] { "UserSettings", "QuotaSettings" }, jsonObj);
		if (quotaSettings == null) {
			return;
		}
		
		quotaSettings.remove("MaxPercentage");
		quotaSettings.remove("SharedQuota");
		quotaSettings.remove("SharedQuotaEnable");
		quotaSettings.remove("QuotaSettingMigrated");
		
		quotaSettings.put("Enable", true);
	}
	
	@Override
	protected void addSysDestName4QuotaSettings(JSONObject jsonObj) {
		// Both the shared and the per-user quota lists get names; getJSONArray throws if an object
		// exists but has no QuotaList.
		final JSONObject sharedQuotaSettings = Util.findJsonObject(new String[] { "UserSettings", "SharedQuotaSettings" }, jsonObj);
		if (sharedQuotaSettings != null) {
			modifyQuotaBeans(sharedQuotaSettings.getJSONArray("QuotaList"));
		}
		
		final JSONObject userQuotaSettings = Util.findJsonObject(new String[] { "UserSettings", "UserQuotaSettings" }, jsonObj);
		if (userQuotaSettings != null) {
			modifyQuotaBeans(userQuotaSettings.getJSONArray("QuotaList"));
		}
	}
	
	/**
	 * A configured destination's own name wins. The OBS key falls back to the English language
	 * resource, and any other unknown key is left without a DestinationName.
	 */
	private void modifyQuotaBeans(JSONArray quotaListArr) {
		for (int i = 0; i < quotaListArr.length(); i++) {
			final JSONObject obj = quotaListArr.getJSONObject(i);
			final String destKey = obj.optString("DestinationKey");
			final EditDestinationBean sysDest = CbsConfig.getInstance().getDestinationById(destKey);
			if (sysDest != null) {
				obj.put("DestinationName", sysDest.getName());
			} else if (com.ixdaria.cbs.IConstant.DestinationType.OBS.name().equals(destKey)) {
				obj.put("DestinationName", WebResources.getLanguageMessage("en", ReportUtil.getBrandingProperties(""), "jsp.obs.access.user.backupSets.destination.CBS"));
			}
		}
	}
	
	@Override
	protected void addDestInfo4PredefinedDest(JSONObject jsonObj) {
		if (jsonObj == null || !jsonObj.has("UserSettings")) {
			return;
		}
		
		final JSONObject userSettings = jsonObj.getJSONObject("UserSettings");
		if (userSettings == null || !userSettings.has("BackupDestinationSettings")) {
			return;
		}
		
		final JSONObject backupDestinationSettings = userSettings.getJSONObject("BackupDestinationSettings");
		if (backupDestinationSettings == null || !backupDestinationSettings.has("SystemDestinationList")) {
			return;
		}
		final JSONArray systemDestinationList = backupDestinationSettings.getJSONArray("SystemDestinationList");
		for (int i = 0; i < systemDestinationList.length(); i++) {
			final JSONObject item = systemDestinationList.getJSONObject(i);
			if (item == null || !item.has("DestinationID")) {
				continue;
			}
			
			final String destId = item.getString("DestinationID");
			final EditDestinationBean sysDest = CbsConfig.getInstance().getDestinationById(destId);
			if (sysDest != null) {
				// Name and type are added only when the ID resolves to a configured destination.
				item.put("DestinationName", sysDest.getName());
				item.put("DestinationType", sysDest.getDestination());
			}
			// Per-destination quota fields are removed even for items whose destination was not
			// found.
			item.remove("EnableQuota");
			item.remove("Quota");
		}
	}
	
	@Override
	protected void appendMissingDests(Admin admin, JSONObject jsonObj) {
		ApiStructsAction$QuotaApiUtil.appendFullQuotaList(jsonObj, ApiStructsAction$QuotaApiUtil.POLICY_SHARED_QUOTA_TYPE, admin);
		ApiStructsAction$QuotaApiUtil.appendFullQuotaList(jsonObj, ApiStructsAction$QuotaApiUtil.POLICY_USER_QUOTA_TYPE, admin);		
	}
	
	@Override
	protected void handleShortcutSetting(JSONObject jsonObj) {
		
	}
	
	@Override
	protected void handleDefaultValues(JSONObject jsonObj) {
		handleScheduleSettingsList(jsonObj);
	}
	
	@Override
	protected void handlePreemptedValues(JSONObject jsonObj) {
		handleScheduleSettingsList(jsonObj);
	}
	
	/**
	 * Returns when ScheduleSettingsList or its List is absent, and skips items that are not JSON
	 * objects.
	 */
	private void handleScheduleSettingsList(JSONObject jsonObj) {
		final JSONObject scheduleSettingsList = jsonObj.optJSONObject("ScheduleSettingsList");
		final JSONArray list = scheduleSettingsList != null ? scheduleSettingsList.optJSONArray("List") : null;
		if (list == null) {
			return;
		}
		for (Object arrObj : list) {
			if (!(arrObj instanceof JSONObject)) {
				continue;
			}
			final JSONObject policy = (JSONObject) arrObj;
			handleScheduleSettings(policy.optJSONArray("DailyScheduleList"));
			handleScheduleSettings(policy.optJSONArray("WeeklyScheduleList"));
			handleScheduleSettings(policy.optJSONArray("MonthlyScheduleList"));
			handleScheduleSettings(policy.optJSONArray("CustomScheduleList"));
		}
	}
	
	/**
	 * Removes SpaceFreeUpEnabled from every schedule in one of the four daily, weekly, monthly or
	 * custom lists.
	 */
	private void handleScheduleSettings(JSONArray list) {
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.length(); i++) {
			final JSONObject obj = list.getJSONObject(i);
			obj.remove("SpaceFreeUpEnabled");
		}
	}
	
	@Override
	protected String getCustomMessage() {
		return "";
	}
		
	@Override
	protected String getActionName() {
		return "ListPolicyGroupsV2";
	}

	@Override
	protected void removeDeprecatedValues(JSONObject jsonObj) {
		// FileSettingsList is dropped from both the preempted and the default values when those
		// objects exist.
		final JSONObject preemptedValues = jsonObj.optJSONObject("PreemptedValues");
		if (preemptedValues != null) {
			preemptedValues.remove("FileSettingsList");
		}
		
		final JSONObject defaultValues = jsonObj.optJSONObject("DefaultValues");
		if (defaultValues != null) {
			defaultValues.remove("FileSettingsList");
		}
		
		final JSONObject userSettings = jsonObj.optJSONObject("UserSettings");
		final JSONObject backupDestinationSettings = userSettings != null ? userSettings.optJSONObject("BackupDestinationSettings") : null;
		final JSONArray customDestinationList = backupDestinationSettings != null ? backupDestinationSettings.optJSONArray("CustomDestinationList") : null;
		
		// The break removes just the first matching custom destination; a later match of the same
		// class stays in the list.
		if (customDestinationList != null) {
			for (int i = 0; i < customDestinationList.length(); i++) {
				if ("com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination".equals(customDestinationList.getJSONObject(i).optString("@class"))) {
					customDestinationList.remove(i);
					break;
				}
			}
		}
	}
}
