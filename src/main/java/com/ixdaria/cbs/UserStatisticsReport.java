/*
 * Turns a list of users into an HTML table for a consolidated e-mail report. buildReport first
 * fills the entries map with one formatted entry per user, then orders the entries with BY_KEY
 * through sortEntries and writes the header from buildHeader and one buildRow line per entry into
 * a byte stream encoded in CHARSET, which it returns. Dates are formatted with the pattern and
 * locale derived from the locale string given to the constructor. The entries map belongs to the
 * instance and is never cleared, so a second buildReport call writes the same position keys again
 * and replaces the earlier entries.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Builds an HTML table giving each user's name, alias, registration date, last backup age and last
 * login.
 */
public class UserStatisticsReport extends AbstractEmailReport implements ConsolidatedReport
{
	/**
	 * Keyed by the user's position in the list as a string ("0", "1", …), filled and read only by
	 * buildReport.
	 */
	private Map<String, UserStatisticsEntry> entries = new HashMap<String, UserStatisticsEntry>();

	private ArrayList<User> users;
	private String locale;

	/**
	 * The registration date is compared as locale-formatted text, not chronologically. The numeric
	 * key last keeps any two entries from comparing equal.
	 */
	public static final Comparator<UserStatisticsEntry> BY_KEY = (oUName1, oUName2) -> {
		ComparatorUtil.checkNotNull(oUName1, oUName2, "[cmpUserStatistics]");

		// The "#" separators take part in the comparison, so "Bob#…" sorts before "Bobby#…"
		// because '#' is lower than 'b'. Keys compare as text too, so when all else is equal, key
		// "10" sorts before "2".
		String name1 = oUName1.getName() + "#" + oUName1.getAlias() + "#" + oUName1.getRegistrationDate() + "#" + oUName1.getKey();
		String name2 = oUName2.getName() + "#" + oUName2.getAlias() + "#" + oUName2.getRegistrationDate() + "#" + oUName2.getKey();
		return name1.compareToIgnoreCase(name2);
	};

	public UserStatisticsReport(ArrayList<User> sList, String locale)
	{
		super(ConsolidatedReportType.USER_STATISTICS.getName(), "");
		this.users = sList;
		this.locale = locale;
	}

	@Override
	public OutputStream buildReport() throws IOException
	{
		// One try covers the whole loop. An exception for one user ends the loop, but entries
		// already added are still rendered.
		try
		{
			int i = 0;
			for (User u : users)
			{
				// Keys are list positions, so users with the same name never overwrite each other.
				entries.put(Integer.toString(i), new UserStatisticsEntry(Integer.toString(i),
																		u.getName(),
																		"".equals(u.getAlias()) ? "--" : u.getAlias(),
																		DateUtil.format(new Date(u.getRegistrationDate()),
																						DateUtil.getDateTimePattern(locale, true, true),
																						WebResources.getLocale(locale)),
																		(u.getLastBackupStartTime() <= 0) ? "--" : formatLastActive(u.getLastBackupStartTime()),
																		(u.getLastLoginTime() <= 0) ? "--"
																		: DateUtil.format(new Date(u.getLastLoginTime()),
																						DateUtil.getDateTimePattern(locale,
																												true,
																												true),
																						WebResources.getLocale(locale))

				));
				i++;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Closing a ByteArrayOutputStream has no effect, so the returned stream still holds the
		// whole table after the finally block closes it.
		OutputStream bos = new ByteArrayOutputStream();
		Writer writer = new OutputStreamWriter(bos, CHARSET);
		try
		{
			String start = "<table>" + buildHeader() + "<tbody>";
			// Sorting happens before anything is written, so the table is built from a fixed order
			// of entries.
			List<UserStatisticsEntry> sorted = sortEntries(entries, BY_KEY);
			writer.write(start);
			if (sorted.size() == 0)
			{
				// Passes 5, the number of columns the header writes, so the placeholder row lines
				// up with the table.
				writer.write(ReportUtil.noRecordsRow(5));
			}
			else
			{
				for (UserStatisticsEntry entry : sorted)
				{
					StringBuilder bdr = new StringBuilder();
					bdr.append(buildRow(entry.getName(), entry.getAlias(), entry.getRegistrationDate(), entry.getLastBackup(), entry.getLastLogin()));
					writer.write(bdr.toString());
				}
			}
			writer.write("</tbody></table>");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			writer.close();
			bos.close();
		}

		return bos;
	}

	/**
	 * Gives whole days since dateLong, truncated. A time 36 hours ago gives "1 Day(s) ". Less than
	 * a day ago, or in the future, gives "--".
	 */
	private String formatLastActive(long dateLong)
	{
		if (dateLong == 0)
		{
			return "--";
		}
		try
		{
			Date date = new Date(dateLong);
			// 1000*60*60*24 is 86,400,000 ms per day, which fits in an int.
			long daysDiff = ((Calendar.getInstance().getTime().getTime() - date.getTime()) / (1000 * 60 * 60 * 24));
			if (daysDiff <= 0)
			{
				return "--";
			}
			else
			{
				return daysDiff + " Day(s) ";
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "--";
		}
	}

	/**
	 * Header labels come from getLanguageMessage and are appended without escaping, unlike the
	 * cell values in buildRow.
	 */
	private String buildHeader()
	{
		StringBuilder bdr = new StringBuilder();
		bdr.append("  <thead><tr>");
		bdr.append("<th>").append(WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.Username")).append("</th>"); // set "user
																																																							// name",
																																																							// child tag of
																																																							// <th>
		bdr.append("<th>").append(WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.Alias")).append("</th>");
		bdr.append("<th>").append(WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.RegistrationDate")).append("</th>");
		bdr.append("<th>").append(WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.LastBackup")).append("</th>");
		bdr.append("<th>").append(WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.LastLogin")).append("</th>");
		bdr.append("</tr> </thead>");

		return bdr.toString();
	}

	/**
	 * Every cell is passed through escapeHtml4, so a name such as "A&B" is written as "A&amp;B".
	 * The "--" placeholders pass through unchanged.
	 */
	private String buildRow(String uName, String alias, String regDate, String lastBackup, String lastLogin)
	{
		StringBuilder bdr = new StringBuilder();

		bdr.append("<tr>");
		bdr.append("  <td data-label='Username'>").append(StringEscapeUtils.escapeHtml4(uName)).append("</td>");
		bdr.append("  <td data-label='Alias'>").append(StringEscapeUtils.escapeHtml4(alias)).append("</td>");
		bdr.append("  <td data-label='Registration Date'>").append(StringEscapeUtils.escapeHtml4(regDate)).append("</td>");
		bdr.append("  <td data-label='Last Backup'>").append(StringEscapeUtils.escapeHtml4(lastBackup)).append("</td>");
		bdr.append("  <td data-label='Last Login'>").append(StringEscapeUtils.escapeHtml4(lastLogin)).append("</td>");
		bdr.append("</tr>");

		return bdr.toString();
	}

}
