/*
 * Lists the restorable backup jobs of one backup set for an authenticated user, as a
 * gzip-compressed UTF-8 reply with <J N="job"/> entries inside <B>, inside <ROOT>. The jobs come
 * from the database and are sorted. They are then cut down by the set's retention policy: by age
 * in days, by a job count, or by advanced point-in-time rules. Errors are logged and sent as an
 * <Err> block in the same stream, followed by the closing tag.
 */
package com.ixdaria.obs.www.restore.obm;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserMapper;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListBackupJob extends AbstractRestore
{
	public ListBackupJob() { super();}

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			DbsManager dm = ServerContext.getDbsManager();
			// ------------------------------------------------------
			String loginName  = request.getParameter("LOGIN");
			String pwdInBase64format  = request.getParameter("PWD");
			String bsetName = request.getParameter("BSET");
			// ------------------------------------------------------
			String userOwner = ServerContext.getUserAccessManager().getOwner(request.getServerName(), loginName);
			// ------------------------------------------------------
			response.setContentType("application/octet-stream");
			OutputStream os = null;
			Writer writer = null;
			try
			{
				os = new GZIPOutputStream(response.getOutputStream());
				writer = new OutputStreamWriter(os, "UTF8");
				// The wrapper is opened before authentication, so an authentication error still
				// arrives inside <ROOT>.
				writeStartTag(writer);
				User user = dm.authenticate(loginName, pwdInBase64format, userOwner);
				listBackupJob(user, bsetName, writer);
			}
			catch (Exception e)
			{
				loginName = ServerContext.getUserAccessManager().getLogName(loginName, userOwner);
				ServerContext.getSystemLog().logException(e, loginName, "", SystemLog.Type.V6ServiceError);
				if (writer != null)
				{
					// Flushing first keeps the partly written XML ahead of the raw <Err> bytes in
					// the gzip stream.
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
				// The closing tag is written whether or not listing failed; closing the writer
				// also finishes the gzip stream.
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

 	/**
 	 * Writes <B> and </B> whenever the backup set exists, so no jobs, or a unit that matches none
 	 * of the branches, gives an empty <B></B>.
 	 */
 	private void listBackupJob(User user, String bsetName, Writer writer) throws IOException
 	{
		// 24 * 60 * 60 is 86400 in int arithmetic, and the 1000L factor makes the final product
		// the long 86400000.
		final long ONE_DAY_IN_MILLI_SEC = 24 * 60 * 60 * 1000L;

        BackupSet bset = user.getBackupSet(bsetName);
        if (bset == null)
        {
            throw new IOException("Backup Set [" + bsetName + "] not found for user '" + user.getName() + "'");
        }

        RetentionPolicySettings rps = bset.getRetentionPolicySettings();
        String rpsUint = rps.getUnit();
		// Job names are parsed in the user's own time zone, so the age test matches the time the
		// user saw when the job ran.
		TimeZone tz = DateUtil.getTimeZone(user.getTimezone());
		long now = System.currentTimeMillis();

		DbsManager dm = ServerContext.getDbsManager();
		String [] jobs = dm.getBackupJobs(user, bsetName);

		writer.write("<B>");
		if (jobs != null && jobs.length > 0)
		{
			// sort the backup jobs
	        Arrays.sort(jobs, RepBSetList.BACKUP_JOB_COMPARATOR);

			// Cut off the number of jobs depending the unit and time period
			if ("DAYS".equals(rpsUint))
			{
				for (int i=0; i < jobs.length; i++)
				{
					String backupJob = jobs[i];
					// Job names must follow the yyyy-MM-dd-HH-mm-ss pattern; a name that does not
					// parse aborts the whole listing with an IOException.
					Date jobDate = DateUtil.parseDate(backupJob, "yyyy-MM-dd-HH-mm-ss", Locale.US, tz);
					if (jobDate == null)
					{
						throw new IOException("[www.restore.obm.ListBckupJob.listBackupJob] " + DebugFlags2.blankCopy);
					}
					// Expiry is the job time plus period days; with a period of 7 that adds 7 ×
					// 86400000 = 604800000 ms.
					long expDate = jobDate.getTime() + ONE_DAY_IN_MILLI_SEC * rps.getPeriod();
					if (expDate < now)
					{
						// The first expired job ends the loop, so every job after it in the sorted
						// order is left out even if it is newer.
						break;
					}

					writer.write("<"+BACKUP_JOB_TAG_NAME);
					writer.write(getAttrib(BACKUP_JOB_NAME_ATTRIBUTE, backupJob));
					writer.write("/>");
				}
			}
			else if ("JOBS".equals(rpsUint))  // If by job, then number of jobs is simply defined by period
			{
				for (int i=0; i < jobs.length; i++)
				{
					String backupJob = jobs[i];

					// Only the first period entries are written; a period of 3 keeps indexes 0, 1
					// and 2.
					if (i >= rps.getPeriod())
					{
						break;
					}

					writer.write("<"+BACKUP_JOB_TAG_NAME);
					writer.write(getAttrib(BACKUP_JOB_NAME_ATTRIBUTE, backupJob));
					writer.write("/>");
				}
			}
			else if ("ADVANCED".equals(rps.getType()))
			{
                ArrayList bsJobsBeans = new ArrayList(100);
                // The point-in-time list from the converted policy is used both to load the job
                // beans and to filter them.
                ArrayList pitArray = UserMapper.toRetentionPolicy(rps).getPointInTimeList();
                dm.loadPointInTimeJobs(user, jobs, bsJobsBeans, rps, pitArray);
				// The last job in the sorted array is passed to the filter together with the
				// loaded beans, and the filtered list replaces them.
				bsJobsBeans = dm.filterPointInTimeJobs(bsJobsBeans, pitArray, jobs[jobs.length - 1]);

				for (int i=0; i < bsJobsBeans.size(); i++)
				{
					ShowBackupFileForm.PointInTimeJobsBean b = (ShowBackupFileForm.PointInTimeJobsBean)bsJobsBeans.get(i);
					// The name written for each bean is its OBM value, not an entry taken directly
					// from the jobs array.
					String backupJob = b.getOBMValue();

					writer.write("<"+BACKUP_JOB_TAG_NAME);
					writer.write(getAttrib(BACKUP_JOB_NAME_ATTRIBUTE, backupJob));
					writer.write("/>");
				}
			}
		}
		writer.write("</B>");
	}	

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E
	{
		throw (E) t;
	}
}
