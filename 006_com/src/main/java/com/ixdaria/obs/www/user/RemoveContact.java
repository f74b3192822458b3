/*
 * Handles a web request that deletes one contact entry, identified by the "id" parameter, from a
 * user's profile. The session check runs before the try block, so a missing login forwards to a
 * logon page without any error logging. execute then rejects a username parameter naming anyone
 * else, loads the account and applies group-policy checks through canAccessContact. It removes the
 * sub-key, persists the account and logs the profile differences. Any Exception after the session
 * check ends in releaseResources, an error log entry and "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <b>removeContact</b> action class
 * Remove the contact detail
 */
public class RemoveContact extends StrutsAction
{
    public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    {
        HttpSession session = request.getSession();
        // verify
        User loginUser  = (User)session.getAttribute("user");
        // The system session, recognised by id equality with ServerContext.getSystemSessionId(),
        // also needs a "system" attribute; other sessions need only "user".
        if ( !ServerContext.getSystemSessionId().equals(session.getId()) )
        {
            if (loginUser == null)
            {
                return getActionForward( mapping, "user-logon", request, response );
            }
        }
        else
        {
            if(loginUser == null || session.getAttribute("system") == null){
                return getActionForward(mapping, "system-logon", request, response);
            }
        }

        try
        {
            String username = request.getParameter("username");
            // A non-empty username is URL-decoded, with the raw value kept if decoding throws. It
            // must match the session user's name, otherwise the request forwards to "multiuser".
            if(username != null && !username.equals("")){
                try
                {
                    username = UrlCodec.decode(username);
                } catch(Exception ue) {}
                if(!loginUser.getName().equals(username)){
                        return getActionForward(mapping, "multiuser", request, response);
                }
            }
            try
            {
                // When the debug flag is on, the handling thread's name is logged under the
                // session user's long login name.
                if (DebugFlags2.coreLbDebug)
                    ServerContext.getSystemLog().logDebug("[Debug:UserLock] RemoveContact. Thread=" + Thread.currentThread().getName() , loginUser.getLongLoginName(), "", SystemLog.Type.GUIConfigInfo);
                // The account is loaded by the request's username parameter together with the
                // session user's owner.
                User user = ServerContext.getDbsManager().getUser(username, true, loginUser.getOwner());
                GroupPolicyManager groupPolicyManager = ServerContext.getGroupPolicyManager();
                // A user session is checked by the loaded account's long login name. The system
                // session is checked by the LoginContext user name, and it is refused for
                // "non_admin" (any case) or when read on "OBS-MM-10003" is denied.
                if ( !ServerContext.getSystemSessionId().equals(session.getId()) )
                {
                    com.ixdaria.afc.cpf.User userForGroupPolicy = groupPolicyManager.getUserForGroupPolicy(user.getLongLoginName());
                    if (!canAccessContact(request, userForGroupPolicy))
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
                            (!canAccessContact(request, userForGroupPolicy)) )
                    {
                        return getActionForward(mapping, "systemCannotAccess", request, response);
                    }
                }
                // The clone is taken before the removal so that compareProfile can compare the old
                // and new profiles. Its findings go into envInfo, which is logged even when it is
                // empty.
                User oriUser = user.clone();
                user.removeSubKeyByID(request.getParameter("id"));
                // Persists the removal; the audit entry is written only after this call returns.
                user.write();
                ArrayList envInfo = new ArrayList();
                user.compareProfile(oriUser, envInfo);
                ServerContext.getSystemLog().log("RemoveContact", user.getName(), Util.getRemoteAddr(request), envInfo, user.getOwner(), SystemLog.Type.GUIConfigInfo);
            } catch (Throwable t) {
                // Rethrows unchanged: Exceptions go to the handler below, and Errors leave
                // execute.
                throw t;
            } 

            return getActionForward( mapping, "success", request, response );
        } catch( Exception e ) {
            ServerContext.releaseResources();
            String loginName = com.ixdaria.cbs.UserAccessManager.appendOwnerSuffix(loginUser.getName(), loginUser.getOwner());
            ServerContext.getSystemLog().logError( e, loginName, "", SystemLog.Type.GUIConfigError );
            return getActionForward( mapping, "failure", request, response );
        }
    }

    /**
     * True only when read on "OBS-UUP-10001" and both read and write on "OBS-UUP-10006" are
     * granted.
     */
    private boolean canAccessContact(HttpServletRequest request, com.ixdaria.afc.cpf.User user) {
        return Util.canAccess(request, user, "OBS-UUP-10001", "read") &&
                Util.canAccess(request, user, "OBS-UUP-10006", "read") &&
                Util.canAccess(request, user, "OBS-UUP-10006", "write");
    }
}
