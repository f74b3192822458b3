/*
 * Struts action for editing one backup set held inside a policy that is being edited. A request
 * carrying an id parameter loads that set from the session's EditPolicyBean into the form, marks a
 * new row as preempted, works out the tab privileges and installs the OK/Cancel/Help buttons. A
 * request without an id checks that the submitted form's sub-beans exist and refreshes their
 * lists. Button presses reach the static triggers. OK adds or replaces the set in the policy's
 * preempted list, and both OK and Cancel send the client back to the policy edit page through an
 * ajax header.
 */
package com.ixdaria.cbs.obs.policy.preemptedBSets;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$AdvancedBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$FilterBean;

public class EditPreemptedBSet extends EditBackupSet {
	/**
	 * Shared instance passed with the form to the inherited getActionForward in execute, so the
	 * static triggers have an action of this type to run against.
	 */
	private static final EditPreemptedBSet defaultInstance = new EditPreemptedBSet();

	/**
	 * Saves the submitted form into the preempted backup set list kept in the session's
	 * EditPolicyBean. The form's general id decides between adding a new entry and updating the
	 * entry that already has that id.
	 */
	public static ITrigger<EditPreemptedBSet> okTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean) form;

		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		// Any missing piece returns null, so no forward is issued and nothing in the policy list
		// changes.
		if (editBackupSetBean == null || editBackupSetBean.getGeneral() == null ||
				editPolicyBean == null || editPolicyBean.getPreemptedBSets() == null) {
			return null; // invalid parameter
		}

		EditPreemptedBSetsBean editPreemptedBSetsBean = editPolicyBean.getPreemptedBSets();
		// A null result means no entry in the policy list has this id, which selects the add
		// branch below.
		EditBackupSetBean oldEditBackupSetBean = editPreemptedBSetsBean.getEditBackupSetBean(editBackupSetBean.getGeneral().getId());

		try {
			if (oldEditBackupSetBean == null) {
				// The new set is added to the policy's own preempted list, which is passed as the
				// target list.
				addBackupSet(editBackupSetBean,
						request,
						editPreemptedBSetsBean.getEditBackupSetBeanList(),
						false,
						null,
						null,
						false,
						null);
			}
			else {
				// The existing entry found by id is passed as the old bean, so the update works
				// against the policy's copy.
				updateBackupSet(editBackupSetBean,
						editPreemptedBSetsBean.getEditBackupSetBeanList(),
						request,
						oldEditBackupSetBean,
						null,
						null);
			}
			// Reached only when the add or update did not throw, so a failed save leaves the
			// reload flag unset.
			editBackupSetBean.setReload(true);
		}
		catch (Exception e) {
			// Failures are logged as GUI config errors, and the exception message comes back as an
			// error forward instead of the ajax OK header.
			ServerContext.getInstance().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.forMessage(e.getMessage());
		}

		return executeNAddHeader(request,
				response,
				IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(),
				"ajaxOK");
	};

	/**
	 * Returns to the policy edit page with ajaxCancel and touches neither the policy list nor the
	 * form.
	 */
	public static ITrigger<EditPreemptedBSet> cancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request,
			response,
			IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(),
			"ajaxCancel");

	/**
	 * Help yields a null forward.
	 */
	public static ITrigger<EditPreemptedBSet> helpTrigger = (action, mapping, form, request, response) -> null;

	/**
	 * Used by setButtons when HelpManager.isShowHelp is true; the no-help array below shares the
	 * same OK and Cancel triggers.
	 */
	private static final ButtonInfo[] rightButtonsWithHelp = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};

	private static final ButtonInfo[] rightButtonsNoHelp = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};

	@Override
	public ActionForward execute(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response) {
		HttpSession session = request.getSession();
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean) form;
		String id = null;

		try {
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			// Without a system session in the HTTP session the request goes to the logon forward
			// before any form handling.
			if (systemSession == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}
			// Page privileges come from the logged-on account first; editPreemptedBSet calls
			// setPrivileges again with the backup set's own list when an id is given.
			setPrivileges(request, Logon.getUserPrivilegeList(((Admin) session.getAttribute("system"))));

			// Trigger dispatch runs first through defaultInstance. If it produces a real forward
			// the request ends here, so a button press never reaches the form handling below.
			ActionForward actionForward = getActionForward(defaultInstance, editBackupSetBean, mapping, request, response);
			if (isForward(actionForward)) {
				return actionForward;
			}

			// Second dispatch uses only the form; again, any forward ends the request.
			actionForward = getActionForward(editBackupSetBean, mapping, request, response);
			if (isForward(actionForward)) {
				return actionForward;
			}
			id = request.getParameter("id");

			// No id parameter means the form is being resubmitted rather than opened. The first
			// required sub-bean found null sends the page straight back to its view with nothing
			// refreshed.
			if (id == null) {
				// Perform validation.
				EditSourceBean editSourceBean = editBackupSetBean.getSource();
				if (editSourceBean == null) {
					return getActionForward(mapping, getActionForward(id, editBackupSetBean.getMode()), request, response);
				}

				EditSourceBean$FilterBean filterBean = editSourceBean.getFilter();
				if (filterBean == null) {
					return getActionForward(mapping, getActionForward(id, editBackupSetBean.getMode()), request, response);
				}

				EditSourceBean$AdvancedBean advancedBean = editSourceBean.getAdvanced();
				if (advancedBean == null) {
					return getActionForward(mapping, getActionForward(id, editBackupSetBean.getMode()), request, response);
				}

				EditSchedulesBean editSchedulesBean = editBackupSetBean.getSchedules();
				if (editSchedulesBean == null) {
					return getActionForward(mapping, getActionForward(id, editBackupSetBean.getMode()), request, response);
				}

				EditCdpBean editCdpBean = editBackupSetBean.getCdp();
				if (editCdpBean == null) {
					return getActionForward(mapping, getActionForward(id, editBackupSetBean.getMode()), request, response);
				}

				EditCdpBean.FileBean fileBean = editCdpBean.getFile();
				if (fileBean == null) {
					return getActionForward(mapping, getActionForward(id, editBackupSetBean.getMode()), request, response);
				}

				EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();
				if (editDestinationsBean == null) {
					return getActionForward(mapping, getActionForward(id, editBackupSetBean.getMode()), request, response);
				}

				EditRetentionPolicyBean editRetentionPolicyBean = editBackupSetBean.getRetentionPolicy();
				if (editRetentionPolicyBean == null) {
					return getActionForward(mapping, getActionForward(id, editBackupSetBean.getMode()), request, response);
				}

				EditCommandsBean editCommandsBean = editBackupSetBean.getCommands();
				if (editCommandsBean == null) {
					return getActionForward(mapping, getActionForward(id, editBackupSetBean.getMode()), request, response);
				}

				EditBandwidthControlsBean editBandwidthControlsBean = editBackupSetBean.getBandwidthControls();
				if (editBandwidthControlsBean == null) {
					return getActionForward(mapping, getActionForward(id, editBackupSetBean.getMode()), request, response);
				}

				EditAllowedIPsBean editAllowedIPsBean = editBackupSetBean.getAllowedIPs();
				if (editAllowedIPsBean == null) {
					return getActionForward(mapping, getActionForward(id, editBackupSetBean.getMode()), request, response);
				}


				// Refresh the lists held by the submitted form.
				listHosts(editBackupSetBean.getGeneral().getMsExMail().getSource().getEditHostExServer2016DAGBeanList(), editBackupSetBean.getGeneral().getMsExMail().getSource());
				listBackupSources(advancedBean.getEditSelectSourceBeanList(), advancedBean.getEditDeselectSourceBeanList(), advancedBean, editBackupSetBean);
				listFilters(filterBean.getEditFilterBeanList(), filterBean);
				listSchedules(editSchedulesBean.getEditScheduleBeanList(), request, editSchedulesBean);
				listExcludeFilters(fileBean.getEditExcludeFilterBeanList(), editCdpBean);
				// Passes the general tab's server-run flag together with the system and form
				// destination lists.
				listAllDestinations(editDestinationsBean.getSystemDestinationList(), editDestinationsBean.getEditDestinationBeanList(), request, editBackupSetBean.getDestinations(), null, null, editBackupSetBean.getGeneral().isServerRun(), null);
				listAdvancedRetentionPolicies(editRetentionPolicyBean.getEditAdvancedPolicyBeanList(), request, editRetentionPolicyBean);
				// Pre and post commands share one bean and are listed in two passes keyed by "pre"
				// and "post".
				listCommands("pre", editCommandsBean.getEditPreCommandBeanList(), editCommandsBean);
				listCommands("post", editCommandsBean.getEditPostCommandBeanList(), editCommandsBean);
				listBandwidthControls(editBandwidthControlsBean.getEditBandwidthControlBeanList(), request, editBandwidthControlsBean);
				listAllowedIPs(editAllowedIPsBean.getEditAllowedIPBeanList(), editAllowedIPsBean);
				editEncryption(editBackupSetBean.getOthers().getEncryption(), editBackupSetBean.getGeneral());
				// With a null id, getActionForward(id, mode) picks addBackupSet in add mode and
				// success otherwise.
				return getActionForward(mapping, getActionForward(id, editBackupSetBean.getMode()), request, response);
			}

			// Perform get and setup tabs.
			editPreemptedBSet(id, (EditPolicyBean) session.getAttribute("EditPolicyBean"), request, editBackupSetBean);
			setButtons(id, request, editBackupSetBean);
			return getActionForward(mapping, getActionForward(id, editBackupSetBean.getMode()), request, response);
		}
		catch (Throwable t) {
			// Any throwable, Errors included, is printed, logged as a GUI config error and sent to
			// the failure forward.
			t.printStackTrace();
			ServerContext.getInstance().logError(t, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Copies the policy's stored set with this id into the form through the inherited
	 * editBackupSet. It then flags a new row as preempted, applies the preempted-set privilege
	 * list and sets which Others options are readable.
	 */
	private void editPreemptedBSet(String id, EditPolicyBean editPolicyBean, HttpServletRequest request, EditBackupSetBean editBackupSetBean) {
		// Any null input makes this a no-op and leaves the form untouched.
		if (id == null || editPolicyBean == null || editPolicyBean.getPreemptedBSets() == null || request == null ||
				editBackupSetBean == null) {
			return;
		}

		editBackupSet(id,
				editPolicyBean.getPreemptedBSets().getEditBackupSetBean(id),
				"OBM",
				true,
				null,
				request,
				editBackupSetBean,
				null,
				true,
				true,
				null);
		// Only a set being created gets the preempted flag here; an existing set keeps its loaded
		// state.
		if (NEW_ROW_ID.equals(id)) {
			editBackupSetBean.getGeneral().setPreempted(true);
		}

		setPrivileges(request, getPreemptedBSetPrivilegeList(editBackupSetBean.getGeneral(), editBackupSetBean.getOthers(), id));
		showOpenDirectGranularRestore(editBackupSetBean.getGeneral().getType(), editBackupSetBean.getOthers());
	}

	/**
	 * Builds the per-set privilege list from a copy of the backup-user privileges. The copy is
	 * returned unchanged when the general bean is null. setEnableRead gets true for the continuous
	 * backup tab only for a FILE set on Windows; a FILE set on any other OS, for example, gets
	 * false.
	 */
	private static ArrayList<Privilege> getPreemptedBSetPrivilegeList(EditGeneralBean editGeneralBean, EditOthersBean editOthersBean, String id) {
		// Work on a copy of the backup user's privileges.
		ArrayList<Privilege> privilegeList = clonePrivilegeList(new ArrayList<Privilege>(PrivilegeConstant.getPrivilegeMap(User.Type.BACKUP_USER).values()), new ArrayList<Privilege>());
		if (editGeneralBean == null) {
			return privilegeList;
		}

		setPrivileges(id, editGeneralBean.getType(), editOthersBean, privilegeList);
		setPreemptedBSetTabs(true, null, editGeneralBean, privilegeList);
		setEnableRead(StringUtil.isEqual("FILE", editGeneralBean.getType()) &&
				StringUtil.isEqual(Policy.OS.WINDOWS.getName(), editGeneralBean.getOs()),
				privilegeList,
				PrivilegeConstant$Privilege.ContinuousBackupTab.getID());
		return privilegeList;
	}

	private static void setPrivileges(String id, String type, EditOthersBean editOthersBean, ArrayList<Privilege> privilegeList) {
		// Open direct and granular restore stay editable only while the id is the new-row id; an
		// existing set gets both as read-only.
		setReadOnly(!NEW_ROW_ID.equals(id), privilegeList, PrivilegeConstant$Privilege.OthersSettingsOpenDirect.getID());
		setReadOnly(!NEW_ROW_ID.equals(id), privilegeList, PrivilegeConstant$Privilege.OthersSettingsGranularRestore.getID());
		// Compression read-only state is left to isCompressionReadOnly, which gets the type and
		// the current open direct and granular restore settings.
		setReadOnly(isCompressionReadOnly(false, type, editOthersBean.getOpenDirect(), editOthersBean.getGranularRestore()), privilegeList, PrivilegeConstant$Privilege.OthersSettingsCompressions.getID());
	}

	private void setButtons(String id, HttpServletRequest request, EditBackupSetBean editBackupSetBean) {
		if (id == null || editBackupSetBean == null || editBackupSetBean.getGeneral() == null) {
			return;
		}

		// Tabs are reset to the full backup set tab labels each time a set is opened.
		editBackupSetBean.setTabs(EditBackupSetBean.TAB_LABELS);
		if (HelpManager.isShowHelp(request)) {
			editBackupSetBean.setRightButtons(rightButtonsWithHelp);
		}
		else {
			editBackupSetBean.setRightButtons(rightButtonsNoHelp);
		}
	}

	private static void showOpenDirectGranularRestore(String type, EditOthersBean editOthersBean) {
		if (type == null || editOthersBean == null) {
			return;
		}
		// Open direct is readable only for type FILE, and granular restore only for the two
		// virtualization types. For example, FILE enables read on open direct and disables it on
		// granular restore.
		editOthersBean.getOpenDirect().setEnableRead("FILE".equals(type));
		editOthersBean.getGranularRestore().setEnableRead("Microsoft Windows Virtualization".equals(type) ||
				"VMware Virtualization".equals(type));
	}

	/**
	 * Maps id and mode to a forward name. The new-row id gives addBackupSet, any other non-null id
	 * gives success, and with no id the mode decides.
	 */
	private String getActionForward(String id, String mode) {
		if (id == null) {
			if ("add".equals(mode)) {
				return "addBackupSet";
			}
			else {
				return "success";
			}
		}
		else if (NEW_ROW_ID.equals(id)) {
			return "addBackupSet";
		}
		else {
			return "success";
		}
	}
}
