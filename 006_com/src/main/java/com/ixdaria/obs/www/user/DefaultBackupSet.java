/*
 * Struts action that admits a system login to the default or enforced backup-set settings pages.
 * It reloads the login's user from the user manager and checks a set of named access rights. When
 * the check passes, it registers the session with ServerContext and records the "defaultUser"
 * request flag in the session. It then picks one of four forwards from the "client" and "category"
 * parameters. Any exception is logged without a user name and leads to "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DefaultBackupSet
  extends StrutsAction
{
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();

    // Only a "system" login is required; no "user" attribute is checked, unlike the user-level
    // actions.
    if (session.getAttribute("system") == null)
    {
      return getActionForward(mapping, "system-logon", request, response);
    }
    try
    {
      // check again is the system user if it is allowed to access this page
      LoginContext ctx = (LoginContext) session.getAttribute("system");
      User sysUser = ServerContext.getUserManager().getUser(ctx.getUserName());
      // Access needs read on the first two codes, read on either the third code or the named
      // enforcement entry, and write on either of the last two codes; missing any group refuses
      // the page.
      if (
          !Util.canAccess(request, sysUser, "OBS-MM-10004", "read") ||
          !Util.canAccess(request, sysUser, "OBS-PG-10001", "read") ||
          (!Util.canAccess(request, sysUser, "OBS-PG-10004", "read") &&
           !Util.canAccess(request,
                      sysUser,
                      "Manage Group Policy-Policy Group-Default Backup Setting-Enforcement Backup Set",
                      "read")
              ) ||
          (!Util.canAccess(request, sysUser, "OBS-PG-10004", "write") &&
           !Util.canAccess(request, sysUser, "OBS-PG-10005", "write"))
        )
      {
        return (getActionForward(mapping, "systemCannotAccess", request, response));
      }

      // The session id is registered with ServerContext only after the access check passes.
      ServerContext.registerSession(session.getId());

      // The flag is overwritten, and "acbClientType" removed, only when the parameter is present;
      // without it the session keeps its earlier value.
      if (null != request.getParameter("defaultUser"))
      {
          session.setAttribute("defaultUser", request.getParameter("defaultUser"));
          session.removeAttribute("acbClientType");            
      }
      
      String category = request.getParameter("category");
      // "client" equal to OBM_CLIENT_CODE selects the obm pages and any other value the acb pages,
      // while category "E" picks the enforce page. For example, that client code with category "E"
      // gives "obmEnforce", and no client with no category gives "acbDefault".
      if (ServerContext.OBM_CLIENT_CODE.equals(request.getParameter("client")))
      {        
    	  if ("E".equals(category))
          {
            return (getActionForward(mapping, "obmEnforce", request, response));
          }        
          return (getActionForward(mapping, "obmDefault", request, response));
      }

      if ("E".equals(category))
      {
        return (getActionForward(mapping, "acbEnforce", request, response));
      }

      return (getActionForward(mapping, "acbDefault", request, response));

    }
    catch (Exception e)
    {
      // The exception is logged with empty user fields, since the login is not carried into this
      // block.
      ServerContext.getSystemLog().logException(e, "", "", Type.GUIConfigError);

      return (getActionForward(mapping, "failure", request, response));
    }

  }

}
