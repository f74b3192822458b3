/*
 * Serves a stored backup or restore report as a file download to a user who logs in with name and
 * password. A plain-HTTP request from a host other than localhost is first redirected to an HTTPS
 * URL. That URL is built from a secure servlet-container connector found over JMX and carries the
 * same query parameters. The handler then checks for a restricted IP and copies the request
 * parameters into the form bean. It authenticates the user, checks each identifier as a single
 * file name and resolves the report path. PdfTableWriter.mergeParts writes the report to the
 * response. Any failure forwards to "failure", and the bean's password is always cleared at the
 * end.
 */
package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.net.HostnameMatcher;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.PdfTableWriter;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.obs.access.user.report.DownloadPdf;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles one download per request; the form passed to execute must be a DownloadReportBean, as
 * every cast below assumes.
 */
public class DownloadReport extends EditTabs<DownloadReport> implements IConstant {

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

        // Get server name
        String serverName = request.getServerName();

        // Check if pdf is accessed via local host (127.0.0.1 or localhost)
        boolean isLocalhost = "127.0.0.1".equals(serverName) || "localhost".equals(serverName) ? true : false;

        // Each parameter is null when absent; absent values are skipped both in the redirect query
        // and when filling the bean, so the bean keeps its earlier or empty-string values.
        String loginName = request.getParameter("LoginName");
        String backupSetId = request.getParameter("BackupSetID");
        String bakJob = request.getParameter("BackupJob");
        String dstId = request.getParameter("DestinationID");
        String restoreJob = request.getParameter("JobID");

        // If Https is not used, redirect to the secure connector
        if (!isLocalhost && !request.isSecure()) {
            // Any JMX, certificate or redirect failure is caught below and only logged; the
            // request then goes on over the current connection.
            try {
                // The query stays empty unless both LoginName and BackupSetID are given, and the
                // URL stays empty if no secure connector is found.
                String qStr = "";
                String redirectURL = "";
                // Wildcard pattern matching every MBean of type Connector in the Catalina domain,
                // so all connectors of the container are inspected.
                ObjectName objName = new ObjectName("Catalina:type=Connector,*");

                // Build query string
                if (loginName != null && backupSetId != null) {
                    // For example, LoginName=alice and BackupSetID=123 give
                    // ?LoginName=alice&BackupSetID=123, with BackupJob, JobID and DestinationID
                    // appended in that order when present.
                    qStr = "?" + "LoginName" + "=" + UrlCodec.encode(loginName) + "&" + "BackupSetID" + "=" + UrlCodec.encode(backupSetId);
                    if (bakJob != null) {
                        qStr += "&BackupJob" + "=" + UrlCodec.encode(bakJob);
                    }
                    if (restoreJob != null) {
                        qStr += "&JobID" + "=" + UrlCodec.encode(restoreJob);
                    }
                    if (dstId != null) {
                        qStr += "&DestinationID" + "=" + UrlCodec.encode(dstId);
                    }
                }

                // Go through all the Connectors of all MBean servers
                for (MBeanServer mbServer : MBeanServerFactory.findMBeanServer(null)) {
                    for (ObjectName name : mbServer.queryNames(objName, null)) {
                        // Query the 'secure' attribute for the Connector
                        if ((Boolean) mbServer.getAttribute(name, "secure")) {
                            // The connector is secure, obtain the port number
                            int port = ((Integer) mbServer.getAttribute(name, "port")).intValue();

                            // Either path may be null or empty, in which case the hostname check
                            // returns false.
                            String sslCertificateFile = (String) mbServer.getAttribute(name, "SSLCertificateFile");
                            String sslCACertificateFile = (String) mbServer.getAttribute(name, "SSLCACertificateFile");

                            // An exception while reading or parsing the certificate files ends the
                            // whole redirect attempt through the catch below.
                            boolean isServerNameMatchCN = isMatchHostname(sslCACertificateFile, sslCertificateFile, serverName);

                            // Across all secure connectors, the URL ends as that of the last
                            // connector whose certificate matches the server name. If none
                            // matches, it is the URL of the first secure connector, because the
                            // fallback below only fills an empty URL.
                            if (isServerNameMatchCN) {
                                String s = (port == 443) ? ("") : (":" + port);
                                redirectURL = ("https://" + serverName + s + request.getRequestURI() + qStr);
                            }

                            if (redirectURL.equals("")) {
                                String s = (port == 443) ? ("") : (":" + port);
                                redirectURL = ("https://" + serverName + s + request.getRequestURI() + qStr);
                            }
                        }
                    }
                }

                // Redirect the user to the secure URL
                response.sendRedirect(redirectURL);
                // Null tells Struts that the response is already complete, so no forward is
                // rendered.
                return null;
            } catch (Throwable t) {
                // The doubled single quotes are MessageFormat's escape for one literal quote
                // around the error text.
                String logMsg = MessageFormat.format("Failed to obtain connectors from MBeanServerFactory. Error=''{0}''", t.getMessage());
                CbsServer.getInstance().log(logMsg, SystemLog.Type.SystemError);
            }
        }
        // Stays null after a successful download, because the report has already been written to
        // the response.
        ActionForward forwarding = null;

        // Check Restricted IP
        if (Util.isRestrictedIP(Util.getRemoteAddr(request))) {
            // deny access to authentication page when restricted IP
            ((DownloadReportBean) form).setAccessDenied(true);

            String logMsg = MessageFormat.format("Failed login attempt from restricted IP address {0}", Util.getRemoteAddr(request));
            CbsServer.getInstance().log(logMsg, SystemLog.Type.SystemAuthFailed);

            return getActionForward(mapping, "failure", request, response);
        }

        DownloadReportBean bean = (DownloadReportBean) form;
        // Clears any accessDenied flag already on the bean, so the view reflects only this
        // request.
        bean.resetError();

        if (loginName != null && loginName.length() > 0) {
            bean.setLoginName(loginName);

            try {
                // Switches the response language to the named user's setting; an unknown user or
                // any lookup error leaves the current language.
                MessageBundle.setLanguage(request, response, ServerContext.getInstance().getUser(loginName).getLanguage());
            } catch (Exception e) {
                // do nothing
            }
        }
        if (backupSetId != null) {
            bean.setBackupSetID(backupSetId);
        }
        if (bakJob != null) {
            bean.setBackupJob(bakJob);
        }
        if (dstId != null) {
            bean.setDestinationID(dstId);
        }
        if (restoreJob != null) {
            bean.setRestoreJob(restoreJob);
        }

        // The password comes from the posted form, not the query string. Without one, the failure
        // view is returned and no failed attempt is logged.
        String password = ((DownloadReportBean) form).getPassword();
        if (password == null || password.length() == 0) {
            return getActionForward(mapping, "failure", request, response);
        }

        try {
            try {
                User user = null;
                try {
                    // Any authentication exception is swallowed and treated like a null user, that
                    // is, as access denied.
                    user = ServerContext.getInstance().authenticate(bean.getLoginName(), bean.getPassword(), "");
                } catch (Exception e) {
                }

                if (user == null) {
                    bean.setAccessDenied(true);
                    // Every exception in this block, including invalid names and errors while
                    // streaming, reaches the catch below, which logs a failed login and forwards
                    // to failure.
                    throw new Exception("Access denied");
                } else {
                    // Each identifier becomes part of a report path, so it must be a single
                    // file-name component; empty values pass.
                    if (!isPlainName(bean.getBackupSetID()) || !isPlainName(bean.getBackupJob())
                            || !isPlainName(bean.getDestinationID()) || !isPlainName(bean.getRestoreJob())) {
                        throw new Exception("Invalid report");
                    }
                    File file = null;
                    // A non-empty backup job selects the backup report; otherwise a non-empty
                    // restore job selects the restore report.
                    if (bean.getBackupJob().length() > 0) {
                        file = new File(ReportGenerator.backupReportPath(user, bean.getBackupSetID(), bean.getBackupJob(), bean.getDestinationID()));
                    } else if (bean.getRestoreJob().length() > 0) {
                        file = new File(ReportGenerator.restoreReportPath(user, bean.getBackupSetID(), bean.getRestoreJob()));
                    }
                    String fileName = DownloadPdf.convertExt(file.getName(), ".pdf", ".zip");
                    response.setContentType("application/octet-stream");
                    // The attachment disposition makes the browser save the file; the name is
                    // quoted so spaces are kept in it.
                    response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
                    OutputStream os = null;
                    try {
                        os = new FlushOnCloseOutputStream(response.getOutputStream());
                        PdfTableWriter.mergeParts(file, os);
                    } finally {
                        // Closing in finally closes the wrapper even when mergeParts throws
                        // partway through writing.
                        if (os != null) os.close();
                    }
                    forwarding = null;
                }
            } catch (Exception e) {
                String logMsg = MessageFormat.format("Failed login attempt from IP address {0}", Util.getRemoteAddr(request));
                CbsServer.getInstance().log(logMsg, SystemLog.Type.SystemAuthFailed);

                forwarding = getActionForward(mapping, "failure", request, response);
            }
        } finally {
            // Runs on success and failure alike, so the password does not stay on the form bean
            // after the request.
            bean.setPassword("");
        }
        return forwarding;
    }

    /**
     * Null or empty returns true, meaning the identifier is not used. Otherwise only a single path
     * component passes: no '/' or '\', not "." or "..", and unchanged by File.getName. For
     * example, "123" passes, while "a/b" and ".." fail.
     */
    private static boolean isPlainName(String s) {
        if (s == null || s.length() == 0) {
            return true;
        }
        return s.indexOf('/') < 0 && s.indexOf('\\') < 0 && !".".equals(s) && !"..".equals(s)
                && new File(s).getName().equals(s);
    }

    /**
     * This method is to check if the certificate configured match the website's hostname
     * 
     * @param sslCACertificateFile
     * @param sslCertificateFile
     * @param hostname
     * @return true: if match successfully
     * @throws IOException
     * @throws CertificateParsingException
     */
    private boolean isMatchHostname(String sslCACertificateFile, String sslCertificateFile, String hostname) throws IOException, CertificateParsingException {
        int idx = 0;
        // Both files must be configured; if either is missing the result is false, and the caller
        // falls back to the first secure connector.
        if (sslCertificateFile == null || "".equals(sslCertificateFile) || sslCACertificateFile == null || "".equals(sslCACertificateFile)) {
            return false;
        }

        List<X509Certificate> certList = new ArrayList<X509Certificate>();

        // add root ca cert/CA in chain
        FileInputStream caIn = new FileInputStream(new File(sslCACertificateFile));
        List<Certificate> cList;
        try {
            // The CA file may hold several certificates; only the X.509 ones are kept below.
            cList = (List<Certificate>) SslManager.loadCertificates(caIn, "");
        } finally {
            caIn.close();
        }
        for (Object cert : cList) {
            if (cert instanceof X509Certificate) {
                certList.add((X509Certificate) cert);
            }
        }

        // add user domain cert
        certList.add(SslManager.loadCertificate(new File(sslCertificateFile)));

        Certificate[] chain = new Certificate[certList.size() + 1];
        // The certificates go to the matcher with the CA certificates first and the server
        // certificate last.
        Certificate[] serverCerts = (Certificate[]) certList.toArray(new Certificate[certList.size()]);

        HostnameMatcher h = new HostnameMatcher();

        return h.matches(hostname, serverCerts);
    }

}
