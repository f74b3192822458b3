/*
 * Fetches a backup job's summary from the internal JSON endpoint and writes it as one BackupJob
 * XML element with no children, whose attributes hold the job totals. execute opens a UTF-8 writer
 * and calls getBackupJobStatus, which builds and posts the JSON request and passes the Data object
 * to writeBackupJobReport. Exceptions from any step come back to execute, which logs them under
 * the combined login and owner key and writes an <err> element instead.
 */
package com.ixdaria.obs.api.report;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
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

public class GetBackupJobReportSummary extends ApiStructsAction {

  @SneakyThrows
  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response) {
    response.setContentType("text/plain");
    Writer writer = null;

    String loginName = request.getParameter("LoginName");
    String owner = request.getParameter("Owner");
    ServerContext.getUserAccessManager();
    // The combined login and owner key serves only to tag the error log entry with the user
    // concerned.
    String loginKey = UserAccessManager.appendOwnerSuffix(loginName, owner);

    try {
      writer = new OutputStreamWriter(response.getOutputStream(),
          "UTF8");
      getBackupJobStatus(request, response, writer, loginName, owner);
    } catch (Exception ex) {
      ex.printStackTrace();
      ServerContext.getLogger().logError("[Api][GetBackupJobReportSummary]", ex, loginKey, "", SystemLog.Type.APIServiceError);
      writer.write(MessageFormat.format("<err>{0}</err>", ex.getMessage()));
    } finally {
      if (writer != null) {
        writer.close();
      }
    }

    return null;
  }

  @SneakyThrows
  private void getBackupJobStatus(HttpServletRequest request,
                                  HttpServletResponse response, Writer writer, final String loginName, final String owner) {

    JSONObject reqObj = new JSONObject();
    reqObj.put("SysUser", request.getParameter("SysUser"));
    reqObj.put("SysPwd", request.getParameter("SysPwd"));
    reqObj.put("LoginName", loginName);
    reqObj.put("Owner", owner);
    reqObj.put("BackupSetID", request.getParameter("BackupSetID"));
    reqObj.put("DestinationID", request.getParameter("DestinationID"));
    reqObj.put("BackupJobID", request.getParameter("BackupJobID"));
    // Unlike the full report, Cdp is compared case-sensitively here, so only an uppercase Y sends
    // true, and y sends false.
    reqObj.put("Cdp", "Y".equals(request.getParameter("Cdp")));
    JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, reqObj, "/api/json/GetBackupJobReportSummary.do");
    // An Error status becomes an exception with the endpoint's Message; a missing Status or Data
    // key also throws, from the JSON getter.
    if (jsonResponse.getString("Status").equals("Error")) {
      throw new Exception(jsonResponse.getString("Message"));
    } else {
      JSONObject jsonData = jsonResponse.getJSONObject("Data");
      writeBackupJobReport(writer, jsonData);
    }
  }

  @SneakyThrows
  private void writeBackupJobReport(Writer writer, JSONObject jsonData) {
    StringBuffer respStr = new StringBuffer("");
    respStr.append("<BackupJob");
    // Only counts and total sizes are written, in a fixed order, without the unzipped sizes and
    // zip ratios that the full report adds.
    writeRespStr(respStr, jsonData, "ID");
    writeRespStr(respStr, jsonData, "StartTime");
    writeRespStr(respStr, jsonData, "EndTime");
    writeRespStr(respStr, jsonData, "BackupJobStatus");
    writeRespStr(respStr, jsonData, "NumOfWarnEntries");
    writeRespStr(respStr, jsonData, "NumOfErrorEntries");
    writeRespStr(respStr, jsonData, "NumOfNewFiles");
    writeRespStr(respStr, jsonData, "TotalNewFilesSize");
    writeRespStr(respStr, jsonData, "NumOfUpdatedFiles");
    writeRespStr(respStr, jsonData, "TotalUpdatedFilesSize");
    writeRespStr(respStr, jsonData, "NumOfDeletedFiles");
    writeRespStr(respStr, jsonData, "TotalDeletedFilesSize");
    writeRespStr(respStr, jsonData, "NumOfMovedFiles");
    writeRespStr(respStr, jsonData, "TotalMovedFilesSize");
    writeRespStr(respStr, jsonData, "NumOfUpdatedPermissionFiles");
    writeRespStr(respStr, jsonData, "TotalUpdatedPermissionFilesSize");
    writeRespStr(respStr, jsonData, "NumOfCopiedFiles");
    writeRespStr(respStr, jsonData, "TotalCopiedSize");
    // Without database entries, report the virtual machine entries instead
    String source = "SuccessDatabase";
    String target = "MissedDatabase";
    // Both database keys must be absent before the virtual machine keys are used; a single
    // database key on its own keeps the database pair.
    if (!jsonData.has("SuccessDatabase") && !jsonData.has("MissedDatabase")) {
      source = "SuccessVirtualMachine";
      target = "MissedVirtualMachine";
    }
    writeRespStr(respStr, jsonData, source);
    writeRespStr(respStr, jsonData, target);
    writeRespStr(respStr, jsonData, "SuccessPublicFolder");
    writeRespStr(respStr, jsonData, "MissedPublicFolder");

    // The element gets an explicit end tag and no children, because the summary reads no Logs
    // array.
    respStr.append(">");
    respStr.append("</BackupJob>");
    // The whole element is written in one call, so an exception thrown earlier leaves only the
    // <err> text in the response.
    writer.write(respStr.toString());
  }
  
  
} //end of GetBackupJobReportSummary
