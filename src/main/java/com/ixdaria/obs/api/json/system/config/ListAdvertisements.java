/*
 * Struts action that lists advertisements as JSON, either one advertisement named by
 * AdvertisementID or all configured ones. Like the other advertisement actions, it reads
 * parameters from the "reqParam" attribute for sub-requests, which get no response body, or from
 * the request body otherwise. It checks the system password and the restricted license before
 * reading AdManager. Each advertisement gives its name and ID, plus details and hit counts unless
 * AdvertisementNameOnly is true.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.Advertisement2;
import com.ixdaria.cbs.AdManager;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListAdvertisements extends AdvertisementUtil {
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) {
		response.setContentType("application/json");
		try {
			JSONObject returnJsonObject = new JSONObject();
			Writer writer = null;
			try {
				JSONObject paramJsonObj = null;
				boolean isSubRequest = false;
				try {
					paramJsonObj = (JSONObject) request.getAttribute("reqParam");
				} catch (Exception ex) {
				}
				if (paramJsonObj != null) {
					isSubRequest = true;
				} else {
					// The writer is opened only for direct requests, and the finally block uses it
					// to send the status body.
					writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
					paramJsonObj = Util.getReqJSONObj(request);
				}
				checkSysPwd(paramJsonObj, isSubRequest, request);

				JSONArray returnArray = listAdvertisements(request, paramJsonObj);

				returnJsonObject.put("Status", "OK");
				returnJsonObject.put("Data", returnArray);

			} catch (Exception ex) {
				ServerConfig.getSystemLogger().logError("[API:listAdvertisements]", ex, "", "", SystemLog.Type.APIServiceError);
				returnJsonObject.put("Status", "Error");
				// When the exception has no message, its class name becomes the Message.
				if (ex.getMessage() == null)
					returnJsonObject.put("Message", ex.getClass().getName());
				else
					returnJsonObject.put("Message", ex.getMessage());
			} finally {
				if (writer != null) {
					writer.write(returnJsonObject.toString());
					writer.close();
				}
			}

		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private JSONArray listAdvertisements(HttpServletRequest request, JSONObject paramJsonObj) throws Exception {
		checkRestrictedLicense();
		AdManager tempFileCleaner = ServerConfig.getAdvertisementConfig();

		List<Advertisement2> adList = new ArrayList<Advertisement2>();
		// When the helper accepts AdvertisementID, only that advertisement is listed; otherwise
		// the full configured list is used.
		if (validateAdvertisementIdParam(paramJsonObj, tempFileCleaner, false)) {
			adList.add(tempFileCleaner.findAdvertisement(paramJsonObj.getString("AdvertisementID")));
		} else {
			adList = tempFileCleaner.getConfig().getAdvertisements();
		}

		JSONArray returnArray = new JSONArray();
		for (Advertisement2 ad : adList) {
			JSONObject tempObj = new JSONObject();
			tempObj.put("Name", ad.getName());
			tempObj.put("ID", ad.getId());
			boolean adNameOnly = false;
			try {
				// A missing or non-boolean AdvertisementNameOnly throws JSONException, which
				// leaves the flag false so the details are included.
				adNameOnly = paramJsonObj.getBoolean("AdvertisementNameOnly");
			} catch (JSONException e) {

			}
			if (!adNameOnly) {
				appendAdvertisementDetails(ad, tempObj);
			}
			returnArray.put(tempObj);
		}
		return returnArray;
	}

	/**
	 * The ad group IDs are joined with commas, e.g. groups 3 and 7 give "3,7", and no groups give
	 * "".
	 */
	private void appendAdvertisementDetails(Advertisement2 ad, JSONObject tempObj) {
		String adGroups = "";
		for (Long i : ad.getAdGroups()) {
			if (adGroups.length() > 0) {
				adGroups += ",";
			}
			adGroups += i;
		}
		tempObj.put("AdGroupList", adGroups);
		tempObj.put("StartDate", ad.getStartDate());
		tempObj.put("Text", ad.getText());
		tempObj.put("TextAnimation", ad.getTextAnimation());
		tempObj.put("TextAlign", ad.getTextAlign());
		tempObj.put("Target", ad.getTarget());
		tempObj.put("Tracking", ad.isTracking());
		tempObj.put("DisplayTime", ad.getDisplayTime());
		tempObj.put("Hits", getStatistic(ad));
	}

	private String getStatistic(Advertisement2 ad) {
		// 1000*60*60*24 is computed in int but equals 86400000, within int range; a month is taken
		// as 30 days.
		final long ONE_DAY = 1000 * 60 * 60 * 24;
		final long ONE_WEEK = ONE_DAY * 7;
		final long ONE_MONTH = ONE_DAY * 30;

		// hits within the last day / week / month
		String temp = "";
		// Hits is written as "day/week/month", e.g. "2/9/30", and each count reads the clock
		// separately.
		temp += ad.countImpressionsSince(System.currentTimeMillis() - ONE_DAY) + "/";
		temp += ad.countImpressionsSince(System.currentTimeMillis() - ONE_WEEK) + "/";
		temp += ad.countImpressionsSince(System.currentTimeMillis() - ONE_MONTH);
		return temp;
	}

	@Override
	protected boolean isReadOnly()
	{
		return true;
	}

}
