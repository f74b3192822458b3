/*
 * Builds the HTML body of an email report for one backup set that has gone without a backup.
 * buildReport looks the set up on the user, stores at most one InactiveBackupSetRow, and writes it
 * as five label/value rows: user, set name, days without backup, last backup time and notification
 * days. A missing set, or a failure during the lookup, leaves a table holding only the header and
 * footer.
 */
package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportItem;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class InactiveBackupSetReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * Holds at most one row, under key "0". It is emptied as it is written.
	 */
	private Map<String, ReportItem> entries = new LinkedHashMap<String, ReportItem>();
	private User user;
	private String backupSetName;
	private int notificationDays;

	public InactiveBackupSetReport(User user, String backupSetName, int notificationDays)
	{
		super(SinglePurposeReportType.INACTIVE_BACKUP_SET_REPORT.getName(), "");
		this.user = user;
		this.backupSetName = backupSetName;
		this.notificationDays = notificationDays;
	}

	@Override
	public OutputStream buildReport() throws IOException
	{
		try
		{
			BackupSet backupSet = user.getBackupSet(this.backupSetName);
			if (backupSet != null)
			{
				InactiveBackupSetRow row = new InactiveBackupSetRow(this, Integer.toString(0), user.getLongLoginName(), backupSet.getName(), backupSet.getLastBackupStartTime(),
						notificationDays);
				entries.put(Integer.toString(0), row);
			}
		}
		catch (Exception e)
		{
			// Lookup failures are printed, and the build carries on with whatever row exists.
			e.printStackTrace();
		}

		OutputStream backupReportOS = new ByteArrayOutputStream();
		Writer osWriter = new OutputStreamWriter(backupReportOS, ENCODING);
		String lang = user.getLanguage();
		try
		{
			String tableHeader = this.getTableHeader();
			Iterator<ReportItem> itr = this.entries.values().iterator();

			osWriter.write(tableHeader);

			while (itr.hasNext())
			{
				// The cast holds because only InactiveBackupSetRow values are put into the map.
				InactiveBackupSetRow row = (InactiveBackupSetRow)itr.next();
				String rowString = this.getRow(WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.inactiveBackupSet.User"),
						ServerConfig.loadUsersXml().getDisplayLoginName(row.getUserName()));
				rowString += this.getRow(WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.inactiveBackupSet.BackupSet"), row.getBackupSetName());
				String lastBackupTime = "--";
				// A start time of 0 means no backup time is known. Both this value and the day
				// count then stay "--".
				if (row.getLastBackupStartTime() != 0)
				{
					lastBackupTime = DateUtil.format(new Date(row.getLastBackupStartTime()), DateUtil.getDateTimeFormat(lang, true, true), WebResources.getLocale(lang));
				}
				String daysWithoutBackup = "--";
				if (row.getLastBackupStartTime() != 0)
				{
					// The day count runs from the last backup start to the current time and is
					// inserted into a localized message.
					daysWithoutBackup = WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.inactiveBackupSet.DaysWithoutBackupValue",
							Integer.toString(ReportUtil.daysBetween(new Date(row.getLastBackupStartTime()), Calendar.getInstance().getTime())));
				}
				rowString += this.getRow(WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.inactiveBackupSet.DaysWithoutBackupLabel"), daysWithoutBackup);
				rowString += this.getRow(WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.inactiveBackupSet.LastBackupTime"), lastBackupTime);
				rowString += this.getRow(WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.inactiveBackupSet.NotificationDays"), Integer.toString(row.getNotificationDays()));
				// Removing the entry after it is written leaves the map empty for the next build.
				itr.remove();
				osWriter.write(rowString);
			}
			osWriter.write(this.getTableFooter());
		}
		catch (IOException e)
		{
		}
		finally
		{
			osWriter.close();
			backupReportOS.close();
		}

		return backupReportOS;
	}

	/**
	 * @return the table header in html format
	 */
	private String getTableHeader()
	{
		String header = " <table width='100%' cellpadding='4' cellspacing='4' style='border: 1px solid #d6d6d6;border-collapse: collapse'>";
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
	private String getRow(String value, String data)
	{
		// The label column takes 40% of the width and is inserted unescaped. Only the data value
		// is escaped.
		String row = "<tr><td width='40%' style='border: 1px solid #d6d6d6;border-collapse: collapse'><strong>" + value + "</strong>";
		row += "</td><td style=\"border: 1px solid #d6d6d6;border-collapse: collapse\">";
		row += escapeHtml(data);
		row += "</td></tr>";
		return row;
	}

	/**
	 * Escapes the five HTML-special characters, so "a<b" becomes "a&lt;b". Null input returns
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
}
