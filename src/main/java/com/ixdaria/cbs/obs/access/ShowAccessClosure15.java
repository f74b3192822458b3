/*
 * Deletes the user groups whose rows are checked in the submitted list. Each checked group is
 * removed from the session's edit beans, stripped from the profile of every user being edited, and
 * removed from the user group manager. If at least one manager removal succeeded, the groups are
 * written to the config path and the policies are applied again. Exceptions from both removal and
 * writing are swallowed, so the caller always receives null.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;

import java.util.Iterator;
import java.util.List;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure15 implements ITrigger<ShowAccess> {
  @Override
  public ActionForward execute(StrutsAction a_strutsAction, ActionMapping a_actionMapping, ActionForm a_actionForm, HttpServletRequest a_req, HttpServletResponse a_rsp) {
    HttpSession v_ssn = a_req.getSession();
    ListUserGroupsBean v_bean = (ListUserGroupsBean)a_actionForm;
    ShowAccessBean v_showAccessBean = (ShowAccessBean)v_ssn.getAttribute("ShowAccessBean");
    boolean v_bSave = false;
    // Nothing changes when the session has no ShowAccessBean or when the admin is read-only.
    if (v_showAccessBean == null)
      return null;
    Admin v_admin = (Admin)v_ssn.getAttribute("system");
    if (v_admin.isReadOnly())
      return null;
    List v_rows = v_bean.getRows();
    for (Iterator v_iter = v_rows.iterator(); v_iter.hasNext(); ) {
      ListTableRow v_row = (ListTableRow)v_iter.next();
      if (v_row.isChecked()) {
        // A row with ID 1 is never deleted, even when checked.
        if ( "1".equals(Long.toString(v_row.getId())) ) {
          continue;
        }
        String v_strUserGroupID = Long.toString(v_row.getId());

        v_showAccessBean.removeEditUserGroupBean(v_strUserGroupID);
        List v_editUserBeanList = v_showAccessBean.getEditUserBeanList();
        // Removing the group ID from each pending user profile keeps unsaved user edits from still
        // pointing at the deleted group; users with no profile are skipped.
        for (Iterator v_iterList = v_editUserBeanList.iterator(); v_iterList.hasNext(); ) {
          EditUserBean v_bEditUser = (EditUserBean)v_iterList.next();
          EditUserProfileBean v_userProfileBean = v_bEditUser.getUserProfile();
          if(v_userProfileBean == null) {
            continue;
          }
          v_userProfileBean.removeUserGroupID(v_strUserGroupID);
        }

        // A failed removal leaves v_bSave untouched, so a batch in which every removal fails
        // writes nothing and applies nothing.
        try {
          ServerContext.getUserGroupManager().removeUserGroup(Long.toString(v_row.getId()));
          v_bSave = true;
        } catch (Exception e) {
          // ignore saving exception
        }
      }
    }

    if (v_bSave) {
      // The reload flag is cleared before the write, so it stays cleared even if the write or
      // apply step fails.
      v_showAccessBean.setReloadUserGroupList(false);
      try {
        ShowAccess.printDebug("[ShowAccess.TRIGGER_DELETE_USER_GROUP] Start saving userGroup");
        ServerContext.getUserGroupManager().write(ServerContext.getConfigPath());
        PolicyUtil.apply();
      } catch (Exception e) {
        // write failures are ignored
      }
    }

    return null;
  }
}
