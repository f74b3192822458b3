/*
 * Handles a schedule-edit form submission by passing its fields to an internal JSON API and
 * choosing a Struts forward from the reply. The session must hold a logged-in user; the system
 * session also needs a "system" login context. The form is stored in the session under "menuform"
 * before the JSON call is made. A reply whose Status is "Error" becomes an exception, which is
 * logged against the user and forwarded to "failure". Any other reply marks the form to close and
 * forwards to "success".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditScheduleForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class UpdateSchedule extends StrutsAction
{

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();

        String defaultUser = (String) session.getAttribute("defaultUser");
        LoginContext loginContext = (LoginContext) session.getAttribute("system");
        User user = null;

        try
        {
            user = (User) session.getAttribute("user");

            // The system session needs both a user and a "system" login context. Any other session
            // only needs a user.
            if (ServerContext.getSystemSessionId().equals(session.getId()))
            {
                if (user == null || session.getAttribute("system") == null)
                {
                    return getActionForward(mapping, "system-logon", request, response);
                }
            }
            else
            {
                if (user == null)
                {
                    return getActionForward(mapping, "user-logon", request, response);
                }
            }

            EditScheduleForm editScheduleForm = (EditScheduleForm) form;
            // The form is kept under "menuform" even if the later JSON call fails.
            session.setAttribute("menuform", editScheduleForm);

            JSONObject jsonParameter = Util.getJSONReqParam(editScheduleForm, loginContext, user, request);
            // The null check adds nothing to the string comparison, since "true".equals(null) is
            // false.
            if ((defaultUser != null) && ("true".equals(defaultUser)))
            {
                jsonParameter.put("DefaultUser", "true");
            }
            // Privileges from the session are added to the parameters before the call, so the API
            // call can see what this session may do.
            Util.setPrivileges(jsonParameter, session);
            JSONObject jsonResult = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonParameter, "/api/json/UpdateSchedule.do");

            // Turning an "Error" status into an exception sends it to the catch block below, which
            // logs the API message. Any other status counts as success.
            if (jsonResult.getString("Status").equals("Error"))
            {
                throw new Exception(jsonResult.getString("Message"));
            }

            editScheduleForm.setCloseForm(true);
            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception ex)
        {
            // The returned manager is discarded; appendOwnerSuffix is called statically on the
            // next line.
            ServerContext.getUserAccessManager();

            String userName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
            ServerContext.getSystemLogger().logException(ex, userName, "", SystemLog.Type.GUIConfigError);

            return getActionForward(mapping, "failure", request, response);
        }
    }
}
