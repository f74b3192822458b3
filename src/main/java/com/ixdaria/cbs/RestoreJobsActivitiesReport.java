/*
 * Builds an HTML table of restore job records for a list of users and returns it as a byte stream.
 * buildReport pairs each user with the job records whose login name matches. Where the user still
 * has the backup set, it takes display names from it, then formats times, status and size, and
 * stores each result in the entries map. It then sorts the entries with ORDER and writes the
 * buildTableHeader header and one buildRow line per entry.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportProgressListener;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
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
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

public class RestoreJobsActivitiesReport extends AbstractEmailReport implements ConsolidatedReport {

	/**
	 * Keyed by the running counter from buildReport, so two records with identical content each
	 * keep their own entry.
	 */
	private Map<String, RestoreJobActivity> entries = new HashMap<>();

	private ReportProgressListener reportCallback;
	private ArrayList<User> users;
	private List<RestoreJobSummaryRecord> jobs;

	private String locale;
	private boolean useAltSize; // use altSize, else use actual size

	/**
	 * Compares user, backup set, destination and item name joined with "#", ignoring case, after
	 * passing both arguments to ComparatorUtil.checkNotNull.
	 */
	public static final Comparator<RestoreJobActivity> ORDER = (first, second) -> {
		ComparatorUtil.checkNotNull(first, second, "[cmpRestoreJobActivities]");

		String cmpVal1 = first.getUserName() + "#" + first.getBackupSetName() + "#" + first.getDestination() + "#" + first.getItemName();
		String cmpVal2 = second.getUserName() + "#" + second.getBackupSetName() + "#" + second.getDestination() + "#" + second.getItemName();

		return cmpVal1.compareToIgnoreCase(cmpVal2);
	};

	public RestoreJobsActivitiesReport(ReportProgressListener reportCallback, ArrayList<User> users, List<RestoreJobSummaryRecord> jobs, String locale, boolean useAltSize) {
		super(ConsolidatedReportType.RESTORE_JOBS_ACTIVITIES.getName(), "");

		this.reportCallback = reportCallback;
		this.users = users;
		this.jobs = jobs;
		this.locale = locale;
		this.useAltSize = useAltSize;
	}

	@Override
	public OutputStream buildReport() throws IOException {
		int count = 0;

		// Each user scans the whole jobs list, and a record whose login name matches no user in
		// the list is never reported.
		for (User user : users) {
			try {
				for (RestoreJobSummaryRecord rec : jobs) {
					if (!user.getName().equals(rec.getLoginName())) {
						continue;
					}

					BackupSet bs = null;
					String destName = rec.getDestinationName();
					String bsName = rec.getBackupSetName();
					// The record's stored names are the fallback; when the user still has this
					// backup set, its current name replaces the stored one and the destination
					// name may be replaced below.
					bs = user.getBackupSet(rec.getBackupSet());

					if (bs != null) {
						bsName = bs.getName();

						AbstractDestination dst = bs.getDestinationSettings().getDestination(rec.getDestination());

						if (rec.checkRunVersion(bs.isMobileType())) { // Older Destination format
							destName = WebResources.getLanguageMessage(user.getLanguage(), "jsp.cbs.obs.report.backupReport.PreV7");
						}
						else if (dst != null) {
							String dstName = ReportUtil.getDestinationName(dst);
							if (!"".equals(dstName)) {
								destName = dstName; // Override destination Name with the latest
							}
						}
					}

					String endTime = "--";
					String duration = "--";

					// An end time of zero or less leaves "--" for end time and duration; otherwise
					// duration is whole seconds, so a start of 1000 ms and an end of 62500 ms give
					// 61.
					if (rec.getEndTime() > 0) {
						int timeTaken = (int) ((rec.getEndTime() - rec.getStartTime()) / 1000);
						Date endDate = new Date(rec.getEndTime());
						endTime = DateUtil.formatDate(endDate, DateUtil.getDateTimeFormat(locale, true, true), WebResources.getLocale(locale));
						duration = ReportUtil.formatDuration(timeTaken);
					}

					// true selects getRestoreSize, false selects getRestoreUncompressSize.
					long restoreSize = useAltSize ? rec.getRestoreSize() : rec.getRestoreUncompressSize();

					// count++ is evaluated before count - 1, so the key and the first constructor
					// argument carry the same number: the first record gets "0" for both and
					// leaves count at 1. An empty IP shows "--", as does a null or empty status
					// key; other status keys are localized in the user's language.
					entries.put(
							Integer.toString(count++)
							, new RestoreJobActivity(Integer.toString(count - 1), user.getName(), bsName, destName
									, "".equals(rec.getIp()) ? "--" : rec.getIp()
									, DateUtil.formatDate(new Date(rec.getStartTime()), DateUtil.getDateTimeFormat(locale, true, true), WebResources.getLocale(locale)), endTime, duration
									, Util.getRestoreStatusKey(rec.getStatus()) != null && !"".equals(Util.getRestoreStatusKey(rec.getStatus())) ? WebResources.getLanguageMessage(user.getLanguage(), Util.getRestoreStatusKey(rec.getStatus())) : "--", restoreSize, rec.getRestoreFileCount(), "")
							);
				}

			}
			catch (Exception e) {
				// A failure drops the rest of this user's records but keeps entries already added,
				// and the loop moves on to the next user.
				e.printStackTrace();
			}
		}

		// Closing the writer in the finally block flushes the encoded text into the byte array
		// stream, which keeps its bytes after close, so the returned stream holds the whole table.
		OutputStream os = new ByteArrayOutputStream();
		Writer osr = new OutputStreamWriter(os, encoding);
		try {
			String header = "<table>" + buildTableHeader() + "<tbody>";
			List<RestoreJobActivity> lEntries = sortEntries(entries, ORDER);
			osr.write(header);
			if (lEntries.size() == 0) {
				// Nine matches the header's column count.
				osr.write(ReportUtil.noRecordsRow(9));
			}
			else {
				for (RestoreJobActivity ent : lEntries) {
					// The size cell is the file count followed by the formatted size in brackets,
					// so 12 files read "12(" then SizeUtil's text and ")".
					osr.write(buildRow(ent.getUserName(), ent.getBackupSetName(), ent.getDestination(), ent.getIpAddress(), ent.getStartTime(), ent.getEndTime(), ent.getDuration(), ent.getStatus(), ent.getFileCount() + "(" + SizeUtil.formatSize(ent.getRestoreSize(), 2) + ")", ent.getComment()));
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

	/**
	 * The ninth column carries a red asterisk, which the matching row label repeats.
	 */
	private String buildTableHeader() {
		String header = " <thead><tr><th>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.Users") + "</th>" + "<th>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.BackupSet") + "</th>"
				+ "<th>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.Destinations") + "</th>" + "<th>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.IpAddress") + "</th>" + "<th>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.StartTime") + "</th>"
				+ "<th>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.EndTime") + "</th>" + "<th>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.RestoreDuration") + "</th>" + "<th>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.RestoreStatus") + "</th>"
				+ "<th>" + WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.restoreJobsActivities.RestoreSize") + "<font color='#ff0000'>*</font></th></tr></thead>";
		return header;
	}

	/**
	 * Every cell value is HTML-escaped and labelled with a fixed English data-label, in the same
	 * nine-column order as the header.
	 */
	private String buildRow(String user, String backupSet, String destination, String ipAddress, String startTime, String endTime, String duration, String status, String restoreSize, String comment) {
		StringBuilder sb = new StringBuilder();
		sb.append("<tr>");
		sb.append("  <td data-label='User'>" + StringEscapeUtils.escapeHtml4(user) + "</td>");
		sb.append("  <td data-label='Backup Set'>" + StringEscapeUtils.escapeHtml4(backupSet) + "</td>");
		sb.append("  <td data-label='Destination'>" + StringEscapeUtils.escapeHtml4(destination) + "</td>");
		sb.append("  <td data-label='IP Address'>" + StringEscapeUtils.escapeHtml4(ipAddress) + "</td>");
		sb.append("  <td data-label='Start Time'>" + StringEscapeUtils.escapeHtml4(startTime) + "</td>");
		sb.append("  <td data-label='End Time'>" + StringEscapeUtils.escapeHtml4(endTime) + "</td>");
		sb.append("  <td data-label='Restore Duration'>" + StringEscapeUtils.escapeHtml4(duration) + "</td>");
		sb.append("  <td data-label='Restore Status'>" + StringEscapeUtils.escapeHtml4(status) + "</td>");
		sb.append("  <td data-label='Restore Size *'>" + StringEscapeUtils.escapeHtml4(restoreSize) + "</td>");
		sb.append("</tr>");
		return sb.toString();
	}

}
