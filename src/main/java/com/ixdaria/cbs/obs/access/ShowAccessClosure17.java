/*
 * Deletes the users whose rows are checked in the submitted list. A checked user is processed only
 * if it has an edit bean in the session and passes a read-write access check. Such a user is
 * queued for deletion, dropped from the edit map and removed through ShowAccess.removeUser. If any
 * removal succeeded, the user list cache is refreshed. A read-only admin changes nothing, and
 * every path returns null.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure17 implements ITrigger<ShowAccess> {
  @Override
  public ActionForward execute(StrutsAction a_strutsAction, ActionMapping a_actionMapping, ActionForm a_actionForm, HttpServletRequest a_req, HttpServletResponse a_rsp) {
    // this method will remove the user
    HttpSession v_ssn = a_req.getSession();
    Admin v_system = (Admin)v_ssn.getAttribute("system");
    ListUsersBean v_bean = (ListUsersBean)a_actionForm;
    ShowAccessBean v_showAccessBean = (ShowAccessBean)v_ssn.getAttribute("ShowAccessBean");
    
    if (v_system.isReadOnly())
      return null;

	boolean v_bSave = false;
    for (ListTableRow v_row : v_bean.getRows()) {
    	if (!v_row.isChecked())
			continue;
		String v_id = Long.toString(v_row.getId());
		EditUserBean v_editUserBean  = v_showAccessBean.getEditUserBean(v_id);

		if (v_editUserBean != null) {
			// skip users without read-write access
			if (EditUser.requestAccess(a_actionMapping, a_req, a_rsp, v_editUserBean, "rw") != null) {
				continue;
			}
			
			// The bean is queued and unmapped before removeUser runs, so if removeUser throws, the
			// bean stays in the delete list and out of the edit map while the exception is
			// swallowed.
			v_showAccessBean.getDeleteEditUserBeanList().add(v_editUserBean);
			v_showAccessBean.removeEditUserBean(v_id);
			try
			{
				ShowAccess.removeUser(v_editUserBean, a_req, a_rsp, v_system);			
				v_showAccessBean.setReloadUserList(true);
				v_showAccessBean.setReloadUserGroupList(true);
				v_showAccessBean.setLoadValues(true);
				v_bSave = true;
					
			}
			catch ( Exception e )
			{
				// do nothing
			}			
		}
	}  

	if ( v_bSave )
	{
		// This clears the reload flag that the loop set to true, while the user group list and the
		// loaded values stay marked for reload.
		v_showAccessBean.setReloadUserList(false);
		
		try
		{
			com.ixdaria.obs.core.ServerConfig.getUserListCache().refresh();
		}
		catch ( Exception e )
		{
			// in case of error, we just ignore it
		}
	}
	
	return null;
  }
}
