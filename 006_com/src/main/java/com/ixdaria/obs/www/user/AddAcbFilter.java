/*
 * Adds a file filter to a backup set's source settings by passing the filter form to
 * /api/json/AddAcbFilter.do. After the login check, a session with write access to source filter
 * settings stores the form as "menuform". It then builds a JSON request with the session's
 * "system" login context and two optional session flags, and posts it. A reply that is not an
 * Error marks the form to close before forwarding to "success". An Error reply is thrown and
 * logged, ending in "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbFilterForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class AddAcbFilter extends StrutsAction
{
  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    String defaultUser = (String)session.getAttribute("defaultUser");
    // A second session flag, checked the same way as defaultUser, that adds "DefaultFilterUser" to
    // the request.
    String defaultFilterUser = (String)session.getAttribute("defaultFilterUser");
    LoginContext lc = (LoginContext)session.getAttribute("system");
    User user = null;

    try
    {
      user = (User)session.getAttribute("user");

      if (!ServerContext.getAdminSessionId().equals(session.getId()))
      {
        if (user == null)
        {
          return getActionForward(mapping, "user-logon", request, response); // force login if user = null
        }
      }
      else
      {
        if ((user == null) || (session.getAttribute("system") == null))
        {
          return getActionForward(mapping, "system-logon", request, response); // force login if system admin or user = null
        }
      }

      EditAcbFilterForm cbf = (EditAcbFilterForm)form;
      // Without the privilege the action forwards to "success" without storing the form or calling
      // the endpoint.
      if(Util.isUpdatable(session,PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE))
      {
        // Stored before the call, so a failed add still leaves this form as the session's
        // "menuform".
        session.setAttribute("menuform", cbf);
        JSONObject jsonReqParam = Util.getJSONReqParam(cbf, lc, user, request);   
        if (defaultUser != null && "true".equals(defaultUser))
        {
          jsonReqParam.put("DefaultUser", "true");
        }
        // The two flags are independent: either, both or neither key may be added, and each only
        // for the exact value "true".
        if (defaultFilterUser != null && "true".equals(defaultFilterUser))
        {
          jsonReqParam.put("DefaultFilterUser", "true");
        }
        Util.setPrivileges(jsonReqParam, session);
        JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReqParam, "/api/json/AddAcbFilter.do");
        if ((jsonResponse.getString("Status")).equals("Error"))
        {
          throw new Exception(jsonResponse.getString("Message"));
        }
        // Set only after a reply that is not an Error, so a failed add leaves closeForm untouched
        // by this action.
        cbf.setCloseForm(true);

        return getActionForward(mapping, "success", request, response);
      }
      else
        return getActionForward(mapping, "success", request, response);

    }
    catch (Exception e)
    {
      ServerContext.prepareLogging();
      String logUserName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
      ServerContext.getSystemLog().logException(e, logUserName, "", Type.GUIConfigError);

      return getActionForward(mapping, "failure", request, response);
    }
  }
}
