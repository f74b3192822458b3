/*
 * Handles a delete-backup-file API call. It forwards the credentials, login, owner, set name and
 * four file-selection parameters as JSON to /api/json/DeleteBackupFile.do through
 * Util.getJSONResponse. An Error status in the reply is thrown as an exception carrying the
 * reply's Message. execute catches that exception, logs it, and writes it back as an err element;
 * otherwise it writes an OK element.
 */
package com.ixdaria.obs.api.backupSet;

import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class DeleteBackupFile extends ApiStructsAction
{
   @Override
   @SneakyThrows
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse resp)
   {
      resp.setContentType("text/plain");
      OutputStream os = null;
      Writer w = null;

      String loginName = req.getParameter("LoginName");
      String owner = req.getParameter("Owner");
      String userKey = UserKeyBuilder.appendAdminSuffix(loginName, owner);
      try
      {
         // Same layering as the other delete actions: the UTF-8 writer sits on a
         // BufferedSocketOutput wrapped around the response stream.
         os = new BufferedSocketOutput(resp.getOutputStream(), 512);
         w = new OutputStreamWriter(os, "UTF8");
         deleteBackupFile(req, resp, w, loginName, owner);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         // This action records the failure through logException rather than logError, with the
         // same tag, user key and APIServiceError type.
         ServerConfig.getSystemLogger().logException("[API:DeleteBackupFile]", e, userKey, "", Type.APIServiceError);
         if (w != null)
         {
            w.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
         }
      }
      finally
      {
         // Closing w first flushes its pending encoded bytes into os; the null checks cover a
         // failure while either object was being built.
         if (w != null)
         {
            w.close();
         }
         if (os != null)
         {
            os.close();
         }
      }

      return null;
   }

   private void deleteBackupFile(HttpServletRequest req, HttpServletResponse resp, Writer w, String loginName, String owner)
         throws Exception
   {
      JSONObject json_req = new JSONObject();

      json_req.put("SysUser", req.getParameter("SysUser"));
      json_req.put("SysPwd", req.getParameter("SysPwd"));
      json_req.put("LoginName", loginName);
      json_req.put("Owner", owner);
      json_req.put("BackupSetName", req.getParameter("BackupSetName"));

      // These four values are passed on as raw strings with no parsing here; any that are absent
      // are dropped from the JSON by org.json.
      json_req.put("InBackupJob", req.getParameter("InBackupJob"));
      json_req.put("Path", req.getParameter("Path"));
      json_req.put("Type", req.getParameter("Type"));
      json_req.put("BackupByJob", req.getParameter("BackupByJob"));

      JSONObject json_resp = Util.getJSONResponse(ContextListener.getServletContext(), req, resp, json_req, "/api/json/DeleteBackupFile.do");

      if (json_resp.getString("Status").equals("Error"))
      {
         throw new Exception(json_resp.getString("Message"));
      }

      // Only reached after the Status check passes, so OK always follows a successful reply.
      if (w != null)
         w.write("<OK/>");
   }
}
