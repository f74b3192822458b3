/*
 * Marks the checked users for deletion in the session's access bean. Each checked row whose user
 * edit bean exists is added to the delete list and removed from the edit beans.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;

import java.util.Iterator;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure16 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction pStrutsAction, ActionMapping pActionMapping, ActionForm pActionForm, HttpServletRequest pHttpServletRequest, HttpServletResponse pHttpServletResponse)
	{
		HttpSession httpSession = pHttpServletRequest.getSession();
		ListUsersBean listUsersBean = (ListUsersBean) pActionForm;
		ShowAccessBean showAccessBean = (ShowAccessBean) httpSession.getAttribute("ShowAccessBean");

		boolean isAnyDeleted = false;
		Iterator<ListTableRow> iterator = listUsersBean.getRows().iterator();
		while (iterator.hasNext()) {
			ListTableRow listTableRow = iterator.next();
			
			if (!listTableRow.isChecked()) {
				continue;
			}
			String userID = Long.toString(listTableRow.getId());
			
			// The bean is fetched first so the same object can be queued on the delete list before
			// it is removed by id.
			EditUserBean editUserBean = showAccessBean.getEditUserBean(userID);
			
			if (editUserBean == null) {
				continue;
			}
			showAccessBean.getDeleteEditUserBeanList().add(editUserBean);
			showAccessBean.removeEditUserBean(userID);
			isAnyDeleted = true;
		}
		// The user reload flag is set to false only if at least one user was queued. Rows without
		// an edit bean leave it unchanged.
		if (isAnyDeleted) {
			showAccessBean.setReloadUserList(false);
		}
		return null;
	}
}
