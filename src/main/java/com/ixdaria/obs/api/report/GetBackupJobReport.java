/*
 * Answers a backup-job report request by building a JSON request from the HTTP parameters and
 * sending it to the internal JSON endpoint. The returned job data is rendered as one BackupJob XML
 * element and written as UTF-8 to the response. execute owns the writer and the error handling,
 * and getBackupJobStatus builds the call and checks its status. writeBackupJobReport adds the job
 * totals through writeRespStr, and write turns each log entry into a child element. Any exception
 * is logged, and its message is written inside an err element instead of the report.
 */
package com.ixdaria.obs.api.report;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.DebugFlags;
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Get backup job report
 * Parameters:
 *    LoginName: String
 *    Owner: String
 *    BackupSetID: String
 *    DestinationID: String
 *    BackupJobID: String
 *    ReplaceUnsafeXmlChar: "Y" for on, Others for off.
 *
 */
public class GetBackupJobReport extends ApiStructsAction {
	/**
	 * SneakyThrows lets checked exceptions from out.write and out.close in the catch and finally
	 * blocks escape without a throws clause.
	 */
	@SneakyThrows
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// The memory snapshot is printed with the query string so that it can be paired with the
		// matching after line.
		if (DebugFlags.memoryDebug) {
			Runtime r = Runtime.getRuntime();
			System.out.println("[Debug:MemoryUsage] " + String.format("[API:GetBackupJobReport](before) %s:, Total: %s, Free: %s ",System.currentTimeMillis(), r.totalMemory(), r.freeMemory()) + request.getQueryString());
		}
		
		response.setContentType("text/plain");
		Writer out = null;
		
		// LoginName and Owner are read once here because they go both into the JSON request and
		// into the admin key used for error logging.
		String currentLoginName = request.getParameter("LoginName");
		String currentOwner     = request.getParameter("Owner");		
		// currentAdmin is used only as the user identity of the error log entry.
		String currentAdmin     = UserKeyBuilder.appendAdminSuffix(currentLoginName, currentOwner);

		try
		{
			// Everything below writes through this UTF-8 writer, and closing it in finally flushes
			// the buffered text to the client.
			out = new OutputStreamWriter( response.getOutputStream(), "UTF8");

			// Get the backup job status
			getBackupJobStatus(request, response, out, currentLoginName, currentOwner);
		}
		catch( Exception e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:GetBackupJobReport]", e, currentAdmin, "", Type.APIServiceError );
			// The report is written to out only as the last step of writeBackupJobReport, so a
			// failure before then leaves only this err element in the body.
			out.write( MessageFormat.format( "<err>{0}</err>", e.getMessage()));
		}
		finally
		{
			if( out != null)
			{
				out.close();
			}
		}
		
		if (DebugFlags.memoryDebug) {
			Runtime r = Runtime.getRuntime();
			System.out.println("[Debug:MemoryUsage] " + String.format("[API:GetBackupJobReport](after) %s:, Total: %s, Free: %s ",System.currentTimeMillis(), r.totalMemory(), r.freeMemory()) + request.getQueryString());
		}
		// Returning null tells Struts the response is already complete, so no forward is followed.
		return null;
	}

	@SneakyThrows
	private void getBackupJobStatus(HttpServletRequest request, HttpServletResponse response, Writer out, String currentLoginName, String currentOwner)
	{
		JSONObject jReq  = new JSONObject();
				   
		jReq.put("APIVersion", "v6");
		jReq.put("SysUser",    request.getParameter("SysUser"));
		jReq.put("SysPwd",     request.getParameter("SysPwd"));
		jReq.put("LoginName",  currentLoginName);
		jReq.put("Owner",      currentOwner);
		jReq.put("BackupSetID",  request.getParameter("BackupSetID"));			
		jReq.put("DestinationID",  request.getParameter("DestinationID"));	
		jReq.put("BackupJobID", request.getParameter("BackupJobID"));
		// Cdp is true only for "Y" in any letter case; a missing parameter gives false because
		// equalsIgnoreCase(null) is false.
		jReq.put("Cdp", ("Y".equalsIgnoreCase(request.getParameter("Cdp"))) ? true : false);

		// The flag is kept locally because it is both sent to the JSON API and passed down to the
		// attribute rendering of names and messages.
		boolean replaceUnsafeXmlChar = ("Y".equalsIgnoreCase(request.getParameter("ReplaceUnsafeXmlChar"))) ? true : false;
		jReq.put("ReplaceUnsafeXmlChar", replaceUnsafeXmlChar);

		// Get backup job report API response
		JSONObject jResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReq, "/api/json/GetBackupJobReport.do");

		// A null result from the JSON call is turned into an exception so that it reaches the err
		// output in execute.
		if (jResp == null) throw new Exception("Failed to parse JSON response");

		// getString throws if Status or Message is missing. Either way, the exception text becomes
		// the body of the err element.
		if(jResp.getString("Status").equals("Error")) throw new Exception( jResp.getString("Message"));

		// Write out the backup job report
		writeBackupJobReport(out, jResp.getJSONObject("Data"), replaceUnsafeXmlChar);
	}

	@SneakyThrows
	private void writeBackupJobReport(Writer out, JSONObject job, boolean replaceUnsafeXmlChar)
	{
		// The buffer starts with 600 characters for the job attributes plus the JSON text length
		// of every log entry. For example, two logs of 120 and 80 characters give 800. This is
		// only a starting capacity, and the buffer grows past it if needed.
		int totalLength = 600;
		// optJSONArray gives null when Logs is absent or not an array, and the report then has no
		// child elements.
		JSONArray   logs = job.optJSONArray("Logs");
		if (logs != null) {
			for (Object log: logs) {
				totalLength += log.toString().length();
			}
		}

		StringBuffer xml = new StringBuffer(totalLength);
		// The start tag stays open until the ">" appended after the last writeRespStr call, so the
		// keys below are handled inside the tag in this fixed order.
		xml.append("<BackupJob"); // Start of backup job
			writeRespStr(xml, job, "ID");
			writeRespStr(xml, job, "StartTime");
			writeRespStr(xml, job, "EndTime");
			writeRespStr(xml, job, "BackupJobStatus");
			writeRespStr(xml, job, "NumOfWarnEntries");
			writeRespStr(xml, job, "NumOfErrorEntries");
	
			// New file stats
			writeRespStr(xml, job, "NumOfNewFiles");
			writeRespStr(xml, job, "TotalNewFilesSize");
			writeRespStr(xml, job, "TotalUnzipNewFilesSize");
			writeRespStr(xml, job, "NewFilesZipRatio");
	
			// Updated file stats
			writeRespStr(xml, job, "NumOfUpdatedFiles");
			writeRespStr(xml, job, "TotalUpdatedFilesSize");
			writeRespStr(xml, job, "TotalUnzipUpdatedFilesSize");
			writeRespStr(xml, job, "UpdatedFilesZipRatio");
	
			// Updated Permission file stats
			writeRespStr(xml, job, "NumOfUpdatedPermissionFiles");
			writeRespStr(xml, job, "TotalUpdatedPermissionFileSize");
			writeRespStr(xml, job, "TotalUnzipUpdatedPermissionFilesSize");
			writeRespStr(xml, job, "UpdatedPermissionFilesZipRatio");
	
			// Deleted file stats
			writeRespStr(xml, job, "NumOfDeletedFiles");
			writeRespStr(xml, job, "TotalDeletedFilesSize");
			writeRespStr(xml, job, "TotalUnzipDeletedFilesSize");
			writeRespStr(xml, job, "DeletedFilesZipRatio");
	
			// Moved file stats
			writeRespStr(xml, job, "NumOfMovedFiles");
			writeRespStr(xml, job, "TotalMovedFilesSize");
			writeRespStr(xml, job, "TotalUnzipMovedFilesSize");
			writeRespStr(xml, job, "MovedFilesZipRatio");
	
			// Copied file stats
			writeRespStr(xml, job, "NumOfCopiedFiles");
			writeRespStr(xml, job, "TotalCopiedSize");
			writeRespStr(xml, job, "TotalUnzipCopiedFilesSize");
			writeRespStr(xml, job, "CopiedFilesZipRatio");
			
			String successCountKey = "SuccessDatabase";
			String failCountKey    = "MissedDatabase";

			// Use the virtual machine keys when no database keys are present
			if (!job.has("SuccessDatabase") && !job.has("MissedDatabase"))
			{
				successCountKey = "SuccessVirtualMachine";
				failCountKey    = "MissedVirtualMachine";
			}
			
			// Database stats
			writeRespStr(xml, job, successCountKey);
			writeRespStr(xml, job, failCountKey);
	
			// Public folder stats
			writeRespStr(xml, job, "SuccessPublicFolder");
			writeRespStr(xml, job, "MissedPublicFolder");
	
		// This closes the start tag; the log elements that follow become children of BackupJob.
		xml.append(">");
		
		/**
		 * Logs
		 * 	NewFile / UpdatedFile / UpdatedPermission / DeletedFile / MovedFile / Info / Warn / Error
		 */
		if (logs != null) {
			// Log elements are appended in array order, after the start tag has been closed.
			write(logs, xml, replaceUnsafeXmlChar);

			// Remove the logs from the array
			for (int i = 0; i < logs.length(); i++) {
				logs.remove(i);
			}
		}

		xml.append("</BackupJob>"); // End of backup job
		
		// The whole document is written in a single call, so nothing reaches the client until
		// every log has been rendered.
		out.write(xml.toString());
	}

	/**
	 * The Type codes new, upd, pmt, del and mov map to file elements, and info maps to a message
	 * element; any other Type adds nothing. A missing field makes getString or getLong throw,
	 * which sends the whole request down the err path.
	 */
	private void write(JSONArray logs, StringBuffer xml, boolean replaceUnsafeXmlChar)
	{
		for (int i = 0; i < logs.length(); i++) {
			JSONObject log = logs.getJSONObject(i);
			String type = log.getString("Type");
			
			if ("new".equals(type)) {
				xml.append("<NewFile");
				xml.append(getAttrib("LastModified", log.getString("LastModified")));
				// Only free-text attributes such as Name, FromFile, ToFile and Message receive
				// replaceUnsafeXmlChar; dates, sizes and ratios use the plain getAttrib overloads.
				xml.append(getAttrib("Name",log.getString("Name"), replaceUnsafeXmlChar));
				xml.append(getAttrib("FileSize", log.getLong("FileSize")));
				xml.append(getAttrib("UnzipFilesSize", log.getLong("UnzipFilesSize")));
				xml.append(getAttrib("Ratio", log.getString("Ratio")));
				xml.append("/>");
			}
			else if ("upd".equals(type)) {
				xml.append("<UpdatedFile");
				xml.append(getAttrib("LastModified", log.getString("LastModified")));
				xml.append(getAttrib("Name", log.getString("Name"), replaceUnsafeXmlChar));
				xml.append(getAttrib("FileSize", log.getLong("FileSize")));
				xml.append(getAttrib("UnzipFilesSize", log.getLong("UnzipFilesSize")));
				xml.append(getAttrib("Ratio", log.getString("Ratio")));
				xml.append("/>");
			}
			else if ("pmt".equals(type)) {
				xml.append("<UpdatedPermission");
				xml.append(getAttrib("LastModified", log.getString("LastModified")));
				xml.append(getAttrib("Name", log.getString("Name"), replaceUnsafeXmlChar));
				xml.append(getAttrib("FileSize", log.getLong("FileSize")));
				xml.append(getAttrib("UnzipFilesSize", log.getLong("UnzipFilesSize")));
				xml.append(getAttrib("Ratio", log.getString("Ratio")));
				xml.append("/>");
			}
			else if ("del".equals(type)) {
				xml.append("<DeletedFile");
				xml.append(getAttrib("LastModified", log.getString("LastModified")));
				xml.append(getAttrib("Name", log.getString("Name"), replaceUnsafeXmlChar));
				xml.append(getAttrib("FileSize", log.getLong("FileSize")));
				xml.append(getAttrib("UnzipFilesSize", log.getLong("UnzipFilesSize")));
				xml.append(getAttrib("Ratio", log.getString("Ratio")));
				xml.append("/>");
			}
			else if ("mov".equals(type)) {
				xml.append("<MovedFile");
				xml.append(getAttrib("LastModified", log.getString("LastModified")));
				// Moved entries carry FromFile and ToFile instead of a single Name.
				xml.append(getAttrib("FromFile", log.getString("FromFile"), replaceUnsafeXmlChar));
				xml.append(getAttrib("ToFile", log.getString("ToFile"), replaceUnsafeXmlChar));
				xml.append(getAttrib("FileSize", log.getLong("FileSize")));			
				xml.append(getAttrib("UnzipFilesSize", log.getLong("UnzipFilesSize")));
				xml.append(getAttrib("Ratio", log.getString("Ratio")));
				xml.append("/>");
			}
			else if ("info".equals(type)) {			
				// For info entries, LogType picks the element: info, start and end give Info, and
				// warn gives Warn.
				String logType = log.getString("LogType");

				if ("info".equals(logType) || "start".equals(logType) || "end".equals(logType)) {
					xml.append("<Info");
					xml.append(getAttrib("Timestamp", log.getString("Timestamp")));
					xml.append(getAttrib("Message", log.getString("Message"), replaceUnsafeXmlChar));
					xml.append("/>");
				}
				else if ("warn".equals(logType)) {
					xml.append("<Warn");
					xml.append(getAttrib("Timestamp", log.getString("Timestamp")));
					xml.append(getAttrib("Message", log.getString("Message"), replaceUnsafeXmlChar));
					xml.append("/>");
				}
				else {
					// Every other LogType, including unknown values, is rendered as Error.
					xml.append("<Error");
					xml.append(getAttrib("Timestamp", log.getString("Timestamp")));
					xml.append(getAttrib("Message", log.getString("Message"), replaceUnsafeXmlChar));
					xml.append("/>");
				}
			}
		}
	}	
}
