/*
 * Struts action for the general step of the add-backup-set wizard. It prepares the general bean of
 * the shared EditBackupSetBean form, sets page privileges and picks buttons. execute first lets
 * getActionForward end the request, then sets privileges. Next it chooses between rendering at
 * once, restoring an earlier pass from the session, or loading fresh defaults from the grouped
 * policy (editGeneral, editDefValues, editName, editApplicationSettings and the per-application
 * helpers). Shared state lives in the session attributes "system", "user", "EditUserBean",
 * "addBackupSet" and "GRANTED_PRIVILEGES". setSession runs last, so the "prev" path can later read
 * back the bean saved under "addBackupSet".
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PrivilegeHelper;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MariaDBBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MySQLBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$PostgreSQLBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ProxmoxVEBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ShadowProtectBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$LotusDominoBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$LotusNotesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemStateBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$OracleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$TiberoBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditGeneral extends EditTabs<EditGeneral> implements IConstant {
	/**
	 * A single static instance passed as the owner to getActionForward in execute, so every
	 * request shares it; it holds no per-request data of its own here.
	 */
	private static final EditGeneral owner = new EditGeneral();
	/**
	 * Next ignores the form and forwards to the mapping named "next".
	 */
	public static final ITrigger<EditGeneral> nextTrigger = (tabActions, mapping, form, request, response) ->
			tabActions.getActionForward(mapping, "next", request, response);
	/**
	 * Cancel goes back to the edit-user page by default, or to the policy editing page when the
	 * general bean is marked preempted; the target is sent through executeNAddHeader with
	 * "ajaxCancel".
	 */
	public static final ITrigger<EditGeneral> cancelTrigger = (tabActions, mapping, form, request, response) -> {
		EditBackupSetBean beanEditBackupSet = (EditBackupSetBean) form;
		String strTargetAction = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();

		if (beanEditBackupSet.getGeneral().isPreempted()) {
			strTargetAction = IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl();
		}

		return EditTabs.executeNAddHeader(request, response, strTargetAction, "ajaxCancel");
	};

	/**
	 * Help yields null instead of a forward.
	 */
	public static final ITrigger<EditGeneral> helpTrigger = (tabActions, mapping, form, request, response) -> null;

	/**
	 * Empty tab array given to setTabs, so this wizard step shows no tabs.
	 */
	private static final TabInfo[] noTabs = new TabInfo[] {};

	/**
	 * Button order Next, Cancel, Help; setButtons uses this set only when help is both shown and
	 * permitted.
	 */
	private static final ButtonInfo[] rightButtonsWithHelp = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	/**
	 * Same as rightButtonsWithHelp without the Help button.
	 */
	private static final ButtonInfo[] rightButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next",
			"images/btn_ico_next_72.png", nextTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",
					"images/btn_ico_cancel_72.png", cancelTrigger) };

	/**
	 * Returns "system-logon" when nobody is logged on, "failure" on any throwable, and "success"
	 * in every other case, unless one of the getActionForward calls returns a forward first.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		// Stays empty; it is only passed to logError as the method label.
		String method = "";

		HttpSession session = request.getSession();

		EditBackupSetBean beanEditBackupSet = (EditBackupSetBean) form;

		EditGeneralBean beanEditGeneral = beanEditBackupSet.getGeneral();
		// Cleared on every request so a warning from an earlier pass is not shown again.
		beanEditGeneral.setWarnMessage("");

		// Done before any early return, so the cloud-file-backup destination is tagged with its
		// parent bean name and flagged as the cloud source on every path, including logon and
		// failure.
		EditDestinationBean beanCloudFileBackuptoCloudDestination = beanEditGeneral.getCloudFileBackup()
				.getEditDestinationBean();
		if (beanCloudFileBackuptoCloudDestination != null) {
			beanCloudFileBackuptoCloudDestination.setParentBeanName(EditBackupSetBean.class.getSimpleName());

			// mark the flag that the destination(bean) is where the source is
			beanCloudFileBackuptoCloudDestination.setCloudSource(true);
		}

		// Same tagging for the Office 365 destination bean, again on every path.
		EditDestinationBean beanOffice365ToCloudDestination = beanEditGeneral.getOffice365().getEditDestinationBean();
		if (beanOffice365ToCloudDestination != null) {
			beanOffice365ToCloudDestination.setParentBeanName(EditBackupSetBean.class.getSimpleName());

			// mark the flag that the destination(bean) is where the source is
			beanOffice365ToCloudDestination.setCloudSource(true);
		}

		try {
			SystemSession system = (SystemSession) session.getAttribute("system");
			User user = (User) session.getAttribute("user");
			// An administrator session wins: isAdmin is true whenever "system" is present, even if
			// a "user" is also in the session.
			boolean isAdmin = system == null ? false : true;

			if (system == null && user == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}

			// Gives getActionForward a chance to end the request for the whole form; if it returns
			// a forward, nothing below runs, so privileges and defaults stay as they were.
			ActionForward forward = getActionForward(owner, beanEditBackupSet, mapping, request, response);
			if (isForward(forward)) {
				return forward;
			}

			// Second chance for the Exchange 2016 DAG host list bean of the mail source, checked
			// the same way.
			ActionForward forward2 = getActionForward(owner, beanEditGeneral.getMsExMail().getSource()
					.getListHostExServer2016DAGBean(), mapping, request, response);
			if (isForward(forward2)) {
				return forward2;
			}

			// Administrators get the privilege list Logon builds for the Admin in the session; the
			// cast assumes "system" holds an Admin. Others get a copy of the whole backup-user
			// privilege map, cloned against an empty list.
			if (isAdmin) {
				java.util.Collection coll = Logon.getUserPrivilegeList((Admin) session.getAttribute("system"));
				setPrivileges(request, coll);
			} else {
				java.util.Collection collBU = EditBackupSet.clonePrivilegeList(
						new ArrayList(PrivilegeConstant.getPrivilegeMap(com.ixdaria.afc.cpf.User.Type.BACKUP_USER)
								.values()), new ArrayList(0));
				setPrivileges(request, collBU);
			}

			// The referer path must split into at least two parts; otherwise the RuntimeException
			// is caught below and the request ends in "failure". Only the last part, the page
			// name, is compared.
			String[] ms = ListMerger.splitRefererServletPath(request);
			if (ms == null || ms.length < 2) {
				throw new RuntimeException("[EditBackupSet.execute] Invalid asRefererServletPath: "
						+ StringUtil.merge(ms, "/"));
			}

			String strRefererServletPath = ms[ms.length - 1];
			// Arriving from EditUser.do hides the source explorer.
			if ("EditUser.do".equals(strRefererServletPath)) {
				beanEditGeneral.setShowSourceExplorer(false);
			}

			// Coming back from the Office 365 MFA pages renders at once, so nothing entered before
			// the MFA step is replaced by defaults.
			if ("VerifyO365Mfa.do".equals(strRefererServletPath) || "UpdateMfaSettings.do".equals(strRefererServletPath)) {
				return getActionForward(mapping, "success", request, response);
			}

			// Without an EditUserBean in the session the grouped policy is null; later steps then
			// leave destination flags alone and produce empty default names.
			EditUserBean beanEditUser = (EditUserBean) session.getAttribute("EditUserBean");
			Policy policyGrouped = beanEditUser == null ? null
					: PolicyLoader.getGroupPolicy(beanEditUser.getUserProfile().getUserGroupIDList(), false);

			// Must run before setNewBackupSetPrivileges, which reads the destinations page flags
			// set here for non-admin, non-preempted users.
			setDestinationsPriv(isAdmin, policyGrouped, beanEditBackupSet.getDestinations());
			// "OBM" is the client type used when no user is being edited.
			if (beanEditUser == null) {
				setNewBackupSetPrivileges(request, isAdmin, "OBM", policyGrouped, beanEditBackupSet);
			} else {
				setNewBackupSetPrivileges(request, isAdmin, beanEditUser.getUserProfile().getClientType(),
						policyGrouped, beanEditBackupSet);
			}
			// isAdmin here is simply system != null. Help permission is checked against the
			// logged-on user's own policy, not the grouped one, and the policy is null for an
			// administrator-only session.
			setButtons(request, (system != null),
					(user == null) ? null : PolicyLoader.getUserPolicy(user, false) , beanEditBackupSet);

			boolean boolIsFromATL = "Y".equals(request.getParameter("fromatl"));
			boolean boolNewPreemptG = "Y".equals(request.getParameter("preempted"));
			String strGGeneral = request.getParameter("id");

			// Unless "prev" is Y, a request from ATL or one with neither preempted=Y nor an id
			// only lists the DAG hosts and renders. For example, fromatl=Y or no parameters
			// returns here, while id=abc goes on to load defaults.
			boolean previousButton = "Y".equals(request.getParameter("prev"));
			if (!previousButton) {
				if (boolIsFromATL || (!boolNewPreemptG && strGGeneral == null)) {
					EditBackupSet.listHosts(beanEditGeneral.getMsExMail().getSource().getEditHostExServer2016DAGBeanList(), 
							beanEditGeneral.getMsExMail().getSource());
					return getActionForward(mapping, "success", request, response);
				}
			}

			// While the cloud-file-backup destination asks for a page reload, render without
			// resetting anything.
			if (beanEditGeneral.getCloudFileBackup().getEditDestinationBean() != null) {
				if (beanEditGeneral.getCloudFileBackup().getEditDestinationBean().isReloadPage()) {
					return getActionForward(mapping, "success", request, response);
				}
			}

			// "prev" restores the general bean from the copy setSession stored under
			// "addBackupSet" on an earlier pass. With no stored copy it just renders.
			if (previousButton) {
				EditBackupSetBean beanAddBackupSet = (EditBackupSetBean) session.getAttribute("addBackupSet");
				if (beanAddBackupSet == null) {
					return getActionForward(mapping, "success", request, response);
				}
				beanAddBackupSet.getGeneral().clone(beanEditGeneral);
				EditBackupSet.listHosts(beanEditGeneral.getMsExMail().getSource().getEditHostExServer2016DAGBeanList(),
						beanEditGeneral.getMsExMail().getSource());
				return getActionForward(mapping, "success", request, response);
			}

			// Stored before editGeneral, which reads the flag to pick the client type and the
			// default branch.
			beanEditGeneral.setPreempted(boolNewPreemptG);
			editGeneral(request, policyGrouped, beanEditUser, beanEditBackupSet);
			// Runs after editGeneral so the page flags are applied to the Others bean as it now
			// stands. setSession comes last so the saved copy includes all defaults.
			setBSetGranlarPagePriv(isAdmin, policyGrouped, beanEditBackupSet.getOthers(), request);

			setSession(session, beanEditBackupSet);

		} catch (Throwable e) {
			// Any throwable, including the referer check above, is printed, logged as a GUI
			// configuration error and answered with "failure".
			e.printStackTrace();
			ServerContext.getInstance().logError(e, method, "",
					SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}

		return getActionForward(mapping, "success", request, response);
	}

	/**
	 * For the Open Direct and Granular Restore pages: readable when admin or the policy has no
	 * such privilege, otherwise per its read flag. The local pageReadOnly actually holds
	 * "writable" and is inverted when stored. Example: non-admin, read=true, write=false gives
	 * enableRead true, writable false, stored readOnly true. Each result is then written into the
	 * session's GRANTED_PRIVILEGES collection.
	 */
	private void setBSetGranlarPagePriv(boolean isAdmin, Policy policyGroupedPreferedAndWithMaster,
			EditOthersBean bean, HttpServletRequest request) {
		if (bean == null) {
			return;
		}

		Privilege priv = PrivilegeHelper.getPrivilege(policyGroupedPreferedAndWithMaster,
				PrivilegeConstant$Privilege.NewBackupSetOpenDirectPage.getID());
		boolean pageEnableRead = (isAdmin || priv == null) ? true : priv.isEnableRead();
		boolean pageReadOnly = (isAdmin || priv == null) ? true : (priv.isEnableWrite() ? true : false);
		bean.getOpenDirect().setPageEnableRead(pageEnableRead);
		bean.getOpenDirect().setPageReadOnly(pageReadOnly == true ? false : true);
		
		// 1.open direct page
		Collection privileges = (Collection) request.getSession().getAttribute(
				"GRANTED_PRIVILEGES");

		EditBackupSet.setPrivilege(bean.getOpenDirect().isPageEnableRead(), bean.getOpenDirect().isPageReadOnly(),
				privileges, PrivilegeConstant$Privilege.NewBackupSetOpenDirectPage.getID());

		// 2.granular restore page
		priv = PrivilegeHelper.getPrivilege(policyGroupedPreferedAndWithMaster,
				PrivilegeConstant$Privilege.NewBackupSetGranularRestorePage.getID());
		pageEnableRead = (isAdmin || priv == null) ? true : priv.isEnableRead();
		pageReadOnly = (isAdmin || priv == null) ? true : (priv.isEnableWrite() ? true : false);
		bean.getGranularRestore().setPageEnableRead(pageEnableRead);
		bean.getGranularRestore().setPageReadOnly(pageReadOnly == true ? false : true);

		EditBackupSet.setPrivilege(bean.getGranularRestore().isPageEnableRead(),
				bean.getGranularRestore().isPageReadOnly(), privileges,
				PrivilegeConstant$Privilege.NewBackupSetGranularRestorePage.getID());
	}

	/**
	 * Only ever sets BIaaS to true, and only when the debug flag is on and Util.isBIAAS accepts
	 * the request; it never clears the flag.
	 */
	private void setBIaaS(HttpServletRequest request, EditBackupSetBean beanEditBackupSet) {
		if (com.ixdaria.cbs.DebugFlags.biaasDebug) {
			if (Util.isBIAAS(request)) {
				beanEditBackupSet.getGeneral().setBIaaS(true);
			}
		}
	}

	/**
	 * Fills the form with add-mode defaults. When not preempted, beanEditUser must be non-null,
	 * because the client type comes from its profile; a null there throws and execute answers
	 * "failure".
	 */
	private void editGeneral(HttpServletRequest request, Policy policy, EditUserBean beanEditUser,
			EditBackupSetBean beanEditBackupSet) {
		if (beanEditBackupSet == null) {
			beanEditBackupSet = new EditBackupSetBean();
		}

		if (request == null) {
			return;
		}

		EditGeneralBean beanEditGeneral = beanEditBackupSet.getGeneral();
		boolean boolNewPreemptG = beanEditGeneral.isPreempted();

		String clientType = boolNewPreemptG ? "OBM" : beanEditUser.getUserProfile().getClientType();
		// Mode "add" is set before editAddBackupSet, which receives the whole form.
		beanEditBackupSet.setMode("add");
		EditBackupSet.editAddBackupSet(request, clientType, policy, beanEditBackupSet);
		// restore the preempted flag on the general bean left by editAddBackupSet()
		beanEditBackupSet.getGeneral().setPreempted(boolNewPreemptG);
		if (boolNewPreemptG) {
			beanEditBackupSet.getGeneral().setId('-' + beanEditBackupSet.getGeneral().getId());
		}
		// Defaults are applied after editAddBackupSet so they are not replaced by it; BIaaS is set
		// last.
		editDefValues(beanEditUser, policy, request, beanEditBackupSet);
		setBIaaS(request, beanEditBackupSet);
	}

	private void editDefValues(EditUserBean beanEditUser, Policy policyGroupedPreferedAndWithMaster,
			HttpServletRequest request, EditBackupSetBean beanEditBackupSet) {
		if (beanEditBackupSet == null) {
			return;
		}


		// Preempted sets get one empty default name per module and CBT defaults of all true.
		if (beanEditBackupSet.getGeneral().isPreempted()) {
			// a preempted backup set takes no defaults from the user's policy
			editName(null, null, beanEditBackupSet.getGeneral());
			editAutoEnabledCBT(beanEditBackupSet.getGeneral());
			return;
		}

		// beanEditUser must not be null here
		editName(policyGroupedPreferedAndWithMaster, beanEditUser.getEditBackupSetBeanList(), beanEditBackupSet.getGeneral());
		editApplicationSettings(policyGroupedPreferedAndWithMaster, request, beanEditBackupSet.getGeneral());
	}

	/**
	 * Rebuilds defNameList with one entry per module in enum order, skipping ALL; each entry is ""
	 * when the policy is null. The bean's name becomes the first non-ALL module's entry.
	 */
	private void editName(Policy policyGroupedPreferedAndWithMaster, List<EditBackupSetBean> editBackupSetBeanList,
			EditGeneralBean beanEditGeneral) {
		if (beanEditGeneral == null) {
			return;
		}

		List defNameList = beanEditGeneral.getDefNameList();
		defNameList.clear();
		for (IConstant$Module m : IConstant$Module.values()) {
			if (m != IConstant$Module.ALL) {
				if (policyGroupedPreferedAndWithMaster == null) {
					defNameList.add("");
				} else {
					defNameList
							.add(getName(m, policyGroupedPreferedAndWithMaster, editBackupSetBeanList));
				}
			}
		}

		beanEditGeneral.setName((String) defNameList.get(0));
	}

	/**
	 * Runs only for a preempted bean that has a VMware bean. The three entries match the ESX, ESXi
	 * and vCenter slots that editVMware fills.
	 */
	private void editAutoEnabledCBT(EditGeneralBean beanEditGeneral) {
		if ((beanEditGeneral == null) || (beanEditGeneral.getVmware() == null)
				|| beanEditGeneral.isPreempted() == false) {
			return;
		}

		List defAutoEnableCBTList = new ArrayList();
		defAutoEnableCBTList.add(true);
		defAutoEnableCBTList.add(true);
		defAutoEnableCBTList.add(true);
		beanEditGeneral.getVmware().setDefAutoEnableCBTList(defAutoEnableCBTList);
	}

	/**
	 * Returns "" without a policy or without NameSettings for the module. Otherwise it returns
	 * prefix + "-" + the smallest positive number not already used as a name, compared exactly.
	 * Example: prefix "Backup" with existing "Backup-1" and "Backup-3" gives "Backup-2"; an empty
	 * list gives "Backup-1". With n existing sets the loop tries at most n+1 numbers.
	 */
	private String getName(IConstant$Module module, Policy policyGroupedPreferedAndWithMaster,
			List<EditBackupSetBean> editBackupSetBeanList) {
		if (module == null || policyGroupedPreferedAndWithMaster == null) {
			return "";
		}

		if (!(PolicySettingsLoader.findModuleSettings(
				policyGroupedPreferedAndWithMaster.getDefaultValues().getNameSettingsList(), module,
				false) instanceof NameSettings nameSettings)) {
			return "";
		}

		String strDefName = "-";
		String backupSetPrefix = nameSettings.getName();
		if (editBackupSetBeanList == null || editBackupSetBeanList.isEmpty()) {
			return backupSetPrefix + strDefName + "1";
		}

		for (int i = 1;; i++) {
			String backupSetName = backupSetPrefix + strDefName + i;
			boolean boolExist = false;
			for (EditBackupSetBean beanObj : editBackupSetBeanList) {
				if (beanObj.getGeneral().getName().equals(backupSetName)) {
					boolExist = true;
					break;
				}
			}
			if (!boolExist) {
				return backupSetName;
			}
		}
	}

	/**
	 * Each helper copies the policy's defaults for one application into its sub-bean. A helper
	 * leaves its sub-bean unchanged when the sub-bean is null or no matching settings exist.
	 * Proxmox is the exception: it ignores the policy and always runs.
	 */
	private void editApplicationSettings(Policy policyGroupedPreferedAndWithMaster, HttpServletRequest request,
			EditGeneralBean beanEditGeneral) {
		if (policyGroupedPreferedAndWithMaster == null || beanEditGeneral == null) {
			return;
		}

		editDomino(policyGroupedPreferedAndWithMaster, request, beanEditGeneral.getLotusDomino());
		editNotes(policyGroupedPreferedAndWithMaster, request, beanEditGeneral.getLotusNotes());
		editWinSysBkp(policyGroupedPreferedAndWithMaster, request, beanEditGeneral.getMsSystem());
		editWinSysStateBkp(policyGroupedPreferedAndWithMaster, request, beanEditGeneral.getMsSystemState());
		editMySQL(policyGroupedPreferedAndWithMaster, request, beanEditGeneral.getMySQL());
		editMariaDB(policyGroupedPreferedAndWithMaster, request, beanEditGeneral.getMariaDB());
		editOracle(policyGroupedPreferedAndWithMaster, request, beanEditGeneral.getOracle());
		editPostgreSQL(policyGroupedPreferedAndWithMaster, request, beanEditGeneral.getPostgreSQL());
		editProxmox(request, beanEditGeneral.getProxmoxVE());
		editTibero(policyGroupedPreferedAndWithMaster, request, beanEditGeneral.getTibero());
		editVMware(policyGroupedPreferedAndWithMaster, beanEditGeneral.getVmware());
		editShadowProtect(policyGroupedPreferedAndWithMaster, request, beanEditGeneral.getShadowProtect());
	}

	/**
	 * Shared pattern: find the settings for the module name with false as the second argument,
	 * build an add-mode bean through ShowAccess, then clone it into the form's sub-bean. Anything
	 * other than LotusDominoSettings, null included, fails the instanceof and returns.
	 */
	private void editDomino(Policy policyGroupedPreferedAndWithMaster, HttpServletRequest request,
			EditGeneralBean$LotusDominoBean beanEditDomino) {
		if (policyGroupedPreferedAndWithMaster == null || beanEditDomino == null) {
			return;
		}

		if (!(PolicySettingsLoader.findSettings(
				policyGroupedPreferedAndWithMaster.getDefaultValues().getLotusDominoSettingsList(), false,
				IConstant$Module.DOMINO.getName()) instanceof LotusDominoSettings lotusDominoSettings)) {
			return;
		}

		ShowAccess.getLotusDominoBean(request, "add", lotusDominoSettings).clone(beanEditDomino);
	}

	/**
	 * Same pattern keyed on the NOTES module.
	 */
	private void editNotes(Policy policyGroupedPreferedAndWithMaster, HttpServletRequest request,
			EditGeneralBean$LotusNotesBean beanEditNotes) {
		if (policyGroupedPreferedAndWithMaster == null || beanEditNotes == null) {
			return;
		}

		if (!(PolicySettingsLoader.findSettings(
				policyGroupedPreferedAndWithMaster.getDefaultValues().getLotusNotesSettingsList(), false,
				IConstant$Module.NOTES.getName()) instanceof LotusNotesSettings lotusNotesSettings)) {
			return;
		}

		ShowAccess.getLotusNotesBean(request, "add", lotusNotesSettings).clone(beanEditNotes);
	}

	/**
	 * The MS system bean is filled from the settings stored under the bare-metal module name.
	 */
	private void editWinSysBkp(Policy policyGroupedPreferedAndWithMaster, HttpServletRequest request,
			EditGeneralBean$MSSystemBean beanEditMSSystem) {
		if (policyGroupedPreferedAndWithMaster == null || beanEditMSSystem == null) {
			return;
		}

		if (!(PolicySettingsLoader.findSettings(
				policyGroupedPreferedAndWithMaster.getDefaultValues().getMSWindowsSystemSettingsList(), false,
				IConstant$Module.MSWINSERVER2008_BARE_METAL.getName()) instanceof MSWindowsSystemSettings mswServer2008BareMetalSettings)) {
			return;
		}

		ShowAccess.getMSSystemBean(request, "add", mswServer2008BareMetalSettings).clone(beanEditMSSystem);
	}

	/**
	 * Keyed on the SYS_STATE module.
	 */
	private void editWinSysStateBkp(Policy policyGroupedPreferedAndWithMaster, HttpServletRequest request,
			EditGeneralBean$MSSystemStateBean beanEditMSSystemState) {
		if (policyGroupedPreferedAndWithMaster == null || beanEditMSSystemState == null) {
			return;
		}

		if (!(PolicySettingsLoader.findSettings(
				policyGroupedPreferedAndWithMaster.getDefaultValues().getMSWindowsSystemStateSettingsList(), false,
				IConstant$Module.SYS_STATE.getName()) instanceof MSWindowsSystemStateSettings mswServer2008SystemStateSettings)) {
			return;
		}

		ShowAccess.getMSSystemStateBean(request, "add", mswServer2008SystemStateSettings)
				.clone(beanEditMSSystemState);
	}

	/**
	 * Same lookup-build-clone pattern for MySQL.
	 */
	private void editMySQL(Policy policyGroupedPreferedAndWithMaster, HttpServletRequest request,
			EditGeneralBean$MySQLBean beanEditMySQL) {
		if (policyGroupedPreferedAndWithMaster == null || beanEditMySQL == null) {
			return;
		}

		if (!(PolicySettingsLoader.findSettings(
				policyGroupedPreferedAndWithMaster.getDefaultValues().getMySQLSettingsList(), false,
				IConstant$Module.MYSQL.getName()) instanceof MySQLSettings mySQLSettings)) {
			return;
		}

		ShowAccess.getMySQLBean(request, "add", mySQLSettings).clone(beanEditMySQL);
	}

	/**
	 * Same pattern for MariaDB.
	 */
	private void editMariaDB(Policy policyGroupedPreferedAndWithMaster, HttpServletRequest request,
			EditGeneralBean$MariaDBBean beanEditMariaDB) {
		if (policyGroupedPreferedAndWithMaster == null || beanEditMariaDB == null) {
			return;
		}

		if (!(PolicySettingsLoader.findSettings(
				policyGroupedPreferedAndWithMaster.getDefaultValues().getMariaDBSettingsList(), false,
				IConstant$Module.MARIADB.getName()) instanceof MariaDBSettings mariaDBSettings)) {
			return;
		}

		ShowAccess.getMariaDBBean(request, "add", mariaDBSettings).clone(beanEditMariaDB);
	}

	/**
	 * Keyed on ORACLE_DB.
	 */
	private void editOracle(Policy policyGroupedPreferedAndWithMaster, HttpServletRequest request,
			EditGeneralBean$OracleBean beanEditOracle) {
		if (policyGroupedPreferedAndWithMaster == null || beanEditOracle == null) {
			return;
		}

		if (!(PolicySettingsLoader.findSettings(
				policyGroupedPreferedAndWithMaster.getDefaultValues().getOracleSettingsList(), false,
				IConstant$Module.ORACLE_DB.getName()) instanceof OracleSettings oracleSettings)) {
			return;
		}

		ShowAccess.getOracleBean(request, "add", oracleSettings).clone(beanEditOracle);
	}

	/**
	 * Same pattern for PostgreSQL.
	 */
	private void editPostgreSQL(Policy policyGroupedPreferedAndWithMaster, HttpServletRequest request,
			EditGeneralBean$PostgreSQLBean beanEditPostgreSQL) {
		if (policyGroupedPreferedAndWithMaster == null || beanEditPostgreSQL == null) {
			return;
		}

		if (!(PolicySettingsLoader.findSettings(
				policyGroupedPreferedAndWithMaster.getDefaultValues().getPostgreSQLSettingsList(), false,
				IConstant$Module.POSTGRESQL.getName()) instanceof PostgreSQLSettings postgreSQLSettings)) {
			return;
		}

		ShowAccess.getPostgreSQLBean(request, "add", postgreSQLSettings).clone(beanEditPostgreSQL);
	}

	/**
	 * Unlike the other helpers it has no null check, so beanEditProxmox must be non-null. It
	 * replaces the assistant VM list with the one EditUser builds for this request, passing null
	 * for the other two arguments.
	 */
	private void editProxmox(HttpServletRequest request, EditGeneralBean$ProxmoxVEBean beanEditProxmox) {
		beanEditProxmox.setAssistantVirtualMachineList(
				EditUser.getBackupProxmoxServerList(request, null, beanEditProxmox, null));
	}

	/**
	 * Keyed on TIBERO_DB.
	 */
	private void editTibero(Policy policyGroupedPreferedAndWithMaster, HttpServletRequest request,
			EditGeneralBean$TiberoBean beanEditTibero) {
		if (policyGroupedPreferedAndWithMaster == null || beanEditTibero == null) {
			return;
		}

		if (!(PolicySettingsLoader.findSettings(
				policyGroupedPreferedAndWithMaster.getDefaultValues().getTiberoSettingsList(), false,
				IConstant$Module.TIBERO_DB.getName()) instanceof TiberoSettings tiberoSettings)) {
			return;
		}

		ShowAccess.getTiberoBean(request, "add", tiberoSettings).clone(beanEditTibero);
	}

	/**
	 * Looks up settings for ten VMware product versions and sets each sub-bean from ShowAccess,
	 * even when the lookup returned null.
	 */
	private void editVMware(Policy policyGroupedPreferedAndWithMaster, EditGeneralBean$VMwareBean beanEditVMware) {
		if (policyGroupedPreferedAndWithMaster == null || beanEditVMware == null) {
			return;
		}

		//for ESX
		VMwareSettings vmwareSettings1 = getVMwareSettings(policyGroupedPreferedAndWithMaster,
				"APPVERSION_ESX_V2");
		beanEditVMware.setEsx(ShowAccess.getEsxBean(vmwareSettings1));

		//for ESXi
		VMwareSettings vmwareSettings2 = getVMwareSettings(policyGroupedPreferedAndWithMaster,
				"APPVERSION_ESXI_V2");
		beanEditVMware.setEsxi(ShowAccess.getEsxiBean(vmwareSettings2));

		// for Server1
		VMwareSettings vmwareSettings3 = getVMwareSettings(policyGroupedPreferedAndWithMaster,
				"APPVERSION_VMSERVER1");
		beanEditVMware.setServer1(ShowAccess.getServer1Bean(vmwareSettings3));

		// for Server2
		VMwareSettings vmwareSettings4 = getVMwareSettings(policyGroupedPreferedAndWithMaster,
				"APPVERSION_VMSERVER2");
		beanEditVMware.setServer2(ShowAccess.getServer2Bean(vmwareSettings4));

		// for Workstation
		VMwareSettings vmwareSettings5 = getVMwareSettings(policyGroupedPreferedAndWithMaster,
				"APPVERSION_WORKSTATION");
		beanEditVMware.setWorkstation(ShowAccess.getWorkstationBean(vmwareSettings5));

		// for Workstation8
		VMwareSettings vmwareSettings6 = getVMwareSettings(policyGroupedPreferedAndWithMaster,
				"APPVERSION_WORKSTATION8");
		beanEditVMware.setWorkstation8(ShowAccess.getWorkstation8Bean(vmwareSettings6));

		// for Player
		VMwareSettings vmwareSettings7 = getVMwareSettings(policyGroupedPreferedAndWithMaster,
				"APPVERSION_PLAYER");
		beanEditVMware.setPlayer(ShowAccess.getPlayerBean(vmwareSettings7));

		// for Fusion
		VMwareSettings vmwareSettings8 = getVMwareSettings(policyGroupedPreferedAndWithMaster,
				"APPVERSION_FUSION");
		beanEditVMware.setFusion(ShowAccess.getFusionBean(vmwareSettings8));

		// for Fusion5
		VMwareSettings vmwareSettings9 = getVMwareSettings(policyGroupedPreferedAndWithMaster,
				"APPVERSION_FUSION5");
		beanEditVMware.setFusion5(ShowAccess.getFusion5Bean(vmwareSettings9));

		// for VCenter
		VMwareSettings vmwareSettings10 = getVMwareSettings(policyGroupedPreferedAndWithMaster,
				"APPVERSION_VCENTER_V2");
		beanEditVMware.setVcenter(ShowAccess.getVCenterBean(vmwareSettings10));

		// for AutoEnableCBT
		List defAutoEnableCBTList = new ArrayList();
		defAutoEnableCBTList.add(vmwareSettings1 == null ? true : vmwareSettings1.isAutoEnableCBT());// ESX
		defAutoEnableCBTList.add(vmwareSettings2 == null ? true : vmwareSettings2.isAutoEnableCBT());// ESXi
		defAutoEnableCBTList.add(vmwareSettings10 == null ? true : vmwareSettings10.isAutoEnableCBT());// VCenter
		beanEditVMware.setDefAutoEnableCBTList(defAutoEnableCBTList);
	}

	/**
	 * Looks up by VMware module name and the given version; any result that is not VMwareSettings,
	 * null included, becomes null.
	 */
	private VMwareSettings getVMwareSettings(Policy policyGroupedPreferedAndWithMaster, String appVersion) {
		if (policyGroupedPreferedAndWithMaster == null || appVersion == null) {
			return null;
		}

		AbstractSettings as = PolicySettingsLoader.findSettings(
				policyGroupedPreferedAndWithMaster.getDefaultValues().getVMwareSettingsList(), false,
				IConstant$Module.VMWARE.getName(), appVersion);
		return (as instanceof VMwareSettings) ? (VMwareSettings) as : null;
	}

	/**
	 * Keyed on the ShadowProtect bare-metal module.
	 */
	private void editShadowProtect(Policy policyGroupedPreferedAndWithMaster, HttpServletRequest request,
			EditGeneralBean$ShadowProtectBean beanEditShadowProtect) {
		if (policyGroupedPreferedAndWithMaster == null || beanEditShadowProtect == null) {
			return;
		}

		if (!(PolicySettingsLoader.findSettings(
				policyGroupedPreferedAndWithMaster.getDefaultValues().getShadowProtectSettingsList(), false,
				IConstant$Module.SHADOWPROTECT_BARE_METAL.getName()) instanceof ShadowProtectSettings spSettings)) {
			return;
		}

		ShowAccess.getShadowProtectBean(request, "add", spSettings).clone(beanEditShadowProtect);
	}

	/**
	 * Creates "addBackupSet" the first time, then copies the whole form into it on each call, so a
	 * later "prev" request can restore the general step.
	 */
	private void setSession(HttpSession session, EditBackupSetBean beanEditBackupSet) {
		if (session == null || beanEditBackupSet == null) {
			return;
		}

		EditBackupSetBean beanAddBackupSet = (EditBackupSetBean) session.getAttribute("addBackupSet");
		if (beanAddBackupSet == null) {
			beanAddBackupSet = new EditBackupSetBean();
			session.setAttribute("addBackupSet", beanAddBackupSet);
		}

		beanEditBackupSet.clone(beanAddBackupSet);
	}

	/**
	 * Always sets no tabs. Help appears only when HelpManager shows help for the request and the
	 * Help privilege is readable for this admin flag and policy.
	 */
	private void setButtons(HttpServletRequest request, boolean isAdmin, Policy policyGroupedPreferedAndWithMaster,
			EditBackupSetBean beanEditBackupSet) {
		if (beanEditBackupSet == null) {
			return;
		}

		beanEditBackupSet.setTabs(noTabs);

		boolean boolShowHelp = HelpManager.isShowHelp(request)
				&& EditBackupSet.isEnableRead(isAdmin, policyGroupedPreferedAndWithMaster,
						PrivilegeConstant$Privilege.Help.getID());

		if (boolShowHelp) {
			beanEditBackupSet.setRightButtons(rightButtonsWithHelp);
		} else {
			beanEditBackupSet.setRightButtons(rightButtons);
		}
	}

	/**
	 * Replaces GRANTED_PRIVILEGES with the list setPrivilegeList builds from the current one.
	 * Preempted sets and administrators then get writable destination and schedule settings;
	 * others get the destinations page flags set earlier by setDestinationsPriv.
	 */
	private void setNewBackupSetPrivileges(HttpServletRequest request, boolean isAdmin, String clientType,
			Policy policyGroupedPreferedAndWithMaster, EditBackupSetBean beanEditBackupSet) {
		if (request == null || beanEditBackupSet == null) {
			return;
		}

		Collection privs = (Collection) request.getSession().getAttribute("GRANTED_PRIVILEGES");
		privs = EditBackupSet.setPrivilegeList(isAdmin, clientType, policyGroupedPreferedAndWithMaster,
				beanEditBackupSet.getGeneral(), privs, true);
		request.getSession().setAttribute("GRANTED_PRIVILEGES", privs);

		if (beanEditBackupSet.getGeneral().isPreempted() || isAdmin) {
			setPreemptedBSetPriv(privs);
		} else {
			// Destination privilege
			EditBackupSet.setPrivilege(beanEditBackupSet.getDestinations().isPageEnableRead(),
					beanEditBackupSet.getDestinations().isPageReadOnly(), privs,
					PrivilegeConstant$Privilege.NewBackupSetDestination.getID());
		}
	}

	/**
	 * Destination and schedule entries both get write enabled and read-only cleared; a null
	 * collection is skipped.
	 */
	private static void setPreemptedBSetPriv(Collection<Privilege> privileges) {
		if (privileges == null) {
			return;
		}

		// destination and schedule settings stay writable
		EditBackupSet.setEnableWrite(true, privileges, PrivilegeConstant$Privilege.NewBackupSetDestination.getID());
		EditBackupSet.setReadOnly(false, privileges, PrivilegeConstant$Privilege.NewBackupSetDestination.getID());

		EditBackupSet.setEnableWrite(true, privileges, PrivilegeConstant$Privilege.BackupScheduleSettings.getID());
		EditBackupSet.setReadOnly(false, privileges, PrivilegeConstant$Privilege.BackupScheduleSettings.getID());
	}

	/**
	 * Without a grouped policy the destinations bean keeps whatever flags it already had.
	 */
	private void setDestinationsPriv(boolean isAdmin, Policy policyGroupedPreferedAndWithMaster,
			EditDestinationsBean beanEditDestinations) {
		if (policyGroupedPreferedAndWithMaster == null) {
			return;
		}

		Privilege priv = PrivilegeHelper.getPrivilege(policyGroupedPreferedAndWithMaster,
				PrivilegeConstant$Privilege.NewBackupSetDestination.getID());
		setBSetDestinationsPagePriv(isAdmin, priv, beanEditDestinations);
	}

	/**
	 * Read access follows the same rule as setBSetGranlarPagePriv. Read-only is ORed with the
	 * bean's current value, so a page already read-only stays read-only even for an administrator.
	 */
	private void setBSetDestinationsPagePriv(boolean isAdmin, Privilege priv, EditDestinationsBean beanEditDestinations) {
		if (beanEditDestinations == null) {
			return;
		}

		boolean pageEnableRead = (isAdmin || priv == null) ? true : priv.isEnableRead();
		boolean pageReadOnly = (isAdmin || priv == null) ? true : (priv.isEnableWrite() ? true : false);

		beanEditDestinations.setPageEnableRead(pageEnableRead);
		beanEditDestinations.setPageReadOnly(beanEditDestinations.isPageReadOnly() || (pageReadOnly == true ? false : true));
	}
}
