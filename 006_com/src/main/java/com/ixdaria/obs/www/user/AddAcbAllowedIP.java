/*
 * Adds an allowed IP entry for the session user by passing the submitted form to the JSON endpoint
 * /api/json/AddAcbAllowedIP.do in the same web application. A request must first pass the login
 * check and then the write check on allowed IP settings. Only then is a JSON request built from
 * the form, the session user and the session's flags and privileges. The reply's Status picks the
 * Struts forward, and an Error reply is turned into an exception so one catch block does all
 * failure logging.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbBackupSetForm;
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

public class AddAcbAllowedIP extends StrutsAction
{
  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    String defaultUser = (String)session.getAttribute("defaultUser");
    User user = null;

    try
    {
      user = (User)session.getAttribute("user");

      // The admin session, matched by its session ID, needs both a user and a "system" login
      // context and is sent to the system logon page otherwise; any other session needs only a
      // user.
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
      // Without write access to allowed IP settings the action still forwards to "success", but
      // nothing is sent to the endpoint, so no entry is added.
      if(Util.isUpdatable(session, PrivilegeConstant$Privilege.AllowedIPSettings, PrivilegeConstant$Mode.WRITE))
      {

        EditAcbBackupSetForm bbsf = (EditAcbBackupSetForm)form;

        if(!Util.isUpdatable(session, PrivilegeConstant$Privilege.AllowedIPSettings, PrivilegeConstant$Mode.WRITE))
        {
          return getActionForward(mapping, "systemCannotAccess", request, response);
        }

        // No login context is passed here, so the request builder gets only the form, the user and
        // the HTTP request.
        JSONObject jsonReqParam = Util.getJSONReqParam(bbsf, null, user, request);   
        // The key is added only when the session attribute is exactly the string "true"; a missing
        // or different value leaves it out.
        if (defaultUser != null && "true".equals(defaultUser))
        {
          jsonReqParam.put("DefaultUser", "true");
        }   
        Util.setPrivileges(jsonReqParam, session);
        JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReqParam, "/api/json/AddAcbAllowedIP.do");
        // A reply with no Status string makes getString throw, which also ends in the catch block
        // and the "failure" forward.
        if ((jsonResponse.getString("Status")).equals("Error"))
        {
          throw new Exception(jsonResponse.getString("Message"));
        }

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
