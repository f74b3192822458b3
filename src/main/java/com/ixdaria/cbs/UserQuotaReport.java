/*
 * Builds an HTML table of storage usage against quota for a list of users. Each user normally gets
 * one row per destination, but a user whose quota type is total quota gets a single row listing
 * all destinations with the summed usage. buildReport fills the entries map from each user's
 * policy and destination quota map, sorts the rows with BY_KEY, and writes them through a CHARSET
 * writer into a byte stream that it returns. A user whose lookup throws is skipped after a stack
 * trace is printed. The entries field is kept between calls, so a second buildReport also includes
 * rows from the first, with equal keys overwritten.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.SizeFormatUtil;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsManager;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

public class UserQuotaReport extends AbstractEmailReport implements IConstant, ConsolidatedReport
{
	/**
	 * Keyed by destination key + "#" + user ID for per-destination rows, or "#" + user ID for
	 * total-quota rows.
	 */
	private Map<String, UserQuotaEntry> entries = new HashMap<String, UserQuotaEntry>();

	private ArrayList<User> users;
	private String locale;
	private boolean showOwner;
	HashMap<String, String> settingsOverrides;

	/**
	 * Joins name, alias and key with '#' and compares them ignoring case, so name decides first;
	 * e.g. "bob#b#x" sorts before "Carl#c#y".
	 */
	public static final Comparator<UserQuotaEntry> BY_KEY = (oUName1, oUName2) -> {
		ComparatorUtil.checkNotNull(oUName1, oUName2, "[cmpUserQuotaStatistics]");

		String name1 = oUName1.getName() + "#" + oUName1.getAlias() + "#" + oUName1.getKey();
		String name2 = oUName2.getName() + "#" + oUName2.getAlias() + "#" + oUName2.getKey();
		return name1.compareToIgnoreCase(name2);
	};

	public UserQuotaReport(ArrayList<User> sList, String locale, boolean showOwner, HashMap<String, String> settingsOverrides)
	{
		super(ConsolidatedReportType.USER_QUOTA_STATISTICS.getName(), "");
		this.users = sList;
		this.locale = locale;
		this.showOwner = showOwner;
		this.settingsOverrides = settingsOverrides;
	}

	@Override
	public OutputStream buildReport() throws IOException
	{
		for (User user : users)
		{
			if (user == null)
			{
				continue;
			}

			try
			{
				Policy policy = PolicyUtil.getPolicy(user, false);
				UserSettings us = policy.getUserSettings();

				boolean isUserStorageCompressed = QuotaUtil.isCompressed(us);
				BackupDestinationSettings bDestinationSettings = BackupDestinationSettingsManager.getBackupDestinationSettings(us);
				UserQuotaSettings uqs = us.getUserQuotaSettings();
				SharedQuotaSettings sqs = us.getSharedQuotaSettings();
				// The user's quota type is compared by enum name to decide between a single total
				// row and per-destination rows.
				boolean isTotalTypeQuota = (com.ixdaria.obx.cxp.cloud.User$QuotaType.TOTAL_QUOTA.name().equals(QuotaUtil.getQuotaType(user, sqs, uqs, false)));

				StringBuilder disabledDestinationName = new StringBuilder();
				long totalUsage = 0;
				HashMap destinationStatisticsHashMap = new HashMap<>();
				// Passes a fresh statistics map that is not read again here; only the returned
				// map's values are used.
				for (Object value : QuotaUtil.getDestinationQuotaMap(user, locale, destinationStatisticsHashMap, this.settingsOverrides).values())
				{
					DestinationQuotaBean destinationQuotaBean = (DestinationQuotaBean) value;
					if (isTotalTypeQuota)
					{
						disabledDestinationName.append(destinationQuotaBean.getName()).append(", ");
						// A bean ID starting with '-' sets the flag that addDestinationEntry
						// passes on as excludeOtherUser.
						totalUsage += user.getQuotaUsage(destinationQuotaBean.getDestinationKey(),
														 isUserStorageCompressed,
														 destinationQuotaBean.getID().startsWith("-"),
														 bDestinationSettings);
					}
					else
					{
						addDestinationEntry(user,
											destinationQuotaBean.getDestinationKey(),
											bDestinationSettings,
											destinationQuotaBean.getID().startsWith("-"),
											isUserStorageCompressed,
											destinationQuotaBean);
					}
				}

				// A total-quota user with no destinations gets no row at all.
				if (isTotalTypeQuota && disabledDestinationName.length() != 0)
				{
					// drop the trailing ", "
					disabledDestinationName.delete(disabledDestinationName.length() - 2, disabledDestinationName.length());

					// The '#'-prefixed key, with no destination part, cannot collide with a
					// per-destination key for the same user.
					String key = "#" + user.getID();
					String owner = user.getOwner();
					UserQuotaEntry entry = new UserQuotaEntry(key,
														user.getName(),
														user.getAlias(),
														"".equals(owner) ? "--" : AccountManager.getAdminDisplayName(owner),
														disabledDestinationName.toString(),
														totalUsage,
														QuotaUtil.getStorageQuota(policy, user, false),
														isUserStorageCompressed);
					entries.put(key, entry);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		OutputStream bos = new ByteArrayOutputStream();
		Writer writer = new OutputStreamWriter(bos, CHARSET);
		try
		{
			writer.write("<table>" + buildHeader() + "<tbody>");
			// An empty result writes a single no-records row in place of data rows.
			List<UserQuotaEntry> sorted = sortEntries(entries, BY_KEY);

			if (sorted.size() == 0)
			{
				writer.write(ReportUtil.noRecordsRow(12));
			}
			else
			{
				for (UserQuotaEntry entry : sorted)
				{
					StringBuilder bdr = new StringBuilder();
					// An empty name, alias or owner is shown as "--"; the destination column takes
					// the joined names for total-quota rows.
					bdr.append(buildRow("".equals(entry.getName()) ? "--" : entry.getName(),
										"".equals(entry.getAlias()) ? "--" : entry.getAlias(),
										"".equals(entry.getOwner()) ? "--" : entry.getOwner(),
										entry.getDestination(),
										formatQuota(entry.getUsage(), entry.getQuota()),
										entry.isCompressed() ? "&#x2713;" : "&#x2717;"));
					writer.write(bdr.toString());
				}
			}
			writer.write("</tbody></table>");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Closing the writer flushes the encoded HTML into bos, and closing a
			// ByteArrayOutputStream has no effect, so the returned stream still holds the full
			// table.
			writer.close();
			bos.close();
		}

		return bos;
	}

	private void addDestinationEntry(User user, String destinationKey, BackupDestinationSettings bDestinationSettings, boolean excludeOtherUser, boolean isUserStorageCompressed, DestinationQuotaBean destinationQuotaBean)
	{
		// The same destination and user pair replaces any earlier entry under this key.
		String key = destinationKey + "#" + user.getID();
		long usage = user.getQuotaUsage(destinationKey, isUserStorageCompressed, excludeOtherUser, bDestinationSettings);
		long quota = destinationQuotaBean.getQuota();
		// A disabled destination or a negative quota becomes -1, which formatQuota shows as
		// Unlimited; an enabled quota of 0 stays 0.
		quota = (destinationQuotaBean.isEnabled() && quota >= 0) ? quota : -1;
		String owner = user.getOwner();
		UserQuotaEntry entry = new UserQuotaEntry(key, user.getName(), user.getAlias(), "".equals(owner) ? "--" : AccountManager.getAdminDisplayName(owner), destinationQuotaBean.getName(), usage, quota, isUserStorageCompressed);
		entries.put(key, entry);
	}

	private float usagePercent(long usage, long quota)
	{
		// e.g. usage 512 and quota 2048 give 25.0.
		return ((float)usage) / ((float)quota) * 100;
	}

	private String formatQuota(long usage, long quota)
	{
		String stat;
		// Values of -2 or less, which addDestinationEntry never produces, print as "--"; such a
		// value can only come from the total-quota path.
		if (quota <= -2)
		{
			stat = "--";
		}
		else if (quota == -1)
		{
			stat = SizeFormatUtil.formatSize(usage, 2) + " / Unlimited (--%)";
		}
		else
		{
			// A zero quota omits the percentage, so usagePercent is never called with a zero
			// divisor; e.g. usage 512 and quota 2048 end with " (25.00%)".
			stat = SizeFormatUtil.formatSize(usage, 2) + " / " + SizeFormatUtil.formatSize(quota, 2) + (quota > 0 ? " (" + String.format("%.2f", usagePercent(usage, quota)) + "%)" : "");
		}
		return stat;
	}

	private String buildHeader()
	{
		StringBuilder bdr = new StringBuilder();
		bdr.append(" <thead><tr>");
		bdr.append("<th>").append(WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.Username")).append(""); // set "user
																																																			// name", child
																																																			// tag of <th>
		bdr.append("<th>").append(WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.usersStatistics.Alias")).append("");
		// The owner column appears only with showOwner, matching the optional owner cell in
		// buildRow so header and rows keep the same column count.
		if (showOwner)
		{
			bdr.append("<th>").append(WebResources.getLanguageMessage(locale, "GLOBAL.UserProfile.Owner")).append("");
		}
		bdr.append("<th>").append(WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.diskStorageStatistics.Destination")).append("");
		bdr.append("<th>").append(WebResources.getLanguageMessage(locale, "jsp.cbs.obs.report.consolidatedReport.userIssues.UsedQuota")).append("");
		bdr.append("<th>").append(WebResources.getLanguageMessage(locale, "jsp.system.user.listUser.jsp.Compressed")).append("");
		bdr.append("</tr></thead>");

		return bdr.toString();
	}

	/**
	 * The arguments are positional: tmpUsage receives the destination name and tmpQuota the
	 * formatted usage/quota text.
	 */
	private String buildRow(String uName, String alias, String owner, String tmpUsage, String tmpQuota, String comp)
	{
		StringBuilder bdr = new StringBuilder();
		bdr.append("<tr>");
		// Text cells are HTML-escaped because names, aliases and destinations come from account
		// data.
		bdr.append("  <td data-label='Username'>").append(StringEscapeUtils.escapeHtml4(uName)).append("</td>");
		bdr.append("  <td data-label='Alias'>").append(StringEscapeUtils.escapeHtml4(alias)).append("</td>");
		if (showOwner)
		{
			bdr.append("  <td data-label='Owner'>").append(StringEscapeUtils.escapeHtml4(owner)).append("</td>");
		}
		bdr.append("  <td data-label='Destination'>").append(StringEscapeUtils.escapeHtml4(tmpUsage)).append("</td>");
		bdr.append("  <td data-label='Quota'>").append(StringEscapeUtils.escapeHtml4(tmpQuota)).append("</td>");
		// comp is not escaped because buildReport only passes the check-mark or cross entity.
		bdr.append("  <td data-label='Compressed'>").append(comp).append("</td>");
		bdr.append("</tr>");

		return bdr.toString();

	}

}
