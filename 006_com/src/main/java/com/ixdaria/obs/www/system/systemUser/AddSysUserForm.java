/*
 * Struts form bean behind adding and editing system users. It carries login, role, contact and
 * host fields, the SMTP and interface-customization flags with an optional uploaded zip, lists of
 * SMTP servers and report senders, and page state such as mode, reloadParent, div and error.
 * AddSysUser reads it and may blank some settings before sending it to the JSON endpoint, then
 * writes error back into it for redisplay. The stored request lets getDisplayRole turn role codes
 * into localized labels, and reset clears checkbox-backed values before Struts fills the form from
 * the next submission. Three nested beans each hold one report sender, one role option or one SMTP
 * server.
 */
package com.ixdaria.obs.www.system.systemUser;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class AddSysUserForm extends ActionForm
{
        /**
         * Message shown on the form after a failure; the no-argument constructor sets it to ""
         * while the full constructor leaves it null.
         */
        private String error;

        private String loginName;
        private String password;
        private String role;
        private String hashedPassword;
        private String contactName;
        private String contactEmail;
        private String hostName;
        private String displayMyProfile;
        private boolean enableSmtpSetting;
        private boolean enableInterfaceCustomization;
        private FormFile zipFile;
        /**
         * A plain flag with its own getter and setter; nothing in this class derives it from
         * zipFile.
         */
        private boolean hasZipFile = false;
        /**
         * Needed by getDisplayRole for message lookup, so it must be set before that getter runs.
         */
        private HttpServletRequest request;
        /**
         * Both collections are left null by the no-argument constructor, so their array getters
         * need a setter call or the full constructor first.
         */
        private Collection smtpServers;
        private Collection reportSenders;
        private ReportSenderBean newReportSender;
        private ServerBean newSmtpServer;
        private String mode;
        /**
         * reloadParent is set to "true" by AddSysUser only when the request asks for it; div
         * starts as "" rather than null.
         */
        private String reloadParent;
        private String div = "";

        // Sub-admin
        private String uid;
        /**
         * Set to -1 by the no-argument constructor and by reset, and to the passed value by the
         * full constructor.
         */
        private int subAdminCount;

        // Group - System Admin / Non-System Admin
        private boolean sysAdmin = false;

        // For SelectOption drop-down options
        private ArrayList<SelectOption> roles;

        // Mode value for the user's own profile
        public static final String MY_PROFILE = "myProfile";

        /**
         * toArray returns a new array, so callers get a snapshot rather than the collection
         * itself.
         */
        public Object[] getReportSenders()
        {
            return reportSenders.toArray();
        }

        public void setReportSenders(Collection senders)
        {
            reportSenders = senders;
        }

        public Object[] getSmtpServers()
        {
            return smtpServers.toArray();
        }

        public void setSmtpServers(Collection servers)
        {
            smtpServers = servers;
        }

        public ReportSenderBean getNewReportSender()
        {
            return newReportSender;
        }

        public void setNewReportSender(ReportSenderBean bean)
        {
            newReportSender = bean;
        }

        public ServerBean getNewSmtpServer()
        {
            return newSmtpServer;
        }

        public void setNewSmtpServer(ServerBean bean)
        {
            newSmtpServer = bean;
        }

        public String getMode()
        {
            return mode;
        }

        public void setMode(String mode)
        {
            this.mode = mode;
        }

        public String getReloadParent()
        {
            return reloadParent;
        }

        public void setReloadParent(String reloadParent)
        {
            this.reloadParent = reloadParent;
        }

        public String getDiv()
        {
            return div;
        }

        public void setDiv(String div)
        {
            this.div = div;
        }

        /**
         * Starts every text field at "" and both feature flags at false; collections, nested
         * beans, zipFile, request, mode and roles stay null.
         */
        public AddSysUserForm()
        {
            this.error = "";
            this.loginName = "";
            this.password = "";
            this.role = "";
            this.hashedPassword = "";
            this.contactName = "";
            this.contactEmail = "";
            this.hostName = "";
            this.displayMyProfile = "";
            this.enableSmtpSetting = false;
            this.enableInterfaceCustomization = false;
            this.uid = "";
            this.subAdminCount = -1;
            this.sysAdmin = false;
        }

        /**
         * Builds a filled form with empty SMTP server and report sender lists and fresh blank
         * beans for new entries; error, mode, reloadParent and zipFile are not set here.
         */
        public AddSysUserForm(String loginName,
                              String password,
                              String role,
                              String hashedPassword,
                              String contactName,
                              String contactEmail,
                              String hostName,
                              String displayMyProfile,
                              boolean enableSmtpSetting,
                              boolean enableInterfaceCustomization,
                              HttpServletRequest request,
                              String uid,
                              int subAdminCount,
                              boolean sysAdmin)
        {

            this.loginName = loginName;
            this.password = password;
            this.role = role;
            this.hashedPassword = hashedPassword;
            this.contactName = contactName;
            this.contactEmail = contactEmail;
            this.hostName = hostName;
            this.displayMyProfile = displayMyProfile;

            this.enableSmtpSetting = enableSmtpSetting;
            this.smtpServers = new ArrayList();
            this.newSmtpServer = new ServerBean();

            this.reportSenders = new ArrayList();
            this.newReportSender = new ReportSenderBean();

            this.enableInterfaceCustomization = enableInterfaceCustomization;

            this.request = request;
            this.uid = uid;
            this.subAdminCount = subAdminCount;
            this.sysAdmin = sysAdmin;
        }

        public String getError()
        {
            return error;
        }

        public void setError(String error)
        {
            this.error = error;
        }

        public String getLoginName()
        {
            return loginName;
        }

        public void setLoginName(String loginName)
        {
            this.loginName = loginName;
        }

        public String getPassword()
        {
            return password;
        }

        public void setPassword(String password)
        {
            this.password = password;
        }

        public String getRole()
        {
            return role;
        }

        public void setRole(String role)
        {
            this.role = role;
        }

        /**
         * Maps the codes "reseller", "non_admin" and "admin" to localized labels through the
         * stored request; any other role, such as "custom", is returned unchanged.
         */
        public String getDisplayRole()
        {
            if("reseller".equals(this.role))
            {
                return Resource.getMessage(request, "jsp.system.systemUser.addSysUser.jsp.Reseller");
            }
            else if("non_admin".equals(this.role))
            {
                return Resource.getMessage(request, "jsp.system.systemUser.addSysUser.jsp.NonAdmin");
            }
            else if("admin".equals(this.role))
            {
                return Resource.getMessage(request, "jsp.system.systemUser.addSysUser.jsp.Admin");
            }
            return this.role;
        }

        public String getHashedPassword()
        {
            return hashedPassword;
        }

        public void setHashedPassword(String hashedPassword)
        {
            this.hashedPassword = hashedPassword;
        }

        public String getContactName()
        {
            return contactName;
        }

        public void setContactName(String contactName)
        {
            this.contactName = contactName;
        }

        public String getContactEmail()
        {
            return contactEmail;
        }

        public void setContactEmail(String contactEmail)
        {
            this.contactEmail = contactEmail;
        }

        public String getHostName()
        {
            return hostName;
        }

        public void setHostName(String hostName)
        {
            this.hostName = hostName;
        }

        public String getDisplayMyProfile()
        {
            return displayMyProfile;
        }

        public void setDisplayMyProfile(String displayMyProfile)
        {
            this.displayMyProfile = displayMyProfile;
        }

        public boolean getEnableSmtpSetting()
        {
            return enableSmtpSetting;
        }

        public void setEnableSmtpSetting(boolean enableSmtpSetting)
        {
            this.enableSmtpSetting = enableSmtpSetting;
        }

        public boolean getEnableInterfaceCustomization()
        {
            return enableInterfaceCustomization;
        }

        public void setEnableInterfaceCustomization(boolean enableInterfaceCustomization)
        {
            this.enableInterfaceCustomization = enableInterfaceCustomization;
        }

        public FormFile getZipFile()
        {
            return zipFile;
        }

        public void setZipFile(FormFile zipFile)
        {
            this.zipFile = zipFile;
        }

        public boolean getHasZipFile()
        {
            return hasZipFile;
        }

        public void setHasZipFile(boolean hasZipFile)
        {
            this.hasZipFile = hasZipFile;
        }

        public HttpServletRequest getRequest()
        {
            return request;
        }

        public void setRequest(HttpServletRequest request)
        {
            this.request = request;
        }

        public String getUID()
        {
            return uid;
        }

        public void setUID(String uid)
        {
            this.uid = uid;
        }

        public int getSubAdminCount()
        {
            return subAdminCount;
        }

        public void setSubAdminCount(int subAdminCount)
        {
            this.subAdminCount = subAdminCount;
        }

        /**
         * Struts calls reset before copying request parameters in, and an unchecked checkbox sends
         * no parameter, so the flags are forced to false here and become true only when submitted.
         * The password is cleared too, while the other text fields keep their values.
         */
        @Override
        public void reset(ActionMapping mapping, HttpServletRequest request)
        {
            this.password = "";
            this.enableSmtpSetting = false;
            this.enableInterfaceCustomization = false;
            // Report sender flags are reset on every existing bean and on the new-entry bean,
            // skipping whichever is null.
            if (reportSenders != null)
            {
                Iterator it = reportSenders.iterator();
                while (it.hasNext())
                {
                    ReportSenderBean rsBean = (ReportSenderBean) it.next();
                    rsBean.setEnableACB(false);
                    rsBean.setEnableOBM(false);
                }
            }
            if (newReportSender != null)
            {
                newReportSender.setEnableACB(false);
                newReportSender.setEnableOBM(false);
            }
            // sysAdmin and subAdminCount return to the same defaults the no-argument constructor
            // sets.
            this.subAdminCount = -1;
            this.sysAdmin = false;
        }

        public boolean isShowRdrWarningMsg()
        {
            EditServerConfigForm config = ServerContext.getServerConfig();
            UserAccessManager uam = ServerContext.getUserAccessManager();
            ServerContext.getUserAccessManager();
            // Fetches the BackupUser whose login matches the form's loginName, passing true as the
            // second argument.
            BackupUser user = uam.getUser(loginName, true);
            // Warn when RDR is in use and the user has excluded aliases
            return (config.isUseRdr() && !user.getExcludedAliases().isEmpty());
        }

        public void setSysAdmin(boolean isAdmin)
        {
            this.sysAdmin = isAdmin;
        }

        public boolean isSysAdmin()
        {
            return this.sysAdmin;
        }

        /**
         * True only for the exact mode "add"; a null mode gives false both here and in
         * isMyProfileMode.
         */
        public boolean isAddMode()
        {
            return "add".equals(mode);
        }

        public boolean isMyProfileMode()
        {
            return MY_PROFILE.equals(mode);
        }

        /**
         * Options for the role drop-down; null until setRoles is called.
         */
        public void setRoles(ArrayList<SelectOption> roles)
        {
            this.roles = roles;
        }

        public ArrayList<SelectOption> getRoles()
        {
            return this.roles;
        }

        /**
         * One report sender row with a name, an email and two independent flags, defaulting to
         * empty text and false.
         */
        public static class ReportSenderBean extends Object
        {
            private String name;
            private String email;
            private boolean enableOBM;
            private boolean enableACB;

            public ReportSenderBean()
            {
                this("", "", false, false);
            }

            public ReportSenderBean(String name, String email, boolean enableOBM, boolean enableACB)
            {
                this.name = name;
                this.email = email;
                this.enableOBM = enableOBM;
                this.enableACB = enableACB;
            }

            public String getName()
            {
                return name;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public String getEmail()
            {
                return email;
            }

            public void setEmail(String email)
            {
                this.email = email;
            }

            public boolean getEnableOBM()
            {
                return enableOBM;
            }

            public void setEnableOBM(boolean enableOBM)
            {
                this.enableOBM = enableOBM;
            }

            public boolean getEnableACB()
            {
                return enableACB;
            }

            public void setEnableACB(boolean enableACB)
            {
                this.enableACB = enableACB;
            }

        }

        /**
         * Read-only name and value pair for a role option; the no-argument form gives two empty
         * strings.
         */
        public static class RoleBean extends Object
        {
            private String name;
            private String value;


            public RoleBean()
            {
                this("", "");
            }

            public RoleBean(String roleName, String roleValue)
            {
                this.name = roleName;
                this.value = roleValue;
            }

            public String getName()
            {
                return name;
            }

            public String getValue()
            {
                return value;
            }

        }



        /**
         * One SMTP server entry with URL, auth user, auth password and the previous password, each
         * "" by default.
         */
        public static class ServerBean extends Object
        {
            private String url;
            private String authUser;
            private String authPwd;
            /**
             * oldAuthPwd is stored alongside authPwd with its own accessors; nothing in this class
             * compares the two.
             */
            private String oldAuthPwd;

            public ServerBean()
            {
                this("", "", "", "");
            }

            public ServerBean(String url, String authUser, String authPwd, String oldAuthPwd)
            {
                this.url = url;
                this.authUser = authUser;
                this.authPwd = authPwd;
                this.oldAuthPwd = oldAuthPwd;
            }

            public String getUrl()
            {
                return url;
            }

            public void setUrl(String url)
            {
                this.url = url;
            }

            public String getAuthUser()
            {
                return authUser;
            }

            public void setAuthUser(String authUser)
            {
                this.authUser = authUser;
            }

            public String getAuthPwd()
            {
                return authPwd;
            }

            public void setAuthPwd(String authPwd)
            {
                this.authPwd = authPwd;
            }

            public String getOldAuthPwd()
            {
                return oldAuthPwd;
            }

            public void setOldAuthPwd(String oldAuthPwd)
            {
                this.oldAuthPwd = oldAuthPwd;
            }

        }

}
