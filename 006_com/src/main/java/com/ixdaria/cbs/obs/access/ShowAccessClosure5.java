/*
 * Prepares a message to the checked users. For each one it loads the user and turns every contact
 * into a mail recipient. It then wraps the user's id, client type, name, alias, owner and
 * recipients into one recipient entry. The entries are stored in the session under "to" and the
 * "message" forward is returned.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.MailSecurity;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.cbs.obs.access.user.broadcast.EditBroadcastBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure5 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction pStrutsAction, ActionMapping pActionMapping, ActionForm pActionForm, HttpServletRequest pHttpServletRequest, HttpServletResponse pHttpServletResponse)
	{
		HttpSession httpSession = pHttpServletRequest.getSession();
		ListUsersBean listUsersBean = (ListUsersBean) pActionForm;
		ShowAccessBean showAccessBean = (ShowAccessBean) httpSession.getAttribute("ShowAccessBean");
		
		ArrayList<EditBroadcastBean.ToBean> to = new ArrayList<EditBroadcastBean.ToBean>();
		try {
			Iterator<ListTableRow> iterator = listUsersBean.getRows().iterator();
			while (iterator.hasNext()) {
				ListTableRow listTableRow = (ListTableRow) iterator.next();
				if (!listTableRow.isChecked()) {
					continue;
				}
				User user = ServerContext.getUserManager().getUser(Long.toString(listTableRow.getId()));
				List<Contact> contactList = user.getContactList();
				Iterator<Contact> iterator2 = contactList.iterator();
				ArrayList<MailRecipient> contactRecipientList = new ArrayList<MailRecipient>();
				Contact contact = null;
				while(iterator2.hasNext()) {
					contact = (Contact) iterator2.next();
					// Each recipient takes the contact's name and email, null as the third
					// argument, and the certificate parsed from the contact's stored certificate.
					// A user with no contacts gives an entry with an empty recipient list.
					contactRecipientList.add(new MailRecipient(contact.getName(), contact.getEmail(), null, MailSecurity.parseCertificate(contact.getEmailCertificate())));
				}
				to.add(new EditBroadcastBean.ToBean(user.getID(), user.getClientType(), user.getName(), user.getAlias(), user.getOwner(), contactRecipientList));
			}
			// Set only after the whole loop succeeds, so a failure on any user leaves the earlier
			// "to" attribute untouched and discards the partly built list.
			httpSession.setAttribute("to", to);
		}
		catch (Exception exception) {
			// The error is logged and its message is kept on the access bean, but the "message"
			// forward is still returned.
			ServerContext.getSystemLog().logException(exception, "", "", SystemLog.Type.GUIConfigError);
			showAccessBean.setResetErrorMessage(false);
			showAccessBean.setErrorMessage(exception.getMessage());
		}
		return ShowAccess.INSTANCE.getActionForward(pActionMapping, "message", pHttpServletRequest, pHttpServletResponse);
	}
}
