/*
 * Builds the HTML body of the welcome email for one user. buildReport first collects the user's
 * login, alias, language name and contacts into userRows, logging any failure and rethrowing it as
 * ReportException. It then reads the user's policy. A total quota yields one 'Overall Total' row.
 * Otherwise, enabled destination settings yield a row per resolvable predefined destination and
 * one for an OBS destination, each with its quota found by addDestinationQuota and stored in
 * quotaRows. Finally a details table, a localized quota heading and the sorted quota table are
 * written into an in-memory stream, which is returned.
 */
package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsManager;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport;
import com.ixdaria.cbs.core.rpt.AbstractEmailReport.SinglePurposeReportType;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.cbs.core.rpt.ReportException;
import lombok.SneakyThrows;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

public class WelcomeEmailReport extends AbstractEmailReport implements ConsolidatedReport {

    /**
     * Insertion-ordered user detail rows. buildReport adds a single entry under the login name.
     */
    private Map<String, WelcomeEmailDetails> userRows = new LinkedHashMap<String, WelcomeEmailDetails>();

    /**
     * Quota rows keyed by display name, so two destinations with the same name keep only the later
     * one. The rows are sorted with QUOTA_COMPARATOR before output.
     */
    private Map<String, WelcomeEmailDestination> quotaRows = new LinkedHashMap<String, WelcomeEmailDestination>();

    private User user;

    /**
     * Sorts by destination type name, then row name, ignoring case. Because the enum names are
     * compared as text, 'CBS#...' comes before 'PREDEFINED#...', which comes before 'TOTAL#...'.
     */
    private static final Comparator<WelcomeEmailDestination> QUOTA_COMPARATOR = (a, b) -> {
        ComparatorUtil.checkNotNull(a, b, "[cmpWelcomeQuota]");

        return (a.getDestinationType() + "#" + a.getName()).compareToIgnoreCase(b.getDestinationType() + "#" + b.getName());
    };

    public WelcomeEmailReport(User user) {
        super(AbstractEmailReport.SinglePurposeReportType.WELCOME_EMAIL_REPORT.getName(), "");
        this.user = user;
    }

    @Override
    @SneakyThrows(ReportException.class) // the user-detail failure is rethrown as ReportException (logged above); buildReport's base declares IOException only
    public OutputStream buildReport() throws IOException {
        String loginName = user.getLongLoginName();

        // The user's own language drives the language-name cell, every label, the quota heading
        // and the OBS destination name.
        String lang = user.getLanguage();

        try {
            WelcomeEmailDetails wed = new WelcomeEmailDetails(this);
            wed.setLoginName(loginName);

            // An empty alias is shown as '--'. A non-empty alias is escaped here because
            // buildUserRow inserts values as given.
            String alias = "--";
            if (!"".equals(user.getAlias())) {
                alias = StringEscapeUtils.escapeHtml4(user.getAlias());
            }
            wed.setAlias(alias);

            wed.setLanguage(ReportUtil.getLanguageName(lang));

            // Contacts are joined with "<br/>", each written as an escaped name and email, e.g.
            // "N1 &lt;E1&gt;<br/>N2 &lt;E2&gt;". No contacts leave an empty cell.
            String contact = "";
            for (Contact userContact : user.getContactList()) {
                if (!"".equals(contact)) {
                    contact += "<br/>";
                }
                contact += StringEscapeUtils.escapeHtml4(userContact.getName()) + " &lt;" + StringEscapeUtils.escapeHtml4(userContact.getEmail()) + "&gt;";
            }
            wed.setContact(contact);

            userRows.put(loginName, wed);
        } catch (Exception e) {
            // The error is logged against the login name as an email-report error and then
            // rethrown, so no HTML is produced when user details fail.
            String errorMsg = "[WelcomeEmailReport.getReportInHtmlFormat] Unable to generate welcome email report for user " + loginName;
            ServerConfig.getSystemLogger().logError(errorMsg, e, loginName, "", SystemLog.Type.EmailReportError);

            throw new ReportException(errorMsg, e);
        }

        // Failures from here on are only printed. The tables are still written with whatever quota
        // rows were added before the failure, possibly none.
        try {
            Policy policy = PolicyUtil.getPolicy(user, false);
            UserSettings userSettings = policy.getUserSettings();
            UserQuotaSettings userQuotaSettings = userSettings.getUserQuotaSettings();
            SharedQuotaSettings sharedQuotaSettings = userSettings.getSharedQuotaSettings();

            BackupDestinationSettings destSettings = BackupDestinationSettingsManager.getBackupDestinationSettings(policy);

            boolean useCustomQuotaSetting = userQuotaSettings.isEnabled() && !userQuotaSettings.isDefaultMode();
            String quotaType = QuotaUtil.getQuotaType(user, sharedQuotaSettings, userQuotaSettings, false);

            // For a total quota, one combined row stands in for all per-destination rows, and the
            // destination settings are not consulted.
            if (User$QuotaType.TOTAL_QUOTA.name().equals(quotaType)) {
                WelcomeEmailReport$DestinationType destType = WelcomeEmailReport$DestinationType.TOTAL;

                long storageQuotaInByte = QuotaUtil.getStorageQuota(policy, user, false);
                WelcomeEmailDestination referenceObj = new WelcomeEmailDestination(this, "Overall Total", "Overall Total", storageQuotaInByte, destType);
                quotaRows.put("Overall Total", referenceObj);
            } else if (null != destSettings && destSettings.isEnable()) {
                // Predefined destinations
                for (SystemDestination systemDestination : destSettings.getSystemDestinationList()) {
                    // Null entries, and IDs the destination manager cannot resolve, are skipped
                    // without adding a row.
                    if (null == systemDestination) {
                        continue;
                    }

                    String key = systemDestination.getDestinationID();
                    EditDestinationBean destination = CbsConfig.getDestinationManager().getDestinationById(key);

                    if (null == destination) {
                        continue;
                    }

                    String destinationName = destination.getName();
                    WelcomeEmailReport$DestinationType destType = WelcomeEmailReport$DestinationType.PREDEFINED;

                    addDestinationQuota(user, key, destinationName, destType);
                }

                for (CloudDestination customDestination : destSettings.getCustomDestinationList()) {
                    if (null == customDestination) {
                        continue;
                    }

                    // Only ObsDestination entries produce a row, all under the OBS key and the
                    // same localized name. Several such entries therefore collapse to one row in
                    // quotaRows, and other custom destination types are not listed.
                    if (customDestination instanceof ObsDestination) {
                        WelcomeEmailReport$DestinationType destType = WelcomeEmailReport$DestinationType.CBS;
                        String key = IConstant$Cloud.OBS.name();
                        // The name comes from the OBS destination resource key, looked up in the
                        // user's language with the owner's branding properties.
                        String destinationName = WebResources.getLanguageMessage(lang, ReportUtil.getBrandingProperties(user.getOwner()), EditUser.getDestinationResKey(IConstant$Cloud.OBS));

                        addDestinationQuota(user, key, destinationName, destType);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        OutputStream os = new ByteArrayOutputStream();
        Writer out = new OutputStreamWriter(os, encoding);

        try {
            String userHeader = buildTableOpen();
            Iterator<WelcomeEmailDetails> details = userRows.values().iterator();
            out.write(userHeader);

            while (details.hasNext()) {
                WelcomeEmailDetails detail = details.next();
                String row = "";
                // The login cell shows the name the user manager returns for the stored long login
                // name. Alias and contacts were already escaped when they were collected.
                row += buildUserRow(WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.welcomeEmail.LoginName"), ServerConfig.getUserManager().getUserName(detail.getLoginName()));
                row += buildUserRow(WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.welcomeEmail.Alias"), detail.getAlias());
                row += buildUserRow(WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.welcomeEmail.Language"), detail.getLanguage());
                row += buildUserRow(WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.welcomeEmail.Contact"), detail.getContact());

                // Removing each entry after it is read empties userRows as its rows are written.
                details.remove();

                out.write(row);
            }

            // The details table is closed and the quota table opened under a localized heading.
            // The output is therefore two tables separated by a line break.
            String quotaHeader = buildTableClose();
            quotaHeader += "<h3>" + WebResources.getLanguageMessage(lang, "GLOBAL.Label.Quota") + "</h3>";
            quotaHeader += buildTableOpen();

            out.write(quotaHeader);

            List<WelcomeEmailDestination> welcomeQuotas = sortItems(quotaRows, QUOTA_COMPARATOR);

            // no records
            if (welcomeQuotas.size() == 0) {
                // An empty quota list still produces an open table holding the shared no-records
                // row, followed by the closing tag.
                String row = ReportUtil.noRecordsRow(12);
                out.write(row);
            } else {
                for (WelcomeEmailDestination welcomeQuota : welcomeQuotas) {
                    // -1 means unlimited; lower values are not listed
                    if (welcomeQuota.getQuota() > -2) {
                        String quota = "";
                        // A quota of -1 shows the localized 'Unlimited' text. Any other listed
                        // value, for example 1073741824 bytes, is shown through
                        // SizeUtil.formatSize with two decimals.
                        if (welcomeQuota.getQuota() == -1) {
                            quota = WebResources.getLanguageMessage(lang, "jsp.obs.access.user.backupSet.Unlimited");
                        } else {
                            quota = SizeUtil.formatSize(welcomeQuota.getQuota(), 2);
                        }

                        out.write(buildQuotaRow(welcomeQuota.getName(), quota));
                    }
                }
            }

            out.write(buildTableClose());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            out.close();
            os.close();
        }

        return os;
    }

    /**
     * Finds the quota for one destination key. It fetches the user's whole destination quota map
     * on each call and takes the quota of the first enabled bean whose destination key equals key.
     * It keeps -1, later shown as unlimited, when no enabled bean matches. The row is stored under
     * destinationName, replacing any earlier row with that name.
     */
    private void addDestinationQuota(User user, String key, String destinationName, WelcomeEmailReport$DestinationType destType) {
        String lang = user.getLanguage();
        Map<String, DestinationQuotaBean> destinationQuotaMap = QuotaUtil.getDestinationQuotaMap(user, lang, null, null);
        long quotaInBytes = -1;

        for (DestinationQuotaBean bean : destinationQuotaMap.values()) {
            if (null != bean && bean.isEnabled() && key.equals(bean.getDestinationKey())) {
                quotaInBytes = bean.getQuota();
                break;
            }
        }

        WelcomeEmailDestination referenceObj = new WelcomeEmailDestination(this, destinationName, destinationName, quotaInBytes, destType);
        quotaRows.put(destinationName, referenceObj);
    }

    private String buildTableOpen() {
        // Both tables share these inline styles: full width, padding and spacing of 5, and a 1px
        // light grey collapsed border.
        return "<table width='100%' cellpadding='5' cellspacing='5' " + "style='border: 1px solid #d6d6d6;" + "border-collapse: collapse'>";
    }

    private String buildTableClose() {
        return "</table><br />";
    }

    /**
     * Writes a two-cell row with the bold label in a 25% wide cell. Both key and value are
     * inserted exactly as passed.
     */
    private String buildUserRow(String key, String value) {
        String row = "";
        row += "<tr><td width='25%' style='border: 1px solid #d6d6d6;" + "border-collapse: collapse'><strong>";
        row += key;
        row += "</strong>";
        row += "</td><td style='border: 1px solid #d6d6d6;border-collapse: collapse'>";
        row += value;
        row += "</td></tr>";

        return row;
    }

    /**
     * Same layout as buildUserRow, but the label cell is 50% wide. It receives the destination
     * name and the formatted quota text.
     */
    private String buildQuotaRow(String key, String value) {
        String row = "";
        row += "<tr><td width='50%' style='border: 1px solid #d6d6d6;border-collapse: collapse'><strong>";
        row += key;
        row += "</strong>";
        row += "</td><td style='border: 1px solid #d6d6d6;border-collapse: collapse'>";
        row += value;
        row += "</td></tr>";

        return row;
    }
}
