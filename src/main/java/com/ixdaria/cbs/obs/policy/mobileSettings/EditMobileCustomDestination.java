/*
 * Serves the page for adding or editing a custom cloud destination in the mobile settings of the
 * policy held in the session under "EditPolicyBean". Requests run through execute, which checks
 * for a logged-on system session and returns any forward that getActionForward(instance, ...)
 * yields. Otherwise it fills the form from the "id" parameter and picks a button set. The OK/Add
 * button runs okTrigger, which writes the form back into the custom destination list of the same
 * session policy and forwards to the parent edit-policy URL.
 */
package com.ixdaria.cbs.obs.policy.mobileSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestination;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$DropboxBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$GDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDrive4BizBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDriveBean;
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

public class EditMobileCustomDestination extends EditTabs<EditMobileCustomDestination> implements IConstant
{
	/**
	 * Shared instance that execute passes to getActionForward along with the form.
	 */
	public static final EditMobileCustomDestination instance = new EditMobileCustomDestination();
	
    /**
     * Saves the form into the policy's mobile destination options. It matches an entry by
     * destination value, so the Add and OK buttons both use this one path.
     */
    public static final ITrigger<EditMobileCustomDestination> okTrigger = (action, mapping, form, request, response) ->
    {
		// retrieve session info
		HttpSession session = request.getSession();

		// retrieve Form bean and cast to EditCustomDestinationBean
		EditCustomDestinationBean destBean = (EditCustomDestinationBean)form;

		// retrieve EditPolicyBean from session
		EditPolicyBean policy = (EditPolicyBean)session.getAttribute("EditPolicyBean");

		// With no policy, mobile settings or destination options, the trigger returns null and
		// stores nothing.
		if (policy == null)
		{
			return null;
		}

		// retrieve EditMobileSettingsBean from the policy
		EditMobileSettingsBean mobileSettings = policy.getMobileSettings();

		if (mobileSettings == null)
		{
			return null;
		}

		// retrieve the destination options from the mobile settings
		EditBSetSettingsBean$DestOptBean destOpt = mobileSettings.getDestOpt();

		if (destOpt == null)
		{
			return null;
		}

		// An empty destination skips the save but still forwards with "ajaxOK".
		if (destBean.getDestination().length() > 0)
		{
			EditCustomDestinationBean editCustomDestination = destOpt.getEditCustomDestination(destBean.getDestination());

			// Enable is set before either branch copies the form, so new and updated entries are
			// both stored enabled.
			destBean.setEnable(true);

			if (editCustomDestination == null)
			{
				// No entry has this destination yet. Cloud.valueOf throws IllegalArgumentException
				// when the value is not a constant name. Otherwise the resource key comes from
				// that constant, and the result of destBean.clone() is appended instead of the
				// form instance.
				destBean.setResKey(EditUser.getDestinationResKey(IConstant$Cloud.valueOf(destBean.getDestination())));
				destOpt.getEditCustomDestinationList().add(destBean.clone());
			}
			else
			{
				// clone(x) copies this bean's values into x, as the schedule bean's clone(bean)
				// does. Here the form's values overwrite the existing list entry in place.
				destBean.clone(editCustomDestination);
			}
		}

		// delegate to parent action
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
	};

	/**
	 * Leaves the session policy unchanged and forwards to the parent with "ajaxCancel".
	 */
	public static final ITrigger<EditCustomDestination> cancelTrigger = (action, mapping, form, request, response) ->
	{
		// delegate to parent action
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
	};

	/**
	 * Returns null, so pressing Help produces no forward.
	 */
	public static final ITrigger<EditCustomDestination> helpTrigger = (action, mapping, form, request, response) ->
	{
		return null;
	};

	/**
	 * setButtons picks one of four sets: Add or OK for a new or existing row, each with or without
	 * Help as HelpManager.isShowHelp decides. Every set uses okTrigger for its first button.
	 */
	public static final ButtonInfo[] newRowButtons =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};

	public static final ButtonInfo[] editButtons =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};

	public static final ButtonInfo[] newRowButtonsNoHelp =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};

	public static final ButtonInfo[] editButtonsNoHelp =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};

    /**
     * Order matters: the logon check comes first, then trigger dispatch, then form filling, so
     * filling runs only when no trigger forward was returned.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // retrieve session info.
        HttpSession session = request.getSession();

		// retrieve Form bean and cast to EditCustomDestinationBean
        EditCustomDestinationBean destBean = (EditCustomDestinationBean)form;

		try
		{
			// check if session has system object
			SystemSession system = (SystemSession)session.getAttribute("system");

			if (system == null)
			{
				// No "system" attribute in the session means the user has not logged on.
				return getActionForward(mapping, "system-logon", request, response);
			}

			ActionForward actionForward = getActionForward(instance, destBean, mapping, request, response);

			if (isForward(actionForward))
			{
				return actionForward;
			}

			// obtain destination to be edited
			String parameter = request.getParameter("id");

			// retrieve EditPolicyBean from session
			EditPolicyBean policy = (EditPolicyBean)session.getAttribute("EditPolicyBean");

			// A missing id or policy shows the page with the form left as Struts populated it.
			if (parameter == null || policy == null)
			{
				return getActionForward(mapping, "success", request, response);
			}

			// execute edit custom destination
			editCustomDestination(policy, parameter, request, destBean);

			// set different buttons for editing destination or adding new destination
			setButtons(parameter, request, destBean);

			// pass all checking stage
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable t)
		{
			// Any Throwable, including a NumberFormatException from a non-numeric id, is logged as
			// a GUI configuration error and ends in "failure".
			t.printStackTrace();

			// log the error
			ServerContext.getInstance().logError(t, "", "", SystemLog.Type.GUIConfigError);

			return getActionForward(mapping, "failure", request, response);
		}
    }

	/**
	 * Fills target either from the existing entry chosen by id or from a fresh default bean when
	 * id is NEW_ROW_ID. Empty or null input returns without changes.
	 */
	private void editCustomDestination(EditPolicyBean policy, String id, HttpServletRequest request, EditCustomDestinationBean target)
	{
		if (id == null || "".equals(id) || request == null || target == null)
		{
			return;
		}

		EditCustomDestinationBean result = null;

        // Assumes mobile settings and destination options exist. A null here throws, and execute
        // catches it.
        List editCustomDestinationList = policy.getMobileSettings().getDestOpt().getEditCustomDestinationList();

		// An existing row's id is the decimal hashCode of its entry. For example, id "12345" picks
		// the first entry whose hashCode() is 12345. With no match, result stays null and the form
		// is untouched.
		if (!NEW_ROW_ID.equals(id))
		{
			for (Object object : editCustomDestinationList)
			{
				EditCustomDestinationBean editCustomDestination = (EditCustomDestinationBean)object;

				if (editCustomDestination.hashCode() == Integer.parseInt(id))
				{
					result = editCustomDestination;

					break;
				}
			}
		}
		else
		{
			// build the list of selectable destinations
			ArrayList destinationList = EditUser.getDestinationList(request, false, false, false, false, editCustomDestinationList, true, true);
			// revise the destination list for the policy owner
			EditCustomDestination.reviseDestList(AccountManager.getAdmin(policy.getGeneral().getOwner()), destinationList);
			// remove destinations already used as system destinations
			Iterator iterator = destinationList.iterator();
			// Each option is compared with every system destination of the policy. The system
			// destination id is resolved to its name through DestinationManager. If the id is not
			// found, the name stays "", which matches only an option whose value is empty.
			while (iterator.hasNext())
			{
				SelectOption option = (SelectOption)iterator.next();
				for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDest : policy.getMobileSettings().getDestOpt().getSystemDestinationList())
				{
                    String systemDestName = "";
					EditDestinationBean[] destinations = DestinationManager.getInstance().getDestinations();
					for (EditDestinationBean destination : destinations)
					{
						if (destination.getID().equals(systemDest.getDestinationId()))
						{
							systemDestName = destination.getDestination();
							break;
						}
					}
					if (option.getValue().equals(systemDestName))
					{
						// Removing through the iterator keeps the outer loop valid while the list
						// shrinks.
						iterator.remove();
					}
				}
			}

			String resKey = "";
			String value = "";

			// The first remaining option becomes the default selection. If every option was
			// removed, resKey and value stay "".
			if (destinationList.size() > 0)
			{
				SelectOption option = (SelectOption)destinationList.get(0);
				resKey = EditUser.getDestinationResKey(IConstant$Cloud.valueOf(option.getValue()));
				value = option.getValue();
			}
			// create default edit custom destination object
			result = new EditCustomDestinationBean(resKey, value, destinationList, new EditCustomDestinationBean$GDriveBean(), new EditCustomDestinationBean$OneDriveBean(),new EditCustomDestinationBean$OneDrive4BizBean(), new EditCustomDestinationBean$DropboxBean(), new EditCustomDestinationBean$AmazonCloudDriveBean(), "add", true, true, false);
		}

		if (result == null)
		{
			return;
		}

		// Copies the chosen or new bean's values into the form bean that the page renders.
		result.clone(target);
	}

	/**
	 * A null form bean gets no buttons. Any id other than NEW_ROW_ID is treated as editing.
	 */
	private void setButtons(String id, HttpServletRequest request, EditCustomDestinationBean destBean)
	{
		if (destBean == null)
		{
			return;
		}

		if (NEW_ROW_ID.equals(id))
		{
			// set right buttons for adding new custom destination
			if (HelpManager.isShowHelp(request))
			{
				destBean.setRightButtons(newRowButtons);
			}
			else
			{
				destBean.setRightButtons(newRowButtonsNoHelp);
			}
		}
		else
		{
			// set right buttons for editing an existing custom destination
			if (HelpManager.isShowHelp(request))
			{
				destBean.setRightButtons(editButtons);
			}
			else
			{
				destBean.setRightButtons(editButtonsNoHelp);
			}
		}
	}
}
