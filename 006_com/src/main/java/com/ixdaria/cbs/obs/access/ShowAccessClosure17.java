/*
 * Collects the ids of the checked user rows into a list of strings, stores it in the session under
 * "user-id" and returns the "backupUsers" forward.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure17 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction pStrutsAction, ActionMapping pActionMapping, ActionForm pActionForm, HttpServletRequest pHttpServletRequest, HttpServletResponse pHttpServletResponse)
	{
		ListUsersBean listUserBean = (ListUsersBean) pActionForm;
		HttpSession httpSession = pHttpServletRequest.getSession();
		ShowAccessBean showAccessBean = (ShowAccessBean) httpSession.getAttribute("ShowAccessBean");

		// A new list is built on each call, so the attribute replaces any earlier selection. When
		// no row is checked, an empty list is stored.
		ArrayList<String> userIDList = new ArrayList<String>();
		Iterator<ListTableRow> iterator = listUserBean.getRows().iterator();
		while (iterator.hasNext()) {
			ListTableRow listTableRow = (ListTableRow) iterator.next();
			if (!listTableRow.isChecked()) {
				continue;
			}
			// Rows 5 (checked), 7 (unchecked) and 9 (checked) give the list ["5", "9"], in row
			// order.
			userIDList.add(Long.toString(listTableRow.getId()));
		}
		httpSession.setAttribute("user-id", userIDList);
		return ShowAccess.INSTANCE.getActionForward(pActionMapping, "backupUsers", pHttpServletRequest, pHttpServletResponse);
	}
}
