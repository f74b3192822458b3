/*
 * Builds an HTML table of backup job activity for a list of users over a date range and returns it
 * as an in-memory byte stream. buildReport first calls collectBackupJobs. That method walks each
 * day from startDate to endDate, asks the database for each user's job records on that day, and
 * puts one BackupJobRow per accepted record into reportRows, keyed by a running index. buildReport
 * then sorts those rows with BY_KEY_COMPARATOR and writes the header, the data rows (or a single
 * no-records row) and the footer through a writer on that stream.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportRecord;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BackupJobsActivityReport extends AbstractEmailReport implements ConsolidatedReport {
	
	/**
	 * Keys are the decimal string of the insertion index ("0", "1", ...) and values are
	 * BackupJobRow objects, as sortRecords returns a Collection<BackupJobRow>.
	 */
	Map<String, ReportRecord> reportRows = new HashMap<>();
	private ArrayList<User> users;
	private Date startDate, endDate;
	private String language;
	
	public BackupJobsActivityReport(ArrayList<User> users, Date startDate, Date endDate, String language) {
		// The base class receives the consolidated report type's name as the report name, plus an
		// empty second argument.
		super(ConsolidatedReportType.BACKUP_JOBS_ACTIVITIES.getName(), "");
		
		this.users = users;
		this.startDate = startDate;
		this.endDate = endDate;
		this.language = language;
	}

	@Override
	public OutputStream buildReport() throws IOException {
		// Any failure while collecting is printed and swallowed, so the table is still written
		// from whatever rows were stored before the exception.
		try {
			collectBackupJobs();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// Closing a ByteArrayOutputStream has no effect on its contents, so the returned stream
		// still holds the full HTML after the finally block closes it.
		OutputStream os = new ByteArrayOutputStream();
		Writer writer = new OutputStreamWriter(os, CHARSET);
		try {
			String header = "<table>" + buildTableHeader() + "<tbody>";
			// Rows come back in the case-insensitive order built by BY_KEY_COMPARATOR: user,
			// backup set, destinations, duration, then index.
			Collection<BackupJobRow> values_rows = sortRecords(reportRows, BY_KEY_COMPARATOR);
			
			writer.write(header);
			if (values_rows.size() == 0) {
				// When nothing was collected, the body gets the single placeholder row from
				// ReportUtil.noRecordsRow instead of data rows.
				writer.write(ReportUtil.noRecordsRow(8));
			}
			else {
				for (BackupJobRow value_row : values_rows) {
					// The size cell is the row's sizeLabel followed by the file size and the
					// transfer size in brackets, each formatted by NumberUtil.formatSize with 2 as
					// its second argument, as in "label [ file/transfer ] ".
					String data = buildTableRow(value_row.getUserName(),
							value_row.getBackupSetName(),
							value_row.getDestinations(),
							value_row.getIpAddress(),
							value_row.getBackupDuration(),
							value_row.getBackupStatus(),
							value_row.sizeLabel + " [ " + NumberUtil.formatSize(value_row.getFileSize(),2) + "/" + NumberUtil.formatSize(value_row.getTransferSize(),2) + " ] ",
							value_row.getRecordId());

					writer.write(data);
				}
			}
			String footer = "</tbody></table>";
			writer.write(footer);

		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			// Closing the OutputStreamWriter flushes its buffered characters into os; without
			// this, the encoded bytes could be missing from the returned stream.
			writer.close();
			os.close();
		}
		
		return os;
	}
	
	private void collectBackupJobs() {
		DbsManager dbs = ServerContext.getDbsManager();
		int index = 0;
		
		// The day loop includes the end day through isNotAfterDay. Each query takes the day
		// formatted as yyyy-MM-dd and the user's long login name, and a null result array is
		// treated as empty.
		for (Date date = this.startDate; ReportUtil.isNotAfterDay(date, this.endDate); date = ReportUtil.nextDay(date)) {
			for (User user : users) {
				BackupJobRecord[] backupJobRecords = dbs.getBackupJobRecords(DateUtil.format(date, "yyyy-MM-dd"), user.getLongLoginName(), new LoginContext());
				for (int i=0; backupJobRecords!= null && i < backupJobRecords.length; i++) {
					BackupJobRecord backupJobRecord = backupJobRecords[i];
					
					// A day query covers whole days, so records timed before the exact start
					// instant or after the exact end instant are dropped here.
					if (backupJobRecord.getRecordTime().after(this.endDate) || backupJobRecord.getRecordTime().before(this.startDate)) {
						continue;
					}
					
					if (backupJobRecord != null) {
						String backupJobRecordUsername = backupJobRecord.getUserName();
						// The record owner's user and profile are loaded into the user manager
						// before the backup set is read; the returned values are not kept.
						ServerContext.getUserManager().loadUser(backupJobRecordUsername);
						ServerContext.getUserManager().loadUserProfile(backupJobRecordUsername);
						
						backupJobRecord.getBackupDate();
						String backupJobRecord_BssetName = backupJobRecord.getBackupSetId();
						backupJobRecord.getJobId();
						String backupJobRecord_Destinations = "";
						
						BackupSet backupSet = null;
						
						// A backup set lookup that throws skips the record, and a null set
						// (checked below) also produces no row.
						try 
						{
							backupSet = user.getBackupSet(backupJobRecord_BssetName);
						} 
						catch(Exception e) 
						{
							continue;
						}
						
						if (backupSet != null) 
						{
							// The destination text starts as the record's own destinations string.
							// It becomes the pre-v7 label for pre-v7 records, or else the name of
							// the destination matching the record's destination ID when that name
							// is non-empty.
							backupJobRecord_Destinations = backupJobRecord.getDestinations();
							
							AbstractDestination destination = backupSet.getDestinationSettings().getDestination(backupJobRecord.getDestinationId());
							
							if (backupJobRecord.isPreV7(backupSet.isMobileType()))
							{
								backupJobRecord_Destinations = MessageBundle.getText(user.getLanguage(), "jsp.cbs.obs.report.backupReport.PreV7");
							}
							else if (destination != null)
							{
								String destinationName = ReportUtil.getDestinationName(destination);
								if (!"".equals(destinationName))
								{
									backupJobRecord_Destinations = destinationName;
								}
							}
								
							// The cast applies to the millisecond difference before the division,
							// and integer division truncates, so 90,500 ms gives 90 seconds.
							int duration = (int)(backupJobRecord.getEndTime() - backupJobRecord.getStartTime()) / 1000;
                            // The index serves as both map key and row ID. The duration column
                            // reads "start / end(formatted duration)", and the status text is
                            // localized in the user's language from a key that Util.getStatusKey
                            // derives from the record.
                            this.reportRows.put(Integer.toString(index), new BackupJobRow(Integer.toString(index),
                            		backupJobRecord.getUserName(),
                            		backupJobRecord.getBackupSetName(),
                            		backupJobRecord_Destinations,
                            		backupJobRecord.getIpAddress(),
                            		DateUtil.format(new Date(backupJobRecord.getStartTime()), "yyyy-MM-dd HH:mm:ss") + " / " + DateUtil.format(new Date(backupJobRecord.getEndTime()), "yyyy-MM-dd HH:mm:ss") + "(" + ReportUtil.formatDuration(duration) + ")",
                            		MessageBundle.getText(user.getLanguage(), Util.getStatusKey(false, false, backupJobRecord.getEndTime(), backupJobRecord.getJobId(), backupJobRecord.getStatus(), "backup_job", backupJobRecord.getStatusType())),
                            		backupJobRecord.getFileSize(),
                            		backupJobRecord.getTransferSize(),
                            		(int) backupJobRecord.getStatus(),
                            		""));
                            // The index grows only when a row is stored, so keys stay contiguous
                            // from "0".
                            index++;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Headers are localized in the report's language. The size header carries a red asterisk,
	 * matching the "Backup Size *" data label in buildTableRow.
	 */
	private String buildTableHeader() {
		String header = " <thead><tr>"
				+ "<th>" + MessageBundle.getText(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.Users") + "</th>"
				+ "<th>" + MessageBundle.getText(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.BackupSet") + "</th>"
				+ "<th>" + MessageBundle.getText(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.Destinations") + "</th>"
				+ "<th>" + MessageBundle.getText(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.IpAddress") + "</th>"
				+ "<th>" + MessageBundle.getText(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.BackupDuration") + "</th>"
				+ "<th>" + MessageBundle.getText(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.BackupStatus") + "</th>"
				+ "<th>" + MessageBundle.getText(this.language, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.BackupSize") + " <font color='#ff0000'>*</font></th>"
				+ "</tr>"
				+ "</thead>";
		
		return header;
	}
	
	/**
	 * Every cell value is HTML-escaped, while the data-label attributes are fixed English strings
	 * whatever the report language.
	 */
	private String buildTableRow(String user, String backupSourceValue, String destinations, String ipAddress, String backupDuration, String backupStatus, String backupSize, String recordID) {
		String row = "<tr> "
				+ " <td data-label='User'>" + StringUtil.escapeHtml(user) + "</td>"
				+ "  <td data-label='Backup Set'>" + StringUtil.escapeHtml(backupSourceValue) + "</td>"
				+ "  <td data-label='Destinations'>" + StringUtil.escapeHtml(destinations) + "</td>"
				+ "  <td data-label='IP Address'>" + StringUtil.escapeHtml(ipAddress) + "</td>"
				+ "  <td data-label='Backup Duration'>" + StringUtil.escapeHtml(backupDuration) + "</td>"
				+ "  <td data-label='Backup Status'>" + StringUtil.escapeHtml(backupStatus) + "</td>"
				+ "  <td data-label='Backup Size *'>" + StringUtil.escapeHtml(backupSize) + "</td>"
				+ "</tr>";
		
		return row;
	}
	
	/**
	 * Both arguments must be non-null and ReportRecord instances, or a RuntimeException is thrown;
	 * they are then cast to BackupJobRow. Rows compare by a "#"-joined key with case ignored, so
	 * "alice#..." sorts before "Bob#...". The ID is compared as text, so on otherwise equal rows
	 * "10" sorts before "9".
	 */
	public static final Comparator BY_KEY_COMPARATOR = new Comparator() 
	{
	    public int compare(Object o1, Object o2) 
	    {
	    	CbsComparators.checkBothNotNull(o1, o2, "[cmpBackupJobActivities]");
	    	
	    	if (o1 instanceof ReportRecord 
	        	&& o2 instanceof ReportRecord ) 
	    	{
	    		BackupJobRow r1 = (BackupJobRow) o1;
	    		BackupJobRow r2 = (BackupJobRow) o2;
	    		return (r1.getUserName() + "#"  + r1.getBackupSetName() + "#"  + r1.getDestinations() + "#"  + r1.getBackupDuration() + "#"  + r1.getId()).compareToIgnoreCase(r2.getUserName() + "#"  + r2.getBackupSetName() + "#"  + r2.getDestinations() + "#"  + r2.getBackupDuration() + "#"  + r2.getId());
	    	} 
	    	else 
	    	{
	    		throw new RuntimeException("[cmpBackupJobActivities] o1 and o2 are notR Record");
	    	}
	    }
	};
}
