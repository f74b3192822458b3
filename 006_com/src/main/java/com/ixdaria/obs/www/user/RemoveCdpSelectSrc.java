/*
 * Handles a web request that removes one selected source, identified by the "src" parameter, from
 * a backup set's CDP settings. execute checks the session kind and rejects a username parameter
 * naming anyone but the session user. It then requires write on ContinuousBackupSettings before
 * choosing the account, running the group-policy checks and calling
 * DbsManager.removeCdpSelectedSource. Removed entries reported in envInfo are turned into an audit
 * log line whose format depends on the defaultUser session attribute. canAccessCdpSelectSrc holds
 * the three policy checks shared by user and system sessions. Any Exception ends in
 * releaseResources, an error log entry and "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveCdpSelectSrc extends StrutsAction
{
    public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    {

        HttpSession session     = request.getSession();
        // Only tested for null: when set, the session's User object is acted on and the audit
        // entry becomes a joined free-text line.
        String defaultUser = (String)session.getAttribute("defaultUser"); 
        User user = null;
        try
        {
            // check session
            user = (User)session.getAttribute( "user" );
            // The system session, recognised by id equality with
            // ServerContext.getSystemSessionId(), needs both "user" and "system" attributes; any
            // other session needs only "user".
            if ( !ServerContext.getSystemSessionId().equals(session.getId()) )
            {
                if (user == null)
                {
                    return getActionForward( mapping, "user-logon", request, response );
                }
            }
            else
            {
                if(user == null || session.getAttribute("system") == null){
                    return getActionForward(mapping, "system-logon", request, response);
                }
            }

            // bsID and src are passed to DbsManager as they are, with no null check at this level.
            String backupSetID   = request.getParameter("bsID");
            String listID        = request.getParameter("src");
            DbsManager dbs         = ServerContext.getDbsManager();
            String username = request.getParameter("username");
            
            // A non-empty username parameter is URL-decoded, falling back to the raw value if
            // decoding throws. It must equal the session user's name, otherwise the request
            // forwards to "multiuser".
            if(username != null && !"".equals(username)) {
                try
                {
                    username = UrlCodec.decode(username);
                } catch(Exception ue) {}
                if(!user.getName().equals(username)) {
                    return getActionForward( mapping, "multiuser", request, response );
                }
            }
            
            // This privilege is checked before any lookup; without it the request goes straight to
            // "failure".
            if ( Util.isUpdatable(session,PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.WRITE))
            {
                User loginUser;
                try
                {
                    // Without defaultUser, the account is loaded by the request's username
                    // parameter, which by now either matches the session user's name or was
                    // absent. The session user's owner is passed along with it.
                    if(null == defaultUser)
                        loginUser = dbs.getUser(username, true, user.getOwner());
                    else
                        loginUser = user;

                    GroupPolicyManager groupPolicyManager = ServerContext.getGroupPolicyManager();
                    // A user session is checked by the account's long login name. The system
                    // session is checked by the LoginContext user name, and it is also refused for
                    // a resolved login name "non_admin" (any case) or when read on "OBS-MM-10003"
                    // is denied.
                    if ( !ServerContext.getSystemSessionId().equals(session.getId()) )
                    {
                        com.ixdaria.afc.cpf.User userForGroupPolicy = groupPolicyManager.getUserForGroupPolicy(loginUser.getLongLoginName());
                        if (!canAccessCdpSelectSrc(request, userForGroupPolicy))
                        {
                            return getActionForward(mapping, "userCannotAccess", request, response);
                        }
                    }
                    else if(session.getAttribute("system") != null)
                    {
                        LoginContext lc = (LoginContext) session.getAttribute("system");
                        com.ixdaria.afc.cpf.User userForGroupPolicy = groupPolicyManager.getUserForGroupPolicy(lc.getUserName());
                        if( "non_admin".equalsIgnoreCase(lc.resolveLoginName()) ||
                                (!Util.canAccess(request, userForGroupPolicy, "OBS-MM-10003", "read")) ||
                                (!canAccessCdpSelectSrc(request, userForGroupPolicy)) )
                        {
                            return getActionForward(mapping, "systemCannotAccess", request, response);
                        }
                    }
                    ArrayList envInfo = new ArrayList();
                    // removeCdpSelectedSource reports what it removed by appending to envInfo. An
                    // empty list means no audit entry of either kind is written.
                    dbs.removeCdpSelectedSource(loginUser, backupSetID, listID, envInfo);
                    String backupSetName = BackupSetResolver.getBackupSetNameForUser(backupSetID, loginUser);

                    if (envInfo.size()>0){
                        if (defaultUser != null)
                        {
                            String selected = "";
                            // Joins the entries with ", " and no trailing separator, e.g. ["a",
                            // "b", "c"] becomes "a, b, c".
                            for (int i = 0; i < envInfo.size(); i++)
                            {
                                selected += envInfo.get(i);
                                if (i != envInfo.size() - 1)
                                {
                                    selected += ", ";
                                }
                            }
                            String loginname = "";
                            LoginContext loginContext = (LoginContext)session.getAttribute("system");
                            if(loginContext != null)
                            {
                                // The entry keeps an empty name when the LoginContext is the
                                // configured system user with a matching encoded password; any
                                // other LoginContext user is named.
                                if(!loginContext.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) ||
                                        !StringUtil.encodePassword(loginContext.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
                                    loginname = loginContext.getUserName();

                                ServerContext.getSystemLog().log(loginname,"[Remove CDP Selected Source][" + backupSetName + "]" + selected);
                            }
                        } 
                        else
                            ServerContext.getSystemLog().log("RemoveAcbCdpSelectedSource", loginUser.getName(), Util.getRemoteAddr(request), backupSetName, envInfo, loginUser.getOwner(), SystemLog.Type.GUIConfigInfo);
                    }
                } catch (Throwable t) {
                    // Rethrows unchanged, so Exceptions reach the outer catch and Errors leave
                    // execute.
                    throw t;
                }
            }
            else
            {
                return getActionForward( mapping, "failure", request, response );
            }

            // return success status
            return getActionForward( mapping, "success", request, response );
        } catch ( Exception e ) {
            ServerContext.releaseResources();
            // The error entry names the session user with its owner suffix.
            String loginName = com.ixdaria.cbs.UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
            ServerContext.getSystemLog().logError( e, loginName, "", SystemLog.Type.GUIConfigError );
            return getActionForward( mapping, "failure", request, response );
        }
    }

    /**
     * True only when all three checks pass, evaluated left to right and stopping at the first
     * denial.
     */
    private boolean canAccessCdpSelectSrc(HttpServletRequest request, com.ixdaria.afc.cpf.User user) {
        return Util.canAccess(request, user, "OBS-BS-10001", "read") &&
                Util.canAccess(request, user, "OBS-BS-10029", "read") &&
                Util.canAccess(request, user, "OBS-BS-10029", "write");
    }
}
