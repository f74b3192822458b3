/*
 * Builds a monthly license report into a ReportData record. writeReport stamps the month,
 * timestamp and time zone, then loads each login name's user, gathers the hosts named by its
 * backup sets, and adds one entry for the user plus one entry per host. createUserEntry fills each
 * entry with ordered name/value pairs, using makeUserKey for the name, isReplicatedToHost for the
 * replication flag and QuotaUsageCalculator for quota usage. Per-user failures are gathered into
 * one error string, while a failure outside the user loop is logged instead. generateReport only
 * delegates to writeReport.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.UsageDayCollector;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

/**
 * This class is used for collecting the monthly aggregated license report of all users.
 */
public class LicenseReport
{
	/**
	 * Fill the record with the license report of all users.
	 * 
	 * @param rc
	 *            The record to fill with the report month, the user entries, the errors and the total count.
	 */
	public static void writeReport(ReportData rc)
	{
		// The month comes from the default-zone calendar at call time and is zero-padded, so month
		// 3 gives the suffix "-03" and month 11 gives "-11".
		Calendar cal = Calendar.getInstance();
		String year = Integer.toString(cal.get(Calendar.YEAR));
		int month = cal.get(Calendar.MONTH) + 1; // It is zero-based.
		String ym = year + (month < 10 ? "-0" : "-") + month;

		// Per-user error messages are appended here with no separator beyond each message's
		// leading space.
		String errors = "";
		rc.setMonth(ym);
		rc.setTimestamp(Long.toString(System.currentTimeMillis()));
		rc.setTimeZone(TimeZone.getDefault().getID());

		// Counts every entry added, whether it is a user row or a host row.
		int totalCount = 0;
		try
		{
			DbsManager dbm = ServerContext.getDbsManager();
			String host = SystemInfo.getLocalhostName();
			String[] usernameCol = dbm.getLoginNames(false).toArray(new String[0]); // the built form answers a set
			for (String loginName : usernameCol)
			{
				try
				{
					// A UserNotFoundException for this login skips the user silently, with no
					// entry and no error text.
					com.ixdaria.obs.core.cxp.User usr = dbm.getUser(loginName, "");

					//=========================================================================
					// Collecting the List of Host Name
					//=========================================================================
					HashMap<String, String> hostCol = new HashMap<String, String>();
					// Each backup set adds its hosts into hostCol, keyed so that repeated hosts
					// across sets collapse to one host row.
					BackupSet[] bsCol = usr.getBackupSetList().toArray(new BackupSet[0]); // the built form answers a list
					for (BackupSet bSet : bsCol)
					{
						bSet.addHostListToSet(hostCol, host);
					}

					//=========================================================================
					// Adding Host Users
					//=========================================================================

					if (hostCol.isEmpty())
					{
						// With no hosts, the user gets a single full entry whose Host value is
						// "1".
						rc.addEntry(createUserEntry(usr, loginName, "", ym, false, false));
						++totalCount;

					}
					else
					{
						// With hosts, the user row gets Host "0", followed by one host row per
						// collected value; for example, two hosts add three entries and raise
						// totalCount by 3.
						rc.addEntry(createUserEntry(usr, loginName, "", ym, false, true));
						++totalCount;
						for (Iterator itr = hostCol.values().iterator(); itr.hasNext();)
						{
							String hostName = (String) itr.next();
							rc.addEntry(createUserEntry(usr, loginName, hostName, ym, true, false));
							++totalCount;
						}
					}
				}
				catch (UserNotFoundException e)
				{
					// Skip this user.
				}
				catch (Exception e)
				{
					// A failure in createUserEntry, including the IllegalStateException for quota
					// usage, lands here. Rows already added for this user stay in the report and
					// in the count.
					String errMsg = " System Error: - Retrieve Quota Used Size failed for user '" + loginName + "'. Error = '"
							+ e.getMessage() + "'.";
					errors += errMsg;
				}
			}

		}
		catch (Exception e)
		{
			// This is reached when the user list cannot be read; the report is still finished with
			// whatever count was reached.
			ServerContext.getLogger().logError(" System Error: - Retrieve Quota Used Size failed.", e, "", "", Type.LicenseError);
		}

		// Error text holding characters unsafe for XML is Base64-encoded from its default-charset
		// bytes; otherwise it is stored as is.
		if (StringUtil.containsUnsafeCharForXML(errors))
		{
			rc.setErrors(Base64Codec.encode(errors.getBytes()));
		}
		else
		{
			rc.setErrors(errors);
		}
		rc.setTotalCount(Integer.toString(totalCount));

	}

	/**
	 * Builds one report row. A host row (skipFields) carries the name, type, usage days,
	 * registration date, client type and replication flag, with Host "1" and every other field
	 * zero or "N". A user row reads statistics, module settings, backup sets and quota usage. Both
	 * branches push the same keys in the same order, so a key added to one belongs in the other.
	 */
	private static User createUserEntry(com.ixdaria.obs.core.cxp.User usr, String loginName, String hostName, String ym, boolean skipFields, boolean multipleHost)
	{
		User uRc = new User();
		// An empty hostName checks replication for the user itself rather than for one host.
		boolean bIsReplicate = isReplicatedToHost(usr, hostName);

		uRc.pushPairToDataList("name", makeUserKey(loginName, hostName));
		uRc.pushPairToDataList("type", usr.getType());
		try
		{
			// Any Throwable from counting usage days in month ym turns into "0", so this field
			// never drops the row.
			uRc.pushPairToDataList("dayUsed", Integer.toString(new UsageDayCollector().getUsageDays(usr, ym).size()));
		}
		catch (Throwable t)
		{
			uRc.pushPairToDataList("dayUsed", "0");
		}

		if (skipFields)
		{
			// For host users
			uRc.pushPairToDataList("dataSize", "0");
			uRc.pushPairToDataList("retainSize", "0");
			uRc.pushPairToDataList("MSES", "N");
			uRc.pushPairToDataList("SQLS", "N");
			uRc.pushPairToDataList("ODBS", "N");
			uRc.pushPairToDataList("MySQLDBS", "N");
			uRc.pushPairToDataList("LOTUSDOMINO", "N");
			uRc.pushPairToDataList("LOTUSNOTES", "N");
			uRc.pushPairToDataList("DeltaBlock", "N");
			uRc.pushPairToDataList("ShadowCopy", "N");
			uRc.pushPairToDataList("RegistrationDate", DateUtil.format(new Date(usr.getRegistrationDate()), "yyyy-MM-dd"));
			uRc.pushPairToDataList("ExchangeMailbox", "N");
			uRc.pushPairToDataList("ExchangeMailboxQuota", "0");
			uRc.pushPairToDataList("ClientType", usr.getClientType());
			uRc.pushPairToDataList("obmJVMRoyalty", "N");
			uRc.pushPairToDataList("DeltaMerge", "N");
			uRc.pushPairToDataList("MsVm", "N");
			uRc.pushPairToDataList("MsVmQuota", "0");
			uRc.pushPairToDataList("VMware", "N");
			uRc.pushPairToDataList("VMwareQuota", "0");
			uRc.pushPairToDataList("Host", "1");
			uRc.pushPairToDataList("MobileQuota", "0");
			uRc.pushPairToDataList("VMwareSocketQuota", "0");
			uRc.pushPairToDataList("MsVmSocketQuota", "0");
			uRc.pushPairToDataList("UserReplication", (((bIsReplicate) ? "Y" : "N")));
			uRc.pushPairToDataList("Office365MailQuota", "0");
			uRc.pushPairToDataList("GranularRestoreQuota", "0");
			uRc.pushPairToDataList("QNAPQuota", "0");
			uRc.pushPairToDataList("MariaDBDBS", "N");
			uRc.pushPairToDataList("MobileV2Quota", "0");
			uRc.pushPairToDataList("HyperVGuestQuotaUsage", "0");
			uRc.pushPairToDataList("HyperVSocketQuotaUsage", "0");
			uRc.pushPairToDataList("VMWareGuestQuotaUsage", "0");
			uRc.pushPairToDataList("VMWareSocketQuotaUsage", "0");
			uRc.pushPairToDataList("ExchangeQuotaUsage", "0");
			uRc.pushPairToDataList("O365QuotaUsage", "0");
			uRc.pushPairToDataList("LinuxBareMetal", "N");
			uRc.pushPairToDataList("TDBS", "N");
			uRc.pushPairToDataList("PostgreSQL", "N");
			uRc.pushPairToDataList("GoogleWorkspaceQuota", "0");
			uRc.pushPairToDataList("Proxmox", "N");
			uRc.pushPairToDataList("GoogleWorkspaceQuotaUsage", "0");
		}
		else
		{
			TotalStatisticsBean bean = usr.getTotalStatistics();
			long dataSize = bean.dataAreaCompressedSize;
			long retainSize = bean.retentionAreaCompressedSize;
			// Negative compressed sizes are reported as 0; for example, -1 becomes "0".
			uRc.pushPairToDataList("dataSize", String.valueOf((dataSize < 0) ? 0 : dataSize));
			uRc.pushPairToDataList("retainSize", String.valueOf((retainSize < 0) ? 0 : retainSize));

			ModuleSettings mSet = usr.getModuleSettings();
			uRc.pushPairToDataList("MSES", ((mSet.isMSExchangeBackupEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("SQLS", ((mSet.isMSSQLBackupEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("ODBS", ((mSet.isOracleBackupEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("MySQLDBS", ((mSet.isMySQLBackupEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("LOTUSDOMINO", ((mSet.isLotusDominoBackupEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("LOTUSNOTES", ((mSet.isLotusNotesBackupEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("DeltaBlock", ((mSet.isInFileDeltaEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("ShadowCopy", ((mSet.isShadowCopyEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("RegistrationDate", DateUtil.format(new Date(usr.getRegistrationDate()), "yyyy-MM-dd"));
			uRc.pushPairToDataList("ExchangeMailbox", ((mSet.isMSExchangeMailboxBackupEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("ExchangeMailboxQuota", Long.toString(mSet.getMSExMailboxQuota()));
			uRc.pushPairToDataList("ClientType", usr.getClientType());
			uRc.pushPairToDataList("obmJVMRoyalty", ((mSet.isNasClientEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("DeltaMerge", ((mSet.isDeltaMergeEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("MsVm", ((mSet.isMSHyperVBackupEnabled()) ? "Y" : "N"));
			// The Hyper-V quota goes to exactly one of MsVmQuota or MsVmSocketQuota, chosen by
			// quota type; quota 5 with type SOCKET gives MsVmQuota "0" and MsVmSocketQuota "5".
			// VMware follows the same split.
			uRc.pushPairToDataList("MsVmQuota", "SOCKET".equals(mSet.getMSHyperVVMQuotaType()) ? "0" : Long.toString(mSet.getMSHyperVVMQuota()));
			uRc.pushPairToDataList("VMware", ((mSet.isVMwareBackupEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("VMwareQuota", "SOCKET".equals(mSet.getVMwareVMQuotaType()) ? "0" : Long.toString(mSet.getVMwareVMQuota()));
			// "0" marks a user row that is followed by host rows.
			uRc.pushPairToDataList("Host", (multipleHost) ? "0" : "1");
			uRc.pushPairToDataList("MobileQuota", ((mSet.isMobileEnabled()) ? Long.toString(mSet.getMobileQuota()) : "0"));
			uRc.pushPairToDataList("VMwareSocketQuota", "SOCKET".equals(mSet.getVMwareVMQuotaType()) ? Long.toString(mSet.getVMwareVMQuota()) : "0");
			uRc.pushPairToDataList("MsVmSocketQuota", "SOCKET".equals(mSet.getMSHyperVVMQuotaType()) ? Long.toString(mSet.getMSHyperVVMQuota()) : "0");
			uRc.pushPairToDataList("UserReplication", (((bIsReplicate) ? "Y" : "N")));
			uRc.pushPairToDataList("Office365MailQuota", ((mSet.isOffice365MailEnabled()) ? Long.toString(mSet.getOffice365MailQuota()) : "0"));
			// These two fields are 1/0 flags, not amounts.
			uRc.pushPairToDataList("GranularRestoreQuota", ((mSet.isOpenDirectEnabled()) ? "1" : "0"));
			uRc.pushPairToDataList("QNAPQuota", ((mSet.isQnapEnabled()) ? "1" : "0"));
			uRc.pushPairToDataList("MariaDBDBS", ((mSet.isMariaDBBackupEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("MobileV2Quota", ((mSet.isMobileV2Enabled()) ? Long.toString(mSet.getMobileV2Quota()) : "0"));

			// Each backup set is attached to the row as its own BSet record.
			for (BackupSet bSet : usr.getBackupSetList())
			{
				BSet bsetRC = new BSet(bSet);
				uRc.pushBSetToList(bsetRC);
			}

			QuotaUsageCalculator qc = null;
			try
			{
				// A fresh calculator is built for each user row, scanning that user's backup set
				// destinations. Any failure is rethrown as IllegalStateException so that
				// writeReport records it against the user.
				qc = new QuotaUsageCalculator(usr);
				uRc.pushPairToDataList("HyperVGuestQuotaUsage", Long.toString(qc.getHyperVGuestUsage()));
				uRc.pushPairToDataList("HyperVSocketQuotaUsage", Long.toString(qc.getHyperVSocketUsage()));
				uRc.pushPairToDataList("VMWareGuestQuotaUsage", Long.toString(qc.getVMwareGuestUsage()));
				uRc.pushPairToDataList("VMWareSocketQuotaUsage", Long.toString(qc.getVMwareSocketUsage()));
				uRc.pushPairToDataList("ExchangeQuotaUsage", Long.toString(qc.getExchangeUsage()));
				uRc.pushPairToDataList("O365QuotaUsage", Long.toString(qc.getOffice365Usage()));
			}
			catch (Exception e)
			{
				throw new IllegalStateException("Failed to insert quota usage: " + e.getMessage(), e);
			}
			
			uRc.pushPairToDataList("LinuxBareMetal", ((mSet.isLinuxBareMetalBackupEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("TDBS", ((mSet.isTiberoBackupEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("PostgreSQL", ((mSet.isPostgreSQLBackupEnabled()) ? "Y" : "N"));
			uRc.pushPairToDataList("GoogleWorkspaceQuota", ((mSet.isGoogleWorkspaceEnabled()) ? Long.toString(mSet.getGoogleWorkspaceQuota()) : "0"));
			uRc.pushPairToDataList("Proxmox", ((mSet.isProxmoxVEBackupEnabled()) ? "Y" : "N"));
			try
			{
				// qc cannot be null here, because a failed construction has already thrown above.
				if (qc != null)
				{
					uRc.pushPairToDataList("GoogleWorkspaceQuotaUsage", Long.toString(qc.getGoogleWorkspaceUsage()));
				}
			}
			catch (Exception e)
			{
				throw new IllegalStateException("Failed to insert quota usage: " + e.getMessage(), e);
			}
		}

		return uRc;
	}

	/**
	 * Gives the same result as calling writeReport directly.
	 */
	public static void generateReport(ReportData rc)
	{
		writeReport(rc);
	}

	/**
	 * Append the Host Name to the User name for host or sub user.
	 */
	private static String makeUserKey(String username, String host)
	{
		// For login "u1", an empty host gives "u1@empty" and host "pc1" gives "u1@++pc1".
		if (host.length() == 0)
		{
			return username + "@empty";
		}
		else
		{
			return username + "@++" + host;
		}
	}

	/**
	 * Check if the user is replicated for the given host.
	 * 
	 * @param usr The user to be checked.
	 * @param host The host name, or empty for the user itself.
	 * @return true, if replication is enabled and either all backup sets are replicated or a replicated backup set of the user covers
	 *         the host; false, otherwise.
	 */
	public static boolean isReplicatedToHost(com.ixdaria.obs.core.cxp.User usr, String host)
	{
		// With replication disabled, every user and host reports false.
		if (!ServerContext.getReplicationSettings().isEnableReplication())
			return false;

		// When replication is not limited to individual backup sets, everything counts as
		// replicated.
		if (!ServerContext.getReplicationSettings().isReplicateIndividualBset())
			return true;

		HashMap<String, String> bSetCol = new HashMap<String, String>();
		String sourceHost = SystemInfo.getLocalhostName();
		// Only entries that start with the user's long login name followed by "++" belong to this
		// user.
		String[] bSetNameCol = ServerContext.getReplicationSettings().getRepBSetCol().toArray(new String[0]);
		for (String bSetName : bSetNameCol)
		{
			String loginName = usr.getLongLoginName() + "++";
			if (!bSetName.startsWith(loginName))
			{
				continue;
			}

			// The backup set name is the text after the first "++"; for example, "u1++Daily"
			// yields "Daily". A name that does not resolve to a backup set adds no hosts.
			int sLoc = bSetName.indexOf("++");
			if (usr != null)
			{
				BackupSet bSet = usr.getBackupSet(bSetName.substring(sLoc + ("++").length()));
				if (bSet != null)
				{
					bSet.addHostListToSet(bSetCol, sourceHost);
				}
			}
		}

		// The check is true when the lowercased host is among the collected keys, or when the host
		// is empty and no replicated set produced any host.
		return (bSetCol.containsKey(host.toLowerCase()) || ((host.length() == 0) && bSetCol.size() == 0));

	}

}
