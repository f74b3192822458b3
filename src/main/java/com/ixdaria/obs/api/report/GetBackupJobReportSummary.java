/*
 * Returns a summary of one backup job with the same request, error and output flow as the full
 * report. It sends no APIVersion or ReplaceUnsafeXmlChar and resolves DestinationID through
 * getDefaultDestinationID. The output is a single BackupJob element holding only counts and sizes,
 * with no ratio or unzip figures and no log children. Any exception is logged and written inside
 * an err element.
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
import org.json.JSONObject;

/**
 * Get backup job report summary
 * Parameters:
 *    LoginName: String
 *    Owner: String
 *    BackupSetID: String
 *    DestinationID: String
 *    BackupJobID: String
 *
 */
public class GetBackupJobReportSummary extends ApiStructsAction {
	/**
	 * SneakyThrows lets the IOExceptions from the writer in the catch and finally blocks escape
	 * without a throws clause.
	 */
	@SneakyThrows
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		if (DebugFlags.memoryDebug) {
			Runtime r = Runtime.getRuntime();
			System.out.println("[Debug:MemoryUsage] " + String.format("[API:GetBackupJobReportSummary](before) %s:, Total: %s, Free: %s ",System.currentTimeMillis(), r.totalMemory(), r.freeMemory()) + request.getQueryString());
		}
		
		response.setContentType("text/plain");
		Writer out = null;
		
		String currentLoginName = request.getParameter("LoginName");
		String currentOwner     = request.getParameter("Owner");		
		// currentAdmin serves only as the user identity in the error log.
		String currentAdmin     = UserKeyBuilder.appendAdminSuffix(currentLoginName, currentOwner);

		try
		{
			out = new OutputStreamWriter( response.getOutputStream(), "UTF8");
			
			// Get the backup job status
			getBackupJobStatus(request, response, out, currentLoginName, currentOwner);
		}
		catch( Exception e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:GetBackupJobReportSummary]", e, currentAdmin, "", Type.APIServiceError );
			// The summary is written only at the end of writeBackupJobReport, so on failure this
			// err element is the whole body.
			out.write( MessageFormat.format( "<err>{0}</err>", e.getMessage()));
		}
		finally
		{
			if( out != null)
			{
				out.close();
			}

			// Because the after snapshot sits in finally, it is printed even when the request
			// fails.
			if (DebugFlags.memoryDebug) {
				Runtime r = Runtime.getRuntime();
				System.out.println("[Debug:MemoryUsage] " + String.format("[API:GetBackupJobReportSummary](after) %s:, Total: %s, Free: %s ",System.currentTimeMillis(), r.totalMemory(), r.freeMemory()) + request.getQueryString());
			}
		}
		// A null return tells Struts the response has already been written.
		return null;
	}

	@SneakyThrows
	private void getBackupJobStatus(HttpServletRequest request, HttpServletResponse response, Writer out, String currentLoginName, String currentOwner)
	{
		JSONObject jReq  = new JSONObject();
				   
		jReq.put("SysUser",    request.getParameter("SysUser"));
		jReq.put("SysPwd",     request.getParameter("SysPwd"));	
		jReq.put("LoginName",  currentLoginName);
		jReq.put("Owner",      currentOwner);		
		String backupSetID = request.getParameter("BackupSetID");		
		jReq.put("BackupSetID",  backupSetID);			
		// The raw DestinationID parameter is passed with the endpoint name, login and backup set
		// ID to getDefaultDestinationID, and its result is what gets sent.
		jReq.put("DestinationID",  getDefaultDestinationID("GetBackupJobReportSummary", currentLoginName, backupSetID, request.getParameter("DestinationID")));			
		jReq.put("BackupJobID", request.getParameter("BackupJobID"));
		// Cdp here uses case-sensitive equals, so only an exact "Y" gives true.
		jReq.put("Cdp", ("Y".equals( request.getParameter("Cdp"))) ? true : false);

		JSONObject jResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReq, "/api/json/GetBackupJobReportSummary.do");
		// A null response is turned into an exception so that execute reports it as an err
		// element.
		if( jResp==null)
		{
			throw new Exception("[GetBackupJobReportSummary.getBackupJobStatus] Unable to get response from JSON API.");
		}

		// When Status is Error, the API's Message becomes the exception text shown to the client.
		if(jResp.getString("Status").equals("Error"))
		{
			throw new Exception( jResp.getString("Message"));
		}

		writeBackupJobReport(out, jResp.getJSONObject("Data"));
	}

	@SneakyThrows
	private void writeBackupJobReport(Writer out, JSONObject job)
	{
		// The buffer starts empty because the summary has no log entries to size it by.
		StringBuffer xml = new StringBuffer(""); // Auto expand
		
		xml.append("<BackupJob"); // Start of backup job
			// The keys are handled in a fixed order inside the still-open start tag.
			writeRespStr(xml, job, "ID");  
			writeRespStr(xml, job, "StartTime");  
			writeRespStr(xml, job, "EndTime");  
			writeRespStr(xml, job, "BackupJobStatus");  
			writeRespStr(xml, job, "NumOfWarnEntries");  
			writeRespStr(xml, job, "NumOfErrorEntries");

			// New file stats
			writeRespStr(xml, job, "NumOfNewFiles");  
			writeRespStr(xml, job, "TotalNewFilesSize");  
			
			// Updated file stats
			writeRespStr(xml, job, "NumOfUpdatedFiles");  
			writeRespStr(xml, job, "TotalUpdatedFilesSize");  

			// Deleted file stats
			writeRespStr(xml, job, "NumOfDeletedFiles");  
			writeRespStr(xml, job, "TotalDeletedFilesSize");  

			// Moved file stats
			writeRespStr(xml, job, "NumOfMovedFiles");  
			writeRespStr(xml, job, "TotalMovedFilesSize");  
			
			// Updated Permission file stats
			writeRespStr(xml, job, "NumOfUpdatedPermissionFiles");
			writeRespStr(xml, job, "TotalUpdatedPermissionFilesSize");
			
			// Copied file stats
			writeRespStr(xml, job, "NumOfCopiedFiles");
			writeRespStr(xml, job, "TotalCopiedSize");
			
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

		// The start tag is closed and the end tag follows at once, so the element never has
		// children.
		xml.append(">");

		xml.append("</BackupJob>"); // End of backup job
		
		// The finished element is written in one call.
		out.write( xml.toString());
	}
}
