/*
 * Builds the recipient list for a broadcast message from the user rows checked in the list form.
 * Each checked row's ID is looked up in the user cache, and the user becomes a ToBean that carries
 * its ID, client type, name, alias, owner and its contacts as CC recipients. Control always
 * forwards to "message". On failure, the exception is logged and its message replaces the error
 * list of the ShowAccessBean held in the session.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.mail.SMimeCertManager;
import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.cbs.obs.access.user.broadcast.EditBroadcastBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure5 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		ListUsersBean listUsersBean = (ListUsersBean) form;
		ShowAccessBean sab = (ShowAccessBean) session.getAttribute("ShowAccessBean");

		// Holds one ToBean per checked row, in the order the rows appear in the form.
		ArrayList to = new ArrayList();
		try
		{
			java.util.List rowList = listUsersBean.getRows();
			for (Iterator i = rowList.iterator(); i.hasNext();)
			{
				ListTableRow row = (ListTableRow) i.next();
				// Only rows the administrator ticked become recipients; unchecked rows add
				// nothing.
				if (!row.isChecked())
				{
					continue;
				}

				// The cache is keyed by string ID, so the row's numeric ID is converted; a user
				// that cannot be loaded here ends the whole loop in the catch.
				User user = ServerContext.getUserCache().findUser(Long.toString(row.getId()));

				// A fresh CC list for each user, so one user's contacts never leak into another's
				// entry.
				ArrayList ccToList = new ArrayList();
				
				List<Contact> contactList = user.getContactList();
				for (Iterator it = contactList.iterator(); it.hasNext();)
				{
					Contact c = (Contact) it.next();
					// Each contact's stored e-mail certificate is decoded into the recipient, so a
					// certificate that fails to decode aborts the whole list.
					ccToList.add(new MailRecipient(c.getName(), c.getEmail(), null, SMimeCertManager.decodeCertificate(c.getEmailCertificate())));
				}
				to.add(new EditBroadcastBean.ToBean(
						user.getID(),
						user.getClientType(),
						user.getName(),
						user.getAlias(),
						user.getOwner(),
						ccToList));
			}
			// Stored only after every selected row converted; any failure stores an empty list
			// instead.
			session.setAttribute("to", to);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().log(e, "", "", SystemLog.Type.GUIConfigError);
			session.setAttribute("to", new ArrayList());

			// Turning reset off keeps this message for the next page, and clearing first leaves it
			// as the only entry.
			sab.setResetErrorMessage(false);
			ArrayList errMsgList = sab.getErrorMessageList();
			errMsgList.clear();
			errMsgList.add(e.getMessage());
		}

		// The "message" forward is taken on success and on error alike, so the target page must
		// cope with an empty "to" list.
		return ShowAccess.getActionForward(mapping, "message", request, response);
	}
}
