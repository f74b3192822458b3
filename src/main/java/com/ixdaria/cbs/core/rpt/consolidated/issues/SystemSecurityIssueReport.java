/*
 * Builds an HTML table of failed user and API authentication events for a set of users over a date
 * range, as part of a consolidated email report. buildReport walks the range one day at a time and
 * splits each day at the log database's last sequence timestamp. It reads the part before that
 * point from the system log file and the part after it from the log database. Matching events
 * merge into issueMap, keyed by event type, login name and remote address. The merged issues are
 * sorted with COMPARATOR and written through buildTableHeader and buildRow, and each row's count
 * is reported to the progress listener.
 */
package com.ixdaria.cbs.core.rpt.consolidated.issues;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.AccountProfile;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportProgressListener;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.core.rpt.consolidated.problems.RedirectionProblemReport;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.SystemLogBuffer;
import com.ixdaria.obs.core.dbs.admin.SystemLogRow;
import com.ixdaria.obs.core.dbs.admin.logdb.SystemLog$Row;
import com.ixdaria.obs.core.dbs.admin.logdb.SystemLogRowIterator;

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

public class SystemSecurityIssueReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * Merged issues keyed as type ordinal#login name#remote address. Each day's results add to
	 * those of earlier days, and nothing clears the map, so a second buildReport call adds to the
	 * counts of the first.
	 */
	private Map<String, SystemSecurityIssue> issueMap = new HashMap<String, SystemSecurityIssue>();

	private ArrayList<User> users;

	private AccountProfile account;

	private Date startDate;

	private Date endDate;

	private ReportProgressListener progressListener;

	/**
	 * True when the account is an Admin; in that case the log database query is limited to the
	 * account's effective owner.
	 */
	private boolean admin;

	private String language;

	/**
	 * Orders issues by one string made of event, user, formatted start time and key, compared
	 * case-insensitively. The start time is compared as text, so the order follows its formatted
	 * characters. The key comes last, so it separates issues that share event, user and start
	 * time.
	 */
	public static final Comparator<SystemSecurityIssue> COMPARATOR = (i1, i2) -> {
		ComparatorUtil.checkNotNull(i1, i2, "[cmpSystemIssue]");

		String comp1 = i1.getEvent() + "#" + i1.getUser() + "#" + i1.getStartTime() + "#" + i1.getKey();
		String comp2 = i2.getEvent() + "#" + i2.getUser() + "#" + i2.getStartTime() + "#" + i2.getKey();
		return comp1.compareToIgnoreCase(comp2);
	};

	/**
	 * users limits which log entries count, account decides the log database filters, and language
	 * picks the date format, the locale and the header text.
	 */
	public SystemSecurityIssueReport(ArrayList<User> users, AccountProfile account, Date startDate, Date endDate, ReportProgressListener progressListener,
		String language)
	{
		super(ConsolidatedReportType.SYSTEM_SECURITY_ISSUE.getName(), "");
		this.users = users;
		this.startDate = startDate;
		this.endDate = endDate;
		this.progressListener = progressListener;
		this.admin = (account instanceof Admin);
		this.language = language;
		this.account = account;
	}

	@Override
	public OutputStream buildReport() throws IOException
	{
		// Advances with ReportUtil.nextDay and keeps going while ReportUtil.isSameDay(date,
		// endDate) holds; each pass handles the timestamps from startOfDay to endOfDay of one
		// date.
		for (Date date = startDate; ReportUtil.isSameDay(date, endDate); date = ReportUtil.nextDay(date))
		{
			long startTimestamp = ReportUtil.startOfDay(date).getTime();
			long endTimestamp = ReportUtil.endOfDay(date).getTime();

			try
			{
				// Entries from this timestamp on are read from the log database; earlier ones are
				// read from the log file.
				long logDbLastSeq = ServerConfig.getLogDbLastSeq();

				// Zero marks a source as not needed for this day. Exactly one of the three
				// branches below runs, because together they cover every position of logDbLastSeq
				// against the day's bounds.
				long logFileStart = 0;
				long logFileEnd = 0;
				long logDbStart = 0;
				long logDbEnd = 0;

				// check logDbLastSeq to see whether we need query from logDB, logFile, or both.
				if (startTimestamp <= logDbLastSeq && endTimestamp > logDbLastSeq)
				{
					// query in logFile + logDb
					// query in logFile -> query from start of day to logseq - 1
					logFileStart = startTimestamp;
					// Example: for a day from 0 to 86399999 with logDbLastSeq 50000000, the file
					// is read from 0 to 49999999 and the database from 50000000 to 86399999, so no
					// millisecond is read twice.
					logFileEnd = logDbLastSeq - 1;

					// query in logDB -> query from logseq to end of day
					logDbStart = logDbLastSeq;
					logDbEnd = endTimestamp;
				}
				else if (endTimestamp <= logDbLastSeq)
				{
					// query in logFile only
					logFileStart = startTimestamp;
					logFileEnd = endTimestamp;
				}
				else if (startTimestamp > logDbLastSeq)
				{
					// query in logDB only
					logDbStart = startTimestamp;
					logDbEnd = endTimestamp;
				}

				if (logFileStart != 0 && logFileEnd != 0)
				{
					SystemLog systemLog = ServerConfig.getAdminDatabase().getSystemLog();
					SystemLogBuffer buffer = new SystemLogBuffer();
					// Empty strings are passed for both filters, so every file entry in the range
					// comes back and is filtered below.
					systemLog.searchLogs(new Date(logFileStart), new Date(logFileEnd), buffer, "", "");

					for (int i = 0; buffer.rows != null && i < buffer.rows.size(); i++)
					{
						SystemLogRow row = buffer.rows.elementAt(i);
						// The file search covers the whole day, so entries outside the report's
						// own start and end instants are dropped here.
						if (row.getTimestamp().before(startDate) || row.getTimestamp().after(endDate))
						{
							continue;
						}

						String userName = "";
						String loginName = ServerConfig.getUserManager().getLoginName(row.getUser());

						// Only entries whose login name passes
						// RedirectionProblemReport.isUserInList are kept.
						if (RedirectionProblemReport.isUserInList(loginName, users, false))
						{
							User selUser = null;
							String clientType = "";
							// The client type comes from the first listed user whose name is
							// exactly equal; it stays empty when no user matches.
							for (User user : users)
							{
								if (user.getName().equals(loginName))
								{
									selUser = user;
									break;
								}
							}

							if (selUser != null)
							{
								clientType = selUser.getClientType();
							}

							// The stored type is used as an index into SystemLog.Type, so it must
							// be a valid ordinal.
							SystemLog.Type logtype = SystemLog.Type.values()[row.getType()];

							// Only the two authentication-failure types become issues; every other
							// file entry is skipped.
							if (SystemLog.Type.APIAuthFailed.ordinal() == row.getType() || SystemLog.Type.UserAuthFailed.ordinal() == row.getType())
							{
								String key = row.getType() + "#" + loginName + "#" + stripIpPrefix(row.getMessage());
								SystemSecurityIssue existingRP = issueMap.get(key);
								if (existingRP != null)
								{
									// Each file entry is a single event, so it adds one to the
									// count and moves the end time to this entry's timestamp.
									existingRP.increment();
									existingRP.setEndTime(DateUtil.format(row.getTimestamp(), DateUtil.getDateTimeFormat(language, true, true), WebResources.getLocale(language)));
									continue;
								}
								else
								{
									// A new issue starts with count 1 and equal start and end
									// times.
									issueMap.put(key, new SystemSecurityIssue(key, logtype.name(), ServerConfig.getUserManager().getLoginName(row.getUser()),
										DateUtil.format(row.getTimestamp(), DateUtil.getDateTimeFormat(language, true, true), WebResources.getLocale(language)),
										DateUtil.format(row.getTimestamp(), DateUtil.getDateTimeFormat(language, true, true), WebResources.getLocale(language)), 1, stripIpPrefix(row.getMessage()),
										clientType, ""));
								}
							}
						}
					}
				}

				if (logDbStart != 0 && logDbEnd != 0)
				{
					// start no earlier than the report's start date
					logDbStart = Math.max(logDbStart, this.startDate.getTime());
					// end no later than the report's end date
					logDbEnd = Math.min(logDbEnd, this.endDate.getTime());

					// One query runs per failure type. The owner filter applies only to Admin
					// accounts and the user name filter only when the account is a User; otherwise
					// null is passed.
					SystemLogRowIterator apiAuthUserIter = ServerConfig.querySystemLogs(logDbStart, logDbEnd, admin ? account.getEffectiveOwner() : null,
						(account instanceof User) ? ((User) account).getName() : null, SystemLog.Type.APIAuthFailed.ordinal());
					SystemLogRowIterator authUserIter = ServerConfig.querySystemLogs(logDbStart, logDbEnd, admin ? account.getEffectiveOwner() : null,
						(account instanceof User) ? ((User) account).getName() : null, SystemLog.Type.UserAuthFailed.ordinal());

					// Both result sets are drained into one list so that a single loop handles
					// them, API failures first.
					List<SystemLog$Row> sysLogList = new ArrayList<SystemLog$Row>();
					while (apiAuthUserIter.hasNext())
					{
						SystemLog$Row sysLogRow = apiAuthUserIter.nextRow();
						sysLogList.add(sysLogRow);
					}

					while (authUserIter.hasNext())
					{
						SystemLog$Row sysLogRow = authUserIter.nextRow();
						sysLogList.add(sysLogRow);
					}

					for (SystemLog$Row sysLogRow : sysLogList)
					{
						String userName = "";
						String loginName = ServerConfig.getUserManager().getLoginName(sysLogRow.getUserId());
						boolean isUserInList = RedirectionProblemReport.isUserInList(loginName, users, false);

						if (!isUserInList)
						{
							continue;
						}

						User selUser = null;
						String clientType = "";
						for (User user : users)
						{
							if (user.getName().equals(loginName))
							{
								selUser = user;
								break;
							}
						}

						if (selUser != null)
						{
							clientType = selUser.getClientType();
						}

						SystemLog.Type errType = SystemLog.Type.values()[sysLogRow.getType()];
						// Database rows are keyed on the stored detail, so the third part of the
						// key comes from getDetail rather than from a stripped message.
						String key = sysLogRow.getType() + "#" + loginName + "#" + sysLogRow.getDetail();
						SystemSecurityIssue existingRP = issueMap.get(key);
						Date firstOccur = new Date(sysLogRow.getFirstTime());
						Date lastOccur = new Date(sysLogRow.getLastTime());

						if (existingRP != null)
						{
							// Database rows already carry an aggregated count, so that count is
							// added rather than incremented by one, and the end time takes this
							// row's last occurrence.
							existingRP.setCount(existingRP.getCount() + sysLogRow.getCount());
							existingRP.setEndTime(DateUtil.format(lastOccur, DateUtil.getDateTimeFormat(language, true, true), WebResources.getLocale(language)));
							continue;
						}
						else
						{
							issueMap.put(key, new SystemSecurityIssue(key, errType.name(), ServerConfig.getUserManager().getLoginName(sysLogRow.getUserId()),
								DateUtil.format(firstOccur, DateUtil.getDateTimeFormat(language, true, true), WebResources.getLocale(language)),
								DateUtil.format(lastOccur, DateUtil.getDateTimeFormat(language, true, true), WebResources.getLocale(language)), sysLogRow.getCount(), sysLogRow.getDetail(), clientType, ""));
						}
					}
				}
			}
			catch (Exception e)
			{
				// A failure in one day is printed and the loop moves on to the next day; issues
				// merged before the failure stay in the map.
				e.printStackTrace();
			}
		}

		OutputStream out = new ByteArrayOutputStream();
		// The HTML is encoded in the report's charset into an in-memory buffer, which is returned
		// to the caller.
		Writer writer = new OutputStreamWriter(out, charset);

		try
		{
			String template = "<table>" + buildTableHeader() + "<tbody>";
			List<SystemSecurityIssue> sortedIssues = sortValues(issueMap, COMPARATOR);
			writer.write(template);

			if (0 == sortedIssues.size())
			{
				// Seven matches the seven header columns.
				template = ReportUtil.noRecordsRow(7);
				writer.write(template);
			}
			else
			{
				for (SystemSecurityIssue issue : sortedIssues)
				{
					template = buildRow(issue.getEvent(), issue.getUser(), issue.getStartTime(), issue.getEndTime(), issue.getCount(),
						issue.getRemoteIp(), issue.getClientType(), issue.getDetails());
					writer.write(template);
					// The listener receives each issue's occurrence count, so its total equals the
					// sum of the counts shown in the table.
					progressListener.addIssueCount(issue.getCount());
				}
			}

			writer.write("</tbody></table>");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Closing the writer flushes its buffered characters into out.
			// ByteArrayOutputStream.close has no effect, so the returned content stays readable.
			writer.close();
			out.close();
		}

		return out;
	}

	private static String stripIpPrefix(String message)
	{
		int index = message.indexOf("IP address ");
		return (index != -1) ? message.substring(index + "IP address ".length()) : "--";
	}

	/**
	 * Header text is looked up by language, and its seven cells line up with the seven cells of
	 * buildRow.
	 */
	private String buildTableHeader()
	{
		return " <thead><tr>"
			+ "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.systemSecurityIssues.Events") + "</th>"
			+ "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.systemSecurityIssues.Users") + "</th>"
			+ "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.StartTime") + "</th>"
			+ "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.EndTime") + "</th>"
			+ "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.systemSecurityIssues.NoOfOccurrence") + "</th>"
			+ "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.systemSecurityIssues.RemoteIPAddress") + "</th>"
			+ "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.systemSecurityIssues.UserAgent") + "</th>"
			+ "</tr></thead>";
	}

	/**
	 * Text cells are HTML-escaped and the count is written as a plain int. The data-label values
	 * are fixed English text whatever the language.
	 */
	private String buildRow(String events, String user, String startTime, String endTime, int noOfOccurrence, String remoteIpAddr,
		String userAgent, String otherDetails)
	{
		return "<tr>"
			+ "  <td data-label='Events'>" + StringEscapeUtils.escapeHtml4(events) + "</td>"
			+ "  <td data-label='Users'>" + StringEscapeUtils.escapeHtml4(user) + "</td>"
			+ "  <td data-label='Start Time'>" + StringEscapeUtils.escapeHtml4(startTime) + "</td>"
			+ "  <td data-label='End Time'>" + StringEscapeUtils.escapeHtml4(endTime) + "</td>"
			+ "  <td data-label='No. of Occurrence'>" + noOfOccurrence + "</td>"
			+ "  <td data-label='Remote IP Address'>" + StringEscapeUtils.escapeHtml4(remoteIpAddr) + "</td>"
			+ "  <td data-label='User Agent'>" + StringEscapeUtils.escapeHtml4(userAgent) + "</td>" +
			"</tr>";
	}
}
