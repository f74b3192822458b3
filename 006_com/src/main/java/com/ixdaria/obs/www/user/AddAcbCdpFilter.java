/*
 * Adds a filter to a continuous backup setup by changing the user's stored settings directly
 * through DbsManager, with no JSON endpoint between. The login check runs before the try block.
 * Next, an optional "username" request parameter must match the session user. Only a session with
 * write access to continuous backup settings then loads a fresh User, applies the filter form to
 * it and records what changed. The change properties that applyFilter gathers drive a system log
 * event, which is written only when at least one was collected.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbFilterForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddAcbCdpFilter extends StrutsAction
{
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    User user = (User)session.getAttribute("user");
    String paramUserName;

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
    
    try
    {
      EditAcbFilterForm cbf = (EditAcbFilterForm)form;
      // An absent or empty "username" parameter skips the match check, and the session user is
      // used.
      if ((paramUserName = request.getParameter("username")) != null && !"".equals(paramUserName))
      {
        try
        {
          // If decoding throws, the raw parameter value is compared as it is.
          paramUserName = UrlCodec.decode(paramUserName);
        }
        catch (Exception ex)
        {
          // in case paramUserName is not encoded
        }
        // For example, a session user "alice" and a parameter "bob" forward to "multiuser" with no
        // change made.
        if (!user.getName().equals(paramUserName))
        {
          return getActionForward(mapping, "multiuser", request, response);
        }
      }
      
      // Without the privilege the action forwards to "success" without touching the stored
      // settings.
      if(Util.isUpdatable(session, PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.WRITE))
      {
        DbsManager dbsMgr = ServerContext.getDbsManager();
        String unameToLoad = user.getName();
        User loadedUser = null;
  
        try
        {
          // A fresh copy is loaded by name and owner instead of using the session User, and the
          // session attribute is not replaced afterwards.
          loadedUser = dbsMgr.loadUser(unameToLoad, true, user.getOwner());
          // The list is created empty for each request, so a non-empty size below means
          // applyFilter added entries to it.
          ArrayList sysLogPropList = new ArrayList();
          dbsMgr.applyFilter(cbf, loadedUser, sysLogPropList);
          String backupSetName = BackupSetResolver.getBackupSetNameForUser(cbf.getBackupSetId(),loadedUser);
  
          if (sysLogPropList.size() > 0)
          {
            // The event records the client address from the request and the resolved backup set
            // name together with the collected properties.
            ServerContext.getSystemLog().logEvent("AddAcbCdpFilter", user.getName(), Util.getRemoteAddr(request), backupSetName, sysLogPropList, user.getOwner(), Type.GUIConfigInfo);
          }
        }
        finally
        {
          loadedUser = null;
        }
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
