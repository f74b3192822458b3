/*
 * Struts action that deletes one advertisement group by the "ID" parameter and records the
 * deletion in the admin action log under the calling SysUser. Parameters come from the "reqParam"
 * attribute for sub-requests, which get no response body, or from the request body otherwise. The
 * system password is checked before SysUser is read, and the license is checked before removal.
 */
package com.ixdaria.obs.api.json.system.config;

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

public class RemoveAdGroup extends AdvertisementUtil {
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
					writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
					paramJsonObj = Util.getReqJSONObj(request);
				}

				checkSysPwd(paramJsonObj, isSubRequest, request);
				// SysUser is read after the password check and is used to attribute both the error
				// log and the admin action entry.
				String sysUser = paramJsonObj.getString("SysUser");

				// A failure is logged with the user and rethrown, so the outer handler also logs
				// it and returns Status "Error".
				try {
					removeAdGroup(paramJsonObj, sysUser);
				} catch (Exception e) {
					ServerConfig.getSystemLogger().logException(e, "", sysUser, SystemLog.Type.APIServiceError);
					throw e;
				}
				returnJsonObject.put("Status", "OK");
			} catch (Exception ex) {
				ServerConfig.getSystemLogger().logError("[API:RemoveAdGroup]", ex, "", "", SystemLog.Type.APIServiceError);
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

	private void removeAdGroup(JSONObject paramJsonObj, String sysUser) throws Exception {
		checkRestrictedLicense();
		String id = paramJsonObj.getString("ID");
		String name = "";
		try {
			// The name is looked up only for the log message; a non-numeric or unknown ID leaves
			// it as "" and does not stop the removal call.
			name = ServerConfig.getAdvertisementConfig().findAdGroup(Long.parseLong(id)).getName();
		} catch (Exception ex) {
		}
		// The ID is passed on as the original string, not as the parsed number.
		ServerConfig.getAdvertisementConfig().removeAdGroup(id);
		ServerConfig.getSystemLogger().logAdminAction(sysUser, "[API:RemoveAdGroup] Removed AdGroup \"" + name + "\"");
	}
}
