/*
 * Builds the HTML body of a backup job email report for one user, backup set and job, and sets the
 * email subject on the given report source. buildReport walks every destination the job log names,
 * loads that destination's job log record, and for each record belonging to this user, set and job
 * adds labelled ReportRow entries whose keys end in a running index. It also folds each loaded
 * record's status, end time and size into one overall status that feeds the subject. The entries
 * are then written as HTML table rows through getRow, and the map is emptied as it is written.
 * getDestinationQuota supplies the quota pair shown for each destination.
 */
package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.PdfReportGenerator;
import com.ixdaria.cbs.core.rpt.ReportItem;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportManager$Report;
import com.ixdaria.cbs.core.rpt.ReportSource;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsManager;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.Util$StatusBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class BackupJobReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * Keys are a field name plus the destination index, e.g. "jobStatus1". Insertion order is the
	 * order the rows are written.
	 */
	private Map<String, ReportItem> entries = new LinkedHashMap<String, ReportItem>();
	private User user;
	private String backupSetName;
	private String jobName;
	/**
	 * Receives the email subject through setName once the subject has been built.
	 */
	private ReportSource sender;

	public BackupJobReport(User user, String backupSetName, String jobName, ReportSource sender)
	{
		super(SinglePurposeReportType.BACKUP_REPORT.getName(), "");
		this.user = user;
		this.backupSetName = backupSetName;
		this.jobName = jobName;
		this.sender = sender;
	}

	@Override
	public OutputStream buildReport() throws IOException
	{
		String lang = user.getLanguage();
		try
		{
			// Suffix for every key of one destination. It advances only after a record passes the
			// ownership check, so matched destinations get 0, 1, 2 with no gaps and no key
			// collides with another destination's.
			int count = 0;
			String status = null;
			String finalStatus = null;
			long endTime = -1;
			long backupSize = 0;
			String subjectBackupSetName = null;

			BackupJobLogRecord record = null;

			for (String destination : BackupJobSummaryLog.getBackupJobDestinations(user, backupSetName, jobName))
			{
				record = ServerConfig.removeUnsafeUserXmlValues().getBackupJobLog(user.getLongLoginName(), backupSetName, jobName, destination, new LoginUser());

				// A record whose destination id differs from the requested destination is skipped
				// and adds nothing to the status, the size or the rows.
				if (StringUtil.isEqual(destination, record.getDestinationId()))
				{
					// Per-destination status, used later for the job status text and its colour.
					Util$StatusBean statusBean = Util.getStatusBean(false, false, record.getEndTime(), record.getStatus(), record.getBackupSize(), "backup_job", record.getFinalStatus(), lang);
					// Status and final status are merged across destinations through setEndStatus.
					// After the loop they build the subject's status bean.
					status = BackupJobSummaryLog.setEndStatus(status, record.getStatus());
					finalStatus = BackupJobSummaryLog.setEndStatus(finalStatus, record.getFinalStatus());
					// Once a record reports an end time of 0, the overall value stays 0. Otherwise
					// it takes the latest record's value, e.g. end times 500, 0, 900 give 500,
					// then 0, then 0.
					endTime = endTime == 0 ? 0 : record.getEndTime();
					backupSize += record.getBackupSize();
					// The subject uses the record's set name unless a current backup set is found
					// below that is not pre-V7.
					subjectBackupSetName = record.getBackupSetName();

					String destinationValue = record.getDestinationName();
					BackupSet backupSet = null;

					// Records that fail this ownership check still count toward the overall
					// status, size and end time, but they add no rows.
					if (user.getName().equals(ServerConfig.loadUsersXml().getUserName(record.getLoginName())) && backupSetName.equals(record.getBackupSet()) &&
							jobName.equals(record.getJobName()))
					{
						backupSet = user.getBackupSet(record.getBackupSet());

						if (backupSet != null)
						{
							// Pre-V7 records show a localized placeholder instead of a destination
							// name, and the subject keeps the record's set name.
							if (record.isPreV7(backupSet.isMobileType()))
							{
								destinationValue = WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.PreV7");
							}
							else
							{
								subjectBackupSetName = backupSet.getName();
								// The destination name comes from the backup set's own settings
								// when it has that id. Otherwise the record's destination name is
								// kept.
								AbstractDestination dest = backupSet.getDestinationSettings().getDestination(record.getDestinationId());
								if (dest != null)
								{
									destinationValue = ReportUtil.getDestinationName(dest);
								}
							}
						}

						entries.put("user" + count, new ReportRow("user" + count, WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.User"),
								user.getName()));

						Policy policy = PolicyUtil.getPolicy(user, false);
						UserSettings us = policy.getUserSettings();
						QuotaSettings qs = us.getQuotaSettings();

						// With no quota settings, sizes are shown compressed. This flag picks
						// compressed or uncompressed figures for the data area, retention area,
						// changed files and quota usage.
						boolean userCompress = qs == null ? true : qs.isCompress();

						// A missing backup set, destination or statistics object leaves the
						// matching size strings empty. The data size row is still added with an
						// empty value.
						AbstractDestination destObj = backupSet == null ? null : backupSet.getDestination(destination);

						Statistics statistic = destObj == null ? null : destObj.getStatistics();
						StatisticsBean dataAreaBean = statistic == null ? null : statistic.getDataArea();
						StatisticsBean retentionAreaBean = statistic == null ? null : statistic.getRetentionArea();
						StatisticsBean recycleBin = statistic == null ? null : statistic.getRecycleBin();

						String dataSize = "";
						String retentionSize = "";
						String recycleBinSize = "";

						if (dataAreaBean != null)
							dataSize = userCompress ? SizeUtil.formatSize(dataAreaBean.getCompressedSize()) : SizeUtil.formatSize(dataAreaBean.getUncompressedSize());

						// Retention is shown only when the area holds a positive size. Otherwise
						// retentionSize stays empty and the row is skipped.
						if (retentionAreaBean != null && (retentionAreaBean.getCompressedSize() > 0 || retentionAreaBean.getUncompressedSize() > 0))
						{
							retentionSize = userCompress ? SizeUtil.formatSize(retentionAreaBean.getCompressedSize())
									: SizeUtil.formatSize(retentionAreaBean.getUncompressedSize());
						}

						if (recycleBin != null)
						{
							// The recycle bin always uses the compressed size, whatever the
							// compression flag says.
							recycleBinSize = SizeUtil.formatSize(recycleBin.getCompressedSize());
						}

						entries.put("backupSet" + count,
								new ReportRow("backupSet" + count, WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.BackupSet"), subjectBackupSetName));
						entries.put("destination" + count, new ReportRow("destination" + count,
								WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.Destination"), destinationValue));
						entries.put("destDataSize" + count,
								new ReportRow("destDataSize" + count, WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.DataSize"), dataSize));

						if (retentionSize != null && !"".equals(retentionSize))
							entries.put("destRetentionSize" + count, new ReportRow("destRetentionSize" + count,
									WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.RetentionSize"), retentionSize));

						entries.put("destRecycleBinSize" + count,
								new ReportRow("destRecycleBinSize" + count, ObxMessages.MessageBundle.getMessage("RECYCLE_BIN", WebResources.getLocale(lang)),
										recycleBinSize));

						Locale locale = WebResources.getLocale(lang);

						// Element 0 is the quota and element 1 is the remaining quota. Both are
						// either formatted sizes or the localized unlimited text.
						String[] destinationQuota = getDestinationQuota(user, destObj, userCompress, policy, locale);
						entries.put("destBackupQuota" + count, new ReportRow("destBackupQuota" + count,
								WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.missedScheduleReport.BackupQuota"), destinationQuota[0]));
						entries.put("destRemainingQuota" + count, new ReportRow("destRemainingQuota" + count,
								WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.missedScheduleReport.RemainingQuota"), destinationQuota[1]));
						entries.put("backupJob" + count,
								new ReportRow("backupJob" + count, WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.BackupJob"), jobName));
						// The status key maps to a hex colour, which makes getRow wrap the value
						// in a bold font tag.
						entries.put("jobStatus" + count, new ReportRow("jobStatus" + count, WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.JobStatus"),
								statusBean.getStatus(), ReportUtil.toHexColor(ReportUtil.getStatusColor(statusBean.getStatusKey()))));

						String format = DateUtil.getDateTimeFormat(lang, true, true, true);
						TimeZone ruleTZ = DateUtil.getTimeZone(user.getTimezone());

						// Start and end are formatted in the user's time zone. An end time of 0
						// leaves the end part blank, giving "start - ".
						entries.put("backupTime" + count,
								new ReportRow("backupTime" + count, WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.BackupTime"),
										DateUtil.format(record.getStartTime(), format, locale, ruleTZ) + " - "
												+ (record.getEndTime() == 0 ? "" : DateUtil.format(new Date(record.getEndTime()), format, locale, ruleTZ))));
						entries.put("ipAddress" + count,
								new ReportRow("ipAddress" + count, WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.IpAddress"), record.getIpAddress()));

						// The compression flag picks between compressed and uncompressed figures
						// for each change category.
						long newFileSize = userCompress ? record.getNewFileSize() : record.getNewFileUncompressedSize();
						long updateFileSize = userCompress ? record.getUpdatedFileSize() : record.getUpdatedFileUncompressedSize();
						long attributeChangeFileSize = userCompress ? record.getAttributesChangedFileSize() : record.getAttributesChangedFileUncompressedSize();
						long delFileSize = userCompress ? record.getDeletedFileSize() : record.getDeletedFileUncompressedSize();
						long moveFileSize = userCompress ? record.getMovedFileSize() : record.getMovedFileUncompressedSize();

						// Count followed by size, e.g. 12 new files give "12(" plus the formatted
						// size plus ")".
						entries.put("newFiles" + count, new ReportRow("newFiles" + count, WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.NewFiles"),
								record.getNewFileCount() + "(" + SizeUtil.formatSize(newFileSize, 1) + ")"));

						entries.put("newDirs" + count, new ReportRow("newDirs" + count, WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.NewDirectories"),
								Long.toString(record.getNewDirectoryCount())));

						// Directory links and file links are added into one count.
						entries.put("newLinks" + count,
								new ReportRow("newLinks" + count, WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.NewLinks"),
										Long.toString(record.getNewLinkDirCount() + record.getNewLinkFileCount())));

						entries.put("updateFiles" + count,
								new ReportRow("updateFiles" + count, WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.UpdatedFiles"),
										record.getUpdatedFileCount() + "(" + SizeUtil.formatSize(updateFileSize, 1) + ")"));

						entries.put("attributesChangedFiles" + count, new ReportRow("attributesChangedFiles" + count,
								WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.AttributesChangedFiles"),
								record.getAttributesChangedFileCount() + "(" + SizeUtil.formatSize(attributeChangeFileSize) + ")"));

						entries.put("deletedFiles" + count, new ReportRow("deletedFiles" + count,
								WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.DeletedFiles"), record.getDeletedFileCount() + "(" + SizeUtil.formatSize(delFileSize, 1) + ")"));

						entries.put("deletedDirs" + count, new ReportRow("deletedDirs" + count,
								WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.DeletedDirectories"), Long.toString(record.getDeletedDirectoryCount())));

						entries.put("deletedLinks" + count, new ReportRow("deletedLinks" + count,
								WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.DeletedLinks"), Long.toString(record.getDeletedLinkDirCount() + record.getDeletedLinkFileCount())));

						entries.put("movedFiles" + count,
								new ReportRow("movedFiles" + count, WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.MovedFiles"),
										record.getMovedFileCount() + "(" + SizeUtil.formatSize(moveFileSize, 1) + ")"));

						// The upload size row appears only when the policy's backup report
						// settings ask for it.
						if (policy.getUserSettings().getEmailReportSettings().getBackupReportSettings().isIncludeUploadSize())
						{
							entries.put("uploadSize" + count, new ReportRow("uploadSize" + count,
									WebResources.getResourceMessage(locale, "jsp.cbs.obs.report.backupReport.UploadSize"), SizeUtil.formatSize(record.getUploadSize(), 1)));
						}

						// The deduplication row needs both a current backup set and a record with
						// deduplication enabled.
						if (backupSet != null && record.isDeduplicationEnabled())
						{
							entries.put("dedupeSaving" + count, new ReportRow("dedupeSaving" + count, ObxMessages.MessageBundle.getMessage("DEDUPLICATION_SAVING", WebResources.getLocale(lang)),
									getDedupeSaving(record)));
						}

						count++;
					}
				}
			}

			String title = "";
			// The overall status bean comes from the merged values. The first subject template is
			// filled with the status text, the report username, the set name and the job name.
			// With no templates, the title stays empty.
			Util$StatusBean status_bean = Util.getStatusBean(false, false, endTime, status, backupSize, "backup_job", finalStatus, lang);
			if (ReportManager$Report.BACKUP_REPORT.getEmailSubjectList().size() > 0)
			{
				title = WebResources.getLanguageMessage(lang, ReportManager$Report.BACKUP_REPORT.getEmailSubjectList().get(0), status_bean != null ? status_bean.getStatus() : "",
						ReportManager.getEmailReportUsername(user), subjectBackupSetName, jobName);
			}

			// This is reached only if nothing above threw. An exception is printed, and the HTML
			// is still built from whatever rows were added.
			sender.setName(title);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Closing a ByteArrayOutputStream has no effect, so the HTML stays readable after the
		// finally block. Closing the writer there flushes its encoded characters into this buffer.
		OutputStream backupReportOS = new ByteArrayOutputStream();
		Writer osWriter = new OutputStreamWriter(backupReportOS, ENCODING);

		try
		{
			String tableHeader = this.getTableHeader();
			Iterator<Map.Entry<String, ReportItem>> itr = this.entries.entrySet().iterator();

			osWriter.write(tableHeader);

			int userIndex = -1;
			while (itr.hasNext())
			{
				Map.Entry<String, ReportItem> entry = itr.next();
				ReportRow reportRow = (ReportRow)entry.getValue();
				String rowString = this.getRow(reportRow.getLabel(), reportRow.getValue(), reportRow.getColor());

				String key = entry.getKey();
				// A key with "user" past its first character whose trailing number differs from
				// the last one seen closes the current table and opens a new one before the row.
				int index = key.indexOf("user");
				if (index > 0)
				{
					int userCount = Integer.parseInt(key.substring(index + "user".length()));
					if (userCount != userIndex)
					{
						userIndex = userCount;
						rowString = getTableFooter() + getTableHeader() + rowString;
					}
				}
				// Each entry is removed as it is written, so the map is empty once the build
				// finishes.
				itr.remove();
				osWriter.write(rowString);
			}

			osWriter.write(this.getTableFooter());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			osWriter.close();
			backupReportOS.close();
		}

		return backupReportOS;
	}

	/**
	 * Passes the saved size and the total deduplicated size to formatUsage. A null record gives
	 * formatUsage(0, 0).
	 */
	private String getDedupeSaving(BackupJobLogRecord record)
	{
		if (record != null)
		{
			long deduplicatedTotalSize = record.getDeduplicatedTotalSize();
			long deduplicatedSavedSize = record.getDeduplicatedSavedSize();
			return PdfReportGenerator.formatUsage(deduplicatedSavedSize, deduplicatedTotalSize);
		}
		else
		{
			return PdfReportGenerator.formatUsage(0, 0);
		}
	}

	/**
	 * @return the table header in html format
	 */
	private String getTableHeader()
	{
		String header = "<table width='100%' cellpadding='5' cellspacing='5' style='border: 1px solid #d6d6d6;border-collapse: collapse'>";
		return header;
	}

	/**
	 * @return the table footer in html format
	 */
	private String getTableFooter()
	{
		return "</table><br />";
	}

	/**
	 * @return The row in html format
	 */
	private String getRow(String label, String value, String color)
	{
		// The label goes in as given. Only the value passes through escapeHtml.
		String row = "<tr><td width='25%' style='border: 1px solid #d6d6d6;border-collapse: collapse'><strong>" + label + "</strong>";
		row += "</td><td style='border: 1px solid #d6d6d6;border-collapse: collapse'>";
		// The value is wrapped in a font tag only for a non-empty colour. ReportRow's default
		// colour is empty, so such values are written plain.
		if (color != null && !"".equals(color))
		{
			row += "<font color='" + color + "'><strong>";
		}
		row += escapeHtml(value);
		if (color != null && !"".equals(color))
		{
			row += "</strong></font>";
		}
		row += "</td></tr>";
		return row;
	}

	/**
	 * Escapes the five HTML-special characters, e.g. "a<b" becomes "a&lt;b". Null input returns
	 * null.
	 */
	private static String escapeHtml(String text)
	{
		if (text == null)
		{
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the quota and remaining quota as display strings for one destination. A total quota
	 * type uses the user's overall usage and storage quota. Any other type uses the destination's
	 * own quota bean and usage, and a disabled bean yields the unlimited text twice.
	 */
	public static String[] getDestinationQuota(User user, AbstractDestination destination, boolean userCompress, Policy policy, Locale locale)
	{
		// A null policy is rejected before any settings are read.
		if (policy == null)
		{
			throw new IllegalArgumentException("[BackupJobSummaryReport.getDestinationQuota] policy is null");
		}

		UserSettings userSettings = policy.getUserSettings();

		BackupDestinationSettings destinationSettings = BackupDestinationSettingsManager.getBackupDestinationSettings(userSettings);

		DestinationQuotaBean quotaBean = null;
		long quotaUsed = 0;
		long quota = 0;
		UserQuotaSettings uqs = userSettings.getUserQuotaSettings();
		String quotaType = QuotaUtil.getQuotaType(user, userSettings.getSharedQuotaSettings(), uqs, false);

		// With a total quota, quotaBean stays null, so the numeric branch below is always taken.
		// Compression here comes from the policy's quota settings, not from userCompress.
		if (User$QuotaType.TOTAL_QUOTA.name().equals(quotaType))
		{
			quotaUsed = user.getUsedQuota(true, userSettings.getQuotaSettings().isCompress());
			quota = QuotaUtil.getStorageQuota(policy, user, false);
		}
		else
		{
			// The per-destination path looks the quota up by the destination's quota key. Usage
			// counts system destinations separately.
			String destinationId = User.getQuotaDestinationKey(destination);
			quotaBean = QuotaUtil.getDestinationQuota(user, policy, destinationId, "", null, null);
			quotaUsed = user.getQuotaUsage(destinationId, userCompress, destination instanceof SystemDestination, destinationSettings);
			quota = quotaBean.getQuota();
		}
		if (quotaBean == null || quotaBean.isEnabled())
		{
			// Remaining quota never drops below zero, e.g. a 10 GB quota with 12 GB used gives 0.
			long remainingQuota = quota > quotaUsed ? (quota - quotaUsed) : 0;
			return new String[] { SizeUtil.formatSize(quota, 2), SizeUtil.formatSize(remainingQuota, 2) };
		}

		// Reached only for a per-destination quota whose bean is disabled.
		String unlimited = WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSet.Unlimited");
		return new String[] { unlimited, unlimited };
	}
}
