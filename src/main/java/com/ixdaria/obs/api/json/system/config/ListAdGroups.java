/*
 * Struts action that returns every advertisement group as JSON. Parameters come from the
 * "reqParam" request attribute when present; such a call is treated as a sub-request and nothing
 * is written to the response. Otherwise the body is parsed and the result is written as UTF-8.
 * checkSysPwd must pass before the license check and listing run, and any failure becomes Status
 * "Error" with a Message.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.AdGroup;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.ListAdGroupForm$AdGroupBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListAdGroups extends AdvertisementUtil {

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
					// A non-JSONObject attribute raises ClassCastException, which is swallowed, so
					// the body is parsed instead.
					paramJsonObj = (JSONObject) request.getAttribute("reqParam");
				} catch (Exception ex) {
				}
				if (paramJsonObj != null) {
					isSubRequest = true;
				} else {
					// The writer is created only for direct requests, and the finally block writes
					// the status body through it.
					writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
					paramJsonObj = Util.getReqJSONObj(request);
				}
				checkSysPwd(paramJsonObj, isSubRequest, request);

				JSONArray returnArray = listAdGroups();

				returnJsonObject.put("Status", "OK");
				// Data holds the array serialized to a JSON string rather than as a nested array.
				returnJsonObject.put("Data", returnArray.toString());

			} catch (Exception ex) {
				ServerConfig.getSystemLogger().logError("[API:ListAdGroups]", ex, "", "", SystemLog.Type.APIServiceError);
				returnJsonObject.put("Status", "Error");
				// When the exception has no message, its class name is used instead.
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

	@Override
	protected boolean isReadOnly() {
		return true;
	}

	private JSONArray listAdGroups() throws Exception
	{
		checkRestrictedLicense();
		Collection<AdGroup> adGroups = ServerConfig.getAdvertisementConfig().getAdGroups();
		JSONArray adGroupArray = new JSONArray();
		for (AdGroup adGroupBean : adGroups)
		{
			// Each group is wrapped in its form bean and serialized with a null login user.
			JSONObject jo = Util.getJSONReqParam(new ListAdGroupForm$AdGroupBean(adGroupBean), null);
			adGroupArray.put(jo);
		}
		return adGroupArray;
	}
}
