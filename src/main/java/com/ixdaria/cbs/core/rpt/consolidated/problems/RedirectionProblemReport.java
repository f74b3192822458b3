package com.ixdaria.cbs.core.rpt.consolidated.problems;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportProgressListener;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.rdr.core.Config;
// rdr.core.dbs.admin.SystemLog (no such package): the system log rdr DbsManager.getSystemLogger() returns, with its
// day buffer (DataInfo -> SystemLogBuffer), rows (Row -> SystemLogRow: getBackupUserName/getTypeOrdinal -> getUser/getType)
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.SystemLogBuffer;
import com.ixdaria.obs.core.dbs.admin.SystemLogRow;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Consolidated report of error-type system log events, counted per login name and event type.
 */
public class RedirectionProblemReport extends AbstractEmailReport implements
	ConsolidatedReport
{

    /**
     * Keyed as login name + "#" + type ordinal, for example "alice#3". Every occurrence of that
     * type for that user folds into one entry.
     */
    private Map<String, ProblemEntry> entries = new HashMap<String, ProblemEntry>();

    private ArrayList<User> users;

    private Date startDate;

    private Date endDate;

    private ReportProgressListener progressTracker;

    private boolean includeAllUsers;

    private String localeCode;

    /**
     * Constructor to instantiate the objects in the new class
     *
     * @param users
     * @param startDate
     * @param endDate
     * @param includeAllUsers
     * @param progressTracker
     * @param localeCode
     */
    public RedirectionProblemReport(ArrayList<User> users, Date startDate, Date endDate,
				    boolean includeAllUsers, ReportProgressListener progressTracker, String localeCode)
    {
	super(AbstractEmailReport.ConsolidatedReportType.REDIRECTION_PROBLEM.getName(), "");
	this.users = users;
	this.startDate = startDate;
	this.endDate = endDate;
	this.includeAllUsers = includeAllUsers;
	this.progressTracker = progressTracker;
	this.localeCode = localeCode;
    }

    @Override
    public OutputStream buildReport() throws IOException
    {

	// Read log for the specific date
	for (Date day = startDate; ReportUtil.isSameDay(day, endDate); day = ReportUtil.nextDay(day))
	{
	    // Each day's log is read from midnight. Rows outside [startDate, endDate] are dropped
	    // below, which trims partial first and last days.
	    Date start = ReportUtil.startOfDay(day);
	    // A failure here is printed and only the current day is abandoned. Later days are still
	    // read.
	    try
	    {
		SystemLog slogger = Config.getDbsMgr().getSystemLogger();
		SystemLogBuffer dataInfo = new SystemLogBuffer();
		slogger.searchLogs(start, ReportUtil.endOfDay(start), dataInfo, "", ""); // read -> searchLogs over the one day
		for (int i = 0; dataInfo.rows != null && i < dataInfo.rows.size(); i++)
		{
		    SystemLogRow row = dataInfo.rows.elementAt(i);
		    // Skip if timestamp is before start date / after end date
		    if (row.getTimestamp().before(startDate) || row.getTimestamp().after(endDate))
		    {
			continue;
		    }
		    // Check if user belongs to the list of users in the group, use username of row
		    String loginName = ServerConfig.getUserManager().getLoginName(row.getUser());
		    // The user filter applies only when includeAllUsers is false. A null login name always
		    // passes.
		    if (!includeAllUsers)
		    {
			if (!isUserInList(loginName, users, false))
			{
			    continue;
			}
		    }
		    String backupSetName = "";

		    // Get type of log row, only error types are included
		    SystemLog.Type t = SystemLog.Type.values()[row.getType()];

		    // An ordinal outside the enum throws here, ending that day's remaining rows through
		    // the catch below.
		    if (t.isError())
		    {
			// Compute the mapping key
			String key = loginName + "#" + row.getType();
			if ("".equals(key))
			{
			    continue;
			}

			ProblemEntry problem = entries.get(key);

			// Later occurrences raise the count and overwrite the last timestamp with this row's
			// locale-formatted time.
			if (problem != null)
			{
			    problem.incrementErrorCount();
			    problem.setLastTimestamp(DateUtil.formatDate(row.getTimestamp(), DateUtil.getDateTimePattern(localeCode, true, true),
					WebResources.getLocale(localeCode)));

			}
			else
			{
			    // The first timestamp is locale-formatted. The last timestamp starts in fixed
			    // "yyyy-MM-dd HH:mm:ss" form until a second occurrence replaces it. The user
			    // column keeps the raw backup user name, not the resolved login name.
			    entries.put(
				    key,
				    new ProblemEntry(
					    key,
					    DateUtil.formatDate(row.getTimestamp(), DateUtil.getDateTimePattern(localeCode, true, true),
						    WebResources.getLocale(localeCode)),
					    DateUtil.format(row.getTimestamp(), "yyyy-MM-dd HH:mm:ss"),
					    t.name(), row.getUser(), 1, "", ""));
			}
		    }
		}
	    }
	    catch (Exception e)
	    {
		e.printStackTrace();
	    }
	}

	OutputStream baos = new ByteArrayOutputStream();
	Writer w = new OutputStreamWriter(baos, charset);

	try
	{

	    // Start building html table
	    String htmlTable = "<table>" + buildHeader() + "<tbody>";

	    // Rows that contain timestamps, events, users and no. of errors
	    List<ProblemEntry> l = toSortedList(entries, problemOrder);

	    // Write to output stream
	    w.write(htmlTable);

	    if (l.size() == 0)
	    {
		w.write(ReportUtil.noRecordsRow(6));
	    }
	    else
	    {
		for (ProblemEntry problem : l)
		{
		    String row = buildRowHtml(problem.getFirstTimestamp(), problem.getLastTimestamp(), problem.getEventType(),
			    problem.getUserName(), problem.getErrorCount(), problem.getNote(), problem.getRemark());
		    // Adds each entry's full occurrence count, not one per row.
		    progressTracker.addErrorCount(problem.getErrorCount());
		    w.write(row);
		}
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
	    w.close();
	    baos.close();
	}
	return baos;
    }

    /**
     * Check if the user is in the users list
     *
     * @param userName        the username of the selected user
     * @param users           a list containing User objects to be checked
     * @param includeAllUsers whether every user is accepted
     * @return a boolean determining whether the user is in the users list based on login name
     */
    public static boolean isUserInList(String userName, List<User> users, boolean includeAllUsers)
    {
	// A null name, a null list or includeAllUsers counts as a match, so unresolved names are never
	// filtered out.
	if (userName == null || (users == null) || includeAllUsers)
	{
	    return true;
	}

	for (User user : users)
	{
	    // The comparison is exact and case-sensitive against User.getName().
	    if (user.getName().equals(userName))
	    {
		return true;
	    }
	}
	return false;
    }

    /**
     * Builds the table header
     *
     * @return String
     */
    private String buildHeader()
    {

	return "<thead><tr>" +
	       "<th>" + WebResources.getLanguageMessage(localeCode, "jsp.cbs.obs.report.consolidatedReport.redirectionProblems.Timestamp") + "</th>" +
	       "<th>" + WebResources.getLanguageMessage(localeCode, "jsp.cbs.obs.report.consolidatedReport.redirectionProblems.Events") + "</th>" +
	       "<th>" + WebResources.getLanguageMessage(localeCode, "jsp.cbs.obs.report.consolidatedReport.redirectionProblems.Users") + "</th>" +
	       "<th>" + WebResources.getLanguageMessage(localeCode, "jsp.cbs.obs.report.consolidatedReport.redirectionProblems.TotalNoOfErrors") + "</th>" +
	       "</tr></thead>";
    }

    /**
     * @param firstTimestamp
     * @param lastTimestamp
     * @param eventType
     * @param userName
     * @param errorCount
     * @param note
     * @param remark
     * @return String
     */
    private String buildRowHtml(String firstTimestamp, String lastTimestamp, String eventType, String userName, int errorCount, String note, String remark)
    {
	// Both timestamps share one cell and are escaped together, for example "first / last".
	return "<tr>" +
	       "<td data-label='Timestamp'>"+ StringEscapeUtils.escapeHtml4(firstTimestamp + " / " + lastTimestamp)+"</td>" +
	       "<td data-label='Events'>"+ StringEscapeUtils.escapeHtml4(eventType)+"</td>" +
	       "<td data-label='Users'>"+ StringEscapeUtils.escapeHtml4(userName)+"</td>" +
	       "<td data-label='No. of Occurrence'>"+ errorCount +"</td>" +
	       "</tr>";
    }

    /**
     * Comparator used for sorting the list
     */
    public static final Comparator<ProblemEntry> problemOrder = (b1, b2) -> {
	// Orders by event type, then user, then key, ignoring case.
	ComparatorUtil.checkNotNull(b1, b2, "[cmpBackupProblem]");
	String rep1 = b1.getEventType() + "#" + b1.getUserName()
		+ "#" + b1.getKey();
	String rep2 = b2.getEventType() + "#" + b2.getUserName()
		+ "#" + b2.getKey();

	return rep1.compareToIgnoreCase(rep2);
    };
}
