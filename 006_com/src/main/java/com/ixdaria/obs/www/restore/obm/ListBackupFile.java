/*
 * Lists a backup set's files for an authenticated user, as a gzip-compressed UTF-8 reply wrapped
 * in <ROOT>. With no BJOB parameter it lists all backup files under DIR, sorted by name. With a
 * BJOB it lists the files for that backup job. Failures are logged and sent as an <Err> block
 * inside the same compressed stream before the closing tag.
 */
package com.ixdaria.obs.www.restore.obm;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.restore.AbstractRestore;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListBackupFile extends AbstractRestore
{
	public ListBackupFile() { super();}

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			DbsManager dm = ServerContext.getDbsManager();
			// ------------------------------------------------------
			String loginName  = request.getParameter("LOGIN");
			String pwdInBase64format  = request.getParameter("PWD");
			String bsetName = request.getParameter("BSET");
			String backupJobName  = request.getParameter("BJOB");
			String dirName =  request.getParameter("DIR");
			// ------------------------------------------------------
			String userOwner = ServerContext.getUserAccessManager().getOwner(request.getServerName(), loginName);
			// ------------------------------------------------------
			response.setContentType("application/octet-stream");
			OutputStream os = null;
			Writer writer = null;
			try
			{
				// Everything written to the response goes through one gzip stream, and the writer
				// and the raw error bytes both feed it.
				os = new GZIPOutputStream(response.getOutputStream());
				writer = new OutputStreamWriter(os, "UTF8");
				// The start tag is written before authentication, so even a login failure yields a
				// wrapped reply.
				writeStartTag(writer);
				User user = dm.authenticate(loginName, pwdInBase64format, userOwner);
				if (backupJobName == null || "".equals(backupJobName))
				{
					listBackupFileAll(user, bsetName, dirName, writer);
				}
				else
				{
					// a backup job was given: list the files of that point in time
					listBackupFilePIT(user, bsetName, backupJobName, dirName, writer);
				}
			}
			catch (Exception e)
			{
				loginName = ServerContext.getUserAccessManager().getLogName(loginName, userOwner);
				ServerContext.getSystemLog().logException(e, loginName, "", SystemLog.Type.V6ServiceError);
				if (writer != null)
				{
					// The writer's buffered characters must reach the gzip stream before the raw
					// error bytes are written directly to it, or the error text would appear ahead
					// of them.
					writer.flush();
				}
				os.write("<Err>".getBytes());
				String errorMsg = e.getMessage();
				if (errorMsg == null)
				{
					errorMsg = e.getClass().getName();
				}
				os.write(errorMsg.getBytes());
				os.write("</Err>".getBytes());
			}
			finally
			{
				// The end tag goes out on both the success and the error paths, before the writer
				// and stream are closed; closing the writer finishes the gzip data.
				writeEndTag(writer);
				if (writer != null)
				{
					writer.close();
				}
				if (os != null)
				{
					os.close();
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
		return null;
	}

	private void listBackupFilePIT(User user, String bsetName, String backupJobName, String strDirToBeList, Writer writer)
	{
		// The manager is given the user's home directory, the set, the job and the directory to
		// narrow the listing.
		Collection backupFiles = ServerContext.getBackupFileManager().listBackupFiles(user.getHomeDir(), bsetName, backupJobName, strDirToBeList);
		Iterator iter = backupFiles.iterator();
		while (iter.hasNext())
		{
			BackupFile file = (BackupFile)iter.next();
			// Checksum pair files and link checksum files are passed over.
			if (!file.isChecksumPairFile() && !file.isLinkChecksumFile())
			{
			}
		}
	}

	private void listBackupFileAll(User user, String bsetName, String strDirToBeList, Writer writer)
	{
		Collection backupFiles = ServerContext.getBackupFileManager().listAllBackupFiles(user.getHomeDir(), bsetName, strDirToBeList);
		// The collection is cast to List so it can be sorted in place; a result that is not a List
		// would throw ClassCastException here.
		List fileList = (List)backupFiles;
		Collections.sort(fileList, CbsComparators.backupFileNameComparator);
		Iterator iter = fileList.iterator();
		while (iter.hasNext())
		{
			BackupFile file = (BackupFile)iter.next();
			if (!file.isChecksumPairFile() && !file.isLinkChecksumFile())
			{
			}
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E
	{
		throw (E) t;
	}
}
