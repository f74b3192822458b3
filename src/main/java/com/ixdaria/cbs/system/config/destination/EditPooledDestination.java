/*
 * Struts action for the system configuration pages that edits or adds one member of a pooled
 * destination. execute first requires a "system" session attribute, then gives the inherited
 * getActionForward overloads a chance to return a forward. Only after that does it pick the button
 * set and build the destination list for the "success" page. The OK and Add triggers both read the
 * "EditDestinationBean" held in the session and its pooled destination. If any link in that chain
 * is missing, they return null. Otherwise they set reload to false on that session bean. Any
 * exception in execute is logged, and the request goes to "failure".
 */
package com.ixdaria.cbs.system.config.destination;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ForwardMessage;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$PooledDestinationBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditPooledDestination extends com.ixdaria.cbs.obs.access.user.backupSet.destination.EditPooledDestination {
	/**
	 * Single shared instance that execute passes to the second getActionForward call in place of
	 * this.
	 */
	private static EditPooledDestination instance7 = new EditPooledDestination();

	@Override
	public ActionForward execute(org.apache.struts.action.ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();

		// Check session timeout
		if (session.getAttribute("system") == null) {
			// Without the "system" session attribute the request goes to logon; the later cast of
			// that attribute relies on this check.
			return getActionForward(mapping, "system-logon", request, response);
		}

		// Get parameters
		String id = null;
		EditDestinationBean frmBean = (EditDestinationBean) form;

		// Stays empty for the built-in system account, so the log call in the catch block records
		// an empty user name for it.
		String userName = "";

		try {

			// Check if is going to forward to another action
			frmBean.setParentBeanName("ShowConfigurationIndexBean");

			ActionForward af = getActionForward(this, frmBean, mapping, request, response);
			if (isForward(af))
				return af;

			SystemSession system = (SystemSession) session.getAttribute("system");
			// userName is filled in unless both the name matches the configured system user and
			// the hashed session password matches the configured system password.
			if (!system.getName().equals(ServerContext.getServerConfig().getSystemUser())
					|| !StringUtil.hashPwd(system.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd())) {
				userName = system.getName();
			}

			// A null result means no forward was chosen, and processing continues.
			ActionForward afListener = getActionForward(instance7, frmBean, mapping, request, response);
			if (afListener != null)
				return afListener;

			id = request.getParameter("id");
			// When no id parameter is present, the right-hand buttons are left as they were.
			// NEW_ROW_ID selects the add buttons, which use addTrigger; any other id selects the
			// edit buttons, which use okTrigger7.
			if (id != null) {
				frmBean.setRightButtons(getButtonInfoType(request, NEW_ROW_ID.equals(id)));
			}

			// A returned bean either carries a forward, which ends the request, or a message that
			// replaces id for the rest of the request.
			ForwardMessage forwardBean = getActionForwardBean(false, new ArrayList<>(), request, response, mapping,
					frmBean);
			if (forwardBean != null) {
				if (forwardBean.getForward() != null) {
					return forwardBean.getForward();
				} else {
					id = forwardBean.getMessage();
				}
			}

			EditDestinationBean editDestBean = (EditDestinationBean) session.getAttribute("EditDestinationBean");

			ArrayList destList = EditUser.getDestinationList(request, false, true, false, true, null, false, true);

			editPooledDestination(editDestBean, id, request, "ShowConfigurationIndexBean", null, frmBean, false,
					destList);

			// In edit mode, a destination that the current admin's settings do not allow is
			// appended to the list, so the select still shows it. This is skipped when destList is
			// null.
			if ("edit".equals(frmBean.getMode())) {
				// Display the current destination even if it isn't allowed
				if (!AccountManager.getAdminByName(AccountManager.getCurrentAdmin(request).getName()).getDestinationSettings()
						.isDestAllowed(frmBean.getDestination()) && destList != null) {
					destList.add(new SelectOption(
							MessageLookup.getLabel(MessageLookup.getLocale(request), EditUser.getDestinationResKey(frmBean.getDestination())),
							frmBean.getDestination()));
				}
			}
			frmBean.setDestinationList(destList);

			EditDestination.setDestinationInfoOption(id, frmBean, request);

			frmBean.setLeftButtons(null);

			return getActionForward(mapping, "success", request, response);
		} catch (Exception e) {
			ServerContext.getSystemLog().log(e, "", userName, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * The caller passes the primitive result of equals, so the unboxing of newRow cannot see null.
	 * With help shown, the Help button is added as a third button.
	 */
	private ButtonInfo[] getButtonInfoType(HttpServletRequest request, Boolean newRow) {

		if (newRow) {
			if (HelpManager.isShowHelp(request)) {
				return addButtonsWithHelp;
			} else {
				return addButtons2;
			}
		} else {
			if (HelpManager.isShowHelp(request)) {
				return editButtonsWithHelp;
			} else {
				return editButtons3;
			}
		}
	}

	/**
	 * OK handler for editing. It looks up the pooled member whose ID matches the form's ID and
	 * passes it to the form's clone(...). It then sets auth info on that member and replies with
	 * the "ajaxOK" header for the edit destination URL. Returning null at any missing step leaves
	 * the session bean untouched.
	 */
	public static final ITrigger<EditPooledDestination> okTrigger7 = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();

		EditDestinationBean frmBean = (EditDestinationBean) form;

		EditDestinationBean editBean = (EditDestinationBean) session.getAttribute("EditDestinationBean");
		if (editBean == null) {
			return null;
		}

		EditDestinationBean$PooledDestinationBean pooledDest = editBean.getPooledDestination();
		if (pooledDest == null) {
			return null;
		}

		EditDestinationBean pooledBean = pooledDest.getEditDestinationBean(frmBean.getID());
		if (pooledBean == null) {
			return null;
		}

		frmBean.clone(pooledBean);

		EditDestination.setAuthInfo(session, pooledBean);

		// Reached only when the pooled member was found, so reload is turned off only after a
		// successful lookup.
		editBean.setReload(false);

		return executeNAddHeader(request, response,
				IConstant$ParentAction.SYSTEM_CONFIG_DESTINATION_EDITDESTINATION.getUrl(), "ajaxOK");
	};

	/**
	 * Cancel changes no state; it only replies with the "ajaxCancel" header for the edit
	 * destination URL.
	 */
	public static final ITrigger<EditPooledDestination> cancelTrigger13 = (action, mapping, form, request,
			response) -> executeNAddHeader(request, response,
					IConstant$ParentAction.SYSTEM_CONFIG_DESTINATION_EDITDESTINATION.getUrl(), "ajaxCancel");

	/**
	 * Help does no server-side work and returns no forward.
	 */
	public static final ITrigger<EditPooledDestination> helpTrigger7 = (action, mapping, form, request, response) -> null;

	/**
	 * OK handler for adding. An immutable current destination is rejected with a localized error
	 * before the session is read.
	 */
	public static final ITrigger<EditPooledDestination> addTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();

		EditDestinationBean frmBean = (EditDestinationBean) form;

		if (frmBean.getCurrentDestinationBean().isImmutable()) {
			return ErrorForwards
					.error(MessageBundle.getMessage("DESTINATION_IS_IMMUTABLE", MessageLookup.getLocale(request)));
		}

		EditDestinationBean editBean = (EditDestinationBean) session.getAttribute("EditDestinationBean");
		if (editBean == null) {
			return null;
		}

		EditDestinationBean$PooledDestinationBean pooledDest = editBean.getPooledDestination();
		if (pooledDest == null) {
			return null;
		}

		// The pool's list is created lazily and stored back, so the first add on an empty pool
		// still has a list to append to.
		List pooledBeanList = pooledDest.getEditDestinationBeanList();
		if (pooledBeanList == null) {
			pooledBeanList = new ArrayList();
			pooledDest.setEditDestinationBeanList(pooledBeanList);
		}

		// Auth info and bucket name are set on the form before frmBean.clone() is appended to the
		// pool list.
		EditDestination.setAuthInfo(session, frmBean);
		EditDestination.setBucketName(session, frmBean);

		pooledBeanList.add(frmBean.clone());

		editBean.setReload(false);

		return null;
	};

	/**
	 * Edit and add sets differ only in the OK trigger (okTrigger7 or addTrigger); each "WithHelp"
	 * variant appends helpTrigger7 as a third button.
	 */
	private static final ButtonInfo[] editButtonsWithHelp = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger7),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger13),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger7) };

	public static final ButtonInfo[] editButtons3 = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger7),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger13) };

	private static final ButtonInfo[] addButtonsWithHelp = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", addTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger13),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger7) };

	public static final ButtonInfo[] addButtons2 = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", addTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger13) };
}
