/*
 * Builds an HTML table of replication error events for the given users between two dates. For each
 * day in the range, buildReport splits the day at a cut-off from ServerConfig.getLogDbLastSeq. The
 * part up to the cut-off is read through the job event source's range read. When any part lies
 * after it, rows are listed through ServerConfig.listReplicationLogs for the day's bounds. Each
 * error-type row whose user passes the list check becomes its own ReplicationProblem in entries.
 * The entries are then sorted with problemOrder, rendered through buildHeader and buildRowHtml,
 * and counted one error per row on the progress listener.
 */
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
import com.ixdaria.obs.core.dbs.admin.PendingFileList;
import com.ixdaria.obs.core.dbs.admin.ReplicationLogRow;
import com.ixdaria.obs.core.dbs.admin.ReplicationLog;
// import of top-level ReplicationLog$Type dropped: the picked ReplicationLog (006) nests Type, reached as ReplicationLog.Type (BUILDING.md A$X rule)
import com.ixdaria.obs.core.dbs.admin.logdb.ReplicationLog$Row;
import com.ixdaria.afc.db.sqlite.RowIterator; // ReplicationLogRowIterator (in no file): the logdb ReplicationLog row iterator (searchByDateRange's)
import com.ixdaria.obx.cxp.obs.BackupSet;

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

public class ReplicationProblemReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * Keys are unique per log row, so unlike the backup report no two events merge here.
	 */
	private Map<String, ReplicationProblem> entries = new HashMap<String, ReplicationProblem>();
	
	private ArrayList<User> users;
	
	private Date startDate;
	
	private Date endDate;
	
	private ReportProgressListener progressTracker;
	
	private String localeCode;

	/**
	 * Constructor to instantiate the objects in the new class
	 * 
	 * @param users
	 * @param startDate
	 * @param endDate
	 * @param progressTracker
	 * @param localeCode
	 */
	public ReplicationProblemReport(ArrayList<User> users, Date startDate, Date endDate,
									ReportProgressListener progressTracker, String localeCode)
	{
		super(AbstractEmailReport.ConsolidatedReportType.REPLICATION_PROBLEM.getName(), "");
		this.users = users;
		this.startDate = startDate;
		this.endDate = endDate;
		this.progressTracker = progressTracker;
		this.localeCode = localeCode;
	}
	
	@Override
	public OutputStream buildReport() throws IOException
	{
		// One try covers every day, so an exception on any day skips the remaining days while the
		// rows collected so far are still rendered.
		try
		{
			// Read all replication logs for the given backup period
			for (Date day = startDate; ReportUtil.isSameDay(day, endDate); day = ReportUtil.nextDay(day))
			{
				long dayStart = ReportUtil.startOfDay(day).getTime();
				long dayEnd = ReportUtil.endOfDay(day).getTime();
				// The cut-off is compared directly with the day's millisecond bounds.
				long cutOffTime = ServerConfig.getLogDbLastSeq();
				
				long oldLogStart = 0l;
				long oldLogEnd = 0l;
				long newLogStart = 0l;
				long newLogEnd = 0l;

				// Example: with day bounds 1000..1999 and a cut-off of 1500, the older source
				// reads 1000..1499 and the newer one covers 1500 onward.
				if (dayStart <= cutOffTime && dayEnd > cutOffTime)
				{
					oldLogStart = dayStart;
					oldLogEnd = cutOffTime - 1;
					newLogStart = cutOffTime;
					newLogEnd = dayEnd;
				}
				else if (dayEnd <= cutOffTime)
				{
					oldLogStart = dayStart;
					oldLogEnd = dayEnd;
				}
				else if (dayStart > cutOffTime)
				{
					newLogStart = dayStart;
					newLogEnd = dayEnd;
				}
				
				// 0 marks a bound as unassigned, so this part runs only when the day reached the
				// older source.
				if (oldLogStart != 0 && oldLogEnd != 0)
				{
					ReplicationLog repLogger = ServerConfig.getDbsMgr().getJobEventSource();
					com.ixdaria.obs.core.dbs.admin.ReplicationLogResult pList = new com.ixdaria.obs.core.dbs.admin.ReplicationLogResult(); // PendingFileList -> the picked log's range-read result (rows = files)
					// The read leaves its rows in pList.rows, which may stay null when nothing was
					// found.
					repLogger.readRange(new Date(oldLogStart), new Date(oldLogEnd), pList); // read(from, to, list) -> readRange: the day files of the range into the result
					for (int i = 0; pList.rows != null && i < pList.rows.size(); i++)
					{
						// Here i is the row's position in the whole day's result, errors or not.
						ReplicationLogRow row = (ReplicationLogRow) pList.rows.elementAt(i);
						User u = null;
						// Skip rows outside the date range
						if (row.getTimestamp().after(endDate) || row.getTimestamp().before(startDate))
						{
							continue;
						}
						String userName = ServerConfig.getUserManager().getLoginName(row.getUser());
						// A null login name also passes this check, finds no User below and so
						// leaves the backup set name empty.
						if(!RedirectionProblemReport.isUserInList(userName, users, false))
						{
							continue;
						}
						// The matching User object is needed only to resolve the backup set's
						// display name.
						for (User uHolder : users)
						{
							if (uHolder.getName().equals(userName))
							{
								u = uHolder;
								break;
							}
						}
						// Stays empty when the user or the backup set is not found.
						String backupSetName = "";
						if (u != null)
						{
							BackupSet bs = u.getBackupSet(row.getBackupSetName());
							if (bs != null)
							{
								backupSetName = bs.getName();
							}
						}
						
						// Get type of log row, only error types are included
						ReplicationLog.Type t = ReplicationLog.Type.values()[row.getType()];
						// An index from getType outside the Type values throws, which ends
						// collection for all remaining days.
						if (t.isError())
						{
							// The row index alone repeats from day to day
							String key = oldLogStart + "#" + i;
							// Example key: a day starting at 1000 with an error at row 3 gives
							// "1000#3".
							entries.put(key, 
										new ReplicationProblem(key, row.getUser(), backupSetName,
													DateUtil.formatDate(row.getTimestamp(),
													DateUtil.getDateTimePattern(localeCode, true, true),
													WebResources.getLocale(localeCode)),
													t.name(), row.getMessage(), "", ""));
						}
					}
				}
				
				if (newLogStart != 0 && newLogEnd != 0)
				{
					// Lists by the whole day's bounds rather than by newLogStart and newLogEnd.
					RowIterator<com.ixdaria.obs.core.dbs.admin.logdb.ReplicationLog, ReplicationLog$Row> iter = ServerConfig.listReplicationLogs(dayStart, dayEnd, 0, -1);
					// Unlike the older source, i counts only error rows, as it advances only when
					// a key is built.
					int i = 0;
					while (iter.hasNext())
					{
						ReplicationLog$Row row = iter.nextRow(); // takeNext: RowIterator's nextRow
						User u = null;
						// Skip rows outside the date range
						Date logDate = new Date(row.getDate());
						if (logDate.after(endDate) || logDate.before(startDate))
						{
							continue;
						}
						String userName = ServerConfig.getUserManager().getLoginName(row.getUserKey());
						if(!RedirectionProblemReport.isUserInList(userName, users, false))
						{
							continue;
						}
						for (User uHolder : users)
						{
							if (uHolder.getName().equals(userName))
							{
								u = uHolder;
								break;
							}
						}
						String backupSetName = "";
						if (u != null)
						{
							BackupSet bs = u.getBackupSet(row.getBackupSetId());
							if (bs != null)
							{
								backupSetName = bs.getName();
							}
						}
						
						// Get type of log row, only error types are included
						ReplicationLog.Type t = ReplicationLog.Type.values()[row.getType()];
						if (t.isError())
						{
							// Example: user key "u1", date 1234 and the first error of the day
							// give "u1#1234#0".
							String key = row.getUserKey() + "#" + row.getDate() + "#" + i++;
							entries.put(key, 
										new ReplicationProblem(key, row.getUserKey(), backupSetName,
													DateUtil.formatDate(logDate,
													DateUtil.getDateTimePattern(localeCode, true, true),
													WebResources.getLocale(localeCode)),
													t.name(), row.getMessage(), "", ""));
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// Only the stack trace is printed; the method still builds and returns the table.
			e.printStackTrace();
		}

		OutputStream baos = new ByteArrayOutputStream();
		Writer w = new OutputStreamWriter(baos, charset);
		try
		{
			
			// Start building html table
			String htmlTable = "<table>" + buildHeader() + "<tbody>";
			
			// Rows that contains users, backup sets, timestamp, type, message
			List<ReplicationProblem> l = toSortedList(entries, problemOrder);
			
			// Write to output stream
			w.write(htmlTable);
			
			// 5 matches the number of columns produced by buildHeader.
			if (l.size() == 0)
			{
				w.write(ReportUtil.noRecordsRow(5));
			}
			else
			{
				for (ReplicationProblem problem : l)
				{
					String row = buildRowHtml(problem.getUserName() ,problem.getBackupSetName(), problem.getTimestamp(), 
											  problem.getType(), problem.getMessage(), problem.getNote(), problem.getRemark());
					// Each entry is one event, so each adds exactly one error.
					progressTracker.addErrorCount(1);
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
			// Closing the writer flushes the encoded table into baos before it is returned.
			w.close();
			baos.close();
		}
		return baos;
	}

	/**
	 * Builds the table header
	 * 
	 * @return String 
	 */
	private String buildHeader()
	{
		
		// Five localized headings; their order must match the cells written by buildRowHtml.
		return "<thead><tr>" +
			   "<th>" + WebResources.getLanguageMessage(localeCode,"jsp.cbs.obs.report.consolidatedReport.replicationProblems.User") + "</th>" +
			   "<th>" + WebResources.getLanguageMessage(localeCode,"jsp.cbs.obs.report.consolidatedReport.replicationProblems.BackupSets") + "</th>" +
			   "<th>" + WebResources.getLanguageMessage(localeCode,"jsp.cbs.obs.report.consolidatedReport.replicationProblems.Timestamp") + "</th>" +
			   "<th>" + WebResources.getLanguageMessage(localeCode,"jsp.cbs.obs.report.consolidatedReport.replicationProblems.Type") + "</th>" +
			   "<th>" + WebResources.getLanguageMessage(localeCode,"jsp.cbs.obs.report.consolidatedReport.replicationProblems.Messages") + "</th>" +
			   "</tr></thead>";
	}
	
	/**
	 * @param userName
	 * @param backupSetName
	 * @param timestamp
	 * @param type
	 * @param message
	 * @param note
	 * @param remark
	 * @return String 
	 */
	private String buildRowHtml(String userName, String backupSetName, String timestamp, String type, String message, 
								String note, String remark)
	{
		
		// Every cell is HTML-escaped, since user, set and message text come from logs and
		// settings.
		return "<tr>" +
			   "<td data-label='User'>"+ StringEscapeUtils.escapeHtml4(userName)+"</td>" +
			   "<td data-label='Backup Set'>"+ StringEscapeUtils.escapeHtml4(backupSetName)+"</td>" +
			   "<td data-label='Timestamp'>"+ StringEscapeUtils.escapeHtml4(timestamp)+"</td>" +
			   "<td data-label='Type'>"+ StringEscapeUtils.escapeHtml4(type)+"</td>" +
			   "<td data-label='Messages'>"+ StringEscapeUtils.escapeHtml4(message)+"</td>" +
			   "</tr>";
	}
	
	/**
	 * Comparator used for sorting the list
	 */
	public final static Comparator<ReplicationProblem> problemOrder = (b1, b2) -> 
	{
		ComparatorUtil.checkNotNull(b1, b2, "[cmpReplicationProblem]");
		// Sorts by user, backup set, the formatted timestamp text and then key,
		// case-insensitively; the timestamp compares as locale-formatted text, not as a time
		// value.
		String rep1 = b1.getUserName() + "#" + b1.getBackupSetName() + "#" + b1.getTimestamp() + "#" + b1.getKey();
		String rep2 = b2.getUserName() + "#" + b2.getBackupSetName() + "#" + b2.getTimestamp() + "#" + b2.getKey();
		return rep1.compareToIgnoreCase(rep2);
	};
}
