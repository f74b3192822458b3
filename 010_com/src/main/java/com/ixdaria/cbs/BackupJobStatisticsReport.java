/*
 * Builds an HTML table of backup job statistics for a list of users over a date range. buildReport
 * first calls collectRecords, which walks the range day by day and fetches each user's backup job
 * records for that day. It keeps jobs dated inside the range, resolves current backup set and
 * destination names, formats times, duration, status and size, and stores one
 * BackupJobStatisticsRecord per kept job in the records map. The map's values are then ordered
 * through the static comparator and written as nine-cell rows, or as one no-records row when
 * nothing was kept.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.BackupFileList;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.core.rpt.ReportRow;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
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
import java.util.Map;

public class BackupJobStatisticsReport extends AbstractEmailReport implements ReportGenerator
{	
	/**
	 * collectRecords fills this map under the decimal row index ("0", "1", ...), one entry per
	 * kept job; the keys only keep entries apart, since output order comes from the comparator.
	 */
	Map<String, BackupJobStatisticsRecord> records = new HashMap<String, BackupJobStatisticsRecord>();	
	private ArrayList<User> users;
	private Date startDate;
	private Date endDate;
	
	private String language;
	/**
	 * When true, the size cell shows data size and transfer size separated by a slash; otherwise
	 * it shows only the transfer size.
	 */
	private boolean showBothSizes;
	
	public BackupJobStatisticsReport(ArrayList<User> loginNameList, Date startDate, Date endDate, String language, boolean showBothSizes) 
	{
		super(ConsolidatedReportType.BACKUP_JOB_DATA_TRANSFER_STATISTICS.getName(), "");
		this.users = loginNameList;
		this.startDate = startDate;
		this.endDate = endDate;
		this.language = language;
		this.showBothSizes = showBothSizes;
	}
	
	@Override
	public OutputStream buildReport() throws IOException
	{	
		// A failure while collecting is printed and swallowed, so the table is still built from
		// whatever records were stored before it.
		try {
			collectRecords();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		OutputStream os = new ByteArrayOutputStream();
		Writer out = new OutputStreamWriter(os, ReportGenerator.ENCODING);
		try {			
            String html = "<table>" + tableHeader() + "<tbody>";
            // The sorted list is iterated below as BackupJobStatisticsRecord items, in the order
            // given by comparator.
            BackupFileList backupFileList = sortRecords(records, comparator);
			out.write(html);
            if(backupFileList.size() == 0){
    			// Nine matches the column count of tableHeader.
    			out.write(ReportUtil.noRecordsRow(9));
    		} else {
    			for (BackupJobStatisticsRecord rec: (Iterable<BackupJobStatisticsRecord>) backupFileList) {
    				// buildRow accepts the remark but writes no cell for it, keeping nine cells
    				// per row to line up with the header.
    				out.write(buildRow(rec.getUserName(), rec.backupSetName, rec.getDestination(), rec.getIpAddress(), rec.getStartTime(), rec.getEndTime(), rec.getDuration(), rec.getStatus(), rec.getBackupSize(), rec.getRemark()));    						
            	}
    		}
			out.write("</tbody>" + "</table>");
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally
		{
			out.close();
			os.close();
		}
		
		return os;
	}
	
	/**
	 * Works in three nested levels: each day of the range, each user, then each job record
	 * returned for that user and day. The query gets the day as a yyyy-MM-dd string and the user's
	 * long login name as the user directory.
	 */
	private void collectRecords() {
		int rowIndex = 0;
		DbsManager manager = ServerContext.getDbsManager();
		for (Date currentDate = startDate; ReportUtil.isSameDay(currentDate, endDate); currentDate = ReportUtil.getNextDay(currentDate)) {
			for (User user : users) {
				String userDir = user.getLongLoginName();
		        BackupJobRecord[] backupJobRecords = manager.getBackupJobRecords(DateParser.format(currentDate, "yyyy-MM-dd"), userDir, new BackupJobQuery(), false);
				for (int i = 0; backupJobRecords != null && i < backupJobRecords.length; i++) {
					BackupJobRecord record = backupJobRecords[i];
			    	 			    	
			        // Bounds are inclusive: a job dated exactly at startDate or endDate is kept,
			        // and a null entry is skipped.
			        if (record != null &&
			        		record.getBackupDate().before(startDate) != true &&
			        		record.getBackupDate().after(endDate) != true) {
			        	
			        	String infoPath = record.getInfoPath();
			        	// The owner is resolved from the record's info path rather than taken from
			        	// the loop user; it supplies the live backup set and the language of the
			        	// status text.
			        	String loginName = ServerContext.getPathResolver().getLoginName(infoPath);
			        	String domainName = ServerContext.getPathResolver().getDomainName(infoPath);
			        	
			        	String backupSetId = record.getBackupSetId();
			        	String backupSetName = record.getBackupSetName();
			        	String destName = record.getDestinationName();
			        	
			        	User backupUser = null;
			        	try {
			        		backupUser = manager.getUser(domainName, loginName);	
			        	} catch (Exception e) {
			        		// A failed user lookup skips only this job, and rowIndex is not
			        		// advanced, so keys stay contiguous.
			        		continue;
			        	}
			        	
			        	// If no matching user is found, the job is dropped without a row.
			        	if (backupUser != null) {
			        		BackupSet backupSet = backupUser.getBackupSet(backupSetId);
				            // The destination text is chosen in this order. A job without a
				            // destination gets an empty name, shown later as "--". A pre-V7 job
				            // gets a localized label in the loop user's language. Otherwise, if
				            // the backup set still exists, its current name replaces the stored
				            // one and the destination is looked up by ID, keeping the stored name
				            // when none is found.
				            if (BackupStatus.NO_DESTINATION.equals(record.getStatus())) {
				                destName = "";
				            } else if (record.isPreV7Job(backupSet == null ? false : backupSet.isMobileType())){
				                destName = Localizer.getMessage(user.getLanguage(),  "jsp.cbs.obs.report.backupReport.PreV7");
				            } else if(backupSet != null) {
				                backupSetName = backupSet.getName();
				                AbstractDestination destination = backupSet.getDestinationSettings().getDestination(record.getDestinationId());	            
				                if (destination != null) {
				                    destName = ReportUtil.getDestinationName(destination);
				                }
				            }
				            
				            // These placeholders remain when the job has no positive end time or
				            // is still marked as not finished.
				            String startDateStr = "--";
				            String endDateStr = "--";
				            String durationStr = "--";
				            String ipAddress = record.getIpAddress();
			            	
				            if (ipAddress == null || "".equals(ipAddress)) {
				            	ipAddress = "--";
				            }
				            
			                if (record.getEndTime() > 0 && 
			                		!"BS_BACKUP_NOT_FINISHED".equals(record.getJobStatus())) {
			                    
			                    // The long difference is cast to int before the division, so spans
			                    // above Integer.MAX_VALUE milliseconds (about 24.8 days) do not
			                    // fit. Example: start 1,000,000 and end 1,125,500 give 125,500 ms,
			                    // and integer division yields 125 seconds.
			                    int duration = (int) (record.getEndTime() - record.getStartTime()) / 1000;
			                    endDateStr = DateParser.formatLocalized(new Date(record.getEndTime()), DateParser.getDateTimeFormat(language, true, true), Localizer.getLocale(language));
			                    durationStr = ReportUtil.formatDuration(duration);

			                } else if (DebugFlags.consolidatedReportDebug) {
			                	// Logged only when the consolidated report debug flag is on, to
			                	// show records that got no end time.
			                	ServerContext.getSystemLogger().log(DebugFlags.consolidatedReportTag + "[BackupJobDataTransferReport.getBackupJobSummaryRecords] Record: "  + record.toString(), "", "", Type.EmailReportInfo);
			                }
			                
			                // The first argument is the job's index in this user's array for the
			                // day. Times use the report language, while the status text is
			                // localized in the owner's language. The size cell reads as the file
			                // count followed by the formatted size in brackets, with a space
			                // before the closing bracket.
			                records.put(Integer.toString(rowIndex), new BackupJobStatisticsRecord(
			            		Integer.toString(i),
			                	user.getName(),
			                	backupSetName,
			                	"".equals(destName) ? "--" : destName,
			                	ipAddress,
			                	endDateStr,
				            	DateParser.formatLocalized(new Date(record.getStartTime()), DateParser.getDateTimeFormat(language, true, true), Localizer.getLocale(language)),
			                    durationStr,
			                    Localizer.getMessage(backupUser.getLanguage(), Util.getStatusKey(false, false, record.getEndTime(), record.getStatus(), record.getFileCount(), "backup_job", record.getJobStatus())),
				            	(record.getFileCount() + " ["+ formatTransferSize(record) + " ]"),
			                    ""));
	            			// Advanced only after a record is stored.
	            			rowIndex++;
			            }
			        }
			    }
	        }
		}	
	}
	
	/**
	 * Returns an empty string for a null record; each size is formatted by ByteUtil.formatSize
	 * with 2 as its second argument.
	 */
	private String formatTransferSize(BackupJobRecord jobRecord) {
		
		if (jobRecord == null)
			return "";
		
		return showBothSizes ? ByteUtil.formatSize(jobRecord.getDataSize(), 2) + " / " + ByteUtil.formatSize(jobRecord.getTransferSize(), 2) : ByteUtil.formatSize(jobRecord.getTransferSize(), 2);
	}
	
	/**
	 * A shared, stateless ordering passed to sortRecords. Rows compare by the case-insensitive
	 * string user#set#destination#key, so "alice#Docs#Local#3" sorts before "Bob#Docs#Local#0".
	 * The key part compares as text, so a key of 10 comes before 9. The instanceof test admits any
	 * ReportRow, but the casts need BackupJobStatisticsRecord, so only that type may be compared.
	 */
	public static final Comparator comparator = new Comparator()
	{
		@Override
		public int compare(Object o1, Object o2) 
		{		
			ComparatorGuard.validate(o1, o2, "[cmpBackupJobStatistics]");
			if(o1 instanceof ReportRow && o2 instanceof ReportRow){
				BackupJobStatisticsRecord r1 = (BackupJobStatisticsRecord)o1;
				BackupJobStatisticsRecord r2 = (BackupJobStatisticsRecord)o2;
				
				String cmp1 = r1.getUserName()+"#"+r1.getBackupSetName()+ "#" + r1.getDestination()+ "#" + r1.getKey();
				String cmp2 = r2.getUserName()+"#"+r2.getBackupSetName()+ "#" + r2.getDestination()+ "#" + r2.getKey();
				return cmp1.compareToIgnoreCase(cmp2);
			}
			
			throw new RuntimeException("[cmpBackupJobStatistics] o1 and o2 are not Record");
		}
	};

    /**
     * Nine columns, in the same order as buildRow's cells; the red asterisk on the size title
     * matches the 'Backup Size *' data label.
     */
    private String tableHeader() {
        return new StringBuilder()
               .append("<thead>")
               .append("<tr>")
               .append("<th>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.User")).append("</th>")
               .append("<th>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.BackupSet")).append("</th>")
               .append("<th>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.Destinations")).append("</th>")
               .append("<th>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.IpAddress")).append("</th>")
               .append("<th>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.StartTime")).append("</th>")
               .append("<th>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.EndTime")).append("</th>")
               .append("<th>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.BackupDuration")).append("</th>")
        	   .append("<th>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.BackupStatus")).append("</th>")
               .append("<th>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.backupJobsDataTransferStatistics.BackupSize")).append("<font color='#ff0000'>*</font></th>")
               .append("</tr>")
               .append("</thead>")
               .toString();
    }

    /**
     * Every value is HTML-escaped before insertion; the data-label attributes are fixed English
     * text, not localized.
     */
    private String buildRow(String userName, String backupSet, String destinations, String ipAddress, String startTime, String endTime, String backupDuration, String backupStatus, String backupSize, String remark)
	{
		return new StringBuilder()
		.append("<tr>")
		.append("  <td data-label='User'>").append(StringUtil.escapeHtml(userName)).append("</td>")
		.append("  <td data-label='Backup Set'>").append(StringUtil.escapeHtml(backupSet)).append("</td>")
		.append("  <td data-label='Destinations'>").append(StringUtil.escapeHtml(destinations)).append("</td>")
		.append("  <td data-label='IP Address'>").append(StringUtil.escapeHtml(ipAddress)).append("</td>")
		.append("  <td data-label='Start Time'>").append(StringUtil.escapeHtml(startTime)).append("</td>")
		.append("  <td data-label='End Time'>").append(StringUtil.escapeHtml(endTime)).append("</td>")
		.append("  <td data-label='Backup Duration'>").append(StringUtil.escapeHtml(backupDuration)).append("</td>")
		.append("  <td data-label='Backup Status'>").append(StringUtil.escapeHtml(backupStatus)).append("</td>")
		.append("  <td data-label='Backup Size *'>").append(StringUtil.escapeHtml(backupSize)).append("</td>")
		.append("</tr>")
		.toString();
	}
}
