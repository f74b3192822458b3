/*
 * Streams a gzip client log belonging to a backup or restore report to the browser as an
 * attachment. The request gives an id and a type. getKey matches the id against the hash codes of
 * the report keys held in the session's EditUserBean. getGzFile parses the matching key and looks
 * for the job's log under the owning user's db/ClientLogs tree, and doDownload copies that file to
 * the response. A missing parameter, session bean, key or file ends the request with an empty
 * body.
 */
package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ReportKey;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class DownloadLog extends HttpServlet implements IConstant
{
	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		ActionMessages errors = null;

		try
		{
			HttpSession session = request.getSession();
			String strId = request.getParameter("id");
			String strType = request.getParameter("type");
			// Missing parameters return at once, leaving the response empty with its default
			// status.
			if (strId == null || strType == null)
				return;
			File logFile = getGzFile(session, strId, strType);
			if (logFile == null)
				return;
			doDownload(logFile, response);
		}
		catch (Exception ex)
		{
			// The status is set to 500 only while the response is uncommitted, because once bytes
			// have been flushed the status can no longer change.
			ex.printStackTrace();
			errors = new ActionMessages();
			errors.add("org.apache.struts.action.ERROR", new ActionMessage(ex.getMessage()));
			if (!response.isCommitted())
			{
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
	}
	
	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
	{
		doPost(request, response);
	}
	
	private File getGzFile(HttpSession session, String strId, String strType)
	{
		String key = getKey(session, strId, strType);
		// An empty key means the id matched none of the session's report keys, so nothing is
		// served.
		if (key == null || "".equals(key))
			return null;
		ReportKey rk = ReportKey.parse(key); // the report key ResourceKey.join(user, backup set, destination, job) made: ReportKey reads it back
		User user = ServerConfig.removeUnsafeUserXmlValues().getUser(rk.userId);
		File dbDir = new File(user.getHomeDir(), "db");
		File clientLogsDir = new File(dbDir, "ClientLogs");
		if (!FileUtil.exists(clientLogsDir))
			return null;
		// listFiles returns null when the folder cannot be listed, which is treated the same as
		// finding no log.
		File clients[] = clientLogsDir.listFiles();
		if (clients == null)
			return null;
		// Each client folder is probed at <client>/log/<backupSetId>/<type>, and the first file
		// whose name starts with the job id and ends in .gz wins, so scan order decides between
		// several matches.
		for (File client : clients)
		{
			File logsDir = new File(client, "log");
			File jobIdDir = new File(logsDir, rk.backupSetId);
			File typeDir = new File(jobIdDir, strType);
			if (FileUtil.exists(typeDir))
			{
				File files[] = typeDir.listFiles();
				if (files != null)
				{
					for (File file : files)
					{
						String fileName = FileUtil.getName(file.getAbsolutePath());
						if (fileName.startsWith(rk.jobId) && fileName.endsWith(".gz"))
							return file;
					}
				}
			}
		}
		return null;
	}
	
	private String getKey(HttpSession session, String strId, String strType)
	{
		if (session == null || strId == null || strType == null)
			return "";
		EditUserBean editUserBean = (EditUserBean)session.getAttribute("EditUserBean");
		if (editUserBean == null)
			return "";
		EditReportsBean editReportsBean = editUserBean.getReports();
		if (editReportsBean == null)
			return "";
		ArrayList<String> rptKeys = new ArrayList<String>();
		// A type other than Backup or Restore keeps the empty list, so the loop below finds
		// nothing and "" is returned.
		if ("Backup".equals(strType))
		{
			rptKeys = editReportsBean.getBkpRptKeyList();
		}
		else if ("Restore".equals(strType))
		{
			rptKeys = editReportsBean.getResRptKeyList();
		}
		for (String key : rptKeys)
		{
			// The id is the decimal form of the key's String.hashCode widened to long; e.g. id
			// "-42" selects a key whose hashCode() is -42, while a non-numeric id throws
			// NumberFormatException, which doPost turns into status 500.
			if (key.hashCode() == Long.parseLong(strId))
				return key;
		}
		return "";
	}

	private void doDownload(File logFile, HttpServletResponse response) throws Exception
	{
		response.setContentType("application/octet-stream");
		response.setContentLength((int)logFile.length());
		response.setHeader("Content-Disposition", "attachment; filename=\"" + FileUtil.getName(logFile.getAbsolutePath()) + "\"");
		OutputStream out = null;
		try
		{
			out = new BufferedSocketOutput(response.getOutputStream());
			CbsWebUtil.copyFileToStream(logFile, out);
		}
		finally
		{
			// Closing happens in finally so the output is released even when the copy throws, and
			// the exception still reaches doPost.
			if (out != null)
				out.close();
		}
	}
}
