/*
 * Lists the distinct days that have backup jobs in one backup set, as a gzip-compressed UTF-8
 * stream of D elements inside a B element. execute reads LOGIN, PWD and BSET, writes the start
 * tag, looks up the user and calls listBackupJobDate, which writes one element per bean that
 * setYearMonthDay returns. setYearMonthDay reads the set's retention policy and opens the set's
 * backup job table. When the policy unit is CUSTOMIZE, it may insert rows for customized dates
 * that have no job that day. It then scans every row to build the day list and rolls the table
 * back in a finally block. A failure ends up as an Err element between the start and end tags.
 */
package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.RetentionPolicy;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserMapper;
import com.ixdaria.obs.core.dbs.BackupJobKey;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obs.www.user.ShowBackupFile;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListBackupJobDate extends AbstractRestore
{
	public ListBackupJobDate()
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

				User lUser = lDbsManager.getUserByLogin(namer, namep, lOwnerId);
				listBackupJobDate(lUser, bSet, writer);
			}
			catch (Exception e)
			{
				ServerContext.getSubAdminManager();
				ServerContext.getSystemLogManager().logError(e, UserAccessManager.appendOwnerSuffix(namer, lOwnerId), "", SystemLog.Type.V6ServiceError);
				if (writer != null)
				{
					writer.write("<Err>");
					String s = e.getMessage();
					if (s == null)
					{
						writer.write(e.getClass().getName());
					}
					else
					{
						writer.write(s);
					}
					writer.write("</Err>");
				}
			}
			finally
			{
				if (writer != null)
				{
					writeEndTag(writer);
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

	private void listBackupJobDate(User aUser, String aBackupSetId, Writer aWriter) throws DbsException, IOException
	{
		// setYearMonthDay always returns a list, so the null test in the loop below always passes.
		// Each bean's value, the yyyy-MM-dd part of a job name, becomes the V attribute.
		ArrayList lDates = new ArrayList(setYearMonthDay(aUser, aBackupSetId));

		aWriter.write("<B>");

		for (int i = 0; lDates != null && i < lDates.size(); i++)
		{
			ShowBackupFileForm.PointInTimeYearMonthDayBean lBean = (ShowBackupFileForm.PointInTimeYearMonthDayBean) lDates.get(i);
			aWriter.write("<D");
			aWriter.write(getAttrib("V", lBean.getValue()));
			aWriter.write("/>");
		}

		aWriter.write("</B>");
	}

	private ArrayList setYearMonthDay(User aUser, String aBackupSetId) throws DbsException, IOException
	{
		DbsManager lDbsManager = ServerContext.getDbsManager();

		ArrayList dateList = new ArrayList();
		BackupSet lBackupSet = aUser.getBackupSet(aBackupSetId);
		if (lBackupSet == null)
		{
			// Thrown before the table is opened and outside the try below, so it is not wrapped in
			// DbsException. execute still catches it and writes its message in the Err element.
			throw new IOException("Backup Set [" + aBackupSetId + "] not found for user '" + aUser.getName() + "'");
		}
		RetentionPolicy lRetentionPolicy = UserMapper.toRetentionPolicy(lBackupSet.getRetentionPolicySettings());

		ArrayList lCustomizedDateList = new ArrayList(1);
		// For any other unit lCustomizedDateList stays empty, so the customized pass is skipped
		// and isRetainedJob receives an empty list.
		if ("CUSTOMIZE".equals(lRetentionPolicy.getUnit()))
		{
			lCustomizedDateList = lRetentionPolicy.getDates();
		}

		try
		{
			int lRetainedJobCount = 0;
			BlockDb lBlockDb = lDbsManager.openBackupJobTable(aUser, aBackupSetId, false);
			try
			{
				String lFirstJob = ShowBackupFile.getFirstJob(lBlockDb);

				if ("CUSTOMIZE".equals(lRetentionPolicy.getUnit()))
				{
					for (Iterator lCustomizedIter = lCustomizedDateList.iterator(); lCustomizedIter.hasNext();)
					{
						String lCustomizedDate = (String) lCustomizedIter.next();

						// The loop stops at the first customized date that sorts before the first
						// job string; dates after it in the list are not examined.
						if (lCustomizedDate.compareTo(lFirstJob) < 0)
						{
							break;
						}

						// The first ten characters are the yyyy-MM-dd part, matching the prefix of
						// job names shaped yyyy-MM-dd-HH-mm-ss.
						String lCustomizedDateYmd = lCustomizedDate.substring(0, 10);
						boolean isInDb = false;

						for (Iterator lIter = lBlockDb.iterateAll(); lIter.hasNext();)
						{
							BackupJobRow lBackupJobRow = (BackupJobRow) lIter.next();
							String lJobName = lBackupJobRow.getBackupJob();

							// Rows with an empty job name are skipped here and in the scan below,
							// so substring(0, 10) is only taken on non-empty names.
							if ("".equals(lJobName))
							{
								continue;
							}

							String lYmd = lJobName.substring(0, 10);
							if (lCustomizedDateYmd.equals(lYmd))
							{
								isInDb = true;
								break;
							}
						}

						if (!isInDb)
						{
							boolean isDuplicate = false;
							for (int j = 0; j < dateList.size(); j++)
							{
								ShowBackupFileForm.PointInTimeYearMonthDayBean lBean = (ShowBackupFileForm.PointInTimeYearMonthDayBean) dateList.get(j);
								if (lBean.getValue().equals(lCustomizedDate + "-00-00-00"))
								{
									isDuplicate = true;
									break;
								}
							}

							if (!isDuplicate)
							{
								// A customized date with no job on that day gets a row keyed by
								// the date plus -00-00-00, midnight of that day, built with the
								// flags false and true.
								BackupJobKey lBackupJobKey = new BackupJobKey(lCustomizedDate + "-00-00-00");
								BackupJobRow lBackupJobRow = new BackupJobRow(lCustomizedDate + "-00-00-00", false, true);
								lBlockDb.put(lBackupJobKey, lBackupJobRow);
							}
						}
					}
				}

				for (Iterator iter = lBlockDb.iterateAll(); iter.hasNext();)
				{
					BackupJobRow backupJobRow = (BackupJobRow) iter.next();
					String backupJob = backupJobRow.getBackupJob();
					if ("".equals(backupJob))
					{
						continue;
					}
					// Several jobs on one day collapse into one entry. For example,
					// yyyy-MM-dd-10-00-00 and yyyy-MM-dd-18-30-00 both give yyyy-MM-dd, and the
					// second is found by the linear search below and not added again.
					String date = backupJob.substring(0, 10);
					boolean lIsListed = false;
					for (int i = 0; i < dateList.size(); i++)
					{
						ShowBackupFileForm.PointInTimeYearMonthDayBean yearMonthDayBean = (ShowBackupFileForm.PointInTimeYearMonthDayBean) dateList.get(i);
						if (yearMonthDayBean.getValue().equals(date))
						{
							lIsListed = true;
							break;
						}
					}

					boolean lRetainedJob = false;

					// isRetainedJob is asked only once at least one day has been listed, and it
					// receives the count of days listed so far. It is never consulted for the
					// first listed day. A day it reports as true is left out, and the count does
					// not grow.
					if (lRetainedJobCount > 0)
					{
						lRetainedJob = lDbsManager.isRetainedJob(aUser, backupJob, lRetainedJobCount, lBackupSet.getRetentionPolicySettings(), lCustomizedDateList);
					}

					if (lIsListed == false && lRetainedJob == false)
					{
						ShowBackupFileForm.PointInTimeYearMonthDayBean yearMonthDayBean = new ShowBackupFileForm.PointInTimeYearMonthDayBean(date, date);
						dateList.add(yearMonthDayBean);
						lRetainedJobCount++;
					}
				}
			}
			finally
			{
				// Runs whether the scan succeeds or throws, including after the put calls above.
				lBlockDb.rollback();
			}
			return dateList;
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
