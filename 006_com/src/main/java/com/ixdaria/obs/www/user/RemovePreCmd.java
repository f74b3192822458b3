/*
 * Deletes pre-backup commands from a backup set through a web request and logs what was removed.
 * execute applies the logon check, then requires write access to command-line tool settings; if
 * that access is missing, nothing is removed and the request still forwards to "success". The
 * target account comes from the DbsManager, or from the session when "defaultUser" is set.
 * canAccessPreCmd, plus extra checks for system sessions, decides whether the removal may run.
 * Exceptions are logged under the user name with owner suffix and forward to "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemovePreCmd extends StrutsAction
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
      
      // A session whose id matches the system session id must carry both "user" and "system"
      // attributes; every other session needs only "user".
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

      // The removal and the log entry sit entirely inside this check, so without the privilege the
      // method falls through to "success" with no change.
      if (Util.isUpdatable(session, PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE))
      {
        EditBackupSetForm editBSForm = (EditBackupSetForm) form;
        editBSForm.setDiv("prePostCmd");
  
        String backupSetID = request.getParameter("BackupSetID");
        String itemID = request.getParameter("ID");
  
        DbsManager dbsManager = ServerContext.getDbsManager();
        ArrayList removedCmds;
        String removeLogMsg;
        String sysUser;
        
        String userLoginName = user.getName();
        
        try
        {
          User u = null;
          // Without defaultUser the account is reloaded by login name and owner; with it, the
          // session's own User is the target.
          if(null == defaultUser)
          {
              u = dbsManager.getUser(userLoginName, true, user.getOwner());
          }
          else
          {
              u = user;
          }
          GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();
          // Ordinary sessions are judged by the account's group-policy user. System sessions are
          // judged by the system login's group-policy user, and a login resolving to "non_admin"
          // (any case) is turned away at once.
          if (!ServerContext.getSystemSessionId().equals(session.getId()))
          {
            if (!canAccessPreCmd(request, gpm.getUserForGroupPolicy(u.getLongLoginName())))
            {
              return getActionForward(mapping, "userCannotAccess", request, response);
            }
          }
          else
          {
            if (session.getAttribute("system") != null)
            {
              LoginContext systemLoginContext = (LoginContext) session.getAttribute("system");
              com.ixdaria.afc.cpf.User systemUser = gpm.getUserForGroupPolicy(systemLoginContext.getUserName());

              if ("non_admin".equalsIgnoreCase(systemLoginContext.resolveLoginName())
                      || !Util.canAccess(request, systemUser, "OBS-MM-10003", "read")
                      || !canAccessPreCmd(request, systemUser))
              {
                return getActionForward(mapping, "systemCannotAccess", request, response);
              }
            }
          }

          removedCmds = new ArrayList();
          // removedCmds starts empty and is read afterwards as the list of removed commands; if it
          // is still empty, no log entry is written.
          dbsManager.removePreCommands(u, backupSetID, itemID, removedCmds);
          removeLogMsg = BackupSetResolver.getBackupSetNameForUser(backupSetID, u);
        }
        catch (Throwable e)
        {
          throw e;
        }

        // No entry is logged when nothing was removed.
        if (removedCmds.size() > 0)
        {
          // defaultUser sessions log one text line through the system login; others log a
          // structured "RemovePreCommand" entry carrying client address, owner and the list.
          if (defaultUser != null)
          {
            String rmCmdStr = "";
            // Builds a comma-separated list with no trailing separator, e.g. two commands a and b
            // give "a, b".
            for (int i=0; i<removedCmds.size(); i++)
            {
              rmCmdStr = rmCmdStr + removedCmds.get(i);
              if (i != (removedCmds.size() - 1))
              {
                rmCmdStr = rmCmdStr + ", ";
              }
            }
            sysUser = "";
            LoginContext lc = (LoginContext)session.getAttribute("system");
            if(lc != null)
            {
                // The actor name is left empty when the login matches the configured system user
                // and password; otherwise the login name is recorded.
                if (!lc.getUserName().equals(ServerContext.getSystemConfig().getSystemUser()) || !StringUtil.encodePassword(lc.getPassword()).equals(ServerContext.getSystemConfig().getSystemPwd()))
                {
                    sysUser = lc.getUserName();
                }

                // Logged only when a "system" login context exists; e.g. set "Weekly" with command
                // c yields "[Remove Pre-backup Command][Weekly]c".
                ServerContext.getSystemLog().log(sysUser, "[Remove Pre-backup Command][" + removeLogMsg + "]" + rmCmdStr);
            }
          }
          else
          {
            ServerContext.getSystemLog().log("RemovePreCommand", user.getName(),
              Util.getRemoteAddr(request), removeLogMsg, removedCmds,
              user.getOwner(), Type.GUIConfigError);
          }
        }
          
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

  /**
   * True only when all three canAccess checks pass for the group-policy user: read on
   * "OBS-BS-10001", then read and write on "OBS-BS-10027".
   */
  private boolean canAccessPreCmd(HttpServletRequest request, com.ixdaria.afc.cpf.User user)
  {
    return Util.canAccess(request, user, "OBS-BS-10001", "read") &&
            Util.canAccess(request, user, "OBS-BS-10027", "read") &&
            Util.canAccess(request, user, "OBS-BS-10027", "write");
  }
}
