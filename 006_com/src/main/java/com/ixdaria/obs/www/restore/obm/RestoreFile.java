/*
 * Streams one stored backup file to an authenticated client as raw bytes. execute wraps the
 * response in a 64 KB FlushOnCloseOutputStream and passes it to restoreFile. restoreFile validates
 * the request parameters, authenticates the user, applies the IP restriction, logs the request and
 * then copies the file's data to the stream. Any exception is logged and written to the same
 * stream as the text "01" followed by an Err element. isPathName and hasParentReference limit the
 * ID parameters to a single name and keep PATH from climbing with "..".
 */
package com.ixdaria.obs.www.restore.obm;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class RestoreFile extends AbstractRestore
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws Exception
	{
		String logonUser = request.getParameter("LOGIN");
		// The owner is resolved from the host name and login. It is used both to authenticate
		// inside restoreFile and to tag the user in the error log.
		String logonOwner = ServerContext.getConfig().resolveOwner(request.getServerName(), logonUser);
		
		response.setContentType("application/octet-stream");
		OutputStream out = null;
		
		try
		{
			out = new FlushOnCloseOutputStream(response.getOutputStream(), 64 * 1024);
			restoreFile(request, out, logonOwner);
		}
		catch (Exception e)
		{
			String statusUser = UserAccessManager.appendOwnerSuffix(logonUser, logonOwner);
			ServerContext.getSystemLog().logError(e, statusUser, "", SystemLog.Type.V6ServiceError);
			
			ActionMessages errors = new ActionMessages();
			errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
			saveErrors(request, errors);

			// Partial file data may already have been written to this stream. The error text is
			// appended after it as "01" and an Err element. When the exception has no message, its
			// class name is sent instead.
			out.write("01".getBytes());
			out.write("<Err>".getBytes());

			String msg = e.getMessage();
			if (msg == null)
				out.write(e.getClass().getName().getBytes());
			else
				out.write(msg.getBytes());

			out.write("</Err>".getBytes());
		}
		finally
		{
			// close runs on both success and failure, so buffered file data or error text reaches
			// the client.
			if (out != null)
				out.close();
		}
		// Returning null tells Struts not to forward, because the response body has already been
		// written here.
		return null;
	}

	private void restoreFile(HttpServletRequest request, OutputStream out, String logonOwner)
		throws Exception
	{
		long start = System.currentTimeMillis();
		String userAddr = Util.getRemoteAddr(request);
		String userName = request.getParameter("LOGIN");
		String password = request.getParameter("PWD");
		String restoreJobID = request.getParameter("RJOB");
		String backupSetID = request.getParameter("BSET");
		String backupJobID = request.getParameter("BJOB");
		String relativePath = request.getParameter("PATH");
		String charEnc = request.getCharacterEncoding();
		// If the request encoding is not UTF-8, PATH was decoded as ISO-8859-1. Re-encoding it to
		// those bytes and decoding them as UTF-8 recovers the client's UTF-8 text. If PATH is
		// missing, the exception is swallowed and the null check below reports it.
		boolean utf8 = (charEnc != null && (charEnc.equalsIgnoreCase("utf8")
				|| charEnc.equalsIgnoreCase("utf-8")));
		if (!utf8)
		{
			try
			{
				relativePath = new String(relativePath.getBytes("ISO8859-1"), "UTF8");
			}
			catch (Exception e)
			{
			}
		}
		String type = request.getParameter("TYPE");

		// Checks run in order, so the first missing parameter decides the message. Authentication
		// happens only after all of them pass.
		if (userName == null || userName.equals(""))
			throw new IOException("Login name is empty");
		if (password == null || password.equals(""))
			throw new IOException("Password is empty");
		if (restoreJobID == null || restoreJobID.equals(""))
			throw new IOException("Restore Job is empty");
		if (backupSetID == null || backupSetID.equals(""))
			throw new IOException("Backup Set ID is empty");
		if (backupJobID == null || backupJobID.equals(""))
			throw new IOException("Backup Job ID is empty");
		if (relativePath == null || relativePath.equals(""))
			throw new IOException("Full path is empty");
		if (type == null || type.equals(""))
			throw new IOException("File type is empty");
		// IDs must be a single name: "123" passes, while "a/b", "." and ".." fail.
		if (!isPathName(backupSetID))
			throw new IOException("Backup Set ID is invalid");
		if (!isPathName(backupJobID))
			throw new IOException("Backup Job ID is invalid");
		if (hasParentReference(relativePath))
			throw new IOException("Full path is invalid");

		DbsManager dbsManager = ServerContext.getDbsManager();
		User user = dbsManager.authenticateUser(userName, password, logonOwner);
		
		checkIPRestriction(user, backupSetID, Util.getRemoteAddr(request));

		// When the set is not found, its name and destination stay empty in the logs.
		BackupSet bSet = user.getBackupSet(backupSetID);
		String bsetName = "";
		String destID = "";
		String destName = "";
		if(bSet != null)
		{
			bsetName = bSet.getName();
			destID = bSet.getDestinationSettings().getObsDestinationID();
			destName = bSet.getDestinationSettings().getDestination(destID).getName();
		}
			
		// For example, ver=3 gives the major version from the servlet path, then ".3".
		String clientVer = getMajorVersion(request.getServletPath()) + "." + request.getParameter("ver");
		dbsManager.logRestoreRequest(userName, restoreJobID, userAddr, logonOwner, backupSetID, bsetName, destID, destName, clientVer);

		BackupFile bf = ServerContext.getBfsManager().getBackupFileForJob(user.getHomeDir(), backupSetID,
				backupJobID, relativePath, type, "");
		
		// Read before streaming so the transfer log can compare the expected data size with the
		// bytes actually sent.
		String lastModified = bf.getLastModified();
		long length = bf.getDataSize();
		long bytesSent = 0;
		InputStream in = null;
		try
		{
			in = bf.getInputStream();
			byte[] buf = new byte[64 * 1024];
			int bytesRead = 0;
			while ((bytesRead = in.read(buf)) != -1)
			{
				out.write(buf, 0, bytesRead);
				// Flushing after each chunk pushes data to the client as it is read instead of
				// holding up to 64 KB.
				out.flush();
				bytesSent += bytesRead;
			}
		}
		finally
		{
			// The transfer and completion logs run even when the copy fails partway, recording
			// only the bytesSent counted so far. A failure before this try block logs neither.
			if (in != null)
				in.close();
			//log file transfer
			dbsManager.logFileTransfer(user, start, System.currentTimeMillis(), relativePath, backupSetID,
				restoreJobID, lastModified, userAddr, bytesSent, length, "6.0.0.0");
			//log restore completion
			dbsManager.logRestoreComplete(userName, restoreJobID, bytesSent, -1L, userAddr, logonOwner, backupSetID,
				bsetName, destID, destName, "");
		}
	}

	private static boolean isPathName(String name)
	{
		// An empty name would pass, but callers reject empty IDs first.
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0 && !name.equals(".") && !name.equals("..");
	}

	private static boolean hasParentReference(String path)
	{
		// Splits on either separator, so "a/../b" and "a\..\b" are rejected, while "a..b" and
		// "..." are accepted.
		for (String part : path.split("[/\\\\]"))
		{
			if (part.equals(".."))
				return true;
		}
		return false;
	}
}
