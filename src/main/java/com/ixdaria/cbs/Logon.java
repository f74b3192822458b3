package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.afc.net.CertificateHostnameVerifier;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager; // AdminRegistry (in no file): its admin privilege = the built AccountManager.adminTabPrivilege
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.key.SslManager;
// cbs.core.policy.LogonPolicy (in no file) -> cbs.LogonFailureHelper (same package: getLogonSettings, recordLogonFailure = logLogonFailure, same arguments)
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.download.IndexBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.PasswordWrongException;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.UserSuspendedException;
import com.ixdaria.obs.core.lic.LicenseInfo;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.LanguageBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class Logon
    extends EditTabs<Logon>
    implements IConstant
{
    private boolean pending          = false;
    private boolean languageResolved = false;

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        // Get server name
        String lvServerName = getServerName(request);

        // Redirecting to HTTP secure
        String lvRedirect = getRedirect(lvServerName, request);
        if (!"".equals(lvRedirect))
        {
            printDebugMsg("[Logon.execute] Redirecting to " + lvRedirect);
            response.sendRedirect(lvRedirect);
            return null;
        }

        LogonForm myForm = (LogonForm)form;

        // Restrict IP
        if (isRestrictIP(myForm, request))
        {
            return getActionForward(mapping, "failure", request, response);
        }

        // Parse license file result
        if (isLicFileParsed(myForm))
        {
            return getActionForward(mapping, "failure", request, response);
        }

        // Check for a broken system home link
        // getServerConfig().getErrorBean() (in no file) -> the system home itself: a symbolic link whose target is
        // gone; the path goes to the form's built sysHomeWithBrokenLink for the page's message
        File lvSysHome = ServerConfig.getObsHomeDir();
        myForm.setSysHomeWithBrokenLink(lvSysHome != null && java.nio.file.Files.isSymbolicLink(lvSysHome.toPath()) && !lvSysHome.exists() ? lvSysHome.getAbsolutePath() : "");
        if (!"".equals(myForm.getSysHomeWithBrokenLink()))
        {
            return getActionForward(mapping, "failure", request, response);
        }

        // Parse XML result
        if (isParseXmlFailed(myForm))
        {
            return getActionForward(mapping, "failure", request, response);
        }

        myForm.resetError();

        EditConfigBean cbsConfigBean = CbsConfig.getEditConfigBean();

        // Get language and configure UI properly
        String lvLang = getCbsLang(myForm, cbsConfigBean, request, response);

        String lvLoginName = myForm.getSystemLoginName();
        String lvPassword = myForm.getSystemPassword();

        // Check if user name and password are blank
        if (isNoLoginNamePassword(lvLoginName, lvPassword, lvLang, cbsConfigBean, myForm, request, response))
        {
            return getActionForward(mapping, "failure", request, response);
        }

        try
        {
            // Set language for UI display in different languages
            setLanguage(lvLang, myForm, cbsConfigBean, request, response);

            // Check license
            checkLicense(request);

            LogonForm.Type lvType = null;
            try
            {
                // Try system admin login
                Admin lvSystem = CbsConfig.getAccountManager().authenticate(lvLoginName, lvPassword, false);

                // If system user doesn't exists, jump to catch and try user login
                authSysUser(lvSystem, lvServerName, myForm, mapping, request);

                lvType = LogonForm.Type.ADMINISTRATOR_LOGIN;

                setPrivileges(request, getUserPrivilegeList(lvSystem));
            }
            catch (Exception e)
            {
                // System user doesn't exists, try user login
                authBkpUser(myForm, lvLoginName, lvPassword, mapping, request);

                lvType = LogonForm.Type.USER_LOGIN;

                // for setting privilege
                setPrivileges(request, PrivilegeConstant.getPrivilegeMap(com.ixdaria.afc.cpf.User.Type.BACKUP_USER).values()); // getDefaultPrivileges (in no file) -> getPrivilegeMap
            }

            // check if the web browser is supported
            if (!isSupportBrowser(request)) {
                return getActionForward(mapping, "notSupportBrowser", request, response);
            }

            // Reset call trigger
            resetCallTrigger(request);

            return getActionForward(mapping, getSuccessForwardMapping(lvType), request, response);
        }
        catch (Exception e)
        {
            String lvErrorMessage = MessageFormat.format("Failed login attempt from IP address {0}", Util.getRemoteAddr(request));
            CbsConfig.getSystemLogger().log(lvErrorMessage, SystemLog.Type.SystemAuthFailed);
            
            return getActionForward(mapping, "failure", request, response);
        }
        finally
        {
            myForm.setSystemPassword("");
        }
    }

    /**
     * If the feature flag for use of the x-forwarded-host is set.
     * Use this value to determine the server name of the current request.
     * Otherwise, use the built-in method of the request object to determine
     * the server name of the current request.
     */
    public static String getServerName(HttpServletRequest lprequest)
    {
        if (lprequest == null)
        {
            throw new IllegalArgumentException("[Logon.getServerName] request is null");
        }
        
        String lvServerName = lprequest.getServerName();
        
        if (DebugFlags.logonUseXForwardedHostRedirect)
        {
            String lvXForwardedHost = lprequest.getHeader("x-forwarded-host");
            if (lvXForwardedHost != null && !"".equals(lvXForwardedHost))
            {
                lvServerName = lvXForwardedHost;
            }
        }
        
        return lvServerName;
    }
    
    /**
     * Determine if a request is secure
     * If useXForwardedHost == false, use the built-in method of the request object to determine,
     * Otherwise, use the header x-forwarded-proto to determine if it is secure
     */
    private boolean isSecure(HttpServletRequest lprequest)
    {
        if (lprequest == null)
        {
            throw new IllegalArgumentException("[Logon.isSecure] request is null");
        }

        if (!DebugFlags.logonUseXForwardedHostRedirect)
        {
            return lprequest.isSecure();
        }
        else
        {
            String lvHeader = lprequest.getHeader("x-forwarded-proto");
            if (lvHeader == null || "".equals(lvHeader))
            {
                return lprequest.isSecure();
            }
            else
            {
                return "https".equalsIgnoreCase(lvHeader);
            }
        }
    }
    
    private String getRedirect(String lpServerName, HttpServletRequest lprequest)
    {
        printDebugMsg("[Logon.getRedirect] Server name = " + lpServerName);

        boolean lvLocalhost = "127.0.0.1".equals(lpServerName) || "localhost".equals(lpServerName);

        // Do not redirect to https if JVM is running on localhost
        if (!lvLocalhost && !isSecure(lprequest))
        {
            try
            {
                return getRedirectUrl(lpServerName, lprequest.getRequestURI(), "");
            }
            catch (Throwable e)
            {
                String lvErrMsg = MessageFormat.format("Failed to obtain connectors from MBeanServerFactory. Error=''{0}''", e.getMessage());
                CbsConfig.getSystemLogger().log(lvErrMsg, SystemLog.Type.SystemError);
            }
        }
        return "";
    }

    @SneakyThrows
    public static String getRedirectUrl(String lpServerName, String lpRequestUri, String lpParams)
    {
        printDebugMsg("[Logon.getRedirectUrl] Server name = " + lpServerName + ", Request URI = " + lpRequestUri + ", Parameters = " + lpParams);
        String lvRedirect = "";

        if (lpServerName == null || lpRequestUri == null || "".equals(lpServerName) || "".equals(lpRequestUri))
        {
            // Problem
            return lvRedirect;
        }

        ObjectName objectName = null;
        objectName = new ObjectName("Catalina:type=Connector,*");

        for (Iterator i = MBeanServerFactory.findMBeanServer(null).iterator(); i.hasNext();)
        {
            MBeanServer mbs = (MBeanServer)i.next();

            for (Iterator j = mbs.queryNames(objectName, null).iterator(); j.hasNext();)
            {
                ObjectName lvName = (ObjectName)j.next();

                boolean lvSecure = ((Boolean)mbs.getAttribute(lvName, "secure")).booleanValue();
                if (!lvSecure)
                {
                    // Not a HTTP secure connector
                    continue;
                }

                int lvPort = ((Integer)mbs.getAttribute(lvName, "port")).intValue();
                String lvSslCertificateFile = (String)mbs.getAttribute(lvName, "SSLCertificateFile");
                String lvSslCACertificateFile = (String)mbs.getAttribute(lvName, "SSLCACertificateFile");
                boolean lvIsMatchHost = isMatchHostname(lvSslCACertificateFile, lvSslCertificateFile, lpServerName);

                String lvPortStr = lvPort == 443 ? "" : ":" + lvPort;
                if (lvIsMatchHost)
                {
                    lvRedirect = "https://" + lpServerName + lvPortStr + lpRequestUri + lpParams;
                }

                // Use default https
                if ("".equals(lvRedirect))
                {
                    lvRedirect = "https://" + lpServerName + lvPortStr + lpRequestUri + lpParams;
                }
                printDebugMsg("[Logon.getRedirectUrl] HTTPS Port = " + lvPort + ", SSL Certificate File = " + lvSslCertificateFile + ", SSL CA Certificate File = " + lvSslCACertificateFile + ", isMatchHost = " + lvIsMatchHost + ", Port = " + lvPortStr + ", Redirect URL = " + lvRedirect);
            }
        }

        return lvRedirect;
    }

    private static boolean isMatchHostname(String lpSslCACertificateFile, String lpSslCertificateFile, String lpServerName) throws IOException, CertificateParsingException
    {
        if (lpSslCertificateFile == null || "".equals(lpSslCertificateFile) || lpSslCACertificateFile == null || "".equals(lpSslCACertificateFile))
        {
            return false;
        }

        ArrayList<X509Certificate> lvChain = new ArrayList<X509Certificate>();
        InputStream lvInput = new FileInputStream(new File(lpSslCACertificateFile));
        List lvCerts = SslManager.parsePemObjects(lvInput, ""); // v7 loadCertificates(stream, password) = 009 parsePemObjects (its loadCertificates(File) reads the file so)      //TODO : Review Server Certificate Location, 最後一個參數是Password, 但是Certificate在無password.
        for (Iterator i = lvCerts.iterator(); i.hasNext();)
        {
            Object obj = i.next();
            if (obj instanceof X509Certificate)
            {
                lvChain.add((X509Certificate)obj);
            }
        }

        X509Certificate lvCert = SslManager.loadCertificate(new File(lpSslCertificateFile));
        lvChain.add(lvCert);

        Certificate[] lvCertChain = new Certificate[lvChain.size() + 1];
        lvCertChain = lvChain.toArray(new Certificate[lvChain.size()]);
        CertificateHostnameVerifier lvMatcher = new CertificateHostnameVerifier();

        try
        {
            lvMatcher.checkCertificate(lpServerName, (X509Certificate) lvCertChain[0]);
            return true;
        }
        catch (javax.net.ssl.SSLException e)
        {
            return false;
        }
    }

    /**
     * Whether the system user may sign in on the given server name: the test authSysUser makes. A
     * reseller system user ("main admin": v7 isMainAdmin -> the built isResellerSysUser) only on its
     * own host name (its owner's when it has one); any other system user only on a name that is no
     * reseller's host name.
     */
    public static boolean isSysUserMatchWithServerName(Admin admin, String serverName)
    {
        if (admin == null || serverName == null)
        {
            return false;
        }
        if (admin.isResellerSysUser())
        {
            String lvPower = admin.getHostname();
            if (admin.getOwner().length() > 0)
            {
                Admin lvAdmin = CbsConfig.getAccountManager().getAdmin(admin.getOwner());
                if (lvAdmin != null)
                {
                    lvPower = lvAdmin.getHostname();
                }
            }
            return serverName.equals(lvPower);
        }
        for (Admin lvAdmin : CbsConfig.getAccountManager().getAdmins())
        {
            if (lvAdmin.isResellerSysUser() && serverName.equals(lvAdmin.getHostname()))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * The forward a system user's sign-in takes after its password step, for the MFA screens that
     * finish the sign-in (AddDeviceSuccessful, VerifyDevice, MfaAppRegister). This sign-in form has no
     * further password page (password expiry is VerifyPasscode.checkPasswordExpiry, run by the callers):
     * null, and each caller goes on to its own success forward.
     */
    public static ActionForward getSysUserPasswordActionForward(Admin admin, HttpServletRequest request, HttpServletResponse response, ActionMapping mapping)
    {
        return null;
    }

    /** getSysUserPasswordActionForward for a backup user: null, the callers go on to "index". */
    public static ActionForward getUserPasswordActionForward(User user, HttpServletRequest request, HttpServletResponse response, ActionMapping mapping)
    {
        return null;
    }

    public static ArrayList<Privilege> getUserPrivilegeList(Admin admin)
    {
        ArrayList<Privilege> list = new ArrayList<Privilege>(PrivilegeConstant.getPrivilegeMap(com.ixdaria.afc.cpf.User.Type.BACKUP_USER).values()); // getAllPrivileges (in no file) -> getPrivilegeMap, the type's full privilege map
        list.add(IndexBean.mainPrivilege);
        list.add(IndexBean.downloadPrivilege);
        
        if (admin == null)
        {
            return list;
        }

        // v7 User privilege names -> the 007 User's *Privilege constants (same ids/names)
        list.add(User.generalSubscriptionTypePrivilege);
        list.add(User.generalSuspendAtPrivilege);
        list.add(User.generalStatusPrivilege);
        list.add(User.backupClientSettingsBackupClientPrivilege);
        list.add(User.backupClientSettingsAddOnModulesPrivilege);
        list.add(User.backupClientSettingsQuotaPrivilege);
        list.add(User.backupClientSettingsPerDestinationQuotaPrivilege);
        list.add(User.backupClientSettingsClientHostLimitPrivilege);

        if (admin.isResellerSysUser())
        {
            return list;
        }

        list.add(AccountManager.adminTabPrivilege);
        // AdminRegistry.featurePrivilege / isFeatureEnabled -> AccountManager's other admin tab privilege, run direct (A-00002, as
        // adminPrivilege -> A-00001), granted while the server offers run direct (RunDirectManager.isEnabled)
        if (ServerConfig.getRunDirectManager().isEnabled())
        {
            list.add(AccountManager.runDirectTabPrivilege);
        }

        return list;
    }

    private String getCbsLang(LogonForm lpForm, EditConfigBean lpConfigBean, HttpServletRequest lpRequest, HttpServletResponse lpResponse)
    {
        // Check whether user has chosen a language via URL parameter
        String lvParameterLang = lpRequest.getParameter("locale");

        // Check whether user had done locale binding previously via calling "Localizer.setLanguage(HttpServletRequest, HttpServletResponse, String)".
        String lvLang = Localizer.getSavedLanguage(lpRequest);

        // Bind user requested language for this new login session.
        if (lvLang != null)
        {
            // User requested language found
            if (!Index.isSupportLanguage(lvLang))
            {
                // Since the language in concern is not supported, try to get the first language on the ACTIVE list, if available;
                // otherwise, simply use English (en) instead.
                List<String> lvLangList = (ArrayList<String>)CbsConfig.getEditConfigBean().getLangOrderedListCol();

                if (lvLangList != null && lvLangList.size() > 0)
                {
                    // User first language in the active language list
                    lvLang = lvLangList.get(0);
                }
                else
                {
                    // There is no active language at all.
                    // So, activate English for user.
                    lvLang = "en";
                }
            }

            Localizer.setLanguage(lpRequest, lpResponse, lvLang);
        }

        // Check whether language binding has been done via calling "Localizer.setLanguage(HttpServletRequest, HttpServletResponse, String)".
        Locale lvLocale = Localizer.getLocale(lpRequest);
        String lvLocaleStr = lvLocale.toString();
        String lvLanguage = lvLocale.getLanguage();
        lvLang = "";

        // Do the language list for login page.
        if (lvParameterLang == null || lvParameterLang.length() <= 0)
        {
            List<String> langList = (ArrayList<String>)lpConfigBean.getLangOrderedListCol();
            for (Iterator<String> iter = langList.iterator(); iter.hasNext();)
            {
                String lang = iter.next();
                if (lvLang.length() == 0)
                {
                    lvLang = lang;
                }

                if (lang.equals(lvLanguage))
                {
                    lvLang = lvLanguage;

                    // Language resolved.
                    languageResolved = true;

                    break;
                }

                if (lang.equals(lvLocaleStr))
                {
                    lvLang = lvLocaleStr;

                    // Language resolved.
                    languageResolved = true;

                    break;
                }
            }
        }
        else
        {
            // lang is passed by URL parameter
            Localizer.setLanguage(lpRequest, lpResponse, lvParameterLang);
            lpForm.setLanguage(lvParameterLang);
        }
        return lvLang;
    }

    private boolean isNoLoginNamePassword(String lpLoginName, String lpPassword, String lpLang, EditConfigBean lpConfigBean, LogonForm lpForm, HttpServletRequest lpRequest, HttpServletResponse lpResponse)
    {
        // Check if user name and password are blank
        if (lpLoginName == null || lpLoginName.length() == 0 || lpPassword == null || lpPassword.length() == 0)
        {
            String myLang = lpForm.getLanguage();
            if (myLang == null || myLang.length() == 0)
            {
                if (lpConfigBean.getShownLanguagesCol().contains(new LanguageBean("", "en", true)) || lpConfigBean.getShownLanguagesCol().isEmpty())
                {
                    // Set locale to English only if English is an active language.
                    // Alternatively, also set locale to English when there is no active language at all.
                    Localizer.setLanguage(lpRequest, lpResponse, "en");
                    lpForm.setLanguage("en");
                }
                else
                {
                    // Set locale to the language decided for login page (the system decides that based on "languagesCol" and the presence
                    // or absence of English among the active languages.
                    Localizer.setLanguage(lpRequest, lpResponse, lpLang);
                    lpForm.setLanguage(lpLang);
                }
            }
            return true;
        }
        return false;
    }

    private void setLanguage(String lpLang, LogonForm lpForm, EditConfigBean lpConfigBean, HttpServletRequest lpRequest, HttpServletResponse lpResponse)
    {
        if (languageResolved)
        {
            // Set
            lpForm.setLanguage(lpLang);
        }
        else
        {
            if (lpConfigBean.getShownLanguagesCol().contains(new LanguageBean("", "en", true)) || lpConfigBean.getShownLanguagesCol().isEmpty())
            {
                // Set locale to English only if English is an active language.
                // Alternatively, also set locale to English when there is no active language at all.
                Localizer.setLanguage(lpRequest, lpResponse, "en");
                lpForm.setLanguage("en");
            }
            else
            {
                // Set to the resolved language
                Localizer.setLanguage(lpRequest, lpResponse, lpLang);
                lpForm.setLanguage(lpLang);
            }
        }
    }
    private void authSysUser(Admin lpSysUser, String lpServerName, LogonForm lpForm, ActionMapping lpMapping, HttpServletRequest lpRequest) throws Exception
    {
        // Valid system user
        if (lpSysUser != null)
        {
            if (lpSysUser.getType() == Admin$Type.API_ONLY)
            {
                // Do not allow web based access for api-only admin
                lpForm.setAccessDenied(true);
                throw new Exception("Access denied");
            }
            else if (lpSysUser.isResellerSysUser())
            {
                // Main admin
                String lvPower = lpSysUser.getHostname();
                if (lpSysUser.getOwner().length() > 0)
                {
                    Admin lvAdmin = CbsConfig.getAccountManager().getAdmin(lpSysUser.getOwner());
                    if (lvAdmin != null)
                    {
                        lvPower = lvAdmin.getHostname();
                    }
                }

                if (!lvPower.equals(lpServerName))
                {
                    lpForm.setAccessDenied(true);
                    throw new Exception("Access denied");
                }
            }
            else
            {
                // Normal admin, check main admin power, if main admin belong to this server, then access denied
                for (Admin lvAdmin : CbsConfig.getAccountManager().getAdmins())
                {
                    if (!lvAdmin.isResellerSysUser())
                    {
                        continue;
                    }
                    if (lvAdmin.getHostname().equals(lpServerName))
                    {
                        lpForm.setAccessDenied(true);
                        throw new Exception("Access denied");
                    }
                }
            }

            // Set session values
            saveSession(lpMapping, lpRequest, lpSysUser, lpSysUser.getUsrRole());
        }
        else
        {
            lpForm.setAccessDenied(true);
            throw new Exception("Access denied");
        }
    }

    private void checkLicense(HttpServletRequest lpRequest)
    {
        com.ixdaria.obs.core.lic.License2 lvLic = null; // LicenseInfo -> the built License2 getLicense answers
        try
        {
            lvLic = ServerContext.getLicenseManager().getLicense();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (lvLic != null)
        {
            // Get license result from cache (LicenseCache, in no file: the licence manager already holds the loaded licence)
            try
            {
                if (!ServerContext.getLicenseManager().isServerStopped() && lvLic.isValid() && lvLic.getSupExpDate() > System.currentTimeMillis()) // SupportPeriod.getWarning() empty (in no file) = support period not expired (built License2.getSupExpDate; 0 = expired)
                {
                    // Check support period
                    return;
                }

                lpRequest.setAttribute("showlic", "showlic");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private boolean isSupportBrowser(HttpServletRequest lpRequest)
    {
        String lvUserAgent = lpRequest.getHeader("user-agent");
        int lvIndex = lvUserAgent.toLowerCase().indexOf("msie ");
        int lvSubStr = "msie ".length();

        if (lvIndex != -1)
        { //means IE
            float version = Float.parseFloat(lvUserAgent.substring((lvIndex + lvSubStr), (lvIndex + lvSubStr + 2)));
            if (version > 9)
            {
                return false;
            }
        }
        return true;
    }

    private void resetCallTrigger(HttpServletRequest lpRequest)
    {
        HttpSession s = lpRequest.getSession();
        for (Enumeration enumeration = s.getAttributeNames(); enumeration.hasMoreElements();)
        {
            String lvElement = (String)enumeration.nextElement();
            Object lvObject = s.getAttribute(lvElement);
            if (lvObject instanceof EditTabsBean)
            {
                ((EditTabsBean)lvObject).setCallTrigger(null);
            }
            else if (lvObject instanceof ListTableBean)
            {
                ((ListTableBean)lvObject).setCallTrigger(null);
            }
        }
    }

    private void authBkpUser(LogonForm lpForm, String lpLoginName, String lpPassword, ActionMapping lpMapping, HttpServletRequest lpRequest) throws UserNotFoundException, UserLockedException, UserSuspendedException, PasswordWrongException, BackupSetException, Exception
    {
        // Try user login
        try
        {
            String lvBackupServer = lpRequest.getServerName();
            String lvOwnerIxdariaCBS = ServerContext.getAdminLookup().findOwnerKey(lvBackupServer, lpLoginName); // v7 owner of host + login before sign-in = built OwnerKeyResolver (sign-in: refuses)
            try
            {
                // If it is valid license, continue to login
                if (ServerContext.getLicenseManager().isServerStopped())
                {
                    String myMsg = MessageFormat.format("[Logon] ''{0}'' logon failed. IP=''{1}''. Reason={2}", new Object[] { lpLoginName, Util.getRemoteAddr(lpRequest), "Logon failed. Server is stopped due to problem with license." });
                    lpForm.setServerStopped(true);
                    lpForm.setUserLocked(false);
                    lpForm.setSuspendedUser(false);
                    lpForm.setNoSuchUser(false);
                    lpForm.setIncorrectPassword(false);
                    CbsConfig.getSystemLogger().log(myMsg, SystemLog.Type.UserAuthFailed);
                    throw new Exception("Server stopped");
                }

                try
                {
                    ServerContext.getUserManager().resetTriggers(lpLoginName, lvOwnerIxdariaCBS);
                }
                catch (UserNotFoundException lvErr)
                {
                }

                User lvUser = ServerContext.getAuthenticator().authenticateUser(lpLoginName, lpPassword, "", true, lvOwnerIxdariaCBS); // v7 UserStore.authenticate = built UserAuthenticator password log-on (refuses; no client type for the web console)

                saveUserSession(lvUser, lpMapping, lpRequest, lpForm);
                lvUser.unlockByStatus("ENABLE");
                lvUser.write();
            }
            catch (UserLockedException e)
            {
                String myMsg = MessageFormat.format("[Logon] ''{0}'' logon failed. IP=''{1}''. Reason={2}", new Object[]
                    {
                        lpLoginName, Util.getRemoteAddr(lpRequest), e.getMessage()
                    });
                lpForm.setUserLocked(true);
                CbsConfig.getSystemLogger().log(myMsg, SystemLog.Type.UserAuthFailed);
                throw e;
            }
            catch (UserSuspendedException e)
            {
                String myMsg = MessageFormat.format("[Logon] ''{0}'' logon failed. IP=''{1}''. Reason={2}", new Object[]
                    {
                        lpLoginName, Util.getRemoteAddr(lpRequest), e.getMessage()
                    });
                lpForm.setSuspendedUser(true);
                CbsConfig.getSystemLogger().log(myMsg, SystemLog.Type.UserAuthFailed);
                throw e;
            }
            catch (UserNotFoundException e)
            {
                String myMsg = MessageFormat.format("[Logon] ''{0}'' logon failed. IP=''{1}''. Reason={2}", new Object[]
                    {
                        lpLoginName, Util.getRemoteAddr(lpRequest), e.getMessage()
                    });
                lpForm.setNoSuchUser(true);
                CbsConfig.getSystemLogger().log(myMsg, SystemLog.Type.UserAuthFailed);
                throw e;
            }
            catch (PasswordWrongException e)
            {
                User lvUser = ServerContext.getUserManager().getUser(lpLoginName, lvOwnerIxdariaCBS);
                // update the user entry
                LogonSettings lvLogon = LogonFailureHelper.getLogonSettings(lvUser);
                boolean lvFound = (lvLogon != null);
                LogonFailureHelper.logLogonFailure(lpRequest, lvUser, lvLogon, true, e.getMessage(), "WEB");

                lpForm.setIncorrectPassword(true);
                lpForm.setEnableLockUser(lvFound);

                // Means now it is locked
                if (lvUser.isLocked())
                {
                    lpForm.setUserLocked(true);
                    lpForm.setIncorrectPassword(false);
                }

                throw e;
            }
            catch (BackupSetException e)
            {
                String myMsg = MessageFormat.format("[Logon] ''{0}'' logon failed. IP=''{1}''. Reason={2}", new Object[]
                    {
                        lpLoginName, Util.getRemoteAddr(lpRequest), e.getMessage()
                    });

                CbsConfig.getSystemLogger().log(myMsg, SystemLog.Type.UserAuthFailed);
                throw e;
            }
            catch (Exception e)
            {
                CbsConfig.getSystemLogger().logException("[Logon]", e, SystemLog.Type.UserAuthFailed);
                throw e;
            }
        }
        catch (Throwable t)
        {
            throw t;
        }
    }

    private void saveSession(ActionMapping lpMapping, HttpServletRequest lpRequest, Admin lpInfo, String lpRole) // BackupJobQuery (in no file): its one caller passes the signed-in Admin; getLoginName -> LoginUser.getName
    {
        HttpSession lvSession = lpRequest.getSession();
        lpRequest.changeSessionId();

        lvSession.removeAttribute("user");
        lvSession.removeAttribute("system");

        // Save the system info object
        lvSession.setAttribute("system", lpInfo);

        lvSession.removeAttribute("SystemRole");

        // Save the system role
        lvSession.setAttribute("SystemRole", lpRole);

        String myMsg = MessageFormat.format("{0} \"{1}\" logged on to client software successfully from IP address {2}", new String[]
            {
                lpRole, lpInfo.getName(), Util.getRemoteAddr(lpRequest)
            });

        String mySystemPassword = "";
        if (!lpInfo.getName().equals(ServerContext.getServerConfig().getSystemUser()) || !StringUtil.normalize(lpInfo.getPassword()).equals(ServerContext.getServerConfig()
            .getSystemPwd()))
        {
            lpInfo.getName();
        }
        CbsConfig.getSystemLogger().log(myMsg, SystemLog.Type.SystemAuthOK);

        if (lpMapping.getAttribute() != null)
        {
            if ("request".equals(lpMapping.getScope()))
            {
                lpRequest.removeAttribute(lpMapping.getAttribute());
            }
            else
            {
                lvSession.removeAttribute(lpMapping.getAttribute());
            }
        }
    }

    private void saveUserSession(User lpUser, ActionMapping lpMapping, HttpServletRequest lpRequest, LogonForm lpForm)
    {
        HttpSession session = lpRequest.getSession();
        lpRequest.changeSessionId();

        session.removeAttribute("user");
        session.removeAttribute("showBackupFileForm");
        session.removeAttribute("showBackupReportForm");
        session.removeAttribute("editBackupSetForm");
        session.removeAttribute("dayScheduleBean");
        session.removeAttribute("weekScheduleBean");
        session.removeAttribute("monthScheduleBean");
        session.removeAttribute("customScheduleBean");
        session.removeAttribute("filterBean");
        session.removeAttribute("retentionBean");
        session.removeAttribute("archiveBean");
        session.removeAttribute("fastBackupBean");
        session.removeAttribute("sharingBean");
        session.removeAttribute("showUserStorageStatForm");
        session.removeAttribute("system");
        session.removeAttribute("origin");
        session.removeAttribute("userPassword");

        // ServerContext.setSessionId("-1") (in no file; no file reads a server-wide session id): the user's own
        // session attributes below are what the session carries

        // Save the user info object
        session.setAttribute("user", lpUser);
        session.setAttribute("clientType", lpUser.getClientType());
        session.setAttribute("userPassword", lpForm.getSystemPassword());

        String myMsg = MessageFormat.format("[Logon] ''{0}'' logged on. IP=''{1}'' session={2}", new String[]
            {
                lpUser.getName(), Util.getRemoteAddr(lpRequest), session.getId()
            });
        CbsConfig.getSystemLogger().log(myMsg, SystemLog.Type.UserAuthOK);

        if (lpMapping.getAttribute() != null)
        {
            if ("request".equals(lpMapping.getScope()))
            {
                lpRequest.removeAttribute(lpMapping.getAttribute());
            }
            else
            {
                session.removeAttribute(lpMapping.getAttribute());
            }
        }

        String lvOrigin = lpRequest.getParameter("origin");
        if (lvOrigin != null && !"".equals(lvOrigin))
        {
            session.setAttribute("origin", lvOrigin);
        }
    }

    private boolean isRestrictIP(LogonForm lpForm, HttpServletRequest lpRequest)
    {
        // Check client IP address
        if (Util.isRestrictedIP(Util.getRemoteAddr(lpRequest)))
        {
            lpForm.setAccessDenied(true);
            String lvErrorMessage = MessageFormat.format("Failed login attempt from restricted IP address {0}", Util.getRemoteAddr(lpRequest));
            CbsConfig.getSystemLogger().log(lvErrorMessage, SystemLog.Type.SystemAuthFailed);
            return true;
        }
        else
        {
            return false;
        }
    }

    private boolean isLicFileParsed(LogonForm lpForm)
    {
        if (!ServerContext.isLicenseFileParsed())
        {
            // Problem
            lpForm.setSystemPassword("");
            lpForm.setLicenseFailure(true);
            return true;
        }
        else
        {
            return false;
        }
    }

    private boolean isParseXmlFailed(LogonForm lpForm)
    {
        // Parse XML result
        String lvParseXmlFailed = Util.getParseXmlFailed();
        if (lvParseXmlFailed.length() > 0)
        {
            lpForm.setSystemPassword("");
            lpForm.setXmlParseFailed(true);
            lpForm.setXmlFilePath(lvParseXmlFailed);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Redirect to the RDR URL with the given error in the request query string
     * @param lprequest - HttpServletRequest, given request object
     * @param lpresponse - HttpServletResponse, given response object
     * @param lpError - String, given error string
     * @return true if the redirection is success
     */
    private boolean rdrRedirectionSuccess(HttpServletRequest lprequest, HttpServletResponse lpresponse, String lpError) throws IOException
    {
        if ("rdr".equals(lprequest.getParameter("origin")) && !"".equals(Util.getRdrUrl()))
        {
            lpresponse.sendRedirect(Util.getRdrUrl() + "?" + "error" + "=" + lpError);
            return true;
        }
        return false;
    }

    /**
     * Get the success forward mapping based on the type of login
     * @param lpType - LogonForm.Type, the given type of login
     * @return String - success forward mapping
     */
    private static String getSuccessForwardMapping(LogonForm.Type lpType)
    {
        return LogonForm.Type.ADMINISTRATOR_LOGIN == lpType ? "success" : "user";
    }

    /**
     * The success forward of a system user's login, for the MFA screens that finish a login after
     * the second factor is verified (the same mapping execute() takes for ADMINISTRATOR_LOGIN).
     * @param lpRequest - HttpServletRequest, the request of the finishing screen
     * @return String - success forward mapping
     */
    public static String getSysUserSuccessForwardMapping(HttpServletRequest lpRequest)
    {
        return getSuccessForwardMapping(LogonForm.Type.ADMINISTRATOR_LOGIN);
    }

    /**
     * Print the given debug message
     * @param lpMessage - String, the given debug message
     */
    private static void printDebugMsg(String lpMessage)
    {
        if (!DebugFlags.logonDebug)
        {
            return;
        }
        CbsConfig.getSystemLogger().log("[Debug:Logon] " + lpMessage, SystemLog.Type.SystemConfigInfo);
    }
}
