/*
 * Serves a gzip-compressed, UTF-8 listing of the backup job names stored under one backup set of
 * the requesting user. The request supplies the login, encrypted password and backup set id. The
 * server id is resolved from the host name and login, the user is looked up on that server, and
 * the set id must appear among the set ids found in the user's home directory. The job names are
 * sorted with the shared job-name comparator and written as J elements inside one B element,
 * between the tags from writeStartTag and writeEndTag. Any failure is logged and sent as an Err
 * element in the same stream in place of the listing.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.restore.AbstractRestore;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is to retrieve a sorted list of backup job for a particular date of a backup set.
 */
public class ListBackupJob extends AbstractRestore
{
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// The body is raw gzip bytes, so the client has to decompress the stream itself before
		// reading the markup.
		response.setContentType("application/octet-stream");

		OutputStream out = null;
		Writer writer = null;
		String userName = request.getParameter("LOGIN");
		String encryptedPassword = request.getParameter("PWD");
		String backupSetID = request.getParameter("BSET");
		// The server id is resolved before the try block so that the catch block can still build
		// the user key for the error log.
		String sServerID = ServerConfig.getServerResolver().resolveServerId(request.getServerName(), userName);
		try
		{
			// Both the raw gzip stream and the UTF-8 writer on top of it are kept, because the
			// error path writes bytes straight to the gzip stream.
			out = new GZIPOutputStream(response.getOutputStream());
			writer = new OutputStreamWriter(out, "UTF8");
			writeStartTag(writer);

			DbsManager dbsMgr = ServerConfig.getDbsManager();
			User user = dbsMgr.getUserOnServer(userName, encryptedPassword, sServerID);

			List<String> userBackupSetIDList = ServerConfig.getUserFileManager().listBackupSetIds(user.getHomeDir());
			// A missing id, a missing listing or an id outside the user's own sets ends the
			// request here, and the message reaches the client through the catch block.
			if (backupSetID == null || userBackupSetIDList == null || !userBackupSetIDList.contains(backupSetID))
			{
				throw new IOException("Backup Set [" + backupSetID + "] not found for user '" + user.getName() + "'");
			}

			List<String> jobNameList = ServerConfig.getUserFileManager().listBackupJobs(user.getHomeDir(), backupSetID);

			// Collections.sort reorders the returned list in place.
			Collections.sort(jobNameList, ComparatorUtil.JOB_NAME_COMPARATOR);
			writer.write("<B>");
			for (String jobName : jobNameList)
			{
				writer.write("<J");
				writer.write(getAttrib("N", jobName));
				writer.write("/>");
			}
			writer.write("</B>");
		}
		catch (Exception e)
		{
			String exceptionUserID = UserKeyBuilder.build(userName, sServerID);
			ServerConfig.getSystemLogger().logError(e, exceptionUserID, "", SystemLog.Type.V6ServiceError);
			// The writer is flushed first so that its buffered characters land before the Err
			// bytes written below.
			writer.flush();
			// The error text goes out in the platform default charset, not through the UTF-8
			// writer.
			out.write("<Err>".getBytes());
			String errMsg = e.getMessage();
			// A null message falls back to the exception class name, so the Err element always has
			// text.
			if (errMsg == null)
			{
				out.write(e.getClass().getName().getBytes());
			}
			else
			{
				out.write(errMsg.getBytes());
			}
			out.write("</Err>".getBytes());
		}
		finally
		{
			// The end tag is written on both the success path and the error path. Closing the
			// writer then finishes the gzip stream.
			writeEndTag(writer);
			if (writer != null)
			{
				writer.close();
			}
			if (out != null)
				out.close();
		}
		// Returning null tells Struts not to forward, because the response is already complete.
		return null;
	}
}
