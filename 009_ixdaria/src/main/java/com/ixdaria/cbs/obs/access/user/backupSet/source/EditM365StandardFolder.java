/*
 * Struts action that edits a single standard-folder entry of the M365 filter held in the session.
 * execute checks for a logon and lets a pressed button's trigger handle the request. Otherwise it
 * loads the entry named by the "id" parameter, or a blank one for NEW_ROW_ID, into the form, sets
 * the filter write privilege and picks the buttons. The OK trigger rejects a pattern that another
 * entry already uses, then adds or updates the entry in the session's EditM365FilterBean and
 * returns to the filter page. Cancel returns without changes.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditM365StandardFolder extends EditTabs<EditM365StandardFolder> implements IConstant {
	/**
	 * The single instance that trigger dispatch in execute runs against.
	 */
	private static final EditM365StandardFolder INSTANCE = new EditM365StandardFolder();

	public static final ITrigger<EditM365StandardFolder> OK_TRIGGER = new ITrigger<EditM365StandardFolder>() {
		@Override
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
			HttpSession session = request.getSession();

			EditM365StandardFolderBean editM365StandardFolderBean = (EditM365StandardFolderBean) form;

			EditM365FilterBean editM365FilterBean = (EditM365FilterBean) session.getAttribute(EditM365FilterBean.NAME);

			// Without a filter bean in the session there is nothing to update, so the trigger
			// returns a null forward.
			if (editM365FilterBean == null) {
				return null;
			}

			try {
				// Checked before any change, so a rejected entry leaves the list as it was.
				checkDuplicatePattern(editM365StandardFolderBean, editM365FilterBean.getEditM365StandardFolderBeanList(), request);

				EditM365StandardFolderBean dst = editM365FilterBean.getEditM365StandardFolderBean(editM365StandardFolderBean.getPatternId());
				// A new entry is stored as a clone of the form. An existing entry with the same
				// pattern ID is overwritten in place, so its position in the list is kept.
				if (dst == null) {
					editM365FilterBean.getEditM365StandardFolderBeanList().add(editM365StandardFolderBean.clone());
				} else {
					editM365StandardFolderBean.clone(dst);
				}
				editM365FilterBean.setReload(false);
			} catch (Exception e) {
				ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.createErrorForward(e.getMessage());
			}
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITM365FILTER.getUrl(), "ajaxOK");
		}

		// Throws when another entry, one with a different pattern ID, has an equal pattern string.
		// The entry's own stored copy is skipped by its ID. For example, with [{id 1, "Inbox"}] in
		// the list, a form of {id 1, "Inbox"} passes and {id 2, "Inbox"} throws. A null argument
		// skips the check.
		private void checkDuplicatePattern(EditM365StandardFolderBean editM365StandardFolderBean, List<EditM365StandardFolderBean> editM365StandardFolderBeanList, HttpServletRequest request) throws Exception {
			if (editM365StandardFolderBean == null ||
					editM365StandardFolderBeanList == null ||
					request == null) {
				return;
			}

			for (EditM365StandardFolderBean e : editM365StandardFolderBeanList) {
				if (!editM365StandardFolderBean.getPatternId().equals(e.getPatternId()) &&
						editM365StandardFolderBean.getPattern().equals(e.getPattern())) {
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.error.DuplicatedPattern"));
				}
			}
		}
	};

	/**
	 * Returns to the filter page with "ajaxCancel" and changes nothing.
	 */
	public static final ITrigger<EditM365StandardFolder> CANCEL_TRIGGER = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITM365FILTER.getUrl(), "ajaxCancel");

	public static final ITrigger<EditM365StandardFolder> HELP_TRIGGER = (action, mapping, form, request, response) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();

		EditM365StandardFolderBean editM365StandardFolderBean = (EditM365StandardFolderBean) form;

		try {
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			User user = (User) session.getAttribute("user");

			// The logon page is shown only when neither a system session nor a user is present.
			if (systemSession == null && user == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}

			// When a button's trigger handled the request, its forward is returned and the form is
			// not reloaded.
			ActionForward forward = getActionForward(INSTANCE, editM365StandardFolderBean, mapping, request, response);
			if (isForward(forward)) {
				return forward;
			}

			EditM365FilterBean editM365FilterBean = (EditM365FilterBean) session.getAttribute("EditM365FilterBean");
			String sId = request.getParameter("id");

			editM365StandardFolder(editM365FilterBean, sId, request, editM365StandardFolderBean);

			// The policy is loaded only for a user session; a system session only sets the
			// isSystem flag.
			setButtons(sId, request, systemSession != null,
					user == null ? null : PolicyLoader.getPolicy(user, false), editM365StandardFolderBean);

			return getActionForward(mapping, "success", request, response);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			ServerContext.getInstance().logException(throwable, "", "", SystemLog.Type.GUIConfigError);
		}
		return getActionForward(mapping, "failure", request, response);
	}

	protected void editM365StandardFolder(EditM365FilterBean editM365FilterBean, String sId, HttpServletRequest request, EditM365StandardFolderBean editM365StandardFolderBean) {
		if (editM365FilterBean == null ||
				sId == null ||
				request == null ||
				editM365StandardFolderBean == null) {
			return;
		}

		// An unknown ID returns early and leaves the form as it was submitted.
		EditM365StandardFolderBean src = NEW_ROW_ID.equals(sId) ? new EditM365StandardFolderBean() : editM365FilterBean.getEditM365StandardFolderBean(sId);
		if (src == null) {
			return;
		}

		HttpSession session = request.getSession();

		// This changes Privilege objects inside the session's granted collection, so the write
		// flag stays for later requests in the session until it is set again.
		setPrivilege(src.isReadOnly(),
				(Collection<Privilege>) session.getAttribute("GRANTED_PRIVILEGES"));

		// Copies the stored entry into the form bean, not the other way round.
		src.clone(editM365StandardFolderBean);
	}

	/**
	 * Only the first privilege whose ID matches SourceSettingsFilter is changed. Passing true
	 * disables writing and false enables it.
	 */
	private void setPrivilege(boolean b, Collection<Privilege> privilege) {
		if (privilege == null) {
			return;
		}
		Iterator<Privilege> iter = privilege.iterator();
		while (iter.hasNext()) {
			Privilege p = iter.next();
			if (!PrivilegeConstant$Privilege.SourceSettingsFilter.getID().equals(p.getID())) {
				continue;
			}
			if (b) {
				p.setWriteDisable();
			} else {
				p.setWriteEnable();
			}
			break;
		}
	}

	private void setButtons(String sId, HttpServletRequest request, boolean isSystem, Policy policy, EditM365StandardFolderBean editM365StandardFolderBean) {
		if (sId == null || editM365StandardFolderBean == null) {
			return;
		}

		// New rows get no left buttons.
		editM365StandardFolderBean.setLeftButtons(NEW_ROW_ID.equals(sId) ? null : EditM365StandardFolderBean.LEFT_BUTTONS);
		// Help needs both the request-level Help setting and read permission on the Help privilege
		// for this system or policy.
		boolean showHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystem, policy, PrivilegeConstant$Privilege.Help.getID());
		if (NEW_ROW_ID.equals(sId)) {
			if (showHelp) {
				editM365StandardFolderBean.setRightButtons(EditM365StandardFolderBean.RIGHT_BUTTONS_ADD);
			} else {
				editM365StandardFolderBean.setRightButtons(EditM365StandardFolderBean.RIGHT_BUTTONS_ADD_NO_HELP);
			}
		} else {
			if (showHelp) {
				editM365StandardFolderBean.setRightButtons(EditM365StandardFolderBean.RIGHT_BUTTONS_EDIT);
			} else {
				editM365StandardFolderBean.setRightButtons(EditM365StandardFolderBean.RIGHT_BUTTONS_EDIT_NO_HELP);
			}
		}
	}
}
