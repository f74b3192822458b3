/*
 * Builds the HTML table for the consolidated user issues report: accounts whose quota usage
 * exceeds 90 percent, and accounts whose suspend date falls within seven days. buildReport first
 * runs checkUserQuota and the expiry test for each user; both fill the issues map through
 * addIssue. It then sorts the map values and writes one row per entry. The quota check follows the
 * user's quota type: a total-quota user gets one account-wide comparison. Otherwise every
 * destination of every backup set is checked against the shared quota first, then the policy's
 * per-destination quota, then the user's destination quota list. The issues map lives on the
 * instance and is never cleared, so repeated buildReport calls accumulate entries.
 */
package com.ixdaria.cbs.core.rpt.consolidated.issues;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsManager;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportProgressListener;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.cbs.PercentUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationShareQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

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
import java.util.Locale;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

public class UserIssueReport extends AbstractEmailReport implements ConsolidatedReport
{
    /**
     * Quota kinds whose getType text is used as a readable label; SHARED_QUOTA's text goes into
     * issue keys and into the bracketed hint of the Events cell.
     */
    public enum QuotaExceededType
    {
        SIMPLE_QUOTA("Simple Quota"),
        PER_DESTINATION_QUOTA("Per Destination Quota"),
        SHARED_QUOTA("Shared Quota"),
        SYSTEM_DESTINATION_QUOTA("Predefined Destination Quota");

        private String sType;

        QuotaExceededType(String sType)
        {
            this.sType = sType;
        }

        public String getType()
        {
            return this.sType;
        }
    }

    /**
     * getMsg is both the Events cell text and the value buildReport compares against to tell
     * expiry rows from quota rows.
     */
    public enum UserIssueType
    {
        EXPIRY_IN_7_DAYS("Expiring Users (7days)"),
        QUOTA_EXCEEDED_90_PERCENT("Used Quota > 90%");

        private String sMsg;

        UserIssueType(String sMsg)
        {
            this.sMsg = sMsg;
        }

        public String getMsg()
        {
            return this.sMsg;
        }
    }

    /**
     * Keyed so that checking the same user and destination more than once overwrites one entry
     * instead of adding rows.
     */
    private Map<String, UserIssueEntry> issues = new HashMap<>();
    private ArrayList<User> users;
    private ReportProgressListener progress;
    private String language;
    private Locale locale;

    /**
     * Sorts case-insensitively by user type, then name, event, quota hint and key, joined with
     * '#'. For the same user, "Expiring Users (7days)" sorts before "Used Quota > 90%", since 'E'
     * precedes 'U'.
     */
    public static final Comparator<UserIssueEntry> ISSUE_ORDER = (UserIssueEntry o1, UserIssueEntry o2) -> {
        ComparatorUtil.checkNotNull(o1, o2, "[cmpUserIssue]");
        String obj1 = o1.getUserType() + "#" + o1.getUserName() + "#" + o1.getEvent() + "#" + o1.getQuotaDebugString() + "#" + o1.getKey();
        String obj2 = o2.getUserType() + "#" + o2.getUserName() + "#" + o2.getEvent() + "#" + o2.getQuotaDebugString() + "#" + o2.getKey();
        return obj1.compareToIgnoreCase(obj2);
    };

    public UserIssueReport(ArrayList<User> users, ReportProgressListener progress, String language)
    {
        super(ConsolidatedReportType.USER_ISSUE.getName(), "");
        this.users = users;
        this.progress = progress;
        this.language = language;
        // Resolved once here and reused for every formatted date and the suspended label.
        this.locale = WebResources.getLocale(language);
    }

    @Override
    public OutputStream buildReport() throws IOException
    {
        try
        {
            // Captured once, so every user's expiry is measured against the same instant.
            long curTime = System.currentTimeMillis();
            for (User u : users)
            {
                // The suspend date and flag are read once and passed along, both to the expiry
                // test and to the Suspend At cell that addIssue builds.
                UserSuspendSettings uss = u.getUserSuspendSettings();
                long untilDate = uss.getDate();
                boolean enabeld = uss.isEnabled();
                String status = u.getStatus();

                // Quota is checked for every user, including suspended ones; only the expiry test
                // below excludes them.
                checkUserQuota(u, status, untilDate, enabeld);

                // The key is the name followed directly by the message, without '#', so it never
                // collides with a quota key. Zero quota values and an empty hint make this row
                // show "--" for usage.
                if (isExpiringSoon(curTime, status, untilDate, enabeld))
                    addIssue(u.getName() + UserIssueType.EXPIRY_IN_7_DAYS.getMsg(),
                             u,
                             UserIssueType.EXPIRY_IN_7_DAYS,
                             0,
                             0,
                             "",
                             status,
                             untilDate,
                             enabeld);
            }
        }
        catch (Exception e)
        {
            // Any exception stops the loop over the remaining users, but the issues gathered so
            // far are still rendered below.
            e.printStackTrace();
        }

        // As in the backup-set report, closing the ByteArrayOutputStream leaves its bytes
        // readable; the writer's close in finally flushes them in.
        OutputStream os = new ByteArrayOutputStream();
        Writer pw = new OutputStreamWriter(os, CHARSET);

        try
        {
            String header = "<table>" + buildTableHeader() + "<tbody>";
            List<UserIssueEntry> sortedList = sortValues(issues, ISSUE_ORDER);
            pw.write(header);

            if (sortedList.size() == 0)
            {
                pw.write(ReportUtil.noRecordsRow(9));
            }
            else
            {
                for (UserIssueEntry entry : sortedList)
                {
                    String usedQuota;
                    // Expiry rows carry no quota, so they show "--"; quota rows show used/quota
                    // followed by the percentage from formatUsagePercent.
                    if (UserIssueType.EXPIRY_IN_7_DAYS.getMsg().equals(entry.getEvent()))
                        usedQuota = "--";
                    else
                        usedQuota = SizeUtil.formatSize(entry.getUsedQuota()) + "/" + SizeUtil.formatSize(entry.getQuota()) + "(" + formatUsagePercent(entry.getUsedQuota(), entry.getQuota()) + ")";

                    String issueName;
                    // A non-empty hint is appended in brackets. A shared total quota gives "Used
                    // Quota > 90%[(Shared Quota)]"; a shared destination named X gives "Used Quota
                    // > 90%[X(Shared Quota)]".
                    if ("".equals(entry.getQuotaDebugString()))
                        issueName = entry.getEvent();
                    else
                        issueName = entry.getEvent() + "[" + entry.getQuotaDebugString() + "]";

                    String row = buildRow(issueName,
                                          entry.getUserType(),
                                          entry.getUserName(),
                                          usedQuota,
                                          entry.getLastLogin(),
                                          entry.getRegistrationDate(),
                                          entry.getLastBackup(),
                                          entry.getSuspendAt());

                    // Progress advances once per written row; nothing is reported when the table
                    // is empty.
                    progress.addProgress(1);
                    pw.write(row);
                }
            }

            pw.write("</tbody></table>");
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        finally
        {
            pw.close();
            os.close();
        }

        return os;
    }

    /**
     * Adds at most one quota issue per user for a total quota. For other quota types, it adds one
     * issue per destination key: the shared-quota issue if that limit is exceeded, otherwise the
     * per-destination issue. Destinations repeated across backup sets produce the same key, so
     * they collapse into one entry.
     */
    private void checkUserQuota(User user, String status, long untilDate, boolean enabeld)
    {
        Policy policy = PolicyUtil.getPolicy(user, false);
        UserSettings us = policy.getUserSettings();
        UserQuotaSettings uqs = us.getUserQuotaSettings();
        SharedQuotaSettings sqs = us.getSharedQuotaSettings();
        BackupDestinationSettings backupDestinationSettings = BackupDestinationSettingsManager.getBackupDestinationSettings(us);
        boolean isCompressed = QuotaUtil.isCompressed(us);
        // The returned quota type name selects between the account-wide check and the
        // per-destination loop.
        String userQuotaType = QuotaUtil.getQuotaType(user, sqs, uqs, false);

        if (User$QuotaType.TOTAL_QUOTA.name().equals(userQuotaType))
        {
            // Usage across the whole account, with compression taken into account as the policy's
            // compression setting requires.
            long usedQuota = user.getUsedQuota(true, isCompressed);

            DestinationQuotaBean destinationQuota = QuotaUtil.getDestinationQuota(policy, user, false);
            // No issue is possible when the account-level destination quota is disabled.
            if (!destinationQuota.isEnabled())
                return;

            long quota = destinationQuota.getQuota();

            // The test is strictly greater than 90, so usage at exactly 90 percent is not
            // reported.
            if (ReportUtil.toPercent(usedQuota, quota) > 90)
            {
                String quotaDebugString = "";
                if (destinationQuota.isShared())
                {
                    quotaDebugString = "(" + QuotaExceededType.SHARED_QUOTA.getType() + ")";
                }

                // The key is name#TOTAL_QUOTA, so each user has at most one total-quota entry.
                String id = User$QuotaType.TOTAL_QUOTA.name();
                addIssue(user.getName() + "#" + id,
                         user,
                         UserIssueType.QUOTA_EXCEEDED_90_PERCENT,
                         usedQuota,
                         quota,
                         quotaDebugString,
                         status,
                         untilDate,
                         enabeld);
            }
        }
        else
        {
            // Handles every quota type other than total quota by checking each destination of each
            // backup set on its own.
            for (BackupSet bs : user.getBackupSetList())
            {
                if (bs == null)
                    continue;

                for (AbstractDestination destination : bs.getDestinationSettings().getDestinationList())
                {
                    if (destination == null)
                        continue;

                    // Predefined system destinations count as cloud. That changes how usage is
                    // looked up and where the destination's display name comes from.
                    boolean isCloud;
                    if (destination instanceof SystemDestination)
                        isCloud = true;
                    else
                        isCloud = false;

                    // Usage and quota lookups below are all keyed on this destination key.
                    String destKey = User.getQuotaDestinationKey(destination);
                    long destQuotaUsedQuota = user.getQuotaUsage(destKey, isCompressed, isCloud, backupDestinationSettings);

                    // ------------- check share quota start ----------------
                    if (sqs != null && sqs.isEnabled())
                    {
                        // The shared check applies only when shared quota is enabled in the policy
                        // and this destination has an enabled shared entry.
                        DestinationShareQuotaBean sharedDestinationQuota = QuotaUtil.getSharedDestinationQuota(sqs, destKey);
                        if (null != sharedDestinationQuota && sharedDestinationQuota.isEnabled())
                        {
                            // The limit is this user's share of the pool, derived from the pool
                            // quota and its maximum percentage; the result is truncated to a long.
                            long sharedUserQuota = (long) QuotaUtil.getUsagePercentage(sharedDestinationQuota.getQuota(), sharedDestinationQuota.getMaxPercentage());
                            if (ReportUtil.toPercent(destQuotaUsedQuota, sharedUserQuota) > 90)
                            {
                                String destinationHint;
                                if (isCloud)
                                {
                                    String cloudDestId = User.getPreemptedDestinationOriginalID(destKey);
                                    EditDestinationBean systemDestinaiton = CbsConfig.getInstance().getDestinationById(cloudDestId);
                                    // A predefined destination missing from the configuration is
                                    // skipped entirely, including the per-destination check below.
                                    if (systemDestinaiton == null)
                                        continue;
                                    destinationHint = systemDestinaiton.getName();
                                }
                                else
                                {
                                    destinationHint = ReportUtil.getDestinationName(destination) /* the name is not per language (ReportUtil) */;
                                    // Falls back to the destination's own name when the report
                                    // utility returns the "--" placeholder.
                                    if ("--".equals(destinationHint))
                                        destinationHint = destination.getName();
                                }

                                // The shared-quota suffix keeps this key apart from the
                                // per-destination key for the same destination.
                                String id = user.getName() + "#" + destKey + "#" + QuotaExceededType.SHARED_QUOTA.getType();
                                String quotaDebugString = destinationHint + "(" + QuotaExceededType.SHARED_QUOTA.getType() + ")";
                                addIssue(id,
                                         user,
                                         UserIssueType.QUOTA_EXCEEDED_90_PERCENT,
                                         destQuotaUsedQuota,
                                         sharedUserQuota,
                                         quotaDebugString,
                                         status,
                                         untilDate,
                                         enabeld);
                                // Once the shared limit is exceeded, the per-destination checks
                                // for this destination are skipped. If the shared limit is not
                                // exceeded, checking falls through to them.
                                continue;
                            }
                        }
                    }
                    // ------------- end check share quota -------------------

                    // ------------- check Per Destination or Per Account quota ----------------
                    long userQuota = -1;
                    // userQuota stays -1 until a source supplies a limit. The policy's
                    // per-destination setting is consulted only when user quota is enabled and not
                    // in default mode.
                    if (uqs != null && uqs.isEnabled() && !uqs.isDefaultMode())
                    {
                        com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean dqb = QuotaUtil.getEnabledDestinationQuota(uqs, destKey);
                        if (dqb != null)
                        {
                            if (dqb.isEnabled())
                                userQuota = dqb.getQuota();
                        }
                    }
                    // ------------- end Per Destination or Per Account quota -------------------

                    if ( userQuota <= -1)
                    {
                        // ------------- check destination quota list start ----------------
                        for (DestinationQuotaBean dqb: user.getDestinationQuotaList())
                        {
                            // Null entries in the user's destination quota list are ignored.
                            if (dqb == null)
                                continue;
                            // There is no break, so when several enabled entries match the key,
                            // the last one in the list sets userQuota.
                            if (dqb.isEnabled() && destKey.equals(dqb.getDestinationKey()))
                            {
                                userQuota = dqb.getQuota();
                            }
                        }
                    }

                    // ------------- check destination quota list end ----------------
                    long userUsedQuota = 0;
                    // No limit found maps to 0 percent, so destinations without any quota never
                    // produce an issue.
                    if (userQuota < 0)
                        userUsedQuota = 0;
                    else
                        userUsedQuota = ReportUtil.toPercent(destQuotaUsedQuota, userQuota);

                    // The same strict limit as above: 90 percent alone does not qualify.
                    if (userUsedQuota > 90)
                    {
                        String destinationHint;
                        if (isCloud)
                        {
                            String cloudDestId = User.getPreemptedDestinationOriginalID(destKey);
                            EditDestinationBean systemDestinaiton = CbsConfig.getInstance().getDestinationById(cloudDestId);
                            // As in the shared branch, a predefined destination missing from the
                            // configuration yields no row.
                            if (systemDestinaiton == null)
                                continue;
                            destinationHint = systemDestinaiton.getName();
                        }
                        else
                        {
                            // Unlike the shared branch, a "--" name is kept here and shows as the
                            // bracketed hint.
                            destinationHint = ReportUtil.getDestinationName(destination) /* the name is not per language (ReportUtil) */;
                        }

                        // The key is name#destKey, so the same destination seen in several backup
                        // sets ends in a single entry.
                        addIssue(user.getName() + "#" + destKey,
                                 user,
                                 UserIssueType.QUOTA_EXCEEDED_90_PERCENT,
                                 destQuotaUsedQuota,
                                 userQuota,
                                 destinationHint,
                                 status,
                                 untilDate,
                                 enabeld);
                    }
                }
            }
        }
    }

    /**
     * Builds the display strings and stores the entry under key, replacing any earlier one.
     * Suspend At shows the localized Suspended label for suspended accounts, and "--" for PAID
     * users whose suspend setting is off. In every other case, it shows untilDate formatted, even
     * when suspension is disabled.
     */
    private void addIssue(String key, User user, UserIssueType type, long usedQuota, long quota, String quotaDebugString, String status, long untilDate, boolean enabeld)
    {
        String userType = user.getType();
        String suspendDate;
        if ("SUSPENDED".equals(status))
            suspendDate = WebResources.getResourceMessage(this.locale, "GLOBAL.Label.Suspended");
        else if ( ("PAID".equals(userType)) && (!enabeld) )
            suspendDate = "--";
        else
            suspendDate = DateUtil.formatDate(new Date(untilDate), DateUtil.getDateTimePattern(language, true, true), locale);

        // A zero login or registration time shows as "--". The last backup start time below has no
        // such case and is always formatted.
        long lastLoginTime = user.getLastLoginTime();
        long registrationDate = user.getRegistrationDate();

        issues.put(key, new UserIssueEntry(key,
                                           type.getMsg(),
                                           user.getType(),
                                           user.getName(),
                                           usedQuota,
                                           quota,
                                           quotaDebugString,
                                           0 == lastLoginTime ? "--" : DateUtil.formatDate(new Date(lastLoginTime), DateUtil.getDateTimePattern(language, true, true), locale),
                                           0 == registrationDate ? "--" : DateUtil.formatDate(new Date(registrationDate), DateUtil.getDateTimePattern(language, true, true), locale),
                                           DateUtil.formatDate(new Date(user.getLastBackupStartTime()), DateUtil.getDateTimePattern(language, true, true), locale),
                                           suspendDate));
    }

    /**
     * Renders usage as a whole percentage. The float from PercentUtil is treated as a fraction, so
     * 0.957 prints as "95%", because the int cast truncates.
     */
    private static String formatUsagePercent(long usedQuota, long quota)
    {
        // No percentage without a quota
        if (0 == quota)
        {
            return "--";
        }

        float percent = PercentUtil.percentToFloat(PercentUtil.ratioToPercent(PercentUtil.toPercent(usedQuota), PercentUtil.toPercent(quota)));
        return String.format("%d",(int)(percent*100.0F)) + "%";
    }

    /**
     * True when suspension is enabled, the account is not suspended, and less than seven days
     * remain. The product 604,800,000 fits in an int. A date three days ahead leaves 259,200,000
     * ms and qualifies. A date already past gives a negative gap and also qualifies.
     */
    private static boolean isExpiringSoon(long curTime, String status, long untilDate, boolean enabled)
    {
        long sevenDays = untilDate - curTime;

        return (enabled && sevenDays < 7 * 24 * 60 * 60 * 1000) && !"SUSPENDED".equals(status);
    }

    /**
     * Eight localized column titles, in the same order as buildRow's cells.
     */
    private String buildTableHeader()
    {
        return "<thead>" + "<tr>" +
                "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.userIssues.Events") + "</th>" +
                "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.userIssues.Type") + "</th>" +
                "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.userIssues.User") + "</th>" +
                "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.userIssues.UsedQuota") + "</th>" +
                "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.userIssues.LastLogin") + "</th>" +
                "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.userIssues.RegistrationDate") + "</th>" +
                "<th>" + WebResources.getLanguageMessage(language, "jsp.cbs.obs.report.consolidatedReport.userIssues.LastBackup") + "</th>" +
                "<th>" + WebResources.getLanguageMessage(language, "jsp.obs.access.user.userProfile.general.SuspendAt") + "</th>" +
                "</tr>" +
                "</thead>";
    }

    /**
     * Cell order matches buildTableHeader. The data-label texts are fixed English strings, not
     * localized.
     */
    private String buildRow(String events, String type, String user, String usedQuota, String lastLogin, String registrationDate, String lastBackup, String suspendAt)
    {
        return "<tr>" +
                "  <td data-label='Events'>" + StringEscapeUtils.escapeHtml4(events) + "</td>" +
                "  <td data-label='Type'>" + StringEscapeUtils.escapeHtml4(type) + "</td>" +
                "  <td data-label='User'>"+ StringEscapeUtils.escapeHtml4(user) +"</td>" +
                "  <td data-label='Used/Quota (%)'>" + StringEscapeUtils.escapeHtml4(usedQuota) + "</td>" +
                "  <td data-label='Last Login'>" + StringEscapeUtils.escapeHtml4(lastLogin) + "</td>" +
                "  <td data-label='Registration Date'>" + StringEscapeUtils.escapeHtml4(registrationDate) + "</td>" +
                "  <td data-label='Last Backup'>" + StringEscapeUtils.escapeHtml4(lastBackup) + "</td>" +
                "  <td data-label='Suspend At'>" + suspendAt + "</td>" +
                "</tr>" ;
    }
}
