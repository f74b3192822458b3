/*
 * Builds an HTML table of settings changes made by a set of users over a date range, one row per
 * change with the field, old and new values, time and IP address. For each day and each user,
 * buildReport reads that user's log for the day and keeps change-log rows inside the range. It
 * splits each row's description into field and values with parseRecord and stores the result in
 * settingRecords. It then sorts the map with the class comparator and writes rows through
 * buildHeader and buildRow.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportRecord;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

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

public class SettingChangeActivitiesReport extends AbstractEmailReport implements ConsolidatedReport {

    /*------------------------------------------
	 **
	 **               Attributes
	 **
	 ------------------------------------------*/
    Map<String, SettingChangeRecord> settingRecords = new HashMap();

    /**
     * Users whose home-directory logs are read; each row takes the name of the user whose log held
     * it.
     */
    private ArrayList<User> users;
    /**
     * Days are walked inclusively from startDate to endDate, and each row's timestamp must also
     * lie within these exact instants.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Language for the column headings.
     */
    private String language;

    /*------------------------------------------
	 **
	 **              Constructor
	 **
	 ------------------------------------------*/
    public SettingChangeActivitiesReport(ArrayList<User> _users, Date _startDate, Date _endDate, String _language) {
        // Registers the report under the setting-change type name with an empty second argument.
        super(ConsolidatedReportType.SETTING_CHANGE_ACTIVITIES.getName(), "");
        this.users     = _users;
        this.startDate = _startDate;
        this.endDate   = _endDate;
        this.language  = _language;
    }

    /*------------------------------------------
	 **
	 **              Public Methods
	 **
	 ------------------------------------------*/
    @Override
    public OutputStream buildReport() throws IOException {

        // Running key, unique across all users and days
        int count = 0;

        for (Date day=startDate; ReportUtil.isNotAfterDay(day, endDate); day = ReportUtil.nextDay(day)) {
            // Each day's log is read from the start of that day.
            Date fromDate = ReportUtil.startOfDay(day);
            for (User user: users) {
                try {
                    // The log reader is fetched anew for every user and day.
                    UserLogFile logFile = ServerContext.getDbsManager().getUserLogFile();
                    LogResult result = new LogResult();

                    // readDay fills result for this user's home directory and day; a null row list
                    // counts as empty.
                    logFile.readDay(user.getHomeDir(), fromDate, result);

                    // Retrieve the record one by one
                    for (int i = 0; result.rows!=null && i < result.rows.size(); i++) {
                        // A row is kept only if its timestamp is in range and its event type
                        // equals the user change log name.
                        UserLogRow row = (UserLogRow) result.rows.elementAt(i);

                        // Only record within the report range will be retrieved
                        if (row.getTimestamp().after(endDate) || row.getTimestamp().before(startDate) || !SystemLog.Type.UserChangeLog.name().equals(row.getEventType())) {
                            continue;
                        }

                        // Exam descriptions
                        String str = row.getDescription(); // sample "[Operating Mode] (API => All) by admin"

                        // The no-argument constructor leaves the id as "", so the comparator's id
                        // component is empty for these records and rows with the same user and
                        // field compare equal.
                        SettingChangeRecord record = new SettingChangeRecord();
                        // The description must contain "]", " (", "=>" and ")" in the expected
                        // order. Otherwise substring throws, and only that row is skipped.
                        try {
                            parseRecord(record, str);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            continue;
                        }
                        // The name comes from the list user, not from the log row.
                        record.setUser(user.getName());
                        record.setTimeOfChanges(DateUtil.format(row.getTimestamp(), "yyyy-MM-dd HH:mm:ss"));
                        // An empty detail becomes "--"; a null one is kept as is.
                        record.setIpAddress("".equals(row.getDetail()) ? "--" : row.getDetail());

                        settingRecords.put(Integer.toString(count++), record);
                    }
                } catch (Exception e) {
                    // Any other failure drops the rest of that user's day; rows already stored
                    // stay.
                    e.printStackTrace();
                }
            }
        }

        // Output is built in memory; closing a ByteArrayOutputStream leaves its bytes readable.
        OutputStream report = new ByteArrayOutputStream();
        Writer output = new OutputStreamWriter(report, ENCODING);
        try {
            String table = "<table>"+buildHeader()+"<tbody>";
            // Rows are ordered by user and field, ignoring case.
            RepBSetList sortedRecords = sortRecords(settingRecords, comparator);
            output.write(table);
            if(sortedRecords.size() == 0) {
                // Six matches the header's six columns.
                output.write(ReportUtil.noRecordsRow(6));
            } else {
                for (SettingChangeRecord rec: (Iterable<SettingChangeRecord>) sortedRecords) {
                    output.write(buildRow(
                            rec.getUser(),
                            rec.getField(),
                            rec.getOldValue(),
                            rec.getNewValue(),
                            rec.getTimeOfChanges(),
                            rec.getIpAddress()));
                }
            }
            output.write("</tbody></table>");
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
        finally {
            // Closing the writer flushes its encoded output into report before it is returned.
            output.close();
            report.close();
        }
        return report;
    }

    /*------------------------------------------
	 **
	 **              Private Methods
	 **
	 ------------------------------------------*/
    private String buildHeader() {
        // Six columns, localized in the report language.
        return "<thead>"
                + "<tr>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.Users")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.Field")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.OldValue")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.NewValue")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.TimeOfChanges")+"</th>"
                + "<th>"+MessageBundle.getMessage(language, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.IpAddress")+"</th>"
                + "</tr>"
                + "</thead>";
    }

    private String buildRow(String user, String field, String oldValue, String newValue, String time, String IpAddress) {
        // Values are HTML-escaped; the data-label attributes are fixed English text.
        return "<tr>"
                + "  <td data-label='User'>"+StringUtil.escapeHtml(user)+"</td>"
                + "  <td data-label='Field'>"+StringUtil.escapeHtml(field)+"</td>"
                + "  <td data-label='Old Value'>"+StringUtil.escapeHtml(oldValue)+"</td>"
                + "  <td data-label='New Value'>"+StringUtil.escapeHtml(newValue)+"</td>"
                + "  <td data-label='Time of Changes'>"+StringUtil.escapeHtml(time)+"</td>"
                + "  <td data-label='IP Address'>"+StringUtil.escapeHtml(IpAddress)+"</td>"
                + "</tr>";
    }

    /**
     * The field is the text after the first "]" up to the first " (". For "[Operating Mode] (API
     * => All) by admin", " (" is at 16 and "=>" at 22, so the old value is characters 18 to 21,
     * "API " with its trailing space. The new value starts at 25, after "=> ", and ends before ")"
     * at 28, giving "All".
     */
    private static void parseRecord(SettingChangeRecord record, String str) {
        // str - sample "[Operating Mode] (API => All) by admin"

        // setField
        record.setField(str.substring(str.indexOf("]")+1, str.indexOf(" (")));

        // set Old value
        record.setOldValue(str.substring(str.indexOf(" (")+2, str.indexOf("=>")));

        // set New Value
        record.setNewValue(str.substring(str.indexOf("=> ")+3, str.indexOf(")")));
    }

    /*------------------------------------------
	 **
	 **               Comparator
	 **
	 ------------------------------------------*/
    public static final Comparator comparator = new Comparator() {
        // Orders by user, field and id joined with "#", ignoring case.
        @Override
        public int compare(Object o1, Object o2) {

            // Both arguments must be non-null before the type check.
            CbsComparators.checkBothNotNull(o1, o2, "[cmpSettingChangesActivities]");

            if (o1 instanceof ReportRecord && o2 instanceof ReportRecord) {

                SettingChangeRecord record1 = (SettingChangeRecord)o1;
                SettingChangeRecord record2 = (SettingChangeRecord)o2;

                String order1 = record1.getUser() + "#" + record1.getField() + "#" + record1.getId();
                String order2 = record2.getUser() + "#" + record2.getField() + "#" + record2.getId();

                return order1.compareToIgnoreCase(order2);
            }
            else {
                // Anything other than two report records is rejected with an unchecked exception.
                throw new RuntimeException("[cmpSettingChangesActivities] o1 and o2 are notR Record");
            }
        }
    };
}
