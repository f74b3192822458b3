/*
 * Handles an add-backup-set API call. It copies the system credentials, login, owner and set name
 * from request parameters into a JSON object and passes it to the JSON action at
 * /api/json/AddBackupSet.do through Util.getJSONResponse. On success it writes the new set's ID as
 * a BackupSet element. Any failure, including an Error status in the reply, is logged and written
 * back as an err element.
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

public class AddBackupSet extends ApiStructsAction
{
   @Override
   @SneakyThrows
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse resp)
   {
      resp.setContentType("text/plain");

      Writer w = null;

      String loginName = req.getParameter("LoginName");
      String owner = req.getParameter("Owner");
      // Built before the try so the catch block can tag the logged failure with this user key.
      String userKey = UserKeyBuilder.appendAdminSuffix(loginName, owner);
      try
      {
         w = new OutputStreamWriter(resp.getOutputStream(), "UTF8");
         addBackupSet(req, resp, w, loginName, owner);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         ServerConfig.getSystemLogger().logError("[API:AddBackupSet]", e, userKey, "", Type.APIServiceError);
         // MessageFormat prints a null argument as the text null, so an exception without a
         // message produces <err>null</err>.
         w.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
      }
      finally
      {
         if (w != null)
         {
            w.close();
         }
      }

      // Returning null tells Struts not to forward anywhere; the text written above is the whole
      // response.
      return null;

   }

   private void addBackupSet(HttpServletRequest req, HttpServletResponse resp, Writer w, String loginName, String owner)
         throws Exception
   {
      JSONObject json_req = new JSONObject();

      json_req.put("SysUser", req.getParameter("SysUser"));
      json_req.put("SysPwd", req.getParameter("SysPwd"));
      json_req.put("LoginName", loginName);
      json_req.put("Owner", owner);

      String name = req.getParameter("BackupSetName");
      // org.json removes a key whose value is null, so a missing name is sent as an empty string
      // to keep the key present; absent SysUser, SysPwd, LoginName or Owner are just left out.
      json_req.put("BackupSetName", name == null ? "" : name);

      JSONObject json_resp = Util.getJSONResponse(ContextListener.getServletContext(), req, resp, json_req, "/api/json/AddBackupSet.do");

      // getString throws JSONException when Status is missing, and execute reports that like any
      // other error.
      if (json_resp.getString("Status").equals("Error"))
      {
         throw new Exception(json_resp.getString("Message"));
      }

      w.write("<BackupSet");
      w.write(getAttrib("ID", json_resp.getString("BackupSetID")));
      w.write(" />");
   }

}
