/*
 * Emails consolidated reports for the 24 hours ending at today's send time. In admin mode it makes
 * one report per distinct owner of the configured SMTP servers, listing the users that owner can
 * view. Otherwise it makes one report per contact email address, grouping the users of a user
 * group. run calls getLocalAddresses, which checks the SMTP configuration, computes the period and
 * hands each batch of users to sendReport. sendReport builds the report, resolves recipients and
 * BCCs, and sends inline parts through the SMTP servers of the contact's owner. It rebuilds and
 * resends once when a send fails on a report larger than 10485760 bytes, and releases temporary
 * files and streams in finally blocks.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.AttachmentDataSource;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.rpt.ReportEmail;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.system.config.EditConfigBean.SMTP;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;

import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportError;
import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportInfo;

/**
 * <p>
 * A class for sending consolidated reports.
 * </p>
 * <p>
 * Overview:
 * <li/> This object is used to send consolidated reports either for each administrator owning SMTP servers or for
 * the users of a user group.
 * <li/> Calling the <code>run</code> method will trigger the preparation of the necessary items and attachments.
 * </p>
 * <p>
 * References:
 * <li/> {@link ConsolidatedReport#run()}
 * <li/> {@link ConsolidatedReport#getLocalAddresses()}
 * </p>
 */
public class ConsolidatedReport
        extends ReportMailerBase implements Runnable {

    /**
     * Supplies the consolidated send hour and minute and, through getPolicyContacts, the BCC
     * recipients.
     */
    private EmailReportSettings settings;

    /**
     * In group mode, the source of the users, the group ID matched against each user's groups, and
     * the owner whose SMTP servers are used; its name also appears in the error messages.
     */
    private UserGroup userGroup;

    /**
     * Chooses the per-SMTP-owner mode over the per-contact-email group mode.
     */
    private boolean consolidateByAdmin;

    public ConsolidatedReport(EmailReportSettings settings, UserGroup userGroup, boolean isReportByAdmin) {

        this.settings = settings;
        this.userGroup = userGroup;
        this.consolidateByAdmin = isReportByAdmin;

    }

    /**
     * ***************************************************
     * <p>
     * Overriden method for running this instance as a thread.
     * </p>
     * <p>
     * References:
     * <li/> <code>Runnable.run()</code>
     * <li/> {@link ConsolidatedReport#getLocalAddresses()}
     * </p>
     * *
     */
    @Override
    public void run() {
        getLocalAddresses();
    }

    /**
     * *******************************************************
     * <p>
     * Sends the consolidated reports for the period ending today at the configured send time, or at 06:00 when
     * consolidating by administrator.
     * </p>
     * *
     */
    public void getLocalAddresses() {
        try {
            if (DebugConfig.emailReportDebug) {
                ServerContext.getSystemLog().logInfo("Sending consolidated for user ", "", "", EmailReportInfo);
            }

            // test first if smtp is configured
            if (CbsConfig.getConfig().getSmtpServers().length == 0) {
                setDone(true);
                return;
            }
            int hour = settings.getConsolidatedReportSendHour();
            int minutes = settings.getConsolidatedReportSendMin();

            // Example: a send time of 8 and 30 gives yesterday 08:30:00.000 to today 08:30:00.000.
            Date startDate = getYesterdayAt(hour, minutes);
            Date endDate = getTodayAt(hour, minutes);

            if (this.consolidateByAdmin) {
                // Admin mode ignores the configured send time and uses a fixed window from
                // yesterday 06:00 to today 06:00.
                hour = 6;
                minutes = 0;
                Date startDateAdmin = getYesterdayAt(hour, minutes);
                Date endDateAdmin = getTodayAt(hour, minutes);

                // Distinct owner names of the configured SMTP servers, each producing one report.
                ArrayList<String> smtpServerList = getPortSuffix();
                for (String smtpServer : smtpServerList) {

                    // Each owner has its own try block, so a failure for one owner is logged and
                    // trapped and the loop continues with the next owner.
                    try {
                        // The full user name set is fetched again for every owner, and names with
                        // no user record are skipped.
                        HashSet<String> userNames = ServerContext.getDbsManager().getUserNames(false);
                        ArrayList<User> users = new ArrayList<User>();

                        for (String userName : userNames) {
                            User user = ServerContext.getDbsManager().findUser(userName);
                            if (user == null) {
                                continue;
                            }
                            // An owner name of length zero applies no filter, so every found user
                            // is included in that report.
                            if (smtpServer.length() > 0) {
                                if (user.getOwner() == null || user.getOwner().length() == 0) {
                                    continue;
                                }

                                // Users with no owner, or whose owner or the SMTP owner has no
                                // admin record, or whom the SMTP owner cannot view, are left out.
                                Admin admin = AccountManager.getAdmin(user.getOwner());
                                Admin server = AccountManager.getAdmin(smtpServer);
                                if (admin == null || server == null) {
                                    continue;
                                }
                                if (!server.canViewUser(user)) { // canModifyUser -> the picked 007 Admin's reseller check on the user's owner
                                    continue;
                                }
                            }
                            users.add(user);
                        }

                        // "Administrator" goes in as the first argument, and the SMTP owner name
                        // goes into the parameter named userGroup, which sendReport uses for
                        // recipients and SMTP servers.
                        sendReport("Administrator", users, startDateAdmin, endDateAdmin, this.consolidateByAdmin, smtpServer);
                    } catch (Exception e) {
                        if (!DebugConfig.silentErrors) {
                            String msg = Thread.currentThread().getName() + "[ConsolidateReport.send] Error sending consolidated report";
                            ServerContext.getSystemLog().logError(msg, e, "", "", EmailReportError);
                            SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.12", msg);
                        }
                    }
                }

            } else {
                HashSet<User> allUsers = PolicyUtil.getUsers(this.userGroup);
                // Users are grouped by contact email so that each address receives one report
                // covering all its users.
                HashMap<String, ArrayList<User>> usersPerContactEmail = ReportUtil.groupUsersByContactEmail(allUsers);
                Set<Entry<String, ArrayList<User>>> emailEntriesIter = usersPerContactEmail.entrySet();
                Iterator<Entry<String, ArrayList<User>>> reSenderEntriesIter = emailEntriesIter.iterator();

                while (reSenderEntriesIter.hasNext()) {
                    Map.Entry<String, ArrayList<User>> me =
                            reSenderEntriesIter.next();
                    String sender = me.getKey();
                    ArrayList<User> individualSenderUsers = me.getValue();
                    // There is no per-entry try block here, so a failure ends the loop and reaches
                    // the handlers below; handled entries have already been removed from the map.
                    sendReport(sender, individualSenderUsers, startDate, endDate, this.consolidateByAdmin, "");
                    reSenderEntriesIter.remove();
                }
            }

        } catch (FileNotFoundException e) {
            // Skip sending Consolidated email due to user removed or log removed
            String msg = Thread.currentThread().getName() + "[ConsolidateReport] Consolidated report for User group "
                    + this.userGroup.getGroupName()
                    + "Msg='" + e.getMessage() + "' ";

            ServerContext.getSystemLog().logWarning(msg, "", "", EmailReportInfo);

            setDone(true);

        } catch (Exception e) {
            // This handler does not call setDone; unless silentErrors is set it logs the error,
            // sends a trap and emails it.
            e.printStackTrace();
            if (!DebugConfig.silentErrors) {
                String msg = Thread.currentThread().getName() + "[ConsolidateReport.send] Error sending consolidated  report for " +
                        " User group " + this.userGroup.getGroupName();
                ServerContext.getSystemLog().logError(msg, e, "", "",
                        EmailReportError);

                SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.12", msg);
                sendErrorEmail(msg, e, "", "");
            }
        }

    }

    /**
     * @return the distinct owners of the configured SMTP servers
     */
    @SuppressWarnings("unchecked")
    private ArrayList<String> getPortSuffix() {
        // The contains check drops repeats and keeps first-seen order; for example owners a, b, a
        // give [a, b].
        ArrayList<String> smtpServerList = new ArrayList<String>();

        for (SMTP smtp : CbsConfig.getConfig().getSmtpServersCol()) {
            if (!smtpServerList.contains(smtp.getOwner())) {
                smtpServerList.add(smtp.getOwner());
            }
        }

        return smtpServerList;
    }

    /**
     * smtpServer carries "Administrator" or a contact email, and userGroup carries the SMTP owner
     * name or "", depending on the mode chosen by the caller.
     */
    @SuppressWarnings("unchecked")
    private void sendReport(String smtpServer,
                            ArrayList<User> users, Date startDate, Date endDate, boolean consolidateByAdmin, String userGroup) throws IOException {
        File reportFile = null;
        ArrayList<File> fileList = null;
        ReportEmail report = null;
        try {
            report = ReportManager.createConsolidatedEmailReport(smtpServer, users, startDate, endDate, consolidateByAdmin, userGroup, null); // createConsolidatedReport -> the picked 009 builder (title, users, period, admin flag, owner; no recipient account); the group name and the truncation flag have no slot
            reportFile = report.getFile();
            String title = report.getName();
            ArrayList<AttachmentDataSource> caidMailItems = report.getMailItems();
            // The report's mail items become inline parts; at least one is needed before anything
            // is sent.
            AttachmentDataSource[] inlineDataSource = caidMailItems.toArray(new AttachmentDataSource[0]);
            Vector to = new Vector();
            String contactLoginName = "";
            // Admin mode sends to the admin contacts of the owner name in userGroup, and that same
            // name picks the SMTP servers.
            if (consolidateByAdmin) {
                to = getAdminEmailContacts(false, userGroup);
                contactLoginName = userGroup;
            } else {
                // Group mode: for each user in this group, the group owner becomes the SMTP owner,
                // and contacts found for the user's login name at the smtpServer address are added
                // once.
                for (int j = 0; j < users.size(); j++) {
                    User user = users.get(j);
                    java.util.List<String> groupIDList = user.getGroupPolicySettings().getUserGroupIDList();
                    for (String groupID : groupIDList) {
                        if (this.userGroup.getGroupID().equals(groupID)) {
                            contactLoginName = this.userGroup.getOwner();
                            Vector to1 = getEmailContactsByAddress(user.getLongLoginName(), smtpServer);
                            if (to1.size() > 0) {
                                to.addAll(to1);
                                break;
                            }
                        }
                    }
                }
            }

            // Users sharing a contact would otherwise add the same address several times.
            to = removeDuplicateRecipients(to);
            Vector bcc = new Vector();

            try {
                // A failed policy lookup leaves the BCC list empty rather than stopping the send.
                bcc = getPolicyContacts(this.settings);
            } catch (Exception e) {
                ServerContext.getSystemLog().logWarning("Unable to get bcc email from the group policy. ", "", "", EmailReportInfo);
            }

            if (to.size() > 0 && reportFile != null && inlineDataSource.length > 0) {
                ArrayList<com.ixdaria.afc.mail.MailServer> smtpServerList = ReportUtil.getSmtpServersForOwner(contactLoginName);
                fileList = ReportUtil.singleFileList(contactLoginName);
                try {
                    SMTPMailer.sendFileBodyWithParts(smtpServerList, to, null, bcc, title, reportFile,
                            "utf-8", inlineDataSource, fileList, ReportUtil.getDefaultImageNames());
                } catch (Exception e) {
                    // Only a failure on an oversize report triggers a single retry; smaller
                    // failures are rethrown to the caller.
                    if (report.getSize() > 10485760L) {
                        if (report != null && report.getMailItems() != null && report.getMailItems().size() > 0) {
                            // The first report's streams are closed before it is replaced, since
                            // the finally block only closes the current report's items.
                            for (AttachmentDataSource ds : report.getMailItems()) {
                                ds.closeStream();
                            }
                        }

                        report = ReportManager.createConsolidatedEmailReport(smtpServer, users, startDate, endDate, consolidateByAdmin, userGroup, null);
                        // reportFile is reassigned, so the finally block handles the rebuilt file.
                        reportFile = report.getFile();

                        SMTPMailer.sendFileBodyWithParts(smtpServerList, to, null, bcc, title, reportFile,
                                "utf-8", report.getMailItems().toArray(new AttachmentDataSource[0]), fileList, ReportUtil.getDefaultImageNames());
                    } else {
                        throw e;
                    }
                }

            }
        } finally {
            // Runs whether or not sending threw: the report file is kept and logged or deleted,
            // the current report's streams are closed and the image files are removed.
            if (DebugConfig.keepTempReport) {
                if (reportFile != null) {
                    ServerContext.getSystemLog().logInfo("Temp report in " + reportFile.getAbsolutePath(),
                            "", "", EmailReportError);
                }
            } else {
                if (reportFile != null) {
                    reportFile.delete();
                }
            }

            if (report != null && report.getMailItems() != null && report.getMailItems().size() > 0) {
                for (AttachmentDataSource ds : report.getMailItems()) {
                    ds.closeStream();
                }
            }

            // Cleaning images files in fileList if it exists
            deleteTempFiles(fileList);
        }

        // Reached only when no exception escaped, once per batch sent.
        setDone(true);
    }

    private Date getYesterdayAt(int hour, int minutes) {
        Date at = getDateAt(Calendar.getInstance().getTime(), hour, minutes);
        // Yesterday's time is today's time at the same hour and minute moved back one day by
        // ReportUtil.addDays.
        return ReportUtil.addDays(at, -1);
    }

    private Date getTodayAt(int hour, int minutes) {
        return getDateAt(Calendar.getInstance().getTime(), hour, minutes);
    }

    /**
     * Takes the given day in the default time zone and sets the hour and minute with zero seconds
     * and milliseconds; e.g. 14:05:33.120 with 6 and 0 gives 06:00:00.000 on the same day.
     */
    private Date getDateAt(Date date, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

}
