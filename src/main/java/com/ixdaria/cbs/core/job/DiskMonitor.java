package com.ixdaria.cbs.core.job;

import com.ixdaria.afc.cloud.mail.SmtpOAuth2Helper;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.mail.MailServer; // SmtpSetting: the SMTP server entry (007 ReportUtil builds the same list of MailServer)
import com.ixdaria.afc.mail.SMimeCertManager; // CertificateEncoder: the report sender's key/cert decoder
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SnmpAgent; // SnmpTester: the trap sender the 007 jobs use at these spots
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$EmailBean;
import com.ixdaria.cbs.system.config.email.TestSmtpConn;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Checks disk space of the system, user and receiver homes and raises alerts when a disk is
 * offline or low on free space.
 */
public class DiskMonitor extends PeriodicJob
{
    /** Which server's home a checked disk holds: the system home (CBS), a user home (OBS), a receiver home (RPS). */
    private enum Application { CBS, OBS, RPS }


    /**
     * Divisor for isScheduledTime(), so it must be non-zero. With 10 the job is due at minutes 0,
     * 10, 20, 30, 40 and 50.
     */
    private int intervalMinutes = 10;
    private boolean enabled = true;

    private String threadName;
    /**
     * Both lists are rebuilt on every execute() so configuration changes are picked up. sendMail
     * only reads them.
     */
    private ArrayList<MailServer> smtpSenders = new ArrayList();

    private ArrayList<MailAddress> adminContacts = new ArrayList();

    // key: path, value: time of the last alert raised for it
    private HashMap<String, Long> lastWarnTimes = new HashMap();

    @Override
    public boolean isScheduledTime()
    {
        // PeriodicJob.run consults this. JobScheduler consults it only when its ignoreSchedule is
        // set.
        return Calendar.getInstance().get(Calendar.MINUTE) % intervalMinutes == 0;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void execute()
    {
        // Used as the prefix of the error log entry below.
        threadName = Thread.currentThread().getName();
        smtpSenders = new ArrayList();
        adminContacts = new ArrayList();

        for (EditConfigBean.SMTP bean : DestinationManager.getSystemConfig().getSmtpServersCol())
        {
            // get sender
            MailServer sender = new MailServer(SmtpOAuth2Helper.create(TestSmtpConn.getAppSetting(bean), bean.getOAuthTokens()),
                    bean.getHostName(), bean.getAuthUser(), bean.getAuthPwd(), String.valueOf(bean.getPort()), // EditConfigBean.SMTP keeps an int port
                    bean.getProtocol(), bean.getTls(), new MailAddress(bean.getReportSender().getName(),
                            bean.getReportSender().getEmail(), SMimeCertManager.decodePrivateKey(bean.getReportSender().getKeyStore()),
                            SMimeCertManager.decodeCertificate(bean.getReportSender().getCertificate())));

            smtpSenders.add(sender);
        }

        for (EditConfigBean$EmailBean bean : DestinationManager.getSystemConfig().getAdminContactsCol())
        {
            adminContacts.add(new MailAddress(bean.getName(), bean.getEmail()));
        }

        // Only the disk checks are guarded here. A failure while building senders or contacts
        // above reaches the caller. An exception from a configuration lookup ends this run, so
        // later homes wait until the next run.
        try
        {
            FileSystemStat stat = FileSystemStat.getInstance();

            // check CBS home
            checkDisk(DestinationManager.getSystemConfig().getSystemHome(), stat, Application.CBS);

            // check Users home
            for (EditServerConfigForm$HomeBean bean : ServerContext.getServerConfigForm().getUserHomes())
            {
                checkDisk(bean.getPath(), stat, Application.OBS);
            }

            // check RPS home
            for (EditReceiverBean bean : ReplicationManager.getReceiverList().getReceivers())
            {
                checkDisk(bean.getSystemHome(), stat, Application.RPS);
                for (EditReceiverBean.HomeMappingBean mapping : bean.getUserHomeMappings())
                {
                    checkDisk(mapping.getRPSDir(), stat, Application.RPS);
                }
            }
        }
        catch (Exception ex)
        {
            DestinationManager.getSystemLog().logError(threadName + "[Exception]", ex, SystemLog.Type.DiskMonitorError);

            SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.4.1.1.1",
                    "Failed to check disk space. " + ex.getMessage());
        }
    }

    /**
     * Checks disk space. Raises an alert if the disk is offline or its free space is below threshold.
     * 
     * @param path
     *            path where information is fetched from
     * @param stat
     *            file system statistics
     * @param product
     *            the product owning the path
     */
    private void checkDisk(String path, FileSystemStat stat, Application product)
    {
        int lowerBound = ReportManager.LowDiskSpaceRange.BETWEEN_80_TO_90.getLowerBound();
        if (DestinationManager.getSystemConfig().getReportSettingsBean() != null)
        {
            lowerBound = DestinationManager.getSystemConfig().getReportSettingsBean().getLowDiskSpaceReminderThreshold();
        }

        // Free-space percentage below which an alert is raised. A reminder threshold of 80 gives
        // 20, so 19% free alerts and 20% does not.
        int threshold = 100 - lowerBound;
        // -1 marks a value that was not read. If getTotalSpace throws, both stay -1. If only
        // getUsableSpace throws, usableSpace stays -1.
        long totalSpace = -1;
        long usableSpace = -1;
        try
        {
            totalSpace = stat.getTotalSpace(path);
            usableSpace = stat.getUsableSpace(path);
        }
        catch (Exception ex)
        {
            // unable to read the disk size
            if (usableSpace <= 0 || totalSpace <= 0)
            {
                // One lastWarnTimes entry throttles both the offline alert and the low-space
                // alert, so either one holds back the other for that path during the hour. A
                // missing entry counts as time 0, so the first alert for a path always goes out.
                Long ts = lastWarnTimes.get(path);
                long lastTime = 0;
                if (ts != null)
                {
                    lastTime = ts;
                }

                // alert at most once an hour
                if (System.currentTimeMillis() - lastTime > PeriodicJob.ONE_HOUR)
                {
                    String message = path + " does not exist. Please check the disk of " + path;

                    SnmpAgent.sendWarnTrap("", "1.3.6.1.4.1.45927.1.1.1.3", message);
                    sendMail("Disk offline alert of " + path, message);
                    lastWarnTimes.put(path, System.currentTimeMillis());
                }
            }
        }

        // This is skipped after a read failure, because usableSpace is then -1. Zero free space is
        // still checked.
        if (usableSpace >= 0 && totalSpace > 0)
        {
            // This is logged on every check while the disk is full, without the hourly throttle.
            if (usableSpace == 0 && product == Application.OBS)
            {
                ServerContext.getSystemLog().logEvent("Disk for path " + path + " is full", "", "",
                        com.ixdaria.obs.core.dbs.admin.SystemLog.Type.DiskFullError);
            }
            // Integer division truncates, so 199 free of 1000 gives 19. The product fits in a long
            // for disks below about 92 PB.
            long percent = usableSpace * 100 / totalSpace;

            if (percent < threshold)
            {
                Long ts = lastWarnTimes.get(path);
                long lastTime = 0;
                if (ts != null)
                {
                    lastTime = ts;
                }
                // alert at most once an hour while free space stays below threshold
                if (System.currentTimeMillis() - lastTime > PeriodicJob.ONE_HOUR)
                {
                    String subject = "Free space of the disk for path " + path + " is " + percent
                            + "%, less than " + threshold + "%";

                    // Low-space alerts go to SNMP, the system log and the space monitor alert.
                    // Only the offline alert sends email.
                    SnmpAgent.sendWarnTrap("", "1.3.6.1.4.1.45927.1.1.1.2", subject);
                    DestinationManager.getSystemLog().logMessage(subject, SystemLog.Type.DiskSpaceWarning);

                    // Passes the used percentage, so 15% free gives 85.
                    ServerContext.getSpaceMonitorAlert().generateAlert(path, (int) (100 - percent));

                    lastWarnTimes.put(path, System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Sends email alert.
     * 
     * @param subject email subject
     * @param message email message
     */
    private void sendMail(String subject, String message)
    {
        // no smtp server or no email contact is configured
        if (smtpSenders.size() == 0 || adminContacts.size() == 0)
        {
            return;
        }

        // One call sends to every admin contact. The returned value is handed to logMailResult.
        long send = SMTPMailer.send(smtpSenders, adminContacts, subject, message);

        ListMerger.logMailResult("[DiskMonitor.sendMail]", "Disk monitor email", adminContacts, null, null, subject, send);
    }
}
