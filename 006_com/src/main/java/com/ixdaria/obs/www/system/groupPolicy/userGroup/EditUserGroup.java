/*
 * Struts action that prepares the user group editing page. After the "system" session check, it
 * requires read access to two function codes for the login's group-policy user. editUserGroup then
 * runs three steps in order. setUserGroup copies the "ID" parameter into the form.
 * setUserGroupList builds the visible group list for the form's group type and picks the selected
 * group. setUsers copies that group's type, name, ID and owner back into the form. Failures put
 * the exception message on the form and forward to "failure".
 */
package com.ixdaria.obs.www.system.groupPolicy.userGroup;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.cpf.UserGroup;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditUserGroup extends StrutsAction {
   public EditUserGroup() {
      super();
   }

   @Override
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

      HttpSession session = request.getSession();
      if (session.getAttribute("system") == null) {
         return getActionForward(mapping, "system-logon", request, response);
      }

      EditUserGroupForm targetForm = (EditUserGroupForm) form;

      LoginContext loginContext = (LoginContext) session.getAttribute("system");

      User user = ServerContext.getGroupPolicyManager().getUserForGroupPolicy(loginContext.getUserName());

      if (!Util.canAccess(request, user, "OBS-MM-10004", "read") || !Util.canAccess(request, user, "OBS-UG-10001", "read")) {
         return getActionForward(mapping, "systemCannotAccess", request, response);
      }

      // Left empty only for the configured system user with the matching encoded password, so that
      // login is logged without a name.
      String userName = "";
      if (!loginContext.getUserName().equals(ServerContext.getSystemSettings().getSystemUser())
          || !StringUtil.encode(loginContext.getPassword()).equals(ServerContext.getSystemSettings().getSystemPwd())) {
         userName = loginContext.getUserName();
      }

      String uid = request.getParameter("ID");
      String newFlag = request.getParameter("new");

      String changeUserType = request.getParameter("changeUserType");

      try {
         editUserGroup(uid, newFlag, changeUserType, loginContext, targetForm, request);

         // Runs after setUsers, so the group name that setUsers copied into the form is cleared
         // again.
         targetForm.setGroupName("");

      } catch (Exception e) {
         e.printStackTrace();
         targetForm.setError(e.getMessage());
         ServerContext.getSystemLog().logError("[ListUserGroup] Error listing user group", e, "", userName, SystemLog.Type.GUIConfigError);
         return getActionForward(mapping, "failure", request, response);
      }

      targetForm.setFunctionAreas(Util.getFunctionAreas(loginContext.getUserName()));

      return getActionForward(mapping, "success", request, response);
   }

   private void editUserGroup(String uid, String newFlag, String changeUserType, LoginContext loginContext, EditUserGroupForm targetForm, HttpServletRequest request) {
      setUserGroup(uid, targetForm);

      UserGroup ugWrapper = setUserGroupList(newFlag, changeUserType, loginContext, targetForm);

      setUsers(ugWrapper, targetForm, request);
   }

   private void setUserGroup(String uid, EditUserGroupForm targetForm) {

      // A null or empty ID leaves the form's current group ID and list selection as they were.
      if (uid != null && uid.length() > 0) {
         targetForm.setGroupID(uid);
         targetForm.setUserGroupList(uid);
      }
   }

   private UserGroup setUserGroupList(String newFlag, String changeUserType, LoginContext loginContext, EditUserGroupForm targetForm) {
      // When a group ID is known and the type is not being changed, the stored group decides the
      // form's type; an ID that matches no group clears the list selection instead.
      if (!"".equals(targetForm.getGroupID()) && changeUserType == null) {
         UserGroup ugWrapper = ServerContext.getUserGroupManager().getUserGroup(targetForm.getGroupID());

         if (ugWrapper != null) {
            if (!ugWrapper.getUserType().equals(targetForm.getGroupType())) {
               targetForm.setGroupType(ugWrapper.getUserType().getName());
            }
         } else {
            targetForm.setUserGroupList(null);
         }
      }

      // Groups are loaded for the type now on the form, which the lookup just above may have
      // changed.
      Collection ugList = ServerContext.getUserGroupManager().getUserGroups(User.getType(targetForm.getGroupType()));

      Collection list = getUserGroupsList(ugList, ServerContext.getUserAccessManager(), false, loginContext);
      UserGroup selectedUserGroup = null;

      Iterator iter;
      UserGroup tmp;
      if (ugList != null) {
         iter = ugList.iterator();

         for (; iter.hasNext();) {
            tmp = (UserGroup) iter.next();
            // The selection rules apply in this order: a "new" flag picks the group whose ID
            // equals the form's group ID; a changeUserType flag picks the first group; a chosen
            // list value picks the matching group; otherwise the first group wins. With "new" set
            // and no ID match, nothing is selected and setUsers changes nothing.
            if (newFlag != null && newFlag.length() > 0) {
               // new user group
               if (targetForm.getGroupID().equals(tmp.getGroupID())) {
                  selectedUserGroup = tmp;
                  break;
               }
            } else if (changeUserType != null && changeUserType.length() > 0) {
               // changing of user type
               selectedUserGroup = tmp;
               break;
            } else if (targetForm.getUserGroupList() != null && targetForm.getUserGroupList().length() > 0 && targetForm.getGroupID().length() > 0) {
               // chosen user group
               if (targetForm.getUserGroupList().equals(tmp.getGroupID())) {
                  selectedUserGroup = tmp;
                  break;
               }
            } else {
               // otherwise select the first one
               selectedUserGroup = tmp;
               break;
            }
         }
      }

      // Only the visible-group bean list is sorted by name. The selection above follows the
      // manager's own order, so "first group" means first in that order.
      Collections.sort((List) list, Util.cmpName);

      targetForm.setUserGroups(list);

      return selectedUserGroup;
   }

   /**
    * Builds ID and name beans from the given groups. With isTabInPolicy true, every group is kept.
    * Otherwise admins and orphaned logins keep every group, other logins keep only groups whose
    * owner is visible to them, and hidden groups are also removed from the passed-in collection.
    */
   public static Collection getUserGroupsList(Collection list, UserAccessManager manager, boolean isTabInPolicy, LoginContext loginContext) {
      Collection array = new ArrayList();

      for (Iterator iter = list.iterator(); iter.hasNext();) {
         UserGroup ugWrapper = (UserGroup) iter.next();

         if (isTabInPolicy) {
            array.add(new EditUserGroupForm.UserGroupBean(ugWrapper.getGroupID(), ugWrapper.getGroupName()));
            continue;
         }

         if ("admin".equals(loginContext.getRole()) || manager.isOrphan(loginContext.getUserName())) {
            array.add(new EditUserGroupForm.UserGroupBean(ugWrapper.getGroupID(), ugWrapper.getGroupName()));
         } else {
            if (!manager.isVisibleTo(loginContext, ugWrapper.getOwner())) {
               iter.remove();
               continue;
            }

            array.add(new EditUserGroupForm.UserGroupBean(ugWrapper.getGroupID(), ugWrapper.getGroupName()));
         }
      }

      return array;
   }

   private void setUsers(UserGroup ugWrapper, EditUserGroupForm targetForm, HttpServletRequest request) {
      ServerContext.getUserAccessManager();

      if (ugWrapper != null) {
         // A group of any other user type leaves the form's current group type unchanged.
         if (User.Type.SYSTEM_USER == ugWrapper.getUserType()) {
            targetForm.setGroupType(EditUserGroupForm.SYSTEM_GROUP);
         } else if (User.Type.BACKUP_USER == ugWrapper.getUserType()) {
            targetForm.setGroupType(EditUserGroupForm.USER_GROUP);
         }

         targetForm.setGroupName(ugWrapper.getGroupName());
         targetForm.setGroupID(ugWrapper.getGroupID());
         targetForm.setUserGroupList(ugWrapper.getGroupID());
         targetForm.setOwner(ugWrapper.getOwner());

      }
   }
}
