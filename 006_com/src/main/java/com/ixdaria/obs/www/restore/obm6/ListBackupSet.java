/*
 * Lists a user's backup sets as a gzip-compressed UTF-8 stream of B elements, each carrying a set
 * id and name. execute resolves the owner from the sub-admin host name and LOGIN, looks up the
 * user, and asks BfsManager for the set ids under the user's home directory. It keeps ids that
 * have a BackupSet in the user's settings and for which hasBackupFiles returns true, sorts them
 * with CbsComparators.backupSetBeanNameComparator and writes them. The end tag is written in the
 * finally block, so both success and error output end with it.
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
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListBackupSet extends AbstractRestore
{
	public ListBackupSet()
	{
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			response.setContentType("application/octet-stream");
			OutputStream lOutputStream = null;
			Writer lWriter = null;
			String aNameP = request.getParameter("LOGIN");
			String aNamePass = request.getParameter("PWD");
			String lHostname = Util.getSubAdminHostName(request);
			String lOwnerId = ServerContext.getSubAdminManager().resolveOwnerId(lHostname, aNameP);

			try
			{
				lOutputStream = new GZIPOutputStream(response.getOutputStream());
				lWriter = new OutputStreamWriter(lOutputStream, "UTF8");
				writeStartTag(lWriter);

				User lUser = ServerContext.getDbsManager().getUserByLogin(aNameP, aNamePass, lOwnerId);

				BfsManager lBfsManager = ServerContext.getBfsManager();
				Collection lBackupSetIds = lBfsManager.listJobsForUser(lUser.getHomeDir());

				// Sized to the id count, the most entries that can remain after filtering.
				ArrayList lBackupSetBeans = new ArrayList(lBackupSetIds.size());
				for (Iterator lIter = lBackupSetIds.iterator(); lIter.hasNext();)
				{
					String lBackupSetId = (String) lIter.next();
					BackupSet lBackupSet = lUser.getBackupSet(lBackupSetId);
					// Ids with no matching BackupSet in the user's settings are left out.
					if (lBackupSet == null)
					{
						continue;
					}
					// A set is skipped when hasBackupFiles returns false, so only sets for which it
					// returns true are listed.
					if (!lBfsManager.hasBackupFiles(lUser.getHomeDir(), lBackupSetId))
					{
						continue;
					}
					lBackupSetBeans.add(new ShowBackupFileForm.BackupSetBean(lBackupSetId, lBackupSet.getName()));
				}

				// Filtering and sorting finish before any B element is written, so a failure
				// during the filtering loop leaves no set entries ahead of the Err element.
				Collections.sort(lBackupSetBeans, CbsComparators.backupSetBeanNameComparator);

				for (Iterator iter = lBackupSetBeans.iterator(); iter.hasNext();)
				{
					ShowBackupFileForm.BackupSetBean lBean = (ShowBackupFileForm.BackupSetBean) iter.next();
					lWriter.write("<B");
					// BSET carries the same set id that the other listing actions read as their
					// BSET parameter.
					lWriter.write(getAttrib("BSET", lBean.getId()));
					lWriter.write(getAttrib("N", lBean.getName()));
					lWriter.write("/>");
				}
			}
			catch (Exception lException)
			{
				ServerContext.getSubAdminManager();
				ServerContext.getSystemLogManager().logError(lException, UserAccessManager.appendOwnerSuffix(aNameP, lOwnerId), "", SystemLog.Type.V6ServiceError);
				if (lWriter != null)
				{
					// Flushing moves the start tag and any set entries already written into the
					// gzip stream before the raw Err bytes, keeping them in order.
					lWriter.flush();
				}
				lOutputStream.write("<Err>".getBytes());
				String lMessage = lException.getMessage();
				if (lMessage == null)
				{
					lOutputStream.write(lException.getClass().getName().getBytes());
				}
				else
				{
					// The message is encoded as UTF-8, while the Err tags and a class name use the
					// platform default charset.
					lOutputStream.write(lMessage.getBytes("UTF8"));
				}
				lOutputStream.write("</Err>".getBytes());
			}
			finally
			{
				writeEndTag(lWriter);
				if (lWriter != null)
				{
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
			// rethrow passes the throwable on unchanged, and its return type lets the call stand
			// in a throw statement.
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
