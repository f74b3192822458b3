/*
 * Handles the Struts form submission that updates an existing system user. It checks that the
 * session holds a LoginContext under "system", clears form sections that the chosen role or
 * toggles leave unused, and enforces the custom zip size limit. It then posts the form as JSON to
 * the internal "/api/json/UpdateSysUser.do" endpoint. An "Error" status is turned into a localized
 * message on the form by matching the reported exception class name. On success it stores and
 * unpacks any uploaded zip, may replace the session's LoginContext, refreshes the system user
 * manager and picks the "myProfile" or "list" forward.
 */
package com.ixdaria.obs.www.system.systemUser;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.DuplicateBackupUserException;
import com.ixdaria.cbs.EmptyAdminHostException;
import com.ixdaria.cbs.ZipFileTooLargeException;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.obs.core.dbs.DuplicateUserUnderSameHostnameException;
import com.ixdaria.obs.core.dbs.DuplicatedBackupUserInDifferentObsException;
import com.ixdaria.obs.core.dbs.ConnectOtherObsFailureException;
import com.ixdaria.obs.core.dbs.FailedToConnectRdrException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSysUser extends StrutsAction {
    public static final String ZIP_FILE_SIZE_OVER_LIMIT_KEY = "jsp.system.user.updateUser.jsp.ZipFileSizeOverLimit";
    public static final String DUPLICATE_BACKUP_USER_UNDER_SAME_HOSTNAME_RES_KEY = "jsp.system.user.addUser.jsp.DupUserUnderSameHostname";
    public static final String EMPTY_ADMIN_HOST_RES_KEY = "jsp.system.user.addUser.jsp.EmptyAdminHost";
    public static final String EMPTY_ADMIN_HOST_SYS_ADMIN_RES_KEY = "jsp.system.user.addUser.jsp.EmptyAdminHostSysAdminMsg";
    public static final String DUPLICATE_BACKUP_USER_IN_DIFFERENT_OBS = "jsp.system.config.updateServerConfig.jsp.DuplicatedBackupUserInDifferentOBS";
    public static final String CONN_OTHER_OBS_FAILURE_RES_KEY = "jsp.system.config.updateServerConfig.jsp.ConnOtherObsFailure";

    /**
     * Every path returns a forward from getActionForward, one of "system-logon", "failure",
     * "myProfile" or "list"; all failures are reported through the form's error text, not thrown.
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        HttpSession session = httpServletRequest.getSession();
        // Without a LoginContext in the session, the request goes to the logon forward before the
        // form is read.
        if (session.getAttribute("system") == null) {
            return getActionForward(actionMapping, "system-logon", httpServletRequest, httpServletResponse);
        }
        AddSysUserForm addSysUserForm = (AddSysUserForm) actionForm;
        LoginContext loginContext = (LoginContext) session.getAttribute("system");
        String errorMessage = "";
        String errorDetail = "";
        String userName = loginContext.getUserName();
        try {
            // The stored user is read before the update so its current password can be compared
            // with the form's. A null result would throw on getPassword below and end in the
            // generic catch as a logged failure.
            BackupUser backupUser = ServerContext.getSysUserManager().getUser(addSysUserForm.getLoginName(), false);
            // This value is used only to pick which empty-admin-host message to show.
            String currentLoginName = loginContext.resolveLoginName();
            // When a user edits their own profile and changes the password, the session login is
            // replaced so later requests carry the new password. This is applied only after the
            // API call accepts the update.
            boolean ownPasswordChanged = !addSysUserForm.getPassword().equals(backupUser.getPassword()) && "Y".equals(addSysUserForm.getDisplayMyProfile()) && addSysUserForm.getLoginName().equals(userName);
            // Non-reseller roles have every reseller setting cleared. Resellers keep theirs, but
            // the SMTP and interface customization groups are emptied when their toggle is off,
            // all before the form is turned into the request.
            if (!"reseller".equals(addSysUserForm.getRole())) {
                EditNewSysUser.emptyResellerSettings(addSysUserForm);
            } else {
                if (!addSysUserForm.getEnableSmtpSetting()) {
                    EditNewSysUser.emptySmtpSettings(addSysUserForm);
                }
                if (!addSysUserForm.getEnableInterfaceCustomization()) {
                    EditNewSysUser.emptyInterfaceCustomizationSettings(addSysUserForm);
                }
            }
            // custom interface zip files are limited to 50 MB
            if (!addSysUserForm.getEnableInterfaceCustomization() || addSysUserForm.getZipFile() == null || addSysUserForm.getZipFile().getFileSize() <= 52428800) {
                JSONObject jsonReqParam = Util.getJSONReqParam(addSysUserForm, loginContext, null, httpServletRequest);
                // Session privileges are added to the request parameters before the API call, so
                // the endpoint receives them with the form data.
                Util.setPrivileges(jsonReqParam, session);
                JSONObject jSONResponse = Util.getJSONResponse(ContextListener.getServletContext(), httpServletRequest, httpServletResponse, jsonReqParam, "/api/json/UpdateSysUser.do");
                String exceptionType = "";
                // A response without "Status" makes getString throw a JSONException, which lands
                // in the generic catch.
                if (jSONResponse.getString("Status").equals("Error")) {
                    // "ExptType" is optional; when it is missing, exceptionType stays empty and
                    // the specific messages are skipped.
                    try {
                        exceptionType = jSONResponse.getString("ExptType");
                    } catch (JSONException e) {
                    }
                    // Each known exception class name has its own resource key, filled from fields
                    // of the response. Any other name falls through to the server's own "Message"
                    // text.
                    if (exceptionType.length() > 0) {
                        if (DuplicateBackupUserException.class.getName().equals(exceptionType)) {
                            addSysUserForm.setError(Resource.getMessage(httpServletRequest, "jsp.system.user.updateUser.jsp.DuplicateBackupUserLoginName", new String[]{jSONResponse.getString("LoginName"), jSONResponse.getString("SysUser")}));
                            return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                        }
                        if (DuplicateUserUnderSameHostnameException.class.getName().equals(exceptionType)) {
                            addSysUserForm.setError(Resource.getMessage(httpServletRequest, DUPLICATE_BACKUP_USER_UNDER_SAME_HOSTNAME_RES_KEY, new String[]{jSONResponse.getString("Uid"), jSONResponse.getString("LoginName")}));
                            return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                        }
                        if (DuplicatedBackupUserInDifferentObsException.class.getName().equals(exceptionType)) {
                            String obsMessage = "";
                            // The port is read as a long and passed as text, because message
                            // arguments are strings.
                            addSysUserForm.setError(Resource.getMessage(httpServletRequest, DUPLICATE_BACKUP_USER_IN_DIFFERENT_OBS, new String[]{jSONResponse.getString("LoginName"), jSONResponse.getString("Hostname"), Long.toString(jSONResponse.getLong("Port"))}));
                            return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                        }
                        if (EmptyAdminHostException.class.getName().equals(exceptionType)) {
                            String message = "";
                            // Only an exact "admin" resolved login name gets the sys-admin
                            // wording. This is the only error case here that is also written to
                            // the system log.
                            if ("admin".equals(currentLoginName)) {
                                message = Resource.getMessage(httpServletRequest, EMPTY_ADMIN_HOST_SYS_ADMIN_RES_KEY);
                            } else {
                                message = Resource.getMessage(httpServletRequest, EMPTY_ADMIN_HOST_RES_KEY);
                            }
                            ServerContext.getSystemLog().logError(new Exception(message), "", userName, SystemLog.Type.GUIConfigError);
                            addSysUserForm.setError(message);
                            return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                        }
                        if (ConnectOtherObsFailureException.class.getName().equals(exceptionType)) {
                            addSysUserForm.setError(Resource.getMessage(httpServletRequest, CONN_OTHER_OBS_FAILURE_RES_KEY, new String[]{jSONResponse.getString("Hostname"), Long.toString(jSONResponse.getLong("Port"))}));
                            return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                        }
                        if (FailedToConnectRdrException.class.getName().equals(exceptionType)) {
                            addSysUserForm.setError(Resource.getMessage(httpServletRequest, "jsp.system.config.updateServerConfig.jsp.FailedToConnectToRdr", new String[]{jSONResponse.getString("Hostname"), Long.toString(jSONResponse.getLong("Port"))}));
                            return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                        }
                        addSysUserForm.setError(jSONResponse.getString("Message"));
                        return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                    }
                    // An error without an exception type goes to failure without setting a new
                    // error, so the form keeps its earlier text.
                    return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                }
                // The zip is saved and unpacked under the user's login name only after the API has
                // accepted the update, so a rejected update leaves no files behind.
                if (addSysUserForm.getEnableInterfaceCustomization() && addSysUserForm.getZipFile() != null) {
                    Util.saveCustomZipFile(addSysUserForm.getZipFile(), addSysUserForm.getLoginName());
                    Util.unzipCustomZipFile(addSysUserForm.getZipFile(), addSysUserForm.getLoginName());
                }
                addSysUserForm.setError("");
                // The new LoginContext pairs the session's user name with the form's password.
                // Removing the old attribute and then setting the new one replaces the login for
                // later requests.
                if (ownPasswordChanged) {
                    LoginContext newLoginContext = new LoginContext(userName, addSysUserForm.getPassword());
                    session.removeAttribute("system");
                    session.setAttribute("system", newLoginContext);
                }
                ServerContext.getSysUserManager().refresh();
                String forwardName = "myProfile";
                // Only an exact "N" selects the list view; any other value, including null, shows
                // the profile.
                if ("N".equals(addSysUserForm.getDisplayMyProfile())) {
                    forwardName = "list";
                }
                return getActionForward(actionMapping, forwardName, httpServletRequest, httpServletResponse);
            } else {
                throw new ZipFileTooLargeException(addSysUserForm.getLoginName());
            }
        } catch (ZipFileTooLargeException tooLarge) {
            // The message always names "custom.zip" and the 52428800-byte limit formatted by
            // NumberUtil, whatever the uploaded file was called.
            addSysUserForm.setError(Resource.getMessage(httpServletRequest, ZIP_FILE_SIZE_OVER_LIMIT_KEY, new String[]{"custom.zip", NumberUtil.formatSize(52428800L)}));
            return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
        } catch (Exception e) {
            e.printStackTrace();
            ServerContext.getSystemLog().logError(e, "", userName, SystemLog.Type.GUIConfigError);
            addSysUserForm.setError(e.getMessage());
            return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
        }
    }
}
