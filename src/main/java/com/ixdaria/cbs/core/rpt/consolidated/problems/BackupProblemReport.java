/*
 * Builds an HTML table of failed backup jobs for a list of users over a date range, written into
 * an in-memory byte stream. buildReport first calls collectUserProblems for each user. That method
 * fetches the user's job log records and folds each record that is neither a success nor an
 * unfinished job into the entries map. Records with an equal key merge into one BackupProblem
 * whose error count grows. The map is then sorted with problemOrder and each entry rendered by
 * buildRowHtml under the header from buildHeader, while the progress listener receives each
 * entry's error count.
 */
package com.ixdaria.cbs.core.rpt.consolidated.problems;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.BackupLog;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportProgressListener;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.text.StringEscapeUtils;

public class BackupProblemReport extends AbstractEmailReport implements
	ConsolidatedReport
{

    /**
     * Filled by collectUserProblems across every user of one buildReport call and read back when
     * rendering; this class never clears it.
     */
    private Map<String, BackupProblem> entries = new HashMap<String, BackupProblem>();

    private ArrayList<User> users;

    private Date startDate;

    private Date endDate;

    private ReportProgressListener progressTracker;

    private String localeCode;

    /**
     * Handed unchanged to the job lookup for each user.
     */
    private ConcurrentHashMap<String, BackupJobLogRecord[]> backupSetsByUser;

    public BackupProblemReport(ArrayList<User> users, Date startDate, Date endDate,
			       ReportProgressListener progressTracker, String localeCode,
			       ConcurrentHashMap<String, BackupJobLogRecord[]> backupSetsByUser)
    {
	super(AbstractEmailReport.ConsolidatedReportType.BACKUP_PROBLEM.getName(), "");
	this.users = users;
	this.startDate = startDate;
	this.endDate = endDate;
	this.progressTracker = progressTracker;
	this.localeCode = localeCode;
	this.backupSetsByUser = backupSetsByUser;
    }

    /**
     *
     * @return a ByteArrayOutputStream object
     * @throws IOException
     */
    @Override
    public OutputStream buildReport() throws IOException
    {
	// One try wraps the whole loop, so an exception for one user skips the remaining users, yet
	// the table is still rendered from the entries gathered so far.
	try
	{
	    for (User user : users)
	    {
		collectUserProblems(user);
	    }
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
	OutputStream baos = new ByteArrayOutputStream();
	// Encodes with the charset inherited from AbstractEmailReport.
	Writer w = new OutputStreamWriter(baos, charset);

	try
	{

	    // Start building html table
	    String htmlTable = "<table>" + buildHeader() + "<tbody>";

	    // Rows that contains users, backup sets, start time, end time, job status, job destinations,
	    // no. of error and last successful backup
	    List<BackupProblem> l = toSortedList(entries, problemOrder);
	    w.write(htmlTable);

	    // 8 matches the number of columns produced by buildHeader.
	    if (l.size() == 0)
	    {
		w.write(ReportUtil.noRecordsRow(8));
	    }
	    else
	    {
		for (BackupProblem backupProblem : l)
		{
		    String row = buildRowHtml(backupProblem.getUserName(), backupProblem.getBackupSetName(),
			    backupProblem.getStartTime(), backupProblem.getEndTime(), backupProblem.getStatus(),
			    backupProblem.getDestinations(), backupProblem.getErrorCount(), backupProblem.getLastSuccessfulBackup(), backupProblem.getNote(), backupProblem.getRemark());
		    // The listener's total grows by each merged entry's count, not by one per row.
		    progressTracker.addErrorCount(backupProblem.getErrorCount());
		    w.write(row);
		}
		// Only reached when at least one problem row was written.
		progressTracker.setHasProblems(true);
	    }

	    // End of html table
	    w.write("</tbody></table>");
	}
	catch (IOException ioe)
	{
	    ioe.printStackTrace();
	}
	finally
	{
	    // Closing the writer flushes its buffered, encoded text into baos; the returned stream
	    // then holds the whole table.
	    w.close();
	    baos.close();
	}
	return baos;
    }

    /**
     * Method to collect all necessary log details that user want to see in the report.
     *
     * @param user User object
     */
    private void collectUserProblems(User user)
    {
	// A null result means nothing to report for this user.
	BackupJobLogRecord[] jobs = ServerConfig.getDbsMgr().getBackupJobs(startDate, endDate, user.getName(), new LoginUser(), backupSetsByUser);

	// No backup jobs were found for this backup period
	if (jobs == null)
	{
	    return;
	}

	for (BackupJobLogRecord r : jobs)
	{
	    if (r == null)
	    {
		continue;
	    }

	    // The job ID doubles as the job's time string and is formatted for display below.
	    String recordTime = r.getJobId();

	    if (BackupLog.STOP_SUCCESS.equals(r.getStatus()) || "BS_BACKUP_NOT_FINISHED".equals(r.getMessageKey()))
	    {
		// Don't report jobs that finished successfully or did not finish
		continue;
	    }

	    // Compute the mapping key
	    String key = r.getLoginName() + "+" + r.getBackupSet()
		+ "+" + r.getDestinationId() + "+"
		+ r.getJobId() + "+" + r.getStatus();
	    // The key joins login name, backup set, destination ID, job ID and status with "+", e.g.
	    // "u1+S+D+J+X", so only records equal in all five merge.
	    BackupProblem problem = entries.get(key);
	    String backupSetName = r.getBackupSetName();
	    String destinationName = r.getDestinationName();
	    // Backup Time
	    String backupStartTime = ReportUtil.formatTimestamp(recordTime, localeCode);
	    String lastSuccessfulBackupSchedule = "";
	    // When the user still has this backup set, its current name, last successful job ID and
	    // destination display name replace the values from the log record.
	    BackupSet bs = user.getBackupSet(r.getBackupSet());
	    if (bs != null)
	    {
		lastSuccessfulBackupSchedule = bs.getLastSuccessBackupJobID();
		backupSetName = bs.getName();

		AbstractDestination dest = bs.getDestinationSettings().getDestination(r.getDestinationId());
		if (dest != null)
		{
		    destinationName = ReportUtil.getDestinationName(dest);
		}
		// Missed backups get a blank destination, which later shows as "--" in a new entry.
		if ("BS_STOP_MISSED_BACKUP".equals(r.getStatus()))
				{
					destinationName = "";
				}
				else
				{
					// Older-client jobs show a localized label in place of the destination name.
					if (r.isPreV7(bs.isMobileType()))
			{
					    destinationName = WebResources.getLanguageMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.PreV7");
			}
		}
	    }
	    // A new entry starts with count 1; its start time is the formatted job ID for a missed
	    // backup, else the record's start time; its end time is "--" when the end time is 0 or the
	    // backup was missed; a blank destination becomes "--" and a blank last successful job
	    // becomes "--".
	    if (problem != null)
	    {
		problem.incrementErrorCount();
		// Append the extra destination
		problem.addDestination(("".equals(destinationName) ? "" : r.getJobId() + "@" + destinationName));
	    }
	    else
	    {
		// A missed backup uses the formatted job ID as its start time
		problem = new BackupProblem(key, user.getName(), backupSetName, ("BS_STOP_MISSED_BACKUP".equals(r.getStatus())) ? backupStartTime :
		   		DateUtil.formatDate(r.getStartTime(), DateUtil.getDateTimePattern(localeCode, true, true),
					      WebResources.getLocale(localeCode)),
					    // End time
					    (r.getEndTime() != 0 && !"BS_STOP_MISSED_BACKUP".equals(r.getStatus())) ? DateUtil.formatDate(new Date(r.getEndTime()),
						    DateUtil.getDateTimePattern(localeCode, true, true), WebResources.getLocale(localeCode)) : "--",
					    Util.getStatusBean(false, false, r.getEndTime(), r.getStatus(), r.getBackupSize(),
							    "backup_job", r.getMessageKey(), localeCode).getStatus(),
				      new ArrayList<String>(Arrays.asList(("".equals(destinationName) ? "--" : r.getJobId() + "@" + destinationName))), 1, ("".equals(lastSuccessfulBackupSchedule) ? "--" : lastSuccessfulBackupSchedule), "", "");
		// Stored so later records with the same key merge into this entry.
		entries.put(key, problem);
	    }
	}
    }

    /**
     * Builds the table header
     *
     * @return String
     */
    private String buildHeader()
    {

	// Eight localized headings; their order must match the cells written by buildRowHtml.
	return " <thead><tr><th>"
	       + WebResources.getLanguageMessage(localeCode, "jsp.cbs.obs.report.consolidatedReport.backupProblems.User") + "</th><th>"
	       + WebResources.getLanguageMessage(localeCode, "jsp.cbs.obs.report.consolidatedReport.backupProblems.BackupSets") + "</th><th>"
	       + WebResources.getLanguageMessage(localeCode, "jsp.cbs.obs.report.consolidatedReport.StartTime") + "</th><th>"
	       + WebResources.getLanguageMessage(localeCode, "jsp.cbs.obs.report.consolidatedReport.EndTime") + "</th><th>"
	       + WebResources.getLanguageMessage(localeCode, "jsp.cbs.obs.report.consolidatedReport.backupProblems.JobStatus") + "</th><th>"
	       + WebResources.getLanguageMessage(localeCode, "jsp.cbs.obs.report.consolidatedReport.backupProblems.JobsDestination") + "</th><th>"
	       + WebResources.getLanguageMessage(localeCode, "jsp.cbs.obs.report.consolidatedReport.backupProblems.TotalNoOfErrors") + "</th><th>"
	       + WebResources.getLanguageMessage(localeCode, "jsp.cbs.obs.report.consolidatedReport.backupProblems.LastSuccessfulBackup") + "</th></tr> </thead>";
    }

    /**
     * @param userName
     * @param backupSetName
     * @param startTime
     * @param endTime
     * @param status
     * @param destinationName
     * @param numError
     * @param lastSuccessfulBackup
     * @param note
     * @param remark
     * @return String
     */
    private String buildRowHtml(String userName, String backupSetName, String startTime, String endTime, String status, ArrayList<String> destinationName,  int numError,
				String lastSuccessfulBackup, String note, String remark)
    {
	// Destinations are escaped and joined with "<br/>", which is added only once the text so far
	// is non-empty: ["", "J2@B"] gives "J2@B", while ["J1@A", "", "J2@B"] gives
	// "J1@A<br/><br/>J2@B".
	String destinations = "";
	for (String dst : destinationName)
	{
	    if (!"".equals(destinations))
	    {
		destinations += "<br/>";
	    }
	    destinations += StringEscapeUtils.escapeHtml4(dst);
	}
        
	// Each text cell is HTML-escaped; the error count is an int and goes in as is.
	return "<tr>" +
	       "  <td data-label='User'>"+ StringEscapeUtils.escapeHtml4(userName)+ "</td>" +
	       "  <td data-label=Backup Sets>"+ StringEscapeUtils.escapeHtml4(backupSetName)+"</td>" +
	       "  <td data-label=Start Time>"+ StringEscapeUtils.escapeHtml4(startTime)+"</td>" +
	       "  <td data-label=End Time>"+ StringEscapeUtils.escapeHtml4(endTime)+"</td>" +
	       "  <td data-label=Job Status>"+ StringEscapeUtils.escapeHtml4(status)+"</td>" +
	       "  <td data-label=Jobs@Destinations>"+ destinations +"</td>" +
	       "  <td data-label=Total No. of Errors>"+ numError +"</td>" +
	       "  <td data-label=Last Successful Backup>"+ StringEscapeUtils.escapeHtml4(lastSuccessfulBackup)+"</td>" +
	       "</tr>";
    }

    // Comparator used for sorting the list
    public static final Comparator<BackupProblem> problemOrder = (b1, b2) -> {
	ComparatorUtil.checkNotNull(b1, b2, "[cmpBackupProblem]");
	// Sorts by user, backup set, status and then key, case-insensitively; the key last makes
	// distinct entries with equal names and status still compare unequal, e.g. "alice#…" sorts
	// before "Bob#…".
	String rep1 = b1.getUserName() + "#" + b1.getBackupSetName() +
			"#" + b1.getStatus() + "#" + b1.getKey();
	String rep2 = b2.getUserName() + "#" + b2.getBackupSetName() +
			"#" + b2.getStatus() + "#" + b2.getKey();

	return rep1.compareToIgnoreCase(rep2);
    };
}
