/*
 * Shows a user's storage statistics page, as a Struts action. It first checks the session; a
 * failed check sends the user to a logon forward and clears the last-visited-link cookie. Next it
 * rejects a request for another user's name. It then loads the user's record and lets the database
 * manager fill the form with storage statistics. Any exception is logged and shown as a Struts
 * error message on the "failure" forward.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.user.bean.ShowUserStorageStatMenuForm;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class ShowUserStorageStatMenu extends StrutsAction
{

    /**
     * The execute method.
     *
     * @param anActionMapping  object ActionMapping  strut defined
     * @param anActionForm  object ActionForm   strut defined
     * @param aReq    the HTTP request
     * @param aResp   the HTTP response
     */
    public ActionForward execute
    (
    ActionMapping    anActionMapping,
    ActionForm       anActionForm,
    HttpServletRequest  aReq,
    HttpServletResponse aResp
    )
    {
        HttpSession   lSession = aReq.getSession();
        User lUser = (User)lSession.getAttribute("user");

        ShowUserStorageStatMenuForm lForm    = null;
        User                        lSuperUser = null;

        try
        {
            // A session whose ID matches the server's system session ID is the system login and
            // needs both the "user" and "system" attributes; any other session needs only "user".
            if (ServerContext.getSystemSessionId().equals(lSession.getId()))
            {
                if (lUser == null || lSession.getAttribute("system") == null)
                {
                    // session is not valid or system object is not found
                    removeCookie(aReq, aResp);
                    // The blanked cookie goes out with the response that carries the system logon
                    // forward.
                    return getActionForward(anActionMapping, "system-logon", aReq, aResp);
                }
            }
            else
            {
                if (lUser == null)
                {
                    // session is not valid
                    removeCookie(aReq, aResp);
                    return getActionForward(anActionMapping, "user-logon", aReq, aResp);
                }

                // Activity is recorded by long login name, and only for non-system sessions.
                ServerContext.getUserActivityMonitor().recordActivity(lUser.getLongLoginName());
            }

            String lUsername = aReq.getParameter("username");
            // An absent or empty "username" parameter passes; only a non-empty name that differs
            // goes to "multiuser", e.g. session user "alice" with parameter "bob".
            if (lUsername != null && lUsername.length() > 0 && !lUser.getName().equals(lUsername))
                return getActionForward(anActionMapping, "multiuser", aReq, aResp);

            lForm      = (ShowUserStorageStatMenuForm)anActionForm;
            // The form must be the statistics form bound by Struts, because loadStorageStat writes
            // its results into it for the JSP.
            lSuperUser = ServerContext.getDbsManager().getUser(lUser.getName(), true, lUser.getOwner());

            ServerContext.getDbsManager().loadStorageStat(lSuperUser, lForm);

        }
        catch(final Exception lEx)
        {
            // display message in jsp 
            ServerContext.getUserAccessManager();
            String detailName = UserAccessManager.getDetailName(lUser.getName(), lUser.getOwner());
            // The error is logged under the detail name built from the user's name and owner.
            ServerContext.getSystemLogger().logError(lEx, detailName, "", SystemLog.Type.GUIConfigError);

            ActionMessages lErrors = new ActionMessages();
            // A Struts ActionMessage treats its argument as a resource key, so the exception text
            // is used as that key.
            ActionMessage  lError  = new ActionMessage(lEx.getMessage());
    
            lErrors.add("org.apache.struts.action.ERROR", lError);
            saveErrors(aReq, lErrors);
            return getActionForward(anActionMapping, "failure", aReq, aResp);

        }

        // redirect to appropraite page
        return getActionForward(anActionMapping, "success", aReq, aResp);
    }

    /**
     * Clears the "obsLastVisitedLink" cookie by resending it with an empty value and root path;
     * getCookies may return null when the request has no cookies, and the loop condition handles
     * that.
     */
    private void removeCookie(HttpServletRequest aReq, HttpServletResponse aRes)
    {
        Cookie[] lCookie = aReq.getCookies();
        for (int i = 0; lCookie != null && i < lCookie.length; i++)
        {
            Cookie lC = lCookie[i];
            if ("obsLastVisitedLink".equals(lC.getName()))
            {
                lC.setValue("");
                lC.setPath("/");
                aRes.addCookie(lC);
            }
        }
    }
}
