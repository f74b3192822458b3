/*
 * Builds an HTML table of system error events and missed backups for a set of users over a date
 * range, as part of a consolidated email report. buildReport walks the range day by day through
 * collectLogProblems. For each day, that method reads the system log file, the log database or
 * both, depending on the log database's last sequence timestamp. Missed backups are then added
 * through collectMissedBackups. Entries merge into problemMap with one row per event type, and the
 * rows are sorted with COMPARATOR, numbered and written out, with each count sent to the progress
 * listener.
 */
package com.ixdaria.cbs.core.rpt.consolidated.problems;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.cbs.ReportException;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportProgressListener;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.SystemLogBuffer;
import com.ixdaria.obs.core.dbs.admin.SystemLogRow;
import com.ixdaria.obs.core.dbs.admin.logdb.SystemLog$Row;
import com.ixdaria.obs.core.dbs.admin.logdb.SystemLogRowIterator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

// RestoreProblemRow -> SystemProblemRow: the rows here are system problems (event, shown start/end time, count, details), not the restore problem row (login, set, destination)
public class SystemProblemReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * Keyed by the event type's ordinal as text, or by MissedBackup, so each event type gets one
	 * row whichever user logged it. Nothing clears the map between calls.
	 */
	private Map<String, SystemProblemRow> problemMap = new HashMap<String, SystemProblemRow>();

	private ArrayList<User> users;

	private Date startDate;

	private Date endDate;

	private ReportProgressListener progressListener;

	/**
	 * When true, error types that are not user logs are counted as well.
	 */
	private boolean adminView;

	/**
	 * Set only by generateFor and read in collectLogProblems for the admin lookup.
	 */
	private String requestedLanguage;

	private String language;

	/**
	 * Orders rows by event, formatted start time and key joined into one string, compared
	 * case-insensitively; the start time is compared as text.
	 */
	public static final Comparator<SystemProblemRow> COMPARATOR = (p1, p2) -> {
		ComparatorUtil.checkNotNull(p1, p2, "[cmpSystemProblem]");

		String comp1 = p1.getEvent() + "#" + p1.getStartTime() + "#" + p1.getKey();
		String comp2 = p2.getEvent() + "#" + p2.getStartTime() + "#" + p2.getKey();
		return comp1.compareToIgnoreCase(comp2);
	};

	public SystemProblemReport(ArrayList<User> users, Date startDate, Date endDate, boolean adminView, ReportProgressListener progressListener, String language)
	{
		super(ConsolidatedReportType.SYSTEM_PROBLEM.getName(), "");
		this.users = users;
		this.startDate = startDate;
		this.endDate = endDate;
		this.adminView = adminView;
		this.progressListener = progressListener;
		this.language = language;
	}

	/**
	 * Stores lang before building, because collectLogProblems reads requestedLanguage during
	 * buildReport.
	 */
	public OutputStream generateFor(String lang) throws IOException
	{
		this.requestedLanguage = lang;
		return buildReport();
	}

	@Override
	public OutputStream buildReport() throws IOException
	{
		try
		{
			// Each pass covers one date; the loop advances with nextDay while isSameDay(date,
			// endDate) holds.
			for (Date date = startDate; ReportUtil.isSameDay(date, endDate); date = ReportUtil.nextDay(date))
			{
				collectLogProblems(users, date, problemMap);
			}

			// Missed backups are collected once for the whole range, after the log passes. An
			// exception in either step is printed, and the table is written from whatever had been
			// merged by then.
			collectMissedBackups(users, startDate, endDate, problemMap);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		OutputStream out = new ByteArrayOutputStream();

		Writer writer = new OutputStreamWriter(out, charset);

		try
		{
			String template = "<table>" + buildTableHeader() + "<tbody>";

			List<SystemProblemRow> sortedProblems = sortValues(problemMap, COMPARATOR);

			writer.write(template);

			if (0 == sortedProblems.size())
			{
				// Five matches the five header columns.
				template = ReportUtil.noRecordsRow(5);
				writer.write(template);
			}
			else
			{
				// Row numbers start at 1 and follow the sorted order.
				int no = 1;
				for (SystemProblemRow problem : sortedProblems)
				{
					template = buildRow(no, problem.getEvent(), problem.getStartTime(), problem.getEndTime(),
						problem.getCount(), problem.getDetails());
					writer.write(template);
					// The listener receives each row's count, so its total equals the sum of the
					// counts in the table.
					progressListener.addProblemCount(problem.getCount());

					no++;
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
			// Closing the writer flushes the encoded bytes into out; closing the
			// ByteArrayOutputStream leaves its content readable for the caller.
			writer.close();
			out.close();
		}

		return out;
	}

	/**
	 * Splits the day at logDbLastSeq: the file covers the part before that point and the database
	 * covers the part from it on. A source whose bounds stay zero is not read.
	 */
	private void collectLogProblems(List<User> users, Date date, Map<String, SystemProblemRow> problemMap) throws ReportException, UnsupportedEncodingException
	{
		long startTimestamp = ReportUtil.startOfDay(date).getTime();
		long endTimestamp = ReportUtil.endOfDay(date).getTime();

		long logDbLastSeq = ServerConfig.getLogDbLastSeq();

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

		// currentAdmin only feeds the isAdminView flag below; when the lookup returns null, that
		// flag is false.
		Admin currentAdmin = AccountManager.getAdminByName(requestedLanguage);

		if (logFileStart != 0 && logFileEnd != 0)
		{
			SystemLog systemLog = ServerConfig.getAdminDatabase().getSystemLog();
			SystemLogBuffer buffer = new SystemLogBuffer();
			systemLog.searchLogs(new Date(logFileStart), new Date(logFileEnd), buffer, "", "");

			for (int i = 0; buffer.rows != null && i < buffer.rows.size(); i++)
			{
				SystemLogRow row = buffer.rows.elementAt(i);
				if (row.getTimestamp().before(this.startDate) || row.getTimestamp().after(this.endDate))
				{
					continue;
				}

				String loginName = ServerConfig.getUserManager().getLoginName(row.getUser());
				// True only when the account has the admin role, adminView is set and the entry's
				// login name is empty; it is passed as the third argument of isUserInList.
				boolean isAdminView = (null != currentAdmin) && currentAdmin.isAdminRole() && (adminView && "".equals(loginName));
				boolean isUserInList = RedirectionProblemReport.isUserInList(loginName, users, isAdminView);

				if (isUserInList)
				{
					SystemLog.Type logType = SystemLog.Type.values()[row.getType()];

					// Only error types are counted, and types that are not user logs count only in
					// admin view.
					if (logType.isError() && (adminView || logType.isUserLog()))
					{
						// The key is the type ordinal alone, so file entries of one type from any
						// listed user add to the same row.
						String key = Integer.toString(row.getType());
						if (!"".equals(key))
						{
							SystemProblemRow existingRP = problemMap.get(key);

							if (existingRP != null)
							{
								// Each file entry adds one and moves the end time to its own
								// timestamp.
								existingRP.increment();
								existingRP.setEndTime(DateUtil.format(row.getTimestamp(), DateUtil.getDateTimeFormat(language, true, true), WebResources.getLocale(language)));
							}
							else
							{
								// A new row starts with count 1 and equal start and end times.
								problemMap.put(key, new SystemProblemRow(key, logType.name(),
									DateUtil.format(row.getTimestamp(), DateUtil.getDateTimeFormat(language, true, true), WebResources.getLocale(language)),
									DateUtil.format(row.getTimestamp(), DateUtil.getDateTimeFormat(language, true, true), WebResources.getLocale(language)), 1, ""));
							}
						}
					}
				}
			}
		}

		if (logDbStart != 0 && logDbEnd != 0)
		{
			// from the start of the day, but no earlier than the report's start date
			logDbStart = Math.max(startTimestamp, this.startDate.getTime());
			// to the end of the day, but no later than the report's end date
			logDbEnd = Math.min(endTimestamp, this.endDate.getTime());

			// Every log type in the range comes back; the user, error and admin-view filters are
			// applied row by row below.
			SystemLogRowIterator iter = ServerConfig.queryAllSystemLogs(logDbStart, logDbEnd);

			while (iter.hasNext())
			{
				SystemLog$Row sysLogRow = iter.nextRow();

				String loginName = ServerConfig.getUserManager().getLoginName(sysLogRow.getUserId());
				boolean isAdminView = (null != currentAdmin) && currentAdmin.isAdminRole() && (adminView && "".equals(loginName));
				boolean isUserInList = RedirectionProblemReport.isUserInList(loginName, users, isAdminView);

				if (!isUserInList)
				{
					continue;
				}

				SystemLog.Type errType = SystemLog.Type.values()[sysLogRow.getType()];

				if (errType.isError() && (adminView || errType.isUserLog()))
				{

					String key = Integer.toString(sysLogRow.getType());
					if ("".equals(key))
					{
						continue;
					}

					SystemProblemRow existingRP = problemMap.get(key);
					Date firstOccur = new Date(sysLogRow.getFirstTime());
					Date lastOccur = new Date(sysLogRow.getLastTime());

					if (existingRP != null)
					{
						// Database rows carry an aggregated count, which is added to the total.
						existingRP.setCount(existingRP.getCount() + sysLogRow.getCount());

						// The end time moves only to a later last occurrence. When no
						// last-occurrence date is recorded yet, this row's date is taken.
						if ((existingRP.getLastOccurrence() == null) || (existingRP.getLastOccurrence() != null && lastOccur.after(existingRP.getLastOccurrence())))
						{
							existingRP.setLastOccurrence(lastOccur);
							existingRP.setEndTime(DateUtil.format(lastOccur, DateUtil.getDateTimeFormat(language, true, true), WebResources.getLocale(language)));
						}

						// The start time moves earlier only when a first-occurrence date is
						// already recorded and this row's first time comes before it.
						if ((existingRP.getFirstOccurrence() != null) && (firstOccur.before(existingRP.getFirstOccurrence())))
						{
							existingRP.setFirstOccurrence(firstOccur);
							existingRP.setStartTime(DateUtil.format(firstOccur, DateUtil.getDateTimeFormat(language, true, true), WebResources.getLocale(language)));
						}
					}
					else
					{
						// New rows from the database keep both dates, so later rows of the same
						// type can be compared against them.
						problemMap.put(key, new SystemProblemRow(key, errType.name(),
							DateUtil.format(firstOccur, DateUtil.getDateTimeFormat(language, true, true), WebResources.getLocale(language)),
							DateUtil.format(lastOccur, DateUtil.getDateTimeFormat(language, true, true), WebResources.getLocale(language)),
							firstOccur, lastOccur, sysLogRow.getCount(), ""));
					}
				}
			}
		}
	}

	/**
	 * Missed backups of all users merge into one MissedBackup row. Each record adds one and sets
	 * the end time to its backup time, so the end time follows the order in which getMissedBackups
	 * returns records.
	 */
	private void collectMissedBackups(List<User> users, Date startDate, Date endDate, Map<String, SystemProblemRow> problemMap)
	{
		for (User u : users)
		{
			for (BackupJobLogRecord rec : ReportUtil.getMissedBackups(u, startDate.getTime(), endDate.getTime()))
			{
				String key = SystemProblemType.MissedBackup.name();
				SystemProblemRow existingRP = problemMap.get(key);
				if (existingRP != null)
				{
					existingRP.increment();
					existingRP.setEndTime(ReportUtil.formatTimestamp(rec.getBackupTime(), language));
				}
				else
				{
					problemMap.put(key, new SystemProblemRow(key, SystemProblemType.MissedBackup.name(), ReportUtil.formatTimestamp(rec.getBackupTime(), language),
						ReportUtil.formatTimestamp(rec.getBackupTime(), language), 1, ""));
				}
			}
		}
	}

	private String buildTableHeader()
	{
		// Header text is looked up by language, and its five cells line up with the five cells of
		// buildRow.
		return "<thead><tr>"
			+ "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.systemProblems.No") + "</th>"
			+ "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.systemProblems.Events") + "</th>"
			+ "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.StartTime") + "</th>"
			+ "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.EndTime") + "</th>"
			+ "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.systemProblems.TotalNoOfOccurrence") + "</th>"
			+ "</tr></thead>";
	}

	/**
	 * The row number and count are written as plain ints; the event and time texts are
	 * HTML-escaped.
	 */
	private String buildRow(int no, String events, String startTime, String endTime, int totalOccurrence, String detailedProb)
	{
		return "<tr>"
			+ "<td data-label='No.'>" + no + "</td>"
			+ "<td data-label='Events'>" + StringEscapeUtils.escapeHtml4(events) + " </td>"
			+ "<td data-label='Start Time'>" + StringEscapeUtils.escapeHtml4(startTime) + "</td>"
			+ "<td data-label='End Time'>" + StringEscapeUtils.escapeHtml4(endTime) + "</td>"
			+ "<td data-label='Total No. of Occurrence'>" + totalOccurrence + "</td>" +
			"</tr>";
	}
}
