/*
 * Struts action that edits one email-report contact, kept in the session's EditPolicyBean under
 * its user settings' email report bean. execute requires a system session and first lets the
 * inherited dispatch return a forward. Then it loads the contact named by the id parameter into
 * the form and picks the button set. The Add and OK triggers write the form back into that session
 * list and answer with an ajaxOK header, while Cancel answers ajaxCancel and leaves the list
 * alone.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean$EmailBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handling of EditBccContact.
 *
 */
public class EditBccContact extends EditTabs<EditBccContact> implements IConstant {
	/**
	 * Single shared handler that execute passes to the inherited trigger dispatch.
	 */
	private static final EditBccContact instance = new EditBccContact();
	
	/**
	 * Finds the stored contact whose ID matches the form's contactId and copies the form onto it;
	 * a missing link in the session chain, or no match, returns null and changes nothing.
	 */
	public static final ITrigger<EditBccContact> editOkTrigger = (action, mapping, form, req, res) -> {
		HttpSession ses = req.getSession();
		EditContactBean contact = (EditContactBean) form;
		EditPolicyBean epb = (EditPolicyBean) ses.getAttribute("EditPolicyBean");
		if (epb == null) return null;
		EditUserSettingsBean eusb = epb.getUserSettings();
		if (eusb == null) return null;
		EditUserSettingsBean$EmailRptBean emailbean = eusb.getEmailRpt();
		if (emailbean == null) return null;
		EditContactBean editContact = emailbean.getEditContactBean(contact.getContactId());
		if (editContact == null) return null;
		contact.clone(editContact);
		return executeNAddHeader(req, res, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
	};
	
	/**
	 * Sends the cancel header back to the policy editor without touching the session.
	 */
	public static final ITrigger<EditBccContact> cancelTrigger = (action, mapping, form, req, res) -> executeNAddHeader(req, res, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
	
	public static final ITrigger<EditBccContact> helpTrigger = (action, mapping, form, req, res) -> {
		return null;
	};

	/**
	 * Appends a clone of the form, not the form object itself, to the contact list; there is no
	 * check for an existing ID, so a repeated Add gives a second entry.
	 */
	public static final ITrigger<EditBccContact> addTrigger = (action, mapping, form, req, res) -> {
		HttpSession ses = req.getSession();
		EditContactBean contact = (EditContactBean) form;
		EditPolicyBean epb = (EditPolicyBean) ses.getAttribute("EditPolicyBean");
		if (epb == null) return null;
		EditUserSettingsBean eusb = epb.getUserSettings();
		if (eusb == null) return null;
		EditUserSettingsBean$EmailRptBean emailbean = eusb.getEmailRpt();
		if (emailbean == null) return null;
		emailbean.getEditContactBeanList().add(contact.clone());
		return executeNAddHeader(req, res, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
	};
	
	private static final ButtonInfo[] noButtons = new ButtonInfo[0];
	private static final ButtonInfo[] addRightButtons = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", addTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};
	
	private static final ButtonInfo[] editRightButtons = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", editOkTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};

	private static final ButtonInfo[] addRightButtonsNoHelp = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", addTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};

	private static final ButtonInfo[] editRightButtonsNoHelp = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", editOkTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};	
	
	public EditBccContact() {
	}
	
	/* (non-Javadoc)
	 * @see com.ixdaria.atl.jsp.EditTabs#execute(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm, jakarta.servlet.http.HttpServletRequest,
	 *      jakarta.servlet.http.HttpServletResponse)
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		EditContactBean contactBean = (EditContactBean) form;
		try {
			SystemSession sys = (SystemSession) session.getAttribute("system");
			
			// With no system session the request goes to the logon forward before any form work.
			if (sys == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}
			
			// When the inherited dispatch returns a forward, that result ends the request before
			// the form is reloaded.
			ActionForward skip = getActionForward(instance, contactBean, mapping, request, response);
			if (isForward(skip)) {
				return skip;
			}
			
			String id = request.getParameter("id");
			EditPolicyBean bean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
			// Without an id parameter or a policy bean there is nothing to load, so the page is
			// shown with the form as it is and its buttons unchanged.
			if (id == null || bean == null) {
				return getActionForward(mapping, "success", request, response);
			}
			
			editContact(bean, id, contactBean);
			setButtons(id, request, contactBean);
			
			return getActionForward(mapping, "success", request, response);
		} catch (Throwable t) {
			t.printStackTrace();
			ServerContext.getInstance().logError(t, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	private void editContact(EditPolicyBean editPolicyBean, String id, EditContactBean source) {
		if (id == null || "".equals(id) || source == null) return;
		EditContactBean target = null;
		// A new row gets a blank contact with a generated ID that only fills the form; it is not
		// put in the list here, which grows only when addTrigger runs.
		if (NEW_ROW_ID.equals(id)) target = new EditContactBean(Key.generateID(), "", new EditContactBean$EmailBean(), "", "", "", "", "", false);
		else target = editPolicyBean.getUserSettings().getEmailRpt().getEditContactBean(id);
		// An id that matches no stored contact leaves the form unchanged.
		if (target == null) return;
		// Here the stored contact is the receiver and the form is the argument, the reverse of the
		// call in editOkTrigger.
		target.clone(source);
	}
	
	private void setButtons(String id, HttpServletRequest request, EditContactBean form) {
		if (form == null) return;
		// New rows get null left buttons, and existing rows an empty array.
		form.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);
		// The Add set is used for a new row and the OK set otherwise, each with or without Help
		// depending on HelpManager.
		if (NEW_ROW_ID.equals(id)) {
			if (com.ixdaria.cbs.help.HelpManager.isShowHelp(request)) form.setRightButtons(addRightButtons);
			else form.setRightButtons(addRightButtonsNoHelp);
		} else {
			if (com.ixdaria.cbs.help.HelpManager.isShowHelp(request)) form.setRightButtons(editRightButtons);
			else form.setRightButtons(editRightButtonsNoHelp);
		}
	}
}
