/*
 * Serves the editor for one name pattern of the exclude filter stored in the session as
 * EditExcludeFilterBean, the same bean that EditExcludeFilter's delete trigger removes patterns
 * from. execute sends users without a "system" session to logon, lets the inherited handling act
 * on the form, then loads the pattern for the id parameter and sets its buttons. The OK/Add
 * trigger rejects pattern text already used by another pattern, then appends a clone or copies the
 * values onto the stored pattern. OK and Cancel return to the exclude filter page with an ajax
 * header.
 */
package com.ixdaria.cbs.obs.policy.values.cdp;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditExcludeFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditPatternBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditPattern extends com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditPattern {
	/**
	 * Shared instance passed to the inherited getActionForward check in execute; this class
	 * declares no instance fields.
	 */
	private final static EditPattern patternHandler = new EditPattern();

	/**
	 * Saves the submitted pattern into the session's exclude filter and returns null without
	 * changes if that bean is absent. A known pattern id updates the stored bean in place, and an
	 * unknown one appends a clone.
	 */
	public final static ITrigger<EditPattern> okTrigger = new ITrigger<>() {
		@Override
		public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request,
				HttpServletResponse response) {
			HttpSession session = request.getSession();
			EditPatternBean patternBean = (EditPatternBean) form;
			EditExcludeFilterBean editExcludeFilterBean = (EditExcludeFilterBean) session.getAttribute("EditExcludeFilterBean");
			if (editExcludeFilterBean == null) {
				return null;
			}
			try {
				// Checked first, so a duplicate leaves the pattern list unchanged.
				checkDuplicatePattern(patternBean, editExcludeFilterBean.getEditPatternBeanList(), request);
				EditPatternBean editPatternBean = editExcludeFilterBean.getEditPatternBean(patternBean.getPatternId());
				if (editPatternBean == null) {
					editExcludeFilterBean.getEditPatternBeanList().add(patternBean.clone());
				} else {
					// copy the submitted values into the existing pattern
					patternBean.clone(editPatternBean);
				}
			} catch (Exception e) {
				ServerContext.getInstance().logException(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				// The logged message, which is the DuplicatedName text for a duplicate, is what
				// the error forward shows.
				return ErrorForwards.getErrorForward(e.getMessage());
			}
			// On success the response returns to the exclude filter edit page with the ajaxOK
			// header.
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_VALUES_CDP_EDITEXCLUDEFILTER.getUrl(), "ajaxOK");
		}

		// Compares the pattern text against every other entry; the entry with the submitted id is
		// skipped because it is the one being edited. Example: stored ids 1 "*.tmp" and 2 "*.log";
		// id 2 with "*.log" passes, id 2 with "*.tmp" throws. Reuses the name-duplicate message
		// key, and null arguments skip the check.
		private void checkDuplicatePattern(EditPatternBean editPatternBean, List<EditPatternBean> editPatternBeanList, HttpServletRequest request)
				throws Exception {
			if (editPatternBean == null || editPatternBeanList == null || request == null) {
				return;
			}
			Iterator<EditPatternBean> iterator = editPatternBeanList.iterator();
			while (iterator.hasNext()) {
				EditPatternBean addEditPatternBean = iterator.next();
				if (editPatternBean.getPatternId().equals(addEditPatternBean.getPatternId())) {
					continue;
				}
				if (editPatternBean.getPattern().equals(addEditPatternBean.getPattern())) {
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
				}
			}
		}
	};

	/**
	 * Returns to the exclude filter page with ajaxCancel, leaving the session filter as it was.
	 */
	public final static ITrigger<EditPattern> cancelTrigger = (final StrutsAction<?> action, final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) -> {
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_VALUES_CDP_EDITEXCLUDEFILTER.getUrl(), "ajaxCancel");
	};

	/**
	 * Returns null, so Help yields no forward from this trigger.
	 */
	public final static ITrigger<EditPattern> helpTrigger = (StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) -> {
		return null;
	};

	private final static ButtonInfo[] noButtons = new ButtonInfo[0];
	private final static ButtonInfo[] editButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };
	/**
	 * Add (new pattern) and OK (existing pattern) both run okTrigger; the NoHelp sets drop only
	 * the Help button.
	 */
	private final static ButtonInfo[] newRowButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };
	private final static ButtonInfo[] newRowButtonsNoHelp = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };
	private final static ButtonInfo[] editButtonsNoHelp = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	public EditPattern() {
		super();
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		String cloudUser = "";
		HttpSession session = request.getSession();
		EditPatternBean patternBean = (EditPatternBean) form;
		try {
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			if (systemSession == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}
			// A forward from the inherited check on the form is returned as-is, ending the
			// request.
			ActionForward checkURLAccess = getActionForward(patternHandler, patternBean, mapping, request, response);
			if (isForward(checkURLAccess)) {
				return checkURLAccess;
			}
			String id = request.getParameter("id");
			EditExcludeFilterBean editExcludeFilterBean = (EditExcludeFilterBean) session.getAttribute("EditExcludeFilterBean");
			// editPattern does nothing when the session filter is missing, but setButtons still
			// runs on the next line, so such a request gets its buttons without a loaded pattern.
			editPattern(id, editExcludeFilterBean, request, patternBean);
			setButtons(id, request, patternBean);
			return getActionForward(mapping, "success", request, response);
		} catch (Throwable t) {
			ServerContext.getInstance().logError(t, cloudUser, cloudUser, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Loads the pattern for the id from the filter through the inherited overload and sets its
	 * buttons; any null argument makes it return without doing either.
	 */
	private void editPattern(String id, EditExcludeFilterBean editExcludeFilterBean, HttpServletRequest request, EditPatternBean patternBean) {
		if (id == null || editExcludeFilterBean == null || request == null || patternBean == null) {
			return;
		}
		editPattern(editExcludeFilterBean, id, request, patternBean);
		setButtons(id, request, patternBean);
	}

	/**
	 * An id equal to NEW_ROW_ID gives null left buttons and Add, Cancel and, when HelpManager
	 * shows help, Help; other ids get an empty left set and OK, Cancel and optional Help. A null
	 * id or bean changes nothing.
	 */
	private void setButtons(String id, HttpServletRequest request, EditPatternBean patternBean) {
		if (id == null || patternBean == null) {
			return;
		}
		patternBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);
		if (NEW_ROW_ID.equals(id)) {
			if (HelpManager.isShowHelp(request)) {
				patternBean.setRightButtons(newRowButtons);
			} else {
				patternBean.setRightButtons(newRowButtonsNoHelp);
			}
		} else {
			if (HelpManager.isShowHelp(request)) {
				patternBean.setRightButtons(editButtons);
			} else {
				patternBean.setRightButtons(editButtonsNoHelp);
			}
		}
	}

}
