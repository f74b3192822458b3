/*
 * Removes the checked user groups from the edit state held in the session's access bean. For each
 * checked row other than id "1", it drops the group's edit bean. It then calls removeUserGroupID
 * with that id on the profile of every user edit bean. Afterwards the user group reload flag is
 * set to false.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;

import java.util.ArrayList;
import java.util.Iterator;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure14 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction pStrutsAction, ActionMapping pActionMapping, ActionForm pActionForm, HttpServletRequest pHttpServletRequest, HttpServletResponse pHttpServletResponse)
	{
    	HttpSession httpSession = pHttpServletRequest.getSession();
		String ownerID = "";
		LoginContext loginContext = (LoginContext) httpSession.getAttribute("system");
		ListUserGroupsBean listUserGroupsBean = (ListUserGroupsBean) pActionForm;
		ShowAccessBean showAccessBean = (ShowAccessBean) httpSession.getAttribute("ShowAccessBean");
		
		if (showAccessBean == null) {
			return null;
		}
		Iterator<ListTableRow> iterator = ((ArrayList<ListTableRow>) (ArrayList) listUserGroupsBean.getRows()).iterator();
		while (iterator.hasNext()) {
			ListTableRow listTableRow = iterator.next();
			if (!listTableRow.isChecked()) {
				continue;
			}
			// the user group with id "1" is never removed
			if ("1".equals(Long.toString(listTableRow.getId()))) {
				continue;
			}
			
			showAccessBean.removeEditUserGroupBean(Long.toString(listTableRow.getId()));
			
			// For example, checking groups 1 and 4 skips 1, removes the edit bean of group 4 and
			// strips "4" from each user profile.
			Iterator<EditUserBean> iterator2 = showAccessBean.getEditUserBeanList().iterator();
			EditUserBean editUserBean = null;
			while(iterator2.hasNext()) {
				editUserBean = iterator2.next();
				// Users without a profile bean are skipped, since there is no group id list to
				// change.
				EditUserProfileBean editUserProfileBean = editUserBean.getUserProfile();
				if (editUserProfileBean == null) {
					continue;
				}
				editUserProfileBean.removeUserGroupID(Long.toString(listTableRow.getId()));
			}
		}
		showAccessBean.setReloadUserGroupList(false);
		return null;
	}
}
