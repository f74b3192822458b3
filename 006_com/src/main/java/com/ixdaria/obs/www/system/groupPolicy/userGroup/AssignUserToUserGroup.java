/*
 * Struts action that adds the users ticked in a form to one user group. For each selected bean it
 * resolves a user ID according to the group type. A system user must appear in the user access
 * manager's user list. A backup user is looked up by login name and owner and given an
 * owner-suffixed ID. Each resolved user goes to the group policy manager, and the configuration
 * and access data are refreshed once at the end if any assignment asked for it. Each specific
 * policy exception becomes a localized error on the form and a "failure" forward, some after a
 * full server reload.
 */
package com.ixdaria.obs.www.system.groupPolicy.userGroup;

import com.ixdaria.afc.cpf.User.Type;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupUserHigherLevelException;
import com.ixdaria.cbs.PolicyControlDetail;
import com.ixdaria.cbs.SystemUserException;
import com.ixdaria.cbs.SystemUserHigherLevelException;
import com.ixdaria.cbs.SystemUserOwnerException;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.ScheduleHostLimitException;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AssignUserToUserGroup extends StrutsAction {

   public AssignUserToUserGroup() {
      super();
   }

   @Override
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

      HttpSession session = request.getSession();

      if (session.getAttribute("system") == null) {
         return getActionForward(mapping, "system-logon", request, response);
      }

      ListAssignedUsersForm targetForm = (ListAssignedUsersForm) form;

      // Never reassigned in this method, so every log entry this action writes carries an empty
      // user name.
      String userName = "";

      // Works as a sticky flag: once any assignment returns true it stays true, so a later false
      // result cannot cancel the reload.
      boolean needReload = false;
      // Counter appended to each timestamp so that users assigned within the same millisecond
      // still get distinct values.
      int i = 0;

      try {
         UserGroup ugWrapper = ServerContext.getUserGroupManager().getUserGroup(targetForm.getGroupID());

         Collection users = targetForm.getUsers();
         Iterator iterUsers = users.iterator();
         while (iterUsers.hasNext()) {
            ListAssignedUsersForm.UserFormBean bean = (ListAssignedUsersForm.UserFormBean) iterUsers.next();
            // Unticked users in the form are ignored entirely.
            if (!bean.getSelected()) {
               continue;
            }

            boolean process = false;
            String userType = targetForm.getGroupType();
            User user = null;
            String uid = "";

            // Any group type other than backup user, including an empty or unknown one, takes the
            // system-user path.
            if (!Type.BACKUP_USER.getName().equals(userType)) {
               uid = bean.getLoginName();
               // only process a system user that exists
               Iterator iterSystemUsers = ServerContext.getUserAccessManager().getUsers().iterator();
               while (iterSystemUsers.hasNext()) {
                  if (((BackupUser) iterSystemUsers.next()).getUserName().equals(bean.getLoginName())) {
                     process = true;
                     break;
                  }
               }
            } else {
               try {
                  user = ServerContext.getUserManager().getUser(bean.getLoginName(), bean.getOwner());
               } catch (Exception e) {
                  ServerContext.getSystemLog().logWarning("[AssignUsers] ", e, bean.getLoginName(), "", SystemLog.Type.GUIConfigError);
                  continue;
               }

               // A null result means no such backup user exists under that owner, so the bean is
               // skipped without a warning.
               if (user != null) {
                  // The assignment uses the login name combined with the owner by the access
                  // manager, not the bare login name.
                  uid = ServerContext.getUserAccessManager().appendOwnerSuffix(bean.getLoginName(), bean.getOwner());
                  process = true;
               }
            }

            if (process) {
               // For example, a clock value of 1000 with i at 3 gives "10003". The counter i
               // advances only for users that are actually processed.
               String timestamp = System.currentTimeMillis() + "" + i++;
               boolean reload = ServerContext.getGroupPolicyManager().assignUserGroupToUser(uid, ugWrapper, timestamp, targetForm);
               if (reload || needReload) {
                  needReload = true;
               } else {
                  needReload = false;
               }
            }
         }

         // Configuration is saved and access data refreshed once after the loop, not once per
         // user.
         if (needReload) {
            ServerContext.updateConfiguration();
            ServerContext.getUserAccessManager().refresh();
         }

         targetForm.setError("");
         targetForm.setCloseForm(true);

         String message = "";

         // Only backup-user and system-user group types produce a message; any other type logs an
         // empty one.
         if (Type.BACKUP_USER.getName().equals(targetForm.getGroupType())) {
            message = "[Backup User Group] Assigned backup users to backup user group '" + ugWrapper.getGroupName() + "'";
         } else if (Type.SYSTEM_USER.getName().equals(targetForm.getGroupType())) {
            message = "[System User Group] Assigned system users to system user group '" + ugWrapper.getGroupName() + "'";
         }

         ServerContext.getSystemLog().logInfo(userName, message);

         return getActionForward(mapping, "success", request, response);

      } catch (SystemUserException e) {
         // This handler and the PolicyControlDetail and ScheduleHostLimitException handlers reload
         // server state with all three flags true after logging. The other handlers only log and
         // forward.
         targetForm.setError(Resource.getMessage(request, "jsp.system.group.UserGroup.SharedBackupUser.DifferentOwner", e.getGroupName()));
         ServerContext.getSystemLog().logError("[AssignUsers] Error assigning users to user group !! " + targetForm.getError() + " ", e, "", userName, SystemLog.Type.GUIConfigError);
         ServerContext.reload(true, true, true);
         return getActionForward(mapping, "failure", request, response);
      } catch (BackupUserHigherLevelException e) {
         // The message variant that includes the owner is used only when the exception carries a
         // non-empty owner.
         if (e.getOwner() != null && !"".equals(e.getOwner()))
            targetForm.setError(Resource.getMessage(request, "jsp.system.group.UserGroup.AssignBackupUser.HigherLevelWithOwner", e.getUserName(), e.getGroupName(), e.getOwner()));
         else
            targetForm.setError(Resource.getMessage(request, "jsp.system.group.UserGroup.AssignBackupUser.HigherLevel", e.getUserName(), e.getGroupName()));
         ServerContext.getSystemLog().logError("[AssignUserToUserGroup] Error assigning users to user group !! " + targetForm.getError() + " ", e, "", userName, SystemLog.Type.GUIConfigError);
         return getActionForward(mapping, "failure", request, response);
      } catch (SystemUserHigherLevelException e) {
         targetForm.setError(Resource.getMessage(request, "jsp.system.group.UserGroup.AssignSystemUser.HigherLevel", e.getUserName(), e.getGroupName(), e.getOwner()));
         ServerContext.getSystemLog().logError("[AssignUserToUserGroup] Error assigning users to user group !! " + targetForm.getError() + " ", e, "", userName, SystemLog.Type.GUIConfigError);
         return getActionForward(mapping, "failure", request, response);
      } catch (SystemUserOwnerException e) {
         targetForm.setError(Resource.getMessage(request, "jsp.system.group.UserGroup.AssignSystemUser.Owner", e.getGroupName()));
         ServerContext.getSystemLog().logError("[AssignUserToUserGroup] Error assigning users to user group !! " + targetForm.getError() + " ", e, "", userName, SystemLog.Type.GUIConfigError);
         return getActionForward(mapping, "failure", request, response);
      } catch (PolicyControlDetail e) {
         targetForm.setError(Resource.getMessage(request, "jsp.system.group.PolicyGroup.DifferentSystemUserOwner", e.getUserName(), e.getGroupName(), e.getDetailName(), e.getDetailValue()));
         ServerContext.getSystemLog().logError("[AssignUsers] Error applying policy group to user group !! " + targetForm.getError() + " ", e, "", userName, SystemLog.Type.GUIConfigError);
         ServerContext.reload(true, true, true);
         return getActionForward(mapping, "failure", request, response);
      } catch (ScheduleHostLimitException e) {
         // Picks the most specific message the exception allows: user and owner, user only, or a
         // generic one when the user name is null or empty.
         if (e.getUserName() != null && !"".equals(e.getUserName())) {
            if (e.getOwner() != null && !"".equals(e.getOwner())) {
               targetForm.setError(Resource.getMessage(request, "jsp.user.userProfile.errorMsg.ExceedScheduleHostLimit.WithUserAndOwner", e.getUserName(), e.getOwner()));
            } else {
               targetForm.setError(Resource.getMessage(request, "jsp.user.userProfile.errorMsg.ExceedScheduleHostLimit.WithUser", e.getUserName()));
            }
         } else {
            targetForm.setError(Resource.getMessage(request, "jsp.user.userProfile.errorMsg.ExceedScheduleHostLimit"));
         }
         // Logged with a null throwable, so only the message text is recorded.
         ServerContext.getSystemLog().logError("[AssignUsers] Error assigning users to user group !! " + targetForm.getError(), null, "", userName, SystemLog.Type.GUIConfigError);
         ServerContext.reload(true, true, true);
         return getActionForward(mapping, "failure", request, response);
      } catch (Exception e) {
         e.printStackTrace();
         // The raw exception message becomes the form error, and Java allows that message to be
         // null.
         targetForm.setError(e.getMessage());
         ServerContext.getSystemLog().logError("[AssignUserToUserGroup] Error assigning users to user group !! " + targetForm.getError() + " ", e, "", userName, SystemLog.Type.GUIConfigError);
         return getActionForward(mapping, "failure", request, response);
      }
   }
}
