/*
 * Struts action for the first page of the add-backup-set wizard, which fills in a new set's
 * general settings. execute checks the logon, lets trigger buttons take over the request, then
 * either restores the general settings kept in the session (Prev) or builds a fresh set. For a
 * fresh set, editGeneral fills the form through EditBackupSet, then editDefValues applies
 * defaults: a generated name and, unless the set is preempted, per-application settings from the
 * user's group policies. The result is copied into the session attribute "addBackupSet", which
 * carries the wizard state between pages.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$LotusDominoBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$LotusNotesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemStateBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MySQLBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$OracleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ShadowProtectBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Each wizard button is an ITrigger whose closure is shared across requests, so the button arrays
 * and the shared instance are built once as static constants.
 */
public class EditGeneral extends EditTabs<EditGeneral> implements IConstant {
	/**
	 * Shared instance passed to getActionForward so that trigger handling has an object to act on
	 * for every request.
	 */
	static final EditGeneral instance = new EditGeneral();
	
	public static final ITrigger<EditGeneral> nextTrigger = new EditGeneralClosure();
	
	public static final ITrigger<EditGeneral> cancelTrigger = new EditGeneralClosure2();

	public static final ITrigger<EditGeneral> helpTrigger = new EditGeneralClosure3();
	
	/**
	 * Empty tab array, so this wizard page shows buttons but no tabs.
	 */
	private static final TabInfo[] noTabs = new TabInfo[] { };
	/**
	 * Next, Cancel and Help; setButtons picks this array only when HelpManager says help is shown.
	 */
	private static final ButtonInfo[] rightButtonsWithHelp = new ButtonInfo[]{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};
	/**
	 * Same as rightButtonsWithHelp without the Help button.
	 */
	private static final ButtonInfo[] rightButtonsWithoutHelp = new ButtonInfo[]{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};

	/**
	 * Every outcome ends in one of the "system-logon", "success" or "failure" forwards, or in a
	 * forward returned by trigger handling.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping
			, ActionForm form
			, HttpServletRequest request
			, HttpServletResponse response) {
		final String logPath = "";
		HttpSession session = request.getSession();
		EditBackupSetBean eForm = (EditBackupSetBean)form;
		
		try {
			// A missing "system" attribute means no logged-in admin, so the request goes to the
			// logon page before any form work.
			LoginContext lc = (LoginContext)session.getAttribute("system");
			if (lc == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}
			
			// Gives the pressed button's trigger first say; if it returns a real forward, the page
			// is not rebuilt.
			ActionForward forward = getActionForward(instance, eForm, mapping, request, response);
			if (isForward(forward)) {
				return forward;
			}
				
			// The LoginContext is cast to Admin here, so the session's "system" attribute must
			// hold an Admin for this page.
			setPrivileges(request, Logon.getUserPrivilegeList((Admin)lc));
			
			// Second setPrivileges call, built from a cloned list of all backup-user privileges in
			// the PrivilegeConstant map.
			setPrivileges(request, EditBackupSet.clonePrivilegeList(
					new ArrayList<>(PrivilegeConstant.getPrivilegeMap(User.Type.BACKUP_USER).values()), new ArrayList<>()));

			// Buttons are set before the Prev/new branch so both paths render the same toolbar.
			setButtons(request, eForm);
			
			// Prev returns from a later wizard page: the settings already kept in the session win
			// over a rebuilt form.
			if ("Y".equals(request.getParameter("prev"))) {
				// Selected Prev
				EditBackupSetBean aBackupSetForm = (EditBackupSetBean)session.getAttribute("addBackupSet");
				if (aBackupSetForm == null) {
					return getActionForward(mapping, "success", request, response);
				}

				// Only the general part is restored; with no session bean the form goes to
				// "success" unchanged.
				aBackupSetForm.getGeneral().clone(eForm.getGeneral());
				return getActionForward(mapping, "success", request, response);
			}

			// New backup set
			boolean isPreempted = "Y".equals(request.getParameter("preempted"));
			// The preempted flag is stored on the form first because editGeneral reads it back
			// from the form, not from the request.
			eForm.getGeneral().setPreempted(isPreempted);
			// The user bean is read from the session without a null check; any exception in here
			// is caught below and ends in "failure".
			editGeneral(request, (EditUserBean)session.getAttribute("EditUserBean"), eForm);
			
			// Saves the finished form under "addBackupSet" so later wizard pages and a later Prev
			// can reach it.
			setSession(session, eForm);
			return getActionForward(mapping, "success", request, response);
		} catch (Throwable t) {
			t.printStackTrace();
			ServerContext.getInstance().logException(t, logPath, "", SystemLog.Type.GUIConfigError);
		}
		return getActionForward(mapping, "failure", request, response);
	}
	
	/**
	 * Sets add mode, lets EditBackupSet fill the form for the client type, then applies defaults;
	 * a null request leaves the form untouched.
	 */
	private void editGeneral(HttpServletRequest request
			, EditUserBean aUserForm
			, EditBackupSetBean eForm) {
		if (eForm == null)
			eForm = new EditBackupSetBean();
		if (request == null)
			return;
		
		// Set Backup set type
		boolean isPreempted = eForm.getGeneral().isPreempted();
		// A preempted set is always built as "OBM", whatever client type the user's profile holds.
		String clientType = isPreempted ? "OBM" : aUserForm.getUserProfile().getClientType();
		eForm.setMode("add");
		// Runs with mode already "add", which is why setMode comes first.
		EditBackupSet.editAddBackupSet(request, clientType, eForm);
		
		// Sets the flag again after editAddBackupSet so that the id change below and
		// editDefValues, which both branch on it, see the value read before that call.
		eForm.getGeneral().setPreempted(isPreempted);
		// Only preempted sets have their id changed, by putting '-' in front of the id that
		// editAddBackupSet produced.
		if (isPreempted) {
			eForm.getGeneral().setId('-' + eForm.getGeneral().getId());
		}
		
		// Edit default values for backup set
		editDefValues(aUserForm, request, eForm);
	}
	
	/**
	 * Preempted sets get no policy lookup: the name defaults are empty and CBT is on for all three
	 * entries. Other sets load the policies of the user's groups and take name and application
	 * defaults from them.
	 */
	private void editDefValues(EditUserBean aUserForm
			, HttpServletRequest request
			, EditBackupSetBean eForm) {
		if (eForm == null)
			return;
		
		// editName with a null policy list fills every name slot with "" and sets the name to "".
		if (eForm.getGeneral().isPreempted()) {
			editName(null, null, eForm.getGeneral());
			editAutoEnabledCBT(eForm.getGeneral());
			return;					
		}

		// Load policy for the user's groups
		PolicyList aPolicyList = PolicyHelper.loadPolicyList(aUserForm.getUserProfile().getUserGroupIDList(), false);
		
		// Set default backup set name
		editName(aPolicyList, aUserForm.getEditBackupSetBeanList(), eForm.getGeneral());
		
		// Edit default application settings for backup set
		editApplicationSettings(aPolicyList, request, eForm.getGeneral());
	}
	
	/**
	 * Builds one default name per module, skipping ALL, in the enum's declaration order, then uses
	 * the first entry as the set's name. For example, with modules ALL, FILE and MYSQL the list
	 * has two entries and the name comes from FILE.
	 */
	private void editName(PolicyList aPolicyList
			, ArrayList<EditBackupSetBean> vBackupSetList
			, EditGeneralBean aGeneralForm) {
		if (aGeneralForm == null) {
			return;
		}
		
		ArrayList<String> vNameList = aGeneralForm.getDefNameList();
		// The list belongs to the bean and is cleared first, so repeated calls do not append a
		// second round of names.
		vNameList.clear();
		
		for (IConstant$Module aModule : IConstant$Module.values()) {
			if (aModule == IConstant$Module.ALL) {
				continue;
			}
			
			// Without policies each slot still gets "", keeping the list the same length as the
			// module count minus ALL.
			if (aPolicyList == null) {
				vNameList.add("");
			} else {
				vNameList.add(getName(aModule, aPolicyList, vBackupSetList));
			}
		}
		
		// Needs at least one module besides ALL, since index 0 must exist.
		aGeneralForm.setName(vNameList.get(0));
	}
	
	/**
	 * Writes three TRUE values, matching the three CBT slots that editVMware fills (ESX, ESXi,
	 * vCenter) when no policy is found.
	 */
	private void editAutoEnabledCBT(EditGeneralBean aGeneralBean) {
		if (aGeneralBean == null || aGeneralBean.getVmware() == null) {
			return;
		}
		
		// The caller checks preempted already; this check keeps the method from overriding policy
		// values if it is called for other sets.
		if (!aGeneralBean.isPreempted()) {
			return;
		}
		
		ArrayList<Boolean> defAutoEnableCBTList = new ArrayList<Boolean>();
		
		defAutoEnableCBTList.add(Boolean.TRUE);
		defAutoEnableCBTList.add(Boolean.TRUE);
		defAutoEnableCBTList.add(Boolean.TRUE);
		
		aGeneralBean.getVmware().setDefAutoEnableCBTList(defAutoEnableCBTList);
	}
	
	/**
	 * Returns the policy's base name with the lowest free suffix "-i", i starting at 1, or "" when
	 * there is no module, no policy list or no NameSettings policy.
	 */
	private String getName(IConstant$Module aModule
			, PolicyList aPolicyList
			, ArrayList<EditBackupSetBean> vBackupSetList) {
		if (aModule == null || aPolicyList == null) {
			return "";
		}

		// Retrieve policy
		Key aPolicy = aPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList"
				, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE)
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), aModule.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.DEFAULT.getName()));
		// instanceof is false for null, so a missing policy also returns "".
		if (!(aPolicy instanceof NameSettings)) {
			return "";
		}

		// Generate name
		NameSettings aNameSettings = (NameSettings)aPolicy;
		final String SEPARATOR = "-";
		String name = aNameSettings.getName();
		// With no existing sets the first suffix is always free, e.g. "Backup" gives "Backup-1".
		if (vBackupSetList == null || vBackupSetList.isEmpty()) {
			return name + SEPARATOR + 1;
		}

		// Tries suffixes in order until none of the user's sets has that exact name
		// (case-sensitive). Example: with "Backup-1" and "Backup-2" taken, i reaches 3 and the
		// result is "Backup-3"; with only "Backup-2" taken, the result is "Backup-1".
		int i = 1;
		while (true) {
			boolean found = false;
			String value = name + SEPARATOR + i;
			for (EditBackupSetBean aBackupSetForm : vBackupSetList) { // Loop through backup set			
				if (aBackupSetForm.getGeneral().getName().equals(value)) {
					found = true;
					break;
				}
			}
			
			if (!found) {
				break;
			}

			i++;
		}
		
		// Rebuilds the same string the loop last tested, the first one not found.
		return name + SEPARATOR + i;
	}
	
	/**
	 * Applies each application's default policy to its bean on the form; an application with no
	 * matching policy keeps the values the form already had.
	 */
	private void editApplicationSettings(PolicyList aPolicyList
			, HttpServletRequest request
			, EditGeneralBean aGeneralForm) {
		if (aPolicyList == null || aGeneralForm == null)
			return;

		editDomino(aPolicyList, request, aGeneralForm.getLotusDomino());
		editNotes(aPolicyList, request, aGeneralForm.getLotusNotes());
		editWinSysBkp(aPolicyList, request, aGeneralForm.getMsSystem());
		editWinSysStateBkp(aPolicyList, request, aGeneralForm.getMsSystemState());
		editMySQL(aPolicyList, request, aGeneralForm.getMySQL());
		editOracle(aPolicyList, request, aGeneralForm.getOracle());
		// VMware is the only application here that uses no request data, and the only one whose
		// bean has fields set directly instead of being cloned onto.
		editVMware(aPolicyList, aGeneralForm.getVmware());
		
		// Add ShadowProtect BMR default settings
		editShadowProtect(aPolicyList, request, aGeneralForm.getShadowProtect());
	}

	/**
	 * Looks up the enabled default Domino policy for all OSs. The policy bean is built in "add"
	 * mode and cloned onto the form's bean; the local bean is then dropped, so the form sees the
	 * values only through clone. The five methods below repeat this pattern for other modules and
	 * settings lists.
	 */
	private void editDomino(PolicyList aPolicyList
			, HttpServletRequest request
			, EditGeneralBean$LotusDominoBean aLotusDominoForm) {
		if (aPolicyList == null || aLotusDominoForm == null)
			return;
		
		// Retrieve policy
		Key aPolicy = aPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList"
				, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE)
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.DOMINO.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.DEFAULT.getName()));
		// A missing policy or one of another type leaves the form bean as it was.
		if (aPolicy == null || !(aPolicy instanceof LotusDominoSettings)) {
			return;
		}
		
		// getLotusDominoBean receives the request and "add", so the bean built from the policy is
		// the one for a new set.
		EditGeneralBean$LotusDominoBean aDomino = ShowAccess.getLotusDominoBean(request, "add", (LotusDominoSettings)aPolicy);
		aDomino.clone(aLotusDominoForm);
	}
	
	private void editNotes(PolicyList aPolicyList
			, HttpServletRequest request
			, EditGeneralBean$LotusNotesBean aLotusNotesForm) {
		if (aPolicyList == null || aLotusNotesForm == null)
			return;

		// Retrieve policy
		Key aPolicy = aPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList"
				, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE)
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.NOTES.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.DEFAULT.getName()));
		if (aPolicy == null || !(aPolicy instanceof LotusNotesSettings)) {
			return;
		}
		
		EditGeneralBean$LotusNotesBean aLotusNotes = ShowAccess.getLotusNotesBean(request, "add", (LotusNotesSettings)aPolicy);
		aLotusNotes.clone(aLotusNotesForm);
	}
	
	private void editWinSysBkp(PolicyList aPolicyList
			, HttpServletRequest request
			, EditGeneralBean$MSSystemBean aMSSystemForm) {
		if (aPolicyList == null || aMSSystemForm == null)
			return;
		
		// Retrieve policy
		Key aPolicy = aPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList"
				, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE)
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.MSWINSERVER2008_BARE_METAL.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.DEFAULT.getName()));
		if (aPolicy == null || !(aPolicy instanceof MSWindowsSystemSettings)) {
			return;
		}
		
		EditGeneralBean$MSSystemBean aMSWinSys = ShowAccess.getMSSystemBean(request, "add", (MSWindowsSystemSettings)aPolicy);
		aMSWinSys.clone(aMSSystemForm);
	}
	

	private void editWinSysStateBkp(PolicyList aPolicyList
			, HttpServletRequest request
			, EditGeneralBean$MSSystemStateBean aMSSystemStateForm) {
		if (aPolicyList == null || aMSSystemStateForm == null)
			return;
		
		// Retrieve policy
		Key aPolicy = aPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList"
				, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE)
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.SYS_STATE.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.DEFAULT.getName()));
		if (aPolicy == null || !(aPolicy instanceof MSWindowsSystemStateSettings)) {
			return;
		}
		
		EditGeneralBean$MSSystemStateBean aMSWinSysState = ShowAccess.getMSSystemStateBean(request, "add", (MSWindowsSystemStateSettings)aPolicy);
		aMSWinSysState.clone(aMSSystemStateForm);
	}
	
	private void editMySQL(PolicyList aPolicyList
			, HttpServletRequest request
			, EditGeneralBean$MySQLBean aMySQLForm) {
		if (aPolicyList == null || aMySQLForm == null)
			return;
		
		// Retrieve policy
		Key aPolicy = aPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList"
				, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE)
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.MYSQL.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.DEFAULT.getName()));
		if (aPolicy == null || !(aPolicy instanceof MySQLSettings)) {
			return;
		}
		
		EditGeneralBean$MySQLBean aMySQL = ShowAccess.getMySQLBean(request, "add", (MySQLSettings)aPolicy);
		aMySQL.clone(aMySQLForm);
	}
	
	private void editOracle(PolicyList aPolicyList
			, HttpServletRequest request
			, EditGeneralBean$OracleBean aOracleForm) {
		if (aPolicyList == null || aOracleForm == null)
			return;

		// Retrieve policy
		Key aPolicy = aPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList"
				, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE)
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.ORACLE_DB.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.DEFAULT.getName()));
		if (aPolicy == null || !(aPolicy instanceof OracleSettings)) {
			return;
		}
		
		EditGeneralBean$OracleBean aOracle = ShowAccess.getOracleBean(request, "add", (OracleSettings)aPolicy);
		aOracle.clone(aOracleForm);
	}
	
	/**
	 * Sets the nine VMware product beans, each from its own version-specific policy, which may be
	 * null, and then the three CBT defaults.
	 */
	private void editVMware(PolicyList aPolicyList
			, EditGeneralBean$VMwareBean aVMwareForm) {
		if (aPolicyList == null || aVMwareForm == null)
			return;
		
		// Retrieve ESX server Policy
		VMwareSettings vmwares1 = getVMwareSettings(aPolicyList, "APPVERSION_ESX_V2");
		aVMwareForm.setEsx(ShowAccess.getEsxBean(vmwares1));
		
		// Retrieve ESXi server Policy
		VMwareSettings vmwares2 = getVMwareSettings(aPolicyList, "APPVERSION_ESXI_V2");
		aVMwareForm.setEsxi(ShowAccess.getEsxiBean(vmwares2));
		
		// Retrieve VM server 1 Policy
		VMwareSettings vms1 = getVMwareSettings(aPolicyList, "APPVERSION_VMSERVER1");
		aVMwareForm.setServer1(ShowAccess.getServer1Bean(vms1));
			
		// Retrieve VM server 2 Policy
		VMwareSettings vms2 = getVMwareSettings(aPolicyList, "APPVERSION_VMSERVER2");
		aVMwareForm.setServer2(ShowAccess.getServer2Bean(vms2));
		
		// Retrieve VM workstation Policy
		VMwareSettings vmw5 = getVMwareSettings(aPolicyList, "APPVERSION_WORKSTATION");
		aVMwareForm.setWorkstation(ShowAccess.getWorkstationBean(vmw5));
		
		// Retrieve VM workstation 8 Policy
		VMwareSettings vmw8 = getVMwareSettings(aPolicyList, "APPVERSION_WORKSTATION8");
		aVMwareForm.setWorkstation8(ShowAccess.getWorkstation8Bean(vmw8));
		
		// Retrieve VM player Policy
		VMwareSettings vmpl = getVMwareSettings(aPolicyList, "APPVERSION_PLAYER");
		aVMwareForm.setPlayer(ShowAccess.getPlayerBean(vmpl));
			
		// Retrieve VM fusion Policy
		VMwareSettings vmf3 = getVMwareSettings(aPolicyList, "APPVERSION_FUSION");
		aVMwareForm.setFusion(ShowAccess.getFusionBean(vmf3));
		
		// Retrieve VM fusion 5 Policy
		VMwareSettings vmf5 = getVMwareSettings(aPolicyList, "APPVERSION_FUSION5");
		aVMwareForm.setFusion5(ShowAccess.getFusion5Bean(vmf5));
		
		// Retrieve VCenter Policy
		VMwareSettings vc = getVMwareSettings(aPolicyList, "APPVERSION_VCENTER_V2");
		aVMwareForm.setVcenter(ShowAccess.getVCenterBean(vc));
		
		// The order is ESX, ESXi, vCenter and must match editAutoEnabledCBT. Each missing policy
		// defaults to TRUE.
		ArrayList<Boolean> defAutoEnableCBTList = new ArrayList<Boolean>();
		defAutoEnableCBTList.add((vmwares1 == null) ? Boolean.TRUE : vmwares1.isAutoEnableCBT());
		defAutoEnableCBTList.add((vmwares2 == null) ? Boolean.TRUE : vmwares2.isAutoEnableCBT());
		defAutoEnableCBTList.add((vc == null) ? Boolean.TRUE : vc.isAutoEnableCBT());
		aVMwareForm.setDefAutoEnableCBTList(defAutoEnableCBTList);
	}
	
	/**
	 * Same lookup as the other modules plus a VERSION criterion; returns null when no VMware
	 * policy matches that version.
	 */
	private VMwareSettings getVMwareSettings(PolicyList aPolicyList
			, String version) {
		if (aPolicyList == null || version == null)
			return null;
		
		// Retrieve policy
		Key aPolicy = aPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList"
				, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE)
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.VMWARE.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.DEFAULT.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.VERSION.getName(), version));
		// Also covers a null result, since instanceof is false for null.
		if (!(aPolicy instanceof VMwareSettings)) {
			return null;
		}
		
		return (VMwareSettings)aPolicy;
	}	
	
	/**
	 * Added last among the applications; it follows the same default-policy pattern as editDomino
	 * for the ShadowProtect bare-metal module.
	 */
	private void editShadowProtect(PolicyList aPolicyList
			, HttpServletRequest request
			, EditGeneralBean$ShadowProtectBean aShadowProtectForm) {
		if (aPolicyList == null || aShadowProtectForm == null)
			return;

		// Retrieve policy
		Key aPolicy = aPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList"
				, new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE)
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.SHADOWPROTECT_BARE_METAL.getName())
				, new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.DEFAULT.getName()));
		if (aPolicy == null || !(aPolicy instanceof ShadowProtectSettings)) {
			return;
		}
		
		EditGeneralBean$ShadowProtectBean aShadowProtect = ShowAccess.getShadowProtectBean(request, "add", (ShadowProtectSettings)aPolicy);
		aShadowProtect.clone(aShadowProtectForm);
	}
	
	/**
	 * Creates the "addBackupSet" session bean on first use and clones the form onto it.
	 */
	private void setSession(HttpSession session
			, EditBackupSetBean eForm) {
		if (session == null || eForm == null) {
			return;
		}
		
		// If the bean already exists it is reused, so later pages that hold it keep seeing the
		// same object.
		EditBackupSetBean aBackupSetForm = (EditBackupSetBean)session.getAttribute("addBackupSet");
		if (aBackupSetForm == null) {
			aBackupSetForm = new EditBackupSetBean();
			session.setAttribute("addBackupSet", aBackupSetForm);
		}
		
		// Copies the form onto the session bean and not the other way round, so the values just
		// built replace the stored ones.
		eForm.clone(aBackupSetForm);
	}
	
	/**
	 * The only difference between the two layouts is the Help button.
	 */
	private void setButtons(HttpServletRequest request
			, EditBackupSetBean aBackupSetForm) {
		if (aBackupSetForm == null)
			return;
		
		aBackupSetForm.setTabs(noTabs);
		// The help decision is made per request, so the button can change between requests.
		if (HelpManager.isShowHelp(request)) {
			aBackupSetForm.setRightButtons(rightButtonsWithHelp);
		} else {
			aBackupSetForm.setRightButtons(rightButtonsWithoutHelp);
		}
	}
}
