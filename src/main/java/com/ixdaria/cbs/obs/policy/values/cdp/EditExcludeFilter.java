/*
 * Serves the page that edits one exclude filter held in the file bean of the session's
 * EditCdpBean, together with the filter's table of name patterns. execute sends users without a
 * "system" session to logon and lets the inherited handling act on the form and on its pattern
 * table. It then either refreshes the pattern table (no id parameter) or loads the filter for the
 * given id and sets its buttons. The OK/Add trigger writes the submitted filter into the file bean
 * after a name check. The row triggers open a new pattern or remove checked patterns from the
 * session's EditExcludeFilterBean, and OK and Cancel return to the parent CDP page with an ajax
 * header.
 */
package com.ixdaria.cbs.obs.policy.values.cdp;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean.FileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditExcludeFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListPatternsBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditExcludeFilter extends com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditExcludeFilter {
	/**
	 * Shared instance passed to the inherited getActionForward checks in execute; this class
	 * declares no instance fields, so it carries no per-request state.
	 */
	private final static EditExcludeFilter filterHandler = new EditExcludeFilter();

	/**
	 * Saves the submitted filter: a name used by another filter is rejected, an unknown id appends
	 * a clone of the form, and a known id has the form's values copied onto the stored bean.
	 * Returns null with nothing changed when the session has no EditCdpBean or it has no file
	 * bean.
	 */
	public final static ITrigger<EditExcludeFilter> okTrigger = new ITrigger<>() {
		@Override
		public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request,
				HttpServletResponse response) {
			HttpSession session = request.getSession();
			EditExcludeFilterBean excludeFilterBean = (EditExcludeFilterBean) form;
			EditCdpBean editCdpBean = (EditCdpBean) session.getAttribute("EditCdpBean");
			if (editCdpBean == null) {
				return null;
			}
			FileBean fileBean = editCdpBean.getFile();
			if (fileBean == null) {
				return null;
			}
			try {
				// Runs before the lookup, so a rejected name leaves the filter list untouched.
				checkDuplicateName(excludeFilterBean, fileBean.getEditExcludeFilterBeanList(), request);
				EditExcludeFilterBean editExcludeFilterBean = fileBean.getEditExcludeFilterBean(excludeFilterBean.getExcludeFilterId());
				if (editExcludeFilterBean == null) {
					fileBean.getEditExcludeFilterBeanList().add(excludeFilterBean.clone());
				} else {
					// copy the submitted values into the existing filter
					excludeFilterBean.clone(editExcludeFilterBean);
				}
			} catch (Exception e) {
				// Any failure, including a duplicate name, is logged as a GUI configuration error
				// and its message is shown through the error forward.
				ServerContext.getInstance().logException(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.getErrorForward(e.getMessage());
			}
			// On success the response carries the ajaxOK header and targets the parent CDP edit
			// page URL.
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_VALUES_CDP_EDITCDP.getUrl(), "ajaxOK");
		}

		// Throws when a filter with a different id already has the submitted name; the entry with
		// the same id is the one being edited and is skipped. Example: stored filters id 1 "A" and
		// id 2 "B"; submitting id 1 named "A" passes, submitting id 1 named "B" throws. Any null
		// argument skips the check.
		private void checkDuplicateName(EditExcludeFilterBean editExcludeFilterBean, List<EditExcludeFilterBean> editExcludeFilterBeanList,
				HttpServletRequest request) throws Exception {
			if (editExcludeFilterBean == null || editExcludeFilterBeanList == null || request == null) {
				return;
			}
			Iterator<EditExcludeFilterBean> iterator = editExcludeFilterBeanList.iterator();
			while (iterator.hasNext()) {
				EditExcludeFilterBean addEditExcludeFilterBean = iterator.next();
				if (editExcludeFilterBean.getExcludeFilterId().equals(addEditExcludeFilterBean.getExcludeFilterId())) {
					continue;
				}
				if (editExcludeFilterBean.getName().equals(addEditExcludeFilterBean.getName())) {
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
				}
			}
		}
	};

	/**
	 * Leaves the session data unchanged and returns to the parent page with the ajaxCancel header.
	 */
	public final static ITrigger<EditExcludeFilter> cancelTrigger = (final StrutsAction<?> action, final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) -> {
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_VALUES_CDP_EDITCDP.getUrl(), "ajaxCancel");
	};

	/**
	 * Returns null, so pressing Help produces no forward from this trigger.
	 */
	public final static ITrigger<EditExcludeFilter> helpTrigger = (StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) -> {
		return null;
	};

	/**
	 * Opens the pattern editor for a new row by appending id=0 to the "create" forward's path,
	 * e.g. /p.do becomes /p.do?id=0; the configured path must not already carry a query string.
	 */
	public final static ITrigger<EditCdp> createRowTrigger = (StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
		ActionForward actionForward = getActionForward(mapping, "create", request, response);
		actionForward.setPath(actionForward.getPath() + "?id=0");
		return actionForward;
	};

	/**
	 * The form is the pattern table, but the filter changed is the EditExcludeFilterBean in the
	 * session; without it, or without rows, nothing is removed. Returns null in every case.
	 */
	public final static ITrigger<EditCdp> deleteRowsTrigger = (StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
		HttpSession session = request.getSession();
		ListTableBean listTableBean = (ListTableBean) form;
		EditExcludeFilterBean editExcludeFilterBean = (EditExcludeFilterBean) session.getAttribute("EditExcludeFilterBean");
		if (editExcludeFilterBean == null) {
			return null;
		}
		List rows = listTableBean.getRows();
		if (rows == null) {
			return null;
		}
		// remove every checked pattern row from the filter in the session
		Iterator id = rows.iterator();
		while (id.hasNext()) {
			ListTableRow row = (ListTableRow) id.next();
			if (!row.isChecked()) {
				continue;
			}
			// Table rows carry long ids while patterns are removed by string id, so the id is
			// converted first.
			editExcludeFilterBean.removeEditPatternBean(Long.toString(row.getId()));
		}
		return null;
	};

	/**
	 * Left-button set for existing filters; new rows get null instead, as chosen in setButtons.
	 */
	private final static ButtonInfo[] noButtons = new ButtonInfo[0];
	/**
	 * Right-button sets: OK for an existing filter and Add for a new one, each followed by Cancel
	 * and optionally Help. OK and Add both run okTrigger, and these static arrays are shared by
	 * all requests.
	 */
	private final static ButtonInfo[] editButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };
	private final static ButtonInfo[] newRowButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };
	private final static ButtonInfo[] newRowButtonsNoHelp = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };
	private final static ButtonInfo[] editButtonsNoHelp = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	public EditExcludeFilter() {
		super();
	}

	/**
	 * Errors of any kind, caught as Throwable, are logged with empty user fields and sent to the
	 * "failure" forward.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		String cloudUser = "";
		HttpSession session = request.getSession();
		EditExcludeFilterBean editExcludeFilterBean = (EditExcludeFilterBean) form;
		try {
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			if (systemSession == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}
			// If the inherited check on the form yields a forward, that response is returned at
			// once and nothing below runs.
			ActionForward checkURLAccess = getActionForward(filterHandler, editExcludeFilterBean, mapping, request, response);
			if (isForward(checkURLAccess)) {
				return checkURLAccess;
			}
			// Same check for the nested pattern table, whose create and delete buttons are
			// attached by setListTableActions.
			checkURLAccess = getActionForward(filterHandler, editExcludeFilterBean.getListPatterns(), mapping, request, response);
			if (isForward(checkURLAccess)) {
				return checkURLAccess;
			}
			String id = request.getParameter("id");
			// No id: the request only refreshes the pattern table from the filter's current
			// pattern list, and the buttons are left as they are.
			if (id == null) {
				listPatterns(editExcludeFilterBean.getEditPatternBeanList(), editExcludeFilterBean);
				setListTableActions(editExcludeFilterBean);
				return getActionForward(mapping, "success", request, response);
			}
			EditCdpBean editCdpBean = (EditCdpBean) session.getAttribute("EditCdpBean");
			// With an id, the filter is loaded from the session's EditCdpBean; when that bean is
			// missing nothing is loaded, yet the page still gets "success".
			editExcludeFilter(id, editCdpBean, request, editExcludeFilterBean);
			return getActionForward(mapping, "success", request, response);
		} catch (Throwable t) {
			ServerContext.getInstance().logError(t, cloudUser, cloudUser, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Loads the filter through the inherited overload (third argument false, last argument null),
	 * then sets the buttons for new versus existing rows and the table actions. Returns silently
	 * when any argument is null.
	 */
	private void editExcludeFilter(String id, EditCdpBean editCdpBean, HttpServletRequest request, EditExcludeFilterBean editExcludeFilterBean) {
		if (id == null || editCdpBean == null || request == null || editExcludeFilterBean == null) {
			return;
		}
		editExcludeFilter(editCdpBean, id, false, request, editExcludeFilterBean, null);
		setButtons(id, request, editExcludeFilterBean);
		setListTableActions(editExcludeFilterBean);
	}

	/**
	 * An id equal to NEW_ROW_ID gives null left buttons and Add, Cancel and, when HelpManager
	 * shows help, Help; any other id gives an empty left set and OK, Cancel and optional Help. A
	 * null id or bean changes nothing.
	 */
	private void setButtons(String id, HttpServletRequest request, EditExcludeFilterBean editExcludeFilterBean) {
		if (id == null || editExcludeFilterBean == null) {
			return;
		}
		editExcludeFilterBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);
		if (NEW_ROW_ID.equals(id)) {
			if (HelpManager.isShowHelp(request)) {
				editExcludeFilterBean.setRightButtons(newRowButtons);
			} else {
				editExcludeFilterBean.setRightButtons(newRowButtonsNoHelp);
			}
		} else {
			if (HelpManager.isShowHelp(request)) {
				editExcludeFilterBean.setRightButtons(editButtons);
			} else {
				editExcludeFilterBean.setRightButtons(editButtonsNoHelp);
			}
		}
	}

	/**
	 * Gives the filter a pattern table bean if it has none, points the table's row edit action at
	 * the CDP EditPattern action, and attaches fresh create and delete buttons on each call.
	 */
	private void setListTableActions(EditExcludeFilterBean editExcludeFilterBean) {
		if (editExcludeFilterBean == null) {
			return;
		}
		ListPatternsBean listPatternsBean = editExcludeFilterBean.getListPatterns();
		if (listPatternsBean == null) {
			listPatternsBean = new ListPatternsBean();
			editExcludeFilterBean.setListPatterns(listPatternsBean);
		}
		listPatternsBean.setEditAction("/obs/policy/values/cdp/EditPattern.do");
		listPatternsBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createRowTrigger));
		listPatternsBean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteRowsTrigger));
	}
}
