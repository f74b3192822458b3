/*
 * Struts action that creates a new user group from the submitted form and the "Name" request
 * parameter, then writes an entry to the system log. Requests whose session has no "system" login
 * go to the logon page. Otherwise the action decides the new group's owner from the authorized
 * user's role and asks the group policy manager to create the group. It then stores the returned
 * ID in the form so the next page shows the new group, and persists the configuration before
 * logging. Any exception is logged and forwarded to "failure".
 */
package com.ixdaria.obs.www.system.groupPolicy.userGroup;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddUserGroup extends StrutsAction {

   public AddUserGroup() {
      super();
   }

   @Override
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

      HttpSession session = request.getSession();
      if (session.getAttribute("system") == null) {
         return getActionForward(mapping, "system-logon", request, response);
      }

      EditUserGroupMenuForm targetForm = (EditUserGroupMenuForm) form;

      // Stays empty only when the login is the configured system user and its encoded password
      // matches the stored one; any other login is named in the log entries.
      String sysUserName = "";
      LoginContext loginContext = (LoginContext) session.getAttribute("system");
      if (!loginContext.getUserName().equals(ServerContext.getSystemSettings().getSystemUser())
          || !StringUtil.encode(loginContext.getPassword()).equals(ServerContext.getSystemSettings().getSystemPwd())) {
         sysUserName = loginContext.getUserName();
      }

      try {
         // An empty owner leaves the group unowned. That happens for admins, for the configured
         // system user, or when no authorized user is found; a non-admin user becomes the owner.
         String owner = "";

         BackupUser authBuser = ServerContext.getUserAccessManager().getAuthorizedUser(loginContext.getUserName(), loginContext.getPassword());
         if (authBuser != null && !ServerContext.getSystemSettings().getSystemUser().equals(authBuser.getUserName())) {
            // if not admin and not system user
            if (!"admin".equals(authBuser.getRole())) {
               owner = authBuser.getUserName();
            } // if admin owner is empty
         }

         String groupName = request.getParameter("Name");

         String groupID = ServerContext.getGroupPolicyManager().addUserGroup(User.getType(targetForm.getGroupType()), owner, groupName);
         targetForm.setGroupID(groupID);

         // Besides storing the ID, this also marks the new group as the form's selected list
         // entry.
         targetForm.setUserGroupList(groupID);

         // Persists the added group before the log entry is written; an exception here skips the
         // log and goes to "failure".
         ServerContext.updateConfiguration();

         // A group type other than backup user or system user leaves the message empty, and that
         // empty message is still logged.
         String message = "";
         if (User.Type.BACKUP_USER.getName().equals(targetForm.getGroupType())) {
            message = "[Backup User Group] Created backup user group \"" + groupName + "\"";
         } else if (User.Type.SYSTEM_USER.getName().equals(targetForm.getGroupType())) {
            message = "[System User Group] Created system user group \"" + groupName + "\"";
         }

         ServerContext.getSystemLog().logInfo(sysUserName, message);

      } catch (Exception e) {
         e.printStackTrace();
         ServerContext.getSystemLog().logError("[AddUserGroup] Error adding user group !! ", e, "", sysUserName, SystemLog.Type.GUIConfigError);
         return getActionForward(mapping, "failure", request, response);
      }

      return getActionForward(mapping, "success", request, response);
   }
}
