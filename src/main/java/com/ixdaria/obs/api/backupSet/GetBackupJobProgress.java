/*
 * Reports the progress of one backup job. It builds a JSON request from the credentials, login,
 * owner, job ID, set ID and a destination ID resolved by getDefaultDestinationID, and sends it to
 * /api/json/GetBackupJobProgress.do through Util.getJSONResponse. The reply's Data object is
 * turned into a single BackupJob element whose attributes are copied field by field. An Error
 * status or a missing Data object is raised as an exception. execute logs that exception and
 * writes it as an err element.
 */
package com.ixdaria.obs.api.backupSet;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsException;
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
import org.json.JSONException;
import org.json.JSONObject;

public class GetBackupJobProgress extends ApiStructsAction
{
   @SneakyThrows
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse resp)
   {
      resp.setContentType("text/plain");

      Writer w = null;

      String loginName = req.getParameter("LoginName");
      String owner = req.getParameter("Owner");
      // Computed before the try so the error log in the catch block can use it.
      String userKey = UserKeyBuilder.appendAdminSuffix(loginName, owner);

      try
      {
         w = new OutputStreamWriter(resp.getOutputStream(), "UTF8");
         getBackupJobProgress(req, resp, w, loginName, owner);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         ServerConfig.getSystemLogger().logError("[API:GetBackupJobProgress]", e, userKey, "", Type.APIServiceError);
         // A null exception message is formatted by MessageFormat as the text null.
         w.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
      }
      finally
      {
         if (w != null)
         {
            w.close();
         }
      }

      return null;

   }

   private void getBackupJobProgress(HttpServletRequest req, HttpServletResponse resp, Writer w, String loginName, String owner)
         throws Exception
   {
      JSONObject json_req = new JSONObject();
      JSONObject json_item_backup_job = null;

      json_req.put("SysUser", req.getParameter("SysUser"));
      json_req.put("SysPwd", req.getParameter("SysPwd"));
      json_req.put("LoginName", loginName);
      json_req.put("Owner", owner);

      // Kept in a local as well as the JSON because the not-found message below quotes it.
      String backup_job_id = req.getParameter("BackupJobID");
      json_req.put("BackupJobID", backup_job_id);

      String backup_set_id = req.getParameter("BackupSetID");
      String destination_id = req.getParameter("DestinationID");
      // The given DestinationID, possibly null, is replaced by whatever getDefaultDestinationID
      // returns for this action name, login and set; that value is what the JSON request carries.
      destination_id = this.getDefaultDestinationID("GetBackupJobProgress", loginName, backup_set_id, destination_id);

      json_req.put("BackupSetID", backup_set_id);
      json_req.put("DestinationID", destination_id);

      JSONObject json_resp = Util.getJSONResponse(ContextListener.getServletContext(), req, resp, json_req, "/api/json/GetBackupJobProgress.do");
      if (json_resp.getString("Status").equals("Error"))
      {
         throw new Exception(json_resp.getString("Message"));
      }

      try
      {
         // getJSONObject throws JSONException when Data is absent or is not an object; catching it
         // leaves json_item_backup_job null, so the else branch reports the job as not found.
         json_item_backup_job = json_resp.getJSONObject("Data");
      }
      catch (JSONException e)
      {
         // Empty backupJob object
      }

      // The whole element is built in memory first, so if getString("ID") or a writeRespStr call
      // throws partway, nothing half-built reaches w.
      StringBuffer sb = new StringBuffer("");

      if (json_item_backup_job != null)
      {

         sb.append("<BackupJob");
         // ID goes through getString, so a Data object without ID fails the request instead of
         // producing an element without it.
         sb.append(getAttrib("ID", json_item_backup_job.getString("ID")));
         writeRespStr(sb, json_item_backup_job, "LoginName");
         writeRespStr(sb, json_item_backup_job, "Owner");
         writeRespStr(sb, json_item_backup_job, "UserId");
         writeRespStr(sb, json_item_backup_job, "StartTime");
         writeRespStr(sb, json_item_backup_job, "EndTime");
         writeRespStr(sb, json_item_backup_job, "BackupSetID");
         writeRespStr(sb, json_item_backup_job, "BackupSetName");
         writeRespStr(sb, json_item_backup_job, "CurrentFilename");
         writeRespStr(sb, json_item_backup_job, "FileUploadTime");
         writeRespStr(sb, json_item_backup_job, "CurrentFileCount");
         writeRespStr(sb, json_item_backup_job, "TotalFileCount");
         writeRespStr(sb, json_item_backup_job, "UploadedFileSize");
         writeRespStr(sb, json_item_backup_job, "TotalFileSize");
         // Example: a Data object with ID 7 and the listed fields yields one line <BackupJob ...
         // /> written in a single call.
         sb.append("/>");
         w.write(sb.toString());
      }
      else
      {
         // For example, job ID 12 with no Data in the reply makes execute write <err>[Error] no
         // such backup job in this backup set, 12</err>.
         throw new DbsException("[Error] no such backup job in this backup set, " + backup_job_id);
      }
   }
}
