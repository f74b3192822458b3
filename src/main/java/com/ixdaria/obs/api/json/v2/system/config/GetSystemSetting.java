/*
 * Reshapes the trial quota part of the system settings JSON built by the parent GetSystemSetting
 * class. modifyTrialQuotaInfo walks TrialQuotaList, renames or drops each entry by its destination
 * key, and folds each quota and its unit into one number. It also appends a disabled zero-quota
 * entry for each collected destination that the list never mentions.
 */
package com.ixdaria.obs.api.json.v2.system.config;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSystemSetting extends com.ixdaria.obs.api.json.system.config.GetSystemSetting {
	
	/**
	 * Empty on purpose, so the total quota parameters the parent would remove stay in the
	 * response.
	 */
	@Override
	protected void removeTotalQuotaParameters(JSONObject obj) {

	}
	
	@Override
	protected void modifyTrialQuotaInfo(JSONObject obj) {		
		// Collects destinations whose owner is the empty string; entries matched in the list below
		// are removed, leaving only those that still need a placeholder.
		EditDestinationBean[] dests = CbsConfig.getInstance().getDestinations();
		LinkedList<EditDestinationBean> sysDests = new LinkedList<>();
		
		for (EditDestinationBean dest : dests) {
			if ("".equals(dest.getOwner())) {
				sysDests.add(dest);
			}
		}
		
		obj.remove("BackupQuotaSize");
		JSONArray arr = obj.optJSONArray("TrialQuotaList");
		if (arr == null)
			return;
		
		// An explicit iterator is used so entries whose destination no longer exists can be
		// removed during the walk.
		Iterator<Object> it = arr.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (!(o instanceof JSONObject)) {
				continue;
			}
			JSONObject quotaObj = (JSONObject) o;
			String key = quotaObj.optString("DestinationKey", "");
			// The OBS key has no configured destination bean, so its name comes from the English
			// language resource instead of a lookup.
			if (IConstant.DestinationType.OBS.name().equals(key)) {
				String name = WebResources
						.getLanguageMessage("en", ReportUtil.getBrandingProperties(""), "jsp.obs.access.user.backupSets.destination.CBS");
				if (!quotaObj.optString("Name", "").equals(name)) {
					quotaObj.put("Name", name);
				}
			} else {		
				EditDestinationBean dest = CbsConfig.getInstance().getDestinationById(key);
				
				CbsConfig.getInstance().getDestinations();
				
				if (dest == null) {
					// An entry whose key matches no configured destination is dropped and skips
					// the quota and placeholder steps below.
					it.remove();
					continue;
				} else {
					quotaObj.put("Name", dest.getName());
				}
			}
			
			// Quota becomes Quota times QuotaUnit, for example 5 × 1073741824 = 5368709120. A
			// missing Quota gives -1 × unit, and a missing QuotaUnit gives 0.
			BigDecimal quotaSize = quotaObj.optBigDecimal("Quota", new BigDecimal(-1));
			quotaSize = quotaSize.multiply(quotaObj.optBigDecimal("QuotaUnit", new BigDecimal(0)));
			
			quotaObj.remove("Show");
			quotaObj.remove("QuotaUnit");
			quotaObj.remove("Readonly");
			quotaObj.remove("ImgId");
			quotaObj.put("Quota", quotaSize);
		
			// Removes the matched destination so it is not appended again as a placeholder.
			Iterator<EditDestinationBean> sysDestIt = sysDests.iterator();
			while (sysDestIt.hasNext()) {
				EditDestinationBean sysDest = sysDestIt.next();
				if (sysDest.getID().equals(key)) {
					sysDestIt.remove();
				}
			}
		}
		
		if (!sysDests.isEmpty()) {
			for (EditDestinationBean sysDest : sysDests) {
				JSONObject quotaObj = new JSONObject();
				quotaObj.put("Enabled", false);
				quotaObj.put("Name", sysDest.getName());
				quotaObj.put("Quota", 0);
				quotaObj.put("DestinationKey", sysDest.getID());
				// Placeholders go at the end of the array with Enabled false and Quota 0.
				arr.put(arr.length(), quotaObj);
			}
		}
		
		obj.put("TrialQuotaList", arr);
		return;
	}

	@Override
	protected String getCustomMessage() {
		return "";
	}

	@Override
	protected String getActionName() {
		return "GetSystemSettingV2";
	}
}
