/*
 * Handles a delete-backup-set API call. It sends the credentials, login, owner and backup set ID
 * as JSON to /api/json/DeleteBackupSet.do through Util.getJSONResponse. On success it writes an OK
 * element. Any exception, including one raised for an Error status, is logged under the user key
 * and returned as an err element.
 */
package com.ixdaria.obs.api.backupSet;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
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

public class DeleteBackupSet extends ApiStructsAction
{
   @Override
   @SneakyThrows
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse resp)
   {
      resp.setContentType("text/plain");

      Writer w = null;

      String loginName = req.getParameter("LoginName");
      String owner = req.getParameter("Owner");
      // Derived up front so the catch block has it for the log entry even when the failure happens
      // before deleteBackupSet runs.
      String userKey = UserKeyBuilder.appendAdminSuffix(loginName, owner);
      try
      {
         w = new OutputStreamWriter(resp.getOutputStream(), "UTF8");
         deleteBackupSet(req, resp, w, loginName, owner);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         ServerConfig.getSystemLogger().logError("[API:DeleteBackupSet]", e, userKey, "", Type.APIServiceError);
         // @SneakyThrows lets an IOException from this write, or from close below, leave execute
         // without being declared.
         w.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
      }
      finally
      {
         if (w != null)
         {
            w.close();
         }
      }

      // A null forward makes Struts treat the response as already complete.
      return null;

   }

   private void deleteBackupSet(HttpServletRequest req, HttpServletResponse resp, Writer w, String loginName, String owner)
         throws Exception
   {
      JSONObject json_req = new JSONObject();

      json_req.put("SysUser", req.getParameter("SysUser"));
      json_req.put("SysPwd", req.getParameter("SysPwd"));
      json_req.put("LoginName", loginName);
      json_req.put("Owner", owner);
      // Only the ID identifies the set here; a missing BackupSetID is dropped from the JSON rather
      // than sent as null.
      json_req.put("BackupSetID", req.getParameter("BackupSetID"));

      JSONObject json_resp = Util.getJSONResponse(ContextListener.getServletContext(), req, resp, json_req, "/api/json/DeleteBackupSet.do");
      // Both lookups use getString, so a reply lacking Status or Message throws JSONException,
      // which becomes an err element.
      if (json_resp.getString("Status").equals("Error"))
      {
         throw new Exception(json_resp.getString("Message"));
      }

      w.write("<OK/>");
   }
}
