/*
 * Removes the checked system destinations from the destination options in the backup set settings
 * of the policy being edited. It reads the submitted destination list form and the session's
 * "EditPolicyBean", and gives up when the bean, its settings, its destination options or the row
 * list is null. Before anything is removed, two EditPolicy checks run against the rows. If either
 * check throws, the error is logged and shown on the bean, and no destination is removed.
 * Otherwise, for each checked row, the matching destination is taken out of the option's list.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean.SystemDestinationBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure85
	implements ITrigger<EditPolicy>
{
	/* (non-Javadoc)
	 * @see com.ixdaria.atl.jsp.ITrigger#execute.(com.ixdaria.atl.jsp.StrutsAction, org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	{
		// getSession() creates a session if none exists; that session has no edit bean, so the
		// method returns at the first check.
		HttpSession session = httpServletRequest.getSession();

		// This form is cast to the destination list bean, not the generic list table; a different
		// form type throws ClassCastException.
		ListDestinationsBean listTableBean = (ListDestinationsBean)actionForm;
		EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
		if (editPolicyBean == null)
			return null;

		EditBSetSettingsBean editBSetSettingsBean = editPolicyBean.getBsetSettings();
		if (editBSetSettingsBean == null)
			return null;

		DestOptBean destOptBean = editBSetSettingsBean.getDestOpt();
		if (destOptBean == null)
			return null;

		ArrayList listTableRows = (ArrayList)listTableBean.getRows();
		if (listTableRows == null)
			return null;

		// Both checks run before the removal loop, so a failure in either leaves the destination
		// list unchanged.
		try {
			EditPolicy.checkSysDest(listTableRows, false, editPolicyBean.getGeneral().getId(), httpServletRequest, "jsp.obs.policy.userSettings.destOpt.error.PredefinedDestInUse");
			EditPolicy.checkSysDest4Policy(listTableRows, false, editPolicyBean, httpServletRequest);
		} catch (Exception e) {
			// The exception message is logged as a GUI configuration error with empty extra
			// fields, then stored on the bean, with the reset flag cleared, so the page can
			// display it.
			ServerContext.getInstance().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			editPolicyBean.setResetErrorMessage(false);
			editPolicyBean.setErrorMessage(e.getMessage());
			return null;
		}

		for (Iterator it = listTableRows.iterator(); it.hasNext(); ) {
			ListTableRow listTableRow = (ListTableRow)it.next();

			if (!listTableRow.isChecked())
				continue;

			// The iterator's own remove() deletes from the list while it is being walked; calling
			// remove on the list inside this loop would raise ConcurrentModificationException.
			for (Iterator destIter = destOptBean.getSystemDestinationList().iterator(); destIter.hasNext(); ) {
				SystemDestinationBean systemDestinationBean = (SystemDestinationBean)destIter.next();

				// Destination ids are compared as strings, so row id 5 matches only a destination
				// id of exactly "5".
				if (systemDestinationBean.getDestinationId().equals(Long.toString(listTableRow.getId()))) {
					destIter.remove();
					// Only the first matching destination is removed for each checked row; a
					// second entry with the same id stays.
					break;
				}
			}
		}

		return null;
	}
}
