/*
 * Handles the page that edits one bandwidth control inside a policy's set of bandwidth controls,
 * which is kept in the session under "EditBandwidthControlsBean". execute checks the logon and
 * lets a pressed button's trigger answer first. Otherwise it loads the control named by the "id"
 * parameter through the inherited editBandwidthControl and then picks buttons for add or edit
 * mode. The OK and Add buttons both run okTrigger, which rejects a duplicate name, updates or
 * appends the control in the session list, and sends the browser back to the bandwidth controls
 * page; cancel goes back there with no changes.
 */
package com.ixdaria.cbs.obs.policy.values.bandwidthControl;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditBandwidthControl extends com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControl
{
	/**
	 * Passed as the action to getActionForward when execute checks for a pressed button.
	 */
	private static final EditBandwidthControl instance = new EditBandwidthControl();

	/*- Public Triggers -*/

	public static final ITrigger<EditBandwidthControl> okTrigger = new ITrigger<EditBandwidthControl>()
	{
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			EditBandwidthControlBean selectedBean = (EditBandwidthControlBean)form;
			EditBandwidthControlsBean editBandwidthControlsBean = (EditBandwidthControlsBean)session.getAttribute("EditBandwidthControlsBean");
			// Without the parent set in the session there is nothing to update, so the trigger
			// returns null instead of a forward.
			if (editBandwidthControlsBean == null) { return null; }

			try
			{
				// The name check runs first, so a clash throws before the session list is touched.
				checkDuplicatedName(selectedBean, editBandwidthControlsBean.getEditBandwidthControlBeanList(), request);

				// Update the matching bandwidth control, otherwise add it as a new one.
				EditBandwidthControlBean bandwidthControlBeanExist = editBandwidthControlsBean.getEditBandwidthControlBean(selectedBean.getBandwidthControlId());
				// The id lookup, not the pressed button, decides between add and update: an
				// unknown id appends selectedBean.clone(), and a known one receives the form's
				// values through clone(target).
				if (bandwidthControlBeanExist == null) { editBandwidthControlsBean.getEditBandwidthControlBeanList().add(selectedBean.clone()); }
				else { selectedBean.clone(bandwidthControlBeanExist); }
			}
			catch (Exception e)
			{
				ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				// Any failure, including the duplicate-name exception, is logged as a GUI config
				// error and its message is returned through an error forward.
				return ErrorForwards.createErrorForward(e.getMessage());
			}

			// Back to the edit bandwidth controls page.
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_VALUES_BANDWIDTHCONTROL_EDITBANDWIDTHCONTROLS.getUrl(), "ajaxOK");
		}

		private void checkDuplicatedName(EditBandwidthControlBean currentBean, ArrayList<EditBandwidthControlBean> beanList, HttpServletRequest request) throws Exception
		{
			// Nothing to check without all arguments.
			if (currentBean == null || beanList == null || request == null) { return; }

			// Check the name duplication.
			for (EditBandwidthControlBean bandwidthControlBean : beanList)
			{
				// A clash needs a different id and an equal name, so saving a control under its
				// own name passes; with a stored control of id "5" named "Night", a form with id
				// "5" passes, while id "7" with name "Night" throws the localized DuplicatedName
				// message.
				if (!currentBean.getBandwidthControlId().equals(bandwidthControlBean.getBandwidthControlId()) && currentBean.getName().equals(bandwidthControlBean.getName())) { throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName")); }
			}
		}
	};

	public static final ITrigger<EditBandwidthControl> cancelTrigger = new ITrigger<EditBandwidthControl>()
	{
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_VALUES_BANDWIDTHCONTROL_EDITBANDWIDTHCONTROLS.getUrl(), "ajaxCancel");
		}
	};

	public static final ITrigger<EditBandwidthControl> helpTrigger = new ITrigger<EditBandwidthControl>()
	{
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			return null;
		}
	};

	/*- Static Fields -*/

	private static final ButtonInfo[] noButtons = new ButtonInfo[0];

	/**
	 * setButtons hands these same array instances to every bean, so they are shared across
	 * requests; the Add and OK variants both bind okTrigger and differ only in label and icon.
	 */
	private static final ButtonInfo[] okCancelHelpButtons = new ButtonInfo[]
	{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };
	private static final ButtonInfo[] addCancelHelpButtons = new ButtonInfo[]
	{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };
	private static final ButtonInfo[] okCancelButtons = new ButtonInfo[]
	{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };
	private static final ButtonInfo[] addCancelButtons = new ButtonInfo[]
	{ new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	/*- Public Methods -*/

	/**
	 * Displays the policy bandwidth control configuration page.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		ActionForward target;
		HttpSession session = request.getSession();
		EditBandwidthControlBean selectedBean = (EditBandwidthControlBean)form;
		try
		{
			SystemSession systemSession = (SystemSession)session.getAttribute("system");
			// With no "system" object in the session the request is sent to the logon forward.
			if (systemSession == null) { return getActionForward(mapping, "system-logon", request, response); }

			// A forward returned by a pressed button's trigger ends the request before the page is
			// rebuilt.
			target = getActionForward(instance, selectedBean, mapping, request, response);
			if (isForward(target)) { return target; }

			EditBandwidthControlsBean editBandwidthControlsBean = (EditBandwidthControlsBean)session.getAttribute("EditBandwidthControlsBean");
			// Any Throwable from here on is logged and answered with the failure forward.
			editBandwidthControl(request.getParameter("id"), editBandwidthControlsBean, request, selectedBean);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			String loginID = "";
			ServerContext.getInstance().logError(e, "", loginID, SystemLog.Type.GUIConfigError);

			return getActionForward(mapping, "failure", request, response);
		}
	}

	/*- Protected Methods -*/

	@Override
	protected void editBandwidthControl(String id, EditBandwidthControlsBean editBandwidthControlsBean, HttpServletRequest request, EditBandwidthControlBean selectedBean)
	{
		// Any null argument skips both the inherited loading and the button setup, leaving the
		// form bean as it arrived.
		if (id == null || editBandwidthControlsBean == null || request == null || selectedBean == null) { return; }

		super.editBandwidthControl(id, editBandwidthControlsBean, request, selectedBean);
		setButtons(id, request, selectedBean);
	}

	/*- Private Methods -*/

	private void setButtons(String id, HttpServletRequest request, EditBandwidthControlBean selectedBean)
	{
		if (id == null || selectedBean == null) { return; }

		// A new row (id equal to NEW_ROW_ID) gets null left buttons and edit mode an empty array;
		// the right side shows Add or OK, with Help only when HelpManager reports help as shown.
		selectedBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);
		if (NEW_ROW_ID.equals(id))
		{
			if (HelpManager.isShowHelp(request)) { selectedBean.setRightButtons(addCancelHelpButtons); }
			else { selectedBean.setRightButtons(addCancelButtons); }
		}
		else
		{ // Edit Mode
			if (HelpManager.isShowHelp(request)) { selectedBean.setRightButtons(okCancelHelpButtons); }
			else { selectedBean.setRightButtons(okCancelButtons); }
		}
	}
}
