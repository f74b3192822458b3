/*
 * Struts action that renames one advertisement group, chosen by AdGroupID, to AdGroupName.
 * Parameters come from the "reqParam" attribute for sub-requests, which get no response body, or
 * from the request body otherwise. The system password and restricted license are checked before
 * any change, and the advertisement config is saved afterwards. Any exception becomes Status
 * "Error" with the exception's message or class name.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.AdManager;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyAdGroup extends AdvertisementUtil {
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
				modifyAdGroup(paramJsonObj, isSubRequest, request);

				returnJsonObject.put("Status", "OK");

			} catch (Exception ex) {
				ServerConfig.getSystemLogger().logError("[API:listAdvertisements]", ex, "", "", SystemLog.Type.APIServiceError);
				returnJsonObject.put("Status", "Error");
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

	/**
	 * The steps run in order: password check, license check, rename, then save, so a failed check
	 * stops the call before anything is changed or saved.
	 */
	private void modifyAdGroup(JSONObject paramJsonObj, boolean isSubRequest, HttpServletRequest request) throws Exception {
		checkSysPwd(paramJsonObj, isSubRequest, request);
		checkRestrictedLicense();
		AdManager tempFileCleaner = ServerConfig.getAdvertisementConfig();
		modifyAdGroup(paramJsonObj, tempFileCleaner);
		// The config is saved even when the rename was skipped.
		tempFileCleaner.getConfig().save();
	}

	private void modifyAdGroup(JSONObject paramJsonObj, AdManager tempFileCleaner) throws Exception {
		// The rename happens only when both validators return true. If either returns false,
		// nothing changes and the response still reports Status "OK".
		if (validateAdGroupIdParam(paramJsonObj, tempFileCleaner) && validateAdGroupNameParam(paramJsonObj))
			tempFileCleaner.findAdGroup(Long.parseLong(paramJsonObj.getString("AdGroupID"))).setName(paramJsonObj.getString("AdGroupName"));
	}

}
