/*
 * Backs a Struts page for editing one filter pattern stored in the session's "EditFilterBean". A
 * request with no "system" session is sent to the logon forward. Otherwise the inherited
 * getActionForward gets the first chance to answer, and only then is the pattern named by the "id"
 * parameter loaded into the form bean and the buttons chosen. The OK/Add trigger rejects a pattern
 * whose text matches another entry. It then appends a new entry or applies the edit to the stored
 * one, and returns to the edit-filter parent URL with an "ajaxOK" header. Cancel returns there
 * with "ajaxCancel".
 */
package com.ixdaria.cbs.obs.policy.values.source;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditPatternBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditPattern extends com.ixdaria.cbs.obs.access.user.backupSet.source.EditPattern
{
	/**
	 * One shared instance, passed to getActionForward in execute together with the form bean.
	 */
	private static final EditPattern actionInstance = new EditPattern();

	/**
	 * Serves both the OK button (existing pattern) and the Add button (new pattern); it tells the
	 * two apart only by looking the pattern id up in the filter's list.
	 */
	public static final ITrigger<EditPattern> okTrigger = new ITrigger<EditPattern>()
	{
		@Override
		public ActionForward execute(StrutsAction action, ActionMapping am, ActionForm af, HttpServletRequest req, HttpServletResponse res)
		{
			HttpSession sess = req.getSession();

			EditPatternBean editBean = (EditPatternBean) af;

			EditFilterBean editFilterBean = (EditFilterBean) sess.getAttribute("EditFilterBean");
			// With no filter bean in the session there is no list to update, so no forward is
			// returned.
			if (editFilterBean == null)
			{
				return null;
			}

			try
			{
				// Runs before any change to the list, so a duplicate leaves the filter bean
				// untouched.
				checkDuplicatePattern(editBean, editFilterBean.getEditPatternBeanList(), req);

				// A null result means the id is not in the list yet, so the pattern is added;
				// otherwise the stored entry is handed to editBean.clone and the list keeps its
				// size.
				EditPatternBean orgPatternBean = editFilterBean.getEditPatternBean(editBean.getPatternId());

				if (orgPatternBean == null)
				{
					// The list gets a clone, not the form bean that Struts binds to the request.
					editFilterBean.getEditPatternBeanList().add(editBean.clone());
				}
				else
				{
					editBean.clone(orgPatternBean);
				}
			}
			catch (Exception e)
			{
				ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.createErrorForward(e.getMessage());
			}

			String parentUrl = IConstant$ParentAction.OBS_POLICY_VALUES_SOURCE_EDITFILTER.getUrl();
			return EditPattern.executeNAddHeader(req, res, parentUrl, "ajaxOK");
		}

		// Returns silently when any argument is null, which lets the caller go on without
		// checking.
		private void checkDuplicatePattern(EditPatternBean editBean, List<EditPatternBean> editPatternBeanList, HttpServletRequest req) throws Exception
		{
			if (editBean == null || editPatternBeanList == null || req == null)
			{
				return;
			}

			for (EditPatternBean bean : editPatternBeanList)
			{
				// Entries with the same id are skipped, so re-saving a pattern unchanged passes.
				// Example: the list holds id "1" with "*.tmp"; saving id "2" as "*.tmp" throws,
				// while saving id "1" as "*.tmp" does not.
				if (!editBean.getPatternId().equals(bean.getPatternId()) && editBean.getPattern().equals(bean.getPattern()))
				{
					throw new Exception(MessageLookup.getMessage(req, "jsp.obs.policy.values.error.DuplicatedPattern"));
				}
			}
		}
	};

	/**
	 * Makes no change to the session beans; it only returns to the parent page with the cancel
	 * header.
	 */
	public static final ITrigger<EditPattern> cancelTrigger = (action, am, af, req, res) -> {
		String parentUrl = IConstant$ParentAction.OBS_POLICY_VALUES_SOURCE_EDITFILTER.getUrl();
		return executeNAddHeader(req, res, parentUrl, "ajaxCancel");
	};

	/**
	 * Returns no forward.
	 */
	public static final ITrigger<EditPattern> helpTrigger = (action, am, af, req, res) -> {
		return null;
	};

	/**
	 * Used as the left buttons of an existing pattern, while a new row gets null.
	 */
	private static final ButtonInfo[] emptyButtons = new ButtonInfo[]
	{
	};

	/**
	 * The four right-hand sets differ only in OK vs Add and in whether Help is present; OK and Add
	 * share okTrigger.
	 */
	private static final ButtonInfo[] existingButtonsWithHelp = new ButtonInfo[]
	{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger),};

	private static final ButtonInfo[] newButtonsWithHelp = new ButtonInfo[]
	{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger),};

	private static final ButtonInfo[] existingButtons = new ButtonInfo[]
	{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),};

	private static final ButtonInfo[] newButtons = new ButtonInfo[]
	{
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),};

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, final HttpServletRequest req, final HttpServletResponse res)
	{
		// Empty name passed to logError as the method argument.
		final String method = "";

		HttpSession sess = req.getSession();
		EditPatternBean editBean = (EditPatternBean) form;

		try
		{
			final SystemSession systemSess = (SystemSession) sess.getAttribute("system");
			if (systemSess == null)
			{
				// Without a "system" session the user is not logged on, so no bean is read or
				// edited.
				return getActionForward(mapping, "system-logon", req, res);
			}

			// When isForward accepts this result, it is returned at once and the page is not
			// prepared.
			ActionForward forward = getActionForward(actionInstance, editBean, mapping, req, res);
			if (isForward(forward))
			{
				return forward;
			}

			String idParam = req.getParameter("id");

			// May be null; editPattern then does nothing and the "success" forward is still
			// returned.
			EditFilterBean editFilterBean = (EditFilterBean) sess.getAttribute("EditFilterBean");
			editPattern(idParam, editFilterBean, req, editBean);

			return getActionForward(mapping, "success", req, res);
		}
		catch (Throwable t)
		{
			ServerContext.getInstance().logError(t, "", method, SystemLog.Type.GUIConfigError);

			return getActionForward(mapping, "failure", req, res);
		}
	}

	private void editPattern(final String id, final EditFilterBean editFilterBean, final HttpServletRequest req, final EditPatternBean editBean)
	{

		// A missing id, filter bean or form bean skips both loading and button setup.
		if (id == null || editFilterBean == null || editBean == null)
		{
			return;
		}

		editPattern(editFilterBean, id, req, editBean);

		setButtons(id, req, editBean);
	}

	private void setButtons(final String id, final HttpServletRequest req, final EditPatternBean editBean)
	{

		if (id == null || editBean == null)
		{
			return;
		}

		// A new row gets no left buttons (null); an existing one gets the empty array.
		editBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : emptyButtons);

		// NEW_ROW_ID picks Add over OK; HelpManager.isShowHelp decides whether Help is appended.
		if (NEW_ROW_ID.equals(id))
		{
			if (HelpManager.isShowHelp(req))
			{
				editBean.setRightButtons(newButtonsWithHelp);
			}
			else
			{
				editBean.setRightButtons(newButtons);
			}
		}
		else
		{
			if (HelpManager.isShowHelp(req))
			{
				editBean.setRightButtons(existingButtonsWithHelp);
			}
			else
			{
				editBean.setRightButtons(existingButtons);
			}
		}
	}
}
