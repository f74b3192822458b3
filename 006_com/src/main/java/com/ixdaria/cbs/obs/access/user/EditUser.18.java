package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.NameValue;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.ListPoliciesBean;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class EditUser extends EditTabs<EditUser>
    implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * This trigger logs the submitted continuous backup request content when the user switches
	 * onto that tab from the tab named in the call.
	 */
	public static final ITrigger<EditUser> editUserTrigger = new ITrigger<EditUser>()
	{
		private Hashtable<String, String> getParameterList(HttpServletRequest request)
		{
			// A null request yields null rather than an empty table.
			if (request == null)
				return null;
			
			Hashtable<String, String> hParams = new Hashtable<String, String>();
			@SuppressWarnings("rawtypes")
			Enumeration parameterNames = request.getParameterNames();
			// A null enumeration is treated like an empty one.
			while (parameterNames != null && parameterNames.hasMoreElements())
			{
				String name = (String)parameterNames.nextElement();
				hParams.put(name, request.getParameter(name));
			}
			
			return hParams;
		}
		
		@Override
		public void doAfterChangeTab(EditUser obj, HttpServletRequest request, String tabName, int lastTabIndex, int currentTabIndex)
		{
			// An empty or null tab name, object or request ends the trigger without logging.
			if (obj == null || request == null || tabName == null || tabName.length() <= 0)
				return;
			
			// If it is continuous backup tab currently, relog the parameter list
			logger.logInfo(new Exception(), "Get previous tab " + (lastTabIndex - 1) + ", " + obj.sarTabs[lastTabIndex - 1]);
			// lastTabIndex is treated as one-based here and currentTabIndex as zero-based, so
			// lastTabIndex must be at least 1 or the array lookup throws.
			logger.logInfo(new Exception(), "Get current tab " + currentTabIndex + ", " + obj.sarTabs[currentTabIndex]);
			
			// The rest runs only when the user has just arrived on the continuous backup tab.
			boolean isContEntry = "com.ixdaria.cbs.obs.access.user.EditUser.continuousBackup".equals(obj.sarTabs[currentTabIndex]);
			if (!isContEntry)
				return;
			
			// Last tab must be the given tab
			if (!tabName.equals(obj.sarTabs[lastTabIndex - 1]))
				return;
			
			// Get form from SessionMap
			String FORM = (String)obj.sessionMap.get(request, "FORM");
			// Without a form stored in the session there is nothing to relog.
			if (FORM == null)
				return;
			
			// Put form in the request attributes
			request.setAttribute("FORM", obj.sessionMap.get(request, "FORM"));
			
			// Each name keeps only one value, since getParameter returns the first value of a
			// multi-valued parameter.
			Hashtable<String, String> hParams = getParameterList(request);
			
			// Suppress deprecation warning message.
			@SuppressWarnings("deprecation") String requestContent = obj.getRequestContent(hParams, "editContinuousBackup");
			
			logger.logInfo(new Exception(), "Request Content = " + requestContent);
		}
	};
	
	private void listVMware(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request,
		ListPoliciesBean listPoliciesBean)
	{
		// Any null argument silently produces no rows.
		if (obxPolicyList == null || userDefinedKey == null || request == null || listPoliciesBean == null)
			return;
		
		ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
		
		// Per-version flags for showing the auto enable CBT setting
		ArrayList<Boolean> autoEnableCBTList = getAutoEnableCBTList();
		
		// versionIndex is advanced on every path, skipped versions included, so it stays aligned
		// with VERSION_LIST. VERSION_HIDDEN, VERSION_SHOW_PORT, VERSION_SHOW_SSH_PORT and
		// autoEnableCBTList are read with the same index, so any new continue must increment it
		// first.
		int versionIndex = 0;
		for (NameValue version : IConstants.VERSION_LIST)
		{
			if (IConstants.VERSION_HIDDEN[versionIndex])
			{
				versionIndex++;
				continue; // Skip hidden version
			}
			
			Key obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList", IConstant$Module.VMWARE.getName(), userDefinedKey, version.getName());
			// instanceof also rejects null, so a version with no settings is skipped.
			if (!(obxPolicySettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings))
			{
				versionIndex++;
				continue;
			}
			
			com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings vmwareSettings = (com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings)obxPolicySettingsKey;
			Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
			String policyName = getPolicyName(policy);
			String userGroupName = getUserGroupName(userGroupList, policy);
			
			// The port, SSH port and auto-enable CBT parts appear only when that version's flag is
			// set. The settings key is looked up by version.getName(), while the text shows
			// version.getValue().
			addRow(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.VMware"), MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.vmware.Username") + "=" + vmwareSettings.getUsername() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.vmware.Host") + "=" + vmwareSettings.getHost() + (IConstants.VERSION_SHOW_PORT[versionIndex] ? ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.vmware.Port") + "=" + vmwareSettings.getPort() : "") + (IConstants.VERSION_SHOW_SSH_PORT[versionIndex] ? ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.vmware.SSHPort") + "=" + vmwareSettings.getSSHPort() : "") + (autoEnableCBTList.get(versionIndex) ? ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt") + "=" + getValue(vmwareSettings.isAutoEnableCBT(), request) : "")
				+ ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.Version") + "=" + version.getValue(), userGroupName, policyName, lEffectivePolicySettings);
			
			versionIndex++;
		}
		
		// All versions' rows are added in one batch, in VERSION_LIST order.
		listPoliciesBean.addRows(lEffectivePolicySettings);
	}
	
	private void listShadowProtect(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request,
		ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || userDefinedKey == null || request == null || listPoliciesBean == null)
			return;
		
		ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
		
		// There is no version in this lookup, so at most one ShadowProtect row is produced.
		Key obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList", IConstant$Module.SHADOWPROTECT_BARE_METAL.getName(), userDefinedKey);
		if (!(obxPolicySettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings))
			return;
		
		com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings shadowProtectSettings = (com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings)obxPolicySettingsKey;
		Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(userGroupList, policy);
		
		// Encryption counts as enabled when the algorithm code is non-zero. The algorithm name is
		// appended only in that case.
		boolean isEnableEncryption = shadowProtectSettings.getEncryptionAlgorithm() != 0;
		
		String parameter = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.ShadowProtect");
		
		String value = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.Path") + "=" + shadowProtectSettings.getInstallLocation() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile") + "=" + getValue(isEnableEncryption, request);
		
		if (isEnableEncryption)
		{
			value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm") + "=" + getDisplayEncryptionAlgorithm(shadowProtectSettings.getEncryptionAlgorithm(), request);
		}
		
		addRow(parameter, value, userGroupName, policyName, lEffectivePolicySettings);
		
		listPoliciesBean.addRows(lEffectivePolicySettings);
	}
	
	private void listWinUserAuth(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request,
		ListPoliciesBean listPoliciesBean)
	{
		// Every module except ALL is looked up separately, and modules without Windows user
		// authentication settings add nothing. Unlike its siblings, this method does not guard
		// against null arguments.
		for (IConstant$Module module : IConstant$Module.values())
		{
			if (module == IConstant$Module.ALL)
				continue;
			
			ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
			
			Key obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList", module.getName(), userDefinedKey);
			if (!(obxPolicySettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings))
			{
				continue;
			}
			
			com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings winUserAuthSettings = (com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings)obxPolicySettingsKey;
			Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
			String policyName = getPolicyName(policy);
			String userGroupName = getUserGroupName(userGroupList, policy);
			
			addRow(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.General") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.WinUserAuth"), getModuleName(module, request) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.winUserAuth.Domain") + "=" + winUserAuthSettings.getDomain() + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.winUserAuth.Username") + "=" + winUserAuthSettings.getUsername(), userGroupName, policyName, lEffectivePolicySettings);
			
			// Rows are added per module, not in one batch after the loop.
			listPoliciesBean.addRows(lEffectivePolicySettings);
		}
	}
	
	private void listSource(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || request == null || listPoliciesBean == null)
			return;
		
		// The Windows source row is listed only for the default value type. Filter and advanced
		// source rows are listed for every key, including a null one, since those two methods do
		// not reject a null userDefinedKey.
		if (ValueType.DEFAULT.getName().equals(userDefinedKey))
			listSourceWin(obxPolicyList, userDefinedKey, userGroupList, request, listPoliciesBean);
		
		listSourceFilter(obxPolicyList, userDefinedKey, userGroupList, request, listPoliciesBean);
		listSourceAdv(obxPolicyList, userDefinedKey, userGroupList, request, listPoliciesBean);
	}
	
	private void listSourceWin(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request,
		ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || userDefinedKey == null || request == null || listPoliciesBean == null)
			return;
		
		ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
		
		// Windows source flags are read from the file module's settings only.
		Key obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList", IConstant$Module.FILE.getName(), userDefinedKey);
		if (!(obxPolicySettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings))
			return;
		
		com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings fileSettings = (com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings)obxPolicySettingsKey;
		Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(userGroupList, policy);
		
		addRow(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.Source") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.source.Win"), MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winDesktop") + "=" + getValue(fileSettings.isWindowsDesktop(), request) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winMyDocuments") + "=" + getValue(fileSettings.isWindowsMyDocuments(), request) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winFavourites") + "=" + getValue(fileSettings.isWindowsFavourites(), request) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winOutlook") + "=" + getValue(fileSettings.isWindowsOutlook(), request) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winOutlookExpress") + "=" + getValue(fileSettings.isWindowsOutlookExpress(), request) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winMail") + "=" + getValue(fileSettings.isWindowsMail(), request) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.backupSource.winLiveMail") + "=" + getValue(fileSettings.isWindowsLiveMail(), request), userGroupName, policyName, lEffectivePolicySettings);
		
		listPoliciesBean.addRows(lEffectivePolicySettings);
	}
	
	private void listSourceFilter(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request,
		ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || request == null || listPoliciesBean == null)
			return;
		
		ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
		
		// Filter settings are also read from the file module only.
		Key obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList", IConstant$Module.FILE.getName(), userDefinedKey);
		if (!(obxPolicySettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings))
			return;
		
		com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings filterSettings = (com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings)obxPolicySettingsKey;
		Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(userGroupList, policy);
		
		// value starts as the enabled yes/no text. Filter names are added only when filtering is
		// enabled.
		String parameter = MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.Source") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.source.Filter") + " > " + MessageBundle.getRequestMessage(request, "GLOBAL.UserProfile.Enable"), value = getValue(filterSettings.isEnabled(), request);
		if (filterSettings.isEnabled())
		{
			String sFilterNameList = "";
			// The raw double cast lets the list be iterated as Filter. An element of another type
			// fails with ClassCastException inside the loop.
			for (com.ixdaria.obx.cxp.obs.Filter filter : (ArrayList<com.ixdaria.obx.cxp.obs.Filter>) (ArrayList) filterSettings.getFilterList())
			{
				// The first name gets no leading separator, so names a and b build "a, b".
				sFilterNameList += ("".equals(sFilterNameList) ? "" : ", ") + filter.getName();
			}
			
			value += sFilterNameList;
		}
		
		addRow(parameter, value, userGroupName, policyName, lEffectivePolicySettings);
		
		listPoliciesBean.addRows(lEffectivePolicySettings);
	}
	
	private void listSourceAdv(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request,
		ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || request == null || listPoliciesBean == null)
			return;
		
		// Advanced source settings are looked up for each OS, each of its modules except ALL, and
		// each module version. A module without versions is looked up once with a null version.
		for (IConstant$OS os : IConstant$OS.values())
		{
			ArrayList<IConstant$Module> lModule = os.getModuleList();
			if (lModule == null || lModule.isEmpty())
				continue;
			
			for (IConstant$Module module : lModule)
			{
				if (module == IConstant$Module.ALL)
					continue;
				
				NameValue[] versionList = module.getVersionList();
				if (versionList != null && versionList.length != 0)
				{
					for (NameValue version : versionList)
					{
						String versionDisplayName = version.getName();
						String versionName = version.getValue();
						
						listSourceAdv(obxPolicyList, module, userDefinedKey, versionDisplayName, versionName, os, userGroupList, request, listPoliciesBean);
					}
				}
				else
				{
					// A null version makes the row omit the "Version=" part.
					listSourceAdv(obxPolicyList, module, userDefinedKey, null, null, os, userGroupList, request, listPoliciesBean);
				}
			}
		}
	}
	
	private void listSourceAdv(PolicyList obxPolicyList, IConstant$Module module, String userDefinedKey, String versionDisplayName, String versionName, IConstant$OS os, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || module == null || request == null || listPoliciesBean == null)
			return;
		
		ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
		
		Key obxPolicySettingsKey;
		// The OS name is part of the lookup, so the same module can have different settings per
		// platform.
		obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList", module.getName(), userDefinedKey, versionDisplayName, os.getName());
		
		if (!(obxPolicySettingsKey instanceof AdvancedSettings))
			return;
		
		AdvancedSettings advancedSettings = (AdvancedSettings)obxPolicySettingsKey;
		Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(userGroupList, policy);
		
		// There is one row per selected path, then one per deselected path. All selected rows come
		// before the deselected ones, and an empty list adds no rows.
		for (String selectedSourcePath : advancedSettings.getSelectedSourceList())
		{
			addRow(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.Source") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.source.Advanced") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.SelectedSource"), getPlatform(request, os) + ", " + getModuleName(module, request) + (versionDisplayName == null ? "" : ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.Version") + "=" + versionName) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.Path") + "=" + selectedSourcePath, userGroupName, policyName, lEffectivePolicySettings);
		}
		
		for (String deselectedSourcePath : advancedSettings.getDeselectedSourceList())
		{
			addRow(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.Source") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.source.Advanced") + " > " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.DeselectedSource"), getPlatform(request, os) + ", " + getModuleName(module, request) + (versionDisplayName == null ? "" : ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.Version") + "=" + versionName) + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.Path") + "=" + deselectedSourcePath, userGroupName, policyName, lEffectivePolicySettings);
		}
		
		listPoliciesBean.addRows(lEffectivePolicySettings);
	}
	
	private void listSchedule(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || userDefinedKey == null || request == null || listPoliciesBean == null)
			return;
		
		for (IConstant$Module module : IConstant$Module.values())
		{
			if (module == IConstant$Module.ALL)
				continue;
			
			// A module with versions gets one lookup per version. One without versions gets a
			// single lookup with null version values.
			NameValue[] versionList = module.getVersionList();
			if (versionList != null && versionList.length != 0)
			{
				for (NameValue version : versionList)
				{
					String versionDisplayName = version.getName();
					String versionName = version.getValue();
					
					listSchedule(obxPolicyList, module, userDefinedKey, versionDisplayName, versionName, userGroupList, request, listPoliciesBean);
				}
			}
			else
			{
				listSchedule(obxPolicyList, module, userDefinedKey, null, null, userGroupList, request, listPoliciesBean);
			}
		}
	}
	
	private void listSchedule(PolicyList obxPolicyList, IConstant$Module module, String userDefinedKey, String versionDisplayName, String versionName, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || module == null || userDefinedKey == null || request == null || listPoliciesBean == null)
			return;
		
		ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
		
		// The lookup uses the version's name, while the text shows versionName, which is the
		// version's value.
		Key obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList", module.getName(), userDefinedKey, versionDisplayName);
		if (!(obxPolicySettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings))
			return;
		
		com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings obxPolicyScheduleSettings = (com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings)obxPolicySettingsKey;
		Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(userGroupList, policy);
		
		String parameter = MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.BackupSchedule");
		
		// This builds text such as "<module>, Version=<versionName>, Enable=<yes/no>", and the
		// version part is dropped when versionDisplayName is null.
		String value = getModuleName(module, request) + (versionDisplayName == null ? "" : ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.Version") + "=" + versionName) + ", " + MessageBundle.getRequestMessage(request, "GLOBAL.UserProfile.Enable") + "=" + getValue(obxPolicyScheduleSettings.isEnable(), request);
		// A disabled schedule adds no row at all. The CDP listing instead always adds a row
		// showing Enable=no.
		if (obxPolicyScheduleSettings.isEnable())
		{
			value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Name") + "=";
			String sScheduleNameList = "";
			for (AbstractSchedule schedule : obxPolicyScheduleSettings.getScheduleList())
			{
				// Schedule names are joined with ", " and appended after "Name=".
				sScheduleNameList += ("".equals(sScheduleNameList) ? "" : ", ") + schedule.getName();
			}
			
			value += sScheduleNameList + ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.ComputerName") + "=" + obxPolicyScheduleSettings.getComputerName();
			
			addRow(parameter, value, userGroupName, policyName, lEffectivePolicySettings);
		}
		
		listPoliciesBean.addRows(lEffectivePolicySettings);
	}
	
	/**
	 * This returns the key of the first option whose value equals the given value. It returns an
	 * empty string for null input or when nothing matches.
	 */
	private String getDisplayValue(ArrayList<SelectOption> list, String value)
	{
		if (list == null || value == null)
			return "";
		
		for (SelectOption option : list)
		{
			if (value.equals(option.getValue()))
				return option.getKey();
		}
		
		return "";
	}
	
	private void listCDP(PolicyList obxPolicyList, String userDefinedKey, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || userDefinedKey == null || request == null || listPoliciesBean == null)
			return;
		
		for (IConstant$Module module : IConstant$Module.values())
		{
			if (module == IConstant$Module.ALL)
				continue;
			
			// The iteration is the same as in listSchedule: one lookup per version, or one with
			// null version values when the module lists none.
			NameValue[] versionList = module.getVersionList();
			if (versionList != null && versionList.length != 0)
			{
				for (NameValue version : versionList)
				{
					String versionDisplayName = version.getName();
					String versionName = version.getValue();
					
					listCDP(obxPolicyList, module, userDefinedKey, versionDisplayName, versionName, userGroupList, request, listPoliciesBean);
				}
			}
			else
			{
				listCDP(obxPolicyList, module, userDefinedKey, null, null, userGroupList, request, listPoliciesBean);
			}
		}
	}
	
	private void listCDP(PolicyList obxPolicyList, IConstant$Module module, String userDefinedKey, String versionDisplayName, String versionName, ArrayList<String> userGroupList, HttpServletRequest request, ListPoliciesBean listPoliciesBean)
	{
		if (obxPolicyList == null || module == null || userDefinedKey == null || request == null || listPoliciesBean == null)
			return;
		
		ArrayList<ListTableRow> lEffectivePolicySettings = new ArrayList<ListTableRow>();
		
		Key obxPolicySettingsKey = getKey(obxPolicyList, "com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList", module.getName(), userDefinedKey, versionDisplayName);
		if (!(obxPolicySettingsKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings))
			return;
		
		com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings obxPolicyCdpSettings = (com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings)obxPolicySettingsKey;
		Policy policy = PolicyHelper.findPolicy(obxPolicySettingsKey);
		String policyName = getPolicyName(policy);
		String userGroupName = getUserGroupName(userGroupList, policy);
		
		String parameter = MessageBundle.getRequestMessage(request, "jsp.obs.policy.values.CDP");
		
		String value = getModuleName(module, request) + (versionDisplayName == null ? "" : ", " + MessageBundle.getRequestMessage(request, "jsp.obs.policy.Version") + "=" + versionName) + ", " + MessageBundle.getRequestMessage(request, "GLOBAL.UserProfile.Enable") + "=" + getValue(obxPolicyCdpSettings.isEnable(), request);
		if (obxPolicyCdpSettings.isEnable())
		{
			// Only the file module shows the system-file exclusion, the max file size and the
			// exclude filters. Every other module shows the backup interval, and some also show
			// the backup type.
			if (module == IConstant$Module.FILE)
			{
				value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles") + "=" + getValue(obxPolicyCdpSettings.isExcludeSystemFiles(), request);
				// The interval is turned into a string so it can match a SelectOption value. An
				// interval with no matching option shows as an empty string.
				value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.BackupInterval") + "=" + getDisplayValue(getBackupIntervalList(request), Integer.toString(obxPolicyCdpSettings.getTimeMarkInterval()));
				// The size is in bytes and is divided by 2^20 with integer division, so it is
				// truncated to whole MB. For example, 1572864 bytes shows as 1 MB and anything
				// under 1048576 shows as 0.
				value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize") + "=" + (obxPolicyCdpSettings.getMaxFileSize() / 1048576L) + " " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
				
				// Each exclude filter gets its own "ExcludeFilter=" entry instead of a joined
				// list.
				for (com.ixdaria.obx.cxp.obs.Filter filter : obxPolicyCdpSettings.getFilterList())
				{
					value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter") + "=" + filter.getName();
				}
			}
			else
			{
				// && binds tighter than ||, so the snapshot check applies only to VMWARE. DOMINO,
				// MSEXCHANGE, MSSQL and ORACLE_DB always show the backup type, and VMware shows it
				// only for versions without snapshot support.
				if (module == IConstant$Module.DOMINO || module == IConstant$Module.MSEXCHANGE || module == IConstant$Module.MSSQL || module == IConstant$Module.ORACLE_DB || module == IConstant$Module.VMWARE && !BackupSet.isVMwareSnapshotSupported(versionDisplayName))
				{
					value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.BackupType") + "=" + getDisplayValue(getBackupTypeList(module.getName(), versionDisplayName, request), obxPolicyCdpSettings.getBackupType());
				}
				
				value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.BackupInterval") + "=" + getDisplayValue(getBackupIntervalList(request), Integer.toString(obxPolicyCdpSettings.getTimeMarkInterval()));
			}
			
			// The computer name is added for every module once CDP is enabled.
			value += ", " + MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.ComputerName") + "=" + obxPolicyCdpSettings.getComputerName();
		}
		
		// The row is added whether CDP is enabled or not, so a disabled setting still appears.
		addRow(parameter, value, userGroupName, policyName, lEffectivePolicySettings);
		
		listPoliciesBean.addRows(lEffectivePolicySettings);
	}
}
