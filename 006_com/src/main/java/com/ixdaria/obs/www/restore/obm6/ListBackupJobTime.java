/*
 * Lists the backup times within one day of one backup set, as a gzip-compressed UTF-8 stream of T
 * elements inside a B element. execute reads LOGIN, PWD, BSET and YEARMONTHDAY and, only when the
 * day is given, looks up the user and calls listBackupJobTime, which writes one element per bean
 * that setHourMinuteSecond builds. setHourMinuteSecond reads the backup job table over a key range
 * bounded by 23-59-59 of the requested day and 23-59-59 of the day before, then rolls the table
 * back. Errors are written as raw bytes between the start and end tags.
 */
package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupJobKey;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListBackupJobTime extends AbstractRestore
{
	public ListBackupJobTime()
	{
	}

	public ActionForward execute(ActionMapping actionmapping, ActionForm aactionform, HttpServletRequest apreferences, HttpServletResponse conn)
	{
		try
		{
			DbsManager lDbsManager = ServerContext.getDbsManager();
			String namer = apreferences.getParameter("LOGIN");
			String namep = apreferences.getParameter("PWD");
			String bSet = apreferences.getParameter("BSET");
			String lYearMonthDay = apreferences.getParameter("YEARMONTHDAY");
			String lHostname = Util.getSubAdminHostName(apreferences);
			String lOwnerId = ServerContext.getSubAdminManager().resolveOwnerId(lHostname, namer);

			conn.setContentType("application/octet-stream");
			OutputStream os = null;
			Writer writer = null;

			try
			{
				os = new GZIPOutputStream(conn.getOutputStream());
				writer = new OutputStreamWriter(os, "UTF8");
				writeStartTag(writer);

				// With YEARMONTHDAY missing or empty, the response holds only the start and end
				// tags.
				if (lYearMonthDay != null && !"".equals(lYearMonthDay))
				{
					User lUser = lDbsManager.getUserByLogin(namer, namep, lOwnerId);
					listBackupJobTime(lUser, bSet, writer, lYearMonthDay);
				}
				// On success the end tag follows the content; after an error it follows the Err
				// element.
				writeEndTag(writer);
			}
			catch (Exception e)
			{
				ServerContext.getSubAdminManager();
				ServerContext.getSystemLogManager().logError(e, UserAccessManager.appendOwnerSuffix(namer, lOwnerId), "", SystemLog.Type.V6ServiceError);
				if (writer != null)
				{
					// Flushing pushes everything the writer has buffered, including the start tag,
					// into os first, so the Err bytes written straight to os come after it.
					writer.flush();
				}
				// These bytes use the platform default charset of getBytes(), not the writer's
				// UTF-8.
				os.write("<Err>".getBytes());
				String s = e.getMessage();
				if (s == null)
				{
					os.write(e.getClass().getName().getBytes());
				}
				else
				{
					os.write(s.getBytes());
				}
				os.write("</Err>".getBytes());
				// The end tag goes through the writer again, after the raw Err bytes.
				writeEndTag(writer);
			}
			finally
			{
				if (writer != null)
				{
					writer.close();
				}
				if (os != null)
				{
					os.close();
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

	private void listBackupJobTime(User aUser, String aBackupSetId, Writer aWriter, String aYearMonthDay) throws DbsException, IOException
	{
		ArrayList lTimes = new ArrayList(setHourMinuteSecond(aUser, aBackupSetId, aYearMonthDay));
		aWriter.write("<B>");

		for (int i = 0; lTimes != null && i < lTimes.size(); i++)
		{
			ShowBackupFileForm.PointInTimeHourMinuteSecondBean lBean = (ShowBackupFileForm.PointInTimeHourMinuteSecondBean) lTimes.get(i);
			aWriter.write("<T");
			// Each bean gives a V attribute from its value and an L attribute from getOBMLabel.
			aWriter.write(getAttrib("V", lBean.getValue()));
			aWriter.write(getAttrib("L", lBean.getOBMLabel()));
			aWriter.write("/>");
		}
		aWriter.write("</B>");
	}

	private ArrayList setHourMinuteSecond(User aUser, String aBackupSetId, String aYearMonthDay) throws DbsException
	{
		ArrayList aTimeList = new ArrayList();
		// Only the first ten characters of YEARMONTHDAY are used, and they must parse as
		// yyyy-MM-dd. A shorter value throws here, before the try, so it is not wrapped in
		// DbsException but still reaches execute's Err output.
		Date lDate = DateUtil.parseDate(aYearMonthDay.substring(0, 10), "yyyy-MM-dd");
		Calendar lStart = Calendar.getInstance();
		lStart.setTime(lDate);
		// Calendar arithmetic rolls across month and year ends, so the first day of a month gives
		// the last day of the month before.
		lStart.add(Calendar.DATE, -1);
		Date lTomorrow = lStart.getTime();
		String lFromDate = DateUtil.formatDate(lTomorrow, "yyyy-MM-dd") + "-23-59-59";
		String lToDate = aYearMonthDay.substring(0, 10) + "-23-59-59";
		try
		{
			DbsManager lDbsManager = ServerContext.getDbsManager();
			ShowBackupFileForm.PointInTimeHourMinuteSecondBean aTimeBean = null;

			BlockDb lBlockDb = lDbsManager.openBackupJobTable(aUser, aBackupSetId, false);
			try
			{
				// Both bounds use the yyyy-MM-dd-HH-mm-ss key shape ending in 23-59-59, one day
				// apart, and the later bound is passed first.
				Iterator iter = lBlockDb.iterateRange(new BackupJobKey(lToDate), new BackupJobKey(lFromDate), true);
				// A day with any job first gets an end-of-day entry
				if (iter.hasNext())
				{
					// Added whenever the range yields any row, even one whose job name is empty. A
					// day whose rows all have empty names therefore lists only 24-00-00.
					aTimeBean = new ShowBackupFileForm.PointInTimeHourMinuteSecondBean("24-00-00", true, false);
					aTimeBean.setLabel("24-00-00");
					aTimeList.add(aTimeBean);
				}
				while (iter.hasNext())
				{
					BackupJobRow backupJobRow = (BackupJobRow) iter.next();
					String backupJob = backupJobRow.getBackupJob();
					if ("".equals(backupJob))
					{
						continue;
					}
					// Rows flagged as customized retention jobs get false as the second bean
					// argument and all others get true; both carry the row's CDP flag.
					if (backupJobRow.getCustomizedRetentionPolicyJob())
					{
						boolean hasCDP = backupJobRow.getCdp();
						// Characters 11 to 18 of a name shaped yyyy-MM-dd-HH-mm-ss are its
						// HH-mm-ss part.
						aTimeBean = new ShowBackupFileForm.PointInTimeHourMinuteSecondBean(backupJob.substring(11, 19), false, hasCDP);
						aTimeList.add(aTimeBean);
					}
					else
					{
						boolean hasCDP = backupJobRow.getCdp();
						aTimeBean = new ShowBackupFileForm.PointInTimeHourMinuteSecondBean(backupJob.substring(11, 19), true, hasCDP);
						aTimeList.add(aTimeBean);
					}
				}
			}
			finally
			{
				lBlockDb.rollback();
			}

			if (aTimeList.size() == 0)
			{
				// When the range yields no rows, a single 00-00-00 entry is returned, so the list
				// written out always has at least one T element.
				aTimeBean = new ShowBackupFileForm.PointInTimeHourMinuteSecondBean("00-00-00", false, false);
				aTimeList.add(aTimeBean);
			}
			return aTimeList;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The stack trace is printed and the failure is wrapped in DbsException, keeping the
			// original message and cause.
			throw new DbsException(e.getMessage(), e);
		}
	}

	// Rethrows any throwable, checked ones included, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable aThrown) throws T
	{
		throw (T) aThrown;
	}
}
