/*
 * Adds a selected source path to a continuous backup set by updating the user's stored settings
 * through DbsManager. After the login check, a user name carried in the form must match the
 * session user, and only a session with write access to continuous backup settings goes on. The
 * submitted path is taken from the form and has one kind of trailing separator cut off. It is then
 * passed with the backup set ID to selectSource on a freshly loaded User, and the changes that
 * selectSource reports are written as a system log event.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbBackupSetForm;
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

public class AddAcbCdpSelectSrc extends StrutsAction
{
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    User user = (User)session.getAttribute("user");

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
      EditAcbBackupSetForm bbsf = (EditAcbBackupSetForm)form;
      // Unlike the filter action, the name to match comes from the form rather than a request
      // parameter; a null or empty name skips the check.
      String paramUserName = bbsf.getUserName();
      if (paramUserName != null && !paramUserName.equals(""))
      {
        try
        {
          // On a decoding failure the undecoded form value is compared with the session user's
          // name.
          paramUserName = UrlCodec.decode(paramUserName);
        }
        catch(Exception ex)
        {
          // in case paramUserName is not encoded
        }
        if( !user.getName().equals(paramUserName))
        {
          return getActionForward(mapping, "multiuser", request, response);
        }
      }
      
      if(Util.isUpdatable(session, PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.WRITE))
      {
        String backupSetID = bbsf.getBackupSetID();
  
        String fileClusterName = bbsf.getNewCdpSelectedSrc().getSrc();
        // An empty source path forwards to "success" before any user is loaded, so nothing is
        // selected.
        if ("".equals(fileClusterName))
          return getActionForward(mapping, "success", request, response);
        
        DbsManager dbsMgr = ServerContext.getDbsManager();
        // Windows drive roots ending in ":\" such as C:\ keep their backslash; a longer path such
        // as C:\data\ is right-trimmed of backslashes.
        if (fileClusterName.endsWith("\\") && !fileClusterName.endsWith(":\\"))
        {
          fileClusterName = StringUtil.rTrim(fileClusterName,"\\");          
        }
        // The Unix root "/" is left as it is, while a path such as /home/ is right-trimmed of
        // slashes.
        if (fileClusterName.endsWith("/") && !fileClusterName.equals("/"))
        {
           fileClusterName = StringUtil.rTrim(fileClusterName,"/");          
        }
  
        String unameToLoad = user.getName();
        User loadedUser = null;
  
        try
        {
          // A fresh User is loaded by name and owner; the session attribute still holds the
          // earlier copy after this action.
          loadedUser = dbsMgr.loadUser(unameToLoad, true, user.getOwner());
          ArrayList sysLogPropList = new ArrayList();
  
          // selectSource gets the trimmed path and adds any change properties to the list, which
          // was created empty just above.
          dbsMgr.selectSource(loadedUser, backupSetID, fileClusterName, sysLogPropList);
  
          String backupSetName = BackupSetResolver.getBackupSetNameForUser(backupSetID, loadedUser);
  
          if (sysLogPropList.size() > 0)
          {
            // Logged only when selectSource reported changes; the event carries the resolved
            // backup set name and the client address.
            ServerContext.getSystemLog().logEvent("AddAcbCdpSelectedSource", user.getName(), backupSetName, Util.getRemoteAddr(request), sysLogPropList, user.getOwner(), Type.GUIConfigError);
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
