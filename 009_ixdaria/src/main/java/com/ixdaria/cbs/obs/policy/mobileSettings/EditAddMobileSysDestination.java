/*
 * Handles the policy editor's dialog for adding system destinations to the mobile settings of the
 * policy held in the session under EditPolicyBean. The execute action first checks the system
 * logon and lets the inherited dispatch answer. It then fills the form with the destinations that
 * no custom destination already uses, and sets the header buttons. The Add trigger checks each
 * checked row against the destinations already chosen and appends it to the shared system
 * destination list, restoring the list if a check fails. Add and Cancel both answer the
 * edit-policy page with an ajax status.
 */
package com.ixdaria.cbs.obs.policy.mobileSettings;

import com.ixdaria.afc.cloud.CloudSession;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddSysDestination;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddSysDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Builds on the inherited system destination dialog and feeds it the mobile settings of the policy
 * being edited.
 */
public class EditAddMobileSysDestination extends
		EditAddSysDestination {
	/**
	 * Shared instance handed to the inherited getActionForward so it can dispatch for this action;
	 * the class declares no instance fields, so one instance serves every request.
	 */
	public static final EditAddMobileSysDestination instance = new EditAddMobileSysDestination();

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			{
		ActionForward af = null;

		HttpSession session = request.getSession();

		EditAddSysDestinationBean actBean = (EditAddSysDestinationBean) form;
		try {
			SystemSession systemSession = (SystemSession) session
					.getAttribute("system");

			// Without a system session in the HTTP session, the user is sent to the system logon
			// page before anything is read from the form.
			if (systemSession == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}

			// The inherited dispatch runs first; when it already yields a forward, that forward is
			// returned as is and the form is not refilled.
			af = getActionForward(EditAddMobileSysDestination.instance,
					actBean, mapping, request, response);
			if (isForward(af)) {
				return af;
			}

			EditPolicyBean editPolicyBean = (EditPolicyBean) session
					.getAttribute("EditPolicyBean");
			
			// With no policy being edited, filling is skipped but the action still forwards to
			// success, showing the form as it is.
			if (editPolicyBean != null) {
				// The system session is passed on as the administrator.
				editAddSysDestination(editPolicyBean.getMobileSettings(), 
                        request, (Admin) systemSession, actBean, editPolicyBean);
			}

			af = getActionForward(mapping, "success", request, response);
		} catch (Exception e) {
			e.printStackTrace();
			ServerContext.getInstance().logException(e, "", "", SystemLog.Type.GUIConfigError);
			af = getActionForward(mapping, "failure", request, response);
		}

		return af;

	}
	
	/**
     * Fills the form with the system destinations of the mobile settings and sets the header buttons.
     */
    private void editAddSysDestination(EditMobileSettingsBean req, HttpServletRequest request, Admin admin,
            EditAddSysDestinationBean actBean, EditPolicyBean parentUserGroupBean)
    {
        // Every input must be present; otherwise nothing is filled and the buttons are left
        // untouched.
        if (req != null
                && req.getDestOpt() != null
                && request != null
                && actBean != null)
        {
            // The inherited overload gets the current system destinations, the candidates from
            // getSysDestList and the custom destination list.
            editAddSysDestination(req.getDestOpt().getSystemDestinationList(), 
                    getSysDestList(req.getDestOpt().getEditCustomDestinationList()), 
                    null, request, actBean, true, admin, parentUserGroupBean, 
                    req.getDestOpt().getEditCustomDestinationList());

            setButtons(request, actBean);
        }
    }

    /**
     * Lists the system destinations that are not already used by a custom destination.
     */
    private ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> getSysDestList(List<EditCustomDestinationBean> customDestinationList)
    {
        // Example: with D1, D2 and D3 known to the DestinationManager and one custom destination
        // on D2, the result has entries for D1 and D3 only. Each entry carries the destination ID
        // with both flags false. The custom list must not be null, since the inner loop iterates
        // it directly.
        ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> sysDestList = new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>();
        for (EditDestinationBean destinationBean : DestinationManager.getInstance().getDestinationsCol())
        {
            boolean found = false;
            for (EditCustomDestinationBean customDestinationBean : customDestinationList)
            {
                // Matching uses equals on the destination objects, not on IDs.
                if (customDestinationBean.getDestination().equals(destinationBean.getDestination()))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                sysDestList.add(new EditBSetSettingsBean$DestOptBean$SystemDestinationBean(false, destinationBean.getID(), false));
            }
        }
        return sysDestList;
    }
    
    /**
     * Adds each checked row of the dialog's table to the mobile settings' system destinations, one
     * row at a time, and answers the edit-policy page with ajaxOK.
     */
    public static final ITrigger<com.ixdaria.cbs.obs.policy.userSettings.EditAddSysDestination> addTrigger = new ITrigger<com.ixdaria.cbs.obs.policy.userSettings.EditAddSysDestination>()
    {
        public ActionForward execute(StrutsAction<com.ixdaria.cbs.obs.policy.userSettings.EditAddSysDestination> action, ActionMapping mapping, ActionForm form,
                HttpServletRequest request, HttpServletResponse response)
        {
            HttpSession session = request.getSession();
            
            EditAddSysDestinationBean actBean = (EditAddSysDestinationBean) form;
                EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
                // Any missing link on the way to the destination options ends the trigger with a
                // null forward and no change.
                if (editPolicyBean == null) return null;
                
                EditMobileSettingsBean mobileSettings = editPolicyBean.getMobileSettings();
                if (mobileSettings == null) return null;
                
                EditBSetSettingsBean$DestOptBean destOpt = mobileSettings.getDestOpt();
                if (destOpt == null) return null;
                
                List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDestinationList = destOpt.getSystemDestinationList();
                // A missing list is created and stored back, so the appends below land in the
                // options object itself.
                if (systemDestinationList == null)
                {
                    systemDestinationList = new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>();
                    destOpt.setSystemDestinationList(systemDestinationList);
                }
                
                // Snapshot taken before any row is added; on a failed duplicate check it replaces
                // the live list, which drops every row added earlier in this request.
                ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> oriSystemDestinationList = new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>(systemDestinationList);
                try
                {
                    for (ListTableRow row : actBean.getListDestinations().getRows())
                    {
                        if (!row.isChecked()) continue;
                        
                        // Check for duplicates
                        ArrayList<AbstractDestination> destList = new ArrayList<AbstractDestination>();
                        EditDestinationBean systemDestination = null;
                        // The row ID is a long and is compared as its decimal string with the
                        // destination IDs; a checked row with no matching destination ends the
                        // trigger with null and keeps rows already appended.
                        List<EditDestinationBean> dstCol = DestinationManager.getInstance().getDestinations();
                        for (EditDestinationBean bean : dstCol)
                        {
                            if (bean.getID().equals(Long.toString(row.getId())))
                            {
                                systemDestination = bean;
                                break;
                            }
                        }
                        if (systemDestination == null) return null;
                        
                        HashMap<String, String[]> bsetItemParamsMap = new HashMap<String, String[]>();
                        
                        // The list is read again for each row, so it includes rows appended
                        // earlier in the loop and a second checked row is checked against the
                        // first. Entries whose destination is not found or yields no
                        // AbstractDestination are left out of the comparison.
                        for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean sysDestBean : destOpt.getSystemDestinationList())
                        {
                            for (EditDestinationBean bean : DestinationManager.getInstance().getDestinations())
                            {
                                if (bean.getID().equals(sysDestBean.getDestinationId()))
                                {
                                    AbstractDestination destination = ShowAccess.getDestination(bean, false, false);
                                    if (destination != null)
                                    {
                                        // Collects this existing destination's key parameters into
                                        // the shared map, with the flag false.
                                        com.ixdaria.cbs.obs.policy.userSettings.EditAddSysDestination.getDestKeys(request, 
                                                bsetItemParamsMap, bean, bean.getName(), false);
                                        
                                        destList.add(destination);
                                        break;
                                    }
                                }
                            }
                        }

                        // Add the new destination into backup set item list
                        CloudSession systemDestClientSession = null;
                        
                        try
                        {
                            // The candidate's keys go into the same map with the flag true; the
                            // duplicate check then compares it with the collected destinations and
                            // may throw.
                            com.ixdaria.cbs.obs.policy.userSettings.EditAddSysDestination.getDestKeys(request, bsetItemParamsMap, systemDestination, systemDestination.getName(), true);
                            systemDestClientSession = TestDestination.checkDuplicatedDestination(destList, systemDestination, request, true);
                        }
                        catch (Throwable t)
                        {
                            // Restores the snapshot, then rethrows so the outer handler logs the
                            // failure and returns an error forward.
                            destOpt.setSystemDestinationList(oriSystemDestinationList);
                            throw t;
                        }
                        finally
                        {
                            // The session is released only when the check returned a client
                            // session, and this runs on success and on failure.
                            if (systemDestClientSession != null)
                            {
                                SessionManager.releaseSession(request.getSession());
                            }
                        }

                        // Appended only after the check has passed, as an entry with both flags
                        // false.
                        systemDestinationList.add(new EditBSetSettingsBean$DestOptBean$SystemDestinationBean(false, Long.toString(row.getId()), false));
                    }

                    return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
                }
                catch (Throwable throwable)
                {
                    // Every failure, including rethrown ones, is logged as a GUI configuration
                    // error, and its message becomes the error forward.
                    ServerContext.getInstance().logError(throwable.getMessage(), throwable, "", "", SystemLog.Type.GUIConfigError);
                    return ErrorForwards.getErrorForward(throwable.getMessage());
                }
        }
    };

    public static final ITrigger<com.ixdaria.cbs.obs.policy.userSettings.EditAddSysDestination> cancelTrigger = new ITrigger<com.ixdaria.cbs.obs.policy.userSettings.EditAddSysDestination>()
    {
        public ActionForward execute(StrutsAction<com.ixdaria.cbs.obs.policy.userSettings.EditAddSysDestination> action, ActionMapping mapping, ActionForm form,
                HttpServletRequest request, HttpServletResponse response)
        {
            // Leaves the settings untouched and answers the edit-policy page with ajaxCancel.
            return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
        }
    };

	public static final ITrigger<com.ixdaria.cbs.obs.policy.userSettings.EditAddSysDestination> helpTrigger = new ITrigger<com.ixdaria.cbs.obs.policy.userSettings.EditAddSysDestination>()
	{
		public ActionForward execute(StrutsAction<com.ixdaria.cbs.obs.policy.userSettings.EditAddSysDestination> action, ActionMapping mapping, ActionForm form,
				HttpServletRequest request, HttpServletResponse response)
		{
			// Returns no forward.
			return null;
		}
	};

	/**
	 * Header buttons shown when help is on: Add, Cancel and Help, each wired to its trigger.
	 */
	public static final ButtonInfo[] buttonsWithHelp = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", addTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	/**
	 * The same buttons without Help.
	 */
	public static final ButtonInfo[] buttonsWithoutHelp = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", addTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	/**
	 * Sets the buttons in the header area of the GUI.
	 *
	 * @param request
	 *            the container containing data submitted from the client.
	 * @param actBean
	 *            the container containing the data.
	 */
	private void setButtons(HttpServletRequest request, EditAddSysDestinationBean actBean) {
		if (actBean == null)
			return;

		// Chooses the button set by whether help is shown for this request.
		if (HelpManager.isShowHelp(request)) {
			actBean.setRightButtons(buttonsWithHelp);

		} else {
			actBean.setRightButtons(buttonsWithoutHelp);
		}
	}
}
