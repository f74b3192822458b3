/*
 * Serves the backup job names of one backup set as a gzip-compressed, UTF-8 stream of tags.
 * execute reads LOGIN, PWD and BSET, resolves the owner id from the sub-admin host name, opens the
 * compressed writer and hands it to writeBackupJob, which looks up the user and writes one J
 * element per job inside a B element. The start tag is written before any lookup and the end tag
 * in the finally block, so a failure yields start tag, Err element and end tag. writeBackupJob is
 * static and writes into any Writer whose start tag the caller has already written.
 */
package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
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

public class ListBackupJob extends AbstractRestore
{
	/**
	 * Evaluated once, when the class is initialised.
	 */
	public static final String CURRENT_JOB = BfsManager.getCurrentJobName();

	public ListBackupJob()
	{
	}

	public ActionForward execute(ActionMapping aActionMapping, ActionForm aactionform, HttpServletRequest aRequest, HttpServletResponse aResponse)
	{
		try
		{
			aResponse.setContentType("application/octet-stream");
			OutputStream lOutputStream = null;
			Writer lWriter = null;
			String lNameR = aRequest.getParameter("LOGIN");
			String lNameP = aRequest.getParameter("PWD");
			String lBSET = aRequest.getParameter("BSET");
			String lHostname = Util.getSubAdminHostName(aRequest);
			String lOwnerId = ServerContext.getSubAdminManager().resolveOwnerId(lHostname, lNameR);

			try
			{
				// The writer wraps this stream, so closing the writer in the finally block also
				// closes the gzip stream and writes its trailer.
				lOutputStream = new GZIPOutputStream(aResponse.getOutputStream());
				lWriter = new OutputStreamWriter(lOutputStream, "UTF8");
				writeStartTag(lWriter);

				writeBackupJob(lNameR, lNameP, lBSET, lWriter, lOwnerId);
			}
			catch (Exception lException)
			{
				ServerContext.getSubAdminManager();
				ServerContext.getSystemLogManager().logError(lException, UserAccessManager.appendOwnerSuffix(lNameR, lOwnerId), "", SystemLog.Type.V6ServiceError);
				// The error markup is written through the same UTF-8 writer, after the start tag;
				// if the failure came from the stream setup, there is no writer and only the log
				// entry remains.
				if (lWriter != null)
				{
					lWriter.write("<Err>");
					String lMessage = lException.getMessage();
					if (lMessage == null)
					{
						lWriter.write(lException.getClass().getName());
					}
					else
					{
						lWriter.write(lMessage);
					}
					lWriter.write("</Err>");
				}
			}
			finally
			{
				if (lWriter != null)
				{
					writeEndTag(lWriter);
					lWriter.close();
				}
				if (lOutputStream != null)
				{
					lOutputStream.close();
				}
			}

			return null;
		}
		catch (Throwable tt)
		{
			// Only what escapes the inner handling lands here, such as failures in stream setup,
			// closing or the end tag. rethrow passes it on unchanged, and its RuntimeException
			// return type lets the call be written as a throw, so no further return is needed.
			throw rethrow(tt);
		}
	}

	public static void writeBackupJob(String aNameR, String aNameP, String aBSET, Writer aWriter, String aOwnerId)
	{
		try
		{
			User lUser = ServerContext.getDbsManager().getUserByLogin(aNameR, aNameP, aOwnerId);
			Collection lBackupJobs = ServerContext.getBfsManager().listJobs(lUser.getHomeDir(), aBSET);
			// The cast requires listJobs to return a List. The sort reorders that collection in
			// place with CbsComparators.backupJobDescCIComparator before anything is written.
			Collections.sort((List) lBackupJobs, CbsComparators.backupJobDescCIComparator);

			aWriter.write("<B>");
			for (Iterator lIter = lBackupJobs.iterator(); lIter.hasNext();)
			{
				String lBackupJobString = (String) lIter.next();
				aWriter.write("<J");
				// Each job name becomes the N attribute, built by getAttrib, of an empty J
				// element.
				aWriter.write(getAttrib("N", lBackupJobString));
				aWriter.write("/>");
			}
			aWriter.write("</B>");
		}
		catch (Throwable tt)
		{
			// Failures here are passed on unchanged to the caller, whose catch in execute turns
			// them into the Err element.
			throw rethrow(tt);
		}
	}

	// Rethrows any throwable, checked ones included, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable aThrown) throws T
	{
		throw (T) aThrown;
	}
}
