/*
 * Records the ids of the checked user rows in the session under "user-id" and returns the
 * "exportUser" forward.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure6 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction pStrutsAction, ActionMapping pActionMapping, ActionForm pActionForm, HttpServletRequest pHttpServletRequest, HttpServletResponse pHttpServletResponse)
	{
		HttpSession httpSession = pHttpServletRequest.getSession();
		ListUsersBean listUsersBean = (ListUsersBean) pActionForm;
		ShowAccessBean showAccessBean = (ShowAccessBean) httpSession.getAttribute("ShowAccessBean");

		// Ids are the row ids as decimal strings in row order. When nothing is checked, an empty
		// list is stored.
		ArrayList<String> userIDList = new ArrayList<String>();
		try {
			Iterator<ListTableRow> iterator = listUsersBean.getRows().iterator();
			while (iterator.hasNext()) {
				ListTableRow listTableRow = (ListTableRow) iterator.next();
				if (!listTableRow.isChecked()) {
					continue;
				}
				userIDList.add(Long.toString(listTableRow.getId()));
			}
			// Reached only if reading all rows succeeds. On an exception the previous "user-id"
			// value stays in the session, the error is logged, its message is set on the access
			// bean, and the "exportUser" forward is returned anyway.
			httpSession.setAttribute("user-id", userIDList);
		}
		catch (Exception exception) {
			ServerContext.getSystemLog().logException(exception, "", "", SystemLog.Type.GUIConfigError);
			showAccessBean.setResetErrorMessage(false);
			showAccessBean.setErrorMessage(exception.getMessage());
		}
		return ShowAccess.INSTANCE.getActionForward(pActionMapping, "exportUser", pHttpServletRequest, pHttpServletResponse);
	}
}
