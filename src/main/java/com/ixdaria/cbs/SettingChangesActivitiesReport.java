/*
 * Builds an HTML table of user setting changes within a date range and returns it as a byte
 * stream. buildReport steps day by day from startDate and reads each user's change-log rows for
 * that day. It keeps only rows timed within the range and splits each message into field, old
 * value and new value with parseActivity. It stores the results in the entries map, then sorts
 * them with ORDER and writes them as rows under the localized header.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportProgressListener;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.RowBatch;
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
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

public class SettingChangesActivitiesReport extends AbstractEmailReport implements ConsolidatedReport {

	/**
	 * Keyed by day start in milliseconds, row index and user ID, so rows from different days or
	 * users never collide.
	 */
	private Map<String, SettingChangeEntry> entries = new HashMap<>();

	private ReportProgressListener reportCallback;
	private ArrayList<User> users;

	private Date startDate;
	private Date endDate;
	private String locale;

	/**
	 * Compares user, field and the ReportItem key joined with "#", ignoring case.
	 */
	public static final Comparator<SettingChangeEntry> ORDER = (first, second) -> {
		ComparatorUtil.checkNotNull(first, second, "[cmpSettingChangesActivities]");

		String s1 = first.getUserName() + "#" + first.getField() + "#" + first.getKey();
		String s2 = second.getUserName() + "#" + second.getField() + "#" + second.getKey();

		return s1.compareToIgnoreCase(s2);
	};

	public SettingChangesActivitiesReport(ReportProgressListener reportCallback, ArrayList<User> users, Date startDate, Date endDate, String locale) {
		super(ConsolidatedReportType.SETTING_CHANGE_ACTIVITIES.getName(), "");

		this.reportCallback = reportCallback;
		this.users = users;

		this.startDate = startDate;
		this.endDate = endDate;
		this.locale = locale;
	}

	@Override
	public OutputStream buildReport() throws IOException {
		Date currentDate = this.startDate;

		while (ReportUtil.isSameDay(currentDate, endDate)) {
			Date startOfDay = ReportUtil.startOfDay(currentDate);

			for (User user : users) {
				try {
					/*
					 * Check the Setting Change activities of the users.
					 */
					UserLogFile ul = ServerConfig.getInstance().getPolicyEventSource();
					RowBatch userBatchInfo = new RowBatch();

					// Rows are read for the whole day starting at startOfDay from the user's home
					// directory, limited to the user change log type.
					ul.readDayRows(user.getHomeDir(), startOfDay, userBatchInfo, SystemLog.Type.UserChangeLog.name());

					for (int i = 0; userBatchInfo.rows != null && i < userBatchInfo.rows.size(); i++) {
						// Any failure on a row, such as a message parseActivity cannot split,
						// silently drops only that row.
						try {
							UserLogRow row = (UserLogRow) userBatchInfo.rows.elementAt(i); // RowBatch.rows is a raw Vector (006 twin casts)

							// Both bounds are inclusive; this check trims rows from the whole-day
							// logs that fall before startDate or after endDate.
							if (!row.getTimestamp().after(endDate) && !row.getTimestamp().before(startDate)) {
								String activity = row.getMessage();
								SettingChangeEntry sce = new SettingChangeEntry();

								parseActivity(sce, activity);
								sce.setUserName(user.getName());
								sce.setTime(DateUtil.formatDate(row.getTimestamp(), DateUtil.getDateTimeFormat(locale, true, true), WebResources.getLocale(locale)));
								sce.setIpAddress("".equals(row.getClientIp()) ? "--" : row.getClientIp());

								// For example, a day starting at 0 ms, row 3 and user ID 7 give
								// the key "0#3#7".
								entries.put(startOfDay.getTime() + "#" + i + "#" + user.getID(), sce);
							}

						}
						catch (Exception e) {
						}
					}
				}
				catch (Exception e) {
					// A failure reading a user's day skips that user for that day only.
					e.printStackTrace();
				}
			}

			currentDate = ReportUtil.nextDay(currentDate);
		}

		// Closing the writer in the finally block flushes the encoded table into the returned byte
		// array stream.
		OutputStream os = new ByteArrayOutputStream();
		Writer osr = new OutputStreamWriter(os, encoding);
		try {
			String header = "<table>" + buildTableHeader() + "<tbody>";
			List<SettingChangeEntry> lEntries = sortEntries(entries, ORDER);
			osr.write(header);
			if (lEntries.size() == 0) {
				// Six matches the header's column count.
				osr.write(ReportUtil.noRecordsRow(6));
			}
			else {
				for (SettingChangeEntry ent : lEntries) {
					osr.write(buildRow(ent.getUserName(), ent.getField(), ent.getOldValue(), ent.getNewValue(), ent.getTime(), ent.getIpAddress()));
				}

				reportCallback.setHasData(true);
			}
			osr.write("</tbody></table>");
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			osr.close();
			os.close();
		}

		return os;
	}

	private String buildTableHeader() {
		String header = "<thead><tr><th>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.Users") + "</th>" + "<th>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.Field") + "</th>" + "<th>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.OldValue") + "</th>" + "<th>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.NewValue") + "</th>" + "<th>"
				+ WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.TimeOfChanges") + "</th>" + "<th>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.settingChangesActivities.IpAddress") + "</th></tr></thead>";
		return header;
	}

	/**
	 * The startTime parameter receives the entry's formatted change time; each value is
	 * HTML-escaped.
	 */
	private String buildRow(String user, String name, String oldValue, String newValue, String startTime, String ipAddress) {
		StringBuilder sb = new StringBuilder();
		sb.append("<tr>");
		sb.append("  <td data-label='User'>" + StringEscapeUtils.escapeHtml4(user) + "</td>");
		sb.append("  <td data-label='Field'>" + StringEscapeUtils.escapeHtml4(name) + "</td>");
		sb.append("  <td data-label='Old Value'>" + StringEscapeUtils.escapeHtml4(oldValue) + "</td>");
		sb.append("  <td data-label='New Value'>" + StringEscapeUtils.escapeHtml4(newValue) + "</td>");
		sb.append("  <td data-label='Time of Changes'>" + StringEscapeUtils.escapeHtml4(startTime) + "</td>");
		sb.append("  <td data-label='IP Address'>" + StringEscapeUtils.escapeHtml4(ipAddress) + "</td>");
		sb.append("</tr>");
		return sb.toString();
	}

	/**
	 * Takes messages shaped like [S]Quota ("10" => "20"): the field runs from after the first ] to
	 * the space before (", giving Quota. The old value runs from the opening quote to just before
	 * =>, giving "10" with its quotes and a trailing space. The new value runs from after "=> " to
	 * the last ), giving "20" with its quotes. A message without (" makes indexOf return -1, so
	 * substring throws.
	 */
	private static void parseActivity(SettingChangeEntry sce, String activity) {
		int indexOfSpaceBracket = activity.indexOf(" (\"");

		sce.setField(activity.substring(activity.indexOf("]") + 1, indexOfSpaceBracket));
		sce.setOldValue(activity.substring(indexOfSpaceBracket + 2, activity.indexOf("=>")));
		sce.setNewValue(activity.substring(activity.indexOf("=> ") + 3, activity.lastIndexOf(")")));
	}
}
