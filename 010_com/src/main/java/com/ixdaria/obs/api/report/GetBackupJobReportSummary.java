/*
 * Produces the summary form of the backup-job report. The request and reply flow match the
 * detailed report, but no ReplaceUnsafeXmlChar is forwarded, the summary JSON endpoint is called,
 * and the output is a BackupJob element with counts and totals but no per-file log children. When
 * DebugConfig.debugMemoryUsage is set, total and free heap plus the query string are printed
 * before the work and again in the finally block. The after line is therefore printed on both
 * success and failure.
 */
package com.ixdaria.obs.api.report;

import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.AccountUtil;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class GetBackupJobReportSummary extends ApiStructsAction {
	public ActionForward execute(ActionMapping inMapping, ActionForm inForm, HttpServletRequest inRequest, HttpServletResponse inResponse) throws Exception {

		if(DebugConfig.debugMemoryUsage) {
			Runtime f = Runtime.getRuntime();  
			System.out.println("[Debug:MemoryUsage] " + String.format("[Api][GetBackupJobReportSummary](before) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), f.totalMemory(), f.freeMemory()) + inRequest.getQueryString());
		}
		
		inResponse.setContentType("text/plain");
		OutputStreamWriter pOut = null;
		String pUsername = inRequest.getParameter("LoginName");
		String pOwner = inRequest.getParameter("Owner");
		ServerContext.getInstance();
		// Computed outside the try so the catch block's logError call can attach it.
		String pAccountKey = AccountUtil.getAccountKey(pUsername, pOwner);

		try {
			pOut = new OutputStreamWriter(inResponse.getOutputStream(), "UTF8");
			getBackupJobStatus(inRequest, inResponse, pOut, pUsername, pOwner);
		} catch (Exception e) {
			e.printStackTrace();
			ServerContext.getSystemLogger().logError("[Api][GetBackupJobReportSummary]", e, pAccountKey, "", SystemLog.Type.APIServiceError);
			pOut.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			if (pOut != null) {
				pOut.close();
			}
			
			if(DebugConfig.debugMemoryUsage) {
				Runtime f = Runtime.getRuntime();  
				System.out.println("[Debug:MemoryUsage] " + String.format("[Api][GetBackupJobReportSummary](after) %s:, Total: %s, Free: %s ", System.currentTimeMillis(), f.totalMemory(), f.freeMemory()) + inRequest.getQueryString());
			}
		}
		return null;
	}

	private void getBackupJobStatus(HttpServletRequest inRequest, HttpServletResponse inResponse, Writer inOut, String inUsername,
			String inOwner) throws Exception {
		JSONObject lJsonReq;
		JSONObject lJsonResp;

		lJsonReq = new JSONObject();
		lJsonReq.put("SysUser", inRequest.getParameter("SysUser"));
		lJsonReq.put("SysPwd", inRequest.getParameter("SysPwd"));
		lJsonReq.put("LoginName", inUsername);
		lJsonReq.put("Owner", inOwner);
		lJsonReq.put("BackupSetID", inRequest.getParameter("BackupSetID"));
		lJsonReq.put("DestinationID", inRequest.getParameter("DestinationID"));
		lJsonReq.put("BackupJobID", inRequest.getParameter("BackupJobID"));
		// Unlike the detailed report's case-insensitive check, only an uppercase "Y" enables Cdp
		// here, so "y" forwards false.
		lJsonReq.put("Cdp", "Y".equals(inRequest.getParameter("Cdp")));
		lJsonResp = Util.getJSONResponse(ContextListener.getServletContext(), inRequest, inResponse, lJsonReq, "/api/json/GetBackupJobReportSummary.do");

		
		// An "Error" status is turned into an exception carrying the reply's Message. execute logs
		// it and writes it as "<err>…</err>".
		if (lJsonResp.getString("Status").equals("Error")) {
			throw new Exception(lJsonResp.getString("Message"));
		}
		writeBackupJobReport(inOut, lJsonResp.getJSONObject("Data"));
	}

	private void writeBackupJobReport(Writer inOut, JSONObject inBackupJobSt) throws Exception {
		// Collected in one buffer and written with a single call, so an exception while building
		// sends only the error reply.
		StringBuffer b = new StringBuffer("");

		// print BackupJob start tag, plus its base properties
		b.append("<BackupJob");
		// These calls run before ">" is appended, so whatever writeRespStr adds goes inside the
		// start tag, in this order.
		writeRespStr(b, inBackupJobSt, "ID");
		writeRespStr(b, inBackupJobSt, "StartTime");
		writeRespStr(b, inBackupJobSt, "EndTime");
		writeRespStr(b, inBackupJobSt, "BackupJobStatus");
		writeRespStr(b, inBackupJobSt, "NumOfWarnEntries");
		writeRespStr(b, inBackupJobSt, "NumOfErrorEntries");

		writeRespStr(b, inBackupJobSt, "NumOfNewFiles");
		writeRespStr(b, inBackupJobSt, "TotalNewFilesSize");

		writeRespStr(b, inBackupJobSt, "NumOfUpdatedFiles");
		writeRespStr(b, inBackupJobSt, "TotalUpdatedFilesSize");

		writeRespStr(b, inBackupJobSt, "NumOfDeletedFiles");
		writeRespStr(b, inBackupJobSt, "TotalDeletedFilesSize");

		writeRespStr(b, inBackupJobSt, "NumOfMovedFiles");
		writeRespStr(b, inBackupJobSt, "TotalMovedFilesSize");

		writeRespStr(b, inBackupJobSt, "NumOfUpdatedPermissionFiles");
		writeRespStr(b, inBackupJobSt, "TotalUpdatedPermissionFilesSize");

		writeRespStr(b, inBackupJobSt, "NumOfCopiedFiles");
		writeRespStr(b, inBackupJobSt, "TotalCopiedSize");

		// Database backup process log
		String lSuccessAttrName = "SuccessDatabase";
		String lMissedAttrName = "MissedDatabase";
		// The virtual-machine pair is used only when both database keys are absent. For example,
		// Data holding only SuccessDatabase keeps the database names.
		if (!inBackupJobSt.has(lSuccessAttrName) && !inBackupJobSt.has(lMissedAttrName)) {
			// VirtualMachine backup process log
			lSuccessAttrName = "SuccessVirtualMachine";
			lMissedAttrName = "MissedVirtualMachine";
		}

		writeRespStr(b, inBackupJobSt, lSuccessAttrName);
		writeRespStr(b, inBackupJobSt, lMissedAttrName);

		// Public Folder backup process log
		writeRespStr(b, inBackupJobSt, "SuccessPublicFolder");
		writeRespStr(b, inBackupJobSt, "MissedPublicFolder");

		// The start tag is closed and the element ended straight away, because the summary reads
		// no "Logs" array and has no children.
		b.append(">");
		b.append("</BackupJob>");
		inOut.write(b.toString());
	}
}
