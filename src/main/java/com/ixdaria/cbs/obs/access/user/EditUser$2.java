/*
 * A trigger that deletes the checked contact rows from the user profile being edited. The rows
 * come from the submitted ListContactsBean form and the profile from the EditUserBean held in
 * session attribute "EditUserBean". Each checked row's id is used as the contact id to remove, and
 * the leave warning is set. Afterwards the reload flags are cleared. Every path returns null, and
 * errors are only logged.
 */
package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.profile.ListContactsBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

class EditUser$2 implements ITrigger<EditUser>
{

	@Override
	public ActionForward execute(StrutsAction<?> eaction, ActionMapping amapping, ActionForm aform,
		HttpServletRequest arequest, HttpServletResponse aresponse)
	{

		HttpSession session = arequest.getSession();

		ListContactsBean listContacts = (ListContactsBean) aform;
		EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
		EditUserProfileBean userProfile = editUserBean != null ? editUserBean.getUserProfile() : null;

		List<ListTableRow> selectedRow = listContacts != null ? listContacts.getRows() : null;

		// If the session bean, its profile or the form rows are missing, nothing is changed.
		if (editUserBean == null || userProfile == null || selectedRow == null)
		{
			return null;
		}
		try
		{
			for (ListTableRow r : selectedRow)
			{
				if (r.isChecked())
				{
					// The row id becomes the contact key, for example row id 42 looks up contact
					// "42".
					removeContact(arequest, userProfile, Long.toString(r.getId()));
					// This runs for every checked row, even when removeContact skipped a read-only
					// or unknown contact.
					EditUser.setLeaveWarning(arequest, aresponse, true);
				}
			}
			editUserBean.setReload(false);
			userProfile.setReloadQuota(false);
			return null;
		}
		catch (Exception e)
		{
			// An exception stops the loop part way, so contacts removed before it stay removed and
			// the reload flags are left unchanged.
			ServerConfig.getSystemLogger().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return null;
		}
	}

	private EditContactBean removeContact(HttpServletRequest request, EditUserProfileBean userProfile, String contactId)
	{
		if (request == null || userProfile == null || contactId == null)
		{
			throw new RuntimeException("[EditUser.TRIGGER_DELETE_CONTACT.delete] Failed to delete Contact");
		}
		EditContactBean contact = userProfile.getEditContactBean(contactId);
		// Read-only or unknown contacts are left in place and yield null instead of an error.
		if (contact == null || contact.isReadOnly())
		{
			return null;
		}
		return userProfile.removeEditContactBean(contactId);
	}
}
