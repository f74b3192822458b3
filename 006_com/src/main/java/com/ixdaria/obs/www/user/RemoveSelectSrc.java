/*
 * Removes a selected source from a backup set by handing the request to the JSON API at
 * "/api/json/RemoveSelectSrc.do". execute runs the logon check, requires write access to
 * backup-source settings, and turns away a "username" parameter that names someone other than the
 * session user. It then builds a JSON request from the BackupSetID and Src parameters, the
 * defaultUser flag and the session privileges. The API's Status field decides between "success"
 * and "failure", and error messages go to the system log.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class RemoveSelectSrc extends StrutsAction
{
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
    HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    String defaultUser = (String) session.getAttribute("defaultUser");

    User user = null;
    try
    {
      user = (User) session.getAttribute("user");

      if (!ServerContext.getSystemSessionId().equals(session.getId()))
      {
        if (user == null)
        {
          return getActionForward(mapping, "user-logon", request, response);
        }
      }
      else
      {
        if (user == null || session.getAttribute("system") == null)
        {
          return getActionForward(mapping, "system-logon", request, response);
        }
      }

      // Lacking the privilege forwards to "systemCannotAccess" for ordinary and system sessions
      // alike.
      if (!Util.isUpdatable(session, PrivilegeConstant$Privilege.SourceSettingsBackupSource, PrivilegeConstant$Mode.WRITE))
      {
        return getActionForward(mapping, "systemCannotAccess", request, response);
      }

      String username = request.getParameter("username");
      // A missing or empty username is accepted; only a nonblank one is URL-decoded and must equal
      // the session user's name exactly, or the request goes to "multiuser".
      if(username != null && !"".equals(username))
      {
          username = UrlCodec.decode(username);

          if(!user.getName().equals(username))
          {
              return getActionForward(mapping, "multiuser", request, response);
          }
      }

      EditBackupSetForm editBSForm = (EditBackupSetForm) form;
      editBSForm.setDiv("src");

      JSONObject reqParam = Util.getJSONReqParam(null, null, user, request);
      reqParam.put("BackupSetID", request.getParameter("BackupSetID"));
      reqParam.put("Src", request.getParameter("Src"));
      // DefaultUser is sent only when the session attribute is exactly "true"; any other value
      // leaves the key out.
      if(null != defaultUser && ("true".equals(defaultUser)))
      {
        reqParam.put("DefaultUser", "true");
      }
      
      Util.setPrivileges(reqParam, session);

      JSONObject response_json = Util.getJSONResponse(ContextListener.getServletContext(), request, response, reqParam,
              "/api/json/RemoveSelectSrc.do");

      // Any Status other than "Error" counts as success. A reply with no Status makes getString
      // throw, which the catch below turns into "failure".
      if (response_json.getString("Status").equals("Error"))
      {
        ServerContext.getAdminContext();
        // The API's Message is wrapped in a new Exception so it is logged the same way as a thrown
        // error.
        ServerContext.getSystemLog().logError(new Exception(response_json.getString("Message")),
          UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner()),
          "", Type.GUIConfigError);
        return getActionForward(mapping, "failure", request, response);
      }
      else
      {
        return getActionForward(mapping, "success", request, response);
      }

    }
    catch (Exception exp)
    {
      ServerContext.getAdminContext();
      ServerContext.getSystemLog().logError(exp,
        UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner()),
        "", Type.GUIConfigError);
      return getActionForward(mapping, "failure", request, response);
    }
  }
}
