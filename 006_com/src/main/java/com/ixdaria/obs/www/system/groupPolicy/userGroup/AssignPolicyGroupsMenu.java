/*
 * Struts action that prepares the menu page for assigning policy groups to a user group. It keeps
 * the submitted form in the session under "menuform". When the form's group ID names an existing
 * user group, it fills in the group name, a page title and the assign-group menu state. An unknown
 * ID or any exception leaves those fields unset, and the page forwards to "success" either way.
 */
package com.ixdaria.obs.www.system.groupPolicy.userGroup;

import com.ixdaria.afc.cpf.UserGroup;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AssignPolicyGroupsMenu extends StrutsAction {
   public AssignPolicyGroupsMenu() {
      super();
   }

   @Override
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
      HttpSession session = request.getSession();
      if (session.getAttribute("system") == null) {
         return getActionForward(mapping, "system-logon", request, response);
      }

      EditUserGroupMenuForm targetForm = (EditUserGroupMenuForm) form;
      session.setAttribute("menuform", targetForm);

      try {
         UserGroup ugWrapper = ServerContext.getUserGroupManager().getUserGroup(targetForm.getGroupID());

         if (ugWrapper != null) {
            targetForm.setGroupName(ugWrapper.getGroupName());
            // The separator is an HTML entity, so a group named Sales gives a title like "Sales
            // &gt; …" that renders as "Sales > …" in the page.
            targetForm.setTitleStr(ugWrapper.getGroupName() + " &gt; " + Resource.getMessage(request, "jsp.system.userGroup.AssignPolicyGroup"));
            targetForm.setAssignGroupMenu();
         }

      } catch (Exception e) {
         ServerContext.getSystemLog().logError("[AssignPolicyGroupsMenu]", e, "", "", SystemLog.Type.GUIConfigError);
      }

      return getActionForward(mapping, "success", request, response);
   }
}
