/*
 * Deletes post-backup commands from a backup set through a web request and records the deletion in
 * the system log. execute first sends the caller to a logon page when the session lacks the needed
 * login attributes. It then requires write access to command-line tool settings; without that
 * access the removal and logging are skipped and the request still forwards to "success". The
 * account whose set is changed is reloaded from the DbsManager unless a "defaultUser" session
 * attribute is present, and canAccessPostCmd gates the removal. Any exception is logged and
 * forwards to "failure".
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

public class RemovePostCmd extends StrutsAction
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

      // A session whose id equals the system session id is handled as a system session and needs
      // both a "user" and a "system" attribute; any other session needs only "user".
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

      // removedCmds and removeLogMsg are assigned only inside this block, so all removal and
      // logging depend on this privilege check passing.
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
          // With no defaultUser attribute the account is fetched fresh by login name and owner;
          // otherwise the User object already in the session is used as it is.
          if(null == defaultUser)
          {
              u = dbsManager.getUser(userLoginName, true, user.getOwner());
          }
          else
          {
              u = user;
          }
          GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();
          // Ordinary sessions are checked against the group-policy user for the account's long
          // login name. System sessions are checked against the group-policy user for the system
          // login name, and a login that resolves to "non_admin" (case-insensitive) is refused
          // before any privilege is tested.
          if (!ServerContext.getSystemSessionId().equals(session.getId()))
          {
            if (!canAccessPostCmd(request, gpm.getUserForGroupPolicy(u.getLongLoginName())))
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
                      || !canAccessPostCmd(request, systemUser))
              {
                return getActionForward(mapping, "systemCannotAccess", request, response);
              }
            }
          }

          // The list is passed in empty and read afterwards as the commands that were removed, so
          // an empty list after the call means nothing is logged.
          removedCmds = new ArrayList();
          dbsManager.removePostCommands(u, backupSetID, itemID, removedCmds);
          // The backup set name resolved for the account becomes the bracketed part of the log
          // text.
          removeLogMsg =
            BackupSetResolver.getBackupSetNameForUser(backupSetID, u);
        }
        catch (Throwable e)
        {
          throw e;
        }

        if (removedCmds.size() > 0)
        {
          // defaultUser sessions write one free-text line; other sessions write a structured
          // "RemovePostCommand" entry with the client address, owner and the raw list.
          if (defaultUser != null)
          {
            String rmCmdStr = "";
            // Joins entries with ", " and no trailing separator, e.g. commands x, y, z give "x, y,
            // z".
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
                // The logged actor stays empty only when the login name equals the configured
                // system user and its encoded password equals the stored system password; any
                // other login is named in the entry.
                if (!lc.getUserName().equals(ServerContext.getSystemConfig().getSystemUser()) || !StringUtil.encodePassword(lc.getPassword()).equals(ServerContext.getSystemConfig().getSystemPwd()))
                {
                    sysUser = lc.getUserName();
                }

                // Written only when a system login context exists; e.g. set "Daily" with commands
                // x and y logs "[Remove Post-backup Command][Daily]x, y".
                ServerContext.getSystemLog().log(sysUser, "[Remove Post-backup Command][" + removeLogMsg + "]" + rmCmdStr);
            }
          }
          else
          {
            ServerContext.getSystemLog().log("RemovePostCommand", user.getName(),
              Util.getRemoteAddr(request), removeLogMsg, removedCmds,
              user.getOwner(), Type.GUIConfigInfo);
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
   * Returns true only when the group-policy user passes all three canAccess checks: read on
   * "OBS-BS-10001" and both read and write on "OBS-BS-10027". The && chain stops at the first
   * check that fails.
   */
  private boolean canAccessPostCmd(HttpServletRequest request, com.ixdaria.afc.cpf.User user)
  {
    return Util.canAccess(request, user, "OBS-BS-10001", "read") &&
            Util.canAccess(request, user, "OBS-BS-10027", "read") &&
            Util.canAccess(request, user, "OBS-BS-10027", "write");
  }
}
