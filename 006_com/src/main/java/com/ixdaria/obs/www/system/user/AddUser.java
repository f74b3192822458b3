/*
 * Handles the system console form that creates a user. After confirming a logged-in session and a
 * non-empty login name, it posts the form as JSON to the internal "/api/json/AddUser.do" endpoint.
 * Error responses are turned into localized form messages by matching the reported exception class
 * name; unknown ones show and log the server's message. On success it loads the new user, stores
 * it and its client type in the session, registers the session ID with ServerContext and marks the
 * form to close.
 */
package com.ixdaria.obs.www.system.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.DuplicateBackupUserException;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DuplicateUserUnderSameHostnameException;
import com.ixdaria.obs.core.dbs.DuplicatedBackupUserInDifferentObsException;
import com.ixdaria.obs.core.dbs.TrailingWhiteSpaceException;
import com.ixdaria.obs.core.dbs.ConnectOtherObsFailureException;
import com.ixdaria.obs.core.dbs.FailedToConnectRdrException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.WrongTrafficLimitPeriodException;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.ContainsInvalidCharactersException;
import com.ixdaria.obs.core.dbs.DuplicateLoginNameException;
import com.ixdaria.obs.core.dbs.EndsWithDotException;
import com.ixdaria.obs.core.dbs.LeadingWhiteSpaceException;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditUserProfileForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class AddUser extends StrutsAction {
    public static final String CONN_OTHER_OBS_FAILURE_RES_KEY = "jsp.system.config.updateServerConfig.jsp.ConnOtherObsFailure";

    /**
     * Every outcome is a forward from getActionForward, one of "system-logon", "failure" or
     * "success". Errors reach the user only through the form's errMsg.
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        HttpSession session = httpServletRequest.getSession();
        if (session.getAttribute("system") == null) {
            return getActionForward(actionMapping, "system-logon", httpServletRequest, httpServletResponse);
        }
        EditUserProfileForm editUserProfileForm = (EditUserProfileForm) actionForm;
        // A null or empty login name ends in failure with no message and no API call.
        if (editUserProfileForm.getLoginName() == null || "".equals(editUserProfileForm.getLoginName())) {
            return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
        }
        LoginContext loginContext = (LoginContext) session.getAttribute("system");
        // the built-in system account is logged without a user name
        String systemUserName = "";
        // systemUserName stays empty only when the session user name equals the configured system
        // user and the encrypted session password also matches the stored value. A mismatch in
        // either gives the session's user name; for example, the right user with a different
        // password is logged by name.
        if (!loginContext.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) || !StringUtil.encrypt(loginContext.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd())) {
            systemUserName = loginContext.getUserName();
        }
        try {
            JSONObject jsonReqParam = Util.getJSONReqParam(editUserProfileForm, loginContext, null, httpServletRequest);
            // Session privileges are attached to the request parameters before the call, so the
            // endpoint sees them with the form data.
            Util.setPrivileges(jsonReqParam, session);
            JSONObject jSONResponse = Util.getJSONResponse(ContextListener.getServletContext(), httpServletRequest, httpServletResponse, jsonReqParam, "/api/json/AddUser.do");
            String exceptionType = "";
            // A missing "Status" key throws a JSONException that the outer catch logs and shows.
            if (jSONResponse.getString("Status").equals("Error")) {
                try {
                    // When "ExptType" is absent, exceptionType stays empty and the flow drops to
                    // the plain failure forward below.
                    exceptionType = jSONResponse.getString("ExptType");
                } catch (JSONException e) {
                }
                // The name-validation messages use the login name from the form, while the
                // duplicate and connection messages use fields from the response.
                String loginName = editUserProfileForm.getLoginName();
                if (exceptionType.length() > 0) {
                    // The first five checks cover login-name problems, and each passes the form's
                    // login name as the single message argument.
                    if (DuplicateLoginNameException.class.getName().equals(exceptionType)) {
                        editUserProfileForm.setErrMsg(Resource.getMessage(httpServletRequest, "jsp.system.user.addUser.jsp.DuplicateLoginName", loginName));
                        return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                    }
                    if (EndsWithDotException.class.getName().equals(exceptionType)) {
                        editUserProfileForm.setErrMsg(Resource.getMessage(httpServletRequest, "jsp.system.user.addUser.jsp.EndsWithDot", loginName));
                        return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                    }
                    if (ContainsInvalidCharactersException.class.getName().equals(exceptionType)) {
                        editUserProfileForm.setErrMsg(Resource.getMessage(httpServletRequest, "jsp.system.user.addUser.jsp.ContainsInvalidCharacters", loginName));
                        return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                    }
                    if (LeadingWhiteSpaceException.class.getName().equals(exceptionType)) {
                        editUserProfileForm.setErrMsg(Resource.getMessage(httpServletRequest, "jsp.system.user.addUser.jsp.LeadingWhiteSpace", loginName));
                        return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                    }
                    if (TrailingWhiteSpaceException.class.getName().equals(exceptionType)) {
                        editUserProfileForm.setErrMsg(Resource.getMessage(httpServletRequest, "jsp.system.user.addUser.jsp.TrailingWhiteSpace", loginName));
                        return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                    }
                    if (DuplicateBackupUserException.class.getName().equals(exceptionType)) {
                        editUserProfileForm.setErrMsg(Resource.getMessage(httpServletRequest, "jsp.system.user.updateUser.jsp.DuplicateBackupUserLoginName", new String[]{jSONResponse.getString("LoginName"), jSONResponse.getString("SysUser")}));
                        return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                    }
                    if (WrongTrafficLimitPeriodException.class.getName().equals(exceptionType)) {
                        // This message takes no arguments.
                        editUserProfileForm.setErrMsg(Resource.getMessage(httpServletRequest, "jsp.system.config.updateUserProfile.jsp.WrongTrafficLimitPeriod"));
                        return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                    }
                    if (DuplicateUserUnderSameHostnameException.class.getName().equals(exceptionType)) {
                        String message = "";
                        String hostname = "";
                        // "Hostname" is optional in this response. If it is missing, hostname
                        // stays empty and the shorter two-argument message is used.
                        try {
                            hostname = jSONResponse.getString("Hostname");
                        } catch (JSONException e) {
                        }
                        // With a non-empty hostname the message has four arguments: Uid,
                        // LoginName, Hostname and Port. An empty hostname uses only Uid and
                        // LoginName.
                        if (hostname != null && !"".equals(hostname)) {
                            message = Resource.getMessage(httpServletRequest, "jsp.system.user.addUser.jsp.SingleHostDuplicatedUser", new String[]{jSONResponse.getString("Uid"), jSONResponse.getString("LoginName"), jSONResponse.getString("Hostname"), Long.toString(jSONResponse.getLong("Port"))});
                        } else {
                            message = Resource.getMessage(httpServletRequest, "jsp.system.user.addUser.jsp.DupUserUnderSameHostname", new String[]{jSONResponse.getString("Uid"), jSONResponse.getString("LoginName")});
                        }
                        editUserProfileForm.setErrMsg(message);
                        return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                    }
                    if (DuplicatedBackupUserInDifferentObsException.class.getName().equals(exceptionType)) {
                        String obsMessage = "";
                        editUserProfileForm.setErrMsg(Resource.getMessage(httpServletRequest, "jsp.system.config.updateServerConfig.jsp.DuplicatedBackupUserInDifferentOBS", new String[]{jSONResponse.getString("LoginName"), jSONResponse.getString("Hostname"), Long.toString(jSONResponse.getLong("Port"))}));
                        return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                    }
                    if (ConnectOtherObsFailureException.class.getName().equals(exceptionType)) {
                        editUserProfileForm.setErrMsg(Resource.getMessage(httpServletRequest, "jsp.system.config.updateServerConfig.jsp.ConnOtherObsFailure", new String[]{jSONResponse.getString("Hostname"), Long.toString(jSONResponse.getLong("Port"))}));
                        return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                    }
                    if (FailedToConnectRdrException.class.getName().equals(exceptionType)) {
                        editUserProfileForm.setErrMsg(Resource.getMessage(httpServletRequest, "jsp.system.config.updateServerConfig.jsp.FailedToConnectToRdr", new String[]{jSONResponse.getString("Hostname"), Long.toString(jSONResponse.getLong("Port"))}));
                        return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                    }
                    // Any unrecognized exception type is wrapped around the server's message so it
                    // can be logged and shown the same way.
                    Exception exception = new Exception(jSONResponse.getString("Message"));
                    // Only this exact, case-sensitive server text is replaced with a localized
                    // BackupSetException message; any other wording passes through unchanged.
                    if (exception.getMessage().equals("No User Home is Available according to Auto User Home Allocation Settings")) {
                        exception = new BackupSetException(Resource.getMessage(httpServletRequest, "jsp.system.user.addUser.jsp.DuplicateLoginName.NoAutoUserHomeAvailable"));
                    }
                    ServerContext.getSystemLog().logError(exception, "", systemUserName, SystemLog.Type.GUIConfigError);
                    editUserProfileForm.setErrMsg(exception.getMessage());
                    return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
                }
                // An error with no exception type goes to failure without a new message, so the
                // form keeps its earlier errMsg.
                return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
            }
            // The new user is looked up by the form's login name and owner. A null result would
            // throw on getClientType and end as a logged failure.
            User user = ServerContext.getUserManager().getUser(editUserProfileForm.getLoginName(), editUserProfileForm.getOwner());
            session.setAttribute("user", user);
            session.setAttribute("clientType", user.getClientType());
            // The session is registered only after the "user" and "clientType" attributes have
            // been set.
            ServerContext.registerSession(session.getId());
            editUserProfileForm.setErrMsg("");
            // Only the success path sets closeForm to true, after clearing any earlier error text.
            editUserProfileForm.setCloseForm(true);
            return getActionForward(actionMapping, "success", httpServletRequest, httpServletResponse);
        } catch (Exception e) {
            // The log entry uses systemUserName, so a failure under the built-in system account is
            // logged with an empty user name.
            ServerContext.getSystemLog().logError(e, "", systemUserName, SystemLog.Type.GUIConfigError);
            editUserProfileForm.setErrMsg(e.getMessage());
            return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
        }
    }
}
