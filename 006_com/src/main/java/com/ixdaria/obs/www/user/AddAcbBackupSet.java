/*
 * Creates a backup set for the session user through the JSON endpoint /api/json/AddAcbBackupSet.do
 * and then refreshes the session copy of that user. A request must pass the login check and an
 * AddAndRemove privilege check in READ mode. The form is then kept in the session as "menuform",
 * built into a JSON request with the session's "system" login context, and posted. On a reply that
 * is not an Error, the new set's ID goes back into the form, the form is marked to close, and the
 * user is reloaded before forwarding to "success". On any exception the message is logged and also
 * saved as a Struts error for the failure page.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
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
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.json.JSONObject;

public class AddAcbBackupSet extends StrutsAction
{
  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    // Read before the try block and may be null for a non-admin session; it is passed to the
    // request builder as it is.
    LoginContext lc = (LoginContext)session.getAttribute("system");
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
      if(Util.isUpdatable(session, PrivilegeConstant$Privilege.AddAndRemove, PrivilegeConstant$Mode.READ))
      {
        EditAcbBackupSetForm bbsf = (EditAcbBackupSetForm)form;
        // Stored before the endpoint is called, so the session keeps the submitted form even when
        // the add fails.
        session.setAttribute("menuform", bbsf);
        JSONObject jsonReqParam = Util.getJSONReqParam(bbsf, lc, user, request);   
        if (defaultUser != null && "true".equals(defaultUser))
        {
          jsonReqParam.put("DefaultUser", "true");
        }   
        Util.setPrivileges(jsonReqParam, session);
        JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReqParam, "/api/json/AddAcbBackupSet.do");
        if ((jsonResponse.getString("Status")).equals("Error"))
        {
          throw new Exception(jsonResponse.getString("Message"));
        }
        // The reply must carry a BackupSetID string; if it does not, getString throws and the
        // request ends in "failure" even though the endpoint call has already returned.
        bbsf.setBackupSetID(jsonResponse.getString("BackupSetID"));
        bbsf.setCloseForm(true);

        // reload the user so the session holds the new backup set
        DbsManager dbsMgr = ServerContext.getDbsManager();
        // Loaded by the current user's name and owner; if loading throws, the session keeps the
        // old User and the request goes to "failure".
        user = dbsMgr.loadUser(user.getName(), true, user.getOwner());
        session.setAttribute("user", user);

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
      ActionMessages errors = new ActionMessages();
      // The exception message is used as the ActionMessage key under the global Struts error name,
      // so the failure page can show it through the standard error tags.
      errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
      saveErrors(request, errors);

      return getActionForward(mapping, "failure", request, response);
    }
  }

}
