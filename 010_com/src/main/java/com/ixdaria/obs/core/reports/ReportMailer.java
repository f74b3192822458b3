package com.ixdaria.obs.core.reports;

import com.ixdaria.afc.io.SizedBufferedStream;
import com.ixdaria.afc.mail.CertificateUtil;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.mail.SmtpServer;
import com.ixdaria.afc.net.HttpClient;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ReportHelper;
import com.ixdaria.cbs.ReportServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.SystemLogger;
import com.ixdaria.cbs.core.policy.PolicyHelper;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/*
 * Parent class of the e-mail report senders. It collects the recipients, downloads reports
 * from the report servers into zip files and sends alert e-mails.
 */

public abstract class ReportMailer {

    /**
     * The cached flag to indicate if the local address have failed.
     */
    private static boolean localAddressFailed = false;

    /**
     * The cached flag to indicate if the hostname have failed.
     */
    private static boolean hostnameFailed = false;

    /**
     * The cached flag to indicate if the configured report servers have failed.
     */
    private static boolean serverFailed = false;

    /**
     * The cache that stored the address that failed the report retrieving process.
     */
    private static ArrayList failedAddresses = new ArrayList(10);

    /**
     * The list of report servers to access over http.
     */
    private static ArrayList reportServers;
    /**
     * Runs once when the class is loaded, so the report server list is fixed from then on; later
     * configuration changes are not picked up by this class.
     */
    static
    {
        // Get a list of report servers
        ServerContext.initialize();
        reportServers = EmailReportManager.getReportServers();
    }

    /**
     * To check whether the report has been finished 
     */
    private boolean finished = false;

    public boolean getFinished()
    {
        return finished;
    }

    /**
     * Subclasses set this on success or on a deliberate skip; a run that throws leaves it false.
     */
    public void setFinished(boolean finished)
    {
        this.finished = finished;
    }

    /**
     * Convenience method to get all the email contacts listed for the specific user.
     * 
     * @param userName User Login
     * @return Vector containing all user email contacts
     */
    protected static final Vector getUserContacts(String userName)
    {
        // An empty filter keeps every contact with an address.
        return getFilteredUserContacts(userName, "");
    }

    /**
     * Convenience method to get the email contacts listed for the specific user.
     * 
     *  @param userName User Login
     *  @param email Email address that will be filtered. 
     *             <br><br>If there is no filter, use empty string i.e. ""     
     * 
     * @return Vector containing all user email contacts
     */
    protected static final Vector getFilteredUserContacts(String userName, String email)
    {
        /*
        ---- Retrieve user info ----
        */
        User user = ServerContext.getUserManager().getUser(userName, "");
        List contactList = user.getContactList();

        // An empty result, never null, when the user has no contacts or none has an address.
        Vector v_contacts = new Vector(0);
        /*
        ** Retrieve email contact details
        **
        */
        for (int i = 0; contactList != null && i < contactList.size(); i++) {
            Contact contact = (Contact) contactList.get(i);
            // A non-empty filter keeps only contacts whose address equals it exactly, case
            // included; null or "" keeps them all.
            if(email != null
                    && !"".equals(email)
                    && !email.equals(contact.getEmail()))
            {
                continue;
            }

            String name = contact.getName();
            String email2 = "";
            String cert = "";

            if (!"".equals(contact.getEmail())) {
                // The certificate is read only when encryption is enabled for the contact; an
                // empty certificate gives an address without one.
                if (contact.isEncryptEmail()) {
                    cert = contact.getEmailCertificate();
                }
                email2 = contact.getEmail();

                v_contacts.add(new MailAddress(name, email2, null,
                        (cert == null || "".equals(cert)) ? null :
                                CertificateUtil.parseCertificate(cert)));
            }
        }

        return v_contacts;
    }

    /**
     * Keeps the first position of each address, compared exactly. A later duplicate that has a
     * certificate replaces an earlier one that has none, so [a, b, a with cert] gives [a with
     * cert, b].
     */
    protected static final Vector removeDuplicateContacts(Vector<MailAddress> emailContacts)
    {
        Vector v_contacts = new Vector();
        for (MailAddress emailContact : emailContacts)
        {
            boolean bDuplicate = false;
            for(int iOrder = 0; iOrder < v_contacts.size(); iOrder++ )
            {
                MailAddress addedContact = (MailAddress) v_contacts.elementAt(iOrder);
                if(addedContact.getAddress().equals(emailContact.getAddress()))
                {
                    bDuplicate = true;
                    //Always override if added contact does not have the Cert value while emailContact has
                    if(emailContact.getCert()!= null && addedContact.getCert() == null)
                    {
                        v_contacts.set(iOrder, emailContact);
                    }
                }
            }

            if(!bDuplicate)
            {
                v_contacts.add(emailContact);
            }
        }
        return v_contacts;
    }

    /**
     * The owner argument must not be null. Contacts with no email are always dropped. excludeOwned
     * removes every contact with a non-empty owner before the owner check runs. An empty owner
     * keeps only unowned contacts, and a non-empty owner keeps only contacts of that exact owner.
     */
    @SuppressWarnings("unchecked")
    public static final Vector getAdminContacts2(boolean excludeOwned, String owner)
    {
        Object[] adminContacts = com.ixdaria.cbs.CbsConfig.getSystemConfig().getAdminContacts();

        Vector v_sysUsers = new Vector(0);
        for (int i = 0; i < adminContacts.length; i++) {
            com.ixdaria.cbs.system.config.EditConfigBean$EmailBean contact = (com.ixdaria.cbs.system.config.EditConfigBean$EmailBean) adminContacts[i];

            String cert = "";

            if (contact.getEmail() == null || "".equals(contact.getEmail())) {
                continue;
            }

            if(excludeOwned && contact.getOwner() != null && contact.getOwner().length()>0)
            {
                // Skip contacts owned by a group
                continue;
            }

            if(owner.length()>0)
            {
                // Owner of the contact address must be matched
                if(contact.getOwner().length() == 0
                        || !contact.getOwner().equals(owner))
                {
                    continue;
                }
            }
            else if(contact.getOwner().length()>0)
            {
                // Skip contacts owned by a group
                continue;
            }

            if (contact.isEnableEncryption()) {
                cert = contact.getCertificate();
            }

            v_sysUsers.add(new MailAddress(contact.getName(), contact.getEmail(), null,
                    (cert == null || "".equals(cert)) ? null :
                            CertificateUtil.parseCertificate(cert)));
        }
        return v_sysUsers;
    }

    /**
     * Create a temporary file to be used for the storing of the zip file of the report generated.
     * 
     * @return tempFile The zip file of the report generated.
     */
    protected static final File createTempReportFile()
            throws IOException
    {
        // The file goes in the default temp directory with the prefix Obs-Rpt-; deleteOnExit only
        // cleans up at JVM exit, so callers still delete it themselves.
        File tempFile = null;

        // create temp zip file
        tempFile = File.createTempFile("Obs-Rpt-", ".tmp");

        // make sure the parent dir exists
        File parentDir = tempFile.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }

        // delete on exit
        tempFile.deleteOnExit();

        return tempFile;
    }

    /**
     * Returns the download Report Zip File
     *
     * @param lang      The request path appended to the server address.
     * @param hashMap   The hashMap for request parameters.
     * @param statusKey The name of the entry in the zip file.
     * @param mailKey   The user name used when logging.
     * @return File the download report
     * @throws IOException Error getting the report
     */
    protected static File getReport(String lang, HashMap hashMap, String statusKey, String mailKey)
            throws IOException
    {
        String scheme = null;
        String address = null;
        String port = null;
        String protocol = null;
        if (!serverFailed) {
            for (Iterator it=reportServers.iterator(); it.hasNext();) {
                ReportServer reportServer = (ReportServer)it.next();
                scheme = reportServer.getScheme();
                address = reportServer.getAddress();
                port = reportServer.getPort();
                protocol = reportServer.getProtocol();

                // An empty scheme defaults to http.
                if ("".equals(scheme)) {
                    scheme = "http";
                }

                // This is a substring test, so an empty protocol, "HTTP", "HT" or "TTP" all pass,
                // while "HTTPS" or "SMTP" set serverFailed.
                if (!"".equals(protocol) && "HTTP".indexOf(protocol) < 0) {
                    serverFailed = true;
                    ServerContext.getSystemLog().logMessage("[Report.getReport] Cannot get report from " +
                            "using Protocol [" + protocol + "] " +
                            "HTTP" + " should be used instead.", mailKey, "", Type.EmailReportInfo);
                }

                // if no address is configured, fall back to the loopback address
                if ("".equals(address) || "0.0.0.0".equals(address)) {
                    try {
                        String hostname = "127.0.0.1";
                        return fetchReportFromUrl(scheme, hostname, port, hashMap, lang, statusKey);
                    } catch (Exception e){
                        serverFailed = true;
                        ServerContext.getSystemLog().logMessage("[Report.getZipReport] " +
                                "Cannot get report from " + scheme + " " + "127.0.0.1 " + port, mailKey, "", Type.EmailReportInfo);
                    }

                    try {
                        String hostname = "localhost";
                        return fetchReportFromUrl(scheme, hostname, port, hashMap, lang, statusKey);
                    } catch (Exception e){
                        serverFailed = true;
                        ServerContext.getSystemLog().logMessage("[Report.getZipReport] " +
                                "Cannot get report from " + scheme + " " + "localhost " + port, mailKey, "", Type.EmailReportInfo);
                    }
                } else {
                    try {
                        return fetchReportFromUrl(scheme, address, port, hashMap, lang, statusKey);
                    } catch (Exception e4){
                        serverFailed = true;
                        ServerContext.getSystemLog().logMessage("[Report.getZipReport] " +
                                "Cannot get report from " + scheme + " " + address + ""
                                + port, mailKey, "", Type.EmailReportInfo);
                    }
                }
            }
        }

        // Try get the report from local ip addresses
        if (!localAddressFailed) {
            try {
                File reportZip = downloadReportZip(
                        "http://127.0.0.1" + getPortSuffix() + lang, hashMap, statusKey);

                // A missing or zero-length download counts as a failure, so the next route is
                // tried.
                if (!reportZip.exists() || reportZip.length() == 0) {
                    throw new IOException("Empty report generated");
                }

                return reportZip;
            } catch (Exception e) {
                localAddressFailed = true;
                ServerContext.getSystemLog().logMessage("[Report.getZipReport] Cannot get report from " +
                        "127.0.0.1" + getPortSuffix(),
                        mailKey, "", Type.EmailReportInfo);
            }
        }

        // Try get the report from hostname configured
        if (!hostnameFailed) {
            // The configured hostname is used as-is; it may already carry a port, which
            // getPortSuffix also reads from it.
            String hostname = com.ixdaria.cbs.CbsConfig.getSystemConfig().getHostname();

            try {
                File reportZip = downloadReportZip(
                        "http://" + hostname + lang, hashMap, statusKey);

                if (!reportZip.exists() || reportZip.length() == 0) {
                    throw new IOException("Empty report generated");
                }

                return reportZip;
            } catch (Exception e2) {
                hostnameFailed = true;
                ServerContext.getSystemLog().logMessage("[Report.getZipReport] Cannot get report from " +
                        hostname + "", mailKey, "", Type.EmailReportInfo);
            }
        }

        // All address fail, try all available IP addresses
        InetAddress[] addresses = null;
        try {
            addresses = getLocalAddresses();
        } catch (UnknownHostException e) {
            serverFailed = false;
            hostnameFailed = false;
            localAddressFailed = false;
            failedAddresses.clear();
            throw e;
        }

        // Addresses that failed in an earlier call stay skipped until the flags are reset below.
        for (int i = 0; addresses != null && i < addresses.length; i++) {
            try {
                // Skip the ones that have failed
                if (failedAddresses.contains(addresses[i].getHostAddress())) {
                    continue;
                }

                File reportZip = downloadReportZip(
                        "http://" + addresses[i].getHostAddress() + getPortSuffix()
                                + lang, hashMap, statusKey);

                if (!reportZip.exists() || reportZip.length() == 0) {
                    throw new IOException("Empty report generated");
                }

                return reportZip;
            } catch (Exception e3) {
                failedAddresses.add(addresses[i].getHostAddress());
                ServerContext.getSystemLog().logMessage("[Report.getZipReport] Cannot get report from " +
                        "" + addresses[i].getHostAddress() + getPortSuffix() + "",
                        mailKey, "", Type.EmailReportInfo);
            }
        }

        // Only after every route fails are the flags and the failed list reset, so the next call
        // retries all of them.
        serverFailed = false;
        hostnameFailed = false;
        localAddressFailed = false;
        failedAddresses.clear();
        throw new IOException("[Report.getZipReport] Error getting report from all available IP addresses !!");
    }

    /**
     * Returns the download Report Zip File
     *
     * @param reqUrl The request for report URL.
     * @param hashMap  The hashMap for request parameters.
     * @param statusKey The name of the entry in the zip file.
     * @return File the download report
     * @throws IOException Error getting the report
     */
    private static File downloadReportZip(String reqUrl, HashMap hashMap, String statusKey)
            throws IOException
    {
        // Stores the whole response as one zip entry named statusKey, at best compression. On
        // error the file is removed and the exception rethrown. An empty file is deleted but its
        // path is still returned, so callers check exists() and length().
        File zipReportFile = null;

        zipReportFile = createTempReportFile();

        // Download the report from the given URL
        HttpClient client = new HttpClient();
        InputStream in = null;
        try {
            in = new BufferedInputStream(client.openStream(reqUrl, hashMap), 2 * 1024);

            // create zip file
            ZipOutputStream zipstream = null;
            ZipEntry zipEntry = null;
            long totalSize = 0;
            try {
                zipstream = new ZipOutputStream(new SizedBufferedStream(new FileOutputStream(zipReportFile), 2 * 1024));

                // set the compression level
                zipstream.setLevel(Deflater.BEST_COMPRESSION);

                // create new zip entry
                zipEntry = new ZipEntry(statusKey);
                zipstream.putNextEntry(zipEntry);

                // copy from in to zip stream
                byte[] tmpBuffer = new byte[2 * 1024];
                int read;
                while ((read = in.read(tmpBuffer)) != -1) {
                    // Counts uncompressed bytes; this becomes the entry size.
                    totalSize += read;
                    zipstream.write(tmpBuffer, 0, read);
                }
            }
            finally {
                // set zip entry size
                if (zipEntry != null) {
                    zipEntry.setSize(totalSize);
                    zipEntry.setTime(System.currentTimeMillis());
                }

                // close zip stream
                if (zipstream != null) {
                    try {
                        zipstream.flush();
                        zipstream.closeEntry();
                    } finally {
                        zipstream.close();
                    }
                }
            }
        }
        catch (Exception e) {
            if (zipReportFile.exists()) {
                zipReportFile.delete();
            }

            throw e;
        }
        finally {
            if (in != null) {
                in.close();
            }

            if (zipReportFile != null && zipReportFile.exists() && zipReportFile.length() == 0) {
                zipReportFile.delete();
            }
        }

        return zipReportFile;
    }

    /**
     * Returns the download agent report zip file. The report is downloaded from the report servlet
     * via the address, port number and protocol used.
     * 
     * @param scheme The protocol used by the servlet. Either 'http' or 'https'.
     * @param address The address where the servlet is running.
     * @param port The port number used by the servlet.
     * @param lang The request path appended to the server address.
     * @param statusKey The name of the entry in the zip file.
     * @return File the download report.
     * @throws IOException Error getting the zip format report file.
     */
    private static File fetchReportFromUrl(String scheme, String address, String port,
                                           HashMap hashMap, String lang, String statusKey)
            throws IOException
    {
        File zipReportFile = null;
        String reqUrl = scheme + "://" + address + ":" + port + lang;
        zipReportFile = downloadReportZip(reqUrl, hashMap, statusKey);
        if (!zipReportFile.exists() || zipReportFile.length() == 0) {
            throw new IOException("Empty report generated");
        }
        return zipReportFile;
    }

    /**
     * Sends alert email message to the system contacts. The subject is the thread name and the
     * server time.
     * 
     * @param subjMsg The alert email message.
     */
    protected static void sendAlertEmail(String subjMsg, String userEmailAddress, String owner)
    {
        // An empty userEmailAddress mails the unowned admin contacts through the system SMTP
        // servers. Otherwise the owner's servers and admin contacts are used. Failures are logged
        // and trapped, never rethrown.
        String threadName = Thread.currentThread().getName();

        try {
            String subject = threadName + " " + new Date().toString();

            Collection smtpServers = new ArrayList();
            Collection v_contacts = new ArrayList();

            if ("".equals(userEmailAddress)) {
                smtpServers = ReportUtil.getSmtpServers();
                v_contacts = getAdminContacts2(true, "");
                sendEmailAlert(smtpServers, v_contacts, subject, subjMsg);
            } else {
                User user = ServerContext.getUserManager().getUser(userEmailAddress, owner);
                smtpServers = ReportUtil.getSmtpServersByOwner(owner);
                v_contacts = getAdminContacts2(true, owner);
                sendEmailAlert(smtpServers, v_contacts, subject, subjMsg);
            }
        } catch (Exception e) {
            ServerContext.getSystemLog().logError("Error sending alert email !! ", e, userEmailAddress, "", Type.EmailReportError);
            SnmpTrapSender.sendTrap(userEmailAddress,"1.3.6.1.4.1.45927.1.1.5.12", subjMsg);
        }
    }

    /**
     * Sends an alert email with the error message followed by the stack traces of the error and
     * its causes.
     * 
     * @param errMsg
     * @param t
     */
    protected static void sendErrorAlert(String errMsg, Throwable t, String userEmailAddress, String owner)
    {
        // Appends the trace of t and of each cause in turn, separated by blank lines; a null t
        // gives an empty trace.
        String stackTrace = "";
        Throwable e = t;
        while (e != null) {
            stackTrace += SystemLogger.getStackTrace(e) + "\n\n";
            e = e.getCause();
        }

        sendAlertEmail(errMsg + "\n\n" + stackTrace, userEmailAddress, owner);
    }

    /**
     * @param smtpServers SMTP Servers
     * @param contacts
     * @param subject The email subject.
     * @param message The email message.
     */
    private static void sendEmailAlert(Collection<SmtpServer> smtpServers, Collection contacts, String subject, String message)
    {
        // If SMTP servers have not yet been specified, then return since email cannot be sent
        if (smtpServers.isEmpty()) {
            ServerContext.getSystemLog().logInfo("[EmailAlertReport] No SMTP servers configured", "", "", Type.EmailReportInfo);
            return;
        }

        // If contacts set is empty, then return since email cannot be sent
        if (contacts.isEmpty()) {
            ServerContext.getSystemLog().logInfo("[EmailAlertReport] No system user contact configured", "", "", Type.EmailReportInfo);
            return;
        }

        // Send email via SMTP servers
        SMTPMailer.sendTextMail(smtpServers, contacts, null, null,
                subject, message, null, null, "utf-8");
    }

    /**
     * Format the report name according to the pattern specified in the passed in parameter 'name'.
     * 
     * @param name The report name pattern. e.g. EmailReport_{0}.zip
     * @return The reportname The formatted report name.
     */
    protected static String formatReportName(String name)
    {
        // set report file name
        String dateStr = DateParser.format(new Date(), "_yyyy-MM-dd");
        // {0} is replaced by the current date with a leading underscore, so "EmailReport_{0}.zip"
        // ends up with two underscores before the date.
        String reportName = MessageFormat.format(name, new String[] {dateStr});
        return reportName;
    }

    /**
     * Returns a list of the IP addresses of the local host name.
     * 
     * @return InetAddress[] A list of local address can be identified.
     */
    private static InetAddress[] getLocalAddresses()
            throws UnknownHostException
    {
        // An unresolvable local host name throws UnknownHostException out of getReport.
        return InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
    }

    /**
     * Returns the port suffix for url i.e. ":8090"
     * 
     * @return String the port suffix. e.g. ":8080"
     */
    private static String getPortSuffix()
    {
        // The port is taken from the configured hostname, from the first colon on: "name:8080"
        // gives ":8080", and a value with no colon gives ":80".
        String httpPort = com.ixdaria.cbs.CbsConfig.getSystemConfig().getHostname();
        int iIndex = httpPort.indexOf(":");
        if (iIndex == -1) {
            return ":80";
        } else {
            return httpPort.substring(iIndex);
        }
    }

    /**
     * Combines the contacts from the user's email report policy with the admin contacts flagged
     * for bcc under the same owner.
     */
    protected static Vector<MailAddress> getBccContacts(User user)
    {
        return getPolicyContacts(PolicyHelper.getEmailReportSettings(user),
                user.getOwner());
    }

    protected static Vector<MailAddress> getPolicyContacts(EmailReportSettings emailSettings, String owner)
    {
        Vector<MailAddress> contacts = mergeContacts(emailSettings.getContactList(), owner);
        return contacts;
    }

    private static Vector<MailAddress> mergeContacts(List<Contact> contacts, String owner)
    {
        Vector vector = new Vector(0);

        for (Contact contact : contacts)
        {
            // Policy contacts without an email are skipped; a certificate is parsed only when
            // encryption is enabled.
            if (contact.getEmail() == null || "".equals(contact.getEmail()))
            {
                continue;
            }

            vector.add(new MailAddress(contact.getName(),
                    contact.getEmail(), null,
                    (contact.isEncryptEmail()) ?
                            CertificateUtil.parseCertificate(contact.getEmailCertificate())
                            : null));
        }

        ArrayList<com.ixdaria.cbs.system.config.EditConfigBean$EmailBean> adminContactsCol = com.ixdaria.cbs.CbsConfig.getSystemConfig().getAdminContactsCol();
        for (com.ixdaria.cbs.system.config.EditConfigBean$EmailBean contact : adminContactsCol)
        {
            // Admin contacts need the bcc flag and an exact owner match, so an empty owner selects
            // only unowned admins. No duplicates are removed, so an address in both lists is
            // included twice.
            if (!contact.isReceiveBccEmail() || !contact.getOwner().equals(owner))
            {
                continue;
            }

            vector.add(new MailAddress(contact.getName(),
                    contact.getEmail(), null,
                    contact.isEnableEncryption() ? CertificateUtil.parseCertificate(contact.getCertificate())
                            : null));
        }

        return vector;
    }

    public static void deleteFiles(ArrayList<File> fileList)
    {
        // A null list is a no-op.
        if(fileList == null)
        {
            return;
        }

        File defaultFile = Util.getDefaultEmailLogoFile("default.large.gif");
        for (File file : fileList)
        {
            if (file != null)
            {
                // Never delete the shared logo files
                if (defaultFile.getAbsolutePath().equals(file.getAbsolutePath()) || ReportHelper.LOGO_FILE_PATH.equals(file.getAbsolutePath()))
                {
                    continue;
                }

                LocalFileUtil.deleteFile(file);
            }
        }
    }
}
