/*
 * Passes a change to the replication settings from request parameters to the internal JSON
 * endpoint and answers with a small XML-like text body. execute opens a UTF-8 writer and hands it
 * to updateReplicationConfig, which builds the JSON request, posts it and writes <OK/> on success.
 * A failure, including an Error status from the endpoint, is thrown back to execute, which logs it
 * and writes an <err> element with the message.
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

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class UpdateReplicationConfig extends ApiStructsAction {

  @SneakyThrows
  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response) {
    response.setContentType("text/plain");
    Writer out = null;

    try {
      try {
        out = new OutputStreamWriter(response.getOutputStream(),
            "UTF8");
        updateReplicationConfig(request, response, out);
      } catch (Exception ex) {
        // The error is printed and also recorded in the system log as an API service error before
        // its message goes to the client.
        ex.printStackTrace();
        ServerContext.getLogger().logError("[Api][UpdateReplicationConfig]", ex, null, "", SystemLog.Type.APIServiceError);
        out.write(MessageFormat.format("<err>{0}</err>", ex.getMessage()));
      }
    } finally {
      if (out != null) {
        out.close();
      }
    }

    return null;
  }

@SneakyThrows
private void updateReplicationConfig(HttpServletRequest request,
                                     HttpServletResponse response, Writer out) {
  JSONObject jsonRequest = new JSONObject();
  jsonRequest.put("SysUser", request.getParameter("SysUser"));
  jsonRequest.put("SysPwd", request.getParameter("SysPwd"));
  // Enable must be present, and only the exact lowercase string true enables replication, so TRUE
  // or yes both send false.
  String enable = request.getParameter("Enable");
  validateMandatoryParameter("Enable", enable, "");
  boolean enableValue = "true".equals(enable);
  jsonRequest.put("Enabled", enableValue);
  jsonRequest.put("Username", request.getParameter("Username"));
  jsonRequest.put("Password", request.getParameter("Password"));
  // The caller's TargetHost and TargetPort are sent under the endpoint's ListenHost and ListenPort
  // keys.
  jsonRequest.put("ListenHost", request.getParameter("TargetHost"));
  jsonRequest.put("ListenPort", request.getParameter("TargetPort"));

  JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonRequest, "/api/json/UpdateReplicationConfig.do");
  // An Error status becomes an exception whose message execute writes as <err>; a response without
  // a Status key also throws, from getString.
  if (jsonResponse.getString("Status").equals("Error")) {
    throw new Exception(jsonResponse.getString("Message"));
  } else {
    try {
      out.write("<OK/>");
    } finally {
      // The writer is closed here after <OK/>, and execute's finally block then closes the same
      // writer again.
      if (out != null) {
        out.close();
      }
    }
  }
}

}//end of UpdateReplicationConfig
