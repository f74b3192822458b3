/*
 * Builds the HTML body of an alert email about one settings change made by one user at a given
 * moment. buildReport reads the user's change log around that moment and turns every row stamped
 * in the same second into a SettingChange via parseChange. It gathers them into one
 * UserChangeRecord, keeps it in reportsByUser, then renders that map as a bordered table with a
 * nested zebra table of changes. For pre-v7 records no rows are parsed, and only the name, time
 * and a placeholder IP are shown. The small helpers return the fixed markup fragments the
 * rendering loop concatenates.
 */
package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.dbs.admin.RowBatch;
import com.ixdaria.cbs.UserLogFile;
import com.ixdaria.cbs.UserLogRow;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.SinglePurposeReportType;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.MalformedRecordException;
import com.ixdaria.cbs.core.rpt.ReportGenerationException;
import com.ixdaria.cbs.core.rpt.ReportItem;
import com.ixdaria.cbs.core.rpt.ReportParseException;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <b>User settings changed alert</b> report.
 */
public class UserSettingsChangedAlertReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * Insertion-ordered map from login name to record; buildReport puts at most one entry per call
	 * and removes each entry as it renders it.
	 */
	private Map<String, ReportItem> reportsByUser = new LinkedHashMap<String, ReportItem>();

	private User user;
	/**
	 * Epoch milliseconds of the change; the log search is centred on it and rows are matched to it
	 * at second precision.
	 */
	private long changeTime;
	/**
	 * Selects the legacy layout: no log parsing, an IP of "--" and no changes table.
	 */
	private boolean preV7;

	public UserSettingsChangedAlertReport(User user, long time, boolean preV7)
	{
		super(SinglePurposeReportType.USER_SETTINGS_CHANGED_ALERT_REPORT.getName(), "");

		this.user = user;
		this.changeTime = time;
		this.preV7 = preV7;
	}

	@Override
	public OutputStream buildReport() throws IOException
	{
		Date date = new Date(changeTime);

		String sUserName = user.getLongLoginName();
		String sLocale = user.getLanguage();
		boolean hasRecord = false;

		try
		{
			if (DebugFlags.settingChangeMinSet)
				ServerConfig.getSystemLogger().logInfo("[UserSettingsChangedAlertReport.getReportInHtmlFormat] sUserName = " + sUserName + " Record version = "
					+ (preV7 ? "Pre v7 " : "v7 ") + date.toString(), sUserName, "", Type.EmailReportInfo);

			if (user != null)
			{
				hasRecord = false;
				UserLogFile dataInfo = ServerConfig.getServer().getUserLogFile();
				RowBatch rows = new RowBatch();
				
				// For example, a change at 12:00:05.300 gives a start of 12:00:03.300 and an end
				// of 12:00:07.300.
				Date startTime = new Date(date.getTime() - (1000 * 2L));
				Date endTime = new Date(date.getTime() + (1000 * 2L));
				
				// read the rows logged from 2 seconds before to 2 seconds after the change time
				dataInfo.readRangeRows(user.getHomeDir(), startTime, endTime, rows, Type.UserChangeLog.name());

				// One record serves the whole change; each matching row adds a SettingChange to it
				// rather than creating another record.
				UserChangeRecord userChangeRecordObj = new UserChangeRecord(this);

				// The pre-v7 path sets hasRecord without looking at the rows, so it never reaches
				// the not-found exception.
				if (preV7)
				{
					userChangeRecordObj.setUserName(sUserName);
					userChangeRecordObj.setTime(DateUtil.format(date, DateUtil.getDateTimePattern(sLocale, true, true), WebResources.getLocale(sLocale)));
					userChangeRecordObj.setIpAddress("--");
					hasRecord = true;
				}
				else // v7 change
				{
					if (DebugFlags.settingChangeMinSet)
						ServerConfig.getSystemLogger()
							.logInfo("[UserSettingsChangedAlertReport.getReportInHtmlFormat] dataInfo.vLimited " + (rows.rows == null ? "is null " : ("size = " + rows.rows.size())) + " Date in string =  "
								+ DateUtil.format(date, "yyyy-MM-dd HH:mm:ss"), sUserName, "", Type.EmailReportInfo);

					// The loop condition also covers a null row vector, which simply yields no
					// matches.
					for (int i = 0; rows.rows != null && i < rows.rows.size(); i++)
					{
						UserLogRow row = (UserLogRow) rows.rows.elementAt(i);

						if (DebugFlags.settingChangeMinSet)
							ServerConfig.getSystemLogger()
								.logInfo("[UserSettingsChangedAlertReport.getReportInHtmlFormat] UserLog.Row [" + i + "] = "
									+ (row == null ? " null"
										: " sDate = " + (row.getTimestamp() == null ? " null " : DateUtil.format(row.getTimestamp(), "yyyy-MM-dd HH:mm:ss")) + " Type = " + row.getType()),
									sUserName, "", Type.EmailReportInfo);

						if (row == null)
							continue;

						// Both sides are formatted to the second, so milliseconds are ignored. A
						// row at 12:00:05.900 matches a change at 12:00:05.300, but one at
						// 12:00:06.000 does not, and several rows in the same second all match.
						String sDate = DateUtil.format(row.getTimestamp(), "yyyy-MM-dd HH:mm:ss");
						String sDateHeader = DateUtil.format(date, "yyyy-MM-dd HH:mm:ss");

						if (sDate.equals(sDateHeader))
						{
							if (DebugFlags.settingChangeMinSet)
								ServerConfig.getSystemLogger().logInfo("[UserSettingsChangedAlertReport.getReportInHtmlFormat] Matched row is found, row = " + row.toString(), sUserName, "",
									Type.EmailReportInfo);

							// Each matching row overwrites name, time and IP, so the values from
							// the last match are the ones shown.
							userChangeRecordObj.setUserName(sUserName);
							userChangeRecordObj.setTime(DateUtil.format(row.getTimestamp(), DateUtil.getDateTimePattern(sLocale, true, true), WebResources.getLocale(sLocale)));

							userChangeRecordObj.setIpAddress(row.getClientIp());

							String message = row.getMessage();

							SettingChange itemObj = null;

							// A missing marker in the message surfaces as
							// StringIndexOutOfBoundsException and becomes
							// MalformedRecordException; any other runtime failure, such as a null
							// message, becomes ReportParseException.
							try
							{
								itemObj = parseChange(message);
							}
							catch (StringIndexOutOfBoundsException e)
							{
								throw new MalformedRecordException(e);
							}
							catch (RuntimeException e)
							{
								throw new ReportParseException(e);
							}

							userChangeRecordObj.addChange(itemObj);

							hasRecord = true;
						}
					}
				}

				// With no matching row in the v7 path, this generic exception is caught below and
				// turned into ReportGenerationException, so no HTML is written.
				if (!hasRecord)
				{
					throw new Exception("[UserSettingsChangedAlertReport.getReportInHtmlFormat] Settings change record not found. Date = " + DateUtil.format(date, "yyyy-MM-dd HH:mm:ss"));
				}

				// put replaces any earlier entry for the same login name.
				reportsByUser.put(sUserName, userChangeRecordObj);
			}
		}
		catch (ReportParseException e)
		{
			// ReportParseException is rethrown unwrapped and unlogged.
			throw e;
		}
		catch (Exception e)
		{
			// Other exceptions, including the not-found one above, are logged as EmailReportError
			// and wrapped in ReportGenerationException.
			String msg =  "[UserSettingsChangedAlertReport.getReportInHtmlFormat] Unable to parse the settings change record " + changeTime;
			ServerConfig.getSystemLogger().logError(msg, e, sUserName, "", Type.EmailReportError);
			throw new ReportGenerationException(msg, e);
		}

		// The HTML is written into an in-memory buffer using the encoding from
		// AbstractEmailReport; callers read the bytes from the returned ByteArrayOutputStream.
		OutputStream out = new ByteArrayOutputStream();
		Writer writer = new OutputStreamWriter(out, encoding);

		try
		{
			String s = tableStartHtml();

			Iterator<ReportItem> itr = reportsByUser.values().iterator();

			writer.write(s);
			
			while (itr.hasNext())
			{
				// The cast holds because buildReport puts only UserChangeRecord values into the
				// map.
				UserChangeRecord record = (UserChangeRecord) itr.next();
 
				// User name and IP are HTML-escaped, while the time string, built from a locale
				// pattern, goes in as it is.
				s = buildRow(WebResources.getLanguageMessage(sLocale, "jsp.cbs.obs.report.userSettingsChanged.User"), StringUtil.escapeHtml(record.getUserName()));
				
				s += buildRow(WebResources.getLanguageMessage(sLocale, "jsp.cbs.obs.report.userSettingsChanged.TimeOfChanges"), record.getTime());
				
				s += buildRow(WebResources.getLanguageMessage(sLocale, "jsp.cbs.obs.report.userSettingsChanged.IpAddress"), StringUtil.escapeHtml(record.getIpAddress()));

				// The changes cell holds a complete nested table: header, one row per
				// SettingChange, then the closing tag. It is passed to buildRow unescaped because
				// buildChangeRow escapes each cell value.
				if (!preV7) // show detail here
				{
					// Add change(s)
					String changes = zebraTableStartHtml();
					changes += buildHeaderRow(sLocale);

					Iterator<SettingChange> itkey = record.getChanges().iterator();

					while (itkey.hasNext())
					{
						SettingChange dataObj = itkey.next();

						changes += buildChangeRow(dataObj);
					}

					changes += tableEndHtml();

					s += buildRow(WebResources.getLanguageMessage(sLocale, "jsp.cbs.obs.report.userSettingsChanged.Changes"), changes);
				}

				// Removing the entry after building its row leaves reportsByUser empty once the
				// loop finishes.
				itr.remove();
				writer.write(s);
			}

			s = tableEndWithBreakHtml();

			writer.write(s);

		}
		catch (IOException e)
		{
			// Write errors are printed, not thrown; the finally block still closes the streams and
			// the method returns the buffer.
			e.printStackTrace();
		}
		finally
		{
			// Closing the writer flushes its buffered characters into out, and closing a
			// ByteArrayOutputStream keeps its contents.
			writer.close();
			out.close();
		}

		return out;
	}

	/**
	 * Splits a message of the shape "[...] Field ("old" => "new")". For example, [Settings] Quota
	 * ("10 GB" => "20 GB") yields the field " Quota", the old value "10 GB" followed by a space,
	 * and the new value "20 GB". Quotes and surrounding spaces are kept. A missing marker makes
	 * indexOf return -1, so substring throws.
	 */
	private SettingChange parseChange(String s)
	{
		SettingChange itemObj = new SettingChange(this);

		int pos = s.indexOf(" (\"");
		String sField = s.substring(s.indexOf("]") + 1, pos);

		String sOldV = s.substring(pos + 2, s.indexOf("=>"));
		String sNewV = s.substring(s.indexOf("=> ") + 3, s.lastIndexOf(")"));

		itemObj.setField(sField);
		itemObj.setOldValue(sOldV);
		itemObj.setNewValue(sNewV);

		return itemObj;
	}
	
	private String tableStartHtml()
	{
		String s = "<table width='100%' cellpadding='5' cellspacing='5' style='border: 1px solid #d6d6d6;border-collapse: collapse'>";

		return s;
	}
	
	private String tableEndWithBreakHtml()
	{
		String s = "</table><br />";

		return s;
	}
	
	/**
	 * The value is inserted raw, so callers escape plain text themselves; buildReport passes both
	 * escaped text and a nested table.
	 */
	private String buildRow(String key, String value)
	{
		String s = "<tr>";
		
		s += "<td width='25%' style='border: 1px solid #d6d6d6;border-collapse: collapse'><strong>" + key + "</strong>" + "</td>";
		
		s += "<td style='border: 1px solid #d6d6d6;border-collapse: collapse'>" + value + "</td>";
		
		s += "</tr>";
		
		return s;
	}

	private String zebraTableStartHtml()
	{
		String s = "<table class='zebra' width='100%' cellpadding='4' cellspacing='4' style='border: 1px solid #d6d6d6;border-collapse: collapse'>";

		return s;
	}
	
	/**
	 * Uses the same 20/40/40 column widths and red new-value header as buildChangeRow, so the
	 * header and change rows share one layout.
	 */
	private String buildHeaderRow(String sLocale)
	{
		String s = "<tr style='background-color: #f6f6f6'>";
		
		s += "<th width='20%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left;background-color: #e6e6e6'>" + WebResources.getLanguageMessage(sLocale, "jsp.cbs.obs.report.userSettingsChanged.Field") + "</th>";
		
		s += "<th width='40%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left;background-color: #e6e6e6'>" + WebResources.getLanguageMessage(sLocale, "jsp.cbs.obs.report.userSettingsChanged.OldValue") + "</th>";
		
		s += "<th width='40%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left;background-color: #e6e6e6'><font color='#ff0000'>" + WebResources.getLanguageMessage(sLocale, "jsp.cbs.obs.report.userSettingsChanged.NewValue") + "</font></th>";

		s += " </tr>";
		
		return s;
	}
	
	/**
	 * Every value is HTML-escaped; cells are th elements styled like the header row.
	 */
	private String buildChangeRow(SettingChange dataObj)
	{
		String s = "<tr style='background-color: #f6f6f6'>";
		
		s += "<th width='20%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left;background-color: #e6e6e6'>" + StringUtil.escapeHtml(dataObj.getField()) + "</th>";
		
		s += "<th width='40%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left;background-color: #e6e6e6'>" + StringUtil.escapeHtml(dataObj.getOldValue()) + "</th>";
		
		s += "<th width='40%' style='border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left;background-color: #e6e6e6'><font color='#ff0000'>" + StringUtil.escapeHtml(dataObj.getNewValue()) + "</font></th>";

		s += " </tr>";
		
		return s;
	}
	
	private String tableEndHtml()
	{
		String s = "</table>";

		return s;
	}
}
