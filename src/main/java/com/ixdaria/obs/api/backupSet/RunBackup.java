package com.ixdaria.obs.api.backupSet;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

/**
 * This API is for running a new backup job for a particular backup set.
 */
public class RunBackup extends ApiStructsAction {
	/**
	 * Process the specified HTTP request, and create the corresponding HTTP response (or forward to another web component that will
	 * create it). Return an <code>ActionForward</code> instance describing where and how control should be forwarded, or
	 * <code>null</code> if the response has already been completed.
	 * 
	 * @param mapping The ActionMapping used to select this instance.
	 * @param actionform The ActionForm bean for this request (if any).
	 * @param request The HTTP request we are processing.
	 * @param response The HTTP response we are creating.
	 * @return The forward to be used.
	 */
	@SneakyThrows
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm actionform,
		HttpServletRequest request,
		HttpServletResponse response) {
		// set content type header
		response.setContentType("text/plain");
		Writer writer = null;

		String loginName = request.getParameter("LoginName");
		String owner = request.getParameter("Owner");
		// Built before the try block so the catch can log against this user.
		String user = UserKeyBuilder.appendAdminSuffix(loginName, owner);

		try {
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			
			runBackup(request, response, loginName, owner);
			// OK is written only after runBackup returns normally; an Error status from the JSON
			// action lands in the catch and writes err instead.
			writer.write("<OK/>");
		} catch (Exception ex) {
			ex.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:RunBackup]", ex, user, "", SystemLog.Type.APIServiceError);
			writer.write(MessageFormat.format("<err>{0}</err>", ex.getMessage()));
		} finally {
			if (writer != null) {
				writer.close();
			}
		}

		return null;
	}

	private void runBackup(HttpServletRequest request, HttpServletResponse response, String loginName, String owner) throws Exception {
		// Use json API to get result
		JSONObject jReq = new JSONObject();
		jReq.put("SysUser", request.getParameter("SysUser"));
		jReq.put("SysPwd", request.getParameter("SysPwd"));
		jReq.put("LoginName", loginName);
		jReq.put("Owner", owner);
		// BackupSetID and BackupType are forwarded to the JSON action unchanged.
		jReq.put("BackupSetID", request.getParameter("BackupSetID"));
		jReq.put("BackupType",request.getParameter("BackupType"));
		
		String cb = request.getParameter("CancelBackup");
		// CancelBackup is validated before use; after that only an exact "Y" sends true and every
		// other accepted value sends false.
		validateBooleanParam("CancelBackup", cb);
		jReq.put("CancelBackup","Y".equals(cb));
		
		// Only the Status field of the reply is checked; any other content is ignored.
		JSONObject jResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReq, "/api/json/RunBackup.do");
		if (jResp.getString("Status").equals("Error")) {
			throw new Exception(jResp.getString("Message"));
		}
	}
}
