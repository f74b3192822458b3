/*
 * Backs a Struts page for editing one backup source entry inside the session's "EditSourceBean".
 * Each entry belongs to the advanced bean's "selected" list or its "deselected" list, as given by
 * the bean's type. execute follows the same order as the pattern page: logon check, the inherited
 * getActionForward, then loading the entry named by the "id" and "type" parameters and choosing
 * buttons. The OK/Add trigger runs checkName, finds the entry in the list for its type, and either
 * appends a clone or applies the edit to the stored entry. OK and Cancel both return to the
 * edit-advanced parent URL, with an "ajaxOK" or "ajaxCancel" header.
 */
package com.ixdaria.cbs.obs.policy.values.source;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$AdvancedBean;

public class EditSource extends com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSource
{
	/**
	 * One shared instance, passed to getActionForward in execute.
	 */
	private static final EditSource actionInstance = new EditSource();

	/**
	 * Reads the advanced bean from the session on each call; if the source bean or its advanced
	 * part is missing, no forward is returned and nothing changes.
	 */
	public static final ITrigger<EditSource> okTrigger = (action, am, af, req, res) -> {
		HttpSession sess = req.getSession();

		EditBackupSourceBean editBean = (EditBackupSourceBean) af;

		EditSourceBean editSourceBean = (EditSourceBean) sess.getAttribute("EditSourceBean");
		if (editSourceBean == null)
		{
			return null;
		}

		EditSourceBean$AdvancedBean editAdvancedBean = editSourceBean.getAdvanced();
		if (editAdvancedBean == null)
		{
			return null;
		}

		try
		{
			// Lists are picked by type: for "selected", checkName gets the select list first and
			// the deselect list second; for any other type the order is swapped. checkName runs
			// before the type is validated, so an unknown type is still checked before the null
			// return below.
			List<EditBackupSourceBean> listToCheckInvalidPattern = "selected".equals(editBean.getType()) ? editAdvancedBean.getEditSelectSourceBeanList() : editAdvancedBean.getEditDeselectSourceBeanList();
			List<EditBackupSourceBean> listToCheckDuplicateName = "selected".equals(editBean.getType()) ? editAdvancedBean.getEditDeselectSourceBeanList() : editAdvancedBean.getEditSelectSourceBeanList();
			// An exception thrown here reaches the catch below, so nothing is added or changed.
			checkName(editBean, listToCheckInvalidPattern, req, listToCheckDuplicateName);

			EditBackupSourceBean orgSourceBean = null;

			// Only "selected" and "deselected" are handled; any other type returns no forward
			// after the check.
			if ("selected".equals(editBean.getType()))
			{
				orgSourceBean = editAdvancedBean.getEditBackupSourceBean(editAdvancedBean.getEditSelectSourceBeanList(), editBean.getSourceId());
			}
			else if ("deselected".equals(editBean.getType()))
			{
				orgSourceBean = editAdvancedBean.getEditBackupSourceBean(editAdvancedBean.getEditDeselectSourceBeanList(), editBean.getSourceId());
			}
			else
			{
				return null;
			}

			// The entry is new when its source id is absent from its own list; an entry of the
			// same id in the opposite list does not count.
			if (orgSourceBean == null)
			{
				if ("selected".equals(editBean.getType()))
				{
					List<EditBackupSourceBean> editSelectSourceBeanList = editAdvancedBean.getEditSelectSourceBeanList();
					// If the list does not exist yet, a one-element list holding the clone is
					// created and stored back on the advanced bean, so later lookups find it.
					if (editSelectSourceBeanList != null)
					{
						editSelectSourceBeanList.add(editBean.clone());
					}
					else
					{
						editSelectSourceBeanList = new ArrayList<EditBackupSourceBean>(1);
						editSelectSourceBeanList.add(editBean.clone());
						editAdvancedBean.setEditSelectSourceBeanList(editSelectSourceBeanList);
					}
				}
				else if ("deselected".equals(editBean.getType()))
				{
					List<EditBackupSourceBean> editDeselectSourceBeanList = editAdvancedBean.getEditDeselectSourceBeanList();
					if (editDeselectSourceBeanList != null)
					{
						editDeselectSourceBeanList.add(editBean.clone());
					}
					else
					{
						editDeselectSourceBeanList = new ArrayList<EditBackupSourceBean>(1);
						editDeselectSourceBeanList.add(editBean.clone());
						editAdvancedBean.setEditDeselectSourceBeanList(editDeselectSourceBeanList);
					}
				}
			}
			else
			{
				// An existing entry is handed to editBean.clone, and the list keeps its size.
				editBean.clone(orgSourceBean);
			}
		}
		catch (Exception e)
		{
			// Logs the exception message as a GUI config error and turns it into an error forward.
			ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.createErrorForward(e.getMessage());
		}

		// On success, the parent is the edit-advanced page, not the edit-filter page used for
		// patterns.
		String parentUrl = IConstant$ParentAction.OBS_POLICY_VALUES_SOURCE_EDITADVANCED.getUrl();
		return executeNAddHeader(req, res, parentUrl, "ajaxOK");
	};

	/**
	 * Leaves the session beans unchanged and only returns to the parent with the cancel header.
	 */
	public static final ITrigger<EditSource> cancelTrigger = (action, am, af, req, res) -> {
		String parentUrl = IConstant$ParentAction.OBS_POLICY_VALUES_SOURCE_EDITADVANCED.getUrl();
		return executeNAddHeader(req, res, parentUrl, "ajaxCancel");
	};

	/**
	 * Returns no forward.
	 */
	public static final ITrigger<EditSource> helpTrigger = (action, am, af, req, res) -> {
		return null;
	};

	/**
	 * Left buttons of an existing entry; a new row gets null instead.
	 */
	private static final ButtonInfo[] emptyButtons = new ButtonInfo[]
	{
	};

	/**
	 * OK and Add share okTrigger, which decides between add and update by looking up the source
	 * id, not by the button pressed.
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
		EditBackupSourceBean editBean = (EditBackupSourceBean) form;

		try
		{
			final SystemSession systemSess = (SystemSession) sess.getAttribute("system");
			if (systemSess == null)
			{
				return getActionForward(mapping, "system-logon", req, res);
			}

			// When isForward accepts this result it is returned at once, and neither parameter is
			// read.
			ActionForward forward = getActionForward(actionInstance, editBean, mapping, req, res);
			if (isForward(forward))
			{
				return forward;
			}

			String idParam = req.getParameter("id");
			// The type parameter goes to editBackupSource as given; unlike the id, a null type
			// does not stop editSource.
			String typeParam = req.getParameter("type");

			EditSourceBean editSourceBean = (EditSourceBean) sess.getAttribute("EditSourceBean");

			// With a null id or no "EditSourceBean" in the session, nothing is loaded, yet
			// "success" is still returned.
			editSource(idParam, typeParam, editSourceBean, req, editBean);

			return getActionForward(mapping, "success", req, res);
		}
		catch (Throwable t)
		{
			ServerContext.getInstance().logError(t, "", method, SystemLog.Type.GUIConfigError);

			return getActionForward(mapping, "failure", req, res);
		}
	}

	private void editSource(final String id, final String t, final EditSourceBean editSourceBean, final HttpServletRequest req, final EditBackupSourceBean editBean)
	{

		// Skips both loading and buttons when an input is missing.
		if (id == null || editSourceBean == null || req == null || editBean == null)
		{
			return;
		}

		editBackupSource(editSourceBean, id, t, false, req, editBean, null);

		setButtons(id, req, editBean);
	}

	private void setButtons(final String id, final HttpServletRequest req, final EditBackupSourceBean editBean)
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
