/*
 * Handles a delete-backup-data API call. It copies the credentials, login, owner, backup set ID
 * and name into a JSON object and sends it to /api/json/DeleteBackupData.do through
 * Util.getJSONResponse. A reply whose Status is Error becomes an exception, which execute logs and
 * writes as an err element. Otherwise it writes an OK element.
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

public class DeleteBackupData extends ApiStructsAction
{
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
         // The UTF-8 writer is layered over a BufferedSocketOutput built with a 512 argument, so
         // encoded text passes through that stream before it reaches the response.
         os = new BufferedSocketOutput(resp.getOutputStream(), 512);
         w = new OutputStreamWriter(os, "UTF8");
         deleteBackupData(req, resp, w, loginName, owner);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         ServerConfig.getSystemLogger().logError("[API:DeleteBackupData]", e, userKey, "", Type.APIServiceError);
         // If building the stream or writer failed, w is still null and nothing can be written, so
         // the error is only logged.
         if (w != null)
         {
            w.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
         }
      }
      finally
      {
         // The writer is closed before the stream so the characters it still holds are encoded and
         // flushed into os first.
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

   private void deleteBackupData(HttpServletRequest req, HttpServletResponse resp, Writer w, String loginName, String owner) throws Exception
   {
      JSONObject json_req = new JSONObject();

      json_req.put("SysUser", req.getParameter("SysUser"));
      json_req.put("SysPwd", req.getParameter("SysPwd"));
      json_req.put("LoginName", loginName);
      json_req.put("Owner", owner);
      // Null parameters make org.json drop the key, so a request may carry only one of BackupSetID
      // and BackupSetName.
      json_req.put("BackupSetID", req.getParameter("BackupSetID"));
      json_req.put("BackupSetName", req.getParameter("BackupSetName"));

      JSONObject json_resp = Util.getJSONResponse(ContextListener.getServletContext(), req, resp, json_req, "/api/json/DeleteBackupData.do");

      if (json_resp.getString("Status").equals("Error"))
      {
         throw new Exception(json_resp.getString("Message"));
      }

      // Reached only when the reply's Status is not Error; a missing Status makes getString throw
      // first.
      if (w != null)
         w.write("<OK/>");
   }
}
