/*
 * Builds an HTML table of user setting changes over a date range. buildReport first walks the
 * range one day at a time and reads each user's UserChangeLog entries for that day from the system
 * log. It keeps entries timestamped inside the range, splits each message into field, old value
 * and new value with parseRecord, and stores a SettingChangeRecord in the records map. It then
 * orders the map's values with the static comparator and writes six-cell rows, or one no-records
 * row, into an in-memory stream that it returns.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.afc.adt.BackupFileList;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.ConsolidatedReportType;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.core.rpt.ReportRow;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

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

public class SettingChangeActivitiesReport extends AbstractEmailReport implements ReportGenerator
{	
	/**
	 * Keyed by the day start in milliseconds, the entry index and the user ID, as built in the
	 * collection loop.
	 */
	Map<String, SettingChangeRecord> records = new HashMap<String, SettingChangeRecord>();	
	private ArrayList<User> users;
	private Date startDate;
	private Date endDate;
	
	private String language;
	
	public SettingChangeActivitiesReport(ArrayList<User> loginNameList, Date startDate, Date endDate, String language) 
	{
		super(ConsolidatedReportType.SETTING_CHANGE_ACTIVITIES.getName(), "");
		this.users = loginNameList;
		this.startDate = startDate;
		this.endDate = endDate;
		this.language = language;
	}
	
	@Override
	public OutputStream buildReport() throws IOException 
	{
		Date currentDate = startDate;		
		while (ReportUtil.isSameDay(currentDate, endDate)) {			
			// Truncated to the start of the day, so the log read and the record key both use the
			// day boundary rather than the time carried in currentDate.
			Date queryDate = ReportUtil.truncateToDay(currentDate);
			for (User user : users) {
				try {						
					SystemLogReader reader = ServerContext.getDbsManager().getSystemLogReader();
					SystemLogResult result = new SystemLogResult();
					// Fills result.entries from the user's home directory; the loop below treats a
					// null entry list as empty.
					reader.readLog(user.getHomeDir(), queryDate, result, Type.UserChangeLog.name());
					for (int i = 0; result.entries != null && i < result.entries.size(); i++) {
						// A failure on one entry, such as a message without the expected markers,
						// drops only that entry and logs nothing. The outer catch prints errors
						// and moves on to the next user.
						try {
							SystemLogEntry log = (SystemLogEntry)result.entries.elementAt(i);							
							
							// The range is inclusive: entries stamped exactly at startDate or
							// endDate are kept.
							if(!log.getTimestamp().after(endDate) && !log.getTimestamp().before(startDate)){
								String message = log.getMessage();
								SettingChangeRecord record = new SettingChangeRecord();								
								parseRecord(record, message);
								record.setUserName(user.getName());
								record.setTimeOfChange(DateParser.formatLocalized(log.getTimestamp(), DateParser.getDateTimeFormat(language, true, true), Localizer.getLocale(language)));								
								// An empty IP address becomes "--"; a null one is stored as is,
								// since "".equals(null) is false.
								record.setIpAddress("".equals(log.getIpAddress()) ? "--" : log.getIpAddress());
								// The key joins the log day, the entry index and the user ID. A put
								// with a key already present replaces the earlier record.
								records.put(queryDate.getTime() + "#" + i + "#" + user.getID(), record);
							}
						}
						catch (Exception e) {}
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			currentDate = ReportUtil.getNextDay(currentDate);
		}				
		
		OutputStream os = new ByteArrayOutputStream();
		Writer out = new OutputStreamWriter(os, ReportGenerator.ENCODING);
		try {			
            String html = "<table>" + buildHeader() + "<tbody>";
            BackupFileList backupFileList = sortRecords(records, comparator);
			out.write(html);
            if(backupFileList.size() == 0){
    			// Six matches the header's column count.
    			out.write(ReportUtil.noRecordsRow(6));
    		} else {
    			for (SettingChangeRecord rec: (Iterable<SettingChangeRecord>) backupFileList) {
					out.write(buildRow(rec.getUserName(), rec.getSettingField(), rec.getOldValue(), rec.getNewValue(), rec.getTimeOfChange(), rec.getIpAddress()));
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
	 * Orders rows by the case-insensitive string user#field#key, so all changes for one user sit
	 * together, grouped by field name. Only SettingChangeRecord values may be compared: the
	 * ReportRow check lets other subtypes through, and the casts then reject them.
	 */
	public static final Comparator comparator = new Comparator()
	{
		@Override
		public int compare(Object o1, Object o2) 
		{		
			ComparatorGuard.validate(o1, o2, "[cmpSettingChangesActivities]");
			if(o1 instanceof ReportRow && o2 instanceof ReportRow){
				SettingChangeRecord r1 = (SettingChangeRecord)o1;
				SettingChangeRecord r2 = (SettingChangeRecord)o2;
				
				String cmp1 = r1.getUserName()+"#"+r1.getSettingField()+"#"+r1.getKey();
				String cmp2 = r2.getUserName()+"#"+r2.getSettingField()+"#"+r2.getKey();
				return cmp1.compareToIgnoreCase(cmp2);
			}
			
			throw new RuntimeException("[cmpSettingChangesActivities] o1 and o2 are notR Record");
		}
	};

    private String buildHeader() {
        return new StringBuilder()	
        		.append("<thead>")
        		.append("<tr>")
        		.append("<th>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.Users")).append("</th>")
        		.append("<th>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.Field")).append("</th>")
        		.append("<th>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.OldValue")).append("</th>")
        		.append("<th>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.NewValue")).append("</th>")
        		.append("<th>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.TimeOfChanges")).append("</th>")
        		.append("<th>").append(Localizer.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.IpAddress")).append("</th>")
        		.append("</tr>")
        		.append("</thead>")
                .toString();
    }  

	/**
	 * All six values are HTML-escaped; the data-label texts are fixed English.
	 */
	private String buildRow(String userName, String fieldName, String oldValue, String newValue, String timeOfChanges, String ipAddress)
	{
		return new StringBuilder()
			.append("<tr>")
			.append("  <td data-label='User'>").append(StringUtil.escapeHtml(userName)).append("</td>")
			.append("  <td data-label='Field'>").append(StringUtil.escapeHtml(fieldName)).append("</td>")
			.append("  <td data-label='Old Value'>").append(StringUtil.escapeHtml(oldValue)).append("</td>")
			.append("  <td data-label='New Value'>").append(StringUtil.escapeHtml(newValue)).append("</td>")	
			.append("  <td data-label='Time of Changes'>").append(StringUtil.escapeHtml(timeOfChanges)).append("</td>")
			.append("  <td data-label='IP Address'>").append(StringUtil.escapeHtml(ipAddress)).append("</td>")
			.append("</tr>")
			.toString();
	}

	// Log message layout: "...]<field> (<old value>=> <new value>)"
	private static void parseRecord(SettingChangeRecord record, String message) {
		// Example: "[x]Quota (10 GB=> 20 GB)" gives field "Quota" (after "]" up to " ("), old
		// value "10 GB" (after " (" up to "=>") and new value "20 GB" (after "=> " up to the last
		// ")"). A space before "=>" stays at the end of the old value. If a marker is missing,
		// indexOf returns -1 and substring throws; the caller's per-entry catch absorbs the
		// exception.
		record.setSettingField(message.substring(message.indexOf("]") + 1, message.indexOf(" (")));			
		record.setOldValue(message.substring(message.indexOf(" (") + 2, message.indexOf("=>")));
		record.setNewValue(message.substring(message.indexOf("=> ") + 3, message.lastIndexOf(")")));			
	}	
}
