/*
 * Turns the request parameters into a JSON request and sends it through Util.getJSONResponse to
 * the replication-config JSON endpoint. The reply is plain text: "<OK/>" on success, or an "<err>"
 * element holding the exception message. execute opens a UTF-8 writer on the response and hands it
 * to updateReplicationConfig. Any exception thrown there is printed, logged to the system logger,
 * and written back as the error reply.
 */
package com.ixdaria.obs.api.replication;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class UpdateReplicationConfig extends ApiStructsAction {

	public ActionForward execute(ActionMapping inMapping, ActionForm inForm, HttpServletRequest inRequest, HttpServletResponse inResponse) throws Exception {

		inResponse.setContentType("text/plain");
		OutputStreamWriter pOut = null;

		try {
			pOut = new OutputStreamWriter(inResponse.getOutputStream(), "UTF8");
			updateReplicationConfig(inRequest, inResponse, pOut);
		} catch (Exception e) {
			e.printStackTrace();
			ServerContext.getSystemLogger().logError("[Api][UpdateReplicationConfig]", e, null, "", SystemLog.Type.APIServiceError);
			// MessageFormat puts e.getMessage() into the element unchanged, and a null message
			// renders as the text null.
			pOut.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			if (pOut != null)
				pOut.close();
		}
		// Returning null means Struts does no forward, because the whole response body has already
		// been written above.
		return null;
	}

	private void updateReplicationConfig(HttpServletRequest inRequest, HttpServletResponse inResponse, Writer inOut) throws Exception {
		JSONObject lJsonReq;
		JSONObject lJsonResp;
		
		lJsonReq = new JSONObject();
		//request struct
		lJsonReq.put("SysUser", inRequest.getParameter("SysUser"));
		lJsonReq.put("SysPwd", inRequest.getParameter("SysPwd"));
		String enable = inRequest.getParameter("Enable");
		// The parameter is passed to validateMandatoryParameter under the name "Enable" before its
		// value is used.
		validateMandatoryParameter("Enable", enable, "");
		// Only the exact lowercase string "true" gives true, so "TRUE", "yes" or "1" all forward
		// false.
		lJsonReq.put("Enabled", "true".equals(enable));
		lJsonReq.put("Username", inRequest.getParameter("Username"));
		lJsonReq.put("Password", inRequest.getParameter("Password"));
		// The caller's TargetHost and TargetPort are renamed ListenHost and ListenPort in the
		// forwarded request, and the port is forwarded as the raw string.
		lJsonReq.put("ListenHost", inRequest.getParameter("TargetHost"));
		lJsonReq.put("ListenPort", inRequest.getParameter("TargetPort"));
		
		//no response struct
		lJsonResp = Util.getJSONResponse(ContextListener.getServletContext(), inRequest, inResponse, lJsonReq, "/api/json/UpdateReplicationConfig.do");
		// An "Error" status becomes an exception carrying the reply's Message, which execute
		// catches and reports as "<err>…</err>". Any other status counts as success.
		if (lJsonResp.getString("Status").equals("Error")) {
			throw new Exception(lJsonResp.getString("Message"));
		}
		
		try{
			 inOut.write("<OK/>");
		} finally {
			if (inOut != null)
				inOut.close();
		}
	
	}
}
