/*
 * Handles a remove-share request by checking the session login, looking up the account through the
 * DbsManager by login name and owner, and forwarding to "success". A session with no user goes to
 * the user or system logon page, depending on whether its id is the system session id. An
 * Exception raised during the lookup is logged under the user name with owner suffix and forwards
 * to "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveShare extends StrutsAction
{

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
    HttpServletResponse response)
  {
    HttpSession session = request.getSession();

    User user = (User) session.getAttribute("user");

    // The system session must carry both "user" and "system" attributes; every other session needs
    // only "user".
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

    try
    {
      String backupSetID = request.getParameter("bsID");
      String shareID = request.getParameter("shareID");

      DbsManager dbsManager = ServerContext.getDbsManager();
      User u = null;

      String userLoginName = user.getName();

      // An Exception from getUser reaches the outer handler and becomes "failure"; a Throwable
      // that is not an Exception propagates out of execute.
      try
      {
        u = dbsManager.getUser(userLoginName, true, user.getOwner());
      }
      catch (Throwable e)
      {
        throw e;
      }

      return getActionForward(mapping, "success", request, response);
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
