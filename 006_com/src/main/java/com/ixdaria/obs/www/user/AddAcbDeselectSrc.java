/*
 * Submits a deselected backup source from the form to the JSON endpoint
 * /api/json/AddAcbDeselectSrc.do. After the login check the form is set to its "src" section. A
 * session without write access to backup source settings is then sent to "systemCannotAccess", and
 * an empty entry ends in "success" with no call made. An Error reply is logged and forwarded to
 * "failure" on the spot, without throwing, which gives the same outcome as the catch block.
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

public class AddAcbDeselectSrc extends StrutsAction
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

      EditAcbBackupSetForm bbsf = (EditAcbBackupSetForm)form;
      // Set before the privilege and empty checks, so every forward after the login check gets a
      // form already marked with the "src" section.
      bbsf.setDiv("src");

      // Unlike the filter and schedule actions, a missing privilege here leads to the
      // "systemCannotAccess" page rather than a plain "success".
      if(!Util.isUpdatable(session, PrivilegeConstant$Privilege.SourceSettingsBackupSource, PrivilegeConstant$Mode.WRITE))
      {
        return getActionForward(mapping, "systemCannotAccess", request, response);
      }

      // An empty deselected source means nothing was chosen, so the endpoint is not called.
      if ("".equals(bbsf.getNewDeselectedSrc().getSrc()))
      {
        return getActionForward(mapping, "success", request, response);
      }

      JSONObject jsonReqParam = Util.getJSONReqParam(bbsf, null, user, request);
      if (defaultUser != null && "true".equals(defaultUser))
      {
        jsonReqParam.put("DefaultUser", "true");
      }
      Util.setPrivileges(jsonReqParam, session);
      JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReqParam, "/api/json/AddAcbDeselectSrc.do");
      // The Message text is wrapped in a new exception only for logging; nothing is thrown, so the
      // method returns the "failure" forward directly.
      if ((jsonResponse.getString("Status")).equals("Error"))
      {
        ServerContext.prepareLogging();
        String logUserName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
        ServerContext.getSystemLog().logException(new Exception(jsonResponse.getString("Message")), logUserName, "", Type.GUIConfigError);
      
        return getActionForward(mapping, "failure", request, response);
      }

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
