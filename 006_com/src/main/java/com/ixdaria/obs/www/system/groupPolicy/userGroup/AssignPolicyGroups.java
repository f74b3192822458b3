/*
 * Struts action that fills the policy-group picker for one user group with the policy groups it
 * could still be assigned. After the "system" session check, getPolicyGroupList looks up the user
 * group named by the form's group ID. It walks the policy groups of the form's group type, skips
 * those the user group already holds and those the login may not see, and returns the rest sorted
 * by name. An exception is only logged, and the page still forwards to "success" with whatever
 * list the form already had.
 */
package com.ixdaria.obs.www.system.groupPolicy.userGroup;

import com.ixdaria.afc.cpf.PolicyGroup;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AssignPolicyGroups extends StrutsAction {
   public AssignPolicyGroups() {
      super();
   }

   @Override
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
      HttpSession session = request.getSession();
      if (session.getAttribute("system") == null) {
         return getActionForward(mapping, "system-logon", request, response);
      }

      LoginContext loginContext = (LoginContext) session.getAttribute("system");

      ListAssignedPolicyGroupsForm targetForm = (ListAssignedPolicyGroupsForm) form;

      try {
         targetForm.setPolicyGroups(getPolicyGroupList(ServerContext.getGroupPolicyManager(), targetForm, loginContext, ServerContext.getUserAccessManager()));
      } catch (Exception e) {
         ServerContext.getSystemLog().logError("[AssignPolicyGroups]", e, "", "", SystemLog.Type.GUIConfigError);
      }

      return getActionForward(mapping, "success", request, response);
   }

   /**
    * Returns an empty list when the group ID matches no user group, so the picker then offers
    * nothing to assign.
    */
   private ArrayList getPolicyGroupList(GroupPolicyManager manager, ListAssignedPolicyGroupsForm targetForm, LoginContext loginContext,
       UserAccessManager userAccessManager) {
      ArrayList list = new ArrayList();

      UserGroup ugWrapper = ServerContext.getUserGroupManager().getUserGroup(targetForm.getGroupID());

      if (ugWrapper == null) {
         return list;
      }

      Iterator iter = manager.getPolicyGroups(targetForm.getGroupType()).iterator();

      while (iter.hasNext()) {
         PolicyGroup group = (PolicyGroup) iter.next();

         if (ugWrapper.getPolicyIDList().contains(group.getGroupID())) {
            continue;
         }

         // Admins and orphaned logins see every unassigned policy group; any other login sees only
         // groups whose owner is visible to it.
         if ("admin".equals(loginContext.getRole()) || userAccessManager.isOrphan(loginContext.getUserName())) {
            // Every bean starts unselected, leaving the choice to the user.
            list.add(new ListAssignedPolicyGroupsForm.PolicyGroupBean(group.getGroupID(), group.getGroupName(), group.getOwner(), false));
        } else {
            if (!userAccessManager.isVisibleTo(loginContext, group.getOwner())) {
               // Removes the hidden group from the collection being iterated, not just from the
               // result list.
               iter.remove();
               continue;
            }

            list.add(new ListAssignedPolicyGroupsForm.PolicyGroupBean(group.getGroupID(), group.getGroupName(), group.getOwner(), false));
        }
      }

      // Sorting happens after filtering, so only the groups actually offered are ordered by name.
      Collections.sort(list, Util.cmpName);
      return list;
   }
}
