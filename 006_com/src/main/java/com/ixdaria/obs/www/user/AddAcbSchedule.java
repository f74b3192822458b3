/*
 * Adds a backup schedule by passing the schedule form to /api/json/AddAcbSchedule.do. A session
 * must pass the login check and have write access to backup schedule settings. Its form is then
 * kept as "menuform", turned into a JSON request with the session's "system" login context, the
 * DefaultUser flag and the privileges, and posted. A reply whose Status is "Error" is thrown as an
 * exception carrying its Message, which the catch block logs before forwarding to "failure". Any
 * other reply marks the form to close and forwards to "success".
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
import com.ixdaria.obs.www.user.bean.EditAcbScheduleForm;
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

public class AddAcbSchedule extends StrutsAction
{
  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    String defaultUser = (String)session.getAttribute("defaultUser");
    LoginContext lc = (LoginContext)session.getAttribute("system");
    User user = null;

    try
    {
      user = (User)session.getAttribute("user");

      // The admin session must hold both a user and a "system" login context; other sessions need
      // only the user.
      if ( ! ServerContext.getAdminSessionId().equals(session.getId()))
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
      // A session without the privilege reaches "success" with nothing sent and the form
      // unchanged.
      if(Util.isUpdatable(session, PrivilegeConstant$Privilege.BackupScheduleSettings, PrivilegeConstant$Mode.WRITE))
      {
        EditAcbScheduleForm bbsf = (EditAcbScheduleForm)form;
        // Set before the endpoint call, so it holds this form whether or not the add succeeds.
        session.setAttribute("menuform", bbsf);
        JSONObject jsonReqParam = Util.getJSONReqParam(bbsf, lc, user, request);   
        if (defaultUser != null && "true".equals(defaultUser))
        {
          jsonReqParam.put("DefaultUser", "true");
        }
        Util.setPrivileges(jsonReqParam, session);
        JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReqParam, "/api/json/AddAcbSchedule.do");
        if ((jsonResponse.getString("Status")).equals("Error"))
        {
          throw new Exception(jsonResponse.getString("Message"));
        }
        // Reached only when Status is not "Error"; any other status value counts as success here.
        bbsf.setCloseForm(true);

        return getActionForward(mapping, "success", request, response);
      }
      else
        return getActionForward(mapping, "success", request, response);
    }
    catch (Exception e)
    {
      ServerContext.prepareLogging();
      // The log name joins the user name and owner through appendOwnerSuffix and is logged under
      // the GUIConfigError type.
      String logUserName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
      ServerContext.getSystemLog().logException(e, logUserName, "", Type.GUIConfigError);

      return getActionForward(mapping, "failure", request, response);
    }
  }
}
