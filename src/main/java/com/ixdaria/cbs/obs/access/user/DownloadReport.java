/*
 * Struts action that streams a backup, restore or restore-drill report to the browser as a zip
 * download. execute redirects plain-HTTP requests that do not come through a local host name and
 * refuses restricted IP addresses. It then copies the job parameters into the DownloadReportBean
 * and authenticates with the form's password. Next it checks each id used in a report path, picks
 * the report file by job kind, and writes it under a name from getPdfFileName. Once authentication
 * starts, the password in the bean is cleared whatever the outcome.
 */
package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.net.CertificateHostnameVerifier; // afc.net.HostnameVerifier (in no file) = the built certificate host-name verifier (verifyChain flag, same check)
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.cbs.PdfTableWriter;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DownloadReport extends EditTabs<DownloadReport>
{
	/** The report kinds a download link selects (the Mode request field: BACKUP is the default for a backup job link, RESTORE for a restore job link, RESTORE_DRILL as ReportManager.buildRestoreDrillDownloadUrl names it). */
	public enum Type
	{
		BACKUP,
		RESTORE,
		RESTORE_DRILL
	}

	/** The browsers whose User-Agent token makes the download use the plain filename parameter (isMSIEBrowserType, CbsWebUtil): the token each adds to its User-Agent header. */
	public enum Browser
	{
		MSIE("MSIE"),
		MSIE11("Trident"),
		EDGE("Edge");

		/**
		 * User-Agent token compared by isMSIEBrowserType.
		 */
		private final String name;

		Browser(String name)
		{
			this.name = name;
		}

		/** The User-Agent token of this browser. */
		public String getName()
		{
			return name;
		}
	}

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
    	boolean isLocalHostAccess;
    	String serverName = request.getServerName();
    	if ("127.0.0.1".equals(serverName) || "localhost".equals(serverName))
    		isLocalHostAccess = true;
    	else
    		isLocalHostAccess = false;
    	
        String userName               = request.getParameter("LoginName");
        String backupSetId            = request.getParameter("BackupSetID");
        String backupJobId            = request.getParameter("BackupJob");
        String destinationId          = request.getParameter("DestinationID");
        String restoreJobId           = request.getParameter("JobID");
        String restoreMode            = request.getParameter("Mode"); // Restore or Restore_Drill
        String isSystemUser           = request.getParameter("IsSysUser");
        
        if (!isLocalHostAccess && !request.isSecure())
        {
            try
            {
				String queryString = "";
				
				// The query string is rebuilt only when both LoginName and BackupSetID are
				// present, each value URL-encoded; otherwise the redirect carries no parameters.
				if (userName != null && backupSetId != null) {
					queryString = "?LoginName=" + UrlEncoder.encode(userName) + "&BackupSetID=" + UrlEncoder.encode(backupSetId);
					
					if (backupJobId != null)
						queryString += "&BackupJob=" + UrlEncoder.encode(backupJobId);

					if (restoreJobId != null)
						queryString += "&JobID=" + UrlEncoder.encode(restoreJobId);

					if (restoreMode != null)
						queryString += "&Mode=" + UrlEncoder.encode(restoreMode);

					if (destinationId != null)
						queryString += "&DestinationID=" + UrlEncoder.encode(destinationId);

					if (isSystemUser != null)
						queryString += "&IsSysUser=" + UrlEncoder.encode(isSystemUser);
				}
				
                String redirectUrl = Logon.getRedirectUrl(serverName, request.getRequestURI(), queryString);
    
                // An empty redirect URL means there is no target, and the request is handled here
                // on the current connection.
                if (!"".equals(redirectUrl))
                {
                    response.sendRedirect(redirectUrl);
                    return null;
                }
            }
            catch (Throwable t)
            {
                String errMsg = MessageFormat.format("Failed to obtain connectors from MBeanServerFactory. Error=''{0}''", t.getMessage());
                DestinationManager.getInstance().logMessage(errMsg, SystemLog.Type.SystemError);
            }
        }
        
        // Check whether the remote address is in the restricted IP list
        String remoteAddr = Util.getRemoteAddr(request);
        // The restricted-IP check runs before any parameter is saved into the bean, so a denied
        // request leaves the bean's job fields unchanged.
        if (Util.isRestrictedIP(remoteAddr))
        {
            ((DownloadReportBean) form).setAccessDenied(true);
            String errMsg = MessageFormat.format("Failed login attempt from restricted IP address {0}", Util.getRemoteAddr(request));
            DestinationManager.getInstance().logMessage(errMsg, SystemLog.Type.SystemAuthFailed);
                
            return getActionForward(mapping, "failure", request, response);
        }

        DownloadReportBean bean = (DownloadReportBean) form;
        // Clears the bean's error state left over from an earlier request before new values are
        // stored.
        bean.resetError();

        // save up the parameters in the bean
        if (userName != null && userName.length() > 0) {
            bean.setLoginName(userName);
            
            // IsSysUser=Y marks a system user: the locale comes from the system report language,
            // and the system user name is reset to empty.
            if ("Y".equals(isSystemUser)) {
            	bean.setSysUserName("");
            	MessageLookup.setLocale(request, response, DestinationManager.getSystemSettings().getSystemReportLanguage());
            	bean.setSysUser(true);
            }
            else
            {
	            User user;
	            // A failed user lookup is ignored, and the locale is left as it was.
	            try {
	            	user = ServerContext.getUserManager().getUser(userName);
	                MessageLookup.setLocale(request, response, user.getLanguage());
	            }
	            catch (Exception e) {
	            }
	            bean.setSysUser(false);
            }
        }
        if (backupSetId != null)
            bean.setBackupSetID(backupSetId);
        // The backup job and restore job exclude each other, and restore wins when both are sent
        // because it is applied second: BackupJob=B1&JobID=R1 leaves backupJob empty and
        // restoreJob R1.
        if (backupJobId != null) {
            bean.setBackupJob(backupJobId);
            bean.setRestoreJob("");
        }
        if (destinationId != null)
            bean.setDestinationID(destinationId);
        if (restoreJobId != null) {
            bean.setRestoreJob(restoreJobId);
            bean.setBackupJob("");
            // Mode is stored only together with a restore job and defaults to empty, which selects
            // a plain restore report below.
            bean.setMode(restoreMode != null?restoreMode:"");
        }
        
        // Check password first
        String pwd = ((DownloadReportBean) form).getPassword();
        // A missing or empty password goes straight to failure with no log entry, and it does not
        // pass through the finally block that clears the password.
        if (pwd == null || pwd.length() == 0)
            return getActionForward(mapping, "failure", request, response);
        
        try
        {
            try
            {
                User user = null;
                Admin sysUser = null;

            	// For a system user the account record is fetched by name without a password
            	// check, and the password is checked against the admin account instead.
            	if (bean.isSysUser()) {
            		user = ServerContext.getUserManager().getUser(bean.getLoginName());
                	sysUser = AccountManager.authenticate(bean.getSysUserName(), bean.getPassword(), false);
            	}
            	else {
            		try {
            			user = ServerContext.getAuthenticator().authenticateUser(bean.getLoginName(), bean.getPassword(), "", false, ""); // password check of the built sign-in (refuses in this build: access denied)
            		}
            		catch (Exception e) {
            		}
            	}
            	
                // Denial is thrown rather than returned so that it shares the failed-login logging
                // in the catch block below.
                if (user == null || ((bean.isSysUser() && sysUser == null))) {
                	bean.setAccessDenied(true);
                    throw new Exception("Access denied");
                }
            
                java.io.File reportFile = null;
                Type type = Type.BACKUP;
                // Each id becomes a path component, so separators, NUL, "." and ".." are rejected
                // before any report path is built.
                checkPathName(bean.getBackupSetID());
                checkPathName(bean.getBackupJob());
                checkPathName(bean.getRestoreJob());
                checkPathName(bean.getDestinationID());
                String backupRestoreJobName = bean.getBackupJob();
            	BackupSet backupSet = user.getBackupSet(bean.getBackupSetID());
            	AbstractDestination destination = backupSet.getDestinationSettings().getDestination(bean.getDestinationID());
            	String destinationName = "";
            	String reportDestinationId = "";
                // Backup reports take the destination's name and id for the file name; if neither
                // job is set, reportFile stays null and type stays BACKUP.
                if(bean.getBackupJob().length() > 0)
                {
                	reportFile = new java.io.File(ReportGenerator.backupReportPath(user, bean.getBackupSetID(), bean.getBackupJob(), bean.getDestinationID()));
                	destinationName = destination.getName();
                	reportDestinationId = destination.getID();
                }
                else if(bean.getRestoreJob().length() > 0)
                {
                	String mode = bean.getMode();
                	backupRestoreJobName = bean.getRestoreJob();
                	// Mode is compared with the enum names exactly; an empty mode means RESTORE,
                	// and any other value leaves reportFile null and type BACKUP.
                	if(mode == null || mode.length() == 0 || Type.RESTORE.name().equals(mode))
                	{
                		reportFile = new java.io.File(ReportGenerator.restoreReportPath(user, bean.getBackupSetID(), bean.getRestoreJob()));
                		type = Type.RESTORE;
                    }
                	else if(Type.RESTORE_DRILL.name().equals(mode))
                	{
                		reportFile = new java.io.File(ReportGenerator.getReportPath(user.getHomeDir(), bean.getBackupSetID(), bean.getRestoreJob(), bean.getDestinationID()));
                		type = Type.RESTORE_DRILL;
                		// Restore drill adds destination details only when the destination id
                		// resolved to a destination.
                		if(destination != null) {
                			destinationName = destination.getName();
                			reportDestinationId = destination.getID();
                		}
                    }
                }
                
                // The fallback id passed here is the request's BackupSetID parameter, not the
                // bean's stored value.
                String fileName = getPdfFileName(user.getName(), backupSet.getName(), backupSetId, backupRestoreJobName, destinationName, reportDestinationId, type);
                response.setContentType("application/octet-stream");
                // The first branch sends only the plain filename parameter; the second also adds
                // filename*, both URL-encoded with ".zip" appended.
                if(isMSIEBrowserType(request)) {
                    response.setHeader("Content-Disposition", "attachment; filename=\"" + URLEncoder.encode(fileName, "utf-8") + ".zip\"; ");
                }
                else
                    response.setHeader("Content-Disposition", "attachment; filename=\"" + URLEncoder.encode(fileName, "utf-8") + ".zip\"; filename*=\"UTF-8''" + URLEncoder.encode(fileName, "utf-8") + ".zip\"");
                response.setCharacterEncoding("utf-8");
                
                OutputStream outputStream = null;

                try
                {
                    // The servlet stream is wrapped so that closing in the finally block flushes
                    // it; null is returned because the response body is already written.
                    outputStream = new FlushOnCloseOutputStream(response.getOutputStream());
                    PdfTableWriter.exportPdf(reportFile, outputStream, fileName); // the report's PDF parts zipped to the stream as <fileName>.pdf, <fileName>_2.pdf...
                }
                finally
                {
                	if(outputStream != null)
                	{
                        outputStream.close();
                	}
                }

                return null;
            }
            catch (Exception e)
            {
                // Every exception after the password check, including denial, a missing backup set
                // or a bad path name, is logged as a failed login from the client address.
                remoteAddr = Util.getRemoteAddr(request);
                String errMsg = MessageFormat.format("Failed login attempt from IP address {0}", remoteAddr);
                DestinationManager.getInstance().logMessage(errMsg, SystemLog.Type.SystemAuthFailed);
                
                return getActionForward(mapping, "failure", request, response);
            }
        }
        finally {
            // Clears the submitted password from the bean on success and on failure.
            bean.setPassword("");
        }
    }

    /**
     * Returns false unless both paths are non-empty. Otherwise it collects the X.509 certificates
     * from the PEM chain file and appends the first certificate of the certificate file last. It
     * then asks CertificateHostnameVerifier whether host matches that array.
     */
    private boolean isMatchHostname(String sslCertChainFilePath, String sslCertFilePath, String host) throws IOException, CertificateParsingException
    {
        if(sslCertFilePath != null && !"".equals(sslCertFilePath) && sslCertChainFilePath != null && !"".equals(sslCertChainFilePath)) {
            ArrayList<Certificate> listCert = new ArrayList<Certificate>();

            FileInputStream fis = new FileInputStream(new File(sslCertChainFilePath));
            List<?> keyObjs = SslManager.parsePemObjects(fis, "");

            for (Object obj : keyObjs) {
                if (obj instanceof X509Certificate) {
                    X509Certificate certChain = (X509Certificate) obj;
                    listCert.add(certChain);
                    
                }
            }

            Certificate cert = SslManager.loadFirstCertificate(new File(sslCertFilePath));
            listCert.add(cert);

            Certificate[] certs = new Certificate[listCert.size()];
            listCert.toArray(certs);

            CertificateHostnameVerifier verifier = new CertificateHostnameVerifier(true);
            return verifier.verify(host, certs);
        }
    
        return false;
    }

	/**
	 * Throws IOException for a name that contains '/', '\\' or NUL or is "." or ".."; null passes
	 * unchecked.
	 */
	private static void checkPathName(String name) throws IOException {
		if (name != null && (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.indexOf('\0') >= 0
				|| ".".equals(name) || "..".equals(name)))
			throw new IOException("Invalid report path name: " + name);
	}

	/**
	 * Keeps only Unicode letters, digits and '@', '_', '-', '.', dropping everything else: "My Set
	 * #1" becomes "MySet1".
	 */
	private static String escapeInvalidCharacters(String text) {
		String reportValue = "";
		for(char ch : text.toCharArray())
        {
        	if(Character.isLetterOrDigit(ch) 
        			|| ch == '@'
        			|| ch == '_'
        			|| ch == '-'
        			|| ch == '.')
        	{
        		reportValue += ch;
        	}
        }
		return reportValue;
	}

	public static String getPdfFileName(String userName, String backupSetName, String backupSetId, String backupRestoreJobName, String destinationName, String destinationId, Type type)
	{
		String fileName = "";
		// When sanitizing removes every character, the backup set id stands in for the name.
		backupSetName = "".equals(escapeInvalidCharacters(backupSetName))? backupSetId: escapeInvalidCharacters(backupSetName);
		if(Type.BACKUP.equals(type))
		{
			// Backup and restore-drill names end with the sanitized destination name or, if that
			// is empty, the destination id. For user u1, set "My Set", job J1 and destination
			// "Local Disk" the result is "u1-MySet-J1-LocalDisk". The user and job names are not
			// sanitized.
			fileName = userName + "-" + backupSetName + "-" + backupRestoreJobName + "-" + ("".equals(escapeInvalidCharacters(destinationName))? destinationId: escapeInvalidCharacters(destinationName));
		}
    	else if(Type.RESTORE.equals(type)) {
    		// Restore names carry no destination part.
    		fileName = userName + "-" + backupSetName + "-" + backupRestoreJobName;
        }
    	else {
    		fileName = userName + "-" + backupSetName + "-" + backupRestoreJobName + "-" + ("".equals(escapeInvalidCharacters(destinationName))? destinationId: escapeInvalidCharacters(destinationName));
        }
		return fileName;
	}
	
    private boolean isMSIEBrowserType(HttpServletRequest request)
    {
    	boolean isMsIE = false;
    	String userAgent = request.getHeader("User-Agent");
    	// A request without a User-Agent header takes the standard branch that adds filename*.
    	if(userAgent == null)
    		return false;
    	
    	// The header is lowercased before the token checks.
    	userAgent = userAgent.toLowerCase();
    	if(userAgent.contains(Browser.MSIE.getName()) || userAgent.contains(Browser.MSIE11.getName()) || userAgent.contains(Browser.EDGE.getName()))
    	{
    		isMsIE = true;
    	}
    	
    	return isMsIE;
    }
}
