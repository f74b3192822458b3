/*
 * Serves a gzip-compressed, UTF-8 listing of the points in time within one day of a backup set, as
 * T elements that each carry a value and a label. execute runs the query only when YEARMONTHDAY is
 * non-empty; otherwise it writes just the start and end tags. setHourMinuteSecond lists the job
 * table between the keys for the last second of the previous day and of the requested day. It puts
 * a 24-00-00 entry first when that listing has rows, turns each job name into an hh-mm-ss entry
 * and moves CDP entries back one second. A day without jobs gets a single 00-00-00 entry. Errors
 * are logged and returned as an Err element.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.afc.db.bdb.BdbTable;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupJobKey;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BlockDBException;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm$PointInTimeHourMinuteSecondBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is to retrieve a sorted list of backup time for a particular backup date of a backup set.
 */
public class ListBackupJobTime extends AbstractRestore
{
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		DbsManager dbsMgr = ServerConfig.getDbsManager();
		String userName = request.getParameter("LOGIN");
		String encryptedPassword = request.getParameter("PWD");
		String backupSetID = request.getParameter("BSET");
		String yearMonthDay = request.getParameter("YEARMONTHDAY");
		String sServerID = ServerConfig.getServerResolver().resolveServerId(request.getServerName(), userName);

		response.setContentType("application/octet-stream");

		OutputStream out = null;
		Writer writer = null;
		try
		{
			out = new GZIPOutputStream(response.getOutputStream());
			writer = new OutputStreamWriter(out, "UTF8");
			writeStartTag(writer);
			if (yearMonthDay != null && !"".equals(yearMonthDay))
			{
				// The user is looked up without the resolved server id, which in this action only
				// feeds the error log key.
				User user = dbsMgr.getUser(userName, encryptedPassword);
				listBackupJobTime(user, backupSetID, writer, yearMonthDay);
			}
			// The end tag is written only when no exception occurs. On failure the output ends
			// with the Err element.
			writeEndTag(writer);
		}
		catch (Exception e)
		{
			String exceptionUserID = UserKeyBuilder.build(userName, sServerID);
			ServerConfig.getSystemLogger().logError(e, exceptionUserID, "", SystemLog.Type.V6ServiceError);
			if (writer != null)
				writer.flush();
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
			if (writer != null)
			{
				writer.close();
			}
			if (out != null)
				out.close();
		}
		return null;
	}

	/**
	 * Writes one T element per entry, with the value in V and the label from getOBMLabel in L, in
	 * the order that setHourMinuteSecond produced them.
	 */
	private void listBackupJobTime(User user, String sBackupSetID, Writer writer, String sYearMothDay) throws BlockDBException, IOException
	{
		ArrayList<ShowBackupFileForm$PointInTimeHourMinuteSecondBean> listHourMinuteSec = new ArrayList<ShowBackupFileForm$PointInTimeHourMinuteSecondBean>(setHourMinuteSecond(user, sBackupSetID, sYearMothDay));

		writer.write("<B>");
		for (int i = 0; listHourMinuteSec != null && i < listHourMinuteSec.size(); i++)
		{
			ShowBackupFileForm$PointInTimeHourMinuteSecondBean bean = listHourMinuteSec.get(i);
			writer.write("<T");
			writer.write(getAttrib("V", bean.getValue()));
			writer.write(getAttrib("L", bean.getOBMLabel()));
			writer.write("/>");
		}
		writer.write("</B>");
	}

	// input: "15-33-40"
	// output: "15-33-39"
	private static String minusHourMinuteSecondByOneSecond(String sHourMinuteSecond)
	{
		int nSec = 0;
		int nMin = 0;
		int nHour = 0;
		// Fixed offsets 0-2, 3-5 and 6-8 require a two-digit hh-mm-ss input.
		nHour = Integer.parseInt(sHourMinuteSecond.substring(0, 2));
		nMin = Integer.parseInt(sHourMinuteSecond.substring(3, 5));
		nSec = Integer.parseInt(sHourMinuteSecond.substring(6, 8));

		// Borrowing works as follows: "10-00-00" has seconds 0 and minutes 0, so it becomes
		// seconds 59, minutes 59 and hour 9, which gives "09-59-59".
		if (nSec == 0)
		{
			nSec = 59;
			if (nMin == 0)
			{
				nMin = 59;
				nHour = nHour - 1;
			}
			else
			{
				nMin = nMin - 1;
			}
		}
		else
		{
			nSec = nSec - 1;
		}

		String sNewHour = Integer.toString(nHour);
		String sNewMin = Integer.toString(nMin);
		String sNewSec = Integer.toString(nSec);
		// Each field is padded back to two digits, so the output keeps the same fixed layout as
		// the input.
		if (nHour < 10)
		{
			sNewHour = "0" + sNewHour;
		}
		if (nMin < 10)
		{
			sNewMin = "0" + sNewMin;
		}
		if (nSec < 10)
		{
			sNewSec = "0" + sNewSec;
		}

		return sNewHour + "-" + sNewMin + "-" + sNewSec;
	}

	private ArrayList<ShowBackupFileForm$PointInTimeHourMinuteSecondBean> setHourMinuteSecond(User user, String backupSetID, String yearMonthDay) throws BlockDBException
	{
		ArrayList<ShowBackupFileForm$PointInTimeHourMinuteSecondBean> listAllSecond = new ArrayList<ShowBackupFileForm$PointInTimeHourMinuteSecondBean>();

		//to get day and previous day in question
		Date dt1 = DateUtil.parseDate(yearMonthDay.substring(0, 10), "yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.setTime(dt1);
		c.add(Calendar.DATE, -1);
		Date dt2 = c.getTime();
		String date2 = DateUtil.formatDate(dt2, "yyyy-MM-dd");
		// Job names begin with the yyyy-MM-dd day, so each bound sits at the last second of its
		// day.
		String sRangeBegin = date2 + "-23-59-59";
		String sRangeEnd = yearMonthDay.substring(0, 10) + "-23-59-59";

		BdbTable dbJobDateList = null;

		try
		{
			List<String> userBackupSetIDList = ServerConfig.getUserFileManager().listBackupSetIds(user.getHomeDir());
			// The set id must be one of the sets found in the user's home directory before its
			// table is opened.
			if (backupSetID == null || userBackupSetIDList == null || !userBackupSetIDList.contains(backupSetID))
			{
				throw new IOException("Backup Set [" + backupSetID + "] not found for user '" + user.getName() + "'");
			}
			dbJobDateList = ServerConfig.getDbsManager().openBackupJobList(user, backupSetID, false);
			try
			{
				String lastRowKey = null;
				// range searching
				Iterator<BackupJobRow> it = dbJobDateList.list(new BackupJobKey(sRangeEnd), new BackupJobKey(sRangeBegin), true);
				// The 24-00-00 entry is added only when the range has at least one row, and it is
				// always the first element of the list.
				if (it.hasNext())
				{
					ShowBackupFileForm$PointInTimeHourMinuteSecondBean bean = new ShowBackupFileForm$PointInTimeHourMinuteSecondBean("24-00-00", true, false);
					String sTime3 = "24-00-00";
					bean.setLabel(sTime3);
					listAllSecond.add(bean);
				}
				while (it.hasNext())
				{
					BackupJobRow bur1 = it.next();
					lastRowKey = bur1.getBackupJob();
					if ("".equals(lastRowKey))
						continue;
					// Characters 11 to 19 are the hh-mm-ss that follows the "yyyy-MM-dd-" prefix.
					// Customized-retention rows pass false as the second constructor argument, and
					// all other rows pass true.
					if (bur1.getCustomizedRetentionPolicyJob())
					{
						listAllSecond.add(new ShowBackupFileForm$PointInTimeHourMinuteSecondBean(lastRowKey.substring(11, 19), false, bur1.getCdp()));
					}
					else
					{
						listAllSecond.add(new ShowBackupFileForm$PointInTimeHourMinuteSecondBean(lastRowKey.substring(11, 19), true, bur1.getCdp()));
					}
				}
				//change cdp time from e.g 21-21-48 to 21-21-47
				for (int i = listAllSecond.size() - 1; i > 0; i--)
				{
					ShowBackupFileForm$PointInTimeHourMinuteSecondBean b = listAllSecond.get(i);
					if (b.getCdp())
					{
						String s = b.getValue();
						s = minusHourMinuteSecondByOneSecond(s);
						b.setValue(s);
					}
				}
			}
			finally
			{
				// Setting the variable to null after closing the table keeps it from being reused
				// once it is closed.
				dbJobDateList.close();
				dbJobDateList = null;
			}
			//in case the day has no jobs
			if (listAllSecond.size() == 0)
			{
				String sTime1 = "00-00-00";
				// The fallback entry has both flags false and is added only when the range
				// produced no rows at all.
				listAllSecond.add(new ShowBackupFileForm$PointInTimeHourMinuteSecondBean(sTime1, false, false));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The missing-set IOException is also wrapped here, because it is thrown inside this
			// try block.
			throw new BlockDBException(e.getMessage(), e);
		}

		return listAllSecond;
	}
}
