/*
 * Ends a user's web session. With no User in the session it simply forwards to "success".
 * Otherwise it captures the session id and the origin saved at logon, invalidates the session,
 * reloads the user to write an audit entry, and then either redirects to the rdr URL or forwards
 * to "success". Any error is logged against the user's short login name and yields "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import java.io.IOException;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class Logout extends StrutsAction
{
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();

        User obj = (User) session.getAttribute("user");

        try
        {
            if (obj == null)
                return getActionForward(mapping, "success", request, response);

            // The id and origin must be read before invalidate, since the invalidated session's
            // attributes are no longer available afterwards.
            String sessionId = session.getId();
            session.removeAttribute("user");
            String sOrigin = (session.getAttribute("origin") == null ? "" : session.getAttribute("origin").toString());
            session.invalidate();

            DbsManager dbsMgr = ServerContext.getDbsManager();
            // The user is reloaded from DbsManager so the audit entry uses the stored name and
            // long login name instead of the session copy.
            User userObj = dbsMgr.getUser(obj.getName(), true, obj.getOwner());

            // audit log
            String msg = MessageFormat.format("[Logoff] User ''{0}'' logged off. IP={1} Session={2}", new Object[] { userObj.getName(), Util.getRemoteAddr(request), sessionId });
            ServerContext.getSystemLog().log(msg, userObj.getLongLoginName(), "", SystemLog.Type.GUIConfigInfo);

            if (rdrRedirectionSuccess(response, sOrigin))
            {
            	return null;
            }

            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
        	String shortLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(obj.getName(), obj.getOwner());
        	ServerContext.getSystemLog().logException(e, shortLoginName, "", SystemLog.Type.GUIConfigError); 
            
			return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Compares the origin ignoring case, unlike the exact match in Logon, and redirects to the
     * bare rdr URL with no error parameter; true means the response is already sent.
     */
    private boolean rdrRedirectionSuccess(HttpServletResponse response, String origin) throws IOException
    {
		if ("rdr".equalsIgnoreCase(origin))
		{
			if (!"".equals(Util.getRdrUrl()))
			{
				response.sendRedirect(Util.getRdrUrl());
				return true;
			}
		}

		return false;
    }
}
