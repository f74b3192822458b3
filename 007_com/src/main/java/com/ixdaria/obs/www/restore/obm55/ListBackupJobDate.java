/*
 * Serves a gzip-compressed, UTF-8 listing of the distinct days (the first ten characters of job
 * names) on which a backup set has entries, written as D elements. execute resolves the server and
 * the user, and listBackupJobDate writes out the list that setYearMonthDay builds from the set's
 * backup job table. When the set's retention rule unit is CUSTOMIZE, setYearMonthDay first inserts
 * rows into that table for retained dates that have no job of their own. It then scans the whole
 * table and keeps each new day unless DbsManager reports it as accidentally deleted. Errors are
 * logged and returned as an Err element.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.afc.db.bdb.BdbTable;
import com.ixdaria.cbs.DateRetentionRule;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserConverter2;
import com.ixdaria.obs.core.dbs.BackupJobKey;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BlockDBException;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm$PointInTimeYearMonthDayBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is to retrieve a sorted list of backup date for a particular backup set.
 */
public class ListBackupJobDate extends AbstractRestore
{
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		DbsManager dbsMgr = ServerConfig.getDbsManager();
		String userName = request.getParameter("LOGIN");
		String encryptedPassword = request.getParameter("PWD");
		String backupSetID = request.getParameter("BSET");
		// The server id is resolved outside the try block because the catch block needs it for the
		// log key.
		String sServerID = ServerConfig.getServerResolver().resolveServerId(request.getServerName(), userName);

		response.setContentType("application/octet-stream");

		OutputStream out = null;
		Writer writer = null;
		try
		{
			// If creating the gzip stream fails, writer stays null, which is why the flush below
			// is guarded.
			out = new GZIPOutputStream(response.getOutputStream());
			writer = new OutputStreamWriter(out, "UTF8");
			writeStartTag(writer);
			User user = dbsMgr.getUserOnServer(userName, encryptedPassword, sServerID);
			listBackupJobDate(user, backupSetID, writer);
		}
		catch (Exception e)
		{
			String exceptionUserID = UserKeyBuilder.build(userName, sServerID);
			ServerConfig.getSystemLogger().logError(e, exceptionUserID, "", SystemLog.Type.V6ServiceError);
			if (writer != null)
			{
				writer.flush();
			}
			out.write("<Err>".getBytes());
			String errMsg = e.getMessage();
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
			// The end tag is written whether the listing or an Err element came before it.
			writeEndTag(writer);
			if (writer != null)
			{
				writer.close();
			}
			if (out != null)
				out.close();
		}
		return null;
	}

	// returns the job name of the last row in iteration order
	@SneakyThrows
	public static String getFirstJob(BdbTable db)
	{
		Iterator<BackupJobRow> it;
		try
		{
			// An empty table leaves this empty string as the result.
			String jobName = "";
			it = db.iterateAll();
			while (it.hasNext())
			{
				BackupJobRow bur = it.next();
				jobName = bur.getBackupJob();

				if (!it.hasNext())
					break;
			}
			return jobName;
		}
		catch (Exception dbe)
		{
			dbe.printStackTrace();
			// Any failure is rethrown as an IOException that carries only the message.
			// @SneakyThrows lets that checked exception escape without a throws clause.
			throw new IOException(dbe.getMessage());
		}
	}

	/**
	 * Writes one D element per collected day, with its value in the V attribute, inside a B
	 * element. The days keep the order in which setYearMonthDay found them while walking the
	 * table.
	 */
	private void listBackupJobDate(User user, String backupSetId, Writer writer) throws BlockDBException, IOException
	{
		ArrayList<ShowBackupFileForm$PointInTimeYearMonthDayBean> listYearMonthDay = new ArrayList<ShowBackupFileForm$PointInTimeYearMonthDayBean>(setYearMonthDay(user, backupSetId));

		writer.write("<B>");
		for (int i = 0; listYearMonthDay != null && i < listYearMonthDay.size(); i++)
		{
			ShowBackupFileForm$PointInTimeYearMonthDayBean bean = listYearMonthDay.get(i);
			writer.write("<D");
			writer.write(getAttrib("V", bean.getValue()));
			writer.write("/>");

		}
		writer.write("</B>");
	}

	/**
	 * Builds the day list from the backup job table of the set. It throws IOException when the
	 * user has no such set, and wraps any table failure in BlockDBException.
	 */
	private ArrayList<ShowBackupFileForm$PointInTimeYearMonthDayBean> setYearMonthDay(User user, String sBackupSetID) throws BlockDBException, IOException
	{
		DbsManager dbsMgr = ServerConfig.getDbsManager();
		ArrayList<ShowBackupFileForm$PointInTimeYearMonthDayBean> listAllDates = new ArrayList<ShowBackupFileForm$PointInTimeYearMonthDayBean>();

		// The set is looked up through the User object here, not through the home-directory
		// listing used by the other actions.
		BackupSet oBackupSet = user.getBackupSet(sBackupSetID);
		if (oBackupSet == null)
		{
			throw new IOException("Backup Set [" + sBackupSetID + "] not found for user '" + user.getName() + "'");
		}

		DateRetentionRule rule = UserConverter2.toRetentionRule(oBackupSet.getRetentionPolicySettings());
		List<String> customdates = new ArrayList<String>(1);
		// For any other unit, customdates stays an empty list, and that empty list is what
		// isAccidentalDeleted receives.
		if ("CUSTOMIZE".equals(rule.getUnit()))
		{
			customdates = rule.getAllDates();
		}
		try
		{
			// counts the dates listed so far and is passed on as the accidental deletion days
			int nAccDays = 0;
			// The table stays open for both scans below, and the inner finally block closes it.
			BdbTable dbJobDateList = dbsMgr.openBackupJobList(user, sBackupSetID, false);
			try
			{
				String sFirstJob = getFirstJob(dbJobDateList);

				// insert to all "customize" date job
				if ("CUSTOMIZE".equals(rule.getUnit()))
				{
					for (String date : customdates)
					{
						// exceed the days and break
						if (date.compareTo(sFirstJob) < 0)
						{
							break;
						}

						// if no job, insert a dummy 00-00-00
						boolean haven = false;
						// Only the day part is compared, so any job on that day counts as covering
						// the custom date.
						String sPartDate = date.substring(0, 10);
						// Each custom date triggers a full scan of the table until a job with a
						// matching day is found.
						Iterator<BackupJobRow> it1 = dbJobDateList.iterateAll();
						while (it1.hasNext())
						{
							BackupJobRow bur1 = it1.next();
							String name = bur1.getBackupJob();
							// Empty job names are skipped before substring is applied to them.
							if (("".equals(name)) || !sPartDate.equals(name.substring(0, 10)))
								continue;

							haven = true;
							break;
						}
						if (!haven)
						{
							boolean fnd = false;
							for (ShowBackupFileForm$PointInTimeYearMonthDayBean tb : listAllDates)
							{
								if (tb.getValue().equals(date + "-00-00-00"))
								{
									fnd = true;
									break;
								}
							}
							if (!fnd)
							{
								// The inserted row uses date plus "-00-00-00" as both key and job
								// name, so the scan below sees it and lists its day like any other
								// job.
								dbJobDateList.insert(new BackupJobKey(date + "-00-00-00"), new BackupJobRow(date + "-00-00-00", false, true));
							}
						}
					}
				}
				// Second full pass over the table, including any rows inserted above.
				Iterator<BackupJobRow> it = dbJobDateList.iterateAll();
				while (it.hasNext())
				{
					BackupJobRow bur = it.next();
					String sCurJob = bur.getBackupJob();
					if ("".equals(sCurJob))
						continue;

					boolean fnd = false;
					String sCurJobDay = sCurJob.substring(0, 10);
					// This is a linear search, so the first row seen for a day decides whether
					// that day is listed, and later rows for the same day are ignored.
					for (int j = 0; j < listAllDates.size(); j++)
					{
						// check if the date has been inserted to listDates
						if (listAllDates.get(j).getValue().equals(sCurJobDay))
						{
							fnd = true;
							break;
						}
					}
					// for the cdp, check if the day is belong to the accident days
					boolean isAccidentalDeleted = false;
					// The first candidate day is never checked because the count starts at 0. For
					// example, once two days have been listed, the next new day is checked with
					// nAccDays equal to 2.
					if (nAccDays > 0)
					{
						isAccidentalDeleted = dbsMgr.isAccidentalDeleted(user, sCurJob, nAccDays, oBackupSet.getRetentionPolicySettings(), customdates);
					}
					if (!fnd && !isAccidentalDeleted)
					{
						listAllDates.add(new ShowBackupFileForm$PointInTimeYearMonthDayBean(sCurJobDay, sCurJobDay));
						nAccDays++;
					}
				}
			}
			finally
			{
				dbJobDateList.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Only failures inside this block are wrapped, and the original exception is kept as
			// the cause. The missing-set IOException above propagates unwrapped.
			throw new BlockDBException(e.getMessage(), e);
		}

		return listAllDates;
	}

}
