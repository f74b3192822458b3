/*
 * Struts action that logs the caller out. It removes the user, system and SystemRole attributes,
 * invalidates the session and forwards to "success". Any exception is logged through the
 * destination error logger and forwards to "failure".
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class Logout extends StrutsAction
{

    @Override
    public ActionForward execute(ActionMapping p_mapping, ActionForm p_form, HttpServletRequest p_askReq, HttpServletResponse p_askRes)
    {
        String sName = "";

        try
        {
            // getSession() creates a session if none exists, so a caller without one still reaches
            // the success forward.
            HttpSession session = p_askReq.getSession();
            SystemSession system = (SystemSession) session.getAttribute("system");

            if (system != null && (!system.getName().equals(ServerContext.getServerConfig().getSystemUser())
                    || !StringUtil.hashPwd(system.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd())))
            {
                system.getName();
            }

            session.removeAttribute("user");
            session.removeAttribute("system");
            session.removeAttribute("SystemRole");
            session.invalidate();

            return getActionForward(p_mapping, "success", p_askReq, p_askRes);
        }
        catch (Exception e)
        {
            // This also catches the IllegalStateException thrown when another request has already
            // invalidated the session.
            DestinationManager.getErrorLogger().logError("", e, SystemLog.Type.SystemError);
            return getActionForward(p_mapping, "failure", p_askReq, p_askRes);
        }
    }
}
