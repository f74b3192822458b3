/*
 * Validates and applies the trial quota settings of an update request on top of the parent
 * UpdateServerConfig flow. validateTrialQuota checks the raw JSON, and setTrialQuotaParameters and
 * updateTrialQuota copy values into the EditServerConfigForm. validatePerDestinationQuota then
 * checks the merged list on the form. updateTrialQuota merges the request's TrialQuotaList with
 * the form's existing list, so destinations left out of a request keep their quotas.
 */
package com.ixdaria.obs.api.json.v2.system.config;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$DestinationQuota;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.api.ApiStructsAction$QuotaApiUtil;
import com.ixdaria.obs.api.json.system.config.UpdateServerConfig;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateSystemSetting extends UpdateServerConfig {
	
	@Override
	protected void validateTrialQuota(JSONObject jsonObject) {
		// optString gives an empty string when the key is absent, so neither quota type branch
		// below matches.
		String trialQuotaType = jsonObject.optString("TrialQuotaType");
		
		if (jsonObject.has("TrialQuotaType")) {
			validateQuotaTypeValue(jsonObject, "TrialQuotaType");
		}
		
		// The total storage quota is only validated when the type is TOTAL_QUOTA; under any other
		// type a supplied value is not checked here.
		if (User$QuotaType.TOTAL_QUOTA.name().equals(trialQuotaType)) {
			if (jsonObject.has("TrialStorageQuota")) {
				validateTotalQuota(jsonObject, "TrialStorageQuota");
			}
		}
		
		JSONArray trialQuotaList = jsonObject.optJSONArray("TrialQuotaList");
		if (trialQuotaList == null) {
			return;
		}
		
		// The list is only validated under PER_DESTINATION_QUOTA.
		if (User$QuotaType.PER_DESTINATION_QUOTA.name().equals(trialQuotaType)) {
			ApiStructsAction$QuotaApiUtil.validateTrialQuotaList(trialQuotaList);
		}
	}
	
	@Override
	protected void updateTrialQuota(JSONObject jsonObj, EditServerConfigForm form) {
		final JSONArray jsonObjArr = jsonObj.optJSONArray("TrialQuotaList");
		if (jsonObjArr == null) {
			return;
		}
		
		// The result is built in two phases: first the existing quotas the request does not
		// mention, then one entry per request item in request order. For example, existing [A, B]
		// and request [B, C] give [A, B updated, C].
		final List<EditUserProfileBean$DestinationQuota> quotaListFromJson = new ArrayList<>();
		final List<EditUserProfileBean$DestinationQuota> existQuotaList = form.getTrialQuotaList();

		// Keep existing quotas whose destination is not given in the request
		for (EditUserProfileBean$DestinationQuota q : existQuotaList) {
			boolean found = false;

			for (int j = 0; j < jsonObjArr.length(); j++) {
				String key = jsonObjArr.optJSONObject(j).optString("DestinationKey", "");

				if (key.equals(q.getDestinationKey())) {
					found = true;
					break;
				}
			}
			if (!found) {
				quotaListFromJson.add(q);
			}
		}

		// Runs after the key scan above and before any Quota is read, so the loop below reads the
		// array as this call leaves it.
		ApiStructsAction$QuotaApiUtil.processTrialQuotaList(jsonObjArr);

		for (int i = 0; i < jsonObjArr.length(); i++) {
			JSONObject subJSONObj = jsonObjArr.optJSONObject(i);
			
			// The client's Name is discarded; names come from the configured destination or the
			// existing entry.
			subJSONObj.remove("Name");
			
			String DestinationKey = subJSONObj.optString("DestinationKey", "");
			// A missing Quota yields -1, which validatePerDestinationQuota rejects because the
			// entry is enabled.
			long quota = subJSONObj.optLong("Quota", -1);

			boolean exist = false;
			for (EditUserProfileBean$DestinationQuota existQuota : existQuotaList) {
				if (existQuota.getDestinationKey().equals(DestinationKey)) {
					// An existing entry is updated in place and re-enabled, keeping its other
					// fields such as name and image id.
					existQuota.setQuotaAndUnit(quota);
					existQuota.setEnabled(true);
					quotaListFromJson.add(existQuota);
					exist = true;
					break;
				}
			}
			if (!exist) {
				EditDestinationBean dest = CbsConfig.getInstance().getDestinationById(DestinationKey);
				EditUserProfileBean$DestinationQuota q = new EditUserProfileBean$DestinationQuota();
				q.setQuotaAndUnit(quota);
				q.setDestinationKey(DestinationKey);
				// The OBS key gets the OBS image id and no name; any other key takes its name from
				// the configured destination.
				if (IConstant.DestinationType.OBS.name().equals(DestinationKey)) {
					q.setImgId(IConstant.DestinationType.OBS.getId());
				} else {
					q.setName(dest.getName());
					q.setImgId(IConstant.DestinationType.PREDEFINED_DEST.getId());
				}
				q.setEnabled(true);
				quotaListFromJson.add(q);
			}
		}
		form.setTrialQuotaList(quotaListFromJson);
	}
	
	@Override
	protected String getActionName() {
		return "UpdateSystemSettingV2";
	}
	
	@Override
	protected String getCustomMessage() {
		return "";
	}

	@Override
	protected void setTrialQuotaParameters(EditServerConfigForm form, JSONObject jsonObj) {
		// Absent keys become the empty string and 0 respectively.
		form.setTrialQuotaType(jsonObj.optString("TrialQuotaType"));
		form.setTrialStorageQuota(jsonObj.optLong("TrialStorageQuota"));
	}
	
	@Override
	@SneakyThrows
	protected void validatePerDestinationQuota(EditServerConfigForm form) {
		// Only per-destination mode is checked; other quota types skip validation of the list.
		if (!User$QuotaType.PER_DESTINATION_QUOTA.name().equals(form.getTrialQuotaType())) {
			return;
		}
		
		List<EditUserProfileBean$DestinationQuota> quotaList = form.getTrialQuotaList();
		Set<String> destKeySet = new HashSet<String>();
		
		for (EditUserProfileBean$DestinationQuota destQuota : quotaList) {
			String destKey = destQuota.getDestinationKey();
			// The first repeated key fails, so keys [A, B, A] throw on the third item.
			if (destKeySet.contains(destKey)) {
				throw new Exception("Duplicated DestinationKey (" + destKey + ") are not allowed in TrialQuotaList.");
			}
			destKeySet.add(destKey);
			
			// Disabled entries may carry a zero or negative quota; enabled ones must be strictly
			// positive.
			if (destQuota.isEnabled() && destQuota.getQuota() <= 0) {
				throw new Exception("Invalid value 'Quota' for item '" + destKey + "' of 'TrialQuotaList'. "
								  + "Error: Must be a positive number.");
			}
		}	
	}
}
