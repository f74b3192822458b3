/*
 * Copies every checked policy row of the list form into a new policy held in the session's access
 * bean. For each checked row it looks up the policy bean by the row id and clones it. It gives the
 * clone's general section a time-based id and a name stamped with the copy time, then appends the
 * clone to the bean's policy list. Unchecked rows, rows with no policy bean and clones with no
 * general section are skipped.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;

import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure10 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction pStrutsAction, ActionMapping pActionMapping, ActionForm pActionForm, HttpServletRequest pHttpServletRequest, HttpServletResponse pHttpServletResponse)
	{
		HttpSession httpSession = pHttpServletRequest.getSession();
		ListPoliciesBean listPoliciesBean = (ListPoliciesBean) pActionForm;
		ShowAccessBean showAccessBean = (ShowAccessBean) httpSession.getAttribute("ShowAccessBean");
		
		// Without the session's access bean there is no policy list to add copies to, so nothing
		// is changed.
		if (showAccessBean == null) {
			return null;
		}
		long now = System.currentTimeMillis();
		Iterator<ListTableRow> iterator = listPoliciesBean.getRows().iterator();
		
		while(iterator.hasNext()) {
			ListTableRow listTableRow = (ListTableRow) iterator.next();
			if (!listTableRow.isChecked()) {
				continue;
			}
			
			EditPolicyBean editPolicyBean = showAccessBean.getEditPolicyBean(Long.toString(listTableRow.getId()));
			
			if (editPolicyBean == null) {
				continue;
			}
			
			EditPolicyBean clone = editPolicyBean.clone();
			EditGeneralBean editGeneralBean = clone.getGeneral();
			
			if (editGeneralBean == null) {
				continue;
			}
			
			// With two checked rows and a start time of 1000 ms, the clones get the ids "1000" and
			// "1001".
			editGeneralBean.setId(Long.toString(now));
			editGeneralBean.setName(editGeneralBean.getName() + " - Cloned at " + DateUtil.format(new Date(now), "yyyy-MM-dd HH:mm:ss"));
			
			showAccessBean.getEditPolicyBeanList().add(clone);
			
			// each clone gets a distinct time-based id
			now++;
		}
		// The policy reload flag is set to false even when no row was copied.
		showAccessBean.setReloadPolicyList(false);
		return null;
	}
}
