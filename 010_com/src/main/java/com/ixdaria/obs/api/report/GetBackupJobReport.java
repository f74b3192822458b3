/*
 * Builds an XML-style report of one backup job for API callers. execute derives an account key
 * from LoginName and Owner for error logging, opens a UTF-8 writer and calls getBackupJobStatus.
 * That method copies the request parameters into JSON, forwards them to the report JSON endpoint,
 * and passes the reply's "Data" object to writeBackupJobReport. writeBackupJobReport fills a
 * StringBuffer with a BackupJob start tag, its summary values and one child element per log entry
 * from write, then writes the buffer in a single call. Because of that, an exception during
 * building sends only the "<err>" reply and no partial report.
 */
package com.ixdaria.obs.api.report;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBackupJobReport extends ApiStructsAction {
	public ActionForward execute(ActionMapping inMapping, ActionForm inForm, HttpServletRequest inRequest, HttpServletResponse inResponse) throws Exception {
		inResponse.setContentType("text/plain");
		OutputStreamWriter pOut = null;
		String pUsername = inRequest.getParameter("LoginName");
		String pOwner = inRequest.getParameter("Owner");
		ServerContext.getInstance();
		// The key is computed before the try so the catch block can pass it to the error logger.
		// It is built from the raw parameters, which may be null.
		String pAccountKey = AccountUtil.getAccountKey(pUsername, pOwner);

		try {
			pOut = new OutputStreamWriter(inResponse.getOutputStream(), "UTF8");
			getBackupJobStatus(inRequest, inResponse, pOut, pUsername, pOwner);
		} catch (Exception e) {
			e.printStackTrace();
			ServerContext.getSystemLogger().logError("[Api][GetBackupJobReport]", e, pAccountKey, "", SystemLog.Type.APIServiceError);
			pOut.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			if (pOut != null) {
				pOut.close();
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
		// "Y" is matched case-insensitively here, so "y" also enables it, and an absent parameter
		// gives false.
		lJsonReq.put("Cdp", "Y".equalsIgnoreCase(inRequest.getParameter("Cdp")));
		// The flag is both forwarded to the endpoint and kept locally, because write passes it to
		// getAttrib for every name and message value.
		boolean pReplaceUnsafeXmlChar = "Y".equalsIgnoreCase(inRequest.getParameter("ReplaceUnsafeXmlChar"));
		lJsonReq.put("ReplaceUnsafeXmlChar", pReplaceUnsafeXmlChar);
		lJsonResp = Util.getJSONResponse(ContextListener.getServletContext(), inRequest, inResponse, lJsonReq, "/api/json/GetBackupJobReport.do");

		if (lJsonResp.getString("Status").equals("Error")) {
			throw new Exception(lJsonResp.getString("Message"));
		}
		// getJSONObject throws a JSONException when "Data" is missing or is not an object. execute
		// catches that like any other failure.
		writeBackupJobReport(inOut, lJsonResp.getJSONObject("Data"), pReplaceUnsafeXmlChar);
	}

	private void writeBackupJobReport(Writer inOut, JSONObject inBackupJobSt, boolean pReplaceUnsafeXmlChar) throws Exception {
		// The whole report is collected here and written only at the end, so the output is
		// all-or-nothing apart from the error reply.
		StringBuffer b = new StringBuffer("");
		JSONArray lLogs;

		// print BackupJob start tag, plus its base properties
		b.append("<BackupJob");
		// Every writeRespStr call comes before the closing ">" is appended, so whatever it adds
		// lands inside the BackupJob start tag. The call order sets the order of the output.
		writeRespStr(b, inBackupJobSt, "ID");
		writeRespStr(b, inBackupJobSt, "StartTime");
		writeRespStr(b, inBackupJobSt, "EndTime");
		writeRespStr(b, inBackupJobSt, "BackupJobStatus");
		writeRespStr(b, inBackupJobSt, "NumOfWarnEntries");
		writeRespStr(b, inBackupJobSt, "NumOfErrorEntries");
		writeRespStr(b, inBackupJobSt, "NumOfNewFiles");
		writeRespStr(b, inBackupJobSt, "TotalNewFilesSize");
		writeRespStr(b, inBackupJobSt, "TotalUnzipNewFilesSize");
		writeRespStr(b, inBackupJobSt, "NewFilesZipRatio");
		writeRespStr(b, inBackupJobSt, "NumOfUpdatedFiles");
		writeRespStr(b, inBackupJobSt, "TotalUpdatedFilesSize");
		writeRespStr(b, inBackupJobSt, "TotalUnzipUpdatedFilesSize");
		writeRespStr(b, inBackupJobSt, "UpdatedFilesZipRatio");
		writeRespStr(b, inBackupJobSt, "NumOfUpdatedPermissionFiles");
		writeRespStr(b, inBackupJobSt, "TotalUpdatedPermissionFileSize");
		writeRespStr(b, inBackupJobSt, "TotalUnzipUpdatedPermissionFilesSize");
		writeRespStr(b, inBackupJobSt, "UpdatedPermissionFilesZipRatio");
		writeRespStr(b, inBackupJobSt, "NumOfDeletedFiles");
		writeRespStr(b, inBackupJobSt, "TotalDeletedFilesSize");
		writeRespStr(b, inBackupJobSt, "TotalUnzipDeletedFilesSize");
		writeRespStr(b, inBackupJobSt, "DeletedFilesZipRatio");
		writeRespStr(b, inBackupJobSt, "NumOfMovedFiles");
		writeRespStr(b, inBackupJobSt, "TotalMovedFilesSize");
		writeRespStr(b, inBackupJobSt, "TotalUnzipMovedFilesSize");
		writeRespStr(b, inBackupJobSt, "MovedFilesZipRatio");
		writeRespStr(b, inBackupJobSt, "NumOfCopiedFiles");
		writeRespStr(b, inBackupJobSt, "TotalCopiedSize");
		writeRespStr(b, inBackupJobSt, "TotalUnzipCopiedFilesSize");
		writeRespStr(b, inBackupJobSt, "CopiedFilesZipRatio");

		// Database backup process log
		String lSuccessAttrName = "SuccessDatabase";
		String lMissedAttrName = "MissedDatabase";
		// The virtual-machine keys are used only when neither database key is present. For
		// example, Data with only SuccessVirtualMachine fails both has() checks, so both VM keys
		// are passed on. Data with only MissedDatabase keeps the database pair.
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

		b.append(">");

		// Log details
		lLogs = null;
		// A missing or non-array "Logs" makes getJSONArray throw JSONException. That is swallowed,
		// which leaves lLogs null and produces a BackupJob element with no children.
		try {
			lLogs = inBackupJobSt.getJSONArray("Logs");
		} catch (JSONException e) {
			// ignore, no logs available
		}
		if (lLogs != null) {
			write(lLogs, b, pReplaceUnsafeXmlChar);
		}

		b.append("</BackupJob>");
		inOut.write(b.toString());
	}

	/**
	 * Walks the log entries in array order and picks an element from each entry's Type. The types
	 * new, upd, pmt and del share one attribute layout, mov replaces Name with FromFile and
	 * ToFile, and info branches again on LogType. A Type outside these six appends nothing. A
	 * missing key makes getString or getLong throw, and that propagates to execute, so one bad
	 * entry replaces the whole report with an error.
	 */
	private void write(JSONArray inLogs, StringBuffer b, boolean pReplaceUnsafeXmlChar) {
		int i;
		JSONObject lBSLog;
		String lType;

		for (i = 0; i < inLogs.length(); i++) {
			lBSLog = inLogs.getJSONObject(i);
			lType = lBSLog.getString("Type");

			if ("new".equals(lType)) {
				b.append("<NewFile");
				// Only the file names and messages get the replace flag. LastModified, Timestamp
				// and Ratio go through the getAttrib overloads that take no flag.
				b.append(getAttrib("LastModified", lBSLog.getString("LastModified")));
				b.append(getAttrib("Name", lBSLog.getString("Name"), pReplaceUnsafeXmlChar));
				// Sizes are read with getLong and passed to the long-valued getAttrib overload.
				b.append(getAttrib("FileSize", lBSLog.getLong("FileSize")));
				b.append(getAttrib("UnzipFilesSize", lBSLog.getLong("UnzipFilesSize")));
				b.append(getAttrib("Ratio", lBSLog.getString("Ratio")));
				b.append("/>");
			} else if ("upd".equals(lType)) {
				b.append("<UpdatedFile");
				b.append(getAttrib("LastModified", lBSLog.getString("LastModified")));
				b.append(getAttrib("Name", lBSLog.getString("Name"), pReplaceUnsafeXmlChar));
				b.append(getAttrib("FileSize", lBSLog.getLong("FileSize")));
				b.append(getAttrib("UnzipFilesSize", lBSLog.getLong("UnzipFilesSize")));
				b.append(getAttrib("Ratio", lBSLog.getString("Ratio")));
				b.append("/>");
			} else if ("pmt".equals(lType)) {
				b.append("<UpdatedPermission");
				b.append(getAttrib("LastModified", lBSLog.getString("LastModified")));
				b.append(getAttrib("Name", lBSLog.getString("Name"), pReplaceUnsafeXmlChar));
				b.append(getAttrib("FileSize", lBSLog.getLong("FileSize")));
				b.append(getAttrib("UnzipFilesSize", lBSLog.getLong("UnzipFilesSize")));
				b.append(getAttrib("Ratio", lBSLog.getString("Ratio")));
				b.append("/>");
			} else if ("del".equals(lType)) {
				b.append("<DeletedFile");
				b.append(getAttrib("LastModified", lBSLog.getString("LastModified")));
				b.append(getAttrib("Name", lBSLog.getString("Name"), pReplaceUnsafeXmlChar));
				b.append(getAttrib("FileSize", lBSLog.getLong("FileSize")));
				b.append(getAttrib("UnzipFilesSize", lBSLog.getLong("UnzipFilesSize")));
				b.append(getAttrib("Ratio", lBSLog.getString("Ratio")));
				b.append("/>");
			} else if ("mov".equals(lType)) {
				b.append("<MovedFile");
				b.append(getAttrib("LastModified", lBSLog.getString("LastModified")));
				// A move records source and target paths, and both are passed through with the
				// replace flag.
				b.append(getAttrib("FromFile", lBSLog.getString("FromFile"), pReplaceUnsafeXmlChar));
				b.append(getAttrib("ToFile", lBSLog.getString("ToFile"), pReplaceUnsafeXmlChar));
				b.append(getAttrib("FileSize", lBSLog.getLong("FileSize")));
				b.append(getAttrib("UnzipFilesSize", lBSLog.getLong("UnzipFilesSize")));
				b.append(getAttrib("Ratio", lBSLog.getString("Ratio")));
				b.append("/>");
			} else if ("info".equals(lType)) {
				String lLogType = lBSLog.getString("LogType");
				// "start" and "end" entries are emitted as Info alongside plain "info" entries.
				if ("info".equals(lLogType) || "start".equals(lLogType) || "end".equals(lLogType)) {
					b.append("<Info");
					b.append(getAttrib("Timestamp", lBSLog.getString("Timestamp")));
					b.append(getAttrib("Message", lBSLog.getString("Message"), pReplaceUnsafeXmlChar));
					b.append("/>");
				} else if ("warn".equals(lLogType)) {
					b.append("<Warn");
					b.append(getAttrib("Timestamp", lBSLog.getString("Timestamp")));
					b.append(getAttrib("Message", lBSLog.getString("Message"), pReplaceUnsafeXmlChar));
					b.append("/>");
				} else {
					b.append("<Error");
					b.append(getAttrib("Timestamp", lBSLog.getString("Timestamp")));
					b.append(getAttrib("Message", lBSLog.getString("Message"), pReplaceUnsafeXmlChar));
					b.append("/>");
				}
			}

		}
	}
}
