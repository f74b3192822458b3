/*
 * Fetches one backup job's report from the internal JSON endpoint and renders it as a single
 * BackupJob XML element, with job totals as attributes and each log entry as a child element.
 * execute opens a UTF-8 writer and passes it to getBackupJobStatus, which builds the request,
 * posts it and hands the Data object to writeBackupJobReport. That method assembles the attributes
 * and calls write for the Logs array. Any exception along this path is thrown back to execute,
 * logged under the combined login and owner key, and written as an <err> element.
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBackupJobReport extends ApiStructsAction {

  @SneakyThrows
  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response) {
    response.setContentType("text/plain");
    Writer writer = null;

    String loginName = request.getParameter("LoginName");
    String owner = request.getParameter("Owner");
    ServerContext.getUserAccessManager();
    // The key combining login name and owner is used only to tag the error log entry with the user
    // concerned.
    String loginKey = UserAccessManager.appendOwnerSuffix(loginName, owner);

    try {
      writer = new OutputStreamWriter(response.getOutputStream(),
          "UTF8");
      getBackupJobStatus(request, response, writer, loginName, owner);
    } catch (Exception ex) {
      ex.printStackTrace();
      ServerContext.getLogger().logError("[Api][GetBackupJobReport]", ex, loginKey, "", SystemLog.Type.APIServiceError);
      // writeBackupJobReport builds the whole XML in memory before writing it, so a failure part
      // way through leaves no partial element ahead of this <err> text.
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

    // The system credentials, the login and owner, and the backup set, destination and job IDs are
    // copied from the request parameters unchanged.
    JSONObject reqObj = new JSONObject();
    reqObj.put("SysUser", request.getParameter("SysUser"));
    reqObj.put("SysPwd", request.getParameter("SysPwd"));
    reqObj.put("LoginName", loginName);
    reqObj.put("Owner", owner);
    reqObj.put("BackupSetID", request.getParameter("BackupSetID"));
    reqObj.put("DestinationID", request.getParameter("DestinationID"));
    reqObj.put("BackupJobID", request.getParameter("BackupJobID"));
    // Cdp is matched case-insensitively here, so Y or y sends true, and anything else, including a
    // missing parameter, sends false.
    reqObj.put("Cdp", "Y".equalsIgnoreCase(request.getParameter("Cdp")));
    JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, reqObj, "/api/json/GetBackupJobReport.do");
    // An Error status is turned into an exception carrying the endpoint's Message, which execute
    // then reports as <err>.
    if (jsonResponse.getString("Status").equals("Error")) {
      throw new Exception(jsonResponse.getString("Message"));
    } else {
      // Data must be a JSON object; if it is missing, getJSONObject throws and the request ends in
      // <err>.
      JSONObject jsonData = jsonResponse.getJSONObject("Data");
      writeBackupJobReport(writer, jsonData);
    }
  }

  @SneakyThrows
  private void writeBackupJobReport(Writer writer, JSONObject jsonData) {
    StringBuffer respStr = new StringBuffer("");
    respStr.append("<BackupJob");
    // Attributes are appended in a fixed order to the still-open <BackupJob tag, one for each
    // listed key of the Data object.
    writeRespStr(respStr, jsonData, "ID");
    writeRespStr(respStr, jsonData, "StartTime");
    writeRespStr(respStr, jsonData, "EndTime");
    writeRespStr(respStr, jsonData, "BackupJobStatus");
    writeRespStr(respStr, jsonData, "NumOfWarnEntries");
    writeRespStr(respStr, jsonData, "NumOfErrorEntries");
    writeRespStr(respStr, jsonData, "NumOfNewFiles");
    writeRespStr(respStr, jsonData, "TotalNewFilesSize");
    writeRespStr(respStr, jsonData, "TotalUnzipNewFilesSize");
    writeRespStr(respStr, jsonData, "NewFilesZipRatio");
    writeRespStr(respStr, jsonData, "NumOfUpdatedFiles");
    writeRespStr(respStr, jsonData, "TotalUpdatedFilesSize");
    writeRespStr(respStr, jsonData, "TotalUnzipUpdatedFilesSize");
    writeRespStr(respStr, jsonData, "UpdatedFilesZipRatio");
    writeRespStr(respStr, jsonData, "NumOfUpdatedPermissionFiles");
    writeRespStr(respStr, jsonData, "TotalUpdatedPermissionFileSize");
    writeRespStr(respStr, jsonData, "TotalUnzipUpdatedPermissionFilesSize");
    writeRespStr(respStr, jsonData, "UpdatedPermissionFilesZipRatio");
    writeRespStr(respStr, jsonData, "NumOfDeletedFiles");
    writeRespStr(respStr, jsonData, "TotalDeletedFilesSize");
    writeRespStr(respStr, jsonData, "TotalUnzipDeletedFilesSize");
    writeRespStr(respStr, jsonData, "DeletedFilesZipRatio");
    writeRespStr(respStr, jsonData, "NumOfMovedFiles");
    writeRespStr(respStr, jsonData, "TotalMovedFilesSize");
    writeRespStr(respStr, jsonData, "TotalUnzipMovedFilesSize");
    writeRespStr(respStr, jsonData, "MovedFilesZipRatio");
    writeRespStr(respStr, jsonData, "NumOfCopiedFiles");
    writeRespStr(respStr, jsonData, "TotalCopiedSize");
    writeRespStr(respStr, jsonData, "TotalUnzipCopiedFilesSize");
    writeRespStr(respStr, jsonData, "CopiedFilesZipRatio");
    // Without database entries, report the virtual machine entries instead
    String source = "SuccessDatabase";
    String target = "MissedDatabase";
    // The virtual machine keys are used only when both database keys are absent; with only
    // SuccessDatabase present, for example, both database keys are still written.
    if (!jsonData.has("SuccessDatabase") && !jsonData.has("MissedDatabase")) {
      source = "SuccessVirtualMachine";
      target = "MissedVirtualMachine";
    }
    writeRespStr(respStr, jsonData, source);
    writeRespStr(respStr, jsonData, target);
    writeRespStr(respStr, jsonData, "SuccessPublicFolder");
    writeRespStr(respStr, jsonData, "MissedPublicFolder");
    // The opening tag is closed here so that log entries can follow as child elements.
    respStr.append(">");
    JSONArray items = null;
    // getJSONArray throws when Logs is absent or is not an array. The exception is swallowed, and
    // the element then has no children and ends up as an opening tag followed directly by
    // </BackupJob>.
    try {
      items = jsonData.getJSONArray("Logs");
    } catch (JSONException je) {
      // no logs in this report
    }
    if (items != null) {
      write(items, respStr);
    }
    respStr.append("</BackupJob>");
    // The buffer is written in a single call, only after every log item has been rendered.
    writer.write(respStr.toString());
  }

  /**
   * Renders each log item as one self-closing child element chosen by its Type. new, upd, pmt and
   * del items carry the last-modified time, name, sizes and ratio; mov items carry FromFile and
   * ToFile instead of Name; info items become Info, Warn or Error by LogType. Items of any other
   * Type produce no output. A missing field in a matched item makes the JSON getter throw, which
   * aborts the whole report.
   */
  private void write(JSONArray items, StringBuffer respStr) {
    for (int i = 0; i < items.length(); i++) {
      JSONObject item = items.getJSONObject(i);
      String type = item.getString("Type");
      if ("new".equals(type)) {
        respStr.append("<NewFile");
        respStr.append(getAttrib("LastModified", item.getString("LastModified")));
        respStr.append(getAttrib("Name", item.getString("Name")));
        // Sizes are read with getLong, so a size value that cannot be read as a number throws
        // instead of being copied through as text.
        respStr.append(getAttrib("FileSize", item.getLong("FileSize")));
        respStr.append(getAttrib("UnzipFilesSize", item.getLong("UnzipFilesSize")));
        respStr.append(getAttrib("Ratio", item.getString("Ratio")));
        respStr.append("/>");
      } else if ("upd".equals(type)) {
        respStr.append("<UpdatedFile");
        respStr.append(getAttrib("LastModified", item.getString("LastModified")));
        respStr.append(getAttrib("Name", item.getString("Name")));
        respStr.append(getAttrib("FileSize", item.getLong("FileSize")));
        respStr.append(getAttrib("UnzipFilesSize", item.getLong("UnzipFilesSize")));
        respStr.append(getAttrib("Ratio", item.getString("Ratio")));
        respStr.append("/>");
      } else if ("pmt".equals(type)) {
        respStr.append("<UpdatedPermission");
        respStr.append(getAttrib("LastModified", item.getString("LastModified")));
        respStr.append(getAttrib("Name", item.getString("Name")));
        respStr.append(getAttrib("FileSize", item.getLong("FileSize")));
        respStr.append(getAttrib("UnzipFilesSize", item.getLong("UnzipFilesSize")));
        respStr.append(getAttrib("Ratio", item.getString("Ratio")));
        respStr.append("/>");
      } else if ("del".equals(type)) {
        respStr.append("<DeletedFile");
        respStr.append(getAttrib("LastModified", item.getString("LastModified")));
        respStr.append(getAttrib("Name", item.getString("Name")));
        respStr.append(getAttrib("FileSize", item.getLong("FileSize")));
        respStr.append(getAttrib("UnzipFilesSize", item.getLong("UnzipFilesSize")));
        respStr.append(getAttrib("Ratio", item.getString("Ratio")));
        respStr.append("/>");
      } else if ("mov".equals(type)) {
        // A move records both a source and a destination path instead of a single Name.
        respStr.append("<MovedFile");
        respStr.append(getAttrib("LastModified", item.getString("LastModified")));
        respStr.append(getAttrib("FromFile", item.getString("FromFile")));
        respStr.append(getAttrib("ToFile", item.getString("ToFile")));
        respStr.append(getAttrib("FileSize", item.getLong("FileSize")));
        respStr.append(getAttrib("UnzipFilesSize", item.getLong("UnzipFilesSize")));
        respStr.append(getAttrib("Ratio", item.getString("Ratio")));
        respStr.append("/>");
      } else if ("info".equals(type)) {
        String logType = item.getString("LogType");
        // start and end entries are shown as Info, the same as plain info entries.
        if ("info".equals(logType) || "start".equals(logType) || "end".equals(logType)) {
          respStr.append("<Info");
          respStr.append(getAttrib("Timestamp", item.getString("Timestamp")));
          respStr.append(getAttrib("Message", item.getString("Message")));
          respStr.append("/>");
        } else if ("warn".equals(logType)) {
          respStr.append("<Warn");
          respStr.append(getAttrib("Timestamp", item.getString("Timestamp")));
          respStr.append(getAttrib("Message", item.getString("Message")));
          respStr.append("/>");
        } else {
          respStr.append("<Error");
          respStr.append(getAttrib("Timestamp", item.getString("Timestamp")));
          respStr.append(getAttrib("Message", item.getString("Message")));
          respStr.append("/>");
        }
      }
    }
  }
} //end of GetBackupJobReport
